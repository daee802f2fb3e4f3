/*
 * Builds and submits a service order for one house property, and lists the orders that property
 * already has. Bundle extras set the property, company and task type. initViewsAndEvents wires two
 * adapters over lists the activity owns, loads the customer and property records from the local
 * service, and uploads any record whose operation type is 1 or 2. The service-item picker result
 * fills the item list and the total in mMoney. commitOrder validates the form and checks for an
 * unpaid duplicate, then createOrder posts to one of two endpoints. Shared request replies arrive
 * in requestSuccess, which routes them by URL, and each onResume reloads the existing-order list.
 */
package com.pridezo.emp.ui.connection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ConnectionBusinessHallAdapter;
import com.pridezo.emp.adapter.ConnectionServiceItemAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BusinessHallBean;
import com.pridezo.emp.bean.ConnectionServiceItemBean;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialList;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开单页面
 */
public class ConnectionActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, View.OnClickListener, RequestListener, ConnectionServiceItemAdapter.ConnectionServiceItemAdapterListenner, ConnectionBusinessHallAdapter.ConnectionBusinessHallAdapterListener {

    /**
     * Injected by ButterKnife by view id; these fields stay null until binding has run.
     */
    @BindView(R.id.connection_type_llayout)
    RelativeLayout connection_type_llayout;
    @BindView(R.id.connection_type_add)
    TextView connection_type_add;
    @BindView(R.id.connection_type_content_tv)
    TextView connection_type_content_tv;
    @BindView(R.id.connection_service_items_add)
    TextView connection_service_items_add;
    @BindView(R.id.connection_service_items_lv)
    ListViewForScrollView connection_service_items_lv;
    @BindView(R.id.connection_commit_order)
    Button connection_commit_order;
    @BindView(R.id.connection_business_hall_order_lv)
    ListViewForScrollView connection_business_hall_order_lv;
    @BindView(R.id.connection_business_hall_order_llayout)
    RelativeLayout connection_business_hall_order_llayout;
    @BindView(R.id.connection_business_hall_order_switch_iv)
    ImageView connection_business_hall_order_switch_iv;
    @BindView(R.id.connection_business_hall_order_no_data_tv)
    TextView connection_business_hall_order_no_data_tv;
    /**
     * Popup that lists the connection types; it reports the picked position back through
     * onClick(int).
     */
    private MyPopuwindow mMyPopuwindow;
    /**
     * Labels shown in the type popup. Popup position p is stored as type p + 1, so the order of
     * this list fixes the codes sent as orderType.
     */
    private List<String> mConnectionTypeList = new ArrayList<String>();
    /**
     * -1 means no type is chosen. commitOrder rejects any value below 1 unless taskType is "6",
     * and clearData resets the field to -1.
     */
    private int mSelectConnectionType = -1;
    ConnectionServiceItemAdapter mConnectionServiceItemAdapter;
    /**
     * The adapter shares this list object, so change it in place and then call
     * notifyDataSetChanged. Reassigning it would detach the list from the adapter.
     */
    List<ConnectionServiceItemBean> mConnectionServiceItemList = new ArrayList<ConnectionServiceItemBean>();
    private ConnectionBusinessHallAdapter mConnectionBusinessHallAdapter;
    /**
     * Existing orders for the property from the last list reply. Adapter callbacks pass positions
     * that index into this list.
     */
    private List<BusinessHallBean> mConnectionBusinessHallOrderList = new ArrayList<BusinessHallBean>();
    private String mHousePropertyId = "";
    /**
     * Payable total for the selected items, set in setSelectServiceItemData and sent as
     * payableMoney. clearData does not reset it.
     */
    private double mMoney = 0D;
    private String mhousePropertyAddr = "";
    private String mCompanyCode;
    /**
     * Category of the chosen items. It is handed to the picker so the picker can reopen on it, and
     * it is sent with the order. It is empty when nothing is chosen.
     */
    private String serviceClassId = "";
    private String serviceClassName;
    /**选择服务项目Requestcode*/
    public static final int CONNECTION_SERVICE_ITEMS_REQUEST_CODE = 10001;
    /**
     * Event code on the event bus that makes onEventMainThread close this screen.
     */
    public static final int CONNECTION_PAY_REQUEST_CODE = 10002;
    /**
     * Sent as userLevelTaskDetailId only when the task type is OTHER_TASKS.
     */
    private String mUserLevelTaskDetailId;
    /**
     * Loaded once in initViewsAndEvents from the local property lookup. Either one stays null when
     * the lookup returns no map.
     */
    EmpCustomerPo empCustomerPo = null;
    EmpHousePropertyPo empHousePropertyPo = null;

