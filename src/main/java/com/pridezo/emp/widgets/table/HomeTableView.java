/*
 * Shows string titles as a horizontally scrolling RecyclerView of tabs with one highlighted,
 * optionally tied to a ViewPager. init inflates the layout, binds the list, reads the TableView
 * styled attributes and passes colors and sizes to a HomeTableViewAdapter, whose taps come back
 * through onItemClick. With a pager attached, a tap only moves the pager and
 * InternalViewPagerListener updates the highlight and the listener. setData uses the same
 * horizontal layout for any non-empty list, whatever its size.
 */
package com.pridezo.emp.widgets.table;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.widgets.table.adapter.HomeTableViewAdapter;

import java.util.List;

/**
 * 首页 table
 */
public class HomeTableView extends FrameLayout implements BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {

    /**
     * Kept so setData can build the layout manager.
     */
    private Context mContext;

    /**
     * Filled by ButterKnife.bind in init; this is the only view bound in this class.
     */
    @BindView(R.id.view_table_recyclerview)
    RecyclerView view_table_recyclerview;

    /**
     * Created once in init; setSelect relies on it being present.
     */
    private HomeTableViewAdapter mTableViewAdapter;
    private BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener mItemlistener;

    public HomeTableView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor calls this. With null attrs, the values come only from the theme or the
     * defaults below.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_home_table, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_home_table, this);
        }

        // Must run before view_table_recyclerview is used below.
        ButterKnife.bind(this, this);

        // attribute indices within R.styleable.TableView
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        // The color defaults are resource ids. The selected size defaults to 16 against 14 for the
        // others, and no line color is read here.
        int titleColor = a.getResourceId(1, R.color.color_bffffff);
        int titleSelectedColor = a.getResourceId(2, R.color.white);
        boolean titleStyle = a.getBoolean(5, false);
        float titleSize = a.getFloat(3, 14f);
        float titleSelectedSize = a.getFloat(4, 16f);
        // Every value is read before this point, because the array must not be used after it is
        // recycled.
        a.recycle();
        mTableViewAdapter = new HomeTableViewAdapter(mContext);
        mTableViewAdapter.setTitleColor(titleColor, titleSelectedColor);
        mTableViewAdapter.setTitleSize(titleSize, titleSelectedSize);
        mTableViewAdapter.setTitleStyle(titleStyle);
        // No layout manager is set yet; setData installs one, so nothing shows until data is set.
        view_table_recyclerview.setAdapter(mTableViewAdapter);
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
        // Stores the position and rebinds every row so both the old and the new highlight redraw.
        mTableViewAdapter.setmSelectPositon(select);
        mTableViewAdapter.notifyDataSetChanged();
    }

    public int getSelect() {
        // Returns -1 only when no adapter exists.
        if (mTableViewAdapter != null) {
            return mTableViewAdapter.getmSelectPositon();
        } else {
            return -1;
        }
    }

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerListener;

    /**
     * A null pager is ignored. A new pager replaces the old one, and the old one's listener is
     * removed first so its page changes no longer move this highlight.
     */
    public void setViewPager(ViewPager vp) {
        if (vp != null) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(mViewPagerListener);
            }
            mViewPager = vp;
            mViewPagerListener = new InternalViewPagerListener();
            vp.addOnPageChangeListener(mViewPagerListener);
        }
    }

    /**
     * Only onPageSelected acts; drag progress and scroll state are ignored.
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
            // Swipes, and taps while a pager is set, move the highlight and notify the listener.
            // Here the listener is called after setSelect.
            setSelect(index);
            if (mItemlistener != null) {
                mItemlistener.onItemClick(index);
            }
        }
    }

    /**
     * A null or empty list returns at once and keeps the previous titles.
     */
    public void setData(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Clears any item decorations left on the list before the layout manager is set; this
        // class adds none of its own.
        if (view_table_recyclerview.getItemDecorationCount() > 0) {
            for (int i = 0; i < view_table_recyclerview.getItemDecorationCount(); i++) {
                view_table_recyclerview.removeItemDecorationAt(i);
            }
        }
        view_table_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The titles are handed over after the layout manager is set, so the list can lay them
        // out.
        mTableViewAdapter.setList(list);
    }

    @Override
    public void onItemClick(int listPosition) {
        // This method never calls setSelect itself; with a pager attached, the highlight and the
        // listener follow onPageSelected, so the listener is called here only without a pager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(listPosition);
        } else if (mItemlistener != null) {
            mItemlistener.onItemClick(listPosition);
        }
    }
}
