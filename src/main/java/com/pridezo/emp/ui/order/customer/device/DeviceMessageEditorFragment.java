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

/**
 * Device message editor screen. Declares the view bindings and state fields of the editor and
 * reads the launch arguments from the fragment's bundle.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener,
        ImageListView.ImageListViewListener {
    @BindView(R.id.zong_layout)
    RelativeLayout zong_layout;
    @BindView(R.id.tv_device_message_editor_image)
    TextView tv_device_message_editor_image;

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
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;

    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;

    @BindView(R.id.rlayout_select_moble)
    RelativeLayout rlayout_select_moble;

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
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.iv_image_number)
    ImageView iv_image_number;
    @BindView(R.id.tv_number_show)
    TextView tv_number_show;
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
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.rly_name)
    RelativeLayout rly_name;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.rly_number)
    RelativeLayout rly_number;
    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer;

    /**
     * Stays false until initByBundle reads the "isSupplement" argument. A missing argument also
     * leaves it false.
     */
    private boolean isSupplement = false;

    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.iv_brand_camera)
    ImageView iv_brand_camera;
    @BindView(R.id.iv_production_date)
    ImageView iv_production_date;
    @BindView(R.id.iv_sale_date)
    ImageView iv_sale_date;
    @BindView(R.id.iv_verification_date)
    ImageView iv_verification_date;
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi;
    @BindView(R.id.iv_install_date)
    ImageView iv_install_date;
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
    TextView tv_sale_date;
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
    TextView tv_baoxiuqi_show;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_install_date_must)
    TextView tv_install_date_must;
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show;
    @BindView(R.id.tv_name_must)
    TextView tv_name_must;

    @BindView(R.id.rly_brand)
    ConstraintLayout rly_brand;
    @BindView(R.id.rly_production_date)
    ConstraintLayout rly_production_date;
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.rly_verification_date_end)
    RelativeLayout rly_verification_date_end;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;

    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.tv_product_name_show)
    TextView tv_product_name_show;
    @BindView(R.id.tv_product_name_must)
    TextView tv_product_name_must;
    @BindView(R.id.rly_pruduct_name)
    ConstraintLayout rly_pruduct_name;
    @BindView(R.id.et_defense_imei)
    EditText et_defense_imei;
    @BindView(R.id.rly_defense_imei)
    RelativeLayout rly_defense_imei;
    @BindView(R.id.rlayout_defense_edit_imei)
    RelativeLayout rlayout_defense_edit_imei;
    @BindView(R.id.tv_defense_imei_show)
    TextView tv_defense_imei_show;
    @BindView(R.id.et_imei_number)
    EditText et_imei_number;
    @BindView(R.id.rlayout_imei)
    RelativeLayout rlayout_imei;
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
    @BindView(R.id.et_heating_in)
    EditText et_heating_in;
    @BindView(R.id.heating_in_editor_image)
    ImageView heating_in_editor_image;
    @BindView(R.id.rly_heating_out)
    RelativeLayout rly_heating_out;
    @BindView(R.id.tv_heating_out_show)
    TextView tv_heating_out_show;
    @BindView(R.id.et_heating_out)
    EditText et_heating_out;
    @BindView(R.id.heating_out_editor_image)
    ImageView heating_out_editor_image;
    @BindView(R.id.rly_heat_load)
    RelativeLayout rly_heat_load;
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
    @BindView(R.id.et_heat_flow)
    EditText et_heat_flow;
    @BindView(R.id.heat_flux_editor_image)
    ImageView heat_flux_editor_image;

    @BindView(R.id.rly_device_no)
    RelativeLayout rly_device_no;
    @BindView(R.id.cl_issue_instruction)
    ConstraintLayout cl_issue_instruction;
    @BindView(R.id.btnCancleOrder_bottom)
    TextView btnCancleOrder_bottom;
    @BindView(R.id.tv_issue_instruction_title)
    TextView tv_issue_instruction_title;
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;//作废

    @BindView(R.id.rly_shower_room)
    RelativeLayout rly_shower_room;
    @BindView(R.id.rly_straight_row)
    RelativeLayout rly_straight_row;
    @BindView(R.id.rly_flameout)
    RelativeLayout rly_flameout;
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
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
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
    @BindView(R.id.tv_flameout_yes)
    CheckBox tv_flameout_yes;
    @BindView(R.id.tv_flameout_no)
    CheckBox tv_flameout_no;
    @BindView(R.id.tv_balance_yes)
    CheckBox tv_balance_yes;
    @BindView(R.id.tv_balance_no)
    CheckBox tv_balance_no;

    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;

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
    TextView tv_baoxiuqi_must;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;

    @BindView(R.id.tv_install_position)
    TextView tv_install_position;
    @BindView(R.id.tv_install_position_show)
    TextView tv_install_position_show;
    @BindView(R.id.iv_install_position)
    ImageView iv_install_position;
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    @BindView(R.id.tv_install_position_must)
    TextView tv_install_position_must;

    @BindView(R.id.tv_number_must)
    TextView tv_number_must;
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
    TextView tv_bianhao_show;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;

    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;
    @BindView(R.id.tv_bianhao)
    TextView tv_bianhao;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;


    @BindView(R.id.line_bianhao)
    View line_bianhao;
    @BindView(R.id.tv_flameout_show)
    TextView tv_flameout_show;
    @BindView(R.id.tv_balance_show)
    TextView tv_balance_show;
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
    CheckBox tv_install_device_yes;
    @BindView(R.id.tv_install_device_no)
    CheckBox tv_install_device_no;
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

    @BindView(R.id.rly_device_type)
    RelativeLayout rly_device_type;
    @BindView(R.id.tv_device_type)
    TextView tv_device_type;
    @BindView(R.id.tv_device_type_show)
    TextView tv_device_type_show;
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
    @BindView(R.id.et_no_install_device_remark_remark)
    RestrictEditTextView et_no_install_device_remark_remark;
    @BindView(R.id.rly_no_install_device)
    RelativeLayout rly_no_install_device;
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
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.rly_use_date)
    RelativeLayout rly_use_date;
    @BindView(R.id.tv_use_date_show)
    TextView tv_use_date_show;
    @BindView(R.id.production_date_must)
    TextView production_date_must;

    private BrandPo brandPo;
    private String contractNo;
    EmpEquipmentInfoPo empEquipmentInfoPo;
    private String familyType;
    private String housePropertyId;
    private ICustomerInfoService iCustomerInfoService;
    private IEquipmentInfoService iEquipmentInfoService;
    private IEquipmentPartService iEquipmentPartService;
    private IOrderDetailService iOrderDetailService;
    EmpImageDiscern imageDiscern;
    private String imagePath;
    private String imagePathAi;
    private boolean isAi;
    private boolean isCreateMaster;
    private boolean isShowMonitorDialog;
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;
    private AfterSaleServiceService mAfterSaleServiceService;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private String mEquipmentType;
    private DeviceAndHiddenDialog mHiddenDialog;
    private ISysDictionaryService mISysDictionaryService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;
    private VerificationImageService mVerificationImageService;
    private int orderType;
    private String orderType_zg;
    int position;
    private String sourceHouseCodeNo;
    private String type;
    private String userLevelTaskDetailId;
    private int workOrderId;
    private String workOrderNo;
    /**
     * -1 is also the default initByBundle uses for a missing "materialClass" argument.
     */
    private int mMaterialClass = -1;
    boolean flag = true;
    private int mScanPosition = -1;
    private int mScanType = 0;
    /**
     * Created eagerly, so the list is non-null from construction and callers can add to it without
     * a null check.
     */
    private List<EmpPartsInfoPo> deleteList = new ArrayList<>();
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Created eagerly and keyed by String. A second put with the same key replaces the earlier
     * image entry, not adds to it.
     */
    private Map<String, EquipmentAndFacilityImagePo> mImageData = new HashMap<>();
    private boolean isConnectionOrder = false;
    /**
     * Starts as an empty string rather than null, so string comparisons on it do not need a null
     * check.
     */
    private String areaType = "";
    private boolean isManyDevice = false;

    /**
     * Fills the launch state from the fragment arguments. extras must not be null, since every key
     * is read from it directly. A key that is absent leaves its field at the default given here,
     * not at the field's initial value. A key holding a value of another class makes the casts
     * below throw ClassCastException.
     */
    protected void initByBundle(Bundle extras) {
        // getSerializable returns null when the key is absent, so empEquipmentInfoPo can be null
        // after this call. Nothing here rejects that case.
        empEquipmentInfoPo = (EmpEquipmentInfoPo) extras.getSerializable("EquipmentInfo");
        type = extras.getString("type");
        housePropertyId = extras.getString("housePropertyId");
        isCreateMaster = extras.getBoolean("isCreateMaster", false);
        // -1 when the caller passed no position. Any use as a list index must allow for that
        // value.
        position = extras.getInt("position", -1);
        isSupplement = extras.getBoolean("isSupplement", false);
        // Falls back to the HEATER code when the key is absent or explicitly null. A launch
        // without a type is therefore edited as a heater, not left as null.
        mEquipmentType = extras.getString("mEquipmentType", DeviceType.HEATER.getmCode());
        // Uses the same -1 default as the field's initial value, so the field reads -1 both before
        // this method runs and when the key is absent.
        mMaterialClass = extras.getInt("materialClass", -1);
        // This getInt has no explicit default, so an absent key yields 0. Nothing here separates a
        // real id of 0 from a missing one.
        workOrderId = extras.getInt(IntentKey.WORK_ORDER_ID);
        // May be null; getString without a default returns null for a missing key.
        orderType_zg = extras.getString(IntentKey.WORK_ORDER_TYPE);
        isConnectionOrder = extras.getBoolean("isConnectionOrder", false);
        // Both orderType and orderType_zg are read. The int comes from the "orderType" key and
        // defaults to 0. The string comes from IntentKey.WORK_ORDER_TYPE and has no default, so it
        // can be null.
        orderType = extras.getInt("orderType", 0);
        // Defaults to an empty string, so userLevelTaskDetailId is non-null even when the caller
        // passed no task id. The same holds for familyType, sourceHouseCodeNo and contractNo
        // below.
        userLevelTaskDetailId = extras.getString(IntentKey.TASK_ID, "");
        isAi = extras.getBoolean("isAi", false);
        isManyDevice = extras.getBoolean("isManyDevice", false);
        familyType = extras.getString("familyType", "");
        sourceHouseCodeNo = extras.getString("sourceHouseCodeNo", "");
        contractNo = extras.getString("contractNo", "");
        // Unlike DeviceEditBundleBean below, this bean has no fallback. It stays null when the
        // caller did not pass it, so every use must check for null.
        mAfterSaleServiceBundleBean = (AfterSaleServiceBundleBean) extras.getSerializable("AfterSaleServiceBundleBean");
        // fall back to an empty bean when the caller passed none
        Serializable serializable = extras.getSerializable("DeviceEditBundleBean");
        if (serializable != null) {
            // The cast throws ClassCastException if the key holds some other Serializable. After
            // this branch mDeviceEditBundleBean is never null, so later code can use it without a
            // null check.
            mDeviceEditBundleBean = (DeviceEditBundleBean) serializable;
        } else {
            mDeviceEditBundleBean = new DeviceEditBundleBean();
        }
    }
}
