package com.pridezo.emp.ui.order.customer.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpImageDiscern;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.eventbus.EventCenter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DeviceMessageEditorFragment 设备信息编辑类
 *
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener,
        IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    
    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;
    
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date;
    @BindView(R.id.tv_install_position)
    TextView tv_install_position;

    
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    
    @BindView(R.id.tv_made_date)
    TextView tv_made_date;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.tv_verification_date)
    TextView tv_verification_date;


    
    @BindView(R.id.et_number)
    EditText et_number;

    
    @BindView(R.id.rly_number)
    RelativeLayout rly_number;
    
    @BindView(R.id.rlayout_imei)
    RelativeLayout rlayout_imei;

    
    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;

    
    @BindView(R.id.et_no_install_device_remark_remark)
    RestrictEditTextView et_no_install_device_remark_remark;

    
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;

    
    @BindView(R.id.tv_straight_row_yes)
    CheckBox tv_straight_row_yes;
    
    @BindView(R.id.tv_straight_row_no)
    CheckBox tv_straight_row_no;

    
    @BindView(R.id.tv_shower_room_yes)
    CheckBox tv_shower_room_yes;
    
    @BindView(R.id.tv_shower_room_no)
    CheckBox tv_shower_room_no;

    
    @BindView(R.id.tv_flameout_yes)
    CheckBox tv_flameout_yes;
    
    @BindView(R.id.tv_flameout_no)
    CheckBox tv_flameout_no;

    
    @BindView(R.id.rly_device_no)
    RelativeLayout rly_device_no;
    
    @BindView(R.id.et_device_no)
    EditText et_device_no;



    
    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;

    
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;

    private AfterSaleServiceService mAfterSaleServiceService;

    private BrandPo brandPo;
    private String housePropertyId;

    /**
     * Null until submit creates one; when set, the product-number check compares against its brand
     * and code.
     */
    EmpEquipmentInfoPo empEquipmentInfoPo;

    /**
     * Recognised values compared with the form to decide the AI update flag.
     */
    EmpImageDiscern imageDiscern;

    private String mEquipmentType;
    /**
     * -1 matches none of the material classes 8, 9 and 10 that force the smart flag.
     */
    private int mMaterialClass = -1;

    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;

    private IEquipmentInfoService iEquipmentInfoService;

    /**
     * When "1", submit stamps a creation time, reads the smart-device checkbox and evaluates the
     * AI update flag.
     */
    private String type;

    
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;

    
    @BindView(R.id.tv_retailer)
    TextView tv_retailer;

    
    @BindView(R.id.et_imei_number)
    EditText et_imei_number;

    
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;

    
    @BindView(R.id.rly_device_type)
    RelativeLayout rly_device_type;
    
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    
    @BindView(R.id.et_name)
    EditText et_name;
    
    @BindView(R.id.rly_name)
    RelativeLayout rly_name;

    
    @BindView(R.id.et_heating_out)
    EditText et_heating_out;
    
    @BindView(R.id.et_heating_in)
    EditText et_heating_in;
    
    @BindView(R.id.et_heat_load)
    EditText et_heat_load;
    
    @BindView(R.id.et_heat_flow)
    EditText et_heat_flow;
    
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.rly_defense_imei)
    RelativeLayout rly_defense_imei;
    
    @BindView(R.id.et_defense_imei)
    EditText et_defense_imei;

    
    @BindView(R.id.rll_balance)
    RelativeLayout rll_balance;
    @BindView(R.id.tv_balance_yes)
    CheckBox tv_balance_yes;
    @BindView(R.id.tv_balance_no)
    CheckBox tv_balance_no;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;

    
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            // 1066: 删除图片, 1067: 替换图片
            if (eventCenter.getEventCode() == 1066) {
                // Event data must be an Integer index for deletion and an ImageViewBean for
                // replacement.
                imagelist_device_message_editor_image.deleteImage((int) eventCenter.getData());
            } else if (eventCenter.getEventCode() == 1067) {
                ImageViewBean bean = (ImageViewBean) eventCenter.getData();
                imagelist_device_message_editor_image.resetImageData(bean.getImagePath(), bean.getPosition());
            }
        }
    }

    private void closeWindow() {
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the window token of the activity's focused view, so a view
        // must hold focus.
        m.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void openWindow(EditText et) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    
    /**
     * 进行产品编号是否使用
     *
     */

    private void cheakProductNumberUsed() {
        // The row only has to be not GONE, so an INVISIBLE row still triggers the check.
        if (!TextUtils.isEmpty(tv_brand_r.getText())
                && rly_device_no.getVisibility() != View.GONE && !TextUtils.isEmpty(et_device_no.getText())) {
            // The check is skipped when brand and product number both match the record being
            // edited, so re-saving an unchanged device is not blocked by its own code.
            if (empEquipmentInfoPo == null
                    || !tv_brand_r.getText().toString().equals(empEquipmentInfoPo.getBrand())
                    || !et_device_no.getText().toString().equals(empEquipmentInfoPo.getEquipCodeNo())) {
                EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
                equipmentInfoPo.setBrand(tv_brand_r.getText().toString());
                equipmentInfoPo.setEquipCodeNo(et_device_no.getText().toString());
                // A local match stops here with a toast and no submit; the server is asked only
                // when no local record uses the code.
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
                        // The server reports "1" for a code already in use; any other data
                        // proceeds to save.
                        if ("1".equals(data)) {
                            toast("产品编号已使用");
                        } else {
                            submit();
                        }
                    }

                    @Override
                    public void requestFail(String url, String failCode, int status, String msg) {
                        // A failed request still saves, so the server check never blocks saving.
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
        if (empEquipmentInfoPo == null) {
            // A new record is created only when none was passed in for editing.
            empEquipmentInfoPo = new EmpEquipmentInfoPo();
        }
        empEquipmentInfoPo.setHousePropertyId(housePropertyId);
        empEquipmentInfoPo.setEquipmentType(mEquipmentType);

        if (isInstallDevice()) {
            // Valve type, connecting pipe and stop valve are cleared on every save of an installed
            // device.
            empEquipmentInfoPo.setEquipmentInstalled("1");
            empEquipmentInfoPo.setValveType(null);
            empEquipmentInfoPo.setConnectingPipe(null);
            empEquipmentInfoPo.setStopValve(null);
            empEquipmentInfoPo.setSaleDate(DateUtil
                    .getDate(tv_sale_date.getText().toString()));
            empEquipmentInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
            // The installer is always the logged-in user, overwriting any earlier value.
            empEquipmentInfoPo.setInstallers(BaseApplication.getInstance().getUserBean().empName);
            empEquipmentInfoPo.setMadeDate(TextUtils.isEmpty(tv_made_date.getText().toString()) ? null : DateUtil.getDate(tv_made_date.getText().toString()));
            empEquipmentInfoPo.setRatedHeatOutput(TextUtils.isEmpty(et_heating_out.getText().toString()) ? null : et_heating_out.getText().toString());
            empEquipmentInfoPo.setRatedHeatInput(TextUtils.isEmpty(et_heating_in.getText().toString()) ? null : et_heating_in.getText().toString());
            empEquipmentInfoPo.setRatedHeatLoad(TextUtils.isEmpty(et_heat_load.getText().toString()) ? null : et_heat_load.getText().toString());
            empEquipmentInfoPo.setRatedHeatFlow(TextUtils.isEmpty(et_heat_flow.getText().toString()) ? null : et_heat_flow.getText().toString());
            empEquipmentInfoPo.setProductName(TextUtils.isEmpty(et_product_name.getText().toString()) ? null : et_product_name.getText().toString());
//          设备保修判断
            if ("1".equals(type) || (tv_baoxiu_yes.getVisibility() == View.VISIBLE && tv_baoxiu_no.getVisibility() == View.VISIBLE)) {
                if (tv_baoxiu_yes.isChecked()) {
                    empEquipmentInfoPo.setWarrantyFlag(1);
                    // Warranty starts at the moment of saving and ends at the date shown in
                    // tv_baoxiuqi_right.
                    empEquipmentInfoPo.setWarrantyBeginDate(new Date());
                    empEquipmentInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_baoxiuqi_right.getText().toString()));
                } else if (tv_baoxiu_no.isChecked()) {
                    empEquipmentInfoPo.setWarrantyFlag(0);
                } else {
                    // Neither box checked clears the flag but leaves any earlier begin and end
                    // dates.
                    empEquipmentInfoPo.setWarrantyFlag(null);
                }
            }
            if (TextUtils.isEmpty(tv_retailer.getText().toString())) {
                empEquipmentInfoPo.setSellerName(null);
            } else {
                empEquipmentInfoPo.setSellerName(tv_retailer.getText()
                        .toString());
            }
            empEquipmentInfoPo.setBrand(tv_brand_r.getText().toString());
            // brandPo must be set before an installed device is submitted.
            empEquipmentInfoPo.setBrandDictId(brandPo.getId());
            empEquipmentInfoPo.setBrandName(tv_brand_r.getText().toString());
            String model = getMobleData();
            empEquipmentInfoPo.setEquipModel(model);
            if (!TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                empEquipmentInfoPo.setEquipCodeNo(et_bianhao_number.getText()
                        .toString());
            }
            // When this row is visible it overrides the code set from et_bianhao_number just
            // above, and an empty field writes "", so "A1" typed there with this row visible but
            // blank ends as "".
            if (rly_device_no.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(et_device_no.getText().toString())) {
                    empEquipmentInfoPo.setEquipCodeNo(et_device_no.getText()
                            .toString());
                } else {
                    empEquipmentInfoPo.setEquipCodeNo("");
                }
            }
            if (rlayout_imei.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(et_imei_number.getText().toString())) {
                    empEquipmentInfoPo.setImei(et_imei_number.getText()
                            .toString());
                }
            }


            // Written after the row above, so when both IMEI rows are visible and filled the
            // defense IMEI wins; an empty field leaves any earlier IMEI in place.
            if (rly_defense_imei.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(et_defense_imei.getText().toString())) {
                    empEquipmentInfoPo.setImei(et_defense_imei.getText()
                            .toString());
                }
            }

            // Each yes/no pair maps to 1, 0, or null when neither box is checked.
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

            // Material classes 8, 9 and 10 force the smart flag to 1 regardless of the checkbox.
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
                    // Keeps an existing smart flag and defaults only a missing one to 0.
                    if (empEquipmentInfoPo.getSmartDevices() == null) {
                        empEquipmentInfoPo.setSmartDevices(0);
                    }
                }
            }

            if (rly_name.getVisibility() == View.VISIBLE) {
                empEquipmentInfoPo.setEquipmentName(et_name.getText().toString());
            }

            if (rly_install_position.getVisibility() == View.VISIBLE) {
                empEquipmentInfoPo.setInstallPosition(tv_install_position.getText().toString());
            }

            if (rly_number.getVisibility() == View.VISIBLE) {

                // Empty or "无" gives 0; any other text must parse as an integer after trimming, or
                // parseInt throws NumberFormatException.
                empEquipmentInfoPo.setNumberOfDevices(TextUtils.isEmpty(et_number.getText()) || "无".equals(et_number.getText().toString()) ? 0 : Integer.parseInt(et_number.getText().toString().trim()));
            }
            // A blank verification date keeps whatever date the record already had.
            if (rly_verification_date.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(tv_verification_date.getText())) {
                    empEquipmentInfoPo.setVerificationDate(DateUtil.getDate(tv_verification_date.getText().toString()));
                }
            }
