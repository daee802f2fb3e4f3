/*
 * Binds a list of title strings into RecyclerView rows for BaseRecyclerViewAdapter, styling each
 * row from two pieces of base-class state. The title at mSelectPositon gets the selected color,
 * size and weight. Separately, mSelecteMap decides which rows show the filled check icon. The
 * setters only store fields; onBindVH reads them on every bind, so they must be called before rows
 * are bound.
 */
package com.pridezo.emp.widgets.table.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DeviceTableViewAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders inflated afterwards;
     * existing holders keep their old layout.
     */
    private boolean isScroll = false;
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
    /**
     * Returned by the isDoubleClick override below, which is how the base adapter sees it;
     * defaults to true.
     */
    private boolean isDoubleClick = true;
    //右侧的选中的icon
    private boolean isShowTitleImage = true;

    public DeviceTableViewAdapter(Context context) {
        super(context);
    }

    //设置标题默认颜色和选中颜色
    public void setTitleColor(int titleColorDefault, int titleColorSelect) {
        // Both values go to Resources.getColor on bind, so they must be color resource ids, not
        // ARGB ints, and must be set before the first bind.
        mTitleColorDefault = titleColorDefault;
        mTitleColorSelect = titleColorSelect;
    }

    //设置标题默认字体大小和选中字体大小
    public void setTitleSize(float titleSizeDefault, float titleSizeSelecte) {
        // TextView.setTextSize(float) reads these as scaled pixels (sp); both stay 0 until this is
        // called.
        mTitleSizeDefault = titleSizeDefault;
        mTitleSizeSelecte = titleSizeSelecte;
    }

    //设置标题选中状态加粗
    public void setTitleStyle(boolean titleStyleSelecte) {
        mTitleStyleSelecte = titleStyleSelecte;
    }

    //设置是否显示标题右侧图标
    public void setShowTitleImage(boolean showTitleImage) {
        isShowTitleImage = showTitleImage;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
    public boolean getScroll() {
        return isScroll;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // viewType is ignored, so every row uses one layout; both layouts must contain all three
        // ids the ViewHolder looks up, or the setText calls in onBindVH get null views.
        if (isScroll) {
            return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_view_table_device_scroll, parent, false));
        } else {
            return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_view_table_device, parent, false));
        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, String t) {
        DeviceTableViewAdapter.ViewHolder myholder = (DeviceTableViewAdapter.ViewHolder) holder;
        // Both title views get the text because isShowTitleImage decides which of them is visible.
        myholder.item_view_table_title.setText(t);
        myholder.item_view_table_title_only_one.setText(t);
        // Resets the paint typeface on every bind, since a recycled holder may still carry the
        // bold paint set for a previously selected row.
        myholder.item_view_table_title.getPaint().setTypeface(Typeface.DEFAULT);
        if (isShowTitleImage) {
            myholder.item_view_table_right_iv.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_select_no_white);
            // The icon comes from mSelecteMap, keyed by the position as a string (position 3 looks
            // up "3"). It does not depend on mSelectPositon, so a row can show the filled icon
            // without being the highlighted title, and vice versa.
            if (mSelecteMap.get(position+"") != null) {
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_select_white);
            } else {
                // mutate() gives this drawable its own state, so the alpha of 153 out of 255
                // (about 60% opacity) does not carry over to other drawables loaded from the same
                // resource; the filled icon stays fully opaque.
                drawable.mutate().setAlpha(153);
            }
            myholder.item_view_table_right_iv.setImageDrawable(drawable);
            myholder.item_view_table_title_only_one.setVisibility(View.GONE);
            myholder.item_view_table_title.setVisibility(View.VISIBLE);
        } else {
            // Without the icon, the single title view is shown instead; the selected styling below
            // targets only item_view_table_title, so it has no visible effect in this mode.
            myholder.item_view_table_right_iv.setVisibility(View.GONE);
            myholder.item_view_table_title.setVisibility(View.GONE);
            myholder.item_view_table_title_only_one.setVisibility(View.VISIBLE);
        }

        // Color, typeface and size are set in both branches, so a recycled holder never keeps the
        // previous row's styling.
        if (position == mSelectPositon) {
            myholder.item_view_table_title.setTextColor(mContext.getResources().getColor(mTitleColorSelect));
            myholder.item_view_table_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (mTitleStyleSelecte) {
                myholder.item_view_table_title.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            }
            myholder.item_view_table_title.setTextSize(mTitleSizeSelecte);
        } else {
            myholder.item_view_table_title.setTextColor(mContext.getResources().getColor(mTitleColorDefault));
            //标题去除加粗
            myholder.item_view_table_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myholder.item_view_table_title.setTextSize(mTitleSizeDefault);
        }
    }

    /**
     * Stores the value that the isDoubleClick override returns.
     */
    public void setDoubleClick(boolean doubleClick) {
        isDoubleClick = doubleClick;
    }

    @Override
    protected boolean isDoubleClick() {
        return isDoubleClick;
    }

    /**
     * Looks up the three child views once per inflated row, so onBindVH does not search the view
     * tree on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_view_table_title, item_view_table_title_only_one;
        ImageView item_view_table_right_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view_table_title = itemView.findViewById(R.id.item_view_table_title);
            item_view_table_right_iv = itemView.findViewById(R.id.item_view_table_right_iv);
            item_view_table_title_only_one = itemView.findViewById(R.id.item_view_table_title_only_one);
        }
    }
}
