/*
 * Reads one svc_special_task row by special_task_id and maps it to SvcSpecialTaskPo.
 */
package com.pridezo.dataaccess.specialtask.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

/**
 * 特殊任务数据下载本地数据库数据访问层
 *
 */
public class SvcSpecialTaskDownloadDao extends BaseDao {
    public SvcSpecialTaskDownloadDao(Context context) {
        super(context);
    }

    /**
     * The varargs are passed straight through as bind values, so the first one must be the special
     * task id for the single placeholder; the result is whatever doQueryUnique yields for the
     * matched row.
     */
    public SvcSpecialTaskPo selectSpecialTaskById(String... params) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from svc_special_task ")
                .append("where special_task_id = ?");
        return DBUtil.doQueryUnique(getReadableDatabase(), sql.toString(), params, new RowHandler<SvcSpecialTaskPo>() {
            @Override
            public SvcSpecialTaskPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcSpecialTaskPo.class, cursor);
            }
        });
    }
}
