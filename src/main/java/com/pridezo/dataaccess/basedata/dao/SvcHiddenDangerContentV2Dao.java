/*
 * Reads hazard content entries from svc_hidden_danger_content_v2, where hidden_type classifies
 * rows and parent_code links child rows to their parent. Several queries skip rows whose status is
 * 1, and the list queries map rows into SvcHiddenDangerContentV2Po through BaseDao.excuteQuery.
 * getHiddenMessage pairs a content row with a description row and returns a
 * SvcHiddenDangerInfoOrderEmp. That result is pre-filled with the current time as the find date, a
 * limit-change date derived from it, and an IMPROVE_NO improvement status.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.enums.ImproveStatus;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SvcHiddenDangerContentV2Dao extends BaseDao {

    public SvcHiddenDangerContentV2Dao(Context context) {
        super(context);
    }

    /**
     * 根据类型查询安全隐患内容
     *
     * @param HiddenType     隐患类型
     * @param dictionaryType 隐患类型值
     * @return
     */
    public List<SvcHiddenDangerContentV2Po> findHiddenContentList(String HiddenType, String dictionaryType) {
        String sql = null;
        List<String> param = new ArrayList<>();
        // A non-empty hidden type selects rows of that type directly, and dictionaryType is then
        // ignored.
        if (StringUtils.isNotEmpty(HiddenType)) {
            StringBuffer queryReadersSQL = new StringBuffer();
            queryReadersSQL.append("SELECT * FROM %s  where status != 1 and hidden_type = ? ");
            sql = String.format(queryReadersSQL.toString(), "svc_hidden_danger_content_v2");
            param.add(HiddenType);//隐患类型
        } else {
            // 按字典类型查询全部隐患内容
            StringBuffer queryReadersSQL = new StringBuffer();
            // The condition on sdp.dict_type_key keeps only rows whose hidden_type appears as a
            // dict_code under that dictionary type, so the left join acts as an inner join; rows
            // with hidden_type -1 are dropped as well. For example, key "A" returns every active
            // row whose type code is listed under "A".
            queryReadersSQL.append("SELECT sdcv.* FROM svc_hidden_danger_content_v2 sdcv ")
                    .append(" left join sys_dictionary sdp on sdp.dict_code = sdcv.hidden_type ")
                    .append("  where sdcv.status != 1 and sdcv.hidden_type != -1 and sdp.dict_type_key = ?");
            sql = queryReadersSQL.toString();
            param.add(dictionaryType);
        }
        // One of the two branches always sets sql, and param holds exactly one value for its
        // single placeholder.
        return excuteQuery(SvcHiddenDangerContentV2Po.class, sql, param.toArray(new String[]{}));
    }


    /**
     * [查询隐患说明列表]
     *
     * @param HiddenContent 父级编码
     * @return
     */
    public List<SvcHiddenDangerContentV2Po> findHiddenDescList(String HiddenContent) {
        StringBuffer queryReadersSQL = new StringBuffer();
        // This returns the active children of the given code, which is matched against parent_code
        // rather than against city_hidden_danger_id.
        queryReadersSQL.append("SELECT * FROM %s  where status != 1 and parent_code = ? ");
        String sql = String.format(queryReadersSQL.toString(), "svc_hidden_danger_content_v2");
        return excuteQuery(SvcHiddenDangerContentV2Po.class, sql, new String[]{HiddenContent});
    }


    /**
     * [根据明细id查询隐患数据]
     *
     * @param svcHiddenDangerContentPoId 隐患明细id
     * @return
     */
    public SvcHiddenDangerContentV2Po findHiddenDataById(String svcHiddenDangerContentPoId) {
        StringBuffer queryReadersSQL = new StringBuffer();
        // Unlike the list queries, this one has no status filter, so a row with status 1 is still
        // found by its id.
        queryReadersSQL.append("SELECT * FROM %s  where ")
                .append("city_hidden_danger_id = ? ");
        String sql = String.format(queryReadersSQL.toString(), "svc_hidden_danger_content_v2");
        List<SvcHiddenDangerContentV2Po> hiddenPoList = excuteQuery(SvcHiddenDangerContentV2Po.class, sql, new String[]{svcHiddenDangerContentPoId});
        // If several rows share the id, only the first is used; an empty or null list gives null.
        if (hiddenPoList != null && hiddenPoList.size() > 0) {
            return hiddenPoList.get(0);
        }
        return null;
    }


    /**
     * [关键字查询隐患内容]
     *
     * @param hiddenKey 关键字
     * @return
     */
    public List<SvcHiddenDangerContentV2Po> getHiddenInfoByKey(String hiddenKey) {
        StringBuffer queryReadersSQL = new StringBuffer();
        queryReadersSQL.append("SELECT * FROM %s  where status != 1 and ( hidden_content like ? or remark like ? )");
        String sql = String.format(queryReadersSQL.toString(), "svc_hidden_danger_content_v2");
        // The same key is bound twice, once for hidden_content and once for remark, so a row
        // matches when either column contains it; for example, "fire" is bound as "%fire%" to
        // both.
        return excuteQuery(SvcHiddenDangerContentV2Po.class, sql, new String[]{"%" + hiddenKey + "%", "%" + hiddenKey + "%"});
    }


    /**
     * [查询隐患内容列表]
     *
     * @param contentId 隐患id
     * @return
     */
    public List<SvcHiddenDangerContentV2Po> getHiddenContentById(String contentId) {
        StringBuffer queryReadersSQL = new StringBuffer();
        // Rows with hidden_type -1 are excluded, and status is not checked.
        queryReadersSQL.append("SELECT * FROM %s  where city_hidden_danger_id = ? and hidden_type != -1");
        String sql = String.format(queryReadersSQL.toString(), "svc_hidden_danger_content_v2");
        return excuteQuery(SvcHiddenDangerContentV2Po.class, sql, new String[]{String.valueOf(contentId)});
    }


    /**
     * 根据隐患id 和 隐患明细Id 查询 隐患信息
     *
     * @param hiddenId      隐患id
     * @param hiddenContent 隐患明细id
     * @return
     */
    public SvcHiddenDangerInfoOrderEmp getHiddenMessage(String hiddenId, String hiddenContent) {

        // Both ids are required; if either is null or empty, no query runs and null is returned.
        if (!TextUtils.isEmpty(hiddenId) && !TextUtils.isEmpty(hiddenContent)) {
            List<String> param = new ArrayList<>();
            param.add(hiddenId);
            param.add(hiddenContent);
            // Parameter order matters. The first ? sits in the join condition and takes hiddenId,
            // which picks the content row shdc. The second ? is in the WHERE clause and takes
            // hiddenContent, which picks the description row shdcdesc. Both rows must have status
            // 0, so a missing or inactive content row yields nothing even though the join is a
            // left join. The description's remark column is selected twice, as remark and as
            // hidden_danger_no.
            List<SvcHiddenDangerInfoOrderEmp> list = DBUtil.doQueryList(getWritableDatabase(),
                    "Select  " +
                            " shdc.hidden_type hidden_danger_type , " +
                            " shdc.city_hidden_danger_id hidden_danger_content , " +
                            " shdc.hidden_content hidden_danger_content_name , "+

                            " shdcdesc.city_hidden_danger_id hidden_danger_desc , " +
                            " shdcdesc.hidden_danger_level hidden_danger_level , " +
                            " shdcdesc.attach hidden_danger_attach  , " +
                            " shdcdesc.limit_change_days limit_change_days , " +
                            " shdcdesc.reform_measures improve_measures , " +
                            " shdcdesc.remark remark  , " +
                            " shdcdesc.reference_standard_method reference_standard_method , " +
                            " shdcdesc.remark hidden_danger_no , " +
                            " shdcdesc.hidden_content hidden_danger_desc_name  , " +
                            " shdcdesc.relation_type relation_type  "+

                            "From "
                            + "svc_hidden_danger_content_v2" + " shdcdesc "
                            + " left join svc_hidden_danger_content_v2 shdc on shdc.city_hidden_danger_id = ? "
                            + " where shdcdesc.city_hidden_danger_id = ? "

                            + " and shdcdesc.status = 0 and  shdc.status = 0",
                    param.toArray(new String[]{}),
                    new RowHandler<SvcHiddenDangerInfoOrderEmp>() {

                        @Override
                        public SvcHiddenDangerInfoOrderEmp handler(Cursor cursor)
                                throws Exception {

                            SvcHiddenDangerInfoOrderEmp temp = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderEmp.class, cursor, true);

                            // limit_change_days comes from the description row.
                            // DateUtils.getLimitChangeDate derives the limit date from it and
                            // findDate, which is the moment this row is mapped, so the same hazard
                            // read on different days gets different dates.
                            long limitChangeDate = cursor.getLong(cursor.getColumnIndex("limit_change_days"));
                            Date findDate = new Date();
                            Date limitChangeDate1 = DateUtils.getLimitChangeDate(findDate, limitChangeDate);
                            temp.setLimitChangeDate(limitChangeDate1);
                            temp.setFindDate(findDate);
                            // Every result is marked IMPROVE_NO whatever the stored data holds.
                            // The two names and the hazard number are then copied explicitly from
                            // their aliased columns.
                            temp.setImproveStatus(ImproveStatus.IMPROVE_NO.code());
                            //隐患细节描述
                            temp.setHiddenDangerDescName(cursor.getString(cursor.getColumnIndex("hidden_danger_desc_name")));
                            //隐患内容描述
                            temp.setHiddenDangerContentName(cursor.getString(cursor.getColumnIndex("hidden_danger_content_name")));
                            //隐患细节编号
                            temp.setHiddenDangerNo(cursor.getString(cursor.getColumnIndex("hidden_danger_no")));
                            return temp;
                        }

                    });

            // Only the first joined row is returned.
            if (list.size() > 0) {
                return list.get(0);
            }
        }


        return null;
    }

}
