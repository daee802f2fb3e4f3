/*
 * Reads and writes employee sample records in a local SQLite store, with header rows in
 * svc_emp_sample and material lines in svc_emp_sample_detail. A detail row belongs to a header
 * through its sample_id, which holds the header's emp_sample_id. Each query method runs SQL
 * through the inherited database handle, copies every cursor row into a new domain object, and
 * closes the cursor before returning the list. Both insert methods wrap a single insert in a
 * transaction on the writable database. The updates match either on material plus sample, or on
 * emp_sample_id alone.
 */
package com.pridezo.dataaccess.sample.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.List;

public class SvcEmpSampleDao extends BaseDao {

    /**
     * The database handles used below come from the inherited getReadableDatabase and
     * getWritableDatabase, built from this context.
     */
    public SvcEmpSampleDao(Context context) {
        super(context);
    }

    /**
     * Returns the sample headers stored for one storage location, or an empty list when none
     * match. The int id is appended directly into the SQL text. company_id is not selected, so it
     * stays at the new object's default.
     */
    public List<SvcEmpSamplePo> getEmpSampleList(int storageLocationId) {
        String sql = new StringBuilder()
                .append("select emp_sample_id,emp_id,sample_name,storage_location_id from svc_emp_sample where storage_location_id = " + storageLocationId)
                .toString();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        db = getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        List<SvcEmpSamplePo> empSampleList = new ArrayList<SvcEmpSamplePo>();
        // moveToNext returns false once it passes the last row, so a query with no matches leaves
        // the list empty rather than null.
        while (cursor.moveToNext()) {
            SvcEmpSamplePo po = new SvcEmpSamplePo();
            // Each column name must appear exactly as written in the select list. Otherwise
            // getColumnIndex cannot locate it.
            po.setEmpSampleId(cursor.getInt(cursor.getColumnIndex("emp_sample_id")));
            po.setSampleName(cursor.getString(cursor.getColumnIndex("sample_name")));
            po.setEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
            po.setStorageLocationId(cursor.getInt(cursor.getColumnIndex("storage_location_id")));

            empSampleList.add(po);
        }
        cursor.close();
        return empSampleList;
    }

    /**
     * Uses the same row mapping as getEmpSampleList, filtered by the company_id that
     * addEmpSampleData stores. The value is bound as an argument instead of being concatenated
     * into the SQL.
     */
    public List<SvcEmpSamplePo> getEmpSampleListByCompanyId(String companyId) {
        // a null id matches no row
        if (companyId == null) {
            return new ArrayList<SvcEmpSamplePo>();
        }
        String sql = new StringBuilder()
                .append("select emp_sample_id,emp_id,sample_name,storage_location_id from svc_emp_sample where company_id = ?")
                .toString();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        db = getReadableDatabase();
        // The single-element array binds companyId to the one ? in the statement. The number of
        // arguments must equal the number of placeholders.
        cursor = db.rawQuery(sql, new String[]{companyId});
        List<SvcEmpSamplePo> empSampleList = new ArrayList<SvcEmpSamplePo>();
        while (cursor.moveToNext()) {
            SvcEmpSamplePo po = new SvcEmpSamplePo();
            po.setEmpSampleId(cursor.getInt(cursor.getColumnIndex("emp_sample_id")));
            po.setSampleName(cursor.getString(cursor.getColumnIndex("sample_name")));
            po.setEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
            po.setStorageLocationId(cursor.getInt(cursor.getColumnIndex("storage_location_id")));

            empSampleList.add(po);
        }
        cursor.close();
        return empSampleList;
    }

