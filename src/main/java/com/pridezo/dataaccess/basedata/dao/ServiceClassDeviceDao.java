/*
 * Lists service_class_device rows as ServiceClassDevicePo, filtered by whichever of company id and
 * device id the query object carries.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceClassDeviceDao extends BaseDao {
    public ServiceClassDeviceDao(Context context) {
        super(context);
    }

    public List<ServiceClassDevicePo> findAll(ServiceClassDevicePo queryObj) {
        StringBuffer sb = new StringBuffer("select * from ");
        sb.append("service_class_device");
        // The constant true condition lets each optional filter start with " and ". The sql stays
        // valid whether zero, one or two filters are added.
        sb.append(" where 1=1 ");
        List<String> args = new ArrayList<>();
        // A null queryObj, or one with an empty company id and a null device id, returns every
        // row. For company "C1" and device 7 the bound values are "C1", "7".
        if (queryObj != null) {
            if (StringUtils.isNotEmpty(queryObj.getCompanyId())) {
                sb.append(" and company_id = ? ");
                args.add(queryObj.getCompanyId());
            }
            if (queryObj.getDeviceId() != null) {
                sb.append(" and device_id = ? ");
                // The device id is bound as the text of its intValue.
                args.add(queryObj.getDeviceId().intValue() + "");
            }
        }
        return DBUtil.doQueryList(this.getReadableDatabase(), sb.toString(), args.toArray(new String[0]), new RowHandler<ServiceClassDevicePo>() {
            @Override
            public ServiceClassDevicePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(ServiceClassDevicePo.class, cursor);
            }
        });
    }

}
