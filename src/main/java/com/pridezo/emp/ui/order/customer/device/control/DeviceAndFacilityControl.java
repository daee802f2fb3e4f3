/*
 * Gathers the helpers that the customer device and facility screens share: checkbox and arrow-icon
 * styling, date and length pickers, copying parts into facility records, saving and deleting parts
 * and devices, building image records, looking up required items in the dictionary, and rule-based
 * hazard detection. Each instance keeps one Context, which it uses for colours, drawables, popups
 * and dialogs. The constructor takes the services held in fields from ServiceFactory, and
 * saveImage fetches its image service on each call. Type codes are looked up at run time through
 * BaseApplication.getDeiveOrFacility, so every type comparison here uses those looked-up codes.
 * getNoFindHiddenByDevice returns the hazard records that addHiddenByDevice then stores together
 * with a log entry and an image for each.
 */
package com.pridezo.emp.ui.order.customer.device.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.hiddendanger.impl.DeviceHiddenDangerRelationConfigServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.DeviceHiddenDangerRelationConfigService;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentAndFacilityImageImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentPartServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.SafeValveCheckReoprtImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.VerificationImageServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.EquipmentAndFacilityImageService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.houseinfo.service.SafeValveCheckReoprtService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.DeviceHiddenDangerRelationConfigPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DeviceAndHiddenType;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.widgets.BirthPopupWindow;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state apart from the context and the service handles set in the constructor. No field
 * is reassigned after construction, so the public methods do not depend on one another's call
 * order.
 */
public class DeviceAndFacilityControl {

    /**
     * Every colour and drawable lookup goes through this context. The popup and dialog methods
     * also open their windows with it.
     */
    private Context mContext;
    private IEquipmentInfoService iEquipmentInfoService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private ICustomerInfoService iCustomerInfoService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private ISysDictionaryService sysDictionaryService;
    private DeviceHiddenDangerRelationConfigService mDeviceHiddenDangerRelationConfigService;
    private SecurityCheckNewService mSecurityCheckNewService;
    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    private IOrderDetailService mIOrderDetailService;
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    private IEquipmentPartService equipmentPartService;
    private AfterSaleServiceService mAfterSaleServiceService;
    private VerificationImageService mVerificationImageService;

    /**
     * Resolves each service once and keeps it for the life of this object. Later calls reuse these
     * handles instead of going back to the factory, except saveImage.
     */
    public DeviceAndFacilityControl(Context context) {
        mContext = context;
        mMdEquipmentTypeConfigService = ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        iEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        mMdFacilitiesPoService = ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        sysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mIOrderHiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mDeviceHiddenDangerRelationConfigService = ServiceFactory.getService(DeviceHiddenDangerRelationConfigServiceImpl.class);
        mSecurityCheckNewService = ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        mMdHiddenDangerLogService = ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
        mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        mSafeValveCheckReoprtService = ServiceFactory.getService(SafeValveCheckReoprtImpl.class);
        equipmentPartService = ServiceFactory.getService(EquipmentPartServiceImpl.class);
        mAfterSaleServiceService = ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        mVerificationImageService = ServiceFactory.getService(VerificationImageServiceImpl.class);
    }


    /**
     * 设置选中状态
     *
     * @param selectView
     * @param noSelectView
     */
    public void setCheckState(CheckBox selectView, CheckBox noSelectView) {
        // The chosen box is checked and given the highlight colour, and the other is cleared and
        // greyed. If the same box is passed twice, the second pair of calls wins and it ends
        // unchecked and grey.
        selectView.setChecked(true);
        selectView.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        noSelectView.setChecked(false);
        noSelectView.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
    }

    // 多个选择框
    public void setCheckState2(CheckBox selectView1, CheckBox noSelectView2, CheckBox noSelectView3, CheckBox noSelectView4, CheckBox noSelectView5) {
        // Only the first argument ends up checked and highlighted; the other four are cleared and
        // greyed. Callers pick the selection by deciding which box goes first.
        selectView1.setChecked(true);
        selectView1.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        noSelectView2.setChecked(false);
        noSelectView2.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        noSelectView3.setChecked(false);
        noSelectView3.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        noSelectView4.setChecked(false);
        noSelectView4.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        noSelectView5.setChecked(false);
        noSelectView5.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
    }

    /**
     * 设置未选中状态
     *
     * @param checkBox
     */
    public void setCheckStateDetfault(CheckBox checkBox) {
        // Resets one box to the unchecked, grey look that the other setCheckState methods give to
        // unselected boxes.
        checkBox.setChecked(false);
        checkBox.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
    }


    /**
     * 设置是/否赋值和勾选状态
     */
    public void setCheckDataAndState(Integer type, CheckBox selectView, CheckBox noSelectView, TextView showView) {
        // A type of 1 selects the first box and copies its label into showView. A type of 0
        // selects the second box and copies that label instead. Null or any other number leaves
        // both boxes and the text view exactly as they were.
        if (type != null && type == 1) {
            setCheckState(selectView, noSelectView);
            showView.setText(selectView.getText().toString());
        } else if (type != null && type == 0) {
            setCheckState(noSelectView, selectView);
            showView.setText(noSelectView.getText().toString());
        }
    }

    /**
     * 选择时间
     */
    public void selectTime(final View view, final SelectListener listener, String title) {
        // Passes empty strings for both bounds, so the full overload falls back to its default
        // range of 1993-01-01 to 2099-12-31.
        selectTime("", "", view, listener, title);
    }

    public void selectTime(String currentDateStr, final View view, final SelectListener listener, String title) {
        // Keeps the caller's upper bound but fixes the lower bound at 1993-08-06. An empty
        // currentDateStr still falls back to 2099-12-31.
        selectTime(currentDateStr, "1993-08-06", view, listener, title);
    }