    /**
     * Loads a sample's material lines, adding material, channel supplier, measure unit and station
     * storage data. The inner join drops any detail row with no material_info row for the same
     * material_id and service_company_id. The left joins keep a row even when the supplier, unit
     * or station is missing, and those columns then read as null.
     */
    public List<EmpSampleDetailMaterial> getEmpSampleDetailList(int sample_id) {
        String sql = new StringBuilder().append("select sample.* , material.* , mcs.maintenance_channel_mark mcm ,mm.* ,sss.*")
                .append("from svc_emp_sample_detail sample ")
                .append("inner join material_info material on sample.material_id=material.material_id " +
                        " and sample.service_company_id = material.service_company_id")
                .append(" left join svc_maintenance_channel_supplier mcs on material.maintenance_channel_id=mcs.maintenance_channel_id ")
                .append("left join material_measure_unit mm on mm.unit_code = material.measure_unit " +
                        "left join svc_station_storage sss on sss.station_id = sample.station_id " +
                        "where sample.sample_id = " + sample_id)
                .toString();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        db = getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        List<EmpSampleDetailMaterial> list = new ArrayList<EmpSampleDetailMaterial>();
        while (cursor.moveToNext()) {
            EmpSampleDetailMaterial material = new EmpSampleDetailMaterial();
            // sample.*, material.* and sss.* share names such as material_id and station_id. Each
            // duplicated name resolves to only one of those columns.
            material.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
            material.amount = cursor.getDouble(cursor.getColumnIndex("amount"));
            material.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
            material.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
            material.salePrice = cursor.getString(cursor.getColumnIndex("sale_price"));
            // maintenance_channel_mark is selected under the alias mcm, so it must be read by that
            // alias.
            material.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));
            material.decimalScale = cursor.getInt(cursor.getColumnIndex("decimal_scale"));
            material.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
            material.storageLocationId = cursor.getString(cursor.getColumnIndex("storage_location_id"));
            material.stationId = cursor.getString(cursor.getColumnIndex("station_id"));
            material.stationName = cursor.getString(cursor.getColumnIndex("station_name"));

