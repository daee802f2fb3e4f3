/*
 * Shows one household's gas meter reading task and lets the reader enter the current count, seals,
 * photos, signature and security-check data before submitting. initViewsAndEvents loads the plan
 * by meterPlanId from the local reading service and calls setData, which fills the form and locks
 * it when the pay status is "2". onResume reloads the plan, rebuilds the security-check panel and
 * applies the same lock. Submitting runs commit's range checks, then a confirmation dialog that
 * copies the form into amrReadMeterPlanPo, then a background task that compresses photos and saves
 * the plan, and finally takeReadMeter, which uploads or opens the charging screen and moves on.
 * amrReadMeterPlanPo and meterPlanId are the shared state that nextMeter and lastMeter replace,
 * and child screens report back through onActivityResult, matched by request or result code.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterNotePo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.ArmMeterReadImage;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.bean.SendMsgBean;
import com.pridezo.emp.ui.meter.meterutil.UploadSecurityCheck;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.ui.order.ZeroReasonActivity;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.details.signature.MeterSignatureActivity;
import com.pridezo.emp.ui.order.securitycheck.DeviceHiddenImageActivity;
import com.pridezo.emp.ui.order.securitycheck.SecurityCheckMode3Activity;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for most views, as the pop-up listener whose onClick(int) applies a
 * reading type, as the photo grid's add listener, and as a request listener; each request below
 * passes its own anonymous listener instead of this one.
 */
public class MeterTaskDetailActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, IncrementLayout.OnAdderClickListener, RequestListener {

	public int workOrderId;

	@BindView(R.id.rl_last_heat_l)//上次气温
	RelativeLayout rl_last_heat_l;
	@BindView(R.id.rl_last_pressure_l)//上次压力
	RelativeLayout rl_last_pressure_l;
	@BindView(R.id.et_heat)//本次气温
	EditText et_heat;
	@BindView(R.id.et_pressure)//本次压力
	EditText et_pressure;

	@BindView(R.id.ll_company)
	LinearLayout ll_company;

	@BindView(R.id.ll_securityCheck)
	View ll_securityCheck;

	@BindView(R.id.et_last_base_table_r)//上次抄表铅封
	EditText et_last_base_table_r;

	@BindView(R.id.et_last_base_table_r_qhg)//上次抄表铅封
			EditText et_last_base_table_r_qhg;

	@BindView(R.id.rl_last_base_table_r_qhg)
			RelativeLayout rl_last_base_table_r_qhg;

	@BindView(R.id.et_last_electron_r)//上次电子铅封
	EditText et_last_electron_r;
	@BindView(R.id.et_last_way_r)//上次管道铅封
	EditText et_last_way_r;
	@BindView(R.id.et_last_sensor_r)//上次主传感器铅封
	EditText et_last_sensor_r;
	@BindView(R.id.et_last_sensor_r_wd)//上次温度传感器铅封
	EditText et_last_sensor_r_wd;
	@BindView(R.id.et_last_sensor_r_yl)//上次压力传感器铅封
	EditText et_last_sensor_r_yl;
	@BindView(R.id.et_last_other_r)//其他铅封
	EditText et_last_other_r;
	@BindView(R.id.et_last_other_r_yb)//其他1铅封
	EditText et_last_other_r_yb;
	@BindView(R.id.et_last_other_r_kzq)//其他2铅封
	EditText et_last_other_r_kzq;

	/**
	 * Each scan row below calls toStartActivity with its own request code from 11 to 20, and the
	 * switch at the end of onActivityResult writes the scanned text into the seal field that
	 * matches that code.
	 */
	@BindView(R.id.rl_last_electron_r)//电子铅封扫码
	RelativeLayout rl_last_electron_r;
	@BindView(R.id.rl_last_way_r)//管道铅封扫码
	RelativeLayout rl_last_way_r;
	@BindView(R.id.rl_last_sensor_r)//主传感器铅封扫码
	RelativeLayout rl_last_sensor_r;
	@BindView(R.id.rl_last_base_table_r)//抄表铅封扫码
	RelativeLayout rl_last_base_table_r;
	@BindView(R.id.rl_last_other_r_kzq)//其他2铅封扫码
	RelativeLayout rl_last_other_r_kzq;
	@BindView(R.id.rl_last_other_r_yb)//其他1铅封扫码
	RelativeLayout rl_last_other_r_yb;
	@BindView(R.id.rl_last_other_r)//其他铅封扫码
	RelativeLayout erl_last_other_r;
	@BindView(R.id.rl_last_sensor_r_yl)//压力传感器铅封扫码
	RelativeLayout rl_last_sensor_r_yl;
	@BindView(R.id.rl_last_sensor_r_wd)//温度传感器铅封扫码
	RelativeLayout rl_last_sensor_r_wd;

	@BindView(R.id.tv_last_heat_r)//上次气温
	TextView tv_last_heat_r;
	@BindView(R.id.tv_last_pressure_r)//上次压力
	TextView tv_last_pressure_r;
	@BindView(R.id.tv_table_num_value)//表等级
	TextView tv_table_num_value;
	/**
	 * Opens the recognition camera with request code 10026; the returned photo becomes the first
	 * grid image and the recognized number fills et_this_nub.
	 */
	@BindView(R.id.iv_meter_detail_camera)//抄表拍照
	ImageView iv_meter_detail_camera;

	@BindView(R.id.img_time_out)//抄表时间过期icon
	ImageView img_time_out;
	@BindView(R.id.img_warn)
	ImageView img_warn;

	/**
	 * Accepts digits only. It is disabled while a recognition request runs, when the reading type
	 * is "02", and when the plan is paid.
	 */
	@BindView(R.id.et_this_nub)//本次示数
	EditText et_this_nub;
	@BindView(R.id.et_meterResidualCount)//液晶余量
	EditText et_meterResidualCount;
	@BindView(R.id.et_meterUsedCount)//液晶用量
	EditText et_meterUsedCount;

	@BindView(R.id.et_syval)//余额
	EditText et_syval;
	@BindView(R.id.tv_ele_num)//电池电量
	TextView tv_ele_num;

	@BindView(R.id.tv_update)//修改手机号
	TextView tv_update;
	@BindView(R.id.tv_update2)//修改手机号
	TextView tv_update2;

	@BindView(R.id.tvRight)//通知
	TextView tvRight;
	@BindView(R.id.tv_safe_check_new_time)
	TextView tv_safe_check_new_time;
	@BindView(R.id.btnNextMeter)//下一户
	Button btnNextMeter;
	@BindView(R.id.btnLastMeter)//上一户
	Button btnLastMeter;
	@BindView(R.id.btnCancleOrder)
	Button btnCancleOrder;
	@BindView(R.id.tv_sign_desc)
	TextView tv_sign_desc;

	@BindView(R.id.plan_imgPhone)//打电话
	ImageView plan_imgPhone;
	@BindView(R.id.plan_imgPhone2)//打电话
	ImageView plan_imgPhone2;
	@BindView(R.id.tv_mobile_notice1)//手机号为空提示
	TextView tv_mobile_notice1;
	@BindView(R.id.tv_mobile_notice2)//手机号为空提示
	TextView tv_mobile_notice2;
	@BindView(R.id.tv_last_date)//抄表日期
	TextView tv_last_date;
	@BindView(R.id.tv_this_date)//抄表日期
	TextView tv_this_date;
	@BindView(R.id.rl_meter_sign)//签名
	RelativeLayout rl_meter_sign;
	@BindView(R.id.tv_plan_phone)//电话号码
	TextView tv_plan_phone;
	@BindView(R.id.tv_plan_phone2)//电话号码
	TextView tv_plan_phone2;
	/**
	 * Photo grid capped at 8 paths in 5 columns. Its path list is what CompassImageAsyncTask
	 * compresses and what commit requires to be non-empty for reading type "01".
	 */
	@BindView(R.id.il)//照片控件
	IncrementLayout il;

	/**
	 * Path of the photo returned by image recognition, which sits at index 0 of the grid. While it
	 * is empty, the next recognized photo is inserted in front; while it is set, that photo
	 * replaces index 0.
	 */
	String imagePath = "";
	/**
	 * Signature state as handled by refreshSignatureViewByState: 0 unsigned, 1 no signature
	 * needed, 2 signed. Navigating to another household resets it to 0.
	 */
	private int signType = 0;

	@BindView(R.id.lly_icon)
	LinearLayout lly_icon;

	@BindView(R.id.rll_1)
	RelativeLayout rll_1;
	@BindView(R.id.rll_2)
	RelativeLayout rll_2;

	@BindView(R.id.tv_plan_adress)
	TextView tv_plan_adress;
	@BindView(R.id.rly_meter)
	LinearLayout rly_meter;
	@BindView(R.id.rly_ele_num)
	RelativeLayout rly_ele_num;

	@BindView(R.id.tv_plan_person)
	TextView tv_plan_person;
	@BindView(R.id.tv_plan_person2)
	TextView tv_plan_person2;

	@BindView(R.id.tv_last_nub_r)//上次表数
	TextView tv_last_nub_r;

	@BindView(R.id.sv_meter_task)
	ScrollView sv_meter_task;

	@BindView(R.id.rl_layout_security_check_new)
	RelativeLayout rl_layout_security_check_new;

	@BindView(R.id.view_hidden_trouble_new)
	HiddenDangerNewView view_hidden_trouble_new;

	@BindView(R.id.tv_security_check_new)//新安检
	TextView tv_security_check_new;
	@BindView(R.id.tv_security_check_new_finish)
	TextView tv_security_check_new_finish;
	@BindView(R.id.tv_security_check_new_sign)
	TextView tv_security_check_new_sign;
	@BindView(R.id.view_sign)
	View view_sign;
	@BindView(R.id.tv_securityCheck)
	TextView tv_securityCheck;
	/**
	 * Filled in initViewsAndEvents; used by isCheckedNew and isHasHiddenCheckNew to read the
	 * security-check photo lists of the current plan.
	 */
	SecurityCheckNewService securityCheckNewService = null;

	/**
	 * Assigned in initViewsAndEvents after setData has run; queryHiddenInfo reads its
	 * hidden-trouble service.
	 */
	private ServiceManager serviceManager;

	private InsuranceControl mInsuranceControl;
	private InsureBean insureBeans;
	@BindView(R.id.rl_insure)
	RelativeLayout rl_insure;
	@BindView(R.id.view_insure)
	View view_insure;

	@BindView(R.id.tvGotoBuy)
	TextView tvGotoBuy;

	@BindView(R.id.cb_private_yes)
	CheckBox cb_private_yes;
	@BindView(R.id.cb_private_no)
	CheckBox cb_private_no;

	@BindView(R.id.restrictEditTextView)
	RestrictEditTextView restrictEditTextView;//备注
	@BindView(R.id.tv_meter_annotation)
	TextView tv_meter_annotation;//抄表注释
	@BindView(R.id.tv_meter_type)
	TextView tv_meter_type;//抄表类型

	@BindView(R.id.rly_meter_type)
	LinearLayout rly_meter_type;
	@BindView(R.id.rly_meter_annotation)
	RelativeLayout rly_meter_annotation;
	@BindView(R.id.tv_zero_reason)
	TextView tv_zero_reason;
	@BindView(R.id.rly_zero_reason)
	RelativeLayout rly_zero_reason;

	/**
	 * Local store of reading plans. Every plan load, save, image save, delete and previous/next
	 * lookup in this screen goes through it, and onResume and queryHiddenInfo fetch it again when
	 * it is null.
	 */
	ReadingMeterService readingMeterService;

	private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();


	/**
	 * Target file for the system camera, built in camer(). onActivityResult adds this path to the
	 * grid when REQUEST_CAMERA_METER returns OK.
	 */
	private String mCacheUrl = "";

	MyPopuwindow pop;

	/**
	 * Filled when the reading-type row is tapped, so that onClick(int position) can map the picked
	 * index back to a type.
	 */
	List<AmrReadMeterTypePo> readMeterTypePoList;
	/**
	 * The plan of the household on screen. setData replaces it on each load, and the confirmation
	 * dialog writes the form values into it before it is saved and uploaded.
	 */
	AmrReadMeterPlanPo amrReadMeterPlanPo;
	/**
	 * Comes from the launching bundle and is replaced by nextMeter and lastMeter before they call
	 * setData, which loads the plan by this id.
	 */
	String meterPlanId;
	String imgPath = "";

