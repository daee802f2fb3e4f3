/*
 * Shows the current customer's details for a card replacement and lets the operator choose which
 * kind of card to issue. initViewsAndEvents fills the text fields from BlueUserInfoBean. It then
 * checks revno, cardid and cardPrintNO to decide whether the replacement buttons may be enabled,
 * sends a card-version request, and sends a balance request when a card id exists. Both replies
 * arrive through requestSuccess or requestFail, which tell them apart by URL: a non-empty version
 * list enables the Bluetooth button and is stored on BlueUserInfoBean, and the balance reply sets
 * the account text. onClick passes the chosen card type to ReplaceCardActivity under "card_type".
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补卡准备
 */
public class ReplaceCardReadyActivity extends BaseActivity implements RequestListener {

    /**
     * These display fields are filled once in initViewsAndEvents from BlueUserInfoBean; only
     * replace_card_ready_account changes afterwards.
     */
    @BindView(R.id.replace_card_ready_user_name)
    TextView replace_card_ready_user_name;
    @BindView(R.id.replace_card_ready_user_address)
    TextView replace_card_ready_user_address;
    @BindView(R.id.replace_card_old_ready_meter_steel)
    TextView replace_card_old_ready_meter_steel;
    @BindView(R.id.replace_card_ready_meter_desc)
    TextView replace_card_ready_meter_desc;
    @BindView(R.id.replace_card_ready_card_id)
    TextView replace_card_ready_card_id;
    /**
     * Set to "0" when there is no card id, when the balance lookup reports failure, or when it
     * fails outright; otherwise it shows the reply's syval.
     */
    @BindView(R.id.replace_card_ready_account)
    TextView replace_card_ready_account;
    @BindView(R.id.replace_card_ready_card_times)
    TextView replace_card_ready_card_times;
    @BindView(R.id.replace_card_ready_card_remark)
    TextView replace_card_ready_card_remark;

    /**
     * Nothing in setBlueTooth enables this button; it becomes clickable only in requestSuccess,
     * once the card-version list comes back non-empty.
     */
    @BindView(R.id.replace_card_ready_bluetooh_bt)
    Button replace_card_ready_bluetooh_bt;

    /**
     * The IC and NFC buttons are enabled in setBlueTooth as soon as the meter and card check
     * passes, without waiting for any server reply.
     */
    @BindView(R.id.replace_card_ready_ic_bt)
    Button replace_card_ready_ic_bt;

