package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.text.TextUtils;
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
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.assembly.ImageListView;
import java.util.ArrayList;
import java.util.List;

public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener,
        IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.rly_device_no)
    RelativeLayout rly_device_no;
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    @BindView(R.id.rly_production_date)
    ConstraintLayout rly_production_date;
    @BindView(R.id.rly_brand)
    ConstraintLayout rly_brand;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.rly_pruduct_name)
    ConstraintLayout rly_pruduct_name;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.rly_straight_row)
    RelativeLayout rly_straight_row;
    @BindView(R.id.rly_flameout)
    RelativeLayout rly_flameout;
    @BindView(R.id.rly_shower_room)
    RelativeLayout rly_shower_room;
    @BindView(R.id.rll_balance)
    RelativeLayout rll_balance;
    @BindView(R.id.rly_name)
    RelativeLayout rly_name;
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    @BindView(R.id.tv_made_date)
    TextView tv_made_date;
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_install_position)
    TextView tv_install_position;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;

    @BindView(R.id.tv_brand_must)
    TextView tv_brand_must;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.tv_device_no_fix_must)
    TextView tv_device_no_fix_must;
    @BindView(R.id.tv_moble_fix_must)
    TextView tv_moble_fix_must;
    @BindView(R.id.tv_product_name_must)
    TextView tv_product_name_must;

    @BindView(R.id.tv_name_must)
    TextView tv_name_must;
    @BindView(R.id.tv_number_must)
    TextView tv_number_must;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;
    @BindView(R.id.tv_bianhao_must_15)
    TextView tv_bianhao_must_15;
    @BindView(R.id.rly_number)
    RelativeLayout rly_number;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.et_device_no)
    EditText et_device_no;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.tv_straight_row_yes)
    CheckBox tv_straight_row_yes;
    @BindView(R.id.tv_straight_row_no)
    CheckBox tv_straight_row_no;
    @BindView(R.id.tv_flameout_yes)
    CheckBox tv_flameout_yes;
    @BindView(R.id.tv_flameout_no)
    CheckBox tv_flameout_no;
    @BindView(R.id.tv_shower_room_yes)
    CheckBox tv_shower_room_yes;
    @BindView(R.id.tv_shower_room_no)
    CheckBox tv_shower_room_no;
    @BindView(R.id.tv_balance_yes)
    CheckBox tv_balance_yes;
    @BindView(R.id.tv_balance_no)
    CheckBox tv_balance_no;
    int position;
    @BindView(R.id.et_no_install_device_remark_remark)
    RestrictEditTextView et_no_install_device_remark_remark;
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;
    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;
    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;
    @BindView(R.id.llayout_install_device)
    LinearLayout llayout_install_device;
    private String mEquipmentType;
    private String familyType;
    private String type;

    /**
     * Recomputes whether the form is complete and styles the button to match. Nothing is checked
     * while the button is hidden. A row counts only while it is visible; rows with a "must" marker
     * count only while that marker is also visible.
     */
    private void setBtnCancleOrderState() {
        if (btnCancleOrder.getVisibility() == View.GONE) {
            return;
        }
        // Starts as complete, and any failing rule below clears it. Rules are not short-circuited
        // except inside the parts loop.
        boolean flag = true;

        if (isInstallDevice()) {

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

            // The model value comes from whichever model input is visible. An empty result,
            // including when neither input is shown, counts as missing.
            if (rly_moble.getVisibility() == View.VISIBLE && tv_moble_fix_must.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(getMobleData())) {
                    flag = false;
                }
            }

            if (TextUtils.isEmpty(et_product_name.getText().toString()) && rly_pruduct_name.getVisibility() == View.VISIBLE && tv_product_name_must.getVisibility() == View.VISIBLE) {
                flag = false;
            }

            if (rll_baoxiuqi.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(tv_baoxiuqi_right.getText().toString())) {
                    flag = false;
                }
            }

            // Each yes/no pair is complete when either box is checked.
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

            if (rly_name.getVisibility() == View.VISIBLE && tv_name_must.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_name.getText())) {
                    flag = false;
                }
            }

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

            // Attached parts are not validated for the OTHER device type.
            if (!BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                // Stops at the first incomplete part. Each showType has its own required fields.
                for (EmpPartsInfoPo bean : mSubsidiaryFacilityAdapter.getList()) {
                    // For this showType, the hose type needs a type and a sale date. Any other
                    // fitting type also needs a fitting length.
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
                            // The valve needs a type and an install date. The AI safe valve also
                            // needs a code number, front and rear pipeline lengths and a valve
                            // type. Valve type "0" additionally needs an IMEI.
                            flag = false;
                            break;
                        }
                    } else if ("3".equals(bean.getShowType())) {
                        // An empty type or "-1" means no part was chosen, so no install date is
                        // required.
                        if (!TextUtils.isEmpty(bean.getFittingType()) && !"-1".equals(bean.getFittingType())) {
                            if (bean.getInstallDate() == null) {
                                flag = false;
                                break;
                            }
                        }
                    } else if ("6".equals(bean.getShowType())) {
                        // When the user's flag is 1, both material and sale date are required.
                        // Otherwise the sale date is required only once a material is entered.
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
                            // Only null fails here, so an empty code number passes.
                            if (bean.getInstallDate() == null || bean.getFittingCodeNo() == null) {
                                flag = false;
                                break;
                            }
                        }
                    }
                }
            }
            // For a heating furnace, the number is required when either "must" marker is visible.
            // For other types, the warranty row must also be visible and only the first marker
            // counts.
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
            // When the device is not installed, at least one image and a remark are required
            // instead of the device fields.
            if (ilayout_no_install_device_img.getPathList().size() < 1) {
                flag = false;
            }

            if (TextUtils.isEmpty(et_no_install_device_remark_remark.getText().toString())) {
                flag = false;
            }
        }
        // The activity is told that the data is complete before the button is enabled. An
        // incomplete form only disables the button and does not notify the activity.
        if (flag) {
            ((DeviceMessageEditorActivity) getActivity()).setEditorDataOk(this);

            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
        }
    }

    /**
     * Reflects the state of image recognition in the hints and camera buttons, for cooker, heating
     * furnace and heater only. Other types are left unchanged. Code 1 means recognition is
     * running, so cameras are disabled to block another request. Codes 3 and 0 show the message
     * and re-enable the cameras. Any other code re-enables them without a message.
     */
    private void setImageFailed(int iupdata, String msg) {
        // Returns when the fragment is detached or its views are not bound, since the result can
        // arrive after either.
        if (getActivity() == null) {
            return;
        }
        if (et_product_name == null) {
            return;
        }
        if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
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

    EmpEquipmentInfoPo empEquipmentInfoPo;

    /**
     * 设备编辑返回数据
     */
    private void setResultDataHandleType2() {

        // A position of -1 means a new device. Otherwise the record is an existing entry in the
        // caller's list.
        if (position != -1) {

            // A record still marked as added stays added, so that a pending insert is not turned
            // into a modify.
            if (empEquipmentInfoPo.getOperationType() == null ||
                    empEquipmentInfoPo.getOperationType().intValue() != OptType.add.getCode().intValue()) {
                empEquipmentInfoPo.setOperationType(OptType.modify.getCode());
            }
        } else {
            empEquipmentInfoPo.setOperationType(OptType.add.getCode());
            empEquipmentInfoPo.setStationId(BaseApplication.getInstance().getUserBean().stationId);
            empEquipmentInfoPo.setStationName(BaseApplication.getInstance().getUserBean().stationName);
            empEquipmentInfoPo.setStatus(EquipmentStatus.USED.getCode());
            // The equipment id is set before the parts loop, because each new part copies it.
            empEquipmentInfoPo.setEquipmentId(StringUtils.getUUid());
            if (isInstallDevice() && empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                for (int j = 0; j < empEquipmentInfoPo.getEmpPartsInfos().size(); j++) {
                    // Parts with an empty type or "-1" were not chosen, so they get no id and no
                    // operation type.
                    if (!TextUtils.isEmpty(empEquipmentInfoPo.getEmpPartsInfos().get(j).getFittingType())
                            && !"-1".equals(empEquipmentInfoPo.getEmpPartsInfos().get(j).getFittingType())) {
                        empEquipmentInfoPo.getEmpPartsInfos().get(j).setFittingId(StringUtils.getUUid());
                        empEquipmentInfoPo.getEmpPartsInfos().get(j).setEquipmentId(empEquipmentInfoPo.getEquipmentId());
                        empEquipmentInfoPo.getEmpPartsInfos().get(j).setOperationType(OptType.add.getCode());
                    }
                }
            }
        }

        // Removed parts are appended only after the id assignment above, so they are not stamped
        // as added. They are returned only when the device is installed.
        if (isInstallDevice() && deleteList.size() > 0) {
            for (EmpPartsInfoPo bean : deleteList) {
                empEquipmentInfoPo.getEmpPartsInfos().add(bean);
            }
        }

        Intent intent = new Intent();
        // Position goes back with result code 10017 so the caller can find the row, with -1 for a
        // new device.
        intent.putExtra("position", position);
        ((DeviceMessageEditorActivity) getActivity()).setResultByFrament(10017, intent, empEquipmentInfoPo, false);
    }


    /**
     * Shows the device section or the not-installed section depending on the install checkbox.
     */
    private void setViewShowByInstall() {
        if (tv_install_device_yes.isChecked()) {
            llayout_install_device.setVisibility(View.VISIBLE);
            rly_no_install_device.setVisibility(View.GONE);
            rly_no_install_device_remark.setVisibility(View.GONE);
            device_message_editor_rv.setVisibility(View.VISIBLE);
            // && binds before ||. The title is hidden either when type is "2" with no parts, or
            // for a range hood regardless of type.
            if ("2".equals(type) &&
                    mSubsidiaryFacilityAdapter.getList().size() == 0 || BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                device_message_editor_title.setVisibility(View.GONE);
            } else {
                device_message_editor_title.setVisibility(View.VISIBLE);
            }
            // This branch only ever shows the image list. It is hidden again only by the
            // not-installed branch.
            if ("2".equals(familyType) && !"2".equals(type) &&
                    (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)
                    || DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType))
            ) {
                imagelist_device_message_editor_image.setVisibility(View.VISIBLE);
                tv_device_message_editor_image.setVisibility(View.VISIBLE);
            }
        } else {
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
     * Uses the device referred to by needDeleteDeviceId as a template for a new one. Its identity,
     * brand, model, code, made date and warranty are cleared, and the other fields carry over into
     * the form.
     */
    private void setAfterDevice() {
        if (mAfterSaleServiceBundleBean != null && !TextUtils.isEmpty(mAfterSaleServiceBundleBean.needDeleteDeviceId)) {
            List<EmpEquipmentInfoPo> equipmentInfos = iCustomerInfoService.getEquipmentInfos(null, null, null,
                    mAfterSaleServiceBundleBean.needDeleteDeviceId);
            // With no matching device, the form is left as it is.
            if (equipmentInfos == null || equipmentInfos.size() == 0) {
                return;
            }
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

            // The views must be filled before the reference is cleared, because these methods read
            // the record.
            setEditView();
            setDeviceDataShow();
            setFacilityDataShow();
            // Cleared once the views are populated, so the fetched record serves only as a
            // template.
            empEquipmentInfoPo = null;
            getDataByMaterialNo();
            getWarrantyDataByMaterialNo();
        }
    }

    /**
     * The install checkbox decides both which fields are validated and whether parts and removed
     * parts are included in the result.
     */
    private boolean isInstallDevice() {
        return tv_install_device_yes.isChecked();
    }

    @BindView(R.id.device_message_editor_rv)
    RecyclerView device_message_editor_rv;
    @BindView(R.id.device_message_editor_title)
    TextView device_message_editor_title;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;

    @BindView(R.id.iv_brand_camera)
    ImageView iv_brand_camera;
    @BindView(R.id.iv_production_name_camera)
    ImageView iv_production_name_camera;
    @BindView(R.id.iv_production_date_camera)
    ImageView iv_production_date_camera;
    /**
     * Parts removed during editing. They are appended to the equipment's parts when the result is
     * built.
     */
    private List<EmpPartsInfoPo> deleteList = new ArrayList<>();

    /**
     * Returns the model from the edit box or the selector, whichever is visible, or "" when
     * neither is.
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

}
