/*
 * Runs the device editing screen: it reads launch arguments into fields, builds one or more
 * DeviceMessageEditorFragment pages in a ViewPager tied to a DeviceTableView tab strip, and
 * reports results to the caller through activity result codes. When a device is added from the
 * required-device flow, it compares the house's required device codes with the devices already
 * recorded and adds a page for each missing heating furnace, heater or cooker, then removes each
 * page as its fragment submits. Deleting a device first sends unbind requests for matching cooker
 * parts or a smart defense device, then either hands the deletion back to the caller or deletes
 * the record locally. Leaving through the back key or back button while the device is smart sends
 * a test on/off request first and closes the screen only when that request returns.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.table.DeviceTableView;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备信息编辑
 * isSupplement 是否补录
 * isFromAddAndMustData 是否是从添加设备以及所有需要维护的设备列表过来的
 * isCreateMaster 是否是创建维护单后去完成维护单设备添加
 */
public class DeviceMessageEditorActivity extends BaseActivity {
    /**
     * Created in initViewsAndEvents before setData runs, because setData and deleteLoacalData both
     * read the house's required devices and delete records through it.
     */
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    @BindView(R.id.view_table_device_view)
    DeviceTableView view_table_device_view;
    @BindView(R.id.vp_device)
    ViewPager vp_device;
    @BindView(R.id.view_line_left)
    View view_line_left;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ibRight)
    ImageButton ibRight;
    /**
     * Family type "2" changes the cooker tab title in setData and suppresses the house-list
     * refresh event in onDestroy; both values are passed on to every page through setBundleData.
     */
    private String familyType, contractNo;//家庭类型，合同号
    /**
     * type "0" allows the delete button and type "1" enables multi-page creation and the onDestroy
     * event; housePropertyId selects which house's required devices and existing equipment are
     * loaded.
     */
    private String type, housePropertyId, orderType_zg, userLevelTaskDetailId;//当前正在操作的房屋id
    private String sourceHouseCodeNo;//操作房屋的房屋编号，补录时候用
    /**
     * Tab titles, kept index-aligned with the adapter's fragment list: setData inserts titles and
     * fragments at the same index, and setResultByFrament removes both at the same index.
     */
    private ArrayList<String> stringArrayList = null;//名字列表
    private FragmentManager mFm;
    /**
     * Holds the same list object that setData built as rightFragmentList, so removals through
     * setDetele change the pages the activity later indexes by tab selection.
     */
    private DeviceEditorAdapter deviceEditorAdapter;
    private boolean isCreateMaster;//是否是创建工单后去完善设备
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private boolean isConnectionOrder;//是否是恢复供气工单

    private int orderType;
    private boolean isSupplement = false, isAi;
    /**
     * Index of the edited device in the caller's list; defaults to -1, is passed to the
     * single-device page and is sent back with the deletion result in deleteLoacalData.
     */
    private int position;
    private int workOrderId;//补录工单id
    /**
     * Passed only to the single-device page built when isManyEquipment is false; pages for missing
     * required devices do not receive it.
     */
    private int materialClass = -1;//设备种类（传传递给设备详情）
    /**
     * Device type code the screen was opened for; defaults to the heater code when the launch
     * bundle omits it, and decides which page is selected first.
     */
    private String mEquipmentType;//传递的设备是哪个设备的

    private ICustomerInfoService iCustomerInfoService;
    /**
     * When present, the delete button stays hidden and the bean is forwarded only to the
     * single-device page.
     */
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;//售后过来的设备信息
    /**
     * Device being edited; may be null when a new device is added, and is read by the back, smart
     * test and delete paths.
     */
    EmpEquipmentInfoPo empEquipmentInfoPo;

    private boolean isFromAddAndMustData = false;//是否是从添加设备以及所有需要维护的设备列表过来的
    /**
     * Collected in setResultByFrament only when the screen is both in multi-page add mode and in
     * supplement or create-master mode, and returned by onBackPressed under result code 10017.
     */
    List<EmpEquipmentInfoPo> newEqipmentList = new ArrayList<>();//本页面创建的设备
    private boolean isHideDelete = false;//true隐藏删除按钮

    @Override
    protected void initByBundle(Bundle bundle) {
        // Optional keys fall back to defaults (false, -1, "" or the heater code); workOrderId has
        // no explicit default and reads 0 when absent.
        empEquipmentInfoPo = (EmpEquipmentInfoPo) bundle.getSerializable("EquipmentInfo");
        type = bundle.getString("type");
        housePropertyId = bundle.getString("housePropertyId");
        isCreateMaster = bundle.getBoolean("isCreateMaster", false);
        position = bundle.getInt("position", -1);
        isSupplement = bundle.getBoolean("isSupplement", false);
        mEquipmentType = bundle.getString("mEquipmentType", DeviceType.HEATER.getmCode());
        materialClass = bundle.getInt("materialClass", -1);
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
        isConnectionOrder = bundle.getBoolean("isConnectionOrder", false);//是否是供气工单过来的
        orderType = bundle.getInt("orderType", 0);//工单类型
        userLevelTaskDetailId = bundle.getString(IntentKey.TASK_ID, "");//供气工单过来的
        isAi = bundle.getBoolean("isAi", false);//供气工单过来的
        isFromAddAndMustData = bundle.getBoolean("isFromAddAndMustData", false);//是否是从添加设备以及所有需要维护的设备列表过来的
        familyType = bundle.getString("familyType", "");//家庭类型
        sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo", "");
        contractNo = bundle.getString("contractNo", "");
        isHideDelete = bundle.getBoolean("isHideDelete", false);//是否是需要隐藏删除按钮

        mAfterSaleServiceBundleBean = (AfterSaleServiceBundleBean) bundle.getSerializable("AfterSaleServiceBundleBean");
        // Read as a plain Serializable and cast only when present, so mDeviceEditBundleBean stays
        // null when the caller did not pass it.
        Serializable mSerializable = bundle.getSerializable("DeviceEditBundleBean");
        if (mSerializable != null) {
            mDeviceEditBundleBean = (DeviceEditBundleBean) mSerializable;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_message_editor;
    }

    @Override
    protected void initViewsAndEvents() {
        // The delete action appears only for an existing device (type "0") when the caller did not
        // ask to hide it and the screen was not opened from after-sale service.
        if (null != type) {
            if ("0".equals(type) && !isHideDelete && null == mAfterSaleServiceBundleBean) {
                tvRight.setVisibility(View.VISIBLE);
                view_line_left.setVisibility(View.VISIBLE);
            }
        }

        tvRight.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
        // Both helpers must exist before setData, which calls them while building the
        // required-device pages.
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(this);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        setData();
    }

    private void setData() {
        // The local position below shadows the position field: it is the page to select first,
        // while this.position is the caller's list index forwarded to the single page.
        mFm = getSupportFragmentManager();
        stringArrayList = new ArrayList<>();

        List<DeviceMessageEditorFragment> rightFragmentList = new ArrayList<>();//右边的fragment
        int position = 0;//默认初始页面
        // Becomes true when the launched device type is itself among the missing required devices;
        // its page is then built in the required-device branch and the separate single page below
        // is skipped.
        boolean isManyEquipment = false;
        if ("1".equals(type)) {//只有是新增设备时
            if (isFromAddAndMustData) {//如果是从添加设备以及所有需要维护的设备列表过来的才进行多设备展示

                // The required-device pages are built only for a new device (type "1") opened from
                // the add or required-device list, and only when the house has required device
                // codes.
                Map<String, String> mMap = mDeviceAndFacilityControl.getMustEditDevice(housePropertyId);
                //新增时候必须录入的设备

                if (mMap != null && mMap.size() > 0) {//新增时候存在必须项不为null
                    List<EmpEquipmentInfoPo> mEmpEquipmentInfoPos = iCustomerInfoService.getEquipmentInfosByDevice(housePropertyId, null, "");
                    // Keyed by equipment type, so several records of one type collapse to one
                    // entry; only whether a type already exists matters here.
                    Map<String, EmpEquipmentInfoPo> mIsEquimentMap = new HashMap<>();//已经新增的设备
                    Map<String, String> mNotAddMap = new HashMap<>();//必须项里面没有添加的设备
                    if (mEmpEquipmentInfoPos != null && mEmpEquipmentInfoPos.size() > 0) {//已经生成有设备信息
                        for (EmpEquipmentInfoPo mEmpEquipmentInfoPo : mEmpEquipmentInfoPos) {
                            mIsEquimentMap.put(mEmpEquipmentInfoPo.getEquipmentType(), mEmpEquipmentInfoPo);
                        }
                    }
                    // mNotAddMap stores each missing code as both key and value, so a code listed
                    // twice among the required devices still yields one page.
                    for (String mCode : mMap.values()) {//循环判断是否有录入的设备
                        if (mIsEquimentMap.get(mCode) == null) {//没有添加的
                            mNotAddMap.put(mCode, mCode);
                        }
                    }

                    if (mNotAddMap.get(mEquipmentType) != null) {//如果未录入的必须项中有当前设备
                        isManyEquipment = true;
                    }
                    // isMany tells each required page whether other pages exist; for example
                    // missing furnace and heater with mEquipmentType heater gives isManyEquipment
                    // true and size 2 > 1, so isMany is true, while a single missing code that is
                    // the launched type gives size 1 and false.
                    boolean isMany = ((isManyEquipment && mNotAddMap.size() > 1) || (!isManyEquipment && mNotAddMap.size() > 0));//是否一个房屋需要维护多个设备
                    // Pages are added in a fixed order (furnace, heater, cooker), and only these
                    // three codes produce pages; other missing codes stay in mNotAddMap without a
                    // page.
                    if (mNotAddMap.size() > 0) {//有需要维护的


                        if (mNotAddMap.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())) != null) {//未录入采暖炉
                            DeviceMessageEditorFragment mEditorFragment = new DeviceMessageEditorFragment();
                            Bundle mBundle = setBundleData();
                            if (isManyEquipment) {//如果一个房屋包含多个设备
                                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//检查项
                                    // Records the index this page is about to take so the pager
                                    // opens on the launched device; with missing furnace and
                                    // heater and mEquipmentType heater, furnace lands at 0 and
                                    // heater at 1, so position becomes 1.
                                    position = rightFragmentList.size();
                                    mBundle.putBoolean("isAi", isAi);
                                }
                            }
                            mBundle.putString("mEquipmentType", mNotAddMap.get((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))));
                            mBundle.putBoolean("isManyDevice", isMany);

                            mEditorFragment.setArguments(mBundle);
                            stringArrayList.add(DeviceType.HEATING_FURNACE.getDescription());
                            rightFragmentList.add(mEditorFragment);

                            // Removing the code here keeps the later checks from matching it
                            // again.
                            mNotAddMap.remove(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        }
                        if (mNotAddMap.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())) != null) {//未录入热水器
                            DeviceMessageEditorFragment mEditorFragment = new DeviceMessageEditorFragment();
                            Bundle mBundle = setBundleData();
                            if (isManyEquipment) {//如果一个房屋包含多个设备
                                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//检查项
                                    position = rightFragmentList.size();
                                    mBundle.putBoolean("isAi", isAi);
                                }
                            }
                            mBundle.putString("mEquipmentType", mNotAddMap.get((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))));
                            mBundle.putBoolean("isManyDevice", isMany);
                            mEditorFragment.setArguments(mBundle);
                            stringArrayList.add(DeviceType.HEATER.getDescription());
                            rightFragmentList.add(mEditorFragment);

                            mNotAddMap.remove(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        }
                        if (mNotAddMap.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())) != null) {//未录入灶具
                            DeviceMessageEditorFragment mEditorFragment = new DeviceMessageEditorFragment();
                            Bundle mBundle = setBundleData();
                            if (isManyEquipment) {//如果一个房屋包含多个设备
                                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//检查项
                                    position = rightFragmentList.size();
                                    mBundle.putBoolean("isAi", isAi);
                                }
                            }
                            mBundle.putString("mEquipmentType", mNotAddMap.get((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))));
                            mBundle.putBoolean("isManyDevice", isMany);
                            mEditorFragment.setArguments(mBundle);
                            // The cooker tab is titled "民用灶具" for family type "2", the same rule
                            // the single page applies below.
                            stringArrayList.add(("2".equals(familyType)) ? "民用灶具" : DeviceType.COOKER.getDescription());
                            rightFragmentList.add(mEditorFragment);

                            mNotAddMap.remove(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        }

                    }
                }
            }
        }
        // Example: missing furnace and heater while the launched type is cooker and not missing
        // gives pages [furnace, heater]; this block then inserts the cooker page at index 0,
        // making [cooker, furnace, heater] with position still 0.
        if (!isManyEquipment) {//不存在多设备
            DeviceMessageEditorFragment mEditorFragment = new DeviceMessageEditorFragment();
            Bundle mBundle = setBundleData();
            if (empEquipmentInfoPo != null)
                mBundle.putSerializable("EquipmentInfo", empEquipmentInfoPo);
            mBundle.putInt("position", this.position);
            mBundle.putInt("materialClass", materialClass);
            mBundle.putString("mEquipmentType", mEquipmentType);
            // True only when required-device pages were already built above, so the page knows it
            // is one of several.
            mBundle.putBoolean("isManyDevice", (stringArrayList.size() > 0));
            mBundle.putBoolean("isAi", isAi);
            mBundle.putSerializable("AfterSaleServiceBundleBean", mAfterSaleServiceBundleBean);
            mEditorFragment.setArguments(mBundle);
            // The title is looked up from the device type map using the launched type code.
            String title = DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType);
            if ("2".equals(familyType)) {//家庭类型为2时灶具显示为民用灶具
                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {
                    title = "民用灶具";
                }
            }
            // Inserting at index 0 places the launched device's page first, which matches the
            // default position of 0 in this case.
            stringArrayList.add(0, title);
            rightFragmentList.add(0, mEditorFragment);
        }
        // With a single page there is nothing to switch to, so the tab strip's arrow image is
        // hidden.
        if (rightFragmentList.size() == 1) {//只有一个的时候
            view_table_device_view.setShowTitleImage(false);//隐藏箭头
        }
        deviceEditorAdapter = new DeviceEditorAdapter(mFm, rightFragmentList);
        vp_device.setAdapter(deviceEditorAdapter);//设置适配器
        view_table_device_view.setViewPager(vp_device);
        view_table_device_view.setData(stringArrayList);
        // The tab strip and the pager are both set to the same index so the selected tab matches
        // the visible page.
        view_table_device_view.setSelect(position);
        vp_device.setCurrentItem(position);
        // The add button is hidden only for a single page when the delete text is not shown.
        if (rightFragmentList.size() == 1 && tvRight.getVisibility() == View.GONE) {//只有一个的时候右上角的加号要隐藏
            ibRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new Bundle for each call, so per-page keys such as mEquipmentType or isAi added
     * afterwards never leak between pages.
     */
    private Bundle setBundleData() {
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type);
        mBundle.putString("housePropertyId", housePropertyId);
        mBundle.putBoolean("isCreateMaster", isCreateMaster);
        mBundle.putBoolean("isSupplement", isSupplement);
        mBundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        mBundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
        mBundle.putBoolean("isConnectionOrder", isConnectionOrder);
        mBundle.putInt("orderType", orderType);
        mBundle.putString(IntentKey.TASK_ID, userLevelTaskDetailId);
        mBundle.putString("familyType", familyType);
        mBundle.putString("sourceHouseCodeNo", sourceHouseCodeNo);
        mBundle.putString("contractNo", contractNo);
        if (mDeviceEditBundleBean != null)
            mBundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
        return mBundle;
    }

    private String getTitleStr(String mEquipmentType) {
        String mStr = "设备";
        if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//如果是热水器
            mStr = DeviceType.HEATER.getDescription();
        } else if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//如果是燃气灶
            mStr = DeviceType.COOKER.getDescription();
        } else if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//如果是报警设备
            mStr = DeviceType.ALARM.getDescription();
        } else if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//如果是采暖炉
            mStr = DeviceType.HEATING_FURNACE.getDescription();
        } else if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(mEquipmentType)) {//如果是其它设备管道
            mStr = DeviceType.OTHER.getDescription();
        }
        return mStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also close
        // the screen while the smart-device request is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices() == 1){
                setDeviceTestOnOff();
            }else{
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack://返回
                // Mirrors onKeyDown so the toolbar back button and the hardware back key leave the
                // screen the same way.
                if(empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices() == 1){
                    setDeviceTestOnOff();
                }else{
                    onBackPressed();
                }
                break;
            case R.id.tvRight://删除
                //询问是否删除
                DialogViewUtils.showDialog1Button2(DeviceMessageEditorActivity.this, "注意", getResources().getString(R.string.device_delete_msg), new BaseDialog.BaseDialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        aiSafeValveUnRegister();
                    }

                    @Override
                    public void leftOnclick() {

                    }

                });
                break;
        }
    }
    /**
     * Success and failure both close the progress dialog and call onBackPressed, so the screen
     * closes once the request returns either way; failure also shows the returned text as a toast.
     */
    public void setDeviceTestOnOff(){
        String url = "https://api.gasservice.example/v1/device/activeDefenseDevice/setDeviceTestOnOff";
        HttpRequestHelper.getInstance().setDeviceTestOnOff(url, DeviceMessageEditorActivity.this,
                TAG_VELLOY,
                empEquipmentInfoPo.getEquipCodeNo(),
                "1", new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String result, String json) {
                        CustomProgress.closeprogress();
                        onBackPressed();
                    }

                    @Override
                    public void requestFail(String requestUrl, String result, int m, String json) {
                        CustomProgress.closeprogress();
                        toast(json);
                        onBackPressed();
                    }
                });
    }

    private void aiSafeValveUnRegister() {
        // For a cooker with parts, each part whose fitting type matches the safe valve, image
        // monitor or flame-off monitor code gets its own unbind request with a per-kind device
        // type string, and the values in typeCode are sent to the server exactly as written.
        if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(empEquipmentInfoPo.getEquipmentType()) && empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {

            int typeCode = 53;
            for (EmpPartsInfoPo empPartsInfo : empEquipmentInfoPo.getEmpPartsInfos()) {
                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())).equals(empPartsInfo.getFittingType())) {
                    // A safe valve part whose valve type is "1" keeps 53; any other valve type,
                    // including null, sends 44.
                    if (TextUtils.equals("1", empPartsInfo.getAiSafetyValveType())) {//刷脸安全阀类型为1时设备类型53
                        typeCode = 53;
                    } else {//其他刷脸安全阀类型为44
                        typeCode = 44;
                    }
                    // Each request is sent without waiting for its result, and the loop does not
                    // stop on failure; deleteLoacalData then runs right after the loop.
                    deleteDevice(empPartsInfo, "" + typeCode);
                }

                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())).equals(empPartsInfo.getFittingType())) {
                    typeCode = 54;
                    deleteDevice(empPartsInfo, "" + typeCode);
                }
                if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())).equals(empPartsInfo.getFittingType())) {
                    typeCode = 55;
                    deleteDevice(empPartsInfo, "" + typeCode);
                }

            }
        } else if ((BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).equals(empEquipmentInfoPo.getEquipmentType())) {

            // This path returns before deleteLoacalData and deletes the local record only after
            // the unbind succeeds. It dereferences
            // mDeviceEditBundleBean, so that bean must have been passed in.
            if (empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices() == 1) {
                //调用解绑接口
                RequestParams paramsUnRegister = new RequestParams();
                // The device type string sent here is fixed at "49", and the request identifies
                // the device by its equipment code number.
                paramsUnRegister.put("deviceNo", empEquipmentInfoPo.getEquipCodeNo());
                paramsUnRegister.put("deviceType", "49");
                paramsUnRegister.put("operatorName", mDeviceEditBundleBean.userName);
                paramsUnRegister.put("operatorCellphone", mDeviceEditBundleBean.cellphone);
                paramsUnRegister.put("companyCode", BaseApplication.getInstance().getUserBean().serviceCompanyId);

                String url = "https://api.gasservice.example/v1/device/safetyValve/deleteDevice";
                HttpRequestHelper.getInstance().deleteDevice(url, DeviceMessageEditorActivity.this,
                        TAG_VELLOY,
                        paramsUnRegister, new RequestListener() {
                            @Override
                            public void requestSuccess(String requestUrl, String json, String message) {
                                CustomProgress.closeprogress();
                                // The local record is removed and the screen finished only after
                                // the server confirms; on failure the screen stays open after the
                                // toast.
                                deleteLoacalData();
                            }

                            @Override
                            public void requestFail(String requestUrl, String json, int typeCode, String message) {
                                CustomProgress.closeprogress();
                                toast(message);
                            }
                        });
                return;
            }
        }
        // Non-smart defense devices, cookers without parts and any other device type skip the
        // server and are removed directly.
        deleteLoacalData();
    }

    /**
     * Reads the operator name and phone from mDeviceEditBundleBean, so it relies on that bean
     * having been passed in the launch bundle; success only closes the progress dialog.
     */
    private void deleteDevice(EmpPartsInfoPo empPartsInfo, String typeCode) {
        RequestParams paramsUnRegister = new RequestParams();
        paramsUnRegister.put("deviceNo", empPartsInfo.getFittingCodeNo());
        paramsUnRegister.put("deviceType", typeCode);
        paramsUnRegister.put("operatorName", mDeviceEditBundleBean.userName);
        paramsUnRegister.put("operatorCellphone", mDeviceEditBundleBean.cellphone);
        paramsUnRegister.put("companyCode", BaseApplication.getInstance().getUserBean().serviceCompanyId);

        String url = "https://api.gasservice.example/v1/device/safetyValve/deleteDevice";
        HttpRequestHelper.getInstance().deleteDevice(url, DeviceMessageEditorActivity.this,
                TAG_VELLOY,
                paramsUnRegister, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String json, String message) {
                        CustomProgress.closeprogress();
                    }

                    @Override
                    public void requestFail(String requestUrl, String json, int typeCode, String message) {
                        CustomProgress.closeprogress();
                        toast(message);
                    }
                });
    }

    private void deleteLoacalData() {
        // In supplement or create-master mode the device has not been deleted here; the caller
        // gets result 10017 with the list position and isDelete so it can drop its own entry.
        if (isSupplement || isCreateMaster) {
            Intent it = new Intent();
            it.putExtra("position", position);
            it.putExtra("isDelete", true);
            setResult(10017, it);
        } else {//本地删除
            // Otherwise the record is deleted through the control using the work order id as a
            // string (a missing id becomes "0"), and the caller gets result 10082 without extras.
            mDeviceAndFacilityControl.deleteDevice(empEquipmentInfoPo, workOrderId + "", housePropertyId);
            setResult(10082);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The parent's back handling is not called; when no new devices were collected the screen
        // finishes without setting a result.
        if (isFromAddAndMustData && newEqipmentList.size() > 0) {
            Intent intent = new Intent();
            Bundle bl = new Bundle();
            bl.putSerializable("EquipmentInfo", (Serializable) newEqipmentList);
            intent.putExtras(bl);
            setResult(10017, intent);
        }
        finish();
    }

    /**
     * 当前选中的是该fragment时刷新当前选中项
     *
     * @param fragment
     */
    public void setEditorDataOk(DeviceMessageEditorFragment fragment) {
        // Guards the index before the lookup; the tab strip is refreshed only when the fragment
        // reporting completion is the page currently selected.
        if (deviceEditorAdapter.getFragmentList().size() > view_table_device_view.getSelect()) {//如果存在fragment
            if (deviceEditorAdapter.getFragmentList().get(view_table_device_view.getSelect()).hashCode() == fragment.hashCode()) {
                view_table_device_view.setItemSelect(view_table_device_view.getSelect());//刷新当前
            }
        }
    }

    /**
     * 提交编辑后的数据返回给上一层
     *
     * @param code
     */
    public void setResultByFrament(int code, Intent intentParams, EmpEquipmentInfoPo empEquipmentInfoPo, boolean isRegister) {
        // In multi-page add mode, a submitted page is removed from the tabs and the pager instead
        // of returning at once, and the screen closes only after the last page.
        if (isFromAddAndMustData && (type.equals("1"))) {//是新增需要连续输入的
            if (isSupplement || isCreateMaster) {//生成多个才主动保存设备
                newEqipmentList.add(empEquipmentInfoPo);
            }

            if (view_table_device_view.getAllSize() == 1) {//只有一个直接返回
                onBackPressed();
            } else {
                // Tab title, tab item and adapter fragment are removed at the same index to keep
                // the three lists aligned.
                int index = 0 + view_table_device_view.getSelect();
                stringArrayList.remove(index);
                view_table_device_view.deleteItem(index);//删除对应的
                deviceEditorAdapter.setDetele(index);
                // Keeps the same index, which now shows the following page; example: with three
                // pages and the submit on index 2, two remain, 2 is not below 2, so selection
                // wraps to 0.
                if (index < view_table_device_view.getAllSize()) {//如果隐藏的item还存在，保持原来的选中状态
                    view_table_device_view.setSelect(index);
                    vp_device.setCurrentItem(index);
                } else {//直接选中第一个
                    view_table_device_view.setSelect(0);
                    vp_device.setCurrentItem(0);
                }
                if (view_table_device_view.getAllSize() == 1) {//如果现在只有一个就隐藏右上角
                    // When one page is left, its submit button text changes and the add button is
                    // hidden, since submitting it will close the screen.
                    deviceEditorAdapter.getItem(0).setSubmitString("维护完成");
                    ibRight.setVisibility(View.INVISIBLE);//隐藏
                }
            }
        } else {
            Bundle mBundle = new Bundle();
            // isRegister is added only when the caller of this method passed no intent; putExtras
            // then merges the bundle into whichever intent is used.
            if (intentParams == null) {
                intentParams = new Intent();
                mBundle.putBoolean("isRegister", isRegister);
            }

            List<EmpEquipmentInfoPo> mList = new ArrayList<>();
            mList.add(empEquipmentInfoPo);

            // The caller always receives a one-element list under EquipmentInfo, the same key and
            // shape onBackPressed uses for several devices.
            mBundle.putSerializable("EquipmentInfo", (Serializable) mList);
            intentParams.putExtras(mBundle);
            setResult(code, intentParams);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The house record is loaded on every destroy, and read only when the type is "1".
        IHousePropertyService mHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        EmpHousePropertyPo empHousePropertyPo = mHousePropertyService.findByHouseId(housePropertyId);//房屋信息
        if (("1").equals(type)) {//只有新增时候
            //AI拍照隐患提醒配置为1且家庭类型不是2时刷新房屋列表的设备状态
            if (BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger == 1 && (empHousePropertyPo == null || !"2".equals(empHousePropertyPo.getFamilyType()))) {
                EventBus.getDefault().post(new EventCenter<>(EventCode.SECURITY_CHANGE_NUM, "-1"));
            }
        }
    }

    @Override
    public boolean isClearFoucus() {
        return true;//是否清除输入框焦点和关闭键盘
    }

    /**
     * 设备编辑页面的适配器
     */
    class DeviceEditorAdapter extends FragmentPagerAdapter {
        /**
         * Same list object as rightFragmentList from setData, so the activity and the adapter see
         * each removal.
         */
        private List<DeviceMessageEditorFragment> mFragmentList;
        private FragmentManager fm;

        public DeviceEditorAdapter(FragmentManager mfm, List<DeviceMessageEditorFragment> mFragmentList) {
            super(mfm);
            fm = mfm;
            this.mFragmentList = mFragmentList;
        }


        public DeviceMessageEditorFragment getItem(int position) {
            return this.mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        public List<DeviceMessageEditorFragment> getFragmentList() {
            return mFragmentList;
        }

        /**
         * FragmentPagerAdapter names stored fragments by item id; using the fragment's hash code
         * rather than its position stops a removed page's fragment from being reattached at the
         * index that the next page now takes.
         */
        @Override
        public long getItemId(int position) {
            return mFragmentList.get(position).hashCode();
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
         * so it requeries the list after a removal.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Callers must keep the tab strip and title list in step, as setResultByFrament does by
         * deleting the same index from each.
         */
        public void setDetele(int position) {
            mFragmentList.remove(position);
            notifyDataSetChanged();
        }
    }

}
