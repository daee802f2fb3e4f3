/*
 * Shows the materials in stock at a service-station storage location. The user can filter the list
 * by service class, search it by material name or number, and mark items to apply for. Data comes
 * from AccessoriesPriceService: getBigClass turns the class strip into an id filter, and the
 * chosen station supplies the storage ids. Results go either to the stock-list adapter or to the
 * search-result adapter. Three integer flags (flagSearch, flagSelectSearch, flagstock) encode the
 * screen mode; onClick and onBackPressed change them, and changView then sets view visibility from
 * them. selectServiceStationChangeData must run before any query, because it sets the station
 * fields that queries, selection keys and submission read.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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

import butterknife.Bind;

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
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的仓库
 */
public class MyStockActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestListener {
    /**
     * These fields are assigned by MyStockActivity$$ViewBinder, which is why they are left
     * package-visible instead of private.
     */
    @Bind(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @Bind(R.id.lin_topSeclect)
    LinearLayout lin_topSeclect;
    @Bind(R.id.svcBigList)
    HorizontalListView svcBigList;
    @Bind(R.id.list_stock)
    ListView list_stock;
    @Bind(R.id.list_searchStock)
    ListView list_searchStock;
    /**
     * Clicks on this button reach onClick under R.id.btnSure, because that is the id it is bound
     * to.
     */
    @Bind(R.id.btnSure)
    Button btn_select;
    @Bind(R.id.relat_bottom)
    RelativeLayout relat_bottom;
    /**
     * Taps on this field reach onClick under R.id.et_searchNameCode.
     */
    @Bind(R.id.et_searchNameCode)
    ClearEditText clearEditText;
    @Bind(R.id.lin_select)
    LinearLayout lin_select;
    @Bind(R.id.relat_check)
    RelativeLayout relat_check;
    @Bind(R.id.img_check)
    ImageView img_check;
    @Bind(R.id.tv_check)
    TextView tv_check;
    @Bind(R.id.tvSure)
    TextView tvSure;
    @Bind(R.id.relat_stock)
    RelativeLayout relat_stock;
    @Bind(R.id.btn_applyStock)
    Button btn_applyStock;
    @Bind(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @Bind(R.id.relat_applyStock)
    RelativeLayout relat_applyStock;
    @Bind(R.id.img_search)
    ImageView img_search;//搜索按钮
    @Bind(R.id.ll_service_station)
    LinearLayout ll_service_station; //服务站
    @Bind(R.id.iv_server_name)
    ImageView iv_server_name;
    @Bind(R.id.tv_server_name)
    TextView tv_server_name;
    @Bind(R.id.img_triangle_down)
    ImageView img_triangle_down;


    PopAdapter popAdapter;
    /**
     * Feeds list_stock with class-filtered stock. myStockSelectAdapter, of the same class, feeds
     * list_searchStock with search results.
     */
    MyStockSelectAdapter myStockListAdapter = null;
    MyStockSelectAdapter myStockSelectAdapter = null;
    StockServiceBigClassAdapter stockServiceBigClassAdapter = null;
    AccessoriesPriceService accessoriesPriceIml = null;
    private PopupWindow popupWindow;
    /**
     * getBigClass overwrites this with the class adapter's current list, so after startup it
     * mirrors the strip, including toggled flags.
     */
    List<ServiceBigClassBean> bigClassList = null;
    /**
     * The three flags together form the mode. For example, flagstock 1 with flagSelectSearch 1
     * means searching while applying, and onBackPressed unwinds the modes one level at a time.
     */
    public int flagSearch = 0;  //0 显示 listview数据  1 显示adapter重新装载数据
    public int flagSelectSearch = 0; //0 显示 listview数据  1 显示adapter重新装载搜索的数据
    public int flagstock = 0;//0 显示 listview数据  1 申领确认
    BadgeView badgeView = null;
    List<MaterialStockInfo> materialStockInfos = null;
    /**
     * Used for the class-filtered stock queries. storageLocationId below gets the same value when
     * a station is chosen, but the name search, the application screen and the post-submit cleanup
     * read that one instead. Both stay -1 when there is no station list.
     */
    private int mStorageLocationId = -1;

    /**
     * Station and employee an application belongs to. They are set from the chosen station or,
     * when there is no station list, from the logged-in user.
     */
    private int stationId = -1;
    private int empId = -1;
    private String empName = "";
    private int storageLocationId = -1;

    /**
     * Loaded once in initViewsAndEvents. For virtual users popAdapter is filled from it, so popup
     * positions match positions in this list.
     */
    private List<SvcStationStoragePo> allSvcStationStoragePoList;

    private String stationName;
    /**
     * Position of the chosen station in allSvcStationStoragePoList. btn_applyStock forwards that
     * entry.
     */
    int index = 0;


    /**
     * Reads no extras. The screen takes its data from the services and the logged-in user.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_stock;
    }

    /**
     * The stock container is handed to BaseActivity as the loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return relat_stock;
    }

    @Override
    protected void initViewsAndEvents() {
        // The badge must exist before setMaterialNum writes to it. At this point stationId is
        // still -1, so the first count uses -1; the count is redrawn once a station is applied.
        setBadgeView();
        setMaterialNum();
        clearEditText.setHint(R.string.search_material_hint);
        // All these clicks go to this activity's onClick, which switches on the view id. The class
        // strip goes to onItemClick instead.
        btn_select.setOnClickListener(this);
        clearEditText.setOnClickListener(this);
        tv_rightSearch.setOnClickListener(this);
        btn_applyStock.setOnClickListener(this);
        svcBigList.setOnItemClickListener(this);
        img_check.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ll_service_station.setOnClickListener(this);
        accessoriesPriceIml = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        // The version passed is fixed at 1. The class list is read once here, and each class keeps
        // the isFlag the service returned.
        int cityBasicDataVersion = 1;
        bigClassList = accessoriesPriceIml.getServiceBigList(cityBasicDataVersion);
        stockServiceBigClassAdapter = new StockServiceBigClassAdapter(this);
        svcBigList.setAdapter(stockServiceBigClassAdapter);
        stockServiceBigClassAdapter.addListBottom(bigClassList);
        // Both adapters must exist before selectServiceStationChangeData runs, because it pushes
        // the station into them and calls changView, which reads their lists.
        myStockSelectAdapter = new MyStockSelectAdapter(this);
        list_searchStock.setAdapter(myStockSelectAdapter);
        myStockListAdapter = new MyStockSelectAdapter(this);
        list_stock.setAdapter(myStockListAdapter);

        AccessoriesPriceService accessoriesPriceService = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        allSvcStationStoragePoList = accessoriesPriceService.findAllSvcStationStoragePo();
        popAdapter = new PopAdapter(mContext);

        // For a virtual user, every station whose parent emp id is 0 is selected in turn, so the
        // last such station in list order stays selected. If none matches, the first station
        // stays selected.
        if (BaseApplication.getInstance().getUserBean().isVirtual) {
            ll_service_station.setVisibility(View.VISIBLE);
            // For a virtual user with an empty or null list, no station is applied at all, so
            // stationId, empId and both storage ids stay at their initial values.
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
            selectServiceStationChangeData(0);
        }


        // Must follow the station setup above, which sets mStorageLocationId. It loads the first
        // stock list with the classes currently enabled.
        selectServiceStation(mStorageLocationId);


        // Runs after loading because the apply-stock prompt depends on whether myStockListAdapter
        // is empty.
        changView();
        setVisibleByData();
    }

    /**
     * 根据服务站选择的服务站id不同  查看
     * @param storageLocationId
     */
    private void selectServiceStation(int storageLocationId) {
        // Rows are marked by matcheMaterial before they are handed to the adapter, then the stock
        // list's contents are replaced. The parameter, not a field, chooses the storage location.
        materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), storageLocationId);
        matcheMaterial();
        myStockListAdapter.clearList();
        myStockListAdapter.addListBottom(materialStockInfos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure://去申请
                UmengEventUtil.onEvent(mContext,"mystock_apply_material");
                // Apply mode needs a network connection. When offline, the flags stay unchanged
                // and only a toast is shown.
                if (NetStateUtil.checkNet(this)) {
                    flagstock = 1;
                    // If a search is already on, apply mode keeps the search view: flagstock 1
                    // with flagSelectSearch 1 shows the search results together with the apply
                    // bar.
                    if (flagSearch == 1) {
                        flagSelectSearch = 1;
                    }
                    changView();
                } else {
                    ToastAlone.showToastShort(this, "网络不给力，检查网络再试试");
                }
                break;
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            // Opens MaterialSearchActivity with the entry at index, or with null when there is no
            // station list. The key names a list, but the value is one SvcStationStoragePo.
            case R.id.btn_applyStock: //搜索按钮
                Bundle bundle = new Bundle();

                SvcStationStoragePo svcStationStoragePo = null;
                if (allSvcStationStoragePoList != null && allSvcStationStoragePoList.size() > 0) {
                    svcStationStoragePo = allSvcStationStoragePoList.get(index);
                }
                bundle.putSerializable("allSvcStationStoragePoList", svcStationStoragePo);
                readyGo(MaterialSearchActivity.class,bundle);
                break;
            case R.id.tvSure://返回路由页面
                onBackPressed();
                break;
            // Entering search clears both lists unless a search mode is already on, so results
            // from an earlier mode are not shown.
            case R.id.et_searchNameCode://搜索
                if (flagSearch != 1 && flagSelectSearch != 1) {//不是从我的仓库或者搜索确认跳到此处时  删除list数据
                    myStockListAdapter.clearList();
                    myStockSelectAdapter.clearList();
                }

                // Transitions: (flagstock 0, flagSearch 0) sets flagSearch to 1; (1, 0) and (0, 1)
                // both set flagSelectSearch to 1; (1, 1) changes nothing.
                if (flagstock == 0 && flagSearch == 0) {
                    flagSearch = 1;
                } else if (flagstock == 1 && flagSearch == 0) {
                    flagSelectSearch = 1;
                } else if (flagstock == 0 && flagSearch == 1) {
                    flagSelectSearch = 1;
                }
                changView();
                break;
            // Searches by name or number in storageLocationId, with no class filter. An empty
            // query only shows a hint toast.
            case R.id.tv_rightSearch:
                String materaial = clearEditText.getText().toString();
                if (materaial.length() > 0) {
                    showLoading();
                    materialStockInfos = accessoriesPriceIml.getMyStockByMaterialNameAndNo(materaial,storageLocationId);
                    // The list is cleared without a refresh, and matcheMaterial marks the new rows
                    // before they are added.
                    myStockSelectAdapter.clearListNoRefreshView();
                    matcheMaterial();
                    myStockSelectAdapter.addListBottom(materialStockInfos);
                    hideLoading();
                    // A null or empty result shows the no-result placeholder; otherwise the stock
                    // container is made visible.
                    if (materialStockInfos == null || materialStockInfos.size() == 0) {
                        showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                    } else {
                        relat_stock.setVisibility(View.VISIBLE);
                    }
                    changView();
                } else {
                    ToastAlone.showToastShort(this, R.string.search_material_hint);
                }
                break;
            // Opens the application screen only when MaterialOrderImp counts at least one material
            // for stationId. onActivityResult reacts to result code 30001 without checking request
            // code 30000.
            case R.id.img_check://查看我提交的物料
                if (MaterialOrderImp.getMaterialNum(stationId) > 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("stationId", stationId);
                    bundle1.putInt("empId", empId);
                    bundle1.putString("empName", empName);
                    bundle1.putInt("storageLocationId", storageLocationId);
                    readyGoForResult(ApplyForMaterialOrderActivity.class, 30000, bundle1);
                } else {
                    ToastAlone.showToastShort(this, "请选择需要申领的物料");
                }
                break;
            // getPopupWindow builds the popup on first use, so popupWindow is non-null by the time
            // showAtLocation is called.
            case R.id.ll_service_station:
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;
        }
    }

