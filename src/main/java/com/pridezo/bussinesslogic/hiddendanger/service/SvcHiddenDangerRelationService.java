/*
 * Declares one lookup that takes a relation record and returns a list of the same type.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRelationPo;

import java.util.List;

public interface SvcHiddenDangerRelationService {
    List<SvcHiddenDangerRelationPo> findList(SvcHiddenDangerRelationPo svcHiddenDangerRelationPo);
}
