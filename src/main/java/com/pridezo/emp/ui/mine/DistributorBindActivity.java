/*
 * Shows the distributor list for the current employee and lets the user bind or unbind one entry
 * after SMS verification. A list query runs on start and on search, and every request result
 * arrives in requestSuccess or requestFail, which dispatch on the request URL. Tapping an item
 * stores its position in mPosition, and all later code, bind and unbind calls read the adapter
 * item at that index. Binding first checks whether the employee already has a promoter bound; the
 * verification dialog then requests a code, counts down a 60-second resend window through a
 * Handler, and submits the six-digit code. Per-phone send times are cached so that a reopened
 * dialog resumes the countdown instead of sending again.
 */
package com.pridezo.emp.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.excitation.DistributorAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.DistributorBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.EditTextCodeView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 绑定分销员页面
 */
public class DistributorBindActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.et_searchNameCode)
    EditText et_searchNameCode;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    private DistributorAdapter mDistributorAdapter;
    /**
     * Promoter number passed in by the launching Intent. When it is non-empty, the first query
     * filters by it instead of by the user's own phone number.
     */
    private String mDistributorId;
    //当前列表的查询条件
    private String mQueryPhoneNo = "";
    /**
     * Both query fields are kept so that a successful bind or unbind can re-run the same query
     * that produced the current list.
     */
    private String mQueryPromoterNo = "";
    /**
     * Adapter index of the item last tapped. It must stay valid while the dialog is open, because
     * every dialog action and response handler reads the item again at this index.
     */
    private int mPosition;
    //短信验证码
    EditTextCodeView et_sms_verification_code;
    //验证码错误提示
    TextView tv_sms_verification_code_error_hint;
    //弹出框
    private Dialog mDialog;
    private Handler mHandler;
    /**
     * Seconds left before another code may be requested. It is static, so it is shared by all
     * instances of this activity and outlives this one. The Handler decrements it once per second.
     */
    private static long mDefSecond;

    //key - 手机号码  value - 发送短信时间
    HashMap<String, Long> mSendMsgTimeMap = new HashMap<>();

    /**
     * 获取从Intent传递进来的参数
     *
     * @param extras
     */
    @Override
    protected void initByBundle(Bundle extras) {
        // Defaults to an empty string when the extra is absent, which selects the phone-number
        // query in initViewsAndEvents.
        mDistributorId = extras.getString("mDistributorId", "");
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        tvRight.setText("搜索");
        et_searchNameCode.setHint("请输入手机号");
        tvRight.setOnClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        RycyclerviewDivider mRycyclerviewDivider = new RycyclerviewDivider(this, 0, 1, getResources().getColor(R.color.color_f3f3f3));
        recyclerview.addItemDecoration(mRycyclerviewDivider);
        mDistributorAdapter = new DistributorAdapter(this);
        //设置Adapter
        recyclerview.setAdapter(mDistributorAdapter);
        mDistributorAdapter.setDistributorAdapterListener(new DistributorAdapter.DistributorAdapterListener() {
            @Override
            public void Bind(int position) {
                //绑定或解绑
                mPosition = position;
                // Any status other than "1" is treated as unbound. Such items first query whether
                // the employee already has a market promoter number. Unbinding skips that check
                // and opens the verification dialog directly.
                if (!TextUtils.equals("1", mDistributorAdapter.getItem(mPosition).getBindStatus())) {
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().getDistributorData("https://emp.service.example/v1/empExcitate/querymarketPromoterNo", DistributorBindActivity.this, TAG_VELLOY, "" + BaseApplication.getInstance().getEmpId(), DistributorBindActivity.this);
                } else {
                    //解绑
                    smsVerificationCode();
                }
            }
        });
        // Initial load: a promoter number from the Intent takes precedence; otherwise the list is
        // queried by the logged-in user's mobile number.
        if (!TextUtils.isEmpty(mDistributorId)){
            getData("",mDistributorId);
        }else {
            getData(BaseApplication.getInstance().getUserBean().mobileNo, "");
        }
        // The cursor is shown only while the soft keyboard is visible. The listener below turns it
        // on and off as the keyboard shows and hides.
        et_searchNameCode.setCursorVisible(false);
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                et_searchNameCode.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_searchNameCode.setCursorVisible(false);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_distributor_bind;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRight:
                // A search requires a non-empty, valid mobile number. It always clears the
                // promoter-number filter by passing an empty one.
                if (TextUtils.isEmpty(et_searchNameCode.getText())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!CheckUtil.isMobileNO(et_searchNameCode.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getData(et_searchNameCode.getText().toString(), "");
                break;
        }
    }

    /**
     * Stores the query and empties the list before requesting, so that results appended in
     * requestSuccess land in an empty adapter. It also opens a progress indicator that either
     * callback closes.
     */
    private void getData(String phoneNo,String promoterNo) {
        mQueryPhoneNo = phoneNo;
        mQueryPromoterNo = promoterNo;
        mDistributorAdapter.clearListNotify();
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().queryPromoterList("https://emp.service.example/v1/empExcitate/queryPromoterList", DistributorBindActivity.this, TAG_VELLOY, "" + BaseApplication.getInstance().getEmpId(), promoterNo, phoneNo, this);
    }

    /**
     * 获取验证码
     */
    private void getSMSCode() {
        CustomProgress.openprogress(this);
        // The item's bind status is sent with its mobile number, so the same request serves both
        // binding and unbinding codes.
        HttpRequestHelper.getInstance().getPromoterMobileVerifyCode("https://emp.service.example/v1/empExcitate/getPromoterMobileVerifyCode", DistributorBindActivity.this, TAG_VELLOY, mDistributorAdapter.getItem(mPosition).getBindStatus(), mDistributorAdapter.getItem(mPosition).getEmployeeMobile(), this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Every response closes the progress indicator first, then dispatches on the request URL.
        CustomProgress.closeprogress();
        if ("https://emp.service.example/v1/empExcitate/queryPromoterList".equals(url)) {
            List<DistributorBean> list = JsonUtils.json2List(data, DistributorBean.class);
            // A null or empty parsed list shows the no-data layout in place of the list.
            if (list != null && list.size() > 0) {
                mDistributorAdapter.addListBottom(list);
                layoutNoData.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
            }
        } else if ("https://emp.service.example/v1/empExcitate/getPromoterMobileVerifyCode".equals(url)) {
            //验证码接口返回成功，添加到记录验证码的Map中
            mSendMsgTimeMap.put(mDistributorAdapter.getItem(mPosition).getEmployeeMobile(), System.currentTimeMillis());
            // Starts the countdown shown in the dialog. sendMessageData does nothing if the dialog
            // or the Handler is gone.
            sendMessageData();
        } else if ("https://emp.service.example/v1/empExcitate/bindEmp".equals(url)) {
            showToast("绑定成功");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Resetting the send time to 0 makes the cache check in smsVerificationCode treat this
            // phone as long expired. The next dialog for it therefore requests a fresh code at
            // once.
            mSendMsgTimeMap.put(mDistributorAdapter.getItem(mPosition).getEmployeeMobile(), 0L);
            // Refresh with the query of the list currently shown.
            getData(mQueryPhoneNo, mQueryPromoterNo);

        } else if ("https://emp.service.example/v1/empExcitate/unbind".equals(url)) {
            showToast("解绑成功");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mSendMsgTimeMap.put(mDistributorAdapter.getItem(mPosition).getEmployeeMobile(), 0L);
            getData(mQueryPhoneNo, mQueryPromoterNo);
        } else if ("https://emp.service.example/v1/empExcitate/querymarketPromoterNo".equals(url)) {
            // Non-empty data means the employee already has a promoter bound, so binding is
            // refused until that one is unbound. Empty data opens the verification dialog.
            if (!TextUtils.isEmpty(data)) {
                showToast("请先解绑已绑定的分销员账号！");
            } else {
                smsVerificationCode();
            }
        }

    }

    @Override
    public void requestFail(String url, String data, int ERRORCODE, String msg) {
        CustomProgress.closeprogress();
        if ("https://emp.service.example/v1/empExcitate/queryPromoterList".equals(url)) {
            recyclerview.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            showToast(msg);
        } else if ("https://emp.service.example/v1/empExcitate/getPromoterMobileVerifyCode".equals(url)) {
            //验证码接口返回失败，计时器清零
            showToast(msg);
            // Zeroing the shared counter lets the resend click handler, which returns early while
            // the counter is above zero, request a code again.
            mDefSecond = 0;
        } else if ("https://emp.service.example/v1/empExcitate/bindEmp".equals(url)) {
            // A failed bind shows the server message inside the dialog and clears the entered code
            // so the user can retype it. The dialog stays open.
            tv_sms_verification_code_error_hint.setText(msg);
            et_sms_verification_code.setEditTextStr("");
        } else if ("https://emp.service.example/v1/empExcitate/unbind".equals(url)) {
            tv_sms_verification_code_error_hint.setText(msg);
            et_sms_verification_code.setEditTextStr("");
        } else if ("https://emp.service.example/v1/empExcitate/querymarketPromoterNo".equals(url)) {
            // A failed lookup still opens the verification dialog, so binding proceeds as though
            // no promoter were bound.
            smsVerificationCode();
        }
    }

    /**
     * 输入短信验证码，并向被绑定收入提成的人获取验证码
     */
    public void smsVerificationCode() {
        // Any previous dialog and its Handler are discarded first, so a countdown from an earlier
        // dialog cannot keep posting ticks. Message 1 is the only kind this Handler posts.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        mDialog = new Dialog(this, R.style.DistributorBindDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sms_verification_code, null);
        mDialog.setContentView(view);
        //不可取消
        mDialog.setCancelable(false);
        //短信验证码
        et_sms_verification_code = (EditTextCodeView) view.findViewById(R.id.et_sms_verification_code);
        //短信验证码提示语
        TextView tv_sms_verification_code_phone = (TextView) view.findViewById(R.id.tv_sms_verification_code_phone);
        // This text and the actions below all read the item at mPosition, which is set before this
        // method is called.
        tv_sms_verification_code_phone.setText("已向手机号" + mDistributorAdapter.getItem(mPosition).getEmployeeMobile() + "发送验证码");
        //再次发送验证码
        TextView tv_sms_verification_code_agin_send = (TextView) view.findViewById(R.id.tv_sms_verification_code_agin_send);
        tv_sms_verification_code_agin_send.setClickable(false);
        //时间
        TextView tv_sms_verification_code_agin_send_time = (TextView) view.findViewById(R.id.tv_sms_verification_code_agin_send_time);
        //确认绑定
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        //底部提示语
        TextView tv_sms_verification_code_bottom_hint = (TextView) view.findViewById(R.id.tv_sms_verification_code_bottom_hint);
        //验证码错误提示
        tv_sms_verification_code_error_hint = (TextView) view.findViewById(R.id.tv_sms_verification_code_error_hint);

        if ("1".equals(mDistributorAdapter.getItem(mPosition).getBindStatus())) {
            //解绑
            tvConfirm.setText("确认解绑");
            tv_sms_verification_code_bottom_hint.setText("~解绑后将无法查看商品创值激励~");
        } else {
            //绑定
            tvConfirm.setText("确认绑定");
            tv_sms_verification_code_bottom_hint.setText("~绑定后可查看商品创值激励~");
        }


        //再次发送验证码点击事件
        tv_sms_verification_code_agin_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the countdown runs. The counter is set to 60 before the
                // request, but ticking starts only once requestSuccess records the send.
                if (mDefSecond > 0) {
                    return;
                }
                mDefSecond = 60;
                getSMSCode();
            }
        });

        //取消
        ImageView iv_sms_verification_code_cancle = (ImageView) view.findViewById(R.id.iv_sms_verification_code_cancle);
        iv_sms_verification_code_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog. The Handler stays, and its next tick sees
                // mDialog as null and stops counting down.
                mDialog.dismiss();
                mDialog = null;
            }
        });

        //验证码输入监听
        et_sms_verification_code.setInputCompleteListener(new EditTextCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The confirm button is styled as enabled only once six characters are entered.
                // The click handler repeats the length check, so a shorter code is never
                // submitted.
                if (et_sms_verification_code.getEditContent().length() < 6) {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, tvConfirm, false);
                } else {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, tvConfirm, true);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_sms_verification_code.getEditContent().length() < 6) {
                    return;
                }
                // Bound items ("1") go to unbind, which also sends the bound employee id; all
                // other items go to bind. No progress indicator is opened for either call.
                if ("1".equals(mDistributorAdapter.getItem(mPosition).getBindStatus())) {
                    //解绑
                    HttpRequestHelper.getInstance().unbind("https://emp.service.example/v1/empExcitate/unbind", DistributorBindActivity.this, TAG_VELLOY,
                            "" + BaseApplication.getInstance().getEmpId(),
                            mDistributorAdapter.getItem(mPosition).getMarketPromoterNo(),
                            et_sms_verification_code.getEditContent(),
                            mDistributorAdapter.getItem(mPosition).getEmployeeMobile(),
                            mDistributorAdapter.getItem(mPosition).getBindEmpId(),
                            DistributorBindActivity.this);
                } else {
                    //绑定
                    HttpRequestHelper.getInstance().bindEmp("https://emp.service.example/v1/empExcitate/bindEmp", DistributorBindActivity.this, TAG_VELLOY,
                            "" + BaseApplication.getInstance().getEmpId(),
                            mDistributorAdapter.getItem(mPosition).getMarketPromoterNo(),
                            et_sms_verification_code.getEditContent(),
                            mDistributorAdapter.getItem(mPosition).getEmployeeMobile(),
                            DistributorBindActivity.this);
                }

            }
        });

        mDialog.show();

        // Each tick shows the current count and keeps resend disabled. While the count is above
        // zero and the dialog exists, it decrements the count and reposts itself one second later.
        // For example, starting from 3 it shows (3), (2), (1), then hides the count and re-enables
        // resend.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                tv_sms_verification_code_agin_send_time.setVisibility(View.VISIBLE);
                tv_sms_verification_code_agin_send_time.setText("（" + mDefSecond + "）");
                tv_sms_verification_code_agin_send.setClickable(false);
                tv_sms_verification_code_agin_send.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                if (mDefSecond > 0 && mContext != null && mDialog != null) {
                    mDefSecond--;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    tv_sms_verification_code_agin_send.setClickable(true);
                    tv_sms_verification_code_agin_send.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                    tv_sms_verification_code_agin_send_time.setVisibility(View.GONE);
                }
            }
        };
        //对于同一个手机号码必须间隔60s时间调用获取验证码，而且控件可能被销毁重新初始化，所以需要对这方面进行缓存处理
        Long lastSendTime = mSendMsgTimeMap.get(mDistributorAdapter.getItem(mPosition).getEmployeeMobile());
        // No record, or a record older than 60000 ms, sends a new code. Otherwise the countdown
        // resumes from the remaining whole seconds. Example: a code sent 25,700 ms ago gives
        // 25,700 / 1000 = 25 by long division, so the countdown resumes at 60 - 25 = 35.
        if (lastSendTime == null || lastSendTime + 60000L < System.currentTimeMillis()) {
            mDefSecond = 60;
            getSMSCode();
        } else {
            mDefSecond = 60 - (System.currentTimeMillis() - lastSendTime) / 1000;
            sendMessageData();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the countdown before the dialog is dismissed and its views
        // go away.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    private void sendMessageData() {
        if (mDialog != null && mHandler != null) {
            Message message = new Message();
            message.what = 1;
            // Pending ticks are removed before posting. Otherwise repeated calls would run two
            // countdowns at once, each decrementing the shared counter.
            mHandler.removeMessages(1);
            mHandler.sendMessage(message);
        }
    }
}
