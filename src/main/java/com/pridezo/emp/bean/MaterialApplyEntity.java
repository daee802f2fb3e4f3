/*
 * Serializable page of material-apply entries plus a page size; only getters exist, so no method
 * here assigns either field.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialApplyEntity implements Serializable {
    private List<MaterialApplyInfoBean> list;
    private int pageSize;

    public List<MaterialApplyInfoBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }
}
