/*
 * Shows a house's customer information as tabbed pages: a TableView tab strip is bound to a
 * ViewPager whose fragments are created in a posted Handler run after setup. The data comes from a
 * MasterDataOnline object passed in the bundle when there is one. Otherwise it comes from local
 * services queried by house property id. Tab titles are built in initViewsAndEvents and pages in
 * request() under the same conditions, so index i of each refers to the same tab. The right header
 * button either links the work order to the house through an HTTP request, answered through the
 * RequestListener callbacks, or opens an unlink screen. On back, mode "2" submits supplementary
 * master data before finishing; other modes finish, setting result 33 after a meter-reading event.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdAccidentEventServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.MdAccidentEventService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.customer.device.DeviceFragment;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.event.AccidentAndEventFragment;
import com.pridezo.emp.ui.order.customer.house.CancleRelevanceActivity;
import com.pridezo.emp.ui.order.customer.house.HousePropertyFragment;
import com.pridezo.emp.ui.order.customer.meter.MeterFragment;
import com.pridezo.emp.ui.order.customer.safe.SafeFragment;
import com.pridezo.emp.ui.order.historyorder.control.MasterSupplemetControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.table.TableView;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 客户信息
 */

public class CustomerMessageActivity extends BaseActivity implements RequestListener {

