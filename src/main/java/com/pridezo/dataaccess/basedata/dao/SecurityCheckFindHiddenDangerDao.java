/*
 * Stores and looks up hidden dangers found in a security check, together with their photos. The
 * current work order's data lives in svc_hidden_danger_info_order and
 * svc_hidden_danger_image_order, while the methods named Last read svc_hidden_danger_info and
 * svc_hidden_danger_image_improve. A photo is linked to a danger through hidden_danger_id and
 * identified by image_summary, so a photo tied to several dangers has one row per danger. Reads go
 * through DBUtil with a RowHandler per row, mostly using CursorUtils mapping. Writes go to the
 * writable database, and deleteHiddenInfoByWorkID clears a work order's photos before its dangers.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckFindHiddenDangerDao extends BaseDao {

    public SecurityCheckFindHiddenDangerDao(Context mContext) {
        super(mContext);
    }

    /**
     * Returns one row per image_summary for the given work order, check state and type. Grouping
     * is on image_summary alone while all columns are selected, so SQLite takes the other columns,
     * including hidden_danger_id, from one of the grouped rows. Use
     * findHiddenDangersByImageSummary to get every danger tied to a photo.
     */
    public List<SvcHiddenDangerImageOrderPo> findHiddenImageList(int checkState, String workOrderId,int type) {
        //查询图片列表
        StringBuffer sb = new StringBuffer();
        sb.append("select * from ").append("svc_hidden_danger_image_order");
        List<String> params = new ArrayList<String>();
        sb.append(" where check_state = ? ");

        sb.append(" and work_order_id = ? ");

        sb.append(" and type  = ? ");

        sb.append(" group by image_summary");

        // Arguments are added in the same order as the three placeholders: check state, work
        // order, then type. The ints become their decimal strings, so type 2 is bound as "2".
        params.add(""+checkState);
        params.add(workOrderId);
        params.add(""+type);

        String querySql = sb.toString();
        String[] strings = params.toArray(new String[0]);
        return DBUtil.doQueryList(getReadableDatabase(), querySql, strings, new RowHandler<SvcHiddenDangerImageOrderPo>() {
            @Override
            public SvcHiddenDangerImageOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class,cursor);
            }
        });
    }

    /**
     * Runs the same grouped photo query as findHiddenImageList but reads
     * svc_hidden_danger_image_improve. Its rows are mapped to the same SvcHiddenDangerImageOrderPo
     * type as the order table.
     */
    public List<SvcHiddenDangerImageOrderPo> findLastHiddenImageList(int checkState, String workOrderId, int type) {
        //查询图片列表
        StringBuffer sb = new StringBuffer();
        sb.append("select * from ").append("svc_hidden_danger_image_improve");
        List<String> params = new ArrayList<String>();
        sb.append(" where check_state = ? ");
        sb.append(" and work_order_id = ? ");
        sb.append(" and type  = ? ");
        sb.append(" group by image_summary");

        params.add(""+checkState);
        params.add(workOrderId);
        params.add(""+type);

        String querySql = sb.toString();
        String[] strings = params.toArray(new String[0]);
        return DBUtil.doQueryList(getReadableDatabase(), querySql, strings, new RowHandler<SvcHiddenDangerImageOrderPo>() {
            @Override
            public SvcHiddenDangerImageOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class,cursor);
            }
        });
    }


    /**
     * 根据图片唯一Id找到隐患
     * @param imageSummary
     * @return
     */
    public List<String> findHiddenDangersByImageSummary(String imageSummary)
            throws BusinessException {
        // Returns every hidden_danger_id row for the photo without grouping, so a photo linked to
        // three dangers yields three ids. The handler reads column 0 because it is the only column
        // selected.
        SQLiteDatabase db = getReadableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append("select hidden_danger_id from ").append("svc_hidden_danger_image_order");
        List<String> params = new ArrayList<String>();
        sb.append(" where image_summary = ? ");
        params.add(imageSummary);

        String querySql = sb.toString();
        String[] strings = params.toArray(new String[0]);

        return DBUtil.doQueryList(db, querySql, strings, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return cursor.getString(0);
            }
        });
    }

    /**
     * 根据图片唯一Id找到二次整改的隐患
     * @param imageSummary
     * @return
     */
    public List<String> findLastHiddenDangersByImageSummary(String imageSummary)
            throws BusinessException {
        // Performs the same lookup as findHiddenDangersByImageSummary against
        // svc_hidden_danger_image_improve, the table that findLastHiddenImageList reads.
        SQLiteDatabase db = getReadableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append("select hidden_danger_id from ").append("svc_hidden_danger_image_improve");
        List<String> params = new ArrayList<String>();
        sb.append(" where image_summary = ? ");
        params.add(imageSummary);

        String querySql = sb.toString();
        String[] strings = params.toArray(new String[0]);

        return DBUtil.doQueryList(db, querySql, strings, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return cursor.getString(0);
            }
        });
    }

    /**
     * 根据隐患DangerId查询隐患信息
     *
     * @param workOrderId
     * @param type
     * @param dangerId
     * @return SvcHiddenDangerInfoOrderEmp
     */
    public SvcHiddenDangerInfoOrderEmp findHiddenDangerByDangerId(String workOrderId, int type, String dangerId) throws ParamsException, BusinessException {

        // Matches on work order, type and danger id together, returns a single result through
        // DBUtil.doQueryUnique, and maps the whole row with CursorUtils.
        StringBuffer sb = new StringBuffer();

        sb.append("select * from ").append("svc_hidden_danger_info_order");
        List<String> params = new ArrayList<String>();
        sb.append(" where work_order_id = ? ");
        sb.append(" and type  = ? ");
        sb.append(" and hidden_danger_id = ?");

        params.add(workOrderId);
        params.add("" + type);
        params.add(dangerId);
        String[] args = params.toArray(new String[0]);

        return DBUtil.doQueryUnique(getReadableDatabase(), sb.toString(), args, new RowHandler<SvcHiddenDangerInfoOrderEmp>() {
            @Override
            public SvcHiddenDangerInfoOrderEmp handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerInfoOrderEmp.class,cursor);
            }
        });
    }

    /**
     * 根据房屋Id和隐患Id查询二次整改隐患信息
     *
     * @param houseId
     * @param dangerId
     * @return SvcHiddenDangerInfoOrderEmp
     */
    public SvcHiddenDangerInfoOrderEmp findLastHiddenDangerByDangerId(String houseId, String dangerId) throws ParamsException, BusinessException {

        // Reads from svc_hidden_danger_info, keyed by house instead of work order and type, and
        // converts the row into an SvcHiddenDangerInfoOrderEmp by hand.
        StringBuffer sb = new StringBuffer();

        sb.append("select * from ").append("svc_hidden_danger_info");
        List<String> params = new ArrayList<String>();
        sb.append(" where house_property_id = ? ");
        sb.append(" and hidden_danger_id = ?");

        params.add(houseId);
        params.add(dangerId);
        String[] args = params.toArray(new String[0]);

        return DBUtil.doQueryUnique(getReadableDatabase(), sb.toString(), args, new RowHandler<SvcHiddenDangerInfoOrderEmp>() {
            @Override
            public SvcHiddenDangerInfoOrderEmp handler(Cursor cursor) throws Exception {
                // The two tables split content and description differently. The info row's
                // ContentType and DescType values fill the Emp's content and desc fields, while
                // its plain content and desc values fill the Name fields. Only id, type, content,
                // desc, concentration value and contract number are copied; every other field of
                // the result stays unset.
                SvcHiddenDangerInfoOrderEmp po = new SvcHiddenDangerInfoOrderEmp();
                SvcHiddenDangerInfoPo hidden = CursorUtils.mapToBean(SvcHiddenDangerInfoPo.class,cursor);
                po.setHiddenDangerId(hidden.getHiddenDangerId());
                po.setHiddenDangerType(hidden.getHiddenDangerType());
                po.setHiddenDangerContent(hidden.getHiddenDangerContentType());
                po.setHiddenDangerContentName(hidden.getHiddenDangerContent());
                po.setHiddenDangerDesc(hidden.getHiddenDangerDescType());
                po.setHiddenDangerDescName(hidden.getHiddenDangerDesc());
                po.setConcentrationValue(hidden.getConcentrationValue());
                po.setContractNo(hidden.getContractNo());
                return po;
            }
        });
    }

    /**
     * 根据隐患DangerDescId查询隐患Id
     *
     * @param workOrderId
     * @param type
     * @param dangerDesId
     * @return String
     * @throws ParamsException
     * @throws BusinessException
     */
    public String findHiddenCountByDangerId(String workOrderId, int type, String dangerDesId) throws ParamsException, BusinessException {

        // Returns a danger id: the hidden_danger_id of the row in the work order and type whose
        // hidden_danger_desc equals dangerDesId.
        StringBuffer sb = new StringBuffer();
        sb.append("select hidden_danger_id from ").append("svc_hidden_danger_info_order");
        List<String> params = new ArrayList<String>();
        sb.append(" where work_order_id = ? ");
        sb.append(" and type  = ? ");
        sb.append(" and hidden_danger_desc = ?");

        params.add(workOrderId);
        params.add("" + type);
        params.add(dangerDesId);
        String[] args = params.toArray(new String[0]);

        return DBUtil.doQueryUnique(getReadableDatabase(), sb.toString(), args, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return cursor.getString(0);
            }
        });
    }


    /**
     * 根据隐患workId查询隐患列表
     *
     * @param workOrderId
     * @param type
     * @return List<SvcHiddenDangerInfoOrderPo>
     * @throws ParamsException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderPo> findHiddenDangerByworkId(String workOrderId, int type) throws ParamsException, BusinessException {

        // Lists every danger of the work order and type with no ordering, each mapped to
        // SvcHiddenDangerInfoOrderPo.
        StringBuffer sb = new StringBuffer();

        sb.append("select * from ").append("svc_hidden_danger_info_order");
        List<String> params = new ArrayList<String>();
        sb.append(" where work_order_id = ? ");
        sb.append(" and type  = ? ");

        params.add(workOrderId);
        params.add("" + type);

        String[] args = params.toArray(new String[0]);

        return DBUtil.doQueryList(getReadableDatabase(), sb.toString(), args, new RowHandler<SvcHiddenDangerInfoOrderPo>() {
            @Override
            public SvcHiddenDangerInfoOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerInfoOrderPo.class,cursor);
            }
        });
    }


    /**
     * 删除照片
     * @param workOrderId
     * @param checkState
     * @param type
     */
    public void deleteHiddenImageByWorkId(String workOrderId, int checkState, int type) throws ParamsException, BusinessException {
        // Removes every photo row of the work order that has the given check state and type. The
        // danger rows in svc_hidden_danger_info_order stay in place.
        SQLiteDatabase db = getWritableDatabase();
        String[] args={workOrderId, "" + checkState, "" + type};
        // Both branches issue the same delete with the same table, where clause and arguments; one
        // calls it on the database and the other through SQLiteInstrumentation. Every write below
        // follows the same pattern.
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_image_order","work_order_id=? and check_state = ? and type = ? ",args);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order","work_order_id=? and check_state = ? and type = ? ",args);
        }
    }

    /**
     * 添加照片隐患信息
     *
     * @param svcHiddenDangerImageOrderPo
     * @return Long
     */
    public Long insertHiddenImageInfo(SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, svcHiddenDangerImageOrderPo, false);
        Long l = 0L;
        if (!(db instanceof SQLiteDatabase)) {
            l = db.insert("svc_hidden_danger_image_order", null, contentValues);
        } else {
            l = SQLiteInstrumentation.insert(db, "svc_hidden_danger_image_order", null,contentValues);
        }
        // insert returns the new row id, or -1 when the row could not be written. Here -1 is
        // turned into a BusinessException with code E_MRI_0001 instead of being returned.
        if (l == -1) {
            throw new BusinessException(ExceptionCode.E_MRI_0001);
        }
        return l;
    }

    /**
     * 添加隐患信息
     *
     * @param svcHiddenDangerInfoOrderPo
     * @return Long
     */
    public Long insertHiddenInfo(SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        ContentValuesUtils.putValues(contentValues, svcHiddenDangerInfoOrderPo, false);
        Long l;
        if (!(db instanceof SQLiteDatabase)) {
            l = db.insert("svc_hidden_danger_info_order", null, contentValues);
        } else {
            l = SQLiteInstrumentation.insert(db, "svc_hidden_danger_info_order", null,contentValues);
        }
        // Unlike insertHiddenImageInfo, a failure here is not thrown. A -1 from insert is returned
        // as it is, and a null result is also turned into -1, so the caller has to check for -1.
        if (l == null) {
            l = -1L;
        }
        return l;
    }


    /**
     * Deletes the single danger row matching the danger id, work order and type. Its photos in
     * svc_hidden_danger_image_order are removed separately by deleteHiddenImageInfoByDangerId.
     */
    public void deleteHiddenInfoByDangerId(String dangerId, final String workOrderId, final int type) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {dangerId, workOrderId, "" + type};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_info_order","hidden_danger_id = ? and work_order_id=? and type = ? ",args);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_info_order","hidden_danger_id = ? and work_order_id=? and type = ? ",args);
        }
    }

    /**
     * Removes only the photo rows linked to this danger. A photo shared with other dangers keeps
     * its rows for them, because each link is its own row.
     */
    public void deleteHiddenImageInfoByDangerId(String dangerId, final String workOrderId, final int type) throws ParamsException, BusinessException {

        SQLiteDatabase db = getWritableDatabase();
        String[] args = {dangerId, workOrderId, "" + type};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_image_order","hidden_danger_id = ? and work_order_id=? and type = ? ",args);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order","hidden_danger_id = ? and work_order_id=? and type = ? ",args);
        }

    }

    /**
     * Removes every row of one photo for the work order and type, which drops its links to all
     * dangers at once.
     */
    public void deleteHiddenImageInfoBySummary(String summary, final String workOrderId, final int type) throws ParamsException, BusinessException {

        SQLiteDatabase db = getWritableDatabase();
        String[] args = {summary, workOrderId, "" + type};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_image_order","image_summary = ? and work_order_id=? and type = ? ",args);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order","image_summary = ? and work_order_id=? and type = ? ",args);
        }
    }

    /**
     * 根据workorderId删除隐患和隐患图片
     *
     * @param workOrderId
     * @param type
     */
    public void deleteHiddenInfoByWorkID(String workOrderId, int type) throws ParamsException, BusinessException {
        SQLiteDatabase db = getWritableDatabase();
        String[] args={workOrderId, "" + type};
        // The type check is done once and reused for both deletes, which run in sequence: photos
        // first, then dangers. Both match on work order and type only, regardless of check state.
        boolean sqLite = db instanceof SQLiteDatabase;
        if (!sqLite) {
            db.delete("svc_hidden_danger_image_order"," work_order_id=? and type = ? ",args);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order"," work_order_id=? and type = ? ",args);
        }
        if (!sqLite) {
            db.delete("svc_hidden_danger_info_order"," work_order_id=? and type = ? ",args);
        } else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_info_order"," work_order_id=? and type = ? ",args);
        }
    }
}
