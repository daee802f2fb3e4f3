/*
 * Inserts, updates and lists the security check items of work orders in svc_security_check_item.
 * Both writers turn the item into ContentValues with ContentValuesUtils, wrap the single statement
 * in a transaction and report success as a boolean. They log failures under TAG instead of
 * throwing, and only a null item raises ParamsException. The list query binds a work order id
 * through DBUtil.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.enums.SvcSecurityCheckItemTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

public class SvcSecurityCheckItemDao extends BaseDao{
    /**
     * Log tag shared by the insert and update success and failure messages.
     */
    static final String TAG = "InsertError";
    

    public SvcSecurityCheckItemDao(Context context) {
        super(context);
    }

    /**
     * 插入工单安检项目
     * @param svcSecurityCheckItem 工单安检项目po
     * @return 插入结果
     */
    public boolean addSvcSecurityCheckItem(SvcSecurityCheckItemPo svcSecurityCheckItem) throws ParamsException {
        if (svcSecurityCheckItem == null) {
            throw new ParamsException("安检项目不能为空", ExceptionCode.E_SC_0001);
        }
        ContentValues values = new ContentValues();
        // The values are built before the try block, so an exception from
        // ContentValuesUtils.putValues propagates to the caller rather than being logged as a
        // failed insert.
        ContentValuesUtils.putValues(values, svcSecurityCheckItem, false);
        try {
            this.getReadableDatabase().beginTransaction();

            long rowId;
            if (!(this.getReadableDatabase() instanceof SQLiteDatabase)) {
                rowId = this.getReadableDatabase().insert("svc_security_check_item", null, values);
            } else {
                rowId = SQLiteInstrumentation.insert(this.getReadableDatabase(), "svc_security_check_item", null, values);
            }
            // Returning here skips setTransactionSuccessful, so the finally block's endTransaction
            // rolls the statement back before false reaches the caller.
            if (rowId == -1) {
                Log.e(TAG,"插入工单安检项目失败!");
                return false;
            }
            this.getReadableDatabase().setTransactionSuccessful();
            Log.i(TAG, "插入工单安检项目成功!");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"插入工单安检项目失败!");
        } finally {
            this.getReadableDatabase().endTransaction();
        }
        return false;
    }

    /**
     * 更新安检项目
     * @param svcSecurityCheckItem 安检项目实体类
     * @return 更新结果
     */
    public boolean updateSvcSecurityCheckItem(SvcSecurityCheckItemPo svcSecurityCheckItem) throws ParamsException {
        if (svcSecurityCheckItem == null) {
            throw new ParamsException("要更新的安检项目不能为空", ExceptionCode.E_SC_0001);
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcSecurityCheckItem, false);
        try {
            this.getReadableDatabase().beginTransaction();
            String whereClause = SvcSecurityCheckItemTable.ITEM_ID + "=?";
            // The item id is the key; a null id becomes the string "null" through String.valueOf.
            String[] whereArgs = new String[]{String.valueOf(svcSecurityCheckItem.getItemId())};

            if (!(this.getReadableDatabase() instanceof  SQLiteDatabase)) {
                this.getReadableDatabase().update("svc_security_check_item", values, whereClause ,whereArgs);
            } else {
                SQLiteInstrumentation.update(this.getReadableDatabase(), "svc_security_check_item", values, whereClause, whereArgs);
            }
            // True is returned whenever no exception occurs, even if no row had that item id,
            // because the updated row count is not read.
            this.getReadableDatabase().setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"更新安检项目对象失败！");
        } finally {
            this.getReadableDatabase().endTransaction();
        }
        return false;
    }

    public List<SvcSecurityCheckItemPo> selectSecurityCheckItemByWorkOrderId(String... param) throws BusinessException {
        // The varargs array is passed straight through as the bind arguments, so callers pass
        // exactly one work order id for the single placeholder.
        return DBUtil.doQueryList(this.getReadableDatabase(),
                "select * from svc_security_check_item where work_order_id = ?", param, new RowHandler<SvcSecurityCheckItemPo>() {
                    @Override
                    public SvcSecurityCheckItemPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcSecurityCheckItemPo.class, cursor);
                    }
                });
    }

}
