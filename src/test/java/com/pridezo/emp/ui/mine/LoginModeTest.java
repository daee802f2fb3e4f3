package com.pridezo.emp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridezo.emp.R;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The login mode the backend answers picks the login screen: "31" IAM login, any other code login.
 * Asked where the start leaves a login, the gesture screen's "log in with the account".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModeTest {

    @After
    public void stopBackend() {
        Backend.stop();
        System.clearProperty("emp.backend.seed");
    }

    /** Starts the backend with the seed's login mode replaced. */
    private static void startBackend(String loginModel) throws Exception {
        Path seed = Paths.get("stubs/com/pridezo/stub/backend/seed.json");
        // alone in a folder of its own: the store adds the seed-*.json files beside the seed
        Path mine = Files.createTempDirectory("seed").resolve("seed.json");
        mine.toFile().deleteOnExit();
        mine.getParent().toFile().deleteOnExit();
        Files.write(mine, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)
                .replace("\"loginModel\": \"21\"", "\"loginModel\": \"" + loginModel + "\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("emp.backend.seed", mine.toString());
        Backend.start();
    }

    /** The screen the gesture screen opens when the user leaves it for an account login. */
    private static String loginScreenChosen() throws InterruptedException {
        SpUtil.putShareData("gesture_psd_key", "0124");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationGesturePsdActivity.class)
                .putExtra(VerificationGesturePsdActivity.INTENT_TYPE, VerificationGesturePsdActivity.INTENT_TYPE_WELCOME);
        Activity gesture = Robolectric.buildActivity(VerificationGesturePsdActivity.class, intent).setup().get();
        gesture.findViewById(R.id.tvLoginOrLoginVerification).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (!gesture.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the gesture screen closes for the login screen", gesture.isFinishing());
        return shadowOf(gesture).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void codeModeOpensCodeLogin() throws Exception {
        startBackend("21");
        assertEquals(CodeLoginActivity.class.getName(), loginScreenChosen());
    }

    @Test
    public void iamModeOpensIamLogin() throws Exception {
        startBackend("31");
        assertEquals(IAMLoginActivity.class.getName(), loginScreenChosen());
    }
}
