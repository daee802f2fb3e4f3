/*
 * Adds a danger-type text field to the security check item record, for display alongside it.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

/**
 * @Description: 安全检查项表
 */
public class SvcSecurityCheckItemExpandBean extends SvcSecurityCheckItemPo {
    /**
     * Its ignore mark excludes it from column values, like the detail bean's text fields.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String hiddenDangerTypeString;

    public String getHiddenDangerTypeString() {
        return hiddenDangerTypeString;
    }

    public void setHiddenDangerTypeString(String hiddenDangerTypeString) {
        this.hiddenDangerTypeString = hiddenDangerTypeString;
    }
}
