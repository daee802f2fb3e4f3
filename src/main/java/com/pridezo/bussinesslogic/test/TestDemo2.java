/*
 * Runs the same insert, read-by-id and list sequence on OrderDetailDemoDao as TestDemo, as a
 * separate test case. There are no assertions, so it passes unless one of the calls throws.
 */
package com.pridezo.bussinesslogic.test;

import android.test.AndroidTestCase;

import com.pridezo.dataaccess.order.dao.OrderDetailDemoDao;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;

public class TestDemo2 extends AndroidTestCase {

    OrderDetailDemoDao orderDetailDemoDao;

    @Override
    protected void setUp() throws Exception {
        new DBOpenHelper(getContext());
        orderDetailDemoDao = new OrderDetailDemoDao(getContext());
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testInsert() {
        orderDetailDemoDao.insertOrderDetails(1, "123123");
        orderDetailDemoDao.getOrderDetailsById(1);
        orderDetailDemoDao.getOrderDetailsList();
        System.out.println("");
    }

}