    @BindView(R.id.replace_card_ready_nfc_bt)
    Button replace_card_ready_nfc_bt;
    /**
     * Both tip views are made visible in setBlueTooth on every path, but the tip text is written
     * only when replacement is blocked.
     */
    @BindView(R.id.llOpenCardTipTv)
    TextView llOpenCardTipTv;
    @BindView(R.id.llOpenCardTipTvStar)
    TextView llOpenCardTipTvStar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_replace_card_ready;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("补卡");
        replace_card_ready_user_name.setText(BlueUserInfoBean.getInfoBean().getName_LAST());
        replace_card_ready_user_address.setText(BlueUserInfoBean.getInfoBean().getAddress());
        replace_card_old_ready_meter_steel.setText(BlueUserInfoBean.getInstance().getRealSteelGrade());
        replace_card_ready_meter_desc.setText(BlueUserInfoBean.getInstance().getMeterDesc());
        // "" + value turns the value into a String for setText; a null value would show as the
        // text "null".
        replace_card_ready_card_id.setText("" + BlueUserInfoBean.getInstance().getCardid());
        replace_card_ready_card_times.setText("" + BlueUserInfoBean.getInstance().getFcano());
        replace_card_ready_card_remark.setText("" + BlueUserInfoBean.getInstance().getAgano());
        replace_card_ready_bluetooh_bt.setOnClickListener(this);
        replace_card_ready_ic_bt.setOnClickListener(this);
        replace_card_ready_nfc_bt.setOnClickListener(this);
        //获取蓝牙版本号
        setBlueTooth();
        getUserBalance();
        // Registers this screen with the app's ActivityManager helper.
        ActivityManager.getInstance().addActivity(this);

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A new Bundle is built on each click, so its only extra is "card_type", holding the
        // BlueCardType code of the button pressed.
        Bundle bundle_infoAnswer = new Bundle();
        switch (view.getId()) {
            case R.id.replace_card_ready_bluetooh_bt:
                bundle_infoAnswer.putInt("card_type", BlueCardType.BLUE_CARD.getCode());
                readyGo(ReplaceCardActivity.class, bundle_infoAnswer);
                // Only the Bluetooth path finishes this screen; after the IC or NFC path, this
                // screen stays open underneath ReplaceCardActivity.
                finish();
                break;
            case R.id.replace_card_ready_ic_bt:
                bundle_infoAnswer.putInt("card_type", BlueCardType.IC_CARD.getCode());
                readyGo(ReplaceCardActivity.class, bundle_infoAnswer);
                break;
            case R.id.replace_card_ready_nfc_bt:
                bundle_infoAnswer.putInt("card_type", BlueCardType.NFC_CARD.getCode());
                readyGo(ReplaceCardActivity.class, bundle_infoAnswer);
                break;
        }
    }


    /**
     * 获取用户卡里金额
     */
    private void getUserBalance() {
        // TextUtils.isEmpty treats both null and "" as empty; in that case no request is sent and
        // the balance simply shows "0".
        if (TextUtils.isEmpty(BlueUserInfoBean.getInstance().getCardid())) {
            replace_card_ready_account.setText("0");
            return;
        }
        // The balance lookup sends the company code, card id, getFcano, getAgano and city id from
        // BlueUserInfoBean, and its reply comes back to this activity as the listener.
        HttpRqBluetooth.blueCardDispatchFindCustomerByCard(com.pridezo.emp.ui.workbench.yyt.ReplaceCardReadyActivity.this, TAG_VELLOY,
                BlueUserInfoBean.getInstance().getCompanyCode(), BlueUserInfoBean.getInstance().getCardid(),
                BlueUserInfoBean.getInstance().getFcano(), BlueUserInfoBean.getInstance().getAgano(), BlueUserInfoBean.getInstance().getCityId(), this);
    }


    private void setBlueTooth() {
        String revno = BlueUserInfoBean.getInstance().getRevno();
        String cardid = BlueUserInfoBean.getInstance().getCardid();
        String cardPrintNO = BlueUserInfoBean.getInstance().getCardPrintNO();
        llOpenCardTipTv.setVisibility(View.VISIBLE);
        llOpenCardTipTvStar.setVisibility(View.VISIBLE);
        // 无表号，或卡号与印刷卡号都为空时不可补卡
        if (revno.equals("") || (cardid.equals("") && cardPrintNO.equals(""))) {
            ViewDataUtils.setButtonClickableStyle(mContext, replace_card_ready_bluetooh_bt, false);
            ViewDataUtils.setButtonClickableStyle(mContext, replace_card_ready_ic_bt, false);
            ViewDataUtils.setButtonClickableStyle(mContext, replace_card_ready_nfc_bt, false);

            llOpenCardTipTv.setText("该用户为普表，不可补卡");
            return;
        }
        // On this path the buttons are enabled by setting clickable and a background directly, not
        // through ViewDataUtils.
        replace_card_ready_ic_bt.setClickable(true);
        replace_card_ready_ic_bt.setBackgroundResource(R.drawable.shape_bg_solid_00a0d2_radius10);

        replace_card_ready_nfc_bt.setClickable(true);
        replace_card_ready_nfc_bt.setBackgroundResource(R.drawable.shape_bg_solid_00a0d2_radius10);//nfc开放状态
        //取设备的所有版本号
        CustomProgress.openprogress(mContext, "获取磁卡版本信息...");
        HttpRqBluetooth.blueCardGetCardVersion((Activity) mContext, TAG_VELLOY, revno, this);

    }


    @Override
    public void requestSuccess(String url, String jsonResult, String volleyType) {
        // Closed for every URL before parsing, so a JSONException below leaves no dialog open.
        CustomProgress.closeprogress();
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            boolean success = jsonObject.optBoolean("success");
            // URLs are matched by exact string equality, so a reply whose url string differs in
            // any character falls through both branches and changes nothing.
            if (url.equals("https://card.service.example//v3/app/openCard/getCardVersion")) {
                List<BlueCardVersionBean> companyBeanList = new ArrayList<>();
                String msg = jsonObject.optString("msg");
                if (success) {
                    // When "list" is missing, optString returns "" and new JSONArray("") throws
                    // JSONException. That is caught below, so nothing is stored and the Bluetooth
                    // button stays as it was.
                    String data = jsonObject.optString("list");
                    JSONArray jsonArray = new JSONArray(data);
                    JSONObject jsonObject1 = null;
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // getString and getInt throw if an entry lacks one of these keys, which
                        // abandons the whole list; earlier valid entries are not stored either.
                        jsonObject1 = jsonArray.getJSONObject(i);
                        BlueCardVersionBean blueCardVersionBean = new BlueCardVersionBean();
                        String meterVersion = jsonObject1.getString("meterVersion");//表版本
                        String bluCardVersion = jsonObject1.getString("bluCardVersion");//蓝牙卡版本
                        String chipModel = jsonObject1.getString("chipModel");
                        int preOcardFlag = jsonObject1.getInt("preOcardFlag");
                        blueCardVersionBean.setBluCardVersion(bluCardVersion);
                        blueCardVersionBean.setMeterVersion(meterVersion);
                        blueCardVersionBean.setChipModel(chipModel);
                        blueCardVersionBean.setPreOcardFlag(preOcardFlag);
                        companyBeanList.add(blueCardVersionBean);
                    }
                    // Example: a list of two entries gives size 2, so the button is enabled and
                    // the list is saved. "[]" gives size 0, which leaves the button as it was and
                    // keeps any list BlueUserInfoBean already had.
                    if (companyBeanList.size() != 0) {
                        replace_card_ready_bluetooh_bt.setClickable(true);
                        replace_card_ready_bluetooh_bt.setBackgroundResource(R.drawable.shape_bg_solid_00a0d2_radius10);
                        BlueUserInfoBean.getInstance().setBlueCardVersionBeanList(companyBeanList);
                    }
                } else {
                    // Both dialog callbacks are empty, so the dialog only shows the server's msg
                    // and then closes.
                    MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(url)) {
                if (success) {
                    String data = jsonObject.optString("data");
                    // The reply's "data" is parsed as an object; if syval is absent, optString
                    // returns "" and the account field ends up blank, not "0".
                    JSONObject jsonObject_data = new JSONObject(data);
                    String syval = jsonObject_data.optString("syval");
                    replace_card_ready_account.setText(syval);
                } else {
                    replace_card_ready_account.setText("0");
                }
            }
        } catch (JSONException e) {
            // A JSON error is only logged; fields not yet updated keep their earlier values.
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String url, String jsonResult, int volleyType, String error) {
        CustomProgress.closeprogress();
        // A failed card-version request only closes the progress dialog, so the Bluetooth button
        // is never enabled by this code for that attempt.
        if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(url)) {
            replace_card_ready_account.setText("0");
        }
    }

    /**
     * No extras are read here; this screen takes all of its data from BlueUserInfoBean.
     */
    @Override
    protected void initByBundle(Bundle bundle) {

    }
}
