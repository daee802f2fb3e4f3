/*
 * Runs one of several gas-check workflows on one screen: hold-pressure, night pressure, leak
 * hunting, operating pressure or displacement. The integer `type` read in initByBundle picks the
 * workflow, and initViewsAndEvents shows its section, builds its list adapter and
 * LeakCheckControl, then checks Bluetooth and reconnects to the last device. The presenter pushes
 * handheld readings back through the contract methods (setStartView, setEndView, setLelBean,
 * setOperatingPressureBean, setDisplaceBean), which update views with runOnUiThread and then call
 * btnSubmitStyle to re-enable buttons. ButtonView2's left button retests and its right button
 * submits; ButtonView1 submits the manually entered U-gauge result. Fields such as
 * pressurePosition, taskNightBean, mTaskStatusSelectList, masterData and mMasterDataBean carry
 * selections between callbacks, clicks, bus events and activity results.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BleListAdapter;
import com.pridezo.emp.adapter.DisplaceAdapter;
import com.pridezo.emp.adapter.LeakHuntingAdapter;
import com.pridezo.emp.adapter.LinkMasterDataListAdapter;
import com.pridezo.emp.adapter.OperatingPressureAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BleDisplaceBean;
import com.pridezo.emp.bean.BleLeakHuntingBean;
import com.pridezo.emp.bean.BleOperatingPressure;
import com.pridezo.emp.bean.BlePresHoldTestEnd;
import com.pridezo.emp.bean.BlePresHoldTestStart;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.LinkMasterDataListBean;
import com.pridezo.emp.bean.MasterData;
import com.pridezo.emp.bean.PressureMonitoringReq;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.BleCurrentMode;
import com.pridezo.emp.enums.PressureType;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.pressure_monitoring.bean.CountByTaskStateBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterChoiceItemBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterDataBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.TaskStatusBean;
import com.pridezo.emp.ui.pressure_monitoring.contract.PressureMonitoringContract;
import com.pridezo.emp.ui.pressure_monitoring.presenter.LeakCheckControl;
import com.pridezo.emp.ui.pressure_monitoring.presenter.PressureMonitoringPresenter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.FontUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.permission.LocationUtil;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, as the listener for the multi-select task-status popup, as the
 * listener for the retest/submit button pair and as the listener for the U-gauge photo list, so
 * most of its public methods are callbacks rather than entry points.
 */
