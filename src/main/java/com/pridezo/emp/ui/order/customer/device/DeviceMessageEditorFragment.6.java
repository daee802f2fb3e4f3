package com.pridezo.emp.ui.order.customer.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.widgets.assembly.ImageListView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener,
        IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    @BindView(R.id.ll_denfence_add)
    LinearLayout ll_denfence_add;
    @BindView(R.id.tv_route_line)
    TextView tv_route_line;
    @BindView(R.id.rly_device_type)
    RelativeLayout rly_device_type;
    @BindView(R.id.rly_install_device)
    RelativeLayout rly_install_device;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;
    @BindView(R.id.tv_bianhao_must_15)
    TextView tv_bianhao_must_15;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.line_bianhao)
    View line_bianhao;

    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;
    EmpEquipmentInfoPo empEquipmentInfoPo;
    private int mMaterialClass = -1;
    private String type;
    private String mEquipmentType;

    //配件显示
    private void setFacilityDataShow() {
        // Range hoods return before the adapter is filled, so its list is left unchanged.
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
            return;
        }
        List<EmpPartsInfoPo> partsInfoPoList = new ArrayList<>();
        Map<String, List<EmpPartsInfoPo>> stringListMap = new HashMap<>();
        List<EmpPartsInfoPo> empPartsInfos = new ArrayList<>();
        // A null equipment or parts list leaves the input empty, so only placeholder rows are
        // built.
        if (empEquipmentInfoPo != null && empEquipmentInfoPo.getEmpPartsInfos() != null) {
            empPartsInfos.addAll(empEquipmentInfoPo.getEmpPartsInfos());
        }
        // Parts are the same objects held by empEquipmentInfoPo, so the handle type and the
        // cleared ids below change that object too. A part whose fitting type matches no branch is
        // not shown.
        for (EmpPartsInfoPo po : empPartsInfos) {
            po.setHandleType(type);
            // Type "1" drops the existing ids, so these parts are not tied to their stored
            // equipment or fitting.
            if ("1".equals(type)) {
                po.setEquipmentId(null);
                po.setFittingId(null);
            }
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType())
                    ) {//连接管
                cacheFacilityData(stringListMap, po, "1");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType())) {//阀门
                cacheFacilityData(stringListMap, po, "2");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//紧急切断阀
                cacheFacilityData(stringListMap, po, "3");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//防御报警器
                cacheFacilityData(stringListMap, po, "5");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//灶具万向件
                cacheFacilityData(stringListMap, po, "6");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType()) ||
                    BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                            .equals(po.getFittingType())) {//烟机监控
                cacheFacilityData(stringListMap, po, "7");
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())
                    .equals(po.getFittingType())) {//其它
                cacheFacilityData(stringListMap, po, "4");
            }
        }

        // The device type decides which groups are listed and in what order. Cookers get 1, 2, 6,
        // 7; any unmatched type gets 1, 2.
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//报警器
            addFacilityData(partsInfoPoList, stringListMap, "3");
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//其它
            addFacilityData(partsInfoPoList, stringListMap, "4");
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//防御设施
            addFacilityData(partsInfoPoList, stringListMap, "5");
            // The add entry shows only for type "1" or "0" and fewer than 3 parts. The count
            // covers all parts of the device, not only defence parts. With no parts the divider
            // line is hidden.
            if ((TextUtils.equals("1", type) || TextUtils.equals("0", type)) && empPartsInfos.size() < 3) {
                if (empPartsInfos.size() == 0) {//无防御设施时隐藏
                    tv_route_line.setVisibility(View.GONE);
                } else {
                    tv_route_line.setVisibility(View.VISIBLE);
                }
                ll_denfence_add.setVisibility(View.VISIBLE);
                ll_denfence_add.setOnClickListener(this);
            } else {
                ll_denfence_add.setVisibility(View.GONE);
                tv_route_line.setVisibility(View.GONE);
            }
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {//灶具
            addFacilityData(partsInfoPoList, stringListMap, "1");
            addFacilityData(partsInfoPoList, stringListMap, "2");
            addFacilityData(partsInfoPoList, stringListMap, "6");
            addFacilityData(partsInfoPoList, stringListMap, "7");
        } else {
            addFacilityData(partsInfoPoList, stringListMap, "1");
            addFacilityData(partsInfoPoList, stringListMap, "2");
        }
        // mSubsidiaryFacilityAdapter must be set before this runs. The list order follows the
        // addFacilityData calls above.
        mSubsidiaryFacilityAdapter.setList(partsInfoPoList);
    }

    private void setMaterialClassView() {
        // Classes 8, 9 and 10 hide the type and install rows. Class 10 also shows the number row
        // and its own required marker, while 8 and 9 show the other marker. Nothing here makes
        // views visible or gone again for other classes, including the default -1.
        if (mMaterialClass == 8 ||
                mMaterialClass == 9 ||
                mMaterialClass == 10) {
            rly_device_type.setVisibility(View.GONE);
            rly_install_device.setVisibility(View.GONE);
            if (mMaterialClass == 10) {
                rlayout_bianhao.setVisibility(View.VISIBLE);
                line_bianhao.setVisibility(View.VISIBLE);
                tv_bianhao_must_15.setVisibility(View.VISIBLE);
            } else {
                tv_bianhao_must.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Groups each part by a show-type key. The first part of any group always starts its list.
     * After that, group "4" keeps at most two parts and groups "5", "6" and "7" keep every part.
     * Later parts for "1", "2" and "3" are dropped, so only the first of each is shown.
     */
    private void cacheFacilityData(Map<String, List<EmpPartsInfoPo>> stringListMap, EmpPartsInfoPo po, String type) {
        if (stringListMap.get(type) == null) {
            List<EmpPartsInfoPo> infoPos = new ArrayList<>();
            po.setShowType(type);
            infoPos.add(po);
            stringListMap.put(type, infoPos);
        } else if (type.equals("4") && stringListMap.get(type).size() < 2) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        } else if (type.equals("5")) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        } else if (type.equals("6")) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        } else if (type.equals("7")) {
            po.setShowType(type);
            stringListMap.get(type).add(po);
        }
    }

    /**
     * Appends one group's cached parts to the display list. If the group is empty, it adds a blank
     * placeholder row with handle type "1". No placeholder is added when type is "2" or for group
     * "5".
     */
    private void addFacilityData(List<EmpPartsInfoPo> partsInfoPoList, Map<String, List<EmpPartsInfoPo>> stringListMap, String type) {
        if (stringListMap.get(type) != null) {
            partsInfoPoList.addAll(stringListMap.get(type));
        } else {
            if (!"2".equals(this.type) && !type.equals("5")) {
                EmpPartsInfoPo empPartsInfoPo = new EmpPartsInfoPo();
                empPartsInfoPo.setShowType(type);
                empPartsInfoPo.setHandleType("1");
                if (type.equals("4")) {
                    empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                }
                partsInfoPoList.add(empPartsInfoPo);
            }
        }
        // Group "4" always ends with two rows unless type is "2". With 0 cached, the else branch
        // adds one placeholder and this adds a second. With 1 cached, this adds one. With 2
        // cached, nothing is added.
        if (type.equals("4") && (stringListMap.get(type) == null || stringListMap.get(type).size() < 2) && !"2".equals(this.type)) {//其它需要两条
            EmpPartsInfoPo empPartsInfoPo = new EmpPartsInfoPo();
            empPartsInfoPo.setShowType(type);
            empPartsInfoPo.setHandleType("1");
            empPartsInfoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
            partsInfoPoList.add(empPartsInfoPo);
        }
    }
}
