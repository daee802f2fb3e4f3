/*
 * Reads and writes rows of the material_stock_inventory table through the readable and writable
 * database handles that GenericDao provides. Each query builds its SQL text alongside a list of
 * bind arguments and passes both to DBUtil.doQueryList, whose row handler maps each cursor row
 * onto a MaterialStockInventoryPo through CursorUtils. Each write copies the object's fields into
 * ContentValues with ContentValuesUtils and sends the call through SQLiteInstrumentation. A write
 * that changes nothing (insert returning -1, or update or delete matching zero rows) becomes a
 * BusinessException. Updates and deletes match on stock_inventory_id, except one update that
 * matches on the material and storage location pair.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.GenericDao;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料库存清单-DAO
 */
public class MaterialStockInventoryDao extends GenericDao {

    public MaterialStockInventoryDao(Context context) {
        super(context);
    }

    /**
     * Returns the rows that match every non-null id on params, and all rows when params is null or
     * has no ids set.
     */
    public List<MaterialStockInventoryPo> findList(MaterialStockInventoryPo params) throws BusinessException {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("material_stock_inventory");

        // The constant 1=1 lets each optional filter start with "and". For example, materialId 5
        // and stockInventoryId 9 give "where 1=1 and material_id = ? and stock_inventory_id = ?"
        // with args ["5","9"].
        sql.append(" where 1=1 ");
        final List<String> args = new ArrayList<String>();
        if (params != null) {
            if (params.getMaterialId() != null) {
                sql.append(" and material_id = ? ");
                args.add(params.getMaterialId().toString());
            }
            if (params.getStorageLocationId() != null) {
                sql.append(" and storage_location_id = ? ");
                args.add(params.getStorageLocationId().toString());
            }
            if (params.getStockInventoryId() != null) {
                sql.append(" and stock_inventory_id = ? ");
                args.add(params.getStockInventoryId().toString());
            }

        }

        // Each placeholder was appended in the same order as its argument, so the array lines up
        // with the ? marks.
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), args.toArray(new String[]{}),
                new RowHandler<MaterialStockInventoryPo>() {
                    @Override
                    public MaterialStockInventoryPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(MaterialStockInventoryPo.class, cursor);
                    }
                });
    }

    /**
     * Returns only rows whose stock_count is above zero, with no other filter.
     */
    public List<MaterialStockInventoryPo> findListHasStock() {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("material_stock_inventory");

        sql.append(" where 1=1 and stock_count > 0");
        final List<String> args = new ArrayList<String>();


        // The argument list is always empty here because the filter has no placeholders.
        return DBUtil.doQueryList(getReadableDatabase(), sql.toString(), args.toArray(new String[]{}),
                new RowHandler<MaterialStockInventoryPo>() {
                    @Override
                    public MaterialStockInventoryPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(MaterialStockInventoryPo.class, cursor);
                    }
                });
    }


    /**
     * 插入
     *
     * @param materialStockInventoryPo
     */
    public Integer insert(MaterialStockInventoryPo materialStockInventoryPo) throws BusinessException {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The boolean differs from the one update passes, so the two methods may copy different
        // fields.
        ContentValuesUtils.putValues(values, materialStockInventoryPo, false);
        Long result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.insert("material_stock_inventory", null, values);
        } else {
            // Because db is declared as SQLiteDatabase, the instanceof test holds for any non-null
            // handle, so this instrumented call performs the insert.
            result = SQLiteInstrumentation.insert(db, "material_stock_inventory", null, values);
        }
        // SQLiteDatabase.insert reports failure as -1, which is turned into E_M_0005 here instead
        // of being returned.
        if (result == -1) {
            throw new BusinessException(ExceptionCode.E_M_0005);
        }
        // The returned row id is narrowed from long to int.
        return result.intValue();
    }


    /**
     * 更新对象
     *
     * @param materialStockInventoryPo
     */
    public void update(MaterialStockInventoryPo materialStockInventoryPo) throws BusinessException {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, materialStockInventoryPo, true);

        String where = "stock_inventory_id=?";
        // The object must carry a non-null stockInventoryId, or toString throws before any
        // database work.
        String[] args = new String[]{materialStockInventoryPo.getStockInventoryId().toString()};
        int result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.update("material_stock_inventory", values, where, args);
        } else {
            result = SQLiteInstrumentation.update(db, "material_stock_inventory", values, where, args);
        }
        // An id that matches no row raises E_M_0004, so callers cannot use this method as an
        // upsert.
        if (result == 0) {
            throw new BusinessException(ExceptionCode.E_M_0004);
        }
    }

    /**
     * 更新对象
     *
     * @param materialStockInventoryPo
     */
    public void updateByMaterial_id(MaterialStockInventoryPo materialStockInventoryPo) throws BusinessException {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValuesUtils.putValues(values, materialStockInventoryPo, true);

        // Matches on the material and storage location pair, so every row with that pair receives
        // the same values.
        String where = "material_id=? and storage_location_id=?";
        // Both ids must be non-null. The storage location id is turned into text through its int
        // value, so "3" is bound for 3.
        String[] args = new String[]{materialStockInventoryPo.getMaterialId().toString(), materialStockInventoryPo.getStorageLocationId().intValue() + ""};
        int result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.update("material_stock_inventory", values, where, args);
        } else {
            result = SQLiteInstrumentation.update(db, "material_stock_inventory", values, where, args);
        }
        // Zero matched rows raises E_M_0004, the same code the single-row update uses.
        if (result == 0) {
            throw new BusinessException(ExceptionCode.E_M_0004);
        }
    }

    /**
     * 删除对象
     *
     * @param materialStockInventoryPo
     */
    public Integer delete(MaterialStockInventoryPo materialStockInventoryPo) throws BusinessException {
        SQLiteDatabase db = this.getWritableDatabase();

        String where = " stock_inventory_id = ? ";
        // Deletes by stock_inventory_id alone, so the other fields on the object are ignored.
        String[] args = new String[]{materialStockInventoryPo.getStockInventoryId().toString()};
        int result;
        if (!(db instanceof SQLiteDatabase)) {
            result = db.delete("material_stock_inventory", where, args);
        } else {
            result = SQLiteInstrumentation.delete(db, "material_stock_inventory", where, args);
        }
        // Deleting a missing id raises E_M_0005. Otherwise the count of removed rows is returned.
        if (result == 0) {
            throw new BusinessException(ExceptionCode.E_M_0005);
        }

        return result;
    }

}
