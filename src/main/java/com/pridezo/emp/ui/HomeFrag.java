/*
 * Builds the home screen: a tabbed pager of task pages (daily, optional special, meter reading),
 * with buttons for the schedule calendar, today's performance, business recommendations and hiding
 * data. On start it requests the server time and the online meter-reading company settings. Both
 * the time response and a failed time request lead to getData, which loads calendar statistics,
 * picks today's task date and builds the pages. Page selection drives which toolbar items are
 * visible and which data the schedule and recommend buttons use. Page changes and data toggles are
 * broadcast to the pages over EventBus, and events from elsewhere switch tabs or trigger a reload.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.bean.TodayStatisticBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.meter.fragment.ReadimgMeterFrag;
import com.pridezo.emp.ui.order.HomeBusinessRecommendActivity;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragmentPagerAdapter;
import com.pridezo.emp.ui.sincerity.widgets.SincerityHomeNewsView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.emp.widgets.table.HomeTableView;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as pager listener, click listener for the toolbar buttons and callback for every HTTP
 * request it sends; responses are told apart by their URL.
 */
public class HomeFrag extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, RequestListener {

    ImageView imgBtnSchedule;
    ImageView imgBtnToday;
    HomeTableView tabLayout;
    ImageView imgBtnHide;
    ViewPager vpDailySpecial;
    LinearLayout llDailySpecial;
    RelativeLayout imgBusinessRecommend_rl;

    RelativeLayout imgBtnToday_rl;

    SincerityHomeNewsView home_sincerity_news;

    RelativeLayout relat_schedule;


    ImageView imgBusinessRecommend;
    TextView tvSchedule;
    TextView tvTodoTasks;

    /**
     * Index into fragments of the page on screen; onClick and getCurrentFragment read it, and
     * hasEventComming also sets it directly.
     */
    private int currentIndex = 0;
    /**
     * Static recommendation lists, one for the daily page and one for the special page; this class
     * never assigns them and only reads them when the recommend button is clicked.
     */
    public static List<HomeRecommendBean.RecommendDetailDTOList> homeDailyRecommendBeans;
    public static List<HomeRecommendBean.RecommendDetailDTOList> homeSpecialRecommendBeans;
    private IOrderDetailService orderDetailService;
    private String orderType_zg;
    /**
     * Empty until a task date is chosen; while it stays empty each getData call rebuilds the
     * pager, and once set getData only refreshes the calendar statistics.
     */
    private String taskDate = "";

    /**
     * Server clock from the time request; stays null when offline or when that request fails, and
     * is then passed on as null.
     */
    private Date serverTimeDate;

    /**
     * Pages in tab order, built in getData and extended in addReadMeterLayout; its order must
     * match listTitle.
     */
    List<BaseFragment> fragments = null;
    /**
     * True while the meter-reading page is selected; it is passed to the schedule dialog.
     */
    private boolean isReadingMeterView = false;
    /**
     * Per-day statistics shown by the schedule dialog and searched for today's date in getData.
     */
    List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> calendarStatisticsInfos;

    /**
     * Tab titles, filled in addReadMeterLayout in the same order as fragments.
     */
    List<String> listTitle = new ArrayList<>();

