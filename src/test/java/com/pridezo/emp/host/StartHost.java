// The start command's host: runs the backend stand-in and the app under Robolectric, and writes a PNG of each screen it reaches.
package com.pridezo.emp.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.WelcomeActivity;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Launches the launcher activity (the splash; its install check refuses here: toast, close), then goes on
 * behind it at the login screen that the backend's login mode picks, as the splash would open it: types
 * the seed user's name and the SMS code the stand-in kept, logs in, passes the first download and shows
 * each of Home's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartHost.NullTextToast.class)
public class StartHost {

    /** Android makes a toast of null text (ToastAlone.toast does, then sets the text); Robolectric's shadow throws. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        /**
         * Only a null text is swapped for an empty one before the call goes on to
         * ShadowToast.makeText. Any other text passes through unchanged, and the app can set its
         * real text on the returned toast afterwards.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /** The seed's user (stubs/com/pridezo/stub/backend/seed.json). */
    private static final String USER = "zhangwei";
    /**
     * This path is relative to the working directory. start creates it, and each shot writes
     * name.png into it, replacing a file of the same name from an earlier run.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        // The backend runs before the first screen is built so the app's requests find it. The
        // finally below stops it whether the walk completes or throws.
        Backend.start();
        try {
            screens.mkdirs();
            // the user allows what the app asks for at its permission prompts
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // This intent has the action and category a home screen uses to launch an app, so the
            // splash sees a launcher start. setup() runs its create, start and resume.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            shot(splash, "1-welcome");
            // getTextOfLatestToast gives null when no toast was shown, and that prints as null.
            // The suffix appears only when the splash has called finish.
            report("splash", ShadowToast.getTextOfLatestToast() + (splash.isFinishing() ? " (closed)" : ""));

            // The one-slot array lets the anonymous listener hand its result to the wait below;
            // null means no answer has come yet.
            String[] mode = new String[1];
            // Either callback fills the slot, so a failed request ends the wait with a failed:
            // message instead of running into the 60 second limit. String.valueOf turns a null
            // result into the text null, which also ends the wait.
            HttpRequestHelper.getInstance().getLoginModel("https://service.example/v1/empinfo/getLoginModel", null, "StartHost",
                    new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String result, String msg) {
                            mode[0] = String.valueOf(result);
                        }

                        @Override
                        public void requestFail(String url, String result, int code, String msg) {
                            mode[0] = "failed: " + msg;
                        }
                    });
            until(() -> mode[0] != null);
            report("login mode", mode[0]);
            // Only 31 stops the walk, as the message below says. Any other value, including a
            // failure text, goes on to the code login screen.
            if ("31".equals(mode[0])) {
                throw new IllegalStateException("the seed's login mode opens IAMLoginActivity, which this host does not drive");
            }

            // The login screen is built directly rather than from an intent the splash started.
            Activity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
            type(login, R.id.edUserName, USER);
            // The code request goes to the backend. The wait below polls Backend.smsCode until it
            // holds a code for this user, and that code is then typed.
            tap(login, R.id.tvGetCode);
            until(() -> Backend.smsCode(USER) != null);
            type(login, R.id.edPhoneCode, Backend.smsCode(USER));
            // The image code field is filled only when the backend issued one.
            if (Backend.lastImageCode() != null) {
                type(login, R.id.edImageCode, Backend.lastImageCode());
            }
            tap(login, R.id.cb_agreement);
            shot(login, "2-login");
            // The login tap only records a started activity, because Robolectric runs none by
            // itself. next() then builds each following screen: first the download screen, whose
            // class name goes into the shot's file name, then Home.
            tap(login, R.id.btnLogin);

            Activity download = next();
            shot(download, "3-" + download.getClass().getSimpleName());
            Activity home = next();
            if (!(home instanceof HomeActivity)) {
                throw new IllegalStateException("did not reach Home: " + home);
            }
            // tabs and names are paired by index, and the shots are numbered after the three
            // earlier ones. For example, i = 2 taps the workbench tab and writes 6-workbench.png.
            int[] tabs = {R.id.rbHome, R.id.rbTaskPool, R.id.rbWorkbench, R.id.rbMine};
            String[] names = {"home", "task-pool", "workbench", "mine"};
            for (int i = 0; i < tabs.length; i++) {
                tap(home, tabs[i]);
                // The looper keeps running for about 1.5 s so the tab's content can load before it
                // is drawn.
                settle(1500);
                shot(home, (4 + i) + "-" + names[i]);
            }
        } finally {
            Backend.stop();
        }
    }

    /**
     * The text is set directly, with no key events; the cast fails if the id is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the next step reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the app opens next and brings it up. */
    private static Activity next() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call of next takes the
        // following started screen in order. The assignment inside the lambda keeps that intent
        // for the lines below.
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        // The activity is built with the same intent that started it, so its extras reach it.
        Activity activity = Robolectric.buildActivity(type, started[0]).setup().get();
        report("screen", type.getSimpleName());
        return activity;
    }

    /** Runs the main looper, its clock keeping pace, while the backend answers on other threads. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The limit is 60 s of real time. On expiry, the last toast text goes into the exception
        // as the app's latest visible message.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // idleFor runs due tasks and moves the looper's clock 20 ms, and the sleep gives
            // backend threads 20 ms of real time. Together they make delayed posts fire at about
            // the pace real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // until is reused with a wall-clock condition, so the looper keeps running for the whole
        // span; 300 ms is about 15 rounds of 20 ms.
        until(() -> System.currentTimeMillis() >= end);
    }

    private void shot(Activity activity, String name) throws Exception {
        settle(300);
        View decor = activity.getWindow().getDecorView();
        // Drawable state transitions are ended so the image shows their final look rather than a
        // frame mid-animation.
        decor.jumpDrawablesToCurrentState();
        // The decor view's size follows the screen set by the qualifiers in @Config. Real drawing
        // here needs the native graphics mode declared on the class.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        report("wrote", file.getPath());
    }

    private static void report(String what, String value) {
        // Each event is one tagged line on standard output, for example [start] wrote:
        // target/screens/2-login.png.
        System.out.println("[start] " + what + ": " + value);
    }
}
