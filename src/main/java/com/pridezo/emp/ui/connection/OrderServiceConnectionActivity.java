/*
 * Lets the user pick a service category, set quantities of service items under it, see the running
 * total price, and return the picks to the caller. On start, categories are fetched for the
 * company code. The matching category, or else the first one, then triggers a fetch of its items.
 * Both responses come back through requestSuccess, routed by URL. mSelectServiceItemMap, keyed by
 * service item id, is the one selection state shared by the item list, the popup list of picks and
 * the price total. The adapters call back onChange when quantities move, and confirm packs the
 * selection and the chosen category into the result.
 */
package com.pridezo.emp.ui.connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderServiceConnectionCategoryAdapter;
import com.pridezo.emp.adapter.OrderServiceConnectionServiceItemAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ConnectionServiceItemBean;
import com.pridezo.emp.bean.ServiceCategoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.serial.SerialList;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself both as the HTTP callback for the two queries and as the item adapter's change
 * listener, so onChange here is what recomputes the total.
 */
public class OrderServiceConnectionActivity extends BaseActivity implements RequestListener, OrderServiceConnectionServiceItemAdapter.OrderServiceConnectionServiceItemAdapterListener {

    @BindView(R.id.lv_order_connection_service_category)
    ListView lv_order_connection_service_category;

    @BindView(R.id.lv_order_connection_service_items)
    ListView lv_order_connection_service_items;

    @BindView(R.id.order_service_connection_money_tv)
    TextView order_service_connection_money_tv;

    @BindView(R.id.order_service_connection_confirm_btn)
    Button order_service_connection_confirm_btn;

    @BindView(R.id.connection_fl_parent)
    FrameLayout connection_fl_parent;

    @BindView(R.id.order_service_connection_rll_selecte)
    RelativeLayout order_service_connection_rll_selecte;

    OrderServiceConnectionCategoryAdapter mOrderServiceConnectionCategoryAdapter;

    OrderServiceConnectionServiceItemAdapter mOrderServiceConnectionServiceItemAdapter;

    /**
     * Adapter for the list inside the popup; it is created only when the popup is first built and
     * shares mSelectServiceItemMap with the main item adapter.
     */
    private OrderServiceConnectionServiceItemAdapter mSelecetOrderServiceConnectionServiceItemAdapter;

    List<ServiceCategoryBean> mOrderServiceConnectionCategoryList = new ArrayList<>();

    List<ConnectionServiceItemBean> mOrderDetailsSvcServiceList = new ArrayList<>();
    /**
     * Selected items keyed by getServiceItemId, each bean carrying its chosen number; seeded from
     * the bundle, cleared on a category switch, and read by onChange, confirm and the popup.
     */
    Map<Integer, ConnectionServiceItemBean> mSelectServiceItemMap = new HashMap<>();

    private String mCompanyCode;

    private String mServiceClassId;

    private InnerPopupWindows popupWindow;

    private ListView mListView;

    private View tv_clear;

    /**
     * When this equals "6", handleCategoryData keeps only categories whose name contains a fixed
     * text; any other value, including null, keeps all categories.
     */
    String taskType = "";

    String type = "";

