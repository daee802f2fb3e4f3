/*
 * Holds the values read from one recognized image: an image id, a blur result, and text such as
 * product name, brand, model, made date and four rated heat values. It extends BasePo and adds
 * only accessors, and every added field carries @ContentValueKey(ignore = true). The blur result
 * is the inner RecognizeResultVO, which callers build and attach with setRecognizeResultVO.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

public class EmpImageDiscern extends BasePo {

    /**
     * Non-static inner class, so each instance is tied to an enclosing EmpImageDiscern and is
     * created as outer.new RecognizeResultVO().
     */
    public class RecognizeResultVO {
        Boolean isblur;
        String blurtip;

        /**
         * Returns a primitive boolean by unboxing the Boolean field, so it throws
         * NullPointerException unless setIsblur has first been given a non-null value.
         */
        public boolean isIsblur() {
            return isblur;
        }

        public void setIsblur(Boolean isblur) {
            this.isblur = isblur;
        }

        public String getBlurtip() {
            return blurtip;
        }

        public void setBlurtip(String blurtip) {
            this.blurtip = blurtip;
        }
    }

    @ContentValueKey(ignore = true)
    String aiImageId;

    @ContentValueKey(ignore = true)
    RecognizeResultVO recognizeResultVO;

    @ContentValueKey(ignore = true)
    String productName;

    @ContentValueKey(ignore = true)
    String brand;

    /**
     * The rated values are kept as strings exactly as supplied; nothing here parses them or checks
     * their units.
     */
    @ContentValueKey(ignore = true)
    String ratedHeatOutput;

    @ContentValueKey(ignore = true)
    String ratedHeatInput;

    @ContentValueKey(ignore = true)
    String ratedHeatLoad;

    @ContentValueKey(ignore = true)
    String ratedHeatFlow;

    /**
     * The made date is also plain text, with no date format enforced here.
     */
    @ContentValueKey(ignore = true)
    String madeDate;

    @ContentValueKey(ignore = true)
    String model;

    public RecognizeResultVO getRecognizeResultVO() {
        return recognizeResultVO;
    }

    public void setRecognizeResultVO(RecognizeResultVO recognizeResultVO) {
        this.recognizeResultVO = recognizeResultVO;
    }

    public String getAiImageId() {
        return aiImageId;
    }

    public void setAiImageId(String aiImageId) {
        this.aiImageId = aiImageId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRatedHeatOutput() {
        return ratedHeatOutput;
    }

    public void setRatedHeatOutput(String ratedHeatOutput) {
        this.ratedHeatOutput = ratedHeatOutput;
    }

    public String getRatedHeatInput() {
        return ratedHeatInput;
    }

    public void setRatedHeatInput(String ratedHeatInput) {
        this.ratedHeatInput = ratedHeatInput;
    }

    public String getRatedHeatLoad() {
        return ratedHeatLoad;
    }

    public void setRatedHeatLoad(String ratedHeatLoad) {
        this.ratedHeatLoad = ratedHeatLoad;
    }

    public String getRatedHeatFlow() {
        return ratedHeatFlow;
    }

    public void setRatedHeatFlow(String ratedHeatFlow) {
        this.ratedHeatFlow = ratedHeatFlow;
    }

    public String getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(String madeDate) {
        this.madeDate = madeDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
