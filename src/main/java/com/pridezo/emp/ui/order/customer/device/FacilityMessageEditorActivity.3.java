package com.pridezo.emp.ui.order.customer.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.widgets.assembly.ImageListView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FacilityMessageEditorActivity extends BaseActivity {

    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.cb_safe_valve_type_nb)
    CheckBox cb_safe_valve_type_nb;
    @BindView(R.id.cb_safe_valve_type_wifi)
    CheckBox cb_safe_valve_type_wifi;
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
    @BindView(R.id.et_safe_valve_bianhao_number)
    EditText et_safe_valve_bianhao_number;
    @BindView(R.id.et_safe_valve_imei)
    EditText et_safe_valve_imei;
    private IEquipmentPartService iEquipmentPartService;
    @BindView(R.id.ilayou_install_location_img)
    IncrementLayout ilayou_install_location_img;
    @BindView(R.id.ilayout_no_install_facility_img)
    IncrementLayout ilayout_no_install_facility_img;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.iv_install_location_show)
    TextView iv_install_location_show;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private EmpPartsInfoPo mEmpPartsInfoPo;
    private FacilityAddressBean mFacilityAddressBean;
    private String mHandleType;
    private String mHouseCodeId;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private EmpMdFacilitiesPo mMdFacilitiesPo;
    private String pipeDiameter;
    private String pipeLength;
    private String relationFacilityNumber;
    @BindView(R.id.rlayout_safe_valve_imei)
    RelativeLayout rlayout_safe_valve_imei;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.rly_install_location_all)
    RelativeLayout rly_install_location_all;
    @BindView(R.id.rly_use_date)
    RelativeLayout rly_use_date;
    @BindView(R.id.rly_use_date_monitor)
    RelativeLayout rly_use_date_monitor;
    @BindView(R.id.tv_address_show)
    TextView tv_address_show;
    @BindView(R.id.tv_after_piping_length)
    TextView tv_after_piping_length;
    @BindView(R.id.tv_after_piping_length_show)
    TextView tv_after_piping_length_show;
    @BindView(R.id.tv_ai_riser_caliber)
    TextView tv_ai_riser_caliber;
    @BindView(R.id.tv_ai_riser_caliber_show)
    TextView tv_ai_riser_caliber_show;
    @BindView(R.id.tv_ai_riser_length)
    TextView tv_ai_riser_length;
    @BindView(R.id.tv_ai_riser_length_show)
    TextView tv_ai_riser_length_show;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;
    @BindView(R.id.tv_baoxiu_show)
    TextView tv_baoxiu_show;
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.tv_baoxiuqi_show)
    TextView tv_baoxiuqi_show;
    //表编号
    @BindView(R.id.tv_bianhao_show)
    TextView tv_bianhao_show;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.tv_brand_show)
    TextView tv_brand_show;
    @BindView(R.id.tv_front_piping_length)
    TextView tv_front_piping_length;
    @BindView(R.id.tv_front_piping_length_show)
    TextView tv_front_piping_length_show;
    @BindView(R.id.tv_imei_num_show)
    TextView tv_imei_num_show;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show;
    @BindView(R.id.tv_install_facility_no)
    CheckBox tv_install_facility_no;
    @BindView(R.id.tv_install_facility_show)
    TextView tv_install_facility_show;
    @BindView(R.id.tv_install_facility_yes)
    CheckBox tv_install_facility_yes;
    @BindView(R.id.tv_install_loaction_show)
    TextView tv_install_loaction_show;
    @BindView(R.id.tv_lenght)
    TextView tv_lenght;

    /**
     * Fills each editable view and its read-only "_show" twin from mMdFacilitiesPo. An installed
     * flag of "0" maps to 0, and anything else, including null, maps to 1. The use-date dictionary
     * is FITTING_TYPE when mActOpenType is 0 and FACILITY_TYPE otherwise.
     */
    private void setDataShow() {
        // Nothing is filled without a facility record, so every view keeps its layout defaults.
        if (mMdFacilitiesPo == null) {
            return;
        }
        //是否安装
        mDeviceAndFacilityControl.setCheckDataAndState(
                "0".equals(mMdFacilitiesPo.getFacilityInstalled()) ? 0 : 1,
                tv_install_facility_yes, tv_install_facility_no, tv_install_facility_show);
        //备注
        et_no_install_facility_remark_remark.setText(TextUtils.isEmpty(mMdFacilitiesPo.getRemarks()) ? "" : mMdFacilitiesPo.getRemarks());
        tv_no_install_facility_remark_remark.setText(TextUtils.isEmpty(mMdFacilitiesPo.getRemarks()) ? "" : mMdFacilitiesPo.getRemarks());
        //购买日期
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getSaleDate()) {
            tv_sale_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getSaleDate()));
            tv_sale_date.setText(DateUtil.getString(mMdFacilitiesPo.getSaleDate()));
            tv_sale_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            // Only the read-only view gets "无". The editable view keeps whatever text it already
            // had.
            tv_sale_date_show.setText("无");
        }
        //安全阀类型
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getAiSafetyValveType()) {
            // Only "1" means WiFi; any other non-null value is treated as NB. Only NB shows the
            // IMEI row.
            if (TextUtils.equals("1", mMdFacilitiesPo.getAiSafetyValveType())) {
                tv_safe_valve_type_show.setText("WiFi");
                rlayout_safe_valve_imei.setVisibility(View.GONE);
                mDeviceAndFacilityControl.setCheckState(cb_safe_valve_type_wifi, cb_safe_valve_type_nb);
            } else {
                tv_safe_valve_type_show.setText("NB");
                rlayout_safe_valve_imei.setVisibility(View.VISIBLE);
                mDeviceAndFacilityControl.setCheckState(cb_safe_valve_type_nb, cb_safe_valve_type_wifi);
            }
        } else {
            tv_safe_valve_type_show.setText("无");
        }
        //安装日期
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getInstallDate()) {
            tv_install_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
            tv_install_date.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
            tv_safe_valve_install_date.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
            tv_safe_valve_install_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
        } else {
            tv_install_date_show.setText("无");
            //燃气阀安装日期显示
            tv_safe_valve_install_date_show.setText("无");
        }
        //生产日期
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getDateOfManufacture()) {
            tv_produce_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getDateOfManufacture()));
            tv_produce_date.setText(DateUtil.getString(mMdFacilitiesPo.getDateOfManufacture()));
        } else {
            tv_produce_date_show.setText("无");
        }
        //使用年限
        mDeviceAndFacilityControl.setDateData(
                mMdFacilitiesPo.getInstallDate(),
                mMdFacilitiesPo.getSaleDate(),
                mMdFacilitiesPo.getFacilitiesType(),
                mActOpenType == 0 ? DictionaryType.FITTING_TYPE.toString() : DictionaryType.FACILITY_TYPE.toString(),
                new DeviceAndFacilityControl.DateListener() {
                    @Override
                    public void resultDate(Date installDate, Date validDate, Date produceDate) {
                        // When no valid date can be derived, both use-date rows are hidden.
                        // Otherwise both get the same yyyy.MM.dd text.
                        if (validDate == null) {
                            rly_use_date.setVisibility(View.GONE);
                            rly_use_date_monitor.setVisibility(View.GONE);
                            return;
                        }
                        tv_use_date_show.setText(DateUtil.getFormatDate(validDate, "yyyy.MM.dd"));
                        tv_use_date_show_monitor.setText(DateUtil.getFormatDate(validDate, "yyyy.MM.dd"));
                    }
                });


        //保修状态
        if (mMdFacilitiesPo.getWhetherWarranty() != null) {
            int whetherWay = 0;
            if (null != mEmpPartsInfoPo) {
                whetherWay = mMdFacilitiesPo.getWhetherWarranty();
            } else {
                // Without an mEmpPartsInfoPo the stored flag is read inverted: 0 shows as 1 and
                // any other value shows as 0. With a parts record the stored value is used as it
                // is.
                whetherWay = mMdFacilitiesPo.getWhetherWarranty() == 0 ? 1 : 0;
            }
            mDeviceAndFacilityControl.setCheckDataAndState(whetherWay, tv_baoxiu_yes, tv_baoxiu_no, tv_baoxiu_show);
            // The warranty end row is only ever made visible here, never hidden, so its visibility
            // otherwise comes from the layout.
            if (whetherWay == 1 && mMdFacilitiesPo.getWarrantyEndDate() != null) {
                rll_baoxiuqi.setVisibility(View.VISIBLE);
                tv_baoxiuqi_show.setText(DateUtil.getString(mMdFacilitiesPo.getWarrantyEndDate()));
                tv_baoxiuqi_right.setText(DateUtil.getString(mMdFacilitiesPo.getWarrantyEndDate()));
                tv_baoxiuqi_right.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
        } else {
            tv_baoxiu_show.setText("无");
        }
        //表具类型编号
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getFacilityNumber())) {
            et_bianhao_number.setText(mMdFacilitiesPo.getFacilityNumber());
            // Puts the cursor after the filled-in text.
            et_bianhao_number.setSelection(et_bianhao_number.length());
            tv_bianhao_show.setText(mMdFacilitiesPo.getFacilityNumber());

            //燃气阀表编号
            et_safe_valve_bianhao_number.setText(mMdFacilitiesPo.getFacilityNumber());
            et_safe_valve_bianhao_number.setSelection(et_safe_valve_bianhao_number.length());
            tv_safe_valve_bianhao_show.setText(mMdFacilitiesPo.getFacilityNumber());
        } else {
            tv_bianhao_show.setText("无");
            tv_safe_valve_bianhao_show.setText("无");
        }
        //型号
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getModel())) {
            et_model_number.setText(mMdFacilitiesPo.getModel());
            et_model_number.setSelection(et_model_number.length());
            tv_model_show.setText(mMdFacilitiesPo.getModel());
        } else {
            tv_model_show.setText("无");
        }
        //零售商
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getSeller())) {
            tv_retailer_show.setText(mMdFacilitiesPo.getSeller());
            tv_retailer.setText(mMdFacilitiesPo.getSeller());
        } else {
            tv_retailer_show.setText("无");
        }
        //品牌
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getBrand())) {
            tv_brand_r.setText(mMdFacilitiesPo.getBrand());
            tv_brand_show.setText(mMdFacilitiesPo.getBrand());
        } else {
            // The hint is only set when the brand is empty; an existing hint is otherwise left
            // alone.
            tv_brand_r.setHint("请选择");
            tv_brand_show.setText("无");
        }
        //长度
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getFitting_length())) {
            tv_lenght_show.setText(mMdFacilitiesPo.getFitting_length());
            tv_lenght.setText(mMdFacilitiesPo.getFitting_length());
            tv_lenght.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            tv_lenght_show.setText("无");
        }
        //图片
        List<String> networkImages = new ArrayList<>();
        if (mMdFacilitiesPo.getFacilitiesImageDTOList() != null && mMdFacilitiesPo.getFacilitiesImageDTOList().size() > 0) {
            for (EquipmentAndFacilityImagePo equipmentAndFacilityImagePo : mMdFacilitiesPo.getFacilitiesImageDTOList()) {
                if (!TextUtils.isEmpty(equipmentAndFacilityImagePo.getImagePath())) {
                    networkImages.add(equipmentAndFacilityImagePo.getImagePath());
                } else {
                    networkImages.add(equipmentAndFacilityImagePo.getImageSummary());
                    // Same rule as the other image lists: a non-empty path is used as is,
                    // otherwise the summary is shown and mapped back to its record. The list keeps
                    // the order of the source.
                    mImageData.put(equipmentAndFacilityImagePo.getImageSummary(), equipmentAndFacilityImagePo);
                }
            }
            ilayout_no_install_facility_img.setData(networkImages);
        }

        //安防报警系统的信息
        if (rly_install_location_all.getVisibility() == View.VISIBLE) {
            //如果是安防报警系统
            if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                // Images carried on the facility take priority. The service lookup by house code
                // and fitting id only runs when that list is null or empty.
                if (mMdFacilitiesPo.getSubDeviceRegisterDTOList() != null && mMdFacilitiesPo.getSubDeviceRegisterDTOList().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    for (FittingImagePo fittingImagePo : mMdFacilitiesPo.getSubDeviceRegisterDTOList()) {
                        if (!TextUtils.isEmpty(fittingImagePo.getImagePath())) {
                            images.add(fittingImagePo.getImagePath());
                        } else {
                            images.add(fittingImagePo.getImageSummary());
                            // Entries without a path are keyed by their summary, so the local
                            // record can be found again from the string shown in the layout.
                            mDefenseAlarmImageData.put(fittingImagePo.getImageSummary(), fittingImagePo);
                        }
                        ilayou_install_location_img.setData(images);
                    }
                } else {
                    //查询安防报警系统的图片信息
                    List<FittingImagePo> fittingImagePoList = iEquipmentPartService.findDefenseAlarmImages(mHouseCodeId, mEmpPartsInfoPo.getFittingId());
                    if (fittingImagePoList != null && fittingImagePoList.size() > 0) {
                        ArrayList<String> images = new ArrayList<>();
                        for (FittingImagePo fittingImagePo : fittingImagePoList) {
                            if (!TextUtils.isEmpty(fittingImagePo.getImagePath())) {
                                images.add(fittingImagePo.getImagePath());
                            } else {
                                images.add(fittingImagePo.getImageSummary());
                                mDefenseAlarmImageData.put(fittingImagePo.getImageSummary(), fittingImagePo);
                            }
                        }
                        ilayou_install_location_img.setData(images);
                    }
                }
            }
        }
        //所属立管编号
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getMainRiserCode())) {
            // The riser code is kept even when the dictionary has no match. Only the first
            // dictionary entry's name is shown.
            mRiserCode = mMdFacilitiesPo.getMainRiserCode();
            List<SysDictionaryPo> riserSysDic = mDeviceAndFacilityControl.getRiserData(mMdFacilitiesPo.getMainRiserCode());
            if (riserSysDic.size() > 0) {
                tv_main_riser.setText(riserSysDic.get(0).getDictName());
                //显示部分
                tv_main_riser_show.setText(riserSysDic.get(0).getDictName());
            }
        }
        //安装位置
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getInstallPosition())) {
            tv_install_loaction_show.setText(mMdFacilitiesPo.getInstallPosition());
            // The install position is matched against the label text of the "yes" box. Any other
            // non-empty value checks "no".
            if (cb_install_loaction_yes.getText().toString().equals(mMdFacilitiesPo.getInstallPosition())) {
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_yes, cb_install_loaction_no);
            } else {
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_no, cb_install_loaction_yes);
            }
        }
        //联控号显示
        tv_linkage_box_code.setText(TextUtils.isEmpty(mMdFacilitiesPo.getLinkageBoxCode()) ? "无" : mMdFacilitiesPo.getLinkageBoxCode());
        tv_linkage_box_loop_code.setText(TextUtils.isEmpty(mMdFacilitiesPo.getLoopCode()) ? "无" : mMdFacilitiesPo.getLoopCode());

        //设备名称显示
        et_name.setText(TextUtils.isEmpty(mMdFacilitiesPo.getFacilityName()) ? "" : mMdFacilitiesPo.getFacilityName());
        tv_name_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getFacilityName()) ? "无" : mMdFacilitiesPo.getFacilityName());
        //燃气阀IMEI
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getImei())) {
            et_safe_valve_imei.setText(mMdFacilitiesPo.getImei());
            et_safe_valve_imei.setSelection(et_safe_valve_imei.length());
            tv_safe_valve_imei_show.setText(mMdFacilitiesPo.getImei());
        } else {
            tv_safe_valve_imei_show.setText("无");
        }
        //燃气阀阀前管道长度
        tv_front_piping_length.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveFrontPipelineLength()) ? "" : mMdFacilitiesPo.getValveFrontPipelineLength());
        tv_front_piping_length_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveFrontPipelineLength()) ? "" : mMdFacilitiesPo.getValveFrontPipelineLength());
        //燃气阀阀后管道长度
        tv_after_piping_length.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveBehindPipelineLength()) ? "" : mMdFacilitiesPo.getValveBehindPipelineLength());
        tv_after_piping_length_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveBehindPipelineLength()) ? "" : mMdFacilitiesPo.getValveBehindPipelineLength());


        // The same model value also fills et_moble and its display view.
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getModel())) {
            et_moble.setText(mMdFacilitiesPo.getModel());
            tv_moble_show.setText(mMdFacilitiesPo.getModel());
        } else {
            et_moble.setHint("请输入");
            tv_moble_show.setText("无");
        }
        // This runs after either branch, so the cursor ends up at the end, or at 0 when the field
        // is empty.
        et_moble.setSelection(et_moble.getText().length());
        tv_route.setText("线路" + mMdFacilitiesPo.getFittingCodeNo());
        tv_route_show.setText("线路" + mMdFacilitiesPo.getFittingCodeNo());

        //检定日期
        if (null != mMdFacilitiesPo.getVerificationDate()) {
            tv_verification_date.setText(DateUtil.getString(mMdFacilitiesPo.getVerificationDate()));
            tv_verification_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getVerificationDate()));
            //当检定日期不为空，计算检定有效期结束日期
            MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(mMdFacilitiesPo.getFacilitiesType(), DictionaryType.FITTING_TYPE.toString());
            if (null != mdEquipmentTypeConfigPo && null != mdEquipmentTypeConfigPo.getVerificationPeriod()) {
                // The validity end date is the verification date plus the period in years times
                // 365, truncated to whole days. For example, 1.5 gives 547.5, which becomes 547
                // days; leap days are not counted. If there is no config or no period, the end
                // date view is left as it was.
                tv_verification_date_end_show.setText(DateUtil.getFormatDate(DateUtil.getDateAddDays(mMdFacilitiesPo.getVerificationDate(), (int) (mdEquipmentTypeConfigPo.getVerificationPeriod().doubleValue() * 365.0)), "yyyy.MM.dd"));
            }
        } else {
            tv_verification_date_show.setText("无");
        }
        //检定图片
        if (mEmpPartsInfoPo != null && mEmpPartsInfoPo.getVerificationReportDTOList() != null && mEmpPartsInfoPo.getVerificationReportDTOList().size() > 0) {
            List<VerificationImagePo> verificationReportDTOList = mEmpPartsInfoPo.getVerificationReportDTOList();

            // This repeats the outer check on the same list.
            if (verificationReportDTOList != null && verificationReportDTOList.size() > 0) {
                List<String> networkImages1 = new ArrayList<>();
                for (VerificationImagePo verificationImagePo : verificationReportDTOList) {
                    // A verification image falls back to its summary when the path is empty.
                    // Unlike the other lists, these entries are not recorded in a lookup map.
                    if (TextUtils.isEmpty(verificationImagePo.getImagePath())) {
                        networkImages1.add(verificationImagePo.getImageSummary());
                    } else {
                        networkImages1.add(verificationImagePo.getImagePath());
                    }
                }
                image_list_view_verification_image.setImageData(networkImages1);
            }
        }
        //图片显示
        tv_verification_image_show.setVisibility(View.GONE);
        image_list_view_verification_image.setVisibility(View.VISIBLE);
        //如果图片是空的情况下显示暂无图片的标识
        if (image_list_view_verification_image.getImageData().size() == 0 && "2".equals(mHandleType)) {
            image_list_view_verification_image.setVisibility(View.GONE);
            tv_verification_image_show.setVisibility(View.VISIBLE);

        }


        //安装位置
        tv_rinstall_location.setText(mMdFacilitiesPo.getInstallationLocation());

        //安装位置显示
        iv_install_location_show.setText(mMdFacilitiesPo.getInstallationLocation());
        //管长
        tv_ai_riser_length_show.setText(mMdFacilitiesPo.getPipeLength());
        tv_ai_riser_length.setText(mMdFacilitiesPo.getPipeLength());
        // The raw diameter and length are kept in fields as well as shown.
        pipeDiameter = mMdFacilitiesPo.getPipeDiameter();
        pipeLength = mMdFacilitiesPo.getPipeLength();
        //管径
        tv_ai_riser_caliber_show.setText(mMdFacilitiesPo.getPipeDiameter());
        tv_ai_riser_caliber.setText(mMdFacilitiesPo.getPipeDiameter());
        //显示部分
        tv_imei_num_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getImei()) ? "无" : mMdFacilitiesPo.getImei());
        // IMEI is shown as "无" in both views when it is empty. Both are plain text views.
        et_imei_num.setText(TextUtils.isEmpty(mMdFacilitiesPo.getImei()) ? "无" : mMdFacilitiesPo.getImei());


        relationFacilityNumber = mMdFacilitiesPo.getRelationFacilityNumber();
        // 去掉单位后缀再计算保压时间
        if (!TextUtils.isEmpty(tv_ai_riser_length.getText().toString()) && !TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString())) {
            // Strips the unit suffix before computing the pressure-hold time: one trailing
            // character from the length and two from the diameter, so "15m" becomes "15" and
            // "25mm" becomes "25". The diameter text must be at least two characters long, or the
            // substring end index goes negative.
            getMaintainPressureTimes(tv_ai_riser_length.getText().toString().substring(0, (tv_ai_riser_length.getText().toString().length() - 1)), tv_ai_riser_caliber.getText().toString().substring(0, (tv_ai_riser_caliber.getText().toString().length() - 2)));
        }
        //地址显示
        if (mFacilityAddressBean != null && (!TextUtils.isEmpty(mFacilityAddressBean.getAddress()))) {
            // The address is set only when the bean has a non-empty address; otherwise the view
            // keeps its current text.
            tv_address_show.setText(mFacilityAddressBean.getAddress());
        }
    }


}
