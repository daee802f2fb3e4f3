/*
 * Places the change-meter button in a RelativeLayout through FloatDragView and feeds raw touch
 * events to the view that wraps it. A tap is told from a drag by the counter the click callback
 * raises and by the wrapper's translation. Events go to the button's parent because that wrapper,
 * not the button, is what moves. The main looper is idled after setup and after each event so that
 * layout and posted work have run.
 */
package com.pridezo.emp.ui.order.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridezo.emp.widgets.FloatDragView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The floating change-meter button of an order in service: a tap opens the meter search, a drag only moves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderChangeMeterViewTest {

    private RelativeLayout layer;
    private OrderChangeMeterView button;
    /**
     * Raised by the click callback set in setUp; it stays 0 when a gesture counts as a drag.
     */
    private int taps;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layer = new RelativeLayout(activity);
        activity.setContentView(layer);
        button = new OrderChangeMeterView(activity);
        button.setClick(() -> taps++);
        FloatDragView floatDragView = new FloatDragView(activity, 100);
        button.setFloatDragView(floatDragView);
        floatDragView.addFloatDragView(layer, button, true);
        button.change_meter.setText("换表");
        ShadowLooper.idleMainLooper();
    }

    private View holder() {
        return (View) button.getParent();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        holder().dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapOpensTheMeterSearch() {
        touch(MotionEvent.ACTION_DOWN, 1, 5);
        // A 1 px move between down and up still counts as a tap and leaves the wrapper unmoved.
        touch(MotionEvent.ACTION_MOVE, 2, 6);
        touch(MotionEvent.ACTION_UP, 2, 6);

        assertEquals(1, taps);
        assertEquals(0, holder().getTranslationX(), 0.5f);
    }

    @Test
    public void dragMovesItInsideTheLayerAndItGoesToTheNearerSide() {
        // it sits at the lower right, 100 px from the edges
        assertEquals(layer.getWidth() - 100, holder().getRight());
        assertEquals(layer.getHeight() - 100, holder().getBottom());
        touch(MotionEvent.ACTION_DOWN, 1, 5);
        touch(MotionEvent.ACTION_MOVE, 1, -40);
        touch(MotionEvent.ACTION_MOVE, -49, -95);
        // Translation follows the pointer from its down point: (-49 - 1, -95 - 5) gives (-50,
        // -100).
        assertEquals(-50, holder().getTranslationX(), 0.5f);
        assertEquals(-100, holder().getTranslationY(), 0.5f);

        touch(MotionEvent.ACTION_MOVE, -5000, -5000);
        // A far drag is held inside the layer: left plus translation stops at 100 rather than
        // following the pointer.
        assertEquals(100, holder().getLeft() + holder().getTranslationX(), 0.5f);
        assertEquals(100, holder().getTop() + holder().getTranslationY(), 0.5f);

        touch(MotionEvent.ACTION_MOVE, -99, -95);
        touch(MotionEvent.ACTION_UP, -99, -95);
        assertEquals(0, taps);
        // After release the wrapper settles with its left edge at 100, and the drag counts no tap.
        assertEquals(100, holder().getLeft() + holder().getTranslationX(), 0.5f);
    }
}
