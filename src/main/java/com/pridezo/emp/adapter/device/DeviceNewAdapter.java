/*
 * Binds equipment records to RecyclerView rows that show each device, its date range and expiry
 * badge, and the parts fitted to it. getItemViewType picks a row kind from the record's equipment
 * type, its id and the adapter's type string. onCreateViewHolder inflates the matching layout, and
 * onBindVH routes the row to one handle method per kind. The handle methods reset every optional
 * view, then fill dates and part slots through setDevcieDate, setPartsDate and setPartsDateStep2,
 * which get their dates from DeviceAndFacilityControl. A filled part slot stores its part's list
 * index as a tag, and the slot click listeners read that tag back to report the part through
 * DeviceNewAdapterClick.
 */
package com.pridezo.emp.adapter.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.emp.widgets.assembly.enums.ColorType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ Description 设备设施适配器
 */

public class DeviceNewAdapter extends BaseRecyclerViewAdapter<EmpEquipmentInfoPo> {
    /**
     * Row kinds returned by getItemViewType. TYPE_COOKER_TYPE_TITLE, TYPE_COOKER_TYPE_EXPAND_ALL
     * and TYPE_COOKER_TYPE_RETRACT are never derived from equipment data here; they only arrive
     * through a record's own adapterType when its equipment type is empty. Any value without a
     * case in onCreateViewHolder, TYPE_DEFAULT included, gets the default empty holder and binds
     * nothing.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NO_DATA = 1;
    public static final int TYPE_COOKER_TYPE_NO_DATA = 2;
    public static final int TYPE_COOKER_TYPE_TITLE = 3;
    public static final int TYPE_COOKER_TYPE_EXPAND_ALL = 4;
    public static final int TYPE_COOKER_TYPE_RETRACT = 5;
    /**
     * TYPE_DATA and TYPE_DEFENSE share one layout and one bind path in handleData, which branches
     * on the equipment type again itself.
     */
    public static final int TYPE_DATA = 6;
    public static final int TYPE_COOKER_TYPE_DATA = 7;
    public static final int TYPE_OTHER_DATA = 8;
    /**
     * TYPE_ALARM covers alarm equipment and also defense equipment that has exactly one part when
     * type is "0".
     */
    public static final int TYPE_ALARM = 9;
    public static final int TYPE_DEFENSE = 10;
    /**
     * Receiver for all row events, set through setItemClick. Until it is set, the short-click
     * listeners return without doing anything.
     */
    private DeviceNewAdapterClick mClick;
    /**
     * Keyed by equipment type. handleNoData shows the required marker when this map holds a
     * non-null value for the row's type; the content of that value is never read.
     */
    private Map<String, String> mMustDevice = new HashMap<>(); // 维修订单必备设备
    /**
     * Computes start, end and warning dates for devices and parts from their install and sale
     * dates, and turns dictionary codes such as universal joint material into text.
     */
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    // 判断类型
    private String type;
    // 是否显示炊具所有类型
    private boolean isShowAllCooker = false;
    // 是否是商户
    private boolean isMerchant = false;

    /**
     * Callbacks the rows raise, each given the adapter position captured when the row was bound.
     * facility receives the equipment code number, the tapped part or null when an empty defense
     * slot asks for a new alarm part, and the part type code. cookerShowAndHide fires after
     * isShowAllCooker has already been flipped.
     */
    public interface DeviceNewAdapterClick {
        void facility(int position, String equipNo, EmpPartsInfoPo empPartsInfoPo, String facilityType);

        /**
         * Raised by the add text on rows whose record has no equipment id, in both the plain and
         * the cooker empty layouts.
         */
        void addDevice(int position);

        /**
         * Raised by the AI recognition text, which handleNoData shows only for some equipment
         * types, a user flag of 1 and a non-merchant adapter.
         */
        void addDeviceAI(int position);

        /**
         * Raised by a row tap when the record has an equipment id, and by part slots that
         * currently show no part.
         */
        void itemDevice(int position);

        /**
         * Raised by a long press on any of the four data row kinds.
         */
        void delete(int position);

        /**
         * Raised by the expand or collapse row. Read isShowAllCooker to get the state it has just
         * switched to.
         */
        void cookerShowAndHide();
    }

    /**
     * The tp string is kept as type and compared with "0" and "1" during binding. The date control
     * is built from the same context.
     */
    public DeviceNewAdapter(Context context, String tp) {
        super(context);
        this.type = tp;
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(context);
    }

