/*
 * Drives the app update flow through AppSession helpers: login, the first-download screen, then
 * the version check on HomeActivity. Before login, the installed version code is set on the shadow
 * package manager, and the check compares it with the version it is offered. Code 100 brings up an
 * offer dialog, and code 110 brings up a toast. Other tests call setVersionUpdateLogic directly
 * with a forced bean, and run DeviceUpgrdeUtil's download with and without an address. The @After
 * hook ends the session, so each test starts from begin or login.
 */
package com.pridezo.emp.utils;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.AppVersionBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

/** The version check offers the stand-in's newer version, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateJobTest {

    @After
    public void stop() {
        // Runs after every test, including failing ones, so a session left open by one test does
        // not carry into the next.
        AppSession.end();
    }

    /** The showing dialog whose message (tvMsg) is this text. */
    private static Dialog dialogSaying(String message) throws InterruptedException {
        // A one-slot array lets the lambda record the match, because a lambda can only read
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        // The check is handed to until, which the tests use to wait for a condition. Each pass
        // rescans every shown dialog.
        until(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog d : shown) {
                TextView msg = d.findViewById(R.id.tvMsg);
                // A dialog counts only while it is still showing and has a tvMsg view with exactly
                // this text. A later match overwrites an earlier one.
                if (d.isShowing() && msg != null && message.equals(msg.getText().toString())) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String zipped(File file) throws Exception {
        try (ZipFile zip = new ZipFile(file)) {
            // Opens the file as a zip archive, as an APK is, and returns the text of its
            // version.txt entry, such as 1.1.0 110.
            return new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void homeOffersTheNewerVersionDownloadsItAndHandsItToTheInstaller() throws Exception {
        // the installed build is 1.0.0 (100): the stand-in's 1.1.0 (110) is newer
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppSession.begin();
        // The version code is set after begin and before login, so the check run on the home
        // screen reads 100.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(100);
        AppSession.submitLogin(AppSession.USER);
        next(com.pridezo.emp.ui.mine.FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        // The offer is found by its description text, and its confirm button starts the download.
        Dialog offer = dialogSaying("任务池抢单优化；首页统计修正");
        offer.findViewById(R.id.tvConfirm).performClick();
        // Idling the main looper runs the work posted by the confirm click.
        shadowOf(Looper.getMainLooper()).idle();

        // The installer intent views the APK with the package-archive MIME type, through a content
        // URI under the app's FileProvider authority.
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pridezo.emp.fileprovider", install.getData().getAuthority());
        // The expected file is the local path with empapp.apk appended directly, with no separator
        // added.
        File apk = new File(VersionUpdateUtil.getInstance().getLocalpath(home) + "empapp.apk");
        // The archive reads 1.1.0 110, so the download is the offered version and not the
        // installed one.
        assertEquals("1.1.0 110", zipped(apk));
    }

    @Test
    public void theSettingsCheckSaysSoWhenTheInstalledVersionIsTheNewest() throws Exception {
        AppSession.begin();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(110);
        AppSession.submitLogin(AppSession.USER);
        next(com.pridezo.emp.ui.mine.FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        // The Mine tab and then the settings row open SettingActivity, whose version row runs the
        // check on demand.
        tap(home, R.id.rbMine);
        tap(home, R.id.rlSetting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.rlVersionUpdate);
        until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog whose message starts like the offer's description may be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tvMsg) != null
                && ((TextView) d.findViewById(R.id.tvMsg)).getText().toString().startsWith("任务池")));
    }

    /** A forced update can't be put off: the dialog stays until the user updates or quits the app. */
    @Test
    public void aForcedUpdateLeavesOnlyUpdatingOrQuitting() throws Exception {
        HomeActivity home = AppSession.login();
        AppVersionBean forced = new AppVersionBean();
        // forceUpdateFlag "1" marks the update as forced, and the bean's other fields stay unset.
        forced.forceUpdateFlag = "1";
        forced.updateDescription = "必须升级后使用";
        VersionUpdateUtil.getInstance().setVersionUpdateLogic(home, forced);
        Dialog dialog = dialogSaying("必须升级后使用");
        // The dialog is not cancelable, so back and outside taps cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.tvCancel)).getText().toString());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        // The cancel button, labelled as quit here, finishes the home activity once the looper
        // runs.
        dialog.findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /** The device firmware download (pressure monitoring's upgrade) keeps a file per version, or fails without an address. */
    @Test
    public void aDeviceUpgradeFileIsDownloadedOrRefusedWithoutAnAddress() throws Exception {
        AppSession.begin();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] failed = new String[1];
        File[] got = new File[1];
        DeviceUpgrdeUtil.DeviceUpgrdeUtilListener listener = new DeviceUpgrdeUtil.DeviceUpgrdeUtilListener() {
            @Override
            public void fail(String error) {
                failed[0] = error;
            }

            @Override
            public void success(File file) {
                got[0] = file;
            }
        };
        // An empty address fails synchronously, since failed is checked right after the call with
        // no waiting.
        new DeviceUpgrdeUtil().onDownLoad(activity, "", "2.1", listener);
        assertEquals("下载地址或版本号空值", failed[0]);

        // Cleared so that the wait below can tell a new failure apart from the first one.
        failed[0] = null;
        // The download needs mounted external storage, which the empty-address case did not reach.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DeviceUpgrdeUtil().onDownLoad(activity, "https://download.example/emp/emp-1.0.0.apk", "2.1", listener);
        // Waits for either callback, and whichever fires first ends the wait.
        until(() -> got[0] != null || failed[0] != null);
        assertNull(failed[0]);
        // The saved file is named from the version argument, so 2.1 gives device_2.1.bin.
        assertEquals("device_2.1.bin", got[0].getName());
        // The file's content is the archive at the given address, whose version.txt reads 1.0.0
        // 100.
        assertEquals("1.0.0 100", zipped(got[0]));
    }
}
