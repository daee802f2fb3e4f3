/*
 * Reads, for a work order, the service companies assigned to it and the stations under each
 * company, joining svc_order_service_company with the company, station and service-class tables.
 * Each method runs a parameterised query through DBUtil and maps each cursor row to a bean with
 * CursorUtils. The station queries also unpack a JSON list of service class ids into the bean's
 * map, so callers get both the raw text and a lookup structure.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

public class SvcOrderServiceCompanyDao extends BaseDao {

    public SvcOrderServiceCompanyDao(Context context) {
        super(context);
    }

    public List<EmpSvcCompanyInfoPo> getOrderCompanyByOrderId(final String orderId) {
        // The left join keeps assignment rows whose company has no entry in svc_company_info;
        // their sci columns come back null. Distinct folds repeated assignment rows for the same
        // company into one result.
        String sql = "select distinct ssc.company_id,sci.* from svc_order_service_company ssc  left join svc_company_info sci on ssc.company_id = sci.company_id  where ssc.work_order_id = ?";
        String[] params = new String[]{orderId};
        return DBUtil.doQueryList(getWritableDatabase(), sql, params, new RowHandler<EmpSvcCompanyInfoPo>() {
            @Override
            public EmpSvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpSvcCompanyInfoPo.class, cursor);
            }
        });
    }

    public List<EmpSvcStationStorageBean> getOrderSationByCompanyId(final String orderId, String companyId) {
        String sql = "select distinct ssc.station_id ,ssc.new_station_name, sss.station_name , sosc.service_class_id_list" +
                " from svc_order_service_company ssc " +
                " left join svc_station_storage sss on ssc.station_id = sss.station_id and sss.service_company_id = ssc.company_id " +
                " left join svc_order_service_class sosc on sosc.station_id = ssc.station_id and ssc.company_id = sosc.company_id and sosc.work_order_id = ? " +
                "where ssc.company_id = ? and ssc.work_order_id = ? order by sss.station_name ";
        // Placeholders are bound by position: the first orderId filters the service-class join,
        // while companyId and the second orderId filter the assignment rows. Reordering the SQL
        // needs the same change here.
        String[] params = new String[]{orderId, companyId, orderId};

        return DBUtil.doQueryList(getWritableDatabase(), sql, params, new RowHandler<EmpSvcStationStorageBean>() {
            @Override
            public EmpSvcStationStorageBean handler(Cursor cursor) throws Exception {
                EmpSvcStationStorageBean mEmpSvcStationStorageBean = CursorUtils.mapToBean(EmpSvcStationStorageBean.class, cursor);
                // The stored list is JSON text such as ["a","b"]; each id becomes both key and
                // value in the map, so callers can test membership with a key lookup. An empty or
                // null string leaves the map untouched.
                if (!TextUtils.isEmpty(mEmpSvcStationStorageBean.getServiceClassIdList())) {
                    List<String> serviceClassIdList = JsonUtils.json2List(mEmpSvcStationStorageBean.getServiceClassIdList(), String.class);
                    for (String serviceClassId : serviceClassIdList) {
                        //都填入到map里面去
                        mEmpSvcStationStorageBean.getServiceClassIdListMap().put(serviceClassId, serviceClassId);
                    }
                }
                return mEmpSvcStationStorageBean;
            }
        });
    }

    public List<EmpSvcStationStorageBean> getOrderSationByCompanyId(final String companyId) {
        // Lists the stations stored for the company regardless of work order. Because of the left
        // join, a company with no stations still yields one row whose station columns are all
        // null, while an unknown company id yields no rows.
        String sql = "select distinct  sss.*  from svc_company_info ssc  left join svc_station_storage sss on  sss.service_company_id = ssc.company_id  where ssc.company_id = ? order by sss.station_name ";
        String[] params = new String[]{companyId};

        return DBUtil.doQueryList(getWritableDatabase(), sql, params, new RowHandler<EmpSvcStationStorageBean>() {
            @Override
            public EmpSvcStationStorageBean handler(Cursor cursor) throws Exception {
                EmpSvcStationStorageBean mEmpSvcStationStorageBean = CursorUtils.mapToBean(EmpSvcStationStorageBean.class, cursor);
                if (!TextUtils.isEmpty(mEmpSvcStationStorageBean.getServiceClassIdList())) {
                    List<String> serviceClassIdList = JsonUtils.json2List(mEmpSvcStationStorageBean.getServiceClassIdList(), String.class);
                    for (String serviceClassId : serviceClassIdList) {
                        //都填入到map里面去
                        mEmpSvcStationStorageBean.getServiceClassIdListMap().put(serviceClassId, serviceClassId);
                    }
                }
                return mEmpSvcStationStorageBean;
            }
        });
    }

    public EmpSvcCompanyInfoPo getOrderCompanyByOrderIdAndCompanyId(final String orderId, String companyId) {
        String sql = "select distinct ssc.company_id,sci.* from svc_order_service_company ssc  left join svc_company_info sci on ssc.company_id = sci.company_id  where ssc.work_order_id = ? and ssc.company_id = ? ";
        String[] params = new String[]{orderId, companyId};
        // Same join as getOrderCompanyByOrderId narrowed to one company, returned through
        // doQueryUnique as a single bean.
        return DBUtil.doQueryUnique(getWritableDatabase(), sql, params, new RowHandler<EmpSvcCompanyInfoPo>() {
            @Override
            public EmpSvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpSvcCompanyInfoPo.class, cursor);
            }
        });
    }
}
