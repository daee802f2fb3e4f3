/*
 * Shows read-only details of one house property that arrives in the launching bundle. It fills in
 * the address, replacement state, replacement date, remarks and house phone, plus a label that is
 * requested asynchronously and a list of technical-means rows. initByBundle fills the property,
 * label string and phone fields, and initViewsAndEvents then reads them. So the bundle must be
 * read before the views are filled. When the property is missing, every view keeps its layout
 * default.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.basedata.domain.TechnicalMeansPo;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.utils.DateUtil;

import java.util.List;

public class HouseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_hourse_adress)
    TextView tv_hourse_adress;//地址
    @BindView(R.id.tv_zhihuanzhuangtai)
    TextView tv_zhihuanzhuangtai;//置换状态
    @BindView(R.id.tv_hourse_changedate)
    TextView tvHourseChangedate;//置换日期
    @BindView(R.id.tv_hourse_remark)
    TextView tv_hourse_remark;//备注
    @BindView(R.id.tv_hourse_lable)
    TextView tv_hourse_lable;//标识
    @BindView(R.id.rl_hourse_lable)
    RelativeLayout rl_hourse_lable;
    @BindView(R.id.llayout_house_technical_means)
    LinearLayout llayout_house_technical_means;//技防信息
    @BindView(R.id.tv_hourse_phone)
    TextView tv_hourse_phone;//房屋电话

    /**
     * Comes from the bundle. When it is null, initViewsAndEvents renders nothing.
     */
    EmpHousePropertyPo empHousePropertyPo;
    IHousePropertyService iHousePropertyService;
    /**
     * Used only to decide whether to show the "无" placeholder before the async label reply
     * arrives.
     */
    private String mLableStr = "";
    /**
     * Sent along with the house code when the label is requested.
     */
    private String mPhone = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hourse_detail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing key gives null here, and the screen then stays unfilled.
        empHousePropertyPo = (EmpHousePropertyPo) bundle.getSerializable("empHousePropertyPo");
        // The empty default keeps the later TextUtils checks and the label request free of null.
        mLableStr = bundle.getString("lableStr", "");
        mPhone = bundle.getString("phone", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("房产信息");
        // Must be assigned before setReplacementState runs inside the try block, because that
        // method calls this service.
        iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        if (empHousePropertyPo != null) {
            // Any exception in this block is logged and skips the remaining steps in it. Label,
            // phone and technical-means rows below still run.
            try {
                // The four parts are joined with no separator. For example, community "A",
                // building "1", unit "2" and room "301" show as "A12301".
                tv_hourse_adress.setText(empHousePropertyPo.getCommunityName() + empHousePropertyPo.getBuilding() + empHousePropertyPo.getHouseUnit() + empHousePropertyPo.getRoomNo());

                if (empHousePropertyPo.getReplaceDate() != null) {
                    tvHourseChangedate.setText(DateUtil.getString(empHousePropertyPo.getReplaceDate()));
                }
                if (!TextUtils.isEmpty(empHousePropertyPo.getHouseRemarks())) {
                    tv_hourse_remark.setText(empHousePropertyPo.getHouseRemarks());
                }

                // Runs last in the try block, so a failure in the lines above skips the state
                // lookup.
                setReplacementState();
            } catch (Exception e) {
                Log.e("HouseDetailActivity", "Failed to fill house details", e);
            }

            // This is only the initial text. setHouseLable overwrites it when its reply or failure
            // arrives.
            if (TextUtils.isEmpty(mLableStr)) {
                tv_hourse_lable.setText("无");
            }
            // The label row is shown whenever a property exists, even if no label was passed in.
            rl_hourse_lable.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(empHousePropertyPo.getHouseTelephone())) {
                tv_hourse_phone.setText(empHousePropertyPo.getHouseTelephone());
            } else {
                tv_hourse_phone.setText("无");
            }
            setHouseLable();
            setTechnicalMeans();
        }
    }

    /**
     * Scans the replacement-state list for entries whose code equals the property's displace
     * status, and shows each match's description. If several match, the last one wins. If none
     * match, the text stays unchanged. A null code in the list throws, and the catch in
     * initViewsAndEvents logs it.
     */
    private void setReplacementState() {
        List<ReplacementState> replacementStateList = iHousePropertyService.findReplacementState();
        if (replacementStateList != null && replacementStateList.size() > 0) {
            for (int i = 0; i < replacementStateList.size(); i++) {
                if (replacementStateList.get(i).getCode().equals(empHousePropertyPo.getDisplaceStatus())) {
                    tv_zhihuanzhuangtai.setText(replacementStateList.get(i).getDescription());
                }
            }
        }
    }

    /**
     * 设置房产标识
     */
    private void setHouseLable() {
        // The reply comes back through the listener after this method has returned. Type "2" and
        // the phone are passed through to LableControl as given.
        new LableControl(mContext).requestData(mPhone, empHousePropertyPo.getSourceHouseCodeNo(), "2").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(String result, String des) {
                // The reply may arrive after unbind has nulled this field, so it returns instead
                // of touching a released view.
                if (tv_hourse_lable == null) {
                    return;
                }
                // Both an empty result and a failure end with the same "无" text.
                if(TextUtils.isEmpty(result)){
                    tv_hourse_lable.setText("无");
                }else{
                    tv_hourse_lable.setText(result);
                }
            }

            @Override
            public void fail(String message) {
                if (tv_hourse_lable == null) {
                    return;
                }
                tv_hourse_lable.setText("无");
            }
        });
    }

    /**
     * Adds one inflated row per technical-means entry to the container. Rows are only appended and
     * never removed, so calling this again would duplicate them. For example, an entry named X
     * with number 3 shows X and "3次". An empty or null list adds nothing.
     */
    private void setTechnicalMeans() {
        if (empHousePropertyPo.getTechnicalMeansNumberInfoList() != null && empHousePropertyPo.getTechnicalMeansNumberInfoList().size() > 0) {
            TextView tv_hourse_technical_title;
            TextView tv_hourse_technical_number;
            View v;
            for (TechnicalMeansPo contInfo : empHousePropertyPo.getTechnicalMeansNumberInfoList()) {
                LayoutInflater inflater = LayoutInflater.from(this);
                if (!(inflater instanceof LayoutInflater)) {
                    v = inflater.inflate(R.layout.item_house_technical_means, null);
                } else {
                    v = XMLParseInstrumentation.inflate(inflater, R.layout.item_house_technical_means, null);
                }
                tv_hourse_technical_title = (TextView) v.findViewById(R.id.tv_hourse_technical_title);
                tv_hourse_technical_number = (TextView) v.findViewById(R.id.tv_hourse_technical_number);
                tv_hourse_technical_title.setText(contInfo.getTechnicalMeansName());
                tv_hourse_technical_number.setText(contInfo.getTechnicalMeansNumber() + "次");
                llayout_house_technical_means.addView(v);
            }
        }
    }
}
