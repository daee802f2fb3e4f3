/*
 * Robolectric tests of the scene-condition screen on which each service item of an order gets a
 * photo. The first test opens the first item's example and then picks a photo through pickPhoto().
 * It reads the kept image back from SQLite through a new ServiceManager. Two tests check the
 * history side. For a finished ordinary order, the photo travels up with the commit and shows on
 * NewSceneConditionActivty. For a special order, the scene data is seeded in the Backend store
 * before login and read from the special history. The last test empties the Backend's samples and
 * expects a toast instead of the example screen. The screens this code starts are built from their
 * recorded intents.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.find;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidong.photopicker.PhotoPickerActivity;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementItemLayout;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.NewSceneConditionActivty;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.PaidOrderJobsTest;
import com.pridezo.emp.ui.order.SceneConditionActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.SceneConditionExampleActivty;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The scene (现场情况): the service item's example looked at, its photo picked, kept in SQLite with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SceneConditionJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theScenesPhotoIsPickedAfterItsExampleAndKept() throws Exception {
        // Logs in and arrives at order 50001's details, from which the scene screen is opened.
        OrderDetailsActivity details = OrderJobTest.arrive(AppSession.login(), 50001);
        SceneConditionActivity scene = open(details);
        LinearLayout items = scene.findViewById(R.id.lly_condition);
        // With no photo yet, the confirm button starts disabled; pickPhoto later checks that it
        // becomes enabled.
        assertFalse(scene.findViewById(R.id.btn_confirm).isEnabled());

        // the item's example, as the company shows it
        find(items.getChildAt(0), ImageView.class).performClick();
        SceneConditionExampleActivty example = Robolectric.buildActivity(SceneConditionExampleActivty.class,
                started(SceneConditionExampleActivty.class)).setup().get();
        ListView samples = example.findViewById(R.id.lv_num);
        // The first sample row must contain "燃气表具照片", the example text that comes with the
        // downloaded samples.
        assertTrue(OrderJobTest.hasText(samples.getAdapter().getView(0, null, samples), "燃气表具照片"));

        pickPhoto(scene);

        // A new ServiceManager on the details context reads the order back from SQLite. One image
        // was kept, for service item 1011, and its compressed file exists on disk.
        SvcLiveSituationWithImages kept = new ServiceManager(details).sceneCondition.getImages(50001);
        assertEquals(1, kept.getImagePoList().size());
        assertEquals(Integer.valueOf(1011), kept.getImagePoList().get(0).getServiceItemId());
        assertTrue(new File(kept.getImagePoList().get(0).getImagePathCompressed()).isFile());
    }

    /** A finished order's scene: the scene's photo goes up with the order (the details' remark saved beside it) and shows in its history (NewSceneConditionActivty). */
    @Test
    public void aFinishedOrdersSceneShowsInItsHistory() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = OrderJobTest.arrive(home, 50001);
        // The situation photo comes first, then the scene photo, then the security check, the
        // signature and the commit. These are the same finishing steps the reservation test uses.
        OrderJobTest.situationPhoto(details);
        OrderJobTest.pause();
        pickPhoto(open(details));
        OrderJobTest.pause();
        OrderJobTest.tap(details, R.id.llayoutCheckSecurity);
        OrderJobTest.choose("否");
        OrderJobTest.sign(details);
        OrderJobTest.tap(details, R.id.btn_commit_order);
        OrderJobTest.confirm();
        AppSession.next(UsualSuccessActivity.class);

        // Opens the now-finished order 50001 from history on its completed-details screen, which
        // has the scene-condition entry.
        OrderDetailsCompleteActivity done = PaidOrderJobsTest.fromHistory(home, 50001);
        OrderJobTest.tap(done, R.id.tv_right_scenecondition);
        NewSceneConditionActivty scene = AppSession.next(NewSceneConditionActivty.class);
        ListView rows = scene.findViewById(R.id.lv_num);
        // The history shows one row for the one photographed item, labelled with its service
        // item's name.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(OrderJobTest.hasText(rows.getAdapter().getView(0, null, rows), "燃气安全检查"));
    }

    /** A finished special order's scene, as the stand-in keeps it, from the special history's details (TaskDetailsCompleteActivity). */
    @Test
    public void aSpecialOrdersSceneShowsInItsHistory() throws Exception {
        AppSession.begin();
        // Seeds order 61003 in the Backend store before login. Its live situation holds one image
        // for item 1011, and its service items list the same id and name, so the history screen
        // can pair the image with its item.
        java.util.Map<String, Object> order = OrderJobTest.order(61003);
        java.util.Map<String, Object> image = new java.util.LinkedHashMap<>();
        image.put("serviceItemId", 1011);
        image.put("serviceItemName", "燃气安全检查");
        image.put("imageSummary", "http://img.example/61003-scene.jpg");
        java.util.Map<String, Object> live = new java.util.LinkedHashMap<>();
        live.put("workOrderId", 61003);
        live.put("svcLiveSituationImages", java.util.Collections.singletonList(image));
        order.put("empSvcLiveSituation", live);
        java.util.Map<String, Object> item = new java.util.LinkedHashMap<>();
        item.put("itemId", 1011);
        item.put("itemName", "燃气安全检查");
        order.put("empSvcOrderServiceItems", java.util.Collections.singletonList(item));
        AppSession.submitLogin(AppSession.USER);
        AppSession.next(FirstDownloadActivity.class);
        com.pridezo.emp.ui.workbench.OrderHistoryActivity history = com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.openHistory(AppSession.next(HomeActivity.class));
        // Switches to the all-orders tab and reads the list held by SpecialHistoryFrag, where the
        // special order is listed.
        OrderJobTest.tap(history, R.id.tv_allOrder);
        ListView found = com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.rows(history, com.pridezo.emp.ui.workbench.SpecialHistoryFrag.class);
        // The list fills asynchronously; the wait holds until an adapter exists and its ids
        // include 61003. at() then gives that row's position for the click.
        until(() -> found.getAdapter() != null && com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.ids(found).contains(61003));
        int at = com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.at(found, 61003);
        found.performItemClick(null, at, at);
        com.pridezo.emp.ui.order.TaskDetailsCompleteActivity done = AppSession.next(com.pridezo.emp.ui.order.TaskDetailsCompleteActivity.class);
        // The right-hand button becoming visible marks the completed details as loaded, so the
        // scene entry is tapped only after that.
        until(() -> done.findViewById(R.id.imgbtnRight).getVisibility() == android.view.View.VISIBLE);
        OrderJobTest.tap(done, R.id.tv_right_scenecondition);
        NewSceneConditionActivty scene = AppSession.next(NewSceneConditionActivty.class);
        ListView rows = scene.findViewById(R.id.lv_num);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(OrderJobTest.hasText(rows.getAdapter().getView(0, null, rows), "燃气安全检查"));
    }

    /** An item the company gave no example: the code's own message, no example screen. */
    @Test
    public void anItemWithoutExamplesSaysSo() throws Exception {
        AppSession.begin();
        // Emptying serviceItemSamples before login means the download brings no example for any
        // item.
        Backend.store().list("serviceItemSamples").clear();
        AppSession.submitLogin(AppSession.USER);
        AppSession.next(FirstDownloadActivity.class);
        SceneConditionActivity scene = open(OrderJobTest.arrive(AppSession.next(HomeActivity.class), 50001));
        find(((LinearLayout) scene.findViewById(R.id.lly_condition)).getChildAt(0), ImageView.class).performClick();
        // The toast arrives asynchronously, so the test polls until its text matches the screen's
        // own message exactly.
        until(() -> "这个服务项目没有配置示例".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A photo from the phone's pictures for the order's item; the scene is confirmed. */
    private static void pickPhoto(SceneConditionActivity scene) throws Exception {
        SafetyCheckJobTest.device();
        // A 64×48 JPEG at quality 90 named meter.jpg is written to the public Pictures folder so
        // the photo picker has a file to list. mkdirs creates the folder first in case it does not
        // exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "meter.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The add tile is the IncrementItemLayout found inside the first IncrementLayout under the
        // item list; clicking it starts the picker.
        find(find(scene.findViewById(R.id.lly_condition), IncrementLayout.class), IncrementItemLayout.class).performClick();
        idle();
        Intent pick = started(PhotoPickerActivity.class);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        ListView photos = find(picker.getWindow().getDecorView(), ListView.class);
        // Each picker entry whose string form ends with meter.jpg is clicked. With no break, any
        // duplicate entry would be clicked too.
        for (int i = 0; i < photos.getAdapter().getCount(); i++) {
            if (String.valueOf(photos.getAdapter().getItem(i)).endsWith("meter.jpg")) {
                photos.performItemClick(null, i, i);
            }
        }
        // The picker's first Button confirms the selection. Its result code and intent are then
        // handed back to the scene screen, which was left waiting for them.
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        shadowOf(scene).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // A picked photo enables confirm. Tapping confirm and waiting for the screen to finish
        // commits the scene before callers read it back.
        assertTrue(scene.findViewById(R.id.btn_confirm).isEnabled());
        OrderJobTest.tap(scene, R.id.btn_confirm);
        until(scene::isFinishing);
    }

    private static SceneConditionActivity open(OrderDetailsActivity details) throws Exception {
        // Clicking the scene row on the details screen only records a start intent, so the scene
        // screen is built from that intent and set up here.
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.tv_scene_condition).performClick();
        idle();
        return Robolectric.buildActivity(SceneConditionActivity.class, started(SceneConditionActivity.class)).setup().get();
    }
}
