/*
 * Robolectric tests that drive the app's screens as a user would: log in, open an order from
 * Home's daily list, take photos through a simulated camera, pick a danger, take measures, rectify
 * the house's old danger and submit. Each test then reads the app's SQLite store, the dialog
 * showing or the toasts shown. The helpers come in a fixed order: a tap, then open() for the
 * screen that tap started (pausing and stopping the one it covers), then back() to hand the
 * finished screen's result to the one under it. camera() must follow the tap that asked for a
 * picture, and later() comes before most taps because the app drops taps that come too soon after
 * the last. Static state in ClickUtil, ButterKnife and FileProvider is reset before each test, and
 * AppSession.end runs after each. The other check tests import these helpers.
 */
package com.pridezo.emp.ui.order.securitycheck;

import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HomeDailyAdapter;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.NewSecurityCheckActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.utils.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Map;

/** The safety check of an order and the hidden dangers of its house, from Home; the rules the check rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class SafetyCheckJobTest {

    /**
     * Runs before each test. The three fields are private statics, so they are reached by
     * reflection, and they would keep a value from the previous test in the same JVM.
     */
    @Before
    public void start() throws Exception {
        // the guards against double taps (the app's, ButterKnife's) keep the last tap, and each test's clock starts anew
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero as the last tap time means the test's first tap is never read as a repeat of the
        // previous test's last tap.
        last.setLong(null, 0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // ButterKnife closes this shared gate on a click and opens it again from a posted task, so
        // a test that ends before that task runs would leave every later click ignored.
        enabled.setBoolean(null, true);
        // the file provider keeps the roots it found for the first test's storage, and each test's storage is new
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // get(null) reads the static map, and emptying it makes FileProvider resolve its roots
        // again on the next uri it builds.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        // Pairs with the AppSession.login or AppSession.begin at the start of each test.
        AppSession.end();
    }

    @Test
    public void theCheckFindsADangerTakesMeasuresRectifiesTheHousesOldOneAndPassesTheSubmitRules() throws Exception {
        HomeActivity home = AppSession.login();
        // Must come before any camera tap: it gives the device a camera and mounted storage.
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        OrderDetailsActivity screen = details.get();
        // the order must be checked; the house's danger from its last check is listed
        assertEquals("是", text(screen, R.id.tvCheckSecurity));
        // rowOf gives null when no row has that text, so this asserts the house's old danger is
        // listed.
        assertTrue(rowOf(dangers(screen), "燃气灶具及胶管(胶管超过两米)") != null);

        // a danger found: its photo, the danger picked for it, kept with the order
        findDanger(details, "灶具无熄火保护装置");
        // The grid's last item is the add slot that findDanger taps, so two items here are one
        // kept danger photo plus that slot.
        assertEquals(2, ((AdapterView<?>) screen.findViewById(R.id.gvHiddenDanger)).getAdapter().getCount());
        // The row is kept and reused below; it is a view built by the adapter with the adapter's
        // click listeners, so its buttons can still be tapped after the measures screen returns.
        View found = rowOf(dangers(screen), "燃气灶具及胶管(灶具无熄火保护装置)");
        assertEquals("8022", value("select hidden_danger_desc from svc_hidden_danger_info_order where work_order_id = 50013"));

        // measures taken against it, with their photo
        later();
        found.findViewById(R.id.item_view_hidden_danger_new_measures_tv).performClick();
        // open() pauses and stops the details screen, and the measures screen is built from the
        // intent the tap started.
        ActivityController<HiddenMeasuresActivity> measures = open(details, HiddenMeasuresActivity.class);
        // The capture intent was started by the measures screen, so that screen is the one given
        // the camera's result.
        camera(measures.get());
        later();
        ((RecyclerView) measures.get().findViewById(R.id.rview_hidden_measures_data)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppSession.tap(measures.get(), R.id.btn_commit_order);
        until(() -> measures.get().isFinishing());
        // Hands the measures screen's result to the details screen, which restarts, receives it,
        // then resumes, so the measure is stored before the query below.
        back(details, measures.get());
        assertEquals("关阀、贴禁止使用贴", value("select take_steps from svc_hidden_danger_info_order where work_order_id = 50013"));

        // the house's old danger rectified, its photo the proof
        later();
        // Rectifies the house's danger from its last check, the row whose text contains that
        // danger's detail.
        rowOf(dangers(screen), "胶管超过两米").findViewById(R.id.item_view_hidden_danger_new_rectification_tv).performClick();
        ActivityController<HiddenTroubleImageActivity> rectify = open(details, HiddenTroubleImageActivity.class);
        camera(rectify.get());
        later();
        AppSession.tap(rectify.get(), R.id.btn_commit_order);
        // The commit asks for confirmation first; answer() checks the dialog's text and taps its
        // confirm button.
        answer("已整改完毕", R.id.tvConfirm);
        until(() -> rectify.get().isFinishing());
        back(details, rectify.get());
        // The rectification marks the house's danger HD0601 as improved, and the next query ties
        // its proof photo to this order.
        assertEquals("1", value("select improve_status from svc_hidden_danger_info where hidden_danger_id = 'HD0601'"));
        assertEquals("50013", value("select work_order_id from svc_hidden_danger_image_improve where hidden_danger_id = 'HD0601'"));

        // the site's panorama, described
        sitePhoto(details, "厨房全景，灶具在窗下");
        // type = 2 picks the panorama row out of the order's check images.
        assertEquals("厨房全景，灶具在窗下", value("select image_remark from security_check_image where work_order_id = '50013' and type = 2"));

        // the check's items: the meter is there and sound
        later();
        AppSession.tap(screen, R.id.tv_security_check_new_finish);
        ActivityController<NewSecurityCheckActivity> check = open(details, NewSecurityCheckActivity.class);
        later();
        // Marks the meter as present on the check screen's special items grid before finishing the
        // check.
        rowOf(check.get().findViewById(R.id.gvSpecialSecurityCheck), "燃气表").findViewById(R.id.rlSecurity).performClick();
        AppSession.tap(check.get(), R.id.btnCancleOrder);
        // Answers the completion dialog with its tvCancel button, and that screen then finishes,
        // as back() asserts.
        answer("确认已完成本次安检", R.id.tvCancel);
        back(details, check.get());
        // The meter's item (type '1') is stored with exist_flag 0 for this order.
        assertEquals("0", value("select exist_flag from svc_security_check_item where work_order_id = 50013 and hidden_danger_type = '1'"));
        assertEquals("已安检有隐患", text(screen, R.id.tv_security_check_new_finish));

        // every safety rule of the submit is met: the last confirmation comes
        later();
        AppSession.tap(screen, R.id.btn_commit_order);
        // With panorama, danger, measures, rectification and check items all kept, the commit goes
        // no further than the last confirmation dialog.
        assertTrue(message().startsWith("请提交前再次确认"));
    }

    @Test
    public void theHousesOldDangerRectifiedOnTheCheckScreenIsKeptWithoutAFailure() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        later();
        AppSession.tap(details.get(), R.id.tv_security_check_new_finish);
        ActivityController<NewSecurityCheckActivity> check = open(details, NewSecurityCheckActivity.class);
        later();
        // The check screen lists the house's dangers from its last check in this wrapper, and the
        // first child is the only one this order's house has.
        ViewGroup last = check.get().findViewById(R.id.new_security_check_ll_hidden_last_trouble_info_wrapper);
        last.getChildAt(0).findViewById(R.id.tv_rectify).performClick();
        answer("确认该隐患已经整改完毕", R.id.tvConfirm);
        // The rectify tap on the check screen starts the capture, so the check screen gets the
        // camera's result.
        camera(check.get());
        // The store's improve_status turning to 1 shows the rectification was kept; later() then
        // lets any delayed toast come out before the assertion.
        until(() -> "1".equals(value("select improve_status from svc_hidden_danger_info where hidden_danger_id = 'HD0601'")));
        later();
        assertFalse(ShadowToast.showedToast("整改失败，请重新拍照"));
    }

    @Test
    public void theSubmitNamesWhatTheCheckStillLacks() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        later();
        AppSession.tap(details.get(), R.id.btn_commit_order);
        // With nothing done yet, the first rule the commit reports is the missing site panorama.
        assertTrue(ShadowToast.showedToast("请维护现场全景照片信息"));

        // An empty remark is enough to pass the panorama rule, so the commit moves on to the next.
        sitePhoto(details, "");
        later();
        AppSession.tap(details.get(), R.id.btn_commit_order);
        // The house's old danger is neither rectified nor found again in this order, so the commit
        // stops at this dialog.
        assertTrue(message().startsWith("有历史隐患本单未整改且未发现"));
    }

    @Test
    public void aPhotoNeedsItsDangerAndTheHousesOldDangerAsksBeforeItIsFoundAgain() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        AdapterView<?> photos = details.get().findViewById(R.id.gvHiddenDanger);
        later();
        // The grid's last position is the add slot, as in findDanger; these steps are findDanger's
        // up to the commit.
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).findViewById(R.id.rlPicture).performClick();
        camera(details.get());
        Activity find = open(details, HiddenTroubleFindActivity.class).get();
        until(() -> find.findViewById(R.id.hidden_trouble_image_selecte_llayout).isShown());

        AppSession.tap(find, R.id.btn_commit_order);
        // Committing before any danger is picked shows this toast and keeps the screen open.
        assertTrue(ShadowToast.showedToast("隐患不能为空！"));

        AppSession.tap(find, R.id.hidden_trouble_image_selecte_llayout);
        Activity select = open(null, HiddenTroubleSelectActivity.class).get();
        rowOf(select.findViewById(R.id.list_searchHidden), "胶管超过两米").performClick();
        AppSession.tap(select, R.id.tvSure);
        // The select screen was not built as a controller for this test, so its result goes
        // straight to the find screen with no lifecycle steps.
        back(null, select, find);
        AppSession.tap(find, R.id.btn_commit_order);
        // Picking a danger the house already has makes the commit ask whether to update the site
        // photo, instead of keeping it at once.
        assertEquals("当前房产已有燃气灶具及胶管(胶管超过两米),是否更新现场照片？", message());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(!find.isFinishing());
        // Cancelling leaves the find screen open and stores no danger for the order; value() gives
        // null when the query has no rows.
        assertEquals(null, value("select hidden_danger_id from svc_hidden_danger_info_order"));
    }

    @Test
    public void measuresNeedTheirStep() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        // The house already has this danger, so the commit in findDanger asks first and the find
        // screen is still open when it returns.
        findDanger(details, "胶管超过两米");
        answer("当前房产已有", R.id.tvConfirm);
        // findDanger restarts the details screen only when the find screen had already finished,
        // so after this confirmation the test does it itself.
        details.restart().resume();
        later();
        rowOf(dangers(details.get()), "(胶管超过两米)").findViewById(R.id.item_view_hidden_danger_new_measures_tv).performClick();
        ActivityController<HiddenMeasuresActivity> measures = open(details, HiddenMeasuresActivity.class);
        camera(measures.get());
        later();
        AppSession.tap(measures.get(), R.id.btn_commit_order);
        // Committing with a photo but no measure picked shows this toast, keeps the screen open
        // and stores no step.
        assertTrue(ShadowToast.showedToast("请选择措施"));
        assertTrue(!measures.get().isFinishing());
        assertEquals(null, value("select take_steps from svc_hidden_danger_info_order"));
    }

    @Test
    public void theHousesDangerFromItsLastCheckShowsItsDetailAndMeasures() throws Exception {
        HomeActivity home = AppSession.login();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        ListView list = dangers(details.get());
        // One row: the house's danger from its last check, with nothing found yet in this order.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(rowOf(list, "胶管超过两米"), 0, 0);
        Activity detail = open(details, HiddenTroubleDetailActivity.class).get();
        assertEquals("燃气灶具及胶管(胶管超过两米)", text(detail, R.id.hidden_trouble_detail_name));
        assertEquals("一般隐患", text(detail, R.id.hidden_trouble_detail_level));
        assertEquals("用户", text(detail, R.id.hidden_trouble_detail_ownership));
        AppSession.tap(detail, R.id.hidden_trouble_detail_measures_llayout);
        // The detail screen was taken with get() and no controller kept, so open() has nothing to
        // pause.
        Activity measures = open(null, HiddenTroubleRectificationMeasuresActivity.class).get();
        assertEquals("更换为两米以内的燃气专用胶管", text(measures, R.id.hidden_trouble_re_ms_rq));
        assertEquals("尺量", text(measures, R.id.hidden_trouble_re_ms_method));
    }

    @Test
    public void theMeasuresTakenAtTheHousesLastCheckShowInItsHistory() throws Exception {
        HomeActivity home = AppSession.login();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        later();
        rowOf(dangers(details.get()), "胶管超过两米").findViewById(R.id.item_view_hidden_danger_new_measures_check_tv).performClick();
        Activity history = open(details, HiddenMeasuresHistoryDetailActivity.class).get();
        RecyclerView steps = history.findViewById(R.id.measures_detail_rview);
        // The history holds one step, the one taken at the house's last check.
        assertEquals(1, steps.getAdapter().getItemCount());
        assertEquals("关阀、贴禁止使用贴", ((TextView) steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_measures_detail_content_tv)).getText().toString());
    }

    // ---- the user's way through the screens ----

    /** From Home's daily list: the order at this address, through the reminder dialog. */
    static ActivityController<OrderDetailsActivity> openOrder(HomeActivity home, String address) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        ListView[] list = new ListView[1];
        // Polls until Home's view tree has the daily list, told apart by its HomeDailyAdapter,
        // with a row for this address.
        until(() -> (list[0] = find(home.getWindow().getDecorView(), ListView.class,
                v -> v.getAdapter() instanceof HomeDailyAdapter && rowOf(v, address) != null)) != null);
        // The row comes from rowOf, built by the adapter with its listeners, so clicking its
        // itemAll view opens the order as a tap on screen would.
        rowOf(list[0], address).findViewById(R.id.itemAll).performClick();
        // Runs the posted work so the reminder dialog, if the order brings one, is showing before
        // it is checked.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reminder is answered only when a dialog is showing and has a confirm button;
        // otherwise the order opens without it.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvConfirm) != null) {
            dialog.findViewById(R.id.tvConfirm).performClick();
        }
        // Home was not built by a controller here, so nothing is paused.
        return open(null, OrderDetailsActivity.class);
    }

    /** The add slot of the order's hidden-danger photos, the camera, then the danger of that name picked and kept. */
    static Activity findDanger(ActivityController<OrderDetailsActivity> details, String danger) throws Exception {
        AdapterView<?> photos = details.get().findViewById(R.id.gvHiddenDanger);
        later();
        // The grid's last position is the add slot; for example, with one photo kept the count is
        // 2 and position 1 is tapped.
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).findViewById(R.id.rlPicture).performClick();
        // The add slot's tap starts the capture from the details screen, so that screen gets the
        // camera's result and then starts the find screen.
        camera(details.get());
        Activity find = open(details, HiddenTroubleFindActivity.class).get();
        // The find screen shows its danger selector only once the photo is handled, and tapping it
        // sooner would miss it.
        until(() -> find.findViewById(R.id.hidden_trouble_image_selecte_llayout).isShown());
        AppSession.tap(find, R.id.hidden_trouble_image_selecte_llayout);
        Activity select = open(null, HiddenTroubleSelectActivity.class).get();
        rowOf(select.findViewById(R.id.list_searchHidden), danger).performClick();
        AppSession.tap(select, R.id.tvSure);
        // Neither screen was built as a controller for this test, so the result goes from the
        // select screen to the find screen with no lifecycle steps.
        back(null, select, find);
        AppSession.tap(find, R.id.btn_commit_order);
        // The commit finishes the find screen when the danger is kept at once. When the house
        // already has that danger a dialog comes instead, the screen stays open, and the caller
        // answers it and restarts the details screen itself.
        if (find.isFinishing()) {
            details.restart().resume();
        }
        // Returned so a caller can check whether the find screen finished.
        return find;
    }

    /** The add slot of the site panorama, the camera, the photo described and kept. */
    static void sitePhoto(ActivityController<OrderDetailsActivity> details, String remark) throws Exception {
        AdapterView<?> site = details.get().findViewById(R.id.gvSitePhotos);
        later();
        // Like findDanger, the add slot is the grid's last position, here in the site photo grid.
        site.getAdapter().getView(site.getAdapter().getCount() - 1, null, site).findViewById(R.id.rlPicture).performClick();
        camera(details.get());
        ActivityController<GalleryCheckPhotoActivity> gallery = open(details, GalleryCheckPhotoActivity.class);
        // The description field shows only once the gallery screen has handled the picture.
        until(() -> gallery.get().findViewById(R.id.edt_des).isShown());
        AppSession.type(gallery.get(), R.id.edt_des, remark);
        AppSession.tap(gallery.get(), R.id.btn_commit);
        // The commit saves the photo and its remark, and the gallery screen finishes before its
        // result goes back to the details screen.
        until(() -> gallery.get().isFinishing());
        back(details, gallery.get());
    }

    /** The screen the app opens next; the one it covers (if given) is paused and stopped. */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> covered, Class<T> type) throws Exception {
        // Runs the main looper first so the startActivity call of the tap that came before is
        // recorded.
        idle();
        Intent intent = AppSession.nextIntent();
        // Intents with no component are skipped, so only an explicit start of one of the app's own
        // screens counts.
        while (intent.getComponent() == null) {
            // the system installer, handed the app's update once its download ends, is not this job's screen
            intent = AppSession.nextIntent();
        }
        // Fails at once if the app opened another screen than the one the test expects next.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (covered != null) {
            // Mirrors what Android does to the screen that a new one covers.
            covered.pause().stop();
        }
        // The new screen gets the started intent, so it sees the extras the app put in it, and
        // setup() takes it to resumed and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The user leaves a finished screen: the one under it comes back with its result. */
    static void back(ActivityController<?> caller, Activity done) {
        // The two-argument form is for a caller built by a controller, whose activity is the
        // screen under the finished one.
        back(caller, done, caller.get());
    }

    /**
     * caller is null when the screen under the finished one was not built by a controller; the
     * result then goes to under with no lifecycle steps.
     */
    static void back(ActivityController<?> caller, Activity done, Activity under) {
        idle();
        // The screen must have finished by itself; this does not finish it.
        assertTrue(done.isFinishing());
        if (caller != null) {
            // Restarting before handing the result and resuming after it keeps Android's order,
            // where onActivityResult comes before onResume.
            caller.restart();
        }
        // receiveResult matches the request by the intent the finished screen was started with, so
        // the request code the app used reaches its onActivityResult.
        shadowOf(under).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        if (caller != null) {
            caller.resume();
        }
        // Runs what the result handler posted, such as reloads of the screen's lists.
        idle();
    }

    /** The user waits a moment before the next tap (the app ignores taps in quick succession). */
    static void later() {
        // idleFor moves the main looper's clock ahead by two seconds and runs every task due in
        // that time, ButterKnife's posted gate reset among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void idle() {
        // Runs only the tasks due now, without moving the clock, so it does not clear the app's
        // quick-tap guard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device: a back camera and mounted storage. */
    public static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without a camera feature the app may not start the capture that camera() waits for.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    /** The system camera app: writes a picture where the app asked and answers RESULT_OK. */
    public static void camera(Activity activity) throws Exception {
        // Runs the looper so the tap's startActivityForResult is recorded before the intents are
        // read.
        idle();
        // another screen's start can come first now and then: the camera's is the one the tap asked for (each wait bounded)
        Intent capture;
        do {
            capture = AppSession.nextIntent();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // A solid orange 64 by 48 picture, rgb(200, 120, 40), whose colour
        // SafetyPhotosJobTest.assertShot checks on the viewers.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        // The picture goes to the file behind the app's EXTRA_OUTPUT uri, where the app reads it
        // back after the result.
        try (OutputStream stream = new FileOutputStream(fileOf(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // RESULT_OK with an empty intent, because the picture is in the file the app named and not
        // in the result data.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The file an output uri names: a file uri's path, or the file of that name the app made under the storage. */
    static File fileOf(Uri uri) {
        // A file uri holds the path itself.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // For any other uri, such as a FileProvider content uri, the external storage tree is
        // searched depth-first for a file named like the uri's last segment; with a last segment
        // of a.jpg, the first file named a.jpg found is returned.
        Deque<File> dirs = new ArrayDeque<>(Collections.singletonList(Environment.getExternalStorageDirectory()));
        while (!dirs.isEmpty()) {
            for (File f : dirs.pop().listFiles()) {
                if (f.isDirectory()) {
                    dirs.push(f);
                } else if (f.getName().equals(uri.getLastPathSegment())) {
                    return f;
                }
            }
        }
        // The app had not made the file under the storage, so there is nowhere to write the
        // picture.
        throw new AssertionError("no file for " + uri);
    }

    /** The message of the dialog showing now. */
    static String message() {
        // Runs the looper first so a dialog the last tap posts is already showing.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The app's dialogs keep their text in tvMsg.
        return ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString();
    }

    /** Answers the dialog showing now, which says this, with this button. */
    static void answer(String says, int button) {
        // A substring match, so a test may give just the start of a long message.
        assertTrue(message().contains(says));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    /** The order's list of hidden dangers: the house's and this order's. */
    static ListView dangers(Activity details) {
        // The list sits inside the hidden-danger view of the details screen, and both lookups go
        // through that view.
        return details.findViewById(R.id.hidden_danger_new_view_default).findViewById(R.id.view_hidden_danger_new_lv);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first column of the first row the query gives in the app's SQLite store, or null. */
    static String value(String sql) {
        // A new dao opens the app's database, and the try block closes the cursor after the first
        // row is read.
        try (Cursor c = new EmpSvcWorkOrderDao(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            // null both when the query has no row and when the first column of the first row is
            // NULL.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Each row is made with getView(i, null, list), a new view bound by the adapter, so a row can
     * be found and clicked even when the list has not laid it out on screen.
     */
    static View rowOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row matches when any TextView in it contains the text, so "胶管超过两米" finds the row
            // "燃气灶具及胶管(胶管超过两米)". The first matching row is returned, and null when none matches.
            if (find(row, TextView.class, t -> t.getText().toString().contains(text)) != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * The predicate that find applies to each view of the asked type.
     */
    interface Match<T> {
        boolean test(T t);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, Match<T> match) {
        // A pre-order depth-first walk: the root is tested first, then each child in order, and
        // the first match found is returned.
        if (type.isInstance(root) && match.test((T) root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when neither the root nor any view under it matches.
        return null;
    }
}
