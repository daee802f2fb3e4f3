/*
 * Declares the service for security-check work orders. It stores, lists and deletes check images,
 * reads, updates and deletes hidden-trouble records, and inserts danger records and their images.
 * Many methods are keyed by a work-order type or reference module plus a work-order id. The two
 * inserts return a Long. updateHiddenTroubleInfo and deleteHiddenTroubleInfo both take the list of
 * troubles that still exist alongside the data being changed.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.util.List;
import java.util.Map;

public interface SecurityCheckNewService {
    void addSecurityCheckImage(List<SecurityCheckImagePo> securityCheckLists);

    /**
     * Unlike the one-argument overload, this one also receives the reference module, the secondary
     * module and the reference id.
     */
    void addSecurityCheckImage(List<SecurityCheckImagePo> securityCheckLists, int referenceModule, int secondReferenceModule, String referenceId);

    /**
     * 查询安检的图片信息
     *
     * @param referenceModule       工单类型
     * @param secondReferenceModule 安检类型
     * @param referenceId           工单ID
     * @return
     */
    List<SecurityCheckImagePo> findSecurityCheckList(int referenceModule, String secondReferenceModule, String referenceId);

    /**
     * Has the same parameters as findSecurityCheckList, but returns the Emp image type instead.
     */
    List<EmpSecurityCheckImagePo> findEmpSecurityCheckList(int referenceModule, String secondReferenceModule, String referenceId);

    void deleteSecurityCheckIamge(String id);

    List<SecurityCheckImagePo> findAllListByWorkOrderId(int referenceModule, String workOrderId);

    /**
     * Along with the troubles list, it takes an equipment-check map keyed by String, plus
     * work-order, model, name, description and status values.
     */
    void updateHiddenTroubleInfo(List<HiddenTroubleFindBean> stillExistHiddenTroubleList
                        , Map<String, EmpMdEquipmentCheckPo> existEquipmentCheckMap
                        , String workOrderId
                        , int workOrderType
                        , String modelCode
                        , String firstName
                        , String secondName
                        , String description
                        , String status);

    /**
     * 查询隐患列表
     *
     * @param workOrderType
     * @param workOrderId
     * @param equipmentType
     * @param deviceModelCode
     * @param firstLevelClassify
     * @return
     */
    List<HiddenTroubleFindBean> hiddenTroubleFindBeanList(int workOrderType, String workOrderId, int equipmentType, String deviceModelCode, String firstLevelClassify);

    /**
     * 获取消隐患信息
     *
     * @param hiddenId
     * @param houseId
     * @return
     */
    SvcHiddenDangerInfoOrderEmp getHiddenMessage(String hiddenId, String houseId);


    /**
     * hiddenLevel is a boxed Integer, so it can be null, and nextTimeIsExam is passed as a String.
     */
    List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHouseIdNew(String workOrderId, Integer hiddenLevel, String nextTimeIsExam);

    /**
     * 添加隐患表
     *
     * @param svcHiddenDangerInfoOrderPo
     * @return
     */
    Long insertHiddenInfo(SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo);

    Long insertHiddenImageInfo(SvcHiddenDangerImageOrderPo image);

    /**
     * Returns an int count for one work order and equipment type.
     */
    int findHiddenFindPhotoNum(int workOrderType, String workOrderId, int equipmentType);

    void deleteHiddenTroubleInfo(List<HiddenTroubleFindBean> stillExistHiddenTroubleList, HiddenTroubleFindBean hiddenTroubleInfo, int nextCheckTime);

    void deleteCheckInfoPhotoBySummary(String normalImageSummary, String imageId);

    void deleteAllCheckInfo(int workOrderType, String workOrderId);
}
