/*
 * Shows and edits a house's gas devices and their facilities in two collapsible lists, inside
 * either a customer-message screen or a master-data screen. Each list is read from one of three
 * sources. When `type` is "3", the source is the MasterDataActivity's in-memory lists. Otherwise
 * it is the CustomerMessageActivity's masterDataOnline when that is present, and the local
 * services when it is not. Taps open editor activities under request codes 10017, 10060, 10061 or
 * 10062, and onActivityResult writes the returned entities back into the same source before
 * reloading through getBaseEntities or getFacilityData. When an after-sale bundle is present, an
 * edited or added device is handed back to the host activity with result 10082.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.DeviceNewAdapter;
import com.pridezo.emp.adapter.device.FacilityAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.MasterDataActivity;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.contract.DeviceContract;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.customer.device.presenter.DevicePresenter;
import com.pridezo.emp.utils.AppletsUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Many methods cast mContext to a host activity, so the host must be MasterDataActivity when type
 * is "3" and CustomerMessageActivity otherwise. The presenter is used only to reshape the device
 * rows before they reach the adapter.
 */
public class DeviceFragment extends BaseCustomerMessageFragment implements DeviceContract.View {

    @BindView(R.id.llayout_device_add)
    LinearLayout llayout_device_add;
    @BindView(R.id.llayout_device)
    LinearLayout llayout_device;
    @BindView(R.id.iv_device)
    ImageView iv_device;
    @BindView(R.id.tv_device_number)
    TextView tv_device_number;
    @BindView(R.id.tv_device_applets)
    TextView tv_device_applets;
    @BindView(R.id.rv_device)
    RecyclerView rv_device;

