package com.pridezo.dataaccess.basedata.domain;

import java.util.List;

/**
 * 服务大类信息表(SvcServiceBigClass)实体类
 */

public class EmpSvcServiceBigClassPo extends SvcServiceBigClassPo{


    /**
     * 服务小类信息
     */
    private List<SvcServiceClassPo> svcServiceClassList;


    /**
     * @return Returns the svcServiceClassList.
     */
    public List<SvcServiceClassPo> getSvcServiceClassList() {
        return svcServiceClassList;
    }


    /**
     * @param value The svcServiceClassList to set.
     */
    public void setSvcServiceClassList(List<SvcServiceClassPo> value) {
        // Keeps the given list reference. Null is stored as is, so readers must handle a missing
        // list.
        this.svcServiceClassList = value;
    }
    

}
