/*
 * Shows the skills of one category in a grid, loading them only the first time the page becomes
 * visible to the user. The category comes from the fragment's arguments, and its bigClassId is
 * sent to the skill query. The response is parsed into SkillBean items for the grid adapter. An
 * empty result shows a no-data message, and a failed request hides the grid and shows an error
 * view whose tap repeats the same query.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MoreSkillsAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MoreSkillsBean;
import com.pridezo.emp.bean.SkillBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

public class MoreSkillsFrag extends BaseFragment implements RequestListener {
    @BindView(R.id.gridView)
    GridView gridView;
    private MoreSkillsBean moreSkillsBean;
    private MoreSkillsAdapter moreSkillsAdapter;

    public static final String MORE_SKILL_BEAN = "more_skill_bean";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_more_skills;
    }

    @Override
    protected View getLoadingTargetView() {
        return gridView;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onFirstUserVisible() {
        showLoading();
        // The bean is read here rather than in initViewsAndEvents, and the retry handler in
        // showError relies on it already being set.
        moreSkillsBean = (MoreSkillsBean) getArguments().get(MORE_SKILL_BEAN);
        moreSkillsAdapter = new MoreSkillsAdapter(mContext);
        gridView.setAdapter(moreSkillsAdapter);
        HttpRequestHelper.getInstance().selectMissSkill("https://service.example/v1/profiles/selectMisssKill",
                (Activity) mContext, TAG_VELLOY, moreSkillsBean.bigClassId, this);
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void requestSuccess(String url, String jsonObject, String msg) {
        if ("https://service.example/v1/profiles/selectMisssKill".equals(url)) {
            // A previous failure hides the grid in showError, so a successful retry must make it
            // visible again.
            if (gridView.getVisibility() == View.GONE) {
                gridView.setVisibility(View.VISIBLE);
            }
            hideLoading();
            List<SkillBean> skillBeans = JsonUtils.json2List(jsonObject, SkillBean.class);
            // Old items are cleared before either outcome, so an empty reply never leaves stale
            // skills under the no-data message.
            moreSkillsAdapter.clearListNoRefreshView();
            if (skillBeans == null || skillBeans.size() <= 0) {
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无更多技能");
            } else {
                moreSkillsAdapter.addListBottom(skillBeans);
            }
        }
    }

    @Override
    public void requestFail(String url, String jsonObject, int code, String msg) {
        // Any failed request, whatever its URL, switches the page to the error view.
        showError(msg);
        hideLoading();
    }

    @Override
    public void showError(String error) {
        hideLoading();
        gridView.setVisibility(View.GONE);
        // The retry click shows loading and repeats the request with the same category id, so its
        // result comes back through requestSuccess or requestFail like the first load.
        toggleShowError(true, error, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MoreSkillsFrag.class);
                showLoading("");
                HttpRequestHelper.getInstance().selectMissSkill("https://service.example/v1/profiles/selectMisssKill",
                        (Activity) mContext, TAG_VELLOY, moreSkillsBean.bigClassId, MoreSkillsFrag.this);
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
