/*
 * Plain bean for one app crash record: an Integer id, the error text and the time it happened. It
 * has getters, setters and three constructors: one fills nothing, one only the id, and one only
 * the content and time.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * @description : APP动态崩溃异常记录
 */
public class AppExceptionLogPo extends BasePo {
    public static final String TABLE_NAME = "app_exception_log";
    public static final String TABLE_ALIAS = "AppExceptionLog";
    private static final long serialVersionUID = 1L;
    private Integer id;

    /**
     * 动态异常的错误内容
     */
    private String exceptionContent;

    /**
     * 发生异常时间
     */
    private Long happenedTime;

    public AppExceptionLogPo() {
    }

    public AppExceptionLogPo(Integer id) {
        this.id = id;
    }

    /**
     * Leaves id null, so a record can be built before any id exists; happenedTime is a Long whose
     * unit this class does not fix.
     */
    public AppExceptionLogPo(String exceptionContent, Long happenedTime) {
        this.exceptionContent = exceptionContent;
        this.happenedTime = happenedTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getExceptionContent() {
        return exceptionContent;
    }

    public void setExceptionContent(String exceptionContent) {
        this.exceptionContent = exceptionContent;
    }

    public Long getHappenedTime() {
        return happenedTime;
    }

    public void setHappenedTime(Long happenedTime) {
        this.happenedTime = happenedTime;
    }

}
