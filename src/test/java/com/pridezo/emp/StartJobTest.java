package com.pridezo.emp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The start: code login against the backend stand-in, the first download, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void start() throws Exception {
        // the DAOs' shared helper and the cached services outlive a test's application: start from none
        Field helper = BaseDao.class.getDeclaredField("mDBHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        Field services = ServiceFactory.class.getDeclaredField("map");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void aWrongCodeIsRefusedThenTheLoginDownloadsAndOpensHome() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(login, R.id.edUserName, "zhangwei");
        login.findViewById(R.id.tvGetCode).performClick();
        until(() -> Backend.smsCode("zhangwei") != null);
        login.findViewById(R.id.cb_agreement).performClick();

        type(login, R.id.edPhoneCode, Backend.smsCode("zhangwei").equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btnLogin).performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogined());

        type(login, R.id.edPhoneCode, Backend.smsCode("zhangwei"));
        login.findViewById(R.id.btnLogin).performClick();
        Activity download = next(FirstDownloadActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(1001, BaseApplication.getInstance().getEmpId());

        next(HomeActivity.class);
        assertTrue(download.isFinishing());
        assertTrue(ViewDataUtils.checkeFirstDownload(1001));
        // zhangwei's dispatched order from the stand-in is now in the local store
        assertEquals(Integer.valueOf(2), new EmpSvcWorkOrderDao(download).findWorkOrderStateById(50001));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity the app starts next, and brings it up. */
    private static Activity next(Class<? extends Activity> type) throws Exception {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Runs the main looper while the backend answers on other threads. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
