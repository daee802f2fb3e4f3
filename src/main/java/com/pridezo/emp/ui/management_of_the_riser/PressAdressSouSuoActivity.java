/*
 * Lets the user narrow an address in three dependent steps: community, then building, then units.
 * Each step is picked on RiserSearchResultActivity, launched with its own handleType and request
 * code. Picks come back through onActivityResult, which stores the ids and unit list in the
 * activity's fields, shows the names, clears any later step that depended on the changed one and
 * re-styles the search button. The search button stays in its inactive style until all three steps
 * are filled. A click on it forwards the chosen ids, and the units as JSON, to
 * ManagementOfTheRiserActivity with pageType "1".
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;

public class PressAdressSouSuoActivity extends BaseActivity {
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.rly_house)
    RelativeLayout rly_house;
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @BindView(R.id.relat_buld)
    RelativeLayout relat_buld;
    @BindView(R.id.tv_bulding)
    TextView tv_bulding;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.tv_duanyuan)
    TextView tv_duanyuan;
    private String mHandleType = "";
    /**
     * Id of the chosen community; null until the first community result arrives.
     */
    private String mCommunityId;
    private String mBuildingCodeId;
    /**
     * Units chosen for the current building; cleared in place whenever the community or building
     * changes, so the field never holds a null list.
     */
    private ArrayList<String> mUnits = new ArrayList<>();

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_press_adress_sou_suo;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("按地址搜索");
        btnCancleOrder.setOnClickListener(this);
        rly_house.setOnClickListener(this);
        relat_buld.setOnClickListener(this);
        rl_unit.setOnClickListener(this);
        // Runs once at start-up, when nothing is chosen yet, so the button begins in its inactive
        // style.
        setBntBackgrount();
    }

    /**
     * Active style needs all three: a non-empty community id, a non-empty building id and at least
     * one unit; e.g. community and building set but zero units gives the inactive style.
     */
    public void setBntBackgrount() {
        boolean enabled = false;
        if (!TextUtils.isEmpty(mCommunityId) && !TextUtils.isEmpty(mBuildingCodeId) && mUnits != null && mUnits.size() != 0) {
            enabled = true;
        }
        if (enabled) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, btnCancleOrder, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, btnCancleOrder, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btnCancleOrder:
                bundle = new Bundle();
                bundle.putString("pageType", "1");
                // Null ids are sent as empty strings so the next screen always finds a string
                // under each key.
                bundle.putString("communityId", TextUtils.isEmpty(mCommunityId) ? "" : mCommunityId);
                bundle.putString("buildingCodeId", TextUtils.isEmpty(mBuildingCodeId) ? "" : mBuildingCodeId);
                bundle.putString("houseUnit", JsonUtils.toJson(mUnits));

                readyGo(ManagementOfTheRiserActivity.class, bundle);
                break;
            case R.id.rly_house:
                bundle = new Bundle();
                bundle.putString("handleType", "1");
                bundle.putString("communityId", mCommunityId);
                // On the first pick mCommunityId is still null and goes into the bundle as null.
                readyGoForResult(RiserSearchResultActivity.class, RequestCode.RISER_COMMUNITY, bundle);
                break;
            case R.id.relat_buld:
                // Buildings depend on a community, so without one only a toast is shown and no
                // picker starts.
                if (TextUtils.isEmpty(mCommunityId)) {
                    ToastAlone.toast(this, "请选择小区");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("handleType", "2");
                bundle.putString("communityId", mCommunityId);
                bundle.putString("buildingCodeId", mBuildingCodeId);
                readyGoForResult(RiserSearchResultActivity.class, RequestCode.RISER_BUILDING, bundle);
                break;
            case R.id.rl_unit:
                // Units depend on a building, so the same guard applies here.
                if (TextUtils.isEmpty(mBuildingCodeId)) {
                    ToastAlone.toast(this, "请选择楼栋");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("handleType", "3");
                bundle.putString("buildingCodeId", mBuildingCodeId);
                bundle.putStringArrayList("units", mUnits);

                readyGoForResult(RiserSearchResultActivity.class, RequestCode.RISER_UNITS, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is accepted only when its result code equals its request code, so any other
        // result, such as a back press with the default code, leaves the selection as it was.
        if (requestCode == RequestCode.RISER_COMMUNITY && resultCode == RequestCode.RISER_COMMUNITY) {
            mCommunityId = data.getStringExtra("id");
            tv_xiaoqu.setText(data.getStringExtra("name"));

            // A new community invalidates the building and units picked for the old one, so both
            // are cleared before the button is re-styled.
            mBuildingCodeId = "";
            tv_bulding.setText("");

            mUnits.clear();
            tv_duanyuan.setText("");

            setBntBackgrount();
        } else if (requestCode == RequestCode.RISER_BUILDING && resultCode == RequestCode.RISER_BUILDING) {
            mBuildingCodeId = data.getStringExtra("id");
            tv_bulding.setText(data.getStringExtra("name"));

            // A new building keeps the community but invalidates its units.
            mUnits.clear();
            tv_duanyuan.setText("");

            setBntBackgrount();
        } else if (requestCode == RequestCode.RISER_UNITS && resultCode == RequestCode.RISER_UNITS) {
            mUnits.clear();
            mUnits.addAll(data.getStringArrayListExtra("units"));

            // Joins the units with the ideographic comma, adding the separator only once the
            // buffer holds text; e.g. ["1","2","3"] shows as 1、2、3.
            StringBuffer unitsSb = new StringBuffer();
            for (String unit : mUnits) {
                if (TextUtils.isEmpty(unitsSb)) {
                    unitsSb.append(unit);
                } else {
                    unitsSb.append("、" + unit);
                }
            }

            tv_duanyuan.setText(unitsSb);

            setBntBackgrount();
        }

    }
}
