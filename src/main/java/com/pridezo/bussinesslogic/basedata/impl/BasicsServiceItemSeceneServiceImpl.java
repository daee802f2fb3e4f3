/*
 * Flattens a JSON array of scene records into three local tables: scenes, their nodeList entries
 * and each node's itemList entries. Before storage, child maps get their parents' keys: nodes take
 * flowId, serviceItemId and serviceCompanyId, and items take flowNodeId, serviceItemId and
 * serviceCompanyId. Each table is then cleared and refilled in 100-row batches through
 * batchInsert.
 */
package com.pridezo.bussinesslogic.basedata.impl;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.basedata.service.BasicsServiceItemSeceneService;
import com.pridezo.dataaccess.basedata.dao.BasicsServiceItemSeceneDao;
import com.pridezo.dataaccess.util.DBUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicsServiceItemSeceneServiceImpl extends BaseService implements BasicsServiceItemSeceneService {

	private BasicsServiceItemSeceneDao mBasicsServiceItemSeceneDao;

	public BasicsServiceItemSeceneServiceImpl(Context applicationContext) {
		super(applicationContext);
		mBasicsServiceItemSeceneDao = new BasicsServiceItemSeceneDao(applicationContext);
	}

	@Override
	public void insertDatabase(String jsonStr) {
		List<Map<String, Object>> dataList = JSON.parseObject(jsonStr,  new TypeToken<List<Map<String, Object>>>(){}.getType());
		// A null or empty array returns before any table is cleared, so the existing local data is
		// kept.
		if(dataList==null||dataList.size()==0)
			return;

		List<Map<String, Object>> sceneInfo = new ArrayList<>();
		List<Map<String, Object>> sceneInfoNode = new ArrayList<>();
		List<Map<String, Object>> sceneInfoNodeItem = new ArrayList<>();
		for (Map<String, Object> sceneInfoMap : dataList) {
			// Every scene is stored, even one with no nodeList.
			sceneInfo.add(sceneInfoMap);
			List<Map<String, Object>> nodeList = (List<Map<String, Object>>)sceneInfoMap.get("nodeList");
			if(nodeList == null){
				continue;
			}
			for(Map<String, Object> node : nodeList){
				// These keys are written into the node map itself, so each node row carries its
				// scene's identifiers once flattened.
				node.put("flowId", sceneInfoMap.get("flowId"));
				node.put("serviceItemId", sceneInfoMap.get("serviceItemId"));
				node.put("serviceCompanyId", sceneInfoMap.get("serviceCompanyId"));
				sceneInfoNode.add(node);
				List<Map<String, Object>> itemList = (List<Map<String, Object>>)node.get("itemList");
				if(itemList == null){
					continue;
				}
				for(Map<String, Object> item : itemList){
					// Items take flowNodeId from their node, but serviceItemId and
					// serviceCompanyId straight from the scene.
					item.put("flowNodeId", node.get("flowNodeId"));
					item.put("serviceItemId", sceneInfoMap.get("serviceItemId"));
					item.put("serviceCompanyId", sceneInfoMap.get("serviceCompanyId"));
					sceneInfoNodeItem.add(item);
				}
			}
		}

		// Each table is cleared unconditionally, so a payload with scenes but no nodes leaves the
		// node and item tables empty.
		mBasicsServiceItemSeceneDao.clearTable("basics_service_item_secene_info");
		if (sceneInfo.size() > 0) {
			batchInsert("basics_service_item_secene_info", sceneInfo, mBasicsServiceItemSeceneDao.selectColumns("basics_service_item_secene_info"));
		}

		mBasicsServiceItemSeceneDao.clearTable("basics_service_item_secene_info_node");
		if (sceneInfoNode.size() > 0) {
			batchInsert("basics_service_item_secene_info_node", sceneInfoNode, mBasicsServiceItemSeceneDao.selectColumns("basics_service_item_secene_info_node"));
		}

		mBasicsServiceItemSeceneDao.clearTable("basics_service_item_secene_info_node_item");
		if (sceneInfoNodeItem.size() > 0) {
			batchInsert("basics_service_item_secene_info_node_item", sceneInfoNodeItem, mBasicsServiceItemSeceneDao.selectColumns("basics_service_item_secene_info_node_item"));
		}

	}

	private void batchInsert(String table, List<Map<String, Object>> data, String[] columns) {
		// Same ceiling split as the base-data loader: 100 rows make exactly one batch, and 101
		// make two, rows 0–99 and then row 100.
		int tableCount = data.size() / 100 + (data.size() % 100 > 0 ? 1 : 0);
		String insertSql = null;
		for (int i = 0; i < tableCount; i++) {
			List<Map<String, Object>> list;
			if (i == (data.size() / 100)) {
				list = data.subList(i * 100, data.size());
			} else {
				list = data.subList(i * 100, (i + 1) * 100);
			}
			insertSql = DBUtil.jointInsertSql(table, list, columns);
            // An insert failure is rethrown unchecked, which aborts the remaining batches and
            // tables; tables cleared earlier stay cleared.
            try {
                mBasicsServiceItemSeceneDao.insertTable(insertSql);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
	}
}
