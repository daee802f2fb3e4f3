/*
 * Looks up IC card rows in card_info, optionally filtered by platform-only card number and by
 * meter id, and maps them onto the caller's class through the inherited excuteQuery.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.CardInfoPo;

import java.util.ArrayList;
import java.util.List;

/****************************
 * IC卡
 ****************************/
public class CardInfoDao extends BaseDao {

    public CardInfoDao(Context context) {
        super(context);
    }

    /**
     * 查询列表
     */
    public <T> List<T> findList(Class<T> clazz, CardInfoPo po) {
        StringBuffer sql = new StringBuffer("select * from ").append("card_info");

        List<String> params = new ArrayList<String>();

        // A null po adds no where clause, so every card is returned.
        if (po != null) {
            sql.append(" where 1=1 ");
            // Only a null value skips a filter here; any non-null card number, even an empty one,
            // is bound as given. Both filters together give ' where 1=1  and platform_only_card_no
            // = ?  and meter_id = ? '.
            if (po.getPlatformOnlyCardNo() != null) {
                sql.append(" and platform_only_card_no = ? ");
                params.add(po.getPlatformOnlyCardNo());
            }
            if (po.getMeterId() != null) {
                sql.append(" and meter_id = ? ");
                params.add(po.getMeterId().toString());
            }
        }

        String _sql = sql.toString();
        Log.d(this.getClass().getMethods().toString(), _sql);
        String[] args = params.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), args.toString());
        return excuteQuery(clazz, _sql, args);
    }

}
