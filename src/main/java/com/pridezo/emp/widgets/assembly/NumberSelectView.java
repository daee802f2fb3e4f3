/*
 * Stepper for a decimal quantity: the minus and plus buttons change the value by one, and tapping
 * the number opens a bottom edit dialog. The value exists only as the text of tv_number, where
 * zero is shown as empty text and hides the minus button. Every click path writes through
 * setNumberData and then reports the new value to the NumberSelectViewListener, if one is set.
 * Bounds come from mMinNuber and mMaxNumber, mPoinNumber goes to the dialog, and mState blocks all
 * clicks when false.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.utils.DialogViewUtils;

import java.math.BigDecimal;

/**
 * 数量选择器
 */
public class NumberSelectView extends BaseView implements View.OnClickListener {


    /**
     * 是否可以点击 false 不可编辑，并改变样式 true 可编辑
     */
    private boolean mState;
    /**
     * 最大数量  默认999
     */
    private BigDecimal mMaxNumber;
    /**
     * 最小数量 默认 0
     */
    private BigDecimal mMinNuber;

    /**
     * 保留小数位数 默认 2
     */
    private int mPoinNumber;


    @BindView(R.id.iv_sub)
    ImageView iv_sub;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    private NumberSelectViewListener mListener;

    public NumberSelectView(Context context) {
        super(context);
        // Each constructor sets the same defaults after super returns: enabled, a range of 0 to
        // 999, and 2 decimal places for the dialog.
        mState = true;
        this.mMaxNumber = new BigDecimal(999);
        this.mMinNuber = new BigDecimal(0);
        this.mPoinNumber = 2;
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mState = true;
        this.mMaxNumber = new BigDecimal(999);
        this.mMinNuber = new BigDecimal(0);
        this.mPoinNumber = 2;
    }

