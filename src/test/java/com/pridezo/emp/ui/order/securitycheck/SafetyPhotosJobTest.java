/*
 * Robolectric tests that a picture taken through SafetyCheckJobTest.camera reaches the picture
 * viewers the check screens lead to. The danger and rectification tests take a photo, follow it to
 * its detail's operation record, open the full-size viewer and check the shown bitmap with
 * assertShot, which reads the centre pixel's colour. The two ViewPicsActivity tests build the
 * viewer directly and check which of its delete and save buttons shows: with the type extra set to
 * 安检图片, and after the screen is recreated. AppSession.end runs after each test.
 */
package com.pridezo.emp.ui.order.securitycheck;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.answer;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.back;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.camera;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.dangers;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.device;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.find;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.later;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.findDanger;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.open;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.openOrder;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.rowOf;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementItemLayout;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A photo taken in the check shows full size in the viewers the check screens lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class SafetyPhotosJobTest {

    @After
    public void stop() {
        // Pairs with the AppSession.login that starts each test.
        AppSession.end();
    }

    @Test
    public void theDangersPhotoShowsInItsDetailAndFullSize() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        findDanger(details, "灶具无熄火保护装置");
        // The path the app stored for this order's danger photo, used below to find that photo in
        // the detail's record.
        String photo = value("select image_path from svc_hidden_danger_image_order where work_order_id = '50013'");

        // the danger's detail: its finding carries the photo
        ListView list = dangers(details.get());
        later();
        // The row text in brackets matches the order's new danger only, not the house's old one.
        list.performItemClick(rowOf(list, "(灶具无熄火保护装置)"), 0, 0);
        Activity detail = open(details, HiddenTroubleDetailActivity.class).get();
        RecyclerView record = detail.findViewById(R.id.hidden_trouble_detail_operation_record);
        View[] shot = new View[1];
        // The record's photo views carry their image path as the tag, so the one tagged with the
        // stored path is this photo; the wait covers the record's load.
        until(() -> (shot[0] = find(record, IncrementItemLayout.class, v -> photo.equals(v.getTag()))) != null);
        shot[0].performClick();

        // the viewer shows the picture the camera took
        Activity big = open(null, BigPicActivity.class).get();
        ImageView[] page = new ImageView[1];
        // Waits for the page image in the viewer's vp pager to hold a loaded bitmap before its
        // colour is read.
        until(() -> (page[0] = find(big.findViewById(R.id.vp), ImageView.class,
                v -> v.getId() == R.id.iv && v.getDrawable() instanceof BitmapDrawable)) != null);
        assertShot(page[0]);
    }

    @Test
    public void theRectificationsProofShowsOnItsScreenAndInTheDangersHistory() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        later();
        rowOf(dangers(details.get()), "胶管超过两米").findViewById(R.id.item_view_hidden_danger_new_rectification_tv).performClick();
        ActivityController<HiddenTroubleImageActivity> rectify = open(details, HiddenTroubleImageActivity.class);
        // The rectify tap started the capture, so the rectification screen gets the camera's
        // result.
        camera(rectify.get());
        ImageView proof = rectify.get().findViewById(R.id.hidden_trouble_image_big_iv);
        // The proof shows once the screen has loaded the picture the camera wrote.
        until(() -> proof.getDrawable() instanceof BitmapDrawable);
        assertShot(proof);
        later();
        AppSession.tap(rectify.get(), R.id.btn_commit_order);
        answer("已整改完毕", R.id.tvConfirm);
        until(() -> rectify.get().isFinishing());
        // The result goes back to the details screen, which reloads the house's danger from the
        // store.
        back(details, rectify.get());

        // the house's danger, opened again from the store: its rectification leads its history, with the proof
        ListView list = dangers(details.get());
        later();
        list.performItemClick(rowOf(list, "胶管超过两米"), 0, 0);
        Activity detail = open(details, HiddenTroubleDetailActivity.class).get();
        RecyclerView record = detail.findViewById(R.id.hidden_trouble_detail_operation_record);
        // Waits for the record's first row to be bound before it is read.
        until(() -> record.findViewHolderForAdapterPosition(0) != null);
        View first = record.findViewHolderForAdapterPosition(0).itemView;
        // The first record is the rectification just made.
        assertEquals("【隐患整改】", ((TextView) first.findViewById(R.id.item_hidden_operation_record_type_tv)).getText().toString());
        // The first photo view with a tag in that record is the proof photo.
        find(first, IncrementItemLayout.class, v -> v.getTag() != null).performClick();
        Activity big = open(null, BigPicActivity.class).get();
        ImageView[] page = new ImageView[1];
        until(() -> (page[0] = find(big.findViewById(R.id.vp), ImageView.class,
                v -> v.getId() == R.id.iv && v.getDrawable() instanceof BitmapDrawable)) != null);
        assertShot(page[0]);
    }

    @Test
    public void theSafetyCheckPicturesViewerShowsThePicturesUnderItsTitle() throws Exception {
        AppSession.login();
        // The 安检图片 type gives the viewer its safety check picture mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPicsActivity.class).putExtra("type", "安检图片");
        ViewPicsActivity viewer = Robolectric.buildActivity(ViewPicsActivity.class, intent).setup().get();
        Fragment shown = viewer.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(shown), shown instanceof BigPicFragment);
        // In this mode the viewer's page offers delete and hides save.
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, shown.getView().findViewById(R.id.save).getVisibility());
    }

    @Test
    public void thePicturesViewerComesBackAfterTheScreenIsTurned() throws Exception {
        AppSession.login();
        // Built with no type extra, the viewer shows save and hides delete, and the test checks
        // this still holds after recreate.
        ActivityController<ViewPicsActivity> viewer = Robolectric.buildActivity(ViewPicsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewPicsActivity.class)).setup();
        // recreate() rebuilds the activity as a configuration change does, and the fragment in
        // fl_content is looked up again on the new activity.
        viewer.recreate();
        Fragment shown = viewer.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.save).getVisibility());
        assertEquals(View.GONE, shown.getView().findViewById(R.id.delete).getVisibility());
    }

    /** The image shows the camera's picture (orange, as SafetyCheckJobTest.camera takes it; the screens may crop or brighten it). */
    static void assertShot(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The centre pixel is read because a crop is most likely to keep the middle of the
        // picture.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The camera wrote red 200, green 120 and blue 40, so the bounds leave 30 on red, 30 on
        // each side of green and 40 on blue for JPEG loss and brightening. The failure message is
        // the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 170 && Color.green(pixel) > 90 && Color.green(pixel) < 150 && Color.blue(pixel) < 80);
    }
}
