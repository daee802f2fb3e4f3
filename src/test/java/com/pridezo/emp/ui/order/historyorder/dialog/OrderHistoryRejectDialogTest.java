/*
 * Drives the reject dialog on a bare Activity. show builds the dialog over every
 * OrderHistoryRejectType, records what its listener is handed in two fields, and idles the main
 * looper before returning. Each test then clicks ok or cancel and checks the listener's record
 * together with whether the dialog is still showing.
 */
package com.pridezo.emp.ui.order.historyorder.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.historyorder.enums.OrderHistoryRejectType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Rejecting a history order takes exactly one reason from the list and an optional remark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextLaterToast.class)
public class OrderHistoryRejectDialogTest {

    /**
     * Stays null until the listener fires. JUnit makes a fresh instance for each test, so null
     * here means no answer was given in this test.
     */
    private OrderHistoryRejectType chosen;
    private String remark;

    private OrderHistoryRejectDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderHistoryRejectDialog dialog = new OrderHistoryRejectDialog(activity, Arrays.asList(OrderHistoryRejectType.values()));
        dialog.setOrderHistoryRejectDialogListner((reason, text) -> {
            chosen = reason;
            remark = text;
        });
        dialog.show();
        // Runs what showing the dialog posted to the main looper, so the views looked up next are
        // in place.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void confirmWithoutAReasonAsksForOneAndStaysOpen() {
        OrderHistoryRejectDialog dialog = show();

        // No reason has been tapped yet, so confirming must be refused.
        dialog.findViewById(R.id.dialog_hidden_trouble_reject_ok).performClick();

        // The refusal is a toast, and the listener is never called.
        assertEquals("请选择驳回原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(chosen);
    }

    @Test
    public void confirmHandsOverTheTappedReasonAndTheRemark() {
        OrderHistoryRejectDialog dialog = show();
        ListView reasons = dialog.findViewById(R.id.dialog_hidden_trouble_reject_lv);
        // The second tap, at position 2, is expected to replace the first, so only one reason
        // reaches the listener.
        reasons.performItemClick(null, 0, 0);
        reasons.performItemClick(null, 2, 2);
        ((EditText) dialog.findViewById(R.id.dialog_hidden_trouble_reject_remark_et)).setText("表号拍错");

        dialog.findViewById(R.id.dialog_hidden_trouble_reject_ok).performClick();

        // MESSAGE_ERROR is the reason expected at position 2 of the list built from values().
        assertEquals(OrderHistoryRejectType.MESSAGE_ERROR, chosen);
        assertEquals("表号拍错", remark);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutAnswer() {
        OrderHistoryRejectDialog dialog = show();
        ((ListView) dialog.findViewById(R.id.dialog_hidden_trouble_reject_lv)).performItemClick(null, 1, 1);

        dialog.findViewById(R.id.dialog_hidden_trouble_reject_cancle_tv).performClick();

        assertFalse(dialog.isShowing());
        assertNull(chosen);
    }
}
