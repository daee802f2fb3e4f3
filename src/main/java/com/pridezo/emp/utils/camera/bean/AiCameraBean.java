/*
 * Serializable holder for one AI camera result, handed over by MyAiCameraListener.success. It
 * holds two EmpSecurityCheckImagePo lists, list and otherData, and a String-to-String map,
 * mAiImageList, each behind a plain getter and setter. Serializing it also requires every element
 * to be serializable.
 */
package com.pridezo.emp.utils.camera.bean;

import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AiCameraBean implements Serializable {

    private List<EmpSecurityCheckImagePo> list;
    private List<EmpSecurityCheckImagePo> otherData;

    public List<EmpSecurityCheckImagePo> getList() {
        return list;
    }

    public void setList(List<EmpSecurityCheckImagePo> list) {
        this.list = list;
    }

    public List<EmpSecurityCheckImagePo> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<EmpSecurityCheckImagePo> otherData) {
        this.otherData = otherData;
    }

    public Map<String, String> getmAiImageList() {
        return mAiImageList;
    }

    public void setmAiImageList(Map<String, String> mAiImageList) {
        this.mAiImageList = mAiImageList;
    }

    private Map<String,String> mAiImageList;
}
