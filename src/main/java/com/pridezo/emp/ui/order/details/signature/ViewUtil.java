/*
 * Renders a view by calling its own draw on a canvas over a new ARGB_8888 bitmap. Width and height
 * must be positive, or createBitmap throws.
 */
package com.pridezo.emp.ui.order.details.signature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 把界面画成图片
 */
public class ViewUtil {

	/**
	 * 把 view 画到 width×height 的白底图上，超出的部分裁掉
	 */
	public static Bitmap view2Bitmap(View view, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return bitmap;
	}
}
