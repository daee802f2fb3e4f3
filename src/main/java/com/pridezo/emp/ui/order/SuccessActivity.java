/*
 * Runs the screen shown after a work order is finished. It chooses between the small-ticket print
 * view and a plain success hint, loads a WeChat QR image and a notice message over HTTP, and sets
 * up the evaluation container. initViewsAndEvents and the request helpers read fields that
 * initByBundle fills from the extras, so that method has to run first. Clicks on the reserve,
 * new-reservation and no-reservation controls pass through onClick, which can gate on an
 * online-ticket check and a special-task plan check before handleClick opens
 * ReservationOrderActivity or finishes.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.container.ScanCommentContainer;
import com.pridezo.emp.ui.order.control.SpecialTaskPlanControl;
import com.pridezo.emp.ui.order.widgets.PrintSmallTicketImageView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.NoticeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 操作完成页
 * 显示：企业微信二维码、评价邀请、小票打印，可进入预约工单或直接结束
 */
public class SuccessActivity extends BaseActivity {

    @BindView(R.id.rlayout)
    RelativeLayout rlayout;//自身布局
    @BindView(R.id.tvRight)
    TextView tvRight;//无需预约
    @BindView(R.id.reservationOrder_btn)
    Button reservationOrder_btn;//预约工单
    @BindView(R.id.scan_comment_layout)
    LinearLayout scan_comment_layout;
    @BindView(R.id.scan_comment_tv_news)
    TextView scan_comment_tv_news;//新建预约
    @BindView(R.id.evaluate)
    LinearLayout evaluate;//进行评价
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;//邀请评价文字
    @BindView(R.id.llayout_success)
    LinearLayout llayout_success;//无小票提示
    @BindView(R.id.print_view)
    PrintSmallTicketImageView print_view;//小票打印布局

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;

    @BindView(R.id.notice_view_delete)
    NoticeView notice_view_delete;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;//地址、工单等信息
    private String paidTotal;//实收总金额
    private boolean mIsCheckedNew;//是否能够打印小票
    /**
     * Holds "0" until initByBundle replaces it with the extra, or with "" when the extra is
     * missing; the values "5" and "6" turn off the follow-ticket option in setSmallTicketShow.
     */
    private String mSpecialTaskType = "0";//特殊任务类型
    private String mCompanyCodeNo;
    private SmallTicketPrintBean mSmallTicketPrintBean;//小票打印的相关lists
    /**
     * A value of "1" turns off the follow-ticket option in setSmallTicketShow.
     */
    private String gasNewInstallShowFlag = "0";
    private boolean isOffLine = false;
    /**
     * "2" skips the special-task plan check in onClick and is passed to the template lookup and to
     * print_view.
     */
    private String familyType;
    private boolean isShowAlarmTest = false;
    private String sourceHouseCodeNo;
    private List<String> companys;
    /**
     * Set only when the live-code request returns a usable body; while it is null, taps on
     * iv_wechat do nothing.
     */
    private String wechat_url;
    private boolean isShowComment = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_success;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Must be present, because later methods call its getters without a null check.
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
        mCompanyCodeNo = bundle.getString("company_code_no", "");
        mSpecialTaskType = bundle.getString("special_task_type", "");
        gasNewInstallShowFlag = bundle.getString("gasNewInstallShowFlag", "");
        sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo");
        paidTotal = bundle.getString("paidTotal");

        // The bean is read once here only to test whether it is present, and is cast and stored in
        // the block below.
        Serializable smallTicketPrintBean = bundle.getSerializable("SmallTicketPrintBean");
        mIsCheckedNew = bundle.getBoolean("mIsCheckedNew", false);
        isOffLine = bundle.getBoolean("isOffLine", false);
        isShowComment = bundle.getBoolean("isShowComment", true);
        familyType = bundle.getString("familyType", "");
        isShowAlarmTest = bundle.getBoolean("isShowAlarmTest", false);
        if (smallTicketPrintBean != null) {
            //得到打印小票需要的信息
            mSmallTicketPrintBean = (SmallTicketPrintBean) bundle.getSerializable("SmallTicketPrintBean");
        }

