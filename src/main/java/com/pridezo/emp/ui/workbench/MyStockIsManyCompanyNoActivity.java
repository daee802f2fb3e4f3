/*
 * Shows the materials held in a service station's storage location, lets the user filter them by
 * service big class or search by name or code, and lets them mark materials for a material
 * request. Three int flags drive a small state machine: flagstock switches between browsing and
 * selecting, while flagSearch and flagSelectSearch mark a search view inside either mode. Click
 * handlers and onBackPressed change the flags, and changView redraws every panel from them. Each
 * data load puts its result in materialStockInfos, and matcheMaterial then marks entries already
 * in the shared MaterialOrderImp order before the adapters show them. The selected station comes
 * from the storage list, or from the logged-in user when that list is empty, and it sets the ids
 * that the queries and the order badge use.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyStockSelectAdapter;
import com.pridezo.emp.adapter.PopAdapter;
import com.pridezo.emp.adapter.StockServiceBigClassAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyStockIsManyCompanyNoActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestListener {
    @BindView(R.id.lin_topSeclect)
    LinearLayout lin_topSeclect;
    @BindView(R.id.svcBigList)
    HorizontalListView svcBigList;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.et_searchNameCode)
    ClearEditText clearEditText;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.list_searchStock)
    ListView list_searchStock;
    @BindView(R.id.list_stock)
    ListView list_stock;
    @BindView(R.id.btnSure)
    Button btn_select;
    @BindView(R.id.relat_check)
    RelativeLayout relat_check;
    @BindView(R.id.lin_select)
    LinearLayout lin_select;
    @BindView(R.id.relat_applyStock)
    RelativeLayout relat_applyStock;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.btn_applyStock)
    Button btn_applyStock;
    @BindView(R.id.relat_stock)
    RelativeLayout relat_stock;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.ll_service_station)
    LinearLayout ll_service_station;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.iv_server_name)
    ImageView iv_server_name;
    @BindView(R.id.relat_bottom)
    RelativeLayout relat_bottom;
    @BindView(R.id.img_triangle_down)
    ImageView img_triangle_down;
    /**
     * Two instances of the same adapter: this one feeds the full stock list (list_stock), the next
     * one the search results (list_searchStock).
     */
    MyStockSelectAdapter myStockListAdapter = null;
    MyStockSelectAdapter myStockSelectAdapter = null;
    StockServiceBigClassAdapter stockServiceBigClassAdapter = null;
    AccessoriesPriceService accessoriesPriceIml = null;
    /**
     * Big classes shown in the horizontal strip; getBigClass reassigns this field to the adapter's
     * current list before reading the selections.
     */
    List<ServiceBigClassBean> bigClassList = null;
    public int flagSearch = 0; //当前搜索状态
    public int flagSelectSearch = 0; //当前筛选状态
    public int flagstock = 0; //进入申请物料状态
    BadgeView badgeView = null;
    /**
     * Result of the most recent load or search; matcheMaterial sets its isCheck flags and
     * setVisibleByData decides the bottom bar from it.
     */
    List<MaterialStockInfo> materialStockInfos = null;
    /**
     * Storage entries that virtual users pick from in the popup; index holds the picked position.
     */
    private List<SvcStationStoragePo> allSvcStationStoragePoList;
    private PopupWindow popupWindow;
    /**
     * Set together with storageLocationId from the same storage entry, so both hold the same value
     * once a station is chosen; both stay -1 when the storage list is empty.
     */
    private int mStorageLocationId = -1;
    /**
     * Also used, as a string, as the key for SpUtil.getScmsBool; when that returns true, big-class
     * filtering is turned off for this company.
     */
    private int serviceCompanyId = -1;
    private int stationId = -1;
    private int empId = -1;
    private String empName = "";
    private int storageLocationId = -1;
    PopAdapter popAdapter;
    private String stationName;//服务站名字

    @Override
    protected View getLoadingTargetView() {
        return relat_stock;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_stock_many_compay_no;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true asks the base class to bind the event bus, which onEventMainThread relies
        // on to receive REFRESH_MY_STOCK.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The badge is created before setMaterialNum writes to it; reversing these calls would
        // dereference a null badgeView. At this point stationId is still -1, so the count is
        // refreshed again once a station is chosen.
        setBadgeView();
        setMaterialNum();
        clearEditText.setHint(R.string.search_material_hint);

        btn_select.setOnClickListener(this);
        clearEditText.setOnClickListener(this);
        tv_rightSearch.setOnClickListener(this);
        btn_applyStock.setOnClickListener(this);
        svcBigList.setOnItemClickListener(this);
        img_check.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ll_service_station.setOnClickListener(this);
        //获取大类数据
        accessoriesPriceIml = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        // Big classes are loaded once with argument 1; toggling them later only changes isFlag on
        // these beans.
        bigClassList = accessoriesPriceIml.getServiceBigList(1);
        stockServiceBigClassAdapter = new StockServiceBigClassAdapter(this);
        svcBigList.setAdapter(stockServiceBigClassAdapter);
        stockServiceBigClassAdapter.addListBottom(bigClassList);

        // Both list adapters must exist before selectServiceStationChangeData runs below, because
        // it passes the station to them and calls changView, which reads their lists.
        myStockSelectAdapter = new MyStockSelectAdapter(this);
        list_searchStock.setAdapter(myStockSelectAdapter);
        myStockListAdapter = new MyStockSelectAdapter(this);
        list_stock.setAdapter(myStockListAdapter);
        // Storage entries for all stations, fetched with a null argument; when this is null or
        // empty, the user's own station is used instead.
        allSvcStationStoragePoList = ((AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class)).findAllSvcStationStoragePo(null);
        popAdapter = new PopAdapter(mContext);
        // Virtual users choose a station from the popup. The last storage entry with parentEmpId 0
        // becomes the initial selection, or the first entry if there is none.
        if (BaseApplication.getInstance().getUserBean().isVirtual) {
            ll_service_station.setVisibility(View.VISIBLE);
            if (allSvcStationStoragePoList != null && allSvcStationStoragePoList.size() > 0) {
                popAdapter.addListBottom(allSvcStationStoragePoList);
                selectServiceStationChangeData(0);
                for (int i = 0; i < allSvcStationStoragePoList.size(); i++) {
                    if (allSvcStationStoragePoList.get(i).getParentEmpId() == 0) {
                        selectServiceStationChangeData(i);

                    }
                }
            }
            ll_service_station.setVisibility(View.VISIBLE);
            img_search.setVisibility(View.GONE);
        } else {
            ll_service_station.setVisibility(View.GONE);
            img_search.setVisibility(View.VISIBLE);
            // Non-virtual users get entry 0 if any storage entry exists, otherwise their own
            // station from the user bean.
            selectServiceStationChangeData(0);
        }
        // Stock is loaded only after the station fields are set, since the query uses
        // mStorageLocationId and serviceCompanyId.
        selectServiceStation(mStorageLocationId);
        changView();
        setVisibleByData();
    }

    /**
     * Reloads the stock list for a storage location with the current big-class filter and replaces
     * the list adapter's contents. The parameter shadows the storageLocationId field; callers pass
     * mStorageLocationId.
     */
    private void selectServiceStation(int storageLocationId) {
        // When the company flag is set, the class strip is hidden and getBigClass returns null, so
        // the query is not restricted by class.
        if (SpUtil.getScmsBool(serviceCompanyId + "")) {
            svcBigList.setVisibility(View.GONE);
        } else {
            svcBigList.setVisibility(View.VISIBLE);
        }
        //第一次进来的时候是全部
        materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), storageLocationId, serviceCompanyId);
        // Checks are marked before the adapter gets the items, so materials already in the order
        // show as selected.
        matcheMaterial();
        myStockListAdapter.clearList();
        myStockListAdapter.addListBottom(materialStockInfos);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_check:
                // The apply screen opens only when the shared order holds at least one material
                // for the current station; onActivityResult reacts to result code 30001 from it.
                if (MaterialOrderImp.getInstance().getMaterialNum(stationId) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("stationId", stationId);
                    bundle.putInt("empId", empId);
                    bundle.putString("empName", empName);
                    bundle.putInt("storageLocationId", storageLocationId);//库存地点id
                    readyGoForResult(ApplyForMaterialOrderActivity.class, 30000, bundle);
                } else {
                    ToastAlone.showToastShort(this, "请选择需要申领的物料");
                }
                break;
            case R.id.et_searchNameCode:
                // Both lists are emptied only when no search view is open yet, so the search view
                // starts blank instead of showing the full stock; backViewChange refills them on
                // exit.
                if (flagSearch != 1 && flagSelectSearch != 1) {
                    myStockListAdapter.clearList();
                    myStockSelectAdapter.clearList();
                }
                // From browsing, tapping the field enters browse search; from selecting, it enters
                // select search. Example: flagstock 1 and flagSearch 0 set flagSelectSearch to 1,
                // and changView then shows the search list with the check bar.
                if (flagstock == 0 && flagSearch == 0) {
                    flagSearch = 1;
                } else if (flagstock == 1 && flagSearch == 0) {
                    flagSelectSearch = 1;
                } else if (flagstock == 0 && flagSearch == 1) {
                    flagSelectSearch = 1;
                }
                changView();
                break;
            case R.id.tv_rightSearch:
                // The right-hand text doubles as a mode switch: changView sets it to the search
                // label in search views and to the recycling label while browsing, so the same
                // view either runs a search or opens recycling records.
                if ("搜索".equals(tv_rightSearch.getText().toString())) {//搜索
                    String searchNameCode = clearEditText.getText().toString();
                    if (searchNameCode.length() > 0) {
                        showLoading();//显示加载
                        // The search runs synchronously against the selected storage location and
                        // company; results go only to the search adapter, and the full stock
                        // adapter is left untouched.
                        materialStockInfos = accessoriesPriceIml.getMyStockByMaterialNameAndNo(searchNameCode, mStorageLocationId, serviceCompanyId);
                        myStockSelectAdapter.clearListNoRefreshView();
                        matcheMaterial();
                        myStockSelectAdapter.addListBottom(materialStockInfos);
                        hideLoading();
                        if (null == materialStockInfos || materialStockInfos.size() == 0) {
                            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                        } else {
                            relat_stock.setVisibility(View.VISIBLE);
                        }
                        changView();
                    } else {
                        ToastAlone.showToastShort(this, R.string.search_material_hint);
                    }

                } else {  //我的回收
                    Bundle bundle = new Bundle();
                    bundle.putInt("stationId", stationId);
                    bundle.putInt("empId", empId);
                    readyGoForResult(RecyclingRecordsActivity.class, 1437, bundle);
                }
                break;
            case R.id.btnSure:// 选择
                UmengEventUtil.onEvent(mContext, "mystock_apply_material");
                // Entering selection mode requires a network connection. If a browse search is
                // active, flagSelectSearch is set as well, so the user stays on the search results
                // while selecting.
                if (NetStateUtil.checkNet(this)) {
                    flagstock = 1;
                    if (flagSearch == 1) {
                        flagSelectSearch = 1;
                    }
                    changView();
                } else {
                    ToastAlone.showToastShort(this, "网络不给力，检查网络再试试");
                }
                break;
            case R.id.btn_applyStock://申领物料
                Bundle bundle = new Bundle();
                // Sends only the currently selected storage entry (at position index) under this
                // key, or null when there are no entries.
                bundle.putSerializable("allSvcStationStoragePoList", allSvcStationStoragePoList != null && allSvcStationStoragePoList.size() > 0 ? allSvcStationStoragePoList.get(index) : null);
                readyGo(MaterialSearchActivity.class, bundle);
                break;
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.ll_service_station:
                // getPopupWindow builds the popup on first use; if one still exists, it is
                // dismissed and then shown again here, so the same window and its list are reused.
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;
            case R.id.tvSure:// 确定
                onBackPressed();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Derives the visibility of every panel from the three flags. In selection mode the station
     * selector is disabled and greyed, so the station cannot change while materials are being
     * picked; browse mode enables it again.
     */
    private void changView() {
        if (flagstock == 1) {//库存选择物料
            relat_check.setVisibility(View.VISIBLE);
            lin_select.setVisibility(View.GONE);
            relat_applyStock.setVisibility(View.GONE);
            ll_service_station.setEnabled(false);
            tv_server_name.setTextColor(getResources().getColor(R.color.color_dedede));
            iv_server_name.setImageResource(R.mipmap.icon_main_service_station_gray);
            img_triangle_down.setImageResource(R.mipmap.triangle_down_gray);
            // Select search shows only the results list, with the check bar shown only if there
            // are results.
            if (flagSelectSearch == 1) {//搜索状态
                tv_rightSearch.setText("搜索");
                tv_rightSearch.setVisibility(View.VISIBLE);
                lin_topSeclect.setVisibility(View.GONE);
                list_stock.setVisibility(View.GONE);
                setSearchViewShow();
                if (myStockSelectAdapter.getList().size() > 0) {
                    relat_check.setVisibility(View.VISIBLE);
                } else {
                    relat_check.setVisibility(View.GONE);
                }

            } else {
                tv_rightSearch.setVisibility(View.GONE);
                lin_topSeclect.setVisibility(View.VISIBLE);
                list_stock.setVisibility(View.VISIBLE);
                list_searchStock.setVisibility(View.GONE);
                // Clearing the query outside search views also keeps the popup's station change
                // from rerunning a search.
                clearEditText.getEditableText().clear();
            }
        } else {//申领物料（可以选择搜索当期状态和申领页面）
            ll_service_station.setEnabled(true);
            tv_server_name.setTextColor(getResources().getColor(R.color.color_585858));
            iv_server_name.setImageResource(R.mipmap.icon_main_service_station);
            img_triangle_down.setImageResource(R.mipmap.triangle_down_black);
            relat_check.setVisibility(View.GONE);
            lin_select.setVisibility(View.VISIBLE);
            if (flagSearch == 1) {//搜索状态
                tv_rightSearch.setText("搜索");
                tv_rightSearch.setVisibility(View.VISIBLE);
                list_stock.setVisibility(View.GONE);
                setSearchViewShow();
                lin_topSeclect.setVisibility(View.GONE);
                if (myStockSelectAdapter.getList().size() > 0) {
                    lin_select.setVisibility(View.VISIBLE);
                } else {
                    lin_select.setVisibility(View.GONE);
                }
                relat_applyStock.setVisibility(View.GONE);
            } else {
                // While browsing, relat_applyStock appears only when the stock list is empty.
                if (myStockListAdapter.getList() != null && myStockListAdapter.getList().size() > 0) {
                    relat_applyStock.setVisibility(View.GONE);
                } else {
                    relat_applyStock.setVisibility(View.VISIBLE);
                }
                // This label is what makes a later tap on tv_rightSearch open recycling records
                // instead of searching.
                tv_rightSearch.setText("我的回收");
                tv_rightSearch.setVisibility(View.VISIBLE);
                list_stock.setVisibility(View.VISIBLE);
                list_searchStock.setVisibility(View.GONE);
                lin_topSeclect.setVisibility(View.VISIBLE);
                clearEditText.getEditableText().clear();
            }
        }
        // Both adapters are redrawn at the end, so check marks and panel changes appear together.
        myStockListAdapter.notifyDataSetChanged();
        myStockSelectAdapter.notifyDataSetChanged();
    }

    private void setSearchViewShow() {
        list_searchStock.setVisibility(View.VISIBLE);
    }

    /**
     * 获取选中的服务大类
     *
     * @return
     */
    public String getBigClass() {
        // Returns null, meaning no class filter, when the company flag is set.
        if (SpUtil.getScmsBool(serviceCompanyId + "")) {
            return null;
        }
        bigClassList = stockServiceBigClassAdapter.getList();
        List list = new ArrayList();
        // Collects the ids of classes whose isFlag is 0 and wraps them in parentheses; for
        // example, ids 3 and 7 with isFlag 0 give "(3,7)". Null beans and classes toggled to 1 in
        // onItemClick are left out.
        for (int i = 0; i < bigClassList.size(); i++) {
            ServiceBigClassBean serviceBigClassBean = bigClassList.get(i);
            if (serviceBigClassBean != null) {
                if (serviceBigClassBean.isFlag == 0) {
                    list.add(serviceBigClassBean.big_class_id);
                }
            }
        }
        return "(" + StringUtils.join(list.iterator(), ",") + ")";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, this);
        ServiceBigClassBean serviceBigClassBean = stockServiceBigClassAdapter.getItem(position);
        // Tapping a class flips isFlag between 0 (included by getBigClass) and 1 (excluded); any
        // value other than 1 becomes 1.
        if (serviceBigClassBean.isFlag == 1) {
            serviceBigClassBean.isFlag = 0;
        } else {
            serviceBigClassBean.isFlag = 1;
        }
        stockServiceBigClassAdapter.notifyDataSetChanged();
        // The stock list is reloaded with the new class filter for the selected storage location,
        // and then the bottom bar and the panels are updated.
        myStockListAdapter.clearListNoRefreshView();
        materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), mStorageLocationId, serviceCompanyId);
        matcheMaterial();
        myStockListAdapter.addListBottom(materialStockInfos);
        setVisibleByData();
        changView();
        MethodInfo.onItemClickEnd();
    }

    public void setMaterialNum() {
        // Counts the materials in the shared order for the current station only, so switching
        // stations changes the badge.
        int num = MaterialOrderImp.getInstance().getMaterialNum(stationId);
        badgeView.setText(num + "");
    }

    public void setBadgeView() {
        // The badge is attached to tv_check and shows the order count written by setMaterialNum.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tv_check);
        badgeView.setBackground(12, Color.parseColor("#ee8b49"));
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(8);
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one state at a time. Example: from browsing, search (flagSearch 1) and then
        // select (flagstock 1, flagSelectSearch 1); the first back returns to browse search, the
        // second to browsing, and the third finishes.
        if (flagstock == 1) {//1库存选择物料
            // The lists are reloaded before the flags change, while the search flags still show
            // that a search view is being left.
            backViewChange();
            if (flagSearch == 1 && flagSelectSearch == 1) {//筛选状态
                flagSelectSearch = 0;
                flagstock = 0;
            } else if (flagSearch == 0 && flagSelectSearch == 1) {//搜索状态
                flagSelectSearch = 0;
                flagstock = 1;
            } else {
                flagstock = 0;
            }


        } else {//申领物料（可以选择搜索状态和申领页面）
            backViewChange();
            if (flagSearch == 1) {//搜索状态
                flagSearch = 0;
                flagstock = 0;
            } else if (flagSearch == 0) {
                // Only plain browsing closes the screen; changView below still runs afterwards.
                finish();
            }
        }
        showLoading();
        hideLoading();
        changView();
    }

    /**
     * Entering search empties both adapters, so leaving any search view reloads the class-filtered
     * stock into both, and the search adapter gets the same items.
     */
    private void backViewChange() {
        if (flagSearch == 1 || flagSelectSearch == 1) {//筛选状态
            materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), mStorageLocationId, serviceCompanyId);
            matcheMaterial();
            myStockListAdapter.clearListNoRefreshView();
            myStockSelectAdapter.clearListNoRefreshView();
            myStockListAdapter.addListBottom(materialStockInfos);
            myStockSelectAdapter.addListBottom(materialStockInfos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on result code 30001 whatever the request code, and re-marks the checks and the
        // badge because the order may have changed on the other screen.
        if (resultCode == 30001) {
            matcheMaterial();
            setMaterialNum();
            myStockListAdapter.notifyDataSetChanged();
            myStockSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        ToastAlone.showToastShort(this, "申请确定成功");
        //每次申请成功，将数据lis清空
        MaterialOrderImp.getInstance().getMaterialMap(storageLocationId + "").clear();
        MaterialOrderImp.getInstance().getMaterialListMap().clear();
        matcheMaterial();
        setMaterialNum();
        myStockListAdapter.notifyDataSetChanged();
        myStockSelectAdapter.notifyDataSetChanged();
        onBackPressed();
    }

    @Override
    public void requestFail(String url, String json, int code, String msg) {

    }

    /**
     * Marks which loaded materials are already in the shared order. All checks are reset first, so
     * materials removed from the order become unchecked.
     */
    public void matcheMaterial() {
        if (materialStockInfos != null) {
            Iterator<MaterialStockInfo> iterator = materialStockInfos.iterator();
            while (iterator.hasNext()) {
                MaterialStockInfo materialStockInfo = iterator.next();
                materialStockInfo.isCheck = false;
            }

            if (MaterialOrderImp.getInstance().getMaterialListMap().size() > 0) {
                for (Map map : MaterialOrderImp.getInstance().getMaterialListMap()) {
                    for (MaterialStockInfo materialStockInfo : materialStockInfos) {
                        // Order entries are keyed by material id, station id and station name
                        // joined as strings; for example, material 40 at station 12 named "North"
                        // gives "4012North". A material ordered for another station is therefore
                        // not marked here.
                        StockInventoryBean stockInventoryBean = (StockInventoryBean) map.get(materialStockInfo.materialId + "" + stationId + stationName);
                        if (stockInventoryBean != null) {
                            // The bean's own materialId must also match before the item is marked.
                            if (materialStockInfo.materialId.equals(stockInventoryBean.materialId)) {
                                materialStockInfo.isCheck = true;
                            }
                        }
                    }
                }
            }

        }
    }

    private void requestDataFromNet(String applyInfoJSON) {
    }

    int dp2px(float dpVal) {
        // Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 根据数据的来显示底部按钮
     */
    private void setVisibleByData() {
        // Follows materialStockInfos, so after a search the bar reflects the search results, and
        // after a class change it reflects the stock list.
        if (materialStockInfos != null && materialStockInfos.size() > 0) {
            relat_bottom.setVisibility(View.VISIBLE);
        } else {
            relat_bottom.setVisibility(View.GONE);
        }
    }

    private void getPopupWindow() {
        // A live window is dismissed but kept, so the caller shows it again; only the background
        // touch handler clears it, which makes the next open build a new one.
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            showPopupwindow();
        }
    }

    protected void showPopupwindow() {

        LayoutInflater mLayoutInflater = getLayoutInflater();
        View view;
        if (mLayoutInflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.popuwindow_service_station, null,
                    false);
        } else {
            view = mLayoutInflater.inflate(R.layout.popuwindow_service_station, null, false);
        }
        // Full-screen and focusable, so the popup covers the activity and its background can catch
        // taps outside the list.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch reaching the root view dismisses the popup and drops the reference, so
                // the next selector tap inflates a fresh one; returning false lets the event
                // continue.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow=null;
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MethodInfo.onItemClickEnter(adapterView, i, MyStockIsManyCompanyNoActivity.class);
                // Highlights the chosen station by name, copies its ids into the fields and
                // reloads the stock for its storage location.
                popAdapter.setIndex(allSvcStationStoragePoList.get(i).getStationName());
                selectServiceStationChangeData(i);
                selectServiceStation(mStorageLocationId);
                String searchNameCode = clearEditText.getText().toString();
                // If a query is typed, the search is rerun for the new station; storageLocationId
                // here holds the same value as mStorageLocationId.
                if (searchNameCode.length() > 0) {
                    showLoading();//显示加载
                    materialStockInfos = accessoriesPriceIml.getMyStockByMaterialNameAndNo(searchNameCode, storageLocationId, serviceCompanyId);
                    myStockSelectAdapter.clearListNoRefreshView();
                    matcheMaterial();
                    myStockSelectAdapter.addListBottom(materialStockInfos);
                    hideLoading();
                    if (null == materialStockInfos || materialStockInfos.size() == 0) {
                        showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                    } else {
                        relat_stock.setVisibility(View.VISIBLE);
                    }
                }
                changView();
                setVisibleByData();
                // The window is dismissed but not cleared, so the next selector tap reuses it.
                popupWindow.dismiss();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    /**
     * Position of the selected storage entry; btn_applyStock sends the entry at this position.
     */
    int index=0;
    private void selectServiceStationChangeData(int i) {
        // Stores position i and, when the storage list is non-empty, copies that entry's station,
        // storage location, company and employee into the fields used by the queries, the badge
        // and the order screen; i must be a valid position in that list.
        index = i;
        if (allSvcStationStoragePoList != null && allSvcStationStoragePoList.size() > 0) {
            tv_server_name.setText(allSvcStationStoragePoList.get(i).getStationName());
            stationName = allSvcStationStoragePoList.get(i).getStationName();
            mStorageLocationId = allSvcStationStoragePoList.get(i).getStorageLocationId();
            serviceCompanyId = allSvcStationStoragePoList.get(i).getServiceCompanyId();
            stationId = allSvcStationStoragePoList.get(i).getStationId();
            empId = allSvcStationStoragePoList.get(i).getEmpId();
            empName = allSvcStationStoragePoList.get(i).getEmpName();
            storageLocationId = allSvcStationStoragePoList.get(i).getStorageLocationId();
            // The station icon is shown only for entries whose parentEmpId is 0.
            if (allSvcStationStoragePoList.get(i).getParentEmpId() == 0) {
                iv_server_name.setVisibility(View.VISIBLE);
            } else {
                iv_server_name.setVisibility(View.INVISIBLE);
            }
            popAdapter.setIndex(allSvcStationStoragePoList.get(i).getStationName());
        } else {
            // With no storage entries, the logged-in user's own station is used; its stationId
            // string must be numeric for parseInt, and the storage and company ids keep their
            // previous values.
            empId = BaseApplication.getInstance().getUserBean().empId;
            empName = BaseApplication.getInstance().getUserBean().empName;
            stationId = Integer.parseInt(BaseApplication.getInstance().getUserBean().stationId);
            stationName = BaseApplication.getInstance().getUserBean().stationName;
        }
        // The adapters receive the new station before setMaterialNum and changView refresh the
        // badge and the lists.
        myStockSelectAdapter.setStationName(stationName);
        myStockListAdapter.setStationName(stationName);
        myStockSelectAdapter.setStationId(stationId);
        myStockListAdapter.setStationId(stationId);
        setMaterialNum();
        changView();
    }


    @Override
    public void onEventMainThread(EventCenter event) {
        super.onEventMainThread(event);
        switch (event.getEventCode()) {
            // On this event, the list is reloaded for the current storage location with the
            // current class filter.
            case EventCode.REFRESH_MY_STOCK:
                selectServiceStation(mStorageLocationId);
                break;
        }
    }
}
