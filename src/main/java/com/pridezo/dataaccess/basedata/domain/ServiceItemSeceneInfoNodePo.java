/*
 * Holds one recorded flow-node step of a service on-site record: the flow and node it belongs to,
 * the operator's status, remark, photo, start and end times and duration, plus the work order,
 * service item and service company it belongs to. It is a plain holder. Each private field is read
 * and written only through its own getter and setter, with no checks, defaults or derived values,
 * so every field stays null until something sets it. TABLE_NAME and TABLE_ALIAS are static
 * constants shared by all instances.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class ServiceItemSeceneInfoNodePo extends BasePo {

    /**
     * Java serialization compares this value when it reads an object back, so changing it makes
     * data written under the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "service_item_secene_info_node";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "ServiceItemSeceneInfoNodePo";
    /**
     * 现场信息流程节点记录ID
     **/
    private String serviceItemSeceneInfoNodeId;
    /**
     * 服务现场信息记录ID
     **/
    private String serviceItemSeceneInfoId;
    /**
     * 流程节点档案ID
     **/
    private Long nodeArchiveId;
    /**
     * 流程档案ID
     **/
    private Long flowArchiveId;
    /**
     * 流程节点ID
     **/
    private Long flowNodeId;
    /**
     * 流程ID
     **/
    private Long flowId;
    /**
     * 操作状态(SUCCESS:成功，PASS:跳过不操作, REACH:营销指定到店时间)
     */
    private String operateStatus;
    /**
     * 节点名称
     **/
    private String nodeName;
    /**
     * 操作备注
     **/
    private String operateRemark;
    /**
     * 拍照图片
     **/
    private String operateImg;
    /**
     * 执行开始时间
     **/
    private Date operateStartTime;
    /**
     * 执行结束时间
     **/
    private Date operateEndTime;
    /**
     * 操作时长（单位分钟）
     **/
    private String operateDuration;
    /**
     * 记录序号
     **/
    private Integer nodeSeq;
    /**
     * 强制操作类型（S：过程点必要操作，P：支付点必要操作，F：成功点必要操作
     **/
    private String enforceType;
    /**
     * 派工单ID
     */
    private Integer workOrderId;
    /**
     * 派工单服务项
     */
    private Integer serviceItemId;
    /**
     * 服务网点
     */
    private String serviceCompanyId;

    /**
     * The service company ID is a String here, while workOrderId and serviceItemId in this class
     * are Integer, so joining them with other records may need an explicit conversion.
     */
    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    /**
     * Returns the raw code as set. The setter accepts any string, so nothing here enforces the S,
     * P or F values named on the field.
     */
    public String getEnforceType() {
        return enforceType;
    }

    public void setEnforceType(String enforceType) {
        this.enforceType = enforceType;
    }

    public String getOperateImg() {
        return operateImg;
    }

    public void setOperateImg(String operateImg) {
        this.operateImg = operateImg;
    }

    /**
     * The duration is held as text in minutes and is not computed from operateStartTime and
     * operateEndTime. A step from 10:00 to 10:25 reads "25" only if a caller stores "25" here.
     */
    public String getOperateDuration() {
        return operateDuration;
    }

    public void setOperateDuration(String operateDuration) {
        this.operateDuration = operateDuration;
    }

    public String getOperateRemark() {
        return operateRemark;
    }

    public void setOperateRemark(String operateRemark) {
        this.operateRemark = operateRemark;
    }

    /**
     * This record ID is a String, while the flow and node IDs below are Long, so the two kinds of
     * key cannot be compared directly.
     */
    public String getServiceItemSeceneInfoNodeId() {
        return serviceItemSeceneInfoNodeId;
    }

    public void setServiceItemSeceneInfoNodeId(String serviceItemSeceneInfoNodeId) {
        this.serviceItemSeceneInfoNodeId = serviceItemSeceneInfoNodeId;
    }

    public String getServiceItemSeceneInfoId() {
        return serviceItemSeceneInfoId;
    }

    public void setServiceItemSeceneInfoId(String serviceItemSeceneInfoId) {
        this.serviceItemSeceneInfoId = serviceItemSeceneInfoId;
    }

    public Long getNodeArchiveId() {
        return nodeArchiveId;
    }

    public void setNodeArchiveId(Long nodeArchiveId) {
        this.nodeArchiveId = nodeArchiveId;
    }

    public Long getFlowArchiveId() {
        return flowArchiveId;
    }

    public void setFlowArchiveId(Long flowArchiveId) {
        this.flowArchiveId = flowArchiveId;
    }

    public Long getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(Long flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    /**
     * The status is stored exactly as given. SUCCESS, PASS and REACH are not checked, and letter
     * case is kept.
     */
    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
     * this record.
     */
    public Date getOperateStartTime() {
        return operateStartTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
     * here.
     */
    public void setOperateStartTime(Date operateStartTime) {
        this.operateStartTime = operateStartTime;
    }

    public Date getOperateEndTime() {
        return operateEndTime;
    }

    public void setOperateEndTime(Date operateEndTime) {
        this.operateEndTime = operateEndTime;
    }

    /**
     * Can be null. Sorting or comparing by this value with auto-unboxing throws a
     * NullPointerException for a record whose sequence was never set.
     */
    public Integer getNodeSeq() {
        return nodeSeq;
    }

    public void setNodeSeq(Integer nodeSeq) {
        this.nodeSeq = nodeSeq;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }
}