    /**
     * Task type code as a string, or null when the extra is absent; TextUtils.equals accepts null.
     * "6" hides the connection-type row, and the CONNECTING_INSTALLATION code selects the install
     * endpoint.
     */
    private String taskType="";
    private String workOrderId ="";
    /*
     * 小票打印实体
     */
    HistorySmallTicketBean ticketBean ;

    /**
     * Returning true asks the base class to register this screen for event-bus delivery to
     * onEventMainThread.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connection;
    }

    /**
     * Missing extras default to empty strings, except taskType and workOrderId, which read as
     * null.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null){
            mHousePropertyId = bundle.getString(IntentKey.HOUSE_PROPERTY_ID, "");
            mCompanyCode = bundle.getString("company_code", "");
            mhousePropertyAddr = bundle.getString("house_Property_Addr", "");
            taskType = bundle.getString("taskType");
            workOrderId = bundle.getString("workOrderId");
            mUserLevelTaskDetailId = bundle.getString("user_level_task_id", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {

        this.setTitleString("创建安装单");

        // Orders with task type "6" need no connection type, so the row is hidden and commitOrder
        // skips the type check.
        if (TextUtils.equals("6",taskType)){
            connection_type_llayout.setVisibility(View.GONE);
        }else{
            connection_type_llayout.setVisibility(View.VISIBLE);
        }

        //已报装订单适配器
        mConnectionBusinessHallAdapter = new ConnectionBusinessHallAdapter(this);
        // Each adapter receives the activity's own list object, so later in-place changes need
        // only notifyDataSetChanged.
        mConnectionBusinessHallAdapter.setList((List) mConnectionBusinessHallOrderList);
        mConnectionBusinessHallAdapter.setConnectionBusinessHallAdapterListener(this);
        connection_business_hall_order_lv.setAdapter(mConnectionBusinessHallAdapter);

        //服务项目适配器
        mConnectionServiceItemAdapter = new ConnectionServiceItemAdapter(this);
        mConnectionServiceItemAdapter.setList((List) mConnectionServiceItemList);
        mConnectionServiceItemAdapter.setConnectionServiceItemAdapterListenner(this);
        connection_service_items_lv.setAdapter(mConnectionServiceItemAdapter);


        connection_type_llayout.setOnClickListener(this);
        connection_type_add.setOnClickListener(this);
        connection_service_items_add.setOnClickListener(this);
        connection_commit_order.setOnClickListener(this);
        connection_business_hall_order_llayout.setOnClickListener(this);

        //初始化接驳配置
        initConnectionType();
        // The local lookup returns a map with "customerInfo" and "housePropertyInfo" entries.
        // getPhone repeats this lookup on every call.
        Map<String, Object> map = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getHouseProperty(mHousePropertyId);

        if(map != null) {
            empCustomerPo = (EmpCustomerPo) map.get("customerInfo");
            empHousePropertyPo = (EmpHousePropertyPo) map.get("housePropertyInfo");
            // A customer record with operation type 1 or 2 is uploaded. The reply only shows a
            // toast and does not hold up order creation.
            if (empCustomerPo != null && empCustomerPo.getOperationType() != null && (empCustomerPo.getOperationType() == 1 || empCustomerPo.getOperationType() == 2)){
                HttpRequestHelper.getInstance().updateCustomer("https://emp.example/v1/masterDataOnline/updateMasterCustomerInfo", this, empCustomerPo, "", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        ToastAlone.showToastShort(ConnectionActivity.this, "客户信息同步成功");
                    }

                    @Override
                    public void requestFail(String url, String json, int statusCode, String msg) {
                        ToastAlone.showToastShort(ConnectionActivity.this, "客户信息同步失败");
                    }
                });
            }
            // The property record follows the same rule: operation type 1 or 2 starts an upload
            // whose result is shown only as a toast.
            if (empHousePropertyPo.getOperationType() != null && (empHousePropertyPo.getOperationType() == 1 || empHousePropertyPo.getOperationType() == 2)){
                HttpRequestHelper.getInstance().updateHouseInfo("https://emp.example/v1/masterDataOnline/updateMasterHouseInfo", this, empHousePropertyPo, "", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        ToastAlone.showToastShort(ConnectionActivity.this, "房产信息同步成功");
                    }

                    @Override
                    public void requestFail(String url, String json, int statusCode, String msg) {
                        ToastAlone.showToastShort(ConnectionActivity.this, "房产信息同步失败");
                    }
                });
            }
        }
    }

    /**
     * 初始化接驳类型
     */
    private void initConnectionType() {
        // A new popup is built on each call, so clearData can drop the old selection by calling
        // this again. List order gives type 1 and type 2.
        mMyPopuwindow = new MyPopuwindow();
        mMyPopuwindow.setOnPopClickListener(this);
        mConnectionTypeList.clear();
        mConnectionTypeList.add("新增");
        mConnectionTypeList.add("煤改气");
        mMyPopuwindow.setData(mConnectionTypeList);
    }