    /**
     * Snapshot of the map's values backing the popup list; rebuilt when the popup opens and
     * whenever the map's size changes while it is open.
     */
    private List<ConnectionServiceItemBean> selectedList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_service_connection;
    }


    @Override
    protected void initByBundle(Bundle bundle) {
        if (null != bundle) {
            mCompanyCode = bundle.getString("company_code", "");
            type = bundle.getString("type", "");
            // Category to preselect once categories arrive; if no fetched category has this id,
            // the first category is used and the restored picks are dropped.
            mServiceClassId = bundle.getString("service_category_id", "");
            // Read without a default, so this can be null; the later check uses TextUtils.equals,
            // which accepts null.
            taskType = bundle.getString("taskType");

            // Previous picks are restored into the map by item id, so a later entry with a
            // repeated id replaces an earlier one.
            SerialList mSelectServiceItemListTmp = (SerialList) bundle.getSerializable("select_service_item_data");
            if (null != mSelectServiceItemListTmp && null != mSelectServiceItemListTmp.getList() && mSelectServiceItemListTmp.getList().size() > 0) {
                List<ConnectionServiceItemBean> dataForlist = mSelectServiceItemListTmp.getList();
                for (ConnectionServiceItemBean serviceItemBean : dataForlist) {
                    mSelectServiceItemMap.put(serviceItemBean.getServiceItemId(), serviceItemBean);
                }
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("服务品类");
        // The activity later changes these lists in place and calls notifyDataSetChanged, so the
        // adapters must be attached before the first query returns.
        mOrderServiceConnectionCategoryAdapter = new OrderServiceConnectionCategoryAdapter(this);
        mOrderServiceConnectionCategoryAdapter.setList(mOrderServiceConnectionCategoryList);
        lv_order_connection_service_category.setAdapter(mOrderServiceConnectionCategoryAdapter);

        mOrderServiceConnectionServiceItemAdapter = new OrderServiceConnectionServiceItemAdapter(this);
        mOrderServiceConnectionServiceItemAdapter.setList(mOrderDetailsSvcServiceList);
        mOrderServiceConnectionServiceItemAdapter.setType(type);
        mOrderServiceConnectionServiceItemAdapter.setSelectMap(mSelectServiceItemMap);
        mOrderServiceConnectionServiceItemAdapter.setOrderServiceConnectionServiceItemAdapterListener(this);
        lv_order_connection_service_items.setAdapter(mOrderServiceConnectionServiceItemAdapter);
        initClick();

        // Starts the chain: the category response triggers the item query for the chosen category.
        queryCategoryData();
    }

    private void initClick() {

        lv_order_connection_service_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOrderServiceConnectionCategoryAdapter.setmSelectPosition(position);
                mOrderServiceConnectionCategoryAdapter.notifyDataSetChanged();
                // Switching category drops all picks, and onChange then shows a zero total before
                // the new category's items are requested.
                mSelectServiceItemMap.clear();
                onChange();
                queryServiceItemData(mOrderServiceConnectionCategoryList.get(position).getId());
            }
        });
        order_service_connection_confirm_btn.setOnClickListener(this);
        order_service_connection_rll_selecte.setOnClickListener(this);
    }

    private void confirm() {
        // HashMap iteration order is unspecified, so the returned list order need not match the
        // on-screen order.
        List<ConnectionServiceItemBean> mSelectServiceItemList = new ArrayList<>();
        for (Map.Entry<Integer, ConnectionServiceItemBean> entry : mSelectServiceItemMap.entrySet()) {
            mSelectServiceItemList.add(entry.getValue());
        }

        Intent intent = new Intent();

        SerialList mSelectServiceItemListTmp = new SerialList();
        mSelectServiceItemListTmp.setList(mSelectServiceItemList);
        intent.putExtra("select_service_item_data", mSelectServiceItemListTmp);
        // Id and name come from the category adapter's selected position; with no categories
        // loaded, both extras are empty strings.
        intent.putExtra("service_category_id", (null != mOrderServiceConnectionCategoryList && mOrderServiceConnectionCategoryList.size() > 0 ? "" + mOrderServiceConnectionCategoryList.get(mOrderServiceConnectionCategoryAdapter.getSelectPosition()).getId() : ""));
        intent.putExtra("service_category_name", (null != mOrderServiceConnectionCategoryList && mOrderServiceConnectionCategoryList.size() > 0 ? "" + mOrderServiceConnectionCategoryList.get(mOrderServiceConnectionCategoryAdapter.getSelectPosition()).getName() : ""));
        // The caller must check for result code 10001 to read these extras.
        setResult(10001, intent);
        finish();
    }

    /**
     * 清除当前选择的数据
     */
    private void clearSelcetData() {
        // Numbers are reset on the bean objects themselves, so rows in the item list that share
        // these objects also show zero after the refresh below.
        for (Map.Entry<Integer, ConnectionServiceItemBean> entry : mSelectServiceItemMap.entrySet()) {
            entry.getValue().setNumber(0);
        }
        mSelectServiceItemMap.clear();
        onChange();
        mOrderServiceConnectionServiceItemAdapter.notifyDataSetChanged();
        // Only reached from the popup's clear button, so popupWindow already exists here.
        popupWindow.dismiss();

    }


    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below handles only this screen's three
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_service_connection_confirm_btn:
                confirm();
                break;
            case R.id.tv_clear:
                clearSelcetData();
                break;
            case R.id.order_service_connection_rll_selecte:

                // The popup opens only when there is at least one pick; otherwise a toast is
                // shown.
                if (null != mSelectServiceItemMap && mSelectServiceItemMap.size() > 0) {
                    // Built once and reused; selectedList is refilled on every open so the popup
                    // reflects the current map.
                    if (null == popupWindow) {
                        popupWindow = new InnerPopupWindows(this);
                    }
                    selectedList.clear();
                    for (Map.Entry<Integer, ConnectionServiceItemBean> entry : mSelectServiceItemMap.entrySet()) {
                        selectedList.add(entry.getValue());
                    }
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.showAtLocation(connection_fl_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The overlay frame stays visible while the popup is open and is hidden again
                    // by the popup's dismiss listener.
                    connection_fl_parent.setVisibility(View.VISIBLE);

                } else {
                    showToast("无数据");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChange() {
        // Each line costs its unit price plus the deferred price when deferred type is 1 and that
        // price is positive, times its number; e.g., price 50, deferred 20, number 3 gives
        // (50+20)*3 = 210.
        double money = 0;
        double itemPrice = 0;
        for (Map.Entry<Integer, ConnectionServiceItemBean> entry : mSelectServiceItemMap.entrySet()) {
            ConnectionServiceItemBean entity = entry.getValue();
            itemPrice = entity.getItemPrice();
            if (1==entity.getDeferredType() && entity.getDeferredItemPrice()!=null && entity.getDeferredItemPrice()>0){
                itemPrice=itemPrice+entity.getDeferredItemPrice();
            }
            money += (itemPrice * entity.getNumber());
        }
        // A negative sum, such as from negative prices, is shown as zero.
        if (money < 0) {
            money = 0;
        }
        order_service_connection_money_tv.setText("¥ " + MathUtil.formatMoney(money));
    }


    /**
     * 查询服务品类数据
     */
    private void queryCategoryData() {
        HttpRequestHelper.getInstance().queryGasServiceClassList("https://api.example//v1/order/queryGasServiceClassList", this, TAG_VELLOY, mCompanyCode, OrderServiceConnectionActivity.this);
    }

    /**
     * 查询服务品类下所有的服务项项
     */
    private void queryServiceItemData(String serviceClassId) {
        // Clearing before the request empties the item list while the new category loads.
        mOrderDetailsSvcServiceList.clear();
        mOrderServiceConnectionServiceItemAdapter.notifyDataSetChanged();
        HttpRequestHelper.getInstance().queryGasServiceItemList("https://api.example//v1/order/queryGasServiceItemList", this, TAG_VELLOY, mCompanyCode, serviceClassId, this);
    }

    /**
     * 处理服务品类数据
     */
    private void handleCategoryData(String json) {

        if (TextUtils.isEmpty(json)) {
            return;
        }
        TLog.e(json);
        mOrderServiceConnectionCategoryList.clear();

        List<ServiceCategoryBean> categoryBeans = JsonUtils.json2List(json, ServiceCategoryBean.class);

        List<ServiceCategoryBean> filterList = new ArrayList<>();

        if (TextUtils.equals(taskType, "6")) {
            for (ServiceCategoryBean serviceCategoryBean : categoryBeans) {
                if (serviceCategoryBean.getName().contains("整体安装")) {
                    filterList.add(serviceCategoryBean);
                }
            }
        } else {
            filterList.addAll(categoryBeans);
        }

        mOrderServiceConnectionCategoryList.addAll(filterList);
        mOrderServiceConnectionCategoryAdapter.notifyDataSetChanged();
        // With no categories left, no picks can stay valid, so the map is emptied.
        if (mOrderServiceConnectionCategoryList.size() == 0) {
            mSelectServiceItemMap.clear();
            return;
        }

        for (int i = 0; i < mOrderServiceConnectionCategoryList.size(); i++) {
            ServiceCategoryBean serviceCategoryBean = mOrderServiceConnectionCategoryList.get(i);
            // Matching the passed category keeps the restored picks, and onChange shows their
            // total straight away.
            if (serviceCategoryBean.getId().equals(mServiceClassId)) {
                queryServiceItemData(serviceCategoryBean.getId());
                mOrderServiceConnectionCategoryAdapter.setmSelectPosition(i);
                onChange();
                return;
            }
        }

        queryServiceItemData(mOrderServiceConnectionCategoryList.get(0).getId());
        // Restored picks are cleared because the preselected category was not found.
        mSelectServiceItemMap.clear();

    }

    /**
     * 处理服务项数据
     */
    private void handleItemData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        TLog.e(json);
        List<ConnectionServiceItemBean> connectionServiceItemBeans = JsonUtils.json2List(json, ConnectionServiceItemBean.class);

        mOrderDetailsSvcServiceList.clear();
        mOrderDetailsSvcServiceList.addAll(connectionServiceItemBeans);

        // For each item already picked, the stored number is copied onto the fresh bean and the
        // map entry is replaced. The map and the list then hold the same object for that id, so a
        // quantity change in either list shows in both.
        for (ConnectionServiceItemBean userOrderDetailsSvcService : mOrderDetailsSvcServiceList) {
            if (mSelectServiceItemMap.containsKey(userOrderDetailsSvcService.getServiceItemId())) {
                userOrderDetailsSvcService.setNumber(mSelectServiceItemMap.get(userOrderDetailsSvcService.getServiceItemId()).getNumber());
                mSelectServiceItemMap.put(userOrderDetailsSvcService.getServiceItemId(), userOrderDetailsSvcService);
            }
        }
        if (mSelectServiceItemMap.size() > 0) {
            onChange();
        }
        mOrderServiceConnectionServiceItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSuccess(String url, String rspinfo, String rspMsg) {
        // The URL strings must match exactly those passed to the two queries, or the response is
        // ignored.
        if ("https://api.example//v1/order/queryGasServiceClassList".equals(url)) {
            // 查询服务品类下所有的服务品类项
            handleCategoryData(rspinfo);
        } else if ("https://api.example//v1/order/queryGasServiceItemList".equals(url)) {
            // 查询服务品类下所有的服务项项
            handleItemData(rspinfo);
        }
    }

    @Override
    public void requestFail(String url, String errInfo, int errCode, String rspMsg) {

    }

    /**
     * Bottom popup listing the current picks, with a clear button and a backdrop view that closes
     * it; it writes the outer fields mListView, tv_clear and the popup adapter.
     */
    class InnerPopupWindows extends PopupWindow {
        private View mView;

        public InnerPopupWindows(Activity context) {
            super(context);
            try {
                LayoutInflater mLayoutInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mView = mLayoutInflater.inflate(R.layout.pupup_window_select_hidden, null);
                mListView = (ListView) mView.findViewById(R.id.lv);
                tv_clear = mView.findViewById(R.id.tv_clear);
                // The clear button is handled by the activity's onClick under the tv_clear case.
                tv_clear.setOnClickListener(OrderServiceConnectionActivity.this);
                View selectView = mView.findViewById(R.id.select_view);
                setContentView(mView);
                setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                setFocusable(true);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setBackgroundDrawable(new ColorDrawable(000000));
                setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setFocusable(true);
                setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        connection_fl_parent.setVisibility(View.GONE);
                    }
                });
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                mSelecetOrderServiceConnectionServiceItemAdapter = new OrderServiceConnectionServiceItemAdapter(context);
                mSelecetOrderServiceConnectionServiceItemAdapter.setType(type);
                // After a change in the popup, the total and the main list are refreshed. The
                // popup closes when the last pick is removed. The list is rebuilt only when the
                // map's size changes, so a quantity change alone does not rebuild it.
                mSelecetOrderServiceConnectionServiceItemAdapter.setOrderServiceConnectionServiceItemAdapterListener(new OrderServiceConnectionServiceItemAdapter.OrderServiceConnectionServiceItemAdapterListener() {
                    @Override
                    public void onChange() {
                        OrderServiceConnectionActivity.this.onChange();
                        mOrderServiceConnectionServiceItemAdapter.notifyDataSetChanged();
                        if (mSelectServiceItemMap.size() == 0) {
                            selectedList.clear();
                            popupWindow.dismiss();
                            return;
                        }
                        if (mSelectServiceItemMap.size() != selectedList.size()) {
                            selectedList.clear();
                            for (Map.Entry<Integer, ConnectionServiceItemBean> entry : mSelectServiceItemMap.entrySet()) {
                                selectedList.add(entry.getValue());
                            }
                            mSelecetOrderServiceConnectionServiceItemAdapter.notifyDataSetChanged();
                        }
                    }
                });
                mSelecetOrderServiceConnectionServiceItemAdapter.setList(selectedList);
                // Sharing the activity's map means edits made in the popup change the same
                // selection that confirm returns.
                mSelecetOrderServiceConnectionServiceItemAdapter.setSelectMap(mSelectServiceItemMap);
                mListView.setAdapter(mSelecetOrderServiceConnectionServiceItemAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
