/*
 * Lets the user view and edit an inner remark for either a work order or a user level task. The
 * remark is stored locally and also sent to the server. setOrderData must be called first: it
 * picks the record type and id, then loads the saved remark into the edit box. The box starts
 * read-only; the edit button unlocks it and swaps in the save button, and save locks it again,
 * writes the text locally and posts it to the server when the network is up.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;

/**
 * @desc 内部备注
 */
public class OrderRemarkView extends FrameLayout {

    @BindView(R.id.include_order_remark_et)
    EditText include_order_remark_et;

    @BindView(R.id.include_order_remark_tv)
    TextView include_order_remark_tv;

    @BindView(R.id.llayout_order_remark_edit)
    LinearLayout llayout_order_remark_edit;

    @BindView(R.id.llayout_order_remark_save)
    LinearLayout llayout_order_remark_save;

    private IOrderDetailService orderDetailService;
    private IUserLevelTaskDetailService iUserLevelTaskDetailService;

    // 1：工单，2：用户等级任务
    private int mOrderType = -1;

    /**
     * Record id used for local lookups and sent as text in the server update; it only holds a real
     * value after setOrderData.
     */
    private int mId;

    public OrderRemarkView(Context context) {
        super(context);
        init();
    }

    public OrderRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OrderRemarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor runs this, so each instance inflates the remark layout into itself, binds
     * its views, fetches both services and starts in read mode.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.include_order_remark, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.include_order_remark, this);
        }

        // Binding must come after inflation, because the bound views are looked up among this
        // view's new children.
        ButterKnife.bind(this, this);


        // getRemark and updataRemark return without doing anything if either of these services is
        // null.
        orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);


        include_order_remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int currentCount = s.length();
                // Shows the number of characters typed, then 200 minus that number; 15 characters
                // display as "15/185".
                include_order_remark_tv.setText(currentCount + "/" + (200 - currentCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While a finger is on the edit box, the parent is asked not to intercept touches, so a
        // scrolling container around the box does not take the gesture. The request is dropped
        // again on ACTION_UP. Returning false lets the edit box still handle the touch itself.
        include_order_remark_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.include_order_remark_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so the action compares correctly
                    // on multi-touch events.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        // Switches to edit mode: the edit button is hidden, the save button shown, the box made
        // focusable and enabled, and the cursor moved to the end of the text.
        llayout_order_remark_edit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderRemarkView.class);
                llayout_order_remark_edit.setVisibility(View.GONE);
                llayout_order_remark_save.setVisibility(View.VISIBLE);
                include_order_remark_et.setFocusable(true);
                include_order_remark_et.setFocusableInTouchMode(true);
                include_order_remark_et.setEnabled(true);
                include_order_remark_et.setSelection(include_order_remark_et.getText().length());
                MethodInfo.onClickEventEnd();
            }
        });

        // Read mode is restored before saving, so the text can no longer be changed while it is
        // written.
        llayout_order_remark_save.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderRemarkView.class);
                llayout_order_remark_save.setVisibility(View.GONE);
                llayout_order_remark_edit.setVisibility(View.VISIBLE);
                include_order_remark_et.setFocusable(false);
                include_order_remark_et.setFocusableInTouchMode(false);
                include_order_remark_et.setEnabled(false);


                saveData();
                MethodInfo.onClickEventEnd();
            }
        });

        // Initial read mode: only the edit button shows, and the box cannot take focus or input.
        llayout_order_remark_save.setVisibility(View.GONE);
        llayout_order_remark_edit.setVisibility(View.VISIBLE);
        include_order_remark_et.setFocusable(false);
        include_order_remark_et.setFocusableInTouchMode(false);
        include_order_remark_et.setEnabled(false);
    }


    /**
     * The local copy is written first, whatever the network state. The server request is sent only
     * when checkNet reports a connection, with the id and order type turned into strings and an
     * empty string for empty text. Both request callbacks are empty, so the server result changes
     * neither the view nor the local data.
     */
    private void saveData() {
        String detail = include_order_remark_et.getText().toString();
        updataRemark();

        if (NetStateUtil.checkNet(getContext())) {
            HttpRequestHelper.getInstance().updateOrderInnerRemark("https://api.service.example/v1/order/updateOrderInnerRemark", (Activity) getContext(), getContext().getClass().getName(), mId + "",
                    detail != null && !TextUtils.isEmpty(detail.toString()) ? detail.toString() : "", mOrderType + "",
                    new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String objects, String code) {
                        }

                        @Override
                        public void requestFail(String url, String failDesc, int requestCode, String requestType) {
                        }
                    });
        }
    }


    /**
     * Must run before the remark can load or save, since the type starts at -1 and neither
     * getRemark nor updataRemark acts on that value.
     */
    public void setOrderData(int orderType, int id) {
        mOrderType = orderType;
        mId = id;
        getRemark();
    }

    /**
     * Type 1 reads the work order; type 2 reads the user level task detail, passing whether the
     * app runs in multi-company mode. A null or empty remark shows as an empty box, and a missing
     * record leaves the box as it was.
     */
    private void getRemark() {
        if (orderDetailService == null || iUserLevelTaskDetailService == null || include_order_remark_et == null)
            return;


        if (mOrderType == 1) {
            EmpSvcWorkOrderPo empSvcWorkOrderPo = orderDetailService.getOrderDetailInfo(mId);
            if (empSvcWorkOrderPo != null) {
                include_order_remark_et.setText(!TextUtils.isEmpty(empSvcWorkOrderPo.getInnerRemark()) ? empSvcWorkOrderPo.getInnerRemark() : "");
            }
        } else if (mOrderType == 2) {
            SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean = iUserLevelTaskDetailService.getUserLevelTaskDetailInfo(mId, BaseApplication.getInstance().isManyCompany());
            if (svcUserLevelTaskDetailBean != null) {
                include_order_remark_et.setText(!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getInnerRemark()) ? svcUserLevelTaskDetailBean.getInnerRemark() : "");
            }
        }
    }


    /**
     * Writes the current box text to the local record that matches mOrderType; any type other than
     * 1 or 2 writes nothing.
     */
    private void updataRemark() {
        if (orderDetailService == null || iUserLevelTaskDetailService == null)
            return;
        if (mOrderType == 1) {
            orderDetailService.updataOrderDetailInfoRemark(mId, include_order_remark_et.getText().toString());
        } else if (mOrderType == 2) {
            iUserLevelTaskDetailService.updataOrderDetailInfoRemark(mId, include_order_remark_et.getText().toString());
        }
    }

    /**
     * Reloads the remark from local storage, using the type and id from the last setOrderData
     * call.
     */
    public void onEventMainThread() {
        getRemark();
    }
}
