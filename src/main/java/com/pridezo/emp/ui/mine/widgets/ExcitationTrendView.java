/*
 * Shows a trend chart as two lists: a vertical list of five scale labels derived from the largest
 * amount seen, and a horizontal list of bars whose height is scaled to that label range. The host
 * supplies data through setContentData and is asked for more through the listener's addMoreData
 * when the user pulls to refresh (earlier periods) or loads more (later periods). mAmountMax and
 * maxScale only grow until clearData resets them, so bars already shown keep a shared scale as
 * pages are merged. Tapping a bar updates the selection and reports that bar's dates, amount and
 * flag to the listener.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.excitation.ExcitationTrendBgScaleAdapter;
import com.pridezo.emp.adapter.excitation.ExcitationTrendContentAdapter;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationTrendBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.widgets.recyclerview.RefreshLoadMoreRecycleView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Date types 11 and 21 are treated as yearly, 12 and 22 as monthly and 13 as daily, both for label
 * formats and for the load-more cut-off.
 */
public class ExcitationTrendView extends FrameLayout {

    // 比例尺适配器
    private ExcitationTrendBgScaleAdapter mBgScaleAdapter;
    // 主容器适配器
    private ExcitationTrendContentAdapter mContentAdapter;
    // 收入最大金额
    private BigDecimal mAmountMax = new BigDecimal(0);
    // 最大比例尺
    private int maxScale = 0;
    // type 日年月 值
    private int mDateType = 0;
    // offset<0 加载更早的数据    >0 加载之后的数据
    private int offset = -7;
    // 当前选择日期
    private Date mSelectedDate;
    // item 事件
    private OnExcitationTrendViewItemClick mItemClick;

    /**
     * Read by setContentData to pick which merged item becomes selected, compared at the date
     * type's format granularity.
     */
    public void setSelectedDate(Date selectedDate) {
        this.mSelectedDate = selectedDate;
    }

    public void setDateType(int date) {
        this.mDateType = date;
    }

    public ExcitationTrendView(Context context) {
        super(context);
        init();
    }

