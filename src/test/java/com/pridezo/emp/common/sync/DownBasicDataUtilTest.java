package com.pridezo.emp.common.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Home's base-data catch after the first download: at most once a calendar day, and what it fetches is kept. */
@RunWith(RobolectricTestRunner.class)
public class DownBasicDataUtilTest {

    @Before
    public void freshStore() throws Exception {
        // the store's helper and the services holding its database live as long as the process; each test has its own application
        Field helper = BaseDao.class.getDeclaredField("mDBHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        Field services = ServiceFactory.class.getDeclaredField("map");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Runs the main looper until done or the time is up; whether done. */
    private static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @Test
    public void homeCatchesBaseDataOnceADay() throws Exception {
        Backend.start();
        Activity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edUserName)).setText("zhangwei");
        login.findViewById(R.id.tvGetCode).performClick();
        until(() -> Backend.smsCode("zhangwei") != null, 20000);
        ((EditText) login.findViewById(R.id.edPhoneCode)).setText(Backend.smsCode("zhangwei"));
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue("the login succeeds", until(login::isFinishing, 20000));

        // last caught on another day: Home catches the base data and keeps it
        SpUtil.putShareData("basic_data_download_sync_last_time", "20000101");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(until(() -> !SpUtil.getShareData("last_updated").isEmpty(), 20000));
        assertEquals(DateUtil.getCurrentymd(), SpUtil.getShareData("basic_data_download_sync_last_time"));
        assertEquals("女", new SysDictionaryDao(home.get()).findByTypeAndCode("gender", "2").getDictName());

        // back on Home the same day: no second catch
        SpUtil.putShareData("last_updated", "caught before");
        home.pause().resume();
        assertFalse(until(() -> !SpUtil.getShareData("last_updated").equals("caught before"), 3000));
    }
}
