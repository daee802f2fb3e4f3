/*
 * Shows or edits one household member or tenant record of a house property, which arrives in the
 * bundle as a FamilyRolesInfoPo, and hands the edited record back to the caller. initByBundle
 * reads the mode, list position and list sizes; initViewsAndEvents gets the services and initView
 * then fills either the read-only layout (type "0") or the edit layout (type "1" or "2"). In edit
 * mode, checkbox clicks, the credential-type popup and text watchers keep customerType, genderCode
 * and certificateTypeCode current and restyle the submit button. Submit validates the phone and
 * credential, writes through the service only when type is "1", marks the record as add or modify,
 * and returns it with its position and list_type. Delete uses the same result path with a "delete"
 * flag, and both use result code 10064 when opened from HousePropertyFragment and RESULT_OK
 * otherwise.
 */
package com.pridezo.emp.ui.order.customer;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.FamilyRolesInImpl;
import com.pridezo.bussinesslogic.houseinfo.service.FamilyRolesInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.enums.CustomerRoleType;
import com.pridezo.dataaccess.enums.Gender;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.house.HousePropertyFragment;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.IdCardUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ColorTextViewWu;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 家庭成员信息
 */
public class FamilyMemberInfoActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener {

    /**
     * 操作类型：0：查看，1、2：编辑
     */
    private String type = "0";
    /**
     * Defaults to "" when the bundle lacks it; copied onto the record at submit only when
     * isMakeUpMasterData is true.
     */
    private String familyCodeId;
    /**
     * 房产id
     */
    private String housePropertyId;
    /**
     * 数据位置
     */
    int position;
    /**
     * 修改操作之前调取的页面名称
     */
    private String fromName;
    /**
     * 其他角色租户信息数据集名称
     */
    private String listType;
    /**
     * 其他角色租户信息数据集尺寸
     */
    private int otherRoleLesseeInfoDataSize;
    /**
     * 其他角色住户信息数据集尺寸
     */
    private int otherRoleFamilyInfoDataSize;
    /**
     * 当前角色信息数据集尺寸
     */
    private int currentFamilyRolesInfoDataSize;
    /**
     * 是否更新房产资料操作
     */
    private boolean isMakeUpMasterData;
    /**
     * Filled from the record in iniAfterData or by the role checkboxes; it also picks list_type
     * when the caller sent none.
     */
    private Integer customerType;   //客户角色类型
    private String genderCode;       //性别
    /**
     * "0" stands for the "请选择" popup entry and stays null until the record or the popup sets it;
     * submit copies it to the record as is.
     */
    private String certificateTypeCode;   //证件类型
    /*证件号码行（编辑）*/
    @BindView(R.id.rl_familymemberinfo_num_after)
    RelativeLayout rl_familymemberinfo_num_after;
    /*证件号码行（查看）*/
    @BindView(R.id.rl_familymemberinfo_num_before)
    RelativeLayout rl_familymemberinfo_num_before;

    /**
     * 家庭成员信息实体
     */
    FamilyRolesInfoPo familyRolesInfoPoCh;
    private FamilyRolesInfoService familyRolesInfoService;
    private ICustomerInfoService iCustomerInfoService;

    /**
     * Set to 2 when the credential-type popup opens, and onClick(int) acts only in that state.
     */
    private int state;      //2：证件类型
    /**
     * When this and the user's modifyCustomerInfoFlag are both 0, initView forces view mode
     * whatever type the caller asked for.
     */
    private int replaccementState;
    @BindView(R.id.tv_role_yes)
    CheckBox tv_role_yes;
    @BindView(R.id.tv_role_no)
    CheckBox tv_role_no;
    @BindView(R.id.tv_sex_yes)
    CheckBox tv_sex_yes;
    /**
     * Its visibility also works as the "credential required" flag that submit and setBtn read.
     */
    @BindView(R.id.tv_identity_must)
    TextView tv_identity_must;      //证件类型和证件号码必填提示
    @BindView(R.id.tv_sex_no)
    CheckBox tv_sex_no;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;

