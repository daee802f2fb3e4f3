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

/** The floating change-meter button of an order in service: a tap opens the meter search, a drag only moves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderChangeMeterViewTest {

    private RelativeLayout layer;
    private OrderChangeMeterView button;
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
        layer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 1000, 1600);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapOpensTheMeterSearch() {
        touch(MotionEvent.ACTION_DOWN, 950, 50);
        touch(MotionEvent.ACTION_MOVE, 951, 51);
        touch(MotionEvent.ACTION_UP, 951, 51);

        assertEquals(1, taps);
        assertEquals(900, button.getLeft());
    }

    @Test
    public void dragMovesItInsideTheLayerAndItGoesToTheNearerSide() {
        touch(MotionEvent.ACTION_DOWN, 950, 50);
        touch(MotionEvent.ACTION_MOVE, 300, 700);
        assertEquals(250, button.getLeft() + button.getTranslationX(), 0.5f);
        assertEquals(650, button.getTop() + button.getTranslationY(), 0.5f);

        touch(MotionEvent.ACTION_MOVE, 100, 5000);
        assertEquals(1500, button.getTop() + button.getTranslationY(), 0.5f);

        touch(MotionEvent.ACTION_UP, 100, 5000);
        assertEquals(0, taps);
        assertEquals(0, button.getLeft() + button.getTranslationX(), 0.5f);
    }
}
