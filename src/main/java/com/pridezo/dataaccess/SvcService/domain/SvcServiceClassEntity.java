/*
 * Groups one big class's id and name with its service class list and its employee device records;
 * either list may be null.
 */
package com.pridezo.dataaccess.SvcService.domain;

import com.pridezo.dataaccess.SvcService.EmpServiceClassDevicePo;

import java.util.List;

public class SvcServiceClassEntity {
    public int big_class_id;
    public String big_class_name;
    public List<SvcServiceClassBean> SvcServiceClassList;
    public List<EmpServiceClassDevicePo> serviceClassDevicePoList;
}
