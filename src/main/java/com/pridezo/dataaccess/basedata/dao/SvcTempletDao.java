/*
 * Selects document templates from svc_templet. The where clause is built from the service type,
 * customer flag, template type, meter or application condition, merchant flag and company code,
 * then run through BaseDao.excuteQuery, which maps rows to SvcTempletPo. The five-argument
 * overload delegates with an empty application condition and the non-merchant case. Without a
 * company code, no query runs and null is returned.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 单证管理-单证模板表 数据库访问类
 */
public class SvcTempletDao extends BaseDao {

    public SvcTempletDao(Context context) {
        super(context);
    }

    /**
     * 查询
     *
     * @param serviceType
     * @return
     * @throws BusinessException
     */
    public List<SvcTempletPo> findByserviceType(String serviceType, String meterCondition, String companyCodeNo, int customer, int templetType) throws BusinessException {
        // With serviceType "1" this still adds an application_condition filter bound to the empty
        // value passed here, and it keeps only non-merchant templates.
        return findByserviceType(serviceType, meterCondition, companyCodeNo, customer, templetType, "", false);
    }

    /**
     * 查询
     *
     * @param serviceType          服务类别
     * @param meterCondition       燃气表情况
     * @param companyCodeNo
     * @param customer
     * @param templetType
     * @param applicationCondition 申请情况
     * @return
     * @throws BusinessException
     */
    public List<SvcTempletPo> findByserviceType(String serviceType, String meterCondition, String companyCodeNo
            , int customer, int templetType, String applicationCondition, boolean isMerchant) throws BusinessException {

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_templet");

        List<String> params = new ArrayList<String>();

        sql.append(" where 1=1 ");

        if (!TextUtils.isEmpty(serviceType)) {
            sql.append(" and service_type = ? ");
            params.add(serviceType);
        }

        // customer and templetType are optional filters. A value outside 0/1 or 1/2 respectively,
        // such as -1, drops that condition entirely.
        if (customer == 1 || customer == 0) {
            sql.append(" and customer = ?");
            params.add("" + customer);
        }

        if (templetType == 1 || templetType == 2) {
            sql.append(" and templet_type = ?");
            params.add("" + templetType);
        }

        // 服务类型
        if (!TextUtils.isEmpty(serviceType) && "2".equals(serviceType)) {
            if (!TextUtils.isEmpty(meterCondition)) {
                sql.append(" and meter_condition = ? ");
                params.add(meterCondition);
            }
        }

        // For service type "1", application_condition is always added, whatever value was passed.
        if (!TextUtils.isEmpty(serviceType) && "1".equals(serviceType)) {
            sql.append(" and application_condition = ? ");
            params.add(applicationCondition);

            // family_type '2' separates merchant templates: a merchant gets only those rows,
            // others get every other value. The explicit null test is needed because != alone
            // never matches a null column in SQL.
            if (isMerchant) {
                sql.append(" and family_type = '2' ");
            } else {
                sql.append(" and ( family_type != '2' or family_type is null)");
            }
        }

        //公司编码不为空
        if (TextUtils.isEmpty(companyCodeNo)) {
            return null;
        }

        sql.append(" and company_code_no = ? ");
        params.add("" + companyCodeNo);
        String sqlStr = sql.toString();
        Log.d(getClass().getMethods().toString(), sqlStr);
        String[] paramStr = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), paramStr.toString());
        // Each clause and its argument are appended together, which keeps paramStr in the same
        // order as the ? marks.
        return this.excuteQuery(SvcTempletPo.class, sqlStr, paramStr);
    }

}
