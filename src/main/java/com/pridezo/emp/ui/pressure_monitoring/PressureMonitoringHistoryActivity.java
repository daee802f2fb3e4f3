/*
 * Shows the pressure-hold check recorded for one historical work order. The house id and work
 * order number read from the launching bundle feed a single query sent when the views are set up.
 * The reply is parsed into one EmpMdEquipmentCheckPo, whose check type decides whether the
 * four-in-one main pipe section or the U-gauge section is filled and made visible. In the U-gauge
 * branch the check images go into an ImageListView, and tapping one opens ImageViewActivity on
 * that same list at the tapped index.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 历史工单保压检测页面
 */
public class PressureMonitoringHistoryActivity extends BaseActivity implements RequestListener, ImageListView.ImageListViewListener {
    //四合一主管管道
    @BindView(R.id.clayout_pressure_monitoring_history_main_pipe)
    ConstraintLayout clayout_pressure_monitoring_history_main_pipe;
    @BindView(R.id.tv_pressure_monitoring_history_type)
    TextView tv_pressure_monitoring_history_type;
    @BindView(R.id.tv_pressure_monitoring_history_main_pipe_start_value)
    TextView tv_pressure_monitoring_history_main_pipe_start_value;
    @BindView(R.id.tv_pressure_monitoring_history_main_pipe_start_time)
    TextView tv_pressure_monitoring_history_main_pipe_start_time;
    @BindView(R.id.tv_pressure_monitoring_history_main_pipe_end_value)
    TextView tv_pressure_monitoring_history_main_pipe_end_value;
    @BindView(R.id.tv_pressure_monitoring_history_main_pipe_end_time)
    TextView tv_pressure_monitoring_history_main_pipe_end_time;
    @BindView(R.id.tv_pressure_monitoring_history_main_pipe_pressure_drop_value)
    TextView tv_pressure_monitoring_history_main_pipe_pressure_drop_value;
    @BindView(R.id.tv_pressure_monitoring_history_main_pipe_pressure_drop_state)
    TextView tv_pressure_monitoring_history_main_pipe_pressure_drop_state;
    //U型压力计
    @BindView(R.id.clayout_pressure_monitoring_history_u_gauge)
    ConstraintLayout clayout_pressure_monitoring_history_u_gauge;
    @BindView(R.id.tv_history_u_gauge_start_pressure)
    TextView tv_history_u_gauge_start_pressure;
    @BindView(R.id.tv_history_u_gauge_end_pressure)
    TextView tv_history_u_gauge_end_pressure;
    @BindView(R.id.tv_history_u_gauge_pressure_drop)
    TextView tv_history_u_gauge_pressure_drop;
    @BindView(R.id.tv_history_u_gauge_qualified_value)
    TextView tv_history_u_gauge_qualified_value;
    @BindView(R.id.ivListview_u_gauge_image)
    ImageListView ivListview_u_gauge_image;

    private String houseCodeId; //户号id
    private String workOrderNo; //工单No

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pressure_monitoring_history;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Without a bundle, houseCodeId and workOrderNo stay null and the query in
        // initViewsAndEvents is sent with null values.
        if (bundle != null) {
            houseCodeId = bundle.getString(IntentKey.HOUSE_ID);
            workOrderNo = bundle.getString("work_number");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("保压检测");
        // Registers this activity so thumbnail taps on the U-gauge images reach onItemClick.
        ivListview_u_gauge_image.setListener(this);
        // This is the only request the activity sends, so its reply always lands in this
        // activity's requestSuccess or requestFail.
        HttpRequestHelper.getInstance().queryEquipmentChecksByHouseIdAndWorkOrderNo("https://api.example/v1/detection/historyOrder/queryEquipmentChecksByHouseIdAndWorkOrderNo",
                this, TAG_VELLOY, houseCodeId, workOrderNo, this);

    }

