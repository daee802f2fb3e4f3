/*
 * Stores and reads security-check items and their detail rows in local SQLite tables, keyed by
 * work order id and a type value that splits each table into separate sets. Reads map cursor rows
 * to beans, then fill display strings from the hidden-danger type dictionary and the hidden-danger
 * content table. The combined reads load a work order's items first, then run one detail query per
 * item. The write path replaces items with their details inside one transaction and, when an item
 * is marked no hazard or not installed, removes that order's hazard records and images of the same
 * hazard type. A separate routine deletes detail rows for removed hazards and resets the item's
 * exist flag once no detail rows remain.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.query.SysQuery;
import com.pridezo.dataaccess.basedata.dao.SvcSecurityCheckItemDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.enums.SvcHiddenDangerImageOrderTable;
import com.pridezo.dataaccess.enums.SvcHiddenDangerInfoOrderTable;
import com.pridezo.dataaccess.enums.SvcSecurityCheckDetailTable;
import com.pridezo.dataaccess.enums.SvcSecurityCheckItemTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmpSvcSecurityCheckDao extends SvcSecurityCheckItemDao {

    Context context;

    private final static String TAG = "SvcCheckHiddenDangerDao";

    /**
     * Supplies the dictionary that maps hidden-danger type codes to display text for the read
     * methods.
     */
    private final SysQuery sysQuery;
    private final EmpSvcHiddenDangerInfoOrderDao hiddenDangerInfoOrderDao;

    /**
     * Both helpers are built from the same context that is passed to the superclass.
     */
    public EmpSvcSecurityCheckDao(Context context) {
        super(context);
        this.context = context;
        this.sysQuery = new SysQuery(context);
        this.hiddenDangerInfoOrderDao = new EmpSvcHiddenDangerInfoOrderDao(context);
    }

    /**
     * 根据工单id查询安检项目相关信息
     */
    public List<SvcSecurityCheckItemExpandBean> getCheckItemListByOrderId(int workOrderId, int type) throws InstantiationException, IllegalAccessException, BusinessException {
        // Only the table name is formatted into the SQL; the work order id and type are bound as
        // arguments, so both filters must match.
        String selectSql = String.format("select * from %s where " + SvcSecurityCheckItemTable.WORK_ORDER_ID.toString() + "=? and type=?",
                "svc_security_check_item");
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectSql, new String[]{String.valueOf(workOrderId), String.valueOf(type)});
        List<SvcSecurityCheckItemExpandBean> list = new ArrayList<>();
        // The dictionary is loaded once per call, not once per row; if a type code has no entry,
        // its display string is left null.
        Map<String, String> map = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        while (cursor.moveToNext()) {
            SvcSecurityCheckItemExpandBean checkItemExpandBean = CursorUtils.mapToBean(SvcSecurityCheckItemExpandBean.class, cursor);
            checkItemExpandBean.setHiddenDangerTypeString(map.get(checkItemExpandBean.getHiddenDangerType()));
            list.add(checkItemExpandBean);
        }
        if (cursor.isClosed() == false) {
            cursor.close();
        }
        return list;
    }

    /**
     * 根据检查项目Id查询安检项目的明细信息(是否存在隐患类型等)
     */
    public List<SvcSecurityCheckDetailExpandBean> getCheckItemDetailByItemId(int itemId) throws InstantiationException, IllegalAccessException, BusinessException {
        String sql = String.format("select * from %s where " + SvcSecurityCheckDetailTable.ITEM_ID.toString() + "=?",
                "svc_security_check_detail");
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(itemId)});
        List<SvcSecurityCheckDetailExpandBean> list = new ArrayList<>();
        // Both lookup maps are built before the loop, so a call costs two extra reads no matter
        // how many detail rows match.
        Map<Integer, String> contentMap = getHiddenDangerContentMap();
        Map<String, String> typeMap = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        while (cursor.moveToNext()) {
            SvcSecurityCheckDetailExpandBean checkDetailExpandBean = CursorUtils.mapToBean(SvcSecurityCheckDetailExpandBean.class, cursor);
            checkDetailExpandBean.setHiddenDangerTypeString(typeMap.get(checkDetailExpandBean.getHiddenDangerType()));
            // Content text is looked up by the detail's content id against the city hidden-danger
            // ids in the content table; an id with no entry gives a null string.
            checkDetailExpandBean.setHiddenDangerContentString(contentMap.get(checkDetailExpandBean.getHiddenDangerContentId()));
            list.add(checkDetailExpandBean);
        }
        if (cursor.isClosed() == false) {
            cursor.close();
        }
        return list;
    }

    /**
     * 添加联表安检项目和安检项目detailList
     */
    public boolean addOrderItemWithCheckItemDetailList(List<SvcSecurityCheckItemWithDetails> checkItemDetailsList, int type) throws ParamsException, BusinessException {

        // This check runs before the transaction and outside the try, so null or empty input
        // reaches the caller as an exception instead of a false return.
        if (checkItemDetailsList == null || checkItemDetailsList.size() == 0) {
            throw new ParamsException("要插入的集合不能为空", ExceptionCode.E_SC_0001);
        }
        // Every delete and insert below commits only if setTransactionSuccessful is reached; any
        // early return or caught exception leaves the transaction unmarked, and endTransaction in
        // the finally block rolls it all back, including items already handled earlier in the
        // list.
        this.getWritableDatabase().beginTransaction();

        try {
            for (SvcSecurityCheckItemWithDetails checkItemWithDetails : checkItemDetailsList) {
                SvcSecurityCheckItemExpandBean checkItemExpandBean = checkItemWithDetails.getCheckItemExpandBean();
                // The method's type argument overrides any type already on the bean, so rows are
                // always written under the caller's type.
                checkItemExpandBean.setType(type);
                List<SvcSecurityCheckDetailExpandBean> detailExpandBeanList = checkItemWithDetails.getDetailExpandBeanList();

                // Because ParamsException is caught below, this failure comes back as false with
                // the whole batch rolled back.
                if (checkItemExpandBean.getWorkOrderId() == null) {
                    throw new ParamsException("安检项目关联的work_order_id不能为空", ExceptionCode.E_SC_0006);
                }
                // A non-null item id means the item is being replaced: its item row for this type
                // and all detail rows with that item id are deleted before the new rows are
                // inserted. The detail delete does not filter by type.
                if (checkItemExpandBean.getItemId() != null) {
                    String whereClause1 = SvcSecurityCheckItemTable.ITEM_ID + "=? and " + SvcSecurityCheckItemTable.TYPE + "=?";
                    String whereClause2 = SvcSecurityCheckItemTable.ITEM_ID + "=?";
                    String[] whereArgs1 = {String.valueOf(checkItemExpandBean.getItemId()), String.valueOf(type)};
                    String[] whereArgs2 = {String.valueOf(checkItemExpandBean.getItemId())};
                    this.getWritableDatabase().delete("svc_security_check_item", whereClause1, whereArgs1);
                    this.getWritableDatabase().delete("svc_security_check_detail", whereClause2, whereArgs2);
                }

                // This check runs after the replace-deletes, but a failure here still rolls those
                // deletes back.
                if (checkItemExpandBean.getHiddenDangerType() == null) throw new ParamsException(ExceptionCode.E_SC_00010);
                ContentValues values1 = new ContentValues();
                ContentValuesUtils.putValues(values1, checkItemExpandBean, false);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure.
                long resultId1 = this.getWritableDatabase().insert("svc_security_check_item", null, values1);
                if (resultId1 == -1) {
                    Log.e(getClass().getSimpleName(), "addOrderItemWithCheckItemDetailList()插入安检项目失败!");
                    return false;
                }

                // 添加安检项目明细
                if (detailExpandBeanList != null && detailExpandBeanList.size() > 0) {
                    for (SvcSecurityCheckDetailExpandBean checkDetailExpandBean : detailExpandBeanList) {
                        ContentValues values2 = new ContentValues();
                        // Each detail is linked to the row id of the item just inserted, not to
                        // the incoming item id. Details also inherit the item's hidden-danger
                        // type, so both tables stay consistent for later type lookups.
                        checkDetailExpandBean.setItemId((int) resultId1);
                        checkDetailExpandBean.setHiddenDangerType(checkItemExpandBean.getHiddenDangerType());
                        ContentValuesUtils.putValues(values2, checkDetailExpandBean, false);
                        long resultId2 = this.getWritableDatabase().insert("svc_security_check_detail", null, values2);
                        if (resultId2 == -1) {
                            Log.e(getClass().getSimpleName(), "addOrderItemWithCheckItemDetailList()插入安检项目明细失败!");
                            return false;
                        }
                    }
                }

                /*如果【存在隐患标识】为（无隐患或未安装）时，将该工单存在隐患的隐患问题信息中对应的信息的信息连同其添加的隐患图片信息一起删除。
                首先根据【关联的工单id】、【安检项目中的隐患类型】和【状态】查询客户端隐患信息表，将查询到的所有记录删除，之后在删除隐患图片表中hidden_danger_id与查询到的删除数据的hidden_danger_id一致的数据。*/
                if (checkItemExpandBean.getExistFlag() == SecurityCheckexistFlag.NO_HIDDEN.getCode() ||
                        checkItemExpandBean.getExistFlag() == SecurityCheckexistFlag.NOT_INSTALLED.getCode()) {
                    // The query finds hazard records with the item's hazard type, work order and
                    // type. For example, an item of type "3" on order 42 marked no hazard matches
                    // every order-42 hazard record of type "3".
                    String rawSql = String.format("select * from %s where " + SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_TYPE.toString() + "=? and " +
                            SvcHiddenDangerInfoOrderTable.WORK_ORDER_ID.toString() + "=? and " + SvcHiddenDangerInfoOrderTable.TYPE.toString() + "=?", "svc_hidden_danger_info_order");
                    Cursor cursor = this.getWritableDatabase().rawQuery(rawSql, new String[]{checkItemExpandBean.getHiddenDangerType(), String.valueOf(checkItemExpandBean.getWorkOrderId()), String.valueOf(type)});
                    while (cursor.moveToNext()) {
                        SvcHiddenDangerInfoOrderPo hiddenDangerInfoOrderPo = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderPo.class, cursor);
                        //先删除隐患问题信息记录
                        String whereClause3 = SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_TYPE.toString() + "=? and " +
                                SvcHiddenDangerInfoOrderTable.WORK_ORDER_ID.toString() + "=? and " + SvcHiddenDangerInfoOrderTable.TYPE.toString() + "=?";
                        String[] whereArgs3 = {hiddenDangerInfoOrderPo.getHiddenDangerType(), String.valueOf(hiddenDangerInfoOrderPo.getWorkOrderId()), String.valueOf(type)};
                        // The delete uses the same three criteria as the query, so the first pass
                        // already removes every matched record; later passes delete nothing here
                        // but still clear the images of their own row.
                        this.getWritableDatabase().delete("svc_hidden_danger_info_order", whereClause3, whereArgs3);

                        //再删除隐患图片信息记录
                        String whereClause4 = SvcHiddenDangerImageOrderTable.HIDDEN_DANGER_ID.toString() + "=? and " +
                                SvcHiddenDangerImageOrderTable.TYPE.toString() + "= ?";
                        // Images are matched by the hidden_danger_id of the row read from the
                        // cursor and by the method's type.
                        String[] whereArgs4 = {String.valueOf(hiddenDangerInfoOrderPo.getHiddenDangerId()), String.valueOf(type)};
                        this.getWritableDatabase().delete("svc_hidden_danger_image_order", whereClause4, whereArgs4);
                    }
                    cursor.close();
                }
            }
            this.getWritableDatabase().setTransactionSuccessful();
            Log.d(this.getClass().getSimpleName(), "addOrderItemWithCheckItemDetailList()方法执行成功!!");

        } catch (ParamsException e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "addOrderItemWithCheckItemDetailList()方法执行失败!");
            return false;
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "addOrderItemWithCheckItemDetailList()方法执行失败!");
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "addOrderItemWithCheckItemDetailList()方法执行失败!");
            return false;
        } finally {
            this.getWritableDatabase().endTransaction();
        }

        // True is reached only after every item and detail insert succeeded and the transaction
        // was marked successful.
        return true;
    }

    /**
     * 根据工单id 查询安检项目以及其对应的安检项目详情列表
     */
    public List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderId(int workOrderId, int type) throws InstantiationException, IllegalAccessException, BusinessException {
        // Runs one detail query per item, and each of those reloads the dictionary and content
        // maps, so the cost grows with the item count.
        List<SvcSecurityCheckItemExpandBean> checkItemExpandBeanList = getCheckItemListByOrderId(workOrderId, type);
        List<SvcSecurityCheckItemWithDetails> checkItemDetailsList = new ArrayList<>();
        for (SvcSecurityCheckItemExpandBean checkItemExpandBean : checkItemExpandBeanList) {
            SvcSecurityCheckItemWithDetails checkItemWithDetails = new SvcSecurityCheckItemWithDetails();
            // The lookup uses the item id stored on the item row read from the table.
            List<SvcSecurityCheckDetailExpandBean> defendCheckItemDetailList = getCheckItemDetailByItemId(checkItemExpandBean.getItemId());//安检项目详情集合

            checkItemWithDetails.setCheckItemExpandBean(checkItemExpandBean);
            checkItemWithDetails.setDetailExpandBeanList(defendCheckItemDetailList);
            checkItemDetailsList.add(checkItemWithDetails);
        }

        return checkItemDetailsList;
    }

    /**
     * 根据工单id 查询安检项目以及其对应的安检项目详情列表(过滤hidden_danger_type=”10隐患类型不为其他隐患“)
     */
    public List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderIdNoOther(
            int workOrderId, int type) throws InstantiationException, IllegalAccessException, BusinessException {
        List<SvcSecurityCheckItemExpandBean> checkItemExpandBeanList = this.getCheckItemListByOrderId(workOrderId, type);

        List<SvcSecurityCheckItemWithDetails> checkItemDetailsList = new ArrayList<>();
        for (SvcSecurityCheckItemExpandBean checkItemExpandBean : checkItemExpandBeanList) {
            // Items whose hidden-danger type is exactly "10" are skipped; an item with a null type
            // is kept, because "10".equals(null) is false.
            if (!"10".equals(checkItemExpandBean.getHiddenDangerType())) {
                SvcSecurityCheckItemWithDetails checkItemWithDetails = new SvcSecurityCheckItemWithDetails();
                // 安检项目详情集合
                List<SvcSecurityCheckDetailExpandBean> defendCheckItemDetailList = this
                        .getCheckItemDetailByItemId(checkItemExpandBean.getItemId());

                checkItemWithDetails.setCheckItemExpandBean(checkItemExpandBean);
                checkItemWithDetails.setDetailExpandBeanList(defendCheckItemDetailList);
                checkItemDetailsList.add(checkItemWithDetails);
            }
        }

        return checkItemDetailsList;
    }

    /**
     * 查询隐患内容表中所有数据
     */
    public Map<Integer, String> getHiddenDangerContentMap() throws InstantiationException, IllegalAccessException {
        // The whole content table is read with no filter; if two rows share a city hidden-danger
        // id, the row read later replaces the earlier one in the HashMap.
        String sql = String.format("select * from %s", "svc_hidden_danger_content");
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        Map<Integer, String> map = new HashMap<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerContentPo contentPo = CursorUtils.mapToBean(SvcHiddenDangerContentPo.class, cursor);
            // Keys are the city hidden-danger ids, which is what detail rows store as their
            // content id in getCheckItemDetailByItemId.
            map.put(contentPo.getCityHiddenDangerId(), contentPo.getHiddenContent());
        }
        cursor.close();
        return map;
    }

    /**
     * 删除某条隐患时更新安检项目表中的存在隐患标志位
     */
    public void delSecurityCheckItem(List<SvcHiddenDangerInfoOrderWithImages> deledList, int type) {
        // Each removed hazard is handled on its own, with no transaction, so a failure partway
        // through leaves the earlier entries already applied.
        for (SvcHiddenDangerInfoOrderWithImages obj : deledList) {
            String hiddendangerContent = obj.getDangerInfo().getHiddenDangerContent();
            // Hazards with null or empty content are skipped, because no detail row can be matched
            // without a content id.
            if (!TextUtils.isEmpty(hiddendangerContent)) {
                // 根据隐患内容id 查询属于该隐患项目的安检明细表
                SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
                String sql = "select * from svc_security_check_detail where hidden_danger_content_id=?";
                Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{hiddendangerContent});
                // Only the first matching detail row supplies the item id, but the delete below
                // removes every detail row with this content id, even rows under other items.
                if (cursor.moveToNext()) {
                    String itemId = cursor.getString(cursor.getColumnIndex("item_id"));

                    String whereClause = "hidden_danger_content_id=?";
                    SQLiteDatabase sqLiteDatabase1 = this.getWritableDatabase();
                    sqLiteDatabase1.delete("svc_security_check_detail", whereClause, new String[]{hiddendangerContent});

                    //删除安检明细表中记录后，查询该项目还有没有记录，如果没有记录就更新安检项目表对其存在隐患标识的状态
                    SQLiteDatabase sqLiteDatabase2 = this.getWritableDatabase();
                    // The remaining detail rows are counted under the alias "a" so CursorUtils can
                    // read the count by column name.
                    String countSql = "select count(*) a from svc_security_check_detail where item_id=?";
                    Cursor countCursor = sqLiteDatabase2.rawQuery(countSql, new String[]{itemId});

                    if (countCursor.moveToNext()) {
                        Integer a = CursorUtils.getInt(countCursor, "a");
                        // The flag is reset only when no detail rows remain. For example, if item
                        // 5 has details with content ids 7 and 8, removing 7 leaves a count of 1
                        // and the flag unchanged; removing 8 next leaves 0, and exist_flag becomes
                        // "0".
                        if (a <= 0) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("exist_flag", "0");
                            // The update targets the item under the caller's type, while the
                            // detail delete and count above ignore type.
                            this.getWritableDatabase().update("svc_security_check_item", contentValues, "item_id=? and type=?", new String[]{itemId, String.valueOf(type)});

                        }
                    }
                    countCursor.close();
                }
                cursor.close();
            }
        }
    }
}
