/*
 * Lets a user choose priced service items for a work order or task and returns the choice to the
 * calling screen. initByBundle seeds selectedMap from items already on the order.
 * initViewsAndEvents then fills the category list, the device list for the chosen category
 * (classBeans) and a flat item list (svcServiceItemList), in that order, and asks the server for
 * favourites, which are added at the top. selectedMap is shared by both item adapters and the
 * selection popup, and handleSelectedListView or setOnChangeData refresh the badge and total after
 * each change. Confirming runs checkMasterHasSaleOrder, then sporadicBusinessHandle, then
 * handleSporadicSwitch, then bntOk and setActResult, and any step can skip straight to the next.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcSaleOrderServiceImp;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.EmpServiceClassDevicePo;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderDetailsChildAdapter;
import com.pridezo.emp.adapter.OrderDetailsSvcServiceNewAdapter;
import com.pridezo.emp.adapter.OrderServicePriceCompanyAdapter;
import com.pridezo.emp.adapter.OrderServicePriceStationAdapter;
import com.pridezo.emp.adapter.SelectedServerItemAdapter;
import com.pridezo.emp.adapter.yyt.OrderDetailsServicePriceViewAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.yyt.CollectQuestBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.order.SporadicBusinessSaleOrderActivity;
import com.pridezo.emp.ui.order.bean.SporadicBusinessSwitchBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.inpututils.InputEditTextUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description: 订单详情服务项目
 */
