/*
 * Reads every row of the svc_order_channel_manage table through the readable database and maps
 * each row to a SvcOrderChannelManagePo, returning them as a list.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.text.MessageFormat;
import java.util.List;

public class SvcOrderChannelManageDao extends BaseDao {

    public SvcOrderChannelManageDao(Context context) {
        super(context);
    }

    /**
     * 查询全部渠道信息
     *
     * @return 渠道列表
     */
    public List<SvcOrderChannelManagePo> findChannelList() throws BusinessException {
        // The pattern has no {0} placeholder, so MessageFormat returns it unchanged and the
        // table-name argument is not used.
        String sql = MessageFormat.format("select * from svc_order_channel_manage", "svc_order_channel_manage");
        return DBUtil.doQueryList(getReadableDatabase(), sql, null, new RowHandler<SvcOrderChannelManagePo>() {
            @Override
            public SvcOrderChannelManagePo handler(Cursor cursor) throws Exception {
                // Called for each cursor row; builds the Po from the cursor's current row, and any
                // exception it throws leaves handler.
                return CursorUtils.mapToBean(SvcOrderChannelManagePo.class, cursor);
            }
        });
    }
}
