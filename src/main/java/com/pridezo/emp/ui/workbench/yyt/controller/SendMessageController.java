/*
 * Lets the user confirm or edit a customer's mobile number in a dialog, then sends that customer a
 * purchase-receipt text message built from the stored gas order. setGasPurchaseOrderDetailBean
 * must be called before the user confirms; otherwise only a failure toast appears. Confirming
 * opens a progress indicator and hands the request to HttpRequestHelper with this controller as
 * listener, so requestSuccess or requestFail closes it and reports the outcome. The context is
 * cast to Activity for toasts and the request, so it must be an Activity.
 */
package com.pridezo.emp.ui.workbench.yyt.controller;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

public class SendMessageController implements RequestListener {
    private Context mContext;
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;

    public SendMessageController(Context context) {
        this.mContext = context;
    }

    /**
     * 设置订单信息
     *
     * @param gasPurchaseOrderDetailBean
     */
    public void setGasPurchaseOrderDetailBean(GasPurchaseOrderDetailBean gasPurchaseOrderDetailBean) {
        mGasPurchaseOrderDetailBean = gasPurchaseOrderDetailBean;
    }

    /**
     * 发送短信
     *
     * @param mobilePhone 用户手机号
     */
    public void sendMessage(String mobilePhone) {
        // The number passed in only pre-fills the edit box; the number actually used is whatever
        // the box holds when the right button is pressed.
        MyDialog.dialog4BtnEiteText(mContext, "", mobilePhone, "取消", "确定",
                new MyDialog.Dialog4EditTextListener() {

                    @Override
                    public void rightOnclick(EditText myEditText) {
                        // Checked at click time, so an order set after sendMessage still counts;
                        // it also keeps getSendData from dereferencing null.
                        if (mGasPurchaseOrderDetailBean == null) {
                            ToastAlone.showToast((Activity) mContext, "短信发送失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        CustomProgress.openprogress(mContext, "正在发送短信...");

                        // The activity's class name serves as the request tag, and the message
                        // text is built now, from the order as it stands at confirmation.
                        HttpRequestHelper.getInstance().sendMessage("https://service.example//v1/hall/sendMsg", (Activity) mContext, mContext.getClass().getName(), getSendData(), myEditText.getText().toString(), SendMessageController.this);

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
     * 拼接发送的数据
     */
    private String getSendData() {
        // Fields are joined unchecked, so a getter returning null shows up as the text "null" in
        // the message.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("尊敬的用户：").
                append(mGasPurchaseOrderDetailBean.getCustomName()). //客户名称
                append(",卡号：").
                append(mGasPurchaseOrderDetailBean.getCardId()).  //卡号
                append(",合同号：").append(mGasPurchaseOrderDetailBean.getVertrag()). // 合同号
                append("。您于：").append(mGasPurchaseOrderDetailBean.getCreateTime()). //日期
                append("购气").append(mGasPurchaseOrderDetailBean.getOrderGas()). //购买多少气
                append("立方，上次余额：").append(mGasPurchaseOrderDetailBean.getSapBalance()). //金额
                append("元，应缴余额：").append(mGasPurchaseOrderDetailBean.getPayableMoney()). //应缴金额
                append("元，实缴余额：").append(mGasPurchaseOrderDetailBean.getPaidMoney()). //实缴金额
                append("元，本次余额：").append(mGasPurchaseOrderDetailBean.getCurrentMoney()). //本次余额
                append("元。感谢您使用示例燃气，如有疑问请致电客服电话：00000。【").
                append(mGasPurchaseOrderDetailBean.getCompanyName()). //公司名称
                append("】");
        return stringBuffer.toString();
    }

    /**
     * 接口回调
     */

    @Override
    public void requestSuccess(String url, String data, String message) {
        // Closes the indicator opened before the request was sent.
        CustomProgress.closeprogress();
        ToastAlone.showToast((Activity) mContext, "短信发送成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void requestFail(String url, String data, int typeCode, String message) {
        CustomProgress.closeprogress();
        ToastAlone.showToast((Activity) mContext, "短信发送失败", Toast.LENGTH_SHORT);
    }
}
