/*
 * Binds one service-item row in an order's detail list. initView finds the row's widgets, and
 * initData then fills them from mData. initData also picks the badge, the edit, maintenance and
 * cost-bearer controls, and whether the row can be swiped to delete, all from the order type. It
 * wires the received-price edit dialog and the cost-bearer toggle as well. For B-end rows, both
 * the binding and the toggle write the bearer and the prices through the service-item service, so
 * the stored item follows what the row shows. The received price lives both in the current_price
 * text and in mData.curPrice: getCurPrice reads the text, and getOriginPrice reads mData.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MaterialAndServiceChangePriceConfigServiceImpl;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.bussinesslogic.order.service.MaterialAndServiceChangePriceConfigService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.ServiceItemChangePriceConfigPo;
import com.pridezo.dataaccess.basedata.domain.SvcBusinessServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.enums.ThreepartyMerchanCost;
import com.pridezo.emp.ui.order.details.bean.ServiceItemDetailsItemBean;
import com.pridezo.emp.ui.order.details.items.base.BaseDetailsItem;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ViewDataUtils;

import java.math.BigDecimal;

/**
 * 服务项目列表对象
 */
public class ServiceItemDetailsItem extends BaseDetailsItem<ServiceItemDetailsItemBean> {

    /**
     * Price-change config lookup. isModifiedAmount and dialogChangeMoney both query it with the
     * same company and item key, and a non-null result is what makes the received price editable.
     */
    private MaterialAndServiceChangePriceConfigService mChangePirceService;
    Context context;
    /**
     * Obtained in initData and then used there and in the cost-bearer click handler to persist
     * B-end bearer and price changes.
     */
    ISvcOrderSvcItemService svcOrderSvcItemService;


    private TextView tv_item_name;
    private TextView tv_maintenance;
    private LinearLayout llShishou;
    private View v_divider;
    /**
     * Holds the received price. getCurPrice parses this text, so whatever is written here, by
     * binding, the dialog or setServiceItemActualReceived, becomes the reported value.
     */
    private EditText current_price;
    private TextView origin_price, origin_yuan, tv_assume, iv_service_item_status;
    private View tv_desc_origin_price, tv_activity_yuan, tv_desc_activity_price;
    private ImageView iv_together_more, iv_warranty_card;
    private TextView tv_activity_price;
    private TextView tv_modified_type;
    private TextView tv_together_more;
    private TextView tv_quantity;
    private TextView tvMaintenanceChannelMark;
    /**
     * Used only to fetch the supplier mark for SENDWITHONE, STRAIGHTHAIR and LOOSE_CONNECTION rows
     * that have a positive channel id.
     */
    private IMaintenanceService maintenanceService;
    /**
     * 维保状态对应的文案，下标即维保状态
     */
    String[] markResourceIds = {"维保", "保外", "保内", "保外不收费"};

    /**
     * Read once in initData. A listener set after binding is not attached.
     */
    private View.OnClickListener mOnModifiedListener;
    /**
     * Read in initData. NORMAL and PINGDUODUO rows attach it whether or not hasChannel is set, so
     * it must be set before binding for those rows too.
     */
    private View.OnClickListener mOnMarkedListener;
    private LinearLayout lly_maintenance;
    private TextView tvCombinationPrice;//组合优惠
    /**
     * Business-dictionary item for this row, loaded in initData and possibly null. Its serviceFee,
     * payFee and ecejPrice feed the B-end prices, and each is taken as 0 when the item or the
     * value is null.
     */
    SvcBusinessServiceItemPo svcBusinessServiceItemPo;
    private LinearLayout lly_assume;
    private View vLineAssume;
    private View vShishouXiahuaxian;

