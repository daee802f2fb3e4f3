/*
 * Collects a work order's master data across tabbed pages (house property, meters, devices and,
 * when heating-fee meters exist, heating) and submits it as one EmpHousePropertyPo. The pages and
 * the activity share the public fields housePropertyPo, customerPo and the meter, equipment,
 * family-role and facility lists, which commit() reads and assembles. A successful create request
 * triggers a second request linking the work order to the returned house id, and that response is
 * written to local storage. A failed create request saves the assembled property locally through
 * ServiceManager instead.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.device.DeviceFragment;
import com.pridezo.emp.ui.order.customer.house.HousePropertyEditerFragment;
import com.pridezo.emp.ui.order.customer.meter.MeterEditerFragment;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.table.TableView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 建立主数据
 */
public class MasterDataActivity extends BaseActivity implements RequestListener {
    private CustomerMessageAdapter customerMessageAdapter;
    private FragmentManager mFm;

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.view_tableview)
    TableView view_tableview;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vLineTitle)
    View vLineTitle;

    /**
     * Pages in tab order. The list is empty when the adapter is built and is filled later in
     * request(), so the pager only sees the pages after notifyDataSetChanged().
     */
    private List<BaseCustomerMessageFragment> mFragmentList;
    public int workOrderId;
    private ServiceManager serviceManager;
    public EmpHousePropertyPo housePropertyPo;
    public EmpCustomerPo customerPo;

    public List<EmpMeterInfoPo> empMeterInfoPos = new ArrayList<>();
    ICustomerInfoService iCustomerInfoService;
    public List<EmpEquipmentInfoPo> empEquipmentInfoPos = new ArrayList<>();
    IMeterInfoService iMeterInfoService;
    private IOrderDetailService iOrderDetailService;
    /**
     * Kept as the text "true" or "false" because it is passed as a string with the create request;
     * it is checked again after the relation response to decide whether local meter flags are
     * updated.
     */
    String goldFlag="false";
    /**
     * Tab titles. Their positions must match the pages added in request(), and the adapter copies
     * them once, so titles must be complete before the adapter is created.
     */
    ArrayList<String> stringArrayList = null;
    /**
     * Heating-fee meters for the house. A non-empty list adds both the fourth title and the fourth
     * page, and its first entry supplies that page's arguments.
     */
    List<MeterInfoPo> meterInfoPos = null;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_message;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, so workOrderId is 0 if the launcher
        // omits it.
        workOrderId = extras.getInt(IntentKey.WORK_ORDER_ID);
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("客户信息");
        tv_right.setText("保存");
        vLineTitle.setVisibility(View.GONE);
        stringArrayList = new ArrayList<>();
        stringArrayList.add("房产");
        stringArrayList.add("表计");
        stringArrayList.add("设备");
        iMeterInfoService = ServiceFactory.getService(MeterInfoServiceImpl.class);
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The heating tab needs a house id, so it is only considered when housePropertyPo is
        // already set and its id is non-empty; otherwise there are three tabs.
        if (null != housePropertyPo && StringUtils.isNotEmpty(housePropertyPo.getHousePropertyId())) {
            meterInfoPos = iCustomerInfoService.getHeatingFeeMeterInfoList(housePropertyPo.getHousePropertyId());
            if(null!=meterInfoPos&&meterInfoPos.size()>0) {
                stringArrayList.add("取暖");
            }
        }
        imgbtnBack.setOnClickListener(this);
        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        serviceManager = new ServiceManager(this);
        // The adapter is created here, after the titles list is final, because its title array is
        // copied at construction.
        customerMessageAdapter = new CustomerMessageAdapter(mFm, mFragmentList);
        vp.setAdapter(customerMessageAdapter);
        view_tableview.setViewPager(vp);
        // The tab strip takes its titles from the list directly, while the pages arrive later in
        // request().
        view_tableview.setData(stringArrayList);
        request();
    }

    private void request() {
        // Posting with a zero delay defers page creation to the main thread's queue, so it runs
        // only after initViewsAndEvents has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragmentList.add(new HousePropertyEditerFragment());
                mFragmentList.add(new MeterEditerFragment());
                DeviceFragment deviceFragment = new DeviceFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "3");
                // The work order is looked up only to get its number; when no order is found the
                // device page gets the work order id but no "workOrderNo" argument.
                EmpSvcWorkOrderPo empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                if (empSvcWorkOrderPo != null) {
                    bundle1.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                }
                bundle1.putInt(IntentKey.WORK_ORDER_ID,workOrderId);
                deviceFragment.setArguments(bundle1);
                mFragmentList.add(deviceFragment);

                // This is the same test as the one that added the "取暖" title, so a fourth title
                // always has a matching fourth page.
                if(null!=meterInfoPos&&meterInfoPos.size()>0) {

                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isEditer", true);
                    bundle2.putString(IntentKey.HOUSE_PROPERTY_ID, housePropertyPo.getHousePropertyId());
                    // Only the first heating-fee meter is used. For example, with two meters the
                    // page opens with the contract, company code and meter id of index 0.
                    bundle2.putString("contractNo", meterInfoPos.get(0).getContractNo());
                    bundle2.putString("companyCode", meterInfoPos.get(0).getComanyCodeNo());
                    bundle2.putString("meterCodeId", meterInfoPos.get(0).getMeterId());
                    HeatingFeeFragment heatingFeeFragment=new HeatingFeeFragment();
                    heatingFeeFragment.setArguments(bundle2);
                    mFragmentList.add(heatingFeeFragment);
                }

                customerMessageAdapter.notifyDataSetChanged();

                mVaryViewHelperController.restore();
                // The limit is set to the page count so no page is destroyed while swiping, and
                // unsaved input stays in the page fragments.
                vp.setOffscreenPageLimit(mFragmentList.size());
                view_tableview.setSelect(0);
            }
        }, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgbtnBack) {
            // Leaves at once only if nothing has been entered: no property, no customer, and empty
            // family-role, meter and equipment lists. Any single entry leads to the confirmation
            // dialog.
            if (housePropertyPo == null && customerPo == null
                    && (mFamilyRolesInfoPoList == null || mFamilyRolesInfoPoList.size() <= 0)
                    && (empMeterInfoPos == null || empMeterInfoPos.size() <= 0)
                    && (empEquipmentInfoPos == null || empEquipmentInfoPos.size() <= 0)) {
                finish();

            }else {
                // Only the right-hand button ("退出") finishes the activity. Cancel and dismiss
                // leave everything as it is.
                MyDialog.dialog2Btn(mContext, "退出后将删除已维护的主数据信息,是否继续?", "取消", "退出", new MyDialog.Dialog2Listener() {
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void rightOnclick() {
                        finish();
                    }

                    @Override
                    public void leftOnclick() {

                    }

                });
            }
        }

    }

    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {
        /**
         * A snapshot of the titles taken when the adapter is constructed; getPageTitle indexes it
         * by page position.
         */
        String[] types = stringArrayList.toArray(new String[stringArrayList.size()]);

        public CustomerMessageAdapter(FragmentManager fm, List<BaseCustomerMessageFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }
    }

    public void showMenu(View v) {
        commit();
    }
    /**
     * The assembled property is kept in a field so that requestFail can save the same object
     * locally.
     */
    EmpHousePropertyPo po;
    private void commit() {
        po = housePropertyPo;
        // Checks run in the order property, then customer, then meters. The first missing one
        // produces its own toast and nothing is sent.
        if (po != null) {
            po.setWorkOrderId(workOrderId);
            if (customerPo != null) {
                po.setCustomer(customerPo);
                // mFamilyRolesInfoPoList starts as an empty list, so an empty list is still
                // attached here.
                if (mFamilyRolesInfoPoList != null) {
                    po.setFamilyRolesInfoPoList(mFamilyRolesInfoPoList);
                }
                if (empMeterInfoPos != null && empMeterInfoPos.size() > 0) {
                    // The first meter defaults to flag 0. It becomes 1, and goldFlag becomes
                    // "true", only when its meter type is "0" and its vendor ident is non-empty;
                    // for example type "0" with any non-empty ident gives flag 1.
                    empMeterInfoPos.get(0).setIsGoldFlag(0);
                    if (empMeterInfoPos.get(0).getMeterType().equals("0")&&!StringUtil.isEmpty(empMeterInfoPos.get(0).getVendorIdent())){
                        goldFlag="true";
                        empMeterInfoPos.get(0).setIsGoldFlag(1);
                    }
                    po.setMeterInfos(empMeterInfoPos);
                    // Equipment is optional, and facilities are attached unconditionally, even
                    // when the list is empty.
                    if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
                        po.setEquipmentInfos(empEquipmentInfoPos);
                    }
                    po.setFacilitiesInfo(facilitiesInfo);
                    CustomProgress.openprogress(mContext);

                    // The activity passes itself as both context and listener, so the response
                    // returns to requestSuccess or requestFail below.
                    HttpRequestHelper.getInstance().synMasterData("https://service.example/v1/master-data/create", (MasterDataActivity) mContext, TAG_VELLOY, po,goldFlag, (MasterDataActivity) mContext);
                } else {
                    showToast("请创建表计信息");
                }
            } else {
                showToast("请创建户主信息");
            }
        } else {
            showToast("请创建房产信息");
        }

    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        // A create response that carries an errMessage is only shown as a toast; the flow still
        // goes on to the relation request with whatever housePropertyId the JSON holds.
        if (url.equals("https://service.example/v1/master-data/create")) {
            String houseID = JSON.parseObject(json).getString("housePropertyId");
            String errMessage=JSON.parseObject(json).getString("errMessage");
            if(StringUtils.isNotEmpty(errMessage)){
                ToastAlone.showToastShort(this,errMessage);
            }
            // The progress dialog closed above is reopened for the chained relation request.
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().relevanceUserHorse("https://service.example/v1/order/connectUserAndHousePropertyRelation", (MasterDataActivity) mContext, TAG_VELLOY, workOrderId, houseID, (MasterDataActivity) mContext);

        } else if (url.equals("https://api.example/v1/order/connectUserAndHousePropertyRelation")) {
            MultiDownloadService multiDownload = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                // The relation response JSON is parsed and inserted into local storage. An empty
                // returned id is treated as a failed link.
                String houseId = multiDownload.insertMasterData(json);
                if (StringUtils.isNotEmpty(houseId)) {
                    IOrderDetailService orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                    // The local work order is pointed at the new house id so later reads of this
                    // order find the property.
                    orderDetailService.updateHouseId(workOrderId, houseId);
                    // 表计带有厂商标识时,更新本地表计标记
                    if(goldFlag.equals("true")){
                        iMeterInfoService.updateMeterGoldFlag(houseId);
                    }
                    ToastAlone.showToastShort(this, "关联成功");
                    // On success, on an empty id and on an exception alike, the caller receives
                    // RESULT_OK and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastAlone.showToastShort(this, "关联失败,请重新搜索并关联主数据。");
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastAlone.showToastShort(this, "关联失败,请重新搜索并关联主数据。");
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int type, String msg) {
        CustomProgress.closeprogress();
        if (url.equals("https://service.example/v1/master-data/create")) {
            try {

                String houseID = null;
                // When the server create fails, the assembled property is stored locally instead.
                // An empty returned id means the local save also failed.
                houseID = serviceManager.houseInfo.addNewHouseProperty(po);
                if (StringUtils.isEmpty(houseID)) {
                    showToast("创建失败");

                } else {
                    showToast("创建成功");
                }

                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                TLog.i("创建失败:" + e.toString());
                showToast("创建失败");
                // This exit skips setResult, so the caller gets Android's default cancelled result
                // rather than RESULT_OK.
                finish();
            }

        } else if (url.equals("https://api.example/v1/order/connectUserAndHousePropertyRelation")) {
            ToastAlone.showToastShort(this, "关联失败,请重新搜索并关联主数据。");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    public List<EmpMdFacilitiesPo> facilitiesInfo = new ArrayList<>();

    public List<FamilyRolesInfoPo> mFamilyRolesInfoPoList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from a child screen ends this screen too and reports RESULT_OK to its own
        // caller.
        if (resultCode == 10) {
            setResult(RESULT_OK);
            finish();
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
