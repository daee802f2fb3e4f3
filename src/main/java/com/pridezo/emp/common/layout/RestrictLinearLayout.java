/*
 * Forces every child added through addView(View) or addView(View, int) to a fixed size and
 * margins. Sizes are given in dp and converted to pixels. The defaults are 43×43 dp, with 5 dp
 * left and right and 15 dp top and bottom.
 */
package com.pridezo.emp.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RestrictLinearLayout extends LinearLayout {
	private int mChildWidth, mChildHeight;
	private int l,r,t,b;

	public RestrictLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RestrictLinearLayout(Context context) {
		this(context, null);
	}

	private void init() {
		setChildMeasuredDimension(43, 43);
		setChildMargins(5,15,5,15);
	}

	/**
	 * Affects only children added after the call.
	 */
	public void setChildMeasuredDimension(int width, int height) {
		mChildWidth = dp2px(width);
		mChildHeight = dp2px(height);
	}

	public void setChildMargins(int l,int t,int r,int b){
		this.l = dp2px(l);
		this.t = dp2px(t);
		this.r = dp2px(r);
		this.b = dp2px(b);
	}

	@Override
	public void addView(View child, int index) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mChildWidth, mChildHeight);
		child.setLayoutParams(layoutParams);
		// The margins apply because the params object passed to setLayoutParams is the same
		// instance changed here.
		layoutParams.setMargins(l,t,r,b);
		super.addView(child, index);
	}

	int dp2px(float dpVal) {
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 1.5,
		// 43 dp gives 64.5 + 0.5 = 65 px.
		return (int) (getContext().getResources().getDisplayMetrics().density * dpVal + 0.5F);
	}
}
