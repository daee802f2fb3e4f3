package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;

import java.util.List;

/**
 * 描述: 工单端用户隐患填写日志接口
 *
 */

public interface MdHiddenDangerLogService {

    /**
     * 删除数据
     * @param workOrderId
     * @param meterCheck
     * @param hiddenDangerFixed
     */
    void deleteData(String workOrderId, String meterCheck, String hiddenDangerFixed);

    /**
     * 查询工单端用户的安检隐患记录
      * @param hiddenDangerCodeId
     * @param operateType
     * @param workOrderId
     * @return
     */
    List<EmpMdHiddenDangerLogBean> findMdHiddenDangerLogs(String hiddenDangerCodeId, String operateType, String workOrderId);

    /**
     * 新增数据
     * @param checkPo
     * @return
     */
    Long insertData(MdHiddenDangerLogPo checkPo);
}
