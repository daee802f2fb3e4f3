/*
 * Shows the user's growth page: a total skill wage, a grid of skills not yet earned and a
 * horizontal list of earned skills, all loaded by one request when the screen starts.
 * initViewsAndEvents wires the click and scroll listeners, attaches the two adapters and sends
 * that request. requestSuccess tells responses apart by URL: it either fills the page from the
 * growth data or opens MoreSkillsActivity with the service-class list. The accounting type and
 * plan id from the growth response are kept in fields. The scroll listener reads the type to
 * decide whether to show the top history button, and the history click passes the plan id on. A
 * failure switches to an error view whose retry repeats the growth request.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyGrowUpAdapter;
import com.pridezo.emp.adapter.MyGrowUpHorizontalLvAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MoreSkillsBean;
import com.pridezo.emp.bean.SkillBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.HorizontalListView;
import com.pridezo.emp.widgets.PullableScrollView;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own RequestListener, so both network calls it makes report back to requestSuccess
 * and requestFail.
 */
public class MyGrowUpActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.pScrollView)
    PullableScrollView pScrollView;

    @BindView(R.id.rlSkillWage)
    RelativeLayout rlSkillWage;

    @BindView(R.id.tvSumlabelSalary)
    TextView tvSumlabelSalary;

    @BindView(R.id.llGetSkill)
    LinearLayout llGetSkill;

    @BindView(R.id.tvGetSkillSize)
    TextView tvGetSkillSize;

    @BindView(R.id.llUngetSkill)
    LinearLayout llUngetSkill;

    @BindView(R.id.rlTitleTop)
    RelativeLayout rlTitleTop;

    @BindView(R.id.imgbtnBackTop)
    ImageButton imgbtnBackTop;

    @BindView(R.id.tvTitleTop)
    TextView tvTitleTop;

    @BindView(R.id.gvSkill)
    GridView gvSkill;

    @BindView(R.id.hlv)
    HorizontalListView hlv;

    @BindView(R.id.llMoreSkills)
    LinearLayout llMoreSkills;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvRightTop)
    TextView tvRightTop;
    @BindView(R.id.imgAccountingType)
    ImageView imgAccountingType;

    MyGrowUpAdapter myGrowUpAdapter;
    MyGrowUpHorizontalLvAdapter myGrowUpHorizontalLvAdapter;

    /**
     * Stays -1 until the growth response is parsed, so until then the scroll listener treats the
     * page as not monthly and keeps tvRightTop hidden.
     */
    int accountingType = -1; // 2：为月度，其他：为永久
    /**
     * Filled by optInt from the growth response, which turns a missing key into 0; passed
     * unchanged to the history screen.
     */
    int salaryPlanId = -1; // 月度核算方式下的方案id

    /**
     * The base class draws its loading and error states over the scroll view, so the whole page
     * body is covered while the request runs.
     */
    @Override
    protected View getLoadingTargetView() {
        return pScrollView;
    }

    @Override
    protected void initByBundle(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_grow_up;
    }

    @Override
    protected void initViewsAndEvents() {

        // Loading is shown before the request goes out and is removed by hideLoading in
        // requestSuccess, requestFail or showError.
        showLoading();

        // The title bar starts fully opaque with back and title visible, so the user can leave
        // while loading; the success handler later makes it transparent for the fade-in.
        rlTitleTop.getBackground().setAlpha(255);
        imgbtnBackTop.setVisibility(View.VISIBLE);
        tvTitleTop.setVisibility(View.VISIBLE);

        imgbtnBackTop.setOnClickListener(this);

        llMoreSkills.setOnClickListener(this);

        // 标题栏随滚动渐显
        pScrollView.setOnScrollChangedListener(new PullableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Before layout the header height is 0, which would make scrollHeight zero or
                // negative and the alpha division meaningless, so scroll events are ignored until
                // it is measured.
                if (rlSkillWage == null || rlSkillWage.getHeight() <= 0) {
                    return;
                }

                // The bar fades in over the distance where the header is still below it: the
                // header height minus the bar's own height.
                int scrollHeight = rlSkillWage.getHeight() - rlTitleTop.getHeight();
                if (t > 0) {
                    // Once scrolled past the header the bar is fully opaque with its controls
                    // shown; the top history button appears only for the monthly type.
                    if (t >= scrollHeight) {

                        rlTitleTop.getBackground().setAlpha(255);
                        imgbtnBackTop.setVisibility(View.VISIBLE);
                        tvTitleTop.setVisibility(View.VISIBLE);

                        if(accountingType == 2) {
                            tvRightTop.setVisibility(View.VISIBLE);
                        }else{
                            tvRightTop.setVisibility(View.GONE);
                        }

                    } else {
                        // The float cast avoids integer division, which would give 0 for every
                        // partial scroll. Example: header 600 and bar 100 give scrollHeight 500,
                        // so t = 250 gives 250 / 500 * 255 = 127.
                        int alpha = (int) ((float) t / scrollHeight * 255);
                        rlTitleTop.getBackground().setAlpha(alpha);
                        imgbtnBackTop.setVisibility(View.GONE);
                        tvRightTop.setVisibility(View.GONE);
                        tvTitleTop.setVisibility(View.GONE);

                    }
                } else {
                    // At the top (t <= 0) the bar is fully transparent and all its controls are
                    // hidden.
                    rlTitleTop.getBackground().setAlpha(0);
                    imgbtnBackTop.setVisibility(View.GONE);
                    tvTitleTop.setVisibility(View.GONE);
                    tvRightTop.setVisibility(View.GONE);
                }
            }
        });

        myGrowUpAdapter = new MyGrowUpAdapter(this);

        gvSkill.setAdapter(myGrowUpAdapter);

        myGrowUpHorizontalLvAdapter = new MyGrowUpHorizontalLvAdapter(this);

        hlv.setAdapter(myGrowUpHorizontalLvAdapter);

        // Only the growth request is sent here; the more-skills request is sent when llMoreSkills
        // is clicked.
        HttpRequestHelper.getInstance().myGrowUp("https://service.example/v1/profiles/myGrowUp", this, TAG_VELLOY, this);

        tvRight.setOnClickListener(this);
        tvRightTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBackTop:
                finish();
                break;

            case R.id.tvRight:
            case R.id.tvRightTop:
                // Both history buttons lead to the same screen and carry the current salaryPlanId
                // in the bundle.
                UmengEventUtil.onEvent(mContext, "my_growth_history_record");
                Bundle bundle = new Bundle();
                bundle.putInt("salaryPlanId", salaryPlanId);
                readyGo(MyGrowUpMonthHistoryActivity.class, bundle);
                break;

            case R.id.llMoreSkills:
                // The progress dialog opened here is closed in requestSuccess or requestFail when
                // this URL's response arrives.
                CustomProgress.openprogress(MyGrowUpActivity.this);
                HttpRequestHelper.getInstance().selectServiceClass("https://service.example/v1/profiles/selectServiceClass", this, TAG_VELLOY, this);
                break;

        }
    }

    @Override
    public void requestSuccess(String url, String jsonData, String other) {

        // The URL strings must match those passed to HttpRequestHelper exactly, or the response is
        // silently ignored.
        if ("https://service.example/v1/profiles/myGrowUp".equals(url)) {

            hideLoading();

            // Both an empty JSON array and the server's "no skill found" message count as no data.
            // Both skill sections and the history button are hidden, while the scroll view stays
            // visible.
            if (jsonData.equals("[]") || other.equals("未查询到技能")) {

                rlTitleTop.getBackground().setAlpha(0);
                tvTitleTop.setVisibility(View.GONE);

                llUngetSkill.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llGetSkill.setVisibility(View.GONE);
                pScrollView.setVisibility(View.VISIBLE);
                return;

            }

            // The header is made transparent here because the page starts scrolled to the top,
            // where the scroll listener would also give alpha 0.
            rlTitleTop.getBackground().setAlpha(0);
            imgbtnBackTop.setVisibility(View.GONE);
            tvTitleTop.setVisibility(View.GONE);

            // showError hides the scroll view, so a successful retry must bring it back.
            if (pScrollView.getVisibility() == View.GONE) {
                pScrollView.setVisibility(View.VISIBLE);
            }


            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                double sumlabelSalary = jsonObject.optDouble("sumlabelSalary");
                salaryPlanId = jsonObject.optInt("salaryPlanId");
                accountingType = jsonObject.optInt("accountingType");

                // Only the monthly type shows the in-page history button; otherwise both history
                // buttons are hidden.
                if(accountingType == 2){ // 2：为月度
                    imgAccountingType.setImageResource(R.mipmap.my_grow_up_month);
                    tvRight.setVisibility(View.VISIBLE);
                }else{ // 永久
                    imgAccountingType.setImageResource(R.mipmap.my_grow_up_forever);
                    tvRightTop.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                }
                tvSumlabelSalary.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(sumlabelSalary));

                String unFinish = jsonObject.optString("unFinish");
                List<SkillBean> skillBeanUnGetList = JsonUtils.json2List(unFinish, SkillBean.class);
                // Each adapter is cleared before items are added, so a repeated response replaces
                // the lists instead of appending to them.
                myGrowUpAdapter.clearListNoRefreshView();
                if (skillBeanUnGetList != null && skillBeanUnGetList.size() > 0) {
                    myGrowUpAdapter.addListBottom(skillBeanUnGetList);
                    llUngetSkill.setVisibility(View.VISIBLE);
                } else {
                    llUngetSkill.setVisibility(View.GONE);
                }

                String finish = jsonObject.optString("finish");
                List<SkillBean> skillBeanList = JsonUtils.json2List(finish, SkillBean.class);
                myGrowUpHorizontalLvAdapter.clearListNoRefreshView();
                if (skillBeanList != null && skillBeanList.size() > 0) {
                    myGrowUpHorizontalLvAdapter.addListBottom(skillBeanList);
                    llGetSkill.setVisibility(View.VISIBLE);
                    // The count label shows how many earned skills were parsed, matching the
                    // number of items in the horizontal list.
                    tvGetSkillSize.setText(String.valueOf(skillBeanList.size()));
                } else {
                    llGetSkill.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // On malformed JSON the trace is printed and any views already changed above keep
                // their new state.
                e.printStackTrace();
            }
        } else if ("https://service.example/v1/profiles/selectServiceClass".equals(url)) {
            // The cast to Serializable below needs the list returned by JsonUtils to be
            // serializable, or putSerializable cannot accept it.
            List<MoreSkillsBean> moreSkillsBeanList = JsonUtils.json2List(jsonData, MoreSkillsBean.class);
            CustomProgress.closeprogress();
            Bundle bundle = new Bundle();
            bundle.putSerializable("more_skill_bean_list", (Serializable) moreSkillsBeanList);
            readyGo(MoreSkillsActivity.class, bundle);
        }

    }

    @Override
    public void requestFail(String url, String errorCode, int errorType, String errorMsg) {
        // Only the more-skills request opened a progress dialog, so only its failure closes one.
        if ("https://service.example/v1/profiles/selectServiceClass".equals(url)) {
            CustomProgress.closeprogress();
        }
        // Any failure, including the more-skills request, replaces the page with the error view.
        showError(errorMsg);
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        hideLoading();

        // The content is hidden so that only the error view shows; requestSuccess makes it visible
        // again.
        pScrollView.setVisibility(View.GONE);

        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry always repeats the growth request, whichever request failed.
                showLoading("");
                HttpRequestHelper.getInstance().myGrowUp("https://service.example/v1/profiles/myGrowUp", MyGrowUpActivity.this, TAG_VELLOY, MyGrowUpActivity.this);
            }
        });
    }
}
