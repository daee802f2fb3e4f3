/*
 * Edits a contact address for an order and returns it to the calling screen. The incoming
 * UserPartInfoBean is the single shared state. Three text watchers write name, phone and detail
 * address into it as the user types, and the location screen's result fills its map fields. After
 * each of these changes, setBtnConfirmStyleLogic restyles the confirm button from the current view
 * text. Confirming sends the same bean back with RESULT_OK.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ColorTextView;

public class NewAddressActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the location picker; onActivityResult only
     * accepts results that carry this code.
     */
    private final int RESULT_CODE_LOCATION = 0;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.rlServiceAddress)
    RelativeLayout rlServiceAddress;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvServiceAddress)
    ColorTextView tvServiceAddress;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    /**
     * Never null once initByBundle has run, so the watchers and onActivityResult write into it
     * without checks.
     */
    private UserPartInfoBean userPartInfoBean;

    @Override
    protected void initByBundle(Bundle bundle) {
        UserPartInfoBean info = (UserPartInfoBean) bundle
                .getSerializable("userPartInfoBean");
        userPartInfoBean = info;
        // A missing extra yields an empty bean, so the screen starts blank and later field writes
        // still have an object to update.
        if (userPartInfoBean == null) {
            userPartInfoBean = new UserPartInfoBean();
        }
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("新建地址");
        rlServiceAddress.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        if (userPartInfoBean != null) {

            etName.setText(userPartInfoBean.userName);
            etPhone.setText(userPartInfoBean.mobileNo);

            // Service and detail address are prefilled only when notNull() passes; name and phone
            // are copied either way.
            if (userPartInfoBean.notNull()) {
                tvServiceAddress.setText(userPartInfoBean.serviceAddress);

                etDetailAddress.setText(userPartInfoBean.detailAddress);
            }
        }

        // The watchers are added after the prefill, so setting the initial text does not fire
        // them; the bean already holds those values.
        etName.addTextChangedListener(new CustomTextWatcher(etName));
        etPhone.addTextChangedListener(new CustomTextWatcher(etPhone));
        etDetailAddress.addTextChangedListener(new CustomTextWatcher(
                etDetailAddress));
        // Sets the initial button style, since no watcher has fired yet.
        setBtnConfirmStyleLogic();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:

                // Validates the bean rather than the view; it matches etPhone because the phone
                // watcher copies every edit into mobileNo. The null case covers a new bean whose
                // phone was never typed.
                if (userPartInfoBean.mobileNo == null
                        || !CheckUtil.isMobileNO(userPartInfoBean.mobileNo
                        .toString())) {
                    ToastAlone.showToastShort(NewAddressActivity.this,
                            "请正确填写联系电话");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("userPartInfoBean", userPartInfoBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;

            case R.id.rlServiceAddress:
                // The current bean goes to the picker along with the request, so the picker
                // receives the address fields already held here.
                Intent intent = new Intent(mContext, LocationActivity.class);
                intent.putExtra("userPartInfoBean", userPartInfoBean);
                this.startActivityForResult(intent, RESULT_CODE_LOCATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_LOCATION) {
            if (data != null) {
                UserPartInfoBean serializableExtra = (UserPartInfoBean) data
                        .getSerializableExtra("userPartInfoBean");
                // Only the location fields are copied from the returned bean, so the name, phone
                // and detail address typed on this screen survive the round trip.
                userPartInfoBean.latitude = serializableExtra.latitude;
                userPartInfoBean.longitude = serializableExtra.longitude;
                userPartInfoBean.serviceAddress = serializableExtra.serviceAddress;
                userPartInfoBean.communityName = serializableExtra.communityName;
                userPartInfoBean.provinceName = serializableExtra.provinceName;
                userPartInfoBean.districtName = serializableExtra.districtName;
                tvServiceAddress.setText(userPartInfoBean.serviceAddress);
            }
            // tvServiceAddress has no watcher, so the button has to be re-evaluated here after the
            // address text changes.
            setBtnConfirmStyleLogic();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 控制按钮事件
     */
    private void setBtnConfirmStyleLogic() {
        // Reads the views rather than the bean. Example: with name, phone and detail filled but
        // the address still showing the please_choose text, the button gets the unclickable style;
        // once a location is chosen it turns clickable.
        String userName = etName.getText().toString();
        String mobilNo = etPhone.getText().toString();
        String serviceAddress = tvServiceAddress.getText().toString();
        String detailAddress = etDetailAddress.getText().toString();
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mobilNo)
                && !TextUtils.isEmpty(detailAddress)
                && !serviceAddress.equals(getResources().getString(R.string.please_choose))
                ) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_address;
    }

    /**
     * One watcher class serves all three fields and tells them apart by the id of the EditText it
     * was built with.
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText editText) {
            EditId = editText;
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
            // Copies the finished text into the matching bean field and then restyles the button;
            // an id outside the three cases only restyles it.
            switch (EditId.getId()) {

                case R.id.etName:
                    userPartInfoBean.userName = s.toString();
                    break;

                case R.id.etPhone:
                    userPartInfoBean.mobileNo = s.toString();
                    break;

                case R.id.etDetailAddress:
                    userPartInfoBean.detailAddress = s.toString();
                    break;

            }
            setBtnConfirmStyleLogic();

        }

    }

}