    /**
     * 进入选择服务项目页面
     */
    private void goServiceAct() {
        // Sends the current items and category so the picker opens with them preselected. The
        // result comes back through onActivityResult under CONNECTION_SERVICE_ITEMS_REQUEST_CODE.
        Bundle bundle = new Bundle();
        bundle.putString("company_code",mCompanyCode);
        SerialList serialList = new SerialList<ConnectionServiceItemBean>();
        serialList.setList(mConnectionServiceItemList);
        bundle.putSerializable("select_service_item_data",serialList);
        bundle.putString("service_category_id",serviceClassId);
        bundle.putString("taskType",taskType);
        readyGoForResult(OrderServiceConnectionActivity.class,CONNECTION_SERVICE_ITEMS_REQUEST_CODE, bundle);
    }

    /**
     * 回调设置选择的服务项目
     */
    private void setSelectServiceItemData(Intent data) {
        // The selection is cleared first, so a null result leaves no items and an empty category.
        mConnectionServiceItemList.clear();
        mConnectionServiceItemAdapter.notifyDataSetChanged();
        serviceClassId = "";
        serviceClassName = "";
        if (data == null){
            return;
        }

        SerialList serialList = (SerialList<ConnectionServiceItemBean>) data.getSerializableExtra("select_service_item_data");
        serviceClassId = data.getStringExtra("service_category_id");
        serviceClassName = data.getStringExtra("service_category_name");
        mConnectionServiceItemList.addAll(serialList.getList());
        mConnectionServiceItemAdapter.notifyDataSetChanged();
        // Total is the sum over items of (itemPrice + deferredItemPrice) × number, where the
        // deferred price is added only when deferredType is 1 and the price is positive. Example:
        // price 100, deferred type 1 with 20, number 2 gives 240. With deferred type 0 the same
        // item gives 200.
        mMoney=0;
        for (ConnectionServiceItemBean bean:(List<ConnectionServiceItemBean>)serialList.getList()) {
            double price = bean.getItemPrice();
            if (1 == bean.getDeferredType() && null!=bean.getDeferredItemPrice() && bean.getDeferredItemPrice()>0){
                price += bean.getDeferredItemPrice();
            }
            mMoney += price*bean.getNumber();
        }
    }

