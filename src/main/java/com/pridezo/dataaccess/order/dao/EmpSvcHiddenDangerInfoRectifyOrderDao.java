/*
 * Stores and reads hidden-danger images for work orders in SQLite. Each image lives in one of two
 * tables: svc_hidden_danger_image_order holds the images of the current rectification, and
 * svc_hidden_danger_image_improve holds those of the last one. One insert method picks the table
 * from a type flag, and the two "Cur"/"Last" wrappers call it. Queries filter by work order id,
 * the type column and check_state and map each cursor row into a bean, either inline or through
 * DBUtil with a RowHandler. Each delete runs a single statement inside its own transaction.
 * deleteLastHiddenMeasure combines a read of svc_hidden_danger_info with image deletes and log
 * deletes through the owned MdHiddenDangerLogDao.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.dao.MdHiddenDangerLogDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.enums.SvcHiddenDangerImageOrderTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Database access comes from BaseDao through getReadableDatabase and getWritableDatabase; the only
 * state this class adds is the log DAO below.
 */
public class EmpSvcHiddenDangerInfoRectifyOrderDao extends BaseDao {
    /**
     * Used only by deleteLastHiddenMeasure, to remove hidden-danger log rows together with the
     * measure images of the same danger and work order.
     */
    MdHiddenDangerLogDao mMdHiddenDangerLogDao;

    /**
     * The log DAO is built from the same Context, so both DAOs are created together and live as
     * long as this object.
     */
    public EmpSvcHiddenDangerInfoRectifyOrderDao(Context context) {
        super(context);
        mMdHiddenDangerLogDao = new MdHiddenDangerLogDao(context);
    }

