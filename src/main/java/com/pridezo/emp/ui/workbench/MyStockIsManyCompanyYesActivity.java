/*
 * Shows a technician's material stock, grouped by station in an expandable list. The user can pick
 * a service company from a popup, filter by repair big classes, search by material name or code,
 * and enter a material-claim mode whose selections live in the MaterialOrderImp singleton. Each
 * refresh runs a query into materialStockInfos, groups it with handleExpandableListData, marks
 * selected items with matcheMaterial, then refills and expands an adapter. The flags flagstock,
 * flagSearch and flagSelectSearch form the screen mode, which changView turns into panel
 * visibility. serviceCompanyId scopes every query and count, so it is set before stock loads.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CompanyRecyAdapter;
import com.pridezo.emp.adapter.MyStockSelectExpandableListAdapter;
import com.pridezo.emp.adapter.StockServiceBigClassAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialStockBean;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the big-class bar's item listener and as a RequestListener; requestSuccess is its only
 * non-empty callback of that interface.
 */
public class MyStockIsManyCompanyYesActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestListener {
    @BindView(R.id.list_stock_expandable)
    ExpandableListView list_stock_expandable;
    @BindView(R.id.list_search_stock_expandable)
    ExpandableListView list_search_stock_expandable;
    /**
     * Adapter behind list_stock_expandable, the full stock view limited by the big-class filter.
     */
    MyStockSelectExpandableListAdapter myStockListAdapter = null;
    /**
     * Adapter behind list_search_stock_expandable; keyword searches and backViewChange are what
     * refill it.
     */
    MyStockSelectExpandableListAdapter myStockSelectAdapter = null;
    StockServiceBigClassAdapter stockServiceBigClassAdapter = null;
    @BindView(R.id.ll_service_station)
    LinearLayout ll_service_station;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.search_layout_title)
    LinearLayout search_layout_title;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;//我的库存 已申领物料数量
    @BindView(R.id.tvSure)
    TextView tvSure;//已申领
    @BindView(R.id.svcBigList)
    HorizontalListView svcBigList;//维修项目大类列表
    /**
     * Answers every stock and big-class query; it is assigned in initViewsAndEvents before the
     * first query runs.
     */
    AccessoriesPriceService accessoriesPriceIml = null;
    /**
     * Holds the big classes loaded for the current company; getBigClass overwrites it with the
     * adapter's list, whose isFlag values carry the user's toggles.
     */
    List<ServiceBigClassBean> bigClassList = null;
    @BindView(R.id.img_search)
    ImageView img_search;//搜索（维修项目）
    @BindView(R.id.img_triangle_down)
    ImageView img_triangle_down;//下拉三角形 服务商
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.iv_server_name)
    ImageView iv_server_name;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;//右边搜索（超出搜索框 搜索关键字）
    @BindView(R.id.et_searchNameCode_title)
    ClearEditText et_searchNameCode_title;//超出搜索框 搜索
    public int flagSearch = 0;// 1：我的库存 搜索  0.我的库存 非搜索
    public int flagSelectSearch = 0;// 1：申领物料 搜索  0.申领物料 非搜索
    public int flagstock = 0;// 1：申领物料   0.我的库存
    //选择按钮--确定 申领物料
    @BindView(R.id.btnSure)
    Button btn_select;
    //申领物料
    @BindView(R.id.btn_applyStock)
    Button btn_applyStock;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;//搜索

    @BindView(R.id.tv_content)
    TextView tv_content;//暂无数据
    @BindView(R.id.lin_topSeclect)
    LinearLayout lin_topSeclect;//右边 搜索
    @BindView(R.id.relat_stock)
    RelativeLayout relat_stock;//左边 已分配项目
    @BindView(R.id.relat_applyStock)
    RelativeLayout relat_applyStock;//暂无数据
    @BindView(R.id.relat_check)
    RelativeLayout relat_check;//申领物料 选择确定 按钮
    @BindView(R.id.lin_select)
    LinearLayout lin_select;//申领物料 清除 确定
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.img_check)
    ImageView img_check;

    @BindView(R.id.relat_bottom)
    RelativeLayout relat_bottom;

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    /**
     * Result of the latest stock query, replaced whole on each query and read by matcheMaterial,
     * handleExpandableListData and setVisibleByData.
     */
    List<MaterialStockInfo> materialStockInfos = null;
    /**
     * 服务站下拉popupWindow
     */
    private PopupWindow mPopupwindow;
    /**
     * 服务站信息
     */
    private List<SvcCompanyInfoPo> svcCompanyInfoList;
    /**
     * 仓库ID
     */
    private int mStorageLocationId = -1;
    /**
     * 服务站ID（类型里的id）
     */
    private int currentlySelectedStationId = -1;
    /**
     * 服务商id
     */
    private int serviceCompanyId = -1;

    private int empId =  -1;//师傅id
    private String empName = "";//师傅名称
    private String stationName;//服务站名称
    /**
     * Group keys in sorted order, cleared and refilled in place by handleExpandableListData rather
     * than reallocated.
     */
    private List<String> groupList;//分组名称
    /**
     * Maps each station name to its items in query order; its key set is exactly what groupList
     * holds.
     */
    private Map<String, List<MaterialStockInfo>> childMapMaterialStock;//分组子类
    private List<MaterialStockBean> materialList;
    int materialNum = 0;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_stock_many_compay_yes;
    }

    @Override
    protected View getLoadingTargetView() {
        // The stock area is handed to the base class as the target for its loading views.
        return relat_stock;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true opts this screen into event-bus delivery, which is how onEventMainThread
        // receives REFRESH_MY_STOCK.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // Empties the singleton selection store first, so picks from an earlier visit are neither
        // checked nor counted here.
        MaterialOrderImp.getInstance().clear();
        setBadgeView();//角标
        setMaterialNum();
        et_searchNameCode.setHint(R.string.search_material_hint);
        et_searchNameCode_title.setHint(R.string.search_material_hint);
        et_searchNameCode_title.setCursorVisible(true);
        btn_select.setOnClickListener(this);//选择 申领物料
        et_searchNameCode.setOnClickListener(this);//搜索
        tv_rightSearch.setOnClickListener(this);//右边搜索
        btn_applyStock.setOnClickListener(this);//申领物料
        svcBigList.setOnItemClickListener(this);
        img_check.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ll_service_station.setOnClickListener(this);
        //服务商信息
        svcCompanyInfoList = ((SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class)).findSvcCompanyInfo();
        // A null result becomes an empty list so later size() calls and the popup adapter always
        // get a list.
        if (svcCompanyInfoList == null) {
            svcCompanyInfoList = new ArrayList<SvcCompanyInfoPo>();
        }
        if(svcCompanyInfoList!=null){
            for(SvcCompanyInfoPo vo:svcCompanyInfoList){
                // Strips the "有限公司" suffix here; selectServiceStationChangeData strips it again,
                // which leaves already shortened names unchanged.
                vo.setCompanyName(vo.getCompanyName().replace("有限公司",""));
            }
        }
        TLog.d("svcCompanyInfoList:"+svcCompanyInfoList.size());

       accessoriesPriceIml = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        // The adapters are created before selectServiceStationChangeData runs, because that method
        // fills the big-class adapter and calls changView, which reads both list adapters.
        stockServiceBigClassAdapter = new StockServiceBigClassAdapter(this);
        svcBigList.setAdapter(stockServiceBigClassAdapter);

        myStockSelectAdapter = new MyStockSelectExpandableListAdapter(this);
        list_search_stock_expandable.setAdapter(myStockSelectAdapter);//左边 都可以拉开
        myStockListAdapter = new MyStockSelectExpandableListAdapter(this);
        list_stock_expandable.setAdapter(myStockListAdapter);

        // With several companies the selector is shown and the first company is loaded; the
        // drop-down triangle appears only when there is more than one company to choose.
        if (BaseApplication.getInstance().isManyCompany()) {//服务站搜索
            ll_service_station.setVisibility(View.VISIBLE);
            if (svcCompanyInfoList != null && svcCompanyInfoList.size() > 0) {
                selectServiceStationChangeData(0);
                if (svcCompanyInfoList.size() == 1) {
                    img_triangle_down.setVisibility(View.GONE);
                }else{
                    img_triangle_down.setVisibility(View.VISIBLE);
                }
            }
            ll_service_station.setVisibility(View.VISIBLE);
            img_search.setVisibility(View.VISIBLE);
        } else {
            ll_service_station.setVisibility(View.GONE);
            img_search.setVisibility(View.VISIBLE);
            // Still passes index 0: a non-empty company list loads its first entry, and an empty
            // one falls back to the station stored on the user bean.
            selectServiceStationChangeData(0);
        }

        // mStorageLocationId keeps its initial -1 throughout this class, so this loads stock for
        // the current company and big-class filter without a location chosen here.
        selectServiceStation(mStorageLocationId);
        changView();
        setVisibleByData();
        // The popup is built now rather than on first tap; building it also selects the company
        // flagged as the user's own, which can replace the data loaded just above.
        putPopupWindow();//服务站
    }

    /**
     * Expands every group and replaces the default group click with a manual toggle; it is called
     * after each refill because new groups start collapsed.
     */
    private void initExpandableListView(final ExpandableListView listView) {
        int ggC = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < ggC; i++) {
            listView.expandGroup(i);// 全部展开 消除掉group的默认行为
        }

        // 去除展开按钮
        listView.setSelector(new ColorDrawable(0));
        listView.setGroupIndicator(null);
        // Returning true consumes the click so the list does not toggle the group a second time;
        // expanding passes false, so no animation runs.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView view, View v, int groupPosition, long id) {
                if (view.isGroupExpanded(groupPosition)) {
                    view.collapseGroup(groupPosition);
                } else {
                    view.expandGroup(groupPosition, false);
                }
                return true;
            }
        });
    }

    /**
     * Reloads the full stock list for serviceCompanyId. When the company's SpUtil flag is set, the
     * big-class bar is hidden and getBigClass returns null; otherwise only the big classes left
     * ticked are queried.
     */
    private void selectServiceStation(int mStorageLocationId) {
        if (SpUtil.getScmsBool("" + serviceCompanyId)) {
            svcBigList.setVisibility(View.GONE);
        } else {
            svcBigList.setVisibility(View.VISIBLE);
        }
        materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), mStorageLocationId, serviceCompanyId);


        // Grouping must come before the adapter refill, since the adapter is given groupList and
        // childMapMaterialStock; matcheMaterial sets isCheck on the same item objects.
        handleExpandableListData();
        matcheMaterial();//判断选择的物料信息

        myStockListAdapter.clearGroupAndChildData();
        myStockListAdapter.addGroupAndChildData(groupList, childMapMaterialStock);
        initExpandableListView(list_stock_expandable);
    }

    @Override
    public void onClick(View view) {
        // This enter call and the end call after the switch bracket every branch, since each case
        // ends with break.
        MethodInfo.onClickEventEnter(view, this);
         switch (view.getId()) {
            case R.id.tvSure://已申领
                onBackPressed();
                break;
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            // Claim mode needs a network connection; an active my-stock search is carried over as
            // a claim-mode search.
            case R.id.btnSure://申领物料 选择 确定
                UmengEventUtil.onEvent(mContext, "mystock_apply_material");
                boolean isCheckNet = NetStateUtil.checkNet(this);
                if (isCheckNet) {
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
                // The company id travels as a string, the same form used as the MaterialOrderImp
                // count key.
                bundle.putString("defaultCompanyId", serviceCompanyId + "");
                readyGo(MaterialSearchActivity.class,bundle);
                break;

            // The first entry into search clears both adapters so no old rows show before a
            // keyword is run; a repeat entry keeps them.
            case R.id.et_searchNameCode://搜索
                if (flagSearch != 1 && flagSelectSearch != 1) {
                    myStockListAdapter.clearGroupAndChildData();
                    myStockSelectAdapter.clearGroupAndChildData();
                }

                // My-stock mode with no search starts a my-stock search. Claim mode with no
                // search, or my-stock mode already searching, starts a claim search. Claim mode
                // already in a search leaves the flags as they are.
                if (flagstock == 0 && flagSearch == 0) {
                    flagSearch = 1;
                } else if (flagstock == 1 && flagSearch == 0) {//申领物料
                    flagSelectSearch = 1;
                } else if (flagstock == 0 && flagSearch == 1) {//重新搜索，之前已经搜索过
                    flagSelectSearch = 1;
                }
                changView();
                // Swaps the inline search bar for the title bar and focuses its field, so typing
                // can begin at once.
                search_layout.setVisibility(View.GONE);
                search_layout_title.setVisibility(View.VISIBLE);
                et_searchNameCode_title.setFocusable(true);
                et_searchNameCode_title.setFocusableInTouchMode(true);
                et_searchNameCode_title.requestFocus();
                break;
           case R.id.ll_service_station://服务站
                // After the first build putPopupWindow returns early, so this just shows the
                // existing full-screen popup and dims the activity behind it.
                putPopupWindow();
                mPopupwindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                mPopupwindow.update();
                if (mPopupwindow.isShowing()) {
                    lucencyBackground((Activity) mContext);
                }
                break;
            case R.id.img_check:
                // Counts selections stored under this company; the order screen opens with request
                // code 30000 only when at least one exists.
                int cosize = MaterialOrderImp.getInstance().getMaterialNumByCompanyId(serviceCompanyId + "");
                if (cosize > 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("stationId", currentlySelectedStationId);
                    bundle2.putInt("empId", empId);
                    bundle2.putString("empName", empName);
                    bundle2.putInt("storageLocationId", mStorageLocationId);
                    bundle2.putString("companyId", serviceCompanyId + "");
                    readyGoForResult(ApplyForMaterialOrderActivity.class, 30000, bundle2);
                } else {
                    ToastAlone.showToastShort(this, "请选择需要申领的物料");
                }

                break;
            case R.id.tv_rightSearch://右边搜索（超出搜索栏 搜索关键字）
                // The right-hand text is also the mode switch. changView sets it to "搜索" in any
                // search view and to "我的回收" in the plain stock view, where a tap opens recycling
                // records with request code 1437.
                if ("搜索".equals(tv_rightSearch.getText().toString())) {
                    String keyword = et_searchNameCode_title.getText().toString();
                    if (keyword.length() > 0) {
                        showLoading();
                        // Keyword search passes -1 as the storage location and refills only the
                        // search adapter; changView below then notifies both adapters.
                        materialStockInfos = accessoriesPriceIml.getMyStockByMaterialNameAndNo(keyword, -1, serviceCompanyId);
                        handleExpandableListData();
                        myStockSelectAdapter.clearGroupAndChildNoRefresh();
                        matcheMaterial();//判断选择的物料信息
                        myStockSelectAdapter.addGroupAndChildData(groupList, childMapMaterialStock);
                        initExpandableListView(list_search_stock_expandable);
                        hideLoading();
                        // An empty or null result shows the no-result view; otherwise relat_stock
                        // is made visible again.
                        if (materialStockInfos == null || materialStockInfos.size() == 0) {
                            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                        } else {
                            relat_stock.setVisibility(View.VISIBLE);
                        }
                        changView();
                    } else {
                        ToastAlone.showToastShort(this, R.string.search_material_hint);
                    }
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("stationId", currentlySelectedStationId);
                    bundle1.putInt("empId", empId);
                    bundle1.putString("companyId", serviceCompanyId + "");
                    readyGoForResult(RecyclingRecordsActivity.class, 1437, bundle1);
                }
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Builds the company popup once; every later call returns at once, so the adapter and
     * listeners set up here serve every later show.
     */
    private void putPopupWindow() {
        if (mPopupwindow != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = XMLParseInstrumentation.inflate(inflater, R.layout.item_select_company, null);
        RecyclerView company_recy = (RecyclerView) layout.findViewById(R.id.company_recy);
        company_recy.setLayoutManager(new LinearLayoutManager(this));
        company_recy.addItemDecoration(new RycyclerviewDivider(this,0,5,getResources().getColor(R.color.color_f3f3f3)));
        // The adapter receives the company name shown now, so it can mark the current company.
        final CompanyRecyAdapter companyRecyAdapter = new CompanyRecyAdapter(this, svcCompanyInfoList, tv_server_name.getText().toString());
        company_recy.setAdapter(companyRecyAdapter);
        mPopupwindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);
        mPopupwindow.setTouchable(true);
        // Setting a background drawable alongside touchable and focusable lets a tap outside the
        // content dismiss the popup; the dismiss listener then restores full opacity.
        mPopupwindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupwindow.setFocusable(true);
        mPopupwindow.setAnimationStyle(R.style.popwin_anim_upDown_style);
        mPopupwindow.setClippingEnabled(true);
        mPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cancelBackground((Activity) mContext);
            }
        });
        // Taps on the popup's root layout, outside the company rows, close it and undim the
        // activity.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyStockIsManyCompanyYesActivity.class);
                mPopupwindow.dismiss();
                cancelBackground((Activity) mContext);
                MethodInfo.onClickEventEnd();
            }
        });

        // Picking a row switches company and reloads data, then refreshes the adapter's marked
        // name from tv_server_name before closing.
        companyRecyAdapter.setOnclickListener(new CompanyRecyAdapter.OnClickListener() {
            @Override
            public void onClickType(int postion) {
                setSelectCompany(postion);
                companyRecyAdapter.setCompanyName(tv_server_name.getText().toString());
                companyRecyAdapter.notifyDataSetChanged();
                mPopupwindow.dismiss();
                cancelBackground((Activity) mContext);

            }
        });
        // The first company whose isTheirCompany is the string "true" gets selected, which reloads
        // stock; if none is flagged, the index-0 choice made earlier stays.
        for (int i = 0; i < svcCompanyInfoList.size(); i++) {
            if ("true".equals(svcCompanyInfoList.get(i).getIsTheirCompany())) {
                setSelectCompany(i);
                companyRecyAdapter.setCompanyName(tv_server_name.getText().toString());
                companyRecyAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Switches to the company at postion and reloads its full stock list. If the title search
     * field still holds a keyword, the search is rerun for the new company so the search view
     * matches it.
     */
    private void setSelectCompany(int postion) {
        selectServiceStationChangeData(postion);
        selectServiceStation(mStorageLocationId);
        String keyword = et_searchNameCode_title.getText().toString();
        if (keyword.length() > 0) {
            showLoading();
            materialStockInfos = accessoriesPriceIml.getMyStockByMaterialNameAndNo(keyword, mStorageLocationId, serviceCompanyId);
            myStockSelectAdapter.clearGroupAndChildNoRefresh();
            handleExpandableListData();
            matcheMaterial();//勾选
            myStockSelectAdapter.addGroupAndChildData(groupList, childMapMaterialStock);
            hideLoading();
            if (materialStockInfos == null || materialStockInfos.size() == 0) {
                showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
            } else {
                relat_stock.setVisibility(View.VISIBLE);

            }
        }
        changView();
        setVisibleByData();
    }

    // 设置屏幕透明度
    public static void lucencyBackground(Activity context) {
        // Alpha 0.3 together with FLAG_DIM_BEHIND fades the activity window while the popup is up;
        // cancelBackground undoes both.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    // 取消屏幕透明度
    public static void cancelBackground(Activity context) {
        // Restores alpha 1 and clears the dim flag; a popup close can reach this twice, which only
        // sets the same values again.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Sets every panel from the three flags. There are four views: claim search (flagstock 1,
     * flagSelectSearch 1), claim list (flagstock 1), my-stock search (flagstock 0, flagSearch 1)
     * and plain stock (all 0). In claim mode the company selector is disabled, so its popup cannot
     * open.
     */
    private void changView() {
        if (flagstock == 1) {//申领物料搜索结果界面变换
            relat_check.setVisibility(View.VISIBLE);
            lin_select.setVisibility(View.GONE);
            relat_applyStock.setVisibility(View.GONE);
            img_triangle_down.setVisibility(View.GONE);
            ll_service_station.setEnabled(false);
            if (flagSelectSearch == 1) {
                tv_rightSearch.setText("搜索");
                tv_rightSearch.setVisibility(View.VISIBLE);
                lin_topSeclect.setVisibility(View.GONE);
                list_stock_expandable.setVisibility(View.GONE);
                setSearchViewShow();

                // The confirm bar shows only when the claim search returned at least one group.
                if (myStockSelectAdapter.getGroupCount() > 0) {
                    relat_check.setVisibility(View.VISIBLE);
                } else {
                    relat_check.setVisibility(View.GONE);
                }
            } else {
                // An empty claim list shows "暂无数据" without the claim button; leaving search mode
                // clears both search fields.
                if (myStockListAdapter.getGroupList() != null && myStockListAdapter.getGroupCount() > 0) {
                    relat_applyStock.setVisibility(View.GONE);
                } else {
                    relat_applyStock.setVisibility(View.VISIBLE);
                    tv_content.setText("暂无数据");
                    btn_applyStock.setVisibility(View.GONE);
                }
                tv_rightSearch.setVisibility(View.GONE);
                lin_topSeclect.setVisibility(View.VISIBLE);
                list_stock_expandable.setVisibility(View.VISIBLE);
                list_search_stock_expandable.setVisibility(View.GONE);
                et_searchNameCode.getEditableText().clear();
                et_searchNameCode_title.getEditableText().clear();
            }
        } else {
            ll_service_station.setEnabled(true);
            relat_check.setVisibility(View.GONE);
            lin_select.setVisibility(View.VISIBLE);
            // The triangle is shown again only for more than one company; this branch never hides
            // it, so a hidden state set earlier is kept for a single company.
            if (svcCompanyInfoList.size() > 1) {
                img_triangle_down.setVisibility(View.VISIBLE);
            }
            if (flagSearch == 1) {//我的库存搜索结果界面变换
                tv_rightSearch.setText("搜索");
                tv_rightSearch.setVisibility(View.VISIBLE);
                list_stock_expandable.setVisibility(View.GONE);
                setSearchViewShow();
                lin_topSeclect.setVisibility(View.GONE);
                if (myStockSelectAdapter.getGroupCount() > 0) {
                    lin_select.setVisibility(View.VISIBLE);
                } else {
                    lin_select.setVisibility(View.GONE);
                }
                relat_applyStock.setVisibility(View.GONE);
            } else {
                // Empty stock in the plain view shows the empty message together with the claim
                // button, which opens MaterialSearchActivity.
                if (myStockListAdapter.getGroupList() != null && myStockListAdapter.getGroupCount() > 0) {
                    relat_applyStock.setVisibility(View.GONE);
                } else {
                    relat_applyStock.setVisibility(View.VISIBLE);
                    tv_content.setText("物料空空如也，快去申领吧!");
                    btn_applyStock.setVisibility(View.VISIBLE);
                }
                tv_rightSearch.setText("我的回收");
                tv_rightSearch.setVisibility(View.VISIBLE);
                list_stock_expandable.setVisibility(View.VISIBLE);
                list_search_stock_expandable.setVisibility(View.GONE);
                lin_topSeclect.setVisibility(View.VISIBLE);
                et_searchNameCode.getEditableText().clear();
                et_searchNameCode_title.getEditableText().clear();
                search_layout.setVisibility(View.VISIBLE);
                search_layout_title.setVisibility(View.GONE);
            }
        }

        // Every mode change ends by re-expanding the stock list, because groups added since the
        // last expansion start collapsed.
        myStockListAdapter.notifyDataSetChanged();
        myStockSelectAdapter.notifyDataSetChanged();
        initExpandableListView(list_stock_expandable);
    }

    private void setSearchViewShow() {
        list_search_stock_expandable.setVisibility(View.VISIBLE);
    }

    /**
     * 拼接大类ID
     *
     * @return
     */
    public String getBigClass() {
        // Returns null, meaning no big-class filter, when the company's SpUtil flag is set.
        // Otherwise it joins the ids of classes at isFlag 0 inside parentheses; for example, ids 3
        // and 7 at isFlag 0 and 5 at isFlag 1 give "(3,7)".
        if (SpUtil.getScmsBool(serviceCompanyId + "")) {
            return null;
        }
        bigClassList = stockServiceBigClassAdapter.getList();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < bigClassList.size(); i++) {
            ServiceBigClassBean bigClassBean = bigClassList.get(i);
            // Null entries are skipped; isFlag 0 keeps a class in the query, while 1 means the
            // user has toggled it out.
            if (bigClassBean != null && bigClassBean.isFlag == 0) {
                list.add(bigClassBean.big_class_id);
            }
        }
        return "(" + StringUtils.join(list.iterator(), ",") + ")";
    }

    /**
     * 维修项目大类点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        MethodInfo.onItemClickEnter(adapterView, position, this);
        ServiceBigClassBean bigClassBean = stockServiceBigClassAdapter.getItem(position);
        // A tap flips isFlag between 0 and 1, and any value other than 1 becomes 1. The stock list
        // is then queried again with the new class set, regrouped, rechecked and re-expanded.
        if (bigClassBean.isFlag == 1) {
            bigClassBean.isFlag = 0;
        } else {
            bigClassBean.isFlag = 1;
        }
        stockServiceBigClassAdapter.notifyDataSetChanged();
        //根据大类ID查询库存
        myStockListAdapter.clearGroupAndChildNoRefresh();
        materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), mStorageLocationId, serviceCompanyId);
        handleExpandableListData();
        matcheMaterial();//判断选择的物料信息
        myStockListAdapter.addGroupAndChildData(groupList, childMapMaterialStock);
        initExpandableListView(list_stock_expandable);

        // Bottom-bar visibility follows the new result size before changView sets the other
        // panels.
        setVisibleByData();
        changView();
        MethodInfo.onItemClickEnd();
    }

    public void setMaterialNum() {
        // Shows how many materials are selected for the current company; before any company is
        // chosen the key is "-1".
        int num = MaterialOrderImp.getInstance().getMaterialNumByCompanyId(serviceCompanyId + "");
        tv_total_num.setText(num + "");
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level. Claim search returns to my-stock search if one was open,
        // otherwise to the claim list. The claim list returns to the my-stock view, my-stock
        // search returns to plain stock, and plain stock finishes the activity. Data is reloaded
        // first whenever a search flag is set.
        if (flagstock == 1) {
            backViewChange();
            if (flagSearch == 1 && flagSelectSearch == 1) {
                flagSelectSearch = 0;
                flagstock = 0;
            } else if (flagSearch == 0 && flagSelectSearch == 1) {
                flagSelectSearch = 0;
                flagstock = 1;
            } else {
                flagstock = 0;
            }
        } else {
            backViewChange();
            if (flagSearch == 1) {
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
     * Only when a search was active, both adapters are refilled from a fresh big-class query, so
     * the search view no longer holds keyword results when it next appears.
     */
    private void backViewChange() {
        if (flagSearch == 1 || flagSelectSearch == 1) {
            materialStockInfos = accessoriesPriceIml.getMyStockByBigClass(getBigClass(), mStorageLocationId, serviceCompanyId);
            matcheMaterial();
            myStockListAdapter.clearGroupAndChildNoRefresh();
            myStockSelectAdapter.clearGroupAndChildNoRefresh();
            handleExpandableListData();
            myStockListAdapter.addGroupAndChildData(groupList, childMapMaterialStock);
            myStockSelectAdapter.addGroupAndChildData(groupList, childMapMaterialStock);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on result code 30001 whatever the request code: selections may have changed on the
        // order screen, so check marks and the count are recomputed.
        if (resultCode == 30001) {
            matcheMaterial();
            setMaterialNum();
            myStockListAdapter.notifyDataSetChanged();
            myStockSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestSuccess(String method, String result, String deCodeResult) {
        // On success both selection stores are emptied, checks and count are recomputed, and the
        // screen steps back one level as Back would.
        ToastAlone.showToastShort(this, "申请确定成功");
        MaterialOrderImp.getInstance().getMaterialMap(String.valueOf(mStorageLocationId)).clear();
        MaterialOrderImp.getInstance().getMaterialListMap().clear();
        matcheMaterial();
        setMaterialNum();
        myStockListAdapter.notifyDataSetChanged();
        myStockSelectAdapter.notifyDataSetChanged();
        onBackPressed();
    }

    @Override
    public void requestFail(String method, String result, int code, String msg) {
    }

    //list按条件勾选
    public void matcheMaterial() {
        // Clears every isCheck, then marks an item as checked when any map in the selection store
        // holds an entry under the key built from its materialId, stationId and stationName. This
        // takes maps × items lookups; a null list is left untouched.
        if (materialStockInfos != null) {
            for (MaterialStockInfo materialStockInfo : materialStockInfos) {
                materialStockInfo.isCheck = false;
            }
            for (Map<String, StockInventoryBean> stockInventoryBeanMap : MaterialOrderImp.getInstance().getMaterialListMap()) {
                for (MaterialStockInfo materialStockInfo : materialStockInfos) {
                    StockInventoryBean stockInventoryBean = stockInventoryBeanMap.get(materialStockInfo.materialId + materialStockInfo.stationId + materialStockInfo.stationName);
                    if (stockInventoryBean != null) {
                        materialStockInfo.isCheck = true;
                    }
                }
            }
        }
    }

    /**
     * The last position passed to selectServiceStationChangeData.
     */
    int index = 0;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 1.5 gives 15.5,
     * cast to 15, and at density 2 gives 20.5, cast to 20.
     */
    int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setBadgeView() {
    }

    // 设置底部按钮是否显示
    private void setVisibleByData() {
        // The bottom bar with the claim controls shows only when the latest query returned items.
        if (materialStockInfos != null && materialStockInfos.size() > 0) {
            relat_bottom.setVisibility(View.VISIBLE);
        } else {
            relat_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the company at index current: its trimmed name goes to tv_server_name, its id becomes
     * serviceCompanyId and its big classes fill the bar. With no companies, the station id and
     * name come from the user bean instead. Integer.parseInt throws NumberFormatException on a
     * non-numeric id.
     */
    private void selectServiceStationChangeData(int index) {
        this.index = index;
        if (svcCompanyInfoList != null && svcCompanyInfoList.size() > 0) {
            String companyName = svcCompanyInfoList.get(index).getCompanyName().replace("有限公司", "");
            tv_server_name.setText(companyName);
            empId = BaseApplication.getInstance().getUserBean().empId;
            empName = BaseApplication.getInstance().getUserBean().empName;
            // This branch sets neither currentlySelectedStationId nor stationName, so the adapters
            // below get whatever values those fields already hold.
            serviceCompanyId = Integer.parseInt(svcCompanyInfoList.get(index).getCompanyId());
            bigClassList = accessoriesPriceIml.getServiceBigList(1, svcCompanyInfoList.get(index).getCompanyId());
        } else {
            empId = BaseApplication.getInstance().getUserBean().empId;
            empName = BaseApplication.getInstance().getUserBean().empName;
            //string转int
            currentlySelectedStationId = Integer.parseInt(BaseApplication.getInstance().getUserBean().stationId);
            stationName = BaseApplication.getInstance().getUserBean().stationName;
            bigClassList = accessoriesPriceIml.getServiceBigList(1);
        }
        stockServiceBigClassAdapter.clearList();
        stockServiceBigClassAdapter.addListBottom(bigClassList);

        // Both list adapters receive the same station name and id, so rows look the same in the
        // stock and search views.
        myStockSelectAdapter.setStationName(stationName);
        myStockListAdapter.setStationName(stationName);
        myStockSelectAdapter.setStationId(currentlySelectedStationId);
        myStockListAdapter.setStationId(currentlySelectedStationId);

        // Count and view are refreshed here because the selection count is kept per company.
        setMaterialNum();
        changView();
    }




    /**
     * ListView分组展示， 数据处理
     */
    private void handleExpandableListData() {
        // Groups materialStockInfos by stationName, keeping query order inside each group, then
        // sorts the names. For example, items at stations B, A, B give groups A then B, with B
        // holding its two items in their original order. A null result becomes an empty list, so
        // later checks see size 0.
        if (childMapMaterialStock == null) {
            childMapMaterialStock = new HashMap<String, List<MaterialStockInfo>>();
        } else {
            childMapMaterialStock.clear();
        }

        if (groupList == null) {
            groupList = new ArrayList<String>();
        } else {
            groupList.clear();
        }

        if (materialStockInfos == null) {
            materialStockInfos = new ArrayList<MaterialStockInfo>();
        }

        // 按服务站名称分组
        for (MaterialStockInfo materialStockInfo : materialStockInfos) {
            if (!childMapMaterialStock.containsKey(materialStockInfo.stationName)) {
                List<MaterialStockInfo> curGroupInfos = new ArrayList<MaterialStockInfo>();
                curGroupInfos.add(materialStockInfo);
                childMapMaterialStock.put(materialStockInfo.stationName, curGroupInfos);
            } else {
                childMapMaterialStock.get(materialStockInfo.stationName).add(materialStockInfo);
            }
        }
        groupList.addAll(childMapMaterialStock.keySet());

        // 排序
        final Comparator cmp = Collator.getInstance(Locale.CHINA);
        Collections.sort(groupList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return cmp.compare(o1, o2);
            }
        });
    }

    //接收eventbus传过来的消息
    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        // REFRESH_MY_STOCK reloads the full stock list and derives the panels again from the
        // current flags.
        super.onEventMainThread(eventCenter);
        switch (eventCenter.getEventCode()) {
            case EventCode.REFRESH_MY_STOCK:
                selectServiceStation(mStorageLocationId);
                changView();
                setVisibleByData();
                break;
            default:
                break;
        }
    }

}