    /**
     * 各个item点击事件设置
     */
    public void setItemClick(DeviceNewAdapterClick click) {
        // The listeners read mClick when a tap happens, not at bind time, so a receiver set after
        // the rows are bound still gets the events.
        this.mClick = click;
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<EmpEquipmentInfoPo> getList() {
        // Returns the adapter's own list reference. Changes the caller makes reach getItemViewType
        // and binding only after the adapter is notified.
        return this.mList;
    }

    public void setMustDevice(Map<String, String> mustDevice) {
        // Stores the caller's map reference itself. Rows read it only when they are bound, so set
        // it before binding or rebind afterwards.
        this.mMustDevice = mustDevice;
    }

    public boolean isShowAllCooker() {
        // Flipped by the expand or collapse row's click just before cookerShowAndHide is called,
        // so the callback sees the new value here.
        return isShowAllCooker;
    }

    public void setShowAllCooker(boolean showAllCooker) {
        // Only sets the flag. No binding code in this adapter reads it, so rows change only when
        // the list itself changes.
        isShowAllCooker = showAllCooker;
    }

    public void setMerchant(boolean merchant) {
        // Read by getDeviceName, which gives cooker records a fixed civilian cooker name, and by
        // handleNoData, which hides the AI entry for merchants.
        isMerchant = merchant;
    }

    @Override
    public int getItemCount() {
        // One row per record with no header or footer, so the adapter position and the list index
        // are the same everywhere in this adapter.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classifies a record in a fixed order. An empty equipment type returns the record's own
        // adapterType. An empty equipment id means an empty slot, either cooker or plain. A filled
        // id picks cooker, other, defense, alarm or plain data. Example: a defense record with an
        // id and one part gives TYPE_ALARM when type is "0" and TYPE_DEFENSE otherwise.
        EmpEquipmentInfoPo empEquipmentInfoPo = mList.get(position);
        if (TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentType())) {
            // 用作设备扩展标识
            return empEquipmentInfoPo.getAdapterType();
        } else {
            if (TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentId())) {
                // Records without an id split only into cooker and plain empty slots; other,
                // defense and alarm types all fall to TYPE_NO_DATA.
                if (DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), empEquipmentInfoPo.getEquipmentType())) {
                    return TYPE_COOKER_TYPE_NO_DATA;
                } else {
                    return TYPE_NO_DATA;
                }
            } else {
                // The cooker test runs first, so a type that passes it is never reported as other,
                // defense or alarm.
                if (DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), empEquipmentInfoPo.getEquipmentType())) {
                    return TYPE_COOKER_TYPE_DATA;
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                    return TYPE_OTHER_DATA;
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                    // Requires type "0" and a non-null part list of size exactly one. A null list,
                    // an empty list or two or more parts keep the defense layout.
                    if (TextUtils.equals("0", type) && empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() == 1) {
                        // 维修历史中只有一个部件时按报警器样式显示
                        return TYPE_ALARM;
                    } else {
                        return TYPE_DEFENSE;
                    }
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                    return TYPE_ALARM;
                } else {
                    // Every remaining type with an id binds through handleData, which applies its
                    // own range hood, defense and cooker branches.
                    return TYPE_DATA;
                }
            }
        }
    }

    @Override
    protected boolean isItemClick() {
        // Answers false to the base adapter. The data-row handle methods set their own item click
        // and long-click listeners.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Starts as null so that TYPE_DEFAULT and any unlisted value fall through the switch to
        // the default layout; the method therefore never returns null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_NO_DATA:
                viewHolder = new RViewTypeNoDataHolder(inflater.inflate(R.layout.item_device_no_data, parent, false));
                break;
            case TYPE_COOKER_TYPE_NO_DATA:
                viewHolder = new RViewCookerTypeNoDataHolder(inflater.inflate(R.layout.item_device_cooker_no_data, parent, false));
                break;
            case TYPE_COOKER_TYPE_TITLE:
                viewHolder = new RViewCookerTitle(inflater.inflate(R.layout.item_device_cooker_title, parent, false));
                break;
            case TYPE_COOKER_TYPE_EXPAND_ALL:
            // Expand and collapse rows share one layout. handleCookerShowAndHide sets their
            // caption and arrow from the view type.
            case TYPE_COOKER_TYPE_RETRACT:
                viewHolder = new RViewCookerShowAndHide(inflater.inflate(R.layout.item_device_cooker_expand_all, parent, false));
                break;
            case TYPE_DATA:
            // Defense rows reuse the plain data layout, including its second-floor slots.
            case TYPE_DEFENSE:
                viewHolder = new RViewDviceData(inflater.inflate(R.layout.item_device_data, parent, false));
                break;
            case TYPE_COOKER_TYPE_DATA:
                viewHolder = new RViewCookerData(inflater.inflate(R.layout.item_device_cooker_data, parent, false));
                break;
            case TYPE_OTHER_DATA:
                viewHolder = new RViewOtherData(inflater.inflate(R.layout.item_device_other_data, parent, false));
                break;
            case TYPE_ALARM:
                viewHolder = new RViewAlarmData(inflater.inflate(R.layout.item_device_alarm_data, parent, false));
                break;
        }
        if (viewHolder == null) {
            viewHolder = new RViewTypeDefaultHolder(inflater.inflate(R.layout.item_device_default, parent, false));
        }
        return viewHolder;
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, EmpEquipmentInfoPo data) {
        // Casts the holder using the same view type that chose it in onCreateViewHolder, so each
        // cast matches. Title rows and unknown kinds, including the default holder, are left as
        // inflated.
        switch (viewType) {
            case TYPE_COOKER_TYPE_TITLE:
                break;
            case TYPE_COOKER_TYPE_EXPAND_ALL:
            case TYPE_COOKER_TYPE_RETRACT:
                handleCookerShowAndHide((RViewCookerShowAndHide) holder, data, position, viewType);
                break;
            case TYPE_NO_DATA:
                handleNoData((RViewTypeNoDataHolder) holder, data, position);
                break;
            case TYPE_COOKER_TYPE_NO_DATA:
                handleCookerNoData((RViewCookerTypeNoDataHolder) holder, data, position);
                break;
            case TYPE_DATA:
            case TYPE_DEFENSE:
                handleData((RViewDviceData) holder, data, position);
                break;
            case TYPE_COOKER_TYPE_DATA:
                handleCookerData((RViewCookerData) holder, data, position);
                break;
            case TYPE_OTHER_DATA:
                handleOtherData((RViewOtherData) holder, data, position);
                break;
            case TYPE_ALARM:
                handleAlarmData((RViewAlarmData) holder, data, position);
                break;
        }
    }

    /**
     * Example: an other-type record with a user-entered name gives that name in full-width
     * parentheses, or empty text if no name was entered. A merchant cooker record gives the fixed
     * civilian cooker label. The other-type test comes first, so the merchant flag never affects
     * it.
     */
    private String getDeviceName(EmpEquipmentInfoPo empEquipmentInfoPo) {
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
            // 待维修和维修历史 都是 其他设备 但是呢 需要备注自己输入设备
            return TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentName()) ? "" : "（" + empEquipmentInfoPo.getEquipmentName() + "）";
        } else if (isMerchant && BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
            // 商户工单只显示民用灶具
            return "民用灶具";
        } else {
            // Every remaining type is looked up in the device map by its type code.
            return DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), empEquipmentInfoPo.getEquipmentType());
        }
    }

    /**
     * Hands the install date, sale date and equipment type to the control, which reports start,
     * end and warning dates through the listener. Nothing changes unless all three dates arrive.
     * Callers hide the badge and range beforehand, so a record with incomplete dates keeps them
     * hidden.
     */
    private void setDevcieDate(final EmpEquipmentInfoPo empEquipmentInfoPo, final LabelView1 labelView1, final TextView days, final TextView dateToDate) {
        mDeviceAndFacilityControl.setDateData(empEquipmentInfoPo.getInstallDate(), empEquipmentInfoPo.getSaleDate(), empEquipmentInfoPo.getEquipmentType(),
                DictionaryType.TYPE_EQUIP_TYPE.toString(), new DeviceAndFacilityControl.DateListener() {
                    @Override
                    public void resultDate(Date startDate, Date endDate, Date warnDate) {
                        // The checks run in order. If the end date has passed, the row gets the
                        // red expired badge and the days overdue. Otherwise, if the warning date
                        // has passed, it gets the orange badge and the days remaining. Otherwise
                        // only grey days remaining are shown, and the badge stays as the caller
                        // set it. Example: an end date ten days ahead with a warning date five
                        // days ago gives the orange branch.
                        if (null != startDate && null != endDate && null != warnDate) {
                            dateToDate.setVisibility(View.VISIBLE);
                            dateToDate.setText(DateUtil.getString(startDate) + " - " + DateUtil.getString(endDate));
                            if (endDate.before(new Date())) {
                                labelView1.setText("已过期");
                                labelView1.setLableState(ColorType.RED_FB634A.getType());
                                labelView1.setVisibility(View.VISIBLE);
                                // getDateAddDays always receives the later date first: the current
                                // time before the end date here, and the end date before the
                                // current time in the two branches below.
                                days.setText("已超期" + DateUtil.getDateAddDays(new Date(), endDate));
                                days.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                            } else {
                                if (warnDate.before(new Date())) {
                                    labelView1.setText("将过期");
                                    labelView1.setLableState(ColorType.ORANGE_EE8B49.getType());
                                    labelView1.setVisibility(View.VISIBLE);
                                    days.setText(DateUtil.getDateAddDays(endDate, new Date()) + "后到期");
                                    days.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
                                } else {
                                    days.setText(DateUtil.getDateAddDays(endDate, new Date()) + "后到期");
                                    days.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                                }
                            }

                        }
                    }
                });

    }

    /**
     * Used by the cooker and alarm rows, which have no second-floor slots. It passes null for all
     * sixteen second-floor views, so the cardan and monitor slot assignments below are skipped for
     * these rows.
     */
    private void setPartsDate(EmpEquipmentInfoPo empEquipmentInfoPo, TextView partsLeftName, LabelView1 leftLable, TextView leftDays, TextView leftDateToDate, ImageView leftIvAdd,
                              TextView leftTvAdd, TextView partsRightName, LabelView1 rightLable, TextView rightDays, TextView rightDateToDate, ImageView rightIvAdd, TextView rightTvAdd,
                              TextView leftSubName, TextView rightSubName) {
        setPartsDate(empEquipmentInfoPo, partsLeftName, leftLable, leftDays, leftDateToDate, leftIvAdd,
                leftTvAdd, partsRightName, rightLable, rightDays, rightDateToDate, rightIvAdd, rightTvAdd,
                leftSubName, rightSubName, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null);
    }

    /**
     * Fills a row's part slots from the record's parts in list order. A slot counts as taken once
     * its name view is VISIBLE, so callers must hide the name views first; setPartsDateStep2 then
     * refuses to overwrite a taken slot, and the first matching part wins. RUBBER_HOSE,
     * METAL_HOSE, BIG_TO_TUBE5, BIG_TO_TUBE8, ALUMINUM_PLASTIC_TABE, D_X_HOSE and SHUT_OFF_VALVE
     * go left. SELF_CLOSING_VALVE, VALVE and AI_SAFE_VALVE go right. A cardan fills the
     * second-floor left and a monitor the second-floor right.
     */
    private void setPartsDate(EmpEquipmentInfoPo empEquipmentInfoPo, TextView partsLeftName, LabelView1 leftLable, TextView leftDays, TextView leftDateToDate, ImageView leftIvAdd,
                              TextView leftTvAdd, TextView partsRightName, LabelView1 rightLable, TextView rightDays, TextView rightDateToDate, ImageView rightIvAdd, TextView rightTvAdd, TextView leftSubName,
                              TextView rightSubName, TextView secondFloorName, LabelView1 secondFloorLable,
                              TextView secondFloorDays, TextView secondFloorDateToDate, ImageView secondFloorIvAdd,
                              TextView secondFloorTvAdd, TextView secondFloorNoInstall, TextView secondFloorSubName,
                              TextView secondFloorRightName, LabelView1 secondFloorRightLable, TextView secondFloorRightDays,
                              TextView secondFloorRightDateToDate, ImageView secondFloorRightIvAdd, TextView secondFloorRightTvAdd,
                              TextView secondFloorRightNoInstall, TextView secondFloorRightSubName) {
        // Sub names are cleared first because only the DEFENSE_ALARM branch writes them, and a
        // recycled view would otherwise keep an old line number.
        if (leftSubName != null) {
            leftSubName.setText("");
        }
        if (rightSubName != null) {
            rightSubName.setText("");
        }
        // A null or empty part list leaves every slot as the caller set it, so those rows keep
        // their add controls.
        if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
            // 只有灶具才有是否加装万向节
            if (!TextUtils.equals("1", type)) {
                // 维修待办需要判断,判断是否有部件未安装
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                    // When type is not "1" and the record is a COOKER, this scan marks missing
                    // second-floor parts as not installed before any slot is filled.
                    boolean isExistenceCardan = false;
                    boolean isExistenceMonitor = false;
                    // This scan does not check the operation type, so a part marked deleted still
                    // counts as present here, while the fill loop below passes over it.
                    for (EmpPartsInfoPo empPartsInfoPo : empEquipmentInfoPo.getEmpPartsInfos()) {
                        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType())) {
                            // 找到万向节
                            isExistenceCardan = true;
                        }
                        // Monitors are only looked for when a second-floor right sub name view was
                        // passed; without one, isExistenceMonitor stays false.
                        if (secondFloorRightSubName != null) {
                            // 判断监测器存不存在
                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType()) ||
                                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empPartsInfoPo.getFittingType())) {
                                isExistenceMonitor = true;
                            }
                        }
                    }
                    // Without a cardan, the second-floor left shows the not-installed text instead
                    // of the add icon. Its name stays hidden, so a tap on that slot reaches
                    // itemDevice.
                    if (!isExistenceCardan) {
                        secondFloorNoInstall.setVisibility(View.VISIBLE);
                        secondFloorIvAdd.setVisibility(View.GONE);
                    }
                    if (!isExistenceMonitor) {
                        secondFloorRightNoInstall.setVisibility(View.VISIBLE);
                        secondFloorRightIvAdd.setVisibility(View.GONE);
                    }
                }
            }
            // i is the index into the full part list, with skipped entries included. It becomes
            // the slot tag and decides the DEFENSE_ALARM left or right choice.
            for (int i = 0; i < empEquipmentInfoPo.getEmpPartsInfos().size(); i++) {
                if (empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType() != null) {
                    // 已删除的部件不显示
                    if (empEquipmentInfoPo.getEmpPartsInfos().get(i).getOperationType() == null || empEquipmentInfoPo.getEmpPartsInfos().get(i).getOperationType().intValue() != OptType.delete.getCode().intValue()) {
                        // The cardan sub name shows the dictionary text for the part's universal
                        // joint material after a dash. It is written before setPartsDateStep2
                        // checks whether the slot is already taken.
                        if (secondFloorSubName != null && BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                            secondFloorSubName.setVisibility(View.VISIBLE);
                            secondFloorSubName.setText("-" + mDeviceAndFacilityControl.getDictionaryStringByCode(DictionaryType.UNIVERSAL_JOINT_MATERIAL, empEquipmentInfoPo.getEmpPartsInfos().get(i).getUniversalJointMaterial()));
                            setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.COOKER_CARDAN.getDescription(), i,
                                    secondFloorName, secondFloorLable, secondFloorDateToDate, secondFloorDays, secondFloorIvAdd, secondFloorTvAdd);
                        }
                        // Either monitor type fills the second-floor right slot under the part's
                        // own fitting name, and that slot's sub name is hidden.
                        if (secondFloorRightSubName != null && (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType()) ||
                                BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType()))) {
                            secondFloorRightSubName.setVisibility(View.GONE);
                            setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingName(), i,
                                    secondFloorRightName, secondFloorRightLable, secondFloorRightDateToDate, secondFloorRightDays, secondFloorRightIvAdd, secondFloorRightTvAdd);
                        }
                        // 左右两边都已有数据时不再处理
                        if (partsLeftName != null && (partsLeftName.getVisibility() != View.VISIBLE || partsRightName != null && partsRightName.getVisibility() != View.VISIBLE)) {
                            // Example: parts [RUBBER_HOSE, METAL_HOSE, VALVE] put RUBBER_HOSE left
                            // with tag 0. METAL_HOSE is dropped because the left name is already
                            // visible, and VALVE goes right with tag 2.
                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.RUBBER_HOSE.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.METAL_HOSE.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.BIG_TO_TUBE5.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.BIG_TO_TUBE8.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.D_X_HOSE.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.SELF_CLOSING_VALVE.getDescription(), i,
                                        partsRightName, rightLable, rightDateToDate, rightDays, rightIvAdd, rightTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.VALVE.getDescription(), i,
                                        partsRightName, rightLable, rightDateToDate, rightDays, rightIvAdd, rightTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.AI_SAFE_VALVE.getDescription(), i,
                                        partsRightName, rightLable, rightDateToDate, rightDays, rightIvAdd, rightTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                // SHUT_OFF_VALVE is the only valve type placed on the left, where
                                // it competes with the hose and pipe types for the slot.
                                setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.SHUT_OFF_VALVE.getDescription(), i,
                                        partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                                // 第一个部件显示在左边，第二个显示在右边
                                if (i == 0) {
                                    // The raw list index is tested, so a DEFENSE_ALARM entry at
                                    // index 2 or beyond is not shown, even when an earlier entry
                                    // was skipped. The sub name adds the part's fitting code
                                    // number as its line.
                                    leftSubName.setText("-线路" + empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingCodeNo());
                                    setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.DEFENSE_ALARM.getDescription(), i,
                                            partsLeftName, leftLable, leftDateToDate, leftDays, leftIvAdd, leftTvAdd);
                                } else if (i == 1) {
                                    rightSubName.setText("-线路" + empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingCodeNo());
                                    setPartsDateStep2(empEquipmentInfoPo.getEmpPartsInfos().get(i), DeviceFacilityType.DEFENSE_ALARM.getDescription(), i,
                                            partsRightName, rightLable, rightDateToDate, rightDays, rightIvAdd, rightTvAdd);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Claims one slot for one part. It returns at once if the slot's name is already visible.
     * Otherwise it hides the add icon and text, shows the part name, and tags the name view with
     * the part's list index. Dates follow the same badge rules as setDevcieDate, using the part's
     * install and sell dates, but this method also makes the days view visible and adds a trailing
     * space to the range.
     */
    private void setPartsDateStep2(EmpPartsInfoPo empPartsInfoPo, String partsName, final int partPosition, TextView partsLeftName, final LabelView1 labelView1, final TextView dateToDate, final TextView days, ImageView ivAdd, TextView tvAdd) {
        if (partsLeftName.getVisibility() == View.VISIBLE)
            return; // 该位置已显示部件，不再覆盖
        ivAdd.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        partsLeftName.setText(partsName);
        partsLeftName.setVisibility(View.VISIBLE);
        // 获取当前显示的数据位置 标识对应的部件
        partsLeftName.setTag(new Integer(partPosition));
        // Cleared before the date request so a recycled view does not show the previous part's
        // days if this part yields no dates.
        days.setText("");
        mDeviceAndFacilityControl.setDateData(empPartsInfoPo.getInstallDate(), empPartsInfoPo.getSellDate(), empPartsInfoPo.getFittingType(),
                DictionaryType.FITTING_TYPE.toString(), new DeviceAndFacilityControl.DateListener() {
                    @Override
                    public void resultDate(Date startDate, Date endDate, Date warnDate) {
                        // Runs only when all three dates arrive. Otherwise the days view stays
                        // empty and keeps whatever visibility the caller gave it.
                        if (null != startDate && null != endDate && null != warnDate) {
                            dateToDate.setVisibility(View.VISIBLE);
                            days.setVisibility(View.VISIBLE);
                            dateToDate.setText(DateUtil.getString(startDate) + " - " + DateUtil.getString(endDate) + " ");
                            if (endDate.before(new Date())) {
                                labelView1.setText("已过期");
                                labelView1.setLableState(ColorType.RED_FB634A.getType());
                                labelView1.setVisibility(View.VISIBLE);
                                days.setText("已超期" + DateUtil.getDateAddDays(new Date(), endDate));
                                days.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                            } else {
                                if (warnDate.before(new Date())) {
                                    labelView1.setText("将过期");
                                    labelView1.setLableState(ColorType.ORANGE_EE8B49.getType());
                                    labelView1.setVisibility(View.VISIBLE);
                                    days.setText(DateUtil.getDateAddDays(endDate, new Date()) + "后到期");
                                    days.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
                                } else {
                                    days.setText(DateUtil.getDateAddDays(endDate, new Date()) + "后到期");
                                    days.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 安装设备
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleNoData(final RViewTypeNoDataHolder holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position) {
        // An other-type slot gets the plain other caption instead of getDeviceName, which would
        // give only a user-entered name or empty text.
        holder.tv_item_device_no_data_name.setText(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())
                ? "其他" : getDeviceName(empEquipmentInfoPo));
        // Every optional control is hidden first because the holder may last have been bound to
        // another record; the branches below then show only what applies.
        holder.iv_item_device_no_data_add.setVisibility(View.GONE);
        holder.tv_item_device_no_data_add.setVisibility(View.GONE);
        holder.tv_item_device_no_data_must.setVisibility(View.GONE);
        holder.vw_item_device_no_data_line.setVisibility(View.GONE);
        holder.tv_item_device_no_data_ai_identify.setVisibility(View.GONE);
        holder.iv_item_device_no_data_ai_identify.setVisibility(View.GONE);
        holder.tv_item_device_no_data_no_click.setVisibility(View.GONE);
        // When type is "0" the slot shows only the no-click text. Otherwise it offers the add
        // control, the required marker and possibly the AI entry.
        if (type.equals("0")) { // 维修历史
            holder.tv_item_device_no_data_no_click.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_device_no_data_add.setVisibility(View.VISIBLE);
            holder.tv_item_device_no_data_add.setVisibility(View.VISIBLE);
            // The marker depends only on the map having a non-null value for this equipment type.
            if (mMustDevice.get(empEquipmentInfoPo.getEquipmentType()) != null) {
                holder.tv_item_device_no_data_must.setVisibility(View.VISIBLE);
            }
            // 设备AI识别功能 && 不属于例外设备 && 登陆方式不是商户将开启入口
            if (!BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType()) &&
                    !BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType()) &&
                    !BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                // aiDeviceRecognition is read from the current user bean on every bind. A value of
                // 1 together with a non-merchant adapter shows the divider, text and icon of the
                // AI entry.
                if (BaseApplication.getInstance().getUserBean().aiDeviceRecognition == 1 && !isMerchant) {
                    holder.vw_item_device_no_data_line.setVisibility(View.VISIBLE);
                    holder.tv_item_device_no_data_ai_identify.setVisibility(View.VISIBLE);
                    holder.iv_item_device_no_data_ai_identify.setVisibility(View.VISIBLE);
                }
            }
        }
        // Listeners are attached whatever the visibility; a GONE view gets no taps, so hidden
        // controls do nothing. Only the text views carry listeners, not the icons beside them, and
        // the position is the one captured at bind time.
        holder.tv_item_device_no_data_ai_identify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    mClick.addDeviceAI(position);
                }
            }
        });
        holder.tv_item_device_no_data_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    mClick.addDevice(position);
                }
            }
        });
    }

    /**
     * 灶具：安装设备
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleCookerNoData(final RViewCookerTypeNoDataHolder holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position) {
        // Names the slot straight from the device map, without getDeviceName's merchant or
        // other-type rules. Unlike handleNoData, it has no required marker and no AI entry.
        holder.tv_item_device_cooker_no_data_name.setText(DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), empEquipmentInfoPo.getEquipmentType()));
        holder.tv_item_device_cooker_no_data_add.setVisibility(View.GONE);
        holder.iv_item_device_cooker_no_data_add.setVisibility(View.GONE);
        holder.tv_item_device_cooker_no_data_no_click.setVisibility(View.GONE);
        if ("0".equals(type)) { // 维修历史
            holder.tv_item_device_cooker_no_data_no_click.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_device_cooker_no_data_add.setVisibility(View.VISIBLE);
            holder.iv_item_device_cooker_no_data_add.setVisibility(View.VISIBLE);
        }
        // Only the add text carries a listener, and it is hidden when type is "0", so that row
        // offers no action.
        holder.tv_item_device_cooker_no_data_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    mClick.addDevice(position);
                }
            }
        });
    }

    /**
     * 灶具：控制展开和收起
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleCookerShowAndHide(final RViewCookerShowAndHide holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position, int type) {
        // Here type is the view type parameter, which hides the adapter's type field inside this
        // method. The caption and arrow follow the view type, not isShowAllCooker, so the list's
        // adapterType values decide which of the two rows appears.
        if (type == TYPE_COOKER_TYPE_EXPAND_ALL) { // 展开全部
            holder.tv_item_device_cooker_expand_all.setText("展开全部");
            holder.iv_item_device_cooker_expand_all.setImageResource(R.mipmap.icon_down_acacac);
        } else { // 收起
            holder.tv_item_device_cooker_expand_all.setText("收起");
            holder.iv_item_device_cooker_expand_all.setImageResource(R.mipmap.icon_up_acacac);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the callback so that the owner reads the new state
                // through isShowAllCooker.
                isShowAllCooker = !isShowAllCooker;
                if (null != mClick) {
                    mClick.cookerShowAndHide();
                }
            }
        });
    }

    /**
     * 普通设备：显示设备信息
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleData(final RViewDviceData holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position) {
        // Resets every optional view of the shared layout before filling it. A recycled holder may
        // carry another record's visible part names, and setPartsDateStep2 would then treat those
        // slots as taken and skip the new parts.
        holder.tv_item_device_data_name.setText(getDeviceName(empEquipmentInfoPo));
        holder.labelview1_item_device_data_name.setVisibility(View.GONE);
        holder.tv_item_device_data_date.setVisibility(View.GONE);
        holder.tv_item_device_data_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_data_no_click.setVisibility(View.GONE);
        holder.vw_item_device_data_left_part.setVisibility(View.GONE);
        holder.tv_item_device_data_left_part_name.setVisibility(View.GONE);
        holder.labelview1_item_device_data_left_part.setVisibility(View.GONE);
        holder.tv_item_device_data_left_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_data_left_part_date.setVisibility(View.GONE);
        holder.iv_item_device_data_left_part_add.setVisibility(View.GONE);
        holder.tv_item_device_data_left_part_add.setVisibility(View.GONE);
        holder.vw_item_device_data_right_part.setVisibility(View.GONE);
        holder.tv_item_device_data_right_part_name.setVisibility(View.GONE);
        holder.labelview1_item_device_data_right_part.setVisibility(View.GONE);
        holder.tv_item_device_data_right_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_data_right_part_date.setVisibility(View.GONE);
        holder.iv_item_device_data_right_part_add.setVisibility(View.GONE);
        holder.tv_item_device_data_right_part_add.setVisibility(View.GONE);
        holder.tv_item_device_data_right_part_sub_name.setText("");
        holder.tv_item_device_data_left_part_sub_name.setText(""); // 重置副标题
        holder.vw_item_device_cooker_data_second_floor_part.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_second_floor_part_name.setVisibility(View.GONE);
        holder.tv_item_device_data_second_floor_part_sub_name.setVisibility(View.GONE);
        holder.labelview1_item_device_cooker_data_second_floor_part.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_second_floor_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_second_floor_part_date.setVisibility(View.GONE);
        holder.iv_item_device_cooker_data_second_floor_part_add.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_second_floor_part_add.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_second_floor_part_no_install.setVisibility(View.GONE);
        holder.vw_item_device_data_second_right_part.setVisibility(View.GONE);
        holder.tv_item_device_data_second_right_part_name.setVisibility(View.GONE);
        holder.tv_item_device_data_second_right_part_sub_name.setVisibility(View.GONE);
        holder.labelview1_item_device_data_second_right_part.setVisibility(View.GONE);
        holder.tv_item_device_data_second_right_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_data_second_right_part_date.setVisibility(View.GONE);
        holder.iv_item_device_data_second_right_part_add.setVisibility(View.GONE);
        holder.tv_item_device_data_second_right_part_add.setVisibility(View.GONE);
        holder.tv_item_device_data_second_right_part_no_install.setVisibility(View.GONE);
        holder.tv_item_device_data_second_floor_part_sub_name.setText(""); // 重置副标题


        // An equipmentInstalled of "0" shows only the no-click text and skips dates and all part
        // slots. Any other value, null included, counts as installed.
        if ("0".equals(empEquipmentInfoPo.getEquipmentInstalled())) { // 设备未安装
            holder.tv_item_device_data_no_click.setVisibility(View.VISIBLE);
        } else { // 已安装设备
            // The days text is emptied before the request so a record without complete dates shows
            // no stale days.
            holder.tv_item_device_data_date.setVisibility(View.VISIBLE);
            holder.tv_item_device_data_date.setText("");
            setDevcieDate(empEquipmentInfoPo, holder.labelview1_item_device_data_name, holder.tv_item_device_data_date, holder.tv_item_device_data_date_to_date);
            // Both first-floor slots open with their add controls. The equipment type then narrows
            // this: RANGE_HOOD closes them, DEFENSE relabels them, and COOKER also opens the
            // second-floor slots.
            holder.vw_item_device_data_left_part.setVisibility(View.VISIBLE);
            holder.iv_item_device_data_left_part_add.setVisibility(View.VISIBLE);
            holder.tv_item_device_data_left_part_add.setVisibility(View.VISIBLE);
            holder.vw_item_device_data_right_part.setVisibility(View.VISIBLE);
            holder.iv_item_device_data_right_part_add.setVisibility(View.VISIBLE);
            holder.tv_item_device_data_right_part_add.setVisibility(View.VISIBLE);
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                // 油排无需部件
                holder.vw_item_device_data_left_part.setVisibility(View.GONE);
                holder.iv_item_device_data_left_part_add.setVisibility(View.GONE);
                holder.tv_item_device_data_left_part_add.setVisibility(View.GONE);
                holder.vw_item_device_data_right_part.setVisibility(View.GONE);
                holder.iv_item_device_data_right_part_add.setVisibility(View.GONE);
                holder.tv_item_device_data_right_part_add.setVisibility(View.GONE);
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                // Defense rows label both empty slots with the alarm caption. A tap on an empty
                // defense slot sends a new DEFENSE_ALARM part request instead of itemDevice.
                holder.tv_item_device_data_left_part_add.setText("报警器");
                holder.tv_item_device_data_right_part_add.setText("报警器");
                if (TextUtils.equals("0", type)) {
                    // setPartsDate does nothing for an empty list, so the slots hidden here stay
                    // hidden after it runs.
                    if (empEquipmentInfoPo.getEmpPartsInfos() == null || empEquipmentInfoPo.getEmpPartsInfos().size() <= 0) {
                        // 维修历史 并且不存在任何部件 可以直接跳过 操作权只有查看设备
                        holder.vw_item_device_data_left_part.setVisibility(View.GONE);
                        holder.tv_item_device_data_left_part_name.setVisibility(View.GONE);
                        holder.tv_item_device_data_left_part_sub_name.setVisibility(View.GONE);
                        holder.labelview1_item_device_data_left_part.setVisibility(View.GONE);
                        holder.tv_item_device_data_left_part_date_to_date.setVisibility(View.GONE);
                        holder.tv_item_device_data_left_part_date.setVisibility(View.GONE);
                        holder.iv_item_device_data_left_part_add.setVisibility(View.GONE);
                        holder.tv_item_device_data_left_part_add.setVisibility(View.GONE);
                        holder.vw_item_device_data_right_part.setVisibility(View.GONE);
                        holder.tv_item_device_data_right_part_name.setVisibility(View.GONE);
                        holder.tv_item_device_data_right_part_sub_name.setVisibility(View.GONE);
                        holder.labelview1_item_device_data_right_part.setVisibility(View.GONE);
                        holder.tv_item_device_data_right_part_date_to_date.setVisibility(View.GONE);
                        holder.tv_item_device_data_right_part_date.setVisibility(View.GONE);
                        holder.iv_item_device_data_right_part_add.setVisibility(View.GONE);
                        holder.tv_item_device_data_right_part_add.setVisibility(View.GONE);
                    }
                }
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) { // 灶具
                // Only COOKER records open the two second-floor slots with their add controls.
                // setPartsDate may then mark these slots not installed or fill them.
                holder.vw_item_device_cooker_data_second_floor_part.setVisibility(View.VISIBLE);
                holder.iv_item_device_cooker_data_second_floor_part_add.setVisibility(View.VISIBLE);
                holder.tv_item_device_cooker_data_second_floor_part_add.setVisibility(View.VISIBLE);
                holder.vw_item_device_data_second_right_part.setVisibility(View.VISIBLE);
                holder.iv_item_device_data_second_right_part_add.setVisibility(View.VISIBLE);
                holder.tv_item_device_data_second_right_part_add.setVisibility(View.VISIBLE);
            }
            // Passes every slot of the layout. This makes the plain data row the only row kind
            // that gets cardan and monitor handling.
            setPartsDate(empEquipmentInfoPo,
                    holder.tv_item_device_data_left_part_name,
                    holder.labelview1_item_device_data_left_part,
                    holder.tv_item_device_data_left_part_date,
                    holder.tv_item_device_data_left_part_date_to_date,
                    holder.iv_item_device_data_left_part_add,
                    holder.tv_item_device_data_left_part_add,
                    holder.tv_item_device_data_right_part_name,
                    holder.labelview1_item_device_data_right_part,
                    holder.tv_item_device_data_right_part_date,
                    holder.tv_item_device_data_right_part_date_to_date,
                    holder.iv_item_device_data_right_part_add,
                    holder.tv_item_device_data_right_part_add,
                    holder.tv_item_device_data_left_part_sub_name,
                    holder.tv_item_device_data_right_part_sub_name,
                    holder.tv_item_device_cooker_data_second_floor_part_name,
                    holder.labelview1_item_device_cooker_data_second_floor_part,
                    holder.tv_item_device_cooker_data_second_floor_part_date,
                    holder.tv_item_device_cooker_data_second_floor_part_date_to_date,
                    holder.iv_item_device_cooker_data_second_floor_part_add,
                    holder.tv_item_device_cooker_data_second_floor_part_add,
                    holder.tv_item_device_cooker_data_second_floor_part_no_install,
                    holder.tv_item_device_data_second_floor_part_sub_name,
                    holder.tv_item_device_data_second_right_part_name,
                    holder.labelview1_item_device_data_second_right_part,
                    holder.tv_item_device_data_second_right_part_date,
                    holder.tv_item_device_data_second_right_part_date_to_date,
                    holder.iv_item_device_data_second_right_part_add,
                    holder.tv_item_device_data_second_right_part_add,
                    holder.tv_item_device_data_second_right_part_no_install,
                    holder.tv_item_device_data_second_right_part_sub_name);
        }
        // A tap on the left slot reports the part when the slot shows one, reading the index that
        // setPartsDateStep2 stored in the name's tag. An empty slot sends a new DEFENSE_ALARM
        // request on defense rows and itemDevice on the others. The equipment type is read again
        // at tap time from the captured record.
        holder.vw_item_device_data_left_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                    // 报警器
                    if (holder.tv_item_device_data_left_part_name.getVisibility() == View.VISIBLE) {
                        Integer tag = (Integer) holder.tv_item_device_data_left_part_name.getTag();
                        if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                            return;
                        }
                        EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                        mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                    } else {
                        mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), null, BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                    }
                } else {
                    if (holder.tv_item_device_data_left_part_name.getVisibility() == View.VISIBLE) {
                        Integer tag = (Integer) holder.tv_item_device_data_left_part_name.getTag();
                        if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                            return;
                        }
                        EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                        mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                    } else {
                        // 设备信息
                        mClick.itemDevice(position);
                    }
                }
            }
        });
        // Follows the same rules as the left slot, reading the right name view's tag.
        holder.vw_item_device_data_right_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType())) {
                    // 报警器
                    if (holder.tv_item_device_data_right_part_name.getVisibility() == View.VISIBLE) {
                        Integer tag = (Integer) holder.tv_item_device_data_right_part_name.getTag();
                        if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                            return;
                        }
                        EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                        mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                    } else {
                        mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), null, BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                    }
                } else {
                    if (holder.tv_item_device_data_right_part_name.getVisibility() == View.VISIBLE) {
                        Integer tag = (Integer) holder.tv_item_device_data_right_part_name.getTag();
                        if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                            return;
                        }
                        EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                        mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                    } else {
                        // 设备信息
                        mClick.itemDevice(position);
                    }
                }
            }
        });
        // The second-floor slots make no defense distinction. A filled slot reports its part, and
        // an empty one, including a not-installed one, opens itemDevice.
        holder.vw_item_device_cooker_data_second_floor_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_cooker_data_second_floor_part_name.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_cooker_data_second_floor_part_name.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    // 设备信息
                    mClick.itemDevice(position);
                }
            }
        });
        // Mirrors the second-floor left slot for the monitor position.
        holder.vw_item_device_data_second_right_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_data_second_right_part_name.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_data_second_right_part_name.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    // 设备信息
                    mClick.itemDevice(position);
                }
            }
        });
        // The row tap reads the list when the tap happens and does nothing for a record without an
        // equipment id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    if (!TextUtils.isEmpty(mList.get(position).getEquipmentId())) {
                        mClick.itemDevice(position);
                    }
                }
            }
        });
        // Returning true consumes the long press, so the row tap does not also fire after a delete
        // request.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mList) {
                    // 长按删除
                    mClick.delete(position);
                }
                return true;
            }
        });
    }

    /**
     * 灶具：显示设备信息
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleCookerData(final RViewCookerData holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position) {
        // Follows the same flow as handleData but with only the two first-floor slots and no range
        // hood, defense or cooker branching. Both slots open whenever the device counts as
        // installed.
        holder.tv_item_device_cooker_data_name.setText(getDeviceName(empEquipmentInfoPo));
        holder.labelview1_item_device_cooker_data_name.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_date.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_no_click.setVisibility(View.GONE);
        holder.vw_item_device_cooker_data_left_part.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_left_part_name.setVisibility(View.GONE);
        holder.labelview1_item_device_cooker_data_left_part.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_left_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_left_part_date.setVisibility(View.GONE);
        holder.iv_item_device_cooker_data_left_part_add.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_left_part_add.setVisibility(View.GONE);
        holder.vw_item_device_cooker_data_right_part.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_right_part_name.setVisibility(View.GONE);
        holder.labelview1_item_device_cooker_data_right_part.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_right_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_right_part_date.setVisibility(View.GONE);
        holder.iv_item_device_cooker_data_right_part_add.setVisibility(View.GONE);
        holder.tv_item_device_cooker_data_right_part_add.setVisibility(View.GONE);
        if ("0".equals(empEquipmentInfoPo.getEquipmentInstalled())) { // 设备未安装
            holder.tv_item_device_cooker_data_no_click.setVisibility(View.VISIBLE);
        } else { // 已安装设备
            holder.tv_item_device_cooker_data_date.setVisibility(View.VISIBLE);
            holder.tv_item_device_cooker_data_date.setText("");
            setDevcieDate(empEquipmentInfoPo, holder.labelview1_item_device_cooker_data_name, holder.tv_item_device_cooker_data_date, holder.tv_item_device_cooker_data_date_to_date);
            holder.vw_item_device_cooker_data_left_part.setVisibility(View.VISIBLE);
            holder.iv_item_device_cooker_data_left_part_add.setVisibility(View.VISIBLE);
            holder.tv_item_device_cooker_data_left_part_add.setVisibility(View.VISIBLE);
            holder.vw_item_device_cooker_data_right_part.setVisibility(View.VISIBLE);
            holder.iv_item_device_cooker_data_right_part_add.setVisibility(View.VISIBLE);
            holder.tv_item_device_cooker_data_right_part_add.setVisibility(View.VISIBLE);

            // Uses the short setPartsDate with null sub names, so cooker rows get no sub names and
            // no second-floor slots.
            setPartsDate(empEquipmentInfoPo,
                    holder.tv_item_device_cooker_data_left_part_name,
                    holder.labelview1_item_device_cooker_data_left_part,
                    holder.tv_item_device_cooker_data_left_part_date,
                    holder.tv_item_device_cooker_data_left_part_date_to_date,
                    holder.iv_item_device_cooker_data_left_part_add,
                    holder.tv_item_device_cooker_data_left_part_add,
                    holder.tv_item_device_cooker_data_right_part_name,
                    holder.labelview1_item_device_cooker_data_right_part,
                    holder.tv_item_device_cooker_data_right_part_date,
                    holder.tv_item_device_cooker_data_right_part_date_to_date,
                    holder.iv_item_device_cooker_data_right_part_add,
                    holder.tv_item_device_cooker_data_right_part_add,
                    null, null);

        }
        // A filled slot reports its tagged part through facility; an empty slot opens itemDevice.
        holder.vw_item_device_cooker_data_left_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_cooker_data_left_part_name.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_cooker_data_left_part_name.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    // 设备信息
                    mClick.itemDevice(position);
                }
            }
        });
        holder.vw_item_device_cooker_data_right_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_cooker_data_right_part_name.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_cooker_data_right_part_name.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    // 设备信息
                    mClick.itemDevice(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    if (!TextUtils.isEmpty(mList.get(position).getEquipmentId())) {
                        mClick.itemDevice(position);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mList) {
                    // 长按删除
                    mClick.delete(position);
                }
                return true;
            }
        });
    }

    /**
     * 其他：显示设备信息
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleOtherData(final RViewOtherData holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position) {
        // Shows up to two OTHER-type parts by name only, without dates. The first kept part goes
        // left and the second goes right, after which the loop stops; parts of other types and
        // deleted ones are passed over. Example: parts [hose, other A, other B, other C] show A
        // left with tag 1 and B right with tag 2.
        holder.tv_item_device_other_data_name.setText(getDeviceName(empEquipmentInfoPo));
        holder.vw_item_device_other_data_left.setVisibility(View.GONE);
        holder.tv_item_device_other_data_left_title.setVisibility(View.GONE);
        holder.tv_item_device_other_data_left.setVisibility(View.GONE);
        holder.vw_item_device_other_data_right.setVisibility(View.GONE);
        holder.tv_item_device_other_data_right_title.setVisibility(View.GONE);
        holder.tv_item_device_other_data_right.setVisibility(View.GONE);

        if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
            for (int i = 0; i < empEquipmentInfoPo.getEmpPartsInfos().size(); i++) {
                if (empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType() != null) {
                    if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingType())) {
                        // 其他不需要标签日期 只需要赋值名称，最多显示两个，首选左边
                        if (empEquipmentInfoPo.getEmpPartsInfos().get(i).getOperationType() == null || empEquipmentInfoPo.getEmpPartsInfos().get(i).getOperationType().intValue() != OptType.delete.getCode().intValue()) {
                            // Slot occupancy is read from the GONE state set above, which is why
                            // the reset must come before the loop.
                            if (holder.tv_item_device_other_data_left.getVisibility() == View.GONE) {
                                holder.tv_item_device_other_data_left.setText(TextUtils.isEmpty(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingName()) ? "" : ("（" + empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingName() + "）"));
                                holder.tv_item_device_other_data_left.setTag(new Integer(i));
                                holder.tv_item_device_other_data_left.setVisibility(View.VISIBLE);
                                holder.vw_item_device_other_data_left.setVisibility(View.VISIBLE);
                                holder.tv_item_device_other_data_left_title.setVisibility(View.VISIBLE);
                            } else if (holder.tv_item_device_other_data_right.getVisibility() == View.GONE) {
                                holder.tv_item_device_other_data_right.setText(TextUtils.isEmpty(empEquipmentInfoPo.getEmpPartsInfos().get(i).getFittingName()) ? "" : ("（" + empEquipmentInfoPo.getEmpPartsInfos().get((i)).getFittingName() + "）"));
                                holder.tv_item_device_other_data_right.setTag(new Integer(i));
                                holder.tv_item_device_other_data_right.setVisibility(View.VISIBLE);
                                holder.vw_item_device_other_data_right.setVisibility(View.VISIBLE);
                                holder.tv_item_device_other_data_right_title.setVisibility(View.VISIBLE);
                                break; // 超过两个不再赋值
                            }
                        }

                    }
                }
            }
        }
        // A filled slot reports its tagged part. An empty slot opens itemDevice, which also
        // happens on a row with no OTHER parts.
        holder.vw_item_device_other_data_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_other_data_left.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_other_data_left.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    mClick.itemDevice(position);
                }
            }
        });
        holder.vw_item_device_other_data_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_other_data_right.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_other_data_right.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    // 设备信息
                    mClick.itemDevice(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    if (!TextUtils.isEmpty(mList.get(position).getEquipmentId())) {
                        mClick.itemDevice(position);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mList) {
                    // 长按删除
                    mClick.delete(position);
                }
                return true;
            }
        });
    }

    /**
     * 报警器
     *
     * @param holder
     * @param empEquipmentInfoPo
     * @param position
     */
    private void handleAlarmData(final RViewAlarmData holder, final EmpEquipmentInfoPo empEquipmentInfoPo, final int position) {
        // Unlike handleData, the date line is requested whatever the installed flag says, and the
        // row has a single left slot whose add controls start visible.
        holder.tv_item_device_alarm_data_name.setText(getDeviceName(empEquipmentInfoPo));
        holder.labelview1_item_device_alarm_data_name.setVisibility(View.GONE);
        holder.tv_item_device_alarm_data_date_to_date.setVisibility(View.GONE);

        holder.tv_item_device_alarm_data_date.setVisibility(View.VISIBLE);
        holder.tv_item_device_alarm_data_date.setText("");
        setDevcieDate(empEquipmentInfoPo, holder.labelview1_item_device_alarm_data_name, holder.tv_item_device_alarm_data_date, holder.tv_item_device_alarm_data_date_to_date);

        // The left name is hidden so that setPartsDateStep2 can claim the slot; the sub name is
        // emptied here and again in setPartsDate.
        holder.tv_item_device_alarm_data_left_part_name.setVisibility(View.GONE);
        holder.labelview1_item_device_alarm_data_left_part.setVisibility(View.GONE);
        holder.tv_item_device_alarm_data_left_part_date_to_date.setVisibility(View.GONE);
        holder.tv_item_device_alarm_data_left_part_date.setVisibility(View.GONE);
        holder.iv_item_device_alarm_data_left_part_add.setVisibility(View.VISIBLE);
        holder.tv_item_device_data_left_part_add.setVisibility(View.VISIBLE);
        holder.tv_item_device_data_left_part_sub_name.setText(""); // 重置副标题
        // 维修历史 并且不存在任何部件 可以直接跳过 操作权只有查看设备
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(empEquipmentInfoPo.getEquipmentType()) && TextUtils.equals("0", type)) {
            if (empEquipmentInfoPo.getEmpPartsInfos() == null || empEquipmentInfoPo.getEmpPartsInfos().size() <= 0) {
                // Hiding tv_item_device_alarm_data_left_part also removes the view that carries
                // the slot's click listener.
                holder.tv_item_device_alarm_data_left_part.setVisibility(View.GONE);
                holder.tv_item_device_alarm_data_left_part_name.setVisibility(View.GONE);
                holder.tv_item_device_data_left_part_sub_name.setVisibility(View.GONE);
                holder.labelview1_item_device_alarm_data_left_part.setVisibility(View.GONE);
                holder.tv_item_device_alarm_data_left_part_date_to_date.setVisibility(View.GONE);
                holder.tv_item_device_alarm_data_left_part_date.setVisibility(View.GONE);
                holder.iv_item_device_alarm_data_left_part_add.setVisibility(View.GONE);
                holder.tv_item_device_data_left_part_add.setVisibility(View.GONE);
            }
        }
        // Passes only the left slot and its sub name. With right as null, the fill loop stops once
        // the left slot is taken. Example: a defense record whose one DEFENSE_ALARM part is at
        // index 0 shows it on the left with its line number.
        setPartsDate(empEquipmentInfoPo,
                holder.tv_item_device_alarm_data_left_part_name,
                holder.labelview1_item_device_alarm_data_left_part,
                holder.tv_item_device_alarm_data_left_part_date,
                holder.tv_item_device_alarm_data_left_part_date_to_date,
                holder.iv_item_device_alarm_data_left_part_add,
                holder.tv_item_device_data_left_part_add,
                null, null, null,
                null, null, null,
                holder.tv_item_device_data_left_part_sub_name, null);

        // The tap goes to the separate left part view, not to the name view. A filled slot reports
        // its tagged part, and an empty one opens itemDevice.
        holder.tv_item_device_alarm_data_left_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mClick) {
                    return;
                }
                if (holder.tv_item_device_alarm_data_left_part_name.getVisibility() == View.VISIBLE) {
                    Integer tag = (Integer) holder.tv_item_device_alarm_data_left_part_name.getTag();
                    if (null == tag && tag < empEquipmentInfoPo.getEmpPartsInfos().size()) {
                        return;
                    }
                    EmpPartsInfoPo empPartsInfoPo = empEquipmentInfoPo.getEmpPartsInfos().get(tag);
                    mClick.facility(position, empEquipmentInfoPo.getEquipCodeNo(), empPartsInfoPo, empPartsInfoPo.getFittingType());
                } else {
                    // 设备信息
                    mClick.itemDevice(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    if (!TextUtils.isEmpty(mList.get(position).getEquipmentId())) {
                        mClick.itemDevice(position);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mList) {
                    // 长按删除
                    mClick.delete(position);
                }
                return true;
            }
        });
    }

    /**
     * Holds the alarm layout's views, each looked up once per holder. The left part add text and
     * sub name use the plain data row's ids.
     */
    class RViewAlarmData extends RecyclerView.ViewHolder {
        TextView tv_item_device_alarm_data_name, tv_item_device_alarm_data_date, tv_item_device_alarm_data_date_to_date, tv_item_device_data_left_part_sub_name, tv_item_device_alarm_data_left_part, tv_item_device_alarm_data_left_part_name,
                tv_item_device_alarm_data_left_part_date_to_date, tv_item_device_alarm_data_left_part_date, tv_item_device_data_left_part_add;
        LabelView1 labelview1_item_device_alarm_data_name, labelview1_item_device_alarm_data_left_part;
        ImageView iv_item_device_alarm_data_left_part_add;

        public RViewAlarmData(View itemView) {
            super(itemView);
            tv_item_device_alarm_data_name = itemView.findViewById(R.id.tv_item_device_alarm_data_name);
            labelview1_item_device_alarm_data_name = itemView.findViewById(R.id.labelview1_item_device_alarm_data_name);
            tv_item_device_alarm_data_date = itemView.findViewById(R.id.tv_item_device_alarm_data_date);
            tv_item_device_alarm_data_date_to_date = itemView.findViewById(R.id.tv_item_device_alarm_data_date_to_date);
            tv_item_device_data_left_part_sub_name = itemView.findViewById(R.id.tv_item_device_data_left_part_sub_name);
            tv_item_device_alarm_data_left_part = itemView.findViewById(R.id.tv_item_device_alarm_data_left_part);
            tv_item_device_alarm_data_left_part_name = itemView.findViewById(R.id.tv_item_device_alarm_data_left_part_name);
            labelview1_item_device_alarm_data_left_part = itemView.findViewById(R.id.labelview1_item_device_alarm_data_left_part);
            tv_item_device_alarm_data_left_part_date_to_date = itemView.findViewById(R.id.tv_item_device_alarm_data_left_part_date_to_date);
            tv_item_device_alarm_data_left_part_date = itemView.findViewById(R.id.tv_item_device_alarm_data_left_part_date);
            iv_item_device_alarm_data_left_part_add = itemView.findViewById(R.id.iv_item_device_alarm_data_left_part_add);
            tv_item_device_data_left_part_add = itemView.findViewById(R.id.tv_item_device_data_left_part_add);
        }
    }

    /**
     * Holds the other-device layout: a name plus two name-only part slots, each with a title.
     */
    class RViewOtherData extends RecyclerView.ViewHolder {
        TextView tv_item_device_other_data_name, tv_item_device_other_data_left_title, tv_item_device_other_data_left, tv_item_device_other_data_right, tv_item_device_other_data_right_title;
        View vw_item_device_other_data_left, vw_item_device_other_data_right;

        public RViewOtherData(View itemView) {
            super(itemView);
            tv_item_device_other_data_name = itemView.findViewById(R.id.tv_item_device_other_data_name);
            vw_item_device_other_data_left = itemView.findViewById(R.id.vw_item_device_other_data_left);
            tv_item_device_other_data_left_title = itemView.findViewById(R.id.tv_item_device_other_data_left_title);
            tv_item_device_other_data_left = itemView.findViewById(R.id.tv_item_device_other_data_left);
            vw_item_device_other_data_right = itemView.findViewById(R.id.vw_item_device_other_data_right);
            tv_item_device_other_data_right_title = itemView.findViewById(R.id.tv_item_device_other_data_right_title);
            tv_item_device_other_data_right = itemView.findViewById(R.id.tv_item_device_other_data_right);
        }
    }

    /**
     * Holds the cooker layout's device line and two part slots, each with a name, badge, date
     * range, days and add controls.
     */
    class RViewCookerData extends RecyclerView.ViewHolder {
        TextView tv_item_device_cooker_data_name, tv_item_device_cooker_data_date, tv_item_device_cooker_data_date_to_date, tv_item_device_cooker_data_no_click,
                tv_item_device_cooker_data_left_part_name, tv_item_device_cooker_data_left_part_date_to_date, tv_item_device_cooker_data_left_part_date, tv_item_device_cooker_data_left_part_add,
                tv_item_device_cooker_data_right_part_name, tv_item_device_cooker_data_right_part_date_to_date, tv_item_device_cooker_data_right_part_date, tv_item_device_cooker_data_right_part_add;
        LabelView1 labelview1_item_device_cooker_data_name, labelview1_item_device_cooker_data_left_part, labelview1_item_device_cooker_data_right_part;
        View vw_item_device_cooker_data_left_part, vw_item_device_cooker_data_right_part;
        ImageView iv_item_device_cooker_data_left_part_add, iv_item_device_cooker_data_right_part_add;

        public RViewCookerData(View itemView) {
            super(itemView);
            tv_item_device_cooker_data_name = itemView.findViewById(R.id.tv_item_device_cooker_data_name);
            tv_item_device_cooker_data_date = itemView.findViewById(R.id.tv_item_device_cooker_data_date);
            labelview1_item_device_cooker_data_name = itemView.findViewById(R.id.labelview1_item_device_cooker_data_name);
            tv_item_device_cooker_data_date_to_date = itemView.findViewById(R.id.tv_item_device_cooker_data_date_to_date);
            tv_item_device_cooker_data_no_click = itemView.findViewById(R.id.tv_item_device_cooker_data_no_click);
            vw_item_device_cooker_data_left_part = itemView.findViewById(R.id.vw_item_device_cooker_data_left_part);
            tv_item_device_cooker_data_left_part_name = itemView.findViewById(R.id.tv_item_device_cooker_data_left_part_name);
            labelview1_item_device_cooker_data_left_part = itemView.findViewById(R.id.labelview1_item_device_cooker_data_left_part);
            tv_item_device_cooker_data_left_part_date_to_date = itemView.findViewById(R.id.tv_item_device_cooker_data_left_part_date_to_date);
            tv_item_device_cooker_data_left_part_date = itemView.findViewById(R.id.tv_item_device_cooker_data_left_part_date);
            iv_item_device_cooker_data_left_part_add = itemView.findViewById(R.id.iv_item_device_cooker_data_left_part_add);
            tv_item_device_cooker_data_left_part_add = itemView.findViewById(R.id.tv_item_device_cooker_data_left_part_add);
            vw_item_device_cooker_data_right_part = itemView.findViewById(R.id.vw_item_device_cooker_data_right_part);
            tv_item_device_cooker_data_right_part_name = itemView.findViewById(R.id.tv_item_device_cooker_data_right_part_name);
            labelview1_item_device_cooker_data_right_part = itemView.findViewById(R.id.labelview1_item_device_cooker_data_right_part);
            tv_item_device_cooker_data_right_part_date_to_date = itemView.findViewById(R.id.tv_item_device_cooker_data_right_part_date_to_date);
            tv_item_device_cooker_data_right_part_date = itemView.findViewById(R.id.tv_item_device_cooker_data_right_part_date);
            iv_item_device_cooker_data_right_part_add = itemView.findViewById(R.id.iv_item_device_cooker_data_right_part_add);
            tv_item_device_cooker_data_right_part_add = itemView.findViewById(R.id.tv_item_device_cooker_data_right_part_add);
        }
    }

    /**
     * Holds the plain data layout used by TYPE_DATA and TYPE_DEFENSE: a device line, two
     * first-floor slots and the two second-floor slots that only COOKER records open. The
     * second-floor containers are fields because handleData sets their visibility and click
     * listeners.
     */
    class RViewDviceData extends RecyclerView.ViewHolder {
        TextView tv_item_device_data_name, tv_item_device_data_date, tv_item_device_data_date_to_date, tv_item_device_data_no_click,
                tv_item_device_data_left_part_name, tv_item_device_data_left_part_sub_name,
                tv_item_device_data_left_part_date_to_date, tv_item_device_data_left_part_date, tv_item_device_data_left_part_add,
                tv_item_device_data_right_part_name, tv_item_device_data_right_part_sub_name,
                tv_item_device_data_right_part_date_to_date, tv_item_device_data_right_part_date, tv_item_device_data_right_part_add,

                vw_item_device_cooker_data_second_floor_part, tv_item_device_cooker_data_second_floor_part_name, tv_item_device_data_second_floor_part_sub_name,
                tv_item_device_cooker_data_second_floor_part_date_to_date, tv_item_device_cooker_data_second_floor_part_date,
                tv_item_device_cooker_data_second_floor_part_add, tv_item_device_cooker_data_second_floor_part_no_install,

                vw_item_device_data_second_right_part, tv_item_device_data_second_right_part_name, tv_item_device_data_second_right_part_sub_name,
                tv_item_device_data_second_right_part_date_to_date, tv_item_device_data_second_right_part_date,
                tv_item_device_data_second_right_part_add, tv_item_device_data_second_right_part_no_install;

        LabelView1 labelview1_item_device_data_name, labelview1_item_device_data_left_part, labelview1_item_device_data_right_part,
                labelview1_item_device_cooker_data_second_floor_part, labelview1_item_device_data_second_right_part;
        View vw_item_device_data_left_part, vw_item_device_data_right_part;
        ImageView iv_item_device_data_left_part_add, iv_item_device_data_right_part_add,
                iv_item_device_cooker_data_second_floor_part_add, iv_item_device_data_second_right_part_add;

        public RViewDviceData(View itemView) {
            super(itemView);
            tv_item_device_data_name = itemView.findViewById(R.id.tv_item_device_data_name);
            tv_item_device_data_date = itemView.findViewById(R.id.tv_item_device_data_date);
            labelview1_item_device_data_name = itemView.findViewById(R.id.labelview1_item_device_data_name);
            tv_item_device_data_date_to_date = itemView.findViewById(R.id.tv_item_device_data_date_to_date);
            tv_item_device_data_no_click = itemView.findViewById(R.id.tv_item_device_data_no_click);
            vw_item_device_data_left_part = itemView.findViewById(R.id.vw_item_device_data_left_part);
            tv_item_device_data_left_part_name = itemView.findViewById(R.id.tv_item_device_data_left_part_name);
            tv_item_device_data_left_part_sub_name = itemView.findViewById(R.id.tv_item_device_data_left_part_sub_name);
            labelview1_item_device_data_left_part = itemView.findViewById(R.id.labelview1_item_device_data_left_part);
            tv_item_device_data_left_part_date_to_date = itemView.findViewById(R.id.tv_item_device_data_left_part_date_to_date);
            tv_item_device_data_left_part_date = itemView.findViewById(R.id.tv_item_device_data_left_part_date);
            iv_item_device_data_left_part_add = itemView.findViewById(R.id.iv_item_device_data_left_part_add);
            tv_item_device_data_left_part_add = itemView.findViewById(R.id.tv_item_device_data_left_part_add);
            vw_item_device_data_right_part = itemView.findViewById(R.id.vw_item_device_data_right_part);
            tv_item_device_data_right_part_name = itemView.findViewById(R.id.tv_item_device_data_right_part_name);
            tv_item_device_data_right_part_sub_name = itemView.findViewById(R.id.tv_item_device_data_right_part_sub_name);
            labelview1_item_device_data_right_part = itemView.findViewById(R.id.labelview1_item_device_data_right_part);
            tv_item_device_data_right_part_date_to_date = itemView.findViewById(R.id.tv_item_device_data_right_part_date_to_date);
            tv_item_device_data_right_part_date = itemView.findViewById(R.id.tv_item_device_data_right_part_date);
            iv_item_device_data_right_part_add = itemView.findViewById(R.id.iv_item_device_data_right_part_add);
            tv_item_device_data_right_part_add = itemView.findViewById(R.id.tv_item_device_data_right_part_add);

            vw_item_device_cooker_data_second_floor_part = itemView.findViewById(R.id.vw_item_device_cooker_data_second_floor_part);
            tv_item_device_cooker_data_second_floor_part_name = itemView.findViewById(R.id.tv_item_device_cooker_data_second_floor_part_name);
            tv_item_device_data_second_floor_part_sub_name = itemView.findViewById(R.id.tv_item_device_data_second_floor_part_sub_name);
            labelview1_item_device_cooker_data_second_floor_part = itemView.findViewById(R.id.labelview1_item_device_cooker_data_second_floor_part);
            tv_item_device_cooker_data_second_floor_part_date_to_date = itemView.findViewById(R.id.tv_item_device_cooker_data_second_floor_part_date_to_date);
            tv_item_device_cooker_data_second_floor_part_date = itemView.findViewById(R.id.tv_item_device_cooker_data_second_floor_part_date);
            iv_item_device_cooker_data_second_floor_part_add = itemView.findViewById(R.id.iv_item_device_cooker_data_second_floor_part_add);
            tv_item_device_cooker_data_second_floor_part_add = itemView.findViewById(R.id.tv_item_device_cooker_data_second_floor_part_add);
            tv_item_device_cooker_data_second_floor_part_no_install = itemView.findViewById(R.id.tv_item_device_cooker_data_second_floor_part_no_install);

            vw_item_device_data_second_right_part = itemView.findViewById(R.id.vw_item_device_data_second_right_part);
            tv_item_device_data_second_right_part_name = itemView.findViewById(R.id.tv_item_device_data_second_right_part_name);
            tv_item_device_data_second_right_part_sub_name = itemView.findViewById(R.id.tv_item_device_data_second_right_part_sub_name);
            labelview1_item_device_data_second_right_part = itemView.findViewById(R.id.labelview1_item_device_data_second_right_part);
            tv_item_device_data_second_right_part_date_to_date = itemView.findViewById(R.id.tv_item_device_data_second_right_part_date_to_date);
            tv_item_device_data_second_right_part_date = itemView.findViewById(R.id.tv_item_device_data_second_right_part_date);
            iv_item_device_data_second_right_part_add = itemView.findViewById(R.id.iv_item_device_data_second_right_part_add);
            tv_item_device_data_second_right_part_add = itemView.findViewById(R.id.tv_item_device_data_second_right_part_add);
            tv_item_device_data_second_right_part_no_install = itemView.findViewById(R.id.tv_item_device_data_second_right_part_no_install);
        }
    }

    /**
     * Expand or collapse row: a caption and an arrow icon, both set from the view type.
     */
    class RViewCookerShowAndHide extends RecyclerView.ViewHolder {
        TextView tv_item_device_cooker_expand_all;
        ImageView iv_item_device_cooker_expand_all;

        public RViewCookerShowAndHide(View itemView) {
            super(itemView);
            tv_item_device_cooker_expand_all = itemView.findViewById(R.id.tv_item_device_cooker_expand_all);
            iv_item_device_cooker_expand_all = itemView.findViewById(R.id.iv_item_device_cooker_expand_all);
        }
    }

    /**
     * Title row with no bound views; onBindVH leaves it as inflated.
     */
    class RViewCookerTitle extends RecyclerView.ViewHolder {
        public RViewCookerTitle(View itemView) {
            super(itemView);
        }
    }

    /**
     * 灶具：安装设备
     */
    class RViewCookerTypeNoDataHolder extends RecyclerView.ViewHolder {
        TextView tv_item_device_cooker_no_data_name, tv_item_device_cooker_no_data_add, tv_item_device_cooker_no_data_no_click;
        ImageView iv_item_device_cooker_no_data_add;

        public RViewCookerTypeNoDataHolder(View itemView) {
            super(itemView);
            tv_item_device_cooker_no_data_name = itemView.findViewById(R.id.tv_item_device_cooker_no_data_name);
            tv_item_device_cooker_no_data_add = itemView.findViewById(R.id.tv_item_device_cooker_no_data_add);
            iv_item_device_cooker_no_data_add = itemView.findViewById(R.id.iv_item_device_cooker_no_data_add);
            tv_item_device_cooker_no_data_no_click = itemView.findViewById(R.id.tv_item_device_cooker_no_data_no_click);
        }
    }

    /**
     * 安装设备
     */
    class RViewTypeNoDataHolder extends RecyclerView.ViewHolder {
        /**
         * The AI entry is a divider, a text and an icon that handleNoData shows or hides together.
         */
        TextView tv_item_device_no_data_name, tv_item_device_no_data_must, tv_item_device_no_data_add,
                tv_item_device_no_data_ai_identify, tv_item_device_no_data_no_click;
        View vw_item_device_no_data_line;
        ImageView iv_item_device_no_data_add, iv_item_device_no_data_ai_identify;

        public RViewTypeNoDataHolder(View itemView) {
            super(itemView);
            tv_item_device_no_data_name = itemView.findViewById(R.id.tv_item_device_no_data_name);
            tv_item_device_no_data_must = itemView.findViewById(R.id.tv_item_device_no_data_must);
            tv_item_device_no_data_add = itemView.findViewById(R.id.tv_item_device_no_data_add);
            iv_item_device_no_data_add = itemView.findViewById(R.id.iv_item_device_no_data_add);
            vw_item_device_no_data_line = itemView.findViewById(R.id.vw_item_device_no_data_line);
            tv_item_device_no_data_ai_identify = itemView.findViewById(R.id.tv_item_device_no_data_ai_identify);
            iv_item_device_no_data_ai_identify = itemView.findViewById(R.id.iv_item_device_no_data_ai_identify);
            tv_item_device_no_data_no_click = itemView.findViewById(R.id.tv_item_device_no_data_no_click);

        }
    }

    /**
     * Fallback for any view type that onCreateViewHolder does not list; nothing is bound to it.
     */
    class RViewTypeDefaultHolder extends RecyclerView.ViewHolder {
        public RViewTypeDefaultHolder(View itemView) {
            super(itemView);
        }
    }


}
