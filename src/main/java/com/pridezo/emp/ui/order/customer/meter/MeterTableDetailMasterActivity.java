/*
 * Shows one meter's details from a serialized EmpMeterInfoPo passed in the launch bundle under
 * "meter". It fills the bound text views and switches the protection-card row between its two
 * labels. initByBundle must store the record before initViewsAndEvents runs, because setData and
 * the property-row click both read it. The click opens ProtectionCardActivity only when setData
 * has marked the card as installed. showMenu opens AccountHistoryActivity with the meter id,
 * yearly gas use and balance, or shows a toast when there is no meter id.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 表计信息
 */
@Deprecated
public class MeterTableDetailMasterActivity extends BaseActivity {
    @BindView(R.id.rly_property)
    RelativeLayout rly_property;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_table_type)
    TextView tv_table_type;

    @BindView(R.id.tv_table_num)
    TextView tv_table_num;

    @BindView(R.id.tv_table_date)
    TextView tv_table_date;

    @BindView(R.id.tv_baozhiqi)
    TextView tv_baozhiqi;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_biaoshi)
    TextView tv_biaoshi;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_shangcidushu)
    TextView tv_shangcidushu;

    @BindView(R.id.tv_shangcicaobiao)
    TextView tv_shangcicaobiao;

    @BindView(R.id.tv_fanghuka)
    TextView tv_fanghuka;

    @BindView(R.id.tv_fanghuka_show)
    TextView tv_fanghuka_show;

    @BindView(R.id.img_ic_right)
    ImageView img_ic_right;


    /**
     * Stays null when the bundle has no "meter" entry. setData then leaves every view as the
     * layout defines it, and showMenu shows the toast.
     */
    EmpMeterInfoPo empMeterInfoPo;
    int meterId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_table_detail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // The cast throws ClassCastException if the "meter" entry holds some other Serializable
        // type.
        empMeterInfoPo = (EmpMeterInfoPo) bundle.getSerializable("meter");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        setData();
        rly_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These calls bracket the handler body, and the End call runs after any
                // navigation.
                MethodInfo.onClickEventEnter(v, MeterTableDetailMasterActivity.class);
                // The label text is the only state checked here. setData writes this literal only
                // when getProtectionCardInfo is non-null, so the card info put in the bundle comes
                // from that same non-null check.
                if (tv_fanghuka.getText().equals("已安装")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("protectionCardInfo", empMeterInfoPo.getProtectionCardInfo());
                    readyGo(ProtectionCardActivity.class, bundle);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void setData() {
        // Any exception while filling the views is caught. A getter that fails partway leaves the
        // later views unset, but the screen still opens.
        try {
            if (empMeterInfoPo != null) {
                tv_state.setText(empMeterInfoPo.getStatusName());
                tv_type.setText(empMeterInfoPo.getGasTypeName());
                // Joins the code number and the description with a colon: code A1 and description
                // X give "A1:X". A null part prints as "null".
                tv_table_type.setText(empMeterInfoPo.getMeterDescCodeNo() + ":" + empMeterInfoPo.getMeterDesc());
                tv_table_num.setText(empMeterInfoPo.getRealSteelGrade());
                tv_table_date.setText(empMeterInfoPo.getInstallDateFmt());
                tv_baozhiqi.setText(empMeterInfoPo.getWarrantyBeginDateFmt() + "   至   " + empMeterInfoPo.getWarrantyEndDateFmt());
                tv_company.setText(empMeterInfoPo.getComanyCodeNoName());
                tv_biaoshi.setText(empMeterInfoPo.getInOutFlagName());
                tv_location.setText(empMeterInfoPo.getMeterLocationName());

                // Set only when the count is non-null, so a missing count leaves the layout's text
                // instead of showing "null". Appending "" makes the value a String, so setText
                // treats it as text.
                if (empMeterInfoPo.getLastMechanicalMeterCount() != null) {
                    tv_shangcidushu.setText(empMeterInfoPo.getLastMechanicalMeterCount() + "");
                }
                tv_shangcicaobiao.setText(empMeterInfoPo.getLastReadMeterTimeFmt());
                // Exactly one of tv_fanghuka and tv_fanghuka_show ends up visible. The arrow image
                // is shown only together with tv_fanghuka, the label the click handler checks.
                if (empMeterInfoPo.getProtectionCardInfo() != null) {
                    tv_fanghuka.setText("已安装");
                    img_ic_right.setVisibility(View.VISIBLE);
                    tv_fanghuka.setVisibility(View.VISIBLE);
                    tv_fanghuka_show.setVisibility(View.GONE);
                } else {
                    tv_fanghuka.setVisibility(View.GONE);
                    tv_fanghuka_show.setVisibility(View.VISIBLE);
                    tv_fanghuka_show.setText("未安装");
                    img_ic_right.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * 账户历史
     */
    public void showMenu(View v) {
        // Both the record and its meter id must be non-null. The balance is optional: it is sent
        // as its toString form only when present, so otherwise the receiver finds no
        // "accountBalance" key.
        if (empMeterInfoPo != null && empMeterInfoPo.getMeterId() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("meterId", empMeterInfoPo.getMeterId());
            bundle.putInt("gasConsumptionOfYear", empMeterInfoPo.getGasConsumptionOfYear());
            if (empMeterInfoPo.getAccountBalance() != null) {
                bundle.putString("accountBalance", empMeterInfoPo.getAccountBalance().toString());
            }
            readyGo(AccountHistoryActivity.class, bundle);
        } else {
            showToast("暂无账户历史");
        }

    }
}
