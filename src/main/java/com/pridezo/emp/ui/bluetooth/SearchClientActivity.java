/*
 * Lets the user search for a customer or a community by one chosen field, and hands a picked
 * community back to the caller. The "searchTag" extra sets the input hint and decides which
 * adapter fills the list. "adr" uses a community list whose item click returns a result; every
 * other tag uses the customer list. Pressing the right-hand title text sends one of two requests
 * with this activity as listener. requestSuccess then tells the responses apart by URL, rebuilds
 * the matching list and toggles the empty hint. The progress dialog opened before each request is
 * closed in both the success and the failure callback.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CommunityAdapter;
import com.pridezo.emp.adapter.LatelyServiceClientAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.CommunityBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;

import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模糊搜索客户
 */
public class SearchClientActivity extends BaseActivity implements RequestListener, OnLoadMoreListener {
    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private String TAG = SearchClientActivity.class.getSimpleName();
    /**
     * Replaced in initByBundle. It chooses the hint, the adapter, the request and whether an item
     * click returns a result.
     */
    private String searchTag = "";
    @BindView(R.id.root)
    View root;
    private LatelyServiceClientAdapter latelyServiceClientAdapter;
    private CommunityAdapter communityAdapter;
    /**
     * Rebuilt as a new list on each successful customer response, then appended to the customer
     * adapter.
     */
    private List<BlueUserInfoBean> blueUserInfoBeanList;
    /**
     * Rebuilt on each community response in the same order the adapter receives it, so item click
     * positions index straight into it.
     */
    private List<CommunityBean> communityBeenList;
    @BindView(R.id.tvSearchEmpty)
    TextView tvSearchEmpty;

    /**
     * Read from the "workYytClickType" extra (0 when absent) and passed to the customer adapter
     * through setType.
     */
    private int mType = 0;
    private String type = "1";//1表钢号，2小区，3姓名，4电话

    /**
     * initViewsAndEvents reads searchTag and mType, so both must be set before it runs.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        searchTag = bundle.getString("searchTag");
        mType = bundle.getInt("workYytClickType", 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {

        // Maps the tag to a hint and a type code. An unmatched tag keeps the default hint and type
        // "1".
        if (searchTag.equals("adr")) {
            et_searchNameCode.setHint("请输入小区名称");
            type = "2";
        } else if (searchTag.equals("name")) {
            et_searchNameCode.setHint("请输入姓名");
            type = "3";
        } else if (searchTag.equals("call")) {
            et_searchNameCode.setHint("请输入电话");
            type = "4";
        } else if (searchTag.equals("code")) {
            et_searchNameCode.setHint("请输入表钢号");
            type = "1";
        }
        // Only "adr" gets the community adapter and the returning click; any other value, matched
        // or not, gets the customer adapter and no click handler.
        if (searchTag.equals("adr")) {
            communityAdapter = new CommunityAdapter(mContext);
            loadmoreList.setAdapter(communityAdapter);
            loadmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Paired with onItemClickEnd at the end of this handler, so both run around
                    // the returning logic.
                    MethodInfo.onItemClickEnter(parent, position, SearchClientActivity.class);
                    String address = communityBeenList.get(position).getCommunityName();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", address);
                    // The picked community name goes back under "name" in the extras of the
                    // launching intent.
                    setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
                    SearchClientActivity.this.finish();
                    MethodInfo.onItemClickEnd();
                }
            });
        } else {
            latelyServiceClientAdapter = new LatelyServiceClientAdapter(mContext, 1);
            latelyServiceClientAdapter.setType(mType);
            loadmoreList.setAdapter(latelyServiceClientAdapter);
        }

        // This activity is registered for load-more, but its loadMore body is empty, so each
        // search shows a single result set.
        loadmoreList.setOnLoadMoreListener(this);
        tvRight.setText("搜索");
        // Clicks on tvRight reach onClick below, which runs the base handling first.
        tvRight.setOnClickListener(this);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tvRight) {
            String sToString = et_searchNameCode.getText().toString();

            // Only exactly empty text is rejected, with a toast and no request. Text of spaces is
            // not trimmed and is sent as typed.
            if ("".equals(sToString)) {
                Toast.makeText(mContext, "输入查询字符", Toast.LENGTH_SHORT).show();
            } else {
                if (searchTag.equals("adr")) {
                    CustomProgress.openprogress(mContext, "搜索小区...");
                    // The URL string passed here must equal the one compared in requestSuccess
                    // character for character, or the response matches no branch.
                    HttpRequestHelper.getInstance().blueCardSearchCommunityInfo("https://service.example//v1/blueCard/searchCommunityInfo", SearchClientActivity.this, TAG, sToString, this);
                } else {
                    CustomProgress.openprogress(mContext, "搜索中...");
                    // Company code and city id come from the shared BlueUserInfoBean instance. The
                    // typed text fills one filter slot and the other filters are sent empty.
                    HttpRqBluetooth.blueCardDispatchGetCustomInfoList(SearchClientActivity.this, TAG, BlueUserInfoBean.getInstance().getCompanyCode(), "", sToString, "", "", "", "", BlueUserInfoBean.getInstance().getCityId(), "", "", this);
                }
            }
        }
    }

    /**
     * Builds fifteen blank beans with default fields.
     */
    private List<BlueUserInfoBean> getBaseEntities() {
        List<BlueUserInfoBean> blueUserInfoBeanList = new ArrayList<BlueUserInfoBean>();
        for (int i = 0; i < 15; i++) {
            blueUserInfoBeanList.add(new BlueUserInfoBean());
        }
        return blueUserInfoBeanList;
    }

