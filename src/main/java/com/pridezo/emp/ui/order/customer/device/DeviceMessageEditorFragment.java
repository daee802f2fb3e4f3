/*
 * Shows and edits one device record and its list of attached fittings. Which rows are visible, and
 * which are required, depends on the equipment type, the family type, the material class and the
 * mode string `type`. initViewsAndEvents reads the arguments and wires services and views, then
 * setDeviceViewByType, setViewState and the data-fill methods lay out and populate the form, and
 * most edits call setBtnCancleOrderState to enable or grey the confirm button. Confirm runs a date
 * check, cheakProductNumberUsed and submit, which copies the form into empEquipmentInfoPo and
 * starts CompassImageAsyncTask; that task starts getRegisterInfo, which may chain remote valve,
 * monitor or defence registration before commit. commit either hands the record back to the host
 * activity unsaved or writes it through the local services first, and results from the picker,
 * scanner, camera and fitting-editor screens return through onActivityResult by request code.
 */
package com.pridezo.emp.ui.order.customer.device;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpImageDiscern;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.widgets.dialog.DeviceAndHiddenDialog;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.widgets.assembly.ImageListView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import android.view.MotionEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentPartServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.VerificationImageServiceImpl;
import com.pridezo.bussinesslogic.material.impl.ProductMaterialSnRequiredConfigServiceImpl;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.PermissionUtil;
import android.text.TextUtils;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import java.util.Date;
import android.app.Activity;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import java.io.File;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.emp.utils.StringUtil;
import com.mividex.driver.util.LogUtil;
import android.text.InputFilter;
import com.pridezo.emp.utils.SizeUtil;
import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import org.json.JSONException;
import org.json.JSONObject;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import java.util.Iterator;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.utils.ViewDataUtils;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.lib.eventbus.EventCenter;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

/**
 * Device message editor screen. Declares the view bindings and state fields of the editor and
 * reads the launch arguments from the fragment's bundle.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener,
        ImageListView.ImageListViewListener {
    @BindView(R.id.zong_layout)
    RelativeLayout zong_layout;


	/**
	 * 留存图片显示控件標題
	 */
	@BindView(R.id.tv_device_message_editor_image)
	TextView tv_device_message_editor_image;

    /**
     * Fitting list; initViewsAndEvents turns off its nested scrolling so it scrolls with the page,
     * and its adapter holds the rows that submit filters into the record's fittings.
     */
    @BindView(R.id.device_message_editor_rv)
    RecyclerView device_message_editor_rv;
    @BindView(R.id.ll_denfence_add)
    LinearLayout ll_denfence_add;

    @BindView(R.id.device_message_editor_title)
    TextView device_message_editor_title;


    @BindView(R.id.llayout_install_device)
    LinearLayout llayout_install_device;
    @BindView(R.id.llayout_content)
    LinearLayout llayout_content;

    /*-其他个性操作上传图片-*/
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;


	/**
	 * 留存图片显示控件
	 */
	@BindView(R.id.imagelist_device_message_editor_image)
	ImageListView imagelist_device_message_editor_image;

    /**
     * One of two model rows: a pick list here and a free-text row in rlayout_edit_moble.
     * getMobleData reads whichever is visible, so toggling these two decides where the model value
     * comes from.
     */
    @BindView(R.id.rlayout_select_moble)
    RelativeLayout rlayout_select_moble;

    /*-零售商-*/
    @BindView(R.id.iv_retailer)
    ImageView iv_retailer;
    @BindView(R.id.tv_retailer_show)
    TextView tv_retailer_show;
    @BindView(R.id.tv_retailer)
    TextView tv_retailer;


    @BindView(R.id.bianji_image_moble)
    ImageView bianji_image_moble;
    @BindView(R.id.iv_moble)
    ImageView iv_moble;
    @BindView(R.id.tv_moble_show)
    TextView tv_moble_show;
    @BindView(R.id.tv_moble)
    TextView tv_moble;

	/**
	 * 型号
	 */
	@BindView(R.id.et_moble)
	EditText et_moble;

    // 条形码 二维码
    @BindView(R.id.iv_image_number)
    ImageView iv_image_number;
    @BindView(R.id.tv_number_show)
    TextView tv_number_show;

	/**
	 * 台数
	 */
	@BindView(R.id.et_number)
	EditText et_number;

    @BindView(R.id.bianji_image_name)
    ImageView bianji_image_name;
    @BindView(R.id.rlayout_edit_name)
    RelativeLayout rlayout_edit_name;
    @BindView(R.id.rlayout_edit_number)
    RelativeLayout rlayout_edit_number;
    @BindView(R.id.rlayout_edit_moble)
    RelativeLayout rlayout_edit_moble;
    @BindView(R.id.iv_image_name)
    ImageView iv_image_name;
    @BindView(R.id.tv_name_show)
    TextView tv_name_show;


	/**
	 * 名称
	 */
	@BindView(R.id.et_name)
	EditText et_name;
	//    设备名称
	@BindView(R.id.rly_name)
	RelativeLayout rly_name;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.rly_number)
    RelativeLayout rly_number;


    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer; // 销售点名称

    /**
     * Read from the arguments. Together with isCreateMaster, a true value makes commit return the
     * record to the host without saving it, and makes a deleted fitting be queued in deleteList
     * rather than removed from storage at once.
     */
    private boolean isSupplement = false;

    @BindView(R.id.iv_brand)
    ImageView iv_brand;

    // 拍照
    @BindView(R.id.iv_brand_camera)
    ImageView iv_brand_camera;
    @BindView(R.id.iv_production_date)
    ImageView iv_production_date;
    @BindView(R.id.iv_sale_date)
    ImageView iv_sale_date;
    /*-验证图片-*/
    @BindView(R.id.iv_verification_date)
    ImageView iv_verification_date;

    /*-保修期-*/
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi;
    @BindView(R.id.iv_install_date)
    ImageView iv_install_date; // 安装日期

	/**
	 * 品牌
	 */
	@BindView(R.id.tv_brand_show)
	TextView tv_brand_show;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.tv_brand_must)
    TextView tv_brand_must;
    @BindView(R.id.tv_made_date_show)
    TextView tv_made_date_show;
    @BindView(R.id.tv_made_date)
    TextView tv_made_date;
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date; // 销售日期
    @BindView(R.id.tv_sale_date_show)
    TextView tv_sale_date_show;
    @BindView(R.id.tv_sale_date_must)
    TextView tv_sale_date_must;
    @BindView(R.id.tv_verification_date)
    TextView tv_verification_date;
    @BindView(R.id.tv_verification_date_show)
    TextView tv_verification_date_show;
    @BindView(R.id.tv_verification_date_end_show)
    TextView tv_verification_date_end_show;
    @BindView(R.id.tv_baoxiuqi_show)
    TextView tv_baoxiuqi_show; // 保修日期
    @BindView(R.id.tv_install_date)
    TextView tv_install_date; // 安装日期
    @BindView(R.id.tv_install_date_must)
    TextView tv_install_date_must; // 安装日期必填
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show; // 安装日期展示
    @BindView(R.id.tv_name_must)
    TextView tv_name_must;

    @BindView(R.id.rly_brand)
    ConstraintLayout rly_brand;
    @BindView(R.id.rly_production_date)
    ConstraintLayout rly_production_date;
	//    销售日期
	@BindView(R.id.rly_sale_date)
	RelativeLayout rly_sale_date;

	//    燃气泄漏报警器字段
	//    有效日期
	@BindView(R.id.rly_verification_date)
	RelativeLayout rly_verification_date;
    @BindView(R.id.rly_verification_date_end)
    RelativeLayout rly_verification_date_end;
	//    安装日期
	@BindView(R.id.rly_install_date)
	RelativeLayout rly_install_date;

    /*-产品名称-*/
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.tv_product_name_show)
    TextView tv_product_name_show;
    @BindView(R.id.tv_product_name_must)
    TextView tv_product_name_must;
    @BindView(R.id.rly_pruduct_name)
    ConstraintLayout rly_pruduct_name;

	/**
	 * imei号
	 */
	@BindView(R.id.et_defense_imei)
	EditText et_defense_imei;

	//    主动防御装置字段
