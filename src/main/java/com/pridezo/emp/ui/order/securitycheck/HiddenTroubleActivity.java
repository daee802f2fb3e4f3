/*
 * Lists the hidden dangers of a house's work order and lets the user confirm them as rectified.
 * The extras pick the source: with from set, loadData asks for both current and previous dangers;
 * otherwise it loads current dangers for the given content ids. Both lists are joined into one
 * adapter list, current first, and the rectify methods index into that combined list. After a
 * successful rectification, the shared refresh callback marks the result OK and reloads.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.widget.ListView;

import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleInfoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 隐患列表：本次和上次服务的隐患。从工单详情进入（带 "from"）时可整改，整改后刷新并把结果带回。
 */
public class HiddenTroubleActivity extends BaseActivity {

    private int workOrderId;
    private String houseId;
    private String from;
    /**
     * Used only when from is null. If both are null, the screen loads nothing and shows an empty
     * list.
     */
    private ArrayList<Integer> ids;
    private int orderType;

    private ServiceManager serviceManager;
    private DialogManager dialogManager;
    private HiddenTroubleInfoAdapter adapter;
    /**
     * These two list objects are given to the adapter once, so loadData clears and refills them in
     * place. Assigning new lists would leave the adapter holding the old ones.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> curList = new ArrayList<>();
    private List<SvcHiddenDangerInfoOrderWithImages> lastList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_trouble;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        workOrderId = extras.getInt("order_id");
        houseId = extras.getString("house_id");
        from = extras.getString("from");
        ids = extras.getIntegerArrayList("ids");
        // 表具安检带 "type"；工单详情按 1，安检按 0
        orderType = extras.getInt("type", from != null ? 1 : 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("隐患");
        ListView lv_hidden_trouble = (ListView) findViewById(R.id.lv_hidden_trouble);
        serviceManager = new ServiceManager(this);
        dialogManager = new DialogManager(this);
        adapter = new HiddenTroubleInfoAdapter(this);
        adapter.setServiceManager(serviceManager);
        adapter.setDialogManager(dialogManager);
        adapter.setWorkOrderId(workOrderId);
        adapter.setCurList(curList);
        adapter.setLastList(lastList);
        if (from != null) {
            adapter.setIsFromDetailsFrag();
        }
        lv_hidden_trouble.setAdapter(adapter);
        loadData();
    }

    /**
     * 从工单详情：本次与上次的隐患；从安检：所选隐患内容的本次隐患
     */
    private void loadData() {
        curList.clear();
        lastList.clear();
        if (from != null) {
            // A null map, or a missing or null entry under current or last, simply leaves that
            // list empty.
            Map<String, List<SvcHiddenDangerInfoOrderWithImages>> map = serviceManager.hiddenTrouble.getAllHiddenDangerInfos(workOrderId, houseId, getOrderType(), false);
            if (map != null) {
                if (map.get("current") != null) {
                    curList.addAll(map.get("current"));
                }
                if (map.get("last") != null) {
                    lastList.addAll(map.get("last"));
                }
            }
        } else if (ids != null) {
            List<SvcHiddenDangerInfoOrderWithImages> contents = serviceManager.hiddenTrouble.getContents(ids, workOrderId, getOrderType());
            if (contents != null) {
                curList.addAll(contents);
            }
        }
        // With 2 current and 3 previous dangers, positions 0 to 1 are current and positions 2 to 4
        // are previous.
        List<SvcHiddenDangerInfoOrderWithImages> all = new ArrayList<>(curList);
        all.addAll(lastList);
        adapter.setList(all);
    }

    private int getOrderType() {
        return orderType;
    }

    private final DialogManager.Callback refresh = new DialogManager.Callback() {
        @Override
        public void onSuccess() {
            // The result is set before reloading, so the opener is told something changed even if
            // the user leaves right away.
            setResult(RESULT_OK);
            loadData();
        }
    };

    /**
     * 确认本次隐患已整改
     */
    public void rectifyCur(int position) {
        dialogManager.rectifyCur(serviceManager, adapter.getList().get(position).getDangerInfo(), refresh, getOrderType());
    }

    /**
     * 确认上次隐患已整改
     */
    public void rectifyLast(int position) {
        // Unlike rectifyCur, this passes the work order id rather than the order type.
        dialogManager.rectifyLast(serviceManager, adapter.getList().get(position).getDangerInfo(), workOrderId, refresh);
    }
}
