/*
 * Records materials used on work-order service items in the material_used table and keeps
 * material_stock_inventory counts in step with them. Recording a usage subtracts its used count
 * from a stock row, and deleting or restoring a usage adds the count back. Query methods build SQL
 * with optional filters and bind every value as a string argument, then map cursor rows to beans
 * through CursorUtils or base-class helpers. initMaterialUsedInfo turns an inventory bean into a
 * usage row, and both insertMaterialList and addMaterialUsedList call it before inserting. Some
 * write methods run inside their own transaction and report failure as null or false, while
 * addMaterialUsedList and the restore methods open none and let exceptions propagate, so their
 * callers own atomicity.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.enums.EquipmentInfoTable;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.MaterialInfoTable;
import com.pridezo.dataaccess.enums.MaterialStockInventoryTable;
import com.pridezo.dataaccess.enums.MaterialUsedTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用的物料信息表(material_used)
 */
public class MaterialUsedDao extends BaseDao {
    private final String TAG = getClass().getSimpleName();

    public MaterialUsedDao(Context context) {
        super(context);
    }

    /**
     * 根据任意多个条件查询耗材使用列表
     *
     * @param po
     * @return
     */
    public <T> List<T> findList(Class<T> ct, MaterialUsedPo po) {
        // With a null po there is no where clause and every row is returned. Otherwise each
        // non-null field appends an "and column = ?" and adds its string form to queryParams in
        // the same order, keeping placeholders and arguments aligned. "where 1=1" lets every
        // filter begin with "and". For example, serviceItemId 5 and workOrderId 9 give "where 1=1
        // and service_item_id = ? and work_order_id = ?" with arguments ["5","9"].
        StringBuffer sql = new StringBuffer().append("select * from ").append("material_used");
        List<String> queryParams = new ArrayList<>();
        if (po != null) {
            sql.append(" where 1=1 ");
            if (po.getMaterialUsedId() != null) {
                sql.append(" and material_used_id = ? ");
                queryParams.add(po.getMaterialUsedId().toString());
            }
            if (po.getServiceItemId() != null) {
                sql.append(" and service_item_id = ? ");
                queryParams.add(po.getServiceItemId().toString());
            }
            if (po.getMaterialUsedUuid() != null) {
                sql.append(" and material_used_uuid = ? ");
                queryParams.add(po.getMaterialUsedUuid().toString());
            }

            if (po.getMaterialCompanyId() != null) {
                sql.append(" and material_company_id = ? ");
                queryParams.add(po.getMaterialCompanyId().toString());
            }

            if (po.getMaterailStationId() != null) {
                sql.append(" and materail_station_id = ? ");
                queryParams.add(po.getMaterailStationId().toString());
            }

            if (po.getFittingNo() != null) {
                sql.append(" and fitting_no = ? ");
                queryParams.add(po.getFittingNo().toString());
            }
            if (po.getFittingId() != null) {
                sql.append(" and fitting_id = ? ");
                queryParams.add(po.getFittingId().toString());
            }

            if(po.getWorkOrderId() != null){
                sql.append(" and work_order_id = ? ");
                queryParams.add("" + po.getWorkOrderId());
            }
        }
        Log.d(getClass().getMethods().toString(), sql.toString());
        String[] params = queryParams.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), params.toString());
        // ct picks the bean type that each row is mapped to, so the same filters serve both
        // MaterialUsedPo and MaterialUsedExpandPo callers.
        return this.excuteQuery(ct, sql.toString(), params);
    }

    /**
     * 根据任意多个条件查询耗材使用列表
     *
     * @param po
     * @return
     */
    public List<MaterialUsedPo> findListData(MaterialUsedPo po) {
        // Only usages whose work order has a sync_flag other than 1 and an order_status outside 6,
        // 7 and 8 are kept. Because these conditions test swo columns in the where clause, a usage
        // with no matching work order is dropped despite the left join, since comparisons against
        // NULL are not true.
        StringBuffer sql = new StringBuffer().append("select mu.* from ").append("material_used").append(" mu ");
        sql.append(" left join svc_work_order swo on swo.work_order_id = mu.work_order_id ");
        sql.append(" where 1=1 ");
        sql.append(" and swo.sync_flag != 1 ");
        sql.append(" and swo.order_status not in(6,7,8) ");
        List<String> queryParams = new ArrayList<>();
        // Only material_used_id and service_item_id are taken from po here; its other fields are
        // ignored.
        if (po != null) {
            if (po.getMaterialUsedId() != null) {
                sql.append(" and mu.material_used_id = ? ");
                queryParams.add(po.getMaterialUsedId().toString());
            }

            if (po.getServiceItemId() != null) {
                sql.append(" and mu.service_item_id = ? ");
                queryParams.add(po.getServiceItemId().toString());
            }
        }
        Log.d(getClass().getMethods().toString(), sql.toString());
        String[] params = queryParams.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), params.toString());
        return this.excuteQuery(MaterialUsedPo.class, sql.toString(), params);
    }

    /**
     * 根据ID查询对象
     *
     * @param materialUsedId
     * @return
     */
    public MaterialUsedExpandPo findOne(int materialUsedId) throws InstantiationException, IllegalAccessException {
        // When no row matches, the empty bean created below is returned rather than null; when
        // several rows match, the last one read wins.
        String sql = String.format("select * from %s where material_used_id=?", "material_used");
        String[] args = new String[]{String.valueOf(materialUsedId)};
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, args);

        MaterialUsedExpandPo materialUsed = new MaterialUsedExpandPo();
        while (cursor.moveToNext()) {
            materialUsed = CursorUtils.mapToBean(MaterialUsedExpandPo.class, cursor);
        }
        cursor.close();

        return materialUsed;
    }

    /**
     * 批量插入耗材信息并扣减库存
     *
     * @param materialInventorys
     * @param serviceItemId      服务项ID
     * @return 该服务项的耗材使用列表，失败时为null
     */
    public List<MaterialUsedExpandPo> insertMaterialList(List<EmpMaterialInventoryBean> materialInventorys, int workOrderId, int serviceItemId) throws ParamsException {
        // A null list is rejected before any transaction starts. An empty list still runs the
        // transaction and simply returns the service item's existing usages.
        if (materialInventorys == null) {
            throw new ParamsException(ExceptionCode.E_MU_0001);
        }
        List<MaterialUsedExpandPo> list = new ArrayList<>();

        // One transaction covers every insert and stock subtraction, so a failure on any bean
        // rolls back the rows and counts written for earlier beans.
        getReadableDatabase().beginTransaction();
        try {
            for (EmpMaterialInventoryBean bean : materialInventorys) {
                // isAddMaterial is true here, so any bean that carries a saleOrderNo is recorded
                // with zero paid money.
                MaterialUsedExpandPo materialUsedPo = this.initMaterialUsedInfo(workOrderId, serviceItemId, bean, true);

                ContentValues values = new ContentValues();
                ContentValuesUtils.putValues(values, materialUsedPo, false);
                long ret = SQLiteInstrumentation.insert(getReadableDatabase(), "material_used", null, values);

                // An insert result of -1 means the row was not written; the BusinessException is
                // caught below, which turns the result into null and rolls back.
                if (ret == -1) {
                    throw new BusinessException(ExceptionCode.E_MU_0004);
                }

                String update_sql = MaterialStockInventoryTable.STOCK_INVENTORY_ID.toString() + "=?";
                String[] param = {String.valueOf(bean.getStockInventoryId())};
                // The unrounded used count is subtracted from the value currently in the table.
                // For example, 10.00 - 2.50 stores 7.5.
                getReadableDatabase().execSQL("update material_stock_inventory set " + MaterialStockInventoryTable.STOCK_COUNT.toString() + " = " + MaterialStockInventoryTable.STOCK_COUNT.toString() + " - ? where " + update_sql, new Object[]{bean.usedCount.doubleValue(), param[0]});
            }
            // Reads back every usage of the service item inside the transaction, so the result
            // includes rows recorded earlier for that item as well as the ones just inserted.
            MaterialUsedPo materialUsedPo = new MaterialUsedPo();
            materialUsedPo.setServiceItemId(serviceItemId);
            list = findList(MaterialUsedExpandPo.class, materialUsedPo);

            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception makes the method return null, and endTransaction then runs without
            // success being set, which rolls everything back.
            list = null;
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }

        return list;

    }

    /**
     * 根据物料列表初始化耗材使用信息
     *
     * @param serviceItemId
     * @return
     */
    protected MaterialUsedExpandPo initMaterialUsedInfo(int workOrderId, int serviceItemId, EmpMaterialInventoryBean materialBean, boolean isAddMaterial) {
        // usedCount, salePrice and stockCount on the bean must be non-null, because they are
        // dereferenced without checks. Paid money is zero when the bean has a saleOrderNo and
        // isAddMaterial is true, else when MaintenanceStatus.notCharge accepts the insurance mark,
        // else when saleItemType is "1"; in every other case it equals the receivable money.
        MaterialUsedExpandPo mu = new MaterialUsedExpandPo();
        mu.setWorkOrderId(workOrderId);
        mu.setServiceItemId(serviceItemId);
        mu.setStockInventoryId(materialBean.getStockInventoryId());
        mu.setFittingId("" + materialBean.getMaterialId());
        mu.setFittingName(materialBean.getMaterialName());
        mu.setFittingNo(materialBean.getMaterialNo());
        mu.setFittingType(materialBean.getMaterialType());
        mu.setMaterialClass(materialBean.getMaterialClass());
        // Rounds half up to two places, for example 2.345 becomes 2.35; the stored row keeps this
        // rounded count.
        mu.setUsedCount(materialBean.usedCount.setScale(2, BigDecimal.ROUND_HALF_UP));
        mu.setUnitPrice(materialBean.getSalePrice());
        mu.setMaterialCompanyId(null != materialBean.getServiceCompanyId() ? ("" + materialBean.getServiceCompanyId()) : "");
        // Receivable money is the unit price times the rounded count, rounded again. For example,
        // 12.50 × 2.35 = 29.375, which is stored as 29.38.
        mu.setReceivableMoney(mu.getUnitPrice().multiply(mu.getUsedCount()).setScale(2, BigDecimal.ROUND_HALF_UP));
        if (!TextUtils.isEmpty(materialBean.saleOrderNo) && isAddMaterial) {
            mu.setPaidMoney(new BigDecimal(0).setScale(2));
        } else {
            if (MaintenanceStatus.notCharge(materialBean.insuranceMark)) {
                mu.setPaidMoney(new BigDecimal(0).setScale(2));
            } else {
                if ("1".equals(materialBean.saleItemType)) {
                    mu.setPaidMoney(new BigDecimal(0).setScale(2));
                } else {
                    mu.setPaidMoney(mu.getUnitPrice().multiply(mu.getUsedCount()).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
        }

        mu.setStockInventoryId(materialBean.getStockInventoryId());
        mu.stockCount = materialBean.getStockCount().doubleValue();
        mu.setEquipmentId(materialBean.equipmentId);
        mu.setMaintenanceChannelId(null != materialBean.getMaintenanceChannelId() ? materialBean.getMaintenanceChannelId().intValue() : 0);
        mu.setMaintenanceChannelMark(materialBean.getMaintenanceChannelMark());
        mu.setInsuranceMark(materialBean.getInsuranceMark());
        mu.setIsThreepartyMerchanCost(materialBean.getIsThreepartyMerchanCost());
        mu.setMaterialCompanyId(null != materialBean.getServiceCompanyId() ? ("" + materialBean.getServiceCompanyId()) : "");
        mu.setMaterailStationId(materialBean.stationId);
        mu.setMaterialStorageId(null != materialBean.getStorageLocationId() ? ("" + materialBean.getStorageLocationId()) : "");

        // The sell flag is stored as material_attribute, which getGoodsMaterialUsed later filters
        // on.
        mu.setMaterialAttribute(materialBean.sellFlag);
        mu.setItemId(materialBean.itemId);
        mu.setStorageBusType(materialBean.storageBusType);
        mu.setSaleOrderNo(materialBean.saleOrderNo);
        mu.setEquipmentCode(materialBean.getEquipmentCode());
        // A bean that already carries a usage uuid keeps it; otherwise a new uuid is generated.
        mu.setMaterialUsedUuid(TextUtils.isEmpty(materialBean.materialUsedUuid) ? StringUtils.getUUid() : materialBean.materialUsedUuid);
        return mu;
    }

    /**
     * 更新耗材信息
     *
     * @param materialUsed
     * @return 更新后的耗材信息，失败时为null
     */
    public MaterialUsedExpandPo updateMaterialUsedInfo(MaterialUsedExpandPo materialUsed) throws ParamsException {
        // The key must be set because the update below matches on material_used_id alone.
        if (materialUsed.getMaterialUsedId() == null) {
            throw new ParamsException(ExceptionCode.E_MU_0002);
        }

        MaterialUsedExpandPo newUsedPo = null;
        getReadableDatabase().beginTransaction();
        try {
            ContentValues values = new ContentValues();
            ContentValuesUtils.putValues(values, materialUsed, true);
            String[] params = new String[]{String.valueOf(materialUsed.getMaterialUsedId())};
            SQLiteInstrumentation.update(getReadableDatabase(), "material_used",
                    values, "material_used_id=?", params);

            // The read happens inside the same transaction, so it returns the row as just updated.
            // Any exception yields null and rolls back the update.
            newUsedPo = findOne(materialUsed.getMaterialUsedId());
            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            newUsedPo = null;
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
        return newUsedPo;
    }

    /**
     * Deletes each usage in materialList and returns its used count to stock, then inserts each
     * usage in addMaterialList and subtracts its count, all in one transaction. A null list raises
     * an exception inside the try, so the method returns false with nothing committed.
     */
    public boolean updateMaterialUsedInfo(List<MaterialUsedExpandPo> materialList, List<MaterialUsedExpandPo> addMaterialList) {
        getReadableDatabase().beginTransaction();
        try {
            // The removals run before the additions, so a usage that appears in both lists has its
            // stock restored before it is taken again.
            for (MaterialUsedExpandPo materialPo : materialList) {
                SQLiteDatabase database = getReadableDatabase();
                String[] params = new String[]{String.valueOf(materialPo.getMaterialUsedId())};
                SQLiteInstrumentation.delete(database, "material_used", "material_used_id=?", params);

                //更新库存信息
                // The used count is added to the value currently in the table. For example, 7.5
                // in the table plus 2.5 used stores 10.0.
                String update_sql = MaterialStockInventoryTable.STOCK_INVENTORY_ID.toString() + "=?";
                String[] param = {String.valueOf(materialPo.getStockInventoryId())};
                database.execSQL("update material_stock_inventory set " + MaterialStockInventoryTable.STOCK_COUNT.toString() + " = " + MaterialStockInventoryTable.STOCK_COUNT.toString() + " + ? where " + update_sql, new Object[]{materialPo.getUsedCount().doubleValue(), param[0]});

            }

            for (MaterialUsedExpandPo materialPo : addMaterialList) {
                // The key is cleared before the values are built, so the new row does not reuse a
                // material_used_id from an earlier row.
                materialPo.setMaterialUsedId(null);
                ContentValues values = new ContentValues();
                ContentValuesUtils.putValues(values, materialPo, false);
                SQLiteInstrumentation.insert(getReadableDatabase(), "material_used", null, values);

                //更新库存信息
                String update_sql = MaterialStockInventoryTable.STOCK_INVENTORY_ID.toString() + "=?";
                String[] param = {String.valueOf(materialPo.getStockInventoryId())};
                // The mirror of the removal loop: the value currently in the table minus the used
                // count. For example, 10.0 - 2.5 stores 7.5.
                getReadableDatabase().execSQL("update material_stock_inventory set " + MaterialStockInventoryTable.STOCK_COUNT.toString() + " = " + MaterialStockInventoryTable.STOCK_COUNT.toString() + " - ? where " + update_sql, new Object[]{materialPo.getUsedCount().doubleValue(), param[0]});
            }
            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getReadableDatabase().endTransaction();
        }
        return true;
    }



    /**
     * 恢复库存信息
     *
     * @param workOrderId
     */
    public void restoreInventory(int workOrderId) throws Exception {
        // Looks up the work order's service items and restores stock for each, deleting their
        // usage rows. Each item is handled separately with no transaction here, so a failure
        // partway through leaves earlier items already restored.
        List<Integer> itemIdList = new ArrayList<>();
        //查询服务项ID
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where work_order_id=?",
                "svc_order_service_item");

        Cursor cursor = db.rawQuery(sql, new String[]{workOrderId + ""});
        while (cursor.moveToNext()) {
            // Reads the service item id from column 0, so this depends on that id being the first
            // column of svc_order_service_item.
            int serviceItemId = cursor.getInt(0);
            itemIdList.add(Integer.valueOf(serviceItemId));
        }
        cursor.close();

        for (int id : itemIdList) {
            restoreInventoryByServiceItemId(id);
        }

    }

    /**
     * 恢复库存信息  删除已加入到使用记录表中的耗材数据
     *
     * @param serviceItemId
     */
    private void restoreInventoryByServiceItemId(int serviceItemId) throws IllegalAccessException, InstantiationException {
        restoreInventoryByServiceItemId(serviceItemId, true);
    }

    /**
     * 恢复库存信息
     *
     * @param serviceItemId
     */
    private void restoreInventoryByServiceItemId(int serviceItemId, boolean removeMaterialUsedRecord) throws IllegalAccessException, InstantiationException {

        // The usages are read before any delete, so their fitting ids and used counts are still
        // available once the rows are gone.
        MaterialUsedPo queryPo = new MaterialUsedPo();
        queryPo.setServiceItemId(serviceItemId);
        List<MaterialUsedExpandPo> list = findList(MaterialUsedExpandPo.class, queryPo);
        // When the flag is false, stock is still given back but the usage rows are kept.
        if (removeMaterialUsedRecord) {
            SQLiteDatabase db = getWritableDatabase();
            SQLiteInstrumentation.delete(db, "material_used", "service_item_id=?", new String[]{String.valueOf(serviceItemId)});

        }

        for (MaterialUsedExpandPo po : list) {
            List<String> conditionValues = new ArrayList<>();
            //查询本地库存量
            String sql = String.format("select * from  %s  where material_id=? ", "material_stock_inventory");
            conditionValues.add(String.valueOf(po.getFittingId()));
            if (!TextUtils.isEmpty(po.getMaterialStorageId())) {
                sql = sql + " and storage_location_id = ? ";
                conditionValues.add(po.getMaterialStorageId());
            }

            Cursor cursor = SQLiteInstrumentation.rawQuery(getWritableDatabase(), sql, conditionValues.toArray(new String[0]));
            try {
                if (cursor.moveToNext()) {
                    MaterialStockInventoryPo inventory = CursorUtils.mapToBean(MaterialStockInventoryPo.class, cursor);
                    //更新库存量
                    inventory.setStockCount(inventory.getStockCount().add(po.getUsedCount()));
                    inventory.setUpdateTime(new Date());

                    ContentValues values = new ContentValues();
                    values.put(MaterialStockInventoryTable.STOCK_COUNT.toString(), inventory.getStockCount().doubleValue());
                    values.put(MaterialStockInventoryTable.UPDATE_TIME.toString(), DateUtils.getCurrentDateStr(DateUtils.fullPattern));
                    String[] param = new String[]{String.valueOf(po.getFittingId()), String.valueOf(inventory.getStockInventoryId())};
                    int ret = SQLiteInstrumentation.update(getWritableDatabase(), "material_stock_inventory", values, "material_id=? and stock_inventory_id = ? ", param);
                    // A zero-row update throws, and the deletes and updates already made stay in
                    // place unless the caller's transaction rolls them back.
                    if (ret == 0) {
                        throw new BusinessException(ExceptionCode.E_M_0004);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 添加耗材使用列表（先恢复原有耗材的使用情况再添加新的）
     *
     * @param serviceItemId
     * @param materialList
     * @throws BusinessException
     */
    public void addMaterialUsedList(int serviceItemId, int workOrderId, List<EmpMaterialInventoryBean> materialList, boolean isAddMaterial) throws InstantiationException, IllegalAccessException, BusinessException {
        // Existing usages of the service item are deleted and their stock restored first, so
        // calling this again with the same list does not take the stock twice.
        restoreInventoryByServiceItemId(serviceItemId);
        for (EmpMaterialInventoryBean b : materialList) {
            ContentValues values = new ContentValues();
            MaterialUsedExpandPo mu = this.initMaterialUsedInfo(workOrderId, serviceItemId, b, isAddMaterial);
            ContentValuesUtils.putValues(values, mu, false);

            // The check runs on the rounded count, so a bean with 0.004 used (0.00 after rounding)
            // is neither recorded nor deducted.
            if (mu.getUsedCount().compareTo(BigDecimal.ZERO) <= 0){
                continue;
            }

            long ret = SQLiteInstrumentation.insert(getWritableDatabase(), "material_used", null, values);
            if (ret == -1) {
                throw new BusinessException(ExceptionCode.E_MU_0004);
            }

            /*
            1.查询库存数量
             */
            String sql = String.format("select "+ MaterialStockInventoryTable.STOCK_COUNT.toString() +" from %s where "+ MaterialStockInventoryTable.MATERIAL_ID.toString() +"=? and stock_inventory_id = ? ",
                    "material_stock_inventory");

            Cursor cursor = SQLiteInstrumentation.rawQuery(getWritableDatabase(), sql, new String[]{String.valueOf(b.getMaterialId()), String.valueOf(b.getStockInventoryId())});
            // If no stock row matches, the count stays at zero. The update below uses the same
            // material id and stock inventory id, so it then changes no rows and throws E_M_0004.
            BigDecimal stockCount = new BigDecimal(0);
            if (cursor.moveToNext()) {
                // new BigDecimal(double) keeps the exact binary value of the double, and the
                // result is turned back into a double when it is written.
                stockCount = new BigDecimal(cursor.getDouble(0));

                Log.d("stock_count", stockCount.doubleValue()+".....");
            }
            cursor.close();
            /*
            2.更新库存数量（原有数值 - 领用数值）
             */
            ContentValues stock_count = new ContentValues();

            // Subtracts the bean's unrounded count, while the usage row stores the rounded one.
            // For example, a stock of 10 with 2.345 used stores 7.655, and the usage row records
            // 2.35.
            stock_count.put(MaterialStockInventoryTable.STOCK_COUNT.toString(), (stockCount.subtract((b.usedCount))).doubleValue());
            stock_count.put(MaterialStockInventoryTable.UPDATE_TIME.toString(), DateUtils.getCurrentDateStr(DateUtils.fullPattern));
            String[] param = {String.valueOf(b.getMaterialId()), String.valueOf(b.getStockInventoryId())};
            ret = SQLiteInstrumentation.update(getWritableDatabase(), "material_stock_inventory", stock_count, "material_id=? and stock_inventory_id = ?", param);
            if (ret == 0) {
                throw new BusinessException(ExceptionCode.E_M_0004);
            }
        }
    }


    /**
     * 根据耗材使用主键删除耗材使用记录，并恢复库存信息
     *
     * @param materialUsedId
     * @return 是否删除成功
     */
    public boolean deleteMaterialUsedInfo(int materialUsedId, int storageLocationId) {
        // Reads the usage's fitting id and used count, reads the matching stock row, deletes the
        // usage and then writes the stock plus the used count back. storageLocationId is matched
        // against the stock_inventory_id column in both the read and the write.
        getReadableDatabase().beginTransaction();
        String[] params = new String[]{String.valueOf(materialUsedId)};
        try {
            //查询物料使用记录
            String sql = MessageFormat.format("select * from {0} where {1}=?",
                    "material_used",
                    MaterialUsedTable.MATERIAL_USED_ID.toString());
            Cursor cursor = SQLiteInstrumentation.rawQuery(getReadableDatabase(), sql, params);

            double stockCount = 0;
            String fittingId = null;
            if (cursor.moveToNext()) {
                MaterialUsedExpandPo mu = CursorUtils.mapToBean(MaterialUsedExpandPo.class, cursor);
                fittingId = mu.getFittingId();
                double usedCount = mu.getUsedCount().doubleValue();

                //查询原有库存量
                String inventorySql = MessageFormat.format("select {0} from {1} where {2}=? and stock_inventory_id= ?",
                        MaterialStockInventoryTable.STOCK_COUNT.toString(), "material_stock_inventory",
                        MaterialStockInventoryTable.MATERIAL_ID.toString());
                Cursor ic = SQLiteInstrumentation.rawQuery(getReadableDatabase(), inventorySql,
                        new String[]{String.valueOf(fittingId), String.valueOf(storageLocationId)});
                if (ic.moveToNext()) {
                    // For example, a stock of 7.5 read here with 2.5 used gives 10.0 to write.
                    stockCount = ic.getDouble(0) + usedCount;
                }
                ic.close();
            }
            cursor.close();
            SQLiteInstrumentation.delete(getReadableDatabase(), "material_used", "material_used_id=?", params);

            //更新库存信息
            ContentValues values = new ContentValues();
            values.put(MaterialStockInventoryTable.STOCK_COUNT.toString(), stockCount);
            values.put(MaterialStockInventoryTable.UPDATE_TIME.toString(), DateUtils.getCurrentDateStr(DateUtils.fullPattern));
            String whereClause = MaterialStockInventoryTable.MATERIAL_ID + "=? and stock_inventory_id = ?";
            String[] whereArgs = {String.valueOf(fittingId), String.valueOf(storageLocationId)};
            int ret = SQLiteInstrumentation.update(getReadableDatabase(), "material_stock_inventory", values, whereClause, whereArgs);
            // Returning before setTransactionSuccessful means the finally block rolls back the
            // delete along with everything else.
            if (ret == 0) {
                TLog.e("删除物料时,更新库存数量返回值为0");
                return false;
            }
            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getReadableDatabase().endTransaction();
        }

        return true;
    }

    /**
     * 根据服务项ID查询耗材使用列表
     *
     * @param serviceItemId
     * @return
     */
    public List<MaterialUsedExpandPo> getUsedInfoListByServiceItemId(Integer serviceItemId) throws InstantiationException, IllegalAccessException {

        // The inner join keeps only usages whose fitting has a material_info row with the same
        // service company. maintenance_channel_mark is aliased to mcm so it can be read apart from
        // the mapped columns and set on the bean.
        Cursor cursor = SQLiteInstrumentation.rawQuery(getReadableDatabase(), "SELECT smcs.maintenance_channel_mark mcm,mu.*,mi.related_equip_flag,mi.sell_flag,mi.special_material_flag FROM material_info mi " +
                        "INNER JOIN material_used mu ON mi.material_id=mu.fitting_id AND mi.service_company_id = mu.material_company_id " +
                        "LEFT JOIN svc_maintenance_channel_supplier " +
                        "smcs ON smcs.maintenance_channel_id=mi.maintenance_channel_id " +
                        "WHERE service_item_id=?",
                new String[]{String.valueOf(serviceItemId)});

        List<MaterialUsedExpandPo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            MaterialUsedExpandPo po = CursorUtils.mapToBean(MaterialUsedExpandPo.class, cursor);
            po.setMaintenanceChannelMark(cursor.getString(cursor.getColumnIndex("mcm")));
            po.setRelatedEquipFlag(CursorUtils.getInt(cursor, MaterialInfoTable.RELATED_EQUIP_FLAG.toString()));
            po.setSpecialMaterialFlag(CursorUtils.getInt(cursor, MaterialInfoTable.SPECIAL_MATERIAL_FLAG.toString()));
            // An empty insurance mark in the usage row is stored on the bean as null, so callers
            // only have to test for null.
            if (TextUtils.isEmpty(CursorUtils.getString(cursor, MaterialUsedTable.INSURANCE_MARK.toString()))) {
                po.setInsuranceMark(null);
            }
            //判断是否在质保期内
            if (po.getEquipmentId() != null && StringUtils.isNotEmpty(po.getEquipmentId())) {
                //获取质保信息
                if (po.getWarrantyBeginDate() != null && po.getWarrantyEndDate() != null) {
                    po.isUnderWarranty = DateUtils.isUnderWarranty(po.getWarrantyBeginDate().getTime(), po.getWarrantyEndDate().getTime());
                }
            }

            po.setSellFlag(cursor.getString(cursor.getColumnIndex("sell_flag")));

            list.add(po);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    /**
     * 修改耗材实收金额
     *
     * @param price           实收金额
     * @param materialUsedId  耗材使用记录主键
     * @return 是否成功
     */
    public boolean alterPrice(double price, Integer materialUsedId) throws ParamsException {
        // The price is rounded half up to two places before it is stored, for example 12.346
        // becomes 12.35. Any exception makes the method return false.
        if (materialUsedId == null) {
            throw new ParamsException(ExceptionCode.E_MU_0002);
        }

        boolean isSuccess = true;
        try {
            ContentValues values = new ContentValues();
            values.put("paid_money", new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

            String[] param = new String[]{String.valueOf(materialUsedId)};
            getWritableDatabase().beginTransaction();
            SQLiteInstrumentation.update(getWritableDatabase(), "material_used", values, "material_used_id=?", param);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }

        return isSuccess;
    }

    /**
     * 根据耗材使用ID更新耗材使用详情
     *
     * @param materialUsed
     */
    public void updateById(MaterialUsedPo materialUsed) {
        // beforeUpdate rejects a null key before any database access.
        this.beforeUpdate(materialUsed);

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, materialUsed, true);
        String[] params = new String[]{materialUsed.getMaterialUsedId().toString()};
        int ret = SQLiteInstrumentation.update(db, "material_used", values, "material_used_id=?", params);
        // An update that changes no rows, for example when the id does not exist, is raised as a
        // RuntimeException rather than returned.
        if (ret == 0) {
            throw new RuntimeException("更新耗材使用信息失败！");
        }
    }

    /**
     * 根据服务项ID清除售后标记
     *
     * @param serviceItemId
     */
    public void clearSaleAfterFlag(String serviceItemId) {
        // Sets sale_after_flag to "0" on every usage of the service item. A service item with no
        // usages changes no rows and so throws.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sale_after_flag", "0");
        String[] params = new String[]{serviceItemId};
        int ret = SQLiteInstrumentation.update(db, "material_used", values, "service_item_id=?", params);
        if (ret == 0) {
            throw new RuntimeException("更新耗材使用信息失败！");
        }
    }

    // 预处理更新
    private void beforeUpdate(MaterialUsedPo materialUsed) {
        if (materialUsed.getMaterialUsedId() == null) {
            throw new RuntimeException("耗材使用ID不能为空");
        }
    }

    /**
     * 获取设备保修起止时间
     *
     * @param equipmentId
     * @return
     */
    private Map<String, Date> getEquipWarranty(int equipmentId) {
        // Returns an empty map when the equipment has no row, and otherwise one with the keys
        // "start" and "end".
        Map<String, Date> map = new HashMap<>();

        String sql = MessageFormat.format("select {0},{1} from {2} where {3}=?",
                EquipmentInfoTable.BEGIN_TIME.toString(),
                EquipmentInfoTable.END_TIME.toString(),
                "equipment_info",
                EquipmentInfoTable.EQUIPMENT_ID.toString());
        Cursor cursor = SQLiteInstrumentation.rawQuery(getWritableDatabase(), sql, new String[]{String.valueOf(equipmentId)});

        if (cursor.moveToNext()) {
            Date start = CursorUtils.getDate(cursor, EquipmentInfoTable.BEGIN_TIME.toString());
            Date end = CursorUtils.getDate(cursor, EquipmentInfoTable.END_TIME.toString());
            map.put("start", start);
            map.put("end", end);
        }
        return map;
    }

    /**
     * 撤销步骤时清除数据
     *
     * @param serviceItemId
     */
    public void removeDataByOrderServiceItemId(Integer serviceItemId, boolean isMaterial) throws InstantiationException, IllegalAccessException {
        // isMaterial decides whether the usage rows are deleted or kept while their stock is
        // restored. A null serviceItemId fails on unboxing.
        restoreInventoryByServiceItemId(serviceItemId, isMaterial);
    }


    /**
     * 查询用户使用某耗材总量
     *
     * @param materialId
     * @return
     */
    public double findUserMaterialTotalByMaterialId(String materialId, String materail_station_id, boolean isManyCompany) {
        // Sums used_count for the fitting over work orders that have a sync_flag other than 1 and
        // an order_status outside 6, 7 and 8. The station filter is added only when a station id
        // is given and isManyCompany is true.
        List<String> queryParams = new ArrayList<>();
        queryParams.add(materialId);
        boolean isEmpty = TextUtils.isEmpty(materail_station_id);
        String sql = "select sum(mu.used_count) total from material_used mu " +
                " left join svc_work_order swo on swo.work_order_id = mu.work_order_id " +
                " where 1=1 " +
                " and swo.sync_flag != 1 " +
                " and swo.order_status not in(6,7,8) " +
                " and mu.fitting_id=? ";

        if (!isEmpty && isManyCompany) {
            sql = sql + " and mu.materail_station_id=? ";
            queryParams.add(materail_station_id);
        }
        Cursor cursor = SQLiteInstrumentation.rawQuery(getReadableDatabase(), sql, queryParams.toArray(new String[0]));
        try {
            // An aggregate query returns one row even when nothing matches, with a NULL total in
            // that case.
            if (cursor.getCount() > 0 && cursor.moveToNext()) {
                return CursorUtils.getDouble(cursor, "total");
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Unlike findListData, this returns every usage of the work order whatever the order's sync
     * flag or status.
     */
    public List<MaterialUsedPo> getALLMaterialUsedPoByWorkOrderId(int workOrderId) {
        StringBuffer sql = new StringBuffer().append("select * from ").append("material_used");
        List<String> queryParams = new ArrayList<>();

        sql.append(" where work_order_id = ? ");
        queryParams.add("" + workOrderId);

        Log.d(getClass().getMethods().toString(), sql.toString());
        String[] params = queryParams.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), params.toString());
        return this.excuteQuery(MaterialUsedPo.class, sql.toString(), params);
    }

    public List<MaterialUsedPo> getGoodsMaterialUsed(int workOrderId) {

        new StringBuffer().append("select * from ").append("material_used")
                .append("where storage_bus_type = '2' and material_attribute = '1' and work_order_id = ? ");

        // Returns usages of the work order whose storage_bus_type is '2' and whose
        // material_attribute is '1', using the base class's table query helper.
        return excuteQueryAndroid(MaterialUsedPo.class, "material_used",
                " storage_bus_type = '2' and material_attribute = '1' and work_order_id = ? ",
                new String[]{"" + workOrderId});
    }
}
