/*
 * Shows a price catalogue of service items and lets the user search it by name, optionally
 * returning a picked item to the caller. On start it asks AccessoriesPriceService for the class
 * tree for the user's cityBasicDataVersion, shows it in an expandable list, and fills the item
 * list from the first big class. Group and child clicks reload the shared svcServiceItemList and
 * refill svcServiceAdapter from it. Search mode swaps lin_main for list_search_item_search, and
 * flagSearch records which view is up so that back leaves search first. When started with the
 * maintenance "from" marker, tapping an item sets it as the result, with the caller's position and
 * an is_added flag, and finishes.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ServicePriceAdapter;
import com.pridezo.emp.adapter.SvcServicePriceAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ServicePriceActivity extends BaseActivity {
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    @BindView(R.id.list_service_type)
    ExpandableListView listServiceType;
    /**
     * servicePriceAdapter draws the class tree and keeps the selected group and child for styling.
     * svcServiceAdapter shows the items of the chosen class, and svcServiceSearchAdapter shows
     * search results.
     */
    ServicePriceAdapter servicePriceAdapter = null;
    SvcServicePriceAdapter svcServiceAdapter = null;
    SvcServicePriceAdapter svcServiceSearchAdapter = null;
    List<SvcServiceClassEntity> svcServiceClassEntityList = null;
    /**
     * Buffer behind svcServiceAdapter, cleared and refilled in place on each class click. The
     * item-click listener indexes it with the tapped row, so it must hold what the adapter was
     * last filled from.
     */
    List<SvcServiceItemBean> svcServiceItemList = new ArrayList<SvcServiceItemBean>();
    /**
     * Search results filled by getServicePriceByName. The search-list click listener indexes them
     * by row.
     */
    List<SvcServiceItemBean> svcServiceItemSearchList = new ArrayList<SvcServiceItemBean>();
    AccessoriesPriceService accessoriesPriceIml = null;
    @BindView(R.id.list_accessories_info)
    ListView listAccessoriesInfo;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.lin_main)
    LinearLayout lin_main;
    @BindView(R.id.list_search_item_search)
    ListView list_search_item_search;
    int flagSearch = 0;//0是初始，1是搜索页面
    boolean isFromOrderDetailsInMaintenance;
    /**
     * Row index supplied by the caller. The result reports is_added as true only when this is -1.
     */
    private int position = -1;

    /**
     * Reads the caller's marker with the literal first, so a missing "from" gives false instead of
     * throwing.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        //一个标识字符串
        isFromOrderDetailsInMaintenance = "from_order_details_in_maintenance".equals(bundle.getString("from"));
        // Bundle.getInt returns 0 for a missing key, so -1 survives only if the caller passes it
        // explicitly. Without the key the result carries position 0 and is_added false.
        position = bundle.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_price;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and empty-result overlays from the base class are drawn over the search list.
        return list_search_item_search;
    }

    @Override
    protected void initViewsAndEvents() {

        // Must come before the class list is fetched below, since that fetch calls this service.
        accessoriesPriceIml = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        et_searchNameCode.setHint("请输入服务项目名称");
        et_searchNameCode.requestFocus();

        svcServiceAdapter = new SvcServicePriceAdapter(this);
        listAccessoriesInfo.setAdapter(svcServiceAdapter);

        svcServiceSearchAdapter = new SvcServicePriceAdapter(this);
        list_search_item_search.setAdapter(svcServiceSearchAdapter);


        // getSvcServiceClassEntityList both queries and stores the class list, so the field is set
        // before the size check that follows.
        servicePriceAdapter = new ServicePriceAdapter(this, getSvcServiceClassEntityList());
        listServiceType.setAdapter(servicePriceAdapter);
        // With no classes, the item list stays empty and nothing expands. Otherwise the first big
        // class's items are shown and group 0 is opened.
        if (svcServiceClassEntityList.size() > 0) {
            changeListView(svcServiceClassEntityList.get(0).big_class_id);
            listServiceType.setGroupIndicator(null);
            listServiceType.expandGroup(0);
        }

        // Item picking is wired only in this mode. Otherwise tapping an item does nothing.
        if (isFromOrderDetailsInMaintenance) {
            listAccessoriesInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MethodInfo.onItemClickEnter(parent, position, ServicePriceActivity.class);
                    Intent intent = new Intent();
                    intent.putExtra("service_item_name", svcServiceItemList.get(position));
                    // Qualified because the click parameter shadows the field. A caller passing 2
                    // gets position 2 and is_added false, while one passing -1 gets is_added true.
                    intent.putExtra("position", ServicePriceActivity.this.position);
                    intent.putExtra("is_added", ServicePriceActivity.this.position == -1);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    MethodInfo.onItemClickEnd();
                }
            });

            list_search_item_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MethodInfo.onItemClickEnter(parent, position, ServicePriceActivity.class);
                    Intent intent = new Intent();
                    // Same result as the class list, but the item comes from the search results at
                    // the tapped row.
                    intent.putExtra("service_item_name", svcServiceItemSearchList.get(position));
                    intent.putExtra("position", ServicePriceActivity.this.position);
                    intent.putExtra("is_added", ServicePriceActivity.this.position == -1);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    MethodInfo.onItemClickEnd();
                }
            });
        }
        listServiceType.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //折叠其它分组
                for (int i = 0; i < servicePriceAdapter.getGroupCount(); i++) {
                    //注释后，可以多个分组展开。
                    if (groupPosition != i) {
                        // With four groups, expanding group 2 collapses 0, 1 and 3, so at most one
                        // group stays open.
                        listServiceType.collapseGroup(i);
                    }
                }
            }
        });

        listServiceType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                //改变被点击的 child id ，便可以在 getChildView 方法中修改点击的样式。
                servicePriceAdapter.setChildPositionSelect(childPosition);
                servicePriceAdapter.notifyDataSetChanged();
                // The child's service_class_id narrows the item list from the whole big class to
                // that one child class.
                int service_class_id = svcServiceClassEntityList.get(groupPosition).SvcServiceClassList.get(childPosition).service_class_id;
                changeChildListView(service_class_id);
                // Returning false leaves the list's default click handling in place.
                return false;
            }
        });

        listServiceType.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                //点击的时候吧一级列表的点击 id 传给 一级列表点击的方法就可以了
                servicePriceAdapter.setGroupPositionSelect(groupPosition);
                // A group click loads every item of that big class. Returning false lets the list
                // toggle the group, which runs the expand listener above.
                int big_class_id = svcServiceClassEntityList.get(groupPosition).big_class_id;
                changeListView(big_class_id);
                return false;
            }
        });

        tv_rightSearch.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_searchNameCode:
                goSearchView();
                break;
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.tv_rightSearch:
                String name = et_searchNameCode.getText().toString();
                // The loading view goes up before the query, which runs synchronously on this
                // thread.
                showLoading();
                if (et_searchNameCode.length() > 0) {
                    // Fills svcServiceItemSearchList and sets the search list's visibility before
                    // the adapter is refilled from it.
                    getServicePriceByName(name);
                    svcServiceSearchAdapter.clearListNoRefreshView();
                    if (svcServiceItemSearchList != null && svcServiceItemSearchList.size() > 0) {
                        svcServiceSearchAdapter.addListBottom(svcServiceItemSearchList);
                        hideLoading();
                    } else {
                        // On no match the empty-result view is shown instead of hiding the loading
                        // view.
                        showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                    }
                } else {
                    ToastAlone.showToastShort(this, "请输入服务项目名称");
                }
                break;
            default:
                break;
        }
    }


    private void goSearchView() {
        // Enters search mode. Only backContentView resets flagSearch to 0.
        lin_main.setVisibility(View.GONE);
        list_search_item_search.setVisibility(View.VISIBLE);
        tv_rightSearch.setVisibility(View.VISIBLE);
        flagSearch = 1;
    }

    /**
     * Undoes goSearchView, and also empties the search adapter and the input so the next search
     * starts blank.
     */
    private void backContentView() {
        hideLoading();
        lin_main.setVisibility(View.VISIBLE);
        list_search_item_search.setVisibility(View.GONE);
        tv_rightSearch.setVisibility(View.INVISIBLE);
        svcServiceSearchAdapter.clearList();
        et_searchNameCode.getEditableText().clear();
        flagSearch = 0;
    }


    /**
     * Differs from changeChildListView only in the query: by big class here, by child service
     * class there.
     */
    private void changeListView(int service_id) {
        getServicePriceList(service_id);
        svcServiceAdapter.clearListNoRefreshView();
        svcServiceAdapter.addListBottom(svcServiceItemList);
    }

    private void changeChildListView(int service_id) {
        getServicePriceChildList(service_id);
        svcServiceAdapter.clearListNoRefreshView();
        svcServiceAdapter.addListBottom(svcServiceItemList);
    }

    public List<SvcServiceClassEntity> getSvcServiceClassEntityList() {
        // Each catalogue query passes the current user's cityBasicDataVersion.
        svcServiceClassEntityList = accessoriesPriceIml.getServiceClass(BaseApplication.getInstance().getUserBean().cityBasicDataVersion);
        return svcServiceClassEntityList;
    }

    public void getServicePriceList(int service_id) {
        // Clear plus addAll keeps the same list object that the click listener reads.
        svcServiceItemList.clear();
        svcServiceItemList.addAll(accessoriesPriceIml.getSvcServiceItemByBigClassId(service_id, BaseApplication.getInstance().getUserBean().cityBasicDataVersion));
    }

    public void getServicePriceChildList(int service_id) {
        svcServiceItemList.clear();
        svcServiceItemList.addAll(accessoriesPriceIml.getSvcServiceItemByServiceClassId(service_id, BaseApplication.getInstance().getUserBean().cityBasicDataVersion));
    }

    public void getServicePriceByName(String service_name) {
        svcServiceItemSearchList.clear();
        List<SvcServiceItemBean> list = accessoriesPriceIml.getSvcServiceItemListByName(service_name, BaseApplication.getInstance().getUserBean().cityBasicDataVersion);

        // The search list is hidden when the query returns null or nothing.
        list_search_item_search.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
        if (list != null) {
            svcServiceItemSearchList.addAll(list);
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode, back returns to the catalogue instead of closing the screen.
        if (flagSearch == 1) {
            backContentView();
        } else {
            finish();
        }
    }

}
