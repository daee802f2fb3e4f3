/*
 * Declares one lookup that returns the steps stored for a single hidden-trouble id.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;

import java.util.List;

public interface HiddenTakeStepsService {
    List<HiddenTakeStepsBean> findHiddenTakeStepsBeanByHiddenId(String hiddenTroubleId);
}
