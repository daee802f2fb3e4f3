package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.PermissionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering and editing device information for a work order. Values already recorded are
 * shown read-only, and only empty ones can be entered. Photo recognition and the safety valve or
 * monitor registration check run before commit.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener,
        IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    private String mEquipmentType;
    private int workOrderId;
    private int orderType;
    /**
     * Sent as an event property to the ZhuGe statistics call in takePhoto_ai.
     */
    private String orderType_zg;

    EmpEquipmentInfoPo empEquipmentInfoPo;

    @BindView(R.id.tv_baoxiu_show)
    TextView tv_baoxiu_show;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.iv_sale_date)
    ImageView iv_sale_date;
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date; // 销售日期
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes; // 是
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no; // 否
    @BindView(R.id.tv_install_device_yes)
    CheckBox tv_install_device_yes; // 是
    @BindView(R.id.tv_install_device_no)
    CheckBox tv_install_device_no; // 否
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;
    @BindView(R.id.btnCancleOrder_bottom)
    TextView btnCancleOrder_bottom;
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date; // 销售日期
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi; // 保修日期
    @BindView(R.id.tv_baoxiuqi_must)
    TextView tv_baoxiuqi_must; // 保修日期必填
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right; // 保修日期选填
    @BindView(R.id.tv_baoxiuqi_show)
    TextView tv_baoxiuqi_show; // 保修日期

    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date; // 校验
    @BindView(R.id.iv_install_date)
    ImageView iv_install_date; // 安装日期
    @BindView(R.id.tv_install_date)
    TextView tv_install_date; // 安装日期
    @BindView(R.id.tv_install_date_must)
    TextView tv_install_date_must; // 安装日期必填
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show; // 安装日期展示
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must; // 编号必填
    @BindView(R.id.tv_bianhao_show)
    TextView tv_bianhao_show; // 编号展示
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan; // 编号 扫描 image
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi; // 保修日期


    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer; // 销售点名称

    // 拍照
    @BindView(R.id.iv_brand_camera)
    ImageView iv_brand_camera;
    @BindView(R.id.iv_production_name_camera)
    ImageView iv_production_name_camera;
    @BindView(R.id.iv_production_date_camera)
    ImageView iv_production_date_camera;

    // 条形码 二维码
    @BindView(R.id.iv_image_number)
    ImageView iv_image_number;
    @BindView(R.id.iv_image_device_no)
    ImageView iv_image_device_no;
    @BindView(R.id.iv_image_name)
    ImageView iv_image_name;

    @BindView(R.id.et_no_install_device_remark_remark)
    RestrictEditTextView et_no_install_device_remark_remark;

    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.et_defense_imei)
    EditText et_defense_imei;
    @BindView(R.id.et_device_no)
    EditText et_device_no;
    @BindView(R.id.et_imei_number)
    EditText et_imei_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;
    @BindView(R.id.rlayout_defense_edit_imei)
    RelativeLayout rlayout_defense_edit_imei;
    @BindView(R.id.rlayout_edit_device_no)
    RelativeLayout rlayout_edit_device_no;
    @BindView(R.id.rly_brand)
    ConstraintLayout rly_brand;
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.rly_production_date)
    ConstraintLayout rly_production_date;
    @BindView(R.id.tv_balance_no)
    CheckBox tv_balance_no;
    @BindView(R.id.tv_balance_yes)
    CheckBox tv_balance_yes;
    @BindView(R.id.tv_defense_imei_show)
    TextView tv_defense_imei_show;
    @BindView(R.id.tv_device_no_show)
    TextView tv_device_no_show;
    @BindView(R.id.tv_flameout_no)
    CheckBox tv_flameout_no;
    @BindView(R.id.tv_flameout_yes)
    CheckBox tv_flameout_yes;
    @BindView(R.id.tv_imei_show)
    TextView tv_imei_show;

    /**
     * 编辑view 展示
     */
    private void setEditView() {
        // A sale date that is already recorded cannot be changed. The picker is hidden, and the
        // row gets no click listener.
        if (empEquipmentInfoPo != null && empEquipmentInfoPo.getSaleDate() != null) {
            tv_sale_date_must.setVisibility(View.GONE);
            iv_sale_date.setVisibility(View.GONE);
            tv_sale_date.setVisibility(View.GONE);
            tv_sale_date_show.setVisibility(View.VISIBLE);
        } else {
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

        // Branch for the device type that maps to DeviceType.DEFENSE. Here the IMEI edit row is
        // always hidden and only the read-only value is shown.
        if (BaseApplication
                .getInstance()
                .getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),
                        DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(mEquipmentType)) {
            // 看护器
            // 安装日期
            if (empEquipmentInfoPo != null && empEquipmentInfoPo.getInstallDate() != null) {
                tv_install_date.setVisibility(View.GONE);
                iv_install_date.setVisibility(View.GONE);
                tv_install_date_must.setVisibility(View.VISIBLE);
                tv_install_date_show.setVisibility(View.VISIBLE);
            }
            // 设备编号
            if (!StringUtil.isEmpty(empEquipmentInfoPo.getEquipCodeNo())) {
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
            tv_baoxiu_show.setVisibility(View.VISIBLE);
            tv_baoxiu_yes.setVisibility(View.GONE);
            tv_baoxiu_no.setVisibility(View.GONE);
        } else {
            tv_baoxiu_yes.setOnClickListener(this);
            tv_baoxiu_no.setOnClickListener(this);
        }

        // 保修日期
        if (empEquipmentInfoPo != null && empEquipmentInfoPo.getWarrantyEndDate() != null) {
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
        // Limits input to at most 3 characters.
        et_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        imagelist_device_message_editor_image.setEdit(true);
        rly_install_position.setOnClickListener(this);
        rly_verification_date.setOnClickListener(this);

    }

    /**
     * 查看
     */
    private void setViewStateLook() {
        // View-only mode: the yes and no boxes are replaced by a text showing the stored value.
        cb_device_type_yes.setVisibility(View.GONE);
        cb_device_type_no.setVisibility(View.GONE);
        tv_device_type_show.setVisibility(View.VISIBLE);

        rly_use_date.setVisibility(View.VISIBLE);
    }

    /**
     * 拍照识别
     */
    private void takePhoto_ai(String level3Function) {
        // Both values stay empty when the type or function has no mapping, for example a heater
        // with "产品名称". The event is then logged with empty fields.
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
        // The statistics event is sent only when a function name is given.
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
        // The checks run in order: camera hardware, then network, then camera permission.
        // Recognition opens only if all three pass, and no network shows a dialog asking for
        // manual entry instead.
        if (CheckUtil.checkCameraHardWare(getActivity().getApplicationContext())) {
            if (NetStateUtil.checkNet(getActivity().getApplicationContext())) {
                PermissionUtil.requestCameraPermissions(getActivity(), new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Intent intent = new Intent(getActivity(), RecognitionTakePhotoActivity.class);
                        intent.putExtra("type", 1);
                        // The result comes back through startActivityForResult under request code
                        // 10081, so the result handler must use the same code.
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
        // Counts as a cooker when either the stored equipment type or the screen's own type maps
        // to a cooker. Every other type skips the registration check and goes straight to
        // aiSafeValveRigister with no part and an empty type.
        boolean isCooker = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType());
        isCooker |= DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType);
        if (isCooker) {
            if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                // An empty string means no registrable part has been found yet. Every later branch
                // tests this value to decide between sending a request and committing.
                final String[] deviceType = {""};
                EmpPartsInfoPo empPartsInfoPo = null;
                // First pass, taken only when asked: look for an AI safety valve part. It sends
                // "53" when getAiSafetyValveType() is "1" and "44" otherwise.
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
                        // This is assigned before the break, so on a match empPartsInfoPo is the
                        // matching part. With no match it ends as the last part, but it is then
                        // unused because the type stays empty.
                        empPartsInfoPo = po;
                        if (!TextUtils.isEmpty(deviceType[0])) {
                            break;
                        }
                    }
                    // The request is asynchronous, and its callback continues the flow. The
                    // empty-type checks below then skip the monitor pass and the commit for this
                    // call.
                    if (!TextUtils.isEmpty(deviceType[0])) {
                        CustomProgress.openprogress(mContext);
                        checkRegisterInfo(true, deviceType[0], empPartsInfoPo);
                    }
                }
                // Second pass, reached only when no valve was found or the valve pass was skipped.
                // The first part that is either monitor type wins: off-fire sends "55" and image
                // sends "54".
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
                // No registrable part at all, so commit directly. This is the only place where a
                // cooker with parts commits without a server round trip.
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
     * The flow continues only inside requestSuccess. A failed request closes the progress and does
     * nothing else, so there is no commit and no registration.
     */
    private void checkRegisterInfo(boolean isGetAisafeValve, String finalDeviceType, EmpPartsInfoPo infoPo) {
        HttpRequestHelper.getInstance().getRegisterInfo("https://service.example/v1/device/safetyValve/getRegisterInfo",
                getActivity(), TAG_VELLOY, infoPo.getFittingCodeNo(), finalDeviceType, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                CustomProgress.closeprogress();
                // The server returns the literal text "null" for a part that is not registered
                // yet.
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
                    // A part already registered is accepted only when its house code equals
                    // housePropertyId. A missing houseCodeId or a different house sends the part
                    // to registration again.
                    if (!TextUtils.isEmpty(houseCode) && TextUtils.equals(housePropertyId, houseCode)) {
                        if (isGetAisafeValve) {
                            // An empty fitting id gets an update, but the flow does not wait for
                            // it. The monitor check and the commit below still run in the same
                            // callback.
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
                            // After the valve passes, any monitor part is checked by calling
                            // getRegisterInfo(false). The false flag skips the valve pass, so this
                            // recursion goes at most one level deep.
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

}
