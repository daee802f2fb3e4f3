/*
 * Stores, reads and removes rows of the user_behavior_log table through the databases supplied by
 * BaseDao. insert maps a UserBehaviorLogPo to column values and returns the new row id. findAll
 * builds a filtered select from the nested UserBehaviorLogQueryCondition and maps each cursor row
 * back to a UserBehaviorLogPo. delete removes rows one id at a time. Write failures surface as
 * RuntimeException, while a BusinessException during a read is logged and turned into a null
 * result.
 */
package com.pridezo.dataaccess.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.domain.UserBehaviorLogPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用户行为日志访问类
 * </p>
 *
 */
public class UserBehaviorLogDao extends BaseDao {

    public UserBehaviorLogDao(Context context) {
        super(context);
    }

    /**
     * 向数据库添加一条用户行为日志信息
     *
     * @param userBehaviorLog
     * @return
     */
    public Integer insert(UserBehaviorLogPo userBehaviorLog) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, userBehaviorLog, false);
        // A row id of -1 from the insert is taken as failure and thrown; any other id is returned
        // narrowed to int with intValue.
        Long record = SQLiteInstrumentation.insert(db, "user_behavior_log", null, contentValues);
        if (record == -1) {
            throw new RuntimeException("用户行为日志信息添加失败！");
        }
        return record.intValue();
    }

    /**
     * 查询用户行为日志列表
     *
     * @param queryCondition
     * @return
     */
    public List<UserBehaviorLogPo> findAll(final UserBehaviorLogQueryCondition queryCondition) {
        StringBuffer sb = new StringBuffer();
        // The fixed "1=1" lets every optional filter start with "and". With id 5 and
        // beginTimestamp 1000 the text becomes "... where 1=1  and id=?  and happened_time>=? "
        // with params ["5", "1000"]; a null condition selects every row.
        sb.append("select * from ").append("user_behavior_log").append(" where 1=1 ");
        List<String> params = new ArrayList<>();
        if (null != queryCondition) {
            if (null != queryCondition.getId()) {
                sb.append(" and id=? ");
                params.add(queryCondition.getId().toString());
            }
            if (null != queryCondition.getBeginTimestamp()) {
                sb.append(" and happened_time>=? ");
                params.add(queryCondition.getBeginTimestamp().toString());
            }
        }
        try {
            String[] paramsArrays = params.toArray(new String[0]);
            String sqlFinal = sb.toString();
            return DBUtil.doQueryList(getReadableDatabase(), sqlFinal, paramsArrays, new RowHandler<UserBehaviorLogPo>() {
                @Override
                public UserBehaviorLogPo handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(UserBehaviorLogPo.class, cursor);
                }
            });
        } catch (BusinessException e) {
            e.printStackTrace();
            TLog.e("应用异常日志信息添加失败！");
            // Callers get null, not an empty list, when the query throws BusinessException.
            return null;
        }
    }

    public void delete(UserBehaviorLogPo... userBehaviorLogArray) {
        if (null != userBehaviorLogArray) {
            SQLiteDatabase db = getWritableDatabase();
            // Each element is deleted by its own id. If one matches no row the loop throws, and
            // rows already deleted for earlier elements stay deleted, since no transaction is
            // opened here.
            for (UserBehaviorLogPo userBehaviorLog : userBehaviorLogArray) {
                String where = "id=?";
                String[] whereArgs = {
                        userBehaviorLog.getId().toString()
                };
                Integer result = SQLiteInstrumentation.delete(db, "user_behavior_log", where, whereArgs);
                if (result == 0) {
                    throw new RuntimeException("删除用户行为日志失败！");
                }
            }
        }
    }

    /**
     * findAll reads only the inherited id and the added beginTimestamp, so other inherited fields
     * set on a condition do not narrow the query.
     */
    public static class UserBehaviorLogQueryCondition extends UserBehaviorLogPo {
        /**
         * 创建时间-开始时间
         */
        private Long beginTimestamp;

        public Long getBeginTimestamp() {
            return beginTimestamp;
        }

        public void setBeginTimestamp(Long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
        }
    }
}
