/*
 * Declares one lookup that returns a single version-two hidden-danger content record by id.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;

public interface SvcHiddenDangerContentV2Service {
    SvcHiddenDangerContentV2Po findHiddenDataById(String id);
}
