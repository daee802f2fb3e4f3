/*
 * Draws a yellow outlined viewfinder rectangle over a camera preview and turns two-finger pinches
 * into zoom callbacks. Screen size is read once in the constructor, before initView, so the
 * rectangle and the zoom step are fixed from that moment on. type picks a tall or a short frame.
 * removeRect and addRect switch the frame off and on and redraw. onTouchEvent measures finger
 * distance on each move; once that distance changes by at least one step, it reports the change to
 * the IZoom given to setZoom and takes the current distance as its new starting point.
 */
package com.pridezo.emp.widgets.recognition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pridezo.emp.utils.ScreenUtils;

public class RectOnCamera extends View {

    private static final String TAG = "CameraSurfaceView";
    private Paint mPaint;
    private int mScreenWidth;
    private int mScreenHeight;
    private RectF mRectF;
    private IAutoFocus mIAutoFocus;
    private IZoom iZoom;
    private boolean isNeedRect = true;
    private int type;

    public RectOnCamera(Context context, int type) {
        this(context, null, type);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int type) {
        this(context, attrs, 0, type);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        this.type = type;
        // Must run before initView, which sizes the rectangle from mScreenWidth and mScreenHeight.
        getScreenMetrix(context);
        initView(context);
    }

    private void getScreenMetrix(Context context) {
        WindowManager WM = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // These are full display metrics in pixels, independent of this view's own layout size.
        WM.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
    }

    private void initView(Context context) {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFFFFFF00);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        // Worked example on a 1080x1920 screen: marginLeft is 108. Type 1 gives marginBottom 480
        // and the frame (108, 288, 972, 1440). Any other type gives marginBottom 1344 and the
        // shorter frame (108, 288, 972, 576). The top is always 15% of the height.
        int marginLeft = (int) (mScreenWidth * 0.1);
        int marginBottom;
        if (type == 1) {
            marginBottom = (int) (mScreenHeight * 0.25);
        } else {
            marginBottom = (int) (mScreenHeight * 0.7);
        }
        mRectF = new RectF(marginLeft, mScreenHeight * 0.15f, mScreenWidth - marginLeft,
                mScreenHeight - marginBottom);
        // Pinch distance, in pixels, that counts as one zoom step; a screen width of 1080 from
        // ScreenUtils gives 67.
        zoomGradient = (int) (ScreenUtils.getScreenWidth(context) / 16f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画取景框
        mPaint.setColor(0xFFFFFF00);
        if (isNeedRect) {
            canvas.drawRect(mRectF, mPaint);
        }
       
        Log.i(TAG, "onDraw");
    }

    //去除取景框
    public void removeRect() {
        isNeedRect = false;
        invalidate();
    }

    //恢复取景框
    public void addRect() {
        isNeedRect = true;
        invalidate();
    }

    private float firstTouchLength = 0f;  //第一次两指距离
    private boolean firstTouch = true;
    private int zoomGradient = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer index bits, so events from a second finger match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // Lifting the last finger makes the next pinch measure a fresh starting distance.
                firstTouch = true;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                int pointerCount = event.getPointerCount();
                if (event.getPointerCount() == 2) {
                    Log.i("CJT", "ACTION_DOWN = 2");
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A single-finger move resets the baseline, so a later second finger starts from
                // its own distance.
                if (event.getPointerCount() == 1) {
                    firstTouch = true;
                }

                //两点触摸
                if (event.getPointerCount() == 2) {

                    float point_1_X = event.getX(0);
                    float point_1_Y = event.getY(0);

                    float point_2_X = event.getX(1);
                    float point_2_Y = event.getY(1);

                    // Straight-line distance between the first two pointers.
                    float touchLength = (float) Math.sqrt(Math.pow((point_1_X - point_2_X), 2) + Math.pow((point_1_Y - point_2_Y), 2));

                    if (firstTouch) {
                        //计算第一次触摸距离
                        firstTouchLength = touchLength;
                        firstTouch = false;
                    }

                    // Integer division truncates toward zero. With a step of 67, moving from 300
                    // to 400 px gives 1 and fires zoom(100). A change of 50 either way gives 0 and
                    // keeps measuring against the same baseline.
                    int value = (int) (touchLength - firstTouchLength) / zoomGradient;
                    if (value != 0) {
                        // Resetting the baseline makes the next move measure from the current
                        // distance, so each report is the change since the last one.
                        firstTouch = true;
                        if (iZoom != null) {
                            iZoom.zoom(touchLength - firstTouchLength);
                        }

                    }

                }

                break;

        }

        // Consuming every event keeps this view receiving the whole gesture.
        return true;
    }

    public void setIAutoFocus(IAutoFocus mIAutoFocus) {
        this.mIAutoFocus = mIAutoFocus;
    }

    public void setZoom(IZoom zoom) {
        this.iZoom = zoom;
    }

    public interface IZoom {

        void zoom(float value);
    }

    public interface IAutoFocus {

        void autoFocus();
    }
}
