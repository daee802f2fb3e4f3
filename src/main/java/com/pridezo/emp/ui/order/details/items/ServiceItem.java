/*
 * Builds one "service item" block of an order detail screen from a ServiceItemBean. It creates a
 * ServiceItemDetailsItem row for each detail bean and a ServiceMaterialItem row for each material
 * bean, then places them in two wrapper layouts. Click, change, delete and device-association
 * events from those rows are passed on to listeners set from outside. Each event carries this
 * block's mData.position, plus either the service item id or the material row's current index.
 * Price, quantity and actual-received accessors read from the first detail row or from a material
 * row by index. initData only appends rows, so clear must run before this item is rebound.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.bean.ServiceItemDetailsItemBean;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.ui.order.details.items.base.OnDiffListener;
import com.pridezo.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:“服务项目”条目布局封装，内部包含“服务项目明细”{@link ServiceItemDetailsItem}和“服务物料”{@link ServiceMaterialItem}
 *
 */
public class ServiceItem extends BaseItem<ServiceItemBean> {

    /**
     * Order record loaded in initData; its survey and linkage-box flags decide whether the
     * material section shows.
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderDetailService iOrderDetailService;
    /**
     * Receiver of the title and material click events; each handler checks for null, so clicks do
     * nothing while it is unset.
     */
    OnServiceItemClickListener l;
    OnMaterialAssociateDeviceListener onMaterialAssociateDeviceListener;
    OnDelListener onDelListener;
    OnItemDiffListener onItemDiffListener;

    public void setOnServiceItemClickListener(OnServiceItemClickListener l) {
        this.l = l;
    }

    private LinearLayout mServiceItemDetailsItemWrapper;
    private LinearLayout mServiceMaterialWrapper;
    TextView tv_service_material;
    TextView tv_add_service_material;
    RelativeLayout rl_service_material;

    /**
     * Detail rows in creation order. Only index 0 is read by the price, quantity and
     * actual-received methods.
     */
    List<ServiceItemDetailsItem> mServiceItemDetailItemList = new ArrayList<>();
    /**
     * Material rows in display order. Delete handlers remove entries from it, so indexes reported
     * later match the rows that remain.
     */
    List<ServiceMaterialItem> mMaterialItemList = new ArrayList<>();
    /**
     * Source of the id sent with detail-row change and delete events; it must be set before those
     * events fire because the handlers read it without a null check.
     */
    SvcOrderServiceItemPo svcOrderServiceItemPo;

    public ServiceItem(Context context) {
        super(context);
    }

    public void setSvcOrderServiceItemPo(SvcOrderServiceItemPo svcOrderServiceItemPo) {
        this.svcOrderServiceItemPo = svcOrderServiceItemPo;
    }

