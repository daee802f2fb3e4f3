/*
 * Reads service-company data from svc_company_info through the readable database supplied by
 * BaseDao, and writes nothing. Every query hands DBUtil a RowHandler that maps the current cursor
 * row to a bean with CursorUtils.mapToBean. List queries go through doQueryList and single-row
 * lookups through doQueryUnique. The id and code lookups return null for an empty key before
 * touching the database. The station-storage query nests a second query inside its row handler, so
 * each storage row triggers one more query against material_stock_inventory.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class SvcCompanyInfoDao extends BaseDao {
    public SvcCompanyInfoDao(Context context) {
        super(context);
    }

    /**
     * 描述 查询全部公司信息
     *
     * @return java.util.List<com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo>
     */
    public List<SvcCompanyInfoPo> findSvcCompanyInfo() throws BusinessException {
        // There is no filter and no bind argument, so every company row is returned, in no
        // guaranteed order because there is no ORDER BY.
        String sql = "select * from svc_company_info";

        return DBUtil.doQueryList(getReadableDatabase(),
                sql, new String[]{}, new RowHandler<SvcCompanyInfoPo>() {
                    @Override
                    public SvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcCompanyInfoPo.class, cursor);
                    }
                });
    }

    /**
     * @return java.util.List<EmpSvcCompanyInfoPo>
     * @Description : 描述 查询全部公司信息
     */
    public List<EmpSvcCompanyInfoPo> findEmpSvcCompanyInfo() throws BusinessException {
        // This is the same query as findSvcCompanyInfo; only the bean class the rows are mapped
        // into differs, so a change to one select usually belongs in the other too.
        String sql = "select * from svc_company_info";

        return DBUtil.doQueryList(getReadableDatabase(),
                sql, new String[]{}, new RowHandler<EmpSvcCompanyInfoPo>() {
                    @Override
                    public EmpSvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(EmpSvcCompanyInfoPo.class, cursor);
                    }
                });
    }

    /**
     * @return SvcCompanyInfoPo
     * @Description : 描述 通过公司id查询
     */
    public SvcCompanyInfoPo findSvcCompanyInfoByCompanyId(String companyId) throws BusinessException {

        // TextUtils.isEmpty covers both null and "", so neither reaches the database and the
        // caller gets null.
        if (TextUtils.isEmpty(companyId)) {
            return null;
        }

        String sql = "select * from svc_company_info where company_id = ? ";

        // company_id is bound as a string argument, and doQueryUnique is used because one company
        // is expected per id.
        return DBUtil.doQueryUnique(getReadableDatabase(),
                sql, new String[]{companyId}, new RowHandler<SvcCompanyInfoPo>() {
                    @Override
                    public SvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcCompanyInfoPo.class, cursor);
                    }
                });
    }

    /**
     * @return SvcCompanyInfoPo
     * @Description : 描述 根据公司编号查询
     */

    public SvcCompanyInfoPo findSvcCompanyInfoByCompanyCode(String companyCode) throws BusinessException {

        // This is the same guard as the id lookup: a null or empty code returns null before any
        // query.
        if (TextUtils.isEmpty(companyCode)) {
            return null;
        }

        // This matches on company_code_no rather than company_id, so the argument must be the
        // company's code number.
        String sql = "select * from svc_company_info where company_code_no = ? ";

        return DBUtil.doQueryUnique(getReadableDatabase(),
                sql, new String[]{companyCode}, new RowHandler<SvcCompanyInfoPo>() {
                    @Override
                    public SvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcCompanyInfoPo.class, cursor);
                    }
                });
    }


    /**
     * @param specialTaskId
     * @return com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo
     * @Description : 描述 通过specialTaskId查询
     */
    public SvcCompanyInfoPo findSvcCompanyInfoByuserLevelTaskDetailId(String specialTaskId) throws BusinessException {
        // The task id is bound inside the join condition, and the WHERE clause then requires
        // sci.company_id to equal that task's company_id, so the left join acts as an inner join.
        // For example, task 7 with company_id 3 yields company 3's row, and an unknown task id
        // yields no row. Unlike the id and code lookups, this method has no empty-argument guard.
        String sql = "select sci.* from svc_company_info sci left join  svc_special_task sst on sst.special_task_id = ? " +
                "where sci.company_id = sst.company_id";

        return DBUtil.doQueryUnique(getReadableDatabase(),
                sql, new String[]{specialTaskId}, new RowHandler<SvcCompanyInfoPo>() {
                    @Override
                    public SvcCompanyInfoPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcCompanyInfoPo.class, cursor);
                    }
                });
    }

    public List<EmpSvcStationStorageBean> findSvcCompanyInfoAndMaterial() throws BusinessException {
        // The left join keeps storage rows that have no matching company; for those rows city_id
        // is null.
        String sql = "select sss.*,sci.city_id from svc_station_storage sss " +
                "left join svc_company_info sci on sss.service_company_id = sci.company_id";

        return DBUtil.doQueryList(getReadableDatabase(),
                sql, new String[]{}, new RowHandler<EmpSvcStationStorageBean>() {
                    @Override
                    public EmpSvcStationStorageBean handler(Cursor cursor)
                            throws Exception {
                        // The storage bean is mapped first because its station id feeds the nested
                        // inventory query.
                        EmpSvcStationStorageBean empSvcStationStoragePo = CursorUtils.mapToBean(EmpSvcStationStorageBean.class, cursor);
                        StringBuffer sql = new StringBuffer();
                        sql.append("select * from ").append("material_stock_inventory");
                        sql.append(" where 1=1 ");
                        sql.append(" and station_id = ? ");
                        List<String> param = new ArrayList<>();
                        // The station id is bound as its decimal string; for example, station 12
                        // becomes "12".
                        param.add("" + empSvcStationStoragePo.getStationId().intValue());

                        // This runs inside the outer row handler, once per storage row, so N
                        // storage rows mean N + 1 queries in total.
                        List<MaterialStockInventoryPo> materialList = DBUtil.doQueryList(getReadableDatabase(),
                                sql.toString(), param.toArray(new String[]{}), new RowHandler<MaterialStockInventoryPo>() {
                                    @Override
                                    public MaterialStockInventoryPo handler(
                                            Cursor cursor)
                                            throws Exception {
                                        return CursorUtils.mapToBean(MaterialStockInventoryPo.class, cursor);
                                    }
                                });
                        // Whatever inventory list doQueryList returned is attached before the bean
                        // joins the outer list.
                        empSvcStationStoragePo.setMaterialList(materialList);
                        return empSvcStationStoragePo;
                    }
                });
    }
}
