/*
 * Extends a hidden danger record with display strings for type, level, attachment, improvement
 * status and description, preformatted find, limit change and improvement dates, and a content
 * name. It also carries lists for images, rectification logs and removal steps, plus a flag that
 * tells whether the danger was issued by the current work order. Every accessor only reads or
 * replaces one field, and none of them converts or derives a value.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;

import java.util.List;

/**
 * 安全隐患下发表(SvcHiddenDangerInfo)实体类
 */
public class EmpSvcHiddenDangerInfoPo extends SvcHiddenDangerInfoPo {

    /**
     * 是否本工单下发
     */
    private Boolean isThisWorkOrder = false;

    /**
     * 安全隐患类型名称
     */
    private String hiddenDangerTypeName;

    /**
     * 安全隐患等级名称
     */
    private String hiddenDangerLevelName;

    /**
     * 安全隐患附件
     */
    private String hiddenDangerAttachName;

    /**
     * 整改状态
     */
    private String improveStatusName;

    /**
     * 发现日期
     */
    private String findDateFmt;

    /**
     * 整改期限变更请求提交日期
     */
    private String limitChangeDateFmt;

    /**
     * 整改完成日期
     */
    private String improveDateFmt;

    /**
     * 安全隐患描述名称
     */
    private String hiddenDangerDescName;

    /**
     * 隐患移除步骤
     */
    private String takeSteps;

    /**
     * 安全隐患图片
     */
    private List<SvcHiddenDangerImagePo> hiddenDangerImages;

    /**
     * 隐患整改日志信息
     */
    private List<EmpMdHiddenDangerLogBean> hiddenDangerLogDownLoadDTOList;

    /**
     * 隐患移除步骤
     */
    List<HiddenTakeStepsBean> takeStepDTOList;

    /**
     * 安全隐患图片
     */
    private List<SvcHiddenDangerImagePo> svcHiddenDangerImageList;

    /**
     * 细分隐患内容
     */
    private String hiddenDangerContentName;

    /**
     * Structured step list, stored apart from the takeSteps string, so setting one does not update
     * the other.
     */
    public List<HiddenTakeStepsBean> getTakeStepDTOList() {
        return takeStepDTOList;
    }

    public void setTakeStepDTOList(List<HiddenTakeStepsBean> takeStepDTOList) {
        this.takeStepDTOList = takeStepDTOList;
    }

    public String getTakeSteps() {
        return takeSteps;
    }

    public void setTakeSteps(String takeSteps) {
        this.takeSteps = takeSteps;
    }

    /**
     * Returns the same list reference that was set, so any change the caller makes to that list
     * shows up here.
     */
    public List<EmpMdHiddenDangerLogBean> getHiddenDangerLogDownLoadDTOList() {
        return hiddenDangerLogDownLoadDTOList;
    }

    public void setHiddenDangerLogDownLoadDTOList(List<EmpMdHiddenDangerLogBean> hiddenDangerLogDownLoadDTOList) {
        this.hiddenDangerLogDownLoadDTOList = hiddenDangerLogDownLoadDTOList;
    }

    /**
     * There are two image lists of the same element type, hiddenDangerImages here and
     * svcHiddenDangerImageList further down. They are independent fields, so a caller must read
     * the one the producer filled.
     */
    public List<SvcHiddenDangerImagePo> getHiddenDangerImages() {
        return hiddenDangerImages;
    }

    public void setHiddenDangerImages(List<SvcHiddenDangerImagePo> hiddenDangerImages) {
        this.hiddenDangerImages = hiddenDangerImages;
    }

    public String getHiddenDangerDescName() {
        return hiddenDangerDescName;
    }

    /**
     * The parameter is named hiddenDangerDesc, but the value goes into hiddenDangerDescName, and
     * the parent's description is left unchanged.
     */
    public void setHiddenDangerDescName(String hiddenDangerDesc) {
        this.hiddenDangerDescName = hiddenDangerDesc;
    }

    /**
     * These accessor names expose the flag as the property thisWorkOrder. It starts as false, so
     * an untouched instance reads false rather than null unless setThisWorkOrder(null) is called.
     */
    public Boolean getThisWorkOrder() {
        return isThisWorkOrder;
    }

    public void setThisWorkOrder(Boolean thisWorkOrder) {
        isThisWorkOrder = thisWorkOrder;
    }

    public String getHiddenDangerTypeName() {
        return hiddenDangerTypeName;
    }

    public void setHiddenDangerTypeName(String hiddenDangerTypeName) {
        this.hiddenDangerTypeName = hiddenDangerTypeName;
    }

    public String getHiddenDangerLevelName() {
        return hiddenDangerLevelName;
    }

    public void setHiddenDangerLevelName(String hiddenDangerLevelName) {
        this.hiddenDangerLevelName = hiddenDangerLevelName;
    }

    public String getHiddenDangerAttachName() {
        return hiddenDangerAttachName;
    }

    public void setHiddenDangerAttachName(String hiddenDangerAttachName) {
        this.hiddenDangerAttachName = hiddenDangerAttachName;
    }

    public String getImproveStatusName() {
        return improveStatusName;
    }

    public void setImproveStatusName(String improveStatusName) {
        this.improveStatusName = improveStatusName;
    }

    public String getFindDateFmt() {
        return findDateFmt;
    }

    /**
     * Stores text that is already formatted; no date parsing happens, so the caller decides the
     * format.
     */
    public void setFindDateFmt(String findDate) {
        this.findDateFmt = findDate;
    }

    public String getLimitChangeDateFmt() {
        return limitChangeDateFmt;
    }

    public void setLimitChangeDateFmt(String limitChangeDateFmt) {
        this.limitChangeDateFmt = limitChangeDateFmt;
    }

    public String getImproveDateFmt() {
        return improveDateFmt;
    }

    /**
     * Also takes preformatted text, the same way setFindDateFmt does.
     */
    public void setImproveDateFmt(String improveDate) {
        this.improveDateFmt = improveDate;
    }

    /**
     * @return Returns the svcHiddenDangerImageList.
     */
    public List<SvcHiddenDangerImagePo> getSvcHiddenDangerImageList() {
        return svcHiddenDangerImageList;
    }

    /**
     * @param value The svcHiddenDangerImageList to set.
     */
    public void setSvcHiddenDangerImageList(
            List<SvcHiddenDangerImagePo> value) {
        this.svcHiddenDangerImageList = value;
    }

    public String getHiddenDangerContentName() {
        return hiddenDangerContentName;
    }

    /**
     * Writes only hiddenDangerContentName; despite the parameter name, no content field is set
     * here.
     */
    public void setHiddenDangerContentName(String hiddenDangerContent) {
        this.hiddenDangerContentName = hiddenDangerContent;
    }

}
