/*
 * Handles the in-app broadcast that carries each MQTT message. The JSON payload is parsed into
 * MessageInfo, and its type picks the action: download an order, cancel it locally, mark a
 * reminder, or pass on a payment result, each followed by an EventBus event for the UI. Types 1,
 * 5, 6 and 7 also raise the unread count in shared preferences. Every parsed message, whatever its
 * type, ends in a notification that opens MessageCenterActivity.
 */
package com.pridezo.emp.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.MultiDownloadUtil;
import com.pridezo.emp.common.sync.listener.MultiDownloadListener;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.mine.MessageCenterActivity;
import com.pridezo.emp.utils.NotificationUtil;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Intent intentActivity = new Intent(context, MessageCenterActivity.class);
            String topic = bundle.getString("topic");
            String message = bundle.getString("message");
            // A null or empty payload, or one for which JsonUtils returns null, is dropped with no
            // notification.
            if (message != null && message.length() > 0) {
                MessageInfo messageInfo = JsonUtils.object(message, MessageInfo.class);
                if (messageInfo != null) {
                    // Types with an empty branch, and any type not listed, still reach the
                    // notification below.
                    if (messageInfo.getType() == 1) {//下达新单
                        downNewOrder(messageInfo);
                        setMsgNum();
                    } else if (messageInfo.getType() == 2) {//换人    (不用处理)
                    } else if (messageInfo.getType() == 3) {//联动取消服务单(不用处理)
                    } else if (messageInfo.getType() == 4) {//催单
                        remindOrder(messageInfo.getOrder_id());
                    } else if (messageInfo.getType() == 5) {//C2，C0取消服务单
                        cancleOrder(messageInfo);
                        setMsgNum();
                    } else if (messageInfo.getType() == 6) {//C4取消服务单
                        cancleOrder(messageInfo);
                        setMsgNum();
                    } else if (messageInfo.getType() == 7) {//合并下达
                        downNewOrder(messageInfo);
                        setMsgNum();
                    } else if (messageInfo.getType() == 8) {//刷新订单
                        // Type 8 downloads like a new order but does not raise the unread count.
                        downNewOrder(messageInfo);
                    } else if (messageInfo.getType() == 10) {//支付成功后，订单完成
                        paymentSuccess(messageInfo);
                    } else if (messageInfo.getType() == 12) {//价格更新
                    } else if (messageInfo.getType() == 13) {//单无敌拉回
                    } else if (messageInfo.getType() == 14) {//精准呼叫添加指定人
                    } else if (messageInfo.getType() == 15) {//移除指定人
                    } else if (messageInfo.getType() == 16) {//修改指定派工人
                    } else if (messageInfo.getType() == 17) {//新单无敌拉回
                    } else if (messageInfo.getType() == 18) {//取消
                    } else {//未知
                    }
                    notivityMsg(context, intentActivity, messageInfo, message);


                }
            }
        }
    }

    private void notivityMsg(Context context, Intent intentActivity, MessageInfo messageInfo, String message) {
        // A new random number is passed for each message, and the raw JSON string goes in twice
        // rather than any field of messageInfo.
        NotificationUtil mNotificationUtil = new NotificationUtil(context, new Random().nextInt());
        mNotificationUtil.normalNotification(intentActivity, R.mipmap.ic_launcher, message, message, "");
    }

    private void setMsgNum() {
        // Read, add one, write back, starting from 0 when nothing is stored: a stored 3 becomes 4.
        int temp = SpUtil.getIntShareData(SpConstants.MSG_NUM, 0);
        SpUtil.putIntShareData(SpConstants.MSG_NUM, (temp + 1));
        TLog.d("消息的数量====" + SpUtil.getIntShareData(SpConstants.MSG_NUM, 0));
    }

    // 下达新单,单个下载
    private void downNewOrder(MessageInfo messageInfo) {
        // The order id is turned into text, e.g. 42 becomes "42". Only success posts DOWN_SUCCESS;
        // a failure is ignored.
        MultiDownloadUtil.singleDownload(null, "", messageInfo.getOrder_id() + "", new MultiDownloadListener() {
            @Override
            public void success() {
                EventBus.getDefault().post(new EventCenter(EventCode.DOWN_SUCCESS));
            }

            @Override
            public void failure() {
            }
        });
    }

    //取消工单
    private void cancleOrder(MessageInfo messageInfo) {
        SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        try {
            // Runs synchronously inside onReceive. If it throws BusinessException, neither event
            // is posted and only the stack trace is printed.
            syncOrderUploadService.syncOrderOperation(messageInfo.getOrder_id(), false, false);
            EventBus.getDefault().post(new EventCenter(EventCode.DOWN_SUCCESS));
            EventBus.getDefault().post(new EventCenter(EventCode.CANCLE_HOME_ORDER_BYID));
        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }

    //支付成功后，订单完成
    private void paymentSuccess(MessageInfo messageInfo) {
        // The whole MessageInfo travels with the event, so subscribers read the order details from
        // it.
        EventBus.getDefault().post(new EventCenter(EventCode.PAYMENT_SUCCESS, messageInfo));
    }

    //催单
    private void remindOrder(int OrderId) {
        IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        // Updates the stored reminder state first, then posts REMIND_ORDER, so listeners see the
        // change.
        orderDetailService.updateRemindState(OrderId);
        EventBus.getDefault().post(new EventCenter(EventCode.REMIND_ORDER));
    }

}
