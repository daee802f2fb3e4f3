/*
 * Builds the work-order view of a service item's scene flow by merging the configured base flow
 * with the records already saved for the work order, and passes inserts, updates and deletes of
 * scene records straight to the scene DAO. At each of three levels (flow, node, node item) a saved
 * record is used when the DAO finds one; otherwise a new bean is filled from the base
 * configuration. While merging, it loads images for saved image-list items, parses and sorts
 * options for select items, and works out must-operation flags for each node and for the whole
 * flow. The list lookup runs the single-item merge for each order item and keeps one result per
 * item and company pair.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.dataaccess.basedata.dao.BasicsServiceItemSeceneDao;
import com.pridezo.dataaccess.basedata.dao.ServiceItemSceneDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoNodeItemPo;
import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemImagePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.SceneMessageViewType;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemBean;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceItemSeceneServiceImpl extends BaseService implements ServiceItemSeceneService {
    /**
     * Created once in the constructor from the same Context: the base DAO reads flow
     * configuration, the scene DAO reads and writes work-order records, and the service-class DAO
     * is used only to resolve a class name on insert.
     */
    private BasicsServiceItemSeceneDao mBasicsServiceItemSeceneDao;
    private ServiceItemSceneDao mServiceItemSceneDao;
    private SvcServiceClassDao mSvcServiceClassDao;

    public ServiceItemSeceneServiceImpl(Context mContext) {
        super(mContext);
        mBasicsServiceItemSeceneDao = new BasicsServiceItemSeceneDao(mContext);
        mServiceItemSceneDao = new ServiceItemSceneDao(mContext);
        mSvcServiceClassDao = new SvcServiceClassDao(mContext);
    }

    /**
     * True when the base data has a scene flow for this item and company; saved work-order records
     * are not consulted.
     */
    @Override
    public boolean findEmpServiceItemSeceneInfoBean(int serviceItemId, String serviceCompanyId) {
        return mBasicsServiceItemSeceneDao.findBasicsServiceItemSeceneInfoPo(serviceItemId, serviceCompanyId) != null;
    }

    /**
     * Returns null when no base flow exists; otherwise returns a flow bean with one node for each
     * base node, in the DAO's order, and each node holds one item for each base item configured
     * for it.
     */
    @Override
    public EmpServiceItemSeceneInfoBean findEmpServiceItemSeceneInfoBean(int serviceItemId, int workId, String serviceCompanyId) {
        //基础数据的场景信息
        BasicsServiceItemSeceneInfoPo basicsServiceItemSeceneInfoPo = mBasicsServiceItemSeceneDao.findBasicsServiceItemSeceneInfoPo(serviceItemId, serviceCompanyId);
        // Without a base flow there is nothing to merge, so the saved work-order record is not
        // looked up at all.
        if (basicsServiceItemSeceneInfoPo == null) {
            return null;
        }

        //员工的场景信息
        EmpServiceItemSeceneInfoBean empServiceItemSeceneInfoBean = mServiceItemSceneDao.findServiceItemSeceneInfoPo(serviceItemId, workId, serviceCompanyId);

        // No saved flow for this work order, so it is seeded from the base flow. When a saved flow
        // exists, its own flowId and serviceCompanyId drive the node lookup below instead of the
        // base values.
        if (empServiceItemSeceneInfoBean == null) {
            empServiceItemSeceneInfoBean = new EmpServiceItemSeceneInfoBean();
            empServiceItemSeceneInfoBean.setWorkOrderId(workId);
            empServiceItemSeceneInfoBean.setServiceItemId(serviceItemId);
            empServiceItemSeceneInfoBean.setFlowArchiveId(basicsServiceItemSeceneInfoPo.getFlowArchiveId());
            empServiceItemSeceneInfoBean.setFlowId(basicsServiceItemSeceneInfoPo.getFlowId());
            empServiceItemSeceneInfoBean.setFlowVersion(basicsServiceItemSeceneInfoPo.getFlowVersion());
            empServiceItemSeceneInfoBean.setFlowName(basicsServiceItemSeceneInfoPo.getFlowName());
            empServiceItemSeceneInfoBean.setEnforceType(basicsServiceItemSeceneInfoPo.getEnforceType());
            empServiceItemSeceneInfoBean.setServiceCompanyId(basicsServiceItemSeceneInfoPo.getServiceCompanyId());
        }

        //获取基础数据的场景节点
        List<BasicsServiceItemSeceneInfoNodePo> basicsServiceItemSeceneInfoNodePos = mBasicsServiceItemSeceneDao.findBasicsServiceItemSeceneInfoNodePos(empServiceItemSeceneInfoBean.getFlowId(), serviceItemId, empServiceItemSeceneInfoBean.getServiceCompanyId());
        // Flow-level flag: it starts true and is set false as soon as any node ends with isMust
        // false, and it is never set back to true.
        boolean isMustClick = true;
        // With no base nodes the bean is returned before setMustOperation is called, so it keeps
        // the value it came with from the DAO or the constructor.
        if (basicsServiceItemSeceneInfoNodePos == null || basicsServiceItemSeceneInfoNodePos.size() == 0) {
            return empServiceItemSeceneInfoBean;
        }

        // Reassigned on every pass, so each node added to the list is its own bean.
        EmpServiceItemSeceneInfoNodeBean empServiceItemSeceneInfoNodeBean = null;

        // A saved node matches only when work order, item, the flow bean's flowId, the base node's
        // flowNodeId and the base node's company all agree.
        for (int idx = 0; idx < basicsServiceItemSeceneInfoNodePos.size(); idx++) {
            // 基础配置流程节点
            BasicsServiceItemSeceneInfoNodePo basicsServiceItemSeceneInfoNodePo = basicsServiceItemSeceneInfoNodePos.get(idx);
            // 获取工单节点ID对应的节点对象
            empServiceItemSeceneInfoNodeBean = mServiceItemSceneDao.findServiceItemSeceneInfoNodePo(workId, serviceItemId, empServiceItemSeceneInfoBean.getFlowId(), basicsServiceItemSeceneInfoNodePo.getFlowNodeId(), basicsServiceItemSeceneInfoNodePo.getServiceCompanyId());

            // 如果工单对应的节点对象为空，则从基础配置中取
            if (empServiceItemSeceneInfoNodeBean == null) {
                // Unsaved node: flowArchiveId comes from the flow-level base record and every
                // other field comes from the base node.
                empServiceItemSeceneInfoNodeBean = new EmpServiceItemSeceneInfoNodeBean();
                empServiceItemSeceneInfoNodeBean.setWorkOrderId(workId);
                empServiceItemSeceneInfoNodeBean.setServiceItemId(serviceItemId);
                empServiceItemSeceneInfoNodeBean.setNodeArchiveId(basicsServiceItemSeceneInfoNodePo.getNodeArchiveId());
                empServiceItemSeceneInfoNodeBean.setFlowArchiveId(basicsServiceItemSeceneInfoPo.getFlowArchiveId());
                empServiceItemSeceneInfoNodeBean.setFlowNodeId(basicsServiceItemSeceneInfoNodePo.getFlowNodeId());
                empServiceItemSeceneInfoNodeBean.setFlowId(basicsServiceItemSeceneInfoNodePo.getFlowId());
                empServiceItemSeceneInfoNodeBean.setNodeName(basicsServiceItemSeceneInfoNodePo.getNodeName());
                empServiceItemSeceneInfoNodeBean.setNodeSeq(basicsServiceItemSeceneInfoNodePo.getNodeSeq());
                empServiceItemSeceneInfoNodeBean.setOperateRemark(basicsServiceItemSeceneInfoNodePo.getOperateRemark());
                empServiceItemSeceneInfoNodeBean.setOperateImg(basicsServiceItemSeceneInfoNodePo.getOperateImg());
                empServiceItemSeceneInfoNodeBean.setEnforceType(basicsServiceItemSeceneInfoNodePo.getEnforceType());
                empServiceItemSeceneInfoNodeBean.setServiceCompanyId(basicsServiceItemSeceneInfoNodePo.getServiceCompanyId());
            }

            // 获取节点配置项
            List<BasicsServiceItemSeceneInfoNodeItemPo> basicsServiceItemSeceneInfoNodeItemPos = mBasicsServiceItemSeceneDao.findBasicsServiceItemSeceneInfoNodeItemPos(empServiceItemSeceneInfoNodeBean.getFlowNodeId(), serviceItemId, empServiceItemSeceneInfoNodeBean.getServiceCompanyId());

            // isMust drops to false at the first item with enforce type "19" and an empty value.
            // isShow turns true once any item has a saved record. Example: a saved item followed
            // by an unsaved "19" item with no value gives isMust false and isShow true.
            boolean isMust = true;
            boolean isShow = false;
            // A node with no configured items keeps isMust true and isShow false.
            if (basicsServiceItemSeceneInfoNodeItemPos != null && basicsServiceItemSeceneInfoNodeItemPos.size() > 0) {
                for (BasicsServiceItemSeceneInfoNodeItemPo basicsServiceItemSeceneInfoNodeItemPo : basicsServiceItemSeceneInfoNodeItemPos) {
                    // 获取工单节点项
                    EmpServiceItemSeceneInfoNodeItemBean empServiceItemSeceneInfoNodeItemBean = mServiceItemSceneDao.findServiceItemSeceneInfoNodeItemPo(workId, serviceItemId, empServiceItemSeceneInfoBean.getFlowId(), basicsServiceItemSeceneInfoNodePo.getFlowNodeId(),
                            basicsServiceItemSeceneInfoNodeItemPo.getFlowItemId(),
                            basicsServiceItemSeceneInfoNodePo.getServiceCompanyId());
                    // Unsaved item built from base data. It does not set isShow and gets no image
                    // list, because it has no saved id to look images up by.
                    if (empServiceItemSeceneInfoNodeItemBean == null) {
                        empServiceItemSeceneInfoNodeItemBean = new EmpServiceItemSeceneInfoNodeItemBean();
                        empServiceItemSeceneInfoNodeItemBean.setWorkOrderId(workId);
                        empServiceItemSeceneInfoNodeItemBean.setServiceItemId(serviceItemId);
                        empServiceItemSeceneInfoNodeItemBean.setItemArchiveId(basicsServiceItemSeceneInfoNodeItemPo.getItemArchiveId());
                        empServiceItemSeceneInfoNodeItemBean.setNodeArchiveId(basicsServiceItemSeceneInfoNodePo.getNodeArchiveId());
                        empServiceItemSeceneInfoNodeItemBean.setFlowArchiveId(basicsServiceItemSeceneInfoPo.getFlowArchiveId());
                        empServiceItemSeceneInfoNodeItemBean.setFlowItemId(basicsServiceItemSeceneInfoNodeItemPo.getFlowItemId());
                        empServiceItemSeceneInfoNodeItemBean.setFlowNodeId(basicsServiceItemSeceneInfoNodePo.getFlowNodeId());
                        empServiceItemSeceneInfoNodeItemBean.setFlowId(basicsServiceItemSeceneInfoPo.getFlowId());
                        empServiceItemSeceneInfoNodeItemBean.setItemType(basicsServiceItemSeceneInfoNodeItemPo.getItemType());
                        empServiceItemSeceneInfoNodeItemBean.setItemName(basicsServiceItemSeceneInfoNodeItemPo.getItemName());
                        empServiceItemSeceneInfoNodeItemBean.setEnforceType(basicsServiceItemSeceneInfoNodeItemPo.getEnforceType());
                        empServiceItemSeceneInfoNodeItemBean.setOptionData(basicsServiceItemSeceneInfoNodeItemPo.getOptionData());
                        empServiceItemSeceneInfoNodeItemBean.setServiceCompanyId(basicsServiceItemSeceneInfoNodeItemPo.getServiceCompanyId());
                    } else {
                        //设置值
                        if (empServiceItemSeceneInfoNodeItemBean.getItemType() != null && empServiceItemSeceneInfoNodeItemBean.getItemType() == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
                            // Image rows are fetched by the saved item's id. The item type is
                            // null-checked first because comparing it with the int code unboxes
                            // it.
                            empServiceItemSeceneInfoNodeItemBean.setImageBeans(mServiceItemSceneDao.findServiceItemSeceneInfoNodeItemImgePo(empServiceItemSeceneInfoNodeItemBean.getServiceItemSeceneInfoNodeItemId()));
                        }
                        // At least one item of this node has been saved, so the node is marked to
                        // be shown.
                        isShow = true;
                    }
                    // Runs for saved and unsaved items alike, so optionData from a saved record
                    // takes precedence over the base config. The JSON is parsed into SelectData
                    // and sorted by its natural order; a null or empty result leaves selecList
                    // unset.
                    if (empServiceItemSeceneInfoNodeItemBean.getItemType() != null &&
                            SceneMessageViewType.TYPE_SELECTE.getCode() == empServiceItemSeceneInfoNodeItemBean.getItemType() && !TextUtils.isEmpty(empServiceItemSeceneInfoNodeItemBean.getOptionData())) {
                        List<EmpServiceItemSeceneInfoNodeItemBean.SelectData> selectDatas = JsonUtils.json2List(empServiceItemSeceneInfoNodeItemBean.getOptionData(), EmpServiceItemSeceneInfoNodeItemBean.SelectData.class);
                        if (selectDatas != null && selectDatas.size() > 0) {
                            Collections.sort(selectDatas);
                            empServiceItemSeceneInfoNodeItemBean.setSelecList(selectDatas);
                        }
                    }
                    // Once isMust is false the check is skipped; the enforce type is compared as a
                    // string.
                    if (isMust && "19".equals(empServiceItemSeceneInfoNodeItemBean.getEnforceType()) && TextUtils.isEmpty(empServiceItemSeceneInfoNodeItemBean.getItemValue())) {
                        isMust = false;
                    }
                    // Items are appended in the order the base item list is returned.
                    empServiceItemSeceneInfoNodeBean.getItemList().add(empServiceItemSeceneInfoNodeItemBean);
                }
            } else {
                isShow = false;
            }
            // The flags are set only after every item is processed, because a single item can
            // change either one.
            empServiceItemSeceneInfoNodeBean.setMustOperation(isMust);
            empServiceItemSeceneInfoNodeBean.setItemShow(isShow);
            empServiceItemSeceneInfoBean.getNodeList().add(empServiceItemSeceneInfoNodeBean);
            // One non-mandatory node is enough to make the whole flow non-mandatory.
            if (!isMust) {
                isMustClick = isMust;
            }
        }
        empServiceItemSeceneInfoBean.setMustOperation(isMustClick);
        return empServiceItemSeceneInfoBean;
    }

    /**
     * Passes the record to the scene DAO without checks.
     */
    @Override
    public void updateServiceItemSeceneInfoPo(ServiceItemSeceneInfoPo serviceItemSeceneInfoPo) {
        mServiceItemSceneDao.updateServiceItemSeceneInfoPo(serviceItemSeceneInfoPo);
    }

    /**
     * Keys are "itemId_companyId". Example: order items (5,"A"), (5,"A"), (6,"A") give keys "5_A"
     * and "6_A", so two beans. A null or empty input list gives an empty list. Duplicate items
     * still run the full merge, and the result is thrown away.
     */
    @Override
    public List<EmpServiceItemSeceneInfoBean> findEmpServiceItemSeceneInfoBeans(List<SvcOrderServiceItemPo> svcOrderServiceItemPos, int workId) {
        Map<String, EmpServiceItemSeceneInfoBean> mMaps = new HashMap<>();
        if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {

                String key = svcOrderServiceItemPo.getItemId() + "_" + svcOrderServiceItemPo.getItemCompanyId();
                EmpServiceItemSeceneInfoBean valueBean = this.findEmpServiceItemSeceneInfoBean(svcOrderServiceItemPo.getItemId(), workId, svcOrderServiceItemPo.getItemCompanyId());
                // Only the first non-null result per key is kept. A null result for a key does not
                // block a later non-null result for the same key.
                if (mMaps.get(key) == null && valueBean != null) {
                    mMaps.put(key, valueBean);
                }
            }
        }
        // The order comes from the HashMap, not from the input list.
        return new ArrayList<>(mMaps.values());
    }

    /**
     * When a serviceClassId is set, the class name is looked up by class id and company and stored
     * on the bean before it is inserted; an unknown class gives an empty name. A null bean goes
     * straight to the DAO insert, and its returned String is passed back unchanged.
     */
    @Override
    public String insertServiceItemSeceneInfoPo(EmpServiceItemSeceneInfoBean empServiceItemSeceneInfoBean) {
        if (empServiceItemSeceneInfoBean != null && empServiceItemSeceneInfoBean.getServiceClassId() != null) {
            SvcServiceClassPo svcServiceClassPo = mSvcServiceClassDao.findById(empServiceItemSeceneInfoBean.getServiceClassId(), empServiceItemSeceneInfoBean.getServiceCompanyId());
            empServiceItemSeceneInfoBean.setServiceClassName(svcServiceClassPo != null ? svcServiceClassPo.getServiceClassName() : "");
        }

        return mServiceItemSceneDao.insertServiceItemSeceneInfoPo(empServiceItemSeceneInfoBean);
    }

    /**
     * Pass-through insert; returns the DAO's String result unchanged.
     */
    @Override
    public String insertServiceItemSeceneInfoNodePo(ServiceItemSeceneInfoNodePo serviceItemSeceneInfoNodePo) {
        return mServiceItemSceneDao.insertServiceItemSeceneInfoNodePo(serviceItemSeceneInfoNodePo);
    }

    /**
     * Pass-through insert of a node item; returns the DAO's String result.
     */
    @Override
    public String insertServiceItemSeceneInfoNodeItemPo(ServiceItemSeceneInfoNodeItemPo serviceItemSeceneInfoNodeItemPo) {
        return mServiceItemSceneDao.insertServiceItemSeceneInfoNodeItemPo(serviceItemSeceneInfoNodeItemPo);
    }

    /**
     * Returns the DAO's int result unchanged.
     */
    @Override
    public int updateServiceItemSeceneInfoNodeItemPo(ServiceItemSeceneInfoNodeItemPo serviceItemSeceneInfoNodeItemPo) {
        return mServiceItemSceneDao.updateServiceItemSeceneInfoNodeItemPo(serviceItemSeceneInfoNodeItemPo);
    }

    /**
     * Deletes the image rows keyed by a node item id. These are the same rows the merge above
     * loads for saved image-list items.
     */
    @Override
    public void deleteServiceItemSeceneInfoNodeItemImagePo(String serviceItemSeceneInfoNodeItemId) {
        mServiceItemSceneDao.deleteServiceItemSeceneInfoNodeItemImagePo(serviceItemSeceneInfoNodeItemId);
    }

    /**
     * Pass-through insert of one image row; returns the DAO's String result.
     */
    @Override
    public String insertServiceItemSeceneInfoNodeItemImagePo(ServiceItemSeceneInfoNodeItemImagePo serviceItemSeceneInfoNodeItemImagePo) {
        return mServiceItemSceneDao.insertServiceItemSeceneInfoNodeItemImagePo(serviceItemSeceneInfoNodeItemImagePo);
    }

    /**
     * Passes the node record to the scene DAO without checks.
     */
    @Override
    public void updateServiceItemSeceneInfoNodePo(ServiceItemSeceneInfoNodePo serviceItemSeceneInfoNodePo) {
        mServiceItemSceneDao.updateServiceItemSeceneInfoNodePo(serviceItemSeceneInfoNodePo);
    }

    /**
     * Looks up one base node by node, flow, item and company, whereas the merge above reads every
     * node of a flow.
     */
    @Override
    public BasicsServiceItemSeceneInfoNodePo findBasicsServiceItemSeceneInfoNodePo(long flowNodeId, long flowId, int serItemId, String serviceCompanyId) {
        return mBasicsServiceItemSeceneDao.findBasicsServiceItemSeceneInfoNodePo(flowNodeId, flowId, serItemId, serviceCompanyId);
    }


}
