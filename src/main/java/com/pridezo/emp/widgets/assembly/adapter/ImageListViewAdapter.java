/*
 * Shows a grid of square image tiles from a list of strings, where the sentinel "ADD_IMAGE"
 * becomes an add tile and other strings are handed to ImageShower. Flags set by the caller control
 * whether delete badges and a single selection highlight can appear. The listener must implement
 * ImageListViewAdapterListener, which decides per item whether it may be deleted and receives
 * delete clicks by position.
 */
package com.pridezo.emp.widgets.assembly.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;

public class ImageListViewAdapter extends BaseRecyclerViewAdapter<String> {
	public ImageListViewAdapter(Context context) {
		super(context);
	}
	/**
	 * Delete badges need both isEdit and isShowDelete. isShowSelect enables the highlight on the
	 * inherited mSelectPositon.
	 */
	private boolean isEdit = false;
	private boolean isShowSelect = false;
	private boolean isShowDelete = true;
	public void setEdit(boolean isEdit){
		this.isEdit = isEdit;
	}
	public boolean isEdit(){
		return isEdit;
	}
	public void setShowSelect(boolean isShowSelect){
		this.isShowSelect = isShowSelect;
	}
	public void setShowDelete(boolean isShowDelete){
		this.isShowDelete = isShowDelete;
	}
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		return new ViewHolder(XMLParseInstrumentation.inflate(inflater,R.layout.assembly_image_list_item, parent, false));
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * These initializers run after super(view) has set itemView, so the lookups see the
		 * inflated item.
		 */
		ImageView iv_data = itemView.findViewById(R.id.iv_data);
		ImageView iv_delete = itemView.findViewById(R.id.iv_delete);
		ImageView iv_add = itemView.findViewById(R.id.iv_add);
		View view_img_select = itemView.findViewById(R.id.view_img_select);

		public ViewHolder(View view) {
			super(view);
			// Make each item square once its width is known
			itemView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The listener removes itself on its first call, so the square sizing
							// runs once per holder. Below API 16 the older method name is the one
							// available.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							} else {
								itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
							int width = itemView.getWidth();
							ViewGroup.LayoutParams para = itemView.getLayoutParams();
							// Height is copied from the measured width, so a cell 240 px wide
							// becomes 240 px tall.
							para.height = width;
							itemView.setLayoutParams(para);
						}
					});
		}
	}


	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final String item) {
		ViewHolder holderView = (ViewHolder) holder;
			// All four views start GONE on every bind, because recycled holders would otherwise
			// keep a previous item's badges or highlight.
			holderView.iv_add.setVisibility(View.GONE);
			holderView.iv_data.setVisibility(View.GONE);
			holderView.iv_delete.setVisibility(View.GONE);
			holderView.view_img_select.setVisibility(View.GONE);
			if ("ADD_IMAGE".equals(item)) {
				holderView.iv_add.setVisibility(View.VISIBLE);
			} else {
				holderView.iv_data.setVisibility(View.VISIBLE);
				ImageShower.getInstance().showImage(holderView.iv_data, item, false);
				if (isEdit && isShowDelete) {
					// The listener is asked item by item, so some images can stay without a delete
					// badge even in edit mode.
					if (((ImageListViewAdapterListener) mListener).isCanDelete(item)) {
						holderView.iv_delete.setVisibility(View.VISIBLE);
					}
				}
				// Only the row equal to mSelectPositon is highlighted, and a value below zero
				// means no row is.
				if (isShowSelect && mSelectPositon > -1) {
					if (mSelectPositon == position) {
						holderView.view_img_select.setVisibility(View.VISIBLE);
					}
				}
			}
			// The click reports the position captured when the row was bound, and only if a
			// listener is set.
			holderView.iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MethodInfo.onClickEventEnter(view, ImageListViewAdapter.class);
					if (mListener != null) {
						((ImageListViewAdapterListener) mListener).delete(position);
					}
					MethodInfo.onClickEventEnd();
				}
			});
	}

	public interface ImageListViewAdapterListener extends OnRecyclerViewItemClickListener {
		void delete(int position);

		boolean isCanDelete(String item);
	}

}
