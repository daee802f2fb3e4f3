package com.pridezo.emp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Backend.start();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** zhangwei logs in by SMS code; the screen the login opens. */
    private static String screenAfterLogin() throws InterruptedException {
        Activity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edUserName)).setText("zhangwei");
        login.findViewById(R.id.tvGetCode).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (Backend.smsCode("zhangwei") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((EditText) login.findViewById(R.id.edPhoneCode)).setText(Backend.smsCode("zhangwei"));
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the login succeeds", login.isFinishing());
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