    public ServiceItemDetailsItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with a null root, so the row is not attached to any parent here.
        return XMLParseInstrumentation.inflate(inflater, R.layout.item_service_item_new, null);
    }

    /**
     * 修改按钮被点击的监听器
     */
    public void setOnModifiedListener(View.OnClickListener onModifiedListener) {
        mOnModifiedListener = onModifiedListener;
    }

    /**
     * 维保按钮被点击的监听器
     */
    public void setOnMarkedListener(View.OnClickListener onMarkedListener) {
        mOnMarkedListener = onMarkedListener;
    }

    @Override
    public void clear() {
    }

    @Override
    public void initView() {
        // initData uses these fields directly. If a lookup fails, the resulting exception is
        // caught there and binding stops part way.
        tv_item_name = (TextView) findViewById(R.id.tv_item_name); // 项目名称
        origin_price = (TextView) findViewById(R.id.origin_price); // 原价
        current_price = (EditText) findViewById(R.id.current_price); // 实际收款
        llShishou = (LinearLayout) findViewById(R.id.llShishou);//点击实收布局
        vShishouXiahuaxian = findViewById(R.id.vShishouXiahuaxian);//实收下划线
        tvCombinationPrice = (TextView) findViewById(R.id.tvCombinationPrice);//组合优惠
        tv_desc_activity_price = findViewById(R.id.tv_desc_activity_price); // 活动价文案
        tv_activity_price = (TextView) findViewById(R.id.tv_activity_price); // 活动价
        tv_activity_yuan = findViewById(R.id.tv_activity_yuan); // 活动价后面的“元”文字
        origin_yuan = (TextView) findViewById(R.id.origin_yuan); // “原价”后面的“元”文字
        tv_desc_origin_price = findViewById(R.id.tv_desc_origin_price); // “原价：”文字
        iv_service_item_status = (TextView) findViewById(R.id.iv_service_item_status); // 状态
        tv_quantity = (TextView) findViewById(R.id.tv_quantity); // 数量图标
        tv_maintenance = (TextView) findViewById(R.id.tv_maintenance); // 维保
        lly_maintenance = (LinearLayout) findViewById(R.id.lly_maintenance); // 维保布局
        v_divider = findViewById(R.id.v_divider); // 底部分割线

        // 编辑按钮地方
        iv_together_more = (ImageView) findViewById(R.id.iv_together_more); // 一起买更多?
        tv_together_more = (TextView) findViewById(R.id.tv_together_more); // 一起买更多?
        iv_warranty_card = (ImageView) findViewById(R.id.iv_warranty_card); // 360保障icon
        tv_modified_type = (TextView) findViewById(R.id.tv_modified_type); // 编辑
        tvMaintenanceChannelMark = (TextView) findViewById(R.id.tvMaintenanceChannelMark); // 零散业务显示的服务商
        lly_assume = (LinearLayout) findViewById(R.id.lly_assume); // 承担
        tv_assume = (TextView) findViewById(R.id.tv_assume); // 承担
        vLineAssume = findViewById(R.id.vLineAssume); //承担下划线
    }

    @Override
    public void initData() {
        // Any exception in the binding below is printed and ends the rest of it, so the row keeps
        // whatever was set before the failure.
        try {
            svcOrderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
            maintenanceService = ServiceFactory.getService(MaintenanceServiceImpl.class);
            mChangePirceService = ServiceFactory.getService(MaterialAndServiceChangePriceConfigServiceImpl.class);
            // Fetched on every bind. Every later read guards against null.
            svcBusinessServiceItemPo = svcOrderSvcItemService.findSvcBusinessServiceItemPo(mData.bussinessDictId, mData.itemId);
            // Forces quantity to at least 1 so the per-unit divisions below never divide by zero.
            // For example, quantity 0 becomes 1, and originPrice 90 then shows as 90.00.
            if (mData.quantity <= 0) {
                mData.quantity = 1;
            }
            tv_item_name.setText(mData.itemName);
            // mData.originPrice is a total for all units, and this field shows the unit price. For
            // example, originPrice 90 with quantity 3 shows 30.00. getOriginPrice returns the
            // stored total rather than the shown text.
            origin_price.setText(MathUtil.formatMoney(mData.originPrice / mData.quantity));
            // A negative curPrice means no received price has been set yet, so the activity price
            // is shown instead: curPrice -1 with activityPrice 80 shows 80.00. Only the field
            // changes here, not mData.curPrice.
            current_price.setText(MathUtil.formatMoney(mData.curPrice < 0 ? mData.activityPrice : mData.curPrice));
            addContrastWatchable(current_price, origin_price);
            // B-end rows pass -1 to the input restriction and all other rows pass the activity
            // price. What each limit means is decided inside TextRestrictWatcher.
            if (mData.orderType == ServiceItemOrderType.B_DUAN.getCode()) {
                current_price.addTextChangedListener(TextRestrictWatcher.newInstance(current_price, -1));
            } else {
                current_price.addTextChangedListener(TextRestrictWatcher.newInstance(current_price, mData.activityPrice));
            }

            if (mOnModifiedListener != null) {
                findViewById(R.id.tv_modified_type).setOnClickListener(mOnModifiedListener);
            }

            // 有维保渠道时显示维保按钮
            if (mOnMarkedListener != null && mData.hasChannel) {
                lly_maintenance.setVisibility(View.VISIBLE);
                tv_maintenance.setOnClickListener(mOnMarkedListener);
            } else {
                lly_maintenance.setVisibility(View.GONE);
            }

            // The text badge starts hidden. Only ALL_CHAGNE_SCATTERED and SEND_INSTALL_ONE_BODY
            // show it again.
            tv_together_more.setVisibility(View.GONE);
            // Each order type decides the badge, the edit button, the maintenance and cost-bearer
            // controls, and swipe-delete. Several cases override the hasChannel choice made just
            // above.
            switch (ServiceItemOrderType.getServiceItemOrderType(mData.orderType)) {
                case NORMAL:
                    iv_together_more.setVisibility(View.GONE);
                    // NORMAL rows show the maintenance control even without a channel.
                    lly_maintenance.setVisibility(View.VISIBLE);
                    tv_maintenance.setOnClickListener(mOnMarkedListener);
                    tvMaintenanceChannelMark.setVisibility(View.GONE);
                    lly_assume.setVisibility(View.GONE);
                    break;
                case PINGDUODUO:
                    setDelAvailable(false);//侧滑删除
                    iv_together_more.setVisibility(View.VISIBLE);
                    iv_together_more.setImageResource(R.mipmap.icon_together_more);
                    tv_modified_type.setVisibility(View.GONE);
                    lly_maintenance.setVisibility(View.VISIBLE);
                    tv_maintenance.setOnClickListener(mOnMarkedListener);
                    tvMaintenanceChannelMark.setVisibility(View.GONE);
                    lly_assume.setVisibility(View.GONE);
                    break;
                case SENDWITHONE:
                case STRAIGHTHAIR:
                    setDelAvailable(false);
                    iv_together_more.setVisibility(View.VISIBLE);
                    iv_together_more.setImageResource(R.mipmap.ic_goods);
                    tv_modified_type.setVisibility(View.GONE);
                    lly_maintenance.setVisibility(View.GONE);
                    tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    // The supplier mark is set only for a positive channel id. Otherwise the mark
                    // view stays visible with whatever text it already had.
                    if (mData.maintenanceChannelId != null && mData.maintenanceChannelId > 0) {
                        SvcMaintenanceChannelSupplierPo po = maintenanceService.getSvcMaintenanceChannelSupplierPo(mData.maintenanceChannelId);
                        tvMaintenanceChannelMark.setText(po.getMaintenanceChannelMark());
                    }
                    lly_assume.setVisibility(View.GONE);
                    break;
                case B_DUAN:
                    // Only the B operation role gets the cost-bearer toggle and loses edit and
                    // delete. Other roles keep the edit button and can swipe to delete.
                    if (mData.orderOperationRole == OrderOperationRoleType.B.code) {
                        setDelAvailable(false);
                        iv_together_more.setVisibility(View.VISIBLE);
                        iv_together_more.setImageResource(R.mipmap.ic_business_label);
                        tv_modified_type.setVisibility(View.GONE);
                        lly_assume.setVisibility(View.VISIBLE);
                    } else {
                        setDelAvailable(true);//只具备删除功能
                        iv_together_more.setVisibility(View.GONE);
                        tv_modified_type.setVisibility(View.VISIBLE);
                        lly_assume.setVisibility(View.GONE);
                    }
                    lly_maintenance.setVisibility(View.GONE);
                    tvMaintenanceChannelMark.setVisibility(View.GONE);
                    //进入时重置为用户承担
                    svcOrderSvcItemService.updateIsThreepartyMerchanCost(mData.service_item_id, ThreepartyMerchanCost.USER_UNDERTAKE.code, svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().doubleValue() : 0, svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getEcejPrice() != null ? svcBusinessServiceItemPo.getEcejPrice().doubleValue() : 0, mData.quantity);
                    tv_assume.setText("用户承担");

                    //b端订单原价就是B端订单服务费
                    mData.originPrice = svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().doubleValue() : 0;
                    //b端订单原价就是B端订单服务费需要刷新ui并且更新原价
                    origin_price.setText(mData.originPrice + "");
                    //b端订单实收不可更改，就是B端订单服务费
                    mData.curPrice = (svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().doubleValue() : 0) * mData.quantity;
                    //b端订单实收不可更改，就是B端订单服务费,需要刷新ui，并且实收也需要更新
                    current_price.setText(mData.curPrice + "");

                    // Persists the received price and the unit origin price together with the
                    // quantity. For example, serviceFee 50 and quantity 2 store curPrice 100 and
                    // originPrice 50.
                    svcOrderSvcItemService.updateSvcOrderServiceItem(mData.service_item_id, mData.curPrice);
                    svcOrderSvcItemService.updateSvcOrderServiceItemOriginPrice(mData.service_item_id, mData.originPrice, mData.quantity);
                    break;
                case LOOSE_CONNECTION:
                    setDelAvailable(false);
                    iv_together_more.setVisibility(View.VISIBLE);
                    iv_together_more.setImageResource(R.mipmap.ic_connection_serviceitem);
                    tv_modified_type.setVisibility(View.GONE);
                    lly_maintenance.setVisibility(View.GONE);
                    tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    if (mData.maintenanceChannelId != null && mData.maintenanceChannelId > 0) {
                        SvcMaintenanceChannelSupplierPo po = maintenanceService.getSvcMaintenanceChannelSupplierPo(mData.maintenanceChannelId);
                        tvMaintenanceChannelMark.setText(po.getMaintenanceChannelMark());
                    }
                    lly_assume.setVisibility(View.GONE);
                    break;
                case COMBINATION_ORDER:
                    setDelAvailable(false);
                    iv_together_more.setVisibility(View.VISIBLE);
                    iv_together_more.setImageResource(R.mipmap.ic_combination_offer);
                    tv_modified_type.setVisibility(View.GONE);
                    lly_maintenance.setVisibility(View.GONE);
                    tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    lly_assume.setVisibility(View.GONE);
                    break;
                // Deletable, with a text badge instead of the icon, and the received price drawn
                // in a grey color.
                case ALL_CHAGNE_SCATTERED:
                    setDelAvailable(true);
                    tv_together_more.setVisibility(View.VISIBLE);
                    tv_together_more.setText("整体转零散");
                    iv_together_more.setVisibility(View.GONE);
                    tv_modified_type.setVisibility(View.GONE);
                    lly_maintenance.setVisibility(View.GONE);
                    tvMaintenanceChannelMark.setVisibility(View.GONE);
                    current_price.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                    lly_assume.setVisibility(View.GONE);
                    break;
                case SEND_INSTALL_ONE_BODY:
                    setDelAvailable(true);
                    tv_together_more.setVisibility(View.VISIBLE);
                    tv_together_more.setText("送装一体");
                    iv_together_more.setVisibility(View.GONE);
                    tv_modified_type.setVisibility(View.GONE);
                    lly_maintenance.setVisibility(View.GONE);
                    tvMaintenanceChannelMark.setVisibility(View.GONE);
                    lly_assume.setVisibility(View.GONE);
                    break;
            }
            // 零散服务项目不显示任何额外标签
            if ("1".equals(mData.sporadicBusinessFlag)) {
                // Runs after the switch, so it hides whatever the order-type case showed.
                iv_together_more.setVisibility(View.GONE);
                tv_modified_type.setVisibility(View.GONE);
                lly_maintenance.setVisibility(View.GONE);
                tvMaintenanceChannelMark.setVisibility(View.GONE);
                lly_assume.setVisibility(View.GONE);
            }

            // 使用了360卡的项目显示保障图标，不显示维保
            if (ViewDataUtils.getUse360CardData(mData.reductionDetail).size() > 0) {
                // Runs after the switch and the sporadic check, so maintenance stays hidden even
                // for types that showed it.
                iv_warranty_card.setVisibility(View.VISIBLE);
                lly_maintenance.setVisibility(View.GONE);
            }

            // 展示每项服务的单价
            tv_activity_price.setText(MathUtil.formatMoney(mData.activityPrice / mData.quantity));

            // 数量角标
            tv_quantity.setText(mData.quantity > 1 ? String.valueOf(mData.quantity) : "1");
            // 维保的项目不显示维保标示
            if ("维保" == getMarkResourceIdByMarkStatus(mData.markStatus)) {
                iv_service_item_status.setVisibility(View.GONE);
            } else {
                iv_service_item_status.setText(getMarkResourceIdByMarkStatus(mData.markStatus));
            }


            //修改实收
            if (isModifiedAmount()) {
                vShishouXiahuaxian.setVisibility(View.VISIBLE);
                llShishou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ServiceItemDetailsItem.class);
                        dialogChangeMoney();
                        MethodInfo.onClickEventEnd();
                    }
                });
                vShishouXiahuaxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ServiceItemDetailsItem.class);
                        dialogChangeMoney();
                        MethodInfo.onClickEventEnd();
                    }
                });
                current_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ServiceItemDetailsItem.class);
                        dialogChangeMoney();
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                vShishouXiahuaxian.setVisibility(View.GONE);
            }

            // Attached on every row, though the view is visible only for B-role B-end rows. Each
            // tap flips the bearer, persists it, and rewrites the origin and received prices in
            // mData and on screen.
            tv_assume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ServiceItemDetailsItem.class);
                    // The bearer is read back from the label text, so the label is this row's only
                    // record of the current bearer.
                    if (tv_assume.getText().toString().equals("商家承担")) {
                        // User bears the cost: serviceFee is sent and becomes the origin price,
                        // and received is serviceFee times quantity. For example, fee 50 and
                        // quantity 3 gives received 150.0.
                        svcOrderSvcItemService.updateIsThreepartyMerchanCost(mData.service_item_id, ThreepartyMerchanCost.USER_UNDERTAKE.code, svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().doubleValue() : 0, svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getEcejPrice() != null ? svcBusinessServiceItemPo.getEcejPrice().doubleValue() : 0, mData.quantity);
                        tv_assume.setText("用户承担");
                        //b端订单原价就是B端订单服务费
                        mData.originPrice = svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().doubleValue() : 0;
                        //b端订单原价就是B端订单服务费需要刷新ui并且更新原价
                        origin_price.setText(svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().toString() : "0");
                        //b端订单实收不可更改，就是B端订单服务费
                        mData.curPrice = (svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getServiceFee() != null ? svcBusinessServiceItemPo.getServiceFee().doubleValue() : 0) * mData.quantity;
                        //b端订单实收不可更改，就是B端订单服务费,需要刷新ui，并且实收也需要更新
                        current_price.setText(mData.curPrice + "");
                    } else {
                        // Merchant bears the cost: payFee is sent instead of serviceFee and
                        // becomes the origin price, and the received price drops to 0.
                        svcOrderSvcItemService.updateIsThreepartyMerchanCost(mData.service_item_id, ThreepartyMerchanCost.MERCHANTS_UNDERTAKE.code, svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getPayFee() != null ? svcBusinessServiceItemPo.getPayFee().doubleValue() : 0, svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getEcejPrice() != null ? svcBusinessServiceItemPo.getEcejPrice().doubleValue() : 0, mData.quantity);
                        tv_assume.setText("商家承担");
                        //b端订单原价就是B端订单服务费
                        mData.originPrice = svcBusinessServiceItemPo != null && svcBusinessServiceItemPo.getPayFee() != null ? svcBusinessServiceItemPo.getPayFee().doubleValue() : 0;
                        //b端订单原价就是B端订单服务费需要刷新ui并且更新原价
                        origin_price.setText("" + mData.originPrice);
                        //b端订单实收不可更改，就是B端订单服务费
                        mData.curPrice = 0;
                        //b端订单实收不可更改，就是B端订单服务费,需要刷新ui，并且实收也需要更新
                        current_price.setText(0 + "");
                    }
                    MethodInfo.onClickEventEnd();
                }
            });


            // 非B端订单且活动价低于原价时展示活动价并划掉原价，否则只展示原价
            if (mData.orderType != ServiceItemOrderType.B_DUAN.getCode() && mData.activityPrice < mData.originPrice) {
                // Combination orders also show the combination-discount label next to the
                // discounted price.
                if (mData.orderType == ServiceItemOrderType.COMBINATION_ORDER.getCode()) {//组合优惠展示
                    tvCombinationPrice.setVisibility(View.VISIBLE);
                } else {//不是组合优惠
                    tvCombinationPrice.setVisibility(View.GONE);
                }
                tv_desc_activity_price.setVisibility(View.GONE); // 活动价文案与活动价一起展示，这里不需要展示下
                tv_activity_price.setVisibility(View.VISIBLE);
                tv_activity_yuan.setVisibility(View.VISIBLE);

                // The struck-out original price is greyed so the activity price stands out.
                origin_price.setTextColor(Color.parseColor("#acacac"));
                //原价：有多种文案显示情形，使用下列方法
                origin_price.setText(origin_price.getText().toString().replaceAll("元", "").replaceAll(" ", "") + " " + "元");
                ViewDataUtils.setStrikethrough(origin_price);
                ViewDataUtils.setStrikethrough(origin_yuan);
                origin_yuan.setVisibility(View.GONE);
                tv_desc_origin_price.setVisibility(View.GONE);
            } else {
                tvCombinationPrice.setVisibility(View.GONE);
                tv_desc_activity_price.setVisibility(View.GONE); // 显示“原价：xxx元”
                tv_activity_price.setVisibility(View.GONE);
                tv_activity_yuan.setVisibility(View.GONE);

                // The plain original price uses the darker grey and no strikethrough.
                origin_price.setTextColor(Color.parseColor("#666666"));
                // Only the bare number remains, because origin_yuan is shown beside it.
                // getOriginPrice does not read this text.
                origin_price.setText(origin_price.getText().toString().replaceAll("元", "").replaceAll(" ", ""));
                // The separate unit view is shown here because the number text no longer carries
                // the unit.
                origin_yuan.setVisibility(View.VISIBLE);

                ViewDataUtils.cancelStrikethrough(origin_price);
                ViewDataUtils.cancelStrikethrough(origin_yuan);
                tv_desc_origin_price.setVisibility(View.GONE);
            }

            //当编辑和维保按钮都不显示，承担下划线不显示
            if (tv_modified_type.getVisibility() == View.GONE && lly_maintenance.getVisibility() == View.GONE) {
                vLineAssume.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Exceptions are only printed. Callers get no signal that binding failed.
            e.printStackTrace();
        }
    }

    /**
     * 修改价格dialog
     */
    private void dialogChangeMoney() {
        // The config is keyed by item id and by company: the row's companyId in multi-company
        // mode, otherwise the user's service company. With no config the method returns without
        // showing anything.
        ServiceItemChangePriceConfigPo configPo = mChangePirceService.findServiceOneData(BaseApplication.getInstance().isManyCompany() ? mData.companyId : BaseApplication.getInstance().getUserBean().serviceCompanyId, mData.itemId + "");
        if (configPo == null) return;
        BigDecimal rangeMin = configPo.getRangeFeeMinAmt();//范围最小值
        BigDecimal rangeMax = configPo.getRangeFeeMaxAmt();//范围最大值
        BigDecimal changefixed = configPo.getFixedFeeAmt();//单位固定值

        // Per-unit limits are scaled by quantity (at least 1) and rounded half-up to cents. For
        // example, rangeMin 10.005 with quantity 3 is 30.015 and becomes 30.02. A null limit stays
        // null.
        BigDecimal minCount = rangeMin != null ? rangeMin.multiply(new BigDecimal(mData.quantity <= 1 ? 1 : mData.quantity)).setScale(2, BigDecimal.ROUND_HALF_UP) : rangeMin;
        BigDecimal maxCount = rangeMax != null ? rangeMax.multiply(new BigDecimal(mData.quantity <= 1 ? 1 : mData.quantity)).setScale(2, BigDecimal.ROUND_HALF_UP) : rangeMax;
        BigDecimal fixedCount = changefixed != null ? changefixed.multiply(new BigDecimal(mData.quantity > 1 ? mData.quantity : 1)).setScale(2, BigDecimal.ROUND_HALF_UP) : changefixed;

        // The dialog receives the origin price at two decimals, the current field text, the scaled
        // limits and the config's validity window.
        MyDialog.dialogBtnEditeChangePirce(
                mContext,
                2,
                new BigDecimal(mData.originPrice).setScale(2, BigDecimal.ROUND_HALF_UP),
                current_price.getText().toString(),
                minCount,//修改价格最小值
                maxCount,//修改价格最大值
                fixedCount,//修改单位价格固定值
                configPo.getValidStartTime(),//修改价格生效时间
                configPo.getValidEndTime(),//修改价格失效时间
                new MyDialog.Dialog1EditListener() {
                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void centerOnclick(String content) {
                        try {
                            mData.curPrice = Double.valueOf(TextUtils.isEmpty(content) ? 0 + "" : content);
                            current_price.setText(MathUtil.formatMoney(mData.curPrice));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据维保状态得到维保相关信息
     *
     * @param statusCode
     * @return
     */
    private String getMarkResourceIdByMarkStatus(int statusCode) {
        // Codes 0..3 index the label array directly, and any other code falls back to the first
        // label.
        if (statusCode >= 0 && statusCode <= 3) {
            return markResourceIds[statusCode];
        } else {
            return "维保";
        }
    }

    public double getCurPrice() {
        // Reads the field, not mData.curPrice, so typed values count. Empty text gives 0, and
        // unparsable text also gives 0 after printing the error.
        if (TextUtils.isEmpty(current_price.getText().toString())) {
            return 0;
        }
        double curPrice = 0;
        try {
            curPrice = Double.valueOf(current_price.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curPrice;
    }

    /**
     * 判断实收价格是否允许修改
     *
     * @return
     */
    private boolean isModifiedAmount() {
        // Uses the same config lookup as dialogChangeMoney, so any row editable here also finds a
        // config in the dialog. Every condition must hold: the config exists, the type is not
        // mall, loose, B-end, combination, scattered or send-install, no 360 card is used,
        // insuranceMark is not a no-charge status, and the row is not sporadic.
        return mChangePirceService.findServiceOneData(BaseApplication.getInstance().isManyCompany() ? mData.companyId : BaseApplication.getInstance().getUserBean().serviceCompanyId, mData.itemId + "") != null
                && !ServiceItemOrderType.isMall(mData.orderType)
                && mData.orderType != ServiceItemOrderType.LOOSE_CONNECTION.getCode() //散单是不可以编辑价格的
                && mData.orderType != ServiceItemOrderType.B_DUAN.getCode() //B端订单是不可以编辑价格
                && mData.orderType != ServiceItemOrderType.COMBINATION_ORDER.getCode() //组合优惠是不可以编辑价格
                && ViewDataUtils.getUse360CardData(mData.reductionDetail).size() == 0 && !MaintenanceStatus.notCharge(mData.insuranceMark)
                && mData.orderType != ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode() //整体转零散 不能编辑
                && mData.orderType != ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode()//送装一体 不能修改实收价
                && !("1".equals(mData.sporadicBusinessFlag));
    }

    /**
     * 得到服务项目的原价
     *
     * @return
     */
    public double getOriginPrice() {
        // For example, a B-end unit fee of 50 with quantity 2 gives 100, and a normal row storing
        // 90 gives 90.
        double originPrice = 0;
        try {
            // The field holds a rounded unit price, so the stored total is returned. B-end items
            // store a unit fee, which is multiplied by the quantity.
            originPrice = mData.orderType == ServiceItemOrderType.B_DUAN.getCode() ? mData.originPrice * mData.quantity : mData.originPrice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originPrice;
    }

    /**
     * At least 1 once initData has run, because binding forces it up.
     */
    public int getQuantity() {
        return mData.quantity;
    }

    /**
     * Returns the stored total, not the per-unit value shown in the activity-price view.
     */
    public double getActivityPrice() {
        return mData.activityPrice;
    }

    /**
     * 给服务项目实收价格赋值
     *
     * @param price
     */
    public void setServiceItemActualReceived(double price) {
        // Updates both mData and the field, so getCurPrice and the stored value agree without
        // parsing any user text.
        mData.curPrice = price;
        current_price.setText(MathUtil.formatMoney(price));
    }
}
