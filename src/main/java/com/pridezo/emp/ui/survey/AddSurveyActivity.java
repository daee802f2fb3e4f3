/*
 * Lets a worker record, for one work order and house property, whether an install order is
 * created. On the yes path the worker picks service items in another screen; the items and their
 * summed price are posted as a new order, and the pay screen opens. On the no path, up to 8 photos
 * and a required remark are compressed off the main thread and posted as a rejected apply. Every
 * server reply reaches requestSuccess, which branches on the request URL. installOrderFlag and the
 * commit button's tag ("finish", "topay" or empty) decide which views show and what the button
 * does, and setButtonClickableSryleLogic restyles the button after each change.
 */
package com.pridezo.emp.ui.survey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SurveyHistoryOrderAdapter;
import com.pridezo.emp.adapter.SurveyServiceItemAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ConnectionServiceItemBean;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.SurceyBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.serial.SerialList;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.connection.ConnectionActivity;
import com.pridezo.emp.ui.connection.ConnectionPayActivity;
import com.pridezo.emp.ui.connection.OrderServiceConnectionActivity;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.securitycheck.DeviceHiddenImageActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the listener for both row adapters. Through modified, pay, sendMsg, cancle and
 * printrece it acts on the history order at the tapped position. Most network replies come back
 * through its own requestSuccess and requestFail.
 */
