/*
 * Lets the user pick a community and returns that community's task counts to the caller. On setup
 * it loads the employee's communities with an empty filter into a QueryCellAdapter-backed list,
 * and the search button reloads them with the typed text. Tapping a row sends a second request
 * with that row's communityId and the personalPlanState read from the bundle. On a parsed reply it
 * packs the id, name and task states into a CountByTaskStateBean, sets it as RESULT_OK and
 * finishes. The list request is answered through this activity's own listener methods, and the
 * count request through a separate inline listener.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.pressure_monitoring.adapter.QueryCellAdapter;
import com.pridezo.emp.ui.pressure_monitoring.bean.CountByTaskStateBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.QueryCellBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.TaskStatusBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

/**
 * 查询小区
 */
public class QueryCellActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Created in initViewsAndEvents before any request is sent, so the reply handlers can use it.
     */
    private QueryCellAdapter cellAdapter;
    //专项计划状态
    private String personalPlanState = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_customer_message_house;
    }

    @Override
    protected View getLoadingTargetView() {
        // lv_num is returned as the loading target, so the loading and error states cover the list
        // area.
        return lv_num;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            personalPlanState = bundle.getString("personalPlanState", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        et_searchNameCode.setHint("请输入小区名称");
        cellAdapter = new QueryCellAdapter(mContext);
        lv_num.setAdapter(cellAdapter);

        // et_searchNameCode also gets this listener, but onClick acts only on tv_search.
        tv_search.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);

        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The enter and end calls bracket the handler body and are kept paired.
                MethodInfo.onItemClickEnter(adapterView, position, QueryCellActivity.class);
                openprogress();
                // The bean is taken at tap time and captured as final, so the reply still knows
                // which community was picked.
                final QueryCellBean queryCellBean = cellAdapter.getList().get(position);
                HttpRequestHelper.getInstance().findCountByTaskState("https://tasks.example/ssc/specialTaskDetail/findCountByTaskState"
                        , QueryCellActivity.this, TAG_VELLOY, queryCellBean.communityId, personalPlanState, new RequestListener() {
                            @Override
                            public void requestSuccess(String requestUrl, String result, String resultDesc) {
                                closeprogress();
                                List<TaskStatusBean> taskStatusBeans = JsonUtils.json2List(result, TaskStatusBean.class);
                                CountByTaskStateBean queryBean = new CountByTaskStateBean();
                                // If the reply does not parse to a list, the progress dialog
                                // closes but the activity stays open with no result set.
                                if (taskStatusBeans != null) {
                                    queryBean.communityId = queryCellBean.communityId;
                                    queryBean.communityName = queryCellBean.communityName;
                                    queryBean.list = taskStatusBeans;
                                    Intent intent = new Intent();
                                    intent.putExtra("CountByTaskStateBean", queryBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void requestFail(String requestUrl, String result, int code, String resultDesc) {
                                closeprogress();
                                showToast(resultDesc);
                            }
                        });
                // Runs right after the request is sent, not after its reply.
                MethodInfo.onItemClickEnd();
            }
        });

        showLoading();
        // The first query uses an empty filter string.
        findCommunityInfoByEmpId("");
    }

    private void findCommunityInfoByEmpId(String communityInfo) {
        HttpRequestHelper.getInstance().findCommunityInfoByEmpId("https://tasks.example/ssc/specialTaskDetail/findCommunityInfoByEmpId"
                , this, TAG_VELLOY, communityInfo, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_search:
                showLoading();
                findCommunityInfoByEmpId(et_searchNameCode.getText().toString());
                // Clears the rows at once, so the old list is not shown while the new search
                // loads.
                cellAdapter.clearList();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String result, String resultDesc) {

        // Only the list request comes back here; the count request has its own listener.
        if ("https://tasks.example/ssc/specialTaskDetail/findCommunityInfoByEmpId".equals(requestUrl)) {
            hideLoading();
            List<QueryCellBean> houseBeauList = JsonUtils.json2List(result, QueryCellBean.class);
            // addListBottom appends, so clearing first keeps rows from repeating across searches.
            cellAdapter.clearList();
            cellAdapter.addListBottom(houseBeauList);
            setTvContent();
        }
    }

    /**
     * 无数据的提示
     */
    private void setTvContent() {
        // With rows, the list shows and the tv_content hint is hidden; with zero rows it is the
        // reverse.
        if (cellAdapter.getCount() > 0) {
            tv_content.setVisibility(View.GONE);
            lv_num.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            lv_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String requestUrl, String result, int code, String resultDesc) {
        if ("https://tasks.example/ssc/specialTaskDetail/findCommunityInfoByEmpId".equals(requestUrl)) {
            hideLoading();
            // The retry action reads the search box again, so it repeats the currently typed
            // filter, which may differ from the one that failed.
            toggleShowError(true, resultDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, QueryCellActivity.class);
                    showLoading("");
                    findCommunityInfoByEmpId(et_searchNameCode.getText().toString());
                    MethodInfo.onClickEventEnd();
                }
            });

        }
    }
}