public class OrderDetailsServicePriceActivity extends BaseActivity {


    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.lin_main)
    LinearLayout lin_main;
    @BindView(R.id.list_service_types_item)
    RecyclerView listServiceTypesItem;
    @BindView(R.id.child_type_item)
    RecyclerView childTypeItem;
    @BindView(R.id.rview_accessories_info)
    RecyclerView rview_accessories_info;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.list_service_company_item)
    RecyclerView list_service_company_item;
    @BindView(R.id.list_service_station_item)
    RecyclerView list_service_station_item;
    @BindView(R.id.iv_money)
    ImageView iv_money;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv_search_item_search)
    RecyclerView rv_search_item_search;
    @BindView(R.id.et_searchNameCode)
    EditText et_searchNameCode;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.zanwu_magess_text)
    TextView zanwuText;

    @BindView(R.id.root)
    View root;
    /**
     * Horizontal category tabs. It holds a reference to svcServiceClassEntityList, whose index 0
     * is the "all" entry added by getSvcServiceClassEntityList whenever categories load.
     */
    OrderDetailsServicePriceViewAdapter servicePriceViewAdapter = null;
    /**
     * Device rows for the current category, backed by classBeans. Clicking a row scrolls the item
     * list to that device's header row.
     */
    OrderDetailsChildAdapter detailsChildAdapter = null;
    int itemNums = 0;
    /**
     * Main item list and search result list. Both get the same selectedMap and collectdMap, so a
     * pick in one shows in the other after a notify.
     */
    OrderDetailsSvcServiceNewAdapter svcServiceNewAdapter = null;
    OrderDetailsSvcServiceNewAdapter svcServiceSearchNewAdapter = null;
    private OrderServicePriceCompanyAdapter mOrderServicePriceCompanyAdapter;
    private OrderServicePriceStationAdapter mOrderServicePriceStationAdapter;

    OrderAccessoriesPriceService accessoriesPriceIml = null;

    /**
     * Categories for the selected company, or for the user when there is a single company.
     * Refilled in place so that adapters holding this reference see the new data.
     */
    List<SvcServiceClassEntity> svcServiceClassEntityList = new ArrayList<>();
    /**
     * Flat list of rows read by item type: 2 is a device header whose service_item_id holds the
     * device id, 1 is a real service item, and 3 is the empty-favourites placeholder. Rebuilt from
     * classBeans by getServiceItemData.
     */
    List<SvcServiceItemBean> svcServiceItemList = new ArrayList<>();
    SelectedServerItemAdapter selectedServerItemAdapter;
    int flagSearch = 0;//默认0为正常状态 1为搜索状态
    private String workOrderId;//工单id
    /**
     * Text of the total from the last handleSelectedListView call, which clearData puts back on
     * tv_money.
     */
    private String tv_money2;
    private BadgeView tv_select_count;
    private String tv_select_count2;//已选个数
    ListView mListView;
    InnerPopupWindows popupWindow;
    View tv_clear;
    TextView tvMoney;
    TextView btnConfirm;
    /**
     * Read from the launch bundle with getInt, so it becomes 0 when the key is absent, whatever
     * the initial value.
     */
    private int position = -1;
    /**
     * -1 when the bundle lacks it. Any value below 1 makes item lookups ignore the budget.
     */
    private int activityBudgetId;// 计划预算id
    @BindView(R.id.rl_confirm_wrapper)
    RelativeLayout rl_confirm_wrapper;
    /**
     * Window position of the confirm bar, taken once after the first layout. onClick uses
     * location[1], the bar's top, to place the popup above it.
     */
    int[] location = new int[2];
    int rl_confirm_wrapper_height;
    /**
     * Chosen items, keyed by getServiceItemKey, each holding its calcAmount. This map is what the
     * screen returns, and handleSelectedListView may swap it for a map passed in by an adapter.
     */
    Map<String, SvcServiceItemBean> selectedMap = new HashMap<>();//选择项
    /**
     * Favourites from the server, keyed by service item id. Cleared and refilled on each
     * successful fetch.
     */
    Map<Integer, CollectQuestBean> collectdMap = new HashMap<>();//收藏项
    /**
     * Items already on the order as passed in. Only those that pass the filter in initByBundle go
     * into selectedMap.
     */
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();
    /**
     * Device rows for the current category. Slot 0 is a favourites marker with device id -1,
     * except on survey and linkage orders.
     */
    ArrayList<EmpServiceClassDevicePo> classBeans = new ArrayList<>();
    public String data;
    String wStr = "";
    public int deviceId;
    /**
     * Set from the order source in initByBundle. It hides the total, changes the item lookup and
     * is passed to both item adapters.
     */
    boolean isBOrder = false;//true 是b单
    String bussinessDictId = "";

    /**
     * Stays null unless the bundle has a non-empty service_area_id.
     */
    Integer serviceAreaId = null;
    /**
     * Also decides which id is used to look up companies and stations: workOrderId when 0,
     * otherwise mUserLevelTaskId.
     */
    public int showType;//0 工单 1.任务
    private String mWorkOrderNo;
    private String mUserLevelTaskId;
    private String mDefalutCompanyId;
    private String mDefalutStationId;
    boolean isFromOrderDetailsInMaintenance;//是否是从后服务过来的
    private int serviceClassId;

    private boolean isSurveyOrder;//调研订单标识
    private String mHouseId;
    private int mOrderType;
    private String mSourceHouseCodeNo;
    private boolean isLinkageOrder;//联动订单

    /**
     * Set when a device click starts a smooth scroll. While it is set, the scroll listener does
     * not move the device selection, and it is cleared when scrolling goes idle.
     */
    private boolean isClickDeviceToServiceMove = false;//是否点击设备滚动到对应的服务项目
    /**
     * Category position from the last "all" tab callback. It is also passed to the device
     * adapter's constructor.
     */
    public int diyici = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details_service_price;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        try {
            isFromOrderDetailsInMaintenance = "from_order_details_in_maintenance".equals(bundle.getString("from"));
            position = bundle.getInt("position");
            activityBudgetId = bundle.getInt("activity_budget_id", -1);
            workOrderId = bundle.getString("order_id");
            mWorkOrderNo = bundle.getString("workOrderNo", "");
            bussinessDictId = bundle.getString("bussiness_dict_id");
            showType = bundle.getInt("showType");
            taskType = bundle.getString("taskType");
            mUserLevelTaskId = bundle.getString("USER_LEVEL_TASK_ID", "");
            mDefalutCompanyId = bundle.getString("mDefalutCompanyId", "");
            mDefalutStationId = bundle.getString("mDefalutStationId", "");
            isSurveyOrder = bundle.getBoolean("surveyOrderFlag", false);
            isLinkageOrder = bundle.getBoolean("isLinkageOrder", false);
            mHouseId = bundle.getString("houseId", "");
            mOrderType = bundle.getInt("orderType");
            mSourceHouseCodeNo = bundle.getString("sourceHouseCodeNo", "");
            // The service area arrives as a string and is parsed only when it is non-empty.
            if (!TextUtils.isEmpty(bundle.getString("service_area_id"))) {
                serviceAreaId = Integer.parseInt(bundle.getString("service_area_id"));
            }
            // A parse failure here also stops serviceClassId and the preselected items from being
            // read.
            if (OrderSource.isB(Integer.parseInt(bundle.getString("order_sourse")))) {
                isBOrder = true;
            }
            serviceClassId = bundle.getInt("serviceClassId");
            // Preselected items carry their id in item_id. It is copied to service_item_id because
            // getServiceItemKey and the adapters key on that field.
            if (bundle.getSerializable("serviceItemDetailsItemBeanList") != null) {
                serviceItemDetailsItemBeanList = (List<SvcServiceItemBean>) bundle.getSerializable("serviceItemDetailsItemBeanList");
                for (int i = 0; i < serviceItemDetailsItemBeanList.size(); i++) {
                    serviceItemDetailsItemBeanList.get(i).setService_item_id(serviceItemDetailsItemBeanList.get(i).item_id);
                    // An item is preselected only if its order_type is null or one of the five
                    // listed types, and its operation role is not B. For example, order_type null
                    // with a user role is kept, while NORMAL with role B is left out and so is
                    // absent from the returned map.
                    if ((serviceItemDetailsItemBeanList.get(i).order_type == null || serviceItemDetailsItemBeanList.get(i).order_type.intValue() == ServiceItemOrderType.B_DUAN.getCode()
                            || serviceItemDetailsItemBeanList.get(i).order_type.intValue() == ServiceItemOrderType.NORMAL.getCode()
                            || serviceItemDetailsItemBeanList.get(i).order_type.intValue() == ServiceItemOrderType.LOOSE_CONNECTION.getCode()
                            || serviceItemDetailsItemBeanList.get(i).order_type.intValue() == ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode()
                            || serviceItemDetailsItemBeanList.get(i).order_type.intValue() == ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode())
                            && serviceItemDetailsItemBeanList.get(i).order_operation_role.intValue() != OrderOperationRoleType.B.code) {
                        selectedMap.put(getServiceItemKey(serviceItemDetailsItemBeanList.get(i)), serviceItemDetailsItemBeanList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters here. The services must be fetched before getSvcServiceClassEntityList,
        // which uses accessoriesPriceIml. Categories must load before devices and devices before
        // items. The two item adapters must exist before getCollectMagess, whose callbacks touch
        // both.
        try {
            btn_confirm.setOnClickListener(this);
            iv_money.setOnClickListener(this);
            // The badge on the money icon shows how many items are selected. Its text is set by
            // handleSelectedListView and setOnChangeData.
            tv_select_count = new BadgeView(this);
            tv_select_count.setTargetView(findViewById(R.id.iv_money));
            tv_select_count.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tv_select_count.setBackgroundResource(R.drawable.item_count_image);
            tv_select_count.setTextColor(getResources().getColor(R.color.color_00a2d0));
            tv_select_count.setBadgeMargin(dp2px(9), 0, 0, dp2px(3));
            if (isBOrder) {
                tv_money.setVisibility(View.INVISIBLE);
            } else {
                tv_money.setVisibility(View.VISIBLE);
            }
            // The listener removes itself on its first call, so the bar's position and height are
            // captured once, after the first layout pass.
            rl_confirm_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_confirm_wrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    rl_confirm_wrapper.getLocationInWindow(location);
                    rl_confirm_wrapper_height = rl_confirm_wrapper.getHeight();
                }
            });
            accessoriesPriceIml = (OrderAccessoriesPriceService) ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
            mSvcOrderServiceCompanyService = (SvcOrderServiceCompanyService) ServiceFactory.getService(SvcOrderServiceCompanyServiceImpl.class);
            mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
            mISvcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
            mSvcSaleOrderService = (SvcSaleOrderService) ServiceFactory.getService(SvcSaleOrderServiceImp.class);
            et_searchNameCode.setHint("请输入服务项目名称");
            // Any editor action runs a search and closes the keyboard. getSearchData does nothing
            // unless the search button is visible, that is, unless goSearchView has run.
            et_searchNameCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    getSearchData();
                    et_searchNameCode.setCursorVisible(false);
                    InputEditTextUtils.closeSoftInput(mContext);
                    return true;
                }
            });
            // With several companies, initCompany fills the company and station adapters and picks
            // their defaults. Categories then load with the selected company's data version,
            // falling back to the user's version when the company's is empty. For example, "3"
            // loads version 3, while "" loads the user's version.
            if (BaseApplication.getInstance().isManyCompany()) {
                initCompany();
                if (mOrderServicePriceCompanyAdapter.getCount() > 0) {
                    EmpSvcCompanyInfoPo companyInfoPo = mOrderServicePriceCompanyAdapter.getSelecteItem();
                    getSvcServiceClassEntityList(TextUtils.isEmpty(companyInfoPo.getCityBasicDataVersion()) ?
                            BaseApplication.getInstance().getUserBean().cityBasicDataVersion : Integer.parseInt(companyInfoPo.getCityBasicDataVersion()),
                            companyInfoPo.getCompanyId());
                }
            } else {
                // A null company id here is what lets getSvcServiceClassEntityList apply the
                // survey and linkage filters.
                getSvcServiceClassEntityList(BaseApplication.getInstance().getUserBean().cityBasicDataVersion, null);
            }
            // Position 0 is the "all" tab, so classBeans starts with the devices of every
            // category.
            getServiceDeviceData(0);
            getServiceItemData();
            servicePriceViewAdapter = new OrderDetailsServicePriceViewAdapter(this, svcServiceClassEntityList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置 RecyclerView 属性为水平方向 默认为垂直
            RycyclerviewDivider divider = new RycyclerviewDivider(this, 1, 35, this.getResources()
                    .getColor(R.color.white));
            listServiceTypesItem.addItemDecoration(divider);
            listServiceTypesItem.setLayoutManager(linearLayoutManager);
            listServiceTypesItem.setAdapter(servicePriceViewAdapter);
            servicePriceViewAdapter.notifyDataSetChanged();
            // Both tab callbacks rebuild devices and items for the tapped category and then fetch
            // favourites again, which puts the favourites section back on top. Only onClikeAll
            // records the position in diyici, and the itemNum argument is not read.
            servicePriceViewAdapter.setOnClikeLiister(new OrderDetailsServicePriceViewAdapter.OnClikeLiister() {
                @Override
                public void onClikeAll(int postion) {
                    diyici = postion;
                    getServiceDeviceData(postion);
                    detailsChildAdapter.setList(classBeans);
                    getServiceItemData();
                    svcServiceNewAdapter.setList(svcServiceItemList);
                    getCollectMagess();
                }

                @Override
                public void onClikeTypoe(int postion, int itemNum) {
                    getServiceDeviceData(postion);
                    detailsChildAdapter.setList(classBeans);
                    getServiceItemData();
                    svcServiceNewAdapter.setList(svcServiceItemList);
                    getCollectMagess();
                }
            });
            detailsChildAdapter = new OrderDetailsChildAdapter(this, diyici, 1, svcServiceClassEntityList, classBeans);
            childTypeItem.setLayoutManager(new LinearLayoutManager(this));
            childTypeItem.setAdapter(detailsChildAdapter);
            detailsChildAdapter.notifyDataSetChanged();
            // Looks for the type-2 header row whose service_item_id equals the clicked device id
            // and smooth-scrolls to it. The favourites header takes the id of the first device
            // row, -1 on normal orders, so a click on the favourites marker scrolls back to index
            // 0.
            detailsChildAdapter.setOnClikeLiister(new OrderDetailsChildAdapter.OnClikeLiister() {
                @Override
                public void onClikeItem(int postion) {
                    // 在服务项目中找到对应设备，然后滚动到指定位置
                    for (int i = 0; i < svcServiceNewAdapter.getList().size(); i++) {
                        if (svcServiceNewAdapter.getList().get(i).getItemType() == 2) { // 设备ITEM
                            if (detailsChildAdapter.getList().get(postion).getDeviceId().intValue() == svcServiceNewAdapter.getList().get(i).getService_item_id()) {

                                LinearSmoothScroller linearSmoothScroller =
                                        new LinearSmoothScroller(mContext) {
                                            @Override
                                            protected int getVerticalSnapPreference() {
                                                // SNAP_TO_START places the header row at the top of
                                                // the list instead of scrolling only until it
                                                // becomes visible.
                                                return SNAP_TO_START;
                                            }
                                        };
                                linearSmoothScroller.setTargetPosition(i);
                                rview_accessories_info.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                                // Set after the scroll starts, so the state changes this scroll
                                // causes are ignored until it settles.
                                isClickDeviceToServiceMove = true;
                                break;
                            }
                        }
                    }

                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rview_accessories_info.setLayoutManager(layoutManager);
            svcServiceNewAdapter = new OrderDetailsSvcServiceNewAdapter(this, isBOrder, serviceAreaId, showType, taskType, serviceClassId, isSurveyOrder, isLinkageOrder);
            svcServiceNewAdapter.setSelectedCollectMap(collectdMap);
            svcServiceNewAdapter.setSelectedMap(selectedMap);
            svcServiceNewAdapter.setOnArrayChangedListener(onArrayChangedNewListener);
            rview_accessories_info.setAdapter(svcServiceNewAdapter);
            svcServiceNewAdapter.setList(svcServiceItemList);

            // On each scroll state change, the last visible row is found and the list is walked
            // back to the nearest device header, and the matching device row is then selected. For
            // example, if the last visible index is 9 and the nearest header at index 6 has id 17,
            // the device row with id 17 is selected. The device list is redrawn only when the
            // selection actually changes.
            rview_accessories_info.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!isClickDeviceToServiceMove) {
                        // 找到最后一个可见项所属的设备，并在设备列表中选中
                        int lastVisibilityPosition = (rview_accessories_info.getChildLayoutPosition(rview_accessories_info.getChildAt(rview_accessories_info.getChildCount() - 1)));
                        SvcServiceItemBean targetServiceItem = null;
                        for (int i = lastVisibilityPosition; i > -1; i--) {
                            if (svcServiceNewAdapter.getList().get(i).getItemType() == 2) { // 设备ITEM
                                targetServiceItem = svcServiceNewAdapter.getList().get(i);
                                break;
                            }
                        }
                        if (targetServiceItem != null) {
                            for (int i = 0; i < detailsChildAdapter.getList().size(); i++) {
                                if (detailsChildAdapter.getList().get(i).getDeviceId().intValue() == targetServiceItem.getService_item_id()) {
                                    if (i != detailsChildAdapter.getSelectePositon()) {
                                        detailsChildAdapter.setGroupPositionSelect(i);
                                        detailsChildAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        // While a device click is scrolling, state changes are skipped, and the
                        // flag drops once the list is idle, so the scroll-driven device selection
                        // works again.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isClickDeviceToServiceMove) {
                                isClickDeviceToServiceMove = false;
                            }
                        }
                    }
                }
            });

            // The search list gets its own adapter instance but shares both maps and the change
            // listener with the main list.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rv_search_item_search.setLayoutManager(layoutManager2);
            svcServiceSearchNewAdapter = new OrderDetailsSvcServiceNewAdapter(this, isBOrder, serviceAreaId, showType, taskType, serviceClassId, isSurveyOrder, isLinkageOrder);
            svcServiceSearchNewAdapter.setSelectedMap(selectedMap);
            svcServiceSearchNewAdapter.setSelectedCollectMap(collectdMap);
            svcServiceSearchNewAdapter.setOnArrayChangedListener(onArrayChangedNewListener);
            rv_search_item_search.setAdapter(svcServiceSearchNewAdapter);
            // Called after both item adapters exist, because the success handler calls setList and
            // notifyDataSetChanged on them.
            getCollectMagess();

            tv_rightSearch.setOnClickListener(this);
            et_searchNameCode.setOnClickListener(this);
            // The button stays hidden until goSearchView, and getSearchData treats its visibility
            // as the search-mode switch.
            tv_rightSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the badge and total for the preselected items are drawn even if
        // setup threw part way.
        handleSelectedListView(selectedMap);
    }


    public void getCollectMagess() {
        // No favourites section is added for single-company survey or linkage orders, when the
        // item list is empty, or when there is no network. In these cases svcServiceItemList stays
        // as getServiceItemData built it.
        if ((isSurveyOrder || isLinkageOrder) && !BaseApplication.getInstance().isManyCompany()) {
            return;
        }
        if (svcServiceItemList.size() == 0) {
            return;
        }
        if (!NetStateUtil.checkNet(this)) {
            //无网络
            return;
        }
        // City and company stay empty strings for a single company. In multi-company mode they
        // come from the selected company.
        String cityId = "", companyId = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            cityId = mOrderServicePriceCompanyAdapter.getSelecteItem().getCityId();
            companyId = mOrderServicePriceCompanyAdapter.getSelecteItem().getCompanyId();
        }
        HttpRequestHelper.getInstance().getCollectQuery("https://api.example/v1/empServiceClassCollectQuery", this, cityId, companyId, "TAG_VELLOY", new RequestListener() {
            @Override
            public void requestSuccess(String url, String response, String msg) {
                CustomProgress.closeprogress();
                // An empty response leaves the list and the favourites map as they were.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                collectdMap.clear();
                List<CollectQuestBean> lists = JsonUtils.json2List(response, CollectQuestBean.class);
                for (int i = 0; i < lists.size(); i++) {
                    collectdMap.put(lists.get(i).getServiceItemId(), lists.get(i));
                }
                getServiceItemData();
                List<SvcServiceItemBean> collects = new ArrayList<>();
                if (collectdMap.size() > 0) {
                    for (SvcServiceItemBean vo : svcServiceItemList) {
                        // The scan stops once it has as many rows as there are favourites. If an
                        // item appears under more than one device, the first matches fill the
                        // count.
                        if (collects.size() == collectdMap.size()) {
                            break;
                        }
                        if (vo.getItemType() == 1 && vo.getService_item_id() != null && collectdMap.get(vo.getService_item_id()) != null) {
                            collects.add(vo);
                        }
                    }
                }
                if (collects.size() > 0) {
                    svcServiceItemList.addAll(0, collects);
                } else {
                    SvcServiceItemBean itemBean0 = new SvcServiceItemBean();
                    itemBean0.setItemType(3);
                    svcServiceItemList.add(0, itemBean0);
                }
                SvcServiceItemBean itemBean1 = new SvcServiceItemBean();
                itemBean1.setService_item_name("收藏");
                // The header takes the first device row's id, the -1 marker on normal orders, so a
                // click on that device row finds this header.
                itemBean1.setService_item_id(detailsChildAdapter.getList().get(0).getDeviceId());
                itemBean1.setItemType(2);
                svcServiceItemList.add(0, itemBean1);
                svcServiceNewAdapter.setList(svcServiceItemList);
                // The search list is only notified, because it reads the same collectdMap.
                svcServiceSearchNewAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFail(String requestKey, String response, int typeCode, String msg) {
                CustomProgress.closeprogress();
                Toast.makeText(OrderDetailsServicePriceActivity.this, msg, Toast.LENGTH_SHORT).show();
                // On failure the list is rebuilt first, then the header and placeholder are put in
                // front of it.
                getServiceItemData();
                SvcServiceItemBean itemBean0 = new SvcServiceItemBean();
                itemBean0.setItemType(3);
                svcServiceItemList.add(0, itemBean0);
                SvcServiceItemBean itemBean1 = new SvcServiceItemBean();
                itemBean1.setService_item_name("收藏");
                itemBean1.setService_item_id(detailsChildAdapter.getList().get(0).getDeviceId());
                itemBean1.setItemType(2);
                svcServiceItemList.add(0, itemBean1);
                svcServiceNewAdapter.setList(svcServiceItemList);
            }
        });
    }

    void handleSelectedListView(Map<String, SvcServiceItemBean> map) {
        // Takes the map the adapters report, makes it the activity's selection, and recomputes the
        // badge count and total. The total is the sum of service_fee times calcAmount over every
        // entry. For example, 50 × 2 plus 30 × 1 shows as ¥ 130, formatted by MathUtil. The
        // popup's setOnChangeData sums origin_price instead.
        try {
            // Reassigns the field, so later reads in this activity see the adapter's map object.
            selectedMap = map;
            btn_confirm.setEnabled(true);
            btn_confirm.setBackgroundResource(R.drawable.item_ok_background);
            tv_select_count.setVisibility(View.VISIBLE);
            tv_select_count.setText("" + map.size());

            double sum = 0;
            Iterator<Map.Entry<String, SvcServiceItemBean>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                SvcServiceItemBean svcServiceItemBean = iterator.next().getValue();
                sum += svcServiceItemBean.getService_fee() * svcServiceItemBean.calcAmount;
            }
            // A negative sum is shown as zero.
            if (sum < 0) {
                sum = 0;
            }
            tv_money.setText("¥ " + MathUtil.formatMoney(sum));
            tv_money2 = tv_money.getText().toString();
            // The popup's list exists only after the first InnerPopupWindows is built. Until then
            // only the badge and total are updated.
            if (selectedList != null && selectedServerItemAdapter != null) {
                selectedList.clear();
                for (Map.Entry<String, SvcServiceItemBean> entry : selectedMap.entrySet()) {
                    selectedList.add(entry.getValue());
                }
                selectedServerItemAdapter.clearList();
                selectedServerItemAdapter.addListBottom(selectedList);
                selectedServerItemAdapter.notifyDataSetChanged();
            }
            svcServiceNewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the class beans of every device in one category entity. A null or empty device
     * list, or a device without classes, adds nothing, so the result may be empty.
     */
    public List<SvcServiceClassBean> getServiceClassList(SvcServiceClassEntity entity) {
        List<SvcServiceClassBean> svcServiceClassBeanList = new ArrayList<>();
        if (entity.serviceClassDevicePoList != null && entity.serviceClassDevicePoList.size() > 0) {
            for (EmpServiceClassDevicePo po : entity.serviceClassDevicePoList) {
                if (po.getSvcServiceClassBeans() != null && po.getSvcServiceClassBeans().size() > 0) {
                    svcServiceClassBeanList.addAll(po.getSvcServiceClassBeans());
                }
            }
        }
        return svcServiceClassBeanList;
    }

    String taskType = "";


    /**
     * Builds the "(id,id,...)" string that the item lookups take as a class filter. With several
     * companies, only class ids present in the selected station's serviceClassIdListMap are kept.
     * For example, classes 3 and 7, with the station map holding only "7", give "(7)". An empty
     * input gives "()".
     */
    public String getServiceClass(List<SvcServiceClassBean> svcServiceClassEntityList) {
        List<Object> objectList = new ArrayList<>();
        for (int i = 0; i < svcServiceClassEntityList.size(); i++) {
            SvcServiceClassBean bean = svcServiceClassEntityList.get(i);
            if (BaseApplication.getInstance().isManyCompany()) {
                if (mOrderServicePriceStationAdapter.getSelecteItem().getServiceClassIdListMap().get(bean.service_class_id + "") != null) {
                    objectList.add(bean.service_class_id);
                }
            } else {
                objectList.add(bean.service_class_id);
            }

        }
        return "(" + StringUtils.join(objectList.iterator(), ",") + ")";
    }

    /**
     * Same bracketed, comma-joined format built from favourite entries, with no station filter.
     */
    public String getServiceClassB(List<CollectQuestBean> svcServiceClassEntityList) {
        List<Object> objectList = new ArrayList<>();
        for (int i = 0; i < svcServiceClassEntityList.size(); i++) {
            CollectQuestBean bean = svcServiceClassEntityList.get(i);
            objectList.add(bean.getServiceClassId());
        }
        return "(" + StringUtils.join(objectList.iterator(), ",") + ")";
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Confirm starts the sale-order and sporadic-business checks, which end in
                // returning the selection.
                case R.id.btn_confirm:
                    checkMasterHasSaleOrder();
                    break;
                case R.id.iv_money:
                    try {
                        // The popup opens only when something is selected. A null or empty map
                        // shows a toast and stops.
                        if (selectedMap == null || selectedMap.size() == 0) {
                            showToast("无数据");
                            return;
                        }
                        // The popup is built once and reused. On later opens only its list height
                        // is reset, and setOnChangeData refreshes its total and badges each time.
                        if (popupWindow == null)
                            popupWindow = new InnerPopupWindows(this);
                        else {
                            ViewDataUtils.setListViewHeight(mListView, 4);
                        }
                        // 更新价格和个数
                        popupWindow.setOnChangeData();
                        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // The y offset above the bottom edge is the screen height minus the
                        // confirm bar's top plus 8 dp, with the navigation bar height added on
                        // screens taller than 1500 px. For example, a height of 2000, a bar top at
                        // 1800 and a density of 3 give 200 + 24 = 224, plus the bar height on such
                        // a screen.
                        if (WUtil.getScreenHeight() > 1500) {
                            popupWindow.showAtLocation((View) findViewById(R.id.fl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                                    getResources().getDisplayMetrics().heightPixels - location[1] + dp2px(8) + WUtil.getNavigationBarHeight(this));
                        } else {
                            popupWindow.showAtLocation((View) findViewById(R.id.fl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                                    getResources().getDisplayMetrics().heightPixels - location[1] + dp2px(8));
                        }
                        // fl_parent is the dim overlay behind the popup. The popup's dismiss
                        // listener hides it again.
                        findViewById(R.id.fl_parent).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.et_searchNameCode:
                    goSearchView();
                    break;
                case R.id.tv_rightSearch:
                    getSearchData();
                    break;
                case R.id.imgbtnBack:
                    onBackPressed();
                    break;
            }
            // tv_clear has no case in the switch because it lives in the popup layout. It is
            // compared by reference after the switch.
            if (v == tv_clear) {
                clearData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only in search mode, which the visibility of the right search button marks. The
     * class filter comes from the current devices, skipping the favourites marker and devices
     * without classes, and is kept in wStr. An empty input clears the results and shows a toast
     * instead of querying.
     */
    public synchronized void getSearchData() {
        if (tv_rightSearch.getVisibility() == View.GONE) {
            return;
        }
        List<SvcServiceClassBean> svcServiceClassBeanList = new ArrayList<>();
        for (EmpServiceClassDevicePo po : classBeans) {
            if (po.isCollection() || po.getSvcServiceClassBeans() == null || po.getSvcServiceClassBeans().size() == 0) {
                continue;
            }
            svcServiceClassBeanList.addAll(po.getSvcServiceClassBeans());
        }
        wStr = getServiceClass(svcServiceClassBeanList);
        String input = et_searchNameCode.getText().toString();
        List<SvcServiceItemBean> baseBeans2 = new ArrayList<>();
        if (et_searchNameCode.length() > 0) {
            baseBeans2 = getServicePriceByName(input, wStr);
            svcServiceSearchNewAdapter.clearList();
            svcServiceSearchNewAdapter.addListBottom(baseBeans2);
        } else {
            svcServiceSearchNewAdapter.clearListNotify();
            ToastAlone.showToastShort(this, "请输入服务项目名称");
        }
    }

    /**
     * Backing list for the popup's adapter. It is always rebuilt from selectedMap, never edited on
     * its own.
     */
    List<SvcServiceItemBean> selectedList = new ArrayList<>();
    List<CollectQuestBean> collectList = new ArrayList<>();

    /**
     * Empties the selection except for two kinds of items: those already linked to a sale order,
     * and those whose canDelete is "false". Kept items are keyed again with getServiceItemKey. If
     * a kept item could not be deleted, a dialog names its class, the last one found. For example,
     * with three items where one has a sale order number, one is in class X with canDelete "false"
     * and one is plain, two stay and the dialog names X.
     */
    private void clearData() {
        // 清除服务项目
        selectedList.clear();
        String bigClassName = "";
        for (SvcServiceItemBean bean : selectedMap.values()) {
            if (!TextUtils.isEmpty(bean.getSaleOrderNo())) {
                selectedList.add(bean);
            } else if ("false".equals(bean.getCanDelete())) {
                selectedList.add(bean);
                bigClassName = bean.getServiceClassName();
            }
        }
        selectedMap.clear();
        for (SvcServiceItemBean bean : selectedList) {
            selectedMap.put(getServiceItemKey(bean), bean);
        }
        handleSelectedListView(selectedMap);
        // clearData is reached only from the popup's clear view, so popupWindow has already been
        // built here.
        popupWindow.dismiss();
        if (selectedMap.size() <= 0) {
            tv_select_count.setVisibility(View.INVISIBLE);
        } else {
            tv_select_count.setVisibility(View.VISIBLE);
            tv_select_count.setText("" + selectedMap.size());
        }
        // This is the text handleSelectedListView has just written and cached, so the total is
        // unchanged by this line.
        tv_money.setText(tv_money2);
        tv_select_count.setText("" + selectedMap.size());
        svcServiceNewAdapter.notifyDataSetChanged();
        svcServiceSearchNewAdapter.notifyDataSetChanged();
        selectedServerItemAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(bigClassName)) {
            DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "下单品类为" + bigClassName + "不支持删除对应服务项目", false, false, null);
        }
    }

    // 判断师傅是否存在销售单
    private void checkMasterHasSaleOrder() {
        // Goes straight to the sporadic-business step unless this is a daily order with a source
        // house code, a work order id and a non-empty selection.
        if (mOrderType != OrderType.DAILY.getCode() || TextUtils.isEmpty(mSourceHouseCodeNo) || TextUtils.isEmpty(workOrderId) || selectedMap.size() == 0) {
            sporadicBusinessHandle();
            return;
        }
        // Checks each selected item's stored record and stops at the first one whose
        // all-to-scattered flag is "1". Only such items make the master's sale orders worth
        // checking.
        boolean hasAllChangeScatteredItem = false;
        for (SvcServiceItemBean svcServiceItemBean : selectedMap.values()) {
            SvcServiceItemPo svcServiceItemPo = mISvcOrderSvcItemService.findServiceItemByServiceItemId(svcServiceItemBean.getService_item_id(), BaseApplication.getInstance().isManyCompany() ? svcServiceItemBean.getCompanyId() : "");
            if (svcServiceItemPo != null && "1".equals(svcServiceItemPo.getAllToScatteredFlag())) {
                hasAllChangeScatteredItem = true;
                break;
            }
        }
        if (!hasAllChangeScatteredItem) {
            sporadicBusinessHandle();
        } else {
            //存在整转散服务项目时判断本地是否已有销售单数据
            SvcSaleOrderPo svcSaleOrderPo = new SvcSaleOrderPo();
            svcSaleOrderPo.setWorkOrderId(workOrderId);
            List<EmpSvcSaleOrderPo> empSvcSaleOrderPos = mSvcSaleOrderService.findList(svcSaleOrderPo);
            if (empSvcSaleOrderPos != null && empSvcSaleOrderPos.size() > 0) {
                sporadicBusinessHandle();
            } else {
                HttpRequestHelper.getInstance().queryMasterSaleOrder(this, TAG_VELLOY, mSourceHouseCodeNo, workOrderId, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestKey, String response, String msg) {
                        List<EmpSvcSaleOrderPo> empSvcSaleOrderPoList = JSON.parseArray(response, EmpSvcSaleOrderPo.class);
                        List<String> salesNameList = new ArrayList<>();
                        if (empSvcSaleOrderPoList != null && empSvcSaleOrderPoList.size() > 0) {
                            SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
                            workOrderPo.setWorkOrderId(Integer.parseInt(workOrderId));
                            workOrderPo.setGeneralToAllScattered("1");
                            workOrderPo.setAllToScatteredStatus("true");
                            mIOrderDetailService.updataOrderDetailInfo(workOrderPo);
                            for (EmpSvcSaleOrderPo po : empSvcSaleOrderPoList) {
                                salesNameList.add(po.getServiceItemName());
                                po.setWorkOrderId(workOrderId);
                                po.setHouseId(mHouseId);
                                mSvcSaleOrderService.addSvcSaleOrderPo(po);
                            }
                            DialogViewUtils.showCenterServiceList(mContext, "温馨提示", salesNameList, new BaseDialog.BaseDialog2Listener() {
                                @Override
                                public void leftOnclick() {
                                    sporadicBusinessHandle();
                                }

                                @Override
                                public void rightOnclick() {
                                    SvcServiceItemBean slectedSvcServiceItem;
                                    for (EmpSvcSaleOrderPo empSvcSaleOrderPo : empSvcSaleOrderPoList) {
                                        // With several companies, the item is looked up under the
                                        // sale order's company id as a string. With one company,
                                        // an empty company id is passed.
                                        slectedSvcServiceItem = mISvcOrderSvcItemService.findSvcServiceItemBeanByServiceItemId(empSvcSaleOrderPo.getServiceItemId(), BaseApplication.getInstance().isManyCompany() ? (empSvcSaleOrderPo.getCompanyId().intValue() + "") : "");
                                        if (slectedSvcServiceItem != null) {
                                            slectedSvcServiceItem.setStationId(empSvcSaleOrderPo.getStationId() != null ? empSvcSaleOrderPo.getStationId() + "" : "");
                                            // The key is taken before setSaleOrderNo, because
                                            // getServiceItemKey appends the sale order number once
                                            // it is set. For example, the entry stored as "2_5_45"
                                            // would be looked up as "2_5_45_S1", miss, and the
                                            // selected entry would never get its number.
                                            String selectedKey = getServiceItemKey(slectedSvcServiceItem);
                                            slectedSvcServiceItem.setSaleOrderNo(empSvcSaleOrderPo.getSaleOrderNo());
                                            slectedSvcServiceItem.order_operation_role = OrderOperationRoleType.USER.getCode();
                                            slectedSvcServiceItem.order_type = ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode();
                                            // A missing or non-positive itemNum counts as an
                                            // amount of 1.
                                            slectedSvcServiceItem.setCalcAmount(empSvcSaleOrderPo.getItemNum() != null && empSvcSaleOrderPo.getItemNum() > 0 ? empSvcSaleOrderPo.getItemNum() : 1);
                                            mISvcOrderSvcItemService.insertSvcOrderServiceItem(slectedSvcServiceItem, Integer.parseInt(workOrderId), false);
                                            mSvcSaleOrderService.updateSaleOperation(workOrderId + "", empSvcSaleOrderPo.getSaleOrderNo(), "1");
                                            if (selectedMap.get(selectedKey) != null) {
                                                selectedMap.get(selectedKey).setSaleOrderNo(empSvcSaleOrderPo.getSaleOrderNo());
                                            }
                                        }

                                    }
                                    sporadicBusinessHandle();

                                }
                            });
                        } else {
                            // An empty or null list from the server carries on as if there were no
                            // sale orders.
                            sporadicBusinessHandle();
                        }
                    }

                    @Override
                    public void requestFail(String requestKey, String response, int typeCode, String msg) {
                        // A failed query does not block confirming. The flow carries on to the
                        // sporadic-business step.
                        sporadicBusinessHandle();
                    }
                });
            }
        }
    }

    private void sporadicBusinessHandle() {
        //判断散户业务是否存在配置
        Map<String, List<SvcServiceItemBean>> sporadicMap = new HashMap<>();
        Map<String, Map<String, String>> classParamMap = new HashMap<>();
        if (BaseApplication.getInstance().isManyCompany() && !TextUtils.isEmpty(mHouseId)) {
            if (selectedMap != null && selectedMap.size() > 0 && mISvcOrderSvcItemService.findSporadicItem(workOrderId) == null) {
                for (SvcServiceItemBean svcServiceItemBean : selectedMap.values()) {
                    SvcServiceClassPo po = accessoriesPriceIml.findById(svcServiceItemBean.getService_class_id(), svcServiceItemBean.getCompanyId());
                    if (po.getSporadicBusinessFlag() != null && po.getSporadicBusinessFlag() == 1) {
                        String key = svcServiceItemBean.getCompanyId() + "_" + svcServiceItemBean.getService_class_id();
                        // The first item of a group creates both its parameter map and its list,
                        // so each company and class pair is sent once. For example, items A and B
                        // in class 10 and item C in class 11 of company 2 send two entries, and
                        // "2_10" holds [A, B].
                        if (classParamMap.get(key) == null) {
                            Map<String, String> classParamMapValue = new HashMap<>();
                            classParamMapValue.put("companyId", svcServiceItemBean.getCompanyId());
                            classParamMapValue.put("serviceClassId", svcServiceItemBean.getService_class_id().intValue() + "");
                            classParamMap.put(key, classParamMapValue);
                            sporadicMap.put(key, new ArrayList<SvcServiceItemBean>());
                        }
                        sporadicMap.get(key).add(svcServiceItemBean);
                    }
                }
                if (sporadicMap.size() > 0) {
                    CustomProgress.openprogress(this);
                    HttpRequestHelper.getInstance().querySporadicBusinessSwitch(this, TAG_VELLOY, mHouseId, JSON.toJSONString(new ArrayList<>(classParamMap.values())), new RequestListener() {
                        @Override
                        public void requestSuccess(String requestKey, String response, String msg) {
                            CustomProgress.closeprogress();
                            List<SporadicBusinessSwitchBean> sporadicBusinessSwitchBeans = JsonUtils.json2List(response, SporadicBusinessSwitchBean.class);
                            // A null or empty switch list, or a failed request, returns the
                            // selection without any sale-order step.
                            if (sporadicBusinessSwitchBeans != null && sporadicBusinessSwitchBeans.size() > 0) {
                                handleSporadicSwitch(sporadicMap, sporadicBusinessSwitchBeans);
                            } else {
                                bntOk();
                            }
                        }

                        @Override
                        public void requestFail(String requestKey, String response, int typeCode, String msg) {
                            CustomProgress.closeprogress();
                            bntOk();
                        }
                    });
                } else {
                    bntOk();
                }
            } else {
                bntOk();
            }
        } else {
            bntOk();
        }

    }

    /**
     * The item chosen for sale-order binding or creation. It is read again by the binding callback
     * and by onActivityResult.
     */
    private SvcServiceItemBean mSvcServiceItemBean;
    private IOrderDetailService mIOrderDetailService;
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;
    private SvcSaleOrderService mSvcSaleOrderService;
    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;

    /**
     * 处理返回数据
     *
     * @param sporadicMap
     * @param sporadicBusinessSwitchBeans
     */
    private void handleSporadicSwitch(Map<String, List<SvcServiceItemBean>> sporadicMap, final List<SporadicBusinessSwitchBean> sporadicBusinessSwitchBeans) {
        // First pass: the first switch entry that carries a sale order number is kept as the
        // existing sale order. Entries without a number whose switch is not "1" drop their company
        // and class group. Entries with a number are never checked against their switch, so their
        // groups stay in. The items left in sporadicMap are then flattened into one list.
        final List<SvcServiceItemBean> svcServiceItemBeans = new ArrayList<>();
        SporadicBusinessSwitchBean existSwitchBean = null;
        // The first bean that carries a sale order number is kept. Beans with a sale order number
        // are not checked against their switch, so their groups stay in.
        for (SporadicBusinessSwitchBean switchBean : sporadicBusinessSwitchBeans) {
            if (!TextUtils.isEmpty(switchBean.getSaleOrderNo())) {
                if (existSwitchBean == null) {
                    existSwitchBean = switchBean;
                }
                continue;
            }
            if (!"1".equals(switchBean.getSporadicBusinessSwitch())) {
                sporadicMap.remove(switchBean.getCompanyId() + "_" + switchBean.getServiceClassId());
            }
        }
        for (List<SvcServiceItemBean> svcServiceItemBeanList : sporadicMap.values()) {
            svcServiceItemBeans.addAll(svcServiceItemBeanList);
        }
        final SporadicBusinessSwitchBean finalExistSwitchBean = existSwitchBean;
        if (existSwitchBean != null) {
            final StringBuffer serviceItemMsg = new StringBuffer();
            List<String> serviceItemNameList = new ArrayList<>();
            for (SvcServiceItemBean svcServiceItemBean : svcServiceItemBeans) {
                // The isEmpty test on the message means only the first item matching the existing
                // sale order's company, station and item id becomes the message. Every other item
                // is listed by name.
                if (TextUtils.isEmpty(serviceItemMsg) && svcServiceItemBean.getCompanyId().equals(existSwitchBean.getCompanyId()) && svcServiceItemBean.getStationId().equals(existSwitchBean.getStationId())
                        && (svcServiceItemBean.getService_item_id().intValue() + "").equals(existSwitchBean.getItemId())) {
                    mSvcServiceItemBean = svcServiceItemBean;
                    serviceItemMsg.append("【" + svcServiceItemBean.getService_item_name() + "】").append("已存在未完成的销售单，请在订单详情页中维护~");
                } else {
                    serviceItemNameList.add(svcServiceItemBean.getService_item_name());
                }
            }
            final String saleNo = existSwitchBean.getSaleOrderNo();
            // The one-button dialog returns the selection at once if no item matched. Otherwise it
            // binds this work order to the existing sale order and, when the server answers
            // "true", marks the matched item, saves the sale order number on the work order and
            // removes the entry under the switch bean's key before returning.
            DialogViewUtils.showDialog1Button1SporadicBusiness(mContext, serviceItemMsg.toString(), serviceItemNameList, new BaseDialog.BaseDialog1Listener() {
                @Override
                public void centerOnclick() {
                    if (TextUtils.isEmpty(serviceItemMsg.toString())) {
                        bntOk();
                        return;
                    }
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().workOrderBindingSale(OrderDetailsServicePriceActivity.this, TAG_VELLOY, mWorkOrderNo, saleNo, "0", new RequestListener() {
                        @Override
                        public void requestSuccess(String requestKey, String response, String msg) {
                            CustomProgress.closeprogress();
                            // Any answer other than "true" only shows the message. The screen
                            // stays open and nothing is returned.
                            if ("true".equals(response)) {
                                selectedMap.get(getServiceItemKey(mSvcServiceItemBean)).setSaleItemType("1");
                                SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
                                workOrderPo.setWorkOrderId(Integer.parseInt(workOrderId));
                                workOrderPo.setSporadicBusinessSaleNo(saleNo);
                                mIOrderDetailService.updataOrderDetailInfo(workOrderPo);
                                selectedMap.remove(getServiceItemKey(finalExistSwitchBean));
                                bntOk();
                            } else {
                                ToastAlone.toast(mContext, msg);
                            }
                        }

                        @Override
                        public void requestFail(String requestKey, String response, int typeCode, String msg) {
                            ToastAlone.toast(mContext, msg);
                            CustomProgress.closeprogress();
                        }
                    });

                }
            });
        } else {
            // With no existing sale order, the user picks one item to open a new sale order for.
            // If every item shares one "companyId_stationId" pair, names are shown as
            // "【station】item". Otherwise plain names are used, since a station prefix would only
            // matter when they differ.
            if (existSwitchBean == null && svcServiceItemBeans.size() > 0) {
                List<String> itemList = new ArrayList<>();
                boolean sameStation = true;
                String companyStationKey = svcServiceItemBeans.get(0).getCompanyId() + "_" + svcServiceItemBeans.get(0).getStationId();
                for (SvcServiceItemBean svcServiceItemBean : svcServiceItemBeans) {
                    if (!companyStationKey.equals(svcServiceItemBean.getCompanyId() + "_" + svcServiceItemBean.getStationId())) {
                        sameStation = false;
                        break;
                    }
                }
                for (SvcServiceItemBean svcServiceItemBean : svcServiceItemBeans) {
                    if (sameStation) {
                        itemList.add("【" + svcServiceItemBean.getStationName() + "】" + svcServiceItemBean.getService_item_name());
                    } else {
                        itemList.add(svcServiceItemBean.getService_item_name());
                    }
                }
                DialogViewUtils.showCenterListSelectButton2(mContext, "温馨提示", "一个房产仅允许创建一个销售单\n请选择服务项目", "暂不创建", "立即创建", itemList, new HashMap<String, String>(), new DialogViewUtils.DialogMultipleButton2Listener<Integer>() {
                    @Override
                    public void rightClick(List<Integer> selectedDatas) {
                        // Only the first picked index is used.
                        mSvcServiceItemBean = svcServiceItemBeans.get(selectedDatas.get(0));
                        Bundle bundle = new Bundle();
                        bundle.putString("handleType", "1");
                        bundle.putString("workOrderId", workOrderId);
                        bundle.putString("workOrderNo", mWorkOrderNo);
                        bundle.putString("houseId", mHouseId);
                        bundle.putString("companyId", mSvcServiceItemBean.getCompanyId());
                        SvcCompanyInfoPo companyInfoPo = mSvcCompanyInfoService.findSvcCompanyInfoByCompanyId(mSvcServiceItemBean.getCompanyId());
                        bundle.putString("companyCode", companyInfoPo != null ? companyInfoPo.getCompanyCodeNo() : "");
                        bundle.putString("stationId", mSvcServiceItemBean.getStationId());
                        bundle.putString("serviceClassId", mSvcServiceItemBean.getService_class_id().intValue() + "");
                        bundle.putString("serviceClassName", mSvcServiceItemBean.getServiceClassName());
                        bundle.putString("serviceItemId", mSvcServiceItemBean.getService_item_id().intValue() + "");
                        bundle.putString("serviceItemName", mSvcServiceItemBean.getService_item_name());
                        // A fee of zero or below is sent as "0".
                        bundle.putString("serviceItemPrice", mSvcServiceItemBean.getService_fee() > 0 ? mSvcServiceItemBean.getService_fee() + "" : "0");
                        // The result comes back in onActivityResult under the same request code,
                        // which then returns the selection.
                        readyGoForResult(SporadicBusinessSaleOrderActivity.class, RequestCode.SPORADIC_BUSINESS_CREATE_SALE_ORDER, bundle);
                    }

                    @Override
                    public void leftClick() {
                        bntOk();
                    }
                });
            } else {
                bntOk();
            }
        }
    }

    private SvcCompanyInfoService mSvcCompanyInfoService;


    public void bntOk() {
        // With several companies, if the order already stores a sporadic item and that item is in
        // the selection under its key, it is marked with sale item type "1" before the selection
        // is returned.
        if (BaseApplication.getInstance().isManyCompany() && selectedMap != null && selectedMap.size() > 0) {
            SvcOrderServiceItemPo svcOrderServiceItemPo = mISvcOrderSvcItemService.findSporadicItem(workOrderId);
            if (svcOrderServiceItemPo != null && selectedMap.get(getServiceItemKey(svcOrderServiceItemPo)) != null) {
                selectedMap.get(getServiceItemKey(svcOrderServiceItemPo)).setSaleItemType("1");
            }
        }
        setActResult();
    }

    private void setActResult() {
        // The caller receives the selection as a serializable map in the intent extra
        // "serial_map", with RESULT_OK, and the screen closes.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        SerialMap<String, SvcServiceItemBean> serialMap = new SerialMap<>();
        serialMap.setMap(selectedMap);
        bundle.putSerializable("serial_map", serialMap);
        bundle.putInt("position", position);
        intent.putExtra("serial_map", serialMap);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void goSearchView() {
        // Enters search mode: hides the main content and confirm bar, shows the result list and
        // the search button, and sets flagSearch. getSearchData checks the button's visibility,
        // not the flag.
        try {
            et_searchNameCode.setCursorVisible(true);
            lin_main.setVisibility(View.GONE);
            listServiceTypesItem.setVisibility(View.GONE);
            rl_confirm_wrapper.setVisibility(View.GONE);
            rv_search_item_search.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            tv_rightSearch.setVisibility(View.VISIBLE);
            flagSearch = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void backContentView() {
        // Leaves search mode: restores the main views and confirm bar, empties the results and the
        // input, and resets flagSearch, which onBackPressed checks.
        try {
            hideNoSearchInfo();
            lin_main.setVisibility(View.VISIBLE);
            listServiceTypesItem.setVisibility(View.VISIBLE);
            rv_search_item_search.setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
            et_searchNameCode.setCursorVisible(false);
            tv_rightSearch.setVisibility(View.GONE);
            svcServiceSearchNewAdapter.clearListNotify();
            rl_confirm_wrapper.setVisibility(View.VISIBLE);
            et_searchNameCode.getEditableText().clear();
            flagSearch = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过服务品类Id 获取服务项目列表
     *
     * @param ids
     * @return
     */
    private List<SvcServiceItemBean> getServiceItemListByServiceCategory(String ids) {
        // Loads the items for a "(id,...)" class filter from getServiceClass. With several
        // companies, the company, city, station and data version come from the selected company
        // and station. An empty station name falls back to the new station name, and an empty
        // company data version becomes 2.
        List<SvcServiceItemBean> svcServiceItemList = new ArrayList<>();
        int cityBasicDataVersion = BaseApplication.getInstance().getUserBean().cityBasicDataVersion;
        String companyId = "", stationId = "", cityId = "", stationName = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            EmpSvcCompanyInfoPo empSvcCompanyInfoPo = mOrderServicePriceCompanyAdapter.getSelecteItem();
            EmpSvcStationStorageBean empSvcStationStorageBean = mOrderServicePriceStationAdapter.getSelecteItem();
            companyId = empSvcCompanyInfoPo.getCompanyId();
            cityId = empSvcCompanyInfoPo.getCityId();
            stationId = empSvcStationStorageBean.getStationId() != null ? empSvcStationStorageBean.getStationId() + "" : "";
            stationName = TextUtils.isEmpty(empSvcStationStorageBean.getStationName()) ? "" + empSvcStationStorageBean.getNewStationName() : empSvcStationStorageBean.getStationName() + "";
            cityBasicDataVersion = TextUtils.isEmpty(empSvcCompanyInfoPo.getCityBasicDataVersion()) ? 2 : Integer.parseInt(empSvcCompanyInfoPo.getCityBasicDataVersion());
        }
        try {
            // Items are looked up without the budget when there is none (below 1) or the order is
            // a B order. Otherwise the budget and work order id are used. For example, -1 always
            // takes the plain lookup, while 8 takes the budget lookup unless isBOrder is set.
            if (activityBudgetId < 1 || isBOrder) {
                svcServiceItemList.addAll(accessoriesPriceIml.getSvcServiceItemByServiceClassId(ids, cityBasicDataVersion, isBOrder, bussinessDictId, companyId, stationId, stationName, cityId));
            } else {
                svcServiceItemList.addAll(accessoriesPriceIml.getSvcServiceItemByClassIdAndActivityBudgetId(workOrderId, ids, activityBudgetId, cityBasicDataVersion, companyId, stationId, stationName, cityId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Single-company survey orders keep only the configured survey item. When that id is null,
        // nothing is removed.
        if (isSurveyOrder && !BaseApplication.getInstance().isManyCompany()) {
            // 保留调研服务信息项，与服务项目搜索列表不同
            for (Iterator<SvcServiceItemBean> iterator = svcServiceItemList.iterator(); iterator.hasNext(); ) {
                SvcServiceItemBean svcServiceItemBean = iterator.next();
                if (BaseApplication.getInstance().getUserBean().getSurveyOrderServiceClassVO().serviceItemId != null &&
                        !BaseApplication.getInstance().getUserBean().getSurveyOrderServiceClassVO().serviceItemId.equals(svcServiceItemBean.getService_item_id())) {
                    iterator.remove();
                }
            }
        }
        // Linkage orders are filtered the same way, but the guard is on the linkage info object
        // rather than on its item id.
        if (isLinkageOrder && !BaseApplication.getInstance().isManyCompany()) {
            // 保留联动服务信息项，与服务项目搜索列表不同
            for (Iterator<SvcServiceItemBean> iterator = svcServiceItemList.iterator(); iterator.hasNext(); ) {
                SvcServiceItemBean svcServiceItemBean = iterator.next();
                if (BaseApplication.getInstance().getUserBean().linkageBoxServiceClassInfo != null &&
                        !BaseApplication.getInstance().getUserBean().linkageBoxServiceClassInfo.serviceItemId.equals(svcServiceItemBean.getService_item_id())) {
                    iterator.remove();
                }
            }
        }
        return svcServiceItemList;
    }

    /**
     * Shared by both item adapters. Selection changes recompute the total and badge, and toggling
     * a favourite fetches favourites again so the top section is rebuilt.
     */
    OrderDetailsSvcServiceNewAdapter.OnArrayChangedNewListener onArrayChangedNewListener = new OrderDetailsSvcServiceNewAdapter.OnArrayChangedNewListener() {
        @Override
        public void onChange(Map<String, SvcServiceItemBean> mapSvcItem) {
            handleSelectedListView(mapSvcItem);
        }

        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onCollect() {
            getCollectMagess();
        }
    };

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    /**
     * Converts dp to pixels, rounding to nearest through the +0.5 before truncation. For example,
     * 9 dp at density 2.75 gives 24.75 + 0.5, which is 25.
     */
    int dp2px(float value) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Full-screen, transparent popup listing the selection with its own total, badge, clear and
     * confirm views. Its constructor assigns the activity fields mListView, tv_clear, btnConfirm
     * and tvMoney, which other methods use after the first open. Tapping the outer view dismisses
     * it, and dismissing hides the fl_parent overlay.
     */
    class InnerPopupWindows extends PopupWindow {
        private View mView;

        private BadgeView badgeView;

        public InnerPopupWindows(final Activity context) {
            super(context);
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mView = inflater.inflate(R.layout.material_inner_popup_window_new, null);
                mListView = (ListView) mView.findViewById(R.id.lv);
                tv_clear = mView.findViewById(R.id.tv_clear);
                btnConfirm = (TextView) mView.findViewById(R.id.btn_confirm);
                tvMoney = (TextView) mView.findViewById(R.id.tv_money);
                View view = mView.findViewById(R.id.view);
                tv_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearData();
                    }
                });
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkMasterHasSaleOrder();
                    }
                });
                badgeView = new BadgeView(OrderDetailsServicePriceActivity.this);
                badgeView.setTargetView(mView.findViewById(R.id.iv_money));
                badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                badgeView.setBackgroundResource(R.drawable.item_count_image);
                badgeView.setTextColor(getResources().getColor(R.color.color_00a2d0));
                badgeView.setBadgeMargin(dp2px(9), 0, 0, dp2px(3));
                // 设置视图
                this.setContentView(mView);
                // 设置弹出窗体的宽
                this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // 设置弹出窗体的高
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // 设置弹出窗体可点击
                this.setFocusable(true);
                this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // 设置弹出窗体的背景
                this.setBackgroundDrawable(new ColorDrawable(0x00000000));
                this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setFocusable(true);
                this.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.fl_parent).setVisibility(View.GONE);
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // The list is copied from selectedMap when the popup is built. Later changes reach
                // it through handleSelectedListView.
                selectedList.clear();
                for (Map.Entry<String, SvcServiceItemBean> entry : selectedMap.entrySet()) {
                    selectedList.add(entry.getValue());
                }
                selectedServerItemAdapter = new SelectedServerItemAdapter(context, isBOrder);
                // Edits made inside the popup recompute both totals and badges and reset the list
                // height.
                selectedServerItemAdapter.setOnMapChangeListener(new SelectedServerItemAdapter.OnMapChangeListener() {

                    @Override
                    public void onChange(Map<String, SvcServiceItemBean> map) {
                        setOnChangeData();
                        ViewDataUtils.setListViewHeight(mListView, 4);
                    }
                });
                // This first total is origin_price times calcAmount written as a raw number.
                // onClick calls setOnChangeData right after building the popup, which replaces it
                // with the formatted amount.
                double sum = 0;
                for (int i = 0; i < selectedList.size(); i++) {
                    final SvcServiceItemBean svcServiceItemBean = selectedList.get(i);
                    sum += svcServiceItemBean.getOrigin_price() * svcServiceItemBean.getCalcAmount();
                }
                tvMoney.setText(sum + "");
                selectedServerItemAdapter.addListBottom(selectedList);
                selectedServerItemAdapter.setSelectedMap(selectedMap);
                mListView.setAdapter(selectedServerItemAdapter);
                ViewDataUtils.setListViewHeight(mListView, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sums origin_price times calcAmount over selectedMap, clamps a negative sum to zero, and
         * writes it to both the page total and the popup total. Both badges are hidden when the
         * selection is empty and otherwise show its size. Both item lists are notified so their
         * check states follow.
         */
        public void setOnChangeData() {
            double sum = 0;
            Iterator<Map.Entry<String, SvcServiceItemBean>> iterator = selectedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                SvcServiceItemBean svcServiceItemBean = iterator.next().getValue();
                sum += svcServiceItemBean.getOrigin_price() * svcServiceItemBean.getCalcAmount();
            }
            if (sum < 0) {
                sum = 0;
            }
            tv_money.setText("¥ " + MathUtil.formatMoney(sum));
            tvMoney.setText("¥ " + MathUtil.formatMoney(sum));
            if (selectedMap.size() <= 0) {
                tv_select_count.setVisibility(View.INVISIBLE);
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                tv_select_count.setVisibility(View.VISIBLE);
                tv_select_count.setText("" + selectedMap.size());
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(selectedMap.size() + "");
            }
            svcServiceNewAdapter.notifyDataSetChanged();
            svcServiceSearchNewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.SPORADIC_BUSINESS_CREATE_SALE_ORDER && resultCode == RequestCode.SPORADIC_BUSINESS_CREATE_SALE_ORDER) {
            selectedMap.get(getServiceItemKey(mSvcServiceItemBean)).setSaleItemType("1");
            setActResult();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (flagSearch == 1) {
                backContentView();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCompany() {
        // 获取公司
        list_service_company_item.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list_service_company_item.setLayoutManager(linearLayoutManager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 1, 10, this.getResources()
                .getColor(R.color.color_primary_dark));
        list_service_company_item.addItemDecoration(divider);
        mOrderServicePriceCompanyAdapter = new OrderServicePriceCompanyAdapter(this);
        list_service_company_item.setAdapter(mOrderServicePriceCompanyAdapter);
        mOrderServicePriceCompanyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // Tapping the already selected company does nothing. Otherwise the station resets
                // to 0 and is reloaded for the new company, the categories reload for that
                // company's data version, category and device selection reset to 0, and the items
                // and favourites are rebuilt. getSearchData reruns the search only when search
                // mode is on.
                if (listPosition == mOrderServicePriceCompanyAdapter.getSelectePosition()) {
                    return;
                }
                mOrderServicePriceCompanyAdapter.setSelectePosition(listPosition);
                mOrderServicePriceCompanyAdapter.notifyDataSetChanged();
                mOrderServicePriceStationAdapter.setSelectePosition(0);
                mOrderServicePriceStationAdapter.setList(getStationByCompany(mOrderServicePriceCompanyAdapter.getItem(listPosition).getCompanyId()));
                if (mOrderServicePriceStationAdapter.getList().size() < 2) {
                    list_service_station_item.setVisibility(View.GONE);
                } else {
                    list_service_station_item.setVisibility(View.VISIBLE);
                }
                EmpSvcCompanyInfoPo companyInfoPo = mOrderServicePriceCompanyAdapter.getSelecteItem();
                getSvcServiceClassEntityList(TextUtils.isEmpty(companyInfoPo.getCityBasicDataVersion()) ?
                        BaseApplication.getInstance().getUserBean().cityBasicDataVersion : Integer.parseInt(companyInfoPo.getCityBasicDataVersion()),
                        companyInfoPo.getCompanyId());
                servicePriceViewAdapter.setGroupPositionSelect(0);
                servicePriceViewAdapter.notifyDataSetChanged();
                getServiceDeviceData(0);
                detailsChildAdapter.setGroupPositionSelect(0);
                detailsChildAdapter.setList(classBeans);
                getServiceItemData();
                svcServiceNewAdapter.setList(svcServiceItemList);
                getCollectMagess();
                getSearchData();
            }
        });
        // Companies are found by work order id when showType is 0, otherwise by task id. A null
        // result becomes an empty list, and a default company is selected by matching
        // mDefalutCompanyId.
        List<EmpSvcCompanyInfoPo> companyInfoPoList = mSvcOrderServiceCompanyService.getOrderCompanyByOrderId(showType == 0 ? workOrderId : mUserLevelTaskId);
        if (companyInfoPoList == null) {
            companyInfoPoList = new ArrayList<>();
        } else {
            if (companyInfoPoList.size() > 0) {
                // 判断是否存在默认的
                if (!TextUtils.isEmpty(mDefalutCompanyId)) {
                    for (int i = 0; i < companyInfoPoList.size(); i++) {
                        if (companyInfoPoList.get(i).getCompanyId().equals(mDefalutCompanyId)) {
                            mOrderServicePriceCompanyAdapter.setSelectePosition(i);
                            break;
                        }
                    }
                }
            }
        }
        mOrderServicePriceCompanyAdapter.addListBottom(companyInfoPoList);
        if (mOrderServicePriceCompanyAdapter.getList().size() < 2) {
            list_service_company_item.setVisibility(View.GONE);
        }
        // 获取网点
        list_service_station_item.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list_service_station_item.setLayoutManager(linearLayoutManager1);
        RycyclerviewDivider divider1 = new RycyclerviewDivider(this, 1, 25, this.getResources()
                .getColor(R.color.white));
        list_service_station_item.addItemDecoration(divider1);
        mOrderServicePriceStationAdapter = new OrderServicePriceStationAdapter(this);
        list_service_station_item.setAdapter(mOrderServicePriceStationAdapter);
        mOrderServicePriceStationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // A station change keeps the company and categories but resets category and device
                // selection to 0. Items are rebuilt because getServiceClass filters by the
                // selected station.
                if (listPosition == mOrderServicePriceStationAdapter.getSelectePosition()) {
                    return;
                }
                mOrderServicePriceStationAdapter.setSelectePosition(listPosition);
                mOrderServicePriceStationAdapter.notifyDataSetChanged();
                servicePriceViewAdapter.setGroupPositionSelect(0);
                servicePriceViewAdapter.notifyDataSetChanged();
                getServiceDeviceData(0);
                detailsChildAdapter.setGroupPositionSelect(0);
                detailsChildAdapter.setList(classBeans);
                getServiceItemData();
                svcServiceNewAdapter.setList(svcServiceItemList);
                getCollectMagess();
                getSearchData();
            }
        });
        // Stations load only when at least one company exists. A default station is then selected
        // by comparing mDefalutStationId with each station id as a string.
        if (mOrderServicePriceCompanyAdapter.getCount() > 0) {
            mOrderServicePriceStationAdapter.setList(getStationByCompany(mOrderServicePriceCompanyAdapter.getItem(mOrderServicePriceCompanyAdapter.getSelectePosition()).getCompanyId()));
        }
        if (mOrderServicePriceStationAdapter.getList().size() < 2) {
            list_service_station_item.setVisibility(View.GONE);
        }
        if (mOrderServicePriceStationAdapter.getCount() > 0) {
            if (!TextUtils.isEmpty(mDefalutStationId)) {
                for (int i = 0; i < mOrderServicePriceStationAdapter.getCount(); i++) {
                    if (mOrderServicePriceStationAdapter.getItem(i).getStationId() != null) {
                        if (mDefalutStationId.equals(mOrderServicePriceStationAdapter.getItem(i).getStationId() + "")) {
                            mOrderServicePriceStationAdapter.setSelectePosition(i);
                            mOrderServicePriceStationAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    private List<EmpSvcStationStorageBean> getStationByCompany(String companyId) {
        // Stations for the company on this order or task. A null result becomes an empty list,
        // which is then sorted in the stations' natural order.
        List<EmpSvcStationStorageBean> svcStationStorageBeanList = mSvcOrderServiceCompanyService.getOrderSationByCompanyId(showType == 0 ? workOrderId : mUserLevelTaskId, companyId);
        if (svcStationStorageBeanList == null) {
            svcStationStorageBeanList = new ArrayList<>();
        }
        Collections.sort(svcStationStorageBeanList);
        return svcStationStorageBeanList;
    }

    public List<SvcServiceClassEntity> getSvcServiceClassEntityList(int cityBasicDataVersion, String companyId) {
        // Reloads the categories in place. On single-company survey and linkage orders, categories
        // whose big class differs from the configured one are removed, and then devices of the
        // first remaining category whose id differs from the configured device are removed. For
        // example, categories with big classes 1 and 2 and a configured class of 1 keep only the
        // first. An "all" entry with no devices is put in front whenever anything loaded. An
        // exception is printed and leaves whatever was loaded so far.
        try {
            svcServiceClassEntityList.clear();
            svcServiceClassEntityList.addAll(accessoriesPriceIml.getServiceClass(companyId,
                    cityBasicDataVersion, isBOrder, bussinessDictId, BaseApplication.getInstance().getUserBean().gasBigClassIdMap));
            // 勘测服务信息项单独处理
            if (isSurveyOrder && companyId == null) {
                // 主要是品类只能选择到设备，品类只能选择当前品类
                for (Iterator<SvcServiceClassEntity> iterator = svcServiceClassEntityList.iterator(); iterator.hasNext(); ) {
                    SvcServiceClassEntity iterator1 = iterator.next();
                    if (BaseApplication.getInstance().getUserBean().getSurveyOrderServiceClassVO().bigClassId != null &&
                            !BaseApplication.getInstance().getUserBean().getSurveyOrderServiceClassVO().bigClassId.equals(iterator1.big_class_id)) {
                        iterator.remove();
                        continue;
                    }
                }
                if (svcServiceClassEntityList.size() > 0) {
                    for (Iterator<EmpServiceClassDevicePo> iterator = svcServiceClassEntityList.get(0).serviceClassDevicePoList.iterator(); iterator.hasNext(); ) {
                        EmpServiceClassDevicePo iterator1 = iterator.next();
                        if (BaseApplication.getInstance().getUserBean().getSurveyOrderServiceClassVO().deviceId != null &&
                                !BaseApplication.getInstance().getUserBean().getSurveyOrderServiceClassVO().deviceId.equals(iterator1.getDeviceId())) {
                            iterator.remove();
                            continue;
                        }
                    }
                }
            }

            if (isLinkageOrder && companyId == null) {
                // 主要是品类只能选择到设备，品类只能选择当前品类
                for (Iterator<SvcServiceClassEntity> iterator = svcServiceClassEntityList.iterator(); iterator.hasNext(); ) {
                    SvcServiceClassEntity iterator1 = iterator.next();
                    if (BaseApplication.getInstance().getUserBean().linkageBoxServiceClassInfo.bigClassId != null &&
                            !BaseApplication.getInstance().getUserBean().linkageBoxServiceClassInfo.bigClassId.equals(iterator1.big_class_id)) {
                        iterator.remove();
                        continue;
                    }
                }
                if (svcServiceClassEntityList.size() > 0) {
                    for (Iterator<EmpServiceClassDevicePo> iterator = svcServiceClassEntityList.get(0).serviceClassDevicePoList.iterator(); iterator.hasNext(); ) {
                        EmpServiceClassDevicePo iterator1 = iterator.next();
                        if (BaseApplication.getInstance().getUserBean().linkageBoxServiceClassInfo.deviceId != null &&
                                !BaseApplication.getInstance().getUserBean().linkageBoxServiceClassInfo.deviceId.equals(iterator1.getDeviceId())) {
                            iterator.remove();
                            continue;
                        }
                    }
                }
            }

            if (svcServiceClassEntityList != null && svcServiceClassEntityList.size() > 0) {
                SvcServiceClassEntity svcServiceClassEntity0 = new SvcServiceClassEntity();
                svcServiceClassEntity0.big_class_name = "全部";
                svcServiceClassEntity0.serviceClassDevicePoList = new ArrayList<>();
                svcServiceClassEntityList.add(0, svcServiceClassEntity0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return svcServiceClassEntityList;
    }

    public void getServiceDeviceData(int postion) {
        // An empty category list leaves classBeans as it was. Position 0 gathers the devices of
        // every category; the "all" entry adds none. Any other position takes that entry alone, so
        // position 2 is the second real category. The favourites marker goes first unless the
        // order is a survey or linkage order.
        if (svcServiceClassEntityList.size() == 0) {
            return;
        }
        classBeans.clear();
        if (!isSurveyOrder && !isLinkageOrder) {
            EmpServiceClassDevicePo entity = new EmpServiceClassDevicePo();
            entity.setDeviceId(-1);
            entity.setCollection(true);
            classBeans.add(entity);
        }
        if (postion == 0) {
            for (SvcServiceClassEntity entity : svcServiceClassEntityList) {
                classBeans.addAll(entity.serviceClassDevicePoList);
            }
        } else {
            classBeans.addAll(svcServiceClassEntityList.get(postion).serviceClassDevicePoList);
        }
    }

    public void getServiceItemData() {
        // For each device with classes, skipping the favourites marker, adds a type-2 header row
        // carrying the device name and id, then that device's items. An empty classBeans leaves
        // the previous list as it was.
        if (classBeans.size() == 0) {
            return;
        }
        svcServiceItemList.clear();
        for (EmpServiceClassDevicePo po : classBeans) {
            if (po.isCollection() || po.getSvcServiceClassBeans() == null || po.getSvcServiceClassBeans().size() == 0) {
                continue;
            }
            SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
            svcServiceItemBean.setService_item_name(po.getDeviceName());
            svcServiceItemBean.setService_item_id(po.getDeviceId());
            svcServiceItemBean.setItemType(2);
            svcServiceItemList.add(svcServiceItemBean);
            svcServiceItemList.addAll(getServiceItemListByServiceCategory(getServiceClass(po.getSvcServiceClassBeans())));
        }
    }

    /**
     * 按名字搜索服务项目
     *
     * @param name
     * @return
     */
    public List<SvcServiceItemBean> getServicePriceByName(String name, String wStr) {
        List<SvcServiceItemBean> lists = new ArrayList<>();
        try {
            List<SvcServiceItemBean> baseBeans;
            int cityBasicDataVersion = BaseApplication.getInstance().getUserBean().cityBasicDataVersion;
            String companyId = "", stationId = "", cityId = "", stationName = "";
            if (BaseApplication.getInstance().isManyCompany()) {
                EmpSvcCompanyInfoPo empSvcCompanyInfoPo = mOrderServicePriceCompanyAdapter.getSelecteItem();
                EmpSvcStationStorageBean empSvcStationStorageBean = mOrderServicePriceStationAdapter.getSelecteItem();
                companyId = empSvcCompanyInfoPo.getCompanyId();
                cityId = empSvcCompanyInfoPo.getCityId();
                stationId = empSvcStationStorageBean.getStationId() != null ? empSvcStationStorageBean.getStationId() + "" : "";
                stationName = !TextUtils.isEmpty(empSvcStationStorageBean.getStationName()) ? empSvcStationStorageBean.getStationName() + "" : "";
                cityBasicDataVersion = TextUtils.isEmpty(empSvcCompanyInfoPo.getCityBasicDataVersion()) ? 2 : Integer.parseInt(empSvcCompanyInfoPo.getCityBasicDataVersion());
            }
            if (activityBudgetId < 1) {
                baseBeans = accessoriesPriceIml.getSvcServiceItemListByName(name, wStr, cityBasicDataVersion
                        , BaseApplication.getInstance().getUserBean().gasBigClassIdMap, companyId, stationId, stationName, cityId);
            } else {
                baseBeans = accessoriesPriceIml.getSvcServiceItemListByName(workOrderId, name, activityBudgetId, wStr, cityBasicDataVersion
                        , BaseApplication.getInstance().getUserBean().gasBigClassIdMap, companyId, stationId, stationName, cityId);
            }
            // 剔除上门费服务项目
            for (Iterator<SvcServiceItemBean> iterator = baseBeans.iterator(); iterator.hasNext(); ) {
                SvcServiceItemBean svcServiceItemBean = iterator.next();
                if (svcServiceItemBean.getService_item_id().equals(BaseApplication.getInstance().getUserBean().visitFeeDTO.visitingFeeServiceItem)) {
                    iterator.remove();
                }
            }
            rv_search_item_search.setVisibility(baseBeans != null && baseBeans.size() > 0 ? View.VISIBLE : View.GONE);
            if (baseBeans == null || baseBeans.size() <= 0) {
                showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                return lists;
            }
            hideNoSearchInfo();
            lists.addAll(baseBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    private String getServiceItemKey(SvcServiceItemBean svcServiceItemBean) {
        // Key for selectedMap. It is "company_station_item" with several companies and the bare
        // item id with one, followed by "_saleOrderNo" when the item has a sale order number. For
        // example, company 3, station 12, item 45 and sale order S1 give "3_12_45_S1", while a
        // single company with no sale order gives "45".
        String key = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            key = svcServiceItemBean.getCompanyId() + "_" + svcServiceItemBean.getStationId() + "_" + svcServiceItemBean.getService_item_id().intValue();
        } else {
            key = svcServiceItemBean.getService_item_id().intValue() + "";
        }
        if (!TextUtils.isEmpty(svcServiceItemBean.getSaleOrderNo())) {
            key += "_" + svcServiceItemBean.getSaleOrderNo();
        }
        return key;
    }

    /**
     * Same multi-company format built from a switch entry, with no sale order suffix. With one
     * company it is an empty string.
     */
    private String getServiceItemKey(SporadicBusinessSwitchBean switchBean) {
        return BaseApplication.getInstance().isManyCompany() ? (switchBean.getCompanyId() + "_" + switchBean.getStationId() + "_" + switchBean.getItemId()) : "";
    }

    /**
     * Same multi-company format built from a stored order item. With one company it is an empty
     * string.
     */
    private String getServiceItemKey(SvcOrderServiceItemPo svcOrderServiceItemPo) {
        return BaseApplication.getInstance().isManyCompany() ? (svcOrderServiceItemPo.getItemCompanyId() + "_" + svcOrderServiceItemPo.getItemStationId() + "_" + svcOrderServiceItemPo.getItemId().intValue()) : "";
    }

    public void setAdapter(int type) {
    }
}
