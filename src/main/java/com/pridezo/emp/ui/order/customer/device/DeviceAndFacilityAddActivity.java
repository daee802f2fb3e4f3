/*
 * Presents two collapsible lists for a house, one of device types to add and one of facility types
 * it still lacks, and opens an editor for the entry picked. initByBundle copies the caller's
 * extras into fields. initViewsAndEvents builds the service, presenter and control helper, fills
 * both lists and wires their clicks. A pick first goes through
 * DeviceAndFacilityControl.deviceAndFacilityManyAddHint, whose handle callback opens
 * DeviceMessageEditorActivity (request 10017) or FacilityMessageEditorActivity (request 10060).
 * onActivityResult passes the editor's result on to this screen's caller and finishes. When
 * familyType is "2", the contract number goes into queries, hints and extras; otherwise an empty
 * string is passed.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.DeviceAndFacilityAddAdapter;
import com.pridezo.emp.adapter.device.DeviceNewAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.contract.DeviceContract;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.customer.device.presenter.DevicePresenter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 设备添加
 */

public class DeviceAndFacilityAddActivity extends BaseActivity {

    @BindView(R.id.tv_add_device)
    TextView tv_add_device;
    @BindView(R.id.rv_add_device)
    RecyclerView rv_add_device;
    @BindView(R.id.iv_add_device)
    ImageView iv_add_device;
    @BindView(R.id.tv_add_facility)
    TextView tv_add_facility;
    @BindView(R.id.rv_add_facility)
    RecyclerView rv_add_facility;
    @BindView(R.id.iv_add_facility)
    ImageView iv_add_facility;
    @BindView(R.id.vw_add_facility)
    View vw_add_facility;

    private String mHandleType = "";
    private String mHousePropertyId = "";
    private boolean isSupplement = false;
    private boolean isCreateMaster = false;
    /**
     * Maps each facility label shown in the facility list to its FacilityType code.
     * getFacilityData fills it and itemClick reads it to turn the tapped label back into a code.
     * It is never cleared, so rebuilding the list only overwrites entries with the same label.
     */
    private Map<String, String> mFacilityMap = new HashMap<>();

    private MdFacilitiesPoService mMdFacilitiesPoService;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private DeviceContract.Presenter mPresenter;
    private DeviceNewAdapter mDeviceNewAdapter;
    private DeviceAndFacilityAddAdapter mFacilityAdapter;
    /**
     * Stays 0 when the extra is absent and is forwarded unchanged to the device editor.
     */
    private int workOrderId;
    private boolean isConnectionOrder;
    /**
     * Stays null unless the caller supplied one; it is only forwarded when non-null.
     */
    private DeviceEditBundleBean mDeviceEditBundleBean;
    /**
     * A null value here means the screen is outside the after-sale flow, which changes whether the
     * device branch finishes right after launching the editor.
     */
    private AfterSaleServiceBundleBean afterSaleServiceBean;
    private int orderType;
    private String userLevelTaskDetailId;
    private String familyType;
    private String houseCodeSource;
    private String contractNo;//合同编号

