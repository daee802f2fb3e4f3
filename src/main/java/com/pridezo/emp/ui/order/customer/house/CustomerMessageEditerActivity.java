/*
 * Shows a household head's customer record from the launch bundle and lets the user edit it, then
 * either hands the record back to the caller or saves it through ICustomerInfoService.
 * initByBundle reads the extras. initViewsAndEvents then shows editable inputs or read-only
 * labels, depending on replaccementState or the user's modifyCustomerInfoFlag. For family type "2"
 * it swaps the personal rows for merchant and contact rows. Text watchers and the gender
 * checkboxes call setBtnState to enable the save button. The save click checks phones and ID
 * numbers, copies the fields into empCustomerPo and calls btnCancleOrderClick, which returns or
 * saves the record, posts a refresh event and finishes. The certificate-type popup shares the
 * state field and certificateTypeList with onClick(int).
 */
package com.pridezo.emp.ui.order.customer.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.enums.Gender;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.IdCardUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for view clicks through onClick(View), reached via the base class, and for popup item
 * picks through onClick(int), which only reacts after the certificate-type popup was opened.
 */
public class CustomerMessageEditerActivity extends BaseActivity
        implements MyPopuwindow.OnPopClickListener {

    /**
     * Editable name input, shown only in edit mode. tv_name_show holds the same value as read-only
     * text.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * 主手机号输入框
     */
    @BindView(R.id.et_tel1)
    EditText et_tel1;
    /**
     * 第二个手机号输入框
     */
    @BindView(R.id.et_tel2)
    TextView et_tel2;
    /**
     * 第三个备用手机号输入框
     */
    @BindView(R.id.et_tel3)
    TextView et_tel3;
    /**
     * 固定电话输入框
     */
    @BindView(R.id.et_tel4)
    EditText et_tel4;

    @BindView(R.id.tv_name_must)
    TextView tv_name_must;
    @BindView(R.id.tv_name_show)
    TextView tv_name_show;
    @BindView(R.id.tv_sex_show)
    TextView tv_sex_show;
    /**
     * 主手机号
     */
    @BindView(R.id.tv_tell_show)
    TextView tv_tell_show;
    /**
     * 证件号码
     */
    @BindView(R.id.tv_zhengjianhaoma_show)
    TextView tv_zhengjianhaoma_show;
    /**
     * Filled from the service by getData, which swaps in the list the service returns.
     */
    List<Gender> genderList;
    /**
     * 证件类型
     */
    @BindView(R.id.tv_identity_show)
    TextView tv_identity_show;
    /**
     * The two gender checkboxes are not grouped. onClick unchecks the other one by hand to keep
     * them mutually exclusive.
     */
    @BindView(R.id.tv_sex_no)
    CheckBox tv_sex_no;

    @BindView(R.id.tv_sex_yes)
    CheckBox tv_sex_yes;
    /**
     * 主手机号必填标记
     */
    @BindView(R.id.tv_tel1_must)
    TextView tv_tel1_must;
    @BindView(R.id.tv_zhengjianhaoma_must)
    TextView tv_zhengjianhaoma_must;
    @BindView(R.id.tv_identity_must)
    TextView tv_identity_must;

    @BindView(R.id.tv_identity)
    ColorTextView tv_identity;
    @BindView(R.id.et_zhengjianhaoma)
    EditText et_zhengjianhaoma;

    @BindView(R.id.tv_sex_must)
    TextView tv_sex_must;

    @BindView(R.id.rly_identity)
    RelativeLayout rly_identity;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @BindView(R.id.rlayout_name)
    RelativeLayout rlayout_name;
    @BindView(R.id.rlayout_user_alias_name)
    RelativeLayout rlayout_user_alias_name;
    @BindView(R.id.rlayout_merchant_name)
    RelativeLayout rlayout_merchant_name;
    @BindView(R.id.et_user_alias_name)
    EditText et_user_alias_name;
    @BindView(R.id.tv_user_alias_name_show)
    TextView tv_user_alias_name_show;
    @BindView(R.id.rlayout_tel2)
    RelativeLayout rlayout_tel2;
    @BindView(R.id.rlayout_tel3)
    RelativeLayout rlayout_tel3;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;

    @BindView(R.id.rly_sex)
    RelativeLayout rly_sex;
    @BindView(R.id.rlyaout_contacts_name)
    RelativeLayout rlyaout_contacts_name;
    @BindView(R.id.rlyaout_contacts_phone)
    RelativeLayout rlyaout_contacts_phone;
    @BindView(R.id.et_tv_contacts_name)
    EditText et_tv_contacts_name;
    @BindView(R.id.et_contacts_phone)
    EditText et_contacts_phone;
    @BindView(R.id.tv_contacts_name_show)
    TextView tv_contacts_name_show;
    @BindView(R.id.tv_contacts_phone_show)
    TextView tv_contacts_phone_show;
    @BindView(R.id.tv_contacts_name_must)
    TextView tv_contacts_name_must;
    @BindView(R.id.tv_contacts_phone_must)
    TextView tv_contacts_phone_must;

    @BindView(R.id.et_delete_tel2)
    TextView et_delete_tel2;
    @BindView(R.id.et_delete_tel3)
    TextView et_delete_tel3;

    @BindView(R.id.rll_zhengjianhaoma)
    RelativeLayout rll_zhengjianhaoma;


    /**
     * The value "2" switches the screen to merchant mode: merchant name, alias and contact rows
     * are shown, and the name, gender and secondary phone rows are hidden.
     */
    private String mFamilyType;
    /**
     * 是否可以修改客户信息 1：可以
     */
    private int replaccementState;
    @BindView(R.id.rly_customer_lable)
    RelativeLayout rly_customer_lable;
    @BindView(R.id.tv_customer_lable)
    TextView tv_customer_lable;
    @BindView(R.id.iv_right6)
    ImageView iv_right6;
    @BindView(R.id.iv_right15)
    ImageView iv_right15;

    /**
     * When "2", saving returns the record through setResult with code 10009, without calling the
     * service and without posting the refresh event.
     */
    String type = "";
    /**
     * Sent to LableControl.requestUrl when the label row is clicked.
     */
    private String sourceHouseCodeno;
    /**
     * 标识是新增客户信息页面点击进入
     */
    private boolean isFromAddedCustomerInfo;

    /**
     * 证件类型选择弹窗
     */
    MyPopuwindow popIdentity;

    /**
     * 2: 证件类型选择
     */
    int state;
    /**
     * May be null when the bundle lacks it. The save click then creates an empty record before
     * copying fields into it.
     */
    EmpCustomerPo empCustomerPo;

    /**
     * "1" for the checkbox labelled 先生 and "2" for 女士. It is written to the record only when not
     * empty.
     */
    String genderCode;

    ICustomerInfoService iCustomerInfoService;

    /**
     * Holds entries for popup positions 1 onward. Position p maps to index p - 1, because getData1
     * puts the placeholder at position 0.
     */
    List<CertificateType> certificateTypeList;

    /**
     * Written to the record on every save, whatever it holds. It stays null if the record had no
     * parsable type and nothing was picked.
     */
    String certificateTypeCode;

    List<CustomerHouseLabelPo> listPo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_message_editer;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // getSerializable returns null when the key is missing. Several later steps check
        // empCustomerPo for null before use.
        empCustomerPo = (EmpCustomerPo) extras.getSerializable("empCustomerPo");
        // True only when the caller passed HousePropertyEditerFragment's class name under "from".
        isFromAddedCustomerInfo = HousePropertyEditerFragment.class.getName().equals(extras.getString("from"));
        type = extras.getString("type", "");
        sourceHouseCodeno = extras.getString("sourceHouseCodeno", "");
        mFamilyType = extras.getString("familyType", "");
        //可以修改客户信息 1：可以
        replaccementState = extras.getInt("replaccementState");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("户主信息");
        if (empCustomerPo != null) {
            // Forces customer type 1 on the incoming record before any field is shown.
            empCustomerPo.setCustomerType(1);
        }
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);

        popIdentity = new MyPopuwindow();
        popIdentity.setOnPopClickListener(this);

        // The button starts unclickable. The read-only branch or setBtnState later enables it.
        btnCancleOrder.setOnClickListener(this);
        btnCancleOrder.setClickable(false);

        rly_customer_lable.setOnClickListener(this);

        tv_sex_yes.setOnClickListener(this);
        tv_sex_no.setOnClickListener(this);

        // Merchant mode shows the company name as plain text and hides the personal rows. The
        // contact and alias fields are then editable or read-only under the same test used below.
        if("2".equals(mFamilyType)) {
            rlayout_merchant_name.setVisibility(View.VISIBLE);
            rlayout_user_alias_name.setVisibility(View.VISIBLE);
            rlyaout_contacts_name.setVisibility(View.VISIBLE);
            rlyaout_contacts_phone.setVisibility(View.VISIBLE);
            // 集团客户录入企业名称
            tv_merchant_name.setText(empCustomerPo.getName());

            rlayout_name.setVisibility(View.GONE);
            rly_sex.setVisibility(View.GONE);
            rlayout_tel2.setVisibility(View.GONE);
            rlayout_tel3.setVisibility(View.GONE);
            if(replaccementState == 1 || BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1) {
                //如果可以修改客户信息 1.显示编辑框 2.手动填写信息
                et_tv_contacts_name.setVisibility(View.VISIBLE);
                tv_contacts_name_must.setVisibility(View.VISIBLE);
                et_tv_contacts_name.setText(empCustomerPo.getContactName());
                tv_contacts_name_show.setVisibility(View.GONE);
                et_contacts_phone.setVisibility(View.VISIBLE);
                tv_contacts_phone_must.setVisibility(View.VISIBLE);
                et_contacts_phone.setText(empCustomerPo.getContactPhone());
                tv_contacts_phone_show.setVisibility(View.GONE);

                tv_user_alias_name_show.setVisibility(View.GONE);
                et_user_alias_name.setVisibility(View.VISIBLE);
                et_user_alias_name.setText(empCustomerPo.getMerchantAlias());
            }else{
                et_tv_contacts_name.setVisibility(View.GONE);
                tv_contacts_name_must.setVisibility(View.GONE);
                tv_contacts_name_show.setText(empCustomerPo.getContactName());
                tv_contacts_name_show.setVisibility(View.VISIBLE);
                et_contacts_phone.setVisibility(View.GONE);
                tv_contacts_phone_must.setVisibility(View.GONE);
                tv_contacts_phone_show.setVisibility(View.VISIBLE);
                tv_contacts_phone_show.setText(empCustomerPo.getContactPhone());

                tv_user_alias_name_show.setVisibility(View.VISIBLE);
                et_user_alias_name.setVisibility(View.GONE);
                tv_user_alias_name_show.setText(empCustomerPo.getMerchantAlias());
            }
        }

        //可以修改客户信息时显示编辑框，否则只显示信息不能编辑
        if(replaccementState == 1 || BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1) {
            et_name.setVisibility(View.VISIBLE);
            et_name.setTextColor(getResources().getColor(R.color.color_585858));
            tv_name_must.setVisibility(View.VISIBLE);
            tv_name_show.setVisibility(View.GONE);

            tv_sex_yes.setVisibility(View.VISIBLE);
            tv_sex_no.setVisibility(View.VISIBLE);
            tv_sex_must.setVisibility(View.VISIBLE);
            tv_sex_show.setVisibility(View.GONE);

            //设置手机号码输入框颜色
            et_tel1.setVisibility(View.VISIBLE);
            et_tel1.setTextColor(getResources().getColor(R.color.color_585858));
            et_tel2.setTextColor(getResources().getColor(R.color.color_585858));
            et_tel3.setTextColor(getResources().getColor(R.color.color_585858));

            tv_tel1_must.setVisibility(View.VISIBLE);
            tv_tell_show.setVisibility(View.GONE);

            tv_identity.setVisibility(View.VISIBLE);
            tv_identity.setTextColor(getResources().getColor(R.color.color_585858));
            // The required marker for certificate type depends on credentialTypeRequiredFlag.
            // setBtnState and the save validation read this marker's visibility to decide whether
            // a type must be chosen.
            if(BaseApplication.getInstance().getUserBean().credentialTypeRequiredFlag == 1) {
                tv_identity_must.setVisibility(View.VISIBLE);
            }
            iv_right6.setVisibility(View.VISIBLE);
            tv_identity_show.setVisibility(View.GONE);
            // Only in edit mode does tapping the identity row open the certificate-type popup.
            rly_identity.setOnClickListener(this);

            et_zhengjianhaoma.setVisibility(View.VISIBLE);
            et_zhengjianhaoma.setTextColor(getResources().getColor(R.color.color_585858));
            tv_zhengjianhaoma_must.setVisibility(View.VISIBLE);
            tv_zhengjianhaoma_show.setVisibility(View.GONE);

            // Each delete button clears its secondary phone and hides itself. It is made visible
            // again only when the loaded record had a value for that phone.
            et_delete_tel2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, CustomerMessageEditerActivity.class);
                    et_tel2.setText("");
                    et_delete_tel2.setVisibility(View.GONE);
                    MethodInfo.onClickEventEnd();
                }
            });
            et_delete_tel3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, CustomerMessageEditerActivity.class);
                    et_tel3.setText("");
                    et_delete_tel3.setVisibility(View.GONE);
                    MethodInfo.onClickEventEnd();
                }
            });
        }else {
            // Nothing can be typed in read-only mode, so the button is enabled here instead of
            // waiting for setBtnState.
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            et_name.setVisibility(View.GONE);
            tv_name_must.setVisibility(View.GONE);
            tv_name_show.setVisibility(View.VISIBLE);

            tv_sex_yes.setVisibility(View.GONE);
            tv_sex_no.setVisibility(View.GONE);
            tv_sex_must.setVisibility(View.GONE);
            tv_sex_show.setVisibility(View.VISIBLE);

            et_tel1.setVisibility(View.GONE);
            tv_tel1_must.setVisibility(View.GONE);
            tv_tell_show.setVisibility(View.VISIBLE);

            tv_identity.setVisibility(View.GONE);
            iv_right6.setVisibility(View.GONE);
            tv_identity_show.setVisibility(View.VISIBLE);
            // Removing the listener keeps the certificate-type popup from opening.
            rly_identity.setOnClickListener(null);

            et_zhengjianhaoma.setVisibility(View.GONE);
            tv_zhengjianhaoma_must.setVisibility(View.GONE);
            tv_zhengjianhaoma_show.setVisibility(View.VISIBLE);

            et_delete_tel2.setVisibility(View.GONE);
            et_delete_tel3.setVisibility(View.GONE);
        }

        // Each watcher re-runs setBtnState after any text change. The one on tv_identity also
        // hides the ID-number row while the placeholder 请选择 is shown.
        et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
        et_tel1.addTextChangedListener(new CustomerTextWatcher(et_tel1));
        et_zhengjianhaoma.addTextChangedListener(new CustomerTextWatcher(et_zhengjianhaoma));
        et_tv_contacts_name.addTextChangedListener(new CustomerTextWatcher(et_tv_contacts_name));
        et_contacts_phone.addTextChangedListener(new CustomerTextWatcher(et_contacts_phone));
        et_tel4.addTextChangedListener(new CustomerTextWatcher(et_tel4));

        tv_identity.addTextChangedListener(new CustomerTextWatcher(tv_identity));
        // Setting text below fires the watchers registered above, so the button state and the
        // ID-number row follow the loaded data. An exception anywhere in this block skips the
        // remaining setup, including setZJEditextType.
        try {
            if (empCustomerPo != null) {
                if (!TextUtils.isEmpty(empCustomerPo.getGender())) {
                    Gender gender = Gender.parseGender(empCustomerPo.getGender());
                    // An unparsable gender gives an empty code. Any code other than "1", including
                    // that empty one, checks the 女士 box.
                    genderCode = gender != null ? gender.getCode() : "";
                    if ("1".equals(genderCode)) {
                        tv_sex_yes.setChecked(true);
                        tv_sex_show.setText("先生");
                    } else {
                        tv_sex_no.setChecked(true);
                        tv_sex_show.setText("女士");
                    }
                }
                if (!TextUtils.isEmpty(empCustomerPo.getName())) {
                    et_name.setText(empCustomerPo.getName());
                    tv_name_show.setText(empCustomerPo.getName());
                    if (empCustomerPo.getName().length() > 0) {
                        // Puts the cursor after the loaded name.
                        et_name.setSelection(et_name.length());
                    }
                }
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone1())) {
                    et_tel1.setText(empCustomerPo.getCellphone1());
                    tv_tell_show.setText(empCustomerPo.getCellphone1());
                }
                // A delete button is shown only when its phone has a value. In read-only mode this
                // makes it visible again after the branch above hid it.
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone2())) {
                    et_tel2.setText(empCustomerPo.getCellphone2());
                    et_delete_tel2.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(empCustomerPo.getTelephone())) {
                    et_tel4.setText(empCustomerPo.getTelephone());
                }
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone3())) {
                    et_tel3.setText(empCustomerPo.getCellphone3());
                    et_delete_tel3.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(empCustomerPo.getCredentialType())) {
                    // An unknown type string yields null and leaves the type text and
                    // certificateTypeCode unchanged.
                    CertificateType certificateType = CertificateType
                            .parseCertificateType(empCustomerPo.getCredentialType());
                    if (certificateType != null) {
                        certificateTypeCode = certificateType.getCode();
                        tv_identity.setText(certificateType.getDescription());
                        tv_identity_show.setText(certificateType.getDescription());
                    }
                }
                if (!TextUtils.isEmpty(empCustomerPo.getCredentialNo())) {
                    et_zhengjianhaoma.setText(empCustomerPo.getCredentialNo());
                    tv_zhengjianhaoma_show.setText(empCustomerPo.getCredentialNo());
                }
                rly_customer_lable.setVisibility(View.VISIBLE);
                // Shows 无 only when there are no labels. onResume may later replace this with the
                // text from setCustomerLable.
                if (TextUtils.isEmpty(empCustomerPo.getOrderLabelList())) {
                    tv_customer_lable.setText("无");
                }
            }
            // The add-customer flow hides the secondary phones and the label row. onResume also
            // skips the label request for it.
            if (isFromAddedCustomerInfo) {
                rlayout_tel2.setVisibility(View.GONE);
                rlayout_tel3.setVisibility(View.GONE);
                rly_customer_lable.setVisibility(View.GONE);
            }

            if (!"2".equals(mFamilyType)) {
                rlayout_merchant_name.setVisibility(View.GONE);
            }

            // Runs after tv_identity text is set, so the input filter matches the loaded
            // certificate type.
            setZJEditextType();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rly_customer_lable:
                // Requests a label page URL for the record's phones and house code. On success it
                // opens BaseWebActivity with the returned name as the url extra; on failure it
                // shows the message.
                new LableControl(mContext).setmListener(new LableControl.LableControlListener() {
                    @Override
                    public void success(String strId, String strName) {
                        Intent intent = new Intent(mContext, BaseWebActivity.class);
                        intent.putExtra("url", strName);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void fail(String msg) {
                        ToastAlone.toast(mContext,msg);
                    }
                }).requestUrl(getPhones(), sourceHouseCodeno, "1");

                break;
            case R.id.tv_sex_yes:
                tv_sex_no.setChecked(false);
                genderCode = "1";
                setBtnState();
                break;
            case R.id.tv_sex_no:
                tv_sex_yes.setChecked(false);
                genderCode = "2";
                setBtnState();
                break;
            case R.id.rly_identity:
                // Rebuilds the list on each open. getData1 also refreshes certificateTypeList, so
                // positions stay aligned with what onClick(int) reads.
                popIdentity.setData(getData1());
                popIdentity.setLocation(v);
                state = 2;
                break;
            case R.id.btnCancleOrder:
                // Both branches end with a non-null record. A new empty one is created when none
                // came in the bundle.
                if (!isFromAddedCustomerInfo){
                    if (empCustomerPo != null) {
                        empCustomerPo.setCustomerId(empCustomerPo.getCustomerId());
                    } else {
                        empCustomerPo = new EmpCustomerPo();
                    }
                }else {
                    if (empCustomerPo == null) {
                        empCustomerPo = new EmpCustomerPo();
                    }
                }
                // Empty inputs never overwrite stored values, so clearing the name field keeps the
                // old name.
                if (!TextUtils.isEmpty(et_name.getText().toString())) {
                    empCustomerPo.setName(et_name.getText().toString());
                }
                // The contact and alias rows are visible only in merchant mode, so these copies
                // happen only there.
                if (rlyaout_contacts_name.getVisibility() == View.VISIBLE &&
                        !TextUtils.isEmpty(et_tv_contacts_name.getText().toString())) {
                    empCustomerPo.setContactName(et_tv_contacts_name.getText().toString());
                }
                if (rlayout_user_alias_name.getVisibility() == View.VISIBLE &&
                        !TextUtils.isEmpty(et_user_alias_name.getText().toString())) {
                    empCustomerPo.setMerchantAlias(et_user_alias_name.getText().toString());
                }
                if (!TextUtils.isEmpty(genderCode)) {
                    empCustomerPo.setGender(genderCode);
                }

                // The main phone is checked only when it differs from the stored value; an
                // unchanged number is never re-checked. A changed invalid number stops the save in
                // edit mode. In read-only mode it is dropped silently and the stored number is
                // kept.
                if (!TextUtils.isEmpty(et_tel1.getText().toString())) {
                    if(!et_tel1.getText().toString().equals(empCustomerPo.getCellphone1())) {
                        if (CheckUtil.isMobileNO(et_tel1.getText().toString())) {
                            empCustomerPo.setCellphone1(et_tel1.getText().toString());
                        } else {
                            if(replaccementState == 1 ||
                                    BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1){
                                showToast("请输入正确的手机号码");
                                return;
                            }
                        }
                    }
                } else {
                    if(replaccementState == 1 ||
                            BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1){
                        showToast("请输入手机号码");
                        return;
                    }
                }

                // Same rules as the main phone, applied only when the contact phone row is shown.
                if(rlyaout_contacts_phone.getVisibility() == View.VISIBLE){
                    if (!TextUtils.isEmpty(et_contacts_phone.getText().toString())) {
                        if(!et_contacts_phone.getText().toString().equals(empCustomerPo.getContactPhone())) {
                            if (CheckUtil.isMobileNO(et_contacts_phone.getText().toString())) {
                                empCustomerPo.setContactPhone(et_contacts_phone.getText().toString());
                            } else {
                                if(replaccementState == 1 ||
                                        BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1){
                                    showToast("请输入正确的手机号码");
                                    return;
                                }
                            }
                        }
                    } else {
                        if(replaccementState == 1 ||
                                BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1){
                            showToast("请输入手机号码");
                            return;
                        }
                    }
                }

                // Secondary phones are copied whenever they differ, with no format check. An empty
                // field clears the stored number.
                if(!et_tel2.getText().toString().equals(empCustomerPo.getCellphone2())) {
                    empCustomerPo.setCellphone2(et_tel2.getText().toString());
                }
                if(!et_tel3.getText().toString().equals(empCustomerPo.getCellphone3())) {
                    empCustomerPo.setCellphone3(et_tel3.getText().toString());
                }
                // An empty landline clears the stored one. A changed non-empty landline must pass
                // IsTelephone in either mode, otherwise the save stops.
                if (!TextUtils.isEmpty(et_tel4.getText().toString())) {
                    if(!et_tel4.getText().toString().equals(empCustomerPo.getTelephone())) {
                        if (!CheckUtil.IsTelephone(et_tel4.getText().toString())) {
                            showToast("请输入正确的固定电话");
                            return;
                        }
                        empCustomerPo.setTelephone(et_tel4.getText().toString());
                    }
                } else {
                    empCustomerPo.setTelephone(et_tel4.getText().toString());
                }
                // A type is required only when its required marker is visible and the text is
                // blank.
                if (tv_identity_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_identity.getText().toString().trim())) {
                    showToast("请输入选择证件类型");
                    return;
                }
                if (tv_identity.getText().toString().trim().equals("身份证")) {
                    // The ID card is validated unless it is unchanged. For example, stored type
                    // "1" with the same number skips validateCard, while a new number or a
                    // previously different type is checked. A failed check stops the save in edit
                    // mode; in read-only mode the number is not stored.
                    if(!(TextUtils.equals("1",empCustomerPo.getCredentialType()) && TextUtils.equals(et_zhengjianhaoma.getText().toString(),empCustomerPo.getCredentialNo()))){
                        if (IdCardUtils.validateCard(et_zhengjianhaoma.getText().toString())) {
                            empCustomerPo.setCredentialNo(et_zhengjianhaoma.getText().toString());
                        } else {
                            if(replaccementState == 1 ||
                                    BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1){
                                showToast("请输入正确的身份证号码");
                                return;
                            }
                        }
                    }
                } else if (tv_identity.getText().toString().trim().equals("请选择")) {
                    // With the placeholder selected the ID number is cleared.
                    empCustomerPo.setCredentialNo("");
                } else {
                    // Other certificate types are stored without validation. Their length is
                    // limited only by the filter from setZJEditextType.
                    empCustomerPo.setCredentialNo(et_zhengjianhaoma.getText().toString());
                }


                // Fields set above stay changed on the record even if an earlier step returned.
                // The type code is written only when every check passed.
                empCustomerPo.setCredentialType(certificateTypeCode);
                btnCancleOrderClick();
                break;
            default:
                break;
        }

    }

    /**
     * Has three outcomes. Type "2" returns the record with code 10009. Otherwise the add-customer
     * flow returns it with RESULT_OK, and any other flow saves it through the service first.
     */
    private void btnCancleOrderClick() {
        if (type.equals("2")) {
            Intent intent = new Intent();
            // Only the type "2" result marks the record as a modify operation.
            empCustomerPo.setOperationType(OptType.modify.getCode());
            intent.putExtra("customerEntity", empCustomerPo);
            setResult(10009, intent);
        } else {
            if(!isFromAddedCustomerInfo) {
                try {
                    // Service exceptions are printed and stop the save, so the activity stays
                    // open and posts no event.
                    iCustomerInfoService.editCustomerInfo(empCustomerPo);
                } catch (BusinessException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                    return;
                } catch (ParamsException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                    return;
                }
            }else {
                Intent intent = new Intent();
                intent.putExtra("customerEntity", empCustomerPo);
                setResult(RESULT_OK, intent);}
        }
        // The refresh event is posted after a successful service save and after the RESULT_OK
        // return, never for type "2".
        if (!type.equals("2")) {
            EventBus.getDefault().post(new EventCenter<Object>(EventCode.UPDATA_MAIN_DATA_VIEW));
        }

        super.finish();
    }

    /**
     * Maps the service's gender list to its descriptions in the same order.
     */
    private List<String> getData() {
        List<String> data = new ArrayList<>();
        genderList = new ArrayList<Gender>();
        genderList = iCustomerInfoService.findGenders();
        for (int i = 0; i < genderList.size(); i++) {
            data.add(genderList.get(i).getDescription());
        }
        return data;
    }

    /**
     * Puts the placeholder 请选择 at index 0, then every certificate description in service order.
     * Each call queries the service again, and onClick(int) calls it twice per pick.
     */
    private List<String> getData1() {
        List<String> data = new ArrayList<>();
        data.add("请选择");
        certificateTypeList = new ArrayList<>();
        certificateTypeList = iCustomerInfoService.findCertificateTypes();
        for (int i = 0; i < certificateTypeList.size(); i++) {
            data.add(certificateTypeList.get(i).getDescription());
        }
        return data;
    }

    /**
     * 文本框内容变化，验证按钮是否可点击
     */


    private class CustomerTextWatcher implements TextWatcher {
        /**
         * The constructors store the watched view, but afterTextChanged only reads the activity's
         * fields, so every watcher does the same thing.
         */
        EditText EditId = null;
        TextView textView = null;

        /**
         * Overload resolution picks this constructor for any argument declared as EditText.
         */
        public CustomerTextWatcher(EditText editText) {
            this.EditId = editText;
        }

        public CustomerTextWatcher(TextView tv) {
            this.textView = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads tv_identity whichever view changed, so the ID-number row hides whenever the
            // placeholder 请选择 is shown.
            if (tv_identity.getText().toString().trim().equals("请选择")) {
                rll_zhengjianhaoma.setVisibility(View.GONE);
            } else {
                rll_zhengjianhaoma.setVisibility(View.VISIBLE);
            }

            setBtnState();
        }

    }

    /**
     * Enables the button in two cases. First: name and phone filled, a gender checked, no type
     * required, and 请选择 shown. Second: name and phone filled, a real type chosen, and an ID number
     * typed. Because && binds tighter than ||, the contact-row checks at the end apply only to the
     * second case, where gender is not checked.
     */
    private void setBtnState() {
        if (
                (!TextUtils.isEmpty(et_name.getText().toString())
                        && !TextUtils.isEmpty(et_tel1.getText().toString())
                        && (tv_sex_yes.isChecked() || tv_sex_no.isChecked())
                        && (tv_identity_must.getVisibility() == View.GONE)
                        && tv_identity.getText().toString().trim().equals("请选择")
                )
                        || (!TextUtils.isEmpty(et_name.getText().toString())
                        && !TextUtils.isEmpty(et_tel1.getText().toString())
                        && !tv_identity.getText().toString().trim().equals("请选择")
                        && (et_zhengjianhaoma.getText().toString().length() > 0))
                && (rlyaout_contacts_name.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(et_tv_contacts_name.getText()))
                && (rlyaout_contacts_phone.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(et_contacts_phone.getText()))
                ) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
        }
    }


    @Override
    public void onClick(int position) {
        // state=2 为证件类型选择，position 0 为 请选择
        if (state == 2) {
            // Reads the text from a fresh getData1 list, which also refreshes certificateTypeList
            // before the index lookup below.
            tv_identity.setText(getData1().get(position));
            tv_identity_show.setText(getData1().get(position));
            if (position == 0) {
                // Position 0 is the placeholder and maps to code "0". Position 3, for example,
                // maps to certificateTypeList.get(2).
                certificateTypeCode = "0";//要传给后台
            } else {
                certificateTypeCode = certificateTypeList.get(position - 1).getCode();
            }
            // Changing the type clears the ID number, resets its input filter for the new type and
            // re-checks the button.
            et_zhengjianhaoma.setText("");
            tv_zhengjianhaoma_show.setText("");
            setZJEditextType();
            setBtnState();
        }
    }

    /**
     * 根据证件类型修改输入框格式
     */
    private void setZJEditextType() {
        // Chooses the input rules from the shown type text. 其他 allows letters and digits up to 20
        // characters, 护照 allows letters and digits up to 9, and anything else, including 身份证 and
        // the placeholder, allows digits plus X or x up to 18. Each call replaces the earlier key
        // listener and filters.
        if ("其他".equals(tv_identity.getText().toString())) {
            //证件代码可支持数字和字母，长度不大于20
            et_zhengjianhaoma.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            et_zhengjianhaoma.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if ("护照".equals(tv_identity.getText().toString())) {
            //护照证件代码可支持数字和字母，长度9个
            et_zhengjianhaoma.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            et_zhengjianhaoma.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            // 身份证号码 ，输入框为数字和字母X，二代身份证
            et_zhengjianhaoma.setKeyListener(DigitsKeyListener.getInstance("1234567890Xx"));
            et_zhengjianhaoma.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the label text on every resume, but not for the add-customer flow or when
        // there is no record.
        if (!isFromAddedCustomerInfo && empCustomerPo != null) {
            setCustomerLable();
        }
    }

    private void setCustomerLable() {
        // Requests label data for the record's phones with an empty house code. The label shows
        // the returned id, or 请选择 when it is empty or the request fails; the null checks skip this
        // once the view is gone.
        new LableControl(mContext).requestData(getPhones(), "", "1").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(String strId, String strName) {
                if (tv_customer_lable == null) return;
                if (TextUtils.isEmpty(strId)) {
                    tv_customer_lable.setText("请选择");
                } else tv_customer_lable.setText(strId);
            }

            @Override
            public void fail(String msg) {
                if (tv_customer_lable == null) return;
                tv_customer_lable.setText("请选择");
            }
        });
    }

    private String getPhones() {
        // Concatenation turns a null cellphone1 into text rather than failing. Non-empty
        // cellphone2 and cellphone3 are appended with commas, so "13800000001", empty and
        // "13800000003" give "13800000001,13800000003".
        String strPhone = empCustomerPo.getCellphone1() + "";
        if (!TextUtils.isEmpty(empCustomerPo.getCellphone2()))
            strPhone = strPhone + "," + empCustomerPo.getCellphone2();
        if (!TextUtils.isEmpty(empCustomerPo.getCellphone3()))
            strPhone = strPhone + "," + empCustomerPo.getCellphone3();
        return strPhone;
    }
}
