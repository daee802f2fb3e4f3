/*
 * Lists accessory prices for a service station, grouped by service big class, and lets the user
 * search them by code or name. On start it loads the station list and takes the first station's
 * company id. It then loads the big classes and the price list for the first class, and fills
 * three list adapters. Tapping a class, or picking a station in a popup (filled only for virtual
 * accounts), queries the price list again through AccessoriesPriceService with the current class
 * id and company id. flagSearch switches between the category view and the search-result list, and
 * the back key leaves search mode before it finishes the screen.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.AccessoriesInfoAdapter;
import com.pridezo.emp.adapter.AccessoriesTypeAdapter;
import com.pridezo.emp.adapter.PopAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.SpUtil;

import java.util.List;

/**
 * 配件价格
 */
public class AccessoriesPriceActivity extends BaseActivity {

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.list_accessories_info)
    ListView listAccessoriesInfo;
    @BindView(R.id.list_accessories_type)
    ListView listAccessoriesType;
    @BindView(R.id.rootLin)
    LinearLayout rootLin;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.accessoriesLin)
    LinearLayout accessoriesLin;
    @BindView(R.id.list_accessories_search)
    ListView list_accessories_search;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.ll_service_station)
    LinearLayout ll_service_station;

    AccessoriesTypeAdapter accessoriesTypeAdapter = null;
    AccessoriesInfoAdapter accessoriesInfoAdapter = null;
    AccessoriesInfoAdapter searchAccessoriesAdapter = null;
    private List<ServiceBigClassBean> serviceBigClassList = null;
    private List<MaterialInfoBean> accessoriesPriceList = null;
    private List<MaterialInfoBean> searchAccessoriesPriceList = null;
    private boolean flag = false;
    AccessoriesPriceService accessoriesPriceIml = null;
    PopAdapter popAdapter;
    /**
     * Set to 1 while the search list is shown and 0 for the category view. onBackPressed reads it
     * to decide whether to leave search mode or finish.
     */
    int flagSearch = 0;
    private List<SvcStationStoragePo> allSvcStationStoragePoList = null;
    private PopupWindow popupWindow;
    /**
     * Company id of the selected station; it stays 0 if no station is found. initDBData uses it as
     * the SpUtil key, and the name search receives it as text.
     */
    int serviceCompanyId;
    /**
     * Id of the selected big class. It is -1 until a class is found, and -1 is then passed
     * unchanged to the price query.
     */
    private int mBigClassId = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_accessories_price;
    }

    @Override
    protected View getLoadingTargetView() {
        // Gives BaseActivity the search list as the target of its loading and no-result states,
        // which searchByKeyWord turns on and off.
        return list_accessories_search;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The service must be set first, because every later query in this method goes through it.
        accessoriesPriceIml = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        // The call receives null as its argument. The first station in the result becomes the
        // default selection, and its name fills the header.
        allSvcStationStoragePoList = accessoriesPriceIml.findAllSvcStationStoragePo(null);

        if (null != allSvcStationStoragePoList && allSvcStationStoragePoList.size() > 0) {
            serviceCompanyId = allSvcStationStoragePoList.get(0).getServiceCompanyId();
            tv_server_name.setText(allSvcStationStoragePoList.get(0).getStationName());
        }

        // getServiceBigList must run before initDBData so that mBigClassId holds the first class's
        // id. Otherwise the first price query would use -1.
        getServiceBigList();
        initDBData();

        et_searchNameCode.setHint("请输入配件编号或名称");
        et_searchNameCode.requestFocus();
        searchAccessoriesAdapter = new AccessoriesInfoAdapter(this);
        accessoriesTypeAdapter = new AccessoriesTypeAdapter(this);//商品分类
        accessoriesInfoAdapter = new AccessoriesInfoAdapter(this);//商品显示
        popAdapter = new PopAdapter(mContext);//服务站列表
        listAccessoriesType.setAdapter(accessoriesTypeAdapter);
        listAccessoriesInfo.setAdapter(accessoriesInfoAdapter);
        list_accessories_search.setAdapter(searchAccessoriesAdapter);
        // The adapters are filled only after both queries, from the lists those calls left in the
        // fields.
        accessoriesTypeAdapter.addListBottom(serviceBigClassList);
        accessoriesInfoAdapter.addListBottom(accessoriesPriceList);
        listAccessoriesType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // onItemClickEnter and onItemClickEnd bracket the handler body, so new steps
                // belong between them.
                MethodInfo.onItemClickEnter(parent, position, AccessoriesPriceActivity.class);
                // When the class list is empty, the click keeps the previous mBigClassId.
                if (null != serviceBigClassList && serviceBigClassList.size() > 0) {
                    mBigClassId = serviceBigClassList.get(position).big_class_id;
                }

                // The query replaces accessoriesPriceList before the adapter is cleared and
                // refilled, so the new rows are the ones added. The type adapter then gets the
                // tapped position and is refreshed to show it as selected.
                getAccessoriesPriceList(mBigClassId, serviceCompanyId);
                accessoriesInfoAdapter.clearListNoRefreshView();
                accessoriesTypeAdapter.setPositionSelect(position);
                accessoriesInfoAdapter.addListBottom(accessoriesPriceList);
                accessoriesTypeAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        // Clicks on these views go to this activity's onClick.
        tv_rightSearch.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
        ll_service_station.setOnClickListener(this);

        //只有账号是虚拟账号的才显示服务站选择
        if (BaseApplication.getInstance().getUserBean().isVirtual) {
            // popAdapter gets rows only when at least one station exists, with the first station's
            // name marked as selected. With no stations the popup list stays empty.
            ll_service_station.setVisibility(View.VISIBLE);
            if (allSvcStationStoragePoList != null && allSvcStationStoragePoList.size() > 0) {
                popAdapter.setIndex(allSvcStationStoragePoList.get(0).getStationName());
                popAdapter.addListBottom(allSvcStationStoragePoList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.tv_rightSearch:
                // An empty field shows a toast instead of searching. Any non-empty text, including
                // only spaces, is sent to the query.
                String searchName = et_searchNameCode.getText().toString();
                if (searchName.length() > 0) {
                    searchByKeyWord(searchName);
                } else {
                    ToastAlone.showToastShort(this, "请输入配件编号或名称");
                }
                break;
            case R.id.et_searchNameCode:
                goSearchView();
                break;
            case R.id.ll_service_station:
                getPopupWindow();
                // After getPopupWindow, popupWindow is never null, whether it was dismissed or
                // newly built. This line then shows it anchored to the tapped view with left
                // gravity.
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;
        }
    }

    private void goSearchView() {
        // Tapping the search field enters search mode, where the results list replaces the
        // category layout until backContentView restores it.
        accessoriesLin.setVisibility(View.GONE);
        list_accessories_search.setVisibility(View.VISIBLE);
        tv_rightSearch.setVisibility(View.VISIBLE);
        flagSearch = 1;
    }

    private void backContentView() {
        // Besides undoing goSearchView, this drops old results and the typed text, so the next
        // search starts from an empty list.
        super.hideLoading();
        accessoriesLin.setVisibility(View.VISIBLE);
        list_accessories_search.setVisibility(View.GONE);
        tv_rightSearch.setVisibility(View.INVISIBLE);
        searchAccessoriesAdapter.clearList();
        et_searchNameCode.getEditableText().clear();
        flagSearch = 0;
    }

    private void searchByKeyWord(String inputContent) {
        // The query runs on this thread before the adapter is refilled. The loading state is then
        // either hidden when rows come back or replaced by the no-result message; for example, a
        // keyword that matches nothing leaves the list empty and shows that message.
        super.showLoading();
        getSearchAccessoriesPriceList(inputContent);
        searchAccessoriesAdapter.clearListNoRefreshView();
        if (null != searchAccessoriesPriceList && searchAccessoriesPriceList.size() > 0) {
            searchAccessoriesAdapter.addListBottom(searchAccessoriesPriceList);
            super.hideLoading();
        } else {
            super.showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
        }
    }

    /**
     * 功能描述： 加载初始化数据
     */
    private void initDBData() {
        // The stored flag is keyed by the company id as text, so id 12 reads key "12", and a true
        // value hides the class list. The price list is then loaded again for the current class
        // and company, but callers must still copy accessoriesPriceList into the adapter
        // themselves.
        if (SpUtil.getScmsBool(serviceCompanyId + "")) {
            listAccessoriesType.setVisibility(View.GONE);
        } else {
            listAccessoriesType.setVisibility(View.VISIBLE);
        }
        getAccessoriesPriceList(mBigClassId, serviceCompanyId);

    }

    /**
     *
     *  获取服务大类
     */
    private void getServiceBigList() {
        // Requests big classes with argument 1 and selects the first one if any are returned.
        serviceBigClassList = accessoriesPriceIml.getServiceBigList(1);
        if (null != serviceBigClassList && serviceBigClassList.size() > 0) {
            mBigClassId = serviceBigClassList.get(0).big_class_id;
        }

    }

    /**
     * 功能描述：获取配件价格列表
     */
    private void getAccessoriesPriceList(int big_class_id, int serviceCompanyId) {
        accessoriesPriceList = accessoriesPriceIml.getAccessoriesPriceList(big_class_id, serviceCompanyId);
    }

    /**
     * 功能描述：获取搜索到的配件组价格
     */
    private void getSearchAccessoriesPriceList(String inputContent) {
        // Here the company id is passed as a string, unlike the int passed to
        // getAccessoriesPriceList.
        searchAccessoriesPriceList = accessoriesPriceIml.getAccessoriesPriceListByName(inputContent, serviceCompanyId + "");
    }

    @Override
    public void onBackPressed() {
        // In search mode, back returns to the category view instead of closing the screen.
        if (flagSearch == 1) {
            backContentView();
        } else {
            finish();
        }
    }


    /**
     * popupWindow已存在则关闭，否则新建
     */
    private void getPopupWindow() {
        // An existing window is dismissed but kept, so the caller shows that same window again. A
        // new one is built only while popupWindow is null, which happens before the first open and
        // after the touch handler below clears it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showPopupwindow();
        }
    }

    /**
     * Builds the station popup as a full-screen, focusable window over popuwindow_service_station.
     * Its list uses popAdapter, and tapping a row switches the station.
     */
    protected void showPopupwindow() {
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View view = null;
        if (mLayoutInflater instanceof LayoutInflater) {
            view= XMLParseInstrumentation.inflate( mLayoutInflater, R.layout.popuwindow_service_station,null, false);
        }else {
            view = mLayoutInflater.inflate(R.layout.popuwindow_service_station,null, false);
        }

        // 创建成员变量的popupwindow，传入布局和长宽并设置焦点属性
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // 设置点击外部隐藏
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the root view dismisses the window and drops the
                // reference, so the next station tap builds a new one. Returning false leaves the
                // event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        ImageView imgTriangle = (ImageView) view.findViewById(R.id.imgTriangle);
        ViewDataUtils.distanceOffsetLeft(mContext, imgTriangle);

        ListView lvServiceStation = (ListView) view.findViewById(R.id.lv_service_station);
        lvServiceStation.setAdapter(popAdapter);
        lvServiceStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, AccessoriesPriceActivity.class);
                // position indexes allSvcStationStoragePoList directly; this lines up because
                // popAdapter was filled from that same list. After the company changes, prices are
                // loaded again with the current class id, and the header label and the marked name
                // are updated.
                serviceCompanyId = allSvcStationStoragePoList.get(position).getServiceCompanyId();
                popAdapter.setIndex(allSvcStationStoragePoList.get(position).getStationName());
                accessoriesInfoAdapter.clearList();
                initDBData();
                accessoriesInfoAdapter.addListBottom(accessoriesPriceList);
                accessoriesInfoAdapter.notifyDataSetChanged();

                tv_server_name.setText(allSvcStationStoragePoList.get(position).getStationName());
                // The window is dismissed but popupWindow still holds it, so the next station tap
                // shows this same window again.
                popupWindow.dismiss();
                MethodInfo.onItemClickEnd();
            }
        });
    }
}
