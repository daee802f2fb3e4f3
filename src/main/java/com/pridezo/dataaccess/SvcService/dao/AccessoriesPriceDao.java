/*
 * Reads and writes the local SQLite copy of service classification, material price, material stock
 * and station storage data. Most read methods build a raw query, walk the cursor once, copy named
 * columns into plain beans and close the cursor; the others hand a row handler to DBUtil, which
 * runs the query and maps each row. Service data is filtered by a base data version number, and
 * the stock queries treat -1 for company or location as "not given". Each write method wraps its
 * insert or update in a transaction on the writable database, and the stock update can nest the
 * insert's transaction inside its own.
 */
package com.pridezo.dataaccess.SvcService.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccessoriesPriceDao extends BaseDao {

    /**
     * Used only to look up a work order's creation time, which sets the activity budget discount
     * window in getSvcServiceItemByBigClassIdAndActivityBudgetId.
     */
    private final SyncOrderUploadDao syncOrderUploadDao;

    public AccessoriesPriceDao(Context context) {
        super(context);
        // Built once here, so the discount query can call it directly without creating it or
        // checking for null.
        syncOrderUploadDao = new SyncOrderUploadDao(context);
    }

    public List<ServiceBigClassBean> getServiceBigList(int version) {
        // Passes an empty company id, which makes the overload below skip the company filter and
        // return every big class of that version.
        return getServiceBigList(version, "");
    }

    public List<ServiceBigClassBean> getServiceBigList(int version, String companyId) {
        StringBuilder sql = new StringBuilder();
        // The version is an int concatenated into the SQL text; only the optional company id is
        // bound as a parameter.
        sql.append("select * from svc_service_big_class where base_data_version = " + version);
        String[] args = null;
        // args stays null when no company is given, which rawQuery accepts because the SQL then
        // has no placeholder to fill.
        if (!TextUtils.isEmpty(companyId)) {
            sql.append(" and company_id = ?");
            args = new String[]{companyId};
        }
        SQLiteDatabase db = getReadableDatabase();
        // The query returns a cursor that this method owns and must close itself after reading.
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql.toString(), args);
        List<ServiceBigClassBean> serviceBigClassBeans = new ArrayList<>();
        // Each row becomes one bean with three fields; the columns are looked up by name, so they
        // must exist in svc_service_big_class.
        while (cursor.moveToNext()) {
            ServiceBigClassBean bigClassBean = new ServiceBigClassBean();
            bigClassBean.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            bigClassBean.big_class_name = cursor.getString(cursor
                    .getColumnIndex("big_class_name"));
            bigClassBean.update_time = cursor.getLong(
                    cursor.getColumnIndex("update_time"));
            serviceBigClassBeans.add(bigClassBean);
        }
        // The cursor is closed before returning, so the caller gets only the detached bean list,
        // which is empty when no row matches.
        cursor.close();
        return serviceBigClassBeans;
    }

    /**
     * 获取材料列表数据
     */
    public List<MaterialInfoBean> getAccessoriesPriceList(int big_class_id, int serviceCompanyId) {
        // Both filters are ints inlined into the SQL; for example, big class 3 and company 7 give
        // "where mi.big_class_id=3 and mi.service_company_id=7".
        String where = "mi.big_class_id=" + big_class_id;
        String serviceCompanyIdStr = " and mi.service_company_id=" + serviceCompanyId;
        SQLiteDatabase db = getReadableDatabase();
        // The left joins keep materials that have no channel supplier or no unit row; for those,
        // mcm and unit_name come back null. The channel mark is aliased mcm, which is the name the
        // loop below reads.
        String sql = "select mi.*,mcs.maintenance_channel_mark mcm ,mmu.unit_name from  material_info"
                + " mi left join  svc_maintenance_channel_supplier"
                + " mcs on mi.maintenance_channel_id=mcs.maintenance_channel_id "
                + "left join material_measure_unit mmu "
                + "on mi.measure_unit=mmu.unit_code "
                + " where " + where + serviceCompanyIdStr;
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, null);
        List<MaterialInfoBean> list = new ArrayList<>();
        // Each material row yields one bean with seven fields; the other material_info columns
        // fetched by mi.* are not copied.
        while (cursor.moveToNext()) {
            MaterialInfoBean inaterialInfo = new MaterialInfoBean();
            inaterialInfo.material_id = cursor.getInt(cursor
                    .getColumnIndex("material_id"));
            inaterialInfo.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            inaterialInfo.material_name = cursor.getString(cursor
                    .getColumnIndex("material_name"));
            inaterialInfo.material_no = cursor.getString(cursor
                    .getColumnIndex("material_no"));
            inaterialInfo.sale_price = cursor.getDouble(cursor
                    .getColumnIndex("sale_price"));
            inaterialInfo.maintenance_channel_mark = cursor.getString(cursor
                    .getColumnIndex("mcm"));
            inaterialInfo.unit_name = cursor.getString(cursor
                    .getColumnIndex("unit_name"));
            list.add(inaterialInfo);
        }
        cursor.close();
        return list;
    }

    public List<MaterialInfoBean> getAccessoriesPriceListScms(int big_class_id, int serviceCompanyId) {
        // Unlike getAccessoriesPriceList, this query selects by service company alone and has no
        // unit table join. unit_name must therefore come from a unit_name column of material_info
        // itself, which the name search variant below also reads.
        String serviceCompanyIdStr = "mi.service_company_id=" + serviceCompanyId;
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select mi.*,mcs.maintenance_channel_mark mcm from  material_info"
                + " mi left join  svc_maintenance_channel_supplier"
                + " mcs on mi.maintenance_channel_id=mcs.maintenance_channel_id "
                + " where " + serviceCompanyIdStr;
        // No placeholders appear in this SQL, so null selection arguments are passed.
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, null);
        List<MaterialInfoBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            MaterialInfoBean inaterialInfo = new MaterialInfoBean();
            inaterialInfo.material_id = cursor.getInt(cursor
                    .getColumnIndex("material_id"));
            inaterialInfo.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            inaterialInfo.material_name = cursor.getString(cursor
                    .getColumnIndex("material_name"));
            inaterialInfo.material_no = cursor.getString(cursor
                    .getColumnIndex("material_no"));
            inaterialInfo.sale_price = cursor.getDouble(cursor
                    .getColumnIndex("sale_price"));
            // mcm is the alias of the supplier's channel mark and is null when the material has no
            // matching supplier row.
            inaterialInfo.maintenance_channel_mark = cursor.getString(cursor
                    .getColumnIndex("mcm"));
            inaterialInfo.unit_name = cursor.getString(cursor
                    .getColumnIndex("unit_name"));
            list.add(inaterialInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * 根据材料名称模糊查询
     */
    public List<MaterialInfoBean> getAccessoriesPriceListByName(String name_now) {
        // A null or empty search text returns this empty list without touching the database.
        List<MaterialInfoBean> list = new ArrayList<>();
        if (name_now != null && name_now.length() > 0) {
            SQLiteDatabase db = getReadableDatabase();
            // All columns except unit_name are unqualified, and they resolve against
            // material_info. The left join keeps materials that have no unit row.
            String sql = "select material_id,big_class_id,material_name,material_no,sale_price,mmu.unit_name from "
                    + "material_info mi left join material_measure_unit mmu on mi.measure_unit=mmu.unit_code"
                    + " where material_name like ? or material_no like ?";
            // The same %text% pattern is bound to both placeholders, so a material matches if its
            // name or its number contains the text; for example, "12" matches number "A123". The
            // text is bound rather than inlined, but any % or _ inside it still acts as a LIKE
            // wildcard.
            String like = "%" + name_now + "%";
            Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, new String[]{like, like});
            while (cursor.moveToNext()) {
                MaterialInfoBean inaterialInfo = new MaterialInfoBean();
                inaterialInfo.material_id = cursor.getInt(cursor
                        .getColumnIndex("material_id"));
                inaterialInfo.big_class_id = cursor.getInt(cursor
                        .getColumnIndex("big_class_id"));
                inaterialInfo.material_name = cursor.getString(cursor
                        .getColumnIndex("material_name"));
                inaterialInfo.material_no = cursor.getString(cursor
                        .getColumnIndex("material_no"));
                inaterialInfo.sale_price = cursor.getDouble(cursor
                        .getColumnIndex("sale_price"));
                inaterialInfo.unit_name = cursor.getString(cursor
                        .getColumnIndex("unit_name"));
                list.add(inaterialInfo);
            }
            // The cursor is closed only inside the guarded branch, because no cursor is opened for
            // empty input.
            cursor.close();
        }
        return list;
    }


    /**
     * 根据材料名称模糊查询
     */
    public List<MaterialInfoBean> getAccessoriesPriceListByNameScms(String name_now) {
        List<MaterialInfoBean> list = new ArrayList<>();
        // Same guard as the joined search: empty or null input gives an empty list without a
        // query.
        if (name_now != null && name_now.length() > 0) {
            SQLiteDatabase db = getReadableDatabase();
            // Reads unit_name straight from material_info instead of joining the measure unit
            // table.
            String sql = "select material_id,big_class_id,material_name,material_no,sale_price,unit_name from "
                    + "material_info mi"
                    + " where material_name like ? or material_no like ?";
            // Bound twice, once for the name and once for the material number, matching the two
            // placeholders in order.
            String like = "%" + name_now + "%";
            Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, new String[]{like, like});
            while (cursor.moveToNext()) {
                MaterialInfoBean inaterialInfo = new MaterialInfoBean();
                inaterialInfo.material_id = cursor.getInt(cursor
                        .getColumnIndex("material_id"));
                inaterialInfo.big_class_id = cursor.getInt(cursor
                        .getColumnIndex("big_class_id"));
                inaterialInfo.material_name = cursor.getString(cursor
                        .getColumnIndex("material_name"));
                inaterialInfo.material_no = cursor.getString(cursor
                        .getColumnIndex("material_no"));
                inaterialInfo.sale_price = cursor.getDouble(cursor
                        .getColumnIndex("sale_price"));
                inaterialInfo.unit_name = cursor.getString(cursor
                        .getColumnIndex("unit_name"));
                list.add(inaterialInfo);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 查询服务分类大类及其下属中类
     */
    public List<SvcServiceClassEntity> getServiceClass(int version) {
        // Builds a two-level tree: one entity per big class, each holding the middle classes of
        // the same version.
        List<SvcServiceClassEntity> svcServiceClassEntityList = new ArrayList<>();
        // Uses the overload without a company, so big classes of every company are included.
        List<ServiceBigClassBean> serviceBigClassBeans = getServiceBigList(version);
        if (serviceBigClassBeans != null && serviceBigClassBeans.size() > 0) {
            // Runs one extra query per big class, so n big classes cost n+1 queries in total.
            for (int i = 0; i < serviceBigClassBeans.size(); i++) {
                ServiceBigClassBean serviceBigClassBean = serviceBigClassBeans
                        .get(i);
                List<SvcServiceClassBean> svcServiceClassList = getSvcServiceClassList(
                        serviceBigClassBean.big_class_id, version);
                SvcServiceClassEntity entity = new SvcServiceClassEntity();
                entity.big_class_id = serviceBigClassBean.big_class_id;
                entity.big_class_name = serviceBigClassBean.big_class_name;
                // The middle class list is attached as is; a big class with no middle classes gets
                // an empty list, not null.
                entity.SvcServiceClassList = svcServiceClassList;
                svcServiceClassEntityList.add(entity);
            }
        }
        // An empty version yields an empty list rather than null.
        return svcServiceClassEntityList;
    }

    /**
     * 根据大类查询中类数据
     */
    public List<SvcServiceClassBean> getSvcServiceClassList(int big_class_id, int version) {
        // Both ids are ints inlined into the SQL; for example, (5, 2) gives "where big_class_id=5
        // and base_data_version = 2".
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select big_class_id,service_class_id,service_class_name from "
                + "svc_service_class where big_class_id="
                + big_class_id + " and base_data_version = " + version;
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, null);
        List<SvcServiceClassBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcServiceClassBean serviceClassBean = new SvcServiceClassBean();
            serviceClassBean.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            serviceClassBean.service_class_id = cursor.getInt(cursor
                    .getColumnIndex("service_class_id"));
            serviceClassBean.service_class_name = cursor.getString(cursor
                    .getColumnIndex("service_class_name"));
            list.add(serviceClassBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 根据大类id查询服务项目列表
     */
    public List<SvcServiceItemBean> getSvcServiceItemByBigClassId(int big_class_id, int version) {
        // Returns every item of the big class and version without activity pricing. Unlike the
        // activity query below, it does not filter on enable_flag.
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select big_class_id,service_class_id,service_fee,service_item_id,service_item_name from "
                + "svc_service_item where big_class_id="
                + big_class_id + " and base_data_version = " + version;
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, null);
        List<SvcServiceItemBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcServiceItemBean serviceItemBean = new SvcServiceItemBean();
            serviceItemBean.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            serviceItemBean.service_class_id = cursor.getInt(cursor
                    .getColumnIndex("service_class_id"));
            serviceItemBean.service_item_name = cursor.getString(cursor
                    .getColumnIndex("service_item_name"));
            serviceItemBean.service_item_id = cursor.getInt(cursor
                    .getColumnIndex("service_item_id"));
            serviceItemBean.service_fee = cursor.getDouble(cursor
                    .getColumnIndex("service_fee"));
            // With no discount applied here, the original price equals the fee, so callers that
            // compare origin_price with service_fee see no reduction.
            serviceItemBean.origin_price = serviceItemBean.service_fee;
            list.add(serviceItemBean);
        }
        cursor.close();
        return list;
    }

    /**
     * Lists service items with the price in force for an activity budget at the work order's
     * creation time. Only one of the three selectors applies, in the order big class, then item
     * name, then service class; with none given, only the enabled and version filters remain.
     * Results are keyed by item id, so the caller gets at most one bean per item.
     */
    public Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId(String workOrderId, Integer big_class_id, String itemName, int activityBudgetId, Integer serviceClassId, int version) {
        //先获取工单的创建时间
        long createTimeMillis = syncOrderUploadDao.selectWorkOrderByWorkOrderId(workOrderId).getCreateTime().getTime();
        // Keyed by service_item_id, so an item that joins several matching budget rows collapses
        // to one entry, and the last row read wins.
        SparseArray<SvcServiceItemBean> items = new SparseArray<>();
        StringBuffer stringBuffer = new StringBuffer();

        // The 1=1 lets every later condition start with "and", whether or not a selector matched.
        String where = " where 1=1 ";
        String[] args = null;
        if (big_class_id != null) {
            where = " where 1=1" + " " + " and " + "big_class_id" + "=" + big_class_id;
        } else if (!TextUtils.isEmpty(itemName)) {
            where = " where 1=1" + " " + " and " + "ssi.service_item_name" + " like ?";
            // Only the name filter is bound; the big class and service class ids are Integer
            // values concatenated into the text, and args stays null for those branches.
            args = new String[]{"%" + itemName + "%"};
        } else if (serviceClassId != null) {
            where = " where 1=1" + " " + " and " + "ssi.service_class_id" + "=" + serviceClassId;
        }

        where += " and " + "enable_flag" + "=1";
        where += " and base_data_version=" + version;

        // The budget match sits in the left join's ON clause rather than in WHERE, so items
        // without a matching budget row still appear. A budget row counts only for this activity
        // id, with del_flag=0, and with begin_time <= create time <= end_time, in milliseconds.
        // ifnull then falls back to the list fee: fee 100 with a live budget price of 80 yields
        // preferential_price 80, and with no live row it yields 100.
        stringBuffer.append("select ").append("ssi.*,")
                .append("ifnull(sabi.preferential_price,ssi.service_fee) preferential_price ")
                .append("from ")
                .append("svc_service_item").append(" ssi ")
                .append("left join ").append("svc_activity_budget_item").append(" sabi ")
                .append(" on ").append("ssi.service_item_id=sabi.service_items_id and ")
                .append("sabi.activity_id =").append(activityBudgetId)
                .append(" and del_flag=0 ")
                .append("AND ").append("sabi.begin_time <=").append(createTimeMillis).append(" and ")
                .append("sabi.end_time >= ").append(createTimeMillis)
                .append(" ")
                .append(where).append(";");

        SQLiteDatabase db = getReadableDatabase();
        // args is null unless the name branch was taken, matching the single placeholder that
        // branch adds.
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, stringBuffer.toString(), args);

        while (cursor.moveToNext()) {
            SvcServiceItemBean serviceItemBean = new SvcServiceItemBean();
            serviceItemBean.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            serviceItemBean.service_class_id = cursor.getInt(cursor
                    .getColumnIndex("service_class_id"));
            serviceItemBean.service_item_name = cursor.getString(cursor
                    .getColumnIndex("service_item_name"));
            serviceItemBean.service_item_id = cursor.getInt(cursor
                    .getColumnIndex("service_item_id"));
            // origin_price keeps the list fee while service_fee takes the possibly discounted
            // price; in the example above they are 100 and 80.
            serviceItemBean.origin_price = cursor.getDouble(cursor
                    .getColumnIndex("service_fee"));
            serviceItemBean.service_fee = cursor.getDouble(cursor
                    .getColumnIndex("preferential_price"));
            // put replaces any earlier bean with the same item id.
            items.put(serviceItemBean.service_item_id, serviceItemBean);
        }
        cursor.close();

        // The return type is a Collection; the name overload below casts it to List.
        return DBUtil.sparseArray2List(items);
    }

    /**
     * 根据中类id查询服务项目列表
     */
    public List<SvcServiceItemBean> getSvcServiceItemByServiceId(int service_id, int version) {
        // Same mapping as getSvcServiceItemByBigClassId, but selected by middle class id, with
        // both ids inlined into the SQL.
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select big_class_id,service_class_id,service_fee,service_item_id,service_item_name from "
                + "svc_service_item where service_class_id="
                + service_id + " and base_data_version = " + version;
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, null);
        List<SvcServiceItemBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcServiceItemBean serviceItemBean = new SvcServiceItemBean();
            serviceItemBean.big_class_id = cursor.getInt(cursor
                    .getColumnIndex("big_class_id"));
            serviceItemBean.service_class_id = cursor.getInt(cursor
                    .getColumnIndex("service_class_id"));
            serviceItemBean.service_item_name = cursor.getString(cursor
                    .getColumnIndex("service_item_name"));
            serviceItemBean.service_item_id = cursor.getInt(cursor
                    .getColumnIndex("service_item_id"));
            serviceItemBean.service_fee = cursor.getDouble(cursor
                    .getColumnIndex("service_fee"));
            // origin_price again copies service_fee, because no activity price is looked up here.
            serviceItemBean.origin_price = serviceItemBean.service_fee;
            list.add(serviceItemBean);
        }
        cursor.close();
        return list;
    }


    //查询名字
    public String getServiceNameBySeriviceId(final int serviceId, int version) {
        // String.format only fills in the table name; both ids are turned into strings because the
        // selection arguments are a String array.
        final String SELECT_SVC_SERVICE_CLASS = String.format("select * from %s where service_class_id=? and base_data_version=?", "svc_service_class");
        return DBUtil.doQueryUnique(getReadableDatabase(), SELECT_SVC_SERVICE_CLASS, new String[]{("" + serviceId), ("" + version)}, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                // Only service_class_name is taken from the row; what comes back when no row
                // matches is decided by DBUtil.doQueryUnique.
                return CursorUtils.getString(cursor, "service_class_name");
            }
        });
    }

    /**
     * 根据服务项目名称模糊查询
     */
    public List<SvcServiceItemBean> getSvcServiceItemListByName(String name_now, int version) {
        // Empty or null text returns an empty list without querying.
        List<SvcServiceItemBean> list = new ArrayList<>();
        if (name_now != null && name_now.length() > 0) {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "select big_class_id,service_class_id,service_fee,service_item_id,service_item_name from "
                    + "svc_service_item where service_item_name like ? and base_data_version=" + version;
            Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, new String[]{"%" + name_now + "%"});
            while (cursor.moveToNext()) {
                SvcServiceItemBean serviceItemBean = new SvcServiceItemBean();
                serviceItemBean.big_class_id = cursor.getInt(cursor
                        .getColumnIndex("big_class_id"));
                serviceItemBean.service_class_id = cursor.getInt(cursor
                        .getColumnIndex("service_class_id"));
                serviceItemBean.service_item_name = cursor.getString(cursor
                        .getColumnIndex("service_item_name"));
                serviceItemBean.service_item_id = cursor.getInt(cursor
                        .getColumnIndex("service_item_id"));
                serviceItemBean.service_fee = cursor.getDouble(cursor
                        .getColumnIndex("service_fee"));
                serviceItemBean.origin_price = serviceItemBean.service_fee;
                list.add(serviceItemBean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据服务项目名称模糊查询
     */
    public List<SvcServiceItemBean> getSvcServiceItemListByName(String workOrderId, String name_now, int activityBudgetId, int version) {
        // Delegates to the activity query with only the name selector set, so the name filter,
        // enable_flag=1 and the budget window all apply. Unlike the two-argument overload, an
        // empty name here leaves no selector and returns every enabled item of the version. The
        // cast holds only while the returned collection is a List.
        return (List<SvcServiceItemBean>) getSvcServiceItemByBigClassIdAndActivityBudgetId(workOrderId, null, name_now, activityBudgetId, null, version);
    }

    /**
     * 根据材料大类查询库存
     */
    public List<MaterialStockInfo> getMyStockByBigClass(String bigClass, int servicesCompanyid, int locationId) {
        // Joins each stock row to its material, channel supplier, station and unit. The left joins
        // keep stock rows whose material or station is missing from the local tables.
        StringBuffer sql = new StringBuffer();
        sql.append("select mi.big_class_id, mi.material_id, mi.material_name, mi.material_no, ")
                .append("msi.emp_id, msi.stock_inventory_id, msi.storage_location_id, msi.station_id, msi.stock_count, msi.check_stock_count, msi.blocked_stock_count ")
                .append(", mcs.maintenance_channel_mark mcm ")
                .append(",mmu.* ")
                .append(",sss.station_name ")
                .append(" from ").append("material_stock_inventory").append(" msi ");
        sql.append(" left join ").append("material_info").append(" mi ");
        sql.append("on mi.material_id = msi.material_id ");
        // A given company with no location is the first-level (company) stock case; the material
        // join must then also match the stock row's company.
        if (servicesCompanyid != -1 && locationId == -1) { //一级库存
            sql.append(" and mi.service_company_id = msi.service_company_id ");
        }
        sql.append(" left join ").append("svc_maintenance_channel_supplier").append(" mcs ");
        sql.append(" on mi.maintenance_channel_id=mcs.maintenance_channel_id ");
        if (servicesCompanyid != -1 && locationId == -1) { //一级库存
            // At first level, the supplier row must also belong to the stock row's company, so
            // channel marks of other companies are not picked up.
            sql.append(" and mcs.company_id = msi.service_company_id ");
        }
        sql.append(" left join ").append("svc_station_storage").append(" sss ");
        sql.append(" on msi.station_id = sss.station_id");
        sql.append(" left join ").append("material_measure_unit").append(" mmu ");
        sql.append(" on mmu.unit_code = mi.measure_unit");
        // The big class list is parsed into separate bound values, one ? each; for example,
        // "('3','8')" becomes "in (?,?)" with the arguments 3 and 8. A null list gives "in ()",
        // which matches no row in SQLite.
        final String[] bigClassArgs = splitInList(bigClass);
        sql.append(" where mi.big_class_id in (");
        for (int i = 0; i < bigClassArgs.length; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        // Rows with neither available nor blocked stock are dropped, so a row with stock 0 stays
        // only when some stock is blocked.
        sql.append(" and ( msi.stock_count>0 or msi.blocked_stock_count>0 )");
        // The material's company filter applies whenever a company is given, while the stock row's
        // own company is checked only at first level.
        if (servicesCompanyid != -1) {
            sql.append(" and mi.service_company_id =  ").append(servicesCompanyid);
        }
        if (servicesCompanyid != -1 && locationId == -1) {
            sql.append(" and msi.service_company_id =  ").append(servicesCompanyid);
        }
        // A given location narrows the stock to that storage location, whatever the company value.
        if (locationId != -1) { //二级（站点）进行查询的情况下
            sql.append(" and msi.storage_location_id = ").append(locationId);
        }
        // 库存为0的排在最后，再按材料编码升序
        sql.append(" order by msi.stock_count = 0 asc, ");
        // In SQLite a comparison sorts as 0 or 1. The first key puts non-zero stock before zero
        // stock, and this second key puts negative stock ahead of positive stock within the
        // non-zero group.
        sql.append(" msi.stock_count>0 asc,");
        // Long is not an integer type name to SQLite, so the cast gives NUMERIC affinity. Material
        // numbers then sort by value, so 9 comes before 10, and text with no leading number
        // converts to 0.
        sql.append("cast(mi.material_no as Long) asc");
        // Logs the SQL with its placeholders; the bound big class values are not part of the
        // logged text.
        TLog.d("getMyStockByBigClass:" + sql.toString());
        try {
            // DBUtil runs the query with the parsed values and calls the handler once per row to
            // build the list.
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), bigClassArgs, new RowHandler<MaterialStockInfo>() {
                @Override
                public MaterialStockInfo handler(Cursor cursor) throws Exception {
                    MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                    materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
                    materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
                    materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
                    materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
                    materialStockInfo.empId = cursor.getInt(cursor.getColumnIndex("emp_id"));
                    materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
                    materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
                    materialStockInfo.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
                    // unit_name and decimal_scale reach this cursor through mmu.*, since neither
                    // is named in the select list.
                    materialStockInfo.decimalScale = cursor.getInt(cursor.getColumnIndex("decimal_scale"));
                    // Counts are read as strings and parsed into BigDecimal, so fractional
                    // quantities keep their exact digits; a null count leaves the field unset.
                    String stockCount = cursor.getString(cursor.getColumnIndex("stock_count"));
                    if (stockCount != null) {
                        materialStockInfo.stockCount = new BigDecimal(stockCount);
                    }
                    materialStockInfo.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));
                    materialStockInfo.stationId = cursor.getInt(cursor.getColumnIndex("station_id"));
                    materialStockInfo.stationName = cursor.getString(cursor.getColumnIndex("station_name"));

                    // The check and blocked counts use TextUtils.isEmpty, so both null and empty
                    // text skip parsing, while text that is not a number makes BigDecimal throw.
                    String checkStockCount = cursor.getString(cursor.getColumnIndex("check_stock_count"));
                    if (!TextUtils.isEmpty(checkStockCount)) {
                        materialStockInfo.checkStockCount = new BigDecimal(checkStockCount);
                    }
                    String blocked_stock_count = cursor.getString(cursor.getColumnIndex("blocked_stock_count"));
                    if (!TextUtils.isEmpty(blocked_stock_count)) {
                        materialStockInfo.blockedStockCount = new BigDecimal(blocked_stock_count);
                    }
                    return materialStockInfo;
                }
            });
        } catch (BusinessException e) {
            // A BusinessException from DBUtil is printed and turned into null, so callers must
            // handle null as well as an empty list.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a textual IN list into bare values for bound placeholders. Surrounding parentheses are
     * removed, the body is split on commas, each part is trimmed, and one pair of enclosing single
     * quotes is stripped. For example, " ('12', '15') " gives [12, 15] and "7,8" gives [7, 8]. A
     * lone ' is kept, because stripping needs at least two characters.
     */
    private static String[] splitInList(String list) {
        if (list == null) {
            return new String[0];
        }
        String body = list.trim();
        if (body.startsWith("(") && body.endsWith(")")) {
            body = body.substring(1, body.length() - 1);
        }
        // String.split drops trailing empty strings, so "3,4," yields two parts.
        String[] parts = body.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.length() >= 2 && part.startsWith("'") && part.endsWith("'")) {
                part = part.substring(1, part.length() - 1);
            }
            parts[i] = part;
        }
        return parts;
    }

    /**
     * 查询仓库的全部库存
     */
    public List<MaterialStockInfo> getMyStockByBigClassScms(int locationId, int servicesCompanyid) {
        // Uses the same joins, scoping and ordering as getMyStockByBigClass but has no big class
        // filter, so it returns all stock in the given scope. Unit name and scale are selected by
        // name rather than through mmu.*.
        StringBuffer sql = new StringBuffer();
        sql.append("select mi.big_class_id, mi.material_id, mi.material_name, mi.material_no, ")
                .append("mmu.unit_name , mmu.decimal_scale, ")
                .append("msi.emp_id, msi.stock_inventory_id, msi.storage_location_id, msi.station_id, msi.stock_count, msi.check_stock_count, msi.blocked_stock_count")
                .append(", mcs.maintenance_channel_mark mcm ")
                .append(",sss.station_name ")
                .append(" from ").append("material_stock_inventory").append(" msi ");
        sql.append(" left join ").append("material_info").append(" mi ");
        sql.append("on mi.material_id=msi.material_id ");
        if (servicesCompanyid != -1 && locationId == -1) { //一级库存
            sql.append(" and mi.service_company_id = msi.service_company_id ");
        }
        sql.append(" left join ").append("svc_maintenance_channel_supplier").append(" mcs ");
        sql.append(" on mi.maintenance_channel_id=mcs.maintenance_channel_id ");
        if (servicesCompanyid != -1 && locationId == -1) { //一级库存
            sql.append(" and mcs.company_id = msi.service_company_id ");
        }
        sql.append(" left join ").append("svc_station_storage").append(" sss ");
        sql.append(" on msi.station_id = sss.station_id");
        sql.append(" left join ").append("material_measure_unit").append(" mmu ");
        sql.append(" on mmu.unit_code = mi.measure_unit ");
        // WHERE starts with the stock condition here because no IN clause comes before it.
        sql.append(" where ( msi.stock_count>0 or msi.blocked_stock_count>0 ) ");
        if (servicesCompanyid != -1) {
            sql.append(" and mi.service_company_id =  ").append(servicesCompanyid);
        }
        // At first level, the stock row itself must also belong to the company, not only its
        // material.
        if (servicesCompanyid != -1 && locationId == -1) {
            sql.append(" and msi.service_company_id =  ").append(servicesCompanyid);
        }
        if (locationId != -1) { //二级（站点）进行查询的情况下
            sql.append(" and msi.storage_location_id = ").append(locationId);
        }
        // 库存为0的排在最后，再按材料编码升序
        sql.append(" order by msi.stock_count = 0 asc, ");
        sql.append(" msi.stock_count>0 asc,");
        // Same numeric ordering of material numbers as in the big class query: 9 sorts before 10.
        sql.append("cast(mi.material_no as Long) asc");
        TLog.d("getMyStockByBigClassScms:" + sql.toString());
        try {
            // No placeholders appear in this SQL, so an empty argument array is passed.
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), new String[0], new RowHandler<MaterialStockInfo>() {
                @Override
                public MaterialStockInfo handler(Cursor cursor) throws Exception {
                    MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                    materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
                    materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
                    materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
                    materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
                    materialStockInfo.empId = cursor.getInt(cursor.getColumnIndex("emp_id"));
                    materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
                    materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
                    materialStockInfo.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
                    materialStockInfo.decimalScale = cursor.getInt(cursor.getColumnIndex("decimal_scale"));
                    String stockCount = cursor.getString(cursor.getColumnIndex("stock_count"));
                    if (stockCount != null) {
                        // Parsed from text for the same exactness reason as in the big class
                        // handler; a null count leaves the field unset.
                        materialStockInfo.stockCount = new BigDecimal(stockCount);
                    }
                    materialStockInfo.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));
                    materialStockInfo.stationId = cursor.getInt(cursor.getColumnIndex("station_id"));
                    materialStockInfo.stationName = cursor.getString(cursor.getColumnIndex("station_name"));

                    String checkStockCount = cursor.getString(cursor.getColumnIndex("check_stock_count"));
                    if (!TextUtils.isEmpty(checkStockCount)) {
                        materialStockInfo.checkStockCount = new BigDecimal(checkStockCount);
                    }
                    String blocked_stock_count = cursor.getString(cursor.getColumnIndex("blocked_stock_count"));
                    if (!TextUtils.isEmpty(blocked_stock_count)) {
                        materialStockInfo.blockedStockCount = new BigDecimal(blocked_stock_count);
                    }
                    return materialStockInfo;
                }
            });
        } catch (BusinessException e) {
            // Same failure rule: the exception is printed and the caller receives null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据材料名称和材料编号，模糊查询库存
     */
    public List<MaterialStockInfo> getMyStockByMaterialNameAndNo(String materialNameOrNo, int locationId, int companyId) {
        // Searches stock by text across the material name, the material number and the original
        // system material number. It uses the same company and location scoping as the big class
        // query but has no ordering clause, so row order is left to SQLite.
        StringBuffer sql = new StringBuffer();
        sql.append("select mi.big_class_id, mi.material_id, mi.material_name, mi.material_no, ")
                .append("msi.emp_id, msi.stock_inventory_id, msi.storage_location_id, msi.station_id, msi.stock_count, msi.check_stock_count, msi.blocked_stock_count")
                .append(", mcs.maintenance_channel_mark mcm ")
                .append(",mmu.* ")
                .append(",sss.station_name ")
                .append(" from ").append("material_stock_inventory").append(" msi ");
        sql.append(" left join ").append("material_info").append(" mi on mi.material_id=msi.material_id ");
        if (companyId != -1 && locationId == -1) { //一级库存
            sql.append(" and mi.service_company_id = msi.service_company_id ");
        }
        sql.append(" left join ").append("svc_maintenance_channel_supplier").append(" mcs ");
        sql.append(" on mi.maintenance_channel_id=mcs.maintenance_channel_id ");
        if (companyId != -1 && locationId == -1) { //一级库存
            sql.append(" and mcs.company_id = msi.service_company_id ");
        }
        sql.append(" left join ").append("svc_station_storage").append(" sss ");
        sql.append(" on msi.station_id = sss.station_id");
        sql.append(" left join ").append("material_measure_unit").append(" mmu ");
        sql.append(" on mmu.unit_code = mi.measure_unit");
        sql.append(" where ( mi.material_name ");
        sql.append(" like ? or mi.material_no like ? or mi.original_system_material_no like ?)");
        // One %text% pattern is bound to all three placeholders, so a match in any of the columns
        // is enough.
        String like = "%" + materialNameOrNo + "%";
        sql.append(" and ( msi.stock_count>0 or msi.blocked_stock_count>0 ) ");
        // The material's company is filtered whenever a company is given; the stock row's company
        // only at first level.
        if (companyId != -1) {
            sql.append(" and mi.service_company_id= ").append(companyId);
        }
        if (companyId != -1 && locationId == -1) {
            sql.append(" and msi.service_company_id =  ").append(companyId);
        }
        if (locationId != -1) { //二级库存
            sql.append(" and msi.storage_location_id = ").append(locationId);
        }
        TLog.d("getMyStockByMaterialNameAndNo:" + sql.toString());
        try {
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), new String[]{like, like, like}, new RowHandler<MaterialStockInfo>() {
                @Override
                public MaterialStockInfo handler(Cursor cursor) throws Exception {
                    MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                    materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
                    materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
                    materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
                    materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
                    // emp_id is selected but not copied into the bean in this handler.
                    materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
                    materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
                    String stockCount = cursor.getString(cursor.getColumnIndex("stock_count"));
                    materialStockInfo.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
                    materialStockInfo.decimalScale = cursor.getInt(cursor.getColumnIndex("decimal_scale"));
                    if (stockCount != null) {
                        materialStockInfo.stockCount = new BigDecimal(stockCount);
                    }
                    materialStockInfo.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));
                    materialStockInfo.stationId = cursor.getInt(cursor.getColumnIndex("station_id"));
                    materialStockInfo.stationName = cursor.getString(cursor.getColumnIndex("station_name"));

                    String checkStockCount = cursor.getString(cursor.getColumnIndex("check_stock_count"));
                    if (!TextUtils.isEmpty(checkStockCount)) {
                        materialStockInfo.checkStockCount = new BigDecimal(checkStockCount);
                    }
                    String blocked_stock_count = cursor.getString(cursor.getColumnIndex("blocked_stock_count"));
                    if (!TextUtils.isEmpty(blocked_stock_count)) {
                        materialStockInfo.blockedStockCount = new BigDecimal(blocked_stock_count);
                    }
                    return materialStockInfo;
                }
            });
        } catch (BusinessException e) {
            // On a BusinessException the stack trace is printed and null is returned instead of a
            // list.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据材料名称和材料编号，模糊查询库存
     */
    public List<MaterialStockInfo> getMyStockByMaterialNameAndNoScms(String materialNameOrNo, int locationId, int companyId) {
        // Unlike the search above, this query does not join the station table and adds no
        // first-level join conditions.
        StringBuffer sql = new StringBuffer();
        sql.append("select mi.big_class_id, mi.material_id, mi.material_name, mi.material_no, ")
                .append("msi.emp_id, msi.stock_inventory_id, msi.storage_location_id, msi.station_id, msi.stock_count, msi.check_stock_count, msi.blocked_stock_count")
                .append(", mcs.maintenance_channel_mark mcm ")
                .append(", mmu.unit_name, mmu.decimal_scale ")
                .append(" from ").append("material_stock_inventory").append(" msi ");
        sql.append(" left join ").append("material_info").append(" mi on mi.material_id=msi.material_id ");
        sql.append(" left join ").append("svc_maintenance_channel_supplier").append(" mcs ");
        sql.append(" on mi.maintenance_channel_id=mcs.maintenance_channel_id ");
        sql.append(" left join ").append("material_measure_unit").append(" mmu ");
        sql.append(" on mmu.unit_code = mi.measure_unit");
        sql.append(" where ( mi.material_name ");
        sql.append(" like ? or mi.material_no like ? or mi.original_system_material_no like ?)");
        String like = "%" + materialNameOrNo + "%";
        sql.append(" and ( msi.stock_count>0 or msi.blocked_stock_count>0 ) ");
        // The company filter is always added, even when companyId is -1, in which case -1 is
        // compared literally.
        sql.append(" and mi.service_company_id= ").append(companyId);
        if (locationId != -1) { //二级库存
            sql.append(" and msi.storage_location_id = ").append(locationId);
        }
        TLog.d("getMyStockByMaterialNameAndNoScms:" + sql.toString());
        try {
            return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), new String[]{like, like, like}, new RowHandler<MaterialStockInfo>() {
                @Override
                public MaterialStockInfo handler(Cursor cursor) throws Exception {
                    MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                    materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
                    materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
                    materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
                    materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
                    materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
                    materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
                    String stockCount = cursor.getString(cursor.getColumnIndex("stock_count"));
                    materialStockInfo.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
                    materialStockInfo.decimalScale = cursor.getInt(cursor.getColumnIndex("decimal_scale"));
                    if (stockCount != null) {
                        materialStockInfo.stockCount = new BigDecimal(stockCount);
                    }
                    // The station id and name are not read, because the station table is not
                    // joined in this query.
                    materialStockInfo.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));

                    String checkStockCount = cursor.getString(cursor.getColumnIndex("check_stock_count"));
                    if (!TextUtils.isEmpty(checkStockCount)) {
                        materialStockInfo.checkStockCount = new BigDecimal(checkStockCount);
                    }
                    String blocked_stock_count = cursor.getString(cursor.getColumnIndex("blocked_stock_count"));
                    if (!TextUtils.isEmpty(blocked_stock_count)) {
                        materialStockInfo.blockedStockCount = new BigDecimal(blocked_stock_count);
                    }
                    return materialStockInfo;
                }
            });
        } catch (BusinessException e) {
            // Same failure rule as the other stock queries: the caller receives null.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 插入服务大类数据
     */
    public long insertServiceBigClassData(ServiceBigClassBean serviceBigClassBean) {
        // The transaction wraps a single insert; setTransactionSuccessful marks it for commit when
        // endTransaction runs.
        getWritableDatabase().beginTransaction();
        ContentValues values = new ContentValues();
        // Only the id and name are written; base_data_version is not set here, although the reads
        // above filter on it.
        values.put("big_class_id", serviceBigClassBean.big_class_id);
        values.put("big_class_name", serviceBigClassBean.big_class_name);

        SQLiteDatabase db = getWritableDatabase();
        // The returned value is whatever the insert call yields, passed straight back to the
        // caller.
        long insert = !(db instanceof SQLiteDatabase) ? db.insert("svc_service_big_class", null, values) : SQLiteInstrumentation.insert(db, "svc_service_big_class", null, values);
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return insert;
    }

    /**
     * 插入服务中类数据
     */
    public long insertServiceClassData(SvcServiceClassBean svcServiceClassBean) {
        // Same single-insert transaction pattern as the big class insert.
        getWritableDatabase().beginTransaction();
        ContentValues values = new ContentValues();
        // base_data_version is not written here either, although getSvcServiceClassList filters on
        // it.
        values.put("big_class_id", svcServiceClassBean.big_class_id);
        values.put("service_class_name", svcServiceClassBean.service_class_name);
        values.put("service_class_id", svcServiceClassBean.service_class_id);
        SQLiteDatabase db = getWritableDatabase();
        long insert = !(db instanceof SQLiteDatabase) ? db.insert("svc_service_class", null, values) : SQLiteInstrumentation.insert(db, "svc_service_class", null, values);
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return insert;
    }

    /**
     * 插入服务项目数据
     */
    public long insertServiceItemData(SvcServiceItemBean svcServiceItemBean) {
        // Same single-insert transaction pattern, applied to one service item row.
        getWritableDatabase().beginTransaction();
        ContentValues values = new ContentValues();
        // Six columns are written, including update_time; neither base_data_version nor
        // enable_flag is set, though reads in this class filter on both.
        values.put("big_class_id", svcServiceItemBean.big_class_id);
        values.put("service_class_id", svcServiceItemBean.service_class_id);
        values.put("service_item_id", svcServiceItemBean.service_item_id);
        values.put("service_fee", svcServiceItemBean.service_fee);
        values.put("service_item_name", svcServiceItemBean.service_item_name);
        values.put("update_time", svcServiceItemBean.update_time);
        SQLiteDatabase db = getWritableDatabase();
        long insert = !(db instanceof SQLiteDatabase) ? db.insert("svc_service_item", null, values) : SQLiteInstrumentation.insert(db, "svc_service_item", null, values);
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return insert;
    }

    /**
     * 根据项目名称模糊查询服务项目列表，查询条件为空则返回全部项目
     *
     * @param queryWords 项目名称
     * @param version    数据版本
     */
    public List<SvcServiceItemBean> getSvcItemListByQueryWords(String queryWords, int version) {
        // With an empty query word the pattern is %%, which matches every non-null name of that
        // version, as the Javadoc states.
        final String SVC_ITEM_LIST = String.format("SELECT * FROM %s WHERE service_item_name like ? and base_data_version=?", "svc_service_item");

        //匹配条件
        String[] selectionArgs = {("%" + queryWords + "%"), ("" + version)};

        SQLiteDatabase db = getReadableDatabase();

        // Both the pattern and the version are bound, the version as its string form.
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, SVC_ITEM_LIST, selectionArgs);

        List<SvcServiceItemBean> svcServiceItemBeans = new ArrayList<>();

        SvcServiceItemBean serviceItemBean;
        while (cursor.moveToNext()) {
            serviceItemBean = new SvcServiceItemBean();
            // CursorUtils reads by column name; origin_price is not set here, unlike the other
            // item lists.
            serviceItemBean.big_class_id = CursorUtils.getInt(cursor, "big_class_id");
            serviceItemBean.service_class_id = CursorUtils.getInt(cursor, "service_class_id");
            serviceItemBean.service_fee = CursorUtils.getDouble(cursor, "service_fee");
            serviceItemBean.service_item_id = CursorUtils.getInt(cursor, "service_item_id");
            serviceItemBean.service_item_name = CursorUtils.getString(cursor, "service_item_name");
            svcServiceItemBeans.add(serviceItemBean);
        }
        cursor.close();
        return svcServiceItemBeans;
    }

    /**
     * 新增一条材料库存对象
     */
    public void insertMaterialStockInventory(MaterialStockInfo materialStockInfo) {
        // Precondition: applyCount must be non-null, because its text form is stored as the
        // initial stock_count.
        getWritableDatabase().beginTransaction();
        ContentValues values = new ContentValues();
        values.put("stock_inventory_id", materialStockInfo.stockInventoryId);
        values.put("storage_location_id", materialStockInfo.storageLocationId);
        values.put("material_id", materialStockInfo.materialId);
        values.put("emp_id", materialStockInfo.empId);
        // A new row starts with the applied amount as its stock; for example, applying 5 for an
        // absent inventory row creates a row with stock 5.
        values.put("stock_count", materialStockInfo.applyCount.toString());

        SQLiteDatabase db = getWritableDatabase();
        boolean isResponse = db instanceof SQLiteDatabase;
        if (!isResponse)
            db.insert("material_stock_inventory", null, values);
        else
            SQLiteInstrumentation.insert(db, "material_stock_inventory", null, values);

        // Commits the single insert; when called from updateMaterialStockInventory, this only
        // marks the nested part as successful.
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
    }


    /**
     * 查询 stock_inventory_id 是否存在
     */
    public boolean getStockInventory(String stockInventoryId) {

        // The id arrives as a String and is bound unchanged.
        SQLiteDatabase db = getReadableDatabase();
        String[] selectionArgs = {("" + stockInventoryId)};

        Cursor cursor;
        boolean isResponse = db instanceof SQLiteDatabase;
        if (!isResponse) {
            String SQL_SVC_SERVICE_CLASS = "select * from material_stock_inventory where stock_inventory_id=?";
            cursor = db.rawQuery(SQL_SVC_SERVICE_CLASS, selectionArgs);
        } else {
            String SQL_SVC_SERVICE_CLASS = "select * from material_stock_inventory where stock_inventory_id=?";
            cursor = SQLiteInstrumentation.rawQuery(db, SQL_SVC_SERVICE_CLASS, selectionArgs);
        }

        // Any match counts, so duplicate rows also give true; no row gives false.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 更新一条材料库存对象
     *
     * @param materialStockInfo
     * @param flag              0：扣减库存，其他：增加库存，不存在时新增
     */
    public void updateMaterialStockInventory(MaterialStockInfo materialStockInfo, int flag) {

        // Outer transaction: when the insert branch runs, insertMaterialStockInventory opens a
        // nested transaction that Android folds into this one, so both commit together at the
        // final endTransaction.
        getWritableDatabase().beginTransaction();

        // flag 0 subtracts applyCount from the stock; for example, stock 10 with applyCount 3
        // leaves 7. The amount is inlined as text while the material id is bound.
        if (flag == 0) {
            SQLiteDatabase db = getWritableDatabase();
            String update_siql = "update material_stock_inventory set stock_count=stock_count-" + materialStockInfo.applyCount + " where material_id = ?";
            Object[] bindArgs = new Object[]{materialStockInfo.materialId};
            boolean isResponse = db instanceof SQLiteDatabase;
            if (!isResponse)
                db.execSQL(update_siql, bindArgs);
            else
                SQLiteInstrumentation.execSQL(db, update_siql, bindArgs);
        } else {
            // Existence is checked by stock_inventory_id, but the update below matches on
            // material_id, so it adds to every stock row of that material.
            if (getStockInventory(materialStockInfo.stockInventoryId + "")) {
                //存在 更新库存
                SQLiteDatabase db = getWritableDatabase();
                // Adds in place; for example, stock 4 plus applyCount 2 gives 6.
                String update_siql = "update material_stock_inventory set stock_count=stock_count+" + materialStockInfo.applyCount + " where material_id = ?";
                Object[] bindArgs = new Object[]{materialStockInfo.materialId};

                boolean isResponse = db instanceof SQLiteDatabase;
                if (!isResponse)
                    db.execSQL(update_siql, bindArgs);
                else
                    SQLiteInstrumentation.execSQL(db, update_siql, bindArgs);
            } else {
                //不存在 新增一条数据
                insertMaterialStockInventory(materialStockInfo);
            }

        }

        // Marks the whole update, including any nested insert, as successful so that
        // endTransaction commits it.
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
    }

    /**
     * 查询所有微站仓库
     *
     * @throws BusinessException
     */
    public List<SvcStationStoragePo> findAllSvcStationStoragePo(Integer empType, String flag) throws BusinessException {
        // empType is compared with service_company_id and inlined into the SQL; null skips the
        // company filter.
        StringBuffer sql = new StringBuffer("select * from ").append("svc_station_storage");
        sql.append(" where 1=1 ");
        if (empType != null) {
            sql.append(" and service_company_id = " + empType);
        }
        // Unless flag is "1", stations with relate_type '-11' are left out. Rows with a null
        // relate_type are kept by the isnull branch, since != alone would drop them.
        if (!"1".equals(flag)) {
            sql.append(" and ( relate_type != '-11' or relate_type isnull )");
        }
        // No placeholders are used, so the empty list becomes an empty argument array.
        List<String> args = new ArrayList<>();

        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), args.toArray(new String[]{}), new RowHandler<SvcStationStoragePo>() {
            @Override
            public SvcStationStoragePo handler(Cursor cursor) throws Exception {
                // CursorUtils.mapToBean builds each station bean from the columns of the current
                // row.
                return CursorUtils.mapToBean(SvcStationStoragePo.class, cursor);
            }
        });
    }


    /**
     * 通过仓库id获得微站
     *
     * @param storageLocationId 仓库地点id
     */
    public SvcStationStoragePo getSvcStationStoragePoByStorageLocationId(Integer storageLocationId) throws BusinessException {
        // With a null id there is no WHERE clause, so the first station of the whole table is
        // returned.
        StringBuffer sql = new StringBuffer("select * from ").append("svc_station_storage");
        if (storageLocationId != null) {
            sql.append(" where storage_location_id = " + storageLocationId);
        }
        List<String> args = new ArrayList<>();

        List<SvcStationStoragePo> svcStationStoragePos = DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), args.toArray(new String[]{}), new RowHandler<SvcStationStoragePo>() {
            @Override
            public SvcStationStoragePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcStationStoragePo.class, cursor);
            }
        });
        // Only the first matching station is returned, and null when nothing matches.
        if (svcStationStoragePos != null && svcStationStoragePos.size() != 0) {
            return svcStationStoragePos.get(0);
        } else {
            return null;
        }
    }


    /**
     * 根据微站id 获取微站信息
     */
    public SvcStationStoragePo getSvcStationStoragePo(String stationId) {
        // A null or empty station id returns null without querying.
        if (TextUtils.isEmpty(stationId)) {
            return null;
        }
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("svc_station_storage")
                .append(" where station_id = ?");
        // The id is bound as a parameter; concatenating it with "" leaves it unchanged.
        return DBUtil.doQueryUnique(getReadableDatabase(), sql.toString(), new String[]{("" + stationId)}, new RowHandler<SvcStationStoragePo>() {
            @Override
            public SvcStationStoragePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcStationStoragePo.class, cursor);
            }
        });
    }

}
