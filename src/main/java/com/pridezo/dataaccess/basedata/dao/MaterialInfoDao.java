/*
 * Stores and queries material_info rows in the local SQLite database. An insert runs in its own
 * transaction and returns the new row id or -1. An update requires a big class id, matches on
 * material_id inside DBUtil.doInTransaction, and reports whether any row changed. findList builds
 * a filtered select from the non-null id fields of an example object.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 物料信息dao
 */
public class MaterialInfoDao extends BaseDao {
	
	public MaterialInfoDao(Context context) {
		super(context);
	}

	public long addMaterialInfoPo(final MaterialInfoPo MaterialInfoPo) {
		// beginTransaction comes before the try, so the endTransaction in finally always pairs
		// with it.
		SQLiteDatabase database = getReadableDatabase();
		// 开启事务
		database.beginTransaction();
		ContentValues values = new ContentValues();
		ContentValuesUtils.putValues(values, MaterialInfoPo, true);
		long id = -1;
		try {
			id = SQLiteInstrumentation.insert(database, "material_info", null, values);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// An insert that throws is printed. Because the transaction is never marked
			// successful, it is rolled back, and id stays -1.
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		return id;
	}
	
	/**
	 * Returns true when the update inside the transaction changed at least one row. materialId
	 * must be non-null, because it is turned into the where argument.
	 */
	public boolean update(final MaterialInfoPo MaterialInfoPo)
			throws ParamsException, BusinessException {
		beforeAddAndUpdate(MaterialInfoPo);
		return DBUtil.doInTransaction(getWritableDatabase(),
				new DBUtil.TransactionExecutable<Integer>() {

					@Override
					public Integer exec(SQLiteDatabase db) {
						ContentValues values = new ContentValues();
						ContentValuesUtils.putValues(values, MaterialInfoPo,
								true);
						String whereClause = "material_id=?";
						String[] whereArgs = { MaterialInfoPo.getMaterialId()
								.toString() };
						return SQLiteInstrumentation.update(db, "material_info", values,
								whereClause, whereArgs);
					}
				}) != 0;
	}

	/**
	 * Called only from update in this class, so addMaterialInfoPo does not check the big class id.
	 */
	private void beforeAddAndUpdate(final MaterialInfoPo equipmentInfo)
			throws ParamsException {
		if (equipmentInfo.getBigClassId() == null) {
			throw new ParamsException(ExceptionCode.E_M_0001);
		}
	}

	/**
	 * A null example reads the whole material_info table. Otherwise, each non-null value among
	 * materialId and serviceCompanyId adds an "and" condition after "where 1=1", with its value
	 * bound as a string argument.
	 */
	public <T> List<T> findList(Class<T> clsOfT, MaterialInfoPo materialInfo) {
		StringBuffer sb = new StringBuffer("select * from ").append("material_info");
		List<String> argsList = new ArrayList<>();
		if (materialInfo != null) {
			sb.append(" where 1=1 ");
			if (materialInfo.getMaterialId() != null) {
				sb.append(" and material_id = ? ");
				argsList.add(materialInfo.getMaterialId().toString());
			}
			if (materialInfo.getServiceCompanyId() != null) {
				sb.append(" and service_company_id = ? ");
				argsList.add(materialInfo.getServiceCompanyId().toString());
			}
		}
		String sql = sb.toString();
		Log.d(getClass().getMethods().toString(),sql);
		String[] args = argsList.toArray(new String[0]);
		Log.d(getClass().getMethods().toString(),args.toString());
		return excuteQuery(clsOfT, sql, args);
	}
}
