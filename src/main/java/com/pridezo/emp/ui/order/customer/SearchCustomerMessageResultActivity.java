/*
 * Runs a customer master-data search and lets the user pick a result. On start it sends an address
 * query when marker is 2 and a text query otherwise. Responses arrive in requestSuccess or
 * requestFail, which tell requests apart by endpoint URL. A result row can be linked: with no work
 * order the record is posted on the EventBus; with one the server links the house property and the
 * local work order is updated. A row can also be opened through an online lookup that leads to
 * CustomerMessageActivity. Every progress dialog opened before a request is closed at the top of
 * both callbacks.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SearchCustomerMessageResultAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MasterData;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索客户信息 搜索结果
 */
public class SearchCustomerMessageResultActivity extends BaseActivity implements RequestListener {
    /**
     * Each endpoint constant is both the request target and the key the two callbacks compare
     * against, so a changed constant changes both.
     */
    private static final String QUERY_MASTER_DATA_SEARCH = "https://api.example/v1/blueCard/searchMasterInfoByContext";
    private static final String QUERY_MASTER_DATA_ADRESS_SEARCH = "https://api.example/v1/blueCard/searchMasterInfoByhousePropertyAddress";
    private static final String RELEVANCE_USER_HORSE = "https://api.example/v1/order/connectUserAndHousePropertyRelation";
    private static final String MASTER_ONLINE = "https://api.example//v1/workBench/orderHistory/master/request";

