/*
 * Pairs one hidden-danger record with its image list and several per-item flags that callers set
 * and read through plain accessors: selection, whether inform content is shown or has images, an
 * earlier work order, an edit, and steps taken in this order. convert2DangerInfo builds a fresh
 * record from a hidden-danger content entry without touching this wrapper's state. equals
 * identifies two wrappers only by the description type of their records, ignoring images and
 * flags.
 */
package com.pridezo.dataaccess.order.domain;

import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.enums.ImproveStatus;
import com.pridezo.dataaccess.util.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SvcHiddenDangerInfoOrderWithImages implements Serializable {

    /*隐患信息*/
    private SvcHiddenDangerInfoOrderExpandBean dangerInfo;

    /*图片列表*/
    private List<SvcHiddenDangerImageOrderExpandBean> imageList;

    //是否选中
    private boolean isSelecte = false;

    //告知内容是否有图片
    private boolean informHasImage = false;

    //是否显示告知内容
    private boolean isShowInform = true;

    //之前是否已经生成工单
    private boolean isHiddenOrder = false;

    //隐患类型
    private int hiddenType;

    //是否修改了此隐患信息
    private boolean isHiddenUpdate = false;

    //此次订单是否采取了安检措施
    private boolean thisDoTakeSteps;

    public boolean isThisDoTakeSteps() {
        return thisDoTakeSteps;
    }

    public void setThisDoTakeSteps(boolean thisDoTakeSteps) {
        this.thisDoTakeSteps = thisDoTakeSteps;
    }

    public boolean isHiddenUpdate() {
        return isHiddenUpdate;
    }

    public void setHiddenUpdate(boolean hiddenUpdate) {
        isHiddenUpdate = hiddenUpdate;
    }

    public boolean isShowInform() {
        return isShowInform;
    }

    public void setShowInform(boolean showInform) {
        isShowInform = showInform;
    }

    public SvcHiddenDangerInfoOrderExpandBean getDangerInfo() {
        return dangerInfo;
    }

    public void setDangerInfo(SvcHiddenDangerInfoOrderExpandBean dangerInfo) {
        this.dangerInfo = dangerInfo;
    }

    public List<SvcHiddenDangerImageOrderExpandBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<SvcHiddenDangerImageOrderExpandBean> imageList) {
        this.imageList = imageList;
    }

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    public int getHiddenType() {
        return hiddenType;
    }

    public void setHiddenType(int hiddenType) {
        this.hiddenType = hiddenType;
    }

    public boolean isInformHasImage() {
        return informHasImage;
    }

    public void setInformHasImage(boolean informHasImage) {
        this.informHasImage = informHasImage;
    }

    public boolean isHiddenOrder() {
        return isHiddenOrder;
    }

    public void setHiddenOrder(boolean hiddenOrder) {
        isHiddenOrder = hiddenOrder;
    }

    /**
     * Returns a new record and does not store it in dangerInfo, so the caller decides where it
     * goes. The content id, level and attach values are turned into strings with String.valueOf,
     * the type is copied as it is, and the improve status starts as IMPROVE_NO.
     */
    public SvcHiddenDangerInfoOrderExpandBean convert2DangerInfo(SvcHiddenDangerContentPo svcHiddenDangerContentPo) {
        SvcHiddenDangerInfoOrderExpandBean bean = new SvcHiddenDangerInfoOrderExpandBean();
        bean.setHiddenDangerContent(String.valueOf(svcHiddenDangerContentPo.getCityHiddenDangerId()));
        bean.setHiddenDangerType(svcHiddenDangerContentPo.getHiddenType());
        bean.setHiddenDangerLevel(String.valueOf(svcHiddenDangerContentPo.getHiddenDangerLevel()));
        bean.setHiddenDangerAttach(String.valueOf(svcHiddenDangerContentPo.getAttach()));
        bean.setFindDate(new Date(System.currentTimeMillis()));
        bean.setImproveStatus(ImproveStatus.IMPROVE_NO.code());
        // The deadline is derived from the find date set just above plus the bean's limit-change
        // days, so the find date must be set first. No days value is set in this method, so
        // whatever the new bean holds by default is used.
        bean.setLimitChangeDate(DateUtils.getLimitChangeDate(bean.getFindDate(), bean.getLimitChangeDays()));
        return bean;
    }

    @Override
    public boolean equals(Object obj) {

        // Two wrappers are equal only when both records exist and both description types are
        // non-empty and match. A wrapper whose own record or description type is missing equals
        // nothing, not even itself, and the other object must be of this class.
        if (dangerInfo == null || TextUtils.isEmpty(dangerInfo.getHiddenDangerDescType())
                || !(obj instanceof SvcHiddenDangerInfoOrderWithImages)) {
            return false;
        }

        SvcHiddenDangerInfoOrderWithImages other = (SvcHiddenDangerInfoOrderWithImages) obj;

        if (other.getDangerInfo() != null && !TextUtils.isEmpty(other.getDangerInfo().getHiddenDangerDescType())
          ) {
            return dangerInfo.getHiddenDangerDescType().equals(other.getDangerInfo().getHiddenDangerDescType());
        }

        return false;
    }

}
