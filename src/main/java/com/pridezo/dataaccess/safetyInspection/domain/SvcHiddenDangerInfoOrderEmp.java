/*
 * Extends SvcHiddenDangerInfoOrderPo with display data for a hazard record (contract number,
 * hazard code and number, content and description names, and image paths), each field flagged with
 * ContentValueKey(ignore = true). Equality and hashing use only the inherited hazard description.
 */
package com.pridezo.dataaccess.safetyInspection.domain;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *
 * 整改描述
 */
public class SvcHiddenDangerInfoOrderEmp extends SvcHiddenDangerInfoOrderPo {
    /**
     * 合约编号
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String contractNo;

    /**
     * 隐患编码
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private  String dangerCode;
    /**
     * 隐患图片
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<String>  imagePath=new ArrayList<>();

    /**
     * 隐患内容
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String hiddenDangerContentName;
    /**
     * 隐患描述名称
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String hiddenDangerDescName;

    /**
     * 隐患编号
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
   private String hiddenDangerNo;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Returns the live list, not a copy, so callers that add paths change this object; it starts
     * as an empty ArrayList and is null only after setImagePath(null).
     */
    public List<String> getImagePath() {
        return imagePath;
    }

    public String getDangerCode() {
        return dangerCode;
    }

    public void setDangerCode(String dangerCode) {
        this.dangerCode = dangerCode;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public String getHiddenDangerContentName() {
        return hiddenDangerContentName;
    }

    public void setHiddenDangerContentName(String hiddenDangerContentName) {
        this.hiddenDangerContentName = hiddenDangerContentName;
    }

    public String getHiddenDangerDescName() {
        return hiddenDangerDescName;
    }

    public void setHiddenDangerDescName(String hiddenDangerDescName) {
        this.hiddenDangerDescName = hiddenDangerDescName;
    }

    public String getHiddenDangerNo() {
        return hiddenDangerNo;
    }

    public void setHiddenDangerNo(String hiddenDangerNo) {
        this.hiddenDangerNo = hiddenDangerNo;
    }

    /**
     * Two objects are equal when both are exactly this class and their descriptions match,
     * whatever their other fields hold; two null descriptions also match, and a subclass instance
     * never equals one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SvcHiddenDangerInfoOrderEmp emp = (SvcHiddenDangerInfoOrderEmp) o;
        return Objects.equals(getHiddenDangerDesc(), emp.getHiddenDangerDesc());
    }

    /**
     * Hashes only the description, matching equals; a null description gives Objects.hash(null) =
     * 31*1 + 0 = 31. Do not change the description while the object is in a hash set or used as a
     * map key, or it will no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getHiddenDangerDesc());
    }
}
