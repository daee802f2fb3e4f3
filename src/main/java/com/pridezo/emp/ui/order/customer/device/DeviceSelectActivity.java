/*
 * Shows the devices of one house that match a requested equipment type, and returns the one the
 * user picks to the caller as the "EquipmentInfo" extra with RESULT_OK. initByBundle reads the
 * house, contract, work order, device type, preselected device and service handle type.
 * initViewsAndEvents wires the list and button and then calls setData, which loads and filters the
 * house's equipment into the adapter. The edit action opens DeviceMessageEditorActivity with
 * request code 10017, and its return reloads the list through setData. Confirming is refused for a
 * device that has a material number but no product code when that material has an SN-required
 * config row.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.material.impl.ProductMaterialSnRequiredConfigServiceImpl;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.device.adapter.DeviceSelectAdapter;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

public class DeviceSelectActivity extends BaseActivity {


    @BindView(R.id.recyclerview_device_select)
    RecyclerView recyclerview_device_select;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.button_view_device_select)
    ButtonView1 button_view_device_select;
    private DeviceSelectAdapter mDeviceSelectAdapter;
    private String mHouseId;
    private String mContractNo;
    private int mWorkOrderId;
    /**
     * Only devices whose equipment type equals this value are listed.
     */
    private String mDeviceType;

    private IEquipmentInfoService mIEquipmentInfoService;
    private IHousePropertyService mIHousePropertyService;
    private ICustomerInfoService mICustomerInfoService;
    /**
     * Id of the device to preselect; setData clears it once matched, so only the first load
     * preselects it.
     */
    private String mDeviceId;
    /**
     * Defaults to 0 when absent; unless it equals the replace handle type, devices flagged
     * ready-to-install or in prepare-install status are hidden.
     */
    private int mServiceHandleType;
    private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_select;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Empty-string defaults keep the later isEmpty and equals checks away from null; the work
        // order id falls back to 0.
        mHouseId = bundle.getString(IntentKey.HOUSE_PROPERTY_ID, "");
        mContractNo = bundle.getString(IntentKey.CONTRACT_NO, "");
        mWorkOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        mDeviceType = bundle.getString(IntentKey.DEVICE_TYPE, "");
        mDeviceId = bundle.getString(IntentKey.DEVICE_ID, "");
        mServiceHandleType = bundle.getInt("serviceHandleType", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择设备");
        mIEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        mIHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        mICustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mProductMaterialSnRequiredConfigService = ServiceFactory.getService(ProductMaterialSnRequiredConfigServiceImpl.class);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_device_select.setLayoutManager(manager);
        //设置分隔线
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 0, 10, -1, false, false);
        recyclerview_device_select.addItemDecoration(divider);
        mDeviceSelectAdapter = new DeviceSelectAdapter(this);
        recyclerview_device_select.setAdapter(mDeviceSelectAdapter);

        mDeviceSelectAdapter.setOnItemClickListener(new DeviceSelectAdapter.DeviceSelectListener() {

            @Override
            public void onItemClick(int position) {
                // Records the tapped position, redraws every row so the earlier highlight clears,
                // and enables the confirm button.
                mDeviceSelectAdapter.setmSelectPositon(position);
                mDeviceSelectAdapter.notifyDataSetChanged();
                button_view_device_select.setButtonState(true);
            }

            @Override
            public void goDeviceEdit(int position) {
                // The family type and source house code come from a fresh lookup of mHouseId, not
                // from the item's own house id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("EquipmentInfo", mDeviceSelectAdapter.getItem(position));
                bundle.putString("type", "0");
                bundle.putString("mEquipmentType", mDeviceSelectAdapter.getItem(position).getEquipmentType());
                bundle.putString("housePropertyId", mDeviceSelectAdapter.getItem(position).getHousePropertyId());
                bundle.putInt("position", position);
                bundle.putInt(IntentKey.WORK_ORDER_ID, mWorkOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, "日常单");
                HousePropertyPo housePropertyPo = mIHousePropertyService.findById(mHouseId);
                bundle.putString("familyType", housePropertyPo.getFamilyType());
                bundle.putString("sourceHouseCodeNo", housePropertyPo.getSourceHouseCodeNo());
                bundle.putBoolean("isHideDelete", true);
                // The bean's fields stay unset when the house or customer lookup finds nothing.
                DeviceEditBundleBean bean = getDeviceEditBundleBean();
                if (bean != null){
                    bundle.putSerializable("DeviceEditBundleBean", bean);
                }
                // The request code must match the check in onActivityResult, or the list would not
                // reload after editing.
                readyGoForResult(DeviceMessageEditorActivity.class, 10017,
                        bundle);
            }
        });

        button_view_device_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each exit path, including the early return below, calls onClickEventEnd to close
                // this enter call.
                MethodInfo.onClickEventEnter(v, DeviceSelectActivity.class);
                // Positions above -1 count as a selection; with none, the click does nothing
                // beyond the tracking calls.
                if (mDeviceSelectAdapter.getmSelectPositon() > -1) {
                    // 无产品编号但有物料号时，检查该物料是否要求维护产品编号
                    if (TextUtils.isEmpty(mDeviceSelectAdapter.getItem(mDeviceSelectAdapter.getmSelectPositon()).getEquipCodeNo()) && !TextUtils.isEmpty(mDeviceSelectAdapter.getItem(mDeviceSelectAdapter.getmSelectPositon()).getMaterialNo())) {
                        // The config is queried by material number only; any returned row blocks
                        // the selection and the activity stays open.
                        ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
                        productMaterialSnRequiredConfigPo.setMaterialNo(mDeviceSelectAdapter.getItem(mDeviceSelectAdapter.getmSelectPositon()).getMaterialNo());
                        List<ProductMaterialSnRequiredConfigPo> productMaterialSnRequiredConfigPos = mProductMaterialSnRequiredConfigService.findList(productMaterialSnRequiredConfigPo);
                        if (productMaterialSnRequiredConfigPos.size() != 0) {
                            toast("请维护产品编号");
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EquipmentInfo", mDeviceSelectAdapter.getItem(mDeviceSelectAdapter.getmSelectPositon()));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The caller receives the selected EmpEquipmentInfoPo under "EquipmentInfo".
                    DeviceSelectActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        setData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled edit.
        if (10017 == requestCode) {
            setData();
        }
    }

    /**
     * methodName: setData
     * description: 设置数据
     */
    private void setData() {
        // Clearing first keeps repeated calls (initial load and each return from editing) from
        // duplicating rows.
        mDeviceSelectAdapter.clearList();
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
        equipmentInfoPo.setHousePropertyId(mHouseId);
        //根据户号查设备
        HousePropertyPo housePropertyPo = mIHousePropertyService.findById(mHouseId);
        // The contract number is passed only when the family type is "2"; any other family type
        // passes an empty string.
        List<EmpEquipmentInfoPo> listDataEntites = mICustomerInfoService.getEquipmentInfos(mHouseId,"2".equals(housePropertyPo.getFamilyType()) ? mContractNo : "");
        for (EmpEquipmentInfoPo equipmentInfo : listDataEntites) {
            //设备过滤掉如果标记为已删除的不显示
            if (!TextUtils.isEmpty(equipmentInfo.getStatus()) && ((equipmentInfo.getStatus().equals(EquipmentStatus.REMOVED.getCode()) || equipmentInfo.getStatus().equals(EquipmentStatus.DEACTIVATED.getCode())) || (AfterSaleServiceHandleType.replace.getCode() != mServiceHandleType && ("1".equals(equipmentInfo.getIsReadyInstallDevice()) || equipmentInfo.getStatus().equals(EquipmentStatus.PREPARE_INSTALL.getCode())))
                    || (!TextUtils.isEmpty(equipmentInfo.getEquipmentInstalled()) && equipmentInfo.getEquipmentInstalled().equals("0")))  // 安装状态为未安装,设备选择列表不能显示
                    || (TextUtils.isEmpty(equipmentInfo.getEquipmentType()))) {
                continue;
            }
            //过滤多余类型设备
            if (!BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()).containsValue(equipmentInfo.getEquipmentType())) {
                continue;
            }

            //列表只显示可以操作的设备
            if (null != equipmentInfo.getOperationType() && equipmentInfo.getOperationType() == 1) {
                continue;
            }

            // Devices of other types pass the filters but are never added.
            if (equipmentInfo.getEquipmentType().equals(mDeviceType)) {
                // 默认选中
                if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(equipmentInfo.getEquipmentId())) {
                    // getCount before the append equals the new row's index, e.g. with two rows
                    // already added the preselected device becomes position 2.
                    mDeviceSelectAdapter.setmSelectPositon(mDeviceSelectAdapter.getCount());
                    mDeviceId = "";
                    button_view_device_select.setButtonState(true);
                }
                // Appends without a refresh; one notifyDataSetChanged after the loop redraws the
                // whole list.
                mDeviceSelectAdapter.addBottomNoNofity(equipmentInfo);
            }
        }
        mDeviceSelectAdapter.notifyDataSetChanged();
        // An empty list shows the no-data layout and hides the confirm button, so nothing can be
        // confirmed.
        if (mDeviceSelectAdapter.getCount() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            button_view_device_select.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            button_view_device_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds address and contact data for the edit screen from the house record found by mHouseId
     * and that house's customer.
     */
    private DeviceEditBundleBean getDeviceEditBundleBean() {
        DeviceEditBundleBean bundleBean = new DeviceEditBundleBean();
        EmpHousePropertyPo empHousePropertyPo = mIHousePropertyService.findByHouseId(mHouseId);
        if (empHousePropertyPo != null){
            bundleBean.streetName = empHousePropertyPo.getStreetName();
            bundleBean.communityName = empHousePropertyPo.getCommunityName();
            // Building, unit and room are joined with no separator, e.g. "3", "2" and "501" give
            // "32501".
            bundleBean.address = empHousePropertyPo.getBuilding()+empHousePropertyPo.getHouseUnit()+empHousePropertyPo.getRoomNo();
            bundleBean.longitude = empHousePropertyPo.getLongitude();
            bundleBean.latitude = empHousePropertyPo.getLatitude();
            CustomerPo customerPo = mICustomerInfoService.findById(empHousePropertyPo.getCustomerId());
            if (customerPo != null){
                bundleBean.userName = customerPo.getName();
                bundleBean.cellphone = customerPo.getCellphone1();
            }
        }
        return bundleBean;
    }

}
