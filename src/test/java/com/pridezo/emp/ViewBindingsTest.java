package com.pridezo.emp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.mine.FeedbackActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens whose bindings the build generates, and layouts that hold the containers their code fills. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    @Before
    public void login() throws Exception {
        AppSession.login();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void generatedBindingsAndFragmentContainersAreThere() throws Exception {
        // FeedbackActivity is bound by a generated binding: its watcher counts what is typed
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppSession.type(feedback, R.id.edFeedbackContent, " gas leak ");
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tvFeedbackEditCount)).getText().toString());

        // SyncDataActivity binds its rows as groups (@BindViews) and opens
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        assertNotNull(sync.findViewById(R.id.pbBaseData));
        assertTrue(!sync.isFinishing());

        // an order's details place their fragment in fl_content
        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra(IntentKey.WORK_ORDER_ID, 50001).putExtra(IntentKey.WORK_ORDER_TYPE, "日常单");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
        ViewGroup content = details.findViewById(R.id.fl_content);
        assertEquals(1, content.getChildCount());
        View fragmentView = details.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(content, fragmentView.getParent());
    }
}
