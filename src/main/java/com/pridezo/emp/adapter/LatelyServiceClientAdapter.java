/*
 * Binds recent customer rows, showing name, address, phone and device code, and turns a tap on a
 * row's select button into a chosen customer for a card workflow. Every path writes the chosen
 * customer into the shared BlueUserInfoBean singleton, and later screens read it from there. When
 * tag is 1, the tap copies the row's own bean into the singleton at once. Otherwise the tap starts
 * a server lookup keyed by the row's device code, and requestSuccess fills the singleton from the
 * first returned record. Both paths then pick the next screen from mType, so setType should be
 * called before any row is tapped.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.GasPurchaseTypeSelecteActivity_MH;
import com.pridezo.emp.ui.workbench.yyt.OpenCardReadyActivity;
import com.pridezo.emp.ui.workbench.yyt.ReplaceCardReadyActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.TLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both the click handler and the response handler cast mContext to Activity, so this adapter must
 * be built with an Activity context.
 */
public class LatelyServiceClientAdapter extends MyBaseAdapter<BlueUserInfoBean> implements RequestListener {

    private final String TAG = LatelyServiceClientAdapter.class.getSimpleName();

    /**
     * Holds the item most recently bound or tapped, and every createView call overwrites it, which
     * is why the click handler reads getItem(position) again before copying.
     */
    private BlueUserInfoBean blueUserInfoBean;

    /**
     * Stays -1 until setType is called and is compared with the StoresType codes; a value matching
     * none of the three codes takes the setResult path instead of starting a screen.
     */
    private int mType = -1;

    /**
     * A value of 1 copies the row locally when tapped; any other value sends a server lookup for
     * that row instead.
     */
    private int tag = 0;

    public LatelyServiceClientAdapter(Context context, int tag) {
        super(context);
        this.tag = tag;
    }

