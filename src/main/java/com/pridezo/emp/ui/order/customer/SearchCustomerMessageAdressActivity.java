/*
 * Lets the user pick an address (community, building, optional unit and room) and hands it to a
 * follow-up screen chosen by the "type" extra. The community comes back from
 * SearchCustomerMessageHouseActivity with result code 2, and the building from
 * SearchBuldingsActivity with result code 4. Each result fills or resets fields and then calls
 * setButtonStyle to restyle the submit button. On submit, type "3" does nothing, "4" opens
 * RelevanceDataActivity, "5" opens MasterDataSelectActivity, "6" opens
 * AterSalesOrderSearchActivity, and any other value opens SearchCustomerMessageResultActivity. A
 * RESULT_OK from a child, or the FINSCH_SELECT_MACTIVITY event, closes this screen too.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MasterDataSelectBean;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.management_of_the_riser.RelevanceDataActivity;
import com.pridezo.emp.ui.workbench.afterSalesOrder.AterSalesOrderSearchActivity;
import com.pridezo.emp.ui.workbench.technicalMeans.MasterDataSelectActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * RequestListener is implemented so that both request callbacks can close the shared progress
 * dialog.
 */
public class SearchCustomerMessageAdressActivity extends BaseActivity implements RequestListener {
    private final String TAG = SearchCustomerMessageAdressActivity.class.getSimpleName();
    @BindView(R.id.rly_house)
    RelativeLayout rly_house;
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @BindView(R.id.et_duanyuan)
    EditText et_duanyuan;
    @BindView(R.id.et_fangjianhao)
    EditText et_fangjianhao;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.relat_buld)
    RelativeLayout relat_buld;
    @BindView(R.id.tv_bulding)
    ColorTextView tv_bulding;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.rl_room)
    RelativeLayout rl_room;

    /**
     * Read from the bundle and forwarded only by the default submit branch.
     */
    private int workOrderId;
    /**
     * Stays null until a community is picked (result code 2). The building picker refuses to open
     * while it is null. Submit branches send it as text through "" + communityId.
     */
    Integer communityId = null;
    /**
     * Read from the bundle and passed on unchanged by type "6" and by the default branch.
     */
    int marker;

    /**
     * Reused buffer for the type "4" unit; on each submit it is cleared and refilled with exactly
     * one entry before being turned into JSON.
     */
    private ArrayList<String> danyaun = new ArrayList();
    /**
     * Mode selector from the bundle. It decides which rows are shown, which hints say required,
     * what setButtonStyle checks and where submit goes.
     */
    String type;
    /**
     * Id of the chosen building. It is reset to empty when a new community is picked, so a
     * building from the old community cannot carry over. It is sent back to the building picker as
     * the current selection.
     */
    private String buldingid;
    private String mainRiserName;
    private String mainRiserCode;
    //判断从哪一个界面进来到此界面
    private String comeFromActivity;
    /**
     * These riser values and personalPlanState default to "" when absent and are only passed
     * through: the riser fields to RelevanceDataActivity for type "4", and personalPlanState to
     * MasterDataSelectActivity for type "5".
     */
    private String mainRiserDate;
    private String mainRiserPosition;
    private String personalPlanState;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent.
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        type = bundle.getString("type");
        marker = bundle.getInt("marker");
        mainRiserName = bundle.getString("mainRiserName");
        mainRiserCode = bundle.getString("mainRiserCode");
        mainRiserDate = bundle.getString("mainRiserDate", "");
        mainRiserPosition = bundle.getString("mainRiserPosition", "");
        comeFromActivity = bundle.getString("from", "");
        personalPlanState = bundle.getString("personalPlanState", "");
        // "data" carries an earlier selection map. It replaces the empty default only when
        // present, so mSelectData is not null after this.
        Serializable serializable = bundle.getSerializable("data");
        if (serializable != null) {
            mSelectData = (Map<String, MasterDataSelectBean>) serializable;
        }
    }

    /**
     * Field initializers run at construction, before initByBundle, so the map assigned there is
     * not overwritten even though this field is declared below it.
     */
    private Map<String, MasterDataSelectBean> mSelectData = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_customer_message_adress;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("按地址搜索");
        rly_house.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        // Starts unclickable; setButtonStyle later restyles it as the community, building and unit
        // change.
        btnCancleOrder.setClickable(false);
        // Any change to the community text, including the setText in onActivityResult, re-runs
        // setButtonStyle.
        tv_xiaoqu.addTextChangedListener(new CustomerTextWatcher(tv_xiaoqu));

        relat_buld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchCustomerMessageAdressActivity.class);
                // A building can only be chosen inside a community, so without one the user gets a
                // toast instead of the picker.
                if (communityId != null) {
                    //小区内搜索楼栋,传入小区id
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("communityId", "" + communityId);
                    bundle1.putBoolean("fromSearchCustomer", true);
                    if (!TextUtils.isEmpty(buldingid)) {
                        // Passes the current building so the picker can mark it. It is omitted
                        // when empty, for example right after a new community reset it.
                        bundle1.putString("selecBuildId", buldingid);
                    }
                    // Request code 2; onActivityResult recognises the answer by result code 4, not
                    // by this request code.
                    readyGoForResult(SearchBuldingsActivity.class, 2, bundle1);
                } else {
                    ToastAlone.showToastShort(SearchCustomerMessageAdressActivity.this, "请选择小区");
                }
                MethodInfo.onClickEventEnd();

            }
        });
        //类型3没有单元和房间号

        if ("3".equals(type)) {
            rl_unit.setVisibility(View.GONE);
            rl_room.setVisibility(View.GONE);
        }

        //单元默认可选择，房间号必选
        et_duanyuan.setHint("请输入");
        et_fangjianhao.setHint("请输入（必填）");
        if ("4".equals(type)) {
            //单元必选，房间号可选
            et_duanyuan.setHint("请输入（必填）");
            et_fangjianhao.setHint("请输入");
        } else if ("5".equals(type) || "6".equals(type)) {
            //单元、房号可选
            et_duanyuan.setHint("请输入");
            et_fangjianhao.setHint("请输入");
        }
        // Unit edits re-run setButtonStyle because type "4" requires a unit. The room field gets
        // no watcher, since setButtonStyle never reads it.
        et_duanyuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStyle();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rly_house:
                Bundle bundle = new Bundle();
                // Passing the current community lets the picker mark it and scroll to it. With
                // none chosen the key is left out, and the picker reads 0.
                if (communityId != null) {
                    bundle.putInt("communityId", communityId);
                }
                // Request code 1; the picker answers with result code 2 and the chosen
                // SvcCommunityPo.
                readyGoForResult(SearchCustomerMessageHouseActivity.class, 1, bundle);
                break;
            case R.id.btnCancleOrder:
                // Type "3" has no follow-up screen, so submit is ignored for it.
                if (!"3".equals(type)) {
                    if ("4".equals(type)) {
                        Intent intent = new Intent(this, RelevanceDataActivity.class);
                        intent.putExtra("searchType", "1");
                        intent.putExtra("newType", "1");
                        intent.putExtra("communityId", "" + communityId);
                        intent.putExtra("buildingCodeId", buldingid);
                        String duanyuan = "";
                        // An empty unit becomes "" instead of being skipped, so the JSON list
                        // always holds exactly one element.
                        if (et_duanyuan.getText() != null && et_duanyuan.getText().length() > 0) {
                            duanyuan = et_duanyuan.getText().toString();
                        }
                        danyaun.clear();
                        danyaun.add(duanyuan);
                        // Example: unit "2" is sent as a one-element JSON list holding "2".
                        intent.putExtra("houseUnit", JsonUtils.toJson(danyaun));
                        String fangjianhao = "";
                        if (et_fangjianhao.getText() != null && et_fangjianhao.getText().length() > 0) {
                            fangjianhao = et_fangjianhao.getText().toString();
                        }
                        intent.putExtra("roomNo", fangjianhao);
                        intent.putExtra("mainRiserCode", mainRiserCode);
                        intent.putExtra("mainRiserName", mainRiserName);
                        intent.putExtra("mainRiserDate", mainRiserDate);
                        intent.putExtra("mainRiserPosition", mainRiserPosition);
                        startActivity(intent);
                    } else if ("5".equals(type)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("personalPlanState", personalPlanState);
                        bundle2.putString("communityId", "" + communityId);
                        bundle2.putString("building", tv_bulding.getText().toString());
                        // For type "5", unit and room are added only when non-empty, so the
                        // receiver sees a missing key rather than "".
                        if (et_duanyuan.getText() != null && et_duanyuan.getText().length() > 0) {
                            bundle2.putString("houseUnit", et_duanyuan.getText().toString());//单元
                        }
                        if (et_fangjianhao.getText() != null && et_fangjianhao.getText().length() > 0) {
                            bundle2.putString("roomNo", et_fangjianhao.getText().toString());//房间号
                        }
                        // The earlier selection map is sent back only when it has entries.
                        if (mSelectData != null && mSelectData.size() > 0) {
                            bundle2.putSerializable("data", (Serializable) mSelectData);
                        }
                        // Request code 10075; a result with the same code is relayed to this
                        // screen's caller in onActivityResult.
                        readyGoForResult(MasterDataSelectActivity.class, 10075, bundle2);
                    } else if ("6".equals(type)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("community", tv_xiaoqu.getText().toString());
                        bundle2.putString("building", tv_bulding.getText().toString());
                        bundle2.putInt("marker", marker);
                        if (et_duanyuan.getText() != null && et_duanyuan.getText().length() > 0) {
                            bundle2.putString("houseUnit", et_duanyuan.getText().toString());
                        }
                        if (et_fangjianhao.getText() != null && et_fangjianhao.getText().length() > 0) {
                            bundle2.putString("roomNo", et_fangjianhao.getText().toString());
                        }
                        // Unlike the other branches, no request code is passed here.
                        readyGo(AterSalesOrderSearchActivity.class, bundle2);
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type", type);
                        bundle2.putString("name", tv_xiaoqu.getText().toString());
                        bundle2.putInt("marker", marker);
                        bundle2.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        bundle2.putString("communityId", "" + communityId);
                        bundle2.putString("building", tv_bulding.getText().toString());
                        // Unlike types "5" and "6", room and unit are always sent, as "" when
                        // empty.
                        bundle2.putString("roomNo", (et_fangjianhao.getText() != null && et_fangjianhao.getText().length() > 0) ? et_fangjianhao.getText().toString() : "");
                        bundle2.putString("houseUnit", (et_duanyuan.getText() != null && et_duanyuan.getText().length() > 0) ? et_duanyuan.getText().toString() : "");
                        bundle2.putString("from", comeFromActivity);
                        // Request code 10013; if the result screen answers RESULT_OK, this screen
                        // also closes with RESULT_OK.
                        readyGoForResult(SearchCustomerMessageResultActivity.class, 10013, bundle2);
                    }

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean needsBindEventBus() {
        // Returning true opts this screen in to event delivery, so hasEventComming can receive the
        // close signal.
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Other event codes fall through and are ignored.
            case EventCode.FINSCH_SELECT_MACTIVITY:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are checked before request codes. A RESULT_OK from any child closes this
        // screen and passes RESULT_OK on to its own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            // Code 2 comes from the community picker. Picking a community clears the building name
            // and id, because a building belongs to one community.
            if (resultCode == 2) {//返回小区id和小区名称赋值
                if (data.getExtras() != null) {
                    SvcCommunityPo svcCommunityPo = (SvcCommunityPo) data.getExtras().getSerializable("type");
                    communityId = svcCommunityPo.getCommunityId();
                    tv_xiaoqu.setText(svcCommunityPo.getCommunityName());
                    tv_bulding.setText("");
                    buldingid = "";
                }
                // Runs even when the extras are missing, so the button style matches the current
                // fields.
                setButtonStyle();
            } else if (resultCode == 4) {
                // Code 4 carries the building name under "bulding" and its id under "buldingid"; a
                // missing id becomes "".
                tv_bulding.setText(data.getExtras().get("bulding").toString());
                buldingid = data.getExtras().get("buldingid") != null ? data.getExtras().get("buldingid").toString() : "";
                setButtonStyle();
            } else if (requestCode == 10075 && resultCode == 10075) {
                this.setResult(10075, data);
                this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Re-runs setButtonStyle after every change to the watched view's text.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;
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
            setButtonStyle();
        }


    }

    @Override
    public void requestSuccess(String url, String data, String loadStr) {
        // Both callbacks close the progress dialog.
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(String url, String data, int requestcode,
                            String errorReason) {
        CustomProgress.closeprogress();
        // Only a failure from this one households endpoint shows its error reason as a toast;
        // other failures just close the dialog.
        if ("https://emp.example/v1/detection/city/community/building/households".equals(url)) {
            showToast(errorReason);
        }
    }

    /**
     * Restyles submit from the current fields, treating text as filled only when it is non-blank
     * after trimming. Community and building are always checked, the unit only for type "4", and
     * the room never. Example: type "4" with community "A", building "1" and unit "  " gives
     * false; changing the unit to "2" gives true.
     */
    private void setButtonStyle() {
        //类型4需必填单元
        if ("4".equals(type)) {
            if (!TextUtils.isEmpty(tv_xiaoqu.getText().toString()) && tv_xiaoqu.getText().toString().trim().length() > 0
                    && !TextUtils.isEmpty(tv_bulding.getText().toString()) && tv_bulding.getText().toString().trim().length() > 0
                    //单元号必填
                    && et_duanyuan.getText().toString().trim().length() > 0) {
                //设置提交按钮样式
                ViewDataUtils
                        .setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils
                        .setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
            }
        } else {
            if (!TextUtils.isEmpty(tv_xiaoqu.getText().toString()) && tv_xiaoqu.getText().toString().trim().length() > 0
                    && !TextUtils.isEmpty(tv_bulding.getText().toString()) && tv_bulding.getText().toString().trim().length() > 0) {
                //设置提交按钮样式
                ViewDataUtils
                        .setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils
                        .setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
            }
        }
    }
}
