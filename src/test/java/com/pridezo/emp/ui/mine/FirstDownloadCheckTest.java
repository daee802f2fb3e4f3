package com.pridezo.emp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.lib.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first-download check at login: the first download runs unless this device has already done
 * it for the employee who logs in (zhangwei, 1001).
 */
@RunWith(RobolectricTestRunner.class)
public class FirstDownloadCheckTest {

    @Before
    public void startBackend() throws Exception {
        AppSession.begin();
    }

    @After
    public void stopBackend() {
        AppSession.end();
    }

    /** zhangwei logs in by SMS code; the screen the login opens. */
    private static String screenAfterLogin() throws Exception {
        Activity login = AppSession.submitLogin(AppSession.USER);
        AppSession.until(login::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void doneForThisEmployeeGoesStraightHome() throws Exception {
        SpUtil.putIntShareData("is_first_download1", 1001);
        assertEquals(HomeActivity.class.getName(), screenAfterLogin());
    }

    @Test
    public void doneForAnotherEmployeeRunsItAgain() throws Exception {
        SpUtil.putIntShareData("is_first_download1", 1002);
        assertEquals(FirstDownloadActivity.class.getName(), screenAfterLogin());
    }
}
