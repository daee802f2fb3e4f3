/*
 * Shows a row of string titles as tabs in a RecyclerView and keeps one of them highlighted,
 * optionally kept in step with a ViewPager. init inflates the layout, binds the child views, reads
 * the TableView styled attributes and hands colors and sizes to a TableViewAdapter, which reports
 * taps back through onItemClick. A tap either moves the attached pager, whose onPageSelected then
 * updates the highlight and both listeners, or, without a pager, does the same directly. setData
 * picks the layout on each call: more than five titles scroll sideways with a divider and hidden
 * side views, while five or fewer share one grid row.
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

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.emp.widgets.table.adapter.TableViewAdapter;

import java.util.List;

public class FeedbackTableView extends FrameLayout implements BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {

    /**
     * Kept from construction so setData can build layout managers and the divider.
     */
    private Context mContext;
    /**
     * Filled by ButterKnife.bind in init; it is null before that and after the binding is unbound.
     */
    @BindView(R.id.view_table_recyclerview)
    RecyclerView view_table_recyclerview;
    /**
     * Side views are shown only in the grid mode of setData and hidden when the titles scroll.
     */
    @BindView(R.id.view_table_left)
    View view_table_left;
    @BindView(R.id.view_table_right)
    View view_table_right;

    /**
     * Created once in init and never replaced, so setSelect and setData depend on init having run.
     */
    private TableViewAdapter mTableViewAdapter;
    /**
     * Called with each new position after the highlight has moved; may be null.
     */
    private BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener mItemlistener;

    /**
     * A second callback, independent of mItemlistener, that is always fired after it with the same
     * position.
     */
    public interface OnTableViewItemClick {
        void onTableItemClick(int listPosition);
    }

    private OnTableViewItemClick tableViewItemClick;

    public void setTableViewItemClick(OnTableViewItemClick tableViewItemClick) {
        this.tableViewItemClick = tableViewItemClick;
    }

    public FeedbackTableView(Context context) {
        super(context);
        init(context, null);
    }

    public FeedbackTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FeedbackTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FeedbackTableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor calls this. attrs is null from the one-argument constructor, so the values
     * then come only from the theme or the defaults below.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_table_feedback, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_table_feedback, this);
        }

        // Must run before view_table_recyclerview is first used below, because it fills that field
        // from the inflated layout.
        ButterKnife.bind(this, this);

        // attribute indices within R.styleable.TableView
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        // A missing attribute falls back to the named color resource; what is passed on is a
        // resource id, not a resolved color.
        int titleColor = a.getResourceId(1, R.color.color_b3ffffff);
        int titleSelectedColor = a.getResourceId(2, R.color.white);
        boolean titleStyle = a.getBoolean(5, false);
        // Sizes are read as plain floats, not dimensions, so by default the selected title is 15
        // against 14 for the others.
        float titleSize = a.getFloat(3, 14f);
        float titleSelectedSize = a.getFloat(4, 15f);
        int lineColor = a.getResourceId(0, R.color.white);
        // Every value is read before this point, because the array must not be used once it is
        // recycled.
        a.recycle();
        mTableViewAdapter = new TableViewAdapter(mContext);
        mTableViewAdapter.setTitleColor(titleColor, titleSelectedColor);
        mTableViewAdapter.setTitleSize(titleSize, titleSelectedSize);
        mTableViewAdapter.setTitleStyle(titleStyle);
        mTableViewAdapter.setLineColor(lineColor);
        mTableViewAdapter.setWith(80);
        // No layout manager is set here; setData installs one, so nothing is laid out until data
        // arrives.
        view_table_recyclerview.setAdapter(mTableViewAdapter);
        // Adapter taps come back to onItemClick below, which chooses between moving the pager and
        // selecting directly.
        mTableViewAdapter.setOnItemClickListener(this);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClick(BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener listener) {
        this.mItemlistener = listener;
    }

    /**
     * 设置当前 select
     */
    public void setSelect(int select) {
        // Stores the position and rebinds every row so both the old and the new highlight redraw;
        // the position is not range-checked here.
        mTableViewAdapter.setmSelectPositon(select);
        mTableViewAdapter.notifyDataSetChanged();
    }

    public int getSelect() {
        // Returns -1 only when no adapter exists; otherwise returns the position stored by
        // setSelect.
        if (mTableViewAdapter != null) {
            return mTableViewAdapter.getmSelectPositon();
        } else {
            return -1;
        }
    }

    public void setDoubleClick(boolean isDoubleClick) {
        if (mTableViewAdapter != null) {
            mTableViewAdapter.setDoubleClick(isDoubleClick);
        }
    }

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerListener;

    /**
     * A null pager is ignored and leaves any earlier pager in place. Once a pager is set, taps
     * only move it and the selection follows its page changes.
     */
    public void setViewPager(ViewPager vp) {
        if (vp != null) {
            mViewPager = vp;
            mViewPagerListener = new InternalViewPagerListener();
            vp.addOnPageChangeListener(mViewPagerListener);
        }
    }

    /**
     * Only onPageSelected acts; drag progress and scroll state are ignored, so the highlight jumps
     * once a new page is selected instead of following the drag.
     */
    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // The highlight moves first, then mItemlistener and then tableViewItemClick run, so
            // both listeners already see getSelect() equal to index.
            setSelect(index);
            if (mItemlistener != null) {
                mItemlistener.onItemClick(index);
            }
            if (tableViewItemClick != null) {
                tableViewItemClick.onTableItemClick(index);
            }

        }
    }

    /**
     * A null or empty list returns at once and keeps whatever was shown before.
     */
    public void setData(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Removes the divider that an earlier call with more than five titles added, so dividers
        // do not stack when setData runs again.
        if (view_table_recyclerview.getItemDecorationCount() > 0) {
            for (int i = 0; i < view_table_recyclerview.getItemDecorationCount(); i++) {
                view_table_recyclerview.removeItemDecorationAt(i);
            }
        }

        // For example, 6 titles take this scrolling branch, while 5 take the grid below.
        if (list.size() > 5) {
            view_table_left.setVisibility(GONE);
            view_table_right.setVisibility(GONE);
            view_table_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, LinearLayoutManager.VERTICAL, 5, Color.WHITE);
            view_table_recyclerview.addItemDecoration(divider);
            mTableViewAdapter.setScroll(true);
        } else {
            view_table_left.setVisibility(VISIBLE);
            view_table_right.setVisibility(VISIBLE);
            // The span count equals the title count, so all titles share one row of equal cells;
            // for example, 4 titles give 4 spans of a quarter width each.
            view_table_recyclerview.setLayoutManager(new GridLayoutManager(mContext, list.size(), GridLayoutManager.VERTICAL, false));
            mTableViewAdapter.setScroll(false);
        }
        // The list is handed over only after the layout manager and scroll mode fit its size.
        mTableViewAdapter.setList(list);

    }

    @Override
    public void onItemClick(int listPosition) {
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
}
