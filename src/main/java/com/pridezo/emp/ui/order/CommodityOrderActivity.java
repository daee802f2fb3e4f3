/*
 * Shows one mall goods order that belongs to a work order. It loads the order's goods groups from
 * the server and offers the actions that fit the order's state: reject, confirm delivery, pick up,
 * buy from a third-party store, or confirm installation. initByBundle supplies the
 * MallOrderBasicInfo. initViewsAndEvents fills the header, derives goodsOrderType, shapes the
 * bottom bar and then requests the goods list. Results arrive in requestSuccess and requestFail,
 * which tell the calls apart by URL. The adapter's list of CommodityOrderBean and their nested
 * Materials is the shared state: each material's isSelect flag drives the select-all label, the
 * confirm-install button and the install payload.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CommodityOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CommodityOrderBean;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.PaymentModes;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.GoodsOrderType;
import com.pridezo.emp.enums.InstallStatus;
import com.pridezo.emp.enums.MallOrderType;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.mall.ThirdMallActivity;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's listener for selection, pickup and third-store events. It is also the
 * RequestListener for the goods list, confirm-received, mall-cancel and goods-install calls; each
 * callback matches the URL string to pick its branch.
 */
public class CommodityOrderActivity extends BaseActivity implements CommodityOrderAdapter.CommodityOrderListener, RequestListener {