    /**
     * 获取数据，提交创建订单
     */
    private void commitOrder() {
        // Checks run in order: connection type, at least one item, a stored phone, then the
        // duplicate check. The first one that fails stops the submit.
        if (!TextUtils.equals("6",taskType) && mSelectConnectionType < 1) {
            showToast("请选择接驳类型");
            return;
        }
        if (mConnectionServiceItemList.size() == 0) {
            showToast("请添加服务项目");
            return;
        }

        // An empty phone means the local customer has no cellphone stored. A one-button dialog
        // blocks the order until the master data is filled in.
        if (TextUtils.isEmpty(getPhone())) {
            MyDialog.dialog1Btn(ConnectionActivity.this, 
                    "您尚未维护客户的主数据信息，请务必维护正确后再建单", "确定", null);
            return;
        }

        // When an unpaid duplicate exists, the left button creates the new order anyway. The other
        // dialog callbacks take no action here.
        if (isSameOrder()) {
            MyDialog.dialog2Btn(this,
                    "您有一笔相同的订单，尚未付款，是否先支付原有订单？",
                    "不了，新建",
                    "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {
                            createOrder();
                        }

                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {

                        }
                    });
        } else {
            createOrder();
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Opens a progress dialog, which requestSuccess or requestFail closes when the reply
        // arrives.
        CustomProgress.openprogress(this);
        RequestParams mRequestParams = new RequestParams();
        // Each item is repeated getNumber() times, so the server gets one entry per unit. An item
        // with number 3 appears three times in serviceItems.
        List<ConnectionServiceItemBean> newData = new ArrayList<>();
        for (ConnectionServiceItemBean connectionServiceItemBean : mConnectionServiceItemList) {
            for (int i = 0; i < connectionServiceItemBean.getNumber(); i++) {
                newData.add(connectionServiceItemBean);
            }
        }
        // Only fields marked @Expose on the item bean are serialized.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = GsonInstrumentation.toJson(gson, newData);
        // The address becomes cityName + streetName + passed address, and each prefix is added
        // only when it is non-empty. Example: city "A", street "B" and address "C" give "ABC". If
        // the city is empty, the result is "BC".
        String mHousePropertyAddr = "";
        mHousePropertyAddr += this.mhousePropertyAddr;
        if (!TextUtils.isEmpty(empHousePropertyPo.getStreetName())){
            mHousePropertyAddr = empHousePropertyPo.getStreetName() + mHousePropertyAddr;
        }
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getUserBean().cityName)) {
            mHousePropertyAddr = BaseApplication.getInstance().getUserBean().cityName + mHousePropertyAddr;
        }

        mRequestParams.put("token", BaseApplication.getInstance().getToken());
        mRequestParams.put("companyCode", mCompanyCode);
        mRequestParams.put("custName", empCustomerPo != null ? empCustomerPo.getName() : "");
        mRequestParams.put("serviceClassId", serviceClassId);
        mRequestParams.put("serviceClassName", serviceClassName);
        mRequestParams.put("mobilePhone", getPhone());
        // The double total is sent as text, so 240 becomes "240.0".
        mRequestParams.put("payableMoney", mMoney + "");
        mRequestParams.put("housePropertyId", mHousePropertyId);
        mRequestParams.put("houseCodeNo", empHousePropertyPo != null ? empHousePropertyPo.getSourceHouseCodeNo() : "");
        mRequestParams.put("housePropertyAddr", mHousePropertyAddr);
        mRequestParams.put("serviceItems", json);
        // CONNECTING_INSTALLATION orders go to the install endpoint with the connection order and
        // customer codes but no orderType. All other orders go to the general endpoint with
        // orderType, and OTHER_TASKS orders also carry the task detail id.
        if (TextUtils.equals(""+TaskType.CONNECTING_INSTALLATION.getCode(), taskType)){
            //接驳安装
            mRequestParams.put("jieboOrderNo", empHousePropertyPo != null? empHousePropertyPo.getJieboOrderNo() : "");
            mRequestParams.put("customerCode", empCustomerPo != null? empCustomerPo.getCustomerCodeNo() : "");
            HttpRequestHelper.getInstance().saveInstallForApp("https://emp.example//v1/order/saveGasInstall", this, TAG_VELLOY, mRequestParams, this);
        }else {
            if (TextUtils.equals(""+TaskType.OTHER_TASKS.getCode(), taskType)){
                mRequestParams.put("userLevelTaskDetailId", mUserLevelTaskDetailId);
            }
            mRequestParams.put("orderType", mSelectConnectionType + "");
            HttpRequestHelper.getInstance().saveForApp("https://emp.example//v1/order/saveForApp", this, TAG_VELLOY, mRequestParams, this);
        }
    }

    /**
     * 清楚当前页面选择的值
     */
    private void clearData() {
        // Resets the form before payment opens, so returning here starts a fresh order. The popup
        // is rebuilt and the type label is swapped back to the add prompt.
        serviceClassName = "";
        serviceClassId = "";
        mConnectionServiceItemList.clear();
        mConnectionServiceItemAdapter.notifyDataSetChanged();
        mSelectConnectionType = -1;
        connection_type_content_tv.setVisibility(View.GONE);
        connection_type_add.setVisibility(View.VISIBLE);
        initConnectionType();
    }

    /**
     * 判断是否有相同订单
     *
     * @return
     */
    private boolean isSameOrder() {
        // An order counts as a duplicate when its status is 0, its orderType string equals the
        // current type, and its item names match the selection with the same counts.
        for (BusinessHallBean bean : mConnectionBusinessHallOrderList) {
            if (bean.getOrderStatus() == 0 && isItemServiceSame(bean.getGasItemServiceClassModelList()) && (mSelectConnectionType + "").equals(bean.getOrderType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断选的服务项目和订单里面的服务项目是否相同
     *
     * @param itemServiceClassModelList
     * @return
     */
    private boolean isItemServiceSame(List<String> itemServiceClassModelList) {
        // Expands the selection into one name per unit, compares sizes, then removes each order
        // name once. An empty remainder means both sides hold the same names with the same counts.
        // Example: selection A×2 and B against order [A,B,A] gives sizes 3 and 3, everything is
        // removed, and the result is true. Against [A,B,B] one A is left, so the result is false.
        if (itemServiceClassModelList == null) {
            return false;
        }
        List<String> newData = new ArrayList<>();
        for (ConnectionServiceItemBean connectionServiceItemBean : mConnectionServiceItemList) {
            for (int i = 0; i < connectionServiceItemBean.getNumber(); i++) {
                newData.add(connectionServiceItemBean.getServiceItemName());
            }
        }
        if (itemServiceClassModelList.size() != newData.size()) {
            return false;
        }
        for (String name : itemServiceClassModelList) {
            if (newData.contains(name)) {
                newData.remove(name);
            }
        }
        return newData.size() == 0;
    }

    private String getPhone() {
        // Repeats the local lookup on each call and returns the first non-empty of cellphones 1, 2
        // and 3. It returns an empty string when none is set or the lookup returns null.
        Map<String, Object> map = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getHouseProperty(mHousePropertyId);
        RequestParams mRequestParams = new RequestParams();
        EmpCustomerPo customerPo = map != null ? (EmpCustomerPo) map.get("customerInfo") : null;
        if (null != customerPo) {
            if (!TextUtils.isEmpty(customerPo.getCellphone1())) {
                return customerPo.getCellphone1();
            } else if (!TextUtils.isEmpty(customerPo.getCellphone2())) {
                return customerPo.getCellphone2();
            } else if (!TextUtils.isEmpty(customerPo.getCellphone3())) {
                return customerPo.getCellphone3();
            }
        }
        return "";
    }

    /**
     * Popup callback: position 0 stores type 1 and position 1 stores type 2. The chosen label
     * replaces the add prompt.
     */
    @Override
    public void onClick(int position) {
        mSelectConnectionType = position + 1;
        connection_type_content_tv.setText(mConnectionTypeList.get(position));
        connection_type_content_tv.setVisibility(View.VISIBLE);
        connection_type_add.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The MethodInfo hooks bracket the handler, and the end hook runs after the switch for
        // every view id.
        MethodInfo.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.connection_type_llayout:
            case R.id.connection_type_add:
                mMyPopuwindow.setLocation(connection_type_llayout);
                break;
            case R.id.connection_service_items_add:
                goServiceAct();
                break;
            case R.id.connection_commit_order:
                commitOrder();
                break;
            // Toggles the existing-order list and swaps the arrow icon to match.
            case R.id.connection_business_hall_order_llayout:
                if (connection_business_hall_order_lv.getVisibility() == View.VISIBLE) {
                    connection_business_hall_order_lv.setVisibility(View.GONE);
                    connection_business_hall_order_switch_iv.setImageDrawable(getResources().getDrawable(R.mipmap.spread));
                } else {
                    connection_business_hall_order_lv.setVisibility(View.VISIBLE);
                    connection_business_hall_order_switch_iv.setImageDrawable(getResources().getDrawable(R.mipmap.pack_up));
                }
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Adapter callback to edit the selection. It reopens the picker with the current items.
     */
    @Override
    public void modified() {
        goServiceAct();
    }

    /**
     * Asks the server for the order's pay status. A reply body other than "true" opens payment for
     * that order; otherwise a toast is shown and the list is reloaded.
     */
    @Override
    public void pay(final int position) {
        HttpRequestHelper.getInstance().checkPayStatus("https://emp.example//v1/order/checkPayStatus", this, TAG_VELLOY, mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                if (!"true".equals(json) ){//未支付
                    handleCreatOrder(mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(),mConnectionBusinessHallOrderList.get(position).getPayMoney());
                }else {
                    showToast("订单已支付");
                    getBusinessHallData();
                }
            }

            @Override
            public void requestFail(String url, String json, int statusCode, String msg) {
                showToast(msg);
            }
        });

    }

    @Override
    public void sendMsg(final int position) {
        // Shows an editable dialog prefilled with the customer phone. Confirm sends the typed
        // number with the order number, and requestSuccess then toasts and reloads the list.
        MyDialog.dialog4BtnEiteText(this, "", this.getPhone(), "取消", "确定", new MyDialog.Dialog4EditTextListener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick(EditText views) {
                CustomProgress.openprogress(ConnectionActivity.this);
                HttpRequestHelper.getInstance().sendMsg("https://emp.example//v1/order/sendMsg", ConnectionActivity.this, TAG_VELLOY,views.getText()+"", mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), ConnectionActivity.this);
            }
        });
    }

    /**
     * The right button confirms the cancel. The reply goes through requestSuccess, which toasts
     * and reloads the list.
     */
    @Override
    public void cancle(final int position) {
        MyDialog.dialog2Btn(this, "是否取消该订单？", new MyDialog.Dialog2Listener() {
            @Override
            public void dismiss() {
            }

            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {

            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                CustomProgress.openprogress(ConnectionActivity.this);
                HttpRequestHelper.getInstance().cancelConnectionOrder("https://emp.example//v1/order/cancelConnectionOrder", ConnectionActivity.this, TAG_VELLOY, mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), ConnectionActivity.this);
            }
        });
    }

    /**
     * Fetches the receipt template for the order. An empty or unparsable reply is ignored;
     * otherwise the result is kept in ticketBean and the print screen opens.
     */
    @Override
    public void printrece(final int position) {
        final String localOrderNo = mConnectionBusinessHallOrderList.get(position).getLocalOrderNo();

        HttpRequestHelper.getInstance().createConnectionOrderList("https://emp.example/v1/access/selectTemplate", this, TAG_VELLOY, localOrderNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                ticketBean = JsonUtils.object(json, HistorySmallTicketBean.class);
                if (ticketBean == null) {
                    return;
                }
                // 设置打印小票数据
                setSmallTicketShow();
            }

            @Override
            public void requestFail(String url, String json, int statusCode, String msg) {

            }
        });
    }

    /**
     * Copies the template fields from ticketBean into the print bean and starts the Bluetooth
     * print screen with type 6.
     */
    private void setSmallTicketShow() {

        Bundle bundle = new Bundle();

        SmallTicketPrintBean smalTicketBean = new SmallTicketPrintBean();
        smalTicketBean.setCompany_name(ticketBean.getCompanyName());
        smalTicketBean.setPrintcontext(ticketBean.getPrintContext());
        smalTicketBean.setCompanyCodeNo(ticketBean.getCompanyCodeNo());
        smalTicketBean.setPrintTitle(ticketBean.getTempletTitle());
        smalTicketBean.setBottomTitle(ticketBean.getBottom());
        bundle.putSerializable("smalTicketPrintBean", smalTicketBean);
        bundle.putInt("type", 6);
        readyGo(BluetoothActivity.class, bundle);

    }

    /**
     * Reloads the existing orders on each resume, so returning from payment or a dialog action
     * shows their current status.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        getBusinessHallData();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * The picker must return a resultCode equal to the request code. Any other result, such as
     * RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data); 
        if (requestCode == CONNECTION_SERVICE_ITEMS_REQUEST_CODE && resultCode == CONNECTION_SERVICE_ITEMS_REQUEST_CODE){
            setSelectServiceItemData(data);
        }
    }
    
    /**
     * A CONNECTION_PAY_REQUEST_CODE event closes this screen. Other codes are left to the base
     * class.
     */
    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        if (eventCenter.getEventCode() == CONNECTION_PAY_REQUEST_CODE){
            finish();
        }
    }

    /**
     * 获取已报装订单
     */
    private void getBusinessHallData() {
        // No progress dialog is opened here. The reply reaches requestSuccess and is matched by
        // URL.
        HttpRequestHelper.getInstance().queryConnectionOrderList("https://emp.example//v1/order/queryConnectionOrderList", null, mContext.getClass().getName(), mHousePropertyId, this);
    }

    /**
     * 处理已报装订单
     *
     * @param json
     */
    private void handleBusinessHallData(String json) {
        // Replaces the list contents in place. The arrow shows only when orders exist; otherwise
        // the empty-state text is shown.
        mConnectionBusinessHallOrderList.clear();
        mConnectionBusinessHallOrderList.addAll(JsonUtils.json2List(json, BusinessHallBean.class));
        mConnectionBusinessHallAdapter.notifyDataSetChanged();
        if (mConnectionBusinessHallOrderList.size() > 0) {
            connection_business_hall_order_switch_iv.setVisibility(View.VISIBLE);
            connection_business_hall_order_no_data_tv.setVisibility(View.GONE);
        } else {
            connection_business_hall_order_no_data_tv.setVisibility(View.VISIBLE);
            connection_business_hall_order_switch_iv.setVisibility(View.GONE);
        }
    }

    /**
     * 订单支付页面
     * @param json
     * @param payMoney
     */
    private void handleCreatOrder(final String json,final String payMoney) {
        // Clears the form before leaving so that a return shows an empty order. Used after a save,
        // where json is the reply body taken as the order number, and for paying an existing
        // order.
        clearData();
        Bundle mBundle = new Bundle();
        mBundle.putString("pay_money", payMoney + "");
        mBundle.putString("connection_order_no", json);
        mBundle.putString("send_msg_mobile_no", getPhone());
        readyGo(ConnectionPayActivity.class, mBundle);
    }


    /**
     * Every reply sent to this listener closes the progress dialog first and is then routed by
     * exact URL.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if ("https://emp.example//v1/order/queryConnectionOrderList".equals(url)) {
            handleBusinessHallData(json);
        } else if ("https://emp.example//v1/order/saveForApp".equals(url) || "https://emp.example//v1/order/saveGasInstall".equals(url)) {
            // A save reply's body is used as the new order number, with the computed mMoney as the
            // amount.
            handleCreatOrder(json,mMoney+"");
        }else if ("https://emp.example//v1/order/sendMsg".equals(url)){
            showToast(msg);
            getBusinessHallData();
        }else if ("https://emp.example//v1/order/cancelConnectionOrder".equals(url)){
            showToast(msg);
            getBusinessHallData();
        }
    }

    /**
     * Every failure closes the progress dialog and shows the server message as a toast.
     */
    @Override
    public void requestFail(String url, String json, int statusCode, String msg) {
        CustomProgress.closeprogress();
        showToast(msg);
    }
}
