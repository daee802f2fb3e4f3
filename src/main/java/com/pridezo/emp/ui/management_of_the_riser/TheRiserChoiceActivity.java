/*
 * Shows the riser types from a dictionary request and returns the one tapped, with behaviour
 * chosen by the "move" extra. With "0", a tap returns the name and code under RESULT_OK. With "1",
 * a confirmation dialog opens: its left button returns result code 5 with move_name "移动", and its
 * right button runs getRiserData. getRiserData looks up install details for the chosen riser in
 * the given community, building and units, then returns code, name, position, date and move_name
 * "取消移动" under code 5.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.NewTubleBean;
import com.pridezo.emp.bean.QueryResultMagessBean;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.management_of_the_riser.adapter.TheRiserChoiceAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 立管选择
 */
public class TheRiserChoiceActivity extends BaseActivity {
    @BindView(R.id.tuble_rly)
    RecyclerView tuble_rly;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private ArrayList<NewTubleBean> mList = new ArrayList<>();
    private String move_mainRiserCode;
    private TheRiserChoiceAdapter choiceAdapter;
    private String houseCodeId;
    /**
     * Stays "0" unless the intent carries a non-null "move"; with values other than "0" and "1",
     * taps do nothing.
     */
    private String move = "0";
    private String address;
    private String communityId;
    private String buildingCodeId;
    private ArrayList<String> houseUnitList = new ArrayList<>();

    @Override
    protected void initByBundle(Bundle bundle) {
        // These two come straight from the launching intent's extras, while the others come from
        // the bundle passed in; houseUnitList becomes null when "houseUnitList" is absent,
        // replacing the empty list.
        move_mainRiserCode = getIntent().getStringExtra("move_mainRiserCode");
        houseCodeId = getIntent().getStringExtra("houseCodeId");
        communityId = bundle.getString("communityId", "");
        buildingCodeId = bundle.getString("buildingCodeId", "");
        houseUnitList = bundle.getStringArrayList("houseUnitList");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_the_riser_choice;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getIntent().getStringExtra("move") != null) {
            move = getIntent().getStringExtra("move");
        }
        address = getIntent().getStringExtra("address");
        tvTitle.setText("立管选择");
        // The request starts before choiceAdapter is assigned below; its success callback calls
        // notifyDataSetChanged on that adapter when the response arrives.
        putData();
        tuble_rly.setLayoutManager(new LinearLayoutManager(TheRiserChoiceActivity.this));
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 0, 1, getResources().getColor(R.color.color_f3f3f3));
        tuble_rly.addItemDecoration(divider);
        choiceAdapter = new TheRiserChoiceAdapter(TheRiserChoiceActivity.this);
        // The adapter receives mList, the current riser code move_mainRiserCode and the mode.
        choiceAdapter.setOtherData(mList, move_mainRiserCode, move);
        tuble_rly.setAdapter(choiceAdapter);


        choiceAdapter.setOnClikelis(new TheRiserChoiceAdapter.OnClikelis() {
            @Override
            public void onClike(final int postion) {
                if (move.equals("1")) {
                    // The message joins the address extra with the tapped riser's dictName;
                    // postion is final so that the dialog callbacks can use it.
                    MyDialog.dialog2Btn(mContext, address + "将会移动到" + mList.get(postion).dictName + "立管下", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {
                            Intent intent_riserMove = new Intent();
                            intent_riserMove.putExtra("move_name", "移动");
                            // In this branch result code 5 carries only move_name, with no riser
                            // code.
                            setResult(5, intent_riserMove);
                            finish();
                        }

                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            getRiserData(postion);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });


                } else if (move.equals("0")) {
                    Intent intent_riser = new Intent();
                    intent_riser.putExtra("name", mList.get(postion).dictName);
                    intent_riser.putExtra("mainRiserCode", mList.get(postion).dictCode);
                    setResult(RESULT_OK, intent_riser);
                    finish();
                }

            }
        });

    }


    /**
     * 列表数据
     */
    public void putData() {
        mList.clear();
        HttpRequestHelper.getInstance().putNewTubleMagess("https://api.example/v1/masterData/mainRiser/getDictionaryList", this, TAG_VELLOY, DictionaryType.TYPE_TULBE_MAGESS.toString(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String method) {
                // An empty body leaves mList as it is; otherwise the parsed entries are appended
                // to the list that was cleared at the start of putData.
                if (TextUtils.isEmpty(result))
                    return;
                List<NewTubleBean> Listdata = JsonUtils.json2List(result, NewTubleBean.class);
                mList.addAll(Listdata);
                choiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFail(String url, String msg, int errorType, String method) {
                // The toast text is the method argument passed to this callback.
                Toast.makeText(TheRiserChoiceActivity.this, method, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getRiserData(final int postion) {
        CustomProgress.openprogress(this);
        // The query is scoped by the logged-in user's cityId, the community, building and units
        // from the bundle, an empty fifth field and the chosen riser's dictCode.
        SelectNewTubleBean selectBean = new SelectNewTubleBean(BaseApplication.getInstance().getUserBean().cityId,
                communityId, buildingCodeId, houseUnitList, "", mList.get(postion).dictCode);
        HttpRequestHelper.getInstance().getQueryResult("https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", TheRiserChoiceActivity.this,
                TAG_VELLOY, selectBean, "1", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String method) {
                        CustomProgress.closeprogress();
                        // Only the first record is read: installDate becomes the getTime() value
                        // of its install date and installPosition its position when non-empty;
                        // otherwise they stay null and "".
                        List<QueryResultMagessBean> Listdata = JSON.parseArray(result, QueryResultMagessBean.class);
                        Long installDate = null;
                        String installPosition = "";
                        if(Listdata != null && Listdata.size() > 0){
                            if(Listdata.get(0).getMainRiserInstallDate() != null){
                                installDate = Listdata.get(0).getMainRiserInstallDate().getTime();
                            }
                            if(!TextUtils.isEmpty(Listdata.get(0).getMainRiserPosition())){
                                installPosition = Listdata.get(0).getMainRiserPosition();
                            }
                        }
                        setResultData(postion, installDate, installPosition);
                    }

                    @Override
                    public void requestFail(String url, String msg, int errorType, String method) {
                        CustomProgress.closeprogress();
                        // A failed lookup still finishes with the chosen riser, only without
                        // install details, so the caller gets code 5 either way.
                        setResultData(postion, null, "");
                    }
                });

    }

    /**
     * 设置返回数据
     */
    private void setResultData(int postion, Long installDate, String installPosition){
        Intent intent_riserMove = new Intent();
        intent_riserMove.putExtra("move_mainRiserCode", mList.get(postion).dictCode);
        intent_riserMove.putExtra("move_mainRiserName", mList.get(postion).dictName);
        intent_riserMove.putExtra("installPosition", installPosition);
        // A null date is sent as 0L, so "installDate" is always present as a long; for example, an
        // empty response gives position "" and date 0.
        intent_riserMove.putExtra("installDate", installDate != null ? installDate : 0L);
        intent_riserMove.putExtra("move_name", "取消移动");
        setResult(5, intent_riserMove);
        finish();
    }

}
