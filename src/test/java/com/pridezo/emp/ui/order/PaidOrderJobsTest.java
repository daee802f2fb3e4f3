/*
 * Drives the app under Robolectric from the workbench's order history into a finished order's
 * details screen. One test issues an electronic invoice for order 52001 and then opens its
 * picture. The other reads heating order 52002's fee status, room by room. Screens come from the
 * intents the app fires, and checks read the backend store through the helpers shared from
 * PaymentJobsTest. fromHistory, invoiceRow and room are the navigation and lookup steps both tests
 * build on. Each test starts by clearing static state left by earlier tests and ends by closing
 * the progress dialog, cancelling queued requests and ending the session, in that order.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.nextScreen;
import static com.pridezo.emp.ui.order.PaymentJobsTest.open;
import static com.pridezo.emp.ui.order.PaymentJobsTest.stored;
import static com.pridezo.emp.ui.order.PaymentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.bean.BuildingUnitResultDTO;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;
import com.pridezo.emp.utils.CustomProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A paid order in the history: its e-invoice issued and shown; a heating order's building fee status. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderJobsTest {

    /**
     * Clears the shared ServiceManager and sets the double-tap guard's last tap to zero, so the
     * first tap of this test is not dropped as a repeat.
     */
    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    /**
     * Queued requests are cancelled before the session ends, so no answer that is still on its way
     * reaches the next test.
     */
    @After
    public void stop() {
        CustomProgress.closeprogress();
        PaymentJobsTest.dropPendingAnswers();
        AppSession.end();
    }

    /**
     * The menu is opened only once the details screen holds its invoice result. The invoice screen
     * is built by hand from the fired intent so that the same intent can later carry its result
     * back.
     */
    @Test
    public void anEInvoiceIsIssuedForAPaidOrderAndShown() throws Exception {
        OrderDetailsCompleteActivity done = fromHistory(AppSession.login(), 52001);
        until(() -> done.mInvoiceResultBean != null);
        invoiceRow(done).performClick();
        Intent toInvoice = nextScreen();
        ElectronInvoiceActivity invoice = Robolectric.buildActivity(ElectronInvoiceActivity.class, toInvoice).setup().get();
        // Both fields are awaited because each fills in only after the screen has loaded its data.
        until(() -> text(invoice, R.id.tv_ele_invoice_header_name).length() > 0 && text(invoice, R.id.tv_address_details).length() > 0);
        // the customer, the phone and the house's address come from the stand-in
        assertEquals("孙建国", text(invoice, R.id.tv_ele_invoice_header_name));
        assertEquals("13700000012", text(invoice, R.id.et_phone_number));
        assertEquals("北京市东城区", text(invoice, R.id.tv_province_details));

        // a unit's invoice needs the taxpayer number; a wrong phone is the code's own message
        tap(invoice, R.id.tv_ele_invoice_header_unit);
        // Choosing the unit header disables submit until a taxpayer number is typed. A seven-digit
        // phone gets past that gate and is rejected only when submit is tapped.
        assertFalse(invoice.findViewById(R.id.button_view1).isClickable());
        type(invoice, R.id.et_taxpayer_number, "91110101MA01234567");
        assertTrue(invoice.findViewById(R.id.button_view1).isClickable());
        type(invoice, R.id.et_phone_number, "1370000");
        tap(invoice, R.id.button_view1);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.et_phone_number, "13700000012");
        type(invoice, R.id.et_e_mail_number, "sun@example.com");
        tap(invoice, R.id.button_view1);
        // Submitting asks for confirmation first. Its right-hand button sends the request, and the
        // screen then finishes with a "result" extra naming the invoice type.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        until(invoice::isFinishing);
        assertEquals("数电普票", shadowOf(invoice).getResultIntent().getStringExtra("result"));
        // stored returns the first row in the "invoices" collection with this header name.
        // headerType "1" reflects the unit header chosen above.
        Map<String, Object> issued = stored("invoices", "headerName", "孙建国");
        assertEquals("91110101MA01234567", issued.get("openInvoiceCode"));
        assertEquals("1", issued.get("headerType"));
        assertEquals("sun@example.com", issued.get("email"));
        assertEquals("WO00052001", ((Map<?, ?>) ((List<?>) issued.get("orders")).get(0)).get("workOrderNo"));

        // back on the order, its invoice is now issued: the row shows its picture
        shadowOf(done).receiveResult(toInvoice, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        until(() -> "01".equals(done.mInvoiceResultBean.getInvoiceStatus()));
        invoiceRow(done).performClick();
        // This second tap opens the picture viewer rather than the invoice form. It must show one
        // page, whose URL is the stored invoice's imgUrl.
        InvoiceCheckActivity check = open(InvoiceCheckActivity.class);
        ViewPager pages = check.findViewById(R.id.vp_invoice_check);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(issued.get("imgUrl"), ((List<?>) check.getIntent().getSerializableExtra("image_urls")).get(0));
    }

    @Test
    public void aHeatingOrderShowsItsBuildingsFeeStatus() throws Exception {
        // The fee status label fills in after loading. Tapping its row opens a screen with one
        // page per building unit.
        OrderDetailsCompleteActivity done = fromHistory(AppSession.login(), 52002);
        until(() -> text(done, R.id.tv_pay_status).length() > 0);
        assertEquals("未缴暖费", text(done, R.id.tv_pay_status));
        tap(done, R.id.rl_pay_status);
        PayStatusDetailsActivity status = open(PayStatusDetailsActivity.class);
        ViewPager units = status.findViewById(R.id.vp);
        // Waits for both unit pages to exist before checking which one is current. Index 1 is the
        // second of the two.
        until(() -> units.getAdapter().getCount() == 2);
        // the order's unit 3 is the page shown, its rooms by their status, the order's room marked
        assertEquals(1, units.getCurrentItem());
        // room returns null until the order's unit page has loaded a room with nowRoomNo set, so
        // the lookup is polled.
        until(() -> room(status, "1101") != null);
        assertEquals("未缴暖费", room(status, "1101").getHeatMeterPayStatus());
        assertEquals("已缴暖费", room(status, "1102").getHeatMeterPayStatus());
    }

    /** From Home's workbench, the order history and the paid order's row. */
    public static OrderDetailsCompleteActivity fromHistory(HomeActivity home, int workOrderId) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView tasks = home.findViewById(R.id.grid_task_manager);
        until(() -> tasks.getAdapter() != null);
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (((WorkbenchTypeBean) tasks.getAdapter().getItem(i)).type == 6) {
                tasks.performItemClick(null, i, i);
            }
        }
        OrderHistoryActivity history = open(OrderHistoryActivity.class);
        // A one-element array lets the polling lambda record the index; -1 means not found yet.
        int[] row = {-1};
        until(() -> {
            ListView rows = history.findViewById(R.id.loadmoreList_record);
            // The list and its adapter may not exist yet while the history screen loads, hence the
            // null checks inside the loop.
            for (int i = 0; rows != null && rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                Object item = rows.getAdapter().getItem(i);
                if (item instanceof HistoryOrderInfo && ((HistoryOrderInfo) item).getWorkOrderId() == workOrderId) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        ((ListView) history.findViewById(R.id.loadmoreList_record)).performItemClick(null, row[0], row[0]);
        OrderDetailsCompleteActivity done = open(OrderDetailsCompleteActivity.class);
        until(() -> done.findViewById(R.id.imgbtnRight).getVisibility() == View.VISIBLE);
        return done;
    }

    /** The details' menu, and its invoice row. */
    static View invoiceRow(Activity done) {
        // Taps the menu button and reads the content of the latest popup window. The assertion
        // fails if this order's invoice row is hidden.
        tap(done, R.id.imgbtnRight);
        View row = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_invoice);
        assertEquals(View.VISIBLE, row.getVisibility());
        return row;
    }

    /** A room of the order's unit (the rooms the page marks with the order's room number), as its page lists it. */
    static BuildingUnitResultDTO.BuildingPayStatusResultDTO room(PayStatusDetailsActivity status, String roomNo) {
        // Scans every fragment of the status screen and skips pages with no view or no room list.
        // It returns the first room whose number matches and whose nowRoomNo is set, or null if
        // there is none.
        for (Fragment page : status.getSupportFragmentManager().getFragments()) {
            RecyclerView rooms = page.getView() == null ? null : page.getView().findViewById(R.id.rv_room);
            List<?> list = rooms == null ? null : ((BaseRecyclerViewAdapter<?>) rooms.getAdapter()).getList();
            for (Object r : list == null ? new ArrayList<>() : list) {
                BuildingUnitResultDTO.BuildingPayStatusResultDTO room = (BuildingUnitResultDTO.BuildingPayStatusResultDTO) r;
                if (roomNo.equals(room.getRoomNo()) && room.getNowRoomNo() != null) {
                    return room;
                }
            }
        }
        return null;
    }
}
