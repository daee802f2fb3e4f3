/*
 * Drives the logged-in Home screen's Workbench tab and clicks the third-party grid by position,
 * checking where each entry leads. Position 0 opens the operations app's download screen, whose
 * download control starts a view intent for the package URL. Position 1 ends in a toast because
 * WeChat is not installed, and position 2 opens the web screen on the partner URL. The second test
 * rebuilds that web screen from the captured intent with a share flag added, then checks that its
 * share button forwards the page URL. Every test logs in first, and the session is ended after it.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.workbench.app.OperationPlatformAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Workbench's third-party grid: the operations app's download page, the mini program, the partner platform's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ThirdPartyJobTest {

    @After
    public void stop() {
        // Runs after every test, so each test's login is paired with an end of the session.
        AppSession.end();
    }

    @Test
    public void theOperationsAppIsOfferedForDownloadTheMiniProgramNeedsWeChatAndThePartnerPageLoads() throws Exception {
        HomeActivity home = AppSession.login();
        // the operations app is not installed: its download page, whose button hands the package's address to a browser
        third(home, 0);
        OperationPlatformAppActivity download = next(OperationPlatformAppActivity.class);
        tap(download, R.id.llayout_download);
        Intent browse = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The check is on the intent's action and data string only; no browser activity is
        // resolved or started.
        assertEquals("https://apps.example/zhyyprod/vmpro/sop.apk", browse.getDataString());

        // the mini program opens in WeChat, which is not installed here
        third(home, 1);
        // No screen is expected here; the only observable result is the latest toast's text.
        assertEquals("您还没有安装微信，请先安装微信才能跳转至小程序！", ShadowToast.getTextOfLatestToast());

        third(home, 2);
        BaseWebActivity page = next(BaseWebActivity.class);
        WebView web = page.findViewById(R.id.baseweb_webview);
        assertEquals("https://platform.partner.example", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageShownWithItsShareButtonGoesToTheShareScreen() throws Exception {
        HomeActivity home = AppSession.login();
        third(home, 2);
        // Takes the intent that the grid click started, without using the activity already built
        // from it, so an extra can still be added.
        Intent toPage = nextIntent();
        toPage.putExtra("showShare", "1");
        // The extra has to be on the intent before setup runs the activity's creation, which is
        // why the screen is built again by hand from the captured intent.
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, toPage).setup().get();
        tap(page, R.id.imgbtnRight);
        Intent share = nextIntent();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the same partner URL under fxUrl that the web view loaded in
        // the first test.
        assertEquals("https://platform.partner.example", share.getStringExtra("fxUrl"));
    }

    private static void third(HomeActivity home, int position) {
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_third);
        // The grid's child at that position is passed as the clicked view, with the position also
        // used as the id, so the grid must already have at least position + 1 children.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idles the main looper so work posted by the click runs before the caller looks for the
        // next screen, intent or toast.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
