/*
 * Shows one meter's details from a record passed in the launch extras. initViewsAndEvents calls
 * setData, which reads the record that initByBundle stored, so the record must already be set by
 * then. setData turns coded fields into labels and shows "无" for empty ones. It also labels the
 * header's right-hand text by meter type, and showMenu later reads that label back to choose which
 * history screen to open, passing the same two keys either way.
 */
package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.meter.AccountHistoryActivity;
import com.pridezo.emp.ui.order.customer.meter.BuyGasHistoryActivity;
import com.pridezo.emp.utils.DateUtil;

public class MeterReadingDetailActivity extends BaseActivity{

    @BindView(R.id.tv_state) TextView tv_state;//表计状态
    @BindView(R.id.tv_table_type) TextView tv_table_type;//表计类型
    @BindView(R.id.tv_table_num) TextView tv_table_num ;//表计等级号
    @BindView(R.id.tv_contract_numbe) TextView tv_contract_numbe ;//合同号
    @BindView(R.id.tv_table_date) TextView tv_table_date ;//装表日期
    @BindView(R.id.tv_baozhiqi) TextView tv_baozhiqi ;//保质期
    @BindView(R.id.tv_company) TextView tv_company ;//分公司
    @BindView(R.id.tv_location) TextView tv_location ;//表计位置编号
    @BindView(R.id.tv_shangcidushu) TextView tv_shangcidushu ;//上次读数
    @BindView(R.id.tv_shangcicaobiao) TextView tv_shangcicaobiao ;//上次抄表日期
    @BindView(R.id.tv_fanghuka) TextView tv_fanghuka;//防护卡编号
    @BindView(R.id.tv_displace) TextView tv_displace;//表计的位移状态

    @BindView(R.id.tv_right) TextView tv_right;

    /**
     * Null until initByBundle runs. setData and showMenu both read it without a null check.
     */
    AmrReadMeterPlanPo amrReadMeterPlanPo;


    @Override
    protected void initByBundle(Bundle extras) {
        // The key must match the sender's. If the entry is absent the field stays null, setData
        // throws on its first read, the catch logs it, and every view keeps its layout text.
        amrReadMeterPlanPo = (AmrReadMeterPlanPo)extras.getSerializable("amrReadMeterPlanPo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_reading_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        setData();
    }

    /**
     * The whole body sits in one try block. An exception part way through stops filling at that
     * point, so every later view keeps its layout text and the only trace is the printed stack.
     */
    private void setData(){
        try {
            // Status 1 and 2 both show as installed, and 0 shows as stopped. Any other value
            // leaves tv_state unchanged.
            if (amrReadMeterPlanPo.getMeterStatus()==0){
                tv_state.setText("已停用");
            }else if (amrReadMeterPlanPo.getMeterStatus()==1){
                tv_state.setText("已安装");
            }else if (amrReadMeterPlanPo.getMeterStatus()==2){
                tv_state.setText("已安装");
            }

            // Only type 0 counts as a plain meter; every other value is shown as a card meter.
            if (amrReadMeterPlanPo.getMeterType()==0){
                tv_table_type.setText("普表");
            }else {
                tv_table_type.setText("卡表");
            }
            if (!TextUtils.isEmpty(amrReadMeterPlanPo.getMeterGradeNo())){
                tv_table_num.setText(amrReadMeterPlanPo.getMeterGradeNo());
            }else {
                tv_table_num.setText("无");
            }

            tv_contract_numbe.setText(amrReadMeterPlanPo.getContractNo());
            // Dates go through DateUtil.getString, so how a missing date shows depends on that
            // helper.
            tv_table_date.setText(DateUtil.getString(amrReadMeterPlanPo.getAngleDate()));
            tv_baozhiqi.setText(DateUtil.getString(amrReadMeterPlanPo.getWarrantyEndDate()));
            tv_company.setText(amrReadMeterPlanPo.getCompanyName());
            tv_location.setText(amrReadMeterPlanPo.getMeterLocationCode());
            // The last reading is formatted with the application-wide formatter. A null reading
            // shows "无" instead of reaching format.
            tv_shangcidushu.setText(amrReadMeterPlanPo.getLastReadingCount() != null ? BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getLastReadingCount()) : "无");
            tv_shangcicaobiao.setText(DateUtil.getString(amrReadMeterPlanPo.getLastActualMeterTime()));


            if (!TextUtils.isEmpty(amrReadMeterPlanPo.getGuardNo())){
                tv_fanghuka.setText(amrReadMeterPlanPo.getGuardNo());
            }else {
                tv_fanghuka.setText("无");
            }
            if (!TextUtils.isEmpty(amrReadMeterPlanPo.getDisplaceStatus())){
                tv_displace.setText(amrReadMeterPlanPo.getDisplaceStatus());
            }else {
                tv_displace.setText("无");
            }

            // Uses the same type test as the type label. showMenu compares against this exact
            // string, so the two literals must stay identical.
            if (amrReadMeterPlanPo.getMeterType()==0){
                tv_right.setText("账户历史");
            }else {
                tv_right.setText("购气历史");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the target by the label text rather than by the record's type. Any label other than
     * "账户历史" opens the purchase history. Both branches send the company code and meter code under
     * the keys the history screens read.
     */
    public void showMenu(View view)
    {
        if(tv_right.getText().equals("账户历史"))
        {
            Bundle bundle=new Bundle();
            bundle.putString("companyCodeNo",amrReadMeterPlanPo.getCompanyCode());
            bundle.putString("meterSerialNo",amrReadMeterPlanPo.getMeterCode());
            readyGo(AccountHistoryActivity.class,bundle);
        }else
        {
            Bundle bundle=new Bundle();
            bundle.putString("companyCodeNo",amrReadMeterPlanPo.getCompanyCode());
            bundle.putString("meterSerialNo",amrReadMeterPlanPo.getMeterCode());
            readyGo(BuyGasHistoryActivity.class,bundle);
        }
    }
}
