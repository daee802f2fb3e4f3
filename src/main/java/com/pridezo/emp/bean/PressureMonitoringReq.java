package com.pridezo.emp.bean;

public class PressureMonitoringReq {
     public int equipmentCheckType; // 表具校验类型 3-重新安装 4-倒表检漏 5-峰值校验
     public String initialPressureCheckTime;//初始压力校验时间戳（单位：毫秒）
     public String finalPressureCheckTime;// 结束压力校验时间戳（单位：毫秒）
     public String checkTime; // 校验时间 时间戳（单位：毫秒）
     public String initialPressure;
     public String finalPressure;
     public String pressureDrop;
     public String checkResult;//1-通过 ；0-不通过
     /**
      * Must be sent when equipmentCheckType is 4. It stays 0 when unset, which is neither 1 nor 2.
      */
     public int pressurePosition;//当equipmentCheckType为4时必传，1-户内，2-掌上通
     public String personalPlanState; // 个人工资方案;1有个人工资方案，2无提成方案, 3员工达到项目数量上限,拒绝接单
     public String deviceId;//设备id
    public String communityId;
    public String housePropertyId;


}
