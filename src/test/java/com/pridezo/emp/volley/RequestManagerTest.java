/*
 * Checks what follows when a request made under a stored login is answered as expired. A local
 * backend is started fresh, so it holds no session for the token saved in BaseApplication and
 * SpUtil. FirstDownloadActivity then sends its requests, and the test polls the main looper until
 * the login screen is started. The assertions cover the new-task flag, the finished download
 * screen, the cleared login and user, and the toast. TextLaterToast is installed as a toast
 * shadow, and the backend is stopped after each test.
 */
package com.pridezo.emp.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Session expiry: an answer with resultCode 310 ends the login and sends the user back to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class RequestManagerTest {

    @After
    public void stopBackend() {
        // Stops the backend even when the test fails, so a later test can start its own.
        Backend.stop();
    }

    @Test
    public void expiredSessionLogsOutAndOpensTheLoginScreen() throws Exception {
        // a login the app still holds, but the backend (just started) has no session for it
        Backend.start();
        // The token goes to BaseApplication and the id and user to shared data. The logout must
        // clear the user, as the later null check shows.
        UserBean user = new UserBean();
        user.token = "expired";
        user.empId = 1001;
        BaseApplication.getInstance().setToken(user.token);
        SpUtil.putIntShareData("emp_id", user.empId);
        SpUtil.putShareData("UserBean", JsonUtils.toJson(user));
        ShadowApplication app = shadowOf(BaseApplication.getInstance());
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the first download's requests need the session: the backend answers 310
        Activity download = Robolectric.buildActivity(FirstDownloadActivity.class).setup().get();
        // Polls for up to 20 seconds. Each pass runs pending main-thread work and takes the next
        // started activity, keeping it only if it is CodeLoginActivity and dropping any other
        // start.
        Intent login = null;
        long end = System.currentTimeMillis() + 20000;
        while (login == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = app.getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(CodeLoginActivity.class.getName())) {
                login = started;
            }
            // The pause between passes lets answers that arrive off the main looper be posted
            // before the next idle.
            Thread.sleep(20);
        }

        assertNotNull("the login screen the backend's mode names is opened", login);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The download screen itself must be finished, not merely covered by the login screen.
        assertTrue("the open screens are closed", download.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogined());
        assertNull(BaseApplication.getInstance().getUserBean());
        // Only the latest toast is compared, so this message must be the last one shown.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
