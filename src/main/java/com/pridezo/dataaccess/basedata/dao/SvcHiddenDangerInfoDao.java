/*
 * Reads and updates hidden-danger rows in svc_hidden_danger_info on the local SQLite database and
 * fills in display names for them. The two list queries build SQL with a left join to
 * svc_hidden_danger_content_v2 and pass it, with positional arguments, to the inherited
 * excuteQuery, which maps rows to the caller's type. getHiddenDangerInfoByHouseId walks its own
 * cursor and maps each row to EmpSvcHiddenDangerInfoPo. It takes the type, level and attach names
 * from dictionary maps loaded through sysQuery, and the content name from
 * getHiddenDangerContentByContentId.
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
import com.pridezo.dataaccess.base.query.SysQuery;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.SvcHiddenDangerContentTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 隐患
 */
public class SvcHiddenDangerInfoDao extends BaseDao {

    /**
     * Dictionary lookup helper built once per DAO from the same Context; only
     * getHiddenDangerInfoByHouseId uses it.
     */
    private final SysQuery sysQuery;

    public SvcHiddenDangerInfoDao(Context context) {
        super(context);
        sysQuery = new SysQuery(context);
    }

    /**
     * 查询隐患信息（联合 svc_hidden_danger_content_v2）
     *
     * @param type
     * @param svcHiddenDangerInfoPo
     * @param <T>
     * @return
     */
    public <T> List<T> findList(Class<T> type, SvcHiddenDangerInfoPo svcHiddenDangerInfoPo) {
        // The left join keeps every info row even without a matching content row; if several
        // content_v2 rows share one city_hidden_danger_id, the info row comes back once per match.
        StringBuffer sql = new StringBuffer("select shdi.* from ").append("svc_hidden_danger_info").append(" shdi ");
        sql.append(" left join svc_hidden_danger_content_v2 shdc2 on shdc2.city_hidden_danger_id = shdi.hidden_danger_desc_type ");

        List<String> args = new ArrayList<String>();
        // A null filter adds no where clause and returns every row. Otherwise each non-null field
        // adds one "and" condition and one argument in the same order, so placeholders and args
        // stay aligned. Example: hiddenDangerId 5 and contractNo "C1" give "where 1=1 and
        // shdi.hidden_danger_id = ? and ( ... )" with args ["5", "C1"].
        if (svcHiddenDangerInfoPo != null) {
            // "1=1" lets every later condition start with "and" whether or not an earlier one was
            // added.
            sql.append(" where 1=1 ");
            if (svcHiddenDangerInfoPo.getHiddenDangerId() != null) {
                sql.append(" and shdi.hidden_danger_id = ? ");
                args.add(svcHiddenDangerInfoPo.getHiddenDangerId().toString());
            }
            if (svcHiddenDangerInfoPo.getHousePropertyId() != null) {
                sql.append(" and shdi.house_property_id = ? ");
                args.add(svcHiddenDangerInfoPo.getHousePropertyId().toString());
            }
            if (svcHiddenDangerInfoPo.getImproveWorkOrder() != null) {
                sql.append(" and shdi.improve_work_order = ? ");
                args.add(svcHiddenDangerInfoPo.getImproveWorkOrder().toString());
            }
            if (svcHiddenDangerInfoPo.getImproveStatus() != null) {
                sql.append(" and shdi.improve_status = ? ");
                args.add(svcHiddenDangerInfoPo.getImproveStatus().toString());
            }

            // A null or empty contract number skips this filter. When one is set, a row matches on
            // that contract number, or when it has no contract number and its joined content row
            // has relation_type '1' or is absent.
            if (!TextUtils.isEmpty(svcHiddenDangerInfoPo.getContractNo())) {
                sql.append(" and ( shdi.contract_no = ? or ( shdi.contract_no isnull and ( shdc2.relation_type = '1' or shdc2.relation_type isnull ) ) )");
                args.add(svcHiddenDangerInfoPo.getContractNo());
            }
        }
        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] argsStr = args.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), argsStr.toString());
        return this.excuteQuery(type, sqlStr, argsStr);
    }


    /**
     * 查询未接表计，没有合同号的隐患信息
     *
     * @param type
     * @param svcHiddenDangerInfoPo
     * @param <T>
     * @return
     */
    public <T> List<T> findListNoMeter(Class<T> type, SvcHiddenDangerInfoPo svcHiddenDangerInfoPo) {
        StringBuffer sql = new StringBuffer("select shdi.* from ").append("svc_hidden_danger_info").append(" shdi ");
        sql.append(" left join svc_hidden_danger_content_v2 shdc2 on shdc2.city_hidden_danger_id = shdi.hidden_danger_desc_type ");

        List<String> args = new ArrayList<String>();
        if (svcHiddenDangerInfoPo != null) {
            sql.append(" where 1=1 ");
            // A non-null filter must carry a housePropertyId, since toString is called on it. Only
            // rows without a contract number whose content row has relation_type '2' pass; with a
            // null filter no condition is added and every joined row is returned.
            sql.append(" and shdi.house_property_id = ? ");
            args.add(svcHiddenDangerInfoPo.getHousePropertyId().toString());
            sql.append(" and shdi.contract_no isnull and shdc2.relation_type = '2' ");
        }
        String sqlStr = sql.toString();
        Log.d(this.getClass().getMethods().toString(), sqlStr);
        String[] argsStr = args.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), argsStr.toString());
        return this.excuteQuery(type, sqlStr, argsStr);
    }

    /**
     * Writes the po's fields into every svc_hidden_danger_info row whose hidden_danger_id equals
     * its id, which must be non-null. Nothing changes if no row matches, and the affected-row
     * count is not returned.
     */
    public void updateHiddenByHiddenId(SvcHiddenDangerInfoPo hiddenDangerInfoPo) {
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, hiddenDangerInfoPo, true);

        // 更新条件
        String whereClause = " hidden_danger_id = ? ";
        String[] sqlArgs = new String[]{hiddenDangerInfoPo.getHiddenDangerId().toString()};

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        if (sqLiteDatabase instanceof SQLiteDatabase){
            SQLiteInstrumentation.update(sqLiteDatabase, "svc_hidden_danger_info", values, whereClause, sqlArgs);
        } else {
            sqLiteDatabase.update("svc_hidden_danger_info", values, whereClause, sqlArgs);
        }
    }


    /**
     * 获取本地隐患信息
     * improve_status 为 -1 时查询 improve_status 大于 -1 的记录
     *
     * @param houseId
     * @param workOrderId
     * @param improve_status
     * @return
     * @throws BusinessException
     */
    public List<EmpSvcHiddenDangerInfoPo> getHiddenDangerInfoByHouseId(String houseId, String workOrderId, int improve_status) throws InstantiationException, IllegalAccessException, BusinessException {
        List<EmpSvcHiddenDangerInfoPo> resultList = new ArrayList<>();

        // An improve_status of -1 switches the comparison to ">", so rows with status above -1
        // match; any other value must match exactly. Either way, rows of the house linked to
        // workOrderId are included whatever their status. Example: houseId "H1", workOrderId "W9"
        // and status 2 give args ["H1", "2", "W9"].
        String sql = String.format("select * from %s where house_property_id=? and (improve_status" + (improve_status == -1 ? ">" : "=") + "? or improve_work_order=?)", "svc_hidden_danger_info");
        // Concatenating with "" turns a null workOrderId into the text "null".
        String[] args = new String[]{houseId, improve_status + "", workOrderId + ""};

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor;
        if (sqLiteDatabase instanceof SQLiteDatabase){
            cursor = SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, args);
        } else {
            cursor = sqLiteDatabase.rawQuery(sql, args);
        }

        // Dictionaries are loaded once before the loop; a code missing from a map yields a null
        // name.
        Map<String, String> hiddenType = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        Map<String, String> hiddenLevel = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenAttach = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);

        while (cursor.moveToNext()) {
            EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo = CursorUtils.mapToBean(EmpSvcHiddenDangerInfoPo.class, cursor);
            empSvcHiddenDangerInfoPo.setHiddenDangerTypeName(hiddenType.get(empSvcHiddenDangerInfoPo.getHiddenDangerType()));

            try {
                // The content column is parsed as an int id into svc_hidden_danger_content. If it
                // is not numeric, or the lookup throws, the raw content text becomes the name; if
                // the id parses but no row matches, the name stays unset.
                SvcHiddenDangerContentPo svcHiddenDangerContentPo = getHiddenDangerContentByContentId(
                        Integer.parseInt(empSvcHiddenDangerInfoPo.getHiddenDangerContent()));
                if (svcHiddenDangerContentPo != null) {
                    empSvcHiddenDangerInfoPo.setHiddenDangerContentName(svcHiddenDangerContentPo.getHiddenContent());
                }
            } catch (Exception e) {
                empSvcHiddenDangerInfoPo.setHiddenDangerContentName(empSvcHiddenDangerInfoPo.getHiddenDangerContent());
            }

            empSvcHiddenDangerInfoPo.setHiddenDangerLevelName(hiddenLevel.get(empSvcHiddenDangerInfoPo.getHiddenDangerLevel()));
            empSvcHiddenDangerInfoPo.setHiddenDangerAttachName(hiddenAttach.get(empSvcHiddenDangerInfoPo.getHiddenDangerAttach()));

            resultList.add(empSvcHiddenDangerInfoPo);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
        return resultList;
    }


    /**
     * 查询隐患内容
     *
     * @param id
     * @return
     */
    public SvcHiddenDangerContentPo getHiddenDangerContentByContentId(int id) throws InstantiationException, IllegalAccessException {
        // Builds "select * from svc_hidden_danger_content where <city hidden danger id column>=?"
        // using the enum's text. Only the first matching row is mapped and null is returned when
        // none match. The finally block closes the cursor on both paths and when mapping throws.
        String sql = String.format("select * from %s where " + SvcHiddenDangerContentTable.CITY_HIDDEN_DANGER_ID.toString() + "=?", "svc_hidden_danger_content");
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor;
        if (sqLiteDatabase instanceof SQLiteDatabase){
            cursor= SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, new String[]{String.valueOf(id)});
        } else {
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(id)});
        }
        try {
            if (cursor.moveToNext()) {
                return CursorUtils.mapToBean(SvcHiddenDangerContentPo.class, cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

}
