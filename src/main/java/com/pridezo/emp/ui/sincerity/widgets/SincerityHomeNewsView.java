/*
 * Shows a one-line banner with the user's daily growth score, or an honesty or skill score,
 * fetched from the server. Clicks go either to the growth-score screen or to an authorization
 * flow. Each constructor inflates the layout into the view itself, binds the two child views and
 * calls getData, which hides the view and clears the cached score before requesting it again.
 * Replies come back through requestSuccess, which picks a handler by comparing the request URL.
 * The authorization callbacks reuse getCreditScore and getData, so mGrowScoreBean is the shared
 * state that decides both visibility and click behavior.
 */
package com.pridezo.emp.ui.sincerity.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.GrowScoreBean;
import com.pridezo.emp.bean.SincerityEleCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.growupScore.GrowUpScoreActivity;
import com.pridezo.emp.ui.mine.MineSincerityWebActivity;
import com.pridezo.emp.ui.sincerity.SincerityAuthControl;
import com.pridezo.emp.ui.sincerity.listener.SincerityAuthListener;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class SincerityHomeNewsView extends FrameLayout implements RequestListener {
    @BindView(R.id.view_sencerity_home_score)
    TextView view_sencerity_home_score;
    @BindView(R.id.view_sencerity_home_right_iv)
    ImageView view_sencerity_home_right_iv;
    private Context mContext;
    /**
     * Page address taken from the msg of the credit-score reply and handed to startAct; it stays
     * null until that reply arrives.
     */
    private String mUrl = null;

    private SincerityEleCardBean mSincerityEleCardBean;        // 授权
    private GrowScoreBean mGrowScoreBean;    // 成长分
    private SincerityAuthControl mSincerityAuthControl;
    /**
     * Caller-set wish to show the view; it takes effect only together with a loaded growth score,
     * see setIsShow and handlerGrowScoreData.
     */
    private boolean isShow = true;

    public SincerityHomeNewsView(Context context) {
        super(context);
        init(context);
    }

    public SincerityHomeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SincerityHomeNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SincerityHomeNewsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        // The view stays hidden without a loaded score or without network even if isShow is true;
        // e.g. setIsShow(true) before the score reply keeps it GONE until handlerGrowScoreData
        // applies isShow.
        if (mGrowScoreBean == null || !NetStateUtil.checkNet(mContext)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(this.isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void init(Context context) {
        mContext = context;
        // Inflating attaches the layout to this view, so it must come before ButterKnife.bind,
        // which looks the child ids up inside it.
        LayoutInflater.from(context).inflate(R.layout.view_sincerity_home_news, this);
        ButterKnife.bind(this, this);
        getData();
        //初始化认证控制器
        mSincerityAuthControl = new SincerityAuthControl(mContext);
        //认证控制器回调
        mSincerityAuthControl.setSincerityAuthListener(new SincerityAuthListener() {
            @Override
            public void success() {
                // Marks the cached score, if loaded, as authorized, so the next click opens the score
                // instead of restarting authorization. It then reloads the score from the server.
                if (mGrowScoreBean != null)
                    mGrowScoreBean.setAuthState("1");
                // getCreditScore runs before getData because getData clears mGrowScoreBean; in the
                // other order the score check would see null and only show the toast.
                getCreditScore();
                getData();
            }

            @Override
            public void fail() {
                getCreditScore();
            }
        });
        //点击控件：已授权则查看成长分，否则进入授权流程
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any score has loaded the bean is null, so a click starts authorization.
                if (mGrowScoreBean != null && "1".equals(mGrowScoreBean.getAuthState())) {
                    getCreditScore();
                } else {
                    mSincerityAuthControl.startAuthorization();
                }


            }
        });
    }

    /**
     * 获取成长分
     */

    public void getData() {
        // Hiding and clearing first means a skipped or failed request leaves the view hidden;
        // requestFail does nothing, so only a successful reply shows it again.
        setVisibility(View.GONE);
        mGrowScoreBean = null;
        // The request goes out only with network, a loaded user and authPopFlag 1; otherwise the
        // view just stays hidden.
        if (NetStateUtil.checkNet(mContext) && BaseApplication.getInstance().getUserBean() != null &&
                BaseApplication.getInstance().getUserBean().authPopFlag == 1)
            HttpRequestHelper.getInstance().getGrowScore("https://emp.example/v1/emp/getGrowthScore", null, SincerityHomeNewsView.class.getSimpleName(), this);
    }

    /**
     * 有成长分时打开成长分详情，否则提示暂无成长分
     */
    private void getCreditScore() {
        // Example: a score of "12" opens the detail screen, while "0", an empty score or a missing
        // bean shows the no-score toast.
        if (mGrowScoreBean != null && !TextUtils.isEmpty(mGrowScoreBean.getScore()) && Integer.parseInt(mGrowScoreBean.getScore()) > 0) {
            Intent intent = new Intent(mContext, GrowUpScoreActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastAlone.toast(mContext, "暂无成长分");
        }
    }

    private void handleUserCardData(String json) {
        if (TextUtils.isEmpty(json))
            return;
        // The parsed card replaces the previous one; unlike the growth-score path, this branch
        // shows the view without checking isShow.
        mSincerityEleCardBean = JsonUtils.object(json, SincerityEleCardBean.class);
        if (mSincerityEleCardBean == null)
            return;
        setVisibility(View.VISIBLE);
        // The honesty score appears only for auth state "2" with a score above 549, e.g. 550; a
        // score of 549 or any other state shows the skill score.
        if ("2".equals(mSincerityEleCardBean.getAuthState()) && mSincerityEleCardBean.getHonestScore() > 549)
            view_sencerity_home_score.setText("您今日的诚信分数为" + mSincerityEleCardBean.getHonestScore());
        else
            view_sencerity_home_score.setText("您今日的技能分数为" + mSincerityEleCardBean.getSkillScore());
        if ("3".equals(mSincerityEleCardBean.getAuthState())) {
            view_sencerity_home_right_iv.setVisibility(View.GONE);

        } else {

            view_sencerity_home_right_iv.setVisibility(View.VISIBLE);
        }
    }

    private void handlerGrowScoreData(String json) {
        if (TextUtils.isEmpty(json))
            return;
        mGrowScoreBean = JsonUtils.object(json, GrowScoreBean.class);
        if (mGrowScoreBean == null)
            return;
        // isShow decides visibility only once a score has been parsed, matching setIsShow.
        setVisibility(isShow ? View.VISIBLE : View.GONE);
        view_sencerity_home_score.setText("您今日的成长分为" + (TextUtils.isEmpty(mGrowScoreBean.getScore()) ? "--" : (mGrowScoreBean.getScore())) + ",点击查看详情");
        view_sencerity_home_right_iv.setVisibility(View.VISIBLE);
    }


    private void startAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("url", mUrl);
        Intent intent = new Intent(mContext, MineSincerityWebActivity.class);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Replies are told apart by exact URL match, so each branch fires only for the address its
        // request used; the credit-score reply carries the page address in msg.
        if ("https://emp.example//v1/emp/creditScore".equals(url)) {
            mUrl = msg;
            startAct();
        } else if ("https://emp.example//v1/emp/authPop".equals(url)) {
            handleUserCardData(json);
        } else if ("https://emp.example/v1/emp/getGrowthScore".equals(url)) {
            handlerGrowScoreData(json);
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {

    }


}
