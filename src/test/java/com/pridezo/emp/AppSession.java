package com.pridezo.emp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.SyncManager;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.HomeSpecialFrag;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestManagerJson;
import com.pridezo.lib.base.BaseAppManager;
import com.pridezo.stub.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The tests' one way in: a fresh app state and backend stand-in, and the seed user logged in as the start
 * does it (code login, first download, Home). Also the user's hands: type, tap, and wait for what the app
 * opens next while the backend answers on other threads.
 */
public final class AppSession {

    /** The seed's user (stubs/com/pridezo/stub/backend/seed.json), employee 1001. */
    public static final String USER = "zhangwei";

    private AppSession() {
    }

    /** Starts the backend from its seed with a fresh local store and caches; the user allows what the app asks for. */
    public static void begin() throws Exception {
        // the DAOs' shared helper and the cached services outlive a test's application: start from none
        Field helper = BaseDao.class.getDeclaredField("mDBHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        Field services = ServiceFactory.class.getDeclaredField("map");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
        // the order screens' service manager is made once, over the local store of the test that first asked
        Field orderServices = com.pridezo.emp.ui.order.details.manager.service.ServiceManager.class.getDeclaredField("serviceManager");
        orderServices.setAccessible(true);
        orderServices.set(null, null);
        // FileProvider keeps each authority's roots, under the files dirs of the test that first asked
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // screens of the test before stay subscribed to the event bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the double-tap guard keeps the time of the last tap of the test before
        Field lastTap = ClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        // ButterKnife's guard against double taps can be left shut by the test before, and taps are then ignored
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // the speech, reminder and upload singletons keep the test before's context and services (its database)
        for (Class<?> single : new Class<?>[]{com.pridezo.emp.viocebdapi.control.VoiceApi.class,
                com.pridezo.emp.ui.order.control.OrderReminDerControl.class, com.pridezo.emp.ui.order.control.OrderTimeOutControl.class,
                com.pridezo.emp.common.sync.utils.SynOrderRequest.class, com.pridezo.emp.common.sync.utils.SynAudioRequest.class,
                com.pridezo.emp.common.sync.utils.CacheOrderRequest.class, com.pridezo.emp.common.sync.MaterialUpdateRequest.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Home's special list keeps the task filter and scan of the test before
        HomeSpecialFrag.clearScreen();
        // the storage clients are kept once made, with the connections of the test before
        for (Class<?> storage : new Class<?>[]{com.pridezo.emp.utils.alicloud.AliOssUtils.class, com.pridezo.emp.utils.alicloud.AliOssAudioUtils.class,
                com.pridezo.emp.utils.AliOssUtils.class}) {
            for (String name : new String[]{"aliOssUtils", "oss"}) {
                try {
                    Field f = storage.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (NoSuchFieldException notStatic) {
                    // the alicloud clients keep theirs in the instance
                }
            }
        }
        Backend.stop();
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // the installed build is the stand-in's newest release, so no update offer comes up over the job's screens
        long newest = 0;
        for (Map<String, Object> v : Backend.store().list("versions")) {
            newest = Math.max(newest, ((Number) v.get("internalVersionNo")).longValue());
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(newest);
    }

    /** Closes the progress dialog, stops the sync and request queues and the backend; for a test's @After. */
    @SuppressWarnings("unchecked")
    public static void end() {
        // the progress dialog is kept in a static field: closed while its window is alive
        CustomProgress.closeprogress();
        // screens left open are closed, so their own timers (a pay code screen polls the pay status) stop with them
        try {
            Field open = BaseAppManager.class.getDeclaredField("mActivities");
            open.setAccessible(true);
            for (Activity screen : new ArrayList<>((List<Activity>) open.get(null))) {
                try {
                    ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performDestroy");
                } catch (RuntimeException closedAlready) {
                    // a screen whose onDestroy fails on the test's half-set-up state is left as it is
                }
            }
            ((List<?>) open.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the sync and request queues' threads, and answers still on their way, would go on into the next test
        SyncManager.getInstance().stop();
        RequestManager.mRequestQueue.cancelAll(request -> true);
        RequestManagerJson.mRequestQueue.cancelAll(request -> true);
        RequestManager.mRequestQueue.stop();
        RequestManagerJson.mRequestQueue.stop();
        // requests cancelled here never report back: the sync manager would go on refusing the next test's equal request
        ((List<?>) ReflectionHelpers.getField(SyncManager.getInstance(), "networkTasks")).clear();
        Backend.stop();
    }

    /** On the code-login screen: the user's name, the SMS code the stand-in kept, the agreement, then login. */
    public static CodeLoginActivity submitLogin(String user) throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(login, R.id.edUserName, user);
        tap(login, R.id.tvGetCode);
        until(() -> Backend.smsCode(user) != null);
        type(login, R.id.edPhoneCode, Backend.smsCode(user));
        if (Backend.lastImageCode() != null) {
            type(login, R.id.edImageCode, Backend.lastImageCode());
        }
        tap(login, R.id.cb_agreement);
        tap(login, R.id.btnLogin);
        return login;
    }

    /** begin(), then the seed user logs in, passes the first download and reaches Home. */
    public static HomeActivity login() throws Exception {
        begin();
        submitLogin(USER);
        next(FirstDownloadActivity.class);
        return next(HomeActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the screen the app opens next, once it has opened one. */
    public static Intent nextIntent() throws InterruptedException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the screen the app opens next, checks it is of this type and brings it up with the app's intent. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock keeping pace, until done; fails after 30 s with the last toast. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
