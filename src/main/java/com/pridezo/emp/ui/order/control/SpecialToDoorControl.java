/*
 * Confirms a home visit for a special task, building on BaseToDoorControl. goDropIn stores the
 * listener, then calls handleToDoor directly when the task or its house property id is missing,
 * and otherwise passes that id to the inherited goDropIn(String). handleToDoor first runs the
 * merchant meter relation dialog when the property's family type is "2" and the task has a
 * contract number. It then calls goDoor, which shows one of two dialogs depending on the
 * "force_toast" shared preference. Confirming that dialog calls the listener's goDropIn.
 */
package com.pridezo.emp.ui.order.control;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.ui.order.customer.meter.control.MerchantMeterRelativeControl;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.lib.utils.SpUtil;

/**
 * 特殊任务上门
 **/
public class SpecialToDoorControl extends BaseToDoorControl {
    /**
     * Set on each goDropIn call and read only by the goDoor dialogs; a null listener makes
     * confirming do nothing.
     */
    private SpecialToDoorControlListener mListener;

    public SpecialToDoorControl(Context context, SvcUserLevelTaskDetailBean specialTaskBean) {
        super(context, 2, 0);
        // mBean is an inherited field. It is filled here so the overridden hooks can read the
        // task's house property, contract and meter ids.
        this.mBean = specialTaskBean;
    }

    //上门
    public void goDropIn(SpecialToDoorControlListener listener) {
        this.mListener = listener;
        if (null == mBean || TextUtils.isEmpty(mBean.getHousePropertyId())) {
            handleToDoor();
        } else {
            goDropIn(mBean.getHousePropertyId());
        }
    }

    @Override
    protected void handleToDoor() {

        // All three conditions must hold; otherwise the meter step is skipped and the visit is
        // confirmed at once.
        if (null != housePropertyPo && "2".equals(housePropertyPo.getFamilyType()) && !TextUtils.isEmpty(mBean.getContractNo())) {
            // The meter relation dialog gets the property id together with the task's contract
            // number and meter code id. goDoor runs only from its onSuccess callback.
            MerchantMeterRelativeControl control = new MerchantMeterRelativeControl(mContext, housePropertyPo.getHousePropertyId(), mBean.getContractNo(), mBean.getMeterCodeId());
            control.showDialog(new MerchantMeterRelativeControl.MerchantMeterRelativeControlListener() {
                @Override
                public void onSuccess() {
                    goDoor();
                }
            });
        } else {
            goDoor();
        }
    }

    //上门
    private void goDoor() {
        // When the "force_toast" flag reads false, the force prompt is shown and its only button
        // goes on to the visit. Otherwise a two-button confirmation is used.
        if (!SpUtil.getBooleanShareData("force_toast")) {
            MyDialog.dialogForceToast(mContext, new MyDialog.ForceToastListener() {
                @Override
                public void onClick() {
                    if (null != mListener) {
                        mListener.goDropIn();
                    }
                }
            });
        } else {
            // Only the right button goes on to the visit; the left button and dismissing do
            // nothing.
            MyDialog.dialog2Btn(mContext, "是否确定已经上门？", new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {
                    if (null != mListener) {
                        mListener.goDropIn();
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
    }

    /**
     * Left empty, so no emergency hint is shown for special tasks.
     */
    @Override
    protected void droPemergencyHint() {

    }

    public interface SpecialToDoorControlListener {

        void goDropIn();
    }
}
