package com.pridezo.emp.ui.order.customer.device;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Device message editor screen. Shows or hides rows and fields depending on
 * the selected equipment type.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

	@BindView(R.id.rly_straight_row)
	RelativeLayout rly_straight_row;
	@BindView(R.id.rly_shower_room)
	RelativeLayout rly_shower_room;
	@BindView(R.id.layout_verification_image)
	RelativeLayout layout_verification_image;

	@BindView(R.id.device_message_editor_title)
	TextView device_message_editor_title;

	@BindView(R.id.tv_bianhao_15)
	TextView tv_bianhao_15;
	@BindView(R.id.tv_bianhao)
	TextView tv_bianhao;
	@BindView(R.id.tv_brand_must)
	TextView tv_brand_must;
	@BindView(R.id.tv_number_must)
	TextView tv_number_must;
	@BindView(R.id.tv_install_device)
	TextView tv_install_device;
	@BindView(R.id.et_bianhao_number)
	EditText et_bianhao_number;
	@BindView(R.id.view_baoxiu)
	View view_baoxiu;
	@BindView(R.id.iv_brand_camera)
	ImageView iv_brand_camera;
	@BindView(R.id.iv_production_name_camera)
	ImageView iv_production_name_camera;

	@BindView(R.id.rly_heat_load)
	RelativeLayout rly_heat_load;
	@BindView(R.id.rly_heating_out)
	RelativeLayout rly_heating_out;
	@BindView(R.id.rly_heating_in)
	RelativeLayout rly_heating_in;
	@BindView(R.id.rly_heat_flux)
	ConstraintLayout rly_heat_flux;
	@BindView(R.id.rly_pruduct_name)
	ConstraintLayout rly_pruduct_name;
	@BindView(R.id.tv_product_name_must)
	TextView tv_product_name_must;
	@BindView(R.id.rly_production_date)
	ConstraintLayout rly_production_date;
	@BindView(R.id.iv_production_date_camera)
	ImageView iv_production_date_camera;

	@BindView(R.id.rll_balance)
	RelativeLayout rll_balance;

	//    主动防御装置字段
