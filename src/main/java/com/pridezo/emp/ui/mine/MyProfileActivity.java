/*
 * Shows the signed-in employee's profile fetched from the server, lets the user change the
 * emergency contact, the emergency phone and three coded choices (nation, political status,
 * marital status), and submits those five values back. initViewsAndEvents starts the fetch, and
 * requestSuccess tells replies apart by request URL: it fills the views through setViewData after
 * the fetch, or saves and closes after the update. The three codes live in fields that are seeded
 * from the fetched record, replaced by picker results in onActivityResult and sent on confirm.
 * setButtonClickableSryleLogic keeps the confirm button enabled only while some editable value
 * differs from the application's cached user record.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaritalStatusBean;
import com.pridezo.emp.bean.NationBean;
import com.pridezo.emp.bean.PoliticalStatusBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CRequest;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * 我的资料activity
 */
public class MyProfileActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imgHeadImage)
    RoundImageView imgHeadImage;
    @BindView(R.id.tvEmpName)
    TextView tvEmpName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvTheirCompanyName)
    TextView tvTheirCompanyName;
    @BindView(R.id.tvServiceCompany)
    TextView tvServiceCompany;
    @BindView(R.id.tvMultiSkillEmpPlatNo)
    TextView tvMultiSkillEmpPlatNo;
    @BindView(R.id.tvEmpNo)
    TextView tvEmpNo;
    @BindView(R.id.tvCredentialTpye)
    TextView tvCredentialTpye;
    @BindView(R.id.tvCredentialNo)
    TextView tvCredentialNo;
    @BindView(R.id.tvEntryTime)
    TextView tvEntryTime;
    @BindView(R.id.tvDivisionAge)
    TextView tvDivisionAge;
    @BindView(R.id.rlPhoneNum)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.edEmergencyContact)
    EditText edEmergencyContact;
    @BindView(R.id.edEmergencyMobile)
    EditText edEmergencyMobile;
    @BindView(R.id.rlNation)
    RelativeLayout rlNation;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.rlPoliticalStatus)
    RelativeLayout rlPoliticalStatus;
    @BindView(R.id.tvPoliticalStatus)
    TextView tvPoliticalStatus;
    @BindView(R.id.rlMaritalStatus)
    RelativeLayout rlMaritalStatus;
    @BindView(R.id.tvMaritalStatus)
    TextView tvMaritalStatus;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.rly_QR_code)
    RelativeLayout rly_QR_code;//二维码

    /**
     * Record parsed from the fetch response. It stays null until the fetch succeeds, so the QR
     * code click does nothing before then.
     */
    private UserBean userBean;

    /**
     * Request codes passed to readyGoForResult and matched in onActivityResult. They must stay
     * distinct so that each picker's result reaches its own branch.
     */
    private final int RESULT_CODE_NATION = 0;//民族
    private final int RESULT_CODE_POLITICAL_STATUS = 1;//政治面貌
    private final int RESULT_CODE_MARITAL_STATUS = 2;//婚姻状况

    /**
     * Current selections, seeded from userBean in setViewData and updated from picker results. The
     * update request sends these codes, not the labels shown on screen.
     */
    private int nationCode;
    private int politicalStatusCode;
    private int maritalStatusCode;

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("我的资料");
        // Loading stays visible until requestSuccess or requestFail for the fetch hides it.
        showLoading();
        getEmpInfo();
        rlPhoneNum.setOnClickListener(this);
        rlNation.setOnClickListener(this);
        rlPoliticalStatus.setOnClickListener(this);
        rlMaritalStatus.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // The button stays disabled until an edit makes the form differ from the cached record;
        // see setButtonClickableSryleLogic.
        btnConfirm.setClickable(false);//设置默认确认按钮不可点击
        rly_QR_code.setOnClickListener(this);
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    //获取员工信息
    private void getEmpInfo() {
        // The activity is both context and listener, so the reply arrives in requestSuccess or
        // requestFail, where this URL identifies it.
        HttpRequestHelper.getInstance().getEmpInfo("https://emp.service.example/v1/empinfo/empInfo", this, TAG_VELLOY, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a number changed in the screen opened from rlPhoneNum
        // shows on return.
        tvMobileNo.setText(SpUtil.getShareData("mobile_no"));
    }

    //赋值数据到控件
    private void setViewData() {

        // When parsing gave null, nothing is filled and every view keeps its layout default.
        if (userBean != null) {
            //头像
            String headImageUrl = ImageUrlUtil.getHeadImageUrl(userBean.headImage);
            // An empty URL falls back to the default head icon, which is also the placeholder
            // given to the image loader.
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImageLoader.getInstance().displayImage(headImageUrl, imgHeadImage,
                        ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));
            } else {
                imgHeadImage.setImageResource(R.mipmap.ic_head);
            }
            tvEmpName.setText(userBean.empName);
            tvGender.setText(userBean.gender);
            tvCity.setText(userBean.cityName);//城市
            tvTheirCompanyName.setText(userBean.theirCompanyName);
            tvServiceCompany.setText(userBean.serviceCompanyName);
            tvMultiSkillEmpPlatNo.setText(userBean.multiSkillEmpPlatNo);

            tvEmpNo.setText(userBean.empNo);
            tvCredentialTpye.setText(userBean.credentialTpye);

            //证件号码后四位用*代替
            if (!TextUtils.isEmpty(userBean.credentialNo)) {
                // Masks the value by dropping the last four characters and appending four
                // asterisks, so "ABCD123456" becomes "ABCD12****". A value shorter than four
                // characters makes substring throw; the exception is caught and the view is left
                // as it was.
                try {
                    String credentialNo = userBean.credentialNo.substring(0, (userBean.credentialNo.length() - 4));
                    credentialNo += "****";
                    tvCredentialNo.setText(credentialNo);
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }

            }

            tvEntryTime.setText(userBean.entryTime);
            tvDivisionAge.setText(userBean.totalAge);

            edEmergencyContact.setText(userBean.emergencyContact);
            //让光标保持在正确位置
            if (userBean.emergencyContact != null && userBean.emergencyContact.length() <= 11) {
                // Moves the cursor to the end of the restored text, but only when the contact is
                // non-null and at most 11 characters long.
                edEmergencyContact.setSelection(userBean.emergencyContact.length());
            }

            edEmergencyMobile.setText(userBean.emergencyMobile);

            // Each code is stored before its label is looked up, so later picker results can be
            // compared against it.
            nationCode = userBean.nation;//民族
            setNationData(nationCode);
            politicalStatusCode = userBean.politicalStatus;//政治面貌
            setPoliticalStatusData(politicalStatusCode);
            maritalStatusCode = userBean.maritalStatus;//婚姻状况
            setMaritalStatusData(maritalStatusCode);

            //监听紧急联系人,紧急联系电话改变事件
            edEmergencyContact.addTextChangedListener(new CustomTextWatcher(edEmergencyContact));
            // Both watchers are attached after the text has been set, so filling the fields here
            // does not run the button check.
            edEmergencyMobile.addTextChangedListener(new CustomTextWatcher(edEmergencyMobile));
        }

    }

    //设置民族数据到控件
    private void setNationData(int nationCode) {
        // Linear scan of the fixed list. With no match the label keeps its previous text, and with
        // several matches the last one wins.
        for (NationBean nationBean : ViewDataUtils.getNationData()) {
            if (nationCode == nationBean.nationCode) {
                tvNation.setText(nationBean.name);
            }
        }
    }

    //设置政治面貌数据到控件
    private void setPoliticalStatusData(int politicalStatusCode) {
        // Same lookup as setNationData, for political status codes.
        for (PoliticalStatusBean politicalStatusBean : ViewDataUtils.getPoliticalStatusData()) {
            if (politicalStatusCode == politicalStatusBean.politicalStatusCode) {
                tvPoliticalStatus.setText(politicalStatusBean.name);
            }
        }
    }

    //婚姻状况数据到控件
    private void setMaritalStatusData(int maritalStatusCode) {
        // Same lookup, matched on the bean's code field.
        for (MaritalStatusBean maritalStatusBean : ViewDataUtils.getMaritalStatusData()) {
            if (maritalStatusCode == maritalStatusBean.code) {
                tvMaritalStatus.setText(maritalStatusBean.name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlPhoneNum://手机号码
                readyGo(ModifyPhoneNumOneActivity.class);
                break;
            case R.id.rlNation://民族
                // Each picker is started with the current code under its IntentKey and with its
                // own request code, so its result returns to onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt(IntentKey.NATION_CODE, nationCode);
                readyGoForResult(NationActivity.class, RESULT_CODE_NATION, bundle);
                break;
            case R.id.rlPoliticalStatus://政治面貌
                bundle = new Bundle();
                bundle.putInt(IntentKey.POLITICAL_STATUS_CODE, politicalStatusCode);
                readyGoForResult(PoliticalStatusActivity.class, RESULT_CODE_POLITICAL_STATUS, bundle);
                break;
            case R.id.rlMaritalStatus://婚姻状况
                bundle = new Bundle();
                bundle.putInt(IntentKey.MARITAL_STATUS_CODE, maritalStatusCode);
                readyGoForResult(MaritalStatusActivity.class, RESULT_CODE_MARITAL_STATUS, bundle);
                break;
            case R.id.btnConfirm://确定
                //更新员工资料
                CustomProgress.openprogress(this);
                // Sends the current text of both fields together with the three codes. The
                // progress dialog is closed in requestSuccess or requestFail.
                String contact = edEmergencyContact.getText().toString();
                String mobile = edEmergencyMobile.getText().toString();
                HttpRequestHelper.getInstance().updateEmployee("https://emp.service.example/v1/profiles/updateEmployee", this, TAG_VELLOY,
                        contact, mobile, nationCode, politicalStatusCode, maritalStatusCode, this);
                break;
            case R.id.rly_QR_code://二维码
                // The event is logged even when no QR code is available.
                UmengEventUtil.onEvent(mContext, "my_information_qr_code");
                // Skips the dialog until the fetch has produced a record with a QR code URL.
                if (userBean == null || userBean.qrcodeUrl == null) {
                    break;
                }
                // The caption shows the value that CRequest.URLRequest returns for the key
                // "extensionagentid" when parsing the QR code URL.
                MyDialog.dialogQRCode(this, userBean.qrcodeUrl, false, "我的二维码", "推广码 ： " +
                        CRequest.URLRequest(userBean.qrcodeUrl).get("extensionagentid"));
                break;
        }
    }

    //监听文本框输出改变类
    private class CustomTextWatcher implements TextWatcher {

        //输入对象
        EditText EditId = null;

        /**
         * Stores the field being watched. afterTextChanged does not use it and checks the whole
         * form again.
         */
        public CustomTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        /**
         * Runs after every edit of either field, so the button tracks each keystroke. For example,
         * typing a character and then deleting it disables the button again.
         */
        @Override
        public void afterTextChanged(Editable s) {
            //判断确认按钮是否可用
            setButtonClickableSryleLogic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing. Results are routed by the request code used in
        // onClick.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_NATION://民族
                    if (data != null) {
                        // A missing extra reads as 0, which then replaces the current code if it
                        // differs.
                        int resultCode2 = data.getIntExtra(IntentKey.NATION_CODE, 0);
                        if (nationCode != resultCode2) {
                            nationCode = resultCode2;
                            setNationData(nationCode);
                        }
                        //判断确认按钮是否可用
                        setButtonClickableSryleLogic();
                    }
                    break;
                case RESULT_CODE_POLITICAL_STATUS://政治面貌
                    if (data != null) {
                        int resultCode2 = data.getIntExtra(IntentKey.POLITICAL_STATUS_CODE, 0);
                        if (politicalStatusCode != resultCode2) {
                            politicalStatusCode = resultCode2;
                            setPoliticalStatusData(politicalStatusCode);
                            //将确认按钮设为可用
                            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
                        }
                        //判断确认按钮是否可用
                        setButtonClickableSryleLogic();
                    }
                    break;
                case RESULT_CODE_MARITAL_STATUS://婚姻状况
                    if (data != null) {
                        int resultCode2 = data.getIntExtra(IntentKey.MARITAL_STATUS_CODE, 0);
                        if (maritalStatusCode != resultCode2) {
                            maritalStatusCode = resultCode2;
                            setMaritalStatusData(maritalStatusCode);
                        }
                        //判断确认按钮是否可用
                        setButtonClickableSryleLogic();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestSuccess(String url, String response, String msg) {
        // Replies are told apart by the URL that was requested.
        if ("https://emp.service.example/v1/profiles/updateEmployee".equals(url)) {
            CustomProgress.closeprogress();

            //缓存用户资料
            UserBean userBean = BaseApplication.getInstance().getUserBean();
            userBean.emergencyContact = edEmergencyContact.getText().toString();
            userBean.emergencyMobile = edEmergencyMobile.getText().toString();
            userBean.nation = nationCode;
            userBean.politicalStatus = politicalStatusCode;
            userBean.maritalStatus = maritalStatusCode;
            SpUtil.putShareData("UserBean", JsonUtils.toJson(userBean));

            ToastAlone.showToastShort(this, msg);
            // Closes the screen after a successful save.
            this.finish();
        } else if ("https://emp.service.example/v1/empinfo/empInfo".equals(url)) {
            // showError hides the form, so a successful retry must show it again.
            if (scrollView.getVisibility() == View.GONE) {
                scrollView.setVisibility(View.VISIBLE);
            }
            hideLoading();
            // Parsing replaces any earlier record, and setViewData then fills every view again.
            userBean = JsonUtils.object(response, UserBean.class);
            setViewData();
        }
    }

    @Override
    public void requestFail(String url, String response, int flag, String msg) {
        // A failed save only shows the message and keeps the screen open for another attempt.
        if ("https://emp.service.example/v1/profiles/updateEmployee".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, msg);
        } else if ("https://emp.service.example/v1/empinfo/empInfo".equals(url)) {
            hideLoading();
            showError(msg);

        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        // Hides the form and shows an error state. Its click handler shows loading and repeats the
        // fetch, which ends again in requestSuccess or requestFail.
        scrollView.setVisibility(View.GONE);
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                getEmpInfo();
            }
        });
    }

    /**
     * 根据资料是否改动设置确认按钮样式
     */
    private void setButtonClickableSryleLogic() {
        //判断确认按钮可不可用
        UserBean cacheUserBean = BaseApplication.getInstance().getUserBean();
        // Compares against the application's cached record rather than the fetched userBean,
        // because requestSuccess updates that cache after a save.
        String contact = edEmergencyContact.getText().toString();
        String mobile = edEmergencyMobile.getText().toString();

        // Any single difference enables the button. For example, a cached nation of 1 and a picked
        // nation of 3 enables it, and picking 1 again with nothing else changed disables it. A
        // null cached string never equals the field text, so it counts as changed.
        if (!contact.equals(cacheUserBean.emergencyContact)
                || !mobile.equals(cacheUserBean.emergencyMobile)
                || nationCode != cacheUserBean.nation
                || politicalStatusCode != cacheUserBean.politicalStatus
                || maritalStatusCode != cacheUserBean.maritalStatus) {
            //将确认按钮设为可用
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
        } else {
            //将确认按钮设为不能用
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
        }
    }

}
