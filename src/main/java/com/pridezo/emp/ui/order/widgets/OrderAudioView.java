/*
 * Floating order-recording button that drives a shared BadgeControl through a chain of callbacks
 * and shows its state in an icon, a status text and an elapsed-time label. Construction registers
 * every badge listener and then opens Bluetooth, so control runs from Bluetooth open to connect,
 * to the connect result, to a badge-detail query or a start request, and back as start or stop
 * events. One Handler on the constructing thread ticks the timer once a second and also delays
 * badge commands by 200 ms. The host must call setFloatDragView before any start or stop event
 * arrives, since both of those handlers use the drag view.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.order.impl.OrderBadgeAudioServiceImpl;
import com.pridezo.bussinesslogic.order.service.OrderBadgeAudioService;
import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeAudioStateBean;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeDetailBean;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeAudioStateListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeConnectListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeListener;
import com.pridezo.emp.ui.workbench.badge.listener.BluetoothOpenListener;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.TimeUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.FloatDragView;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.SpUtil;

/**
 * 工单录音悬浮按钮
 */
public class OrderAudioView extends FrameLayout {
    @BindView(R.id.iv_order_audio)
    ImageView iv_order_audio;
    @BindView(R.id.tv_order_audio_time)
    TextView tv_order_audio_time;
    @BindView(R.id.tv_order_audio_state)
    TextView tv_order_audio_state;
    //是否正在计时
    private boolean isTimeRecord = false;
    //录音开始时间(毫秒)
    private long mAudioStartTime;
    //第一次进来记录录音
    private boolean isFirstStartRecord = true;
    /**
     * Parent drag container; start and stop events both call its setClearPosition with this view.
     */
    private FloatDragView mFloatDragView;
    private Handler mHandler;
    private OrderBadgeAudioService mOrderBadgeAudioService;
    /**
     * Work order this view records for: new file rows are stored against it, and a running
     * recording owned by a different id is stopped on connect.
     */
    private String mWorkId;
    private Context mContext;

    /**
     * workId must be non-null, because the connect handler calls mWorkId.equals on it.
     */
    public OrderAudioView(Context context, String workId) {
        super(context);
        mContext = context;
        mWorkId = workId;
        init();
    }

