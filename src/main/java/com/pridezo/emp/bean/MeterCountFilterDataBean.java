/*
 * Serializable set of filter option lists (community, building, house unit, meter unit, room
 * number), exposed as public fields with no accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MeterCountFilterDataBean implements Serializable {
    public List<String> buildingList;
    public List<String> communityList;
    public List<String> houseUnitList;
    public List<String> meterUnitList;
    public List<String> roomNoList;
}
