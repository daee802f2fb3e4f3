/*
 * Extends the take-steps record with its list of hidden danger images. The list is marked ignore =
 * false on ContentValueKey, so ContentValuesUtils is not told to skip it, and it stays null until
 * setTakeStepImages is called.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.HiddenTakeStepsPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.List;

public class HiddenTakeStepsBean extends HiddenTakeStepsPo {

    @ContentValueKey(ignore = false)
    private List<SvcHiddenDangerImagePo> takeStepImages;

    public List<SvcHiddenDangerImagePo> getTakeStepImages() {
        return takeStepImages;
    }

    public void setTakeStepImages(List<SvcHiddenDangerImagePo> takeStepImages) {
        this.takeStepImages = takeStepImages;
    }
}
