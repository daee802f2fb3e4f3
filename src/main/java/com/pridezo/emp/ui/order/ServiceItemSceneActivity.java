/*
 * Drives the on-site service form for one work order: the top horizontal list picks a service
 * item, and the vertical list below shows that item's node titles, photo rows and input rows.
 * Start-up reads the extras, builds every item's flat row list with setLayoutData, and orders the
 * items into mServiceitemBeansFlow. Switching items, saving and submit checks first call
 * cacheData, which copies the adapter's live rows back under mCurrentServiceItemBean. Adapter
 * callbacks expand or collapse nodes, pick values, take photos and re-check required rows, which
 * turns the submit button on or off. History mode shows stored data read-only, and saving goes
 * through ServiceItemSceneControl.saveData.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.ServiceItemSeceneServiceImpl;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.enums.SceneMessageViewType;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemImgeBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ServiceItemSceneMessageAdapter;
import com.pridezo.emp.adapter.ServiceItemSceneMessageItemAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ServiceItemSceneMessageItemBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.ui.order.control.ServiceItemSceneControl;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe：服务详情子项维修处理现场
 */
public class ServiceItemSceneActivity extends BaseActivity implements ServiceItemSceneMessageAdapter.ServiceItemSceneMessageAdapterListener {
    @BindView(R.id.rv_service_item_scene_service)
    RecyclerView rv_service_item_scene_service;
    @BindView(R.id.rv_service_item_scene_msg)
    RecyclerView rv_service_item_scene_msg;
    @BindView(R.id.btn_service_item_scene_submit)
    Button btn_service_item_scene_submit;
    @BindView(R.id.btn_service_item_scene_storage)
    Button btn_service_item_scene_storage;
    /**
     * Bottom bar holding the save and submit buttons. initHistoryData makes it visible, but
     * setSumitState hides it again in history mode.
     */
    @BindView(R.id.llayout_service_item_scene_bottom)
    LinearLayout llayout_service_item_scene_bottom;
    /**
     * Adapter for the vertical row list of the selected item. openAndHide inserts rows into its
     * list and removes them in place, so positions shift after each expand or collapse.
     */
    private ServiceItemSceneMessageAdapter mServiceItemSceneMessageAdapter;
    private ServiceItemSceneMessageItemAdapter mServiceItemSceneMessageItemAdapter;//服务项目头部适配器
    private ServiceItemSceneControl serviceItemSceneControl;//标准服务保存控制类
    /**
     * Items as passed in through the extras, or in history mode built from mHistoryList by
     * initHistoryData.
     */
    private List<SvcServiceItemBean> mServiceitemBeans;//所有服务项
    /**
     * Items shown in the top list. initMaintainData adds first the items that have a filled select
     * or edit value, in source order, and then every remaining item.
     */
    private List<SvcServiceItemBean> mServiceitemBeansFlow;//根据entity过滤过的服务项
    private ServiceItemSeceneService mServiceItemSeceneService;
    /**
     * Item whose rows the message adapter shows. cacheData stores the adapter rows under this key,
     * so getLocalData must set it before the first cacheData call.
     */
    private SvcServiceItemBean mCurrentServiceItemBean;
    private List<EmpServiceItemSeceneInfoBean> mHistoryList;
    /**
     * Camera helper. imgPath keeps the full path of the photo being taken so that onActivityResult
     * can attach it once the camera returns.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private String imgPath = "";
    /**
     * Row index of the image row that started the camera. The value -1 fails the range check in
     * onActivityResult, so no photo is attached.
     */
    private int mCameraPosition = -1;
    /**
     * Work order id taken from the extras, default 0. It is passed to the scene-info lookup and to
     * ServiceItemSceneControl.
     */
    private int mWorkOrderId = 0;//服务ID
    /**
     * Name and address from the extras, passed unchanged to every saveData call.
     */
    private String mName = "";
    private String mAddress = "";
    /**
     * 存放数据所有数据
     */
    private Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMap = new HashMap<>();
    /**
     * 存放数据以过滤数据map
     */
    private Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMapFlow = new HashMap<>();
    /**
     * 保存数据标准服务bean
     */
    private Map<String, EmpServiceItemSeceneInfoBean> mSecenInfoBeanMap = new HashMap<>();
    /**
     * Read-only mode. Rows are built without camera rows, photos come from stored comma-separated
     * values, edit callbacks return early, back just finishes, and the bottom bar is hidden.
     */
    private boolean isHistory = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_item_scene;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Each key falls back to its default when absent. A non-history launch depends on the item
        // list extra, because initMaintainData iterates mServiceitemBeans.
        if (bundle != null) {
            mWorkOrderId = bundle.getInt("workOrderId", 0);
            mName = bundle.getString("name", "");
            mAddress = bundle.getString("address", "");
            isHistory = bundle.getBoolean("isHistory", false);
            Serializable serializable = bundle
                    .getSerializable("serviceItemDetailsItemBeanList");
            if (serializable != null) {
                mServiceitemBeans = (List<SvcServiceItemBean>) serializable;
            }
            serializable = bundle
                    .getSerializable("serviceItemDetailsItemBeanList");
            if (serializable != null) {
                mHistoryList = (List<EmpServiceItemSeceneInfoBean>) serializable;
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("标准现场服务");
        // The storage button is wired here for every launch. The submit button gets its listener
        // only from setSumitViewShow(true).
        btn_service_item_scene_storage.setOnClickListener(this);
        // The service must exist before initMaintainData, which uses it to load scene info outside
        // history mode.
        mServiceItemSeceneService = ServiceFactory.getService(ServiceItemSeceneServiceImpl.class);
        // Must run before initMaintainData: in history mode it rebuilds mServiceitemBeans so that
        // index m lines up with mHistoryList.get(m).
        initHistoryData();
        // Fills the three maps and the filtered item list that the top list and the divider check
        // below depend on.
        initMaintainData();

       /*--------------------服务项 begin-------------------------------*/
        LinearLayoutManager linearParmer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_service_item_scene_service.setLayoutManager(linearParmer);
        // The divider is added only when more than two items are shown.
        if (mServiceitemBeansFlow.size() > 2) {
            //添加分割线
            RycyclerviewDivider divider = new RycyclerviewDivider(
                    this, 1, 30, getResources().getColor(R.color.white));
            rv_service_item_scene_service.addItemDecoration(divider);

        }
        mServiceItemSceneMessageItemAdapter = new ServiceItemSceneMessageItemAdapter(this);
        rv_service_item_scene_service.setAdapter(mServiceItemSceneMessageItemAdapter);
        mServiceItemSceneMessageItemAdapter.setOnItemClickListener(new ServiceItemSceneMessageItemAdapter.ServiceItemSceneMessageItemAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // Selection is redrawn first, then cacheData saves the rows of the item being left
                // while mCurrentServiceItemBean still points at it, and only then does
                // getLocalData switch to the clicked item.
                mServiceItemSceneMessageItemAdapter.setSelectPosition(position);
                mServiceItemSceneMessageItemAdapter.notifyDataSetChanged();
                cacheData();
                getLocalData(position);
            }

            // Looks up the item's scene info with the same key that initMaintainData used to store
            // it, so the lookup matches in both single- and multi-company mode.
            @Override
            public boolean isMustMaintain(int position) {
                //19 必须现场提交
                return "19".equals(mSecenInfoBeanMap.get(getSecenInfoBeanMapKey(mServiceItemSceneMessageItemAdapter.getList().get(position))).getEnforceType());
            }
        });
       /*--------------------服务项 end-------------------------------*/

