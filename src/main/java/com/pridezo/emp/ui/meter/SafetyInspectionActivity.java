/*
 * Runs the safety-check screen for one meter-reading plan: it takes the plan from the launching
 * bundle, reloads it by id, and shows three things, namely who did the last gas check on the
 * house, the hidden dangers for this plan, and the hidden dangers stored for the house.
 * initByBundle has to run before initViewsAndEvents, because every lookup uses the meterPlanId and
 * housePropertyId it sets. The two list-refresh methods share serviceManager and the two adapters.
 * Both lists reload on a RECTIFY_HIDDEN_TROUBLE event, and the current list reloads again after
 * any result for request code 10003.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.safetyInspection.impl.SafetyInspectionImpl;
import com.pridezo.bussinesslogic.safetyInspection.service.SafetyInspectionService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.GasCheckHiddenInfoAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.SecurityCheckActivty;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检查
 */
public class SafetyInspectionActivity extends BaseActivity {

    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.tv_check_user_name)
    TextView tv_check_user_name;
    @BindView(R.id.tv_security_inspect)
    TextView tv_security_inspect;
    @BindView(R.id.lv_benciyinhuan)
    ListViewForScrollView lv_benciyinhuan;
    @BindView(R.id.lv_shangciyinhuan)
    ListViewForScrollView lv_shangciyinhuan;
    @BindView(R.id.rly_shangciyinhuan)
    View rly_shangciyinhuan;
    @BindView(R.id.ll_check_hidden)
    View ll_check_hidden;
    @BindView(R.id.ll_lv_benciyinhuan)
    View ll_lv_benciyinhuan;
    @BindView(R.id.ll_lv_shangciyinhuan)
    View ll_lv_shangciyinhuan;
    /**
     * Assigned in initViewsAndEvents and handed to both adapters; it serves the hidden-trouble and
     * security-check item lookups.
     */
    public ServiceManager serviceManager;
    /**
     * Stays 0 when the bundle holds no plan. It keys every plan and hidden-danger lookup and is
     * sent as "order_id" to the screens started from here.
     */
    private int meterPlanId;
    /**
     * Starts as an empty string and is replaced only by a non-null house id from the plan; it keys
     * the last-gas-check and house hidden-danger queries.
     */
    private String housePropertyId = "";
    /**
     * 本次安检隐患
     */
    List<SvcHiddenDangerInfoOrderWithImages> curHiddenDangerInfoList;

    ReadingMeterService readingMeterService;
    /**
     * Built when the activity object is created, whereas readingMeterService is only assigned in
     * initViewsAndEvents, so the queries must not run before that method.
     */
    SafetyInspectionService safetyInspectionService = (SafetyInspectionService) ServiceFactory.getService(SafetyInspectionImpl.class);

    private AmrReadMeterPlanPo amrReadMeterPlanPo;

    /**
     * Fills lv_benciyinhuan and is built with 0 as its second argument; the adapter below fills
     * lv_shangciyinhuan and is built with 1.
     */
    private GasCheckHiddenInfoAdapter curGasCheckHiddenInfoAdapter;
    private GasCheckHiddenInfoAdapter lastGasCheckHiddenInfoAdapter;

    private DialogManager dialogManager;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Only the ids are taken from this bundle copy; initViewsAndEvents replaces the object
        // with one reloaded through readingMeterService.
        amrReadMeterPlanPo = (AmrReadMeterPlanPo) bundle.getSerializable("AmrReadMeterPlan");
        if (amrReadMeterPlanPo != null) {
            meterPlanId = amrReadMeterPlanPo.getMeterPlanId();
            if (amrReadMeterPlanPo.getHousePropertyId() != null) {
                housePropertyId = amrReadMeterPlanPo.getHousePropertyId();
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("安全检查");
        serviceManager = ServiceManager.getServiceManager();

        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        // The id is turned into a string key; with no plan in the bundle the key is "0".
        amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId + "");
        // Both adapters must exist before the three queries below, which clear and fill them.
        curGasCheckHiddenInfoAdapter = new GasCheckHiddenInfoAdapter(mContext, 0,
                meterPlanId);
        lastGasCheckHiddenInfoAdapter = new GasCheckHiddenInfoAdapter(mContext,
                1, meterPlanId);

        btn_check.setOnClickListener(this);
        ll_check_hidden.setOnClickListener(this);

        // The last check uses only safetyInspectionService; the two list queries need
        // serviceManager and readingMeterService, which are assigned above.
        queryLastGasChect();
        queryCurrentHiddenInfo();
        queryLastHiddenInfo();

        // The dialog and service managers reach the adapters only after the lists have been
        // filled.
        dialogManager = new DialogManager(this);
        curGasCheckHiddenInfoAdapter.setDialogManager(dialogManager);
        curGasCheckHiddenInfoAdapter.setServiceManager(serviceManager);
        lastGasCheckHiddenInfoAdapter.setDialogManager(dialogManager);
        lastGasCheckHiddenInfoAdapter.setServiceManager(serviceManager);
    }

    /**
     * 获取本次隐患信息
     */
    private void queryCurrentHiddenInfo() {
        curHiddenDangerInfoList = serviceManager.hiddenTrouble
                .getHiddenDangerInfoWithImageList(
                        amrReadMeterPlanPo.getMeterPlanId(), 1);
        // The plan is read again on every call, so the status line picks up a check that was saved
        // in SecurityCheckActivty before the user came back.
        amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId + "");
        // A flag of 1 with three dangers shows "已安检;隐患(3)", and a null list counts as 0; any other
        // flag shows "待安检".
        if (amrReadMeterPlanPo.getSecurityCheck() == 1)
            tv_security_inspect
                    .setText("已安检;隐患(" + (curHiddenDangerInfoList == null ? 0 : curHiddenDangerInfoList.size()) + ")");
        else
            tv_security_inspect.setText("待安检");
        // With no dangers the block becomes INVISIBLE, so it still takes up its layout space.
        if (curHiddenDangerInfoList != null && curHiddenDangerInfoList.size() > 0) {
            ll_lv_benciyinhuan.setVisibility(View.VISIBLE);

            curGasCheckHiddenInfoAdapter.clearListNoRefreshView();
            curGasCheckHiddenInfoAdapter.addListBottom(curHiddenDangerInfoList);
            lv_benciyinhuan.setAdapter(curGasCheckHiddenInfoAdapter);
            for (SvcHiddenDangerInfoOrderWithImages hiddenDangerInfo : curHiddenDangerInfoList) {
                new HiddenTroubleInfoItem(mContext).setData(hiddenDangerInfo);

                // The listener covers the whole list, so tapping any row opens the same screen;
                // the row position reaches only MethodInfo.
                lv_benciyinhuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        MethodInfo.onItemClickEnter(parent, position, SafetyInspectionActivity.class);
                        // Collects the hidden-danger content id of every detail of every type-1
                        // check item for this plan and sends them as "ids"; items that have no
                        // details add nothing.
                        List<SvcSecurityCheckItemWithDetails> list = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(meterPlanId, 1);
                        ArrayList<Integer> hasSelectHiddenDangerContentIdList = new ArrayList<>();

                        for (SvcSecurityCheckItemWithDetails expandBean : list) {
                            if (expandBean.getDetailExpandBeanList().size() > 0) {
                                for (SvcSecurityCheckDetailExpandBean detailBean : expandBean.getDetailExpandBeanList()) {
                                    hasSelectHiddenDangerContentIdList.add(detailBean.getHiddenDangerContentId());
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", meterPlanId);
                        bundle.putIntegerArrayList("ids", hasSelectHiddenDangerContentIdList);
                        bundle.putInt("type", 1);
                        // Shares request code 10003 with the new-check screen, so returning from
                        // either one reloads the current list.
                        readyGoForResult(HiddenTroubleActivity.class, 10003, bundle);
                        MethodInfo.onItemClickEnd();
                    }
                });
            }
        } else {
            curGasCheckHiddenInfoAdapter.clearList();
            ll_lv_benciyinhuan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 查询历史隐患
     */
    private void queryLastHiddenInfo() {
        // A null or empty result hides the history block with INVISIBLE and clears the adapter.
        List<SvcHiddenDangerInfoOrderWithImages> list = serviceManager.hiddenTrouble.getHiddenDangerInfoByHouseId(housePropertyId, meterPlanId);
        if (list != null && list.size() > 0) {
            lastGasCheckHiddenInfoAdapter.clearListNoRefreshView();
            lastGasCheckHiddenInfoAdapter.addListBottom(list);
            lv_shangciyinhuan.setAdapter(lastGasCheckHiddenInfoAdapter);
            ll_lv_shangciyinhuan.setVisibility(View.VISIBLE);
        } else {
            lastGasCheckHiddenInfoAdapter.clearList();
            ll_lv_shangciyinhuan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 查询上次安检信息
     */
    private void queryLastGasChect() {
        SecurityCheckPo securityCheckPo = safetyInspectionService.getGasCheckByHousePropertyId(housePropertyId + "");

        if (securityCheckPo != null) {
            String findUser = securityCheckPo.getFindUser();
            // The check time is shown as "yyyy.MM.dd" in brackets after the finder's name.
            String formatDate = DateUtil.getFormatDate(securityCheckPo.getCheckTime(), "yyyy.MM.dd");
            tv_check_user_name.setText(findUser + " (" + formatDate + ")");
        } else {
            // GONE removes the whole last-check block from the layout, which differs from the
            // INVISIBLE used for the two lists.
            rly_shangciyinhuan.setVisibility(View.GONE);
        }
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        // A rectification can change both the current and the house lists, so both are reloaded.
        if (eventCenter.getEventCode() == EventCode.RECTIFY_HIDDEN_TROUBLE) {
            queryCurrentHiddenInfo();
            queryLastHiddenInfo();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btn_check || view == ll_check_hidden) {
            // A new check can start only when the stored SEC_STATE value is 1; any other value
            // shows a toast and opens nothing.
            if (SpUtil.getIntShareData(SpConstants.SEC_STATE) == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", meterPlanId);
                bundle.putInt("type", 1);
                bundle.putInt("meterPlanId", meterPlanId);
                readyGoForResult(SecurityCheckActivty.class, 10003, bundle);
            } else {
                ToastAlone.showBigToast((Activity) mContext, "没有安检权限");
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so even a cancelled return from either screen reloads
        // the current list.
        switch (requestCode) {
            case 10003:
                queryCurrentHiddenInfo();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_safety_inspection;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }
}
