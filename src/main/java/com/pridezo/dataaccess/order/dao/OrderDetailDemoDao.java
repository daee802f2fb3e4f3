/*
 * Reads and writes rows of a table literally named order, mapping order_id, order_state and
 * cell_num into OrderDetailDemo beans. Lookups return all rows or the one matching an id. Inserts
 * go through ContentValues in a transaction. Delete and update build their SQL by concatenating
 * int values.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.order.domain.OrderDetailDemo;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailDemoDao extends BaseDao {

    public OrderDetailDemoDao(Context context) {
        super(context);
    }

    public List<OrderDetailDemo> getOrderDetailsList() {
        SQLiteDatabase db = getReadableDatabase();
        // order is an SQL keyword, so the table name is quoted in every statement in this class.
        Cursor cursor = db.rawQuery("select * from 'order'", null);
        List<OrderDetailDemo> orderDetailDemoList = new ArrayList<>();
        while (cursor.moveToNext()) {
            OrderDetailDemo orderDetailDemo = new OrderDetailDemo();
            // Columns are looked up by name on each row. The bean receives only these three
            // fields, even though every column is selected.
            orderDetailDemo.setOrderId(cursor.getInt(cursor.getColumnIndex("order_id")));
            orderDetailDemo.setOrderState(cursor.getInt(cursor.getColumnIndex("order_state")));
            orderDetailDemo.setCellNum(cursor.getString(cursor.getColumnIndex("cell_num")));
            orderDetailDemoList.add(orderDetailDemo);
        }
        cursor.close();
        return orderDetailDemoList;
    }

    public OrderDetailDemo getOrderDetailsById(int orderId) {
        // Returns null when no row has this id. If several rows matched, the last one read would
        // be returned.
        OrderDetailDemo orderDetailDemo = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from 'order' where order_id=?", new String[]{orderId + ""});
        while (cursor.moveToNext()) {
            orderDetailDemo = new OrderDetailDemo();
            orderDetailDemo.setOrderId(cursor.getInt(cursor.getColumnIndex("order_id")));
            orderDetailDemo.setOrderState(cursor.getInt(cursor.getColumnIndex("order_state")));
            orderDetailDemo.setCellNum(cursor.getString(cursor.getColumnIndex("cell_num")));
        }
        cursor.close();
        return orderDetailDemo;
    }

    public boolean insertOrderDetails(int orderState, String cellNum) {
        getWritableDatabase().beginTransaction();
        ContentValues values = new ContentValues();
        // order_id is written explicitly as NULL instead of being supplied by the caller.
        values.putNull("order_id");
        values.put("order_state", orderState);
        values.put("cell_num", cellNum);
        // SQLiteDatabase.insert returns -1 on failure, which becomes the false result.
        long id = getWritableDatabase().insert("'order'", null, values);
        // The transaction is marked successful even when the insert returned -1, so the
        // transaction is never rolled back. The id check below is the only failure signal.
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return id != -1;
    }

    public void deleteOrderDetailsByOrderIdAndOrderState(int orderId, int orderState) {
        // Only rows matching both the id and the state are deleted.
        getWritableDatabase().execSQL("delete from 'order' where order_id=" + orderId + " and order_state=" + orderState);
    }

    public void updateOrderDetails(OrderDetailDemo orderDetailDemo) {
        // Only order_state changes, keyed on the bean's order_id, and cell_num in the bean is
        // ignored. For example, state 3 on id 7 yields "update 'order' set order_state=3 where
        // order_id=7".
        getWritableDatabase().execSQL("update 'order' set order_state=" + orderDetailDemo.getOrderState() + " where order_id=" + orderDetailDemo.getOrderId());
    }
}
