/*
 * Checks four ViewDataUtils helpers in a Robolectric app. The first is the trail written to the
 * local database as an order is departed for, arrived at and submitted. The others are the
 * cash-off rule from the cached payment config, the key positions and other-position flag from the
 * cached UserBean, and the map intent built from an order's address. Device location comes from
 * BaseApplication's static longitude and latitude, read at each call, and config comes from SpUtil
 * shared data, so each test sets these before it calls the helper.
 */
package com.pridezo.emp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcServerOrderIdentifyPo;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The order-screen rules ViewDataUtils keeps: the depart/arrive/submit trail, cash, key positions. */
@RunWith(RobolectricTestRunner.class)
public class ViewDataUtilsTest {

    @Test
    public void departArriveAndSubmitLeaveOneTrailPerOrder() throws Exception {
        // BaseDao keeps its database helper in a static field. Closing and nulling it by
        // reflection makes the service open a fresh helper on this test's application instead of
        // reusing one from an earlier test.
        Field helper = BaseDao.class.getDeclaredField("mDBHelper");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((DBOpenHelper) helper.get(null)).close();
        }
        helper.set(null, null);
        OrderDetailServiceImpl service = new OrderDetailServiceImpl(RuntimeEnvironment.getApplication());
        EmpSvcWorkOrderPo order = new EmpSvcWorkOrderPo();
        order.setWorkOrderNo("WO-88");
        order.setDetailAddress("3-201");
        order.setLongitude(new BigDecimal("113.1"));
        order.setLatitude(new BigDecimal("23.2"));

        // Departure reads the static coordinates at the moment of the call, giving 113.5,23.5.
        BaseApplication.longitude = "113.5";
        BaseApplication.latitude = "23.5";
        // The last argument selects the step: 1 records departure and 2 records arrival, both on
        // the trail for WO-88.
        ViewDataUtils.goDropInInsertData(service, order, 1);
        // Only longitude changes, so arrival becomes 113.6 with the earlier latitude of 23.5.
        BaseApplication.longitude = "113.6";
        ViewDataUtils.goDropInInsertData(service, order, 2);
        // no location fix at submission: the time is kept, the location stays empty
        BaseApplication.longitude = null;
        ViewDataUtils.submitOrderInsetData(service, order);

        // A single trail per work order number holds every step.
        SvcServerOrderIdentifyPo trail = service.getSvcServerOrderIdentifyPo("WO-88");
        assertEquals("113.5,23.5", trail.getDepartLocation());
        assertEquals("113.6,23.5", trail.getArriveLocation());
        // The server location and address come from the order itself, not from the device, giving
        // 113.1,23.2 and 3-201.
        assertEquals("113.1,23.2", trail.getServerLocation());
        assertEquals("3-201", trail.getServerAddress());
        assertTrue(trail.getSubmitTime() != null);
        assertNull(trail.getSubmitLocation());
    }

    @Test
    public void cashIsClosedOnlyWhenTheCachedConfigLeavesItOut() {
        // nothing cached yet: the screens ask the server
        assertFalse(ViewDataUtils.isCloseCash());
        // Cash stays open while the cached list still holds the cash entry.
        SpUtil.putShareData(SpConstants.PAYMENT_MODE_BEAN, "{\"paymentTypeList\":[{\"t\":1,\"o\":1,\"name\":\"微信收款码\"},{\"t\":4,\"o\":2,\"name\":\"现金支付\"}]}");
        assertFalse(ViewDataUtils.isCloseCash());
        SpUtil.putShareData(SpConstants.PAYMENT_MODE_BEAN, "{\"paymentTypeList\":[{\"t\":1,\"o\":1,\"name\":\"微信收款码\"}]}");
        // Cash is closed only when a config is cached and lacks the cash entry. With nothing
        // cached, the answer is false.
        assertTrue(ViewDataUtils.isCloseCash());
    }

    @Test
    public void keyPositionsAreTheSettingsOfTheHiddenDangerType() {
        // The helpers read the UserBean stored under the key UserBean, so they see whatever JSON
        // was last put there.
        UserBean user = new UserBean();
        user.specialParameterSettingList = new ArrayList<>();
        user.specialParameterSettingList.add(setting(5, "03"));
        user.specialParameterSettingList.add(setting(6, "03"));
        user.specialParameterSettingList.add(setting(7, "05"));
        SpUtil.putShareData("UserBean", JsonUtils.toJson(user));

        // Code 03 matches settings 5 and 6, while setting 7, coded 05, is left out.
        List<MainLocationInfo> positions = ViewDataUtils.getKeyPositions("03", "4");
        assertEquals(2, positions.size());
        // Results follow the stored list order, so index 1 is id 6.
        assertEquals(Integer.valueOf(6), positions.get(1).getSvcSpecialImportantStepSettingId());
        // without a type-10 setting the check list leaves out "other position"
        assertFalse(ViewDataUtils.isShowOtherPosition("4"));
        // The list edit alone is not seen, because the helper reads the saved JSON. Storing the
        // user again with a code 10 setting turns the flag on.
        user.specialParameterSettingList.add(setting(8, "10"));
        SpUtil.putShareData("UserBean", JsonUtils.toJson(user));
        assertTrue(ViewDataUtils.isShowOtherPosition("4"));
    }

    @Test
    public void theAddressOpensTheMapWithTheExtrasItReads() {
        // create() is enough for the shadow to record the startActivity call.
        Activity detail = Robolectric.buildActivity(Activity.class).create().get();
        EmpSvcWorkOrderPo order = new EmpSvcWorkOrderPo();
        order.setCommunity("Garden");
        order.setDetailAddress("3-201");
        // Latitude is left unset, so its extra is absent rather than empty.
        order.setLongitude(new BigDecimal("113.1"));

        ViewDataUtils.intentMap(detail, order);

        // The started intent is taken from the activity's shadow instead of being launched.
        Intent map = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("com.pridezo.emp.ui.order.UserMapActivity", map.getComponent().getClassName());
        assertEquals("113.1", map.getStringExtra(IntentKey.USER_LONGITUDE));
        assertNull(map.getStringExtra(IntentKey.USER_LATITUDE));
        assertEquals("3-201", map.getStringExtra(IntentKey.USER_ADDRESS));
        // The full name joins community and detail address with no separator, so Garden plus 3-201
        // gives Garden3-201.
        assertEquals("Garden3-201", map.getStringExtra(IntentKey.USER_ADDRESS_FULL_NAME));
    }

    /**
     * Builds a setting with only an id and a step code, the two fields that the assertions above
     * depend on.
     */
    private static MainLocationInfo setting(int id, String code) {
        MainLocationInfo info = new MainLocationInfo();
        info.setSvcSpecialImportantStepSettingId(id);
        info.setImportantStepCode(code);
        return info;
    }
}
