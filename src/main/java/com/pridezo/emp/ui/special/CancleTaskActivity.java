/*
 * Lets the user pick a reason and cancel a task, or mark an order as not completed when the scene
 * flag says so, first on the server and then locally. initByBundle reads the task id, scene flag,
 * task bean and work order id from the extras. initViewsAndEvents sets the title, fills the reason
 * list from the local order service plus a trailing custom entry, and keeps the button state in
 * step with the selection and the typed text. A click sends the cancel request when online. On
 * success the work order's materials are restored, its operations synced and the task deleted
 * locally, then an event is posted and the activity finishes.
 */
package com.pridezo.emp.ui.special;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialVisitLogServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialVisitLogService;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.enums.ReasonType;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消任务
 */
public class CancleTaskActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.lv_cancle_order)
    ListViewForScrollView listView;

    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @BindView(R.id.tv_cancle_order_desc)
    TextView tvCancleOrderDesc;

    @BindView(R.id.tv_cancle_order_must)
    TextView tv_cancle_order_must;

    @BindView(R.id.ll_cancle_order_img)
    LinearLayout ll_cancle_order_img;

    @BindView(R.id.ll_cancle_order_img_text)
    LinearLayout ll_cancle_order_img_text;

    private ChangeReasonAdapter changeReasonAdapter;
    /**
     * Selected row in the reason list; -1 means nothing has been chosen yet and keeps the button
     * disabled.
     */
    private int canclePos = -1;
    /**
     * The default is overwritten in initByBundle, where Bundle.getInt returns 0 for a missing key.
     */
    int senceFlag = SceneFlag.SCENE_FLAG_BEFORE.getCode();
    private IOrderDetailService iOrderDetailService;
    int userLevelTaskDetailId;
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    private SyncOrderUploadService syncOrderUploadService;

    SvcSpecialVisitLogService svcSpecialVisitLogService;
    IUserLevelTaskDetailService userLevelTaskDetailServiceImpl;
    int workOrderID;

    @Override
    protected void initByBundle(Bundle b) {
        // A missing id becomes 0, which makes the button click return without doing anything.
        userLevelTaskDetailId = b.getInt(IntentKey.TASK_ID);
        senceFlag = b.getInt("senceFlag");
        svcUserLevelTaskDetailBean = (SvcUserLevelTaskDetailBean)b.getSerializable("svcUserLevelTaskDetailBean");
        workOrderID = b.getInt("workOrderID");
    }

    @Override
    protected void initViewsAndEvents() {
        tv_cancle_order_must.setVisibility(View.GONE);
        ll_cancle_order_img_text.setVisibility(View.GONE);
        ll_cancle_order_img.setVisibility(View.GONE);
        // Fetched here because requestSuccess uses it to delete the local task.
        userLevelTaskDetailServiceImpl = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        // The after-scene flag switches title and prompt to the not-completed wording; any other
        // value uses the cancel-plan wording.
        if(senceFlag == SceneFlag.SCENE_FLAG_AFTER.getCode()){
            setTitleString("未完成");
            tvCancleOrderDesc.setText("请选择该订单未完成的原因");
        }else{
            setTitleString("取消计划");
            tvCancleOrderDesc.setText("请选择取消原因");
        }

        restrictEditTextView.setHint("说说其他原因");
        restrictEditTextView.setBackgroundColor(R.color.white);

        changeReasonAdapter = new ChangeReasonAdapter(mContext);
        listView.setAdapter(changeReasonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                canclePos = position;
                changeReasonAdapter.setsPosition(position);
                changeReasonAdapter.notifyDataSetChanged();
                // The last row is the custom entry appended by cancelReasonData. E.g. with three
                // loaded reasons the count is 4, so position 3 shows the text box, whose text then
                // becomes the reason.
                if (changeReasonAdapter.getCount() - 1 == position) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                } else {
                    restrictEditTextView.setVisibility(View.GONE);
                }
                setButtonClickableSryleLogic();
            }
        });

        // Runs after setAdapter because it fills changeReasonAdapter.
        cancelReasonData();

        restrictEditTextView.getmEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing re-checks the button, so free text turns it on or off as the box fills or
                // empties.
                setButtonClickableSryleLogic();
            }
        });

        // The button starts unclickable; its later state is set through
        // setButtonClickableSryleLogic.
        btnCancleOrder.setOnClickListener(this);
        btnCancleOrder.setClickable(false);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 加载取消订单的理由类型
     */
    private void cancelReasonData() {

        svcSpecialVisitLogService = (SvcSpecialVisitLogService) ServiceFactory.getService(SvcSpecialVisitLogServiceImpl.class);

        iOrderDetailService = (IOrderDetailService)ServiceFactory.getService(OrderDetailServiceImpl.class);
        // Reasons are loaded for the current scene flag and the cancel reason type.
        List<SvcOrderChangeReasonPo> changeReasonPos = iOrderDetailService.getChangeReasonList(senceFlag,ReasonType.REASON_TYPE_CANCLE.getCode(), 2);
        // 增加一栏自定义
        SvcOrderChangeReasonPo po = new SvcOrderChangeReasonPo();
        po.setReasonName("其他");
        po.setReasonType(ReasonType.REASON_TYPE_CANCLE.getCode());
        // The custom entry is tagged with the before scene whatever senceFlag holds.
        po.setSceneFlag(SceneFlag.SCENE_FLAG_BEFORE.getCode());
        // Adding at index size appends, so the custom entry ends up last in this list, which
        // onItemClick relies on.
        changeReasonPos.add(changeReasonPos.size(), po);

        changeReasonAdapter.addListBottom(changeReasonPos);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCancleOrder:
                if (userLevelTaskDetailId <= 0) {
                    return;
                }
                if (NetStateUtil.checkNet(this)) {
                    CustomProgress.openprogress(this);
                    String reason;
                    // A visible text box means the custom row is selected, so its text is the
                    // reason; otherwise the selected row's name is sent.
                    if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                        reason = restrictEditTextView.getText();
                    } else {
                        reason = changeReasonAdapter.getList().get(canclePos).getReasonName();
                    }
                    // The progress dialog opened above is closed in requestSuccess or requestFail.
                    HttpRequestHelper.getInstance().cancelTask("https://sercurity.example/ssc/v1/plan/cancel", this, TAG_VELLOY, userLevelTaskDetailId, reason, this);
                } else {
                    // When offline, the activity posts the finish event and closes without sending
                    // a request and without touching local data.
                    EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
                    finish();
                }
                break;
        }
    }

    /**
     * 设置取消按钮是否可以点击
     */
    private void setButtonClickableSryleLogic() {
        // No selection disables the button; with the text box shown, only non-empty text enables
        // it; any listed reason enables it. Example: picking the custom row with an empty box
        // keeps it disabled until one character is typed.
        if (canclePos == -1)
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
        else if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
            }
        } else
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        if ("https://sercurity.example/ssc/v1/plan/cancel".equals(url)) {
            CustomProgress.closeprogress();
            if (!StringUtil.isEmpty(msg)) {
                ToastAlone.showToastShort(this, msg);
            }
            // The upload service is looked up once and kept for later replies.
            IEmpMaterialService empMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
            if(syncOrderUploadService == null ) {
                syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
            }
            // The three local steps run in order; an exception stops the remaining ones and is
            // only printed, and the event and finish below still happen.
            try {
                // 将该工单的材料归还库存
                empMaterialService.restoreInventory(workOrderID);
                // 上传该工单的操作数据
                syncOrderUploadService.syncOrderOperation(workOrderID, false, false);

              //list 是任务的集合对象 保存了一条任务
                List<Integer> list = new ArrayList<Integer>();
              //获取任务的主键 并添加到列表中
                list.add(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
              //删除该任务
                userLevelTaskDetailServiceImpl.deleteUserLevelTaskDetailById(list, svcUserLevelTaskDetailBean.getHousePropertyId());

            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Closes the progress dialog for any failed request and leaves the activity open, so the
        // button can be pressed again.
        CustomProgress.closeprogress();
        if (!StringUtil.isEmpty(msg)) {
            ToastAlone.showToastShort(this, msg);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_cancle;
    }
}
