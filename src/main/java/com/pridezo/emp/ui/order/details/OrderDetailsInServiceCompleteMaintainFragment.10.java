package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.MallOrderType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.securitycheck.CheckViewContainer;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    private IOrderDetailService iOrderDetailService;
    private IHousePropertyService iHousePropertyService;
    IMeterInfoService iMeterInfoService;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;

    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;

    @BindView(R.id.hidden_danger_new_view)
    HiddenDangerNewView hidden_danger_new_view;
    @BindView(R.id.hidden_danger_new_view_default)
    HiddenDangerNewView hidden_danger_new_view_default;
    private SvcServiceClassDao svcServiceClassDao;
    private int mRelevance;
    private String mClickType;
    private Integer mVpSelectPoint;

    public BaseDetailsContainer detailsContainer;
    @BindView(R.id.btn_commit_order)
    Button btn_commit_order;
    @BindView(R.id.tv_select_pay_type)
    TextView tv_select_pay_type;
    private OrderIndoorInfoBaseView orderIndoorInfoView;

    public int workOrderId;
    public int warnIcon;

    public String houseId = null;
    List<ServiceItem> mServiceItemList = new ArrayList<>();

    CheckViewContainer checkViewContainer = null;
    private String orderType_zg = "";

    @OnClick(R.id.btn_commit_order)
    void onSubmit(View view) {
        setDeviceHiddenVerify(2);
    }

    /**
     * The type says what runs once the checks pass: 1 selects the payment type and 2 submits the
     * order. Site conditions and the house's coordinates are saved before the mall-order gate, so
     * they are stored even when the gate blocks.
     */
    private void selectPayTypeOrSubmitOrder(int type) throws Exception {
        if (isBusinessHallConnection()) {
            return;
        }
        if (orderIndoorInfoView != null) {
            orderIndoorInfoView.savaSiteConditions();
        }
        // The current app coordinates are written only when the work order has a property id.
        if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
            HousePropertyPo housePropertyPo = new HousePropertyPo();
            housePropertyPo.setHousePropertyId(empSvcWorkOrderPo.getHousePropertyId());
            housePropertyPo.setOrderFormLongitude(BaseApplication.longitude);
            housePropertyPo.setOrderFormLatitude(BaseApplication.latitude);
            iHousePropertyService.updateInfo(housePropertyPo);
        }
        //判断是否是商城订单，按商品订单状态处理
        if (detailsContainer.orderDetailInfo != null
                && !StringUtil.isEmpty(detailsContainer.orderDetailInfo
                .getThirdOrderNo()) && OrderSource
                .isMallOrder(detailsContainer.orderDetailInfo.getOrderSource())) {
            if (detailsContainer.mallOrderBasicInfo != null) {
                switch (MallOrderType.getMallOrderType(detailsContainer.mallOrderBasicInfo
                        .getOrderState())) {
                    // Goods that are still waiting to ship or already shipped block both actions
                    // until the goods order is handled.
                    case PENDING_OUTBOUND:
                    case HAVE_OUTBOUND:
                        showToast("请先处理商品订单");
                        break;
                    case PENDING_INSTALL:
                        // 商品订单状态为待安装，弹出对话框
                        pendingInstallDialog(type);
                        break;
                    case COMPLETED:
                        switch (type) {
                            case 1:
                                selectPayLogic();
                                break;
                            case 2:
                                submitOrderLogic();
                                break;
                            default:
                                break;
                        }
                        break;
                    // Any other goods state ends silently with no toast.
                    default:
                        break;
                }
            } else {
                showToast("获取不到商品订单状态，请检查网络");
            }
        } else {
            switch (type) {
                case 1:
                    selectPayLogic();
                    break;
                case 2:
                    submitOrderLogic();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Only the confirm button continues. Cancel and dismiss do nothing, and a type other than 1 or
     * 2 is ignored. Exceptions from submitOrderLogic are only printed.
     */
    private void pendingInstallDialog(final int type) {
        MyDialog.dialog2Btn(getActivity(), "商品订单状态为待安装，\n确认提交订单吗？", "取消", "确定", new MyDialog.Dialog2Listener() {
            @Override
            public void rightOnclick() {
                switch (type) {
                    case 1:
                        selectPayLogic();
                        break;
                    case 2:
                        try {
                            submitOrderLogic();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                        break;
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

    /**
     * The flags must be recomputed before displaceCheck and selectPayLogicCommon, because
     * selectPayLogicCommon branches on hasUpdateInitialNum.
     */
    private void selectPayLogic() {
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime  start
        setHasUpdateReplaceData();
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime   end

        if (displaceCheck()) return;
        selectPayLogicCommon();
    }

    /**
     * When the order needs its initial reading updated, firstPutMeter must be chosen. A value of 1
     * stamps the meter's install date with the current time and continues. A value of -1 continues
     * without stamping. Null or any other value stops with a toast.
     */
    private void selectPayLogicCommon() {
        if (empSvcWorkOrderPo.getHasUpdateInitialNum() != null && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
            if (empSvcWorkOrderPo.getFirstPutMeter() != null && 1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                iMeterInfoService.updateMeterInfoPoInstallStatusAndInstallDate(empSvcWorkOrderPo.getHousePropertyId() + "", 1, new Date());
                selectPayLogicMethod();
            } else if (empSvcWorkOrderPo.getFirstPutMeter() != null && -1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                selectPayLogicMethod();
            } else {
                ToastAlone.showToast((Activity) mContext, "请选择是否更新装表日期", 0);
            }
        } else {
            selectPayLogicMethod();
        }
    }

    /**
     * A mall child order, which has a parent order number, must be confirmed by the server before
     * the payment choice opens. If the goods info is missing, nothing happens.
     */
    private void selectPayLogicMethod() {
        //判断是否是商城子订单，是的话先验证订单的有效性
        if (!StringUtil.isEmpty(detailsContainer.orderDetailInfo.getThirdOrderNo()) &&
                OrderSource.isMallOrder(detailsContainer.orderDetailInfo.getOrderSource())) {
            if (StringUtil.isEmpty(detailsContainer
                    .orderDetailInfo.getParentOrderNo())) { //不是子订单
                choosePayMethod();
            } else {
                if (detailsContainer.mallOrderBasicInfo != null) {
                    // Listener type 1 opens the payment choice when the server answers true.
                    HttpRequestHelper
                            .getInstance()
                            .whetherCanCommit("https://api.example/v1/mall/whetherCanCommit",
                                    (Activity) mContext, TAG_VELLOY, String
                                            .valueOf(workOrderId),
                                    detailsContainer.mallOrderBasicInfo
                                            .getMallOrderNo(),
                                    new whetherCanCommitRl(1));
                }
            }
        } else {//不是商城订单
            choosePayMethod();
        }
    }

    /**
     * Both action buttons are always enabled or disabled together, with matching backgrounds.
     */
    public void setPayViewChange(boolean isClick) {
        if (isClick) {
            tv_select_pay_type.setClickable(true);
            tv_select_pay_type.setBackgroundResource(R.drawable.selector_pressed_round_btn);
            btn_commit_order.setClickable(true);
            btn_commit_order.setBackgroundResource(R.drawable.selector_pressed_round_btn);
        } else {
            tv_select_pay_type.setClickable(false);
            tv_select_pay_type.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            btn_commit_order.setClickable(false);
            btn_commit_order.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
        }
    }

    boolean hasMainData() {
        try {
            // 根据主表id
            String houseId = getHouseId();
            // False for an empty id, a missing house record, or any exception during lookup.
            return StringUtils.isNotEmpty(houseId) && iHousePropertyService.findById(houseId) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An explicitly set houseId wins. The work order's property id is used only when houseId is
     * null or empty.
     */
    private String getHouseId() {
        String houseId = this.houseId;
        if (TextUtils.isEmpty(houseId) && empSvcWorkOrderPo != null) {
            houseId = empSvcWorkOrderPo.getHousePropertyId();
        }
        return houseId;
    }

    /**
     * 判断是否有维护表数据或不需要维护表数据
     */
    boolean notNeedOrHasMainData() {
        // Returns false only when a service item's class id is in the asset's "pro" list and
        // hasMainData() is false. Example: item classes [3, 7] with pro [7] leave [7], so the
        // house record decides the result; with pro [5] the list empties and the result is true.
        // Any exception, such as a missing asset, bad JSON or a null pro list, gives false.
        try {
            List<Integer> ints = new ArrayList<>();
            for (ServiceItem item : mServiceItemList) {
                ints.add(item.getSvcOrderServiceItemPo().getServiceClassId());
            }
            //不需要建档或已建档返回true
            ints.retainAll(getIds().pro);
            return !(ints.size() > 0 && !hasMainData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Holds the JSON from the asset file. Only pro is read in this class.
     */
    static class IDsBean {
        List<Integer> pro;
        List<Integer> si;
        List<Integer> st;
    }

    private IDsBean getIds() throws IOException {
        // The asset is reopened and parsed on every call. Lines are joined without separators, so
        // the JSON must not depend on line breaks.
        InputStream open = mContext.getAssets().open("no_need_associate_service_class_ids");
        BufferedReader reader = new BufferedReader(new InputStreamReader(open));
        String line;
        StringBuilder builder = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        return JsonUtils.object(builder.toString(), IDsBean.class);
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case 8:
                initSecurityCheck();
                break;
            case 12:
                initMeterInfo();
                break;
            case 230:
                initAlarm();
                break;
            case 1045:
                if (checkViewContainer != null) {
                    checkViewContainer.getHiddenPhotoInfo();
                }
                if (orderIndoorInfoView != null)
                    orderIndoorInfoView.refreshHiddenDangerData();
                break;
            case 1074:
                // Meter data is refreshed before the list opens, so the list shows current
                // records.
                updateOrderMeterInfo();
                openMeterList(1, -1);
                break;
            case 1073:
                updateOrderMeterInfo();
                // Reopens the screen with the click type, relevance and page position saved
                // earlier.
                openAct(mClickType,mRelevance,mVpSelectPoint);
                break;
            case 1070:
                //更新设备信息
                updateOrderMeterInfo();
                break;
            case 17:
                initServiceItem();
                break;
            case 1075:
                // The work order is reloaded before the service items and sporadic view are
                // rebuilt, so both use the fresh record.
                empSvcWorkOrderPo = iOrderDetailService
                        .getOrderDetailInfo(workOrderId);
                initServiceItem();
                setSporadicView();
                break;
            case 1048:
                order_head_hint_view.setData(warnIcon, houseId, getContractNo());
                break;
            case 1043:
                // The event data must be a String key that selects which photo sections refresh.
                // Keys that are not listed refresh only the check container.
                String key = (String) event.getData();
                if (checkViewContainer != null) {
                    checkViewContainer.getPhotoInfo(key);
                }
                if (orderIndoorInfoView != null) {
                    if ("1".equals(key)) {
                        orderIndoorInfoView.refreshGasMeterData();
                    } else if ("2".equals(key)) {
                        orderIndoorInfoView.refreshSitePhotosData();
                        orderIndoorInfoView.refreshHiddenDangerData();
                    } else if ("6".equals(key)) {
                        orderIndoorInfoView.refreshSitutionPhotosData();
                        orderIndoorInfoView.refreshHiddenDangerData();
                    } else if ("-1".equals(key)) {
                        orderIndoorInfoView.refreshSitePhotosData();
                        orderIndoorInfoView.refreshSitutionPhotosData();
                    } else if ("-2".equals(key)) {
                        orderIndoorInfoView.setRefreshImgData(false);
                        orderIndoorInfoView.setCheckSecurityShow();
                    } else if ("-3".equals(key)) {
                        orderIndoorInfoView.refreshGasMeterData();
                        orderIndoorInfoView.refreshSitePhotosData();
                        orderIndoorInfoView.refreshSitutionPhotosData();
                    }
                }
                break;
            default:
                break;
        }
    }

    //刷新计量表相关信息
    private void updateOrderMeterInfo() {
        // The work order is reloaded first so that getContractNo and getMeterCodeId read current
        // values. Only the hidden-danger view that matches the order kind is updated.
        empSvcWorkOrderPo = iOrderDetailService
                .getOrderDetailInfo(workOrderId);
        if (getTaskPlanOrSpecialSecurity()) {
            hidden_danger_new_view.setContractNo(
                    getContractNo(),
                    getMeterCodeId());
            hidden_danger_new_view.setHiddenTroubleData();
        }else{
            hidden_danger_new_view_default.setContractNo(
                    getContractNo(),
                    getMeterCodeId());
            hidden_danger_new_view_default.setHiddenTroubleData();
        }
        if (orderIndoorInfoView != null) {
            orderIndoorInfoView
                    .setMeterInfo(getContractNo(), getMeterCodeId());
        }
    }



    /**
     * Same order as selectPayLogic: the analytics event fires first, then the flags are recomputed
     * before the displacement check and the common step.
     */
    private void submitOrderLogic() throws IllegalAccessException, InstantiationException {
        ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "按钮", "提交订单",
                "B_APP_SVR_ORDER_D2DAFT_BTN_ORDER", "否", "页面点击", orderType_zg, workOrderId + "");
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime  start
        setHasUpdateReplaceData();
        // 补立即更新装表日期字段 hasUpdateInitialNum  以及hasUpdateReplaceTime   end

        if (displaceCheck()) return;
        submitOrderLogicCommon();
    }

    /**
     * Recomputes both flags from scratch. They are reset to 0, then each becomes 1 if any service
     * class of the order has it set to 1. The loop stops early once both are 1. An empty or null
     * item list leaves both flags at 0.
     */
    private void setHasUpdateReplaceData() {
        if (empSvcWorkOrderPo == null) {
            return;
        }
        empSvcWorkOrderPo.setHasUpdateReplaceTime(0);
        empSvcWorkOrderPo.setHasUpdateInitialNum(0);
        if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
                SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(svcOrderServiceItemPo.getServiceClassId()
                        , BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                if (svcServiceClassPo != null && svcServiceClassPo.
                        getHasUpdateReplaceTime() != null && svcServiceClassPo.
                        getHasUpdateReplaceTime() == 1) {
                    empSvcWorkOrderPo.setHasUpdateReplaceTime(1);
                }
                if (svcServiceClassPo != null && svcServiceClassPo.
                        getHasUpdateInitialNum() != null && svcServiceClassPo.
                        getHasUpdateInitialNum() == 1) {
                    empSvcWorkOrderPo.setHasUpdateInitialNum(1);
                }
                if (empSvcWorkOrderPo.getHasUpdateReplaceTime() != null
                        && empSvcWorkOrderPo.getHasUpdateReplaceTime() == 1
                        && empSvcWorkOrderPo.getHasUpdateInitialNum() != null
                        && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
                    break;
                }
            }
        }
    }

    private void submitOrderLogicCommon() {
        if (empSvcWorkOrderPo.getHasUpdateInitialNum() != null && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
            if (empSvcWorkOrderPo.getFirstPutMeter() != null && 1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                iMeterInfoService.updateMeterInfoPoInstallStatusAndInstallDate(empSvcWorkOrderPo.getHousePropertyId() + "", 1, new Date());
                submitOrderLogicMethod();
            } else if (empSvcWorkOrderPo.getFirstPutMeter() != null && -1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                submitOrderLogicMethod();
            } else {
                ToastAlone.showToast((Activity) mContext, "请选择是否更新装表日期", 0);
            }
        } else {
            submitOrderLogicMethod();
        }
    }

    private void submitOrderLogicMethod() {
        //判断是否是商城子订单，是的话先验证订单的有效性
        if (!StringUtil.isEmpty(detailsContainer.orderDetailInfo.getThirdOrderNo()) &&
                OrderSource.isMallOrder(detailsContainer.orderDetailInfo.getOrderSource())) {
            if (StringUtil.isEmpty(detailsContainer
                    .orderDetailInfo.getParentOrderNo())) { //不是子订单
                submitOrder();
            } else {
                if (detailsContainer.mallOrderBasicInfo != null) {
                    // Listener type 0 submits the order when the server answers true.
                    HttpRequestHelper
                            .getInstance()
                            .whetherCanCommit("https://api.example/v1/mall/whetherCanCommit",
                                    (Activity) mContext, TAG_VELLOY, String
                                            .valueOf(workOrderId),
                                    detailsContainer.mallOrderBasicInfo
                                            .getMallOrderNo(),
                                    new whetherCanCommitRl(0));
                }
            }
        } else {//不是商城订单
            submitOrder();
        }

        // This runs whether the submission happened, was skipped, or is still waiting on the
        // server check.
        UmengEventMaintainOrderAverageTime();
    }

    public class whetherCanCommitRl implements RequestListener {
        int type;

        whetherCanCommitRl(int type) {
            this.type = type;
        }

        @Override
        public void requestSuccess(String url, String allBackContent,
                                   String jsonBackContent) {
            // Boolean.valueOf gives true only for the text "true", ignoring case. Any other reply,
            // including null, counts as refusal and shows the message. Type values other than 0
            // and 1 do nothing.
            boolean flag = Boolean.valueOf(allBackContent).booleanValue();
            if (flag) {
                switch (type) {
                    case 0:
                        //提交订单
                        submitOrder();
                        break;
                    case 1:
                        //选择支付方式
                        choosePayMethod();
                        break;
                }

            } else {
                showToast(jsonBackContent);
            }
        }

        @Override
        public void requestFail(String url, String allBackContent,
                                int requestTag, String jsonBackContent) {
            // A failed request only shows the message; the order is neither submitted nor sent to
            // payment.
            showToast(jsonBackContent);
        }
    }
}
