/*
 * Builds a heating fee customer's address step by step and queries the valve and payment status
 * for it. The community comes back from HeatingFeeSearchHouseActivity with result code 2, and the
 * building comes back from SearchBuldingsActivity with result code 4. Picking a new community
 * resets the building, unit and room. A shared text watcher enables the query button only after a
 * community and a building are chosen and a unit is typed. A non-empty result list goes to
 * HeatingFeeSearchReasultActivity; otherwise a toast says there is no data.
 */
package com.pridezo.emp.ui.workbench.heatingfee;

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

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CommunityBean;
import com.pridezo.emp.bean.EmpValvePayStatusVO;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.SearchBuldingsActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：热费用户地址查询
 */
public class HeatingFeeSearchAddressActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.tv_city)
    TextView tv_city;//登陆人的地区
    @BindView(R.id.rl_house)
    RelativeLayout rl_house;//选择地址
    @BindView(R.id.rl_loudong)
    RelativeLayout rl_loudong;//选择楼栋
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @BindView(R.id.tv_loudong)
    TextView tv_loudong;//楼栋
    @BindView(R.id.et_duanyuan)
    EditText et_danyuan;//单元号
    @BindView(R.id.et_fangjianhao)
    EditText et_fangjianhao;//房间号
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    /**
     * Id of the chosen building. It is null until one is picked, set to empty when the community
     * changes, and sent as-is in the status query.
     */
    private String buldingid = null;
    /**
     * Id of the chosen community. It is 0 before any choice and is sent as text both to the
     * building search and in the status query.
     */
    private int communityId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_heating_fee_search_adress;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("用户查询");
        // Each input gets its own watcher, but every watcher recomputes the button state from all
        // four fields, not just its own.
        tv_xiaoqu.addTextChangedListener(new CustomerTextWatcher(tv_xiaoqu));
        tv_loudong.addTextChangedListener(new CustomerTextWatcher(tv_loudong));
        et_danyuan.addTextChangedListener(new CustomerTextWatcher(et_danyuan));
        et_fangjianhao.addTextChangedListener(new CustomerTextWatcher(et_fangjianhao));
        rl_house.setOnClickListener(this);
        rl_loudong.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        tv_city.setText(BaseApplication.getInstance().getUserBean().cityName);
        // The button starts disabled; the watchers turn it on once the required fields are filled.
        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_house:
                // The reply is matched on resultCode in onActivityResult, and the community screen
                // sets that code to 2.
                readyGoForResult(HeatingFeeSearchHouseActivity.class, 2);
                break;
            case R.id.rl_loudong:
                if (v == rl_loudong) {
                    // The building list needs a community, so it is blocked while the community
                    // label still shows the placeholder text.
                    if (tv_xiaoqu.getText().toString().equals("请选择")) {
                        ToastAlone.toast(this,"请先选择小区");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The id travels as a string; for example, 37 becomes "37".
                    bundle.putString("communityId", communityId + "");
                    bundle.putBoolean("fromSearchCustomer", true);
                    readyGoForResult(SearchBuldingsActivity.class, 4, bundle);
                }
                break;
            case R.id.btnCancleOrder:
                CustomProgress.openprogress(this);
                // Sends the logged-in user's city id, the community id, the building id, and the
                // unit and room as typed. The room may be empty, because the button rule does not
                // require it.
                HttpRequestHelper.getInstance().queryValveAndPayStatus("https://api.example//v1/master-data/queryValveAndPayStatus",
                        this, TAG_VELLOY, BaseApplication.getInstance().getUserBean().cityId, communityId + "", buldingid, et_danyuan.getText() + "", et_fangjianhao.getText() + "", this);
                break;
        }
    }


    @Override
    protected void initByBundle(Bundle mBundle) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode, since each picker screen sets its own
        // code.
        if (resultCode == 2) {
            if (data.getExtras() != null) {
                CommunityBean communityBean = (CommunityBean) data.getExtras().getSerializable("type");
                communityId = communityBean.getCommunityId();
                tv_xiaoqu.setText(communityBean.getCommunityName());
                tv_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                // A new community makes the lower levels invalid. The building id is emptied and
                // the building, unit and room are reset, and the watchers then disable the button.
                buldingid = "";
                tv_loudong.setText("请选择");
                tv_loudong.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
                et_danyuan.setText("");
                et_fangjianhao.setText("");
            }
        } else if (resultCode == 4) {
            // The building id and label come from the "buldingid" and "bulding" extras. Nothing
            // changes when the id extra is absent.
            if (data.getExtras().get("buldingid") != null) {
                buldingid = data.getExtras().get("buldingid").toString();
                tv_loudong.setText(data.getExtras().get("bulding").toString());
                tv_loudong.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            }
        }
    }

    @Override
    public void requestSuccess(String url, String responseString, String description) {
        CustomProgress.closeprogress();
        List<EmpValvePayStatusVO> list = new ArrayList<>();
        // An empty body leaves the list empty, and a null parse result is also treated below as no
        // data.
        if (!TextUtils.isEmpty(responseString)) {
            list = JsonUtils.json2List(responseString, EmpValvePayStatusVO.class);
        }
        if (list != null && list.size() > 0) {
            Bundle bundle = new Bundle();
            // Copied into an ArrayList so the whole list can go into the bundle as one
            // Serializable under "listData".
            ArrayList al = new ArrayList();
            al.addAll(list);
            bundle.putSerializable("listData", al);
            readyGo(HeatingFeeSearchReasultActivity.class, bundle);
        } else {
            ToastAlone.toast(this, "暂无数据");
        }
    }

    @Override
    public void requestFail(String url, String responseString, int typeCode, String description) {
        CustomProgress.closeprogress();
        // Shows the description from the failed request as it stands.
        ToastAlone.toast(this, description);
    }

    /**
     * afterTextChanged reads the screen's fields directly, so one class serves both the editable
     * fields and the plain labels.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText e) {
            EditId = e;
        }

        public CustomerTextWatcher(TextView t) {
            textView = t;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when both labels differ from the placeholder and the unit
            // has at least one character. For example, with a community and a building chosen,
            // unit "3" and an empty room, the button is enabled.
            if (!(tv_xiaoqu.getText().toString().equals("请选择"))
                    && !(tv_loudong.getText().toString().equals("请选择"))
                    && et_danyuan.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
            }
        }

    }
}
