/*
 * Binds a list of strings into notice rows, each a message with a cancel icon. The caller sets
 * shared text alignment and whether cancel icons appear, and both apply to every row bound
 * afterwards. Tapping cancel removes that notice from the inherited list, redraws all rows and
 * then informs the listener when it implements NoticeViewAdapterListener.
 */
package com.pridezo.emp.widgets.assembly.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class NoticeViewAdapter extends BaseRecyclerViewAdapter<String> {
	public NoticeViewAdapter(Context context) {
		super(context);
	}

	private boolean isShowDelete = true;
	// 2 = center, 3 = right, anything else = left
	private int mGravity = 1;

	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
	}

	/**
	 * Takes the alignment codes listed on mGravity. Rows already on screen keep their old
	 * alignment until they are bound again.
	 */
	public void setTextGravity(int gravity) {
		this.mGravity = gravity;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		return new ViewHolder(XMLParseInstrumentation.inflate(inflater,R.layout.assembly_notice_item_view, parent, false));
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_notice_item_message;
		ImageView iv_notice_item_cancel;

		public ViewHolder(View view) {
			super(view);
			tv_notice_item_message = itemView.findViewById(R.id.tv_notice_item_message);
			iv_notice_item_cancel = itemView.findViewById(R.id.iv_notice_item_cancel);
		}
	}


	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final String item) {
		ViewHolder holderView = (ViewHolder) holder;
		holderView.tv_notice_item_message.setText(item);
		// For example, a value of 2 centres the text and 3 aligns it right. The default of 1, or
		// any other number, falls through to left alignment.
		if (mGravity == 2) {
			holderView.tv_notice_item_message.setGravity(Gravity.CENTER);
		} else if (mGravity == 3) {
			holderView.tv_notice_item_message.setGravity(Gravity.RIGHT);
		} else {
			holderView.tv_notice_item_message.setGravity(Gravity.LEFT);
		}
		// GONE takes the icon out of the layout instead of only hiding it. Both branches set
		// visibility, because holders are reused.
		if (isShowDelete) {
			holderView.iv_notice_item_cancel.setVisibility(View.VISIBLE);
		} else {
			holderView.iv_notice_item_cancel.setVisibility(View.GONE);
		}
		holderView.iv_notice_item_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, NoticeViewAdapter.class);
				// The entry at the bound position is removed from mList before
				// notifyDataSetChanged redraws every row. The listener is told afterwards, only if
				// it implements NoticeViewAdapterListener.
				mList.remove(position);
				notifyDataSetChanged();
				if (mListener != null && mListener instanceof NoticeViewAdapterListener) {
					((NoticeViewAdapterListener) mListener).itemDelete(position);
				}
				MethodInfo.onClickEventEnd();
			}
		});
	}

	public interface NoticeViewAdapterListener extends OnRecyclerViewItemClickListener {
		void itemDelete(int position);
	}

}
