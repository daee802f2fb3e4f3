/*
 * Builds a list of reminder texts for an order header, shows them in a ListView and passes taps to
 * an optional listener. init inflates the layout, binds the list, attaches the adapter, gets four
 * services from ServiceFactory and fills mTitle. setData then queries those services by house id
 * and contract number and collects names of equipment, parts and facilities near or past the end
 * of their service life. It also adds an accident count and replaces the adapter's contents. isAdd
 * and isAddExpried look up a type's config and hand a base date to isEquipmentWarn, which does the
 * date arithmetic.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.MdAccidentEventServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdAccidentEventService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderHeadHintAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @funcation: 温馨提示
 **/

public class OrderHeadHintView extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in init from the inflated layout; it is null before that call.
     */
    @BindView(R.id.view_order_head_hint_lv)
    ListView view_order_head_hint_lv;

    private ICustomerInfoService mICustomerInfoService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private MdAccidentEventService mMdAccidentEventService;
    private OrderHeadHintAdapter mOrderHeadHintAdapter;
    /**
     * Stays null until setOnItemClick is called, and taps are ignored while it is null.
     */
    private OnItemClick mOnItemClick;
    /**
     * Keys are the names getDeiveOrFacility returns for four facility codes. setData looks up a
     * facility record's type string here, skips types that are not keys, and shows the enum's
     * description as the name.
     */
    private Map<String, FacilityType> mTitle = new HashMap<>();

    /**
     * Every constructor delegates to init, so the list, adapter, services and mTitle are ready
     * whichever constructor the inflater or caller uses.
     */
    public OrderHeadHintView(Context context) {
        super(context);
        init();
    }

    public OrderHeadHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public OrderHeadHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OrderHeadHintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The check holds for any non-null inflater, so the layout is inflated through
        // XMLParseInstrumentation.inflate with this view as root.
        if (inflater instanceof LayoutInflater) {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_order_head_hint, this);
        } else {
            inflater.inflate(R.layout.view_order_head_hint, this);
        }
        // Binding must come before setAdapter, because view_order_head_hint_lv is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, this);
        mOrderHeadHintAdapter = new OrderHeadHintAdapter(getContext());
        view_order_head_hint_lv.setAdapter(mOrderHeadHintAdapter);

        // setData and isAdd call these services, so they must be assigned before any data is
        // loaded.
        mICustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        mMdAccidentEventService = (MdAccidentEventService) ServiceFactory.getService(MdAccidentEventServiceImpl.class);

        // 设施类型名称与设施类型的对应关系
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.GAS_MAIN_RISER);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.VALVE);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.SHUT_OFF_VALVE);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.REDUCE_PRESSURE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.REDUCE_PRESSURE_VALVE);

        view_order_head_hint_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The enter and end calls bracket every click, whether or not a listener is set.
                MethodInfo.onItemClickEnter(adapterView, position, OrderHeadHintView.class);
                if (mOnItemClick != null) {
                    // The adapter item at the tapped position is passed on as the hint String.
                    mOnItemClick.onItemClick(position, mOrderHeadHintAdapter.getItem(position));
                }
                MethodInfo.onItemClickEnd();
            }
        });
    }

    /**
     * @Function: 设置数据
     * @param: valid_check_warn 是否安检提醒
     * @param: houseId          房屋id
     * @param: contractNo       客户号
     */
    public void setData(int valid_check_warn, String houseId, String contractNo) {
        // Hints are collected in display order: the inspection reminder, then the expiring-items
        // line, then the accident count.
        List<String> mList = new ArrayList<>();
        // Only the value 1 adds the inspection reminder; any other value leaves it out.
        if (valid_check_warn == 1) { //安检提醒
            mList.add("即将到达安检限期，请及时安检");
        }

        // Due item names are joined here with "、": for example, names A and B become "A、B". The
        // contains checks skip a name already present in the string.
        String equipTemp = "";

        // With an empty houseId, no equipment, facility or accident lookup runs, so at most the
        // inspection reminder is shown.
        if (!TextUtils.isEmpty(houseId)) {

            // 室内设备建议更换提醒
            List<EmpEquipmentInfoPo> equipmentInfos = mICustomerInfoService.getEquipmentInfos(houseId, contractNo); //根据houseId查设备
            if (equipmentInfos != null && equipmentInfos.size() > 0) {
                for (EmpEquipmentInfoPo empEquipmentInfoPo : equipmentInfos) {
                    if (TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentTypeName())) {
                        continue;
                    }
                    // A name is appended when its type config puts the item inside the warning
                    // window. The else-if asks isAddExpried, which repeats the same config lookup
                    // and date test.
                    if (!equipTemp.contains(empEquipmentInfoPo.getEquipmentTypeName()) && isAdd(empEquipmentInfoPo.getEquipmentType(), DictionaryType.TYPE_EQUIP_TYPE.toString(), empEquipmentInfoPo.getInstallDate(), empEquipmentInfoPo.getSaleDate())) {
                        equipTemp = equipTemp + (TextUtils.isEmpty(equipTemp) ? "" : "、") + empEquipmentInfoPo.getEquipmentTypeName();
                    } else if (!equipTemp.contains(empEquipmentInfoPo.getEquipmentTypeName()) && isAddExpried(empEquipmentInfoPo.getEquipmentType(), DictionaryType.TYPE_EQUIP_TYPE.toString(), empEquipmentInfoPo.getInstallDate(), empEquipmentInfoPo.getSaleDate())) {
                        equipTemp = equipTemp + (TextUtils.isEmpty(equipTemp) ? "" : "、") + empEquipmentInfoPo.getEquipmentTypeName();
                    }

                    // Parts are checked against the fitting-type dictionary, and their names go
                    // into the same string as the equipment names.
                    if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                        for (EmpPartsInfoPo partsInfoPo : empEquipmentInfoPo.getEmpPartsInfos()) {
                            if (TextUtils.isEmpty(partsInfoPo.getFittingName())) {
                                continue;
                            }
                            if (!equipTemp.contains(partsInfoPo.getFittingName()) && isAdd(partsInfoPo.getFittingType(), DictionaryType.FITTING_TYPE.toString(), partsInfoPo.getInstallDate(), partsInfoPo.getSellDate())) {
                                equipTemp = equipTemp + (TextUtils.isEmpty(equipTemp) ? "" : "、") + partsInfoPo.getFittingName();
                            } else if (!equipTemp.contains(partsInfoPo.getFittingName()) && isAddExpried(partsInfoPo.getFittingType(), DictionaryType.FITTING_TYPE.toString(), partsInfoPo.getInstallDate(), partsInfoPo.getSellDate())) {
                                equipTemp = equipTemp + (TextUtils.isEmpty(equipTemp) ? "" : "、") + partsInfoPo.getFittingName();
                            }
                        }
                    }
                }
            }

            // 户内设施提醒
            List<EmpMdFacilitiesPo> mEmpMdFacilitiesPos = mMdFacilitiesPoService.findListByHouseId(houseId, null, contractNo, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            if (mEmpMdFacilitiesPos != null && mEmpMdFacilitiesPos.size() > 0) {
                for (EmpMdFacilitiesPo facilitiesPo : mEmpMdFacilitiesPos) {
                    // Skipping unmapped types also keeps the later mTitle.get calls from returning
                    // null.
                    if (mTitle.get(facilitiesPo.getFacilitiesType()) == null) {
                        continue;
                    }
                    // For facilities, the name shown is the FacilityType description, so several
                    // records of one type add that name only once.
                    if (!equipTemp.contains(mTitle.get(facilitiesPo.getFacilitiesType()).getDescription()) && isAdd(facilitiesPo.getFacilitiesType(), DictionaryType.FACILITY_TYPE.toString(), facilitiesPo.getInstallDate(), facilitiesPo.getSaleDate())) {
                        equipTemp = equipTemp + (TextUtils.isEmpty(equipTemp) ? "" : "、") + mTitle.get(facilitiesPo.getFacilitiesType()).getDescription();
                    } else if (!equipTemp.contains(mTitle.get(facilitiesPo.getFacilitiesType()).getDescription()) && isAddExpried(facilitiesPo.getFacilitiesType(), DictionaryType.FACILITY_TYPE.toString(), facilitiesPo.getInstallDate(), facilitiesPo.getSaleDate())) {
                        equipTemp = equipTemp + (TextUtils.isEmpty(equipTemp) ? "" : "、") + mTitle.get(facilitiesPo.getFacilitiesType()).getDescription();
                    }
                }
            }

            // The expiry line is added only when at least one name was collected.
            if (!TextUtils.isEmpty(equipTemp)) {
                mList.add(equipTemp + "即将过期或已过期，请留意");
            }

            List mMdAccidentEventPos = mMdAccidentEventService.findByHouseId(houseId);
            if (mMdAccidentEventPos != null && mMdAccidentEventPos.size() > 0) {
                // The count is the number of accident records found for the house; for example,
                // two records give "2" in the text.
                mList.add("本房产曾发生过" + mMdAccidentEventPos.size() + "次事故事件，请留意");
            }
        }

        // Clearing first makes each setData call replace the earlier hints instead of adding to
        // them.
        mOrderHeadHintAdapter.clearListNoRefreshView();
        mOrderHeadHintAdapter.addListBottom(mList);
    }

    /**
     * Returns false if no config exists for the code in the given dictionary, or if the warning
     * basis, service life or warning time is missing. Otherwise a non-zero warning basis picks the
     * sale date and zero picks the install date as the start of service life.
     */
    private boolean isAdd(String equipmentType, String dictionaryType, Date installDate, Date sellDate) {
        MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(equipmentType, dictionaryType); // 根据设备类型查配置信息
        if (mdEquipmentTypeConfigPo == null || mdEquipmentTypeConfigPo.getWarningBased() == null
                || mdEquipmentTypeConfigPo.getServiceLife() == null || mdEquipmentTypeConfigPo.getWarningTime() == null) {
            return false;
        }
        Date date = mdEquipmentTypeConfigPo.getWarningBased() != 0 ? sellDate : installDate;
        //到期提醒期间
        return isEquipmentWarn(date, mdEquipmentTypeConfigPo.getServiceLife().toString(), mdEquipmentTypeConfigPo.getWarningTime().toString());
    }

    /**
     * Uses the same config lookup, date choice and four-argument isEquipmentWarn call as isAdd, so
     * equal arguments give the same answer.
     */
    private boolean isAddExpried(String equipmentType, String dictionaryType, Date installDate, Date sellDate) {
        MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(equipmentType, dictionaryType);
        if (mdEquipmentTypeConfigPo == null || mdEquipmentTypeConfigPo.getWarningBased() == null
                || mdEquipmentTypeConfigPo.getServiceLife() == null || mdEquipmentTypeConfigPo.getWarningTime() == null) {
            return false;
        }
        Date date = mdEquipmentTypeConfigPo.getWarningBased() != 0 ? sellDate : installDate;
        //根据(安装日期或出售日期)+设备使用年限-提醒天数 判断是否到了提醒期间
        return isEquipmentWarn(date, mdEquipmentTypeConfigPo.getServiceLife().toString(), mdEquipmentTypeConfigPo.getWarningTime().toString());
    }

    /**
     * Adds the service life in years, at 365 days each, minus the warning days to the base date,
     * and reports whether that point is already past. For example, 8 years and 30 days gives
     * 8*365-30 = 2890 days. A life of 1.5 gives 547.5-30 = 517.5, which the int cast cuts to 517.
     * A null date or empty life returns false.
     */
    private boolean isEquipmentWarn(Date dt, String useYears, String warnDay) {
        if (dt == null) {
            return false;
        }
        if (TextUtils.isEmpty(useYears)) {
            return false;
        }

        Date calDate = DateUtil.getDateAddDays(dt, (int) (Double.valueOf(useYears) * 365 - Integer.valueOf(warnDay)));
        return calDate.before(new Date(System.currentTimeMillis())); // 设备使用年限减去提醒天数
    }

    //到期了
    private boolean isEquipmentWarn(Date dt, String useYears) {
        if (dt == null) {
            return false;
        }
        if (TextUtils.isEmpty(useYears)) {
            return false;
        }

        // The full service life is added with no warning offset, so true means the life has
        // already ended.
        Date calDate = DateUtil.getDateAddDays(dt, (int) (Double.valueOf(useYears) * 365));

        return calDate.before(new Date(System.currentTimeMillis()));
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemClick(OnItemClick click) {
        mOnItemClick = click;
    }

    /**
     * Receives the tapped row index and that row's hint text.
     */
    public interface OnItemClick {
        void onItemClick(int position, String data);
    }
}
