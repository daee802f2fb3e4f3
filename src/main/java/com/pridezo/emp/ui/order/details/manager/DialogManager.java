/*
 * Shows two-button confirmation dialogs for order-detail actions through MyDialog, and each action
 * runs only from the right-hand confirm button. The hazard confirmations call
 * serviceManager.hiddenTrouble and report success through Callback. Their fragment overloads take
 * the fragment's serviceManager and refresh it with initSecurityCheck. deleteLabel removes a label
 * view and its name, and commitOrder shows the pre-submit checklist with the caller's listener.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.MyDialog;

import java.util.List;

/**
 * 订单详情 提示、对话框 管理
 */
public class DialogManager extends BaseManager {

    public DialogManager(Context context) {
        super(context);
    }

    /**
     * 安检隐患  确认当前整改
     */
    public void rectifyCur(final HiddenTroubleInfoItem itemHiddenTroubleInfo, final OrderDetailsInServiceCompleteMaintainFragment fragment, int type) {
        // Pulls the danger info from the item's data; the callback reloads the fragment's
        // security-check section only after a successful rectification.
        rectifyCur(fragment.serviceManager, itemHiddenTroubleInfo.getData().getDangerInfo(), new Callback() {
            @Override
            public void onSuccess() {
                fragment.initSecurityCheck();
            }
        }, type);
    }

    /**
     * Adapter with empty handlers, so each dialog overrides only the buttons it needs; the left
     * button and dismiss do nothing by default.
     */
    public abstract static class Dialog2Listener implements MyDialog.Dialog2Listener {
        @Override
        public void dismiss() {
        }

        @Override
        public void leftOnclick() {
        }

        @Override
        public void rightOnclick() {
        }
    }

    /**
     * 安检隐患  确认当前整改
     */
    public void rectifyCur(final ServiceManager serviceManager, final SvcHiddenDangerInfoOrderExpandBean dangerInfoOrderExpandBean, final Callback callback, final int type) {
        MyDialog.dialog2Btn(mContext, "确定隐患已经整改吗？", "取消", "确定", new Dialog2Listener() {
            @Override
            public void rightOnclick() {
                // The callback runs only when rectifyCur returns true; on false the dialog simply
                // closes with no refresh.
                if (serviceManager.hiddenTrouble.rectifyCur(dangerInfoOrderExpandBean, type)) {
                    callback.onSuccess();
                }
            }
        });

    }

    /**
     * 安检隐患  确认上一次整改
     */
    public void rectifyLast(final HiddenTroubleInfoItem itemHiddenTroubleInfo, final OrderDetailsInServiceCompleteMaintainFragment fragment, final int workOrderId) {
        rectifyLast(fragment.serviceManager, itemHiddenTroubleInfo.getData().getDangerInfo(), workOrderId, new Callback() {
            @Override
            public void onSuccess() {
                fragment.initSecurityCheck();
            }
        });
    }

    /**
     * 安检隐患  确认上一次整改
     */
    public void rectifyLast(final ServiceManager serviceManager, final SvcHiddenDangerInfoOrderExpandBean dangerInfoOrderExpandBean, final int workOrderId, final Callback callback) {
        MyDialog.dialog2Btn(mContext, "确定隐患已经整改吗？", "取消", "确定", new Dialog2Listener() {
            @Override
            public void rightOnclick() {
                // Records the rectification under the logged-in user's empName, with the given
                // work order id and the hazard's id.
                if (serviceManager.hiddenTrouble.rectifyLast(BaseApplication.getInstance().getUserBean().empName, workOrderId, dangerInfoOrderExpandBean.getHiddenDangerId())) {
                    callback.onSuccess();
                }
            }
        });

    }

    public void deleteLabel(final View v, final List<String> listProductName, final ViewGroup vp_service_item_label) {
        MyDialog.dialog2Btn(mContext, "确定删除该标签吗？", "取消", "确定", new Dialog2Listener() {
            @Override
            public void rightOnclick() {
                // The name is read from the clicked view before it is removed, so v must be a
                // TextView. List.remove deletes only the first entry equal to that name.
                String productName = ((TextView) v).getText().toString();
                vp_service_item_label.removeView(v);
                listProductName.remove(productName);
            }
        });
    }

    public void commitOrder(Dialog2Listener listener, boolean isHidden) {
        // A finishing Activity gets no dialog, since attaching a window to it can fail. Contexts
        // that are not Activities go straight to the dialog.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        MyDialog.dialog2Btn(mContext,
                "请提交前再次确认：" + "\n" +
                        "1、物料类型、数量、维保内外、金额是否正确；" + "\n" +
                        "2、服务项目类型、数量、维保内外、金额是否正确；" + "\n" +
                        "3、请确认此次安检是否有隐患，如有隐患是否已整改；" + "\n" +
                        "一旦录入错误，造成的损失将会金额惩罚。",
                "再检查一下", "已确定", 3, listener);
    }

    public interface Callback {
        void onSuccess();
    }

}
