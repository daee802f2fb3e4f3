/*
 * Hub screen for bluetooth card work on one selected customer. It starts with the open, reissue
 * and air-supply tiles disabled and only the change-card tile usable; choosing a customer through
 * SelectUserActivity returns name, address and meter code, enables all four tiles and sets a
 * status label from the card fields of the shared BlueUserInfoBean singleton. If that customer has
 * a non-empty revno, the card version list is requested from the server, and requestSuccess either
 * disables every tile when the list is empty or stores the list in the singleton. The tiles open
 * ReadCardActivity in open, add or change mode, ReissueCardActivity, or the purchase history.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlueToothCardActivity extends BaseActivity implements RequestListener {
    private final String TAG = BlueToothCardActivity.class.getSimpleName();
    @BindView(R.id.rlSelectUser)
    RelativeLayout rlSelectUser;
    @BindView(R.id.tvSelectUserRight)
    TextView tvSelectUserRight;
    @BindView(R.id.imgSelectUserRight)
    ImageView imgSelectUserRight;
    @BindView(R.id.rlBuyHistory)
    RelativeLayout rlBuyHistory;
    @BindView(R.id.tvInvalid)
    TextView tvInvalid;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserDeviceCode)
    TextView tvUserDeviceCode;
    @BindView(R.id.tvUserAdr)
    TextView tvUserAdr;
    @BindView(R.id.llOpenCard)
    LinearLayout llOpenCard;
    @BindView(R.id.llReissueCard)
    LinearLayout llReissueCard;
    @BindView(R.id.llAirSupply)
    LinearLayout llAirSupply;
    @BindView(R.id.llChangeCard)
    LinearLayout llChangeCard;

    @BindView(R.id.tvOpenCard)
    TextView tvOpenCard;
    @BindView(R.id.tvReissueCard)
    TextView tvReissueCard;
    @BindView(R.id.tvAirSupply)
    TextView tvAirSupply;
    @BindView(R.id.tvChangeCard)
    TextView tvChangeCard;

    @BindView(R.id.imgOpenCard)
    ImageView imgOpenCard;
    @BindView(R.id.imgReissueCard)
    ImageView imgReissueCard;
    @BindView(R.id.imgAirSupply)
    ImageView imgAirSupply;
    @BindView(R.id.imgChangeCard)
    ImageView imgChangeCard;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.tvEmptyTip)
    TextView tvEmptyTip;

    /**
     * Refilled on each successful version response; it is cleared first so entries from a
     * previously selected customer do not pile up.
     */
    private List<BlueCardVersionBean> blueCardVersionBeanList = new ArrayList<BlueCardVersionBean>();


    @Override
    protected void initViewsAndEvents() {
        setTitleString("蓝牙卡");
        rlSelectUser.setOnClickListener(this);
        rlBuyHistory.setOnClickListener(this);
        llOpenCard.setOnClickListener(this);
        llReissueCard.setOnClickListener(this);
        llAirSupply.setOnClickListener(this);
        llChangeCard.setOnClickListener(this);
        // Disabling all four tiles and then re-enabling change card leaves it as the one tile
        // action available before a customer is chosen; the others are enabled in
        // onActivityResult.
        llOpenCard.setEnabled(false);
        llReissueCard.setEnabled(false);
        llAirSupply.setEnabled(false);
        llChangeCard.setEnabled(false);
        llChangeCard.setEnabled(true);
        imgChangeCard.setImageResource(R.mipmap.b_change_card_on);
        tvChangeCard.setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked: in this class only the SelectUserActivity launch asks for a
        // result, so any RESULT_OK is treated as a customer selection. The "call" extra is read
        // but not kept.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String name = bundle.getString("name");
            String adr = bundle.getString("adr");
            bundle.getString("call");
            String meter = bundle.getString("meter");

            tvUserName.setText(name);
            tvUserAdr.setText(adr);
            tvUserDeviceCode.setText(meter);
            llUserInfo.setVisibility(View.VISIBLE);
            tvEmptyTip.setVisibility(View.GONE);

            tvSelectUserRight.setText("重新选择");
            imgSelectUserRight.setImageResource(R.mipmap.ic_right);
            // All four tiles are switched on first; the branch below and the version response may
            // switch some off again.
            llOpenCard.setEnabled(true);
            imgOpenCard.setImageResource(R.mipmap.b_opencard_on);
            tvOpenCard.setTextColor(getResources().getColor(R.color.black));

            llReissueCard.setEnabled(true);
            imgReissueCard.setImageResource(R.mipmap.b_card_reissue_on);
            tvReissueCard.setTextColor(getResources().getColor(R.color.black));

            llAirSupply.setEnabled(true);
            imgAirSupply.setImageResource(R.mipmap.b_air_supply_on);
            tvAirSupply.setTextColor(getResources().getColor(R.color.black));

            llChangeCard.setEnabled(true);
            imgChangeCard.setImageResource(R.mipmap.b_change_card_on);
            tvChangeCard.setTextColor(getResources().getColor(R.color.black));

            // The label depends on the singleton's card id and printed card number: both empty
            // means a new user and reissue is turned off, both set means a bluetooth card user,
            // and an id without a printed number means an IC card user. An empty id with a printed
            // number leaves the label unchanged.
            if(BlueUserInfoBean.getInstance().getCardid().equals("") &&
                    BlueUserInfoBean.getInstance().getCardPrintNO().equals("")){
                llReissueCard.setEnabled(false);
                imgReissueCard.setImageResource(R.mipmap.b_card_reissue_off);
                tvReissueCard.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvInvalid.setText("新用户，请开卡");
            }
            else if(!BlueUserInfoBean.getInstance().getCardid().equals("") &&
                    !BlueUserInfoBean.getInstance().getCardPrintNO().equals("")){
                tvInvalid.setText("蓝牙卡用户");
            }
            else if(!BlueUserInfoBean.getInstance().getCardid().equals("") &&
                    BlueUserInfoBean.getInstance().getCardPrintNO().equals("")){
                tvInvalid.setText("IC卡用户");
            }

            // An empty revno overwrites the label chosen above with 普表 and skips the version
            // request, so the tiles stay enabled; otherwise a progress dialog opens and
            // requestSuccess or requestFail closes it.
            final String revno = BlueUserInfoBean.getInstance().getRevno();
            tvInvalid.setVisibility(View.VISIBLE);
            if (revno.equals("")) {
                tvInvalid.setText("普表");
            } else {
                CustomProgress.openprogress(mContext, "获取磁卡版本信息...");
                HttpRqBluetooth.blueCardGetCardVersion((Activity) mContext, TAG, revno, BlueToothCardActivity.this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rlSelectUser:
                readyGoForResult(SelectUserActivity.class, 0);
                break;
            case R.id.rlBuyHistory:
                bundle = new Bundle();
                // BuyGasHistoryActivity receives status "1"; the open, add and change tiles all go
                // to ReadCardActivity and differ only in the pageStatus value.
                bundle.putString("status", "1");
                readyGo(BuyGasHistoryActivity.class, bundle);
                break;
            case R.id.llOpenCard:
                bundle = new Bundle();
                bundle.putString("pageStatus", "open");
                readyGo(ReadCardActivity.class, bundle);
                break;
            case R.id.llReissueCard:
                readyGo(ReissueCardActivity.class);
                break;
            case R.id.llAirSupply:
                bundle = new Bundle();
                bundle.putString("pageStatus", "add");
                readyGo(ReadCardActivity.class, bundle);
                break;
            case R.id.llChangeCard:
                bundle = new Bundle();
                bundle.putString("pageStatus", "change");
                readyGo(ReadCardActivity.class, bundle);
                break;
        }
    }


    @Override
    public void requestSuccess(String url, String string, String requestId) {
        // The progress dialog is closed before anything else, so it closes even when the response
        // is for another URL or fails to parse; only the card version URL is handled below.
        CustomProgress.closeprogress();
        try {
            if (url.equals("https://card.service.example//v3/app/openCard/getCardVersion")) {
                JSONObject jsonObject = new JSONObject(string);
                boolean success = jsonObject.optBoolean("success", false);
                String msg = jsonObject.optString("msg", "");

                if (success) {
                    // The "list" field is read as text and parsed again; if it is missing,
                    // optString returns "" and new JSONArray("") throws JSONException, which the
                    // catch only prints, leaving the tiles as they were.
                    String list = jsonObject.optString("list", "");
                    JSONArray jsonArray = new JSONArray(list);
                    blueCardVersionBeanList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        BlueCardVersionBean blueCardVersionBean = new BlueCardVersionBean();

                        // getString and getInt throw JSONException when a field is missing, which
                        // ends the loop with only the earlier entries in the list and skips the
                        // enable or disable step below.
                        String meterVersion = jsonObject1.getString("meterVersion");
                        String bluCardVersion = jsonObject1.getString("bluCardVersion");
                        String chipModel = jsonObject1.getString("chipModel");
                        int preOcardFlag = jsonObject1.getInt("preOcardFlag");

                        blueCardVersionBean.setBluCardVersion(bluCardVersion);
                        blueCardVersionBean.setMeterVersion(meterVersion);
                        blueCardVersionBean.setChipModel(chipModel);
                        blueCardVersionBean.setPreOcardFlag(preOcardFlag);
                        blueCardVersionBeanList.add(blueCardVersionBean);
                    }

                    // An empty list means the meter type cannot take a bluetooth card, so every
                    // tile, change card included, is disabled and greyed out.
                    if (blueCardVersionBeanList.size() == 0) {
                        tvInvalid.setText("燃气表类型不符，不可开蓝牙卡");

                        llOpenCard.setEnabled(false);
                        imgOpenCard.setImageResource(R.mipmap.b_opencard_off);
                        tvOpenCard.setTextColor(getResources().getColor(R.color.color_c6c6c6));

                        llReissueCard.setEnabled(false);
                        imgReissueCard.setImageResource(R.mipmap.b_card_reissue_off);
                        tvReissueCard.setTextColor(getResources().getColor(R.color.color_c6c6c6));

                        llAirSupply.setEnabled(false);
                        imgAirSupply.setImageResource(R.mipmap.b_air_supply_off);
                        tvAirSupply.setTextColor(getResources().getColor(R.color.color_c6c6c6));

                        llChangeCard.setEnabled(false);
                        imgChangeCard.setImageResource(R.mipmap.b_change_card_off);
                        tvChangeCard.setTextColor(getResources().getColor(R.color.color_c6c6c6));

                    } else {
                        // A non-empty list is handed to the singleton, and the tiles keep the
                        // state set in onActivityResult.
                        BlueUserInfoBean.getInstance().setBlueCardVersionBeanList(blueCardVersionBeanList);
                    }
                } else {
                    // When success is false, the server's msg is shown in a one-button dialog
                    // whose callbacks do nothing, so the tiles stay as onActivityResult left them.
                    MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // A failed request closes the progress dialog and shows the error message; the tiles stay
        // enabled as onActivityResult set them.
        CustomProgress.closeprogress();
        MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bluetooth_card;
    }
}