	private String itcode;

	/**
	 * Long-pressing a grid photo asks for confirmation before the photo is removed; the dialog's
	 * other buttons do nothing.
	 */
	View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(final View v) {
			MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {
				@Override
				public void dismiss() {

				}

				@Override
				public void leftOnclick() {
					// 删除的是第一张（识图）照片时清空识图路径
					if (il.getViewContainer().getViewChildrenList().indexOf(v) == 0 && !TextUtils.isEmpty(imagePath)) {
						imagePath = "";
					}
					il.removeView(v);
				}

				@Override
				public void rightOnclick() {
				}
			});
			// Returning true consumes the long click.
			return true;
		}
	};

	@Override
	protected void initByBundle(Bundle bundle) {
		// The only input read from the bundle; initViewsAndEvents, setData and onResume all load
		// the plan with this id.
		meterPlanId = bundle.getString("meterPlanId");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_meter_task_detail;
	}

	@Override
	protected boolean needsBindEventBus() {
		// Registers this screen on the event bus so that hasEventComming receives the delete-image
		// and order-finished events.
		return true;
	}

	/**
	 * Order matters: setData needs readingMeterService, and the reading watcher needs the plan's
	 * meter model and last reading count, which are read after setData has run.
	 */
	@Override
	protected void initViewsAndEvents() {
		setTitleString("任务详情");
		tvRight.setText("未抄通知");
		tv_update.setOnClickListener(this);
		rly_meter.setOnClickListener(this);
		rly_meter_type.setOnClickListener(this);
		rly_meter_annotation.setOnClickListener(this);
		rly_zero_reason.setOnClickListener(this);

		btnCancleOrder.setOnClickListener(this);
		btnLastMeter.setOnClickListener(this);
		btnNextMeter.setOnClickListener(this);
		plan_imgPhone.setOnClickListener(this);
		plan_imgPhone2.setOnClickListener(this);
		rll_1.setOnClickListener(this);
		rll_2.setOnClickListener(this);
		tv_update2.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		tv_security_check_new.setOnClickListener(this);
		tv_security_check_new_finish.setOnClickListener(this);
		iv_meter_detail_camera.setOnClickListener(this);
		rl_meter_sign.setOnClickListener(this);
		cb_private_no.setOnClickListener(this);
		cb_private_yes.setOnClickListener(this);
		rly_ele_num.setOnClickListener(this);
		rl_last_other_r_kzq.setOnClickListener(this);
		rl_last_other_r_yb.setOnClickListener(this);
		erl_last_other_r.setOnClickListener(this);
		rl_last_sensor_r_yl.setOnClickListener(this);
		rl_last_sensor_r_wd.setOnClickListener(this);
		rl_last_sensor_r.setOnClickListener(this);
		rl_last_way_r.setOnClickListener(this);
		rl_last_electron_r.setOnClickListener(this);
		rl_last_base_table_r_qhg.setOnClickListener(this);
		rl_last_base_table_r.setOnClickListener(this);

		restrictEditTextView.setHint("请输入备注");
		restrictEditTextView.setBackgroundColor("#f3f3f3");
		// The remark box holds up to 50 characters and starts its counter at "0/50".
		restrictEditTextView.setmRestrictSize(50);
		restrictEditTextView.setmTvRestrict("0/50");

		il.setOnAdderClickListener(this);
		il.setOnLongItemClickListener(mOnLongClickListener);
		// Matches the picker limit of 8 set in onAdderClick, so the grid and the picker agree on
		// the maximum.
		il.setRestrictCount(8);
		il.setColumns(5);

		pop = new MyPopuwindow();
		pop.setOnPopClickListener(this);

		securityCheckNewService = ServiceFactory.getService(SecurityCheckNewServiceImpl.class);

		readingMeterService = ServiceFactory.getService(ReadingMeterImpl.class);
		// Loaded here and loaded again inside setData, which also handles a missing plan with a
		// toast.
		amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);

		setData();

		getPolicy();

		serviceManager = ServiceManager.getServiceManager();

		TextRestrictWatcher textRestrictWatcher;
		// For meter model 1 the reading watcher also receives the last reading count and the
		// zero-reason row; commit later checks whether that row is visible when the new count
		// equals the last one.
		if (amrReadMeterPlanPo.getMeterModel() == 1) {
			textRestrictWatcher = TextRestrictWatcher.newInstance(et_this_nub, -1, amrReadMeterPlanPo.getLastReadingCount(), rly_zero_reason);
		} else {
			textRestrictWatcher = TextRestrictWatcher.newInstance(et_this_nub, -1);
		}
		// Zero digits after the dot for the reading, two for the residual, used and balance
		// amounts, and three for temperature and pressure, which are also given an upper bound of
		// 999999999.
		textRestrictWatcher.setAfterDot(0);

		TextRestrictWatcher textRestrictWatcher2 = TextRestrictWatcher.newInstance(et_meterResidualCount, -1);
		textRestrictWatcher2.setAfterDot(2);
		TextRestrictWatcher textRestrictWatcher3 = TextRestrictWatcher.newInstance(et_meterUsedCount, -1);
		textRestrictWatcher3.setAfterDot(2);
		TextRestrictWatcher textRestrictWatcher4 = TextRestrictWatcher.newInstance(et_syval, -1);
		textRestrictWatcher4.setAfterDot(2);
		TextRestrictWatcher textRestrictWatcher5 = TextRestrictWatcher.newInstance(et_heat, 999999999);
		textRestrictWatcher5.setAfterDot(3);
		textRestrictWatcher5.setInput(false);
		TextRestrictWatcher textRestrictWatcher6 = TextRestrictWatcher.newInstance(et_pressure, 999999999);
		textRestrictWatcher6.setAfterDot(3);
		textRestrictWatcher6.setInput(false);

		// Without network the hint tells the reader that recognition is unavailable; with network
		// the second check replaces it with the integer-only prompt. The two checks run
		// separately, so each reflects the network state at the moment it runs.
		if (!NetStateUtil.checkNet(getApplicationContext())) {
			et_this_nub.setHint(R.string.image_recognition_no_net);
		}

		et_this_nub.addTextChangedListener(textRestrictWatcher);
		if (NetStateUtil.checkNet(getApplicationContext())) {
			et_this_nub.setHint("本次表数仅支持录入整数，请输入");
		}
		et_meterResidualCount.setHint("液晶余量仅支持录入整数，请输入");
		et_meterUsedCount.setHint("液晶用量仅支持录入整数，请输入");
		// These key listeners accept only the characters 0 to 9, so neither a sign nor a decimal
		// point can be typed into these three fields.
		et_this_nub.setKeyListener(DigitsKeyListener
				.getInstance("1234567890"));
		et_meterResidualCount
				.setKeyListener(DigitsKeyListener
						.getInstance("1234567890"));
		et_meterUsedCount.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

		// The balance, heat and pressure fields get their watchers here; the reading field got its
		// watcher above.
		et_syval.addTextChangedListener(textRestrictWatcher4);
		et_heat.addTextChangedListener(textRestrictWatcher5);
		et_pressure.addTextChangedListener(textRestrictWatcher6);
	}

	/**
	 * 判断是否存在隐患(新版)
	 */
	private boolean queryHiddenInfo() {
		// Loads the plan if it is still missing, then reports true when either the house's earlier
		// hidden-danger list or this plan's own list is non-empty. Any exception while querying is
		// printed and counts as no danger, so the result is false.
		if (amrReadMeterPlanPo == null) {
			if (readingMeterService == null) {
				readingMeterService = ServiceFactory.getService(ReadingMeterImpl.class);
			}
			amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
		}
		boolean isHas = false;
		try {
			List<SvcHiddenDangerInfoOrderWithImages> lastList = serviceManager.hiddenTrouble.getHiddenDangerInfoByHouseId(amrReadMeterPlanPo.getHousePropertyId(), amrReadMeterPlanPo.getMeterPlanId());
			List<SvcHiddenDangerInfoOrderWithImages> locationList = serviceManager.hiddenTrouble.getHiddenDangerInfoWithImageList(amrReadMeterPlanPo.getMeterPlanId(), 1);
			if ((lastList != null && lastList.size() > 0) || (locationList != null && locationList.size() > 0)) {
				isHas = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHas;
	}

	/**
	 * Shows or hides the insurance row together with its divider, skipping whichever of the two is
	 * null.
	 */
	private void setRlInsure(int visible) {
		if (rl_insure != null) {
			rl_insure.setVisibility(visible);
		}
		if (view_insure != null) {
			view_insure.setVisibility(visible);
		}
	}

	/**
	 * Asks for insurance data by house code, or by an empty string when no plan is loaded. The
	 * callback always shows the insurance row, keeps the item code when a bean arrives, and labels
	 * the button "查看" when the control reports existing insurance and "购买" otherwise.
	 */
	public void getPolicy() {
		mInsuranceControl = new InsuranceControl(this);
		mInsuranceControl.getInsuranceData(amrReadMeterPlanPo != null ? amrReadMeterPlanPo.getHousePropertyCode() : "", new InsuranceControl.InsuranceControlListener() {
			@Override
			public void handleData(InsureBean insureBean, String json) {
				setRlInsure(View.VISIBLE);
				if (insureBean != null) {
					itcode = insureBean.itcode;
				}
				if (tvGotoBuy != null) {
					if (mInsuranceControl.getInsureFlag()) {
						tvGotoBuy.setText("查看");
					} else {
						tvGotoBuy.setText("购买");
					}
				}
			}
		}, false);
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the lock state and the security panel follow
		// whatever the plan store holds at that moment.
		super.onResume();
		if (readingMeterService == null) {
			readingMeterService = ServiceFactory.getService(ReadingMeterImpl.class);
		}
		// Read into a separate local; the security panel call below still reads
		// amrReadMeterPlanPo, while the lock decision uses this fresh copy.
		final AmrReadMeterPlanPo meterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
		// Panel buttons stay usable unless the pay status is "2".
		querySerityCheckHiddenInfo(!TextUtils.equals("2", meterPlanPo.getPayStatus()));
		if (TextUtils.equals("2", meterPlanPo.getPayStatus())) {
			tv_update.setOnClickListener(null);
			tv_update2.setOnClickListener(null);
			rll_1.setOnClickListener(null);
			rll_2.setOnClickListener(null);
			rly_meter.setOnClickListener(null);

			cb_private_yes.setEnabled(false);
			cb_private_no.setEnabled(false);
			et_last_base_table_r.setEnabled(false);
			et_last_base_table_r_qhg.setEnabled(false);
			et_last_electron_r.setEnabled(false);
			et_last_way_r.setEnabled(false);
			et_last_sensor_r.setEnabled(false);
			et_last_sensor_r_wd.setEnabled(false);
			et_last_sensor_r_yl.setEnabled(false);
			et_last_other_r.setEnabled(false);
			et_last_other_r_yb.setEnabled(false);
			et_last_other_r_kzq.setEnabled(false);

			rly_meter_type.setEnabled(false);
			et_this_nub.setEnabled(false);
			iv_meter_detail_camera.setEnabled(false);
			et_meterResidualCount.setEnabled(false);
			et_meterUsedCount.setEnabled(false);
			et_syval.setEnabled(false);
			et_heat.setEnabled(false);
			et_pressure.setEnabled(false);

			rly_zero_reason.setEnabled(false);
			rly_ele_num.setEnabled(false);
			rly_meter_annotation.setEnabled(false);

			// Removing the adder and long-press listeners stops adding and deleting photos, and
			// the empty selection listener replaces the one that opens the image viewer.
			il.setOnAdderClickListener(null);
			il.setOnLongItemClickListener(null);
			il.setOnSelectedListener(new OnSelectedListener() {
				@Override
				public void onSelected(int selectedPosition) {
				}
			});

			restrictEditTextView.getmEt().setEnabled(false);
			tv_security_check_new.setEnabled(false);
			rl_meter_sign.setEnabled(false);
			tvGotoBuy.setEnabled(false);

			rl_last_other_r_kzq.setOnClickListener(null);
			rl_last_other_r_yb.setOnClickListener(null);
			erl_last_other_r.setOnClickListener(null);
			rl_last_sensor_r_yl.setOnClickListener(null);
			rl_last_sensor_r_wd.setOnClickListener(null);
			rl_last_sensor_r.setOnClickListener(null);
			rl_last_way_r.setOnClickListener(null);
			rl_last_electron_r.setOnClickListener(null);
			rl_last_base_table_r_qhg.setOnClickListener(null);
			rl_last_base_table_r.setOnClickListener(null);
		} else {
			// Checks the captured plan's pay status again, then copies the grid paths into
			// bigPicBeanArrayList and stores the tapped index in mSelectCamera, so that the
			// viewer's result can replace or remove that entry.
			il.setOnSelectedListener(new OnSelectedListener() {
				@Override
				public void onSelected(int index) {
					if (TextUtils.equals("2", meterPlanPo.getPayStatus())) {
						return;
					}
					mSelectCamera = index;
					if (il.getPathList() != null && il.getPathList().size() > 0) {
						bigPicBeanArrayList = new ArrayList<>();
						for (String path : il.getPathList()) {
							bigPicBeanArrayList.add(path);
						}

						Intent intent = new Intent(mContext, DeviceHiddenImageActivity.class);
						Bundle bundle = new Bundle();
						// Only the tapped path is sent. The viewer returns an imgPath extra, and
						// an empty value removes the photo.
						bundle.putString("image", bigPicBeanArrayList.get(index));
						intent.putExtras(bundle);
						((Activity) mContext).startActivityForResult(intent, RequestCode.REQUEST_DEVICE_CAMERA);
					}
				}
			});
		}

		// While the keyboard is up, each focusable seal field shows its cursor; when it closes,
		// every seal field hides it. A reported height of zero or less is ignored.
		SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				if (height <= 0)
					return;

				if (et_last_base_table_r.isFocusable()) {
					et_last_base_table_r.setCursorVisible(true);
				}
				if (et_last_base_table_r_qhg.isFocusable()) {
					et_last_base_table_r_qhg.setCursorVisible(true);
				}
				if (et_last_electron_r.isFocusable()) {
					et_last_electron_r.setCursorVisible(true);
				}
				if (et_last_way_r.isFocusable()) {
					et_last_way_r.setCursorVisible(true);
				}
				if (et_last_sensor_r.isFocusable()) {
					et_last_sensor_r.setCursorVisible(true);
				}
				if (et_last_sensor_r_wd.isFocusable()) {
					et_last_sensor_r_wd.setCursorVisible(true);
				}
				if (et_last_sensor_r_yl.isFocusable()) {
					et_last_sensor_r_yl.setCursorVisible(true);
				}
				if (et_last_other_r.isFocusable()) {
					et_last_other_r.setCursorVisible(true);
				}
				if (et_last_other_r_yb.isFocusable()) {
					et_last_other_r_yb.setCursorVisible(true);
				}
				if (et_last_other_r_kzq.isFocusable()) {
					et_last_other_r_kzq.setCursorVisible(true);
				}
			}

			@Override
			public void keyBoardHide(int height) {
				et_last_base_table_r.setCursorVisible(false);
				et_last_base_table_r_qhg.setCursorVisible(false);
				et_last_electron_r.setCursorVisible(false);
				et_last_way_r.setCursorVisible(false);
				et_last_sensor_r.setCursorVisible(false);
				et_last_sensor_r_wd.setCursorVisible(false);
				et_last_sensor_r_yl.setCursorVisible(false);
				et_last_other_r.setCursorVisible(false);
				et_last_other_r_yb.setCursorVisible(false);
				et_last_other_r_kzq.setCursorVisible(false);
			}
		});
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {
		super.hasEventComming(eventCenter);
		// Clearing the recognition path makes the next recognized photo go in front of the grid
		// instead of replacing index 0.
		if (eventCenter.getEventCode() == EventCode.METER_TASK_DELETE_ONEIMAGE) {
			imagePath = "";
		} else if (eventCenter.getEventCode() == EventCode.READING_METER_ORDER_FINISH) {
			// Another screen reports that the order is finished, so this screen closes.
			MeterTaskDetailActivity.this.finish();
		}
	}

	/**
	 * The panel appears only when the shared SEC_STATE flag is 1 and the plan has a house id. The
	 * hidden-danger view then gets the plan id, house id, customer name, work number and a family
	 * type, and isBtnEnable decides whether its buttons work.
	 */
	private void querySerityCheckHiddenInfo(boolean isBtnEnable) {
		//安检区域及隐患显示
		if (SpUtil.getIntShareData(SpConstants.SEC_STATE) == 1 && amrReadMeterPlanPo != null && !TextUtils.isEmpty(amrReadMeterPlanPo.getHousePropertyId())) {//需要安检
			rl_layout_security_check_new.setVisibility(View.VISIBLE);
			view_sign.setVisibility(View.VISIBLE);

			handleNewSecurityCheck();
			view_hidden_trouble_new.setVisibility(View.VISIBLE);
			view_hidden_trouble_new.setData(amrReadMeterPlanPo.getMeterPlanId(), amrReadMeterPlanPo.getHousePropertyId(),
					amrReadMeterPlanPo.getCustomerName(), "", 1);
			view_hidden_trouble_new.setWorkNo(amrReadMeterPlanPo.getMeterPlanNo());
			// Family type is meter model plus one as text, for example model 1 gives "2"; a null
			// model gives an empty string.
			view_hidden_trouble_new.setFamilyType(amrReadMeterPlanPo.getMeterModel() != null ? (amrReadMeterPlanPo.getMeterModel() + 1) + "" : "");
			view_hidden_trouble_new.setHiddenTroubleData(isBtnEnable);
		} else {//不需要安检
			rl_layout_security_check_new.setVisibility(View.GONE);
			view_sign.setVisibility(View.GONE);
		}

		// The latest check time is shown whenever a record with a time exists, even when the panel
		// is hidden; without one, the label keeps whatever text it had.
		if (amrReadMeterPlanPo != null) {
			GasCheckRecordPo gasCheckRecordPo = readingMeterService.findByIdToGasCheck(amrReadMeterPlanPo.getHousePropertyId());
			if (gasCheckRecordPo != null && gasCheckRecordPo.getCheckTime() != null) {
				tv_safe_check_new_time.setText("最近安检：" + DateUtil.getString(gasCheckRecordPo.getCheckTime()));
			}
		}
	}

	/**
	 * Reloads the plan by meterPlanId and locks or unlocks the form by its pay status. A missing
	 * plan shows a toast and leaves the views as they were.
	 */
	private void setData() {
		amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
		if (amrReadMeterPlanPo == null) {
			ToastAlone.showToastShort(this, "没有获取到抄表任务详情信息");
			return;
		}

		// A null sign type is stored as 0, so the signature row shows the unsigned state.
		if (amrReadMeterPlanPo.getSignType() == null) {
			amrReadMeterPlanPo.setSignType(0);
		}

		refreshSignatureViewByState(amrReadMeterPlanPo.getSignType());
		String checkSMStatus = SpUtil.getShareData(SpConstants.SMSSTATUS);
		if (checkSMStatus.equals("0")) {
			tvRight.setVisibility(View.GONE);
		} else {
			tvRight.setVisibility(View.GONE);
		}
		if (amrReadMeterPlanPo != null) {
			tv_plan_adress.setText(amrReadMeterPlanPo.getCommunityName() + amrReadMeterPlanPo.getBuilding() + amrReadMeterPlanPo.getHouseUnit() + amrReadMeterPlanPo.getRoomNo());
			// A name longer than 6 characters with a phone number switches to the second layout;
			// for example, a 7-character name with a phone shows rll_2, while an empty phone
			// always shows rll_1.
			if (amrReadMeterPlanPo.getCustomerName().length() > 6 && !TextUtils.isEmpty(amrReadMeterPlanPo.getMobilePhone())) {
				rll_1.setVisibility(View.GONE);
				rll_2.setVisibility(View.VISIBLE);
			} else {
				rll_1.setVisibility(View.VISIBLE);
				rll_2.setVisibility(View.GONE);
			}
			tv_plan_person.setText(amrReadMeterPlanPo.getCustomerName());
			tv_plan_person2.setText(amrReadMeterPlanPo.getCustomerName());
			tv_plan_phone.setText(amrReadMeterPlanPo.getMobilePhone());
			tv_plan_phone2.setText(amrReadMeterPlanPo.getMobilePhone());
			// Only the first call icon follows the phone number; plan_imgPhone2 is left as it is.
			if (TextUtils.isEmpty(amrReadMeterPlanPo.getMobilePhone())) {
				plan_imgPhone.setVisibility(View.GONE);
			} else {
				plan_imgPhone.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getMeterGradeNo())) {
				tv_table_num_value.setText(amrReadMeterPlanPo.getMeterGradeNo());
			} else {
				tv_table_num_value.setText("--");
			}
			// The last reading date appears in parentheses when it formats to non-empty text, and
			// otherwise the label is cleared.
			if (StringUtils.isNotEmpty(DateUtil.getString(amrReadMeterPlanPo.getLastActualMeterTime()))) {
				tv_last_date.setText("(" + DateUtil.getString(amrReadMeterPlanPo.getLastActualMeterTime()) + ")");
			} else {
				tv_last_date.setText("");
			}

			if (amrReadMeterPlanPo.getLastReadingCount() != null) {
				// A missing last reading shows "0"; otherwise the value is formatted with the
				// shared five-place price format.
				tv_last_nub_r.setText(BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getLastReadingCount()) + "");
			} else {
				tv_last_nub_r.setText("0");
			}

			// Meter model 1, marked in the code as a company meter, shows the company block,
			// previous heat and pressure, the current heat and pressure inputs and the battery
			// row; any other model hides them all.
			if (amrReadMeterPlanPo.getMeterModel() == 1) {//公司表
				ll_company.setVisibility(View.VISIBLE);
				rl_last_heat_l.setVisibility(View.VISIBLE);
				rl_last_pressure_l.setVisibility(View.VISIBLE);

				et_heat.setVisibility(View.VISIBLE);
				et_pressure.setVisibility(View.VISIBLE);
				rly_ele_num.setVisibility(View.VISIBLE);
			} else {
				ll_company.setVisibility(View.GONE);
				rl_last_heat_l.setVisibility(View.GONE);
				rl_last_pressure_l.setVisibility(View.GONE);

				et_heat.setVisibility(View.GONE);
				et_pressure.setVisibility(View.GONE);
				rly_ele_num.setVisibility(View.GONE);
			}
			// Previous temperature and pressure show "0" when empty, while the seal fields below
			// are cleared instead.
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getLastTemperature())) {
				tv_last_heat_r.setText(amrReadMeterPlanPo.getLastTemperature() + "");
			} else {
				tv_last_heat_r.setText("0");
			}

			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getLastPressure())) {
				tv_last_pressure_r.setText(amrReadMeterPlanPo.getLastPressure() + "");
			} else {
				tv_last_pressure_r.setText("0");
			}

			// Seal fields are prefilled with the stored seals. For model 1, the confirmation
			// dialog copies each non-empty field back, so clearing a field keeps the stored seal.
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getTableLeadSealing())) {
				et_last_base_table_r.setText(amrReadMeterPlanPo.getTableLeadSealing() + "");
			} else {
				et_last_base_table_r.setText("");
			}
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getTableLeadSealing1())) {
				et_last_base_table_r_qhg.setText(amrReadMeterPlanPo.getTableLeadSealing1() + "");
			} else {
				et_last_base_table_r_qhg.setText("");
			}
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getEleLeadSealing())) {
				et_last_electron_r.setText(amrReadMeterPlanPo.getEleLeadSealing() + "");
			} else {
				et_last_electron_r.setText("");
			}
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getPipLeadSealing())) {
				et_last_way_r.setText(amrReadMeterPlanPo.getPipLeadSealing() + "");
			} else {
				et_last_way_r.setText("");
			}
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getSensorLeadSealing())) {
				et_last_sensor_r.setText(amrReadMeterPlanPo.getSensorLeadSealing() + "");
			} else {
				et_last_sensor_r.setText("");
			}

			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getSensorLeadSealing1())) {
				et_last_sensor_r_wd.setText(amrReadMeterPlanPo.getSensorLeadSealing1() + "");
			} else {
				et_last_sensor_r_wd.setText("");
			}

			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getSensorLeadSealing2())) {
				et_last_sensor_r_yl.setText(amrReadMeterPlanPo.getSensorLeadSealing2() + "");
			} else {
				et_last_sensor_r_yl.setText("");
			}

			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getOtherLeadSealing())) {
				et_last_other_r.setText(amrReadMeterPlanPo.getOtherLeadSealing() + "");
			} else {
				et_last_other_r.setText("");
			}

			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getOtherLeadSealing1())) {
				et_last_other_r_yb.setText(amrReadMeterPlanPo.getOtherLeadSealing1() + "");
			} else {
				et_last_other_r_yb.setText("");
			}

			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getOtherLeadSealing2())) {
				et_last_other_r_kzq.setText(amrReadMeterPlanPo.getOtherLeadSealing2() + "");
			} else {
				et_last_other_r_kzq.setText("");
			}
			// Sets the battery text only when the plan holds one, so otherwise the previous text
			// stays. The confirmation dialog saves codes "1" to "6", and this line shows the
			// stored text as it is.
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getEleNum())) {
				tv_ele_num.setTextColor(getResources().getColor(R.color.color_585858));
				tv_ele_num.setText(amrReadMeterPlanPo.getEleNum() + "");
			}

			// "0" checks No and any other non-empty value checks Yes, with matching highlight
			// colours; an empty value leaves both boxes as they were.
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getIsPrivateConnection())) {
				if (TextUtils.equals("0", amrReadMeterPlanPo.getIsPrivateConnection())) {
					cb_private_yes.setChecked(false);
					cb_private_yes.setTextColor(getResources().getColor(R.color.color_acacac));
					cb_private_no.setChecked(true);
					cb_private_no.setTextColor(getResources().getColor(R.color.color_00a2d0));
				} else {
					cb_private_yes.setChecked(true);
					cb_private_yes.setTextColor(getResources().getColor(R.color.color_00a2d0));
					cb_private_no.setChecked(false);
					cb_private_no.setTextColor(getResources().getColor(R.color.color_acacac));
				}
			}

			Date plan_date = amrReadMeterPlanPo.getPlanReadMeterDate();
			Date current_date = DateUtil.getDate(DateUtil.getCurrentDate());
			tv_this_date.setText("(" + DateUtil.getString(plan_date) + "止)");
			// The overdue icon shows only when the plan's end date is earlier than the current
			// date returned by DateUtil.
			if (plan_date.getTime() < current_date.getTime()) {
				img_time_out.setVisibility(View.VISIBLE);
			} else {
				img_time_out.setVisibility(View.GONE);
			}

			// Overwritten at once: the type is set to "01" below, and changeViewByMeterType clears
			// the field for every type other than "02".
			et_this_nub.setText(amrReadMeterPlanPo.getCurrentMeterCount() + "");

			// For meter type 0 the LCD and balance inputs are hidden. When online, the account
			// balance is fetched behind a progress dialog; success stores it as syval, with empty
			// text becoming 0, and failure only closes the progress dialog.
			if (amrReadMeterPlanPo.getMeterType() == 0) {
				et_meterResidualCount.setVisibility(View.GONE);
				et_meterUsedCount.setVisibility(View.GONE);
				et_syval.setVisibility(View.GONE);
				if (NetStateUtil.checkNet(this)) {
					CustomProgress.openprogress(mContext);
					HttpRqMeterReading.accountBalance(this, "https://gas.example/amr/v1/app/meterReadingPlan/accountBalance", TAG_VELLOY, amrReadMeterPlanPo.getMeterPlanId() + "", new RequestListener() {
						@Override
						public void requestSuccess(String url, String data, String headerInfo) {
							CustomProgress.closeprogress();
							if (StringUtils.isEmpty(data)) {
								amrReadMeterPlanPo.setSyval(new BigDecimal(0));
							} else {
								amrReadMeterPlanPo.setSyval(new BigDecimal(data));
							}
						}

						@Override
						public void requestFail(String url, String data, int errorNo, String strMessage) {
							CustomProgress.closeprogress();
						}
					});
				}
			} else {
				// Other meter types show the LCD residual and used fields, and the balance field
				// only for model 1.
				et_meterResidualCount.setVisibility(View.VISIBLE);
				et_meterUsedCount.setVisibility(View.VISIBLE);
				if (amrReadMeterPlanPo.getMeterModel() == 1) {
					et_syval.setVisibility(View.VISIBLE);
				} else {
					et_syval.setVisibility(View.GONE);
				}
			}
			// Each load resets the reading type to on-site reading with id "01". That id makes
			// commit demand a photo, and makes the adder open the system camera when
			// IMAGESLECTESTATUS is "1".
			tv_meter_type.setText("上门实抄");
			amrReadMeterPlanPo.setMeterTypeId("01");
			changeViewByMeterType();

			// Cleared first so that a plan without a remark does not keep the remark of the
			// household shown before.
			restrictEditTextView.setText("");
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getRemark())) {
				restrictEditTextView.setText(amrReadMeterPlanPo.getRemark());
			}
			// Pay status "2" locks the form as onResume() does, and any other status unlocks it,
			// because the household shown before may have been locked.
			boolean isPaid = TextUtils.equals("2", amrReadMeterPlanPo.getPayStatus());
			for (View view : new View[]{tv_update, tv_update2, rll_1, rll_2, rly_meter, rl_last_other_r_kzq, rl_last_other_r_yb, erl_last_other_r, rl_last_sensor_r_yl,
					rl_last_sensor_r_wd, rl_last_sensor_r, rl_last_way_r, rl_last_electron_r, rl_last_base_table_r_qhg, rl_last_base_table_r}) {
				view.setOnClickListener(isPaid ? null : this);
			}
			for (View view : new View[]{cb_private_yes, cb_private_no, et_last_base_table_r, et_last_base_table_r_qhg, et_last_electron_r, et_last_way_r, et_last_sensor_r,
					et_last_sensor_r_wd, et_last_sensor_r_yl, et_last_other_r, et_last_other_r_yb, et_last_other_r_kzq, rly_meter_type, iv_meter_detail_camera,
					et_meterResidualCount, et_meterUsedCount, et_syval, et_heat, et_pressure, rly_zero_reason, rly_ele_num, rly_meter_annotation,
					restrictEditTextView.getmEt(), tv_security_check_new, rl_meter_sign, tvGotoBuy}) {
				view.setEnabled(!isPaid);
			}
			// The reading field is only ever disabled here, never enabled, because
			// changeViewByMeterType above has already set its state from the reading type.
			if (isPaid) {
				et_this_nub.setEnabled(false);
			}
			il.setOnAdderClickListener(isPaid ? null : this);
			il.setOnLongItemClickListener(isPaid ? null : mOnLongClickListener);
		}

		// The empty-phone notices are hidden on every load; only the signature row shows them
		// again.
		tv_mobile_notice1.setVisibility(View.GONE);
		tv_mobile_notice2.setVisibility(View.GONE);
	}

	@Override
	@OnClick(R.id.tvGotoBuy)
	public void onClick(View view) {
		// Called before the switch. tvGotoBuy reaches this method through the binding annotation,
		// and the other views through setOnClickListener(this).
		super.onClick(view);
		switch (view.getId()) {
			case R.id.tvRight://发送短信
				sendMsg();
				break;
			case R.id.btnNextMeter://下一户
				nextMeter(true);
				break;
			case R.id.btnLastMeter://上一户
				lastMeter();
				break;
			case R.id.btnCancleOrder://提交
				// A non-empty remark is saved before any check, so it persists even when
				// submission stops below.
				if (!TextUtils.isEmpty(restrictEditTextView.getmEt().getText().toString())) {
					amrReadMeterPlanPo.setRemark(restrictEditTextView.getmEt().getText().toString());
					readingMeterService.updateReadMeterInfoRemark(amrReadMeterPlanPo);
				}

				// Submission stops with a notice when the hidden-danger view has earlier dangers
				// and the check is complete. It also stops when a danger still has to be told to
				// the customer. Only when neither applies does commit run.
				if (view_hidden_trouble_new.isHasLastHidden() && isCheckedNew()) {
					MyDialog.dialog1Btn(mContext, "有历史隐患本单未整改且未发现，请确认：\n" +
							"若已整改，需提交照片并关闭；\n" +
							"若未整改，请拍照重新录入。", "", "再次确认", new MyDialog.Dialog1Listener() {
						@Override
						public void dismiss() {

						}

						@Override
						public void centerOnclick() {
						}
					}, 3);
				} else {
					if (view_hidden_trouble_new.isInformHidden()) {//如果该工单含告知性隐患，校验是否进行了告知操作
						MyDialog.dialog1Btn(mContext, "您有隐患未告知给用户，请告知后再提交", "确定", null);
					} else {
						commit();
					}
				}
				break;
			case R.id.rly_meter:
				Bundle bundle = new Bundle();
				// The details screen receives the whole plan in serialized form.
				bundle.putSerializable("amrReadMeterPlanPo", amrReadMeterPlanPo);
				readyGo(MeterReadingDetailActivity.class, bundle);

				break;
			case R.id.rly_zero_reason://零用气原因
				Bundle bundle0 = new Bundle();
				bundle0.putString("result", tv_zero_reason.getText().toString());
				bundle0.putString("dict_type", DictionaryType.TYPE_CERTIFICATE.toString());
				// The picker receives the current text; its answer returns under
				// REQUEST_ZERO_REASON with the text and a reason code.
				readyGoForResult(ZeroReasonActivity.class, RequestCode.REQUEST_ZERO_REASON, bundle0);

				break;
			case R.id.rly_meter_annotation://抄表注释
				Bundle bundle2 = new Bundle();
				bundle2.putString("type", tv_meter_annotation.getText().toString());
				// The annotation screen's answer is matched in onActivityResult by result code 1,
				// not by this request code.
				readyGoForResult(MeterReadingTypeActivty.class, 1, bundle2);

				break;
			// The two boxes work as a pair: tapping one checks and highlights it and unchecks and
			// greys the other.
			case R.id.cb_private_yes://是
				cb_private_yes.setChecked(true);
				cb_private_yes.setTextColor(getResources().getColor(R.color.color_00a2d0));
				cb_private_no.setChecked(false);
				cb_private_no.setTextColor(getResources().getColor(R.color.color_acacac));
				break;
			case R.id.cb_private_no://否
				cb_private_yes.setChecked(false);
				cb_private_yes.setTextColor(getResources().getColor(R.color.color_acacac));
				cb_private_no.setChecked(true);
				cb_private_no.setTextColor(getResources().getColor(R.color.color_00a2d0));
				break;
			case R.id.rly_meter_type://抄表类型
				// Reading types come from the local store each time the row is tapped. The list is
				// cached so that onClick(int) can resolve the pick, and an empty or null list
				// shows a toast instead of the pop-up.
				List<AmrReadMeterTypePo> readMeterTypePoList = readingMeterService.getReadMeterType();
				this.readMeterTypePoList = readMeterTypePoList;
				if (readMeterTypePoList != null && readMeterTypePoList.size() > 0) {
					List<String> strings = new ArrayList<>();
					for (int i = 0; i < readMeterTypePoList.size(); i++) {
						strings.add(readMeterTypePoList.get(i).getTypeDescribe());
					}
					pop.setData(strings);
					pop.setLocation(view);
				} else {
					ToastAlone.showToastShort(this, "暂无读表类型");
				}


				break;
			case R.id.rly_ele_num://电池电量
				List<String> mElecNumTypeList = new ArrayList<>();
				mElecNumTypeList.add("满电");
				mElecNumTypeList.add("缺一格");
				mElecNumTypeList.add("缺两格");
				mElecNumTypeList.add("缺三格");
				mElecNumTypeList.add("缺四格");
				mElecNumTypeList.add("黑屏");
				// Preselects the entry whose label equals the current battery text, and falls back
				// to index 0 when nothing matches or the text is empty.
				int mCheckId = 0;
				if (mElecNumTypeList.size() > 0 && view != null && !TextUtils.isEmpty(tv_ele_num.getText())) {
					for (int i = 0; i < mElecNumTypeList.size(); i++) {
						if (tv_ele_num.getText().toString().equals(mElecNumTypeList.get(i))) {
							mCheckId = i;
							break;
						}
					}
				}
				DialogViewUtils.showBottomListSelect(this, "选择电池电量", mCheckId, false, "", mElecNumTypeList, true, new DialogViewUtils.DialogListItemListener() {
					@Override
					public void itemClick(int position, String clickStr) {
						tv_ele_num.setTextColor(getResources().getColor(R.color.color_585858));
						tv_ele_num.setText(clickStr);
					}
				});
				break;
			case R.id.iv_meter_detail_camera://抄表拍照
				// Checks the camera, then the network, then the camera permission before opening
				// recognition with request code 10026; without network a dialog asks for manual
				// entry.
				if (CheckUtil.checkCameraHardWare(getApplicationContext())) {
					if (NetStateUtil.checkNet(getApplicationContext())) {
						PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
							@Override
							public void agreed() {
								Intent intent = new Intent(MeterTaskDetailActivity.this, RecognitionTakePhotoActivity.class);
								intent.putExtra("meterPlanId", meterPlanId);
								startActivityForResult(intent, 10026);
							}
						});
					} else {
						noNetDialog();
					}
				} else {
					ToastAlone.showToastShort(this, "当前手机暂无相机可用");
				}
				break;
			case R.id.rl_meter_sign:
				// A signature needs a phone number. When the number is empty, both notices appear
				// and the form scrolls to the top.
				if (TextUtils.isEmpty(tv_plan_phone.getText().toString())) {
					ToastAlone.showToastShort(MeterTaskDetailActivity.this, "手机号为空");
					tv_mobile_notice1.setVisibility(View.VISIBLE);
					tv_mobile_notice2.setVisibility(View.VISIBLE);
					sv_meter_task.fullScroll(View.FOCUS_UP);
				} else {
					UmengEventUtil.onEvent(mContext, "customer_signature_click");
					Bundle bundle1 = new Bundle();
					bundle1.putString("showsignimageurl", amrReadMeterPlanPo.getSignPath());
					bundle1.putString("username", amrReadMeterPlanPo.getCustomerName());
					bundle1.putString("mobile", amrReadMeterPlanPo.getMobilePhone());
					bundle1.putString("meterId", amrReadMeterPlanPo.getMeterPlanNo());
					// Sends the existing signature path, name, phone and work number;
					// handleSignatureBack processes the result.
					readyGoForResult(MeterSignatureActivity.class, RequestCode.REQUEST_SIGNATURE, bundle1);
				}
				break;
			case R.id.tv_update://修改手机号
			case R.id.rll_1:
			case R.id.rll_2:
			case R.id.tv_update2://修改手机号
				// All four targets open the same phone-edit dialog.
				changeMobileNo();
				break;
			case R.id.plan_imgPhone://打电话
			case R.id.plan_imgPhone2://打电话
				// Both call icons dial the number shown in the first phone label.
				PhoneUtils.call(mContext, tv_plan_phone.getText().toString());
				break;
			case R.id.rl_last_base_table_r://扫码录入铅封
				toStartActivity(11);
				break;
			case R.id.rl_last_base_table_r_qhg:
				toStartActivity(12);
				break;
			case R.id.rl_last_electron_r:
				toStartActivity(13);
				break;
			case R.id.rl_last_way_r:
				toStartActivity(14);
				break;
			case R.id.rl_last_sensor_r:
				toStartActivity(15);
				break;
			case R.id.rl_last_sensor_r_wd:
				toStartActivity(16);
				break;
			case R.id.rl_last_sensor_r_yl:
				toStartActivity(17);
				break;
			case R.id.rl_last_other_r:
				toStartActivity(18);
				break;
			case R.id.rl_last_other_r_yb:
				toStartActivity(19);
				break;
			case R.id.rl_last_other_r_kzq:
				toStartActivity(20);
				break;
			case R.id.tv_security_check_new_finish:
			case R.id.tv_security_check_new://安检
				EmpSvcWorkOrderPo workOrderPo = new EmpSvcWorkOrderPo();
				workOrderPo.setWorkOrderId(amrReadMeterPlanPo.getMeterPlanId());
				workOrderPo.setContactsName(amrReadMeterPlanPo.getCustomerName());
				workOrderPo.setDetailAddress(getAddress());
				bundle = new Bundle();
				bundle.putSerializable("workOrderPo", workOrderPo);
				bundle.putInt("orderType", 1);
				bundle.putBoolean("isMustCheck", false);
				bundle.putString("houseId", amrReadMeterPlanPo.getHousePropertyId());
				// showPressure is true only when the plan's need-check value is exactly "true".
				bundle.putBoolean("showPressure", "true".equals(amrReadMeterPlanPo.getNeedCheck()) ? true : false);
				bundle.putString("work_number", amrReadMeterPlanPo.getMeterPlanNo());
				bundle.putString("familyType", amrReadMeterPlanPo.getMeterModel() != null ? (amrReadMeterPlanPo.getMeterModel() + 1) + "" : "");
				// Opened with order type 1, with the check marked as not required, and with the
				// same family type rule as the hidden-danger view.
				readyGo(SecurityCheckMode3Activity.class, bundle);
				break;
			case R.id.tvGotoBuy:
				if (mInsuranceControl != null) {
					mInsuranceControl.goActivity();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Asks for camera permission and then opens the scanner with the caller's request code;
	 * onActivityResult writes SCAN_RESULT into the seal field for that code. The alarmType value
	 * is passed as given.
	 */
	private void toStartActivity(final int requestCode) {
		PermissionUtil.requestCameraPermissions(MeterTaskDetailActivity.this, new PermissionUtil.RequestCameraListener() {
			@Override
			public void agreed() {
				Bundle bundle1 = new Bundle();
				bundle1.putInt("alarmType", 4);
				readyGoForResult(ScanNumberActivity.class, requestCode, bundle1);
			}
		});
	}

	/**
	 * Opens an edit dialog prefilled with the current phone. Confirming hides the notices, shows
	 * the call icon and saves the new number together with the existing name; the plan takes the
	 * new number only when the save succeeds, so the labels then show either the saved number or
	 * the old one.
	 */
	private void changeMobileNo() {
		MyDialog.dialog4BtnEiteText(MeterTaskDetailActivity.this, "修改手机号", amrReadMeterPlanPo.getMobilePhone(), "取消", "确定", new MyDialog.Dialog4EditTextListener() {

			@Override
			public void dismiss() {

			}

			@Override
			public void leftOnclick() {

			}

			@Override
			public void rightOnclick(EditText et) {
				tv_mobile_notice1.setVisibility(View.GONE);
				tv_mobile_notice2.setVisibility(View.GONE);
				plan_imgPhone.setVisibility(View.VISIBLE);
				String tel = et.getText().toString();
				boolean isSuc = readingMeterService.updateCustomerTelephoneAndName(meterPlanId, tel, amrReadMeterPlanPo.getCustomerName());
				if (isSuc) {
					amrReadMeterPlanPo.setMobilePhone(tel);
				}
				tv_plan_phone.setText(amrReadMeterPlanPo.getMobilePhone());
				tv_plan_phone2.setText(amrReadMeterPlanPo.getMobilePhone());
			}
		});
		// Runs right after the dialog is opened and hides the keyboard tied to the phone label.
		ViewDataUtils.hideKeyboard(this, tv_plan_phone);
	}

	private void noNetDialog() {
		MyDialog.dialog1BtnNoClose(MeterTaskDetailActivity.this, "无网络连接，请手动输入", "确定", new MyDialog.Dialog1Listener() {
			@Override
			public void dismiss() {

			}

			@Override
			public void centerOnclick() {
				dismiss();
			}
		});
	}

	@Override
	public void onEventMainThread(EventCenter eventCenter) {
		super.onEventMainThread(eventCenter);

	}

	/**
	 * Each check below ends submission or leads to the confirmation dialog. Type "01" needs at
	 * least one photo, type "03" needs an annotation, and an empty count stops with a toast.
	 */
	private void commit() {


		if (amrReadMeterPlanPo.getMeterTypeId().equals("01") && il.getPathList().size() < 1) {
			ToastAlone.showToastShort(MeterTaskDetailActivity.this, "请添加图片");
		} else if (amrReadMeterPlanPo.getMeterTypeId().equals("03") && TextUtils.isEmpty(tv_meter_annotation.getText().toString())) {
			ToastAlone.showToastShort(MeterTaskDetailActivity.this, "请选择抄表注释");
		} else if (!TextUtils.isEmpty(et_this_nub.getText().toString())) {

			// The digit-only key listener keeps this text parseable, and the empty case was
			// handled above.
			BigDecimal value = new BigDecimal(et_this_nub.getText().toString());
			// Missing last reading, gas floor and upper limit are stored as 0 before the
			// comparisons, so the plan is changed even when the checks fail.
			if (amrReadMeterPlanPo.getLastReadingCount() == null) {
				amrReadMeterPlanPo.setLastReadingCount(BigDecimal.valueOf(0));
			}
			if (amrReadMeterPlanPo.getUseGasFloor() == null) {
				amrReadMeterPlanPo.setUseGasFloor(BigDecimal.valueOf(0));
			}
			if (amrReadMeterPlanPo.getUseGasUpperLimit() == null) {
				amrReadMeterPlanPo.setUseGasUpperLimit(BigDecimal.valueOf(0));
			}
			// The comparisons run in order and the first match decides. Example: last 100, floor
			// 5, limit 500, input 150: not below or equal to 100, not below 5, not above 500,
			// above 100, so the plain confirmation appears.
			if (value.compareTo(amrReadMeterPlanPo.getLastReadingCount()) == -1) {
				// Below the last reading, an annotation is required; with one, the reader is asked
				// to confirm.
				if (!TextUtils.isEmpty(tv_meter_annotation.getText().toString())) {
					dailog("本次输入表数  " + et_this_nub.getText().toString() + "  小于上次表数,请再次确认");
				} else {
					ToastAlone.showToastShort(MeterTaskDetailActivity.this, "你输入的表数小于上次表数，请选择抄表注释");
				}
			} else if (value.compareTo(amrReadMeterPlanPo.getLastReadingCount()) == 0) {
				// Equal to the last reading while the zero-reason row is visible and still shows
				// the placeholder: the reason picker opens first, and commit has to be tapped
				// again afterwards.
				if (rly_zero_reason.getVisibility() == View.VISIBLE && TextUtils.equals("请选择", tv_zero_reason.getText().toString())) {
					Bundle bundle1 = new Bundle();
					bundle1.putString("result", tv_zero_reason.getText().toString());
					bundle1.putString("dict_type", DictionaryType.TYPE_CERTIFICATE.toString());
					readyGoForResult(ZeroReasonActivity.class, RequestCode.REQUEST_ZERO_REASON, bundle1);
				} else {
					if (!TextUtils.isEmpty(tv_meter_annotation.getText().toString())) {
						dailog("本次输入表数  " + et_this_nub.getText().toString() + "  与上次表数相同,请再次确认");
					} else {
						ToastAlone.showToastShort(MeterTaskDetailActivity.this, "你输入的表数于上次表数相同，请选择抄表注释");
					}
				}
			} else if (value.compareTo(amrReadMeterPlanPo.getUseGasFloor()) == -1) {
				if (!TextUtils.isEmpty(tv_meter_annotation.getText().toString())) {
					dailog("本次输入表数  " + et_this_nub.getText().toString() + "  低于用气下限值,请确认");
				} else {
					ToastAlone.showToastShort(MeterTaskDetailActivity.this, "你输入的表数低于用气下限值，请选择抄表注释");
				}
			} else if (value.compareTo(amrReadMeterPlanPo.getUseGasUpperLimit()) == 1) {
				if (!TextUtils.isEmpty(tv_meter_annotation.getText().toString())) {
					dailog("本次输入表数  " + et_this_nub.getText().toString() + "  高于用气上限值,请确认");
				} else {
					ToastAlone.showToastShort(MeterTaskDetailActivity.this, "你输入的表数高于用气上限值，请选择抄表注释");
				}
			} else if (value.compareTo(amrReadMeterPlanPo.getLastReadingCount()) == 1) {
				dailog("本次输入表数  " + et_this_nub.getText().toString() + "  ,请确认");
			}
		} else {
			ToastAlone.showToastShort(MeterTaskDetailActivity.this, "请输入本次表数");

		}

	}

	/**
	 * Saves any remark, resets the recognition path and signature state, and asks the store for
	 * the plan after the current one. isNext is true for the button, which reports reaching the
	 * last household; false follows a finished submission, which at the end posts REFUEMETERFRAG
	 * and closes the screen.
	 */
	private void nextMeter(boolean isNext) {
		if (!TextUtils.isEmpty(restrictEditTextView.getmEt().getText().toString())) {
			amrReadMeterPlanPo.setRemark(restrictEditTextView.getmEt().getText().toString());
			readingMeterService.updateReadMeterInfoRemark(amrReadMeterPlanPo);
		}
		imagePath = "";
		signType = 0;
		AmrReadMeterPlanPo planPo = readingMeterService.getNextReadingMeterInfo(amrReadMeterPlanPo);
		if (planPo != null) {
			if (isNext) {
				ToastAlone.showToastShort(MeterTaskDetailActivity.this, "进入下一户");
			} else {
				ToastAlone.showToastShort(MeterTaskDetailActivity.this, "任务完成，进入下一户");

			}
			meterPlanId = String.valueOf(planPo.getMeterPlanId());
			// Checks the model of the plan being left, because amrReadMeterPlanPo is only replaced
			// when setData runs below.
			if (amrReadMeterPlanPo.getMeterModel() == 1) {//公司表
				cb_private_no.setChecked(true);
				cb_private_no.setTextColor(getResources().getColor(R.color.color_00a2d0));

				cb_private_yes.setChecked(false);
				cb_private_yes.setTextColor(getResources().getColor(R.color.color_acacac));

				tv_last_heat_r.setText("");
				tv_last_pressure_r.setText("");
				et_heat.setText("");
				et_pressure.setText("");
				et_last_base_table_r.setText("");
				et_last_base_table_r_qhg.setText("");
				et_last_electron_r.setText("");
				et_last_way_r.setText("");
				et_last_sensor_r.setText("");
				et_last_sensor_r_wd.setText("");
				et_last_sensor_r_yl.setText("");
				et_last_other_r.setText("");
				et_last_other_r_yb.setText("");
				et_last_other_r_kzq.setText("");
				tv_zero_reason.setText("请选择");
				tv_ele_num.setText("");
			}
			et_meterResidualCount.setText("");
			// Set from the new plan here; setData later clears the box and fills it again from the
			// same plan.
			restrictEditTextView.setText(planPo.getRemark());
			et_meterUsedCount.setText("");
			et_syval.setText("");
			et_meterResidualCount.clearFocus();
			et_meterUsedCount.clearFocus();
			et_syval.clearFocus();
			et_this_nub.setText("");
			et_this_nub.setHint("请输入本次读数");
			et_this_nub.setEnabled(true);

			// Clears photos from the previous household before the new plan loads.
			il.clear();

			tv_meter_annotation.setText("");
			tv_meter_annotation.setTextColor(getResources().getColor(R.color.color_969696));
			// Has to follow the meterPlanId change, because setData loads by that id; the security
			// panel and insurance data are then refreshed for the new plan.
			setData();
			querySerityCheckHiddenInfo(!TextUtils.equals("2", planPo.getPayStatus()));
			getPolicy();
		} else {
			if (isNext) {
				ToastAlone.showToastShort(MeterTaskDetailActivity.this, "已经是最后一户了");
			} else {
				ToastAlone.showToastShort(MeterTaskDetailActivity.this, "任务完成");
				EventBus.getDefault().post(new EventCenter<>(EventCode.REFUEMETERFRAG));
				MeterTaskDetailActivity.this.finish();
			}
		}
	}

	/**
	 * Mirrors nextMeter for the previous household, with the same saving and resetting steps, but
	 * reaching the first household only shows a toast.
	 */
	private void lastMeter() {

		if (!TextUtils.isEmpty(restrictEditTextView.getmEt().getText().toString())) {
			amrReadMeterPlanPo.setRemark(restrictEditTextView.getmEt().getText().toString());
			readingMeterService.updateReadMeterInfoRemark(amrReadMeterPlanPo);
		}
		imagePath = "";
		signType = 0;
		AmrReadMeterPlanPo planPo = readingMeterService.getLastReadingMeterInfo(amrReadMeterPlanPo);
		if (planPo != null) {
			ToastAlone.showToastShort(MeterTaskDetailActivity.this, "进入上一户");
			meterPlanId = String.valueOf(planPo.getMeterPlanId());
			restrictEditTextView.setText(planPo.getRemark());
			if (amrReadMeterPlanPo.getMeterModel() == 1) {//公司表
				cb_private_no.setChecked(true);
				cb_private_no.setTextColor(getResources().getColor(R.color.color_00a2d0));

				cb_private_yes.setChecked(false);
				cb_private_yes.setTextColor(getResources().getColor(R.color.color_acacac));

				tv_last_heat_r.setText("");
				tv_last_pressure_r.setText("");
				et_heat.setText("");
				et_pressure.setText("");
				et_last_base_table_r.setText("");
				et_last_base_table_r_qhg.setText("");
				et_last_electron_r.setText("");
				et_last_way_r.setText("");
				et_last_sensor_r.setText("");
				et_last_sensor_r_wd.setText("");
				et_last_sensor_r_yl.setText("");
				et_last_other_r.setText("");
				et_last_other_r_yb.setText("");
				et_last_other_r_kzq.setText("");
				tv_zero_reason.setText("请选择");
				tv_ele_num.setText("");
			}
			et_meterResidualCount.setText("");
			et_meterUsedCount.setText("");
			et_syval.setText("");
			et_meterResidualCount.clearFocus();
			et_meterUsedCount.clearFocus();
			et_syval.clearFocus();
			et_this_nub.setText("");
			et_this_nub.setHint("请输入本次读数");
			et_this_nub.setEnabled(true);

			il.clear();
			tv_meter_annotation.setText("");
			tv_meter_annotation.setTextColor(getResources().getColor(R.color.color_969696));
			setData();
			querySerityCheckHiddenInfo(!TextUtils.equals("2", planPo.getPayStatus()));
			getPolicy();
		} else {
			ToastAlone.showToastShort(MeterTaskDetailActivity.this, "已经是第一户了");
		}
	}

	/**
	 * Looks up a message template for the plan's company and meter model; without one a toast
	 * reports a template problem. The confirm button sends the typed number with the template's
	 * customer and condition fields.
	 */
	private void sendMsg() {
		ISvcTempletService service = ServiceFactory.getService(ISvcTempletServiceImpl.class);
		final SvcTempletPo svcTempletPo = service.findMeterSvcTempletPo("2", amrReadMeterPlanPo.getCompanyCode(), amrReadMeterPlanPo.getMeterModel(), 2);
		if (svcTempletPo != null) {
			MyDialog.dialogBtnEiteText(MeterTaskDetailActivity.this, "短信发送至", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
				@Override
				public void dismiss() {
				}

				@Override
				public void leftOnclick() {

				}

				@Override
				public void changEdit(EditText et) {
				}

				@Override
				public void rightOnclick(EditText et) {
					String mobilePhone = et.getText().toString();

					SendMsgBean sendMsgBean = new SendMsgBean();
					sendMsgBean.setMeterPlanId(amrReadMeterPlanPo.getMeterPlanId());
					sendMsgBean.setMobilePhone(mobilePhone);
					sendMsgBean.setCustomerType(svcTempletPo.getCustomer());
					sendMsgBean.setMeterCondition(svcTempletPo.getMeterCondition());
					// The text "/n" in the template body becomes a comma, for example "a/nb"
					// becomes "a,b"; the message is title, body and footer joined together.
					String content = svcTempletPo.getTempletContent().replace("/n", ",");
					sendMsgBean.setSmsContent(svcTempletPo.getTempletTitle() + content + svcTempletPo.getBottom());
					HttpRqMeterReading.sendMsg(MeterTaskDetailActivity.this, "https://gas.example/amr/v1/app/readMeter/sendMsg", TAG_VELLOY, JsonUtils.toJson(sendMsgBean), new RequestListener() {
						@Override
						public void requestSuccess(String url, String data, String headerInfo) {
							ToastAlone.showToastShort(MeterTaskDetailActivity.this, "短信已发送");
						}

						@Override
						public void requestFail(String url, String data, int errorNo, String strMessage) {
							ToastAlone.showToastShort(MeterTaskDetailActivity.this, strMessage);
						}
					});
				}
			}, amrReadMeterPlanPo.getMobilePhone());
		} else {
			ToastAlone.showToastShort(MeterTaskDetailActivity.this, "模板异常，请确认");
		}
	}

	private void dialogCancle(String content) {
		MyDialog.dialog1Btn(this, content, "确认", new MyDialog.Dialog1Listener() {
			@Override
			public void centerOnclick() {
			}

			@Override
			public void dismiss() {

			}
		});
	}

	/**
	 * Final confirmation. "再看看" does nothing, and "确认无误" copies the form into the plan and starts
	 * CompassImageAsyncTask. A non-empty field overwrites the stored value, and an empty one keeps
	 * it.
	 */
	private void dailog(String content) {
		MyDialog.dialog2Btn(this, content, "再看看", "确认无误", new MyDialog.Dialog2Listener() {
			@Override
			public void dismiss() {

			}

			@Override
			public void leftOnclick() {

			}

			@Override
			public void rightOnclick() {
				if (!TextUtils.isEmpty(et_this_nub.getText())) {
					// The count is parsed through Double before it becomes a BigDecimal.
					amrReadMeterPlanPo.setCurrentMeterCount(BigDecimal.valueOf(Double.valueOf(et_this_nub.getText().toString())));
				}
				// Temperature, pressure, private connection, seals, battery and zero reason are
				// saved only for meter model 1.
				if (amrReadMeterPlanPo.getMeterModel() == 1) {
					if (!TextUtils.isEmpty(et_heat.getText().toString())) {
						amrReadMeterPlanPo.setCurrentTemperature(et_heat.getText().toString());
					}
					if (!TextUtils.isEmpty(et_pressure.getText().toString())) {
						amrReadMeterPlanPo.setCurrentPressure(et_pressure.getText().toString());
					}
					// Saved as "1" when Yes is checked and "0" otherwise, including when neither
					// box is checked.
					amrReadMeterPlanPo.setIsPrivateConnection(cb_private_yes.isChecked() ? "1" : "0");

					if (!TextUtils.isEmpty(et_last_base_table_r.getText().toString())) {
						amrReadMeterPlanPo.setTableLeadSealing(et_last_base_table_r.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_base_table_r_qhg.getText().toString())) {
						amrReadMeterPlanPo.setTableLeadSealing1(et_last_base_table_r_qhg.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_electron_r.getText().toString())) {
						amrReadMeterPlanPo.setEleLeadSealing(et_last_electron_r.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_way_r.getText().toString())) {
						amrReadMeterPlanPo.setPipLeadSealing(et_last_way_r.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_sensor_r.getText().toString())) {
						amrReadMeterPlanPo.setSensorLeadSealing(et_last_sensor_r.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_sensor_r_wd.getText().toString())) {
						amrReadMeterPlanPo.setSensorLeadSealing1(et_last_sensor_r_wd.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_sensor_r_yl.getText().toString())) {
						amrReadMeterPlanPo.setSensorLeadSealing2(et_last_sensor_r_yl.getText().toString());
					}

					if (!TextUtils.isEmpty(et_last_other_r.getText().toString())) {
						amrReadMeterPlanPo.setOtherLeadSealing(et_last_other_r.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_other_r_yb.getText().toString())) {
						amrReadMeterPlanPo.setOtherLeadSealing1(et_last_other_r_yb.getText().toString());
					}
					if (!TextUtils.isEmpty(et_last_other_r_kzq.getText().toString())) {
						amrReadMeterPlanPo.setOtherLeadSealing2(et_last_other_r_kzq.getText().toString());
					}
					if (!TextUtils.isEmpty(tv_ele_num.getText().toString())) {
						String elecNum = tv_ele_num.getText().toString();
						String electricityStr;
						// Labels map in list order to "1" through "6", for example "缺两格" becomes
						// "3"; any other text is saved as an empty string.
						switch (elecNum) {
							case "满电":
								electricityStr = "1";
								break;
							case "缺一格":
								electricityStr = "2";
								break;
							case "缺两格":
								electricityStr = "3";
								break;
							case "缺三格":
								electricityStr = "4";
								break;
							case "缺四格":
								electricityStr = "5";
								break;
							case "黑屏":
								electricityStr = "6";
								break;
							default:
								electricityStr = "";
								break;
						}
						amrReadMeterPlanPo.setEleNum(electricityStr);
					}
					if (rly_zero_reason.getVisibility() == View.VISIBLE) {
						if (!TextUtils.isEmpty(tv_zero_reason.getText().toString())) {
							// A reason starting with the three characters "其他-" saves the rest as
							// remark text, for example "其他-abc" saves "abc"; the tag set from the
							// picker's result is saved as the stop reason code.
							if (tv_zero_reason.getText().toString().contains("其他-")) {
								amrReadMeterPlanPo.setStopReasonRemark(tv_zero_reason.getText().toString().substring(3));
							}
							amrReadMeterPlanPo.setReadmeterStop(tv_zero_reason.getTag().toString());
						}
					}
				}
				if (!TextUtils.isEmpty(restrictEditTextView.getText().toString())) {
					//上次备注或本次备注
					amrReadMeterPlanPo.setRemark(restrictEditTextView.getText().toString());
				}
				// Only meter type 1 saves the LCD residual and used amounts, and the balance only
				// for model 1.
				if (amrReadMeterPlanPo.getMeterType() == 1) {
					if (!TextUtils.isEmpty(et_meterResidualCount.getText().toString()))
						amrReadMeterPlanPo.setMeterResidualCount(BigDecimal.valueOf(Double.valueOf(et_meterResidualCount.getText().toString())));
					if (!TextUtils.isEmpty(et_meterUsedCount.getText().toString()))
						amrReadMeterPlanPo.setMeterUsedCount(BigDecimal.valueOf(Double.valueOf(et_meterUsedCount.getText().toString())));
					if (amrReadMeterPlanPo.getMeterModel() == 1) {//公司表
						if (!TextUtils.isEmpty(et_syval.getText().toString()))
							amrReadMeterPlanPo.setBalance(BigDecimal.valueOf(Double.valueOf(et_syval.getText().toString())));
					}
				}

				// Compression and saving run off the main thread; its result is passed on to
				// takeReadMeter.
				new CompassImageAsyncTask().execute();
			}
		});
	}

	private void uploadCheckRecord() {
		// Uploads the security-check record of the current plan; called only after the plan upload
		// succeeds.
		UploadSecurityCheck uploadSecurityCheck = new UploadSecurityCheck(mContext, amrReadMeterPlanPo);
		uploadSecurityCheck.uploadCheckRecord();
	}

	/**
	 * 选择抄表类型
	 */
	@Override
	public void onClick(int position) {
		// Stores the description and node joined by "&", for example description X with node "02"
		// stores "X&02", then shows the description and applies the type id to the plan.
		SpUtil.putShareData(SpConstants.METERTYPE, readMeterTypePoList.get(position).getTypeDescribe() + "&" + readMeterTypePoList.get(position).getTypeNode());
		tv_meter_type.setText(readMeterTypePoList.get(position).getTypeDescribe());
		amrReadMeterPlanPo.setMeterTypeId(readMeterTypePoList.get(position).getTypeNode());
		changeViewByMeterType();
	}

	/**
	 * Type "02" fills the count from the expected count with commas removed, for example "12,345"
	 * becomes "12345", and locks the field; with no expected count the field keeps its text but is
	 * still locked. Any other type unlocks and clears the field.
	 */
	private void changeViewByMeterType() {
		if ("02".equals(amrReadMeterPlanPo.getMeterTypeId())) {
			if (!TextUtils.isEmpty(amrReadMeterPlanPo.getMeterExpectedCount())) {
				et_this_nub.setText(amrReadMeterPlanPo.getMeterExpectedCount().replaceAll(",", "") + "");
			}
			et_this_nub.setEnabled(false);
		} else {
			et_this_nub.setEnabled(true);
			et_this_nub.setText("");
		}

	}

	/**
	 * Runs in stages: first a chain keyed on the charging, camera and viewer codes; then a null
	 * intent ends here; then a second chain keyed on result code 1 or the request code; finally
	 * the seal scan switch for OK results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10001 is the charging screen opened by takeReadMeter; an OK result closes this
		// screen too.
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			MeterTaskDetailActivity.this.finish();
		} else if (requestCode == RequestCode.REQUEST_CAMERA_METER && resultCode == RESULT_OK) {//拍照
			il.addImageByPath(mCacheUrl);
		} else if (resultCode == RequestCode.REQUEST_DEVICE_CAMERA) {//查看大图返回
			imgPath = "";
			if (data != null) {
				imgPath = data.getStringExtra("imgPath");
			}
			if (TextUtils.isEmpty(imgPath)) {
				//删除
				bigPicBeanArrayList.remove(mSelectCamera);
			} else {
				bigPicBeanArrayList.remove(mSelectCamera);
				bigPicBeanArrayList.add(mSelectCamera, imgPath);
			}
			il.setData(bigPicBeanArrayList);
			il.notifyDataSetChanged();
		}
		if (data == null) {
			return;
		}
		if (resultCode == 1) {//表注
			AmrReadMeterNotePo notePo = (AmrReadMeterNotePo) data.getSerializableExtra("AmrReadMeterNotePo");
			if (notePo != null) {
				tv_meter_annotation.setText(notePo.getNoteDescribe());
				tv_meter_annotation.setTextColor(getResources().getColor(R.color.color_585858));
				// The note id is what gets saved with the plan; the text is only shown.
				amrReadMeterPlanPo.setMeterNoteId(notePo.getNoteNode());
			}
		} else if (requestCode == 123) {//选择图片
			// The picker was given the existing paths as preselected, so its result replaces the
			// whole grid.
			il.clear();
			il.addImagesByPaths(data.getStringArrayListExtra("select_result"), false);
		} else if (requestCode == 10026) {//识图
			// Result 10000 carries the photo path. Example: grid [a, b] with no recognized photo
			// and file r gives [r, a, b]; a second recognition with file s then gives [s, a, b].
			if (resultCode == 10000) {
				String filePath = data.getStringExtra("filePath");
				List<String> strings = new ArrayList<>();
				strings.addAll(il.getPathList());
				if (StringUtils.isEmpty(imagePath)) {
					strings.add(0, filePath);
				} else {
					if (strings.size() > 0) {
						strings.remove(0);
					}
					strings.add(0, filePath);
				}
				imagePath = filePath;
				il.clear();
				il.addImagesByPaths(strings, false);
				// The field is disabled with a "recognizing" hint during the upload; both
				// callbacks enable it again, and failure leaves a timeout hint.
				if (filePath != null && !TextUtils.isEmpty(filePath)) {
					et_this_nub.setHint(R.string.image_recognitioning);
					et_this_nub.setEnabled(false);
					HttpRqMeterReading.imageRecognition(MeterTaskDetailActivity.this, "https://gas.example/amr/v1/app/meterPlan/imageRecognition", null, new File(filePath), meterPlanId, new RequestListener() {
						@Override
						public void requestSuccess(String url, String data, String headerInfo) {
							et_this_nub.setEnabled(true);
							// Only the integer part of the server text is kept, e.g. "1234.00"
							// becomes "1234". Empty or "null" text counts
							// as a failed recognition.
							if (data != null && !data.equals("null") && !TextUtils.isEmpty(data)) {
								int dot = data.indexOf(".");
								et_this_nub.setText(dot >= 0 ? data.substring(0, dot) : data);
							} else {
								et_this_nub.setText("");
								et_this_nub.setHint(R.string.image_recognition_failure);
							}
						}

						@Override
						public void requestFail(String url, String data, int errorNo, String strMessage) {
							et_this_nub.setEnabled(true);
							et_this_nub.setHint(R.string.image_recognition_time_out);
						}
					});
				}
			}
		} else if (requestCode == RequestCode.REQUEST_SIGNATURE) {
			// Data is non-null here because of the early return above.
			handleSignatureBack(data);
		} else if (requestCode == RequestCode.REQUEST_ZERO_REASON) {//零用气原因
			String result = data.getStringExtra("result");
			String resonCode = data.getStringExtra("resonCode");
			tv_zero_reason.setText(result);
			// The code kept in the tag is what the confirmation dialog saves as the stop reason.
			tv_zero_reason.setTag(resonCode);
		}
		// Only OK results that carry data reach the scan switch; other request codes fall through
		// it unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// 铅封扫码结果
		String scanResult = data.getStringExtra("SCAN_RESULT");
		switch (requestCode) {
			case 11:
				et_last_base_table_r.setText(scanResult);
				break;
			case 12:
				et_last_base_table_r_qhg.setText(scanResult);
				break;
			case 13:
				et_last_electron_r.setText(scanResult);
				break;
			case 14:
				et_last_way_r.setText(scanResult);
				break;
			case 15:
				et_last_sensor_r.setText(scanResult);
				break;
			case 16:
				et_last_sensor_r_wd.setText(scanResult);
				break;
			case 17:
				et_last_sensor_r_yl.setText(scanResult);
				break;
			case 18:
				et_last_other_r.setText(scanResult);
				break;
			case 19:
				et_last_other_r_yb.setText(scanResult);
				break;
			case 20:
				et_last_other_r_kzq.setText(scanResult);
				break;
		}
	}

	/**
	 * 签名页面返回回来的数据处理
	 *
	 * @param data
	 */
	private void handleSignatureBack(Intent data) {
		// no_signature gives state 1; otherwise a non-empty summary of the image at img_path gives
		// 2, and anything else gives 0. The URL, path, summary and state are all stored on the
		// plan.
		String summaryByPath = "";
		boolean nosignature = data.getBooleanExtra("no_signature", false);
		String path = data.getStringExtra("img_path");
		String imageSignUrl = data.getStringExtra("image_sign_url");
		if (StringUtils.isNotEmpty(path)) {
			summaryByPath = ImageFileIdUtil.getSummaryByPath(path);
		}
		if (nosignature) {
			signType = 1;
		} else {
			if (StringUtils.isNotEmpty(summaryByPath)) {
				signType = 2;
			} else {
				signType = 0;
			}
		}
		amrReadMeterPlanPo.setSignUrl(imageSignUrl);
		amrReadMeterPlanPo.setSignPath(path);
		amrReadMeterPlanPo.setSignSummary(summaryByPath);
		amrReadMeterPlanPo.setSignType(signType);

		refreshSignatureViewByState(signType);
	}

	/**
	 * Any state other than 0, 1 or 2 leaves the signature row unchanged.
	 */
	private void refreshSignatureViewByState(int signStatus) {
		switch (signStatus) {
			case 0:
				// 未签名
				findViewById(R.id.tv_meter_sign).setVisibility(View.VISIBLE);
				tv_sign_desc.setVisibility(View.GONE);
				break;
			case 1:
				// 无需签名
				signState("无需签名");
				break;
			case 2:
				// 已签名
				signState("已签");
				break;
		}
	}

	private void signState(String desc) {
		findViewById(R.id.tv_meter_sign).setVisibility(View.GONE);
		tv_sign_desc.setVisibility(View.VISIBLE);
		tv_sign_desc.setText(desc);
	}

	@Override
	public void requestSuccess(String url, String data, String headerInfo) {

	}

	@Override
	public void requestFail(String url, String data, int errorNo, String strMessage) {

	}

	/**
	 * Copy of the grid paths made when a photo is tapped; the viewer's result edits this list,
	 * which is then pushed back into the grid.
	 */
	ArrayList<String> bigPicBeanArrayList;
	/**
	 * Grid index of the tapped photo, used to remove or replace that entry.
	 */
	private int mSelectCamera;

	/**
	 * After storage permission, reading type "01" with IMAGESLECTESTATUS "1" uses the system
	 * camera; otherwise the multi-select picker opens with camera shown, a limit of 8 and the
	 * current paths preselected.
	 */
	@Override
	public void onAdderClick() {//图片选择
		PermissionUtil.requestReadExternalStoragePermissions(MeterTaskDetailActivity.this, new PermissionUtil.RequestCameraListener() {
			@Override
			public void agreed() {
				if ("01".equals(amrReadMeterPlanPo.getMeterTypeId()) && "1".equals(SpUtil.getShareData(SpConstants.IMAGESLECTESTATUS))) {
					camer();
				} else {
					PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
					intent.setSelectModel(SelectModel.MULTI);
					intent.setShowCarema(true); // 是否显示拍照
					intent.setMaxTotal(8); // 最多选择照片数量
					intent.setSelectedPaths((ArrayList<String>) il.getPathList()); // 已选中的照片地址
					startActivityForResult(intent, 123);
				}
			}
		});
	}

	/**
	 * isSendMqtt is the save result. On success, meter type 0 opens the charging screen, whose OK
	 * result closes this one. Other types upload the plan as JSON when online, and after the
	 * upload succeeds they upload the check record, delete the local task and move on; offline
	 * they move on without uploading and keep the local task.
	 */
	private void takeReadMeter(final boolean isSendMqtt, int imageFlag) {
		if (isSendMqtt) {
			if (amrReadMeterPlanPo.getMeterType() == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("meterPlanId", meterPlanId);
				readyGoForResult(ThisChargingActivity.class, 10001, bundle);
			} else {
				if (NetStateUtil.checkNet(MeterTaskDetailActivity.this)) {
					HttpRqMeterReading.uploadPlan(MeterTaskDetailActivity.this, "https://gas.example/amr/v1/app/meterPlan/uploadPlan", TAG_VELLOY, JsonUtils.toJson(amrReadMeterPlanPo), new RequestListener() {
						@Override
						public void requestSuccess(String url, String data, String headerInfo) {
							uploadCheckRecord();
							readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
							nextMeter(false);
						}

						@Override
						public void requestFail(String url, String data, int errorNo, String strMessage) {
							ToastAlone.showToastShort(MeterTaskDetailActivity.this, "上传失败");
						}
					});
				} else {
					nextMeter(false);
				}
			}
		} else {
			// Flag 1 means no image was stored for a type "01" reading; any other failed save
			// shows the generic failure toast.
			if (imageFlag == 1) {
				ToastAlone.showToastShort(MeterTaskDetailActivity.this, "图片压缩失败,重新添加图片");
			} else {
				ToastAlone.showToastShort(MeterTaskDetailActivity.this, "提交失败");
			}
		}
	}

	/**
	 * 读数异常判断
	 */
	private boolean meterReadNumberException() {
		// Card meters only. The check computes cumulative purchase minus residual minus current
		// count; for example, 500 - 100 - 350 = 50, which is above zero and shows the "many"
		// dialog, while a current count of 450 gives -50 and shows the "less" dialog. Empty inputs
		// or no cumulative count return false.
		boolean isIcCardMeter = MeterType.CARD.getCode().equals(amrReadMeterPlanPo.getMeterType());
		if (isIcCardMeter) {
			if (et_this_nub == null || TextUtils.isEmpty(et_this_nub.getText())) {
				return false;
			}
			if (et_meterResidualCount == null || TextUtils.isEmpty(et_meterResidualCount.getText())) {
				return false;
			}
			//剩余气量
			BigDecimal meterResidualCount;
			// 本次读数
			BigDecimal currentMeterCount;
			// 累计购气量
			BigDecimal meterCumulativedCount;
			if ((meterCumulativedCount = amrReadMeterPlanPo.getMeterCumulativedCount()) == null) {
				return false;
			}
			currentMeterCount = new BigDecimal(et_this_nub.getText().toString());
			meterResidualCount = new BigDecimal(et_meterResidualCount.getText().toString());
			//累计购气量 - 剩余气量 - 当前读数
			BigDecimal calValue = meterCumulativedCount.subtract(meterResidualCount).subtract(currentMeterCount);
			if (calValue.doubleValue() > 0) {
				String format = getString(R.string.meter_total_num_many);
				// The third value shown is the cumulative amount plus the current count, for
				// example 500 + 350 = 850. Confirming runs commit, and the method returns true
				// whenever a dialog was shown.
				MyDialog.dialog2Btn(this, String.format(format, "" + currentMeterCount.doubleValue(), "" + meterResidualCount.doubleValue(), "" + (meterCumulativedCount.add(currentMeterCount).doubleValue())), "取消", "确定", new MyDialog.Dialog2Listener() {
					@Override
					public void dismiss() {

					}

					@Override
					public void leftOnclick() throws IllegalAccessException, InstantiationException {

					}

					@Override
					public void rightOnclick() throws InstantiationException, IllegalAccessException {
						commit();
					}
				});
				return true;
			} else if (calValue.doubleValue() < 0) {
				String format = getString(R.string.meter_total_num_less);
				MyDialog.dialog2Btn(this, String.format(format, "" + currentMeterCount.doubleValue(), "" + meterResidualCount.doubleValue(), "" + (meterCumulativedCount.add(currentMeterCount).doubleValue())), "取消", "确定", new MyDialog.Dialog2Listener() {
					@Override
					public void dismiss() {

					}

					@Override
					public void leftOnclick() throws IllegalAccessException, InstantiationException {

					}

					@Override
					public void rightOnclick() throws InstantiationException, IllegalAccessException {
						commit();
					}
				});
				return true;
			}
		}

		return false;
	}

	/**
	 * 计算压缩图片
	 */
	private class CompassImageAsyncTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Set to 1 when a type "01" plan has no stored image, so takeReadMeter shows the
		 * re-add-photo toast.
		 */
		private int imageFlagComp = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog opens here and closes in onPostExecute after takeReadMeter
			// returns.
			CustomProgress.openprogress(MeterTaskDetailActivity.this.mContext);
		}

		@Override
		protected Boolean doInBackground(String... strings) {
			List<ArmMeterReadImage> meterReadImageList = new ArrayList<>();
			List<String> imageSummarys = new ArrayList<>();
			List<String> paths = il.getPathList();
			if (paths != null && paths.size() > 0) {
				for (String path : paths) {
					try {
						WatermarkBean waterMask = new WatermarkBean();
						waterMask.time = DateUtil.getCurrentTime();
						waterMask.address = amrReadMeterPlanPo.getCommunityName() + amrReadMeterPlanPo.getBuilding() + amrReadMeterPlanPo.getHouseUnit() + amrReadMeterPlanPo.getRoomNo();
						waterMask.longitude = BaseApplication.longitude;
						waterMask.latitude = BaseApplication.latitude;
						String path2 = PictureUtil.getCompressedImagePath(path, meterPlanId, waterMask, 2000);
						ArmMeterReadImage image = new ArmMeterReadImage();
						image.setMeterPlanId(Integer.valueOf(meterPlanId));
						image.setImagePath(path);
						image.setImagePathCompressed(path2);
						String imageSummary = ImageFileIdUtil.getSummaryByPath2(path2);
						image.setImageSummary(imageSummary);
						imageSummarys.add(imageSummary);
						meterReadImageList.add(image);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				amrReadMeterPlanPo.setImageSummarys(imageSummarys);
				readingMeterService.saveReadMeterImages(meterReadImageList);
			}
			// Checks the store rather than the grid, so images saved for this plan earlier also
			// count.
			if (amrReadMeterPlanPo.getMeterTypeId().equals("01")) {
				List<ArmMeterReadImage> image = readingMeterService.getMeterListByPlanId(amrReadMeterPlanPo.getMeterPlanId() + "");
				if (image != null && image.size() != 0) {
				} else {
					imageFlagComp = 1;
					return false;
				}
			}
			amrReadMeterPlanPo.setLongItude(BaseApplication.longitude);
			amrReadMeterPlanPo.setLatItude(BaseApplication.latitude);
			return readingMeterService.updateReadMeterInfo(amrReadMeterPlanPo);
		}

		@Override
		protected void onPostExecute(Boolean isSendMqtt) {
			super.onPostExecute(isSendMqtt);
			// A null result counts as a failed save.
			if (isSendMqtt == null) {
				isSendMqtt = false;
				takeReadMeter(isSendMqtt, imageFlagComp);
			} else {
				takeReadMeter(isSendMqtt, imageFlagComp);
			}
			CustomProgress.closeprogress();
		}
	}

	/**
	 * The finished label shows when the check is done or an unrectified danger exists. Its text is
	 * danger found after checking, danger found without checking, or checked with no danger.
	 */
	private void handleNewSecurityCheck() {
		int isHasProblem = isHasHiddenCheckNew();

		boolean isChecked = isCheckedNew();
		if (isChecked || isHasProblem == 1) {//已安检 或者是隐患未整改
			tv_security_check_new.setVisibility(View.GONE);
			tv_security_check_new_finish.setVisibility(View.VISIBLE);
		} else {
			tv_security_check_new.setVisibility(View.VISIBLE);
			tv_security_check_new_finish.setVisibility(View.GONE);
		}

		if (isHasProblem == 1) {
			if (isChecked) {
				tv_security_check_new_finish.setText(MaintanceStatus.STATUS_CHECKED_HAS_HIDDEN_DANGER.getDesc());
			} else {
				tv_security_check_new_finish.setText(MaintanceStatus.STATUS_NO_CHECKED_HAS_HIDDEN_DANGER.getDesc());
			}
		} else {
			tv_security_check_new_finish.setText(MaintanceStatus.STATUS_CHECKED_NO_DANGER.getDesc());
		}

	}

	/**
	 * Returns 1 when danger photos are found for this plan, 2 when the check is complete, and 0
	 * otherwise; a danger wins over a completed check.
	 */
	private int isHasHiddenCheckNew() {
		int isLocationHiddenHasPass = securityCheckNewService.findHiddenFindPhotoNum(1, amrReadMeterPlanPo.getMeterPlanId() + "", 1);//判断是否有隐患未整改 隐患查找阶段
		if (isLocationHiddenHasPass > 0) {
			return 1;//有隐患 1
		}
		if (isCheckedNew()) {//查看是否安检过
			return 2;//安检通过 2
		} else {
			return 0;
		}
	}

	/**
	 * Complete only when both check lists, "1" and "2", are non-empty for this plan.
	 */
	private boolean isCheckedNew() {
		List<SecurityCheckImagePo> security_checkList = securityCheckNewService.findSecurityCheckList(1, "1", amrReadMeterPlanPo.getMeterPlanId() + "");
		List<SecurityCheckImagePo> gas_checkList = securityCheckNewService.findSecurityCheckList(1, "2", amrReadMeterPlanPo.getMeterPlanId() + "");
		if (security_checkList != null && security_checkList.size() > 0 && gas_checkList != null && gas_checkList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	private String getAddress() {
		// Parts are joined without separators, the same way setData builds the shown address.
		return amrReadMeterPlanPo.getCommunityName() + amrReadMeterPlanPo.getBuilding() + amrReadMeterPlanPo.getHouseUnit() + amrReadMeterPlanPo.getRoomNo();
	}

	/**
	 * 拍照
	 */
	private void camer() {
		// Sets the code the camera result returns with, so that onActivityResult adds mCacheUrl to
		// the grid.
		systemCameraUtil.setCAMERA_RESULT(RequestCode.REQUEST_CAMERA_METER);
		String sdPath = systemCameraUtil.getSDPath();
		String photoName = systemCameraUtil.getPhotoFileName();
		// mCacheUrl is the plain concatenation of the directory and file name handed to the camera
		// below.
		mCacheUrl = sdPath + photoName;
		systemCameraUtil.intentSystemCamera(null, this, sdPath, photoName);
	}


}
