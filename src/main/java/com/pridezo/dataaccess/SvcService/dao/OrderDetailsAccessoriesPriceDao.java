/*
 * Reads and writes the local SQLite tables behind service catalogues and spare-part stock: service
 * big classes, service classes, service items with activity prices, material info, stock inventory
 * and station storage. Most read methods build SQL text, run it through the instrumentation
 * wrapper's rawQuery or DBUtil's query helpers, and copy each cursor row into a bean. A recurring
 * flag, wOrder, picks between two kinds of query. One joins to svc_business_service_item and
 * filters by a business relation id. The other filters the catalogue tables by base_data_version.
 * The activity-price queries first read the work order's creation time through a
 * SyncOrderUploadDao, while the insert and stock-update methods wrap their writes in transactions
 * on the writable database.
 */
package com.pridezo.dataaccess.SvcService.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.SvcService.EmpServiceClassDevicePo;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 添加服务项目，配件单等 Dao 层
 */
public class OrderDetailsAccessoriesPriceDao extends BaseDao {
	/**
	 * Used only to load a work order by id, so that its creation time can bound the activity price
	 * window in the two activity-aware queries.
	 */
	private final SyncOrderUploadDao syncOrderUploadDao;

	public OrderDetailsAccessoriesPriceDao(Context context) {
		super(context);
		// Built once here from the same context and reused by every activity-price lookup of this
		// instance.
		syncOrderUploadDao = new SyncOrderUploadDao(context);
	}

	/**
	 * 根据wOrder  和版本  获取大类列表
	 *
	 * @param base_data_version
	 * @param value
	 * @param attributeCompanyId
	 * @return
	 */
	public List<ServiceBigClassBean> getServiceBigList(int base_data_version, boolean wOrder, String businessRelationId, Map<String, String> value, String attributeCompanyId) {
		// Two queries are built side by side. The first, buffer, joins big classes to business
		// service items for work-order mode. The second, buffer1, reads big classes directly by
		// data version. Only one of them runs, chosen by wOrder below.
		StringBuffer buffer = new StringBuffer();
		buffer.append("select distinct(sbsi.service_big_id),ssbc.big_class_name ,ssbc.update_time from ").append("svc_service_big_class").append(" ssbc ");
		buffer.append("left join ").append("svc_business_service_item").append(" sbsi ");
		buffer.append("on sbsi.service_big_id = ssbc.big_class_id");
		// The business relation id is always the first bound argument of the join query, ahead of
		// any company id.
		buffer.append(" where sbsi.business_identity_relation_id = ?");
		List<String> args = new ArrayList<>();
		args.add(businessRelationId);
		// args1 starts empty because buffer1 has no placeholder until the company filter is added.
		List<String> args1 = new ArrayList<>();
		StringBuffer buffer1 = new StringBuffer();
		buffer1.append("select big_class_id as service_big_id,big_class_name,update_time from ").append("svc_service_big_class").append(" where 1=1 ");
		// With version 3 and a map, rows pass if they match any of four alternatives. These are
		// built from the map entries keyed "3.0", "shangfu3.0", "after_sale_service3.0" and "2.0",
		// and their values are spliced into the SQL text rather than bound. In every other case
		// the version must match exactly, so version 2 gives "and base_data_version = 2".
		if (base_data_version == 3 && value != null) {
			buffer1.append(" and (");
			buffer1.append(" ( base_data_version = 3 and service_big_id = " + value.get("3.0") + " )");
			buffer1.append(" or ( base_data_version = 3 and big_class_id = " + value.get("shangfu3.0") + " )");
			buffer1.append(" or ( base_data_version = 3 and big_class_id = " + value.get("after_sale_service3.0") + " )");
			buffer1.append(" or ( base_data_version = 2 and service_big_id != " + value.get("2.0") + " )");
			buffer1.append(" )");
		} else {
			buffer1.append(" and base_data_version = " + base_data_version);
		}
		// The company filter goes into both queries and its value into both argument lists, so
		// whichever query runs has as many arguments as placeholders.
		if (!TextUtils.isEmpty(attributeCompanyId)) {
			buffer.append(" and ssbc.company_id = ?");
			buffer1.append(" and company_id = ?");
			args.add(attributeCompanyId);
			args1.add(attributeCompanyId);
		}
		String sql = null;
		String[] sqlArgs;
		// When wOrder is true the join query runs, and base_data_version and value have no effect
		// on the result.
		if (wOrder) {

			sql = buffer.toString();
			sqlArgs = args.toArray(new String[0]);
		} else {
			sql = buffer1.toString();
			sqlArgs = args1.toArray(new String[0]);
		}
		SQLiteDatabase db = this.getReadableDatabase();

		// The cursor is read to its end and then closed before the list is returned.
		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, sqlArgs);


