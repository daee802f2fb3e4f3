/*
 * Column names for meter-reading photos, each tied to a reading by meter_read_id and to a work
 * order; toString returns the column name, so SYNC_STATUS prints as "sync_status".
 */
package com.pridezo.dataaccess.enums;

/**
 * @功能描述   SVC_METER_READ_IMAGE   表的字段
 */
public enum SvcMeterReadImageTable {
    METER_READ_IMAGE_ID("meter_read_image_id"),// 读取表信息图片ID
    METER_READ_ID("meter_read_id"),              //读取表信息ID
    WORK_ORDER_ID("work_order_id"),              // 工单ID
    IMAGE_PATH("image_path"),                    // 图片地址
    IMAGE_SUMMARY("image_summary"),              // 图片摘要
    CREATE_TIME("create_time"),                 // 记录保存时间
    SYNC_STATUS("sync_status");                  // 数据是否上传成功

    private String columnName;

    SvcMeterReadImageTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return String.valueOf(this.columnName);
    }
}
