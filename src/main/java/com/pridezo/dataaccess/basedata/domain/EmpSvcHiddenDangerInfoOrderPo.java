/*
 * Extends a hidden danger order record with display names for type, attachment, improvement
 * status, content and description, a formatted improvement date, and a list of rectification log
 * entries. Content and description are each held twice, as a raw value field and a separate Name
 * field, and each is set on its own. The content and description accessors override the parent's,
 * so reads and writes through the parent type reach the fields declared here. No field is derived
 * from another, so a caller must fill each name and formatted value itself.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;

import java.util.List;

public class EmpSvcHiddenDangerInfoOrderPo extends SvcHiddenDangerInfoOrderPo {

    /**
     * 安全隐患类型名称
     */
    private String hiddenDangerTypeName;

    /**
     * 安全隐患附件
     */
    private String hiddenDangerAttachName;

    /**
     * 整改状态
     */
    private String improveStatusName;

    /**
     * 整改完成日期
     */
    private String improveDateFmt;

    /**
     * 细分隐患内容
     */
    private String hiddenDangerContentName;

    /**
     * 细分隐患内容
     */
    private String hiddenDangerContent;

    /**
     * 细分隐患描述
     */
    private String hiddenDangerDescName;

    /**
     * 细分隐患描述
     */
    private String hiddenDangerDesc;

    /**
     * 隐患整改日志信息
     */
    private List<EmpMdHiddenDangerLogBean> hiddenDangerLogDownLoadDTOList;

    /**
     * Returns the log list as the same reference that was set; it is null until
     * setHiddenDangerLogDownLoadDTOList is called.
     */
    public List<EmpMdHiddenDangerLogBean> getHiddenDangerLogDownLoadDTOList() {
        return hiddenDangerLogDownLoadDTOList;
    }

    public void setHiddenDangerLogDownLoadDTOList(List<EmpMdHiddenDangerLogBean> hiddenDangerLogDownLoadDTOList) {
        this.hiddenDangerLogDownLoadDTOList = hiddenDangerLogDownLoadDTOList;
    }

    /**
     * Overrides the parent accessor and keeps the value in this class's field;
     * hiddenDangerContentName is not updated along with it.
     */
    @Override
    public String getHiddenDangerContent() {
        return hiddenDangerContent;
    }

    @Override
    public void setHiddenDangerContent(String hiddenDangerContent) {
        this.hiddenDangerContent = hiddenDangerContent;
    }

    public String getHiddenDangerDescName() {
        return hiddenDangerDescName;
    }

    public void setHiddenDangerDescName(String hiddenDangerDescName) {
        this.hiddenDangerDescName = hiddenDangerDescName;
    }

    /**
     * Like the content accessor, this override keeps the description here and leaves
     * hiddenDangerDescName to be set separately.
     */
    @Override
    public String getHiddenDangerDesc() {
        return hiddenDangerDesc;
    }

    @Override
    public void setHiddenDangerDesc(String hiddenDangerDesc) {
        this.hiddenDangerDesc = hiddenDangerDesc;
    }

    public String getHiddenDangerTypeName() {
        return hiddenDangerTypeName;
    }

    public void setHiddenDangerTypeName(String hiddenDangerTypeName) {
        this.hiddenDangerTypeName = hiddenDangerTypeName;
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

    public String getImproveDateFmt() {
        return improveDateFmt;
    }

    public void setImproveDateFmt(String improveDateFmt) {
        this.improveDateFmt = improveDateFmt;
    }

    public String getHiddenDangerContentName() {
        return hiddenDangerContentName;
    }

    public void setHiddenDangerContentName(String hiddenDangerContentName) {
        this.hiddenDangerContentName = hiddenDangerContentName;
    }
}
