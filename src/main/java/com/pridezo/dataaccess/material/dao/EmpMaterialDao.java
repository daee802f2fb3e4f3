/*
 * Reads employee sample packages with their material detail rows, employee stock inventory, and
 * measure-unit decimal scales from the local SQLite database, and updates one stock inventory row.
 * Each list query builds its SQL text, runs it on the readable database, maps every row with
 * CursorUtils.mapToBean, and releases the cursor through closeCursor before returning. The two
 * sample-package loaders run one detail query per package row, picking a plain or "Scms" detail
 * query from SpUtil.getScmsBool for the company id. The Scms variants take unit_name and
 * decimal_scale from material_info instead of joining material_measure_unit. In the list queries a
 * serviceCompanyId of -1 drops the mi.service_company_id condition and a null location drops the
 * location condition.
 */
package com.pridezo.dataaccess.material.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.dao.MaterialInfoDao;
import com.pridezo.dataaccess.basedata.domain.MaterialMeasureUnitPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.enums.MaterialStockInventoryTable;
import com.pridezo.dataaccess.enums.SvcEmpSampleTable;
import com.pridezo.dataaccess.enums.SvcOrderServiceItemTable;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.material.domain.EmpSampleBean;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds on MaterialInfoDao, from which it takes getReadableDatabase and excuteQuery; every method
 * here opens its own cursor and closes it before returning.
 */
public class EmpMaterialDao extends MaterialInfoDao {
	/**
	 * Uses the runtime class's simple name, so a subclass logs under its own name; only the update
	 * method logs with it.
	 */
	private final String TAG = this.getClass().getSimpleName();
    Context context;

	public EmpMaterialDao(Context context) {
		super(context);
        // Kept in addition to being handed to the superclass constructor.
        this.context = context;
	}

