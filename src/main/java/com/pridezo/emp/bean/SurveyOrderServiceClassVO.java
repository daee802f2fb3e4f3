package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 限定工单可选服务的设置：服务大类、设备和服务项目，为 null 的一项不限定
 */
public class SurveyOrderServiceClassVO implements Serializable {
    /** 服务大类 id */
    public Integer bigClassId;
    /** 设备 id */
    public Integer deviceId;
    /** 服务项目 id */
    public Integer serviceItemId;
}
