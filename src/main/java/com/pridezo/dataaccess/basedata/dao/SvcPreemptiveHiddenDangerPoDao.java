/*
 * Reads the preemptive hidden-danger rows linked to one city hidden-danger record from
 * svc_preemptive_hidden_danger, mapping each row into a SvcPreemptiveHiddenDangerPo.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.List;

public class SvcPreemptiveHiddenDangerPoDao extends BaseDao {

    public SvcPreemptiveHiddenDangerPoDao(Context context){
        super(context);

    }


    public List<SvcPreemptiveHiddenDangerPo> findByCityId(String cityHiddenDangerId) throws BusinessException {
        // The id is bound as the only placeholder. DBUtil.doQueryList runs the query and uses the
        // handler below to turn each cursor row into a bean filled from that row's columns.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_preemptive_hidden_danger where city_hidden_danger_id = ? ",
        new String[] {cityHiddenDangerId},new RowHandler<SvcPreemptiveHiddenDangerPo>() {
            @Override
            public SvcPreemptiveHiddenDangerPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcPreemptiveHiddenDangerPo.class,cursor);
            }
        });
    }
}