//    防御装置标识
	@BindView(R.id.rly_defense_imei)
	RelativeLayout rly_defense_imei;
	//    销售日期
	@BindView(R.id.rly_sale_date)
	RelativeLayout rly_sale_date;
	//    安装日期
	@BindView(R.id.rly_install_date)
	RelativeLayout rly_install_date;
	//    拍照按钮显示
	@BindView(R.id.ll_bianji_image_device_no)
	LinearLayout ll_bianji_image_device_no;

	//    燃气泄漏报警器字段
	//    有效日期
	@BindView(R.id.rly_verification_date)
	RelativeLayout rly_verification_date;
	@BindView(R.id.rly_verification_date_end)
	RelativeLayout rly_verification_date_end;
	//    安装位置
	@BindView(R.id.rly_install_position)
	RelativeLayout rly_install_position;
	//    设备类型
	@BindView(R.id.rly_device_type)
	RelativeLayout rly_device_type;
	//    设备名称
	@BindView(R.id.rly_name)
	RelativeLayout rly_name;
	@BindView(R.id.rly_baixiu)
	RelativeLayout rly_baixiu;


	@BindView(R.id.cb_device_type_yes)
	CheckBox cb_device_type_yes;
	@BindView(R.id.cb_device_type_no)
	CheckBox cb_device_type_no;
	@BindView(R.id.llayout_fitting)
	LinearLayout llayout_fitting;
	@BindView(R.id.rly_number)
	RelativeLayout rly_number;
	@BindView(R.id.tv_device_type)
	TextView tv_device_type;
	@BindView(R.id.tv_device_message_editor_image)
	TextView tv_device_message_editor_image;
	@BindView(R.id.view_device_type_line)
	View view_device_type_line;
	@BindView(R.id.rlayout_bianhao)
	RelativeLayout rlayout_bianhao;
	@BindView(R.id.rlayout_edit_moble)
	RelativeLayout rlayout_edit_moble;
	@BindView(R.id.rlayout_select_moble)
	RelativeLayout rlayout_select_moble;
	@BindView(R.id.bianji_image_device_no)
	ImageView bianji_image_device_no;
	@BindView(R.id.rly_device_no)
	RelativeLayout rly_device_no;
	@BindView(R.id.tv_device_no_fix_must)
	TextView tv_device_no_fix_must;
	@BindView(R.id.rly_flameout)
	RelativeLayout rly_flameout;
	@BindView(R.id.rly_install_device)
	RelativeLayout rly_install_device;
	/**
	 * 安装设备添加的类型,是设备或者配件
	 */
	private String mEquipmentType;
	/**
	 * Compared only against "2", in the alarm branch, to show the end date.
	 */
	private String type;
	/**
	 * Compared only against "2" in the branches below.
	 */
	private String familyType;
	@BindView(R.id.imagelist_device_message_editor_image)
	ImageListView imagelist_device_message_editor_image;


	/**
	 * 根据设备类型设置控件
	 *
	 * @return 未配置设备类型时返回 true
	 */
	private boolean setDeviceViewByType() {
		// An empty type and an unmatched type (the final else) both show the same toast and return
		// true. Callers read true as "no device type configured".
		if (TextUtils.isEmpty(mEquipmentType)) {
			ToastAlone.toast(mContext, "请配置设备类型");
			return true;
		}
		// These image and verification rows start hidden in every branch. Only the household alarm
		// and household cooker branches turn them back on.
		tv_device_message_editor_image.setVisibility(View.GONE);
		imagelist_device_message_editor_image.setVisibility(View.GONE);
		rly_verification_date.setVisibility(View.GONE);
		layout_verification_image.setVisibility(View.GONE);
		rly_verification_date_end.setVisibility(View.GONE);
		//名称拍照显示
		iv_production_name_camera.setVisibility(View.VISIBLE);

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
			// The "民用" prefix is added only when familyType is "2". For example, a familyType of
			// "2" reads "是否有民用" plus the type description.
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
			iv_brand_camera.setVisibility(View.GONE);
			rll_balance.setVisibility(View.GONE);
			tv_install_device.setText("是否有" + DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType));

			// Unlike the COOKER branch, these rows are hidden whatever the AI flag, and the brand
			// loses its required marker.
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
				rly_install_position.setVisibility(View.VISIBLE);
				tv_device_message_editor_image.setVisibility(View.VISIBLE);
				imagelist_device_message_editor_image.setVisibility(View.VISIBLE);
				rly_number.setVisibility(View.VISIBLE);
				//取消必填
				tv_number_must.setVisibility(View.GONE);
				rly_verification_date.setVisibility(View.VISIBLE);
				layout_verification_image.setVisibility(View.VISIBLE);
				// The end-date row needs both familyType "2" and type "2". With familyType "2"
				// alone, only the start date and its image are shown.
				if ("2".equals(type)) {
					rly_verification_date_end.setVisibility(View.VISIBLE);
				}
			}
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//采暖炉
			tv_install_device.setText("是否有" + DeviceType.HEATING_FURNACE.getDescription());
			rly_device_type.setVisibility(View.VISIBLE);
			tv_device_type.setText("采暖炉类型");
			rll_balance.setVisibility(View.GONE);
			rlayout_edit_moble.setVisibility(View.GONE);
			rlayout_select_moble.setVisibility(View.VISIBLE);
			//采暖炉修改标识码长度为18位
			et_bianhao_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
			// The cast requires the parent of rlayout_bianhao to be a LinearLayout; any other
			// parent throws ClassCastException. The height and margin are written into this same
			// params object.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlayout_bianhao.getLayoutParams();
			// The row height is set to 50 dp converted to pixels. The left margin below is 5 dp.
			layoutParams.height = SizeUtil.dp2px(50);
			rlayout_bianhao.setBackgroundResource(R.color.white);
			layoutParams.setMargins(SizeUtil.dp2px(5), 0, 0, 0);
			tv_bianhao_15.setVisibility(View.VISIBLE);
			tv_bianhao.setVisibility(View.GONE);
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
			// The defense device preselects "no". The checked box gets the highlight colour and
			// the other gets the grey one, so colours match the check state.
			cb_device_type_no.setChecked(true);
			cb_device_type_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
			cb_device_type_yes.setChecked(false);
			cb_device_type_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			rly_install_device.setVisibility(View.GONE);
			rly_name.setVisibility(View.VISIBLE);
			rly_baixiu.setVisibility(View.GONE);
		} else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
			//油烟机
			rly_device_no.setVisibility(View.VISIBLE);
			tv_device_no_fix_must.setVisibility(View.GONE);
			bianji_image_device_no.setOnClickListener(this);
			// The range hood also takes clicks on the photo button container, not just on the
			// image.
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

		// False means a branch matched and the views are set for that type.
		return false;
	}
}
