/*
 * Lets the user pick one community, building or unit, chosen by the type extra "1", "2" or "3",
 * and returns it to the caller as a result. initByBundle reads the filters and the current
 * selection. initViewsAndEvents sets up the list and sends one request for that level, and
 * requestSuccess parses the reply, copies it into originalList, marks and scrolls to the selected
 * entry, then fills the adapter. A row tap sets the result and closes the screen. The search
 * button either filters the cached communities locally or asks the server again for buildings.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChooseCommunityAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.CommunityListBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区界面
 */

public class ChooseCommunityActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.rview_choose_community)
    RecyclerView rview_choose_community;
   @BindView(R.id.layoutNoData)  LinearLayout layoutNoData;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_search)
    TextView    tv_search;

    private LinearLayoutManager manager;
    private ChooseCommunityAdapter chooseCommunityAdapter;
    private RelativeLayout layout_search;
    private View defaultTitle;
    /**
     * companyId and stationId are sent only with the community request.
     */
    private String companyId;
    private String stationId;
    /**
     * Level to pick: "1" community, "2" building, "3" unit; any other value sends no request, and
     * a row tap then just closes the screen.
     */
    private String type;
    /**
     * mCommunityId, buildingId and unitId act both as request parameters and as the selection to
     * highlight; unitId is compared with unit names, not with an id.
     */
    private String mCommunityId;
    private String buildingId;
    private String unitId;
    private String mCommunityName;
    // 原始数据备份，用于搜索过滤和恢复
    private List<CommunityListBean> originalList = new ArrayList<>();

    @Override
    protected void initByBundle(Bundle bundle) {
        // Every key defaults to an empty string, so later equals and isEmpty calls on these fields
        // don't meet null from the bundle.
        companyId = bundle.getString("companyId", "");
        stationId = bundle.getString("stationId", "");
        type = bundle.getString("type", "");
        mCommunityId = bundle.getString("mCommunityId", "");
        buildingId = bundle.getString("buildingId", "");
        unitId = bundle.getString("unitId", "");
        mCommunityName = bundle.getString("mCommunityName", "");
    }

    @Override
    protected void initViewsAndEvents() {
        // The default title bar holds the back button that closes the screen; only unit mode shows
        // it, because community and building modes hide it and show the search bar instead.
        defaultTitle = findViewById(R.id.layout_tv);
        if (defaultTitle != null) {
            ImageButton btnBack = (ImageButton) defaultTitle.findViewById(R.id.imgbtnBack);
            if (btnBack != null) {
                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        layout_search = (RelativeLayout) findViewById(R.id.layout_search);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rview_choose_community.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new RycyclerviewDivider(this,
                0, 1, getResources().getColor(R.color.color_f3f3f3));
        rview_choose_community.addItemDecoration(itemDecoration);
        chooseCommunityAdapter = new ChooseCommunityAdapter(this);
        rview_choose_community.setAdapter(chooseCommunityAdapter);

        chooseCommunityAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Each level answers with its own result code and the row's name; communities also
                // send id and coordinates, buildings send their code id, and units send only the
                // name, which is also what unitId is matched against.
                if (type.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", chooseCommunityAdapter.getItem(position).getCommunityName());
                    // The community id goes through String.valueOf so the caller always reads it
                    // as a string extra.
                    intent.putExtra("id", String.valueOf(chooseCommunityAdapter.getItem(position).getCommunityId()));
                    intent.putExtra("longitude",chooseCommunityAdapter.getItem(position).getLongitude());
                    intent.putExtra("latitude",chooseCommunityAdapter.getItem(position).getLatitude());
                    Log.i("jtyjw","========经纬度====== "+chooseCommunityAdapter.getItem(position).getLongitude()+"====="+chooseCommunityAdapter.getItem(position).getLatitude());
                    setResult(RequestCode.REQUEST_CHOOSE_COMMUNITY, intent);

                } else if (type.equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", chooseCommunityAdapter.getItem(position).getBuildingName());
                    intent.putExtra("id", chooseCommunityAdapter.getItem(position).getBuildingCodeId());
                    setResult(RequestCode.REQUEST_SELECT_BUILDING, intent);
                } else if (type.equals("3")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", chooseCommunityAdapter.getItem(position).getmName());
                    setResult(RequestCode.REQUEST_SELECT_UNIT, intent);
                }
                // Runs for every type, so a tap always closes the screen, even when no result was
                // set.
                finish();
            }
        });

        // Community and building modes show the search bar; the building request starts with an
        // empty keyword, the same call the building search later repeats with the typed text.
        if (type.equals("1")) {
            setTitleString("选择小区");
            layout_search.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            et_searchNameCode.setHint("请输入小区名称");
            et_searchNameCode.setHideCur(true);
            HttpRequestHelper.getInstance().getCommunity("https://api.example/v1/masterData/mainRiser/getCommunityListByCompanyOrStation", this,
                    TAG_VELLOY, companyId, stationId, this);
        } else if (type.equals("2")) {
            setTitleString("选择楼栋");
            layout_search.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            et_searchNameCode.setHint("请输入楼栋名称");
            et_searchNameCode.setHideCur(true);
            HttpRequestHelper.getInstance().getBuldingInfo("https://api.example//v1/blueCard/searchBuildings", this,
                    TAG_VELLOY, mCommunityId, "", this);
        } else if (type.equals("3")) {
            // Units have no search and are loaded by buildingId alone.
            layout_search.setVisibility(View.GONE);
            defaultTitle.setVisibility(View.VISIBLE);
            setTitleString("选择单元");
            HttpRequestHelper.getInstance().getDanYuanMagess("https://api.example/v1/masterData/mainRiser/getHouseUnitList", this,
                    TAG_VELLOY, buildingId, this);
        }

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed, so input of only spaces counts as empty and restores the
                // full list.
                String keyword = et_searchNameCode.getText().toString().trim();
                searchData(keyword);
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_community;
    }

    @Override
    public void requestSuccess(String url, String result, String failMsg) {
        Log.i("jtyxq","jty小区====================== "+new Gson().toJson(result));
        // All three list endpoints share this handler; replies from any other URL are ignored.
        if ("https://api.example/v1/masterData/mainRiser/getCommunityListByCompanyOrStation".equals(url) ||
                "https://api.example//v1/blueCard/searchBuildings".equals(url) ||
                "https://api.example/v1/masterData/mainRiser/getHouseUnitList".equals(url)) {

            List<CommunityListBean> list = parseCommunityList(result, url);
           StringBuilder builder = new StringBuilder().append("=======小区数据=========").append(new Gson().toJson(list));
            Log.i("jty", builder.toString());
            // originalList is cleared and refilled with the same bean objects the adapter gets, so
            // the selected flag set next also shows when a search is later cleared.
            originalList.clear();
            originalList.addAll(list); // 保存原始数据
             // 更新空布局显示状态
            updateNoDataLayoutVisibility(list);
            // 处理选中状态和定位
            handleSelectionAndScroll(list, url);
            // The selected flag was set on the beans before they reach the adapter, so the first
            // binding already draws the marked row.
            chooseCommunityAdapter.setList(list);
        }
    }
    // 解析小区列表
    private List<CommunityListBean> parseCommunityList(String result, String url) {
        // Returns a new list on every path; an unrecognised URL yields an empty list.
        List<CommunityListBean> list = new ArrayList<>();

        if ("https://api.example/v1/masterData/mainRiser/getCommunityListByCompanyOrStation".equals(url)) {
            // Community and building replies share one bean class and are tagged with their level
            // number, 1 or 2.
            list = JsonUtils.json2List(result, CommunityListBean.class);
            setCommunityType(list, 1);
        } else if ("https://api.example//v1/blueCard/searchBuildings".equals(url)) {
            list = JsonUtils.json2List(result, CommunityListBean.class);
            setCommunityType(list, 2);
        } else if ("https://api.example/v1/masterData/mainRiser/getHouseUnitList".equals(url)) {
            // 单元接口返回的是名称字符串列表
            List<String> list2 = (List<String>) JsonUtils.object(result, new TypeToken<List<String>>() {
            }.getType());
            // Each unit name becomes an unselected bean of type 3 that carries the name; a reply
            // of ["1单元","2单元"] gives two rows.
            for (String u : list2) {
                list.add(new CommunityListBean(3, false, u));
            }
        }
        return list;
    }

    // 设置类型
    private void setCommunityType(List<CommunityListBean> list, int type) {
        for (CommunityListBean bean : list) {
            bean.setType(type);
        }
    }

    // 更新空布局显示状态
    private void updateNoDataLayoutVisibility(List<CommunityListBean> list) {
        // Called after every load and search so the placeholder matches what the adapter holds.
        if (list.isEmpty()) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    // 处理选中状态和滚动定位
    private void handleSelectionAndScroll(List<CommunityListBean> list, String url) {
        // Nothing is marked when no selection was passed in, because every bundle default is the
        // empty string.
        String selectedId = getSelectedId(url);
        if (selectedId.isEmpty()) return;

        int position = -1;
        // Only the first match is marked and scrolled to; with buildingId "B7" matching the bean
        // at index 12, that bean is flagged and row 12 is placed at the top with offset 0.
        for (int i = 0; i < list.size(); i++) {
            CommunityListBean bean = list.get(i);
            if (isSelectedItem(bean, selectedId, url)) {
                bean.setSelect(true);
                position = i;
                break;
            }
        }

        if (position != -1) {
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    // 获取选中ID
    private String getSelectedId(String url) {
        // Maps the endpoint to the selection passed in; an unmatched URL gives an empty string,
        // which skips marking.
        if ("https://api.example/v1/masterData/mainRiser/getCommunityListByCompanyOrStation".equals(url)) {
            return mCommunityId;
        } else if ("https://api.example//v1/blueCard/searchBuildings".equals(url)) {
            return buildingId;
        } else if ("https://api.example/v1/masterData/mainRiser/getHouseUnitList".equals(url)) {
            return unitId;
        }
        return "";
    }

    // 判断是否为选中项
    private boolean isSelectedItem(CommunityListBean bean, String selectedId, String url) {
        // Communities compare by id, buildings by code id and units by name.
        if ("https://api.example/v1/masterData/mainRiser/getCommunityListByCompanyOrStation".equals(url)) {
            return bean.getCommunityId().equals(selectedId);
        } else if ("https://api.example//v1/blueCard/searchBuildings".equals(url)) {
            return bean.getBuildingCodeId().equals(selectedId);
        } else if ("https://api.example/v1/masterData/mainRiser/getHouseUnitList".equals(url)) {
            return bean.getmName().equals(selectedId);
        }
        return false;
    }


    @Override
    public void requestFail(String url, String result, int errorType, String failMsg) {
        // Any failure, including one on the first load, shows the no-data layout and toasts the
        // message; the adapter keeps whatever list it already had.
        layoutNoData.setVisibility(View.VISIBLE);
        toast(failMsg);
    }
   private void searchData(String keyword){
       // An empty keyword restores the list from the last full load, along with its placeholder
       // state.
       if (TextUtils.isEmpty(keyword)) {
           chooseCommunityAdapter.setList(originalList); // 恢复完整数据
           updateNoDataLayoutVisibility(originalList); // 更新空布局状态
           return;
       }else{
           // Communities are filtered locally by case-insensitive substring; for example, "park"
           // matches "Green Park", and beans with a null name never match. Units have no branch
           // here, so searching in that mode changes nothing.
           if (type.equals("1")){
               // 过滤列表
               List<CommunityListBean> filteredList = new ArrayList<>();
               for (CommunityListBean bean : originalList) {
                   String name = bean.getCommunityName();
                   if (name != null && name.toLowerCase().contains(keyword.toLowerCase())) {
                       filteredList.add(bean);
                   }
               }
               chooseCommunityAdapter.setList(filteredList); // 更新列表
               updateNoDataLayoutVisibility(filteredList); // 更新空布局状态
           }else if(type.equals("2")){
               // 显示加载状态
               showLoading("搜索中...");
               // 调用接口搜索
               HttpRequestHelper.getInstance().getBuldingInfo("https://api.example//v1/blueCard/searchBuildings", ChooseCommunityActivity.this,
                       TAG_VELLOY, mCommunityId, keyword, new RequestListener() {
                           // The results go straight to the adapter and skip the selection
                           // handling, so no row is marked in search results.
                           @Override
                           public void requestSuccess(String url, String result, String failMsg) {
                               hideLoading(); // 隐藏加载状态
                               // 解析接口返回结果
                               List<CommunityListBean> filteredList = parseCommunityList(result, url);
                               // 更新列表; originalList keeps the first load, so clearing the
                               // keyword restores the full list with its preselection.
                               chooseCommunityAdapter.setList(filteredList);
                               updateNoDataLayoutVisibility(filteredList);
                           }

                           @Override
                           public void requestFail(String url, String result, int errorType, String failMsg) {
                               // Failure hides the spinner, toasts with the 搜索失败 prefix and shows
                               // the no-data layout, while the adapter keeps its previous list.
                               hideLoading();
                               toast("搜索失败：" + failMsg);
                               layoutNoData.setVisibility(View.VISIBLE);
                           }
                       });
           }
       }
   }
}
