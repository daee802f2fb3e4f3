/*
 * Declares the contract for user-level task detail records. It covers creating an order from a
 * special task id and a service company, and reading one detail bean with optional house data. It
 * also covers updating that bean or its remark, and deleting details, their house info or special
 * tasks by id list or by company. Lookups return detail records, hidden-danger records, id lists
 * or id lists keyed by string.
 */
package com.pridezo.bussinesslogic.specialtask.service;

import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;

import java.util.List;
import java.util.Map;

public interface IUserLevelTaskDetailService {

    /**
     * The boxed Integer return type lets an implementation hand back null as well as an id.
     */
    Integer createSpecialOrder(Integer specialTaskId, Integer serviceCompanyId, boolean isPush);

    /**
     * 查询系统分配用户级任务信息和订单信息
     */
    SvcUserLevelTaskDetailBean getUserLevelTaskDetailInfo(Integer userLevelTaskDetailId, boolean isNeedHouseInfo);


    /**
     * 修改订单详情信息
     *
     * @param userLevelTaskDetailInfo 用户级任务详情
     */
    int updataOrderDetailInfo(SvcUserLevelTaskDetailBean userLevelTaskDetailInfo);

    void updataOrderDetailInfoRemark(Integer id, String remark);


    void deleteUserLevelTaskDetailById(List<Integer> userLevelTaskDetailId, String remark);

    void deleteHouseInfoByUserLevelTaskDetailId(List<Integer> userLevelTaskDetailIds);

    /**
     * 查询未支付的用户级任务订单
     */
    List<SvcUserLevelTaskDetailPo> findNeedPayOrder();


    List<SvcUserLevelTaskDetailBean> selectServeAddr(Integer companyId, String workerId);

    void deletePartSpecialTask(List<Integer> specialTaskIds);

    void deleteAllSpecialTask(Integer companyId);

    /**
     * 查询未完成的用户级任务详情集合ID
     *
     * @param companyId 公司ID
     */
    List<Integer> selectServedUserLevelTaskIdList(Integer companyId);

    List<SvcUserLevelTaskDetailPo> getNearlyTaskDetailList();

    List<EmpSvcHiddenDangerInfoPo> selectHiddenDangerInfoList(Integer userLevelTaskDetailId, boolean isUnshelve);

    boolean checkSpecialTaskPlanTime();

    Map<String, List<Integer>> selectUserLevelTaskServiceStatusList(Integer companyId, List<Integer> list);

    boolean findUserLevelTaskDetailId(int specialTaskId);
}
