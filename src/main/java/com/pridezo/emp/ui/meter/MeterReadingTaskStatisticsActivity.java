/*
 * Shows meter-reading task statistics for one plan date, with an optional location filter in a
 * right-hand drawer. On start it sends two requests: one for the pending, planned and unplanned
 * counts, and one for the dates on offer. The date response picks the first date and then queries
 * the plan statistics for it. Picking a date from the popup re-queries with that date. The filter
 * button fetches filter conditions and builds a panel; confirming it stores the location fields
 * and re-queries with them. Every response comes back through requestSuccess or requestFail,
 * matched on the exact URL. Statistic rows and the paid-reading row open an order list with a
 * meter type, the filter fields and the date.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterCountFilterDataBean;
import com.pridezo.emp.bean.MeterTaskCountBean;
import com.pridezo.emp.bean.StatsByEmpStatusBean;
import com.pridezo.emp.bean.StatsByMeterTypeBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.ui.meter.meterutil.MeterCountFilterContainer;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 抄表任务统计
 */

public class MeterReadingTaskStatisticsActivity extends BaseActivity implements RequestListener, MyPopuwindow.OnPopClickListener {

    /**
     * Passed as the request tag only for the filter-condition query; the other requests use
     * TAG_VELLOY.
     */
    private final String TAG = MeterReadingTaskStatisticsActivity.class.getSimpleName();
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    @BindView(R.id.tv_planned)
    TextView tv_planned;//已计划
    @BindView(R.id.tv_unplanned)
    TextView tv_unplanned;//未计划
    @BindView(R.id.tv_draw_up_a_plan)
    TextView tv_draw_up_a_plan;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_completed)
    TextView tv_completed;//已完成
    @BindView(R.id.lly)
    LinearLayout lly;
    @BindView(R.id.lly_date)
    LinearLayout lly_date;
    @BindView(R.id.ll_screen_meter)
    LinearLayout ll_screen_meter;//筛选
    @BindView(R.id.tv_paid_money)
    TextView tv_paid_money;//已付金额
    @BindView(R.id.tv_paid_reading)
    TextView tv_paid_reading;//已付抄表信息
    @BindView(R.id.tv_money_gas)
    TextView tv_money_gas;//计费金额
    @BindView(R.id.lin_readmeter_Statistics)
    LinearLayout lin_readmeter_Statistics;//计划抄表统计展示

    @BindView(R.id.relat_readmeter_Statistics_title)
    RelativeLayout relat_readmeter_Statistics_title;//计划抄表标题展示

    @BindView(R.id.rl_paid_reading)
    RelativeLayout rl_paid_reading;//已付抄表信息

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.frame_right_layout)
    FrameLayout frame_right_layout;

    MyPopuwindow myPopuwindow;
    StatsByEmpStatusBean statsByEmpStatusBean;//获取待分配;已计划;未计划 数量
    StatsByMeterTypeBean statsByMeterTypeBean;
    /**
     * Dates for the date popup, filled from the statsByMeterType response; while this is null or
     * empty, a date tap shows a toast instead of the popup.
     */
    List<String> list;
    MeterTaskCountBean meterTaskCountBean;
    /**
     * Index last chosen from the date popup.
     */
    int position = 0;
    /**
     * Date sent as planDate in every query and passed to the order list. It is always the shown
     * date text with each '.' replaced by '-'.
     */
    private String screenDate;
    private String meterUnitCode;//抄表段编号
    private String communityName;//小区名字
    private String buildingName;//楼栋名称
    private String houseUnit;  //单元号
    private String roomNo;     //房间号
    /**
     * Request body for the plan-list query. getScreenCondition clears it down to planDate alone,
     * and a confirmed filter replaces it with the filter's map. planDate is put again before each
     * send, so it follows the chosen date.
     */
    private Map<String, String> meterScreen = new HashMap<>(); //筛选条件

    /**
     * The main content container is the loading target; showError hides this same view.
     */
    @Override
    protected View getLoadingTargetView() {
        return lly;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_reading_task_statistics;
    }

    /**
     * No extras are read; the screen builds itself from server data alone.
     */
    @Override
    protected void initByBundle(Bundle bundle) {

    }

    /**
     * The two requests run side by side: the status counts behind a loading indicator, and the
     * date list with an empty body, whose response starts the plan-list query. screenDate is first
     * taken from the layout's date text, so it has a value before any dates arrive.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("抄表任务统计");
        myPopuwindow = new MyPopuwindow();
        myPopuwindow.setOnPopClickListener(this);
        lly_date.setOnClickListener(this);
        tv_draw_up_a_plan.setOnClickListener(this);
        ll_screen_meter.setOnClickListener(this);
        rl_paid_reading.setOnClickListener(this);
        screenDate = tv_date.getText().toString().replace(".","-");
        getPlanData();

        HttpRqMeterReading.statsByMeterType(this, "https://service.example/amr/v1/app/meterplan/statsByMeterType",
                TAG_VELLOY, "", this);

    }


    /**
     * Only planDate is overwritten, so filter entries already in meterScreen are kept when the
     * date changes.
     */
    private void getScreenData() {
        meterScreen.put("planDate", screenDate); //标准日期格式
        JSONObject object = new JSONObject(meterScreen);
        HttpRqMeterReading.queryReadMeterPlanList(this, "https://service.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanList", TAG_VELLOY, object, this);
    }

    /**
     * Also serves as the retry action of the error view. The loading state ends in requestSuccess
     * for this URL or in requestFail.
     */
    private void getPlanData() {
        showLoading("");
        HttpRqMeterReading.statsByEmpStatus(this, "https://service.example/amr/v1/app/meterplan/statsByEmpStatus",
                TAG_VELLOY, this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_draw_up_a_plan: //编辑计划
                readyGo(MeterReadingPlanActivity.class);
                break;
            case R.id.ll_screen_meter: //筛选
                getScreenCondition();
                break;
            case R.id.lly_date: //点击日期
                // list stays null until the date-list request succeeds, so the popup opens only
                // once dates exist.
                if (list != null && list.size() > 0) {
                    myPopuwindow.setData(list);
                    myPopuwindow.setLocation(lly_date);
                } else {
                    ToastAlone.showToastShort(this, "日期获取失败");
                }
                break;
            case R.id.rl_paid_reading://已付抄表
               // The paid-reading entry passes the fixed type "04"; statistic rows pass their own
               // meterType instead.
               intentGo("04");
                break;
        }

    }

    /**
     * The filter fields are null until a filter is confirmed, so the order list gets null for them
     * until then. After a confirm, missing keys arrive as empty strings.
     */
    private void intentGo(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("meterType", type);
        bundle.putString("meterUnitCode", meterUnitCode);//抄表段编号
        bundle.putString("communityName", communityName);//小区名字
        bundle.putString("buildingName", buildingName);//楼栋名称
        bundle.putString("houseUnit", houseUnit);//单元号
        bundle.putString("roomNo", roomNo);//房间号
        bundle.putString("planDate", screenDate);
        readyGo(MeterCountOrderListActivity.class, bundle);
    }

    /**
     * 查询可以筛选的条件
     */
    private void getScreenCondition() {
        // Clearing first drops any earlier filter, so the condition query is scoped by date alone.
        meterScreen.clear();
        meterScreen.put("planDate", screenDate); //标准日期格式
        JSONObject object = new JSONObject(meterScreen);
        // The body is sent as a string, and the response is handled in the queryConditionsList
        // branch of requestSuccess.
        HttpRequestHelper.getInstance().findScreenCondition("https://service.example/amr/v1/app/readMeterPlanStatistics/queryConditionsList",
                (Activity) mContext, TAG, object.toString(), this);
    }

    public void openSlideLayout() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 日期的点击事件
     *
     * @param position
     */
    @Override
    public void onClick(int position) {
        // Called by the popup with the chosen index. The shown text and screenDate both change
        // before the plan list is re-queried. The progress dialog opened here is closed in the
        // plan-list success branch or in requestFail.
        this.position = position;
        if (list != null && list.size() > 0) {
            CustomProgress.openprogress(this);
            tv_date.setText(list.get(position));
            screenDate = tv_date.getText().toString().replace(".","-");
            getScreenData();
        }
    }

    @Override
    public void requestSuccess(String requestURL, String resultJson, String message) {
        // Responses are told apart by comparing the full URL. A branch must use exactly the string
        // the request was sent with, or that response is ignored.
        if (requestURL.equals("https://service.example/amr/v1/app/meterplan/statsByEmpStatus")) {
            hideLoading();
            statsByEmpStatusBean = JsonUtils.object(resultJson, StatsByEmpStatusBean.class);
            if (statsByEmpStatusBean != null) {
                // Adding "" hands setText a string, so a numeric count is never taken as a string
                // resource id.
                tv_pending.setText(statsByEmpStatusBean.getTotalNum() + "");
                tv_planned.setText(statsByEmpStatusBean.getPlanedNum() + "");
                tv_unplanned.setText(statsByEmpStatusBean.getUnplanNum() + "");
            }
        } else if (requestURL.equals("https://service.example/amr/v1/app/meterplan/statsByMeterType")) {
            CustomProgress.closeprogress();
            statsByMeterTypeBean = JsonUtils.object(resultJson, StatsByMeterTypeBean.class);
            // A null bean leaves list null, which keeps the date popup disabled.
            list = statsByMeterTypeBean != null ? statsByMeterTypeBean.getDateList() : null;
            if (list != null && list.size() > 0) {
                tv_date.setText(list.get(0));
                screenDate = tv_date.getText().toString().replace(".","-");
            }
            // This runs even when no dates came back, so the plan list is still queried with the
            // date taken from the layout.
            getScreenData();

        } else if (requestURL.equals("https://service.example/amr/v1/app/readMeterPlanStatistics/queryConditionsList")) {
               // The filter panel gets the shown date with the same dot-to-dash change as
               // screenDate.
               String date = tv_date.getText().toString().replace(".","-");
            MeterCountFilterDataBean meterCountFilterDataBean = JsonUtils.object(resultJson, MeterCountFilterDataBean.class);
            // Each conditions response builds a new panel, and its confirm callback receives the
            // chosen values as a map.
            MeterCountFilterContainer filterContainer = new MeterCountFilterContainer(mContext, meterCountFilterDataBean, date, new MeterCountFilterContainer.FilterListener() {
                @Override
                public void okOnclick(Map<String, String> map) {//筛选点击确认
                    drawerLayout.closeDrawer(Gravity.RIGHT); //关闭侧拉框
                    // Missing keys become empty strings, so after a confirm the extras intentGo
                    // passes are never null.
                    meterUnitCode = (map.get("meterUnitCode") != null ? map.get("meterUnitCode") : "");//抄表段编号
                    communityName = (map.get("communityName") != null ? map.get("communityName") : "");//小区名字
                    buildingName = (map.get("buildingName") != null ? map.get("buildingName") : "");//楼栋名称
                    houseUnit = (map.get("houseUnit") != null ? map.get("houseUnit") : "");//单元号
                    roomNo = (map.get("roomNo") != null ? map.get("roomNo") : "");//房间号
                    // The filter's own map becomes the query body, with planDate added, so later
                    // date changes reuse these filters.
                    meterScreen = map;
                    meterScreen.put("planDate", screenDate); //标准日期格式
                    JSONObject object = new JSONObject(meterScreen);
                    HttpRqMeterReading.queryReadMeterPlanList((Activity) mContext, "https://service.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanList", TAG_VELLOY, object, MeterReadingTaskStatisticsActivity.this);
                }
            });
            // Removing the old views first keeps only one filter panel in the drawer when the
            // filter is opened again.
            frame_right_layout.removeAllViews();
            frame_right_layout.addView(filterContainer.getRootView());
            openSlideLayout();
        } else if (requestURL.equals("https://service.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanList")) {
            CustomProgress.closeprogress();
            meterTaskCountBean = JsonUtils.object(resultJson, MeterTaskCountBean.class);
            if (meterTaskCountBean != null) {

                // Rows are rebuilt from scratch on each response. A missing or empty detail list
                // hides both the rows and their title.
                if (meterTaskCountBean.getStatisticsDetailList() != null && meterTaskCountBean.getStatisticsDetailList().size()>0) {
                    lin_readmeter_Statistics.setVisibility(View.VISIBLE);
                    relat_readmeter_Statistics_title.setVisibility(View.VISIBLE);
                    lin_readmeter_Statistics.removeAllViews();
                    for (MeterTaskCountBean.ReadMeterTypeStatistcs item : meterTaskCountBean.getStatisticsDetailList()
                            ) {
                        addView(item.getTypeName(), item.getTotal(),item.getMeterType());
                    }
                }else {
                    lin_readmeter_Statistics.setVisibility(View.GONE);
                    relat_readmeter_Statistics_title.setVisibility(View.GONE);

                }
                // A null paid amount shows as 0; for example, a null getPaidMoney gives
                // "实收金额（0）元".
                String str=String.valueOf(meterTaskCountBean.getPaidMoney() ==null?Integer.valueOf(0):meterTaskCountBean.getPaidMoney());
                tv_paid_money.setText("实收金额（"+str+"）元");
                tv_paid_reading.setText(meterTaskCountBean.getPaidReadingCount()+"单");
                // A null payable amount and a null gas volume each fall back to "0". For example,
                // payable 12.5 with null gas gives "计费金额（12.5元）/抄见气量0方".
                String payable = meterTaskCountBean.getPayableMoney()==null?"0":"" + meterTaskCountBean.getPayableMoney();
                String gasCount = meterTaskCountBean.getGasCount() !=null ?"" + meterTaskCountBean.getGasCount():"0";
                tv_money_gas.setText("计费金额（" + payable + "元）" + "/抄见气量" + gasCount + "方");
            }
        }
    }

    /**
     * Inflates one row showing a type name and its count. Tapping the row opens the order list for
     * that row's meterType, with the current filter and date. Inflating with a null parent means
     * the row takes the layout params set below.
     */
    private void addView(String typeName, int total, final String meterType) {
        View readmeterStstistical = LayoutInflater.from(this).inflate(R.layout.read_meter_statistics_item, null);
        TextView tv_read_type = (TextView) readmeterStstistical.findViewById(R.id.tv_read_type);
        TextView tv_actual_read = (TextView) readmeterStstistical.findViewById(R.id.tv_actual_read);

        tv_read_type.setText(typeName);
        tv_actual_read.setText(total + "");

        readmeterStstistical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                         intentGo(meterType);
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins in LinearLayout.LayoutParams are in pixels, not dp.
        params.topMargin = 5;
        lin_readmeter_Statistics.addView(readmeterStstistical, params);

    }


    @Override
    public void requestFail(String requestURL, String resultJson, int requestType, String message) {
        // Any failure swaps the content for the error view, whose retry reruns only the
        // status-count request. The progress dialog is closed here only for the plan-list URL.
        hideLoading();
        showError(message);
        if (requestURL.equals("https://service.example/amr/v1/app/meterplan/statsByEmpStatus")) {
        } else if (requestURL.equals("https://service.example/amr/v1/app/meterplan/statsByMeterType")) {
        } else if (requestURL.equals("https://service.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanList")) {
            CustomProgress.closeprogress();
        }

    }

    @Override
    public void showError(String errorMsg) {
        // Hides the content container and shows the error message with a retry that calls
        // getPlanData.
        hideLoading();
        lly.setVisibility(View.GONE);
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPlanData();
            }
        });
    }

    /**
     * map格式化成字符串
     *
     * @param map
     * @param eqaulsType        key 与 value 之间的拼接符
     * @param spliceType   键值对之间的拼接符
     * @return
     */
    public static String stringByKey(Map<String, String> map, String eqaulsType, String spliceType) {
        // A null or empty map gives null, not an empty string. Otherwise entries are joined in the
        // map's iteration order: for a map iterating a=1 then b=2, joining with "=" and "&" gives
        // "a=1&b=2".
        if (null == map || map.isEmpty()) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // An empty builder marks the first entry, which gets no leading pair separator.
                if (sb.length() == 0) {
                    sb.append(entry.getKey()).append(eqaulsType).append(entry.getValue());
                } else {
                    sb.append(spliceType).append(entry.getKey()).append(eqaulsType).append(entry.getValue());
                }
            }
            return sb.toString();
        }
    }

}