    /**
     * 选择时间
     *
     * @param currentDateStr
     * @param startDateStr
     * @param view
     * @param listener
     * @param title
     */
    public void selectTime(String currentDateStr, String startDateStr, final View view, final SelectListener listener, String title) {
        // Both bounds are parsed with DateUtils.defaultPattern. Any parse failure, or any error
        // while building the popup, is caught and printed, so no picker appears and neither the
        // view nor the listener is touched.
        try {
            BirthPopupWindow birthPopupWindow = new BirthPopupWindow(mContext);
            Calendar instance = Calendar.getInstance();
            Calendar instance1 = Calendar.getInstance();
            instance.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse(TextUtils.isEmpty(startDateStr) ? "1993-01-01" : startDateStr));
            instance1.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse(TextUtils.isEmpty(currentDateStr) ? "2099-12-31" : currentDateStr));
            birthPopupWindow.setMaxDate(instance1);
            birthPopupWindow.setMinDate(instance);
            birthPopupWindow.init();
            birthPopupWindow.setTitleName(title);
            birthPopupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    StringBuilder birthday = new StringBuilder();
                    // The result joins the popup's three strings with dots, so year "2020", month
                    // "05" and day "01" become "2020.05.01". The text is written to the view only
                    // when it is a TextView, while the listener gets the same string whenever it
                    // is non-null.
                    birthday.append(year).append(".").append(month).append(".").append(day);
                    if (view != null && view instanceof TextView) {
                        ((TextView) view).setText(birthday);
                    }
                    if (listener != null) {
                        listener.select(birthday.toString());
                    }
                }
            });
            // The popup is anchored to the passed view at the bottom of the window. The view
            // therefore serves as both the anchor and the optional text target.
            birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋地管长度选择
     */
    public void selectLenght(final TextView view, int sta, final SelectListener listener) {
        // An sta of 1 offers the fixed lengths from getLenghtData2. Any other value offers the
        // ranges from getLenghtData.
        final List<String> list = sta == 1 ? getLenghtData2() : getLenghtData();
        int check = -1;
        // Finds the entry equal to the view's current text so the dialog opens with it
        // preselected. With sta 0 and text "1-1.5米" the index is 2. Empty text or no match leaves
        // it at -1, meaning no preselection.
        if (list != null && list.size() > 0 && view != null && !TextUtils.isEmpty(view.getText())) {
            for (int i = 0; i < list.size(); i++) {
                if (view.getText().toString().equals(list.get(i))) {
                    check = i;
                    break;
                }
            }
        }

        DialogViewUtils.showBottomListSelect(mContext, "选择长度", check, false, "", list, true, new DialogViewUtils.DialogListItemListener() {

            @Override
            public void itemClick(int which, String string) {
                if (view != null) {
                    // The index from the dialog is read from the same list instance that was
                    // shown. The text written back and passed to the listener is therefore always
                    // one of the offered entries.
                    view.setText(list.get(which));
                }
                if (listener != null) {
                    listener.select(list.get(which));
                }
            }
        });
    }

    /**
     * Range options, ordered from shortest to longest.
     */
    private List<String> getLenghtData() {
        List<String> list = new ArrayList<>();
        list.add("小于0.5米");
        list.add("0.5-1米");
        list.add("1-1.5米");
        list.add("1.5-2米");
        list.add("大于2米");
        return list;
    }

    /**
     * Fixed-length options, ordered from shortest to longest.
     */
    private List<String> getLenghtData2() {
        List<String> list = new ArrayList<>();
        list.add("0.6米");
        list.add("1米");
        list.add("1.5米");
        list.add("2米");
        list.add("3米");
        list.add("4米");
        return list;
    }

    /**
     * 阀前管道长度选择
     */
    public void getFrontLength(String str,
                               DialogViewUtils.DialogListItemListener listener) {
        // The list is rebuilt on each call, and its order sets the index that the listener
        // receives.
        final List<String> list = new ArrayList<>();
        list.add("小于2米");
        list.add("2-4米");
        list.add("4-6米");
        list.add("6米以上");
        // When str matches an entry exactly, the dialog opens with that index preselected, so
        // "4-6米" opens at index 2. Otherwise the fallback call below opens with -1.
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(str)) {
                    DialogViewUtils.showBottomListSelect(mContext, "阀前管道长度", i, false, "", list, true, true, listener);
                    return;
                }
            }
        }

        DialogViewUtils.showBottomListSelect(mContext, "阀前管道长度", -1, false, "", list, true, true, listener);
    }


    /**
     * 阀后管道长度选择
     */
    public List<String> getAfterLength(String fitting_length,
                                DialogViewUtils.DialogListItemListener listener) {
        // The list is also returned on both paths so the caller can turn the index the listener
        // reports back into its text.
        final List<String> list = new ArrayList<>();
        list.add("0.5米及以下");
        list.add("0.5-1米");
        list.add("1-2米");
        list.add("2米");
        // Same preselection rule as getFrontLength: "1-2米" opens at index 2, and an empty or
        // unknown value opens with -1.
        if (!TextUtils.isEmpty(fitting_length)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(fitting_length)) {
                    DialogViewUtils.showBottomListSelect(mContext, "阀后管道长度", i, false, "", list, true, true, listener);
                    return list;
                }
            }
        }

        DialogViewUtils.showBottomListSelect(mContext, "阀后管道长度", -1, false, "", list, true, true, listener);
        return list;
    }

    /**
     * 配件转换为气量配件
     *
     * @param empPartsInfoPo
     * @param mdFacilitiesPo
     */
    public void setPartsInfoPoChangeMdFacilitiesPo(EmpPartsInfoPo empPartsInfoPo, EmpMdFacilitiesPo mdFacilitiesPo) {
        // The explicit setters run after copyToSibling, so for every field named here the part's
        // value is what ends up on the facility. Some part fields feed two facility fields:
        // fittingModel sets both model and fittingModel, and fittingCodeNo sets both
        // facilityNumber and fittingCodeNo. The part's image list becomes the facility's
        // sub-device register list.
        empPartsInfoPo.copyToSibling(mdFacilitiesPo);
        mdFacilitiesPo.setFacilitiesCodeId(empPartsInfoPo.getFittingId());
        mdFacilitiesPo.setSeller(empPartsInfoPo.getSellerName());
        mdFacilitiesPo.setInstallDate(empPartsInfoPo.getInstallDate());
        mdFacilitiesPo.setSaleDate(empPartsInfoPo.getSellDate());
        mdFacilitiesPo.setFacilitiesType(empPartsInfoPo.getFittingType());
        mdFacilitiesPo.setFacilityNumber(empPartsInfoPo.getFittingCodeNo());
        mdFacilitiesPo.setWhetherWarranty(empPartsInfoPo.getWarrantyStatus());
        mdFacilitiesPo.setFitting_length(empPartsInfoPo.getFittingLength());
        mdFacilitiesPo.setBrand(empPartsInfoPo.getBrand());
        mdFacilitiesPo.setWarrantyEndDate(empPartsInfoPo.getWarrantyEndDate());
        mdFacilitiesPo.setWarrantyBeginDate(empPartsInfoPo.getWarrantyBeginDate());
        mdFacilitiesPo.setImei(empPartsInfoPo.getImei());
        mdFacilitiesPo.setValveFrontPipelineLength(empPartsInfoPo.getValveFrontPipelineLength());
        mdFacilitiesPo.setValveBehindPipelineLength(empPartsInfoPo.getValveBehindPipelineLength());
        mdFacilitiesPo.setFittingModel(empPartsInfoPo.getFittingModel());
        mdFacilitiesPo.setModel(empPartsInfoPo.getFittingModel());
        mdFacilitiesPo.setFacilityName(empPartsInfoPo.getFittingName());
        mdFacilitiesPo.setInstallationLocation(empPartsInfoPo.getInstallationLocation());
        mdFacilitiesPo.setFittingCodeNo(empPartsInfoPo.getFittingCodeNo());
        mdFacilitiesPo.setSubDeviceRegisterDTOList(empPartsInfoPo.getFittingImageDTOList());
        mdFacilitiesPo.setVerificationDate(empPartsInfoPo.getVerificationDate());
        mdFacilitiesPo.setAiSafetyValveType(empPartsInfoPo.getAiSafetyValveType());
    }

    /**
     * 计算此设备的安全使用日期或者提醒日期
     */
    public void setDateData(Date installDate, Date saleDate, final String typeId, final String dictTypeKey, final DateListener listener) {
        //获取设备类型的限制年限信息
        MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(typeId, dictTypeKey);
        //计算基准日期
        Date inputDate = null;
        //到期日期
        Date remindDate = null;
        //提前提醒日期
        Date updateDate = null;

        // The empty branch leaves all three dates null when the type config is absent, when
        // warningBased or serviceLife is null, or when the date that warningBased selects is null
        // (1 selects the sale date, 0 the install date). The listener is still called, with those
        // nulls.
        if (mdEquipmentTypeConfigPo == null || mdEquipmentTypeConfigPo.getWarningBased() == null || mdEquipmentTypeConfigPo.getServiceLife() == null || (mdEquipmentTypeConfigPo.getWarningBased() == 1 && saleDate == null) || (mdEquipmentTypeConfigPo.getWarningBased() == 0 && installDate == null)) {

        } else {
            //设备获取 1销售日期，0安装日期
            Date date = (mdEquipmentTypeConfigPo.getWarningBased() == 1 ? saleDate : installDate);
            // Service life in years is turned into days at 365 per year, ignoring leap days, and
            // then truncated by the int cast. A serviceLife of 8 gives 2920 days and 1.5 gives
            // 547. The early reminder below subtracts warningTime before the cast, so a
            // warningTime of 30 with a life of 8 lands 2890 days after the base date.
            remindDate = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365));
            //提前提醒时间
            updateDate = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365 - mdEquipmentTypeConfigPo.getWarningTime()));
            // The base date passed to the listener is the sale or install date that the
            // calculation actually used.
            inputDate = date;
        }
        // A null listener makes the call do nothing visible, because the results are only handed
        // over here.
        if (listener != null) {
            listener.resultDate(inputDate, remindDate, updateDate);
        }
    }

    //配件新增或更新
    public String updatePartMessage(EmpPartsInfoPo empPartsInfoPo, String equipmentId) {
        // Stays "" when nothing is saved, so callers can treat an empty result as "no part
        // written".
        String fittingId = "";
        // A part type that is empty or "-1" is treated as no part chosen. Nothing is inserted or
        // updated in that case.
        if (TextUtils.isEmpty(empPartsInfoPo.getFittingType()) || "-1".equals(empPartsInfoPo.getFittingType())) {

        } else {
            //新增或更新 配件
            if (TextUtils.isEmpty(empPartsInfoPo.getFittingId())) {
                // A part without a fittingId is new. The equipment id is set on the caller's
                // object, and a copy of it is inserted. The id returned by the service becomes the
                // result, and the caller's own fittingId is not set here. The device's
                // connecting-pipe or valve field is then updated to match the new part's type.
                empPartsInfoPo.setEquipmentId(equipmentId);
                //新增配件
                fittingId = iEquipmentInfoService.addNewPartsInfo(empPartsInfoPo.copyToSibling(new EmpPartsInfoPo()));
                //更新设备的配件类型
                updateDeviceFittingType(equipmentId, empPartsInfoPo.getFittingType());
            } else {
                // A part with a fittingId is updated in place, and that id is returned unchanged.
                iEquipmentInfoService.updatePartsInfoById(empPartsInfoPo);
                fittingId = empPartsInfoPo.getFittingId();
                // Verification images are replaced as a whole. All rows under this part id are
                // deleted before the current report list is added, so old reports never sit beside
                // new ones, and an empty list leaves the part with none.
                mVerificationImageService.deleteByParentId(fittingId);
                //校验报告
                mVerificationImageService.addData(empPartsInfoPo.getVerificationReportDTOList(), fittingId);
            }
        }
        return fittingId;
    }


    /**
     * 删除设备信息
     * @param empEquipmentInfoPo
     * @param orderId
     * @param houseId
     */
    public void deleteDevice(EmpEquipmentInfoPo empEquipmentInfoPo, String orderId, String houseId) {
        // The device row goes first. Each of its parts then passes through deletePart so the
        // work-order side effects for special part types still happen, and after-sale data keyed
        // by the equipment id is cleared last.
        iEquipmentInfoService.deleteByEquipmentInfoId(empEquipmentInfoPo.getEquipmentId());
        if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
            for (EmpPartsInfoPo p : empEquipmentInfoPo.getEmpPartsInfos()) {
                // Order and house ids are passed through unchanged because deletePart needs them
                // only for valve and alarm parts.
                deletePart(p, orderId, houseId);
            }
        }
        mAfterSaleServiceService.clearDeviceData(empEquipmentInfoPo.getEquipmentId());
    }


    /**
     * 删除配件信息
     * @param empPartsInfoPo 配件实体
     * @param orderId 工单id
     * @param houseId 房屋id
     */
    public void deletePart(EmpPartsInfoPo empPartsInfoPo, String orderId, String houseId) {
        // A part without a fittingId was never stored, so nothing is deleted and the order is not
        // changed.
        if (TextUtils.isEmpty(empPartsInfoPo.getFittingId())) {

        } else {
            iEquipmentInfoService.deletePartsInfoById(empPartsInfoPo.getFittingId());
            // For an AI_SAFE_VALVE part with an order id, the order's valve status and check
            // result are reset to empty strings and the order's valve check report is deleted.
            // Integer.parseInt throws NumberFormatException when orderId is not numeric, which
            // happens after the part row has already been deleted.
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType()) && !TextUtils.isEmpty(orderId)) {
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(Integer.parseInt(orderId));
                svcWorkOrderPo.setAiSafetyValveStatus("");
                svcWorkOrderPo.setAiSafetyValveCheckResult("");
                mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                mSafeValveCheckReoprtService.delete(orderId, "");
            }

            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType()) && !TextUtils.isEmpty(orderId)) {
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(Integer.parseInt(orderId));
                svcWorkOrderPo.setAiSafetyValveStatus("");
                svcWorkOrderPo.setAiSafetyValveCheckResult("");
                mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                // For a DEFENSE_ALARM part, the alarm images stored under this house and part id
                // are removed after the order update.
                equipmentPartService.delDefenseAlarmImages(houseId, empPartsInfoPo.getFittingId());
            }
        }
    }


    /**
     * 删除气量配件
     * @param mdFacilitiesPo
     */
    public void deleteFacility(MdFacilitiesPo mdFacilitiesPo) {
        // Deletion is handed straight to the facility service with the whole entity.
        mMdFacilitiesPoService.deleteMdFacilitiesPo(mdFacilitiesPo);
    }

    /**
     * True shows the downward arrow and false the upward one.
     */
    public void setImageSate(boolean state, ImageView imageView) {
        if (state) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_666666));
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_666666));
        }
    }

    public boolean isCanDetail(String type) {
        // True only when type equals one of six facility codes: valve, shut-off valve, gas main
        // riser, other, AI riser or pressure-reducing valve. Each code is looked up in the
        // facility map, and every other type gives false.
        boolean flag = BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(FacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(FacilityType.REDUCE_PRESSURE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(type);
        return flag;
    }


    /**
     * 更新设备连接管类型
     * equipmentId 设备id
     * type 配件类型
     */
    private void updateDeviceFittingType(String equipmentId, String type) {
        // Builds a new entity holding only the equipment id and the single field that
        // setDeviceFittingType fills. The update service therefore receives just those values, not
        // the device's full record.
        EmpEquipmentInfoPo empEquipmentInfoPo = new EmpEquipmentInfoPo();
        empEquipmentInfoPo.setEquipmentId(equipmentId);
        setDeviceFittingType(empEquipmentInfoPo, type);
        iEquipmentInfoService.updateDeviceFittingType(empEquipmentInfoPo);
    }


    /**
     * 给设备 empEquipmentInfoPo 设置type对应的类型
     *
     * @param empEquipmentInfoPo empEquipmentInfoPo 设备实体对象参数
     * @param type               添加或更新的配件type
     */
    public void setDeviceFittingType(EmpEquipmentInfoPo empEquipmentInfoPo, String type) {
        // A null entity or empty type returns at once and leaves the entity untouched.
        if (empEquipmentInfoPo == null || TextUtils.isEmpty(type)) {
            return;
        }
        // The first matching branch wins and sets exactly one field. Hoses and tubes map to
        // connectingPipe "0" to "5", the self-closing valve, valve and AI safe valve types map to
        // valveType "0", "1" and "2", and the shut-off valve sets stopValve "1". A metal hose, for
        // example, gives connectingPipe "1", and an unmatched type changes nothing.
        if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setConnectingPipe("0");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setConnectingPipe("1");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setConnectingPipe("2");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setConnectingPipe("3");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setConnectingPipe("4");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setConnectingPipe("5");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setValveType("0");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setValveType("1");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setStopValve("1");
        } else if (type.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            empEquipmentInfoPo.setValveType("2");
        }
    }


    /**
     * 上传图片
     *
     * @param propertyId       房屋代码id
     * @param equipmentId      设备id
     * @param installStatus    设备拍照状态
     * @param equipmentAndFacilityImagePos 添加的图片实体集合 参数
     */
    public void saveImage(String propertyId, String equipmentId, String installStatus, List<EquipmentAndFacilityImagePo> equipmentAndFacilityImagePos) {
        // The image service is fetched on each call instead of being kept in a field. Upload is
        // delegated with the property, equipment and install status unchanged.
        EquipmentAndFacilityImageService imageService = ServiceFactory.getService(EquipmentAndFacilityImageImpl.class);
        imageService.uploadImage(propertyId, equipmentId, installStatus, equipmentAndFacilityImagePos);
    }

    /**
     * 处理新增的参数  ：  fixedDeviceImages 初始化的图片  addImageArray 拍照或者选择的图片
     * @param imageType
     * @param installStatus
     * @param addImageArray
     * @param fixedDeviceImages
     */
    public List<EquipmentAndFacilityImagePo> handleImageData(String imageType, String installStatus, String[] addImageArray, Map<String, EquipmentAndFacilityImagePo> fixedDeviceImages) {
        // The output follows the order of addImageArray. A path already present in
        // fixedDeviceImages returns its existing record unchanged, so known images are not
        // compressed again or given a new id.
        List<EquipmentAndFacilityImagePo> equipmentAndFacilityImagePos = new ArrayList<>();
        for (String s : addImageArray) {
            try {
                if (fixedDeviceImages.get(s) != null) {
                    equipmentAndFacilityImagePos.add(fixedDeviceImages.get(s));
                    continue;
                }
                // The compressed copy is used only to compute the summary. The record keeps the
                // original path s as its image path.
                String imagePath = PictureUtil.getCompressedImagePath(s, "", 1000);
                EquipmentAndFacilityImagePo equipmentInstallImages = new EquipmentAndFacilityImagePo();
                equipmentInstallImages.setImagePath(s);
                equipmentInstallImages.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePath));
                // Each newly added image gets a fresh UUID, so picking the same file twice yields
                // two separate records.
                equipmentInstallImages.setEquipmentImageCodeId(StringUtils.getUUid());
                equipmentInstallImages.setImageType(imageType);
                equipmentInstallImages.setInstallStatus(installStatus);
                equipmentAndFacilityImagePos.add(equipmentInstallImages);

            } catch (Exception e) {
                // A failure on one path is printed and drops only that image; the loop continues
                // with the rest.
                e.printStackTrace();
            }
        }
        return equipmentAndFacilityImagePos;
    }

    /**
     * 校验报告图片集合转换成VerificationImagePo
     *
     * @param pathList  图片地址集合
     * @param type      类型  VerificationImageType。。
     * @param houseCode 房屋id
     */
    public List<VerificationImagePo> getVerificationImage(List<String> pathList, VerificationImageType type, String houseCode) {
        List<VerificationImagePo> imagePoList = new ArrayList<>();
        // A null or empty path list returns an empty list, never null.
        if (pathList == null || pathList.size() <= 0) {
            return imagePoList;
        }
        try {
            for (String path : pathList) {
                VerificationImagePo po = new VerificationImagePo();
                po.setReportType(type.getCode());
                po.setHousePropertyId(houseCode);
                // A path containing "/" is treated as a local file. It is watermarked with the
                // current time and the app's stored latitude and longitude, and its summary is
                // computed from the compressed copy. The record also gets the file path and the
                // current employee as creator. A string without "/" is stored as the summary as it
                // stands, with no image path or creator.
                if (path.contains("/")) {
                    po.setImagePath(path);
                    //绘制水印
                    WatermarkBean bean = new WatermarkBean();
                    bean.time = DateUtil.getCurrentTime();
                    bean.latitude = BaseApplication.latitude;
                    bean.longitude = BaseApplication.longitude;
                    //获取压缩的图片
                    String imagePath = PictureUtil.getCompressedImagePath(path, "", bean, 1000);
                    path = ImageFileIdUtil.getSummaryByPath2(imagePath);
                    po.setCreateUser(BaseApplication.getInstance().getEmpId() + "");
                }
                po.setImageSummary(path);
                imagePoList.add(po);
            }
        } catch (IOException e) {
            // Any IOException aborts the whole conversion as an unchecked exception, so callers
            // never receive a partly built list.
            throw new RuntimeException(e);
        }
        return imagePoList;
    }

    /**
     * 必填设备
     *
     * @param housePropertyId
     * @return
     */
    public Map<String, String> getMustEditDevice(String housePropertyId) {
        // When the user's deviceRequired setting is anything but 1, an empty map comes back and
        // nothing counts as required.
        if (BaseApplication.getInstance().getUserBean().deviceRequired != 1) {
            return new HashMap<>();
        }
        // The map works as a set, with each dictionary code as both key and value. A code shared
        // by several meters therefore appears only once.
        Map<String, String> map = new HashMap<>();
        List<EmpMeterInfoPo> listMeter = iCustomerInfoService.getMeterInfos(housePropertyId);
        if (listMeter == null || listMeter.size() <= 0) {

        } else {
            for (EmpMeterInfoPo p : listMeter) {
                // Meters with no gas type add nothing.
                if (!TextUtils.isEmpty(p.getUseGasType())) {
                    SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
                    queryObj.setDictionaryType(DictionaryType.EQUIPMENT_CLASS);
                    // Equipment-class entries are filtered by the meter's gas type as parent. Two
                    // meters with different gas types yield the union of both child lists.
                    queryObj.setParentId(p.getUseGasType());
                    List<SysDictionaryPo> list = sysDictionaryService.findDictionaries(queryObj);
                    if (list == null || list.size() <= 0) {

                    } else {
                        for (SysDictionaryPo po : list) {
                            if (map.get(po.getDictCode()) == null) {
                                map.put(po.getDictCode(), po.getDictCode());
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * 必填气量
     */
    public Map<String, String> getMustEditFacility(String housePropertyId) {
        // Same gate as getMustEditDevice: unless deviceRequired is 1, no facility is required.
        if (BaseApplication.getInstance().getUserBean().deviceRequired != 1) {
            return new HashMap<>();
        }
        Map<String, String> map = new HashMap<>();
        List<EmpMeterInfoPo> listMeter = iCustomerInfoService.getMeterInfos(housePropertyId);
        if (listMeter == null || listMeter.size() <= 0) {

        } else {
            for (EmpMeterInfoPo p : listMeter) {
                if (!TextUtils.isEmpty(p.getUseGasType())) {
                    SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
                    // The facility-class query has no parent filter, so every meter with a gas
                    // type returns the same list. The result is either empty, when no meter has a
                    // gas type, or every facility-class code.
                    queryObj.setDictionaryType(DictionaryType.FACILITY_CLASS);
                    List<SysDictionaryPo> list = sysDictionaryService.findDictionaries(queryObj);
                    if (list == null || list.size() <= 0) {

                    } else {
                        for (SysDictionaryPo po : list) {
                            if (map.get(po.getDictCode()) == null) {
                                map.put(po.getDictCode(), po.getDictCode());
                            }
                        }
                    }
                }
            }
        }
        return map;
    }


    /**
     * 根据类型读取气量信息
     * @param riserType
     * @return
     */
    public List<SysDictionaryPo> getRiserData(String riserType) {
        List<SysDictionaryPo> listShow = new ArrayList<>();
        // Reads the TYPE_TULBE_MAGESS dictionary. The code filter is added only when riserType is
        // non-empty; otherwise every entry of that type comes back exactly as the service returns
        // it.
        SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
        queryObj.setDictionaryType(DictionaryType.TYPE_TULBE_MAGESS);
        if (!TextUtils.isEmpty(riserType)) {
            queryObj.setDictCode(riserType);
        }
        return sysDictionaryService.findDictionaries(queryObj);
    }

    /**
     * 气量和设备在新建之前检验
     */
    public void deviceAndFacilityManyAddHint(int sate, String equipmentType, String housePropertyId, String title, String contractNo, final ManyTimeAddHintListener listener) {
        // Counts existing records of the same kind. It stays 0 when housePropertyId is empty, so
        // the callback then runs without any prompt.
        int checkNo = 0;
        if (!TextUtils.isEmpty(housePropertyId)) {
            //设备
            if (sate == 1) {
                // A sate of 1 counts devices of this type for the house and contract number. Any
                // other value counts facilities through findListByHouseId, passing the gas main
                // riser code as an extra argument.
                EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
                equipmentInfoPo.setHousePropertyId(housePropertyId);
                equipmentInfoPo.setEquipmentType(equipmentType);
                equipmentInfoPo.setContractNo(contractNo);
                List<EquipmentInfoPo> listData = iEquipmentInfoService.findList(equipmentInfoPo);
                checkNo = listData.size();
            } else {
                //气量
                List<? extends MdFacilitiesPo> listData = mMdFacilitiesPoService.findListByHouseId(housePropertyId, equipmentType, contractNo, BaseApplication.getInstance().getDeiveOrFacility(
                        FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
                checkNo = listData.size();
            }
        }
        // With no existing record the listener runs at once. Otherwise the user is asked whether
        // to add another title.
        if (checkNo == 0) {
            if (listener != null) {
                listener.handle();
            }
        } else {
            //已存在时提示是否继续添加
            MyDialog.dialog2Btn(mContext, "已存在" + title + "是否继续添加？", "取消", "确定", new MyDialog.Dialog2Listener() {

                // Only the right-hand "确定" button continues. Cancel and dismiss do nothing, which
                // abandons the add.
                @Override
                public void rightOnclick() throws InstantiationException, IllegalAccessException {
                    if (listener != null) {
                        listener.handle();
                    }
                }

                @Override
                public void leftOnclick() throws IllegalAccessException, InstantiationException {

                }

                @Override
                public void dismiss() {
                }
            });
        }
    }

    /**
     * Callback run when adding may go ahead, either at once or after the user confirms.
     */
    public interface ManyTimeAddHintListener {
        void handle();
    }

    /**
     * Receives the chosen text: a dotted date from selectTime or a length entry from selectLenght.
     */
    public interface SelectListener {
        void select(String time);
    }

    /**
     * setDateData passes the base date, the expiry date and the early-reminder date in these three
     * positions, in that order. All three are null when the type config is incomplete.
     */
    public interface DateListener {
        void resultDate(Date saleDate, Date promptDate, Date valueDate);
    }

    /**
     * 根据设备信息匹配隐患
     *
     * @param deviceList
     */
    public List<SvcHiddenDangerInfoOrderEmp> getNoFindHiddenByDevice(List<EmpEquipmentInfoPo> deviceList, String propertyId, int orderId, String houseType) {

        // Keyed by hazard code, so repeats collapse: two heaters that both discharge directly
        // still produce one entry.
        Map<String, DeviceAndHiddenType> mapList = new HashMap<>();
        // Holds the combined linkage rules found for this property. A rule present here stops the
        // matching residential single hazard from being added below.
        Map<String, DeviceHiddenDangerRelationConfigPo> mapRelation = new HashMap<>();
        // With a null or empty device list, no rule is looked up and the service below is still
        // called, with an empty id list.
        if (deviceList != null && deviceList.size() > 0) {
            //连接管超过年限联动规则
            DeviceHiddenDangerRelationConfigPo deviceHiddenDangerRelationConfigPo1 = mDeviceHiddenDangerRelationConfigService.getInfoByIdByLastHidden(DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode(), propertyId);
            // The four linkage lookups run once per call, before the device loop, not once per
            // device.
            if (deviceHiddenDangerRelationConfigPo1 != null) {
                //缓存关联
                mapRelation.put(DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode(), deviceHiddenDangerRelationConfigPo1);
            }
            //超过使用年限
            deviceHiddenDangerRelationConfigPo1 = mDeviceHiddenDangerRelationConfigService.getInfoByIdByLastHidden(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode(), propertyId);
            if (deviceHiddenDangerRelationConfigPo1 != null) {
                mapRelation.put(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode(), deviceHiddenDangerRelationConfigPo1);
            }
            //热水器直排
            deviceHiddenDangerRelationConfigPo1 = mDeviceHiddenDangerRelationConfigService.getInfoByIdByLastHidden(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_DIRECT_DISCHARGE.getmCode(), propertyId);
            if (deviceHiddenDangerRelationConfigPo1 != null) {
                mapRelation.put(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_DIRECT_DISCHARGE.getmCode(), deviceHiddenDangerRelationConfigPo1);
            }
            //平衡式
            deviceHiddenDangerRelationConfigPo1 = mDeviceHiddenDangerRelationConfigService.getInfoByIdByLastHidden(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_NO_BALANCED.getmCode(), propertyId);
            if (deviceHiddenDangerRelationConfigPo1 != null) {
                mapRelation.put(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_NO_BALANCED.getmCode(), deviceHiddenDangerRelationConfigPo1);
            }

            for (EmpEquipmentInfoPo equipmentInfoPo : deviceList) {
                // Devices marked "0" for installed are skipped. Null or any other value is
                // checked.
                if (TextUtils.equals("0", equipmentInfoPo.getEquipmentInstalled())) {
                    //未安装的设备不检查
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(equipmentInfoPo.getEquipmentType())) {
                    //热水器
                    if (equipmentInfoPo.getDirectDischarge() != null && equipmentInfoPo.getDirectDischarge() == 1) {
                        //热水器直排
                        if ("2".equals(houseType)) {
                            // Commercial houses, houseType "2", get the merchant hazard whether or
                            // not a linkage rule exists. Other house types get the residential
                            // hazard only when no rule for it was found.
                            mapList.put(DeviceAndHiddenType.HIDDEN_MERCHANT_HEATER_DIRECT_DISCHARGE.getmCode(), DeviceAndHiddenType.HIDDEN_MERCHANT_HEATER_DIRECT_DISCHARGE);
                        } else {
                            if (mapRelation.get(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_DIRECT_DISCHARGE.getmCode()) == null) {
                                //没有联动规则单独添加
                                mapList.put(DeviceAndHiddenType.Hidden_HEATER_DIRECT_DISCHARGE.getmCode(), DeviceAndHiddenType.Hidden_HEATER_DIRECT_DISCHARGE);
                            }
                        }
                    }
                    //热水器使用年限
                    if (equipmentInfoPo.getSaleDate() != null && DateUtil.getBeforeYear(8).compareTo(equipmentInfoPo.getSaleDate()) > 0) {
                        //销售日期+8年小于当前日期
                        if ("2".equals(houseType)) {
                            // The age test fires when the sale date is earlier than the date
                            // DateUtil.getBeforeYear(8) returns. A null sale date skips it.
                            mapList.put(DeviceAndHiddenType.Hidden_MERCHANT_HEATER_LIMIT_8_YEAR.getmCode(), DeviceAndHiddenType.Hidden_MERCHANT_HEATER_LIMIT_8_YEAR);
                        } else {
                            if (mapRelation.get(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode()) == null) {
                                //没有联动规则单独添加
                                mapList.put(DeviceAndHiddenType.Hidden_HEATER_LIMIT_8_YEAR.getmCode(), DeviceAndHiddenType.Hidden_HEATER_LIMIT_8_YEAR);
                            }
                        }
                    }

                    //热水器连接管
                    if (equipmentInfoPo.getEmpPartsInfos() != null && equipmentInfoPo.getEmpPartsInfos().size() > 0) {
                        // The hose check is skipped whenever the hose linkage rule exists, for
                        // commercial and residential houses alike.
                        if (mapRelation.get(DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode()) == null) {
                            //没有联动规则单独添加
                            for (EmpPartsInfoPo empPartsInfoPo : equipmentInfoPo.getEmpPartsInfos()) {
                                //只检查第一条橡胶管
                                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType())) {
                                    //橡胶管
                                    if (empPartsInfoPo.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(empPartsInfoPo.getSellDate()) > 0) {
                                        //连接管年限
                                        mapList.put(DeviceAndHiddenType.HIDDEN_HOSE_HEATER_LIMIT_18_MONTH.getmCode(), DeviceAndHiddenType.HIDDEN_HOSE_HEATER_LIMIT_18_MONTH);
                                    }
                                    // The loop stops at the first rubber hose whether or not it
                                    // was old. With parts [metal hose, new rubber hose, old rubber
                                    // hose], no hazard is added.
                                    break;
                                }
                            }
                        }
                    }

                    //热水器平衡式
                    if (equipmentInfoPo.getShowerRoom() != null && equipmentInfoPo.getShowerRoom() == 1 && equipmentInfoPo.getBalancedType() != null && equipmentInfoPo.getBalancedType() == 0) {
                        // Both showerRoom 1 and balancedType 0 are needed. A null in either skips
                        // the check.
                        if ("2".equals(houseType)) {
                            //商用
                            mapList.put(DeviceAndHiddenType.Hidden_MERCHANT_HEATER_NO_BALANCED.getmCode(), DeviceAndHiddenType.Hidden_MERCHANT_HEATER_NO_BALANCED);
                        } else {
                            if (mapRelation.get(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_NO_BALANCED.getmCode()) == null) {
                                //没有联动规则单独添加
                                mapList.put(DeviceAndHiddenType.Hidden_HEATER_NO_BALANCED.getmCode(), DeviceAndHiddenType.Hidden_HEATER_NO_BALANCED);
                            }
                        }
                    }
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(equipmentInfoPo.getEquipmentType())) {
                    //取暖炉
                    //取暖炉年限
                    if (equipmentInfoPo.getSaleDate() != null && DateUtil.getBeforeYear(8).compareTo(equipmentInfoPo.getSaleDate()) > 0) {
                        //销售日期+8年小于当前日期
                        if ("2".equals(houseType)) {
                            // Heating furnaces share the combined eight-year rule with heaters, so
                            // one rule suppresses the residential hazard for both.
                            mapList.put(DeviceAndHiddenType.HIDDEN_MERCHANT_HEATING_LIMIT_8_YEAR.getmCode(), DeviceAndHiddenType.HIDDEN_MERCHANT_HEATING_LIMIT_8_YEAR);
                        } else {
                            if (mapRelation.get(DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode()) == null) {
                                //没有联动规则单独添加
                                mapList.put(DeviceAndHiddenType.HIDDEN_HEATING_LIMIT_8_YEAR.getmCode(), DeviceAndHiddenType.HIDDEN_HEATING_LIMIT_8_YEAR);
                            }
                        }
                    }

                    //取暖器连接管
                    if (equipmentInfoPo.getEmpPartsInfos() != null && equipmentInfoPo.getEmpPartsInfos().size() > 0) {
                        // Same first-rubber-hose rule as for heaters, recorded under the heating
                        // hose code.
                        if (mapRelation.get(DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode()) == null) {
                            //没有联动规则单独添加
                            for (EmpPartsInfoPo empPartsInfoPo : equipmentInfoPo.getEmpPartsInfos()) {
                                //只检查第一条橡胶管
                                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType())) {
                                    //橡胶管
                                    if (empPartsInfoPo.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(empPartsInfoPo.getSellDate()) > 0) {
                                        //连接管年限
                                        mapList.put(DeviceAndHiddenType.HIDDEN_HOSE_HEATING_LIMIT_18_MONTH.getmCode(), DeviceAndHiddenType.HIDDEN_HOSE_HEATING_LIMIT_18_MONTH);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(equipmentInfoPo.getEquipmentType())) {
                    //燃气灶
                    //没熄火保护
                    if (equipmentInfoPo.getFlameoutProtection() != null && equipmentInfoPo.getFlameoutProtection() == 0) {
                        // A cooker without flameout protection has no linkage rule. The merchant
                        // or residential hazard is always added, chosen by house type.
                        if ("2".equals(houseType)) {
                            mapList.put(DeviceAndHiddenType.Hidden_MERCHANT_GAS_NO_FLAMEOUT_PROTECTION.getmCode(), DeviceAndHiddenType.Hidden_MERCHANT_GAS_NO_FLAMEOUT_PROTECTION);
                        } else {
                            mapList.put(DeviceAndHiddenType.Hidden_GAS_NO_FLAMEOUT_PROTECTION.getmCode(), DeviceAndHiddenType.Hidden_GAS_NO_FLAMEOUT_PROTECTION);
                        }
                    }

                    //时间超过
                    if (equipmentInfoPo.getSaleDate() != null && DateUtil.getBeforeYear(8).compareTo(equipmentInfoPo.getSaleDate()) > 0) {
                        //销售日期+8年小于当前日期
                        if ("2".equals(houseType)) {
                            // The cooker age hazard also ignores linkage rules.
                            mapList.put(DeviceAndHiddenType.Hidden_MERCHANT_GAS_LIMIT_8_YEAR.getmCode(), DeviceAndHiddenType.Hidden_MERCHANT_GAS_LIMIT_8_YEAR);
                        } else {
                            mapList.put(DeviceAndHiddenType.Hidden_GAS_LIMIT_8_YEAR.getmCode(), DeviceAndHiddenType.Hidden_GAS_LIMIT_8_YEAR);
                        }
                    }

                    //燃气灶连接管
                    if (equipmentInfoPo.getEmpPartsInfos() != null && equipmentInfoPo.getEmpPartsInfos().size() > 0) {
                        if (mapRelation.get(DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode()) == null) {
                            //没有联动规则单独添加
                            for (EmpPartsInfoPo empPartsInfoPo : equipmentInfoPo.getEmpPartsInfos()) {
                                //只检查第一条橡胶管
                                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType())) {
                                    //橡胶管
                                    if (empPartsInfoPo.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(empPartsInfoPo.getSellDate()) > 0) {
                                        //连接管年限
                                        mapList.put(DeviceAndHiddenType.HIDDEN_HOSE_GAS_LIMIT_18_MONTH.getmCode(), DeviceAndHiddenType.HIDDEN_HOSE_GAS_LIMIT_18_MONTH);
                                    }
                                    // Same first-rubber-hose rule, recorded under the cooker hose
                                    // code.
                                    break;
                                }
                            }
                        }
                    }

                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(equipmentInfoPo.getEquipmentType())) {
                    //可燃气体报警器
                    //可燃气体报警器年限
                    if (equipmentInfoPo.getSaleDate() != null && DateUtil.getBeforeYear(5).compareTo(equipmentInfoPo.getSaleDate()) > 0) {
                        //销售日期+5年小于当前日期
                        if ("2".equals(houseType)) {
                            // Alarms use a five-year limit and have no linkage rule or hose check.
                            mapList.put(DeviceAndHiddenType.Hidden_MERCHANT_ALARM_LIMIT_5_YEAR.getmCode(), DeviceAndHiddenType.Hidden_MERCHANT_ALARM_LIMIT_5_YEAR);
                        } else {
                            mapList.put(DeviceAndHiddenType.Hidden_ALARM_LIMIT_5_YEAR.getmCode(), DeviceAndHiddenType.Hidden_ALARM_LIMIT_5_YEAR);
                        }
                    }
                }
            }
        }
        //把隐患转换成隐患ID
        List<String> hiddenIdList = new ArrayList<>();
        // Only the keys are passed on. HashMap iteration order is unspecified, so the id list has
        // no fixed order.
        if (mapList.size() > 0) {
            for (String key : mapList.keySet()) {
                hiddenIdList.add(key);
            }
        }
        // The service turns the hazard ids into records for this order and property. The int order
        // id becomes its decimal string, so 125 is sent as "125".
        return mDeviceHiddenDangerRelationConfigService.getDeviceHiddenDangerRelationConfigPoById(hiddenIdList, orderId + "", propertyId);
    }

    /**
     * 保存隐患
     */
    public void addHiddenByDevice(List<SvcHiddenDangerInfoOrderEmp> noFindHiddens, Map<String, SvcHiddenDangerImageOrderPo> hiddenImageServerMap, int orderId, String orderNo) {
        // Each incoming hazard object is changed in place and then inserted, so the caller's list
        // ends up holding the stored ids.
        for (SvcHiddenDangerInfoOrderEmp po : noFindHiddens) {
            //获取隐患实体对象
            String hiddenDangerId = StringUtils.getUUid();
            // The id is generated first because both the log entry and the image below point to
            // it.
            po.setHiddenDangerId(hiddenDangerId);
            po.setWorkOrderId(orderId);
            // 0未整改 1已整改,新增时是0
            po.setType(0);
            mSecurityCheckNewService.insertHiddenInfo(po);

            //隐患日志
            MdHiddenDangerLogPo mdHiddenDangerLogPo = new MdHiddenDangerLogPo();
            // The log id is shared with the image record, which ties the image to this discovery
            // entry.
            String logId = StringUtils.getUUid();
            mdHiddenDangerLogPo.setHiddenDangerLogCodeId(logId);
            mdHiddenDangerLogPo.setHiddenDangerCodeId(po.getHiddenDangerId());
            mdHiddenDangerLogPo.setOperateDate(new Date());
            // 隐患发现
            mdHiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
            mdHiddenDangerLogPo.setCreateTime(new Date());
            mdHiddenDangerLogPo.setWorkOrderId(orderId);
            mdHiddenDangerLogPo.setWorkOrderNo(orderNo);
            // The operator is the logged-in user's name at the moment of saving.
            mdHiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
            mMdHiddenDangerLogService.insertData(mdHiddenDangerLogPo);

            //隐患图片
            SvcHiddenDangerImageOrderPo hiddenImage = hiddenImageServerMap.get(po.getHiddenDangerContent() + "+" + po.getHiddenDangerDesc());
            // The image is looked up under content and description joined by "+", so content "A"
            // and description "B" give key "A+B". Each hazard needs an entry under its key. That
            // image object is updated in place with the hazard id, log id, not-rectified state and
            // order id before it is inserted, so the map's objects change too.
            hiddenImage.setHiddenDangerId(hiddenDangerId);
            hiddenImage.setHiddenDangerLogCodeId(logId);
            hiddenImage.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
            hiddenImage.setWorkOrderId(orderId);
            mSecurityCheckNewService.insertHiddenImageInfo(hiddenImage);
        }
    }


    /**
     * 管道长度显示值转换
     * <= 0.5 m
     * 0.5 - 1 m
     * 1 - 2 m
     * 2 m
     *
     * @param valueShow
     * @return
     */
    public String safeValveLenghtChange(String valueShow) {
        // Empty input gives "" rather than a bare marker.
        if (TextUtils.isEmpty(valueShow)) {
            return "";
        }
        // The two suffix checks must run before the general "米" removal below. Otherwise "0.5米及以下"
        // would become "0.5及以下" and lose its meaning. Here it becomes "<=0.5", and "6米以上" becomes
        // ">6".
        if (valueShow.contains("米及以下")) {
            return "<=" + valueShow.replace("米及以下", "");
        }
        if (valueShow.contains("米以上")) {
            return ">" + valueShow.replace("米以上", "");
        }
        // After "米" is removed, "小于2米" becomes "<2" and "0.5-1米" becomes "0.5-1". A plain "2米"
        // becomes "2".
        valueShow = valueShow.replace("米", "");
        if (valueShow.contains("小于")) {
            return "<" + valueShow.replace("小于", "");
        } else {
            return valueShow;
        }
    }

    /**
     * 数据字典读取转换成集合
     *
     * @param dictionaryType
     * @return
     */
    public List getDictionaryList(DictionaryType dictionaryType) {
        // Returns names in the order the service gives them. No results give an empty list rather
        // than null.
        SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
        queryObj.setDictionaryType(dictionaryType);
        List<SysDictionaryPo> listResult = sysDictionaryService.findDictionaries(queryObj);
        List list = new ArrayList();
        if (listResult == null || listResult.size() <= 0) {
            return list;
        }
        for (SysDictionaryPo subData : listResult) {
            list.add(subData.getDictName());
        }
        return list;
    }


    /**
     * 数据字典读取转换成集合
     *
     * @param dictionaryType
     * @return
     */
    public List getDictionaryCodeList(DictionaryType dictionaryType) {
        // Same query as getDictionaryList, but collects codes instead of names.
        SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
        queryObj.setDictionaryType(dictionaryType);
        List<SysDictionaryPo> listResult = sysDictionaryService.findDictionaries(queryObj);
        List list = new ArrayList();
        if (listResult == null || listResult.size() <= 0) {
            return list;
        }
        for (SysDictionaryPo subData : listResult) {
            list.add(subData.getDictCode());
        }
        return list;
    }

    /**
     * Scans every entry of the type, and the last entry whose code equals dictCode wins. The
     * result is "" when nothing matches. TextUtils.equals treats two nulls as equal, so a null
     * dictCode matches an entry with a null code.
     */
    public String getDictionaryStringByCode(DictionaryType dictionaryType, String dictCode) {
        SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
        queryObj.setDictionaryType(dictionaryType);
        List<SysDictionaryPo> listResult = sysDictionaryService.findDictionaries(queryObj);
        List list = new ArrayList();
        String result = "";
        if (listResult == null || listResult.size() <= 0) {
            return result;
        }
        for (SysDictionaryPo subData : listResult) {
            if (TextUtils.equals(dictCode, subData.getDictCode())) {
                result = subData.getDictName();
            }
        }
        return result;
    }

}
