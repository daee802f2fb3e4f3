/*
 * Compound view for an order screen that inflates a layout with five tappable rows (ticket
 * printing, check-order photos, service-order photos, alarm test and electronic invoice) and
 * handles their clicks itself. The host calls the flag setters (setCheck, setShowDailyPrint,
 * setOffLine, the print bean setters) and then setViewData, which stores the order data and
 * recomputes visibility through setViewShow; setAlarmTestData and setInvoiceManyCompany can then
 * show further rows. Photo rows open SecurityCheckNoticeActivity for a result, and the host must
 * pass its own onActivityResult here so the returned image maps are kept; cannotDo later checks
 * those maps. The alarm and invoice rows run HTTP queries behind a progress dialog that every
 * success and failure callback closes.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.InvoiceResultBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.alarm.AlarmInfoActivity;
import com.pridezo.emp.ui.alarm.bean.CustomerAndAlarmInfoBean;
import com.pridezo.emp.ui.alarm.bean.DeviceStatusBean;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.ElectronInvoiceActivity;
import com.pridezo.emp.ui.order.InvoiceCheckActivity;
import com.pridezo.emp.ui.order.securitycheck.SecurityCheckNoticeActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own rows; init registers four of them and setAlarmTestData
 * registers the alarm row.
 */
public class PrintSmallTicketImageView extends FrameLayout implements View.OnClickListener {

