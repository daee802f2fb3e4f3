/*
 * Turns accelerometer readings into focus requests. After onStart registers the listener, each
 * event is compared with the previous one, and a large change marks the phone as moving. The first
 * calm reading that comes more than half a second after the last movement calls onFocus once. A
 * counter set by lockFocus and unlockFocus holds requests back while a focus runs. One shared
 * instance is built lazily from the application context.
 */
package com.pridezo.emp.utils.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pridezo.emp.BaseApplication;

/**
 * 加速度传感器：手机移动后重新静止时请求一次对焦；对焦进行中（lockFocus）不再请求
 */
public class SensorControler implements SensorEventListener {

    /** 三轴加速度之差超过此值算作移动 */
    private static final float MOVE_THRESHOLD = 1.4f;
    /** 移动后保持静止这么久（毫秒）才对焦 */
    private static final long STILL_DELAY = 500;

    private static SensorControler instance;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private CameraFocusListener mCameraFocusListener;
    private float mLastX, mLastY, mLastZ;
    private boolean hasLast = false;
    private boolean isMoving = false;
    private long mStillSince = 0;
    /**
     * This is a counter rather than a flag, so nested lock calls need the same number of unlocks,
     * and unlockFocus never takes it below zero.
     */
    private int foucsLock = 0;

    public interface CameraFocusListener {
        void onFocus();
    }

    private SensorControler(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    public static synchronized SensorControler getInstance() {
        if (instance == null) {
            instance = new SensorControler(BaseApplication.context);
        }
        return instance;
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        this.mCameraFocusListener = listener;
    }

    public void onStart() {
        // Clearing hasLast makes the first reading after a restart a baseline only, so values left
        // over from before onStop are never compared as movement.
        hasLast = false;
        isMoving = false;
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    /**
     * 对焦开始时加锁，结束时解锁；锁着时移动后静止不再请求对焦
     */
    public void lockFocus() {
        foucsLock++;
    }

    public void unlockFocus() {
        if (foucsLock > 0) {
            foucsLock--;
        }
    }

    private boolean isFocusLocked() {
        return foucsLock > 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        if (!hasLast) {
            hasLast = true;
        } else {
            // This is the sum of the absolute change on each axis. For example, going from (0,
            // 9.8, 0) to (1, 9.0, 0.3) gives 1 + 0.8 + 0.3 = 2.1, which is above 1.4 and counts as
            // moving.
            float delta = Math.abs(mLastX - x) + Math.abs(mLastY - y) + Math.abs(mLastZ - z);
            if (delta > MOVE_THRESHOLD) {
                isMoving = true;
                // Each new movement pushes the start of the still period forward, so the 500 ms is
                // counted from the last movement.
                mStillSince = now;
            } else if (isMoving && now - mStillSince > STILL_DELAY && !isFocusLocked()) {
                isMoving = false;
                if (mCameraFocusListener != null) {
                    mCameraFocusListener.onFocus();
                }
            }
        }
        mLastX = x;
        mLastY = y;
        mLastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
