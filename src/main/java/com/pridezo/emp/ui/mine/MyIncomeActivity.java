/*
 * Shows a year's income in a pull-to-refresh list. Loading runs as a chain: selectDate fetches the
 * list of years, and the first year is picked and passed to selectYearSituation. The first
 * non-empty year reply builds a list header with a total label and a three-tab pager of
 * MyIncomeFrag pages. Every later reply reuses that header, posts the new data on EventBus and
 * refills the list with the "all" details. Switching tabs swaps the list between the all, daily
 * and special details of the last reply. Pull-to-refresh and the year dialog both re-request
 * currentSelectYear. Errors hide the content, and retry restarts from the year list.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyFragmentPagerAdapter;
import com.pridezo.emp.adapter.MyIncomeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.MyIncomeYearAllBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.base.BaseLazyFragment;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.smartlayout.SmartTabLayout;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyIncomeActivity extends BaseActivity implements RequestListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.llYear)
    LinearLayout llYear;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * tvTotalIncome, vp, stl and fragments stay null until addLvHeader runs on the first non-empty
     * year reply.
     */
    private TextView tvTotalIncome;
    ViewPager vp;
    SmartTabLayout stl;
    List<BaseLazyFragment> fragments;
    private MyIncomeAdapter myIncomeAdapter;
    /**
     * Filled from the selectDate reply and passed to the year dialog.
     */
    private List<String> years;
    /**
     * Null until selectDate returns, and later set by the year dialog. Pull-to-refresh sends
     * whatever value it holds.
     */
    private String currentSelectYear;

    /**
     * Bundle key under which each MyIncomeFrag receives the year bean it is created with.
     */
    public static final String MY_INCOME_BEAN = "my_income_bean";

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }


    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }


    @Override
    protected void initViewsAndEvents() {
        showLoading();
        llYear.setOnClickListener(this);
        // The year picker stays hidden until a reply with at least one year arrives.
        llYear.setVisibility(View.GONE);
        listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        PtrHeader header = new PtrHeader(this);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Refreshing reloads the current year without the loading view; the overridden hideLoading
        // ends the pull animation.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                HttpRequestHelper.getInstance().selectYearSituation("https://api.example/v1/profiles/selectYearSituation", MyIncomeActivity.this, TAG_VELLOY, currentSelectYear, MyIncomeActivity.this);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // A row tap opens the month screen with the selected year and the month string the adapter
        // passes back.
        myIncomeAdapter = new MyIncomeAdapter(mContext, new MyIncomeAdapter.OnClickItem() {
            @Override
            public void OnClick(String data) {
                Bundle bundle = new Bundle();
                bundle.putString(IntentKey.MY_INCOME_YEAR, currentSelectYear);
                bundle.putString(IntentKey.MY_INCOME_MONTH, data);
                readyGo(MyIncomeMonthActivity.class, bundle);
            }
        });
        // First step of the chain; the reply selects a year and triggers selectYearSituation.
        HttpRequestHelper.getInstance().selectDate("https://api.example/v1/profiles/selectDate", this, TAG_VELLOY, this);
    }

    /**
     * Last parsed year reply, read again by onPageSelected to pick which details list to show.
     */
    private MyIncomeYearAllBean myIncomeYearBean;

    /**
     * Called only once, guarded by the header count in requestSuccess. The fragments get this
     * first bean as arguments, and later years reach them only through the EventBus post.
     */
    private void addLvHeader(MyIncomeYearAllBean myIncomeYearAllBean) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View headView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_my_income_head, null);
        // Passing false makes the header row not selectable, so taps on it are not treated as item
        // clicks.
        listView.addHeaderView(headView, null, false);
        tvTotalIncome = (TextView) headView.findViewById(R.id.tvTotalIncome);
        vp = (ViewPager) headView.findViewById(R.id.vp);
        stl = (SmartTabLayout) headView.findViewById(R.id.stl);
        //1.初始化PagerFragment
        fragments = new ArrayList<>();
        //2.初始化PagerItem
        List<BaseEntity> pagerItems = new ArrayList<>();
        // The type doubles as the list index in setFragmenArguments, so the calls must run in the
        // order 0, 1, 2 to match the tab items added beside them.
        setFragmenArguments(0, myIncomeYearAllBean);
        pagerItems.add(new BaseEntity("0", "全部"));

        setFragmenArguments(1, myIncomeYearAllBean);
        pagerItems.add(new BaseEntity("1", "日常"));

        setFragmenArguments(2, myIncomeYearAllBean);
        pagerItems.add(new BaseEntity("2", "专项"));

        // A limit equal to the page count, 3, keeps every page created while the others are shown.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, pagerItems));
        stl.setViewPager(vp);
        // Makes onPageSelected swap the list's data whenever the tab changes.
        vp.setOnPageChangeListener(this);
    }

    /**
     * 初始化 MyIncomeFrag
     *
     * @param type
     * @param myIncomeYearAllBean
     */
    private void setFragmenArguments(int type, MyIncomeYearAllBean myIncomeYearAllBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_INCOME_BEAN, myIncomeYearAllBean);
        bundle.putInt("type", type);
        MyIncomeFrag myIncomeFrag = new MyIncomeFrag();
        myIncomeFrag.setArguments(bundle);
        // Inserting at index type throws IndexOutOfBoundsException unless every lower type has
        // already been added.
        fragments.add(type, myIncomeFrag);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        super.onClick(v);
        // The dialog lists the fetched years; choosing one stores it and reloads that year behind
        // the loading view.
        if (v.getId() == R.id.llYear) {
            MyDialog.dialogMyIncomeYear(this, years, new MyDialog.DialogMyIncomeYearListener() {
                @Override
                public void onclick(String year) {
                    showLoading();
                    currentSelectYear = year;
                    selectYearSituation();
                }
            });
        }
        MethodInfo.onClickEventEnd();
    }

    private void selectYearSituation() {
        // The label changes at once, before the reply for the new year arrives.
        tvYear.setText(currentSelectYear + "年");
        HttpRequestHelper.getInstance().selectYearSituation("https://api.example/v1/profiles/selectYearSituation", this, TAG_VELLOY, currentSelectYear, this);
    }


    @Override
    public void requestSuccess(String api, String json, String msg) {
        if ("https://api.example/v1/profiles/selectDate".equals(api)) {
            // Shown before the check and hidden again in the else branch when no years came back.
            llYear.setVisibility(View.VISIBLE);
            years = JsonUtils.json2List(json, String.class);
            // An empty or unparsable list requests nothing more and shows the no-income view.
            if (years != null && years.size() > 0) {
                currentSelectYear = years.get(0);
                selectYearSituation();
            } else {
                llYear.setVisibility(View.GONE);
                hideLoading();
                showNoSearchInfo(R.mipmap.ic_no_income, "暂无收入");
            }
        } else if ("https://api.example/v1/profiles/selectYearSituation".equals(api)) {
            // showError hides the frame, so a later successful reply has to show it again.
            if (ptrClassicFrameLayout.getVisibility() == View.GONE) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            hideLoading();
            // An unparsable reply leaves the null bean with loading hidden and nothing else
            // changed.
            myIncomeYearBean = JsonUtils.object(json, MyIncomeYearAllBean.class);
            if (myIncomeYearBean != null) {
                // Only the "all" details decide whether the year has data; the daily and special
                // lists are not checked.
                if (myIncomeYearBean.getAll().detailsResult.size() > 0) {
                    if (listView.getHeaderViewsCount() == 0) {
                        addLvHeader(myIncomeYearBean);
                        listView.setAdapter(myIncomeAdapter);
                    }
                    // Jumps back to the "all" tab. The list is filled directly below so that it
                    // matches this tab even when no page change is dispatched.
                    vp.setCurrentItem(0);
                    // Lets the pages, created with the first year's bean, receive each newer
                    // reply.
                    EventBus.getDefault().post(new EventCenter<MyIncomeYearAllBean>(EventCode.REFRESH_MY_INCOME, myIncomeYearBean));
                    // Clearing before addListBottom replaces the rows instead of adding to them.
                    myIncomeAdapter.clearListNoRefreshView();
                    myIncomeAdapter.addListBottom(myIncomeYearBean.getAll().detailsResult);
                    tvTotalIncome.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(myIncomeYearBean.getAll().totalIncome));
                } else {
                    // An empty year clears the rows and shows the no-income view, while any header
                    // built earlier stays in place.
                    myIncomeAdapter.clearList();
                    showNoSearchInfo(R.mipmap.ic_no_income, "暂无收入");
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Every path that hides the loading view also stops a pull-to-refresh in progress.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void requestFail(String api, String json, int RspStatus, String msg) {
        hideLoading();
        showError(msg);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        llYear.setVisibility(View.GONE);
        // Hides the year picker and the list. Retry restarts from selectDate, which picks the
        // first year again rather than the one chosen before.
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyIncomeActivity.class);
                showLoading("");
                HttpRequestHelper.getInstance().selectDate("https://api.example/v1/profiles/selectDate", MyIncomeActivity.this, TAG_VELLOY, MyIncomeActivity.this);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 match the tab order built in addLvHeader: all, daily, special.
        // Before any reply the bean is null and nothing changes.
        if (position == 0) {
            if (myIncomeYearBean != null) {
                myIncomeAdapter.clearListNoRefreshView();
                myIncomeAdapter.addListBottom(myIncomeYearBean.getAll().detailsResult);
            }
        } else if (position == 1) {
            if (myIncomeYearBean != null) {
                myIncomeAdapter.clearListNoRefreshView();
                myIncomeAdapter.addListBottom(myIncomeYearBean.getDaily().detailsResult);
            }
        } else if (position == 2) {
            if (myIncomeYearBean != null) {
                myIncomeAdapter.clearListNoRefreshView();
                myIncomeAdapter.addListBottom(myIncomeYearBean.getSpecial().detailsResult);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_income;
    }

}
