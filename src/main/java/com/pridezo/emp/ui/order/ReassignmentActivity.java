/*
 * Runs the screen that hands a work order to a different master. It shows a list of change reasons
 * loaded from the order detail service, with a final "其他" entry that opens a free-text box. The
 * service category and the receiving master are picked through two child screens started for a
 * result, and the answers are written into shared fields (serviceClassId, lockEmpId, stationId,
 * guid, phoneNumber). setButtonClickableSryleLogic reads those fields and the reason state to
 * style the submit button. Submitting sends one request, and requestSuccess and requestFail tell
 * the replies apart by the request URL.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.CombinationFlagType;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ReasonType;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.DoorMasterBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CheckServiceClassUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 改派
 */

public class ReassignmentActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    @BindView(R.id.loadingTargetView)
    ScrollView loadingTargetView;

    @BindView(R.id.lvChange)
    ListViewForScrollView lvChange;

    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;


    @BindView(R.id.rlServiceCategory)
    RelativeLayout rlServiceCategory;

    @BindView(R.id.tvServiceCategory)
    ColorTextView tvServiceCategory;

    @BindView(R.id.imgServiceCategoryRight)
    ImageView imgServiceCategoryRight;

    @BindView(R.id.rlDoorTime)
    RelativeLayout rlDoorTime;
    @BindView(R.id.tvDoorTime)
    ColorTextView tvDoorTime;


    @BindView(R.id.rlDoorMaster)
    RelativeLayout rlDoorMaster;

    @BindView(R.id.imgPhone)
    ImageView imgPhone;

    @BindView(R.id.tvDoorMaster)
    ColorTextView tvDoorMaster;

    @BindView(R.id.btnReassignment)
    Button btnReassignment;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderDetailService iOrderDetailService;
    private ChangeReasonAdapter changeReasonAdapter;
    /**
     * Index of the picked reason in changeReasonAdapter's list; -1 means nothing is picked yet.
     * Both the submit guard and the button style check test for -1.
     */
    public int changePos = -1;
    /**
     * This constant and the next are used as request codes for startActivityForResult and are
     * matched in onActivityResult.
     */
    private final int RESULT_CODE_CATEGORY = 0;
    private final int RESULT_CODE_DOOR_MASTER = 1;
    private SyncOrderUploadService syncOrderUploadService;
    /**
     * lockEmpId, stationId and phoneNumber stay empty until a master is returned from
     * DoorMasterActivity, and resetDoorMaster empties them again. isSelectMaster treats an empty
     * lockEmpId as "no master".
     */
    private String lockEmpId = "";
    private String stationId = "";
    /**
     * Stays 0 when the order has no service class id. It is set to -1 by emptyServiceCategory, and
     * -1 blocks opening the master picker and styles the button off.
     */
    private int serviceClassId;
    private String phoneNumber = "";
    /**
     * Returned by the master picker with each chosen master, then passed back to that picker and
     * sent with the reassignment request.
     */
    String guid;


    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // The order arrives as a Serializable extra. It may be null, and the code below checks for
        // that before reading it.
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("改派");

        rlServiceCategory.setOnClickListener(this);
        rlDoorMaster.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        btnReassignment.setOnClickListener(this);

        // The adapter must exist before toSendReasonData runs, because that method fills it.
        changeReasonAdapter = new ChangeReasonAdapter(mContext);
        lvChange.setAdapter(changeReasonAdapter);
        restrictEditTextView.setVisibility(View.GONE);
        restrictEditTextView.setBackgroundColor(R.color.white);
        restrictEditTextView.setHint("说说其他原因");
        restrictEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks the button on every edit, so clearing the "other" text styles the
                // button off again.
                setButtonClickableSryleLogic();
            }
        });
        lvChange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ReassignmentActivity.class);
                // Recording the position and redrawing the adapter marks the new row; the same
                // index is read back on submit.
                changePos = position;
                changeReasonAdapter.setsPosition(position);
                changeReasonAdapter.notifyDataSetChanged();
                // 最后一项为"其他"，需要手动填写原因
                if (changeReasonAdapter.getCount() - 1 == position) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                } else {
                    restrictEditTextView.setVisibility(View.GONE);
                }

                setButtonClickableSryleLogic();
                MethodInfo.onItemClickEnd();
            }
        });
        // Loads the reasons even when no order was passed, so the list is never left empty.
        toSendReasonData();
        if (empSvcWorkOrderPo != null) {
            tvServiceCategory.setText(empSvcWorkOrderPo.getServiceClassName());
            if (empSvcWorkOrderPo.getCombinationFlag() != null//如果是 组合单是不允许更改服务品类和接单人的
                    && empSvcWorkOrderPo.getCombinationFlag() == CombinationFlagType.TRUE.getCode()) {
                rlServiceCategory.setClickable(false);
                imgServiceCategoryRight.setVisibility(View.GONE);
            } else {
                if (empSvcWorkOrderPo.getServiceClassId() != null) {
                    serviceClassId = empSvcWorkOrderPo.getServiceClassId();
                }
                //B单且订单状态小于4时不允许更换服务品类
                if (!(OrderSource.isB(empSvcWorkOrderPo.getOrderSource()) && empSvcWorkOrderPo.getOrderStatus() < 4)) {
                    rlServiceCategory.setClickable(true);
                    imgServiceCategoryRight.setVisibility(View.VISIBLE);
                } else {
                    rlServiceCategory.setClickable(false);
                    imgServiceCategoryRight.setVisibility(View.GONE);
                }
                // The offline check only runs for orders that are not combination orders. If the
                // category is offline, emptyServiceCategory sets serviceClassId to -1.
                checkCurrentServiceClass();
            }
            tvDoorTime.setText(empSvcWorkOrderPo.getBookTimeDis());
        }
    }

    /**
     * Fetches the reasons for this scene and reason type, then appends a local "其他" entry. Because
     * that entry always comes last, the item click handler can detect it by position. For example,
     * 3 fetched reasons give 4 rows, and tapping index 3 shows the text box. The appended entry
     * has no change reason id set.
     */
    private void toSendReasonData() {
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        List<SvcOrderChangeReasonPo> list = iOrderDetailService.getChangeReasonList(
                SceneFlag.SCENE_FLAG_BEFORE.getCode(),
                ReasonType.REASON_TYPE_TO_SEND.getCode(), null);
        SvcOrderChangeReasonPo svcOrderChangeReasonPo = new SvcOrderChangeReasonPo();
        svcOrderChangeReasonPo.setReasonName("其他");
        svcOrderChangeReasonPo.setReasonType(ReasonType.REASON_TYPE_TO_SEND.getCode());
        svcOrderChangeReasonPo.setSceneFlag(SceneFlag.SCENE_FLAG_BEFORE.getCode());
        list.add(svcOrderChangeReasonPo);
        changeReasonAdapter.addListBottom(list);
    }

    /**
     * Shows the loading state while the selected category is checked. On failure, the error view's
     * retry button calls this method again, so the user can retry as often as needed.
     */
    private void checkCurrentServiceClass() {
        showLoading();
        CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId, new CheckServiceClassUtil.CheckServiceClassListener() {
            @Override
            public void requestSuccess(boolean isOff) {
                hideLoading();
                if (isOff) {
                    emptyServiceCategory();
                }
            }

            @Override
            public void requestFail(String msg) {
                hideLoading();
                toggleShowError(true, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ReassignmentActivity.class);
                        checkCurrentServiceClass();
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlServiceCategory:
                Intent intent1 = new Intent(mContext, ServerCategoryActivity.class);
                // The number is a mode flag read by ServerCategoryActivity; its meaning is defined
                // there.
                intent1.putExtra("change_upgrade_intent_type", 6);
                startActivityForResult(intent1, RESULT_CODE_CATEGORY);
                break;
            case R.id.imgPhone:
                PhoneUtils.call(mContext, phoneNumber);
                break;
            case R.id.rlDoorMaster:
                // A category cleared to -1 blocks the picker. An untouched 0 does not block it.
                if (serviceClassId != -1) {
                    Intent intent = new Intent(mContext, DoorMasterActivity.class);
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                    intent.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                    intent.putExtra("stationId", stationId);
                    intent.putExtra("lockEmpId", lockEmpId);
                    // An unset guid is sent as an empty string instead of null.
                    intent.putExtra(IntentKey.BEFORE_GUID, !TextUtils.isEmpty(guid) ? guid : "");
                    startActivityForResult(intent, RESULT_CODE_DOOR_MASTER);
                } else {
                    ToastAlone.showToastShort(this, R.string.select_service_category);
                }
                break;

            case R.id.btnReassignment://改派
                // With no reason picked, or no order, nothing is sent and no progress dialog opens.
                if (changePos == -1 || empSvcWorkOrderPo == null) {
                    return;
                }
                CustomProgress.openprogress(this);
                int orderChangeReasonId = 0;
                String reason = "";
                // The text box is visible only when "其他" is picked. In that case the typed text is
                // the reason and orderChangeReasonId stays 0. Otherwise both the id and the name
                // come from the picked list entry.
                if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                    reason = restrictEditTextView.getText();
                } else {
                    orderChangeReasonId = changeReasonAdapter.getList().get(changePos).getOrderChangeReasonId();
                    reason = changeReasonAdapter.getList().get(changePos).getReasonName();
                }

                // Plan start and end times are sent as epoch milliseconds in string form, or as
                // empty strings when null. The progress dialog opened above is closed in
                // requestSuccess or requestFail, on the branch for this URL.
                HttpRequestHelper.getInstance().changeDispatchOrder("https://emp.service.example/v1/order/changeDispatchOrder", this, TAG_VELLOY, guid, empSvcWorkOrderPo.getWorkOrderId() + "", stationId, lockEmpId, orderChangeReasonId + "", reason, empSvcWorkOrderPo.getPlanStartServiceTime() != null ? empSvcWorkOrderPo.getPlanStartServiceTime().getTime()
                        + "" : "", empSvcWorkOrderPo.getPlanEndServiceTime() != null ? empSvcWorkOrderPo.getPlanEndServiceTime()
                        .getTime() + "" : "", this);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are read. The button style is refreshed below for every result,
        // including a cancel.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_CATEGORY:
                    // With no data intent, the current selection is left untouched.
                    if (data == null) break;
                    SvcServiceClassPo svcServiceClassPo = (SvcServiceClassPo) data.getSerializableExtra(IntentKey.SVC_SERVICE_CLASS_PO);
                    tvServiceCategory.setText(svcServiceClassPo.getServiceClassName());
                    serviceClassId = svcServiceClassPo.getServiceClassId();
                    CustomProgress.openprogress(mContext);
                    // If the new category is online and a master is already chosen, the progress
                    // dialog stays open. The judgeEmpOfServiceClass reply then closes it in
                    // requestSuccess or requestFail. The failure case here only shows a toast and
                    // keeps the newly picked category.
                    CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId, new CheckServiceClassUtil.CheckServiceClassListener() {
                        @Override
                        public void requestSuccess(boolean isOff) {
                            if (isOff) {
                                CustomProgress.closeprogress();
                                CheckServiceClassUtil.showDialog(mContext);//提示下线的
                                //服务品类已下线,清空服务品类和接单人
                                emptyServiceCategory();
                                resetDoorMaster();
                            } else {
                                if (isSelectMaster()) {//如果已经选过师傅了
                                    HttpRequestHelper.getInstance().judgeEmpOfServiceClass("https://emp.service.example/v1/order/judgeEmpOfServiceClass", (Activity) mContext, TAG_VELLOY, lockEmpId, serviceClassId, ReassignmentActivity.this);
                                    // Returning here skips closing the dialog below, so the judge
                                    // request's reply is what closes it.
                                    return;
                                }
                                CustomProgress.closeprogress();
                            }
                        }

                        @Override
                        public void requestFail(String msg) {
                            ToastAlone.showToastShort((Activity) mContext, msg);
                            CustomProgress.closeprogress();
                        }
                    });
                    break;
                case RESULT_CODE_DOOR_MASTER:
                    if (data == null) break;
                    DoorMasterBean.DoorMasterSubBean doorMaster = (DoorMasterBean.DoorMasterSubBean) data.getSerializableExtra("DoorMasterSubBean");
                    // Taking a new master replaces the guid, station, employee id and phone number
                    // together, and shows the call button.
                    guid = data.getStringExtra(IntentKey.GUID);
                    stationId = doorMaster.stationId;
                    lockEmpId = doorMaster.empId;
                    phoneNumber = doorMaster.mobileNo;
                    tvDoorMaster.setText(doorMaster.empName);
                    imgPhone.setVisibility(View.VISIBLE);
                    break;
            }
        }
        setButtonClickableSryleLogic();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 清空服务品类
     */
    private void emptyServiceCategory() {
        tvServiceCategory.setText(getString(R.string.please_choose));
        // -1 is the "no category" marker checked by the master picker and the button style logic.
        serviceClassId = -1;
    }

    /**
     * 是否选过师傅了 false 没选过
     */
    private boolean isSelectMaster() {
        // True when lockEmpId is non-empty.
        return TextUtils.isEmpty(lockEmpId) ? false : true;
    }

    /**
     * Styles the button on only when a reason is picked, a master is chosen and a category is set
     * (not -1). If "其他" is picked, the text must also be non-empty. For example, changePos 2 of 4,
     * lockEmpId set and serviceClassId 12 gives a clickable style. The same case with changePos 3
     * and an empty box gives a disabled style.
     */
    private void setButtonClickableSryleLogic() {
        if (changePos == -1 || !isSelectMaster() || serviceClassId == -1) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnReassignment, false);
            return;
        }
        if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnReassignment, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnReassignment, false);
            }
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnReassignment, true);
        }
    }

    /**
     * Clears every piece of master state at once and restyles the button, because isSelectMaster
     * now returns false.
     */
    private void resetDoorMaster() {
        tvDoorMaster.setText(getString(R.string.please_choose));
        imgPhone.setVisibility(View.GONE);
        lockEmpId = "";
        stationId = "";
        phoneNumber = "";
        setButtonClickableSryleLogic();
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Every branch closes the progress dialog before acting, since each request it handles is
        // sent with the dialog open.
        if ("https://emp.service.example/v1/order/releaseEmp".equals(url)) {
            CustomProgress.closeprogress();
            finish();
        } else if ("https://emp.service.example/v1/order/judgeEmpOfServiceClass".equals(url)) {
            CustomProgress.closeprogress();
            // Boolean.valueOf gives true only for the text "true" in any letter case; any other
            // body counts as a mismatch and clears the master.
            boolean isOk = Boolean.valueOf(json);
            if (!isOk) {//接单人不符合此服务品类,清空接单人信息
                resetDoorMaster();
            }
        } else if ("https://emp.service.example/v1/order/changeDispatchOrder".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, msg);
            // A failed local sync is only printed. The list-refresh event is still posted and the
            // screen still closes.
            try {
                if (syncOrderUploadService == null) {
                    syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
                }
                syncOrderUploadService.syncOrderOperation(empSvcWorkOrderPo.getWorkOrderId(), false, false);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new EventCenter(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));//更新订单列表
            finish();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // On failure the reassignment branch leaves the screen open with the user's choices
        // intact, so the user can submit again.
        if ("https://emp.service.example/v1/order/releaseEmp".equals(url)) {
            CustomProgress.closeprogress();
            finish();
        } else if ("https://emp.service.example/v1/order/judgeEmpOfServiceClass".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(ReassignmentActivity.this, msg);
        } else if ("https://emp.service.example/v1/order/changeDispatchOrder".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, msg);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reassignment;
    }
}
