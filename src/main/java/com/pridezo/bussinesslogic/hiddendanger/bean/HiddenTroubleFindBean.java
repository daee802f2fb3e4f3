/*
 * Holds one hidden danger image order record together with its list of hidden danger order rows,
 * so the two travel as one object. It is Serializable, and Java serialization of it also needs
 * both field types to be serializable.
 */
package com.pridezo.bussinesslogic.hiddendanger.bean;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.io.Serializable;
import java.util.List;

public class HiddenTroubleFindBean implements Serializable {

    private SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo;
    /**
     * Holds SvcHiddenDangerInfoOrderEmp rows and stays null until it is set.
     */
    private List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderPos;

    public SvcHiddenDangerImageOrderPo getSvcHiddenDangerImageOrderPo() {
        return svcHiddenDangerImageOrderPo;
    }

    public void setSvcHiddenDangerImageOrderPo(SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo) {
        this.svcHiddenDangerImageOrderPo = svcHiddenDangerImageOrderPo;
    }

    public List<SvcHiddenDangerInfoOrderEmp> getSvcHiddenDangerInfoOrderPos() {
        return svcHiddenDangerInfoOrderPos;
    }

    public void setSvcHiddenDangerInfoOrderPos(List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderPos) {
        this.svcHiddenDangerInfoOrderPos = svcHiddenDangerInfoOrderPos;
    }

}
