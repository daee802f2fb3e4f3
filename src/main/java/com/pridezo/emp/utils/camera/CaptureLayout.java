/*
 * A camera capture bar that lays out a round shutter button, cancel and confirm text buttons, two
 * optional icon buttons and a tip line, and turns touches on the shutter into CaptureListener
 * callbacks. The inner CaptureButton runs a small state machine. A tap takes a picture; holding
 * past the long-press delay starts a recording with a progress ring and drag-to-zoom; release or
 * the duration limit ends it. After a picture or a long enough recording, the shutter is swapped
 * for cancel and confirm. The shutter ignores presses until resetCaptureLayout is called, and
 * every listener call is skipped while that listener is null.
 */
package com.pridezo.emp.utils.camera;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridezo.emp.utils.ScreenUtils;
import com.pridezo.emp.utils.camera.listener.CaptureListener;
import com.pridezo.emp.utils.camera.listener.ClickListener;
import com.pridezo.emp.utils.camera.listener.TypeListener;

/**
 * 拍摄栏：中间的拍摄按钮（轻点拍照，长按录像，录像时上滑变焦），拍完后换成取消/确定，
 * 两侧是左右自定义按钮，上方是提示文字
 */
public class CaptureLayout extends FrameLayout {

    /**
     * These are passed on by setButtonFeatures. ONLY_CAPTURE never arms the long-press timer, and
     * ONLY_RECORDER makes a quick tap fall back to idle without a picture.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;      //只能拍照
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;     //只能录像
    public static final int BUTTON_STATE_BOTH = 0x103;              //两者都可以

    /** 按下超过这么久（毫秒）开始录像 */
    private static final int LONG_PRESS_TIME = 500;
    /** 录像短于这么久（毫秒）算过短 */
    private static final int MIN_RECORD_TIME = 1500;

    /**
     * The listeners are read when each event fires, so they can be set or replaced at any time.
     */
    private CaptureListener captureLisenter;
    private TypeListener typeLisenter;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    private CaptureButton btnCapture;
    private TextView btnCancel;
    private TextView btnConfirm;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView txtTip;

