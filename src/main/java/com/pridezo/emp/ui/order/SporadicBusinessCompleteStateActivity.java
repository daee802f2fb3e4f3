/*
 * Records or displays the completion state of a sporadic-business order. It captures whether the
 * job is completed, whether it exceeds the package, and the extra labor and material amounts.
 * Bundle arguments choose edit or view mode, and the presenter loads data that comes back through
 * setViewShow to prefill answers and fill the material list. The two yes/no checkbox pairs act as
 * radio pairs and drive a chain: completion "yes" reveals the package-out question, and
 * package-out "yes" then reveals the amount and material section. Submitting checks the amounts
 * against the quotation and hands codes and adapter rows to the presenter. setViewResult then
 * either updates the local work order and closes the screen, or refreshes the list.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.ui.order.adapter.SporadicBusinessCompleteMaterialAdapter;
import com.pridezo.emp.ui.order.adapter.SporadicCompleteMaterialItemAdapter;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteBean;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteMaterialBean;
import com.pridezo.emp.ui.order.contract.SporadicBusinessCompleteStateContract;
import com.pridezo.emp.ui.order.presenter.SporadicBusinessCompleteStatePresenter;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 零星订单  完成状态修改页面
 */
public class SporadicBusinessCompleteStateActivity extends BaseActivity implements SporadicBusinessCompleteStateContract.View {
    /**
     * Views injected by ButterKnife from the content layout. Each yes/no answer is a TextView
     * label plus a CheckBox, and each *_show TextView is the read-only counterpart used in view
     * mode.
     */
    @BindView(R.id.recyclerview_sporadic_business_complete_material)
    RecyclerView recyclerview_sporadic_business_complete_material;
    @BindView(R.id.tv_sporadic_business_complete_state_yes)
    TextView tv_sporadic_business_complete_state_yes;
    @BindView(R.id.cb_sporadic_business_complete_state_yes)
    CheckBox cb_sporadic_business_complete_state_yes;
    @BindView(R.id.tv_sporadic_business_complete_state_no)
    TextView tv_sporadic_business_complete_state_no;
    @BindView(R.id.cb_sporadic_business_complete_state_no)
    CheckBox cb_sporadic_business_complete_state_no;
    @BindView(R.id.tv_sporadic_business_complete_state_show)
    TextView tv_sporadic_business_complete_state_show;
    @BindView(R.id.tv_sporadic_business_complete_extra_yes)
    TextView tv_sporadic_business_complete_extra_yes;
    @BindView(R.id.cb_sporadic_business_complete_extra_yes)
    CheckBox cb_sporadic_business_complete_extra_yes;
    @BindView(R.id.tv_sporadic_business_complete_extra_no)
    TextView tv_sporadic_business_complete_extra_no;
    @BindView(R.id.cb_sporadic_business_complete_extra_no)
    CheckBox cb_sporadic_business_complete_extra_no;
    @BindView(R.id.tv_sporadic_business_complete_extra_show)
    TextView tv_sporadic_business_complete_extra_show;
    @BindView(R.id.et_sporadic_business_complete_artificial_price)
    EditText et_sporadic_business_complete_artificial_price;
    @BindView(R.id.tv_sporadic_business_complete_artificial_price_show)
    TextView tv_sporadic_business_complete_artificial_price_show;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.clayout_sporadic_business_complete_extra)
    ConstraintLayout clayout_sporadic_business_complete_extra;
    @BindView(R.id.clayout_sporadic_business_complete_material)
    ConstraintLayout clayout_sporadic_business_complete_material;
    @BindView(R.id.tv_sporadic_business_complete_material_price)
    TextView tv_sporadic_business_complete_material_price;
    @BindView(R.id.tv_sporadic_business_complete_quotatio)
    TextView tv_sporadic_business_complete_quotatio;
    @BindView(R.id.nscroollview_sporadic_complete)
    NestedScrollView nscroollview_sporadic_complete;
    @BindView(R.id.view_bottom)
    View view_bottom;

    /**
     * Its list is both what is displayed and what is submitted: setOutTotalMoney sums it and the
     * submit click passes it to the presenter unchanged.
     */
    private SporadicBusinessCompleteMaterialAdapter mAdapter; //零件数据列表
    private String mHandleType; //处理类型  1：编辑   2：查看
    /**
     * In edit mode, "1" makes setViewShow rebuild the material list from the original consumption
     * plus locally recorded used materials, and "2" prefills saved answers. Any other value does
     * neither and falls back to the server's exceeding list.
     */
    private String mEditType; //编辑类型
    private String mSaleOrderNo; //销售单号
    private String mWorkOrderNo; //工单编号
    private String mWorkOrderId; //工单ID
    private String mServiceClassId; //服务类别ID
    private String mItemId; //衍生需求项ID
    private String mServiceClassName; //服务类别
    private String mServiceItemId; //服务项目id

    /**
     * Built with this activity for both constructor arguments; loaded and submitted data come back
     * through the contract methods setViewShow and setViewResult.
     */
    private SporadicBusinessCompleteStateContract.Presenter mPresenter;
    /**
     * Obtained from ServiceFactory in initViewsAndEvents. The material, company and
     * accessories-price services are used only while merging local used materials in setViewShow;
     * the order detail service is used only after a successful submit.
     */
    private IEmpMaterialService mIEmpMaterialService;
    private SvcCompanyInfoService mSvcCompanyInfoService;
    private AccessoriesPriceService mAccessoriesPriceService;
    private IOrderDetailService mIOrderDetailService;

    /**
     * Missing keys fall back to defaults, so an absent handle type opens the read-only view ("2").
     * Bundle.getString with a default also returns the default for an explicitly null value, so
     * mHandleType is never null when initView switches on it.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        mHandleType = bundle.getString("handleType", "2");
        mEditType = bundle.getString("editType", "");
        mServiceItemId = bundle.getString("serviceItemId", "");
        mServiceClassId = bundle.getString("serviceClassId", "");
        mServiceClassName = bundle.getString("serviceClassName", "");
        mItemId = bundle.getString("itemId", "");
        mSaleOrderNo = bundle.getString("saleOrderNo", "");
        mWorkOrderNo = bundle.getString("workOrderNo", "");
        mWorkOrderId = bundle.getString("workOrderId", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sporadic_business_complete_state;
    }

    /**
     * Services and presenter must exist before initView and initData run, and the adapter created
     * in initView must exist before the presenter can deliver data into it. The final
     * setBtnViewSate sets the button from the checkbox state at that moment; with nothing checked
     * the button is disabled.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("零星业务完结状态");
        mIEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
        mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
        mAccessoriesPriceService = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mPresenter = new SporadicBusinessCompleteStatePresenter(this, this);
        initView();
        initData();
        setBtnViewSate();
    }

    private void initView() {
        setSoftKey();
        mAdapter = new SporadicBusinessCompleteMaterialAdapter(this);
        // Rows are editable only in edit mode ("1"); view mode shows them read-only.
        mAdapter.setEdit("1".equals(mHandleType) );
        RecyclerLinearLayoutManager layoutManager = new RecyclerLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview_sporadic_business_complete_material.setLayoutManager(layoutManager);
        RycyclerviewDivider rycyclerviewDivider = new RycyclerviewDivider(this, 0, 10, -1, false, true);
        recyclerview_sporadic_business_complete_material.addItemDecoration(rycyclerviewDivider);
        recyclerview_sporadic_business_complete_material.setAdapter(mAdapter);
        // Any money edit inside a material row re-sums the package-out total label, so the label
        // and the submitted material price follow the rows.
        mAdapter.setListener(new SporadicCompleteMaterialItemAdapter.SporadicCompleteMaterialItemAdapterListener() {
            @Override
            public void onMoneyChange() {
                setOutTotalMoney();
            }
        });
        // "1" routes every answer label, checkbox and the button through onClick. "2" swaps inputs
        // for read-only labels. Any other value matches neither case, leaving the layout defaults
        // and no click handling.
        switch (mHandleType) {
            case "1":
                tv_sporadic_business_complete_state_yes.setOnClickListener(this);
                cb_sporadic_business_complete_state_yes.setOnClickListener(this);
                tv_sporadic_business_complete_state_no.setOnClickListener(this);
                cb_sporadic_business_complete_state_no.setOnClickListener(this);
                tv_sporadic_business_complete_extra_yes.setOnClickListener(this);
                cb_sporadic_business_complete_extra_yes.setOnClickListener(this);
                tv_sporadic_business_complete_extra_no.setOnClickListener(this);
                cb_sporadic_business_complete_extra_no.setOnClickListener(this);
                // The watcher restricts the labor price to two digits after the decimal point, so
                // the text can be parsed with new BigDecimal on submit.
                TextRestrictWatcher inputListener = TextRestrictWatcher.newInstance(et_sporadic_business_complete_artificial_price, -1);
                inputListener.setAfterDot(2);
                et_sporadic_business_complete_artificial_price.addTextChangedListener(inputListener);
                button_view1.setOnClickListener(this);
                break;
            case "2":
                tv_sporadic_business_complete_state_yes.setVisibility(View.GONE);
                cb_sporadic_business_complete_state_yes.setVisibility(View.GONE);
                tv_sporadic_business_complete_state_no.setVisibility(View.GONE);
                cb_sporadic_business_complete_state_no.setVisibility(View.GONE);
                tv_sporadic_business_complete_state_show.setVisibility(View.VISIBLE);


                tv_sporadic_business_complete_extra_yes.setVisibility(View.GONE);
                cb_sporadic_business_complete_extra_yes.setVisibility(View.GONE);
                tv_sporadic_business_complete_extra_no.setVisibility(View.GONE);
                cb_sporadic_business_complete_extra_no.setVisibility(View.GONE);
                tv_sporadic_business_complete_extra_show.setVisibility(View.VISIBLE);

                et_sporadic_business_complete_artificial_price.setVisibility(View.GONE);
                tv_sporadic_business_complete_artificial_price_show.setVisibility(View.VISIBLE);
                // With the button hidden in view mode, the bottom spacer is shrunk to 15dp.
                view_bottom.getLayoutParams().height = SizeUtil.dp2px(15);
                button_view1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Keeps the labor price cursor visible only while the soft keyboard is showing. Show events
     * reporting a height below 1 are ignored, so the cursor does not appear for zero-height
     * reports.
     */
    private void setSoftKey() {
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this);
        SoftKeyBoardListenerUtil.newInstance().setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //显示键盘
                if (height < 1) {
                    return;
                }
                et_sporadic_business_complete_artificial_price.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                //隐藏键盘
                et_sporadic_business_complete_artificial_price.setCursorVisible(false);
            }
        });
    }

    /**
     * Adds every row's package-out money across all groups, skipping null amounts, and shows it
     * without trailing zeros. For example, 12.50 + 3.00 gives "15.5", and an empty list gives "0".
     * The submit click reads this label back as the material price.
     */
    private void setOutTotalMoney() {
        BigDecimal allOutMoney = new BigDecimal(0);
        List<SporadicBusinessCompleteMaterialBean> listData = mAdapter.getList();
        for (SporadicBusinessCompleteMaterialBean data : listData) {
            for (SporadicBusinessCompleteMaterialBean.MaterialItemBean item : data.getMaterialList()) {
                if (item.getPackageOutMoney() != null) {
                    allOutMoney = allOutMoney.add(item.getPackageOutMoney());
                }
            }
        }
        tv_sporadic_business_complete_material_price.setText(allOutMoney.stripTrailingZeros().toPlainString());

    }

    private void initData() {
        mPresenter.getData(mSaleOrderNo, mServiceClassId, mItemId, mHandleType);
    }

    /**
     * Emulates a radio pair: checks the chosen box and highlights its label, then unchecks the
     * other box and greys its label. Both checkboxes of a pair are therefore never left checked.
     */
    private void setTvAndCbViewState(CheckBox checkBoxSelected, TextView textViewSelected, CheckBox checkBoxNo, TextView textViewNo) {
        checkBoxSelected.setChecked(true);
        textViewSelected.setTextColor(getResources().getColor(R.color.color_00a2d0));
        checkBoxNo.setChecked(false);
        textViewNo.setTextColor(getResources().getColor(R.color.color_acacac));
    }

    /**
     * The package-out question only applies when the order is marked completed; choosing "no"
     * hides it.
     */
    private void setCompleteViewShow() {
        if (cb_sporadic_business_complete_state_yes.isChecked()) {
            clayout_sporadic_business_complete_extra.setVisibility(View.VISIBLE);
        } else {
            clayout_sporadic_business_complete_extra.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the visibility set by setCompleteViewShow, so it must run after it. For example, after
     * completion "no" the extra section is hidden, so the material section is hidden even if
     * package-out "yes" is still checked.
     */
    private void setOutViewShow() {
        if (clayout_sporadic_business_complete_extra.getVisibility() == View.VISIBLE && cb_sporadic_business_complete_extra_yes.isChecked()) {
            clayout_sporadic_business_complete_material.setVisibility(View.VISIBLE);
        } else {
            clayout_sporadic_business_complete_material.setVisibility(View.GONE);
        }
    }

    /**
     * The submit button is enabled when a completion answer is chosen and, if that answer is
     * "yes", a package-out answer is also chosen. Nothing checked gives disabled, "no" gives
     * enabled, "yes" without a package-out answer gives disabled, and "yes" with either
     * package-out answer gives enabled.
     */
    private void setBtnViewSate() {
        boolean isSubmitState = cb_sporadic_business_complete_state_yes.isChecked() || cb_sporadic_business_complete_state_no.isChecked();
        boolean isOutState = false;
        if (cb_sporadic_business_complete_state_yes.isChecked()) {
            if (cb_sporadic_business_complete_extra_yes.isChecked() || cb_sporadic_business_complete_extra_no.isChecked()) {
                // isSubmitState is necessarily true in this branch because the completion "yes"
                // box is checked.
                isOutState = isSubmitState;
            } else {
                isOutState = false;
            }
        } else {
            isOutState = isSubmitState;
        }

        button_view1.setButtonState(isOutState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sporadic_business_complete_state_yes:
            // A completion change can show or hide the package-out section, which in turn gates
            // the material section. Hence all three refreshes, in this order.
            case R.id.cb_sporadic_business_complete_state_yes://是否完结   选择：是
                setTvAndCbViewState(cb_sporadic_business_complete_state_yes, tv_sporadic_business_complete_state_yes, cb_sporadic_business_complete_state_no, tv_sporadic_business_complete_state_no);
                setCompleteViewShow();
                setOutViewShow();
                setBtnViewSate();
                break;
            case R.id.tv_sporadic_business_complete_state_no:
            case R.id.cb_sporadic_business_complete_state_no://是否完结   选择：否
                setTvAndCbViewState(cb_sporadic_business_complete_state_no, tv_sporadic_business_complete_state_no, cb_sporadic_business_complete_state_yes, tv_sporadic_business_complete_state_yes);
                setCompleteViewShow();
                setOutViewShow();
                setBtnViewSate();
                break;
            case R.id.tv_sporadic_business_complete_extra_yes:
            // A package-out answer does not change the package-out section's own visibility, so
            // only the material section and the button need refreshing.
            case R.id.cb_sporadic_business_complete_extra_yes://是否超出套餐金额   选择：是
                setTvAndCbViewState(cb_sporadic_business_complete_extra_yes, tv_sporadic_business_complete_extra_yes, cb_sporadic_business_complete_extra_no, tv_sporadic_business_complete_extra_no);
                setOutViewShow();
                setBtnViewSate();
                break;
            case R.id.tv_sporadic_business_complete_extra_no:
            case R.id.cb_sporadic_business_complete_extra_no://是否超出套餐金额   选择：否
                setTvAndCbViewState(cb_sporadic_business_complete_extra_no, tv_sporadic_business_complete_extra_no, cb_sporadic_business_complete_extra_yes, tv_sporadic_business_complete_extra_yes);
                setOutViewShow();
                setBtnViewSate();
                break;
            // Default values: the labor price stays null and the material price stays 0 when the
            // material section is hidden. In that case the presenter receives "" and "0" for them.
            case R.id.button_view1: //点击完成
                BigDecimal totalPrice = new BigDecimal(0);
                BigDecimal artificialPrice = null;
                BigDecimal materialPrice = new BigDecimal(0);
                //金额校验
                if (clayout_sporadic_business_complete_material.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(et_sporadic_business_complete_artificial_price.getText())) {
                        artificialPrice = new BigDecimal(et_sporadic_business_complete_artificial_price.getText().toString());
                        //超出套餐总金额
                        totalPrice = totalPrice.add(artificialPrice);
                    }
                    // This label holds the plain string written by setOutTotalMoney, such as
                    // "30.5", so it parses directly.
                    if (!TextUtils.isEmpty(tv_sporadic_business_complete_material_price.getText())) {
                        materialPrice = new BigDecimal(tv_sporadic_business_complete_material_price.getText().toString());
                        //超出材料总金额
                        totalPrice = totalPrice.add(materialPrice);
                    }
                    // A zero sum means both amounts are empty or zero. Package-out "yes" then
                    // requires at least one positive amount.
                    if (totalPrice.doubleValue() == 0) {
                        showToast("请输入超出套餐金额");
                        return;
                    }
                    // The combined amounts may not exceed the quotation label. For example, labor
                    // 50 plus material 30.5 gives 80.5, which passes against a quotation of 100
                    // and is rejected against 70.
                    if (totalPrice.doubleValue() > new BigDecimal(tv_sporadic_business_complete_quotatio.getText().toString()).doubleValue()) {
                        showToast("超出人工费、材料费不能大于项目报价");
                        return;
                    }
                }

                // "5"/"6" are the same completion codes that setViewShow reads back from
                // getCompletedOrNot.
                String isSubmitState = ""; //是否提交完结
                if (cb_sporadic_business_complete_state_yes.isChecked()) {
                    isSubmitState = "5";
                } else if (cb_sporadic_business_complete_state_no.isChecked()) {
                    isSubmitState = "6";
                }
                //超出套餐金额
                String isOutState = "";
                // "1"/"0" match the flag values setViewShow reads from getPackageOutFlag. The
                // value stays "" when the package-out section is hidden.
                if (clayout_sporadic_business_complete_extra.getVisibility() == View.VISIBLE) {
                    if (cb_sporadic_business_complete_extra_yes.isChecked()) {
                        isOutState = "1";
                    } else if (cb_sporadic_business_complete_extra_no.isChecked()) {
                        isOutState = "0";
                    }
                }

                // Amounts are sent without trailing zeros; for example, a typed "50.00" is sent as
                // "50".
                mPresenter.submit(mSaleOrderNo, mWorkOrderNo,
                        mServiceClassId, mItemId, isSubmitState, isOutState,
                        artificialPrice != null ? artificialPrice.stripTrailingZeros().toPlainString() : "",
                        materialPrice != null ? materialPrice.stripTrailingZeros().toPlainString() : "",
                        mAdapter.getList());
                break;
            default:
                break;
        }

    }

    @Override
    public void setViewShow(SporadicBusinessCompleteBean bean) {
        // A null bean shows the no-data layout and hides both the scroll content and the submit
        // button.
        if (bean != null) {
            tv_sporadic_business_complete_quotatio.setText(bean.getOfferMoney());
            // && binds tighter than ||, so this is (edit mode with edit type "2") or view mode.
            // Only these cases restore the saved answers and amounts.
            if ("1".equals(mHandleType) && "2".equals(mEditType) || "2".equals(mHandleType)) { //编辑并且有超出金额数据 和 查看状态
                //是否完结
                if ("5".equals(bean.getCompletedOrNot())) {
                    setTvAndCbViewState(cb_sporadic_business_complete_state_yes, tv_sporadic_business_complete_state_yes, cb_sporadic_business_complete_state_no, tv_sporadic_business_complete_state_no);
                    tv_sporadic_business_complete_state_show.setText("是");
                } else if ("6".equals(bean.getCompletedOrNot())) {
                    setTvAndCbViewState(cb_sporadic_business_complete_state_no, tv_sporadic_business_complete_state_no, cb_sporadic_business_complete_state_yes, tv_sporadic_business_complete_state_yes);
                    tv_sporadic_business_complete_state_show.setText("否");
                }
                //是否是套餐外
                if ("1".equals(bean.getPackageOutFlag())) {
                    setTvAndCbViewState(cb_sporadic_business_complete_extra_yes, tv_sporadic_business_complete_extra_yes, cb_sporadic_business_complete_extra_no, tv_sporadic_business_complete_extra_no);
                    tv_sporadic_business_complete_extra_show.setText("是");
                } else if ("0".equals(bean.getPackageOutFlag())) {
                    setTvAndCbViewState(cb_sporadic_business_complete_extra_no, tv_sporadic_business_complete_extra_no, cb_sporadic_business_complete_extra_yes, tv_sporadic_business_complete_extra_yes);
                    tv_sporadic_business_complete_extra_show.setText("否");
                }
                //套餐人工费外的 金额
                et_sporadic_business_complete_artificial_price.setText(TextUtils.isEmpty(bean.getPackageOutLaborMoney()) ? "" : bean.getPackageOutLaborMoney());
                tv_sporadic_business_complete_artificial_price_show.setText(TextUtils.isEmpty(bean.getPackageOutLaborMoney()) ? "0" : bean.getPackageOutLaborMoney());
                //材料费
                tv_sporadic_business_complete_material_price.setText(bean.getPackageOutMaterialMoney());
            }
            // Visibility is recomputed after the prefilled checkboxes, again completion before
            // package-out.
            setCompleteViewShow();
            setOutViewShow();
            // Edit type "1" starts from the original consumption groups and merges in materials
            // recorded locally for the service item.
            if (mHandleType.equals("1") && "1".equals(mEditType)) {
                List<SporadicBusinessCompleteMaterialBean> listData = new ArrayList<>();
                if (bean.getOriginalConsumptionList() != null) {
                    listData.addAll(bean.getOriginalConsumptionList());
                }
                if (!TextUtils.isEmpty(mServiceItemId)) {
                    MaterialUsedPo query = new MaterialUsedPo();
                    query.setServiceItemId(Integer.parseInt(mServiceItemId));
                    List<MaterialUsedPo> resPurchase = mIEmpMaterialService.findList(query);
                    if (resPurchase != null && resPurchase.size() > 0) {
                        //按 公司ID+站点ID 分组的已用材料
                        Map<String, Map<String, MaterialUsedPo>> resuserPo = new ArrayMap<>();
                        for (MaterialUsedPo po : resPurchase) {
                            if (resuserPo.get(po.getMaterialCompanyId() + "+" + po.getMaterailStationId()) == null) {
                                resuserPo.put(po.getMaterialCompanyId() + "+" + po.getMaterailStationId(), new ArrayMap<>());
                            }
                            resuserPo.get(po.getMaterialCompanyId() + "+" + po.getMaterailStationId()).put(po.getFittingId(), po);
                        }
                        if (listData.size() > 0) {
                            for (SporadicBusinessCompleteMaterialBean purchaseMaterial : listData) {
                                // Only groups that have items and a matching local group are
                                // merged.
                                if (purchaseMaterial.getMaterialList().size() > 0 && resuserPo.get(purchaseMaterial.getCompanyId() + "+" + purchaseMaterial.getStationId()) != null) {
                                    for (SporadicBusinessCompleteMaterialBean.MaterialItemBean itemData : purchaseMaterial.getMaterialList()) {
                                        if (resuserPo.get(purchaseMaterial.getCompanyId() + "+" + purchaseMaterial.getStationId()).get(itemData.getFittingId()) != null) {
                                            // The local used count is added to the server row; for
                                            // example, 2 plus 3 gives 5. The local entry is
                                            // removed so it is not added again as a new row below.
                                            itemData.setUsedCount(itemData.getUsedCount().add(resuserPo.get(purchaseMaterial.getCompanyId() + "+" + purchaseMaterial.getStationId()).get(itemData.getFittingId()).getUsedCount()));
                                            resuserPo.get(purchaseMaterial.getCompanyId() + "+" + purchaseMaterial.getStationId()).remove(itemData.getFittingId());
                                        }
                                    }
                                    // Emptied groups are dropped, so only local materials with no
                                    // server counterpart remain afterwards.
                                    if (resuserPo.get(purchaseMaterial.getCompanyId() + "+" + purchaseMaterial.getStationId()).size() == 0) {
                                        resuserPo.remove(purchaseMaterial.getCompanyId() + "+" + purchaseMaterial.getStationId());
                                    }
                                }
                            }
                        }

                        // Each remaining local group becomes a new bean. The first item creates it
                        // and looks up the company and station names, using "" when no record is
                        // found.
                        if (resuserPo.size() > 0) {
                            for (Map<String, MaterialUsedPo> item : resuserPo.values()) {
                                SporadicBusinessCompleteMaterialBean data = null;
                                for (MaterialUsedPo itemData : item.values()) {
                                    if (data == null) {
                                        data = new SporadicBusinessCompleteMaterialBean();
                                        data.setCompanyId(itemData.getMaterialCompanyId());
                                        SvcCompanyInfoPo companyInfoPo = mSvcCompanyInfoService.findSvcCompanyInfoByCompanyId(itemData.getMaterialCompanyId());
                                        data.setCompanyName(companyInfoPo != null ? companyInfoPo.getCompanyName() : "");
                                        data.setStationId(itemData.getMaterailStationId());
                                        SvcStationStoragePo storagePo = mAccessoriesPriceService.getSvcStationStoragePo(itemData.getMaterailStationId());
                                        data.setStationName(storagePo != null ? storagePo.getStationName() : "");
                                        data.setMaterialList(new ArrayList<>());
                                    }
                                    // MaterialItemBean is an inner class, so it is created through
                                    // the group bean instance.
                                    SporadicBusinessCompleteMaterialBean.MaterialItemBean itemBean = data.new MaterialItemBean();
                                    // New rows start with zero package-out quantity and money, so
                                    // they add nothing to the total until they are edited.
                                    itemBean.setPackageOutQuantity(new BigDecimal(0));
                                    itemBean.setPackageOutMoney(new BigDecimal(0));
                                    itemBean.setFittingId(itemData.getFittingId());
                                    itemBean.setFittingName(itemData.getFittingName());
                                    itemBean.setFittingNo(itemData.getFittingNo());
                                    itemBean.setFittingType(itemData.getFittingType() != null ? itemData.getFittingType() + "" : "");
                                    itemBean.setOutStorageId(itemData.getMaterialStorageId());
                                    itemBean.setSattionId(itemData.getMaterailStationId());
                                    itemBean.setUnitPrice(itemData.getUnitPrice());
                                    itemBean.setUsedCount(itemData.getUsedCount());
                                    itemBean.setServiceClassId(mServiceClassId);
                                    itemBean.setServiceClassName(mServiceClassName);
                                    data.getMaterialList().add(itemBean);
                                }
                                listData.add(data);
                            }
                        }

                    }
                }
                mAdapter.setList(listData);
            } else {
                //超出套餐金额材料
                if (bean.getExceedingList() != null && bean.getExceedingList().size() > 0) {
                    mAdapter.setList(bean.getExceedingList());
                }
            }
            // Runs last so the material label and button reflect the final list and prefilled
            // answers.
            setOutTotalMoney();
            setBtnViewSate();
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            nscroollview_sporadic_complete.setVisibility(View.GONE);
            button_view1.setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewResult(boolean isSuccess) {
        if (isSuccess) {
            //完结状态
            String state = "";
            // Maps the completion choice to work-order status "20" or "21". These are separate
            // from the "5"/"6" codes sent to the presenter. With neither box checked, the status
            // is written as "".
            if (cb_sporadic_business_complete_state_yes.isChecked()) {
                state = "20";
            } else if (cb_sporadic_business_complete_state_no.isChecked()) {
                state = "21";
            }
            SvcWorkOrderPo updataPo = new SvcWorkOrderPo();
            updataPo.setWorkOrderId(Integer.parseInt(mWorkOrderId));
            updataPo.setSaleOrderStatus(state);
            // The local work order record is updated before the screen closes, so the caller sees
            // the new status.
            mIOrderDetailService.updataOrderDetailInfo(updataPo);
            // The caller receives result code 10092 when the screen finishes after a successful
            // submit.
            setResult(10092);
            finish();
        } else {
            // On failure the screen stays open; the rows are redrawn from the adapter's list and
            // the total is re-summed so the label matches them.
            mAdapter.notifyDataSetChanged();
            setOutTotalMoney();
        }


    }
}
