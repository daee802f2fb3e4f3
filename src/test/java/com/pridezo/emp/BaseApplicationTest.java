/*
 * Checks, under Robolectric, how the application singleton reports login state, employee id,
 * multi-company mode and device dictionaries after data is saved the way a login saves it. The
 * `user` helper builds a bean, and `login` writes its token to the application and its employee id
 * and JSON form to shared preferences. Each test logs in through these two helpers and then reads
 * the state back through `BaseApplication` and `ViewDataUtils`. The first test asserts the
 * logged-out state before any login, so it expects to start from a fresh application.
 */
package com.pridezo.emp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** What the screens read from the application once a login has saved its data. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /** Saves the login data the way the login screens do. */
    private static void login(UserBean userBean) {
        // The three writes are kept apart: the tests expect `isLogined` to follow the token, and
        // `getEmpId` and `getUserBean` to follow what is saved in preferences.
        BaseApplication.getInstance().setToken(userBean.token);
        SpUtil.putIntShareData("emp_id", userBean.empId);
        SpUtil.putShareData("UserBean", JsonUtils.toJson(userBean));
    }

    /**
     * Token "token-1" and employee 1207 are fixed. Only `empToManyCompany` varies: 1 is expected
     * to mean many-company mode and 0 not.
     */
    private static UserBean user(int empToManyCompany) {
        UserBean userBean = new UserBean();
        userBean.token = "token-1";
        userBean.empId = 1207;
        userBean.empToManyCompany = empToManyCompany;
        return userBean;
    }

    @Test
    public void loginStateAndCompanyModeFollowTheSavedUser() {
        BaseApplication app = BaseApplication.getInstance();
        assertFalse(app.isLogined());
        assertNull(app.getUserBean());
        assertFalse(app.isManyCompany());

        login(user(1));
        assertTrue(app.isLogined());
        assertEquals(1207, app.getEmpId());
        assertEquals(1207, app.getUserBean().empId);
        assertTrue(app.isManyCompany());

        // Logging in again with flag 0 overwrites the saved bean, so the mode must follow the
        // latest save rather than keep the earlier 1.
        login(user(0));
        assertFalse(app.isManyCompany());

        // An empty token alone counts as logged out, even though the user bean is still saved.
        app.setToken("");
        assertFalse(app.isLogined());
    }

    @Test
    public void deviceCodesResolveThroughTheUsersDictionary() {
        UserBean userBean = user(0);
        userBean.equipmentMap = new HashMap<>();
        // The dictionary maps a device type's code to this company's own name, "HF-7". The map
        // type code passed alongside selects which dictionary to read.
        userBean.equipmentMap.put(DeviceType.HEATING_FURNACE.getmCode(), "HF-7");
        login(userBean);

        BaseApplication app = BaseApplication.getInstance();
        String device = DeviceMapType.MAP_TYPE_DEVICE.getmCode();
        assertEquals("HF-7", app.getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), device));
        // This is the reverse lookup: the configured name "HF-7" resolves through the device map
        // back to the heating furnace's description.
        assertEquals(DeviceType.HEATING_FURNACE.getDescription(),
                DeviceType.getmDescription(app.getDeiveOrFacilityMap(device), "HF-7"));
        // a code the company has not configured matches no device type
        assertEquals("", app.getDeiveOrFacility(DeviceType.HEATER.getmCode(), device));
        // The bean never set a facility map, yet the call must return an empty map, since
        // `isEmpty` is called on it directly.
        assertTrue(app.getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_FACILITY.getmCode()).isEmpty());
    }

    @Test
    public void firstDownloadIsPerEmployeeAndLogoutEndsTheLogin() {
        login(user(0));
        BaseApplication app = BaseApplication.getInstance();
        assertFalse(ViewDataUtils.checkeFirstDownload(app.getEmpId()));
        // the first download records the employee it was done for
        SpUtil.putIntShareData("is_first_download1", app.getEmpId());
        // The check holds only when the recorded value equals the employee passed in: 1207
        // matches, 1208 does not.
        assertTrue(ViewDataUtils.checkeFirstDownload(app.getEmpId()));
        assertFalse(ViewDataUtils.checkeFirstDownload(1208));

        // `loginOut` is expected to clear the token, the saved user and the company mode together.
        ViewDataUtils.loginOut();
        assertFalse(app.isLogined());
        assertNull(app.getUserBean());
        assertFalse(app.isManyCompany());
    }
}
