/*
 * Activity for picking materials for a work order. It shows a left rail of big classes, a right
 * list of stock grouped under title rows, a keyword search list and a popup cart of selected
 * items, plus company and station selectors in many-company mode. Bundle extras set the order,
 * company, station and storage location; initViewsAndEvents then resolves the company, fills the
 * station list (which fixes locationId) and loads the classes before the inventory list, since
 * that list is built per class. Both material adapters report changes through one listener that
 * stores the selected map and refreshes the badge, total and popup. Confirming either returns the
 * map at once or, in order-details maintenance mode, checks stock, warns about cross-station items
 * and may ask a server which install service items to add to the order before finishing.
 */
package com.pridezo.emp.ui.order.serve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceClassServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceClassService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.material.domain.EmpSampleBean;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialGoodsRequestBean;
import com.pridezo.emp.bean.MaterialGoodsResponseBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.serve.adapter.CompanyAdapter;
import com.pridezo.emp.ui.order.serve.adapter.MaterialInfoRvAdapter;
import com.pridezo.emp.ui.order.serve.adapter.MaterialLeftRvAdapter;
import com.pridezo.emp.ui.order.serve.adapter.SelectedMaterialAdapter;
import com.pridezo.emp.ui.order.serve.adapter.StationAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.inpututils.InputEditTextUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fields set in initByBundle are read throughout initViewsAndEvents, so the bundle must be applied
 * first. The activity is also the click listener for the confirm button, search views and the
 * popup's clear view.
 */
public class CustomerInformationMaterialActivity extends BaseActivity {