            list.add(material);
        }
        cursor.close();
        return list;
    }

    /**
     * Uses the same mapping and filters as getEmpSampleDetailList, but without the
     * material_measure_unit join.
     */
    public List<EmpSampleDetailMaterial> getEmpSampleDetailListScms(int sample_id) {
        String sql = new StringBuilder().append("select sample.* , material.* , mcs.maintenance_channel_mark mcm ,sss.*")
                .append("from svc_emp_sample_detail sample ")
                .append("inner join material_info material on sample.material_id=material.material_id " +
                        " and sample.service_company_id = material.service_company_id")
                .append(" left join svc_maintenance_channel_supplier mcs on material.maintenance_channel_id=mcs.maintenance_channel_id ")
                .append("left join svc_station_storage sss on sss.station_id = sample.station_id " +
                        "where sample.sample_id = " + sample_id)
                .toString();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        db = getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        List<EmpSampleDetailMaterial> list = new ArrayList<EmpSampleDetailMaterial>();
        while (cursor.moveToNext()) {
            EmpSampleDetailMaterial material = new EmpSampleDetailMaterial();
            material.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
            material.amount = cursor.getDouble(cursor.getColumnIndex("amount"));
            material.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
            material.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
            material.salePrice = cursor.getString(cursor.getColumnIndex("sale_price"));
            material.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));
            material.decimalScale = cursor.getInt(cursor.getColumnIndex("decimal_scale"));
            material.unitName = cursor.getString(cursor.getColumnIndex("unit_name"));
            material.storageLocationId = cursor.getString(cursor.getColumnIndex("storage_location_id"));
            material.stationId = cursor.getString(cursor.getColumnIndex("station_id"));
            material.stationName = cursor.getString(cursor.getColumnIndex("station_name"));

            list.add(material);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes a sample header by emp_sample_id, then every detail row whose sample_id equals that
     * same number. The two statements run one after the other, with no shared transaction.
     */
    public void deleteEmpSampleList(int sample_id) {
        String sql = "delete from svc_emp_sample where emp_sample_id = " + sample_id;
        SQLiteDatabase db = null;
        db = getReadableDatabase();
        db.execSQL(sql);
        db = getReadableDatabase();
        String mSql = "delete from svc_emp_sample_detail where sample_id = " + sample_id;
        db.execSQL(mSql);
    }

    /**
     * Removes only a sample's detail rows and leaves its header row in place.
     */
    public void deleteEmpSampleDetailList(int sample_id) {
        String sql = "delete from svc_emp_sample_detail where sample_id = " + sample_id;
        SQLiteDatabase db = null;
        db = getReadableDatabase();
        db.execSQL(sql);
    }

    /**
     * Stores one material line for a sample and returns SQLiteDatabase.insert's row id, or -1 if
     * the insert fails. Only the keys, amount, station and storage location are written. Name,
     * price and unit come back later through the joins in the detail queries.
     */
    public long insertEmpSampleDetailData(EmpSampleDetailMaterial material, int sample_id, int emp_id, long updateTime, int serviceCompanyId) {
        long result;
        getWritableDatabase().beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("sample_id", sample_id);
        cv.put("material_id", material.materialId);
        cv.put("emp_id", emp_id);
        cv.put("amount", material.amount);
        cv.put("update_time", updateTime);
        cv.put("service_company_id", serviceCompanyId);
        cv.put("station_id",material.stationId);
        cv.put("storage_location_id",material.storageLocationId);


        result = getWritableDatabase().insert("svc_emp_sample_detail", null, cv);
        // Marking the transaction successful before endTransaction makes it commit. Without this
        // call, endTransaction rolls the insert back.
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return result;
    }

    /**
     * Inserts a header using the caller's emp_sample_id, so the caller is responsible for choosing
     * the key. The return value is insert's row id, or -1 on failure such as a constraint
     * conflict.
     */
    public long addEmpSampleData(SvcEmpSamplePo po, long updateTime) {
        long result;
        getWritableDatabase().beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("emp_id", po.getEmpId());
        cv.put("storage_location_id", po.getStorageLocationId());
        cv.put("sample_name", po.getSampleName());
        cv.put("update_time", updateTime);
        cv.put("emp_sample_id", po.getEmpSampleId());
        cv.put("company_id", po.getCompanyId());
        result = getWritableDatabase().insert("svc_emp_sample", null, cv);
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return result;
    }


    /**
     * Matches on material_id within the given sample_id, so only that sample's detail row for the
     * material gets the new amount.
     */
    public void updateEmpSampleDetailCount(EmpSampleDetailMaterial material, int sample_id, long updateTime) {
        // Parameters bind by position: amount, updateTime, materialId and sample_id fill the four
        // ? in that order. If no row matches, nothing changes and no error is raised.
        String sql = "update svc_emp_sample_detail set amount=?, update_time =? where material_id=? and sample_id=?";
        SQLiteDatabase db = null;
        db = getReadableDatabase();
        db.execSQL(sql, new Object[]{material.amount, updateTime, material.materialId, sample_id});
    }

    /**
     * 更新样章信息
     * @param empSamplePo 样章信息
     */
    public void updateEmpSampleById(SvcEmpSamplePo empSamplePo) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The id is the only match condition and is converted with toString below, so a missing id
        // is rejected before any write.
        if (empSamplePo.getEmpSampleId() == null) {
            throw new RuntimeException("样章ID不能为空！");
        }
        ContentValues cv = new ContentValues();
        // The columns written are whatever ContentValuesUtils.putValues copies from the object.
        ContentValuesUtils.putValues(cv, empSamplePo, true);
        String whereClause = "emp_sample_id=?";
        String[] whereArgs = new String[]{empSamplePo.getEmpSampleId().toString()};
        // update returns the number of rows changed. Zero means no header has this emp_sample_id,
        // and that case is raised as a RuntimeException.
        int rows = sqLiteDatabase.update("svc_emp_sample", cv, whereClause, whereArgs);
        if (rows == 0) {
            throw new RuntimeException("更新样章信息失败！");
        }
    }

    /**
     * 根据主键ID查询样章后,返回样章名称
     * @param po 样章信息
     * @return 样章名称
     */
    public String getSampleNameById(SvcEmpSamplePo po) {
        // Returns the empty string both for a null argument and when no header matches.
        String sampleName = "";
        if(po == null){
            return sampleName;
        }
        String sql = new StringBuilder()
                .append("select emp_sample_id,emp_id,sample_name from svc_emp_sample where emp_sample_id = " + po.getEmpSampleId())
                .toString();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        db = getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        // If more than one row matched, the loop would leave the name from the last row read.
        while (cursor.moveToNext()) {
            sampleName = (cursor.getString(cursor.getColumnIndex("sample_name")));
        }
        cursor.close();
        return sampleName;
    }
}
