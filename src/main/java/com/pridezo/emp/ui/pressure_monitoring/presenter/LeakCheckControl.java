/*
 * Stores and reads a house's equipment-check records for one check type through local services.
 * setHouseId and setCheckType must be called first, since saveData, findData and the private
 * delete step all use those two values. saveData picks which records to keep, inserts them, then
 * hands their code ids to a delete call for that house and type. The pressure-monitoring type is
 * tied to the U-gauge type: finding it also loads U-gauge records, and saving it also clears
 * U-gauge records and images.
 */
package com.pridezo.emp.ui.pressure_monitoring.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckImageServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckImageService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.enums.TestingType;

import java.util.ArrayList;
import java.util.List;

public class LeakCheckControl {
    private MdEquipmentCheckService mMdEquipmentCheckService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private MdEquipmentCheckImageService mMdEquipmentCheckImageService;
    private String mHouseId;
    /**
     * Check type code compared against TestingType codes; stays 0 until setCheckType is called.
     */
    private int mType;

    public LeakCheckControl(Context context) {
        mMdEquipmentCheckService = (MdEquipmentCheckService) ServiceFactory
                .getService(MdEquipmentCheckServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory
                .getService(OrderHiddenDangerInfoServiceImpl.class);
        mMdEquipmentCheckImageService = (MdEquipmentCheckImageService) ServiceFactory
                .getService(MdEquipmentCheckImageServiceImpl.class);
    }

    public void setHouseId(String houseId) {
        mHouseId = houseId;
    }

    public void setCheckType(int type) {
        mType = type;
    }

    public List<EmpMdEquipmentCheckPo> saveData(List<EmpMdEquipmentCheckPo> mInsertDataList) {
        if (mInsertDataList == null || mInsertDataList.size() == 0) {
            return new ArrayList<>();
        }
        List<EmpMdEquipmentCheckPo> datas = new ArrayList<>();
        switch (TestingType.getTestingType(mType)) {
            case LEAK_HUNTING:
                boolean isAllZero = true;
                for (EmpMdEquipmentCheckPo item : mInsertDataList) {
                    String value = item.getConcentrationValue();

                    // An empty value counts as zero, and a non-numeric one makes
                    // Double.parseDouble throw NumberFormatException. Example: values "0", "", "0"
                    // keep only the third record, while "0", "1.5" keep both.
                    if (!TextUtils.isEmpty(value) && Double.parseDouble(value) > 0) {
                        isAllZero = false;
                    }
                }
                if (isAllZero) {
                    datas.add(mInsertDataList.get(mInsertDataList.size() - 1));
                } else {
                    datas.addAll(mInsertDataList);
                }
                break;
            default:
                datas.addAll(mInsertDataList);
                break;
        }
        // The delete step runs after the insert and gets the code ids of exactly the records just
        // saved.
        mMdEquipmentCheckService.insertListData(datas);
        deleteByequipmentCheckOtherCodeIds(datas);
        return datas;
    }

    public void inserImage(MdEquipmentCheckImagePo imagePo) {
        mMdEquipmentCheckImageService.insertData(imagePo);
    }

    public List<EmpMdEquipmentCheckPo> findData() {
        // mType is passed as its decimal string, and a null result is replaced by an empty list.
        List<EmpMdEquipmentCheckPo> datas = mMdEquipmentCheckService.findData(mHouseId, mType + "");
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (TestingType.PRESSURE_MONITORING.code == mType) {
            List<EmpMdEquipmentCheckPo> alldata = mMdEquipmentCheckService.findData(mHouseId,
                    TestingType.U_GAUGE.code + "");
            // U-gauge records are appended after the pressure records, and only the first of them
            // gets its images loaded, looked up by its code id.
            if (alldata.size() > 0) {
                alldata.get(0).setEquipmentCheckImages(mMdEquipmentCheckImageService.
                        findDataListById(alldata.get(0).getEquipmentCheckCodeId()));
                datas.addAll(alldata);
            }
        }
        return datas;
    }

    public void deleteData(List<EmpMdEquipmentCheckPo> datas) {
        mMdEquipmentCheckService.deleteListData(datas);
    }

    /**
     * Builds the code-id argument for the service's delete call. Each non-empty id is quoted and
     * joined by commas, and parentheses are added only when there is a comma: ids A and B give
     * ('A','B'), only A gives 'A', and none gives an empty string. Records whose code id is empty
     * are skipped.
     */
    private void deleteByequipmentCheckOtherCodeIds(List<EmpMdEquipmentCheckPo> deletDatas) {
        String codes = "";
        for (EmpMdEquipmentCheckPo indata : deletDatas) {
            if (!TextUtils.isEmpty(indata.getEquipmentCheckCodeId())) {
                if (!TextUtils.isEmpty(codes)) {
                    codes = codes + ",";
                }
                codes = codes + "'" + indata.getEquipmentCheckCodeId() + "'";

            }
        }
        if ((!TextUtils.isEmpty(codes)) && (codes.contains(","))) {
            codes = "(" + codes + ")";
        }
        mMdEquipmentCheckService
                .deleteByequipmentCheckOtherCodeIds(codes + "", mType + "", mHouseId);
        // For pressure monitoring the same ids are sent again with the U-gauge type, and all
        // U-gauge images of the house are deleted.
        if (mType == TestingType.PRESSURE_MONITORING.code) {
            mMdEquipmentCheckService
                    .deleteByequipmentCheckOtherCodeIds(codes + "", TestingType.U_GAUGE.code + "",
                            mHouseId);

            //删除u型时清除其拍照信息
            mMdEquipmentCheckImageService
                    .deleteDataByTypeAndHouseId(TestingType.U_GAUGE.code + "",
                            mHouseId);

        }
    }

}
