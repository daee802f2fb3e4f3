/*
 * Shows the riser list for one community, building and set of units, fetched from the server. The
 * bundle supplies the filters, and the request is sent on setup and again on each resume.
 * requestSuccess replaces the list and chooses between the list and the empty view. The title
 * bar's right button opens a search screen and the back button closes this one; both clicks arrive
 * through the shared onClick.
 */
package com.pridezo.emp.ui.management_of_the_riser;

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

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ManagementOfTheRiserBean;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.management_of_the_riser.adapter.ManagementOfTheRiserAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 立管管理表
 */
public class ManagementOfTheRiserActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgbtnBack)
    ImageView imagbtmBack;
    @BindView(R.id.management_of_the_tiser_rly)
    RecyclerView management_of_the_tiser_rly;
    private ManagementOfTheRiserAdapter riserAdapter;
    private ArrayList<ManagementOfTheRiserBean> mList = new ArrayList<>();
    private ArrayList<String> tubleList = new ArrayList<>();
    /**
     * The room and riser filters start as empty strings, and nothing in this class changes them,
     * so each query sends them empty.
     */
    private String roomNo = "";//房间号
    private String mainRiserCode = "";//单元立管编码
    @BindView(R.id.tv_zanwu)
    RelativeLayout tv_zanwu;
    private String pageType;
    private List<ManagementOfTheRiserBean> thRiserBeans;
    private String communityId;
    private String buildingCodeId;
    private List<String> houseList;

    /**
     * Reads the filters before setup. thRiserBeans from the bundle is only an initial value,
     * replaced on the first non-empty successful reply. houseUnit is a JSON array of unit strings.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        pageType = bundle.getString("page");
        thRiserBeans = JsonUtils.json2List(bundle.getString("thRiserBeans"), ManagementOfTheRiserBean.class);
        communityId = bundle.getString("communityId");
        buildingCodeId = bundle.getString("buildingCodeId");
        houseList = JsonUtils.json2List(bundle.getString("houseUnit"), String.class);
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("立管管理");
        tvRight.setText("查询");
        tvRight.setOnClickListener(this);
        imagbtmBack.setOnClickListener(this);
        management_of_the_tiser_rly.setLayoutManager(new LinearLayoutManager(this));
        RycyclerviewDivider divider = new RycyclerviewDivider(this,
                0, 10,
                getResources().getColor(R.color.color_f3f3f3));
        management_of_the_tiser_rly.addItemDecoration(divider);
        getMagess();
    }

    /**
     * Sends the riser query with the user's city id plus the community, building, units, room and
     * riser filters. This activity is passed as the listener, so the reply comes back through
     * requestSuccess or requestFail.
     */
    private void getMagess() {
        HttpRequestHelper.getInstance().putSelectResult("https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserInfo", this, TAG_VELLOY,
                new SelectNewTubleBean(BaseApplication.getInstance().getUserBean().cityId, communityId, buildingCodeId, houseList, roomNo, mainRiserCode), this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvRight:
                readyGo(PressAdressSouSuoActivity.class);
                break;
        }
    }

    /**
     * Reissues the same query each time the screen returns to the foreground, so coming back from
     * the search screen reloads the list with the current filters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HttpRequestHelper.getInstance().putSelectResult("https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserInfo", this, TAG_VELLOY,
                new SelectNewTubleBean(BaseApplication.getInstance().getUserBean().cityId, communityId, buildingCodeId, houseList, roomNo, mainRiserCode), this);

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();//产生事件的不同类型
    }

    /**
     * Only replies to the riser query are handled. An empty array string returns early and leaves
     * whatever is shown. A non-empty list gets a fresh adapter bound to the same community and
     * building, while an empty list hides the list and the query button and shows the empty view.
     */
    @Override
    public void requestSuccess(String method, String jsonArray, String jsonObject) {
        CustomProgress.openprogress(this);
        CustomProgress.closeprogress();
        if ("https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserInfo".equals(method)) {
            if (TextUtils.isEmpty(jsonArray)) {
                return;
            }
            thRiserBeans = JsonUtils.json2List(jsonArray, ManagementOfTheRiserBean.class);
            if (thRiserBeans.size() > 0) {
                riserAdapter = new ManagementOfTheRiserAdapter(this, thRiserBeans, communityId, buildingCodeId);
                management_of_the_tiser_rly.setAdapter(riserAdapter);
                riserAdapter.notifyDataSetChanged();
                tv_zanwu.setVisibility(View.GONE);
                management_of_the_tiser_rly.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
            } else {
                management_of_the_tiser_rly.setVisibility(View.GONE);
                tv_zanwu.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
            }
        }

    }

    /**
     * On failure the server message is toasted and the empty view shown; the list's visibility is
     * left as it was.
     */
    @Override
    public void requestFail(String method, String jsonArray, int code, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        tv_zanwu.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_management_of_the_riser;
    }

    /**
     * Returning true subscribes this activity to the event bus, so events are delivered to
     * hasEventComming.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }
}
