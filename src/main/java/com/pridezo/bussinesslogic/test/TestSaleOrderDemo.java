package com.pridezo.bussinesslogic.test;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.order.dao.SvcSaleOrderDao;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

/**
 * Static helper, not a test case, that deletes from svc_sale_order and then inserts six sale
 * orders for one work order. One fully filled template Po is copied five times with copyToSibling,
 * and each copy gets its own order number, service item id and service class id. Each Po is turned
 * into ContentValues by ContentValuesUtils.putValues and inserted with excuteInsert. Insert
 * failures are logged rather than thrown, so the caller is never told whether they succeeded.
 */
public class TestSaleOrderDemo {

    public static void addData(Context context, String workOrderId) {

        SvcSaleOrderDao saleOrderDao = new SvcSaleOrderDao(context);
        saleOrderDao.getWritableDatabase().delete("svc_sale_order", "", new String[]{});
        ContentValues contentValues = new ContentValues();
        ContentValues contentValues1 = new ContentValues();
        ContentValues contentValues2 = new ContentValues();
        ContentValues contentValues3 = new ContentValues();
        ContentValues contentValues4 = new ContentValues();
        ContentValues contentValues5 = new ContentValues();

        // Fields set on this template, such as company name, class and item names, bind state and
        // work order id, are carried into every copy, so all six orders belong to the given
        // workOrderId.
        EmpSvcSaleOrderPo empSvcSaleOrderPo = new EmpSvcSaleOrderPo();
        empSvcSaleOrderPo.setSaleOrderNo("001");
        empSvcSaleOrderPo.setServiceItemId(479);
        empSvcSaleOrderPo.setServiceClassId(1215);
        empSvcSaleOrderPo.setCompanyName("测试");
        empSvcSaleOrderPo.setSapMaterialRemark("测试");
        empSvcSaleOrderPo.setServiceClassName("品类名字");
        empSvcSaleOrderPo.setServiceItemName("燃气灶安装");
        empSvcSaleOrderPo.setBindStat(1);
        empSvcSaleOrderPo.setWorkOrderId(workOrderId);

        // On each copy only the order number, item id and class id are overwritten; 002 and 003
        // share class 1214, and 004 and 005 share class 1217.
        EmpSvcSaleOrderPo empSvcSaleOrderPo2 = empSvcSaleOrderPo.copyToSibling(new EmpSvcSaleOrderPo());
        empSvcSaleOrderPo2.setSaleOrderNo("002");
        empSvcSaleOrderPo2.setServiceItemId(478);
        empSvcSaleOrderPo2.setServiceClassId(1214);

        EmpSvcSaleOrderPo empSvcSaleOrderPo3 = empSvcSaleOrderPo.copyToSibling(new EmpSvcSaleOrderPo());
        empSvcSaleOrderPo3.setSaleOrderNo("003");
        empSvcSaleOrderPo3.setServiceItemId(598);
        empSvcSaleOrderPo3.setServiceClassId(1214);

        EmpSvcSaleOrderPo empSvcSaleOrderPo4 = empSvcSaleOrderPo.copyToSibling(new EmpSvcSaleOrderPo());
        empSvcSaleOrderPo4.setSaleOrderNo("004");
        empSvcSaleOrderPo4.setServiceItemId(481);
        empSvcSaleOrderPo4.setServiceClassId(1217);

        EmpSvcSaleOrderPo empSvcSaleOrderPo5 = empSvcSaleOrderPo.copyToSibling(new EmpSvcSaleOrderPo());
        empSvcSaleOrderPo5.setSaleOrderNo("005");
        empSvcSaleOrderPo5.setServiceItemId(599);
        empSvcSaleOrderPo5.setServiceClassId(1217);

        EmpSvcSaleOrderPo empSvcSaleOrderPo6 = empSvcSaleOrderPo.copyToSibling(new EmpSvcSaleOrderPo());
        empSvcSaleOrderPo6.setSaleOrderNo("006");
        empSvcSaleOrderPo6.setServiceItemId(485);
        empSvcSaleOrderPo6.setServiceClassId(1221);

        // Each Po fills its own ContentValues, so no column from one order leaks into another.
        ContentValuesUtils.putValues(contentValues, empSvcSaleOrderPo, true);
        ContentValuesUtils.putValues(contentValues1, empSvcSaleOrderPo2, true);
        ContentValuesUtils.putValues(contentValues2, empSvcSaleOrderPo3, true);
        ContentValuesUtils.putValues(contentValues3, empSvcSaleOrderPo4, true);
        ContentValuesUtils.putValues(contentValues4, empSvcSaleOrderPo5, true);
        ContentValuesUtils.putValues(contentValues5, empSvcSaleOrderPo6, true);

        // Inserts run in order 001 to 006, and the first exception skips all the inserts after it.
        try {
            saleOrderDao.excuteInsert("svc_sale_order", contentValues);
            saleOrderDao.excuteInsert("svc_sale_order", contentValues1);
            saleOrderDao.excuteInsert("svc_sale_order", contentValues2);
            saleOrderDao.excuteInsert("svc_sale_order", contentValues3);
            saleOrderDao.excuteInsert("svc_sale_order", contentValues4);
            saleOrderDao.excuteInsert("svc_sale_order", contentValues5);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TestSaleOrderDemo", "addData: false");
        }

        // This end message is logged at error level whether or not the inserts failed.
        Log.e("TestSaleOrderDemo", "addData: end");

    }

}
