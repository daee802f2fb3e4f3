/*
 * Records a message as an app exception log entry stamped with DateUtils.getCurrentDateMill and
 * passes it to the log service obtained from ServiceFactory.
 */
package com.pridezo.emp.utils;

import com.pridezo.bussinesslogic.base.impl.LogServiceImpl;
import com.pridezo.bussinesslogic.base.service.ILogService;
import com.pridezo.dataaccess.basedata.domain.AppExceptionLogPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.common.factory.ServiceFactory;

public class ExceptionLogUtil {
    public static void addExceptionLog(String msg) {
        ILogService logService = (ILogService) ServiceFactory.getService(LogServiceImpl.class);
        AppExceptionLogPo appExceptionLogPo = new AppExceptionLogPo();
        appExceptionLogPo.setExceptionContent(msg);
        appExceptionLogPo.setHappenedTime(DateUtils.getCurrentDateMill());
        logService.addAppExceptionLog(appExceptionLogPo);
    }
}