    /**
     * With a null bundle every field keeps its initializer: empty strings, false, 0 and null
     * beans. familyType and mHousePropertyId read here decide which rows both lists show.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            mHousePropertyId = bundle.getString("housePropertyId", "");
            isSupplement = bundle.getBoolean("isSupplement", false);
            isCreateMaster = bundle.getBoolean("isCreateMaster", false);
            // getSerializable returns null for a missing key and casting null succeeds, so an
            // absent bean simply leaves this field null.
            afterSaleServiceBean = (AfterSaleServiceBundleBean) bundle.getSerializable("AfterSaleServiceBundleBean");
            workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID, 0);
            isConnectionOrder = bundle.getBoolean("isConnectionOrder", false);//是否是通气单
            orderType = bundle.getInt("orderType", 0);//工单类型
            userLevelTaskDetailId = bundle.getString("userLevelTaskDetailId", "");//水平任务编号
            familyType = bundle.getString("familyType", "");//家庭类型，2为商用
            houseCodeSource = bundle.getString("sourceHouseCodeNo", "");
            contractNo = bundle.getString("contractNo", "");

            Serializable DeviceEditBundleBeanData = bundle.getSerializable("DeviceEditBundleBean");
            if (DeviceEditBundleBeanData != null) {
                mDeviceEditBundleBean = (DeviceEditBundleBean) DeviceEditBundleBeanData;
            }
        }
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("添加");
        // The service is looked up by its implementation class and cast to the interface that
        // getFacilityData queries.
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        mPresenter = new DevicePresenter(mContext);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(this);

        //设备
        LinearLayoutManager deviceLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_add_device.setLayoutManager(deviceLayoutManager);
        mDeviceNewAdapter = new DeviceNewAdapter(this, "1");
        mDeviceNewAdapter.setMerchant("2".equals(familyType));
        rv_add_device.setAdapter(mDeviceNewAdapter);
        // Device rows are built by the presenter from an empty list, using the commercial flag and
        // the adapter's current show-all-cooker state.
        mDeviceNewAdapter.setList(mPresenter.setDeviceData(new ArrayList<>(), "2".equals(familyType), mDeviceNewAdapter.isShowAllCooker()));
        mDeviceNewAdapter.setItemClick(new DeviceNewAdapter.DeviceNewAdapterClick() {
            @Override
            public void itemDevice(int position) {

            }

            @Override
            public void addDevice(final int position) {
                // First argument 1 selects the device case (the facility click passes 2). The
                // label is a fixed string only when the house is commercial and the row's
                // equipment type equals the cooker code from the device map. For example, with
                // familyType "2" and a cooker row the fixed label is used; with familyType "1" the
                // label is always the DeviceType description found in the device map.
                mDeviceAndFacilityControl.deviceAndFacilityManyAddHint(1, mDeviceNewAdapter.getList().get(position).getEquipmentType(),
                        mHousePropertyId, "2".equals(familyType) && BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mDeviceNewAdapter.getList().get(position).getEquipmentType()) ? "民用灶具" :
                                        DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mDeviceNewAdapter.getList().get(position).getEquipmentType()),
                        "2".equals(familyType) ? contractNo : ""
                        , new DeviceAndFacilityControl.ManyTimeAddHintListener() {
                            @Override
                            public void handle() {
                                // Runs only after the hint helper calls handle. The extras repeat
                                // the keys initByBundle reads, so the editor gets the same context
                                // plus "type" and the row's equipment type.
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "1");//添加
                                bundle.putString("housePropertyId", mHousePropertyId);
                                bundle.putBoolean("isSupplement", isSupplement);//补录
                                bundle.putBoolean("isCreateMaster", isCreateMaster);//新建主表
                                bundle.putString("mEquipmentType", mDeviceNewAdapter.getList().get(position).getEquipmentType());
                                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                                bundle.putBoolean("isConnectionOrder", isConnectionOrder);
                                bundle.putInt("orderType", orderType);
                                bundle.putString("userLevelTaskDetailId", userLevelTaskDetailId);
                                bundle.putString("familyType", familyType);
                                bundle.putString("sourceHouseCodeNo", houseCodeSource);
                                bundle.putString("contractNo", contractNo);//合同编号
                                if (mDeviceEditBundleBean != null) {
                                    bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                                }
                                if (afterSaleServiceBean != null) {
                                    bundle.putSerializable("AfterSaleServiceBundleBean", afterSaleServiceBean);
                                }
                                // Request code 10017 is what onActivityResult matches to forward
                                // the editor's result.
                                readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);
                                // When the screen is neither a supplement, nor creating a master
                                // record, nor in an after-sale flow, it closes at once and
                                // receives no result. Otherwise it stays open so onActivityResult
                                // can forward the result.
                                if (!isCreateMaster && !isSupplement && afterSaleServiceBean == null)
                                    finish();
                            }
                        });
            }

            @Override
            public void delete(int position) {

            }

            @Override
            public void facility(int position, String equipmentType, EmpPartsInfoPo mEmpPartsInfoPo, String type) {

            }

            @Override
            public void cookerShowAndHide() {
                // Rebuilds the device rows from scratch each time the cooker toggle fires, so the
                // adapter's new show-all state takes effect.
                mDeviceNewAdapter.setList(mPresenter.setDeviceData(new ArrayList<>(), "2".equals(familyType), mDeviceNewAdapter.isShowAllCooker()));
            }

            @Override
            public void addDeviceAI(int position) {
            }
        });

        //设施
        LinearLayoutManager facilityLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mFacilityAdapter = new DeviceAndFacilityAddAdapter(this);
        rv_add_facility.setLayoutManager(facilityLayoutManager);
        // Facility rows get a divider drawn in color_f3f3f3; the device list gets none.
        rv_add_facility.addItemDecoration(new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_f3f3f3)));
        rv_add_facility.setAdapter(mFacilityAdapter);
        // getFacilityData reads mHousePropertyId and familyType, so it must run after initByBundle
        // has filled them.
        mFacilityAdapter.setList(getFacilityData());
        mFacilityAdapter.setDeviceAndFacilityAddAdapterClick(new DeviceAndFacilityAddAdapter.DeviceAndFacilityAddAdapterClick() {
            @Override
            public void itemClick(int positon) {
                // Two lookups: the tapped label gives the FacilityType code through mFacilityMap,
                // and that code gives the facility value through the application's facility map.
                // The final local is captured by the handle callback.
                final String facility = BaseApplication.getInstance().getDeiveOrFacility(mFacilityMap.get(mFacilityAdapter.getList().get(positon)), DeviceMapType.MAP_TYPE_FACILITY.getmCode());
                mDeviceAndFacilityControl.deviceAndFacilityManyAddHint(2, facility, mHousePropertyId, mFacilityAdapter.getList().get(positon),
                        "2".equals(familyType) ? contractNo : "", new DeviceAndFacilityControl.ManyTimeAddHintListener() {
                            @Override
                            public void handle() {
                                // The facility editor takes different keys from the device editor
                                // (handleType, houseCodeId, actOpenType). Work order, contract and
                                // after-sale data are not forwarded.
                                Bundle bundle = new Bundle();
                                bundle.putString("handleType", "1");//添加
                                bundle.putString("facilityType", facility);
                                bundle.putInt("actOpenType", 1);
                                bundle.putString("houseCodeId", mHousePropertyId);
                                bundle.putBoolean("isSupplement", isSupplement);//补录
                                bundle.putBoolean("isCreateMaster", isCreateMaster);//新建主表

                                readyGoForResult(FacilityMessageEditorActivity.class, 10060, bundle);
                                // Unlike the device branch, this check ignores
                                // afterSaleServiceBean; only the supplement and create-master
                                // flags keep the screen open to receive the 10060 result.
                                if (!isCreateMaster && !isSupplement)
                                    finish();
                            }
                        });
            }
        });

        // Both header texts route to onClick, which toggles the list beneath them.
        tv_add_device.setOnClickListener(this);
        tv_add_facility.setOnClickListener(this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_and_facility_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the device editor, only result code 10082 is acted on. The editor's data is passed
        // on to this screen's caller under code 10017 and the screen closes. Any other result
        // leaves the screen open.
        if (requestCode == 10017) {
            if (10082 == resultCode) {//售后添加过来的
                setResult(10017, data);
                finish();
            } else if (10082 == resultCode && afterSaleServiceBean != null) {//售后流程内
                setResult(10017, data);
                finish();
            }
        } else if (resultCode == 10060
                && requestCode == 10060) {
            setResult(10060, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first, so clicks it handles keep working before the ids here
        // are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_device:
                // Each header toggles its list between VISIBLE and GONE, and setImageSate gets the
                // matching flag so the arrow icon tracks the state.
                if (rv_add_device.getVisibility() == View.VISIBLE) {
                    rv_add_device.setVisibility(View.GONE);
                    mDeviceAndFacilityControl.setImageSate(false, iv_add_device);
                } else {
                    rv_add_device.setVisibility(View.VISIBLE);//设备
                    mDeviceAndFacilityControl.setImageSate(true, iv_add_device);
                }
                break;

            case R.id.tv_add_facility:
                if (rv_add_facility.getVisibility() == View.VISIBLE) {
                    rv_add_facility.setVisibility(View.GONE);
                    // The divider view under the facility header is hidden and shown together with
                    // the facility list.
                    vw_add_facility.setVisibility(View.GONE);
                    mDeviceAndFacilityControl.setImageSate(false, iv_add_facility);
                } else {
                    rv_add_facility.setVisibility(View.VISIBLE);//设施
                    vw_add_facility.setVisibility(View.VISIBLE);
                    mDeviceAndFacilityControl.setImageSate(true, iv_add_facility);
                }
                break;
        }
    }


    /**
     * Builds the facility labels in display order and registers each in mFacilityMap. The gas main
     * riser, AI riser and valve rows appear only when the service finds no existing record of that
     * kind for the house (a null or empty result). The AI riser and OTHER rows appear only for
     * commercial houses. The shut-off valve and pressure-reducing rows are always added. For
     * example, a residential house that already has a riser but no valve yields three labels:
     * valve, shut-off valve and pressure-reducing valve. A commercial house with no records yields
     * six.
     */
    public List<String> getFacilityData() {
        List<String> mFacilityList = new ArrayList<>();
        // Each query takes the house id, a facility value from the application's facility map, the
        // contract number (commercial only) and a second facility value.
        List<EmpMdFacilitiesPo> listFacilities = mMdFacilitiesPoService.findListByHouseId(mHousePropertyId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),
                "2".equals(familyType) ? contractNo : "", BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (listFacilities == null || listFacilities.size() == 0) {
            mFacilityList.add(FacilityType.GAS_MAIN_RISER.getDescription());
            mFacilityMap.put(FacilityType.GAS_MAIN_RISER.getDescription(), FacilityType.GAS_MAIN_RISER.getmCode());
        }

        if (TextUtils.equals("2", familyType)) {//ai是商用才展示此入口
            List<EmpMdFacilitiesPo> listFacilitiesAI = mMdFacilitiesPoService.findListByHouseId(mHousePropertyId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),
                    "2".equals(familyType) ? contractNo : "", BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            if (listFacilitiesAI == null || listFacilitiesAI.size() == 0) {
                mFacilityList.add(FacilityType.AI_RISER.getDescription());
                mFacilityMap.put(FacilityType.AI_RISER.getDescription(), FacilityType.AI_RISER.getmCode());
            }
        }

        //立管阀门
        List<EmpMdFacilitiesPo> listValve = mMdFacilitiesPoService.findListByHouseId(mHousePropertyId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),
                "2".equals(familyType) ? contractNo : "", BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        //添加阀门主管
        if (listValve == null || listValve.size() == 0) {
            mFacilityList.add(FacilityType.VALVE.getDescription());
            mFacilityMap.put(FacilityType.VALVE.getDescription(), FacilityType.VALVE.getmCode());
        }
        //燃气切断阀
        mFacilityList.add(FacilityType.SHUT_OFF_VALVE.getDescription());
        mFacilityMap.put(FacilityType.SHUT_OFF_VALVE.getDescription(), FacilityType.SHUT_OFF_VALVE.getmCode());
        //稳压器
        mFacilityList.add(FacilityType.REDUCE_PRESSURE_VALVE.getDescription());
        mFacilityMap.put(FacilityType.REDUCE_PRESSURE_VALVE.getDescription(), FacilityType.REDUCE_PRESSURE_VALVE.getmCode());

        // The existing comment's "2" check is the same commercial test used elsewhere in this
        // class.
        if ("2".equals(familyType)) {//商用就展示其他
            mFacilityList.add(FacilityType.OTHER.getDescription());
            mFacilityMap.put(FacilityType.OTHER.getDescription(), FacilityType.OTHER.getmCode());
        }
        return mFacilityList;

    }


}
