/*
 * Shows a checkable list of reduction reasons, one string per row, with selection tracked by the
 * base adapter's mSelecteMap keyed by reason text. Row backgrounds depend on position, so the list
 * reads as one card with rounded ends. When the reason "其他" is selected its row reveals an edit
 * box. Every edit is copied into mCustomReason, and the listener's OnOtherEdit is called so the
 * screen can react; setCustomReason seeds the box before binding.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.view.RestrictEditTextView;

/**
 * 减免原因查看适配器
 */

public class ReductionReasonAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Free text for the "其他" reason. The text watcher overwrites it on every edit, and it is
     * written back into the edit box on each bind.
     */
    private String mCustomReason = "";

    public ReductionReasonAdapter(Context context) {
        super(context);
    }

    public String getCustomReason() {
        return mCustomReason;
    }

    public void setCustomReason(String customReason) {
        mCustomReason = customReason;
    }

    /**
     * Registers the listener as the base class's item click listener. The text watcher later casts
     * that same listener to this interface, so it must be set through this method or implement the
     * interface.
     */
    public void setReductionReasonAdapterListener(ReductionReasonAdapterListener reductionReasonAdapterListener) {
        super.setOnItemClickListener(reductionReasonAdapterListener);
    }

    /**
     * Adds a callback fired after every change to the custom reason text, on top of the base item
     * click callback.
     */
    public interface ReductionReasonAdapterListener extends OnRecyclerViewItemClickListener {
        public void OnOtherEdit();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = XMLParseInstrumentation.inflate(inflater, R.layout.item_reduction_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, String data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.item_reduction_content_tv.setText(data);

        // Both spacers are hidden first because holders are recycled and may still show them from
        // an earlier position.
        viewHolder.item_reduction_top_view.setVisibility(View.GONE);
        viewHolder.item_reduction_bottom_view.setVisibility(View.GONE);
        // With 3 reasons, position 0 gets the top-rounded shape and top spacer, 1 gets the default
        // background, and 2 gets the bottom-rounded shape and bottom spacer. A single reason gets
        // the fully rounded shape and no spacers.
        if (getCount() == 1) {
            viewHolder.item_reduction_llayout.setBackgroundResource(R.drawable.shap_corners_radius_5_white);
        } else if (position == 0) {
            viewHolder.item_reduction_llayout.setBackgroundResource(R.drawable.shap_corners_radius_5_white_top);
            viewHolder.item_reduction_top_view.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            viewHolder.item_reduction_llayout.setBackgroundResource(R.drawable.shap_corners_radius_5_white_bottom);
            viewHolder.item_reduction_bottom_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_reduction_llayout.setBackground(viewHolder.mDefaultBackground);
        }
        // Hidden by default; only the selected "其他" row shows the edit box. A selection is a
        // non-null entry in mSelecteMap.
        viewHolder.item_reduction_rtv.setVisibility(View.GONE);
        //处理输入框
        if ("其他".equals(data) && mSelecteMap.get(data) != null) {
            viewHolder.item_reduction_rtv.setVisibility(View.VISIBLE);
            viewHolder.item_reduction_rtv.setRestrictSize(100);
            // The previous watcher is removed before setText, so restoring the saved text on
            // rebind does not fire an old watcher. A fresh watcher is then attached for this
            // binding.
            viewHolder.item_reduction_rtv.getmEt().removeTextChangedListener(viewHolder.mOtherWatcher);
            viewHolder.item_reduction_rtv.setText(mCustomReason);
            viewHolder.mOtherWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saves the text first, so the OnOtherEdit callback can read it through
                    // getCustomReason.
                    mCustomReason = s.toString();
                    if (mListener != null) {
                        ((ReductionReasonAdapterListener) mListener).OnOtherEdit();
                    }
                }
            };
            viewHolder.item_reduction_rtv.addTextChangedListener(viewHolder.mOtherWatcher);
        }

        // Checkbox, text color and fake bold all follow the same map lookup, and both branches set
        // all three so a recycled row never keeps another row's state.
        if (mSelecteMap.get(data) != null) {
            viewHolder.item_reduction_iv.setChecked(true);
            viewHolder.item_reduction_content_tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
	        viewHolder.item_reduction_content_tv.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.item_reduction_iv.setChecked(false);
            viewHolder.item_reduction_content_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
	        viewHolder.item_reduction_content_tv.getPaint().setFakeBoldText(false);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View item_reduction_top_view;
        View item_reduction_bottom_view;
        RelativeLayout item_reduction_llayout;
        TextView item_reduction_content_tv;
        CheckBox item_reduction_iv;
        RestrictEditTextView item_reduction_rtv;
        Drawable mDefaultBackground;
        TextWatcher mOtherWatcher;


        /**
         * The layout's own background is captured before any bind changes it, so middle rows can
         * be given it back later.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item_reduction_top_view = itemView.findViewById(R.id.item_reduction_top_view);
            item_reduction_bottom_view = itemView.findViewById(R.id.item_reduction_bottom_view);

            item_reduction_llayout = itemView.findViewById(R.id.item_reduction_llayout);
            mDefaultBackground = item_reduction_llayout.getBackground();
            item_reduction_content_tv = itemView.findViewById(R.id.item_reduction_content_tv);
            item_reduction_iv = itemView.findViewById(R.id.item_reduction_iv);
            item_reduction_rtv = itemView.findViewById(R.id.item_reduction_rtv);
        }
    }
}