    @Override
    public void requestSuccess(String url, String response, String action) {
        Log.e(TAG, "网络请求成功" + response);
        // Closed first so the spinner goes away even if parsing below throws.
        CustomProgress.closeprogress();
        try {
            // new JSONObject on text starting with "[" would throw, so a bare array gets an empty
            // object instead. msg, data and crc are then empty and isSuccess is false, while the
            // array branches below parse response itself. Example: "[]" gives an empty object, and
            // the community branch then finds length 0 and shows the empty hint.
            JSONObject jsonObject = response.trim().startsWith("[") ? new JSONObject() : new JSONObject(response);
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            String crc = jsonObject.optString("crc");
            boolean isSuccess = jsonObject.optBoolean("success");

            // The branches match on exact URL equality. A response from any other URL only closes
            // the progress dialog.
            if ("https://service.example/v1/blueCard/searchMasterInfoByContext".equals(url)) {
                blueUserInfoBeanList = new ArrayList<BlueUserInfoBean>();
                // This branch expects the whole response to be a top-level JSON array.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BlueUserInfoBean blueUserInfoBean = new BlueUserInfoBean();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String housePropertyAddress = jsonObj.getString("housePropertyAddress");
                        String name = jsonObj.getString("name");
                        String telephone = jsonObj.getString("telephone");
                        String realSteelGrade = jsonObj.getString("realSteelGrade");
                        Log.e(TAG,"housePropertyAddress->"+housePropertyAddress);
                        Log.e(TAG,"name->"+name);
                        Log.e(TAG,"telephone->"+telephone);
                        Log.e(TAG,"realSteelGrade->"+realSteelGrade);

                        blueUserInfoBeanList.add(blueUserInfoBean);
                    }
                    tvSearchEmpty.setVisibility(View.GONE);
                    // Cleared before adding so a new search replaces, rather than extends, the
                    // previous rows.
                    latelyServiceClientAdapter.clearList();
                    latelyServiceClientAdapter.addListBottom(blueUserInfoBeanList);
                } else {
                    // An empty array shows the hint and clears any earlier results.
                    tvSearchEmpty.setVisibility(View.VISIBLE);
                    latelyServiceClientAdapter.clearList();
                }
            } else if ("https://service.example//v1/blueCard/searchCommunityInfo".equals(url)) {
                communityBeenList = new ArrayList<CommunityBean>();
                JSONArray jsonArrayCamminct = new JSONArray(response);
                if (jsonArrayCamminct != null && jsonArrayCamminct.length() > 0) {
                    for (int i = 0; i < jsonArrayCamminct.length(); i++) {
                        CommunityBean communityBean = new CommunityBean();
                        JSONObject jsonObj = jsonArrayCamminct.getJSONObject(i);
                        String communityName = jsonObj.getString("communityName");
                        // getString and getInt throw on a missing or non-numeric field. The catch
                        // below then leaves the adapter and the hint as they were before this
                        // response.
                        int communityId = jsonObj.getInt("communityId");
                        communityBean.setCommunityName(communityName);
                        communityBean.setCommunityId(communityId);
                        communityBeenList.add(communityBean);
                    }
                    tvSearchEmpty.setVisibility(View.GONE);
                    communityAdapter.clearList();
                    communityAdapter.addListBottom(communityBeenList);
                } else {
                    tvSearchEmpty.setVisibility(View.VISIBLE);
                    communityAdapter.clearList();
                }

            } else if ("https://card.service.example//v3/app/openCard/getCustomInfoList".equals(url)) {
                // Cleared before the success check so a failed or empty search also removes old
                // rows.
                if (latelyServiceClientAdapter != null) {
                    latelyServiceClientAdapter.clearList();
                }
                if (isSuccess) {
                    blueUserInfoBeanList = new ArrayList<BlueUserInfoBean>();
                    // Here the rows are in the "data" field. optString gives that array as JSON
                    // text, which is parsed again here. A missing field gives "", and parsing it
                    // throws into the catch.
                    JSONArray jsonArray = new JSONArray(data);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            BlueUserInfoBean blueUserInfoBean = new BlueUserInfoBean();
                            blueUserInfoBean.setAddress(jsonObj.optString("houseAddress"));
                            blueUserInfoBean.setCardPrintNO(jsonObj.optString("cardPrintNO"));
                            blueUserInfoBean.setVertrag(jsonObj.optString("contractNo"));
                            blueUserInfoBean.setGpart(jsonObj.optString("bpCode"));
                            String telphone = jsonObj.optString("telphone");
                            // optString turns a JSON null into the text "null", which is blanked
                            // here. Example: "telphone": null becomes "" rather than showing
                            // "null".
                            telphone = telphone.equalsIgnoreCase("null") ? ""
                                    : telphone;
                            blueUserInfoBean.setTel_NUMBER1(telphone);
                            blueUserInfoBean.setCardid(jsonObj.optString("cardId"));
                            blueUserInfoBean.setFcano(jsonObj.optString("cardCount"));
                            blueUserInfoBean.setAgano(jsonObj.optString("cardRemark"));
                            blueUserInfoBean.setRevno(jsonObj.optString("cardSoftVersion"));
                            blueUserInfoBean.setVstelle(jsonObj.optString("houseCodeNo"));
                            blueUserInfoBean.setCity1(jsonObj.optString("cityName"));
                            blueUserInfoBean.setGqtim(jsonObj.optString("purchaseCount"));
                            // The company code is copied from the shared instance, not from the
                            // response row.
                            blueUserInfoBean.setBukrs(BlueUserInfoBean.getInstance().getCompanyCode());
                            blueUserInfoBean.setName_LAST(jsonObj.optString("userName"));
                            blueUserInfoBean.setStr_SUPPL1(jsonObj.optString("communityName"));
                            blueUserInfoBean.setStr_SUPPL3(jsonObj.optString("buildingName"));
                            blueUserInfoBean.setStr_ERG2(jsonObj.optString("houseUnitName"));
                            blueUserInfoBean.setRoomnumber(jsonObj.optString("roomNo"));
                            blueUserInfoBean.setSernr(jsonObj.optString("meterSerialNo"));
                            blueUserInfoBean.setRealSteelGrade(jsonObj.optString("realSteelGrade"));
                            blueUserInfoBean.setMeterDesc(jsonObj.optString("meterDesc"));
                            blueUserInfoBeanList.add(blueUserInfoBean);
                        }

                        tvSearchEmpty.setVisibility(View.GONE);
                        latelyServiceClientAdapter.addListBottom(blueUserInfoBeanList);
                        // The base class's no-result view is hidden alongside the tvSearchEmpty
                        // hint.
                        hideNoSearchInfo();
                    } else {
                        showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                    }
                } else {
                    // A response with success false shows the same message as an empty result, so
                    // the server's msg is not displayed.
                    showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String erroMsg) {
        // On failure the spinner is closed and the error text is shown in a one-button dialog.
        // Both listener methods are empty, so the dialog simply dismisses.
        Log.e(TAG, url + "网络请求失败" + erroMsg);
        CustomProgress.closeprogress();
        MyDialog.dialog1Btn(mContext, erroMsg, "知道了", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {

            }
            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void loadMore() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_client;
    }


}