        mServiceItemSceneMessageItemAdapter.setList(mServiceitemBeansFlow);
        // Built after the maps are filled. Every save path hands it the filtered map, the full map
        // and the scene-info map.
        serviceItemSceneControl = new ServiceItemSceneControl(this, mWorkOrderId, true);
        linearParmer = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_service_item_scene_msg.setLayoutManager(linearParmer);
        mServiceItemSceneMessageAdapter = new ServiceItemSceneMessageAdapter(this);
        // Hands history mode to the adapter before the list is bound.
        mServiceItemSceneMessageAdapter.setLook(isHistory);
        rv_service_item_scene_msg.setAdapter(mServiceItemSceneMessageAdapter);
        mServiceItemSceneMessageAdapter.setServiceItemSceneMessageAdapterListener(this);
        //默认第一项
        getLocalData(0);
        mServiceItemSceneMessageItemAdapter.setSelectPosition(0);
        mServiceItemSceneMessageItemAdapter.notifyDataSetChanged();

        // Runs after getLocalData(0) because setSumitState calls cacheData, which reads the
        // adapter list and the current item.
        setSumitState();
    }

    /**
     * History mode only. It creates one bean per history entry holding just the id and name, and
     * resets the filtered list so that initMaintainData fills it afresh.
     */
    private void initHistoryData() {
        if (isHistory && mHistoryList != null) {
            llayout_service_item_scene_bottom.setVisibility(View.VISIBLE);
            mServiceitemBeans = new ArrayList<>();
            mServiceitemBeansFlow = new ArrayList<>();
            for (int i = 0; i < mHistoryList.size(); i++) {
                SvcServiceItemBean bean = new SvcServiceItemBean();
                bean.setItem_id(mHistoryList.get(i).getServiceItemId());
                bean.setService_item_name(mHistoryList.get(i).getServiceItemName());
                mServiceitemBeans.add(bean);
            }
        }
    }

    /**
     * @describe：服务项，过滤数据，存数据
     */

    private void initMaintainData() {
        //过滤操作，服务项不能重复存在
        for (int m = 0; m < mServiceitemBeans.size(); m++) {
            // For each item, scene info comes from the history list by index in history mode, or
            // otherwise from the service by item id, work order id and company id. A loaded bean
            // without a start time is stamped with the current time.
            EmpServiceItemSeceneInfoBean seceneInfoBean;
            if (isHistory) {
                seceneInfoBean = mHistoryList.get(m);
            } else {
                seceneInfoBean = mServiceItemSeceneService.findEmpServiceItemSeceneInfoBean(mServiceitemBeans.get(m).getItem_id(), mWorkOrderId, mServiceitemBeans.get(m).getCompanyId());
                if (seceneInfoBean != null && seceneInfoBean.getOperateStartTime() == null) {
                    seceneInfoBean.setOperateStartTime(new Date());
                }
            }

            // A missing record becomes an empty bean, so the flow fields, map entries and an empty
            // row list still exist for the item.
            if (seceneInfoBean == null) {
                seceneInfoBean = new EmpServiceItemSeceneInfoBean();
            }
            // Copies the flow identity and the service company from the scene info onto the item
            // bean so that later code can read them from the item itself.
            mServiceitemBeans.get(m).setFlowName(seceneInfoBean.getFlowName());
            mServiceitemBeans.get(m).setFlowId(seceneInfoBean.getFlowId());
            mServiceitemBeans.get(m).setFlowVersion(seceneInfoBean.getFlowVersion());
            mServiceitemBeans.get(m).setServiceCompanyId(seceneInfoBean.getServiceCompanyId());
            // The key is "companyId_itemId" in multi-company mode and the bare item id otherwise.
            mSecenInfoBeanMap.put(getSecenInfoBeanMapKey(mServiceitemBeans.get(m)), seceneInfoBean);
            //构造表结构
            List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeans = setLayoutData(seceneInfoBean);
            // The full map gets every item's rows. The same list instance also goes into the
            // filtered map below when the item qualifies.
            mCachServiceItemSceneMap.put(mServiceitemBeans.get(m), serviceItemSceneMessageItemBeans);
            //根据数据过滤数据
            if (mServiceitemBeansFlow == null) {
                mServiceitemBeansFlow = new ArrayList<>();
            }
            // An item qualifies once any select, single-line or multi-line edit row has a
            // non-empty value name. The contains check keeps an item with several such rows from
            // being added twice.
            for (ServiceItemSceneMessageItemBean bean : serviceItemSceneMessageItemBeans) {
                if (bean.getViewType() == SceneMessageViewType.TYPE_SELECTE.getCode() || bean.getViewType() == SceneMessageViewType.TYPE_SINGLINE_EDIT.getCode() || bean.getViewType() == SceneMessageViewType.TYPE_EDIT.getCode()) {
                    if (!TextUtils.isEmpty(bean.getItemBean().getItemValueName())) {
                        if (mServiceitemBeansFlow.contains(mServiceitemBeans.get(m))) {
                            continue;
                        } else {
                            mServiceitemBeans.get(m).setFlowVisiable(true);
                            mServiceitemBeansFlow.add(mServiceitemBeans.get(m));
                            mCachServiceItemSceneMapFlow.put(mServiceitemBeans.get(m), serviceItemSceneMessageItemBeans);
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
            //如果最后都没有一个集合数据过滤出来
        }
        // Second pass adds every item not yet in the filtered list. Both branches do the same
        // thing, and the order follows HashMap key iteration, which is unspecified. Example: items
        // A, B and C with only B filled give [B, then A and C in map order].
        for (SvcServiceItemBean bean : mCachServiceItemSceneMap.keySet()) {
            List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeans = mCachServiceItemSceneMap.get(bean);
            //需要避免子项内的数据都没有穿件这笔数据
            if (mServiceitemBeansFlow.size() == 0) {
                bean.setFlowVisiable(true);
                mServiceitemBeansFlow.add(bean);
                mCachServiceItemSceneMapFlow.put(bean, serviceItemSceneMessageItemBeans);
            } else {
                if (!mServiceitemBeansFlow.contains(bean)) {
                    //这笔数据未添加
                    bean.setFlowVisiable(true);
                    mServiceitemBeansFlow.add(bean);
                    mCachServiceItemSceneMapFlow.put(bean, serviceItemSceneMessageItemBeans);
                }
            }

        }
    }

    /**
     * 提交按钮判断
     */
    private void setSumitState() {
        // History mode never offers submit.
        if (isHistory) {
            llayout_service_item_scene_bottom.setVisibility(View.GONE);
            return;
        }
        //所有服务项 标准
        cacheData();
        Collection<List<ServiceItemSceneMessageItemBean>> values = mCachServiceItemSceneMapFlow.values();
        // Submit is enabled only when the node of every title row across all filtered items
        // reports isMustOperation. The first false one disables the button and stops the check.
        // With no title rows at all, the button is enabled.
        for (List<ServiceItemSceneMessageItemBean> beanls : values) {
            for (ServiceItemSceneMessageItemBean bean : beanls) {
                if (bean.getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()) {
                    boolean isSubmit = bean.getNodeBean().isMustOperation();
                    if (!isSubmit) {
                        setSumitViewShow(false);
                        return;
                    }
                }
            }
        }
        setSumitViewShow(true);
    }

    /**
     * Listener, clickable flag and background change together, so a disabled button neither reacts
     * nor looks active.
     */
    private void setSumitViewShow(boolean isClick) {
        if (isClick) {
            btn_service_item_scene_submit.setOnClickListener(this);
            btn_service_item_scene_submit.setClickable(true);
            btn_service_item_scene_submit.setBackgroundResource(R.drawable.shap_corners_right_radius_45_00a2d0);
        } else {
            btn_service_item_scene_submit.setOnClickListener(null);
            btn_service_item_scene_submit.setClickable(false);
            btn_service_item_scene_submit.setBackgroundResource(R.drawable.shap_corners_right_radius_45_c6c6c6);
        }
    }

    /**
     * Example: company 3 with item 12 gives "3_12" in multi-company mode and "12" otherwise.
     * mSecenInfoBeanMap is both filled and read through this key.
     */
    private String getSecenInfoBeanMapKey(SvcServiceItemBean svcServiceItemBean) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return svcServiceItemBean.getCompanyId() + "_" + svcServiceItemBean.getItem_id();
        } else {
            return "" + svcServiceItemBean.getItem_id();
        }

    }

    private void getLocalData(int position) {
        // Returns without changes for a null or empty list or for a position past its end, so the
        // current item and the shown rows stay as they were.
        if (mServiceitemBeansFlow == null || mServiceitemBeansFlow.size() == 0 || position > mServiceitemBeansFlow.size() - 1) {
            return;
        }
        mCurrentServiceItemBean = mServiceitemBeansFlow.get(position);
        // Rows are read from the full map, which cacheData keeps current. An item without an entry
        // gets an empty list.
        if (mCachServiceItemSceneMap.get(mCurrentServiceItemBean) != null) {
            mServiceItemSceneMessageAdapter.setList(mCachServiceItemSceneMap.get(mCurrentServiceItemBean));
        } else {
            mServiceItemSceneMessageAdapter.setList(new ArrayList<ServiceItemSceneMessageItemBean>());
        }

    }

    @Override
    public void onClick(View view) {
        // Save and submit both cache the shown rows first, so the current item's latest edits are
        // in the full map that saveData receives.
        switch (view.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.btn_service_item_scene_storage:
                cacheData();
                serviceItemSceneControl.saveData(mCachServiceItemSceneMapFlow, mCachServiceItemSceneMap, mSecenInfoBeanMap, mName, mAddress);
                break;
            case R.id.btn_service_item_scene_submit:
                cacheData();
                serviceItemSceneControl.saveData(mCachServiceItemSceneMapFlow, mCachServiceItemSceneMap, mSecenInfoBeanMap, mName, mAddress);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // History mode leaves without the save prompt.
        if (isHistory) {
            finish();
            return;
        }
        // The left button returns the filtered map as the activity result and closes the screen.
        // The right button caches and saves instead.
        MyDialog.dialog2Btn(this, "是否保存填写信息", "取消", "确定", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {
                // The SerialMap wrapping the filtered map goes into a Bundle under "serial_map",
                // and that Bundle is put into the intent under the same key with RESULT_OK.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                if (mCachServiceItemSceneMapFlow != null) {
                    SerialMap serialMap = new SerialMap();
                    serialMap.setMap(mCachServiceItemSceneMapFlow);
                    bundle.putSerializable("serial_map", serialMap);
                    intent.putExtra("serial_map", bundle);
                    ServiceItemSceneActivity.this.setResult(RESULT_OK, intent);
                    ServiceItemSceneActivity.this.finish();
                }

            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {

                // Caches the current rows before saving. This handler does not finish the activity
                // itself.
                cacheData();
                serviceItemSceneControl.saveData(mCachServiceItemSceneMapFlow, mCachServiceItemSceneMap, mSecenInfoBeanMap, mName, mAddress);
            }

            @Override
            public void dismiss() {
            }
        });

    }


    /**
     * 构造表结构
     * 所有数据都放到adapter里面
     *
     * @param empServiceItemSeceneInfoBean
     */
    private List<ServiceItemSceneMessageItemBean> setLayoutData(EmpServiceItemSeceneInfoBean empServiceItemSeceneInfoBean) {
        // A null bean or an empty node list yields an empty row list, without even the top line
        // row.
        if (empServiceItemSeceneInfoBean == null || empServiceItemSeceneInfoBean.getNodeList() == null || empServiceItemSeceneInfoBean.getNodeList().size() == 0) {
            return new ArrayList<>();
        }
        // Row order is one top line, then for each node a title, its inner rows when the node is
        // expanded, and a bottom line. Example: an expanded node with items a and b in edit mode
        // gives line, title, image, a, inner line, b, line.
        List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeans = new ArrayList<>();
        //最上面线条
        ServiceItemSceneMessageItemBean messageItemTopBean = new ServiceItemSceneMessageItemBean();
        messageItemTopBean.setViewType(SceneMessageViewType.TYPE_ITEM_LINE.getCode());
        serviceItemSceneMessageItemBeans.add(messageItemTopBean);
        //节点集合
        List<EmpServiceItemSeceneInfoNodeBean> nodeList = empServiceItemSeceneInfoBean.getNodeList();
        if (nodeList == null || nodeList.size() == 0) {
            return serviceItemSceneMessageItemBeans;
        }
        // Step number shown on each title, counting nodes from 1.
        int position = 0;
        for (EmpServiceItemSeceneInfoNodeBean node : nodeList) {
            //节点内具体操作项集合
            List<EmpServiceItemSeceneInfoNodeItemBean> nodeItemList = node.getItemList();
            //节点内所有数据集合
            List<ServiceItemSceneMessageItemBean> messageItembeans = new ArrayList<>();
            //相片
            if (!isHistory) {
                ServiceItemSceneMessageItemBean messageItemIimageBean = new ServiceItemSceneMessageItemBean();
                messageItemIimageBean.setViewType(SceneMessageViewType.TYPE_IMAGE.getCode());
                messageItemIimageBean.setBackground(R.color.white);
                messageItemIimageBean.setNodeBean(node);
                messageItemIimageBean.setItemBeanPosition(0);
                messageItembeans.add(messageItemIimageBean);
            }

            if (nodeItemList != null && nodeItemList.size() > 0) {
                // Numbers the node's item and inner-line rows from 1 in order. The photo row keeps
                // 0.
                int itemBeanPosition = 0;
                for (int i = 0; i < nodeItemList.size(); i++) {
                    ServiceItemSceneMessageItemBean innerBean = new ServiceItemSceneMessageItemBean();
                    innerBean.setItemBean(nodeItemList.get(i));
                    innerBean.setViewType(nodeItemList.get(i).getItemType());
                    //最底部数据
                    if (i == nodeItemList.size() - 1) {
                        innerBean.setBackground(R.drawable.shap_corners_bottom_radius_5_white);
                        itemBeanPosition++;
                        innerBean.setItemBeanPosition(itemBeanPosition);
                        messageItembeans.add(innerBean);

                    } else {
                        innerBean.setBackground(R.color.white);
                        itemBeanPosition++;
                        innerBean.setItemBeanPosition(itemBeanPosition);
                        messageItembeans.add(innerBean);
                        //添加线条
                        ServiceItemSceneMessageItemBean messageItemLineBean = new ServiceItemSceneMessageItemBean();
                        messageItemLineBean.setViewType(SceneMessageViewType.TYPE_ITEM_INNER_LINE.getCode());
                        messageItemLineBean.setBackground(R.color.color_f3f3f3);
                        itemBeanPosition++;
                        messageItemLineBean.setItemBeanPosition(itemBeanPosition);
                        messageItembeans.add(messageItemLineBean);
                    }
                    //图片数据
                    if (innerBean.getItemBean().getItemType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                        if (isHistory) {
                            if (!TextUtils.isEmpty(innerBean.getItemBean().getItemValue())) {
                                String[] split = innerBean.getItemBean().getItemValue().split(",");
                                for (String s : split) {
                                    EmpServiceItemSeceneInfoNodeItemImgeBean itemImgeBean = new EmpServiceItemSeceneInfoNodeItemImgeBean();
                                    itemImgeBean.setImageSummary(s);
                                    innerBean.getItemBean().getImageBeans().add(itemImgeBean);
                                }
                            }
                        } else {
                            if (innerBean.getItemBean().getImageBeans() != null && innerBean.getItemBean().getImageBeans().size() < 20) {
                                EmpServiceItemSeceneInfoNodeItemImgeBean itemImgeBean = new EmpServiceItemSeceneInfoNodeItemImgeBean();
                                itemImgeBean.setCamera(true);
                                innerBean.getItemBean().getImageBeans().add(itemImgeBean);
                            }
                        }

                    }
                }
            }
            //标题
            ServiceItemSceneMessageItemBean messageItemTitleBean = new ServiceItemSceneMessageItemBean();
            // Incremented before use, so the first node's title shows step 1.
            position++;
            messageItemTitleBean.setStepIndex(position);
            messageItemTitleBean.setNodeBean(node);
            messageItemTitleBean.setViewType(SceneMessageViewType.TYPE_TITLE.getCode());
            // The title always keeps its inner rows in innerData, even when collapsed, so
            // openAndHide can insert them later.
            messageItemTitleBean.getInnerData().addAll(messageItembeans);
            // An expanded node with rows gets a top-rounded title followed by its rows. Otherwise
            // the title is fully rounded and stands alone.
            if (node.isItemShow() && messageItembeans.size() > 0) {
                messageItemTitleBean.setBackground(R.drawable.shap_corners_top_radius_5_white);
                serviceItemSceneMessageItemBeans.add(messageItemTitleBean);
                serviceItemSceneMessageItemBeans.addAll(messageItembeans);
            } else {
                messageItemTitleBean.setBackground(R.drawable.shap_corners_radius_5_white);
                serviceItemSceneMessageItemBeans.add(messageItemTitleBean);
            }

            //最下面线条
            ServiceItemSceneMessageItemBean messageItemlineBottomBean = new ServiceItemSceneMessageItemBean();
            messageItemlineBottomBean.setViewType(SceneMessageViewType.TYPE_ITEM_LINE.getCode());
            serviceItemSceneMessageItemBeans.add(messageItemlineBottomBean);
        }


        return serviceItemSceneMessageItemBeans;
    }


    /**
     * 打开相机
     */
    private void toCamer() {
        // The request code must match the one checked in onActivityResult. imgPath is set before
        // launching because the result handler reads it.
        systemCameraUtil.setCAMERA_RESULT(10024);
        String sdPath = systemCameraUtil.getSDPath();
        String fileName = systemCameraUtil.getPhotoFileName();
        imgPath = sdPath + fileName;
        systemCameraUtil.intentSystemCamera(null, (Activity) mContext, sdPath, fileName);
    }


    /**
     * 缓存数据
     */
    private void cacheData() {

        // Stores a new list copy, so later insertions and removals in the adapter list do not
        // change the cached list. The row objects themselves are shared.
        List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeans = new ArrayList<>();
        serviceItemSceneMessageItemBeans.addAll(mServiceItemSceneMessageAdapter.getList());
        mCachServiceItemSceneMap.put(mCurrentServiceItemBean, serviceItemSceneMessageItemBeans);

    }



    /*--------------------------adapter内子项实现** BEGIN***----------------------------------*/

    @Override
    public void openAndHide(int position) {
        if (mServiceItemSceneMessageAdapter.getList().size() < position) {
            return;
        }
        //已展开则收起本节点，否则展开本节点
        if (mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().isItemShow()) {
            //收起本节点数据
            List<ServiceItemSceneMessageItemBean> arrayList = new ArrayList<>();
            // Collapse removes every row after the title until the next title, except outer line
            // rows. The i-- keeps the index on the row that shifted in. Example: [line, T1, img,
            // a, il, b, line, T2] collapsed at 1 becomes [line, T1, line, T2].
            for (int i = position + 1; i < mServiceItemSceneMessageAdapter.getList().size(); i++) {
                if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() != SceneMessageViewType.TYPE_TITLE.getCode()) {
                    //不是标题移除
                    if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() != SceneMessageViewType.TYPE_ITEM_LINE.getCode()) {
                        arrayList.add(mServiceItemSceneMessageAdapter.getList().get(i));
                        mServiceItemSceneMessageAdapter.getList().remove(i);
                        i--;
                    }
                } else {
                    //是标题停止
                    break;
                }

            }
            // The removed rows replace innerData in their original order, so a later expand
            // restores them in place.
            mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().setItemShow(false);
            mServiceItemSceneMessageAdapter.getList().get(position).setBackground(R.drawable.shap_corners_radius_5_white);
            mServiceItemSceneMessageAdapter.getList().get(position).getInnerData().clear();
            mServiceItemSceneMessageAdapter.getList().get(position).getInnerData().addAll(arrayList);
            mServiceItemSceneMessageAdapter.notifyDataSetChanged();
            return;
        } else {
            // Index 1 is the first title because index 0 is the top line, so opening it only
            // records the node's start time.
            if (position == 1 && !isHistory) {
                //第一个节点记录开始时间
                if (mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().getOperateStartTime() == null) {
                    mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().setOperateStartTime(new Date());
                }
            } else if (position != 1 && !isHistory) {
                //操作标题之前是否符合条件
                for (int i = position - 1; i > -1; i--) {
                    if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()) {
                        //这是一条标题
                        if (mServiceItemSceneMessageAdapter.getList().get(i).getNodeBean().isMustOperation()
                                && mServiceItemSceneMessageAdapter.getList().get(i).getNodeBean().getOperateStartTime() != null) {
                            //合格
                            if (mServiceItemSceneMessageAdapter.getList().get(i).getNodeBean().getOperateEndTime() == null) {
                                // Closes the earlier node once by setting its end time and storing
                                // the elapsed milliseconds as text. Example: start 1000 and now
                                // 6000 store "5000".
                                mServiceItemSceneMessageAdapter.getList().get(i).getNodeBean().setOperateEndTime(new Date());
                                mServiceItemSceneMessageAdapter.getList().get(i).getNodeBean().setOperateDuration("" + (new Date().getTime() - mServiceItemSceneMessageAdapter.getList().get(i).getNodeBean().getOperateStartTime().getTime()));
                            }
                            if (mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().getOperateStartTime() == null) {
                                mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().setOperateStartTime(new Date());
                            }
                            break;
                        } else {
                            ToastAlone.toast(this, "请按顺序维护");
                            return;
                        }
                    }
                }
            }
            // Expanding re-inserts innerData right after the title. innerData keeps these rows
            // until the next collapse replaces them.
            mServiceItemSceneMessageAdapter.getList().get(position).getNodeBean().setItemShow(true);
            mServiceItemSceneMessageAdapter.getList().get(position).setBackground(R.drawable.shap_corners_top_radius_5_white);
            mServiceItemSceneMessageAdapter.getList().addAll(position + 1, mServiceItemSceneMessageAdapter.getList().get(position).getInnerData());
        }
        mServiceItemSceneMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemCamera(int position) {
        // Remembers which row asked for the photo so that onActivityResult can attach it there.
        mCameraPosition = position;
        toCamer();
    }

    @Override
    public void selectValue(final int position) {
        //历史数据不能操作
        if (isHistory) {
            return;
        }
        if (mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getSelecList() == null || mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getSelecList().size() == 0) {
            ToastAlone.toast(this, "无选项数据");
            return;
        }
        // Option labels are listed in order, so the popup index popW maps back to the same option.
        // Its label becomes the value name and its code the stored value.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getSelecList().size(); i++) {
            list.add(mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getSelecList().get(i).getV());
        }
        MyPopuwindow popuwindow = new MyPopuwindow();
        popuwindow.setData(list);
        popuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int popW) {
                mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().setItemValueName(mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getSelecList().get(popW).getV());
                mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().setItemValue(mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getSelecList().get(popW).getN());
                mServiceItemSceneMessageAdapter.notifyItemChanged(position);
                //19 必须现场提交
                if ("19".equals(mServiceItemSceneMessageAdapter.getList().get(position).getItemBean().getEnforceType())) {
                    mustDataChange(position);
                }
            }
        });
        // The popup is anchored on the message list.
        popuwindow.setLocation(rv_service_item_scene_msg);
    }

    @Override
    public void mustDataChange(int position) {
        //历史数据不能操作
        if (isHistory) {
            return;
        }
        // Scans back from the row before position to the nearest title, recording its index. Any
        // required row in between that is unfilled clears isMaintain.
        boolean isMaintain = true;
        //所属标题位置，未找到时为0
        int titlePosition = 0;
        //改变当前必维护项的是否维护
        for (int i = position - 1; i > 0; i--) {
            if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()) {
                titlePosition = i;
                //是这条标题
                break;
            } else {
                //不是这条标题
                //19 必须现场提交
                if (mServiceItemSceneMessageAdapter.getList().get(i).getItemBean() != null && "19".equals(mServiceItemSceneMessageAdapter.getList().get(i).getItemBean().getEnforceType())) {
                    {
                        // A required image row counts as filled only with at least two image
                        // beans, which in edit mode means at least one photo besides the camera
                        // placeholder.
                        if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                            //图片
                            if (mServiceItemSceneMessageAdapter.getList().get(i).getItemBean().getImageBeans().size() < 2) {
                                isMaintain = false;
                            }
                        } else if (TextUtils.isEmpty(mServiceItemSceneMessageAdapter.getList().get(i).getItemBean().getItemValue())) {
                            //文字
                            isMaintain = false;

                        }
                    }
                }
            }
        }
        //是否已维护
        if (isMaintain) {
            //已维护
            for (int i = position + 0; i < mServiceItemSceneMessageAdapter.getList().size(); i++) {
                if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() != SceneMessageViewType.TYPE_TITLE.getCode()) {
                    //不是下一条标题,将本条必维护赋值为已维护,只是辅助showType
                    //19 必须现场提交
                    if (mServiceItemSceneMessageAdapter.getList().get(i).getItemBean() != null && "19".equals(mServiceItemSceneMessageAdapter.getList().get(i).getItemBean().getEnforceType())) {
                        if (mServiceItemSceneMessageAdapter.getList().get(i).getViewType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                            //图片
                            if (mServiceItemSceneMessageAdapter.getList().get(i).getItemBean().getImageBeans().size() < 2) {
                                isMaintain = false;
                                break;
                            }
                        } else if (TextUtils.isEmpty(mServiceItemSceneMessageAdapter.getList().get(i).getItemBean().getItemValue())) {
                            //文字
                            isMaintain = false;
                            break;

                        }
                    }
                } else {
                    //如果是下一条标题,本条是否维护已确定，跳出循环
                    break;
                }

            }
        }
        // The title's node records whether all its required rows are filled. setSumitState reads
        // this flag on every title.
        mServiceItemSceneMessageAdapter.getList().get(titlePosition).getNodeBean().setMustOperation(isMaintain);

        // A complete node triggers a full recheck across all items, while an incomplete one
        // disables submit right away.
        if (isMaintain) {
            setSumitState();
        } else {
            setSumitViewShow(false);
        }

    }
    /*--------------------------adapter内子项实现** END***----------------------------------*/


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 10024) {
            //添加相机图片
            if (mCameraPosition < 0 || mCameraPosition > mServiceItemSceneMessageAdapter.getList().size() - 1) {
                return;
            }
            EmpServiceItemSeceneInfoNodeItemImgeBean imgeBean = new EmpServiceItemSeceneInfoNodeItemImgeBean();
            imgeBean.setImagePath(imgPath);
            // The photo is inserted before the last image bean, the camera placeholder. Example:
            // [p1, cam] becomes [p1, new, cam].
            mServiceItemSceneMessageAdapter.getList().get(mCameraPosition).getItemBean().getImageBeans().add(mServiceItemSceneMessageAdapter.getList().get(mCameraPosition).getItemBean().getImageBeans().size() - 1, imgeBean);
            // Once the 20th photo pushes the count to 21, the last bean, the placeholder, is
            // removed, so a full row offers no camera slot.
            if (mServiceItemSceneMessageAdapter.getList().get(mCameraPosition).getItemBean().getImageBeans().size() > 20) {
                mServiceItemSceneMessageAdapter.getList().get(mCameraPosition).getItemBean().getImageBeans().remove(mServiceItemSceneMessageAdapter.getList().get(mCameraPosition).getItemBean().getImageBeans().size() - 1);
            }
            mServiceItemSceneMessageAdapter.notifyItemChanged(mCameraPosition);
            //19 必须现场提交
            if ("19".equals(mServiceItemSceneMessageAdapter.getList().get(mCameraPosition).getItemBean().getEnforceType())) {
                mustDataChange(mCameraPosition);
            }
        }
    }

}
