/*
 * Fetches a contract's last meter balance reading over HTTP and reports it through one callback.
 * Set the listener with the fluent setter before calling getLastMeterData; with no listener set,
 * results are dropped.
 */
package com.pridezo.emp.ui.order.customer.meter.control;

import com.pridezo.emp.bean.MeterLastReadingBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class MeterLastReadingControl {

    private MeterLastReadingControlListener mListener;

    /**
     * Returns this, so the listener can be set and the request started in one chained expression.
     */
    public MeterLastReadingControl setMeterLastReadingControlListener(MeterLastReadingControlListener listener){
        mListener = listener;
        return this;
    }

    public void getLastMeterData(String contractNo,String companyCode)
    {
        HttpRequestHelper.getInstance().getMeterLastReading("https://api.example/v1/meter/sap/getMeterBalanceInfo", null, "MeterLastReadingControl",
                contractNo, companyCode, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String responseData, String methodName) {
                        // The bean is passed on only when it is non-null and its S4Database flag
                        // is true; in that case the retry message goes along as the text.
                        MeterLastReadingBean meterReading = JsonUtils.object(responseData, MeterLastReadingBean.class);
                        if (meterReading != null && meterReading.getS4Database() != null && (meterReading.getS4Database())){
                            if (mListener != null){
                                mListener.handleData(meterReading,"无法获取上次抄表数据，请退出重试！");
                            }
                        }else {
                            if (mListener != null){
                                // Any other success, including a null parse result, gives a null
                                // bean and empty text.
                                mListener.handleData(null,"");
                            }
                        }
                    }

                    @Override
                    public void requestFail(String requestUrl, String errorData, int errorStatus, String methodName) {
                        if (mListener != null){
                            // A failed request gives a null bean together with the retry message.
                            mListener.handleData(null,"无法获取上次抄表数据，请退出重试！");
                        }
                    }
                });
    }

    public interface MeterLastReadingControlListener{
        /**
         * Receives a bean or null, plus a message that may be empty.
         */
        void handleData(MeterLastReadingBean meterReading, String errorText);
    }
}
