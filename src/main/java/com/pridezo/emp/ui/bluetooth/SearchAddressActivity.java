/*
 * Lets the user pick a community and a building, type a unit and a room, and search for customers
 * at that address. Tapping the community or building row sends a request, and the returned list is
 * put on the BlueUserInfoBean singleton before SearchCommunityActivity opens for picking. The
 * choice comes back through onActivityResult, which fills the labels and the communityId and
 * buildingId fields that later requests send. Every response arrives in requestSuccess, which
 * branches on the action endpoint string. The search button turns on only when all four fields are
 * filled, and a search with results hands its customer list to SearchAddressResultActivity.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardCommunityInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按地址搜索
 *
 */
public class SearchAddressActivity extends BaseActivity implements RequestListener {

    private final String TAG = SearchAddressActivity.class.getSimpleName();
    @BindView(R.id.rl_house)
    RelativeLayout rl_house;
    @BindView(R.id.rl_loudong)
    RelativeLayout rl_loudong;
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @BindView(R.id.tv_loudong)
    TextView tv_loudong;
    @BindView(R.id.et_duanyuan)
    EditText et_danyuan;
    @BindView(R.id.et_fangjianhao)
    EditText et_fangjianhao;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    /**
     * Both start empty and are set only from picker results in onActivityResult. communityId
     * scopes the building request, and both ids go with the customer search.
     */
    private String communityId = "";
    private String buildingId = "";

    /**
     * Rebuilt from scratch on each successful customer search, then passed whole to the result
     * screen inside the bundle.
     */
    private List<BlueUserInfoBean> blueUserInfoBeanList;
    /**
     * Shared by the community and building branches. Each successful response replaces it and
     * hands it to the singleton for the picker to read.
     */
    private List<BlueCardCommunityInfoBean> blueCardCommunityInfoBeanList;

    //入口类型，取自 workYytClickType
    private int mType = 0;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Defaults to 0 when the caller sets no type. It is forwarded to the result screen and
        // also decides whether this screen closes after a search.
        mType = bundle.getInt("workYytClickType", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("按地址搜索");
        // On Android, setOnClickListener makes a view clickable, so the setClickable(false) call
        // must come after it. The button then stays off until afterTextChanged finds every field
        // filled.
        btnCancleOrder.setOnClickListener(this);
        btnCancleOrder.setClickable(false);
        // There is one watcher per field, but each watcher checks all four fields. Editing any one
        // field therefore re-evaluates the button.
        tv_xiaoqu.addTextChangedListener(new CustomerTextWatcher(tv_xiaoqu));
        tv_loudong.addTextChangedListener(new CustomerTextWatcher(tv_loudong));
        et_danyuan.addTextChangedListener(new CustomerTextWatcher(et_danyuan));
        et_fangjianhao.addTextChangedListener(new CustomerTextWatcher(et_fangjianhao));
        rl_house.setOnClickListener(this);
        rl_loudong.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnCancleOrder) {
            String community = tv_xiaoqu.getText().toString();
            String ridgepole = "" + tv_loudong.getText().toString();
            String danYuan = "" + et_danyuan.getText().toString();
            String fangjianhao = et_fangjianhao.getText().toString();

            // The spinner opened here is closed at the top of requestSuccess.
            CustomProgress.openprogress(mContext, "搜索中...");
            // The typed labels are sent together with the picked ids. The company code and city id
            // are read from the singleton at send time.
            HttpRqBluetooth.blueCardDispatchGetCustomInfoList(SearchAddressActivity.this, TAG,
                    BlueUserInfoBean.getInstance().getCompanyCode(),
                    "",
                    "",
                    community,
                    ridgepole,
                    danYuan,
                    fangjianhao,
                    BlueUserInfoBean.getInstance().getCityId(),
                    communityId,
                    buildingId,
                    this);
        }

        if (v == rl_house) {
            CustomProgress.openprogress(mContext, "搜索小区...");
            HttpRqBluetooth.blueCardDispatchGetCustomerAreaList(SearchAddressActivity.this, TAG,
                    BlueUserInfoBean.getInstance().getCompanyCode(),
                    BlueUserInfoBean.getInstance().getCityId(),
                    this);
        }

