/*
 * Lets the user remove the link between a customer and a house property on a work order, after
 * giving a reason. The confirm button stays disabled until the reason field has text. A click
 * sends the user id, house id, work order id and reason to the server while a progress dialog
 * shows. On success, the house link, house master data and meter order for the work order are
 * cleared locally. In multi-company mode a sporadic sale is also unbound and cleared. The screen
 * then reports success, returns RESULT_OK and finishes.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消关联界面
 */

public class CancleRelevanceActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    /**
     * Filled by initByBundle from the launching bundle. housePropertyId and userId are null when
     * their keys are absent.
     */
    String housePropertyId;
    EmpCustomerPo empCustomerPo;
    String userId;
    EditText editText;
    private IOrderDetailService mIOrderDetailService;
    /**
     * Read with getInt, so a missing key yields 0. It is sent and used as a decimal string, so
     * 1234 becomes "1234".
     */
    int workOrderId;
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;
    private AfterSaleServiceService mAfterSaleServiceService;

    @Override
    protected void initByBundle(Bundle bundle) {
        housePropertyId = bundle.getString("housePropertyId");
        userId = bundle.getString("userId");
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("取消关联");
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mISvcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        mAfterSaleServiceService = (AfterSaleServiceService) ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        restrictEditTextView.setBackgroundColor(R.color.white);
        restrictEditTextView.setHint("请输入取消的原因...");
        restrictEditTextView.setRestrictSize(100);
        btnCancleOrder.setOnClickListener(this);
        // The button starts disabled so an empty reason cannot be submitted. CustomerTextWatcher
        // enables it once text is present.
        btnCancleOrder.setClickable(false);
        btnCancleOrder.setEnabled(false);
        // The inner EditText with id et holds the reason. The watcher reads it, and the submit
        // step sends its text.
        editText = restrictEditTextView.findViewById(R.id.et);
        editText.addTextChangedListener(new CustomerTextWatcher(editText));
        // This listener replaces the one set above, so every click reaches this handler.
        btnCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, CancleRelevanceActivity.class);
                CustomProgress.openprogress(mContext);
                // The activity is passed as both context and listener, so the response comes back
                // in requestSuccess or requestFail.
                HttpRequestHelper.getInstance().cancleRelevanceUserHorse("https://api.example/v1/order/cancelUserAndHousePropertyRelation", (CancleRelevanceActivity) mContext, TAG_VELLOY,
                        userId, housePropertyId, workOrderId + "", editText.getText().toString(), (CancleRelevanceActivity) mContext);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void requestSuccess(String requestUrl, String resultJson, String flag) {
        // The progress dialog closes on every response. The cleanup below runs only for the
        // cancel-relation URL, so a response for any other URL just closes the dialog.
        CustomProgress.closeprogress();
        if (requestUrl.equals("https://api.example/v1/order/cancelUserAndHousePropertyRelation")) {
            MultiDownloadService multiDownloadService =
                    (MultiDownloadService) ServiceFactory.getService(MultiDownloadServiceImpl.class);
            IOrderOperationService orderOperationService = (IOrderOperationService) ServiceFactory.getService(OrderOperationServiceImpl.class);

            // Local cleanup runs in this order: the house id on the work order, then the house
            // master data, then the meter order. The order details are read afterwards for the
            // sporadic sale check.
            try {
                orderOperationService.clearHouseId(workOrderId);
                multiDownloadService.deleteMasterData1(housePropertyId);
                mIOrderDetailService.clearMeterOrder(workOrderId + "");
                EmpSvcWorkOrderPo empSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(workOrderId);
                // This branch runs only in multi-company mode, and only for an order found locally
                // that has a non-empty sporadic sale number. Otherwise only the three steps above
                // apply.
                if(BaseApplication.getInstance().isManyCompany() && empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo())) {
                    // Sends the work order number and sale number to the sale-binding request with
                    // flag "1". The response returns to this activity.
                    HttpRequestHelper.getInstance()
                            .workOrderBindingSale(this, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(), empSvcWorkOrderPo.getSporadicBusinessSaleNo(), "1", null);
                    // Writes a record that holds only the work order id and empty sale fields. The
                    // stored sale number, status and display amount become empty strings.
                    SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                    svcWorkOrderPo.setWorkOrderId(empSvcWorkOrderPo.getWorkOrderId());
                    svcWorkOrderPo.setSporadicBusinessSaleNo("");
                    svcWorkOrderPo.setSaleOrderStatus("");
                    svcWorkOrderPo.setSaleOrderDisplayAmount("");
                    mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

                    // The sporadic service item is deleted only if one is found. A null result
                    // means there is none.
                    SvcOrderServiceItemPo po = mISvcOrderSvcItemService.findSporadicItem(workOrderId+"");
                    if(po != null){
                        mISvcOrderSvcItemService.deleteSvcOrderServiceItem(po.getServiceItemId());
                    }

                    // The after-sale delete receives a record that carries only this work order
                    // id.
                    AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
                    afterSaleServicePo.setWorkOrderId(workOrderId + "");
                    mAfterSaleServiceService.delete(afterSaleServicePo);

                    // Any subscriber on the default EventBus is told that the sporadic sale was
                    // cleared.
                    EventBus.getDefault().post(new EventCenter<>(EventCode.SPORADIC_CANCLE_RELAVANCE_MASTER));
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastAlone.showToastShort(CancleRelevanceActivity.this, "取消关联成功");
            // RESULT_OK tells a caller that started this screen for a result that the link was
            // removed.
            CancleRelevanceActivity.this.setResult(Activity.RESULT_OK);
            CancleRelevanceActivity.this.finish();
        }
    }

    @Override
    public void requestFail(String requestUrl, String resultJson, int tag, String flag) {
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(CancleRelevanceActivity.this, "取消关联失败");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancle_relevance;
    }

    /**
     * Enables the confirm button whenever the reason field holds at least one character.
     */
    private class CustomerTextWatcher implements TextWatcher {

        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText e) {
            EditId = e;
        }

        public CustomerTextWatcher(TextView t) {
            textView = t;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The check reads the outer editText, not s. Any character counts, so a reason of only
            // a space also enables the button.
            if (editText.getText().toString().length() > 0) {
                // The style and the enabled state change together, so the button's look matches
                // whether it can be pressed.
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                btnCancleOrder.setEnabled(true);
            } else {
                btnCancleOrder.setEnabled(false);
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
