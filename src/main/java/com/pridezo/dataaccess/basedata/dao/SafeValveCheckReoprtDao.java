/*
 * Reads and writes safe valve check reports in the safe_valve_check_reoprt_po table, keyed by a
 * report id and looked up by work order and device number. Insert and update copy the entity's
 * fields into ContentValues with ContentValuesUtils and pass them to the inherited excuteInsert
 * and excuteUpdate. Both print and swallow any exception, so a failed write does not reach the
 * caller. Queries go through excuteQueryAndroid, while deletion calls the writable database
 * directly.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SafeValveCheckReoprtDao extends BaseDao {

    public SafeValveCheckReoprtDao(Context mContext) {
        super(mContext);
    }

    public void insert(SafeValveCheckReoprtPo safeValveCheckReoprtPo) {
        // A new id is assigned on every call and overwrites any id the caller set on the object
        // before the row is written.
        safeValveCheckReoprtPo.setSafeValveCheckReportId(StringUtils.getUUid());
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, safeValveCheckReoprtPo, false);
        try {
            excuteInsert("safe_valve_check_reoprt_po", contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(SafeValveCheckReoprtPo safeValveCheckReoprtPo) {
        List<String> args = new ArrayList<String>();

        // The row to change is matched by the entity's own report id, so that id must already be
        // set, for example by an earlier insert with the same object.
        args.add(safeValveCheckReoprtPo.getSafeValveCheckReportId());
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, safeValveCheckReoprtPo, false);
        try {
            excuteUpdate("safe_valve_check_reoprt_po", contentValues, " safe_valve_check_report_id = ? ", args.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SafeValveCheckReoprtPo> findById(String workOrderId) {
        List<String> args = new ArrayList<String>();
        args.add(workOrderId);
        // Only reports with a non-empty check_result are returned, so rows for the work order that
        // have no result yet are left out.
        String selection = " work_order_id = ? " + " and check_result is not null and check_result != '' ";
        return excuteQueryAndroid(SafeValveCheckReoprtPo.class, "safe_valve_check_reoprt_po", selection, args.toArray(new String[0]));
    }

    public EmpSafeValveCheckReoprtPo findByDeviceNo(String workOrderId, String deviceNo, boolean isHaveTestValue) {
        List<String> args = new ArrayList<String>();
        args.add(workOrderId);
        args.add(deviceNo);
        String selection = " work_order_id = ? and device_no = ? ";
        // With isHaveTestValue false, any row for the work order and device matches, including
        // rows without a check_result.
        if (isHaveTestValue){
            selection += " and check_result is not null and check_result != '' ";
        }
        List<EmpSafeValveCheckReoprtPo> empSafeValveCheckReoprtPoList = excuteQueryAndroid(EmpSafeValveCheckReoprtPo.class, "safe_valve_check_reoprt_po", selection, args.toArray(new String[0]));
        // When several rows match, only the first one the query returns is used; no match gives
        // null.
        if (empSafeValveCheckReoprtPoList != null && empSafeValveCheckReoprtPoList.size() > 0) {
            return empSafeValveCheckReoprtPoList.get(0);
        }
        return null;
    }

    /**
     * 按工单和设备编号删除安全阀检查报告
     */
    public void delete(String businessId,String deviceNo) {
        // If both keys are empty the method returns at once, because the selection would reduce to
        // 1=1 and match every row in the table.
        if (TextUtils.isEmpty(businessId) && TextUtils.isEmpty(deviceNo)) {
            return;
        }
        List<String> args = new ArrayList<String>();
        String selection = " 1=1 ";
        // Each non-empty key adds its clause and its argument in the same order, so the ?
        // placeholders line up with their values. With only deviceNo given, the rows for that
        // device are removed across all work orders.
        if (!TextUtils.isEmpty(businessId)) {
            args.add(businessId);
            selection += " and work_order_id = ?";
        }
        if (!TextUtils.isEmpty(deviceNo)) {
            selection += " and device_no = ? ";
            args.add(deviceNo);
        }
        SQLiteDatabase db = getWritableDatabase();
        String[] selectionArgs = args.toArray(new String[0]);
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("safe_valve_check_reoprt_po", selection, selectionArgs);
        } else {
            SQLiteInstrumentation.delete(db, "safe_valve_check_reoprt_po", selection,selectionArgs);
        }
    }

}
