/*
 * Shows one customer's details from a serialized EmpCustomerPo passed in the launching bundle,
 * then asks LableControl for that customer's label. initByBundle stores the record, a house code
 * and a family type, and initViewsAndEvents fills the bound views from those fields, so it relies
 * on initByBundle having run first. The family type decides which rows appear: the value "2" hides
 * the personal name, sex and extra phone rows and shows merchant and contact rows instead.
 * setCustomerLable sends the joined phone numbers and fills the label text when the reply arrives.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.enums.Gender;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.control.LableControl;

public class CustomerDetailActivity extends BaseActivity {

    /**
     * Customer record from the bundle; when it is null, initViewsAndEvents leaves every view as
     * the layout defines it and sends no label request.
     */
    EmpCustomerPo empCustomerPo;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_contacts_name)
    TextView tv_contacts_name;
    @BindView(R.id.tv_contacts_phone)
    TextView tv_contacts_phone;
    @BindView(R.id.tv_tel1)
    TextView tv_tel1;
    @BindView(R.id.tv_tel2)
    TextView tv_tel2;
    @BindView(R.id.tv_tel4)
    TextView tv_tel4;
    @BindView(R.id.tv_tel3)
    TextView tv_tel3;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rlayout_type_number)
    RelativeLayout rlayout_type_number;
    @BindView(R.id.rlayout_contacts_name)
    RelativeLayout rlayout_contacts_name;
    @BindView(R.id.rlayout_contacts_phone)
    RelativeLayout rlayout_contacts_phone;
    @BindView(R.id.rlayout_phone_number2)
    RelativeLayout rlayout_phone_number2;
    @BindView(R.id.rlayout_phone_number3)
    RelativeLayout rlayout_phone_number3;
    @BindView(R.id.rlayout_sex)
    RelativeLayout rlayout_sex;
    @BindView(R.id.rl_customer_lable)
    RelativeLayout rl_customer_lable;
    @BindView(R.id.tv_customer_lable)
    TextView tv_customer_lable;
    @BindView(R.id.rlayout_merchant_name)
    RelativeLayout rlayout_merchant_name;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.rlayout_user_alias_name)
    RelativeLayout rlayout_user_alias_name;
    @BindView(R.id.tv_merchant_alias_name)
    TextView tv_merchant_alias_name;
    @BindView(R.id.iv_customer_lable)
    ImageView iv_customer_lable;
    @BindView(R.id.rlayout_name)
    RelativeLayout rlayout_name;

    /**
     * Family type from the bundle, or an empty string when the key is missing or null.
     */
    private String mFamilyType;
    private String sourceHouseCodeno;

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing key yields null here, which the null check in initViewsAndEvents handles.
        empCustomerPo = (EmpCustomerPo) bundle.getSerializable("empCustomerPo");
        sourceHouseCodeno = bundle.getString("sourceHouseCodeno");
        mFamilyType = bundle.getString("familyType", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("户主信息");
        if (empCustomerPo != null) {
            try {
                // Each text view is set only for a non-empty value, so a blank value keeps
                // whatever text the layout provides.
                if (!TextUtils.isEmpty(empCustomerPo.getName())) {
                    tv_name.setText(empCustomerPo.getName());
                }
                if (!TextUtils.isEmpty(empCustomerPo.getGender())) {
                    // If parseGender returns null for an unknown code, the sex view is left
                    // unchanged.
                    Gender gender = Gender.parseGender(empCustomerPo.getGender());
                    if (gender != null) {
                        tv_sex.setText(gender.getDescription());
                    }
                }


                if (!TextUtils.isEmpty(empCustomerPo.getCellphone1())) {
                    tv_tel1.setText(empCustomerPo.getCellphone1());
                }
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone2())) {
                    tv_tel2.setText(empCustomerPo.getCellphone2());
                }
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone3())) {
                    tv_tel3.setText(empCustomerPo.getCellphone3());
                }
                if (!TextUtils.isEmpty(empCustomerPo.getTelephone())) {
                    tv_tel4.setText(empCustomerPo.getTelephone());
                }

                // The credential row is hidden first and shown again only when the type parses to
                // a CertificateType; a credential number alone does not make it visible.
                rlayout_type_number.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(empCustomerPo.getCredentialType())) {
                    CertificateType certificateType = CertificateType.parseCertificateType(empCustomerPo.getCredentialType());
                    if (certificateType != null) {
                        tv_type.setText(certificateType.getDescription());
                        rlayout_type_number.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(empCustomerPo.getCredentialNo())) {
                    tv_num.setText(empCustomerPo.getCredentialNo());
                }


                // All merchant and contact rows start hidden so that only the family type "2"
                // branch below reveals them.
                rlayout_merchant_name.setVisibility(View.GONE);
                rlayout_user_alias_name.setVisibility(View.GONE);
                rlayout_contacts_name.setVisibility(View.GONE);
                rlayout_contacts_phone.setVisibility(View.GONE);

                if ("2".equals(mFamilyType)) {
                    rlayout_merchant_name.setVisibility(View.VISIBLE);
                    rlayout_user_alias_name.setVisibility(View.VISIBLE);
                    rlayout_contacts_name.setVisibility(View.VISIBLE);
                    rlayout_contacts_phone.setVisibility(View.VISIBLE);

                    // In this branch the customer name doubles as the merchant name, and a blank
                    // alias is shown as "无".
                    tv_merchant_name.setText(empCustomerPo.getName());
                    tv_merchant_alias_name.setText(TextUtils.isEmpty(empCustomerPo.getMerchantAlias()) ? "无" : empCustomerPo.getMerchantAlias());
                    tv_contacts_name.setText(empCustomerPo.getContactName());
                    tv_contacts_phone.setText(empCustomerPo.getContactPhone());

                    // These personal rows are hidden only here; for any other family type they
                    // keep the visibility the layout gives them.
                    rlayout_name.setVisibility(View.GONE);
                    rlayout_sex.setVisibility(View.GONE);
                    rlayout_phone_number2.setVisibility(View.GONE);
                    rlayout_phone_number3.setVisibility(View.GONE);
                }


                // The label row is shown and its icon hidden before the request; tv_customer_lable
                // is filled later by the callback.
                rl_customer_lable.setVisibility(View.VISIBLE);
                iv_customer_lable.setVisibility(View.GONE);
                setCustomerLable();//客户标签
            } catch (Exception e) {
                e.getStackTrace();
            }

        }
    }

    //客户标签
    private void setCustomerLable() {
        // Both callbacks write to tv_customer_lable, falling back to "无" when the key is empty or
        // the request fails.
        LableControl control = new LableControl(mContext);
        control.requestData(getPhones(), "", "1").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(java.lang.String key, java.lang.String url) {
                // The view binding's unbind() sets this field to null, so a reply arriving after
                // unbinding returns here instead of throwing.
                if (tv_customer_lable == null) {
                    return;
                }
                if (TextUtils.isEmpty(key)) {
                    tv_customer_lable.setText("无");
                } else {
                    tv_customer_lable.setText(key);
                }
            }

            @Override
            public void fail(String response) {
                if (tv_customer_lable == null) {
                    return;
                }
                tv_customer_lable.setText("无");
            }
        });

    }

    /**
     * Joins the mobile numbers with commas, skipping an empty second or third number; for example
     * "111", "", "333" gives "111,333".
     */
    private String getPhones() {
        String phones = "";
        phones = phones + empCustomerPo.getCellphone1();
        if (!TextUtils.isEmpty(empCustomerPo.getCellphone2())) {
            phones = phones + "," + empCustomerPo.getCellphone2();
        }
        if (!TextUtils.isEmpty(empCustomerPo.getCellphone3())) {
            phones = phones + "," + empCustomerPo.getCellphone3();
        }
        return phones;
    }
}
