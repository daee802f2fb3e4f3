/*
 * Lets a worker apply service-card rights to the billable items of one work order and save the
 * resulting discounts. On start it loads the order's stored service items, filters and groups
 * them, and sends them with the customer's user and address ids to a rights query. The response
 * fills an always-expanded tree of cards, rights and right items held by the adapter. The
 * adapter's checked flags drive both the button state and the discount split. Pressing the button
 * splits the checked rights across the items, writes each item's new price and reduction JSON plus
 * the order-level total, then finishes with RESULT_OK and the count of affected items.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ClubCardAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ClubCardBean;
import com.pridezo.emp.bean.ClubCardServiceItemBean;
import com.pridezo.emp.bean.FirstRightsListBean;
import com.pridezo.emp.bean.PayOrderBean;
import com.pridezo.emp.bean.PayOrderDetailBean;
import com.pridezo.emp.bean.ReductionBean;
import com.pridezo.emp.bean.ReductionDetailBean;
import com.pridezo.emp.bean.RightsItemsListBean;
import com.pridezo.emp.bean.SecondRightsListBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rights query reports back through requestSuccess and requestFail, and clicks reach onClick
 * because initVeiw registers this activity as the listener.
 */
public class ClubCardActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.exp_club_card)
    ExpandableListViewForScrollView expandableListView;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.rly_button)
    RelativeLayout rly_button;
    @BindView(R.id.rly_cbSelect)
    RelativeLayout rly_cbSelect;
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Used only to write the work order's total card reduction as JSON.
     */
    private IOrderDetailService iOrderDetailService;
    /**
     * Writes each service item row's new price and reduction JSON.
     */
    ISvcOrderSvcItemService svcOrderSvcItemService;
    /**
     * Tree of cards, first-level rights, second-level rights and right items parsed from the
     * rights response; null until that response arrives.
     */
    List<ClubCardBean> clubCardBeanList;
    ClubCardAdapter clubCardAdapter;
    /**
     * Every service item stored for the work order, unfiltered, wrapped as SvcServiceItemBean.
     */
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;
    /**
     * Filtered rows built by setServiceItemBeanList; it is rebuilt before each use because
     * groupQuantityReductionDetail changes the beans it holds.
     */
    List<ClubCardServiceItemBean> serviceItemBeanList;
    public ServiceManager serviceManager;
    /**
     * Supplies the work order id, user id and user address id used by the query and the save.
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The bundle must carry the work order under the key "empSvcWorkOrderPo".
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("empSvcWorkOrderPo");
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("保修卡权益");
        // Both services are used only when saving in updateReductionDetail.
        svcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);

        // Listeners are registered before initData, which may start the rights request.
        initVeiw();
        initData();

    }

    private void initVeiw() {
        rly_cbSelect.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
    }

    private void initData() {

        serviceManager = ServiceManager.getServiceManager();

        serviceItemDetailsItemBeanList = new ArrayList<>();
        // Loads the order's stored service item rows by work order id.
        svcOrderServiceItemPos = serviceManager.serviceItem.queryAll(empSvcWorkOrderPo.getWorkOrderId());
        if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
            for (SvcOrderServiceItemPo serviceItemPo : svcOrderServiceItemPos) {
                SvcServiceItemBean serviceItemBean = new SvcServiceItemBean(serviceItemPo);
                serviceItemDetailsItemBeanList.add(serviceItemBean);
            }
        }

        // The rights query is sent only when the order has stored items; otherwise the empty state
        // shows at once: list hidden, message shown, button bar hidden.
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {

            // Builds serviceItemBeanList, which groupQuantityReductionDetail reads just below.
            setServiceItemBeanList();

            // This progress dialog is closed in requestSuccess or requestFail.
            CustomProgress.openprogress(mContext);

            // Sends the rows grouped by item id as JSON, so each item appears once with its summed
            // quantity and all of its stored reduction details.
            HttpRequestHelper.getInstance().queryServiceCardRight("https://api.example/v1/serviceCard/queryServiceCardRight", this, TAG_VELLOY, empSvcWorkOrderPo.getUserId(), empSvcWorkOrderPo.getUserAddressId(), JsonUtils.toJson(groupQuantityReductionDetail()), this);

        } else {
            scrollView.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            rly_button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The whole row toggles the checkbox, not only the box itself.
            case R.id.rly_cbSelect:

                // Unchecking leaves the button enabled only while at least one right item is still
                // checked.
                if (cbSelect.isChecked()) {
                    cbSelect.setChecked(false);
                    if (getReductionDetail().size() > 0) {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                    }
                } else {
                    // Checking clears every right item and enables the button, so a save then
                    // writes no card reductions and resets the items' prices.
                    cbSelect.setChecked(true);
                    clearChecked();
                    ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);

                }
                break;
            case R.id.btnCancleOrder:
                // This progress dialog is closed at the end of updateReductionDetail.
                CustomProgress.openprogress(mContext);
                updateReductionDetail();
                break;
        }
    }

    private void updateReductionDetail() {

        // Rebuilds the rows because groupQuantityReductionDetail added quantities into the same
        // beans, so the save works on per-row quantities again.
        setServiceItemBeanList();

        double reductionAmount = 0;
        // One entry per checked right item, each with quantity 1; entries are removed as rows
        // claim them, so no right is counted for two rows.
        List<ReductionDetailBean> reductionDetailBeanList = getReductionDetail();

        List<ClubCardServiceItemBean> serviceItemBeanArrayList1 = new ArrayList<>();
        if (serviceItemBeanList != null && serviceItemBeanList.size() > 0) {
            // Walks the rows in reverse, so later rows claim matching rights first.
            for (int i = serviceItemBeanList.size() - 1; i >= 0; i--) {
                serviceItemBeanArrayList1.add(serviceItemBeanList.get(i));
            }
        }

        int modificationServiceItem = 0;
        for (ClubCardServiceItemBean clubCardServiceItemBean : serviceItemBeanArrayList1) {
            //一项服务项目的折扣金额
            double reductionAmount1 = 0;

            ReductionBean reductionBean = new ReductionBean();
            List<ReductionDetailBean> reductionDetailBeans = new ArrayList<>();
            for (Iterator<ReductionDetailBean> iterator = reductionDetailBeanList.iterator(); iterator.hasNext(); ) {
                ReductionDetailBean reductionDetailBean = iterator.next();
                // A row takes matching rights only up to its quantity; with two checked rights for
                // one item and two rows of quantity 1, the last row takes the first right and the
                // earlier row takes the second.
                if (reductionDetailBean.getServiceItemId() == clubCardServiceItemBean.getServiceItemId() && reductionDetailBeans.size() < clubCardServiceItemBean.getQuantity()) {
                    reductionDetailBeans.add(reductionDetailBean);
                    iterator.remove();
                }
            }
            //未使用保修卡权益部分的价格(未使用的数量x单价)
            reductionAmount1 = clubCardServiceItemBean.getPrice() / clubCardServiceItemBean.getQuantity() * (clubCardServiceItemBean.getQuantity() - reductionDetailBeans.size());


            //保修卡权益优惠金额 = 价格 - 未使用保修卡权益部分的价格
            reductionAmount1 = clubCardServiceItemBean.getPrice() - reductionAmount1;
            // Discount is the price share of the units covered by rights; for price 100, quantity
            // 2 and one right, the uncovered part is 100/2*(2-1)=50, so the discount is 100-50=50.
            // The string form gives the BigDecimal the double's printed decimal rather than its
            // exact binary value.
            reductionBean.setCARD_360_REDUCTION_AMOUNT(new BigDecimal(reductionAmount1 + ""));
            reductionBean.setCARD_360(reductionDetailBeans);
            if (reductionDetailBeans.size() > 0) {
                // With rights applied, the stored price is the price minus the discount, 50 in the
                // example above, and the rights are saved as the row's reduction JSON.
                svcOrderSvcItemService.updateSvcOrderServiceItem(clubCardServiceItemBean.getId(), clubCardServiceItemBean.getPrice() - reductionAmount1, JsonUtils.toJson(reductionBean));
            } else {

                // With no rights applied, the row's reduction JSON is cleared, and the price goes
                // back to the lower base price if any card offers a right for this item; otherwise
                // the row keeps its current price.
                boolean flag = false;
                for (ReductionDetailBean reductionDetailBean : getReductionDetail1()) {
                    if (reductionDetailBean.getServiceItemId() == clubCardServiceItemBean.getServiceItemId()) {
                        flag = true;
                    }
                }

                if (flag) {
                    svcOrderSvcItemService.updateSvcOrderServiceItem(clubCardServiceItemBean.getId(), clubCardServiceItemBean.getPrice(), "");
                } else {
                    svcOrderSvcItemService.updateSvcOrderServiceItem(clubCardServiceItemBean.getId(), clubCardServiceItemBean.getCur_price(), "");
                }
            }
            // For rows without rights the discount works out to price minus price, so only rows
            // with rights add to the total.
            reductionAmount += reductionAmount1;


            // Counts rows that got at least one right and whose current price is below
            // origin_price, the price after any card discount stored before this screen opened.
            if (clubCardServiceItemBean.getCur_price() < clubCardServiceItemBean.getOrigin_price() && reductionDetailBeans.size() > 0) {
                modificationServiceItem++;
            }

        }

        // A positive total is rounded and saved under CARD_360 as the order's reduction JSON;
        // otherwise the order's reduction JSON is cleared with an empty string.
        if (reductionAmount > 0) {
            BigDecimal reductionAmountB = new BigDecimal(MathUtil.round(reductionAmount) + "");
            PayOrderBean reductionBean = new PayOrderBean();
            PayOrderDetailBean reductionDetailBean = new PayOrderDetailBean();

            reductionDetailBean.setReductionAmount(reductionAmountB);
            reductionBean.setCARD_360(reductionDetailBean);

            iOrderDetailService.updateReductionDetail(empSvcWorkOrderPo.getWorkOrderId(), JsonUtils.toJson(reductionBean));
        } else {
            iOrderDetailService.updateReductionDetail(empSvcWorkOrderPo.getWorkOrderId(), "");
        }

        CustomProgress.closeprogress();

        // The caller receives the count of rows from the loop above as "modificationServiceItem".
        Intent intent = new Intent();
        intent.putExtra("modificationServiceItem", modificationServiceItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds one row per stored item, skipping four order types and items whose mark status is 2.
     */
    private void setServiceItemBeanList() {
        serviceItemBeanList = new ArrayList<>();
        for (SvcServiceItemBean serviceItemBean : serviceItemDetailsItemBeanList) {
            if (serviceItemBean.order_type.intValue() != ServiceItemOrderType.STRAIGHTHAIR.getCode() && serviceItemBean.order_type.intValue() != ServiceItemOrderType.SENDWITHONE.getCode() && serviceItemBean.order_type.intValue() != ServiceItemOrderType.LOOSE_CONNECTION.getCode() && serviceItemBean.order_type.intValue() != ServiceItemOrderType.B_DUAN.getCode()
                    && serviceItemBean.getMark_status() != 2) {

                ClubCardServiceItemBean serviceItemBean1 = new ClubCardServiceItemBean();
                // serviceItemId is the item id that rights match on, while id is the row id that
                // the save updates.
                serviceItemBean1.setServiceItemId(serviceItemBean.getItem_id());
                serviceItemBean1.setId(serviceItemBean.getService_item_id());
                serviceItemBean1.setQuantity(serviceItemBean.getCalcAmount());
                serviceItemBean1.setCur_price(serviceItemBean.getCur_price());
                // The base price is the lower of service fee and origin price; when they are equal
                // the origin price is used.
                if (serviceItemBean.getService_fee() < serviceItemBean.getOrigin_price()) {
                    serviceItemBean1.setPrice(serviceItemBean.getService_fee());
                } else {
                    serviceItemBean1.setPrice(serviceItemBean.getOrigin_price());
                }

                List<ReductionDetailBean> reductionDetailBeans;
                // Reads any card reduction saved earlier for this row; a missing CARD_360 list
                // becomes an empty list.
                ReductionBean reductionBean = (ReductionBean) JsonUtils.object(serviceItemBean.reductionDetail, new TypeToken<ReductionBean>() {
                }.getType());
                if (reductionBean != null) {
                    reductionDetailBeans = reductionBean.getCARD_360();
                    if (reductionDetailBeans == null) {
                        reductionDetailBeans = new ArrayList<>();
                    }
                    if (reductionBean.getCARD_360_REDUCTION_AMOUNT() != null) {
                        // origin_price becomes the base price less the stored card discount, e.g.
                        // base 100 and stored 50 give 50.
                        serviceItemBean1.setOrigin_price(serviceItemBean1.getPrice() - reductionBean.getCARD_360_REDUCTION_AMOUNT().doubleValue());
                    } else {
                        serviceItemBean1.setOrigin_price(serviceItemBean1.getPrice());
                    }

                } else {
                    // Without stored reduction data, origin_price equals the base price.
                    reductionDetailBeans = new ArrayList<>();

                    serviceItemBean1.setOrigin_price(serviceItemBean1.getPrice());
                }

                serviceItemBean1.setReductionDetail(reductionDetailBeans);
                serviceItemBeanList.add(serviceItemBean1);
            }

        }
    }

    /**
     * Merges rows with the same item id into the first such row; e.g. rows of quantity 1 and 2 for
     * one item become a single entry of quantity 3 carrying both rows' reduction details. The list
     * copy is shallow, so the first row's bean in serviceItemBeanList is changed too.
     */
    private List<ClubCardServiceItemBean> groupQuantityReductionDetail() {
        List<ClubCardServiceItemBean> serviceItemBeanArrayList = new ArrayList<>();
        serviceItemBeanArrayList.addAll(serviceItemBeanList);

        List<ClubCardServiceItemBean> serviceItemBeanArrayList1 = new ArrayList<>();
        for (ClubCardServiceItemBean clubCardServiceItemBean : serviceItemBeanArrayList) {
            boolean isHas = false;
            for (ClubCardServiceItemBean clubCardServiceItemBean1 : serviceItemBeanArrayList1) {
                if (clubCardServiceItemBean1.getServiceItemId() == clubCardServiceItemBean.getServiceItemId()) {
                    isHas = true;
                    // Adds this row's quantity onto the bean already kept for the same item id.
                    clubCardServiceItemBean1.setQuantity(clubCardServiceItemBean1.getQuantity() + clubCardServiceItemBean.getQuantity());

                    // Appends this row's reduction details to the kept bean, or hands over this
                    // row's list itself when the kept bean has none.
                    if (clubCardServiceItemBean.getReductionDetail() != null && clubCardServiceItemBean.getReductionDetail().size() > 0) {
                        if (clubCardServiceItemBean1.getReductionDetail() != null) {
                            for (ReductionDetailBean reductionDetailBean : clubCardServiceItemBean.getReductionDetail()) {
                                clubCardServiceItemBean1.getReductionDetail().add(reductionDetailBean);
                            }
                            clubCardServiceItemBean1.setReductionDetail(clubCardServiceItemBean1.getReductionDetail());
                        } else {
                            clubCardServiceItemBean1.setReductionDetail(clubCardServiceItemBean.getReductionDetail());
                        }
                    }
                }
            }
            // The first row for an item id becomes the bean that later duplicates merge into.
            if (!isHas) {
                serviceItemBeanArrayList1.add(clubCardServiceItemBean);
            }
        }

        return serviceItemBeanArrayList1;

    }

    /**
     * Unchecks every right item at every level and gives the list back to the adapter; does
     * nothing before the rights response has filled clubCardBeanList.
     */
    private void clearChecked() {
        if (clubCardBeanList != null && clubCardBeanList.size() > 0) {
            for (ClubCardBean clubCardBean : clubCardBeanList) {
                for (FirstRightsListBean firstRightsListBean : clubCardBean.getFirstRightsList()) {
                    for (SecondRightsListBean secondRightsListBean : firstRightsListBean.getSecondRightsList()) {
                        for (RightsItemsListBean rightsItemsListBean : secondRightsListBean.getRightsItemsList()) {
                            rightsItemsListBean.setItemChecked(0);
                        }
                    }
                }
            }
            clubCardAdapter.setmList(clubCardBeanList);
        }
    }

    /**
     * 获取已选择的减免详情
     */
    private List<ReductionDetailBean> getReductionDetail() {
        // Walks the adapter's card tree and makes one entry per checked item, carrying its item
        // id, both right ids and the card number.
        List<ReductionDetailBean> reductionDetailBeans = new ArrayList<>();

        if (clubCardAdapter.getmList() != null && clubCardAdapter.getmList().size() > 0) {
            for (ClubCardBean clubCardBean : clubCardAdapter.getmList()) {
                for (FirstRightsListBean firstRightsListBean : clubCardBean.getFirstRightsList()) {
                    for (SecondRightsListBean secondRightsListBean : firstRightsListBean.getSecondRightsList()) {
                        for (RightsItemsListBean rightsItemsListBean : secondRightsListBean.getRightsItemsList()) {
                            if (rightsItemsListBean.getItemChecked() == 1) {
                                ReductionDetailBean reductionDetailBean = new ReductionDetailBean();
                                reductionDetailBean.setServiceItemId(rightsItemsListBean.getItemId());
                                reductionDetailBean.setLevel2RightsId(secondRightsListBean.getRightsId());
                                reductionDetailBean.setLevel1RightsId(firstRightsListBean.getRightsId());
                                reductionDetailBean.setCardNo(clubCardBean.getServiceCardNo());
                                reductionDetailBean.setQuantity(1);
                                reductionDetailBeans.add(reductionDetailBean);
                            }
                        }
                    }
                }
            }
        }

        return reductionDetailBeans;
    }

    /**
     * 获取全部权益项的减免详情(不论是否选择)
     */
    private List<ReductionDetailBean> getReductionDetail1() {
        // Same walk as getReductionDetail but takes every right item, so updateReductionDetail can
        // tell whether any card covers an item at all.
        List<ReductionDetailBean> reductionDetailBeans = new ArrayList<>();

        if (clubCardAdapter.getmList() != null && clubCardAdapter.getmList().size() > 0) {
            for (ClubCardBean clubCardBean : clubCardAdapter.getmList()) {
                for (FirstRightsListBean firstRightsListBean : clubCardBean.getFirstRightsList()) {
                    for (SecondRightsListBean secondRightsListBean : firstRightsListBean.getSecondRightsList()) {
                        for (RightsItemsListBean rightsItemsListBean : secondRightsListBean.getRightsItemsList()) {
                            ReductionDetailBean reductionDetailBean = new ReductionDetailBean();
                            reductionDetailBean.setServiceItemId(rightsItemsListBean.getItemId());
                            reductionDetailBean.setLevel2RightsId(secondRightsListBean.getRightsId());
                            reductionDetailBean.setLevel1RightsId(firstRightsListBean.getRightsId());
                            reductionDetailBean.setCardNo(clubCardBean.getServiceCardNo());
                            reductionDetailBean.setQuantity(1);
                            reductionDetailBeans.add(reductionDetailBean);

                        }
                    }

                }
            }
        }

        return reductionDetailBeans;
    }

    //获取保修卡权益回调
    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Closes the progress dialog for any response before checking which request it answers.
        CustomProgress.closeprogress();

        if ("https://api.example/v1/serviceCard/queryServiceCardRight".equals(url)) {
            // An empty or unparseable list leads to the same empty state as a failed request.
            clubCardBeanList = (List<ClubCardBean>) JsonUtils.object(json, new TypeToken<List<ClubCardBean>>() {
            }.getType());
            if (clubCardBeanList != null && clubCardBeanList.size() > 0) {

                scrollView.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                rly_button.setVisibility(View.VISIBLE);

                // The adapter shares clubCardBeanList, so clearChecked and the adapter change the
                // same objects.
                clubCardAdapter = new ClubCardAdapter(clubCardBeanList, mContext);
                expandableListView.setAdapter(clubCardAdapter);
                // Groups are expanded only after setAdapter, because the group count comes from
                // the adapter.
                initExpandableListView();
                clubCardAdapter.setListener(new ClubCardAdapter.onListener() {
                    @Override
                    public void OnListener() {
                        // An adapter callback unchecks the clear-all checkbox.
                        cbSelect.setChecked(false);
                    }

                    @Override
                    public void ClickListener() {
                        // Rechecks the selection after each item click to enable or disable the
                        // button.
                        if (getReductionDetail().size() > 0) {
                            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                        } else {
                            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                        }
                    }
                });
                // Sets the first button state from the checked flags that arrived in the response.
                if (getReductionDetail().size() > 0) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                }
            } else {
                // An empty card list shows the message instead of the tree and hides the button
                // bar.
                scrollView.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                rly_button.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // A failed rights request shows the same empty state as an empty response.
        CustomProgress.closeprogress();
        if ("https://api.example/v1/serviceCard/queryServiceCardRight".equals(url)) {
            scrollView.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            rly_button.setVisibility(View.GONE);
        }


    }


    private void initExpandableListView() {
        // Read before any group is expanded, when the item count equals the number of groups.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        //去掉默认带的箭头
        expandableListView.setGroupIndicator(null);
        //设置监听器，使之不能够收缩
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes group clicks, so expanded groups can never be collapsed.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Child clicks are consumed here too; selecting a right goes through the adapter's
        // listener instead.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that holds the scroll view, list, checkbox row, message and button bar bound
        // above.
        return R.layout.activity_club_card;
    }
}
