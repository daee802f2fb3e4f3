/*
 * Screen for finding a linkage box either by address (community plus building) or by a typed or
 * scanned box code. The two mode buttons swap which input panel is visible and set type. After
 * each mode switch, code edit and picker result, setButtonStyle enables or disables submit based
 * on whichever panel is visible. The community and building pickers are started for a result, and
 * onActivityResult stores their ids and names in fields. Submitting in address mode opens
 * LinkageBoxSearchListActivity with those fields; in code mode it opens LinkageBoxCreateActivity
 * in details mode, but only for a 24-character code.
 */
package com.pridezo.emp.ui.linkage_box;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.customer.SearchBuldingsActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageHouseActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;

/**
 * 查询联动箱
 */
public class LinkageBoxSearchActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.rly_xiaoqu)
    RelativeLayout rly_xiaoqu;

    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;

    @BindView(R.id.relat_buld)
    RelativeLayout relat_buld;

    @BindView(R.id.tv_bulding)
    TextView tv_bulding;

    /**
     * Its visibility, not type, is what setButtonStyle reads to tell code mode from address mode.
     */
    @BindView(R.id.cons_number)
    ConstraintLayout cons_number;

    /**
     * Box code input; its cursor is shown only while the soft keyboard listener reports the
     * keyboard as open.
     */
    @BindView(R.id.tv_loop_code)
    EditText tv_loop_code;

    @BindView(R.id.img_scan)
    ImageView img_scan;

    @BindView(R.id.btnSubmit)
    ButtonView1 btnSubmit;

    @BindView(R.id.btn_number)
    Button btn_number;

    @BindView(R.id.btn_address)
    Button btn_address;

    @BindView(R.id.tv_bh_str)
    TextView tv_bh_str;

    //小区id
    private String communityId = null;
    //小区名称
    private String communityName = null;
    //楼栋id
    private String buildingid;
    //楼栋名称
    private String buldingName;
    //默认按地址type=0 按编号type=1
    private int type = 0;


    /**
     * Registers this activity as the click handler for the pickers, the mode buttons, scan and
     * submit, then starts with submit disabled and re-checks it against the initial address panel.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("查询联动箱");
        rly_xiaoqu.setOnClickListener(this);
        btn_number.setOnClickListener(this);
        btn_address.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        relat_buld.setOnClickListener(this);

        // Kept hidden until keyBoardShow reports a real keyboard height.
        tv_loop_code.setCursorVisible(false);
        // Every edit re-runs setButtonStyle so submit tracks whether the code box is empty.
        tv_loop_code.addTextChangedListener(new CustomerTextWatcher(tv_loop_code));
        btnSubmit.setButtonState(false);
        setButtonStyle();
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_linkagebox;
    }

    /**
     * The keyboard listener is registered again on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 设置软件盘监听事件
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this)
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // A zero or negative height is ignored, so the cursor appears only for a
                        // keyboard that actually takes space.
                        if (height <= 0) {
                            return;
                        }
                        tv_loop_code.setCursorVisible(true);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        tv_loop_code.setCursorVisible(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The building picker needs a chosen community; communityId stays null until the
            // community picker returns. The current building id is passed so the picker can mark
            // it.
            case R.id.relat_buld:
                if (!(communityId == null)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("communityId", communityId + "");
                    bundle.putBoolean("fromSearchCustomer", true);
                    if (!TextUtils.isEmpty(buildingid)) {
                        bundle.putString("selecBuildId", buildingid);
                    }
                    readyGoForResult(SearchBuldingsActivity.class, 2, bundle);
                } else
                    ToastAlone.showToastShort(this, "请选择小区");
                break;
            // Before the first choice no id is passed; afterwards the stored string id is sent
            // back as an int.
            case R.id.rly_xiaoqu:
                Bundle bundle = new Bundle();
                if (communityId != null)
                    bundle.putInt("communityId", Integer.valueOf(communityId));
                readyGoForResult(SearchCustomerMessageHouseActivity.class, 1, bundle);
                break;
            // Address mode: highlight this button, show the address panel, hide the code panel and
            // its label, then re-check submit against community and building.
            case R.id.btn_address:
                btn_address.setBackgroundResource(R.drawable.shape_color_ffffff_15);
                btn_address.setTextColor(getResources().getColor(R.color.color_00a2d0));
                btn_number.setBackgroundResource(R.drawable.transparent);
                btn_number.setTextColor(getResources().getColor(R.color.color_acacac));
                ll_address.setVisibility(View.VISIBLE);
                cons_number.setVisibility(View.GONE);
                tv_bh_str.setVisibility(View.GONE);
                type = 0;
                setButtonStyle();
                break;
            // Code mode: the mirror of the address case, so submit then depends only on the code
            // box.
            case R.id.btn_number:
                btn_number.setBackgroundResource(R.drawable.shape_color_ffffff_15);
                btn_number.setTextColor(getResources().getColor(R.color.color_00a2d0));
                btn_address.setBackgroundResource(R.drawable.transparent);
                btn_address.setTextColor(getResources().getColor(R.color.color_acacac));
                cons_number.setVisibility(View.VISIBLE);
                tv_bh_str.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
                type = 1;
                setButtonStyle();
                break;
            // Request code 10021 is the one onActivityResult matches to put the scan result into
            // the code box.
            case R.id.img_scan:
                Intent intent = new Intent(this, ScanNumberActivity.class);
                intent.putExtra("alarmType", 5);
                startActivityForResult(intent, 10021);
                break;
            case R.id.btnSubmit:
                // Address mode forwards the picked ids and names under the keys
                // LinkageBoxSearchListActivity reads in initByBundle.
                if (type == 0) {
                    bundle = new Bundle();
                    bundle.putString("communityId", communityId + "");
                    bundle.putString("communityName", communityName + "");
                    bundle.putString("buildingid", buildingid);
                    bundle.putString("buildingName", buldingName);
                    bundle.putInt("type", type);
                    readyGo(LinkageBoxSearchListActivity.class, bundle);
                } else {
                    // The check counts characters. A 23-character code shows the toast and opens
                    // nothing; exactly 24 opens that box in details mode.
                    if (tv_loop_code.getText().toString().length() == 24) {
                        bundle = new Bundle();
                        bundle.putString("linkageBoxCode", tv_loop_code.getText().toString());
                        bundle.putBoolean("isDetails", true);
                        readyGo(LinkageBoxCreateActivity.class, bundle);
                    } else {
                        ToastAlone.showToastShort(this, "联动箱编号仅支持24位!");
                        return;
                    }
                }
        }
    }

    /**
     * Branches on resultCode, not requestCode. The pickers identify themselves with result codes 2
     * (community) and 4 (building), and RESULT_OK is handled only for the scan request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 10021 && data != null) {
                    // 处理扫描结果（在界面上显示）
                    tv_loop_code.setText(data.getStringExtra("SCAN_RESULT"));
                }
                break;
            // A new community clears the building text and id, so a building from the earlier
            // community can't be submitted; setButtonStyle then disables submit until a building
            // is picked.
            case 2:// 小区返回
                if (data.getExtras() != null) {
                    SvcCommunityPo po = (SvcCommunityPo) data.getExtras().getSerializable("type");
                    this.communityId = po.getCommunityId() + "";
                    this.communityName = po.getCommunityName();
                    this.tv_xiaoqu.setText(po.getCommunityName());
                    this.tv_bulding.setText("");
                    this.buildingid = "";
                }
                setButtonStyle();
                break;
            case 4:// 楼栋返回
                this.buldingName = data.getExtras().get("bulding").toString();
                this.tv_bulding.setText(buldingName);
                // The building id falls back to an empty string when the picker sends none.
                this.buildingid = data.getExtras().get("buldingid") != null ? data.getExtras().get("buldingid").toString() : "";
                setButtonStyle();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Only closes the progress dialog; the response body is not used here.
     */
    @Override
    public void requestSuccess(String tag, String object, String msg) {
        CustomProgress.closeprogress();
    }

    /**
     * Only a failure whose tag equals the households endpoint is shown as a toast; any other
     * failure just closes the dialog.
     */
    @Override
    public void requestFail(String tag, String status, int errorcode, String errormessage) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/detection/city/community/building/households".equals(tag)) {
            showToast(errormessage);
        }
    }


    /**
     * Watcher whose only effect is calling setButtonStyle after each edit of the field it is
     * attached to.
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

        public void afterTextChanged(Editable arg0) {
            setButtonStyle();
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    //编辑框输入判断
    private void setButtonStyle() {
        // Code mode enables submit for any non-empty code; the 24-character rule is checked only
        // on submit.
        if (cons_number.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tv_loop_code.getText().toString())) {
                btnSubmit.setButtonState(false);
            } else {
                btnSubmit.setButtonState(true);
            }
        } else {
            // Address mode needs both the community and building labels filled; clearing the
            // building label on a new community disables submit.
            if (!TextUtils.isEmpty(tv_xiaoqu.getText().toString()) && !TextUtils.isEmpty(tv_bulding.getText().toString())) {
                btnSubmit.setButtonState(true);
            } else {
                btnSubmit.setButtonState(false);
            }
        }
    }
}
