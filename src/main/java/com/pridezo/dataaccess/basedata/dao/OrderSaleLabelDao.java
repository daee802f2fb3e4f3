/*
 * Saves, lists and removes the sale labels of work orders in order_sale_label. The list and delete
 * calls both key on work_order_id. Labels are inserted one record at a time, read back as a list
 * and deleted as a whole set per work order.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.OrderSaleLabelPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSaleLabelDao extends BaseDao {

    public OrderSaleLabelDao(Context context) {
        super(context);
    }

    /**
     * 插入销售标签数据
     *
     * @param orderSaleLabelPo po
     */
    public void insertData(OrderSaleLabelPo orderSaleLabelPo) {
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, orderSaleLabelPo, false);
        // Errors from the insert are printed and dropped, so the caller cannot tell whether the
        // row was stored.
        try {
            excuteInsert("order_sale_label", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<OrderSaleLabelPo> findData(String workOrderId) {
        // A null or empty id returns an empty list without running a query.
        if (TextUtils.isEmpty(workOrderId)) {
            return new ArrayList<>();
        }
        // Queries by table name, selection and arguments through the base class instead of a full
        // SQL string.
        return excuteQueryAndroid(OrderSaleLabelPo.class,
                "order_sale_label",
                " work_order_id = ? ",
                new String[]{workOrderId});
    }

    public void delete(String workOrderId) {
        // A null or empty id deletes nothing.
        if (TextUtils.isEmpty(workOrderId)) {
            return;
        }
        // Removes every label row of the given work order.
        SQLiteDatabase db = getWritableDatabase();
        if (db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(db, "order_sale_label", " work_order_id = ? ", new String[]{workOrderId});
        } else {
            db.delete("order_sale_label", " work_order_id = ? ", new String[]{workOrderId});
        }
    }
}
