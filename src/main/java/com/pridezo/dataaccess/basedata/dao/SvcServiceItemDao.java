/*
 * Reads service-item rows from the local SQLite table svc_service_item. Each method builds a
 * parameterized select, adds a company filter only when a company id is given, and passes the
 * query to DBUtil.doQueryUnique with a row handler that turns the matching row into a bean. One
 * lookup also left-joins budget-item pricing for the work order's activity, limited to the order's
 * creation time. Another joins the service class to read its status columns into a bean filled by
 * hand. The methods share nothing but the readable database obtained from BaseDao.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目表 数据库访问类
 */
public class SvcServiceItemDao extends BaseDao {

    public SvcServiceItemDao(Context context) {
        super(context);
    }

    /**
     * 通过主键获取服务项目信息
     *
     * @param serviceItemId
     * @return
     * @throws BusinessException
     */
    public EmpSvcServiceItemPo findById(final Integer serviceItemId,final String companyId,final EmpSvcWorkOrderPo orderDetailInfo) throws BusinessException {
        // orderDetailInfo and its create time must be non-null. The millisecond value is bound as
        // both the begin_time and end_time bound, so the join only matches a budget item whose
        // window contains the moment the order was created.
        long createTime = orderDetailInfo.getCreateTime().getTime();
        List<String> args = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        StringBuffer sql = new StringBuffer();
        // The activity conditions sit in the ON clause of a left join, so the item row is still
        // returned when no budget item matches. preferential_price is then null and has_activity
        // is 0; when a budget item matches, has_activity is 1.
        sql.append("select si.*, abi.preferential_price, case when abi.service_items_id is null then 0 else 1 end has_activity from ")
                .append("svc_service_item").append(" si ")
                .append("left join ").append("svc_activity_budget_item")
                .append(" abi on abi.service_items_id=si.service_item_id and abi.activity_id=? and abi.del_flag=0 and abi.begin_time <= ? and abi.end_time >= ? ")
                .append("where si.service_item_id=?");
        Integer activityId = orderDetailInfo.getActivityId();
        args.add(String.valueOf(activityId != null ? activityId : -1));   //不存在活动时，查询条件不含任何活动信息
        args.add(String.valueOf(createTime));
        args.add(String.valueOf(createTime));
        // Arguments follow the order of the ? marks: activity id, begin bound, end bound, item id.
        // The optional company id goes last because its clause is appended after the where
        // condition.
        args.add(String.valueOf(serviceItemId));

        // A null or empty companyId leaves the lookup unscoped, so an item id from any company can
        // match.
        if(!TextUtils.isEmpty(companyId)){
            sql.append(" and  si.company_id = ? ");
            args.add(companyId);
        }
        // The handler receives the cursor positioned on the found row, including the joined
        // preferential_price and has_activity columns, and hands it to CursorUtils.mapToBean with
        // the target class.
        return DBUtil.doQueryUnique(db, sql.toString(), args.toArray(new String[0]), new RowHandler<EmpSvcServiceItemPo>() {
            @Override
            public EmpSvcServiceItemPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpSvcServiceItemPo.class, cursor);
            }
        });
    }


    /**
     * 根据id查询服务项目
     *
     * @param serviceItemId
     * @return
     * @throws BusinessException
     */
    public SvcServiceItemPo findServiceItemByServiceItemId(final Integer serviceItemId,final String companyId) throws BusinessException {
        SQLiteDatabase db = this.getReadableDatabase();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_service_item").append(" where service_item_id=?");
        // params is built in one of two shapes so its length always matches the ? marks in the
        // final SQL. For example, serviceItemId 12 with companyId "C1" gives {"12","C1"}, while an
        // empty companyId gives {"12"}.
        String[] params = null;

        if(!TextUtils.isEmpty(companyId)){
            sql.append(" and company_id = ? ");
            params =  new String[]{String.valueOf(serviceItemId), String.valueOf(companyId)};
        }else {
            params = new String[]{String.valueOf(serviceItemId)};
        }

        return DBUtil.doQueryUnique(db, sql.toString(), params, new RowHandler<SvcServiceItemPo>() {
            @Override
            public SvcServiceItemPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcServiceItemPo.class, cursor);
            }
        });
    }

    /**
     * Loads one enabled item (enable_flag=1) together with its service class's security and table
     * status columns. The bean is filled column by column instead of through the generic mapper.
     */
    public SvcServiceItemBean findSvcServiceItemBeanByServiceItemId(final Integer serviceItemId, final String companyId) throws BusinessException {
        List<String> args = new ArrayList<String>();
        // intValue() throws NullPointerException for a null id, so callers must pass one; an id of
        // 5 becomes the bound string "5".
        args.add("" + serviceItemId.intValue());
        boolean status = TextUtils.isEmpty(companyId);
        String sql = "select ssi.* , ssc.security_check_status , ssc.security_status , ssc.ordinary_table_status , ssc.card_table_status , ssc.master_data_association  from svc_service_item ssi " +
                " left join svc_service_class ssc on ssi.service_class_id = ssc.service_class_id " +
                " where  ssi.service_item_id = ?  and ssi.enable_flag=1 ";
        // With a company id, both the item and its class must belong to that company. The class
        // condition is in WHERE rather than in the ON clause, so an item whose class row is
        // missing or belongs to another company yields no row instead of null class columns.
        if (!status) {
            sql += " and ssi.company_id = ? ";
            args.add(companyId);
            sql += " and ssc.company_id = ? ";
            args.add(companyId);

        }
        return DBUtil.doQueryUnique(this.getReadableDatabase(), sql, args.toArray(new String[]{}), new RowHandler<SvcServiceItemBean>() {

            @Override
            public SvcServiceItemBean handler(Cursor cursor) throws Exception {
                SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
                svcServiceItemBean.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
                svcServiceItemBean.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
                svcServiceItemBean.service_item_name = cursor.getString(cursor.getColumnIndex("service_item_name"));
                svcServiceItemBean.service_item_id = cursor.getInt(cursor.getColumnIndex("service_item_id"));
                // origin_price below reads the same service_fee column, so both fields start with
                // the same value.
                svcServiceItemBean.service_fee = cursor.getDouble(cursor.getColumnIndex(
                        "service_fee"));
                svcServiceItemBean.origin_price = cursor.getDouble(cursor.getColumnIndex(
                        "service_fee"));
                svcServiceItemBean.needPhotoFlag = cursor.getInt(cursor.getColumnIndex("need_photo_flag"));
                svcServiceItemBean.needReasonResultFlag = cursor.getInt(cursor.getColumnIndex("need_reason_result_flag"));
                svcServiceItemBean
                        .setMasterDataAssociation(cursor
                                .getString(cursor
                                        .getColumnIndex("master_data_association")));
                svcServiceItemBean.setCardTableStatus(cursor
                        .getString(cursor.getColumnIndex("card_table_status")));
                svcServiceItemBean.setOrdinaryTableStatus(cursor
                        .getString(cursor
                                .getColumnIndex("ordinary_table_status")));
                svcServiceItemBean.setSecurityStatus(cursor
                        .getString(cursor.getColumnIndex("security_status")));
                svcServiceItemBean.setSecurityCheckStatus(cursor
                        .getString(cursor
                                .getColumnIndex("security_check_status")));
                // companyId comes from the argument, not from the row, so it is null or empty when
                // the query ran without a company filter.
                svcServiceItemBean.setCompanyId(companyId);
                svcServiceItemBean.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                return svcServiceItemBean;
            }
        });
    }
}
