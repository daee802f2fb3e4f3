/*
 * Shows the completion screen for a finished daily work order. From there the user can start a
 * follow-up order, leave, invite a scan-to-comment review, view the completion ticket and show a
 * WeChat QR code. initByBundle copies the intent extras into fields, and starts a notice request
 * when the paid total is positive. initViewsAndEvents sets up the buttons, builds the
 * ScanCommentContainer and the ticket view, and fires the sale-template and live-code requests.
 * Clicks pass through onClick, which can hold navigation behind a server ticket check or a
 * UsualTaskPlanControl callback before setHandleClick routes and finishes. The "savedValue"
 * preference marker decides whether leaving reopens a fresh DailyMapActivity, and it is removed
 * once used.
 */
package com.pridezo.emp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.map.AppManager;
import com.pridezo.emp.ui.map.DailyMapActivity;
import com.pridezo.emp.ui.order.container.ScanCommentContainer;
import com.pridezo.emp.ui.order.control.UsualTaskPlanControl;
import com.pridezo.emp.ui.order.details.manager.SmallTicketDialyDataManager;
import com.pridezo.emp.ui.order.widgets.PrintSmallTicketImageView;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeConnectListener;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.NoticeView;
import com.pridezo.lib.utils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared OnClickListener for tvRight, order_btn and scan_comment_tv_news; no_appopintment_btn and
 * iv_wechat have their own anonymous listeners.
 */
