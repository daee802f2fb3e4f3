/*
 * Lets a field worker view and edit one meter's record during a work order, and capture its
 * current reading and photos. initByBundle reads the meter id, work order id, handleType and
 * familyType. initViewsAndEvents loads the meter record (unless handleType is "2", where the
 * caller passes the record in the bundle), fills the views, and starts network lookups for the
 * last reading, IOT details, the purchased-gas total and contract tags. Text watchers on most
 * fields call onClickBtnCommit, which recomputes both the confirm button's state and flag, the
 * shared switch that gates most row clicks. Confirming runs a chain of checks in onClick, then
 * btnCancleOrderClick and btnCancleOrderClick1, which build a copy of the record holding only the
 * changed fields and then save it or hand it back. Last, readMeter saves the reading and its
 * compressed photos through an AsyncTask and finishes the screen.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.MdChargeGasConfigServiceImpl;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.base.service.MdChargeGasConfigService;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.VerificationImageServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdChargeGasConfigPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.InOrOutFlag;
import com.pridezo.dataaccess.enums.InsertCardDirection;
import com.pridezo.dataaccess.enums.InstallState;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.MeterInfoCompareBean;
import com.pridezo.emp.bean.MeterLastReadingBean;
import com.pridezo.emp.bean.MeterSapBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.meter.MeterNoReasonActivity;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.ui.order.customer.meter.control.MeterLastReadingControl;
import com.pridezo.emp.ui.order.customer.meter.view.IotTableBtnView;
import com.pridezo.emp.ui.order.customer.meter.view.IotTableFaultView;
import com.pridezo.emp.ui.order.customer.meter.view.IotTableMessageView;
import com.pridezo.emp.ui.order.details.operatable.DisassembledTableActivity;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.XCFlowRightLayout;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides view clicks, this activity receives index picks from its MyPopuwindow popups through
 * onClick(int) and the photo-grid add button through onAdderClick.
 */
