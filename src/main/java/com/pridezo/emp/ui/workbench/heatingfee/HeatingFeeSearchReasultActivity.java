/*
 * Shows heating-fee records passed in the starting bundle and lets the user narrow them by payment
 * status and by valve status through two drop-down panels. Each panel keeps a pending choice and a
 * confirmed choice: confirming copies pending into confirmed and refilters the full list, while
 * hiding a panel copies confirmed back into pending, so unconfirmed picks are discarded. Row
 * buttons in the result adapter call back into this activity to send an SMS, switch a valve or
 * dial the record's phone. A valve request remembers its row and target state until requestSuccess
 * or requestFail answers it, and only one is tracked at a time.
 */
package com.pridezo.emp.ui.workbench.heatingfee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.EmpValvePayStatusVO;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.heatingfee.adapter.HeatingFeeSearchReasultAdapter;
import com.pridezo.emp.ui.workbench.heatingfee.adapter.HeatingFeeValveStateAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HeatingFeeSearchReasultActivity
 * @Description: 供暖费查询结果
 */

public class HeatingFeeSearchReasultActivity extends BaseActivity implements HeatingFeeSearchReasultAdapter.HeatingFeeSearchReasultAdapterInterface, RequestListener {

    @BindView(R.id.lv_result)
    ListView lv_result;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    // 缴费状态筛选
    @BindView(R.id.llayout_pay_state)
    LinearLayout llayout_pay_state;
    @BindView(R.id.search_result_pay)
    TextView search_result_pay;
    @BindView(R.id.search_result_pay_iv)
    ImageView search_result_pay_iv;
    @BindView(R.id.search_result_pay_rlayout)
    RelativeLayout search_result_pay_rlayout;
    @BindView(R.id.search_result_pay_gv)
    GridView search_result_pay_gv;
    @BindView(R.id.search_result_pay_sure)
    TextView search_result_pay_sure;
    @BindView(R.id.search_result_pay_reset)
    TextView search_result_pay_reset;

    // 阀门状态筛选
    @BindView(R.id.llayout_valve_state)
    LinearLayout llayout_valve_state;
    @BindView(R.id.search_result_valve)
    TextView search_result_valve;
    @BindView(R.id.search_result_valve_iv)
    ImageView search_result_valve_iv;
    @BindView(R.id.search_result_valve_rlayout)
    RelativeLayout search_result_valve_rlayout;
    @BindView(R.id.search_result_valve_open)
    TextView search_result_valve_open;
    @BindView(R.id.search_result_valve_close)
    TextView search_result_valve_close;
    @BindView(R.id.search_result_valve_sure)
    TextView search_result_valve_sure;
    @BindView(R.id.search_result_valve_reset)
    TextView search_result_valve_reset;

    /**
     * Adapter for the visible, possibly filtered rows; positions passed to the row callbacks index
     * its list, not mList.
     */
    private HeatingFeeSearchReasultAdapter mHeatingFeeSearchReasultAdapter;
    /**
     * Backs the payment-status grid and holds two maps: getSelecteMap is the pending selection,
     * getSelecteLastMap the confirmed one.
     */
    private HeatingFeeValveStateAdapter mHeatingFeeValveStateAdapter;
    /**
     * Full unfiltered records; every filter run starts again from this list, so filters never
     * stack on an earlier result.
     */
    private ArrayList<EmpValvePayStatusVO> mList = new ArrayList<>(); // 供暖费查询列表