    /***
     * 添加隐患状态图片到平台坐席订单中间表，type为0时写入当前图片表，否则写入上次整改图片表
     *
     * @param svcHiddenDangerImagePo 图片实体
     * @param type 0当前 其他为上次
     */
    public long addSvcOrderHiddenDangerImage(SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImagePo, int type)
            throws BusinessException, ParamsException {
        // Both ids must be set before anything is written; a missing work order id is checked
        // first, so a bean lacking both ids reports E_HD_0005.
        if (svcHiddenDangerImagePo.getWorkOrderId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0005);
        }
        if (svcHiddenDangerImagePo.getHiddenDangerId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0006);
        }
        ContentValues contentValues = new ContentValues();
        // The passed bean is changed in place (create time, label content, image id), so the
        // caller sees these values after the call.
        svcHiddenDangerImagePo.setCreateTime(new Date(System.currentTimeMillis()));
        // A null label is replaced with an empty string before copying, so the label column never
        // receives null from this method.
        if (svcHiddenDangerImagePo.getLabelContent() == null) {
            svcHiddenDangerImagePo.setLabelContent("");
        }
        String tableName="svc_hidden_danger_image_order";
        // Any type other than 0 selects the improve table. For example, type 0 goes to
        // svc_hidden_danger_image_order, while type 1 (as passed by
        // addOrderHiddenDangerLastImageList) or any other value goes to
        // svc_hidden_danger_image_improve.
        if(type==0){
            tableName="svc_hidden_danger_image_order";
        }else {
            tableName="svc_hidden_danger_image_improve";
        }
        // The image id is cleared before the bean is copied, so an id left from an earlier read or
        // insert is not carried into this new row.
        svcHiddenDangerImagePo.setHiddenDangerImageId(null);
        ContentValuesUtils.putValues(contentValues, svcHiddenDangerImagePo,false);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that id
        // is what this method returns.
        long res=getReadableDatabase().insert(tableName, null, contentValues);
        // A failed insert is turned into a BusinessException rather than returning -1 to the
        // caller.
        if (res == -1) {
            throw new BusinessException(ExceptionCode.E_HD_0002);
        }
        return res;
    }
    /***
     * 添加当前整改隐患状态图片到平台坐席订单中间表（注意不是做原隐患状态的）
     *
     * @param svcHiddenDangerImagePo 图片实体
     */
    public void addOrderHiddenDangerCurImageList(SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImagePo)
            throws ParamsException, BusinessException {
        // Type 0 routes the image into svc_hidden_danger_image_order; the row id returned by the
        // insert is dropped here.
        addSvcOrderHiddenDangerImage(svcHiddenDangerImagePo,0);
    }

    /***
     * 添加上次整改隐患状态图片到平台坐席订单中间表（注意不是做原隐患状态的）
     *
     * @param svcHiddenDangerImagePo 图片实体
     */
    public void addOrderHiddenDangerLastImageList(SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImagePo)
            throws ParamsException, BusinessException {
        // Type 1 routes the image into svc_hidden_danger_image_improve; the row id returned by the
        // insert is dropped here.
        addSvcOrderHiddenDangerImage(svcHiddenDangerImagePo,1);
    }


    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患中间图片表里的图片数据最新的
     *
     * @param workId 工单id
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageList(String workId, int type) throws ParamsException, BusinessException {
        // String.format only puts the table name into %s; the work order column name comes from
        // the enum's toString, and all values are bound through ? placeholders.
        String sql = String.format("select * from  %s  where " + SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state!=?", "svc_hidden_danger_image_order");
        // String.valueOf on a null workId yields the text "null", so a null id matches only rows
        // that actually store that text. Rows whose state equals the NO_RECTIFICATION code are
        // excluded.
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(workId), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode())});
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        // A row whose mapping throws is printed and skipped, so the list can be shorter than the
        // number of matching rows; no match gives an empty list.
        while (cursor.moveToNext()) {
            try {
                list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cursor is closed only after the loop; an exception thrown outside the inner try
        // would leave it open.
        cursor.close();
        return list;
    }


    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患中间图片表里check_state为1的图片数据
     *
     * @param workId 工单id
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenFindImageList(String workId, int type) throws ParamsException, BusinessException {
        // The check state is the literal 1 in the SQL, so only two values are bound here.
        String sql = String.format("select * from  %s  where " + SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state = 1", "svc_hidden_danger_image_order");
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(workId), String.valueOf(type)});
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        while (cursor.moveToNext()) {
            try {
                list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患整改图片表里的图片数据
     *
     * @param workid 工单id
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageList(String workid, int type) throws ParamsException, BusinessException {
        // DBUtil runs the query and calls the RowHandler once per row; each handler maps that row
        // into a SvcHiddenDangerRectifyImageOrderPo.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_image_improve where work_order_id = ? and type = ? and check_state!=? ", new String[]{String.valueOf(workid), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode())},
                new RowHandler<SvcHiddenDangerRectifyImageOrderPo>() {
                    @Override
                    public SvcHiddenDangerRectifyImageOrderPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcHiddenDangerRectifyImageOrderPo.class, cursor);
                    }
                });
    }

    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患中间图片表里的告知单图片数据
     *
     * @param workId 工单id
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerInformImageList(String workId, int type) throws ParamsException, BusinessException {
        // Same query shape as the other order-table selects, but check_state must equal a bound
        // value.
        String sql = String.format("select * from  %s  where " + SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?", "svc_hidden_danger_image_order");

        // The bound state is the literal 3, not an enum code, so this query and the inform deletes
        // stay consistent only as long as HIDDEN_TROUBLE_INFORM keeps that code.
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(workId), String.valueOf(type), String.valueOf(3)});
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        while (cursor.moveToNext()) {
            try {
                list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患整改图片表里的图片数据告知单
     *
     * @param workid 工单id
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerInformImageList(String workid, int type) throws ParamsException, BusinessException {
        // Improve-table counterpart of the inform query above, with the state 3 written directly
        // into the SQL.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_image_improve where work_order_id = ? and type = ? and check_state=3", new String[]{String.valueOf(workid), String.valueOf(type)},
                new RowHandler<SvcHiddenDangerRectifyImageOrderPo>() {
                    @Override
                    public SvcHiddenDangerRectifyImageOrderPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcHiddenDangerRectifyImageOrderPo.class, cursor);
                    }
                });
    }


    /***
     * 通过会员基础数据工单id 删除隐患中间图片表中整改状态的图片
     * @param workId 工单id
     * @param type   类型
     */
    public void deleteOrderHiddenDangerLastImageList(String workId, int type) throws ParamsException, BusinessException {
        // The column name comes from the order-table enum; the check state is bound to the
        // RECTIFICATION code, so rows in other states for the same work order and type are kept.
        String whereClause = SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?";
        String[] whereArgs = new String[]{String.valueOf(workId), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode())};
        // Each call to getWritableDatabase frames one delete between beginTransaction and
        // endTransaction.
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_order", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction in finally runs on both paths, so the transaction opened above is
            // always ended.
            getWritableDatabase().endTransaction();
        }

    }

    /***
     * 通过会员基础数据工单id 删除隐患整改图片表中整改状态的图片
     * @param workid 工单id
     * @param type   类型
     */
    public void deleteLastOrderHiddenDangerLastImageList(String workid, int type) throws ParamsException, BusinessException {
        // Same filter as deleteOrderHiddenDangerLastImageList, applied to the improve table; the
        // column name is still taken from the order-table enum.
        String whereClause = SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?";
        String[] whereArgs = new String[]{String.valueOf(workid), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode())};
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_improve", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    /***
     * 通过会员基础数据工单id 删除隐患整改图片表中指定状态的图片
     * @param workid 工单id
     * @param type   类型
     * @param check_state 状态
     */
    public void deleteLastOrderHiddenDangerLastImageList(String workid, int type, int check_state) throws ParamsException, BusinessException {
        // This overload takes any state, so passing the RECTIFICATION code deletes the same rows
        // as the two-argument version.
        String whereClause = SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?";
        String[] whereArgs = new String[]{String.valueOf(workid), String.valueOf(type), String.valueOf(check_state)};
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_improve", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    /***
     * 通过会员基础数据工单id 删除隐患中间图片表中告知单状态的图片
     * @param workId 工单id
     * @param type   类型
     */
    public void deleteOrderHiddenDangerLastInformImageList(String workId, int type) throws ParamsException, BusinessException {
        // Removes only order-table rows in the INFORM state; rows in other states for the work
        // order stay.
        String whereClause = SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?";
        String[] whereArgs = new String[]{String.valueOf(workId), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM.getCode())};
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_order", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    /***
     * 通过会员基础数据工单id 删除隐患整改图片表中告知单状态的图片
     * @param workid 工单id
     * @param type   类型
     */
    public void deleteLastOrderHiddenDangerLastInformImageList(String workid, int type) throws ParamsException, BusinessException {
        // Improve-table counterpart of the inform delete above, with the same three bound values.
        String whereClause = SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?";
        String[] whereArgs = new String[]{String.valueOf(workid), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM.getCode())};
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_improve", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }


    /***
     * 根据会员基础数据的工单编号、整改状态、隐患id和类型获取工单中间表的隐患中间图片表里的图片数据，为空的条件不参与查询
     *
     * @param workid 工单id
     * @param check_state 整改状态
     * @param hiddenid 隐患id
     * @param type 类型
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageListByHidden(String workid, String check_state, String hiddenid, int type) throws ParamsException, BusinessException {
        List<String> list = new ArrayList<String>();
        // The "1=1" start lets each optional filter be appended as " and ..." without tracking
        // whether it is the first condition.
        String sql = "select * from  svc_hidden_danger_image_order  where 1=1 ";
        if (!TextUtils.isEmpty(workid)) {
            sql = sql + " and  work_order_id = ? ";
            list.add(workid);
        }
        // TextUtils.isEmpty treats both null and "" as absent, so either value drops that filter.
        if (!TextUtils.isEmpty(check_state)) {
            sql = sql + " and  check_state = ? ";
            list.add(check_state);
        }
        if (!TextUtils.isEmpty(hiddenid)) {
            sql = sql + " and  hidden_danger_id = ? ";
            list.add(hiddenid);
        }
        // Type is always filtered. With no other filters, the query returns every row of that type
        // in the order table.
        sql = sql + " and type = ? ";
        list.add("" + type);
        // Bind values are added in the same order as their placeholders. For example, workid "W1",
        // empty check_state, hiddenid "H2" and type 0 give "and work_order_id = ? and
        // hidden_danger_id = ? and type = ?" with args W1, H2, 0.
        Cursor cursor = getReadableDatabase().rawQuery(sql, list.toArray(new String[]{}));
        List<SvcHiddenDangerImageOrderPo> SvcHiddenDangerImagePoList = new ArrayList<SvcHiddenDangerImageOrderPo>();
        while (cursor.moveToNext()) {
            try {
                SvcHiddenDangerImagePoList.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return SvcHiddenDangerImagePoList;
    }


    /***
     * 根据会员基础数据的工单编号和整改隐患id 和类型获取工单中间表的隐患整改图片表里的图片数据
     * @param workid 工单id
     * @param hiddenid 隐患id
     * @param check_state 整改状态
     * @param type   类型
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageListByHidden(String workid, String check_state, String hiddenid, int type) throws ParamsException, BusinessException {
        List<String> list = new ArrayList<String>();
        // Same optional-filter builder as selectOrderHiddenDangerImageListByHidden, applied to the
        // improve table.
        String sql = "select * from svc_hidden_danger_image_improve where 1=1 ";
        if (!TextUtils.isEmpty(workid)) {
            sql = sql + " and work_order_id = ? ";
            list.add(workid);
        }
        if (!TextUtils.isEmpty(check_state)) {
            sql = sql + " and check_state = ? ";
            list.add(check_state);
        }
        if (!TextUtils.isEmpty(hiddenid)) {
            sql = sql + " and hidden_danger_id = ? ";
            list.add(hiddenid);
        }
        sql = sql + " and type = ? ";
        list.add("" + type);

        // The argument list becomes the bind array in placeholder order, and DBUtil maps each row
        // with the handler.
        return DBUtil.doQueryList(getReadableDatabase(), sql, list.toArray(new String[]{}),
                new RowHandler<SvcHiddenDangerRectifyImageOrderPo>() {
                    @Override
                    public SvcHiddenDangerRectifyImageOrderPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcHiddenDangerRectifyImageOrderPo.class, cursor);
                    }
                });
    }

    /**
     * 根据隐患id和隐患状态查询隐患图片数据
     *
     * @param hiddenDangerId 隐患id
     * @param checkstate 隐患状态
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> getHiddenDangerImageList(String hiddenDangerId, String checkstate) throws InstantiationException, IllegalAccessException {
        // Reads svc_hidden_danger_image rather than the order or improve tables, and has no work
        // order or type filter.
        String sql = String.format("select * from  %s  where hidden_danger_id=? and check_state = ?", "svc_hidden_danger_image");
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId, checkstate});
        List<SvcHiddenDangerRectifyImageOrderPo> list = new ArrayList<SvcHiddenDangerRectifyImageOrderPo>();
        // Unlike the other selects, mapping exceptions are not caught here; they reach the caller,
        // and the finally block still closes the cursor.
        try {
            while (cursor.moveToNext()) {
                list.add(CursorUtils.mapToBean(SvcHiddenDangerRectifyImageOrderPo.class, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患中间图片表里整改状态的图片数据
     *
     * @param workId 工单id
     */
    public List<SvcHiddenDangerImageOrderPo> selectOrderHiddenDangerImageListNew(String workId, int type) throws ParamsException, BusinessException {
        // Returns only rows in the RECTIFICATION state; in every other way it matches
        // selectOrderHiddenDangerImageList.
        String sql = String.format("select * from  %s  where " + SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=? and check_state=?", "svc_hidden_danger_image_order");
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(workId), String.valueOf(type), String.valueOf(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode())});
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        while (cursor.moveToNext()) {
            try {
                list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /***
     * 根据会员基础数据的工单编号和类型获取工单中间表的隐患整改图片表里check_state为2、0或为空的图片数据
     *
     * @param workid 工单id
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectLastOrderHiddenDangerImageListNew(String workid, int type) throws ParamsException, BusinessException {
        // Matches state 2, state 0, or a NULL state ("isnull" is SQLite's postfix null test).
        // Without the third condition, rows that never had a state set would be left out.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_image_improve where work_order_id = ? and type = ? and (check_state=2 or check_state=0 or check_state isnull)", new String[]{String.valueOf(workid), String.valueOf(type)},
                new RowHandler<SvcHiddenDangerRectifyImageOrderPo>() {
                    @Override
                    public SvcHiddenDangerRectifyImageOrderPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(SvcHiddenDangerRectifyImageOrderPo.class, cursor);
                    }
                });
    }

    /***
     * 根据隐患id 和当前整改状态获取用户本次新增的图片
     * @param hiddenDangerId 隐患id
     * @param checkstate   整改状态
     */
    public List<SvcHiddenDangerImageOrderPo> getCurrentHiddenDangerImageList(String hiddenDangerId, String checkstate) {
        // Filters only by hidden danger id and state, so matching rows from every work order and
        // type are returned.
        String sql = String.format("select * from  %s  where hidden_danger_id=? and check_state = ?", "svc_hidden_danger_image_order");
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId, checkstate});
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        while (cursor.moveToNext()) {
            try {
                // Only the two reflective exceptions are caught per row; any other exception ends
                // the loop before cursor.close runs.
                list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /***
     * 根据隐患id 和当前整改状态获取用户上次的图片
     * @param hiddenDangerId 隐患id
     * @param checkstate   整改状态
     */
    public List<SvcHiddenDangerImageOrderPo> getLastHiddenDangerImageList(String hiddenDangerId, String checkstate) {
        // Rows from the improve table are mapped into SvcHiddenDangerImageOrderPo, not the rectify
        // bean type, so the results can be handled alongside order-table images.
        String sql = String.format("select * from  %s  where hidden_danger_id=? and check_state = ?", "svc_hidden_danger_image_improve");
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId, checkstate});
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        while (cursor.moveToNext()) {
            try {
                list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /***
     * 根据隐患id 和当前整改状态删除本次未保存的图片
     * @param hiddenDangerId 隐患id
     * @param checkstate   整改状态
     */
    public void deleteCurrentHiddenDangerImageList(String hiddenDangerId, String checkstate) throws ParamsException, BusinessException {
        // No work order or type filter is applied, so every order-table row with this danger id
        // and state is removed, whichever work order it belongs to.
        String whereClause = "hidden_danger_id=? and check_state=?";
        String[] whereArgs = new String[]{String.valueOf(hiddenDangerId), String.valueOf(checkstate)};
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_order", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    /***
     * 根据会员基础数据的工单编号和整改隐患id 和当前整改状态删除上次保存的图片
     * @param hiddenDangerId 隐患id
     * @param checkstate   整改状态
     * @param workId 工单id
     */
    public void deleteLastHiddenDangerImageList(String hiddenDangerId, String checkstate, String workId) throws ParamsException, BusinessException {
        // Unlike the current-image delete above, this one is also limited to a single work order.
        String whereClause = "hidden_danger_id=? and check_state=? and work_order_id=?";
        String[] whereArgs = new String[]{String.valueOf(hiddenDangerId), String.valueOf(checkstate), String.valueOf(workId)};
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().delete("svc_hidden_danger_image_improve", whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }

    /**
     * 删除进入时隐患信息集合中的隐患措施信息
     *
     * @param workId 工单id
     * @param houseId 房产id
     */
    public void deleteLastHiddenMeasure(Map<String, String> doUpdateLastHiddenId, String workId, String houseId) {
        // Loads every hidden-danger record of the house; these are the candidates whose measure
        // images may be removed.
        List<SvcHiddenDangerInfoPo> list = excuteQuery(SvcHiddenDangerInfoPo.class, "select * from svc_hidden_danger_info where house_property_id = ? ",
                new String[]{houseId});

        // A null or empty result does nothing, so the map is never read when the house has no
        // records.
        if (list != null && list.size() > 0) {
            for (SvcHiddenDangerInfoPo mSvcHiddenDangerInfoPo : list) {
                // Only danger ids that are missing from the map (or mapped to null) are cleared;
                // the map's values are never read otherwise. For example, with map {H1: x} and
                // house dangers H1 and H2, only H2's measures are removed.
                if (doUpdateLastHiddenId.get(mSvcHiddenDangerInfoPo.getHiddenDangerId()) == null) {
                    // Deletes the improve-table images in the MEASURES state for this danger and
                    // work order; a failure inside is printed there, and the loop goes on to the
                    // next danger.
                    deleteLastHiddenDangerImageList(mSvcHiddenDangerInfoPo.getHiddenDangerId(), HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode() + "", workId);
                    // The matching measure log rows are removed through the log DAO with the same
                    // danger id and work order id, so images and log are cleared together.
                    mMdHiddenDangerLogDao.deleteData(mSvcHiddenDangerInfoPo.getHiddenDangerId(), MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode() + "", workId);
                }
            }
        }
    }


}