    public NumberSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mState = true;
        this.mMaxNumber = new BigDecimal(999);
        this.mMinNuber = new BigDecimal(0);
        this.mPoinNumber = 2;
    }

    public NumberSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mState = true;
        this.mMaxNumber = new BigDecimal(999);
        this.mMinNuber = new BigDecimal(0);
        this.mPoinNumber = 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_number_select;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.NumberSelectView);
            // Index 0 is the starting value as text; null or empty means zero. A non-numeric
            // string makes the BigDecimal parse throw.
            String number = typedArray.getString(0);
            typedArray.recycle();
            setNumberData(number);
        }
        // This step can only show the minus button, never hide it; setNumberData has already set
        // its visibility for any attribute value.
        if (!TextUtils.isEmpty(tv_number.getText())) {
            iv_sub.setVisibility(View.VISIBLE);
        }
        iv_sub.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_number.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // When disabled, every click is swallowed, including taps that would open the edit dialog.
        if (!mState) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add://增加
                iv_sub.setVisibility(View.VISIBLE);
                // Empty text stands for zero. Example: "2.5" plus one is 3.500, which is below
                // 999, so "3.5" is shown. From "998.5" the sum 999.5 is not below 999, so the
                // value is capped at 999.
                BigDecimal numAdd = new BigDecimal(TextUtils.isEmpty(tv_number.getText()) ? "0" : tv_number.getText().toString());
                numAdd = numAdd.add(new BigDecimal(1)).setScale(3, BigDecimal.ROUND_HALF_UP);
                if (numAdd.doubleValue() < mMaxNumber.doubleValue()) {
                    setNumberData(numAdd.stripTrailingZeros().toPlainString());
                } else {
                    setNumberData(mMaxNumber.stripTrailingZeros().toPlainString());
                }
                if (mListener != null) {
                    mListener.numberChange(new BigDecimal(tv_number.getText().toString()));
                }

                break;
            case R.id.iv_sub://减少
                // Parses the text directly, relying on the minus button being hidden while the
                // text is empty. Example: "3.25" becomes "2.25". "1" becomes 0.000, which is not
                // above the minimum 0, so the minimum is written; that clears the text and hides
                // the minus button.
                BigDecimal subNumber = new BigDecimal(tv_number.getText().toString()).subtract(new BigDecimal(1)).setScale(3, BigDecimal.ROUND_HALF_UP);
                if (subNumber.doubleValue() > mMinNuber.doubleValue()) {
                    setNumberData(subNumber.stripTrailingZeros().toPlainString());
                } else {
                    setNumberData(mMinNuber.stripTrailingZeros().toPlainString());
                }

                if (mListener != null) {
                    // Empty text after the write means zero, so 0 is reported.
                    if (!TextUtils.isEmpty(tv_number.getText().toString())) {
                        mListener.numberChange(new BigDecimal(tv_number.getText().toString()));
                    } else {
                        mListener.numberChange(new BigDecimal(0));
                    }
                }

                break;
            case R.id.tv_number://弹出编辑框
                // The dialog receives the maximum, the current value (or null when the text is
                // empty), the number of decimal places and a prompt string.
                DialogViewUtils.showBottomEditNumber(mContext, mMaxNumber, TextUtils.isEmpty(tv_number.getText()) ? null : new BigDecimal(tv_number.getText().toString()), mPoinNumber, "请输入数量", new DialogViewUtils.DialogListener() {
                    @Override
                    public void onClick(String value) {
                        // The entered value is clamped: below mMinNuber gives the minimum, above
                        // mMaxNumber gives the maximum, otherwise it is used as entered.
                        // setNumberData still rounds it to three places.
                        if (new BigDecimal(value).compareTo(mMinNuber) < 0) {
                            setNumberData(mMinNuber.stripTrailingZeros().toPlainString());
                        } else if (new BigDecimal(value).compareTo(mMaxNumber) > 0) {
                            setNumberData(mMaxNumber.stripTrailingZeros().toPlainString());
                        } else {
                            setNumberData(value);
                        }

                        if (mListener != null) {
                            mListener.numberChange(new BigDecimal(TextUtils.isEmpty(tv_number.getText()) ? "0" : tv_number.getText().toString()));
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty text counts as zero; anything else must parse as a BigDecimal.
     */
    private void setNumberData(String numberData) {
        if (TextUtils.isEmpty(numberData)) {
            setNumberData(new BigDecimal(0));
        } else {
            setNumberData(new BigDecimal(numberData));
        }
    }


    /**
     * The displayed value is set here. Null becomes zero, and zero shows as empty text with the
     * minus button hidden. Other values are rounded half up to three places and trailing zeros are
     * dropped: 2.34567 shows "2.346" and 5.100 shows "5.1". No clamping or listener call happens
     * in this method.
     */
    public void setNumberData(BigDecimal numberData) {
        if (numberData == null) {
            numberData = new BigDecimal(0);
        }
        if (numberData.doubleValue() == 0) {
            iv_sub.setVisibility(View.GONE);
            tv_number.setText("");
        } else {
            iv_sub.setVisibility(View.VISIBLE);
            tv_number.setText(numberData.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }

    }


    /**
     * Loads fresh drawables on each call. mutate keeps the alpha of 51, which is 20% of 255, from
     * changing other users of the same icons. Enabling again gives full opacity, because the icons
     * are reloaded without that alpha.
     */
    public void setState(boolean state) {
        mState = state;
        Drawable subBack = mContext.getResources().getDrawable(R.mipmap.icon_subtraction_bg_00a2d0);
        Drawable addBack = mContext.getResources().getDrawable(R.mipmap.icon_add_bg_00a2d0);
        if (mState) {
            tv_number.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        } else {
            tv_number.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
            subBack.mutate().setAlpha(51);
            addBack.mutate().setAlpha(51);
        }
        iv_sub.setImageDrawable(subBack);
        iv_add.setImageDrawable(addBack);
    }

    /**
     * Null keeps the current maximum. The value already shown is not re-clamped against the new
     * limit.
     */
    public void setMaxNumber(BigDecimal maxNumber) {
        if (maxNumber != null) {
            this.mMaxNumber = maxNumber;
        }
    }

    /**
     * Only passed to the edit dialog; the steps and setNumberData round to three places regardless
     * of this value.
     */
    public void setPoinNumber(int poinNumber) {
        this.mPoinNumber = poinNumber;
    }

    public interface NumberSelectViewListener {
        void numberChange(BigDecimal number);
    }

    public void setNumberSelectViewListener(NumberSelectViewListener listener) {
        mListener = listener;
    }
}
