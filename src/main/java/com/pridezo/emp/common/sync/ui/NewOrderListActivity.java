/*
 * Shows new orders fetched from the server. On start it opens a progress dialog, reads the local
 * daily order ids and sends them in a download request whose callbacks come back to this activity.
 * On success the JSON is parsed into order beans that fill the list; a failure, a parse error or
 * an empty result shows the no-data view. Both callbacks close the progress dialog.
 */
package com.pridezo.emp.common.sync.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.bean.NewOrderBean;
import com.pridezo.emp.common.sync.ui.adapter.NewOrderListAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新订单页面
 *
 */
public class NewOrderListActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl_root)
    View rl_root;


    private SyncOrderUploadService syncOrderUploadService;

    private List<Integer> workOrderIdList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initByBundle(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return rl_root;
    }

    @Override
    protected void initViewsAndEvents() {
        CustomProgress.openprogress(mContext);
        setTitleString("新订单");
        //查询新派工单
        syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);

        // A null id list is replaced by an empty one before sending, so the request always carries
        // a list.
        workOrderIdList = syncOrderUploadService.selectDailyOrderList();
        HttpRequestHelper.getInstance().downloadNewOrders("https://api.example/v1/order/newOrderList", this, TAG_VELLOY, workOrderIdList == null ? new ArrayList<Integer>() : workOrderIdList, this);
    }


    @Override
    public void requestSuccess(String url, String response, String tag) {
        CustomProgress.closeprogress();
        try {
            // Only responses for the new-order URL fill the list; for any other URL the callback
            // just closes the dialog.
            if (url.equals("https://api.example/v1/order/newOrderList")) {
                List<NewOrderBean> list = JsonUtils.json2List(response, NewOrderBean.class);
                NewOrderListAdapter adapter = new NewOrderListAdapter(mContext);
                adapter.addListBottom(list);
                // The adapter is set even when the list is empty, and the no-data view is then
                // shown as well.
                lv.setAdapter(adapter);
                if (list == null || list.isEmpty()) {
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or binding ends here and shows the same no-data view as
            // an empty result.
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String url, String responseStrJson, int requestTag, String tag) {
        CustomProgress.closeprogress();
        showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
    }

}
