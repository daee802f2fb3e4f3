/*
 * Reads and writes commercial-maintenance (insurance) data across
 * svc_maintenance_channel_supplier, svc_insurance_certificate, svc_order_service_item and
 * material_used. Channel suppliers are read as lookup rows. For each service item, its certificate
 * set is replaced as a whole and an insurance_mark flag is written to service items and used
 * materials. The clearing paths null out maintenance_channel_id and insurance_mark and delete
 * certificates, either for one service item or, in updateUnCommitOrders, in bulk across work
 * orders with order_status 4. Only updateIsThreepartyMerchanCost wraps its write in a transaction.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商保
 */
public class MaintenanceDao extends BasedataDownloadDao {

    public MaintenanceDao(Context context) {
        super(context);
    }


    /**
     * Returns every supplier row unfiltered, each mapped column-by-name into a bean by
     * CursorUtils.mapToBean.
     */
    public List<SvcMaintenanceChannelSupplierPo> getMaintenanceChannelList() throws InstantiationException, IllegalAccessException {
        String sqlStr = String.format("select * from %s", "svc_maintenance_channel_supplier");
        return DBUtil.doQueryList(getWritableDatabase(), sqlStr, null, new RowHandler<SvcMaintenanceChannelSupplierPo>() {
            @Override
            public SvcMaintenanceChannelSupplierPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMaintenanceChannelSupplierPo.class, cursor);

            }
        });
    }


    /**
     * 物料维保状态
     */
    public boolean modifyMaterialInsuranceMark(SvcMaintenanceChannelSupplierPo svcMaintenanceChannelSupplierPo, Integer status, Integer materialUsedId) throws Exception {
        // A null material id returns false without touching the database.
        if (materialUsedId == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        if (status != null) {
            values.put("insurance_mark", status);
        }
        // When status is null there is nothing to set, so the call is a no-op that still reports
        // true.
        if (values.size() == 0) {
            return true;
        }
        // The affected-row count is only logged, so true is returned even when no material_used
        // row matched.
        int i = getWritableDatabase().update("material_used", values, "material_used_id=?", new String[]{materialUsedId.toString()});
        TLog.i("物料维保更新结果：" + i);
        return true;
    }

    /**
     * channelId must be non-null, because it is turned into a bind argument with toString.
     */
    public SvcMaintenanceChannelSupplierPo getSvcMaintenanceChannelSupplierPo(Integer channelId) throws InstantiationException, IllegalAccessException {

        String sql = String.format(" select * from %s where maintenance_channel_id=?", "svc_maintenance_channel_supplier");
        Cursor id = getWritableDatabase().rawQuery(sql, new String[]{channelId.toString()});
        // A bean is always returned: with no matching row its fields stay unset, and if several
        // rows match, the last row read overwrites the earlier ones.
        SvcMaintenanceChannelSupplierPo po = new SvcMaintenanceChannelSupplierPo();
        while (id.moveToNext()) {
            po.setMaintenanceChannelId(id.getInt(id.getColumnIndex("maintenance_channel_id")));
            po.setMaintenanceChannelMark(id.getString(id.getColumnIndex("maintenance_channel_mark")));
            po.setMaintenanceChannelNumber(id.getString(id.getColumnIndex("maintenance_channel_number")));
            po.setSupplierName(id.getString(id.getColumnIndex("supplier_name")));
        }
        id.close();
        return po;

    }


    public List<SvcInsuranceCertificatePo> getSvcInsuranceCertificatePoList(Integer orderServiceId) {
        // A null id yields null here, not an empty list, so callers must check for null.
        if (orderServiceId == null) {
            return null;
        }
        String sql = String.format("select * from %s where service_item_id=?", "svc_insurance_certificate");
        return DBUtil.doQueryList(getWritableDatabase(), sql, new String[]{orderServiceId.toString()}, new RowHandler<SvcInsuranceCertificatePo>() {
            @Override
            public SvcInsuranceCertificatePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcInsuranceCertificatePo.class, cursor);
            }
        });
    }


    /**
     * Builds the SET clause by hand. The only possible column is insurance_mark, so a null status
     * leaves the clause empty and the method returns without an update.
     */
    public void updateServiceItemData(Integer status, Integer orderServiceItemId) {
        if (orderServiceItemId == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (status != null) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            builder.append(" insurance_mark" + "=" + status);

        }
        String setSql = builder.toString();
        if (TextUtils.isEmpty(setSql)) {
            return;
        }
        // Both values are Integers concatenated as digits, e.g. status 1 and id 25 give "update
        // svc_order_service_item set  insurance_mark=1 where service_item_id=25".
        String whereSql = " where " + "service_item_id" + "=" + orderServiceItemId;
        getWritableDatabase().execSQL("update " + "svc_order_service_item" + " set " + setSql + whereSql);
    }



    public void insertSvcInsuranceCertificatePoList(List<SvcInsuranceCertificatePo> list) {
        // A null or empty list returns early, which leaves any existing certificates for the item
        // in place.
        if (list == null || list.size() == 0) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        // Replace-all step that deletes the item's old certificates first. The service item id
        // comes only from the first element, so every element is expected to belong to that same
        // service item.
        db.delete("svc_insurance_certificate", "service_item_id=?", new String[]{list.get(0).getServiceItemId() + ""});
        for (SvcInsuranceCertificatePo svcInsuranceCertificatePo : list) {
            ContentValues contentValues = new ContentValues();
            // ContentValuesUtils.putValues fills the row from the bean's fields before each
            // insert.
            ContentValuesUtils.putValues(contentValues, svcInsuranceCertificatePo);
            getWritableDatabase().insert("svc_insurance_certificate", null, contentValues);
        }
    }


    /**
     * Unlinks one service item from commercial maintenance by deleting its certificates and
     * nulling its channel and mark. Unlike updateUnCommitOrders, it leaves material_used rows and
     * paid_money unchanged.
     */
    public void removeDataByOrderServiceItemId(Integer orderServiceItemId) {
        if (orderServiceItemId == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.delete("svc_insurance_certificate", "service_item_id=?", new String[]{orderServiceItemId + ""});

        String orderServiceItemSql = String.format("update %s set maintenance_channel_id=null,insurance_mark=null where service_item_id=?", "svc_order_service_item");
        getWritableDatabase().execSQL(orderServiceItemSql, new String[]{orderServiceItemId + ""});
    }


    /**
     * 判断是否有维保
     */
    public boolean hasChannel(String companyId) {
        boolean hashChannel = false;
        try {
            // count(*) always yields exactly one row, so the loop reads only that value. A count
            // of 3 gives true and 0 gives false.
            String sql = String.format("select count(*) from %s", "svc_maintenance_channel_supplier");
            String[] selectionArgs = null;
            // Without a company id, the count covers suppliers of all companies.
            if (!TextUtils.isEmpty(companyId)) {
                sql += " where company_id = ? ";
                selectionArgs = new String[]{companyId};
            }
            Cursor cursor = getWritableDatabase().rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                hashChannel = cursor.getInt(0) > 0;
                break;
            }
            cursor.close();
            return hashChannel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashChannel;
    }

    /**
     * 检查 order_status=4 的工单中各服务项有没有维保渠道商，如果有选好的维保渠道商，则不做任何处理
     * 如果没有选好的维保渠道商，则清除服务项及物料的维保信息
     */
    public void updateUnCommitOrders() {
        //查询 order_status=4 的工单
        List<Integer> workOrderIdList = new ArrayList<>();

        String sql = "select work_order_id from svc_work_order where order_status=4";
        // The work order ids are collected and the cursor closed before the per-order queries run,
        // so the nested queries never run while this cursor is open.
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Integer workOrderId = cursor.getInt(0);
            workOrderIdList.add(workOrderId);
        }
        cursor.close();

        if (workOrderIdList.isEmpty()) {
            return;
        }

        //循环工单,查询工单下未填写维保渠道商的服务项
        for (Integer workOrderId : workOrderIdList) {
            //查询未填写维保渠道商的服务项
            List<Integer> serviceItemIdList = new ArrayList<>();

            // The LEFT JOIN with "smcs.maintenance_channel_id is null" selects items whose
            // maintenance_channel_id is null or points to no supplier row. The join to
            // svc_work_order only restricts the result to the current work order.
            String sql1 = "select sosi.service_item_id from svc_order_service_item sosi " +
                    "join svc_work_order swo on swo.work_order_id=sosi.work_order_id " +
                    "left join svc_maintenance_channel_supplier smcs on sosi.maintenance_channel_id=smcs.maintenance_channel_id " +
                    "where swo.work_order_id=? and smcs.maintenance_channel_id is null";
            Cursor cursor1 = getWritableDatabase().rawQuery(sql1, new String[]{workOrderId + ""});
            while (cursor1.moveToNext()) {
                Integer serviceItemId = cursor1.getInt(0);
                serviceItemIdList.add(serviceItemId);
            }
            cursor1.close();

            //服务项没有填写维保渠道商，则将其维保信息清空，实付金额恢复为应收金额
            for (Integer serviceItemId : serviceItemIdList) {

                //判断服务项类型不属于 STRAIGHTHAIR、SENDWITHONE、LOOSE_CONNECTION、B_DUAN
                String sql2 = String.format("select service_item_id from %s where service_item_id=? and order_type not in (?,?,?,?)",
                        "svc_order_service_item");
                // Re-reads the item, filtering out the four excluded order types. The item is
                // cleared only when this lookup returns an id, meaning the row exists with an
                // order_type outside those codes.
                Integer orderServiceItemId = DBUtil.doQueryUnique(getReadableDatabase(), sql2, new String[]{serviceItemId + ""
                        , ServiceItemOrderType.STRAIGHTHAIR.getCode() + ""
                        , ServiceItemOrderType.SENDWITHONE.getCode() + ""
                        , ServiceItemOrderType.LOOSE_CONNECTION.getCode() + ""
                        , ServiceItemOrderType.B_DUAN.getCode() + ""}, new RowHandler<Integer>() {
                    @Override
                    public Integer handler(Cursor cursor) throws Exception {
                        return CursorUtils.getInt(cursor, "service_item_id");
                    }
                });
                if (orderServiceItemId == null) {
                    continue;
                }

                // An item id of 0 is skipped, so rows read back as 0 are never cleared.
                if (serviceItemId != 0) {
                    //将服务项维保置为 null
                    String sql3 = "update svc_order_service_item set maintenance_channel_id=null,insurance_mark=null,paid_money=receivable_money where service_item_id=?";
                    getWritableDatabase().execSQL(sql3, new String[]{serviceItemId + ""});

                    //将物料维保置为 null
                    String sql4 = "update material_used set maintenance_channel_id=null,insurance_mark=null,maintenance_channel_mark=null,paid_money=unit_price*used_count where service_item_id=?";
                    getWritableDatabase().execSQL(sql4, new String[]{serviceItemId + ""});

                    //将服务项维保出险凭证明细数据删除
                    String sql5 = "delete from svc_insurance_certificate where service_item_id=?";
                    getWritableDatabase().execSQL(sql5, new String[]{serviceItemId + ""});
                }
            }
        }

    }

    /**
     * Writes one is_threeparty_merchan_cost flag inside a transaction on the readable handle. If
     * status is null, ContentValues stores NULL in the column.
     */
    public void updateIsThreepartyMerchanCost(int materialUsedId, Integer status) {
        getReadableDatabase().beginTransaction();
        ContentValues values = new ContentValues();
        values.put("is_threeparty_merchan_cost", status);

        try {
            getReadableDatabase().update("material_used", values, "material_used_id=?", new String[]{String.valueOf(materialUsedId)});
            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
    }
}
