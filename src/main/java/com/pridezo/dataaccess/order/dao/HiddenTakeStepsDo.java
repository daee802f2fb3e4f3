/*
 * Reads the hazard-rectification rows stored in hidden_take_steps for one hidden_danger_id. It
 * builds a parameterized SELECT and hands it to DBUtil.doQueryList, and an anonymous RowHandler
 * maps each cursor row to a HiddenTakeStepsBean through CursorUtils.mapToBean.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class HiddenTakeStepsDo extends BaseDao {

    public HiddenTakeStepsDo(Context context) {
        super(context);
    }

    /**
     * 通过隐患id获取隐患整改
     */
    public List<HiddenTakeStepsBean> getHiddenTakeStepsBeanByHiddenId(String hiddenDangerId) {
        // A null or empty id returns a new empty list before any database access, so callers get
        // an empty list for a missing id rather than null.
        if (TextUtils.isEmpty(hiddenDangerId)) {
            return new ArrayList<HiddenTakeStepsBean>();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("select * from hidden_take_steps");
        stringBuffer.append(" where hidden_danger_id = ?");
        // The id goes in as a bind argument for the "?" placeholder and is never spliced into the
        // SQL text.
        String[] strings = {hiddenDangerId};

        return DBUtil.doQueryList(getReadableDatabase(), stringBuffer.toString(), strings, new RowHandler<HiddenTakeStepsBean>() {
            @Override
            public HiddenTakeStepsBean handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(HiddenTakeStepsBean.class, cursor);
            }
        });
    }
}
