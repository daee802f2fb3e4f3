/*
 * Three tests open survey order 65501 in service through the survey helper and work its
 * install-order screen. The first creates an install order with one item and leaves it waiting at
 * a WeChat QR payment. The second is refused without items and then without a picture. The third
 * applies for no install order. The helper keeps the details screen in the static opened field so
 * a later step can hand it the survey's result. Checks read the Backend with
 * PaymentJobsTest.stored and the work order's install_order_flag column with value; AppSession is
 * ended after each test.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static com.pridezo.emp.ui.order.PaymentJobsTest.stored;
import static com.pridezo.emp.ui.order.PaymentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.connection.ConnectionPayActivity;
import com.pridezo.emp.ui.connection.ConnectionPayQRCodeActivity;
import com.pridezo.emp.ui.connection.ConnectionPaySuccessActivity;
import com.pridezo.emp.ui.connection.OrderServiceConnectionActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.survey.AddSurveyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Survey: a survey order's install order filled in from the order in service, kept, and waiting at its QR payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SurveyJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aSurveyOrdersInstallOrderIsFilledInKeptAndWaitsUnpaidAtItsQrCode() throws Exception {
        AddSurveyActivity survey = survey();
        tap(survey, R.id.tv_type_new);
        tap(survey, R.id.connection_service_items_add);
        OrderServiceConnectionActivity picker = next(OrderServiceConnectionActivity.class);
        ListView items = picker.findViewById(R.id.lv_order_connection_service_items);
        until(() -> items.getAdapter().getCount() == 2);
        increase(items, "表前阀安装");
        // the valve's price and its deferred part; a survey's install order takes one item only
        assertEquals("¥ 100.00", text(picker, R.id.order_service_connection_money_tv));
        // A second item is refused with the screen's toast, so only the valve remains.
        increase(items, "燃气表新装");
        assertEquals("最多只能添加一个服务项目", ShadowToast.getTextOfLatestToast());
        tap(picker, R.id.order_service_connection_confirm_btn);
        // Delivers the picker's result back to the survey screen under the picker's own start
        // intent, since Robolectric does not return results by itself.
        shadowOf(survey).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(survey, R.id.connection_commit_order);

        ConnectionPayActivity pay = next(ConnectionPayActivity.class);
        assertEquals("100.0", text(pay, R.id.connection_pay_money));
        Map<String, Object> order = stored("installOrders", "workOrderNo", "WO00065501");
        // Joins type, class name, pay money and house id into one string so all four are checked
        // in one assert, here 1/燃气表安装/100.0/H65501.
        assertEquals("1/燃气表安装/100.0/H65501", order.get("orderType") + "/" + order.get("serviceClassName") + "/" + order.get("payMoney") + "/" + order.get("housePropertyId"));
        assertEquals("表前阀安装", ((Map<?, ?>) ((List<?>) order.get("itemList")).get(0)).get("serviceItemName"));
        // kept on the order in SQLite as created and waiting for its payment
        assertEquals("3", value("select install_order_flag from svc_work_order where work_order_id = 65501"));

        // paid by WeChat scan: the QR code stays up, no payment comes
        ListView modes = pay.findViewById(R.id.connection_pay_mode_lv);
        // Clicks the mode at position 1 through the list's own click path, passing a freshly built
        // row view.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1);
        tap(pay, R.id.connection_pay_confirm);
        ConnectionPayQRCodeActivity qr = next(ConnectionPayQRCodeActivity.class);
        // The record fetched before paying now carries the payment type chosen on the pay screen.
        assertEquals("wechat_scavenging", order.get("paymentType"));
        assertEquals("￥100.0", text(qr, R.id.pay_qr_code_money));
        // The test reads order status 0 as unpaid; the next step sets it to 1.
        assertEquals(0, ((Number) order.get("orderStatus")).intValue());

        // once the customer has paid (the test stands in for the payment service): the success screen, the
        // order kept as created in SQLite, and the SMS to the customer's phone
        order.put("orderStatus", 1);
        // After the stored status is set to 1, the success screen is the next one started.
        ConnectionPaySuccessActivity paid = next(ConnectionPaySuccessActivity.class);
        // The work order's flag moves from 3 to 1 once paid.
        assertEquals("1", value("select install_order_flag from svc_work_order where work_order_id = 65501"));
        tap(paid, R.id.connection_pay_succescc_return);
        Dialog sms = ShadowDialog.getLatestDialog();
        assertEquals("13700065501", ((EditText) sms.findViewById(R.id.edit_num)).getText().toString());
        sms.findViewById(R.id.tvConfirm).performClick();
        until(paid::isFinishing);
        // Confirming the SMS dialog leaves a payMessages record under install order IO65501
        // holding the customer's phone.
        assertEquals("13700065501", stored("payMessages", "connectionOrderNo", "IO65501").get("mobileNo"));
    }

    @Test
    public void anInstallOrderWithoutItemsOrAnApplicationWithoutPictureOrRemarkIsRefused() throws Exception {
        AddSurveyActivity survey = survey();
        tap(survey, R.id.connection_commit_order);
        // Committing with no item picked gives this toast.
        assertEquals("请添加服务项目", ShadowToast.getTextOfLatestToast());
        tap(survey, R.id.tv_add_survey_no);
        tap(survey, R.id.connection_commit_order);
        // After choosing no install order, committing without a picture gives the picture toast.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, com.pridezo.stub.backend.Backend.store().list("installOrders").size());
    }

    @Test
    public void aHouseNeedingNoInstallOrderIsAppliedForWithAPictureAndRemarkShownWhenOpenedAgain() throws Exception {
        AddSurveyActivity survey = survey();
        tap(survey, R.id.tv_add_survey_no);
        // Writes a real 40 by 30 grey PNG into the cache dir so that the path handed back as
        // picked points to an existing image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meter-room.png");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The adder is the image layout's private mAdder field, read by reflection and clicked to
        // start picking pictures.
        ReflectionHelpers.<View>getField(survey.findViewById(R.id.ilayout_no_install_img), "mAdder").performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Answers the start taken by AppSession.nextIntent with RESULT_OK and the photo's path in
        // the select_result string list.
        shadowOf(survey).receiveResult(AppSession.nextIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        tap(survey, R.id.connection_commit_order);
        // With a picture but no remark, the commit is refused with the remark toast.
        assertEquals("请添加备注信息", ShadowToast.getTextOfLatestToast());
        ((RestrictEditTextView) survey.findViewById(R.id.et_no_install_remark)).getmEt().setText("已由开发商统一安装");
        tap(survey, R.id.connection_commit_order);
        until(survey::isFinishing);

        Map<String, Object> applied = stored("installApplies", "workOrderNo", "WO00065501");
        // The apply status and the remark, kept as rejectReason, are checked together as "1/"
        // followed by the remark.
        assertEquals("1/已由开发商统一安装", applied.get("applyStatus") + "/" + applied.get("rejectReason"));
        // imageList must be a JSON-style array of exactly one 32-character hex string.
        assertEquals(true, String.valueOf(applied.get("imageList")).matches("\\[\"[0-9A-Fa-f]{32}\"\\]"));
        // The work order's flag becomes 2 for an applied no-install order, against 3 for a created
        // install order waiting for payment in the first test.
        assertEquals("2", value("select install_order_flag from svc_work_order where work_order_id = 65501"));
        // the order shows it, and the survey opened again shows the application
        shadowOf(opened).receiveResult(survey.getIntent(), shadowOf(survey).getResultCode(), null);
        // After the survey's result reaches the kept details screen, its row shows the no-need
        // label.
        assertEquals("无需创建", text(opened, R.id.tv_add_survey_item_1));
        tap(opened, R.id.rl_add_survey_item_1);
        AddSurveyActivity again = next(AddSurveyActivity.class);
        until(() -> "已由开发商统一安装".equals(text(again, R.id.tv_no_install__remark)));
        assertEquals("否", text(again, R.id.tv_add_show));
    }

    /** The order in service the survey was opened from. */
    private static OrderDetailsActivity opened;

    /** Home, the survey order in service, its install-order row. */
    private static AddSurveyActivity survey() throws Exception {
        // Also stores the details screen in the static opened field, which the third test uses
        // after the survey has finished; each call overwrites it.
        OrderDetailsActivity details = opened = openOrder(AppSession.login(), 65501, OrderDetailsActivity.class);
        // Checks that the row exists before checking its visibility, since findViewById returns
        // null while the row is not in the layout.
        until(() -> details.findViewById(R.id.rl_add_survey_item_1) != null && details.findViewById(R.id.rl_add_survey_item_1).getVisibility() == View.VISIBLE);
        assertEquals("去创建", text(details, R.id.tv_add_survey_item_1));
        tap(details, R.id.rl_add_survey_item_1);
        return next(AddSurveyActivity.class);
    }

    private static void increase(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Matches by substring on the title, and the first matching row wins.
            if (((TextView) row.findViewById(R.id.item_order_service_connection_service_item_title)).getText().toString().contains(name)) {
                row.findViewById(R.id.item_order_service_connection_service_item_increase).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static String value(String sql) {
        try (Cursor c = new EmpSvcWorkOrderDao(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            // Returns the first column of the first row, or null when the query gives no rows;
            // try-with-resources closes the cursor.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
