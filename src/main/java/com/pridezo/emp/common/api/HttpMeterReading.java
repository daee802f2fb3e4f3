/*
 * Holds the meter-reading service URLs. They cover plan download, upload, ordering and statistics,
 * IC card and arrears history, check-record uploads and printing, online payment and electronic
 * signing. Every constant except IMAGERECOGNITIONAI is HTTP_HOST_CB followed by an amr/v1/app/
 * path, while IMAGERECOGNITIONAI is a complete URL on a separate device service.
 */
package com.pridezo.emp.common.api;

/**
 * Interface fields are implicitly public static final, so callers read them by qualified name, for
 * example HttpMeterReading.PAY_TRADE, without any instance.
 */
public interface HttpMeterReading {

    /**
     * Changing this host moves every URL built from it. Because each one is a compile-time
     * constant, classes that read them hold inlined copies and must be recompiled as well. For
     * example, PAY_TRADE is this host plus amr/v1/app/onlinePay/trade. The path part of a URL is
     * case-sensitive, so each segment is sent exactly as spelled: CHECKPLAN uses meterplan,
     * UPLOADPLAN uses meterPlan, and others use meterReadingPlan.
     */
    String HTTP_HOST_CB = "https://meter-reading.example/";

    //查询开关机
    String COMPANYSET = HTTP_HOST_CB + "amr/v1/app/onlineCompany/query";

    //登录查询抄表表数
    String METERCOUNTORDERLIST = HTTP_HOST_CB + "amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanDetailList";

    //站点下载/校正/站点数据校时
    String CHECKPLAN = HTTP_HOST_CB + "amr/v1/app/meterplan/checkPlan";


    //上传抄表计划
    String UPLOADPLAN = HTTP_HOST_CB + "amr/v1/app/meterPlan/uploadPlan";
    //上传抄表图片
    String UPLOADFILES = HTTP_HOST_CB + "amr/v1/app/meterPlan/uploadImages";

    //重新排序服务器返回
    String PLANING = HTTP_HOST_CB + "amr/v1/app/meterplan/planing";

    //已排抄表计划查询
    String PLANED = HTTP_HOST_CB + "amr/v1/app/meterplan/planed";

    //根据条件查询抄表计划
    String QUERYREADMETERPLANLIST = HTTP_HOST_CB + "amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanList";

    //查询抄表员的抄表计划
    String QUERYREADMETERPLANED = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryReadMeterPlaned";

    //查询员工抄表计划研究状态
    String QUERYEMPSECSTATE = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryEmpSecState";

    //图片识别
    String IMAGERECOGNITION = HTTP_HOST_CB + "amr/v1/app/meterPlan/imageRecognition";

    //研究保存时间
    String SAVEPLANDATE = HTTP_HOST_CB + "amr/v1/app/meterplan/saveEmpPlanDate";

    //抄表日历查询
    String GETPLANDATA = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/getPlanData";

    //按照表型查询抄表计划
    String STATSBYMETERTYPE = HTTP_HOST_CB + "amr/v1/app/meterplan/statsByMeterType";

    //抄表计划处理状态查询
    String STATSBYEMPSTATUS = HTTP_HOST_CB + "amr/v1/app/meterplan/statsByEmpStatus";

    //删除抄表计划
    String DELETEPLAN = HTTP_HOST_CB + "amr/v1/app/meterplan/deletePlan";

    //下载下载底码余额写入IC卡
    String METER_DOWN_BASEDATA = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/downloadBaseData";

    //餘額更新寫入SAP
    String SAP_CHARGE = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/sapCharge";

    //查询欠费历史
    String QUERYPAIDHISTORY = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryPaidHistory";

    //查询欠费历史明细
    String QUERYPAIDHISTORYDETAIL = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryPaidHistoryDetail";

    //查询IC卡历史
    String QUERYHISTORYORDER = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryHistoryOrder";

    //查询IC卡历史明细
    String QUERYHISTORYORDERDETAIL = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryHistoryOrderDetail";

    //表务信息查询
    String QUERYMETERRECEIVE  = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/queryMeterReceive";

    //查询筛选列表
    String SCREEN_CONDITION = HTTP_HOST_CB + "amr/v1/app/readMeterPlanStatistics/queryConditionsList";

    //发送匹配短信
    String SENDMSG = HTTP_HOST_CB + "amr/v1/app/readMeter/sendMsg";

    //查询余额
    String MERTER_ACCOUNTBALANCE = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/accountBalance";

    //查询历史工单
    String MERTER_HISTORY_ORDER = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/historyOrder";

    //上传检查记录文件
    String UPLOAD_CHECK_RECORD_FILES = HTTP_HOST_CB + "amr/v1/app/meterPlan/uploadCheckRecordFiles";

    //上传检查记录
    String UPLOAD_CHECK_RECORD = HTTP_HOST_CB + "amr/v1/app/meterPlan/uploadCheckRecord";

    //燃气检查记录打印
    String GAS_CHECK_RECORD_PRINT = HTTP_HOST_CB + "amr/v1/app/meterReadingPlan/gasCheckRecordPrint";

    //上传检查记录打印图片
    String UPLOAD_CHECK_RECORD_PRINT_IMAGE = HTTP_HOST_CB + "amr/v1/app/meterPlan/uploadCheckRecordPrintImage";

    /**
     * AI识别图片
     */
    String IMAGERECOGNITIONAI = "https://device-service.example/v1/device/image/recognize";

    /**
     * 支付交易
     */
    String PAY_TRADE = HTTP_HOST_CB+"amr/v1/app/onlinePay/trade";

    /**
     * 查询支付状态
     */
    String QUERY_ORDER_STATUS = HTTP_HOST_CB+"amr/v1/app/onlinePay/queryOrderStatus";

    /**
     * 电子签名
     */
    String SUBMIT_AUTOGRAPH = HTTP_HOST_CB+"amr/v1/app/electronicsignature/sign";

}