    public SvcOrderServiceItemPo getSvcOrderServiceItemPo() {
        return svcOrderServiceItemPo;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Inflates item_service with no parent, going through the instrumented inflater whenever
        // the argument is non-null.
        return layoutInflater instanceof LayoutInflater ?  XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_service, null)  : layoutInflater.inflate(R.layout.item_service, null);
    }

    @Override
    public void initView() {
        try {
            tv_service_material = (TextView) findViewById(R.id.tv_service_material);
            tv_add_service_material = (TextView) findViewById(R.id.tv_add_service_material);
            mServiceItemDetailsItemWrapper = (LinearLayout) findViewById(R.id.ll_service_item_details_item_wrapper);
            mServiceMaterialWrapper = (LinearLayout) findViewById(R.id.ll_service_material_wrapper);
            rl_service_material = (RelativeLayout) findViewById(R.id.rl_service_material);
            // Tapping the service title reports onServiceItemClick, the same callback used by each
            // detail row's modify action.
            findViewById(R.id.tv_service_item).setOnClickListener(getOnModifyClickListener());
            findViewById(R.id.tv_service_material).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Enter and End calls bracket every click handler in this class for click
                    // tracing, with the listener call between them.
                    MethodInfo.onClickEventEnter(v, ServiceItem.class);
                    if (l != null) {
                        l.onServiceMaterialItemClick(v, mData.position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            findViewById(R.id.tv_add_service_material).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ServiceItem.class);
                    if (l != null) {
                        l.onServiceMaterialItemAddClick(v, mData.position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes all child rows from both wrappers and empties both row lists; the listeners and
     * svcOrderServiceItemPo are kept.
     */
    @Override
    public void clear() {
        try {
            mServiceItemDetailsItemWrapper.removeAllViews();
            mServiceMaterialWrapper.removeAllViews();
            mMaterialItemList.clear();
            mServiceItemDetailItemList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        try {
            // The order is reloaded by mData.workOrderId on every bind, so the section visibility
            // follows the stored order, not state cached in this item.
            iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
            empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(mData.workOrderId);

            // Each flag is compared only when non-null; a value of 1 in either one hides the whole
            // material section, and null or any other value shows it.
            if ((empSvcWorkOrderPo.getSurveyOrderFlag() != null && empSvcWorkOrderPo.getSurveyOrderFlag() == 1) || (empSvcWorkOrderPo.getLinkageBoxFlag() != null && empSvcWorkOrderPo.getLinkageBoxFlag() == 1)) {
                rl_service_material.setVisibility(View.GONE);
            } else {
                rl_service_material.setVisibility(View.VISIBLE);
            }
            // The material rows and the add and material buttons are handled inside this branch,
            // so with no detail beans none of them is updated.
            if (mData.serviceItemDetailsItemBeanList != null && mData.serviceItemDetailsItemBeanList.size() > 0) {
                for (final ServiceItemDetailsItemBean detailsItemBean : mData.serviceItemDetailsItemBeanList) {
                    // The block's channel flag is copied onto each detail bean before setData, so
                    // every row sees the same value.
                    detailsItemBean.hasChannel = mData.hasChannel;
                    ServiceItemDetailsItem itemItem = new ServiceItemDetailsItem(mContext);
                    itemItem.setOnModifiedListener(getOnModifyClickListener());
                    itemItem.setOnMarkedListener(getOnMarkClickListener());
                    itemItem.setData(detailsItemBean);
                    mServiceItemDetailsItemWrapper.addView(itemItem.getRootView());
                    mServiceItemDetailItemList.add(itemItem);
                    itemItem.setOnDiffListener(new OnDiffListener() {
                        @Override
                        public void onDiff(BaseItem item) {
                            if (onItemDiffListener != null) {
                                // A null service item id is sent as 0; otherwise the id is
                                // narrowed with intValue.
                                onItemDiffListener.onServiceItemDiff(mData.position, svcOrderServiceItemPo.getServiceItemId() == null? 0:svcOrderServiceItemPo.getServiceItemId().intValue());
                            }
                        }
                    });
                    itemItem.addDelWatcher(new DelWatcher() {
                        @Override
                        public boolean onDel(BaseItem item) {
                            if (onDelListener != null) {
                                // The listener's boolean goes back to the detail row's delete
                                // handling, and when no listener is set the handler answers true.
                                return onDelListener.onServiceItemDel(mData.position, svcOrderServiceItemPo.getServiceItemId() == null? 0:svcOrderServiceItemPo.getServiceItemId().intValue());
                            }
                            return true;
                        }
                    });
                }

                // Exactly one of these two shows: the add button when the material list is null or
                // empty, the material title otherwise.
                tv_add_service_material.setVisibility(mData.serviceMaterialItemBeanList != null && mData.serviceMaterialItemBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                tv_service_material.setVisibility(mData.serviceMaterialItemBeanList != null && mData.serviceMaterialItemBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                if (mData.serviceMaterialItemBeanList != null && mData.serviceMaterialItemBeanList.size() > 0) {
                    for (EmpSampleMaterialBean empSampleMaterialBean : mData.serviceMaterialItemBeanList) {
                        ServiceMaterialItem materialItem = new ServiceMaterialItem(mContext);
                        materialItem.setData(empSampleMaterialBean);

                        mServiceMaterialWrapper.addView(materialItem.getRootView());
                        // Adds 10 dp of bottom padding below the material rows; it is applied on
                        // each pass with the same value.
                        mServiceMaterialWrapper.setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 10));
                        mMaterialItemList.add(materialItem);
                        materialItem.setOnDiffListener(new OnDiffListener() {
                            @Override
                            public void onDiff(BaseItem item) {
                                if (onItemDiffListener != null) {
                                    // The index is looked up when the event fires, not when the
                                    // row is built. With three rows, after the first is deleted
                                    // the old third row reports index 1.
                                    onItemDiffListener.onMaterialItemDiff(mData.position,mMaterialItemList.indexOf(item));
                                }
                            }
                        });
                        materialItem.addDelWatcher(new DelWatcher() {
                            @Override
                            public boolean onDel(BaseItem item) {
                                if (onDelListener != null) {
                                    // The listener receives the index from before removal, and the
                                    // row is then dropped from the list so later lookups shift
                                    // down by one.
                                    onDelListener.onMaterialItemDel(mData.position,mMaterialItemList.indexOf(item));
                                }
                                mMaterialItemList.remove(item);
                                return true;
                            }
                        });
                        materialItem.setOnAssociateListener(new ServiceMaterialItem.OnAssociateListener() {
                            @Override
                            public void onAssociate(BaseItem item,EmpSampleMaterialBean empSampleMaterialBean) {
                                if (onMaterialAssociateDeviceListener != null) {
                                    onMaterialAssociateDeviceListener.onAssociate(mData.position,mMaterialItemList.indexOf(item), empSampleMaterialBean);
                                }
                            }

                            @Override
                            public void onMaintenance(BaseItem item, EmpSampleMaterialBean empSampleMaterialBean) {
                                if (onMaterialAssociateDeviceListener != null) {
                                    onMaterialAssociateDeviceListener.onMaintenance(mData.position,mMaterialItemList.indexOf(item), empSampleMaterialBean);
                                }
                            }

                            @Override
                            public void onMaterialMore(BaseItem item, EmpSampleMaterialBean empSampleMaterialBean) {
                                if (onMaterialAssociateDeviceListener != null) {
                                    onMaterialAssociateDeviceListener.onMaterialMore(mData.position,mMaterialItemList.indexOf(item), empSampleMaterialBean);
                                }
                            }
                        });
                        // The divider is hidden on the row whose bean is last in the list. indexOf
                        // compares with equals, so when equal beans repeat, the first match
                        // decides.
                        if (mData.serviceMaterialItemBeanList.indexOf(empSampleMaterialBean) == mData.serviceMaterialItemBeanList.size() - 1) {
                            materialItem.setDividerVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no materials, the bottom padding is reset to zero so the empty wrapper
                    // takes no space.
                    mServiceMaterialWrapper.setPadding(0, 0, 0, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A fresh listener is made per call; it and the mark listener both read mData.position when
     * clicked, not when created.
     */
    private View.OnClickListener getOnModifyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ServiceItem.class);
                if (l != null) {
                    l.onServiceItemClick(v, mData.position);
                }
                MethodInfo.onClickEventEnd();
            }
        };
    }

    private View.OnClickListener getOnMarkClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ServiceItem.class);
                if (l != null) {
                    l.onServiceItemMarkClick(v, mData.position);
                }
                MethodInfo.onClickEventEnd();
            }
        };
    }

    /**
     * 设置实收信息
     */
    public void setServiceItemActualReceived(double actualReceived) {
        // Only the first detail row receives the value, and the call does nothing when there are
        // no detail rows.
        if (mServiceItemDetailItemList.size() <= 0) return;
        mServiceItemDetailItemList.get(0).setServiceItemActualReceived(actualReceived);
    }

    /**
     * 设置实收信息
     */
    public void setMaterialActualReceived(int position, double actualReceived) {
        // Positions at or past the material count are ignored.
        if (mMaterialItemList.size() <= position) return;
        mMaterialItemList.get(position).setMaterialActualReceived(actualReceived);
    }

    /**
     * 添加关联设备点击事件监听
     */
    public void setOnMaterialAssociateDevice(OnMaterialAssociateDeviceListener l) {
        onMaterialAssociateDeviceListener = l;
    }

    /**
     * 设置移除监听
     */
    public void setOnDelListener(OnDelListener l) {
        onDelListener = l;
    }

    public void setOnDiffListener(OnItemDiffListener l) {
        onItemDiffListener = l;
    }

    public double getCurServiceItemPrice() {
        // These price getters read the first detail row and return 0.0 when none exists.
        if (mServiceItemDetailItemList.size() <= 0) return 0.0;
        return mServiceItemDetailItemList.get(0).getCurPrice();
    }

    public double getOriginServiceItemPrice() {
        if (mServiceItemDetailItemList.size() <= 0) return 0.0;
        return mServiceItemDetailItemList.get(0).getOriginPrice();
    }

    public double getActivityItemPrice() {
        if (mServiceItemDetailItemList.size() <= 0) return 0.0;
        return mServiceItemDetailItemList.get(0).getActivityPrice();
    }

    public int getQuantity() {
        return mServiceItemDetailItemList.size() > 0 ? mServiceItemDetailItemList.get(0).getQuantity() : 0;
    }

    public int getMaterialItemSize() {
        // Returns the material row count, which is 0 when the list is empty.
        if (mMaterialItemList.size() <= 0) return 0;
        return mMaterialItemList.size();
    }

    public double getMaterialPrice(int position) {
        // Returns 0.0 when there are no detail rows; otherwise reads the material row at position.
        if (mServiceItemDetailItemList.size() <= 0) return 0.0;
        return mMaterialItemList.get(position).getCurPrice();
    }

    public double getMaterialAmount(int position) {
        if (mServiceItemDetailItemList.size() <= 0) return 0.0;
        return mMaterialItemList.get(position).getAmount();
    }

    /**
     * Receives the material-row menu actions with the block position and the row's current index.
     */
    public interface OnMaterialAssociateDeviceListener {

        void onMaintenance(int position, int index, EmpSampleMaterialBean empSampleMaterialBean);

        void onAssociate(int position, int index, EmpSampleMaterialBean empSampleMaterialBean);
        void onMaterialMore(int position, int index, EmpSampleMaterialBean empSampleMaterialBean);
    }

    public interface OnServiceItemClickListener {
        void onServiceItemClick(View view, int position);
        void onServiceItemMarkClick(View view, int position);
        void onServiceMaterialItemClick(View view,int position);
        void onServiceMaterialItemAddClick(View view, int position);
    }

    /**
     * onServiceItemDel's boolean is the answer given back to the detail row; onMaterialItemDel
     * runs before that row leaves the list.
     */
    public interface OnDelListener {

        boolean onServiceItemDel(int position, int serviceItemId);

        void onMaterialItemDel(int position, int index);

    }

    /**
     * Change notices: service detail changes carry the service item id (0 when null), and material
     * changes carry the row's current index.
     */
    public interface OnItemDiffListener {
        void onServiceItemDiff(int position, int serviceItemId);
        void onMaterialItemDiff(int position, int index);
    }
}