    @BindView(R.id.lv_result)
    ListView lv_result;

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.tv_content)
    TextView tv_content;


    SearchCustomerMessageResultAdapter searchCustomerMessageResultAdapter;
    List<MasterData> masterDataList;
    MasterDataOnline masterDataOnline;

    String name;// 客户名
    String type;// 状态

    /**
     * 数据来源
     */
    int marker;// 1.表钢号搜索 2.户籍地址搜索 3.户主姓名搜索 4.手机号搜索

    /**
     * 户主地址
     */
    String housePropertyId = "";// id
    /**
     * Only the marker 2 address query reads these fields.
     */
    String communityId = "";// 小区

    String building = "";// 楼

    String roomNo = "";// 室

    String houseUnit = "";// 单元



    /**
     * 工单id
     */
    private int workOrderId;

    private String workOrderNo ;

    @Override
    protected void initByBundle(Bundle bundle) {
        name = bundle.getString("name");
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        type=bundle.getString("type");
        marker=bundle.getInt("marker");

        // getString returns null for a missing key, so these lines replace the "" defaults
        // whenever the caller omits the address fields.
        communityId = bundle.getString("communityId");

        building = bundle.getString("building");

        roomNo = bundle.getString("roomNo");

        houseUnit = bundle.getString("houseUnit");

        workOrderNo = bundle.getString("workOrderNo");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_customer_message_result;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("搜索结果");
        btnCancleOrder.setOnClickListener(this);

        masterDataList = new ArrayList<MasterData>();

        CustomProgress.openprogress(this);
        if(marker == 2) {
            HttpRequestHelper.getInstance().queryMasterDataAdress(QUERY_MASTER_DATA_ADRESS_SEARCH, SearchCustomerMessageResultActivity.this, TAG_VELLOY, communityId, building, roomNo, houseUnit, name, this);

        }else {
            // For marker 6 the query is sent as marker 5 with an empty name, so the typed term is
            // not used.
            if (marker == 6) {
                ///售后
                marker = 5;
                name = "";
            }
            HttpRequestHelper.getInstance().queryMasterData(QUERY_MASTER_DATA_SEARCH, SearchCustomerMessageResultActivity.this, TAG_VELLOY, name, marker,""+workOrderNo, this);
        }

        // The second argument is true only when a non-zero work order id was passed in.
        searchCustomerMessageResultAdapter = new SearchCustomerMessageResultAdapter(this,workOrderId!=0);

        searchCustomerMessageResultAdapter.setOnListener(new SearchCustomerMessageResultAdapter.OnRelevanceListener() {
            @Override
            public void OnRelevance(final int position) {
                MyDialog.dialog2Btn(mContext, "确定要关联此信息吗", new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        // The row is read from the adapter's current list when the dialog is
                        // confirmed, not when the row is tapped.
                        MasterData masterData=searchCustomerMessageResultAdapter.getList().get(position);
                        // Without a work order the pick is delivered by event code
                        // PRESSURE_MONITORING_MASTER_DATA and the screen closes at once. With one,
                        // closing waits for the RELEVANCE_USER_HORSE response.
                        if (workOrderId==0){
                            EventBus.getDefault().post(new EventCenter<MasterData>(EventCode.PRESSURE_MONITORING_MASTER_DATA, masterData));
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            CustomProgress.openprogress(mContext);
                            // The casts assume mContext refers to this activity, which serves as
                            // both the caller and the response listener.
                            HttpRequestHelper.getInstance().relevanceUserHorse(RELEVANCE_USER_HORSE,(SearchCustomerMessageResultActivity) mContext,TAG_VELLOY,workOrderId,masterData.getHousePropertyId(),(SearchCustomerMessageResultActivity)mContext);
                        }

                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });

            }

            @Override
            public void OnMore(int position) {
                CustomProgress.openprogress(mContext);
                // The id is kept in a field because the MASTER_ONLINE callback gets only the URL
                // and the body, and the follow-up bundle needs this id.
                housePropertyId =  searchCustomerMessageResultAdapter.getList().get(position).getHousePropertyId();

                HttpRequestHelper.getInstance().queryMasterOnline(MASTER_ONLINE, (SearchCustomerMessageResultActivity)mContext, TAG_VELLOY, searchCustomerMessageResultAdapter.getList().get(position).getHousePropertyId(), (SearchCustomerMessageResultActivity)mContext);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is passed to the base class first; only btnCancleOrder is handled here.
        super.onClick(v);
       switch (v.getId()){
           case R.id.btnCancleOrder:
           {
               Bundle bundle = new Bundle();
               bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
               // Opens MasterDataActivity with the work order id; its RESULT_OK reaches
               // onActivityResult and closes this screen too.
               readyGoForResult(MasterDataActivity.class, 10013, bundle);
           }
           break;
       }
    }

    @Override
    public void requestSuccess(String url, String resultMessage, String attribute) {
        CustomProgress.closeprogress();
        if (QUERY_MASTER_DATA_SEARCH.equals(url)
                || QUERY_MASTER_DATA_ADRESS_SEARCH.equals(url)) {
            // Both search endpoints return the same shape and are parsed as a list of MasterData;
            // a body that does not parse leaves the list null.
            masterDataList = (List<MasterData>) JsonUtils.object(resultMessage, new TypeToken<List<MasterData>>() {
            }.getType());

            // A null or empty list is handled like a failed search: the list is hidden, the empty
            // message is shown, and showMasterData decides the button.
            if (masterDataList != null && masterDataList.size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                btnCancleOrder.setVisibility(View.GONE);

                // Clearing before adding makes the adapter hold only the latest response rather
                // than appending to earlier rows.
                searchCustomerMessageResultAdapter.clearListNoRefreshView();
                searchCustomerMessageResultAdapter.addListBottom(masterDataList);
                lv_result.setAdapter(searchCustomerMessageResultAdapter);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);

                showMasterData();

            }
        } else if (RELEVANCE_USER_HORSE.equals(url)) {
            MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                // The service stores the returned record and gives back an id. A non-empty id is
                // written onto the work order and the screen closes; an empty id or any exception
                // shows only the failure toast, and the screen stays open.
                String addressId = multiDownloadService.insertMasterData(resultMessage);
                if (StringUtils.isNotEmpty(addressId)) {
                    IOrderDetailService orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                    orderDetailService.updateHouseId(workOrderId, addressId);
                    ToastAlone.showToastShort(this,"关联成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastAlone.showToastShort(this,"关联失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastAlone.showToastShort(this,"关联失败");
            }
        } else if (MASTER_ONLINE.equals(url)) {
            // The assignment inside the test keeps the parsed object in masterDataOnline; a body
            // that parses to null shows the not-found toast.
            if ((masterDataOnline = JSON.parseObject(resultMessage, MasterDataOnline.class)) != null) {

                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putString("origin", "1");
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putSerializable("masterDataOnline", masterDataOnline);
                readyGoForResult(CustomerMessageActivity.class, 10013, bundle);
            } else {
                ToastAlone.showToastShort(SearchCustomerMessageResultActivity.this, "没有搜索到相应的结果");
            }
        }
    }

    @Override
    public void requestFail(String url, String resultMessage, int responseCode, String attribute) {
        CustomProgress.closeprogress();
        // A failed search shows the same empty state as a search with no rows.
        if (QUERY_MASTER_DATA_SEARCH.equals(url)
                || QUERY_MASTER_DATA_ADRESS_SEARCH.equals(url)) {
            lv_result.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);

            showMasterData();
        } else if (RELEVANCE_USER_HORSE.equals(url)) {
            ToastAlone.showToastShort(this,"关联失败");
        } else if (MASTER_ONLINE.equals(url)) {
            ToastAlone.showToastShort(SearchCustomerMessageResultActivity.this, "没有搜索到相应的结果");
        }
    }

   private void showMasterData() {
        // The create button is shown only when the user's createMasterData flag equals 1 and type
        // is exactly "1"; an empty or null type hides it.
        if ((BaseApplication.getInstance().getUserBean()).createMasterData == 1) {
            if (!TextUtils.isEmpty(type)&&type.equals("1")) {
             btnCancleOrder.setVisibility(View.VISIBLE);
            } else {
                btnCancleOrder.setVisibility(View.GONE);
            }
        } else {
            btnCancleOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK closes this screen with RESULT_OK, whether it is
        // MasterDataActivity or CustomerMessageActivity, and the result travels back up to the
        // search-term screen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