		List<ServiceBigClassBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			ServiceBigClassBean big = new ServiceBigClassBean();
			// Both queries expose the id under the name service_big_id, with buffer1 aliasing
			// big_class_id to it, so one column lookup serves either branch.
			big.big_class_id = cursor.getInt(cursor.getColumnIndex("service_big_id"));
			big.big_class_name = cursor.getString(cursor.getColumnIndex("big_class_name"));
			big.update_time = cursor.getLong(cursor.getColumnIndex("update_time"));
			list.add(big);
		}
		cursor.close();

		return list;
	}

	/**
	 * 配件类目返回配件信息
	 *
	 * @param big_class_id
	 * @return
	 */
	public List<MaterialInfoBean> getAccessoriesPriceList(int big_class_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// big_class_id is concatenated into the SQL. The left join keeps materials that have no
		// channel supplier row, and for those rows mcm is null.
		String sql = "select mi.*,mcs.maintenance_channel_mark mcm from material_info mi left join svc_maintenance_channel_supplier mcs on mi.maintenance_channel_id=mcs.maintenance_channel_id  where mi.big_class_id=" + big_class_id;

		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, null);


		List<MaterialInfoBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			MaterialInfoBean material = new MaterialInfoBean();
			material.material_id = cursor.getInt(cursor.getColumnIndex("material_id"));
			material.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			material.material_name = cursor.getString(cursor.getColumnIndex("material_name"));
			material.material_no = cursor.getString(cursor.getColumnIndex("material_no"));
			material.sale_price = cursor.getDouble(cursor.getColumnIndex("sale_price"));
			// mcm is the alias the select list gives to maintenance_channel_mark.
			material.maintenance_channel_mark = cursor.getString(cursor.getColumnIndex("mcm"));
			list.add(material);
		}
		cursor.close();

		return list;
	}

	/**
	 * 根据名称查配件
	 *
	 * @param name 配件名称或者型号
	 * @return
	 */
	public List<MaterialInfoBean> getAccessoriesPriceListByName(String name) {
		List<MaterialInfoBean> list = new ArrayList<>();
		// A null or empty name skips the query entirely and yields an empty list.
		if (name != null && name.length() > 0) {
			SQLiteDatabase db = this.getReadableDatabase();
			String sql = "select material_id,big_class_id,material_name,material_no,sale_price from material_info where material_name like ? or material_no like ?";
			// The same pattern is bound twice so that a match on either the name or the number
			// returns the row; "ab" becomes "%ab%" for both placeholders.
			String[] args = new String[]{"%" + name + "%", "%" + name + "%"};

			Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, args);


			while (cursor.moveToNext()) {
				MaterialInfoBean material = new MaterialInfoBean();
				material.material_id = cursor.getInt(cursor.getColumnIndex("material_id"));
				material.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
				material.material_name = cursor.getString(cursor.getColumnIndex("material_name"));
				material.material_no = cursor.getString(cursor.getColumnIndex("material_no"));
				material.sale_price = cursor.getDouble(cursor.getColumnIndex("sale_price"));
				list.add(material);
			}
			cursor.close();

		}
		return list;
	}

	public List<SvcServiceClassEntity> getServiceClass(String companyId, int base_data_version, boolean wOrder, String businessRelationId, Map<String, String> value) {
		// Builds a three-level tree: big class, then its devices, then each device's service
		// classes. It runs one device query per big class and, through the device row handler, one
		// service-class query per device, so the number of queries grows with the number of
		// devices.
		List<SvcServiceClassEntity> classEntities = new ArrayList<>();
		List<ServiceBigClassBean> list = getServiceBigList(base_data_version, wOrder, businessRelationId, value, companyId);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ServiceBigClassBean big = list.get(i);
				SvcServiceClassEntity entity = new SvcServiceClassEntity();
				entity.big_class_id = big.big_class_id;
				entity.big_class_name = big.big_class_name;
				List<EmpServiceClassDevicePo> empServiceClassDevicePoList = getServiceClassDevicePoList(big.big_class_id, base_data_version, companyId);
				entity.serviceClassDevicePoList = empServiceClassDevicePoList ;
				classEntities.add(entity);
			}
		}
		return classEntities;
	}

	/**
	 * Reads enabled device rows for one big class, optionally limited to one company, ordered by
	 * serial_num. The row handler maps each row by column name into EmpServiceClassDevicePo and
	 * then loads that device's enabled service classes, so each nested query runs while the device
	 * cursor is still being read.
	 */
	public List<EmpServiceClassDevicePo> getServiceClassDevicePoList(final int big_class_id,final int base_data_version,final String companyId) {
		StringBuffer sql = new StringBuffer();
		List<String> params = new ArrayList<>();
		sql.append("select * from ").append("service_class_device");
		sql.append(" where enable_flag=1 ");
		sql.append(" and big_class_id = ? ");
		// The int id is bound as text through the string argument array.
		params.add(big_class_id + "");
		if (!TextUtils.isEmpty(companyId)) {
			sql.append(" and company_id = ? ");
			params.add(companyId);
		}
		sql.append(" order by serial_num");
		return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), params.toArray(new String[]{}),
				new RowHandler<EmpServiceClassDevicePo>() {
					@Override
					public EmpServiceClassDevicePo handler(Cursor cursor) throws Exception {
						EmpServiceClassDevicePo devicePo = CursorUtils.mapToBean(EmpServiceClassDevicePo.class, cursor);
						List<SvcServiceClassBean> classBeanList = getSvcServiceClassBeanList(devicePo.getDeviceId(), base_data_version, companyId);
						devicePo.setSvcServiceClassBeans(classBeanList);
						return devicePo;
					}
				});

	}

	/**
	 * device_id is concatenated into the SQL and only the company filter is bound. When companyId
	 * is empty, args stays null and rawQuery gets no arguments.
	 */
	public List<SvcServiceClassBean> getSvcServiceClassBeanList(int device_id,int base_data_version,String companyId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from ").append("svc_service_class");
		buffer.append(" where device_id = " + device_id);
		buffer.append(" and enable_flag=1 ");
		String[] args = null;
		if (!TextUtils.isEmpty(companyId)) {
			buffer.append(" and company_id = ?");
			args = new String[]{companyId};
		}

		SQLiteDatabase db = this.getReadableDatabase();
		String sql = buffer.toString();
		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, args);
		List<SvcServiceClassBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			SvcServiceClassBean svcServiceClass = new SvcServiceClassBean();
			svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
			svcServiceClass.service_class_name = cursor.getString(cursor.getColumnIndex("service_class_name"));
			list.add(svcServiceClass);
		}
		cursor.close();
		return list;
	}

	/**
	 * 根据大类返回子类列表
	 *
	 * @param big_class_id 大类id
	 * @return list
	 */
	public List<SvcServiceClassBean> getSvcServiceClassList(int big_class_id, Integer servicesAreaId, int base_data_version, boolean wOrder, String businessRelationId) {
		// Reads the enabled service classes of one big class. In work-order mode the rows come
		// from the join to business service items, deduplicated on service_class_id and filtered
		// by the bound relation id. Otherwise all class columns are read and base_data_version
		// must match.
		StringBuffer buffer = new StringBuffer();
		buffer.append("select ");
		if (wOrder) {
			buffer.append("distinct(sbsi.service_class_id),ssc.big_class_id,ssc.service_class_name,ssc.update_time ");
		}else {
			buffer.append("* ");
		}
		buffer.append("from ");
		buffer.append("svc_service_class ").append("ssc ");
		if (wOrder) {
			buffer.append("left join ").append("svc_business_service_item ").append("sbsi  ");
			buffer.append("on sbsi.service_class_id = ssc.service_class_id ");
		}
		buffer.append("where 1=1 ");
		buffer.append("and ssc.big_class_id=" + big_class_id);
		// A null servicesAreaId adds no filter. The value -1 yields "(ssc.attribute_company_id is
		// null or ssc.attribute_company_id = -1)", and any other value, such as 12, yields
		// "ssc.attribute_company_id = 12".
		if (servicesAreaId != null) {
			if (servicesAreaId == -1) {
				buffer.append(" and (ssc.attribute_company_id is null or ssc.attribute_company_id =  -1)");
			} else {
				buffer.append(" and ssc.attribute_company_id =  " + servicesAreaId);
			}
		}
		buffer.append(" and ssc.enable_flag=1 ");
		String[] args = null;
		// Only the work-order branch adds a placeholder, so args is non-null exactly when wOrder
		// is true.
		if (!wOrder) {
			buffer.append(" and ssc.base_data_version = " + base_data_version);
		} else {
			buffer.append(" and sbsi.business_identity_relation_id = ?");
			args = new String[]{businessRelationId};
		}

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = buffer.toString();
		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, args);


		List<SvcServiceClassBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			SvcServiceClassBean svcServiceClass = new SvcServiceClassBean();
			svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
			svcServiceClass.service_class_name = cursor.getString(cursor.getColumnIndex("service_class_name"));
			list.add(svcServiceClass);
		}
		cursor.close();
		return list;
	}

	/**
	 * 根据大类获取服务项目
	 *
	 * @param service_id 大类id
	 * @return
	 */
	public List<SvcServiceItemBean> getSvcServiceItemByBigClassId(int service_id, String wStr,
																  int base_data_version, boolean wOrder, String businessRelationId) {
		// wStr must already be a parenthesized list such as "(4,7)", because it is spliced
		// directly after "in". In work-order mode the relation id and the big class id are bound
		// in that order, matching the two placeholders. Otherwise every value is concatenated into
		// the SQL and args stays null.
		String[] args = null;
		String sql = "";
		if (wOrder) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("select * from ").append("svc_service_item").append(" ssi left join ").append("svc_business_service_item").append(" sbsi  ");
			stringBuffer.append(" on sbsi.service_item_id = ssi.service_item_id");
			stringBuffer.append(" where sbsi.business_identity_relation_id = ? ");
			stringBuffer.append(" and sbsi.service_class_id in " + wStr);
			stringBuffer.append(" and sbsi.service_big_id = ? ");
			stringBuffer.append(" and ssi.enable_flag = 1 ");
			args = new String[]{businessRelationId, service_id + ""};
			sql = stringBuffer.toString();
		} else {
			sql = "select * from " + "svc_service_item" + " where big_class_id=" + service_id + " and enable_flag=1 "
					+ "and service_class_id in " + wStr + " and base_data_version=" + base_data_version;
		}
		SQLiteDatabase db = this.getReadableDatabase();


		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, args);

		List<SvcServiceItemBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			SvcServiceItemBean svcServiceClass = new SvcServiceItemBean();
			svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
			svcServiceClass.service_item_name = cursor.getString(cursor.getColumnIndex("service_item_name"));
			svcServiceClass.service_item_id = cursor.getInt(cursor.getColumnIndex("service_item_id"));
			svcServiceClass.service_fee = cursor.getDouble(cursor.getColumnIndex("service_fee"));
			// No activity price applies in this query, so the original price is the catalogue fee
			// itself.
			svcServiceClass.origin_price = svcServiceClass.service_fee;
			svcServiceClass.needPhotoFlag = cursor.getInt(cursor.getColumnIndex("need_photo_flag"));
			svcServiceClass.needReasonResultFlag = cursor.getInt(cursor.getColumnIndex("need_reason_result_flag"));
			list.add(svcServiceClass);
		}
		cursor.close();

		return list;
	}

	/**
	 * 根据大类 和  改订单的时间  以及 下单时间  获取 某段时间内的优惠价格
	 *
	 * @param service_id       大类编号
	 * @param activityBudgetId 活动类目表Id
	 * @return
	 */
	public Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId(String workOrderId, Integer service_id, String keyword, int activityBudgetId, String wStr,
																									   int base_data_version, String companyId, String stationId, String stationName, String cityId) {
		// The work order's creation time in milliseconds must fall within a budget item's
		// inclusive begin_time to end_time range for that item's preferential price to apply.
		long createTime = syncOrderUploadDao.selectWorkOrderByWorkOrderId(workOrderId).getCreateTime().getTime();
		//商品id，商品
		SparseArray<SvcServiceItemBean> sparseArray = new SparseArray<>();
		StringBuilder sb = new StringBuilder();
		String[] args = null;
		String where = " where 1=1 ";
		// Only one narrowing filter is used, in this order of priority: a big class id, then a
		// name keyword, then wStr. wStr may be a single service class id or a parenthesized list,
		// and the presence of "(" decides which.
		if (service_id != null) {
			where = " where 1=1  and ssi.big_class_id=" + service_id;
		} else if (!TextUtils.isEmpty(keyword)) {
			where = " where 1=1  and ssi.service_item_name like ?";
			// The keyword placeholder comes before the company placeholders in the final SQL, so
			// its pattern must be the first argument.
			args = new String[]{"%" + keyword + "%"};
		} else if (!TextUtils.isEmpty(wStr)) {
			// wStr 为服务子类ID，带括号时为 in 列表
			if (wStr.contains("(")) {
				where = " where 1=1  and ssi.service_class_id in " + wStr;
			} else {
				where = " where 1=1  and ssi.service_class_id=" + wStr;
			}
		}
		if (!TextUtils.isEmpty(companyId)) {
			where += " and ssi.company_id = ?";
			where += " and ssc.company_id = ?";
			// The arguments are rebuilt to follow placeholder order. With keyword "x" and company
			// "5" they become ["%x%", "5", "5"]; without a keyword they are ["5", "5"].
			args = args == null ? new String[]{companyId, companyId} : new String[]{args[0], companyId, companyId};
		}
		where += " and ssi.enable_flag=1";
		// ifnull falls back to the catalogue fee when no budget row joined. With a fee of 100 and
		// a matching activity price of 80, the bean gets service_fee 80 and origin_price 100; with
		// no matching row, both are 100.
		sb.append("select ssi.*,ifnull(sabi.preferential_price,ssi.service_fee) preferential_price ");
		sb.append(" , ssc.security_check_status , ssc.security_status , ssc.ordinary_table_status , ssc.card_table_status , ssc.master_data_association , ssc.service_class_name ");
		// The activity id, the del_flag test and the creation-time window sit in the join
		// condition rather than in WHERE. Items without a current budget row are therefore still
		// returned, at their normal fee.
		sb.append("from ").append("svc_service_item").append(" ssi ")
				.append("left join ").append("svc_activity_budget_item").append(" sabi ")
				.append(" on ").append("ssi.service_item_id=sabi.service_items_id and ").append("sabi.activity_id =").append(activityBudgetId).append(" and del_flag=   0 ")
				.append("AND ").append("sabi.begin_time <=").append(createTime).append(" and ")
				.append("sabi.end_time >= ").append(createTime).append(" left join svc_service_class ssc on ssi.service_class_id=ssc.service_class_id").append(where).append(";");


		SQLiteDatabase db = this.getReadableDatabase();


		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sb.toString(), args);

		while (cursor.moveToNext()) {
			SvcServiceItemBean svcServiceClass = new SvcServiceItemBean();
			svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
			svcServiceClass.service_item_name = cursor.getString(cursor.getColumnIndex("service_item_name"));
			svcServiceClass.service_item_id = cursor.getInt(cursor.getColumnIndex("service_item_id"));
			// origin_price always holds the catalogue fee, while service_fee holds the possibly
			// discounted price from the ifnull column.
			svcServiceClass.origin_price = cursor.getDouble(cursor.getColumnIndex("service_fee"));
			svcServiceClass.service_fee = cursor.getDouble(cursor.getColumnIndex("preferential_price"));
			svcServiceClass.needPhotoFlag = cursor.getInt(cursor.getColumnIndex("need_photo_flag"));
			svcServiceClass.needReasonResultFlag = cursor.getInt(cursor.getColumnIndex("need_reason_result_flag"));
			svcServiceClass.setMasterDataAssociation(cursor.getString(cursor.getColumnIndex("master_data_association")));
			svcServiceClass.setCardTableStatus(cursor.getString(cursor.getColumnIndex("card_table_status")));
			svcServiceClass.setOrdinaryTableStatus(cursor.getString(cursor.getColumnIndex("ordinary_table_status")));
			svcServiceClass.setSecurityStatus(cursor.getString(cursor.getColumnIndex("security_status")));
			svcServiceClass.setSecurityCheckStatus(cursor.getString(cursor.getColumnIndex("security_check_status")));
			svcServiceClass.setServiceClassName(cursor.getString(cursor.getColumnIndex("service_class_name")));
			svcServiceClass.setCompanyId(companyId);
			svcServiceClass.setStationId(stationId);
			svcServiceClass.setStationName(stationName);
			svcServiceClass.setCityId(cityId);
			svcServiceClass.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
			// Each item is stamped with order_operation_role 2, the NORMAL order type and an empty
			// sale order number. Company, station and city come from the arguments, not from the
			// row.
			svcServiceClass.order_operation_role = 2;
			svcServiceClass.order_type = ServiceItemOrderType.NORMAL.getCode();
			svcServiceClass.setSaleOrderNo("");
			// Keying by service_item_id drops duplicates: if the joins produce several rows for
			// one item, SparseArray.put lets the last row read replace the earlier ones.
			sparseArray.put(svcServiceClass.service_item_id,svcServiceClass);
		}

		cursor.close();
		// DBUtil.sparseArray2List turns the collected entries into the returned collection.
		return DBUtil.sparseArray2List(sparseArray);
	}

	/**
	 * Does the same lookup as the method above, with two differences. When neither a big class nor
	 * a keyword is given, wStr is always treated as a parenthesized in-list. Rows are also
	 * filtered by data version.
	 */
	public Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId1(String workOrderId, Integer service_id, String keyword, int activityBudgetId, String wStr,
																									  int base_data_version, Map<String, String> value, String companyId, String stationId, String stationName, String cityId) {
		long createTime = syncOrderUploadDao.selectWorkOrderByWorkOrderId(workOrderId).getCreateTime().getTime();
		//商品id，商品
		SparseArray<SvcServiceItemBean> sparseArray = new SparseArray<>();
		StringBuilder sb = new StringBuilder();
		String[] args = null;
		String where = " where 1=1 ";
		// The priority is again big class id, then keyword, then wStr. A non-empty wStr must
		// contain its own parentheses, because it is spliced after "in".
		if (service_id != null) {
			where = " where 1=1  and ssi.big_class_id=" + service_id;
		} else if (!TextUtils.isEmpty(keyword)) {
			where = " where 1=1  and ssi.service_item_name like ?";
			args = new String[]{"%" + keyword + "%"};
		} else if (StringUtils.isNotEmpty(wStr)) {
			// wStr 为服务子类ID的 in 列表
			where = " where 1=1  and ssi.service_class_id in " + wStr;
		}
		where += " and ssi.enable_flag=1";
		String whereFull = where;
		// Version 3 with a map accepts items from the four alternatives keyed "3.0", "shangfu3.0",
		// "after_sale_service3.0" and "2.0", as in getServiceBigList but tested on
		// ssi.big_class_id. Any other case requires an exact ssi.base_data_version match.
		if (base_data_version == 3 && value != null) {
			whereFull += " and (";
			whereFull += " ( ssi.base_data_version = 3 and ssi.big_class_id = " + value.get("3.0") + " )";
			whereFull += " or ( ssi.base_data_version = 3 and ssi.big_class_id = " + value.get("shangfu3.0") + " )";
			whereFull += " or ( ssi.base_data_version = 3 and ssi.big_class_id = " + value.get("after_sale_service3.0") + " )";
			whereFull += " or ( ssi.base_data_version = 2 and ssi.big_class_id != " + value.get("2.0") + " )";
			whereFull += " )";
		} else {
			whereFull += " and ssi.base_data_version = " + base_data_version;
		}
		// The company placeholders come after the version filter, which has none, so the argument
		// order is still the keyword pattern first, then the company id twice.
		if (StringUtils.isNotEmpty(companyId)) {
			whereFull += " and ssi.company_id = ?";
			whereFull += " and ssc.company_id = ?";
			args = args == null ? new String[]{companyId, companyId} : new String[]{args[0], companyId, companyId};
		}
		sb.append("select ssi.*,ifnull(sabi.preferential_price,ssi.service_fee) preferential_price ");
		sb.append(" , ssc.security_check_status , ssc.security_status , ssc.ordinary_table_status , ssc.card_table_status , ssc.master_data_association , ssc.service_class_name ");
		// The join condition here qualifies del_flag with sabi and uses the same inclusive window,
		// begin_time <= createTime <= end_time.
		sb.append("from ").append("svc_service_item").append(" ssi ")
				.append("left join ").append("svc_activity_budget_item").append(" sabi ")
				.append(" on ").append("ssi.service_item_id=sabi.service_items_id and ").append("sabi.activity_id =").append(activityBudgetId).append(" and sabi.del_flag=0 ")
				.append("AND ").append("sabi.begin_time <=").append(createTime).append(" and ")
				.append("sabi.end_time >= ").append(createTime).append(" left join svc_service_class ssc on ssi.service_class_id=ssc.service_class_id").append(whereFull).append(";");

		SQLiteDatabase db = this.getReadableDatabase();


		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sb.toString(), args);

		while (cursor.moveToNext()) {
			SvcServiceItemBean svcServiceClass = new SvcServiceItemBean();
			svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
			svcServiceClass.service_item_name = cursor.getString(cursor.getColumnIndex("service_item_name"));
			svcServiceClass.service_item_id = cursor.getInt(cursor.getColumnIndex("service_item_id"));
			svcServiceClass.origin_price = cursor.getDouble(cursor.getColumnIndex("service_fee"));
			svcServiceClass.service_fee = cursor.getDouble(cursor.getColumnIndex("preferential_price"));
			svcServiceClass.needPhotoFlag = cursor.getInt(cursor.getColumnIndex("need_photo_flag"));
			svcServiceClass.needReasonResultFlag = cursor.getInt(cursor.getColumnIndex("need_reason_result_flag"));
			svcServiceClass.setMasterDataAssociation(cursor.getString(cursor.getColumnIndex("master_data_association")));
			svcServiceClass.setCardTableStatus(cursor.getString(cursor.getColumnIndex("card_table_status")));
			svcServiceClass.setOrdinaryTableStatus(cursor.getString(cursor.getColumnIndex("ordinary_table_status")));
			svcServiceClass.setSecurityStatus(cursor.getString(cursor.getColumnIndex("security_status")));
			svcServiceClass.setSecurityCheckStatus(cursor.getString(cursor.getColumnIndex("security_check_status")));
			svcServiceClass.setServiceClassName(cursor.getString(cursor.getColumnIndex("service_class_name")));
			svcServiceClass.setCompanyId(companyId);
			svcServiceClass.setStationId(stationId);
			svcServiceClass.setStationName(stationName);
			svcServiceClass.setCityId(cityId);
			svcServiceClass.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
			svcServiceClass.order_operation_role = 2;
			svcServiceClass.order_type = ServiceItemOrderType.NORMAL.getCode();
			svcServiceClass.setSaleOrderNo("");
			// Items are deduplicated by service_item_id here as well, with the last row read kept.
			sparseArray.put(svcServiceClass.service_item_id,svcServiceClass);
		}

		cursor.close();
		return DBUtil.sparseArray2List(sparseArray);
	}

	/**
	 * 根据子类获取服务项目
	 *
	 * @param service_id 子类id
	 * @return
	 */
	public List<SvcServiceItemBean> getSvcServiceItemByServiceId(String service_id ,int base_data_version, boolean wOrder, String businessRelationId,
																 String companyId, String stationId, String stationName, String cityId) {
		// Reads enabled service items for one service class id or a parenthesized list of ids,
		// joined to svc_service_class for the status columns and class name. A service_id that
		// contains "(" is treated as a list; anything else is treated as a single id.
		String[] args = null;
		String sql = "";
		if (wOrder) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("select sbsi.* , ssi.* ");
			stringBuffer.append(", ssc.security_check_status , ssc.security_status , ssc.ordinary_table_status , ssc.card_table_status , ssc.master_data_association , ssc.service_class_name");
			stringBuffer.append(" from ").append("svc_business_service_item").append(" sbsi left join ").append("svc_service_item").append(" ssi  ");
			stringBuffer.append(" on sbsi.service_item_id = ssi.service_item_id ");

			stringBuffer.append(" left join svc_service_class ssc on sbsi.service_class_id=ssc.service_class_id ");

			stringBuffer.append(" where sbsi.business_identity_relation_id = ? ");
			// In a list, each id gets its own placeholder, counted by splitting on commas. For
			// example, "(4, 7)" splits into two parts and gives "in (?,?)".
			if (!TextUtils.isEmpty(service_id) && service_id.contains("(")) {
				// 多ID
				stringBuffer.append(" and sbsi.service_class_id in (" + TextUtils.join(",", Collections.nCopies(service_id.split(",").length, "?")) + ")");
			}else {
				stringBuffer.append(" and sbsi.service_class_id = ? ");
			}
			if(!TextUtils.isEmpty(companyId)){
				stringBuffer.append(" and ssi.company_id = ? ");
			}
			stringBuffer.append(" and ssi.enable_flag = 1 ");
			// These arrays fit the single-id form; for a list they are replaced just below.
			if(!TextUtils.isEmpty(companyId)){
				args = new String[]{businessRelationId, service_id + "", companyId};
			} else {
				args = new String[]{businessRelationId, service_id + ""};
			}
			if (!TextUtils.isEmpty(service_id) && service_id.contains("(")) {
				// Parentheses and whitespace are stripped before splitting, so "(4, 7)" becomes
				// ["4", "7"]. The relation id is inserted first and the company id appended last,
				// which follows placeholder order.
				List<String> list = new ArrayList<>(Arrays.asList(service_id.replaceAll("[()\\s]", "").split(",")));
				list.add(0, businessRelationId);
				if (!TextUtils.isEmpty(companyId)) list.add(companyId);
				args = list.toArray(new String[0]);
			}
			sql = stringBuffer.toString();
		} else {
			// Outside work-order mode, the ids are concatenated into the SQL and only the two
			// company placeholders are bound, when present.
			if (!TextUtils.isEmpty(service_id) && service_id.contains("(")) {
				sql = "select ssi.* , ssc.security_check_status , ssc.security_status , ssc.ordinary_table_status , ssc.card_table_status , ssc.master_data_association  , ssc.service_class_name from ";
				sql += "svc_service_item ssi "
						+ " left join svc_service_class ssc on ssi.service_class_id=ssc.service_class_id "
						+ " where ssi.service_class_id in " + service_id;
			} else {
				sql = "select ssi.* , ssc.security_check_status , ssc.security_status , ssc.ordinary_table_status , ssc.card_table_status , ssc.master_data_association  , ssc.service_class_name from ";
				sql += "svc_service_item ssi "
						+ " left join svc_service_class ssc on ssi.service_class_id=ssc.service_class_id "
						+ " where ssi.service_class_id=" + service_id;
			}
			sql = sql + " and ssi.enable_flag=1";

			if(!TextUtils.isEmpty(companyId)){
				sql += " and ssi.company_id = ? ";
				sql += " and ssc.company_id = ? ";
				args = new String[]{companyId, companyId};
			}
		}
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;

		cursor = SQLiteInstrumentation.rawQuery(db, sql, args);



		List<SvcServiceItemBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			SvcServiceItemBean svcServiceClass = new SvcServiceItemBean();
			svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
			svcServiceClass.service_item_name = cursor.getString(cursor.getColumnIndex("service_item_name"));
			svcServiceClass.service_item_id = cursor.getInt(cursor.getColumnIndex("service_item_id"));
			svcServiceClass.service_fee = cursor.getDouble(cursor.getColumnIndex("service_fee"));
			// Prices in this query ignore activities, so the original price equals the fee.
			svcServiceClass.origin_price = svcServiceClass.service_fee;
			svcServiceClass.needPhotoFlag = cursor.getInt(cursor.getColumnIndex("need_photo_flag"));
			svcServiceClass.needReasonResultFlag = cursor.getInt(cursor.getColumnIndex("need_reason_result_flag"));
			svcServiceClass.setMasterDataAssociation(cursor.getString(cursor.getColumnIndex("master_data_association")));
			svcServiceClass.setCardTableStatus(cursor.getString(cursor.getColumnIndex("card_table_status")));
			svcServiceClass.setOrdinaryTableStatus(cursor.getString(cursor.getColumnIndex("ordinary_table_status")));
			svcServiceClass.setSecurityStatus(cursor.getString(cursor.getColumnIndex("security_status")));
			svcServiceClass.setSecurityCheckStatus(cursor.getString(cursor.getColumnIndex("security_check_status")));
			svcServiceClass.setServiceClassName(cursor.getString(cursor.getColumnIndex("service_class_name")));
			svcServiceClass.setCompanyId(companyId);
			svcServiceClass.setStationId(stationId);
			svcServiceClass.setStationName(stationName);
			svcServiceClass.setCityId(cityId);
			svcServiceClass.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
			// Beans are stamped the same way as in the activity queries: role 2, NORMAL order
			// type, an empty sale order number, and location fields from the arguments.
			svcServiceClass.order_operation_role = 2;
			svcServiceClass.order_type = ServiceItemOrderType.NORMAL.getCode();
			svcServiceClass.setSaleOrderNo("");
			list.add(svcServiceClass);
		}
		cursor.close();

		return list;
	}

	/**
	 * 根据名称模糊搜索服务项目
	 *
	 * @return
	 */
	public List<SvcServiceItemBean> getSvcServiceItemListByName(String serviceItemName,String wStr,int base_data_version,Map<String, String> value,
																	String companyId,String stationId, String stationName, String cityId) {
		List<SvcServiceItemBean> list = new ArrayList<>();
		// A null or empty name returns an empty list without running a query.
		if (serviceItemName != null && serviceItemName.length() > 0) {
			// The left join adds each item's class status columns and class name to the row.
			StringBuffer sqlBuffer = new StringBuffer("select ssi.*,ssc.* from svc_service_item ssi ");
			sqlBuffer.append(" left join svc_service_class ssc on ssi.service_class_id = ssc.service_class_id ");
			sqlBuffer.append(" where 1=1 ");
			sqlBuffer.append(" and ssi.service_item_name like ?");
			sqlBuffer.append(" and ssi.enable_flag=1 ");
			// A non-empty wStr must be a parenthesized list such as "(4,7)", because it follows
			// "in".
			if(StringUtils.isNotEmpty(wStr))
			{
				sqlBuffer.append(" and ssi.service_class_id in " + wStr);
			}
			if(StringUtils.isNotEmpty(companyId)){
				sqlBuffer.append(" and ssi.company_id = ?");
				sqlBuffer.append(" and ssc.company_id = ?");
			}

			// The version rule matches the activity-aware lookup: four map-based alternatives for
			// version 3 with a map, an exact match otherwise.
			if (base_data_version == 3 && value != null) {
				sqlBuffer.append(" and (");
				sqlBuffer.append(" ( ssi.base_data_version = 3 and ssi.big_class_id = " + value.get("3.0") + " )");
				sqlBuffer.append(" or ( ssi.base_data_version = 3 and ssi.big_class_id = " + value.get("shangfu3.0") + " )");
				sqlBuffer.append(" or ( ssi.base_data_version = 3 and ssi.big_class_id = " + value.get("after_sale_service3.0") + " )");
				sqlBuffer.append(" or ( ssi.base_data_version = 2 and ssi.big_class_id != " + value.get("2.0") + " )");
				sqlBuffer.append(" )");
			} else {
				sqlBuffer.append(" and ssi.base_data_version = " + base_data_version);
			}

			SQLiteDatabase db = this.getReadableDatabase();
			String sql = sqlBuffer.toString();
			// The argument order follows the placeholders: the like pattern first, then the
			// company id twice when a company is given.
			String[] args = StringUtils.isNotEmpty(companyId)
					? new String[]{"%" + serviceItemName + "%", companyId, companyId}
					: new String[]{"%" + serviceItemName + "%"};
			Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, args);

			while (cursor.moveToNext()) {
				SvcServiceItemBean svcServiceClass = new SvcServiceItemBean();
				svcServiceClass.big_class_id = cursor.getInt(cursor.getColumnIndex("big_class_id"));
				svcServiceClass.service_class_id = cursor.getInt(cursor.getColumnIndex("service_class_id"));
				svcServiceClass.service_item_name = cursor.getString(cursor.getColumnIndex("service_item_name"));
				svcServiceClass.service_item_id = cursor.getInt(cursor.getColumnIndex("service_item_id"));
				svcServiceClass.service_fee = cursor.getDouble(cursor.getColumnIndex("service_fee"));
				svcServiceClass.origin_price = svcServiceClass.service_fee;
				svcServiceClass.needPhotoFlag = cursor.getInt(cursor.getColumnIndex("need_photo_flag"));
				svcServiceClass.needReasonResultFlag = cursor.getInt(cursor.getColumnIndex("need_reason_result_flag"));
				svcServiceClass.setMasterDataAssociation(cursor.getString(cursor.getColumnIndex("master_data_association")));
				svcServiceClass.setCardTableStatus(cursor.getString(cursor.getColumnIndex("card_table_status")));
				svcServiceClass.setOrdinaryTableStatus(cursor.getString(cursor.getColumnIndex("ordinary_table_status")));
				svcServiceClass.setSecurityStatus(cursor.getString(cursor.getColumnIndex("security_status")));
				svcServiceClass.setSecurityCheckStatus(cursor.getString(cursor.getColumnIndex("security_check_status")));
				svcServiceClass.setServiceClassName(cursor.getString(cursor.getColumnIndex("service_class_name")));
				svcServiceClass.setCompanyId(companyId);
				svcServiceClass.setStationId(stationId);
				svcServiceClass.setStationName(stationName);
				svcServiceClass.setCityId(cityId);
				svcServiceClass.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
				svcServiceClass.order_operation_role = 2;
				svcServiceClass.order_type = ServiceItemOrderType.NORMAL.getCode();
				svcServiceClass.setSaleOrderNo("");
				list.add(svcServiceClass);
			}
			cursor.close();

		}
		return list;
	}

	/**
	 * 根据名称模糊搜索服务项目 包含   活动
	 *
	 * @param workOrderId      工单id
	 * @param serviceItemName  服务名称
	 * @param activityBudgetId 活动批次id
	 * @param wStr             拼接成的查询条件名称字符串
	 * @return 项目列表
	 */
	public List<SvcServiceItemBean> getSvcServiceItemListByName1(String workOrderId, String serviceItemName,
																 int activityBudgetId, String wStr, int base_data_version,
																 Map<String, String> value, String compnayId, String stationId, String stationName, String cityId
	) {
		// Delegates to the activity-aware lookup with no big class, so the name acts as the
		// keyword filter. If the name is empty, wStr decides the filter instead.
		return (List<SvcServiceItemBean>) getSvcServiceItemByBigClassIdAndActivityBudgetId1(workOrderId, null, serviceItemName, activityBudgetId, wStr, base_data_version, value, compnayId, stationId, stationName, cityId);
	}

	/**
	 * 根据大类id查询所有的拥有的配件
	 *
	 * @param bigClassIn 拼接好的 in 条件字符串
	 * @param countId    库位id，-1 表示不限库位
	 * @return
	 */
	public List<MaterialStockInfo> getMyStockByBigClass(String bigClassIn, int countId) {
		// Reads stock rows with their material info and channel mark, for materials whose big
		// class is in bigClassIn. bigClassIn is a parenthesized list spliced into the SQL.
		StringBuffer sql = new StringBuffer();
		sql.append("select mi.*, msi.*, mcs.maintenance_channel_mark mcm from ").append("material_stock_inventory").append(" msi ");
		sql.append(" left join ").append("material_info").append(" mi ");
		sql.append("on mi.material_id=msi.material_id ");
		sql.append(" left join ").append("svc_maintenance_channel_supplier").append(" mcs ");
		sql.append(" on mi.maintenance_channel_id=mcs.maintenance_channel_id ");
		sql.append(" where mi.big_class_id in " + bigClassIn);
		// A countId of -1 leaves out the location filter and passes an empty argument array; any
		// other value is bound as the storage location id.
		if (countId != -1) {
			sql.append(" and msi.storage_location_id = ?");
		}
		// The ordering has three keys. "stock_count = 0" ascending puts nonzero counts before zero
		// counts. "stock_count>0" ascending then puts non-positive counts before positive ones.
		// Counts of 5, 0 and -2 therefore come out as -2, 5, 0. In SQLite, a cast to Long gets
		// NUMERIC affinity, so material numbers "9" and "10" then sort as numbers, with 9 first.
		sql.append(" order by msi.stock_count = 0 asc, " + " msi.stock_count>0 asc,cast(mi.material_no as Long) asc");
		List<MaterialStockInfo> list = null;
		try {
			list = DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), countId != -1 ? new String[]{String.valueOf(countId)} : new String[]{}, new RowHandler<MaterialStockInfo>() {
				@Override
				public MaterialStockInfo handler(Cursor cursor) throws Exception {
					MaterialStockInfo materialStockInfo = new MaterialStockInfo();
					materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
					materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
					materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
					materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
					materialStockInfo.empId = cursor.getInt(cursor.getColumnIndex("emp_id"));
					materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
					materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
					// stock_count is read as text and parsed into a BigDecimal, which keeps its
					// exact decimal form; a null column leaves stockCount unset.
					String stockCountStr = cursor.getString(cursor.getColumnIndex("stock_count"));
					if (stockCountStr != null) {
						materialStockInfo.stockCount = new BigDecimal(stockCountStr);
					}
					materialStockInfo.maintenanceChannelMark = cursor.getString(cursor.getColumnIndex("mcm"));
					return materialStockInfo;
				}
			});
		} catch (BusinessException e) {
			// On BusinessException the stack trace is printed and the method returns null, not an
			// empty list.
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 根据库存表根据 配件名称在配件库存表中模糊搜索 带出 mi.big_class_id,mi.material_id,mi.material_name,mi.material_no,mis.stock_count
	 *
	 * @param materialName
	 * @return
	 */
	public List<MaterialStockInfo> getMyStockByMaterialNameAndNo1(String materialName) {
		List<MaterialStockInfo> materialStockInfoList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		// The join condition sits in WHERE rather than in an ON clause, so only stock rows with a
		// matching material row are returned.
		String sql = "select material.big_class_id, material.material_id, material.material_name, material.material_no, stock.stock_inventory_id, stock.storage_location_id, stock.stock_count from material_stock_inventory stock  left join material_info material  where stock.material_id=material.material_id and (material_name like ? or material_no like ?)";
		// The same pattern is bound for both the name and the number, so a match on either one
		// returns the row.
		String[] args = new String[]{"%" + materialName + "%", "%" + materialName + "%"};

		Cursor cursor =  SQLiteInstrumentation.rawQuery(db, sql, args);


		while (cursor.moveToNext()) {
			MaterialStockInfo materialStockInfo = new MaterialStockInfo();
			materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
			materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
			materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
			materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
			materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
			materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
			String stockCountStr = cursor.getString(cursor.getColumnIndex("stock_count"));
			if (stockCountStr != null) {
				materialStockInfo.stockCount = new BigDecimal(stockCountStr);
			}
			materialStockInfoList.add(materialStockInfo);
		}
		cursor.close();

		return materialStockInfoList;
	}

	/**
	 * 根据配件名称或编号在配件库存表中模糊搜索 带出 mi.*, msi.*
	 *
	 * @param materialName
	 * @param countId      库位id，-1 表示不限库位
	 * @return
	 */
	public List<MaterialStockInfo> getMyStockByMaterialNameAndNo(String materialName, int countId) {
		StringBuffer sql = new StringBuffer();
		sql.append("select ").append("mi.*, msi.* from ").append("material_stock_inventory").append(" msi ");
		sql.append(" left join ").append("material_info").append(" mi ");
		sql.append("on mi.material_id=msi.material_id ");
		sql.append(" where (mi.material_name ");
		sql.append(" like ? or mi.material_no like ?)");
		// A countId of -1 means any location; any other value is concatenated into the SQL rather
		// than bound.
		if (countId != -1) {
			sql.append(" and msi.storage_location_id = ").append(countId);
		}
		String[] args = new String[]{"%" + materialName + "%", "%" + materialName + "%"};

		try {
			return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), args, new RowHandler<MaterialStockInfo>() {
				@Override
				public MaterialStockInfo handler(Cursor cursor) throws Exception {
					MaterialStockInfo materialStockInfo = new MaterialStockInfo();
					materialStockInfo.bigClassId = cursor.getInt(cursor.getColumnIndex("big_class_id"));
					materialStockInfo.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
					materialStockInfo.materialName = cursor.getString(cursor.getColumnIndex("material_name"));
					materialStockInfo.materialNo = cursor.getString(cursor.getColumnIndex("material_no"));
					materialStockInfo.stockInventoryId = cursor.getInt(cursor.getColumnIndex("stock_inventory_id"));
					materialStockInfo.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
					String stockCountStr = cursor.getString(cursor.getColumnIndex("stock_count"));
					if (stockCountStr != null) {
						materialStockInfo.stockCount = new BigDecimal(stockCountStr);
					}
					return materialStockInfo;
				}
			});
		} catch (BusinessException e) {
			// When the query throws BusinessException, the trace is printed and the method returns
			// null.
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 插入服务大类
	 *
	 * @param serviceBigClassBean 服务大类
	 * @return
	 */
	public long insertServiceBigClassData(ServiceBigClassBean serviceBigClassBean) {
		// Each insert method here follows the same steps: begin a transaction, insert one row,
		// mark it successful, end it. The return value is whatever the insert call returns for the
		// new row. Only the id and name columns are written.
		getWritableDatabase().beginTransaction();
		ContentValues value = new ContentValues();
		value.put("big_class_id", serviceBigClassBean.big_class_id);
		value.put("big_class_name", serviceBigClassBean.big_class_name);
		SQLiteDatabase db = getWritableDatabase();
		long id;
		id = SQLiteInstrumentation.insert(db, "svc_service_big_class", null, value);
		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
		return id;
	}

	/**
	 * 插入服务子类
	 *
	 * @param svcServiceClassBean 服务子类
	 * @return
	 */
	public long insertServiceClassData(SvcServiceClassBean svcServiceClassBean) {
		// Only the class id, the class name and its big class id are written.
		getWritableDatabase().beginTransaction();
		ContentValues value = new ContentValues();
		value.put("big_class_id", svcServiceClassBean.big_class_id);
		value.put("service_class_name", svcServiceClassBean.service_class_name);
		value.put("service_class_id", svcServiceClassBean.service_class_id);
		SQLiteDatabase db = getWritableDatabase();
		long id;
		id = SQLiteInstrumentation.insert(db, "svc_service_class", null, value);

		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
		return id;
	}

	/**
	 * 插入服务项目
	 *
	 * @param svcServiceItemBean 服务项目
	 * @return
	 */
	public long insertServiceItemData(SvcServiceItemBean svcServiceItemBean) {
		// Writes the ids, fee, name and update_time. Other columns, such as enable_flag and
		// base_data_version, are not set here.
		getWritableDatabase().beginTransaction();
		ContentValues value = new ContentValues();
		value.put("big_class_id", svcServiceItemBean.big_class_id);
		value.put("service_class_id", svcServiceItemBean.service_class_id);
		value.put("service_item_id", svcServiceItemBean.service_item_id);
		value.put("service_fee", svcServiceItemBean.service_fee);
		value.put("service_item_name", svcServiceItemBean.service_item_name);
		value.put("update_time", svcServiceItemBean.update_time);
		SQLiteDatabase db = getWritableDatabase();
		long id;
		id = SQLiteInstrumentation.insert(db, "svc_service_item", null, value);

		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
		return id;
	}


	/**
	 * 根据查询条件查询服务项目
	 *
	 * @param queryWords 查询条件
	 * @return List<svcServiceItemBean>
	 */
	public List<SvcServiceItemBean> getSvcItemListByQueryWords(String queryWords) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The table name is filled in by String.format, and the keyword is bound as a like pattern
		// on enabled items; the CursorUtils getters below read columns by name.
		String sql = String.format("SELECT * FROM %s WHERE service_item_name like ? and enable_flag=1", "svc_service_item");
		String[] params = new String[]{"%" + queryWords + "%"};
		Cursor cursor;
		cursor = SQLiteInstrumentation.rawQuery(db, sql, params);

		List<SvcServiceItemBean> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
			svcServiceItemBean.big_class_id = CursorUtils.getInt(cursor, "big_class_id");
			svcServiceItemBean.service_class_id = CursorUtils.getInt(cursor, "service_class_id");
			svcServiceItemBean.service_fee = CursorUtils.getDouble(cursor, "service_fee");
			svcServiceItemBean.service_item_id = CursorUtils.getInt(cursor, "service_item_id");
			svcServiceItemBean.service_item_name = CursorUtils.getString(cursor, "service_item_name");
			list.add(svcServiceItemBean);
		}
		cursor.close();
		return list;
	}

	/**
	 * 添加入库的配件
	 *
	 * @param materialStockInfo
	 */
	public void insertMaterialStockInventory(MaterialStockInfo materialStockInfo) {
		// The new row's stock_count is the applied quantity written as text, so applyCount must be
		// non-null. Entering 3 units this way creates a row holding a stock of 3.
		getWritableDatabase().beginTransaction();
		ContentValues value = new ContentValues();
		value.put("stock_inventory_id", materialStockInfo.stockInventoryId);
		value.put("storage_location_id", materialStockInfo.storageLocationId);
		value.put("material_id", materialStockInfo.materialId);
		value.put("emp_id", materialStockInfo.empId);
		value.put("stock_count", materialStockInfo.applyCount.toString());
		SQLiteDatabase db = getWritableDatabase();
		SQLiteInstrumentation.insert(db, "material_stock_inventory", null, value);
		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
	}


	/**
	 * 根据库存id获取Inventory
	 *
	 * @param stock_id
	 * @return
	 */
	public boolean getStockInventory(String stock_id) {
		// Returns true when at least one row has the given stock_inventory_id, and false
		// otherwise.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;
		String[] strings = new String[]{stock_id + ""};
		cursor = SQLiteInstrumentation.rawQuery(db, "select * from material_stock_inventory where stock_inventory_id=?", strings);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	/**
	 * 出库、入库操作当前库存
	 *
	 * @param materialStockInfo 保存数据
	 * @param falg              入库还是出库
	 */
	public void updateMaterialStockInventory(MaterialStockInfo materialStockInfo, int falg) {
		// A falg of 0 takes stock out: applyCount is subtracted from stock_count on every row with
		// the material id, so 10 minus 3 leaves 7. Any other value puts stock in, adding to
		// existing rows or inserting a new one.
		getWritableDatabase().beginTransaction();
		if (falg == 0) {
			SQLiteDatabase db = getWritableDatabase();
			// applyCount is spliced into the SQL in its string form, while the material id is
			// bound.
			String sql = "update material_stock_inventory set stock_count=stock_count-" + materialStockInfo.applyCount + " where material_id = ?";
			db.execSQL(sql, new Object[]{materialStockInfo.materialId});
		} else {
			// The existence check looks up stockInventoryId, but the update that follows matches
			// rows on material_id. If the row exists, 10 plus 3 gives 13.
			if (getStockInventory(materialStockInfo.stockInventoryId + "")) {
				SQLiteDatabase db = getWritableDatabase();
				String sql = "update material_stock_inventory set stock_count=stock_count+" + materialStockInfo.applyCount + " where material_id = ?";
				db.execSQL(sql, new Object[]{materialStockInfo.materialId});
			} else {
				// insertMaterialStockInventory opens its own transaction, which on Android nests
				// inside the outer one. The whole change commits only when the outer transaction
				// ends after being marked successful.
				insertMaterialStockInventory(materialStockInfo);
			}
		}
		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
	}

	/**
	 * 根据服务子类获取areaId
	 */
	public Integer getAreaIdByServiceClassId(Integer serviceClassId) {
		// Reads the class's service_area_id, returning -1 in place of a null column.
		StringBuffer sql = new StringBuffer();
		sql.append(" select service_area_id from svc_service_class");
		sql.append(" where service_class_id = ?");
		String[] args = new String[]{serviceClassId + ""};
		return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), args, new RowHandler<Integer>() {
			@Override
			public Integer handler(Cursor cursor) throws Exception {
				Integer areaId = CursorUtils.getInt(cursor, "service_area_id");
				// CursorUtils.getInt gives an Integer here, and a null value is normalized to -1.
				if (areaId == null) {
					areaId = -1;
				}
				return areaId;
			}
		});
	}

	/**
	 * 根据服务子类和areaId获取companyId
	 */
	public Integer getAttributeCompanyIdByServiceAreaIdAndCompanyId(final Integer serviceClassId, Integer serviceAreaId) {
		StringBuffer sql = new StringBuffer();

		// Reads the finance row for a service class and area pair, returning the value as read,
		// without the fallback used by the next method.
		sql.append(" select company_id from svc_city_service_class_finance");
		sql.append(" where service_class_id = ? and service_area_id = ?");
		String[] args = new String[]{serviceClassId + "", serviceAreaId + ""};
		return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), args, new RowHandler<Integer>() {
			@Override
			public Integer handler(Cursor cursor) throws Exception {
				return CursorUtils.getInt(cursor, "company_id");
			}
		});
	}

	public Integer getAttributeCompanyIdByServiceClassId2(Integer serviceClassId, Integer serviceAreaId) {
		StringBuffer sql = new StringBuffer();

		sql.append(" select company_id from svc_city_service_class_finance");
		sql.append(" where service_class_id = ? and service_area_id = ?");
		String[] args = new String[]{serviceClassId + "", serviceAreaId + ""};
		Integer id = DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), args, new RowHandler<Integer>() {
			@Override
			public Integer handler(Cursor cursor) throws Exception {
				return CursorUtils.getInt(cursor, "company_id");
			}
		});
		// A missing, zero or -1 company id falls back to getServiceCompanyId. With company_id 0,
		// for example, the result is the service_company_id of the storage row whose parent_emp_id
		// is 0.
		if (id == null || id == 0 || id == -1) {
			id = getServiceCompanyId();
		}
		return id;
	}

	/**
	 * 根据服务子类获取companyId
	 */
	public Integer getAttributeCompanyIdByServiceClassId(int serviceClassId) {
		StringBuffer sql = new StringBuffer();

		sql.append(" select attribute_company_id from svc_service_class");
		sql.append(" where service_class_id = ?");
		String[] args = new String[]{serviceClassId + ""};
		return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), args, new RowHandler<Integer>() {
			@Override
			public Integer handler(Cursor cursor) throws Exception {
				Integer id = CursorUtils.getInt(cursor, "attribute_company_id");
				// This is the same fallback, but applied inside the row handler, so the fallback
				// query runs while this cursor is still being read.
				if (id == null || id == 0 || id == -1) {
					id = getServiceCompanyId();
				}
				return id;
			}
		});
	}

	/**
	 * 获取 parent_emp_id 为 0 的库位所属 service_company_id
	 */
	public Integer getServiceCompanyId() {
		StringBuffer sql = new StringBuffer();
		// Reads the service_company_id of the storage row whose parent_emp_id is 0, as a single
		// value through doQueryUnique.
		sql.append("select service_company_id from svc_station_storage ");
		sql.append("where parent_emp_id = 0");
		return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), new String[]{}, new RowHandler<Integer>() {
			@Override
			public Integer handler(Cursor cursor) throws Exception {
				return CursorUtils.getInt(cursor, "service_company_id");
			}
		});
	}

	/**
	 * 根据companyId获取storageLocationId
	 */
	public Integer getStorageLocationByCompanyId(Integer companyId) {
		StringBuffer sql = new StringBuffer();
		sql.append("select storage_location_id from svc_station_storage ");
		sql.append("where service_company_id = ?");
		// companyId is bound as text, so a null id is sent as the string "null".
		return DBUtil.doQueryUnique(this.getReadableDatabase(), sql.toString(), new String[]{companyId + ""}, new RowHandler<Integer>() {
			@Override
			public Integer handler(Cursor cursor) throws Exception {
				return CursorUtils.getInt(cursor, "storage_location_id");
			}
		});
	}

	/**
	 * 获取服务站列表
	 *
	 * @return
	 */
	public List<SvcStationStoragePo> getServiceStationName() {
		SQLiteDatabase db = this.getReadableDatabase();

		// Runs with no filter, so every storage row is returned. The station name is read through
		// CursorUtils and the ids directly from the cursor.
		String sql = String.format("SELECT station_name,storage_location_id,service_company_id,emp_id FROM %s ", "svc_station_storage");
		String[] params = new String[]{};

		Cursor cursor;
		cursor = SQLiteInstrumentation.rawQuery(db, sql, params);

		List<SvcStationStoragePo> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			SvcStationStoragePo po = new SvcStationStoragePo();
			po.stationName = CursorUtils.getString(cursor, "station_name");
			po.storageLocationId = cursor.getInt(cursor.getColumnIndex("storage_location_id"));
			po.serviceCompanyId = cursor.getInt(cursor.getColumnIndex("service_company_id"));
			po.empId = cursor.getInt(cursor.getColumnIndex("emp_id"));
			list.add(po);
		}
		cursor.close();

		return list;
	}
}
