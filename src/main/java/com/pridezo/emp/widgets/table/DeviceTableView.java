/*
 * Tab strip that shows string titles in a RecyclerView and keeps the selected tab in step with a
 * ViewPager or with click listeners. init inflates the layout, binds its three views, reads style
 * attributes and wires up the adapter; setData must then be called to fill it. Up to three titles
 * share the width in a grid with one column per title, and more titles scroll horizontally with
 * dividers while the side views are hidden. When a ViewPager is attached, clicks only change the
 * page and the selection follows from onPageSelected; without one, clicks select directly.
 */
package com.pridezo.emp.widgets.table;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.emp.widgets.table.adapter.DeviceTableViewAdapter;

import java.util.List;

public class DeviceTableView extends FrameLayout implements BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.view_table_recyclerview)
    RecyclerView view_table_recyclerview;
    @BindView(R.id.view_table_left)
    View view_table_left;
    @BindView(R.id.view_table_right)
    View view_table_right;

    private Context mContext;
    private DeviceTableViewAdapter mTableViewAdapter;
    private BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener mItemlistener;
    private OnTableViewItemClick tableViewItemClick;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerListener;

    public DeviceTableView(Context context) {
        super(context);
        init(context, null);
    }

    public DeviceTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DeviceTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DeviceTableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_table_device, this);
        // Binding must follow the inflate so the annotated fields find their views among this
        // view's children.
        ButterKnife.bind(this, this);
        // Indices 0 and 1 are read as colour resources, 2 and 3 as size factors, and 4 as the bold
        // flag; each falls back to the given default when unset.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DeviceTableView);
        // 文字颜色及选中的文字颜色
        int titleColor = attributes.getResourceId(0, R.color.color_969696);
        int titleColorSecond = attributes.getResourceId(1, R.color.color_00a2d0);
        // 是否为粗体
        boolean titleStyle = attributes.getBoolean(4, false);
        // 大小倍数
        float titleSize = attributes.getFloat(2, 14f);
        float titleSizeSecond = attributes.getFloat(3, 15f);
        // recycle comes after the last read, and the TypedArray is not used again.
        attributes.recycle();

        mTableViewAdapter = new DeviceTableViewAdapter(mContext);
        mTableViewAdapter.setTitleColor(titleColor, titleColorSecond);
        mTableViewAdapter.setTitleSize(titleSize, titleSizeSecond);
        mTableViewAdapter.setTitleStyle(titleStyle);
        view_table_recyclerview.setAdapter(mTableViewAdapter);

        // The adapter's clicks come back through onItemClick below.
        mTableViewAdapter.setOnItemClickListener(this);
    }

    /**
     * 功能描述: 是否需要显示图标
     */
    public void setShowTitleImage(boolean isShow) {
        mTableViewAdapter.setShowTitleImage(isShow);
    }

    /**
     * 功能描述: 设置当前选择item
     */
    public void setItemSelect(int position) {
        // Selection map keys are positions as strings. An existing key leaves the map unchanged
        // and skips the refresh, so repeated calls for position 2 redraw only once.
        if (mTableViewAdapter.getSelecteMap().get(position + "") == null) {
            mTableViewAdapter.getSelecteMap().put(position + "", position + "");
            mTableViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置监听
     *
     * @param tableViewItemClick
     */
    public void setTableViewItemClick(OnTableViewItemClick tableViewItemClick) {
        this.tableViewItemClick = tableViewItemClick;
    }

    public void setOnItemClick(BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener itemClickListener) {
        this.mItemlistener = itemClickListener;

    }

    /**
     * 功能描述: 设置选中的item
     */
    public void setSelect(int select) {
        // This single selected position is separate from the map used by setItemSelect; the full
        // refresh redraws both the old and the new selected tab.
        mTableViewAdapter.setmSelectPositon(select);
        mTableViewAdapter.notifyDataSetChanged();
    }

    /**
     * 功能描述: 返回当前选中的item
     */
    public int getSelect() {
        if (mTableViewAdapter != null) {
            return mTableViewAdapter.getmSelectPositon();
        } else {
            return -1;
        }
    }


    /**
     * 功能描述: 返回item的数量
     */
    public int getAllSize() {
        if (mTableViewAdapter != null) {
            return mTableViewAdapter.getCount();
        } else {
            return 0;
        }
    }

    /**
     * 功能描述: 删除item
     */
    public void deleteItem(int position) {
        // Removes both the selection-map entry and the item. In grid mode the layout manager is
        // rebuilt so the column count matches the remaining titles, for example 3 titles become 2
        // columns.
        mTableViewAdapter.getSelecteMap().remove(position + "");
        mTableViewAdapter.removeNoNofity(position);
        if (!mTableViewAdapter.getScroll()) {
            view_table_recyclerview.setLayoutManager(new GridLayoutManager(mContext, mTableViewAdapter.getList().size(), GridLayoutManager.VERTICAL, false));
        }
    }

    /**
     * 功能描述:是否置灰
     */
    public void setDoubleClick(boolean doubleClick) {
        if (mTableViewAdapter != null) {
            mTableViewAdapter.setDoubleClick(doubleClick);
        }
    }

    public void setViewPager(ViewPager vp) {
        if (vp != null) {
            // The listener registered here drives selection on every page change, including swipes
            // that never touched the tabs.
            mViewPager = vp;
            mViewPagerListener = new InternalViewPagerListener();
            //注册监听
            mViewPager.addOnPageChangeListener(mViewPagerListener);
        }
    }

    public void setData(List<String> titleList) {
        // Null or empty input leaves the current titles and layout as they are.
        if (titleList == null || titleList.size() == 0) {
            return;
        }
        // Removes the divider from an earlier call, so switching back to scroll mode does not
        // stack dividers.
        if (view_table_recyclerview.getItemDecorationCount() > 0) {
            for (int i = 0; i < view_table_recyclerview.getItemDecorationCount(); i++) {
                view_table_recyclerview.removeItemDecorationAt(i);
            }
        }
        //数据大于3个时横向滚动
        if (titleList.size() > 3) {
            // More than three titles: the side views are hidden, the list scrolls horizontally
            // with a white divider, and the scroll flag is set, which deleteItem checks.
            view_table_left.setVisibility(GONE);
            view_table_right.setVisibility(GONE);
            view_table_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, LinearLayoutManager.VERTICAL, 35, Color.WHITE);
            view_table_recyclerview.addItemDecoration(divider);
            mTableViewAdapter.setScroll(true);
        } else {
            view_table_left.setVisibility(VISIBLE);
            view_table_right.setVisibility(VISIBLE);
            // The span count equals the title count, so for example two titles each take half the
            // row.
            view_table_recyclerview.setLayoutManager(new GridLayoutManager(mContext, titleList.size(), GridLayoutManager.VERTICAL, false));
            mTableViewAdapter.setScroll(false);
        }
        mTableViewAdapter.setList(titleList);
    }


    @Override
    public void onItemClick(int listPosition) {
        // With a pager, only the page changes here; when the page does change, setSelect and both
        // listeners run once from onPageSelected.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(listPosition);
        } else {
            setSelect(listPosition);
            if (mItemlistener != null) {
                mItemlistener.onItemClick(listPosition);
            }
            if (tableViewItemClick != null) {
                tableViewItemClick.onTableItemClick(listPosition);
            }
        }

    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // These are the same steps as a click without a pager, so both paths update the
            // highlight and both listeners in the same way.
            setSelect(position);
            if (mItemlistener != null) {
                mItemlistener.onItemClick(position);
            }
            if (tableViewItemClick != null) {
                tableViewItemClick.onTableItemClick(position);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface OnTableViewItemClick {
        void onTableItemClick(int position);
    }
}
