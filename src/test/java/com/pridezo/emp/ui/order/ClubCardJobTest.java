/*
 * Opens a serving order, closes the business reminder that follows the details and uses a club
 * card right on the order's items. The result of the card screen is handed back to the details by
 * hand. The test then checks that the details show the reduction and that the order's stored
 * reduction detail contains it. The order of steps matters: the use button is tapped only after
 * the serving fragment holds its work order.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ClubCardAdapter;
import com.pridezo.emp.bean.ClubCardBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The customer's club card rights shown for a serving order's items, one used, and the order's reduction shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class ClubCardJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aClubCardRightTakesTheRepairOffTheOrder() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = openOrder(home, 61004, OrderDetailsActivity.class);
        // the house's business opportunities are shown once the details have loaded: read and closed
        BusinessRecommendDialogActivity reminder = next(BusinessRecommendDialogActivity.class);
        reminder.findViewById(R.id.imgClose).performClick();
        // The serving fragment is the one placed in fl_content; its private empSvcWorkOrderPo
        // turns non-null once the work order has loaded.
        Object serving = details.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        until(() -> ReflectionHelpers.getField(serving, "empSvcWorkOrderPo") != null);
        View use = details.findViewById(R.id.tv_use);
        assertEquals(View.VISIBLE, use.getVisibility());
        use.performClick();
        // Idling the looper runs whatever the tap posted, so nextIntent sees the card screen's
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCard = nextIntent();
        ClubCardActivity card = Robolectric.buildActivity(ClubCardActivity.class, toCard).setup().get();
        ExpandableListView cards = card.findViewById(R.id.exp_club_card);
        // The card list's adapter is set only after the cards load.
        until(() -> cards.getExpandableListAdapter() != null);
        ClubCardAdapter adapter = (ClubCardAdapter) cards.getExpandableListAdapter();
        assertEquals("金卡", ((ClubCardBean) adapter.getGroup(0)).getServiceCardTypeDesc());
        // the card's repair right, for the order's cooker repair (the meter change right is not offered)
        ExpandableListView rights = adapter.getChildView(0, 0, true, null, new FrameLayout(card)).findViewById(R.id.exp_first_rights);
        assertEquals(2, rights.getCount());
        // Position 1 is the row the card screen shows for the cooker repair right; a zero id is
        // enough for the click.
        rights.performItemClick(new View(card), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a right makes the confirm button clickable; pressing it finishes the card screen
        // with its result.
        assertTrue(card.findViewById(R.id.btnCancleOrder).isClickable());
        card.findViewById(R.id.btnCancleOrder).performClick();
        until(card::isFinishing);

        // Robolectric does not carry results between activities, so the card screen's code and
        // intent are delivered to the details by hand, using the same intent that started it.
        shadowOf(details).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.lly_club_crad).getVisibility());
        // The reduction row must show the right's 80.0 amount as text.
        assertEquals("80.0", ((TextView) details.findViewById(R.id.tv_club_crad_money)).getText().toString());
        // kept with the order in SQLite, for its payment
        IOrderDetailService orders = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        assertTrue(orders.getOrderDetailInfo(61004).getReductionDetail().contains("80"));
    }
}
