/*
 * Keeps badge audio recordings in order_badge_audio, one row per recording, keyed by a generated
 * UUID. Rows are read back either all together for a work order or singly by file name.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderBadgeAudioDao extends BaseDao {

    public OrderBadgeAudioDao(Context context) {
        super(context);
    }

    /**
     * description: 插入数据到数据库
     *
     * @param badgeAudioPo po
     */
    public void addData(OrderBadgeAudioPo badgeAudioPo) {
        // A null record is ignored rather than raising.
        if (badgeAudioPo == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // A new UUID always replaces the record's audio id before its fields are copied into the
        // values.
        badgeAudioPo.setAudioId(StringUtils.getUUid());
        ContentValuesUtils.putValues(contentValues, badgeAudioPo, false);

        long result = -1;
        // Insert failures are printed and swallowed; result then stays -1 and is only written to
        // the log.
        try {
            result = excuteInsert("order_badge_audio", contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("插入录音数据", "result = " + result);
    }

    /**
     * description:根据工单id 获取音频数据
     *
     * @param workOrderId workOrderId
     */
    public List<OrderBadgeAudioPo> getDataByWorkId(String workOrderId) {
        // A null or empty id yields a new empty list, never null.
        if (TextUtils.isEmpty(workOrderId)) {
            return new ArrayList<>();
        }
        return excuteQuery(OrderBadgeAudioPo.class,
                "SELECT * FROM order_badge_audio WHERE worker_order_id = ? ", new String[]{workOrderId});
    }

    /**
     * description:根据文件名字 获取音频数据
     *
     * @param fileName fileName
     */
    public OrderBadgeAudioPo getDataByFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        List<OrderBadgeAudioPo> audioPos = excuteQuery(OrderBadgeAudioPo.class,
                "SELECT * FROM order_badge_audio WHERE file_name = ? ", new String[]{fileName});
        OrderBadgeAudioPo orderBadgeAudioPo = null;
        // When several rows share the file name only the first returned is used; no match gives
        // null.
        if (audioPos != null && audioPos.size() > 0) {
            orderBadgeAudioPo = audioPos.get(0);
        }
        return orderBadgeAudioPo;
    }
}