    /**
     * The bound fields are assigned by id in ButterKnife.bind inside init, so they are null until
     * init has run.
     */
    @BindView(R.id.llayout_print)
    RelativeLayout llayout_print;
    @BindView(R.id.llayout_image)
    RelativeLayout llayout_image;
    @BindView(R.id.rlAlarmTest)
    RelativeLayout rlAlarmTest;
    @BindView(R.id.vAlarmTestLine)
    View vAlarmTestLine;
    @BindView(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;
    @BindView(R.id.llayout_image_msg)
    TextView llayout_image_msg;
    @BindView(R.id.llayout_daily_image)
    RelativeLayout llayout_daily_image;
    @BindView(R.id.llayout_daily_image_msg)
    TextView llayout_daily_image_msg;
    @BindView(R.id.rl_electron_invoice)
    RelativeLayout rl_electron_invoice;
    @BindView(R.id.tv_electron_invoice)
    TextView tv_electron_invoice;
    /**
     * Obtained from ServiceFactory in init and used only by setInvoiceManyCompany to read each
     * company's invoice flag.
     */
    private SvcCompanyInfoService mSvcCompanyInfoService;

    private String mWorkId;
    private String mName;
    private String mAddress;
    /**
     * Image maps returned by the photo screen: the first for check-order photos (request
     * INTENT_CODE), the second for service-order photos (INTENT_ORDER_CODE). Each is sent back to
     * that screen on the next tap, and an empty map makes cannotDo return true.
     */
    private SerialMap<String, String> mImageUrl = new SerialMap<>();
    private SerialMap<String, String> mOrderImageUrl = new SerialMap<>();
    /**
     * Set by setViewData; it only takes effect while isCheck is true, where it shows the print
     * row, picks the hint text and decides whether the main ticket bean is sent to printing.
     */
    private boolean isShowPrintBtn = false;
    /**
     * isOffLine and housePropertyId are forwarded to both photo screens, and housePropertyId is
     * also the key of the alarm query.
     */
    private boolean isOffLine = false;

    private SmallTicketPrintBean mSmallTicketPrintBean;
    private SmallTicketPrintBean mDailyTicketBean;
    /**
     * Read by setViewShow, so it must be set before setViewData; it shows the print row and the
     * service-photo row and adds mDailyTicketBean to the print extras.
     */
    private boolean isShowDailyPrint = false;
    private String housePropertyId;
    /**
     * Order type 1 makes setViewShow hide the invoice, service-photo and alarm rows; the value is
     * also forwarded to both photo screens.
     */
    private int mOrderType;
    /**
     * Request code for check-order photos; onActivityResult also expects it as the result code for
     * both photo requests.
     */
    public static final int INTENT_CODE = 1001;
    public static final int INTENT_ORDER_CODE = 1002;
    /**
     * Defaults to true, so the hint, check-photo row and divider appear unless setCheck(false) is
     * called before setViewData or setAlarmTestData.
     */
    private boolean isCheck = true;
    private String familyType;
    /**
     * Added to the print extras whenever it is non-null.
     */
    private SmallTicketPrintBean mSaleBean;

    /**
     * Each of the four constructors ends in init, so the layout is inflated and bound however the
     * view is created.
     */
    public PrintSmallTicketImageView(Context context) {
        super(context);
        init();
    }

    public PrintSmallTicketImageView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrintSmallTicketImageView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PrintSmallTicketImageView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shows or hides the alarm test row. With isCheck false it also hides the print, hint, photo
     * and divider views. setViewShow never shows this row, so call this after setViewData; a later
     * setViewData with order type 1 hides it again.
     */
    public void setAlarmTestData(boolean isShowAlarmTest) {
        if (isShowAlarmTest) {
            rlAlarmTest.setOnClickListener(this);
            rlAlarmTest.setVisibility(VISIBLE);
            if (!isCheck) {
                llayout_print.setVisibility(GONE);
                tv_bottom_hint.setVisibility(GONE);
                llayout_image.setVisibility(GONE);
                vAlarmTestLine.setVisibility(GONE);
            }
        } else {
            rlAlarmTest.setVisibility(GONE);
        }
    }

    /**
     * 方法描述：设置工单数据
     */
    public void setViewData(int orderType, String workId, String name, String address, Boolean isShowPrintBtn, SmallTicketPrintBean smallTicketPrintBean) {
        // isShowPrintBtn is a Boolean unboxed into a primitive field, so it must not be null.
        mWorkId = workId;
        mName = name;
        mAddress = address;
        this.isShowPrintBtn = isShowPrintBtn;
        mOrderType = orderType;
        // A null bean keeps whatever setPrintData or an earlier call stored.
        if (smallTicketPrintBean != null)
            mSmallTicketPrintBean = smallTicketPrintBean;
        setViewShow();
    }

    public void setDailyTicketBean(SmallTicketPrintBean dailyTicketBean) {
        mDailyTicketBean = dailyTicketBean;
    }

    public void setShowDailyPrint(boolean isShowDailyPrint) {
        this.isShowDailyPrint = isShowDailyPrint;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPrintData(SmallTicketPrintBean smallTicketPrintBean) {
        mSmallTicketPrintBean = smallTicketPrintBean;
    }

    public void setOffLine(boolean isOffLine, String housePropertyId) {
        this.isOffLine = isOffLine;
        this.housePropertyId = housePropertyId;
    }

    public void setFamilyType(String familyT) {
        this.familyType = familyT;
    }

    public void setSaleBean(SmallTicketPrintBean mSaleBean) {
        this.mSaleBean = mSaleBean;
    }

    /**
     * Inflates the layout into this view, binds the fields, wires the click listeners and shows
     * the invoice row for single-company users whose invoice flag is 1.
     */
    private void init() {
        LayoutInflater myinflate = LayoutInflater.from(getContext());
        if (myinflate instanceof LayoutInflater) {
            XMLParseInstrumentation.inflate(myinflate, R.layout.view_print_small_ticket_image, this);
        } else {
            myinflate.inflate(R.layout.view_print_small_ticket_image, this);
        }
        // Binding has to come before the listener calls below, which read the bound fields.
        ButterKnife.bind(this, this);

        llayout_print.setOnClickListener(this);
        llayout_image.setOnClickListener(this);
        llayout_daily_image.setOnClickListener(this);
        rl_electron_invoice.setOnClickListener(this);
        mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);

        // 非多公司且用户开通电子发票时，显示电子发票入口
        if (!BaseApplication.getInstance().isManyCompany() && BaseApplication.getInstance().getUserBean().electronicInvoiceOnDemandFlag == 1) {
            rl_electron_invoice.setVisibility(VISIBLE);
        }
    }

    /**
     * Resets the print, hint, check-photo and divider views to gone, then shows them again from
     * isCheck, isShowPrintBtn, isShowDailyPrint and mOrderType, so a repeat call after a flag
     * change gives a consistent state. For example, isCheck false and isShowDailyPrint true leave
     * only the print and service-photo rows visible; the hint text is set but the hint stays
     * hidden. The invoice and alarm rows are only ever hidden here, never shown.
     */
    public void setViewShow() {
        llayout_print.setVisibility(GONE);
        tv_bottom_hint.setVisibility(GONE);
        llayout_image.setVisibility(GONE);
        vAlarmTestLine.setVisibility(GONE);

        if (isCheck) {
            tv_bottom_hint.setVisibility(VISIBLE);
            llayout_image.setVisibility(VISIBLE);
            vAlarmTestLine.setVisibility(VISIBLE);
            if (isShowPrintBtn) {
                llayout_print.setVisibility(VISIBLE);
                tv_bottom_hint.setText("请打印工单小票交付客户签字后拍照上传");
            } else {
                tv_bottom_hint.setText("请将纸质安检工单拍照上传");
            }
        }


        // Daily printing shows the print row even when isCheck is false, and its hint text
        // replaces the one chosen above.
        if (isShowDailyPrint) {
            llayout_print.setVisibility(VISIBLE);
            llayout_print.setVisibility(VISIBLE);
            tv_bottom_hint.setText("请打印工单小票交付客户签字后拍照上传");
        }

        // Reset each time so that turning the daily flag off and calling again hides the
        // service-photo row.
        llayout_daily_image.setVisibility(GONE);

        if (isShowDailyPrint) {
            llayout_daily_image.setVisibility(VISIBLE);
        }
        if (mOrderType == 1) {
            rl_electron_invoice.setVisibility(GONE);
            llayout_daily_image.setVisibility(GONE);
            rlAlarmTest.setVisibility(GONE);
        }
    }

    /**
     * 方法描述：多公司时，任一公司开通电子发票则显示电子发票入口
     */
    public void setInvoiceManyCompany(List<String> meterCompanyIds) {
        // Acts only for multi-company users with a non-empty list. It looks up each company in
        // order and stops at the first whose flag equals the string "1"; missing records are
        // skipped. It only ever shows the row, so when no company matches, the visibility set by
        // init or setViewShow stays. Called after setViewData, it can show the row again for order
        // type 1.
        if (BaseApplication.getInstance().isManyCompany() && meterCompanyIds != null && meterCompanyIds.size() > 0) {
            for (String companyId : meterCompanyIds) {
                SvcCompanyInfoPo svcCompanyInfoPo = mSvcCompanyInfoService.findSvcCompanyInfoByCompanyId(companyId);
                if (svcCompanyInfoPo != null && "1".equals(svcCompanyInfoPo.getElectronicInvoiceOnDemandFlag())) {
                    rl_electron_invoice.setVisibility(VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * 方法描述：判断当前是否有子view显示
     */
    public boolean isVisibleView() {
        // Counts only the five tappable rows; the hint and the divider are ignored.
        if ((llayout_print.getVisibility() == VISIBLE) || (llayout_image.getVisibility() == VISIBLE)
                || (llayout_daily_image.getVisibility() == VISIBLE) || (rlAlarmTest.getVisibility() == VISIBLE)
                || (rl_electron_invoice.getVisibility() == VISIBLE)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventEnd at the bottom; the HTTP callbacks below run later, outside
        // that pair.
        MethodInfo.onClickEventEnter(v, PrintSmallTicketImageView.class);
        switch (v.getId()) {
            // Service-order photos: the same extras as the check-order row plus type "5", with the
            // service image map and request INTENT_ORDER_CODE, so onActivityResult stores the
            // reply in mOrderImageUrl.
            case R.id.llayout_daily_image:
                Intent dailyIntent = new Intent(getContext(), SecurityCheckNoticeActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("imageurl", mOrderImageUrl);
                bd.putString("address", mAddress);
                bd.putString("name", mName);
                bd.putString("workId", mWorkId);
                bd.putInt("orderType", mOrderType);
                bd.putBoolean("isOffLine", isOffLine);
                bd.putString("housePropertyId", housePropertyId);
                bd.putString("type", "5");

                // The cast needs the view's context to be an Activity; the result goes to that
                // Activity, which must forward it to onActivityResult here.
                dailyIntent.putExtras(bd);
                ((Activity) getContext()).startActivityForResult(dailyIntent, INTENT_ORDER_CODE);
                break;
            // Check-order photos, sent with the check image map under request INTENT_CODE.
            case R.id.llayout_image:
                Intent intent = new Intent(getContext(), SecurityCheckNoticeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageurl", mImageUrl);
                bundle.putString("address", mAddress);
                bundle.putString("name", mName);
                bundle.putString("workId", mWorkId);
                bundle.putInt("orderType", mOrderType);
                bundle.putBoolean("isOffLine", isOffLine);
                bundle.putString("housePropertyId", housePropertyId);

                intent.putExtras(bundle);
                ((Activity) this.getContext()).startActivityForResult(intent, INTENT_CODE);
                break;
            case R.id.llayout_print:
                // Nothing happens while the main ticket bean is null, even if a daily or sale bean
                // is set.
                if (mSmallTicketPrintBean != null) {
                    Intent printIntent = new Intent((Activity) this.getContext(), BluetoothActivity.class);
                    Bundle bd1 = new Bundle();
                    // type 2 and familyType are always sent. The main bean is added only when the
                    // check print button is on, the daily bean when daily printing is on (it may
                    // be null), and the sale bean when it is set.
                    bd1.putInt("type", 2);
                    bd1.putString("familyType", familyType);
                    if (isCheck && isShowPrintBtn) {
                        bd1.putSerializable("smalTicketPrintBean", mSmallTicketPrintBean);
                    }
                    if (isShowDailyPrint) {
                        bd1.putSerializable("dailyBean", mDailyTicketBean);
                    }
                    if (mSaleBean != null) {
                        bd1.putSerializable("saleBean", mSaleBean);
                    }
                    printIntent.putExtras(bd1);
                    // Started without a request code, so this view receives no result from
                    // printing.
                    this.getContext().startActivity(printIntent);
                }
                break;
            // Fetches the alarm devices for housePropertyId and keeps those whose smart-device
            // flag is 1. No match shows a message, one match goes straight to clickIntent, and two
            // or more open a popup whose tapped position indexes intellectAlarmData.
            case R.id.rlAlarmTest:
                CustomProgress.openprogress(getContext());
                HttpRequestHelper.getInstance().alarmInfoQuery("https://app.example/v1/alarm/info/query", null, "PrintSmallTicketImageView", housePropertyId, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String responseContent, String msg) {
                        CustomProgress.closeprogress();
                        List<DeviceStatusBean> list = JsonUtils.json2List(responseContent, DeviceStatusBean.class);
                        if (list != null && list.size() > 0) {
                            // Final so the popup listener can read it; its order matches the
                            // labels built below, which keeps positions aligned.
                            final List<DeviceStatusBean> intellectAlarmData = new ArrayList<>();
                            for (DeviceStatusBean bean : list) {
                                if (bean.getSmartDevices() == 1) {
                                    intellectAlarmData.add(bean);
                                }
                            }
                            if (intellectAlarmData.size() == 0) {
                                showToast("未维护报警器信息！");
                            } else if (intellectAlarmData.size() == 1) {
                                DeviceStatusBean bean = intellectAlarmData.get(0);
                                clickIntent(bean);

                            } else {
                                MyPopuwindow myPopuwindow = new MyPopuwindow();
                                myPopuwindow.setFinalIndex(-1);
                                myPopuwindow.setTitle("选择测试报警器", true);
                                List<String> strings = new ArrayList<>();
                                for (DeviceStatusBean bean : intellectAlarmData) {
                                    strings.add("报警器产品编号：" + bean.getDeviceNo());
                                }
                                myPopuwindow.setData(strings);
                                myPopuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        DeviceStatusBean bean = intellectAlarmData.get(position);
                                        clickIntent(bean);
                                    }
                                });

                                // Anchors the popup to the alarm row.
                                myPopuwindow.setLocation(rlAlarmTest);
                            }
                        } else {
                            showToast("未维护报警器信息！");
                        }
                    }

                    @Override
                    public void requestFail(String url, String obj, int responseCode, String msg) {
                        CustomProgress.closeprogress();
                        showToast(msg);
                    }
                });
                break;
            case R.id.rl_electron_invoice:
                // Empty invoice text means no invoice request has been made yet, so the invoice
                // form opens under request 10090. Once onActivityResult writes a non-empty result
                // into the text, later taps query the invoices instead.
                if (TextUtils.isEmpty(tv_electron_invoice.getText())) {
                    Intent invoiceIntent = new Intent(getContext(), ElectronInvoiceActivity.class);
                    Bundle myBundle = new Bundle();
                    myBundle.putString(IntentKey.WORK_ORDER_ID, mWorkId);
                    myBundle.putString("stateType", "1");
                    invoiceIntent.putExtras(myBundle);
                    ((Activity) getContext()).startActivityForResult(invoiceIntent, 10090);
                } else {
                    CustomProgress.openprogress(getContext());
                    HttpRequestHelper.getInstance().queryInvoice(null, getContext().getClass().getName(), mWorkId, "1", new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String responseContent, String msg) {
                            CustomProgress.closeprogress();
                            // Takes beans with open flag "1". Those with status "01" or "10" and a
                            // non-empty image URL add that URL; the others supply their non-empty
                            // hint as the message, and the last such hint wins. Example: (open 1,
                            // status 01, url a) plus (open 1, status 02, hint h) previews a and
                            // never shows h; with only the second bean, h is shown.
                            List<InvoiceResultBean> list = JsonUtils.json2List(responseContent, InvoiceResultBean.class);
                            String toastMessage = "查询失败";
                            if (list != null && list.size() > 0) {
                                List<String> invoicePdfList = new ArrayList<>();
                                for (InvoiceResultBean bean : list) {
                                    if ("1".equals(bean.getOpenFlag())) {
                                        if ((!"01".equals(bean.getInvoiceStatus()) && !"10".equals(bean.getInvoiceStatus())) || TextUtils.isEmpty(bean.getImgUrl())) {
                                            if (!TextUtils.isEmpty(bean.getHintMsg())) {
                                                toastMessage = bean.getHintMsg();
                                            }
                                        } else {
                                            invoicePdfList.add(bean.getImgUrl());
                                        }
                                    }
                                }
                                if (invoicePdfList.size() > 0) {
                                    Intent intent = new Intent(getContext(), InvoiceCheckActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The list is an ArrayList, which is why the Serializable cast
                                    // holds.
                                    bundle.putSerializable("image_urls", (Serializable) invoicePdfList);
                                    bundle.putBoolean("image_delete", false);
                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);  //图片预览组件
                                    // Returning here skips the fallback message below.
                                    return;
                                }
                            }
                            // Reached on an empty or unparsed list, or when no bean yields a URL;
                            // the default "query failed" text is used unless a hint replaced it.
                            ToastAlone.toast(getContext(), toastMessage);
                        }

                        @Override
                        public void requestFail(String url, String obj, int responseCode, String msg) {
                            CustomProgress.closeprogress();
                            ToastAlone.toast(getContext(), msg);
                        }
                    });
                }
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * A valid status of 0 means a removed device and a blank device number means missing data;
     * both stop with a message. Otherwise the server is asked whether the device is registered,
     * and the alarm info screen opens only when it is. A null parse result counts as unregistered.
     */
    private void clickIntent(DeviceStatusBean bean) {
        if (bean.getValidStatus() == 0) {
            showToast("当前报警器已拆除！");
        } else {
            final String deviceNo = bean.getDeviceNo();
            if (!TextUtils.isEmpty(deviceNo)) {
                CustomProgress.openprogress(getContext());
                HttpRequestHelper.getInstance().customerAndAlarmInfoQuery("https://app.example/v1/alarm/customerAndAlarmInfo/query", null, "PrintSmallTicketImageView", deviceNo, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String responseContent, String msg) {
                        CustomProgress.closeprogress();
                        CustomerAndAlarmInfoBean bean = JsonUtils.object(responseContent, CustomerAndAlarmInfoBean.class);
                        if (bean != null && bean.isRegistResult()) {
                            intentAlarmInfoActivity(deviceNo);
                        } else {
                            showToast("当前设备未注册！");
                        }
                    }

                    @Override
                    public void requestFail(String url, String obj, int responseCode, String msg) {
                        CustomProgress.closeprogress();
                        showToast(msg);
                    }
                });
            } else {
                showToast("未维护报警器信息！");
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void intentAlarmInfoActivity(String deviceNo) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNo", deviceNo);//设备号（区分不同报警器）
        ActivityIntentUtil.readyGo(getContext(), AlarmInfoActivity.class, bundle);
    }

    /**
     * 方法描述：是否可以点击下一步
     */
    public boolean cannotDo() {
        // Returns true when a visible photo row in a visible view has no uploaded images. The
        // check-order row is tested first and the service row only if the first passed, so at most
        // one message appears. The message is skipped when templetOnLine is "1", but the result is
        // still true.
        boolean isCannot = false;
        if (llayout_image.getVisibility() == VISIBLE && getVisibility() == VISIBLE && mImageUrl.getMap().size() == 0) {
            if (!"1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)) {
                ToastAlone.toast(getContext(), "安检工单尚未拍照上传！");
            }
            isCannot = true;
        }
        if (!isCannot && llayout_daily_image.getVisibility() == VISIBLE && getVisibility() == VISIBLE && mOrderImageUrl.getMap().size() == 0) {
            if (!"1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)) {
                ToastAlone.toast(getContext(), "服务工单尚未拍照上传！");
            }
            isCannot = true;
        }
        return isCannot;
    }

    /**
     * 方法描述：返回上传的图片
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both photo requests expect the result code to equal INTENT_CODE (1001) rather than
        // RESULT_OK, while the invoice request 10090 expects RESULT_OK; in these cases data must
        // be non-null. The returned map replaces the stored one, and the row label is rewritten.
        if ((INTENT_CODE == resultCode) && (requestCode == INTENT_CODE)) {
            mImageUrl = (SerialMap<String, String>) data.getSerializableExtra("imageurl");
            llayout_image_msg.setText("安检工单");
        } else if ((INTENT_CODE == resultCode) && (requestCode == INTENT_ORDER_CODE)) {
            mOrderImageUrl = (SerialMap<String, String>) data.getSerializableExtra("imageurl");
            llayout_daily_image_msg.setText("服务工单");
        } else if (10090 == requestCode && Activity.RESULT_OK == resultCode) {
            String result = data.getStringExtra("result");
            // A non-empty result moves later invoice taps from the form to the query; an empty or
            // null one keeps the form path.
            tv_electron_invoice.setText(result);
        }
    }

    /**
     * 方法描述：判断是否可以去打印
     */
    public boolean getPrintShow() {
        // True only while both the print row and the whole view are visible.
        return llayout_print.getVisibility() == VISIBLE && getVisibility() == VISIBLE;
    }
}
