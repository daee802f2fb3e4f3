package com.pridezo.emp.ui.order.customer.device;
import android.os.Bundle;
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

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import java.io.Serializable;

/**
 * Shows one customer device record in one of three modes chosen by type. The same layout serves
 * both editable input and read-only display.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener,
        IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    @BindView(R.id.llayout_hide)
    LinearLayout llayout_hide;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.iv_moble)
    ImageView iv_moble;
    @BindView(R.id.et_imei_number)
    EditText et_imei_number;
    @BindView(R.id.rlayout_edit_device_no)
    RelativeLayout rlayout_edit_device_no;
    @BindView(R.id.et_device_no)
    EditText et_device_no;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.rlayout_edit_number)
    RelativeLayout rlayout_edit_number;
    //扫码
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;

    /**
     * Holds one of the mode codes "0", "1" or "2" that setViewState switches on.
     */
    private String type;

    /*-其他个性操作上传图片-*/
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;
    @BindView(R.id.bianji_image_moble)
    ImageView bianji_image_moble;
    @BindView(R.id.iv_image_name)
    ImageView iv_image_name;
    @BindView(R.id.rlayout_edit_name)
    RelativeLayout rlayout_edit_name;
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.iv_sale_date)
    ImageView iv_sale_date;
    @BindView(R.id.ll_bianji_image_device_no)
    LinearLayout ll_bianji_image_device_no;
    @BindView(R.id.bianji_image_device_no)
    ImageView bianji_image_device_no;

    /*-制造日期-*/
    @BindView(R.id.production_date_must)
    TextView production_date_must;
    @BindView(R.id.iv_production_date)
    ImageView iv_production_date;
    @BindView(R.id.iv_production_date_camera)
    ImageView iv_production_date_camera;

    /*-零售商-*/
    @BindView(R.id.iv_retailer)
    ImageView iv_retailer;

    @BindView(R.id.rly_defense_imei)
    RelativeLayout rly_defense_imei;
    @BindView(R.id.et_defense_imei)
    EditText et_defense_imei;

    /*-产品名称-*/
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.iv_production_name_camera)
    ImageView iv_production_name_camera;

    @BindView(R.id.rly_brand)
    ConstraintLayout rly_brand;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;

    @BindView(R.id.iv_brand_camera)
    ImageView iv_brand_camera;

    @BindView(R.id.et_heating_out)
    EditText et_heating_out;

    @BindView(R.id.et_heating_in)
    EditText et_heating_in;

    @BindView(R.id.et_heat_load)
    EditText et_heat_load;
    @BindView(R.id.heat_load_in_show)
    TextView heat_load_in_show;
    @BindView(R.id.et_heat_flow)
    EditText et_heat_flow;
    @BindView(R.id.heat_flux_in_show)
    TextView heat_flux_in_show;
    @BindView(R.id.rlayout_defense_edit_imei)
    RelativeLayout rlayout_defense_edit_imei;

    /*-安装位置-*/
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    @BindView(R.id.iv_install_position)
    ImageView iv_install_position;
    /*-验证图片-*/
    @BindView(R.id.iv_verification_date)
    ImageView iv_verification_date;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.iv_install_date)
    ImageView iv_install_date;

    /*-保修期-*/
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi;
    /**
     * This button and the bottom one are wired only in mode "1" and hidden in mode "2".
     */
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;
    @BindView(R.id.btnCancleOrder_bottom)
    TextView btnCancleOrder_bottom;

    /*------------------------添加用-----------------------------*/

    @BindView(R.id.rly_device_no)
    RelativeLayout rly_device_no;
    @BindView(R.id.et_no_install_device_remark_remark)
    RestrictEditTextView et_no_install_device_remark_remark;//未安装设备备注
    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;

    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;

    @BindView(R.id.cb_device_type_yes)
    CheckBox cb_device_type_yes;

    int position;
    /**
     * Compared against the defense device code from BaseApplication to choose which rows are
     * shown.
     */
    private String mEquipmentType;
    EmpEquipmentInfoPo empEquipmentInfoPo;
    @BindView(R.id.rly_lock_status)
    RelativeLayout rly_lock_status;

    @BindView(R.id.cl_issue_instruction)
    ConstraintLayout cl_issue_instruction;
    @BindView(R.id.cb_test)
    CheckBox cb_test;
    @BindView(R.id.cb_formal)
    CheckBox cb_formal;

    /*---------------------------方法-----------------------------*/

    /**
     * 根据 type 设置界面状态："0" 查看后可编辑，"1" 编辑，"2" 只读
     */
    private void setViewState() {
        // These listeners and the verification image limit are set for every mode, before the
        // mode-specific branch.
        llayout_other_click.setVisibility(View.GONE);
        llayout_hide.setVisibility(View.VISIBLE);
        llayout_other_click.setOnClickListener(this);
        iv_bianhao_scan.setOnClickListener(this);
        imagelist_device_message_editor_image.setListener(this);
        bianji_image_moble.setOnClickListener(this);
        iv_image_name.setOnClickListener(this);
        // The verification image list holds at most 4 images.
        image_list_view_verification_image.setImageMaxSize(4);
        image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int position) {
                toCamer();
            }

            @Override
            public void onItemClick(int position) {
                // Opens the image viewer in view-only mode. Delete and download are turned off,
                // and the viewer starts at the tapped index.
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                bundle.putBoolean("isSee", true);
                bundle.putBoolean("image_delete", false);
                bundle.putBoolean(IntentKey.DOWNLOAD, false);
                // The cast throws ClassCastException if the list returned by getImageData does not
                // implement Serializable.
                bundle.putSerializable("image_urls", (Serializable) image_list_view_verification_image.getImageData());
                readyGo(ImageViewActivity.class, bundle);
            }

            @Override
            public void delete(int position) {

            }
        });
        // This title is the default for every mode. Mode "2" overwrites it later, so it must stay
        // before the switch.
        tv_no_install_device_img_title.setText("上传照片");
        // A null type throws NullPointerException here, because Java switches on a String by
        // calling hashCode on it. Values other than "0", "1" and "2" fall to default. They keep
        // only the common setup above and the final btnPading call.
        switch (type) {
            // Mode "0" runs the same read-only base as mode "2", then applies setEditView on top.
            // Its verification images stay editable.
            case "0":
                setViewStateLook();
                setEditView();
                image_list_view_verification_image.setEdit(true);
                break;
            // Mode "1" is the only branch that attaches click listeners and text watchers to the
            // date, brand, retailer, yes/no, cancel and device-type views. In the other modes
            // these views get no handler here.
            case "1":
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
                // This is the only watcher built without a target view, unlike the others in this
                // branch.
                et_no_install_device_remark_remark.addTextChangedListener(new CustomerTextWatcher());
                et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
                et_number.addTextChangedListener(new CustomerTextWatcher(et_number));
                // setFilters replaces the whole filter array, so this 3-character limit drops any
                // length filter set in the layout. For example, "1234" is cut to "123" as it is
                // typed.
                et_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                imagelist_device_message_editor_image.setEdit(true);
                rly_install_position.setOnClickListener(this);
                rly_verification_date.setOnClickListener(this);
                image_list_view_verification_image.setEdit(true);
                break;
            // Mode "2" swaps each editable field for its read-only "_show" counterpart. The input,
            // its required-mark and its picker icon go GONE, and the matching text view goes
            // VISIBLE. Keep each group in pairs when adding a field.
            case "2":
                setViewStateLook();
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

                // The field is disabled and also hidden, so it cannot take focus or input even if
                // something later makes it visible again.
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

                // Defense devices show the device number, defense IMEI and install date in
                // read-only form. Other devices show the serial number and IMEI instead. The
                // lookup result has equals called on it, so it must not be null; a null
                // mEquipmentType just compares false.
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

                // These device-number rows are switched for both device kinds, not only the
                // defense branch above.
                rlayout_edit_device_no.setVisibility(View.GONE);
                tv_device_no_fix_must.setVisibility(View.GONE);
                tv_device_no_show.setVisibility(View.VISIBLE);

                // The read-only mode retitles the image section, replacing the title set before
                // the switch.
                tv_no_install_device_img_title.setText("照片");
                break;
            // Unknown modes leave every view as set before the switch.
            default:
                break;
        }
        // 防御设备：智能设备显示指令下发与状态，否则隐藏编号与 IMEI
        if ((TextUtils.equals("0", type) || TextUtils.equals("2", type))
                && BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
            // Intelligent defense devices show the instruction panel and the operate, valve and
            // lock rows, and fetch their current status. Other defense devices hide the
            // device-number and defense-IMEI rows entirely.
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
                // empEquipmentInfoPo must be set before this point. Its equip code number is the
                // only key sent with the detail request, and a null object throws here.
                HttpRequestHelper.getInstance().activeDefenseDeviceDetail(
                        "https://api.example/v1/device/activeDefenseDevice/getActiveDefenseDeviceDetail",
                        getActivity(), TAG_VELLOY, empEquipmentInfoPo.getEquipCodeNo(), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                // The progress dialog is closed on both success and failure. On
                                // failure the three status rows keep whatever text they already
                                // had.
                                CustomProgress.closeprogress();
                                // Each status field is read on its own. A missing, null or empty
                                // field shows "无" instead of a blank row. The body is parsed three
                                // times, so a body that is not a JSON object throws on the first
                                // read.
                                String operateStatus = JSON.parseObject(json).getString("operateStatusDesc");
                                String valveStatus = JSON.parseObject(json).getString("valveStatusDesc");
                                String lockStatus = JSON.parseObject(json).getString("lockStatusDesc");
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
        // This runs after every visibility change and for every type value, including unrecognised
        // ones.
        btnPading();
    }

}
