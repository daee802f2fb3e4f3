/*
 * Extends the hidden danger image record with a file id, tag content, sync status text and a label
 * list, all marked ignore = true for ContentValuesUtils. The label list mirrors the base record's
 * label content, a string in which each label is followed by a semicolon. setLabelList writes that
 * string and getLabelList rebuilds the list from it.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Title: SvcHiddenDangerImageOrderExpandBean<／p>
 */
public class SvcHiddenDangerImageOrderExpandBean extends SvcHiddenDangerImageOrderPo {

    //文件id
    @ContentValueKey(ignore = true)
    private String fileId;

    //标签内容
    @ContentValueKey(ignore = true)
    private String tagContent;
    /**
     * 同步状态字符串
     */
    @ContentValueKey(ignore = true)
    private String syncStatusString;

    //标签集合
    @ContentValueKey(ignore = true)
    private List<String> labelList = new ArrayList<String>();

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public String getSyncStatusString() {
        return syncStatusString;
    }

    public void setSyncStatusString(String syncStatusString) {
        this.syncStatusString = syncStatusString;
    }

    /**
     * Re-parses the label content on every call when it is non-empty, so the content wins over any
     * list stored earlier. For "fire;leak;" the split drops the trailing empty piece and gives
     * [fire, leak]. Arrays.asList returns a fixed-size list, so calling add or remove on it throws
     * UnsupportedOperationException. With null or empty content the stored field is returned,
     * which starts as an empty list.
     */
    public List<String> getLabelList() {

        String labelContent = getLabelContent();
        if (labelContent != null && labelContent.length() > 0) {
            String[] labelContentList = labelContent.split(";");
            labelList = Arrays.asList(labelContentList);
        }
        return labelList;
    }

    /**
     * Appends a semicolon after every label, so [fire, leak] becomes "fire;leak;", which
     * getLabelList splits back into the same two labels. A null or empty list writes an empty
     * string. The field keeps the given reference, null included.
     */
    public void setLabelList(List<String> labelList) {


        StringBuilder stringBuilder = new StringBuilder("");
        if (labelList != null && labelList.size() > 0) {
            for (String data : labelList) {
                stringBuilder.append(data);
                stringBuilder.append(";");
            }
        }

        setLabelContent(stringBuilder.toString());
        this.labelList = labelList;
    }
}
