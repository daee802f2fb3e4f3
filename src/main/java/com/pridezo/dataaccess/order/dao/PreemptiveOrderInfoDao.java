/*
 * Keeps one preemptive-occupation record per work order in preemptive_order_info and reads records
 * back by work order id. The add method first calls the finder with the same id. Its result
 * chooses between an update keyed on work_order_id and a plain insert, so the finder's filter must
 * stay consistent with the update's WHERE clause.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.base.query.SysQuery;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

public class PreemptiveOrderInfoDao extends BaseDao {

    private final SysQuery sysQuery;

    public PreemptiveOrderInfoDao(Context context) {
        super(context);
        sysQuery = new SysQuery(context);
    }

    /**
     * 添加预占信息，已存在则按工单号更新
     */
    public long addPreemptiveOrderInfoDao(PreemptiveOrderInfoPo preemptiveOrderInfoBean) throws BusinessException, ParamsException {

        ContentValues values = new ContentValues();
        // Copies the bean's properties into column values. The same values feed both branches, so
        // an update overwrites the mapped columns of every matching row.
        ContentValuesUtils.putValues(values, preemptiveOrderInfoBean, true);
        // getWorkOrderId must be non-null, because intValue() on a null Integer throws; the id is
        // bound as text, so 42 becomes "42".
        String[] params = new String[]{String.valueOf(preemptiveOrderInfoBean.getWorkOrderId().intValue())};
        List<PreemptiveOrderInfoPo> preemptiveOrderInfoPo = findPreemptiveOrderInfoPo("" + preemptiveOrderInfoBean.getWorkOrderId().intValue());
        long rowId = 0;
        // A non-empty result means the order already has a row, so update returns the number of
        // rows changed; otherwise insert returns the new row id, or -1 when SQLite rejects the
        // row.
        if (preemptiveOrderInfoPo != null && preemptiveOrderInfoPo.size() > 0) {
            SQLiteDatabase dbWrite = getReadableDatabase();
            rowId = dbWrite.update("preemptive_order_info", values, "work_order_id=?", params);
        } else {
            SQLiteDatabase dbWrite = getReadableDatabase();
            rowId = dbWrite.insert("preemptive_order_info", null, values);
        }
        return rowId;
    }

    //查询预占信息
    public List<PreemptiveOrderInfoPo> findPreemptiveOrderInfoPo(String workOrderId) throws BusinessException {
        String sql = "select * from preemptive_order_info where work_order_id = ? ";
        String[] params = new String[]{workOrderId};
        return DBUtil.doQueryList(getReadableDatabase(), sql, params, new RowHandler<PreemptiveOrderInfoPo>() {

            @Override
            public PreemptiveOrderInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(PreemptiveOrderInfoPo.class, cursor);
            }
        });
    }
}
