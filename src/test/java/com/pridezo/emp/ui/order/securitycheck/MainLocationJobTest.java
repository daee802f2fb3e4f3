/*
 * Follows the key-position photo of the gas meter item from setup to upload. Before logging in,
 * the test writes one key-position setting into the Backend store's user record. It then opens the
 * order, adds the danger and panorama, and enters the check, where the gas meter row leads to
 * MainLocationActivity. shoot plays the camera app's part for the intent that screen starts.
 * Results are checked in turn in three places: the check screen's list, the app's SQLite tables
 * through value, and the upload the Backend store records after the order is submitted.
 */
package com.pridezo.emp.ui.order.securitycheck;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.answer;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.back;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.device;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.find;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.findDanger;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.idle;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.later;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.open;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.openOrder;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.rowOf;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.sitePhoto;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.text;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementItemLayout;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.HiddenKeepActivity;
import com.pridezo.emp.ui.order.NewSecurityCheckActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.special.MainLocationActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The key positions of a check item, photographed through the app's camera and kept with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class MainLocationJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theGasMetersKeyPositionIsPhotographedAndKeptWithTheOrder() throws Exception {
        // begin rather than login: the session starts without logging in, so the backend's user
        // can be changed before submitLogin.
        AppSession.begin();
        // the company names one key position for the gas meter item (hidden danger type 1)
        Map<String, Object> place = new LinkedHashMap<>();
        // 67101 is the id the SQLite queries below look up as special_step_setting_id.
        place.put("svcSpecialImportantStepSettingId", 67101);
        // Code 1 matches the hidden danger type 1 that the queries below use for the gas meter
        // item.
        place.put("importantStepCode", "1");
        place.put("importantStepName", "燃气表表位");
        place.put("prompt", "拍下燃气表及其前后阀门");
        List<Object> places = new ArrayList<>();
        places.add(place);
        @SuppressWarnings("unchecked")
        Map<String, Object> switches = (Map<String, Object>) Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting");
        switches.put("specialParameterSettingList", places);
        // Logging in only now means the changed switch settings are already in the store when the
        // login reads the user.
        AppSession.submitLogin(AppSession.USER);
        AppSession.next(FirstDownloadActivity.class);
        HomeActivity home = AppSession.next(HomeActivity.class);
        device();

        // the house's danger found again, the site's panorama; then the check: the gas meter found sound asks for its key position first
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        findDanger(details, "胶管超过两米");
        answer("当前房产已有", R.id.tvConfirm);
        // Runs the details screen's restart and resume lifecycle steps again after the dialog.
        details.restart().resume();
        sitePhoto(details, "");
        later();
        AppSession.tap(details.get(), R.id.tv_security_check_new_finish);
        ActivityController<NewSecurityCheckActivity> check = open(details, NewSecurityCheckActivity.class);
        later();
        rowOf(check.get().findViewById(R.id.gvSpecialSecurityCheck), "燃气表").findViewById(R.id.rlSecurity).performClick();
        ActivityController<MainLocationActivity> location = open(check, MainLocationActivity.class);
        MainLocationActivity screen = location.get();
        // The photo prompt shows the importantStepName given in the setting.
        assertEquals("燃气表表位", text(screen, R.id.tv_take_photo));
        assertEquals("确定", text(screen, R.id.btnNext));

        // no photo yet: the screen's own message
        later();
        // Confirming with no photo is refused, and the screen stays open.
        AppSession.tap(screen, R.id.btnNext);
        assertTrue(ShadowToast.showedToast("请拍摄关键位置图片"));

        IncrementLayout photos = screen.findViewById(R.id.il_layout);
        // The first IncrementItemLayout in the photo layout is clicked to start the camera.
        find(photos, IncrementItemLayout.class, v -> true).performClick();
        shoot(screen);
        // The test waits until the layout holds exactly one path, the picture shoot wrote.
        until(() -> photos.getPathList().size() == 1);
        later();
        AppSession.tap(screen, R.id.btnNext);
        // back is only called once the screen is finishing.
        until(screen::isFinishing);
        back(check, screen);
        // rowOf gives null when no row shows that text, so a non-null row means the position is
        // listed.
        assertTrue(rowOf(check.get().findViewById(R.id.new_security_check_lv_mainLocation), "燃气表表位") != null);

        // kept in SQLite: the position's record and its photo, and the item saved as sound
        assertEquals("燃气表表位", value("select special_step_setting_desc from svc_pivotal_place_record where work_order_id = 50013 and special_step_setting_id = 67101"));
        // The record and its image are joined on pivotal_place_record_id, and the stored path must
        // equal the one the layout holds.
        assertEquals(photos.getPathList().get(0), value("select i.image_path from svc_pivotal_place_record_image i join svc_pivotal_place_record r"
                + " on r.pivotal_place_record_id = i.pivotal_place_record_id where r.work_order_id = 50013"));
        // A non-null image_path_compressed for the hidden type 1 image means a compressed copy was
        // recorded.
        assertEquals("1", value("select count(*) from svc_pivotal_place_record_image where work_order_id = 50013 and hidden_type = '1' and image_path_compressed is not null"));
        assertEquals("0", value("select exist_flag from svc_security_check_item where work_order_id = 50013 and hidden_danger_type = '1'"));

        // the check done and the order submitted: its upload carries the position and its photo
        AppSession.tap(check.get(), R.id.btnCancleOrder);
        answer("确认已完成本次安检", R.id.tvCancel);
        back(details, check.get());
        later();
        AppSession.tap(details.get(), R.id.btn_commit_order);
        answer("请提交前再次确认", R.id.tvConfirm);
        open(details, HiddenKeepActivity.class);
        // The first recorded upload is taken; this test submits one order.
        Map<String, Object> upload = Backend.store().list("orderUploads").get(0);
        assertTrue(String.valueOf(upload.get("pivotalPlaceRecord")).contains("燃气表表位"));
        assertEquals(1, ((List<?>) upload.get("pivotalPlaceRecordImgInfo")).size());
        // Matched on the file name alone, not on the full local path.
        assertTrue(String.valueOf(upload.get("pivotalPlaceRecordImgInfo")).contains(new File(photos.getPathList().get(0)).getName()));
    }

    /** The system camera app: writes a picture to the file the app's own picture folder holds under that name, answers RESULT_OK. */
    static void shoot(Activity activity) throws Exception {
        // Lets the screen start its capture intent before it is read.
        idle();
        Intent capture = AppSession.nextIntent();
        // The screen must have asked for a picture, not for another activity.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT names where the app wants the picture written.
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64 by 48 bitmap filled with one colour is enough to give a real JPEG.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        // The file is written to the app's external pictures folder under the URI's last path
        // segment. try-with-resources closes the stream, so the JPEG is complete before the result
        // is delivered.
        try (OutputStream stream = new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // An empty Intent is enough as the data, because the picture is already in the output
        // file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Runs the screen's result handling before the caller goes on.
        idle();
    }
}
