/*
 * Reads and writes rows of the house_property table in the local SQLite database, and tracks each
 * row's sync state in operation_type. An insert gets a fresh UUID and the add code. Most updates
 * then set the modify code, with two exceptions: update() keeps a locally added row marked as
 * added, and updateOldRealSteelGrade leaves operation_type alone. Queries build SQL only from the
 * filter fields or map keys that are set, bind their values as ? arguments, and map each cursor
 * row to a HousePropertyPo or to a single column string. Every write method throws
 * BusinessException when no row changes, except updateInfo, which returns 0 instead.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HousePropertyDao extends BaseDao {

    public HousePropertyDao(Context context) {
        super(context);
    }

    /**
     * Builds the query from the example object's non-null fields. A null example reads the whole
     * table with no where clause; otherwise "where 1=1" lets each filter be appended with "and".
     * For id "abc" and customer 7, the SQL ends "where 1=1 and house_property_id = ? and
     * customer_id = ?" with args ["abc", "7"]. An example with neither field set still reads every
     * row.
     */
    public <T> List<T> findList(Class<T> clsOfT, HousePropertyPo houseProperty) {
        StringBuffer sb = new StringBuffer("select * from ").append("house_property");
        List<String> argsList = new ArrayList<>();
        if (houseProperty != null) {
            sb.append(" where 1=1 ");
            if (houseProperty.getHousePropertyId() != null) {
                sb.append(" and house_property_id = ? ");
                argsList.add(houseProperty.getHousePropertyId().toString());
            }
            if (houseProperty.getCustomerId() != null) {
                sb.append(" and customer_id = ? ");
                argsList.add(houseProperty.getCustomerId().toString());
            }
        }
        String sql = sb.toString();
        Log.d(getClass().getMethods().toString(), sql);
        String[] args = argsList.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), args.toString());
        return excuteQuery(clsOfT, sql, args);
    }

    /**
     * 新增
     */
    public String addHouseProperty(HousePropertyPo houseProperty) throws ParamsException, BusinessException {
        beforeAdd(houseProperty);
        SQLiteDatabase database = getWritableDatabase();
        // The row is marked as locally added and always gets a new UUID, replacing any id the
        // caller set. The same object carries that id back to the caller, and it is also returned.
        houseProperty.setOperationType(OptType.add.getCode());
        houseProperty.setHousePropertyId(StringUtils.getUUid());
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, houseProperty, false);
        Long rowId = SQLiteInstrumentation.insert(database, "house_property", null, values);
        // A row id of -1 from the insert is treated as a failed insert.
        if (rowId == -1) {
            throw new BusinessException(ExceptionCode.E_H_0002);
        }
        return houseProperty.getHousePropertyId();
    }

    /**
     * Unlike findList, this method requires the customer id: null is rejected with E_C_0001 before
     * any query runs.
     */
    public List<HousePropertyPo> findListByCustomerInfoId(Integer customerInfoId) throws ParamsException, BusinessException {
        if (customerInfoId == null) {
            throw new ParamsException(ExceptionCode.E_C_0001);
        }
        String querySqlFormat = "select * from %s where customer_id=?";
        String executeSql = String.format(querySqlFormat, "house_property");
        return DBUtil.doQueryList(getReadableDatabase(), executeSql, new String[]{customerInfoId.toString()},
                new RowHandler<HousePropertyPo>() {

                    @Override
                    public HousePropertyPo handler(Cursor cursor) {
                        // Reflection errors while mapping are printed, and the handler then
                        // returns null for that row instead of throwing.
                        try {
                            return CursorUtils.mapToBean(HousePropertyPo.class, cursor);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Updates a row by id only after checking that exactly one row has that id. Zero or several
     * matches throw E_H_0003 before anything is written.
     */
    public Integer update(final HousePropertyPo houseProperty) throws ParamsException, BusinessException {
        beforeUpdate(houseProperty);
        SQLiteDatabase db = getWritableDatabase();
        HousePropertyPo param = new HousePropertyPo();
        param.setHousePropertyId(houseProperty.getHousePropertyId());
        List<HousePropertyPo> houseProperties = findList(HousePropertyPo.class, param);
        if (houseProperties == null || houseProperties.size() == 0 || houseProperties.size() > 1) {
            throw new BusinessException(ExceptionCode.E_H_0003);
        } else {
            Integer oldOperateType = houseProperties.get(0).getOperationType();
            // If the stored row still has the add code, the caller's operationType is written
            // unchanged. Any other stored type, including null, makes this write carry the modify
            // code.
            if (oldOperateType != null && oldOperateType == OptType.add.getCode()) {
                //本地新增直接修改
            } else {
                //用户首次更新打上修改标记
                houseProperty.setOperationType(OptType.modify.getCode());
            }
        }
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, houseProperty, true);
        String whereClause = "house_property_id=?";
        String[] whereArgs = {houseProperty.getHousePropertyId().toString()};
        int i = SQLiteInstrumentation.update(db, "house_property", values, whereClause, whereArgs);
        // A zero count, for example when the row is removed after the lookup above, is reported
        // with the same E_H_0003.
        if (0 == i) {
            throw new BusinessException(ExceptionCode.E_H_0003);
        }
        return i;
    }

    /**
     * 更新房屋的状态和安置日期
     *
     * @param housePropertyId 房屋ID
     * @param displaceStatus  置换状态
     * @param replaceDate     置换日期
     */
    public Integer updateHousePropertyStateAndDate(final String housePropertyId,
                                                   final Integer displaceStatus,
                                                   final Date replaceDate) throws ParamsException, BusinessException {
        // Only the id is checked. A null displaceStatus is still put, so displace_status becomes
        // NULL.
        if (housePropertyId == null) {
            throw new ParamsException(ExceptionCode.E_H_0001);
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // replace_date (formatted with DateUtils.fullPattern) and is_first_displace_flag are
        // written only when a date is given. With a null date, both columns keep their stored
        // values.
        if (replaceDate != null) {
            values.put("replace_date", DateUtils.format(replaceDate, DateUtils.fullPattern));
            values.put("is_first_displace_flag", 1);//是否第一次置换
        }
        values.put("displace_status", displaceStatus);
        // The row is marked modified every time, even if it still carries the add code.
        values.put("operation_type", OptType.modify.getCode());
        String whereClause = "house_property_id=?";
        String[] whereArgs = {housePropertyId.toString()};
        int i = SQLiteInstrumentation.update(db, "house_property", values, whereClause, whereArgs);
        if (0 == i) {
            throw new BusinessException(ExceptionCode.E_H_0003);
        }
        return i;
    }

    /**
     * Rejects an update without an id, because both the lookup and the where clause in update()
     * depend on it.
     */
    private void beforeUpdate(final HousePropertyPo houseProperty) throws ParamsException {
        if (houseProperty.getHousePropertyId() == null) {
            throw new ParamsException(ExceptionCode.E_H_0001);
        }
    }

    private void beforeAdd(final HousePropertyPo houseProperty) throws ParamsException {
    }

    /**
     * 根据动态条件查询小区信息
     *
     * @param KEY 需要查询出的字段
     */
    public List<String> findHousePropertyForKey(Map<String, String> housePropertyInfoMap, final String KEY) {
        // KEY is joined into the SQL as a column name of hp, while filter values are bound as
        // arguments. The result holds each distinct value of that column once.
        List<String> args = new ArrayList<>();
        StringBuffer sb = new StringBuffer();

        sb.append("select distinct hp." + KEY + " from house_property hp ");

        // The left join keeps houses with no work order (order_status is null) and houses joined
        // to an order with status below 5. A house whose every order has status 5 or higher drops
        // out.
        sb.append("left join svc_work_order swo ");
        sb.append("on swo.house_property_id = hp.house_property_id ");
        sb.append("where (swo.order_status<5 or swo.order_status is null) ");

        // Only non-empty map values add filters, and the map itself must be non-null. Keys map to
        // columns as unit to house_unit and room to room_no. For {communityId: C1, room: 101}, the
        // SQL gains "and hp.community_id = ? and hp.room_no = ?" with args [C1, 101].
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("communityId"))) {
            sb.append("and hp.community_id = ? ");
            args.add(housePropertyInfoMap.get("communityId"));
        }
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("building"))) {
            sb.append("and hp.building = ? ");
            args.add(housePropertyInfoMap.get("building"));
        }
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("unit"))) {
            sb.append("and hp.house_unit = ? ");
            args.add(housePropertyInfoMap.get("unit"));
        }
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("room"))) {
            sb.append("and hp.room_no = ? ");
            args.add(housePropertyInfoMap.get("room"));
        }

        return DBUtil.doQueryList(getReadableDatabase(), sb.toString(), args.toArray(new String[0]), new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                // The value is read by the same name used in the select, so KEY works as a bare
                // column name.
                return CursorUtils.getString(cursor, KEY);
            }
        });
    }


    /**
     * 根据动态条件查询小区信息
     */
    public List<HousePropertyPo> getHousePropertyPo(Map<String, String> housePropertyInfoMap) {
        // Uses the same map filters as findHousePropertyForKey but without the work-order join,
        // and returns whole rows. An empty map returns every house.
        List<String> args = new ArrayList<>();
        StringBuffer sb = new StringBuffer();

        sb.append("select * from house_property where 1=1 ");

        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("communityId"))) {
            sb.append("and community_id = ? ");
            args.add(housePropertyInfoMap.get("communityId"));
        }
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("building"))) {
            sb.append("and building = ? ");
            args.add(housePropertyInfoMap.get("building"));
        }
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("unit"))) {
            sb.append("and house_unit = ? ");
            args.add(housePropertyInfoMap.get("unit"));
        }
        if (StringUtils.isNotEmpty(housePropertyInfoMap.get("room"))) {
            sb.append("and room_no = ? ");
            args.add(housePropertyInfoMap.get("room"));
        }

        return DBUtil.doQueryList(getReadableDatabase(), sb.toString(), args.toArray(new String[0]), new RowHandler<HousePropertyPo>() {
            @Override
            public HousePropertyPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(HousePropertyPo.class, cursor);
            }
        });
    }

    /**
     * 更新当前表里面的主立管信息
     * @param houseId 房屋ID
     */
    public Integer updateHousePropertyMainRiserCode(final String houseId,
                                                   final String mainPipelineNumber) throws ParamsException, BusinessException {
        // Sets main_riser_code (a null number clears it) and marks the row modified. A null id is
        // rejected, and an id with no matching row throws E_H_0003.
        if (houseId == null) {
            throw new ParamsException(ExceptionCode.E_H_0001);
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("main_riser_code", mainPipelineNumber);
        values.put("operation_type", OptType.modify.getCode());
        String whereClause = "house_property_id=?";
        String[] whereArgs = {houseId.toString()};
        int i = SQLiteInstrumentation.update(db, "house_property", values, whereClause, whereArgs);
        if (0 == i) {
            throw new BusinessException(ExceptionCode.E_H_0003);
        }
        return i;
    }

    /**
     * 更新房屋的老表编号
     * @param houseId 房屋ID
     */
    public Integer updateOldRealSteelGrade(final String houseId,
                                           final String OldRealSteelGrade) throws ParamsException, BusinessException {
        // Unlike the other single-column updates, this one neither checks houseId nor changes
        // operation_type. Only old_meter_code is written.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("old_meter_code", OldRealSteelGrade);
        String whereClause = "house_property_id=?";
        String[] whereArgs = {houseId};
        int i = SQLiteInstrumentation.update(db, "house_property", values, whereClause, whereArgs);
        if (0 == i) {
            throw new BusinessException(ExceptionCode.E_H_0003);
        }
        return i;
    }

    public int updateInfo(HousePropertyPo housePropertyPo) {
        // Returns the number of updated rows, or 0 for null input or when the database access
        // throws. Unlike update(), it neither checks that the row exists nor throws on a zero
        // count.
        if (housePropertyPo == null) {
            return 0;
        }
        String whereClause = "house_property_id = ?";
        // The id must be non-null, because it is read before the try block and any failure there
        // is outside the catch.
        String[] whereArgs = {housePropertyPo.getHousePropertyId().toString()};
        ContentValues updateValues = new ContentValues();
        ContentValuesUtils.putValues(updateValues, housePropertyPo, true);
        // This put replaces any operation_type taken from the object, so even a locally added row
        // becomes modified here.
        updateValues.put("operation_type", OptType.modify.getCode());
        try {
            SQLiteDatabase db = getWritableDatabase();
            return SQLiteInstrumentation.update(db, "house_property", updateValues, whereClause, whereArgs);
        } catch (Exception e) {
            // The log tag joins the class name with the name of the method at the top of the
            // exception's stack trace.
            Log.e(this.getClass().getName() + e.getStackTrace()[0].getMethodName(), Log.getStackTraceString(e));
            return 0;
        }

    }
}