    private CommodityOrderAdapter commodityOrderAdapter;//适配器
    /**
     * Request code used with ThirdMallActivity; only a RESULT_OK reply under this code reloads the
     * goods list in onActivityResult.
     */
    public static final int THIRD_STORE_RESULT = 1;
    @BindView(R.id.rlPaymentMethod)
    RelativeLayout rlPaymentMethod;//支付方式、其他抵扣、应收金额（rlPaymentMethod，rlOtherDeduction，llAccountReceivable）
    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;
    @BindView(R.id.rlOtherDeduction)
    RelativeLayout rlOtherDeduction;
    @BindView(R.id.tvOtherDeduction)
    TextView tvOtherDeduction;
    @BindView(R.id.llAccountReceivable)
    LinearLayout llAccountReceivable;
    @BindView(R.id.tv0rderAmount)
    TextView tv0rderAmount;
    @BindView(R.id.rlConfirmInstall)
    RelativeLayout rlConfirmInstall;//全选控件
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.llHaveOutbound)
    LinearLayout llHaveOutbound;//已出库控件
    @BindView(R.id.tvReject)
    TextView tvReject;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvConfirmDelivery)
    TextView tvConfirmDelivery;
    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;

    /**
     * Read from the bundle in initByBundle; the header text, every request parameter and the URL
     * matching in the callbacks are built from it.
     */
    MallOrderBasicInfo mallOrderBasicInfo;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.vBelowLv)
    View vBelowLv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvConfirmInstall)
    TextView tvConfirmInstall;
    /**
     * Holds a GoodsOrderType code. It stays 0 until judgeGoodsOrderType assigns it, and keeps its
     * previous value when no branch there matches. It decides the adapter mode, the bottom bar
     * layout, the auto-select after each load and whether a result is set on exit.
     */
    private int goodsOrderType = 0;//商品订单类型

    /**
     * Both services come from ServiceFactory in initViewsAndEvents and are null before then; the
     * install lookup and the offline cancel rely on them.
     */
    private ISvcOrderSvcItemService svcOrderSvcItemService;
    private IOrderDetailService iOrderDetailService;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The order info arrives serialized under IntentKey.GOODS_DEDAILS; the bundle must carry
        // it before the views are set up.
        mallOrderBasicInfo = (MallOrderBasicInfo) bundle.getSerializable(IntentKey.GOODS_DEDAILS);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commodity_order;
    }

    /**
     * Fills the header from the order info and ends by computing goodsOrderType. When the info is
     * null, nothing is filled and goodsOrderType stays 0.
     */
    private void initMallOrderBasicInfo() {
        if (mallOrderBasicInfo != null) {
            tvOrderNo.setText("订单编号：" + mallOrderBasicInfo.getMallOrderNo());
            tvOrderState.setText(mallOrderBasicInfo.getOrderStateDesc());

            tvPaymentMethod.setText("支付方式：" + mallOrderBasicInfo.getPaymentModeDesc());

            // A null list hides the deduction row, but an empty list still shows it, holding only
            // the prefix.
            List<PaymentModes> paymentModes = mallOrderBasicInfo.getPaymentModes();
            if (paymentModes != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Builds "description + currency sign + amount" for each mode, joined by a
                // full-width comma, with no comma after the last. For modes A with 10 and B with 5
                // the text reads A, sign, 10, comma, B, sign, 5, with each amount formatted by
                // FORMAT_DEFAULT_PRICE_COUNT.
                for (int i = 0; i < paymentModes.size(); i++) {
                    PaymentModes paymentMode = paymentModes.get(i);
                    stringBuilder.append(paymentMode.getDesc());
                    stringBuilder.append(getResources().getString(R.string.yuan));
                    stringBuilder.append(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(paymentMode.getAmount().doubleValue()));
                    if (i != paymentModes.size() - 1) {
                        stringBuilder.append("，");
                    }
                }
                // The prefix goes in after the loop, so the separator check above only has to
                // handle the items themselves.
                stringBuilder.insert(0, "其他抵扣：");
                tvOtherDeduction.setText(stringBuilder.toString());
                rlOtherDeduction.setVisibility(View.VISIBLE);
            } else {
                rlOtherDeduction.setVisibility(View.GONE);
            }

            // A missing amount counts as 0, so the receivable row stays hidden for it.
            final double orderAmount;
            if (mallOrderBasicInfo.getOrderAmount() != null) {
                orderAmount = mallOrderBasicInfo.getOrderAmount().doubleValue();
            } else {
                orderAmount = 0;
            }
            // The receivable row appears only when the payment mode equals 32 and the amount is
            // positive. The amount is appended as a raw double rather than through the price
            // formatter, so 12.5 shows as the currency sign followed by 12.5.
            if (mallOrderBasicInfo.getPaymentMode().intValue() == 32 && orderAmount > 0) {
                llAccountReceivable.setVisibility(View.VISIBLE);
                tv0rderAmount.setText(getResources().getString(R.string.yuan) + orderAmount);
            } else {
                llAccountReceivable.setVisibility(View.GONE);
            }
            judgeGoodsOrderType();
        }
    }

    /**
     * 判断订单类型
     */
    private void judgeGoodsOrderType() {
        // The work order status is checked first: a status of no-comment, completed or canceled
        // gives COMPLETED whatever the mall state is. Otherwise the mall state decides. For the
        // have-outbound and pending-install states, the work order status then separates before
        // the door (sent, going) from after the door (serving, unpaid).
        OrderStatus orderStatus = OrderStatus.parseOrderState(mallOrderBasicInfo.getOrderStatus());
        switch (orderStatus) {
            case ORDER_NOCOMMENT:
            case ORDER_COMPLETED:
            case ORDER_CANCLE:
                goodsOrderType = GoodsOrderType.COMPLETED.getCode();
                break;
            default:
                // This local variable shadows the field of the same name, so the branches below
                // write the field through this.
                MallOrderType goodsOrderType = MallOrderType.getMallOrderType(mallOrderBasicInfo.getOrderState());
                switch (goodsOrderType) {
                    case PENDING_OUTBOUND:
                        this.goodsOrderType = GoodsOrderType.FOR_OUTBOUND.getCode();
                        break;
                    case PROCESSING:
                    // Processing, canceled and rejected mall states all share the CANCELED view,
                    // which has no bottom actions.
                    case CANCELED:
                    case REJECT:
                        this.goodsOrderType = GoodsOrderType.CANCELED.getCode();
                        break;
                    case HAVE_OUTBOUND:
                        // Re-reads the same work order status as the outer switch; a status
                        // outside the four listed leaves goodsOrderType unchanged.
                        OrderStatus orderStatus1 = OrderStatus.parseOrderState(mallOrderBasicInfo.getOrderStatus());
                        switch (orderStatus1) {
                            case ORDER_SEND:
                            case ORDER_GOTO:
                                this.goodsOrderType = GoodsOrderType.ON_DOOR_OUTBOUND.getCode();
                                break;
                            case ORDER_SERVING:
                            case ORDER_NOPAY:
                                this.goodsOrderType = GoodsOrderType.AFTER_DOOR_OUTBOUND.getCode();
                                break;
                            default:
                                break;
                        }
                        break;
                    case PENDING_INSTALL:
                        OrderStatus orderStatus2 = OrderStatus.parseOrderState(mallOrderBasicInfo.getOrderStatus());
                        switch (orderStatus2) {
                            case ORDER_SEND:
                            case ORDER_GOTO:
                                this.goodsOrderType = GoodsOrderType.ON_DOOR_INSTALLED.getCode();
                                break;
                            case ORDER_SERVING:
                            case ORDER_NOPAY:
                                this.goodsOrderType = GoodsOrderType.AFTER_DOOR_INSTALLED.getCode();
                                break;
                            default:
                                break;
                        }
                        break;
                    case COMPLETED:
                        this.goodsOrderType = GoodsOrderType.COMPLETED.getCode();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("商品订单");

        // The services are fetched before the first request is sent, since the install and cancel
        // callbacks use them.
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        svcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);

        tvReject.setOnClickListener(this);
        tvConfirmDelivery.setOnClickListener(this);
        tvConfirmInstall.setOnClickListener(this);
        lv.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        // Must run before setOrderType and the switch below, because this call is what computes
        // goodsOrderType.
        initMallOrderBasicInfo();
        commodityOrderAdapter = new CommodityOrderAdapter(mContext, this);
        lv.setAdapter(commodityOrderAdapter);
        commodityOrderAdapter.setOrderType(goodsOrderType);
        commodityOrderAdapter.setBizMode(mallOrderBasicInfo.getBizMode());
        // Only AFTER_DOOR_OUTBOUND and AFTER_DOOR_INSTALLED show the bottom bar. The outbound case
        // shows the llHaveOutbound group, and the installed case shows the select-all row with the
        // confirm-install button. Every other type hides the bar together with the divider under
        // the list.
        switch (GoodsOrderType.getGoodsOrderType(goodsOrderType)) {
            case FOR_OUTBOUND:// 待出库
                vBelowLv.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            case CANCELED:// 取消
                vBelowLv.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            case ON_DOOR_OUTBOUND:// 上门前出库
                vBelowLv.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            case ON_DOOR_INSTALLED:// 上门前安装
                vBelowLv.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            case AFTER_DOOR_OUTBOUND:// 上门后出库
                vBelowLv.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                llHaveOutbound.setVisibility(View.VISIBLE);
                rlConfirmInstall.setVisibility(View.GONE);
                break;
            case AFTER_DOOR_INSTALLED:
                vBelowLv.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                llHaveOutbound.setVisibility(View.GONE);
                rlConfirmInstall.setVisibility(View.VISIBLE);

                // The select-all listener is registered only in the after-door-installed case. It
                // copies the checkbox state onto every material, then recomputes the label, which
                // can set the checkbox again from the actual counts.
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, CommodityOrderActivity.class);
                        if (cbSelect.isChecked()) {
                            setCbSelectDataLogic(true);
                        } else {
                            setCbSelectDataLogic(false);
                        }
                        setCbSelectText();
                        MethodInfo.onClickEventEnd();
                    }
                });
                break;
            case COMPLETED:// 已完成
                vBelowLv.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // First load of the goods list, shown with the loading overlay.
        goods();
    }

    /**
     * Shows the full-screen loading overlay before requesting. goodsNotShowLoading is used on its
     * own after a pickup, when a progress dialog is already open.
     */
    private void goods() {
        showLoading();
        goodsNotShowLoading();
    }

    private void goodsNotShowLoading() {
        HttpRequestHelper.getInstance().goods("https://emp.example/v1/goods", this, TAG_VELLOY,
                mallOrderBasicInfo.getMallOrderNo(), this);
    }

    /**
     * Compares selected materials with selectable ones, where only NOT_TAKE_GOODS counts. With 3
     * selectable and 2 selected, the label reads 全选 （2）, the box is unchecked and confirm is
     * enabled. With nothing selectable, 0 equals 0, so the box is checked while the confirm button
     * is greyed and not clickable.
     */
    private void setCbSelectText() {
        List<String> selectData = getSelectData(true);
        List<String> allSelectData = getSelectData(false);
        int selectCount = selectData.size();
        int allCount = allSelectData.size();
        cbSelect.setText("全选 （" + selectCount + "）");
        if (selectCount == allCount) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
        if (selectCount > 0) {
            tvConfirmInstall.setClickable(true);
            tvConfirmInstall.setBackgroundResource(R.drawable.selector_pressed_rectangular_btn);
            tvConfirmInstall.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvConfirmInstall.setClickable(false);
            tvConfirmInstall.setBackgroundResource(R.color.color_dedede);
            tvConfirmInstall.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Collects goodsOccupyDeliverId for materials in the NOT_TAKE_GOODS status, keeping only those
     * with isSelect when the flag is true. Repeated ids are kept, and the list is empty when the
     * adapter is null.
     */
    private List<String> getSelectData(boolean isSelectTrue) {
        List<String> goodsOccupyDeliverIds = new ArrayList<>();
        if (commodityOrderAdapter != null) {
            List<CommodityOrderBean> commodityOrderBeans = commodityOrderAdapter.getList();
            for (int i = 0; i < commodityOrderBeans.size(); i++) {
                List<CommodityOrderBean.Materials> materials = commodityOrderBeans.get(i).materials;
                for (int j = 0; j < materials.size(); j++) {
                    CommodityOrderBean.Materials mt = materials.get(j);
                    if (isSelectTrue) {
                        if (mt.installStatus == InstallStatus.NOT_TAKE_GOODS.getCode()
                                && mt.isSelect) {
                            goodsOccupyDeliverIds.add(mt.goodsOccupyDeliverId);
                        }
                    } else {
                        if (mt.installStatus == InstallStatus.NOT_TAKE_GOODS.getCode()) {
                            goodsOccupyDeliverIds.add(mt.goodsOccupyDeliverId);
                        }
                    }
                }
            }
        }
        return goodsOccupyDeliverIds;
    }

    /**
     * Uses the same filter as getSelectData(true) and the same walk order, so the two lists line
     * up one for one but hold the whole Materials here.
     */
    private List<CommodityOrderBean.Materials> getMaterials() {
        List<CommodityOrderBean.Materials> materials = new ArrayList<>();
        if (commodityOrderAdapter != null) {
            List<CommodityOrderBean> commodityOrderBeans = commodityOrderAdapter.getList();
            for (int i = 0; i < commodityOrderBeans.size(); i++) {
                List<CommodityOrderBean.Materials> materials1 = commodityOrderBeans.get(i).materials;
                for (int j = 0; j < materials1.size(); j++) {
                    CommodityOrderBean.Materials mt = materials1.get(j);
                    if (mt.installStatus == InstallStatus.NOT_TAKE_GOODS.getCode()
                            && mt.isSelect) {
                        materials.add(materials1.get(j));
                    }
                }
            }
        }
        return materials;
    }

    /**
     * Sets isSelect on every material, whatever its install status, then redraws the list. Only
     * NOT_TAKE_GOODS materials ever count, so the flag on the others does not change the counts or
     * the payload.
     */
    private void setCbSelectDataLogic(boolean isSelect) {
        if (commodityOrderAdapter != null) {
            List<CommodityOrderBean> commodityOrderBeans = commodityOrderAdapter.getList();
            for (int i = 0; i < commodityOrderBeans.size(); i++) {
                List<CommodityOrderBean.Materials> materials1 = commodityOrderBeans.get(i).materials;
                for (int j = 0; j < materials1.size(); j++) {
                    materials1.get(j).isSelect = isSelect;
                }
            }
            commodityOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestSuccess(String url, String result, final String message) {
        // The goods-list branch matches a URL that ends in the mall order number, so a response
        // for another order falls through every branch.
        if (url.equals("https://emp.vendor.example/v1/goods/" + mallOrderBasicInfo.getMallOrderNo())) {
            hideLoading();
            CustomProgress.closeprogress();
            try {
                JSONObject jb = new JSONObject(result);
                // Only when the goodsGroups text converts to a non-null list is the adapter
                // content replaced; a parse error is printed and the old rows stay.
                String goodsGroups = jb.optString("goodsGroups");
                List<CommodityOrderBean> commodityOrderBeans =
                        JsonUtils.json2List(goodsGroups, CommodityOrderBean.class);
                if (commodityOrderBeans != null) {
                    // Clearing before appending makes each reload replace the rows rather than add
                    // to them.
                    commodityOrderAdapter.clearList();
                    commodityOrderAdapter.addListBottom(commodityOrderBeans);
                    // In the after-door-installed view, every material is preselected after each
                    // load and the checkbox and button are brought in line.
                    if (goodsOrderType == GoodsOrderType.AFTER_DOOR_INSTALLED.getCode()) {
                        setCbSelectDataLogic(true);
                        cbSelect.setChecked(true);
                        setCbSelectText();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equals("https://emp.vendor.example/v1/goods/confirm/recieved/" + mallOrderBasicInfo.getMallOrderNo())) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(((Activity) mContext), message);
            mallOrderBasicInfo.setOrderState(MallOrderType.PENDING_INSTALL.code);
            mallOrderBasicInfo.setOrderStateDesc("待安装");
            // finish only schedules the close, so the following line still runs and starts the
            // next screen.
            finish();
            ViewDataUtils.intentGoodsDetails(mContext, mallOrderBasicInfo);
        } else if (url.equals("https://emp.example/v1/mall/mallOrderCancel")) {
            cancelOrderOffline();
            cancelOrderOnline(message);
        } else if (url.equals("https://emp.example/v1/mall/goodsInstall")) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(((Activity) mContext), message);
            try {
                List<SvcServiceItemBean> svcServiceItemBean = getSvcServiceItemBean();
                if (svcServiceItemBean != null && svcServiceItemBean.size() > 0) {
                    for (SvcServiceItemBean bean : svcServiceItemBean) {
                        svcOrderSvcItemService.insertSvcOrderServiceItem(bean, mallOrderBasicInfo.getWorkOrderId(), true);
                    }
                }
                if (Integer.parseInt(result) == 0) {
                    installedCompleteCallback();
                } else {
                    goods();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each selected material into a SvcOrderServiceItemPo for the install request. The whole
     * method returns null as soon as one lookup fails, so the caller refuses to install. It
     * returns an empty list when nothing is selected.
     */
    private List<SvcOrderServiceItemPo> getSvcOrderServiceItemPos() {
        List<SvcOrderServiceItemPo> svcOrderServiceItemPos = new ArrayList<>();

        List<CommodityOrderBean.Materials> materialses = getMaterials();
        if (materialses != null && materialses.size() > 0) {
            for (CommodityOrderBean.Materials materials : materialses) {
                SvcServiceItemBean svcServiceItemPo = getSvcServiceItemPo(materials);
                if (svcServiceItemPo == null) {
                    return null;
                }
                SvcOrderServiceItemPo svcOrderServiceItemPo = new SvcOrderServiceItemPo();
                // Each item is tied to this order's work order and copies the service item's id,
                // name and class.
                svcOrderServiceItemPo.setWorkOrderId(mallOrderBasicInfo.getWorkOrderId());
                svcOrderServiceItemPo.setItemId(svcServiceItemPo.service_item_id);
                svcOrderServiceItemPo.setItemName(svcServiceItemPo.service_item_name);
                svcOrderServiceItemPo.setServiceClassId(svcServiceItemPo.service_class_id);
                // Receivable uses the service fee and total uses the original price, each times
                // calcAmount. With fee 50, price 60 and amount 2 this gives receivable 100.0,
                // total 120.0 and unit price 60.0. BigDecimal.valueOf goes through the double's
                // decimal string, so a price such as 0.1 keeps its short decimal form in all
                // three amounts.
                svcOrderServiceItemPo.setReceivableMoney(BigDecimal.valueOf(svcServiceItemPo.service_fee.doubleValue() * svcServiceItemPo.calcAmount));
                // Nothing counts as paid yet; paid money starts at zero for every item.
                svcOrderServiceItemPo.setPaidMoney(BigDecimal.ZERO);
                svcOrderServiceItemPo.setTotalMoney(BigDecimal.valueOf(svcServiceItemPo.origin_price.doubleValue() * svcServiceItemPo.calcAmount));
                svcOrderServiceItemPo.setUnitPrice(BigDecimal.valueOf(svcServiceItemPo.origin_price.doubleValue()));
                // Quantity is the service item's calcAmount, the same multiplier used in the money
                // fields above.
                svcOrderServiceItemPo.setQuantity(svcServiceItemPo.getCalcAmount());
                svcOrderServiceItemPo.setOrderOperationRole(svcServiceItemPo.order_operation_role);
                svcOrderServiceItemPo.setOrderType(svcServiceItemPo.order_type);
                svcOrderServiceItemPo.setMaintenanceChannelId(svcServiceItemPo.maintenanceChannelId);
                svcOrderServiceItemPos.add(svcOrderServiceItemPo);
            }
        }
        return svcOrderServiceItemPos;
    }

    /**
     * Runs the same per-material lookup as getSvcOrderServiceItemPos but keeps the beans
     * themselves for the local insert after a successful install.
     */
    private List<SvcServiceItemBean> getSvcServiceItemBean() {
        List<SvcServiceItemBean> svcServiceItemBeans = new ArrayList<>();

        List<CommodityOrderBean.Materials> materialses = getMaterials();
        if (materialses != null && materialses.size() > 0) {
            for (CommodityOrderBean.Materials materials : materialses) {
                SvcServiceItemBean svcServiceItemPo = getSvcServiceItemPo(materials);
                svcServiceItemBeans.add(svcServiceItemPo);
            }
        }
        return svcServiceItemBeans;
    }

    /**
     * Loads the work order detail on every call and looks up the service item for the material's
     * serviceItemId. On success it wraps the item in a bean with the USER role. bizMode below 3
     * gives SENDWITHONE and any other value STRAIGHTHAIR, so 2 yields SENDWITHONE and 3 yields
     * STRAIGHTHAIR. A missing item or any exception yields null.
     */
    private SvcServiceItemBean getSvcServiceItemPo(CommodityOrderBean.Materials materials) {
        try {
            EmpSvcWorkOrderPo empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(mallOrderBasicInfo.getWorkOrderId());
            EmpSvcServiceItemPo svcServiceItemPo = svcOrderSvcItemService.getSvcServiceItemPo(materials.serviceItemId, null, empSvcWorkOrderPo);
            if (svcServiceItemPo == null) {
                return null;
            } else {
                SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean(svcServiceItemPo);
                svcServiceItemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
                if (mallOrderBasicInfo.getBizMode() < 3) {
                    svcServiceItemBean.order_type = ServiceItemOrderType.SENDWITHONE.getCode();
                } else {
                    svcServiceItemBean.order_type = ServiceItemOrderType.STRAIGHTHAIR.getCode();
                }
                // The null check comes first because the comparison with 1 unboxes the value. The
                // channel id is copied only when the provider equals 1 and stays unset otherwise.
                if (materials.servicePriceProvider != null && materials.servicePriceProvider == 1) {
                    svcServiceItemBean.maintenanceChannelId = materials.maintenanceChannelId;
                }
                return svcServiceItemBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The back button, the back key and a zero install result all leave through here. Only the
     * after-door-installed view sets RESULT_OK for the caller; every other type just finishes.
     */
    private void installedCompleteCallback() {
        if (goodsOrderType == GoodsOrderType.AFTER_DOOR_INSTALLED.getCode()) {
            setResult(RESULT_OK, new Intent(mContext, OrderDetailsActivity.class));
        }
        finish();
    }

    /**
     * Records the cancellation with a fixed rejection reason and the after-door scene flag, then
     * restores stock for the work order. A failure in the stock restore is only printed, so the
     * online cancel still follows.
     */
    private void cancelOrderOffline() {
        //订单取消记录
        EmpSvcCancelRecordPo empSvcCancelRecordPo = new EmpSvcCancelRecordPo();
        empSvcCancelRecordPo.setWorkOrderId(mallOrderBasicInfo.getWorkOrderId());
        empSvcCancelRecordPo.setCancelReason("用户拒收商城商品");
        empSvcCancelRecordPo.setSenceFlag(SceneFlag.SCENE_FLAG_AFTER.getCode());
        iOrderDetailService.executeCancelOrder(empSvcCancelRecordPo);

        //恢复库存
        IEmpMaterialService empMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
        try {
            empMaterialService.restoreInventory(mallOrderBasicInfo.getWorkOrderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelOrderOnline(final String message) {
        // Sends the cancel for the work order with the same rejection reason. Success and failure
        // both close the progress dialog, post FINISH_ORDER_DETAILS_ON_THE_FRONT and finish, and
        // only success syncs the order operation.
        HttpRequestHelper.getInstance().cancelOrder("https://emp.example/v1/order/cancelOrder", this, TAG_VELLOY,
                mallOrderBasicInfo.getWorkOrderId(), "0", "用户拒收商城商品",
                "", "", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String msg) {
                        CustomProgress.closeprogress();
                        // Shows the message from the earlier mall-cancel response, not the msg of
                        // this call.
                        ToastAlone.showToastShort((Activity) mContext, message);
                        // The sync service is created on first use and kept in the field for later
                        // calls.
                        if (syncOrderUploadService == null) {
                            syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
                        }
                        try {
                            // Sync errors are printed and skipped, so the event is still posted
                            // and the screen still closes.
                            syncOrderUploadService.syncOrderOperation(mallOrderBasicInfo.getWorkOrderId(), false, false);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String result, int stateCode, String message) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort((Activity) mContext, message);
                        EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
                        finish();
                    }
                });
    }

    /**
     * Lazily filled in cancelOrderOnline; it stays null until an online cancel succeeds.
     */
    private SyncOrderUploadService syncOrderUploadService;

    @Override
    public void requestFail(String url, String result, int stateCode, String message) {
        // A failed goods list shows the error view with a retry that calls goods again, overlay
        // included. The other three calls only close the progress dialog and show the message.
        if (url.equals("https://emp.vendor.example/v1/goods/" + mallOrderBasicInfo.getMallOrderNo())) {
            hideLoading();
            toggleShowError(true, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CommodityOrderActivity.class);
                    goods();
                    MethodInfo.onClickEventEnd();
                }
            });
        } else if (url.equals("https://emp.vendor.example/v1/goods/confirm/recieved/" + mallOrderBasicInfo.getMallOrderNo())) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(((Activity) mContext), message);
        } else if (url.equals("https://emp.example/v1/mall/mallOrderCancel")) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(((Activity) mContext), message);
        } else if (url.equals("https://emp.example/v1/mall/goodsInstall")) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(((Activity) mContext), message);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each button to a dialog type: 3 confirm install, 1 reject, 2 confirm delivery. The
        // back image button takes the same exit path as the back key.
        switch (v.getId()) {
            case R.id.tvConfirmInstall:
                clickDialogLogic(3);
                break;
            case R.id.tvReject:
                clickDialogLogic(1);
                break;
            case R.id.tvConfirmDelivery:
                clickDialogLogic(2);
                break;
            case R.id.imgbtnBack:
                installedCompleteCallback();
                break;
        }
    }

    /**
     * Shows a two-button confirmation whose text depends on type; only the right button acts. A
     * type other than 1 to 3 shows an empty prompt and does nothing on confirm.
     */
    private void clickDialogLogic(final int type) {
        String info = "";
        switch (type) {
            case 1:
                info = "是否确认用户拒收商品？\n*拒收后该订单将被取消";
                break;
            case 2:
                info = "是否确认已将商品送达到用户家中？";
                break;
            case 3:
                info = "是否确认已将商品安装完成？";
                break;
        }
        MyDialog.dialog2Btn(mContext, info, new MyDialog.Dialog2Listener() {
            @Override
            public void rightOnclick() {
                switch (type) {
                    case 1:
                        // 拒收
                        CustomProgress.openprogress(mContext);
                        // The progress dialog opened here is closed by the requestSuccess or
                        // requestFail branch for the mall-cancel URL.
                        HttpRequestHelper.getInstance().mallOrderCancel("https://emp.example/v1/mall/mallOrderCancel", CommodityOrderActivity.this,
                                TAG_VELLOY, mallOrderBasicInfo.getWorkOrderId() + "", CommodityOrderActivity.this);
                        break;
                    case 2:
                        // 确定送达
                        CustomProgress.openprogress(mContext);
                        HttpRequestHelper.getInstance().goodsConfirmRecieved("https://emp.example/v1/goods/confirm/recieved", CommodityOrderActivity.this,
                                TAG_VELLOY, mallOrderBasicInfo.getMallOrderNo(), CommodityOrderActivity.this);
                        break;
                    case 3:
                        //　确定安装完成
                        if (getSvcOrderServiceItemPos() != null && getSvcOrderServiceItemPos().size() > 0) {
                            CustomProgress.openprogress(mContext);
                            String goodsOccupyDeliverIds = JSON.toJSONString(getSelectData(true));
                            HttpRequestHelper.getInstance().goodsInstall("https://emp.example/v1/mall/goodsInstall", CommodityOrderActivity.this, TAG_VELLOY,
                                    goodsOccupyDeliverIds, mallOrderBasicInfo.getWorkOrderId() + "",
                                    mallOrderBasicInfo.getBizMode(), JSON.toJSONString(getSvcOrderServiceItemPos()), CommodityOrderActivity.this);
                        } else {
                            ToastAlone.showToastShort(((Activity) mContext), "安装失败");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to RESULT_OK under THIRD_STORE_RESULT, reloading the goods the third-party
        // store purchase may have changed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case THIRD_STORE_RESULT:// 第三方商城处理完毕回调
                    goods();
                    break;
            }
        }
    }

    @Override
    public void chooseMaterial() {
        setCbSelectText();
    }

    @Override
    public void pickup(final int index, String materialsJsonStr) {
        // The progress dialog opened here stays up for the duration of the pickup request.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().goodsPickup((Activity) mContext, TAG_VELLOY,
                materialsJsonStr, mallOrderBasicInfo.getMallOrderNo(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String message) {
                        ToastAlone.showToastShort((Activity) mContext, message);
                        try {
                            JSONObject jb = new JSONObject(result);
                            int pickupCompletedState = jb.optInt("pickupCompletedState");
                            // State 1 reloads the list without the overlay and leaves the progress
                            // dialog open until the goods-list success closes it. State 2 closes
                            // the dialog and the screen. Any other value just closes the dialog.
                            switch (pickupCompletedState) {
                                default:
                                    CustomProgress.closeprogress();
                                    break;
                                case 1:// 重新查询商品
                                    goodsNotShowLoading();
                                    break;
                                case 2:
                                    CustomProgress.closeprogress();
                                    finish();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String url, String result, int stateCode, String message) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort((Activity) mContext, message);
                    }
                });
    }

    @Override
    public void thirdStore(String materialId, String goodsOccupyDeliverId) {
        // Passes the material and its deliver id to ThirdMallActivity under THIRD_STORE_RESULT, so
        // a successful return triggers a reload.
        Intent intent = new Intent(mContext, ThirdMallActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("goodsOccupyDeliverId", goodsOccupyDeliverId);
        startActivityForResult(intent, THIRD_STORE_RESULT);
    }

    @Override
    public void onBackPressed() {
        installedCompleteCallback();
    }
}
