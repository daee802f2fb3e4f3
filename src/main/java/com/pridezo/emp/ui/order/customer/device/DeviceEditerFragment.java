/*
 * Keeps a local list of equipment records, shows them through a DeviceAdapter, and opens
 * DeviceMessageEditorActivity with request code 10017. A tapped row opens with type "0", its
 * position and its record; the add button opens with type "1" and position -1. On an OK result
 * carrying data, the returned record replaces the entry at the echoed position or is appended. The
 * same change is mirrored into the host's empEquipmentInfoPos when the host is a
 * MasterDataActivity, and the adapter is then refilled. The view field is shown only while the
 * list has entries.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeviceAdapter;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.MasterDataActivity;
import com.pridezo.emp.utils.ToastAlone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DeviceEditerFragment extends BaseCustomerMessageFragment {
    @BindView(R.id.lv_meter)
    ListView listView;
    @BindView(R.id.view)
    View view;
    /**
     * Entries must sit at the same indexes as the host's empEquipmentInfoPos, so that a replace at
     * one position changes the matching record in both.
     */
    List<EmpEquipmentInfoPo> list;
    /**
     * The position echoed back by the editor, where -1 means a new record.
     */
    int position;

    private DeviceAdapter deviceAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_device_editer;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // list is null until initViewsAndEvents runs, hence the null check.
        if (list != null && list.size() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        list = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(mContext, "2", "1");
        deviceAdapter.addListBottom(list);
        listView.setAdapter(deviceAdapter);
        deviceAdapter.setCallBackInterface(new DeviceAdapter.CallBackInterface() {
            @Override
            public void callBackDevice(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("from", DeviceEditerFragment.class.getName());
                bundle.putString("type", "0");
                bundle.putInt("position", position);
                // The record is read from the adapter's list and cast to Serializable for the
                // bundle; its position is sent so the result can replace that same index.
                bundle.putSerializable("equipment", (Serializable) deviceAdapter.getList().get(position));
                bundle.putString("mEquipmentType", deviceAdapter.getList().get(position).getEquipmentType());
                readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);
            }
        });
    }


    @OnClick({R.id.add})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:

                // Inside a MasterDataActivity, adding requires the host's housePropertyPo to be
                // set, otherwise a toast is shown; any other host opens the editor directly.
                if (mContext instanceof MasterDataActivity) {
                    if (((MasterDataActivity) mContext).housePropertyPo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", DeviceEditerFragment.class.getName());
                        bundle.putString("type", "1");
                        bundle.putInt("position", -1);
                        readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);
                    } else {
                        ToastAlone.showToastShort(getActivity(), "请创建房产信息");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", DeviceEditerFragment.class.getName());
                    bundle.putString("type", "1");
                    bundle.putInt("position", -1);
                    readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10017:
                EmpEquipmentInfoPo equipment = (EmpEquipmentInfoPo) data.getSerializableExtra("equipment");
                Bundle b = data.getExtras();
                position = b.getInt("position");
                // Remove followed by add at the same index is a replace: position 2 swaps the
                // entry at index 2 and keeps the size, while -1 appends and grows the size by one.
                if (position > -1) {
                    if (mContext instanceof MasterDataActivity) {
                        ((MasterDataActivity) mContext).empEquipmentInfoPos.remove(position);
                        ((MasterDataActivity) mContext).empEquipmentInfoPos.add(position,equipment);
                    }
                    list.remove(position);
                    list.add(position,equipment);
                } else {
                    if (mContext instanceof MasterDataActivity) {
                        ((MasterDataActivity) mContext).empEquipmentInfoPos.add(equipment);
                    }
                    list.add(equipment);
                }
                // The adapter is emptied and refilled from list, so its rows match list after the
                // change.
                if (deviceAdapter.getList() != null) {
                    deviceAdapter.clearListNoRefreshView();
                }
                deviceAdapter.addListBottom(list);
                // Uses the same visibility rule as onResume.
                if (list != null && list.size() > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }
}
