/*
 * Builds the workbench screen, a set of icon grids grouped as tasks, materials, tools, service
 * hall, third-party apps and reference material, and sends each tap to another screen, dialog or
 * external app. initViewsAndEvents reads the current UserBean, rebuilds every item list from it
 * (some items appear only when a user flag equals 1), then attaches one WorkBenchAdapter and one
 * click listener per grid. Each listener turns the tapped position into the item's type code and
 * passes it to a per-grid click method that switches on that code. Card opening, card replacement
 * and on-site card opening first request the company list. requestSuccess shows it in a popup, and
 * onClick stores the chosen company in BlueUserInfoBean and the shared preferences. The yytType
 * and c_view fields carry the pending action and the popup anchor across that asynchronous
 * request.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.WorkBenchAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.BlueCardCompayInfo;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.alarm.AlarmTestActivity;
import com.pridezo.emp.ui.bluetooth.BlueToothCardActivity;
import com.pridezo.emp.ui.bluetooth.SelectUserActivity;
import com.pridezo.emp.ui.linkage_box.LinkageBoxCreateActivity;
import com.pridezo.emp.ui.management_of_the_riser.NewTubeActivity;
import com.pridezo.emp.ui.meter.MeterReadingTaskStatisticsActivity;
import com.pridezo.emp.ui.mine.SampleChapterActivity;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityMessageEditorActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.ui.special.SelectSpecialTaskActivity;
import com.pridezo.emp.ui.workbench.AccessoriesPriceActivity;
import com.pridezo.emp.ui.workbench.ApplyForRecordActivity;
import com.pridezo.emp.ui.workbench.FeedbackListActivity;
import com.pridezo.emp.ui.workbench.MaterialExceptionActivity;
import com.pridezo.emp.ui.workbench.MaterialSearchActivity;
import com.pridezo.emp.ui.workbench.MeterReadingTaskActivity;
import com.pridezo.emp.ui.workbench.MyStockIsManyCompanyNoActivity;
import com.pridezo.emp.ui.workbench.MyStockIsManyCompanyYesActivity;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;
import com.pridezo.emp.ui.workbench.RectificationeasuresActivity;
import com.pridezo.emp.ui.workbench.ServicePriceActivity;
import com.pridezo.emp.ui.workbench.SpecialTaskActivity;
import com.pridezo.emp.ui.workbench.app.OperationPlatformAppActivity;
import com.pridezo.emp.ui.workbench.badge.BadgeDetailActivity;
import com.pridezo.emp.ui.workbench.document.DocumentCenterActivity;
import com.pridezo.emp.ui.workbench.goldCard.GoldCardDebugActivity;
import com.pridezo.emp.ui.workbench.heatingfee.HeatingFeeSearchAddressActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchActivity;
import com.pridezo.emp.ui.workbench.technicalMeans.TechnicalMeansActivity;
import com.pridezo.emp.ui.workbench.video.VideoCenterActivity;
import com.pridezo.emp.ui.workbench.yyt.GasPurchaseTypeSelecteActivity;
import com.pridezo.emp.utils.AppletsUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作台
 */

public class WorkbenchFrag extends BaseFragment implements RequestListener, MyPopuwindow.OnPopClickListener {

    /**
     * Log tag, also passed as the request tag to HttpRqBluetooth when the company list is fetched.
     */
    private final String TAG = "WorkbenchFrag";