public class PressureMonitoringActivity extends BaseActivity implements PressureMonitoringContract.View, MyPopuwindow.OnPopMutClickListener, ButtonView2.ButtonView2Listener, ImageListView.ImageListViewListener {
    @BindView(R.id.imgRightPressureUser)
    ImageView imgRightPressureUser;
    @BindView(R.id.rlBleList)
    RelativeLayout rlBleList;
    @BindView(R.id.tvMain)
    TextView tvMain;
    @BindView(R.id.tvIndoor)
    TextView tvIndoor;
    @BindView(R.id.tvRiser)
    TextView tvRiser;
    @BindView(R.id.tvRelationDes)
    TextView tvRelationDes;
    @BindView(R.id.tvSelectCell)
    TextView tvSelectCell;
    @BindView(R.id.rlAtNight)
    RelativeLayout rlAtNight;
    @BindView(R.id.tvAtNight)
    TextView tvAtNight;
    @BindView(R.id.llayout_pressurize_device_type)
    LinearLayout llayout_pressurize_device_type;
    @BindView(R.id.llayout_pressurize_four_in_one)
    LinearLayout llayout_pressurize_four_in_one;
    @BindView(R.id.cb_pressure_device_type_four_in_one)
    CheckBox cb_pressure_device_type_four_in_one;
    @BindView(R.id.cb_pressure_device_type_u_gauge)
    CheckBox cb_pressure_device_type_u_gauge;
    @BindView(R.id.clayout_u_gauge)
    ConstraintLayout clayout_u_gauge;
    @BindView(R.id.et_u_gauge_start_pressure)
    EditText et_u_gauge_start_pressure;
    @BindView(R.id.et_u_gauge_end_pressure)
    EditText et_u_gauge_end_pressure;
    @BindView(R.id.et_u_gauge_pressure_drop)
    TextView et_u_gauge_pressure_drop;
    @BindView(R.id.cb_u_gauge_qualified_yes)
    CheckBox cb_u_gauge_qualified_yes;
    @BindView(R.id.cb_u_gauge_qualified_no)
    CheckBox cb_u_gauge_qualified_no;
    @BindView(R.id.ivListview_u_gauge_image)
    ImageListView ivListview_u_gauge_image;
    @BindView(R.id.rlAtNightPressure)
    RelativeLayout rlAtNightPressure;
    @BindView(R.id.tvAtNightPressure)
    TextView tvAtNightPressure;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_device_mode)
    View view_line_device_mode;
    @BindView(R.id.view_line_user)
    View view_line_user;
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.button_view2)
    ButtonView2 button_view2;
    @BindView(R.id.llPressureMonitoring)
    LinearLayout llPressureMonitoring; // 保压

    @BindView(R.id.llLeakHunting)
    LinearLayout llLeakHunting; // 检漏
    @BindView(R.id.llOperatingPressure)
    LinearLayout llOperatingPressure; // 运行压力
    @BindView(R.id.llDisplace)
    LinearLayout llDisplace;  // 置换

    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.rlayout_device_mode)
    RelativeLayout rlayout_device_mode;
    @BindView(R.id.tv_current_mode)
    TextView tv_current_mode;
    @BindView(R.id.tv_current_mode_tips)
    TextView tv_current_mode_tips;
    @BindView(R.id.warning_low_battery)
    TextView warning_low_battery;
    @BindView(R.id.view_line_ht_1)
    View view_line_ht_1;
    @BindView(R.id.view_line_ht_2)
    View view_line_ht_2;
    @BindView(R.id.view_task_status)
    View view_task_status;
    @BindView(R.id.rl_task_status)
    RelativeLayout rl_task_status;
    @BindView(R.id.tvSelectCellPressure)
    TextView tvSelectCellPressure;
    @BindView(R.id.rl_pressure_master_data)
    RelativeLayout rl_pressure_master_data;
    @BindView(R.id.rl_pressure_master_data_user)
    RelativeLayout rl_pressure_master_data_user;
    @BindView(R.id.rl_pressure_master_data_user_detail)
    RelativeLayout rl_pressure_master_data_user_detail;
    @BindView(R.id.tv_pressure_master_data_user_name)
    TextView tv_pressure_master_data_user_name;
    @BindView(R.id.tv_pressure_master_data_user_phone)
    TextView tv_pressure_master_data_user_phone;
    @BindView(R.id.tv_pressure_master_data_user_address)
    TextView tv_pressure_master_data_user_address;
    @BindView(R.id.tv_select_task_status)
    TextView tv_select_task_status;

    @BindView(R.id.rl_link_master_data)
    RelativeLayout rl_link_master_data;

    @BindView(R.id.lvBle)
    ListView lvBle;

    @BindView(R.id.lvLeak)
    ListView lvLeak;

    @BindView(R.id.lvOperatingPressure)
    ListView lvOperatingPressure;

    @BindView(R.id.lvDisplace)
    ListView lvDisplace;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvConnect)
    TextView tvConnect;

    @BindView(R.id.tvUnqualified)
    TextView tvUnqualified;

    @BindView(R.id.viewByjcSpacing)
    View viewByjcSpacing;
    @BindView(R.id.llByjcTab)
    LinearLayout llByjcTab;
    @BindView(R.id.lv_master_data)
    ListView lv_master_data;

    @BindView(R.id.tv_device_number)
    TextView tv_device_number;
    @BindView(R.id.tv_device_connection_status)
    TextView tv_device_connection_status;

    @BindView(R.id.tv_initial_detection_value)
    TextView tv_initial_detection_value;

    @BindView(R.id.tv_initial_detection_time)
    TextView tv_initial_detection_time;

    @BindView(R.id.tv_final_detection_value)
    TextView tv_final_detection_value;

    @BindView(R.id.tv_final_detection_time)
    TextView tv_final_detection_time;

    @BindView(R.id.tv_pressure_drop)
    TextView tv_pressure_drop;

    // 打开蓝牙
    private static final int REQUEST_ENABLE_BT = 1000;
    // 单击连接tvConnect, 打开蓝牙
    private static final int REQUEST_ENABLE_BT_IS_CLICK_TVCONNECT = 2000;

    /**
     * Loaded in initViewsAndEvents and shown on tvRight as the switch-device link when a device is
     * connected.
     */
    private String strSwitchEquipment;

    private OperatingPressureAdapter operatingPressureAdapter;

    private DisplaceAdapter displaceAdapter;

    private BleListAdapter bleListAdapter;
    private LinkMasterDataListAdapter masterDataListAdapter;
    /**
     * Created in initViewsAndEvents; owns the Bluetooth scan and connection, the timer and the
     * network saves, and reports back through the PressureMonitoringContract.View methods.
     */
    private PressureMonitoringContract.Presenter presenter;
    private int type; // 判断是保压检测(四合一)还是四合一的其他功能
    // 是否是从 楼栋工作界面 跳转
    private boolean mFromWorkFrag = false;

    /**
     * Placeholder for a missing reading. btnSubmitStyle treats it like an empty string, and
     * setEndPressure reads a start value equal to it as 0.0.
     */
    private String noData = "--";

    private LeakHuntingAdapter leakHuntingAdapter;
    /**
     * Tab index chosen by defaultTab: 1, 2 or 3, and 0 until a hold-pressure start or end reading
     * sets it. A value of 2 on the hold-pressure screen switches the pass test to
     * qualifiedValuePipe, and the value is sent as the request's pressurePosition.
     */
    private int pressurePosition;

    /**
     * Threshold for the pressure drop on every tab except the indoor horizontal pipe: a drop at or
     * above it fails. Example: start 1200.0 and end 1160.0 give a drop of 40.0, which passes; a
     * drop of 50.0 fails.
     */
    public double qualifiedValue = 50;
    /**
     * Threshold for the indoor horizontal pipe tab (pressurePosition 2): only a drop strictly
     * below it passes. With both thresholds at 50 the two branches give the same verdict for every
     * drop.
     */
    public double qualifiedValuePipe = 50;

    /**
     * Loads earlier check records with findData, and stores or removes them with saveData and
     * deleteData. Each call is scoped by setHouseId and setCheckType, and it is created per
     * workflow in initViewsAndEvents or in setPressureLastData.
     */
    private LeakCheckControl mLeakCheckControl;

    /**
     * Filled only when the screen is not opened from the building work page and type is one of the
     * four workflow codes; otherwise it stays null, including for night pressure.
     */
    private HtfBundle htfBundle;
    /**
     * Set by the PRESSURE_MONITORING_MASTER_DATA bus event. When the hold-pressure screen is
     * opened from the work page, submit needs it for housePropertyId and btnSubmitStyle needs it
     * to enable the right button.
     */
    private MasterData masterData;
    /**
     * Built from htfBundle or from masterData with one fixed community and one fixed building. It
     * is passed to MasterChoiceActivity, refined by result 10013, and its isRelationData flag
     * gates operating-pressure submission from the work page.
     */
    private MasterDataBean mMasterDataBean;

    /**
     * Request code for QueryCellActivity; the chosen community comes back in onActivityResult as a
     * CountByTaskStateBean.
     */
    public final int CODE_QUERY_CELL = 100;

    // 晚间小区
    private CountByTaskStateBean taskNightBean;
    /**
     * Task-status options shown in the popup. The integers in mTaskStatusSelectList are indices
     * into this list, so getTaskStasus and getTaskStasusName depend on its order.
     */
    private List<TaskStatusBean> mTaskStatusBeanList;

    /**
     * Stays null until the first successful setTaskStatusData. While it is null, tapping the
     * task-status row fetches the statuses again instead of opening the popup.
     */
    private MyPopuwindow mMyPopuwindow;
    // camera
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    // 图片地址
    private String imgPath = "";
    // 晚间压力检测选择的任务状态下标
    private List<Integer> mTaskStatusSelectList = new ArrayList<>();

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pressure_monitoring;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE");
        mFromWorkFrag = bundle.getBoolean("from_workfrag", false);
        if (!mFromWorkFrag && (type == TestingType.LEAK_HUNTING.code || type == TestingType.OPERATING_PRESSURE.code
                || type == TestingType.DISPLACE_TESTING.code || type == TestingType.PRESSURE_MONITORING.code)) {
            htfBundle = (HtfBundle) bundle.getSerializable("HtfBundle");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        strSwitchEquipment = getResources().getString(R.string.switch_equipment);
        // The presenter is created before the version check, so onDestroy finds it non-null and
        // releases it even when the screen closes at once.
        presenter = new PressureMonitoringPresenter(this, this);

        // Below Android 5.0 the screen shows a toast and finishes; returning here skips all view
        // setup and the Bluetooth check.
        if (!ViewDataUtils.isLollipop()) {
            showToast("该手机版本低于5.0，不能使用此功能...");
            finish();
            return;
        }

        // Both submit paths start disabled and are re-enabled only by btnSubmitStyle or
        // setButton1State once enough data exists.
        button_view2.setButtonView2Listener(this);
        button_view2.setButtonAllState(false);
        button_view1.setButtonState(false);
        // Stays true except for a hold-pressure screen opened outside the work page. That screen
        // restores its last saved record and waits for the user to tap connect instead of
        // reconnecting at once.
        boolean isCheckBlooth = true;
        switch (TestingType.getTestingType(type)) {
            case PRESSURE_MONITORING: // 保压检测
            case NIGHT_PRESSURE: // 晚间压力检测
                llPressureMonitoring.setVisibility(View.VISIBLE);
                llLeakHunting.setVisibility(View.GONE);
                llOperatingPressure.setVisibility(View.GONE);
                llDisplace.setVisibility(View.GONE);
                FontUtil.setTvBoldOrNormal(tv_pressure_drop, false);
                tv_pressure_drop.setText(noData);
                tvUnqualified.setVisibility(View.GONE);

                // Night pressure hides the master-data tab and list and selects a community
                // instead. The task-status and link rows stay hidden until a passing end reading
                // and a status choice reveal them.
                if (type == TestingType.NIGHT_PRESSURE.code) {
                    setTitleString(TestingType.NIGHT_PRESSURE.str);
                    viewByjcSpacing.setVisibility(View.GONE);
                    llByjcTab.setVisibility(View.GONE);
                    lv_master_data.setVisibility(View.GONE);
                    tvRelationDes.setText("选择小区");
                    tvSelectCell.setVisibility(View.VISIBLE);
                    rlAtNight.setVisibility(View.GONE);
                    rl_task_status.setVisibility(View.GONE);
                    view_task_status.setVisibility(View.GONE);
                    rl_link_master_data.setVisibility(View.GONE);
                } else {
                    // Ordinary hold-pressure screen: the linked master data appears in
                    // lv_master_data, filled from the PRESSURE_MONITORING_MASTER_DATA event.
                    setTitleString(TestingType.PRESSURE_MONITORING.str);
                    viewByjcSpacing.setVisibility(View.VISIBLE);
                    llByjcTab.setVisibility(View.VISIBLE);
                    lv_master_data.setVisibility(View.VISIBLE);
                    masterDataListAdapter = new LinkMasterDataListAdapter(mContext);
                    lv_master_data.setAdapter(masterDataListAdapter);
                    tvRelationDes.setText("关联主数据");
                    tvSelectCell.setVisibility(View.GONE);
                    rlAtNight.setVisibility(View.GONE);
                    rl_task_status.setVisibility(View.GONE);
                    view_task_status.setVisibility(View.GONE);
                    // 非楼栋工作界面进入时, 显示设备分类(四合一/U型管)
                    if (!mFromWorkFrag) {
                        rl_link_master_data.setVisibility(View.GONE);
                        // 当前设备分类小布局显示
                        llayout_pressurize_device_type.setVisibility(View.VISIBLE);

                        lv_master_data.setVisibility(View.GONE);
                        rlayout_device_mode.setVisibility(View.GONE);
                        view_line_device_mode.setVisibility(View.INVISIBLE);
                        tv_current_mode_tips.setVisibility(View.GONE);

                        // These checkboxes are also bound through @OnClick; both routes reach
                        // onClick, which enforces that only one of yes/no is checked.
                        cb_u_gauge_qualified_yes.setOnClickListener(this);
                        cb_u_gauge_qualified_no.setOnClickListener(this);
                        ivListview_u_gauge_image.setListener(this);
                        // Each field gets its own watcher, so editing either field recomputes the
                        // drop from the current text of both.
                        et_u_gauge_start_pressure.addTextChangedListener(new CustomerTextWatcher(et_u_gauge_start_pressure));
                        et_u_gauge_end_pressure.addTextChangedListener(new CustomerTextWatcher(et_u_gauge_end_pressure));
                        tvIndoor.setText("");
                        tvRiser.setText("");
                        view_line_ht_1.setVisibility(View.GONE);
                        view_line_ht_2.setVisibility(View.GONE);
                        // Restores the last stored record for this house and switches to the
                        // four-in-one or U-gauge layout that matches it; its return value is not
                        // used.
                        setPressureLastData();
                        isCheckBlooth = false;
                    }
                }
                break;
            case LEAK_HUNTING: // 检漏
                setTitleString(TestingType.LEAK_HUNTING.str);
                llPressureMonitoring.setVisibility(View.GONE);
                llLeakHunting.setVisibility(View.VISIBLE);
                llOperatingPressure.setVisibility(View.GONE);
                llDisplace.setVisibility(View.GONE);

                // Records are scoped to the house only when htfBundle exists; without it findData
                // runs with no house or type set.
                mLeakCheckControl = new LeakCheckControl(mContext);
                if (htfBundle != null) {
                    mLeakCheckControl.setHouseId(htfBundle.houseId);
                    mLeakCheckControl.setCheckType(type);
                }
                leakHuntingAdapter = new LeakHuntingAdapter(mContext);
                lvLeak.setAdapter(leakHuntingAdapter);
                List<EmpMdEquipmentCheckPo> leakCheckPoList = mLeakCheckControl.findData();
                // A blank placeholder row keeps the list visible before any reading. setLelBean
                // removes rows with an empty concentration, and btnSubmitStyle keeps both buttons
                // disabled while only this row exists.
                if(leakCheckPoList.size() == 0){
                    leakCheckPoList.add(new EmpMdEquipmentCheckPo());
                }
                leakHuntingAdapter.addListBottom(leakCheckPoList);
                break;

            case OPERATING_PRESSURE: // 运行压力
                setTitleString(TestingType.OPERATING_PRESSURE.str);
                llPressureMonitoring.setVisibility(View.GONE);
                llLeakHunting.setVisibility(View.GONE);
                llOperatingPressure.setVisibility(View.VISIBLE);
                llDisplace.setVisibility(View.GONE);

                List<EmpMdEquipmentCheckPo> oPressureByjcList = null;

                // From the work page nothing is loaded from the store; the row starts empty and
                // the user row lets the user search for a customer.
                if (mFromWorkFrag) { // 楼栋界面主数据
                    oPressureByjcList = new ArrayList<>();
                    rl_pressure_master_data_user.setVisibility(View.VISIBLE);
                    view_line_user.setVisibility(View.VISIBLE);
                } else { // 任务二维码数据
                    mLeakCheckControl = new LeakCheckControl(mContext);
                    if (htfBundle != null) {
                        mLeakCheckControl.setHouseId(htfBundle.houseId);
                        mLeakCheckControl.setCheckType(type);
                        // A task QR bundle with a community shows its customer details and
                        // prefills mMasterDataBean with that community and building, both marked
                        // noClick.
                        if (!TextUtils.isEmpty(htfBundle.communityId)) {
                            rl_pressure_master_data_user.setVisibility(View.VISIBLE);
                            view_line_user.setVisibility(View.VISIBLE);
                            imgRightPressureUser.setVisibility(View.GONE);
                            rl_pressure_master_data_user_detail.setVisibility(View.VISIBLE);
                            view_line.setVisibility(View.VISIBLE);
                            rl_pressure_master_data.setVisibility(View.VISIBLE);
                            tv_pressure_master_data_user_name.setText(htfBundle.name);
                            tv_pressure_master_data_user_phone.setText(htfBundle.phone);
                            tv_pressure_master_data_user_address.setText(htfBundle.address);
                            mMasterDataBean = new MasterDataBean();
                            mMasterDataBean.housePropertyId = htfBundle.houseId;

                            MasterChoiceItemBean communityItem = new MasterChoiceItemBean();
                            communityItem.setItemName(htfBundle.communityName);
                            communityItem.setItemId(htfBundle.communityId);
                            communityItem.setNoClick(true);
                            mMasterDataBean.communitys.add(communityItem);

                            MasterChoiceItemBean buildingItem = new MasterChoiceItemBean();
                            buildingItem.setItemName(htfBundle.buildingName);
                            buildingItem.setItemId(htfBundle.buildingId);
                            buildingItem.setNoClick(true);
                            mMasterDataBean.buldings.add(buildingItem);
                        }
                    }

                    // Records loaded for this house and type; the empty case is padded just below.
                    oPressureByjcList = mLeakCheckControl.findData();
                }

                // Same blank-row padding as the other workflows, so getList().get(0) in
                // btnSubmitStyle and submit has a row to read.
                if(oPressureByjcList.size() == 0){
                    oPressureByjcList.add(new EmpMdEquipmentCheckPo());
                }
                operatingPressureAdapter = new OperatingPressureAdapter(mContext);
                lvOperatingPressure.setAdapter(operatingPressureAdapter);
                operatingPressureAdapter.addListBottom(oPressureByjcList);
                break;

            case DISPLACE_TESTING: // 置换
                setTitleString(TestingType.DISPLACE_TESTING.str);
                llPressureMonitoring.setVisibility(View.GONE);
                llLeakHunting.setVisibility(View.GONE);
                llOperatingPressure.setVisibility(View.GONE);
                llDisplace.setVisibility(View.VISIBLE);

                // Displacement keeps one row: setDisplaceBean replaces it with each new reading.
                displaceAdapter = new DisplaceAdapter(mContext);
                lvDisplace.setAdapter(displaceAdapter);
                mLeakCheckControl = new LeakCheckControl(mContext);
                if (htfBundle != null) {
                    mLeakCheckControl.setHouseId(htfBundle.houseId);
                    mLeakCheckControl.setCheckType(type);
                }
                List<EmpMdEquipmentCheckPo> displacePoList = mLeakCheckControl.findData();
                if(displacePoList.size() == 0){
                    displacePoList.add(new EmpMdEquipmentCheckPo());
                }
                displaceAdapter.addListBottom(displacePoList);
                break;
            default:
                break;
        }

        // Tapping a scanned device hides the list, connects by MAC, and saves its name and
        // address. reconnection later reads the address and setDeviceConnection reads the name.
        bleListAdapter = new BleListAdapter(mContext, new BleListAdapter.BleListListener() {
            @Override
            public void onClick(BluetoothDevice device) {
                rlBleList.setVisibility(View.GONE);
                openprogress("正在连接设备...");

                // 重连用
                String name = device.getName();
                String mac = device.getAddress();

                presenter.connectLeDevice(mac);
                SpUtil.putShareData("fourInOneName", name);
                SpUtil.putShareData("fourInOneAddress", mac);
            }
        });
        lvBle.setAdapter(bleListAdapter);
        // Sets the starting button state from whatever setPressureLastData or the loaded lists
        // already show.
        btnSubmitStyle();

        // Asks to enable Bluetooth if it is off, otherwise reconnects to the saved device; BLE
        // permissions are requested as well.
        if (isCheckBlooth) {
            checkWhetherBluetoothIsOn(false);
            LocationUtil.checkBlePermissions(this);
        }

        // The U-gauge fields show a cursor only while the soft keyboard is up; onDestroy clears
        // this listener's singleton.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                et_u_gauge_end_pressure.setCursorVisible(true);
                et_u_gauge_start_pressure.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_u_gauge_end_pressure.setCursorVisible(false);
                et_u_gauge_start_pressure.setCursorVisible(false);
            }
        });
    }

    private void reconnection() {
        // With no saved address nothing happens and no progress dialog opens; otherwise a progress
        // dialog shows while the presenter connects.
        String mac = SpUtil.getShareData("fourInOneAddress");
        if (!TextUtils.isEmpty(mac)) {
            openprogress("");
            presenter.connectLeDevice(mac);
        }
    }

    /**
     * 检测蓝牙是否开启
     */
    private void checkWhetherBluetoothIsOn(final boolean isClickTvConnect) {
        // isClickTvConnect picks the request code, which picks the follow-up in onActivityResult:
        // a tap on connect leads to a device scan, the startup check leads to reconnection.
        // Choosing cancel closes the screen through finishActivity.
        if (!(BluetoothAdapter.getDefaultAdapter().isEnabled())) {
            MyDialog.dialog2BtnNoClose(mContext, "蓝牙未开启", "请先开启手机蓝牙，再连接设备", "取消", "立即开启", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                    finishActivity();
                }

                @Override
                public void rightOnclick() {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    if (isClickTvConnect) {
                        startActivityForResult(intent, REQUEST_ENABLE_BT_IS_CLICK_TVCONNECT);
                    } else {
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                    }
                }

                @Override
                public void dismiss() {
                }
            });
        } else {
            // Bluetooth is already on, so the same follow-up runs right away without the enable
            // prompt.
            if (isClickTvConnect) {
                scanLeDevice(false);
            } else {
                reconnection();
            }
        }
    }

    @Override
    public void showScanDeviceList(List<BluetoothDevice> bluetoothDeviceList) {
        rlBleList.setVisibility(View.VISIBLE);
        bleListAdapter.clearList();
        bleListAdapter.addListBottom(bluetoothDeviceList);
    }

    @Override
    public void notConnectUiLogic() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (TestingType.getTestingType(type)) {
                    case PRESSURE_MONITORING:
                    case NIGHT_PRESSURE:
                        retestPressureMonitoring();
                        break;
                    case LEAK_HUNTING:
                        retestLeakHunting();
                        break;
                    case OPERATING_PRESSURE:
                        retestOperatingPressure();
                        break;
                    case DISPLACE_TESTING:
                        retestDisplace();
                        break;
                }
                setDeviceConnection(false);
            }
        });
    }

    private void retestPressureMonitoring() {
        // Resets every reading to the noData placeholder, which btnSubmitStyle treats as missing,
        // so both hold-pressure submit buttons turn off.
        tv_initial_detection_value.setText(noData);
        tv_initial_detection_time.setText(noData);
        tv_final_detection_value.setText(noData);
        tv_final_detection_time.setText(noData);
        tv_pressure_drop.setText(noData);
        tvUnqualified.setVisibility(View.GONE);
        rl_task_status.setVisibility(View.GONE);
        view_task_status.setVisibility(View.GONE);
        // The link row is hidden only for night pressure, because the ordinary hold-pressure
        // screen uses it to search customers.
        if (TestingType.NIGHT_PRESSURE.code == type) {
            rl_link_master_data.setVisibility(View.GONE);
        }
        tvSelectCell.setText("");
        tv_select_task_status.setText("");
        // Clearing the community and status selection means a night result must be linked again
        // before the right button can enable.
        taskNightBean = null;
        mTaskStatusSelectList.clear();
        tvAtNight.setText("");
        rlAtNight.setVisibility(View.GONE);
    }

    private void retestLeakHunting() {
        // Leaves a single blank row, the same starting state as an empty findData result.
        leakHuntingAdapter.clearList();
        leakHuntingAdapter.addListBottom(new EmpMdEquipmentCheckPo());
    }

    private void retestOperatingPressure() {
        operatingPressureAdapter.clearList();
        operatingPressureAdapter.addListBottom(new EmpMdEquipmentCheckPo());
    }

    private void retestDisplace() {
        displaceAdapter.clearList();
        displaceAdapter.addListBottom(new EmpMdEquipmentCheckPo());
    }

    @Override
    public void setTvTimer(String seconds) {
        tvTimer.setText(seconds);
    }

    @Override
    public void setTvTimerVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTimer.setVisibility(visibility);
            }
        });

    }

    @Override
    public boolean setStartView(final BlePresHoldTestStart.PresHoldStartTestBean presHoldStartTestBean) {
        if (type == TestingType.PRESSURE_MONITORING.code) {
            if (presHoldStartTestBean.getMode().equals(PressureType.PRESSURE_MONITORING.code)
                    || presHoldStartTestBean.getMode().equals(PressureType.INDOOR_HORIZONTAL_PIPE.code)
                    || presHoldStartTestBean.getMode().equals(PressureType.VERTICAL_PIPE_WITH_HORIZONTAL_PIPE.code)) {
                return setInitialPressure(presHoldStartTestBean);
            }
        } else if (type == TestingType.NIGHT_PRESSURE.code) {
            if (presHoldStartTestBean.getMode().equals(PressureType.DAYNIGHT.code)) {
                return setInitialPressure(presHoldStartTestBean);
            }
        }
        return false;
    }

    // 开始检测的结果映射
    private boolean setInitialPressure(final BlePresHoldTestStart.PresHoldStartTestBean presHoldStartTestBean) {
        // 是否显示初始值
        boolean isResult = true;
        // Outside the work page only main-pipe mode shows a start value; the indoor and riser
        // modes blank the fields and report false.
        if (!mFromWorkFrag && !PressureType.PRESSURE_MONITORING.code.equals(presHoldStartTestBean.getMode())) {
            isResult = false;
        }
        // The runnable needs a final copy of the flag it reads.
        final boolean finalIsResult = isResult;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!finalIsResult) {
                    tv_initial_detection_value.setText("");
                    tv_initial_detection_time.setText("");
                    return;
                }
                // Sets pressurePosition through defaultTab before the value is shown, so the
                // matching pass threshold is already in force when the end reading arrives.
                setDefaultTab(presHoldStartTestBean.getMode());
                tv_initial_detection_value.setText(presHoldStartTestBean.getStart() + "");
                // tmst is in seconds; getDateString multiplies by 1000 before formatting.
                String time = getDateString(presHoldStartTestBean.getTmst());
                tv_initial_detection_time.setText(time);
            }
        });

        return isResult;
    }

    @Override
    public void setWarningLowBatteryVisibility(final Integer batteryPowerPresHold) {
        // A null level is ignored. At 20 or less the warning shows, above 20 it hides: 20 shows
        // it, 21 hides it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (batteryPowerPresHold == null) {
                    return;
                }
                if (batteryPowerPresHold <= 20) {
                    warning_low_battery.setVisibility(View.VISIBLE);
                } else {
                    warning_low_battery.setVisibility(View.GONE);
                }
            }
        });
    }

    // 检测完成后, 默认选项卡选中
    private void setDefaultTab(String mode) {
        // Maps the device mode to tab 1, 2 or 3. Any mode not listed leaves pressurePosition and
        // the tab colors unchanged.
        PressureType pressureType = PressureType.getPressureType(mode);
        switch (pressureType) {
            case PRESSURE_MONITORING:
                defaultTab(1);
                break;
            case INDOOR_HORIZONTAL_PIPE:
                defaultTab(2);
                break;
            case VERTICAL_PIPE_WITH_HORIZONTAL_PIPE:
                defaultTab(3);
                break;
        }
    }

    @Override
    public void setEndView(final BlePresHoldTestEnd.PresHoldEndTestBean data) {
        if (type == TestingType.PRESSURE_MONITORING.code) {
            if (data.getMode().equals(PressureType.PRESSURE_MONITORING.code)
                    || data.getMode().equals(PressureType.INDOOR_HORIZONTAL_PIPE.code)
                    || data.getMode().equals(PressureType.VERTICAL_PIPE_WITH_HORIZONTAL_PIPE.code)) {
                setEndPressure(data);
            }
        } else if (type == TestingType.NIGHT_PRESSURE.code) {
            if (data.getMode().equals(PressureType.DAYNIGHT.code)) {
                setEndPressure(data);
            }
        }
    }

    // 停止检测的结果映射
    private void setEndPressure(final BlePresHoldTestEnd.PresHoldEndTestBean data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same visibility rule as the start reading: outside the work page only main-pipe
                // mode fills in the end value and the verdict.
                if (mFromWorkFrag || PressureType.PRESSURE_MONITORING.code.equals(data.getMode())) {
                    setDefaultTab(data.getMode());
                    double mEndDouble = data.getEnd();
                    tv_final_detection_value.setText(mEndDouble + "");
                    String time = getDateString(data.getTmst());
                    tv_final_detection_time.setText(time);
                    // The start value is read back from the text shown earlier, so the drop
                    // depends on setInitialPressure having run; empty or "--" counts as 0.0.
                    String initial = tv_initial_detection_value.getText().toString();
                    double mStartDouble = 0.0;
                    if (!TextUtils.isEmpty(initial) && !noData.equals(initial)) {
                        mStartDouble = Double.parseDouble(initial);
                    }
                    // Drop is start minus end. Example: 1200.0 − 1165.0 = 35.0, which passes
                    // because it is under 50.
                    double mDropDouble = mStartDouble - mEndDouble;
                    tvUnqualified.setVisibility(View.VISIBLE);
                    FontUtil.setTvBoldOrNormal(tv_pressure_drop, true);
                    // Indoor horizontal pipe on the hold-pressure screen passes only when the drop
                    // is strictly below qualifiedValuePipe; every other case fails when the drop
                    // is at or above qualifiedValue. With both at 50, a drop of exactly 50 fails
                    // either way.
                    if (type == TestingType.PRESSURE_MONITORING.code && pressurePosition == 2) { // 室内水平管
                        if (mDropDouble < qualifiedValuePipe) {
                            tvUnqualified.setText("合格");
                            tvUnqualified.setTextColor(getResources().getColor(R.color.color_4aa253));
                        } else {
                            tvUnqualified.setText("不合格");
                            tvUnqualified.setTextColor(getResources().getColor(R.color.color_db2236));
                        }
                    } else {
                        if (mDropDouble >= qualifiedValue) {
                            tvUnqualified.setText("不合格");
                            tvUnqualified.setTextColor(getResources().getColor(R.color.color_db2236));
                            // A failing result hides and clears the night task-status choice, so
                            // taskNightBean is null and the night right button stays disabled.
                            rl_task_status.setVisibility(View.GONE);
                            view_task_status.setVisibility(View.GONE);
                            taskNightBean = null;
                            mTaskStatusSelectList.clear();
                        } else {
                            tvUnqualified.setText("合格");
                            tvUnqualified.setTextColor(getResources().getColor(R.color.color_4aa253));
                            // Only a passing night-pressure result reveals the task-status row
                            // that leads to community linking.
                            if (type == TestingType.NIGHT_PRESSURE.code) {
                                rl_task_status.setVisibility(View.VISIBLE);
                                view_task_status.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Double concatenation gives text such as "35.0pa".
                    tv_pressure_drop.setText(mDropDouble + "pa");
                    // The end reading is the last piece the hold-pressure buttons need, so their
                    // state is recomputed here.
                    btnSubmitStyle();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.imgbtnBack, R.id.tvRight, R.id.tvConnect,
            R.id.tv_pressure_master_data, R.id.rlBleList,
            R.id.button_view1, R.id.cb_pressure_device_type_four_in_one, R.id.cb_pressure_device_type_u_gauge, R.id.cb_u_gauge_qualified_yes, R.id.cb_u_gauge_qualified_no,
            R.id.rl_task_status, R.id.rl_link_master_data, R.id.rl_pressure_master_data, R.id.rl_pressure_master_data_user})
    public void onClick(View v) {
        // Reached through the @OnClick bindings and also through the listeners set directly on the
        // U-gauge checkboxes.
        switch (v.getId()) {
            case R.id.button_view1:
                // U-gauge submit carries no request; submitAllDialog asks for confirmation first
                // when the four-in-one side also has a result.
                submitAllDialog(button_view1, null);
                break;
            case R.id.tvConnect:
                checkWhetherBluetoothIsOn(true);
                break;
            case R.id.tvRight: // 切换设备
                scanLeDevice(true);
                break;
            case R.id.rlBleList:
                // Tapping the overlay closes the scan list and empties it.
                bleListAdapter.clearList();
                rlBleList.setVisibility(View.GONE);
                break;
            case R.id.imgbtnBack:
                finishActivity();
                break;
            case R.id.cb_pressure_device_type_four_in_one: // 四合一设备
                setDeviceTable(TestingType.PRESSURE_MONITORING.code);
                break;
            case R.id.cb_pressure_device_type_u_gauge: // U型管设备
                setDeviceTable(TestingType.U_GAUGE.code);
                break;
            case R.id.cb_u_gauge_qualified_no: // U型管不合格
                cb_u_gauge_qualified_no.setChecked(true);
                cb_u_gauge_qualified_no.setTextColor(getResources().getColor(R.color.color_00a2d0));
                cb_u_gauge_qualified_yes.setChecked(false);
                cb_u_gauge_qualified_yes.setTextColor(getResources().getColor(R.color.color_acacac));
                setButton1State();
                break;
            case R.id.cb_u_gauge_qualified_yes: // U型管合格
                cb_u_gauge_qualified_yes.setChecked(true);
                cb_u_gauge_qualified_yes.setTextColor(getResources().getColor(R.color.color_00a2d0));
                cb_u_gauge_qualified_no.setChecked(false);
                cb_u_gauge_qualified_no.setTextColor(getResources().getColor(R.color.color_acacac));
                setButton1State();
                break;
            case R.id.rl_task_status: // 关联任务状态
                // The first tap loads the statuses and the popup is built in setTaskStatusData.
                // Later taps reopen the popup with the indices selected before.
                if (mMyPopuwindow == null) {
                    CustomProgress.openprogress(this);
                    presenter.getTaskStatusData();
                } else {
                    mMyPopuwindow.setFinalIndexList(mTaskStatusSelectList);
                    mMyPopuwindow.setLocation(rl_task_status, true);
                }
                break;
            case R.id.rl_link_master_data: // 关联主数据
                // Night pressure picks a community filtered by the selected task states, joined
                // with commas; the result returns under CODE_QUERY_CELL.
                if (type == TestingType.NIGHT_PRESSURE.code) { // 晚间压力检测
                    Bundle queryCellbundle = new Bundle();
                    String state = getTaskStasus();
                    queryCellbundle.putString("personalPlanState", state);
                    readyGoForResult(QueryCellActivity.class, CODE_QUERY_CELL, queryCellbundle);
                } else {
                    readyGo(SearchCustomerMessageActivity.class); // 搜索用户信息
                }
                break;
            case R.id.rl_pressure_master_data: // 获取主数据信息
                // Passes the current master data bean so MasterChoiceActivity can start from the
                // prefilled community and building; its result comes back as request 10013.
                Bundle masterDataBundle = new Bundle();
                masterDataBundle.putSerializable("MasterDataBean", mMasterDataBean);
                readyGoForResult(MasterChoiceActivity.class, 10013, masterDataBundle);
                break;
            case R.id.rl_pressure_master_data_user:
                // From the work page, tapping the user row searches customers; the chosen one
                // arrives as a bus event.
                if (mFromWorkFrag) {
                    readyGo(SearchCustomerMessageActivity.class); // 搜索用户信息
                }
                break;
        }
    }

    // 搜索蓝牙设备
    private void scanLeDevice(boolean isSwitchEquipment) {
        // The flag only changes the progress text here and is passed on to the presenter's scan.
        String progressString = isSwitchEquipment ? "正在搜索其他设备..." : "正在搜索设备...";
        CustomProgress.openprogress(mContext, progressString);
        LocationUtil.checkBlePermissions(this);
        presenter.scanLeDevice(isSwitchEquipment);
    }

    // 默认选项卡选中 1 主管 2 室内水平管 3 立管带水平管
    private void defaultTab(int position) {
        // All three tabs are greyed first and then only the chosen one is highlighted. Tab 1 is
        // highlighted only from the work page.
        pressurePosition = position;
        tvMain.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        tvIndoor.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        tvRiser.setTextColor(mContext.getResources().getColor(R.color.color_585858));

        switch (position) {
            case 1:
                if (mFromWorkFrag) {
                    tvMain.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                }
                break;
            case 2:
                tvIndoor.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                break;
            case 3:
                tvRiser.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                break;
        }
    }

    private void submit() {
        // Reads the displayed readings back from their TextViews, turns them into a request or
        // stored records for the current workflow, and either saves locally and closes or hands
        // the data to the presenter.
        switch (TestingType.getTestingType(type)) {
            case PRESSURE_MONITORING: // 保压检测
            case NIGHT_PRESSURE: // 晚间压力检测
                String initial = tv_initial_detection_value.getText().toString();
                String initialTime = tv_initial_detection_time.getText().toString();
                String end = tv_final_detection_value.getText().toString();
                String endTime = tv_final_detection_time.getText().toString();
                PressureMonitoringReq pressureMonitoringReq = new PressureMonitoringReq();
                // Values are sent as text with a "pa" suffix, for example "1200.0pa".
                pressureMonitoringReq.initialPressure = initial + "pa";
                pressureMonitoringReq.finalPressure = end + "pa";
                // Displayed times are converted back to a long with the same ymdhms2 pattern
                // getDateString used to show them.
                pressureMonitoringReq.initialPressureCheckTime = DateUtils.stringToLong(initialTime, DateUtils.ymdhms2) + "";
                pressureMonitoringReq.finalPressureCheckTime = DateUtils.stringToLong(endTime, DateUtils.ymdhms2) + "";
                // 计算压力降=初始检测值-最终检测值
                double initialDouble = 0.0;
                double endDouble = 0.0;

                // Empty text counts as 0.0; btnSubmitStyle enables the right button only when all
                // four readings are present.
                if (!TextUtils.isEmpty(initial)) {
                    initialDouble = Double.parseDouble(initial);
                }
                if (!TextUtils.isEmpty(end)) {
                    endDouble = Double.parseDouble(end);
                }
                double dropDouble = initialDouble - endDouble;
                pressureMonitoringReq.pressureDrop = dropDouble + "pa";
                // Uses the same pass rule as setEndPressure, so the stored verdict matches the
                // label shown.
                if (type == TestingType.PRESSURE_MONITORING.code && pressurePosition == 2) { // 室内水平管
                    if (dropDouble < qualifiedValuePipe) {
                        pressureMonitoringReq.checkResult = "合格";
                    } else {
                        pressureMonitoringReq.checkResult = "不合格";
                    }
                } else {
                    if (dropDouble >= qualifiedValue) {
                        pressureMonitoringReq.checkResult = "不合格";
                    } else {
                        pressureMonitoringReq.checkResult = "合格";
                    }
                }

                // Night results carry the selected community and the comma-joined task-state IDs
                // instead of a pipe position.
                if (type == TestingType.NIGHT_PRESSURE.code) {
                    pressureMonitoringReq.equipmentCheckType = TestingType.NIGHT_PRESSURE.code;
                    pressureMonitoringReq.communityId = taskNightBean.communityId;
                    pressureMonitoringReq.personalPlanState = getTaskStasus();
                } else {
                    // From the work page the result is tied to the chosen customer's house through
                    // masterData.
                    if (mFromWorkFrag) { // 保压检测，且 从楼栋工作界面开启
                        pressureMonitoringReq.housePropertyId = masterData.getHousePropertyId();
                    }
                    pressureMonitoringReq.equipmentCheckType = TestingType.PRESSURE_MONITORING.code;
                    pressureMonitoringReq.pressurePosition = pressurePosition;
                }
                // Check time is now, formatted and parsed with ymdhms2, so it keeps only the
                // precision of that pattern.
                pressureMonitoringReq.checkTime = DateUtils.stringToLong(DateUtils.getCurrentDateStr(DateUtils.ymdhms2), DateUtils.ymdhms2) + "";
                // Hold-pressure outside the work page is stored locally as a record through
                // submitAllDialog; every other hold-pressure or night result goes to the
                // presenter.
                if (TestingType.PRESSURE_MONITORING.code == type && !mFromWorkFrag) {
                    submitAllDialog(button_view2, pressureMonitoringReq);
                } else {
                    presenter.saveHoldPressureDetectionData(TAG_VELLOY, pressureMonitoringReq);
                }
                break;

            case LEAK_HUNTING: // 检漏
                // Saves every reading row for this house and type, then closes through the
                // presenter's finish path.
                mLeakCheckControl.saveData(leakHuntingAdapter.getList());
                ToastAlone.toast(mContext, "漏气检测数据添加成功");
                finishActivity();
                break;

            case OPERATING_PRESSURE: // 运行压力
                // From the work page the single reading is saved through the presenter with the
                // linked master data; otherwise it is stored locally and the screen closes.
                if (mFromWorkFrag) {
                    presenter.savePressureData(TAG_VELLOY, mMasterDataBean, operatingPressureAdapter.getList().get(0));
                } else {
                    mLeakCheckControl.saveData(operatingPressureAdapter.getList());
                    showToast("提交运行压力检测数据");
                    finishActivity();
                }
                break;

            case DISPLACE_TESTING: // 置换
                // Only the first row's concentration is judged. Below 90, including an empty value
                // read as 0.0, the user must confirm submitting a failed result.
                List<EmpMdEquipmentCheckPo> displaceList = displaceAdapter.getList();
                if (displaceList != null) {
                    EmpMdEquipmentCheckPo empEquipmentCheckPo = displaceList.get(0);
                    double concentrationDouble = 0.0;
                    if (!TextUtils.isEmpty(empEquipmentCheckPo.getConcentrationValue())) {
                        concentrationDouble = Double.parseDouble(empEquipmentCheckPo.getConcentrationValue());
                    }
                    if (concentrationDouble < 90) {
                        MyDialog.dialog2Btn(mContext, "检测不合格，建议重新检测，是否确认提交", new MyDialog.Dialog2Listener() {
                            @Override
                            public void dismiss() {
                            }

                            @Override
                            public void leftOnclick() throws IllegalAccessException, InstantiationException {

                            }

                            @Override
                            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                // Confirming saves the failed reading anyway; the left button does
                                // nothing and leaves the screen open.
                                submitDisplaceTesting(displaceList);
                            }
                        });
                    } else {
                        submitDisplaceTesting(displaceList);
                    }
                }
                break;
        }
    }

    private void submitDisplaceTesting(List<EmpMdEquipmentCheckPo> empEquipmentCheckPo) {
        // Stores the displacement rows, shows a toast, then closes through the presenter.
        mLeakCheckControl.saveData(empEquipmentCheckPo);
        showToast("提交置换检测");
        finishActivity();
    }

    //判断提交按钮样式
    @Override
    public void btnSubmitStyle() {
        // Recomputes which submit controls are active from what the current workflow shows. Each
        // reading callback and each selection change calls it, and no other method enables
        // ButtonView2.
        switch (TestingType.getTestingType(type)) {
            case PRESSURE_MONITORING: // 保压检测
            case NIGHT_PRESSURE: // 晚间压力检测
                // 初始值、初始时间、结束值、结束时间都已生成时设置提交按钮为可提交状态，其他情况设置为不可提交状态
                if (this.llayout_pressurize_device_type.getVisibility() == View.VISIBLE) { // 当前设备分类小布局显示
                    if (this.cb_pressure_device_type_u_gauge.isChecked()) { // u型管检测类型
                        if ((this.cb_u_gauge_qualified_yes.isChecked() || this.cb_u_gauge_qualified_no.isChecked()) &&
                                this.ivListview_u_gauge_image.getImageData().size() > 0) {
                            button_view1.setButtonState(true);
                        } else {
                            button_view1.setButtonState(false);
                        }
                        return;
                    }
                }

                String initial = tv_initial_detection_value.getText().toString();
                String initialTime = tv_initial_detection_time.getText().toString();
                String end = tv_final_detection_value.getText().toString();
                String endTime = tv_final_detection_time.getText().toString();
                // 判断初始值是否为空
                boolean isInitial = true;
                // A reading counts as present only if its text is neither empty nor the "--"
                // placeholder.
                if (TextUtils.isEmpty(initial) || initial.equals(noData)) {
                    isInitial = false;
                }
                // 判断初始时间是否为空
                boolean isInitialTime = true;
                if (TextUtils.isEmpty(initialTime) || initialTime.equals(noData)) {
                    isInitialTime = false;
                }
                // 判断结束值是否为空
                boolean isEnd = true;
                if (TextUtils.isEmpty(end) || end.equals(noData)) {
                    isEnd = false;
                }
                // 判断结束时间是否为空
                boolean isEndTime = true;
                if (TextUtils.isEmpty(endTime) || endTime.equals(noData)) {
                    isEndTime = false;
                }
                // Night pressure also needs a community chosen through QueryCellActivity before
                // the submit button enables.
                if (type == TestingType.NIGHT_PRESSURE.code) {
                    if (isInitial && isInitialTime && isEnd && isEndTime && taskNightBean != null) {
                        button_view2.setButtonRightState(true);
                    } else {
                        button_view2.setButtonRightState(false);
                    }
                } else {
                    // && binds tighter than ||, so this reads (masterData != null &&
                    // mFromWorkFrag) || !mFromWorkFrag: outside the work page the four readings
                    // suffice.
                    if (isInitial && isInitialTime && isEnd && isEndTime && (masterData != null && mFromWorkFrag || !mFromWorkFrag)) {
                        button_view2.setButtonRightState(true);
                    } else {
                        button_view2.setButtonRightState(false);
                    }
                }
                // Retest needs only the readings, not any linked data.
                if (isInitial && isInitialTime && isEnd && isEndTime) {
                    button_view2.setButtonLeftState(true);
                } else {
                    button_view2.setButtonLeftState(false);
                }
                break;
            case LEAK_HUNTING: // 检漏
                // The blank placeholder row has no concentration, so both buttons stay off until
                // setLelBean adds a real reading.
                List<EmpMdEquipmentCheckPo> list = leakHuntingAdapter.getList();
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).getConcentrationValue())) {
                    button_view2.setButtonLeftState(true);
                    button_view2.setButtonRightState(true);
                } else {
                    button_view2.setButtonLeftState(false);
                    button_view2.setButtonRightState(false);
                }
                break;
            case OPERATING_PRESSURE: // 运行压力
                List<EmpMdEquipmentCheckPo> operatingList = operatingPressureAdapter.getList();
                double d = 0.0;
                // Empty or zero pressure disables both buttons: "0" disables them, "0.8" enables
                // at least the left one.
                if (operatingList.size() > 0 && !TextUtils.isEmpty(operatingList.get(0).getMovePressure())) {
                    d = Double.parseDouble(operatingList.get(0).getMovePressure());
                }
                if (d != 0) {
                    button_view2.setButtonLeftState(true);
                } else {
                    button_view2.setButtonLeftState(false);
                }

                if (d != 0) {
                    // 任务二维码数据
                    if (!mFromWorkFrag) {
                        button_view2.setButtonRightState(true);
                        return;
                    }

                    // 主数据数据
                    if (mMasterDataBean != null && mMasterDataBean.isRelationData) {
                        button_view2.setButtonRightState(true);
                    } else {
                        button_view2.setButtonRightState(false);
                    }
                } else {
                    button_view2.setButtonRightState(false);
                }
                break;
            case DISPLACE_TESTING: // 置换
                List<EmpMdEquipmentCheckPo> displaceList = displaceAdapter.getList();
                // Only rows built by setDisplaceBean carry a check time; the placeholder row does
                // not.
                if (displaceList.size() > 0 && displaceList.get(0).getCheckTime() != null) {
                    button_view2.setButtonLeftState(true);
                    button_view2.setButtonRightState(true);
                } else {
                    button_view2.setButtonLeftState(false);
                    button_view2.setButtonRightState(false);
                }
                break;
        }
    }

    @Override
    public void setDeviceConnection(boolean isConnection) {
        // The switch-device link stays hidden for hold-pressure opened outside the work page; the
        // other cases show it.
        if (isConnection) {
            if (mFromWorkFrag || type != TestingType.PRESSURE_MONITORING.code) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(strSwitchEquipment);
            } else {
                tvRight.setVisibility(View.GONE);
            }
            tvConnect.setVisibility(View.GONE);
            tv_device_number.setVisibility(View.VISIBLE);
            tv_device_connection_status.setBackgroundResource(R.drawable.shape_bg_4aa253);
            tv_device_connection_status.setText("设备已连接");
            // The name comes from the value saved when a device was picked in the scan list.
            tv_device_number.setText(SpUtil.getShareData("fourInOneName"));
        } else {
            tvRight.setVisibility(View.GONE);
            tvConnect.setVisibility(View.VISIBLE);
            tv_device_number.setVisibility(View.GONE);
            tv_device_connection_status.setBackgroundResource(R.drawable.shape_bg_db2236_3);
            tv_device_connection_status.setText("设备未连接");
        }
    }

    @Override
    public void finishActivity() {
        // Closing is routed through the presenter instead of calling finish; back press and the
        // Bluetooth cancel path arrive here too.
        presenter.finishToast();
    }

    @Override
    public void finishAll() {
        // Tells the presenter the close is deliberate before the activity finishes.
        presenter.setIsBackPressed(true);
        finish();
    }

    @Override
    public void setLelBean(final BleLeakHuntingBean.Ch4LelBean leBean) {
        // Leak readings are ignored on other screens. Each reading removes rows with an empty
        // concentration, then appends a new row, except that consecutive zero readings only update
        // the last row's time. Example: readings 0, 0, 3 leave two rows.
        if (type == TestingType.LEAK_HUNTING.code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList = leakHuntingAdapter.getList();
                    // Iterates a copy because rows are removed from the adapter's own list inside
                    // the loop.
                    for (EmpMdEquipmentCheckPo empMdEquipmentCheckPo : new ArrayList<>(empMdEquipmentCheckPoList)) {
                        if (TextUtils.isEmpty(empMdEquipmentCheckPo.getConcentrationValue())) {
                            empMdEquipmentCheckPoList.remove(empMdEquipmentCheckPo);
                        }
                    }
                    EmpMdEquipmentCheckPo empMdEquipmentCheckPo = new EmpMdEquipmentCheckPo();
                    // The raw value is divided by 500.0 and stored as text; for example 250
                    // becomes "0.5".
                    empMdEquipmentCheckPo.setConcentrationValue(leBean.data / 500.0 + "");
                    // Device seconds are formatted and parsed back into a Date, so the check and
                    // detection times match the display pattern.
                    Date date = DateUtil.stringToDate(getDateString(leBean.tmst), DateUtil.ymdhms2);
                    empMdEquipmentCheckPo.setCheckTime(date);
                    empMdEquipmentCheckPo.setConcentrationDetectionTime(date);
                    empMdEquipmentCheckPo.setChecker(BaseApplication.getInstance().getUserBean().empName);
                    if (htfBundle != null) {
                        empMdEquipmentCheckPo.setHouseCodeId(htfBundle.houseId);
                    }
                    empMdEquipmentCheckPo.setEquipmentCheckType(type);
                    empMdEquipmentCheckPo.setDeviceId(presenter.getmMacAddress());
                    // 当前项跟上一项对比, 连续为0时只更新上一项的检测时间
                    int size = empMdEquipmentCheckPoList.size();
                    if (size > 0) {
                        EmpMdEquipmentCheckPo empMdEquipmentCheckPoMost = empMdEquipmentCheckPoList.get(size - 1);
                        // The last row's value is parsed as a number; the cleanup loop above has
                        // already removed rows whose value was empty.
                        if (0 == Double.parseDouble(empMdEquipmentCheckPoMost.getConcentrationValue()) && leBean.data == 0) {
                            empMdEquipmentCheckPoMost.setCheckTime(date);
                        } else {
                            empMdEquipmentCheckPoList.add(empMdEquipmentCheckPo);
                        }
                    } else {
                        empMdEquipmentCheckPoList.add(empMdEquipmentCheckPo);
                    }
                    leakHuntingAdapter.notifyDataSetChanged();
                    btnSubmitStyle();
                }
            });
        }
    }

    private String getDateString(long imeLong) {
        // Device timestamps are in seconds and are scaled to milliseconds before formatting; for
        // example 5 becomes 5000 ms.
        return DateUtil.getDateString(imeLong * 1000L, DateUtil.ymdhms2);
    }

    @Override
    public void setCurrentMode(final int currentMode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_current_mode.setText(BleCurrentMode.getBleCurrentMode(currentMode).str);
                switch (TestingType.getTestingType(type)) {
                    case PRESSURE_MONITORING: // 保压检测
                        setModeStyle(currentMode, BleCurrentMode.BAOYA);
                        break;

                    case LEAK_HUNTING: // 检漏
                        setModeStyle(currentMode, BleCurrentMode.JIANLOU);
                        break;

                    case OPERATING_PRESSURE: // 运行压力
                        setModeStyle(currentMode, BleCurrentMode.YUNXING);
                        break;

                    case DISPLACE_TESTING: // 置换
                        setModeStyle(currentMode, BleCurrentMode.ZHIHUAN);
                        break;
                }
            }
        });

    }

    private void setModeStyle(int currentMode, BleCurrentMode bleCurrentMode) {
        // The tip tells the user either how to change modes or that the device is in the wrong
        // mode.
        if (currentMode == bleCurrentMode.code) {
            tv_current_mode.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            tv_current_mode_tips.setText("点击手持设备的模式按钮，可切换模式");
        } else {
            tv_current_mode.setTextColor(mContext.getResources().getColor(R.color.color_db2236));
            tv_current_mode_tips.setText("模式不一致，请在手持设备上切换模式");
        }
    }

    @Override
    public void setOperatingPressureBean(final BleOperatingPressure.PresRunTestBean presRunTestBean) {
        // Operating-pressure readings are ignored on other screens. The list always ends with
        // exactly one row holding the latest reading.
        if (type == TestingType.OPERATING_PRESSURE.code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList = operatingPressureAdapter.getList();

                    for (EmpMdEquipmentCheckPo empMdEquipmentCheckPo : new ArrayList<>(empMdEquipmentCheckPoList)) {
                        if (TextUtils.isEmpty(empMdEquipmentCheckPo.getMovePressure())) {
                            empMdEquipmentCheckPoList.remove(empMdEquipmentCheckPo);
                        }
                    }
                    EmpMdEquipmentCheckPo empMdEquipmentCheckPo = new EmpMdEquipmentCheckPo();
                    empMdEquipmentCheckPo.setMovePressure(presRunTestBean.data + "");
                    Date date = DateUtil.stringToDate(getDateString(presRunTestBean.tmst), DateUtil.ymdhms2);
                    // Check time is the phone's current time, while the reading time comes from
                    // the device timestamp.
                    empMdEquipmentCheckPo.setCheckTime(new Date());
                    empMdEquipmentCheckPo.setMovePressureCheckTime(date);
                    empMdEquipmentCheckPo.setChecker(BaseApplication.getInstance().getUserBean().empName);
                    if (htfBundle != null) {
                        empMdEquipmentCheckPo.setHouseCodeId(htfBundle.houseId);
                    }
                    empMdEquipmentCheckPo.setEquipmentCheckType(type);
                    empMdEquipmentCheckPo.setDeviceId(presenter.getmMacAddress());
                    empMdEquipmentCheckPoList.clear();
                    empMdEquipmentCheckPoList.add(empMdEquipmentCheckPo);
                    operatingPressureAdapter.notifyDataSetChanged();
                    btnSubmitStyle();
                }
            });
        }
    }

    @Override
    public void setDisplaceBean(final BleDisplaceBean.Ch4VolBean ch4VolBean) {
        if (type == TestingType.DISPLACE_TESTING.code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList = displaceAdapter.getList();
                    for (EmpMdEquipmentCheckPo empMdEquipmentCheckPo : new ArrayList<>(empMdEquipmentCheckPoList)) {
                        if (TextUtils.isEmpty(empMdEquipmentCheckPo.getConcentrationValue())) {
                            empMdEquipmentCheckPoList.remove(empMdEquipmentCheckPo);
                        }
                    }
                    EmpMdEquipmentCheckPo empMdEquipmentCheckPo = new EmpMdEquipmentCheckPo();
                    empMdEquipmentCheckPo.setConcentrationValue(ch4VolBean.data + "");
                    Date date = DateUtil.stringToDate(getDateString(ch4VolBean.tmst), DateUtil.ymdhms2);
                    empMdEquipmentCheckPo.setCheckTime(date);
                    empMdEquipmentCheckPo.setConcentrationDetectionTime(date);
                    empMdEquipmentCheckPo.setChecker(BaseApplication.getInstance().getUserBean().empName);
                    if (htfBundle != null) {
                        empMdEquipmentCheckPo.setHouseCodeId(htfBundle.houseId);
                    }
                    empMdEquipmentCheckPo.setEquipmentCheckType(type);
                    empMdEquipmentCheckPo.setDeviceId(presenter.getmMacAddress());
                    empMdEquipmentCheckPoList.clear();
                    empMdEquipmentCheckPoList.add(empMdEquipmentCheckPo);
                    displaceAdapter.notifyDataSetChanged();
                    btnSubmitStyle();
                }
            });
        }
    }

    @Override
    public void setTaskStatusData(List<TaskStatusBean> mTaskStatusBeanList) {
        // Closes the progress dialog opened by the task-status click. A null or empty result
        // leaves the popup unbuilt, so the next tap fetches again.
        CustomProgress.closeprogress();
        if (mTaskStatusBeanList != null && mTaskStatusBeanList.size() > 0) {
            this.mTaskStatusBeanList = new ArrayList<>();
            this.mTaskStatusBeanList.addAll(mTaskStatusBeanList);

            initPopuwindow();
            mMyPopuwindow.setLocation(rl_task_status, true);
        }
    }

    @Override
    public void setMasterNumber(List<TaskStatusBean> taskStatusCountlList) {
        taskNightBean.list = taskStatusCountlList;
        setTvTextDataShow();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and clears the keyboard listener singleton before the activity is
        // torn down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        SoftKeyBoardListenerUtil.newInstance().clearInstance();
        super.onDestroy();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.IMAGE_CODE_RE_CAMERA: // 选择图片
                ImageViewBean imageViewBean = (ImageViewBean) eventCenter.getData();
                // 选择图片
                ivListview_u_gauge_image.resetImageData(imageViewBean.getImagePath(), imageViewBean.getPosition());
                break;

            case EventCode.IMAGE_CODE_DELETE: // 图片删除
                int deletePos = (Integer) eventCenter.getData();
                ivListview_u_gauge_image.deleteImage(deletePos);
                // A deletion can drop the photo count to zero, which disables ButtonView1.
                setButton1State();
                break;

            case EventCode.PRESSURE_MONITORING_MASTER_DATA:// 搜索用户信息
                // The field is assigned before the null check, so a null event also clears any
                // earlier choice.
                masterData = (MasterData) eventCenter.getData();
                if (masterData == null) {
                    return;
                }
                // Operating pressure shows the customer and rebuilds mMasterDataBean with fixed
                // community and building. Any earlier master-data choice text is cleared, so the
                // relation must be picked again.
                if (type == TestingType.OPERATING_PRESSURE.code) {
                    rl_pressure_master_data_user_detail.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    rl_pressure_master_data.setVisibility(View.VISIBLE);
                    tv_pressure_master_data_user_name.setText(masterData.getName());
                    tv_pressure_master_data_user_phone.setText(masterData.getCellphone1());
                    tv_pressure_master_data_user_address.setText(masterData.getHousePropertyAddress());
                    mMasterDataBean = new MasterDataBean();
                    mMasterDataBean.housePropertyId = masterData.getHousePropertyId();

                    MasterChoiceItemBean communityItem = new MasterChoiceItemBean();
                    communityItem.setItemName(masterData.getCommunityName());
                    communityItem.setItemId(masterData.getCommunityId());
                    communityItem.setNoClick(true);
                    mMasterDataBean.communitys.add(communityItem);

                    MasterChoiceItemBean buildingItem = new MasterChoiceItemBean();
                    buildingItem.setItemName(masterData.getBuildingName());
                    buildingItem.setItemId(masterData.getBuildingId());
                    buildingItem.setNoClick(true);
                    mMasterDataBean.buldings.add(buildingItem);

                    tvSelectCellPressure.setText("");
                    rlAtNightPressure.setVisibility(View.GONE);
                    tvAtNightPressure.setText("");

                    btnSubmitStyle();
                } else {
                    // Other workflows show the customer as the single row of the master-data list.
                    List<LinkMasterDataListBean> mLinkMasterDataListBeanList = new ArrayList<>();
                    LinkMasterDataListBean linkMasterDataListBean = new LinkMasterDataListBean();
                    linkMasterDataListBean.setName(masterData.getName());
                    linkMasterDataListBean.setAddress(masterData.getHousePropertyAddress());
                    linkMasterDataListBean.setPhoneNumber(masterData.getCellphone1());
                    mLinkMasterDataListBeanList.add(linkMasterDataListBean);
                    masterDataListAdapter.clearList();
                    masterDataListAdapter.addListBottom(mLinkMasterDataListBeanList);
                    btnSubmitStyle();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10013:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        MasterDataBean masterDataResult = (MasterDataBean) bundle.getSerializable("MasterDataBean");
                        if (masterDataResult != null) {

                            // Copies the choice into the existing bean and marks it related, which
                            // lets btnSubmitStyle enable operating-pressure submission from the
                            // work page.
                            mMasterDataBean.communitys = masterDataResult.communitys;
                            mMasterDataBean.buldings = masterDataResult.buldings;
                            mMasterDataBean.households = masterDataResult.households;

                            mMasterDataBean.isRelationData = true;

                            // The label is the first community name followed by all building names
                            // with no separator; for example "A" with "B1" and "B2" gives "AB1B2".
                            String communityName = mMasterDataBean.communitys.get(0).getItemName();
                            String buldingName = "";
                            for (MasterChoiceItemBean buldingItem : mMasterDataBean.buldings) {
                                buldingName = buldingName + buldingItem.getItemName();
                            }
                            tvSelectCellPressure.setText(communityName + buldingName);
                            rlAtNightPressure.setVisibility(View.VISIBLE);

                            String householdsStr = "";
                            // An empty household count is shown as 0 inside the red-highlighted
                            // notice.
                            if (TextUtils.isEmpty(mMasterDataBean.households)) {
                                householdsStr = "0";
                            } else {
                                householdsStr = mMasterDataBean.households;
                            }
                            String htmlText = "查询出本小区用户共计" + wrapRed(householdsStr) + "户，提交后将自动把检测值关联该楼栋下所有用户，更多详情请参考后台主数据信息。";
                            tvAtNightPressure.setText(Html.fromHtml(htmlText));

                            btnSubmitStyle();
                        }
                    }
                    break;

                case CODE_QUERY_CELL: // 晚间压力检测选择小区
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        CountByTaskStateBean countByTaskStateBeanResult = (CountByTaskStateBean) bundle.getSerializable("CountByTaskStateBean");
                        // The result replaces taskNightBean even when it is null; only a non-null
                        // result updates the label and the buttons.
                        taskNightBean = countByTaskStateBeanResult;
                        if (taskNightBean != null) {
                            tvSelectCell.setText(countByTaskStateBeanResult.communityName);
                            rlAtNight.setVisibility(View.VISIBLE);
                            setTvTextDataShow();

                            btnSubmitStyle();
                        }
                    }
                    break;

                case REQUEST_ENABLE_BT: // 手机蓝牙打开, 重新连接
                    showToast("手机蓝牙已打开");
                    // After the user turns Bluetooth on from the startup prompt, the screen
                    // reconnects to the saved device.
                    reconnection();
                    break;

                case REQUEST_ENABLE_BT_IS_CLICK_TVCONNECT:// 手机蓝牙打开, 搜索设备
                    // After the user turns Bluetooth on from the connect tap, the screen scans
                    // instead of reconnecting.
                    scanLeDevice(false);
                    break;

                case 10026: // 打开摄像头, 添加图片
                    // imgPath was set in camera() before the camera opened, so the new photo is
                    // added by that stored path.
                    ivListview_u_gauge_image.addImageData(imgPath);
                    setButton1State();
                    break;
            }
        } else {
            if (requestCode == REQUEST_ENABLE_BT || requestCode == REQUEST_ENABLE_BT_IS_CLICK_TVCONNECT) {
                showToast("手机蓝牙未打开");
                finishActivity();
            }
        }
    }

    private void setTvTextDataShow() {
        // Builds one entry per task state as name, red count and "户、"; for example states A with 3
        // and B with 5 give "查询出A3户、B5户、" followed by the closing note. An empty or null list
        // clears the text.
        String htmlText = "";
        if (taskNightBean.list != null && taskNightBean.list.size() > 0) {
            htmlText = "查询出";
            for (TaskStatusBean taskStatusBean : taskNightBean.list) {
                htmlText = htmlText + taskStatusBean.getPersonalPlanStateName() + wrapRed(taskStatusBean.getPersonalPlanStateNum()) + "户、";
            }
            htmlText = htmlText + "提交后将自动维护此任务技术手段，更多详情参考后台报表";
        }
        tvAtNight.setText(Html.fromHtml(htmlText));
    }

    private String wrapRed(String str) {
        // Marks a value red inside text later passed to Html.fromHtml.
        return "<font color = '#d9263b'>" + str + "</font>";
    }

    // 晚间压力检测，楼栋任务状态
    private void initPopuwindow() {
        // Options are added in list order, so the indices the popup returns map straight back into
        // mTaskStatusBeanList.
        List<String> optionsItems = new ArrayList<>();
        for (TaskStatusBean taskStatusBean : mTaskStatusBeanList) {
            optionsItems.add(taskStatusBean.getPersonalPlanStateName());
        }
        mMyPopuwindow = new MyPopuwindow();
        mMyPopuwindow.setOnPopMutClickListener(this);
        mMyPopuwindow.setData(optionsItems);
        mMyPopuwindow.setTitle("关联任务状态", true);
    }

    @Override
    public void onClickMut(List<Integer> finalIndexList) {
        // Replaces the selection with the popup's indices, shows the link row and the chosen
        // names, and asks for per-state counts only if a community is already chosen.
        mTaskStatusSelectList.clear();
        mTaskStatusSelectList.addAll(finalIndexList);

        rl_link_master_data.setVisibility(View.VISIBLE);
        tv_select_task_status.setText(getTaskStasusName());

        if (taskNightBean != null) {
            presenter.getMasterNumberByTaskStatus(taskNightBean.communityId, getTaskStasus());
        }
    }

    // 获取选择的任务状态id, 以逗号分隔
    private String getTaskStasus() {
        // Joins the selected states' IDs with commas in selection order; for example indices 0 and
        // 2 with IDs "11" and "13" give "11,13". An empty selection gives "".
        String personalPlanStateId = "";
        for (int index : mTaskStatusSelectList) {
            if (!TextUtils.isEmpty(personalPlanStateId)) {
                personalPlanStateId = personalPlanStateId + ",";
            }
            personalPlanStateId = personalPlanStateId + mTaskStatusBeanList.get(index).getPersonalPlanStateId();
        }
        return personalPlanStateId;
    }

    // 获取选择的任务状态名称
    private String getTaskStasusName() {
        String personalPlanStateName = "";
        // Compares counts only: when the selection is as long as the option list it shows "全部"
        // (all); otherwise the names are joined with "、".
        if (mTaskStatusSelectList.size() == mTaskStatusBeanList.size()) {
            personalPlanStateName = "全部";
        } else {
            for (int index : mTaskStatusSelectList) {
                if (!TextUtils.isEmpty(personalPlanStateName)) {
                    personalPlanStateName = personalPlanStateName + "、";
                }
                personalPlanStateName = personalPlanStateName + mTaskStatusBeanList.get(index).getPersonalPlanStateName();
            }
        }
        return personalPlanStateName;
    }

    private void setDeviceTable(int equipmentCheckType) {
        // Switches between the four-in-one readings with ButtonView2 and the U-gauge entry with
        // ButtonView1. The two checkboxes act as a radio pair, and their colors mark the active
        // one.
        switch (TestingType.getTestingType(equipmentCheckType)) {
            case PRESSURE_MONITORING: // 四合一
                llayout_pressurize_four_in_one.setVisibility(View.VISIBLE);
                button_view2.setVisibility(View.VISIBLE);
                clayout_u_gauge.setVisibility(View.GONE);
                button_view1.setVisibility(View.GONE);

                cb_pressure_device_type_four_in_one.setChecked(true);
                cb_pressure_device_type_four_in_one.setTextColor(getResources().getColor(R.color.color_00a2d0));
                cb_pressure_device_type_u_gauge.setChecked(false);
                cb_pressure_device_type_u_gauge.setTextColor(getResources().getColor(R.color.color_acacac));
                break;
            case U_GAUGE: // U型管
                llayout_pressurize_four_in_one.setVisibility(View.GONE);
                button_view2.setVisibility(View.GONE);
                clayout_u_gauge.setVisibility(View.VISIBLE);
                button_view1.setVisibility(View.VISIBLE);

                cb_pressure_device_type_u_gauge.setChecked(true);
                cb_pressure_device_type_u_gauge.setTextColor(getResources().getColor(R.color.color_00a2d0));
                cb_pressure_device_type_four_in_one.setChecked(false);
                cb_pressure_device_type_four_in_one.setTextColor(getResources().getColor(R.color.color_acacac));
                break;
        }
    }

    private void setButton1State() {
        // U型管检测类型
        boolean isPizJuge = false;
        // ButtonView1 enables only when one of the pass/fail boxes is checked and at least one
        // photo exists; btnSubmitStyle applies the same rule.
        if (cb_u_gauge_qualified_yes.isChecked() || cb_u_gauge_qualified_no.isChecked()) {
            isPizJuge = true;
        }
        if (isPizJuge) {
            if (ivListview_u_gauge_image.getImageData().size() == 0) {
                isPizJuge = false;
            }
        }
        button_view1.setButtonState(isPizJuge);
    }

    /**
     * 设置上一次的数据
     */
    private boolean setPressureLastData() {
        // Without htfBundle nothing is restored and the layout is left as it is. Otherwise the
        // first stored record chooses the layout and fills it; the result is true unless that
        // record is a U-gauge record.
        if (htfBundle == null) {
            return true;
        }
        boolean isConnectIsShow = true;
        mLeakCheckControl = new LeakCheckControl(mContext);
        mLeakCheckControl.setHouseId(htfBundle.houseId);
        mLeakCheckControl.setCheckType(type);
        List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList = mLeakCheckControl.findData();
        if (empMdEquipmentCheckPoList != null && empMdEquipmentCheckPoList.size() > 0) {
            EmpMdEquipmentCheckPo empMdEquipmentCheckPo = empMdEquipmentCheckPoList.get(0);
            setDeviceTable(empMdEquipmentCheckPo.getEquipmentCheckType());
            if (empMdEquipmentCheckPo.getEquipmentCheckType() == TestingType.U_GAUGE.code) { // U型管查询上一次的数据
                isConnectIsShow = false;
                // Stored values carry a "pa" suffix that is stripped for editing; for example
                // "1200pa" becomes "1200".
                et_u_gauge_start_pressure.setText(TextUtils.isEmpty(empMdEquipmentCheckPo.getInitialPressure()) ? "" : empMdEquipmentCheckPo.getInitialPressure().replace("pa", ""));
                et_u_gauge_end_pressure.setText(TextUtils.isEmpty(empMdEquipmentCheckPo.getFinalPressure()) ? "" : empMdEquipmentCheckPo.getFinalPressure().replace("pa", ""));
                et_u_gauge_pressure_drop.setText(TextUtils.isEmpty(empMdEquipmentCheckPo.getPressureDrop()) ? "" : empMdEquipmentCheckPo.getPressureDrop().replace("pa", ""));
                // Any result other than "合格" (qualified), including null, checks the fail box.
                if ("合格".equals(empMdEquipmentCheckPo.getCheckResult())) {
                    cb_u_gauge_qualified_yes.setChecked(true);
                    cb_u_gauge_qualified_no.setChecked(false);
                } else {
                    cb_u_gauge_qualified_yes.setChecked(false);
                    cb_u_gauge_qualified_no.setChecked(true);
                }
                List<MdEquipmentCheckImagePo> mdEquipmentCheckImagePoList = empMdEquipmentCheckPo.getEquipmentCheckImages();
                if (mdEquipmentCheckImagePoList != null && mdEquipmentCheckImagePoList.size() > 0) {
                    List<String> imagePathList = new ArrayList<>();
                    for (MdEquipmentCheckImagePo mdEquipmentCheckImagePo : mdEquipmentCheckImagePoList) {
                        imagePathList.add(mdEquipmentCheckImagePo.getImagePath());
                    }
                    ivListview_u_gauge_image.setImageData(imagePathList);
                }
            } else {
                tv_initial_detection_value.setText(empMdEquipmentCheckPo.getInitialPressure().replace("pa", ""));
                // Stored times are millisecond strings. Dividing by 1000 here and multiplying
                // again in getDateString drops the sub-second part.
                String initaialPressureTime = TextUtils.isEmpty(empMdEquipmentCheckPo.getInitialPressureCheckTime()) ? "" : getDateString(Long.parseLong(empMdEquipmentCheckPo.getInitialPressureCheckTime()) / 1000);
                tv_initial_detection_time.setText(initaialPressureTime);

                tv_final_detection_value.setText(empMdEquipmentCheckPo.getFinalPressure().replace("pa", ""));
                String finalPressureTime = TextUtils.isEmpty(empMdEquipmentCheckPo.getFinalPressureCheckTime()) ? "" : getDateString(Long.parseLong(empMdEquipmentCheckPo.getFinalPressureCheckTime()) / 1000);
                tv_final_detection_time.setText(finalPressureTime);
                // The drop is shown as stored, with its "pa" suffix kept, unlike the two values
                // above.
                tv_pressure_drop.setText(empMdEquipmentCheckPo.getPressureDrop());
                tvUnqualified.setVisibility(View.VISIBLE);
                if ("合格".equals(empMdEquipmentCheckPo.getCheckResult())) {
                    tvUnqualified.setText("合格");
                    tvUnqualified.setTextColor(getResources().getColor(R.color.color_4aa253));
                } else {
                    tvUnqualified.setText("不合格");
                    tvUnqualified.setTextColor(getResources().getColor(R.color.color_db2236));
                }
            }
        }
        return isConnectIsShow;
    }

    private void submitAllDialog(final View view, final PressureMonitoringReq pressureMonitoringReq) {
        // When both the U-gauge result and the four-in-one readings are ready, the user must
        // confirm that the one being submitted wins; otherwise it is saved at once.
        if (button_view1.getButtonState() && button_view2.getRightState()) { // U型管和四合一都有数据
            DialogViewUtils.showDialog1Button2(this, "温馨提示", "两个检测设备均有检测值\n是否以当前提交的为准？", "我再想想", "是的", new BaseDialog.BaseDialog2Listener() {
                @Override
                public void leftOnclick() {
                }

                @Override
                public void rightOnclick() {
                    submitOrderPressure(view, pressureMonitoringReq);
                }
            });
        } else {
            submitOrderPressure(view, pressureMonitoringReq);
        }
    }

    // 提交工单的压力
    private void submitOrderPressure(View view, PressureMonitoringReq pressureMonitoringReq) {
        // U型管 检测类型
        if (view.getId() == R.id.button_view1) {
            buttonView1Submit();
        } else {
            // 四合一 检测类型
            List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList0 = new ArrayList<>();
            EmpMdEquipmentCheckPo empMdEquipmentCheckPo0 = new EmpMdEquipmentCheckPo();
            empMdEquipmentCheckPo0.setInitialPressure(pressureMonitoringReq.initialPressure);
            empMdEquipmentCheckPo0.setFinalPressure(pressureMonitoringReq.finalPressure);
            empMdEquipmentCheckPo0.setInitialPressureCheckTime(pressureMonitoringReq.initialPressureCheckTime);
            empMdEquipmentCheckPo0.setFinalPressureCheckTime(pressureMonitoringReq.finalPressureCheckTime);
            empMdEquipmentCheckPo0.setPressureDrop(pressureMonitoringReq.pressureDrop);
            empMdEquipmentCheckPo0.setCheckResult(pressureMonitoringReq.checkResult);
            empMdEquipmentCheckPo0.setEquipmentCheckType(pressureMonitoringReq.equipmentCheckType);
            empMdEquipmentCheckPo0.setPressurePosition(pressureMonitoringReq.pressurePosition);
            empMdEquipmentCheckPo0.setDeviceId(presenter.getmMacAddress());
            empMdEquipmentCheckPo0.setCheckTime(new Date());
            empMdEquipmentCheckPo0.setChecker(BaseApplication.getInstance().getUserBean().empName);
            empMdEquipmentCheckPo0.setHouseCodeId(htfBundle.houseId);
            empMdEquipmentCheckPoList0.add(empMdEquipmentCheckPo0);
            mLeakCheckControl.saveData(empMdEquipmentCheckPoList0);
            finishActivity();
        }
    }

    private void buttonView1Submit() {
        // Saves the typed U-gauge result first, to obtain the record ID, then processes and stores
        // the photos against that ID on a worker thread, and finishes the activity afterwards.
        List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList = new ArrayList<>();
        EmpMdEquipmentCheckPo empMdEquipmentCheckPo = new EmpMdEquipmentCheckPo();
        empMdEquipmentCheckPo.setInitialPressure(et_u_gauge_start_pressure.getText().toString());
        empMdEquipmentCheckPo.setFinalPressure(et_u_gauge_end_pressure.getText().toString());
        empMdEquipmentCheckPo.setPressureDrop(et_u_gauge_pressure_drop.getText().toString());
        String isQualified = "不合格";
        if (cb_u_gauge_qualified_yes.isChecked()) {
            isQualified = "合格";
        }
        empMdEquipmentCheckPo.setCheckResult(isQualified);
        empMdEquipmentCheckPo.setEquipmentCheckType(TestingType.U_GAUGE.code);
        // U-gauge records are always stored with position 1.
        empMdEquipmentCheckPo.setPressurePosition(1);
        empMdEquipmentCheckPo.setCheckTime(new Date());
        empMdEquipmentCheckPo.setChecker(BaseApplication.getInstance().getUserBean().empName);
        empMdEquipmentCheckPo.setHouseCodeId(htfBundle.houseId);
        empMdEquipmentCheckPoList.add(empMdEquipmentCheckPo);
        List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoListResult = mLeakCheckControl.saveData(empMdEquipmentCheckPoList);
        // The saved list's first record supplies the ID that links each photo row to this check.
        final String equipmentCheckCodeId = empMdEquipmentCheckPoListResult.get(0).getEquipmentCheckCodeId();

        // 保存U型管检测图片
        try {
            CustomProgress.openprogress(this);
            // Compression and watermarking run off the main thread while the progress dialog stays
            // open.
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (String imagePath : ivListview_u_gauge_image.getImageData()) {
                            WatermarkBean fontBean = new WatermarkBean();
                            fontBean.time = DateUtil.getCurrentTime();
                            fontBean.address = htfBundle.address;
                            fontBean.longitude = BaseApplication.longitude;
                            fontBean.latitude = BaseApplication.latitude;
                            // Each photo is compressed with a watermark of the current time, the
                            // task address and the app's stored coordinates, and is summarised
                            // from the compressed file.
                            String compressPath = PictureUtil.getCompressPath(imagePath, "", fontBean, 1000);
                            String imageSummary = ImageFileIdUtil.getSummaryByPath2(compressPath);
                            MdEquipmentCheckImagePo mdEquipmentCheckImagePo = new MdEquipmentCheckImagePo();
                            mdEquipmentCheckImagePo.setEquipmentCheckCodeId(equipmentCheckCodeId);
                            mdEquipmentCheckImagePo.setImagePath(imagePath);
                            mdEquipmentCheckImagePo.setImagePathCompressed(compressPath);
                            mdEquipmentCheckImagePo.setImageSummary(imageSummary);
                            mdEquipmentCheckImagePo.setHouseCodeId(htfBundle.houseId);
                            mdEquipmentCheckImagePo.setEquipmentCheckType(TestingType.U_GAUGE.code + "");
                            mLeakCheckControl.inserImage(mdEquipmentCheckImagePo);
                        }
                        // Finishing must happen on the main thread, so it is posted to the main
                        // handler once every photo is stored.
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the record saved above remains, the progress dialog closes
                        // and the screen stays open.
                        ToastAlone.showToastShort(PressureMonitoringActivity.this, "图片保存失败");
                        CustomProgress.closeprogress();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLeft() { // 重测
        switch (TestingType.getTestingType(type)) {
            case PRESSURE_MONITORING: // 保压检测
            case NIGHT_PRESSURE: // 晚间压力检测
                retestPressureMonitoring();
                // Stops the presenter's timer so a hold-pressure test can start over.
                presenter.setTimerCancel();
                break;

            case LEAK_HUNTING: // 检漏
                mLeakCheckControl.deleteData(leakHuntingAdapter.getList());
                retestLeakHunting();
                break;

            case OPERATING_PRESSURE: // 运行压力
                if (!mFromWorkFrag) {
                    mLeakCheckControl.deleteData(operatingPressureAdapter.getList());
                }
                retestOperatingPressure();
                break;

            case DISPLACE_TESTING: // 置换
                mLeakCheckControl.deleteData(displaceAdapter.getList());
                retestDisplace();
                break;
        }
        button_view2.setButtonAllState(false);
    }

    @Override
    public void onRight() {
        submit();
    }


    @Override
    public void camera(int num) {
        systemCameraUtil.setCAMERA_RESULT(10026);
        String path = systemCameraUtil.getSDPath();
        String name = systemCameraUtil.getPhotoFileName();
        imgPath = path + name;
        systemCameraUtil.intentSystemCamera(null, this, path, name);
    }

    @Override
    public void delete(int num) {
        setButton1State();
    }

    @Override
    public void onItemClick(int position) {
        // 点击查看图片
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        bundle.putBoolean("isSee", false);
        List<String> ivList = new ArrayList<>();
        ivList.addAll(ivListview_u_gauge_image.getImageData());
        bundle.putSerializable("image_urls", (Serializable) ivList);
        readyGo(ImageViewActivity.class, bundle);
    }

    /**
     * Recomputes the U-gauge pressure drop whenever either pressure field changes; the result
     * always reads both fields, whichever one changed.
     */
    class CustomerTextWatcher implements TextWatcher {
        View mView;

        public CustomerTextWatcher(View mView) {
            this.mView = mView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses BigDecimal to avoid floating-point noise: "1200" minus "1150.50" shows "49.5",
            // and "1200" minus "1100" shows "100" because toPlainString avoids "1E+2". Text that
            // is not a number, or an empty field, shows "--".
            if (!TextUtils.isEmpty(et_u_gauge_start_pressure.getText()) && !TextUtils.isEmpty(et_u_gauge_end_pressure.getText())) {
                try {
                    BigDecimal bigDecimal1 = new BigDecimal(et_u_gauge_start_pressure.getText().toString());
                    BigDecimal bigDecimal2 = new BigDecimal(et_u_gauge_end_pressure.getText().toString());
                    et_u_gauge_pressure_drop.setText("" + bigDecimal1.subtract(bigDecimal2).stripTrailingZeros().toPlainString());
                } catch (NumberFormatException e) {
                    et_u_gauge_pressure_drop.setText("--");
                }
            } else {
                et_u_gauge_pressure_drop.setText("--");
            }
        }
    }
}
