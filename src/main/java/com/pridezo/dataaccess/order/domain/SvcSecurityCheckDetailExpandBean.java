/*
 * Extends the security check detail record with two display strings, the danger type and the
 * content as text, that travel with the bean but are not stored columns.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckDetailPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

public class SvcSecurityCheckDetailExpandBean extends SvcSecurityCheckDetailPo {
    /**
     * Marked ignore, so ContentValuesUtils leaves these text fields out when building column
     * values from this bean.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String hiddenDangerTypeString;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String hiddenDangerContentString;

    public String getHiddenDangerTypeString() {
        return hiddenDangerTypeString;
    }

    public void setHiddenDangerTypeString(String hiddenDangerTypeString) {
        this.hiddenDangerTypeString = hiddenDangerTypeString;
    }

    public String getHiddenDangerContentString() {
        return hiddenDangerContentString;
    }

    public void setHiddenDangerContentString(String hiddenDangerContentString) {
        this.hiddenDangerContentString = hiddenDangerContentString;
    }
}