public class MeterMessageTableEditerActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener,
		IncrementLayout.OnAdderClickListener {

	/**
	 * Popups for the single-choice rows: pop1 status, pop2 gas type, pop4 in/out flag, pop6 both
	 * insert direction and install state, pop8 subject flag. The field state tells onClick(int)
	 * which list the picked index belongs to.
	 */
	MyPopuwindow pop1;
	MyPopuwindow pop2;
	MyPopuwindow pop3;
	MyPopuwindow pop4;
	MyPopuwindow pop5;
	MyPopuwindow pop6;
	@BindView(R.id.rly_bluetooth)
	RelativeLayout rly_bluetooth;
	@BindView(R.id.rly_contract_tag)
	RelativeLayout rly_contract_tag;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.subject_flag)
	TextView subject_flag;
	@BindView(R.id.tv_weizhis)
	TextView tv_weizhis;
	@BindView(R.id.tv_yongqileixings)
	TextView tv_yongqileixings;
	@BindView(R.id.tv_biaoliexings)
	TextView tv_biaoliexings;
	@BindView(R.id.tv_biaoshis)
	TextView tv_biaoshis;
	@BindView(R.id.tv_anzhuangriqis)
	TextView tv_anzhuangriqis;
	@BindView(R.id.et_biaoganghaos)
	TextView et_biaoganghaos;
	@BindView(R.id.et_shangcichaobiaos)
	TextView et_shangcichaobiaos;
	@BindView(R.id.tv_jiaofeigongsis)
	TextView tv_jiaofeigongsis;
	@BindView(R.id.tv_fanghukas)
	TextView tv_fanghukas;
	@BindView(R.id.tv_fangxiangs)
	TextView tv_fangxiangs;
	@BindView(R.id.tv_bluetooths)
	TextView tv_bluetooths;
	@BindView(R.id.tv_bluetooth)
	TextView tv_bluetooth;
	@BindView(R.id.tv_zhi)
	TextView tv_zhi;
	@BindView(R.id.tv_yongqileixing)
	TextView tv_yongqileixing;
	@BindView(R.id.tv_biaoliexing)
	TextView tv_biaoliexing;
	@BindView(R.id.et_biaoganghao)
	EditText et_biaoganghao;
	@BindView(R.id.tv_anzhuangriqi)
	TextView tv_anzhuangriqi;
	@BindView(R.id.tv_jiaofeigongsi)
	TextView tv_jiaofeigongsi;
	@BindView(R.id.et_shangcichaobiao)
	TextView et_shangcichaobiao;
	@BindView(R.id.tv_baoxiuqi)
	TextView tv_baoxiuqi;
	@BindView(R.id.tv_star11)
	TextView tv_star11;
	@BindView(R.id.rly_yejingyongliang)
	RelativeLayout rly_yejingyongliang;
	@BindView(R.id.rly_biaonieyuliang)
	RelativeLayout rly_biaonieyuliang;
	@BindView(R.id.et_yejingyongliang)
	TextView et_yejingyongliang;
	@BindView(R.id.et_biaonieyuliang)
	TextView et_biaonieyuliang;
	@BindView(R.id.btnCancleOrder)
	Button btnCancleOrder;
	@BindView(R.id.rlayout_no_meter)
	RelativeLayout rlayout_no_meter;
	@BindView(R.id.rly_meter_numbler)
	RelativeLayout rly_meter_numbler;
	@BindView(R.id.tv_meter_number)
	TextView tv_meter_number;
	MyPopuwindow pop7;
	MyPopuwindow pop8;
	/**
	 * Values the user has chosen, kept apart from empMeterInfoPo; btnCancleOrderClick1 compares
	 * each one with the loaded record to decide whether anything changed.
	 */
	private String meterDescCodeNo;
	private String gasType;
	private int status;
	private Integer inOutFlag;
	private String meterLocation;
	private String subjectFlag;
	private String insertCardDirection;
	@BindView(R.id.et_baseMeterBase)
	EditText et_baseMeterBase;
	@BindView(R.id.et_baseBalance)
	TextView et_baseBalance;
	@BindView(R.id.et_elec_meter_remain_volume)
	EditText et_elec_meter_remain_volume;
	@BindView(R.id.et_elec_meter_base)
	EditText et_elec_meter_base;
	@BindView(R.id.rly_state)
	RelativeLayout rly_state;
	@BindView(R.id.rly_yongqileixing)
	RelativeLayout rly_yongqileixing;
	@BindView(R.id.rly_biaoliexing)
	RelativeLayout rly_biaoliexing;
	@BindView(R.id.rly_anzhuangriqi)
	RelativeLayout rly_anzhuangriqi;
	@BindView(R.id.rly_biaoshi)
	RelativeLayout rly_biaoshi;
	@BindView(R.id.rly_subject_flag)
	RelativeLayout rly_subject_flag;
	@BindView(R.id.rly_table_payment_nub)
	RelativeLayout rly_table_payment_nub;
	@BindView(R.id.rly_jiaofeigongsi)
	RelativeLayout rly_jiaofeigongsi;
	@BindView(R.id.rly_fanghuka)
	RelativeLayout rly_fanghuka;
	@BindView(R.id.rly_weizhi)
	RelativeLayout rly_weizhi;
	@BindView(R.id.rly_fangxiang)
	RelativeLayout rly_fangxiang;
	@BindView(R.id.rly_install_state)
	RelativeLayout rly_install_state;
	@BindView(R.id.tv_state)
	TextView tv_state;
	@BindView(R.id.tv_biaoshi)
	TextView tv_biaoshi;
	@BindView(R.id.tv_weizhi)
	TextView tv_weizhi;
	@BindView(R.id.tv_subject_flag)
	TextView tv_subject_flag;
	@BindView(R.id.tv_fanghuka)
	TextView tv_fanghuka;
	@BindView(R.id.tv_fanghuka_must)
	TextView tv_fanghuka_must;
	@BindView(R.id.tv_fangxiang)
	TextView tv_fangxiang;
	@BindView(R.id.tv_install_state)
	TextView tv_install_state;
	@BindView(R.id.rl_balance)
	LinearLayout rl_balance;
	@BindView(R.id.tv_left)
	TextView tv_left;
	@BindView(R.id.tv_right_title)
	TextView tv_right_title;
	@BindView(R.id.tv_table_payment_nub)
	TextView tv_table_payment_nub;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.tv_no_meter_name)
	TextView tv_no_meter_name;
	@BindView(R.id.il_layout)
	IncrementLayout incrementLayout;
	@BindView(R.id.rl_private)
	RelativeLayout rl_private;
	@BindView(R.id.cb_private_yes)
	CheckBox cb_private_yes;
	@BindView(R.id.cb_private_no)
	CheckBox cb_private_no;
	@BindView(R.id.tv_production_date_select)
	TextView tv_production_date_select;
	@BindView(R.id.llayout_meter)
	LinearLayout llayout_meter;
	@BindView(R.id.iv_meter_detail_camera)
	ImageView iv_meter_detail_camera;
	@BindView(R.id.rly_production_date)
	RelativeLayout rly_production_date;
	@BindView(R.id.et_use_num)
	EditText etUseNum;
	@BindView(R.id.llayout_meter_reading)
	LinearLayout llayout_meter_reading;
	@BindView(R.id.relat_thisUseNum)
	RelativeLayout relat_thisUseNum;
	@BindView(R.id.tv_thisUseNum)
	TextView tv_thisUseNum;
	@BindView(R.id.llayout_allowance)
	LinearLayout llayout_allowance;
	@BindView(R.id.llayout_liquid)
	LinearLayout llayout_liquid;
	@BindView(R.id.llayout_tatal)
	LinearLayout llayout_tatal;
	@BindView(R.id.et_bug_total_gas)
	TextView etBugTotalGas;
	@BindView(R.id.lin_card_meter_last_reading)
	LinearLayout lin_card_meter_last_reading;
	@BindView(R.id.item_task_lable)
	XCFlowRightLayout item_task_lable;
	@BindView(R.id.iv_right_tag)
	ImageView iv_right_tag;
	@BindView(R.id.rly_verification_date)
	RelativeLayout rly_verification_date;
	@BindView(R.id.tv_verification_date)
	TextView tv_verification_date;
	@BindView(R.id.iv_verification_date)
	ImageView iv_verification_date;
	@BindView(R.id.layout_verification_image)
	LinearLayout layout_verification_image;
	@BindView(R.id.image_list_view_verification_image)
	ImageListView image_list_view_verification_image;
	@BindView(R.id.tv_photo_flag)
	TextView tvPhotoFlag;
	@BindView(R.id.llayout_iottable_price)
	LinearLayout llayout_iottable_price;
	@BindView(R.id.tv_iottable_price)
	TextView tv_iottable_price;
	@BindView(R.id.tv_contract_tag)
	TextView tv_contract_tag;
	@BindView(R.id.tv_card_last_read)
	TextView tv_card_last_read;
	@BindView(R.id.llayout_meter_message_table_editer_relation)
	LinearLayout llayout_meter_message_table_editer_relation;
	@BindView(R.id.llyout_meter_message_table_editer)
	LinearLayout llyout_meter_message_table_editer;
	@BindView(R.id.iv_right8)
	ImageView iv_right8;
	/**
	 * Cumulative purchased gas from the compare lookup, set to 0 when the lookup gives no value;
	 * the non-S4 check in meterReadNumberException only runs when this is above 0.
	 */
	private BigDecimal mTotalMeterCard;
	/**
	 * Result of the card-meter compare lookup; null until getBuyTotalGas succeeds, and its S4 flag
	 * chooses which reading check runs on confirm.
	 */
	private MeterInfoCompareBean mMeterInfoCompareBean;
	private VerificationImageService mVerificationImageService;
	ICustomerInfoService iCustomerInfoService;
	/**
	 * Starts as an empty record so that field reads do not hit null; replaced by the bundle's
	 * record or by the service's detail lookup.
	 */
	EmpMeterInfoPo empMeterInfoPo = new EmpMeterInfoPo();
	/**
	 * True only while the status text equals the installed description; most row clicks return
	 * early while it is false, and setColor greys the form to match.
	 */
	boolean flag = false;
	SvcMeterTypePo svcMeterTypePo;
	IMeterInfoService iMeterInfoService;
	String meterId;
	Integer workOrderId;
	/**
	 * Status as loaded; after a changed record is saved, installMeter is called whenever this was
	 * not 1.
	 */
	private int isInstalltatus;
	/**
	 * Install-state code that is shown and saved; picking the placeholder sets it to 0.
	 */
	private Integer installState;
	BirthPopupWindow birthPopupWindow;
	private String meterDesc;
	/**
	 * When true, selectTime accepts a picked date only if DateUtil.compareDate passes against
	 * today; every caller in this class sets it false before opening the picker.
	 */
	boolean isInstallDate;
	private String familyType;
	/**
	 * Set once the protection-card editor returns result 6, so the next save always writes the
	 * card and counts it as a change.
	 */
	boolean isUpdateProtectCard = false;
	/**
	 * 1 means a reading is expected, 0 means a no-reading reason was recorded; readMeter saves a
	 * reading only in the first case.
	 */
	private Integer isNoMeter = 1;
	private MdChargeGasConfigService mMdChargeGasConfigService;
	/**
	 * onClick(View) sets this before a popup opens, and onClick(int) reads it to decide which
	 * field the picked index fills.
	 */
	int state;//2：表位置 3：用气类型 4：表计状态 5：表识 7：插卡方向 8：安装状态 10：科目确定标识
	/**
	 * "2" marks the mode where the caller supplies the record and gets the edited record back as a
	 * result instead of it being saved here; reading capture is hidden in that mode.
	 */
	private String handleType = "";

	private int picNum = 5;
	/**
	 * Outgoing reading: commit fills the reading, the AsyncTask adds the compressed photos, then
	 * the meter-read service stores both.
	 */
	EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean = new EmpSvcMeterReadInfoBean();
	IMeterReadInfoService iMeterReadInfoService = null;
	/**
	 * Reading already stored for this meter and work order, loaded at start unless handleType is
	 * "2"; null makes setData preload security-check photos instead.
	 */
	EmpSvcMeterReadInfoBean empSvcMeterReadInfo = null;
	private MeterLastReadingControl mMeterLastReadingControl;

	/**
	 * Backing lists for the pickers, rebuilt on each getDataN call. Indexes in lists shown with a
	 * "请选择" placeholder sit one ahead of these, so callers subtract 1.
	 */
	List<SysDictionaryPo> listLoction;
	List<InsertCardDirection> listDirection;
	List<InOrOutFlag> listIdentification;
	List<MeterStatus> listState;
	List<PayCompanyPo> listCompanyPo;
	List<SysDictionaryPo> listType;
	List<SysDictionaryPo> listSubjectFlag;
	List<InstallState> installStates;

	/**
	 * Meter-exceed label set by the S4 reading check, cleared on each confirm tap, and sent with
	 * the record when it is not empty.
	 */
	private String mMeterLable = "";
	/**
	 * Last reading text from the last-reading lookup; for ordinary meters setTextLimit uses it to
	 * choose between whole numbers and one decimal.
	 */
	private String lastReadMeterNumber_p = "";
	/**
	 * Maps each shown verification image (its local path, or its summary when it has no path) to
	 * the image summary saved with it; synchronized because a worker thread in onActivityResult
	 * writes to it while the UI thread reads it.
	 */
	private Map<String, String> mImageMap = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Path of the photo sent for reading recognition, kept at slot 0 of the photo grid; cleared
	 * once that photo leaves the grid so the next recognition photo is inserted rather than
	 * swapped in.
	 */
	String isReadMeterPhotoPath = "";

	@Override
	protected void initByBundle(Bundle extras) {
		// workOrderId comes from getInt, so a missing key becomes 0, not null; empMeterInfoPo is
		// replaced only when the bundle carries one, otherwise the empty record stays.
		meterId = extras.getString("meterId");
		workOrderId = extras.getInt(IntentKey.WORK_ORDER_ID);
		handleType = extras.getString("handleType", "");
		familyType = extras.getString("familyType", "");
		if (extras.getSerializable("empMeterInfoPo") != null) {
			empMeterInfoPo = (EmpMeterInfoPo) extras.getSerializable("empMeterInfoPo");
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_meter_message_table_editer;
	}

	@Override
	protected boolean needsBindEventBus() {
		return true;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {
		// Handles events from the image viewer: a delete event carries the grid index to remove,
		// and a re-take event carries the new path and the position to replace.
		if (null != eventCenter) {
			if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
				incrementLayout.deleteImage((Integer) eventCenter.getData());
			} else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
				ImageViewBean imageViewBean = (ImageViewBean) eventCenter.getData();
				incrementLayout.setReImage(imageViewBean.getImagePath(), imageViewBean.getPosition());
			}
		}
	}

	@Override
	protected void initViewsAndEvents() {
		// Order matters below: services and the reading must be loaded before the fields are
		// filled, and the input rules depend on the loaded last reading.
		setTitleString("表计信息");
		tvPhotoFlag.setVisibility(View.VISIBLE);

		iMeterReadInfoService = (IMeterReadInfoService) ServiceFactory.getService(MeterReadInfoServiceImpl.class);
		// The stored reading is loaded only outside mode "2"; if loading fails it stays null and
		// setData takes its no-reading branch.
		if (!handleType.equals("2")) {
			try {
				empSvcMeterReadInfo = iMeterReadInfoService.getMeterReadInfoByMeterId(meterId, workOrderId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//客户信息接口
		iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
		if (!handleType.equals("2")) {
			empMeterInfoPo = iCustomerInfoService.getMeterInfoDetail(meterId);
		}
		//表计详情接口
		iMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
		mVerificationImageService = (VerificationImageService) ServiceFactory.getService(VerificationImageServiceImpl.class);
		// Every row routes to onClick(View) below, which picks the action by view id.
		rly_state.setOnClickListener(this);
		rly_yongqileixing.setOnClickListener(this);
		rly_biaoliexing.setOnClickListener(this);
		iv.setOnClickListener(this);
		rly_anzhuangriqi.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		rly_biaoshi.setOnClickListener(this);
		rly_weizhi.setOnClickListener(this);
		rly_subject_flag.setOnClickListener(this);
		rly_fanghuka.setOnClickListener(this);
		rly_fangxiang.setOnClickListener(this);
		rly_bluetooth.setOnClickListener(this);
		rly_install_state.setOnClickListener(this);
		iv_meter_detail_camera.setOnClickListener(this);
		rly_production_date.setOnClickListener(this);

		cb_private_no.setOnClickListener(this);
		cb_private_yes.setOnClickListener(this);
		tv_contract_tag.setOnClickListener(this);
		item_task_lable.setOnClickListener(this);
		iv_right_tag.setOnClickListener(this);

		rly_verification_date.setOnClickListener(this);


		pop1 = new MyPopuwindow();
		pop1.setOnPopClickListener(this);
		pop2 = new MyPopuwindow();
		pop2.setOnPopClickListener(this);
		pop3 = new MyPopuwindow();
		pop3.setOnPopClickListener(this);
		pop4 = new MyPopuwindow();
		pop4.setOnPopClickListener(this);
		pop5 = new MyPopuwindow();
		pop5.setOnPopClickListener(this);
		pop6 = new MyPopuwindow();
		pop6.setOnPopClickListener(this);
		pop7 = new MyPopuwindow();
		pop7.setOnPopClickListener(this);
		pop8 = new MyPopuwindow();
		pop8.setOnPopClickListener(this);
		btnCancleOrder.setOnClickListener(this);
		/** 抄不到表 */
		rlayout_no_meter.setOnClickListener(this);
		//添加照片
		incrementLayout.setShowDelete(true);
		incrementLayout.setRestrictCount(picNum);
		incrementLayout.setOnAdderClickListener(this);
		incrementLayout.setColumns(4, 20, 5, 5, 0);
		incrementLayout.setOnLongItemClickListener(mOnLongClickListener);
		incrementLayout.setRestrictCount(5);
		// Deleting a photo re-runs onClickBtnCommit, because isMeter needs at least one photo
		// before the button can be enabled.
		incrementLayout.setOnDeleteClickListener(new IncrementLayout.DeleteClickListener() {
			@Override
			public void delete() {
				onClickBtnCommit();
			}
		});
		this.incrementLayout.setOnItemClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, MeterMessageTableEditerActivity.class);
				// With no photos there is nothing to show, so the tap ends without opening the
				// viewer.
				if (MeterMessageTableEditerActivity.this.incrementLayout.getPathList().size() < 1) {
					MethodInfo.onClickEventEnd();
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("image_index",
						MeterMessageTableEditerActivity.this.incrementLayout.getPosition(view));
				bundle.putBoolean("isSee", false);
				// The viewer gets a copy of the grid's paths, so later changes to the grid do not
				// change the list already handed over.
				List<String> lists = new ArrayList<>();
				for (String string : MeterMessageTableEditerActivity.this.incrementLayout.getPathList()) {
					lists.add(string);
				}
				bundle.putSerializable("image_urls", (Serializable) lists);
				MeterMessageTableEditerActivity.this.readyGo(ImageViewActivity.class, bundle);
				MethodInfo.onClickEventEnd();

			}
		});
		// Each of these watchers re-runs onClickBtnCommit and setColor, so the button state
		// follows every change to a required field.
		tv_state.addTextChangedListener(new CustomerTextWatcher(tv_state));
		tv_yongqileixing.addTextChangedListener(new CustomerTextWatcher(tv_yongqileixing));
		tv_biaoliexing.addTextChangedListener(new CustomerTextWatcher(tv_biaoliexing));
		tv_fangxiang.addTextChangedListener(new CustomerTextWatcher(tv_fangxiang));
		et_baseMeterBase.addTextChangedListener(new CustomerTextWatcher(et_baseMeterBase));
		et_elec_meter_base.addTextChangedListener(new CustomerTextWatcher(et_elec_meter_base));
		et_elec_meter_remain_volume.addTextChangedListener(new CustomerTextWatcher(et_elec_meter_remain_volume));
		// Sets the input rule for the three reading fields: mode "2" allows one decimal; a last
		// reading of 1 or more allows digits only and rounds the last reading HALF_UP to a whole
		// number (123.5 becomes 124); anything smaller, or no last reading, allows one decimal.
		if (TextUtils.equals("2", handleType)) {
			et_baseMeterBase.setHint("仅支持录入1位小数，请输入");
			et_elec_meter_remain_volume.setHint("仅支持录入1位小数，请输入");
			et_elec_meter_base.setHint("仅支持录入1位小数，请输入");
			ViewUtil.setEditTextRule(et_baseMeterBase, 1);
			ViewUtil.setEditTextRule(et_elec_meter_remain_volume, 1);
			ViewUtil.setEditTextRule(et_elec_meter_base, 1);
		} else if (empMeterInfoPo.getLastMechanicalMeterCount() != null &&
				(empMeterInfoPo.getLastMechanicalMeterCount().compareTo(new BigDecimal("1")) == 1
						|| empMeterInfoPo.getLastMechanicalMeterCount().compareTo(new BigDecimal("1")) == 0)) {
			et_baseMeterBase.setHint("仅支持录入整数，请输入");
			et_elec_meter_remain_volume.setHint("仅支持录入整数，请输入");
			et_elec_meter_base.setHint("仅支持录入整数，请输入");
			et_baseMeterBase.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
			et_elec_meter_remain_volume.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
			et_elec_meter_base.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
			if (empMeterInfoPo != null && empMeterInfoPo.getLastMechanicalMeterCount() != null) {
				empMeterInfoPo.setLastMechanicalMeterCount(empMeterInfoPo.getLastMechanicalMeterCount().setScale(0, RoundingMode.HALF_UP));
			}
		} else {
			et_baseMeterBase.setHint("仅支持录入1位小数，请输入");
			et_elec_meter_remain_volume.setHint("仅支持录入1位小数，请输入");
			et_elec_meter_base.setHint("仅支持录入1位小数，请输入");
			ViewUtil.setEditTextRule(et_baseMeterBase, 1);
			ViewUtil.setEditTextRule(et_elec_meter_remain_volume, 1);
			ViewUtil.setEditTextRule(et_elec_meter_base, 1);
		}
		tv_weizhi.addTextChangedListener(new CustomerTextWatcher(tv_weizhi));
		tv_biaoshi.addTextChangedListener(new CustomerTextWatcher(tv_biaoshi));
		tv_subject_flag.addTextChangedListener(new CustomerTextWatcher(tv_subject_flag));
		// An exception anywhere in this block skips the rest of the setup, including the listeners
		// attached near its end.
		try {

			// The meter type found by code is kept for the steel-grade scan, which may prefix its
			// vendor identifier to the scanned code.
			svcMeterTypePo = iMeterInfoService.findMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
			isInstalltatus = empMeterInfoPo.getStatus();
			setStatus(empMeterInfoPo.getStatus());
			installState = empMeterInfoPo.getInstallStatus();
			// setReplacementState reads installState, so installState must be assigned first.
			setReplacementState();
			if (!StringUtil.isEmpty(empMeterInfoPo.getUseGasType())) {
				setGasType(empMeterInfoPo.getUseGasType());
			}
            if (!StringUtil.isEmpty(empMeterInfoPo.getMeterDescCodeNo())) {
                setMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
            }
            if (!StringUtil.isEmpty(empMeterInfoPo.getMeterDesc())) {
                setMeterDesc(empMeterInfoPo.getMeterDesc());
            }
			if (!StringUtil.isEmpty(empMeterInfoPo.getMeterLocation())) {
				setMeterLocation(empMeterInfoPo.getMeterLocation());
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getSubjectFlag())) {
				setSubjectFlag(empMeterInfoPo.getSubjectFlag());
			}
			// setInOutFlag is always called, so a missing flag is stored as null and matches the
			// placeholder choice in onClick(int).
			if (empMeterInfoPo.getInOutFlag() != null) {
				setInOutFlag(empMeterInfoPo.getInOutFlag());
			} else {
				setInOutFlag(null);
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getStatusName())) {
				tv_state.setText(empMeterInfoPo.getStatusName());
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getGasTypeName())) {
				tv_yongqileixing.setText(empMeterInfoPo.getGasTypeName());
			}

			//表类型
			tv_biaoliexing.setText(empMeterInfoPo.getMeterDescCodeNo() + ":" + empMeterInfoPo.getMeterDesc());
			if (!StringUtil.isEmpty(empMeterInfoPo.getRealSteelGrade())) {
				et_biaoganghao.setText(empMeterInfoPo.getRealSteelGrade());
				et_biaoganghao.setSelection(et_biaoganghao.length());
			}
			if (empMeterInfoPo.getAccountBalance() != null) {
				et_baseBalance.setText("" + empMeterInfoPo.getAccountBalance());//账户余额
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getInstallDateFmt())) {
				tv_anzhuangriqi.setText(empMeterInfoPo.getInstallDateFmt());
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getWarrantyBeginDateFmt())) {
				tv_left.setText(empMeterInfoPo.getWarrantyBeginDateFmt());
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getWarrantyEndDateFmt())) {
				tv_right.setText(empMeterInfoPo.getWarrantyEndDateFmt());
			}
			//缴费公司
			if (!StringUtil.isEmpty(empMeterInfoPo.getComanyCodeNoName()) && !StringUtil.isEmpty(empMeterInfoPo.getComanyCodeNo())) {
				tv_jiaofeigongsi.setText(empMeterInfoPo.getComanyCodeNoName());
			}
			//上次抄表时间
			if (!StringUtil.isEmpty(empMeterInfoPo.getLastReadMeterTimeFmt())) {
				et_shangcichaobiao.setText(empMeterInfoPo.getLastReadMeterTimeFmt());
			}
			//上次表读数
			if (empMeterInfoPo.getLastMechanicalMeterCount() != null) {
				tv_card_last_read.setText("" + empMeterInfoPo.getLastMechanicalMeterCount());
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getInOutFlagName())) {
				tv_biaoshi.setText(empMeterInfoPo.getInOutFlagName());
			} else {
				tv_biaoshi.setText("请选择");
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getMeterLocationName())) {
				// A free-text location is stored with its "其他:" prefix, but only the text after
				// the prefix is shown.
				tv_weizhi.setText(empMeterInfoPo.getMeterLocationName().replace("其他:",""));
			} else {
				tv_weizhi.setText("请选择");
			}
			if (!StringUtil.isEmpty(empMeterInfoPo.getMeterSubjectFlagName())) {
				tv_subject_flag.setText(empMeterInfoPo.getMeterSubjectFlagName());
			} else {
				tv_subject_flag.setText("请选择");
			}
			//防护卡安装状态
			if (empMeterInfoPo.getProtectionCardInfo() != null) {
				// The row records only whether card details exist; the details themselves are
				// edited on the protection-card screen.
				tv_fanghuka.setText("已安装");
			} else {
				tv_fanghuka.setText("未安装");
			}
			etUseNum.setText(empMeterInfoPo.getSpNumber());

			if (empMeterInfoPo.getMakeYearMonth() != null) {
				tv_production_date_select.setText(DateUtil.getString(empMeterInfoPo.getMakeYearMonth()));
			} else {
				tv_production_date_select.setText("");
			}

			// Ordinary meters show the balance and payment-number rows and compute usage; card
			// meters show remaining volume, electronic base, purchased totals and the card row.
			// setData runs in both branches, directly for card meters and through getLastMeterData
			// for ordinary ones.
			if (empMeterInfoPo.getMeterType().equals(MeterType.ORDINARY.getCode())) {//普气表
				rl_balance.setVisibility(View.VISIBLE);
				rly_biaonieyuliang.setVisibility(View.GONE);
				rly_yejingyongliang.setVisibility(View.GONE);
				rly_bluetooth.setVisibility(View.GONE);
				tv_right_title.setText("缴费历史");
				if (!StringUtil.isEmpty(empMeterInfoPo.getSpecialContractNo())) {
					rl_balance.setVisibility(View.VISIBLE);
				}
				rly_table_payment_nub.setVisibility(View.VISIBLE);
				relat_thisUseNum.setVisibility(View.VISIBLE);

				// IOT meter details load only for remote meters that already have a steel grade.
				if (isIotTable()) {
					llayout_iottable_price.setVisibility(View.VISIBLE);
					rly_meter_numbler.setVisibility(View.VISIBLE);
					getIotTableData();
				}

				// For ordinary meters setData runs only after the last-reading lookup answers or
				// is skipped, so setTextLimit can use that reading.
				getLastMeterData(empMeterInfoPo);
			} else {//卡表
				llayout_allowance.setVisibility(View.VISIBLE);
				llayout_liquid.setVisibility(View.VISIBLE);
				llayout_tatal.setVisibility(View.VISIBLE);
				rly_biaonieyuliang.setVisibility(View.VISIBLE);
				rly_yejingyongliang.setVisibility(View.VISIBLE);
				rly_table_payment_nub.setVisibility(View.GONE);
				rly_bluetooth.setVisibility(View.VISIBLE);
				tv_right_title.setText("购气历史");
				setInsertCardDirection(empMeterInfoPo.getInsertCardDirection());
				if (TextUtils.isEmpty(empMeterInfoPo.getInsertCardDirectionName())) {
					tv_fangxiang.setText("请选择");
				} else {
					tv_fangxiang.setText(empMeterInfoPo.getInsertCardDirectionName());
				}
				et_biaonieyuliang.setText("" + empMeterInfoPo.getElecMeterRemainVolume());
				et_yejingyongliang.setText("" + empMeterInfoPo.getElecMeterBase());
				// Card info present shows its number and the arrow that opens CardMessageActivity;
				// otherwise "无" is shown and the click handler ignores the row.
				if (empMeterInfoPo.getCardInfo() != null) {
					tv_bluetooth.setText(empMeterInfoPo.getCardInfo().getCardNo());
					tv_bluetooth.setTextColor(getResources().getColor(R.color.color_585858));
					iv_right8.setVisibility(View.VISIBLE);
				} else {
					tv_bluetooth.setText("无");
					iv_right8.setVisibility(View.INVISIBLE);
				}
				setData();
			}
			//表缴款号
			if (!StringUtil.isEmpty(empMeterInfoPo.getSpecialContractNo())) {
				tv_table_payment_nub.setText(empMeterInfoPo.getSpecialContractNo());
			} else {
				tv_table_payment_nub.setText("无");
			}

			// Same status test as onClickBtnCommit, so the steel-grade field is editable only for
			// installed meters.
			if (tv_state.getText().toString().equals(MeterStatus.installed.getDescription())) {
				flag = true;
				et_biaoganghao.setFocusable(true);
				et_biaoganghao.setFocusableInTouchMode(true);
			} else {
				flag = false;
				et_biaoganghao.setFocusable(false);
			}
			setColor(flag);
			// A stored "0" ticks "no"; any other non-empty value ticks "yes"; an empty value
			// leaves both boxes as laid out.
			if (!TextUtils.isEmpty(empMeterInfoPo.getWhetherToConnectPrivately())) {
				if (TextUtils.equals("0", empMeterInfoPo.getWhetherToConnectPrivately())) {
					cb_private_yes.setChecked(false);
					cb_private_no.setChecked(true);
				} else {
					cb_private_yes.setChecked(true);
					cb_private_no.setChecked(false);
				}
			}
			// The private-connection row shows only when the subject flag is non-empty and does
			// not start with "0"; the empty check runs first, so substring never sees an empty
			// string.
			if (TextUtils.isEmpty(empMeterInfoPo.getSubjectFlag()) || TextUtils.equals("0", empMeterInfoPo.getSubjectFlag().substring(0, 1))) {
				rl_private.setVisibility(View.GONE);
			} else {
				rl_private.setVisibility(View.VISIBLE);
			}

			// familyType "2" adds the contract tag, verification date and up to four verification
			// images.
			if (TextUtils.equals(familyType, "2")) {
				rly_contract_tag.setVisibility(View.VISIBLE);
				rly_verification_date.setVisibility(View.VISIBLE);
				layout_verification_image.setVisibility(View.VISIBLE);
				if (empMeterInfoPo.getVerificationDate() != null) {
					tv_verification_date.setText(DateUtils.getFormatDate(empMeterInfoPo.getVerificationDate(), DateUtils.FMT_YMD_POINT));
				}
				image_list_view_verification_image.setImageMaxSize(4);
				image_list_view_verification_image.setEdit(true);
				List<VerificationImagePo> verificationImagePos = empMeterInfoPo.getVerificationReportDTOList();
				// When the record carries no verification images, the ones stored locally under
				// this meter id are used instead.
				if (verificationImagePos == null || verificationImagePos.size() == 0) {
					verificationImagePos = mVerificationImageService.findDataByParentId(empMeterInfoPo.getMeterId());
				}
				if (verificationImagePos != null && verificationImagePos.size() > 0) {
					List<String> stringList = new ArrayList<>();
					for (VerificationImagePo verificationImagePo : verificationImagePos) {
						// An entry without a local path is keyed and shown by its summary, so
						// btnCancleOrderClick1 can still look up its summary from mImageMap.
						if (TextUtils.isEmpty(verificationImagePo.getImagePath())) {
							mImageMap.put(verificationImagePo.getImageSummary(), verificationImagePo.getImageSummary());
							stringList.add(verificationImagePo.getImageSummary());
						} else {
							mImageMap.put(verificationImagePo.getImagePath(), verificationImagePo.getImageSummary());
							stringList.add(verificationImagePo.getImagePath());
						}
					}
					image_list_view_verification_image.setImageData(stringList);
				}
				// The camera slot opens the multi-picker through toCamer; a tap opens a read-only
				// viewer where delete and download are off.
				image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
					@Override
					public void camera(int position) {
						toCamer();
					}

					@Override
					public void delete(int position) {

					}

					@Override
					public void onItemClick(int position) {
						if (image_list_view_verification_image.getImageData() == null || image_list_view_verification_image.getImageData().size() == 0) {
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putInt("image_index", position);
						bundle.putBoolean("isSee", true);
						bundle.putBoolean("image_delete", false);
						bundle.putBoolean(IntentKey.DOWNLOAD, false);
						bundle.putSerializable("image_urls", (Serializable) image_list_view_verification_image.getImageData());
						readyGo(ImageViewActivity.class, bundle);
					}
				});
			}

			// The protection-card row becomes required only when the user's private protective
			// card flag is 1, familyType is "1" and the row is visible.
			if (BaseApplication.getInstance().getUserBean().privateProtectiveCardFlag == 1 && "1".equals(familyType) && rly_fanghuka.getVisibility() == View.VISIBLE) {
				tv_fanghuka_must.setVisibility(View.VISIBLE);
			} else {
				tv_fanghuka_must.setVisibility(View.GONE);
			}

			et_biaoganghao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MeterMessageTableEditerActivity.class);
					et_biaoganghao.setCursorVisible(true);
					MethodInfo.onClickEventEnd();
				}
			});
			// Any edit to the steel grade re-runs onClickBtnCommit, since the steel grade is one
			// of the required fields.
			et_biaoganghao.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					onClickBtnCommit();

					if (!CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
						et_biaoganghao.setTextColor(getResources().getColor(R.color.color_585858));
					} else {
						et_biaoganghao.setTextColor(getResources().getColor(R.color.color_585858));
					}
				}
			});

			et_baseMeterBase.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Only ordinary meters show usage, so it is recomputed here on every change to
					// the base reading.
					if (empMeterInfoPo.getMeterType().equals(MeterType.ORDINARY.getCode())) {
						tv_thisUseNum.setText("" + getUserNum());
					}
				}
			});

			// Started last so the card-meter compare request sends the values loaded above.
			getBuyTotalGas();

		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Fills the reading section from the stored reading. Mode "2" hides the section; a stored
	 * identification of 0 shows "无法抄表" and hides the inputs; otherwise the readings are trimmed by
	 * setTextLimit and the stored photos are loaded. With no stored reading, security-check photos
	 * are preloaded instead.
	 */
	private void setData() {
		if (handleType.equals("2")) {
			llayout_meter_reading.setVisibility(View.GONE);
		} else {
			if (null != empSvcMeterReadInfo) {
				SvcMeterReadInfoPo svcMeterReadInfoPo = empSvcMeterReadInfo.getReadInfoPo();
				if (null != svcMeterReadInfoPo) {

					if (svcMeterReadInfoPo.getMeterIdentification() != null && svcMeterReadInfoPo.getMeterIdentification() == 0) {
						tv_no_meter_name.setText("无法抄表");
						llayout_meter.setVisibility(View.GONE);
						// Recording 0 in isNoMeter makes readMeter skip saving a reading when the
						// user confirms.
						isNoMeter = svcMeterReadInfoPo.getMeterIdentification();
					} else {
						llayout_meter.setVisibility(View.VISIBLE);
						setTextLimit(et_baseMeterBase, "" + svcMeterReadInfoPo.getMechanicalMeterBase());

						if (svcMeterReadInfoPo.getMeterType().equals(MeterType.CARD.getCode())) {
							setTextLimit(et_elec_meter_remain_volume, "" + svcMeterReadInfoPo.getElecMeterRemainVolume());
							setTextLimit(et_elec_meter_base, "" + svcMeterReadInfoPo.getElecMeterBase());
						} else {
							tv_thisUseNum.setText("" + getUserNum());
						}
						incrementLayout.addImagesByPaths(getImageStrList(), false);
					}
				}
				// Re-run after filling so the confirm button reflects the stored values.
				onClickBtnCommit();
			} else {
				incrementLayout.addImagesByPaths(getCheckImageList(), false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The tags are reloaded every time the screen returns to the front, for example after the
		// tag web page closes.
		getContactTag();
	}

	/**
	 * Loads the contract's tags; an empty reply shows the "请选择" placeholder, otherwise the reply
	 * is split on the full-width "；" and each part becomes a chip. Nothing happens offline, and a
	 * failed request only closes the progress dialog.
	 */
	private void getContactTag() {
		if (NetStateUtil.checkNet(mContext)) {
			CustomProgress.openprogress(mContext);
			HttpRequestHelper.getInstance().bigDataBusinessLabelList("https://api.example/v1/bigDataBusinessLabelList", this,
					TAG_LOG, String.valueOf(empMeterInfoPo.getContractNo()), new RequestListener() {
						@Override
						public void requestSuccess(String url, String json, String msg) {
							CustomProgress.closeprogress();
							try {
								if (TextUtils.isEmpty(json)) {
									item_task_lable.setVisibility(View.GONE);
									tv_contract_tag.setVisibility(View.VISIBLE);
									tv_contract_tag.setText("请选择");
								} else {
									item_task_lable.setVisibility(View.VISIBLE);
									tv_contract_tag.setVisibility(View.GONE);
									addTabView(item_task_lable, Arrays.asList(json.split("；")));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void requestFail(String url, String json, int typeCode, String msg) {
							CustomProgress.closeprogress();
						}
					});
		}
	}

	/**
	 * The reply body itself is the page address, opened in BaseWebActivity; an empty reply opens
	 * nothing.
	 */
	private void getTagHtml(){
		if (NetStateUtil.checkNet(mContext)) {
			CustomProgress.openprogress(mContext);
			HttpRequestHelper.getInstance().getBigDataBusinessLabelSmallUrl("https://api.example/v1/getBigDataBusinessLabelSmallUrl", this, TAG_LOG, String.valueOf(empMeterInfoPo.getContractNo()), new RequestListener() {
				@Override
				public void requestSuccess(String url, String json, String msg) {
					CustomProgress.closeprogress();
					try {
						if (!TextUtils.isEmpty(json)) {
							Intent intent = new Intent(mContext, BaseWebActivity.class);
							intent.putExtra("url", json);
							mContext.startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void requestFail(String url, String json, int typeCode, String msg) {
					CustomProgress.closeprogress();
				}
			});
		}
	}

	/**
	 * Rebuilds the flow layout with one chip per non-empty entry, all sharing one set of margins:
	 * 5dp left, 5dp bottom, none right or top. An empty or null list leaves the existing chips in
	 * place.
	 */
	private void addTabView(XCFlowRightLayout mFlowLayout, List<String> technicalConfigs) {
		if (technicalConfigs != null && technicalConfigs.size() > 0) {
			mFlowLayout.removeAllViews();


			ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p.rightMargin = 0;
			p.leftMargin = DensityUtils.dip2px(mContext, 5);
			p.topMargin = 0;
			p.bottomMargin = DensityUtils.dip2px(mContext, 5);
			for (int i = 0; i < technicalConfigs.size(); i++) {
				TextView tv = new TextView(mContext);
				if (!TextUtils.isEmpty(technicalConfigs.get(i))) {
					tv.setText(technicalConfigs.get(i));
					tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
					tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_la666666_radius2));
					tv.setTextSize(10f);
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2));
					tv.setIncludeFontPadding(false);
					tv.setTag("1");
					mFlowLayout.addView(tv, p);
				}
			}

		}
	}

	/**
	 * Card meters only: sends the current card values for comparison and keeps the result for the
	 * reading checks on confirm.
	 */
	private void getBuyTotalGas() {
		if (empMeterInfoPo != null && MeterType.CARD.getCode().equals(empMeterInfoPo.getMeterType())) {
			if (NetStateUtil.checkNet(mContext)) {
				CustomProgress.openprogress(mContext);
				HttpRequestHelper.getInstance().meterCheckComputationInfo(
						"https://api.example/v1/master-data/goldenCardMaterInfo/getCompareMeterInfo",
						MeterMessageTableEditerActivity.this,
						TAG_LOG, "" + empMeterInfoPo.getContractAccountId(), "" + empMeterInfoPo.getContractNo(),
						"" + empMeterInfoPo.getMeterSerialNo(), "" + empMeterInfoPo.getElecMeterBase(),
						"" + empMeterInfoPo.getElecMeterRemainVolume(), empMeterInfoPo.getComanyCodeNo(), "" + empMeterInfoPo.getAccountBalance(), empMeterInfoPo.getMeterId(), new RequestListener() {
							@Override
							public void requestSuccess(String url, String json, String msg) {
								CustomProgress.closeprogress();
								try {
									if (StringUtils.isNotEmpty(json)) {
										mMeterInfoCompareBean = JsonUtils.object(json, MeterInfoCompareBean.class);
										// A missing cumulative amount becomes 0, which turns off
										// the non-S4 comparison in meterReadNumberException.
										mTotalMeterCard = new BigDecimal(mMeterInfoCompareBean != null && mMeterInfoCompareBean.getLjgmenge() != null ? mMeterInfoCompareBean.getLjgmenge().doubleValue() : 0);
										etBugTotalGas.setText(mMeterInfoCompareBean.getLjgmenge() + "");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void requestFail(String url, String json, int typeCode, String msg) {
								CustomProgress.closeprogress();
							}
						});
			}
		}

	}

	/**
	 * Usage from the base reading. If the new reading is below the last one, the meter is taken to
	 * have wrapped: with 4 integer digits, last 9990 and new 15 give 10000 - 9990 + 15 = 25;
	 * otherwise new minus last, such as 120 - 100 = 20. Empty or unparsable text, or a missing
	 * length or last reading, throws inside the try and returns 0.
	 */
	public BigDecimal getUserNum() {
		BigDecimal thisUserNum = new BigDecimal(0);
		try {
			//如果本次抄表<上次抄表，表读数会超出最大值，需要计算本次使用量的时候需要将表读数最大值减去上次表读数
			if (new BigDecimal(et_baseMeterBase.getText().toString()).compareTo(empMeterInfoPo.getLastMechanicalMeterCount()) == -1) {
				thisUserNum = new BigDecimal(getIntNum(empMeterInfoPo.getMechanicalIntLength().intValue()))
						.subtract(empMeterInfoPo.getLastMechanicalMeterCount()).add(new BigDecimal(et_baseMeterBase.getText().toString()));
			} else {
				thisUserNum = new BigDecimal(et_baseMeterBase.getText().toString())
						.subtract(empMeterInfoPo.getLastMechanicalMeterCount());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thisUserNum;
	}

	//整数位数为len时的表读数上限，即1后接len个0
	public int getIntNum(int len) {
		// For len 4 this gives 10000. From len 10 up the value is beyond int range, so parseInt
		// throws and getUserNum returns 0.
		StringBuilder builder = new StringBuilder("1");
		for (int i = 0; i < len; i++) {
			builder.append(0);
		}
		return Integer.parseInt(builder.toString());
	}

	@Override
	public void onClick(View v) {
		// Except for the status, tag, card, date, photo and confirm rows, each case returns early
		// while flag is false.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_left:
				if (!flag) {
					return;
				}
				// Clearing isInstallDate lets selectTime accept any date for the warranty fields.
				isInstallDate = false;
				selectTime(tv_left);
				break;
			case R.id.tv_right:
				if (!flag) {
					return;
				}
				isInstallDate = false;
				selectTime(tv_right);
				break;
			case R.id.rly_biaoshi://表识
				if (!flag) {
					return;
				}

				if (getData4() == null || getData4().size() == 0) {
					ToastAlone.showToastShort(this, "暂无表识");
				} else {
					pop4.setData(getData4());
					pop4.setLocation(v);
				}
				// state is set even when the list was empty, but onClick(int) is reached only when
				// a popup opened.
				state = 5;
				break;
			case R.id.tv_contract_tag:
			case R.id.item_task_lable:
			case R.id.iv_right_tag:
				getTagHtml();
				break;
			case R.id.rly_biaoliexing:
				if (!flag) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("type", tv_biaoliexing.getText().toString());
				// SearchTableTypeActivity answers with result code 4, which onActivityResult uses
				// to apply the chosen type.
				readyGoForResult(SearchTableTypeActivity.class, 4, bundle);
				break;
			case R.id.rly_weizhi:
				if (!flag) {
					return;
				}

				// Builds the location list without the plain "其他" entry and adds a free-text "其他:"
				// entry at the end. For names ["请选择","厨房","其他","阳台"] and current text "阳台" the
				// list becomes ["请选择","厨房","阳台","其他:"] with index 2 preselected. For an unmatched
				// text such as "地下室" the last entry is "其他:地下室" and is preselected.
				List<String> names = getData1();
				List<String> afterDitchNames = new ArrayList<>();
				//是否有匹配正确的选项
				int matchIndex = -1;
				String existHint = tv_weizhi.getText().toString();
				if (names != null && names.size() > 0) {
					for (int i = 0; i < names.size(); i++) {
						if (!TextUtils.isEmpty(existHint) && names.get(i).equals(existHint)) {
							// The match index is taken from afterDitchNames before the name is
							// added, so it already allows for the dropped "其他".
							matchIndex = afterDitchNames.size();
						}
						if(!("其他").equals(names.get(i))){
							afterDitchNames.add(names.get(i));
						}
					}
				}
				if (matchIndex == -1 && !TextUtils.isEmpty(existHint)) {
					//手动输入的值不为空，且未匹配到选中项
					matchIndex = afterDitchNames.size();
					afterDitchNames.add("其他:" + existHint);
				}else {
				    afterDitchNames.add("其他:");
				}

				DialogViewUtils.showBottomListSelect(mContext, "表计位置", matchIndex,
						true, "请输入", afterDitchNames, true,
                        true, true,
                        new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int position, String clickContent) {
                                // A free-text choice stores the whole "其他:"-prefixed text as the
                                // location. A listed choice stores its dictionary code, found by
                                // its place in names less one for the placeholder, since the
                                // dropped "其他" shifts the picker positions after it.
                                if(clickContent.startsWith("其他:")){
                                    tv_weizhi.setText(clickContent.replace("其他:",""));
                                    setMeterLocation(clickContent);
                                }else {
                                    tv_weizhi.setText(clickContent);
                                    setMeterLocation(listLoction.get(names.indexOf(clickContent)-1).getDictCode());
                                }
                                onClickBtnCommit();
                            }
                        });
				// No branch in onClick(int) reads 2, because the bottom list handles its own pick
				// in the listener above.
				state = 2;
				break;
			case R.id.rly_yongqileixing://用气类型
				if (!flag) {
					return;
				}
				if (getData2() == null || getData2().size() == 0) {
					ToastAlone.showToastShort(this, "暂无用气类型");
				} else {
					pop2.setData(getData2());
					pop2.setLocation(v);
				}
				state = 3;
				break;
			case R.id.rly_subject_flag://科目标识
				if (!flag) {
					return;
				}
				if (getSubjectFlagData() == null || getSubjectFlagData().size() == 0) {
					ToastAlone.showToastShort(this, "暂无科目确定标识");
				} else {
					pop8.setData(getSubjectFlagData());
					pop8.setLocation(v);
				}
				state = 10;
				break;
			case R.id.rly_state://表计状态
				// The status row must stay usable while flag is false, because picking the
				// installed status is what sets flag; the meter service's checkAllowOpt decides
				// whether it opens at all.
				if (!iMeterInfoService.checkAllowOpt(meterId, workOrderId)) {
					return;
				}
				if (getData3() == null || getData3().size() == 0) {
					ToastAlone.showToastShort(this, "暂无表计状态");
				} else {
					pop1.setData(getData3());
					pop1.setLocation(v);
				}
				state = 4;
				break;
			case R.id.rly_anzhuangriqi:

				if (!flag) {
					return;
				}
				// The install date is read-only here; a tap only shows a notice.
				ToastAlone.showToastShort(this, "安装日期不能修改");

				break;
			case R.id.rly_fanghuka://防护卡
				if (!flag) {
					return;
				}
				// The protection-card editor gets the current card and context; it answers with
				// result code 6, and the card is then reloaded or taken from the reply.
				bundle = new Bundle();
				bundle.putSerializable("protectionCardInfo", empMeterInfoPo.getProtectionCardInfo());
				bundle.putString("install", tv_fanghuka.getText().toString());
				bundle.putString("meterId", meterId);
				bundle.putString("handleType", handleType);
				bundle.putString("familyType", familyType);
				bundle.putString("subjectFlag", empMeterInfoPo.getSubjectFlag());
				readyGoForResult(ProtectionCardEditerActivity.class, 1, bundle);
				break;
			case R.id.rly_fangxiang://插卡方向
				if (!flag) {
					return;
				}
				if (getData6() == null || getData6().size() == 0) {
					ToastAlone.showToastShort(this, "暂无插卡方向");
				} else {
					pop6.setData(getData6());
					pop6.setLocation(v);
				}
				state = 7;
				break;
			case R.id.rly_install_state://安装状态
				if (!flag) {
					return;
				}
				if (getData7() == null || getData7().size() == 0) {
					ToastAlone.showToastShort(this, "暂无安装状态");
				} else {
					// Install state reuses pop6, so state 8 is what tells onClick(int) the pick is
					// an install state and not a direction.
					pop6.setData(getData7());
					pop6.setLocation(v);
				}
				state = 8;
				break;
			case R.id.rly_bluetooth:
				if (!tv_bluetooth.getText().equals("无")) {
					bundle = new Bundle();
					bundle.putSerializable("cardInfo", empMeterInfoPo.getCardInfo());
					readyGo(CardMessageActivity.class, bundle);
				}
				break;


			// The verification date has no flag check and no date limit beyond selectTime's range.
			case R.id.rly_verification_date:
				selectTime(tv_verification_date);
				break;
			case R.id.rly_production_date:
				isInstallDate = false;
				selectTime(tv_production_date_select);
				break;
			case R.id.btnCancleOrder:
				// Confirm runs its checks in order. The label is cleared first so a label from an
				// earlier tap is not sent. Each check that opens a dialog returns true and stops
				// here, and that dialog's confirm button calls btnCancleOrderClick directly,
				// skipping the checks after it.
				mMeterLable = "";
				if (meterReadNumberException()) {
					break;
				}
				if (!isGasTypeUsable()) {
					ToastAlone.toast(this, "请重新选择用气性质");
					return;
				}


                if (isMeterNubmerWarning()) {
                    break;
                }

				if (tv_fanghuka_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_fanghuka.getText())) {
					toast("请输入防护卡信息！");
					break;
				}
				// If the verification date is before the production date, the confirm stops with a
				// notice.
				if (isVerificationDate()) {
					toast("检定日期不可早于生产日期");
				} else {
					btnCancleOrderClick();
				}
				break;
			case R.id.cb_private_yes:
				cb_private_yes.setChecked(true);
				cb_private_no.setChecked(false);
				break;
			case R.id.cb_private_no:
				cb_private_yes.setChecked(false);
				cb_private_no.setChecked(true);
				break;
			case R.id.iv_meter_detail_camera:
				if (!CheckUtil.checkCameraHardWare(getApplicationContext())) {
					ToastAlone.showToastShort(this, "当前手机暂无相机可用");
				} else {
					// The recognition photo comes back under request 10026; it is then placed at
					// the grid's first slot and uploaded for reading recognition.
					PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
						@Override
						public void agreed() {
							ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "表计--基表读数拍照",
									"B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_METERNUMPIC", "否",
									"页面点击", "", "");
							Intent intent = new Intent(MeterMessageTableEditerActivity.this, RecognitionTakePhotoActivity.class);
							startActivityForResult(intent, 10026);
						}
					});
				}
				break;
			case R.id.rlayout_no_meter:
				// The no-reading reason screen answers with result code 10027, after which the
				// stored reading is reloaded to learn whether a reason was recorded.
				Bundle bundle_no_reeadmeter = new Bundle();
				bundle_no_reeadmeter.putString(IntentKey.METER_ID, meterId);
				bundle_no_reeadmeter.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
				readyGoForResult(MeterNoReasonActivity.class, 10027, bundle_no_reeadmeter);

				new EditText(this);

				break;
			case R.id.iv://气表标钢号
				if (!flag) {
					return;
				}
				// A type must be chosen first, because the scan result may be prefixed with that
				// type's vendor identifier.
				if (tv_biaoliexing.getText().toString().equals("请选择")
						|| tv_biaoliexing.getText().toString().trim().length() <= 0) {
					showToast("请先选择表类型");
					return;
				}
				PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
					@Override
					public void agreed() {
						Intent intent = new Intent(mContext,
								CaptureActivity.class);
						// The scanner answers under request 1 with RESULT_OK, which
						// onActivityResult uses to set the steel grade.
						intent.putExtra("entry_type", "3");
						startActivityForResult(intent, 1);
					}
				});
				break;
		}
	}

	private void noNetDialog() {
		// Shown when a recognition photo is taken offline; the photo stays in the grid, but no
		// recognition request is sent.
		MyDialog.dialog1BtnNoClose(this, "无法识别", "确定", new MyDialog.Dialog1Listener() {
			@Override
			public void centerOnclick() {
				dismiss();
			}

			@Override
			public void dismiss() {
			}
		});
	}

	/**
	 * For a meter whose status is no longer installed, this opens disassembly unless the meter is
	 * already deactivated or dismantled, or checkAllowOpt refuses. In every case the screen then
	 * returns RESULT_OK and closes.
	 */
	private void finishActivity() {
		if (!tv_state.getText().toString().equals(MeterStatus.installed.getDescription())) {
			if (MeterStatus.deactivated.getCode().equals(empMeterInfoPo.getStatus()) || MeterStatus.dismantled.getCode().equals(empMeterInfoPo.getStatus())) {
				ToastAlone.showToastShort(this, "该表已拆，不能再拆！");
			} else {
				if (iMeterInfoService.checkAllowOpt(meterId, workOrderId)) {
					toDisassembledTableActivity();
				} else {
					ToastAlone.showToastShort(this, "只能进行一次拆表！");
				}
			}
		}
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Saves the reading when one is expected (isNoMeter 1). A new reading below the last one, or
	 * whose text equals the last one's text, asks for confirmation first, so "100" against 100
	 * asks but "100.0" against 100 saves directly. With a no-reading reason recorded, the reading
	 * event is posted and the screen closes without saving a reading.
	 */
	private void readMeter(final com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo meterInfoPo) {
		if (isNoMeter == 1 || isNoMeter == null) {
			if (empMeterInfoPo.getLastMechanicalMeterCount() != null) {
				// 本次抄表小于上次抄表
				if (new BigDecimal(et_baseMeterBase.getText().toString()).compareTo(empMeterInfoPo.getLastMechanicalMeterCount()) == -1) {
					dailog("本次输入读数：" + et_baseMeterBase.getText().toString() + "\n小于上次表数，请确认!", meterInfoPo);
				} else if (et_baseMeterBase.getText().toString().equals(empMeterInfoPo.getLastMechanicalMeterCount() + "")) {
					dailog("本次输入读数：" + et_baseMeterBase.getText().toString() + "\n等于上次表数，请确认!", meterInfoPo);
				} else {
					commit(meterInfoPo);
				}
			} else {
				commit(meterInfoPo);
			}
		} else {
			EventBus.getDefault().post(new EventCenter<>(EventCode.ORDERREADINGMETER));
			finishActivity();
		}
	}

	private void dailog(String str, final com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo meterInfoPo) {
		// Skipped once the activity is finishing, since a dialog can no longer be shown then;
		// "再看看" only closes the dialog, and "确认无误" saves.
		if (isFinishing()) {
			return;
		}
		MyDialog.dialog2Btn(this, str, "再看看", "确认无误", new MyDialog.Dialog2Listener() {
			@Override
			public void leftOnclick() {
			}

			@Override
			public void rightOnclick() {
				commit(meterInfoPo);

			}

			@Override
			public void dismiss() {

			}
		});
	}

	/**
	 * Pay-company names in the same order as listCompanyPo; a lookup failure leaves the list
	 * empty.
	 */
	private List<String> getData() {
		List<String> payCompayNameList = new ArrayList<>();
		listCompanyPo = new ArrayList<PayCompanyPo>();
		try {
			listCompanyPo = iMeterInfoService.findPayCompanies();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		if (listCompanyPo != null) {
			for (int i = 0; i < listCompanyPo.size(); i++) {
				payCompayNameList.add(listCompanyPo.get(i).getCompanyName());
			}
		}
		return payCompayNameList;

	}

	/**
	 * 表计位置
	 *
	 * @return
	 */
	private List<String> getData1() {

		List<String> meterPositionNameList = new ArrayList<>();
		// Because of this placeholder at index 0, positions in this list are one ahead of listLoction.
		meterPositionNameList.add("请选择");
		listLoction = new ArrayList<>();
		try {
			listLoction = iMeterInfoService.findMeterPositions();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		if (listLoction != null) {
			for (int i = 0; i < listLoction.size(); i++) {
				meterPositionNameList.add(listLoction.get(i).getDictName());
			}
		}
		return meterPositionNameList;
	}

	/**
	 * 科目确定标识
	 *
	 * @return
	 */
	private List<String> getSubjectFlagData() {

		// Subject-flag names with the "请选择" placeholder first, so a picked index maps to
		// listSubjectFlag at index - 1.
		List<String> subjectFlagList = new ArrayList<>();
		subjectFlagList.add("请选择");
		listSubjectFlag = new ArrayList<>();
		try {
			listSubjectFlag = iMeterInfoService.findSubjectFlag();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		if (listSubjectFlag != null) {
			for (int i = 0; i < listSubjectFlag.size(); i++) {
				subjectFlagList.add(listSubjectFlag.get(i).getDictName());
			}
		}
		return subjectFlagList;
	}

	/**
	 * 用气类型
	 *
	 * @return
	 */
	private List<String> getData2() {
		// Gas-type names with listType rebuilt alongside, so a picked index maps straight to
		// listType. With the new master data and a subject flag set, a flag starting "0" keeps
		// codes starting "1" or "3" and any other flag keeps codes starting "2" or "4": flag "01"
		// keeps "1001" and drops "2002". familyType "2" then keeps only 2001, 2002, 2003, 2004 and
		// 2007.
		List<String> useGasTypeNameList = new ArrayList<>();
		List<SysDictionaryPo> list = new ArrayList<>();
		listType = new ArrayList<>();
		try {
			list = iMeterInfoService.findUseGasTypes();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				boolean isCorrect = true;
				//新主数据
				if (!BaseApplication.getInstance().isOldMasterData()) {
					if (empMeterInfoPo != null && !TextUtils.isEmpty(empMeterInfoPo.getSubjectFlag())) {
                        isCorrect = !(((list.get(i).getDictCode() == null) || !(empMeterInfoPo.getSubjectFlag().startsWith("0") &&
                                (list.get(i).getDictCode().startsWith("1") || list.get(i).getDictCode().startsWith("3")))) &&
                                ((list.get(i).getDictCode() == null) || !(!empMeterInfoPo.getSubjectFlag().startsWith("0") &&
                                        (list.get(i).getDictCode().startsWith("2") || list.get(i).getDictCode().startsWith("4")))));
					}
				}
				//familyType为2时只保留以下用气性质
				if (isCorrect && "2".equals(familyType)) {
					isCorrect = "2002".equals(list.get(i).getDictCode()) || "2003".equals(list.get(i).getDictCode()) || "2004".equals(list.get(i).getDictCode())
							|| "2007".equals(list.get(i).getDictCode()) || "2001".equals(list.get(i).getDictCode());
				}
				if (isCorrect) {
					useGasTypeNameList.add(list.get(i).getDictName());
					listType.add(list.get(i));
				}
			}
		}
		return useGasTypeNameList;

	}

	private List<String> getData3() {
		// Status descriptions with no placeholder, so a picked index is used directly on
		// listState.
		List<String> status = new ArrayList<String>();
		listState = new ArrayList<MeterStatus>();
		listState = iMeterInfoService.findMeterStatus();
		if (listState != null) {
			for (int i = 0; i < listState.size(); i++) {
				status.add(listState.get(i).getDescription());
			}
		}
		return status;
	}

	private List<String> getData4() {
		// In/out flag descriptions with the placeholder first; onClick(int) maps index i to
		// listIdentification at i - 1.
		List<String> identification = new ArrayList<String>();
		identification.add("请选择");
		listIdentification = new ArrayList<InOrOutFlag>();
		listIdentification = iMeterInfoService.findInOrOutFlags();
		if (listIdentification != null) {
			for (int i = 0; i < listIdentification.size(); i++) {
				identification.add(listIdentification.get(i).getDescription());
			}
		}
		return identification;
	}

	private List<String> getData6() {
		// Insert-direction descriptions with the placeholder first, mapped at index - 1 like the
		// in/out flags.
		List<String> direction = new ArrayList<String>();
		direction.add("请选择");
		listDirection = new ArrayList<InsertCardDirection>();
		listDirection = iMeterInfoService.findInsertCardDirections();
		if (listDirection != null) {
			for (int i = 0; i < listDirection.size(); i++) {
				direction.add(listDirection.get(i).getDescription());
			}
		}
		return direction;
	}

	private List<String> getData7() {
		// Install-state descriptions with the placeholder first; an empty lookup leaves only the
		// placeholder.
		List<String> installStatus = new ArrayList<String>();
		installStatus.add("请选择");
		installStates = new ArrayList<InstallState>();
		installStates = iMeterInfoService.findInstallState();
		if (installStates != null && installStates.size() > 0) {
			for (int i = 0; i < installStates.size(); i++) {
				installStatus.add(installStates.get(i).getDescription());
			}
		}
		return installStatus;
	}

	/**
	 * Chooses the history screen from the title set during setup: "缴费历史" for ordinary meters,
	 * purchase history otherwise.
	 */
	public void showMenu(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("meterId", meterId);
		if (tv_right_title.getText().toString().equals("缴费历史")) {
			readyGo(AccountHistoryActivity.class, bundle);
		} else {
			readyGo(BuyGasHistoryActivity.class, bundle);
		}
	}

	/**
	 * Fills the field named by state from the picked index. Each branch re-queries its list so the
	 * backing list matches what was shown. Picking the placeholder clears the value: a null in/out
	 * flag, an empty direction or subject flag, and install state 0.
	 */
	@Override
	public void onClick(int parent) {
		if (state == 3) {
			tv_yongqileixing.setText(getData2().get(parent));
			setGasType(listType.get(parent).getDictCode());
		} else if (state == 4) {
			tv_state.setText(getData3().get(parent));
			setStatus(listState.get(parent).getCode());
		} else if (state == 5) {
			tv_biaoshi.setText(getData4().get(parent));
			if (parent == 0) {
				setInOutFlag(null);
			} else {
				setInOutFlag(listIdentification.get(parent - 1).getCode());
			}
		} else if (state == 7) {
			tv_fangxiang.setText(getData6().get(parent));
			if (parent == 0) {
				setInsertCardDirection("");
			} else {
				setInsertCardDirection((listDirection.get(parent - 1).getCode()));
			}
		} else if (state == 8) {
			tv_install_state.setText(getData7().get(parent));
			if (parent == 0) {
				installState = 0;
			} else {
				installState = installStates.get(parent - 1).getCode();
			}
		} else if (state == 10) {
			tv_subject_flag.setText(getSubjectFlagData().get(parent));
			if (parent == 0) {
				setSubjectFlag("");
			} else {
				setSubjectFlag(listSubjectFlag.get(parent - 1).getDictCode());
			}
		}
	}

	/**
	 * Shows the description whose code equals installState; with no match the text is left as it
	 * was.
	 */
	private void setReplacementState() {
		List<InstallState> states = iMeterInfoService.findInstallState();
		if (states != null && states.size() > 0) {
			for (int i = 0; i < states.size(); i++) {
				if (states.get(i).getCode().equals(installState)) {
					tv_install_state.setText(states.get(i).getDescription());
				}
			}
		}
	}

	/**
	 * Date picker limited to 1980-01-01 through 2099-12-31, writing the pick as year.month.day. A
	 * failure to build or show the picker is only logged.
	 */
	private void selectTime(final TextView view) {
		try {
			birthPopupWindow = new BirthPopupWindow(this);
			Calendar minDate = Calendar.getInstance();
			Calendar maxDate = Calendar.getInstance();
			minDate.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("1980-01-01"));
			maxDate.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("2099-12-31"));
			birthPopupWindow.setMaxDate(maxDate);
			birthPopupWindow.setMinDate(minDate);
			birthPopupWindow.init();
			birthPopupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
				@Override
				public void onClick(String year, String month, String day) {

					StringBuilder sb = new StringBuilder();
					// Dots separate the parts, the form that DateUtil.getDate parses back in
					// btnCancleOrderClick1 and isVerificationDate.
					sb.append(year).append(".").append(month).append(".").append(day);
					if (isInstallDate) {
						if (DateUtil.compareDate(new Date(), DateUtil.getDate(sb.toString()))) {
							view.setText(sb);
						} else {
							showToast("请正确输入安装日期");
						}
					} else {
						view.setText(sb);
					}
				}
			});
			birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Passes the current and last readings and the meter type to the disassembly screen, using
	 * request code 1.
	 */
	public void toDisassembledTableActivity() {
		Bundle bundle = new Bundle();
		bundle.putString("meterId", meterId);
		bundle.putInt("workOrderId", workOrderId);
		bundle.putString("lastReading", "" + empMeterInfoPo.getLastMechanicalMeterCount());
		bundle.putString("currentReading", et_baseMeterBase.getText().toString());
		bundle.putString("elecMeterBase", et_elec_meter_base.getText().toString());
		bundle.putString("elecMeterRemainVolume", et_elec_meter_remain_volume.getText().toString());
		bundle.putString("meterType", empMeterInfoPo.getMeterType());
		bundle.putInt("meterStatus", getStatus());
		readyGoForResult(DisassembledTableActivity.class, 1, bundle);
	}

	@Override
	public void onAdderClick() {
		PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
			@Override
			public void agreed() {
				PhotoPickerIntent intent = new PhotoPickerIntent(MeterMessageTableEditerActivity.this);
				intent.setSelectModel(SelectModel.MULTI);
				intent.setShowCarema(true);
				intent.setMaxTotal(picNum);
				intent.setSelectedPaths((ArrayList<String>) incrementLayout.getPathList());
				startActivityForResult(intent, 123);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This switch runs first, inside its own try, so a missing intent only logs; the request
		// and result branches below then run whatever it did.
		try {
			switch (requestCode) {
				case 10014:
					// The big-picture screen returns the photos that remain; if the recognition
					// photo is among those removed, its marker is cleared so the next recognition
					// photo is inserted, not swapped in.
					List<BigPicActivity.BigPicBean> fixList = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
					List<String> list1 = new ArrayList<>();
					for (BigPicActivity.BigPicBean string : fixList) {
						list1.add(string.imgPath);
					}
					if (StringUtils.isNotEmpty(isReadMeterPhotoPath)&& !incrementLayout.getPathList().contains(isReadMeterPhotoPath)){
						isReadMeterPhotoPath = "";
					}
					incrementLayout.setData(list1);
					onClickBtnCommit();
					break;
				case 123:
					List<String> list = new ArrayList<>();
					list = data.getStringArrayListExtra("select_result");
					// The picker returns the full selection, so the grid is cleared before loading
					// it instead of appending.
					incrementLayout.clear();
					incrementLayout.addImagesByPaths(list, false);
					onClickBtnCommit();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Scan result: when the code is shorter than 28 characters and its first three characters
		// differ from the type's vendor identifier, that identifier is put in front. With
		// identifier "ABC" and scan "12345" the field becomes "ABC12345". The lookup below
		// receives the unprefixed scan.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String string = data.getExtras().getString("result");

			if (TextUtils.isEmpty(string)) {
				string = "";
			}
			String vIdent = "";
			if (string.length() > 2) {
				vIdent = string.substring(0, 3);
			} else {
				vIdent = string;
			}
			if (string.length() < 28 && svcMeterTypePo != null && !TextUtils.isEmpty(svcMeterTypePo.getVendorIdent()) && !vIdent.equals(svcMeterTypePo.getVendorIdent())) {
				et_biaoganghao.setText(svcMeterTypePo.getVendorIdent() + string);
			} else {
				et_biaoganghao.setText("" + string);
			}
			et_biaoganghao.setSelection(et_biaoganghao.length());
			if (!CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
				showToast("请留意表钢号中含有特殊字符");
			}
			//调用查询接口，获取物料号及生产日期
			getSapMeterDataByTableSteelGrade(string, empMeterInfoPo.getComanyCodeNo());
		} else if (resultCode == 4) {
			if (data.getExtras() != null) {
				svcMeterTypePo = (SvcMeterTypePo) data.getSerializableExtra("type");
				empMeterInfoPo.setMeterType(svcMeterTypePo.getMeterType() + "");
				tv_biaoliexing.setText(svcMeterTypePo.getMeterDescCodeNo() + ":" + svcMeterTypePo.getMeterDesc());
				setMeterDescCodeNo(svcMeterTypePo.getMeterDescCodeNo());
				setMeterDesc(svcMeterTypePo.getMeterDesc());
				if (svcMeterTypePo.getMeterType().toString().equals(MeterType.ORDINARY.getCode())) {
					showTable(false);
				} else {
					showTable(true);
				}
			}
		} else if (resultCode == 5) {
			finish();
		} else if (resultCode == 6) {
			isUpdateProtectCard = true;
			if (handleType.equals("2")) {
				EmpProtectionCardInfoPo po = (EmpProtectionCardInfoPo) data.getSerializableExtra("protectionCardInfo");
				empMeterInfoPo.setProtectionCardInfo(po);
			} else {
				empMeterInfoPo = iCustomerInfoService.getMeterInfoDetail(meterId);
			}
			if (empMeterInfoPo != null && empMeterInfoPo.getProtectionCardInfo() != null) {
				tv_fanghuka.setText("已安装");
			} else {
				tv_fanghuka.setText("未安装");
			}
			onClickBtnCommit();
		} else if (resultCode == 10027) {
			try {
				EmpSvcMeterReadInfoBean empSvcMeterReadInfo = iMeterReadInfoService.getMeterReadInfoByMeterId(meterId, workOrderId);
				isNoMeter = (empSvcMeterReadInfo.getReadInfoPo() != null && empSvcMeterReadInfo.getReadInfoPo().getMeterIdentification() != null) ? empSvcMeterReadInfo.getReadInfoPo().getMeterIdentification() : 1;
			} catch (Exception e) {
				e.printStackTrace();
				isNoMeter = 1;
			}
			if (isNoMeter == 0) {
				tv_no_meter_name.setText("无法抄表");
				llayout_meter.setVisibility(View.GONE);
			} else {
				llayout_meter.setVisibility(View.VISIBLE);
				tv_no_meter_name.setText("");
			}
			onClickBtnCommit();
			setResult(RESULT_OK);
		} else if (requestCode == 10026) {
			switch (resultCode) {
				case 10000:
					ArrayList<String> lists = new ArrayList<>();
					lists.addAll(incrementLayout.getPathList());
					final String changedImagePath = data.getStringExtra("filePath");
					if (StringUtils.isEmpty(isReadMeterPhotoPath)) {
						lists.add(0, changedImagePath);
					} else {
						if (lists.size() > 0) {
							lists.remove(0);
						}
						lists.add(0, changedImagePath);
					}
					isReadMeterPhotoPath = changedImagePath;

					incrementLayout.clear();
					incrementLayout.addImagesByPaths(lists, false);
					if (!NetStateUtil.checkNet(getApplicationContext())) {
						noNetDialog();
					} else if (changedImagePath != null && !TextUtils.isEmpty(changedImagePath)) {
						et_baseMeterBase.setHint(R.string.image_recognitioning);
						et_baseMeterBase.setEnabled(false);
						HttpRequestHelper.getInstance().meterNumberRecognition("https://api.example/v1/meter/meterNumberRecognition", this, null, new File(changedImagePath),
								new RequestListener() {
									@Override
									public void requestSuccess(String url, String json, String msg) {
										onClickBtnCommit();
										et_baseMeterBase.setEnabled(true);
										// An empty reply or the text "null" means no reading was
										// recognised, so the field is cleared and shows the
										// failure hint.
										if (json == null || json.equals("null") || TextUtils.isEmpty(json)) {
											et_baseMeterBase.setText("");
											et_baseMeterBase.setHint(R.string.image_recognition_failure);
										} else {
											setTextLimit(et_baseMeterBase, json);
										}

									}

									@Override
									public void requestFail(String url, String json, int typeCode, String msg) {
										et_baseMeterBase.setEnabled(true);
										et_baseMeterBase.setHint(R.string.image_recognition_time_out);
									}
								});
					}
					break;
			}
		} else if (requestCode == 10065 && resultCode == RESULT_OK) {
			// New verification images are shown at once. A worker thread then compresses each
			// existing file with a time and location watermark and records its summary in
			// mImageMap under the original path, which btnCancleOrderClick1 later reads.
			List<String> pathList = data.getStringArrayListExtra("select_result");
			image_list_view_verification_image.addImageListData(pathList);
			ThreadManager.getThreadProxyPool().execute(new Runnable() {
				@Override
				public void run() {
					if (pathList != null && pathList.size() > 0) {
						for (String pa : pathList) {
							try {
								if (!new File(pa).exists()) {
									continue;
								}
								String savePath = pa;
								String saveSummary;
								WatermarkBean markBean = new WatermarkBean();
								markBean.time = DateUtil.getCurrentTime();
								markBean.latitude = BaseApplication.latitude;
								markBean.longitude = BaseApplication.longitude;
								String imagePath = PictureUtil.getCompressedImagePath(pa, "", markBean, 1000);
								if (TextUtils.isEmpty(imagePath)) {
									continue;
								}
								saveSummary = ImageFileIdUtil.getSummaryByPath2(imagePath);
								mImageMap.put(savePath, saveSummary);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Trims a reading to the allowed decimals. The reference value is the looked-up last reading
	 * for ordinary meters and the stored last count for card meters. Text without a dot is kept. A
	 * reference of 1 or more drops the fraction, so "123.45" becomes "123". Otherwise one decimal
	 * is kept by cutting, not rounding, so "0.57" becomes "0.5" and "5." stays "5.".
	 */
	private void setTextLimit(EditText editText, String number) {
		BigDecimal floatNumber = null;
		if (empMeterInfoPo.getMeterType().equals(MeterType.ORDINARY.getCode())) {
			floatNumber = TextUtils.isEmpty(lastReadMeterNumber_p)? null : new BigDecimal(lastReadMeterNumber_p) ;
		}else {
			//卡表用上次表读数
			floatNumber = empMeterInfoPo.getLastMechanicalMeterCount();
		}
		int dotIndex = number.indexOf(".");
		if (dotIndex < 0) {
			editText.setText(number);
			return;
		}
		if (floatNumber != null && (floatNumber.compareTo(new BigDecimal("1")) == 1
				|| floatNumber.compareTo(new BigDecimal("1")) == 0)) {
			editText.setText(number.substring(0, dotIndex));
		} else {
			editText.setText(number.substring(0, Math.min(dotIndex + 2, number.length())));//限制1位小数位数
		}
	}

	/**
	 * Watcher shared by several fields; whichever view it was built with, each change re-evaluates
	 * the confirm button and the colours.
	 */
	private class CustomerTextWatcher implements TextWatcher {
		EditText EditId = null;
		TextView textView = null;

		public CustomerTextWatcher(EditText EditId) {
			this.EditId = EditId;
		}

		public CustomerTextWatcher(TextView textView) {
			this.textView = textView;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			onClickBtnCommit();
			setColor(flag);

		}
	}

	/**
	 * 卡表相关项的显示控制
	 *
	 * @param isTrue true 显示
	 */
	private void showTable(boolean isTrue) {
		if (isTrue) {
			rly_biaonieyuliang.setVisibility(View.VISIBLE);
			rly_yejingyongliang.setVisibility(View.VISIBLE);
		} else {
			rly_biaonieyuliang.setVisibility(View.GONE);
			rly_yejingyongliang.setVisibility(View.GONE);
		}
	}


	/***
	 * 颜色的控制
	 *
	 * @param isTrue
	 */
	private void setColor(boolean isTrue) {
		if (isTrue) {
			tv_yongqileixings.setTextColor(getResources().getColor((R.color.color_222222)));
			tv_biaoliexings.setTextColor(getResources().getColor(R.color.color_222222));
			et_biaoganghaos.setTextColor(getResources().getColor(R.color.color_222222));
			tv_anzhuangriqis.setTextColor(getResources().getColor(R.color.color_222222));
			tv_jiaofeigongsis.setTextColor(getResources().getColor(R.color.color_222222));
			tv_biaoshis.setTextColor(getResources().getColor(R.color.color_222222));
			subject_flag.setTextColor(getResources().getColor(R.color.color_222222));
			tv_weizhis.setTextColor(getResources().getColor(R.color.color_222222));
			et_shangcichaobiaos.setTextColor(getResources().getColor(R.color.color_222222));
			tv_fanghukas.setTextColor(getResources().getColor(R.color.color_222222));
			tv_baoxiuqi.setTextColor(getResources().getColor(R.color.color_222222));
			tv_fangxiangs.setTextColor(getResources().getColor(R.color.color_222222));
			tv_bluetooths.setTextColor(getResources().getColor(R.color.color_222222));
			tv_zhi.setTextColor(getResources().getColor(R.color.color_585858));
			tv_bluetooth.setTextColor(getResources().getColor(R.color.color_585858));
			tv_yongqileixing.setTextColor(getResources().getColor(R.color.color_585858));
			tv_biaoliexing.setTextColor(getResources().getColor(R.color.color_585858));
			tv_anzhuangriqi.setTextColor(getResources().getColor(R.color.color_585858));

			tv_star11.setTextColor(getResources().getColor(R.color.color_222222));
			if (!tv_install_state.getText().toString().equals("请选择")) {
				tv_install_state.setTextColor(getResources().getColor(R.color.color_585858));
			} else {
				tv_install_state.setTextColor(getResources().getColor(R.color.color_969696));
			}
			if (!tv_weizhi.getText().toString().equals("请选择")) {
				tv_weizhi.setTextColor(getResources().getColor(R.color.color_585858));
			} else {
				tv_weizhi.setTextColor(getResources().getColor(R.color.color_969696));
			}
			if (!tv_fangxiang.getText().toString().equals("请选择")) {
				tv_fangxiang.setTextColor(getResources().getColor(R.color.color_585858));

			} else {
				tv_fangxiang.setTextColor(getResources().getColor(R.color.color_969696));

			}
			if (!tv_biaoshi.getText().toString().equals("请选择")) {
				tv_biaoshi.setTextColor(getResources().getColor(R.color.color_585858));

			} else {
				tv_biaoshi.setTextColor(getResources().getColor(R.color.color_969696));

			}
			et_shangcichaobiao.setTextColor(getResources().getColor(R.color.color_585858));
			tv_fanghuka.setTextColor(getResources().getColor(R.color.color_585858));
			tv_left.setTextColor(getResources().getColor(R.color.color_585858));
			tv_right.setTextColor(getResources().getColor(R.color.color_585858));
			iv.setImageResource(R.mipmap.richscan);

		} else {
			tv_zhi.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_yongqileixings.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_biaoliexings.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			et_biaoganghaos.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_anzhuangriqis.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_jiaofeigongsis.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_biaoshis.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			subject_flag.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_weizhis.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			et_shangcichaobiaos.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_fanghukas.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_baoxiuqi.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_star11.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_install_state.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_yongqileixing.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_biaoliexing.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			if (CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
				et_biaoganghao.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			} else {
				et_biaoganghao.setTextColor(getResources().getColor(R.color.color_d9263b));
			}

			tv_anzhuangriqi.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_jiaofeigongsi.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_biaoshi.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_weizhi.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			et_shangcichaobiao.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_fanghuka.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_fangxiangs.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_bluetooths.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_fangxiang.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_bluetooth.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_left.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			tv_right.setTextColor(getResources().getColor(R.color.color_c6c6c6));
			iv.setImageResource(R.mipmap.richscan_off);
		}
	}

	/**
	 * Accessors for the user's choices; btnCancleOrderClick1 reads them through these getters when
	 * building the changed record.
	 */
	public String getMeterDescCodeNo() {
		return meterDescCodeNo;
	}

	public void setMeterDescCodeNo(String meterDescCodeNo) {
		this.meterDescCodeNo = meterDescCodeNo;
	}

	public String getGasType() {
		return gasType;
	}

	public void setGasType(String gasType) {
		this.gasType = gasType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Integer getInOutFlag() {
		return inOutFlag;
	}

	public void setInOutFlag(Integer inOutFlag) {
		this.inOutFlag = inOutFlag;
	}

	public String getMeterLocation() {
		return meterLocation;
	}

	public void setMeterLocation(String meterLocation) {
		this.meterLocation = meterLocation;
	}

	public String getSubjectFlag() {
		return subjectFlag;
	}

	public void setSubjectFlag(String subjectFlag) {
		this.subjectFlag = subjectFlag;
	}

	public String getInsertCardDirection() {
		return insertCardDirection;
	}

	public void setInsertCardDirection(String insertCardDirection) {
		this.insertCardDirection = insertCardDirection;
	}

	public String getMeterDesc() {
		return meterDesc;
	}

	public void setMeterDesc(String meterDesc) {
		this.meterDesc = meterDesc;
	}

	/**
	 * Builds the reading from the form, marked as read (identification 1), copying the steel
	 * grade, type and last-reading details from the record passed in. Card meters also take the
	 * remaining volume and electronic base when those are filled. Photo compression and saving
	 * continue in the AsyncTask.
	 */
	private void commit(final com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo meterInfoPo) {
		SvcMeterReadInfoPo svcMeterReadInfoPo = new SvcMeterReadInfoPo();

		svcMeterReadInfoPo.setMeterId(meterId);
		// The base reading text must parse as a number here; readMeter reaches this only after the
		// button checks have required the field.
		svcMeterReadInfoPo.setMechanicalMeterBase(new BigDecimal(et_baseMeterBase.getText().toString()));
		svcMeterReadInfoPo.setReadMeterEmpId(BaseApplication.getInstance().getEmpId());
		svcMeterReadInfoPo.setWorkOrderId(workOrderId);
		svcMeterReadInfoPo.setMeterIdentification(1);
		if (meterInfoPo != null) {
			svcMeterReadInfoPo.setRealSteelGrade(meterInfoPo.getRealSteelGrade());
			svcMeterReadInfoPo.setMeterDescCodeNo(meterInfoPo.getMeterDescCodeNo());
			svcMeterReadInfoPo.setMeterDesc(meterInfoPo.getMeterDesc());
			svcMeterReadInfoPo.setLastMechanicalMeterCount(meterInfoPo.getLastMechanicalMeterCount());
			svcMeterReadInfoPo.setLastReadMeterTime(meterInfoPo.getLastReadMeterTime());
		}
		svcMeterReadInfoPo.setMeterType(meterInfoPo.getMeterType());
		if (meterInfoPo.getMeterType().equals(MeterType.CARD.getCode())) {
			if (!TextUtils.isEmpty(et_elec_meter_remain_volume.getText().toString()))
				svcMeterReadInfoPo.setElecMeterRemainVolume(new BigDecimal(et_elec_meter_remain_volume.getText().toString()));
			if (!TextUtils.isEmpty(et_elec_meter_base.getText().toString()))
				svcMeterReadInfoPo.setElecMeterBase(new BigDecimal(et_elec_meter_base.getText().toString()));

		}

		empSvcMeterReadInfoBean.setReadInfoPo(svcMeterReadInfoPo);

		new CompassImageAsyncTask().execute();
	}

	//新增抄表数据并压缩照片
	private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

		/**
		 * Compresses photos off the UI thread, then saves on the UI thread. If the save throws,
		 * the progress dialog is closed and the screen stays open without posting the event.
		 */
		public CompassImageAsyncTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			CustomProgress.openprogress(mContext);
		}

		@Override
		protected String doInBackground(String... params) {
			// Compressing every photo can be slow, so it runs in doInBackground.
			empSvcMeterReadInfoBean.setImageList(getImageList());
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			CustomProgress.closeprogress();
			try {
				iMeterReadInfoService.addSvcMeterReadInfoRefImages(empSvcMeterReadInfoBean);
				EventBus.getDefault().post(new EventCenter<>(EventCode.ORDERREADINGMETER));
				finishActivity();

			} catch (ParamsException | BusinessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One image record per grid photo, holding the original path, the compressed path (built with
	 * the work order id and 1000) and the summary of the compressed file. A photo whose
	 * compression throws is left out, not failing the whole list.
	 */
	public List<SvcMeterReadImagePo> getImageList() {
		List<SvcMeterReadImagePo> imageList = new ArrayList<SvcMeterReadImagePo>();
		List<String> pathList = incrementLayout.getPathList();
		for (String path : pathList) {
			try {
				String imagePath2 = PictureUtil.getCompressedImagePath(path, String.valueOf(workOrderId), 1000);
				SvcMeterReadImagePo svcMeterReadImagePo = new SvcMeterReadImagePo();
				svcMeterReadImagePo.setImagePath(path);
				svcMeterReadImagePo.setImagePathCompressed(imagePath2);
				svcMeterReadImagePo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePath2));
				svcMeterReadImagePo.setWorkOrderId(workOrderId);
				imageList.add(svcMeterReadImagePo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imageList;
	}

	/**
	 * Callers pass values turned to text with "" + value, so a null field arrives as "null"; two
	 * nulls count as equal. For example, status 1 against 2 gives false, which marks the field as
	 * changed.
	 */
	public boolean compareTwoValue(String oldValue, String newValue) {
		if (oldValue == null && newValue == null) {
			return true;
		} else if (oldValue != null && newValue == null) {
			return oldValue.equals(newValue);
		} else {
			return newValue.equals(oldValue);
		}
	}


	/**
	 * Paths of the stored reading's photos, skipping null entries; empty when no reading is
	 * stored.
	 */
	public List<String> getImageStrList() {
		List<String> imageStrList = new ArrayList<>();
		if (empSvcMeterReadInfo != null) {
			List<SvcMeterReadImagePo> imagePoList = empSvcMeterReadInfo.getImageList();
			for (SvcMeterReadImagePo imgPo : imagePoList) {
				if (null != imgPo) {
					imageStrList.add(imgPo.getImagePath());
				}
			}
		}
		return imageStrList;
	}

	@Override
	public void onBackPressed() {
		// Going back returns 109, a code no other exit in this class uses, so the caller can tell
		// a back press from a save.
		setResult(109);
		finish();
	}

	/**
	 * Enables or disables the confirm button. When the status is not installed, editing is turned
	 * off and the button is enabled, so confirming leads to the disassembly path in
	 * finishActivity. When installed, the button needs a type, steel grade, reading (isMeter), gas
	 * type, location and in/out flag, each non-blank and not "请选择", plus an installed protection
	 * card whenever the required marker is shown.
	 */
	private void onClickBtnCommit() {
		if (tv_state.getText().toString().equals(MeterStatus.installed.getDescription())) {
			flag = true;
			et_biaoganghao.setFocusable(true);
			et_biaoganghao.setFocusableInTouchMode(true);

			if (tv_state.getText().toString().equals(MeterStatus.installed.getDescription())
					&& !tv_biaoliexing.getText().toString().equals("请选择")//表型
					&& tv_biaoliexing.getText().toString().trim().length() > 0
					&& et_biaoganghao.getText().toString().trim().length() > 0//表钢号
					&& isMeter()
					&& !tv_yongqileixing.getText().toString().equals("请选择")//用气类型
					&& tv_yongqileixing.getText().toString().trim().length() > 0
					&& !tv_weizhi.getText().toString().equals("请选择")//表位置
					&& tv_weizhi.getText().toString().trim().length() > 0
					&& !tv_biaoshi.getText().toString().equals("请选择")//表识
					&& tv_biaoshi.getText().toString().trim().length() > 0
			) {
				if (tv_fanghuka_must.getVisibility() == View.GONE) {
					ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
				}else if (tv_fanghuka_must.getVisibility() == View.VISIBLE && TextUtils.equals("已安装",tv_fanghuka.getText().toString())) {
					ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
				} else {
					ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
				}
			} else {
				ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
			}
		} else {
			flag = false;
			et_biaoganghao.setFocusable(false);
			ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
		}
	}

	/**
	 * A reading counts as present in mode "2", when a no-reading reason is shown, or when the base
	 * reading is filled and at least one photo exists; card meters also need the remaining volume.
	 */
	private boolean isMeter() {
		if (handleType.equals("2")) {
			return true;
		}
		if (tv_no_meter_name.getText().toString().trim().length() > 0) {
			return true;
		}
		if (et_baseMeterBase.getText().toString().trim().length() > 0 && isMustPhoto()) {
			if (MeterType.CARD.getCode().equals("" + empMeterInfoPo.getMeterType())
					&& !TextUtils.isEmpty(et_elec_meter_remain_volume.getText())) {
				return true;
			} else if (!MeterType.CARD.getCode().equals("" + empMeterInfoPo.getMeterType())) {
				return true;
			}
		}
		return false;
	}

	private boolean isMustPhoto() {
		if (incrementLayout.getPathList().size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 校验卡表累计购气量与表读数、表内余量
	 */
	private boolean meterReadNumberException() {
		if (handleType.equals("2")) {
			return false;
		}
		if (null != mMeterInfoCompareBean && "true".equals(mMeterInfoCompareBean.getIsS4Database())) {
			return meterReadNumberExceptionSwitchS4();
		} else {
			boolean isDialog = false;
			if (empMeterInfoPo != null && MeterType.CARD.getCode().equals("" + empMeterInfoPo.getMeterType())) {
				if (mTotalMeterCard != null && mTotalMeterCard.doubleValue() > 0) {
					if (et_elec_meter_remain_volume != null && !TextUtils.isEmpty(et_elec_meter_remain_volume.getText()) && et_baseMeterBase != null && !TextUtils.isEmpty(et_baseMeterBase.getText())) {
						BigDecimal decimal = new BigDecimal(et_baseMeterBase.getText().toString());
						BigDecimal decimal1 = new BigDecimal(et_elec_meter_remain_volume.getText().toString());
						double sub = mTotalMeterCard.subtract(decimal1).subtract(decimal).doubleValue();
						String dialogStr = "";
						if (sub > 0) {
							dialogStr = getString(R.string.meter_total_num_many);
							isDialog = true;
						} else if (sub < 0) {
							dialogStr = getString(R.string.meter_total_num_less);
							isDialog = true;
						}

						if (isDialog) {
							MyDialog.dialog2Btn(this, String.format(dialogStr, "" + decimal.doubleValue(), "" + decimal1.doubleValue(), "" + mTotalMeterCard.doubleValue()), "取消", "确定", new MyDialog.Dialog2Listener() {
								@Override
								public void leftOnclick() {
								}

								@Override
								public void rightOnclick() {
									// Confirming the warning skips the checks still pending in
									// onClick and goes straight to the save path.
									btnCancleOrderClick();
								}

								@Override
								public void dismiss() {
								}
							});
						}
					}
				}

			}

			return isDialog;
		}
	}

	/**
	 * S4数据时的卡表读数校验，并设置表超标签
	 */
	private boolean meterReadNumberExceptionSwitchS4() {
		// S4 check that also sets mMeterLable. A negative remaining volume gives "表超". Otherwise
		// surplus = base + remaining - total: base 300, remaining 100 and total 390 give +10,
		// which is above 3, so "疑似表超". Below -3 the last purchase is added: base 300, remaining 50
		// and total 400 give -50; a last purchase of 60 gives +10, "疑似表超"; a last purchase of 20
		// gives -30, "购气待核实"; within ±3 there is no label.
		boolean isDialog = false;
		if (empMeterInfoPo != null && MeterType.CARD.getCode().equals("" + empMeterInfoPo.getMeterType())) {
			if (et_elec_meter_remain_volume != null && !TextUtils.isEmpty(et_elec_meter_remain_volume.getText()) &&
					et_baseMeterBase != null && !TextUtils.isEmpty(et_baseMeterBase.getText())) {

				BigDecimal currElecMeterRemainVolume = new BigDecimal(et_elec_meter_remain_volume.getText().toString());
				if (currElecMeterRemainVolume.doubleValue() < 0) {
					mMeterLable = "表超";
					isDialog = true;
				} else {
					if (mMeterInfoCompareBean.getLjgmenge() == null) {
						// Without a cumulative total there is nothing to compare with, so no label
						// is set and the confirm goes on.
						return false;
					} else {
						BigDecimal surplusMeterCard = new BigDecimal(et_baseMeterBase.getText().toString())
								.add(currElecMeterRemainVolume)
								.subtract(new BigDecimal(mMeterInfoCompareBean.getLjgmenge().doubleValue()));

						if (surplusMeterCard.doubleValue() > 3) {
							mMeterLable = "疑似表超";
							isDialog = true;

						} else if (surplusMeterCard.doubleValue() < -3) {

							if (mMeterInfoCompareBean.getLastGmenge() != null) {
								if (surplusMeterCard.add(new BigDecimal(mMeterInfoCompareBean.getLastGmenge().doubleValue())).doubleValue() > 3) {
									mMeterLable = "疑似表超";
									isDialog = true;
								} else if (surplusMeterCard.add(new BigDecimal(mMeterInfoCompareBean.getLastGmenge().doubleValue())).doubleValue() < -3) {
									mMeterLable = "购气待核实";
									isDialog = true;
								}
							}
						}
					}
				}
			}
		}

		if (isDialog) {
			MyDialog.dialog2Btn(this, String.format(getString(R.string.meter_total_num_s4),
					et_elec_meter_remain_volume.getText().toString(), et_baseMeterBase.getText().toString(), "" + mMeterInfoCompareBean.getLjgmenge().doubleValue()), "取消", "确定", new MyDialog.Dialog2Listener() {
				@Override
				public void leftOnclick() {
				}

				@Override
				public void rightOnclick() {
					// The label set above stays in mMeterLable, and btnCancleOrderClick1 sends it
					// with the record.
					btnCancleOrderClick();
				}

				@Override
				public void dismiss() {
				}
			});
		}

		return isDialog;
	}

	//点击确认按钮提交各项数据
	private void btnCancleOrderClick() {
		if (NetStateUtil.checkNet(this) && !et_biaoganghao.getText().toString().equals(empMeterInfoPo.getRealSteelGrade())) {
			HttpRequestHelper.getInstance().findMeterByRealSteelGrade(this, TAG_LOG, et_biaoganghao.getText().toString(), new RequestListener() {
				@Override
				public void requestSuccess(String url, String json, String msg) {
					CustomProgress.closeprogress();
					if (TextUtils.equals("true", json)) {
						DialogViewUtils.showDialog1Button2(MeterMessageTableEditerActivity.this,
								"表钢号重复", msg, new BaseDialog.BaseDialog2Listener() {

									@Override
									public void leftOnclick() {

									}

									@Override
									public void rightOnclick() {
										btnCancleOrderClick1();
									}

								});
					} else {
						btnCancleOrderClick1();
					}
				}

				@Override
				public void requestFail(String url, String json, int typeCode, String msg) {
					CustomProgress.closeprogress();
					btnCancleOrderClick1();
				}
			});
		} else {
			btnCancleOrderClick1();
			return;
		}
	}


	/**
	 * Builds a copy of the loaded record and overwrites only the fields whose on-screen value
	 * differs, counting them in the local flag. The warranty dates and private-connection choice
	 * are always written but do not count. With changes, the record is returned (mode "2") or
	 * saved locally and uploaded when it is a gold meter. Without changes, mode "2" just closes.
	 * Every other path ends in readMeter with the copy.
	 */
	private void btnCancleOrderClick1() {
		// The warranty end must pass DateUtil.compareDate against the start; the check is skipped
		// while either date is still "请选择".
		if (!tv_right.getText().toString().equals("请选择") && !tv_left.getText().toString().equals("请选择") && !DateUtil.compareDate(DateUtil.getDate(tv_right.getText().toString()), DateUtil.getDate(tv_left.getText().toString()))) {
			showToast("请输入正确的保修期");
			return;
		}
		int flag = 0;
		com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo empMeterInfoPo2 = new com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo();
		// Starting from a copy keeps every field the form does not show.
		empMeterInfoPo.copyToSibling(empMeterInfoPo2);
		empMeterInfoPo.getMeterLocation();
		empMeterInfoPo2.setMeterId(meterId);
		empMeterInfoPo2.setMeterType(empMeterInfoPo.getMeterType());
		if (!compareTwoValue("" + empMeterInfoPo2.getStatus(), "" + getStatus())) {
			empMeterInfoPo2.setStatus(getStatus());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getInstallStatus(), "" + installState)) {
			empMeterInfoPo2.setInstallStatus(installState);
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getUseGasType(), "" + getGasType())) {
			empMeterInfoPo2.setUseGasType(getGasType());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getMeterDescCodeNo(), "" + getMeterDescCodeNo())) {
			empMeterInfoPo2.setMeterDescCodeNo(getMeterDescCodeNo());
			flag = 1;
		}

		if (!compareTwoValue("" + empMeterInfoPo2.getMeterDesc(), "" + getMeterDesc())) {
			empMeterInfoPo2.setMeterDesc(getMeterDesc());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getRealSteelGrade(), et_biaoganghao.getText().toString())) {
			empMeterInfoPo2.setRealSteelGrade(et_biaoganghao.getText().toString());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getSpNumber(), etUseNum.getText().toString())) {
			empMeterInfoPo2.setSpNumber(etUseNum.getText().toString().trim());
			flag = 1;
		}
		if (empMeterInfoPo.getMeterType().equals(MeterType.CARD.getCode())) {
			if (!compareTwoValue("" + empMeterInfoPo2.getInsertCardDirection(), "" + getInsertCardDirection())) {
				empMeterInfoPo2.setInsertCardDirection(getInsertCardDirection());
				flag = 1;
			}
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getInstallDate(), "" + DateUtil.getDate(tv_anzhuangriqi.getText().toString()))) {
			empMeterInfoPo2.setInstallDate(DateUtil.getDate(tv_anzhuangriqi.getText().toString()));
			flag = 1;
		}
		empMeterInfoPo2.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
		empMeterInfoPo2.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
		if (!TextUtils.isEmpty(empMeterInfoPo.getSubjectFlag()) && !TextUtils.equals("0", empMeterInfoPo.getSubjectFlag().substring(0, 1))) {
			if (cb_private_yes.isChecked()) {
				empMeterInfoPo2.setWhetherToConnectPrivately("1");
			} else if (cb_private_no.isChecked()) {
				empMeterInfoPo2.setWhetherToConnectPrivately("0");
			} else {
				empMeterInfoPo2.setWhetherToConnectPrivately("");
			}

		}
		if (!compareTwoValue("" + empMeterInfoPo2.getInOutFlag(), "" + getInOutFlag())) {
			empMeterInfoPo2.setInOutFlag(getInOutFlag());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getMeterLocation(), "" + getMeterLocation())) {
			empMeterInfoPo2.setMeterLocation(getMeterLocation());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getSubjectFlag(), "" + getSubjectFlag())) {
			empMeterInfoPo2.setSubjectFlag(getSubjectFlag());
			flag = 1;
		}
		if (!compareTwoValue("" + empMeterInfoPo2.getSpecialContractNo(), tv_table_payment_nub.getText().toString())) {
			empMeterInfoPo2.setSpecialContractNo(tv_table_payment_nub.getText().toString());
			flag = 1;
		}

		// A protection card edited on its own screen is always written and counted as a change.
		if (isUpdateProtectCard) {
			empMeterInfoPo2.setProtectionCard(this.empMeterInfoPo.getProtectionCardInfo());
			flag = 1;
		}

		// The production date text is compared with the stored month in DateUtil's string form, so
		// a different format in the text also counts as a change.
		if (tv_production_date_select.getText() != null
				&& !tv_production_date_select.getText().toString()
				.equals(DateUtil.getString(this.empMeterInfoPo.getMakeYearMonth()))) {
			empMeterInfoPo2.setMakeYearMonth(DateUtil.getDate(tv_production_date_select.getText()
					.toString()));
			flag = 1;
		}

		if (!TextUtils.isEmpty(mMeterLable)) {
			empMeterInfoPo2.setMeterExceedLabel(mMeterLable);
			flag = 1;
		}

		// While the verification rows are visible, the date and images are always written and
		// counted as changes, even when they did not change.
		if (rly_verification_date.getVisibility() == View.VISIBLE) {
			empMeterInfoPo2.setVerificationDate(!TextUtils.isEmpty(tv_verification_date.getText()) ? DateUtil.getDate(tv_verification_date.getText().toString()) : null);
			flag = 1;
		}

		if (layout_verification_image.getVisibility() == View.VISIBLE) {
			if (image_list_view_verification_image.getImageData().size() > 0) {
				List<VerificationImagePo> verificationImagePos = new ArrayList<>();
				for (String str : image_list_view_verification_image.getImageData()) {
					VerificationImagePo verificationImagePo = new VerificationImagePo();
					verificationImagePo.setReportType(VerificationImageType.METER.getCode());
					// The summary comes from mImageMap. An entry whose text contains "/" is a
					// local file and also gets its path and creator; other entries carry only the
					// summary.
					verificationImagePo.setImageSummary(mImageMap.get(str));
					verificationImagePo.setHousePropertyId(empMeterInfoPo2.getHousePropertyId());
					if (str.contains("/")) {
						verificationImagePo.setCreateUser("" + BaseApplication.getInstance().getEmpId());
						verificationImagePo.setImagePath(str);
					}
					verificationImagePos.add(verificationImagePo);
				}
				empMeterInfoPo2.setVerificationReportDTOList(verificationImagePos);
				// The list is also put on the loaded record, so later passes through here start
				// from it.
				empMeterInfoPo.setVerificationReportDTOList(verificationImagePos);
			}
			flag = 1;
		}

		// These account and contract ids are always taken from the loaded record, replacing the
		// payment number set from the view above.
		empMeterInfoPo2.setContractAccountId(empMeterInfoPo.getContractAccountId());//合同账户号
		empMeterInfoPo2.setSpecialContractNo(empMeterInfoPo.getSpecialContractNo());//户表缴款号
		empMeterInfoPo2.setSpecialContractId(empMeterInfoPo.getSpecialContractId());//特约合同号

		// The base reading is required unless a no-reading reason is shown or the mode is "2";
		// this runs after the copy is built and before anything is saved.
		if (et_baseMeterBase.getText().toString().length() <= 0 && TextUtils.isEmpty(tv_no_meter_name.getText()) && !handleType.equals("2")) {
			ToastAlone.showToastShort((Activity) mContext, "请填写基表读数");
			return;
		}
		if (flag != 0) {//修改了档案信息
			if (empMeterInfoPo2.getMeterType().equals(MeterType.ORDINARY.getCode())) {
				// For ordinary meters, a non-empty answer from changeMeterInfoIsGold marks the
				// record as gold, which decides the upload below.
				if (StringUtils.isNotEmpty(iMeterInfoService.changeMeterInfoIsGold(empMeterInfoPo2.getHousePropertyId(), empMeterInfoPo2.getMeterDescCodeNo()))) {
					empMeterInfoPo2.setIsGoldFlag(1);
				}
			}
			// In mode "2" the copy goes back into the loaded record with display names filled and
			// the modify type set, and is returned under result 10057 instead of being saved here.
			if (handleType.equals("2")) {
				empMeterInfoPo2.copyToSibling(empMeterInfoPo);
				setMeterDetialName(empMeterInfoPo);
				empMeterInfoPo.setOperationType(OptType.modify.getCode());
				Intent intent = new Intent();
				intent.putExtra("empMeterInfoPo", empMeterInfoPo);
				setResult(10057, intent);
				finish();
				return;
			}
			if (empMeterInfoPo2.getMeterType().equals(MeterType.ORDINARY.getCode())) {
				iMeterInfoService.editMeterInfo(MeterType.ORDINARY, empMeterInfoPo2);
			} else {
				iMeterInfoService.editMeterInfo(MeterType.CARD, empMeterInfoPo2);
			}

			// Verification images are replaced as a whole: all rows for this meter are deleted,
			// then the current list is added with the meter id as its relation.
			mVerificationImageService.deleteByParentId(meterId);

			if (empMeterInfoPo2.getVerificationReportDTOList() != null && empMeterInfoPo2.getVerificationReportDTOList().size() > 0) {
				for (VerificationImagePo verificationImagePo : empMeterInfoPo2.getVerificationReportDTOList()) {
					verificationImagePo.setRelationCodeId(empMeterInfoPo2.getMeterId());
				}
				mVerificationImageService.addData(empMeterInfoPo2.getVerificationReportDTOList());
			}
			EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_DEVICE));
			try {
				// A meter that was not at status 1 when loaded is also installed on this work
				// order.
				if (isInstalltatus != 1) {
					iMeterInfoService.installMeter(meterId, workOrderId);
				}
			} catch (BusinessException e) {
				e.printStackTrace();
			} catch (ParamsException e) {
				e.printStackTrace();
			}

			//上送智能表信息，是金表，网络请求正常
			if (NetStateUtil.checkNet(this) && "1".equals(String.valueOf(empMeterInfoPo2.getIsGoldFlag()))) {
				CustomProgress.openprogress(mContext);
				HttpRequestHelper.getInstance().changeMaterInfo(this, TAG_LOG,
						JSON.toJSONString(empMeterInfoPo2), JSON.toJSONString(empMeterInfoPo.getProtectionCardInfo()),
						""+workOrderId, new RequestListener() {
							@Override
							public void requestSuccess(String url, String json, String msg) {
								CustomProgress.closeprogress();
								iMeterInfoService.updataMeterUploadFlag(meterId, "1");//表计档案
								iMeterInfoService.updateProtectionCardUploadFlag(meterId, "1");//防护卡档案
							}

							@Override
							public void requestFail(String url, String json, int typeCode, String msg) {
								CustomProgress.closeprogress();
							}
						});
			}
		} else {
			if (handleType.equals("2")) {
				finish();
				return;
			}
		}

		// The reading is saved after the record, using the updated copy for type and steel grade.
		readMeter(empMeterInfoPo2);
	}

	/**
	 * 功能描述: 用气类型校验
	 */
	private boolean isGasTypeUsable() {
		boolean isUsable = true;
		//新主数据
		if (!BaseApplication.getInstance().isOldMasterData()) {
			if (empMeterInfoPo != null && !TextUtils.isEmpty(empMeterInfoPo.getSubjectFlag())) {
                boolean matched = ((gasType == null) || !(empMeterInfoPo.getSubjectFlag().startsWith("0") &&
                        (gasType.startsWith("1") || gasType.startsWith("3")))&&
                        ((gasType == null) || !(!empMeterInfoPo.getSubjectFlag().startsWith("0") &&
                                (gasType.startsWith("2") || gasType.startsWith("4")))));
                if (matched) {
					isUsable = false;
				}
			}
		}
		return isUsable;
	}

	/**
	 * Paths of this work order's security-check images, used as starting photos when no reading is
	 * stored yet.
	 */
	private List<String> getCheckImageList() {
		List<String> checkImageList = new ArrayList<>();
		List<SecurityCheckImagePo> list = ((SecurityCheckNewService) ServiceFactory
				.getService(SecurityCheckNewServiceImpl.class))
				.findSecurityCheckList(0, "1", workOrderId + "");
		if (null != list && list.size() > 0) {
			for (SecurityCheckImagePo securityCheckImagePo : list) {
				checkImageList.add(securityCheckImagePo.getImagePath());
			}
		}

		return checkImageList;
	}

	/**
	 * Fills display names for the returned record. A custom location starting with "其他" keeps its
	 * own text, and other locations are looked up. A missing location or in/out flag leaves its
	 * name null.
	 */
	private void setMeterDetialName(EmpMeterInfoPo meterInfo) {
		ISysDictionaryService sysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
		if (meterInfo.getMeterLocation() != null && meterInfo.getMeterLocation().startsWith("其他")) {
			meterInfo.setMeterLocationName(meterInfo.getMeterLocation());
		} else {
			meterInfo.setMeterLocationName(sysDictionaryService.getDictName(DictionaryType.TYPE_METER_LOCATION.toString(), meterInfo.getMeterLocation()));
		}
		meterInfo.setInOutFlagName(sysDictionaryService.getDictName(DictionaryType.TYPE_IN_OUT_FLAG.toString(), meterInfo.getInOutFlag()));
	}


    /**
     * 点击确认前，IOT表用气量预警提醒
     *
     * @return
     */
    private boolean isMeterNubmerWarning() {
        boolean isDialog = false;

        if (empMeterInfoPo != null) {
            //本次抄表读数-上次抄表读数 > 日平均用气量×(当前日期-上次抄表日期+1)时预警
            if ("true".equals(empMeterInfoPo.getRemoteMeter()) &&//IOT表
                    !TextUtils.isEmpty(getGasType()) && //气类型
                    empMeterInfoPo.getLastReadMeterTime() != null &&//上次抄表时间
                    empMeterInfoPo.getLastMechanicalMeterCount() != null &&//上次抄表底数
                    !TextUtils.isEmpty(et_baseMeterBase.getText().toString())) {//本次抄表底数

                if (mMdChargeGasConfigService == null) {
                    mMdChargeGasConfigService = (MdChargeGasConfigService) ServiceFactory.getService(MdChargeGasConfigServiceImpl.class);
                }
                MdChargeGasConfigPo infoPo = mMdChargeGasConfigService.findInfoByUserGasType(getGasType());
                if (infoPo != null && infoPo.getUseGasDaily() != null && infoPo.getUseGasDaily().doubleValue() > 0) {
                    int days = DateUtil.getTwoDateDays(new Date(), empMeterInfoPo.getLastReadMeterTime()) + 1;
                    double unReadNumF = new BigDecimal(Double.parseDouble(et_baseMeterBase.getText().toString())).subtract(empMeterInfoPo.getLastMechanicalMeterCount()).doubleValue();
                    double limitF = infoPo.getUseGasDaily().multiply(new BigDecimal(days)).doubleValue();
                    if (unReadNumF > limitF) {
                        isDialog = true;
                        MyDialog.dialog2BtnMeterWarn(this, "预警", "上次表数：" + empMeterInfoPo.getLastMechanicalMeterCount().doubleValue() +
                                "    本次表数：" + et_baseMeterBase.getText().toString() + "\n\n本次用气量：" + unReadNumF, "再去看看", "确定提交", new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {
                            }

                            @Override
                            public void rightOnclick() {
                                btnCancleOrderClick();
                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }
                }
            }
        }

        return isDialog;
    }


	/**
	 * 是否为有表钢号的IOT表
	 */
	public boolean isIotTable() {
		boolean flag = false;
		if (empMeterInfoPo != null) {
			if (!TextUtils.isEmpty(empMeterInfoPo.getRemoteMeter()) && empMeterInfoPo.getRemoteMeter().equals("true")) {
				//是IOT表
				if (!TextUtils.isEmpty(empMeterInfoPo.getRealSteelGrade())) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
		}
		return flag;
	}


	/**
	 * Adds the IOT detail, command bar (when the reply asks for it) and fault views below the
	 * form. Each call adds new views, and a failed request adds nothing.
	 */
	private void getIotTableData() {
		if (!NetStateUtil.checkNet(this)) {
			return;
		}
		HttpRequestHelper.getInstance().findRemoteMeterForEmp("https://api.example/v1/iot/detail", this,
				TAG_VELLOY, meterId, new RequestListener() {
					@Override
					public void requestSuccess(String url, String json, String msg) {
						FindRemoteMeterForEmpBean bean = JsonUtils.object(json, FindRemoteMeterForEmpBean.class);
						tv_meter_number.setText(bean.getMeterSerialNo());
						IotTableMessageView message = new IotTableMessageView(mContext);
						message.setData(bean);
						llayout_meter_message_table_editer_relation.addView(message.getRootView());

						if ("true".equals(bean.getIfShowCommandBar())) {
							IotTableBtnView btnView = new IotTableBtnView(mContext);
							btnView.setMeterId(meterId);
							btnView.setIotTableMessageView(message);
							btnView.setData(bean);
							llyout_meter_message_table_editer.addView(btnView.getRootView());
						}

						IotTableFaultView fault = new IotTableFaultView(mContext);
						fault.setFindRemoteMeterForEmpBean(bean);
						llyout_meter_message_table_editer.addView(fault.getRootView());

					}

					@Override
					public void requestFail(String url, String json, int typeCode, String msg) {
					}
				});
	}


	/**
	 * 上次抄表数据
	 *
	 * @param
	 */
	public void getLastMeterData(final MeterInfoPo infopo) {
		if (NetStateUtil.checkNet(this) && MeterType.ORDINARY.getCode().equals(empMeterInfoPo.getMeterType())) {

			if (mMeterLastReadingControl == null) {
				mMeterLastReadingControl = new MeterLastReadingControl();
				mMeterLastReadingControl.setMeterLastReadingControlListener(new MeterLastReadingControl.MeterLastReadingControlListener() {
					@Override
					public void handleData(MeterLastReadingBean infopo, String msg) {
						if (infopo != null) {
							lastReadMeterNumber_p = infopo.getLastReadMeterNumber();

							// The same rule as in setup: a last reading of 1 or more allows digits
							// only, anything smaller allows one decimal and a dot.
							if (infopo.getLastReadMeterNumber() != null &&
									(new BigDecimal(infopo.getLastReadMeterNumber()).compareTo(new BigDecimal("1")) == 1
											|| new BigDecimal(infopo.getLastReadMeterNumber()).compareTo(new BigDecimal("1")) == 0)) {
								et_baseMeterBase.setHint("仅支持录入整数，请输入");
								et_elec_meter_remain_volume.setHint("仅支持录入整数，请输入");
								et_elec_meter_base.setHint("仅支持录入整数，请输入");
								et_baseMeterBase.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
								et_elec_meter_remain_volume.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
								et_elec_meter_base.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

							} else {
								et_baseMeterBase.setHint("仅支持录入1位小数，请输入");
								et_elec_meter_remain_volume.setHint("仅支持录入1位小数，请输入");
								et_elec_meter_base.setHint("仅支持录入1位小数，请输入");
								ViewUtil.setEditTextRule(et_baseMeterBase, 1);
								ViewUtil.setEditTextRule(et_elec_meter_remain_volume, 1);
								ViewUtil.setEditTextRule(et_elec_meter_base, 1);
								et_baseMeterBase.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
								et_elec_meter_remain_volume.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
								et_elec_meter_base.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
							}

							et_shangcichaobiao.setText("" + infopo.getLastReadMeterTime());
							empMeterInfoPo.setLastReadMeterTimeFmt(infopo.getLastReadMeterTime());
							//上次表读数
							tv_card_last_read.setText("" + infopo.getLastReadMeterNumber());
							// An empty last reading is stored as 0, so getUserNum and readMeter
							// still have a number to compare with.
							empMeterInfoPo.setLastMechanicalMeterCount(new BigDecimal(TextUtils.isEmpty(infopo.getLastReadMeterNumber()) ? "0" : infopo.getLastReadMeterNumber()));
							//账户余额
							et_baseBalance.setText("" + infopo.getBalance());
							empMeterInfoPo.setAccountBalance(new BigDecimal(!TextUtils.isEmpty(infopo.getBalance()) ? infopo.getBalance() : "0"));
							//物联网表当前单价
							llayout_iottable_price.setVisibility(View.VISIBLE);
							tv_iottable_price.setText(infopo.getPrice());
							if (!TextUtils.isEmpty(et_baseMeterBase.getText().toString())) {
								tv_thisUseNum.setText("" + getUserNum());
							}

						} else {
							if (!TextUtils.isEmpty(msg)) {
								showToast(msg);
							}
						}
						setData();

					}
				});
			}

			mMeterLastReadingControl.getLastMeterData(infopo.getContractNo(), infopo.getComanyCodeNo());
		} else {
			setData();
		}

	}

	/**
	 * Looks up the material number and production month for a steel grade. A known material number
	 * sets the meter type and type text and shows or hides the card rows; a production month fills
	 * the date row. Nothing happens offline.
	 */
	private void getSapMeterDataByTableSteelGrade(String realSteelGrade, String companyId) {
		if (!NetStateUtil.checkNet(this)) {
			return;
		}
		CustomProgress.openprogress(this);
		HttpRequestHelper.getInstance().getSapMeterDataByTableSteelGrade("https://api.example/v1/meter/sap/getMaterialNoAndMakeYearMonthByRealSteelGrade", this,
				TAG_VELLOY, realSteelGrade, companyId,
				new RequestListener() {
					@Override
					public void requestSuccess(String url, String json, String msg) {
						CustomProgress.closeprogress();
						MeterSapBean bean = JsonUtils.object(json, MeterSapBean.class);
						if (bean != null) {
							//通过物料号获取表型
							if (StringUtils.isNotEmpty(bean.getMaterialNo())) {

								SvcMeterTypePo svcMeterTypePo = iMeterInfoService.findMeterDescCodeNo(bean.getMaterialNo());
								if (svcMeterTypePo != null) {
									MeterMessageTableEditerActivity.this.svcMeterTypePo = svcMeterTypePo;
									empMeterInfoPo.setMeterType("" + MeterMessageTableEditerActivity.this.svcMeterTypePo.getMeterType());
									tv_biaoliexing.setText(MeterMessageTableEditerActivity.this.svcMeterTypePo.getMeterDescCodeNo() + ":" + MeterMessageTableEditerActivity.this.svcMeterTypePo.getMeterDesc());
									setMeterDescCodeNo(MeterMessageTableEditerActivity.this.svcMeterTypePo.getMeterDescCodeNo());
									setMeterDesc(MeterMessageTableEditerActivity.this.svcMeterTypePo.getMeterDesc());
									if (MeterMessageTableEditerActivity.this.svcMeterTypePo.getMeterType().toString().equals(MeterType.ORDINARY.getCode())) {
										showTable(false);
									} else {
										showTable(true);
									}
								}

							}

							//获取生产日期
							if (StringUtils.isNotEmpty(bean.getMakeYearMonth())) {
								tv_production_date_select.setText(bean.getMakeYearMonth());
							}
						}

					}

					@Override
					public void requestFail(String url, String json, int typeCode, String msg) {
						showToast(msg);
						CustomProgress.closeprogress();
					}
				});
	}

	/**
	 * Long press asks before removing a photo; the left button "删除" removes it, and the
	 * recognition marker is cleared when that photo is gone.
	 */
	View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(final View view) {
			MyDialog.dialog2Btn(mContext,
					"你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {

						@Override
						public void leftOnclick() {
							incrementLayout.removeView(view);
							if (StringUtils.isNotEmpty(isReadMeterPhotoPath)
									&& !incrementLayout.getPathList().contains(isReadMeterPhotoPath)) {
								isReadMeterPhotoPath = "";
							}
						}

						@Override
						public void rightOnclick() {
						}


						@Override
						public void dismiss() {
						}

					});
			// Returning true consumes the long press, so the item's click listener does not fire
			// on release.
			return true;
		}
	};

	/**
	 * The picker is limited to the free slots out of four, so with one image already shown at most
	 * three more can be picked; they come back under request 10065.
	 */
	private void toCamer() {
		PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
			@Override
			public void agreed() {
				PhotoPickerIntent intent = new PhotoPickerIntent(MeterMessageTableEditerActivity.this);
				intent.setSelectModel(SelectModel.MULTI);
				intent.setShowCarema(true);
				intent.setMaxTotal(4 - image_list_view_verification_image.getImageData().size());
				startActivityForResult(intent, 10065);
			}
		});
	}

	/**
	 * Blocks confirm only when both date rows are visible and filled and the verification date is
	 * strictly before the production date; on the same day it passes.
	 */
	private boolean isVerificationDate() {
		boolean isVerification = false;
		if (rly_production_date.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_production_date_select.getText()) &&
				rly_verification_date.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_verification_date.getText())) {
			if (DateUtil.getDate(tv_verification_date.getText().toString()).before(DateUtil.getDate(tv_production_date_select.getText().toString()))) {
				isVerification = true;
			}
		}
		return isVerification;
	}

}
