/*
 * Non-cancelable dialog that renders one SincerityEleCardBean as a card. setData fills each row
 * from the bean, hides rows whose values are empty or out of range, and returns the dialog so
 * show() can be chained. The score row chooses between integrity score and skill score from the
 * auth state, and the rating row rounds the evaluation to half stars. The close image calls
 * dismiss(), which fires any dismiss listener the caller registered. Views are injected by
 * ButterKnife in init, so the bound fields are usable only after the constructor finishes.
 */
package com.pridezo.emp.ui.sincerity.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.SincerityEleCardBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.widgets.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SincerityEleCardDialog extends Dialog {

    @BindView(R.id.dialog_sincerity_ele_card_head_img)
    RoundImageView dialog_sincerity_ele_card_head_img;
    @BindView(R.id.dialog_sincerity_ele_card_name_tv)
    TextView dialog_sincerity_ele_card_name_tv;
    @BindView(R.id.dialog_sincerity_ele_card_company_tv)
    TextView dialog_sincerity_ele_card_company_tv;
    @BindView(R.id.dialog_sincerity_ele_card_skill_score_lly)
    LinearLayout dialog_sincerity_ele_card_skill_score_lly;
    @BindView(R.id.dialog_sincerity_ele_card_skill_score_title_tv)
    TextView dialog_sincerity_ele_card_skill_score_title_tv;
    @BindView(R.id.dialog_sincerity_ele_card_skill_score_tv)
    TextView dialog_sincerity_ele_card_skill_score_tv;
    @BindView(R.id.dialog_sincerity_ele_card_user_number_lly)
    LinearLayout dialog_sincerity_ele_card_user_number_lly;
    @BindView(R.id.dialog_sincerity_ele_card_user_number_tv)
    TextView dialog_sincerity_ele_card_user_number_tv;
    @BindView(R.id.dialog_sincerity_ele_card_service_times_lly)
    LinearLayout dialog_sincerity_ele_card_service_times_lly;
    @BindView(R.id.dialog_sincerity_ele_card_service_times_tv)
    TextView dialog_sincerity_ele_card_service_times_tv;
    @BindView(R.id.dialog_sincerity_ele_card_service_evaluate_lly)
    LinearLayout dialog_sincerity_ele_card_service_evaluate_lly;
    @BindView(R.id.dialog_sincerity_ele_card_service_evaluate_tv)
    TextView dialog_sincerity_ele_card_service_evaluate_tv;
    @BindView(R.id.dialog_sincerity_ele_card_service_evaluate_rb)
    RatingBar dialog_sincerity_ele_card_service_evaluate_rb;
    @BindView(R.id.dialog_sincerity_ele_card_cancle_img)
    ImageView dialog_sincerity_ele_card_cancle_img;
    @BindView(R.id.dialog_sincerity_ele_card_bottom_view)
    View dialog_sincerity_ele_card_bottom_view;
    private SincerityEleCardBean mSincerityEleCardBean;
    private Context              mContext;

    public SincerityEleCardDialog(Context context) {
        super(context, R.style.MyLoadDialog);
        // The Back key cannot close the dialog; the close image is the way out.
        setCancelable(false);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sincerity_ele_card, null);
        setContentView(view);
        // Binding must follow inflation, since ButterKnife looks the ids up in this view; it
        // reaches the view-taking constructor of SincerityEleCardDialog_ViewBinding.
        ButterKnife.bind(this, view);
        dialog_sincerity_ele_card_cancle_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The bean must not be null; it is kept in a field because setScore and setServiceEvaluate
     * read it from there.
     */
    public SincerityEleCardDialog setData(SincerityEleCardBean sincerityEleCardBean) {
        mSincerityEleCardBean = sincerityEleCardBean;
        // An empty image name falls back to the bundled head icon, which is also handed to the
        // loader's display options.
        if (!TextUtils.isEmpty(mSincerityEleCardBean.getHeadImage())) {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.getHeadImageUrl(mSincerityEleCardBean.getHeadImage()), dialog_sincerity_ele_card_head_img, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));
        } else {
            dialog_sincerity_ele_card_head_img.setImageResource(R.mipmap.ic_head);
        }
        // The text is cleared explicitly so a reused dialog does not keep the previous name.
        if (TextUtils.isEmpty(mSincerityEleCardBean.getEmpName())) {
            dialog_sincerity_ele_card_name_tv.setText("");
        } else {
            dialog_sincerity_ele_card_name_tv.setText(mSincerityEleCardBean.getEmpName());
        }
        if (TextUtils.isEmpty(mSincerityEleCardBean.getCompanyName())) {
            dialog_sincerity_ele_card_company_tv.setText("");
        } else {
            dialog_sincerity_ele_card_company_tv.setText(mSincerityEleCardBean.getCompanyName());
        }

        //诚信分或技能分展示
        setScore();

        if (TextUtils.isEmpty(mSincerityEleCardBean.getEmpNo())) {
            dialog_sincerity_ele_card_user_number_lly.setVisibility(View.GONE);
        } else {
            dialog_sincerity_ele_card_user_number_lly.setVisibility(View.VISIBLE);
            dialog_sincerity_ele_card_user_number_tv.setText(mSincerityEleCardBean.getEmpNo());
        }

        // Only a positive service count shows its row; zero or a negative count hides it.
        if (mSincerityEleCardBean.getServiceCount() > 0) {
            dialog_sincerity_ele_card_service_times_lly.setVisibility(View.VISIBLE);
            dialog_sincerity_ele_card_service_times_tv.setText(mSincerityEleCardBean.getServiceCount() + "");
        } else {
            dialog_sincerity_ele_card_service_times_lly.setVisibility(View.GONE);
        }

        // Must run before the check below, which reads the evaluation row's visibility.
        setServiceEvaluate();

        // The bottom view is hidden only when all three detail rows are hidden; one visible row
        // keeps it.
        if (dialog_sincerity_ele_card_user_number_lly.getVisibility() == View.GONE
                && dialog_sincerity_ele_card_service_times_lly.getVisibility() == View.GONE
                && dialog_sincerity_ele_card_service_evaluate_lly.getVisibility() == View.GONE) {
            dialog_sincerity_ele_card_bottom_view.setVisibility(View.GONE);
        } else {
            dialog_sincerity_ele_card_bottom_view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Shows the integrity score when the auth state is "2" and the score is above 549; for
     * example, 600 with level 2 gives "600（良好）". Because && binds tighter than ||, the skill score
     * shows when it is positive and either the state is "3", or the state is "2" with integrity
     * below 500. Anything else hides the row. So state "2" with integrity from 500 to 549 hides it
     * even with a positive skill score.
     */
    private void setScore() {
        dialog_sincerity_ele_card_skill_score_lly.setVisibility(View.VISIBLE);
        if ("2".equals(mSincerityEleCardBean.getAuthState())
                && mSincerityEleCardBean.getHonestScore() > 549) {
            dialog_sincerity_ele_card_skill_score_title_tv.setText("诚信分");
            dialog_sincerity_ele_card_skill_score_tv.setText(mSincerityEleCardBean.getHonestScore() + getLonestLevel(mSincerityEleCardBean.getHonestLevel()));
        } else if ("3".equals(mSincerityEleCardBean.getAuthState())
                && mSincerityEleCardBean.getSkillScore() > 0
                || ("2".equals(mSincerityEleCardBean.getAuthState()))
                && mSincerityEleCardBean.getHonestScore() < 500
                && mSincerityEleCardBean.getSkillScore() > 0) {
            dialog_sincerity_ele_card_skill_score_title_tv.setText("技能分");
            dialog_sincerity_ele_card_skill_score_tv.setText(mSincerityEleCardBean.getSkillScore() + "");
        } else {
            dialog_sincerity_ele_card_skill_score_lly.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the evaluation text as given and sets the rating bar to a half-star rounding of it.
     * The tenths digit d is found by truncating value*10 mod 10. A d from 1 to 5 adds 0.5 to the
     * integer part and a d from 6 to 9 adds 1, so 4.3 gives 4.5, 4.7 gives 5.0 and 4.0 stays 4.
     */
    void setServiceEvaluate() {
        if (mSincerityEleCardBean.getServiceEvaluation() > 0) {
            dialog_sincerity_ele_card_service_evaluate_lly.setVisibility(View.VISIBLE);
            float nums = (int) mSincerityEleCardBean.getServiceEvaluation();
            if (6 > ((int) (mSincerityEleCardBean.getServiceEvaluation() * 10 % 10)) && ((int) (mSincerityEleCardBean.getServiceEvaluation() * 10 % 10)) > 0) {
                nums += 0.5;
            } else if (10 > ((int) (mSincerityEleCardBean.getServiceEvaluation() * 10 % 10)) && ((int) (mSincerityEleCardBean.getServiceEvaluation() * 10 % 10)) >= 6) {
                nums += 1.0;
            }
            // Values below 4 hide the row even after the rounding has been computed, so for
            // example 3.8 shows nothing.
            if (mSincerityEleCardBean.getServiceEvaluation() < 4) {
                dialog_sincerity_ele_card_service_evaluate_lly.setVisibility(View.GONE);
                return;
            }
            dialog_sincerity_ele_card_service_evaluate_tv.setText(mSincerityEleCardBean.getServiceEvaluation() + "");
            dialog_sincerity_ele_card_service_evaluate_rb.setRating(nums);
        } else {
            dialog_sincerity_ele_card_service_evaluate_lly.setVisibility(View.GONE);
        }
    }

    /**
     * Maps levels 1 to 3 to a bracketed label appended after the score; any other level adds
     * nothing.
     */
    private String getLonestLevel(int level) {
        switch (level) {
            case 1:
                return "（一般）";
            case 2:
                return "（良好）";
            case 3:
                return "（优秀）";
            default:
                return "";
        }
    }
}