    /**
     * Filled with the confirm bar's window coordinates on its first layout; location[1] is the
     * bar's top y, which places the cart popup just above it.
     */
    int[] location = new int[2];
    @BindView(R.id.et_searchNameCode)
    EditText et_searchNameCode;
    @BindView(R.id.tv_rightSearch)
    TextView tv_rightSearch;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R.id.rvRight)
    RecyclerView rvRight;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.rvCompany)
    RecyclerView rvCompany;
    TextView tvPopMoney;
    ListView mListView;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.accessoriesLin)
    LinearLayout accessoriesLin;
    @BindView(R.id.iv_money)
    ImageView iv_money;
    @BindView(R.id.iv_money2)
    ImageView iv_money2;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.btnOk)
    TextView btnOk;
    @BindView(R.id.rvStation)
    RecyclerView rvStation;
    /**
     * Built on the first cart tap and then reused; the clear handler and the popup's own outside
     * view dismiss it.
     */
    InnerPopupWindows popupWindow;
    @BindView(R.id.rl_confirm_wrapper)
    RelativeLayout rl_confirm_wrapper;
    /**
     * Echoed back under "position" in the result bundle in order-details mode; bundle.getInt
     * replaces the -1 with 0 when the key is absent.
     */
    private int position = -1;
    MaterialLeftRvAdapter leftAdapter = null;
    MaterialInfoRvAdapter searchMaterialAdapter = null;
    private List<ServiceBigClassBean> serviceBigClassList = null;

    private List<EmpSampleMaterialBean> accessoriesPriceList = null;
    /**
     * Sample rows from getTemplateList; both getServiceBigList and getMaterialInfoList refresh it,
     * and getMaterialInfoList inserts a title row into it in place.
     */
    private List<EmpSampleMaterialBean> templateList = null;
    /**
     * Rebuilt on every search and left empty when nothing matches.
     */
    private List<EmpSampleMaterialBean> searchAccessoriesPriceList = null;
    private boolean flag = false;
    private BadgeView tv_select_count;
    View tv_clear;
    private ServiceManager serviceManager;//数据库操作类
    AccessoriesPriceService accessoriesPriceService = null;
    OrderAccessoriesPriceService accessoriesPriceService1 = null;
    /**
     * While it is 1, onBackPressed leaves the search view instead of finishing the activity.
     */
    int flagSearch = 0;  //1文本输入搜索界面
    private int workOrderId;
    private String userLevelTaskDetailId;
    private String itemName, itemId;
    /**
     * Storage location used by every inventory, template and search query. The bundle sets it,
     * then the selected or first station, or the company lookup in single-company mode, overwrites
     * it; it is null when no station is found.
     */
    private Integer locationId;
    private IEmpMaterialService templateService;
    /**
     * Company whose materials, stations and classes are queried. The bundle seeds it, then a
     * service class lookup, the user's company or the company selector replaces it.
     */
    private Integer attributeCompanyId = -1;
    /**
     * Read from the "isFromFlag" extra. When true, confirm starts disabled until something is
     * selected, the company row is hidden, and the same-company and station flags on the adapters
     * are never set.
     */
    boolean isFromSampleFlag = false;
    /**
     * 对比需要增加的服务项是否为服务类型
     */
    private SvcOrderServiceClassService mSvcOrderServiceClassService;
    /**
     * 门店id
     */
    private String stationId;
    private String itemStationName;
    private int serviceClassId;
    private Integer serviceAreaId;
    private SvcCompanyInfoService svcCompanyInfoService;
    private StationAdapter stationAdapter;
    private Integer maintenanceChannelId;
    private CompanyAdapter companyAdapter;
    /**
     * Order's own company in many-company mode, copied from the bundle's company id before
     * attributeCompanyId changes; it stays null otherwise, which skips the cross-station checks
     * and the cross-station flag request.
     */
    private Integer currentCompanyId;
    IMeterInfoService mIMeterInfoService;
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;
    private String mNightShiftFlag;
    private String mOrderCompanyId;
    /**
     * True only when the "from" extra matches; it enables restoring a previous selection, the
     * sample rows and the checked confirm path.
     */
    boolean isFromOrderDetailsInMaintenance;

    //判断小类表情是否需要滚动到具体位置
    private boolean isClickDeviceToServiceMove = false;

    ////////////////////////////////////////////////待选列表//////////////////////////////
    Map<String, EmpSampleMaterialBean> selectedMap;//已选 Map
    /**
     * Right-hand material list adapter; its rows are title rows, material rows and no-data rows,
     * told apart by itemType.
     */
    MaterialInfoRvAdapter rightAdapter;
    SelectedMaterialAdapter selectedMaterialAdapter;


    @Override
    protected void initByBundle(Bundle bundle) {
        try {
            isFromSampleFlag = bundle.getBoolean("isFromFlag");
            // Any other "from" value, or none, leaves the plain confirm path in use.
            isFromOrderDetailsInMaintenance = "from_order_details_in_maintenance".equals(bundle.getString("from"));
            // Every read sits in one try, so a bad extra stops the remaining reads and leaves
            // later fields at their defaults. getInt returns 0 for missing int keys.
            position = bundle.getInt("position");
            workOrderId = bundle.getInt("workOrderId", 0);
            userLevelTaskDetailId = bundle.getString("userLevelTaskDetailId", "");
            itemId = bundle.getString("itemId", "");
            itemName = bundle.getString("itemName", "");
            attributeCompanyId = bundle.getInt("serviceCompanyId");
            stationId = bundle.getString("stationId", "");
            itemStationName = bundle.getString("itemStationName", "");
            locationId = bundle.getInt("storageLocationId");
            maintenanceChannelId = bundle.getInt("maintenanceChannelId");
            serviceClassId = bundle.getInt("serviceClassId");
            serviceAreaId = bundle.getInt("serviceAreaId");
            mNightShiftFlag = bundle.getString("nightShiftFlag", "");
            mOrderCompanyId = bundle.getString("orderCompanyId", "");
            mServiceItemId = bundle.getString("serviceItemId", "");
            // A channel of 0 is turned into null, and null is then passed to the inventory,
            // template and search queries.
            if (maintenanceChannelId == 0) {
                maintenanceChannelId = null;
            }
            // A previous selection is restored only in order-details mode and only when the
            // wrapped map is non-null.
            if (isFromOrderDetailsInMaintenance && bundle.getSerializable("serial_map") != null) {
                SerialMap serialMap = (SerialMap) bundle.getSerializable("serial_map");
                if (serialMap.getMap() != null) {
                    selectedMap = serialMap.getMap();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 9dp at density 2.0 gives 18.5,
     * cast to 18; at density 3.0 it gives 27.5, cast to 27.
     */
    int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Order matters here. Services are fetched before initCompanyOrServiceStation because
     * setStationRvLogic queries stations; stationAdapter exists before the many-company block
     * reads it; the left rail loads before getMaterialInfoList because the right list is built per
     * class. Setup and selection wiring sit in separate try blocks, so a failure in the first
     * still lets the second run against whatever adapters exist.
     */
    @Override
    protected void initViewsAndEvents() {
        try {
            serviceManager = new ServiceManager(mContext);
            mSvcOrderServiceClassService = (SvcOrderServiceClassService) ServiceFactory.getService(SvcOrderServiceClassServiceImpl.class);
            tv_select_count = new BadgeView(this);
            tv_select_count.setTargetView(findViewById(R.id.iv_money));
            tv_select_count.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tv_select_count.setBackgroundResource(R.drawable.item_count_image);
            tv_select_count.setTextColor(getResources().getColor(R.color.color_00a2d0));
            tv_select_count.setBadgeMargin(dp2px(9), 0, 0, dp2px(3));

            btnOk.setOnClickListener(this);
            // Removes itself on the first layout pass, so the confirm bar's position and height
            // are captured once; the cart popup reads location[1] later.
            rl_confirm_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_confirm_wrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    rl_confirm_wrapper.getLocationInWindow(location);
                    rl_confirm_wrapper_height = rl_confirm_wrapper.getHeight();
                }
            });

            accessoriesPriceService = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
            accessoriesPriceService1 = (OrderAccessoriesPriceService) ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
            templateService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
            mIMeterInfoService = (IMeterInfoService)ServiceFactory.getService(MeterInfoServiceImpl.class);
            mISvcOrderSvcItemService =  (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);

            // Outside sample mode the company and storage location are resolved here and confirm
            // is enabled. In sample mode confirm starts greyed out until handleSelectedListView
            // sees a selection.
            if (!isFromSampleFlag) {
                // In many-company mode the bundle's company is remembered as the order's company;
                // initCompanyOrServiceStation then picks attributeCompanyId from the sorted
                // company list.
                if (isManyCompany()) {
                    currentCompanyId = attributeCompanyId;
                } else {
                    // In single-company mode a non-zero service class picks the company. If that
                    // lookup returns null, the user's serviceCompanyId is used, and the storage
                    // location is derived from whichever company results.
                    if (serviceClassId != 0) {
                        attributeCompanyId = accessoriesPriceService1.getAttributeCompanyIdByServiceClassId2(serviceClassId, serviceAreaId);
                    }
                    if (attributeCompanyId == null) {
                        try {
                            attributeCompanyId = Integer.valueOf(BaseApplication.getInstance().getUserBean().serviceCompanyId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    locationId = accessoriesPriceService1.getStorageLocationByCompanyId(attributeCompanyId);
                }
                btnOk.setEnabled(true);
                btnOk.setBackgroundResource(R.drawable.item_ok_background);
            } else {
                btnOk.setEnabled(false);
                btnOk.setBackgroundResource(R.drawable.item_ok_background2);
                iv_money2.setImageResource(R.mipmap.icon_gouwu_che_c6c6c6);
                rl_confirm_wrapper.setBackgroundResource(R.drawable.item_bnt_background_c6c6c6);
            }

            initCompanyOrServiceStation();

            // Each restored item gets its stock count reset to the first inventory row for its
            // material plus its chosen amount; for example, 5 in stock and 2 chosen gives 7. Items
            // with no inventory row keep their count.
            if (selectedMap != null && selectedMap.size() > 0) {
                for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
                    EmpSampleMaterialBean item = entry.getValue();

                    MaterialStockInventoryPo materialStockInventoryPo = new MaterialStockInventoryPo();

                    materialStockInventoryPo.setMaterialId(item.getMaterialId());

                    // The lookup uses the item's own storage location in many-company mode,
                    // otherwise the resolved locationId.
                    if (BaseApplication.getInstance().isManyCompany()) {
                        materialStockInventoryPo.setStorageLocationId(item.storageLocationId);
                    } else {
                        materialStockInventoryPo.setStorageLocationId(locationId);
                    }

                    List<MaterialStockInventoryPo> stockInventoryPos = serviceManager.materialItem.getEmpMaterialInventoryByMaterialIdAndLocationId(materialStockInventoryPo);

                    if (stockInventoryPos != null && stockInventoryPos.size() > 0) {
                        item.setStockCount(stockInventoryPos.get(0).getStockCount().add(item.getAmount()));
                    }
                }
            }

            et_searchNameCode.setHint("搜索物料编号或名称");
            // Any editor action, such as the keyboard's search key, runs the search, hides the
            // cursor and closes the keyboard; returning true consumes the action.
            et_searchNameCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    getSearchData();
                    et_searchNameCode.setCursorVisible(false);
                    InputEditTextUtils.closeSoftInput(mContext);
                    return true;
                }
            });

            // The search adapter receives the listed company, the order's company from the bundle
            // and the order's company in many-company mode, each as a string with "" for null.
            searchMaterialAdapter = new MaterialInfoRvAdapter(this, isFromSampleFlag);
            searchMaterialAdapter.setCurrentCompanyId(attributeCompanyId != null ? (attributeCompanyId + "") : "");
            searchMaterialAdapter.setOrderCompanyId(mOrderCompanyId);
            searchMaterialAdapter.setmServiceCompanyId(currentCompanyId != null ? (currentCompanyId + "") : "");

            // Tapping a class scans the right list for the title row with the same big_class_id
            // and smooth-scrolls it to the top; SNAP_TO_START aligns that row with the list's top
            // edge. If no title matches, the list is only redrawn.
            leftAdapter = new MaterialLeftRvAdapter(this, new MaterialLeftRvAdapter.Listener() {
                @Override
                public void onClickItem(int position) {

                    for (int i = 0; i < rightAdapter.getList().size(); i++) {
                        if ((rightAdapter.getList().get(i).itemType == MaterialInfoRvAdapter.ITEM_TYPE_TITLE)
                                && (leftAdapter.getList().get(position).big_class_id
                                == rightAdapter.getList().get(i).big_class_id)) {


                            LinearSmoothScroller linearSmoothScroller =
                                    new LinearSmoothScroller(mContext) {
                                        @Override
                                        protected int getVerticalSnapPreference() {
                                            return LinearSmoothScroller.SNAP_TO_START;
                                        }
                                    };
                            linearSmoothScroller.setTargetPosition(i);
                            rvRight.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                            // Set after starting the scroll so the scroll listener ignores the
                            // motion this tap causes.
                            isClickDeviceToServiceMove = true;
                            return;
                        }
                    }
                    rightAdapter.notifyDataSetChanged();
                }
            });
            rightAdapter = new MaterialInfoRvAdapter(this, isFromSampleFlag);

            // sameCompany is true only when the listed company is the order's company and the
            // selected station is the order's station. For example, current 12, attribute 12 and
            // stations "7" and "7" give true; any difference gives false. Without stations both
            // adapters get false.
            if (BaseApplication.getInstance().isManyCompany() && !isFromSampleFlag) {
                rightAdapter.setOrderCompanyId(mOrderCompanyId);
                rightAdapter.setCurrentCompanyId(attributeCompanyId != null ? (attributeCompanyId + "") : "");

                rightAdapter.setmServiceCompanyId(currentCompanyId != null ? (currentCompanyId + "") : "");

                if (stationAdapter.getList().size() > 0) {
                    rightAdapter.setSameCompany(currentCompanyId.equals(attributeCompanyId) && stationId.equals((stationAdapter.getSelectItem().getStationId().intValue() + "")));
                    rightAdapter.setStationid("" + stationAdapter.getSelectItem().getStationId().intValue());


                    searchMaterialAdapter.setSameCompany(currentCompanyId.equals(attributeCompanyId) && stationId.equals((stationAdapter.getSelectItem().getStationId().intValue() + "")));

                } else {
                    searchMaterialAdapter.setSameCompany(false);
                    rightAdapter.setSameCompany(false);
                }
            }

            rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
            rvLeft.setAdapter(leftAdapter);
            leftAdapter.setList(serviceBigClassList);
            // Loads the big classes into the left rail; this must precede getMaterialInfoList,
            // which groups rows by these classes.
            initDBData();

            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvRight.setLayoutManager(linearlayoutManager);
            rvRight.setAdapter(rightAdapter);

            // On each scroll state change not caused by a class tap, walks back from the first
            // visible row to the nearest title row and selects its class in the left rail. It
            // redraws the rail only when the index differs. An empty list gives position -1 and
            // skips the walk.
            rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (!isClickDeviceToServiceMove) {
                        int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        EmpSampleMaterialBean item = null;
                        while (currentPosition > -1) {
                            if (rightAdapter.getList().get(currentPosition).itemType == MaterialInfoRvAdapter.ITEM_TYPE_TITLE) {
                                item = rightAdapter.getList().get(currentPosition);
                                break;
                            }
                            currentPosition--;
                        }
                        if (item != null) {
                            int leftPosition2 = -1;
                            for (int i = 0; i < leftAdapter.getList().size(); i++) {
                                if (leftAdapter.getList().get(i).big_class_id == item.big_class_id) {
                                    leftPosition2 = i;
                                    break;
                                }
                            }

                            if (leftPosition2 != -1 && leftPosition2 != leftAdapter.getsPosition()) {
                                //滚动时，顶部显示小类名称
                                leftAdapter.setPositionSelect(leftPosition2);
                                leftAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 当滚动停止时，将标志变量设为false，表示滚动不是由点击或导航栏引起的
                            isClickDeviceToServiceMove = false;
                        }
                    }
                }
            });

            LinearLayoutManager linearlayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvSearch.setLayoutManager(linearlayoutManager2);
            rvSearch.setAdapter(searchMaterialAdapter);

            // Builds the right list now that the classes and locationId are set.
            getMaterialInfoList();

            setReLoginHint();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_rightSearch.setVisibility(View.GONE);
            tv_rightSearch.setOnClickListener(this);
            et_searchNameCode.setOnClickListener(this);


            // A restored map is handed to the right adapter first. The search adapter then takes
            // the map the right adapter reports, and both report through onArrayChangedListener.
            if (selectedMap != null) {
                rightAdapter.setSelectedMap(selectedMap);
            }

            if (rightAdapter != null && rightAdapter != null && leftAdapter != null) {

                searchMaterialAdapter.setSelectedMap(rightAdapter.getSelectedMap());

                rightAdapter.setOnArrayChangedListener(onArrayChangedListener);
                searchMaterialAdapter.setOnArrayChangedListener(onArrayChangedListener);

                // Restored selections need both lists redrawn and the badge, total and confirm
                // state recomputed.
                if (selectedMap != null) {
                    rightAdapter.notifyDataSetChanged();
                    searchMaterialAdapter.notifyDataSetChanged();

                    handleSelectedListView(selectedMap);
                }

                // 界面初始化时显示第一个条目
                leftAdapter.setPositionSelect(0);
                leftAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取跨多门店是否还能使用物料
        getNightCrossStationFlag();
    }

    /**
     * Confirm bar height, captured together with location on the first layout.
     */
    int rl_confirm_wrapper_height;

    /**
     * Runs before the material adapters exist, which is why they are null-checked;
     * initViewsAndEvents recomputes their company and station flags afterwards. In single-company
     * mode it only hides both selectors.
     */
    private void initCompanyOrServiceStation() {
        if (isManyCompany()) {
            SvcOrderServiceCompanyService orderServiceCompanyService = ((SvcOrderServiceCompanyService) ServiceFactory
                    .getService(SvcOrderServiceCompanyServiceImpl.class));

            if (isFromSampleFlag) {
                rvCompany.setVisibility(View.GONE);
            } else {
                svcCompanyInfoService = ((SvcCompanyInfoService) ServiceFactory
                        .getService(SvcCompanyInfoServiceImpl.class));

                //如果小于一个服务单位的隐藏，大于一个服务单位的 展示出来
                companyAdapter = new CompanyAdapter(mContext, new CompanyAdapter.Listener() {
                    @Override
                    public void onClick(SvcCompanyInfoPo bean) {
                        attributeCompanyId = Integer.parseInt(bean.getCompanyId());

                        if (rightAdapter != null) {
                            rightAdapter.setSameCompany(false);
                            rightAdapter.setCurrentCompanyId(String.valueOf(attributeCompanyId));
                        }
                        if (searchMaterialAdapter != null) {
                            searchMaterialAdapter.setSameCompany(false);
                            searchMaterialAdapter.setCurrentCompanyId(String.valueOf(attributeCompanyId));
                        }

                        setStationRvLogic();
                        getServiceBigList();
                        getMaterialInfoList();
                        if (rvSearch.getVisibility() == View.VISIBLE) {
                            getSearchData();
                        }
                    }
                });

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvCompany.setLayoutManager(layoutManager);
                rvCompany.setAdapter(companyAdapter);

                List<SvcCompanyInfoPo> svcCompanyInfoPoList =
                        svcCompanyInfoService.findSvcCompanyInfo();
                if (svcCompanyInfoPoList.size() > 0) {
                    // Companies are ordered by name with the China-locale collator.
                    // attributeCompanyId defaults to the first one and moves to the order's
                    // company if it is listed, which also selects that row.
                    Comparator cmp = Collator.getInstance(java.util.Locale.CHINA);
                    Collections.sort(svcCompanyInfoPoList, new Comparator<SvcCompanyInfoPo>() {
                        @Override
                        public int compare(SvcCompanyInfoPo o1, SvcCompanyInfoPo o2) {
                            return cmp.compare(o1.getCompanyName(), o2.getCompanyName());
                        }
                    });

                    attributeCompanyId = Integer.parseInt(svcCompanyInfoPoList.get(0).getCompanyId());
                    if (currentCompanyId != null) {
                        for (int i = 0; i < svcCompanyInfoPoList.size(); i++) {
                            if (svcCompanyInfoPoList.get(i).getCompanyId().equals((currentCompanyId + ""))) {
                                companyAdapter.setPosition(i);
                                attributeCompanyId = Integer.parseInt(svcCompanyInfoPoList.get(i).getCompanyId());
                                break;
                            }
                        }
                    }

                    // The row shows only when there is more than one company. With none,
                    // attributeCompanyId becomes null, and the station lookup then receives null.
                    if (svcCompanyInfoPoList.size() > 1) {
                        rvCompany.setVisibility(View.VISIBLE);
                    } else {
                        rvCompany.setVisibility(View.GONE);
                    }
                    companyAdapter.addListBottom(svcCompanyInfoPoList);

                    if (rightAdapter != null) {
                        rightAdapter.setSameCompany(false);
                    }

                    if (searchMaterialAdapter != null) {
                        searchMaterialAdapter.setSameCompany(false);
                    }
                } else {
                    rvCompany.setVisibility(View.GONE);
                    attributeCompanyId = null;

                }
            }


            //门店
            rvStation.setVisibility(View.VISIBLE);

            // Picking a station recomputes sameCompany against the order's station and switches
            // locationId to that station's storage location. It then reloads the right list and,
            // when visible, the search results. The left rail is not reloaded because
            // getServiceBigList depends only on the company.
            stationAdapter = new StationAdapter(mContext, new StationAdapter.Listener() {
                @Override
                public void onClick(SvcStationStoragePo bean) {
                    if (rightAdapter != null && !isFromSampleFlag) {
                        rightAdapter.setStationid("" + bean.getStationId().intValue());
                        rightAdapter.setSameCompany(currentCompanyId.equals(attributeCompanyId) && stationId.equals((bean.getStationId().intValue() + "")));
                    }
                    if (searchMaterialAdapter != null && !isFromSampleFlag) {
                        searchMaterialAdapter.setSameCompany(
                                currentCompanyId.equals(attributeCompanyId)
                                        && stationId.equals((bean.getStationId().intValue() + "")));
                    }

                    locationId = bean.storageLocationId;

                    getMaterialInfoList();
                    if (rvSearch.getVisibility() == View.VISIBLE) {
                        getSearchData();
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvStation.setLayoutManager(layoutManager);
            rvStation.setAdapter(stationAdapter);

            setStationRvLogic();


            // After setStationRvLogic has selected index 0, the order's own station is selected
            // instead when it is listed, and its storage location replaces locationId.
            if (stationAdapter.getList().size() > 0 && !TextUtils.isEmpty(stationId)) {
                for (int i = 0; i < stationAdapter.getList().size(); i++) {
                    if (stationId.equals(stationAdapter.getItem(i).getStationId().intValue() + "")) {
                        stationAdapter.setPosition(i);
                        stationAdapter.notifyDataSetChanged();

                        locationId = stationAdapter.getItem(i).storageLocationId;
                        break;
                    }
                }
            }
        } else {
            rvStation.setVisibility(View.GONE);
            rvCompany.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the station list with the company's stations for the night-shift flag, sorted by
     * name, then selects the first and takes its storage location. sameCompany is reset to false
     * first and set again only when stations exist. A single station hides the row. With no
     * stations locationId becomes null, and an empty, non-null result also shows a toast with the
     * company id.
     */
    private void setStationRvLogic() {
        List<SvcStationStoragePo> stationStoragePoList =
                accessoriesPriceService.getSvcStationStoragePoByCompanyId(attributeCompanyId, mNightShiftFlag);

        if (rightAdapter != null) {
            rightAdapter.setSameCompany(false);
        }

        if (searchMaterialAdapter != null) {
            searchMaterialAdapter.setSameCompany(false);
        }

        if (stationStoragePoList != null) {
            if (stationStoragePoList.size() > 0) {
                stationAdapter.clearList();
                stationAdapter.setPosition(0);
                Comparator cmp2 = Collator.getInstance(java.util.Locale.CHINA);
                Collections.sort(stationStoragePoList, new Comparator<SvcStationStoragePo>() {
                    @Override
                    public int compare(SvcStationStoragePo o1, SvcStationStoragePo o2) {
                        return cmp2.compare(o1.getStationName(), o2.getStationName());
                    }
                });
                stationAdapter.addListBottom(stationStoragePoList);
                if (stationStoragePoList.size() > 1) {
                    rvStation.setVisibility(View.VISIBLE);
                } else {
                    rvStation.setVisibility(View.GONE);
                }
                locationId = stationStoragePoList.get(0).storageLocationId;
                // Outside sample mode the adapters learn whether the first station is the order's
                // station and which station id is selected.
                if (rightAdapter != null && !isFromSampleFlag) {
                    rightAdapter.setSameCompany(currentCompanyId.equals(attributeCompanyId) && stationId.equals((stationStoragePoList.get(0).getStationId().intValue() + "")));
                    rightAdapter.setStationid("" + stationAdapter.getSelectItem().getStationId().intValue());
                }

                if (searchMaterialAdapter != null && !isFromSampleFlag) {
                    searchMaterialAdapter.setSameCompany(currentCompanyId.equals(attributeCompanyId) && stationId.equals((stationStoragePoList.get(0).getStationId().intValue() + "")));
                }

            } else {
                locationId = null;
                showToast("没有查到服务站数据，CompanyId：" + attributeCompanyId);
                rvStation.setVisibility(View.GONE);
            }
        } else {
            locationId = null;
            rvStation.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the right list in one of two layouts. In order-details mode with samples, a "样章"
     * title row and the sample rows are put ahead of the inventory rows and the method returns
     * early; otherwise the list is the inventory rows alone. Either way the left rail goes back to
     * index 0. A null inventory list in the sample branch leaves the right list as it was.
     */
    private void getMaterialInfoList() {
        try {
            List<EmpSampleMaterialBean> list = getAllAccessoriesPriceList();
            templateList = getTemplateList();
            if (isFromOrderDetailsInMaintenance && templateList != null && templateList.size() > 0) {//订单界面来的  展示样章
                leftAdapter.setPositionSelect(0);
                leftAdapter.notifyDataSetChanged();
                leftAdapter.getList();

                if (list != null) {

                    EmpSampleMaterialBean bigClass = new EmpSampleMaterialBean();
                    bigClass.serviceItemName = "样章";
                    bigClass.itemType = MaterialInfoRvAdapter.ITEM_TYPE_TITLE;
                    // templateList is changed in place: the title row becomes its first entry
                    // before the whole list is spliced in front of the inventory rows.
                    templateList.add(0, bigClass);
                    list.addAll(0, templateList);

                    rightAdapter.clearList();
                    JsonUtils.toJson(list);

                    rightAdapter.addListBottom(list);
                }

                return;
            }
            rightAdapter.clearList();
            leftAdapter.setPositionSelect(0);
            leftAdapter.notifyDataSetChanged();
            rightAdapter.addListBottom(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the base activity the search list as the view for its loading state.
     */
    @Override
    protected View getLoadingTargetView() {
        return rvSearch;
    }

    /**
     * 已选回调函数
     */
    MaterialInfoRvAdapter.OnArrayChangedListener onArrayChangedListener = new MaterialInfoRvAdapter.OnArrayChangedListener() {
        @Override
        public void onChange(Map<String, EmpSampleMaterialBean> selectedMap) {
            handleSelectedListView(selectedMap);
        }
    };

    /**
     * 修改已选列表数据
     */
    void handleSelectedListView(Map<String, EmpSampleMaterialBean> selectedMap) {
        try {
            this.selectedMap = selectedMap;

            if (tv_select_count != null) {
                if (selectedMap.size() <= 0) {

                    tv_select_count.setVisibility(View.INVISIBLE);

                    if (isFromSampleFlag) {

                        btnOk.setEnabled(false);
                        btnOk.setBackgroundResource(R.drawable.item_ok_background2);
                        iv_money2.setImageResource(R.mipmap.icon_gouwu_che_c6c6c6);
                        rl_confirm_wrapper.setBackgroundResource(R.drawable.item_bnt_background_c6c6c6);
                    }
                }
                else {
                    btnOk.setEnabled(true);
                    btnOk.setBackgroundResource(R.drawable.item_ok_background);
                    iv_money2.setImageResource(R.mipmap.icon_gouwu_che);
                    rl_confirm_wrapper.setBackgroundResource(R.drawable.item_bnt_background);

                    tv_select_count.setVisibility(View.VISIBLE);
                    tv_select_count.setText((selectedMap.size() + ""));


                }
            }
            // Sums salePrice × calcAmount per item using BigDecimal built from Double.toString,
            // rounding each product to 4 places half-up. For example, 12.5 × 3 adds 37.5000, and
            // 0.1 × 3 adds 0.3000 rather than 0.30000000000000004. A negative total is shown as 0.
            double money1 = 0;
            for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {

                EmpSampleMaterialBean item = entry.getValue();
                money1 = new BigDecimal(Double.toString(money1)).add(new BigDecimal(Double.toString(item.getSalePrice().doubleValue())).multiply(new BigDecimal(item.calcAmount)).setScale(4, BigDecimal.ROUND_HALF_UP)).doubleValue();
            }
            if (money1 < 0) {
                money1 = 0;
            }
            tv_money.setText("¥ " + money1);
            if (tvPopMoney != null) {
                tvPopMoney.setText("¥ " + money1);
            }
            // The popup's list is rebuilt only after the popup has created
            // selectedMaterialAdapter.
            if (selectedList != null && selectedMaterialAdapter != null) {
                selectedList.clear();
                for (Map.Entry<String, EmpSampleMaterialBean> entry : this.selectedMap.entrySet()) {
                    selectedList.add(entry.getValue());
                }

                selectedMaterialAdapter.clearList();
                selectedMaterialAdapter.addListBottom(selectedList);
                selectedMaterialAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy of the map's values for the popup adapter; it is cleared and refilled on each change,
     * so its order follows the map's iteration order.
     */
    List<EmpSampleMaterialBean> selectedList = new ArrayList<>();//已选物料

    /**
     * iv_money is bound through the annotation and the other views through setOnClickListener. The
     * clear-view check sits after the switch because tv_clear belongs to the popup and has no
     * case.
     */
    @Override
    @OnClick(R.id.iv_money)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                onConfirm();
                break;
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.et_searchNameCode:
                goSearchView();
                break;
            case R.id.iv_money:
                try {
                    if (selectedMap != null && selectedMap.size() > 0) {
                        // The first tap builds the popup, which fills its own list; later taps
                        // only resize the existing list. setOnChangeData then refreshes the totals
                        // and both badges.
                        if (popupWindow == null) {
                            popupWindow = new InnerPopupWindows(this, isFromSampleFlag);
                        } else {
                            ViewDataUtils.setListViewHeight(mListView, 4);
                        }

                        popupWindow.setOnChangeData();

                        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // The bottom offset puts the popup above the confirm bar: screen height
                        // minus the bar's top plus 8dp, plus the navigation bar height when WUtil
                        // reports a screen height over 1500. For example, 1920 px high, bar top
                        // 1800 and density 3 give 1920 − 1800 + 24 = 144 px.
                        if (WUtil.getScreenHeight() > 1500) {
                            popupWindow.showAtLocation((View) findViewById(R.id.fl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getResources().getDisplayMetrics().heightPixels - location[1] + dp2px(8) + WUtil.getNavigationBarHeight(this));

                        } else {
                            popupWindow.showAtLocation((View) findViewById(R.id.fl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getResources().getDisplayMetrics().heightPixels - location[1] + dp2px(8));
                        }
                        // fl_parent is shown while the popup is open; the popup's dismiss listener
                        // hides it again.
                        findViewById(R.id.fl_parent).setVisibility(View.VISIBLE);
                    } else {
                        showToast("无数据");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_rightSearch:
                getSearchData();
                break;
            default:
                break;
        }
        try {
            // Empties the list and the map, zeroes calcAmount on every right-list row and the
            // amount of every sample detail row, redraws, and closes the popup. Because the map
            // was just cleared, the badge is always hidden, confirm greys out in sample mode and
            // the total resets to ¥ 0.
            if (v == tv_clear) {
                selectedList.clear();
                selectedMap.clear();
                selectedMaterialAdapter.clearList();
                selectedMaterialAdapter.notifyDataSetChanged();

                searchMaterialAdapter.notifyDataSetChanged();
                List<EmpSampleMaterialBean> rightList = rightAdapter.getList();
                for (EmpSampleMaterialBean bean : rightList) {
                    bean.calcAmount = 0;
                    if (bean.empSampleBean != null) {
                        List<EmpSampleMaterialBean> detailList = bean.empSampleBean.getSampleDetailList();
                        if (detailList != null) {
                            for (EmpSampleMaterialBean beanSample : detailList) {
                                beanSample.setAmount(new BigDecimal("0.00"));
                            }
                        }
                    }
                }
                rightAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                if (selectedMap.size() <= 0) {
                    tv_select_count.setVisibility(View.INVISIBLE);
                    if (isFromSampleFlag) {
                        btnOk.setEnabled(false);
                        btnOk.setBackgroundResource(R.drawable.item_ok_background2);
                        iv_money2.setImageResource(R.mipmap.icon_gouwu_che_c6c6c6);
                        rl_confirm_wrapper.setBackgroundResource(R.drawable.item_bnt_background_c6c6c6);
                    }
                } else {
                    tv_select_count.setVisibility(View.VISIBLE);
                    tv_select_count.setText((selectedMap.size() + ""));
                }
                tv_money.setText("¥ 0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索
     */
    private void getSearchData() {
        // An empty field clears the search list and shows a toast instead of querying.
        try {
            String key = et_searchNameCode.getText().toString();
            if (key.length() > 0) {
                searchByKeyWord(key);
            } else {
                searchMaterialAdapter.clearList();
                ToastAlone.showToastShort(this, "请输入配件编号或名称");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order service item id from the bundle; when it is non-empty, getNightCrossStationFlag writes
     * the cross-station result onto that item.
     */
    private String mServiceItemId;

    /**
     * In order-details mode with negative stock configured, any item whose amount rounded to 4
     * places exceeds its stock count aborts with a toast; for example, 3.00005 rounds to 3.0001
     * and exceeds a stock of 3. Otherwise the map (or null) and the position go through
     * setCrossStationHint. Outside that mode the map is returned at once with RESULT_OK (-1).
     */
    private void onConfirm() {

        try {
            if (isFromOrderDetailsInMaintenance) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                if (selectedMap != null) {

                    SerialMap<String, EmpSampleMaterialBean> map = new SerialMap<String, EmpSampleMaterialBean>();

                    for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
                        EmpSampleMaterialBean item = entry.getValue();
                        // 配置的负库存标志为true时，数量不能大于库存
                        if (item.getAmount().setScale(4, BigDecimal.ROUND_HALF_UP).compareTo(item.getStockCount()) == 1 && BaseApplication.getInstance().getNegativeStock()) {

                            ToastAlone.toast(mContext, "您添加的物料数量大于库存数量，请重新添加");

                            return;
                        }
                    }

                    map.setMap(selectedMap);
                    bundle.putSerializable("serial_map", map);

                } else {
                    bundle.putSerializable("serial_map", null);
                }
                bundle.putInt("position", position);
                intent.putExtra("serial_map", bundle);

                setCrossStationHint(intent);
            } else {
                Bundle bundle = new Bundle();
                SerialMap<String, EmpSampleMaterialBean> map = new SerialMap<String, EmpSampleMaterialBean>();
                map.setMap(selectedMap);
                bundle.putSerializable("serial_map", map);
                Intent intent = new Intent();
                intent.putExtra("serial_map", bundle);
                setResult(-1, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single exit of the checked path: closes any progress dialog, returns the intent with
     * RESULT_OK and finishes.
     */
    private void setResultAct(Intent intent) {
        CustomProgress.closeprogress();
        setResult(-1, intent);
        finish();
    }

    /**
     * 确认物料是否为跨门店物料，是则提示是否继续使用
     */
    private void setCrossStationHint(Intent intent) {
        if (BaseApplication.getInstance().isManyCompany()) {

            if (selectedMap != null && selectedMap.size() > 0) {

                if (currentCompanyId != null) {
                    List<EmpSampleMaterialBean> crossList = new ArrayList<>();

                    for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
                        EmpSampleMaterialBean item = entry.getValue();

                        SvcStationStoragePo svcStationStoragePo = accessoriesPriceService.getSvcStationStoragePo(item.stationId);
                        if (item.getServiceCompanyId() != null && currentCompanyId.intValue() == item.getServiceCompanyId().intValue()) {
                            if ((svcStationStoragePo != null && "1".equals(svcStationStoragePo.getStorageBusType())) || "0".equals(item.getSellFlag())) {
                                if (stationId != null) {
                                    if (!stationId.equals(item.stationId)) {
                                        if (svcStationStoragePo != null) {
                                            // The station's name is copied onto the item so the
                                            // dialog can show it.
                                            item.stationName = svcStationStoragePo.getStationName();
                                        }
                                        crossList.add(item);
                                    }
                                }
                            }
                        }

                    }

                    if (crossList.size() > 0) {

                        // The dialog title uses the order station's stored name, or the bundle's
                        // itemStationName when that station is not found.
                        SvcStationStoragePo svcStationStoragePo = accessoriesPriceService.getSvcStationStoragePo(stationId);

                        DialogViewUtils.nightOrderCrossStationAddMaterial(this, svcStationStoragePo != null ? svcStationStoragePo.getStationName() : itemStationName, crossList, new BaseDialog.BaseDialog2Listener() {
                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void rightOnclick() {
                                checkMaterialAndServiceItem(intent);

                            }
                        });
                    } else {
                        checkMaterialAndServiceItem(intent);
                    }
                } else {
                    checkMaterialAndServiceItem(intent);
                }
            } else {
                checkMaterialAndServiceItem(intent);
            }
        } else {
            setResultAct(intent);
        }
    }


    /**
     * 检查是否需要添加服务项
     */
    private void checkMaterialAndServiceItem(final Intent intent) {
        if (BaseApplication.getInstance().isManyCompany()) {

            if (selectedMap != null && selectedMap.size() != 0) {

                List<MaterialGoodsRequestBean> materialList = getGoodsMaterial();

                if (materialList.size() == 0) {
                    setResultAct(intent);
                } else {

                    if (!NetStateUtil.checkNet(this)) {

                        CustomProgress.closeprogress();

                        showToast("维护商品时，请打开网络！");
                        return;
                    }

                    CustomProgress.openprogress(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put("itemId", itemId);
                    map.put("serviceItemName", itemName);


                    // Sends the current item id and name plus the material rows, both as JSON.
                    HttpRequestHelper.getInstance().verifyInstallationExcitate(this, TAG_VELLOY, JSON.toJSONString(map), JSON.toJSONString(materialList), new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {
                            CustomProgress.closeprogress();
                            List<MaterialGoodsResponseBean> responseBeans = JsonUtils.json2List(json, MaterialGoodsResponseBean.class);

                            // Each response row whose service item id is not yet on the order goes
                            // into the prompt and is kept once per key in needAddMap. The first
                            // builder gathers material number plus name and the second gathers
                            // service item names. If every row is already on the order, the result
                            // goes back without a prompt.
                            if (responseBeans != null && responseBeans.size() > 0) {
                                Map<String, SvcOrderServiceItemPo> haveServiceMap = getOrderServiceItem();

                                Map<String, MaterialGoodsResponseBean> needAddMap = new HashMap<>();
                                StringBuilder mInstallServiceItemName = new StringBuilder();
                                StringBuilder mInstallMaterialName = new StringBuilder();
                                for (MaterialGoodsResponseBean request : responseBeans) {
                                    SvcOrderServiceItemPo haveServiceItem = haveServiceMap.get(setOrderServiceItemMapKey(request.getCompanyId(), request.getServiceItemId()));
                                    if (haveServiceItem == null) {
                                        mInstallServiceItemName.append(TextUtils.isEmpty(mInstallServiceItemName) ? "" : "、").append(request.getMaterialNo()).append(request.getMaterialName());
                                        mInstallMaterialName.append(TextUtils.isEmpty(mInstallMaterialName) ? "" : "、").append(request.getServiceItemName());
                                        if (needAddMap.get(setOrderServiceItemMapKey(request.getCompanyId(), request.getServiceItemId())) == null) {
                                            needAddMap.put(setOrderServiceItemMapKey(request.getCompanyId(), request.getServiceItemId()), request);
                                        }
                                    }
                                }


                                if (!TextUtils.isEmpty(mInstallServiceItemName)) {
                                    String hintStr = "添加了" + mInstallServiceItemName + "，请确认是否安装，若安装将自动带出" + mInstallMaterialName;
                                    // Cancel finishes without adding anything. Confirm tries each
                                    // needed item first with the material's company and station,
                                    // then with each company in turn and no station, stopping at
                                    // the first insert. Items that no company accepts are named in
                                    // a toast before finishing.
                                    DialogViewUtils.showDialog1Button2(mContext, "安装提示", hintStr, "取消", "确定", new BaseDialog.BaseDialog2Listener() {
                                        @Override
                                        public void leftOnclick() {
                                            setResultAct(intent);
                                        }

                                        @Override
                                        public void rightOnclick() {
                                            StringBuilder isServiceNone = new StringBuilder();

                                            List<SvcCompanyInfoPo> svcCompanyInfoPoList = svcCompanyInfoService.findSvcCompanyInfo();


                                            for (MaterialGoodsResponseBean bean : needAddMap.values()) {

                                                if (!addOrderServiceItem(bean.getServiceItemId(), bean.getCompanyId(), bean.getStationId())) {

                                                    boolean isAddSuccess = false;
                                                    for (SvcCompanyInfoPo svcCompanyInfoPo : svcCompanyInfoPoList) {

                                                        isAddSuccess = addOrderServiceItem(bean.getServiceItemId(), svcCompanyInfoPo.getCompanyId(), "");

                                                        if (isAddSuccess) {//如果本公司能够承接则不用添加其他公司的
                                                            break;
                                                        }
                                                    }
                                                    if (!isAddSuccess) {
                                                        isServiceNone.append(TextUtils.isEmpty(isServiceNone) ? "" : "、").append(bean.getServiceItemName());
                                                    }
                                                }
                                            }

                                            if (!TextUtils.isEmpty(isServiceNone)) {
                                                showToast(isServiceNone + "未承接或订单所在区域不支持维护！");
                                            }

                                            setResultAct(intent);
                                        }
                                    });
                                } else {
                                    setResultAct(intent);
                                }
                            } else {
                                setResultAct(intent);
                            }


                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {
                            CustomProgress.closeprogress();
                            setResultAct(intent);
                        }
                    });
                }
            } else {
                setResultAct(intent);
            }
        } else {
            setResultAct(intent);
        }
    }

    ///////////////////////////////////////////////////////安装加项begin//////////////////////////////////

    /**
     * 增加订单服务项，因为存在跨多单位，所以不保证一定会增加
     */
    private boolean addOrderServiceItem(String serviceItemId, String companyId, String stationId) {

        // Looks up the service item for the company; a null lookup means false is returned. The
        // item is inserted only if the order's service classes for that company and station
        // include the item's class. The class record is looked up by userLevelTaskDetailId, or by
        // workOrderId when that is empty.
        SvcServiceItemBean itemBean = serviceManager.serviceItem.findSvcServiceItemBeanByServiceItemId(Integer.parseInt(serviceItemId), companyId);
        if (itemBean != null) {
            boolean canUse = false;

            // With no station given, the company's stations are tried in order, and the first
            // whose class list contains the item's class makes the item usable.
            if (TextUtils.isEmpty(stationId)) {
                String matchedStationId = null;
                List<SvcStationStoragePo> stationStoragePoList =
                        accessoriesPriceService.getSvcStationStoragePoByCompanyId(Integer.parseInt(companyId), mNightShiftFlag);
                if (stationStoragePoList != null && stationStoragePoList.size() > 0) {

                    for (SvcStationStoragePo station : stationStoragePoList) {
                        SvcOrderServiceClassPo stationSvcOrderServiceClassPo = mSvcOrderServiceClassService.findData(companyId, station.getStationId().intValue() + "", TextUtils.isEmpty(userLevelTaskDetailId) ? (workOrderId + "") : userLevelTaskDetailId);
                        if (stationSvcOrderServiceClassPo != null && itemBean.getService_class_id() != null) {
                            if (stationSvcOrderServiceClassPo.getServiceClassIdList() != null && stationSvcOrderServiceClassPo.getServiceClassIdList().contains(itemBean.getService_class_id() + "")) {
                                canUse = true;
                                matchedStationId = station.getStationId().intValue() + "";
                                break;
                            }
                        }
                    }
                }


                // With no station given, the stored station is the one whose class list matched,
                // or else the first one returned. When no station exists, it is "" and canUse
                // stays false.
                itemBean.setStationId(matchedStationId != null ? matchedStationId : (stationStoragePoList != null && stationStoragePoList.size() > 0 ? stationStoragePoList.get(0).getStationId().intValue() + "" : ""));
            } else {
                itemBean.setStationId(stationId);
                SvcOrderServiceClassPo stationSvcOrderServiceClassPo = mSvcOrderServiceClassService.findData(companyId, stationId + "", TextUtils.isEmpty(userLevelTaskDetailId) ? (workOrderId + "") : userLevelTaskDetailId);
                if (stationSvcOrderServiceClassPo != null && itemBean.getService_class_id() != null) {
                    if (stationSvcOrderServiceClassPo.getServiceClassIdList() != null && stationSvcOrderServiceClassPo.getServiceClassIdList().contains(itemBean.getService_class_id() + "")) {
                        canUse = true;
                    }
                }
            }
            // Each inserted item is a user-role, normal-type entry with quantity 1; these values
            // are set even when the insert is skipped.
            itemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
            itemBean.order_type = ServiceItemOrderType.NORMAL.getCode();
            itemBean.setCalcAmount(1);


            if (canUse) {
                serviceManager.serviceItem.insert(itemBean, workOrderId);
                return true;
            }
        }
        return false;

    }


    /**
     * 获取已安装的服务项列表
     */
    private Map<String, SvcOrderServiceItemPo> getOrderServiceItem() {
        // Builds a lookup of the order's service items keyed by item id. A later row with the same
        // id replaces an earlier one, and an order with no items gives an empty map.
        List<SvcOrderServiceItemPo> svcOrderServiceItemPos = serviceManager.serviceItem.getSvcOrderServiceItemListByOrderId(workOrderId);
        Map<String, SvcOrderServiceItemPo> map = new ArrayMap<String, SvcOrderServiceItemPo>();
        if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
            for (SvcOrderServiceItemPo bean : svcOrderServiceItemPos) {
                map.put(setOrderServiceItemMapKey(bean.getItemCompanyId(), bean.getItemId().intValue() + ""), bean);
            }
        }
        return map;
    }


    private List<MaterialGoodsRequestBean> getGoodsMaterial() {
        // Maps every selected material to a request row, but keeps them only if at least one has
        // sell flag "1" and storage bus type "2"; otherwise the list is emptied and the server
        // call is skipped. For example, with two items where one has "1"/"2", both rows are sent.
        boolean hasCS = false; //判断是否有寸送
        List<MaterialGoodsRequestBean> list = new ArrayList<>();

        for (EmpSampleMaterialBean item : selectedMap.values()) {
            MaterialGoodsRequestBean bean = new MaterialGoodsRequestBean();
            bean.setMaterialNo(item.getMaterialNo());
            bean.setMaterialName(item.getMaterialName());
            bean.setMaterialCompanyId(item.getServiceCompanyId() != null ? (item.getServiceCompanyId() + "") : "");
            bean.setMaterialAttribute(item.getSellFlag());
            bean.setStorageBusType(item.storageBusType);
            bean.setStationId(item.stationId);
            list.add(bean);


            if ("1".equals(item.getSellFlag()) && "2".equals(item.storageBusType)) {
                hasCS = true;
            }
        }

        if (!hasCS) { //如果没有寸送
            list.clear();
        }

        return list;
    }


    /**
     * 校验已选物料是否属于同一维护渠道
     */
    private boolean checkMaterial() {
        // Returns true for an empty map or when each item's channel id equals the one before it.
        // After an item with a null channel id, the next item is not compared.
        Integer channelId = null;
        for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
            if (channelId != null && !channelId.equals(entry.getValue().getMaintenanceChannelId())) {
                return false;
            }
            channelId = entry.getValue().getMaintenanceChannelId();
        }
        return true;
    }


    /**
     * Only the service item id forms the key and companyId is ignored, so both the order lookup
     * and the deduplication treat one item id as one entry across companies.
     */
    private String setOrderServiceItemMapKey(String companyId, String serviceItemId) {
        return serviceItemId;
    }
    ///////////////////////////////////////////////////////安装加项end//////////////////////////////////


    /**
     * 去搜索界面
     */
    private void goSearchView() {
        // Swaps the class and material panel for the search list and sets flagSearch to 1, so back
        // returns here rather than finishing.
        try {
            et_searchNameCode.setCursorVisible(true);
            accessoriesLin.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            tv_rightSearch.setVisibility(View.VISIBLE);
            flagSearch = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回到内容界面
     */
    private void backContentView() {
        // Undoes goSearchView: restores the panel and confirm bar, clears the results and the
        // typed text, and redraws the right list so selections made in search show there.
        try {
            hideNoSearchInfo();
            accessoriesLin.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            et_searchNameCode.setCursorVisible(false);
            tv_rightSearch.setVisibility(View.GONE);
            searchMaterialAdapter.clearList();
            et_searchNameCode.getEditableText().clear();
            flagSearch = 0;
            rightAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索
     */
    private void searchByKeyWord(String editString) {
        // getSearchAccessoriesPriceList catches its own errors, so this catch sees only adapter
        // failures. An empty result still reaches the adapter as an empty list.
        try {
            getSearchAccessoriesPriceList(editString);
            searchMaterialAdapter.clearList();
            searchMaterialAdapter.addListBottom(searchAccessoriesPriceList);
        } catch (Exception e) {
            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
            e.printStackTrace();
        }
    }

    @Override
    public void hideNoSearchInfo() {
        // The confirm bar is hidden while the no-result view shows and is restored when it hides.
        rl_confirm_wrapper.setVisibility(View.VISIBLE);
        super.hideNoSearchInfo();
    }

    @Override
    public void showNoSearchInfo(int icon, String info) {
        rl_confirm_wrapper.setVisibility(View.GONE);
        super.showNoSearchInfo(icon, info);
    }

    /**
     * 初始化小类
     */
    private void initDBData() {
        getServiceBigList();
    }

    /**
     * 小类查询
     */
    private void getServiceBigList() {
        // A true flag stored under the company id hides the left rail and leaves
        // serviceBigClassList unchanged. Otherwise classes are loaded for the company in
        // many-company mode, or without a company otherwise. In order-details mode with samples, a
        // "样章" class with id 0 is prepended; getAllAccessoriesPriceList skips id 0, so that class
        // gets no inventory query.
        if (SpUtil.getScmsBool(attributeCompanyId + "")) {
            rvLeft.setVisibility(View.GONE);
        } else {
            rvLeft.setVisibility(View.VISIBLE);
            try {
                templateList = getTemplateList();


                if (isManyCompany()) {
                    serviceBigClassList = accessoriesPriceService.getServiceBigList(1, "" + attributeCompanyId);
                } else {
                    serviceBigClassList = accessoriesPriceService.getServiceBigList(1);
                }

                if (isFromOrderDetailsInMaintenance && templateList.size() > 0) {
                    MaterialInfoBean item = new MaterialInfoBean();
                    item.big_class_id = 0;
                    item.big_class_name = "样章";
                    serviceBigClassList.add(0, item);
                }
                leftAdapter.setList(serviceBigClassList);
                leftAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取全部配件列表
     */
    private List<EmpSampleMaterialBean> getAllAccessoriesPriceList() {
        // With classes loaded, it emits for each class a title row, then that class's inventory
        // rows or one no-data row. Without classes, it queries once with class -1 and emits the
        // rows with no titles. For example, class A with 2 items and class B with none give: title
        // A, two rows, title B, no-data row. Returns null if any query throws.
        try {
            List<EmpSampleMaterialBean> list = new ArrayList<>();
            if (serviceBigClassList != null) {
                for (int i = 0; i < serviceBigClassList.size(); i++) {
                    ServiceBigClassBean item = serviceBigClassList.get(i);
                    if (item.big_class_id != 0) {
                        List<EmpMaterialInventoryBean> materialInfoList = null;
                        // Sample mode uses the query variant ending in 1; the arguments are the
                        // same.
                        if (isFromSampleFlag) {
                            materialInfoList = serviceManager.materialItem.getEmpMaterialInventoryByBigClassId1(
                                    item.big_class_id, locationId, maintenanceChannelId, attributeCompanyId);
                        } else {
                            materialInfoList = serviceManager.materialItem.getEmpMaterialInventoryByBigClassId(item.big_class_id, locationId, maintenanceChannelId, attributeCompanyId);
                        }

                        EmpSampleMaterialBean bigClass = new EmpSampleMaterialBean();
                        bigClass.itemType = MaterialInfoRvAdapter.ITEM_TYPE_TITLE;
                        bigClass.serviceItemName = item.big_class_name;
                        bigClass.big_class_id = item.big_class_id;
                        list.add(bigClass);
                        if (materialInfoList != null && materialInfoList.size() > 0) {
                            for (EmpMaterialInventoryBean empMaterialInventoryBean : materialInfoList) {

                                //此处不能使用locationId而是根据库存数据查询
                                SvcStationStoragePo svcStationStoragePo = accessoriesPriceService.getSvcStationStoragePoByStorageLocationId(empMaterialInventoryBean.getStorageLocationId());
                                // The station id comes from each row's own storage location, so
                                // rows stocked at other stations carry their own station id.
                                if (svcStationStoragePo != null) {
                                    empMaterialInventoryBean.stationId = svcStationStoragePo.getStationId() + "";
                                }

                                EmpSampleMaterialBean bean = empMaterialInventoryBean.toEmpSampleMaterialBean();
                                bean.itemType = MaterialInfoRvAdapter.ITEM_TYPE_SERVICE;
                                bean.storageBusType = empMaterialInventoryBean.storageBusType;
                                list.add(bean);
                            }
                        } else {
                            EmpSampleMaterialBean bean = new EmpSampleMaterialBean();
                            bean.itemType = MaterialInfoRvAdapter.ITEM_TYPE_NO_DATA;
                            list.add(bean);
                        }
                    }

                }
            } else {
                List<EmpMaterialInventoryBean> materialInfoList = null;
                if (isFromSampleFlag) {
                    materialInfoList = serviceManager.materialItem.getEmpMaterialInventoryByBigClassId1(
                            -1, locationId, maintenanceChannelId, attributeCompanyId);
                } else {
                    materialInfoList = serviceManager.materialItem.getEmpMaterialInventoryByBigClassId(-1, locationId, maintenanceChannelId, attributeCompanyId);
                }

                if (materialInfoList != null && materialInfoList.size() > 0) {
                    for (EmpMaterialInventoryBean empMaterialInventoryBean : materialInfoList) {

                        //此处不能使用locationId而是根据库存数据查询
                        SvcStationStoragePo svcStationStoragePo = accessoriesPriceService.getSvcStationStoragePoByStorageLocationId(empMaterialInventoryBean.getStorageLocationId());
                        if (svcStationStoragePo != null) {
                            empMaterialInventoryBean.stationId = svcStationStoragePo.getStationId() + "";
                        }

                        EmpSampleMaterialBean bean = empMaterialInventoryBean.toEmpSampleMaterialBean();
                        bean.itemType = MaterialInfoRvAdapter.ITEM_TYPE_SERVICE;
                        bean.storageBusType = empMaterialInventoryBean.storageBusType;
                        list.add(bean);
                    }
                }
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 获取样章配件列表
     */
    private List<EmpSampleMaterialBean> getTemplateList() {

        // Loads the employee's sample sets for the channel and location, using the company-aware
        // query in many-company mode, and converts each set to one row. Returns an empty list when
        // the query returns null, and null when it throws.
        try {
            List<EmpSampleMaterialBean> list = new ArrayList<>();
            List<EmpSampleBean> templateList = new ArrayList<>();

            if (isManyCompany()) {
                templateList = templateService
                        .getEmpSampleMaterialPoListByCompany(BaseApplication.getInstance().getEmpId(),
                                this.maintenanceChannelId, this.locationId,
                                this.locationId, attributeCompanyId);
            } else {
                templateList = templateService
                        .getEmpSampleMaterialPoList(BaseApplication.getInstance().getEmpId(),
                                this.maintenanceChannelId, this.locationId,
                                this.locationId, attributeCompanyId);
            }

            if (templateList != null) {

                for (EmpSampleBean empSampleBean : templateList) {

                    EmpSampleMaterialBean sampleMaterialBean = empSampleBean.toEmpSampleMaterialBean();

                    list.add(sampleMaterialBean);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 搜索配件列表
     */
    private void getSearchAccessoriesPriceList(String materialName) {
        // Searches stock by text within the current channel, location and company. No matches
        // shows the no-result view and leaves the list empty; matches hide that view and each row
        // is converted.
        try {
            searchAccessoriesPriceList = new ArrayList<>();

            List<EmpMaterialInventoryBean> empMaterialInventoryBeans = serviceManager.materialItem.searchStockMaterial(materialName, maintenanceChannelId, locationId, attributeCompanyId);

            if (empMaterialInventoryBeans.size() <= 0) {
                showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                return;
            }
            hideNoSearchInfo();
            for (EmpMaterialInventoryBean item : empMaterialInventoryBeans) {
                EmpSampleMaterialBean empSampleMaterialBean = item.toEmpSampleMaterialBean();
                searchAccessoriesPriceList.add(empSampleMaterialBean);
            }
        } catch (Exception e) {
            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
            e.printStackTrace();
        }
    }

    /**
     * 弹出窗口，list显示
     */
    class InnerPopupWindows extends PopupWindow {
        private View mView;
        private BadgeView badgeView;

        /**
         * Inflates the cart layout and stores its list, clear view and total text in the
         * activity's fields, which onClick, handleSelectedListView and setOnChangeData use. It
         * reads selectedMap directly, so it must be built while the map is non-null, which the
         * cart tap checks.
         */
        public InnerPopupWindows(Activity activity, Boolean isFromSampleFlag) {
            super(activity);

            try {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                mView = inflater.inflate(R.layout.material_inner_popup_window_new, null);
                mListView = (ListView) mView.findViewById(R.id.lv);
                tv_clear = mView.findViewById(R.id.tv_clear);
                TextView btn_confirm = (TextView) mView.findViewById(R.id.btn_confirm);
                // The activity handles the clear tap, matching it in onClick by comparing against
                // tv_clear.
                tv_clear.setOnClickListener(CustomerInformationMaterialActivity.this);
                tvPopMoney = (TextView) mView.findViewById(R.id.tv_money);
                View view = mView.findViewById(R.id.view);
                RelativeLayout viewid = (RelativeLayout) mView.findViewById(R.id.view_id);
                btn_confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onConfirm();
                    }
                });

                // The summary block is hidden when the map is empty.
                if (selectedMap.size() == 0) {
                    viewid.setVisibility(View.GONE);
                } else {
                    viewid.setVisibility(View.VISIBLE);
                }
                badgeView = new BadgeView(CustomerInformationMaterialActivity.this);
                badgeView.setTargetView(mView.findViewById(R.id.iv_money));
                badgeView.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                badgeView.setBackgroundResource(R.drawable.item_count_image);
                badgeView.setTextColor(getResources().getColor(R.color.color_00a2d0));

                badgeView.setBadgeMargin(dp2px(9), 0, 0, dp2px(3));

                // A full-screen, focusable window with a fully transparent background; the
                // keyboard resizes it instead of covering its inputs.
                setContentView(mView);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // 设置高
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                setFocusable(true);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setBackgroundDrawable(new ColorDrawable(0));
                setInputMethodMode(INPUT_METHOD_NEEDED);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setFocusable(true);
                setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        findViewById(R.id.fl_parent).setVisibility(View.GONE);
                    }

                });

                // Taps on the view outside the panel dismiss the popup, and the dismiss listener
                // then hides fl_parent.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Fills the shared selectedList from the map before the adapter is given it.
                selectedList.clear();
                for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
                    selectedList.add(entry.getValue());
                }

                selectedMaterialAdapter = new SelectedMaterialAdapter(activity, isFromSampleFlag);
                // Edits inside the popup refresh the totals and badges, redraw both material lists
                // and resize the list; removing the last item closes the popup.
                selectedMaterialAdapter.setOnMapChangeListener(new SelectedMaterialAdapter.OnMapChangeListener() {
                    @Override
                    public void onChange(Map<String, EmpSampleMaterialBean> selectedMap) {
                        setOnChangeData();
                        rightAdapter.notifyDataSetChanged();
                        searchMaterialAdapter.notifyDataSetChanged();
                        ViewDataUtils.setListViewHeight(mListView, 4);

                        if (selectedMap.size() == 0) {
                            InnerPopupWindows.this.dismiss();
                        }
                    }
                });


                // Same total as handleSelectedListView: each price × quantity is rounded to 4
                // places half-up and negatives are clamped to 0.
                double money1 = 0;
                for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {

                    EmpSampleMaterialBean item = entry.getValue();
                    money1 = new BigDecimal(Double.toString(money1)).add(new BigDecimal(Double.toString(item.getSalePrice().doubleValue())).multiply(new BigDecimal(item.calcAmount)).setScale(4, BigDecimal.ROUND_HALF_UP)).doubleValue();
                }
                if (money1 < 0) {
                    money1 = 0;
                }
                tvPopMoney.setText("¥ " + money1);

                selectedMaterialAdapter.addListBottom(selectedList);
                selectedMaterialAdapter.setSelectedMap(selectedMap);
                mListView.setAdapter(selectedMaterialAdapter);

                ViewDataUtils.setListViewHeight(mListView, 4);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Recomputes the total with the same rounding and syncs both badges, the bar's and the
         * popup's, to the map size. It touches badgeView and tvPopMoney, so it needs the
         * constructor to have finished.
         */
        public void setOnChangeData() {
            double money1 = 0;
            for (Map.Entry<String, EmpSampleMaterialBean> entry : selectedMap.entrySet()) {

                EmpSampleMaterialBean item = entry.getValue();
                money1 = new BigDecimal(Double.toString(money1)).add(new BigDecimal(Double.toString(item.getSalePrice().doubleValue())).multiply(new BigDecimal(item.calcAmount)).setScale(4, BigDecimal.ROUND_HALF_UP)).doubleValue();
            }
            if (money1 < 0) {
                money1 = 0;
            }
            tv_money.setText("¥ " + money1);
            tvPopMoney.setText("¥ " + money1);
            if (selectedMap.size() <= 0) {
                tv_select_count.setVisibility(View.INVISIBLE);
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                tv_select_count.setVisibility(View.VISIBLE);
                tv_select_count.setText((selectedMap.size() + ""));
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText("" + selectedMap.size() + "");
            }
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // In search mode, back only leaves the search view; otherwise the activity finishes
            // with result code 20001 rather than RESULT_OK.
            if (flagSearch == 1) {
                backContentView();
            } else {
                setResult(20001);
                finish();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_information_material;
    }

    private boolean isManyCompany() {
        return BaseApplication.getInstance().isManyCompany();
    }

    /**
     * 判等是否以登录进来
     */
    private void setReLoginHint() {

        // Skips the server check when any used-material record or any material with stock is
        // stored locally. Otherwise it asks the server; success is ignored, and only a failure
        // with type code 215 shows the server's message in a one-button dialog.
        List<MaterialUsedPo> materialUsedPoList = mIMeterInfoService.findList(null);

        if (materialUsedPoList != null) {
            if (materialUsedPoList.size() > 0) {
                // 有返货领料物料不用判断
                return;
            }
        }
        List<MaterialStockInventoryPo> materialUsedPoList1 = mIMeterInfoService.findListHasStock();

        if (materialUsedPoList1 != null) {
            if (materialUsedPoList1.size() > 0) {
                // 有返库物料不用判断
                return;
            }
        }
        HttpRequestHelper.getInstance().orderMaterialOperateCheck("https://api.example/v1/order/orderMaterialOperateCheck", this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {

            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                if (typeCode == 215) {
                    MyDialog.dialog1Btn(mContext, msg, "我知道了", null);
                }
            }
        });


    }

    /**
     * Runs only in many-company mode, outside sample mode, with an order company. A progress
     * dialog covers the request and closes either way.
     */
    private void getNightCrossStationFlag() {
        if (BaseApplication.getInstance().isManyCompany() && !isFromSampleFlag) {
            if (currentCompanyId != null) {


                CustomProgress.openprogress(this);
                HttpRequestHelper.getInstance().getCrossStationUseMaterialState(this, TAG_VELLOY, currentCompanyId + "", mNightShiftFlag, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        // A response body of "1" lets both adapters add cross-station materials;
                        // any other body leaves them unchanged.
                        if ("1".equals(json)) {

                            if (rightAdapter != null) {
                                rightAdapter.setAddCrossStation(true);
                                rightAdapter.notifyDataSetChanged();
                            }

                            if (searchMaterialAdapter != null) {
                                searchMaterialAdapter.setAddCrossStation(true);
                                searchMaterialAdapter.notifyDataSetChanged();
                            }

                        }

                        // Whatever the body, it is saved on the order service item; a failed
                        // request saves "" instead.
                        if (!TextUtils.isEmpty(mServiceItemId)) {
                            SvcOrderServiceItemPo svcOrderServiceItemPo = new SvcOrderServiceItemPo();
                            svcOrderServiceItemPo.setServiceItemId(Integer.parseInt(mServiceItemId));
                            svcOrderServiceItemPo.setSpanSationAddMaterial(json);
                            mISvcOrderSvcItemService.updateSvcOrderServiceItem(svcOrderServiceItemPo);
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();

                        if (!TextUtils.isEmpty(mServiceItemId)) {
                            SvcOrderServiceItemPo svcOrderServiceItemPo = new SvcOrderServiceItemPo();
                            svcOrderServiceItemPo.setServiceItemId(Integer.parseInt(mServiceItemId));
                            svcOrderServiceItemPo.setSpanSationAddMaterial("");
                            mISvcOrderSvcItemService.updateSvcOrderServiceItem(svcOrderServiceItemPo);
                        }
                    }
                });
            }
        }

    }


}
