/*
 * Lets the user build up a list of meters while editing master data. The add button and taps on
 * existing rows both open AddMeterMessageEditerActivity under request 10010. The result is written
 * into two index-aligned lists, the host MasterDataActivity's empMeterInfoPos and this fragment's
 * own list, and then the adapter is refilled. onResume switches between the list container and the
 * empty-state text according to whether the local list has entries.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterAdapter;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.MasterDataActivity;
import com.pridezo.emp.utils.ToastAlone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeterEditerFragment  extends BaseCustomerMessageFragment {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.lv_meter)
    ListView listView;
    @BindView(R.id.zan_wu)
    TextView zan_wu;


    private MeterAdapter MeterAdapter;
    List<EmpMeterInfoPo> list;
    /**
     * Sent to the adapter as its master argument: 1 here, where MeterFragment passes 0.
     */
    int master=1;
    int position;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_meter_editer;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A null list, as before initViewsAndEvents runs, or an empty one shows the empty-state
        // text instead of the list.
        if(list!=null&&list.size()>0){
            view.setVisibility(View.VISIBLE);
            zan_wu.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.GONE);
            zan_wu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        list = new ArrayList<>();
        // The arguments follow the order MeterFragment uses (context, type, workOrderId, master,
        // online, origin, familyType), so here type is "0", work order 0, master 1, online 0,
        // origin "0" and family type "1".
        MeterAdapter = new MeterAdapter(mContext,"0",0,master,0,"0","1");
        MeterAdapter.addListBottom(list);
        listView.setAdapter(MeterAdapter);
        MeterAdapter.setCallBackInterface(new MeterAdapter.CallBackInterface() {

            @Override
            public void callBackCARD(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", MeterType.CARD.getCode());
                // The row's entity and index go to the editor so that its result replaces that
                // same row; card and ordinary rows differ only in the type code sent.
                bundle.putSerializable("meterInfoEntity", (Serializable) MeterAdapter.getList().get(position));
                bundle.putString("from", "MeterEditerFragment");
                bundle.putInt("position",position);
                readyGoForResult(AddMeterMessageEditerActivity.class, 10010, bundle);
            }

            @Override
            public void callBackORDINARY(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", MeterType.ORDINARY.getCode());
                bundle.putString("from", "MeterEditerFragment");
                bundle.putInt("position",position);
                bundle.putSerializable("meterInfoEntity", (Serializable) MeterAdapter.getList().get(position));
                readyGoForResult(AddMeterMessageEditerActivity.class, 10010, bundle);
            }


        });
    }



    @OnClick({R.id.click})
    public void OnClick(View v) {

        // When hosted by MasterDataActivity, a property record must exist before a meter can be
        // added, and otherwise a toast asks the user to create the property information first; any
        // other host opens the editor directly.
        if(mContext instanceof MasterDataActivity){
            if(((MasterDataActivity)mContext).housePropertyPo!=null){
                Bundle bundle = new Bundle();
                bundle.putString("from", "MeterEditerFragment");
                // -1 makes onActivityResult append the new meter instead of replacing a row.
                bundle.putInt("position", -1);
                readyGoForResult(AddMeterMessageEditerActivity.class, 10010, bundle);
            }else{
                ToastAlone.showToastShort(getActivity(),"请创建房产信息");
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("from", "MeterEditerFragment");
            bundle.putInt("position", -1);
            readyGoForResult(AddMeterMessageEditerActivity.class, 10010, bundle);
        }



    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // -1 is Activity.RESULT_OK; other result codes and a null intent leave both lists
            // untouched.
            case -1:
                if (data == null) {
                    return;
                }
                switch (requestCode) {
                    case 10010:
                         position = data.getExtras().getInt("position");
                         // Two entities come back: the houseinfo-domain one goes to the host's
                         // empMeterInfoPos and the basedata-domain one goes to the local list, so
                         // both lists must keep the same order for position to address the same
                         // meter in each.
                         com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo meterinfo = (com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo) data.getSerializableExtra("meterInfoEntity");
                         EmpMeterInfoPo empMeterInfoPo = (EmpMeterInfoPo) data.getSerializableExtra("empMeterInfoPo");
                        // Removing and then adding at the same index replaces the entry in place
                        // and keeps list order.
                        if(position>-1){
                            ((MasterDataActivity)mContext).empMeterInfoPos.remove(position);
                            ((MasterDataActivity)mContext).empMeterInfoPos.add(position, meterinfo);
                            list.remove(position);
                            list.add(position, empMeterInfoPo);
                        }else{
                            ((MasterDataActivity)mContext).empMeterInfoPos.add(meterinfo);
                            list.add(empMeterInfoPo);
                        }
                        // The adapter is emptied without a redraw and refilled from the whole
                        // local list.
                        if(MeterAdapter.getList() != null){
                            MeterAdapter.clearListNoRefreshView();
                        }
                        MeterAdapter.addListBottom(list);
                        break;
                }
                break;
        }
    }
}
