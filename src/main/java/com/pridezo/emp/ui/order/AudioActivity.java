/*
 * Records, replays and saves one audio clip for a work order, identified by the order id and type
 * read from the launching bundle. On start it looks up any stored OrderAudioPo for that order and
 * shows either that clip or an empty recorder. Listeners on the recorder and player helpers then
 * drive the four-state record button, the stop and reset controls and the duration text.
 * mAudioPath is the shared state: empty means there is nothing to save, and comparing it with the
 * stored record's path decides whether to re-upload that record or insert a new one. Confirming,
 * or leaving with a clip, saves through UploadOrderAudio and finishes.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.IOrderAudioServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.UploadOrderAudio;
import com.pridezo.emp.utils.AudioPlayerUtil;
import com.pridezo.emp.utils.AudioUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.TimeUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;

import java.io.File;

public class AudioActivity extends BaseActivity {

    @BindView(R.id.llayout_audio_reset)
    LinearLayout llayout_audio_reset;
    @BindView(R.id.iv_audio_reset)
    ImageView iv_audio_reset;
    @BindView(R.id.tv_andio_reset)
    TextView tv_andio_reset;
    @BindView(R.id.llayout_audio_record)
    LinearLayout llayout_audio_record;
    @BindView(R.id.iv_audio_record)
    ImageView iv_audio_record;
    @BindView(R.id.tv_audio_record)
    TextView tv_audio_record;
    @BindView(R.id.tv_audio_duration)
    TextView tv_audio_duration;
    @BindView(R.id.llayout_audio_stop)
    LinearLayout llayout_audio_stop;
    @BindView(R.id.iv_audio_stop)
    ImageView iv_audio_stop;
    @BindView(R.id.tv_audio_stop)
    TextView tv_audio_stop;
    @BindView(R.id.btn_audio)
    Button btn_audio;


    /**
     * Order type and id keep these defaults when the bundle is null or lacks the keys. The type is
     * passed to the lookup as its decimal string, so 2 becomes "2".
     */
    private int mOrderType = 0;
    private String mOrderId = "";
    /**
     * Path of the current clip. When it is empty or null, the record button starts a new recording
     * instead of playback, and confirming is refused.
     */
    private String mAudioPath;
    /**
     * Clip length, taken from the recorder or the stored record. It is narrowed to int when a new
     * record is saved.
     */
    private long mDuration = 0l;
    /**
     * Record already stored for this order, or null. setLastData sets it back to null after
     * deleting its row and file.
     */
    private OrderAudioPo mOrderAudioPo;
    private IOrderAudioService tIOrderAudioService;


    @Override
    protected void initByBundle(Bundle bundle) {

        if (bundle != null) {
            mOrderType = bundle.getInt("orderType", 0);
            mOrderId = bundle.getString("orderId", "");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_audio;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("服务录音");
        tIOrderAudioService = (IOrderAudioService) ServiceFactory.getService(IOrderAudioServiceImpl.class);
        // The lookup uses the id and type read in initByBundle. A null result means this order has
        // no stored clip.
        mOrderAudioPo = tIOrderAudioService.findInfoByOrderId(mOrderId, mOrderType + "");
        llayout_audio_record.setOnClickListener(this);
        llayout_audio_stop.setOnClickListener(this);
        btn_audio.setOnClickListener(this);
        llayout_audio_reset.setOnClickListener(this);

        //默认参数设置
        if (mOrderAudioPo != null) {
            // With a stored clip the screen starts in the playable state (3), with reset and
            // confirm enabled and the stored duration shown. Otherwise it starts idle (1) with
            // both disabled.
            mAudioPath = mOrderAudioPo.getAudioPath();
            mDuration = mOrderAudioPo.getRecordingDuration();
            setResetView(true);
            setRecordView(3);
            setDurationShow(mDuration);
            setCenterBtn(true);
        } else {
            setResetView(false);
            setRecordView(1);
            setCenterBtn(false);
        }

        // Stop is styled as enabled only between the recorder's start and end callbacks, so it
        // starts disabled in both cases.
        setStopView(false);

        AudioUtil.getInstance().setAudioListener(new AudioUtil.AudioListener() {

            @Override
            public void start() {

                // Recording has begun: show state 2, enable stop and reset, and restart the
                // counter from zero.
                setRecordView(2);
                setStopView(true);
                setDurationShow(0);
                setResetView(true);
            }

            @Override
            public void recording(long mill) {

                // The toast fires whenever mill reaches getMaxLg() or more (mill > max - 1). That
                // holds on every tick past the limit, and the counter is still updated.
                if (mill > (AudioUtil.getInstance().getMaxLg() - 1)) {
                    ToastAlone.toast(AudioActivity.this, "录音最长十分钟，已结束");
                }
                setDurationShow(mill);
            }

            @Override
            public void end() {

                //获取到当前录音src
                mAudioPath = AudioUtil.getInstance().getAudioPath();
                mDuration = AudioUtil.getInstance().getAudioDuration();
                // Path and duration now describe the new clip, so the screen switches to playable
                // (3), disables stop and enables confirm.
                setRecordView(3);
                setStopView(false);
                setCenterBtn(true);
            }
        });

        // Playback shows state 4 and the playback position while playing, then returns to state 3
        // at the end.
        AudioPlayerUtil.getInstance().setAudioPlayerListener(new AudioPlayerUtil.AudioPlayerListener() {
            @Override
            public void start() {

                setRecordView(4);
                setDurationShow(0);
            }

            @Override
            public void recording(long currentDuration) {

                setDurationShow(currentDuration);
                // State 4 is reapplied on every progress tick, not only at start.
                setRecordView(4);
            }

            @Override
            public void end() {

                setRecordView(3);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Reset stops a running recording first. When idle with no clip there is nothing to
            // reset, so it returns without showing a dialog.
            case R.id.llayout_audio_reset:
                //录音时 先停止录音再删除
                if (AudioUtil.getInstance().isRecorderIng()) {
                    AudioUtil.getInstance().doStop();
                } else {
                    //没有正在录音但有录音资源
                    if (TextUtils.isEmpty(mAudioPath)) {
                        return;
                    }
                }

                // Playback is stopped before the question is asked, whichever answer is chosen.
                AudioPlayerUtil.getInstance().stop();

                MyDialog.dialog2Btn(AudioActivity.this, "是否重新录音?", "否", "是", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {

                        // On "yes", the clip is cleared, all controls return to the idle layout,
                        // and setLastData deletes any previously stored record and its file. On
                        // "no", nothing changes beyond the stops already done.
                        mAudioPath = "";
                        mDuration = 0;
                        setResetView(false);
                        setRecordView(1);
                        setStopView(false);
                        setCenterBtn(false);

                        setLastData();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;

            case R.id.llayout_audio_record:

                // The record button does two jobs: with no clip it starts recording, otherwise it
                // toggles playback of mAudioPath.
                if (TextUtils.isEmpty(mAudioPath)) {
                    AudioUtil.getInstance().doStart(this);
                } else {

                    File file = new File(mAudioPath);
                    // If the file at the path is missing, a toast is shown and nothing else
                    // happens.
                    if (!file.exists()) {
                        ToastAlone.toast(this, "播放文件不存在");
                        return;
                    }

                    if (AudioPlayerUtil.getInstance().isPlaying()) {
                        AudioPlayerUtil.getInstance().stop();
                        // When playback is stopped here, the playable state (3) is set directly in
                        // this branch.
                        setRecordView(3);
                    } else {

                        AudioPlayerUtil.getInstance().startPlay(mAudioPath, this);
                    }
                }
                break;

            case R.id.llayout_audio_stop:

                AudioUtil.getInstance().doStop();
                break;

            case R.id.btn_audio:

                // Confirm is refused while recording and when no clip exists. Only otherwise does
                // clickBtnCertain run.
                if (AudioUtil.getInstance().isRecorderIng()) {
                    ToastAlone.toast(AudioActivity.this, "正在录音");
                } else if (TextUtils.isEmpty(mAudioPath)) {
                    ToastAlone.toast(AudioActivity.this, "请录音");
                } else {
                    clickBtnCertain();
                }
                break;

            case R.id.imgbtnBack:

                // The title bar back button goes through the same save logic as the system back
                // key.
                onBackPressed();
                break;
        }
    }

    /**
     * Shows progress and stops both player and recorder before saving. If the current path equals
     * the stored record's path, that record is uploaded as is. Otherwise a new OrderAudioPo is
     * built from the order and clip, inserted through the service, uploaded, and the old record is
     * deleted. Progress is then closed and the screen finishes.
     */
    private void clickBtnCertain() {

        //确认
        CustomProgress.openprogress(mContext);
        AudioPlayerUtil.getInstance().stop();
        AudioUtil.getInstance().doStop();

        //录音未变化
        if (mOrderAudioPo != null && mAudioPath.equals(mOrderAudioPo.getAudioPath())) {
            //直接上传
            new UploadOrderAudio().synSingAudio(null, mOrderAudioPo);

        } else {

            // This branch covers both cases: no stored record, or a path different from the stored
            // one.
            OrderAudioPo audioPo = new OrderAudioPo();
            audioPo.setOrderType(mOrderType);
            audioPo.setWorkOrderId(mOrderId);
            audioPo.setAudioPath(mAudioPath);
            // Duration is cast from long to int milliseconds here.
            audioPo.setRecordingDuration((int) mDuration);
            audioPo.setAudioSummary(ImageFileIdUtil.getSummaryByPath2(mAudioPath));
            // The value returned by add becomes the audio id on the object before it is uploaded.
            audioPo.setAudioId(tIOrderAudioService.add(audioPo));

            new UploadOrderAudio().synSingAudio(null, audioPo);
            // The previous record and its file are removed only after the new row has been added
            // and its upload started.
            setLastData();
        }

        CustomProgress.closeprogress();
        finish();
    }

    /**
     * Changes appearance only: dark text and icon when true, grey when false. The click listener
     * stays attached, so onClick's checks decide whether reset actually acts.
     */
    private void setResetView(boolean isMark) {

        if (isMark) {
            tv_andio_reset.setTextColor(getResources().getColor(R.color.color_222222));
            iv_audio_reset.setImageDrawable(getResources().getDrawable(R.mipmap.icon_reset));
            iv_audio_reset.setBackground(getResources().getDrawable(R.drawable.shape_bg_oval_e3f4f9));
        } else {
            tv_andio_reset.setTextColor(getResources().getColor(R.color.color_969696));
            iv_audio_reset.setImageDrawable(getResources().getDrawable(R.mipmap.icon_reset_dis));
            iv_audio_reset.setBackground(getResources().getDrawable(R.drawable.shape_bg_oval_f3f3f3));
        }
    }

    /**
     * Appearance only. llayout_audio_stop stays clickable and calls doStop in every state.
     */
    private void setStopView(boolean isMark) {

        if (isMark) {
            iv_audio_stop.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stop));
            iv_audio_stop.setBackground(getResources().getDrawable(R.drawable.shape_bg_oval_e3f4f9));
            tv_audio_stop.setTextColor(getResources().getColor(R.color.color_222222));
        } else {
            iv_audio_stop.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stop_dis));
            iv_audio_stop.setBackground(getResources().getDrawable(R.drawable.shape_bg_oval_f3f3f3));
            tv_audio_stop.setTextColor(getResources().getColor(R.color.color_969696));
        }
    }

    /**
     * @param type 1：未录音  2：录音中  3：可播放  4：播放中
     */
    private void setRecordView(int type) {

        // Any value other than 1, 2 or 4 falls through to the play icon, which is how 3 is
        // handled. State 1 hides the duration with INVISIBLE, which keeps its space in the layout.
        // The other states remove the label with GONE.
        if (type == 1) {
            iv_audio_record.setImageDrawable(getResources().getDrawable(R.mipmap.icon_record));
            tv_audio_record.setVisibility(View.VISIBLE);
            tv_audio_duration.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            iv_audio_record.setImageDrawable(getResources().getDrawable(R.mipmap.icon_recording));
            tv_audio_record.setVisibility(View.GONE);
            tv_audio_duration.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            iv_audio_record.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pause));
            tv_audio_record.setVisibility(View.GONE);
            tv_audio_duration.setVisibility(View.VISIBLE);
        } else {
            iv_audio_record.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play));
            tv_audio_record.setVisibility(View.GONE);
            tv_audio_duration.setVisibility(View.VISIBLE);
        }
    }

    private void setCenterBtn(boolean isMark) {

          // The enabled or disabled look of the confirm button is applied by ViewDataUtils.
          ViewDataUtils.setButtonClickableStyle(mContext, btn_audio, isMark);
    }

    private void setDurationShow(long mill) {

        // The millisecond count is formatted by TimeUtils.getStrByLong.
        tv_audio_duration.setText(TimeUtils.getStrByLong(mill));
    }

    /**
     * Deletes the stored record's row by its id and its file, then sets the reference to null so
     * later path comparisons treat the clip as new. Does nothing when no record is stored.
     */
    private void setLastData() {

        //如果有上次数据，删除
        if (mOrderAudioPo != null) {
            tIOrderAudioService.delete(mOrderAudioPo.getAudioId());
            FileUtil.deleteFile(mOrderAudioPo.getAudioPath());
            mOrderAudioPo = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers had listeners that refer to this activity installed in initViewsAndEvents.
        // Those helpers are cleared here when the screen is destroyed.
        AudioUtil.getInstance().clear();
        AudioPlayerUtil.getInstance().clear();
    }

    @Override
    public void onBackPressed() {

        //无记录返回
        if (TextUtils.isEmpty(mAudioPath)) {
            finish();
        } else {

            //记录更新或新记录
            if (mOrderAudioPo != null && mAudioPath.equals(mOrderAudioPo.getAudioPath())) {
                clickBtnCertain();
            } else {

                MyDialog.dialog2Btn(AudioActivity.this, "是否保存当前录音？", "取消", "确定", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        // "Cancel" leaves without saving; the recorded file is not deleted here.
                        finish();
                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {

                        clickBtnCertain();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        }
    }
}
