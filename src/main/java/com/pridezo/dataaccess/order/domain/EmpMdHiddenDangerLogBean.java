/*
 * Adds a list of hidden image strings to the log record. The list starts empty, not null, but
 * setHiddenImage stores whatever it is given, null included.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;

import java.util.ArrayList;
import java.util.List;

public class EmpMdHiddenDangerLogBean extends MdHiddenDangerLogPo {

     private List<String> hiddenImage = new ArrayList<String>();

    public List<String> getHiddenImage() {
        return hiddenImage;
    }

    public void setHiddenImage(List<String> hiddenImage) {
        this.hiddenImage = hiddenImage;
    }
}
