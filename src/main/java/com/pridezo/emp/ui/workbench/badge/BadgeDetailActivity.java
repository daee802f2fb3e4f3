package com.pridezo.emp.ui.workbench.badge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.workbench.badge.adapter.BadgeAudioAdapter;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeDetailBean;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeConnectListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeListener;
import com.pridezo.emp.ui.workbench.badge.listener.BluetoothOpenListener;
import com.pridezo.emp.widgets.assembly.LabelView1;

/**
 * 智慧工牌详情：连接工牌后显示编号、存储、电量和录音状态
 */
public class BadgeDetailActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tv_badge_detail_id)
    TextView tv_badge_detail_id;
    @BindView(R.id.tv_badge_detail_total_disk_space)
    TextView tv_badge_detail_total_disk_space;
    @BindView(R.id.tv_badge_detail_residue_disk_space)
    TextView tv_badge_detail_residue_disk_space;
    @BindView(R.id.tv_badge_detail_electricity_number)
    TextView tv_badge_detail_electricity_number;
    @BindView(R.id.iv_badge_detail_state)
    ImageView iv_badge_detail_state;
    @BindView(R.id.tv_badge_detail_state)
    TextView tv_badge_detail_state;
    @BindView(R.id.labelview_badge_detail_connect)
    LabelView1 labelview_badge_detail_connect;
    @BindView(R.id.labelview_badge_detail_wifi)
    LabelView1 labelview_badge_detail_wifi;
    @BindView(R.id.tv_badge_detail_audio_no_data)
    TextView tv_badge_detail_audio_no_data;
    @BindView(R.id.rv_badge_detail_au)
    RecyclerView rv_badge_detail_au;

    private BadgeControl mBadgeControl;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_badge_detail;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("智慧工牌");
        rv_badge_detail_au.setLayoutManager(new LinearLayoutManager(this));
        rv_badge_detail_au.setAdapter(new BadgeAudioAdapter(this));
        tv_badge_detail_audio_no_data.setVisibility(View.VISIBLE);
        mBadgeControl = BadgeControl.getInstance();
        mBadgeControl.setContext(this);
        mBadgeControl.setBadgeListener(new BadgeListener() {
            @Override
            public void onComplete(final BadgeDetailBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetail(bean);
                    }
                });
            }
        });
        showConnectState(mBadgeControl.getConnectionState());
        if (mBadgeControl.getConnectionState()) {
            mBadgeControl.getBluethoothDetail();
        } else {
            mBadgeControl.setBadgeConnectListener(new BadgeConnectListener() {
                @Override
                public void onComplete(boolean isBool) {
                    showConnectState(isBool);
                    if (isBool) {
                        mBadgeControl.getBluethoothDetail();
                    }
                }
            });
            mBadgeControl.setBluetoothOpenListener(new BluetoothOpenListener() {
                @Override
                public void state(boolean isBool) {
                    if (isBool) {
                        mBadgeControl.startConnect();
                    }
                }
            });
            mBadgeControl.openBluetooth();
        }
    }

    private void showConnectState(boolean connected) {
        labelview_badge_detail_connect.setText(connected ? "已连接" : "未连接");
    }

    private void showDetail(BadgeDetailBean bean) {
        if (bean == null) {
            return;
        }
        tv_badge_detail_id.setText(bean.getSn());
        tv_badge_detail_total_disk_space.setText(bean.getDiskTotal());
        tv_badge_detail_residue_disk_space.setText(bean.getDiskFree());
        tv_badge_detail_electricity_number.setText(bean.getBatLevel());
        tv_badge_detail_state.setText(bean.getRecSta());
    }
}
