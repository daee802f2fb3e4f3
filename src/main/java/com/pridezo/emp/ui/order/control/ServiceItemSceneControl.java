/*
 * Turns a work order's on-site procedure data (nodes and their items) into a flat row list for a
 * list view, and writes edited rows back through the scene service. setLayoutData builds title,
 * item, separator and image rows, and stores each node's rows in its title row's inner data, which
 * saveData later walks. saveData first copies values from a flow-change cache into the matching
 * entries of the main cache. Then, on a background thread, it inserts or updates each scene
 * record, node, item and image, and stamps end times and durations. Row and node beans are changed
 * in place, so the caller's maps hold the new ids afterwards.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.pridezo.emp.bean.ServiceItemSceneMessageItemBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceItemSceneControl {
    /**
     * Used to show and close the progress dialog, and, in finish mode, to set the result and close
     * the screen.
     */
    private Activity mActivity;
    private Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMapFlow = new HashMap<>();
    /**
     * Stamped onto every scene, node, item and image record that saveData writes.
     */
    private int mWorkOrderId;
    private ServiceItemSeceneService mServiceItemSeceneService;
    /**
     * When true, a completed save returns the flow-change map to the caller and finishes
     * mActivity.
     */
    private boolean isFinish;

    public ServiceItemSceneControl(Activity activity, int workOrderId, boolean isFinish) {
        this.mActivity = activity;
        this.mWorkOrderId = workOrderId;
        this.isFinish = isFinish;
        // The service is fetched once here and reused for all database calls made inside the
        // background task.
        this.mServiceItemSeceneService = (ServiceItemSeceneService) ServiceFactory.getService(ServiceItemSeceneServiceImpl.class);
    }

    /**
     * 布局初始化数据
     */
    public List<ServiceItemSceneMessageItemBean> setLayoutData(boolean isHistory,
                                                               EmpServiceItemSeceneInfoBean seceneInfoBean) {
        // A null bean or a missing or empty node list gives an empty list, not one holding only
        // the separator row.
        if (seceneInfoBean == null || seceneInfoBean.getNodeList() == null
                || seceneInfoBean.getNodeList().size() == 0) {
            return new ArrayList<>();
        }
        List<ServiceItemSceneMessageItemBean> datas = new ArrayList<>();

        // The list always opens with a separator row. Each node then adds a title row, its item
        // rows when they are shown, and a closing separator.
        ServiceItemSceneMessageItemBean line = new ServiceItemSceneMessageItemBean();
        line.setViewType(SceneMessageViewType.TYPE_ITEM_LINE.getCode());
        datas.add(line);

        List<EmpServiceItemSeceneInfoNodeBean> nodeList = seceneInfoBean.getNodeList();

        if (nodeList == null || nodeList.size() == 0) {
            return datas;
        }
        // Step numbers start at 1 and rise in node order. saveData pairs title rows by this index,
        // so both caches must be built from nodes in the same order.
        int stepNumber = 0;
        for (EmpServiceItemSeceneInfoNodeBean nodeBean : nodeList) {
            List<EmpServiceItemSeceneInfoNodeItemBean> itemList = nodeBean.getItemList();

            List<ServiceItemSceneMessageItemBean> tempDataList = new ArrayList<>();
            // Only in edit mode does each node start with an image row at position 0. History rows
            // start directly with the first item.
            if (!isHistory) {
                ServiceItemSceneMessageItemBean image = new ServiceItemSceneMessageItemBean();
                image.setViewType(SceneMessageViewType.TYPE_IMAGE.getCode());
                image.setBackground(R.color.white);
                image.setNodeBean(nodeBean);
                image.setItemBeanPosition(0);
                tempDataList.add(image);
            }

            if (itemList != null && itemList.size() > 0) {
                int k = 0;
                for (int i = 0; i < itemList.size(); i++) {
                    ServiceItemSceneMessageItemBean content = new ServiceItemSceneMessageItemBean();
                    content.setItemBean(itemList.get(i));
                    // The item's own type number is used directly as the row's view type, so item
                    // types must share codes with SceneMessageViewType.
                    content.setViewType(itemList.get(i).getItemType());
                    // Only the last item gets the bottom-rounded background and has no inner line
                    // after it, which closes the card that the title row opens.
                    if (i == itemList.size() - 1) {
                        content.setBackground(R.drawable.shap_corners_bottom_radius_5_white);
                        content.setItemBeanPosition(++k);
                        tempDataList.add(content);
                    } else {
                        content.setBackground(R.color.white);
                        content.setItemBeanPosition(++k);
                        tempDataList.add(content);
                        ServiceItemSceneMessageItemBean itemLine = new ServiceItemSceneMessageItemBean();
                        itemLine.setViewType(SceneMessageViewType.TYPE_ITEM_INNER_LINE.getCode());
                        itemLine.setBackground(R.color.color_f3f3f3);
                        itemLine.setItemBeanPosition(++k);
                        tempDataList.add(itemLine);
                    }

                    if (content.getItemBean().getItemType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                        // In history mode a list-image item's stored value is a comma-separated
                        // list of image summaries. For "a,b" two image beans with summaries "a"
                        // and "b" are appended to the item's image list.
                        if (isHistory) {
                            if (!TextUtils.isEmpty(content.getItemBean().getItemValue())) {
                                for (String imgsummary : content.getItemBean().getItemValue().split(",")) {
                                    EmpServiceItemSeceneInfoNodeItemImgeBean item = new EmpServiceItemSeceneInfoNodeItemImgeBean();
                                    item.setImageSummary(imgsummary);
                                    content.getItemBean().getImageBeans().add(item);
                                }
                            }
                        } else {
                            // 添加加号图片
                            if (content.getItemBean().getImageBeans() != null && content.getItemBean().getImageBeans().size() < 20) {
                                EmpServiceItemSeceneInfoNodeItemImgeBean item = new EmpServiceItemSeceneInfoNodeItemImgeBean();
                                item.setCamera(true);
                                content.getItemBean().getImageBeans().add(item);
                            }
                        }
                    }
                }
            }

            ServiceItemSceneMessageItemBean title = new ServiceItemSceneMessageItemBean();
            title.setStepIndex(++stepNumber);
            title.setNodeBean(nodeBean);
            title.setViewType(SceneMessageViewType.TYPE_TITLE.getCode());
            // The inner rows are always kept on the title, even when they are not displayed,
            // because saveData reads the node's items only through this inner data.
            title.getInnerData().addAll(tempDataList);
            // A node with item display on and at least one row gets a top-rounded title followed
            // by its rows. Otherwise only a fully rounded title is added.
            if (nodeBean.isItemShow() && tempDataList.size() > 0) {
                title.setBackground(R.drawable.shap_corners_top_radius_5_white);
                datas.add(title);
                datas.addAll(tempDataList);
            } else {
                title.setBackground(R.drawable.shap_corners_radius_5_white);
                datas.add(title);
            }

            ServiceItemSceneMessageItemBean line1 = new ServiceItemSceneMessageItemBean();
            line1.setViewType(SceneMessageViewType.TYPE_ITEM_LINE.getCode());
            datas.add(line1);
        }
        return datas;
    }


    /**
     * The flow map holds rows edited under a changed flow, the second map holds the rows that are
     * persisted, and the scene-info map is looked up by getSecenInfoBeanMapKey. All beans in these
     * maps are updated in place with new ids.
     */
    public void saveData(final Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMapFlow,
                         final Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMap,
                         final Map<String, EmpServiceItemSeceneInfoBean> mSecenInfoBeanMap, final String mName, final String mAddress) {
        // The progress dialog opens on the calling thread before the task starts and is closed
        // only in onPostExecute.
        CustomProgress.openprogress(mActivity);
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                //先将流程变更的信息input到mCachServiceItemSceneMap
                Iterator<SvcServiceItemBean> it = mCachServiceItemSceneMapFlow.keySet().iterator();
                while (it.hasNext()) {
                    SvcServiceItemBean serviceItemBean = it.next();
                    Iterator<SvcServiceItemBean> ittagInfo = mCachServiceItemSceneMap.keySet().iterator();
                    while (ittagInfo.hasNext()) {
                        SvcServiceItemBean svcServiceItemBean = ittagInfo.next();
                        if (TextUtils.equals(svcServiceItemBean.getServiceCompanyId(), serviceItemBean.getServiceCompanyId())
                                && svcServiceItemBean.getFlowVersion() != null && serviceItemBean.getFlowVersion() != null
                                && svcServiceItemBean.getFlowVersion().intValue() == serviceItemBean.getFlowVersion().intValue()
                                && svcServiceItemBean.getFlowId() != null && serviceItemBean.getFlowId() != null
                                && svcServiceItemBean.getFlowId().longValue() == serviceItemBean.getFlowId().longValue()) {
                            List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeans = mCachServiceItemSceneMapFlow.get(serviceItemBean);
                            List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeans1 = mCachServiceItemSceneMap.get(svcServiceItemBean);
                            for (ServiceItemSceneMessageItemBean messageItemBean : serviceItemSceneMessageItemBeans1) {
                                for (ServiceItemSceneMessageItemBean messageItemBean1 : serviceItemSceneMessageItemBeans) {
                                    // Title rows are paired by step index. Their inner rows are
                                    // then copied by position i, which assumes both titles were
                                    // built from the same node layout and the flow list is at
                                    // least as long.
                                    if (messageItemBean.getStepIndex() == messageItemBean1.getStepIndex() && messageItemBean.getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()
                                            && messageItemBean1.getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()) {
                                        List<ServiceItemSceneMessageItemBean> data = messageItemBean.getInnerData();
                                        List<ServiceItemSceneMessageItemBean> data1 = messageItemBean1.getInnerData();
                                        messageItemBean.getNodeBean().setMustOperation(messageItemBean1.getNodeBean().isMustOperation());
                                        messageItemBean.getNodeBean().setOperateStartTime(messageItemBean1.getNodeBean().getOperateStartTime());
                                        messageItemBean.getNodeBean().setOperateEndTime(messageItemBean1.getNodeBean().getOperateEndTime());
                                        messageItemBean.getNodeBean().setOperateDuration(messageItemBean1.getNodeBean().getOperateDuration());
                                        messageItemBean.getNodeBean().setWorkOrderId(messageItemBean1.getNodeBean().getWorkOrderId());
                                        // Service item id and company come from the main-cache
                                        // key, not from the flow-cache node, so the node stays
                                        // tied to the item it is saved under.
                                        messageItemBean.getNodeBean().setServiceItemId(svcServiceItemBean.getService_item_id());
                                        messageItemBean.getNodeBean().setServiceCompanyId(svcServiceItemBean.getServiceCompanyId());
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getViewType() == SceneMessageViewType.TYPE_SELECTE.getCode() || data.get(i).getViewType() == SceneMessageViewType.TYPE_SINGLINE_EDIT.getCode()
                                                    || data.get(i).getViewType() == SceneMessageViewType.TYPE_EDIT.getCode()) {
                                                // Select and edit rows take both the raw value and
                                                // its display name. Image rows take the whole image
                                                // list, so the two rows then share one list object.
                                                data.get(i).getItemBean().setItemValue(data1.get(i).getItemBean().getItemValue());
                                                data.get(i).getItemBean().setItemValueName(data1.get(i).getItemBean().getItemValueName());
                                            }
                                            if (data.get(i).getViewType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                                                data.get(i).getItemBean().setImageBeans(data1.get(i).getItemBean().getImageBeans());
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // Second pass: persist every item in the main cache, creating missing records
                // top-down so that each child can reference its parent's new id.
                Iterator<SvcServiceItemBean> iterator = mCachServiceItemSceneMap.keySet().iterator();
                while (iterator.hasNext()) {
                    boolean isComplete = true;
                    boolean isOpen = false;
                    SvcServiceItemBean itemBean = iterator.next();
                    // The scene-info map needs an entry for every key of the main cache, built
                    // with the same company/item key rule.
                    EmpServiceItemSeceneInfoBean seceneInfoBean = mSecenInfoBeanMap.get(getSecenInfoBeanMapKey(itemBean));

                    // A scene that already has an end time can no longer count as complete in this
                    // pass.
                    if (seceneInfoBean.getOperateEndTime() != null) {
                        isComplete = false;
                    }

                    // 现场工序id
                    if (TextUtils.isEmpty(seceneInfoBean.getServiceItemSeceneInfoId())) {
                        seceneInfoBean.setServiceItemId(itemBean.getItem_id());
                        seceneInfoBean.setServiceClassId(itemBean.getService_class_id());
                        seceneInfoBean.setServiceItemName(itemBean.getService_item_name());
                        seceneInfoBean.setWorkOrderId(mWorkOrderId);
                        seceneInfoBean.setServiceItemSeceneInfoId(mServiceItemSeceneService.insertServiceItemSeceneInfoPo(seceneInfoBean));
                    }
                    List<ServiceItemSceneMessageItemBean> listData = mCachServiceItemSceneMap.get(itemBean);
                    Iterator<ServiceItemSceneMessageItemBean> tmp = listData.iterator();
                    while (tmp.hasNext()) {
                        ServiceItemSceneMessageItemBean messageItemBean = tmp.next();
                        if (messageItemBean.getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()) {
                            EmpServiceItemSeceneInfoNodeBean nodeBean = messageItemBean.getNodeBean();

                            // A node without an id is inserted with status "19" and linked to the
                            // scene id assigned above.
                            if (TextUtils.isEmpty(nodeBean.getServiceItemSeceneInfoNodeId())) {
                                nodeBean.setServiceItemSeceneInfoId(seceneInfoBean.getServiceItemSeceneInfoId());
                                nodeBean.setWorkOrderId(mWorkOrderId);
                                nodeBean.setOperateStatus("19");
                                nodeBean.setServiceItemId(itemBean.getItem_id());
                                nodeBean.setServiceItemSeceneInfoNodeId(mServiceItemSeceneService.insertServiceItemSeceneInfoNodePo(nodeBean));
                            }
                            // Open means a node started but not yet ended. It is checked before
                            // the block below closes must-operate nodes, so a node closed in this
                            // pass still counts as open.
                            if (!isOpen) {
                                if (nodeBean.getOperateStartTime() != null && nodeBean.getOperateEndTime() == null) {
                                    isOpen = true;
                                }
                            }
                            // An open must-operate node is ended now. The duration is stored in
                            // milliseconds as text: a start at 10:00:00 saved at 10:00:05 gives
                            // "5000".
                            if (nodeBean.isMustOperation() && nodeBean.getOperateStartTime() != null && nodeBean.getOperateEndTime() == null) {
                                nodeBean.setOperateEndTime(new Date());
                                nodeBean.setOperateDuration(new Date().getTime() - nodeBean.getOperateStartTime().getTime() + "");
                                nodeBean.setOperateStatus("19");
                                mServiceItemSeceneService.updateServiceItemSeceneInfoNodePo(nodeBean);
                            }
                            // isComplete stays true only while every title node seen so far is
                            // must-operate. One node without that flag makes it false for the rest
                            // of the scene.
                            if (isComplete) {
                                if (nodeBean.isMustOperation()) {
                                    isComplete = true;
                                } else {
                                    isComplete = false;
                                }
                            }
                            List<ServiceItemSceneMessageItemBean> innerData = messageItemBean.getInnerData();

                            if (innerData != null && innerData.size() > 0) {
                                for (ServiceItemSceneMessageItemBean bean : innerData) {
                                    if (bean.getViewType() == SceneMessageViewType.TYPE_SINGLINE_EDIT.getCode() || bean.getViewType() == SceneMessageViewType.TYPE_EDIT.getCode()
                                            || bean.getViewType() == SceneMessageViewType.TYPE_SELECTE.getCode()) {
                                        EmpServiceItemSeceneInfoNodeItemBean item = bean.getItemBean();
                                        // Text and select items are inserted when they have no id
                                        // and updated otherwise. Their value was already set on
                                        // the bean by the user or by the merge above.
                                        if (TextUtils.isEmpty(item.getServiceItemSeceneInfoNodeItemId())) {
                                            item.setServiceItemSeceneInfoNodeId(nodeBean.getServiceItemSeceneInfoNodeId());
                                            item.setWorkOrderId(mWorkOrderId);
                                            item.setServiceItemId(itemBean.getItem_id());
                                            item.setServiceItemSeceneInfoNodeItemId(mServiceItemSeceneService.insertServiceItemSeceneInfoNodeItemPo(item));
                                        } else {
                                            mServiceItemSeceneService.updateServiceItemSeceneInfoNodeItemPo(item);
                                        }
                                    } else if (bean.getViewType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                                        EmpServiceItemSeceneInfoNodeItemBean item = bean.getItemBean();
                                        // Image items are linked to their node's id before the
                                        // insert or update, because a node inserted above only has
                                        // its id at this point.
                                        item.setServiceItemSeceneInfoNodeId(nodeBean.getServiceItemSeceneInfoNodeId());
                                        if (TextUtils.isEmpty(item.getServiceItemSeceneInfoNodeItemId())) {
                                            item.setWorkOrderId(mWorkOrderId);
                                            item.setServiceItemId(itemBean.getItem_id());
                                            item.setServiceItemSeceneInfoNodeItemId(mServiceItemSeceneService.insertServiceItemSeceneInfoNodeItemPo(item));
                                        } else {
                                            // 将以前已插入的先删掉
                                            mServiceItemSeceneService.deleteServiceItemSeceneInfoNodeItemImagePo(item.getServiceItemSeceneInfoNodeItemId());
                                        }
                                        String value = "";
                                        for (EmpServiceItemSeceneInfoNodeItemImgeBean img : item.getImageBeans()) {
                                            // Camera placeholders added by setLayoutData are not
                                            // real images and are neither stored nor counted in
                                            // the value.
                                            if (img.isCamera()) {
                                                continue;
                                            }
                                            WatermarkBean watermarkBean = new WatermarkBean();
                                            watermarkBean.time = DateUtil.getCurrentTime();
                                            watermarkBean.name = mName;
                                            watermarkBean.address = mAddress;
                                            String path = null;
                                            try {
                                                // Each image is compressed with a watermark holding
                                                // the current time, name and address. If this throws
                                                // or returns an empty path, the image keeps its
                                                // previous summary and compressed path but is still
                                                // inserted.
                                                path = PictureUtil.getCompressPath(img.getImagePath(), String.valueOf(mWorkOrderId), watermarkBean, 1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (!TextUtils.isEmpty(path)) {
                                                img.setImageSummary(ImageFileIdUtil.getSummaryByPath2(path));
                                                img.setImagePathCompressed(path);
                                            }
                                            img.setWorkOrderId(mWorkOrderId);
                                            img.setServiceItemSeceneInfoNodeItemId(item.getServiceItemSeceneInfoNodeItemId());
                                            img.setServiceItemId(itemBean.getItem_id());
                                            mServiceItemSeceneService.insertServiceItemSeceneInfoNodeItemImagePo(img);

                                            // Summaries are joined with commas in image order, for
                                            // example "a,b,c", which is the same format
                                            // setLayoutData splits in history mode.
                                            value = TextUtils.isEmpty(value) ? img.getImageSummary() : value + "," + img.getImageSummary();
                                        }
                                        // The item is updated even when it was just inserted,
                                        // because its value is only known after all its images are
                                        // processed.
                                        item.setItemValue(value);
                                        mServiceItemSeceneService.updateServiceItemSeceneInfoNodeItemPo(item);
                                    }
                                }
                            }
                        }
                    }
                    // Since the left side covers isComplete, the scene gets an end time when it is
                    // complete or when any node was open before this save.
                    if (isComplete || (isOpen && !isComplete)) {
                        seceneInfoBean.setOperateEndTime(new Date());
                        // Scene duration is elapsed milliseconds as text, or an empty string when
                        // the scene has no start time.
                        String duration = "";
                        if (seceneInfoBean.getOperateStartTime() != null) {
                            duration = (new Date().getTime() - seceneInfoBean.getOperateStartTime().getTime()) + "";
                        }
                        seceneInfoBean.setOperateDuration(duration);
                        mServiceItemSeceneService.updateServiceItemSeceneInfoPo(seceneInfoBean);
                    }
                }
                // The task result is unused. onPostExecute only checks isFinish.
                return null;
            }

            @Override
            protected void onPostExecute(String completeTransaction) {
                CustomProgress.closeprogress();
                // In finish mode, the flow-change map is wrapped in a SerialMap under
                // "serial_map", put in a bundle stored under that same key, and returned with
                // RESULT_OK before the activity closes.
                if (isFinish) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    if (mCachServiceItemSceneMapFlow != null) {
                        SerialMap serializabl = new SerialMap();
                        serializabl.setMap(mCachServiceItemSceneMapFlow);
                        bundle.putSerializable("serial_map", serializabl);
                        intent.putExtra("serial_map", bundle);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            }
        }.execute();
    }

    // 获取本地缓存的工序列表key
    private String getSecenInfoBeanMapKey(SvcServiceItemBean svcServiceItemBean) {
        // Local scene cache key: with several companies it is company id and item id joined by an
        // underscore, so company 7 and item 12 give "7_12". Otherwise it is the item id alone,
        // "12".
        String key = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            key = svcServiceItemBean.getCompanyId() + "_" + svcServiceItemBean.getItem_id();
        } else {
            key = svcServiceItemBean.getItem_id() + "";
        }
        return key;
    }
}
