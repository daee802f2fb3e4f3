/*
 * Binds title strings into RecyclerView rows for BaseRecyclerViewAdapter, choosing a scroll or
 * plain row layout when holders are created. On each bind, it styles the title and an underline
 * view by whether the position equals the base class's mSelectPositon. When a positive width has
 * been set, the underline gets new RelativeLayout parameters on every bind. The setters only store
 * fields, so they must be called before rows are bound to take effect.
 */
package com.pridezo.emp.widgets.table.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.lib.utils.DensityUtils;

public class TableViewAdapter extends BaseRecyclerViewAdapter<String> {
    private boolean isScroll = false;
    //标题默认颜色
    private int mTitleColorDefault = -1;
    //选中标题颜色
    private int mTitleColorSelect = -1;
    //标题默认字体大小
    private float mTitleSizeDefault;
    //选中标题字体大小
    private float mTitleSizeSelecte;
    //标题选中线段宽度
    private int with = 0;
    //选中标题是否加粗
    private boolean mTitleStyleSelecte = false;
    private boolean isDoubleClick = true;
    //选中线段的颜色
    private int mLineColorSelecte;

    public TableViewAdapter(Context context) {
        super(context);
    }

    //设置标题默认颜色和选中颜色
    public void setTitleColor(int titleColorDefault, int titleColorSelect) {
        // Both go to Resources.getColor, so they must be color resource ids and must be set before
        // the first bind.
        mTitleColorDefault = titleColorDefault;
        mTitleColorSelect = titleColorSelect;
    }

    //设置标题默认字体大小和选中字体大小
    public void setTitleSize(float titleSizeDefault, float titleSizeSelecte) {
        mTitleSizeDefault = titleSizeDefault;
        mTitleSizeSelecte = titleSizeSelecte;
    }

    //设置标题选中线段宽度
    public void setWith(int with) {
        this.with = with;
    }

    //设置标题选中状态加粗
    public void setTitleStyle(boolean titleStyleSelecte) {
        mTitleStyleSelecte = titleStyleSelecte;
    }

    public void setLineColor(int lineColorSelecte) {
        mLineColorSelecte = lineColorSelecte;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Read only when holders are created, so setScroll must come before the adapter creates
        // rows; both layouts must contain the two ids the ViewHolder looks up.
        if (isScroll) {
            return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_view_table_scroll, parent, false));
        } else {
            return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_view_table, parent, false));
        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, String t) {
        TableViewAdapter.ViewHolder myholder = (TableViewAdapter.ViewHolder) holder;
        myholder.item_view_table_title.setText(t);
        // Resets the paint first, because a recycled holder may still carry the bold paint from a
        // previously selected row.
        myholder.item_view_table_title.getPaint().setTypeface(Typeface.DEFAULT);
        myholder.item_view_table_title_line.setBackgroundResource(mLineColorSelecte);
        if (with > 0) {
            //动态改变了宽度
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(with, DensityUtils.dip2px(mContext, 2));
            // BELOW refers to the title's id, so the title view must have an id in both layouts
            // for the rule to place the line.
            lp.addRule(RelativeLayout.BELOW, myholder.item_view_table_title.getId());
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(0, DensityUtils.dip2px(mContext, 5), 0, 0);
            myholder.item_view_table_title_line.setLayoutParams(lp);
        }

        if (position == mSelectPositon) {
            myholder.item_view_table_title.setTextColor(mContext.getResources().getColor(mTitleColorSelect));
            myholder.item_view_table_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myholder.item_view_table_title_line.setVisibility(View.VISIBLE);
            if (mTitleStyleSelecte) {
                //文字字体加粗
                myholder.item_view_table_title.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            }
            myholder.item_view_table_title.setTextSize(mTitleSizeSelecte);
        } else {
            myholder.item_view_table_title.setTextColor(mContext.getResources().getColor(mTitleColorDefault));
            //标题去除加粗
            myholder.item_view_table_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the underline's space, so selected and unselected rows have the same
            // height and nothing shifts when the selection moves.
            myholder.item_view_table_title_line.setVisibility(View.INVISIBLE);
            myholder.item_view_table_title.setTextSize(mTitleSizeDefault);
        }
    }

    /**
     * Stored value returned by the isDoubleClick override; it defaults to true.
     */
    public void setDoubleClick(boolean doubleClick) {
        isDoubleClick = doubleClick;
    }

    @Override
    protected boolean isDoubleClick() {
        return isDoubleClick;
    }

    /**
     * Finds the title and underline views once per inflated row, for reuse on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_view_table_title;
        View item_view_table_title_line;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view_table_title = itemView.findViewById(R.id.item_view_table_title);
            item_view_table_title_line = itemView.findViewById(R.id.item_view_table_title_line);
        }
    }
}
