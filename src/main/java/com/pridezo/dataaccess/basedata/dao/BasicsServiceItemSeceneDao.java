/*
 * Reads the on-site configuration of a service item: the item's scene info, the flow nodes of a
 * flow, and the detail items of a node. Each of these can be narrowed to one service company. Each
 * finder first adds its fixed keys to the argument list, adds service_company_id only when
 * extUserId is non-empty, and passes the SQL and arguments to the inherited excuteQuery.
 * Single-row finders return the first mapped row or null, and list finders return rows ordered by
 * node_seq or item_seq. The class also runs raw SQL, reads a table's column names and clears named
 * tables.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoNodeItemPo;
import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.basedata.domain.BasicsServiceItemSeceneInfoPo;

import java.util.ArrayList;
import java.util.List;

public class BasicsServiceItemSeceneDao extends BaseDao {

    public BasicsServiceItemSeceneDao(Context context) {
        super(context);
    }


    public void insertTable(String sql) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * 查询指定表的列名
     *
     * @param tableNames
     * @return 列名数组
     */
    public String[] selectColumns(String tableNames) {

        SQLiteDatabase db = getWritableDatabase();

        // limit 0 yields no rows, but the cursor keeps the table's column names.
        String sql = "select * from " + tableNames + " limit 0 offset 0";

        Cursor c = null;
        if (!(db instanceof SQLiteDatabase)) {
            c = db.rawQuery(sql, null);
        } else {
            c = SQLiteInstrumentation.rawQuery(db, sql, null);
        }

        String[] columnNames;
        try {
            // The names are copied out before the finally block closes the cursor, so the cursor
            // is closed even when reading them throws.
            columnNames = c.getColumnNames();
        } finally {
            c.close();
        }

        return columnNames;

    }

    /**
     * 根据工单对应的服务项ID,查询对应的现场项信息表
     *
     * @param ServiceItemId
     */
    public BasicsServiceItemSeceneInfoPo findBasicsServiceItemSeceneInfoPo(int ServiceItemId, String extUserId) {

        List<String> params = new ArrayList<String>();

        // Ids are bound as their decimal strings, so service item 15 becomes "15".
        params.add("" + ServiceItemId);

        String sql = "select * from basics_service_item_secene_info where service_item_id = ? ";

        // A null or empty extUserId leaves out the company filter, so matching rows from every
        // company are candidates.
        if (!TextUtils.isEmpty(extUserId)) {
            sql += "and service_company_id = ? ";
            params.add(extUserId);
        }
        String[] strArgs = params.toArray(new String[]{});
        List<BasicsServiceItemSeceneInfoPo> pos = excuteQuery(BasicsServiceItemSeceneInfoPo.class, sql, strArgs);
        // Only the first row is returned. The query has no order by, so when several rows match,
        // SQLite decides which one comes first.
        if (pos != null && pos.size() > 0) {
            return pos.get(0);
        }
        return null;
    }

    /**
     * 根据工单对应的服务项id,流程图id,查询对应的现场流程节点
     *
     * @param flowId
     */
    public List<BasicsServiceItemSeceneInfoNodePo> findBasicsServiceItemSeceneInfoNodePos(long flowId, int serItemId, String extUserId) {

        List<String> params = new ArrayList<String>();

        // Arguments are added in the same order as their placeholders: flow id, then service item
        // id, then the optional company id.
        params.add("" + flowId);
        params.add("" + serItemId);

        String sql = "select * from basics_service_item_secene_info_node where flow_id = ? and service_item_id = ? ";
        if (!TextUtils.isEmpty(extUserId)) {
            sql += (" and service_company_id = ? ");
            params.add(extUserId);
        }
        // The order by clause is appended after the optional filter so that it stays at the end of
        // the statement. Flow 3, item 15 and company C1 give '... service_item_id = ?  and
        // service_company_id = ? order by node_seq ' with {"3", "15", "C1"}.
        sql += "order by node_seq ";
        String[] strArgs = params.toArray(new String[]{});
        return excuteQuery(BasicsServiceItemSeceneInfoNodePo.class, sql, strArgs);
    }

    /**
     * 根据工单对应的服务项id,流程图id,节点id,查询对应的现场流程节点
     *
     * @param flowNodeId
     */
    public BasicsServiceItemSeceneInfoNodePo findBasicsServiceItemSeceneInfoNodePo(long flowNodeId, long flowId, int serItemId, String extUserId) {

        List<String> params = new ArrayList<String>();

        params.add("" + flowNodeId);
        params.add("" + flowId);
        params.add("" + serItemId);

        String sql = "select * from basics_service_item_secene_info_node where flow_node_id = ? and flow_id = ? and service_item_id = ? ";
        if (!TextUtils.isEmpty(extUserId)) {
            sql += (" and service_company_id = ? ");
            params.add(extUserId);
        }
        sql += " order by node_seq ";
        String[] strArgs = params.toArray(new String[]{});
        // Of several matching nodes, the one with the lowest node_seq is returned; null is
        // returned when none match.
        List<BasicsServiceItemSeceneInfoNodePo> pos = excuteQuery(BasicsServiceItemSeceneInfoNodePo.class, sql, strArgs);
        if (pos != null && pos.size() > 0) {
            return pos.get(0);
        }
        return null;

    }

    /**
     * 根据工单对应的服务项id,流程节点id,查询对应的现场项明细信息
     *
     * @param flowNodeId
     */
    public List<BasicsServiceItemSeceneInfoNodeItemPo> findBasicsServiceItemSeceneInfoNodeItemPos(long flowNodeId, int serItemId, String extUserId) {

        List<String> params = new ArrayList<String>();

        params.add("" + flowNodeId);
        params.add("" + serItemId);

        String sql = "select * from basics_service_item_secene_info_node_item where flow_node_id = ? and service_item_id = ? ";
        if (!TextUtils.isEmpty(extUserId)) {
            sql += (" and service_company_id = ? ");
            params.add(extUserId);
        }
        sql += " order by item_seq ";
        String[] strArgs = params.toArray(new String[]{});
        // The node's detail items come back in item_seq order.
        return excuteQuery(BasicsServiceItemSeceneInfoNodeItemPo.class, sql, strArgs);
    }

    /**
     * 清除对应的表
     *
     * @param tableNames
     */
    public void clearTable(String tableNames) {
        SQLiteDatabase db = getWritableDatabase();
        // delete without a where clause removes every row but keeps the table definition.
        String sql = "delete from " + tableNames;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }
}
