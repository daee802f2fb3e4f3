/*
 * Lists the meters of one property for a work order and fills in each ordinary meter's last
 * reading, reading date and balance from the network. initViewsAndEvents gets the customer-info
 * service and loads meters into meterInfoPos through showMeterInfoList, using the fields
 * initByBundle set. It then hands the meters to the adapter and starts a fetch chain. The chain
 * walks the adapter's list one meter at a time, tracked by requstLastMeterPosition and
 * requstLastMeterGeneration. onActivityResult either reloads the list and restarts the chain, or
 * finishes this screen with RESULT_OK.
 */
package com.pridezo.emp.ui.order.serve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SelectTableAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterLastReadingBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity;
import com.pridezo.emp.ui.order.customer.meter.control.MeterLastReadingControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SelectTableActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView listView;
    SelectTableAdapter selectTableAdapter;
    /**
     * Stays "" only until initByBundle runs; a key missing from the bundle makes it null, since
     * Bundle.getString returns null then.
     */
    String house_property_id="";

    ICustomerInfoService iCustomerInfoService;

    /**
     * Meters shown by this screen; showMeterInfoList refills it in place, and the adapter receives
     * its contents through addListBottom.
     */
    List<EmpMeterInfoPo> meterInfoPos=new ArrayList<>();
    public int work_order_id = -1;
    public String work_order_no = "";
    public int flag = 0;//页面入口   0普通  1拍照读表


    public int materialUsedId;//耗材材料id
    private String familyType;//大家庭类型
    private String mContractNo;// 燃气合同号

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_selcet_table;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        house_property_id=bundle.getString("house_property_id");
        // getInt returns 0 for a missing key, so an absent work_order_id becomes 0, not the -1
        // field default, and an absent flag means the normal entry.
        work_order_id = bundle.getInt("work_order_id");
        work_order_no = bundle.getString("work_order_no");
        flag = bundle.getInt("flag");
        materialUsedId = bundle.getInt("materialUsedId");
        // The "" default lets showMeterInfoList call familyType.equals without a null check.
        familyType = bundle.getString("familyType", "");
        mContractNo = bundle.getString("contractNo", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("请选择");
        // The service must exist before showMeterInfoList runs, since that method queries it.
        iCustomerInfoService=(ICustomerInfoService)ServiceFactory.getService(CustomerInfoServiceImpl.class);
        showMeterInfoList();
        selectTableAdapter=new SelectTableAdapter(mContext);
        selectTableAdapter.setFamilyType(familyType);
        listView.setAdapter(selectTableAdapter);
        selectTableAdapter.addListBottom(meterInfoPos);
        // In photo-reading mode with exactly one meter, the list is skipped. The editor opens with
        // request code 3000 for that meter; this screen finishes once the editor returns RESULT_OK.
        if(meterInfoPos!=null&&meterInfoPos.size()==1&&flag==1){
            Bundle bundle = new Bundle();
            bundle.putString("meterId", meterInfoPos.get(0).getMeterId());
            bundle.putInt("workOrderId", work_order_id);
            bundle.putString("familyType", familyType);
            readyGoForResult(MeterMessageTableEditerActivity.class, 3000, bundle);
        }else{
            if(selectTableAdapter.getCount()>0){
                // Bumping the generation makes callbacks of any earlier chain return early, and
                // the position restarts at the first row.
                requstLastMeterGeneration++;
                requstLastMeterPosition=0;
                getLastMeterData();
            }
        }
    }

    private void showMeterInfoList() {
        meterInfoPos.clear();
        List<EmpMeterInfoPo> meterPos;
        if(flag==1){//拍照读表要查询所有表
            meterPos = iCustomerInfoService.getMeterInfos(house_property_id);
        }else{
            meterPos = iCustomerInfoService.getMeterInfos(house_property_id, false);
        }

        // A null or empty result leaves meterInfoPos empty, because it was cleared above.
        if (meterPos != null && meterPos.size() > 0) {
            // For family type "2" with a contract number, only meters whose contract number occurs
            // inside mContractNo are kept. For example, mContractNo "C10,C20" keeps a meter with
            // "C20" and drops one with "C30". Otherwise every returned meter is kept.
            if (familyType.equals("2") && !TextUtils.isEmpty(mContractNo)) {
                for (EmpMeterInfoPo po : meterPos) {
                    if (mContractNo.contains(po.getContractNo())) {
                        meterInfoPos.add(po);
                    }
                }
            } else {
                meterInfoPos.addAll(meterPos);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 reloads the list from the service whatever the request code. It clears the
        // adapter without a redraw, re-adds the meters and restarts the fetch chain.
        if (resultCode == 200) {
            showMeterInfoList();
            selectTableAdapter.clearListNoRefreshView();
            selectTableAdapter.addListBottom(meterInfoPos);
            if(selectTableAdapter.getCount()>0){
                requstLastMeterGeneration++;
                requstLastMeterPosition=0;
                getLastMeterData();
            }
        }else if(requestCode == 3000&&resultCode == RESULT_OK){//把结果传回上一页并关闭
            setResult(RESULT_OK);
            finish();
        }
        // Checked apart from the branches above and for any request code: result 109 finishes with
        // RESULT_OK only when exactly one meter is listed.
        if(resultCode==109){
            if(meterInfoPos!=null&&meterInfoPos.size()==1){
                setResult(RESULT_OK);
                finish();
            }
        }
    }




    /**
     * Index into the adapter's list of the meter whose last reading is being fetched.
     */
    private int requstLastMeterPosition=0;
    /**
     * Identifies the current chain; callbacks from an older chain are ignored.
     */
    private int requstLastMeterGeneration=0;
    /**
     * Requests run one at a time: each callback fills its row and then starts the next. No
     * network, a position past the end, or a current meter whose type is not the ordinary code
     * ends the chain at that row, so later rows are not requested.
     */
    private void getLastMeterData() {
        if(NetStateUtil.checkNet(mContext)){
            if(selectTableAdapter.getCount()>requstLastMeterPosition&& MeterType.ORDINARY.getCode().equals(selectTableAdapter.getList().get(requstLastMeterPosition).getMeterType())){
                final int generation=requstLastMeterGeneration;
                new MeterLastReadingControl()
                        .setMeterLastReadingControlListener(new MeterLastReadingControl.MeterLastReadingControlListener() {
                            @Override
                            public void handleData(MeterLastReadingBean meterLastReadingBean, String msg) {
                                if(generation!=requstLastMeterGeneration){
                                    return;
                                }
                                // A null result leaves the row unchanged, but the position still
                                // advances so the chain moves on.
                                if(meterLastReadingBean!=null){
                                    if(requstLastMeterPosition<selectTableAdapter.getList().size()){
                                        selectTableAdapter.getList().get(requstLastMeterPosition).setLastReadMeterTime(DateUtil.getDate(meterLastReadingBean.getLastReadMeterTime(), DateUtil.ymd_spot));
                                        // An empty reading number or balance is stored as zero;
                                        // the date string is parsed with the ymd_spot format.
                                        selectTableAdapter.getList().get(requstLastMeterPosition).setLastMechanicalMeterCount(new java.math.BigDecimal(TextUtils.isEmpty(meterLastReadingBean.getLastReadMeterNumber()) ? "0" : meterLastReadingBean.getLastReadMeterNumber()));
                                        selectTableAdapter.getList().get(requstLastMeterPosition).setAccountBalance(new BigDecimal(!TextUtils.isEmpty(meterLastReadingBean.getBalance()) ? meterLastReadingBean.getBalance() : "0"));
                                        selectTableAdapter.notifyDataSetChanged();
                                    }
                                }
                                requstLastMeterPosition++;
                                // The chain stops after the last row; otherwise the next request
                                // is checked against the same generation.
                                if(requstLastMeterPosition<selectTableAdapter.getList().size()){
                                    getLastMeterData();
                                }
                            }
                        })
                        .getLastMeterData(selectTableAdapter.getList().get(requstLastMeterPosition).getContractNo(), selectTableAdapter.getList().get(requstLastMeterPosition).getComanyCodeNo());
            }
        }
    }
}
