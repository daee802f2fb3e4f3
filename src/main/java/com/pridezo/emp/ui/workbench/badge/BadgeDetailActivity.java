/*
 * Drives the smart badge screen through the shared BadgeControl instance. Setup registers this
 * activity as the context plus detail, audio-file and connect listeners, and shows the current
 * link state. It then either requests details at once, or opens Bluetooth and connects once
 * Bluetooth is on. A connect requests details, each detail shown requests the file list while
 * connected, and each file list is matched against stored recordings and work orders. Unbinding
 * clears the remembered address and blanks the screen.
 */
package com.pridezo.emp.ui.workbench.badge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderBadgeAudioServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.OrderBadgeAudioService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.workbench.badge.adapter.BadgeAudioAdapter;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeAudioFileBean;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeDetailBean;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeOrderBean;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeAudioFileListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeConnectListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeListener;
import com.pridezo.emp.ui.workbench.badge.listener.BluetoothOpenListener;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.widgets.assembly.LabelView1;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Obtained from getInstance rather than created here. This screen attaches its context and
     * listeners to it and calls exitAct on it in onDestroy.
     */
    private BadgeControl mBadgeControl;
    private BadgeAudioAdapter mAudioAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_badge_detail;
    }

    /**
     * No extras are read; everything shown comes from the badge control.
     */
    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("智慧工牌");
        tvRight.setText("解绑");
        tvRight.setVisibility(View.VISIBLE);
        // Clicks on the unbind text and on the Wi-Fi row both reach onClick below, which switches
        // on the view id.
        tvRight.setOnClickListener(this);
        labelview_badge_detail_wifi.setOnClickListener(this);
        rv_badge_detail_au.setLayoutManager(new LinearLayoutManager(this));
        mAudioAdapter = new BadgeAudioAdapter(this);
        rv_badge_detail_au.setAdapter(mAudioAdapter);
        // The no-data hint shows until a file list arrives; showAudioFiles then shows or hides it.
        tv_badge_detail_audio_no_data.setVisibility(View.VISIBLE);
        mBadgeControl = BadgeControl.getInstance();
        mBadgeControl.setContext(this);
        mBadgeControl.setBadgeListener(new BadgeListener() {
            @Override
            public void onComplete(final BadgeDetailBean bean) {
                // The detail callback is posted to the UI thread before any view is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetail(bean);
                    }
                });
            }
        });
        mBadgeControl.setBadgeAudioFileListener(new BadgeAudioFileListener() {
            @Override
            public void onComplete(List<BadgeAudioFileBean> badgeAudioFileBeans) {
                showAudioFiles(badgeAudioFileBeans);
            }
        });
        mBadgeControl.setBadgeConnectListener(new BadgeConnectListener() {
            @Override
            public void onComplete(boolean isBool) {
                showConnectState(isBool);
                // A new connection starts the detail request, which in turn leads to the audio
                // file request in showDetail.
                if (isBool) {
                    mBadgeControl.getBluethoothDetail();
                }
            }
        });
        // The label shows the current link state before any callback arrives.
        showConnectState(mBadgeControl.getConnectionState());
        if (mBadgeControl.getConnectionState()) {
            mBadgeControl.getBluethoothDetail();
        } else {
            // The listener is registered before openBluetooth is called, so it is in place
            // whenever Bluetooth reports its state.
            mBadgeControl.setBluetoothOpenListener(new BluetoothOpenListener() {
                @Override
                public void state(boolean isBool) {
                    // If Bluetooth does not come on, no connection is attempted and the label
                    // stays 未连接.
                    if (isBool) {
                        mBadgeControl.startConnect();
                    }
                }
            });
            mBadgeControl.openBluetooth();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRight:
                MyDialog.dialog2Btn(this, "确认解绑当前智慧工牌？", new MyDialog.Dialog2Listener() {
                    // Cancel and dismiss do nothing, so the badge stays bound.
                    @Override
                    public void leftOnclick() {
                    }

                    @Override
                    public void rightOnclick() {
                        // forgets the badge: the next connect searches again
                        mBadgeControl.clearAddress();
                        // The screen is blanked through the normal display paths, using an empty
                        // bean and an empty list. showDetail still requests audio files if the
                        // control still reports a connection.
                        showDetail(new BadgeDetailBean());
                        showAudioFiles(new ArrayList<BadgeAudioFileBean>());
                    }

                    @Override
                    public void dismiss() {
                    }
                });
                break;
            case R.id.labelview_badge_detail_wifi:
                // Wi-Fi can be set only on a connected badge; otherwise a toast is shown and no
                // dialog opens.
                if (!mBadgeControl.getConnectionState()) {
                    showToast("智慧工牌未连接");
                    return;
                }
                inputWifi();
                break;
        }
    }

    /** The Wi-Fi name and password the badge is told. */
    private void inputWifi() {
        // The two input fields are built in code and stacked vertically inside the dialog, with no
        // layout file.
        final EditText ssid = new EditText(this);
        ssid.setHint("WiFi名称");
        final EditText password = new EditText(this);
        password.setHint("WiFi密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(ssid);
        form.addView(password);
        new AlertDialog.Builder(this).setTitle("设置工牌WiFi").setView(form).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the name is trimmed, so " home " becomes "home", while spaces in
                        // the password are kept.
                        String name = ssid.getText().toString().trim();
                        // An empty name shows a toast, but the standard dialog still closes on the
                        // button press, so the user must open it again.
                        if (name.isEmpty()) {
                            showToast("请输入WiFi名称");
                            return;
                        }
                        mBadgeControl.setBadgeWifi(name, password.getText().toString());
                        // The label changes as soon as setBadgeWifi is called; nothing here waits
                        // for or checks a reply from the badge.
                        labelview_badge_detail_wifi.setText(name);
                    }
                }).show();
    }

    private void showConnectState(boolean connected) {
        labelview_badge_detail_connect.setText(connected ? "已连接" : "未连接");
    }

    private void showDetail(BadgeDetailBean bean) {
        // A null bean changes nothing, so the previous values stay on screen.
        if (bean == null) {
            return;
        }
        tv_badge_detail_id.setText(bean.getSn());
        tv_badge_detail_total_disk_space.setText(bean.getDiskTotal());
        tv_badge_detail_residue_disk_space.setText(bean.getDiskFree());
        tv_badge_detail_electricity_number.setText(bean.getBatLevel());
        // recSta "1" means recording
        boolean recording = "1".equals(bean.getRecSta());
        tv_badge_detail_state.setText(recording ? "录音中" : "未录音");
        iv_badge_detail_state.setImageResource(recording ? R.mipmap.icon_recording : R.mipmap.icon_record);
        // While connected, every detail refresh also requests the audio file list, and that
        // listener calls showAudioFiles.
        if (mBadgeControl.getConnectionState()) {
            mBadgeControl.getBadgeAudioFile();
        }
    }

    /** The badge's recordings, each shown with the work order it was recorded for (kept as "<sn>_<file>"). */
    private void showAudioFiles(List<BadgeAudioFileBean> files) {
        // Both services are fetched from ServiceFactory on each call.
        OrderBadgeAudioService audios = (OrderBadgeAudioService) ServiceFactory.getService(OrderBadgeAudioServiceImpl.class);
        IOrderDetailService orders = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        List<BadgeOrderBean> rows = new ArrayList<>();
        // A null list is treated as empty, so the rows are cleared and the hint is shown.
        for (BadgeAudioFileBean file : files == null ? new ArrayList<BadgeAudioFileBean>() : files) {
            // With serial A1 and file rec01.wav, the lookup key is A1_rec01.wav. Files with no
            // stored recording or no matching work order are skipped, so there can be fewer rows
            // than files.
            OrderBadgeAudioPo audio = audios.getDataByFileName(mBadgeControl.getSnCode() + "_" + file.getFileName());
            EmpSvcWorkOrderPo order = audio == null ? null : orders.getOrderDetailInfo(Integer.valueOf(audio.getWorkerOrderId()));
            if (order != null) {
                BadgeOrderBean row = new BadgeOrderBean();
                row.setWorkOrderNo(order.getWorkOrderNo());
                row.setCommunity(order.getCommunity());
                row.setDetailAddress(order.getDetailAddress());
                // Uses payEndTime, or createTime when payEndTime is null, written as epoch
                // milliseconds in text: a time of 1500 ms becomes "1500".
                row.setPayEndTime(String.valueOf((order.getPayEndTime() != null ? order.getPayEndTime() : order.getCreateTime()).getTime()));
                rows.add(row);
            }
        }
        mAudioAdapter.setList(rows);
        // The hint shows whenever no row was built, including when files exist but none of them
        // matched a work order.
        tv_badge_detail_audio_no_data.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // the link stays open for the order screens; this screen's context and listeners go
        mBadgeControl.exitAct();
        super.onDestroy();
    }
}
