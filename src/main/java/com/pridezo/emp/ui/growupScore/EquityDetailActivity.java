/*
 * Shows one benefit's details from an EquityBean that arrives serialized in the start Bundle under
 * the key "EquityBean". initByBundle stores the bean, and initViewsAndEvents reads it afterwards
 * to fill the text fields and the image. The redeem-code row is shown or hidden first by the
 * benefit type and then by the hold flag. Tapping the copy view puts the redeem code on the system
 * clipboard.
 */
package com.pridezo.emp.ui.growupScore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.EquityBean;
import com.pridezo.emp.utils.GlideUtils;

/**
 * ================================================
 * 描    述：权益详情
 * ================================================
 */
public class EquityDetailActivity extends BaseActivity {

    @BindView(R.id.equity_detail_iv_image)
    ImageView equity_detail_iv_image;
    @BindView(R.id.equity_detail_tv_msg)
    TextView equity_detail_tv_msg;
    @BindView(R.id.equity_detail_tv_desc)
    TextView equity_detail_tv_desc;
    @BindView(R.id.equity_detail_tv_labble)
    TextView equity_detail_tv_labble;
    @BindView(R.id.equity_detail_tv_get_conditions)
    TextView equity_detail_tv_get_conditions;
    @BindView(R.id.equity_detail_tv_get_equity)
    TextView equity_detail_tv_get_equity;
    @BindView(R.id.equity_detail_tv_get_exchange_code_title)
    TextView equity_detail_tv_get_exchange_code_title;
    @BindView(R.id.equity_detail_tv_get_exchange_code)
    TextView equity_detail_tv_get_exchange_code;
    @BindView(R.id.equity_detail_tv_copy)
    TextView equity_detail_tv_copy;

    /**
     * Null when no Bundle was passed; initViewsAndEvents then leaves every view as the layout
     * defines it.
     */
    private EquityBean mEquityBean;

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle!=null){
            // The key must match the one GrowUpScoreActivity uses when it opens this screen.
            mEquityBean = (EquityBean) bundle.getSerializable("EquityBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("权益详情");

        if(mEquityBean!=null){
            // The same default icon is passed for both placeholder arguments.
            GlideUtils.getInstance().loadLocalImage(mContext, mEquityBean.getRightTagUrl(), R.mipmap.icon_default, R.mipmap.icon_default, equity_detail_iv_image);
            equity_detail_tv_desc.setText(mEquityBean.getRightName());
            equity_detail_tv_labble.setText(mEquityBean.getRightTypeName());
            equity_detail_tv_get_conditions.setText(mEquityBean.getRightConditionIns());
            equity_detail_tv_get_equity.setText(mEquityBean.getRightIns());
            equity_detail_tv_get_exchange_code.setText(mEquityBean.getRedeemCode());

            // Benefit type "0" hides the code title, the code and the copy view; any other type,
            // null included, shows all three.
            if("0".equals(mEquityBean.getRightType())){
                equity_detail_tv_get_exchange_code_title.setVisibility(View.GONE);
                equity_detail_tv_get_exchange_code.setVisibility(View.GONE);
                equity_detail_tv_copy.setVisibility(View.GONE);
            }else{
                equity_detail_tv_get_exchange_code_title.setVisibility(View.VISIBLE);
                equity_detail_tv_get_exchange_code.setVisibility(View.VISIBLE);
                equity_detail_tv_copy.setVisibility(View.VISIBLE);
            }

            // This runs after the type check so the hold flag has the last word. For example, type
            // "1" with flag "2" keeps the title and code visible, swaps the code text for a "still
            // on the way" message and hides only the copy view. Any other flag value keeps the
            // visibility chosen above and leaves the status text unchanged.
            switch (mEquityBean.getHoldFlag()) {
                case "0":
                    // "Not obtained": no code can exist yet, so the whole code row is hidden
                    // whatever the type.
                    equity_detail_tv_msg.setText("未获得");
                    equity_detail_tv_get_exchange_code_title.setVisibility(View.GONE);
                    equity_detail_tv_get_exchange_code.setVisibility(View.GONE);
                    equity_detail_tv_copy.setVisibility(View.GONE);
                    break;
                case "1":
                    equity_detail_tv_msg.setText("已获得");
                    break;
                case "2":
                    // "Obtained, not yet issued": the code row stays but shows a placeholder, so
                    // copying is hidden.
                    equity_detail_tv_msg.setText("已获得未发放");
                    equity_detail_tv_get_exchange_code.setText("兑换码还在路上，稍后查看");
                    equity_detail_tv_copy.setVisibility(View.GONE);
                    break;
            }
        }
        // The listener is set outside the null check, so the copy view routes its taps to onClick
        // in every case.
        equity_detail_tv_copy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base-class handling runs first; only the copy view's id triggers the copy.
        if (R.id.equity_detail_tv_copy == view.getId()) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", mEquityBean.getRedeemCode()+"");
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            showToast("复制成功");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_equity_detail;
    }
}
