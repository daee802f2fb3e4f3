/*
 * Exercises data-access classes and the material service against the app database: an order-detail
 * insert and read, a material insert and a parts insert. setUp constructs a DBOpenHelper and
 * discards it before building the DAOs and the service on the test context. Only the material and
 * parts tests call fail, and only when an exception is thrown.
 */
package com.pridezo.bussinesslogic.test;

import android.test.AndroidTestCase;

import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.dataaccess.basedata.dao.MaterialInfoDao;
import com.pridezo.dataaccess.basedata.dao.PartsInfoDao;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.OrderDetailDemoDao;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;

import java.math.BigDecimal;
import java.util.Date;

public class TestDemo extends AndroidTestCase {

    OrderDetailDemoDao orderDetailDemoDao;
    MaterialInfoDao dao;
    EmpMaterialServiceImpl impl;

    @Override
    protected void setUp() throws Exception {
        new DBOpenHelper(getContext());
        orderDetailDemoDao = new OrderDetailDemoDao(getContext());
        dao = new MaterialInfoDao(getContext());
        impl = new EmpMaterialServiceImpl(getContext());
    }

    public void testGetOrderDetail() {
        // Inserts a row with id 1, then reads it back by id and lists all rows; nothing is
        // asserted, so the test fails only if a call throws.
        orderDetailDemoDao.insertOrderDetails(1, "123123");
        orderDetailDemoDao.getOrderDetailsById(1);
        orderDetailDemoDao.getOrderDetailsList();
    }

    public void testAddMaterial() {
        MaterialInfoPo materialInfoPo = new MaterialInfoPo();
        // The material id is the string "1" and the measure unit is an empty string, not null.
        materialInfoPo.setMaterialId("1");
        materialInfoPo.setBigClassId(1);
        materialInfoPo.setMaterialName("扳手");
        materialInfoPo.setMaterialType(1);
        materialInfoPo.setMeasureUnit("");
        materialInfoPo.setOriginalSystemMaterialNo("22");
        materialInfoPo.setPlatformGuarantee(12);
        materialInfoPo.setRelatedEquipFlag(0);
        materialInfoPo.setSalePrice(BigDecimal.valueOf(2000));
        // Any exception is printed and fails the test.
        try {
            dao.addMaterialInfoPo(materialInfoPo);
        } catch (Exception e) {
            e.printStackTrace();
            fail(e.toString());
        }
    }

    public void testAddParts() {
        // This local dao shadows the MaterialInfoDao field for the rest of the method.
        PartsInfoDao dao = new PartsInfoDao(getContext());
        PartsInfoPo partsInfoPo = new PartsInfoPo();
        Date date = new Date(2016, 1, 1);
        // The end date lies 1039228928 ms, about 12.03 days, after the begin date.
        Date endDate = new Date(date.getTime() + 1039228928);
        partsInfoPo.setWarrantyBeginDate(date);
        partsInfoPo.setWarrantyEndDate(endDate);
        partsInfoPo.setEquipmentId("1");
        // The operation type is stored as the integer code of OptType.delete.
        partsInfoPo.setOperationType(OptType.delete.getCode());
        partsInfoPo.setSellerName("国美");
        try {
            // Either checked exception prints its stack trace and then fails the test with its
            // message.
            dao.add(partsInfoPo);
        } catch (ParamsException e) {
            e.printStackTrace();
            fail(e.toString());
        } catch (BusinessException e) {
            e.printStackTrace();
            fail(e.toString());
        }
    }

    public void testUpdateSample() {
    }
}