    /**
     * Tab titles come from a snapshot of listTitle taken in the constructor, so listTitle must be
     * filled before the adapter is created.
     */
    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {
        String[] types;

        public CustomerMessageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
            // Copies the titles at this moment; later edits to listTitle do not reach this
            // adapter.
            types = listTitle.toArray(new String[]{});
        }

        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_home;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return vpDailySpecial;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the calendar statistics on return only once a task date exists; the first
        // build happens after the start-up requests.
        if (!TextUtils.isEmpty(taskDate)) {
            getData();
        }

    }

    @Override
    protected void initViewsAndEvents() {
        // Views are found through the activity rather than the fragment's own root view.
        imgBtnSchedule = (ImageView) getActivity().findViewById(R.id.imgBtnSchedule);
        relat_schedule = (RelativeLayout) getActivity().findViewById(R.id.relat_schedule);
        tvSchedule = (TextView) getActivity().findViewById(R.id.tvSchedule);
        tvTodoTasks = (TextView) getActivity().findViewById(R.id.tvTodoTasks);
        imgBtnToday = (ImageView) getActivity().findViewById(R.id.imgBtnToday);
        imgBusinessRecommend_rl = (RelativeLayout) getActivity().findViewById(R.id.imgBusinessRecommend_rl);
        imgBtnHide = (ImageView) getActivity().findViewById(R.id.imgBtnHide);
        imgBtnToday_rl = (RelativeLayout) getActivity().findViewById(R.id.imgBtnToday_rl);
        tabLayout = (HomeTableView) getActivity().findViewById(R.id.view_tableview);
        imgBusinessRecommend = (ImageView) getActivity().findViewById(R.id.imgBusinessRecommend);
        vpDailySpecial = (XViewPager) getActivity().findViewById(R.id.vpDailySpecial);
        home_sincerity_news = (SincerityHomeNewsView) getActivity().findViewById(R.id.home_sincerity_news);

        imgBtnSchedule.setOnClickListener(this);
        imgBtnToday.setOnClickListener(this);
        imgBtnHide.setOnClickListener(this);
        imgBusinessRecommend.setOnClickListener(this);
        vpDailySpecial.setOnPageChangeListener(this);

        // Online, the pager is built after the server-time response (or its failure); offline it
        // is built at once with a null server time.
        if (NetStateUtil.checkNet(mContext)) {
            showLoading();
            HttpRequestHelper.getInstance().getInfoTime("https://emp.company.example/v1/server/info/time", (Activity) mContext, TAG_VELLOY, HomeFrag.this);
            // The company settings reply is stored in shared preferences and then broadcast as
            // SPECIL_TASK_SUCCESS in requestSuccess.
            HttpRqMeterReading.companySet((Activity) mContext, "https://gas.company.example/amr/v1/app/onlineCompany/query", TAG_VELLOY, this);
        } else {
            getData();
        }
        home_sincerity_news.getData();
        // The stored isShowData flag picks the icon: true shows icon_show, false (also the
        // default) shows icon_hide.
        if (SpUtil.getBooleanShareData("isShowData", false)) {
            imgBtnHide.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_show));
        } else {
            imgBtnHide.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_hide));
        }

    }

    /**
     * Lazily gets the order service, loads the statistics for the server time and employee, and on
     * the first pass builds the pages; any exception is printed and the rest of the method is
     * skipped.
     */
    private void getData() {
        try {
            if (orderDetailService == null) {
                orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
            }
            if (calendarStatisticsInfos == null) {
                calendarStatisticsInfos = new ArrayList<>();
            }
            calendarStatisticsInfos.clear();
            int empId = BaseApplication.getInstance().getEmpId();
            // The call's result replaces the list, so a null result leaves it null and the today
            // search below is skipped.
            calendarStatisticsInfos = orderDetailService.findCalendarStatisticsInfos(serverTimeDate, empId);
            // Example: if the entry for today has date d, taskDate becomes d, the schedule label
            // shows its day, and every page is created with d in its arguments.
            if (TextUtils.isEmpty(taskDate)) {
                if (calendarStatisticsInfos != null) {
                    for (int i = 0; i < calendarStatisticsInfos.size(); i++) {
                        if (calendarStatisticsInfos.get(i).isToday(serverTimeDate)) {
                            taskDate = calendarStatisticsInfos.get(i).getDate();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(taskDate)) {
                    tvSchedule.setText(ViewDataUtils.getDay(taskDate, DateUtils.defaultPattern));
                }
                // A fresh list each pass, so a rebuild does not keep pages from an earlier pass.
                fragments = new ArrayList<>();

                // One bundle carrying taskDate is shared by all pages.
                Bundle bundle = new Bundle();
                bundle.putSerializable("taskDate", taskDate);
                HomeDailyFrag dailyFrag = new HomeDailyFrag();
                dailyFrag.setArguments(bundle);
                fragments.add(dailyFrag);

                // The special page is added only when the user's specialEntirety flag is 1, which
                // makes it index 1 and moves meter reading to index 2.
                if (BaseApplication.getInstance().getUserBean().specialEntirety == 1) {
                    HomeSpecialFrag specialFrag = new HomeSpecialFrag();
                    specialFrag.setArguments(bundle);
                    fragments.add(specialFrag);

                    dailyFrag.setArguments(bundle);

                }
                // The today-performance button follows the user's salary flag here; onPageSelected
                // changes it again when pages switch.
                if (BaseApplication.getInstance().getUserBean().salary == 1) {
                    imgBtnToday_rl.setVisibility(View.VISIBLE);
                } else {
                    imgBtnToday_rl.setVisibility(View.GONE);
                }
                // Adds the meter page last and attaches the adapter, so the pager is not filled
                // until this call.
                addReadMeterLayout(bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the meter page, fills the titles to match, and wires the pager, adapter and tab bar
     * together.
     */
    private void addReadMeterLayout(Bundle bundle) {
        ReadimgMeterFrag readimgMeterFrag = new ReadimgMeterFrag();
        readimgMeterFrag.setArguments(bundle);
        fragments.add(readimgMeterFrag);
        // Titles are rebuilt from scratch so a repeated build does not duplicate them; the 专项
        // check mirrors the one in getData so each title lines up with its page.
        listTitle.clear();
        listTitle.add("日常");
        if (BaseApplication.getInstance().getUserBean().specialEntirety == 1) {
            listTitle.add("专项");
        }
        listTitle.add("抄表");
        // With a single page the tab bar is hidden and a plain 待办任务 label is shown instead.
        if (fragments.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            tvTodoTasks.setText("待办任务");
            tvTodoTasks.setVisibility(View.VISIBLE);

        } else {
            tvTodoTasks.setVisibility(View.GONE);
        }

        // The limit equals the page count, so every page is kept alive off screen rather than
        // recreated on swipes.
        vpDailySpecial.setOffscreenPageLimit(fragments.size());
        // The adapter is created after listTitle is filled because it copies the titles in its
        // constructor.
        vpDailySpecial.setAdapter(new CustomerMessageAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(vpDailySpecial);
        tabLayout.setData(listTitle);
        // Starts on the first tab, the daily page.
        tabLayout.setSelect(0);

    }


    /**
     * Shows the chosen day on the schedule label, or clears it for an empty date, then broadcasts
     * the date (empty or not) so the pages can switch their order lists.
     */
    private void setTvSpecial(String date) {
        if (!TextUtils.isEmpty(date)) {
            tvSchedule.setText(ViewDataUtils.getDay(date, DateUtils.defaultPattern));
        } else {
            tvSchedule.setText("");
        }
        EventBus.getDefault().post(new EventCenter<>(EventCode.SWICH_HOME_ORDER_LIST, date));
    }


    @Override
    public void onClick(View view) {
        // Each click is bracketed by onClickEventEnter and onClickEventEnd, so every exit path,
        // including the early return below, must call the end hook.
        MethodInfo.onClickEventEnter(view, HomeFrag.class);
        switch (view.getId()) {
            case R.id.imgBtnHide:
                // Flips the stored isShowData flag, swaps the icon to match, then asks the daily,
                // meter and special pages to redraw.
                if (SpUtil.getBooleanShareData("isShowData", false)) {
                    SpUtil.putBooleanShareData("isShowData", false);
                    imgBtnHide.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_hide));

                } else {
                    SpUtil.putBooleanShareData("isShowData", true);
                    imgBtnHide.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_show));
                }
                EventBus.getDefault().post(new EventCenter<>(EventCode.UPDATE_DAILY));
                EventBus.getDefault().post(new EventCenter<>(EventCode.UPDATA_METER_READING));
                EventBus.getDefault().post(new EventCenter<>(EventCode.UPDATA_SPECIAL));
                break;
            case R.id.imgBtnSchedule:
                // The second dialog flag mirrors whether the special page exists; the current
                // meter-page state is passed last.
                if (BaseApplication.getInstance().getUserBean().specialEntirety == 1) {
                    dialogScheduleDialog(false, true, true, isReadingMeterView);
                } else if (BaseApplication.getInstance().getUserBean().specialEntirety != 1) {
                    dialogScheduleDialog(false, false, true, isReadingMeterView);

                }
                break;

            case R.id.imgBtnToday:
                UmengEventUtil.onEvent(mContext, "home_today_click");
                // The progress dialog opened here is closed in requestSuccess or requestFail for
                // the same URL.
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().todayServeStatistic("https://emp.company.example/v1/homepage/todayServeStatistic", (Activity) mContext, TAG_VELLOY, this);
                break;

            case R.id.imgBusinessRecommend:
                // Returns early when no pages exist yet or currentIndex is past the last page.
                if (fragments == null || fragments.size() - 1 < currentIndex) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                List<HomeRecommendBean.RecommendDetailDTOList> homeRecommendBeans = new ArrayList<>();
                // The page type picks the analytics label and which static list to send; on any
                // other page the list stays empty and the toast is shown.
                Fragment homeDailyFrag = fragments.get(currentIndex);
                if (homeDailyFrag instanceof HomeDailyFrag) {
                    orderType_zg = "日常单";
                    if (homeDailyRecommendBeans != null)
                        homeRecommendBeans.addAll(homeDailyRecommendBeans);
                } else if (homeDailyFrag instanceof HomeSpecialFrag) {
                    orderType_zg = "专项单";
                    if (homeSpecialRecommendBeans != null)
                        homeRecommendBeans.addAll(homeSpecialRecommendBeans);
                }

                ZhuGeControl.getInstance().eventData("列表页", "商机列表", "按钮", "商机列表", "B_APP_SVR_LIST_RECOMMENDLIST_BTN_RECOMMENDLIST", "否", "页面点击", orderType_zg, "");

                // Only a non-empty list is sent; the response opens the recommendation screen from
                // requestSuccess.
                if (homeRecommendBeans.size() > 0) {
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().homeBusinessRecom("https://emp.company.example/v1/businessOpportunity/summarize", getActivity(), TAG_VELLOY, homeRecommendBeans, this);
                } else {
                    ToastAlone.showToastShort((Activity) mContext, "暂无商机推荐");
                }
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    private void dialogScheduleDialog(boolean isDayBegin, boolean isTradBegin, boolean tradeTips, boolean isReadingMeterView) {
        // The dialog receives the current statistics and server time, and the date picked in it
        // goes to setTvSpecial.
        MyDialog.dialogSchedule(mContext, calendarStatisticsInfos, serverTimeDate, isDayBegin, isTradBegin, tradeTips, isReadingMeterView, new MyDialog.DialogScheduleListener() {
            @Override
            public void onclick(String date) {
                setTvSpecial(date);
            }
        });
    }


    /**
     * Passes the index to the pager only when it is at least 0 and no greater than the adapter's
     * page count.
     */
    private void selectPager(int fragCurrent) {
        if (fragCurrent >= 0) {
            if (fragCurrent <= vpDailySpecial.getAdapter().getCount()) {
                vpDailySpecial.setCurrentItem(fragCurrent, true);

            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Records the page, updates schedule and recommend visibility, and on the meter page hides the
     * today button and the news view while marking isReadingMeterView for the schedule dialog.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        Fragment fragment = fragments.get(position);
        setDynamicDispatchingScheduleVisibleGone(fragment);
        if (fragment instanceof ReadimgMeterFrag) {
            isReadingMeterView = true;
            imgBtnToday_rl.setVisibility(View.GONE);
            home_sincerity_news.setIsShow(false);
        } else {
            isReadingMeterView = false;
            imgBtnToday_rl.setVisibility(View.VISIBLE);
            home_sincerity_news.setIsShow(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Never returns null: with no pages it returns a new empty Fragment instead.
     */
    public Fragment getCurrentFragment() {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(currentIndex);
        }
        return new Fragment();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        int flag = eventCenter.getEventCode();
        switch (flag) {
            case EventCode.GOTOTASK:
                // The task date from the event becomes the shown date, which also stops later
                // getData calls from rebuilding the pager.
                taskDate = (String) eventCenter.getData();
                setTvSpecial(taskDate);
                // currentIndex is set directly because setCurrentItem on the page already shown
                // does not call onPageSelected. The 抄表 tab is index 2 when the 专项 tab is
                // present, otherwise index 1.
                int meterIndex = BaseApplication.getInstance().getUserBean().specialEntirety == 1 ? 2 : 1;
                currentIndex = meterIndex;
                selectPager(meterIndex);
                break;
            // Index 1 is the special page only when the user's specialEntirety is 1; otherwise it
            // is the meter page.
            case EventCode.SPECIAL_ORDER:
                currentIndex = 1;
                selectPager(1);
                break;
            // Both events reload the statistics, and rebuild the pages if no task date has been
            // set yet.
            case EventCode.DOWN_SUCCESS:
                getData();
                break;
            case EventCode.ORDER_NOT_BELONG_TO_ONESELF:

                getData();
                break;
            case EventCode.MY_SINCERITY_UPDATE:

                // Reloads the news view when sincerity data changes.
                home_sincerity_news.getData();

                break;
            default:
                break;
        }
    }


    /**
     * Handles each request by URL; the company settings request has no progress dialog to close.
     */
    @Override
    public void requestSuccess(String url, String object, String errmsg) {
        if ("https://emp.company.example/v1/homepage/todayServeStatistic".equals(url)) {
            CustomProgress.closeprogress();
            TodayStatisticBean todayStatisticBean = JsonUtils.object(object, TodayStatisticBean.class);
            MyDialog.dialogTodayPerformance(mContext, todayStatisticBean);

        } else if ("https://emp.company.example/v1/server/info/time".equals(url)) {
            hideLoading();
            try {
                JSONObject json = new JSONObject(object);
                // optLong returns 0 when serverTime is missing, giving a Date at the epoch rather
                // than an error.
                long l = json.optLong("serverTime");
                serverTimeDate = new Date(l);
                getData();
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply still builds the pages, with serverTimeDate left unchanged.
                getData();
            }
        } else if ("https://gas.company.example/amr/v1/app/onlineCompany/query".equals(url)) {

            // An empty body or the literal text null marks meter reading as off with READMETER
            // "0"; otherwise READMETER "1" and five status values are stored as strings.
            if (StringUtils.isNotEmpty(object) && !object.equals("null")) {
                try {
                    JSONObject json = new JSONObject(object);
                    // READMETER is written before the status keys, so a missing key makes getInt
                    // throw after it and leaves later statuses unwritten.
                    SpUtil.putShareData(SpConstants.READMETER, "1");
                    SpUtil.putShareData(SpConstants.CHARGESTATUS, "" + json.getInt("chargeStatus"));
                    SpUtil.putShareData(SpConstants.SMSSTATUS, "" + json.getInt("smsStatus"));
                    SpUtil.putShareData(SpConstants.PRINTSTATUS, "" + json.getInt("printStatus"));
                    SpUtil.putShareData(SpConstants.COLLECTINGSTATUS, "" + json.getInt("collectingStatus"));
                    SpUtil.putShareData(SpConstants.IMAGESLECTESTATUS, "" + json.getInt("actualMeterPhotoFlag"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SpUtil.putShareData(SpConstants.READMETER, "0");
            }
            // Broadcast whatever the body contained, so listeners can read the settings just
            // stored.
            EventBus.getDefault().post(new EventCenter<>(EventCode.SPECIL_TASK_SUCCESS));
        } else if ("https://emp.company.example/v1/businessOpportunity/summarize".equals(url)) {
            CustomProgress.closeprogress();
            // The parsed list and the order type captured in onClick are handed to the
            // recommendation screen.
            List<HomeRecommendBean> homeRecommendBeans = JsonUtils.json2List(object.trim(), HomeRecommendBean.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderType_zg", orderType_zg);
            bundle.putSerializable("homeRecommendBeans", (Serializable) homeRecommendBeans);
            readyGo(HomeBusinessRecommendActivity.class, bundle);
        }
    }

    /**
     * Finds the schedule row again if its field is still null, then hides it on the daily page and
     * shows it on any other page.
     */
    public void setDynamicDispatchingScheduleVisibleGone(Fragment fragment) {
        if (relat_schedule == null) {
            relat_schedule = (RelativeLayout) getActivity().findViewById(R.id.relat_schedule);
        }
        if (fragment instanceof HomeDailyFrag) {
            relat_schedule.setVisibility(View.GONE);
        } else {
            relat_schedule.setVisibility(View.VISIBLE);
        }
        // The recommend button is shown only on the daily and special pages, the two with
        // recommendation lists.
        if (fragment instanceof HomeDailyFrag || fragment instanceof HomeSpecialFrag) {
            imgBusinessRecommend_rl.setVisibility(View.VISIBLE);
        } else {
            imgBusinessRecommend_rl.setVisibility(View.GONE);
        }

    }

    /**
     * The company settings request has no branch here, so its failure leaves the stored settings
     * as they were and posts no event.
     */
    @Override
    public void requestFail(String url, String object, int type, String errmsg) {
        if ("https://emp.company.example/v1/homepage/todayServeStatistic".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, errmsg);
        } else if ("https://emp.company.example/v1/server/info/time".equals(url)) {
            // A failed time request still builds the pages, with serverTimeDate left null.
            hideLoading();
            getData();
        } else if ("https://emp.company.example/v1/businessOpportunity/summarize".equals(url)) {
            ToastAlone.showToastShort((Activity) mContext, errmsg);
            CustomProgress.closeprogress();
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Returns the current task date, or an empty string before one is chosen.
     */
    public String getDate() {
        return taskDate;
    }
}
