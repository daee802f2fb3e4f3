/*
 * Backs a ListView-style dialog of SpecialTitleBean rows that show a title and an unfinished
 * count. The first row is always bold. The row at index is drawn in the highlight color, and its
 * hook icon is visible only when isShowHook is set. Row views are reused through convertView, with
 * their child views cached in a ViewHolder tag. Calling setNoSelcted stops all selection styling,
 * leaving colors and icon visibility as the layout defines them.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SpecialTitleBean;

public class DialogSimpleAdapter extends MyBaseAdapter<SpecialTitleBean> {

    public boolean isShowHook = false;

    /**
     * -1 means no row is selected, because no position equals -1.
     */
    private int index = -1;

    //没有状态 勾和颜色都没有 不需要选中状态
    private boolean needSelected = true;
    public int getIndex() {
        return index;
    }

    public DialogSimpleAdapter(Context context) {
        super(context);
        isShowHook = false;

    }

    /**
     * Notifying here redraws every row, so the highlight moves to the new index at once.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public boolean isShowHook() {
        return isShowHook;
    }

    /**
     * This does not notify the list, so the change appears only when rows are next drawn.
     */
    public void setShowHook(boolean showHook) {
        isShowHook = showHook;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated only when no recycled one is offered. A reused view supplies its
        // cached holder through its tag, which saves three findViewById calls per row.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_special_task_dialog, null);
            holder = new ViewHolder();
            holder.tv = convertView.findViewById(R.id.tv_name);
            holder.tv_unFinish = convertView.findViewById(R.id.tv_unFinish);
            holder.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecialTitleBean bean = getList().get(position);
        holder.tv.setText(bean.getTitle());
        holder.tv_unFinish.setText(bean.getUnFinish());
        // Row 0 is bold and the others are normal. Both branches set the typeface, so a reused
        // view never keeps bold from another position.
        if (position == 0){
            holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_unFinish.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_unFinish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // With needSelected false, none of these setters run for any row. Text colors and icon
        // visibility then stay as inflated, even on reused views.
        if(needSelected) {
            if (position == index) {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                holder.tv_unFinish.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                if(isShowHook) {
                    holder.iv.setVisibility(View.VISIBLE);
                }else{
                    // With the hook disabled, the selected row uses INVISIBLE while other rows use
                    // GONE. The selected row keeps the icon's space in its layout, and the others
                    // collapse it.
                    holder.iv.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                holder.tv_unFinish.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                holder.iv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * This is one-way: nothing in the adapter sets needSelected back to true. It also does not
     * notify the list, so rows that are already drawn keep their styling until they are redrawn.
     */
    public void setNoSelcted(){
        this.needSelected = false;
    }

    public class ViewHolder {
        TextView tv;
        TextView tv_unFinish;
        ImageView iv;
    }
}