    public ExcitationTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExcitationTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExcitationTrendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor runs this, so the bound lists and both adapters exist before any public
     * method is called.
     */
    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        if (mInflater instanceof LayoutInflater) {
            XMLParseInstrumentation.inflate(mInflater, R.layout.view_excitation_trend, this);
        } else {
            mInflater.inflate(R.layout.view_excitation_trend, this);
        }
        // Must follow inflation, since the bound ids live in the inflated layout.
        ButterKnife.bind(this, this);
        rcview_content.setLoadMoreEnable(true);
        rcview_content.setRefreshEnable(true);
        setLoading(false);
        rcview_content.setListener(new RefreshLoadMoreRecycleView.IOnScrollListener() {
            @Override
            public void onRefresh() {
                // A refresh anchors on the first item and asks for the seven earlier periods.
                offset = -7;
                addMoreData();
            }

            @Override
            public void onLoadMore() {
                // A load-more anchors on the last item and asks for the seven later periods.
                offset = 7;
                addMoreData();
            }

            @Override
            public void onLoaded() {

            }
        });
        // Reversed so the first scale label (the smallest value) sits at the bottom.
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        rcview_bg_scale.setLayoutManager(layout);
        RycyclerviewDivider divider = new RycyclerviewDivider(this.getContext(), RecyclerView.HORIZONTAL, 25, Color.WHITE);
        rcview_bg_scale.addItemDecoration(divider);
        mBgScaleAdapter = new ExcitationTrendBgScaleAdapter(getContext());
        rcview_bg_scale.setAdapter(mBgScaleAdapter);
        LinearLayoutManager layout2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rcview_content.setLayoutManager(layout2);
        RycyclerviewDivider divider1 = new RycyclerviewDivider(this.getContext(), RecyclerView.VERTICAL, 1, Color.WHITE, false);
        rcview_content.addItemDecoration(divider1);
        mContentAdapter = new ExcitationTrendContentAdapter(getContext());
        rcview_content.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps at or past the item count are ignored.
                if (position >= mContentAdapter.getCount()) {
                    return;
                }
                mContentAdapter.setmSelectPositon(position);
                mContentAdapter.notifyDataSetChanged();
                // Kept so a later setContentData can re-select the same period after new pages are
                // merged.
                mSelectedDate = new Date(mContentAdapter.getItem(position).getExcitateDate());
                if (mItemClick != null) {
                    mItemClick.OnItemClick(new Date(mContentAdapter.getItem(position).getExcitateDate())
                            , new Date(mContentAdapter.getItem(position).getExcitateEndDate())
                            , mContentAdapter.getItem(position).getAmount().stripTrailingZeros().toPlainString()
                            , mContentAdapter.getItem(position).getExcitateFlag());
                }
            }
        });
        setBgScaleData();
    }

    // 加载更多数据
    private void addMoreData() {
        // Clears the loading indicator before deciding whether to request anything.
        setLoading(false);
        if (offset > 0) {
            long max = 0;
            // Cut-off depends on the date type; for any other type max stays 0, so every
            // later-data request returns early.
            switch (mDateType) {
                case 11:
                case 21:
                    max = DateUtil.getBeforeYear(1).getTime();
                    break;
                case 12:
                case 22:
                    max = DateUtil.getBeforeMonth(1).getTime();
                    break;
                case 13:
                    max = DateUtil.getDateBefore(1).getTime();
                    break;
            }
            // Later data is not requested once the newest loaded item is already past the cut-off.
            if (max < mContentAdapter.getList().get(mContentAdapter.getList().size() - 1).getExcitateDate())
                return;
        }
        // Requests are only sent while a listener is set and the list holds 7 to 27 items.
        if (mItemClick != null
                && mContentAdapter.getList().size() > 6
                && mContentAdapter.getList().size() < 28) {
            mItemClick.addMoreData(new Date(offset > 0 ? mContentAdapter.getList().get(mContentAdapter.getList().size() - 1).getExcitateDate() : mContentAdapter.getList().get(0).getExcitateDate()), offset, false);
        }
    }

    // 设置左侧比例尺数据
    private void setBgScaleData() {
        // Finds the smallest 5×10^n (n ≥ 1) or 10^n (n ≥ 2) above mAmountMax; e.g. 320 gives 500,
        // 800 gives 1000, 1200 gives 5000, 30 gives 50. The loop only runs while maxScale is below
        // the maximum, so the scale never shrinks here.
        int scaleStartPosition = 1;
        while (maxScale < mAmountMax.doubleValue()) {
            if (Math.pow(10, scaleStartPosition) > mAmountMax.doubleValue() && scaleStartPosition > 1) {
                maxScale = (int) (Math.pow(10, scaleStartPosition));
            } else {
                if (Math.pow(10, scaleStartPosition) * 5 > mAmountMax.doubleValue()) {
                    maxScale = (int) (Math.pow(10, scaleStartPosition) * 5);
                } else {
                    scaleStartPosition++;
                }
            }
        }
        // Five evenly spaced labels using integer division; maxScale 500 yields 100, 200, 300,
        // 400, 500.
        List<ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean> list = new ArrayList<>();
        ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean excitationTrendBgScaleBean1 = mBgScaleAdapter.new ExcitationTrendBgScaleBean();
        excitationTrendBgScaleBean1.number = maxScale / 5;
        ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean excitationTrendBgScaleBean2 = mBgScaleAdapter.new ExcitationTrendBgScaleBean();
        excitationTrendBgScaleBean2.number = maxScale / 5 * 2;
        ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean excitationTrendBgScaleBean3 = mBgScaleAdapter.new ExcitationTrendBgScaleBean();
        excitationTrendBgScaleBean3.number = maxScale / 5 * 3;
        ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean excitationTrendBgScaleBean4 = mBgScaleAdapter.new ExcitationTrendBgScaleBean();
        excitationTrendBgScaleBean4.number = maxScale / 5 * 4;
        ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean excitationTrendBgScaleBean5 = mBgScaleAdapter.new ExcitationTrendBgScaleBean();
        excitationTrendBgScaleBean5.number = maxScale;
        list.add(excitationTrendBgScaleBean1);
        list.add(excitationTrendBgScaleBean2);
        list.add(excitationTrendBgScaleBean3);
        list.add(excitationTrendBgScaleBean4);
        list.add(excitationTrendBgScaleBean5);
        mBgScaleAdapter.setList(list);
    }

    /**
     * 方法描述：设置下方金额折线图表示<br>
     */
    public void setContentData(List<ExcitationTrendBean> list, int position) {
        // 计算最大值 刷新比例尺数据
        for (ExcitationTrendBean bean : list) {
            if (bean.getAmount().compareTo(mAmountMax) > 0) {
                mAmountMax = bean.getAmount();
            }
        }
        // Runs before heights are computed so every bar, old and new, uses the updated maxScale.
        setBgScaleData();
        int newitem = -1;
        boolean matched = false;
        List<ExcitationTrendBean> result = new ArrayList<>();
        result.addAll(mContentAdapter.getList());
        // The first page is taken whole.
        if (result.size() == 0) {
            result.addAll(list);
        } else {
            // The first element of a later page is dropped, the request having used the current
            // last item's date as its anchor.
            if (offset > 0) {
                result.addAll(list.subList(1, list.size()));
            } else {
                // For an earlier page the last element is dropped, the request having used the
                // current first item's date as its anchor.
                result.addAll(0, list.subList(0, list.size() - 1));
            }
        }
        // Splits the screen width minus 101dp into seven columns, so seven bars fit across.
        int width = (SizeUtil.getScreenWidth() - SizeUtil.dp2px(101)) / 7;
        String formatstr = "";
        switch (mDateType) {
            case 11:
            case 21:
                formatstr = DateUtils.FMT_Y;
                break;
            case 12:
            case 22:
                formatstr = DateUtils.FMT_YM;
                break;
            case 13:
                formatstr = DateUtils.FMT_MD_POINT;
                break;
        }
        // 设置条目高度
        for (int i = 0; i < result.size(); i++) {
            // Bar height is 175dp scaled by amount over maxScale; amount 250 with maxScale 500
            // gives 87.5dp.
            result.get(i).height = SizeUtil.dp2px(new BigDecimal(175).multiply(result.get(i).getAmount()).divide(new BigDecimal(maxScale)).floatValue());
            result.get(i).with = width;
            String tempDate = "";
            // Position 1 matches the selection against each item's start date, anything else
            // against its end date.
            if (position == 1) {
                tempDate = DateUtils.getFormatDate(new Date(result.get(i).getExcitateDate()), formatstr);
            } else {
                tempDate = DateUtils.getFormatDate(new Date(result.get(i).getExcitateEndDate()), formatstr);
            }
            // When several items match, the last match wins.
            if (DateUtils.getFormatDate(mSelectedDate, formatstr).equals(tempDate)) {
                mContentAdapter.setmSelectPositon(i);
                matched = true;
            }
        }
        // 返回绩效选择型生详情
        if (mItemClick != null && (mContentAdapter.getmSelectPositon() > 0 || matched)) {
            mItemClick.OnItemClick(null, null
                    , result.get(mContentAdapter.getmSelectPositon()).getAmount().stripTrailingZeros().toPlainString()
                    , result.get(mContentAdapter.getmSelectPositon()).getExcitateFlag());
        }
        // Only the first fill scrolls: to seven positions before the selection, or to the start
        // when the selection is below 7.
        if (mContentAdapter.getList().size() == 0) {
            mContentAdapter.setList(result);
            newitem = mContentAdapter.getmSelectPositon() - 7;
            if (newitem > -1) {
                ((LinearLayoutManager) rcview_content.getLayoutManager()).scrollToPositionWithOffset(newitem, 0);
            } else {
                ((LinearLayoutManager) rcview_content.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        } else {
            mContentAdapter.setList(result);
        }
        ((LinearLayoutManager) rcview_content.getLayoutManager()).setStackFromEnd(true);
    }

    /**
     * maxScale restarts at 50, so the next scale is at least 50; offset and the selected date are
     * kept.
     */
    public void clearData() {
        mContentAdapter.clearList();
        mAmountMax = new BigDecimal(0);
        maxScale = 50;
    }

    public int getDataSize() {
        return mContentAdapter.getList().size();
    }

    @BindView(R.id.rcview_bg_scale)
    RecyclerView rcview_bg_scale;
    @BindView(R.id.swipe_target)
    RefreshLoadMoreRecycleView rcview_content;

    /**
     * Registers the listener for taps and for more-data requests; passing null disables both.
     */
    public void OnExcitationTrendViewItemClick(OnExcitationTrendViewItemClick click) {
        mItemClick = click;
    }

    public interface OnExcitationTrendViewItemClick {
        /**
         * amount is the bar's amount without trailing zeros in plain notation, e.g. 12.50 becomes
         * "12.5".
         */
        void OnItemClick(Date date, Date endDate, String amount, int excitateFlag);

        /**
         * Offset is -7 for earlier periods and 7 for later ones; this view always passes false as
         * the last argument.
         */
        void addMoreData(Date date, int Offset, boolean isfromstart);
    }

    public void setLoading(boolean loading) {
        rcview_content.setLoading(loading);
    }
}