    public void setFloatDragView(FloatDragView v) {
        this.mFloatDragView = v;
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_order_audio, this);
        ButterKnife.bind(this);
        mOrderBadgeAudioService = (OrderBadgeAudioService) ServiceFactory.getService(OrderBadgeAudioServiceImpl.class);
        //计时器
        mHandler = new Handler() {
            // The label shows whole seconds since mAudioStartTime, so a start 90 500 ms ago shows
            // getStrByLong(90).
            @Override
            public void handleMessage(Message msg) {
                //记录时间
                tv_order_audio_time.setText(TimeUtils.getStrByLong((System.currentTimeMillis() - mAudioStartTime) / 1000));
                // Each tick schedules the next only while isTimeRecord is set, so clearing the
                // flag ends the loop after at most one more label update.
                if (isTimeRecord) {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        };
        //打开工单录音开关
        BadgeControl.getInstance().setOrderRecord(true);

        /*************************** 开始录音 监听 ****************************/
        BadgeControl.getInstance().setStartBadgeAudioStateListener(new BadgeAudioStateListener() {
            @Override
            public void audiostate(BadgeAudioStateBean stateBean) {
                // Start events carry the file name, so this path also records the file against the
                // work order.
                showAudioView(stateBean);
            }
        });
        /*************************** 停止录音 监听 ****************************/
        BadgeControl.getInstance().setStopBadgeAudioStateListener(new BadgeAudioStateListener() {
            @Override
            public void audiostate(BadgeAudioStateBean stateBean) {
                iv_order_audio.setImageResource(R.mipmap.icon_audio_stop);
                tv_order_audio_time.setVisibility(GONE);
                tv_order_audio_state.setText("录音未开启");
                isTimeRecord = false;
                mFloatDragView.setClearPosition(OrderAudioView.this);
                //第一次进来进行录音操作
                if (isFirstStartRecord) {
                    // The flag is cleared before posting, so a second stop event cannot queue
                    // another start. startAudio also clears it, so only a stop that arrives before
                    // any start request starts recording automatically.
                    isFirstStartRecord = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BadgeControl.getInstance().startAudio();
                        }
                    }, 200);
                }
            }
        });
        /*************************** 连接监听 ****************************/
        BadgeControl.getInstance().setBadgeConnectListener(new BadgeConnectListener() {
            @Override
            public void onComplete(boolean isConnect) {
                if (isConnect) {
                    iv_order_audio.setImageResource(R.mipmap.icon_audio_stop);
                    tv_order_audio_state.setText("录音未开启");
                    //重新进来获取正在录音的文件名
                    String shareData = SpUtil.getShareData("badge_audio_start_file_name", "");
                    // A null result means no stored record for that name, and it falls through to
                    // startAudio.
                    OrderBadgeAudioPo dataByFileName = mOrderBadgeAudioService.getDataByFileName(shareData);
                    //如果正在录音的文件属于其他工单，则停止录音
                    if (dataByFileName != null && !mWorkId.equals(dataByFileName.getWorkerOrderId())) {
                        // isFirstStartRecord is still true on this path, so when the stop listener
                        // fires it starts a recording for this order 200 ms later.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BadgeControl.getInstance().stopAudio();
                            }
                        }, 200);
                    } else {
                        startAudio();
                    }
                } else {
                    iv_order_audio.setImageResource(R.mipmap.icon_audio_badge);
                    tv_order_audio_time.setVisibility(GONE);
                    tv_order_audio_state.setText("工牌未连接");

                    // Retrying only reopens Bluetooth; the Bluetooth open listener then starts the
                    // connection, and this listener runs again with the result.
                    DialogViewUtils.showDialog1Button2(mContext, "温馨提示",
                            "连接智慧工牌失败，是否重新连接？", "取消", "重新连接",
                            mContext.getResources().getString(R.string.order_badge_hint), "", new BaseDialog.BaseDialog2Listener() {
                                @Override
                                public void leftOnclick() {
                                }

                                @Override
                                public void rightOnclick() {
                                    BadgeControl.getInstance().openBluetooth();
                                }
                            });
                }
            }
        });
        /*************************** 工牌信息监听 ****************************/
        BadgeControl.getInstance().setBadgeListener(new BadgeListener() {
            @Override
            public void onComplete(BadgeDetailBean detailBean) {
                //1：工牌正在录音
                if (detailBean != null && "1".equals(detailBean.getRecSta())) {
                    // The badge is already recording (status "1"), so only the UI and timer are
                    // restored; no file row is written because no state bean is passed.
                    showAudioView(null);
                } else {
                    // Any other status, or a null detail, requests a new recording through
                    // startAudio.
                    startAudio();
                }
            }
        });

        /*************************** 蓝牙打开监听 ****************************/
        BadgeControl.getInstance().setBluetoothOpenListener(new BluetoothOpenListener() {
            @Override
            public void state(boolean start) {
                if (start) {
                    // Only a successful open starts connecting; a refusal leaves the view as it
                    // is.
                    BadgeControl.getInstance().startConnect();
                }
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 *获取连接的状态
                 */
                boolean state = BadgeControl.getInstance().getConnectionState();
                // Taps while disconnected reopen Bluetooth, which leads back into the connect
                // chain above.
                if (state != false) {
                    /*
                     * 判断是否正在录音
                     */
                    if (BadgeControl.getInstance().getIsRecording() != false) {
                        /*
                         * 手动关闭录音
                         */
                        BadgeControl.getInstance().stopAudio();
                        ToastAlone.toast(mContext, "当前录音已结束!");
                    } else {
                        startAudio();
                    }
                } else {
                    //没有连接，连接蓝牙
                    BadgeControl.getInstance().openBluetooth();
                }
            }
        });
        //打开蓝牙
        BadgeControl.getInstance().openBluetooth();
    }

    /**
     * Waits 200 ms, then either starts recording or, when no badge serial is known yet, requests
     * badge details, whose answer arrives in the badge listener. Clearing isFirstStartRecord first
     * keeps a later stop event from restarting recording by itself.
     */
    public void startAudio() {
        isFirstStartRecord = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(BadgeControl.getInstance().getSnCode())) {
                    //查询工牌信息
                    BadgeControl.getInstance().getBluethoothDetail();
                } else {
                    //开始录音
                    BadgeControl.getInstance().startAudio();
                }
            }
        }, 200);
    }

    /**
     * The view leaves with its order screen, whose onDestroy has already released BadgeControl's
     * listeners. The timer ends here too; the badge's recording itself goes on and its stored
     * start time lets a later view resume the count.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending what-0 tick ends the one-second loop, since each tick only
        // schedules the next one.
        mHandler.removeMessages(0);
    }

    /**
     * Switches the UI to recording, resumes the timer from the stored start time, and adds one row
     * per new file name for this work order. stateBean may be null, which skips the file row.
     */
    private void showAudioView(BadgeAudioStateBean stateBean) {
        iv_order_audio.setImageResource(R.mipmap.icon_audio_start);
        tv_order_audio_time.setVisibility(VISIBLE);
        tv_order_audio_state.setText("录音已开启");

        long startTimeShareData = SpUtil.getLongShareData("badge_audio_start_time", 0);
        // A stored start of 0 or less, including the 0 default when nothing is stored, counts from
        // now instead, so the label starts at zero.
        if (startTimeShareData > 0) {
            mAudioStartTime = startTimeShareData;
        } else {
            mAudioStartTime = System.currentTimeMillis();
        }
        tv_order_audio_time.setText(TimeUtils.getStrByLong((System.currentTimeMillis() - mAudioStartTime) / 1000));
        mHandler.sendEmptyMessageDelayed(0, 1000);
        isTimeRecord = true;

        ToastAlone.toast(mContext, "已开启服务录音!");
        mFloatDragView.setClearPosition(OrderAudioView.this);

        //记录录音文件
        if (stateBean != null && !TextUtils.isEmpty(stateBean.getFileName())) {
            // The key joins the serial and the file name, so serial B7 and file rec1 give B7_rec1,
            // and same-named files from different badges stay distinct.
            String orderFileName = BadgeControl.getInstance().getSnCode() + "_" + stateBean.getFileName();
            // This lookup makes repeated start events for one file add only a single row.
            if (mOrderBadgeAudioService.getDataByFileName(orderFileName) == null) {
                //要第一次更新数据的时候添加到数据库中去
                OrderBadgeAudioPo audioPo = new OrderBadgeAudioPo();
                //录音文件名
                audioPo.setFileName(orderFileName);
                //1:工单
                audioPo.setOrderType(1);
                //工单id
                audioPo.setWorkerOrderId(mWorkId);
                mOrderBadgeAudioService.addData(audioPo);
            }
        }
    }
}