//    防御装置标识
	@BindView(R.id.rly_defense_imei)
	RelativeLayout rly_defense_imei;
    @BindView(R.id.rlayout_defense_edit_imei)
    RelativeLayout rlayout_defense_edit_imei;
    @BindView(R.id.tv_defense_imei_show)
    TextView tv_defense_imei_show;

	/**
	 * imei号
	 */
	@BindView(R.id.et_imei_number)
	EditText et_imei_number;

	/**
	 * imei号
	 */
	@BindView(R.id.rlayout_imei)
	RelativeLayout rlayout_imei;
	/**
	 * imei号
	 */
	@BindView(R.id.tv_imei_show)
	TextView tv_imei_show;


    @BindView(R.id.bianji_image_device_no)
    ImageView bianji_image_device_no;
    @BindView(R.id.rlayout_edit_device_no)
    RelativeLayout rlayout_edit_device_no;
    @BindView(R.id.iv_image_device_no)
    ImageView iv_image_device_no;
    @BindView(R.id.tv_device_no_show)
    TextView tv_device_no_show;
    @BindView(R.id.et_device_no)
    EditText et_device_no;
    @BindView(R.id.rly_heating_in)
    RelativeLayout rly_heating_in;
    @BindView(R.id.tv_heating_in_show)
    TextView tv_heating_in_show;
	/**
	 * 额定输入功率
	 */
	@BindView(R.id.et_heating_in)
	EditText et_heating_in;
    @BindView(R.id.heating_in_editor_image)
    ImageView heating_in_editor_image;
    @BindView(R.id.rly_heating_out)
    RelativeLayout rly_heating_out;
    @BindView(R.id.tv_heating_out_show)
    TextView tv_heating_out_show;
	/**
	 * 额定制热量
	 */
	@BindView(R.id.et_heating_out)
	EditText et_heating_out;
    @BindView(R.id.heating_out_editor_image)
    ImageView heating_out_editor_image;
    @BindView(R.id.rly_heat_load)
    RelativeLayout rly_heat_load;
	/**
	 * 额定制热负荷
	 */
	@BindView(R.id.et_heat_load)
	EditText et_heat_load;
    @BindView(R.id.heat_load_in_show)
    TextView heat_load_in_show;
    @BindView(R.id.heat_load_editor_image)
    ImageView heat_load_editor_image;
    @BindView(R.id.rly_heat_flux)
    ConstraintLayout rly_heat_flux;
    @BindView(R.id.heat_flux_in_show)
    TextView heat_flux_in_show;
	/**
	 * 额定制热流量
	 */
	@BindView(R.id.et_heat_flow)
	EditText et_heat_flow;
    @BindView(R.id.heat_flux_editor_image)
    ImageView heat_flux_editor_image;

    /*------------------------添加用-----------------------------*/

    @BindView(R.id.rly_device_no)
    RelativeLayout rly_device_no;
    @BindView(R.id.cl_issue_instruction)
    ConstraintLayout cl_issue_instruction;
    @BindView(R.id.btnCancleOrder_bottom)
    TextView btnCancleOrder_bottom;
    @BindView(R.id.tv_issue_instruction_title)
    TextView tv_issue_instruction_title;
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;

    @BindView(R.id.rly_shower_room)
    RelativeLayout rly_shower_room;
    @BindView(R.id.rly_straight_row)
    RelativeLayout rly_straight_row;
    @BindView(R.id.rly_flameout)
    RelativeLayout rly_flameout;
	/**
	 * 平衡方式
	 * 布局
	 */
	@BindView(R.id.rll_balance)
	RelativeLayout rll_balance;
    @BindView(R.id.rly_lock_status)
    RelativeLayout rly_lock_status;
    @BindView(R.id.rly_valve_status)
    RelativeLayout rly_valve_status;
    @BindView(R.id.rly_operate_status)
    RelativeLayout rly_operate_status;
    @BindView(R.id.rly_baixiu)
    RelativeLayout rly_baixiu;
	/**
	 * 保修期限
	 */
	@BindView(R.id.rll_baoxiuqi)
	RelativeLayout rll_baoxiuqi;
    /**
     * Separator toggled by the warranty boxes. For the furnace type setDeviceViewByType points
     * this field at a different view found in the activity, so later toggles affect that view.
     */
    @BindView(R.id.view_baoxiu)
    View view_baoxiu;

    @BindView(R.id.tv_shower_room_yes)
    CheckBox tv_shower_room_yes;
    @BindView(R.id.tv_shower_room_no)
    CheckBox tv_shower_room_no;
    @BindView(R.id.tv_straight_row_yes)
    CheckBox tv_straight_row_yes;
    @BindView(R.id.tv_straight_row_no)
    CheckBox tv_straight_row_no;

	/**
	 * 熄火保护
	 */
	@BindView(R.id.tv_flameout_yes)
	CheckBox tv_flameout_yes;
    @BindView(R.id.tv_flameout_no)
    CheckBox tv_flameout_no;
	/**
	 * 是否平衡式
	 */
	@BindView(R.id.tv_balance_yes)
	CheckBox tv_balance_yes;
    @BindView(R.id.tv_balance_no)
    CheckBox tv_balance_no;
	/**
	 * 该设备是否保修
	 */
	@BindView(R.id.tv_baoxiu_yes)
	CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no; // 否

    /**
     * Test and formal boxes are kept exclusive by setCheckState; setDeviceTestOnOff reads only the
     * test box when it builds the setting it sends.
     */
    @BindView(R.id.cb_formal)
    CheckBox cb_formal;
    @BindView(R.id.cb_test)
    CheckBox cb_test;

    @BindView(R.id.tv_shower_room_must)
    TextView tv_shower_room_must;
    @BindView(R.id.tv_straight_must)
    TextView tv_straight_must;
    @BindView(R.id.tv_flameout_must)
    TextView tv_flameout_must;
    @BindView(R.id.tv_balance_must)
    TextView tv_balance_must;
    @BindView(R.id.tv_baoxiuqi_must)
    TextView tv_baoxiuqi_must; // 保修日期必填

	/**
	 * 保修期限右边
	 */
	@BindView(R.id.tv_baoxiuqi_right)
	TextView tv_baoxiuqi_right;

    @BindView(R.id.tv_install_position)
    TextView tv_install_position;
    @BindView(R.id.tv_install_position_show)
    TextView tv_install_position_show;
    @BindView(R.id.iv_install_position)
    ImageView iv_install_position;

    /*-安装位置-*/
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    @BindView(R.id.tv_install_position_must)
    TextView tv_install_position_must;

    @BindView(R.id.tv_number_must)
    TextView tv_number_must;
    /**
     * Required marks like this one gate validation: setBtnCancleOrderState treats a row as
     * required only while its mark is visible, so hiding a mark makes its field optional.
     */
    @BindView(R.id.tv_moble_fix_must)
    TextView tv_moble_fix_must;
    @BindView(R.id.tv_device_no_fix_must)
    TextView tv_device_no_fix_must;

    @BindView(R.id.tv_lock_status_show)
    TextView tv_lock_status_show;
    @BindView(R.id.tv_valve_status_show)
    TextView tv_valve_status_show;
    @BindView(R.id.tv_operate_status_show)
    TextView tv_operate_status_show;
    @BindView(R.id.tv_bianhao_show)
    TextView tv_bianhao_show; // 编号展示
	/**
	 * 编号
	 */
	@BindView(R.id.rlayout_bianhao)
	RelativeLayout rlayout_bianhao;
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan; // 编号 扫描 image

	/**
	 * 编号
	 */
	@BindView(R.id.et_bianhao_number)
	EditText et_bianhao_number;
	/**
	 * 未安装图片
	 */
	@BindView(R.id.ilayout_no_install_device_img)
	IncrementLayout ilayout_no_install_device_img;
    @BindView(R.id.tv_bianhao)
    TextView tv_bianhao;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must; // 编号必填


    @BindView(R.id.line_bianhao)
    View line_bianhao;
    @BindView(R.id.tv_flameout_show)
    TextView tv_flameout_show;

	/**
	 * 平衡式
	 */
	@BindView(R.id.tv_balance_show)
	TextView tv_balance_show;
	/**
	 * 是否保修
	 */
	@BindView(R.id.tv_baoxiu_show)
	TextView tv_baoxiu_show;

    @BindView(R.id.tv_straight_show)
    TextView tv_straight_show;
    @BindView(R.id.tv_shower_room_show)
    TextView tv_shower_room_show;

    @BindView(R.id.tv_install_device)
    TextView tv_install_device;
    @BindView(R.id.tv_shut)
    TextView tv_shut;
    @BindView(R.id.tv_open)
    TextView tv_open;

    @BindView(R.id.rly_install_device)
    RelativeLayout rly_install_device;
    @BindView(R.id.tv_install_device_show)
    TextView tv_install_device_show;
    @BindView(R.id.tv_install_device_yes)
    CheckBox tv_install_device_yes; // 是
    @BindView(R.id.tv_install_device_no)
    CheckBox tv_install_device_no; // 否
    @BindView(R.id.llayout_hide)
    LinearLayout llayout_hide;

    @BindView(R.id.iv_production_name_camera)
    ImageView iv_production_name_camera;
    @BindView(R.id.iv_production_date_camera)
    ImageView iv_production_date_camera;

    @BindView(R.id.tv_bianhao_15)
    TextView tv_bianhao_15;
    @BindView(R.id.tv_bianhao_must_15)
    TextView tv_bianhao_must_15;

    @BindView(R.id.tv_route_line)
    TextView tv_route_line;
	//    设备类型
	@BindView(R.id.rly_device_type)
	RelativeLayout rly_device_type;
    @BindView(R.id.tv_device_type)
    TextView tv_device_type;

	/**
	 * 智能非智能
	 */
	@BindView(R.id.tv_device_type_show)
	TextView tv_device_type_show;
    /**
     * Exclusive pair for the type choice. A ticked 'no' box is what submit and
     * isDefenseIntelligence treat as a smart device, and the device-type clicks show or hide the
     * number and IMEI rows from it.
     */
    @BindView(R.id.cb_device_type_yes)
    CheckBox cb_device_type_yes;
    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;
    @BindView(R.id.view_device_type_line)
    View view_device_type_line;

    @BindView(R.id.llayout_fitting)
    LinearLayout llayout_fitting;
    @BindView(R.id.tv_no_install_device_remark_remark)
    TextView tv_no_install_device_remark_remark;


	/**
	 * 未采购安装备注
	 */
	@BindView(R.id.et_no_install_device_remark_remark)
	RestrictEditTextView et_no_install_device_remark_remark;
    /**
     * Not-installed section; while the installed box is unticked, setBtnCancleOrderState requires
     * at least one photo in its grid and a non-empty remark.
     */
    @BindView(R.id.rly_no_install_device)
    RelativeLayout rly_no_install_device;
	//    拍照按钮显示
	@BindView(R.id.ll_bianji_image_device_no)
	LinearLayout ll_bianji_image_device_no;
    @BindView(R.id.rly_no_install_device_remark)
    RelativeLayout rly_no_install_device_remark;
    @BindView(R.id.tv_no_install_device_remark_title_must)
    TextView tv_no_install_device_remark_title_must;
    @BindView(R.id.tv_no_install_device_img_title_must)
    TextView tv_no_install_device_img_title_must;
    @BindView(R.id.tv_no_install_device_img_title)
    TextView tv_no_install_device_img_title;

    @BindView(R.id.layout_verification_image)
    RelativeLayout layout_verification_image;
    @BindView(R.id.tv_verification_image_show)
    TextView tv_verification_image_show;

	/**
	 * 需要检定的  检定图片显示(已填写)
	 */
	@BindView(R.id.image_list_view_verification_image)
	ImageListView image_list_view_verification_image;
    /**
     * Use-date row, shown by setViewStateLook and hidden again by the setDateData callback when
     * that callback gets no end date.
     */
    @BindView(R.id.rly_use_date)
    RelativeLayout rly_use_date;
    @BindView(R.id.tv_use_date_show)
    TextView tv_use_date_show;

    /*-制造日期-*/
    @BindView(R.id.production_date_must)
    TextView production_date_must;

	/**
	 * Brand picked on request 4. When a record is shown it carries the record's brand id instead,
	 * or '-1' if the record has none; submit copies its id into the record's brand dictionary id.
	 */
	private BrandPo brandPo = null;
    private String contractNo;

    /**
     * The record being edited, null when a new device is being added. submit creates it in that
     * case, and it is finally handed to the host activity.
     */
    EmpEquipmentInfoPo empEquipmentInfoPo;
	private String familyType;
    /**
     * 房屋ID
     */
    private String housePropertyId;
    private ICustomerInfoService iCustomerInfoService;
    private IEquipmentInfoService iEquipmentInfoService;
    private IEquipmentPartService iEquipmentPartService;
    private IOrderDetailService iOrderDetailService;

    /**
     * Last successful recognition result. In mode '1', submit compares its fields with the form to
     * set the AI update flag to '0' when the user left them alone and '1' when any was changed.
     */
    EmpImageDiscern imageDiscern;
    /**
     * File path of the latest system camera shot. It is set before the camera opens so that the
     * handlers for requests 10067 and 10026 know which file to add; both cameras share it, so only
     * the most recent launch's path is kept.
     */
    private String imagePath;
    /**
     * Path returned by the recognition photo screen on request 10081; a null or empty value skips
     * the upload.
     */
    private String imagePathAi;
    private boolean isAi;
    private boolean isCreateMaster;
    private boolean isShowMonitorDialog;//为true时，监控类阀门注册成功后弹出温馨提示
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;
    private AfterSaleServiceService mAfterSaleServiceService;

    // 控制器
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * Address and contact details sent with remote registration requests; initByBundle makes sure
     * it is never null.
     */
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private String mEquipmentType;
    private DeviceAndHiddenDialog mHiddenDialog;
    private ISysDictionaryService mISysDictionaryService;
	/**
	 * 设备类型配置
	 */
	private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;

	/**
	 *  查是否配置了序列号
	 */
	private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;//附属设施
	/**
	 * 检定图片
	 */
	private VerificationImageService mVerificationImageService;
    /**
     * Starts from the argument and is replaced by the stored work order's type when that order
     * exists. A value of 1 makes recognition uploads and statistics use workOrderId; any other
     * value makes them use the task detail id.
     */
    private int orderType;
    private String orderType_zg;
    /**
     * Index of this device in the caller's list, -1 for a new one. setResultDataHandleType2 uses
     * it to choose between marking the record modified and creating it, and echoes it back to the
     * caller. Local variables named position shadow it in some handlers.
     */
    int position;
    /**
     * 房屋编号
     */
    private String sourceHouseCodeNo;

    /**
     * Mode string from the arguments: '0', '1' or '2' as described on setViewState. Many
     * visibility and listener choices compare against it, and it must not be null because
     * setViewState switches on it and continuCommit calls equals on it.
     */
    private String type;
    private String userLevelTaskDetailId;
    private int workOrderId;
    private String workOrderNo;
    /**
     * -1 when absent. Classes 8, 9 and 10 hide the type and installed rows, force the smart flag
     * to 1 in submit, and change which number row is required; class 8 also enables the
     * 16-character number limit.
     */
    private int mMaterialClass = -1;
    /**
     * Gate checked by the date pickers, the brand picker and the confirm button; those handlers do
     * nothing while it is false. It starts true.
     */
    boolean flag = true;

    /**
     * Row of the fitting list that the next scan result (request 10063) belongs to; -1 sends the
     * result into the device's own number and IMEI fields instead. It is set before the scanner
     * opens because the result is read later in onActivityResult.
     */
    private int mScanPosition = -1;
    /**
     * Which field a single-value scan fills for the remembered row: 1 the code number, 2 the IMEI.
     * A result with two comma parts fills both whatever this holds.
     */
    private int mScanType = 0;
    /**
     * Removed fittings that already had an id, kept while the record is going back to the host
     * instead of being saved. setResultDataHandleType2 appends them, marked for deletion, to the
     * record's parts when the device is installed.
     */
    private List<EmpPartsInfoPo> deleteList = new ArrayList<>();
    /**
     * 相机类
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Device images that have no local path, keyed by their summary string. setDeviceDataShow
     * fills it, and CompassImageAsyncTask passes it to handleImageData so those images can be
     * matched back to their stored entries.
     */
    private Map<String, EquipmentAndFacilityImagePo> mImageData = new HashMap<>();
    private boolean isConnectionOrder = false;
    /**
     * Region hint sent with recognition uploads: '0' for brand, product name or auto-start shots
     * and '1' for production date shots. It is set just before takePhoto_ai and read later, when
     * the photo comes back.
     */
    private String areaType = "";
    /**
     * Chooses the confirm button label in initViewsAndEvents: a plain confirm text when false, and
     * a save-and-continue text when true.
     */
    private boolean isManyDevice = false;

    /**
     * Copies the launch arguments into fields, with defaults for absent keys: position -1,
     * material class -1, the heater's enum code as equipment type, false for the flags and empty
     * strings for most text keys. The extras bundle must be non-null. Some values are replaced
     * later: orderType and the task id by the stored work order, and empEquipmentInfoPo by
     * setAfterDevice.
     */
    protected void initByBundle(Bundle extras) {
        empEquipmentInfoPo = (EmpEquipmentInfoPo) extras.getSerializable("EquipmentInfo");
        type = extras.getString("type");
        housePropertyId = extras.getString("housePropertyId");
        isCreateMaster = extras.getBoolean("isCreateMaster", false);
        position = extras.getInt("position", -1);
        isSupplement = extras.getBoolean("isSupplement", false);
        mEquipmentType = extras.getString("mEquipmentType", DeviceType.HEATER.getmCode());
        mMaterialClass = extras.getInt("materialClass", -1);
        // An absent key gives 0, which is then looked up as a work order id in initViewsAndEvents.
        workOrderId = extras.getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = extras.getString(IntentKey.WORK_ORDER_TYPE);
        isConnectionOrder = extras.getBoolean("isConnectionOrder", false);
        orderType = extras.getInt("orderType", 0);
        userLevelTaskDetailId = extras.getString(IntentKey.TASK_ID, "");
        isAi = extras.getBoolean("isAi", false);
        isManyDevice = extras.getBoolean("isManyDevice", false);
        familyType = extras.getString("familyType", "");
        sourceHouseCodeNo = extras.getString("sourceHouseCodeNo", "");
        contractNo = extras.getString("contractNo", "");
        // May stay null. A bean carrying a device id to replace makes setAfterDevice prefill the
        // form from that old device, and it blocks a not-installed submission in submit.
        mAfterSaleServiceBundleBean = (AfterSaleServiceBundleBean) extras.getSerializable("AfterSaleServiceBundleBean");
        // fall back to an empty bean when the caller passed none
        Serializable serializable = extras.getSerializable("DeviceEditBundleBean");
        if (serializable != null) {
            mDeviceEditBundleBean = (DeviceEditBundleBean) serializable;
        } else {
            mDeviceEditBundleBean = new DeviceEditBundleBean();
        }
    }


    /**
     * Runs setup in a fixed order. The arguments come first because the services, adapter and view
     * choices below depend on them; then the stored work order overrides the order type and task
     * id; then the fitting list, photo grid and name field are wired. If setDeviceViewByType finds
     * no usable equipment type, the method returns with most listeners unset and no data shown.
     * With isAi true the recognition camera opens at once.
     */
    @Override
    protected void initViewsAndEvents() {
        initByBundle(getArguments());
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(mContext);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        mISysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mAfterSaleServiceService = ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        mProductMaterialSnRequiredConfigService = ServiceFactory.getService(ProductMaterialSnRequiredConfigServiceImpl.class);
        mVerificationImageService = ServiceFactory.getService(VerificationImageServiceImpl.class);
        mMdEquipmentTypeConfigService = ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        // A missing order leaves workOrderNo null and keeps the argument values of orderType and
        // the task id.
        EmpSvcWorkOrderPo workOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        if (workOrderPo != null) {
            workOrderNo = workOrderPo.getWorkOrderNo();
            orderType = workOrderPo.getOrderType();
            // A null task id becomes an empty string rather than the text 'null'.
            userLevelTaskDetailId = workOrderPo.getUserLevelTaskDetailId() != null ? workOrderPo.getUserLevelTaskDetailId() + "" : "";
        }
        // A fresh brand holder; setDeviceDataShow sets its id from the record, or to '-1' when the
        // record has no brand id.
        brandPo = new BrandPo();
        iEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        iEquipmentPartService = ServiceFactory.getService(EquipmentPartServiceImpl.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        device_message_editor_rv.setLayoutManager(linearLayoutManager);
        device_message_editor_rv.setNestedScrollingEnabled(false);
        RycyclerviewDivider divider = new RycyclerviewDivider(mContext, 0, 1, mContext.getResources().getColor(R.color.color_f3f3f3), true, false);
        device_message_editor_rv.addItemDecoration(divider);
        mSubsidiaryFacilityAdapter = new SubsidiaryFacilityAdapter(mContext);
        mSubsidiaryFacilityAdapter.setDeviceType(mEquipmentType);
        mSubsidiaryFacilityAdapter.setFamilyType(familyType);
        device_message_editor_rv.setAdapter(mSubsidiaryFacilityAdapter);

        // Row callbacks of the fitting list. Opening a row launches the fitting editor on request
        // 10061, a scan launches the scanner on request 10063 after remembering the row and field,
        // and nofiBtnState rechecks the confirm button after edits made inside a row.
        mSubsidiaryFacilityAdapter.setSubsidiaryFacilityListener(new SubsidiaryFacilityAdapter.SubsidiaryFacilityListener() {
            @Override
            public void itemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("handleType", mSubsidiaryFacilityAdapter.getList().get(position).getHandleType());
                bundle.putString("facilityType", mSubsidiaryFacilityAdapter.getList().get(position).getFittingType() + "");
                bundle.putInt("actOpenType", 0);
                bundle.putString("houseCodeId", housePropertyId);
                bundle.putInt("position", position);
                bundle.putBoolean("isSupplement", isSupplement);
                bundle.putBoolean("isCreateMaster", isCreateMaster);
                bundle.putString("equipCodeId", empEquipmentInfoPo!=null?empEquipmentInfoPo.getEquipmentId():"");
                // The device's own code number is passed to the fitting editor only when the
                // record is flagged smart (value 1); otherwise an empty string is passed.
                bundle.putString("equipCodeNo", empEquipmentInfoPo!=null && empEquipmentInfoPo.getSmartDevices()!=null && empEquipmentInfoPo.getSmartDevices().intValue() == 1 ? empEquipmentInfoPo.getEquipCodeNo() : "");
                bundle.putSerializable("PartsInfo", mSubsidiaryFacilityAdapter.getList().get(position));
                bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                readyGoForResult(FacilityMessageEditorActivity.class, 10061, bundle);
            }

            @Override
            public void scan(int position, int scanType) {
                PermissionUtil.requestCameraPermissions(DeviceMessageEditorFragment.this.getActivity(), new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        // The row and field are saved before the scanner starts because the result
                        // arrives later in onActivityResult, which reads them to place the value.
                        mScanPosition = position;
                        mScanType = scanType;
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "4");
                        readyGoForResult(CaptureActivity.class, 10063, bundle);
                    }
                });
            }

            @Override
            public void nofiBtnState() {
                setBtnCancleOrderState();
            }
        });

        // In read-only mode the not-installed photo grid cannot add or delete photos. Other modes
        // allow both and recheck the confirm button whenever the photo count changes, because a
        // not-installed submission needs at least one photo.
        if ("2".equals(type)) {
            ilayout_no_install_device_img.setShowDelete(false);
            ilayout_no_install_device_img.setEditType(0);
            ilayout_no_install_device_img.hiddenAdder();
        } else {
            ilayout_no_install_device_img.setShowDelete(true);
            ilayout_no_install_device_img.setOnAdderClickListener(this);
            ilayout_no_install_device_img.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
                @Override
                public void onAdd(String imageUrl) {
                    setBtnCancleOrderState();
                }


                @Override
                public void onRemove(String imageUrl) {
                    setBtnCancleOrderState();
                }

                @Override
                public void onAddList(List<String> imageUrl) {
                    setBtnCancleOrderState();
                }
            });
        }

        ilayout_no_install_device_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Opens the full-screen viewer on every not-installed photo, starting at the
                // tapped index; nothing happens when the grid has no paths.
                if (ilayout_no_install_device_img.getPathList() != null &&
                        ilayout_no_install_device_img.getPathList().size() > 0) {

                    ArrayList<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
                    for (String str : ilayout_no_install_device_img.getPathList()) {
                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = str;
                        bigPicBeans.add(bigPicBean);
                    }
                    Intent intent = new Intent(mContext, BigPicActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("position", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("big_pic_list", bigPicBeans);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // Four photos per row and at most four photos in total; the remark below is capped at 200
        // characters.
        ilayout_no_install_device_img.setColumns(4, 20, 5, 5, 0);
        ilayout_no_install_device_img.setRestrictCount(4);
        et_no_install_device_remark_remark.setRestrictSize(200);
        et_no_install_device_remark_remark.setHint("请输入");
        // The label depends on whether the caller is stepping through several devices.
        if (!isManyDevice) {
            btnCancleOrder.setText("确定");
        } else {
            btnCancleOrder.setText("保存并维护下一项");
        }

        // While a finger is down on the name field, its parent may not intercept the touch, so the
        // field can scroll its own text; on release the parent gets touches back. Returning false
        // lets the field handle the event as usual.
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_name) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Stops setup when the equipment type is empty or unmatched; setDeviceViewByType has
        // already shown a toast.
        if (setDeviceViewByType()) {
            return;
        }
        // Order matters here: listeners and mode layout first, then the record's data and its
        // fittings, then the button check reads the filled fields. setViewShowByInstall follows
        // the installed choice loaded from the data, and setAfterDevice may finally refill the
        // form from a device being replaced.
        setViewState();
        setDeviceDataShow();
        setFacilityDataShow();
        setBtnCancleOrderState();
        setMaterialClassView();
        setViewShowByInstall();
        setAfterDevice();
        // Auto-starts recognition with an empty function label, so no statistics event is sent,
        // and with the area hint '0'.
        if (isAi) {

            areaType = "0";
            takePhoto_ai("");
        }

    }

    /**
     * Lets the host change the confirm label; the call is ignored until the views are bound.
     */
    public void setSubmitString(String str) {
        if (null == btnCancleOrder) {
            return;
        }
        btnCancleOrder.setText(str);
    }

    /**
     * Called at the end of setViewState, after read-only mode may have hidden the button, so the
     * content padding matches the button's final state: 75 dp when it shows and 15 dp otherwise.
     */
    private void btnPading() {
        // 底部按钮可见时为其留出更大的底部间距
        if (btnCancleOrder.getVisibility() == View.VISIBLE) {
            llayout_content.setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 75));
        } else {
            llayout_content.setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 15));
        }
    }

    /**
     * Each resume registers a keyboard listener. While the keyboard is up it shows the cursor only
     * in whichever of the device number and defence IMEI fields holds focus, and it hides both
     * cursors when the keyboard closes. A height of zero or less is not treated as an opening.
     */
    @Override
    public void onResume() {
        super.onResume();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(getActivity()).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (height <= 0) return;
                if (et_defense_imei != null) {
                    if (et_defense_imei.hasFocus()) {
                        et_defense_imei.setCursorVisible(true);
                    }
                }

                if (et_device_no != null) {
                    if (et_device_no.hasFocus()) {
                        et_device_no.setCursorVisible(true);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (et_device_no != null) {
                    et_device_no.setCursorVisible(false);
                }

                if (et_defense_imei != null) {
                    et_defense_imei.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * Click dispatcher for every view that registered this fragment. Which views register depends
     * on the mode, in setViewState, setEditView and setDeviceViewByType, so a case here only fires
     * if its view was wired there. Each path ends by closing the tracking event; the two early
     * returns close it themselves first.
     */
    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view,DeviceMessageEditorFragment.class);
        switch (view.getId()) {
            // The date pickers do nothing while flag is false. This one starts from today's date
            // and rechecks the button after a choice.
            case R.id.rly_sale_date://销售日期
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_sale_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        setBtnCancleOrderState();
                    }
                }, "销售日期");//选择日期
                break;
            // Choosing installed hides the not-installed rows and re-applies the type-specific
            // layout before rechecking, because the required fields differ between installed and
            // not-installed devices.
            case R.id.tv_install_device_yes://安装装置设备
                mDeviceAndFacilityControl.setCheckState(tv_install_device_yes, tv_install_device_no);
                rly_no_install_device.setVisibility(View.GONE);
                rly_no_install_device_remark.setVisibility(View.GONE);
                setViewShowByInstall();
                setDeviceViewByType();
                setBtnCancleOrderState();

                break;
            // Not installed shows the photo and remark rows; from now on the button needs at least
            // one photo and a remark.
            case R.id.tv_install_device_no://未安装
                mDeviceAndFacilityControl.setCheckState(tv_install_device_no, tv_install_device_yes);
                rly_no_install_device.setVisibility(View.VISIBLE);
                rly_no_install_device_remark.setVisibility(View.VISIBLE);
                setViewShowByInstall();
                setBtnCancleOrderState();

                break;
            // Open and shut both call setDeviceTestOnOff with isOpen true, so after the trial or
            // formal setting is sent a second instruction follows with '0' for open or '1' for
            // shut.
            case R.id.tv_open://开通试运行
                setDeviceTestOnOff(false, true, "0");
                break;
            case R.id.tv_shut://关闭试运行
                setDeviceTestOnOff(false, true, "1");
                break;
            // The choice is only stored in the boxes; setDeviceTestOnOff reads the test box when
            // it next sends the setting.
            case R.id.cb_test://试运行
                mDeviceAndFacilityControl.setCheckState(cb_test, cb_formal);
                break;
            case R.id.cb_formal://正式设备
                mDeviceAndFacilityControl.setCheckState(cb_formal, cb_test);
                break;
            // areaType is set before takePhoto_ai because the recognition upload that follows the
            // photo reads it.
            case R.id.iv_brand_camera://品牌拍照
                areaType = "0";
                takePhoto_ai("品牌");
                break;
            case R.id.iv_production_name_camera://名称照相
                areaType = "0";
                takePhoto_ai("产品名称");
                break;
            case R.id.iv_production_date_camera://生产日期拍照
                areaType = "1";
                takePhoto_ai("生产日期");
                break;
            // The edit icon makes the model field editable, moves the cursor to the end and asks
            // for the keyboard.
            case R.id.bianji_image_moble://型号
                et_moble.setEnabled(true);
                et_moble.setFocusable(true);
                et_moble.setFocusableInTouchMode(true);
                et_moble.requestFocus();
                et_moble.setSelection(et_moble.length());
                openWindow(et_moble);
                break;
            // After camera permission, scans a code for the device number and defence IMEI; the
            // result returns on request 11102 and is split at commas.
            case R.id.bianji_image_device_no://防拆imei号
                PermissionUtil.requestCameraPermissions(getActivity(),new PermissionUtil.RequestCameraListener(){

                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("alarmType", 6);
                        readyGoForResult(ScanNumberActivity.class, 11102, bundle);
                    }
                });
                break;
            // Setting the row to -1 sends the next 10063 result into the device's own number and
            // IMEI fields rather than into a fitting row.
            case R.id.iv_bianhao_scan:
                PermissionUtil.requestCameraPermissions(getActivity(), new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        mScanPosition = -1;
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "4");

                        readyGoForResult(CaptureActivity.class, 10063, bundle);
                    }
                });
                break;
            // Warranty end date picker. A date before now is rejected with a toast and the field
            // is cleared, which keeps the button disabled while the warranty row is visible; a
            // later date rechecks the button.
            case R.id.rll_baoxiuqi://报修期到期时间
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(tv_baoxiuqi_right, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        if (DateUtil.getDate(item).before(new Date())){
                            ToastAlone.toast(mContext, mContext.getResources().getString(R.string.warranty_date_overdue));
                            tv_baoxiuqi_right.setText("");
                        }else{
                            setBtnCancleOrderState();
                        }
                    }
                }, "");//选择报修日期
                break;
            // Warranty yes or no toggles the separator, then setBxState decides the end-date,
            // number and IMEI rows before the button is rechecked.
            case R.id.tv_baoxiu_yes://是否报修
                mDeviceAndFacilityControl.setCheckState(tv_baoxiu_yes, tv_baoxiu_no);
                view_baoxiu.setVisibility(View.VISIBLE);
                setBxState();
                setBtnCancleOrderState();
                break;
            case R.id.tv_baoxiu_no:
                view_baoxiu.setVisibility(View.GONE);
                mDeviceAndFacilityControl.setCheckState(tv_baoxiu_no, tv_baoxiu_yes);
                setBxState();
                setBtnCancleOrderState();
                break;
            // The current brand text is passed to the picker under the key 'type', and the chosen
            // brand returns on request 4. The button recheck here runs before that result arrives;
            // the brand field's text watcher rechecks again when the text changes.
            case R.id.rly_brand://跳转到品牌名称页
                if (!flag) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", tv_brand_r.getText().toString());
                readyGoForResult(BrandNameActivty.class, 4, bundle);
                setBtnCancleOrderState();
                break;
            // Each yes/no pair is kept exclusive through setCheckState and the button is
            // rechecked, because a visible pair with neither box ticked blocks submission.
            case R.id.tv_balance_yes://是否余额表 是
                mDeviceAndFacilityControl.setCheckState(tv_balance_yes, tv_balance_no);
                setBtnCancleOrderState();
                break;
            case R.id.tv_balance_no://是否余额表 否
                mDeviceAndFacilityControl.setCheckState(tv_balance_no, tv_balance_yes);
                setBtnCancleOrderState();
                break;
            case R.id.tv_straight_row_yes://是否直通线 是
                mDeviceAndFacilityControl.setCheckState(tv_straight_row_yes, tv_straight_row_no);
                setBtnCancleOrderState();
                break;
            case R.id.tv_straight_row_no://是否直通线 否
                mDeviceAndFacilityControl.setCheckState(tv_straight_row_no, tv_straight_row_yes);
                setBtnCancleOrderState();
                break;
            // Shower room yes reveals the balance question and no hides it; a hidden balance row
            // is neither required nor saved.
            case R.id.tv_shower_room_yes://是否浴室
                mDeviceAndFacilityControl.setCheckState(tv_shower_room_yes, tv_shower_room_no);
                rll_balance.setVisibility(View.VISIBLE);
                setBtnCancleOrderState();
                break;
            case R.id.tv_shower_room_no://是否浴室
                mDeviceAndFacilityControl.setCheckState(tv_shower_room_no, tv_shower_room_yes);
                rll_balance.setVisibility(View.GONE);
                setBtnCancleOrderState();
                break;
            case R.id.tv_flameout_yes://余额表是否熄火 是
                mDeviceAndFacilityControl.setCheckState(tv_flameout_yes, tv_flameout_no);
                setBtnCancleOrderState();
                break;
            case R.id.tv_flameout_no://余额表是否熄火 否
                mDeviceAndFacilityControl.setCheckState(tv_flameout_no, tv_flameout_yes);
                setBtnCancleOrderState();
                break;
            // Builds the position list from the dictionary, leaving out the plain 'other' entry,
            // and appends an editable entry with the 'other:' prefix last. old_selectItem is the
            // index the current text will have in labels. Example: entries A, 其他 and B with
            // current text 'B' give labels [A, B, 其他:] and index 1. Text that matches no entry is
            // shown after the prefix in that last entry, which is then preselected.
            case R.id.rly_install_position://安装位置
                List<SysDictionaryPo> positions = mISysDictionaryService.findByType(DictionaryType.DEVICE_INSTALL_POSTION);
                List<String> labels = new ArrayList<>();
                int old_selectItem = -1;
                String position = tv_install_position.getText().toString();
                if (positions != null && positions.size() > 0) {
                    for (int i = 0; i < positions.size(); i++) {
                        if (!TextUtils.isEmpty(position) && positions.get(i).getDictName().equals(position)) {
                            old_selectItem = labels.size() ;
                        }
                        if(!"其他".equals(positions.get(i).getDictName())){
                            labels.add(positions.get(i).getDictName());
                        }
                    }
                }
                if(old_selectItem==-1&&!TextUtils.isEmpty(position)){
                    old_selectItem = labels.size();
                    labels.add("其他:"+ position);
                }else{
                    labels.add("其他:");
                }
                DialogViewUtils.showBottomListSelect(mContext, "安装位置", old_selectItem, true,
                        "请输入", labels, true,true,true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int index, String item) {
                        // Picking the prefixed entry stores only the text typed after the prefix.
                        if (item.startsWith("其他:")) {
                            tv_install_position.setText(item.replace("其他:", ""));
                        } else {
                            tv_install_position.setText(item);
                        }
                        setBtnCancleOrderState();
                    }
                });
                break;

            // Install date picker; the recheck matters because a visible install date row is
            // required.
            case R.id.rly_install_date://安装日期
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(tv_install_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        setBtnCancleOrderState();
                    }
                }, "安装日期");//选择安装日期
                break;
            // The 'yes' type box hides the number row for the furnace type, hides the number and
            // IMEI rows for the defence type, and for any other type only hides the number's
            // required mark. The 'no' box below does the reverse. Both then recheck the button and
            // rerun setBxState, which reads the boxes for alarms.
            case R.id.cb_device_type_yes:
                mDeviceAndFacilityControl.setCheckState(cb_device_type_yes, cb_device_type_no);
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rlayout_bianhao.setVisibility(View.GONE);
                    line_bianhao.setVisibility(View.GONE);
                    tv_bianhao_must_15.setVisibility(View.GONE);
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rly_device_no.setVisibility(View.GONE);
                    rly_defense_imei.setVisibility(View.GONE);
                } else {
                    tv_bianhao_must.setVisibility(View.GONE);
                }
                setBtnCancleOrderState();
                setBxState();
                break;
            case R.id.cb_device_type_no:
                mDeviceAndFacilityControl.setCheckState(cb_device_type_no, cb_device_type_yes);
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rlayout_bianhao.setVisibility(View.VISIBLE);
                    line_bianhao.setVisibility(View.VISIBLE);
                    tv_bianhao_must_15.setVisibility(View.VISIBLE);
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rly_device_no.setVisibility(View.VISIBLE);
                    rly_defense_imei.setVisibility(View.VISIBLE);
                } else {
                    tv_bianhao_must.setVisibility(View.VISIBLE);
                }
                setBtnCancleOrderState();
                setBxState();
                break;
            // Confirm. Taps that the click utility treats as a fast double tap are ignored. When
            // the production date row shows and has a value, a sale date earlier than it stops
            // with a toast; otherwise the product number check runs, and it ends in submit.
            case R.id.btnCancleOrder:
                if (ClickUtil.isFastDoubleClick()) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (!flag) {
                    break;
                }
                if(rly_production_date.getVisibility()==View.VISIBLE&&
                        !TextUtils.isEmpty(tv_made_date.getText())){

                    Date sale = DateUtil.getDate(tv_sale_date.getText().toString());
                    Date produce = DateUtil.getDate(tv_made_date.getText().toString());
                    boolean compareDate = DateUtil.compareDate(sale, produce);//不可早于生产日期
                    if(!compareDate){
                        ToastAlone.toast(mContext, "销售日期不可早于生产日期，请修改");
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                }
                cheakProductNumberUsed();
                break;
            case R.id.iv_image_number:
                et_number.setEnabled(true);
                et_number.setFocusable(true);
                et_number.setFocusableInTouchMode(true);
                et_number.requestFocus();
                et_number.setSelection(et_number.length());
                openWindow(et_number);
                break;
            case R.id.iv_image_name:
                et_name.setEnabled(true);
                et_name.setFocusable(true);
                et_name.setFocusableInTouchMode(true);
                et_name.requestFocus();
                et_name.setSelection(et_name.length());
                openWindow(et_name);
                break;
            // Fixed retailer choices. The current text preselects its own index, or -1 when it is
            // empty or not in the list.
            case R.id.rly_retailer://零售商
                List<String> retailers = new ArrayList<>();

                retailers.add("新奥营业厅");
                retailers.add("新奥师傅推荐");
                retailers.add("新奥ecej平台");
                retailers.add("（自备）网购平台");
                retailers.add("（自备）线下门店");
                retailers.add("其他");

                int select = -1;
                String retailer = tv_retailer.getText().toString();
                if (!TextUtils.isEmpty(retailer)) {
                    select = retailers.indexOf(retailer);
                }
                DialogViewUtils.showBottomListSelect(mContext,"选择销售商", select, false, "", retailers, false,new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int index, String item) {
                        tv_retailer.setText(item);
                    }
                });
                break;
            // Only the pick-list form of the model row opens a dialog. The list comes from the
            // heater model dictionary for the heater type and from the furnace model dictionary
            // for any other type, and the preselect rule matches the install position dialog:
            // unknown current text becomes the prefixed 'other' entry.
            case R.id.rly_moble://型号
                if (rlayout_select_moble.getVisibility() == View.VISIBLE) {
                    DictionaryType dictionaryType;
                    if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                        dictionaryType = DictionaryType.WATER_HEATER_MODEL;
                    } else {
                        dictionaryType = DictionaryType.HEATING_FURNACE_MODEL;
                    }
                    List<SysDictionaryPo> mobles = mISysDictionaryService.findByType(dictionaryType);
                    List<String> moblesNew = new ArrayList<>();
                    int select_mobles = -1;
                    String moble = getMobleData();
                    if (mobles != null && mobles.size() > 0) {
                        for (int i = 0; i < mobles.size(); i++) {
                            if (!TextUtils.isEmpty(moble) && mobles.get(i).getDictName().equals(moble)) {
                                select_mobles = moblesNew.size() ;
                            }
                            if(!"其他".equals(mobles.get(i).getDictName())){
                                moblesNew.add(mobles.get(i).getDictName());
                            }
                        }
                    }
                    if(select_mobles==-1&&!TextUtils.isEmpty(moble)){
                        select_mobles = moblesNew.size();
                        moblesNew.add("其他:"+moble);
                    }else{
                        moblesNew.add("其他:");
                    }
                    DialogViewUtils.showBottomListSelect(mContext, "选择型号", select_mobles, true,
                            "请输入其他型号", moblesNew, true, new DialogViewUtils.DialogListItemListener() {
                        @Override
                        public void itemClick(int index, String item) {
                            if (item.startsWith("其他:")) {
                                tv_moble.setText(item.replace("其他:", ""));
                            } else {
                                tv_moble.setText(item);

                            }
                        }
                    });
                }
                break;
            // Production date picker; a visible production date row is required, hence the
            // recheck.
            case R.id.rly_production_date:
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(tv_made_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        setBtnCancleOrderState();
                    }
                }, "生产日期");//选择生产日期
                break;
            // The verification date is only stored by submit when its row is visible. It is not
            // among the required fields, so no recheck follows.
            case R.id.rly_verification_date://检定日期
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_verification_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                    }
                }, "检定日期");//选择检定日期
                break;
            // Adds a defence fitting. Each existing row's code number is passed with the route
            // label in front of it, position -1 marks a new row, and the device code number is
            // passed only when isDefenseIntelligence holds. The result returns on request 10061.
            case R.id.ll_denfence_add:
                ArrayList<String> select_route_str = new ArrayList<>();
                if (mSubsidiaryFacilityAdapter.getList() != null && mSubsidiaryFacilityAdapter.getList().size() > 0) {
                    for (EmpPartsInfoPo empPartsInfoPo : mSubsidiaryFacilityAdapter.getList()) {
                        select_route_str.add("线路" + empPartsInfoPo.getFittingCodeNo());
                    }
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("handleType", "1");
                bundle1.putString("facilityType", BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()) + "");
                bundle1.putInt("actOpenType", 0);
                bundle1.putString("houseCodeId", housePropertyId);
                bundle1.putInt("position", -1);
                bundle1.putBoolean("isSupplement", isSupplement);
                bundle1.putBoolean("isCreateMaster", isCreateMaster);
                bundle1.putBoolean("isAddDenfenceFac", true);
                String equipCodeNo_defense = "";
                if (isDefenseIntelligence()) {
                    if (empEquipmentInfoPo != null) {
                        equipCodeNo_defense = empEquipmentInfoPo.getEquipCodeNo();
                    }
                }
                bundle1.putString("equipCodeNo", equipCodeNo_defense);
                bundle1.putStringArrayList("select_route_str", select_route_str);
                readyGoForResult(FacilityMessageEditorActivity.class, 10061, bundle1);
                break;
            // Expands the collapsed section; setViewState already shows it from the start.
            case R.id.llayout_other_click://展开其他选择
                llayout_other_click.setVisibility(View.GONE);
                llayout_hide.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Sends the trial or formal setting for the defence device and, when isOpen is true, a second
     * instruction carrying switchValue. The setting is '1' when formal is true or the test box is
     * unticked, else '0': continuCommit passes formal true, so it always sends '1', while the open
     * button with the test box ticked sends '0'. Each reply closes the progress dialog and toasts
     * its message, except the first success when isOpen is false. empEquipmentInfoPo must be
     * non-null.
     */
    public void setDeviceTestOnOff(final boolean formal, final boolean isOpen, final String switchValue) {
        HttpRequestHelper.getInstance().setDeviceTestOnOff("https://api.service.example/v1/device/activeDefenseDevice/setDeviceTestOnOff", getActivity(), TAG_VELLOY, empEquipmentInfoPo.getEquipCodeNo(), (formal || !cb_test.isChecked()) ? "1" : "0", new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                CustomProgress.closeprogress();
                if (isOpen) {
                    HttpRequestHelper.getInstance().activeDefenseExternalInstruct("https://api.service.example/v1/device/activeDefenseDevice/activeDefenseExternalInstruct", getActivity(), TAG_VELLOY, empEquipmentInfoPo.getEquipCodeNo(), switchValue, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {
                            CustomProgress.closeprogress();
                            toast(msg);
                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {
                            CustomProgress.closeprogress();
                            toast(msg);
                        }
                    });
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                CustomProgress.closeprogress();
                toast(msg);
            }
        });
    }
    /**
     * Routes each returning screen by request code: 4 brand, 10061 fitting editor, 10063 scanner,
     * 10067 and 10026 cameras, 10081 recognition, 10083 dialog, 11102 device number scan and 10099
     * photo picker. Most branches need RESULT_OK; 10061 needs the result code 10061 instead, 10081
     * needs 10000, and 10083 is forwarded with any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EmpPartsInfoPo bean ;
        // Copies the picked brand into the text and brandPo. For the heater, furnace and cooker
        // types the device number's required mark is then hidden, whichever brand was chosen.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                brandPo = (BrandPo) data
                        .getSerializableExtra("type");
                tv_brand_r.setText(brandPo.getBrandName());
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)
                        || BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)
                        || BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    tv_device_no_fix_must.setVisibility(View.GONE);
                }
            }
        } else if (10061 == resultCode && requestCode == 10061) {
            // The editor returns the row index (-1 for a new row), a delete flag and the edited
            // fitting.
            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            bean = (EmpPartsInfoPo) data
                    .getSerializableExtra("PartsInfo");
            // Deletion. A row that already has a fitting id is either queued in deleteList with
            // the delete operation type or deleted from storage at once, against the work order
            // and the house. For the defence type the row is then removed outright; for other
            // types an empty row with the same show type takes its place, so the slot stays in the
            // list.
            if (isDelete) {
                EmpPartsInfoPo partsInfoPo;
                partsInfoPo = mSubsidiaryFacilityAdapter
                        .getList().get(position);
                if (!TextUtils.isEmpty(partsInfoPo.getFittingId())) {
                    // 标记为删除
                    if (isCreateMaster || isSupplement) {
                        partsInfoPo
                                .setOperationType(OptType.delete.getCode());
                        deleteList.add(partsInfoPo);
                    }
                    else {
                        // Outside supplement or master creation, the fitting is deleted right away
                        // through the controller.
                        mDeviceAndFacilityControl.deletePart(partsInfoPo, workOrderId + "", housePropertyId);
                    }
                }

                partsInfoPo = new EmpPartsInfoPo();
                partsInfoPo.setShowType(bean.getShowType());
                partsInfoPo.setHandleType("1");
                if( BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    mSubsidiaryFacilityAdapter.getList().remove(position);
                    // Defence rows are capped at three: the add button hides at three or more, and
                    // the route label shows only while at least one row remains.
                    if (mSubsidiaryFacilityAdapter.getList().size() >= 3) {
                        ll_denfence_add.setVisibility(View.GONE);
                        tv_route_line.setVisibility(View.GONE);
                    } else {
                        if (mSubsidiaryFacilityAdapter.getList().size() == 0)
                            tv_route_line.setVisibility(View.GONE);
                        else
                            tv_route_line.setVisibility(View.VISIBLE);
                        ll_denfence_add.setVisibility(View.VISIBLE);
                        ll_denfence_add.setOnClickListener(this);
                    }
                    mSubsidiaryFacilityAdapter.notifyDataSetChanged();
                }else if(position > -1) {
                    mSubsidiaryFacilityAdapter.getList().set(position,
                            partsInfoPo);
                }
            } else {
                // Defence save: an existing row is replaced, while a new row is appended and, in
                // the cases below, also stored at once against the device id.
                if( BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    if (position > -1 && mSubsidiaryFacilityAdapter.getList().size()>0) {
                        mSubsidiaryFacilityAdapter.getList().set(position,
                                bean);
                    } else{
                        mSubsidiaryFacilityAdapter.getList().add(bean);
                        // A new fitting is stored right away in two cases: the record is being
                        // returned to the host, or is absent, or the 'no' type box is unticked,
                        // and the record is flagged smart; or none of those hold, in which case
                        // the record exists. Otherwise the fitting only lives in the list until
                        // submit.
                        if(isCreateMaster || isSupplement || empEquipmentInfoPo == null || (!cb_device_type_no.isChecked())){
                            if(empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices().intValue()==1){
                                bean.setEquipmentId(empEquipmentInfoPo.getEquipmentId());
                                iEquipmentInfoService.addNewPartsInfo(bean);
                            }
                        }else{
                            bean.setEquipmentId(empEquipmentInfoPo.getEquipmentId());
                            iEquipmentInfoService.addNewPartsInfo(bean);
                        }
                    }
                    if (mSubsidiaryFacilityAdapter.getList().size() >= 3) {
                        ll_denfence_add.setVisibility(View.GONE);
                        tv_route_line.setVisibility(View.GONE);
                    } else {
                        if (mSubsidiaryFacilityAdapter.getList().size() == 0)
                            tv_route_line.setVisibility(View.GONE);
                        else
                            tv_route_line.setVisibility(View.VISIBLE);
                        ll_denfence_add.setVisibility(View.VISIBLE);
                        ll_denfence_add.setOnClickListener(this);
                    }
                    mSubsidiaryFacilityAdapter.notifyDataSetChanged();
                }else if(position > -1) {
                    mSubsidiaryFacilityAdapter.getList().set(position,bean);
                }
            }
            // Refreshes the edited row, then rechecks the required fitting fields.
            mSubsidiaryFacilityAdapter.notifyItemChanged(position);
            setBtnCancleOrderState();
        } else if (resultCode == Activity.RESULT_OK
                && 10063 == requestCode) {
            // Scanner result, split at commas. With two or more parts the first is the code number
            // and the second the IMEI: 'A1,B2' on a fitting row sets code A1 and IMEI B2, while a
            // single 'A1' goes to the field chosen by mScanType. For the device itself the first
            // part fills the number field and the second fills the IMEI field, which is cleared
            // when there is no second part.
            String result = data.getStringExtra("result");
            String[] resultAry = result.split(",");
            if (mScanPosition > -1) {
                if (resultAry.length > 1) {
                    mSubsidiaryFacilityAdapter.getList().get(mScanPosition).setFittingCodeNo(resultAry[0]);
                    mSubsidiaryFacilityAdapter.getList().get(mScanPosition).setImei(resultAry[1]);
                } else {
                    if (mScanType == 1) {
                        mSubsidiaryFacilityAdapter.getList().get(mScanPosition).setFittingCodeNo(result);

                    } else if (mScanType == 2) {
                        mSubsidiaryFacilityAdapter.getList().get(mScanPosition).setImei(result);
                    }
                }
                mSubsidiaryFacilityAdapter.notifyItemChanged(mScanPosition);
            } else {

                et_bianhao_number.setText(resultAry[0]);
                et_imei_number.setText(resultAry.length > 1 ? resultAry[1] : "");
            }
            setBtnCancleOrderState();
        }  else if (resultCode == Activity.RESULT_OK
                && 10067 == requestCode) {
            //选取图片(拍照返回)
            ilayout_no_install_device_img
                    .addImageByPath(imagePath);
        }
        else if (requestCode == 10026 && resultCode == Activity.RESULT_OK) {
            // Adds the photo from the path fixed before the camera opened to the installed image
            // list.
            imagelist_device_message_editor_image.addImageData(imagePath);
        } else if (requestCode == 10081 ) {
            // Recognition photo. Before the upload, setImageFailed(1) shows busy hints and
            // disables the cameras. The reply then calls it with 0 for an empty or failed reply, 3
            // for a blurry photo (with the returned tip) and 2 otherwise, and each of those
            // restores the cameras.
            if (resultCode == 10000) {
                // The upload sends the equipment type, the order type, the work order id when the
                // order type is 1 or else the task id, and the area hint set by the click that
                // took the photo.
                imagePathAi = data.getStringExtra("filePath");
                if (imagePathAi != null && !TextUtils.isEmpty(imagePathAi)) {
                    setImageFailed(1, "");
                    HttpRqMeterReading.imageRecognitionAi(getActivity(), "https://api.service.example/v1/device/image/recognize", null, new File(imagePathAi), mEquipmentType, orderType + "", orderType == 1 ? workOrderId + "" : "" + userLevelTaskDetailId, areaType, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {

                            // An empty body, or the literal text 'null', counts as no result.
                            if (json == null || json.equals("null") || TextUtils.isEmpty(json)) {
                                setImageFailed(0, msg);
                                return;
                            }
                            imageDiscern = JsonUtils.object(json, EmpImageDiscern.class);
                            if (imageDiscern.getRecognizeResultVO().isIsblur()) {
                                setImageFailed(3, imageDiscern.getRecognizeResultVO().getBlurtip());
                            } else {
                                setImageFailed(2, msg);
                            }
                            // Recognised values only overwrite the form when they are non-empty.
                            // The made date arrives in the pattern yyyy年M月d日 and is reformatted to
                            // yyyy.MM.dd, the form the date picker uses: a parsed 2021-3-5 is
                            // shown as 2021.03.05.
                            if (!TextUtils.isEmpty(imageDiscern.getMadeDate())) {
                                tv_made_date.setText(DateUtil.getFormatDate(DateUtil.getDate(imageDiscern.getMadeDate(), "yyyy年M月d日"), "yyyy.MM.dd"));
                            }
                            if (!TextUtils.isEmpty(imageDiscern.getBrand())) {
                                tv_brand_r.setText(imageDiscern.getBrand());
                            }
                            if (!TextUtils.isEmpty(imageDiscern.getModel())) {
                                et_moble.setText(imageDiscern.getModel());
                                tv_moble.setText(imageDiscern.getModel());
                            }
                            // Type-specific ratings: the cooker type fills the product name and
                            // et_heat_flow, the furnace fills et_heating_out and et_heating_in,
                            // and the heater fills et_heat_load. These are the rows
                            // setDeviceViewByType shows for each type when recognition is
                            // available.
                            if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
                                if (!TextUtils.isEmpty(imageDiscern.getProductName())) {
                                    et_product_name.setText(imageDiscern.getProductName());
                                }
                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatFlow())) {
                                    et_heat_flow.setText(imageDiscern.getRatedHeatFlow());
                                }
                            } else  if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {

                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatOutput())) {
                                    et_heating_out.setText(imageDiscern.getRatedHeatOutput());
                                }
                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatInput())) {
                                    et_heating_in.setText(imageDiscern.getRatedHeatInput());
                                }
                            } else if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatLoad())) {
                                    et_heat_load.setText(imageDiscern.getRatedHeatLoad());
                                }
                            }
                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {
                            setImageFailed(0, msg);
                        }
                    });
                }
            }
        }else if (mHiddenDialog!=null&&requestCode ==10083){
            mHiddenDialog.onActivityResult(resultCode,data);
        }else if(resultCode == Activity.RESULT_OK &&  requestCode==11102){
            if (data != null) {
                String result = data.getStringExtra("SCAN_RESULT");
                String[] resultAry = result.split(",");
                et_device_no.setText(resultAry[0]);
                et_defense_imei.setText(resultAry.length > 1 ? resultAry[1] : "");
            }
        }else if (requestCode == 10099 && resultCode == Activity.RESULT_OK) {
            // Picked verification photos are appended to that image list.
            ArrayList<String> pathAry = data.getStringArrayListExtra("select_result");
            image_list_view_verification_image.addImageListData(pathAry);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Fills both the editable fields and their read-only twins (the views ending in _show) from
	 * empEquipmentInfoPo, so every mode can present the same data by toggling visibility. First,
	 * an after-sale bean whose device type matches puts its product number into the device number;
	 * if there is no record, the material's serial-number config decides whether that number is
	 * required. Without a record the method stops there. The installed choice at the end ticks yes
	 * unless the record's installed value is exactly '0', so a null value counts as installed.
	 */
	private void setDeviceDataShow() {
		if (mAfterSaleServiceBundleBean != null
				&& !TextUtils.isEmpty(mAfterSaleServiceBundleBean.diviceType)
				&& !TextUtils.isEmpty(mAfterSaleServiceBundleBean.productNumber)) {
			if (mAfterSaleServiceBundleBean.diviceType.equals(mEquipmentType)) {
				et_device_no.setText(mAfterSaleServiceBundleBean.productNumber);
				// With a record, the product number is also written into it, so the number shown
				// further down is that same value.
				if (empEquipmentInfoPo != null)
					empEquipmentInfoPo.setEquipCodeNo(mAfterSaleServiceBundleBean.productNumber);
				else if (!TextUtils.isEmpty(mAfterSaleServiceBundleBean.materialNo)) {
					ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
					productMaterialSnRequiredConfigPo.setMaterialNo(mAfterSaleServiceBundleBean.materialNo);
					// Any config row for the material makes the device number required.
					if (mProductMaterialSnRequiredConfigService.findList(productMaterialSnRequiredConfigPo).size() > 0)
						tv_device_no_fix_must.setVisibility(View.VISIBLE);
				}

			}
		}

		if (empEquipmentInfoPo == null) {
			return;
		}
		/** 备注 */
		et_no_install_device_remark_remark.setText(TextUtils.isEmpty(empEquipmentInfoPo.getRemarks()) ? "" : empEquipmentInfoPo.getRemarks());
		tv_no_install_device_remark_remark.setText(TextUtils.isEmpty(empEquipmentInfoPo.getRemarks()) ? "" : empEquipmentInfoPo.getRemarks());

		/** 是否保修 */
		mDeviceAndFacilityControl.setCheckDataAndState(empEquipmentInfoPo.getWarrantyFlag(),tv_baoxiu_yes, tv_baoxiu_no,tv_baoxiu_show);
		// setBxState reads the warranty boxes just set above, so it must run after them.
		setBxState();
		// A warranty flag of 1 shows the end date both in the picker text, which submit reads, and
		// in its read-only twin.
		if(empEquipmentInfoPo.getWarrantyFlag() != null && empEquipmentInfoPo.getWarrantyFlag() == 1){
			rll_baoxiuqi.setVisibility(View.VISIBLE);
			view_baoxiu.setVisibility(View.VISIBLE);
			// DateUtil.getString formats the stored date for display; the same text is read back
			// by submit.
			tv_baoxiuqi_show.setText(DateUtil.getString(empEquipmentInfoPo.getWarrantyEndDate()));
			/** 保修期限右边 */
			tv_baoxiuqi_right.setText(DateUtil.getString(empEquipmentInfoPo.getWarrantyEndDate()));
		}
		/** 经销商 */
		if(!TextUtils.isEmpty(empEquipmentInfoPo.getSellerName())){
			tv_retailer_show.setText(empEquipmentInfoPo.getSellerName());
			tv_retailer.setText(empEquipmentInfoPo.getSellerName());
		}
		/** 品牌 */
		if (empEquipmentInfoPo.getBrandDictId() != null) {
			// brandPo keeps the record's brand id so an unchanged brand is saved with the same id;
			// '-1' is used when the record has none.
			brandPo.setId(empEquipmentInfoPo.getBrandDictId());
		}else{
			/** 没有品牌id时设置为-1 */
			brandPo.setId("-1");
		}
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getBrand())) {
			tv_brand_r.setText(empEquipmentInfoPo.getBrand());
			tv_brand_show.setText(empEquipmentInfoPo.getBrand());
			tv_brand_r.setTextColor(mContext.getResources().getColor(R.color.color_666666));
		}
		/** 整体布局 */
		zong_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, DeviceMessageEditorFragment.class);
				// Tapping the page background hides the model cursor, and tapping the model field
				// shows it again.
				et_moble.setCursorVisible(false);
				MethodInfo.onClickEventEnd();
			}
		});
		/** 型号输入法动作 */
		et_moble.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The unspecified or search keyboard action, when it comes with a key event,
				// closes the keyboard, hides the cursor and consumes the action; other actions
				// fall through to default handling.
				if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH)
						&& event != null) {
					LogUtil.e(et_moble.getText().toString().trim());
					closeWindow();
					et_moble.setCursorVisible(false);
					return true;
				}
				return false;
			}
		});
		et_moble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, DeviceMessageEditorFragment.class);
				et_moble.setCursorVisible(true);
				MethodInfo.onClickEventEnd();
			}
		});

		/** 制造日期 */
		if(empEquipmentInfoPo != null && empEquipmentInfoPo.getMadeDate() != null){
			tv_made_date.setText(DateUtil.getString(empEquipmentInfoPo.getMadeDate()));
			tv_made_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			tv_made_date_show.setText(DateUtil.getString(empEquipmentInfoPo.getMadeDate()));

		}
		/** 额定制热量 */
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getRatedHeatOutput())) {
			et_heating_out.setText(empEquipmentInfoPo.getRatedHeatOutput());
			tv_heating_out_show.setText(empEquipmentInfoPo.getRatedHeatOutput());
		}
		/** 额定输入功率 */
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getRatedHeatInput())) {
			et_heating_in.setText(empEquipmentInfoPo.getRatedHeatInput());
			tv_heating_in_show.setText(empEquipmentInfoPo.getRatedHeatInput());
		}
		/** 额定制热负荷 */
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getRatedHeatLoad())) {
			et_heat_load.setText(empEquipmentInfoPo.getRatedHeatLoad());
			heat_load_in_show.setText(empEquipmentInfoPo.getRatedHeatLoad());
		}
		/** 额定制热流量 */
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getRatedHeatFlow())) {
			et_heat_flow.setText(empEquipmentInfoPo.getRatedHeatFlow());
			heat_flux_in_show.setText(empEquipmentInfoPo.getRatedHeatFlow());
		}
		/** 设备型号 */
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getProductName())) {
			et_product_name.setText(empEquipmentInfoPo.getProductName());
			tv_product_name_show.setText(empEquipmentInfoPo.getProductName());
		}
		/** 型号 */
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipModel())) {
			et_moble.setText(empEquipmentInfoPo.getEquipModel());
			tv_moble_show.setText(empEquipmentInfoPo.getEquipModel());
			tv_moble.setText(empEquipmentInfoPo.getEquipModel());
		}

		// These five types show the code number in the device number row. Other types put it in
		// the number row, which is made visible only when a number exists.
		if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 防盗报警器
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 采暖热水炉
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 燃气热水器
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 油烟机
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 灶具
				) {
			// The cursor is moved to the end so further typing appends.
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipCodeNo())) {
				et_device_no.setText(empEquipmentInfoPo.getEquipCodeNo());
				et_device_no.setSelection(et_device_no.length());
				tv_device_no_show.setText(empEquipmentInfoPo.getEquipCodeNo());
			}
		} else {
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipCodeNo())) {
				rlayout_bianhao.setVisibility(View.VISIBLE);
				et_bianhao_number.setText(empEquipmentInfoPo.getEquipCodeNo());
				et_bianhao_number.setSelection(et_bianhao_number.length());
				tv_bianhao_show.setText(empEquipmentInfoPo.getEquipCodeNo());
			}
		}
		// The defence type keeps its IMEI in its own row; other types reveal the general IMEI row
		// only when an IMEI exists.
		if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			/** imei号 */
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getImei())) {
				et_defense_imei.setText(empEquipmentInfoPo.getImei());
				et_defense_imei.setSelection(et_defense_imei.length());
				tv_defense_imei_show.setText(empEquipmentInfoPo.getImei());
			}

		} else {
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getImei())) {
				rlayout_imei.setVisibility(View.VISIBLE);
				et_imei_number.setText(empEquipmentInfoPo.getImei());
				et_imei_number.setSelection(et_imei_number.length());
				tv_imei_show.setText(empEquipmentInfoPo.getImei());
			}
		}
		// The install date fills both the picker text, which submit reads, and its read-only twin.
		if(empEquipmentInfoPo != null && empEquipmentInfoPo.getInstallDate() != null){
			tv_install_date.setText(DateUtil.getString(empEquipmentInfoPo.getInstallDate()));
				tv_install_date_show.setText(DateUtil.getString(empEquipmentInfoPo.getInstallDate()));
		}
		// A known sale date is shown and passed, together with the install date and the equipment
		// type, to setDateData. Its callback hides the use-date row when it gets no end date and
		// otherwise shows that end date as yyyy.MM.dd. Without a sale date the picker text is
		// cleared.
		if(empEquipmentInfoPo != null && empEquipmentInfoPo.getSaleDate() != null){
			tv_sale_date_show.setText(DateUtil.getString(empEquipmentInfoPo.getSaleDate()));
			tv_sale_date.setText(DateUtil.getString(empEquipmentInfoPo.getSaleDate()));
			tv_sale_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			mDeviceAndFacilityControl.setDateData(empEquipmentInfoPo.getInstallDate(), empEquipmentInfoPo.getSaleDate(),empEquipmentInfoPo.getEquipmentType(),DictionaryType.TYPE_EQUIP_TYPE.toString(), new DeviceAndFacilityControl.DateListener() {
				@Override
				public void resultDate(Date startDate, Date endDate,Date verificationDate) {
					if(endDate==null){
						rly_use_date.setVisibility(View.GONE);
					}else{
						tv_use_date_show.setText(DateUtil.getFormatDate(endDate,"yyyy.MM.dd"));
					}
				}
			});
		}else{
		    tv_sale_date.setText("");
        }

		/** 设备图片，按安装状态分开 */
		List<String> showList = new ArrayList<>();
		// Images are split by install status: '1' goes to the installed image list and any other
		// value to the not-installed grid. An image with a local path is shown by that path; one
		// without is shown by its summary and kept in mImageData under that summary for later
		// matching.
		List<String> editorList = new ArrayList<>();
		if(empEquipmentInfoPo.getEquipmentImageDTOList() != null && empEquipmentInfoPo.getEquipmentImageDTOList().size() > 0){
		    for (EquipmentAndFacilityImagePo po:empEquipmentInfoPo.getEquipmentImageDTOList()) {
                if(!TextUtils.isEmpty(po.getImagePath())){
					if ("1".equals(po.getInstallStatus())) {
						editorList.add(po.getImagePath());
					} else {
						showList.add(po.getImagePath());
					}
				}else{
                    mImageData.put(po.getImageSummary(),po);
					if ("1".equals(po.getInstallStatus())) {
						editorList.add(po.getImageSummary());
					} else {
						showList.add(po.getImageSummary());
					}
                }
            }
        }
		/** 未安装图片 */
		ilayout_no_install_device_img.setData(showList);
		/** 已安装图片 */
		imagelist_device_message_editor_image.setImageData(editorList);


		// In read-only mode an empty installed image list is hidden together with its title.
		if(imagelist_device_message_editor_image.getImageData().size() == 0){
			if("2".equals(type)){
				imagelist_device_message_editor_image.setVisibility(View.GONE);
				tv_device_message_editor_image.setVisibility(View.GONE);
			}
		}

		// The balance row is shown only for a shower room flag of 1, matching the click rule that
		// hides it otherwise.
		if(empEquipmentInfoPo.getShowerRoom() != null && empEquipmentInfoPo.getShowerRoom() == 1 ){
			rll_balance.setVisibility(View.VISIBLE);
			mDeviceAndFacilityControl.setCheckDataAndState(empEquipmentInfoPo.getBalancedType(),tv_balance_yes,tv_balance_no,tv_balance_show);
		}else{
			rll_balance.setVisibility(View.GONE);
		}
		/** 智能与普通 */
		if(empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices() == 1){
			tv_device_type_show.setText("智能");
		}else{
			tv_device_type_show.setText("普通");
		}

		/** 名称 */
		if(!TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentName())){
			et_name.setText(empEquipmentInfoPo.getEquipmentName());
			tv_name_show.setText(empEquipmentInfoPo.getEquipmentName());
		}

		/** 安裝位置 */
		if(!TextUtils.isEmpty(empEquipmentInfoPo.getInstallPosition())){
			tv_install_position.setText(empEquipmentInfoPo.getInstallPosition());
			tv_install_position_show.setText(empEquipmentInfoPo.getInstallPosition());
		}

		/** 台数 */
		if(empEquipmentInfoPo.getNumberOfDevices() != null){
			// A count of 0 is shown as the word for 'none'; submit turns that word back into 0.
			tv_number_show.setText(empEquipmentInfoPo.getNumberOfDevices() == 0?"无":""+empEquipmentInfoPo.getNumberOfDevices());
			et_number.setText(empEquipmentInfoPo.getNumberOfDevices() == 0?"无":""+empEquipmentInfoPo.getNumberOfDevices());
		}

		/** 需要检定的 检定日期  和检定图片*/
		if (empEquipmentInfoPo.getVerificationDate() != null) {
			// The verification end date is the verification date plus the configured period times
			// 365 days, truncated to whole days: a period of 0.5 gives 182 days. No end date is
			// shown when there is no config or no period.
			tv_verification_date.setText(DateUtil.getString(empEquipmentInfoPo.getVerificationDate()));
			tv_verification_date_show.setText(DateUtil.getString(empEquipmentInfoPo.getVerificationDate()));
			MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(empEquipmentInfoPo.getEquipmentType(),
					DictionaryType.TYPE_EQUIP_TYPE.toString());
			if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getVerificationPeriod() != null) {
				tv_verification_date_end_show.setText(DateUtil.getFormatDate(
						DateUtil.getDateAddDays(empEquipmentInfoPo.getVerificationDate(), (int) (365.0 * mdEquipmentTypeConfigPo.getVerificationPeriod().doubleValue())), "yyyy.MM.dd"));
			}
		}else{
			tv_verification_date_show.setText("无");
		}

		/**需要检定的  图片验证*/
		List<VerificationImagePo> verificationImagePos = mVerificationImageService.findDataByParentId(empEquipmentInfoPo.getEquipmentId());
		// Images from the local store come first; only when the store has none does the record's
		// own list supply them. Each image is shown by its summary when it has no local path.
		if (verificationImagePos == null || verificationImagePos.size() == 0) {// 图片为空 从返回值里面取
			verificationImagePos = empEquipmentInfoPo.getVerificationReportDTOList();
		}
		if (verificationImagePos != null && verificationImagePos.size() > 0) {
			List<String> verificationImageShowList = new ArrayList<>();
			for (VerificationImagePo imagePo : verificationImagePos) {
				if (TextUtils.isEmpty(imagePo.getImagePath())) {
					verificationImageShowList.add(imagePo.getImageSummary());
				} else {
					verificationImageShowList.add(imagePo.getImagePath());
				}
			}
			//已填写 需要检定的  图片 显示
			image_list_view_verification_image.setImageData(verificationImageShowList);
		}
		// In read-only mode an empty verification image list is replaced by the placeholder text;
		// other modes keep the list visible so photos can be added.
		tv_verification_image_show.setVisibility(View.GONE);
		image_list_view_verification_image.setVisibility(View.VISIBLE);
		if(image_list_view_verification_image.getImageData().size() == 0){
			if("2".equals(type)) {
				image_list_view_verification_image.setVisibility(View.GONE);
				tv_verification_image_show.setVisibility(View.VISIBLE);
			}
		}

		//设备没有物料编码时用售后服务单的物料编码，查询序列号是否必填
		if (!TextUtils.isEmpty(empEquipmentInfoPo.getMaterialNo()) || (mAfterSaleServiceBundleBean != null && !TextUtils.isEmpty(mAfterSaleServiceBundleBean.materialNo))) {
			ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
			productMaterialSnRequiredConfigPo.setMaterialNo(!TextUtils.isEmpty(empEquipmentInfoPo.getMaterialNo())?empEquipmentInfoPo.getMaterialNo():mAfterSaleServiceBundleBean.materialNo);
			if (mProductMaterialSnRequiredConfigService.findList(productMaterialSnRequiredConfigPo).size() > 0)
				tv_device_no_fix_must.setVisibility(View.VISIBLE);
		}

		// 是否平直通行
		mDeviceAndFacilityControl.setCheckDataAndState(empEquipmentInfoPo.getDirectDischarge(), tv_straight_row_yes, tv_straight_row_no, tv_straight_show);
		// 是否带浴室
		mDeviceAndFacilityControl.setCheckDataAndState(empEquipmentInfoPo.getShowerRoom(), tv_shower_room_yes, tv_shower_room_no, tv_shower_room_show);

		// 熄火保护
		mDeviceAndFacilityControl.setCheckDataAndState(empEquipmentInfoPo.getFlameoutProtection(), tv_flameout_yes, tv_flameout_no, tv_flameout_show);

		// 已安装未安装
		mDeviceAndFacilityControl.setCheckDataAndState(!"0".equals(empEquipmentInfoPo.getEquipmentInstalled())?1:0, tv_install_device_yes, tv_install_device_no, tv_install_device_show);
	}

    //配件显示
    private void setFacilityDataShow() {
        // Builds the adapter's fitting list and returns at once for the range hood type, which has
        // no fitting section. Each stored fitting takes the mode as its handle type, loses its ids
        // in mode '1' so it is saved as new, and is grouped by fitting type into show types '1' to
        // '7'. The device type then decides which groups appear and in what order, with blank rows
        // supplied by addFacilityData.
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
            return;
        }
        List<EmpPartsInfoPo> partsInfoPoList = new ArrayList<>();
        Map<String, List<EmpPartsInfoPo>> stringListMap = new HashMap<>();
        List<EmpPartsInfoPo> empPartsInfos = new ArrayList<>();
        if (empEquipmentInfoPo != null && empEquipmentInfoPo.getEmpPartsInfos() != null) {
            empPartsInfos.addAll(empEquipmentInfoPo.getEmpPartsInfos());
        }
        // Fittings whose type matches none of the groups below are dropped from the list.
        for (EmpPartsInfoPo po : empPartsInfos) {
            po.setHandleType(type);
            if ("1".equals(type)) {
                po.setEquipmentId(null);
                po.setFittingId(null);
            }
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType())
                    ) {//连接管
                cacheFacilityData(stringListMap, po, "1");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType())) {//阀门
                cacheFacilityData(stringListMap, po, "2");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//紧急切断阀
                cacheFacilityData(stringListMap, po, "3");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//防御报警器
                cacheFacilityData(stringListMap, po, "5");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//灶具万向件
                cacheFacilityData(stringListMap, po, "6");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType())) {//烟机监控
                cacheFacilityData(stringListMap, po, "7");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//其它
                cacheFacilityData(stringListMap, po, "4");
            }
        }

        // Alarm shows group '3', other shows '4', defence '5', cooker '1', '2', '6' and '7', and
        // any other type '1' then '2'.
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//报警器
            addFacilityData(partsInfoPoList, stringListMap, "3");
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//其它
            addFacilityData(partsInfoPoList, stringListMap, "4");
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//防御设施
            addFacilityData(partsInfoPoList, stringListMap, "5");
            // The defence add button shows in modes '0' and '1' while fewer than three stored
            // fittings exist, with the route label only when there is at least one.
            if ((TextUtils.equals("1", type) || TextUtils.equals("0", type)) && empPartsInfos.size() < 3) {
                if (empPartsInfos.size() == 0) {//无防御设施时隐藏
                    tv_route_line.setVisibility(View.GONE);
                } else {
                    tv_route_line.setVisibility(View.VISIBLE);
                }
                ll_denfence_add.setVisibility(View.VISIBLE);
                ll_denfence_add.setOnClickListener(this);
            } else {
                ll_denfence_add.setVisibility(View.GONE);
                tv_route_line.setVisibility(View.GONE);
            }
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//灶具
            addFacilityData(partsInfoPoList, stringListMap, "1");
            addFacilityData(partsInfoPoList, stringListMap, "2");
            addFacilityData(partsInfoPoList, stringListMap, "6");
            addFacilityData(partsInfoPoList, stringListMap, "7");
        } else {
            addFacilityData(partsInfoPoList, stringListMap, "1");
            addFacilityData(partsInfoPoList, stringListMap, "2");
        }
        mSubsidiaryFacilityAdapter.setList(partsInfoPoList);
    }

    /**
     * Material classes 8, 9 and 10 hide the device type and installed rows. Class 10 shows the
     * number row with its alternate label and required mark; classes 8 and 9 just mark the
     * ordinary number as required.
     */
    private void setMaterialClassView() {
        if (mMaterialClass == 8 ||
                mMaterialClass == 9 ||
                mMaterialClass == 10) {
            rly_device_type.setVisibility(View.GONE);
            rly_install_device.setVisibility(View.GONE);
            if (mMaterialClass == 10) {
                rlayout_bianhao.setVisibility(View.VISIBLE);
                line_bianhao.setVisibility(View.VISIBLE);
                tv_bianhao_must_15.setVisibility(View.VISIBLE);
            } else {
                tv_bianhao_must.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds po to the group for its show type. The first fitting of a group always starts it; after
     * that groups '5', '6' and '7' take any number, group '4' takes one more (two at most), and
     * groups '1', '2' and '3' keep only their first fitting and drop later ones. Only kept
     * fittings get their show type set.
     */
    private void cacheFacilityData(Map<String, List<EmpPartsInfoPo>> stringListMap, EmpPartsInfoPo po, String type) {
        if (stringListMap.get(type) == null) {
            List<EmpPartsInfoPo> infoPos = new ArrayList<>();
            po.setShowType(type);
            infoPos.add(po);
            stringListMap.put(type, infoPos);
        } else if (type.equals("4") && stringListMap.get(type).size() < 2) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        } else if (type.equals("5")) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        } else if (type.equals("6")) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        } else if (type.equals("7")) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        }
    }

    /**
     * Appends a group's fittings. When the group is empty, outside read-only mode and not the
     * defence group, it appends one blank row with handle type '1' for the user to fill. The
     * 'other' group is then topped up to two rows: with no stored 'other' fittings in mode '1' the
     * first branch adds a blank and the top-up adds another, two in total; with one stored fitting
     * it is followed by one blank.
     */
    private void addFacilityData(List<EmpPartsInfoPo> partsInfoPoList, Map<String, List<EmpPartsInfoPo>> stringListMap, String type) {
        if (stringListMap.get(type) != null) {
            partsInfoPoList.addAll(stringListMap.get(type));
        } else {
            if (!"2".equals(this.type) && !type.equals("5")) {
                EmpPartsInfoPo empPartsInfoPo = new EmpPartsInfoPo();
                empPartsInfoPo.setShowType(type);
                empPartsInfoPo.setHandleType("1");
                if (type.equals("4")) {
                    empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                }
                partsInfoPoList.add(empPartsInfoPo);
            }
        }
        if (type.equals("4") && (stringListMap.get(type) == null || stringListMap.get(type).size() < 2) && !"2".equals(this.type)) {//其它需要两条
            EmpPartsInfoPo empPartsInfoPo = new EmpPartsInfoPo();
            empPartsInfoPo.setShowType(type);
            empPartsInfoPo.setHandleType("1");
            empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
            partsInfoPoList.add(empPartsInfoPo);
        }
    }


	/**
	 * 根据设备类型设置控件
	 *
	 * @return 未配置设备类型时返回 true
	 */
	private boolean setDeviceViewByType() {
		// Hides the installed image and verification rows, then shows the rows that belong to the
		// current equipment type, which is compared with codes the application maps from the
		// device enums. Several branches also depend on familyType '2', on the user's recognition
		// switch or on the mode. It runs again from the installed click, so the rows it touches
		// are set again each time. An empty or unmatched type toasts and returns true.
		if (TextUtils.isEmpty(mEquipmentType)) {
			ToastAlone.toast(mContext, "请配置设备类型");
			return true;
		}
		tv_device_message_editor_image.setVisibility(View.GONE);
		imagelist_device_message_editor_image.setVisibility(View.GONE);
		rly_verification_date.setVisibility(View.GONE);
		layout_verification_image.setVisibility(View.GONE);
		rly_verification_date_end.setVisibility(View.GONE);
		//名称拍照显示
		iv_production_name_camera.setVisibility(View.VISIBLE);

		// Heater: uses the pick-list model row, shows the direct-discharge and shower questions,
		// and makes the device number optional with its scan icon wired.
		if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//热水器
			rly_straight_row.setVisibility(View.VISIBLE);
			rly_shower_room.setVisibility(View.VISIBLE);
			tv_install_device.setText("是否有" + DeviceType.HEATER.getDescription());
			rlayout_edit_moble.setVisibility(View.GONE);
			rlayout_select_moble.setVisibility(View.VISIBLE);
			rly_device_no.setVisibility(View.VISIBLE);
			tv_device_no_fix_must.setVisibility(View.GONE);
			bianji_image_device_no.setOnClickListener(this);

			//AI设备识别开启且非家用
			if (BaseApplication.getInstance().getUserBean().aiDeviceRecognition != 0 && !"2".equals(familyType)) {
				// These rows match the fields onActivityResult fills from a heater recognition
				// result.
				rly_production_date.setVisibility(View.VISIBLE);
				iv_brand_camera.setVisibility(View.VISIBLE);
				rly_heat_load.setVisibility(View.VISIBLE);
			} else {
				rly_production_date.setVisibility(View.GONE);
				iv_brand_camera.setVisibility(View.GONE);
				rly_heat_load.setVisibility(View.GONE);
			}
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//熄火保护
			rly_flameout.setVisibility(View.VISIBLE);
			iv_brand_camera.setVisibility(View.GONE);
			rll_balance.setVisibility(View.GONE);
			rly_device_no.setVisibility(View.VISIBLE);
			tv_device_no_fix_must.setVisibility(View.GONE);
			bianji_image_device_no.setOnClickListener(this);
			// The installed question's label uses the type's description from the application map,
			// with an extra word in front of it for family type '2'.
			tv_install_device.setText("是否有" + ("2".equals(familyType) ? "民用" : "") + DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType));
			if ("2".equals(familyType)) {
				rly_number.setVisibility(View.VISIBLE);
				tv_device_message_editor_image.setVisibility(View.VISIBLE);
				imagelist_device_message_editor_image.setVisibility(View.VISIBLE);
			}

			if (BaseApplication.getInstance().getUserBean().aiDeviceRecognition != 0 && !"2".equals(familyType)) {
				rly_production_date.setVisibility(View.VISIBLE);
				rly_heat_flux.setVisibility(View.VISIBLE);
				rly_pruduct_name.setVisibility(View.VISIBLE);
			} else {
				rly_production_date.setVisibility(View.GONE);
				rly_pruduct_name.setVisibility(View.GONE);
				rly_heat_flux.setVisibility(View.GONE);

			}
		} else if (DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
			//熄火保护
			rly_flameout.setVisibility(View.VISIBLE);
			// Other cooker-like types, matched through isCookerType, get the flameout question but
			// no recognition rows and an optional brand.
			iv_brand_camera.setVisibility(View.GONE);
			rll_balance.setVisibility(View.GONE);
			tv_install_device.setText("是否有" + DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType));

			rly_production_date.setVisibility(View.GONE);
			rly_pruduct_name.setVisibility(View.GONE);
			rly_heat_flux.setVisibility(View.GONE);
			tv_brand_must.setVisibility(View.GONE);
			//家用显示
			if ("2".equals(familyType)) {
				rly_number.setVisibility(View.VISIBLE);
				tv_device_message_editor_image.setVisibility(View.VISIBLE);
				imagelist_device_message_editor_image.setVisibility(View.VISIBLE);
			}

		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//燃气泄露报警器
			//报警器类型
			rly_device_type.setVisibility(View.VISIBLE);
			// Alarm: the type row becomes the alarm type choice, the installed row is hidden, and
			// the brand is optional.
			tv_device_type.setText("报警器类型");
			//隐藏 是否有设备
			rly_install_device.setVisibility(View.GONE);
			rly_production_date.setVisibility(View.GONE);
			//品牌改为非必填
			tv_brand_must.setVisibility(View.GONE);
			iv_brand_camera.setVisibility(View.GONE);
			rll_balance.setVisibility(View.GONE);
			tv_install_device.setText("是否有" + DeviceType.ALARM.getDescription());
			//家用显示
			if ("2".equals(familyType)) {
				// For family type '2' the alarm also shows position, images, an optional count,
				// and the verification date and images; in read-only mode the computed
				// verification end date is shown as well.
				rly_install_position.setVisibility(View.VISIBLE);
				tv_device_message_editor_image.setVisibility(View.VISIBLE);
				imagelist_device_message_editor_image.setVisibility(View.VISIBLE);
				rly_number.setVisibility(View.VISIBLE);
				//取消必填
				tv_number_must.setVisibility(View.GONE);
				rly_verification_date.setVisibility(View.VISIBLE);
				layout_verification_image.setVisibility(View.VISIBLE);
				if ("2".equals(type)) {
					rly_verification_date_end.setVisibility(View.VISIBLE);
				}
			}
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//采暖炉
			tv_install_device.setText("是否有" + DeviceType.HEATING_FURNACE.getDescription());
			// Furnace: the type row is shown, and the number field is limited to 18 characters and
			// restyled as a 50 dp white row with a 5 dp left margin and the alternate label.
			rly_device_type.setVisibility(View.VISIBLE);
			tv_device_type.setText("采暖炉类型");
			rll_balance.setVisibility(View.GONE);
			rlayout_edit_moble.setVisibility(View.GONE);
			rlayout_select_moble.setVisibility(View.VISIBLE);
			//采暖炉修改标识码长度为18位
			et_bianhao_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlayout_bianhao.getLayoutParams();
			layoutParams.height = SizeUtil.dp2px(50);
			rlayout_bianhao.setBackgroundResource(R.color.white);
			layoutParams.setMargins(SizeUtil.dp2px(5), 0, 0, 0);
			tv_bianhao_15.setVisibility(View.VISIBLE);
			tv_bianhao.setVisibility(View.GONE);
			// view_baoxiu is pointed at a view found in the activity, so later warranty clicks
			// toggle that view instead of the bound one.
			view_baoxiu=getActivity().findViewById(R.id.view_baoxiu_bianhao);
			view_device_type_line.setVisibility(View.VISIBLE);

			rly_device_no.setVisibility(View.VISIBLE);
			tv_device_no_fix_must.setVisibility(View.GONE);
			bianji_image_device_no.setOnClickListener(this);

			//AI设备识别开启且非家用
			if (BaseApplication.getInstance().getUserBean().aiDeviceRecognition != 0 && !"2".equals(familyType)) {
				rly_production_date.setVisibility(View.VISIBLE);
				iv_brand_camera.setVisibility(View.VISIBLE);
				rly_heating_out.setVisibility(View.VISIBLE);
				rly_heating_in.setVisibility(View.VISIBLE);
			} else {
				rly_production_date.setVisibility(View.GONE);
				iv_brand_camera.setVisibility(View.GONE);
				rly_heating_out.setVisibility(View.GONE);
				rly_heating_in.setVisibility(View.GONE);
			}
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			// Defence: no installed, sale or production rows; the install date, the device number
			// with its scanner and the IMEI rows are shown.
			iv_brand_camera.setVisibility(View.GONE);
			rly_install_device.setVisibility(View.GONE);
			rly_install_date.setVisibility(View.VISIBLE);
			rly_device_no.setVisibility(View.VISIBLE);
			bianji_image_device_no.setVisibility(View.VISIBLE);
			ll_bianji_image_device_no.setVisibility(View.VISIBLE);
			rly_defense_imei.setVisibility(View.VISIBLE);
			rly_sale_date.setVisibility(View.GONE);
			rly_production_date.setVisibility(View.GONE);
			//品牌改为非必填
			tv_brand_must.setVisibility(View.GONE);
			rly_device_type.setVisibility(View.VISIBLE);
			bianji_image_device_no.setOnClickListener(this);
			tv_device_type.setText("主动防御装置类型");
			// The 'no' type box starts ticked, which isDefenseIntelligence and submit read as a
			// smart device, and the box colours are set to match.
			cb_device_type_no.setChecked(true);
			cb_device_type_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
			cb_device_type_yes.setChecked(false);
			cb_device_type_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			// Other: the free name row is shown, and the installed and warranty rows are hidden.
			rly_install_device.setVisibility(View.GONE);
			rly_name.setVisibility(View.VISIBLE);
			rly_baixiu.setVisibility(View.GONE);
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//油烟机
			rly_device_no.setVisibility(View.VISIBLE);
			// Range hood: optional device number and product name (without camera), a production
			// date picker without camera, an optional brand, and the fitting title and section
			// hidden.
			tv_device_no_fix_must.setVisibility(View.GONE);
			bianji_image_device_no.setOnClickListener(this);
			ll_bianji_image_device_no.setOnClickListener(this);

			tv_install_device.setText("是否有" + DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType));
			rly_pruduct_name.setVisibility(View.VISIBLE);
			tv_product_name_must.setVisibility(View.GONE);
			iv_production_name_camera.setVisibility(View.GONE);
			rly_production_date.setVisibility(View.VISIBLE);
			iv_production_date_camera.setVisibility(View.GONE);
			tv_brand_must.setVisibility(View.GONE);
			iv_brand_camera.setVisibility(View.GONE);
			device_message_editor_title.setVisibility(View.GONE);
			llayout_fitting.setVisibility(View.GONE);
		} else {
			ToastAlone.toast(mContext, "请配置设备类型");
			return true;
		}

		return false;
	}

    /*---------------------------方法-----------------------------*/

    /**
     * 根据 type 设置界面状态："0" 查看后可编辑，"1" 编辑，"2" 只读
     */
    private void setViewState() {
        // Wires the listeners shared by all modes, then applies the mode: '0' shows the type as
        // text and calls setEditView, '1' wires every editor and picker, '2' swaps each input for
        // its read-only twin and hides both confirm buttons. Defence devices in modes '0' and '2'
        // then either load live status or hide their number and IMEI rows, and the padding is set
        // from the button's final visibility.
        llayout_other_click.setVisibility(View.GONE);
        llayout_hide.setVisibility(View.VISIBLE);
        llayout_other_click.setOnClickListener(this);
        iv_bianhao_scan.setOnClickListener(this);
        imagelist_device_message_editor_image.setListener(this);
        bianji_image_moble.setOnClickListener(this);
        iv_image_name.setOnClickListener(this);
        // Up to four verification photos. The camera slot opens the multi-picker through toCamer,
        // a tap opens the viewer without deleting, and delete does nothing.
        image_list_view_verification_image.setImageMaxSize(4);
        image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int position) {
                toCamer();
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                bundle.putBoolean("isSee", true);
                bundle.putBoolean("image_delete", false);
                bundle.putBoolean(IntentKey.DOWNLOAD, false);
                bundle.putSerializable("image_urls", (Serializable) image_list_view_verification_image.getImageData());
                readyGo(ImageViewActivity.class, bundle);
            }

            @Override
            public void delete(int position) {

            }
        });
        tv_no_install_device_img_title.setText("上传照片");
        // type must be non-null here; a value outside '0' to '2' leaves only the shared listeners.
        switch (type) {
            case "0":
                setViewStateLook();
                setEditView();
                image_list_view_verification_image.setEdit(true);
                break;
            case "1":
                // Mode '1' wires every picker and watcher regardless of stored values, so each
                // field can be changed.
                rly_install_date.setOnClickListener(this);
                rly_sale_date.setOnClickListener(this);
                iv_production_date_camera.setOnClickListener(this);
                rly_production_date.setOnClickListener(this);
                rll_baoxiuqi.setOnClickListener(this);
                tv_baoxiu_yes.setOnClickListener(this);
                tv_baoxiu_no.setOnClickListener(this);
                rly_retailer.setOnClickListener(this);
                rly_brand.setOnClickListener(this);
                tv_straight_row_yes.setOnClickListener(this);
                tv_straight_row_no.setOnClickListener(this);
                tv_shower_room_yes.setOnClickListener(this);
                tv_shower_room_no.setOnClickListener(this);
                tv_balance_no.setOnClickListener(this);
                tv_balance_yes.setOnClickListener(this);
                tv_flameout_no.setOnClickListener(this);
                tv_flameout_yes.setOnClickListener(this);
                btnCancleOrder.setOnClickListener(this);
                btnCancleOrder_bottom.setOnClickListener(this);
                cb_device_type_yes.setOnClickListener(this);
                cb_device_type_no.setOnClickListener(this);
                // Each watcher rechecks the button after a text change; those in mode '0' also
                // toggle edit icons.
                tv_brand_r.addTextChangedListener(new CustomerTextWatcher(tv_brand_r));
                iv_brand_camera.setOnClickListener(this);
                iv_production_name_camera.setOnClickListener(this);
                et_product_name.addTextChangedListener(new CustomerTextWatcher(et_product_name));
                et_moble.addTextChangedListener(new CustomerTextWatcher(et_moble));
                rly_moble.setOnClickListener(this);
                et_bianhao_number.addTextChangedListener(new CustomerTextWatcher(et_bianhao_number));
                tv_baoxiuqi_right.addTextChangedListener(new CustomerTextWatcher(tv_baoxiuqi_right));
                et_device_no.addTextChangedListener(new CustomerTextWatcher(et_device_no));
                tv_install_device_yes.setOnClickListener(this);
                tv_install_device_no.setOnClickListener(this);
                et_no_install_device_remark_remark.addTextChangedListener(new CustomerTextWatcher());
                et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
                et_number.addTextChangedListener(new CustomerTextWatcher(et_number));
                // The count is limited to three characters.
                et_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                imagelist_device_message_editor_image.setEdit(true);
                rly_install_position.setOnClickListener(this);
                rly_verification_date.setOnClickListener(this);
                image_list_view_verification_image.setEdit(true);
                break;
            case "2":
                setViewStateLook();
                // Mode '2' hides each input, its required mark and its icon, and shows the
                // read-only twin that setDeviceDataShow fills.
                tv_sale_date_must.setVisibility(View.GONE);
                iv_sale_date.setVisibility(View.GONE);
                tv_sale_date.setVisibility(View.GONE);
                tv_sale_date_show.setVisibility(View.VISIBLE);

                production_date_must.setVisibility(View.GONE);
                tv_made_date.setVisibility(View.GONE);
                iv_production_date.setVisibility(View.GONE);
                iv_production_date_camera.setVisibility(View.GONE);
                tv_made_date_show.setVisibility(View.VISIBLE);

                tv_retailer.setVisibility(View.GONE);
                iv_retailer.setVisibility(View.GONE);
                tv_retailer_show.setVisibility(View.VISIBLE);

                et_product_name.setEnabled(false);
                iv_production_name_camera.setVisibility(View.GONE);
                tv_product_name_must.setVisibility(View.GONE);
                et_product_name.setVisibility(View.GONE);
                tv_product_name_show.setVisibility(View.VISIBLE);

                tv_brand_r.setVisibility(View.GONE);
                tv_brand_must.setVisibility(View.GONE);
                iv_brand.setVisibility(View.GONE);
                iv_brand_camera.setVisibility(View.GONE);
                tv_brand_show.setVisibility(View.VISIBLE);

                et_heating_out.setVisibility(View.GONE);
                tv_heating_out_show.setVisibility(View.VISIBLE);
                et_heating_in.setVisibility(View.GONE);
                tv_heating_in_show.setVisibility(View.VISIBLE);
                et_heat_load.setVisibility(View.GONE);
                heat_load_in_show.setVisibility(View.VISIBLE);
                et_heat_flow.setVisibility(View.GONE);
                heat_flux_in_show.setVisibility(View.VISIBLE);

                tv_moble_show.setVisibility(View.VISIBLE);
                et_moble.setVisibility(View.GONE);
                tv_moble_fix_must.setVisibility(View.GONE);
                tv_moble.setVisibility(View.GONE);
                iv_moble.setVisibility(View.GONE);
                btnCancleOrder.setVisibility(View.GONE);
                btnCancleOrder_bottom.setVisibility(View.GONE);

                tv_baoxiuqi_must.setVisibility(View.GONE);
                iv_baoxiuqi.setVisibility(View.GONE);
                tv_baoxiuqi_right.setVisibility(View.GONE);
                tv_baoxiuqi_show.setVisibility(View.VISIBLE);

                tv_flameout_must.setVisibility(View.GONE);
                tv_flameout_yes.setVisibility(View.GONE);
                tv_flameout_no.setVisibility(View.GONE);
                tv_flameout_show.setVisibility(View.VISIBLE);

                tv_straight_must.setVisibility(View.GONE);
                tv_straight_row_yes.setVisibility(View.GONE);
                tv_straight_row_no.setVisibility(View.GONE);
                tv_straight_show.setVisibility(View.VISIBLE);

                tv_shower_room_must.setVisibility(View.GONE);
                tv_shower_room_yes.setVisibility(View.GONE);
                tv_shower_room_no.setVisibility(View.GONE);
                tv_shower_room_show.setVisibility(View.VISIBLE);

                tv_balance_no.setVisibility(View.GONE);
                tv_balance_yes.setVisibility(View.GONE);
                tv_balance_must.setVisibility(View.GONE);
                tv_balance_show.setVisibility(View.VISIBLE);

                // Read-only defence shows the number, IMEI and install date as text; other types
                // show the number and IMEI as text.
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    et_device_no.setVisibility(View.GONE);
                    bianji_image_device_no.setVisibility(View.GONE);
                    ll_bianji_image_device_no.setVisibility(View.GONE);
                    rlayout_edit_device_no.setVisibility(View.GONE);
                    tv_device_no_show.setVisibility(View.VISIBLE);
                    tv_device_no_fix_must.setVisibility(View.GONE);

                    rlayout_defense_edit_imei.setVisibility(View.GONE);
                    et_defense_imei.setVisibility(View.GONE);
                    tv_defense_imei_show.setVisibility(View.VISIBLE);

                    tv_install_date.setVisibility(View.GONE);
                    iv_install_date.setVisibility(View.GONE);
                    tv_install_date_must.setVisibility(View.GONE);
                    tv_install_date_show.setVisibility(View.VISIBLE);
                } else {
                    et_bianhao_number.setVisibility(View.GONE);
                    iv_bianhao_scan.setVisibility(View.GONE);
                    tv_bianhao_must.setVisibility(View.GONE);
                    tv_bianhao_show.setVisibility(View.VISIBLE);

                    tv_device_no_fix_must.setVisibility(View.GONE);
                    et_imei_number.setVisibility(View.GONE);
                    tv_imei_show.setVisibility(View.VISIBLE);
                }

                tv_baoxiu_show.setVisibility(View.VISIBLE);
                tv_baoxiu_yes.setVisibility(View.GONE);
                tv_baoxiu_no.setVisibility(View.GONE);
                tv_install_device_show.setVisibility(View.VISIBLE);
                tv_install_device_yes.setVisibility(View.GONE);
                tv_install_device_no.setVisibility(View.GONE);
                tv_no_install_device_img_title_must.setVisibility(View.GONE);
                tv_no_install_device_remark_remark.setVisibility(View.VISIBLE);
                et_no_install_device_remark_remark.setVisibility(View.GONE);
                tv_no_install_device_remark_title_must.setVisibility(View.GONE);

                rlayout_edit_name.setVisibility(View.GONE);
                tv_name_show.setVisibility(View.VISIBLE);
                tv_name_must.setVisibility(View.GONE);

                /*-安装位置*/
                tv_install_position_must.setVisibility(View.GONE);
                iv_install_position.setVisibility(View.GONE);
                tv_install_position.setVisibility(View.GONE);
                tv_install_position_show.setVisibility(View.VISIBLE);

                tv_number_must.setVisibility(View.GONE);
                rlayout_edit_number.setVisibility(View.GONE);
                tv_number_show.setVisibility(View.VISIBLE);
                imagelist_device_message_editor_image.setEdit(false);
                tv_verification_date.setVisibility(View.GONE);
                iv_verification_date.setVisibility(View.GONE);
                tv_verification_date_show.setVisibility(View.VISIBLE);
                image_list_view_verification_image.setEdit(false);

                rlayout_edit_device_no.setVisibility(View.GONE);
                tv_device_no_fix_must.setVisibility(View.GONE);
                tv_device_no_show.setVisibility(View.VISIBLE);

                tv_no_install_device_img_title.setText("照片");
                break;
            default:
                break;
        }
        // 防御设备：智能设备显示指令下发与状态，否则隐藏编号与 IMEI
        if ((TextUtils.equals("0", type) || TextUtils.equals("2", type))
                && BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
            // In these modes the type boxes are hidden, so isDefenseIntelligence is only true for
            // a record flagged smart, and the live status request can read its code number. Each
            // status falls back to the word for 'none' when empty, and a failed request only
            // closes the progress dialog.
            if (isDefenseIntelligence()) {
                tv_issue_instruction_title.setVisibility(View.VISIBLE);
                cl_issue_instruction.setVisibility(View.VISIBLE);
                cb_test.setOnClickListener(this);
                cb_formal.setOnClickListener(this);
                tv_open.setOnClickListener(this);
                tv_shut.setOnClickListener(this);
                rly_operate_status.setVisibility(View.VISIBLE);
                rly_valve_status.setVisibility(View.VISIBLE);
                rly_lock_status.setVisibility(View.VISIBLE);
                HttpRequestHelper.getInstance().activeDefenseDeviceDetail(
                        "https://api.example/v1/device/activeDefenseDevice/getActiveDefenseDeviceDetail",
                        getActivity(), TAG_VELLOY, empEquipmentInfoPo.getEquipCodeNo(), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                CustomProgress.closeprogress();
                                String operateStatus = JSON.parseObject(json).getString("operateStatusDesc");
                                String valveStatus = JSON.parseObject(json).getString("valveStatusDesc");
                                String lockStatus = JSON.parseObject(json).getString("lockStatusDesc");
                                // Empty descriptions show the word for 'none' rather than a blank.
                                tv_operate_status_show.setText(TextUtils.isEmpty(operateStatus) ? "无" : operateStatus);
                                tv_valve_status_show.setText(TextUtils.isEmpty(valveStatus) ? "无" : valveStatus);
                                tv_lock_status_show.setText(TextUtils.isEmpty(lockStatus) ? "无" : lockStatus);
                            }

                            @Override
                            public void requestFail(String url, String json, int typeCode, String msg) {
                                CustomProgress.closeprogress();
                            }
                        });
            } else {
                rly_device_no.setVisibility(View.GONE);
                rly_defense_imei.setVisibility(View.GONE);
            }
        }
        // Runs last so the padding follows the button visibility set above.
        btnPading();
    }

    /**
     * 编辑view 展示
     */
    private void setEditView() {
        // Mode '0' editing: each value already on the record becomes read-only text, and only
        // empty values get a picker or watcher, so a saved value cannot be changed here. It reads
        // the record in several places without a check, so a record must exist when this runs.
        if (empEquipmentInfoPo != null && empEquipmentInfoPo.getSaleDate() != null) {
            tv_sale_date_must.setVisibility(View.GONE);
            iv_sale_date.setVisibility(View.GONE);
            tv_sale_date.setVisibility(View.GONE);
            tv_sale_date_show.setVisibility(View.VISIBLE);
        } else {
            // The sale date picker is wired only when the record has no sale date.
            rly_sale_date.setOnClickListener(this);
        }
        // 生产日期
        rly_production_date.setOnClickListener(this);
        iv_production_date_camera.setOnClickListener(this);

        // 零售商
        rly_retailer.setOnClickListener(this);

        //设备品牌
        rly_brand.setOnClickListener(this);
        iv_brand_camera.setOnClickListener(this);

        btnCancleOrder.setOnClickListener(this);
        btnCancleOrder_bottom.setOnClickListener(this);

        tv_brand_r.addTextChangedListener(new CustomerTextWatcher(
                tv_brand_r));

        // The model and count fields are enabled, and the count edit icon shows.
        et_moble.setEnabled(true);
        et_number.setEnabled(true);
        iv_image_number.setVisibility(View.VISIBLE);
        rly_moble.setOnClickListener(this);
        iv_image_number.setOnClickListener(this);

        // 产品名称
        et_product_name.setEnabled(true);
        iv_production_name_camera.setOnClickListener(this);
        et_product_name.addTextChangedListener(new CustomerTextWatcher(
                et_product_name));

        et_moble.addTextChangedListener(new CustomerTextWatcher(et_moble));

        et_number.addTextChangedListener(new CustomerTextWatcher(et_number));

        // 检测阀编号
        et_bianhao_number.addTextChangedListener(new CustomerTextWatcher(
                et_bianhao_number));

        // 设备编号
        et_device_no.addTextChangedListener(new CustomerTextWatcher(
                et_device_no));

        tv_flameout_no.setOnClickListener(this); // 否
        tv_flameout_yes.setOnClickListener(this); // 是

        tv_straight_row_yes.setOnClickListener(this); // 浴室是否直排-是
        tv_straight_row_no.setOnClickListener(this); // 浴室是否直排-否

        tv_shower_room_yes.setOnClickListener(this); // 是否使用淋浴房-是
        tv_shower_room_no.setOnClickListener(this); // 是否使用淋浴房-否

        // 厨房灶台是否做平整处理
        tv_balance_no.setOnClickListener(this);
        tv_balance_yes.setOnClickListener(this);

        // Defence: a known install date becomes text with its required mark still shown, and a
        // known code number hides the number editor. The IMEI is always shown as text here.
        if (BaseApplication
                .getInstance()
                .getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),
                        DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(mEquipmentType)) {
            // 看护器
            // 安装日期
            if (empEquipmentInfoPo != null && empEquipmentInfoPo.getInstallDate() != null) {
                // The picker row stays unwired in mode '0', so the date cannot be changed once
                // stored.
                tv_install_date.setVisibility(View.GONE);
                iv_install_date.setVisibility(View.GONE);
                tv_install_date_must.setVisibility(View.VISIBLE);
                tv_install_date_show.setVisibility(View.VISIBLE);
            }
            // 设备编号
            if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipCodeNo())) {
                // With a stored code number the editor row hides; without one a watcher is added
                // so typing rechecks the button.
                rlayout_edit_device_no.setVisibility(View.GONE);
                tv_device_no_show.setVisibility(View.VISIBLE);
            } else {
                et_device_no
                        .addTextChangedListener(new CustomerTextWatcher(
                                et_device_no));
            }

            // IMEI
            rlayout_defense_edit_imei.setVisibility(View.GONE);
            et_defense_imei.setVisibility(View.GONE);
            tv_defense_imei_show.setVisibility(View.VISIBLE);

        } else {
            // 编号
            if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipCodeNo())) {
                // Other types: a known code number hides the editor, scan icon and required mark,
                // and only without one are the number and warranty-date watchers added. A known
                // IMEI is shown as text.
                et_bianhao_number.setVisibility(View.GONE);
                iv_bianhao_scan.setVisibility(View.GONE);
                tv_bianhao_must.setVisibility(View.GONE);
                tv_bianhao_show.setVisibility(View.VISIBLE);
            } else {
                et_bianhao_number.addTextChangedListener(new CustomerTextWatcher(
                        et_bianhao_number));

                // 使用保修期限
                tv_baoxiuqi_right.addTextChangedListener(new CustomerTextWatcher(
                        tv_baoxiuqi_right));
            }

            // IMEI
            if (!StringUtil.isEmpty(empEquipmentInfoPo.getImei())) {
                et_imei_number.setVisibility(View.GONE);
                tv_imei_show.setVisibility(View.VISIBLE);
            }
        }

        // 设备编号 扫描 image
        iv_image_device_no.setVisibility(View.VISIBLE);

        // 是否保修
        if (empEquipmentInfoPo.getWarrantyFlag() != null) {
            // A known warranty flag replaces the yes/no boxes with text; only an unset flag lets
            // the user choose.
            tv_baoxiu_show.setVisibility(View.VISIBLE);
            tv_baoxiu_yes.setVisibility(View.GONE);
            tv_baoxiu_no.setVisibility(View.GONE);
        } else {
            tv_baoxiu_yes.setOnClickListener(this);
            tv_baoxiu_no.setOnClickListener(this);
        }

        // 保修日期
        if (empEquipmentInfoPo != null && empEquipmentInfoPo.getWarrantyEndDate() != null) {
            // A known warranty end date is shown as text, so submit's warranty step keeps the
            // stored value; otherwise the picker is wired.
            tv_baoxiuqi_must.setVisibility(View.GONE);
            iv_baoxiuqi.setVisibility(View.GONE);
            tv_baoxiuqi_right.setVisibility(View.GONE);
            tv_baoxiuqi_show.setVisibility(View.VISIBLE);
        } else {
            rll_baoxiuqi.setOnClickListener(this);
        }

        tv_install_device_yes.setOnClickListener(this);
        tv_install_device_no.setOnClickListener(this);

        et_no_install_device_remark_remark.addTextChangedListener(new CustomerTextWatcher());

        iv_image_name.setVisibility(View.VISIBLE);
        et_name.addTextChangedListener(new CustomerTextWatcher(
                et_name));
        et_number.addTextChangedListener(new CustomerTextWatcher(
                et_number));
        et_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        imagelist_device_message_editor_image.setEdit(true);
        rly_install_position.setOnClickListener(this);
        rly_verification_date.setOnClickListener(this);

    }

    /**
     * 查看
     */
    private void setViewStateLook() {
        // Shared by modes '0' and '2': the type is shown as text, which setDeviceDataShow fills
        // with the smart or ordinary label, and the use-date row is shown; setDeviceDataShow may
        // hide that row again when no end date is computed.
        cb_device_type_yes.setVisibility(View.GONE);
        cb_device_type_no.setVisibility(View.GONE);
        tv_device_type_show.setVisibility(View.VISIBLE);

        rly_use_date.setVisibility(View.VISIBLE);
    }

    /**
     * 拍照识别
     */
    private void takePhoto_ai(String level3Function) {
        // Sends a statistics event when a function label is given, then opens the recognition
        // camera on request 10081 if the phone has a camera, the network is up and camera
        // permission is granted. No network shows a dialog asking for manual input, and no camera
        // shows a toast. The event's part code comes from the device type and label; pairs not
        // listed leave it empty.
        String equipmentType = "";
        String devicePartType = "";
        if (BaseApplication
                .getInstance()
                .getDeiveOrFacility(DeviceType.HEATER.getmCode(),
                        DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(mEquipmentType)) {
            equipmentType = DeviceType.HEATER.getDescription();
            if (TextUtils.equals("生产日期", level3Function)) {
                devicePartType = "B_APP_SVR_DEVMES_HEATER_PIC_MFDATE";
            } else if (TextUtils.equals("品牌", level3Function)) {
                devicePartType = "B_APP_SVR_DEVMES_HEATER_PIC_BRAND";
            }
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
            equipmentType = DeviceType.COOKER.getDescription();
            if (TextUtils.equals("生产日期", level3Function)) {
                devicePartType = "B_APP_SVR_DEVMES_COOKER_PIC_MFDATE";
            } else if (TextUtils.equals("产品名称", level3Function)) {
                devicePartType = "B_APP_SVR_DEVMES_COOKER_PIC_PRODUCTNAME";
            }
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
            equipmentType = DeviceType.HEATING_FURNACE.getDescription();
            if (TextUtils.equals("生产日期", level3Function)) {
                devicePartType = "B_APP_SVR_DEVMES_STOVE_PIC_MFDATE";
            } else if (TextUtils.equals("品牌", level3Function)) {
                devicePartType = "B_APP_SVR_DEVMES_STOVE_PIC_BRAND";
            }
        }
        // The auto-start call passes an empty label, so no event is sent for it.
        if (!TextUtils.isEmpty(level3Function)) {
            ZhuGeControl.getInstance()
                    .eventData("设备信息采集",
                            equipmentType,
                            "拍照",
                            level3Function,
                            devicePartType,
                            "否",
                            "页面点击",
                            orderType_zg,
                            "" + (orderType == 1 ? workOrderId + "" : "" + userLevelTaskDetailId));
        }
        // Camera hardware is checked before the network, so a phone without a camera only gets the
        // toast.
        if (CheckUtil.checkCameraHardWare(getActivity().getApplicationContext())) {
            if (NetStateUtil.checkNet(getActivity().getApplicationContext())) {
                PermissionUtil.requestCameraPermissions(getActivity(), new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Intent intent = new Intent(getActivity(), RecognitionTakePhotoActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 10081);
                    }
                });
            } else {
                noNetDialog();
            }
        } else {
            ToastAlone.showToastShort(getActivity(), "当前手机暂无相机可用");
        }
    }

    /**
     * One-button notice telling the user to enter values by hand; its button calls dismiss, which
     * is empty.
     */
    private void noNetDialog() {
        MyDialog.dialog1BtnNoClose(mContext, "无网络连接，请手动输入", "确定", new MyDialog.Dialog1Listener() {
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
     * 判断安全阀编号
     */
    private void getRegisterInfo(final boolean isGetAisafeValve) {
        // First step of the chain started by CompassImageAsyncTask. For cooker types with fittings
        // it first looks, when isGetAisafeValve is true, for the first AI safe valve and maps
        // valve type '1' to code '53' and any other value to '44'; if none is found it looks for
        // the first monitor, '55' for the off-fire kind and '54' otherwise. A found code starts
        // checkRegisterInfo; no code commits directly. Non-cooker types go to aiSafeValveRigister,
        // which handles defence registration or commits.
        boolean isCooker = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType());
        // Either the record's stored type or the screen's type can make the device count as a
        // cooker.
        isCooker |= DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType);
        if (isCooker) {
            // A cooker record without fittings commits without any remote call.
            if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                final String[] deviceType = {""};
                EmpPartsInfoPo empPartsInfoPo = null;
                // The loop keeps the current fitting in empPartsInfoPo and breaks as soon as a
                // code is set, so it holds the matched valve.
                if (isGetAisafeValve) {
                    for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())) {
                            if (TextUtils.equals("1", po.getAiSafetyValveType())) {
                                deviceType[0] = "53";
                            } else {
                                // 如果不传此字段默认为传统安全阀
                                deviceType[0] = "44";
                            }
                        }
                        empPartsInfoPo = po;
                        if (!TextUtils.isEmpty(deviceType[0])) {
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(deviceType[0])) {
                        CustomProgress.openprogress(mContext);
                        // Once a valve code is set, the monitor search below is skipped because
                        // deviceType is no longer empty; checkRegisterInfo moves on to monitors by
                        // itself.
                        checkRegisterInfo(true, deviceType[0], empPartsInfoPo);
                    }
                }
                // Also reached on the second pass from checkRegisterInfo, where the valve search
                // is skipped.
                if (TextUtils.isEmpty(deviceType[0])) {
                    for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                        empPartsInfoPo = po;
                        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())
                                || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())) {
                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())) {
                                deviceType[0] = "55";
                            } else {
                                deviceType[0] = "54";
                            }
                        }
                        if (!TextUtils.isEmpty(deviceType[0])) {
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(deviceType[0])) {
                        CustomProgress.openprogress(mContext);
                        checkRegisterInfo(false, deviceType[0], empPartsInfoPo);
                    }
                }
                // Neither a valve nor a monitor was found, so nothing needs registering.
                if (TextUtils.isEmpty(deviceType[0])) {
                    commit();
                }
            } else {
                commit();
            }
        } else {
            aiSafeValveRigister(null, "");
        }
    }

    /**
     * Asks the registry about the fitting's code number under the given code. A literal 'null'
     * reply means unregistered and leads to registration. A reply naming this same house means
     * already registered here: a valve without a fitting id has its pipe lengths updated without
     * waiting for the reply, then a second pass runs for monitors if any monitor fitting exists,
     * else commit. A reply with another house or no house id also leads to registration. A failed
     * request only closes the progress dialog, and nothing is committed.
     */
    private void checkRegisterInfo(boolean isGetAisafeValve, String finalDeviceType, EmpPartsInfoPo infoPo) {
        HttpRequestHelper.getInstance().getRegisterInfo("https://service.example/v1/device/safetyValve/getRegisterInfo",
                getActivity(), TAG_VELLOY, infoPo.getFittingCodeNo(), finalDeviceType, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                CustomProgress.closeprogress();
                // The registry answers with the text 'null' for an unregistered device.
                if (TextUtils.equals("null", json)) {// 未注册
                    aiSafeValveRigister(infoPo, finalDeviceType);
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    String houseCode = jsonObject.optString("houseCodeId");
                    // The registered house id must match this screen's house id for the device to
                    // count as registered here.
                    if (!TextUtils.isEmpty(houseCode) && TextUtils.equals(housePropertyId, houseCode)) {
                        if (isGetAisafeValve) {
                            // Fire-and-forget update: with isCommit false its reply is ignored,
                            // and the flow continues at once.
                            if (TextUtils.isEmpty(infoPo.getFittingId())) {
                                updateSafeValve(false, infoPo, finalDeviceType);
                            }
                            boolean aiConstainMonitor = false;
                            for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())
                                        || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())) {
                                    aiConstainMonitor = true;
                                }
                            }
                            // A monitor fitting may still need its own check, so a second pass
                            // runs with the valve search turned off.
                            if (aiConstainMonitor) {
                                getRegisterInfo(false);
                            } else {
                                commit();
                            }
                        } else {
                            commit();
                        }

                    } else {
                        aiSafeValveRigister(infoPo, finalDeviceType);
                    }
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                CustomProgress.closeprogress();
            }
        });
    }

    /**
     * Registers a fitting or a smart defence device remotely and then commits. For cooker types, a
     * fitting without an id is sent with address, contact, company, station, IMEI and converted
     * pipe lengths under the code in types. After a valve ('44' or '53') the success handler looks
     * for a monitor fitting and registers it next; after a monitor ('54' or '55') it shows a
     * notice first when a type '1' AI valve was registered in this run. Smart defence devices
     * without an equipment id are registered with their fittings as JSON; any other case commits
     * at once.
     */
    private void aiSafeValveRigister(final EmpPartsInfoPo partsPo, String types) {
        // 灶具
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(empEquipmentInfoPo.getEquipmentType())
                || DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(
                DeviceMapType.MAP_TYPE_DEVICE.getmCode()),mEquipmentType)) {
            if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                // A part with no fitting id goes through remote registration. A part that has one
                // skips it and commits directly, or for types 44 and 53 once its update succeeds.
                if (TextUtils.isEmpty(partsPo.getFittingId())) {
                    String deviceNo;
                    deviceNo = partsPo.getFittingCodeNo();
                    // Location and contact fields come from mDeviceEditBundleBean and the company
                    // and station fields from the logged-in user; sceneType is always '1'.
                    HashMap map = new HashMap<>();
                    map.put("sourceHouseCodeNo", sourceHouseCodeNo);
                    map.put("deviceNo", deviceNo);
                    map.put("deviceType", types);
                    map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
                    map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
                    map.put("streetName", mDeviceEditBundleBean.streetName);
                    map.put("communityName", mDeviceEditBundleBean.communityName);
                    map.put("communityId", mDeviceEditBundleBean.communityId);
                    map.put("address", "" + mDeviceEditBundleBean.address);
                    map.put("longitude", mDeviceEditBundleBean.longitude);
                    map.put("latitude", mDeviceEditBundleBean.latitude);
                    map.put("userName", mDeviceEditBundleBean.userName);
                    map.put("cellphone", mDeviceEditBundleBean.cellphone);
                    map.put("sceneType", "1");
                    map.put("companyId", BaseApplication.getInstance().getUserBean().serviceCompanyId);
                    map.put("companyName", BaseApplication.getInstance().getUserBean().serviceCompanyName);
                    map.put("stationId", BaseApplication.getInstance().getUserBean().stationId);
                    map.put("stationName", BaseApplication.getInstance().getUserBean().stationName);
                    map.put("imei", partsPo.getImei());
                    // Pipe lengths pass through safeValveLenghtChange before sending;
                    // updateSafeValve converts them the same way.
                    map.put("frontPipingLength", mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveFrontPipelineLength()));
                    map.put("afterPipingLength", mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveBehindPipelineLength()));
                    map.put("sourceHouseCodeId", housePropertyId);
                    map.put("businessFlag", familyType);
                    // The dialog opened here is closed by both reply handlers.
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().register("https://emp.service.example/v1/device/safetyValve/register", getActivity(), TAG_VELLOY, map,"",
                            new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String result, String msg) {
                                    CustomProgress.closeprogress();
                                    // isShowMonitorDialog is set only here, so the notice after a
                                    // monitor registration needs a valve registration earlier in
                                    // the same run.
                                    if (TextUtils.equals("44", types) || TextUtils.equals("53", types)) {
                                        isShowMonitorDialog = true;
                                        // The search keeps the last monitor fitting in the list,
                                        // so with two monitors only the later one is registered in
                                        // this chain.
                                        EmpPartsInfoPo monitorPo = null;
                                        String monitorType = "";
                                        // 查找监控类配件，继续注册
                                        for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(),
                                                    DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())
                                                    || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(),
                                                    DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())) {
                                                monitorType = BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(),
                                                        DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType()) ? "55" : "54";
                                                monitorPo = po;
                                            }
                                        }
                                        // No monitor found: the chain ends with commit.
                                        if (!TextUtils.isEmpty(monitorType)) {
                                            aiSafeValveRigister(monitorPo, monitorType);
                                        } else {
                                            commit();
                                        }
                                    } else if (TextUtils.equals("54", types) || TextUtils.equals("55", types)) {
                                        // The notice also needs an AI valve of type '1' in the
                                        // parts; its button commits, and otherwise commit runs at
                                        // once.
                                        boolean showDialog = false;
                                        for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(),
                                                    DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())
                                                    && isShowMonitorDialog
                                                    && TextUtils.equals("1", po.getAiSafetyValveType())) {
                                                showDialog = true;
                                            }
                                        }
                                        if (showDialog) {
                                            DialogViewUtils.showDialog1MultipleButton1(mContext, "温馨提示", "我知道了", -1,
                                                    false, false, false, () -> commit());
                                        } else {
                                            commit();
                                        }
                                    }
                                }

                                @Override
                                public void requestFail(String url, String result, int requestCode, String msg) {
                                    CustomProgress.closeprogress();
                                    toast(msg);
                                }
                            });
                } else {
                    if (TextUtils.equals("44", types) || TextUtils.equals("53", types)) {
                        updateSafeValve(true, partsPo, types);
                    } else {
                        commit();
                    }
                }

            }
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(empEquipmentInfoPo.getEquipmentType())) {
            String smartType = "";
            // Defence fittings without images are removed from the record's own list, and each
            // remaining one gets the summaries of its images as its picture list before the list
            // is serialised as JSON for the request.
            if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                Iterator<EmpPartsInfoPo> partsInfoIterator = empEquipmentInfoPo.getEmpPartsInfos().iterator();
                while (partsInfoIterator.hasNext()) {
                    EmpPartsInfoPo next = partsInfoIterator.next();
                    if (next.getFittingImageDTOList()==null||next.getFittingImageDTOList().size()<=0){
                        partsInfoIterator.remove();
                    }
                }
                for (EmpPartsInfoPo empPartsInfoPo : empEquipmentInfoPo.getEmpPartsInfos()) {
                    List<String> picList = new ArrayList();
                    if (empPartsInfoPo.getFittingImageDTOList() != null) {
                        for (FittingImagePo img : empPartsInfoPo.getFittingImageDTOList()) {
                            picList.add(img.getImageSummary());
                        }
                        empPartsInfoPo.setPicList(picList);
                    }
                }
                // Stays an empty string when the record has no fittings.
                smartType = JsonUtils.toJson(empEquipmentInfoPo.getEmpPartsInfos());
            }
            // Only a smart defence device without an equipment id is registered, under code '49'
            // and with the contract number as the payment number; any other defence device commits
            // at once.
            if (isDefenseIntelligence() && TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentId())) {
                HashMap map = new HashMap<>();
                map.put("sourceHouseCodeNo", sourceHouseCodeNo);
                map.put("deviceNo", empEquipmentInfoPo.getEquipCodeNo());
                map.put("deviceType", "49");
                map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
                map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
                map.put("streetName", mDeviceEditBundleBean.streetName);
                map.put("communityName", mDeviceEditBundleBean.communityName);
                map.put("communityId", mDeviceEditBundleBean.communityId);
                map.put("address", "" + mDeviceEditBundleBean.address);
                map.put("longitude", mDeviceEditBundleBean.longitude);
                map.put("latitude", mDeviceEditBundleBean.latitude);
                map.put("userName", mDeviceEditBundleBean.userName);
                map.put("cellphone", mDeviceEditBundleBean.cellphone);
                map.put("sceneType", "1");
                map.put("companyId", BaseApplication.getInstance().getUserBean().serviceCompanyId);
                map.put("companyName", BaseApplication.getInstance().getUserBean().serviceCompanyName);
                map.put("stationId", BaseApplication.getInstance().getUserBean().stationId);
                map.put("stationName", BaseApplication.getInstance().getUserBean().stationName);
                map.put("imei", empEquipmentInfoPo.getImei());
                map.put("sourceHouseCodeId", housePropertyId);
                map.put("businessFlag", familyType);
                // contractNo comes from the arguments and defaults to an empty string.
                map.put("paymentNo", contractNo);
                HttpRequestHelper.getInstance().register("https://emp.service.example/v1/device/safetyValve/register", getActivity(), TAG_VELLOY, map, smartType,
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String result, String msg) {
                                CustomProgress.closeprogress();
                                commit();
                            }

                            @Override
                            public void requestFail(String url, String result, int requestCode, String msg) {
                                CustomProgress.closeprogress();
                                // A failure carrying code 5555 still commits; any other failure
                                // toasts the message and stops.
                                if (requestCode == 5555){
                                    commit();
                                }else {
                                    toast(msg);
                                }
                            }
                        });

            } else {
                commit();
            }
        }  else {
            commit();
        }
    }

    // 上传安全阀的信息
    private void updateSafeValve(final boolean isCommit, EmpPartsInfoPo partsPo, String types) {
        // Sends the valve's code number, converted front and rear pipe lengths and code type. With
        // isCommit true the reply closes the progress dialog and either commits on success or
        // toasts on failure; with isCommit false the reply is ignored.
        String deviceNo;
        deviceNo = partsPo.getFittingCodeNo();

        HttpRequestHelper.getInstance().updateRegister(getActivity(), TAG_VELLOY, deviceNo,
                mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveFrontPipelineLength()),
                mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveBehindPipelineLength()), types, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String msg) {
                if (isCommit) {
                    CustomProgress.closeprogress();
                    commit();
                }
            }

            @Override
            public void requestFail(String url, String result, int requestCode, String msg) {
                if (isCommit) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            }
        });
    }

    /**
     * Opens the progress dialog for the final step. Records from a supplement or master-creation
     * flow go back to the host unsaved, through setResultDataHandleType2; all others are written
     * locally by continuCommit.
     */
    private void commit() {
        CustomProgress.openprogress(mContext);
        // Those two flags come from the arguments and stay fixed for the whole screen.
        if (isSupplement || isCreateMaster) {
            setResultDataHandleType2();
        } else {
            continuCommit();
        }
    }

    /**
     * Mode '0' updates the record and, for each fitting, replaces its verification images by
     * deleting then adding. Mode '1' adds the record only when its house exists locally, stamping
     * the station, and removes the device an after-sale flow replaces. Both then save the device
     * images with install status '1' or '0' and replace the record's verification images.
     * Exceptions are printed and do not stop the return to the host.
     */
    private void continuCommit() {
        boolean isDeviceTest = false;
        try {
            String equipmentId = "";
            // In mode '2' neither branch runs, so equipmentId stays empty for the image steps
            // below.
            if (type.equals("0")) {
                // 修改
                iEquipmentInfoService.updateByEquipmentInfoId(empEquipmentInfoPo, false);
                if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos()
                        .size() > 0) {
                    for (EmpPartsInfoPo partsPo : empEquipmentInfoPo.getEmpPartsInfos()) {
                        String partsId = mDeviceAndFacilityControl.updatePartMessage(partsPo, empEquipmentInfoPo
                                .getEquipmentId());
                        // An empty id from updatePartMessage skips that fitting's image
                        // replacement.
                        if (!TextUtils.isEmpty(partsId)) {
                            // 删除之前的信息
                            mVerificationImageService.deleteByParentId(partsId);
                            // 添加性能检测图
                            if (partsPo.getVerificationReportDTOList() != null && partsPo
                                    .getVerificationReportDTOList().size() > 0) {
                                mVerificationImageService.addData(partsPo.getVerificationReportDTOList(), partsId);
                            }
                        }
                    }
                }
                equipmentId = empEquipmentInfoPo.getEquipmentId();
            } else if (type.equals("1")) {
                IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
                // Without a stored house the record is not added, and equipmentId stays empty.
                if (iHousePropertyService.findById(housePropertyId) != null) {
                    // 添加
                    empEquipmentInfoPo.setStationId(BaseApplication.getInstance().getUserBean().stationId);
                    empEquipmentInfoPo.setStationName(BaseApplication.getInstance().getUserBean().stationName);
                    equipmentId = iEquipmentInfoService.addNewEquipmentInfo(empEquipmentInfoPo, mSubsidiaryFacilityAdapter.getList() != null);
                    // The replaced device is looked up by the id from the after-sale bean, and the
                    // first match is deleted.
                    if (mAfterSaleServiceBundleBean != null && !TextUtils.isEmpty(mAfterSaleServiceBundleBean.needDeleteDeviceId)) {
                        List list = this.iCustomerInfoService.getEquipmentInfos(null, null, null, mAfterSaleServiceBundleBean.needDeleteDeviceId);
                        if (list.size() > 0) {
                            // 删除原设备
                            mDeviceAndFacilityControl.deleteDevice((EmpEquipmentInfoPo) list.get(0), workOrderId + "", housePropertyId);
                        }
                    }
                }
            }
            // Install status '1' when the installed box is ticked and '0' otherwise, matching the
            // status CompassImageAsyncTask assigned.
            mDeviceAndFacilityControl.saveImage(housePropertyId, equipmentId, isInstallDevice() ? "1" : "0", empEquipmentInfoPo.getEquipmentImageDTOList());
            // 删除之前的信息
            mVerificationImageService.deleteByParentId(equipmentId);
            // 添加性能检测图
            mVerificationImageService.addData(empEquipmentInfoPo.getVerificationReportDTOList(), equipmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A smart defence device whose live status rows stayed hidden sends the formal setting
        // without a follow-up instruction, and the host is told so through isDeviceTest.
        if (isDefenseIntelligence() && BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(empEquipmentInfoPo.getEquipmentType()) && rly_operate_status.getVisibility() == View.GONE) {
            isDeviceTest = true;
            setDeviceTestOnOff(true, false, "");
        }
        CustomProgress.closeprogress();
        ((DeviceMessageEditorActivity) getActivity()).setResultByFrament(10082, null, empEquipmentInfoPo, isDeviceTest);
    }

    /**
     * 判断是否为智能设备
     */
    private boolean isDefenseIntelligence(){
        // True when the record is flagged smart (1) and the type is shown as text, as in modes '0'
        // and '2', or when the 'no' type box is visible and ticked, as while editing. Null views
        // count as not smart, so it can be called before binding.
        if (empEquipmentInfoPo != null && tv_device_type_show != null &&
                tv_device_type_show.getVisibility() == View.VISIBLE && empEquipmentInfoPo.getSmartDevices() != null
                && empEquipmentInfoPo.getSmartDevices() == 1) {
            return true;
        }else if (cb_device_type_no != null && cb_device_type_no.getVisibility() ==View.VISIBLE && cb_device_type_no.isChecked() ) {
            return true;
        }
        return false;
    }

    /**
     * 计算保修期、设备编号及IMEI 是否显示
     */
    private void setBxState() {
        // Warranty yes shows the end-date row. For the alarm type it also shows the number row and
        // sets the IMEI row: shown for mode '1' with the 'no' type box ticked and the type row
        // visible, for material class 8, or for a smart record whose type row is hidden; hidden
        // otherwise. Warranty no hides the end-date row and, for alarms, the number and IMEI rows.
        // Number rows of other types are left as they are.
        if (tv_baoxiu_yes.isChecked()) {
            rll_baoxiuqi.setVisibility(View.VISIBLE);
            // 报警器
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                    .equals(mEquipmentType)) {
                rlayout_bianhao.setVisibility(View.VISIBLE);
                if ((cb_device_type_no.isChecked() && rly_device_type.getVisibility() == View.VISIBLE && "1".equals(type)) || mMaterialClass == 8) {
                    rlayout_imei.setVisibility(View.VISIBLE);
                } else if (empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices() == 1 && rly_device_type.getVisibility() ==View.GONE) {
                    rlayout_imei.setVisibility(View.VISIBLE);
                } else {
                    rlayout_imei.setVisibility(View.GONE);
                }
            }


        } else {
            rll_baoxiuqi.setVisibility(View.GONE);
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                    .equals(mEquipmentType)) {
                rlayout_bianhao.setVisibility(View.GONE);
                rlayout_imei.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Add tile of the not-installed grid: the path is fixed before the camera opens, and the
     * result on 10067 adds that file to the grid.
     */
    @Override
    public void onAdderClick() {
        systemCameraUtil.setCAMERA_RESULT(10067);
        imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
        systemCameraUtil.intentSystemCamera(imagePath, this, null);
    }

    // 启动相机回调
    @Override
    public void camera(int position) {
        // Camera slot of the installed image list; the photo returns on 10026 and is added from
        // imagePath.
        systemCameraUtil.setCAMERA_RESULT(10026);
        // 先设置路径值,再调用相机
        String path = systemCameraUtil.getSDPath();
        String name = systemCameraUtil.getPhotoFileName();
        imagePath = path + name;
        systemCameraUtil.intentSystemCamera(this, null, path, name);
    }

    /**
     * Opens the viewer on a copy of the installed image list at the tapped index, view-only in
     * mode '2'.
     */
    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        if ("2".equals(type)) {
            bundle.putBoolean("isSee", true);
        } else {
            bundle.putBoolean("isSee", false);
        }
        ArrayList imageCluster = new ArrayList<>();
        imageCluster.addAll(imagelist_device_message_editor_image.getImageData());
        bundle.putSerializable("image_urls", imageCluster);
        readyGo(ImageViewActivity.class, bundle);
    }

    /**
     * Recomputes whether the form can be submitted and styles the confirm button; a hidden button
     * means read-only and skips the work. A row counts as required only while it, and where
     * present its required mark, is visible, so visibility set elsewhere decides the rules.
     * Not-installed devices need at least one photo and a remark. On success the host activity is
     * also told the editor is complete; failure only greys the button. The local flag shadows the
     * field of the same name.
     */
    private void setBtnCancleOrderState() {
        if (btnCancleOrder.getVisibility() == View.GONE) {
            return;
        }
        boolean flag = true;

        if (isInstallDevice()) {

            // Installed devices: each visible required row must have a value, and any single
            // failure disables the button.
            if (TextUtils.isEmpty(tv_install_date.getText().toString()) && rly_install_date.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            if (TextUtils.isEmpty(et_device_no.getText().toString()) && rly_device_no.getVisibility() == View.VISIBLE && tv_device_no_fix_must.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            if (TextUtils.isEmpty(tv_sale_date.getText().toString()) && rly_sale_date.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            if (TextUtils.isEmpty(tv_made_date.getText().toString()) && rly_production_date.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            if (TextUtils.isEmpty(tv_brand_r.getText().toString()) && rly_brand.getVisibility() == View.VISIBLE && tv_brand_must.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            // The model is read from whichever model row is visible, through getMobleData.
            if (rly_moble.getVisibility() == View.VISIBLE && tv_moble_fix_must.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(getMobleData())) {
                    flag = false;
                }
            }

            if (TextUtils.isEmpty(et_product_name.getText().toString()) && rly_pruduct_name.getVisibility() == View.VISIBLE && tv_product_name_must.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            // A visible warranty row needs an end date, with or without a required mark.
            if (rll_baoxiuqi.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(tv_baoxiuqi_right.getText().toString())) {
                    flag = false;
                }
            }

            // Each visible yes/no pair needs one box ticked.
            if (rly_straight_row.getVisibility() == View.VISIBLE && !tv_straight_row_yes.isChecked() && !tv_straight_row_no.isChecked()) {
                flag = false;
            }

            if (rly_flameout.getVisibility() == View.VISIBLE && !tv_flameout_yes.isChecked() && !tv_flameout_no.isChecked()) {
                flag = false;
            }

            if (rly_shower_room.getVisibility() == View.VISIBLE && !tv_shower_room_yes.isChecked() && !tv_shower_room_no.isChecked()) {
                flag = false;
            }

            if (rll_balance.getVisibility() == View.VISIBLE && !tv_balance_yes.isChecked() && !tv_balance_no.isChecked()) {
                flag = false;
            }

            // Name and count are required only while both the row and its mark show; position is
            // required whenever its row shows.
            if (rly_name.getVisibility() == View.VISIBLE && tv_name_must.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_name.getText())) {
                    flag = false;
                }
            }

            // The install position has no required mark, so its row's visibility alone decides.
            if (rly_install_position.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(tv_install_position.getText())) {
                    flag = false;
                }
            }

            if (rly_number.getVisibility() == View.VISIBLE && tv_number_must.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_number.getText())) {
                    flag = false;
                }
            }

            if (!BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                // Fittings are checked by show type, stopping at the first failing row. Pipes need
                // a type and sale date, plus a length unless the type is the D_X_HOSE code. Valves
                // need a type and install date; an AI valve also needs code number, both pipe
                // lengths, valve type and, for type '0', an IMEI. Shut-off valves need an install
                // date once a real type is chosen. Joints need material and sale date when the
                // user's flag is 1, or else a sale date once a material is set. Monitors need
                // install date and code number once a type is set.
                for (EmpPartsInfoPo bean : mSubsidiaryFacilityAdapter.getList()) {
                    if ("1".equals(bean.getShowType())) {
                        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(),
                                DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(bean.getFittingType())) {
                            if (TextUtils.isEmpty(bean.getFittingType()) || bean.getSellDate() == null) {
                                flag = false;
                                break;
                            }
                        } else {
                            if (TextUtils.isEmpty(bean.getFittingType()) || bean.getSellDate() == null
                                    || TextUtils.isEmpty(bean.getFittingLength())) {
                                flag = false;
                                break;
                            }
                        }
                    } else if ("2".equals(bean.getShowType())) {
                        //安全阀
                        if (TextUtils.isEmpty(bean.getFittingType())
                                || (!TextUtils.isEmpty(bean.getFittingType()) && bean.getInstallDate() == null)
                                || (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(),
                                DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(bean.getFittingType()) && (TextUtils.isEmpty(bean.getFittingCodeNo())
                                || TextUtils.isEmpty(bean.getValveFrontPipelineLength())
                                || TextUtils.isEmpty(bean.getValveBehindPipelineLength())
                                || TextUtils.isEmpty(bean.getAiSafetyValveType())
                                || (TextUtils.equals("0", bean.getAiSafetyValveType()) && TextUtils.isEmpty(bean.getImei()))))) {
                            flag = false;
                            break;
                        }
                    } else if ("3".equals(bean.getShowType())) {
                        if (!TextUtils.isEmpty(bean.getFittingType()) && !"-1".equals(bean.getFittingType())) {
                            if (bean.getInstallDate() == null) {
                                flag = false;
                                break;
                            }
                        }
                    } else if ("6".equals(bean.getShowType())) {
                        if (BaseApplication.getInstance().getUserBean().universalJointRequiredFlag == 1) {
                            if (TextUtils.isEmpty(bean.getUniversalJointMaterial()) || bean.getSellDate() == null) {
                                flag = false;
                                break;
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getUniversalJointMaterial()) && bean.getSellDate() == null) {
                                flag = false;
                                break;
                            }
                        }
                    } else if ("7".equals(bean.getShowType())) {
                        if (!TextUtils.isEmpty(bean.getFittingType())) {
                            if (bean.getInstallDate() == null || bean.getFittingCodeNo() == null) {
                                flag = false;
                                break;
                            }
                        }
                    }
                }
            }
            // Furnace: a visible number row with either required mark needs a number. Other types
            // need one only when both the warranty row and the number row show and the ordinary
            // required mark is visible.
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                if (rlayout_bianhao.getVisibility() == View.VISIBLE && (tv_bianhao_must.getVisibility() == View.VISIBLE || tv_bianhao_must_15.getVisibility() == View.VISIBLE)) {
                    if (TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                        flag = false;
                    }
                }
            } else {
                if (rll_baoxiuqi.getVisibility() == View.VISIBLE && rlayout_bianhao.getVisibility() == View.VISIBLE) {
                    if (tv_bianhao_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                        flag = false;
                    }
                }
            }
        } else {
            // A not-installed device needs at least one photo in the grid and a non-empty remark.
            if (ilayout_no_install_device_img.getPathList().size() < 1) {
                flag = false;
            }

            if (TextUtils.isEmpty(et_no_install_device_remark_remark.getText().toString())) {
                flag = false;
            }
        }
        // Only a passing check notifies the host; a failing one leaves the host's last state as it
        // was.
        if (flag) {
            ((DeviceMessageEditorActivity) getActivity()).setEditorDataOk(this);

            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
        }
    }

    /**
     * Updates hints and camera icons around a recognition request: state 1 shows the recognising
     * hint and disables the cameras, 0 (failure) and 3 (blurry) toast the message and re-enable
     * them, and any other value re-enables them and resets the hints. Only cooker, furnace and
     * heater types are touched. It returns quietly when the fragment is detached or its views are
     * unbound, since it runs from network callbacks.
     */
    private void setImageFailed(int iupdata, String msg) {
        if (getActivity() == null) {
            return;
        }
        if (et_product_name == null) {
            return;
        }
        if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
            // Cooker: state 1 marks the product name and made date as busy and disables their
            // cameras.
            if (iupdata == 1) {
                et_product_name.setHint(R.string.image_recognitioning);
                iv_production_name_camera.setEnabled(false);
                tv_made_date.setHint(R.string.image_recognitioning);
                iv_production_date_camera.setEnabled(false);
            } else if (iupdata == 3 || iupdata == 0) {
                ToastAlone.showToastShort(getActivity(), msg);
                et_product_name.setHint("请输入");
                iv_production_name_camera.setEnabled(true);
                tv_made_date.setHint("请选择");
                iv_production_date_camera.setEnabled(true);
            } else {
                iv_production_date_camera.setEnabled(true);
                iv_production_name_camera.setEnabled(true);
                tv_made_date.setHint("请输入");
                et_product_name.setHint("请输入");
                tv_brand_r.setHint("请选择");
            }
        } else if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType) || TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
            // Furnace and heater: state 1 marks the brand and made date as busy and disables the
            // brand and date cameras.
            if (iupdata == 1) {
                tv_brand_r.setHint(R.string.image_recognitioning);
                iv_brand_camera.setEnabled(false);
                tv_made_date.setHint(R.string.image_recognitioning);
                iv_production_date_camera.setEnabled(false);
                iv_brand_camera.setEnabled(false);
            } else if (iupdata == 3 || iupdata == 0) {
                ToastAlone.showToastShort(getActivity(), msg);
                et_product_name.setHint("请输入");
                iv_production_name_camera.setEnabled(true);
                tv_made_date.setHint("请选择");
                tv_brand_r.setHint("请选择");
                iv_production_date_camera.setEnabled(true);
                iv_brand_camera.setEnabled(true);
            } else {
                iv_production_date_camera.setEnabled(true);
                iv_production_name_camera.setEnabled(true);
                iv_brand_camera.setEnabled(true);
                tv_made_date.setHint("请输入");
                et_product_name.setHint("请输入");
                tv_brand_r.setHint("请选择");
            }
        }
    }

    /**
     * 设备编辑返回数据
     */
    private void setResultDataHandleType2() {

        // Prepares the record to go back unsaved. An existing entry (position set) is marked
        // modified unless it is already marked added. A new entry is marked added, stamped with
        // station and used status and given a new id, and for an installed device each fitting
        // with a real type gets its own id, the device id and the added mark. Queued deleted
        // fittings are appended when the device is installed, then the record and position go to
        // the host with result code 10017.
        if (position != -1) {

            // An entry already marked added keeps that mark, so a device added and then edited
            // before saving is still treated as new.
            if (empEquipmentInfoPo.getOperationType() == null ||
                    empEquipmentInfoPo.getOperationType().intValue() != OptType.add.getCode().intValue()) {
                empEquipmentInfoPo.setOperationType(OptType.modify.getCode());
            }
        } else {
            empEquipmentInfoPo.setOperationType(OptType.add.getCode());
            empEquipmentInfoPo.setStationId(BaseApplication.getInstance().getUserBean().stationId);
            empEquipmentInfoPo.setStationName(BaseApplication.getInstance().getUserBean().stationName);
            empEquipmentInfoPo.setStatus(EquipmentStatus.USED.getCode());
            empEquipmentInfoPo.setEquipmentId(StringUtils.getUUid());
            // Fittings whose type is empty or '-1' get no id and no operation type.
            if (isInstallDevice() && empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                for (int j = 0; j < empEquipmentInfoPo.getEmpPartsInfos().size(); j++) {
                    if (!TextUtils.isEmpty(empEquipmentInfoPo.getEmpPartsInfos().get(j).getFittingType())
                            && !"-1".equals(empEquipmentInfoPo.getEmpPartsInfos().get(j).getFittingType())) {
                        empEquipmentInfoPo.getEmpPartsInfos().get(j).setFittingId(StringUtils.getUUid());
                        empEquipmentInfoPo.getEmpPartsInfos().get(j).setEquipmentId(empEquipmentInfoPo.getEquipmentId());
                        empEquipmentInfoPo.getEmpPartsInfos().get(j).setOperationType(OptType.add.getCode());
                    }
                }
            }
        }

        // Deleted fittings are only passed back when the device is installed; otherwise deleteList
        // is not added.
        if (isInstallDevice() && deleteList.size() > 0) {
            for (EmpPartsInfoPo bean : deleteList) {
                empEquipmentInfoPo.getEmpPartsInfos().add(bean);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("position", position);
        ((DeviceMessageEditorActivity) getActivity()).setResultByFrament(10017, intent, empEquipmentInfoPo, false);
    }


    /**
     * Shows either the installed section or the not-installed photo and remark section, following
     * the installed box. The fitting title is hidden for a read-only form with no fittings and for
     * the range hood type in any mode. For family type '2', the alarm and cooker types show the
     * installed image list outside read-only mode.
     */
    private void setViewShowByInstall() {
        if (tv_install_device_yes.isChecked()) {
            llayout_install_device.setVisibility(View.VISIBLE);
            rly_no_install_device.setVisibility(View.GONE);
            rly_no_install_device_remark.setVisibility(View.GONE);
            device_message_editor_rv.setVisibility(View.VISIBLE);
            // Evaluates as: mode '2' with an empty list, or the range hood type.
            if ("2".equals(type) &&
                    mSubsidiaryFacilityAdapter.getList().size() == 0 || BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                device_message_editor_title.setVisibility(View.GONE);
            } else {
                device_message_editor_title.setVisibility(View.VISIBLE);
            }
            // Outside read-only mode, these family type '2' devices keep their image list visible
            // while installed.
            if ("2".equals(familyType) && !"2".equals(type) &&
                    (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)
                    || DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType))
            ) {
                imagelist_device_message_editor_image.setVisibility(View.VISIBLE);
                tv_device_message_editor_image.setVisibility(View.VISIBLE);
            }
        } else {
            // A not-installed device hides the fitting list and installed images; their contents
            // stay in memory.
            llayout_install_device.setVisibility(View.GONE);
            rly_no_install_device.setVisibility(View.VISIBLE);
            rly_no_install_device_remark.setVisibility(View.VISIBLE);
            device_message_editor_title.setVisibility(View.GONE);
            device_message_editor_rv.setVisibility(View.GONE);
            tv_device_message_editor_image.setVisibility(View.GONE);
            imagelist_device_message_editor_image.setVisibility(View.GONE);
        }
    }

    /**
     * After-sale replacement. Loads the device named by needDeleteDeviceId, clears its id, name,
     * model, brand, code number, made date and warranty data, and runs the edit and fill steps on
     * it, so the new device starts from the old one's remaining values. The record field is then
     * reset to null so submit creates a new record, and the material number is used to fetch
     * product name, brand and warranty. Nothing happens when that device is not found.
     */
    private void setAfterDevice() {
        if (mAfterSaleServiceBundleBean != null && !TextUtils.isEmpty(mAfterSaleServiceBundleBean.needDeleteDeviceId)) {
            List<EmpEquipmentInfoPo> equipmentInfos = iCustomerInfoService.getEquipmentInfos(null, null, null,
                    mAfterSaleServiceBundleBean.needDeleteDeviceId);
            if (equipmentInfos == null || equipmentInfos.size() == 0) {
                return;
            }
            // The first matching device is used.
            empEquipmentInfoPo = equipmentInfos.get(0);
            empEquipmentInfoPo.setEquipmentId(null);
            empEquipmentInfoPo.setEquipmentName(null);
            empEquipmentInfoPo.setEquipModelName(null);
            empEquipmentInfoPo.setBrandDictId(null);
            empEquipmentInfoPo.setBrand(null);
            empEquipmentInfoPo.setBrandName(null);
            empEquipmentInfoPo.setEquipModel(null);
            empEquipmentInfoPo.setEquipCodeNo(null);
            empEquipmentInfoPo.setMadeDate(null);
            empEquipmentInfoPo.setWarrantyFlag(null);
            empEquipmentInfoPo.setWarrantyBeginDateFmt(null);
            empEquipmentInfoPo.setWarrantyBeginDate(null);
            empEquipmentInfoPo.setWarrantyEndDateFmt(null);
            empEquipmentInfoPo.setWarrantyEndDate(null);

            setEditView();
            setDeviceDataShow();
            setFacilityDataShow();
            // From here on submit sees no record and creates a new one, so the old device is not
            // updated in place.
            empEquipmentInfoPo = null;
            getDataByMaterialNo();
            getWarrantyDataByMaterialNo();
        }
    }

    /**
     * The installed state is read straight from the yes box; a hidden installed row still follows
     * its checked state.
     */
    private boolean isInstallDevice() {
        return tv_install_device_yes.isChecked();
    }

    /**
     * Model text comes from whichever model row is visible, free text or pick list; it is empty
     * when neither is.
     */
    private String getMobleData() {
        String s;
        if (rlayout_edit_moble.getVisibility() == View.VISIBLE) {
            s = et_moble.getText().toString();
        } else if (rlayout_select_moble.getVisibility() == View.VISIBLE) {
            s = tv_moble.getText().toString();
        } else {
            s = "";
        }
        return s;
    }

    
    /**
     * Delete events carry the image index and retake events a bean with the new path and position;
     * both apply to the installed image list.
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            // 1066: 删除图片, 1067: 替换图片
            if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
                imagelist_device_message_editor_image.deleteImage((int) eventCenter.getData());
            } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
                ImageViewBean bean = (ImageViewBean) eventCenter.getData();
                imagelist_device_message_editor_image.resetImageData(bean.getImagePath(), bean.getPosition());
            }
        }
    }

    /**
     * Hides the keyboard for the focused view; a view must hold focus when this runs.
     */
    private void closeWindow() {
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Asks the input method to show the keyboard for et; does nothing if the service is
     * unavailable.
     */
    private void openWindow(EditText et) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    
    /**
     * 进行产品编号是否使用
     *
     */

    private void cheakProductNumberUsed() {
        // Before submit, checks that the brand plus device number pair is not already in use, but
        // only when both are filled, the number row is not gone and the pair differs from the
        // record's stored values. A local match stops with a toast; otherwise the server is asked,
        // where the reply '1' means used and any other reply submits. A failed request also
        // submits.
        if (!TextUtils.isEmpty(tv_brand_r.getText())
                && rly_device_no.getVisibility() != View.GONE && !TextUtils.isEmpty(et_device_no.getText())) {
            // An unchanged pair belongs to this record, so it is not checked.
            if (empEquipmentInfoPo == null
                    || !tv_brand_r.getText().toString().equals(empEquipmentInfoPo.getBrand())
                    || !et_device_no.getText().toString().equals(empEquipmentInfoPo.getEquipCodeNo())) {
                EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
                equipmentInfoPo.setBrand(tv_brand_r.getText().toString());
                equipmentInfoPo.setEquipCodeNo(et_device_no.getText().toString());
                // Local lookup first; a match ends the flow without any network call.
                List<EquipmentInfoPo> equipmentInfoPoList = iEquipmentInfoService.findList(equipmentInfoPo);
                if (equipmentInfoPoList != null && equipmentInfoPoList.size() > 0) {
                    toast("产品编号已使用");
                    return;
                }

                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().checkEquipmentCodeUsed(getActivity(), TAG_VELLOY, et_device_no.getText().toString(), tv_brand_r.getText().toString(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String data, String msg) {
                        CustomProgress.closeprogress();
                        // The server answers '1' for a number already in use.
                        if ("1".equals(data)) {
                            toast("产品编号已使用");
                        } else {
                            submit();
                        }
                    }

                    @Override
                    public void requestFail(String url, String failCode, int status, String msg) {
                        CustomProgress.closeprogress();
                        submit();
                    }


                });
            } else {
                submit();
            }
        } else {
            submit();
        }
    }

    /**
     * 编辑、新增设备信息
     */
    private void submit() {
        // Copies the form into empEquipmentInfoPo, creating it when absent, with the house and
        // equipment type always set. Installed devices copy dates, ratings, warranty, seller,
        // brand, model, numbers, yes/no answers, smart flag, name, position, count, verification
        // date and fittings, then process the installed images in the background. Not-installed
        // devices are refused while an after-sale flow exists, otherwise they store the remark and
        // process the not-installed photos. Either way the background task then starts the
        // registration chain.
        if (empEquipmentInfoPo == null) {
            empEquipmentInfoPo = new EmpEquipmentInfoPo();
        }
        empEquipmentInfoPo.setHousePropertyId(housePropertyId);
        empEquipmentInfoPo.setEquipmentType(mEquipmentType);

        // Installing clears the valve type, connecting pipe and stop valve fields before the form
        // values are copied.
        if (isInstallDevice()) {
            empEquipmentInfoPo.setEquipmentInstalled("1");
            empEquipmentInfoPo.setValveType(null);
            empEquipmentInfoPo.setConnectingPipe(null);
            empEquipmentInfoPo.setStopValve(null);
            empEquipmentInfoPo.setSaleDate(DateUtil
                    .getDate(tv_sale_date.getText().toString()));
            // The installer is the logged-in employee.
            empEquipmentInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
            empEquipmentInfoPo.setInstallers(BaseApplication.getInstance().getUserBean().empName);
            // Empty rating and name fields are stored as null rather than as empty strings.
            empEquipmentInfoPo.setMadeDate(TextUtils.isEmpty(tv_made_date.getText().toString()) ? null : DateUtil.getDate(tv_made_date.getText().toString()));
            empEquipmentInfoPo.setRatedHeatOutput(TextUtils.isEmpty(et_heating_out.getText().toString()) ? null : et_heating_out.getText().toString());
            empEquipmentInfoPo.setRatedHeatInput(TextUtils.isEmpty(et_heating_in.getText().toString()) ? null : et_heating_in.getText().toString());
            empEquipmentInfoPo.setRatedHeatLoad(TextUtils.isEmpty(et_heat_load.getText().toString()) ? null : et_heat_load.getText().toString());
            empEquipmentInfoPo.setRatedHeatFlow(TextUtils.isEmpty(et_heat_flow.getText().toString()) ? null : et_heat_flow.getText().toString());
            empEquipmentInfoPo.setProductName(TextUtils.isEmpty(et_product_name.getText().toString()) ? null : et_product_name.getText().toString());
//          设备保修判断
            if ("1".equals(type) || (tv_baoxiu_yes.getVisibility() == View.VISIBLE && tv_baoxiu_no.getVisibility() == View.VISIBLE)) {
                // Warranty is written in mode '1' or when both boxes are visible; when the
                // warranty is shown as text, the stored values stay. Yes stamps now as the start
                // and the picked date as the end.
                if (tv_baoxiu_yes.isChecked()) {
                    empEquipmentInfoPo.setWarrantyFlag(1);
                    empEquipmentInfoPo.setWarrantyBeginDate(new Date());
                    empEquipmentInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_baoxiuqi_right.getText().toString()));
                } else if (tv_baoxiu_no.isChecked()) {
                    empEquipmentInfoPo.setWarrantyFlag(0);
                } else {
                    empEquipmentInfoPo.setWarrantyFlag(null);
                }
            }
            // An empty seller text clears the stored seller.
            if (TextUtils.isEmpty(tv_retailer.getText().toString())) {
                empEquipmentInfoPo.setSellerName(null);
            } else {
                empEquipmentInfoPo.setSellerName(tv_retailer.getText()
                        .toString());
            }
            // Brand text fills both brand fields, and brandPo supplies the dictionary id.
            empEquipmentInfoPo.setBrand(tv_brand_r.getText().toString());
            empEquipmentInfoPo.setBrandDictId(brandPo.getId());
            empEquipmentInfoPo.setBrandName(tv_brand_r.getText().toString());
            String model = getMobleData();
            empEquipmentInfoPo.setEquipModel(model);
            // The number row's value is written first, and the device number row, when visible,
            // overrides it, writing an empty string if that field is empty: number 'X' with a
            // visible but empty device number row saves ''.
            if (!TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                empEquipmentInfoPo.setEquipCodeNo(et_bianhao_number.getText()
                        .toString());
            }
            if (rly_device_no.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(et_device_no.getText().toString())) {
                    empEquipmentInfoPo.setEquipCodeNo(et_device_no.getText()
                            .toString());
                } else {
                    empEquipmentInfoPo.setEquipCodeNo("");
                }
            }
            // An empty IMEI field leaves the stored IMEI as it was; the defence row below wins
            // when both rows show.
            if (rlayout_imei.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(et_imei_number.getText().toString())) {
                    empEquipmentInfoPo.setImei(et_imei_number.getText()
                            .toString());
                }
            }


            // The defence IMEI row is used for the defence type.
            if (rly_defense_imei.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(et_defense_imei.getText().toString())) {
                    empEquipmentInfoPo.setImei(et_defense_imei.getText()
                            .toString());
                }
            }

            // Each pair saves 1 for yes, 0 for no and null when neither is ticked.
            if (tv_straight_row_yes.isChecked()) {
                empEquipmentInfoPo.setDirectDischarge(1);
            } else if (tv_straight_row_no.isChecked()) {
                empEquipmentInfoPo.setDirectDischarge(0);
            } else {
                empEquipmentInfoPo.setDirectDischarge(null);
            }
            if (tv_shower_room_yes.isChecked()) {
                empEquipmentInfoPo.setShowerRoom(1);
            } else if (tv_shower_room_no.isChecked()) {
                empEquipmentInfoPo.setShowerRoom(0);
            } else {
                empEquipmentInfoPo.setShowerRoom(null);
            }
            if (tv_flameout_yes.isChecked()) {
                empEquipmentInfoPo.setFlameoutProtection(1);
            } else if (tv_flameout_no.isChecked()) {
                empEquipmentInfoPo.setFlameoutProtection(0);
            } else {
                empEquipmentInfoPo.setFlameoutProtection(null);
            }