public class UsualSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.no_appopintment_btn)
    Button no_appopintment_btn;
    @BindView(R.id.order_btn)
    Button order_btn;
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_mark)
    TextView tv_mark;


    @BindView(R.id.evaluate)
    LinearLayout evaluate;
    @BindView(R.id.scan_comment_layout)
    LinearLayout scan_comment_layout;

    @BindView(R.id.scan_comment_tv_news)
    TextView scan_comment_tv_news;

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.notice_view_delete)
    NoticeView notice_view_delete;

    private SharedPreferences sharedPreferences;
    private String savedValue;

    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.print_view)
    PrintSmallTicketImageView print_view;
    private String mCompanyCodeNo;
    /**
     * Chooses between the hidden-danger flow and the appointment flow. It sets the button and hint
     * texts, the visibility of tvRight and the skip button, and which activity setHandleClick
     * opens.
     */
    boolean hasHiddenDangerInfo = false;
    private SmallTicketDialyDataManager mSmallTicketDialyDataManager;
    private SmallTicketPrintBean mSmallTicketPrintBean;
    /**
     * 微信二维码链接地址
     */
    private String wechat_url;
    /**
     * 家设施维保工单
     **/
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private List<String> companys;
    /**
     * 用来存储、标记该工单是否开启过集团公司(一单多付)
     */
    private boolean mIsCheckedNew;
    /**
     * Kept as text and parsed with BigDecimal in initByBundle; only a value greater than zero
     * starts the notice lookup.
     */
    private String paidTotal;//支付金额（小票）

    /**
     * Hides order_btn and is also handed to the scan comment container and to the print view.
     */
    private boolean isOffLine = false;// 是否离线订单；

    private SmallTicketPrintBean mDailyTicketBean;

    private String familyType;
    private String sourceHouseCodeNo;
    //马上检测
    private boolean isShowAlarmTest = false;
    private boolean isShowComment = true;

    @BindView(R.id.llayout_success)
    LinearLayout llayout_success;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The work order is used without null checks in getLiveCode, getNoticeData,
        // setSmallTicketSecurityShow and onClick, so callers must supply it.
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
        hasHiddenDangerInfo = bundle.getBoolean("hasHiddenDangerInfo");
        sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo");
        mCompanyCodeNo = bundle.getString("company_code_no", "");
        // t is only tested for null; the bean is then fetched again under the same key and cast.
        Serializable t = bundle.getSerializable("SmallTicketPrintBean");
        mIsCheckedNew = bundle.getBoolean("mIsCheckedNew", false);
        isOffLine = bundle.getBoolean("isOffLine", false);
        isShowComment = bundle.getBoolean("isShowComment", true);
        paidTotal = bundle.getString("paidTotal");
        familyType = bundle.getString("familyType","");
        isShowAlarmTest = bundle.getBoolean("isShowAlarmTest", false);
        if (null != t) {
            mSmallTicketPrintBean = (SmallTicketPrintBean) bundle.getSerializable("SmallTicketPrintBean");
        }

        // compareTo ignores scale, so "0.00" counts as zero and skips the request, while "12.5"
        // triggers it. A non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException.
        if (null != paidTotal && new BigDecimal(paidTotal).compareTo(new BigDecimal("0")) > 0) {
            getNoticeData();
        }
        // May be null when the extra is absent; it is passed unchanged to
        // print_view.setInvoiceManyCompany.
        companys = bundle.getStringArrayList("companys");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("操作完成");
        imgbtnBack.setVisibility(View.GONE);
        // A hidden-danger order hides both ways of leaving without ordering (tvRight and the skip
        // button), so order_btn is the route out.
        if (hasHiddenDangerInfo) {
            order_btn.setText("隐患新单");
            tv_mark.setText("用户家中有隐患请帮助用户下单");
            tvRight.setVisibility(View.GONE);
            no_appopintment_btn.setVisibility(View.GONE);
        } else {
            order_btn.setText("预约新单");
            tv_mark.setText("若用户家中有未完成的服务请帮助用户下单");
            tvRight.setVisibility(View.GONE);
            no_appopintment_btn.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }

        // Offline orders cannot start a new order from here. In the hidden-danger case this also
        // hides the only exit button.
        if (isOffLine) {
            order_btn.setVisibility(View.GONE);
        }

        // Reads the private "MyPrefs" file once. Later changes to "savedValue" are not seen by the
        // click handlers on this screen.
        sharedPreferences = mContext instanceof Context ?
                XMLParseInstrumentation.getSharedPreferences(mContext, "MyPrefs", Context.MODE_PRIVATE) :
                mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // 从SharedPreferences中获取存储的值
        savedValue = sharedPreferences.getString("savedValue", null);
        tvRight.setOnClickListener(this);
        /**无预约**/
        no_appopintment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, UsualSuccessActivity.class);
                Log.i("trace", "==========点击了===no_appopintment_btn=======");
                Log.i("trace", "==========走了===数据=======" + savedValue);

                // With the "dailySingle" marker, the existing DailyMapActivity is killed and a new
                // one opened. The marker is then removed so this happens only once. Without the
                // marker the screen simply finishes.
                if (!TextUtils.isEmpty(savedValue) && savedValue.equals("dailySingle")) {

                    Log.i("trace", "========等于走了========" + savedValue);
                    AppManager.getInstance().killActivity(DailyMapActivity.class);
                    readyGo(DailyMapActivity.class);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("savedValue");
                    editor.apply();

                    Log.i("trace", "==========走了===no_appopintment_btn=======");
                    Log.i("trace", "==========走了===数据=======" + savedValue);
                    finish();
                } else {
                    finish();
                }

                // Each listener pairs onClickEventEnter with onClickEventEnd, including
                // early-return paths such as the one in the iv_wechat listener.
                MethodInfo.onClickEventEnd();
            }
        });
        /**预约新单**/
        order_btn.setOnClickListener(this);

        /**扫码评价**/
        scan_comment_tv_news.setOnClickListener(this);
        // The container is configured through its setters (order type "1", offline flag, comment
        // visibility) before init() is called.
        ScanCommentContainer mScanCommentContainer = new ScanCommentContainer(this, empSvcWorkOrderPo, evaluate, rlayout);
        mScanCommentContainer.setOffLine(isOffLine);
        mScanCommentContainer.setOrderType("1");
        mScanCommentContainer.setShowState(isShowComment);
        mScanCommentContainer.init();

        //设置小票打印数据
        setSmallTicketSecurityShow();
        // Does nothing unless the application is in many-company mode.
        getSalePrintData();
        //微信
        getLiveCode();
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, UsualSuccessActivity.class);
                // wechat_url stays null until getLiveCode succeeds, so tapping the image earlier
                // does nothing.
                if (TextUtils.isEmpty(wechat_url)) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                MyDialog.dialogQRCodeNew("请邀请用户扫码添加企业微信", mContext, wechat_url);
                MethodInfo.onClickEventEnd();
            }
        });

        tv_evaluate.setText("邀请评价");
        //开启了小票
        mScanCommentContainer.setShowPrint(print_view.getPrintShow());
        // The label names the online ticket only when online payment is on (templetOnLine "1") and
        // the print view reports printing shown.
        if ("1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)) {//开启了线上付款
            if (print_view.getPrintShow()) {
                tv_evaluate.setText("邀请评价（线上小票）");
            }
        }

        //开启或者关闭手环
        if (BaseApplication.getInstance().getUserBean().workBadge == 1) {
            Handler handler = new Handler();
            BadgeControl.getInstance().setContext(this);
            BadgeControl.getInstance().setIsOrderStop(true);
            BadgeControl.getInstance().setBadgeConnectListener(new BadgeConnectListener() {
                @Override
                public void onComplete(boolean status) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BadgeControl.getInstance().stopAudio();
                        }
                    }, 500);
                }
            });
            BadgeControl.getInstance().startConnect();
        }
    }

    private void getLiveCode() {
        // The request is keyed by work order number and source house code, and uses an empty
        // string as its tag.
        HttpRequestHelper.getInstance().loadLiveCode("https://service.example/v1/order/loadLiveCode", UsualSuccessActivity.this, "", empSvcWorkOrderPo.getWorkOrderNo(), sourceHouseCodeNo, new RequestListener() {
            @Override
            public void requestSuccess(String requestUrl, String jsonObject, String flag) {
                // The response body itself is the QR image URL. An empty body or the literal text
                // "null" leaves the WeChat row untouched.
                if (!TextUtils.isEmpty(jsonObject) && !TextUtils.equals("null", jsonObject)) {
                    ll_wechat.setVisibility(View.VISIBLE);
                    wechat_url = jsonObject;
                    ImageLoader.getInstance().displayImage(jsonObject, iv_wechat,
                            ImageLoaderHelper.getInstance(mContext).
                                    getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.stance_icon)));
                }
            }

            @Override
            public void requestFail(String requestUrl, String errorMessage, int erroCode, String flag) {

            }
        });
    }

    private void getNoticeData() {
        HttpRequestHelper.getInstance().pointQueryMessage(UsualSuccessActivity.this, "", empSvcWorkOrderPo.getWorkOrderNo(), new RequestListener() {
            @Override
            public void requestSuccess(String requestUrl, String jsonObject, String flag) {
                // The raw response is shown as a one-item list in the notice view; an empty body
                // or "null" keeps the view as it is.
                if (!TextUtils.isEmpty(jsonObject) && !TextUtils.equals("null", jsonObject)) {
                    notice_view_delete.setVisibility(View.VISIBLE);
                    List<String> dataList = new ArrayList<>();
                    dataList.add(jsonObject);
                    notice_view_delete.setData(dataList);
                }
            }

            @Override
            public void requestFail(String requestUrl, String errorMessage, int erroCode, String flag) {
            }
        });
    }

    @Override
    public void onClick(final View v) {
        MethodInfo.onClickEventEnter(v, this);

        // While the ticket view is visible and cannotDo() is true, every click is intercepted
        // here. With online payment on, only a server reply of exactly "true" lets the click
        // continue. Any other reply, or a failed request, shows a toast asking for a signed photo
        // or an online ticket confirmation. Without online payment the click ends with no action.
        if (print_view.getVisibility() == View.VISIBLE && print_view.cannotDo()) {
            if ("1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)) {//开启了线上付款
                //线上小票
                CustomProgress.openprogress(this);
                // v is final so the callback can replay the same click through setHandleClick
                // after the check succeeds.
                HttpRequestHelper.getInstance().getOnLineSmallTickeResult(this, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(), new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String jsonObject, String flag) {
                        CustomProgress.closeprogress();
                        if ("true".equals(jsonObject)) {
                            setHandleClick(v);
                        } else {
                            ToastAlone.toast(mContext, "请上传客户签字工单照片或提醒用户确认线上小票！");
                        }
                    }

                    @Override
                    public void requestFail(String requestUrl, String errorMessage, int erroCode, String flag) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(mContext, "请上传客户签字工单照片或提醒用户确认线上小票！");
                    }
                });
            }
            MethodInfo.onClickEventEnd();
            return;
        }

        // familyType "2" skips the task-plan step. For other types, order_btn with a non-empty
        // housePropertyId navigates only from the plan control's onSuccess callback.
        if (!"2".equals(familyType)) {
            if ((v == no_appopintment_btn || order_btn == v) && !TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
                UsualTaskPlanControl mUsualTaskPlanControl = new UsualTaskPlanControl(this, empSvcWorkOrderPo.getHousePropertyId() + "",
                        empSvcWorkOrderPo.getWorkOrderNo() + "");
                mUsualTaskPlanControl.setListener(new UsualTaskPlanControl.UsualTaskPlanListener() {
                    @Override
                    public void onSuccess() {
                        setHandleClick(v);
                    }
                });
                mUsualTaskPlanControl.getUsualTask();
            } else {
                setHandleClick(v);
            }
        } else {
            setHandleClick(v);
        }
        MethodInfo.onClickEventEnd();
    }

    private void setHandleClick(View v) {
        super.onClick(v);

        // order_btn and scan_comment_tv_news both start a follow-up order. tvRight starts nothing
        // and goes straight to the marker check and finish.
        if (v == order_btn || v == scan_comment_tv_news) {
            if (!hasHiddenDangerInfo) {
                UmengEventUtil.onEvent(mContext, "daily_order_transitional_page_appointment");
                intentReservationOrderActivity();
            } else {
                UmengEventUtil.onEvent(mContext, "daily_order_transitional_page_hidden_order");
                // The hidden-danger route carries the company code, the ticket bean, PAGE_TYPE 0,
                // daily_or_special 1 and the flags read in initByBundle.
                Intent activityIntent = new Intent(mContext, HiddenKeepActivity.class);
                activityIntent.putExtra("company_code_no", mCompanyCodeNo);
                activityIntent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                activityIntent.putExtra("PAGE_TYPE", 0);
                activityIntent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                activityIntent.putExtra("daily_or_special", 1);
                activityIntent.putExtra("mIsCheckedNew", mIsCheckedNew);
                activityIntent.putExtra("isShowAlarmTest", isShowAlarmTest);
                activityIntent.putExtra("familyType", familyType);
                startActivity(activityIntent);
            }
        }

        Log.i("trace", "setHandleClick: ");
        // Unlike the skip button, this path also needs DailyMapActivity to still be registered
        // with AppManager before it is replaced and the marker removed.
        if ("dailySingle".equals(savedValue) && AppManager.getInstance().isActivity(DailyMapActivity.class)) {
            AppManager.getInstance().killActivity(DailyMapActivity.class);
            readyGo(DailyMapActivity.class);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("savedValue");
            editor.apply();
            Log.i("trace", "==========走了===no_appopintment_btn=======");
            Log.i("trace", "==========走了===数据=======" + savedValue);
        }
        // Runs on every path, so this screen always closes after any routed click.
        finish();
    }

    /**
     * 预约新单跳转
     */
    private void intentReservationOrderActivity() {
        Intent activityIntent = new Intent(mContext, ReservationOrderActivity.class);
        activityIntent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
        // Passes the same daily_or_special value, 1, as the hidden-danger route.
        activityIntent.putExtra("daily_or_special", 1);
        startActivity(activityIntent);
    }

    /**
     * 设置完工小票
     */
    private void setSmallTicketSecurityShow() {
        // Both views start hidden; at the end exactly one of them, the ticket or the plain success
        // layout, is made visible.
        print_view.setVisibility(View.GONE);
        llayout_success.setVisibility(View.GONE);
        print_view.setInvoiceManyCompany(companys);
        boolean isSignOnFalg = false;
        boolean showDaily = false;
        // Template lookups run only when the linkage box flag is null or anything other than 1.
        // With flag 1, signing and the daily ticket stay false and the check is cleared.
        if (empSvcWorkOrderPo.getLinkageBoxFlag() == null || empSvcWorkOrderPo.getLinkageBoxFlag() != 1) {
            ISvcTempletService mISvcTempletService = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
            /** 根据根据是否进行签字控制  **/
            isSignOnFalg = (mISvcTempletService.findCheckSvcTempletPo(mCompanyCodeNo, "2".equals(familyType)) != null
                    && mSmallTicketPrintBean != null);
            SmallTicketPrintBean value = null;
            // Many-company mode shows the daily ticket without a template lookup. Otherwise a
            // daily template for the company is needed. In both cases the bean, possibly null, is
            // what the view receives.
            if (BaseApplication.getInstance().isManyCompany()) {
                showDaily = true;
                value = mSmallTicketPrintBean;
            } else if (mISvcTempletService.findDailyTempletPo(mCompanyCodeNo) != null) {
                showDaily = true;
                value = mSmallTicketPrintBean;
            }
            print_view.setDailyTicketBean(showDaily ? value : null);
            print_view.setCheck(mIsCheckedNew);
        } else {
            print_view.setCheck(false);
        }
        print_view.setShowDailyPrint(showDaily);
        print_view.setAlarmTestData(isShowAlarmTest);
        print_view.setOffLine(isOffLine, empSvcWorkOrderPo.getHousePropertyId());
        print_view.setFamilyType(familyType);
        print_view.setViewData(0, empSvcWorkOrderPo.getWorkOrderId() + "", empSvcWorkOrderPo.getContactsName(), empSvcWorkOrderPo.getAddress(),
                isSignOnFalg, mSmallTicketPrintBean);

        // isVisibleView is read after setViewData, so it reflects all the settings applied above.
        if (print_view.isVisibleView()) {
            print_view.setVisibility(View.VISIBLE);
        } else {
            llayout_success.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Back presses are ignored, so the screen is left only through its buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_usual_success;
    }


    private void getSalePrintData() {
        if (!BaseApplication.getInstance().isManyCompany()) {
            return;
        }

        // Both the sale number and the bound work order number must be non-empty, otherwise no
        // template is requested.
        if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo()) &&
                !TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicSaleBindWorkOrderNo())) {
            HttpRequestHelper.getInstance().selectTemplate(this, TAG_VELLOY,
                    empSvcWorkOrderPo.getSporadicSaleBindWorkOrderNo(), empSvcWorkOrderPo.getSporadicBusinessSaleNo(), new RequestListener() {
                        @Override
                        public void requestSuccess(String requestUrl, String jsonObject, String flag) {
                            // Copies the company name, title, content and footer from the history
                            // template into a new print bean. If parsing returns null, the print
                            // view keeps its current sale data.
                            HistorySmallTicketBean historySmallTicketBean = JsonUtils.object(jsonObject, HistorySmallTicketBean.class);
                            if (historySmallTicketBean != null) {
                                SmallTicketPrintBean smallTicketPrintBean = new SmallTicketPrintBean();
                                smallTicketPrintBean.setCompany_name(historySmallTicketBean.getCompanyName());
                                smallTicketPrintBean.setPrintTitle(historySmallTicketBean.getTempletTitle());
                                smallTicketPrintBean.setPrintcontext(historySmallTicketBean.getPrintContext());
                                smallTicketPrintBean.setBottomTitle(historySmallTicketBean.getBottom());
                                print_view.setSaleBean(smallTicketPrintBean);
                            }
                        }

                        @Override
                        public void requestFail(String requestUrl, String errorMessage, int erroCode, String flag) {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to print_view after the base handling.
        print_view.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exitAct is called on destroy even when workBadge is not 1 and no connection was started.
        BadgeControl.getInstance().exitAct();
    }
}