	/**
	 * 根据员工ID和仓库查询试料包 获取试料包基本数据和试料包明细
	 *
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public List<EmpSampleBean> getEmpSampleMaterialPoList(int empId, Integer maintenanceChannelId, Integer locationId, int storageLocationId, int serviceCompanyId)
            throws InstantiationException, IllegalAccessException {
		// String.format only puts the table name into %s; empId and storageLocationId are bound to
		// the two placeholders in that order.
		String sql = String.format("select * from %s where "
				+ SvcEmpSampleTable.EMP_ID.toString() + "=?"
				+ "and storage_location_id=?", "svc_emp_sample");
		String[] selectionArgs = {String.valueOf(empId), String.valueOf(storageLocationId)};
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        // For any non-null database reference the instanceof test holds, so the query runs through
        // SQLiteInstrumentation.rawQuery, which takes the database as its first argument; the same
        // branch shape appears in every query below.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
        }
		List<EmpSampleBean> empSampleBeanList = new ArrayList<EmpSampleBean>();
		// Each sample row fires its own detail query, so a result of 3 packages costs 1 + 3
		// database queries.
		while (cursor.moveToNext()) {
			EmpSampleBean empSampleBean = new EmpSampleBean();
			SvcEmpSamplePo po = CursorUtils.mapToBean(SvcEmpSamplePo.class,
					cursor);
			List<EmpSampleMaterialBean> poList = null;
			// The company id is turned into a string key by concatenation, so company 12 looks up
			// the flag under "12".
			if (SpUtil.getScmsBool("" + serviceCompanyId)) {
				// The detail filter uses locationId, which is a separate parameter from the
				// storageLocationId used to pick the packages.
				poList = getSampleDetailListScms(po.getEmpSampleId(), locationId, serviceCompanyId);
			} else {
				poList = getSampleDetailList(po.getEmpSampleId(), locationId, serviceCompanyId);
			}
			empSampleBean.setSamplePo(po);
			empSampleBean.setSampleDetailList(poList);
			empSampleBeanList.add(empSampleBean);
		}
		// Closed only after the loop has finished, because each mapped row is read from the live
		// cursor.
		closeCursor(cursor);

		return empSampleBeanList;
	}

	//查询条件只是员工和公司
	public List<EmpSampleBean> getEmpSampleMaterialPoListMany(int empId, Integer maintenanceChannelId, Integer locationId, int storageLocationId, int serviceCompanyId)
            throws InstantiationException, IllegalAccessException {
		// Packages are selected by employee and company_id, with no storage location, which is why
		// the "Many" detail queries below take no location either.
		String sql = String.format("select * from %s where "
				+ SvcEmpSampleTable.EMP_ID.toString() + "=?"
				+ "and company_id=?", "svc_emp_sample");
		// Bound in placeholder order: empId for emp_id, then serviceCompanyId for company_id.
		String[] selectionArgs = {String.valueOf(empId), String.valueOf(serviceCompanyId)};
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
        }
		List<EmpSampleBean> empSampleBeanList = new ArrayList<EmpSampleBean>();
		while (cursor.moveToNext()) {
			EmpSampleBean empSampleBean = new EmpSampleBean();
			SvcEmpSamplePo po = CursorUtils.mapToBean(SvcEmpSamplePo.class,
					cursor);
			List<EmpSampleMaterialBean> poList = null;
			// Same flag as in the location-based loader, but both branches call the detail
			// variants that have no location parameter.
			if (SpUtil.getScmsBool("" + serviceCompanyId)) {
				poList = getSampleDetailListScmsMany(po.getEmpSampleId(), serviceCompanyId);
			} else {
				poList = getSampleDetailListMany(po.getEmpSampleId(), serviceCompanyId);
			}
			empSampleBean.setSamplePo(po);
			empSampleBean.setSampleDetailList(poList);
			empSampleBeanList.add(empSampleBean);
		}
		closeCursor(cursor);

		return empSampleBeanList;
	}

	/**
	 * 查询试料包明细数据
	 *
	 * @param locationId 仓库
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public List<EmpSampleMaterialBean> getSampleDetailList(
			final int fkSampleId, Integer locationId, int serviceCompanyId) throws InstantiationException,
            IllegalAccessException {
        // Starts from the sample detail rows of one package and adds the material record, its
        // stock, the channel supplier mark and the unit name and decimal scale.
        StringBuilder sqlBuilder = new StringBuilder();
        // The channel mark is given the alias mcm so the loop below can read it by that name.
        sqlBuilder.append("SELECT smcs.maintenance_channel_mark mcm,mi.*,si.stock_count,si.stock_inventory_id,sd.amount,sd.emp_id,sd.sample_detail_id,sd.sample_id,mm.unit_name,mm.decimal_scale ");

        sqlBuilder.append(" FROM material_info mi JOIN svc_emp_sample_detail sd ");
        sqlBuilder.append(" ON mi.material_id=sd.material_id ");

        // This is an inner join, so a material with no material_stock_inventory row drops out, and
        // a material with several inventory rows gives one result row per inventory row unless
        // locationId narrows them.
        sqlBuilder.append("JOIN material_stock_inventory si ON mi.material_id=si.material_id ");
        // Left joins keep the detail row when there is no matching supplier or unit; the mark,
        // unit_name and decimal_scale are then null.
        sqlBuilder.append("left join svc_maintenance_channel_supplier smcs on mi.maintenance_channel_id=smcs.maintenance_channel_id ");
        sqlBuilder.append("left join material_measure_unit mm ");
        sqlBuilder.append("on mm.unit_code = mi.measure_unit ");



        // The single placeholder is bound to fkSampleId; the optional conditions below are written
        // into the text as literals.
        sqlBuilder.append("WHERE sample_id=? ");
        if (locationId != null) {
            // Written as a literal; locationId 5 adds "and si.storage_location_id = 5", and the
            // trailing space of the previous fragment keeps the words apart.
            sqlBuilder.append("and si.storage_location_id = " + locationId);
        }
		// -1 means no company restriction; any other value, for example 7, adds " and
		// mi.service_company_id = 7".
		if (serviceCompanyId != -1) {
			sqlBuilder.append(" and mi.service_company_id = " + serviceCompanyId);
		}
		String[] selectionArgs = { String.valueOf(fkSampleId) };
		List<EmpSampleMaterialBean> empSampleMaterialBeanList = new ArrayList<EmpSampleMaterialBean>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sqlBuilder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
            EmpSampleMaterialBean empSampleMaterialBean = CursorUtils.mapToBean(EmpSampleMaterialBean.class, cursor);
            // The mark is read by its alias and set explicitly on the bean after the generic
            // mapping.
            String mcmString = cursor.getString(cursor.getColumnIndex("mcm"));
            empSampleMaterialBean.setMaintenanceChannelMark(mcmString);
            empSampleMaterialBeanList.add(empSampleMaterialBean);
		}
		closeCursor(cursor);
		return empSampleMaterialBeanList;
	}

	/**
	 * 查询试料包明细数据(不包含仓库)
	 * @param serviceCompanyId 公司
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public List<EmpSampleMaterialBean> getSampleDetailListMany(
			final int fkSampleId, int serviceCompanyId) throws InstantiationException,
			IllegalAccessException {
		StringBuilder sqlBuilder = new StringBuilder();
		// Also returns station, storage location and storage type, and repeats si.stock_count
		// under the alias si_stock_count so the loop can read the stock value by a name that is
		// not shared with the mi.* columns.
		sqlBuilder.append("SELECT smcs.maintenance_channel_mark mcm,mi.*,si.stock_count,si.stock_inventory_id,sd.amount,sd.emp_id,sd.sample_detail_id,sd.sample_id,mm.unit_name,mm.decimal_scale,si.station_id,si.storage_location_id,sss.storage_bus_type,si.stock_count as si_stock_count ");

		sqlBuilder.append(" FROM material_info mi JOIN svc_emp_sample_detail sd ");
		sqlBuilder.append(" ON mi.material_id=sd.material_id ");
		// Unlike getSampleDetailList this is a left join, limited to the given company and to the
		// detail row's station, so a material without stock still appears with null inventory
		// columns; the company id goes into the ON clause as it stands, -1 included.
		sqlBuilder.append("left join material_stock_inventory si ON mi.material_id=si.material_id and si.service_company_id= " + serviceCompanyId + " and si.station_id = sd.station_id ");
		sqlBuilder.append("left join svc_maintenance_channel_supplier smcs on mi.maintenance_channel_id=smcs.maintenance_channel_id ");
		sqlBuilder.append("left join material_measure_unit mm ");
		sqlBuilder.append("on mm.unit_code = mi.measure_unit ");
		// Joined through the inventory row's station, so storage_bus_type is null whenever no
		// inventory row matched.
		sqlBuilder.append("left join svc_station_storage sss ");
		sqlBuilder.append("on sss.station_id = si.station_id ");


		// fkSampleId is bound here; the company condition that may follow is a literal.
		sqlBuilder.append("WHERE sample_id=? ");
		if (serviceCompanyId != -1) {
			sqlBuilder.append(" and mi.service_company_id = " + serviceCompanyId);
		}
		String[] selectionArgs = { String.valueOf(fkSampleId) };
		List<EmpSampleMaterialBean> empSampleMaterialBeanList = new ArrayList<EmpSampleMaterialBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sqlBuilder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpSampleMaterialBean empSampleMaterialBean = CursorUtils.mapToBean(
                    EmpSampleMaterialBean.class,
					cursor);
			// When no inventory row matched, the column is null, getString returns null and the
			// override is skipped; a value such as "12.5" becomes BigDecimal 12.5 and replaces
			// whatever stockCount the mapping set.
			String siStockCount = cursor.getString(cursor.getColumnIndex("si_stock_count"));
			if (!TextUtils.isEmpty(siStockCount))
				empSampleMaterialBean.setStockCount(new BigDecimal(siStockCount));
			String mcmString = cursor.getString(cursor.getColumnIndex("mcm"));
			empSampleMaterialBean.setMaintenanceChannelMark(mcmString);
			empSampleMaterialBeanList.add(empSampleMaterialBean);
		}
		closeCursor(cursor);
		return empSampleMaterialBeanList;
	}

	/**
	 * 查询试料包明细数据SCMS
	 * @param locationId 仓库
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public List<EmpSampleMaterialBean> getSampleDetailListScms(
			final int fkSampleId, Integer locationId, int serviceCompanyId) throws InstantiationException,
			IllegalAccessException {
		StringBuilder sqlBuilder = new StringBuilder();

		// Same column list as getSampleDetailList, except that unit_name and decimal_scale come
		// from material_info itself, so no measure-unit join is needed.
		sqlBuilder.append("SELECT smcs.maintenance_channel_mark mcm," +
				"mi.*," +
				"si.stock_count," +
				"si.stock_inventory_id," +
				"sd.amount," +
				"sd.emp_id," +
				"sd.sample_detail_id," +
				"sd.sample_id," +
				"mi.unit_name," +
				"mi.decimal_scale ");

		sqlBuilder.append(" FROM material_info mi ")
				.append("JOIN svc_emp_sample_detail sd ");
		sqlBuilder.append(" ON mi.material_id=sd.material_id ");

		// An inner join as in getSampleDetailList, so a material without any inventory row drops
		// out and one with several yields several rows.
		sqlBuilder.append(" JOIN material_stock_inventory si ON mi.material_id=si.material_id ");
		sqlBuilder.append(" left join svc_maintenance_channel_supplier smcs on mi.maintenance_channel_id=smcs.maintenance_channel_id ");
		// fkSampleId binds to this placeholder; location and company follow as literals under the
		// same rules as the plain variant.
		sqlBuilder.append(" WHERE sample_id=? ");
		if (locationId != null) {
			sqlBuilder.append("and si.storage_location_id = " + locationId);
		}
		if (serviceCompanyId != -1) {
			sqlBuilder.append(" and mi.service_company_id = " + serviceCompanyId);
		}

		String[] selectionArgs = { String.valueOf(fkSampleId) };
		List<EmpSampleMaterialBean> empSampleMaterialBeanList = new ArrayList<EmpSampleMaterialBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sqlBuilder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpSampleMaterialBean empSampleMaterialBean = CursorUtils.mapToBean(
                    EmpSampleMaterialBean.class,
					cursor);
			String mcmString = cursor.getString(cursor.getColumnIndex("mcm"));
			empSampleMaterialBean.setMaintenanceChannelMark(mcmString);
			empSampleMaterialBeanList.add(empSampleMaterialBean);
		}
		closeCursor(cursor);
		return empSampleMaterialBeanList;
	}

	/**
	 * 查询试料包明细数据SCMS
	 * @param serviceCompanyId 公司
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public List<EmpSampleMaterialBean> getSampleDetailListScmsMany(
			final int fkSampleId, int serviceCompanyId) throws InstantiationException,
			IllegalAccessException {
		StringBuilder sqlBuilder = new StringBuilder();

		// Mirrors getSampleDetailListMany, but takes unit data from material_info and adds the
		// si_stock_count alias for the stock override in the loop.
		sqlBuilder.append("SELECT smcs.maintenance_channel_mark mcm," +
				"mi.*," +
				"si.stock_count," +
				"si.stock_inventory_id," +
				"sd.amount," +
				"sd.emp_id," +
				"sd.sample_detail_id," +
				"sd.sample_id," +
				"mi.unit_name," +
				"mi.decimal_scale," +
				"si.station_id," +
				"si.storage_location_id," +
				"sss.storage_bus_type," +
				"si.stock_count as si_stock_count ");

		sqlBuilder.append(" FROM material_info mi ")
				.append("JOIN svc_emp_sample_detail sd ");
		sqlBuilder.append(" ON mi.material_id=sd.material_id ");

		// Left join restricted to the company and the detail row's station, so materials without
		// stock are kept with null inventory columns.
		sqlBuilder.append(" left join material_stock_inventory si ON mi.material_id=si.material_id  and si.service_company_id= " + serviceCompanyId + " and si.station_id = sd.station_id ");
		sqlBuilder.append(" left join svc_maintenance_channel_supplier smcs on mi.maintenance_channel_id=smcs.maintenance_channel_id ");
		// The storage type depends on the inventory row's station, so it is null when no inventory
		// row matched.
		sqlBuilder.append("left join svc_station_storage sss ");
		sqlBuilder.append("on sss.station_id = si.station_id ");


		sqlBuilder.append(" WHERE sample_id=? ");
		if (serviceCompanyId != -1) {
			sqlBuilder.append(" and mi.service_company_id = " + serviceCompanyId);
		}

		String[] selectionArgs = { String.valueOf(fkSampleId) };
		List<EmpSampleMaterialBean> empSampleMaterialBeanList = new ArrayList<EmpSampleMaterialBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sqlBuilder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpSampleMaterialBean empSampleMaterialBean = CursorUtils.mapToBean(
                    EmpSampleMaterialBean.class,
					cursor);
			// A null or empty si_stock_count leaves the mapped stockCount untouched; otherwise the
			// text is parsed into a BigDecimal.
			String siStockCount = cursor.getString(cursor.getColumnIndex("si_stock_count"));
			if (!TextUtils.isEmpty(siStockCount))
				empSampleMaterialBean.setStockCount(new BigDecimal(siStockCount));
			String mcmString = cursor.getString(cursor.getColumnIndex("mcm"));
			empSampleMaterialBean.setMaintenanceChannelMark(mcmString);
			empSampleMaterialBeanList.add(empSampleMaterialBean);
		}
		closeCursor(cursor);
		return empSampleMaterialBeanList;
	}


	/**
	 * 根据品类ID和仓库查询该材料品类下所有有库存的材料库存数据
	 *
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId(
			int bigClassId, Integer storageLocationId, Integer maintenanceChannelId, int serviceCompanyId)
            throws InstantiationException, IllegalAccessException {
		// Starts from inventory rows; although material_info is left-joined, the conditions on mi
		// in the where clause discard inventory rows that have no material record.
		StringBuilder builder = new StringBuilder();
		builder.append("select smcs.maintenance_channel_mark,ms.stock_inventory_id, ")
				.append("ms.storage_location_id, ")
				.append("ms.emp_id,mi.*,ms.stock_count,sss.storage_bus_type ")
				.append(",mmu.unit_name ")
				.append(",mmu.decimal_scale ")
				.append("from material_stock_inventory ms ")
				.append("left join material_info mi ")
				.append("on ms.material_id=mi.material_id ")
				.append("left join svc_maintenance_channel_supplier smcs ")
				.append("on mi.maintenance_channel_id=smcs.maintenance_channel_id ")
				.append("left join material_measure_unit mmu on mi.measure_unit=mmu.unit_code ")
		.append("left join svc_station_storage sss ")
				.append("on sss.station_id=ms.station_id ")
				.append("where mi.big_class_id= " + bigClassId)
				.append(" and mi.material_class != 3 ")
				.append(" and ms.stock_count > 0 ");
		// The previous fragment ends with a space, so this condition can be appended directly.
		if (serviceCompanyId != -1) {
			builder.append("and mi.service_company_id=" + serviceCompanyId);
		}
		if (storageLocationId != null) {
			builder.append(" and ms.storage_location_id = " + storageLocationId);
		}
		// Empty because bigClassId, company and location are all literals in the text.
		String[] selectionArgs = {};
		List<EmpMaterialInventoryBean> empMaterialInventoryBeanList = new ArrayList<EmpMaterialInventoryBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(builder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, builder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpMaterialInventoryBean bean = CursorUtils.mapToBean(
                    EmpMaterialInventoryBean.class,
					cursor);
			empMaterialInventoryBeanList.add(bean);
		}
		closeCursor(cursor);
		return empMaterialInventoryBeanList;
	}

	/**
	 * 根据仓库查询所有有库存的材料库存数据SCMS
	 *
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassIdScms(
			int bigClassId, Integer storageLocationId, Integer maintenanceChannelId, int serviceCompanyId)
			throws InstantiationException, IllegalAccessException {
		// Same shape as getEmpMaterialInventoryByBigClassId, except that unit data comes from
		// material_info and the where clause has no big_class_id condition, so every class other
		// than material_class 3 with positive stock is returned.
		StringBuilder builder = new StringBuilder();
		builder.append("select smcs.maintenance_channel_mark,ms.stock_inventory_id, ")
				.append("ms.storage_location_id, ")
				.append("ms.emp_id,mi.*,ms.stock_count,sss.storage_bus_type ")
				.append(",mi.unit_name ")
				.append(",mi.decimal_scale ")
				.append("from material_stock_inventory ms ")
				.append("left join material_info mi ")
				.append("on ms.material_id=mi.material_id ")
				.append("left join svc_maintenance_channel_supplier smcs ")
				.append("on mi.maintenance_channel_id=smcs.maintenance_channel_id ")
				.append("left join svc_station_storage sss ")
				.append("on sss.station_id=ms.station_id ")
				.append(" where mi.material_class != 3 ")
				.append(" and ms.stock_count > 0 ");
		// Company and location filters follow the same -1 and null rules as the non-Scms version.
		if (serviceCompanyId != -1) {
			builder.append("and mi.service_company_id=" + serviceCompanyId);
		}
		if (storageLocationId != null) {
			builder.append(" and ms.storage_location_id = " + storageLocationId);
		}
		String[] selectionArgs = {};
		List<EmpMaterialInventoryBean> empMaterialInventoryBeanList = new ArrayList<EmpMaterialInventoryBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(builder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, builder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpMaterialInventoryBean bean = CursorUtils.mapToBean(
                    EmpMaterialInventoryBean.class,
					cursor);
			empMaterialInventoryBeanList.add(bean);
		}
		closeCursor(cursor);
		return empMaterialInventoryBeanList;
	}

	/**
	 * 根据品类ID和仓库查询该材料品类下所有材料库存数据
	 *
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId1(
			int bigClassId, Integer storageLocationId, Integer maintenanceChannelId, int serviceCompanyId)
            throws InstantiationException, IllegalAccessException {
		// Unlike getEmpMaterialInventoryByBigClassId there is no stock_count > 0 condition, so
		// zero-stock rows are returned too, and the storage type is not joined.
		StringBuilder builder = new StringBuilder();

		builder.append("select smcs.maintenance_channel_mark,ms.stock_inventory_id, ")
				.append("ms.storage_location_id, ")
				.append("ms.emp_id,ms.stock_count,mi.* ")
				.append(",mmu.unit_name ")
				.append(",mmu.decimal_scale ")
				.append("from material_stock_inventory ms ")
				.append("left join material_info mi ")
				.append("on ms.material_id=mi.material_id ")
				.append("left join svc_maintenance_channel_supplier smcs ")
				.append("on mi.maintenance_channel_id=smcs.maintenance_channel_id ")
				.append("left join material_measure_unit mmu on mi.measure_unit=mmu.unit_code ")
				.append("where mi.big_class_id=? ");
        // The company condition sits between the big-class and material-class conditions; the
        // trailing space of each fragment keeps the words separate.
        if (serviceCompanyId != -1) {
        	builder.append("and mi.service_company_id=" + serviceCompanyId);
        }
		builder.append(" and mi.material_class != 3 ");
		if (storageLocationId != null) {
			builder.append(" and ms.storage_location_id = " + storageLocationId);
		}
		// The one bind argument matches the single placeholder in the big-class condition.
		String[] selectionArgs = { String.valueOf(bigClassId) };
		List<EmpMaterialInventoryBean> empMaterialInventoryBeanList = new ArrayList<EmpMaterialInventoryBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(builder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, builder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpMaterialInventoryBean bean = CursorUtils.mapToBean(
                    EmpMaterialInventoryBean.class,
					cursor);
			empMaterialInventoryBeanList.add(bean);
		}
		closeCursor(cursor);
		return empMaterialInventoryBeanList;
	}

	/**
	 * 根据仓库查询所有材料库存数据SCMS
	 *
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId1Scms(
			int bigClassId, Integer storageLocationId, Integer maintenanceChannelId, int serviceCompanyId)
			throws InstantiationException, IllegalAccessException {
		StringBuilder builder = new StringBuilder();

		// No big_class_id and no stock_count condition, so every inventory row with a material
		// record outside class 3 is returned, narrowed only by company and location.
		builder.append("select smcs.maintenance_channel_mark,ms.stock_inventory_id, ")
				.append("ms.storage_location_id, ")
				.append("ms.emp_id,ms.stock_count,mi.* ")
				.append(",mi.unit_name ")
				.append(",mi.decimal_scale ")
				.append("from material_stock_inventory ms ")
				.append("left join material_info mi ")
				.append("on ms.material_id=mi.material_id ")
				.append("left join svc_maintenance_channel_supplier smcs ")
				.append("on mi.maintenance_channel_id=smcs.maintenance_channel_id ");
		// Conditions on mi in the where clause also discard inventory rows that have no matching
		// material record.
		builder.append(" where mi.material_class != 3 ");
		if (serviceCompanyId != -1) {
			builder.append("and mi.service_company_id=" + serviceCompanyId);
		}
		if (storageLocationId != null) {
			builder.append(" and ms.storage_location_id = " + storageLocationId);
		}
		// the statement has no placeholder, so no bind arguments may be passed
		String[] selectionArgs = {};
		List<EmpMaterialInventoryBean> empMaterialInventoryBeanList = new ArrayList<EmpMaterialInventoryBean>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(builder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, builder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpMaterialInventoryBean bean = CursorUtils.mapToBean(
                    EmpMaterialInventoryBean.class,
					cursor);
			empMaterialInventoryBeanList.add(bean);
		}
		closeCursor(cursor);
		return empMaterialInventoryBeanList;
	}

	/**
	 * 根据关键字查询品类下所有材料库存数据
	 *
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<EmpMaterialInventoryBean> fuzzySearchByMaterialName(int empId,
                                                                    String fuzzySeachWords, Integer maintenanceChannelId, Integer lacationId, int serviceCompanyId)
            throws InstantiationException, IllegalAccessException {
		// Searches one employee's inventory rows for a keyword in the material name, material
		// number or original system number, returning stock, station, storage type and unit data.
		StringBuilder queryBuilder = new StringBuilder(
				"SELECT smcs.maintenance_channel_mark,ms.stock_inventory_id, ");
		queryBuilder.append(" mi.*, ");
		queryBuilder.append(" ms.storage_location_id,sss.storage_bus_type, ");
		queryBuilder.append(" ms.emp_id,");
		queryBuilder.append(" ms.stock_count,");
		queryBuilder.append(" ms.station_id,");
		queryBuilder.append("mmu.unit_name, ").append("mmu.decimal_scale ")
				.append("FROM material_stock_inventory ms ")
				.append("LEFT JOIN material_info mi  ")
				.append("ON mi.material_id=ms.material_id ")
				.append("LEFT JOIN svc_maintenance_channel_supplier smcs ")
				.append("ON mi.maintenance_channel_id=smcs.maintenance_channel_id ")
				.append("left join material_measure_unit mmu on mi.measure_unit=mmu.unit_code ")
				.append("LEFT JOIN svc_station_storage sss  ")
				.append("ON sss.station_id=ms.station_id ")
				.append("WHERE ms.emp_id=?  ")
				.append("AND (mi.material_name LIKE ? or mi.material_no like ? or mi.original_system_material_no like ?)");
		// A null location leaves rows from every storage location of the employee.
		if (lacationId != null) {
			queryBuilder.append(" and ms.storage_location_id =  " + lacationId);
		}
		if (serviceCompanyId != -1) {
			queryBuilder.append(" and mi.service_company_id=" + serviceCompanyId);
		}
		// Applied last; material_class 3 is excluded whatever the other filters are.
		queryBuilder.append(" and mi.material_class !=3 ");
		List<EmpMaterialInventoryBean> empMaterialInventoryBeanList = new ArrayList<EmpMaterialInventoryBean>();
		// The keyword is wrapped in %, so "pipe" becomes "%pipe%" and matches anywhere in the
		// three columns; % or _ typed by the user keep their LIKE meaning, an empty keyword gives
		// "%%" which matches every non-null value, and a null keyword becomes the text "%null%".
		String[] selectionArgs = { String.valueOf(empId),
				"%" + fuzzySeachWords + "%", "%" + fuzzySeachWords + "%", "%" + fuzzySeachWords + "%"};
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(queryBuilder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, queryBuilder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpMaterialInventoryBean bean = CursorUtils.mapToBean(
                    EmpMaterialInventoryBean.class,
					cursor);
            empMaterialInventoryBeanList.add(bean);
		}
		closeCursor(cursor);
		return empMaterialInventoryBeanList;
	}

	/**
	 * 根据关键字查询品类下所有材料库存数据
	 *
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public List<EmpMaterialInventoryBean> fuzzySearchByMaterialNameScms(int empId,
																	String fuzzySeachWords, Integer maintenanceChannelId, Integer lacationId, int serviceCompanyId)
			throws InstantiationException, IllegalAccessException {
		// Same search as fuzzySearchByMaterialName, without station_id and without the
		// measure-unit join, so unit_name and decimal_scale only arrive if material_info carries
		// them.
		StringBuilder queryBuilder = new StringBuilder(
				"SELECT smcs.maintenance_channel_mark,ms.stock_inventory_id, ");
		queryBuilder.append("mi.*,  ");
		queryBuilder.append("ms.storage_location_id,sss.storage_bus_type, ");
		queryBuilder.append("ms.emp_id,");
		queryBuilder.append("ms.stock_count ");
		queryBuilder.append(" FROM material_stock_inventory ms ")
				.append("LEFT JOIN material_info mi  ")
				.append("ON mi.material_id=ms.material_id ")
				.append("LEFT JOIN svc_maintenance_channel_supplier smcs ")
				.append("ON mi.maintenance_channel_id=smcs.maintenance_channel_id ")
				.append("LEFT JOIN svc_station_storage sss  ")
				.append("ON sss.station_id=ms.station_id ")
				.append("WHERE ms.emp_id=?  ")
				.append("AND (mi.material_name LIKE ? or mi.material_no like ? or mi.original_system_material_no like ?)");
		if (lacationId != null) {
			queryBuilder.append(" and ms.storage_location_id =  " + lacationId);
		}
		if (serviceCompanyId != -1) {
			queryBuilder.append(" and mi.service_company_id=" + serviceCompanyId);
		}
		queryBuilder.append(" and mi.material_class !=3 ");
		List<EmpMaterialInventoryBean> empMaterialInventoryBeanList = new ArrayList<EmpMaterialInventoryBean>();
		// Bound in the same order as in the non-Scms search: employee id, then the wrapped keyword
		// once for each of the three LIKE terms.
		String[] selectionArgs = { String.valueOf(empId),
				"%" + fuzzySeachWords + "%", "%" + fuzzySeachWords + "%", "%" + fuzzySeachWords + "%"};
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(queryBuilder.toString(), selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, queryBuilder.toString(), selectionArgs);
        }
		while (cursor.moveToNext()) {
			EmpMaterialInventoryBean bean = CursorUtils.mapToBean(
                    EmpMaterialInventoryBean.class,
					cursor);
			empMaterialInventoryBeanList.add(bean);
		}
		closeCursor(cursor);
		return empMaterialInventoryBeanList;
	}

	/**
	 * 更新人员仓库中可用领料库存方法
	 *
	 * @throws ParamsException
	 */
	public int updateEmpMaterialStockInventory(
			MaterialStockInventoryPo materialStockInventoryPo)
            throws ParamsException {
		// Runs before the database is opened, so a null stock inventory id fails with
		// ParamsException and nothing is written.
		beforeUpdate(materialStockInventoryPo);
		SQLiteDatabase db = getReadableDatabase();
		// The update runs in a transaction that is marked successful only after the update call
		// returns; endTransaction in finally then commits, or rolls back if an exception came
		// first.
		db.beginTransaction();
		// Stays -1 when an exception is caught; otherwise it holds the number of rows updated,
		// which is 0 when no row has that id.
		int count = -1;
		try {
			ContentValues values = new ContentValues();
			// The timestamp is set on the caller's object, so the caller sees the new update time
			// after this call.
			materialStockInventoryPo.setUpdateTime(new Date());
			ContentValuesUtils.putValues(values, materialStockInventoryPo,
					true);
			StringBuilder whereClause = new StringBuilder();
			// Only the row whose stock inventory id equals the object's id is updated.
			whereClause.append(
					MaterialStockInventoryTable.STOCK_INVENTORY_ID.toString())
					.append("=?");
			String whereArgs[] = { String.valueOf(materialStockInventoryPo.getStockInventoryId()) };
			if (!(db instanceof SQLiteDatabase)) {
				count = db.update("material_stock_inventory", values,
						whereClause.toString(), whereArgs);
			} else {
				count = SQLiteInstrumentation.update(db, "material_stock_inventory", values,
						whereClause.toString(), whereArgs);
			}
			db.setTransactionSuccessful();
			Log.e(TAG, "updateEmpMaterialStockInventory()更新成功!");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "updateEmpMaterialStockInventory()执行异常!");
		} finally {
			db.endTransaction();
		}