    /**
     * Bundle key for the view mode string ("0", "1" or "2"); it is read in initByBundle and
     * forwarded to every child fragment in request().
     */
    public static String TYPE = "type";

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.view_tableview)
    TableView view_tableview;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pager adapter over mFragmentList; it copies the tab titles from stringArrayList when it is
     * constructed, so that list must already be filled.
     */
    private CustomerMessageAdapter customerMessageAdapter;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private MdAccidentEventService mdAccidentEventService;
    private String mContractNo;//合同编码
    @BindView(R.id.vLineTitle)
    View vLineTitle;
    /**
     * Read from the bundle and passed unchanged into the child fragments' arguments.
     */
    private int replaccementState;

    /**
     * Obtained in initViewsAndEvents; it supplies the heating meter list and, when there is no
     * master data, the customer lookup in getCustomerPo.
     */
    ICustomerInfoService iCustomerInfoService;
    /**
     * type : 0查看，1编辑, 2补录表表、站点页面
     */
    String type = "";
    /**
     * 房产ID
     */
    String housePropertyId = "";
    /**
     * 订单来源
     */
    private String origin;
    int workOrderId;
    private String workOrderNo;
    String orderType_zg;
    String userId;
    /**
     * When non-null, this in-memory data replaces local lookups for accident events, house info
     * and customer info, and it switches the right button to link mode.
     */
    public MasterDataOnline masterDataOnline;
    /**
     * Value 1 hides the right button, so neither linking nor unlinking can be started.
     */
    int Relevance = 0;//0查看，1跳转
    String userLevelTaskDetailId = "";
    String supplementReason = "";
    String supplementRemark = "";
    /**
     * Code of the most recent event received; onBackPressed compares it with
     * EventCode.ORDERREADINGMETER to decide whether to set result 33.
     */
    int readFlag = 0;//onBack router value
    /**
     * Copied into masterDataOnline on back in mode "2", before submission; it is public so other
     * code can fill it.
     */
    public List<FamilyRolesInfoPo> mFamilyRolesInfoPoList = new ArrayList<>();
    private FragmentManager mFm;
    private List<BaseCustomerMessageFragment> mFragmentList;
    /**
     * Cache filled lazily by getCustomerPo.
     */
    private EmpCustomerPo mEmpCustomerPo;
    /**
     * Cache filled lazily by getHousePropertyPo; a null lookup is not cached, so the next call
     * queries again.
     */
    private EmpHousePropertyPo housePropertyPo;
    /**
     * Heating-fee meters for the house, loaded once during setup; a non-empty list adds both the
     * heating tab and its fragment.
     */
    List<MeterInfoPo> meterInfoPos = null;

    /**
     * Tab titles in page order; they must follow the same conditions as the fragment list built in
     * request() so that title i names page i.
     */
    ArrayList<String> stringArrayList = null;

    /**
     * 外挂接口，默认为0  1-调到最后一页
     */
    private String clickType = "0";
    /**
     * 主动参数 ，默认是-1，不取  最大为最后一页
     */
    private Integer vpSelectPoint = -1;

    /**
     * 是否是连接点过来的 默认为false
     */
    private boolean isConnectionOrder = false;

    /**
     * 订单类型
     */
    private int orderType;

    /**
     * Optional; it is put into the child arguments only when the incoming bundle carried one.
     */
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;

    @Override
    protected void initByBundle(Bundle bundle) {
        // type has no default here, and later code calls type.equals on it, so callers must supply
        // it.
        type = bundle.getString(TYPE);
        origin = bundle.getString(IntentKey.ORIGIN);
        housePropertyId = bundle.getString(IntentKey.HOUSE_PROPERTY_ID);
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
        userId = bundle.getString("userId");
        masterDataOnline = (MasterDataOnline) bundle.getSerializable("masterDataOnline");
        Relevance = bundle.getInt("Relevance");
        replaccementState = bundle.getInt("replaccementState");
        userLevelTaskDetailId = bundle.getString("userLevelTaskDetailId");
        supplementReason = bundle.getString("reason");
        supplementRemark = bundle.getString("remark");
        workOrderNo = bundle.getString("workOrderNo");
        // These defaults keep the first tab selected unless the caller asks for the last page
        // ("1") or a specific index.
        clickType = bundle.getString("clickType", "0");
        vpSelectPoint = bundle.getInt("vpSelectPoint", -1);
        isConnectionOrder = bundle.getBoolean("isConnectionOrder", false);
        orderType = bundle.getInt("orderType", 0);
        mContractNo = bundle.getString("contractNo", "");
        mAfterSaleServiceBundleBean = (AfterSaleServiceBundleBean) bundle.getSerializable("AfterSaleServiceBundleBean");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_message;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("客户信息");
        vLineTitle.setVisibility(View.GONE);

        // The services must be obtained here, before getEventData or getCustomerPo run, because
        // both use them when masterDataOnline is null.
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mdAccidentEventService = ServiceFactory.getService(MdAccidentEventServiceImpl.class);
        meterInfoPos = iCustomerInfoService.getHeatingFeeMeterInfoList(housePropertyId);
        // Titles follow a fixed order: three tabs always, then, outside mode "2", safety, heating
        // if meters exist, and accident if events exist. Example: mode "1" with two meters and no
        // events gives five tabs, with heating at index 4.
        stringArrayList = new ArrayList<>();
        stringArrayList.add("房产");
        stringArrayList.add("表计");
        stringArrayList.add("设备");
        if (!type.equals("2")) {
            stringArrayList.add("安全");
            if (null != meterInfoPos && meterInfoPos.size() > 0) {
                stringArrayList.add("取暖");
            }
            if (getEventData().size() > 0) {
                stringArrayList.add("事故");
            }
        }
        // Any type other than "0", including "2", is reported as an edit event.
        if (type.equals("0")) {//查看
            UmengEventUtil.onEvent(mContext, "main_data_order_info_look_customer_information");
        }else {//编辑
            UmengEventUtil.onEvent(mContext, "main_data_order_info_edit_customer_information");
        }

        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click-tracking hooks wrap the back handling.
                MethodInfo.onClickEventEnter(v, CustomerMessageActivity.class);
                onBackPressed();
                MethodInfo.onClickEventEnd();
            }
        });

        // With master data the right button links the house, and without it the button unlinks;
        // showMenu branches the same way.
        if (masterDataOnline != null) {
            tv_right.setText("关联");
        } else {
            tv_right.setText("取消关联");
        }

        if (Relevance == 1) {
            tv_right.setVisibility(View.GONE);
        }

        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        // The adapter starts over an empty list; request() fills the list later and calls
        // notifyDataSetChanged.
        customerMessageAdapter = new CustomerMessageAdapter(mFm, mFragmentList);
        vp.setAdapter(customerMessageAdapter);
        view_tableview.setViewPager(vp);
        view_tableview.setData(stringArrayList);
        view_tableview.setTableViewItemClick(new TableView.OnTableViewItemClick() {
            @Override
            public void onTableItemClick(int index) {
                // Analytics fire only in view mode "0", and only for the meter and device tabs.
                // The title is looked up by index, so it stays correct whichever optional tabs
                // exist.
                if (TextUtils.equals(type, "0")) {
                    String selectTitle = stringArrayList.get(index);
                    switch (selectTitle) {
                        case "房产":
                            // 无埋点
                            break;

                        case "表计":
                            ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "区域", "表计", "B_APP_SVR_ORDER_D2DBEF_AREA_METER", "否", "页面点击", orderType_zg,workOrderId + "");
                            break;

                        case "设备":
                            ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "区域", "设备", "B_APP_SVR_ORDER_D2DBEF_AREA_DEVICE", "否", "页面点击", orderType_zg,workOrderId + "");
                            break;

                    }
                }
            }
        });
        request();
    }

    private void request() {
        // Posting with zero delay to a Handler created on this thread runs fragment creation only
        // after the current message, including the rest of initViewsAndEvents, has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This one Bundle becomes the arguments of every fragment except the heating page,
                // which gets its own.
                Bundle bundle = new Bundle();
                bundle.putString(TYPE, type);
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, housePropertyId);
                bundle.putString(IntentKey.ORIGIN, origin);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                bundle.putBoolean("isConnectionOrder", isConnectionOrder);
                bundle.putInt("orderType", orderType);
                bundle.putString("userLevelTaskDetailId", userLevelTaskDetailId);
                // These helpers may query local services when masterDataOnline is null;
                // getHousePropertyPo caches a non-null result, so its repeated calls reuse it.
                bundle.putString("houseCodeNo", getHouseSouceCode());
                // The work order number is forwarded only for orderType 1; otherwise, or when the
                // number is null, an empty string is sent.
                bundle.putString("workOrderNo", orderType == 1 && workOrderNo != null ? workOrderNo : "");
                bundle.putString("familyType", getHousePropertyPo() != null ? getHousePropertyPo().getFamilyType() : "");
                bundle.putSerializable("DeviceEditBundleBean", getDeviceEditBundleBean());
                bundle.putString("contractNo", mContractNo);
                bundle.putInt("replaccementState", replaccementState);
                if (mAfterSaleServiceBundleBean != null) {
                    bundle.putSerializable("AfterSaleServiceBundleBean", mAfterSaleServiceBundleBean);
                }

                HousePropertyFragment housePropertyFragment = new HousePropertyFragment();
                housePropertyFragment.setArguments(bundle);

                mFragmentList.add(housePropertyFragment);

                MeterFragment meterFragment = new MeterFragment();
                meterFragment.setArguments(bundle);

                mFragmentList.add(meterFragment);

                DeviceFragment deviceFragment = new DeviceFragment();
                deviceFragment.setArguments(bundle);

                mFragmentList.add(deviceFragment);

                // These conditions mirror those used for the tab titles in initViewsAndEvents;
                // changing one side without the other would put titles and pages out of step.
                if (!type.equals("2")) {

                    SafeFragment safeFragment = new SafeFragment();
                    safeFragment.setArguments(bundle);

                    mFragmentList.add(safeFragment);

                    if (null != meterInfoPos && meterInfoPos.size() > 0) {

                        Bundle mBundle = new Bundle();
                        // Only mode "0" is read-only here; mode "2" never reaches this branch.
                        if ("0".equals(type)) {
                            mBundle.putBoolean("isEditer", false);
                        } else {
                            mBundle.putBoolean("isEditer", true);
                        }

                        mBundle.putString(IntentKey.HOUSE_PROPERTY_ID, housePropertyId);
                        // The heating page always uses the first meter in the list for contract,
                        // company code and meter id.
                        mBundle.putString("contractNo", meterInfoPos.get(0).getContractNo());
                        mBundle.putString("companyCode", meterInfoPos.get(0).getComanyCodeNo());
                        mBundle.putString("meterCodeId", meterInfoPos.get(0).getMeterId());


                        HeatingFeeFragment heatingFeeFragment = new HeatingFeeFragment();
                        heatingFeeFragment.setArguments(mBundle);

                        mFragmentList.add(heatingFeeFragment);
                    }

                }

                if (!type.equals("2")) {
                    // getEventData is queried again here rather than reused from the title
                    // building, so it reads the same source a second time.
                    if (getEventData().size() > 0) {
                        AccidentAndEventFragment eventFragment = new AccidentAndEventFragment();
                        eventFragment.setArguments(bundle);

                        mFragmentList.add(eventFragment);
                    }
                }

                // The adapter learns of the new pages only through this call, because the list was
                // filled after it was attached.
                customerMessageAdapter.notifyDataSetChanged();
                mVaryViewHelperController.restore();

                // clickType "1" jumps to the last page, for example index 4 when there are five
                // pages. An explicit vpSelectPoint is applied afterwards, so it overrides both
                // branches.
                if ("1".equals(clickType)) {
                    vp.setCurrentItem(mFragmentList.size() - 1);
                    //此处转化到最后一项
                    view_tableview.setSelect(mFragmentList.size() - 1);
                } else {
                    view_tableview.setSelect(0);
                }
                if (vpSelectPoint != null && vpSelectPoint != -1) {
                    vp.setCurrentItem(vpSelectPoint);
                    view_tableview.setSelect(vpSelectPoint);
                }
            }
        }, 0);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            // Only the latest event code is kept, so a later event overwrites an earlier
            // ORDERREADINGMETER.
            readFlag = eventCenter.getEventCode();
        }
    }

    //关联
    public void showMenu(View v) {

        // Link mode: after the user confirms, a progress dialog opens and the result arrives in
        // requestSuccess or requestFail, both of which close it.
        if (masterDataOnline != null) {
            MyDialog.dialog2Btn(mContext, "确定要关联此信息吗", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                }

                @Override
                public void dismiss() {
                }

                @Override
                public void rightOnclick() {
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().relevanceUserHorse("https://api.example/v1/order/connectUserAndHousePropertyRelation", (CustomerMessageActivity) mContext, TAG_VELLOY, workOrderId, housePropertyId,(CustomerMessageActivity) mContext);
                }
            });

        } else {
            // Unlink mode opens the unlink screen; a RESULT_OK from it finishes this activity in
            // onActivityResult.
            Intent intent = new Intent(this, CancleRelevanceActivity.class);
            intent.putExtra("housePropertyId", housePropertyId);
            intent.putExtra("userId", userId);
            intent.putExtra(IntentKey.WORK_ORDER_ID, workOrderId);
            startActivityForResult(intent, 10016);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any child returning RESULT_OK closes this screen and
        // passes RESULT_OK up.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void requestSuccess(String url, String result, String message) {
        CustomProgress.closeprogress();

        // Only the link request is handled; responses for other URLs just close the progress
        // dialog.
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                    // insertMasterData stores the response and returns a house id; an empty id
                    // counts as a failure and keeps the screen open.
                    String houseId = multiDownloadService.insertMasterData(result);
                    if (StringUtils.isNotEmpty(houseId)){
                        //也需要调用修改房产信息房产ID的方法
                        IOrderDetailService iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                        // The work order is pointed at the returned house id before the screen
                        // finishes with RESULT_OK.
                        iOrderDetailService.updateHouseId(workOrderId, houseId);
                        ToastAlone.showToastShort(CustomerMessageActivity.this, "关联成功");
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        ToastAlone.showToastShort(CustomerMessageActivity.this, "关联失败");
                    }
            } catch (Exception e) {
                e.printStackTrace();
                ToastAlone.showToastShort(CustomerMessageActivity.this, "关联失败");
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int resultCode, String message) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            ToastAlone.showToastShort(CustomerMessageActivity.this, "关联失败");
        }
    }

    /**
     * Titles are copied once, when the adapter is built, so later changes to stringArrayList do
     * not reach getPageTitle.
     */
    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {
        String[] titles = stringArrayList.toArray(new String[stringArrayList.size()]);

        public CustomerMessageAdapter(FragmentManager fm, List<BaseCustomerMessageFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below the title count; this holds while pages and titles are built
            // under matching conditions.
            return titles[position];
        }
    }

    @Override
    public void onBackPressed() {
        // Mode "2" submits the collected family roles along with the supplementary data, and
        // finishes only when the submission calls onFinish.
        if (type.equals("2")) {
            if(null != masterDataOnline){
                masterDataOnline.setFamilyRolesInfoPoList(mFamilyRolesInfoPoList);
            }
            new MasterSupplemetControl().submitMaster(this, housePropertyId, workOrderId + "", workOrderNo, userLevelTaskDetailId, supplementReason, supplementRemark, masterDataOnline, new MasterSupplemetControl.MasterSupplemetControlListener() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
        } else {
            // Result 33 tells the caller that a meter-reading event arrived while this screen was
            // open.
            if (readFlag == EventCode.ORDERREADINGMETER) {
                setResult(33);
            }
            finish();
        }
    }

    /**
     * Returns the master data's accident events when present, otherwise the local ones for the
     * house; null becomes an empty list, so callers can call size directly.
     */
    private List<MdAccidentEventPo> getEventData() {
        List<MdAccidentEventPo> indexValueList = null;
        if (masterDataOnline != null) {
            indexValueList = masterDataOnline.getMdAccidentEventInfoList();
        } else {
            indexValueList = mdAccidentEventService.findByHouseId(housePropertyId);
        }
        if (indexValueList == null) {
            indexValueList = new ArrayList<>();
        }
        return indexValueList;
    }

    @Override
    protected void onDestroy() {
        // In edit mode with the AI hidden-danger photo setting on, posts a security count change
        // of "-1", unless the house's family type is "2".
        if ("1".equals(type) && (BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger == 1)) {
            if (getHousePropertyPo() == null || !"2".equals(getHousePropertyPo().getFamilyType())) {
                EventBus.getDefault().post(new EventCenter<>(EventCode.SECURITY_CHANGE_NUM, "-1"));
            }
        }
        super.onDestroy();
    }

    /**
     * Returns the source house code from the master data's house info or from the local house
     * record; it returns "" when the record or its code is missing.
     */
    private String getHouseSouceCode() {

        String houseCodeNo = "";

        if (masterDataOnline != null) {
            if (masterDataOnline.getHousePropertyInfo() != null && masterDataOnline.getHousePropertyInfo().getSourceHouseCodeNo() != null)
                houseCodeNo = masterDataOnline.getHousePropertyInfo().getSourceHouseCodeNo();
        } else {
            IHousePropertyService iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
            HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
            if (housePropertyPo != null && housePropertyPo.getSourceHouseCodeNo() != null)
                houseCodeNo = housePropertyPo.getSourceHouseCodeNo();
        }
        return houseCodeNo;
    }

    /**
     * @return 房产信息对象
     */
    private EmpHousePropertyPo getHousePropertyPo() {
        if (housePropertyPo != null) {
            return housePropertyPo;
        }
        // Master data takes priority over the local lookup. This method uses findByHouseId, while
        // getHouseSouceCode uses findById.
        if (masterDataOnline != null) {
            housePropertyPo = masterDataOnline.getHousePropertyInfo();
        } else {
            IHousePropertyService iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
            housePropertyPo = iHousePropertyService.findByHouseId(housePropertyId);
        }
        return housePropertyPo;
    }

    /**
     * @return 客户信息对象
     */
    private EmpCustomerPo getCustomerPo() {
        if (mEmpCustomerPo != null) {
            return mEmpCustomerPo;
        }
        // The customer comes from master data or from the "customerInfo" entry of the local
        // house-property map; a missing map leaves the result null.
        if (masterDataOnline != null) {
            mEmpCustomerPo = masterDataOnline.getCustomerInfo();
        } else {
            Map<String, Object> mapObject = iCustomerInfoService.getHouseProperty(housePropertyId);
            if (mapObject != null) {
                mEmpCustomerPo = (EmpCustomerPo) mapObject.get("customerInfo");
            }
        }
        return mEmpCustomerPo;
    }

    /**
     * @return 作业前信息
     */
    private DeviceEditBundleBean getDeviceEditBundleBean() {
        // Fields stay unset when the house or customer info is missing.
        DeviceEditBundleBean deviceEditBundleBean = new DeviceEditBundleBean();
        if (getHousePropertyPo() != null) {
            deviceEditBundleBean.streetName = getHousePropertyPo().getStreetName();
            deviceEditBundleBean.communityName = getHousePropertyPo().getCommunityName();
            deviceEditBundleBean.communityId = getHousePropertyPo().getCommunityId() + "";
            // Building, unit and room are joined without separators; for example "3", "2" and
            // "501" give "32501".
            deviceEditBundleBean.address = getHousePropertyPo().getBuilding() + getHousePropertyPo().getHouseUnit() + getHousePropertyPo().getRoomNo();

            deviceEditBundleBean.longitude = getHousePropertyPo().getLongitude();
            deviceEditBundleBean.latitude = getHousePropertyPo().getLatitude();
        }
        if (getCustomerPo() != null) {
            deviceEditBundleBean.userName = getCustomerPo().getName();
            deviceEditBundleBean.cellphone = getCustomerPo().getCellphone1();
        }
        return deviceEditBundleBean;
    }
}
