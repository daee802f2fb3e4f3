/*
 * Carries one material's fields as public values and inherits the big class id, name, update time
 * and flag from ServiceBigClassBean.
 */
package com.pridezo.dataaccess.SvcService.domain;

import java.io.Serializable;

public class MaterialInfoBean extends ServiceBigClassBean implements Serializable {
    public int material_id;
    public String material_no;
    public String material_name;
    public int measure_unit;
    public int material_type;
    public String unit_name;
    public int platform_guarantee;
    public Integer material_class;
    public double sale_price;
    public String maintenance_channel_mark;
}
