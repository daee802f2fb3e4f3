/*
 * Renders one material line of an order's detail screen and keeps its charge in step with the
 * bound EmpSampleMaterialBean (mData). initView looks up the row's views and wires the associate,
 * maintenance and "more" clicks to an OnAssociateListener. initData must run after it: it fetches
 * three services from ServiceFactory, fills the name, warranty label, amount, original price and
 * actual charge, and decides from the order flags which actions show. Price changes come from
 * three places: the cost-bearer toggle, a change-price dialog bounded by a looked-up config, and
 * setMaterialActualReceived. Each writes both mData's actual price and the editable price field.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MaterialAndServiceChangePriceConfigServiceImpl;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.bussinesslogic.order.service.MaterialAndServiceChangePriceConfigService;
import com.pridezo.dataaccess.basedata.domain.MaterialChangePriceConfigPo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.enums.SpecialMaterialFlag;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.enums.ThreepartyMerchanCost;
import com.pridezo.emp.ui.order.details.items.base.BaseDetailsItem;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 物料
 */
public class ServiceMaterialItem extends BaseDetailsItem<EmpSampleMaterialBean> {
    private TextView mTvItemName, mTvAmount;
    /**
     * Holds the actual charge shown to the user. initData, the cost-bearer toggle, the
     * change-price dialog and setMaterialActualReceived write it, and getCurPrice parses it back.
     */
    private EditText mTvCurPrice;
    private TextView mTvOriginPrice;
    private TextView mTvWeiBao;
    private TextView tv_maintenance;
    private LinearLayout lly_assume;
    private TextView tv_assume;
    private TextView tv_more;
    private TextView tv_associate;
    private View v_divider;
    /**
     * Receiver for the associate, maintenance and "more" clicks; while it is null those clicks do
     * nothing.
     */
    OnAssociateListener l;
    /**
     * This field and the two services below stay null until initData runs, so
     * setMaterialMaintenanceShow and dialogChangeMoney depend on initData having run first.
     */
    private IMaintenanceService maintenanceService;
    IEmpMaterialService iEmpMaterialService;
    private MaterialAndServiceChangePriceConfigService mChangePirceService;
    /**
     * Together with the underline view below, it is one of the click targets that opens the
     * change-price dialog when a price config applies.
     */
    private LinearLayout llShishou;
    private View vShishouXiahuaxian;

