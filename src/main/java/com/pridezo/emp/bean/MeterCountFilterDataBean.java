package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterCountFilterDataBean implements Serializable {
    public String buildingList;
    public String communityList;
    public String houseUnitList;
    public String meterUnitList;
    public String roomNoList;
}
