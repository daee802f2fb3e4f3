package com.pridezo.emp.common.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.lib.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Home's base-data catch after the first download: at most once a calendar day, and what it fetches is kept. */
@RunWith(RobolectricTestRunner.class)
public class DownBasicDataUtilTest {

    @After
    public void stopBackend() {
        AppSession.end();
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
        AppSession.begin();
        Activity login = AppSession.submitLogin(AppSession.USER);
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