    private int buttonSize;
    private int layoutHeight;
    private int iconLeft = 0;
    private int iconRight = 0;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: a 1080 px wide screen gives buttonSize 240 and layoutHeight 240 + 120 + 60 =
        // 420. That covers the button, its quarter-size bottom margin and half a button above it
        // for the tip text.
        int width = ScreenUtils.getScreenWidth(context);
        buttonSize = (int) (width / 4.5f);
        layoutHeight = buttonSize + buttonSize / 2 + buttonSize / 4;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to layoutHeight whatever the parent asks, while the width
        // follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
    }

    private void initView() {
        setWillNotDraw(false);
        btnCapture = new CaptureButton(getContext());
        LayoutParams captureParams = new LayoutParams(buttonSize, buttonSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // A quarter-button bottom margin is the shared baseline: the type buttons use the same
        // value and the side buttons build on it.
        captureParams.bottomMargin = buttonSize / 4;
        btnCapture.setLayoutParams(captureParams);

        btnCancel = newTypeButton("取消", Gravity.LEFT | Gravity.BOTTOM);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeLisenter != null) {
                    typeLisenter.cancel();
                }
            }
        });
        btnConfirm = newTypeButton("确定", Gravity.RIGHT | Gravity.BOTTOM);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeLisenter != null) {
                    typeLisenter.confirm();
                }
            }
        });

        ivLeft = newSideButton(Gravity.LEFT | Gravity.BOTTOM);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        ivRight = newSideButton(Gravity.RIGHT | Gravity.BOTTOM);
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });

        txtTip = new TextView(getContext());
        txtTip.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        txtTip.setTextColor(Color.WHITE);
        txtTip.setGravity(Gravity.CENTER);
        txtTip.setText("轻触拍照，长按摄像");

        // Views added later are drawn on top, so the tip text overlays everything else.
        addView(btnCapture);
        addView(btnCancel);
        addView(btnConfirm);
        addView(ivLeft);
        addView(ivRight);
        addView(txtTip);
        // Both icons start at 0, so the reset here leaves the cancel, confirm and side buttons
        // hidden until something else is set.
        resetCaptureLayout();
    }

    private TextView newTypeButton(String text, int gravity) {
        TextView button = new TextView(getContext());
        LayoutParams params = new LayoutParams(buttonSize, buttonSize, gravity);
        // Both margins are set so one helper serves either side; FrameLayout only applies the
        // margin on the side the gravity points to.
        params.leftMargin = buttonSize / 2;
        params.rightMargin = buttonSize / 2;
        params.bottomMargin = buttonSize / 4;
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        return button;
    }

    private ImageView newSideButton(int gravity) {
        ImageView button = new ImageView(getContext());
        int size = buttonSize / 2;
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.leftMargin = buttonSize / 2;
        params.rightMargin = buttonSize / 2;
        // This centres the half-size icon on the shutter's centre line. With buttonSize 240: size
        // 120, bottomMargin 60 + 60 = 120, so the icon centre sits 180 px up, the same as the
        // shutter centre (60 + 120).
        params.bottomMargin = buttonSize / 4 + (buttonSize - size) / 2;
        button.setLayoutParams(params);
        return button;
    }

    /**
     * 拍完或录完：隐藏拍摄按钮和左右按钮，显示取消、确定
     */
    private void showTypeButtons() {
        // This is reached after a tap picture and after a recording of at least MIN_RECORD_TIME.
        btnCapture.setVisibility(GONE);
        ivLeft.setVisibility(GONE);
        ivRight.setVisibility(GONE);
        btnCancel.setVisibility(VISIBLE);
        btnConfirm.setVisibility(VISIBLE);
        btnCancel.setClickable(true);
        btnConfirm.setClickable(true);
    }

    /**
     * 回到可拍摄：拍摄按钮复位，取消、确定隐藏，左右按钮按有无图标显示
     */
    public void resetCaptureLayout() {
        // resetState also drops any pending long-press or progress tick, so a stale callback
        // cannot restart recording after a reset.
        btnCapture.resetState();
        btnCapture.setVisibility(VISIBLE);
        btnCancel.setVisibility(GONE);
        btnConfirm.setVisibility(GONE);
        ivLeft.setVisibility(iconLeft != 0 ? VISIBLE : GONE);
        ivRight.setVisibility(iconRight != 0 ? VISIBLE : GONE);
    }

    /**
     * 提示文字淡入后停留，再淡出
     */
    public void setTextWithAnimation(String tip) {
        txtTip.setText(tip);
        txtTip.setVisibility(VISIBLE);
        // The keyframes 0, 1, 1, 0 spread over 2500 ms give a fade in, a hold and a fade out. The
        // view stays VISIBLE but ends at alpha 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(txtTip, "alpha", 0f, 1f, 1f, 0f);
        animator.setDuration(2500);
        animator.start();
    }

    public void setTip(String tip) {
        txtTip.setText(tip);
        // Alpha is restored here because setTextWithAnimation leaves the tip fully transparent.
        txtTip.setAlpha(1f);
        txtTip.setVisibility(VISIBLE);
    }

    /**
     * The duration is in milliseconds and acts both as the recording limit and as the scale of the
     * progress ring.
     */
    public void setDuration(int duration) {
        btnCapture.setDuration(duration);
    }

    public void setButtonFeatures(int state) {
        btnCapture.setButtonFeatures(state);
    }

    /**
     * 左右按钮的图标；为 0 时不显示该按钮
     */
    public void setIconSrc(int iconLeft, int iconRight) {
        // Passing 0 keeps whatever image the button already had; resetCaptureLayout then hides
        // that button.
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        if (iconLeft != 0) {
            ivLeft.setImageResource(iconLeft);
        }
        if (iconRight != 0) {
            ivRight.setImageResource(iconRight);
        }
        resetCaptureLayout();
    }

    public void setCaptureLisenter(CaptureListener captureLisenter) {
        this.captureLisenter = captureLisenter;
    }

    public void setTypeLisenter(TypeListener typeLisenter) {
        this.typeLisenter = typeLisenter;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 拍摄按钮：空闲时可按；按下未满 LONG_PRESS_TIME 抬起为拍照，满了开始录像，
     * 录像到 duration 或抬起时结束；结束后禁用，直到 resetCaptureLayout
     */
    private class CaptureButton extends View {
        /**
         * STATE_BAN marks a finished shot. Because ACTION_DOWN only acts in STATE_IDLE, the button
         * stays dead until resetState.
         */
        private static final int STATE_IDLE = 0x001;
        private static final int STATE_PRESS = 0x002;
        private static final int STATE_RECORDERING = 0x004;
        private static final int STATE_BAN = 0x005;

        private int state = STATE_IDLE;
        private int buttonState = BUTTON_STATE_BOTH;
        /**
         * The default recording limit is 10 seconds.
         */
        private int duration = 10 * 1000;
        private long recordStartTime;
        private float pressY;
        private float progress;
        private Paint mPaint;
        private RectF mRectF = new RectF();

        /**
         * This is posted on press and removed on release, cancel or reset. startRecord re-checks
         * the state in case it still fires after a change.
         */
        private final Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                startRecord();
            }
        };

        /**
         * The tick re-posts itself every 100 ms while recording and stops once the state changes.
         * Example: duration 10000 and 2500 ms elapsed gives progress 90 degrees.
         */
        private final Runnable recordTickRunnable = new Runnable() {
            @Override
            public void run() {
                if (state != STATE_RECORDERING) {
                    return;
                }
                long time = System.currentTimeMillis() - recordStartTime;
                // If the duration is 0, the very first tick ends the recording with recordEnd(0),
                // which then counts as too short.
                if (time >= duration) {
                    recordEnd(duration);
                    return;
                }
                progress = 360f * time / duration;
                invalidate();
                postDelayed(this, 100);
            }
        };

        CaptureButton(Context context) {
            super(context);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }

        void setDuration(int duration) {
            this.duration = duration;
        }

        void setButtonFeatures(int buttonState) {
            this.buttonState = buttonState;
        }

        void resetState() {
            removeCallbacks(longPressRunnable);
            removeCallbacks(recordTickRunnable);
            state = STATE_IDLE;
            progress = 0;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The button's layout params are square, so half the width serves as both the centre
            // x/y and the radius.
            float center = getWidth() / 2f;
            boolean recording = state == STATE_RECORDERING;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xEECCCCCC);
            // Idle draws an outer ring at 0.75 and an inner disc at 0.55 of the radius. Recording
            // enlarges the ring to full size and shrinks the disc to 0.4.
            canvas.drawCircle(center, center, recording ? center : center * 0.75f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(center, center, recording ? center * 0.4f : center * 0.55f, mPaint);
            if (recording) {
                float stroke = center / 10f;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(stroke);
                mPaint.setColor(0xEE16AE16);
                // The arc bounds are inset by half the stroke so the whole stroke stays inside the
                // view.
                mRectF.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getWidth() - stroke / 2);
                // Starting at -90 degrees puts the arc's origin at the top, and it sweeps
                // clockwise by progress degrees.
                canvas.drawArc(mRectF, -90, progress, false, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press is ignored while another press, a recording or a banned state is
                    // active.
                    if (state != STATE_IDLE || event.getPointerCount() > 1) {
                        break;
                    }
                    state = STATE_PRESS;
                    pressY = event.getY();
                    if (buttonState != BUTTON_STATE_ONLY_CAPTURE) {
                        postDelayed(longPressRunnable, LONG_PRESS_TIME);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state == STATE_RECORDERING && captureLisenter != null) {
                        // The zoom amount is the upward distance from the press point. Example:
                        // pressY 500 and current y 300 passes 200; moving below the press point
                        // gives a negative value.
                        captureLisenter.recordZoom(pressY - event.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing before the long-press delay counts as a tap. In ONLY_RECORDER mode
                    // it just returns to idle.
                    if (state == STATE_PRESS) {
                        removeCallbacks(longPressRunnable);
                        if (buttonState != BUTTON_STATE_ONLY_RECORDER) {
                            state = STATE_BAN;
                            if (captureLisenter != null) {
                                captureLisenter.takePictures();
                            }
                            showTypeButtons();
                        } else {
                            state = STATE_IDLE;
                        }
                    } else if (state == STATE_RECORDERING) {
                        // A release during recording ends it with the elapsed milliseconds, which
                        // decide short versus full in recordEnd.
                        recordEnd(System.currentTimeMillis() - recordStartTime);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (state == STATE_PRESS) {
                        removeCallbacks(longPressRunnable);
                        state = STATE_IDLE;
                    } else if (state == STATE_RECORDERING) {
                        recordEnd(System.currentTimeMillis() - recordStartTime);
                    }
                    break;
            }
            // Returning true for every action keeps the MOVE and UP events coming to this view
            // after the DOWN.
            return true;
        }

        /**
         * 没有录音权限时报 recordError，不开始录像
         */
        private void startRecord() {
            if (state != STATE_PRESS) {
                return;
            }
            // Without the audio permission, the state falls back to idle and recordError is
            // reported instead of recordStart.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                state = STATE_IDLE;
                if (captureLisenter != null) {
                    captureLisenter.recordError();
                }
                return;
            }
            state = STATE_RECORDERING;
            recordStartTime = System.currentTimeMillis();
            if (captureLisenter != null) {
                captureLisenter.recordStart();
            }
            // Posting the tick at once starts the ring at about 0 degrees without waiting a full
            // interval.
            post(recordTickRunnable);
        }

        private void recordEnd(long time) {
            removeCallbacks(recordTickRunnable);
            state = STATE_BAN;
            progress = 0;
            invalidate();
            // Example: a release after 1200 ms calls recordShort(1200). The state stays BAN and
            // the shutter stays visible with no confirm buttons, so a new attempt needs
            // resetCaptureLayout.
            if (time < MIN_RECORD_TIME) {
                if (captureLisenter != null) {
                    captureLisenter.recordShort(time);
                }
            } else {
                if (captureLisenter != null) {
                    captureLisenter.recordEnd(time);
                }
                showTypeButtons();
            }
        }
    }
}
