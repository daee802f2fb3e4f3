package com.pridezo.dataaccess.basedata.domain;

/**
 * 专项任务明细，带工单状态
 */
public class EmpSvcUserLevelTaskDetailPo extends SvcUserLevelTaskDetailPo {


}
