/*
 * Drives the app's start end to end under Robolectric. `CodeLoginActivity` asks `Backend` for an
 * SMS code, a wrong code is refused, the right code logs in, and `FirstDownloadActivity` runs and
 * hands over to `HomeActivity`. `AppSession`'s static helpers do the driving: `type` fills a
 * field, `until` waits for a condition, and `next` waits for the next activity of a class.
 * `AppSession.begin` and `end` bracket the test.
 */
package com.pridezo.emp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: code login against the backend stand-in, the first download, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void start() throws Exception {
        AppSession.begin();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aWrongCodeIsRefusedThenTheLoginDownloadsAndOpensHome() throws Exception {
        ActivityController<CodeLoginActivity> screen = Robolectric.buildActivity(CodeLoginActivity.class).setup();
        CodeLoginActivity login = screen.get();
        type(login, R.id.edUserName, "zhangwei");
        login.findViewById(R.id.tvGetCode).performClick();
        // The code request finishes asynchronously, so the test waits until `Backend` has recorded
        // a code for this user before reading it.
        until(() -> Backend.smsCode("zhangwei") != null);
        login.findViewById(R.id.cb_agreement).performClick();

        // This always types a code different from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(login, R.id.edPhoneCode, Backend.smsCode("zhangwei").equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btnLogin).performClick();
        // The refusal arrives as a toast. After it, the login screen must still be open and
        // nothing logged in.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogined());

        type(login, R.id.edPhoneCode, Backend.smsCode("zhangwei"));
        login.findViewById(R.id.btnLogin).performClick();
        // With the right code, `next` waits for the download screen. By then the login screen is
        // finishing and employee 1001 is saved.
        Activity download = next(FirstDownloadActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(1001, BaseApplication.getInstance().getEmpId());

        // The download screen finishes into Home, and the first-download record now matches
        // employee 1001.
        next(HomeActivity.class);
        assertTrue(download.isFinishing());
        assertTrue(ViewDataUtils.checkeFirstDownload(1001));
        // zhangwei's dispatched order from the stand-in is now in the local store
        assertEquals(Integer.valueOf(2), new EmpSvcWorkOrderDao(download).findWorkOrderStateById(50001));
        // the finished login screen is destroyed, as Android does, while its SMS countdown still runs: its ticks find its views
        screen.destroy();
        // Idling the main looper for 61 seconds runs the countdown's remaining ticks against the
        // destroyed screen. The test passes only if none of those ticks throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }
}
