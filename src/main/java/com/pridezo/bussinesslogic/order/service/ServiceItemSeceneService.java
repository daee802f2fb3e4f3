/*
 * Maintains on-site configuration for service items as layers: a top-level scene info record, its
 * nodes, node items and item images. Each layer has insert methods returning a String, and the top
 * three layers are updated by id. Images are deleted per node item id. Basic node settings are
 * read by scene, node, show flag and code. Work-order scene info can be checked for existence,
 * fetched for one user, or fetched in bulk from a list of order service items.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemImagePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;

import java.util.List;

/**
 * <p>
 * 描述: 服务项现场配置
 * </p>
 *
 */

public interface ServiceItemSeceneService {

    /**
     * 根据id更新服务项现场信息
     *
     * @param serviceItemSeceneInfoPo
     */
    void updateServiceItemSeceneInfoPo(ServiceItemSeceneInfoPo serviceItemSeceneInfoPo);

    /**
     * 根据id更新 现场配置节点
     *
     * @param serviceItemSeceneInfoNodePo
     */
    void updateServiceItemSeceneInfoNodePo(ServiceItemSeceneInfoNodePo serviceItemSeceneInfoNodePo);

    /**
     * 根据id更新 现场配置节点元素
     *
     * @param serviceItemSeceneInfoNodeItemPo
     * @return
     */
    int updateServiceItemSeceneInfoNodeItemPo(ServiceItemSeceneInfoNodeItemPo serviceItemSeceneInfoNodeItemPo);

    /**
     * 根据节点元素id删除-现场配置节点元素图片
     *
     * @param nodeItemId
     */
    void deleteServiceItemSeceneInfoNodeItemImagePo(String nodeItemId);

    /**
     * 根据id查询基础表-服务项现场节点元素配置
     *
     * @param sceneId,nodeId
     * @return
     */
    BasicsServiceItemSeceneInfoNodePo findBasicsServiceItemSeceneInfoNodePo(long sceneId, long nodeId, int itemShow, String code);

    /**
     * 根据 workOrderId 和serviceItemSceneId 查询是否存在现场配置
     *
     * @param workOrderId
     * @param serviceItemSceneId
     * @return
     */
    boolean findEmpServiceItemSeceneInfoBean(int workOrderId, String serviceItemSceneId);

    /**
     * Overload of the boolean existence check: it adds a user ID and returns the scene info bean
     * itself instead of a flag.
     */
    EmpServiceItemSeceneInfoBean findEmpServiceItemSeceneInfoBean(int workOrderId, int userId, String serviceItemSceneId);

    /**
     * Bulk form of the single lookup: one call takes the order's service item list and a user ID
     * and returns a list of scene info beans.
     */
    List<EmpServiceItemSeceneInfoBean> findEmpServiceItemSeceneInfoBeans(List<SvcOrderServiceItemPo> lstSvcOrderServiceItemPo, int userId);

    /**
     * Returns a String like the other insert methods here, while the update methods return void
     * or, for node items, an int.
     */
    String insertServiceItemSeceneInfoNodePo(ServiceItemSeceneInfoNodePo serviceItemSeceneInfoNodePo);

    /**
     * empServiceItemSeceneInfoBean 插入 现场配置(一级图层)
     *
     * @param empServiceItemSeceneInfoBean
     * @return
     */
    String insertServiceItemSeceneInfoPo(EmpServiceItemSeceneInfoBean empServiceItemSeceneInfoBean);

    /**
     * 插入 现场配置节点元素
     *
     * @param serviceItemSeceneInfoNodeItemPo
     * @return
     */
    String insertServiceItemSeceneInfoNodeItemPo(ServiceItemSeceneInfoNodeItemPo serviceItemSeceneInfoNodeItemPo);

    /**
     * 插入图片现场图片信息
     *
     * @param imagePo
     */
    String insertServiceItemSeceneInfoNodeItemImagePo(ServiceItemSeceneInfoNodeItemImagePo imagePo);

}
