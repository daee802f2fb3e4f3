/*
 * Extends a service class device record with an isCollection flag, false by default, and a list of
 * SvcServiceClassBean entries. Both fields carry ContentValueKey with ignore set, so
 * ContentValuesUtils leaves them out of its key mapping.
 */
package com.pridezo.dataaccess.SvcService;

import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.List;

public class EmpServiceClassDevicePo extends ServiceClassDevicePo {
    //是否收藏
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private boolean isCollection = false;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<SvcServiceClassBean> svcServiceClassBeans;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    /**
     * The list has no default, so it is null until setSvcServiceClassBeans is called.
     */
    public List<SvcServiceClassBean> getSvcServiceClassBeans() {
        return svcServiceClassBeans;
    }

    public void setSvcServiceClassBeans(List<SvcServiceClassBean> svcServiceClassBeans) {
        this.svcServiceClassBeans = svcServiceClassBeans;
    }
}