    @BindView(R.id.grid_task_manager)
    MGridView gridTaskManager;
    @BindView(R.id.grid_material_manager)
    MGridView gridMaterialManager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.grid_tools)
    MGridView gridTools;
    @BindView(R.id.grid_yyt)
    MGridView gridYyt;
    @BindView(R.id.grid_third)
    MGridView grid_third;
    @BindView(R.id.grid_information)
    MGridView grid_information;
    /**
     * Snapshot of the logged-in user taken in initViewsAndEvents; the list builders read its flags
     * and requestSuccess compares its cityId against each company.
     */
    private UserBean userBean;

    /**
     * Company picker popup, created on the first successful company response and reused afterwards
     * with fresh data.
     */
    private MyPopuwindow myPopuwindow;

    /**
     * Companies shown in the popup, kept in the same order as list so that a popup position
     * indexes both.
     */
    private List<BlueCardCompayInfo> blueCardCompayInfos;

    /**
     * Grid cell tapped to start a company lookup, later used as the popup's anchor in
     * requestSuccess.
     */
    private View c_view;


    /**
     * One adapter per grid, replaced each time initViewsAndEvents runs.
     */
    private WorkBenchAdapter taskManagerAdapter = null;
    private WorkBenchAdapter toolsAdapter = null;
    private WorkBenchAdapter materialAdapter = null;
    private WorkBenchAdapter yytAdapter = null;
    private WorkBenchAdapter thirdAdapter = null;
    private WorkBenchAdapter informationAdatper = null;


    /**
     * Item lists backing the grids; the click listeners read type from these same lists, so an
     * item's position and its type code can differ whenever flags leave items out.
     */
    List<WorkbenchTypeBean> taskManagerList = null;
    List<WorkbenchTypeBean> gridTaskList = null;
    List<WorkbenchTypeBean> materialManagerList = null;
    List<WorkbenchTypeBean> yytList = null;
    List<WorkbenchTypeBean> thirdList = null;
    List<WorkbenchTypeBean> informationList = null;

    /**
     * Set by the service-hall and tools clicks before the company request and read in onClick to
     * choose the next screen; onClick resets it to DEFAUL afterwards.
     */
    StoresType yytType = StoresType.DEFAUL;//缓存一下用来判断

    /**
     * "code: name" labels shown in the company popup, index-aligned with blueCardCompayInfos;
     * onClick stores the picked label.
     */
    private List<String> list = new ArrayList<String>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_workbench1;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void requestFail(String url, String data, int errorNo, String error_msg) {


    }

    @Override
    protected void hasEventComming(EventCenter center) {
        // A finished special task rebuilds every grid, which re-reads the user flags that decide
        // which items are shown.
        if (center.getEventCode() == EventCode.SPECIL_TASK_SUCCESS) {
            initViewsAndEvents();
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
     * 物料管理列表数据
     */
    private void getMaterialManagetList() {
        // Fixed five-item material grid with type codes 1 to 5; no user flag filters it.
        materialManagerList = new ArrayList<>();
        WorkbenchTypeBean typeBean1 = new WorkbenchTypeBean();
        typeBean1.type = 1;
        typeBean1.typeName = "我的库存";
        typeBean1.typeImageId = R.mipmap.my_stock_icon;

        WorkbenchTypeBean typeBean2 = new WorkbenchTypeBean();
        typeBean2.type = 2;
        typeBean2.typeName = "申领记录";
        typeBean2.typeImageId = R.mipmap.apply_record_icon;

        WorkbenchTypeBean typeBean3 = new WorkbenchTypeBean();
        typeBean3.type = 3;
        typeBean3.typeName = "物料查询";
        typeBean3.typeImageId = R.mipmap.material_sercher_icon;

        WorkbenchTypeBean typeBean4 = new WorkbenchTypeBean();
        typeBean4.type = 4;
        typeBean4.typeName = "样章管理";
        typeBean4.typeImageId = R.mipmap.workbench_sample_ic;

        WorkbenchTypeBean typeBean5 = new WorkbenchTypeBean();
        typeBean5.type = 5;
        typeBean5.typeName = "异常物料";
        typeBean5.typeImageId = R.mipmap.icon_material;

        materialManagerList.add(typeBean1);
        materialManagerList.add(typeBean2);
        materialManagerList.add(typeBean3);
        materialManagerList.add(typeBean4);
        materialManagerList.add(typeBean5);
    }

    /**
     * 任务管理列表数据
     */
    private void getTaskManagerList() {
        // Task grid. Codes 1, 2 and 4 depend on user flags and code 3 is never used, so a user
        // with specialEntirety 1 and dailyRemoteMeter 0 sees the types 1, 6, 5, 7, 10 in that
        // order.
        taskManagerList = new ArrayList<>();
        //专项任务
        WorkbenchTypeBean typeBean1 = new WorkbenchTypeBean();
        typeBean1.type = 1;
        typeBean1.typeName = "专项任务";
        typeBean1.typeImageId = R.mipmap.special_task_icon;
        //抄表任务
        WorkbenchTypeBean typeBean2 = new WorkbenchTypeBean();
        typeBean2.type = 2;
        typeBean2.typeName = "抄表任务";
        typeBean2.typeImageId = R.mipmap.read_meter_task_icon;
        //抄表统计
        WorkbenchTypeBean typeBean4 = new WorkbenchTypeBean();
        typeBean4.type = 4;
        typeBean4.typeName = "抄表统计";
        typeBean4.typeImageId = R.mipmap.read_meter_count_icon;
        //数据同步
        WorkbenchTypeBean typeBean5 = new WorkbenchTypeBean();
        typeBean5.type = 5;
        typeBean5.typeName = "数据同步";
        typeBean5.typeImageId = R.mipmap.data_synchro_icon;
        //历史订单
        WorkbenchTypeBean typeBean6 = new WorkbenchTypeBean();
        typeBean6.type = 6;
        typeBean6.typeName = "历史订单";
        typeBean6.typeImageId = R.mipmap.history_order_icon;

        //售后服务
        WorkbenchTypeBean after_sale = new WorkbenchTypeBean();
        after_sale.type = 7;
        after_sale.typeName = "售后服务";
        after_sale.typeImageId = R.mipmap.after_sale;
        //反馈列表
        WorkbenchTypeBean feedbackList = new WorkbenchTypeBean();
        feedbackList.type = 10;
        feedbackList.typeName = "反馈列表";
        feedbackList.typeImageId = R.mipmap.feedback_list;

        // Both checks need a non-null userBean; with no user, only history orders, data sync,
        // after-sale and feedback are shown.
        if (userBean != null && userBean.specialEntirety == 1) {
            taskManagerList.add(typeBean1);
        }
        // Meter-reading task and meter-reading statistics share one flag, so they appear or
        // disappear together.
        if (userBean != null && userBean.dailyRemoteMeter == 1) {
            taskManagerList.add(typeBean2);
            taskManagerList.add(typeBean4);
        }
        // Insertion order sets the display order: history orders (6) is shown before data sync
        // (5), even though its code is higher.
        taskManagerList.add(typeBean6);
        taskManagerList.add(typeBean5);
        taskManagerList.add(after_sale);
        taskManagerList.add(feedbackList);
    }

    /**
     * 工具类列表
     */
    private void getGridTaskList() {
        // Tools grid. The type codes start at 6 and skip 7; clickToolsItem handles these same
        // codes, so a new tool needs an entry here and a branch there.
        gridTaskList = new ArrayList<>();
        //金卡表
        WorkbenchTypeBean typeBean1 = new WorkbenchTypeBean();
        typeBean1.type = 6;
        typeBean1.typeName = "金卡表";
        typeBean1.typeImageId = R.mipmap.gold_card_icon;
        //电子工牌
        WorkbenchTypeBean typeBean2 = new WorkbenchTypeBean();
        typeBean2.type = 8;
        typeBean2.typeName = "电子工牌";
        typeBean2.typeImageId = R.mipmap.ic_ele_card;
        //物联表
        WorkbenchTypeBean typeBean3 = new WorkbenchTypeBean();
        typeBean3.type = 9;
        typeBean3.typeName = "物联表";
        typeBean3.typeImageId = R.mipmap.iot_meter_icon;
        //供暖服务
        WorkbenchTypeBean typeBean10 = new WorkbenchTypeBean();
        typeBean10.type = 10;
        typeBean10.typeName = "供暖服务";
        typeBean10.typeImageId = R.mipmap.icon_heating_fee;
        //现场开卡
        WorkbenchTypeBean typeBean4 = new WorkbenchTypeBean();
        typeBean4.type = 11;
        typeBean4.typeName = "现场开卡";
        typeBean4.typeImageId = R.mipmap.open_card_icon;
        //户外表拍照
        WorkbenchTypeBean typeBean5 = new WorkbenchTypeBean();
        typeBean5.type = 12;
        typeBean5.typeName = "户外表拍照";
        typeBean5.typeImageId = R.mipmap.icon_outdoors_meter;

        //保压检测
        WorkbenchTypeBean typeBean6 = new WorkbenchTypeBean();
        typeBean6.type = 13;
        typeBean6.typeName = TestingType.PRESSURE_MONITORING.str;
        typeBean6.typeImageId = R.mipmap.icon_pressure_monitoring;
        //夜间保压
        WorkbenchTypeBean typeBean7 = new WorkbenchTypeBean();
        typeBean7.type = 14;
        typeBean7.typeName = TestingType.NIGHT_PRESSURE.str;
        typeBean7.typeImageId = R.mipmap.icon_night_pressure;

        //运行压力
        WorkbenchTypeBean typeBean8 = new WorkbenchTypeBean();
        typeBean8.type = 15;
        typeBean8.typeName = TestingType.OPERATING_PRESSURE.str;
        typeBean8.typeImageId = R.mipmap.icon_yunxing_yali;

        //立管管理
        WorkbenchTypeBean typeBean9 = new WorkbenchTypeBean();
        typeBean9.type = 16;
        typeBean9.typeName = "立管管理";
        typeBean9.typeImageId = R.mipmap.icon_liguan;

        //报警器测试
        WorkbenchTypeBean typeBean11 = new WorkbenchTypeBean();
        typeBean11.type = 17;
        typeBean11.typeName = "报警器测试";
        typeBean11.typeImageId = R.mipmap.icon_alarm;

        //技术手段
        WorkbenchTypeBean typeBean12 = new WorkbenchTypeBean();
        typeBean12.type = 18;
        typeBean12.typeName = "技术手段";
        typeBean12.typeImageId = R.mipmap.icon_technical_means;

        //联动箱
        WorkbenchTypeBean typeBean13 = new WorkbenchTypeBean();
        typeBean13.type = 19;
        typeBean13.typeName = "联动箱";
        typeBean13.typeImageId=R.mipmap.icon_linkage;


        // 智慧工牌
        WorkbenchTypeBean typeBean14 =new WorkbenchTypeBean();
        typeBean14.type=20;
        typeBean14.typeName="智慧工牌";
        typeBean14.typeImageId=R.mipmap.icon_badge;

        //立管阀
        WorkbenchTypeBean typeBean15 =new WorkbenchTypeBean();
        typeBean15.type=21;
        typeBean15.typeName="立管阀";
        typeBean15.typeImageId=R.mipmap.icon_ai_riser_valve;

        // Display order example: with outMeterPhoto 1, featingFee 0 and workBadge 0, the grid
        // shows 6, 9, 12, 8, 13, 14, 15, 16, 17, 18, 19, 21, 11, so tapping position 2 opens the
        // outdoor meter photo flow (type 12).
        gridTaskList.add(typeBean1);
        gridTaskList.add(typeBean3);
        // The outdoor meter photo item (12) and the heating item (10) are added only when the
        // matching flag on userBean is 1.
        if (userBean != null && userBean.outMeterPhoto == 1) {
            gridTaskList.add(typeBean5);
        }
        //供暖
        if (userBean != null && userBean.featingFee == 1) {
            gridTaskList.add(typeBean10);
        }
        gridTaskList.add(typeBean2);

        gridTaskList.add(typeBean6);
        gridTaskList.add(typeBean7);
        gridTaskList.add(typeBean8);
        gridTaskList.add(typeBean9);
        gridTaskList.add(typeBean11);
        gridTaskList.add(typeBean12);
        gridTaskList.add(typeBean13);

        // The badge item reads workBadge from the application's current user bean rather than from
        // the userBean field, checking each step of the chain for null.
        if (BaseApplication.getInstance()!=null) {
            if (BaseApplication.getInstance().getUserBean() != null) {
                if (BaseApplication.getInstance().getUserBean().workBadge == 1){
                    gridTaskList.add(typeBean14);
                }
            }

        }
        // Riser valve (21) and on-site card opening (11) always close the grid, in that order.
        gridTaskList.add(typeBean15);
        gridTaskList.add(typeBean4);
    }

    /**
     * 智慧营业厅
     */
    private void getGridYytList() {
        // Service-hall grid with codes 0 to 4 in display order; clickYytItem maps each code to a
        // StoresType.
        yytList = new ArrayList<>();
        //开卡
        WorkbenchTypeBean typeBean1 = new WorkbenchTypeBean();
        typeBean1.type = 0;
        typeBean1.typeName = "开卡";
        typeBean1.typeImageId = R.mipmap.icon_yyt_open_card;
        //购气
        WorkbenchTypeBean typeBean2 = new WorkbenchTypeBean();
        typeBean2.type = 1;
        typeBean2.typeName = "购气";
        typeBean2.typeImageId = R.mipmap.icon_yyt_gas_purchase;
        //订单
        WorkbenchTypeBean typeBean3 = new WorkbenchTypeBean();
        typeBean3.type = 2;
        typeBean3.typeName = "订单";
        typeBean3.typeImageId = R.mipmap.icon_yyt_gas_purchase_order;
        //补卡
        WorkbenchTypeBean typeBean4 = new WorkbenchTypeBean();
        typeBean4.type = 3;
        typeBean4.typeName = "补卡";
        typeBean4.typeImageId = R.mipmap.icon_card_replace;
        //卡转换
        WorkbenchTypeBean typeBean5 = new WorkbenchTypeBean();
        typeBean5.type = 4;
        typeBean5.typeName = "卡转换";
        typeBean5.typeImageId = R.mipmap.icon_card_change;
        yytList.add(typeBean1);
        yytList.add(typeBean2);
        yytList.add(typeBean3);
        yytList.add(typeBean4);
        yytList.add(typeBean5);

    }

    /**
     * 三方应用
     */
    private void getGridThirdList() {
        // Third-party grid. Only code 1 depends on a flag, so its positions move by one when that
        // flag is off.
        thirdList = new ArrayList<>();
        //新奥e保
        WorkbenchTypeBean typeBean1 = new WorkbenchTypeBean();
        typeBean1.type = 1;
        typeBean1.typeName = "新奥e保";
        typeBean1.typeImageId = R.mipmap.enn_medical_icon;

        //运营平台
        WorkbenchTypeBean typeBean2 = new WorkbenchTypeBean();
        typeBean2.type = 2;
        typeBean2.typeName = "运营平台";
        typeBean2.typeImageId = R.mipmap.icon_yunying_pingtai;

        //新奥分享
        WorkbenchTypeBean typeBean3 = new WorkbenchTypeBean();
        typeBean3.type = 3;
        typeBean3.typeName = "新奥分享";
        typeBean3.typeImageId = R.mipmap.icon_applets;

        //赋能平台
        WorkbenchTypeBean typeBean4 = new WorkbenchTypeBean();
        typeBean4.type = 4;
        typeBean4.typeName = "赋能平台";
        typeBean4.typeImageId = R.mipmap.icon_gratle;

        // The insurance item needs ennESecure equal to 1 on a non-null userBean.
        if (userBean != null && userBean.ennESecure == 1) {
            thirdList.add(typeBean1);
        }
        thirdList.add(typeBean2);
        thirdList.add(typeBean3);
        thirdList.add(typeBean4);

    }

    /**
     * 资料
     */
    private void getGridInformationList() {
        // Reference-material grid with fixed codes 0 to 4 that match their positions.
        informationList = new ArrayList<>();
        //服务列表
        WorkbenchTypeBean typeBean1 = new WorkbenchTypeBean();
        typeBean1.type = 0;
        typeBean1.typeName = "服务列表";
        typeBean1.typeImageId = R.mipmap.service_list_icon;

        //配件列表
        WorkbenchTypeBean typeBean2 = new WorkbenchTypeBean();
        typeBean2.type = 1;
        typeBean2.typeName = "配件列表";
        typeBean2.typeImageId = R.mipmap.material_list_icon;

        //整改措施
        WorkbenchTypeBean typeBean3 = new WorkbenchTypeBean();
        typeBean3.type = 2;
        typeBean3.typeName = "整改措施";
        typeBean3.typeImageId = R.mipmap.change_measure_icon;

        //学习e栈
        WorkbenchTypeBean typeBean4 = new WorkbenchTypeBean();
        typeBean4.type = 3;
        typeBean4.typeName = "学习e栈";
        typeBean4.typeImageId = R.mipmap.study_e_icon;

        //e城知识库
        WorkbenchTypeBean typeBean5 = new WorkbenchTypeBean();
        typeBean5.type = 4;
        typeBean5.typeName = "e城知识库";
        typeBean5.typeImageId = R.mipmap.knowledge_base_icon;

        informationList.add(typeBean1);
        informationList.add(typeBean2);
        informationList.add(typeBean3);
        informationList.add(typeBean4);
        informationList.add(typeBean5);

    }

    /**
     * Also called from hasEventComming, so it must stay safe to run again: it replaces every list,
     * adapter and listener rather than adding to them.
     */
    @Override
    protected void initViewsAndEvents() {
        // Has to run before the builders below, because they read this field's flags.
        userBean = BaseApplication.getInstance().getUserBean();
        getMaterialManagetList();
        getTaskManagerList();
        getGridTaskList();
        getGridYytList();
        getGridThirdList();
        getGridInformationList();

        tvTitle.setText("工作台");
        imgbtnBack.setVisibility(View.GONE);

        // Each adapter receives the list that its grid's listener indexes, so the displayed item
        // and the item read back on tap are always the same.
        materialAdapter = new WorkBenchAdapter(mContext, materialManagerList);
        gridMaterialManager.setAdapter(materialAdapter);

        taskManagerAdapter = new WorkBenchAdapter(mContext, taskManagerList);
        gridTaskManager.setAdapter(taskManagerAdapter);

        toolsAdapter = new WorkBenchAdapter(mContext, gridTaskList);
        gridTools.setAdapter(toolsAdapter);

        yytAdapter = new WorkBenchAdapter(mContext, yytList);
        gridYyt.setAdapter(yytAdapter);

        thirdAdapter = new WorkBenchAdapter(mContext, thirdList);
        grid_third.setAdapter(thirdAdapter);

        informationAdatper = new WorkBenchAdapter(mContext, informationList);
        grid_information.setAdapter(informationAdatper);


        // Each listener is wrapped in MethodInfo.onItemClickEnter and onItemClickEnd, and in
        // between sends the tapped item's type code, not its position, to the grid's click method.
        gridTaskManager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, WorkbenchFrag.class);
                clickTaskManagerItem(taskManagerList.get(position).type, view);
                MethodInfo.onItemClickEnd();
            }
        });

        gridTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, WorkbenchFrag.class);
                clickToolsItem(gridTaskList.get(position).type, view);
                MethodInfo.onItemClickEnd();
            }
        });

        gridMaterialManager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, WorkbenchFrag.class);
                clickMaterialsItem(materialManagerList.get(position).type);
                MethodInfo.onItemClickEnd();
            }
        });


        gridYyt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, WorkbenchFrag.class);
                clickYytItem(yytList.get(position).type, view);
                MethodInfo.onItemClickEnd();
            }
        });

        grid_third.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, WorkbenchFrag.class);
                clickThirdItem(thirdList.get(position).type, view);
                MethodInfo.onItemClickEnd();
            }
        });
        grid_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, WorkbenchFrag.class);
                clickInformationItem(informationList.get(position).type, view);
                MethodInfo.onItemClickEnd();
            }
        });
    }

    /**
     * 点击物料管理item
     *
     * @param type
     */
    private void clickMaterialsItem(int type) {
        // Codes not matched here, or in the sibling click methods, do nothing.
        switch (type) {
            case 1:
                ZhuGeControl.getInstance().eventData("工作台", "物料管理", "按钮", "我的库存", "B_APP_SVR_WORKBENCH_MATERIALMANAGE_BTN_MYSTOCK", "否", "页面点击", "", "");
                // The stock screen depends on whether the application reports more than one
                // company for the user.
                if (BaseApplication.getInstance().isManyCompany()) {
                    readyGo(MyStockIsManyCompanyYesActivity.class);
                } else {
                    readyGo(MyStockIsManyCompanyNoActivity.class);
                }
                break;
            case 2:
                ZhuGeControl.getInstance().eventData("工作台", "物料管理", "按钮", "申领记录", "B_APP_SVR_WORKBENCH_MATERIALMANAGE_BTN_APPLYRECORD", "否", "页面点击", "", "");
                readyGo(ApplyForRecordActivity.class);
                break;
            case 3:
                ZhuGeControl.getInstance().eventData("工作台", "物料管理", "按钮", "物料查询", "B_APP_SVR_WORKBENCH_MATERIALMANAGE_BTN_MATERIALQUERY", "否", "页面点击", "", "");
                UmengEventUtil.onEvent(mContext, "material_search");
                readyGo(MaterialSearchActivity.class);
                break;

            case 4:
                UmengEventUtil.onEvent(mContext, "sample_chapter_click");
                readyGo(SampleChapterActivity.class);
                break;
            case 5:
                readyGo(MaterialExceptionActivity.class);
                break;
        }
    }

    /**
     * The view argument is not used here; only the type code decides the target.
     */
    private void clickTaskManagerItem(int type, View view) {
        Bundle bundle;
        switch (type) {
            case 1:
                //专项任务
                ZhuGeControl.getInstance().eventData("工作台", "任务管理", "按钮", "专项任务", "B_APP_SVR_WORKBENCH_TASKMANAGE_BTN_SPECIALTASK", "否", "页面点击", "", "");
                readyGo(SpecialTaskActivity.class);
                break;
            case 2:
                //抄表任务
                ZhuGeControl.getInstance().eventData("工作台", "任务管理", "按钮", "抄表任务", "B_APP_SVR_WORKBENCH_TASKMANAGE_BTN_READINGTASK", "否", "页面点击", "", "");
                readyGo(MeterReadingTaskActivity.class);
                break;
            case 4:
                //抄表统计
                ZhuGeControl.getInstance().eventData("工作台", "任务管理", "按钮", "抄表统计", "B_APP_SVR_WORKBENCH_TASKMANAGE_BTN_READINGSTATISTICS", "否", "页面点击", "", "");
                readyGo(MeterReadingTaskStatisticsActivity.class);
                break;
            case 5:
                //数据同步
                ZhuGeControl.getInstance().eventData("工作台", "任务管理", "按钮", "数据同步", "B_APP_SVR_WORKBENCH_TASKMANAGE_BTN_DATASYNC", "否", "页面点击", "", "");
                readyGo(SyncDataActivity.class);
                break;
            case 6:
                //历史订单
                ZhuGeControl.getInstance().eventData("工作台", "任务管理", "按钮", "历史订单", "B_APP_SVR_WORKBENCH_TASKMANAGE_BTN_ORDERHISTORY", "否", "页面点击", "", "");
                UmengEventUtil.onEvent(mContext, "history_order");
                readyGo(OrderHistoryActivity.class);
                break;
            case 7:
                //售后服务
                bundle = new Bundle();
                // After-sale service reuses the customer search screen and tells it which flow to
                // run with the string type "6".
                bundle.putString("type", "6");
                readyGo(SearchCustomerMessageActivity.class, bundle);
                break;
            case 10:
                //反馈列表
                readyGo(FeedbackListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Chain of early returns keyed on the tools grid codes; code 21 is the last branch and falls
     * through to the end.
     */
    private void clickToolsItem(final int type, View view) {
        if (type == 6) {
            UmengEventUtil.onEvent(mContext, "glod_card_debug");
            readyGo(GoldCardDebugActivity.class);
            return;
        } else if (type == 8) { // 生成电子工牌二维码
            openQRCode();
            return;
        } else if (type == 9) {
            readyGo(IotMeterSearchActivity.class);
            return;
        } else if (type == 10) {//供暖服务
            readyGo(HeatingFeeSearchAddressActivity.class);
            return;
        } else if (type == 11) {
            UmengEventUtil.onEvent(mContext, "live_open_card");
            // On-site card opening sets yytType to DEFAUL so that, once a company is picked,
            // onClick opens the card screen directly. This overrides any action a service-hall tap
            // left pending.
            yytType = StoresType.DEFAUL;
            // The cell becomes the popup anchor, then the same company request as getCompanyData
            // is sent with this fragment as listener; the response arrives in requestSuccess.
            c_view = view;
            CustomProgress.openprogress(mContext, "获取公司代码...");
            HttpRqBluetooth.blueCardGetCompay((Activity) mContext, TAG, this);
            return;
        } else if (type == 12) {//户外表拍照
            // Outdoor meter photos reuse the special-task picker with fromType 1.
            Bundle bundle = new Bundle();
            bundle.putInt("fromType", 1);
            readyGo(SelectSpecialTaskActivity.class, bundle);
            return;
        } else if (type == 13) { // 保压检测
            ZhuGeControl.getInstance().eventData("工作台", "辅助工具", "按钮", "保压检测", "B_APP_SVR_WORKBENCH_AUXTOOL_BTN_PRESSURECHECK", "否", "页面点击", "", "");
            intentPressureMonitoringActivity(TestingType.PRESSURE_MONITORING.code);
            return;
        } else if (type == 14) { // 夜间保压
            ZhuGeControl.getInstance().eventData("工作台", "辅助工具", "按钮", "夜间保压", "B_APP_SVR_WORKBENCH_AUXTOOL_BTN_NIGHTPRESSURE", "否", "页面点击", "", "");
            intentPressureMonitoringActivity(TestingType.NIGHT_PRESSURE.code);
            return;
        } else if (type == 15) { // 运行压力
            ZhuGeControl.getInstance().eventData("工作台", "辅助工具", "按钮", "运行压力", "B_APP_SVR_WORKBENCH_AUXTOOL_BTN_OPERATEPRESS", "否", "页面点击", "", "");
            intentPressureMonitoringActivity(TestingType.OPERATING_PRESSURE.code);
            return;
        } else if (type == 16) { // 立管管理
            ZhuGeControl.getInstance().eventData("工作台", "辅助工具", "按钮", "立管管理", "B_APP_SVR_WORKBENCH_AUXTOOL_BTN_RISERMANAGE", "否", "页面点击", "", "");
            readyGo(NewTubeActivity.class);
            return;
        } else if (type == 17) { // 报警器测试
            ZhuGeControl.getInstance().eventData("工作台", "辅助工具", "按钮", "报警器测试", "B_APP_SVR_WORKBENCH_AUXTOOL_BTN_ALARMTEST", "否", "页面点击", "", "");
            readyGo(AlarmTestActivity.class);
            return;
        } else if (type == 18) { // 技术手段
            ZhuGeControl.getInstance().eventData("工作台", "辅助工具", "按钮", "技术手段", "B_APP_SVR_WORKBENCH_AUXTOOL_BTN_TECHMEANS", "否", "页面点击", "", "");
            readyGo(TechnicalMeansActivity.class);
            return;
        } else if (type==19){
            readyGo(LinkageBoxCreateActivity.class);
            return;
        } else if (type == 20) {
                readyGo(BadgeDetailActivity.class);
                return;
        }else if(type==21){
            Bundle bundle = new Bundle();
            bundle.putString("handleType", "1");
            // The facility type string is looked up through getDeiveOrFacility from the AI riser
            // facility code and the facility map type.
            bundle.putString("facilityType", BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            bundle.putString("actOpenType", "1");
            bundle.putBoolean("isWorkBench", true);
            readyGo(FacilityMessageEditorActivity.class, bundle);
        }

    }


    /**
     * The bundle is filled only for the gas purchase, order and card conversion codes; the card
     * opening and replacement codes leave it empty because they continue in onClick.
     */
    private void clickYytItem(int type, View view) {
        Bundle bundle = new Bundle();
        switch (type) {

            // Open card and replace card cannot navigate yet: they record the pending action and
            // anchor, then fetch the company list, and onClick finishes the navigation.
            case 0:
                //开卡
                yytType = StoresType.OPEN_CARD;
                c_view = view;
                getCompanyData();
                break;
            // Gas purchase, orders and card conversion all open the same selection screen and are
            // told apart only by the StoresType type string. yytType is still set here, and a
            // later company pick started from the tools grid resets it.
            case 1:
                //购气
                yytType = StoresType.GAS_PURCHASE;
                bundle.putString("type", StoresType.GAS_PURCHASE.type);
                readyGo(GasPurchaseTypeSelecteActivity.class, bundle);
                break;
            case 2:
                //订单
                yytType = StoresType.GAS_PURCHASE_ORDER;
                bundle.putString("type", StoresType.GAS_PURCHASE_ORDER.type);
                readyGo(GasPurchaseTypeSelecteActivity.class, bundle);
                break;
            case 3:
                //补卡
                yytType = StoresType.REPLACE_CARD;
                c_view = view;
                getCompanyData();
                break;
            case 4:
                //卡转换
                yytType = StoresType.CHANGE_CARD;
                bundle.putString("type", StoresType.CHANGE_CARD.type);
                readyGo(GasPurchaseTypeSelecteActivity.class, bundle);
                break;
        }

    }

    /**
     * The view argument is unused; type codes match the thirdList builder.
     */
    private void clickThirdItem(int type, View view) {
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                InsuranceControl insuranceControl = new InsuranceControl(mContext);
                insuranceControl.goActivity();
                UmengEventUtil.onEvent(mContext, "enn_e_bao");
                break;
            case 2:
                // Opens the operations platform app if it is installed, otherwise an in-app
                // screen; see openAppWithUri.
                openAppWithUri();
                break;
            case 3:
                ZhuGeControl.getInstance().eventData("工作台", "三方应用", "按钮", "新奥分享", "B_APP_SVR_WORKBENCH_THIRDAPP_BTN_ENNSHARE", "否", "页面点击", "", "");
                // Called with three empty strings as arguments.
                AppletsUtil.goApplets(getActivity(), "", "", "");
                break;
            case 4:
                // Opens a fixed web address in the shared web activity under the "url" key.
                bundle.putString("url", "https://platform.partner.example");
                readyGo(BaseWebActivity.class, bundle);
                break;
        }

    }

    /**
     * Codes equal positions here because informationList is never filtered.
     */
    private void clickInformationItem(int type, View view) {
        switch (type) {
            case 0:
                readyGo(ServicePriceActivity.class);
                break;
            case 1:
                readyGo(AccessoriesPriceActivity.class);
                break;
            case 2:
                readyGo(RectificationeasuresActivity.class);
                break;
            case 3:
                UmengEventUtil.onEvent(mContext, "learning_e_stand_click");
                readyGo(VideoCenterActivity.class);
                break;
            case 4:
                UmengEventUtil.onEvent(mContext, "document_manager");
                readyGo(DocumentCenterActivity.class);
                break;
        }

    }

    /**
     * Shows a progress indicator, then requests the company list; requestSuccess closes the
     * indicator and this fragment is passed as the RequestListener.
     */
    private void getCompanyData() {
        CustomProgress.openprogress(mContext, "获取公司代码...");
        HttpRqBluetooth.blueCardGetCompay((Activity) mContext, TAG, this);
    }

    /**
     * Parses the data argument rather than result, and acts only on the company list URL; any
     * other URL that reaches this listener is ignored.
     */
    @Override
    public void requestSuccess(String url, String data, String result) {
        try {

            JSONObject JO = new JSONObject(data);
            String msg = JO.optString("msg");
            // The "data" field is itself a JSON array text, parsed again below as the company
            // array.
            String crc = JO.optString("data");
            JO.optString("crc");
            boolean success = JO.optBoolean("success");

            if ("https://card.service.example/login/getCompay".equals(url)) {
                // Closed before parsing, so a JSONException further down still leaves the
                // indicator closed.
                CustomProgress.closeprogress();
                if (success) {
                    // Both the company list and the labels are rebuilt from scratch, so positions
                    // from an earlier popup are no longer valid.
                    blueCardCompayInfos = new ArrayList<>();
                    JSONArray array = new JSONArray(crc);

                    list.clear();

                    if (array.length() > 0) {
                        for (int index = 0; index < array.length(); index++) {
                            BlueCardCompayInfo blueCardCompayInfo = new BlueCardCompayInfo();

                            JSONObject jsonObject = array.getJSONObject(index);
                            // getString throws when a key is missing, and the catch at the end
                            // abandons the whole response, so no popup is shown.
                            String companyCode = jsonObject.getString("companyCode");
                            String areaCode = jsonObject.getString("areaCode");
                            String companyName = jsonObject.getString("companyName");
                            String cityName = jsonObject.getString("cityName");
                            String cityId = jsonObject.getString("cityId");

                            blueCardCompayInfo.setCityName(cityName);
                            blueCardCompayInfo.setCityId(cityId);
                            blueCardCompayInfo.setCompanyCode(companyCode);
                            blueCardCompayInfo.setAreaCode(areaCode);
                            blueCardCompayInfo.setCompanyName(companyName);

                            Log.e(TAG, "companyCode->" + companyCode);
                            Log.e(TAG, "areaCode->" + areaCode);
                            Log.e(TAG, "companyName->" + companyName);

                            // only companies of the user's city; the last chosen one goes first
                            if (cityId.equals(userBean.cityId)) {
                                String companyInfo = SpUtil.getShareData(SpConstants.COMPANYINFO);
                                // The ": " delimiter prevents a false match: a stored "A01: X"
                                // moves company A01 to the top, but not company A0. Each company
                                // is inserted at the same index in both lists, so they stay
                                // aligned.
                                if (companyInfo.startsWith(companyCode + ": ")) {
                                    blueCardCompayInfos.add(0, blueCardCompayInfo);
                                    list.add(0, companyCode + ": " + companyName);
                                } else {
                                    blueCardCompayInfos.add(blueCardCompayInfo);
                                    list.add(companyCode + ": " + companyName);
                                }

                            }
                        }
                    }

                    // If no company belongs to the user's city, a toast is shown and no popup
                    // opens.
                    if (list.size() == 0) {
                        ToastAlone.showBigToast((Activity) mContext, "未找到对应的公司代码");
                        return;
                    }
                    // setFromFlag(1) is applied only when the popup is first created; later
                    // responses just replace its data.
                    if (myPopuwindow == null) {
                        myPopuwindow = new MyPopuwindow();
                        myPopuwindow.setOnPopClickListener(this);
                        if (list != null) {
                            myPopuwindow.setData(list);
                        }
                        myPopuwindow.setFromFlag(1);
                    } else {
                        if (list != null) {
                            myPopuwindow.setData(list);
                        }
                    }
                    // The popup is anchored to the cell tapped last and is shown only if the
                    // activity is not finishing.
                    try {
                        if (!((Activity) mContext).isFinishing()) {
                            myPopuwindow.setLocation(c_view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // On success false, the server message is shown in a one-button dialog whose
                    // callbacks do nothing.
                    MyDialog.dialog1Btn((Activity) mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {


                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(int position) {
        // Stores the chosen "code: name" line. requestSuccess checks its code prefix the next
        // time companies are listed, which moves this company to the top.
        SpUtil.putShareData(SpConstants.COMPANYINFO, list.get(position).toString());
        // Both holders are set to null before the chosen company's fields are copied into
        // BlueUserInfoBean.getInstance(), so values from an earlier selection are not carried
        // over.
        BlueUserInfoBean.getInstance();
        BlueUserInfoBean.setBlueUserInfoBean(null);
        BlueToothInfoBean.getInstance();
        BlueToothInfoBean.setInfoBean(null);
        // position indexes blueCardCompayInfos as well as list, which relies on requestSuccess
        // keeping the two in the same order.
        BlueUserInfoBean.getInstance().setAreaCode(blueCardCompayInfos.get(position).getAreaCode());
        BlueUserInfoBean.getInstance().setCompanyCode(blueCardCompayInfos.get(position).getCompanyCode());
        BlueUserInfoBean.getInstance().setCompanyName(blueCardCompayInfos.get(position).getCompanyName());
        BlueUserInfoBean.getInstance().setCityName(blueCardCompayInfos.get(position).getCityName());
        BlueUserInfoBean.getInstance().setCityId(blueCardCompayInfos.get(position).getCityId());

        Bundle bundle = new Bundle();
        // Card opening and card replacement continue to user selection with their StoresType code.
        // Any other pending state goes straight to the card screen. The tools-grid on-site card
        // item sets yytType to DEFAUL, so it reaches the default
        // branch.
        switch (yytType) {
            case OPEN_CARD:
                bundle.putInt("workYytClickType", StoresType.OPEN_CARD.getCode());
                readyGo(SelectUserActivity.class, bundle);
                break;
            case REPLACE_CARD:
                bundle.putInt("workYytClickType", StoresType.REPLACE_CARD.getCode());
                readyGo(SelectUserActivity.class, bundle);
                break;
            default:
                readyGo(BlueToothCardActivity.class);
                break;
        }
        // Reset after navigating, so a later pick that starts from the tools grid takes the
        // default branch.
        yytType = StoresType.DEFAUL;
    }

    /**
     * Any exception while checking for or launching the external app is caught and printed, for
     * example when no activity handles the custom-scheme URI.
     */
    private void openAppWithUri() {
        try {
            boolean installed = ViewDataUtils.isAvContains(mContext, "com.ralrovel.sop");
            if (installed) {
                // The employee number is appended as the itcode query parameter of the
                // custom-scheme URI.
                String uri = "zhyy://sop:80/ecjumpzhyy?itcode=" + BaseApplication.getInstance().getEmpNo();
                Intent intent = new Intent();
                Uri content_url = Uri.parse(uri);
                intent.setData(content_url);
                // Sets FLAG_ACTIVITY_NEW_TASK so the external app starts in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {

                readyGo(OperationPlatformAppActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the employee id, appended to a fixed web address, as a QR code in a dialog.
     */
    private void openQRCode() {
        String str = "https://wechatapp.vendor.example?empId=" + BaseApplication.getInstance().getEmpId();
        MyDialog.dialogQRCode(getActivity(), str, true, "电子工牌二维码", "");

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each time the workbench resumes it stops any BLE scan and disconnects GATT, so a
            // card-reader session left by a screen opened from here is ended; exceptions are
            // ignored.
            BLEReader.getInstance().stopLeScan();
            BLEReader.getInstance().disconnectGatt();
        } catch (Exception e) {

        }
    }

    /**
     * 跳转保压检测
     *
     * @param intentType 跳转类型
     */
    private void intentPressureMonitoringActivity(int intentType) {
        // Shared by the three pressure tools: each passes its TestingType code, and from_workfrag
        // true marks the workbench as the caller.
        Bundle bundle = new Bundle();
        bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE",
                intentType);
        bundle.putBoolean("from_workfrag", true);
        readyGo(PressureMonitoringActivity.class, bundle);
    }
}
