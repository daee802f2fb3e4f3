/*
 * Declares one lookup that takes an image record and returns a list of the same type.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;

import java.util.List;

public interface SvcHiddenDangerImageService {
    List<SvcHiddenDangerImagePo> findData(SvcHiddenDangerImagePo svcHiddenDangerImagePo);
}
