/*
 * Builds the personal-center screen for the logged-in employee. During setup it shows or hides
 * rows based on the user's salary flag, dispatch-worker mode and excitation switch, then sends
 * network requests whose replies return through requestSuccess and requestFail, which branch on
 * the exact request URL. Each time the fragment becomes visible it queries the profile, unread
 * messages and app version again, plus account and distributor data when the excitation switch is
 * "true". The flags isNew and isSettingsNew are shared by the message and version replies, so a
 * "nothing new" answer from one does not clear a red dot raised by the other. Values cached from
 * replies feed the click handlers that open detail pages, and the settings page is started for a
 * result that decides between logout and returning to the home tab.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.AppVersionBean;
import com.pridezo.emp.bean.GrowScoreBean;
import com.pridezo.emp.bean.MineBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.growupScore.GrowUpScoreActivity;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.DistributorBindActivity;
import com.pridezo.emp.ui.mine.ExcitationActivity;
import com.pridezo.emp.ui.mine.IAMLoginActivity;
import com.pridezo.emp.ui.mine.MessageCenterActivity;
import com.pridezo.emp.ui.mine.MineSincerityWebActivity;
import com.pridezo.emp.ui.mine.MyGrowUpActivity;
import com.pridezo.emp.ui.mine.MyIncomeActivity;
import com.pridezo.emp.ui.mine.MyProfileActivity;
import com.pridezo.emp.ui.mine.MySchedulingActivity;
import com.pridezo.emp.ui.mine.SettingActivity;
import com.pridezo.emp.ui.mine.ShouldPayActivity;
import com.pridezo.emp.ui.order.widgets.MineChatgptView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.FloatDragView;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 */
public class MineFrag extends BaseFragment implements RequestListener, View.OnClickListener {

    /**
     * Key of the int extra read from the settings result in onActivityResult. EXIT_LOGIN and
     * EXIT_PAID_OR_SYNC are the two values it acts on. Any other value does nothing, including the
     * default 0 used when the extra is absent.
     */
    public static final String EXIT_TYPE = "exitType";
    public static final int EXIT_LOGIN = 1;
    public static final int EXIT_PAID_OR_SYNC = 2;

