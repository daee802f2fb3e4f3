/*
 * Loads the houses that match a community, building, unit list and room number, lets the user mark
 * some of them, and then either hands the marked houses on or saves their link to a main riser.
 * Start-up reads the search keys and riser details, and setData posts the query. requestSuccess
 * fills the RecyclerView and installs a tap handler that toggles each house's associatedStatus and
 * keeps mList, the marked set, in step. The confirm button is styled and enabled from mList's
 * size. Its click branches on searchType: "1" forwards the selection to TubleActivity or back to
 * the caller, while "2" sends one modification entry per marked house and finishes only when the
 * server accepts them.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ModifyMainRiserParamDTO;
import com.pridezo.emp.bean.QueryResultMagessBean;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.management_of_the_riser.adapter.RelevanceAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelevanceDataActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.relevance_rly)
    RecyclerView relevance_rly;//recyclerview
    @BindView(R.id.bntOk)
    TextView bntOk;
    @BindView(R.id.tv_zanwu)
    RelativeLayout tv_zanwu;
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    String communityId = "";
    String buildingCodeId = "";
    /**
     * Unit list parsed from the houseUnit JSON extra; sent in the query and passed on again on
     * confirm.
     */
    private List<String> houseUnitList;//查询的单元
    private List<String> list = new ArrayList<>();
    /**
     * Houses currently marked; an entry is added when its status turns from "-1" to "0" and
     * removed when it turns back, so each entry holds status "0".
     */
    private ArrayList<QueryResultMagessBean> mList = new ArrayList<>(); //点击后的集合
    private ArrayList<QueryResultMagessBean> beanArrayList = new ArrayList<>();
    /**
     * Rebuilt from mList on every confirm of type "2".
     */
    private List<ModifyMainRiserParamDTO> riserParamDTO = new ArrayList<>();
    private RelevanceAdapter relevanceAdapter;
    /**
     * Read from the searchType extra; chooses the confirm branch.
     */
    String mType;
    /**
     * Latest query result; tap positions from the adapter index into this list.
     */
    private List<QueryResultMagessBean> resultMagessBeans;
    String roomNo = "";
    String newType;
    private String mainRiserCode;
	private String mainRiserDate;
	private String mainRiserPosition;
    private String mainRiserName;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Search keys and riser code, name and room come from the intent, while newType,
        // mainRiserDate and mainRiserPosition come from the passed bundle, the last two defaulting
        // to an empty string.
        communityId = getIntent().getStringExtra("communityId");
        buildingCodeId = getIntent().getStringExtra("buildingCodeId");
        houseUnitList = JsonUtils.json2List(getIntent().getStringExtra("houseUnit"), String.class);
        list.addAll(houseUnitList);
        mType = getIntent().getStringExtra("searchType");
        newType = bundle.getString("newType");
        mainRiserCode = getIntent().getStringExtra("mainRiserCode");
        roomNo = getIntent().getStringExtra("roomNo");
        mainRiserName = getIntent().getStringExtra("mainRiserName");
        mainRiserDate = bundle.getString("mainRiserDate","");
        mainRiserPosition = bundle.getString("mainRiserPosition","");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_relevance_data;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("关联主数据");
        relevance_rly.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // The query starts before the button is styled; with mList still empty, the button starts
        // disabled unless it is already hidden.
        setData();
        setBntBackground();
        bntOk.setOnClickListener(this);

    }

    //填充数据
    private void setData() {
        // The body carries the logged-in user's city id with the screen's community, building,
        // units and room number; the answer arrives in this activity's requestSuccess.
        HttpRequestHelper.getInstance().getQueryResult("https://service.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", this, TAG_VELLOY, new SelectNewTubleBean(BaseApplication.getInstance().getUserBean().cityId, communityId, buildingCodeId, houseUnitList, roomNo, ""), "2", this);
    }

    private void setBntBackground() {
        // A hidden button, which an empty result produces, is left untouched.
        if (bntOk.getVisibility() == View.GONE) {
            return;
        }
        boolean isLevel = false;
        if (!(mList.size() <= 0)) {
            isLevel = true;
        }
        if (isLevel) {
            bntOk.setEnabled(true);
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, true);
        } else {
            bntOk.setEnabled(false);
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bntOk:
                if (mType.equals("1")) {
                    // With newType "1" an event is posted before TubleActivity opens, then this
                    // screen finishes; the selection and units travel as JSON together with the
                    // riser code, name, date and position.
                    if (newType.equals("1")) {
                        EventBus.getDefault().post(new EventCenter<Integer>(EventCode.FINSCH_SELECT_MACTIVITY));
                        Intent intent = new Intent(this, TubleActivity.class);
                        intent.putExtra("listdetail", JsonUtils.toJson(mList));
                        intent.putExtra("communityId", communityId);
                        intent.putExtra("buildingCodeId", buildingCodeId);
                        intent.putExtra("houseUnit", JsonUtils.toJson(houseUnitList));
                        intent.putExtra("mainRiserCode", mainRiserCode);
                        intent.putExtra("mainRiserName", mainRiserName);
                        intent.putExtra("mainRiserDate", mainRiserDate);
                        intent.putExtra("mainRiserPosition", mainRiserPosition);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        // Otherwise the caller gets result code 20 with the selection and units as
                        // JSON.
                        Intent intent = new Intent();
                        intent.putExtra("listdetail", JsonUtils.toJson(mList));
                        intent.putExtra("houseUnit", JsonUtils.toJson(houseUnitList));
                        setResult(20, intent);
                        finish();
                    }
                } else if (mType.equals("2")) {//更新数据
                    // Cleared first so that a confirm repeated after a failed request does not
                    // send the same houses twice.
                    riserParamDTO.clear();
                    for (QueryResultMagessBean queryResultMagessBean : mList) {
                        // Each entry pairs a house code id with its status, which is "0" for every
                        // marked house, and the riser code from the intent.
                        riserParamDTO.add(new ModifyMainRiserParamDTO(queryResultMagessBean.getHouseCodeId(), queryResultMagessBean.getAssociatedStatus(), mainRiserCode));
                    }
                    // Success posts a refresh event and closes the screen; failure only shows the
                    // message, so the marks stay and the user can confirm again.
                    HttpRequestHelper.getInstance().putUpdateNewTuble("https://service.example/v1/masterData/mainRiser/modifyEmpMainRiserInfo", this, TAG_VELLOY, riserParamDTO, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {
                            EventBus.getDefault().post(new EventCenter<Integer>(EventCode.REFRESH_TUBLE_MAGESS));
                            finish();
                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            case R.id.imgbtnBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.openprogress(this);
        CustomProgress.closeprogress();
        // Only the query's URL is handled here; any other URL falls through with no change.
        if (("https://service.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo").equals(url)) {
            // An empty body leaves the list and button as they were.
            if (TextUtils.isEmpty(json)) return;
            resultMagessBeans = JSON.parseArray(json, QueryResultMagessBean.class);
            if (resultMagessBeans.size() > 0) {
                relevanceAdapter = new RelevanceAdapter(this, resultMagessBeans, "0");
                relevanceAdapter.setViewType(1);
                relevance_rly.setAdapter(relevanceAdapter);
                relevanceAdapter.notifyDataSetChanged();

                //点击切换某一项的选中状态
                relevanceAdapter.setOnClikelier(new RelevanceAdapter.OnClikelier() {
                    @Override
                    public void onClike(int postion) {
                        // Toggle by status: a house at "-1" becomes "0" and joins mList, and any
                        // other status becomes "-1" and leaves it; e.g. tapping one unmarked house
                        // raises mList from 0 to 1 entries and enables the button.
                        QueryResultMagessBean queryResultMagessBean = resultMagessBeans.get(postion);
                        if (queryResultMagessBean.getAssociatedStatus().equals("-1")) {
                            queryResultMagessBean.setAssociatedStatus("0");
                            mList.add(queryResultMagessBean);
                        } else {
                            queryResultMagessBean.setAssociatedStatus("-1");
                            mList.remove(queryResultMagessBean);
                        }
                        setBntBackground();
                    }

                    @Override
                    public void onMove(int postion, String move_type) {

                    }
                });


                // Results exist, so the empty placeholder is hidden and the confirm button shown.
                tv_zanwu.setVisibility(View.GONE);
                bntOk.setVisibility(View.VISIBLE);
            } else if (resultMagessBeans.size() <= 0) {
                // No results: the placeholder is shown and the confirm button hidden, which turns
                // later setBntBackground calls into no-ops.
                tv_zanwu.setVisibility(View.VISIBLE);
                bntOk.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Any failed request, the query included, only shows the failure message; the list is not
        // cleared.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
