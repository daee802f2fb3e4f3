/*
 * Records a visit log for a special task and then marks the linked user-level task detail as
 * allotted, both in the local database.
 */
package com.pridezo.dataaccess.specialtask.dao;

import android.content.ContentValues;
import android.content.Context;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialVisitLogPo;
import com.pridezo.dataaccess.enums.EnumPersonalPlanStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.Date;

/**
 * 特殊任务拜访日志数据本地数据库数据操作访问层
 *
 */
public class SvcSpecialVisitLogDao extends BaseDao{
    public SvcSpecialVisitLogDao(Context context) {
        super(context);
    }

    /**
     *
     * 新增特殊任务拜访日志
     * svc_special_visit_log
     * 并更新对应用户级任务明细的计划状态和更新时间
     * @param svcSpecialVisitLogPo 拜访日志
     * @throws BusinessException 写入失败时
     */
    public void insertSpecialVisitLog(SvcSpecialVisitLogPo svcSpecialVisitLogPo) {

        ContentValues values = new ContentValues();
        // Insert returns -1 on failure, which becomes BusinessException E_SPECIAL_0001 and stops
        // before the detail row is touched.
        ContentValuesUtils.putValues(values, svcSpecialVisitLogPo, false);
        if (getReadableDatabase().insert("svc_special_visit_log", null, values) == -1) {
            throw new BusinessException(ExceptionCode.E_SPECIAL_0001);
        }

        //修改用户级任务明细的计划状态和更新时间
        ContentValues workOrderValues=new ContentValues();
        // The detail named by the log's userLevelTaskDetailId gets the HAD_ALLOTTED plan state
        // code, and update_time gets the current epoch milliseconds.
        workOrderValues.put("personal_plan_state",EnumPersonalPlanStatus.HAD_ALLOTTED.code());
        workOrderValues.put("update_time",new Date().getTime());

        // The same exception code is thrown when update returns -1.
        if (getReadableDatabase().update("svc_user_level_task_detail",workOrderValues,"user_level_task_detail_id=?",new String[]{String.valueOf(svcSpecialVisitLogPo.getUserLevelTaskDetailId())
        }) == -1) {
            throw new BusinessException(ExceptionCode.E_SPECIAL_0001);
        }
    }

}