//            平衡式
            if (rll_balance.getVisibility() == View.VISIBLE) {
                if (tv_balance_yes.isChecked()) {
                    empEquipmentInfoPo.setBalancedType(1);
                } else if (tv_balance_no.isChecked()) {
                    empEquipmentInfoPo.setBalancedType(0);
                } else {
                    empEquipmentInfoPo.setBalancedType(null);
                }
            }

            // Smart flag: material classes 8, 9 and 10 force 1. Otherwise, in mode '1' with the
            // type row shown, the 'no' box means 1 and the 'yes' box 0; in any other case an unset
            // value defaults to 0.
            if (mMaterialClass == 8 || mMaterialClass == 9 || mMaterialClass == 10) {
                empEquipmentInfoPo.setSmartDevices(1);
            } else {
                if (rly_device_type.getVisibility() == View.VISIBLE && "1".equals(type)) {
                    if (cb_device_type_no.isChecked()) {
                        empEquipmentInfoPo.setSmartDevices(1);
                    } else {
                        empEquipmentInfoPo.setSmartDevices(0);
                    }
                } else {
                    if (empEquipmentInfoPo.getSmartDevices() == null) {
                        empEquipmentInfoPo.setSmartDevices(0);
                    }
                }
            }

            // Name, position, count and verification date are only written while their rows show.
            if (rly_name.getVisibility() == View.VISIBLE) {
                empEquipmentInfoPo.setEquipmentName(et_name.getText().toString());
            }

            if (rly_install_position.getVisibility() == View.VISIBLE) {
                empEquipmentInfoPo.setInstallPosition(tv_install_position.getText().toString());
            }

            if (rly_number.getVisibility() == View.VISIBLE) {

                // Empty text or the word for 'none' saves 0; any other text is trimmed and parsed
                // as an integer.
                empEquipmentInfoPo.setNumberOfDevices(TextUtils.isEmpty(et_number.getText()) || "无".equals(et_number.getText().toString()) ? 0 : Integer.parseInt(et_number.getText().toString().trim()));
            }
            if (rly_verification_date.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(tv_verification_date.getText())) {
                    empEquipmentInfoPo.setVerificationDate(DateUtil.getDate(tv_verification_date.getText().toString()));
                }
            }
