/*
 * Lets the user pick a service class from two linked lists, and returns the pick to the caller as
 * the activity result. The type list holds the big classes loaded for the logged-in user. The info
 * list holds the service classes of whichever big class was last tapped. initViewsAndEvents first
 * wires both click listeners, then fetches the big classes through the order-detail service and
 * fills both adapters. empSvcServiceBigClassPos is shared by the loader and the type-list click
 * handler. The handler indexes it by the clicked row, so its order must match the rows of
 * serverTypeAdapter.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceBigClassPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ServerInfoAdapter;
import com.pridezo.emp.adapter.ServerTypeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;

import java.io.Serializable;
import java.util.List;

public class ServerCategoryActivity extends BaseActivity {
    @BindView(R.id.list_server_info)
    ListView listMaterialInfo;
    @BindView(R.id.list_server_type)
    ListView listMaterialType;
    private List<EmpSvcServiceBigClassPo> empSvcServiceBigClassPos;
    private IOrderDetailService iOrderDetailService;
    private ServerInfoAdapter serverInfoAdapter;
    private ServerTypeAdapter serverTypeAdapter;
    private int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_server_category;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        this.type = extras.getInt("change_upgrade_intent_type");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("服务品类");
        this.serverInfoAdapter = new ServerInfoAdapter(this.mContext);
        this.serverTypeAdapter = new ServerTypeAdapter(this.mContext);
        this.listMaterialInfo.setAdapter(this.serverInfoAdapter);
        this.listMaterialType.setAdapter(this.serverTypeAdapter);
        this.listMaterialType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ServerCategoryActivity.class);
                // The chosen position is stored in the type adapter, and notifyDataSetChanged
                // makes its rows redraw with the new selection.
                ServerCategoryActivity.this.serverTypeAdapter.setPositionSelect(position);
                ServerCategoryActivity.this.serverTypeAdapter.notifyDataSetChanged();
                // The info list is emptied without a redraw and then refilled from the tapped big
                // class. For example, tapping row 2 loads the service classes from
                // empSvcServiceBigClassPos.get(2).
                ServerCategoryActivity.this.serverInfoAdapter.clearListNoRefreshView();
                ServerCategoryActivity.this.serverInfoAdapter.addListBottom(ServerCategoryActivity.this.empSvcServiceBigClassPos.get(position).getSvcServiceClassList());
                MethodInfo.onItemClickEnd();
            }
        });
        this.listMaterialInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ServerCategoryActivity.class);
                Intent intent = new Intent();
                // The extra is added only when the info adapter has rows, but the result code is
                // RESULT_OK (-1) either way. The caller must therefore cope with a result that has
                // no SVC_SERVICE_CLASS_PO extra.
                if (ServerCategoryActivity.this.serverInfoAdapter.getCount() > 0) {
                    intent.putExtra(IntentKey.SVC_SERVICE_CLASS_PO, (Serializable) ServerCategoryActivity.this.serverInfoAdapter.getList().get(position));
                }
                ServerCategoryActivity.this.setResult(-1, intent);
                ServerCategoryActivity.this.finish();
                MethodInfo.onItemClickEnd();
            }
        });
        // The service comes from ServiceFactory, keyed by the implementation class, rather than
        // being created here.
        this.iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The big-class list depends on two values from the application's user bean: the city
        // basic-data version and the gas big-class id map.
        this.empSvcServiceBigClassPos = this.iOrderDetailService.getServiceClassList(BaseApplication.getInstance().getUserBean().cityBasicDataVersion, BaseApplication.getInstance().getUserBean().gasBigClassIdMap);
        this.serverTypeAdapter.addListBottom(this.empSvcServiceBigClassPos);
        List<EmpSvcServiceBigClassPo> list = this.empSvcServiceBigClassPos;
        // If the result is null or empty, the info list stays empty. Otherwise it starts out
        // showing the first big class's service classes, before any type row has been tapped.
        if (list != null && list.size() > 0) {
            this.serverInfoAdapter.addListBottom(this.empSvcServiceBigClassPos.get(0).getSvcServiceClassList());
        }
    }
}