    @BindView(R.id.llayout_facility)
    LinearLayout llayout_facility;
    @BindView(R.id.iv_facility)
    ImageView iv_facility;
    @BindView(R.id.tv_facility_number)
    TextView tv_facility_number;
    @BindView(R.id.rv_facility)
    RecyclerView rv_facility;
    private DeviceNewAdapter mDeviceNewAdapter;
    private FacilityAdapter mFacilityAdapter;
    //2：补充建账3：主数据编辑
    private String type;
    /**
     * Sent to the editors and to analytics, and passed as a string to the local delete calls.
     */
    private int workOrderId;
    /**
     * Key for the must-edit device and facility maps and for local queries when there is no online
     * data. Facility editors receive it under houseCodeId.
     */
    private String housePropertyId;
    private ICustomerInfoService iCustomerInfoService;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    /**
     * Supplies the must-edit maps, the repeat-add hints, the expand-arrow state and the local
     * delete and update calls.
     */
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private DeviceContract.Presenter mPresenter;
    /**
     * The value "2" switches on contract filtering, merchant rows, the AI riser and "other"
     * placeholders, and passing mContractNo to add hints and local queries.
     */
    private String familyType;
    private String houseCodeNo;
    private String orderType_zg;
    // 是否为联通订单
    private boolean isConnectionOrder=false;
    private int orderType;
    private String workOrderNo;
    private String userLevelTaskDetailId;
    private String mContractNo;//合同no
    private DeviceEditBundleBean mDeviceEditBundleBean;//拥有设备的配置
    /**
     * When non-null, the fragment is in after-sale mode. Edited or added devices are returned to
     * the host activity with result 10082 instead of being written into the lists.
     */
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_device;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers the fragment for events, so that hasEventComming can react to REFRESH_DEVICE.
        return true;
    }


    @Override
    protected void initViewsAndEvents() {

        // Arguments are read before any view setup, so getArguments() must be non-null. type then
        // decides every later branch between master data ("3"), online data and local data.
        type = getArguments().getString(CustomerMessageActivity.TYPE);
        housePropertyId = getArguments().getString(IntentKey.HOUSE_PROPERTY_ID);
        workOrderId = getArguments().getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = getArguments().getString(IntentKey.WORK_ORDER_TYPE);
        isConnectionOrder=getArguments().getBoolean("isConnectionOrder",false);
        orderType=getArguments().getInt("orderType",0);
        workOrderNo = getArguments().getString("workOrderNo","");
        houseCodeNo = getArguments().getString("houseCodeNo","");
        userLevelTaskDetailId = getArguments().getString("userLevelTaskDetailId","");
        familyType=getArguments().getString("familyType","");
        mContractNo=getArguments().getString("contractNo","");

        // The edit bundle is optional. When present, it is forwarded unchanged to every editor and
        // to the add screen opened from here.
        Serializable serializableExtra = getArguments().getSerializable("DeviceEditBundleBean");
        if(serializableExtra != null){
            mDeviceEditBundleBean = (DeviceEditBundleBean)serializableExtra;
        }
        // A missing key yields null here, which leaves the fragment in normal mode.
        mAfterSaleServiceBundleBean=(AfterSaleServiceBundleBean)getArguments().getSerializable("AfterSaleServiceBundleBean");
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(mContext);
        mPresenter = new DevicePresenter(mContext);
        // Type "0" hides the add entry. The same value also forces every editor into mode "2" and
        // stops the delete dialogs from appearing.
        if ("0".equals(type)) {
            llayout_device_add.setVisibility(View.GONE);
        }

        tv_device_applets.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click handler brackets its work between onClickEventEnter and
                // onClickEventEnd, so the two calls stay paired.
                MethodInfo.onClickEventEnter(v, DeviceFragment.class);
                // Logs the purchase button click with the order type and work order id.
                // AppletsUtil.goApplets is then handed the house code, work order number and task
                // detail id.
                ZhuGeControl.getInstance().eventData("客户信息页","设备","按钮","前去购买","B_APP_SVR_CUSTOMER_DEVICE_BTN_GOBUY","否","页面点击",orderType_zg,workOrderId+"");
                AppletsUtil.goApplets(getActivity(), houseCodeNo, workOrderNo, userLevelTaskDetailId);
                MethodInfo.onClickEventEnd();
            }
        });
        llayout_device_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceFragment.class);
                // The add screen gets the same context flags as the editors, with isSupplement and
                // isCreateMaster derived from type "2" and "3".
                Bundle bundle = new Bundle();

                bundle.putString("housePropertyId", housePropertyId);
                bundle.putBoolean("isSupplement","2".equals(type));
                bundle.putBoolean("isCreateMaster","3".equals(type));
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putBoolean("isConnectionOrder",isConnectionOrder);
                bundle.putInt("orderType",orderType);
                bundle.putString("userLevelTaskDetailId",userLevelTaskDetailId);
                bundle.putString("familyType", familyType);
                bundle.putString("sourceHouseCodeNo", houseCodeNo);
                bundle.putString("contractNo", mContractNo);
                if (mAfterSaleServiceBundleBean!=null)
                    bundle.putSerializable("AfterSaleServiceBundleBean", mAfterSaleServiceBundleBean);
                if (mDeviceEditBundleBean!=null)
                    bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                // The result comes back under request code 10062, where result 10017 means a
                // device was added and 10060 means a facility was added.
                readyGoForResult(DeviceAndFacilityAddActivity.class, 10062,bundle);
                MethodInfo.onClickEventEnd();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_device.setLayoutManager(manager);
        // Disables the device list's own nested scrolling.
        rv_device.setNestedScrollingEnabled(false);
        mDeviceNewAdapter = new DeviceNewAdapter(mContext,type);
        rv_device.setAdapter(mDeviceNewAdapter);
        // The must-edit device map is keyed by equipment type, as its lookup in goActDeviceDetail
        // shows. It is set before any list arrives, and hasEventComming refreshes it.
        mDeviceNewAdapter.setMustDevice(mDeviceAndFacilityControl.getMustEditDevice(housePropertyId));
        // Merchant rows are used only when familyType is "2".
        mDeviceNewAdapter.setMerchant("2".equals(familyType));
        mDeviceNewAdapter.setItemClick(new DeviceNewAdapter.DeviceNewAdapterClick() {

            @Override
            public void itemDevice(final int position) {
                // In after-sale mode the user is asked first. Cancel (left) still opens the
                // editor, but with a fresh bundle that carries only diviceType. Confirm (right)
                // passes the full after-sale bundle. Both paths open the tapped row in mode "0" at
                // its adapter position.
                if (mAfterSaleServiceBundleBean!=null){
                    DialogViewUtils.showDialog1Button2(mContext,"温馨提示","订单中存在安装设备信息\n" +
                            "请确认是否更新？","取消","确定",new BaseDialog.BaseDialog2Listener(){

                        @Override
                        public void leftOnclick() {
                            AfterSaleServiceBundleBean afterSaleServiceBundleBean=new AfterSaleServiceBundleBean();
                            afterSaleServiceBundleBean.diviceType=mAfterSaleServiceBundleBean.diviceType;
                            goActDeviceDetail(position, "0", mDeviceNewAdapter.getList().get(position),
                                    mDeviceNewAdapter.getList().get(position).getEquipmentType(), false,afterSaleServiceBundleBean);
                        }

                        @Override
                        public void rightOnclick() {
                            goActDeviceDetail(position, "0", mDeviceNewAdapter.getList().get(position),
                                    mDeviceNewAdapter.getList().get(position).getEquipmentType(), false,mAfterSaleServiceBundleBean);
                        }
                    });

                }else {
                    goActDeviceDetail(position, "0", mDeviceNewAdapter.getList().get(position), mDeviceNewAdapter.getList().get(position).getEquipmentType(), false,null);
                }
          }

            @Override
            public void addDevice(final int position) {
                goAddDevice(position,false);
            }

            @Override
            public void addDeviceAI(int position) {
                goAddDevice(position,true);
            }

            @Override
            public void facility(int position, String equipCodeNo, EmpPartsInfoPo partsInfoPo, String facilityType) {
                // A null part means a part is being added: mode "1", no part, and route labels for
                // a DEFENSE device built from its existing parts. For example, parts with fitting
                // codes 1 and 2 give "线路1" and "线路2". An existing part opens in mode "0" without
                // labels.
                if (partsInfoPo == null) {
                    ArrayList<String> select_route_str=new ArrayList<>();
                    if (mDeviceNewAdapter.getList()!=null&&mDeviceNewAdapter.getList().size()>0){
                        EmpEquipmentInfoPo infoPo=mDeviceNewAdapter.getList().get(position);
                        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(infoPo.getEquipmentType())){
                            if (infoPo.getEmpPartsInfos()!=null){
                                for (EmpPartsInfoPo partsInfoPo1 : infoPo.getEmpPartsInfos()){
                                    select_route_str.add("线路"+partsInfoPo1.getFittingCodeNo());
                                }
                            }
                        }
                    }
                    // actType 0 sends this to the facility editor under request 10061, and
                    // handleDEviceFitting applies the result to the parts of the device at this
                    // position.
                    goActFacilityDetail(position, 0, "1", null, facilityType + "", null, equipCodeNo,select_route_str);
                } else {
                    goActFacilityDetail(position, 0, "0", partsInfoPo, facilityType + "", null, equipCodeNo);
                }
            }

            @Override
            public void delete(final int position) {
                // A delete needs a non-empty equipmentId and a type other than "0"; otherwise the
                // tap does nothing. The left dialog button does nothing either; only the right one
                // deletes.
                if (!TextUtils.isEmpty(mDeviceNewAdapter.getList().get(position).getEquipmentId()) &&
                        !"0".equals(type)) {
                    DialogViewUtils.showDialog1Button2(mContext, "注意", getResources().getString(R.string.device_delete_msg), new BaseDialog.BaseDialog2Listener() {

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            deleteDevice(position);
                        }
                    });
                }
            }

            @Override
            public void cookerShowAndHide() {
                // Reloading through getBaseEntities lets the presenter apply the adapter's current
                // isShowAllCooker setting.
                mDeviceNewAdapter.setList(getBaseEntities());
            }
        });


        llayout_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceFragment.class);
                // Toggles the device list. The arrow icon follows the new visibility.
                if (rv_device.getVisibility() == View.VISIBLE) {
                    rv_device.setVisibility(View.GONE);
                    mDeviceAndFacilityControl.setImageSate(false, iv_device);
                } else {
                    rv_device.setVisibility(View.VISIBLE);
                    setDeviceViewSpaceBottom(mDeviceNewAdapter.getList());
                    mDeviceAndFacilityControl.setImageSate(true, iv_device);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_facility.setLayoutManager(manager1);
        rv_facility.setNestedScrollingEnabled(false);
        rv_facility.addItemDecoration(new RycyclerviewDivider(mContext, 0,
                1, getResources().getColor(R.color.color_f3f3f3), false));
        mFacilityAdapter = new FacilityAdapter(getActivity(), type, familyType);
        rv_facility.setAdapter(mFacilityAdapter);
        mFacilityAdapter.setMustFacility(mDeviceAndFacilityControl.getMustEditFacility(housePropertyId));
        mFacilityAdapter.setFacilityAdapterClick(new FacilityAdapter.FacilityAdapterClick() {
            @Override
            public void itemFacility(int position) {
                // Only facility types that the control reports as detailable open the editor. They
                // open in mode "0" with actType 1, and the result returns under request 10060.
                if (mDeviceAndFacilityControl.isCanDetail(mFacilityAdapter.getList().get(position).getFacilitiesType()+"")){
                    goActFacilityDetail(position, 1, "0", null, mFacilityAdapter.getList().get(position).getFacilitiesType() + "", mFacilityAdapter.getList().get(position), "");
                }
            }

            @Override
            public void addFacility(final int position) {
                // Hint kind 2 means a facility. Its description comes from the facility type map,
                // and a contract number is passed only for familyType "2". In handle(), both
                // branches open the editor in add mode "1" with position -1, so updateFacilityMsg
                // appends the result.
                mDeviceAndFacilityControl.deviceAndFacilityManyAddHint(2, mFacilityAdapter.getList().get(position).getFacilitiesType(), housePropertyId,
                        FacilityType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_FACILITY.getmCode()), mFacilityAdapter.getList().get(position).getFacilitiesType()),"2".equals(familyType)?mContractNo:"", new DeviceAndFacilityControl.ManyTimeAddHintListener() {
                    @Override
                    public void handle() {
                        if (mDeviceAndFacilityControl.isCanDetail(mFacilityAdapter.getList().get(position).getFacilitiesType()+"")){
                            goActFacilityDetail(-1, 1, "1", null, mFacilityAdapter.getList().get(position).getFacilitiesType() + "", null, "");
                        }else {
                            goActFacilityDetail(-1, 1, "1",null,mFacilityAdapter.getList().get(position).getFacilitiesType()+"",null,"");
                        }
                    }
                });
            }

            @Override
            public void deleteFacility(final int position) {
                // As with devices, a delete needs a non-empty facilitiesCodeId and a type other
                // than "0". The left dialog button does nothing.
                if (!TextUtils.isEmpty(mFacilityAdapter.getList().get(position).getFacilitiesCodeId())
                        && !"0".equals(type)) {

                    DialogViewUtils.showDialog1Button2(mContext, "注意", getResources().getString(R.string.facility_delete_msg), new BaseDialog.BaseDialog2Listener() {

                        @Override
                        public void leftOnclick() {

                        }
                        @Override
                        public void rightOnclick() {
                            deleteFacilityPo(position);
                        }
                    });
                }
            }
        });


        llayout_facility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceFragment.class);
                // Toggles the facility list and its arrow, in the same way as the device header.
                if (rv_facility.getVisibility() == View.VISIBLE) {
                    rv_facility.setVisibility(View.GONE);
                    mDeviceAndFacilityControl.setImageSate(false, iv_facility);
                } else {
                    rv_facility.setVisibility(View.VISIBLE);
                    mDeviceAndFacilityControl.setImageSate(true, iv_facility);
                }
                MethodInfo.onClickEventEnd();
            }
        });

    }

    @Override
    public void hasEventComming(EventCenter eventCenter) {
        // The must-edit maps are refreshed before the lists, so the reloaded rows are drawn
        // against the current requirements.
        if  (eventCenter.getEventCode() == EventCode.REFRESH_DEVICE) {
            mDeviceNewAdapter.setMustDevice(mDeviceAndFacilityControl.getMustEditDevice(housePropertyId));
            mDeviceNewAdapter.setList(getBaseEntities());
            mFacilityAdapter.setMustFacility(mDeviceAndFacilityControl.getMustEditFacility(housePropertyId));
            mFacilityAdapter.setList(getFacilityData());
        }
    }
    /**
     * Picks an analytics name and code by equipment type and AI flag, then shows the repeat-add
     * hint and opens the device editor. A type that matches none of the branches logs an empty
     * name and code, and the AI branch has no alarm case.
     */
    private void goAddDevice(final int position,final boolean isAi) {
        final String equipmentType=mDeviceNewAdapter.getList().get(position).getEquipmentType();
        String eventName="";
        String eventCode="";
        if (isAi){
            if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.HEATING_FURNACE.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--采暖炉AI识别";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVHEATINGAI";
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.HEATER.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--热水器AI识别";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVHEATERAI";
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.COOKER.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--灶具AI识别";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVCOOKERAI";
            }
        }else {
            if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.HEATING_FURNACE.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--采暖炉添加";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVADDHEATING";
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.HEATER.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--热水器添加";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVADDHEATER";
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.COOKER.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--灶具添加";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVADDCOOKER";
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.ALARM.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).
                    equals(equipmentType)){
                eventName="设备--报警器添加";
                eventCode="B_APP_SVR_CUSTOMER_DEVICE_BTN_DEVADDALARM";
            }
        }
        // Sent on every add tap, even when eventName stayed empty.
        ZhuGeControl.getInstance().eventData("客户信息页","设备","按钮",eventName,eventCode,"否","页面点击",orderType_zg,workOrderId+"");
        // Hint kind 1 means a device, and the contract number is passed only for familyType "2".
        // handle() opens the editor in add mode "1" with position -1 and the tapped row's entity,
        // so updateDeviceMsg appends what comes back.
        mDeviceAndFacilityControl.deviceAndFacilityManyAddHint(1, equipmentType, housePropertyId,
                DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentType),"2".equals(familyType)?mContractNo:"", new DeviceAndFacilityControl.ManyTimeAddHintListener() {

            @Override
            public void handle() {
            goActDeviceDetail(-1, "1", mDeviceNewAdapter.getList().get(position), equipmentType,isAi,mAfterSaleServiceBundleBean);
          }
        });
    }

    /**
     * 查看设备详情信息(包含配件)
     *
     * @param position 设备位置
     */
    private void goActDeviceDetail(int position, String tp, EmpEquipmentInfoPo infoPo, String equipmentType,boolean isAi,AfterSaleServiceBundleBean afterSaleServiceBundleBean) {
        // Type "0" overrides whatever mode the caller passed with "2".
        if (type.equals("0")) {
            tp = "2";
        }
        // The editor echoes position back in its result, where -1 marks an add and makes
        // updateDeviceMsg append rather than replace.
        Bundle bundle = new Bundle();
        if (infoPo!=null){
            bundle.putSerializable("EquipmentInfo", infoPo);
        }

        bundle.putString("mEquipmentType", equipmentType);
        bundle.putString("type", tp);
        bundle.putInt("actOpenType", 1);
        bundle.putString("housePropertyId", housePropertyId);
        bundle.putInt("position", position);
        bundle.putBoolean("isSupplement","2".equals(type));
        bundle.putBoolean("isCreateMaster","3".equals(type));
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        bundle.putString(IntentKey.WORK_ORDER_TYPE,orderType_zg);
        bundle.putBoolean("isConnectionOrder",isConnectionOrder);
        bundle.putInt("orderType",orderType);
        bundle.putString("userLevelTaskDetailId",userLevelTaskDetailId);
        bundle.putBoolean("isAi",isAi);
        bundle.putString("familyType",familyType);
        bundle.putString("sourceHouseCodeNo", houseCodeNo);
        bundle.putString("contractNo", mContractNo);
        // isFromAddAndMustData is set only for an add (mode "1") of a non-alarm type that has an
        // entry in the must-edit map. For example, adding a type listed in that map sets it, while
        // adding an alarm never does.
        if ("1".equals(tp)&&!equipmentType.equals(BaseApplication.getInstance().getDeiveOrFacility(
                    DeviceType.ALARM.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()))&&
                mDeviceAndFacilityControl.getMustEditDevice(housePropertyId).get(equipmentType)!=null){
            bundle.putBoolean("isFromAddAndMustData",true);
        }

        if (mDeviceEditBundleBean != null)
            bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
        if (afterSaleServiceBundleBean != null) {
            bundle.putSerializable("AfterSaleServiceBundleBean", afterSaleServiceBundleBean);
        }
            // A result of 10017 with data is routed to handleDeviceMsg.
            readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);


    }
    /**
     * Overload without route labels, so the bundle carries a null select_route_str.
     */
    private void goActFacilityDetail(int position, int actType, String tp, EmpPartsInfoPo
            empPartsInfoPo, String facilityType, EmpMdFacilitiesPo mdFacilitiesPo,
                                     String equipCodeNo){
        goActFacilityDetail(position,actType,tp,empPartsInfoPo,facilityType,mdFacilitiesPo,equipCodeNo,null);
    }
    /**
     * 查看附属设施详情信息
     *
     * @param position
     */
    private void goActFacilityDetail(int position, int actType, String tp, EmpPartsInfoPo empPartsInfoPo,
                                     String facilityType, EmpMdFacilitiesPo mdFacilitiesPo,
                                     String equipCodeNo,ArrayList<String> select_route_str) {
        // Same override as for devices: type "0" always opens the facility editor in mode "2".
        if (type.equals("0")) {
            tp = "2";
        }
        Bundle bundle = new Bundle();
        // handleType carries the mode, and houseCodeId carries housePropertyId.
        bundle.putString("handleType", tp);
        bundle.putString("facilityType", facilityType + "");
        bundle.putInt("actOpenType", actType);
        bundle.putString("houseCodeId", housePropertyId);
        bundle.putInt("position", position);
        bundle.putBoolean("isCreateMaster","3".equals(type));
        bundle.putBoolean("isSupplement","2".equals(type));
        bundle.putString("equipCodeNo", equipCodeNo);
        bundle.putString("sourceHouseCodeNo", houseCodeNo);
        bundle.putString("familyType",familyType);
        bundle.putStringArrayList("select_route_str",select_route_str);
        if (mDeviceEditBundleBean != null)
            bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
        if (empPartsInfoPo != null) {
            bundle.putSerializable("PartsInfo", empPartsInfoPo);
        }
        if (mdFacilitiesPo != null) {
            bundle.putSerializable("MdFacilitiesPo", mdFacilitiesPo);
        }
        //燃气立管：查找关联设施编号对应的设施
        EmpMdFacilitiesPo riserFacilitiesPo = null;
        // For a gas main riser, this finds the facility that its relationFacilityNumber points to
        // in the current source list. The loop has no break, so if several facilities share that
        // number, the last match is sent. Nothing is sent when mdFacilitiesPo is null, its
        // relation number is empty, or no source list applies.
        if (BaseApplication.getInstance().getDeiveOrFacility(
                FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilityType)) {
            List<EmpMdFacilitiesPo> relationFacilities = null;
            if ("3".equals(type)) {
                relationFacilities = ((MasterDataActivity)mContext).facilitiesInfo;
            } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
                relationFacilities = ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo();
            }
            if (mdFacilitiesPo != null && !TextUtils.isEmpty(mdFacilitiesPo.getRelationFacilityNumber())
                    && relationFacilities != null) {
                for (EmpMdFacilitiesPo empMdFacilitiesPo : relationFacilities
                ) {
                    if (TextUtils.equals(empMdFacilitiesPo.getFacilityNumber(), mdFacilitiesPo.getRelationFacilityNumber())) {
                        riserFacilitiesPo = empMdFacilitiesPo;
                    }
                }
            }
        }
        if (riserFacilitiesPo != null) {
            bundle.putSerializable("riserFacilitiesPo", riserFacilitiesPo);
        }
        // actType 0 comes from a device part row: it adds isUpdateSafeValve and returns under
        // 10061. Any other actType returns under 10060.
        if (actType == 0) {
            bundle.putBoolean("isUpdateSafeValve", true);
            readyGoForResult(FacilityMessageEditorActivity.class, 10061, bundle);
        } else {
            readyGoForResult(FacilityMessageEditorActivity.class, 10060, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume, so entities changed while the fragment was
        // paused are shown.
        mDeviceNewAdapter.setList(getBaseEntities());
        mFacilityAdapter.setList(getFacilityData());
    }

    /**
     * Chooses the device source, filters it by contract for merchants, sorts it, updates the count
     * label and lets the presenter reshape the rows. When the source is the host activity's own
     * list and no filter applies, the sort reorders that shared list in place.
     */
    private List<EmpEquipmentInfoPo> getBaseEntities() {
        List<EmpEquipmentInfoPo> infoPoList = new ArrayList<>();
        if ("3".equals(type)) {
            infoPoList = ((MasterDataActivity)mContext).empEquipmentInfoPos;
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
            List<EmpEquipmentInfoPo> empEquipmentInfoPos = ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo();
            // For familyType "2" with a contract number, entries with operationType 1 or a
            // contractNo equal to mContractNo are kept. For example, with contract "C1", entries
            // tagged "C1" stay, one tagged "C2" is dropped, and an untagged one is dropped unless
            // its operationType is 1.
            if("2".equals(familyType)&& !TextUtils.isEmpty(mContractNo) &&empEquipmentInfoPos!=null && empEquipmentInfoPos.size() > 0){
                for (EmpEquipmentInfoPo infoPo:empEquipmentInfoPos){
                    if(infoPo.getOperationType()!= null && infoPo.getOperationType() == 1){
                        infoPoList.add(infoPo);
                    }else if(!TextUtils.isEmpty(infoPo.getContractNo())
                            && infoPo.getContractNo().equals(mContractNo)){
                        infoPoList.add(infoPo);
                    }
                }
            }else{
                infoPoList=empEquipmentInfoPos;
            }
        } else {
            // Local fallback: the service is given the contract number only for familyType "2".
            infoPoList = iCustomerInfoService.getEquipmentInfos(housePropertyId, "2".equals(familyType)?mContractNo:"");
        }
        // A null source becomes an empty list, so the label shows zero and the presenter and
        // adapter still receive a list.
        if (infoPoList == null) {
            infoPoList = new ArrayList<>();
        }
        if (infoPoList.size() > 0) {
            // Entries without a createTime come first, then the rest newest first. For createTimes
            // 100 and 200 with one null, the order is null, 200, 100.
            Collections.sort(infoPoList, new Comparator<EmpEquipmentInfoPo>() {
                @Override
                public int compare(EmpEquipmentInfoPo empEquipmentInfoPo, EmpEquipmentInfoPo t1) {

                    if ((empEquipmentInfoPo.getCreateTime() == null) && (t1.getCreateTime() == null)) {
                        return 0;
                    }
                    if ((empEquipmentInfoPo.getCreateTime() != null) && (t1.getCreateTime() == null)) {
                        return 1;
                    } else if ((empEquipmentInfoPo.getCreateTime() != null) && (t1.getCreateTime() != null)) {
                        if (empEquipmentInfoPo.getCreateTime().getTime() == t1.getCreateTime().getTime()) {
                            return 0;
                        } else {
                            return (empEquipmentInfoPo.getCreateTime().getTime() >= t1.getCreateTime().getTime()) ? -1 : 1;
                        }

                    } else {
                        return -1;
                    }
                }
            });
        }
        // The count is taken before the presenter runs, so it counts source entries rather than
        // displayed rows.
        tv_device_number.setText("(" + infoPoList.size() + "个)");
        // The adapter receives the presenter's result, not the sorted list itself.
        infoPoList = mPresenter.setDeviceData(infoPoList, "2".equals(familyType), mDeviceNewAdapter.isShowAllCooker());
        setDeviceViewSpaceBottom(infoPoList);
        return infoPoList;
    }

    /**
     * Builds the facility rows: choose the source, filter by contract, sort, count, keep the
     * non-deleted facilities of six fixed types, then append an empty placeholder for each type
     * that has no real entry.
     */
    private List<EmpMdFacilitiesPo> getFacilityData() {
        List<EmpMdFacilitiesPo> facilitiesPoList = new ArrayList<>();
        List<EmpMdFacilitiesPo> facilityPoList = new ArrayList<>();

        if ("3".equals(type)) {
            facilitiesPoList = ((MasterDataActivity)mContext).facilitiesInfo;
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
            List<EmpMdFacilitiesPo> empMdFacilitiesPos = ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo();
            // The merchant filter runs in order. operationType 1 is kept, a different contract is
            // dropped, an untagged gas main riser is kept and the same contract is kept. An
            // untagged facility of any other type matches no branch and is dropped.
            if("2".equals(familyType)&& !TextUtils.isEmpty(mContractNo) && empMdFacilitiesPos!=null && empMdFacilitiesPos.size()>0){
                for(EmpMdFacilitiesPo facilitiesPo:empMdFacilitiesPos){
                    if(facilitiesPo.getOperationType()!= null &&facilitiesPo.getOperationType() == 1){
                        facilitiesPoList.add(facilitiesPo);
                    }else if(!TextUtils.isEmpty(facilitiesPo.getContractNo())&&!facilitiesPo.getContractNo().equals(mContractNo)){
                        //不添加
                    }else if(TextUtils.isEmpty(facilitiesPo.getContractNo()) && BaseApplication.getInstance().getDeiveOrFacility(
                            FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())){
                        facilitiesPoList.add(facilitiesPo);
                    }else if(!TextUtils.isEmpty(facilitiesPo.getContractNo())&&facilitiesPo.getContractNo().equals(mContractNo)){
                        facilitiesPoList.add(facilitiesPo);
                    }
                }
            }else{
                facilitiesPoList=empMdFacilitiesPos;
            }
        } else {
            // The local query gets the contract number only for familyType "2", along with the gas
            // main riser type code.
            facilitiesPoList = mMdFacilitiesPoService.findListByHouseId(housePropertyId, null, "2".equals(familyType)?mContractNo:"",
                    BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        }

        if (facilitiesPoList == null) {
            facilitiesPoList = new ArrayList<>();
        }

        // Same ordering as the devices: entries without a createTime first, then newest first.
        if (facilitiesPoList.size() > 0) {
            Collections.sort(facilitiesPoList, new Comparator<MdFacilitiesPo>() {
                @Override
                public int compare(MdFacilitiesPo mdFacilitiesPo, MdFacilitiesPo t1) {

                    if ((mdFacilitiesPo.getCreateTime() == null) && (t1.getCreateTime() == null)) {
                        return 0;
                    }
                    if ((mdFacilitiesPo.getCreateTime() != null) && (t1.getCreateTime() == null)) {
                        return 1;
                    } else if ((mdFacilitiesPo.getCreateTime() != null) && (t1.getCreateTime() != null)) {
                        if (mdFacilitiesPo.getCreateTime().getTime() == t1.getCreateTime().getTime()) {
                            return 0;
                        } else {
                            return (mdFacilitiesPo.getCreateTime().getTime() >= t1.getCreateTime().getTime()) ? -1 : 1;
                        }

                    } else {
                        return -1;
                    }
                }
            });
        }
        // This count includes entries marked deleted and excludes the placeholders added below.
        tv_facility_number.setText("(" + facilitiesPoList.size() + "个)");
        //列表中没有的设施类型，补一个空的占位项
        EmpMdFacilitiesPo riser = new EmpMdFacilitiesPo();
        riser.setFacilitiesType(BaseApplication.getInstance().getDeiveOrFacility(
                FacilityType.GAS_MAIN_RISER.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()));

        EmpMdFacilitiesPo valve = new EmpMdFacilitiesPo();
        valve.setFacilitiesType(BaseApplication.getInstance().getDeiveOrFacility(
                FacilityType.VALVE.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()));

        EmpMdFacilitiesPo shutOffValve = new EmpMdFacilitiesPo();
        shutOffValve.setFacilitiesType(BaseApplication.getInstance().getDeiveOrFacility(
                FacilityType.SHUT_OFF_VALVE.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()));

        EmpMdFacilitiesPo reducer = new EmpMdFacilitiesPo();
        reducer.setFacilitiesType(BaseApplication.getInstance().getDeiveOrFacility(
                FacilityType.REDUCE_PRESSURE_VALVE.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()));

        EmpMdFacilitiesPo aiValve = new EmpMdFacilitiesPo();
        if(TextUtils.equals("2",familyType)) {
            aiValve.setFacilitiesType(BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.AI_RISER.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        }

        EmpMdFacilitiesPo other = new EmpMdFacilitiesPo();
        other.setFacilitiesType(BaseApplication.getInstance().getDeiveOrFacility(
                FacilityType.OTHER.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()));

        // Entries marked delete are skipped, so they neither show up nor clear a placeholder.
        // Types outside the six listed are not shown, and AI riser entries count only for
        // familyType "2".
        for (EmpMdFacilitiesPo facilitiesPo : facilitiesPoList) {
            if (facilitiesPo.getOperationType() != null && OptType.delete.getCode().equals(facilitiesPo.getOperationType())) {
                continue;
            }
            if (BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.GAS_MAIN_RISER.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())) {
                facilityPoList.add(facilitiesPo);
                riser=null;
            }
            else if (BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.VALVE.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())){
                facilityPoList.add(facilitiesPo);
                valve=null;
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.SHUT_OFF_VALVE.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())){
                facilityPoList.add(facilitiesPo);
                shutOffValve=null;
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.REDUCE_PRESSURE_VALVE.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())){
                facilityPoList.add(facilitiesPo);
                reducer=null;
            }else if (TextUtils.equals("2",familyType) && BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.AI_RISER.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())){
                facilityPoList.add(facilitiesPo);
                aiValve=null;
            }else if (BaseApplication.getInstance().getDeiveOrFacility(
                    FacilityType.OTHER.getmCode(),DeviceMapType.MAP_TYPE_FACILITY.getmCode()).equals(facilitiesPo.getFacilitiesType())){
                facilityPoList.add(facilitiesPo);
                other=null;
            }
        }
        // Real entries come first in sorted order, then placeholders in the fixed order riser,
        // valve, shut-off valve, reducer, AI riser, other. For example, one valve plus a deleted
        // riser gives: the valve, then riser, shut-off and reducer placeholders, plus AI riser and
        // "other" placeholders when familyType is "2".
        List<EmpMdFacilitiesPo> facilitiesPoList2=new ArrayList<>();

        facilitiesPoList2.addAll(facilityPoList);
        if (riser!=null){
            facilitiesPoList2.add(riser);
        }
        if (valve!=null){
            facilitiesPoList2.add(valve);
        }
        if (shutOffValve!=null){
            facilitiesPoList2.add(shutOffValve);
        }
        if (reducer!=null){
            facilitiesPoList2.add(reducer);
        }
        if (TextUtils.equals("2",familyType)&&aiValve!=null){
            facilitiesPoList2.add(aiValve);
        }
        // The "other" placeholder is appended only for familyType "2", whereas real "other"
        // entries are shown for any family type.
        if (other!=null && "2".equals(familyType)) {
            facilitiesPoList2.add(other);
        }

        return facilitiesPoList2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches below are tested in order, so a request/result pair that matches an earlier
        // branch never reaches the 10082 check.
        super.onActivityResult(requestCode, resultCode, data);

        //设备编辑之后更新设备列表
        if (10017 == resultCode && data != null &&
                requestCode == 10017) {
            // Device editor result. position and isDelete decide between a delete and an add or
            // update.
            handleDeviceMsg(data);
            //配件编辑之后更新设备配件
        } else if (10061 == requestCode &&
                10061 == resultCode) {
            // Part result for a device row. This branch reads data without its own null check, so
            // it expects the editor to supply it.
            handleDEviceFitting(data);

        } else if (requestCode == 10062) {

            // The add screen reports a device with 10017 and a facility with 10060. Any other
            // result code changes nothing.
            if (resultCode == 10017) {
                updateDeviceMsg(data);
            } else if (resultCode == 10060) {
                updateFacilityMsg(data);
            }

        } else if (requestCode == 10060 &&
                resultCode == 10060) {

            handleFacilityMsg(data);
        } else if (10082 == resultCode && data != null) {
            // After-sale result, accepted for any request code when data is non-null. A registered
            // DEFENSE device reopens in the device editor with position -1, a registered device of
            // any other type is ignored, and an unregistered one goes to setAfterSaleService. Each
            // path reads the first list entry, so the list must be non-empty.
            boolean isRegister=data.getBooleanExtra("isRegister",false);
            List<EmpEquipmentInfoPo> temporaryEquipmentInfoPos=(List<EmpEquipmentInfoPo>)data.getSerializableExtra("EquipmentInfo");
            if (isRegister){
                if (isRegister&&BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(temporaryEquipmentInfoPos.get(0).getEquipmentType()))
                    goActDeviceDetail(-1, "0", temporaryEquipmentInfoPos.get(0),
                        temporaryEquipmentInfoPos.get(0).getEquipmentType(), false,mAfterSaleServiceBundleBean);
            }else {
                setAfterSaleService(temporaryEquipmentInfoPos.get(0));
            }

        }
    }

    /**
     * Splits an editor result into a delete or an add/update according to isDelete.
     */
    private void handleDeviceMsg(Intent data) {
        int position = data.getIntExtra("position", -1);
        boolean isDelete = data.getBooleanExtra("isDelete", false);

        if (isDelete) {
            deleteDevice(position);
        } else {
            updateDeviceMsg(data);
        }
    }

    /**
     * Position -1 means the device was added, and the returned entries are appended. Otherwise the
     * first entry replaces the host entry with the same equipmentId. Without online data the editor
     * has already saved locally, so the list is only reloaded.
     */
    private void updateDeviceMsg(Intent data) {
        // Only the sign of index matters, because replacement finds the host entry by equipmentId
        // rather than by adapter position.
        int index = data.getIntExtra("position", -1);
        Bundle bundle = data.getExtras();
        List<EmpEquipmentInfoPo> empEquipmentInfoPos = (List<EmpEquipmentInfoPo>) bundle.getSerializable("EquipmentInfo");
        // In after-sale mode the first returned device goes back to the host, and the lists are
        // left untouched.
        if (mAfterSaleServiceBundleBean!=null){
            setAfterSaleService(empEquipmentInfoPos.get(0));
            return;
        }

        // Writes go into the shared host list, which getBaseEntities reads back on the reload
        // below.
        if ("3".equals(type)) {
            if (index > -1) {
                ((List)((MasterDataActivity)mContext).empEquipmentInfoPos).set(getDeviceListPosition(empEquipmentInfoPos.get(0)), empEquipmentInfoPos.get(0));
            } else {
                ((MasterDataActivity)mContext).empEquipmentInfoPos.addAll(empEquipmentInfoPos);
            }
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
            if (index > -1) {
                ((List)(((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo())).set(getDeviceListPosition(empEquipmentInfoPos.get(0)), empEquipmentInfoPos.get(0));
            } else {
                ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().addAll(empEquipmentInfoPos);
            }
        }

        mDeviceNewAdapter.setList(getBaseEntities());
    }
    /**
     * Returns the device to the host activity with result 10082 and closes the page, but only when
     * its equipment type equals the after-sale diviceType. A mismatch, or no bundle at all, does
     * nothing.
     */
    private void setAfterSaleService(EmpEquipmentInfoPo empEquipmentInfoPo){
        if(mAfterSaleServiceBundleBean!=null){
            if(mAfterSaleServiceBundleBean.diviceType.equals(empEquipmentInfoPo.getEquipmentType())){
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                List<EmpEquipmentInfoPo> empEquipmentInfoPoList= new ArrayList<>();
                empEquipmentInfoPoList.add(empEquipmentInfoPo);
                bundle.putSerializable("EquipmentInfo", (Serializable)empEquipmentInfoPoList);
                returnIntent.putExtras(bundle);
                ((Activity)mContext).setResult(10082, returnIntent);
                finishPage();
            }
        }
    }
    /**
     * Facility counterpart of handleDeviceMsg: a delete or an add/update according to isDelete.
     */
    private void handleFacilityMsg(Intent data) {
        int position = data.getIntExtra("position", -1);
        boolean isDelete = data.getBooleanExtra("isDelete", false);

        if (isDelete) {
            deleteFacilityPo(position);
        } else {
            updateFacilityMsg(data);
        }
    }

    /**
     * For master data, an index inside the list bounds means the entry is replaced, matched by
     * facilitiesCodeId. Otherwise the facility is new and is appended. Online data replaces only
     * when the code id is found within bounds.
     */
    private void updateFacilityMsg(Intent data) {
        int index = data.getIntExtra("position", -1);
        EmpMdFacilitiesPo mdFacilitiesPo = (EmpMdFacilitiesPo) data.getSerializableExtra("MdFacilitiesPo");

        if ("3".equals(type)) {
            if ((index > -1 && ((MasterDataActivity)mContext).facilitiesInfo.size() > 0) && ((MasterDataActivity)mContext).facilitiesInfo.size() > index) {
                ((MasterDataActivity)mContext).facilitiesInfo.set(getFacilityListPosition(mdFacilitiesPo), mdFacilitiesPo);
            } else {
                // The new UUID code id is what getFacilityListPosition and later deletes use to
                // find this entry.
                mdFacilitiesPo.setOperationType(OptType.add.getCode());
                mdFacilitiesPo.setFacilitiesCodeId(StringUtils.getUUid());
                ((MasterDataActivity)mContext).facilitiesInfo.add(mdFacilitiesPo);
            }
        } else {
            // This branch uses masterDataOnline directly, so it expects online data to be present
            // whenever type is not "3".
            if (index > -1) {
                int postion = getFacilityListPosition(mdFacilitiesPo);
                if (postion > -1 && postion < ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().size()) {
                    ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().set(postion, mdFacilitiesPo);
                }
            } else {
                mdFacilitiesPo.setOperationType(OptType.add.getCode());
                mdFacilitiesPo.setFacilitiesCodeId(StringUtils.getUUid());
                ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().add(mdFacilitiesPo);
            }
        }

        mFacilityAdapter.setList(getFacilityData());
    }


    /**
     * Master data removes the entry. Online data keeps it but sets status REMOVED and operation
     * modify. Without either source, the control deletes it locally using the work order and house
     * ids. Adapter rows are mapped to host entries by equipmentId.
     */
    private void deleteDevice(int position) {
        if ("3".equals(type)) {
            ((MasterDataActivity)mContext).empEquipmentInfoPos.remove(getDeviceListPosition(mDeviceNewAdapter.getList().get(position)));
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {

            ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).setStatus(EquipmentStatus.REMOVED.getCode());
            ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).setOperationType(OptType.modify.getCode());
        } else {
            mDeviceAndFacilityControl.deleteDevice(mDeviceNewAdapter.getList().get(position), workOrderId + "", housePropertyId);
        }
        mDeviceNewAdapter.setList(getBaseEntities());
    }

    /**
     * Master data removes the entry. Online entries still marked add are removed outright; the
     * others stay and are marked delete, which getFacilityData then skips. Without either source,
     * the control deletes locally.
     */
    private void deleteFacilityPo(int position) {
        if ("3".equals(type)) {
            ((MasterDataActivity)mContext).facilitiesInfo.remove(getFacilityListPosition(mFacilityAdapter.getList().get(position)));
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
            if (((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().get(getFacilityListPosition(mFacilityAdapter.getList().get(position))).getOperationType() != null
                    && ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().get(getFacilityListPosition(mFacilityAdapter.getList().get(position))).getOperationType().intValue() == OptType.add.getCode().intValue()) {
                ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().remove(getFacilityListPosition(mFacilityAdapter.getList().get(position)));
            } else {
                ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo().get(getFacilityListPosition(mFacilityAdapter.getList().get(position))).setOperationType(OptType.delete.getCode());
            }
        } else {
            mDeviceAndFacilityControl.deleteFacility(mFacilityAdapter.getList().get(position));
        }
        mFacilityAdapter.setList(getFacilityData());
    }


    /**
     * Linear search by equipmentId in the current host list. Returns -1 when nothing matches or
     * when no host list applies, as in local mode. Every host entry must have a non-null
     * equipmentId.
     */
    public int getDeviceListPosition(EmpEquipmentInfoPo empEquipmentInfoPo) {
        List<EmpEquipmentInfoPo> empEquipmentInfoPos = new ArrayList<>();
        if ("3".equals(type)) {
            empEquipmentInfoPos = ((MasterDataActivity)mContext).empEquipmentInfoPos;
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
            empEquipmentInfoPos = ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo();
        }
        for (int i = 0; i < empEquipmentInfoPos.size(); i++) {
            if (empEquipmentInfoPos.get(i).getEquipmentId().equals(empEquipmentInfoPo.getEquipmentId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear search by facilitiesCodeId in the current host list, with the same -1 cases. Every
     * host entry must have a non-null code id.
     */
    public int getFacilityListPosition(MdFacilitiesPo mdFacilitiesPo) {
        List<EmpMdFacilitiesPo> empMdFacilitiesPos = new ArrayList<>();
        if ("3".equals(type)) {
            empMdFacilitiesPos = ((MasterDataActivity)mContext).facilitiesInfo;
        } else if (((CustomerMessageActivity)mContext).masterDataOnline != null) {
            empMdFacilitiesPos = ((CustomerMessageActivity)mContext).masterDataOnline.getFacilitiesInfo();
        }
        for (int i = 0; i < empMdFacilitiesPos.size(); i++) {
            if (empMdFacilitiesPos.get(i).getFacilitiesCodeId().equals(mdFacilitiesPo.getFacilitiesCodeId())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * position is the device's row in the adapter list, and the part is matched within that
     * device's parts by fittingId. Unlike the other writers, this method picks the source by type
     * alone: "3" means master data, "2" online data, and any other value the local control.
     */
    private void handleDEviceFitting(Intent data) {

        int deviceFittingPosition = -1;

        int position = data.getIntExtra("position", -1);

        boolean isDelete = data.getBooleanExtra("isDelete", false);
        EmpPartsInfoPo empPartsInfoPo = (EmpPartsInfoPo) data.getSerializableExtra("PartsInfo");

        // A delete, or a part that already has a fittingId, is an existing part. Anything else is
        // a new part.
        if (isDelete || !TextUtils.isEmpty(empPartsInfoPo.getFittingId())) {

            List<EmpPartsInfoPo> empPartsInfoPos = new ArrayList<>();
            if (type.equals("3")) {
                empPartsInfoPos = ((MasterDataActivity)mContext).empEquipmentInfoPos.get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos();
            } else if (type.equals("2")) {
                empPartsInfoPos = ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos();
            }

            // deviceFittingPosition stays -1 when no part matches. For types other than "3" and
            // "2" the list is empty, so it is -1 there, and the local branches do not use it.
            for (int i = 0; i < empPartsInfoPos.size(); i++) {
                if (empPartsInfoPo.getFittingId().equals(empPartsInfoPos.get(i).getFittingId())) {
                    deviceFittingPosition = i;
                    break;
                }
            }

            if (isDelete) {
                if (type.equals("3")) {
                    ((MasterDataActivity)mContext).empEquipmentInfoPos.get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().remove(deviceFittingPosition);

                } else if (type.equals("2")) {
                    // Online parts still marked add are removed; the others stay and are marked
                    // delete.
                    if (empPartsInfoPo.getOperationType() != null && empPartsInfoPo.getOperationType().intValue() == OptType.add.getCode().intValue()) {

                        ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().remove(deviceFittingPosition);
                    } else {
                        ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().get(deviceFittingPosition).setOperationType(OptType.delete.getCode());
                    }
                } else {
                    mDeviceAndFacilityControl.deletePart(empPartsInfoPo, workOrderId + "", housePropertyId);
                }

            } else {
                // A part with no operation type yet is marked modify. An add or delete marker it
                // already has is kept.
                if (empPartsInfoPo.getOperationType() == null) {
                    empPartsInfoPo.setOperationType(OptType.modify.getCode());
                }

                if (type.equals("3")) {
                    ((MasterDataActivity)mContext).empEquipmentInfoPos.get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().set(deviceFittingPosition, empPartsInfoPo);
                } else if (type.equals("2")) {
                    ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().set(deviceFittingPosition, empPartsInfoPo);
                } else {
                    mDeviceAndFacilityControl.updatePartMessage(empPartsInfoPo, mDeviceNewAdapter.getList().get(position).getEquipmentId());
                }
                mDeviceNewAdapter.setList(getBaseEntities());
            }
        } else {
            // A new part gets the device's equipmentId, a UUID fittingId and operation add. It is
            // appended to that device's parts, and setDeviceFittingType is then called with the
            // device and the part's fitting type.
            if (type.equals("3")) {
                empPartsInfoPo.setEquipmentId(mDeviceNewAdapter.getList().get(position).getEquipmentId());
                empPartsInfoPo.setFittingId(StringUtils.getUUid());
                empPartsInfoPo.setOperationType(OptType.add.getCode());
                ((MasterDataActivity)mContext).empEquipmentInfoPos.get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().add(empPartsInfoPo);

                mDeviceAndFacilityControl.setDeviceFittingType(((MasterDataActivity)mContext).empEquipmentInfoPos.get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))), empPartsInfoPo.getFittingType());
            } else if (type.equals("2")) {
                empPartsInfoPo.setEquipmentId(mDeviceNewAdapter.getList().get(position).getEquipmentId());
                empPartsInfoPo.setFittingId(StringUtils.getUUid());
                empPartsInfoPo.setOperationType(OptType.add.getCode());
                ((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))).getEmpPartsInfos().add(empPartsInfoPo);

                mDeviceAndFacilityControl.setDeviceFittingType(((CustomerMessageActivity)mContext).masterDataOnline.getEquipmentInfo().get(getDeviceListPosition(mDeviceNewAdapter.getList().get(position))), empPartsInfoPo.getFittingType());
            } else {
                // In local mode, a new part is saved through updatePartMessage with the device's
                // id, as in the update branch.
                mDeviceAndFacilityControl.updatePartMessage(empPartsInfoPo, mDeviceNewAdapter.getList().get(position).getEquipmentId());
            }

        }
    }


    private void setDeviceViewSpaceBottom(List<EmpEquipmentInfoPo> deviceList) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }
}
