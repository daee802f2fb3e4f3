/*
 * Reads and writes rows of the svc_order_service_item table, which holds the service items of a
 * work order with their quantity and money fields (total, receivable, paid). It also answers a few
 * lookups on material_used and svc_business_service_item. Each raw call checks the handle type and
 * runs either directly on SQLiteDatabase or through SQLiteInstrumentation, with the same table,
 * values and arguments. Writers begin a transaction, insert or update, mark it successful, read
 * the row back with findOne while still inside it, and end the transaction in finally. Deleting an
 * item also uses the helper DAOs built in the constructor to remove its material-used records and
 * maintenance data.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcBusinessServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.MaterialUsedTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.dao.MaintenanceDao;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SvcOrderServiceItemDao extends BaseDao {

    /**
     * Material-used DAO that deleteSvcOrderServiceItem uses to list and delete the parts recorded
     * against a service item.
     */
    private MaterialUsedDao dao;
    /**
     * Removes the maintenance data tied to a service item when that item is deleted.
     */
    private final MaintenanceDao maintenanceDao;
    /**
     * Queried during insertSvcOrderServiceItem to copy the service class name onto the new row.
     */
    private SvcServiceClassDao svcServiceClassDao;

    /**
     * All three helper DAOs are built from the same Context that is passed to the base class.
     */
    public SvcOrderServiceItemDao(Context context) {
        super(context);
        dao=new MaterialUsedDao(context);
        maintenanceDao = new MaintenanceDao(context);
        svcServiceClassDao = new SvcServiceClassDao(context);
    }

    /**
     * Appends one "and column = ?" clause per non-null filter on po, then maps the rows to clazz
     * via excuteQuery. The "where 1=1" prefix lets every filter start with "and", whichever ones
     * are present. A null po adds no where clause, and a po whose three filters are all null also
     * matches every row. Example: workOrderId 7 and saleOrderNo "S1" give "... where 1=1 and
     * work_order_id = ? and sale_order_no = ?" with params ["7","S1"].
     */
    public <T> List<T> findList(Class<T> clazz, SvcOrderServiceItemPo po) {
        StringBuffer sb = new StringBuffer("select * from ").append("svc_order_service_item");
        List<String> paramList = new ArrayList<String>();
        if (po != null) {
            sb.append(" where 1=1 ");
            if (po.getServiceItemId() != null) {
                sb.append(" and service_item_id = ? ");
                paramList.add(po.getServiceItemId().toString());
            }
            if (po.getWorkOrderId() != null) {
                sb.append(" and work_order_id = ? ");
                paramList.add(po.getWorkOrderId().toString());
            }
            if (po.getSaleOrderNo()!=null){
                sb.append(" and sale_order_no = ? ");
                paramList.add(po.getSaleOrderNo().toString());
            }
        }
        String sql = sb.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        // Parameters stay in the same order as the placeholders they were appended with.
        String[] params = paramList.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), params.toString());
        return this.excuteQuery(clazz, sql, params);
    }

    /**
     * 根据ID主键ID 查询 订单服务项目
     *
     * @param serviceItemId
     */
    public SvcOrderServiceItemPo findOne(int serviceItemId) throws InstantiationException, IllegalAccessException {
        // Returns an empty SvcOrderServiceItemPo rather than null when no row matches, and the
        // loop keeps the last mapped row. The update methods call this inside their own
        // transaction to read back the row they just wrote.
        String sql = String.format("select * from %s where service_item_id=?",
                "svc_order_service_item");
        String[] args = new String[]{String.valueOf(serviceItemId)};
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor=null;
        // The handle type decides whether the query runs directly on the database or through
        // SQLiteInstrumentation; both branches take the same sql and args.
        if (!(database instanceof SQLiteDatabase)){
            cursor = database.rawQuery(sql, args);
        }else {
            cursor = SQLiteInstrumentation.rawQuery(database, sql, args);
        }
        SvcOrderServiceItemPo serviceItemPo = new SvcOrderServiceItemPo();
        try {
            while (cursor.moveToNext()) {
                serviceItemPo = CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor);
            }
        } finally {
            // Closing in finally releases the cursor even when mapToBean throws
            // InstantiationException or IllegalAccessException, which then reach the caller.
            cursor.close();
        }
        return serviceItemPo;
    }

    /**
     * 根据服务项目ID 查询 订单服务项目
     *
     * @param itemId
     */
    public SvcOrderServiceItemPo findByItemId(int itemId) throws InstantiationException, IllegalAccessException {
        // Same lookup as findOne but keyed by item_id. If more than one row has this item_id the
        // last one read wins, and an empty Po comes back when none match.
        String sql = String.format("select * from %s where item_id=?",
                "svc_order_service_item");
        String[] args = new String[]{String.valueOf(itemId)};
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor=null;
        if (!(database instanceof SQLiteDatabase)){
            cursor = database.rawQuery(sql, args);
        }else {
            cursor = SQLiteInstrumentation.rawQuery(database, sql, args);
        }
        SvcOrderServiceItemPo serviceItemPo = new SvcOrderServiceItemPo();
        try {
            while (cursor.moveToNext()) {
                serviceItemPo = CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor);
            }
        } finally {
            cursor.close();
        }
        return serviceItemPo;
    }

    /**
     * 插入一个上门服务_订单服务项目
     *
     * @param itemBean
     */
    public SvcOrderServiceItemPo insertSvcOrderServiceItem(SvcServiceItemBean itemBean, int workOrderId, boolean isInsureFlag) {
        /** 事务开始 **/
        getReadableDatabase().beginTransaction();
        // Copies the chosen catalogue item onto a new order row for workOrderId. Receivable money
        // is service_fee times calcAmount, so fee 30 with amount 2 gives 60.
        SvcOrderServiceItemPo svcOrderServiceItem = new SvcOrderServiceItemPo();
        svcOrderServiceItem.setWorkOrderId(workOrderId);
        svcOrderServiceItem.setItemId(itemBean.service_item_id);
        svcOrderServiceItem.setItemName(itemBean.service_item_name);
        svcOrderServiceItem.setServiceClassId(itemBean.service_class_id);
        svcOrderServiceItem.setReceivableMoney(BigDecimal.valueOf(itemBean.service_fee.doubleValue() * itemBean.calcAmount));
        // Paid money is zero when the order is insured, when the item carries a non-empty sale
        // order number, or when its sale item type is "1". Otherwise it equals the receivable, so
        // fee 30 × amount 2 leaves 60 to collect.
        if (isInsureFlag || !TextUtils.isEmpty(itemBean.getSaleOrderNo()) || "1".equals(itemBean.getSaleItemType())){
            svcOrderServiceItem.setPaidMoney(BigDecimal.ZERO);//保内、有销售单号或零星商品时，实收金额为0
        } else {
            svcOrderServiceItem.setPaidMoney(BigDecimal.valueOf(itemBean.service_fee.doubleValue() * itemBean.calcAmount));
        }
        // 订单项目的总售价，price*quantity
        svcOrderServiceItem.setTotalMoney(new BigDecimal(itemBean.origin_price.doubleValue() * itemBean.calcAmount));
        // Unit price is origin_price alone. The total set just before is origin_price × calcAmount
        // (50 × 2 = 100), so it can differ from the fee-based receivable.
        svcOrderServiceItem.setUnitPrice(new BigDecimal(itemBean.origin_price.doubleValue()));
        svcOrderServiceItem.setQuantity(itemBean.getCalcAmount());
        // 操作角色
        svcOrderServiceItem.setOrderOperationRole(itemBean.order_operation_role);
        // 工单类型
        svcOrderServiceItem.setOrderType(itemBean.order_type);
        svcOrderServiceItem.setMaintenanceChannelId(itemBean.maintenanceChannelId);

        svcOrderServiceItem.setNeedPhotoFlag(itemBean.getNeedPhotoFlag());
        svcOrderServiceItem.setNeedReasonResultFlag(itemBean.getNeedReasonResultFlag());

        // 根据服务大类ID 查找服务大类名称
        SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(itemBean.service_class_id,itemBean.getCompanyId());

        // A null result from findById for this class and company leaves the name null instead of
        // failing the insert.
        svcOrderServiceItem.setServiceClassName(svcServiceClassPo == null ? null : svcServiceClassPo.getServiceClassName());

        svcOrderServiceItem.setIsThreepartyMerchanCost(itemBean.isThreepartyMerchanCost);//是否启用三方商品价格
        svcOrderServiceItem.setMasterDataAssociation(itemBean.getMasterDataAssociation());
        svcOrderServiceItem.setCardTableStatus(itemBean.getCardTableStatus());
        svcOrderServiceItem.setOrdinaryTableStatus(itemBean.getOrdinaryTableStatus());
        svcOrderServiceItem.setSecurityStatus(itemBean.getSecurityStatus());
        svcOrderServiceItem.setSecurityCheckStatus(itemBean.getSecurityCheckStatus());
        // The company and station from the catalogue item are two of the keys findItem later
        // matches on, together with item_id.
        svcOrderServiceItem.setItemCompanyId(itemBean.getCompanyId());
        svcOrderServiceItem.setItemStationId(itemBean.getStationId());
        svcOrderServiceItem.setStationName(itemBean.getStationName());

        // sale_item_type is read again by modifyServiceItemQuantity and findSporadicItem;
        // sale_order_no is read by findList and selectSaleNoByWorkOrderId.
        svcOrderServiceItem.setSaleOrderNo(itemBean.getSaleOrderNo());
        svcOrderServiceItem.setSaleItemType(itemBean.getSaleItemType());

        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, svcOrderServiceItem, true);

        // Holds the row id returned by insert, narrowed from long to int; it becomes the new Po's
        // serviceItemId.
        int flag = -1;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                flag= (int) database.insert(
                        "svc_order_service_item", null, values);
            }else {
                flag= (int) SQLiteInstrumentation.insert(database,
                        "svc_order_service_item", null, values);
            }
            // insert reports failure by returning -1 rather than by throwing; the value is logged
            // here and still becomes the returned Po's serviceItemId.
            if (flag == -1) {
                Log.e("AccessoriesPriceDao", "insertSvcOrderServiceItem()插入上门服务_订单服务项目失败!");
            }
            getReadableDatabase().setTransactionSuccessful();
            svcOrderServiceItem.setServiceItemId(flag);
            Log.e("AccessoriesPriceDao", "insertSvcOrderServiceItem()插入上门服务_订单服务项目成功!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AccessoriesPriceDao", "insertSvcOrderServiceItem()插入上门服务_订单服务项目异常!");
            return null;
        } finally {
            // endTransaction in finally pairs with the beginTransaction at the top on every path,
            // including the early return of null.
            getReadableDatabase().endTransaction();
        }
        return svcOrderServiceItem;
    }

    /**
     * 修改实付款
     * @param serviceItemId
     */
    public SvcOrderServiceItemPo updateSvcOrderServiceItem(int serviceItemId, double price) {

        /** 事务开始 **/
        getReadableDatabase().beginTransaction();

        // Only paid_money changes; the other money columns and reduction_detail keep their stored
        // values.
        ContentValues contentValues = new ContentValues();
        contentValues.put("paid_money", price);

        String[] params = new String[]{String.valueOf(serviceItemId)};

        SvcOrderServiceItemPo item = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                database.update("svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }else {
                SQLiteInstrumentation.update(database, "svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }

            // The transaction is marked successful before findOne, so the read-back sees the
            // updated row inside the same transaction. If findOne then throws, item stays null
            // even though the update is already marked to commit.
            getReadableDatabase().setTransactionSuccessful();
            item = findOne(serviceItemId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
        // Null means the update or the read-back threw; an id with no matching row yields the
        // empty Po from findOne.
        return item;
    }

    /**
     * 修改实付款和减免明细
     * @param serviceItemId
     */
    public SvcOrderServiceItemPo updateSvcOrderServiceItem(int serviceItemId, double price,String detail) {

        /** 事务开始 **/
        getReadableDatabase().beginTransaction();

        // Same flow as the single-field overload, but it also overwrites reduction_detail, and a
        // null detail stores SQL NULL.
        ContentValues contentValues = new ContentValues();
        contentValues.put("paid_money", price);
        contentValues.put("reduction_detail", detail);

        String[] params = new String[]{String.valueOf(serviceItemId)};

        SvcOrderServiceItemPo item = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                database.update("svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }else {
                SQLiteInstrumentation.update(database, "svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }

            getReadableDatabase().setTransactionSuccessful();
            item = findOne(serviceItemId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
        return item;
    }

    /**
     * 修改isThreepartyMerchanCost、merchanSettleAmount、ecejPrice
     * @param serviceItemId
     * @param isThreepartyMerchanCost
     * @param merchanSettleAmount
     */
    public SvcOrderServiceItemPo updateIsThreepartyMerchanCost(int serviceItemId, Integer isThreepartyMerchanCost, double merchanSettleAmount, double ecejPrice, int quantity) {

        /** 事务开始 **/
        getReadableDatabase().beginTransaction();

        // Three columns are written; total_money, receivable_money and paid_money keep their
        // stored values.
        ContentValues contentValues = new ContentValues();

        // A null isThreepartyMerchanCost is stored as SQL NULL.
        contentValues.put("is_threeparty_merchan_cost", isThreepartyMerchanCost);
        contentValues.put("merchan_settle_amount", merchanSettleAmount);
        contentValues.put("ecej_price", ecejPrice);

        String[] params = new String[]{String.valueOf(serviceItemId)};

        SvcOrderServiceItemPo item = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                database.update("svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }else {
                SQLiteInstrumentation.update(database, "svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }

            getReadableDatabase().setTransactionSuccessful();
            item = findOne(serviceItemId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
        return item;
    }

    /**
     * 按单价和数量修改总售价与应收款
     * @param serviceItemId
     * @param price
     */
    public SvcOrderServiceItemPo updateSvcOrderServiceItemOriginPrice(int serviceItemId, double price, int quantity) {

        getReadableDatabase().beginTransaction();

        ContentValues contentValues = new ContentValues();
        // 订单项目的总售价，price*quantity
        double totalPrice=price*quantity;
        // Total and receivable are both set to price × quantity, for example 25.5 × 4 = 102.0.
        // paid_money is not touched, so it keeps the last stored amount.
        contentValues.put("total_money", totalPrice);
        contentValues.put("receivable_money", totalPrice);

        String[] params = new String[]{String.valueOf(serviceItemId)};

        SvcOrderServiceItemPo item = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                database.update("svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }else {
                SQLiteInstrumentation.update(database, "svc_order_service_item", contentValues,
                        "service_item_id=?", params);
            }
            getReadableDatabase().setTransactionSuccessful();
            // Read back inside the transaction, so the returned Po shows the new totals; null
            // means something threw.
            item = findOne(serviceItemId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
        return item;
    }

    /**
     * 修改一个上门服务_订单服务项目
     */
    public SvcOrderServiceItemPo updateSvcOrderServiceItem(SvcOrderServiceItemPo po) {

        /** 事务开始 **/
        getReadableDatabase().beginTransaction();

        // The row to overwrite is the one matching po.getServiceItemId(), and its column values
        // come from ContentValuesUtils applied to the same Po.
        ContentValues odServiceItem = new ContentValues();
        ContentValuesUtils.putValues(odServiceItem, po, true);

        SvcOrderServiceItemPo item = null;
        try {
            String[] params = new String[]{String.valueOf(po.getServiceItemId())};
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                database.update("svc_order_service_item", odServiceItem,
                        "service_item_id=?", params);
            }else {
                SQLiteInstrumentation.update(database, "svc_order_service_item", odServiceItem,
                        "service_item_id=?", params);
            }
            getReadableDatabase().setTransactionSuccessful();
            item = findOne(po.getServiceItemId());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getReadableDatabase().endTransaction();
        }
        return item;
    }

    /**
     * 根据ID删除一个上门服务_订单服务项目
     *
     * @param serviceItemId
     * @throws Exception
     */
    public boolean deleteSvcOrderServiceItem(int serviceItemId) throws Exception {
        // Runs without a transaction: the item row is deleted first, then its material-used rows,
        // then its maintenance data. An exception in a later step propagates after the earlier
        // deletes have already run. The result is true whenever nothing throws, even if no row
        // matched.
        String[] params = new String[]{String.valueOf(serviceItemId)};
        SQLiteDatabase database = getReadableDatabase();
        if (!(database instanceof SQLiteDatabase)){
            database.delete("svc_order_service_item",
                    "service_item_id=?", params);
        }else {
            SQLiteInstrumentation.delete(database, "svc_order_service_item",
                    "service_item_id=?", params);
        }
        // 删除备件相关信息
        List<MaterialUsedExpandPo> materialUsedInfoList=dao.getUsedInfoListByServiceItemId(serviceItemId);
        // Each parts record is deleted by its material-used id together with its stock inventory
        // id, as deleteMaterialUsedInfo takes both.
        if (materialUsedInfoList.size()>0){
            for (MaterialUsedExpandPo info : materialUsedInfoList) {
                dao.deleteMaterialUsedInfo(info.getMaterialUsedId(),info.getStockInventoryId());
            }
        }
        //删除该服务项目关联的维修数据
        maintenanceDao.removeDataByOrderServiceItemId(serviceItemId);
        return true;
    }

    /**
     * 根据工单号查询更换备件的信息
     * @param workOrderId
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<MaterialUsedPo> getMaterialUsedListByOrderId(int workOrderId) throws InstantiationException, IllegalAccessException {
        // Reads every material_used row of a work order, across all of its service items; an empty
        // list means none were found.
        List<MaterialUsedPo> dataList = new ArrayList<>();
        // The column name is the string form of MaterialUsedTable.WORK_ORDER_ID concatenated into
        // the SQL; only the table name goes through format.
        String sql = String.format("select * from %s where " + MaterialUsedTable.WORK_ORDER_ID + "=?",
                                        "material_used");
        Cursor cursor;
        SQLiteDatabase database = getReadableDatabase();
        if (!(database instanceof SQLiteDatabase)){
            cursor=  database.rawQuery(sql, new String[]{String.valueOf(workOrderId)});
        }else {
            cursor= SQLiteInstrumentation.rawQuery(database, sql, new String[]{String.valueOf(workOrderId)});
        }
        try {
            while (cursor.moveToNext()) {
                MaterialUsedPo usedPo = CursorUtils.mapToBean(MaterialUsedPo.class, cursor);
                dataList.add(usedPo);
            }
        } finally {
            // Closed in finally so the cursor is released even when mapping throws.
            cursor.close();
        }
        return dataList;
    }

    /**
     * 根据订单服务项目id查询保内标记
     */
    public Integer getInsureMarkByServiceItemId(Integer serviceItemId) {
        // Returns null for a null id, for no matching row, and for an empty or NULL
        // insurance_mark. Otherwise it returns the column as an integer, so "1" gives 1.
        if (serviceItemId==null){
            return null;
        }
        Cursor cursor = null;
        try {

            String sql = String.format("select insurance_mark from %s where service_item_id=?",
                    "svc_order_service_item");
            SQLiteDatabase database = getWritableDatabase();
            String[] params = new String[]{serviceItemId.toString()};
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.rawQuery(sql, params);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(database, sql, params);
            }
            while (cursor.moveToNext()) {
                // Cursor.getString returns null for SQL NULL, and isEmpty treats that as empty, so
                // both NULL and "" yield null before getInt is reached.
                if (TextUtils.isEmpty(cursor.getString(0))){
                    return null;
                }
                // Returns from the first row; the finally block still closes the cursor.
                return cursor.getInt(0);
            }
        }finally {
            if (cursor!=null){
            cursor.close();
            }

        }
        return null;

    }

    /**
     * 根据备件使用主键查询保内标记
     */
    public Integer  getInsureMarkByMaterialUsedId(Integer materialUsedId) {
        // Same contract as getInsureMarkByServiceItemId, but it reads material_used by
        // material_used_id, giving the insurance mark of one used part.
        if (materialUsedId==null){
        return null;
        }
        Cursor cursor = null;
        try {
        String sql = String.format("select insurance_mark from %s where material_used_id=?",
        "material_used");
        SQLiteDatabase database = getWritableDatabase();
        String[] params = new String[]{materialUsedId.toString()};
        if (!(database instanceof SQLiteDatabase)){
        cursor = database.rawQuery(sql, params);
        }else {
        cursor = SQLiteInstrumentation.rawQuery(database, sql, params);
        }
        while (cursor.moveToNext()){
            if (TextUtils.isEmpty(cursor.getString(0))){
                return null;
            }
            return cursor.getInt(0);
        }
        }finally {
            if (cursor!=null){
                cursor.close();
            }

        }
        return null;

    }
    /**
     * 修改服务项目数量，并按新数量重算金额
     * @param quantity
     * @param service_item_id
     */
    public void  modifyServiceItemQuantity(int quantity,Integer service_item_id) {
        // A null id does nothing. Otherwise the money columns are rescaled to the new quantity
        // using per-unit values taken from the stored row.
        if (service_item_id==null){
            return;
        }
        //更新服务项目数量、总售价、应收款、实收款，并清空减免明细
        SQLiteDatabase database = getWritableDatabase();
        // Four copies of quantity fill the four ? before the where clause in order (total,
        // receivable, paid, quantity), and the id fills the last one.
        String[] params = new String[]{String.valueOf(quantity),String.valueOf(quantity),String.valueOf(quantity),String.valueOf(quantity),service_item_id.toString()};
        if (!(database instanceof SQLiteDatabase)) {
            // SQLite evaluates every SET expression against the row as it was before the update,
            // so paid_money uses the old receivable_money and the old quantity. Receivable 60 with
            // quantity 2 changed to 3 gives receivable 90 and paid 90, unless insurance_mark is 1
            // or sale_item_type is '1', which force paid to 0. A stored quantity of 0 makes the
            // divisions yield NULL in SQLite.
            database.execSQL("update svc_order_service_item set reduction_detail='', total_money=total_money/quantity*?,receivable_money=receivable_money/quantity*?,paid_money = case when insurance_mark = 1 then  0 when sale_item_type = '1' then  0   else receivable_money/quantity*? end,quantity=? where service_item_id=?",params);
        } else {
            SQLiteInstrumentation.execSQL(database,"update svc_order_service_item set reduction_detail='', total_money=total_money/quantity*?,receivable_money=receivable_money/quantity*?,paid_money = case when insurance_mark = 1 then  0 when sale_item_type = '1' then  0   else receivable_money/quantity*? end,quantity=? where service_item_id=?",params);
        }

    }
    /**
     * 删除 订单服务服务项目数据，连同其更换的备件也一起清除掉
     * @param serviceItemId
     */
    public void removeServiceItem(Integer serviceItemId) throws Exception {
        // A null id is ignored. Otherwise the whole cascade is left to deleteSvcOrderServiceItem,
        // whose exceptions propagate.
        if (serviceItemId==null){
            return ;
        }
        /**
         * 删除对应服务项目的所有相关信息（包括其更换的备件）
         */
        deleteSvcOrderServiceItem(serviceItemId);
    }

    /**
     * 根据业务身份关系id和服务项目id查询业务服务项目
     * @param businessIdentityRelationId
     * @param serviceItemId
     */
    public SvcBusinessServiceItemPo findSvcBusinessServiceItemPo(Integer businessIdentityRelationId, Integer serviceItemId) throws BusinessException {
        // String.format with no arguments just returns the text. Each Integer passes through
        // String.valueOf, so a null argument is bound as the text "null".
        String sql = String.format("select * from svc_business_service_item where business_identity_relation_id=? and service_item_id=?");
        String[] args = new String[]{String.valueOf(businessIdentityRelationId), String.valueOf(serviceItemId)};
        return DBUtil.doQueryUnique(getReadableDatabase(), sql, args, new RowHandler<SvcBusinessServiceItemPo>() {
            @Override
            public SvcBusinessServiceItemPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcBusinessServiceItemPo.class, cursor);
            }
        });
    }

    /**
     * Inserts an already built Po as it is, without the money rules of insertSvcOrderServiceItem,
     * and returns the row id from insert. The result is null if an exception was thrown; a -1 from
     * insert is logged and returned as -1.
     */
    public Integer addSvcOrderServiceItem(SvcOrderServiceItemPo po) {
        /** 事务开始 **/
        getReadableDatabase().beginTransaction();

        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, po, true);

        int flag = -1;
        Integer serviceItemId = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (!(database instanceof SQLiteDatabase)){
                flag= (int) database.insert(
                        "svc_order_service_item", null, contentValues);
            }else {
                flag= (int) SQLiteInstrumentation.insert(database,
                        "svc_order_service_item", null, contentValues);
            }
            if (flag == -1) {
                Log.e("AccessoriesPriceDao", "insertSvcOrderServiceItem()插入上门服务_订单服务项目失败!");
            }
            getReadableDatabase().setTransactionSuccessful();
            Log.e("AccessoriesPriceDao", "insertSvcOrderServiceItem()插入上门服务_订单服务项目成功!");
            serviceItemId = flag;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AccessoriesPriceDao", "insertSvcOrderServiceItem()插入上门服务_订单服务项目异常!");
        } finally {
            getReadableDatabase().endTransaction();
        }
        return serviceItemId;
    }

    /**
     * Collects the non-empty sale order numbers of a work order. The varargs array is passed
     * straight as bind arguments for the single placeholder, so callers pass one work order id.
     * Each row is mapped to SvcOrderServiceItemPo, and only its sale order number is kept.
     */
    public List<String> selectSaleNoByWorkOrderId(String ... workId) throws BusinessException {
        return DBUtil.doQueryList(getReadableDatabase(),"select sale_order_no from svc_order_service_item where work_order_id = ? " +
                "and sale_order_no is not null and sale_order_no != '' ",workId,new RowHandler<String>(){
            @Override
            public String handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor).getSaleOrderNo();
            }
        });
    }

    /**
     * Finds the work order's item with sale_item_type '1', the type that insertSvcOrderServiceItem
     * and modifyServiceItemQuantity give zero paid money.
     */
    public SvcOrderServiceItemPo findSporadicItem(String workId) {
        return DBUtil.doQueryUnique(getReadableDatabase(),"select * from svc_order_service_item where work_order_id = ? and sale_item_type='1'",new String[]{workId},new RowHandler<SvcOrderServiceItemPo>(){
            @Override
            public SvcOrderServiceItemPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor);
            }
        });
    }

    /**
     * Any null or empty key returns null without running a query. The four keys match the work
     * order, the item company and station stored at insert, and the catalogue item id.
     */
    public SvcOrderServiceItemPo findItem(String workId, String itemCompanyId, String itemStationId, String itemId) {
        if (TextUtils.isEmpty(workId) || TextUtils.isEmpty(itemCompanyId) || TextUtils.isEmpty(itemStationId) || TextUtils.isEmpty(itemId)){
            return null;
        }
        return DBUtil.doQueryUnique(getReadableDatabase(),"select * from svc_order_service_item where "
                +"work_order_id = ? " +
                " and item_company_id = ? " +
                " and item_station_id = ? " +
                " and item_id = ? ",new String[]{workId,itemCompanyId,itemStationId,itemId},new RowHandler<SvcOrderServiceItemPo>(){
            @Override
            public SvcOrderServiceItemPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor);
            }
        });
    }
}
