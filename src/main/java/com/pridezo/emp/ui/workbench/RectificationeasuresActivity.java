/*
 * Lets the user browse hidden-danger entries by type or search them by content text, and opens a
 * detail screen for a chosen entry. On start, the type list is loaded from the content service,
 * and the entries of the first type are loaded into the info list. Clicking a type reloads the
 * info list for that type's dictionary code. Tapping the search field switches to search mode. The
 * search button queries by content text, and back leaves search mode before it closes the screen.
 * Both lists open the detail activity with the clicked entry's id.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.hiddendanger.impl.HiddenDangerContentServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.IHiddenDangerContentService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.RectificationMeasuresAdapter;
import com.pridezo.emp.adapter.RectificationeasureTypeBigClassAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.ToastAlone;

import java.util.List;

public class RectificationeasuresActivity extends BaseActivity {

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    @BindView(R.id.list_accessories_type)
    ListView listAccessoriesType;
    @BindView(R.id.list_accessories_info)
    ListView listAccessoriesInfo;
    @BindView(R.id.list_accessories_search)
    ListView list_accessories_search;
    @BindView(R.id.et_searchNameCode)
    EditText et_searchNameCode;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.rootLin)
    LinearLayout rootLin;
    @BindView(R.id.accessoriesLin)
    LinearLayout accessoriesLin;
    /**
     * Shows serviceBigClassList; its positions are read back as indexes into that list.
     */
    RectificationeasureTypeBigClassAdapter accessoriesTypeAdapter = null;
    /**
     * Shows accessoriesPriceList, the entries of the currently selected type.
     */
    RectificationMeasuresAdapter accessoriesInfoAdapter = null;
    /**
     * Shows searchAccessoriesPriceList while in search mode.
     */
    RectificationMeasuresAdapter searchAccessoriesAdapter = null;

    private List<SysDictionaryPo> serviceBigClassList = null;
    private List<SvcHiddenDangerContentPo> accessoriesPriceList = null;
    private List<SvcHiddenDangerContentPo> searchAccessoriesPriceList = null;

    private boolean flag = false;
    IHiddenDangerContentService iHiddenDangerContentService = null;
    int flagSearch = 0;//0代表搜索列表隐藏，1代表搜索列表可见


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_accessories_price;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    /**
     * The search list is given as the loading target, next to the showLoading and showNoSearchInfo
     * calls made while searching.
     */
    @Override
    protected View getLoadingTargetView() {
        return list_accessories_search;
    }

    @Override
    protected void initViewsAndEvents() {
        // The service must be set before initDBData, since every query goes through it.
        iHiddenDangerContentService = (IHiddenDangerContentService) ServiceFactory
                .getService(HiddenDangerContentServiceImpl.class);
        // The lists must be loaded before they are handed to the adapters below.
        initDBData();

        et_searchNameCode.setHint("搜索隐患内容");

        searchAccessoriesAdapter = new RectificationMeasuresAdapter(this);
        accessoriesTypeAdapter = new RectificationeasureTypeBigClassAdapter(this);
        accessoriesInfoAdapter = new RectificationMeasuresAdapter(this);

        listAccessoriesType.setAdapter(accessoriesTypeAdapter);
        listAccessoriesInfo.setAdapter(accessoriesInfoAdapter);
        list_accessories_search.setAdapter(searchAccessoriesAdapter);
        accessoriesTypeAdapter.addListBottom(serviceBigClassList);
        accessoriesInfoAdapter.addListBottom(accessoriesPriceList);

        listAccessoriesType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handler body is bracketed by the MethodInfo enter and end calls.
                MethodInfo.onItemClickEnter(parent, position, RectificationeasuresActivity.class);
                SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
                // The click position indexes serviceBigClassList directly, which relies on the
                // type adapter showing that list in the same order.
                svcHiddenDangerContentPo.setHiddenType(serviceBigClassList.get(position).getDictCode());
                getAccessoriesPriceList(svcHiddenDangerContentPo);
                // The old entries are cleared without a redraw and the new ones are appended, so
                // the view is refreshed only once.
                accessoriesInfoAdapter.clearListNoRefreshView();
                accessoriesTypeAdapter.setPositionSelect(position);
                accessoriesInfoAdapter.addListBottom(accessoriesPriceList);
                accessoriesTypeAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        list_accessories_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, RectificationeasuresActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes searchAccessoriesPriceList, the list last given to the
                // search adapter.
                bundle.putInt("cityHiddenDangerId", searchAccessoriesPriceList.get(position).getCityHiddenDangerId());
                readyGo(RectificationMeasuresDetailActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });
        listAccessoriesInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, RectificationeasuresActivity.class);
                Bundle bundle = new Bundle();
                // accessoriesPriceList is replaced on each type click, so the position maps to the
                // entries of the type selected now.
                bundle.putInt("cityHiddenDangerId", accessoriesPriceList.get(position).getCityHiddenDangerId());
                readyGo(RectificationMeasuresDetailActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });


        // Both clicks are routed to onClick, which decides by view id.
        tv_rightSearch.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgbtnBack) {
            onBackPressed();

        } else if (id == R.id.tv_rightSearch) {
            String s = et_searchNameCode.getText().toString();
            // An empty query only shows a prompt toast and is never sent to the service.
            if (s.length() > 0) {
                searchByKeyWord(s);
            } else {
                ToastAlone.showToastShort(this, "请输入隐患内容");
            }

        } else if (id == R.id.et_searchNameCode) {
            // Tapping the input field enters search mode.
            goSearchView();

        }
    }

    /**
     * 跳转到搜索页面
     */
    private void goSearchView() {

        // Hides the type and entry panes, shows the search list and the search button, and sets
        // flagSearch so that back returns here.
        accessoriesLin.setVisibility(View.GONE);
        list_accessories_search.setVisibility(View.VISIBLE);
        tv_rightSearch.setVisibility(View.VISIBLE);

        flagSearch = 1;

    }

    /**
     * 跳转到内容页面
     */
    private void backContentView() {
        // Reverses goSearchView. It also clears the results and the typed text, so reopening
        // search starts empty.
        hideLoading();

        accessoriesLin.setVisibility(View.VISIBLE);
        list_accessories_search.setVisibility(View.GONE);
        tv_rightSearch.setVisibility(View.INVISIBLE);
        searchAccessoriesAdapter.clearList();
        et_searchNameCode.getEditableText().clear();
        flagSearch = 0;
    }

    /**
     * 搜索
     */
    private void searchByKeyWord(String searchNameCode) {
        // The filter holds only the typed content text. The results replace the old ones. With no
        // match, the no-result image and message are shown; otherwise loading is hidden.
        showLoading();
        SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
        svcHiddenDangerContentPo.setHiddenContent(searchNameCode);
        getSearchAccessoriesPriceList(svcHiddenDangerContentPo);
        searchAccessoriesAdapter.clearListNoRefreshView();

        if (null != searchAccessoriesPriceList && searchAccessoriesPriceList.size() > 0) {
            searchAccessoriesAdapter.addListBottom(searchAccessoriesPriceList);
            hideLoading();
        } else {
            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
        }
    }


    /**
     * Loads the type list and, if it has at least one type, preloads the entries of the first
     * type. With no types, accessoriesPriceList stays null.
     */
    private void initDBData() {
        getServiceBigList();
        if (null != serviceBigClassList && serviceBigClassList.size() > 0) {
            SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
            svcHiddenDangerContentPo.setHiddenType(serviceBigClassList.get(0).getDictCode());
            getAccessoriesPriceList(svcHiddenDangerContentPo);
        }
    }

    private void getServiceBigList() {
        serviceBigClassList = iHiddenDangerContentService.findHiddenTypeList(0);
    }

    private void getAccessoriesPriceList(SvcHiddenDangerContentPo svcHiddenDangerContentPo) {
        accessoriesPriceList = iHiddenDangerContentService.selectHiddenDangerList(svcHiddenDangerContentPo);
    }

    private void getSearchAccessoriesPriceList(SvcHiddenDangerContentPo svcHiddenDangerContentPo) {
        searchAccessoriesPriceList = iHiddenDangerContentService.selectHiddenDangerList(svcHiddenDangerContentPo);
    }


    @Override
    public void onBackPressed() {
        // In search mode, back only leaves search; otherwise it closes the activity.
        if (flagSearch == 1) {//是否处于点击搜索框的状态

            backContentView();

        } else {
            finish();

        }
    }
}