    /**
     * The value is read when a row is tapped and again when the lookup response arrives, so a
     * change in between affects the response path.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        // A recycled row view already carries its ViewHolder as its tag, so its child views are
        // looked up only once, when it is first inflated.
        if (convertView == null) {

            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_bt_lately_client,
                    null);
            mHolder = new ViewHolder();

            mHolder.tvName = (TextView) convertView.findViewById(R.id.tvUserName);
            mHolder.tvAdr = (TextView) convertView.findViewById(R.id.tvUserAdr);
            mHolder.tvCall = (TextView) convertView.findViewById(R.id.tvUserCall);
            mHolder.tvCode = (TextView) convertView.findViewById(R.id.tvUserDeviceCode);

            mHolder.btnSelect = (TextView) convertView.findViewById(R.id.imgSelectUserRight);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }


        blueUserInfoBean = getItem(position);

        mHolder.tvName.setText(blueUserInfoBean.getName_LAST());
        mHolder.tvAdr.setText(blueUserInfoBean.getAddress());
        mHolder.tvCall.setText(blueUserInfoBean.getTel_NUMBER1());
        mHolder.tvCode.setText(blueUserInfoBean.getSernr());

        // The final copy lets the listener read this row's text views at click time; because the
        // listener is replaced on every bind, the texts match the row currently shown.
        final ViewHolder holder = mHolder;
        // The listener is set again on each bind so that the captured position belongs to the item
        // this recycled view now displays.
        mHolder.btnSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every click path runs between this enter call and the matching end call at the
                // bottom of the handler.
                MethodInfo.onClickEventEnter(v, LatelyServiceClientAdapter.class);

                if (tag == 1) {

                    // The item is fetched again because the blueUserInfoBean field may hold a
                    // different row that was bound after this one.
                    blueUserInfoBean = getItem(position);

                    // These copies overwrite any earlier customer held in the singleton, and the
                    // next screens read the customer from the singleton rather than from the
                    // intent.
                    BlueUserInfoBean.getInstance().setCardPrintNO(blueUserInfoBean.getCardPrintNO());// 卡片编号
                    BlueUserInfoBean.getInstance().setAddress(blueUserInfoBean.getAddress());// 地址
                    BlueUserInfoBean.getInstance().setVertrag(blueUserInfoBean.getVertrag());// 合同号
                    BlueUserInfoBean.getInstance().setGpart(blueUserInfoBean.getGpart());// 业务伙伴编号
                    BlueUserInfoBean.getInstance().setTel_NUMBER1(blueUserInfoBean.getTel_NUMBER1());// 电话
                    BlueUserInfoBean.getInstance().setCardid(blueUserInfoBean.getCardid());// 卡表标识
                    BlueUserInfoBean.getInstance().setFcano(blueUserInfoBean.getFcano());// 开卡次数
                    BlueUserInfoBean.getInstance().setAgano(blueUserInfoBean.getAgano());// 开卡序列号
                    BlueUserInfoBean.getInstance().setRevno(blueUserInfoBean.getRevno());// 软件版本号
                    BlueUserInfoBean.getInstance().setVstelle(blueUserInfoBean.getVstelle());// HOUS区域
                    BlueUserInfoBean.getInstance().setCity1(blueUserInfoBean.getCity1());// 城市
                    BlueUserInfoBean.getInstance().setGqtim(blueUserInfoBean.getGqtim());
                    BlueUserInfoBean.getInstance().setBukrs(blueUserInfoBean.getBukrs());// 公司号
                    BlueUserInfoBean.getInstance().setName_LAST(blueUserInfoBean.getName_LAST());// 姓名
                    BlueUserInfoBean.getInstance().setStr_SUPPL1(blueUserInfoBean.getStr_SUPPL1());// 小区
                    BlueUserInfoBean.getInstance().setStr_SUPPL3(blueUserInfoBean.getStr_SUPPL3());// 楼号
                    BlueUserInfoBean.getInstance().setRoomnumber(blueUserInfoBean.getRoomnumber());// 门牌
                    BlueUserInfoBean.getInstance().setSernr(blueUserInfoBean.getSernr());// 表序列号
                    BlueUserInfoBean.getInstance().setMeterDesc(blueUserInfoBean.getMeterDesc());// 卡表型号
                    BlueUserInfoBean.getInstance().setRealSteelGrade(blueUserInfoBean.getRealSteelGrade());// 钢印

                    // The bundle is used only by the final setResult branch; the screens started
                    // below receive a bare intent.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", BlueUserInfoBean.getInstance().getName_LAST());
                    bundle.putString("adr", BlueUserInfoBean.getInstance().getAddress());
                    bundle.putString("call", BlueUserInfoBean.getInstance().getTel_NUMBER1());
                    bundle.putString("meter", BlueUserInfoBean.getInstance().getSernr());
                    bundle.putString("finish", "finish");

                    // For example, when mType equals the OPEN_CARD code, OpenCardReadyActivity
                    // starts and the current activity stays open on this path.
                    if (mType == StoresType.OPEN_CARD.getCode()) {
                        mContext.startActivity(new Intent(mContext, OpenCardReadyActivity.class));
                    } else if (mType == StoresType.GAS_PURCHASE.getCode()) {
                        mContext.startActivity(new Intent(mContext, GasPurchaseTypeSelecteActivity_MH.class));
                    } else if (mType == StoresType.REPLACE_CARD.getCode()) {
                        mContext.startActivity(new Intent(mContext, ReplaceCardReadyActivity.class));
                    } else {
                        ((Activity) mContext).setResult(Activity.RESULT_OK,
                                ((Activity) mContext).getIntent().putExtras(bundle));
                    }
                } else {
                    String name = holder.tvName.getText().toString();
                    // The code text shows the row's getSernr value and is the only row-specific
                    // key sent to the lookup.
                    String code = holder.tvCode.getText().toString();
                    // The progress dialog opened here is closed at the start of requestSuccess.
                    CustomProgress.openprogress(mContext, "查询用户信息...");
                    // The company code and city id come from the singleton and the other filters
                    // are sent empty; this adapter is the listener, so the reply arrives in
                    // requestSuccess.
                    HttpRqBluetooth.blueCardDispatchGetCustomInfoList((Activity) mContext,
                            TAG, BlueUserInfoBean.getInstance().getCompanyCode(),
                            code, "", "", "", "", "", BlueUserInfoBean.getInstance().getCityId(), "", "", LatelyServiceClientAdapter.this);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views so a recycled view can be rebound without searching its view
     * tree again.
     */
    public class ViewHolder {

        TextView tvName;
        TextView tvAdr;
        TextView tvCall;
        TextView tvCode;

        TextView btnSelect;
    }


