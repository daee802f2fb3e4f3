/*
 * Lets the user pick a community, a building or a set of units for riser management, chosen by the
 * "handleType" extra ("1", "2" or "3"). initViewsAndEvents sets up the list and calls getData,
 * which sets the title and requests the matching list. requestSuccess maps each response to
 * SelectBean rows and pre-selects the entry that matches the id passed in. The adapter's selection
 * map is the shared state: in the single-pick modes a tap returns name and id at once, while in
 * unit mode taps toggle entries in the map and the confirm button returns all of its keys as
 * "units".
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.BuldingsNameBean;
import com.pridezo.emp.bean.SelectBean;
import com.pridezo.emp.bean.XiaoQuBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.management_of_the_riser.adapter.RiserSearchResultAdapter;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 立管搜索结果页面
 */
public class RiserSearchResultActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.rview_riser_search_result)
    RecyclerView rview_riser_search_result;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    /**
     * Any other value sends no request in getData, and a tap then only finishes the screen without
     * setting a result.
     */
    private String mHandleType = "";//处理类型,1:选择小区,2:选择楼栋,3:选择单元
    private String mCommunityId;//小区Id
    private String mBuildingCodeId;//楼栋Id
    private List<String> mUnits;//单元

    private RiserSearchResultAdapter mRiserSearchResultAdapter;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing string extras default to "", so the id comparisons in requestSuccess never get
        // null from these fields; mUnits stays null when "units" is absent, and requestSuccess
        // checks for that before using it.
        mHandleType = bundle.getString("handleType", "");
        mCommunityId = bundle.getString("communityId", "");
        mBuildingCodeId = bundle.getString("buildingCodeId", "");
        mUnits = bundle.getStringArrayList("units");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_riser_search_result;
    }

    @Override
    protected void initViewsAndEvents() {
        btnCancleOrder.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RiserSearchResultActivity.this, OrientationHelper.VERTICAL, false);
        rview_riser_search_result.setLayoutManager(layoutManager);
        RycyclerviewDivider rycyclerviewDivider = new RycyclerviewDivider(RiserSearchResultActivity.this, 0, 1, getResources().getColor(R.color.color_f3f3f3));
        rview_riser_search_result.addItemDecoration(rycyclerviewDivider);
        // The handle type given here is overwritten in getData: "1" for the community and building
        // lists, "2" for the unit list.
        mRiserSearchResultAdapter = new RiserSearchResultAdapter(this);
        mRiserSearchResultAdapter.setHandleType(mHandleType);
        rview_riser_search_result.setAdapter(mRiserSearchResultAdapter);
        mRiserSearchResultAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //如果是选择单元
                if ("3".equals(mHandleType)) {
                    //将选中的,放到map
                    if (mRiserSearchResultAdapter.getSelecteMap().get(mRiserSearchResultAdapter.getItem(position).getmId()) == null) {
                        mRiserSearchResultAdapter.getSelecteMap().put(mRiserSearchResultAdapter.getItem(position).getmId(), mRiserSearchResultAdapter.getItem(position));
                    } else {
                        //如果存在,则删除,取消选择
                        mRiserSearchResultAdapter.getSelecteMap().remove(mRiserSearchResultAdapter.getItem(position).getmId());
                    }
                    // A full refresh redraws the check marks, then the confirm button style
                    // follows the new selection count.
                    mRiserSearchResultAdapter.notifyDataSetChanged();
                    setbtnCancleOrderView();
                    return;
                }
                // Single-pick modes return the tapped row's name and id and close: type "1"
                // answers with RISER_COMMUNITY, type "2" with RISER_BUILDING.
                Intent intent = new Intent();
                intent.putExtra("name", mRiserSearchResultAdapter.getItem(position).getmName());
                intent.putExtra("id", mRiserSearchResultAdapter.getItem(position).getmId());
                if ("1".equals(mHandleType)) {
                    setResult(RequestCode.RISER_COMMUNITY, intent);
                } else if ("2".equals(mHandleType)) {
                    setResult(RequestCode.RISER_BUILDING, intent);
                }
                finish();
            }
        });
        // The request is sent first, then the button is styled; the map is still empty here, so
        // the button starts in its unselected style until a response pre-selects something.
        getData();
        setbtnCancleOrderView();
    }

    private void getData() {
        // The progress indicator is closed again in requestSuccess or requestFail.
        openprogress();
        if ("1".equals(mHandleType)) {
            //选择小区
            setTitleString("选择小区");
            mRiserSearchResultAdapter.setHandleType("1");
            HttpRequestHelper.getInstance().getXiaoQuMagess("https://api.example/v1/masterData/mainRiser/getCommunityList", RiserSearchResultActivity.this, TAG_VELLOY, RiserSearchResultActivity.this);
        } else if ("2".equals(mHandleType)) {
            //选择楼栋
            setTitleString("选择楼栋");
            mRiserSearchResultAdapter.setHandleType("1");
            HttpRequestHelper.getInstance().getBuldingInfo("https://api.example//v1/blueCard/searchBuildings", RiserSearchResultActivity.this, TAG_VELLOY, mCommunityId, "", this);
        } else if ("3".equals(mHandleType)) {
            //选择单元
            setTitleString("选择单元");
            // Only unit mode shows the select-all action and the confirm button, and only in this
            // mode are tvRight clicks routed to onClick.
            tvRight.setText("全选");
            btnCancleOrder.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this);
            mRiserSearchResultAdapter.setHandleType("2");
            HttpRequestHelper.getInstance().getDanYuanMagess("https://api.example/v1/masterData/mainRiser/getHouseUnitList", RiserSearchResultActivity.this, TAG_VELLOY, mBuildingCodeId, RiserSearchResultActivity.this);
        }
    }

    @Override
    public void requestSuccess(String url, String result, String method) {
        List<SelectBean> data = new ArrayList<>();
        int position = 0;
        // The selection is rebuilt from each response, so afterwards only entries matching the
        // saved community, building or units are checked.
        mRiserSearchResultAdapter.getSelecteMap().clear();
        if ("https://api.example/v1/masterData/mainRiser/getCommunityList".equals(url)) {
            //小区列表
            List<XiaoQuBean> xiaoQuBeans = JsonUtils.json2List(result, XiaoQuBean.class);
            for (int i = 0; i < xiaoQuBeans.size(); i++) {
                XiaoQuBean xiaoQuBean = xiaoQuBeans.get(i);
                SelectBean selectBean = new SelectBean(xiaoQuBean.communityName, xiaoQuBean.communityId, "0");
                data.add(selectBean);
                // position records the index of the row whose id matches the one passed in; for
                // example, a match at index 4 scrolls the list to row 4.
                if (xiaoQuBean.communityId.equals(mCommunityId)) {
                    position = i;
                    mRiserSearchResultAdapter.getSelecteMap().put(xiaoQuBean.communityId, selectBean);
                }
            }
        } else if ("https://api.example//v1/blueCard/searchBuildings".equals(url)) {
            //楼栋
            List<BuldingsNameBean> buldingsNameBeans = JsonUtils.json2List(result, BuldingsNameBean.class);
            for (int i = 0; i < buldingsNameBeans.size(); i++) {
                BuldingsNameBean buldingsNameBean = buldingsNameBeans.get(i);
                SelectBean selectBean = new SelectBean(buldingsNameBean.getBuildingName(), buldingsNameBean.getBuildingCodeId(), "0");
                data.add(selectBean);
                if (buldingsNameBean.getBuildingCodeId().equals(mBuildingCodeId)) {
                    position = i;
                    mRiserSearchResultAdapter.getSelecteMap().put(buldingsNameBean.getBuildingCodeId(), selectBean);
                }
            }
        } else if ("https://api.example/v1/masterData/mainRiser/getHouseUnitList".equals(url)) {
            //单元
            List<String> houseUnitDto = (List<String>) JsonUtils.object(result, new TypeToken<List<String>>() {
            }.getType());
            // Unit names serve as both the display name and the id.
            for (String data1 : houseUnitDto) {
                data.add(new SelectBean(data1, data1, "0"));
            }
            // Saved units are put into the map only when the returned list contains them.
            if (mUnits != null && mUnits.size() > 0) {
                for (String unit : mUnits) {
                    if (houseUnitDto.contains(unit)) {
                        mRiserSearchResultAdapter.getSelecteMap().put(unit, new SelectBean(unit, unit, "0"));
                    }
                }
            }
        }
        // The list is set before scrolling so that the scroll target exists.
        mRiserSearchResultAdapter.setList(data);

        // A match at index 0 needs no scroll because that row is already at the top; position also
        // stays 0 when nothing matches.
        if (position > 0) {
            rview_riser_search_result.scrollToPosition(position);
        }
        setbtnCancleOrderView();
        closeprogress();
        // An empty response shows the no-data layout.
        if (data.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestFail(String url, final String msg, int errorType, String method) {
        closeprogress();
        // The list keeps its previous contents and only the no-data layout is shown.
        layoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCancleOrder:
                Intent intent = new Intent();
                ArrayList<String> codes = new ArrayList<>();
                // The keys are the selected unit names, in the map's iteration order rather than
                // list order.
                codes.addAll(mRiserSearchResultAdapter.getSelecteMap().keySet().stream().collect(Collectors.toList()));
                intent.putStringArrayListExtra("units", codes);
                setResult(RequestCode.RISER_UNITS, intent);
                finish();
                break;
            case R.id.tvRight:
                //如果选择的size等于全部的size,则显示*全选*,否则显示*取消全选*
                if (mRiserSearchResultAdapter.getList().size() == mRiserSearchResultAdapter.getSelecteMap().size()) {
                    mRiserSearchResultAdapter.getSelecteMap().clear();
                    tvRight.setText("全选");
                } else {
                    tvRight.setText("取消全选");
                    mRiserSearchResultAdapter.getSelecteMap().clear();
                    List<SelectBean> data = mRiserSearchResultAdapter.getList();
                    for (SelectBean bean : data) {
                        mRiserSearchResultAdapter.getSelecteMap().put(bean.getmId(), bean);
                    }
                }
                mRiserSearchResultAdapter.notifyDataSetChanged();
                setbtnCancleOrderView();
                break;
        }
    }

    /**
     * 设置确定按钮颜色
     */
    private void setbtnCancleOrderView() {
        //勾选了件,设置按钮成亮色
        if (mRiserSearchResultAdapter.getSelecteMap().size() > 0) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, btnCancleOrder, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, btnCancleOrder, false);
        }

    }
}
