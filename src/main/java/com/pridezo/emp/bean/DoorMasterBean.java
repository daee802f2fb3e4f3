/*
 * Groups DoorMasterSubBean entries, each holding an employee's contact details and an
 * optionalState int, into lists under the String keys of empList.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DoorMasterBean implements Serializable{
    public Map<String,List<DoorMasterSubBean>> empList;
    public class DoorMasterSubBean implements Serializable{
        public String empId;
        public String empName;
        public String headImage;
        public String mobileNo;
        public String stationId;
        public int optionalState;
    }
}
