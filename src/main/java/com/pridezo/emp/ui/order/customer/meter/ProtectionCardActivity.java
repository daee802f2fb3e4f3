/*
 * Shows the details of one protection card passed in the launching extras, switching between two
 * layouts according to the type flag. initByBundle stores the card object and the flag, and
 * initViewsAndEvents fills the card number and install date. It then either shows ll_meter_qf with
 * ten seal values and hides protection_um, ll_myh_layout and protection_date, or does the reverse.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class ProtectionCardActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.protection_date)
    RelativeLayout protection_date;
    @BindView(R.id.protection_um)
    RelativeLayout protection_um;
    @BindView(R.id.ll_myh_layout)
    LinearLayout ll_myh_layout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_meter_qf)
    LinearLayout ll_meter_qf;
    @BindView(R.id.tv_last_base_table_r)
    TextView tv_last_base_table_r;
    @BindView(R.id.tv_last_base_table_r_qhg)
    TextView tv_last_base_table_r_qhg;
    @BindView(R.id.tv_last_electron_r)
    TextView tv_last_electron_r;
    @BindView(R.id.tv_last_way_r)
    TextView tv_last_way_r;
    @BindView(R.id.tv_last_sensor_r)
    TextView tv_last_sensor_r;
    @BindView(R.id.tv_last_sensor_r_wd)
    TextView tv_last_sensor_r_wd;
    @BindView(R.id.tv_last_sensor_r_yl)
    TextView tv_last_sensor_r_yl;
    @BindView(R.id.tv_last_other_r)
    TextView tv_last_other_r;
    @BindView(R.id.tv_last_other_r_yb)
    TextView tv_last_other_r_yb;
    @BindView(R.id.tv_last_other_r_kzq)
    TextView tv_last_other_r_kzq;

    /**
     * Replaced in initByBundle by whatever object the extras hold under "protectionCardInfo"; the
     * view setup reads it, so it must be set first.
     */
    EmpProtectionCardInfoPo protectionCardInfo = new EmpProtectionCardInfoPo();
    /**
     * Only its first character is used, to choose between the two layouts.
     */
    private String subjectFlag;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_protection_card;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        protectionCardInfo = (EmpProtectionCardInfoPo) extras.get("protectionCardInfo");
        subjectFlag = extras.getString("subjectFlag");//应用的类型
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("防护卡信息");
        tv_num.setText(protectionCardInfo.getProtectionCardSealNo());
        // The preformatted date string wins when present; otherwise the raw install date is
        // formatted with DateUtils.FMT_YMD_POINT.
        if (protectionCardInfo.getInstallDateFmt() == null) {
            tv_date.setText(DateUtils.getFormatDate(protectionCardInfo.getInstallDate(), DateUtils.FMT_YMD_POINT));
        } else {
            tv_date.setText(protectionCardInfo.getInstallDateFmt());
        }
        //燃气  阶梯气的三个铅封信息  智慧用水 和 电的一个铅封
        if (!TextUtils.isEmpty(subjectFlag) && (!"0".equals(subjectFlag.substring(0, 1)))) {
            ll_meter_qf.setVisibility(View.VISIBLE);
            protection_um.setVisibility(View.GONE);
            ll_myh_layout.setVisibility(View.GONE);
            protection_date.setVisibility(View.GONE);
            // Each seal row shows its value, or "无" when the value is null or empty, so no row is
            // ever left blank.
            tv_last_base_table_r.setText(protectionCardInfo.getBaseTableLeadSeal() != null && !TextUtils.isEmpty(protectionCardInfo.getBaseTableLeadSeal()) ? protectionCardInfo.getBaseTableLeadSeal() : "无");
            tv_last_base_table_r_qhg.setText(protectionCardInfo.getBaseTableLeadSeal1() != null && !TextUtils.isEmpty(protectionCardInfo.getBaseTableLeadSeal1()) ? protectionCardInfo.getBaseTableLeadSeal1() : "无");
            tv_last_electron_r.setText(protectionCardInfo.getElectronLeadSeal() != null && !TextUtils.isEmpty(protectionCardInfo.getElectronLeadSeal()) ? protectionCardInfo.getElectronLeadSeal() : "无");
            tv_last_way_r.setText(protectionCardInfo.getPipingLeadSeal() != null && !TextUtils.isEmpty(protectionCardInfo.getPipingLeadSeal()) ? protectionCardInfo.getPipingLeadSeal() : "无");
            tv_last_sensor_r.setText(protectionCardInfo.getSensorLeadSeal() != null && !TextUtils.isEmpty(protectionCardInfo.getSensorLeadSeal()) ? protectionCardInfo.getSensorLeadSeal() : "无");
            tv_last_sensor_r_wd.setText(protectionCardInfo.getSensorLeadSeal1() != null && !TextUtils.isEmpty(protectionCardInfo.getSensorLeadSeal1()) ? protectionCardInfo.getSensorLeadSeal1() : "无");
            tv_last_sensor_r_yl.setText(protectionCardInfo.getSensorLeadSeal2() != null && !TextUtils.isEmpty(protectionCardInfo.getSensorLeadSeal2()) ? protectionCardInfo.getSensorLeadSeal2() : "无");
            tv_last_other_r.setText(protectionCardInfo.getOtherLeadSeal() != null && !TextUtils.isEmpty(protectionCardInfo.getOtherLeadSeal()) ? protectionCardInfo.getOtherLeadSeal() : "无");
            tv_last_other_r_yb.setText(protectionCardInfo.getOtherLeadSeal1() != null && !TextUtils.isEmpty(protectionCardInfo.getOtherLeadSeal1()) ? protectionCardInfo.getOtherLeadSeal1() : "无");
            tv_last_other_r_kzq.setText(protectionCardInfo.getOtherLeadSeal2() != null && !TextUtils.isEmpty(protectionCardInfo.getOtherLeadSeal2()) ? protectionCardInfo.getOtherLeadSeal2() : "无");
        } else {
            // In this branch the seal TextViews are never filled, since their container is hidden.
            ll_meter_qf.setVisibility(View.GONE);
            protection_um.setVisibility(View.VISIBLE);
            ll_myh_layout.setVisibility(View.VISIBLE);
            protection_date.setVisibility(View.VISIBLE);
        }
    }
}
