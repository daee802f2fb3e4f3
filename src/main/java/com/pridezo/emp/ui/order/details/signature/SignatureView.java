/*
 * Draws an optional stored bitmap stretched to the view's full width and height, then one Path
 * built from touch events on top of it. The path holds every stroke until it is reset, so a
 * signature of several strokes is a single path. setImagePath replaces only the bitmap and leaves
 * the strokes in place.
 */
package com.pridezo.emp.ui.order.details.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板：手指按下移动画出笔迹；setImagePath 先铺上已存的签名图，clear 清空笔迹和底图。
 */
public class SignatureView extends View {
	/**
	 * 笔宽 3dp
	 */
	private static final float PEN_WIDTH = 3;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private Bitmap image;
	private float lastX;
	private float lastY;

	public SignatureView(Context context) {
		this(context, null);
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(toPx(PEN_WIDTH, Util.TYPE_DP));
	}

	/**
	 * 铺上本地签名图片（图片读不出时不变）
	 */
	public void setImagePath(String imagePath) {
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		if (bitmap != null) {
			image = bitmap;
			invalidate();
		}
	}

	/**
	 * 清空签名
	 */
	public void clear() {
		path.reset();
		image = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (image != null) {
			canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			// Handling DOWN and returning true is what makes the view receive the MOVE and UP
			// events of the same touch.
			case MotionEvent.ACTION_DOWN:
				path.moveTo(x, y);
				break;
			// With the last point at (10, 20) and the finger at (30, 40), the curve uses (10, 20)
			// as its control point and ends at (20, 30).
			case MotionEvent.ACTION_MOVE:
				// 用两点的中点做二次曲线，笔迹平滑
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				break;
			default:
				return super.onTouchEvent(event);
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	private float toPx(float value, int type) {
		// Only TYPE_DP is scaled: at density 2.0, the 3 dp pen becomes 6 px.
		return type == Util.TYPE_DP ? value * getResources().getDisplayMetrics().density : value;
	}
}