    /**
     * 改变显示的View
     * 1 申领确认View
     * 2 全部数据 全部重查查询 重新装载   全部设置listview可见
     * 3.确认申领 listview 不可见  搜索确定按钮可见
     * 4.搜索的物料
     */
    private void changView() {
        // Apply mode disables and greys the station picker, so the station cannot change while
        // materials are being picked.
        if (flagstock == 1) {//申领确认
            relat_check.setVisibility(View.VISIBLE);
            lin_select.setVisibility(View.GONE);
            relat_applyStock.setVisibility(View.GONE);
            ll_service_station.setEnabled(false);
            tv_server_name.setTextColor(getResources().getColor(R.color.color_dedede));
            iv_server_name.setImageResource(R.mipmap.icon_main_service_station_gray);
            img_triangle_down.setImageResource(R.mipmap.triangle_down_gray);
            // Search inside apply mode: the apply bar relat_check stays visible only when the
            // search adapter has rows.
            if (flagSelectSearch == 1) {//搜索确认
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
                // Clearing the query also means the popup's station handler will not rerun a
                // search, because it only searches when the field has text.
                clearEditText.getEditableText().clear();
            }

        } else {//非申领确认
            ll_service_station.setEnabled(true);
            tv_server_name.setTextColor(getResources().getColor(R.color.color_585858));
            iv_server_name.setImageResource(R.mipmap.icon_main_service_station);
            img_triangle_down.setImageResource(R.mipmap.triangle_down_black);
            relat_check.setVisibility(View.GONE);
            lin_select.setVisibility(View.VISIBLE);

            // Plain search hides the class strip and the stock list. The select bar shows only
            // when there are results.
            if (flagSearch == 1) {//搜索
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
                // The apply-stock prompt appears when the stock list is null or empty, for example
                // after a class filter that matches nothing.
                if (myStockListAdapter.getList() == null || myStockListAdapter.getList().size() <= 0) {
                    relat_applyStock.setVisibility(View.VISIBLE);
                } else {
                    relat_applyStock.setVisibility(View.GONE);
                }
                tv_rightSearch.setVisibility(View.GONE);
                list_stock.setVisibility(View.VISIBLE);
                list_searchStock.setVisibility(View.GONE);
                lin_topSeclect.setVisibility(View.VISIBLE);
                clearEditText.getEditableText().clear();
            }
        }
        // Both adapters are refreshed on every call, because isCheck marks can change even when
        // the lists do not.
        myStockListAdapter.notifyDataSetChanged();
        myStockSelectAdapter.notifyDataSetChanged();

    }

