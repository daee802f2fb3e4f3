/*
 * Read-only queries on the pay_company table, the 扣款单位 records. findAll filters by a partial
 * company name and an exact code number. findById looks up one row by company_id. Both run through
 * DBUtil with a RowHandler that maps each cursor row onto PayCompanyPo.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扣款单位Dao
 *
 */
public class PayCompanyDao extends BaseDao {

    public PayCompanyDao(Context context) {
        super(context);
    }

    /**
     * @param queryObj 查询参数对象
     * @return 扣款单位列表
     * @throws BusinessException 扣款单位列表查询
     */
    public List<PayCompanyPo> findAll(PayCompanyQueryObj queryObj) throws BusinessException {
        // The where clause is always present, so the appended " and " filters stay valid, and no
        // filters selects every row.
        StringBuffer sql = new StringBuffer().append("select * from ").append("pay_company").append(" where 1=1 ");
        List<String> params = new ArrayList<>();
        if (queryObj != null) {
            // Empty or null values skip the filter. The name matches anywhere in company_name:
            // "abc" is bound as "%abc%".
            if (StringUtils.isNotEmpty(queryObj.getCompanyName())) {
                sql.append(" and company_name like ? ");
                params.add("%" + queryObj.getCompanyName() + "%");
            }
            if (StringUtils.isNotEmpty(queryObj.getCompanyCodeNo())) {
                sql.append(" and company_code_no=? ");
                params.add(queryObj.getCompanyCodeNo());
            }

        }
        // The anonymous handler turns each cursor row into a PayCompanyPo, and DBUtil collects
        // them into the list.
        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(),
                params.toArray(new String[]{}), new RowHandler<PayCompanyPo>() {
                    @Override
                    public PayCompanyPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(PayCompanyPo.class, cursor);
                    }
                });
    }

    /**
     * @param payCompanyId 根据Id查询扣款单位
     * @return 扣款单位
     * @throws BusinessException
     */
    public PayCompanyPo findById(Integer payCompanyId) throws BusinessException {
        // A null id returns null without querying, the same result a caller sees for a missing
        // company.
        if (payCompanyId == null) {
            return null;
        }
        String[] params = new String[]{
                payCompanyId.toString()
        };
        StringBuffer sql = new StringBuffer().append(String.format("select * from %s where company_id=?", "pay_company"));
        // doQueryUnique is used because company_id selects one row, and the handler maps it the
        // same way as in findAll.
        return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(),
                params, new RowHandler<PayCompanyPo>() {
                    @Override
                    public PayCompanyPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(PayCompanyPo.class, cursor);
                    }
                }
        );
    }

    /**
     * 查询条件
     *
     */
    public static class PayCompanyQueryObj extends PayCompanyPo {
    }

}