        if (v == rl_loudong) {
            // The building list depends on a chosen community. While the label still shows the 请选择
            // placeholder, no request is sent and communityId would still be empty.
            if (tv_xiaoqu.getText().toString().equals("请选择")) {
                ToastAlone.showBigToast((Activity) mContext, "请先选择小区");
                return;
            }
            CustomProgress.openprogress(mContext, "搜索小区楼栋...");
            HttpRqBluetooth.blueCardDispathcGetCustomerBuildingList(SearchAddressActivity.this, TAG,
                    BlueUserInfoBean.getInstance().getCityName(),
                    tv_xiaoqu.getText().toString(),
                    BlueUserInfoBean.getInstance().getCityId(),
                    BlueUserInfoBean.getInstance().getCompanyCode(),
                    communityId,
                    this
            );
        }
    }

    @Override
    public void requestFail(String action, String msg, int type, String flag) {

    }

    @Override
    public void requestSuccess(String action, String json, String tag) {
        // Closing the spinner before parsing means a JSONException, which is caught below, cannot
        // leave it open.
        CustomProgress.closeprogress();
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            String message1 = jsonObject1.optString("msg");
            String data1 = jsonObject1.optString("data");
            jsonObject1.optString("crc");
            // optBoolean returns false when the key is absent, so a reply without success takes
            // the failure branch.
            boolean success1 = jsonObject1.optBoolean("success");
            //客户列表
            if ("https://card.service.example//v3/app/openCard/getCustomInfoList".equals(action)) {
                if (success1) {
                    blueUserInfoBeanList = new ArrayList<>();
                    // optString returns "" for a missing data field, and new JSONArray("") throws.
                    // That error ends up in the catch at the bottom.
                    JSONArray jsonArray = new JSONArray(data1);

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each row's server field names are mapped onto the bean's setters.
                            // The company code is not taken from the row; it is copied from the
                            // singleton's own value.
                            BlueUserInfoBean blueUserInfoBean = new BlueUserInfoBean();
                            blueUserInfoBean.setAddress(jsonObject.optString("houseAddress"));
                            blueUserInfoBean.setCardPrintNO(jsonObject.optString("cardPrintNO"));
                            blueUserInfoBean.setVertrag(jsonObject.optString("contractNo"));
                            blueUserInfoBean.setGpart(jsonObject.optString("bpCode"));
                            blueUserInfoBean.setTel_NUMBER1(jsonObject.optString("telphone"));
                            blueUserInfoBean.setCardid(jsonObject.optString("cardId"));
                            blueUserInfoBean.setFcano(jsonObject.optString("cardCount"));
                            blueUserInfoBean.setAgano(jsonObject.optString("cardRemark"));
                            blueUserInfoBean.setRevno(jsonObject.optString("cardSoftVersion"));
                            blueUserInfoBean.setVstelle(jsonObject.optString("houseCodeNo"));
                            blueUserInfoBean.setCity1(jsonObject.optString("cityName"));
                            blueUserInfoBean.setGqtim(jsonObject.optString("purchaseCount"));
                            blueUserInfoBean.setBukrs(BlueUserInfoBean.getInstance().getCompanyCode());
                            blueUserInfoBean.setName_LAST(jsonObject.optString("userName"));
                            blueUserInfoBean.setStr_SUPPL1(jsonObject.optString("communityName"));
                            blueUserInfoBean.setStr_SUPPL3(jsonObject.optString("buildingName"));
                            blueUserInfoBean.setStr_ERG2(jsonObject.optString("houseUnitName"));
                            blueUserInfoBean.setRoomnumber(jsonObject.optString("roomNo"));
                            blueUserInfoBean.setSernr(jsonObject.optString("meterSerialNo"));
                            blueUserInfoBean.setRealSteelGrade(jsonObject.optString("realSteelGrade"));
                            blueUserInfoBean.setMeterDesc(jsonObject.optString("meterDesc"));
                            blueUserInfoBeanList.add(blueUserInfoBean);
                        }
                        String community = tv_xiaoqu.getText().toString();
                        String ridgepole = "" + tv_loudong.getText().toString();
                        String danYuan = et_danyuan.getText().toString();
                        String fangjianhao = et_fangjianhao.getText().toString();
                        // Builds the header shown on the result screen. For example, community A,
                        // building 3栋, unit 2 and room 101 give the header "A3栋2单元101".
                        danYuan = danYuan + "单元";

                        Bundle bundle = new Bundle();
                        // The cast is valid because ArrayList implements Serializable. The beans
                        // inside must also be serializable for the bundle to be written.
                        bundle.putSerializable("list", (Serializable) blueUserInfoBeanList);
                        bundle.putString("adr", community + ridgepole + danYuan + fangjianhao);
                        bundle.putInt("workYytClickType", mType);
                        readyGoForResult(SearchAddressResultActivity.class, 0, bundle);

                        //开卡、换卡时关闭当前页面
                        if (StoresType.OPEN_CARD.getCode() == mType || StoresType.REPLACE_CARD.getCode() == mType) {
                            finish();
                        }
                    } else {
                        // An empty array and a false success flag both show the same fixed message
                        // here; the server's msg is not used.
                        MyDialog.dialog1Btn(mContext, "没有搜索到相应的结果", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }
                } else {
                    MyDialog.dialog1Btn(mContext, "没有搜索到相应的结果", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else if ("https://card.service.example//v3/app/openCard/getCustomerAreaList".equals(action)) {
                //小区列表
                if (success1) {
                    // The singleton's previous list is cleared before the new community list is
                    // stored on it.
                    BlueUserInfoBean.getInstance().clearList();
                    blueCardCommunityInfoBeanList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(data1);

                    // The picker opens only when the array has entries. An empty successful reply
                    // just closes the spinner and shows nothing.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            BlueCardCommunityInfoBean blueUserInfoBean = new BlueCardCommunityInfoBean();
                            blueUserInfoBean.setCommunityName(jsonObject.optString("communityName"));
                            blueUserInfoBean.setCommunityId(jsonObject.optString("communityId"));
                            blueCardCommunityInfoBeanList.add(blueUserInfoBean);
                        }

                        Bundle bundle = new Bundle();
                        BlueUserInfoBean.getInstance().setBlueCardCommunityInfoBeanList(blueCardCommunityInfoBeanList);
                        // The tag sets this community list apart from the building list, which
                        // sends "1".
                        bundle.putString("tag", "0");
                        readyGoForResult(SearchCommunityActivity.class, 0, bundle);
                    }
                } else {
                    // Unlike the customer search, a failed list request shows the server's msg
                    // text.
                    MyDialog.dialog1Btn(mContext, message1, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else if ("https://card.service.example//v3/app/openCard/getCustomerBuildingList".equals(action)) {
                //楼栋列表
                if (success1) {
                    // Same steps as the community branch, but only building names and ids are
                    // filled in.
                    BlueUserInfoBean.getInstance().clearList();
                    blueCardCommunityInfoBeanList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(data1);

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            BlueCardCommunityInfoBean blueUserInfoBean = new BlueCardCommunityInfoBean();
                            blueUserInfoBean.setBuildingName(jsonObject.optString("buildingName"));
                            blueUserInfoBean.setBuildingId(jsonObject.optString("buildingId"));
                            blueCardCommunityInfoBeanList.add(blueUserInfoBean);
                        }

                        Bundle bundle = new Bundle();
                        BlueUserInfoBean.getInstance().setBlueCardCommunityInfoBeanList(blueCardCommunityInfoBeanList);
                        bundle.putString("tag", "1");
                        readyGoForResult(SearchCommunityActivity.class, 0, bundle);
                    }
                } else {
                    MyDialog.dialog1Btn(mContext, message1, "知道了", new MyDialog.Dialog1Listener() {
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
            // A parse error is only logged. The spinner is already closed and no dialog appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, leaves the labels and ids as
        // they were.
        if (resultCode == RESULT_OK) {
            Bundle dataBundle = data.getExtras();
            if (dataBundle != null) {
                String community = dataBundle.getString("community");
                String buildingName = dataBundle.getString("ridgepole");
                String finish = dataBundle.getString("finish");
                // A newly picked community puts the building label back to the placeholder.
                // Through the watcher, this turns the search button off until a building is picked
                // again.
                if (community != null) {
                    tv_xiaoqu.setText(community);
                    tv_loudong.setText("请选择");
                    communityId = dataBundle.getString("communityId");
                }

                if (buildingName != null) {
                    tv_loudong.setText(buildingName);
                    buildingId = dataBundle.getString("buildingId");
                }

                // A finish key from the child marks the whole flow as done. The returned extras
                // are copied onto this activity's launching intent, sent back as its result, and
                // this screen closes, so the outcome reaches whichever screen opened it.
                if (finish != null) {
                    ((Activity) mContext).setResult(RESULT_OK, (((Activity) mContext).getIntent().putExtras(dataBundle)));
                    finish();
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_adress;
    }

    /**
     * Watches text changes only to toggle the search button's enabled style. The view passed in
     * plays no part in the check.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText Et) {
            EditId = Et;
        }

        public CustomerTextWatcher(TextView tv) {
            textView = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: a picked community, a building still on the placeholder, unit "2" and room
            // "101" leave the button off, because all four conditions must hold.
            if (!tv_xiaoqu.getText().toString().equals("请选择")
                    && !tv_loudong.getText().toString().equals("请选择")
                    && et_danyuan.getText().length() > 0 && et_fangjianhao.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
            }
        }
    }

}
