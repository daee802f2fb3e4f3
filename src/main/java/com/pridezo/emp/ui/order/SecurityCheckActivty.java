/*
 * Lets the user mark each security-check item of a work order and pick hidden-danger contents for
 * it. Items load from ServiceManager, and adapter.map keeps, per row position, the contents
 * selected for that row. A row's callback opens HiddenContentActivty with the current picks; the
 * result replaces that item's detail list and its map entry. OnClick saves all items with their
 * details and, on success, returns RESULT_OK.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CheckProjectAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.serial.SerialList;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;

/**
 * 安检项目：逐项选择有无隐患，有隐患时进入隐患内容选择，提交后保存安检项目和隐患明细。
 */
public class SecurityCheckActivty extends BaseActivity {
    /** 隐患内容选择（HiddenContentActivty） */
    private static final int REQUEST_HIDDEN_CONTENT = 10006;

    @BindView(R.id.lv_num)
    ListView lv_num;

    /**
     * Work order id from the extras; 0 when the key is missing.
     */
    private int workOrderId;
    /**
     * Passed unchanged to the item query and to the selection page; defaults to 0.
     */
    private int type;
    private ServiceManager serviceManager;
    private CheckProjectAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_security_check;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        workOrderId = extras.getInt("order_id");
        type = extras.getInt("type", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("安检项目");
        serviceManager = new ServiceManager(this);
        adapter = new CheckProjectAdapter(this);
        // The query may return null, in which case the map stays empty.
        List<SvcSecurityCheckItemWithDetails> items = serviceManager.securityCheck.getAllCheckItems(workOrderId, type);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Entries are keyed by list position, so map and list must keep the same order.
                adapter.map.put(i, toContents(items.get(i).getDetailExpandBeanList()));
            }
        }
        adapter.setList(items);
        adapter.setCallBack(new CheckProjectAdapter.CallBack() {
            @Override
            public void clickOk(int position) {
                goHiddenContent(position);
            }
        });
        lv_num.setAdapter(adapter);
    }

    /**
     * 进入该安检项目的隐患内容选择，已选的隐患回显
     */
    private void goHiddenContent(int position) {
        // The position comes from the adapter callback and indexes the same list.
        SvcSecurityCheckItemWithDetails item = adapter.getList().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("trouble_type", item.getCheckItemExpandBean().getHiddenDangerType());
        // Current picks are sent as texts so the selection page can show them as already chosen.
        ArrayList<String> reshow = new ArrayList<>();
        if (item.getDetailExpandBeanList() != null) {
            for (SvcSecurityCheckDetailExpandBean detail : item.getDetailExpandBeanList()) {
                reshow.add(detail.getHiddenDangerContentString());
            }
        }
        bundle.putStringArrayList("reshow", reshow);
        bundle.putInt(IntentKey.INTENT_TYPE, HiddenContentActivty.intentSecurityCheck);
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        bundle.putInt("type", type);
        // The selection page returns position and bundle, which onActivityResult reads back.
        readyGoForResult(HiddenContentActivty.class, REQUEST_HIDDEN_CONTENT, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancels and missing data are ignored.
        if (requestCode != REQUEST_HIDDEN_CONTENT || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A missing position reads -1 and is rejected by the bounds check below.
        int position = data.getIntExtra("position", -1);
        Bundle bundle = data.getBundleExtra("bundle");
        // Also rejects a position past the list end and a missing bundle.
        if (position < 0 || position >= adapter.getList().size() || bundle == null) {
            return;
        }
        SerialList<SvcHiddenDangerContentPo> serialList = (SerialList<SvcHiddenDangerContentPo>) bundle.getSerializable("selected_trouble_content");
        // A missing selection becomes an empty list, so returning with nothing picked clears the
        // item's details.
        List<SvcHiddenDangerContentPo> contents = serialList == null || serialList.getList() == null ? new ArrayList<SvcHiddenDangerContentPo>() : serialList.getList();
        SvcSecurityCheckItemWithDetails item = adapter.getList().get(position);
        // Details are rebuilt from the new picks and replace the old list rather than merging with
        // it.
        List<SvcSecurityCheckDetailExpandBean> details = new ArrayList<>();
        for (SvcHiddenDangerContentPo content : contents) {
            SvcSecurityCheckDetailExpandBean detail = new SvcSecurityCheckDetailExpandBean();
            // Each detail takes its danger type from the check item and its id and text from the
            // picked content.
            detail.setHiddenDangerType(item.getCheckItemExpandBean().getHiddenDangerType());
            detail.setHiddenDangerContentId(content.getCityHiddenDangerId());
            detail.setHiddenDangerContentString(content.getHiddenContent());
            details.add(detail);
        }
        item.setDetailExpandBeanList(details);
        // The map entry is updated too, so the row and later reopenings show the new picks.
        adapter.map.put(position, contents);
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交：保存安检项目及隐患明细
     */
    public void OnClick(View view) {
        // Only the btnCancleOrder view saves; other ids do nothing.
        if (view.getId() == R.id.btnCancleOrder) {
            // The save result is a boolean; on failure the page stays open with a toast.
            if (serviceManager.securityCheck.addOrderItemWithCheckItemDetailList(adapter.getList(), workOrderId)) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastAlone.showToastShort(this, "保存安检信息失败");
            }
        }
    }

    /**
     * Turns saved details back into content objects with only the id and text, the inverse of the
     * mapping in onActivityResult.
     */
    private static List<SvcHiddenDangerContentPo> toContents(List<SvcSecurityCheckDetailExpandBean> details) {
        List<SvcHiddenDangerContentPo> contents = new ArrayList<>();
        if (details != null) {
            for (SvcSecurityCheckDetailExpandBean detail : details) {
                SvcHiddenDangerContentPo content = new SvcHiddenDangerContentPo();
                content.setCityHiddenDangerId(detail.getHiddenDangerContentId());
                content.setHiddenContent(detail.getHiddenDangerContentString());
                contents.add(content);
            }
        }
        return contents;
    }
}
