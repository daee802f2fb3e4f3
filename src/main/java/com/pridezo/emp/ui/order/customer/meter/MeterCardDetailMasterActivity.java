/*
 * Shows read-only details of one meter and links from them to protection-card, card and
 * gas-purchase screens. initByBundle takes the meter object from the incoming bundle under the key
 * "meter". initViewsAndEvents then sets the title, fills the views through setdata and attaches
 * click listeners. The two row listeners decide whether to navigate by reading back the text
 * setdata wrote, so those labels double as state flags. showMenu opens the purchase history for
 * the meter's id, or shows a toast when there is no meter or id.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.text.TextUtils;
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
 * 表具信息 表卡基础数据信息设置在这
 **/
@Deprecated
public class MeterCardDetailMasterActivity extends BaseActivity {

    /**
     * Filled by the companion binding class, which looks up each annotated id in the activity's
     * window.
     */
    @BindView(R.id.rly_property)
    RelativeLayout rly_property;
    @BindView(R.id.rly_bluetooth)
    RelativeLayout rly_bluetooth;
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_table_type)
    TextView tv_table_type;
    @BindView(R.id.tv_table_num)
    TextView tv_table_num;
    @BindView(R.id.tv_table_direction)
    TextView tv_table_direction;
    @BindView(R.id.tv_table_date)
    TextView tv_table_date;
    @BindView(R.id.tv_expiration_date)
    TextView tv_expiration_date;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_identifying)
    TextView tv_identifying;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_shangcidushu)
    TextView tv_shangcidushu;
    @BindView(R.id.tv_biaoneiyuliang)
    TextView tv_biaoneiyuliang;
    @BindView(R.id.tv_yejingyongliang)
    TextView tv_yejingyongliang;
    @BindView(R.id.tv_shangcicaobiao)
    TextView tv_shangcicaobiao;
    @BindView(R.id.tv_fanghuka)
    TextView tv_fanghuka;
    @BindView(R.id.tv_fanghuka_show)
    TextView tv_fanghuka_show;
    @BindView(R.id.tv_card)
    TextView tv_card;

    int meterId;

    /**
     * Null when the bundle has no "meter" entry; setdata and showMenu check for that.
     */
    EmpMeterInfoPo empMeterInfoPo;
    @BindView(R.id.img_ic_right)
    ImageView img_ic_right;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_card_detail;
    }


    @Override
    protected void initByBundle(Bundle bundle) {
        // The cast assumes whatever is stored under "meter" is an EmpMeterInfoPo; a different
        // serializable type throws ClassCastException here.
        this.empMeterInfoPo = (EmpMeterInfoPo) bundle.getSerializable("meter");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        // Fills the labels that both listeners below later compare against.
        setdata();
        rly_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterCardDetailMasterActivity.class);
                // Matches the exact text setdata writes when protection card info exists, so a tap
                // only opens the protection card screen for a meter that has that info.
                if (tv_fanghuka.getText().equals("已安装")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("protectionCardInfo", empMeterInfoPo.getProtectionCardInfo());
                    readyGo(ProtectionCardActivity.class, bundle);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        rly_bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterCardDetailMasterActivity.class);
                // "无" is what setdata writes when there is no card info, so any other text,
                // normally the card number, opens the card message screen.
                if (!tv_card.getText().equals("无")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cardInfo", empMeterInfoPo.getCardInfo());
                    readyGo(CardMessageActivity.class, bundle);
                }
                MethodInfo.onClickEventEnd();
            }
        });

    }

    private void setdata() {
        try {
            // With no meter, every view keeps the text from the layout.
            if (empMeterInfoPo!=null){
                tv_state.setText(empMeterInfoPo.getStatusName());//表计状态
                tv_type.setText(empMeterInfoPo.getGasTypeName());// 气表类型
                tv_table_type.setText(empMeterInfoPo.getMeterDescCodeNo() + ":" + empMeterInfoPo.getMeterDesc());//表型号
                tv_table_num.setText(empMeterInfoPo.getRealSteelGrade());//钢印号
                tv_table_direction.setText(empMeterInfoPo.getInsertCardDirectionName());//插卡方向
                tv_table_date.setText(empMeterInfoPo.getInstallDateFmt());//安装日期
                // Joins the warranty begin and end dates with "至", padded by three spaces on each
                // side, into a single range text.
                tv_expiration_date.setText(empMeterInfoPo.getWarrantyBeginDateFmt() + "   至   " + empMeterInfoPo.getWarrantyEndDateFmt());//到期时间
                tv_company.setText(empMeterInfoPo.getComanyCodeNoName());//制造商
                tv_identifying.setText(TextUtils.isEmpty(empMeterInfoPo.getInOutFlagName()) ? "" : empMeterInfoPo.getInOutFlagName());//表识
                tv_location.setText(empMeterInfoPo.getMeterLocationName());//表位
                // The three numeric readings are written only when non-null; otherwise the layout
                // text stays. String concatenation turns a value such as 12 into the text "12".
                if (empMeterInfoPo.getLastMechanicalMeterCount() != null) {
                    tv_shangcidushu.setText("" + empMeterInfoPo.getLastMechanicalMeterCount());//上次表计读数
                }
                if (empMeterInfoPo.getElecMeterRemainVolume() != null) {
                    tv_biaoneiyuliang.setText("" + empMeterInfoPo.getElecMeterRemainVolume());//表内余量
                }
                if (empMeterInfoPo.getElecMeterBase() != null) {
                    tv_yejingyongliang.setText("" + empMeterInfoPo.getElecMeterBase());//液晶用量
                }
                tv_shangcicaobiao.setText(empMeterInfoPo.getLastReadMeterTimeFmt());//上次抄表时间
                // Exactly one of the two protection card labels is visible: the installed label
                // with its arrow when info exists, otherwise the not-installed label with the
                // arrow hidden.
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
                if (empMeterInfoPo.getCardInfo() != null) {
                    tv_card.setText(empMeterInfoPo.getCardInfo().getCardNo());
                } else {
                    tv_card.setText("无");
                }
            }

        } catch (Exception e) {
            // Any exception while filling stops at that view, leaves the rest unchanged and is not
            // rethrown.
            e.getStackTrace();
        }
    }

    //购气历史
    public void showMenu(View view) {
        // Both the meter and its id must be present; the id is passed on under "meterId".
        if (empMeterInfoPo != null && empMeterInfoPo.getMeterId() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("meterId", empMeterInfoPo.getMeterId());
            readyGo(BuyGasHistoryActivity.class, bundle);
        } else {
            showToast("暂无购气历史");
        }

    }
}
