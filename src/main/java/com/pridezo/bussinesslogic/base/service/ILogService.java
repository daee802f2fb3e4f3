package com.pridezo.bussinesslogic.base.service;

import com.pridezo.bussinesslogic.base.impl.BaseLogData;
import com.pridezo.dataaccess.basedata.domain.AppExceptionLogPo;
import com.pridezo.dataaccess.basedata.domain.UserBehaviorLogPo;

import java.util.Date;
import java.util.List;

/**
 * 用户行为日志与应用异常日志
 */
public interface ILogService {

    Integer addUserBehaviorLog(UserBehaviorLogPo userBehaviorLogPo);

    List<UserBehaviorLogPo> findUserBehaviorLogsByHappenedTime(Date happenedStartTime);

    void deleteUserBehaviorLogs(List<UserBehaviorLogPo> userBehaviorLogPos);

    Integer addAppExceptionLog(AppExceptionLogPo appExceptionLogPo);

    List<AppExceptionLogPo> findAppExceptionLogs();

    void deleteAppExceptionLogs(List<AppExceptionLogPo> appExceptionLogPos);

    String buildBaseDataLine(BaseLogData baseLogData);

    String buildUserBehaviorLogContent(UserBehaviorLogPo... userBehaviorLogPos);

    String buildAppExceptionLogContent(AppExceptionLogPo... appExceptionLogPos);
}
