package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * Hidden take steps po.
 */
public class HiddenTakeStepsPo extends BasePo {

    /**
     * The constant TABLE_ALIAS.
     */
    public static final String TABLE_ALIAS = "HiddenTakeStepsPo";
    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "hidden_take_steps";
    /**
     * If instances are serialized, this fixed value is checked on reading. Changing it breaks
     * previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    private String hiddenTakeStepsId;
    /**
     * Stored as given. Nothing here checks that the id is non-null or non-empty.
     */
    private String hiddenDangerId;
    /**
     * takeSteps holds free text with no length limit applied in this class.
     */
    private String takeSteps;
    private String maintainer;
    /**
     * takeStepsTime is a mutable Date kept and returned by reference. Changing the instance passed
     * to the setter later also changes this record's time.
     */
    private Date takeStepsTime;


    /**
     * Gets hidden take steps id.
     *
     * @return the hidden take steps id
     */
    public String getHiddenTakeStepsId() {
        return hiddenTakeStepsId;
    }

    /**
     * Sets hidden take steps id.
     *
     * @param hiddenTakeStepsId the hidden take steps id
     */
    public void setHiddenTakeStepsId(String hiddenTakeStepsId) {
        this.hiddenTakeStepsId = hiddenTakeStepsId;
    }

    /**
     * Gets hidden danger id.
     *
     * @return the hidden danger id
     */
    public String getHiddenDangerId() {
        return hiddenDangerId;
    }

    /**
     * Sets hidden danger id.
     *
     * @param hiddenDangerId the hidden danger id
     */
    public void setHiddenDangerId(String hiddenDangerId) {
        this.hiddenDangerId = hiddenDangerId;
    }

    /**
     * Gets take steps.
     *
     * @return the take steps
     */
    public String getTakeSteps() {
        return takeSteps;
    }

    /**
     * Sets take steps.
     *
     * @param takeSteps the take steps
     */
    public void setTakeSteps(String takeSteps) {
        this.takeSteps = takeSteps;
    }

    /**
     * Gets maintainer.
     *
     * @return the maintainer
     */
    public String getMaintainer() {
        return maintainer;
    }

    /**
     * Sets maintainer.
     *
     * @param maintainer the maintainer
     */
    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }

    /**
     * Gets take steps time.
     *
     * @return the take steps time
     */
    public Date getTakeStepsTime() {
        return takeStepsTime;
    }

    /**
     * Sets take steps time.
     *
     * @param takeStepsTime the take steps time
     */
    public void setTakeStepsTime(Date takeStepsTime) {
        this.takeStepsTime = takeStepsTime;
    }
}
