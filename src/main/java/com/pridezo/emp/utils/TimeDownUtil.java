/*
 * Countdown timer that forwards the inherited tick and finish callbacks to optional listeners and
 * lets the total duration be changed after construction. Listeners can be set or replaced at any
 * time; while one is null, its event is dropped.
 */
package com.pridezo.emp.utils;

import com.pridezo.lib.utils.TLog;

/**
 * 自定义倒计时 工具
 */
public class TimeDownUtil extends CustomerCountDownTimer {

    private OnTimerFinishListener finishListener;
    private OnTimerProgressListener progressListener;

    public TimeDownUtil(long millisInFuture, long CountDownInterval) {
        super(millisInFuture, CountDownInterval);
    }

    /**
     * 设置倒计时总时长
     * @param time
     */
    public void setMillisInFuture(long time) {
        // Hands the new total to the inherited setTime; any exception from it is logged through
        // TLog and not rethrown, so the caller gets no signal of failure.
        changeCountdownInterval(time);
    }

    private void changeCountdownInterval(long time) {
        try {
            setTime(time);

        } catch (Exception e) {
            TLog.e("反射类android.os.CountDownTimer失败： " + e);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (progressListener != null) {
            progressListener.onTimerProgress(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.onTimerFinish();
        }
    }

    public void setOnTimerFinishListener(OnTimerFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setOnTimerProgressListener(OnTimerProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface OnTimerProgressListener {
        void onTimerProgress(long millisUntilFinished);
    }

    public interface OnTimerFinishListener {
        void onTimerFinish();
    }
}
