/*
 * Writes and reads the on-site records of a service item in a work order. They are kept in four
 * tables: scene info, flow nodes, node items and node item images. Each insert gives the row a
 * fresh id from StringUtils.getUUid and returns it, or an empty string when the insert fails; the
 * node item id is what the image query and delete key on. Lookups match the service item, work
 * order and flow keys. They filter by service company only when a company id is given, and map
 * rows through CursorUtils.mapToBean.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemImagePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemImgeBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemSceneDao extends BaseDao {


    public ServiceItemSceneDao(Context context) {
        super(context);
    }

    /***
     * 插入服务项目现场信息
     */
    public String insertServiceItemSeceneInfoPo(ServiceItemSeceneInfoPo po) {
        // The id is made here rather than by the database, so the method can return it without
        // reading the row back.
        String generateId = StringUtils.getUUid();
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po);
        // This is put after putValues, so it replaces any value putValues stored under the id
        // column.
        cv.put("service_item_secene_info_id", generateId);

        try {
            this.excuteInsert("service_item_secene_info", cv);
        } catch (Exception e) {
            generateId = "";
            e.printStackTrace();
        }
        return generateId;
    }

    /***
     * 更新服务项目现场信息
     */
    public void updateServiceItemSeceneInfoPo(ServiceItemSeceneInfoPo po) {
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po, true);
        // The row to change is chosen by the po's own scene info id, so the po must already carry
        // the id that the insert returned.
        String[] args = {po.getServiceItemSeceneInfoId()};
        SQLiteDatabase db = this.getWritableDatabase();
        // For a non-null db the update always goes through SQLiteInstrumentation.update.
        if (!(db instanceof SQLiteDatabase)) {
            db.update("service_item_secene_info", cv, " service_item_secene_info_id = ? ", args);
        } else {
            SQLiteInstrumentation.update(db, "service_item_secene_info", cv, " service_item_secene_info_id = ? ", args);
        }
    }

    /**
     * 根据服务项目id和工单id查询服务项目现场信息
     */
    public EmpServiceItemSeceneInfoBean findServiceItemSeceneInfoPo(int serviceItemId, int workId, String companyId) {
        List<String> args = new ArrayList<>();
        args.add(serviceItemId + "");
        args.add(workId + "");
        // String.format fills in only the table name; the values stay as bound arguments.
        String sql = String.format("select * from %s where service_item_id = ? and work_order_id = ? ", "service_item_secene_info");
        // An empty or null companyId drops the company filter. For example, (12, 34, "") binds
        // just "12" and "34".
        if (!TextUtils.isEmpty(companyId)) {
            sql += " and service_company_id = ?";
            args.add(companyId);
        }
        return DBUtil.doQueryUnique(this.getReadableDatabase(), sql, args.toArray(new String[]{}), new RowHandler<EmpServiceItemSeceneInfoBean>() {
            @Override
            public EmpServiceItemSeceneInfoBean handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpServiceItemSeceneInfoBean.class, cursor);
            }
        });
    }

    /**
     * 插入服务项目现场节点信息
     */
    public String insertServiceItemSeceneInfoNodePo(ServiceItemSeceneInfoNodePo po) {
        // Follows the same pattern as the scene info insert: a fresh id, a failure that is only
        // printed, and an empty id returned on error.
        String generateId = StringUtils.getUUid();
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po);
        cv.put("service_item_secene_info_node_id", generateId);
        try {
            this.excuteInsert("service_item_secene_info_node", cv);
        } catch (Exception e) {
            generateId = "";
            e.printStackTrace();
        }
        return generateId;
    }

    /***
     * 更新服务项目现场服务节点信息
     */
    public void updateServiceItemSeceneInfoNodePo(ServiceItemSeceneInfoNodePo po) {
        // A null po, or one without a node id, is ignored silently rather than sent as an update
        // with an empty key.
        if (po == null  || TextUtils.isEmpty(po.getServiceItemSeceneInfoNodeId())) {
            return;
        }
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po, true);
        String[] args = {po.getServiceItemSeceneInfoNodeId()};
        // Unlike the scene info update, errors here are caught and printed, so the caller gets no
        // sign that the update failed.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                db.update("service_item_secene_info_node", cv, " service_item_secene_info_node_id = ? ", args);
            } else {
                SQLiteInstrumentation.update(db, "service_item_secene_info_node", cv, " service_item_secene_info_node_id = ? ", args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据服务节点id和工单id查询服务项目现场节点信息
     */
    public EmpServiceItemSeceneInfoNodeBean findServiceItemSeceneInfoNodePo(int workId, int serviceItemId, long flowId, long flowNodeId, String compayId) {
        List<String> args = new ArrayList<>();
        String sql = String.format("select * from %s where service_item_id = ? and work_order_id = ? and flow_id = ? and flow_node_id = ?", "service_item_secene_info_node");
        // Arguments follow the column order, with service item before work order, which is the
        // reverse of the parameter order. For (5, 9, 1, 2, null) the bound values are "9", "5",
        // "1", "2".
        args.add(serviceItemId + "");
        args.add(workId + "");
        args.add(flowId + "");
        args.add(flowNodeId + "");
        if (!TextUtils.isEmpty(compayId)) {
            sql += " and service_company_id = ? ";
            args.add(compayId);
        }

        // Runs a list query and keeps only the first row. Several matching nodes cause no error,
        // and no match yields null.
        List<EmpServiceItemSeceneInfoNodeBean> list = DBUtil.doQueryList(this.getReadableDatabase(), sql, args.toArray(new String[]{}), new RowHandler<EmpServiceItemSeceneInfoNodeBean>() {
            @Override
            public EmpServiceItemSeceneInfoNodeBean handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpServiceItemSeceneInfoNodeBean.class, cursor);
            }
        });

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    /**
     * 插入服务项目现场服务节点项信息
     */
    public String insertServiceItemSeceneInfoNodeItemPo(ServiceItemSeceneInfoNodeItemPo po) {
        // The same insert pattern, applied to the node item table.
        String generateId = StringUtils.getUUid();
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po);
        cv.put("service_item_secene_info_node_item_id", generateId);

        try {
            this.excuteInsert("service_item_secene_info_node_item", cv);
        } catch (Exception e) {
            generateId = "";
            e.printStackTrace();
        }
        return generateId;
    }

    /***
     * 更新服务项目现场服务节点项信息
     */
    public int updateServiceItemSeceneInfoNodeItemPo(ServiceItemSeceneInfoNodeItemPo po) {
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po, false);
        String[] args = {po.getServiceItemSeceneInfoNodeItemId()};
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the int from the update call, which for SQLiteDatabase.update is the number of
        // rows changed. A result of 0 means no row had that node item id.
        return !(db instanceof SQLiteDatabase)
                ? db.update("service_item_secene_info_node_item", cv, " service_item_secene_info_node_item_id = ? ", args)
                : SQLiteInstrumentation.update(db, "service_item_secene_info_node_item", cv, " service_item_secene_info_node_item_id = ? ", args);
    }

    /**
     * 根据服务节点项和工单id查询服务项目现场服务节点项信息
     */
    public EmpServiceItemSeceneInfoNodeItemBean findServiceItemSeceneInfoNodeItemPo(int workId, int serviceItemId, long flowId, long flowNodeId, long flowItemId, String companyId) {
        EmpServiceItemSeceneInfoNodeItemBean po = null;
        String sql = String.format("select * from %s where service_item_id = ? and work_order_id = ? and flow_id = ? and flow_node_id = ? and flow_item_id = ? ", "service_item_secene_info_node_item");
        List<String> args = new ArrayList<>();
        // As in the node lookup, serviceItemId is bound before workId to follow the where clause.
        args.add(serviceItemId + "");
        args.add(workId + "");
        args.add(flowId + "");
        args.add(flowNodeId + "");
        args.add(flowItemId + "");
        if (!TextUtils.isEmpty(companyId)) {
            sql += " and service_company_id = ? ";
            args.add(companyId);
        }

        // Uses the unique-row query, unlike the node lookup, which tolerates several matches.
        po = DBUtil.doQueryUnique(this.getReadableDatabase(), sql, args.toArray(new String[]{}), new RowHandler<EmpServiceItemSeceneInfoNodeItemBean>() {
            @Override
            public EmpServiceItemSeceneInfoNodeItemBean handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpServiceItemSeceneInfoNodeItemBean.class, cursor);
            }
        });

        return po;
    }

    /**
     * 根据服务节点项ID查询服务项目现场服务节点项图片
     */
    public List<EmpServiceItemSeceneInfoNodeItemImgeBean> findServiceItemSeceneInfoNodeItemImgePo(String serviceItemSeceneInfoNodeItemId) {
        String sql = String.format("select * from %s where service_item_secene_info_node_item_id = ? ", "service_item_secene_info_node_item_image");
        // Concatenating with "" binds a null id as the text "null".
        String[] args = new String[]{serviceItemSeceneInfoNodeItemId + ""};
        return DBUtil.doQueryList(this.getReadableDatabase(), sql, args, new RowHandler<EmpServiceItemSeceneInfoNodeItemImgeBean>() {
            @Override
            public EmpServiceItemSeceneInfoNodeItemImgeBean handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EmpServiceItemSeceneInfoNodeItemImgeBean.class, cursor);
            }
        });
    }

    /**
     * Removes every image row of one node item in a single statement and returns no count.
     */
    public void deleteServiceItemSeceneInfoNodeItemImagePo(String serviceItemSeceneInfoNodeItemId) {
        String[] args = {serviceItemSeceneInfoNodeItemId};
        SQLiteDatabase db = this.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("service_item_secene_info_node_item_image", " service_item_secene_info_node_item_id = ?", args);
        } else {
            SQLiteInstrumentation.delete(db, "service_item_secene_info_node_item_image", " service_item_secene_info_node_item_id = ?", args);
        }
    }

    /**
     * 插入服务项目现场服务节点项照片信息
     */
    public String insertServiceItemSeceneInfoNodeItemImagePo(ServiceItemSeceneInfoNodeItemImagePo po) {
        // The same insert pattern for the image table; the returned image id is empty on failure.
        String generateId = StringUtils.getUUid();
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv, po);
        cv.put("service_item_secene_info_node_item_image_id", generateId);
        try {
            this.excuteInsert("service_item_secene_info_node_item_image", cv);
        } catch (Exception e) {
            generateId = "";
            e.printStackTrace();
        }
        return generateId;
    }


}
