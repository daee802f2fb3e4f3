/*
 * Queries the customer_house_label table. findAll filters by a partial label name and an exact
 * label type and maps rows with CursorUtils through DBUtil, findById fetches a single label by
 * label_id, and findList filters by one label id or a comma-separated list of ids through the base
 * class's excuteQuery. CustomerHouseLabelQueryObj carries that id list alongside the label fields.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户房屋标签
 */
public class CustomerHouseLabelDao extends BaseDao {

    public CustomerHouseLabelDao(Context context) {
        super(context);
    }

    /**
     * 获取所有标签
     */
    public List<CustomerHouseLabelPo> findAll(CustomerHouseLabelQueryObj queryObj) throws BusinessException {
        SQLiteDatabase db = getReadableDatabase();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("customer_house_label");
        // Always starting with "where 1=1" lets each optional filter append with "and"; when no
        // filter applies every label is returned.
        sql.append(" where 1=1 ");
        List params = new ArrayList();
        if (queryObj != null) {
            if (StringUtils.isNotEmpty(queryObj.getLabelName())) {
                sql.append(" and label_name like ? ");
                // The name is wrapped in "%" on both sides, so a name of "roof" matches any label
                // containing "roof" anywhere.
                params.add("%" + queryObj.getLabelName() + "%");
            }
            if (null != queryObj.getLabelType()) {
                sql.append(" and label_type = ? ");
                params.add(queryObj.getLabelType().toString());
            }
        }
        return DBUtil.doQueryList(db, sql.toString(), (String[]) params.toArray(new String[0]),
                new RowHandler<CustomerHouseLabelPo>() {
                    @Override
                    public CustomerHouseLabelPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(CustomerHouseLabelPo.class, cursor);
                    }
                });
    }

    /**
     * 根据标签ID获取标签
     */
    public CustomerHouseLabelPo findById(Integer customerHouseLabelId) throws BusinessException {
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where label_id=?", "customer_house_label");
        return DBUtil.doQueryUnique(db, sql,
                new String[]{customerHouseLabelId.toString()}, new RowHandler<CustomerHouseLabelPo>() {
            @Override
            public CustomerHouseLabelPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(CustomerHouseLabelPo.class, cursor);
            }
        });
    }

    /**
     * 获取列表
     */
    public <T> List<T> findList(Class<T> clazz, CustomerHouseLabelQueryObj queryObj) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("customer_house_label");
        List params = new ArrayList();
        if (queryObj != null) {
            sql.append(" where 1=1 ");

            /*标签id*/
            if (null != queryObj.getLabelId()) {
                sql.append(" and label_id = ? ");
                params.add(queryObj.getLabelId().toString());
            }

            // The ids in this list are written into the SQL as quoted literals rather than bound,
            // so they do not add entries to params.
            if (StringUtils.isNotEmpty(queryObj.getLabelIdArray())) {
                // Splitting does not trim, so "3,7" gives " and label_id in ('3','7')" while "3,
                // 7" puts the literal ' 7' with its space in the list.
                String[] array = queryObj.getLabelIdArray().split(",");
                List<String> list = new ArrayList();
                sql.append(" and label_id in (");
                for (int i = 0; i < array.length; i++) {
                    // 转义单引号，防止拼接进 SQL 时被注入
                    list.add("'" + array[i].replace("'", "''") + "'");
                }
                sql.append(StringUtils.join(list.iterator(), ","));
                sql.append(")");
            }
        }

        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] args = (String[]) params.toArray(new String[0]);
        Log.d(this.getClass().getMethods().toString(), args.toString());
        return excuteQuery(clazz, sqlStr, args);
    }

    /**
     * Query object that adds labelIdArray, a comma-separated id string read by findList, to the
     * plain label fields used as filters.
     */
    public static class CustomerHouseLabelQueryObj extends CustomerHouseLabelPo {

        private String labelIdArray;

        public String getLabelIdArray() {
            return labelIdArray;
        }

        public void setLabelIdArray(String labelIdArray) {
            this.labelIdArray = labelIdArray;
        }
    }
}
