/*
 * Shows one special task inside an order's detail screen, filling a card from an
 * SvcUserLevelTaskDetailBean and from the order detail loaded by workOrderId. onCreateView
 * inflates the card and initView finds its views and wires the expand/collapse toggle. initData
 * then loads services and the order, fills every field and attaches the click handlers, so it
 * depends on initView having run first. The inherited orderDetailInfo, set in initData, is shared
 * state read later by the navigation, phone and heating-fee handlers. The fragment passed in
 * supplies the customer record and the activity used by the phone action.
 */
package com.pridezo.emp.ui.order.container;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.map.dialog.NavigationDialog;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail card for a special task; it is also its own click listener, but only for the phone icon.
 */
public class SpecialTaskContainer extends BaseDetailsContainer implements View.OnClickListener{

    /**
     * Animates the collapsible section lly_put; built in initView once lly_put has been found.
     */
    private OrderDetailsInServiceAnimateManager animManager;
    private View lly_put;
    private IUserLevelTaskDetailService iUserLevelTaskDetailService;
    LinearLayout llStowAndUnfold;
    ImageView imgStowAndUnfold;
    TextView tvStowAndUnfold;
    private TextView  tv_plan_bumber,tv_up_to_time,tv_plan_check,tv_plan_person,tv_plan_phone,tv_plan_sign,tv_plan_adress
            , tv_plan_need,tv_navigation;
    private TextView tv_pay_status;
    private RelativeLayout rl_pay_status;
    private ImageView notmetRecordNum;
    TextView tvCopy;
    /**
     * Hidden house-remark editor whose text is still read back through getHousePropertyRemark.
     */
    private RestrictEditTextView restrictEditTextView;
    private IOrderDetailService iOrderDetailService;
    private ISysDictionaryService mSysDictionaryServiceImpl;
    private boolean flag = true;
    IHousePropertyService iHousePropertyService = null;
    /**
     * Set only by the remark lookup in initData; the navigation handler uses its own local lookup
     * instead.
     */
    HousePropertyPo  housePropertyPo= null;
    OrderDetailsInServiceCompleteMaintainFragment orderDetailsInServiceCompleteMaintainFragment =null;
    SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    /**
     * Key used in initData to load the order detail that the click handlers and fee query read.
     */
    int workOrderId;
    /**
     * Only stores the arguments; no view or service work happens until the later lifecycle calls.
     */
    public SpecialTaskContainer(Context context, OrderDetailsInServiceCompleteMaintainFragment orderDetailsInServiceCompleteMaintainFragment, SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean, int workOrderId) {
        super(context);
        this.svcUserLevelTaskDetailBean = svcUserLevelTaskDetailBean;
        this.workOrderId = workOrderId;
        this.orderDetailsInServiceCompleteMaintainFragment=orderDetailsInServiceCompleteMaintainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflates with a null root, so the container itself must attach the returned view.
        return inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.container_special_task,null) : inflater.inflate(R.layout.container_special_task,null);
    }

    @Override
    public void initView() {

        lly_put =  findViewById(R.id.lly_put);
        llStowAndUnfold = (LinearLayout) findViewById(R.id.llStowAndUnfold);
        imgStowAndUnfold = (ImageView) findViewById(R.id.imgStowAndUnfold);
        tvStowAndUnfold = (TextView) findViewById(R.id.tvStowAndUnfold);

        tv_plan_bumber = (TextView)findViewById(R.id.tv_plan_bumber);
        tv_up_to_time = (TextView)findViewById(R.id.tv_up_to_time);
        tv_plan_check =(TextView)findViewById(R.id.tv_plan_check);
        tv_plan_person = (TextView)findViewById(R.id.tv_plan_person);
        tv_plan_phone = (TextView)findViewById(R.id.tv_plan_phone);
        tv_plan_sign = (TextView)findViewById(R.id.tv_plan_sign);
        tv_plan_adress = (TextView)findViewById(R.id.tv_plan_adress);
        tv_plan_need =(TextView)findViewById(R.id.tv_plan_need);
        tv_navigation = (TextView)findViewById(R.id.tv_navigation);
        notmetRecordNum = (ImageView) findViewById(R.id.notmetRecordNum);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        rl_pay_status = (RelativeLayout)findViewById(R.id.rl_pay_status);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);

        // Remark editor: 50-character limit, counter starting at "0/50", hidden with GONE even
        // though initData may fill it.
        restrictEditTextView = (RestrictEditTextView) findViewById(R.id.restrictEditTextView);
        restrictEditTextView.setHint("请输入房产备注");
        restrictEditTextView.setBackgroundColor("#f1f0f0");
        restrictEditTextView.setmRestrictSize(50);
        restrictEditTextView.setmTvRestrict("0/50");
        restrictEditTextView.setTextColor("#585858");
        restrictEditTextView.setVisibility(View.GONE);
        animManager = new OrderDetailsInServiceAnimateManager(mContext, lly_put);
        // Each MethodInfo.onClickEventEnter/onClickEventEnd pair brackets a handler body for click
        // tracking.
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SpecialTaskContainer.class);
                // expand toggles the section and reports the state it ends in, so the arrow icon
                // and the label ("收起" when open, "显示全部" when closed) follow the real state.
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                    @Override
                    public void type(boolean isOpen) {
                        if (isOpen) {
                            imgStowAndUnfold.setImageResource(R.mipmap.up_arrow_969696_22);
                            tvStowAndUnfold.setText("收起");
                        } else {
                            imgStowAndUnfold.setImageResource(R.mipmap.down_arrow_969696_22);
                            tvStowAndUnfold.setText("显示全部");
                        }
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });

    }

    @Override
    public void initData() {


        // Everything runs in one try block, so an exception stops filling at that point and leaves
        // the remaining views unfilled; the error is only printed.
        try {
            this.iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
            // Assigns the inherited orderDetailInfo; every later use of the house property id
            // reads it from here.
            this.orderDetailInfo = this.iOrderDetailService.getOrderDetailInfo(this.workOrderId);
            iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SpecialTaskContainer.class);
                    // Copies the same task detail id that is shown in tv_plan_bumber, turned into
                    // text by concatenation.
                    ViewUtil.copyStringToClipboard(mContext,svcUserLevelTaskDetailBean.getUserLevelTaskDetailId()+"");
                    MethodInfo.onClickEventEnd();
                }
            });
            // The phone icon goes to this class's onClick rather than an inline listener.
            findViewById(R.id.plan_imgPhone).setOnClickListener(this);

            tv_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SpecialTaskContainer.class);
                    // Device location from BaseApplication is the default target and is parsed
                    // when the user clicks, not when initData runs.
                    double lat = Double.parseDouble(BaseApplication.latitude);
                    double lng = Double.parseDouble(BaseApplication.longitude);
                    // The house is looked up again on each click and stored in a local variable
                    // that shadows the field.
                    HousePropertyPo housePropertyPo = iHousePropertyService.findById(orderDetailInfo.getHousePropertyId());
                    // The house's photograph coordinates replace the device location only when
                    // both are non-empty; e.g. latitude "39.9" with an empty longitude keeps the
                    // device values for both.
                    if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getPhotographLatitude())
                            && !TextUtils.isEmpty(housePropertyPo.getPhotographLongitude())) {
                        lat = Double.parseDouble(housePropertyPo.getPhotographLatitude());
                        lng = Double.parseDouble(housePropertyPo.getPhotographLongitude());
                    }
                    new NavigationDialog(mContext, R.style.MDialog, lat, lng,
                            tv_plan_adress.getText().toString().trim()).show();
                    MethodInfo.onClickEventEnd();
                }
            });
            tv_plan_bumber.setText(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId()+"");

            // Badge by count: null or 0 hides it, 1 and 2 have their own icons, 3 or more share
            // one icon; a negative count matches no branch and leaves the layout's default
            // visibility.
            if (svcUserLevelTaskDetailBean.getNotmetRecordNum() != null && svcUserLevelTaskDetailBean.getNotmetRecordNum() != 0) {
                if ((svcUserLevelTaskDetailBean.getNotmetRecordNum() == 1)) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumone);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                } else if ((svcUserLevelTaskDetailBean.getNotmetRecordNum() == 2)) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumtwo);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                } else if (svcUserLevelTaskDetailBean.getNotmetRecordNum() >= 3) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumthree);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                }
            } else {
                notmetRecordNum.setVisibility(View.GONE);
            }


            // A null end time clears the text; otherwise the formatted date gets the "止" suffix.
            if (svcUserLevelTaskDetailBean.getTaskEndTime() == null) {
                tv_up_to_time.setText("");
            } else {
                tv_up_to_time.setText(DateUtil.getString(svcUserLevelTaskDetailBean.getTaskEndTime()) + "止");
            }

            // Joins task type and service class with "-" only when both are present: "A" and "B"
            // give "A-B", only "B" gives "B", neither gives an empty string.
            StringBuffer buffer = new StringBuffer();
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                buffer.append(svcUserLevelTaskDetailBean.getTaskTypeName());

            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getServiceClassName())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                    buffer.append("-").append(svcUserLevelTaskDetailBean.getServiceClassName());
                } else {
                    buffer.append(svcUserLevelTaskDetailBean.getServiceClassName());
                }
            }

            tv_plan_check.setText(buffer.toString());

            // The name is shortened by getNameMaxText, and the row is hidden when the raw name is
            // empty.
            tv_plan_person.setText(ViewDataUtils.getNameMaxText(svcUserLevelTaskDetailBean.getName()));

            if (StringUtil.isEmpty(svcUserLevelTaskDetailBean.getName())) {
                tv_plan_person.setVisibility(View.GONE);
            }

            tv_plan_phone.setText(svcUserLevelTaskDetailBean.getCellphone());



            // House and customer labels are joined with ","; if both are empty the row shows "--"
            // rather than blank.
            StringBuffer buffer1 = new StringBuffer();
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())) {
                buffer1.append(svcUserLevelTaskDetailBean.getHousePropertyLabel());

            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getCustomerLabel())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())) {
                    buffer1.append(",").append(svcUserLevelTaskDetailBean.getCustomerLabel());
                } else {
                    buffer1.append( svcUserLevelTaskDetailBean.getCustomerLabel());
                }

            }
            if (TextUtils.isEmpty(buffer1.toString())) {
                tv_plan_sign.setText("--");

            } else {
                tv_plan_sign.setText(buffer1.toString());
            }

            tv_plan_adress.setText(svcUserLevelTaskDetailBean.getServeAddr());

            //获取房产备注
            if(StringUtils.isEmpty(restrictEditTextView.getText().toString())) {
                housePropertyPo = iHousePropertyService.findById(orderDetailInfo.getHousePropertyId());
                if(housePropertyPo != null && StringUtils.isNotEmpty(housePropertyPo.getHouseRemarks())) {
                    restrictEditTextView.setText(housePropertyPo.getHouseRemarks());
                }
            }

            // Shows the task remark, or "--" when it is empty.
            if(StringUtils.isNotEmpty(svcUserLevelTaskDetailBean.getRemark())) {
                tv_plan_need.setText(svcUserLevelTaskDetailBean.getRemark());
            }else {
                tv_plan_need.setText("--");
            };

            // Called last because it reads orderDetailInfo, which is assigned at the start of this
            // method.
            getPayStatus();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The fee is queried by the order's house property id, so a house with no local record still
     * gets its fee row. The fee row is shown only when the heating flag equals "1"; a null flag
     * counts as not heating.
     */
    private void getPayStatus() {
        /*是否采暖服务*/
        if (TextUtils.equals("1",svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
            // The row is made visible before the query runs, so it stays visible with its layout
            // text if the request fails or returns empty data.
            rl_pay_status.setVisibility(View.VISIBLE);
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://api.service.example/v1/heatingService/queryHeatingFeeInfo"
                    , null, null, orderDetailInfo.getHousePropertyId(), new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String data, String model) {
                            // The shared progress indicator is closed only on success; requestFail
                            // does nothing.
                            CustomProgress.closeprogress();
                            // With empty data no text is set and no listener is attached, so the
                            // row cannot be clicked.
                            if(!TextUtils.isEmpty(data)) {
                                tv_pay_status.setText(data);
                                TextUtils.equals("无",data);
                                // Opens the fee detail screen for the same house property id that
                                // was queried.
                                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, SpecialTaskContainer.class);
                                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                                        intent.putExtra("housePropertyId",orderDetailInfo.getHousePropertyId());
                                        mContext.startActivity(intent);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                            }
                        }
                        @Override
                        public void requestFail(String url, String data, int statusCode, String model) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SpecialTaskContainer.class);
        if (v.getId() == R.id.plan_imgPhone) {
            // Records the call-button event before any phone number is resolved, so it is logged
            // even when no number is found.
            ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "按钮",
                    "上门后--拨打电话", "B_APP_SVR_ORDER_D2DAFT_BTN_D2DAFTCALL", "否",
                    "页面点击", "专项单", "");

            // Gathers distinct non-empty numbers in priority order: contact mobile, registered
            // mobile, then customer cellphones 1 to 3. The contains checks drop repeats, e.g.
            // contact "A", registered "A" and cellphone1 "B" give [A, B].
            List<String> telephones = new ArrayList<>();
            if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(orderDetailInfo.getContactsMobile())) {
                telephones.add(orderDetailInfo.getContactsMobile());

            }
            if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(orderDetailInfo.getRegisterMobile()) && !telephones.contains(orderDetailInfo.getRegisterMobile())) {
                telephones.add(orderDetailInfo.getRegisterMobile());

            }
            // The customer record comes from the fragment and may be null, in which case only the
            // order's two numbers are considered.
            EmpCustomerPo empCustomerPo = orderDetailsInServiceCompleteMaintainFragment.getCustomerPo();
            if (empCustomerPo != null) {
                if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(empCustomerPo.getCellphone1()) && !telephones.contains(empCustomerPo.getCellphone1())) {
                    telephones.add(empCustomerPo.getCellphone1());

                }
                if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(empCustomerPo.getCellphone2()) && !telephones.contains(empCustomerPo.getCellphone2())) {
                    telephones.add(empCustomerPo.getCellphone2());

                }
                if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(empCustomerPo.getCellphone3()) && !telephones.contains(empCustomerPo.getCellphone3())) {
                    telephones.add(empCustomerPo.getCellphone3());

                }
            }
            // More than one number opens a picker dialog, exactly one is dialed directly, and none
            // shows a toast on the fragment's activity.
            if (telephones.size() > 1) {
                MyDialog.dialogAllTephones(mContext, telephones, null);

            } else if (telephones.size() == 1) {
                PhoneUtils.call(mContext, telephones.get(0));

            } else {
                ToastAlone.showToastShort(orderDetailsInServiceCompleteMaintainFragment.getActivity(), "没有获取到电话");
            }
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public String getHousePropertyRemark() {
        return restrictEditTextView.getText();
    }
}
