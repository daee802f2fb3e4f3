/*
 * A horizontal scroller whose only direct child is a RestrictLinearLayout, with image children
 * treated as selectable steps. When it is used behind ProgressHorizontalScrollViewProxy, added
 * children go into the inner container and are recorded in viewList. setSelectedView walks
 * viewList to highlight one step and dim the rest.
 */
package com.pridezo.emp.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ProgressHorizontalScrollView extends HorizontalScrollView implements ViewContainer {
	private LinearLayout mContainer;
	private OnSelectedListener mOnSelectedListener;
	/**
	 * Filled by ViewContainerProxy, so views added straight to getContainer() do not appear here.
	 */
	List<View> viewList=new ArrayList<>();

	public ProgressHorizontalScrollView(Context context) {
		this(context, null);
	}

	public ProgressHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		viewList.clear();
		mContainer = new RestrictLinearLayout(getContext());
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		// Index -1 appends the container.
		this.addView(mContainer, -1);
	}

	@Override
	public void setOtherMargin(int space) {

	}

	@Override
	public void setSelectedView(View v) {
		// The loop stops at the first entry that is not an ImageView, so later entries are neither
		// dimmed nor selected. Alpha uses the 0–255 scale. The chosen view is scrolled to 50 px
		// left of its edge.
		for(int i=0;i<viewList.size();i++){
			if(viewList.get(i) instanceof  ImageView){
				if(viewList.get(i)==v){
					((ImageView)viewList.get(i)).setAlpha(255);
					if(mOnSelectedListener!=null){
						mOnSelectedListener.onSelected(i);
					}
					this.smoothScrollTo(v.getLeft() - 50, 0);
				}else{
					((ImageView)viewList.get(i)).setAlpha(100);
				}
			}else{
				return;
			}
		}
	}

	@Override
	public List<View> getViewChildrenList() {
		return viewList;
	}

	public ViewGroup getContainer() {
		return mContainer;
	}

	@Override
	public void setOnSelectedListener(OnSelectedListener l) {
		mOnSelectedListener = l;
	}
}
