/*
 * Bundles what was gathered for one gas safety check into a single serializable object: the check
 * record, current and historical hidden-danger lists, the task id, image lists for hidden dangers,
 * rectifications, key places and the check record itself, the checked items, and alarm detector
 * test results. The constructor sets every field except leakDetectionInfoList, which is filled
 * afterwards by its own setter. Only meterPlanId also has a getter and a setter.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordBean;
import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerBean;

import java.io.Serializable;
import java.util.List;

public class GasCheckHiddenBean implements Serializable {
    private GasCheckRecordBean mdGasCheckRecordPo;
    private List<HiddenDangerBean> hiddenDangerList;
    private List<HiddenDangerBean> historyHiddenDangerList;

    private int meterPlanId; // 任务（订单）ID
    private List<String> imageSummarys; // 图片URL
    private List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordList;
    private List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImageList;
    private List<SvcHiddenDangerImageOrderPo> hiddenDangerImgList;
    /**
     * Holds rectification image records, a different element type from hiddenDangerImgList.
     */
    private List<SvcHiddenDangerRectifyImageOrderPo> historyHiddenDangerImgList;
    private List<SvcSecurityCheckItemPo> securityCheckItemList;
    private List<SecurityCheckImagePo> checkRecordImageList;  // 安检记录图片
    private List<EmpMdEquipmentCheckPo> leakDetectionInfoList;  // 报警器检测信息

    public int getMeterPlanId() {
        return meterPlanId;
    }

    public void setMeterPlanId(int meterPlanId) {
        this.meterPlanId = meterPlanId;
    }

    /**
     * Takes eleven values in field order, except that the hiddenDangerImageList argument is stored
     * in imageSummarys. List arguments are kept by reference, and leakDetectionInfoList is left
     * null.
     */
    public GasCheckHiddenBean(GasCheckRecordBean mdGasCheckRecordPo, List<HiddenDangerBean> hiddenDangerList, List<HiddenDangerBean> historyHiddenDangerList, int meterPlanId, List<String> hiddenDangerImageList,
                              List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordList,
                              List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImageList,
                              List<SvcHiddenDangerImageOrderPo> hiddenDangerImgList,
                              List<SvcHiddenDangerRectifyImageOrderPo> historyHiddenDangerImgList,
                              List<SvcSecurityCheckItemPo> securityCheckItemList,
                              List<SecurityCheckImagePo> checkRecordImageList) {
        this.mdGasCheckRecordPo = mdGasCheckRecordPo;
        this.hiddenDangerList = hiddenDangerList;
        this.historyHiddenDangerList = historyHiddenDangerList;
        this.meterPlanId = meterPlanId;
        this.imageSummarys = hiddenDangerImageList;
        this.pivotalPlaceRecordList = pivotalPlaceRecordList;
        this.pivotalPlaceRecordImageList = pivotalPlaceRecordImageList;
        this.hiddenDangerImgList = hiddenDangerImgList;
        this.historyHiddenDangerImgList = historyHiddenDangerImgList;
        this.securityCheckItemList = securityCheckItemList;
        this.checkRecordImageList = checkRecordImageList;
    }

    /**
     * The only way to set leakDetectionInfoList; the method is named after the element type rather
     * than the field, and until it is called the field is null.
     */
    public void setEmpMdEquipmentCheckPoList(List<EmpMdEquipmentCheckPo> list) {
        this.leakDetectionInfoList = list;
    }
}
