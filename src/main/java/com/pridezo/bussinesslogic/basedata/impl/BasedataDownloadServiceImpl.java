/*
 * Loads a downloaded base-data JSON payload into local tables; each top-level key names a table
 * and its value is a list of row maps. insertDatabase clears each table, reads its columns from
 * BasedataDownloadDao and inserts the rows in batches of 100 built by DBUtil.jointInsertSql. The
 * other two methods only delegate wiping to the same DAO.
 */
package com.pridezo.bussinesslogic.basedata.impl;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.dao.MaterialUsedDao;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.util.List;
import java.util.Map;

/**
 * 基础数据下载实现类
 */
@SuppressWarnings("rawtypes")
public class BasedataDownloadServiceImpl extends BaseService implements BasedataDownloadService {

	/**
	 * Field initializers run after super(applicationContext) returns, so this DAO is built from
	 * the inherited mContext.
	 */
	private final BasedataDownloadDao  mBasedataDownloadDao = new BasedataDownloadDao(mContext);

	private final MaterialUsedDao materialUsedDao;
	public BasedataDownloadServiceImpl(Context applicationContext) {
		super(applicationContext);
		materialUsedDao = new MaterialUsedDao(applicationContext);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean insertDatabase(String jsonStr) {
		try {
			Map<String, Object> dataMap = JSON.parseObject(jsonStr);
			if(dataMap==null)
				return false;
			@SuppressWarnings("unchecked")
			List<MaterialUsedPo> list = materialUsedDao.findList(MaterialUsedPo.class,null);
			for (String table : dataMap.keySet()) {
				// 不需要更新服务器时间到表
				// 库存表在有数据的情况下即使有加入也不需要更新了,因有库存不是固定
				if("updateDate".equals(table) || (table.equals("material_stock_inventory") && (list != null && list.size() > 0))){
					continue;
				}
				List<Map<String,Object>> data = (List<Map<String,Object>>)dataMap.get(table);
				// The table is cleared even when its payload list is null or empty, so an empty
				// list empties the local table.
				mBasedataDownloadDao.clearTable(table);
				if (data == null || data.size() <= 0)
					continue;
				String[] columns = mBasedataDownloadDao.selectColumns(table);
				// Ceiling division: 250 rows gives 2 + 1 = 3 batches covering 0–99, 100–199 and
				// 200–249, while 200 rows gives exactly 2 and the short-tail branch never runs.
				int tableCount = data.size() / 100 + (data.size() % 100 > 0 ? 1 : 0);
				String insertSql = null;
				for (int i = 0; i < tableCount; i++) {
					List<Map<String, Object>> list2 ;
					if (i == (data.size() / 100)) {
						list2 = data.subList(i * 100, data.size());
					} else {
						list2 = data.subList(i * 100, (i + 1) * 100);
					}
					insertSql = DBUtil.jointInsertSql(table, list2, columns);
					mBasedataDownloadDao.insertTable(insertSql);
				}
			}
		} catch (Exception e) {
			// Any failure, including a value that is not a list, is logged and reported as false;
			// tables already cleared or refilled before the failure stay that way.
			TLog.e(e.toString());
			return false;
		}
		return true;
	}

	@Override
	public boolean deleteAllTableData() {
		return mBasedataDownloadDao.deleteAllTableData();
	}

	@Override
	public void deleteAllTable() {
		mBasedataDownloadDao.deleteAllTables();
	}

}
