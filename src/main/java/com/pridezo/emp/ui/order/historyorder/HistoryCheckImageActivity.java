/*
 * Shows a past safety check for one work order. Extras from the launching Intent fill the fields,
 * and view setup then hands those values to an image-list view and a last-check time label. Values
 * flow one way, from initByBundle into initViewsAndEvents, so the extras must be read before the
 * views are filled. Activity results are passed on to the image-list view so it can react to
 * screens it opened.
 */
package com.pridezo.emp.ui.order.historyorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;
import com.pridezo.emp.ui.order.historyorder.widgets.ImageListHistoryView;

import java.io.Serializable;
import java.util.List;

public class HistoryCheckImageActivity extends BaseActivity {

    @BindView(R.id.history_check_image_view)
    ImageListHistoryView history_check_image_view;

    @BindView(R.id.history_check_image_time)
    TextView history_check_image_time;
    /**
     * 工单id
     */
    private String workOrderId;
    private String date;
    private List<HistorySecurityImageBean> svcWorkImageDTOList;
    private List<HistoryHiddenTroubleImageBean> svcHiddenDangerImageDTOList;
    private String mContactsName;
    private String mDetailAddress;

    private String isCheckFlag;

    private int orderType;

    @Override
    protected void initByBundle(Bundle bundle) {
        if (null != bundle) {
            orderType = bundle.getInt("orderType");
            workOrderId = bundle.getString("workOrderId");
            mContactsName = bundle.getString("mContactsName");
            mDetailAddress = bundle.getString("mDetailAddress");
            date = bundle.getString("date");
            // A missing flag becomes an empty string rather than null, and that is the value the
            // image view receives.
            isCheckFlag = bundle.getString("isCheckFlag", "");
            Serializable serializable1 = bundle.getSerializable("svcWorkImageDTOList");
            Serializable serializable2 = bundle.getSerializable("svcHiddenDangerImageDTOList");
            // Either list may be absent. It then stays null and reaches setData as null. The casts
            // are unchecked, so a list with another element type only fails when one of its
            // elements is read.
            if (serializable1 != null) {
                svcWorkImageDTOList = (List<HistorySecurityImageBean>) serializable1;
            }
            if (serializable2 != null) {
                svcHiddenDangerImageDTOList = (List<HistoryHiddenTroubleImageBean>) serializable2;
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("安全检查");
        history_check_image_view.setViewData(workOrderId + "", mContactsName, mDetailAddress, isCheckFlag);
        history_check_image_view.setData(svcWorkImageDTOList, svcHiddenDangerImageDTOList, orderType);
        // An empty or null date clears the label instead of showing the prefix with nothing after
        // it.
        history_check_image_time.setText(!TextUtils.isEmpty(date) ? "上次安检：" + date : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        history_check_image_view.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_check_image;
    }

}