//            附属设施list
            List<EmpPartsInfoPo> empPartsInfoPoList = new ArrayList<>();
            if (mSubsidiaryFacilityAdapter.getList().size() > 0) {
                for (EmpPartsInfoPo empPartsInfoPo : mSubsidiaryFacilityAdapter.getList()) {
//                    判断是新增设备流程  就把设备的保修信息存入附属设施
                    if (EquipmentStatus.PREPARE_INSTALL.getCode().equals(empEquipmentInfoPo.getStatus()) &&
                            empPartsInfoPo.getWarrantyStatus() == null) {
                        empPartsInfoPo.setWarrantyStatus(empEquipmentInfoPo.getWarrantyFlag());
                        empPartsInfoPo.setWarrantyBeginDate(empEquipmentInfoPo.getWarrantyBeginDate());
                        empPartsInfoPo.setWarrantyEndDate(empEquipmentInfoPo.getWarrantyEndDate());
                    }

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

                    // Showtype 5 gets the fixed defense-alarm fitting type and skips the general
                    // check below, so it never reaches setDeviceFittingType.
                    if ("5".equals(empPartsInfoPo.getShowType())) {
//防拆报警 附属设施类型传固定值
                        empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                        empPartsInfoPoList.add(empPartsInfoPo);
                        continue;

                    }
                    // Parts with an empty fitting type or "-1" are left out, and the list built
                    // here replaces the record's parts, so they are dropped from the record.
                    if (!TextUtils.isEmpty(empPartsInfoPo.getFittingType()) && !"-1".equals(empPartsInfoPo.getFittingType())) {

                        empPartsInfoPoList.add(empPartsInfoPo);
//                        设置附属设备
                        mDeviceAndFacilityControl.setDeviceFittingType(empEquipmentInfoPo, empPartsInfoPo.getFittingType());
                    }

                }


            }


            empEquipmentInfoPo.setEmpPartsInfos(empPartsInfoPoList);
            if (TextUtils.equals("1", type)) {
                empEquipmentInfoPo.setCreateTime(new Date());
                // The AI update flag is set only when the user has AI recognition on and a
                // recognition result exists; for equipment types other than the three below it
                // stays untouched.
                if (BaseApplication.getInstance().getUserBean().aiDeviceRecognition == 1) {
                    if (imageDiscern != null) {
                        String itemModel = getMobleData();
                        empEquipmentInfoPo.setAiImageId(imageDiscern.getAiImageId());

//                            是否修改ai才给去更新
                        if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                                mEquipmentType)) {
                            // TextUtils.equals compares content, but null and "" differ, so a
                            // recognised value of null against an empty field counts as an edit
                            // and yields flag "1".
                            if (TextUtils.equals(imageDiscern.getModel(), itemModel) &&
                                    TextUtils.equals(imageDiscern.getMadeDate(), tv_made_date.getText()) &&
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
                                    TextUtils.equals(imageDiscern.getMadeDate(), tv_made_date.getText()) &&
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
                                    TextUtils.equals(imageDiscern.getMadeDate(), tv_made_date.getText()) &&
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

            // Started only after every field above is set; "1" is passed here and "0" on the
            // not-installed branch, each with its own image paths.
            new CompassImageAsyncTask("1").execute(imagelist_device_message_editor_image.getImageData()
                    .toArray(new String[]{}));

        } else {
            // Switching to no device is refused while an after-sale flow is attached or any
            // after-sale record is found.
            if (mAfterSaleServiceBundleBean != null) {
                ToastAlone.toast(mContext, "存在售后服务流程，不能选择【无】设备");
                return;
            }
            AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
            // Queried with an empty AfterSaleServicePo; any returned row blocks the choice.
            List<AfterSaleServicePo> afterSaleServicePos = mAfterSaleServiceService.findList(afterSaleServicePo);
            if (afterSaleServicePos.size() > 0) {
                ToastAlone.toast(mContext, "存在售后服务流程，不能选择【无】设备");
                return;
            }
            // Only the installed flag and remarks change on this branch; other fields keep their
            // previous values.
            empEquipmentInfoPo.setEquipmentInstalled("0");
            empEquipmentInfoPo.setRemarks(et_no_install_device_remark_remark.getText().toString());

            new CompassImageAsyncTask("0").execute(ilayout_no_install_device_img.getPathList()
                    .toArray(new String[]{}));
        }

    }

}
