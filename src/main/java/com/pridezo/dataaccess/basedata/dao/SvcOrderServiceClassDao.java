/*
 * Looks up the service-class row for one company, station and work order in
 * svc_order_service_class, keeping only the first match.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceClassPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单分类接口方法
 */
public class SvcOrderServiceClassDao extends BaseDao {

    public SvcOrderServiceClassDao(Context context) {
        super(context);
    }

    public SvcOrderServiceClassPo findData(String companyId, String stationId, String workorderId) {
        // These adds must follow the order of the ? placeholders: company, station, then work
        // order.
        List<String> params = new ArrayList<String>();
        params.add(companyId);
        params.add(stationId);
        params.add(workorderId);

        List<SvcOrderServiceClassPo> list = this.excuteQueryAndroid(
                SvcOrderServiceClassPo.class,
                "svc_order_service_class",
                " company_id = ? and station_id = ? and work_order_id = ? ",
                params.toArray(new String[0]));
        // A null or empty result returns null, so callers must check it; with several matches the
        // first returned wins.
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

}