    @Override
    public void requestSuccess(String requestUrl, String result, String resultDesc) {

        // requestUrl is not checked because only one request is issued; a null parse result leaves
        // both sections untouched.
        EmpMdEquipmentCheckPo empMdEquipmentCheckPo = JsonUtils.object(result, EmpMdEquipmentCheckPo.class);
        if (empMdEquipmentCheckPo != null) {
            // A type code equal to TestingType.PRESSURE_MONITORING selects the main pipe section;
            // every other code falls to the U-gauge branch.
            if (TestingType.PRESSURE_MONITORING.code == empMdEquipmentCheckPo.getEquipmentCheckType()) {
                //四合一补压检测
                tv_pressure_monitoring_history_type.setText("四合一");
                clayout_pressure_monitoring_history_main_pipe.setVisibility(View.VISIBLE);
                // Strips every "pa" substring, so "120pa" shows as "120"; the U-gauge branch shows
                // the raw values instead.
                tv_pressure_monitoring_history_main_pipe_start_value.setText(empMdEquipmentCheckPo.getInitialPressure().replace("pa", ""));
                // A null or empty time string shows blank. Otherwise the millisecond timestamp is
                // divided by 1000 and getDateString multiplies it back, so "1500000123456" becomes
                // 1500000123 and then 1500000123000, dropping the sub-second part before
                // formatting.
                tv_pressure_monitoring_history_main_pipe_start_time.setText(TextUtils.isEmpty(empMdEquipmentCheckPo.getInitialPressureCheckTime()) ? "" : getDateString(Long.parseLong(empMdEquipmentCheckPo.getInitialPressureCheckTime()) / 1000));
                tv_pressure_monitoring_history_main_pipe_end_value.setText(empMdEquipmentCheckPo.getFinalPressure().replace("pa", ""));
                tv_pressure_monitoring_history_main_pipe_end_time.setText(TextUtils.isEmpty(empMdEquipmentCheckPo.getFinalPressureCheckTime()) ? "" : getDateString(Long.parseLong(empMdEquipmentCheckPo.getFinalPressureCheckTime()) / 1000));
                tv_pressure_monitoring_history_main_pipe_pressure_drop_value.setText(empMdEquipmentCheckPo.getPressureDrop());
                tv_pressure_monitoring_history_main_pipe_pressure_drop_state.setText(empMdEquipmentCheckPo.getCheckResult());
                // Only the exact text "不合格" recolors the state to color_db2236; any other result
                // keeps the layout's color.
                if ("不合格".equals(empMdEquipmentCheckPo.getCheckResult())) {
                    tv_pressure_monitoring_history_main_pipe_pressure_drop_state.setTextColor(getResources().getColor(R.color.color_db2236));
                }

            } else {
                //u型压力计检测
                tv_pressure_monitoring_history_type.setText("U型压力计");
                clayout_pressure_monitoring_history_u_gauge.setVisibility(View.VISIBLE);
                tv_history_u_gauge_end_pressure.setText(empMdEquipmentCheckPo.getFinalPressure());
                tv_history_u_gauge_start_pressure.setText(empMdEquipmentCheckPo.getInitialPressure());
                tv_history_u_gauge_pressure_drop.setText(empMdEquipmentCheckPo.getPressureDrop());
                // Only the exact result "合格" shows "是"; anything else, including null, shows "否".
                tv_history_u_gauge_qualified_value.setText("合格".equals(empMdEquipmentCheckPo.getCheckResult()) ? "是" : "否");

                // A fresh list is always passed, so with no images the view receives an empty list
                // rather than null.
                List<String> imageList = new ArrayList<>();
                if (empMdEquipmentCheckPo.getEquipmentCheckImages() != null && empMdEquipmentCheckPo.getEquipmentCheckImages().size() > 0) {
                    for (MdEquipmentCheckImagePo mdEquipmentCheckImagePo : empMdEquipmentCheckPo.getEquipmentCheckImages()) {
                        // Each image's summary string is what the list shows and what onItemClick
                        // later hands to the viewer, kept in the server's order.
                        imageList.add(mdEquipmentCheckImagePo.getImageSummary());
                    }
                }
                ivListview_u_gauge_image.setImageData(imageList);
            }

        }


    }

    @Override
    public void requestFail(String requestUrl, String result, int code, String resultDesc) {

    }

    /**
     * Takes whole seconds and scales them back to milliseconds for DateUtil, formatted with the
     * ymdhms2 pattern.
     */
    private String getDateString(long times) {
        return DateUtil.getDateString(times * 1000, DateUtil.ymdhms2);
    }


    @Override
    public void onItemClick(int position) {
        // Opens the viewer at the tapped index, with isSee passed as true.
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        bundle.putBoolean("isSee", true);
        List<String> list = new ArrayList<>();
        // Copies the current image data into a new ArrayList, which is Serializable, so the cast
        // below holds whatever list type getImageData returns.
        list.addAll(ivListview_u_gauge_image.getImageData());
        bundle.putSerializable("image_urls", (Serializable) list);
        readyGo(ImageViewActivity.class, bundle);
    }

    @Override
    public void camera(int position) {

    }

    @Override
    public void delete(int position) {

    }
}