    @BindView(R.id.llMyInfo)
    LinearLayout llMyInfo;
    @BindView(R.id.rlShouldPay)
    RelativeLayout rlShouldPay;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.rlMyIncome)
    RelativeLayout rlMyIncome;
    @BindView(R.id.rlMyGrowUp)
    RelativeLayout rlMyGrowUp;
    @BindView(R.id.rlMyScheduling)
    RelativeLayout rlMyScheduling;
    @BindView(R.id.imgHead)
    RoundImageView imgHead;
    @BindView(R.id.tvEmpScore)
    TextView tvEmpScore;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTotalBillCount)
    TextView tvTotalBillCount;
    @BindView(R.id.tvServerCount)
    TextView tvServerCount;
    @BindView(R.id.tvServerMoney)
    TextView tvServerMoney;
    @BindView(R.id.tvSortCount)
    TextView tvSortCount;
    @BindView(R.id.tvTotalCash)
    TextView tvTotalCash;
    @BindView(R.id.rbEmpScore)
    RatingBar rbEmpScore;
    @BindView(R.id.llMyIncomeOrMyGrowUp)
    LinearLayout llMyIncomeOrMyGrowUp;
    @BindView(R.id.vLineFullWidth)
    View vLineFullWidth;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.rlEmpScore)
    RelativeLayout rlEmpScore;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.imgNewMessageCounts)
    ImageView imgNewMessageCounts;
    @BindView(R.id.imgNewSettingCounts)
    ImageView imgNewSettingCounts;
    @BindView(R.id.imgRedMySincerity)
    ImageView imgRedMySincerity;
    @BindView(R.id.vLinePaddingWidth)
    View vLinePaddingWidth;
    @BindView(R.id.rlMySincerity)
    RelativeLayout rlMySincerity;
    @BindView(R.id.rlExcitation)
    RelativeLayout rlExcitation;
    @BindView(R.id.rlExcitationMonth)
    RelativeLayout rlExcitationMonth;
    @BindView(R.id.tvExcitationContent)
    TextView tvExcitationContent;
    @BindView(R.id.tvRankingContent)
    TextView tvRankingContent;
    @BindView(R.id.tvExcitationContentMonth)
    TextView tvExcitationContentMonth;
    @BindView(R.id.vLineMyScheduling)
    View vLineMyScheduling;
    @BindView(R.id.tvExcitationMonth)
    TextView tvExcitationMonth;
    @BindView(R.id.rlayout_float)
    RelativeLayout rlayout_float;
    @BindView(R.id.vSettingTop)
    View vSettingTop;
    @BindView(R.id.mine_phone)
    TextView mine_phone;
    @BindView(R.id.rlRanking)
    RelativeLayout rlRanking;
    @BindView(R.id.rlThisMonth)
    RelativeLayout rlThisMonth;
    @BindView(R.id.rlMineDistributor)
    RelativeLayout rlMineDistributor;
    @BindView(R.id.tvDistributorState)
    TextView tvDistributorState;
    /**
     * Promoter number taken from the raw querymarketPromoterNo reply and passed to
     * DistributorBindActivity. It is null until the first reply and becomes an empty string after
     * a failed one.
     */
    private String mDistributorId;

    /**
     * Becomes true when either the message check or the version check reports something new. While
     * it is true, a later "nothing new" reply does not post MIND_NEW_MESSAGE_INVISIBLE.
     * onUserVisible and onResume reset it.
     */
    private boolean isNew = false;
    /**
     * Set only when a version reply has haveNew "1". Until it is reset, later version replies
     * cannot hide the settings red dot.
     */
    private boolean isSettingsNew = false;
    /**
     * Last growth-score reply that parsed, read by getCreditScore to decide whether the growth
     * page may open.
     */
    private GrowScoreBean mGrowScoreBean;
    /**
     * Request code used to start SettingActivity. onActivityResult acts only when the code matches
     * and the result is RESULT_OK.
     */
    private final int REQUEST_CODE_EXIT_LOGIN = 0;

    /**
     * Both values come from the latest getAccountData reply and are forwarded to
     * ExcitationActivity. They stay null until that reply arrives.
     */
    private String statementMonthName;
    private String companyId;

    public MineFrag() {
    }

    /**
     * Both flags are cleared before the three checks, so red dots reflect only the replies from
     * this round. Account and distributor data are refreshed only when the user bean exists and
     * its switch is exactly "true", the same rule that makes their rows visible. The yesterday
     * ranking is not refreshed here; it is fetched only in initViewsAndEvents.
     */
    @Override
    protected void onUserVisible() {
        isNew = false;
        isSettingsNew = false;
        isExistsNewMessage();
        if (BaseApplication.getInstance().getUserBean() != null && "true".equals(BaseApplication.getInstance().getUserBean().empExcitationVersionSwitch)) {
            getAccountData();
            getDistributorData();
        }

    }

    /**
     * Returning true asks the base class to bind this fragment to the event bus, which is how
     * onEventMainThread receives MY_SINCERITY.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_mine;
    }

    /**
     * The flags are reset here too, but no request is sent. Dot state therefore changes only when
     * the next reply comes in.
     */
    @Override
    public void onResume() {
        super.onResume();

        isNew = false;
        isSettingsNew = false;
    }

    /**
     * Returns at once when there is no token, so no profile, message or version request goes out
     * while logged out. The three requests share this fragment as listener and are told apart by
     * URL in requestSuccess. The version request is tagged TAG_VELLOY, while the other two use
     * TAG_LOG.
     */
    private void isExistsNewMessage() {

        if (TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            return;
        }

        //获取用户信息
        HttpRequestHelper.getInstance().profilesInfo("https://api.example/v1/profiles/info", (Activity) mContext, TAG_LOG, this);
        //判断是否有消息
        HttpRequestHelper.getInstance().isExistsNewMessage("https://api.example/v1/messageCenter/isExistsNewMessage", (Activity) mContext, TAG_LOG, this);
        //判断是否有版本
        HttpRequestHelper.getInstance().selectVersion("https://api.example/v1/profiles/selectVersion", (Activity) mContext, TAG_VELLOY, this);
    }

    @Override
    protected void initViewsAndEvents() {
        llMyInfo.setOnClickListener(this);
        rlShouldPay.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlMyIncome.setOnClickListener(this);
        rlMyGrowUp.setOnClickListener(this);
        rlMyScheduling.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlMySincerity.setOnClickListener(this);
        rlExcitation.setOnClickListener(this);
        rlExcitationMonth.setOnClickListener(this);
        rlRanking.setOnClickListener(this);
        rlMineDistributor.setOnClickListener(this);
        // With salary 1, the score row, the income/grow-up row and the this-month block are shown,
        // with 32dp top padding. Any other value, or a null user bean, hides them and uses 43dp
        // instead.
        if (BaseApplication.getInstance().getUserBean() != null && BaseApplication.getInstance().getUserBean().salary == 1) {
            llUserInfo.setPadding(0, DensityUtils.dip2px(mContext, 32), DensityUtils.dip2px(mContext, 15), 0);
            rlEmpScore.setVisibility(View.VISIBLE);
            llMyIncomeOrMyGrowUp.setVisibility(View.VISIBLE);
            rlThisMonth.setVisibility(View.VISIBLE);
        } else {
            llUserInfo.setPadding(0, DensityUtils.dip2px(mContext, 43), DensityUtils.dip2px(mContext, 15), 0);
            rlEmpScore.setVisibility(View.GONE);
            llMyIncomeOrMyGrowUp.setVisibility(View.GONE);
            rlThisMonth.setVisibility(View.GONE);
        }
        // The dividers follow the income/grow-up row. When it is gone, the full-width line and the
        // scheduling line show. When it is visible, only the padded line shows.
        if (llMyIncomeOrMyGrowUp.getVisibility() == View.GONE) {
            vLineMyScheduling.setVisibility(View.VISIBLE);
            vLineFullWidth.setVisibility(View.VISIBLE);
            vLinePaddingWidth.setVisibility(View.GONE);
        } else {
            vLineFullWidth.setVisibility(View.GONE);
            vLinePaddingWidth.setVisibility(View.VISIBLE);
            vLineMyScheduling.setVisibility(View.GONE);
        }

        //派工版本不显示我的排班
        if (BaseApplication.getInstance().dispatchWorkerVersion()) {
            rlMyScheduling.setVisibility(View.GONE);
        } else {
            rlMyScheduling.setVisibility(View.VISIBLE);
        }

        // The line above settings is hidden only when both rows above it are gone. For example, a
        // non-salary user in dispatch-worker mode sees no line there.
        if (llMyIncomeOrMyGrowUp.getVisibility() == View.GONE && rlMyScheduling.getVisibility() == View.GONE) {
            vSettingTop.setVisibility(View.GONE);
        } else {
            vSettingTop.setVisibility(View.VISIBLE);
        }
        //下划线
        mine_phone.getPaint().setColor(getResources().getColor(R.color.color_585858));
        // setFlags replaces the whole flag set rather than adding to it, which is why
        // anti-aliasing is switched back on right after.
        mine_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿
        mine_phone.getPaint().setAntiAlias(true);
        //设置事件
        mine_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click path pairs onClickEventEnter with onClickEventEnd. onClick keeps the
                // same pairing, including on its early return.
                MethodInfo.onClickEventEnter(v, MineFrag.class);
                PhoneUtils.call(mContext, "4000000000");
                MethodInfo.onClickEventEnd();
            }
        });


        // Loads profile, message and version state once all listeners and red-dot views are wired,
        // so the replies have views to update.
        isExistsNewMessage();


        // All excitation rows and the income row start hidden, then exactly one group is shown.
        // When the switch is "true", the excitation rows appear, the this-month block set by the
        // salary branch is hidden again, and account, ranking and distributor data are fetched.
        // Otherwise only the income row appears.
        rlExcitation.setVisibility(View.GONE);
        rlExcitationMonth.setVisibility(View.GONE);
        rlRanking.setVisibility(View.GONE);
        rlMyIncome.setVisibility(View.GONE);
        rlMineDistributor.setVisibility(View.GONE);
        if (BaseApplication.getInstance().getUserBean() != null && BaseApplication.getInstance().getUserBean().empExcitationVersionSwitch != null && "true".equals(BaseApplication.getInstance().getUserBean().empExcitationVersionSwitch)) {
            rlExcitation.setVisibility(View.VISIBLE);
            rlExcitationMonth.setVisibility(View.VISIBLE);
            rlRanking.setVisibility(View.VISIBLE);
            rlMineDistributor.setVisibility(View.VISIBLE);
            rlThisMonth.setVisibility(View.GONE);
            getAccountData();
            marketYesterdayRanking();
            getDistributorData();
        } else {
            rlMyIncome.setVisibility(View.VISIBLE);
        }
        //悬浮按钮
        if (BaseApplication.getInstance().getUserBean() != null && !TextUtils.isEmpty(BaseApplication.getInstance().getUserBean().accountMobileNo)) {
            rlayout_float.setVisibility(View.VISIBLE);
            FloatDragView floatDragView = new FloatDragView(getActivity(), SizeUtil.dp2px(50));
            MineChatgptView mineChatgptView = new MineChatgptView(getActivity());
            mineChatgptView.setFloatDragView(floatDragView);
            floatDragView.addFloatDragView(rlayout_float, mineChatgptView, true);
        } else {
            rlayout_float.setVisibility(View.GONE);
        }
    }

    /**
     * Shared callback for every request that passed this fragment as listener. It closes the
     * progress dialog first, then compares the URL with each known address. A URL must match the
     * requesting one exactly to be handled, and unmatched URLs are ignored.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/messageCenter/isExistsNewMessage".equals(url)) {
            try {
                JSONObject object = new JSONObject(json);
                // optInt yields 0 for a missing key, so a reply without isExists counts as "no new
                // message". The view null check skips all handling when the view is not bound.
                int status = object.optInt("isExists");
                if (imgNewMessageCounts != null) {
                    if (1 == (status)) {
                        isNew = true;
                        imgNewMessageCounts.setVisibility(View.VISIBLE);
                        // 有新消息
                        EventBus.getDefault().post(new EventCenter<>(EventCode.MIND_NEW_MESSAGE_VISIBLE));
                    } else {
                        imgNewMessageCounts.setVisibility(View.INVISIBLE);
                        // Hiding the message dot always happens, but the outside INVISIBLE event
                        // is held back while isNew is true. For example, if a version reply with
                        // haveNew "1" came first, the badge outside stays on.
                        if (!isNew) {
                            // 无新消息
                            EventBus.getDefault().post(new EventCenter<>(EventCode.MIND_NEW_MESSAGE_INVISIBLE));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("https://api.example/v1/profiles/info".equals(url)) {
            // The profile reply is parsed into MineBean. setMineViewData also caches it for the
            // requestFail fallback.
            MineBean bean = JsonUtils.object(json, MineBean.class);
            setMineViewData(bean);
        } else if ("https://api.example//v1/emp/workerProtocol".equals(url)) {
            goAct(msg);
        } else if ("https://api.example//v1/emp/creditScore".equals(url)) {
            goAct(msg);
        } else if ("https://api.example/v1/profiles/selectVersion".equals(url)) {
            AppVersionBean bean = JsonUtils.object(json, AppVersionBean.class);
            if (bean != null) {
                // haveNew "1" sets both flags, so any later "nothing new" reply in this round
                // neither hides the settings dot nor posts INVISIBLE. A reply that fails to parse
                // into a bean changes nothing.
                if ("1".equals(bean.haveNew)) {
                    isNew = true;
                    isSettingsNew = true;
                    imgNewSettingCounts.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventCenter<>(EventCode.MIND_NEW_MESSAGE_VISIBLE));
                } else {
                    if (!isSettingsNew) {
                        imgNewSettingCounts.setVisibility(View.INVISIBLE);
                    }
                    if (!isNew) {
                        EventBus.getDefault().post(new EventCenter<>(EventCode.MIND_NEW_MESSAGE_INVISIBLE));
                    }
                }
            }
        } else if ("https://api.example/v1/empExcitate/getAccountData".equals(url)) {
            // An empty body puts placeholders in all three labels, and the cached month and
            // company id keep their previous values.
            if (TextUtils.isEmpty(json)) {
                tvExcitationContent.setText("--元");
                tvExcitationContentMonth.setText("--元");
                tvExcitationMonth.setText(("--月激励："));
            } else {
                try {
                    JSONObject object = new JSONObject(json);
                    String dayAmount = object.optString("dayAmount");
                    // statementMonthName and companyId are stored in fields even when shown as
                    // placeholders, because the two excitation click handlers read them later.
                    statementMonthName = object.optString("statementMonthName");
                    String statementFirstExcitateAmount = object.optString("statementFirstExcitateAmount");
                    companyId = object.optString("companyId");
                    // formatAmount removes trailing zeros. For example, "12.50" becomes "12.5元"
                    // and "100.00" becomes "100元", since toPlainString avoids the 1E+2 form.
                    tvExcitationContent.setText(formatAmount(dayAmount));
                    tvExcitationMonth.setText((statementMonthName) + "月激励：");
                    // When statementMonthName is "--", the amount may be absent. JSON null arrives
                    // from optString as the text "null", and that text, an empty value, a literal "0"
                    // or null all show as "--元" rather than being parsed.
                    if (TextUtils.equals("--", statementMonthName)) {
                        tvExcitationContentMonth.setText(TextUtils.isEmpty(statementFirstExcitateAmount) || TextUtils.equals("null", statementFirstExcitateAmount) || TextUtils.equals("0", statementFirstExcitateAmount) ? "--元" : new BigDecimal(statementFirstExcitateAmount).stripTrailingZeros().toPlainString() + "元");
                    } else {
                        // Outside the "--" case a literal "0" is parsed, so "0" shows "0元" here
                        // instead of "--元".
                        tvExcitationContentMonth.setText(formatAmount(statementFirstExcitateAmount));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("https://api.example/v1/empExcitate/marketYesterdayRanking".equals(url)) {
            if (TextUtils.isEmpty(json)) {
                tvRankingContent.setText("第--名");
            } else {
                // The server body is the finished ranking text and is shown unchanged.
                tvRankingContent.setText(json);
            }
        } else if ("https://api.example/v1/empExcitate/getMarketRankingUrl".equals(url)) {
            // The raw body is the ranking page address. It is opened in BaseWebActivity with
            // viewType 1.
            Bundle bundle = new Bundle();
            bundle.putString("url", json);
            bundle.putInt("viewType", 1);
            readyGo(BaseWebActivity.class, bundle);
        } else if ("https://api.example/v1/empExcitate/querymarketPromoterNo".equals(url)) {
            // The raw body is the promoter number, and any non-empty value is shown as bound.
            mDistributorId = json;
            if (!TextUtils.isEmpty(json)) {
                tvDistributorState.setText("已绑定");
            } else {
                tvDistributorState.setText("");
            }
        }

    }

    /**
     * Closes the progress dialog, then applies a per-URL fallback. Message and version failures
     * have no branch, so the red dots keep their last state.
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/profiles/info".equals(url)) {
            // Falls back on the last MineBean cached by setMineViewData. If nothing parses,
            // setMineViewData returns on null and the views stay as they are.
            String bean = SpUtil.getShareData("MineBean");
            MineBean bean22 = JsonUtils.object(bean, MineBean.class);
            setMineViewData(bean22);
        } else if ("https://api.example/v1/empExcitate/getAccountData".equals(url)) {
            // After a failure, today's amount shows "0元", while the month amount and label keep
            // the "--" placeholders.
            tvExcitationContent.setText("0元");
            tvExcitationContentMonth.setText("--元");
            tvExcitationMonth.setText(("--月激励："));
        } else if ("https://api.example/v1/empExcitate/marketYesterdayRanking".equals(url)) {
            tvRankingContent.setText("第--名");
        } else if ("https://api.example/v1/empExcitate/getMarketRankingUrl".equals(url)) {
            toast(msg);
        } else if ("https://api.example/v1/empExcitate/querymarketPromoterNo".equals(url)) {
            // The stored id is cleared, so the binding page receives an empty string rather than
            // an earlier number.
            mDistributorId = "";
            tvDistributorState.setText(" ");
        }
    }

    /**
     * 我的页面 赋值
     */
    private void setMineViewData(MineBean bean) {
        // A null bean returns before caching, so a reply that fails to parse never overwrites the
        // cached profile.
        if (bean == null) {
            return;
        }
        try {
            // The bean is serialized and cached under "MineBean" before any view is set. If a
            // later step throws, the catch stops the remaining labels from updating, but the cache
            // is already written.
            SpUtil.putShareData("MineBean", JsonUtils.toJson(bean));
            if (!TextUtils.isEmpty(bean.headImage)) {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.getHeadImageUrl(bean.headImage), imgHead,
                        ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));
            } else {
                imgHead.setImageResource(R.mipmap.ic_head);
            }

            tvName.setText(bean.empName);
            tvMobileNo.setText(bean.mobileNo);
            // empScore drives both the star rating and the label, which is formatted with
            // ONE_PRICE_COUNT.
            rbEmpScore.setRating((float) bean.empScore);
            tvEmpScore.setText(BaseApplication.ONE_PRICE_COUNT.format(bean.empScore));
            tvTotalBillCount.setText(bean.totalBillCount + "单");
            tvServerCount.setText(bean.serverCount);
            tvServerMoney.setText(bean.serverMoney);
            tvSortCount.setText(bean.sortCount);
            // totalCash is formatted with FORMAT_DEFAULT_PRICE_COUNT and placed between a prefix
            // and a currency suffix.
            tvTotalCash.setText("应缴款：" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.totalCash) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Each id here was registered in initViewsAndEvents, and the
        // closing onClickEventEnd at the bottom runs for every case that breaks normally.
        MethodInfo.onClickEventEnter(v, MineFrag.class);
        switch (v.getId()) {
            case R.id.llMyInfo: // 最上面一行
                UmengEventUtil.onEvent(mContext, "my_profile");
                readyGo(MyProfileActivity.class);
                break;

            case R.id.rlShouldPay: // 应交
                readyGo(ShouldPayActivity.class);
                break;
            case R.id.rlMessage:// 消息
                readyGo(MessageCenterActivity.class);
                break;
            case R.id.rlMyIncome:// 我的收入
                UmengEventUtil.onEvent(mContext, "my_earnings");
                readyGo(MyIncomeActivity.class);
                break;
            case R.id.rlMyGrowUp:// 成长值
                UmengEventUtil.onEvent(mContext, "i_grew_up_click");
                readyGo(MyGrowUpActivity.class);
                break;
            case R.id.rlMyScheduling:// 我的排班
                readyGo(MySchedulingActivity.class);
                break;
            case R.id.rlSetting:// 更多

                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Started through startActivityFromFragment with REQUEST_CODE_EXIT_LOGIN, so the
                // result returns to this fragment's onActivityResult.
                getActivity().startActivityFromFragment(this, intent, REQUEST_CODE_EXIT_LOGIN);

                break;
            case R.id.rlMySincerity: // 我的诚信值
                // Passing true means that once the score loads, the user goes on to the growth
                // page or the authorization dialog.
                getMySencerityData(true);
                break;
            case R.id.rlExcitation://  今日激励
                ZhuGeControl.getInstance().eventData("我的", "我的", "按钮", "今日激励", "B_APP_MINE_BTN_EXCITATION", "否", "页面点击", "", "");
                Bundle bundle = new Bundle();
                // Type 1 opens today's excitation. companyId may still be null if the account
                // reply has not arrived.
                bundle.putInt("type", 1);
                bundle.putString("companyId", companyId);
                readyGo(ExcitationActivity.class, bundle);
                break;
            case R.id.rlExcitationMonth://  本月激励
                // The monthly page is refused while the cached month is empty, "0", "null" or
                // "--". Click tracking is closed here because the return skips the shared end
                // call.
                if (TextUtils.isEmpty(statementMonthName) || TextUtils.equals("0", statementMonthName) || TextUtils.equals("null", statementMonthName) || TextUtils.equals("--", statementMonthName)) {
                    ToastAlone.showToastShort(getActivity(), "公司账期未开启，暂无数据！");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                bundle1.putString("statementMonthName", statementMonthName);
                bundle1.putString("companyId", companyId);
                readyGo(ExcitationActivity.class, bundle1);
                break;
            case R.id.rlRanking:// 销售额排行榜
                ZhuGeControl.getInstance().eventData("我的", "我的", "按钮", "销售额排行榜", "B_APP_MINE_BTN_SALESRANKING", "否", "页面点击", "", "");
                // The progress dialog opened here is closed by requestSuccess or requestFail, and
                // the success branch opens the ranking page.
                CustomProgress.openprogress(getActivity());
                HttpRequestHelper.getInstance().getMarketRankingUrl("https://api.example/v1/empExcitate/getMarketRankingUrl", getActivity(), TAG_VELLOY, BaseApplication.getInstance().getEmpId() + "", this);
                break;
            case R.id.rlMineDistributor:
                Bundle bundle2 = new Bundle();
                bundle2.putString("mDistributorId", mDistributorId);
                readyGo(DistributorBindActivity.class, bundle2);
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the settings page is handled. EXIT_LOGIN asks the server which
        // login page to use. EXIT_PAID_OR_SYNC casts the host to HomeActivity and selects the home
        // tab, so the host must be that activity.
        if (requestCode == REQUEST_CODE_EXIT_LOGIN && Activity.RESULT_OK == resultCode) {
            int type = data.getIntExtra(EXIT_TYPE, 0);

            switch (type) {
                case EXIT_LOGIN: // 退出登录
                    // 根据登录类型决定退出后进入哪个登录页
                    getLoginModel();
                    break;
                case EXIT_PAID_OR_SYNC:
                    ((HomeActivity) getActivity()).selectHomeFrag();
                    break;
            }
        }
    }

    /**
     * /v1/empinfo/getLoginModel 获取登录类型
     * 31 统一登录
     */
    private void getLoginModel() {
        // The reply body is compared with "31", which opens IAMLoginActivity. Any other body,
        // empty included, opens CodeLoginActivity. The host activity is finished afterwards so the
        // user cannot go back to it. On failure nothing happens and the user stays on this screen.
        HttpRequestHelper.getInstance().getLoginModel("https://api.example/v1/empinfo/getLoginModel", getActivity(), TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                // 31 ， 统一登录页。
                if (TextUtils.equals("31", json)) {
                    readyGo(IAMLoginActivity.class);
                } else {
                    readyGo(CodeLoginActivity.class);
                }
                getActivity().finish();
            }

            @Override
            public void requestFail(String url, String data, int responseCode, String errmsg) {

            }
        });
    }


    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        // The MY_SINCERITY event reloads the growth score with isJumpAct false, so it refreshes
        // the row without leaving the page.
        if (eventCenter != null && eventCenter.getEventCode() == EventCode.MY_SINCERITY) {
            getMySencerityData(false);
        }
    }

    /**
     * 获取我的诚信值数据
     */
    public void getMySencerityData(final boolean isJumpAct) {
        // Without a network connection the row is hidden and no request is sent. An empty or
        // unparsable reply leaves mGrowScoreBean and the row unchanged, while a failed request
        // hides the row.
        if (!NetStateUtil.checkNet(mContext)) {
            rlMySincerity.setVisibility(View.GONE);
            return;
        }

        HttpRequestHelper.getInstance().getGrowScore("https://api.example/v1/emp/getGrowthScore", getActivity(), TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                mGrowScoreBean = JsonUtils.object(json, GrowScoreBean.class);
                if (mGrowScoreBean == null) {
                    return;
                }
                setSincerityView(mGrowScoreBean, isJumpAct);
            }

            @Override
            public void requestFail(String url, String data, int responseCode, String errmsg) {
                rlMySincerity.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 授权请求
     */
    public void authorizatiaonRequest(final boolean isJumpAct) {
        // On either outcome the flow continues to getCreditScore when isJumpAct is true. Success
        // hides the red dot. Failure keeps the row visible and the dot as it was.
        HttpRequestHelper.getInstance().authorization("https://api.example//v1/emp/authService", getActivity(), TAG_VELLOY,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        imgRedMySincerity.setVisibility(View.GONE);
                        ToastAlone.toast(mContext, "授权成功");
                        if (isJumpAct) {
                            getCreditScore();
                        }
                    }

                    @Override
                    public void requestFail(String url, String data, int responseCode, String errmsg) {
                        ToastAlone.toast(mContext, "授权失败");
                        if (isJumpAct) {
                            getCreditScore();
                        }
                        rlMySincerity.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The row becomes visible whenever the bean is non-null. An authState of "1" counts as
     * authorized. Any other value shows the red dot and opens the dialog, even for an event-driven
     * refresh where isJumpAct is false.
     */
    public void setSincerityView(GrowScoreBean mySencerityBean, final boolean isJumpAct) {
        if (mySencerityBean == null) {
            return;
        }
        rlMySincerity.setVisibility(View.VISIBLE);
        if ("1".equals(mySencerityBean.getAuthState())) {
            // 已授权
            imgRedMySincerity.setVisibility(View.GONE);
            if (isJumpAct) {
                getCreditScore();
            }
        } else {
            // 未授权
            imgRedMySincerity.setVisibility(View.VISIBLE);

            // Tapping the agreement text requests the protocol page, which requestSuccess opens
            // through goAct. Confirming authorizes with isJumpAct true, so the growth page can
            // follow. Cancel only closes the dialog.
            MyDialog.dialogSincerity(getActivity(), "授权提醒", "保障员工权益，提升服务品质！请您认证新智数信成长分服务，详阅", "《新智数信成长分服务协议》", "同意并确定", new MyDialog.SincerityDialogListener() {
                @Override
                public void onText() {
                    getWorkerProtocol();
                }

                @Override
                public void onSure() {
                    authorizatiaonRequest(true);
                }

                @Override
                public void cancle() {

                }
            });
        }
    }

    private void getWorkerProtocol() {
        HttpRequestHelper.getInstance().getWorkerProtocol("https://api.example//v1/emp/workerProtocol", getActivity(), TAG_VELLOY, this);
    }

    private void getCreditScore() {
        // Uses the bean from the latest growth-score reply. The page opens only for a positive
        // integer score, so "0", an empty score or no bean at all shows a toast instead.
        if (mGrowScoreBean == null || TextUtils.isEmpty(mGrowScoreBean.getScore()) || Integer.parseInt(mGrowScoreBean.getScore()) <= 0) {
            //无成长分数据时提示
            ToastAlone.toast(mContext, "暂无成长分");
            return;
        }
        readyGo(GrowUpScoreActivity.class);
    }

    private void getAccountData() {
        // This local variable shadows the companyId field. With several companies, every id is
        // joined with a trailing comma, so ids A and B become "A,B,". Otherwise the user's
        // serviceCompanyId is sent.
        String companyId = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            SvcCompanyInfoService svcCompanyInfoService = ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            List<SvcCompanyInfoPo> svcCompanyInfoPos = svcCompanyInfoService.findSvcCompanyInfo();
            for (SvcCompanyInfoPo svcCompanyInfoPo : svcCompanyInfoPos) {
                companyId += svcCompanyInfoPo.getCompanyId() + ",";
            }
        } else {
            companyId = BaseApplication.getInstance().getUserBean().serviceCompanyId;
        }
        HttpRequestHelper.getInstance().getAccountData("https://api.example/v1/empExcitate/getAccountData", getActivity(), TAG_VELLOY, BaseApplication.getInstance().getEmpId() + "", companyId, "", this);
    }

    private void marketYesterdayRanking() {
        // Both lookups send the employee id as a string and report back through this fragment's
        // shared callbacks.
        HttpRequestHelper.getInstance().marketYesterdayRanking("https://api.example/v1/empExcitate/marketYesterdayRanking", getActivity(), TAG_VELLOY, BaseApplication.getInstance().getEmpId() + "", this);
    }

    private void getDistributorData() {
        HttpRequestHelper.getInstance().getDistributorData("https://api.example/v1/empExcitate/querymarketPromoterNo", getActivity(), TAG_VELLOY, BaseApplication.getInstance().getEmpId() + "", this);
    }

    /**
     * Empty input or the text "null" gives "--元". Anything else is parsed as a decimal, so "8.00"
     * becomes "8元".
     */
    private String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount) || TextUtils.equals("null", amount)) {
            return "--元";
        }
        return new BigDecimal(amount).stripTrailingZeros().toPlainString() + "元";
    }

    /**
     * Passes the page address under the "url" key that MineSincerityWebActivity receives.
     */
    private void goAct(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("url", msg);
        readyGo(MineSincerityWebActivity.class, bundle);
    }

}