    private void setSearchViewShow() {
        list_searchStock.setVisibility(View.VISIBLE);

    }


    public String getBigClass() {

        // Reads the strip adapter's live list, so toggles from onItemClick are included. Ids whose
        // isFlag is 0 are kept and null entries are skipped; for example, enabled ids 3 and 7 are
        // joined with commas inside parentheses.
        bigClassList = stockServiceBigClassAdapter.getList();
        List<Integer> list = new ArrayList<Integer>();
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
        ServiceBigClassBean serviceBigClassBean = stockServiceBigClassAdapter.getItem(position);

        // Toggles one class: isFlag 1 becomes 0 (included), and any other value becomes 1
        // (excluded).
        if (serviceBigClassBean.isFlag == 1) {
            serviceBigClassBean.isFlag = 0;
        } else {
            serviceBigClassBean.isFlag = 1;
        }
        stockServiceBigClassAdapter.notifyDataSetChanged();
        myStockListAdapter.clearListNoRefreshView();
        materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), mStorageLocationId);
        matcheMaterial();
        myStockListAdapter.addListBottom(materialStockInfos);

        // The bottom bar is shown only if the reload for mStorageLocationId returned rows.
        setVisibleByData();
        changView();

    }

    /**
     * Requires setBadgeView to have run first. The count is for the current stationId, so it
     * changes whenever the station changes.
     */
    public void setMaterialNum() {
        int num = MaterialOrderImp.getMaterialNum(stationId);
        badgeView.setText(num + "");
    }

    /**
     * Attaches the badge to the tv_check label inside the apply bar.
     */
    public void setBadgeView() {
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tv_check);
        badgeView.setBackground(12, Color.parseColor("#ee8b49"));
        badgeView.setTextColor(android.graphics.Color.WHITE);
        badgeView.setTextSize(8);
    }

    /**
     * 提交申请物料
     */
    private void requestDataFromNet(String applyInfoJSON) {
        // This activity is passed as the listener, so the reply arrives in requestSuccess or
        // requestFail.
        HttpRequestHelper.getInstance().commiteMaterialSearchData(this, TAG_VELLOY, this.empId,
                this.empName, applyInfoJSON, this);
    }


    @Override
    public void onBackPressed() {
        // Back leaves one mode at a time. Apply entered from search returns to search; search
        // entered inside apply returns to apply; plain apply returns to the stock list.
        if (flagstock == 1) {//确认申领/搜索确认

            // Runs before the flags change, while they still show a search, so the lists are
            // reloaded with class-filtered rows.
            backViewChange();

            if (flagSearch == 1 && flagSelectSearch == 1) {//搜索页面 ---->确认申领
                flagSelectSearch = 0;
                flagstock = 0;
            } else if (flagSearch == 0 && flagSelectSearch == 1) {
                flagSelectSearch = 0;  //重置搜索状态
                flagstock = 1;
            } else {
                flagstock = 0;
            }

        } else {//搜索状态
            backViewChange();

            if (flagSearch == 1) {//再按一次
                flagSearch = 0;
                flagstock = 0;
            } else if (flagSearch == 0) {
                finish();
            }
        }
        showLoading();
        hideLoading();
        changView();
    }

    /**
     * 点击返回数据重查
     */
    private void backViewChange() {
        // Reloads only when a search mode is on. Both adapters receive the same class-filtered
        // rows for mStorageLocationId, which replace any search results.
        if (flagSearch == 1 || flagSelectSearch == 1) {
            materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(),mStorageLocationId);
            matcheMaterial();
            myStockListAdapter.clearListNoRefreshView();
            myStockSelectAdapter.clearListNoRefreshView();
            myStockListAdapter.addListBottom(materialStockInfos);
            myStockSelectAdapter.addListBottom(materialStockInfos);
        }

    }

    /**
     * On result code 30001, rows are re-marked from MaterialOrderImp, the badge is recounted and
     * both lists are redrawn without a new query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 30001) {
            matcheMaterial();
            setMaterialNum();
            myStockListAdapter.notifyDataSetChanged();
            myStockSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestSuccess(String tag, String tip, String json) {
        ToastAlone.showToastShort(this, "申请确定成功");
        // materialMap must hold an entry for storageLocationId, because clear is called directly
        // on the value get returns. After that every map in materialListMap is removed as well.
        MaterialOrderImp.materialMap.get(storageLocationId).clear();//清除申请数据(提交成功)
        MaterialOrderImp.materialListMap.clear();
        matcheMaterial();
        setMaterialNum();
        myStockListAdapter.notifyDataSetChanged();
        myStockSelectAdapter.notifyDataSetChanged();
        // After submission, back leaves the current mode in the same way a user back press would.
        onBackPressed();
    }

    /**
     * A failed submission shows no message and leaves all state unchanged.
     */
    @Override
    public void requestFail(String tag, String json, int error,
                            String tip) {
    }


    /**
     * Resets isCheck on every row, then sets it for rows found in any map of
     * MaterialOrderImp.materialListMap. Nothing happens when materialStockInfos is null.
     */
    public void matcheMaterial() {
        if (materialStockInfos != null) {
            for (MaterialStockInfo materialStockBean : materialStockInfos) {
                materialStockBean.isCheck = false;
            }
            if (MaterialOrderImp.materialListMap.size() > 0) {//申请列表数据
                for (Map<String, StockInventoryBean> hashMap : MaterialOrderImp.materialListMap) {
                    for (MaterialStockInfo materialStockBean : materialStockInfos) {
                        // The key is materialId, stationId and stationName joined as text;
                        // material 15 at station 2 named A gives "15" + "2" + "A" = "152A".
                        // Material 1 at station 52 gives the same key, so the materialId
                        // comparison below is what confirms the match.
                        StockInventoryBean stockInventoryBean = hashMap.get(
                                "" + materialStockBean.materialId + stationId + stationName);//区分物料  material_id + store_station_id + store_station_name 为key
                        if (stockInventoryBean != null) {
                            if (materialStockBean.materialId == stockInventoryBean.materialId) {
                                materialStockBean.isCheck = true;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 3 dp at density
     * 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    int dp2px(float dpVal) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dpVal + 0.5F);
    }


    /**
     * A null list counts as empty, so the bottom bar is hidden.
     */
    private void setVisibleByData() {
        if (materialStockInfos != null && materialStockInfos.size() > 0) {
            relat_bottom.setVisibility(View.VISIBLE);
        } else {
            relat_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * An existing popup is dismissed and then shown again by the caller. A new one is built only
     * when none exists: on first use, or after the outside-touch listener has set the reference to
     * null.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showPopupwindow();
        }
    }


    // 创建PopupWindow，并初始化
    protected void showPopupwindow() {
        // 布局
        View popupWindow_view = this.getLayoutInflater().inflate(R.layout.popuwindow_service_station, null, false);

        // 宽，高
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 点击其他地方消失
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Dismissing and nulling the reference makes the next tap on the station bar build
                // a fresh popup. Returning false leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        ImageView imgTriangle = (ImageView)popupWindow_view.findViewById(R.id.imgTriangle);
        ViewDataUtils.distanceOffsetLeft(mContext,imgTriangle);

        // The list uses popAdapter, which initViewsAndEvents filled from
        // allSvcStationStoragePoList, so position i here is the same position in that list.
        ListView listView = (ListView) popupWindow_view.findViewById(R.id.lv_service_station);
        listView.setAdapter(popAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The highlighted station is tracked by its name, not by its position.
                popAdapter.setIndex(allSvcStationStoragePoList.get(i).getStationName());

                selectServiceStationChangeData(i);

                // Must follow selectServiceStationChangeData, which has just set
                // mStorageLocationId for the new station.
                selectServiceStation(mStorageLocationId);

                // A search term that is still in the field is rerun against the new station's
                // storageLocationId, so the search results match the station.
                String materaial = clearEditText.getText().toString();
                if (materaial.length() > 0) {
                    showLoading();
                    materialStockInfos = accessoriesPriceIml.getMyStockByMaterialNameAndNo(materaial,storageLocationId);
                    myStockSelectAdapter.clearListNoRefreshView();
                    matcheMaterial();
                    myStockSelectAdapter.addListBottom(materialStockInfos);
                    hideLoading();
                    if (materialStockInfos == null || materialStockInfos.size() == 0) {
                        showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                    } else {
                        relat_stock.setVisibility(View.VISIBLE);
                    }
                    changView();
                }

                setVisibleByData();
                // Only dismisses the window. popupWindow stays non-null, so the next tap on the
                // station bar reuses this window.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 选择服务站的赋值
     * @param i
     */
    private void selectServiceStationChangeData(int i) {
        // When the list has entries, i must be a valid position in it. With a null or empty list,
        // i is still stored, but the values come from the logged-in user and both storage ids keep
        // their previous values.
        index = i;
        if (allSvcStationStoragePoList != null && allSvcStationStoragePoList.size() > 0) {
            tv_server_name.setText(allSvcStationStoragePoList.get(i).getStationName());
            stationName = allSvcStationStoragePoList.get(i).getStationName();
            mStorageLocationId = allSvcStationStoragePoList.get(i).getStorageLocationId();
            stationId = allSvcStationStoragePoList.get(i).getStationId();
            empId = allSvcStationStoragePoList.get(i).getEmpId();
            empName = allSvcStationStoragePoList.get(i).getEmpName();
            storageLocationId = allSvcStationStoragePoList.get(i).getStorageLocationId();
            // Uses the same parent-emp-id-0 test that initViewsAndEvents uses to choose the
            // default station for virtual users.
            if (allSvcStationStoragePoList.get(i).getParentEmpId() == 0) {
                iv_server_name.setVisibility(View.VISIBLE);
            } else {
                iv_server_name.setVisibility(View.INVISIBLE);
            }
            popAdapter.setIndex(allSvcStationStoragePoList.get(i).getStationName());
        } else {
            empId = BaseApplication.getInstance().getUserBean().empId;
            empName = BaseApplication.getInstance().getUserBean().empName;
            // The user's station id is parsed from text, so a non-numeric value makes parseInt
            // throw NumberFormatException.
            stationId = Integer.parseInt(BaseApplication.getInstance().getUserBean().stationId);
            stationName = BaseApplication.getInstance().getUserBean().stationName;
        }

        // Both adapters get the new station name and id before changView redraws them.
        myStockSelectAdapter.setStationName(stationName);
        myStockListAdapter.setStationName(stationName);

        myStockSelectAdapter.setStationId(stationId);
        myStockListAdapter.setStationId(stationId);

        setMaterialNum();
        changView();
    }


}
