/*
 * Binds title strings into single-layout RecyclerView rows for BaseRecyclerViewAdapter. The row at
 * the base class's mSelectPositon gets the selected color and size and shows its underline view;
 * every other row gets the default values. Unlike the other two adapters here, it has no scroll
 * layout and no icon, and isDoubleClick always returns false. The style setters must run before
 * binding, because onBindVH reads the fields each time.
 */
package com.pridezo.emp.widgets.table.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class HomeTableViewAdapter extends BaseRecyclerViewAdapter<String> {

    //标题默认颜色
    private int mTitleColorDefault = -1;
    //选中标题颜色
    private int mTitleColorSelect = -1;
    //标题默认字体大小
    private float mTitleSizeDefault;
    //选中标题字体大小
    private float mTitleSizeSelecte;
    //选中标题是否加粗
    private boolean mTitleStyleSelecte = false;

    public HomeTableViewAdapter(Context context) {
        super(context);
    }

    //设置标题默认颜色和选中颜色
    public void setTitleColor(int titleColorDefault, int titleColorSelect) {
        // Passed to Resources.getColor on bind, so these must be color resource ids and must be
        // set before the first bind.
        mTitleColorDefault = titleColorDefault;
        mTitleColorSelect = titleColorSelect;
    }

    //设置标题默认字体大小和选中字体大小
    public void setTitleSize(float titleSizeDefault, float titleSizeSelecte) {
        // Applied through TextView.setTextSize(float), which reads them as sp; both are 0 until
        // set.
        mTitleSizeDefault = titleSizeDefault;
        mTitleSizeSelecte = titleSizeSelecte;
    }

    //设置标题选中状态加粗
    public void setTitleStyle(boolean titleStyleSelecte) {
        mTitleStyleSelecte = titleStyleSelecte;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Every viewType uses this layout, so it must contain the three ids the ViewHolder looks
        // up.
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_view_home_table, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, String t) {
        HomeTableViewAdapter.ViewHolder myholder = (HomeTableViewAdapter.ViewHolder) holder;
        myholder.item_view_table_title.setText(t);

        // The spacer after the title is hidden only for the last row: with 4 titles, positions 0
        // to 2 keep it and position 3 hides it. Both branches set visibility, so recycled holders
        // stay correct.
        if (position == mList.size() - 1) {
            myholder.right_space.setVisibility(View.GONE);
        } else {
            myholder.right_space.setVisibility(View.VISIBLE);
        }

        myholder.item_view_table_title.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        // The underline background is set on every bind; only its visibility differs between
        // selected and unselected rows.
        myholder.item_view_table_title_line.setBackgroundResource(R.drawable.shape_greystack_ffffff);

        // Each branch sets color, typeface, underline visibility and size, so a recycled holder
        // carries nothing over from its previous row.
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
            // GONE rather than INVISIBLE, so unselected rows give up the underline's space.
            myholder.item_view_table_title_line.setVisibility(View.GONE);
            myholder.item_view_table_title.setTextSize(mTitleSizeDefault);
        }
    }

    /**
     * Always returns false; unlike the other two adapters, there is no setter to change it.
     */
    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_view_table_title;
        View item_view_table_title_line;
        View right_space;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view_table_title = itemView.findViewById(R.id.item_view_table_title);
            right_space = itemView.findViewById(R.id.right_space);
            item_view_table_title_line = itemView.findViewById(R.id.item_view_table_title_line);
        }
    }
}
