/*
 * Records, for one work order, either the phone number used for security-check registration or the
 * reason none could be obtained. cancelReasonData fills the reason list from the order service,
 * appends an "其他" entry at the end and prefills the number field. Picking a reason clears the
 * number, typing a number deselects the reason list, and these changes re-run
 * setButtonClickableSryleLogic. On submit, onClick stores the number if present, otherwise the
 * free text or the chosen reason name, through updateSvcSecurityCheckRegInfoPo. It then finishes
 * with RESULT_OK.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.enums.ReasonType;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.List;

/**
 * 功能：注册电话-原因选择
 */
public class RegistrationTelephoneActivity extends BaseActivity {

    @BindView(R.id.lv_cancle_order)
    ListViewForScrollView listView;

    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @BindView(R.id.tv_cancle_order_desc)
    TextView tvCancleOrderDesc;

    @BindView(R.id.edit_num)
    ClearEditText edit_num;

    private ChangeReasonAdapter changeReasonAdapter;

    /**
     * Position of the last clicked reason, -1 until one is clicked. Typing a number clears the
     * adapter's highlight but does not reset this value.
     */
    private int canclePos = -1;
    private IOrderDetailService iOrderDetailService;
    int workOrderId;
    String securityRegisterMobile = "";

    @Override
    protected void initByBundle(Bundle bundle) {
        // workOrderId keys both the lookup and the update of the registration info, passed to the
        // service as a string.
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        securityRegisterMobile = bundle.getString("securityRegisterMobile");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("注册电话");

        tvCancleOrderDesc.setText("若不能获取手机号码，请选择原因");
        restrictEditTextView.setHint("说说其他原因");
        restrictEditTextView.setBackgroundColor(R.color.white);
        changeReasonAdapter = new ChangeReasonAdapter(mContext);
        listView.setAdapter(changeReasonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, RegistrationTelephoneActivity.class);
                canclePos = position;
                changeReasonAdapter.setsPosition(position);
                changeReasonAdapter.notifyDataSetChanged();
                // Only the last row, which is the "其他" entry appended in cancelReasonData, shows
                // the free-text field; any other row hides it.
                if (changeReasonAdapter.getCount() - 1 == position) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                } else {
                    restrictEditTextView.setVisibility(View.GONE);
                }
                // Clearing the number fires the number watcher, which disables the button. The
                // call after it then re-evaluates the state for the new selection, so the
                // watcher's result does not stick.
                edit_num.setText("");
                setButtonClickableSryleLogic();
                MethodInfo.onItemClickEnd();
            }
        });
        // Loading runs before the number watcher is attached, so a prefilled number does not go
        // through that watcher.
        cancelReasonData();

        restrictEditTextView.getmEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing in the free-text field can enable submit once the "其他" row is chosen and
                // the text is non-empty.
                setButtonClickableSryleLogic();
            }
        });
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty number takes precedence: the reason highlight and the free-text
                // field are hidden and submit is enabled. An empty number disables submit
                // directly, without re-checking a selected reason.
                if (editable.length() > 0) {
                    changeReasonAdapter.setsPosition(-1);
                    changeReasonAdapter.notifyDataSetChanged();
                    restrictEditTextView.setVisibility(View.GONE);
                    setButtonClickableSryleLogic();
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                }
            }
        });

        btnCancleOrder.setOnClickListener(this);
        // Submit starts not clickable until one of the state checks enables it.
        btnCancleOrder.setClickable(false);
    }

    private void cancelReasonData() {
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The not-telephone reasons come back as a list that must accept the added "其他" entry.
        List<SvcOrderChangeReasonPo> svcOrderChangeReasonPoList = iOrderDetailService.getChangeReasonList(null, ReasonType.REASON_TYPE_NOT_TEL.getCode(), null);

        SvcOrderChangeReasonPo svcOrderChangeReasonPo = new SvcOrderChangeReasonPo();
        svcOrderChangeReasonPo.setReasonName("其他");
        svcOrderChangeReasonPo.setReasonType(ReasonType.REASON_TYPE_CHANGE.getCode());
        svcOrderChangeReasonPo.setSceneFlag(SceneFlag.SCENE_FLAG_BEFORE.getCode());
        // Inserting at size() puts "其他" last; the item click relies on this when it compares the
        // position with getCount() - 1.
        svcOrderChangeReasonPoList.add(svcOrderChangeReasonPoList.size(), svcOrderChangeReasonPo);
        changeReasonAdapter.addListBottom(svcOrderChangeReasonPoList);

        SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId));
        // A stored registration number wins. Otherwise the number from the bundle is used, but
        // only when no can-not-get reason is stored. For example, a stored record with a reason
        // and no number leaves the field empty.
        if (svcSecurityCheckRegInfoPo != null && !TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
            edit_num.setText(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
        } else if ((svcSecurityCheckRegInfoPo == null || TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getCanNotGetReason())) && !TextUtils.isEmpty(securityRegisterMobile)) {
            edit_num.setText(securityRegisterMobile);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.btnCancleOrder) {
            // A non-empty number is the value saved, with an empty reason, even if a reason was
            // picked earlier. An invalid number shows a toast and keeps the screen open.
            if (edit_num.getText().length() > 0) {
                if (!CheckUtil.isMobileNO(edit_num.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                iOrderDetailService.updateSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId), edit_num.getText().toString(), "");
            } else if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                iOrderDetailService.updateSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId), "", restrictEditTextView.getText());
            } else {
                iOrderDetailService.updateSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId), "", changeReasonAdapter.getList().get(canclePos).getReasonName());
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 取消原因提交按钮是否可点击处理
     */
    private void setButtonClickableSryleLogic() {
        // Enabled if a number is entered. Otherwise it is disabled when no reason was clicked.
        // With "其他" chosen, it is enabled only with non-empty text, and any other chosen reason
        // enables it.
        if (edit_num.getText().length() > 0) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
        } else if (canclePos == -1) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
        } else if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
            }
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_registration_telephone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
