/*
 * Wraps the position service and HttpRequestHelper around a Context, which must be an Activity
 * because syncPosition casts it. Each call reads the stored positions, sends them as one JSON
 * array, and on success deletes up to the rowid captured before sending.
 */
package com.pridezo.emp.common.sync;

import android.app.Activity;
import android.content.Context;

import com.pridezo.bussinesslogic.position.impl.PositionSynImpl;
import com.pridezo.bussinesslogic.position.service.PositionSynService;
import com.pridezo.dataaccess.position.domain.PositionSynBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

/**
 * Uploads all locally stored positions in one request and deletes those sent once the server
 * accepts; positions stored meanwhile stay for the next call.
 */
public class PositionSyncUtil {

    private String TAG_VELLOY = "PositionSyncUtil";
    private Context mContext;
    private PositionSynService positionSynService;

    public PositionSyncUtil(Context mContext) {
        this.mContext = mContext;
        positionSynService = (PositionSynService) ServiceFactory.getService(PositionSynImpl.class);
    }

    public void syncPosition() {

        // An empty or null list skips the request, so calling with nothing stored costs no network
        // traffic.
        List<PositionSynBean> PositionSynBeans = positionSynService.getPositionInfo();
        if (PositionSynBeans != null && PositionSynBeans.size() > 0) {
            // The last bean's rowid is captured before the request and later passed as the cutoff
            // to deletePositionInfo.
            final long maxRowid = PositionSynBeans.get(PositionSynBeans.size() - 1).getRowid();
            // A Context that is not an Activity throws ClassCastException here.
            HttpRequestHelper.getInstance().positionSync((Activity) mContext, TAG_VELLOY, JsonUtils.toJson(PositionSynBeans), new RequestListener() {
                @Override
                public void requestSuccess(String apiUrl, String resDatas, String msg) {
                    positionSynService.deletePositionInfo(maxRowid);
                }

                // A failed upload deletes nothing, so the same rows are sent again on the next
                // call.
                @Override
                public void requestFail(String apiUrl, String resDatas, int errorCode, String msg) {
                }
            });
        }
    }
}
