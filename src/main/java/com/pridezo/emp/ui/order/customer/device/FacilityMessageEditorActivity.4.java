package com.pridezo.emp.ui.order.customer.device;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.DensityUtils;

import java.io.Serializable;

/**
 * Facility record screen whose layout depends on mHandleType: "0" lets the user fill only the
 * fields the record lacks, "1" makes every field editable, and "2" shows everything read-only.
 */
public class FacilityMessageEditorActivity extends BaseActivity {
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.cb_safe_valve_type_wifi)
    CheckBox cb_safe_valve_type_wifi;
    @BindView(R.id.cb_safe_valve_type_nb)
    CheckBox cb_safe_valve_type_nb;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.et_imei_num)
    TextView et_imei_num;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.et_model_number)
    EditText et_model_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_no_install_facility_remark_remark)
    RestrictEditTextView et_no_install_facility_remark_remark;
    @BindView(R.id.et_safe_valve_imei)
    EditText et_safe_valve_imei;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.iv_install_date)
    ImageView iv_install_date;
    @BindView(R.id.iv_produce_date)
    ImageView iv_produce_date;
    @BindView(R.id.rly_main_riser)
    RelativeLayout rly_main_riser;
    @BindView(R.id.iv_main_riser)
    ImageView iv_main_riser;
    @BindView(R.id.iv_main_riser_help)
    ImageView iv_main_riser_help;
    @BindView(R.id.rly_install_location)
    RelativeLayout rly_install_location;
    @BindView(R.id.iv_install_location)
    ImageView iv_install_location;
    @BindView(R.id.iv_install_location_show)
    TextView iv_install_location_show;
    @BindView(R.id.iv_image_name)
    ImageView iv_image_name;
    @BindView(R.id.iv_after_piping_length)
    ImageView iv_after_piping_length;
    @BindView(R.id.iv_ai_riser_)
    ImageView iv_ai_riser_;
    @BindView(R.id.iv_ai_riser_caliber)
    ImageView iv_ai_riser_caliber;
    @BindView(R.id.iv_ai_riser_length)
    ImageView iv_ai_riser_length;
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi;
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.iv_front_piping_length)
    ImageView iv_front_piping_length;
    @BindView(R.id.iv_moble_edit)
    ImageView iv_moble_edit;
    @BindView(R.id.iv_retailer)
    ImageView iv_retailer;
    @BindView(R.id.iv_route)
    ImageView iv_route;
    @BindView(R.id.iv_safe_valve_bianhao_scan)
    ImageView iv_safe_valve_bianhao_scan;
    @BindView(R.id.iv_safe_valve_imei_scan)
    ImageView iv_safe_valve_imei_scan;
    @BindView(R.id.iv_safe_valve_install_date)
    ImageView iv_safe_valve_install_date;
    @BindView(R.id.iv_sale_date)
    ImageView iv_sale_date;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout ll_bottom_btn;
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;
    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.et_safe_valve_bianhao_number)
    EditText et_safe_valve_bianhao_number;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.iv_verification_date)
    ImageView iv_verification_date;
    @BindView(R.id.rly_address)
    RelativeLayout rly_address;
    @BindView(R.id.iv_address)
    ImageView iv_address;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.rly_after_piping_length)
    RelativeLayout rly_after_piping_length;
    @BindView(R.id.rly_ai_riser_add)
    RelativeLayout rly_ai_riser_add;
    @BindView(R.id.rly_ai_riser_caliber)
    RelativeLayout rly_ai_riser_caliber;
    @BindView(R.id.rly_ai_riser_length)
    RelativeLayout rly_ai_riser_length;
    @BindView(R.id.rly_brand)
    RelativeLayout rly_brand;
    @BindView(R.id.rly_front_piping_length)
    RelativeLayout rly_front_piping_length;
    @BindView(R.id.rly_lenght)
    RelativeLayout rly_lenght;
    @BindView(R.id.rly_route)
    RelativeLayout rly_route;

    /**
     * Record being shown; modes "0" and "2" read their stored values from it.
     */
    private EmpMdFacilitiesPo mMdFacilitiesPo;
    /**
     * Must be set before setViewState runs, because a switch on a null String throws
     * NullPointerException; a value other than "0", "1" or "2" gets only the shared setup.
     */
    private String mHandleType;
    /**
     * Assigned only in mode "2", so in other modes it keeps whatever it held before.
     */
    private String relationFacilityNumber;

    /**
     * Shared setup runs first for every mode, then the switch adds or overrides per-mode
     * visibility and listeners; a later setVisibility or setPadding call replaces an earlier one.
     */
    private void setViewState() {
        tv_sale_date.addTextChangedListener(new CustomerTextWatcher(tv_sale_date));
        tv_install_date.addTextChangedListener(new CustomerTextWatcher(tv_install_date));
        tv_baoxiuqi_right.addTextChangedListener(new CustomerTextWatcher(tv_baoxiuqi_right));
        et_bianhao_number.addTextChangedListener(new CustomerTextWatcher(et_bianhao_number));
        // The cursor is hidden and taps go to this activity's onClick; the text watcher still
        // fires whenever the text is set.
        et_bianhao_number.setCursorVisible(false);
        et_bianhao_number.setOnClickListener(this);
        et_model_number.addTextChangedListener(new CustomerTextWatcher(et_model_number));
        et_model_number.setCursorVisible(false);
        et_model_number.setOnClickListener(this);
        et_safe_valve_bianhao_number.addTextChangedListener(new CustomerTextWatcher(et_safe_valve_bianhao_number));
        et_safe_valve_bianhao_number.setCursorVisible(false);
        et_safe_valve_bianhao_number.setOnClickListener(this);
        tv_lenght.addTextChangedListener(new CustomerTextWatcher(tv_lenght));
        iv_main_riser_help.setOnClickListener(this);
        et_name.setCursorVisible(false);
        // 15 is in dp and converted to pixels for the screen density; mode "0" widens it again
        // further down.
        et_name.setPadding(0, 0, DensityUtils.dip2px(mContext, 15), 0);
        et_safe_valve_imei.addTextChangedListener(new CustomerTextWatcher(et_safe_valve_imei));
        // The verification image list holds at most 4 images.
        image_list_view_verification_image.setImageMaxSize(4);
        image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the viewer read-only: viewing on, delete off, download off, starting at
                // the tapped image.
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                bundle.putBoolean("isSee", true);
                bundle.putBoolean("image_delete", false);
                bundle.putBoolean(IntentKey.DOWNLOAD, false);
                // The cast fails at runtime with ClassCastException if getImageData returns a list
                // that is not Serializable.
                bundle.putSerializable("image_urls",
                        (Serializable) image_list_view_verification_image.getImageData());
                readyGo(ImageViewActivity.class, bundle);
            }

            @Override
            public void camera(int position) {
                // Tapping the camera slot starts capture whatever the position.
                toCamer();
            }

            // Deleting an image does nothing extra here.
            @Override
            public void delete(int position) {
            }
        });
        // Modes are compared as strings, so "0" and 0 are different and only the exact strings
        // match.
        switch (this.mHandleType) {
            case "0":
                setViewStateLook();
                // In this mode a stored value locks its field: the input, required mark and picker
                // icon are hidden and the display copy is shown; a missing value leaves the input
                // visible and wires its picker.
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getAiSafetyValveType()) {
                    cb_safe_valve_type_nb.setVisibility(View.GONE);
                    cb_safe_valve_type_wifi.setVisibility(View.GONE);
                    tv_safe_valve_type_must.setVisibility(View.GONE);
                    tv_safe_valve_type_show.setVisibility(View.VISIBLE);

                } else {
                    cb_safe_valve_type_nb.setVisibility(View.VISIBLE);
                    cb_safe_valve_type_wifi.setVisibility(View.VISIBLE);
                    tv_safe_valve_type_must.setVisibility(View.VISIBLE);
                    tv_safe_valve_type_show.setVisibility(View.GONE);
                }

                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getSaleDate()) {
                    tv_sale_date_must.setVisibility(View.GONE);
                    iv_sale_date.setVisibility(View.GONE);
                    tv_sale_date.setVisibility(View.GONE);
                    tv_sale_date_show.setVisibility(View.VISIBLE);
                    if ((mActOpenType == 0
                            && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                        rly_use_date.setVisibility(View.GONE);
                        rly_use_date_monitor.setVisibility(View.VISIBLE);
                    } else {
                        rly_use_date.setVisibility(View.VISIBLE);
                        rly_use_date_monitor.setVisibility(View.GONE);
                    }
                } else {
                    rly_sale_date.setOnClickListener(this);
                }
                // The stored install date locks both the facility install date and the safe-valve
                // install date.
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getInstallDate()) {
                    tv_install_date_must.setVisibility(View.GONE);
                    iv_install_date.setVisibility(View.GONE);
                    tv_install_date.setVisibility(View.GONE);
                    tv_install_date_show.setVisibility(View.VISIBLE);

                    // All three facility types are grouped under mActOpenType == 0, so with any
                    // other open type the plain use-date row is shown.
                    if (mActOpenType == 0
                            && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                        rly_use_date.setVisibility(View.GONE);
                        rly_use_date_monitor.setVisibility(View.VISIBLE);
                    } else {
                        rly_use_date.setVisibility(View.VISIBLE);
                        rly_use_date_monitor.setVisibility(View.GONE);
                    }
                    tv_safe_valve_install_date_must.setVisibility(View.GONE);
                    tv_safe_valve_install_date.setVisibility(View.GONE);
                    iv_safe_valve_install_date.setVisibility(View.GONE);
                    tv_safe_valve_install_date_show.setVisibility(View.VISIBLE);
                } else {
                    // With no install date stored, both date rows get pickers, so either one can
                    // supply the value.
                    rly_install_date.setOnClickListener(this);
                    rly_safe_valve_install_date.setOnClickListener(this);
                }
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getDateOfManufacture()) {
                    iv_produce_date.setVisibility(View.GONE);
                    tv_produce_date.setVisibility(View.GONE);
                    tv_produce_date_show.setVisibility(View.VISIBLE);
                } else {
                    rly_produce_date.setOnClickListener(this);
                }
                if (!StringUtil.isEmpty(mMdFacilitiesPo.getModel())) {
                    et_model_number.setVisibility(View.GONE);
                    tv_model_show.setVisibility(View.VISIBLE);
                }

                // The facility number also fills the safe-valve number, so one stored value locks
                // both inputs and both scan icons.
                if (!StringUtil.isEmpty(mMdFacilitiesPo.getFacilityNumber())) {
                    et_bianhao_number.setVisibility(View.GONE);
                    tv_bianhao_must.setVisibility(View.GONE);
                    iv_bianhao_scan.setVisibility(View.GONE);
                    tv_bianhao_show.setVisibility(View.VISIBLE);
                    et_safe_valve_bianhao_number.setVisibility(View.GONE);
                    tv_safe_valve_bianhao_must.setVisibility(View.GONE);
                    iv_safe_valve_bianhao_scan.setVisibility(View.GONE);
                    tv_safe_valve_bianhao_show.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mMdFacilitiesPo.getImei())) {
                        et_imei_num.setVisibility(View.GONE);
                        tv_imei_num_show.setVisibility(View.VISIBLE);
                    }
                }

                // Any non-null warranty value locks the warranty fields, not only a positive one.
                if (null != mMdFacilitiesPo.getWhetherWarranty()) {
                    tv_baoxiu_show.setVisibility(View.VISIBLE);
                    tv_baoxiu_yes.setVisibility(View.GONE);
                    tv_baoxiu_no.setVisibility(View.GONE);
                    tv_baoxiuqi_must.setVisibility(View.GONE);
                    iv_baoxiuqi.setVisibility(View.GONE);
                    tv_baoxiuqi_right.setVisibility(View.GONE);
                    tv_baoxiuqi_show.setVisibility(View.VISIBLE);
                } else {
                    // The warranty row and both yes/no choices stay tappable only while the
                    // warranty value is missing.
                    rll_baoxiuqi.setOnClickListener(this);
                    tv_baoxiu_yes.setOnClickListener(this);
                    tv_baoxiu_no.setOnClickListener(this);
                }
                // Confirm, retailer and brand stay tappable in this mode whatever the record
                // holds.
                btn_confirm.setOnClickListener(this);
                rly_retailer.setOnClickListener(this);
                rly_brand.setOnClickListener(this);
                // The right-hand title action is labelled and wired only in this mode.
                tvRight.setText("拆除");
                tvRight.setOnClickListener(this);

                tv_install_facility_yes.setOnClickListener(this);
                tv_install_facility_no.setOnClickListener(this);
                et_no_install_facility_remark_remark.addTextChangedListener(new CustomerTextWatcher());

                if (!TextUtils.isEmpty(mMdFacilitiesPo.getMainRiserCode())) {
                    tv_main_riser.setVisibility(View.GONE);
                    tv_main_riser_show.setVisibility(View.VISIBLE);
                    tv_main_riser_must.setVisibility(View.GONE);
                    iv_main_riser.setVisibility(View.GONE);
                } else {
                    rly_main_riser.setOnClickListener(this);
                }
                // Location and route rows stay tappable even when a location is stored; only the
                // yes/no checkboxes are hidden.
                rly_install_location.setOnClickListener(this);
                rly_route.setOnClickListener(this);
                // A stored install position shows the display copy instead of the yes/no choice.
                if (!TextUtils.isEmpty(mMdFacilitiesPo.getInstallPosition())) {
                    tv_install_loaction_show.setVisibility(View.VISIBLE);
                    cb_install_loaction_yes.setVisibility(View.GONE);
                    cb_install_loaction_no.setVisibility(View.GONE);
                    tv_install_loaction_must.setVisibility(View.GONE);
                } else {
                    cb_install_loaction_yes.setVisibility(View.VISIBLE);
                    cb_install_loaction_no.setVisibility(View.VISIBLE);
                    cb_install_loaction_yes.setOnClickListener(this);
                    cb_install_loaction_no.setOnClickListener(this);
                }
                et_name.setOnClickListener(this);
                et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
                iv_image_name.setVisibility(View.VISIBLE);
                // Widens the right padding set above from 15 dp to 30 dp now that iv_image_name is
                // shown beside the name field; this call must stay after the shared setup.
                et_name.setPadding(0, 0, DensityUtils.dip2px(mContext, 30), 0);

                // The IMEI locks separately from the facility number: a stored IMEI hides the
                // safe-valve IMEI input and its scan icon.
                if (!TextUtils.isEmpty(mMdFacilitiesPo.getImei())) {
                    et_safe_valve_imei.setVisibility(View.GONE);
                    iv_safe_valve_imei_scan.setVisibility(View.GONE);
                    tv_safe_valve_imei_must.setVisibility(View.GONE);
                    tv_safe_valve_imei_show.setVisibility(View.VISIBLE);
                }
                // The phone number stays editable in this mode, with its edit icon shown.
                iv_moble_edit.setVisibility(View.VISIBLE);
                et_moble.setVisibility(View.VISIBLE);
                rly_front_piping_length.setOnClickListener(this);
                rly_after_piping_length.setOnClickListener(this);
                rly_verification_date.setOnClickListener(this);
                // Verification images stay editable in this mode.
                image_list_view_verification_image.setEdit(true);
                /*添加AI安燃气阀提示**/
                rly_ai_riser_add.setOnClickListener(this);
                // AI riser rows stay tappable here.
                rly_ai_riser_caliber.setOnClickListener(this);
                rly_ai_riser_length.setOnClickListener(this);
                // The address is always shown read-only in this mode, and its row gets no
                // listener; only mode "1" makes it tappable.
                tv_address.setVisibility(View.GONE);
                tv_address_must.setVisibility(View.GONE);
                iv_address.setVisibility(View.GONE);
                tv_address_show.setVisibility(View.VISIBLE);
                break;
            case "1":
                // Full edit mode: every picker, scanner and choice is wired and nothing is locked
                // by stored values.
                btn_confirm.setOnClickListener(this);
                rly_sale_date.setOnClickListener(this);
                rly_install_date.setOnClickListener(this);
                rly_produce_date.setOnClickListener(this);
                rll_baoxiuqi.setOnClickListener(this);
                tv_baoxiu_yes.setOnClickListener(this);
                tv_baoxiu_no.setOnClickListener(this);
                rly_retailer.setOnClickListener(this);
                rly_brand.setOnClickListener(this);
                rly_lenght.setOnClickListener(this);
                // The extra-fields area is tappable only in this mode.
                llayout_other_click.setOnClickListener(this);
                // Scan icons get listeners only in this mode; the other modes either hide them or
                // leave them unwired.
                iv_bianhao_scan.setOnClickListener(this);
                tv_install_facility_yes.setOnClickListener(this);
                tv_install_facility_no.setOnClickListener(this);
                et_no_install_facility_remark_remark.addTextChangedListener(new CustomerTextWatcher());
                rly_main_riser.setOnClickListener(this);
                cb_install_loaction_yes.setOnClickListener(this);
                cb_install_loaction_no.setOnClickListener(this);
                et_name.setOnClickListener(this);
                et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
                rly_safe_valve_install_date.setOnClickListener(this);
                iv_safe_valve_bianhao_scan.setOnClickListener(this);
                iv_safe_valve_imei_scan.setOnClickListener(this);

                rly_front_piping_length.setOnClickListener(this);
                rly_after_piping_length.setOnClickListener(this);
                cb_safe_valve_type_nb.setOnClickListener(this);
                cb_safe_valve_type_wifi.setOnClickListener(this);
                rly_install_location.setOnClickListener(this);
                rly_route.setOnClickListener(this);
                // The phone input is shown on its own, without the edit icon or the display copy.
                et_moble.setVisibility(View.VISIBLE);
                iv_moble_edit.setVisibility(View.GONE);
                tv_moble_show.setVisibility(View.GONE);
                rly_verification_date.setOnClickListener(this);
                image_list_view_verification_image.setEdit(true);

                /*添加AI燃气安全阀*/
                rly_ai_riser_add.setOnClickListener(this);
                rly_ai_riser_caliber.setOnClickListener(this);
                rly_ai_riser_length.setOnClickListener(this);
                rly_address.setOnClickListener(this);
                // The query action in the title bar exists only when opened from the workbench.
                if (isWorkBench) {
                    tvRight.setText("查询");
                    tvRight.setOnClickListener(this);
                }

                /* AI燃气安全阀 隐藏关联信息 */
                rly_relation_valve.setVisibility(View.GONE);


                break;
            case "2":
                // Read-only mode: every input, picker icon and required mark is hidden and its
                // display copy shown, whatever the record holds.
                setViewStateLook();
                if (mActOpenType == 0
                        && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                        || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                        || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                    rly_use_date.setVisibility(View.GONE);
                    rly_use_date_monitor.setVisibility(View.VISIBLE);
                } else {
                    rly_use_date.setVisibility(View.VISIBLE);
                    rly_use_date_monitor.setVisibility(View.GONE);
                }
                cb_safe_valve_type_nb.setVisibility(View.GONE);
                cb_safe_valve_type_wifi.setVisibility(View.GONE);
                tv_safe_valve_type_must.setVisibility(View.GONE);
                tv_safe_valve_type_show.setVisibility(View.VISIBLE);
                tv_sale_date_must.setVisibility(View.GONE);
                iv_sale_date.setVisibility(View.GONE);
                tv_sale_date.setVisibility(View.GONE);
                tv_sale_date_show.setVisibility(View.VISIBLE);
                tv_install_date_must.setVisibility(View.GONE);
                iv_install_date.setVisibility(View.GONE);
                tv_install_date.setVisibility(View.GONE);
                tv_install_date_show.setVisibility(View.VISIBLE);
                iv_produce_date.setVisibility(View.GONE);
                tv_produce_date.setVisibility(View.GONE);
                tv_produce_date_show.setVisibility(View.VISIBLE);
                et_model_number.setVisibility(View.GONE);
                tv_model_show.setVisibility(View.VISIBLE);
                et_bianhao_number.setVisibility(View.GONE);
                iv_bianhao_scan.setVisibility(View.GONE);
                tv_bianhao_must.setVisibility(View.GONE);
                tv_bianhao_show.setVisibility(View.VISIBLE);
                et_imei_num.setVisibility(View.GONE);
                tv_imei_num_show.setVisibility(View.VISIBLE);
                tv_retailer.setVisibility(View.GONE);
                iv_retailer.setVisibility(View.GONE);
                tv_retailer_show.setVisibility(View.VISIBLE);
                tv_brand_r.setVisibility(View.GONE);
                iv_brand.setVisibility(View.GONE);
                tv_brand_show.setVisibility(View.VISIBLE);
                tv_ai_riser_length.setVisibility(View.GONE);
                iv_ai_riser_length.setVisibility(View.GONE);
                tv_ai_riser_length_must.setVisibility(View.GONE);
                tv_ai_riser_length_show.setVisibility(View.VISIBLE);
                tv_ai_riser_caliber.setVisibility(View.GONE);
                iv_ai_riser_caliber.setVisibility(View.GONE);
                tv_ai_riser_caliber_must.setVisibility(View.GONE);
                tv_ai_riser_caliber_show.setVisibility(View.VISIBLE);
                // With both the confirm button and the bottom bar hidden, nothing can be submitted
                // from this mode.
                btn_confirm.setVisibility(View.GONE);
                ll_bottom_btn.setVisibility(View.GONE);

                tv_baoxiu_show.setVisibility(View.VISIBLE);
                tv_baoxiu_yes.setVisibility(View.GONE);
                tv_baoxiu_no.setVisibility(View.GONE);
                tv_baoxiuqi_must.setVisibility(View.GONE);
                iv_baoxiuqi.setVisibility(View.GONE);
                tv_baoxiuqi_right.setVisibility(View.GONE);
                tv_baoxiuqi_show.setVisibility(View.VISIBLE);

                tv_install_facility_show.setVisibility(View.VISIBLE);
                tv_install_facility_yes.setVisibility(View.GONE);
                tv_install_facility_no.setVisibility(View.GONE);

                tv_no_install_facility_img_title_must.setVisibility(View.GONE);
                tv_no_install_facility_remark_remark.setVisibility(View.VISIBLE);
                et_no_install_facility_remark_remark.setVisibility(View.GONE);
                tv_no_install_facility_remark_title_must.setVisibility(View.GONE);

                tv_main_riser.setVisibility(View.GONE);
                tv_main_riser_show.setVisibility(View.VISIBLE);
                tv_main_riser_must.setVisibility(View.GONE);
                iv_main_riser.setVisibility(View.GONE);

                tv_install_loaction_show.setVisibility(View.VISIBLE);
                cb_install_loaction_yes.setVisibility(View.GONE);
                cb_install_loaction_no.setVisibility(View.GONE);
                tv_install_loaction_must.setVisibility(View.GONE);

                tv_name_show.setVisibility(View.VISIBLE);
                tv_name_must.setVisibility(View.GONE);
                et_name.setVisibility(View.GONE);
                tv_safe_valve_install_date_must.setVisibility(View.GONE);
                tv_safe_valve_install_date.setVisibility(View.GONE);
                iv_safe_valve_install_date.setVisibility(View.GONE);
                tv_safe_valve_install_date_show.setVisibility(View.VISIBLE);
                et_safe_valve_bianhao_number.setVisibility(View.GONE);
                tv_safe_valve_bianhao_must.setVisibility(View.GONE);
                iv_safe_valve_bianhao_scan.setVisibility(View.GONE);
                tv_safe_valve_bianhao_show.setVisibility(View.VISIBLE);
                et_safe_valve_imei.setVisibility(View.GONE);
                iv_safe_valve_imei_scan.setVisibility(View.GONE);
                tv_safe_valve_imei_must.setVisibility(View.GONE);
                tv_safe_valve_imei_show.setVisibility(View.VISIBLE);
                tv_front_piping_length_must.setVisibility(View.GONE);
                tv_front_piping_length.setVisibility(View.GONE);
                iv_front_piping_length.setVisibility(View.GONE);
                tv_front_piping_length_show.setVisibility(View.VISIBLE);

                tv_after_piping_length_must.setVisibility(View.GONE);
                tv_after_piping_length.setVisibility(View.GONE);
                iv_after_piping_length.setVisibility(View.GONE);
                tv_after_piping_length_show.setVisibility(View.VISIBLE);

                et_moble.setVisibility(View.GONE);
                iv_moble_edit.setVisibility(View.GONE);
                tv_moble_show.setVisibility(View.VISIBLE);

                tv_no_install_location_img_title_must.setVisibility(View.GONE);
                tv_rinstall_location.setVisibility(View.GONE);
                iv_install_location.setVisibility(View.GONE);
                iv_install_location_show.setVisibility(View.VISIBLE);

                tv_route_img_title_must.setVisibility(View.GONE);
                iv_route.setVisibility(View.GONE);
                tv_route.setVisibility(View.GONE);
                tv_route_show.setVisibility(View.VISIBLE);

                tv_verification_date.setVisibility(View.GONE);
                iv_verification_date.setVisibility(View.GONE);
                tv_verification_date_show.setVisibility(View.VISIBLE);
                // Images can still be opened in the viewer but not added or removed.
                image_list_view_verification_image.setEdit(false);

                // Only this mode copies the related facility number into the field.
                relationFacilityNumber = mMdFacilitiesPo.getRelationFacilityNumber();
                // Without a related facility the AI riser row becomes display-only; a null
                // listener drops any listener attached earlier, so tapping the row does nothing.
                if (TextUtils.isEmpty(relationFacilityNumber)) {
                    tv_ai_riser_show.setVisibility(View.VISIBLE);
                    iv_ai_riser_.setVisibility(View.GONE);
                    tv_ai_riser_.setVisibility(View.GONE);
                    rly_ai_riser_add.setOnClickListener(null);
                } else {
                    // With a related facility the row stays tappable even though the rest of the
                    // screen is read-only.
                    rly_ai_riser_add.setOnClickListener(this);
                }
                break;
        }
    }

}
