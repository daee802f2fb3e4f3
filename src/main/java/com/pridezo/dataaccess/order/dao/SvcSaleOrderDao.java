/*
 * Reads and writes sale orders in svc_sale_order, keyed by work order id and sale order number.
 * Lookups by work order fill in a missing operation status by asking SvcOrderServiceItemDao
 * whether service items already reference the sale order, while updateSaleOperation writes a
 * status back explicitly. findList and updateSaleOperation build their WHERE clauses from
 * whichever filters are present. Each placeholder and its argument are added together, so the two
 * stay in the same order.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcSaleOrderPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class SvcSaleOrderDao extends BaseDao {

    /**
     * Created with the same context in the constructor and used only by findByOrderWorkId to look
     * up service items for a sale order.
     */
    SvcOrderServiceItemDao mSvcOrderServiceItemDao;

    public SvcSaleOrderDao(Context context) {
        super(context);
        mSvcOrderServiceItemDao = new SvcOrderServiceItemDao(context);
    }

    public List<EmpSvcSaleOrderPo> findByOrderWorkId(final String orderWorkId) throws BusinessException {
        StringBuffer sql = new StringBuffer()
                .append("select * from ").append("svc_sale_order")
                .append(" where work_order_id = ? ");

        String[] paramArrays = {orderWorkId};

        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), paramArrays, new RowHandler<EmpSvcSaleOrderPo>() {

            @Override
            public EmpSvcSaleOrderPo handler(Cursor cursor) throws Exception {
                EmpSvcSaleOrderPo po = CursorUtils.mapToBean(EmpSvcSaleOrderPo.class, cursor);
                // An empty status is derived rather than stored: if any service item row matches
                // this work order and sale order number, the returned bean is marked "1". The
                // table row itself is not changed.
                if (TextUtils.isEmpty(po.getOperationStatus())) {
                    SvcOrderServiceItemPo conditionPo = new SvcOrderServiceItemPo();
                    // orderWorkId must be a decimal integer string, because Integer.parseInt
                    // throws NumberFormatException otherwise, for example on "A12".
                    conditionPo.setWorkOrderId(Integer.parseInt(orderWorkId));
                    conditionPo.setSaleOrderNo(po.getSaleOrderNo());
                    List<SvcOrderServiceItemPo> saleItem = mSvcOrderServiceItemDao.findList(SvcOrderServiceItemPo.class, conditionPo);
                    if (saleItem != null && saleItem.size() > 0) {
                        po.setOperationStatus("1");
                    }
                }
                return po;
            }
        });
    }

    public void updateSaleOperation(String workOrderId, String saleOrderNo, String operationStatus) {
        ContentValues values = new ContentValues();
        values.put("operation_status", operationStatus);
        List<String> params = new ArrayList<>();

        // The constant 1=1 lets each optional filter start with "and". With workOrderId "12" and
        // an empty saleOrderNo, the clause becomes " 1=1 and work_order_id = ? " bound to ["12"].
        String whereClause = " 1=1 ";
        if (!TextUtils.isEmpty(workOrderId)) {
            whereClause += " and work_order_id = ? ";
            params.add(workOrderId);
        }

        if (!TextUtils.isEmpty(saleOrderNo)) {
            whereClause += " and sale_order_no = ? ";
            params.add(saleOrderNo);
        }
        // With neither filter supplied the method returns without writing, so it never updates
        // every row of the table.
        if (params.size() == 0) {
            return;
        }
        String[] args = params.toArray(new String[0]);
        SQLiteDatabase dbWrite = getWritableDatabase();
        int updateCount = dbWrite.update("svc_sale_order", values, whereClause, args);
        Log.d("SvcSaleOrderDao", "updateSaleOperation: " + saleOrderNo + "(" + updateCount + ")");
    }

    public <T> List<T> findList(Class<T> clazz, SvcSaleOrderPo condition) {
        StringBuffer sql = new StringBuffer("select * from ").append("svc_sale_order");
        List<String> params = new ArrayList<>();
        // A null condition returns all rows; otherwise each non-null field adds one equality test,
        // and a condition whose fields are all null also matches all rows.
        if (condition != null) {
            sql.append(" where 1=1 ");

            if (condition.getSaleOrderNo() != null) {
                sql.append(" and sale_order_no = ? ");
                params.add(condition.getSaleOrderNo().toString());
            }
            if (condition.getServiceItemId() != null) {
                sql.append(" and service_item_id = ? ");
                params.add(condition.getServiceItemId().toString());
            }
            if (condition.getCompanyId() != null) {
                sql.append(" and company_id = ? ");
                params.add(condition.getCompanyId().toString());
            }
            if (condition.getStationId() != null) {
                sql.append(" and station_id = ? ");
                params.add(condition.getStationId().toString());
            }
            if (condition.getWorkOrderId() != null) {
                sql.append(" and work_order_id = ? ");
                params.add(condition.getWorkOrderId().toString());
            }
        }

        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] paramArray = params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), paramArray.toString());
        return excuteQuery(clazz, sqlStr, paramArray);
    }

    public void addSvcSaleOrderPo(SvcSaleOrderPo svcSaleOrderPo) {
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcSaleOrderPo, true);
        try {
            // Any exception thrown by the insert is printed and swallowed, and the method returns
            // normally either way.
            this.excuteInsert("svc_sale_order", values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SvcSaleOrderPo getSvcSaleOrderPo(String saleOrderNo) {
        StringBuffer sql = new StringBuffer()
                .append("select * from ").append("svc_sale_order")
                .append(" where sale_order_no = ? ");

        String[] paramArrays = {saleOrderNo};

        // Looks up a single sale order by its number through doQueryUnique.
        return DBUtil.doQueryUnique(getWritableDatabase(), sql.toString(), paramArrays, new RowHandler<SvcSaleOrderPo>() {

            @Override
            public SvcSaleOrderPo handler(Cursor cursor) throws Exception {
               return CursorUtils.mapToBean(SvcSaleOrderPo.class, cursor);

            }
        });
    }

}