    private List<Gender> genderList;

    private List<CustomerRoleType> roleTypeList;

    /**
     * Rebuilt on every getData1 call; popup index cho maps to index cho - 1 here because getData1
     * puts "请选择" at index 0.
     */
    private List<CertificateType> certificateTypeList; //证件类型list

    /**
     * -1 means nothing has been picked yet, so the first pick of any entry clears the credential
     * number field.
     */
    private int curentPositionPopIdType = -1;//默认值


    ColorTextViewWu mNamebefor;
    ColorTextViewWu mSexbefor;
    ColorTextViewWu mTellbefor;
    ColorTextViewWu mTypebefor;
    ColorTextViewWu mNumbefor;
    LinearLayout mLiAfter;
    EditText mAfterName;
    EditText mAfterTell;
    EditText mAfterIdnumber;
    Button mBtnComm;
    ColorTextViewWu mAfterIdType;
    ColorTextViewWu tv_familymemberinfo_role;
    LinearLayout mLibefor;

    MyPopuwindow popIdentity;

    MyPopuwindow popRole;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_family_member_info;
    }


    @Override
    protected void initByBundle(Bundle bundle) {
        // Mode string: "0" shows read-only views, "1" and "2" show the edit form, and only "1"
        // also writes through familyRolesInfoService.
        type = bundle.getString("type");
        housePropertyId = bundle.getString("housePropertyId");
        familyCodeId = bundle.getString("familyCodeId", "");
        familyRolesInfoPoCh = (FamilyRolesInfoPo) bundle.getSerializable("otherInfoEntity");
        // An empty record is made when none is passed, so the getters in the init methods and the
        // setters at submit have an object to work on.
        if (familyRolesInfoPoCh == null) {
            this.familyRolesInfoPoCh = new FamilyRolesInfoPo();
        }
        // -1 marks a new entry: it hides the delete action in initView and sends submit down the
        // add branch.
        position = bundle.getInt("position");
        fromName = bundle.getString("from", "");
        otherRoleLesseeInfoDataSize = bundle.getInt("otherRoleLesseeInfoDataSize", 0);
        otherRoleFamilyInfoDataSize = bundle.getInt("otherRoleFamilyInfoDataSize", 0);
        replaccementState = bundle.getInt("replaccementState");

        // True only when the "from" extra equals HousePropertyFragment's simple class name; it
        // makes submit stamp house and family ids onto the record and picks result code 10064.
        isMakeUpMasterData = HousePropertyFragment.class.getSimpleName().equals(fromName);
        listType = bundle.getString("list_type", "");
        // Takes the size of the list being edited, so submit can tell an added slot from an
        // existing one; for any other list_type it stays 0, and any position above -1 then counts
        // as an add.
        if (listType.equals("otherRolesLesseeInfoData")) {
            currentFamilyRolesInfoDataSize = otherRoleLesseeInfoDataSize;
        } else if (listType.equals("otherRolesFamilyInfoData")) {
            currentFamilyRolesInfoDataSize = otherRoleFamilyInfoDataSize;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("客户信息");
        familyRolesInfoService = (FamilyRolesInfoService) ServiceFactory.getService(FamilyRolesInImpl.class);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        initView();
    }

    private void initView() {
        mLibefor = (LinearLayout) findViewById(R.id.li_before);
        mNamebefor = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_name);
        mSexbefor = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_sex);
        mTellbefor = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_tel1);
        mTypebefor = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_type);
        mNumbefor = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_num);
        mLiAfter = (LinearLayout) findViewById(R.id.ll_after);
        mAfterName = (EditText) findViewById(R.id.et_familymemberinfo_after_name);
        mAfterTell = (EditText) findViewById(R.id.et_familymemberinfo_after_tel1);
        mAfterIdnumber = (EditText) findViewById(R.id.tv_familymemberinfo_after_idnumber);
        mAfterIdType = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_after_identity);
        mBtnComm = (Button) findViewById(R.id.btn_familymemberinfo_after);
        tv_familymemberinfo_role = (ColorTextViewWu) findViewById(R.id.tv_familymemberinfo_role);
        popSex = new MyPopuwindow();
        popSex.setOnPopClickListener(this);
        popIdentity = new MyPopuwindow();
        popIdentity.setOnPopClickListener(this);
        popRole = new MyPopuwindow();
        popRole.setOnPopClickListener(this);
        tv_role_yes.setOnClickListener(this);
        tv_role_no.setOnClickListener(this);
        tv_sex_yes.setOnClickListener(this);
        tv_sex_no.setOnClickListener(this);
        // View-only is forced here before the layout choice below, overriding the type from the
        // bundle.
        if (BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 0 && replaccementState == 0) {
            type = "0";
        }
        if (type.equals("0")) {
            mLibefor.setVisibility(View.VISIBLE);
            mLiAfter.setVisibility(View.GONE);
            mBtnComm.setVisibility(View.GONE);
            initBeforeData();
        } else if (type.equals("1") || type.equals("2")) {
            // Delete is offered only for an entry that already has a list slot.
            if (position != -1) {
                tv_server_name.setText("删除");
                tv_server_name.setVisibility(View.VISIBLE);
            }
            mLibefor.setVisibility(View.GONE);
            mLiAfter.setVisibility(View.VISIBLE);
            mBtnComm.setVisibility(View.VISIBLE);
            // A flag of 1 shows the required marker, which makes the credential number mandatory
            // in submit and setBtn.
            if (BaseApplication.getInstance().getUserBean().credentialTypeRequiredFlag == 1) {
                tv_identity_must.setVisibility(View.VISIBLE);
            }
            iniAfterData();
            // Runs after the fields are filled, so the button style matches the loaded record
            // before the user types.
            setBtn();
        }

    }

    /**
     * 设置输入框输入的类型
     */
    private void setZJEditextType() {
        // The "其他" label allows letters and digits up to 20 characters; every other label, "请选择"
        // included, allows only digits and X/x up to 18, and each call replaces the previous
        // filters.
        if ("其他".equals(mAfterIdType.getText().toString().trim())) {
            mAfterIdnumber.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            mAfterIdnumber.setFilters(filters);
        } else {
            mAfterIdnumber.setKeyListener(DigitsKeyListener.getInstance("1234567890Xx"));
            InputFilter[] filters = {new InputFilter.LengthFilter(18)};
            mAfterIdnumber.setFilters(filters);
        }
    }

    private void iniAfterData() {
        if (type.equals("1") || type.equals("2")) {
            //客户角色类型
            if (familyRolesInfoPoCh.getCustomerType() != null) {
                // A code that parses to null leaves customerType unset and both role boxes
                // unchecked.
                CustomerRoleType customerRoleType = CustomerRoleType.parseCustomerRoleTypeCode(familyRolesInfoPoCh.getCustomerType());
                if (customerRoleType != null) {
                    customerType = customerRoleType.getCode();
                    // Code 2 checks tv_role_yes and any other parsed code checks tv_role_no, so
                    // exactly one box starts checked.
                    if (customerType == 2) {
                        tv_role_yes.setChecked(true);
                    } else {
                        tv_role_no.setChecked(true);
                    }
                }
            }
            //客户姓名
            if (!TextUtils.isEmpty(familyRolesInfoPoCh.getName())) {
                mAfterName.setText(familyRolesInfoPoCh.getName());
            }
            //性别
            if (!TextUtils.isEmpty(familyRolesInfoPoCh.getGender())) {
                Gender gender = Gender.parseGender(familyRolesInfoPoCh.getGender());
                genderCode = gender.getCode();
                if (genderCode.equals(Gender.MALE.getCode())) {
                    tv_sex_yes.setChecked(true);
                } else {
                    tv_sex_no.setChecked(true);
                }
            }
            //联系电话
            if (!TextUtils.isEmpty(familyRolesInfoPoCh.getCellphone1())) {
                mAfterTell.setText(familyRolesInfoPoCh.getCellphone1());
            }
            //证件类型
            if (!TextUtils.isEmpty(familyRolesInfoPoCh.getCredentialType()) && !familyRolesInfoPoCh.getCredentialType().equals("0")) {
                CertificateType ct = CertificateType.parseCertificateType(familyRolesInfoPoCh.getCredentialType());
                if (ct != null) {
                    certificateTypeCode = ct.getCode();
                    mAfterIdType.setText(ct.getDescription());
                }
                rl_familymemberinfo_num_after.setVisibility(View.VISIBLE);
            } else {
                rl_familymemberinfo_num_after.setVisibility(View.GONE);
            }
            // Called after the label is set so the input rules match the loaded credential type
            // before the number is filled in.
            setZJEditextType();
            //证件号码
            if (!TextUtils.isEmpty(familyRolesInfoPoCh.getCredentialNo())) {
                mAfterIdnumber.setText(familyRolesInfoPoCh.getCredentialNo());
            }
            // Watchers are added only after the prefill above, so those setText calls do not
            // trigger setBtn; later edits, including a new credential-type label picked in the
            // popup, do.
            mAfterName.addTextChangedListener(new CustomerTextWatcher(mAfterName));
            mAfterTell.addTextChangedListener(new CustomerTextWatcher(mAfterTell));
            mAfterIdType.addTextChangedListener(new CustomerTextWatcher(mAfterIdType));
            mAfterIdnumber.addTextChangedListener(new CustomerTextWatcher(mAfterIdnumber));
            tv_server_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FamilyMemberInfoActivity.class);
                    MyDialog.dialog2Btn(mContext, "是否删除?", "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            // Only type "1" from the house-property screen deletes in storage; in
                            // every case the caller gets "delete" and the position so it can drop
                            // the entry from its own list.
                            if ("1".equals(type) && isMakeUpMasterData) {
                                familyRolesInfoService.deleteFamilyRolesInfoData(familyRolesInfoPoCh.getCustomerId());
                            }
                            Intent intent = new Intent();
                            intent.putExtra("delete", true);
                            intent.putExtra("position", position);
                            // With no list_type from the caller, a lessee goes to the lessee list
                            // and a family member to the family list; any other role leaves it
                            // empty.
                            if (TextUtils.isEmpty(listType)) {
                                if (customerType.equals(CustomerRoleType.lessee.getCode())) {
                                    listType = "otherRolesLesseeInfoData";
                                } else if (customerType.equals(CustomerRoleType.family_member.getCode())) {
                                    listType = "otherRolesFamilyInfoData";
                                }
                            }
                            intent.putExtra("list_type", listType);
                            if (isMakeUpMasterData) {
                                setResult(10064, intent);
                            } else {
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        }

                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    MethodInfo.onClickEventEnd();
                }
            });
            mBtnComm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FamilyMemberInfoActivity.class);
                    // House and family ids are stamped only for the house-property flow, because
                    // only that flow's result goes back to master data.
                    if (isMakeUpMasterData) {
                        familyRolesInfoPoCh.setHousePropertyId(housePropertyId);
                        familyRolesInfoPoCh.setFamilyCodeId(familyCodeId);
                    }
                    //客户名称
                    if (!TextUtils.isEmpty(mAfterName.getText().toString())) {
                        familyRolesInfoPoCh.setName(mAfterName.getText().toString());
                    }
                    //性别
                    if (!TextUtils.isEmpty(genderCode)) {
                        familyRolesInfoPoCh.setGender(genderCode);
                    }
                    //客户角色类型
                    if (customerType != null) {
                        familyRolesInfoPoCh.setCustomerType(customerType);
                    }
                    familyRolesInfoPoCh.setCredentialType(certificateTypeCode);        //证件类型

                    //联系电话
                    if (!TextUtils.isEmpty(mAfterTell.getText().toString())) {
                        if (CheckUtil.isMobileNO(mAfterTell.getText().toString())) {
                            familyRolesInfoPoCh.setCellphone1(mAfterTell.getText().toString());
                        } else {
                            showToast("请输入正确的手机号码");
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                    } else {
                        familyRolesInfoPoCh.setCellphone1(mAfterTell.getText().toString());
                    }
                    //证件类型和证件号码验证
                    if (tv_identity_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mAfterIdnumber.getText().toString().trim())) {
                        showToast("请输入选择证件类型");
                        MethodInfo.onClickEventEnd();
                        return;
                    } else {
                        // Rules follow the visible label: "身份证" goes through
                        // IdCardUtils.validateCard and "其他" must be 1 to 20 letters or digits,
                        // each stopping with a toast on failure.
                        if (mAfterIdType.getText().toString().trim().equals("身份证")) {
                            //匹配身份证
                            if (IdCardUtils.validateCard(mAfterIdnumber.getText().toString())) {
                                familyRolesInfoPoCh.setCredentialNo(mAfterIdnumber.getText().toString());
                            } else {
                                showToast("请输入正确的身份证号码");
                                MethodInfo.onClickEventEnd();
                                return;
                            }
                        } else if (mAfterIdType.getText().toString().trim().equals("其他")) {
                            if (Pattern.matches("^[a-zA-Z0-9]{1,20}$", mAfterIdnumber.getText()
                                    .toString())) {
                                familyRolesInfoPoCh.setCredentialNo(mAfterIdnumber.getText().toString());

                            } else {
                                showToast("请输入任意字母或数字");
                                MethodInfo.onClickEventEnd();
                                return;
                            }
                        } else if (certificateTypeCode == null || certificateTypeCode.equals("0")) {  //不是必填，证件类型为请选择
                            familyRolesInfoPoCh.setCredentialNo("");
                        } else {   //其他证件类型
                            familyRolesInfoPoCh.setCredentialNo(mAfterIdnumber.getText().toString());
                        }
                    }

                    //1.回寄表单数据
                    //2.跟新房产资料表中租户相关信息
                    if (null != familyRolesInfoPoCh) {
                        // An existing slot: type "1" updates storage right away, and the record is
                        // marked add or modify for the caller.
                        if (position > -1) { //列表有数据
                            if (type.equals("1")) {
                                familyRolesInfoService.updateFamilyRolesInfoData(familyRolesInfoPoCh.getHousePropertyId(), familyRolesInfoPoCh);
                            }
                            // Example: with 3 entries already in the list, position 3 gives 4 > 3
                            // and marks add, while position 1 gives 2 <= 3 and marks modify.
                            if ((position + 1) > currentFamilyRolesInfoDataSize) {
                                familyRolesInfoPoCh.setOperationType(OptType.add.getCode());
                            } else {
                                familyRolesInfoPoCh.setOperationType(OptType.modify.getCode());
                            }
                        } else {
                            // A new entry is stored right away only for type "1", and is always
                            // marked add for the caller.
                            if (type.equals("1")) {
                                familyRolesInfoService.addFamilyRolesInfoData(familyRolesInfoPoCh);
                            }
                            familyRolesInfoPoCh.setOperationType(OptType.add.getCode());
                        }
                    }
                    // The caller gets the record, its position and list_type, so it can put the
                    // record in the right list at the right index.
                    Intent intent = new Intent();
                    intent.putExtra("otherRoleEntity", familyRolesInfoPoCh);
                    intent.putExtra("position", position);
                    if (TextUtils.isEmpty(listType)) {
                        if (customerType.equals(CustomerRoleType.lessee.getCode())) {
                            listType = "otherRolesLesseeInfoData";
                        } else if (customerType.equals(CustomerRoleType.family_member.getCode())) {
                            listType = "otherRolesFamilyInfoData";
                        }
                    }
                    intent.putExtra("list_type", listType);
                    if (isMakeUpMasterData) {
                        setResult(10064, intent);
                    } else {
                        setResult(RESULT_OK, intent);
                    }
                    FamilyMemberInfoActivity.this.finish();
                    MethodInfo.onClickEventEnd();
                }
            });
            // setBtn runs after this method in initView and decides the button style from the
            // loaded data.
            mBtnComm.setClickable(false);


        }
    }

    /**
     * 设置查看数据
     */
    private void initBeforeData() {
        //客户角色类型
        if (familyRolesInfoPoCh.getCustomerType() != null) {
            CustomerRoleType customerRoleType = CustomerRoleType.parseCustomerRoleTypeCode(familyRolesInfoPoCh.getCustomerType());
            if (customerRoleType != null) {
                tv_familymemberinfo_role.setText(customerRoleType.getDescription());
            }
        }
        //客户姓名
        if (!TextUtils.isEmpty(familyRolesInfoPoCh.getName())) {
            mNamebefor.setText(familyRolesInfoPoCh.getName());
        }
        //性别
        if (!TextUtils.isEmpty(familyRolesInfoPoCh.getGender())) {
            Gender gender = Gender.parseGender(familyRolesInfoPoCh.getGender());
            mSexbefor.setText(gender.getDescription());
        }
        //联系电话
        if (!TextUtils.isEmpty(familyRolesInfoPoCh.getCellphone1())) {
            mTellbefor.setText(familyRolesInfoPoCh.getCellphone1());
        }
        //证件类型
        if (!TextUtils.isEmpty(familyRolesInfoPoCh.getCredentialType()) && !familyRolesInfoPoCh.getCredentialType().equals("0")) {
            CertificateType ct = CertificateType.parseCertificateType(familyRolesInfoPoCh.getCredentialType());
            if (ct != null) {
                mTypebefor.setText(ct.getDescription());
            }
            rl_familymemberinfo_num_before.setVisibility(View.VISIBLE);
        } else {
            rl_familymemberinfo_num_before.setVisibility(View.GONE);
        }
        //证件号码
        if (!TextUtils.isEmpty(familyRolesInfoPoCh.getCredentialNo())) {
            mNumbefor.setText(familyRolesInfoPoCh.getCredentialNo());
        }
    }

    /**
     * Every text change on the view it watches reruns setBtn, so the button style follows the form
     * while typing.
     */
    private class CustomerTextWatcher implements TextWatcher {

        EditText EditId = null;

        TextView textView = null;

        public CustomerTextWatcher(EditText et) {
            this.EditId = et;
        }

        public CustomerTextWatcher(TextView editText) {
            this.textView = editText;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtn();
        }
    }


    /**
     * 设置底部按钮样式
     */
    private void setBtn() {

        // With no credential type ("请选择"), the button is enabled only when name, phone, a sex box
        // and a role box are set and the credential is not required.
        if (mAfterIdType.getText().toString().trim().equals("请选择")) {
            if (!TextUtils.isEmpty(mAfterName.getText().toString()) && (tv_sex_no.isChecked() || tv_sex_yes.isChecked())
                    && !TextUtils.isEmpty(mAfterTell.getText().toString()) && (tv_role_yes.isChecked()
                    || tv_role_no.isChecked()) && !(tv_identity_must.getVisibility() == View.VISIBLE)) {
                ViewDataUtils.setButtonClickableStyle(mContext, mBtnComm, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, mBtnComm, false);
            }
        } else {
            // With a credential type picked, the number must also be non-empty. Example: name,
            // phone, "男" and a role set but no number, so the button stays disabled.
            if (!TextUtils.isEmpty(mAfterName.getText().toString())
                    && !TextUtils.isEmpty(mAfterIdnumber.getText().toString()) && (tv_sex_yes.isChecked()
                    || tv_sex_no.isChecked()) && !TextUtils.isEmpty(mAfterTell.getText().toString())
                    && (tv_role_yes.isChecked() || tv_role_no.isChecked())) {
                ViewDataUtils.setButtonClickableStyle(mContext, mBtnComm, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, mBtnComm, false);
            }
        }


    }

    MyPopuwindow popSex; //性别选择

    @OnClick({2131300837, 2131299528, 2131300841})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each pair of boxes is kept mutually exclusive by unchecking the other one by hand and
        // storing the matching code, then the button is restyled.
        switch (v.getId()) {
            // The popup gets a fresh label list from getData1, which also reloads
            // certificateTypeList, and state 2 routes the pick to onClick(int).
            case R.id.tv_familymemberinfo_after_identity://选择证件类型
                popIdentity.setData(getData1());
                popIdentity.setLocation(v);
                state = 2;
                break;
            case R.id.tv_role_yes: //是
                customerType = CustomerRoleType.family_member.getCode();
                tv_role_no.setChecked(false);
                setBtn();
                break;
            case R.id.tv_role_no: //否
                customerType = CustomerRoleType.lessee.getCode();
                tv_role_yes.setChecked(false);
                setBtn();
                break;
            case R.id.tv_sex_yes: //男
                tv_sex_no.setChecked(false);
                genderCode = Gender.MALE.getCode();
                setBtn();
                break;
            case R.id.tv_sex_no: //女
                tv_sex_yes.setChecked(false);
                genderCode = Gender.FEMALE.getCode();
                setBtn();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int cho) {
        // cho indexes the list from getData1: 0 is "请选择", which stores "0" and hides the number
        // row; for cho = 2 the code comes from certificateTypeList.get(1) and the row is shown.
        if (state == 2) {
            mAfterIdType.setText(getData1().get(cho));
            if (cho == 0) {
                certificateTypeCode = "0";
                rl_familymemberinfo_num_after.setVisibility(View.GONE);
            } else {
                certificateTypeCode = certificateTypeList.get(cho - 1).getCode();
                rl_familymemberinfo_num_after.setVisibility(View.VISIBLE);
            }
            // Input rules are reset to match the new label before the number field is cleared.
            setZJEditextType();
            // Picking a different entry clears the number so it cannot carry over from another
            // type; picking the same entry again keeps it.
            if (cho != curentPositionPopIdType) {
                mAfterIdnumber.setText("");
            }
            curentPositionPopIdType = cho;
        }
    }

    private List<String> getData() {
        List<String> list = new ArrayList<>();
        {
            // 性别
            genderList = new ArrayList<>();
            genderList = iCustomerInfoService.findGenders();
            for (int i = 0; i < genderList.size(); i++) {
                list.add(genderList.get(i).getDescription());
            }
        }
        return list;

    }

    /**
     * Index 0 is always "请选择", followed by the service's credential-type descriptions in list
     * order, so index i > 0 matches certificateTypeList.get(i - 1).
     */
    private List<String> getData1() {
        List<String> list = new ArrayList<>();
        list.add("请选择");
        // 证件类型
        certificateTypeList = new ArrayList<>();
        certificateTypeList = iCustomerInfoService.findCertificateTypes();
        for (int i = 0; i < certificateTypeList.size(); i++) {
            list.add(certificateTypeList.get(i).getDescription());
        }
        return list;
    }

    private List<String> getDataRole() {
        List<String> list = new ArrayList<>();
        // 角色类型
        roleTypeList = new ArrayList<>();
        roleTypeList = iCustomerInfoService.findRoleTypes();
        for (int i = 0; i < roleTypeList.size(); i++) {
            list.add(roleTypeList.get(i).getDescription());
        }
        return list;
    }
}
