/*
 * Shows one gas meter's details as read-only text and launches screens for its protection card,
 * card, purchase history and verification images. The meter comes from the launching bundle when
 * online is 1, or else from the local customer-info service by meterId. setdata fills every view
 * from that meter object and then asks the server for the total purchased gas. getContactTag runs
 * on each resume to rebuild the contract tag chips. empMeterInfoPo is shared state: the click
 * listeners, showMenu and both network requests all read it, so setdata must run after the bundle
 * values are read.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.XCFlowRightLayout;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MeterCardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_table_type)
    TextView tv_table_type;
    @BindView(R.id.tv_table_num)
    TextView tv_table_num;
    @BindView(R.id.tv_table_direction)
    TextView tv_table_direction;
    @BindView(R.id.tv_table_date)
    TextView tv_table_date;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_identifying)
    TextView tv_identifying;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_install_state)
    TextView tv_install_state;
    @BindView(R.id.cb_private_show)
    TextView cb_private_show;
    @BindView(R.id.rl_private)
    RelativeLayout rl_private;
    @BindView(R.id.img_ic_right)
    ImageView img_ic_right;
    @BindView(R.id.tv_biaoneiyuliang)
    TextView tv_biaoneiyuliang;
    @BindView(R.id.tv_c_baseBalance)
    TextView tv_c_baseBalance;
    @BindView(R.id.tv_fanghuka_show)
    TextView tv_fanghuka_show;
    @BindView(R.id.tv_fanghuka)
    TextView tv_fanghuka;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_subject_flag)
    TextView tv_subject_flag;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.tv_contract_tag)
    TextView tv_contract_tag;
    @BindView(R.id.tv_verification_date)
    TextView tv_verification_date;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.layout_verification_image)
    RelativeLayout layout_verification_image;
    @BindView(R.id.tv_verification_image_show)
    TextView tv_verification_image_show;
    @BindView(R.id.rly_subject_flag)
    RelativeLayout rly_subject_flag;
    @BindView(R.id.rly_bluetooth)
    RelativeLayout rly_bluetooth;
    @BindView(R.id.rly_property)
    RelativeLayout rly_property;
    @BindView(R.id.rly_contract_tag)
    RelativeLayout rly_contract_tag;

    @BindView(R.id.tv_expiration_date)
    TextView tv_expiration_date;
    @BindView(R.id.tv_shangcidushu)
    TextView tv_shangcidushu;

    @BindView(R.id.tv_shangcicaobiao)
    TextView tv_shangcicaobiao;
    @BindView(R.id.tv_yejingyongliang)
    TextView tv_yejingyongliang;
    @BindView(R.id.tv_kuse_num)
    TextView tvKuseNum;
    @BindView(R.id.tv_total_gas)
    TextView tv_total_gas;
    @BindView(R.id.tv_production_date)
    TextView tv_production_date;
    @BindView(R.id.rly_card_direction_id)
    RelativeLayout rly_card_direction_id;
    @BindView(R.id.item_task_lable)
    XCFlowRightLayout item_task_lable;

    /**
     * Id used for the local lookup in setdata when online is not 1.
     */
    String meterId = "";
    /**
     * Meter shown on screen; comes from the bundle, or is replaced by the local lookup, and may be
     * null, which leaves every view with its layout text.
     */
    EmpMeterInfoPo empMeterInfoPo;
    /**
     * Only the value 1 keeps the bundled meter; any other value, including the 0 that getInt
     * returns when the key is absent, reloads the meter by meterId.
     */
    int online;
    /**
     * "2" marks a residential customer and turns on the contract tag row and the verification
     * rows; defaults to an empty string when not passed.
     */
    private String familyType;
    SysDictionaryServiceImpl mSysDictionaryServiceImpl;

    @Override
    protected void initByBundle(Bundle extras) {
        meterId = extras.getString("meterId");
        empMeterInfoPo = (EmpMeterInfoPo) extras.getSerializable("meter");
        online = extras.getInt("online");
        // The default keeps familyType non-null, so the TextUtils.equals checks against "2" simply
        // fail when the extra is missing.
        familyType = extras.getString("familyType", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_card_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(this);
        // Fills the labels before the listeners are attached; the two click handlers below decide
        // what to do by reading those label texts.
        setdata();

        rly_property.setOnClickListener(v -> {
            // setdata writes "已安装" into this label only when protection card info is non-null, so
            // a click opens the protection card screen only for meters that have one.
            if (tv_fanghuka.getText().equals("已安装")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("protectionCardInfo", empMeterInfoPo.getProtectionCardInfo());
                bundle.putSerializable("subjectFlag", empMeterInfoPo.getSubjectFlag());
                readyGo(ProtectionCardActivity.class, bundle);
            }
        });
        rly_bluetooth.setOnClickListener(v -> {
            // setdata writes "无" when cardInfo is null, so any other text, the card number, lets
            // the click through to the card message screen.
            if (!tv_card.getText().equals("无")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", empMeterInfoPo.getCardInfo());
                readyGo(CardMessageActivity.class, bundle);
            }
        });

        // Residential customers also get the contract tag row, which getContactTag fills on
        // resume.
        if (TextUtils.equals(familyType, "2")) {
            //居民客户
            rly_contract_tag.setVisibility(View.VISIBLE);
        }
    }

    private void setdata() {
        // A value of 1 means the caller already passed a full meter object; otherwise it is
        // fetched from the service and may replace the bundled one with null.
        if (online != 1) {
            empMeterInfoPo = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getMeterInfoDetail(meterId);
        }

        // Any exception while filling views is printed and stops the rest of the fill, leaving
        // later views with their layout text and skipping getBuyTotalGas.
        try {
            if (empMeterInfoPo != null) {
                tv_state.setText(empMeterInfoPo.getStatusName());
                tv_type.setText(empMeterInfoPo.getGasTypeName());
                // Java string concatenation shows a null code or description as the word null,
                // e.g. "null:null" when both are missing.
                tv_table_type.setText(empMeterInfoPo.getMeterDescCodeNo() + ":" + empMeterInfoPo.getMeterDesc());
                tv_table_num.setText(empMeterInfoPo.getRealSteelGrade());//钢印表套表钢印数
                tv_table_direction.setText(empMeterInfoPo.getInsertCardDirectionName());//insertCardDirectionName
                tv_table_date.setText(DateUtil.getString(empMeterInfoPo.getInstallDate()));
                tv_left.setText(DateUtil.getString(empMeterInfoPo.getWarrantyBeginDate()));
                tv_right.setText(DateUtil.getString(empMeterInfoPo.getWarrantyEndDate()));
                tv_company.setText(empMeterInfoPo.getComanyCodeNoName());
                tv_identifying.setText(empMeterInfoPo.getInOutFlagName());
                tv_location.setText(empMeterInfoPo.getMeterLocationName());
                // Three outcomes: null or empty gives "空", exactly "0" gives "否", and any other
                // value, such as "1", gives "是".
                cb_private_show.setText((empMeterInfoPo.getWhetherToConnectPrivately() == null || TextUtils.isEmpty(empMeterInfoPo.getWhetherToConnectPrivately())) ? "空" :
                        (TextUtils.equals(empMeterInfoPo.getWhetherToConnectPrivately(), "0")) ? "否" : "是");
                //单户不展示    多户才展示主户、次户属性
                if (TextUtils.isEmpty(empMeterInfoPo.getSubjectFlag()) || TextUtils.equals("0", empMeterInfoPo.getSubjectFlag().substring(0, 1))) {
                    // Reached when subjectFlag is empty or its first character is 0, e.g. "01"; a
                    // first character such as "1" shows the row in the else branch. The empty
                    // check comes first, so substring never runs on an empty string.
                    rl_private.setVisibility(View.GONE);
                } else {
                    rl_private.setVisibility(View.VISIBLE);
                }
                // Numeric fields are written only when non-null, so a missing value keeps the
                // layout's default text; appending "" turns a number such as 12.5 into "12.5".
                if (empMeterInfoPo.getLastMechanicalMeterCount() != null) {
                    tv_shangcidushu.setText(empMeterInfoPo.getLastMechanicalMeterCount() + "");
                }
                if (empMeterInfoPo.getElecMeterRemainVolume() != null) {
                    tv_biaoneiyuliang.setText(empMeterInfoPo.getElecMeterRemainVolume() + "");
                }
                if (empMeterInfoPo.getAccountBalance() != null) {
                    tv_c_baseBalance.setText(empMeterInfoPo.getAccountBalance() + "");
                }
                if (empMeterInfoPo.getElecMeterBase() != null) {
                    tv_yejingyongliang.setText(empMeterInfoPo.getElecMeterBase() + "");
                }
                tv_shangcicaobiao.setText(DateUtil.getString(empMeterInfoPo.getLastReadMeterTime()));
                // Switches between two labels: the clickable installed label with its arrow, or
                // the plain "未安装" label with the arrow hidden.
                if (empMeterInfoPo.getProtectionCardInfo() != null) {
                    tv_fanghuka.setText("已安装");
                    img_ic_right.setVisibility(View.VISIBLE);
                    tv_fanghuka.setVisibility(View.VISIBLE);
                    tv_fanghuka_show.setVisibility(View.GONE);
                } else {
                    tv_fanghuka.setVisibility(View.GONE);
                    tv_fanghuka_show.setVisibility(View.VISIBLE);
                    tv_fanghuka_show.setText("未安装");
                    img_ic_right.setVisibility(View.GONE);
                }
                if (empMeterInfoPo.getCardInfo() != null) {
                    tv_card.setText(empMeterInfoPo.getCardInfo().getCardNo());
                } else {
                    tv_card.setText("无");
                }
                // A null or empty number shows "无" instead of a blank.
                if (!StringUtil.isEmpty(empMeterInfoPo.getSpNumber())) {
                    tvKuseNum.setText(empMeterInfoPo.getSpNumber());
                } else {
                    tvKuseNum.setText("无");
                }
                if (empMeterInfoPo.getMakeYearMonth() != null) {
                    tv_production_date.setText(DateUtil.getString(empMeterInfoPo.getMakeYearMonth()));
                } else {
                    tv_production_date.setText("无");
                }
                //只有居民用气类型的客户才展示 检定过期日期
                if (TextUtils.equals(familyType, "2")) {
                    //检定过期日
                    rly_verification_date.setVisibility(View.VISIBLE);
                    // Formatted with the dotted year-month-day pattern; a missing date shows "无".
                    if (empMeterInfoPo.getVerificationDate() != null)
                        tv_verification_date.setText(DateUtils.getFormatDate(empMeterInfoPo.getVerificationDate(), DateUtils.FMT_YMD_POINT));
                    else
                        tv_verification_date.setText("无");
                    //居民客户检定报告图片
                    layout_verification_image.setVisibility(View.VISIBLE);
                    // Read-only grid of up to four images, so the camera and delete callbacks
                    // below never need to act.
                    image_list_view_verification_image.setImageMaxSize(4);
                    image_list_view_verification_image.setEdit(false);
                    List<VerificationImagePo> verificationReportDTOList = empMeterInfoPo.getVerificationReportDTOList();
                    if (verificationReportDTOList != null && verificationReportDTOList.size() > 0) {
                        List<String> urls = new ArrayList<>();
                        for (VerificationImagePo verificationImagePo : verificationReportDTOList) {
                            // Each report contributes one entry: its image path, or its summary
                            // when the path is empty.
                            if (TextUtils.isEmpty(verificationImagePo.getImagePath())) {
                                urls.add(verificationImagePo.getImageSummary());
                            } else {
                                urls.add(verificationImagePo.getImagePath());
                            }
                        }
                        image_list_view_verification_image.setImageData(urls);
                    } else {
                        // With no reports the grid is hidden and the placeholder text shows "无".
                        image_list_view_verification_image.setVisibility(View.GONE);
                        tv_verification_image_show.setText("无");
                    }

                    image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
                        @Override
                        public void camera(int index) {

                        }

                        @Override
                        public void onItemClick(int index) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("image_index", index);
                            bundle.putBoolean("isSee", true);
                            bundle.putBoolean("image_delete", false);
                            bundle.putBoolean(IntentKey.DOWNLOAD, false);
                            // The list the grid currently holds is passed to the viewer together
                            // with the tapped index, with deletion and download turned off.
                            bundle.putSerializable("image_urls", (Serializable) image_list_view_verification_image.getImageData());
                            readyGo(ImageViewActivity.class, bundle);
                        }

                        @Override
                        public void delete(int index) {

                        }
                    });
                }
                // Called for every loaded meter; getBuyTotalGas itself drops all but card meters.
                getBuyTotalGas();

            }

        } catch (Exception e) {
            // Errors are only logged; the screen stays with whatever was filled so far.
            e.printStackTrace();
        }
    }

    /**
     * Opens the purchase history for the loaded meter's id; with no meter or no id it shows a
     * toast instead.
     */
    public void showMenu(View view) {

        if (empMeterInfoPo != null && empMeterInfoPo.getMeterId() != null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("meterId", empMeterInfoPo.getMeterId());
            readyGo(BuyGasHistoryActivity.class, mBundle);
        } else {
            showToast("暂无购气历史");
        }


    }

    /**
     * 获取累计购气量
     */
    private void getBuyTotalGas() {
        // Only card-type meters are queried, and only with a network connection; otherwise the
        // total gas view keeps its layout text.
        if (empMeterInfoPo != null && MeterType.CARD.getCode().equals(empMeterInfoPo.getMeterType())) {
            if (NetStateUtil.checkNet(mContext)) {
                // Sends the meter's account, contract, serial number, base reading, remaining
                // volume, company code, balance and id; String.valueOf turns a null boxed value
                // into the text "null".
                HttpRequestHelper.getInstance().meterCheckComputationInfo("https://service.example/v1/master-data/goldenCardMaterInfo/getCompareMeterInfo", this, TAG_LOG,
                        String.valueOf(empMeterInfoPo.getContractAccountId()), String.valueOf(empMeterInfoPo.getContractNo()),
                        String.valueOf(empMeterInfoPo.getMeterSerialNo()), String.valueOf(empMeterInfoPo.getElecMeterBase()),
                        String.valueOf(empMeterInfoPo.getElecMeterRemainVolume()), empMeterInfoPo.getComanyCodeNo(),
                        String.valueOf(empMeterInfoPo.getAccountBalance()), empMeterInfoPo.getMeterId(), new RequestListener() {
                            @Override
                            public void requestSuccess(String requestUrl, String results, String msg) {
                                try {
                                    // Reads "ljgmenge" from the JSON body as a double, e.g. 120.0
                                    // shows as "120.0"; getDouble throws when the key is missing
                                    // or not numeric, the catch below logs it, and the view is
                                    // left unchanged.
                                    if (StringUtils.isNotEmpty(results)) {
                                        JSONObject jsonObject = new JSONObject(results);
                                        Double ljgmenge = jsonObject.getDouble("ljgmenge");
                                        tv_total_gas.setText(ljgmenge + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void requestFail(String requestUrl, String results, int code, String msg) {
                            }

                        });
            }
        }
    }

    /**
     * 根据合同获取用户标签
     */
    private void getContactTag() {
        // Needs a loaded meter and a connection; the progress dialog opened here is closed in both
        // callbacks, so every path that reaches the request also dismisses it.
        if (empMeterInfoPo != null && NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().bigDataBusinessLabelList("https://service.example/v1/bigDataBusinessLabelList", this, TAG_LOG,
                    String.valueOf(empMeterInfoPo.getContractNo()), new RequestListener() {
                        @Override
                        public void requestSuccess(String requestUrl, String results, String msg) {
                            CustomProgress.closeprogress();
                            try {
                                // An empty body hides the chip layout and shows "无" in the plain
                                // label.
                                if (TextUtils.isEmpty(results)) {
                                    item_task_lable.setVisibility(View.GONE);
                                    tv_contract_tag.setVisibility(View.VISIBLE);
                                    tv_contract_tag.setText("无");
                                } else {
                                    item_task_lable.setVisibility(View.VISIBLE);
                                    tv_contract_tag.setVisibility(View.GONE);
                                    // Splits on the full-width semicolon "；", e.g. "A；B" gives two
                                    // chips; ASCII semicolons do not split. Trailing empty pieces
                                    // are dropped by String.split.
                                    List<String> list = Arrays.asList(results.split("；"));
                                    addTabView(item_task_lable, list);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void requestFail(String requestUrl, String results, int code, String msg) {
                            CustomProgress.closeprogress();
                        }

                    });
        }
    }

    /**
     * Builds one small grey bordered TextView per non-empty entry and adds it to the flow layout;
     * an empty inner piece such as the middle of "A；；B" gets no view.
     */
    private void addTabView(XCFlowRightLayout linearWord, List<String> technicalConfigs) {
        //清除view
        if (technicalConfigs != null && technicalConfigs.size() > 0) {
            // Old chips are removed first so repeated resumes do not stack duplicates; with a null
            // or empty list nothing is cleared or added.
            linearWord.removeAllViews();
            // One params object is shared by every chip, giving each a 5dp left and bottom margin
            // and none on the right or top.
            ViewGroup.MarginLayoutParams mMParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            mMParams.rightMargin = 0;
            mMParams.leftMargin = DensityUtils.dip2px(mContext, 5.f);
            mMParams.topMargin = 0; //纵向的外间距
            mMParams.bottomMargin = DensityUtils.dip2px(mContext, 5.f);
            for (int i = 0; i < technicalConfigs.size(); i++) {
                final TextView tabTextView = new TextView(mContext);
                if (!TextUtils.isEmpty(technicalConfigs.get(i))) {
                    tabTextView.setText(technicalConfigs.get(i));
                    tabTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    tabTextView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_la666666_radius2));
                    tabTextView.setTextSize(10);
                    tabTextView.setGravity(Gravity.CENTER);
                    // Padding is 5dp left and right and 2dp top and bottom, converted to pixels
                    // for the screen density.
                    tabTextView.setPadding(DensityUtils.dip2px(mContext, 5),
                            DensityUtils.dip2px(mContext, 2),
                            DensityUtils.dip2px(mContext, 5),
                            DensityUtils.dip2px(mContext, 2));
                    tabTextView.setIncludeFontPadding(false);
                    tabTextView.setTag("1");
                    linearWord.addView(tabTextView, mMParams);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after initViewsAndEvents, so the tags are
        // fetched again each time the screen comes back, for example after returning from one of
        // the detail screens.
        getContactTag();
    }
}
