/*
 * Draws a fixed 130-degree arc in a colour resource with a 2dp stroke, like part of a spinner
 * ring. The arc sits in a 16dp square inset by the stroke width from the top-left corner, whatever
 * the view's size.
 */
package com.pridezo.emp.widgets.swipeLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridezo.emp.R;
import com.pridezo.emp.utils.SizeUtil;

public class SwipeLodingMoreView extends View {

    private Paint paint;

    public SwipeLodingMoreView(Context context) {
        super(context);
        init();
    }

    public SwipeLodingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeLodingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(),R.color.color_FFF25559));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2dp value is both the stroke width and the inset, so the outer half of the stroke
        // stays inside the view.
        final int padding = SizeUtil.dp2px(2);
        paint.setStrokeWidth(padding);
        paint.setStyle(Paint.Style.STROKE);

        RectF rectF = new RectF();
        rectF.left = padding;
        rectF.top = padding;
        rectF.bottom = padding + SizeUtil.dp2px(16);
        rectF.right = padding + SizeUtil.dp2px(16);

        // Angle 0 is the 3 o'clock position and a positive sweep runs clockwise, so the arc runs
        // from the right edge down past the bottom. useCenter false draws only the curve.
        canvas.drawArc(rectF, 0, 130, false, paint);
    }
}
