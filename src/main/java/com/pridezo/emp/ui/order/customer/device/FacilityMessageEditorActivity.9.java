package com.pridezo.emp.ui.order.customer.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FacilityMessageEditorActivity extends BaseActivity {
    @BindView(R.id.rly_ai_riser_length)
    RelativeLayout rly_ai_riser_length;
    @BindView(R.id.tv_ai_riser_length)
    TextView tv_ai_riser_length;
    @BindView(R.id.tv_ai_riser_caliber)
    TextView tv_ai_riser_caliber;
    @BindView(R.id.llayout_safe_valve_install_facility)
    LinearLayout llayout_safe_valve_install_facility;
    @BindView(R.id.rly_after_piping_length)
    RelativeLayout rly_after_piping_length;
    @BindView(R.id.tv_after_piping_length_must)
    TextView tv_after_piping_length_must;
    @BindView(R.id.rlayout_safe_valve_imei)
    RelativeLayout rlayout_safe_valve_imei;
    @BindView(R.id.et_safe_valve_imei)
    EditText et_safe_valve_imei;
    @BindView(R.id.tv_safe_valve_install_date)
    TextView tv_safe_valve_install_date;
    @BindView(R.id.tv_after_piping_length)
    TextView tv_after_piping_length;
    @BindView(R.id.tv_front_piping_length)
    TextView tv_front_piping_length;
    @BindView(R.id.et_safe_valve_bianhao_number)
    EditText et_safe_valve_bianhao_number;
    @BindView(R.id.rlayout_safe_valve_bianhao)
    RelativeLayout rlayout_safe_valve_bianhao;
    @BindView(R.id.rly_front_piping_length)
    RelativeLayout rly_front_piping_length;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.rly_route)
    RelativeLayout rly_route;
    @BindView(R.id.tv_route)
    TextView tv_route;
    @BindView(R.id.tv_rinstall_location)
    TextView tv_rinstall_location;
    @BindView(R.id.rly_install_location_all)
    RelativeLayout rly_install_location_all;
    @BindView(R.id.rly_install_loaction)
    RelativeLayout rly_install_loaction;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date;
    @BindView(R.id.rly_install_location)
    RelativeLayout rly_install_location;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.rly_lenght)
    RelativeLayout rly_lenght;
    @BindView(R.id.tv_lenght)
    TextView tv_lenght;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.rly_address)
    RelativeLayout rly_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rlayout_name)
    ConstraintLayout rlayout_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rly_main_riser)
    RelativeLayout rly_main_riser;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.tv_verification_date)
    TextView tv_verification_date;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.tv_retailer)
    TextView tv_retailer;
    @BindView(R.id.cb_safe_valve_type_wifi)
    CheckBox cb_safe_valve_type_wifi;
    @BindView(R.id.cb_safe_valve_type_nb)
    CheckBox cb_safe_valve_type_nb;
    @BindView(R.id.rll_safe_valve_type)
    RelativeLayout rll_safe_valve_type;
    private boolean isAddDenfenceFac;
    private String mRiserCode = "";
    @BindView(R.id.ilayout_no_install_facility_img)
    IncrementLayout ilayout_no_install_facility_img;
    @BindView(R.id.ilayou_install_location_img)
    IncrementLayout ilayou_install_location_img;
    @BindView(R.id.et_no_install_facility_remark_remark)
    RestrictEditTextView et_no_install_facility_remark_remark;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;

    private String mFacilityType = "";
    private String imagePath;

    /**
     * 提交子设施/设备信息
     */
    private void subsidiaryFacilityData() {
        if (mEmpPartsInfoPo == null) {
            mEmpPartsInfoPo = new EmpPartsInfoPo();
        }
        // mHandleType must be set before this runs, since equals is called on it. Type and name
        // are only written for handle type "1".
        if (mHandleType.equals("1")) {
            mEmpPartsInfoPo.setFittingType(mFacilityType);
            mEmpPartsInfoPo.setFittingName(tvTitle.getText().toString());
        }
        if (rly_route.getVisibility() == View.VISIBLE) {
            // The route text must hold at least two characters, because the first two are dropped
            // before storing the rest as the code number; a shorter text throws
            // StringIndexOutOfBoundsException.
            mEmpPartsInfoPo.setFittingCodeNo(tv_route.getText().toString().substring(2));
        }
        if (rly_install_location_all.getVisibility() == View.VISIBLE) {
            mEmpPartsInfoPo.setInstallationLocation(tv_rinstall_location.getText().toString());
        }
        if (rll_safe_valve_type.getVisibility() == View.VISIBLE) {
            // Wifi is stored as "1" and NB as "0". With neither box checked, the type already on
            // the object is kept.
            if (cb_safe_valve_type_wifi.isChecked()) {
                mEmpPartsInfoPo.setAiSafetyValveType("1");
            } else if (cb_safe_valve_type_nb.isChecked()) {
                mEmpPartsInfoPo.setAiSafetyValveType("0");
            }
        }
        if (rlayout_name.getVisibility() == View.VISIBLE) {
            // When the name row is visible, its text replaces the name taken from the title above,
            // and an empty input gives "".
            mEmpPartsInfoPo.setFittingName(TextUtils.isEmpty(et_name.getText()) ? "" : et_name.getText().toString().trim());
        }
        // The date is cleared first so that a hidden or empty verification field always submits
        // null rather than keeping the value already held by the object.
        mEmpPartsInfoPo.setVerificationDate(null);
        if (rly_verification_date.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_verification_date.getText())) {
            mEmpPartsInfoPo.setVerificationDate(DateUtil.getDate(tv_verification_date.getText().toString()));
        }
        // The fitting code number and install date come from the safe-valve inputs when that
        // section is visible, and from the general inputs otherwise. A non-empty value here
        // overwrites the code taken from the route above.
        if (llayout_safe_valve_install_facility.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(tv_safe_valve_install_date.getText().toString())) {
                mEmpPartsInfoPo.setInstallDate(DateUtil.getDate(tv_safe_valve_install_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(et_safe_valve_bianhao_number.getText().toString())) {
                mEmpPartsInfoPo.setFittingCodeNo(et_safe_valve_bianhao_number.getText().toString());
            }
            if (!TextUtils.isEmpty(et_safe_valve_imei.getText().toString())) {
                mEmpPartsInfoPo.setImei(et_safe_valve_imei.getText().toString());
            }
            mEmpPartsInfoPo.setValveFrontPipelineLength(tv_front_piping_length.getText().toString());
            mEmpPartsInfoPo.setValveBehindPipelineLength(tv_after_piping_length.getText().toString());
        } else {
            if (!TextUtils.isEmpty(tv_install_date.getText().toString())) {
                mEmpPartsInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                mEmpPartsInfoPo.setFittingCodeNo(et_bianhao_number.getText().toString());
            }
        }
        if (!TextUtils.isEmpty(et_moble.getText().toString())) {
            mEmpPartsInfoPo.setFittingModel(et_moble.getText().toString());
        } else {
            mEmpPartsInfoPo.setFittingModel("");
        }
        if (!TextUtils.isEmpty(tv_sale_date.getText().toString())) {
            mEmpPartsInfoPo.setSellDate(DateUtil.getDate(tv_sale_date.getText().toString()));
        }
        // Warranty is written only when both boxes are shown. Yes starts the warranty now and ends
        // it on the date in tv_baoxiuqi_right, no stores 0, and neither stores null.
        if (tv_baoxiu_yes.getVisibility() == View.VISIBLE && tv_baoxiu_no.getVisibility() == View.VISIBLE) {
            if (tv_baoxiu_yes.isChecked()) {
                mEmpPartsInfoPo.setWarrantyStatus(1);
                mEmpPartsInfoPo.setWarrantyBeginDate(new Date());
                mEmpPartsInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_baoxiuqi_right.getText().toString()));
            } else if (tv_baoxiu_no.isChecked()) {
                mEmpPartsInfoPo.setWarrantyStatus(0);
            } else {
                mEmpPartsInfoPo.setWarrantyStatus(null);
            }
        }

        if (!TextUtils.isEmpty(tv_retailer.getText().toString())) {
            mEmpPartsInfoPo.setSellerName(tv_retailer.getText().toString());
        } else {
            mEmpPartsInfoPo.setSellerName("");
        }

        // The brand is always overwritten, even with an empty text.
        mEmpPartsInfoPo.setBrand(tv_brand_r.getText().toString());
        if (!TextUtils.isEmpty(tv_lenght.getText().toString())) {
            mEmpPartsInfoPo.setFittingLength(tv_lenght.getText().toString());
        }
        // Added defence facilities are marked with operation type 1 and show type "5".
        if (isAddDenfenceFac) {
            mEmpPartsInfoPo.setOperationType(1);
            mEmpPartsInfoPo.setShowType("5");
        }
        // With install-location photos present, the result is not returned here; the photos go to
        // CompassImageAsyncDefenseTask instead. Without photos the object goes straight back under
        // result code 10061 with "PartsInfo" and "position".
        if (ilayou_install_location_img.getPathList() != null && ilayou_install_location_img.getPathList().size() > 0) {
            new CompassImageAsyncDefenseTask().execute(ilayou_install_location_img.getPathList().toArray(new String[]{}));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
            bundle.putInt("position", mPosition);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(10061, intent);
            finish();
        }
    }
    private String mHandleType;
    private EmpPartsInfoPo mEmpPartsInfoPo;
    /**
     * 保外设备是否有保修期
     */
    private void setBxState() {
        // The period row is hidden first, so it ends up visible only while the yes box is checked.
        rll_baoxiuqi.setVisibility(View.GONE);
        if (tv_baoxiu_yes.isChecked()) {
            rll_baoxiuqi.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Enables the confirm button only when every required field of the current mode is filled.
     * Each later check runs only while flag is still true, so the first failing group decides.
     */
    private void setBtnCancleOrderState() {
        // A hidden button keeps its current style untouched.
        if (btn_confirm.getVisibility() == View.GONE) {
            return;
        }
        boolean flag = false;
        if (isInstallFacility()) {
            flag = true;
            // A field counts as required only when both its row and its required marker are
            // visible. Install date, length, main riser, warranty period and the install-location
            // choice are required whenever their rows are shown.
            if (((tv_route_img_title_must.getVisibility() == View.VISIBLE && rly_route.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_route.getText())) ||
                    (tv_no_install_location_img_title_must.getVisibility() == View.VISIBLE && rly_install_location.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_rinstall_location.getText()))
                    || (tv_sale_date_must.getVisibility() == View.VISIBLE && rly_sale_date.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_sale_date.getText()))
                    || ((rly_install_date.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_install_date.getText())))
                    || (rll_baoxiuqi.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_baoxiuqi_right.getText()))
                    || ((rly_lenght.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_lenght.getText())))
                    || ((rly_main_riser.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mRiserCode)))
                    || ((rly_install_loaction.getVisibility() == View.VISIBLE && !cb_install_loaction_yes.isChecked() && !cb_install_loaction_no.isChecked())))) {
                flag = false;
            }

            if (flag) {
                // Inside the safe-valve section the install date is always required; code, front
                // and rear lengths and IMEI are required only when marked.
                if (llayout_safe_valve_install_facility.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(tv_safe_valve_install_date.getText().toString())
                        || (rlayout_safe_valve_bianhao.getVisibility() == View.VISIBLE && tv_safe_valve_bianhao_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_safe_valve_bianhao_number.getText().toString()))
                        || (rly_front_piping_length.getVisibility() == View.VISIBLE && tv_front_piping_length_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_front_piping_length.getText().toString()))
                        || (rly_after_piping_length.getVisibility() == View.VISIBLE && tv_after_piping_length_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_after_piping_length.getText().toString()))
                        || (rlayout_safe_valve_imei.getVisibility() == View.VISIBLE && tv_safe_valve_imei_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_safe_valve_imei.getText().toString())))) {
                    flag = false;
                }
            }

            if (flag) {
                if (rll_safe_valve_type.getVisibility() == View.VISIBLE) {
                    // One valve type must be picked, and NB also needs an IMEI.
                    if (cb_safe_valve_type_nb.isChecked() || cb_safe_valve_type_wifi.isChecked()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    if (cb_safe_valve_type_nb.isChecked() && TextUtils.isEmpty(et_safe_valve_imei.getText().toString())) {
                        flag = false;
                    }
                }
            }
            if (flag) {
                // When the riser length row is shown, length, caliber and code number must all be
                // filled.
                if (rly_ai_riser_length.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(tv_ai_riser_length.getText().toString())
                        || TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString()) || TextUtils.isEmpty(et_bianhao_number.getText().toString()))) {
                    flag = false;
                }
            }
            if (flag) {
                // An install-location photo is required only when both the route and
                // install-location rows are visible.
                if (rly_route.getVisibility() == View.VISIBLE && rly_install_location.getVisibility() == View.VISIBLE) {
                    if (ilayou_install_location_img.getPathList().size() < 1) {
                        flag = false;
                    }
                }

            }
            if (flag) {
                // The address is required only for handle type "1".
                if (rly_address.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_address.getText()) && "1".equals(mHandleType)) {
                    flag = false;
                }
            }

        } else {
            // When nothing is installed, at least one photo and a remark are needed, plus the name
            // if it is marked required.
            flag = true;
            if (ilayout_no_install_facility_img.getPathList().size() < 1) {
                flag = false;
            }
            if (TextUtils.isEmpty(et_no_install_facility_remark_remark.getText())) {
                flag = false;
            }
            if (rlayout_name.getVisibility() == View.VISIBLE && tv_name_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_name.getText())) {
                flag = false;
            }
        }
        ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_confirm, flag);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10095 && resultCode == Activity.RESULT_OK) {
            //选择品牌
            BrandPo brandPo = null;
            if (data.getSerializableExtra("type") != null) {
                brandPo = (BrandPo) data.getSerializableExtra("type");
            }
            tv_brand_r.setText(brandPo.getBrandName());
        } else if (10063 == requestCode && resultCode == RESULT_OK) {
            //扫描二维码
            String position = data.getStringExtra("result");
            // The scan result is read as "code,imei": "A1,B2" gives code A1 and IMEI B2, while
            // "A1" alone gives code A1 and an empty IMEI. Both the safe-valve fields and the
            // general fields are filled from it.
            String[] split = position.split(",");
            et_safe_valve_bianhao_number.setText(split[0]);
            et_safe_valve_imei.setText(split.length > 1 ? split[1] : "");

            et_bianhao_number.setText(split[0]);
            et_imei_num.setText(split.length > 1 ? split[1] : "");
            setBtnCancleOrderState();
        } else if (resultCode == Activity.RESULT_OK && 10067 == requestCode) {
            //拍照照片
            ilayout_no_install_facility_img.addImageByPath(imagePath);
        } else if (resultCode == Activity.RESULT_OK && 10010 == requestCode) {
            //拍照照片
            ilayou_install_location_img.addImageByPath(imagePathLocation);
            // A newly taken photo satisfies the required marker.
            ilayou_install_location_img.setMust(false);
        } else if (requestCode == 10014) {
            //预览照片
            ArrayList<BigPicActivity.BigPicBean> big_pic_list = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
            List<String> list = new ArrayList<>();
            // The returned list replaces all current photos, and an empty list marks the photo
            // field as required again.
            for (BigPicActivity.BigPicBean bigPicBean : big_pic_list) {
                list.add(bigPicBean.imgPath);
            }
            ilayou_install_location_img.setData(list);
            if (list.size() > 0) {
                ilayou_install_location_img.setMust(false);
            } else {
                ilayou_install_location_img.setMust(true);
            }
        } else if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            //主设备关联
            relationFacilityNumber = data.getStringExtra("relationFacilityNumber");
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            // A delete clears the stored relation number; otherwise only a non-empty number is
            // saved.
            if (isDelete) {
                tv_ai_riser_.setText("去添加");
                relationFacilityNumber = "";
                mMdFacilitiesPo.setRelationFacilityNumber("");
                mMdFacilitiesPoService.updateMdFacilitiesPo(mMdFacilitiesPo);
            } else if (!TextUtils.isEmpty(relationFacilityNumber)) {
                tv_ai_riser_.setText("已添加");
                if (mMdFacilitiesPo != null) {
                    mMdFacilitiesPo.setRelationFacilityNumber(relationFacilityNumber);
                    mMdFacilitiesPoService.updateMdFacilitiesPo(mMdFacilitiesPo);
                }
            }
        } else if (resultCode == 10102) {
            mFacilityAddressBean = (FacilityAddressBean) data.getExtras().getSerializable("data");
            // The four address parts are joined with no separator between them.
            tv_address.setText(mFacilityAddressBean.getCommunityName() + mFacilityAddressBean.getBuildingName() + mFacilityAddressBean.getHouseUnit() + mFacilityAddressBean.getMainRiserName());
            setBtnCancleOrderState();
        } else if (requestCode == 10099 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
            // Selected images are appended to those already shown.
            image_list_view_verification_image.addImageListData(selectResult);
        }

    }

    /**
     * 安装设施控件显示
     */
    private void setViewShowByInstall() {
        // Switches between the installed-facility section and the not-installed photo and remark
        // rows.
        if (tv_install_facility_yes.isChecked()) {
            llayout_install_facility.setVisibility(View.VISIBLE);
            rly_no_install_facility.setVisibility(View.GONE);
            rly_no_install_facility_remark.setVisibility(View.GONE);
        } else {
            llayout_install_facility.setVisibility(View.GONE);
            rly_no_install_facility.setVisibility(View.VISIBLE);
            rly_no_install_facility_remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否安装设施
     */
    private boolean isInstallFacility() {
        return tv_install_facility_yes.isChecked();
    }

    /**
     * 是否安装设备
     */
    private boolean isInstallDevice() {
        // Reads the same checkbox as isInstallFacility, so both always return the same value.
        return tv_install_facility_yes.isChecked();
    }

    /**
     * Holds -1 until set, and is returned with the result as "position".
     */
    private int mPosition = -1;
}