        // Asks for the notice only when the paid total is positive: "12.50" compares above zero
        // and sends the request, "0" or "0.00" does not, and a null total skips the check.
        if ((paidTotal != null) && // 实收总金额
                (new BigDecimal(paidTotal).compareTo(new BigDecimal("0")) > 0)) {
            getNoticeData();
        }
        // May be null when the extra is absent; it is passed unchanged to print_view in
        // setSmallTicketShow.
        companys = bundle.getStringArrayList("companys");
    }

    @Override
    protected void initViewsAndEvents() {
        super.setTitleString("操作完成");//设置标题栏名称
        super.imgbtnBack.setVisibility(View.GONE);//设置为不可见

        tvRight.setText("无需预约");//设置右上角按钮名称
        reservationOrder_btn.setOnClickListener(this);//立即预约
        tvRight.setOnClickListener(this);//无需预约
        scan_comment_tv_news.setOnClickListener(this);
        setSmallTicketShow();
        ScanCommentContainer scanCommentContainer = new ScanCommentContainer(this, empSvcWorkOrderPo, evaluate, rlayout);
        scanCommentContainer.setOffLine(isOffLine);
        scanCommentContainer.setOrderType("2");
        scanCommentContainer.setShowState(isShowComment);
        // Called after the setters so the container sees the offline flag, order type and show
        // state.
        scanCommentContainer.init();

        // Offline orders cannot be reserved from this screen, so only the no-reservation path is
        // left.
        if (isOffLine) {
            reservationOrder_btn.setVisibility(View.GONE);
        }
        getLiveCode();
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SuccessActivity.class);
                // The end call is also made on this early-return path, so every enter call has a
                // matching end call.
                if (TextUtils.isEmpty(wechat_url)) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                //显示微信二维码
                MyDialog.dialogQRCodeNew("请邀请用户扫码添加企业微信", mContext, wechat_url);
                MethodInfo.onClickEventEnd();
            }
        });
        scanCommentContainer.setShowPrint(print_view.getPrintShow());
        tv_evaluate.setText("邀请评价");
        // The label changes only when the user's templetOnLine flag is "1" and the print view
        // reports that printing is shown.
        if ("1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)
                && print_view.getPrintShow()) {
            tv_evaluate.setText("邀请评价（线上小票）");
        }
    }

    private void getLiveCode() {
        HttpRequestHelper.getInstance().loadLiveCode("https://api.example/v1/order/loadLiveCode", this, "", empSvcWorkOrderPo.getWorkOrderNo(), sourceHouseCodeNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String tag) {
                // The body is used as the image URL. An empty body or the literal text "null"
                // leaves ll_wechat as the layout set it, and failures are ignored.
                if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
                    ll_wechat.setVisibility(View.VISIBLE);
                    wechat_url = result;
                    ImageLoader.getInstance().displayImage(result, iv_wechat, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.stance_icon)));
                }
            }

            @Override
            public void requestFail(String url, String result, int status, String tag) {

            }
        });
    }

    private void getNoticeData() {
        HttpRequestHelper.getInstance().pointQueryMessage(
                this, "", empSvcWorkOrderPo.getWorkOrderNo(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String tag) {
                        // An empty body or the literal text "null" leaves the notice view
                        // untouched, as does a failed request; a usable body is shown as a
                        // one-item list.
                        if (TextUtils.isEmpty(result) || TextUtils.equals("null", result)) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        list.add(result);
                        notice_view_delete.setData(list);
                        notice_view_delete.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void requestFail(String url, String result, int status, String tag) {
                    }
                });
    }

    @Override
    public void onClick(final View v) {// 立即预约,无需预约网络请求，错误监听
        // While the print view is visible and reports cannotDo, every click stops here. With
        // templetOnLine "1", the server is asked about the online ticket, and only a body of
        // exactly "true" lets handleClick run, skipping the special-task check below. With any
        // other flag value the method returns without acting.
        if ((print_view.getVisibility() == View.VISIBLE)
                && print_view.cannotDo()) {
            if ("1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)) {
                CustomProgress.openprogress(this);
                HttpRequestHelper.getInstance().getOnLineSmallTickeResult(this, TAG_VELLOY,
                        empSvcWorkOrderPo.getWorkOrderNo(), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String result, String tag) {
                                CustomProgress.closeprogress();
                                if ("true".equals(result)) {
                                    handleClick(v);
                                } else {
                                    // The same message is shown for a non-"true" body and for a
                                    // failed request, and the progress dialog is closed on both
                                    // paths.
                                    ToastAlone.toast(mContext, "请上传客户签字工单照片或提醒用户确认线上小票！");
                                }
                            }

                            @Override
                            public void requestFail(String url, String result, int status, String tag) {
                                CustomProgress.closeprogress();
                                ToastAlone.toast(mContext, "请上传客户签字工单照片或提醒用户确认线上小票！");
                            }
                        });
            }
            return;
        }

        // For any family type other than "2", the three navigation controls first fetch the
        // special-task plan, and handleClick runs only from its onSuccess. Other views, and family
        // type "2", go straight to handleClick. The order's user-level task detail id must not be
        // null here, since intValue is called on it.
        if (!"2".equals(familyType) && ((v == reservationOrder_btn) || (scan_comment_tv_news == v) || (v == tvRight))) {
            /*先进行特殊任务计划检查，通过后再处理点击*/
            final SpecialTaskPlanControl specialTaskPlanControl = new SpecialTaskPlanControl(this, empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "");
            specialTaskPlanControl.setListener(new SpecialTaskPlanControl.SpecialTaskPlanListener() {
                @Override
                public void onSuccess() {
                    handleClick(v);
                }
            });
            specialTaskPlanControl.getData();
        } else {
            handleClick(v);
        }
    }

    /**
     * Both reserve controls log the event, open ReservationOrderActivity with the order and
     * daily_or_special 2, then finish. tvRight only finishes, and any other view does nothing.
     */
    private void handleClick(View v) {
        // 【立即预约】
        if ((v == reservationOrder_btn) || (scan_comment_tv_news == v)) {
            UmengEventUtil.onEvent(mContext, "special_order_transitional_page_appointment");

            Intent reservationOrderIntent = new Intent(mContext, ReservationOrderActivity.class);
            reservationOrderIntent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
            reservationOrderIntent.putExtra("daily_or_special", 2);
            startActivity(reservationOrderIntent);

            finish();
        }

        // 【无需预约】
        if (v == tvRight) {
            finish();
        }
    }

    private void setSmallTicketShow() {

        /* 是否存在可用的小票模板，且非特殊任务、有小票信息 */
        boolean isFollow = ((ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class)).findCheckSvcTempletPo
                (mCompanyCodeNo, "2".equals(familyType)) != null;

        // Forced to false when the special task type is "5" or "6", when gasNewInstallShowFlag is
        // "1", or when there is no ticket bean. For example, type "0", flag "0" and a present bean
        // keep the template result.
        isFollow = !"5".equals(mSpecialTaskType) && !"6".equals(mSpecialTaskType)
                && !"1".equals(gasNewInstallShowFlag) && mSmallTicketPrintBean != null
                ? isFollow : false;
        // Both views are hidden first, and the last block shows one of them again.
        llayout_success.setVisibility(View.GONE);
        print_view.setVisibility(View.GONE);
        print_view.setInvoiceManyCompany(companys);

        // In multi-company mode, daily printing is turned on only when the bean holds at least one
        // history ticket.
        if (BaseApplication.getInstance().isManyCompany() && mSmallTicketPrintBean != null) {
            if (mSmallTicketPrintBean.getHistorySmallTicketBeans() != null && mSmallTicketPrintBean.getHistorySmallTicketBeans().size() > 0) {
                print_view.setDailyTicketBean(mSmallTicketPrintBean);
                print_view.setShowDailyPrint(true);
            }
        }

        // Only mIsCheckedNew makes the print view visible here and gives it the order id, contact,
        // address, follow flag and bean.
        if (mIsCheckedNew) {
            print_view.setVisibility(View.VISIBLE);
            print_view.setOffLine(isOffLine, empSvcWorkOrderPo.getHousePropertyId());
            print_view.setFamilyType(familyType);
            print_view.setViewData(0, empSvcWorkOrderPo.getWorkOrderId() + "", empSvcWorkOrderPo.getContactsName(),
                    empSvcWorkOrderPo.getAddress(), isFollow, mSmallTicketPrintBean);
        }
        if (print_view.isVisibleView()) {
            print_view.setVisibility(View.VISIBLE);
        } else {
            llayout_success.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to print_view after the base class has handled them.
        print_view.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 禁用返回键
     */
    @Override
    public void onBackPressed() {
    }
}
