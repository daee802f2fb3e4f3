/*
 * Works with device_hidden_danger_relation_config, the table linking configured devices to second-
 * and third-level hidden danger items. One query joins it with the hidden danger content table to
 * build new, not yet recorded danger entries for a work order and property, filling in find date,
 * deadline and status. Another lists all configuration rows, and a third returns a configuration
 * row only when the property already has a matching danger record. All queries run through DBUtil
 * with CursorUtils mapping, and positional arguments must be supplied in the order their
 * placeholders appear.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.DeviceHiddenDangerRelationConfigPo;
import com.pridezo.dataaccess.enums.ImproveStatus;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceHiddenDangerRelationConfigDao extends BaseDao {

    public DeviceHiddenDangerRelationConfigDao(Context context) {
        super(context);
    }

    public List<SvcHiddenDangerInfoOrderEmp> getDeviceHiddenDangerRelationConfigPoById(List<String> params, String workOrderId,String propertyId) {
        // Any missing input short-circuits to an empty list, so the query below only runs with at
        // least one id, a work order id and a property id.
        if(params==null || params.size() == 0 || TextUtils.isEmpty(workOrderId) || TextUtils.isEmpty(propertyId)){
            return new ArrayList<>();
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The id list is built as quoted literals starting with '-1'; for ids "12" and "15" it
        // becomes ('-1','12','15').
        stringBuilder.append("('-1'");
        for (String param : params) {
            // 转义单引号，防止拼接进 SQL 时被注入
            stringBuilder.append(",'").append(String.valueOf(param).replace("'", "''")).append("'");
        }
        String ids = stringBuilder.append(")").toString();

        // The order matters: the first placeholder in the SQL binds the work order id and the
        // second binds the property id.
        final List<String> paramNullList = new ArrayList<>();

        paramNullList.add(workOrderId);
        paramNullList.add(propertyId);

        // The left joins combined with the two isnull tests keep only configuration rows whose
        // third-level item has no entry for this work order and no danger record for this
        // property. Both the remark and hidden_danger_no columns are read from shdcdesc.remark.
        String sql = "Select  shdc.hidden_type hidden_danger_type " +
                ", shdc.city_hidden_danger_id hidden_danger_content " +
                ", shdc.hidden_content hidden_danger_content_name " +
                ", shdcdesc.city_hidden_danger_id hidden_danger_desc " +
                ", shdcdesc.hidden_danger_level hidden_danger_level " +
                ", shdcdesc.attach hidden_danger_attach " +
                " , shdcdesc.limit_change_days limit_change_days " +
                ", shdcdesc.reform_measures improve_measures " +
                ", shdcdesc.remark remark " +
                " , shdcdesc.reference_standard_method reference_standard_method " +
                ", shdcdesc.remark hidden_danger_no " +
                ", shdcdesc.hidden_content hidden_danger_desc_name " +
                "From device_hidden_danger_relation_config dhdrc " +
                " left join svc_hidden_danger_content_v2 shdc on dhdrc.sercond_level_hidden_danger_id = shdc.city_hidden_danger_id " +
                " left join svc_hidden_danger_content_v2 shdcdesc on dhdrc.third_level_hidden_danger_id = shdcdesc.city_hidden_danger_id " +
                " left join svc_hidden_danger_info_order shdio on shdio.hidden_danger_desc = dhdrc.third_level_hidden_danger_id and shdio.work_order_id= ? " +
                " left join svc_hidden_danger_info shdi on shdi.hidden_danger_desc_type =  dhdrc.third_level_hidden_danger_id and shdi.house_property_id = ? " +
                " where dhdrc.id in " + ids +
                " and shdio.hidden_danger_desc isnull " +/*shdio中没有*/
                " and shdi.hidden_danger_desc_type isnull " ;   /*shdi中没有相关三级小项*/
        SQLiteDatabase db = getWritableDatabase();
        return DBUtil.doQueryList(db, sql, paramNullList.toArray(new String[0]), new RowHandler<SvcHiddenDangerInfoOrderEmp>() {
            @Override
            public SvcHiddenDangerInfoOrderEmp handler(Cursor cursor) throws Exception {
                SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoPo = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderEmp.class, cursor, true);
                // The deadline is computed from the current time plus this item's
                // limit_change_days, and the find date is also set to now, so every returned entry
                // looks newly found and not yet improved.
                long days = cursor.getLong(cursor.getColumnIndex("limit_change_days"));
                svcHiddenDangerInfoPo.setLimitChangeDate(DateUtils.getLimitChangeDate(new Date(), days));
                svcHiddenDangerInfoPo.setFindDate(new Date());
                svcHiddenDangerInfoPo.setImproveStatus(ImproveStatus.IMPROVE_NO.code());
                // The name fields and number are set straight from their result aliases in
                // addition to the bean mapping above.
                svcHiddenDangerInfoPo.setHiddenDangerDescName(cursor.getString(cursor.getColumnIndex("hidden_danger_desc_name")));
                svcHiddenDangerInfoPo.setHiddenDangerContentName(cursor.getString(cursor.getColumnIndex("hidden_danger_content_name")));
                svcHiddenDangerInfoPo.setHiddenDangerNo(cursor.getString(cursor.getColumnIndex("hidden_danger_no")));
                return svcHiddenDangerInfoPo;
            }

        });
    }

    /**
     * Returns every configuration row; the empty argument list matches the SQL, which has no
     * placeholders.
     */
    public List<DeviceHiddenDangerRelationConfigPo> getDeviceHidden() {

        final List<String> paramNullList = new ArrayList<>();

        String sql = "select * from " +
                "device_hidden_danger_relation_config " ;
        SQLiteDatabase db = getWritableDatabase();

        return DBUtil.doQueryList(db, sql, paramNullList.toArray(new String[0]), new RowHandler<DeviceHiddenDangerRelationConfigPo>() {

            @Override
            public DeviceHiddenDangerRelationConfigPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(DeviceHiddenDangerRelationConfigPo.class, cursor, true);
            }
        });

    }
    /**
     * Returns the configuration row with this id only when the property already has a danger
     * record for its third-level item, and null otherwise; houseId is bound first because its
     * placeholder sits in the join, before the one in the where clause.
     */
    public DeviceHiddenDangerRelationConfigPo getInfoByIdByLastHidden(String id,String houseId){
        final List<String> paramNullList = new ArrayList<>();
        paramNullList.add(houseId);
        paramNullList.add(id);
        String sql = "select * from device_hidden_danger_relation_config dhdrc " +
                         " left join svc_hidden_danger_info shdi on shdi.hidden_danger_desc_type =  dhdrc.third_level_hidden_danger_id and shdi.house_property_id = ? " +
                         " where id = ? and shdi.hidden_danger_desc_type notnull " ;
        SQLiteDatabase db = getWritableDatabase();

        List<DeviceHiddenDangerRelationConfigPo> list=DBUtil.doQueryList(db, sql, paramNullList.toArray(new String[0]), new RowHandler<DeviceHiddenDangerRelationConfigPo>() {

            @Override
            public DeviceHiddenDangerRelationConfigPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(DeviceHiddenDangerRelationConfigPo.class, cursor, true);
            }
        });
        // Only the first row is returned even if the join yields several.
        if(list!=null&&list.size()>0){
            return list.get(0);
        }else{
            return null;
        }


    }

}