		return count;
	}

	/**
	 * Guards the update's where clause, which is built from the stock inventory id.
	 */
	public void beforeUpdate(MaterialStockInventoryPo empMaterialInventoryBean)
            throws ParamsException {
		if (empMaterialInventoryBean.getStockInventoryId() == null) {
			throw new ParamsException(ExceptionCode.E_M_0003);
		}
	}

	/**
	 * Accepts a null or already closed cursor without doing anything.
	 */
	public void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Runs two queries: first the stock count of the material in the storage location, then the
	 * material_info row of the material for the company, and puts the first result onto the bean
	 * from the second.
	 */
	public EmpMaterialInventoryBean getMaterialInfoByMaterialIdAndCompanyID(String materialId, String companyId, String storageLocationId) {
		SQLiteDatabase db = getReadableDatabase();

		// Each fragment brings one placeholder; the bind arrays below list the values in the order
		// the fragments are joined.
		String tempId = " where mi.service_company_id = ?";
		String materialSql = " and mi.material_id = ?";

		String stokSql = " where msi.material_id = ?";
		String storageSql = " and msi.storage_location_id = ?";

		// Declared final so the anonymous handler below can capture it; when the result is null
		// the material's stock falls back to zero.
		final BigDecimal stockNum = DBUtil.doQueryUnique(db, "select msi.stock_count from material_stock_inventory msi " + stokSql + storageSql,
				new String[]{String.valueOf(materialId), String.valueOf(storageLocationId)}, new RowHandler<BigDecimal>() {
			@Override
			public BigDecimal handler(Cursor cursor) throws Exception {
				return CursorUtils.getDecimal(cursor, "stock_count");
			}
		});
		return DBUtil.doQueryUnique(db, "select mi.* from material_info mi" + tempId + materialSql,
						new String[]{String.valueOf(companyId), String.valueOf(materialId)}, new RowHandler<EmpMaterialInventoryBean>() {
					@Override
					public EmpMaterialInventoryBean handler(Cursor cursor) throws Exception {
						EmpMaterialInventoryBean result = CursorUtils.mapToBean(EmpMaterialInventoryBean.class, cursor);
						// A null stock from the first query is reported as BigDecimal 0 instead of
						// null.
						if (stockNum == null) {
							result.setStockCount(new BigDecimal(0));
						} else {
							result.setStockCount(stockNum);
						}
						return result;
					}
				});
	}

	/**
	 * 获取所有MA消耗品
	 *
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public List<SvcOrderServiceItemPo> getMaListByOrderId(int workOrderId) throws InstantiationException,
            IllegalAccessException {
		// The column name comes from SvcOrderServiceItemTable, the table name
		// svc_security_check_item is filled in by String.format, and each row is mapped to
		// SvcOrderServiceItemPo.
		List<SvcOrderServiceItemPo> maItemPoList = new ArrayList<SvcOrderServiceItemPo>();
		String sql = String.format("select * from %s where "
				+ SvcOrderServiceItemTable.WORK_ORDER_ID.toString() + "=?",
				"svc_security_check_item");
		SQLiteDatabase db = getReadableDatabase();
		// The work order id is the only bind argument, for the single placeholder.
		String[] selectionArgs = { String.valueOf(workOrderId) };
		Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
        }
		while (cursor.moveToNext()) {
			maItemPoList.add(CursorUtils.mapToBean(SvcOrderServiceItemPo.class,
					cursor));
		}
		closeCursor(cursor);
		return maItemPoList;
	}

	/**
	 * 根据材料编号获取小数保留位数
	 */
	public int getDecimalScaleByMaterialNo(String materialNo) {
		// A null or empty material number returns 0 without a query.
		if (TextUtils.isEmpty(materialNo)) return 0;
		// The material number sits in the join's ON clause and the unit match in the where clause;
		// because the where clause refers to mi, only units whose unit_code equals the
		// measure_unit of a material with that number are returned.
		List<MaterialMeasureUnitPo> mmuPoList = excuteQuery(MaterialMeasureUnitPo.class, "select mmu.* from material_measure_unit mmu left join material_info mi on mi.material_no = ? where mmu.unit_code = mi.measure_unit ", new String[]{materialNo});
		// Only the first row counts; no matching unit, an empty list or a null decimal scale all
		// give 0, so a unit with scale 2 returns 2.
		if (mmuPoList != null && mmuPoList.size() != 0) {
			if (mmuPoList.get(0).getDecimalScale() == null) return 0;
			return mmuPoList.get(0).getDecimalScale();
		}
		return 0;
	}
}
