/*
 * Builds a filtered and optionally paged select over the security_check table and passes it to the
 * inherited excuteQuery, which maps rows to the caller's class. The nested query object extends
 * the entity with a start row and a page size. One object therefore carries both the match fields
 * and the paging window, and any field left null or empty is not used as a filter.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckDao extends BaseDao {

    public SecurityCheckDao(Context mContext) {
        super(mContext);
    }

    public <T> List<T> findList(Class<T> clazz, SecurityCheckQueryObj securityCheckQueryObj) {

        StringBuffer sb = new StringBuffer();

        sb.append("select * from ").append("security_check");
        List<String> params = new ArrayList<String>();

        if(securityCheckQueryObj != null){
            sb.append(" where 1=1 ");

            if(securityCheckQueryObj.getGasCheckRecord() != null){
                sb.append(" and gas_check_record_id = ? ");
                params.add(securityCheckQueryObj.getGasCheckRecord().toString());
            }

            if(securityCheckQueryObj.getHousePropertyId() != null){
                sb.append(" and house_property_id = ? ");
                params.add(securityCheckQueryObj.getHousePropertyId().toString());
            }

            // Unlike the id filters, a contract number also matches rows whose contract_no is
            // null, so records without a contract stay in the result.
            if(!TextUtils.isEmpty(securityCheckQueryObj.getContractNo())){
                sb.append(" and ( contract_no = ? or contract_no is null ) ");
                params.add(securityCheckQueryObj.getContractNo().toString());
            }

            // The ordering and the limit clause are added only when both paging values are set.
            // For example, startIndex 20 and pageSize 10 bind limit 20, 10, which skips the 20
            // newest checks by check_time and returns the 21st to 30th.
            if(securityCheckQueryObj.getStartIndex() != null && securityCheckQueryObj.getPageSize() != null){
                sb.append(" order by check_time desc ");
                sb.append(" limit ?, ? ");
                params.add(securityCheckQueryObj.getStartIndex().toString());
                params.add(securityCheckQueryObj.getPageSize().toString());
            }
        }
        String querySql = sb.toString();
        Log.d(getClass().getMethods().toString(), querySql);
        String[] strings = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), strings.toString());
        return excuteQuery(clazz, querySql, strings);
    }

    /**
     * Query probe that adds a zero-based start row and a page size to the entity's fields;
     * findList binds them as the offset and count of its limit clause.
     */
    public static class SecurityCheckQueryObj extends SecurityCheckPo {
        /**
         * 开始行
         */
        private Integer startIndex;

        /**
         * 分页行数
         */
        private Integer pageSize;

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public Integer getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(Integer startIndex) {
            this.startIndex = startIndex;
        }
    }
}
