/*
 * Gathers the local image files of one work order by photo category, each category list paired
 * with a String field of the same stem, plus the hidden danger and rectification images and a
 * signature image.
 */
package com.pridezo.emp.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class SynOrderImageInfoBean implements Serializable {
    public int workOrderId;
    public List<File> meterReadImg;//抄表读数
    public List<File> liveSituationImg;//现场情况
    public List<File> meterOperationHistoryImg;//表具操作记录
    public List<File> insuranceCertificateImg;//保单单据
    public List<File> pivotalPlaceRecordImg;//关键部位记录

    public String meterReadImgInfo;
    public String liveSituationImgInfo;
    public String meterOperationHistoryImgInfo;
    public String insuranceCertificateInfo;
    public String pivotalPlaceRecordImgInfo;

    public List<File> hiddenDangerOrderImg;//工单隐患图片信息
    public List<File> hiddenDangerOrderImgImprove;//工单隐患整改图片信息

    public String hiddenDangerOrderImgInfo;
    public String hiddenDangerOrderImgImproveInfo;

    /**
     * Unlike the categories above, the signature is a single File, not a list.
     */
    public File workOrderSignatureImg;
    public String workOrderSignatureInfo;
}