    @Override
    public void requestSuccess(String method, String data, String token) {
        // The progress dialog is closed before any parsing, so it also closes when the reply is
        // not valid JSON.
        CustomProgress.closeprogress();

        TLog.e("url->" + method);
        TLog.e("网络返回结果->" + data);
        try {
            // The reply is an envelope with msg, data and success; a missing key gives an empty
            // string from optString and false from optBoolean.
            JSONObject json = new JSONObject(data);

            String msg = json.optString("msg");
            String resultJson = json.optString("data");
            boolean success = json.optBoolean("success");
            // Only the customer-info list reply is handled; any other method is ignored apart from
            // closing the progress dialog.
            if ("https://card.service.example//v3/app/openCard/getCustomInfoList".equals(method)) {
                if (success) {
                    // The data string must hold a JSON array; anything else throws a
                    // JSONException, which the catch below only prints.
                    JSONArray jsonArray = new JSONArray(resultJson);
                    // An empty array does nothing visible: no dialog is shown and the activity
                    // stays open.
                    if (jsonArray.length() > 0) {
                        // Only the first record is used, even when the lookup returns several.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String address = jsonObject.optString("houseAddress");
                        String cardPrintNO = jsonObject.optString("cardPrintNO");
                        String contractNo = jsonObject.optString("contractNo");
                        String businessPartnerNo = jsonObject.optString("bpCode");
                        String phone = jsonObject.optString("telphone");
                        String cardIdentify = jsonObject.optString("cardId");
                        String openCardTimes = jsonObject.optString("cardCount");
                        String openCardSerial = jsonObject.optString("cardRemark");
                        String softwareVersion = jsonObject.optString("cardSoftVersion");
                        String houseCodeConstraintArea = jsonObject.optString("houseCodeNo");
                        String city = jsonObject.optString("cityName");
                        String lastOpenCardInst = jsonObject.optString("purchaseCount");
                        // The company code is kept from the singleton and is not read from the
                        // reply.
                        String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
                        String name = jsonObject.optString("userName");
                        String str_SUPPL1 = jsonObject.optString("communityName");
                        String str_SUPPL3 = jsonObject.optString("buildingName");
                        String houseUnitName = jsonObject.optString("houseUnitName");
                        String realSteelGrade = jsonObject.optString("realSteelGrade");
                        String meterDesc = jsonObject.optString("meterDesc");
                        String roomNumber = jsonObject.optString("roomNo");
                        String meterSerial = jsonObject.optString("meterSerialNo");


                        Log.e(TAG, "address->" + address);

                        // Any key missing from the record is stored as an empty string, because it
                        // was read with optString.
                        BlueUserInfoBean.getInstance().setCardPrintNO(cardPrintNO);// 卡片编号
                        BlueUserInfoBean.getInstance().setAddress(address);// 地址
                        BlueUserInfoBean.getInstance().setVertrag(contractNo);// 合同号
                        BlueUserInfoBean.getInstance().setGpart(businessPartnerNo);// 业务伙伴编号
                        BlueUserInfoBean.getInstance().setTel_NUMBER1(phone);// 电话
                        BlueUserInfoBean.getInstance().setCardid(cardIdentify);// 卡表标识
                        BlueUserInfoBean.getInstance().setFcano(openCardTimes);// 开卡次数
                        BlueUserInfoBean.getInstance().setAgano(openCardSerial);// 开卡序列号
                        BlueUserInfoBean.getInstance().setRevno(softwareVersion);// 软件版本号
                        BlueUserInfoBean.getInstance().setVstelle(houseCodeConstraintArea);// HOUS区域
                        BlueUserInfoBean.getInstance().setCity1(city);// 城市
                        BlueUserInfoBean.getInstance().setGqtim(lastOpenCardInst);
                        BlueUserInfoBean.getInstance().setBukrs(companyCode);// 公司号
                        BlueUserInfoBean.getInstance().setName_LAST(name);// 姓名
                        BlueUserInfoBean.getInstance().setStr_SUPPL1(str_SUPPL1);// 小区
                        BlueUserInfoBean.getInstance().setStr_SUPPL3(str_SUPPL3);// 楼号
                        BlueUserInfoBean.getInstance().setRoomnumber(roomNumber);// 门牌
                        BlueUserInfoBean.getInstance().setSernr(meterSerial);// 表序列号
                        BlueUserInfoBean.getInstance().setRealSteelGrade(realSteelGrade);// 钢印
                        BlueUserInfoBean.getInstance().setMeterDesc(meterDesc);// 卡表型号


                        // Unlike the tap path, this bundle has no finish entry.
                        Bundle bundle = new Bundle();
                        bundle.putString("name", BlueUserInfoBean.getInstance().getName_LAST());
                        bundle.putString("adr", BlueUserInfoBean.getInstance().getAddress());
                        bundle.putString("call", BlueUserInfoBean.getInstance().getTel_NUMBER1());
                        bundle.putString("meter", BlueUserInfoBean.getInstance().getSernr());

                        // After whichever branch runs, the current activity is finished, so on
                        // this path the list closes once a customer has been selected.
                        if (mType == StoresType.OPEN_CARD.getCode()) {
                            mContext.startActivity(new Intent(mContext, OpenCardReadyActivity.class));
                        } else if (mType == StoresType.GAS_PURCHASE.getCode()) {
                            mContext.startActivity(new Intent(mContext, GasPurchaseTypeSelecteActivity_MH.class));
                        } else if (mType == StoresType.REPLACE_CARD.getCode()) {
                            mContext.startActivity(new Intent(mContext, ReplaceCardReadyActivity.class));
                        } else {
                            ((Activity) mContext).setResult(Activity.RESULT_OK,
                                    ((Activity) mContext).getIntent().putExtras(bundle));
                        }

                        ((Activity) mContext).finish();
                    }

                } else {
                    // A failed lookup shows the server message in a one-button dialog, and both
                    // dialog callbacks are empty, so dismissing it does nothing more.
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
            // Parse errors are only printed; the progress dialog is already closed and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String method, String data, int code, String msg) {

    }
}