public class AddSurveyActivity extends BaseActivity implements View.OnClickListener, RequestListener
        , SurveyServiceItemAdapter.ConnectionServiceItemAdapterListenner, SurveyHistoryOrderAdapter.SurveyBusinessHallAdapterListener {


    @BindView(R.id.rly_no_install)
    RelativeLayout rly_no_install;
    /**
     * The yes and no boxes behave as a pair, because onClick unchecks the other one. Only the yes
     * box is read, through isAdd().
     */
    @BindView(R.id.tv_add_survey_yes)
    CheckBox tv_add_survey_yes;
    @BindView(R.id.tv_add_survey_no)
    CheckBox tv_add_survey_no;
    /**
     * The new and upgrade boxes clear each other in onClick. createOrder sends "1" only when the
     * new box is checked and sends "2" in every other case.
     */
    @BindView(R.id.tv_type_new)
    CheckBox tv_type_new;
    @BindView(R.id.tv_type_up)
    CheckBox tv_type_up;
    @BindView(R.id.tv_type_show)
    TextView tv_type_show;
    @BindView(R.id.tv_add_show)
    TextView tv_add_show;
    @BindView(R.id.rly_no_install_remark)
    RelativeLayout rly_no_install_remark;
    /**
     * Its text is checked both by commitOrder and by the button styling, and it is capped at 200
     * characters in initViewsAndEvents.
     */
    @BindView(R.id.et_no_install_remark)
    RestrictEditTextView et_no_install_remark;
    @BindView(R.id.ilayout_no_install_img)
    IncrementLayout ilayout_no_install_img;
    /**
     * Snapshot of the image paths, taken when a thumbnail is tapped. onActivityResult edits it at
     * mSelectCamera and pushes it back into the layout.
     */
    ArrayList<String> bigPicBeanArrayList;
    /**
     * Index of the thumbnail last tapped, kept so the viewer's result can be applied to the same
     * slot.
     */
    private int mSelectCamera;
    @BindView(R.id.tv_type_must)
    TextView tv_type_must;
    @BindView(R.id.tv_service_items_must)
    TextView tv_service_items_must;
    @BindView(R.id.tv_straight_must)
    TextView tv_straight_must;
    @BindView(R.id.tv_no_install_device_remark_title_must)
    TextView tv_no_install_device_remark_title_must;
    @BindView(R.id.tv_no_install_device_img_title_must)
    TextView tv_no_install_device_img_title_must;
    @BindView(R.id.tv_no_install__remark)
    TextView tv_no_install__remark;
    @BindView(R.id.connection_type_llayout)
    RelativeLayout connection_type_llayout;
    @BindView(R.id.connection_service_items_llayout)
    RelativeLayout connection_service_items_llayout;
    @BindView(R.id.ll_history_order)
    LinearLayout ll_history_order;

    private SurveyHistoryOrderAdapter surveyHistoryOrderAdapter;
    /**
     * Used both as the request code and as the expected result code for the service-item picker;
     * onActivityResult acts only when both match this value.
     */
    public static final int CONNECTION_SERVICE_ITEMS_REQUEST_CODE = 10001;

    String imgPath = "";
    /**
     * Mode of the screen: 0 editable, 1 finished, 2 rejected apply. A launch value of 3 is folded
     * into 0. The value is also written to local storage through updateInstallOrderFlag.
     */
    private int installOrderFlag;
    @BindView(R.id.survey_service_items_lv)
    ListViewForScrollView survey_service_items_lv;
    @BindView(R.id.connection_service_items_add)
    TextView connection_service_items_add;
    @BindView(R.id.connection_commit_order)
    Button connection_commit_order;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.connection_business_hall_order_llayout)
    RelativeLayout connection_business_hall_order_llayout;
    @BindView(R.id.connection_business_hall_order_switch_iv)
    TextView connection_business_hall_order_switch_iv;
    @BindView(R.id.connection_business_hall_order_lv)
    ListViewForScrollView connection_business_hall_order_lv;
    @BindView(R.id.connection_business_hall_order_no_data_tv)
    TextView connection_business_hall_order_no_data_tv;

    SurveyServiceItemAdapter mConnectionServiceItemAdapter;

    List<ConnectionServiceItemBean> mConnectionServiceItemList = new ArrayList<ConnectionServiceItemBean>();//选择的服务项目
    /**
     * Orders for this property returned by queryOnlineOrderList. The "topay" button and setData
     * treat the entry at index 0 as the current order.
     */
    private List<SurceyBean> mConnectionBusinessHallOrderList = new ArrayList<>();
    /**
     * Left as "" when no bundle arrives. An empty value or "0" stops getBusinessHallData from
     * loading anything.
     */
    private String mHousePropertyId = "";
    private String mCompanyCode;
    /**
     * Total to pay. It is set by setSelectServiceItemData from the picked items, or by toPay from
     * a history order's pay money.
     */
    private BigDecimal mMoney;
    /**
     * Read-only viewing mode: the commit button is hidden, the history list cannot be expanded or
     * collapsed, and the image viewer hides its buttons.
     */
    boolean isHistoryOrder;
    /**
     * Set after a cancel succeeds, so that the next history reload wipes the item selection and
     * the type choice; handleBusinessHallData clears it again.
     */
    boolean isCancelOrder = false;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The upload service is fetched even when no bundle is given, because
        // updateInstallOrderFlag depends on it.
        syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        if (bundle != null) {
            mHousePropertyId = bundle.getString(IntentKey.HOUSE_PROPERTY_ID, "");
            mCompanyCode = bundle.getString("company_code", "");
            installOrderFlag = bundle.getInt("installOrderFlag", 0);
            // A value of 3 is what handleCreatOrder stores locally. Mapping it back to 0 here
            // makes a relaunch behave like an open order.
            if (installOrderFlag == 3) {
                installOrderFlag = 0;
            }
            workOrderId = bundle.getString(IntentKey.WORK_ORDER_ID);
            workOrderNo = bundle.getString("workOrderNo");
            isHistoryOrder = bundle.getBoolean("isHistoryOrder", false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        if (isHistoryOrder) {
            setTitleString("安装单");
            connection_commit_order.setVisibility(View.GONE);
        } else {
            setTitleString("创建安装单");
            connection_commit_order.setVisibility(View.VISIBLE);
            connection_business_hall_order_llayout.setOnClickListener(this);
        }

        surveyHistoryOrderAdapter = new SurveyHistoryOrderAdapter(this);
        surveyHistoryOrderAdapter.setHistoryOrder(isHistoryOrder);
        // The adapter keeps this same list object, so every later clear or addAll on the field
        // needs a notifyDataSetChanged to appear on screen.
        surveyHistoryOrderAdapter.setList(mConnectionBusinessHallOrderList);
        surveyHistoryOrderAdapter.setConnectionBusinessHallAdapterListener(this);
        connection_business_hall_order_lv.setAdapter(surveyHistoryOrderAdapter);

        mConnectionServiceItemAdapter = new SurveyServiceItemAdapter(this);
        mConnectionServiceItemAdapter.setList(mConnectionServiceItemList);
        mConnectionServiceItemAdapter.setConnectionServiceItemAdapterListenner(this);
        survey_service_items_lv.setAdapter(mConnectionServiceItemAdapter);

        connection_service_items_add.setOnClickListener(this);
        connection_commit_order.setOnClickListener(this);
        tv_add_survey_yes.setOnClickListener(this);
        tv_add_survey_no.setOnClickListener(this);
        tv_type_new.setOnClickListener(this);
        tv_type_up.setOnClickListener(this);
        // Yes starts checked, so isAdd() returns true until the no box is tapped.
        tv_add_survey_yes.setChecked(true);
        tv_add_survey_yes.setTextColor(getResources().getColor(R.color.color_00a2d0));
        ilayout_no_install_img.setShowDelete(true);

        ilayout_no_install_img.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
            @Override
            public void onAdderClick() {
                // Request code 123 is matched in onActivityResult, which replaces all images with
                // the picker's selection. The current paths are passed in so they show as already
                // selected.
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(8); // 最多选择照片数量
                // This cast depends on getPathList returning an ArrayList.
                intent.setSelectedPaths((ArrayList<String>) ilayout_no_install_img.getPathList()); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, 123);
            }
        });
        ilayout_no_install_img.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
            @Override
            public void onAdd(String imgUrl) {
                setButtonClickableSryleLogic();
            }

            @Override
            public void onRemove(String imgUrl) {
                setButtonClickableSryleLogic();
            }

            @Override
            public void onAddList(List<String> pathList) {
                setButtonClickableSryleLogic();
            }
        });
        ilayout_no_install_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Stored before any checks, because onActivityResult needs this index when the
                // image viewer returns.
                mSelectCamera = position;
                if (ilayout_no_install_img.getPathList() != null) {
                    if (ilayout_no_install_img.getPathList().size() > 0) {
                        // A fresh copy is built on each tap, so later edits to the layout do not
                        // change this list behind the viewer's back.
                        bigPicBeanArrayList = new ArrayList<>();
                        for (String picBean : ilayout_no_install_img.getPathList()) {
                            bigPicBeanArrayList.add(picBean);
                        }
                        Intent intent = new Intent(mContext,
                                DeviceHiddenImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("image", bigPicBeanArrayList.get(position));
                        // The viewer hides its edit buttons for history orders and for rejected
                        // applies (flag 2).
                        bundle.putBoolean("isHideBtn", isHistoryOrder || installOrderFlag == 2);
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivityForResult(
                                intent, RequestCode.REQUEST_DEVICE_CAMERA);
                    }
                }
            }
        });
        ilayout_no_install_img.setColumns(4, 20, 5, 5, 0);
        // The limit of 8 matches the picker's maximum total set above.
        ilayout_no_install_img.setRestrictCount(8);
        et_no_install_remark.setRestrictSize(200);
        // Each edit of the remark re-checks whether the commit button should look enabled.
        et_no_install_remark.addTextChangedListener(new CustomerTextWatcher());
        switch (installOrderFlag) {
            case 0:
                break;
            case 1://已经完成指定安装单
                tv_add_show.setVisibility(View.VISIBLE);
                tv_add_survey_no.setVisibility(View.GONE);
                tv_add_survey_yes.setVisibility(View.GONE);
                tv_straight_must.setVisibility(View.GONE);
                tv_type_must.setVisibility(View.GONE);
                tv_service_items_must.setVisibility(View.GONE);
                tv_add_show.setText("");
                // With the tag "finish", pressing commit only closes the screen (see onClick).
                connection_commit_order.setTag("finish");

                connection_service_items_add.setVisibility(View.GONE);
                tv_type_new.setVisibility(View.GONE);
                tv_type_up.setVisibility(View.GONE);
                tv_type_show.setVisibility(View.VISIBLE);
                tv_type_show.setText("");
                break;
            case 2://指定安装单审批被驳回

                // For a rejected apply, the stored reason and images are loaded. The reply goes
                // through requestSuccess to handleImageData, which turns the screen read-only.
                tv_straight_must.setVisibility(View.GONE);
                HttpRequestHelper.getInstance().getServiceApplyDetail(
                        "https://api.example//v1/install/order/getServiceApplyDetail", this, TAG_VELLOY, workOrderNo, this);
                break;
        }

        // Sets the button's initial style from the default yes state and the still-empty item
        // list.
        setButtonClickableSryleLogic();
    }

    /**
     * Sends the current selection and category to the picker so it can show them as chosen. The
     * result comes back to onActivityResult under CONNECTION_SERVICE_ITEMS_REQUEST_CODE.
     */
    private void goServiceAct() {
        Bundle bundle = new Bundle();
        bundle.putString("company_code", mCompanyCode);
        bundle.putString("type", "0");
        SerialList<ConnectionServiceItemBean> select_service_item_data = new SerialList<>();
        select_service_item_data.setList(mConnectionServiceItemList);
        bundle.putSerializable("select_service_item_data", select_service_item_data);
        bundle.putString("service_category_id", serviceClassId);
        readyGoForResult(OrderServiceConnectionActivity.class, CONNECTION_SERVICE_ITEMS_REQUEST_CODE, bundle);
    }

    /**
     * Only the yes box is checked. Tapping a checked yes box a second time unchecks it, and this
     * then returns false, the same as the no path.
     */
    private boolean isAdd() {
        if (tv_add_survey_yes.isChecked()) {
            return true;
        }
        return false;
    }

    private void setSelectServiceItemData(Intent data) {
        // The old selection and category are cleared before the null check, so a result without
        // data leaves no items and a blank category.
        mConnectionServiceItemList.clear();
        mConnectionServiceItemAdapter.notifyDataSetChanged();
        serviceClassId = "";
        serviceClassName = "";

        if (data == null) {
            return;
        }
        view_1.setVisibility(View.VISIBLE);
        // The picker returns a full selection, not a change list, so the list below is rebuilt
        // from it in full.
        SerialList select_service_item_data = (SerialList<ConnectionServiceItemBean>) data.getSerializableExtra("select_service_item_data");
        serviceClassId = data.getStringExtra("service_category_id");
        serviceClassName = data.getStringExtra("service_category_name");

        mConnectionServiceItemList.addAll(select_service_item_data.getList());
        mConnectionServiceItemAdapter.notifyDataSetChanged();

        // Sums each item's price, adding its deferred price only when deferredType is 1 and that
        // price is above zero. Example: items priced 120 and 80, where the second has deferred
        // type 1 and deferred price 30, give 120 + 80 + 30 = 230. If the second had deferred type
        // 0, the total would be 200.
        mMoney = new BigDecimal(0);
        for (Object bean : select_service_item_data.getList()) {
            ConnectionServiceItemBean param = (ConnectionServiceItemBean) bean;
            // The price goes through doubleValue and then BigDecimal.valueOf, which builds the
            // decimal from the double's shortest string, so 0.1 stays 0.1.
            BigDecimal addMoeny = BigDecimal.valueOf(param.getItemPrice().doubleValue());
            if (1 == param.getDeferredType() && param.getDeferredItemPrice() != null && param.getDeferredItemPrice() > 0) {
                addMoeny = addMoeny.add(BigDecimal.valueOf(param.getDeferredItemPrice().doubleValue()));
            }
            mMoney = mMoney.add(addMoeny);
        }
        setButtonClickableSryleLogic();
    }

    /**
     * 提交订单
     */
    private void commitOrder() {

        // On the yes path only the item count is checked here; the order type boxes are not.
        // createOrder then sends "2" when the new box is unchecked.
        if (isAdd()) {
            if (mConnectionServiceItemList.size() == 0) {
                showToast("请添加服务项目");
                return;
            }
            createOrder();
        } else {
            // These checks match the no-path conditions in setButtonClickableSryleLogic: at least
            // one image and a non-empty remark.
            if (ilayout_no_install_img.getPathList().size() < 1) {
                ToastAlone.showToastShort(this, "请添加图片");
                return;
            }
            if (TextUtils.isEmpty(et_no_install_remark.getmEt().getText())) {
                ToastAlone.showToastShort(this, "请添加备注信息");
                return;
            }
            // Compression runs in the background. doInBackground reads the layout's path list
            // itself instead of the array passed here, and onPostExecute goes on to createNoOrder.
            new CompassImageAsyncTask().execute(ilayout_no_install_img.getPathList().toArray(new String[0]));
        }
    }


    /**
     * Posts the no-install apply with applyStatus "1", the remark as the reject reason and the
     * image ids in image_list as JSON. The b argument comes from CompassImageAsyncTask, which
     * returns true on every path.
     */
    private void createNoOrder(boolean b) {
        if (b) {
            RequestParams params = new RequestParams();
            params.put("token", BaseApplication.getInstance().getToken());
            params.put("workOrderNo", workOrderNo);
            params.put("applyStatus", "1");
            params.put("rejectReason", et_no_install_remark.getmEt().getText().toString());
            params.put("imageInfo", JsonUtils.toJson(image_list));
            HttpRequestHelper.getInstance().updateApplyInfo("https://api.example//v1/install/order/updateApplyInfo", this, TAG_VELLOY, params, this);
        }

    }

    private void createOrder() {
        // The progress dialog opened here is closed at the start of requestSuccess or requestFail.
        CustomProgress.openprogress(this);
        RequestParams params = new RequestParams();
        // Only fields marked with Gson's @Expose are written, so serviceItemInfo holds just the
        // annotated fields of each item.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String packList = GsonInstrumentation.toJson(gson, mConnectionServiceItemList);
        params.put("token", BaseApplication.getInstance().getToken());
        // String concatenation turns mMoney into its BigDecimal text, for example "230".
        params.put("amount", "" + mMoney);
        params.put("housePropertyId", mHousePropertyId);
        params.put("workOrderNo", workOrderNo);  //工单编号
        params.put("serviceClassId", serviceClassId);
        params.put("serviceClassName", serviceClassName);
        params.put("orderType", tv_type_new.isChecked() ? "1" : "2"); // 订单类型 1新装 2升级
        params.put("workOrderId", workOrderId);

        params.put("serviceItemInfo", packList);
        HttpRequestHelper.getInstance().saveSurvey("https://api.example//v1/install/order/save", this, TAG_VELLOY, params, this);
    }

    /**
     * Filled from the picker result or, in toPay, from a history order. It is sent with the order
     * and the paid-status update.
     */
    private String serviceClassName;//套餐服务名称
    /**
     * Reset to "" by setSelectServiceItemData and clearData. It is sent to the picker and with the
     * order as the category id.
     */
    private String serviceClassId = "";//套餐服务id

    String workOrderId = "";
    String workOrderNo = "";
    /**
     * Set by handleCreatOrder to the order number it was given, and sent by updateApplyInfo.
     */
    String installOrderNo = "";

    /**
     * Empties the selection after an order has been made, so the form does not keep items that
     * have already been ordered.
     */
    private void clearData() {
        serviceClassName = "";
        serviceClassId = "";
        mConnectionServiceItemList.clear();
        mConnectionServiceItemAdapter.notifyDataSetChanged();
        view_1.setVisibility(View.GONE);
    }

    EmpCustomerPo empCustomerPo = null;
    EmpHousePropertyPo empHousePropertyPo = null;

    /**
     * Returns the first non-empty number among the customer's three cellphone fields, or "" when
     * there is no house-property map or no customer. Example: cellphone1 is empty and cellphone2
     * is set, so cellphone2 is returned. The lookup is a direct call to the customer info service.
     */
    private String getPhone() {
        // 获取用户的手机号码
        Map<String, Object> map = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getHouseProperty(mHousePropertyId);

        if (map == null) {
            return "";
        }
        new RequestParams();
        EmpCustomerPo customer = (EmpCustomerPo) map.get("customerInfo");
        String phone = "";
        if (customer != null) {
            if (TextUtils.isEmpty(customer.getCellphone1())) {
                if (TextUtils.isEmpty(customer.getCellphone2())) {
                    if (TextUtils.isEmpty(customer.getCellphone3())) {
                        phone = "";
                    } else {
                        phone = customer.getCellphone3();
                    }
                } else {
                    phone = customer.getCellphone2();
                }
            } else {
                phone = customer.getCellphone1();
            }
        } else {
            phone = "";
        }
        return phone;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_survey;
    }

    /**
     * Registration is needed for onEventMainThread to receive the payment-done event.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // This call and MethodInfo.onClickEventEnd at the end enclose the handling for tracing, so
        // every case must reach the end with no early return.
        MethodInfo.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.connection_service_items_add:
                goServiceAct();
                break;
            case R.id.connection_commit_order:
                if (connection_commit_order.getTag() != null && TextUtils.equals("finish", connection_commit_order.getTag().toString())) {
                    finish();
                } else if (connection_commit_order.getTag() != null && TextUtils.equals("topay", connection_commit_order.getTag().toString())) {
                    if (mConnectionBusinessHallOrderList.size() > 0) {
                        // Only the entry at index 0 is considered. Any other order is paid through
                        // its row's pay button.
                        if (mConnectionBusinessHallOrderList.get(0).getOrderStatus() == 0) {
                            toPay(0);
                        } else {
                            TLog.d("第一条不是未支付订单");
                        }
                    }
                } else {
                    commitOrder();
                }
                break;
            case R.id.connection_business_hall_order_llayout://历史单
                historyBtnStatus();
                break;
            case R.id.tv_add_survey_yes:
                tv_add_survey_yes.setTextColor(getResources().getColor(R.color.color_00a0d2));
                tv_add_survey_no.setTextColor(getResources().getColor(R.color.color_acacac));
                tv_add_survey_no.setChecked(false);
                rly_no_install.setVisibility(View.GONE);
                rly_no_install_remark.setVisibility(View.GONE);
                connection_type_llayout.setVisibility(View.VISIBLE);
                connection_service_items_llayout.setVisibility(View.VISIBLE);
                ll_history_order.setVisibility(View.VISIBLE);
                setButtonClickableSryleLogic();
                break;
            case R.id.tv_add_survey_no:
                tv_add_survey_no.setTextColor(getResources().getColor(R.color.color_00a0d2));
                tv_add_survey_yes.setTextColor(getResources().getColor(R.color.color_acacac));
                tv_add_survey_yes.setChecked(false);
                rly_no_install.setVisibility(View.VISIBLE);
                rly_no_install_remark.setVisibility(View.VISIBLE);
                connection_type_llayout.setVisibility(View.GONE);
                connection_service_items_llayout.setVisibility(View.GONE);
                ll_history_order.setVisibility(View.GONE);
                // The divider under the history list is hidden together with the history section.
                view_2.setVisibility(View.GONE);
                setButtonClickableSryleLogic();
                break;
            // Tapping a type box clears the other one. Tapping the box that is already checked
            // unchecks it, leaving no type chosen, and the button styling then shows as disabled.
            case R.id.tv_type_new:
                tv_type_up.setTextColor(getResources().getColor(R.color.color_acacac));
                tv_type_up.setChecked(false);
                if (tv_type_new.isChecked()) {
                    tv_type_new.setTextColor(getResources().getColor(R.color.color_00a0d2));
                } else {
                    tv_type_new.setTextColor(getResources().getColor(R.color.color_acacac));
                }
                setButtonClickableSryleLogic();
                break;
            case R.id.tv_type_up:
                tv_type_new.setTextColor(getResources().getColor(R.color.color_acacac));
                tv_type_new.setChecked(false);
                if (tv_type_up.isChecked()) {
                    tv_type_up.setTextColor(getResources().getColor(R.color.color_00a0d2));
                } else {
                    tv_type_up.setTextColor(getResources().getColor(R.color.color_acacac));
                }
                setButtonClickableSryleLogic();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Shows or hides the history list and swaps the label and arrow to match. setBounds is
     * required because setCompoundDrawables draws a drawable using the bounds already set on it.
     */
    private void historyBtnStatus() {
        if (connection_business_hall_order_lv.getVisibility() == View.VISIBLE) {
            connection_business_hall_order_lv.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            connection_business_hall_order_switch_iv.setText("全部展开");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.down_arrow_666666);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            connection_business_hall_order_switch_iv.setCompoundDrawables(null, null, drawable, null);
        } else {
            connection_business_hall_order_lv.setVisibility(View.VISIBLE);
            connection_business_hall_order_switch_iv.setText("收起");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.up_arrow_666666);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            connection_business_hall_order_switch_iv.setCompoundDrawables(null, null, drawable, null);
            view_2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Editing a row sends the worker back to the picker with the current selection.
     */
    @Override
    public void modified() {
        goServiceAct();
    }

    @Override
    public void pay(final int position) {
        toPay(position);
    }

    /**
     * Asks the server whether the order at this position is paid. The reply text "true" means it
     * is: the screen is marked finished, locally and in storage, and the history is reloaded. Any
     * other reply opens the pay screen for that same order number. The position is read again
     * inside the reply, so it refers to whatever the list holds at that moment.
     */
    void toPay(final int position) {
        HttpRequestHelper.getInstance().checkPayStatus("https://api.example//v1/order/checkPayStatus", AddSurveyActivity.this, TAG_VELLOY, mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String msg) {
                serviceClassName = mConnectionBusinessHallOrderList.get(position).getServiceClassName();
                mMoney = mConnectionBusinessHallOrderList.get(position).getPayMoney();
                if (!"true".equals(result)) {
                    handleCreatOrder(mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), mConnectionBusinessHallOrderList.get(position).getPayMoney().toString());
                } else {
                    AddSurveyActivity.this.showToast("订单已支付");
                    installOrderFlag = 1;
                    updateInstallOrderFlag(1);
                    connection_commit_order.setTag("finish");
                    getBusinessHallData();
                }
            }

            @Override
            public void requestFail(String url, String result, int status, String msg) {
                AddSurveyActivity.this.showToast(msg);
            }
        });
    }

    private SyncOrderUploadService syncOrderUploadService;

    /**
     * workOrderId is parsed as an Integer. An empty or non-numeric id throws, the exception is
     * caught and printed, and no flag is stored.
     */
    private void updateInstallOrderFlag(int installOrderFlag) {
        try {
            syncOrderUploadService.updateInstallOrderFlag(installOrderFlag, Integer.valueOf(workOrderId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog filled with the customer's phone from getPhone. The number the worker
     * confirms is sent with the order number, and the reply reloads the history list.
     */
    @Override
    public void sendMsg(final int position) {
        MyDialog.dialog4BtnEiteText(this, "",
                getPhone(), "取消", "确定", new MyDialog.Dialog4EditTextListener() {

                    @Override
                    public void rightOnclick(EditText mEtPhone) {
                        CustomProgress.openprogress(AddSurveyActivity.this);

                        HttpRequestHelper.getInstance().sendMsg("https://api.example//v1/order/sendMsg", AddSurveyActivity.this, TAG_VELLOY, mEtPhone.getText() + "", mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), AddSurveyActivity.this);
                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    @Override
    public void cancle(final int position) {
        MyDialog.dialog2Btn(AddSurveyActivity.this, "是否取消该订单？", new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                CustomProgress.openprogress(AddSurveyActivity.this);

                HttpRequestHelper.getInstance().cancelConnectionOrder("https://api.example//v1/order/cancelConnectionOrder", AddSurveyActivity.this, TAG_VELLOY, mConnectionBusinessHallOrderList.get(position).getLocalOrderNo(), AddSurveyActivity.this);
            }

            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    HistorySmallTicketBean ticketBean;

    @Override
    public void printrece(int position) {

        String orderNO = mConnectionBusinessHallOrderList.get(position).getLocalOrderNo();
        HttpRequestHelper.getInstance().createConnectionOrderList("https://api.example/v1/access/selectTemplate", AddSurveyActivity.this,
                TAG_VELLOY, orderNO, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String msg) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        ticketBean = JsonUtils.object(result, HistorySmallTicketBean.class);
                        if (ticketBean != null) {
                            Bundle bundle = new Bundle();
                            SmallTicketPrintBean smalTicketPrintBean = new SmallTicketPrintBean();
                            smalTicketPrintBean.setCompany_name(ticketBean.getCompanyName());
                            smalTicketPrintBean.setPrintcontext(ticketBean
                                    .getPrintContext());
                            smalTicketPrintBean.setCompanyCodeNo(ticketBean.getCompanyCodeNo());
                            smalTicketPrintBean.setPrintTitle(ticketBean
                                    .getTempletTitle());
                            smalTicketPrintBean.setBottomTitle(ticketBean.getBottom());
                            bundle.putSerializable("smalTicketPrintBean",
                                    smalTicketPrintBean);
                            bundle.putInt("type", 6);
                            AddSurveyActivity.this.readyGo(BluetoothActivity.class, bundle);
                        }
                    }

                    @Override
                    public void requestFail(String url, String result, int status, String msg) {

                    }
                });
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // A rejected apply (flag 2) shows only the data loaded by handleImageData, so the history
        // reload is skipped. The trace is still ended before returning.
        if (installOrderFlag == 2) {
            ActivityInfo.endResumeTrace(this.getClass().getName());
            return;
        }
        setButtonClickableSryleLogic();
        // The history is reloaded on every resume, including the return from the pay screen, so
        // index 0 reflects the latest order status.
        getBusinessHallData();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results: the service picker, the image viewer (matched by resultCode only)
        // and the photo picker (request 123). The photo picker branch runs only when the result
        // code is not the viewer's.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONNECTION_SERVICE_ITEMS_REQUEST_CODE && resultCode == CONNECTION_SERVICE_ITEMS_REQUEST_CODE) {
            setSelectServiceItemData(data);
        }
        if (resultCode == RequestCode.REQUEST_DEVICE_CAMERA) {
            imgPath = "";
            if (data != null) {
                imgPath = data.getStringExtra("imgPath");
            }
            // An empty path removes the tapped image, and any other path replaces it in place.
            // Example: with [a, b, c] and index 1, the path d gives [a, d, c], and an empty path
            // gives [a, c].
            if (TextUtils.isEmpty(imgPath)) {
                bigPicBeanArrayList.remove(mSelectCamera);
            } else {
                bigPicBeanArrayList.remove(mSelectCamera);
                bigPicBeanArrayList.add(mSelectCamera, imgPath);
            }
            ilayout_no_install_img.setData(bigPicBeanArrayList);
            ilayout_no_install_img.notifyDataSetChanged();
        } else {
            if (requestCode == 123) {
                if (data != null) {
                    // The picker returns the complete selection, including images that were
                    // selected before, so the layout is cleared before the images are added.
                    ilayout_no_install_img.clear();
                    ArrayList arrayList = data.getStringArrayListExtra("select_result");
                    ilayout_no_install_img.addImagesByPaths(arrayList, false);
                }
            }
        }
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        super.onEventMainThread(event);
        // A payment-done event marks the screen finished, both in memory and in storage. It does
        // not reload the history; onResume does that.
        if (event.getEventCode() == ConnectionActivity.CONNECTION_PAY_REQUEST_CODE) {

            installOrderFlag = 1;
            connection_commit_order.setTag("finish");
            updateInstallOrderFlag(1);
        }
    }


    /**
     * Reports that the install order is paid, with applyStatus "5", the category name, the amount
     * and the payment type. mMoney must be set before this is called.
     */
    private void updateApplyInfo(String paymentType) {
        Log.d("ECEJ", "支付成功 更新订单状态");
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("workOrderNo", workOrderNo);
        params.put("installOrderNo", installOrderNo);
        params.put("applyStatus", "5");//安装单已支付
        params.put("installItemName", serviceClassName);
        params.put("installItemAmount", mMoney.toString());
        params.put("paymentType", paymentType);
        HttpRequestHelper.getInstance().updateApplyInfo("https://api.example//v1/install/order/updateApplyInfo", this, TAG_VELLOY, params, this);
    }


    private void getBusinessHallData() {
        // Without a real house property there is nothing to query, so the worker is shown a toast
        // and no request is sent.
        if (TextUtils.isEmpty(mHousePropertyId) || TextUtils.equals("0", mHousePropertyId)) {
            ToastAlone.showToastShort(this, "房产信息不能为空，请关联主数据");
            return;
        }
        HttpRequestHelper.getInstance().queryOnlineOrderList("https://api.example//v1/install/order/queryOnlineOrderList", this, TAG_VELLOY, mHousePropertyId, workOrderNo, this);
    }

    /**
     * Ids of the compressed images, in upload order. onPostExecute refills it and createNoOrder
     * sends it.
     */
    List<String> image_list = new ArrayList<>();

    /**
     * Switches to the read-only view of a rejected apply before parsing, so a reply that cannot be
     * parsed still leaves the read-only views, only without text or images.
     */
    private void handleImageData(String result) {
        ilayout_no_install_img.setShowDelete(false);
        ilayout_no_install_img.setEditType(0);
        tv_add_show.setVisibility(View.VISIBLE);
        tv_no_install_device_remark_title_must.setVisibility(View.GONE);
        tv_no_install_device_img_title_must.setVisibility(View.GONE);
        tv_add_survey_no.setVisibility(View.GONE);
        tv_add_survey_yes.setVisibility(View.GONE);
        tv_add_show.setText("否");
        connection_commit_order.setVisibility(View.GONE);
        et_no_install_remark.setVisibility(View.GONE);

        rly_no_install.setVisibility(View.VISIBLE);
        rly_no_install_remark.setVisibility(View.VISIBLE);
        tv_no_install__remark.setVisibility(View.VISIBLE);
        connection_type_llayout.setVisibility(View.GONE);
        connection_service_items_llayout.setVisibility(View.GONE);
        ll_history_order.setVisibility(View.GONE);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return;
        }

        String applyReason = jsonObject.optString("rejectReason");
        tv_no_install__remark.setText(applyReason);
        Gson gson = new Gson();
        // imageList is read as a string field holding a JSON array and decoded with Gson into a
        // list of image paths or ids.
        String imageListStr = jsonObject.optString("imageList");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> imageList = (List<String>) GsonInstrumentation.fromJson(gson, imageListStr, listType);
        ilayout_no_install_img.setData(imageList);
    }

    private void handleBusinessHallData(String result) {
        // The list is rebuilt in place rather than replaced, because the history adapter holds
        // this same object.
        mConnectionBusinessHallOrderList.clear();
        List<SurceyBean> list = JsonUtils.json2List(result, SurceyBean.class);
        mConnectionBusinessHallOrderList.addAll(list);
        surveyHistoryOrderAdapter.notifyDataSetChanged();
        if (mConnectionBusinessHallOrderList == null || mConnectionBusinessHallOrderList.size() <= 0) {
            Log.d("", "没有数据!!!");
            connection_business_hall_order_no_data_tv.setVisibility(View.VISIBLE);
            connection_business_hall_order_switch_iv.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
        } else {
            // The first order's status decides the mode. Status 2 with flag 0 reopens the form.
            // Status 0 with flag 0 turns the button into pay. Flag 1 shows the order read-only.
            // Any other pair leaves the views as they are.
            int orderStatus = mConnectionBusinessHallOrderList.get(0).getOrderStatus();
            if (installOrderFlag == 0 && orderStatus == 2) {
                tv_add_show.setVisibility(View.GONE);
                tv_add_survey_no.setVisibility(View.VISIBLE);
                tv_add_survey_yes.setVisibility(View.VISIBLE);
                tv_straight_must.setVisibility(View.VISIBLE);
                tv_type_must.setVisibility(View.VISIBLE);
                tv_service_items_must.setVisibility(View.VISIBLE);

                tv_type_new.setVisibility(View.VISIBLE);
                tv_type_up.setVisibility(View.VISIBLE);
                tv_type_show.setVisibility(View.GONE);

                connection_service_items_add.setVisibility(View.VISIBLE);
                survey_service_items_lv.setVisibility(View.VISIBLE);
                // After a cancel, the earlier item and type choices are wiped so the next order
                // starts from an empty form.
                if (isCancelOrder) {
                    mConnectionServiceItemList.clear();
                    survey_service_items_lv.setVisibility(View.GONE);
                    view_1.setVisibility(View.GONE);
                    tv_type_new.setChecked(false);
                    tv_type_up.setChecked(false);
                    tv_type_new.setTextColor(getResources().getColor(R.color.color_acacac));
                    tv_type_up.setTextColor(getResources().getColor(R.color.color_acacac));
                }
                // An empty tag sends the commit button back to the validate-and-submit path.
                connection_commit_order.setTag("");
                isCancelOrder = false;
            }
            if (installOrderFlag == 0 && orderStatus == 0) {
                connection_commit_order.setTag("topay");
                // setData relies on the list not being empty, which holds here because this branch
                // runs only when it has entries.
                setData(orderStatus);
            }
            if (installOrderFlag == 1) {
                setData(orderStatus);
            }
            if (mConnectionBusinessHallOrderList != null && mConnectionBusinessHallOrderList.size() > 0) {
                tv_type_show.setText(mConnectionBusinessHallOrderList.get(0).OrderTypeString());
            }
            if (mConnectionBusinessHallOrderList.size() > 0) {
                view_2.setVisibility(View.VISIBLE);
                if (isHistoryOrder) {
                    connection_business_hall_order_switch_iv.setVisibility(View.GONE);
                } else {
                    // The expand toggle is shown only when there is more than one order, since a
                    // single order needs no collapsing.
                    if (mConnectionBusinessHallOrderList.size() == 1) {
                        connection_business_hall_order_switch_iv.setVisibility(View.GONE);
                    } else {
                        connection_business_hall_order_switch_iv.setVisibility(View.VISIBLE);
                    }
                }
                connection_business_hall_order_no_data_tv.setVisibility(View.GONE);
            } else {
                connection_business_hall_order_no_data_tv.setVisibility(View.VISIBLE);
                connection_business_hall_order_switch_iv.setVisibility(View.GONE);
                view_2.setVisibility(View.GONE);
            }
            setButtonClickableSryleLogic();
        }
    }

    /**
     * Makes the yes section read-only and rebuilds mConnectionServiceItemList from the first
     * history order's items. It copies each item's name, price, deferred price and deferred type.
     * The adapter receives the order's status so it can draw the rows to match.
     */
    void setData(int status) {
        tv_add_show.setVisibility(View.VISIBLE);
        tv_add_survey_no.setVisibility(View.GONE);
        tv_add_survey_yes.setVisibility(View.GONE);
        tv_straight_must.setVisibility(View.GONE);
        tv_type_must.setVisibility(View.GONE);
        tv_service_items_must.setVisibility(View.GONE);
        tv_add_show.setText("是");

        tv_type_new.setVisibility(View.GONE);
        tv_type_up.setVisibility(View.GONE);
        tv_type_show.setVisibility(View.VISIBLE);
        connection_service_items_add.setVisibility(View.GONE);
        mConnectionServiceItemList.clear();
        for (SurceyBean.GasltemServiceClassModel bean : mConnectionBusinessHallOrderList.get(0).getItemList()) {
            ConnectionServiceItemBean connectionServiceItemBean = new ConnectionServiceItemBean();
            connectionServiceItemBean.setServiceItemName(bean.getServiceItemName());
            connectionServiceItemBean.setDeferredItemPrice(bean.getDeferredItemPrice());
            connectionServiceItemBean.setDeferredType(bean.getDeferredType());
            connectionServiceItemBean.setItemPrice(bean.getItemPrice());
            mConnectionServiceItemList.add(connectionServiceItemBean);
        }
        view_1.setVisibility(View.VISIBLE);
        mConnectionServiceItemAdapter.setPayStatus(status);
        mConnectionServiceItemAdapter.notifyDataSetChanged();
    }

    private void handleCreatOrder(String result, String money) {
        // Used both after a new order is saved, where result is the new order number, and from
        // toPay, where it is an existing order number. The flag is 0 in memory but 3 in storage,
        // which initByBundle turns back into 0 on the next launch.
        installOrderFlag = 0;
        updateInstallOrderFlag(3);
        installOrderNo = result;
        clearData();
        Bundle bundle = new Bundle();
        bundle.putString("pay_money", "" + money);
        bundle.putString(IntentKey.WORK_ORDER_ID, workOrderId);
        bundle.putString("connection_order_no", result);//订单id
        // getPhone runs here on the main thread, so the pay screen receives the number that was
        // current when it opened.
        bundle.putString("send_msg_mobile_no", getPhone());//发送信息的手机号码
        bundle.putBoolean("isSurveyOrder", true);
        readyGo(ConnectionPayActivity.class, bundle);
    }


    /*************************** 接口请求处理  ************************************/
    @Override
    public void requestSuccess(String url, String result, String msg) {
        // Single handler for the shared request listener. It closes the progress dialog first and
        // then picks a branch by exact URL. printrece and toPay use their own listeners and do not
        // come here.
        CustomProgress.closeprogress();
        if ("https://api.example//v1/install/order/queryOnlineOrderList".equals(url)) {
            handleBusinessHallData(result);
        } else if ("https://api.example//v1/install/order/save".equals(url)) {
            // Tagging the button "topay" before opening the pay screen means that, when the worker
            // returns, the button pays the order instead of creating another one.
            isCancelOrder = false;
            connection_commit_order.setTag("topay");
            handleCreatOrder(result, "" + mMoney);
        } else if ("https://api.example//v1/install/order/updateApplyInfo".equals(url)) {
            // With flag 1 this reply belongs to the paid-status update and is ignored. Otherwise
            // it is the no-install apply, which marks the order rejected and closes with
            // RESULT_OK.
            if (1 == installOrderFlag) {
                return;
            }
            installOrderFlag = 2;
            updateInstallOrderFlag(2);

            setResult(RESULT_OK);
            finish();
        } else if ("https://api.example//v1/install/order/getServiceApplyDetail".equals(url)) {
            handleImageData(result);
        } else if ("https://api.example//v1/order/sendMsg".equals(url)) {
            showToast(msg);
            getBusinessHallData();
        } else if ("https://api.example//v1/order/cancelConnectionOrder".equals(url)) {
            showToast(msg);
            getBusinessHallData();
            // These are set after the reload request starts but before its reply arrives, so
            // handleBusinessHallData sees flag 0 and the cancel state.
            isCancelOrder = true;
            installOrderFlag = 0;
            updateInstallOrderFlag(0);
        }
    }

    @Override
    public void requestFail(String url, String result, int status, String msg) {
        // Every failed shared request closes the progress dialog and shows the server's message.
        // No state is changed.
        CustomProgress.closeprogress();
        showToast(msg);
    }

    /**
     * A "finish" or "topay" tag always styles the button as enabled. On the yes path it needs a
     * type box checked and at least one item; && binds before ||, so either one missing disables
     * it. On the no path it needs at least one image and a non-empty remark. Example: new checked
     * with zero items is disabled.
     */
    private void setButtonClickableSryleLogic() {
        if (connection_commit_order.getTag() != null
                && (TextUtils.equals("finish", connection_commit_order.getTag().toString())
                || TextUtils.equals("topay", connection_commit_order.getTag().toString()))) {
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, connection_commit_order, true);
        } else if (isAdd()) {
            if (!tv_type_new.isChecked() && !tv_type_up.isChecked() || mConnectionServiceItemList.size() <= 0) {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, connection_commit_order, false);
            } else {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, connection_commit_order, true);
            }
        } else {
            if (ilayout_no_install_img.getPathList().size() < 1 || TextUtils.isEmpty(et_no_install_remark.getmEt().getText())) {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, connection_commit_order, false);
            } else {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, connection_commit_order, true);
            }
        }
    }

    /**
     * Only afterTextChanged does anything: it restyles the commit button after each edit.
     */
    private class CustomerTextWatcher implements TextWatcher {

        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher() {

        }

        public CustomerTextWatcher(EditText ed) {
            this.EditId = ed;
        }

        public CustomerTextWatcher(TextView tv) {
            textView = tv;
        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonClickableSryleLogic();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

    }

    /**
     * Compresses each picked image and turns it into an id for upload. An image that throws is
     * printed and skipped, so image_list can end up shorter than the image list. The task returns
     * true whatever happens.
     */
    private class CompassImageAsyncTask extends
            AsyncTask<String, Integer, Boolean> {
        private int imageFlagComp = 0;
        private final List<String> imageIds = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened on the main thread before the work starts, and closed in onPostExecute once
            // the upload request has been sent.
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            List<String> pathList = ilayout_no_install_img.getPathList();
            if (pathList == null || pathList.size() <= 0) {
                return true;
            }
            for (String path : pathList) {
                try {
                    WatermarkBean watermarkBean = new WatermarkBean();
                    watermarkBean.longitude = BaseApplication.longitude;
                    watermarkBean.latitude = BaseApplication.latitude;
                    // Each image is compressed with the work order id and a value of 1000, and the
                    // file path that comes back is passed to ImageFileIdUtil to get its id.
                    String filePath = PictureUtil.getCompressedImagePath(path, workOrderId, 1000);
                    String tmpPic = ImageFileIdUtil.getSummaryByPath2(filePath);
                    imageIds.add(tmpPic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // onPostExecute runs on the main thread, so image_list is filled there before
            // createNoOrder serializes it.
            image_list.clear();
            image_list.addAll(imageIds);
            createNoOrder(aBoolean);
            CustomProgress.closeprogress();
        }
    }

}
