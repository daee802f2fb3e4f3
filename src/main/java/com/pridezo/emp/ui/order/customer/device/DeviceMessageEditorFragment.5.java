package com.pridezo.emp.ui.order.customer.device;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.mividex.driver.util.LogUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 设备信息修改
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener,
		IncrementLayout.OnAdderClickListener,ImageListView.ImageListViewListener {

	/**
	 * 型号
	 */
	@BindView(R.id.et_moble)
	EditText et_moble;
	/**
	 * 保修期限
	 */
	@BindView(R.id.rll_baoxiuqi)
	RelativeLayout rll_baoxiuqi;
	/**
	 * 该设备是否保修
	 */
	@BindView(R.id.tv_baoxiu_yes)
	CheckBox tv_baoxiu_yes;
	@BindView(R.id.tv_baoxiu_no)
	CheckBox tv_baoxiu_no;

	/**
	 * 编号
	 */
	@BindView(R.id.et_bianhao_number)
	EditText et_bianhao_number;

	/**
	 * 编号
	 */
	@BindView(R.id.tv_bianhao_show)
	TextView tv_bianhao_show;
	/**
	 * 编号
	 */
	@BindView(R.id.rlayout_bianhao)
	RelativeLayout rlayout_bianhao;

	/**
	 * imei号
	 */
	@BindView(R.id.rlayout_imei)
	RelativeLayout rlayout_imei;

	/**
	 * imei号
	 */
	@BindView(R.id.et_defense_imei)
	EditText et_defense_imei;

	@BindView(R.id.tv_install_device_show)
	TextView tv_install_device_show;

	@BindView(R.id.tv_install_device_yes)
	CheckBox tv_install_device_yes;

	@BindView(R.id.tv_install_device_no)
	CheckBox tv_install_device_no;

	@BindView(R.id.tv_defense_imei_show)
	TextView tv_defense_imei_show;

	@BindView(R.id.et_device_no)
	EditText et_device_no;

	@BindView(R.id.tv_device_no_show)
	TextView tv_device_no_show;

	@BindView(R.id.tv_device_no_fix_must)
	TextView tv_device_no_fix_must;

	/**
	 * imei号
	 */
	@BindView(R.id.et_imei_number)
	EditText et_imei_number;
	/**
	 * imei号
	 */
	@BindView(R.id.tv_imei_show)
	TextView tv_imei_show;

	@BindView(R.id.tv_install_date)
	TextView tv_install_date;

    @BindView(R.id.rly_use_date)
	RelativeLayout rly_use_date;

	/**
	 * 智能非智能
	 */
	@BindView(R.id.tv_device_type_show)
	TextView tv_device_type_show;

	@BindView(R.id.et_product_name)
	EditText et_product_name;
	/**
	 * 平衡方式
	 * 布局
	 */
	@BindView(R.id.rll_balance)
	RelativeLayout rll_balance;
	/**
	 * 是否平衡式
	 */
	@BindView(R.id.tv_balance_yes)
	CheckBox tv_balance_yes;


	@BindView(R.id.tv_balance_no)
	CheckBox tv_balance_no;
	/**
	 * 是否保修
	 */
	@BindView(R.id.tv_baoxiu_show)
	TextView tv_baoxiu_show;

	/**
	 * 平衡式
	 */
	@BindView(R.id.tv_balance_show)
	TextView tv_balance_show;


	@BindView(R.id.tv_baoxiuqi_show)
	TextView tv_baoxiuqi_show;

	/**
	 * 品牌
	 */
	@BindView(R.id.tv_brand_show)
	TextView tv_brand_show;
	/**
	 * 额定制热量
	 */
	@BindView(R.id.et_heating_out)
	EditText et_heating_out;
	/**
	 * 额定输入功率
	 */
	@BindView(R.id.et_heating_in)
	EditText et_heating_in;
	/**
	 * 额定制热负荷
	 */
	@BindView(R.id.et_heat_load)
	EditText et_heat_load;
	/**
	 * 额定制热流量
	 */
	@BindView(R.id.et_heat_flow)
	EditText et_heat_flow;

	@BindView(R.id.heat_load_in_show)
	TextView heat_load_in_show;

	@BindView(R.id.heat_flux_in_show)
	TextView heat_flux_in_show;

	@BindView(R.id.tv_heating_out_show)
	TextView tv_heating_out_show;

	@BindView(R.id.tv_heating_in_show)
	TextView tv_heating_in_show;

	@BindView(R.id.tv_brand_r)
	TextView tv_brand_r;

	/**
	 * 保修期限右边
	 */
	@BindView(R.id.tv_baoxiuqi_right)
	TextView tv_baoxiuqi_right;


	/**
	 * 留存图片显示控件
	 */
	@BindView(R.id.imagelist_device_message_editor_image)
	ImageListView imagelist_device_message_editor_image;


	/**
	 * 留存图片显示控件標題
	 */
	@BindView(R.id.tv_device_message_editor_image)
	TextView tv_device_message_editor_image;


	/**
	 * 未采购安装备注
	 */
	@BindView(R.id.et_no_install_device_remark_remark)
	RestrictEditTextView et_no_install_device_remark_remark;
	/**
	 * 未安装图片
	 */
	@BindView(R.id.ilayout_no_install_device_img)
	IncrementLayout ilayout_no_install_device_img;


	/**
	 * 名称
	 */
	@BindView(R.id.et_name)
	EditText et_name;

	/**
	 * 台数
	 */
	@BindView(R.id.et_number)
	EditText et_number;

	/**
	 * 安装日期
	 */
	@BindView(R.id.tv_install_date_show)
	TextView tv_install_date_show;

	private BrandPo brandPo = null;

	/**
	 * 需要检定的  检定图片显示(已填写)
	 */
	@BindView(R.id.image_list_view_verification_image)
	ImageListView image_list_view_verification_image;

	/**
	 * 熄火保护
	 */
	@BindView(R.id.tv_flameout_yes)
	CheckBox tv_flameout_yes;
	@BindView(R.id.tv_flameout_no)
	CheckBox tv_flameout_no;

	@BindView(R.id.tv_flameout_show)
	TextView tv_flameout_show;

	/**
	 * When this is null, setDeviceDataShow only applies the after-sale bundle prefill and then
	 * returns.
	 */
	EmpEquipmentInfoPo empEquipmentInfoPo;
	private String mEquipmentType;
	private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;
	/**
	 * Only the value "2" is tested here. In that mode, empty image lists are hidden.
	 */
	private String type;
	private DeviceAndFacilityControl mDeviceAndFacilityControl;
	/**
	 * 检定图片
	 */
	private VerificationImageService mVerificationImageService;
	/**
	 * 设备类型配置
	 */
	private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;

	/**
	 *  查是否配置了序列号
	 */
	private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;

	/**
	 * Fills both the editable fields and their read-only "_show" counterparts from the equipment
	 * record. Empty or null values leave a field as it was, unless a placeholder is set below.
	 */
	private void setDeviceDataShow() {
		if (mAfterSaleServiceBundleBean != null
				&& !TextUtils.isEmpty(mAfterSaleServiceBundleBean.diviceType)
				&& !TextUtils.isEmpty(mAfterSaleServiceBundleBean.productNumber)) {
			// The bundle's product number is prefilled only when the bundle's device type equals
			// this screen's equipment type. With no equipment record, only the bundle's material
			// number can decide whether the required marker is shown.
			if (mAfterSaleServiceBundleBean.diviceType.equals(mEquipmentType)) {
				et_device_no.setText(mAfterSaleServiceBundleBean.productNumber);
				if (empEquipmentInfoPo != null)
					empEquipmentInfoPo.setEquipCodeNo(mAfterSaleServiceBundleBean.productNumber);
				else if (!TextUtils.isEmpty(mAfterSaleServiceBundleBean.materialNo)) {
					ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
					productMaterialSnRequiredConfigPo.setMaterialNo(mAfterSaleServiceBundleBean.materialNo);
					// A material number with at least one serial-number config row makes the
					// device number mandatory.
					if (mProductMaterialSnRequiredConfigService.findList(productMaterialSnRequiredConfigPo).size() > 0)
						tv_device_no_fix_must.setVisibility(View.VISIBLE);
				}

			}
		}

		// Without an equipment record, only the bundle prefill above applies and every other field
		// keeps its layout default.
		if (empEquipmentInfoPo == null) {
			return;
		}
		/** 备注 */
		et_no_install_device_remark_remark.setText(TextUtils.isEmpty(empEquipmentInfoPo.getRemarks()) ? "" : empEquipmentInfoPo.getRemarks());
		tv_no_install_device_remark_remark.setText(TextUtils.isEmpty(empEquipmentInfoPo.getRemarks()) ? "" : empEquipmentInfoPo.getRemarks());

		/** 是否保修 */
		mDeviceAndFacilityControl.setCheckDataAndState(empEquipmentInfoPo.getWarrantyFlag(),tv_baoxiu_yes, tv_baoxiu_no,tv_baoxiu_show);
		setBxState();
		// The warranty period row is shown only when the flag equals 1. A null flag or any other
		// value leaves it at its layout default.
		if(empEquipmentInfoPo.getWarrantyFlag() != null && empEquipmentInfoPo.getWarrantyFlag() == 1){
			rll_baoxiuqi.setVisibility(View.VISIBLE);
			view_baoxiu.setVisibility(View.VISIBLE);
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
			// The brand id "-1" marks a device without a brand. brandPo must already be assigned
			// before this method runs.
			brandPo.setId(empEquipmentInfoPo.getBrandDictId());
		}else{
			/** 没有品牌id时设置为-1 */
			brandPo.setId("-1");
		}
		if (!StringUtil.isEmpty(empEquipmentInfoPo.getBrand())) {
			tv_brand_r.setText(empEquipmentInfoPo.getBrand());
			tv_brand_show.setText(empEquipmentInfoPo.getBrand());
			// This text colour marks the brand as filled in rather than showing the hint.
			tv_brand_r.setTextColor(mContext.getResources().getColor(R.color.color_666666));
		}
		/** 整体布局 */
		zong_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enter and end calls bracket the click for the monitoring agent and must stay
				// paired around the handler body.
				MethodInfo.onClickEventEnter(v, DeviceMessageEditorFragment.class);
				et_moble.setCursorVisible(false);
				MethodInfo.onClickEventEnd();
			}
		});
		/** 型号输入法动作 */
		et_moble.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The event != null check limits this to actions that arrive with a key event,
				// such as Enter from a keyboard. Returning true consumes the action, while false
				// leaves other IME actions to default handling.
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

		// For these five device types, the code number goes into the device-number field. All
		// other types reveal the separate numbering row, and only when a code exists.
		if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 防盗报警器
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 采暖热水炉
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 燃气热水器
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 油烟机
				|| BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)// 灶具
				) {
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipCodeNo())) {
				et_device_no.setText(empEquipmentInfoPo.getEquipCodeNo());
				// The cursor is placed after the prefilled text so that editing continues at the
				// end.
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
		// Only the alarm device uses its own IMEI field and install date. Other types reveal the
		// IMEI row only when an IMEI is present.
		if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			/** imei号 */
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getImei())) {
				et_defense_imei.setText(empEquipmentInfoPo.getImei());
				et_defense_imei.setSelection(et_defense_imei.length());
				tv_defense_imei_show.setText(empEquipmentInfoPo.getImei());
			}
			if(empEquipmentInfoPo != null && empEquipmentInfoPo.getInstallDate() != null){
				tv_install_date.setText(DateUtil.getString(empEquipmentInfoPo.getInstallDate()));
					tv_install_date_show.setText(DateUtil.getString(empEquipmentInfoPo.getInstallDate()));
			}

		} else {
			if (!StringUtil.isEmpty(empEquipmentInfoPo.getImei())) {
				rlayout_imei.setVisibility(View.VISIBLE);
				et_imei_number.setText(empEquipmentInfoPo.getImei());
				et_imei_number.setSelection(et_imei_number.length());
				tv_imei_show.setText(empEquipmentInfoPo.getImei());
			}
		}
		// The use-period end is computed only when a sale date exists. A null end date from the
		// callback hides the use-date row.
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
						// The use-period end is shown in dotted year.month.day form.
						tv_use_date_show.setText(DateUtil.getFormatDate(endDate,"yyyy.MM.dd"));
					}
				}
			});
		}else{
		    tv_sale_date.setText("");
        }

		/** 设备图片，按安装状态分开 */
		List<String> showList = new ArrayList<>();
		List<String> editorList = new ArrayList<>();
		// Images are split by install status: installed images go to the editor list and all
		// others to the not-installed layout.
		if(empEquipmentInfoPo.getEquipmentImageDTOList() != null && empEquipmentInfoPo.getEquipmentImageDTOList().size() > 0){
		    for (EquipmentAndFacilityImagePo po:empEquipmentInfoPo.getEquipmentImageDTOList()) {
                if(!TextUtils.isEmpty(po.getImagePath())){
					// Only install status "1" goes to the installed list. Any other value,
					// including null, is treated as not installed.
					if ("1".equals(po.getInstallStatus())) {
						editorList.add(po.getImagePath());
					} else {
						showList.add(po.getImagePath());
					}
				}else{
                    // An image without a local path is keyed by its summary, and the summary is
                    // shown in place of the path. mImageData keeps the summary mapped to its
                    // record so the entry can be traced back.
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


		// An empty installed-image list and its title are hidden only in type "2". Other types
		// keep them visible so images can be added.
		if(imagelist_device_message_editor_image.getImageData().size() == 0){
			if("2".equals(type)){
				imagelist_device_message_editor_image.setVisibility(View.GONE);
				tv_device_message_editor_image.setVisibility(View.GONE);
			}
		}

		// The balanced-type choice appears only for devices with a shower room flag of 1.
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
			// A count of 0 is displayed as "无", and 3 is displayed as "3". A null count leaves
			// both fields untouched.
			tv_number_show.setText(empEquipmentInfoPo.getNumberOfDevices() == 0?"无":""+empEquipmentInfoPo.getNumberOfDevices());
			et_number.setText(empEquipmentInfoPo.getNumberOfDevices() == 0?"无":""+empEquipmentInfoPo.getNumberOfDevices());
		}

		/** 需要检定的 检定日期  和检定图片*/
		if (empEquipmentInfoPo.getVerificationDate() != null) {
			tv_verification_date.setText(DateUtil.getString(empEquipmentInfoPo.getVerificationDate()));
			tv_verification_date_show.setText(DateUtil.getString(empEquipmentInfoPo.getVerificationDate()));
			MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(empEquipmentInfoPo.getEquipmentType(),
					DictionaryType.TYPE_EQUIP_TYPE.toString());
			if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getVerificationPeriod() != null) {
				// The verification period is in years and is turned into days as years times 365,
				// truncated to an int. For example, 1.5 gives 547 days (547.5 cut down) and 2
				// gives 730, so leap days are not counted.
				tv_verification_date_end_show.setText(DateUtil.getFormatDate(
						DateUtil.getDateAddDays(empEquipmentInfoPo.getVerificationDate(), (int) (365.0 * mdEquipmentTypeConfigPo.getVerificationPeriod().doubleValue())), "yyyy.MM.dd"));
			}
		}else{
			// Without a verification date, "无" is shown and the end date is not computed.
			tv_verification_date_show.setText("无");
		}

		/**需要检定的  图片验证*/
		List<VerificationImagePo> verificationImagePos = mVerificationImageService.findDataByParentId(empEquipmentInfoPo.getEquipmentId());
		// Verification images are read from the local store first. The list returned with the
		// equipment record is used only when the local store has none.
		if (verificationImagePos == null || verificationImagePos.size() == 0) {// 图片为空 从返回值里面取
			verificationImagePos = empEquipmentInfoPo.getVerificationReportDTOList();
		}
		if (verificationImagePos != null && verificationImagePos.size() > 0) {
			List<String> verificationImageShowList = new ArrayList<>();
			for (VerificationImagePo imagePo : verificationImagePos) {
				// Each image shows its path when there is one and falls back to its summary
				// otherwise.
				if (TextUtils.isEmpty(imagePo.getImagePath())) {
					verificationImageShowList.add(imagePo.getImageSummary());
				} else {
					verificationImageShowList.add(imagePo.getImagePath());
				}
			}
			//已填写 需要检定的  图片 显示
			image_list_view_verification_image.setImageData(verificationImageShowList);
		}
		// Visibility is reset before the check below, so a repeated call does not keep an earlier
		// hidden state. In type "2", an empty list is replaced by the text placeholder.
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
			// Any matching config row makes the serial number required. This only ever shows the
			// marker and never hides it, so a marker shown by the earlier bundle check stays
			// visible.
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

}