    /**
     * Row of the valve request in flight, or -1 when none is pending.
     */
    private int mPosition = -1;
    /**
     * Pending valve choice: "Y", "N", or empty for no valve filter.
     */
    private String mValveState = ""; // 阀门状态
    /**
     * Confirmed valve choice, copied into mValveState whenever the valve panel is hidden.
     */
    private String mLastValveState = ""; // 阀门状态
    /**
     * Valve state sent with the last valve request and written into its row on success.
     */
    private String state = "N";//N关阀 Y开阀



    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null){
            // The cast is unchecked, so the "listData" extra must be an ArrayList of
            // EmpValvePayStatusVO; without a bundle mList stays empty.
            mList = (ArrayList<EmpValvePayStatusVO>) bundle.getSerializable("listData");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("查询结果");
        mHeatingFeeSearchReasultAdapter = new HeatingFeeSearchReasultAdapter(this);
        // Before any filter is confirmed, the list shows every record.
        mHeatingFeeSearchReasultAdapter.addListBottom(mList);
        mHeatingFeeSearchReasultAdapter.setmLisenter(this);
        lv_result.setAdapter(mHeatingFeeSearchReasultAdapter);

        mHeatingFeeValveStateAdapter = new HeatingFeeValveStateAdapter(this);
        List<String> list = new ArrayList<>();
        // These codes fill the payment-status grid; the keys selected there are compared with each
        // record's getPaymentStatus when filtering.
        list.add("01");
        list.add("02");
        list.add("03");
        list.add("04");
        list.add("05");
        list.add("06");
        mHeatingFeeValveStateAdapter.setList(list);
        search_result_pay_gv.setAdapter(mHeatingFeeValveStateAdapter);

        // All these views route their clicks to onClick below.
        llayout_pay_state.setOnClickListener(this);
        search_result_pay_sure.setOnClickListener(this);
        search_result_pay_reset.setOnClickListener(this);

        llayout_valve_state.setOnClickListener(this);
        search_result_valve_sure.setOnClickListener(this);
        search_result_valve_open.setOnClickListener(this);
        search_result_valve_close.setOnClickListener(this);
        search_result_valve_reset.setOnClickListener(this);

        // Tapping the dimmed area of an open panel closes both panels through hidState.
        search_result_pay_rlayout.setOnClickListener(this);
        search_result_valve_rlayout.setOnClickListener(this);
    }

    // 缴费状态筛选

    /**
     * @Title: clickPayState()
     * @Description: 点击缴费状态
     */
    private void clickPayState(){
        // Hiding the valve panel first keeps at most one panel open and restores its pending
        // choice, so the later filter uses the confirmed valve value.
        hidValveState();

        if (search_result_pay_rlayout.getVisibility() == View.GONE){
            showPayState();
        }else {
            hidPayState();
        }
    }

    /**
     * @Title: clickPayReset()
     * @Description: 点击重置
     */
    private void clickPayReset(){
        // Clears only the pending map; the confirmed map is untouched, so a reset that is never
        // confirmed is undone when the panel hides.
        mHeatingFeeValveStateAdapter.getSelecteMap().clear();
        mHeatingFeeValveStateAdapter.notifyDataSetChanged();
    }

    /**
     * @Title: showPayState()
     * @Description: 展示缴费状态
     */
    private void showPayState(){
        search_result_pay_rlayout.setVisibility(View.VISIBLE);
        search_result_pay_iv.setImageResource(R.mipmap.icon_up);
    }

    /**
     * @Title: hidPayState()
     * @Description: 隐藏缴费状态
     */
    private void hidPayState(){
        search_result_pay_rlayout.setVisibility(View.GONE);
        search_result_pay_iv.setImageResource(R.mipmap.icon_down);

        // Replaces the pending selection with the confirmed one, discarding picks made since the
        // last confirm.
        mHeatingFeeValveStateAdapter.getSelecteMap().clear();
        mHeatingFeeValveStateAdapter.getSelecteMap().putAll(mHeatingFeeValveStateAdapter.getSelecteLastMap());
        mHeatingFeeValveStateAdapter.notifyDataSetChanged();

        // The label turns black while a confirmed payment filter is active and grey when none is.
        if (mHeatingFeeValveStateAdapter.getSelecteMap().size() > 0){
            search_result_pay.setTextColor(getResources().getColor(R.color.black));
        }else {
            search_result_pay.setTextColor(getResources().getColor(R.color.color_585858));
        }
    }

    // 阀门状态筛选

    /**
     * @Title: clickValveState()
     * @Description: 点击阀门状态
     */
    private void clickValveState(){
        // Mirrors clickPayState: hiding the payment panel restores its confirmed map before the
        // valve panel opens.
        hidPayState();

        if (search_result_valve_rlayout.getVisibility() == View.GONE){
            showValveState();
        }else {
            hidValveState();
        }
    }

    /**
     * @Title: showValveState()
     * @Description: 展示阀门状态
     */
    private void showValveState(){
        search_result_valve_rlayout.setVisibility(View.VISIBLE);
        search_result_valve_iv.setImageResource(R.mipmap.icon_up);
    }

    /**
     * @Title: hidValveState()
     * @Description: 隐藏阀门状态
     */
    private void hidValveState(){
        search_result_valve_rlayout.setVisibility(View.GONE);
        search_result_valve_iv.setImageResource(R.mipmap.icon_down);

        // Restores the pending valve choice from the confirmed one, so an open/close tap without
        // confirm is dropped.
        mValveState = mLastValveState + "";

        // Grey label means no confirmed valve filter; black means one is active.
        if (TextUtils.isEmpty(mValveState)){
            search_result_valve.setTextColor(getResources().getColor(R.color.color_585858));
        }else {
            search_result_valve.setTextColor(getResources().getColor(R.color.black));
        }

        // Redraws the open/close buttons for the restored choice.
        setValveStateBg();
    }

    /**
     * @Title: setValveStateBg()
     * @Description: 重新设置阀门状态背景
     */
    private void setValveStateBg(){
        // Both buttons are reset to the outline first so at most one is highlighted; an empty
        // mValveState leaves both outlined.
        search_result_valve_open.setBackgroundResource(R.drawable.shape_bg_stroke_dedede);
        search_result_valve_close.setBackgroundResource(R.drawable.shape_bg_stroke_dedede);

        if ("Y".equals(mValveState)){
            search_result_valve_open.setBackgroundResource(R.drawable.shape_bg_solid_7db9dd);
        }else if ("N".equals(mValveState)){
            search_result_valve_close.setBackgroundResource(R.drawable.shape_bg_solid_7db9dd);
        }
    }

    /**
     * @Title: clickConditionScreeing()
     * @Description: 条件筛选
     */
    private void clickConditionScreeing(){
        // Empties the adapter before adding the new matches, so the old result is fully replaced.
        mHeatingFeeSearchReasultAdapter.clearList();

        List<EmpValvePayStatusVO> list = new ArrayList<>();

        for (EmpValvePayStatusVO vo : mList){
            // A record passes the payment test when no status is selected or the pending map has a
            // non-empty value for its payment status, and passes the valve test when no valve
            // choice is set or it equals getValveStatus. Example: with only "02" selected and
            // mValveState "Y", a record ("02","Y") is kept while ("02","N") and ("01","Y") are
            // dropped.
            if (mHeatingFeeValveStateAdapter.getSelecteMap().size() == 0 || !TextUtils.isEmpty(mHeatingFeeValveStateAdapter.getSelecteMap().get(vo.getPaymentStatus()))){
                if (TextUtils.isEmpty(mValveState) || mValveState.equals(vo.getValveStatus())){
                    list.add(vo);
                }
            }
        }

        mHeatingFeeSearchReasultAdapter.addListBottom(list);

        // With no matches the list is hidden and the no-data layout shown instead.
        if (list.size() == 0){
            layoutNoData.setVisibility(View.VISIBLE);
            lv_result.setVisibility(View.GONE);
        }else {
            layoutNoData.setVisibility(View.GONE);
            lv_result.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Title: hidState()
     * @Description: 关闭两种筛选
     */
    private void hidState(){
        // Both hides run, so both panels fall back to their confirmed choices.
        hidPayState();
        hidValveState();
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            // 缴费状态筛选
            case R.id.llayout_pay_state:
                clickPayState();
                break;
            case R.id.search_result_pay_rlayout:
                hidState();
                break;
            case R.id.search_result_pay_sure:
                // The pending map is copied into the confirmed map before hidPayState runs,
                // because hidPayState copies confirmed back into pending; in the other order the
                // new selection would be lost.
                mHeatingFeeValveStateAdapter.getSelecteLastMap().clear();
                mHeatingFeeValveStateAdapter.getSelecteLastMap().putAll(mHeatingFeeValveStateAdapter.getSelecteMap());
                clickConditionScreeing();
                hidPayState();
                break;
            case R.id.search_result_pay_reset:
                clickPayReset();
                break;
            // 阀门状态筛选
            case R.id.llayout_valve_state:
                clickValveState();
                break;
            case R.id.search_result_valve_rlayout:
                hidState();
                break;
            case R.id.search_result_valve_sure:
                // Confirmed before hidValveState, which restores mValveState from mLastValveState;
                // the empty-string concatenation yields a new string of the same value.
                mLastValveState = mValveState + "";
                clickConditionScreeing();
                hidValveState();
                break;
            case R.id.search_result_valve_open:
                // Open, close and reset only change the pending choice and button backgrounds; the
                // list is refiltered only on the confirm button.
                mValveState = "Y";
                setValveStateBg();
                break;
            case R.id.search_result_valve_close:
                mValveState = "N";
                setValveStateBg();
                break;
            case R.id.search_result_valve_reset:
                mValveState = "";
                setValveStateBg();
                break;
        }
    }

    @Override
    public void sendMsg(final int position){

        // Opens an editable dialog prefilled with the row's phone number; the right button sends
        // to whatever number is in the field at that moment.
        MyDialog.dialog4BtnEiteText(mContext, "请确认短信发送号码", mHeatingFeeSearchReasultAdapter.getList().get(position).getCellphone(), "取消", "确定", new MyDialog.Dialog4EditTextListener(){
            @Override
            public void leftOnclick(){

            }

            @Override
            public void rightOnclick(EditText et){
                CustomProgress.openprogress(HeatingFeeSearchReasultActivity.this);
                // Sends the row's valve status and the edited number; the answer arrives in
                // requestSuccess or requestFail, matched by comparing this exact URL string.
                HttpRequestHelper.getInstance().featingsendMsg("https://api.example//v1/featIng/sendMsg",
                        HeatingFeeSearchReasultActivity.this, TAG_VELLOY,
                        mHeatingFeeSearchReasultAdapter.getList().get(position).getValveStatus(),
                        et.getText().toString(),
                        HeatingFeeSearchReasultActivity.this);
            }

            @Override
            public void dismiss(){

            }
        });

    }

    @Override
    public void doValve(int position){
        CustomProgress.openprogress(this);
        // While an earlier valve request is pending, a new one is ignored.
        if (mPosition!=-1){
            return;
        }
        mPosition = position;
        // The requested state depends only on payment status: "01" gives "Y", any other code gives
        // "N", whatever the current valve status is.
        state = "N";
        if ("01".equals(mHeatingFeeSearchReasultAdapter.getList().get(position).getPaymentStatus())){
            state = "Y";
        }
        // Identifies the meter by the row's contract, company, meter and vstelle fields and sends
        // the chosen state.
        HttpRequestHelper.getInstance().updateValveAndPayStatus(
                "https://api.example/v1/master-data/updateValveAndPayStatus",
                HeatingFeeSearchReasultActivity.this, TAG_VELLOY,
                mHeatingFeeSearchReasultAdapter.getList().get(position).getVstelle(),
                mHeatingFeeSearchReasultAdapter.getList().get(position).getBukrs(),
                mHeatingFeeSearchReasultAdapter.getList().get(position).getContractNo(),
                state,
                mHeatingFeeSearchReasultAdapter.getList().get(position).getMeterCodeId(),
                this);
    }

    @Override
    public void call(int position){
        // Dials the cellphone of the tapped row in the currently shown list.
        PhoneUtils.call(this, mHeatingFeeSearchReasultAdapter.getList().get(position).getCellphone());
    }

    @Override
    public void requestSuccess(String requestUrl, String result, String successMsg){
        // The progress dialog is closed for every answer, whichever request it belongs to.
        CustomProgress.closeprogress();
        if ("https://api.example/v1/master-data/updateValveAndPayStatus".equals(requestUrl)){
            // Applies the requested state to the row saved in doValve and redraws the list, so the
            // row shows the new valve status without a reload.
            mHeatingFeeSearchReasultAdapter.getList().get(mPosition).setValveStatus(state);
            mHeatingFeeSearchReasultAdapter.notifyDataSetChanged();
            // Frees the lock so another valve request can start.
            mPosition = -1;
        }else if ("https://api.example//v1/featIng/sendMsg".equals(requestUrl)){
            ToastAlone.toast(this, "发送成功");
        }
    }

    @Override
    public void requestFail(String requestUrl, String result, int resultCode, String resultMsg){
        CustomProgress.closeprogress();
        if ("https://api.example/v1/master-data/updateValveAndPayStatus".equals(requestUrl)){
            // A failed valve request also frees the lock, so the user can retry.
            mPosition = -1;
        }
        // Both failed requests show the server's message.
        ToastAlone.toast(this, resultMsg);
    }

    @Override
    protected int getContentViewLayoutID(){
        return R.layout.activity_heating_fee_search_reasult;
    }

}
