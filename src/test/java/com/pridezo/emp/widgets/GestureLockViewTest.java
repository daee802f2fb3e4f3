package com.pridezo.emp.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The gesture password is set by drawing a pattern twice and checked by drawing it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureLockViewTest {

    private GestureLockView view;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        view = new GestureLockView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnGestureFinishListener((success, key) -> results.add(success + ":" + key));
    }

    /** Drags through the given points, numbered 1..9 row by row on a 100 px grid. */
    private void draw(int... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = 50 + 100 * ((points[i] - 1) % 3);
            float y = 50 + 100 * ((points[i] - 1) / 3);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == points.length - 1) {
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void settingThenVerifyingAPattern() {
        view.setLimitNum(4);
        draw(1, 2, 3);
        // the first draw of a new pattern succeeds once it is long enough
        draw(1, 2, 3, 6, 9);
        view.setKey("12369");
        draw(1, 2, 3, 6, 5);
        draw(1, 2, 3, 6, 9);
        // a point passed twice counts once
        draw(1, 2, 3, 2, 6, 9);
        assertEquals(List.of("false:123", "true:12369", "false:12365", "true:12369", "true:12369"), results);
    }
}
