/*
 * Screen for creating an after-sales order from a work order. On open it asks the server for the
 * work order's refund info and shows the returned service items in the adapter. Each selection
 * change recomputes the refund total, which is shown as text. submitState enables the submit
 * button only when that displayed total is positive and a reason is entered. Submitting sends the
 * selected items that have refund quantities as JSON, unless a returned quantity would be refunded
 * at zero. Both responses are told apart by comparing the request URL with the two constants.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AfterSalesOrderServiceItemBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.afterSalesOrder.adapter.AfterSalesOrderCreateAdapter;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AfterSalesOrderCreateActivity extends BaseActivity implements RequestListener, AfterSalesOrderCreateAdapter.AfterSalesOrderCreateAdapterListener {

    /**
     * Used both as the request address and as the key that tells requestSuccess and requestFail
     * which request answered.
     */
    private static final String QUERY_AFTER_SALE_ORDER_REFUND_INFO = "https://api.example/v1/order/afterSaleService/queryAfterSaleOrderRefundInfo";
    private static final String CREATE_AFTER_SALE_ORDER = "https://api.example/v1/order/afterSaleService/createAfterSaleOrder";

    /**
     * 详情列表
     */
    @BindView(R.id.recyclerview_data)
    RecyclerView recyclerview_data;
    private AfterSalesOrderCreateAdapter mAfterSalesOrderCreateAdapter;

    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.et_reason)
    EditText et_reason;

    //编辑器字符改变 TextView
    @BindView(R.id.tv_editer_length)
    TextView tv_editer_length;

    /**
     * 全部退款金额
     */
    @BindView(R.id.tv_retrun_all_money)
    TextView tv_retrun_all_money;


    /**
     * Work order number from the bundle; an empty string if it was not passed.
     */
    private String mWorkOrderNo;

    @Override
    protected void initByBundle(Bundle bundle) {
        mWorkOrderNo = bundle.getString("work_number", "");//工单编号
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sales_order_create;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("售后单预约");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_data.setLayoutManager(mLayoutManager);
        //添加线
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 0, 5, getResources().getColor(R.color.white), true, false);
        recyclerview_data.addItemDecoration(divider);
        mAfterSalesOrderCreateAdapter = new AfterSalesOrderCreateAdapter(this);
        recyclerview_data.setAdapter(mAfterSalesOrderCreateAdapter);

        mAfterSalesOrderCreateAdapter.setAdapterListener(this);


        button_view1.setOnClickListener(this);
        // Starts disabled until the refund total and reason checks pass.
        button_view1.setButtonState(false);

        //输入框字符改变监听
        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Shows the character count against 200, for example "37/200"; the limit
                    // itself is not applied here.
                    tv_editer_length.setText(s.length() + "/" + 200);
                } else {
                    tv_editer_length.setText("0/200");
                }
                // Every edit re-runs the submit check, so clearing the reason disables the button.
                submitState();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // While the finger is on the reason field, the parent is told not to intercept touches, so
        // the field can scroll its own text; on ACTION_UP the parent gets touches back.
        et_reason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.et_reason)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the event normally.
                return false;
            }
        });

        // The cursor is shown only while the soft keyboard is up.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
               et_reason.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_reason.setCursorVisible(false);
            }
        });

        submitState();


        // The response comes back through requestSuccess, which fills the adapter.
        HttpRequestHelper.getInstance().queryAfterSaleOrderRefundInfo(QUERY_AFTER_SALE_ORDER_REFUND_INFO, this, TAG_VELLOY, mWorkOrderNo, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.button_view1:
                // Ignores a quick second tap, so one tap sends one create request.
                if (ClickUtil.isFastDoubleClick()) return;
                submit();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared keyboard listener so it does not keep this activity after it is
        // destroyed.
        SoftKeyBoardListenerUtil.newInstance().clearInstance();
    }

    /**
     * For each selected item, keeps only materials with a refund number above zero and sends an
     * item only if it has such materials or a positive refund item number. isrefundAmt is set when
     * a kept material, or an item being refunded, has a paid amount that truncates to zero at two
     * decimals; for example, 0.004 becomes 0.00.
     */
    private void submit() {
        List<AfterSalesOrderServiceItemBean> serviceItems = new ArrayList<>();
        boolean isrefundAmt = false;
        for (AfterSalesOrderServiceItemBean bean : mAfterSalesOrderCreateAdapter.getSelecteMap().values()) {
            List<AfterSalesOrderServiceItemBean.MaterialItemBean> materials = new ArrayList<>();

            //拿到物料数据
            if (bean.getAfterSaleOrderMaterialRespDTOList() != null && bean.getAfterSaleOrderMaterialRespDTOList().size() > 0) {
                for (AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean : bean.getAfterSaleOrderMaterialRespDTOList()) {
                    if (materialItemBean.getMaterialRefundNum().doubleValue() > 0) {
                        materials.add(materialItemBean);
                        if (materialItemBean.getMaterialPaidAmt().setScale(2, BigDecimal.ROUND_DOWN).doubleValue() == 0 && !isrefundAmt) {
                            isrefundAmt = true;
                        }
                    }
                }
            }


            if (materials.size() > 0 || bean.getRefundItemNum().intValue() > 0) {
                AfterSalesOrderServiceItemBean afterSalesOrderServiceItemBean = new AfterSalesOrderServiceItemBean();
                // The filtered material list is set only on the copy, so the adapter's bean keeps
                // its full list.
                bean.copyToSibling(afterSalesOrderServiceItemBean);
                afterSalesOrderServiceItemBean.setAfterSaleCreateOrderMaterialReqParamDTOList(materials);
                serviceItems.add(afterSalesOrderServiceItemBean);
                if (afterSalesOrderServiceItemBean.getRefundItemNum().intValue() > 0 && afterSalesOrderServiceItemBean.getItemPaidAmt().setScale(2, BigDecimal.ROUND_DOWN).doubleValue() == 0 && !isrefundAmt) {
                    isrefundAmt = true;
                }
            }
        }

        // Any zero-paid refund blocks the whole submission before a request or a progress dialog
        // is started.
        if(isrefundAmt){
            showToast("存在有退货数量，且退款金额为0的情况，请重新更改！");
            return;
        }
        // The progress dialog is closed in requestSuccess or requestFail.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().createAfterSaleOrder(CREATE_AFTER_SALE_ORDER, this, TAG_VELLOY, mWorkOrderNo, et_reason.getText().toString(), JSON.toJSONString(serviceItems), this);
    }

    @Override
    public void requestSuccess(String absoluteUrl, String response, String tag) {
        CustomProgress.closeprogress();
        if (QUERY_AFTER_SALE_ORDER_REFUND_INFO.equals(absoluteUrl)) {
            // An empty or unparsable list leaves the adapter and the total as they are.
            List<AfterSalesOrderServiceItemBean> list = JsonUtils.json2List(response, AfterSalesOrderServiceItemBean.class);
            if (list != null && list.size() > 0) {
                mAfterSalesOrderCreateAdapter.setList(list);
                // The positions are not used by onSelectChange, so -1 only triggers a
                // recalculation of the total for the new list.
                onSelectChange(-1, -1);
            }
        } else if (CREATE_AFTER_SALE_ORDER.equals(absoluteUrl)) {
            // The tag is shown as the message for both the success and failure of the create
            // request.
            ToastAlone.toast(this, tag);
            finish();
        }
    }

    @Override
    public void requestFail(String absoluteUrl, String response, int code, String tag) {
        CustomProgress.closeprogress();
        if (CREATE_AFTER_SALE_ORDER.equals(absoluteUrl)) {
            ToastAlone.toast(this, tag);
        } else if (QUERY_AFTER_SALE_ORDER_REFUND_INFO.equals(absoluteUrl)) {

        }
    }

    @Override
    public void onSelectChange(int servicePosition, int materialPosition) {
        BigDecimal returnMoney = new BigDecimal(0);
        // Copies the selected values so the loop works on a snapshot.
        List<AfterSalesOrderServiceItemBean> mList = new ArrayList<>(mAfterSalesOrderCreateAdapter.getSelecteMap().values());
        for (AfterSalesOrderServiceItemBean bean : mList) {
            // An amount is added only if it is above zero after truncation to two decimals, but
            // the untruncated value is what gets added.
            if(bean.getItemPaidAmt().setScale(2, BigDecimal.ROUND_DOWN).doubleValue()>0){
                returnMoney = returnMoney.add(bean.getItemPaidAmt());
            }

            if (bean.getAfterSaleOrderMaterialRespDTOList() != null && bean.getAfterSaleOrderMaterialRespDTOList().size() > 0) {
                for (AfterSalesOrderServiceItemBean.MaterialItemBean materialItemBean : bean.getAfterSaleOrderMaterialRespDTOList()) {
                    if(materialItemBean.getMaterialPaidAmt().setScale(2, BigDecimal.ROUND_DOWN).doubleValue()>0){
                        returnMoney = returnMoney.add(materialItemBean.getMaterialPaidAmt());
                    }
                }
            }
        }

        // The total is cut to two decimals and trailing zeros are dropped; for example, 15.956
        // shows as 15.95 and 10.00 shows as 10. submitState removes the same prefix before it
        // parses this text.
        tv_retrun_all_money.setText("\uffe5" + (returnMoney.setScale(2, BigDecimal.ROUND_DOWN)).stripTrailingZeros().toPlainString());

        //根据退款金额设置按钮状态
        if (returnMoney.doubleValue() > 0) {
            button_view1.setButtonState(true);
        } else {
            button_view1.setButtonState(false);
        }
        // Runs after the state set above and decides the final button state, adding the reason
        // check.
        submitState();
    }


    /**
     * 提交按钮判断
     */
    private void submitState() {
        // The total is read back from the TextView text, so it must hold the prefix plus a number
        // that BigDecimal can parse.
        if (new BigDecimal(tv_retrun_all_money.getText().toString().replace("\uffe5","")).doubleValue() > 0 && et_reason.getText() != null && !TextUtils.isEmpty(et_reason.getText().toString().trim())) {
            button_view1.setButtonState(true);
        } else {
            button_view1.setButtonState(false);
        }
    }

}