    public ServiceMaterialItem(Context context) {
        super(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {

        // Both branches inflate the same row layout with no parent view; the second one goes
        // through XMLParseInstrumentation.
        return !(inflater instanceof LayoutInflater)?inflater.inflate(R.layout.item_service_material_new,null):XMLParseInstrumentation.inflate(inflater,R.layout.item_service_material_new, null);
    }

    /**
     * 设置dividerline状态
     *
     * @param visibility
     */
    public void setDividerVisibility(int visibility) {
        // Looks up view_divider on each call; it is a different view from the cached v_divider
        // that initData and setMaterialMaintenanceShow toggle.
        findViewById(R.id.view_divider).setVisibility(visibility);
    }

    @Override
    public void initView() {
        // Only caches views here; no mData values are read, so this can run before data is bound.
        mTvItemName = (TextView) findViewById(R.id.tv_service_material_item_title);
        mTvWeiBao = (TextView) findViewById(R.id.iv_service_item_weibao);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTvOriginPrice = (TextView) findViewById(R.id.origin_price);
        mTvCurPrice = (EditText) findViewById(R.id.current_price);
        llShishou = (LinearLayout) findViewById(R.id.llShishou);
        vShishouXiahuaxian = findViewById(R.id.vShishouXiahuaxian);
        tv_maintenance = (TextView) findViewById(R.id.tv_maintenance);
        v_divider = findViewById(R.id.v_divider);
        tv_associate = (TextView) findViewById(R.id.tv_associate);
        lly_assume = (LinearLayout) findViewById(R.id.lly_assume);
        tv_assume = (TextView) findViewById(R.id.tv_assume);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_associate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                if (l != null) {
                    l.onAssociate(ServiceMaterialItem.this, mData);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        tv_maintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                if (l != null) {
                    l.onMaintenance(ServiceMaterialItem.this, mData);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                // Uses the same material-class test (8, 9 or 10) that initData uses to show
                // tv_more, so the click only forwards for rows where the button is visible.
                if (l != null && mData != null && mData.getMaterialClass() != null && (mData.getMaterialClass() == 8 || mData.getMaterialClass() == 9 || mData.getMaterialClass() == 10)) {
                    l.onMaterialMore(ServiceMaterialItem.this, mData);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        addContrastWatchable(mTvCurPrice, mTvOriginPrice);
    }

    public double getAmount() {
        // A null amount reads as 0 rather than throwing.
        return mData.getAmount() == null ? 0 : mData.getAmount().doubleValue();
    }

    /**
     * 设置物料实际收费
     *
     * @param carge
     */
    public void setMaterialActualReceived(double carge) {
        // The raw value is stored even when negative, but the field shows a clamped value: -5 is
        // stored as -5 and displayed as the formatted 0.
        mData.setActualPrice(carge);
        mTvCurPrice.setText(MathUtil.formatMoney(carge < 0 ? 0 : carge));
    }

    public void setOnAssociateListener(OnAssociateListener l) {
        this.l = l;
    }

    @Override
    public void initData() {
        // All setup runs inside one try. Any exception stops the rest of the setup for this item.
        // A null sale price shows as 0.
        try {
            maintenanceService = (IMaintenanceService) ServiceFactory.getService(MaintenanceServiceImpl.class);
            iEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
            mChangePirceService = (MaterialAndServiceChangePriceConfigService) ServiceFactory.getService(MaterialAndServiceChangePriceConfigServiceImpl.class);
            // The watcher is given the full line price (sale price × amount), or 0 when either is
            // null; for example, 12.5 × 2 gives 25.0.
            mTvCurPrice.addTextChangedListener(TextRestrictWatcher.newInstance(mTvCurPrice, mData.getSalePrice() != null && mData.getAmount() != null ? MathUtil.mul(mData.getSalePrice().doubleValue(), mData.getAmount().doubleValue()) : 0));
            setTvItemName();
            // Shows the amount's double form, so an amount of 2 displays as "2.0" and a null
            // amount as "0".
            mTvAmount.setText(mData.getAmount() == null ? 0 + "" : mData.getAmount().doubleValue() + "");
            mTvOriginPrice.setText(MathUtil.formatMoney(mData.getSalePrice() == null ? 0 : mData.getSalePrice().doubleValue()));
            // A zero or negative stored actual price displays as 0.
            mTvCurPrice.setText(MathUtil.formatMoney(mData.actualPrice <= 0 ? 0 : mData.actualPrice));
            Integer specialMaterialFlag = null;
            if (mData != null && mData.getSpecialMaterialFlag() != null) {
                specialMaterialFlag = mData.getSpecialMaterialFlag();
            }
            // The associate action shows only for a gas-meter special material when the logged-in
            // user's relationNewMeterFlag is 1. v_divider is set here first because the branches
            // below may hide it again, so this block must stay above them.
            if (specialMaterialFlag != null && specialMaterialFlag.intValue() == SpecialMaterialFlag.GAS_METER.code().intValue() && BaseApplication.getInstance().getUserBean().relationNewMeterFlag == 1) {
                tv_associate.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
            } else {
                tv_associate.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
            }
            // The branches are checked in order: the sporadic-business flag first, then a
            // non-empty sale order number, then the B_DUAN order type, and only otherwise the
            // maintenance config lookup. The first match hides the cost-bearer row and maintenance
            // action without looking further.
            if ("1".equals(mData.sporadicBusinessFlag)) {
                tv_maintenance.setVisibility(View.GONE);//维保拆除
                v_divider.setVisibility(View.GONE);//维保拆除分割线
                lly_assume.setVisibility(View.GONE);  //商家用户承担
            } else if (!TextUtils.isEmpty(mData.saleOrderNo)) {
                tv_maintenance.setVisibility(View.GONE);//维保拆除
                v_divider.setVisibility(View.GONE);//维保拆除分割线
                lly_assume.setVisibility(View.GONE);  //商家用户承担

            } else if (mData.orderType.equals(ServiceItemOrderType.B_DUAN.getCode())) {
                lly_assume.setVisibility(View.GONE);  //商家用户承担
                tv_maintenance.setVisibility(View.GONE);//维保拆除
                v_divider.setVisibility(View.GONE);//维保拆除分割线
                maintenanceService.updateIsThreepartyMerchanCost(mData.getMaterialUsedId(), ThreepartyMerchanCost.USER_UNDERTAKE.code);
                tv_assume.setText("用户承担");
                mTvCurPrice.setText((mData.getSalePrice() != null && mData.getAmount() != null ? MathUtil.mul(mData.getSalePrice().doubleValue(), mData.getAmount().doubleValue()) : 0.0) + "");
                mData.setActualPrice(mData.getSalePrice() != null && mData.getAmount() != null ? MathUtil.mul(mData.getSalePrice().doubleValue(), mData.getAmount().doubleValue()) : 0);
                // The price goes to alterPrice only after setActualPrice, so the stored value
                // matches what was just set.
                iEmpMaterialService.alterPrice(mData.getActualPrice(), mData.getMaterialUsedId());
            } else {
                lly_assume.setVisibility(View.GONE);  //商家用户承担
                setMaterialMaintenanceShow();
            }
            // The current label text serves as the toggle's state. Switching from merchant-bears
            // to user-bears restores sale price × amount (for example, 8 × 3 gives "24.0").
            // Switching back sets the price to 0. Each switch writes the cost flag through
            // maintenanceService; the price is set on mData and the field only.
            tv_assume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                    if (tv_assume.getText().toString().equals("商家承担")) {
                        maintenanceService.updateIsThreepartyMerchanCost(mData.getMaterialUsedId(), ThreepartyMerchanCost.USER_UNDERTAKE.code);
                        tv_assume.setText("用户承担");
                        mTvCurPrice.setText((mData.getSalePrice() != null && mData.getAmount() != null ? MathUtil.mul(mData.getSalePrice().doubleValue(), mData.getAmount().doubleValue()) : 0.0) + "");
                        mData.setActualPrice(mData.getSalePrice() != null && mData.getAmount() != null ? MathUtil.mul(mData.getSalePrice().doubleValue(), mData.getAmount().doubleValue()) : 0);
                    } else {
                        maintenanceService.updateIsThreepartyMerchanCost(mData.getMaterialUsedId(), ThreepartyMerchanCost.MERCHANTS_UNDERTAKE.code);
                        tv_assume.setText("商家承担");
                        mTvCurPrice.setText("0");
                        mData.setActualPrice(0);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            // In multi-company mode the company comes from the material itself; otherwise it comes
            // from the logged-in user. The same two-line derivation is repeated in
            // dialogChangeMoney and setMaterialMaintenanceShow, so the three lookups must stay
            // consistent.
            String serviceCompanyId = BaseApplication.getInstance().isManyCompany() ? mData.getServiceCompanyId().intValue() + "" : BaseApplication.getInstance().getUserBean().serviceCompanyId;
            // The material id is left empty only when the app is single-company and
            // SpUtil.getNoGas is true for that company.
            String materialId = BaseApplication.getInstance().isManyCompany() || !SpUtil.getNoGas(serviceCompanyId) ? mData.getMaterialId() + "" : "";
            // Price editing is enabled only when a config exists, the order is neither B_DUAN nor
            // ALL_CHAGNE_SCATTERED, the insurance mark is not a no-charge status, and the row is
            // not sporadic business.
            if (mChangePirceService.findMaterialOneData(serviceCompanyId, materialId) != null &&
                    mData.orderType.intValue() != ServiceItemOrderType.B_DUAN.getCode() && !MaintenanceStatus.notCharge(mData.getInsuranceMark()) && mData.orderType.intValue() != ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode() &&
                    !"1".equals(mData.sporadicBusinessFlag)) {
                vShishouXiahuaxian.setVisibility(View.VISIBLE);
                llShishou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                        dialogChangeMoney();
                        MethodInfo.onClickEventEnd();
                    }
                });
                vShishouXiahuaxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                        dialogChangeMoney();
                        MethodInfo.onClickEventEnd();
                    }
                });
                mTvCurPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ServiceMaterialItem.class);
                        dialogChangeMoney();
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                vShishouXiahuaxian.setVisibility(View.GONE);
            }
            // Uses the same material-class test as the tv_more click handler.
            if (mData != null && mData.getMaterialClass() != null && (mData.getMaterialClass() == 8 || mData.getMaterialClass() == 9 || mData.getMaterialClass() == 10)) {
                tv_more.setVisibility(View.VISIBLE);
            } else {
                tv_more.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the change-price config again at click time. It then turns per-unit bounds into
     * line bounds and opens the edit dialog; a confirmed value becomes the new actual price.
     */
    private void dialogChangeMoney() {
        String serviceCompanyId = BaseApplication.getInstance().isManyCompany() ? mData.getServiceCompanyId().intValue() + "" : BaseApplication.getInstance().getUserBean().serviceCompanyId;
        String materialId = BaseApplication.getInstance().isManyCompany() || !SpUtil.getNoGas(serviceCompanyId) ? mData.getMaterialId() + "" : "";
        MaterialChangePriceConfigPo configPo = mChangePirceService.findMaterialOneData(serviceCompanyId, materialId);
        // With no config nothing happens, even when the click listeners were attached earlier.
        if (configPo == null) return;
        BigDecimal minPrice = null;
        BigDecimal maxPrice = null;
        BigDecimal amountPrice = null;
        // The config's range and fixed fee are used only on the same condition that produced a
        // non-empty material id. Otherwise the range is 0 up to the sale price, and there is no
        // fixed fee.
        if (BaseApplication.getInstance().isManyCompany() || !SpUtil.getNoGas(serviceCompanyId)) {
            minPrice = configPo.getRangeFeeMinAmt();
            maxPrice = configPo.getRangeFeeMaxAmt();
            amountPrice = configPo.getFixedFeeAmt();
        } else {
            minPrice = new BigDecimal(0);
            maxPrice = mData.getSalePrice();
        }
        // Each bound is a per-unit value scaled by the amount and rounded half-up to cents; for
        // example, a minimum of 3.335 × 1 gives 3.34, and 3 × 2 gives 6.00. A null amount scales
        // every bound to 0.00.
        if (minPrice != null) {
            minPrice = minPrice.multiply(new BigDecimal(mData.getAmount() == null ? 0.0 : mData.getAmount().doubleValue())).setScale(2, RoundingMode.HALF_UP);
        }
        if (maxPrice != null) {
            maxPrice = maxPrice.multiply(new BigDecimal(mData.getAmount() == null ? 0.0 : mData.getAmount().doubleValue())).setScale(2, RoundingMode.HALF_UP);
        }
        if (amountPrice != null) {
            amountPrice = amountPrice.multiply(new BigDecimal(mData.getAmount() == null ? 0.0 : mData.getAmount().doubleValue())).setScale(2, RoundingMode.HALF_UP);
        }

        // The dialog gets the original line total (sale price × amount, with nulls read as zero,
        // rounded to cents), the current field text, the three scaled bounds and the config's
        // validity window.
        MyDialog.dialogBtnEditeChangePirce(mContext, 2, (mData.getSalePrice() == null ? BigDecimal.ZERO : mData.getSalePrice()).multiply(mData.getAmount() == null ? BigDecimal.ZERO : mData.getAmount()).setScale(2, RoundingMode.HALF_UP), mTvCurPrice.getText().toString(),
                minPrice, maxPrice, amountPrice, configPo.getValidStartTime(), configPo.getValidEndTime(), new MyDialog.Dialog1EditListener() {
                    @Override
                    public void centerOnclick(String str) {
                        try {
                            // An empty entry counts as 0. Text that cannot be parsed throws into
                            // the catch below, which leaves the price unchanged.
                            double money = Double.valueOf(TextUtils.isEmpty(str) ? 0 + "" : str);
                            //能除尽
                            if ("2".equals(mData.storageBusType) && "1".equals(mData.getSellFlag()) && mData.getAmount().signum() != 0 && BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(1000)).remainder(mData.getAmount().multiply(BigDecimal.TEN)).signum() > 0) {
                                // Reached for sell-flag-1 lines of storage business type 2 with a
                                // non-zero amount, when money × 1000 is not a multiple of amount ×
                                // 10. With amount 3, an entry of 10 gives a remainder of 10000 mod
                                // 30 = 10 and is rejected, while 9 gives 9000 mod 30 = 0 and is
                                // accepted.
                                ToastAlone.toast(mContext, "当前金额与单价无法除尽，请重新更改！");
                                return;
                            }
                            // The value is stored and displayed only after passing the check, so a
                            // rejected entry leaves both the field and mData untouched.
                            mData.setActualPrice(money);
                            mTvCurPrice.setText(MathUtil.formatMoney(money));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    /**
     * 设置item名称
     */
    private void setTvItemName() throws IllegalAccessException, InstantiationException {
        //设置项目名称
        String itemName = mData.getMaterialNo() + mData.getMaterialName() + " " + (mData.getMaintenanceChannelMark() == null ? "" : mData.getMaintenanceChannelMark());

        // The label text stays null in the default case, but it is only written to the view when
        // isShowMaintenanceStatus stays true.
        String maintenanceStatusDesc = null;
        boolean isShowMaintenanceStatus = true;
        MaintenanceStatus maintenanceStatus = MaintenanceStatus.getMaintenanceStatus(mData.getInsuranceMark());

        // BAO_OUTER_NOT_CHARGE shows the same text as BAO_OUTER. Any other status leaves the
        // label's visibility untouched and shows no text from here.
        switch (maintenanceStatus) {
            case BAO_INNER:
                maintenanceStatusDesc = "保内";
                break;
            case BAO_OUTER:
                maintenanceStatusDesc = "保外";
                break;
            case BAO_OUTER_NOT_CHARGE:
                maintenanceStatusDesc = "保外";
                break;
            default:
                isShowMaintenanceStatus = false;
                break;
        }

        if (isShowMaintenanceStatus) {
            mTvWeiBao.setVisibility(View.VISIBLE);
            mTvWeiBao.setText(maintenanceStatusDesc);
        }
        mTvItemName.setText(itemName);
        if (mTvWeiBao.getVisibility() != View.VISIBLE) {
            mTvItemName.setText(itemName);
        }
    }

    /**
     * Callbacks for the row's action buttons; each receives this row and its bound bean.
     */
    public interface OnAssociateListener {
        void onAssociate(BaseItem baseItem, EmpSampleMaterialBean mData);

        void onMaintenance(BaseItem baseItem, EmpSampleMaterialBean mData);

        void onMaterialMore(BaseItem baseItem, EmpSampleMaterialBean mData);
    }

    @Override
    public void clear() {
    }

    /**
     * 配置表中有维保拆除
     */
    public void setMaterialMaintenanceShow() {
        // Shows the maintenance action only when the config service has maintenance data for the
        // derived company and material. It hides the divider in the other case; in the found case
        // the divider keeps the state set earlier in initData.
        String serviceCompanyId = BaseApplication.getInstance().isManyCompany() ? mData.getServiceCompanyId().intValue() + "" : BaseApplication.getInstance().getUserBean().serviceCompanyId;
        String materialId = BaseApplication.getInstance().isManyCompany() || !SpUtil.getNoGas(serviceCompanyId) ? mData.getMaterialId() + "" : "";
        if (mChangePirceService.findMaterialMaintenanceData(serviceCompanyId, materialId) == null) {
            tv_maintenance.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        } else {
            tv_maintenance.setVisibility(View.VISIBLE);
        }
    }

    private void setInInsurance() {
    }

    private void setOutInsurance() {
    }

    /**
     * Reads the charge back from the field rather than from mData, so it reflects whatever was
     * last displayed; empty or unparsable text yields 0.
     */
    public double getCurPrice() {
        if (TextUtils.isEmpty(mTvCurPrice.getText().toString())) {
            return 0;
        } else {
            try {
                return Double.valueOf(mTvCurPrice.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}
