/*
 * Holds watermark data as strings: a name, an address, the latest location coordinates and the
 * shooting time.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class WatermarkBean implements Serializable {
    public String name;
    public String address;
    //最新定位经度
    public String longitude;
    //最新定位纬度
    public String latitude;
    //拍摄时间
    public String time;
}