//            附属设施list
            List<EmpPartsInfoPo> empPartsInfoPoList = new ArrayList<>();
            // Builds the saved fitting list from the adapter rows. For a record whose status is
            // the prepare-install code, fittings without a warranty status take the device's
            // warranty flag and dates.
            if (mSubsidiaryFacilityAdapter.getList().size() > 0) {
                for (EmpPartsInfoPo empPartsInfoPo : mSubsidiaryFacilityAdapter.getList()) {
//                    判断是新增设备流程  就把设备的保修信息存入附属设施
                    if (EquipmentStatus.PREPARE_INSTALL.getCode().equals(empEquipmentInfoPo.getStatus()) &&
                            empPartsInfoPo.getWarrantyStatus() == null) {
                        empPartsInfoPo.setWarrantyStatus(empEquipmentInfoPo.getWarrantyFlag());
                        empPartsInfoPo.setWarrantyBeginDate(empEquipmentInfoPo.getWarrantyBeginDate());
                        empPartsInfoPo.setWarrantyEndDate(empEquipmentInfoPo.getWarrantyEndDate());
                    }

                    // Valves other than the AI safe valve lose their pipe lengths, IMEI and code
                    // number, which only the AI valve uses.
                    if ("2".equals(empPartsInfoPo.getShowType()) && !BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType())) {
                        empPartsInfoPo.setValveBehindPipelineLength("");
                        empPartsInfoPo.setValveFrontPipelineLength("");
                        empPartsInfoPo.setImei("");
                        empPartsInfoPo.setFittingCodeNo("");
                    }
                    if ("4".equals(empPartsInfoPo.getShowType())) {
                        empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                        empPartsInfoPoList.add(empPartsInfoPo);
                    }

                    // Rows of show type '5' get the fixed defence alarm type, are added, and skip
                    // the remaining checks.
                    if ("5".equals(empPartsInfoPo.getShowType())) {
//防拆报警 附属设施类型传固定值
                        empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                        empPartsInfoPoList.add(empPartsInfoPo);
                        continue;

                    }
                    // Other rows are added only with a real type, not empty and not '-1', and each
                    // added one updates the device's fitting type.
                    if (!TextUtils.isEmpty(empPartsInfoPo.getFittingType()) && !"-1".equals(empPartsInfoPo.getFittingType())) {

                        empPartsInfoPoList.add(empPartsInfoPo);
//                        设置附属设备
                        mDeviceAndFacilityControl.setDeviceFittingType(empEquipmentInfoPo, empPartsInfoPo.getFittingType());
                    }

                }


            }


            // The filtered list replaces the record's fittings; rows with no real type are not
            // kept.
            empEquipmentInfoPo.setEmpPartsInfos(empPartsInfoPoList);
            // In mode '1' the creation time is stamped. With the user's recognition flag at 1 and
            // a recognition result present, the AI image id is stored and the update flag is set
            // to '0' when model, made date, brand and the type's rating fields all still equal the
            // recognised values, and to '1' if any of them was changed.
            if (TextUtils.equals("1", type)) {
                empEquipmentInfoPo.setCreateTime(new Date());
                if (BaseApplication.getInstance().getUserBean().aiDeviceRecognition == 1) {
                    if (imageDiscern != null) {
                        String itemModel = getMobleData();
                        // A recognised date is compared in the "yyyy.MM.dd" form it was shown in.
                        String madeDate = TextUtils.isEmpty(imageDiscern.getMadeDate()) ? imageDiscern.getMadeDate()
                                : DateUtil.getFormatDate(DateUtil.getDate(imageDiscern.getMadeDate(), "yyyy年M月d日"), "yyyy.MM.dd");
                        // The image id ties this record to the recognition result, whether or not
                        // its values were changed.
                        empEquipmentInfoPo.setAiImageId(imageDiscern.getAiImageId());

//                            是否修改ai才给去更新
                        if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                                mEquipmentType)) {
                            if (TextUtils.equals(imageDiscern.getModel(), itemModel) &&
                                    TextUtils.equals(madeDate, tv_made_date.getText()) &&
                                    TextUtils.equals(imageDiscern.getBrand(), tv_brand_r.getText())
                                    && TextUtils.equals(imageDiscern.getProductName(), et_product_name.getText())
                                    && TextUtils.equals(imageDiscern.getRatedHeatFlow(), et_heat_flow.getText())) {
                                empEquipmentInfoPo.setAiDeviceUpdateFlag("0");
                            } else {
                                empEquipmentInfoPo.setAiDeviceUpdateFlag("1");
                            }
                        } else if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                                mEquipmentType)) {
                            if (TextUtils.equals(imageDiscern.getModel(), itemModel) &&
                                    TextUtils.equals(madeDate, tv_made_date.getText()) &&
                                    TextUtils.equals(imageDiscern.getBrand(), tv_brand_r.getText())
                                    && TextUtils.equals(imageDiscern.getRatedHeatOutput(), et_heating_out.getText())
                                    && TextUtils.equals(imageDiscern.getRatedHeatInput(), et_heating_in.getText())) {
                                empEquipmentInfoPo.setAiDeviceUpdateFlag("0");
                            } else {
                                empEquipmentInfoPo.setAiDeviceUpdateFlag("1");
                            }
                        } else if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                                mEquipmentType)) {
                            if (TextUtils.equals(imageDiscern.getModel(), itemModel) &&
                                    TextUtils.equals(madeDate, tv_made_date.getText()) &&
                                    TextUtils.equals(imageDiscern.getBrand(), tv_brand_r.getText())
                                    && TextUtils.equals(imageDiscern.getRatedHeatLoad(), et_heat_load.getText())) {
                                empEquipmentInfoPo.setAiDeviceUpdateFlag("0");
                            } else {
                                empEquipmentInfoPo.setAiDeviceUpdateFlag("1");
                            }
                        }
                    }
                }
            }

            // Install status '1': the installed image list is processed in the background.
            new CompassImageAsyncTask("1").execute(imagelist_device_message_editor_image.getImageData()
                    .toArray(new String[]{}));

        } else {
            // A not-installed device is refused while an after-sale bean exists, or while the
            // after-sale store returns any rows for a blank filter object.
            if (mAfterSaleServiceBundleBean != null) {
                ToastAlone.toast(mContext, "存在售后服务流程，不能选择【无】设备");
                return;
            }
            // The blank filter object is passed as is, so any stored after-sale row blocks this
            // choice.
            AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
            List<AfterSaleServicePo> afterSaleServicePos = mAfterSaleServiceService.findListData(afterSaleServicePo);
            if (afterSaleServicePos.size() > 0) {
                ToastAlone.toast(mContext, "存在售后服务流程，不能选择【无】设备");
                return;
            }
            // The not-installed branch saves only the installed flag and remark; the other fields
            // keep their stored values.
            empEquipmentInfoPo.setEquipmentInstalled("0");
            empEquipmentInfoPo.setRemarks(et_no_install_device_remark_remark.getText().toString());

            // Install status '0': the not-installed grid's photos are processed.
            new CompassImageAsyncTask("0").execute(ilayout_no_install_device_img.getPathList()
                    .toArray(new String[]{}));
        }

    }



    /**
     * Fills the brand, and the product name when its row shows, from the after-sale material
     * number. A missing key is caught and printed, and a failed request changes nothing.
     */
    private void getDataByMaterialNo() {
        HttpRequestHelper.getInstance().getProductNameAndBrandName(getActivity(), TAG_VELLOY, mAfterSaleServiceBundleBean.materialNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (rly_pruduct_name.getVisibility() == View.VISIBLE) {

                        et_product_name.setText(object.getString("productName"));
                    }
                    tv_brand_r.setText(object.getString("brandName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {

            }
        });
    }

    /**
     * Loads warranty data for the after-sale material. A non-empty assurance flag hides the
     * warranty boxes, resets them and ticks yes for '1' or no for any other value; an end time is
     * then shown as text and written into the hidden picker field that submit reads.
     */
    private void getWarrantyDataByMaterialNo() {
        HttpRequestHelper.getInstance().getMaterialAssuranceInfo(getActivity(), TAG_VELLOY, mAfterSaleServiceBundleBean.materialNo, workOrderNo, familyType, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                try {
                    JSONObject object = new JSONObject(json);
                    // An empty flag leaves the boxes as the user set them.
                    String assuranceFlag = object.getString("assuranceFlag");
                    if (!TextUtils.isEmpty(assuranceFlag)) {
                        tv_baoxiu_show.setVisibility(View.VISIBLE);
                        tv_baoxiu_yes.setVisibility(View.GONE);
                        tv_baoxiu_yes.setChecked(false);
                        tv_baoxiu_no.setVisibility(View.GONE);
                        tv_baoxiu_no.setChecked(false);
                        if ("1".equals(assuranceFlag)) {
                            tv_baoxiu_yes.setChecked(true);
                        } else {
                            tv_baoxiu_no.setChecked(true);
                        }
                        // The end time is read as epoch milliseconds; a missing key throws inside
                        // the try block, which is caught and printed after the boxes have already
                        // been set.
                        Long assuranceEndTime = object.getLong("assuranceEndTime");
                        if (assuranceEndTime != null) {
                            tv_baoxiuqi_must.setVisibility(View.GONE);
                            iv_baoxiuqi.setVisibility(View.GONE);
                            tv_baoxiuqi_right.setVisibility(View.GONE);
                            tv_baoxiuqi_right.setText(DateUtil.getString(new Date(assuranceEndTime)));
                            tv_baoxiuqi_show.setVisibility(View.VISIBLE);
                            tv_baoxiuqi_show.setText(DateUtil.getString(new Date(assuranceEndTime)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {

            }
        });
    }


    /**
     * After storage permission, opens the multi-select picker with camera allowed and a limit of
     * four minus the photos already present; results return on 10099. With one photo already
     * present, the picker allows three.
     */
    private void toCamer() {
        PermissionUtil.requestReadExternalStoragePermissions(getActivity(), new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                intent.setMaxTotal(4 - image_list_view_verification_image.getImageData().size());//最多选择照片数量
                startActivityForResult(intent, 10099);
            }
        });
    }

    /**
     * Layout inflated by the base fragment before initViewsAndEvents binds the views.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragement_device_message_editor;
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
     * Registers for events, so hasEventComming receives the image delete and retake events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Text watcher used by the editable fields. Every change rechecks the confirm button, and in
     * mode '0' the matching edit icon shows while the field has text. For the number field it also
     * cuts the text to 16 characters for material class 8, or for an alarm being edited in mode
     * '1' with the 'no' type box ticked. The constructor overload picks EditId for an EditText and
     * textView for a TextView, and the no-argument form only rechecks.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher() {

        }

        public CustomerTextWatcher(EditText e) {
            this.EditId = e;
        }

        public CustomerTextWatcher(TextView t) {
            this.textView = t;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (et_bianhao_number == EditId) {
                // Example: typing a 17th character leaves the first 16, and the cursor moves to
                // the end.
                if (s != null && s.length() > 16 && (mMaterialClass == 8
                        || (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType) && cb_device_type_no.isChecked() && rly_device_type.getVisibility() == View.VISIBLE && "1".equals(type)))) {
                    // Setting the text runs this watcher again with 16 characters, which does not
                    // truncate again.
                    et_bianhao_number.setText(s.subSequence(0, 16));
                    et_bianhao_number.setSelection(et_bianhao_number.getText().length());
                }
            }
            setBtnCancleOrderState();
            if (EditId != null) {
                if (EditId.getVisibility() == View.VISIBLE) {
                    // Only mode '0' toggles edit icons, shown when the field has text and hidden
                    // when it is empty; fields not listed in the switch are not affected.
                    if ("0".equals(type)) {
                        int x;
                        if (TextUtils.isEmpty(s)) {
                            x = View.GONE;
                        } else {
                            x = View.VISIBLE;
                        }
                        switch (EditId.getId()) {
                            case R.id.et_product_name:
                                bianji_image_name.setVisibility(x);
                                break;
                            case R.id.et_moble:
                                bianji_image_moble.setVisibility(x);
                                break;
                            case R.id.et_heating_in:
                                heating_in_editor_image.setVisibility(x);
                                break;
                            case R.id.et_heat_load:
                                heat_load_editor_image.setVisibility(x);
                                break;
                            case R.id.et_heating_out:
                                heating_out_editor_image.setVisibility(x);
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void delete(int position) {

    }

    /**
     * Builds the record's image lists on a background thread before registration. installStatus is
     * '1' for the installed image list and '0' for the not-installed grid. The progress dialog
     * covers the work, and completion starts getRegisterInfo(true).
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        private String installStatus;

        public CompassImageAsyncTask(String installStatus) {
            this.installStatus = installStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed in onPostExecute, before the registration chain
            // opens its own.
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Verification images are built from their list with the alarm image type and the
            // house id.
            empEquipmentInfoPo.setVerificationReportDTOList(mDeviceAndFacilityControl
                    .getVerificationImage(image_list_view_verification_image.getImageData(), VerificationImageType.ALARM, housePropertyId));
            // Device images are built from the given paths with the install status; summary-only
            // images are matched through mImageData.
            empEquipmentInfoPo.setEquipmentImageDTOList(mDeviceAndFacilityControl.handleImageData("1", installStatus, strings, mImageData));
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            CustomProgress.closeprogress();
            // Registration starts only after both image lists are attached to the record.
            getRegisterInfo(true);
        }
    }
}
