/*
 * Drives one screen for creating, editing or viewing a sale order for a single service item on a
 * work order; the mode comes from the "handleType" extra ("1" new, "2" edit, "3" view).
 * initByBundle reads the extras, and initViewsAndEvents then builds the presenter and data
 * services before calling initData and initView, in that order. New orders are pre-filled from the
 * house and customer records; the other modes ask the presenter for the saved order, which comes
 * back through showSaleOrderDetail. Text watchers, image changes and the reason picker all feed
 * setSumtState, which enables the submit button. After a create or update succeeds, the work order
 * and its service item row are rewritten, and the screen finishes with result 10091.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.bean.SporadicBusinessSaleOrderBean;
import com.pridezo.emp.ui.order.contract.SporadicBusinessSaleOrderContract;
import com.pridezo.emp.ui.order.presenter.SporadicBusinessSaleOrderPresenter;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.EditTextView;
import com.pridezo.emp.widgets.assembly.ImageListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Description : 零星业务销售单
 */
public class SporadicBusinessSaleOrderActivity extends BaseActivity implements
        SporadicBusinessSaleOrderContract.View {

    /**
     * Block holding the customer name, phone and address; only new orders keep it visible, and
     * setSumtState and the phone check use its visibility to decide whether name and phone apply.
     */
    @BindView(R.id.clayout_sale_order_proerty_info)
    ConstraintLayout clayout_sale_order_proerty_info;
    @BindView(R.id.et_sale_order_name)
    EditText et_sale_order_name;
    @BindView(R.id.et_sale_order_phone)
    EditText et_sale_order_phone;
    @BindView(R.id.tv_sale_order_address)
    TextView tv_sale_order_address;
    //订单
    @BindView(R.id.tv_sporadic_sale_order_other_order)
    TextView tv_sporadic_sale_order_other_order;
    @BindView(R.id.tv_sale_order_number_title)
    TextView tv_sale_order_number_title;
    @BindView(R.id.tv_sale_order_number)
    TextView tv_sale_order_number;
    @BindView(R.id.tv_sporadic_sale_order_other_order_right)
    TextView tv_sporadic_sale_order_other_order_right;

    @BindView(R.id.tv_sale_order_service_item)
    TextView tv_sale_order_service_item;
    @BindView(R.id.et_sale_order_product_name)
    EditText et_sale_order_product_name;
    @BindView(R.id.iv_sale_order_product_name)
    ImageView iv_sale_order_product_name;
    /**
     * Divider under the product name row, hidden only when creating an order.
     */
    @BindView(R.id.view_sale_order_product_name_line)
    View view_sale_order_product_name_line;
    @BindView(R.id.tv_sale_order_product_name_show)
    TextView tv_sale_order_product_name_show;
    @BindView(R.id.tv_sale_order_product_name_must)
    TextView tv_sale_order_product_name_must;
    @BindView(R.id.hsview_sale_order_product_name_show)
    HorizontalScrollView hsview_sale_order_product_name_show;

    /**
     * Editable project quotation; when its numeric value differs from the reference price,
     * afterTextChanged reveals the price-adjustment reason row.
     */
    @BindView(R.id.et_sale_order_project_quotation)
    EditText et_sale_order_project_quotation;
    @BindView(R.id.tv_sale_order_project_quotation_must)
    TextView tv_sale_order_project_quotation_must;
    @BindView(R.id.iv_sale_order_project_quotation)
    ImageView iv_sale_order_project_quotation;
    @BindView(R.id.tv_sale_order_project_quotation_show)
    TextView tv_sale_order_project_quotation_show;

    /**
     * Already-received amount row; hidden for new orders and filled from the saved paid money
     * otherwise.
     */
    @BindView(R.id.view_sale_order_received_money)
    View view_sale_order_received_money;
    @BindView(R.id.tv_sale_order_received_money_title)
    TextView tv_sale_order_received_money_title;
    @BindView(R.id.tv_sale_order_received_money)
    TextView tv_sale_order_received_money;
    @BindView(R.id.tv_sale_order_received_money_unit)
    TextView tv_sale_order_received_money_unit;

    /**
     * This payment's amount; submit rejects it when it is larger than the quotation, and
     * setOrderAndSaleOrderInfo copies it to the work order as the displayed sale amount.
     */
    @BindView(R.id.et_sale_order_this_paidmoney)
    EditText et_sale_order_this_paidmoney;
    @BindView(R.id.iv_sale_order_this_paidmoney)
    ImageView iv_sale_order_this_paidmoney;
    @BindView(R.id.tv_sale_order_this_paidmoney_must)
    TextView tv_sale_order_this_paidmoney_must;
    @BindView(R.id.tv_sale_order_this_paidmoney_show)
    TextView tv_sale_order_this_paidmoney_show;

    /**
     * Price-adjustment reason row; setChangePirceViewState toggles all five of these views
     * together, and the reason text is required only while it is visible.
     */
    @BindView(R.id.iv_sale_order_change_price_reason)
    ImageView iv_sale_order_change_price_reason;
    @BindView(R.id.tv_sale_order_change_price_reason)
    TextView tv_sale_order_change_price_reason;
    @BindView(R.id.view_sale_order_change_price_reason_line)
    View view_sale_order_change_price_reason_line;
    @BindView(R.id.tv_sale_order_change_price_reason_title)
    TextView tv_sale_order_change_price_reason_title;
    @BindView(R.id.tv_sale_order_change_price_reason_must)
    TextView tv_sale_order_change_price_reason_must;

    /**
     * Editable recommender, used only for new orders; edit and view modes show the read-only text
     * view below instead.
     */
    @BindView(R.id.et_sale_order_recommend_people)
    EditText et_sale_order_recommend_people; //推荐人
    @BindView(R.id.tv_sale_order_recommend_people_show)
    TextView tv_sale_order_recommend_people_show; //推荐人

    /**
     * Remark editor; view mode makes it read-only and shows "无" when no remark was saved.
     */
    @BindView(R.id.etv_sale_order_remark)
    EditTextView etv_sale_order_remark;
    /**
     * Photo list; at least one image is required before submit is enabled, and at most 8 are
     * allowed (set in initView).
     */
    @BindView(R.id.image_sale_order_image)
    ImageListView image_sale_order_image;
    @BindView(R.id.tv_sale_order_image_title_must)
    TextView tv_sale_order_image_title_must;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.btn_submit)
    ButtonView1 btn_submit;

    /**
     * Main scroll content, swapped for layoutNoData when showSaleOrderDetail receives no order.
     */
    @BindView(R.id.scrollview_parent)
    NestedScrollView scrollview_parent;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.no_data_message_info)
    TextView no_data_message_info;

    /**
     * Compared as a string in every mode switch; a value other than "1", "2" or "3" leaves
     * initView configuring nothing, and initData then takes the detail-loading branch.
     */
    private String mHandleType; /*  1新建 2修改 3查看 */
    private String mWorkOrderId;
    private String mWorkOrderNo;
    private String mHouseId;
    private String mCompanyId;
    private String mCompanyCode;
    private String mStationId;
    private String mServiceItemId;
    private String mServiceItemName;
    private String mServiceClassId;
    private String mServiceClassName;
    /**
     * Reference price of the chosen item, defaulting to "0"; it is parsed with new BigDecimal in
     * the watcher, so it must be a numeric string.
     */
    private String mServiceItemPrice;
    private String mSaleOrderNo;
    /**
     * Edit flag, default "0"; when it is "0" in edit mode, showSaleOrderDetail leaves this
     * payment's amount blank instead of pre-filling the saved amount.
     */
    private String mEdit;


    private SporadicBusinessSaleOrderContract.Presenter mPresenter;
    private ISysDictionaryService mISysDictionaryService;
    private IHousePropertyService mIHousePropertyService;
    private ICustomerInfoService mICustomerInfoService;
    private IOrderDetailService mIOrderDetailService;
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;
    private IEmpMaterialService mIEmpMaterialService;
    /**
     * Reason last picked in the adjustment dialog; its dictionary code is sent on update and is
     * empty when the free-text "其他:" entry was chosen.
     */
    private SysDictionaryPo mSysDictionaryPo;
    /**
     * Loaded order detail, null until showSaleOrderDetail receives one; the quotation watcher in
     * edit mode and updateSuccess both read it.
     */
    private SporadicBusinessSaleOrderBean mSaleOrderBean;

    /**
     * Reads every launch extra into fields, with empty strings as defaults, except the price and
     * edit flag, which default to "0".
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        mHandleType = bundle.getString("handleType", "");
        mWorkOrderId = bundle.getString("workOrderId", "");
        mWorkOrderNo = bundle.getString("workOrderNo", "");
        mHouseId = bundle.getString("houseId", "");
        mCompanyId = bundle.getString("companyId", "");
        mCompanyCode = bundle.getString("companyCode", "");
        mStationId = bundle.getString("stationId", "");
        mServiceClassId = bundle.getString("serviceClassId", "");
        mServiceClassName = bundle.getString("serviceClassName", "");
        mServiceItemId = bundle.getString("serviceItemId", "");
        mServiceItemName = bundle.getString("serviceItemName", "");
        mServiceItemPrice = bundle.getString("serviceItemPrice", "0");
        mEdit = bundle.getString("edit", "0");
        mSaleOrderNo = bundle.getString("saleOrderNo", "");
    }

    /**
     * Creates the presenter and services before initData runs, because initData uses them
     * immediately to load the house, the customer or the order detail.
     */
    @Override
    protected void initViewsAndEvents() {
        no_data_message_info.setText("数据异常!");
        mPresenter = new SporadicBusinessSaleOrderPresenter(this, this);
        mISysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mIHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        mICustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        mISvcOrderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        mIEmpMaterialService = ServiceFactory.getService(EmpMaterialServiceImpl.class);

        initData();
        initView();
    }

    /**
     * For a new order, fills the customer and address from the house record, then fills the item
     * name and its reference price as the starting quotation; the other modes wait for the
     * presenter's detail.
     */
    private void initData() {
        if ("1".equals(mHandleType)) {
            EmpHousePropertyPo housePropertyPo = mIHousePropertyService.findByHouseId(mHouseId);
            // The customer is looked up through the house record's customer id, so the house must
            // be found first.
            CustomerPo customerPo = mICustomerInfoService.findById(housePropertyPo.getCustomerId());
            et_sale_order_name.setText(customerPo.getName());
            et_sale_order_phone.setText(customerPo.getCellphone1());
            // Builds the address by joining street, community, building, unit and room with no
            // separators between them.
            tv_sale_order_address.setText(housePropertyPo.getStreetName() + housePropertyPo.getCommunityName() +
                    housePropertyPo.getBuilding() + housePropertyPo.getHouseUnit() + housePropertyPo.getRoomNo());
            tv_sale_order_service_item.setText(mServiceItemName);
            // Setting the quotation here happens before initView attaches watchers, so it does not
            // trigger the price-adjustment check.
            et_sale_order_project_quotation.setText(mServiceItemPrice);
        } else {
            //查看销售单 修改销售单
            mPresenter.getSaleOrderDetail(mSaleOrderNo, mWorkOrderNo);
        }
    }

    /**
     * Configures the image list and then, per mode, which views show, which fields are watched and
     * what the submit button does; it runs after initData, so the watchers ignore the pre-filled
     * text.
     */
    private void initView() {
        setSoftKey();
        image_sale_order_image.setImageMaxSize(8);
        // Camera launches capture, while delete and item clicks re-evaluate submit state or open a
        // full-screen viewer with deletion disabled.
        image_sale_order_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int position) {
                toCamer(); //拍照监听
            }

            @Override
            public void delete(int position) {
                setSumtState();
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the current image list and the tapped index so the viewer opens on the
                // chosen photo.
                bundle.putSerializable("image_urls", (Serializable) image_sale_order_image.getImageData());
                bundle.putInt("image_index", position);
                bundle.putBoolean("image_delete", false);
                readyGo(ImageViewActivity.class, bundle);
            }
        });

        tv_sporadic_sale_order_other_order.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        etv_sale_order_remark.setTitleTextStyle(15, true);

        // Mode 1 creates, 2 edits and 3 views; only modes 1 and 2 attach watchers, so text set
        // later in mode 3 never re-evaluates submit state or the reason row.
        switch (mHandleType) {
            case "1"://新建
                setTitleString("创建新单");  //创建新销售单
                clayout_sale_order_proerty_info.setVisibility(View.VISIBLE);
                // Name and phone are watched only for new orders, since only then does
                // setSumtState check them.
                et_sale_order_name.addTextChangedListener(new TextChangeState(et_sale_order_name));
                et_sale_order_phone.addTextChangedListener(new TextChangeState(et_sale_order_phone));
                tv_sale_order_number_title.setVisibility(View.GONE);
                tv_sale_order_number.setVisibility(View.GONE);
                view_sale_order_product_name_line.setVisibility(View.GONE);
                et_sale_order_product_name.addTextChangedListener(new TextChangeState(et_sale_order_product_name));
                et_sale_order_this_paidmoney.addTextChangedListener(new TextChangeState(et_sale_order_this_paidmoney));
                // Limits the amount to two decimal places; an argument of -1 is passed as given.
                TextRestrictWatcher textRestrictWatcher = TextRestrictWatcher.newInstance(et_sale_order_this_paidmoney, -1);
                textRestrictWatcher.setAfterDot(2);
                et_sale_order_this_paidmoney.addTextChangedListener(textRestrictWatcher);
                // A new order has nothing received yet, so the received-money row is hidden.
                view_sale_order_received_money.setVisibility(View.GONE);
                tv_sale_order_received_money_title.setVisibility(View.GONE);
                tv_sale_order_received_money.setVisibility(View.GONE);
                tv_sale_order_received_money_unit.setVisibility(View.GONE);
                et_sale_order_project_quotation.addTextChangedListener(new TextChangeState(et_sale_order_project_quotation));
                TextRestrictWatcher textRestrictWatcher1 = TextRestrictWatcher.newInstance(et_sale_order_project_quotation, -1);
                textRestrictWatcher1.setAfterDot(2);
                et_sale_order_project_quotation.addTextChangedListener(textRestrictWatcher1);
                // The adjustment reason starts hidden and appears only after the quotation departs
                // from the reference price.
                iv_sale_order_change_price_reason.setVisibility(View.GONE);
                tv_sale_order_change_price_reason.setVisibility(View.GONE);
                view_sale_order_change_price_reason_line.setVisibility(View.GONE);
                tv_sale_order_change_price_reason_title.setVisibility(View.GONE);
                tv_sale_order_change_price_reason_must.setVisibility(View.GONE);
                tv_sale_order_change_price_reason.setOnClickListener(this);
                image_sale_order_image.setShowDeleteImg(true);
                image_sale_order_image.setEdit(true);
                tv_sporadic_sale_order_other_order.setVisibility(View.GONE);
                tv_sporadic_sale_order_other_order_right.setVisibility(View.GONE);
                btn_submit.setOnClickListener(this);
                btn_submit.setText("确定");
                break;
            case "2"://修改销售单
                // Edit mode hides the customer block, so setSumtState skips name and phone, and it
                // shows the recommender as fixed text.
                setTitleString("零星业务");
                clayout_sale_order_proerty_info.setVisibility(View.GONE);
                tv_sale_order_recommend_people_show.setVisibility(View.VISIBLE);
                et_sale_order_recommend_people.setVisibility(View.GONE);
                iv_sale_order_change_price_reason.setVisibility(View.GONE);
                tv_sale_order_change_price_reason.setVisibility(View.GONE);
                view_sale_order_change_price_reason_line.setVisibility(View.GONE);
                tv_sale_order_change_price_reason_title.setVisibility(View.GONE);
                tv_sale_order_change_price_reason_must.setVisibility(View.GONE);
                tv_sale_order_change_price_reason.setOnClickListener(this);
                et_sale_order_product_name.addTextChangedListener(new TextChangeState(et_sale_order_product_name));
                et_sale_order_project_quotation.addTextChangedListener(new TextChangeState(et_sale_order_project_quotation));
                // Same two-decimal limit on the quotation as in create mode.
                TextRestrictWatcher textRestrictWatcher2 = TextRestrictWatcher.newInstance(et_sale_order_project_quotation, -1);
                textRestrictWatcher2.setAfterDot(2);
                et_sale_order_project_quotation.addTextChangedListener(textRestrictWatcher2);
                et_sale_order_this_paidmoney.addTextChangedListener(new TextChangeState(et_sale_order_this_paidmoney));

                TextRestrictWatcher textRestrictWatcher3 = TextRestrictWatcher.newInstance(et_sale_order_this_paidmoney, -1);
                textRestrictWatcher3.setAfterDot(2);
                et_sale_order_this_paidmoney.addTextChangedListener(textRestrictWatcher3);
                //使用在修改时
                iv_sale_order_this_paidmoney.setVisibility(View.VISIBLE);
                image_sale_order_image.setShowDeleteImg(true);
                image_sale_order_image.setEdit(true);
                tv_sporadic_sale_order_other_order.setOnClickListener(this);
                btn_submit.setOnClickListener(this);
                btn_submit.setText("确认添加");
                break;
            case "3":
                // View mode swaps every input for its display text, hides required markers and the
                // submit button, and makes the remark and images read-only.
                setTitleString("零星业务");
                clayout_sale_order_proerty_info.setVisibility(View.GONE);
                hsview_sale_order_product_name_show.setVisibility(View.VISIBLE);
                tv_sale_order_product_name_must.setVisibility(View.GONE);
                iv_sale_order_product_name.setVisibility(View.GONE);
                et_sale_order_product_name.setVisibility(View.GONE);

                tv_sale_order_project_quotation_show.setVisibility(View.VISIBLE);
                et_sale_order_project_quotation.setVisibility(View.GONE);
                iv_sale_order_project_quotation.setVisibility(View.GONE);
                tv_sale_order_project_quotation_must.setVisibility(View.GONE);

                tv_sale_order_this_paidmoney_show.setVisibility(View.VISIBLE);
                iv_sale_order_this_paidmoney.setVisibility(View.GONE);
                et_sale_order_this_paidmoney.setVisibility(View.GONE);
                tv_sale_order_this_paidmoney_must.setVisibility(View.GONE);

                iv_sale_order_change_price_reason.setVisibility(View.GONE);
                tv_sale_order_change_price_reason_must.setVisibility(View.GONE);
                // The reason text gets fixed dp padding, because in this mode its icon is hidden
                // while the row itself keeps the visibility initView gave it.
                tv_sale_order_change_price_reason.setPadding(SizeUtil.dp2px(110), SizeUtil.dp2px(18), SizeUtil.dp2px(15), SizeUtil.dp2px(17));

                tv_sale_order_recommend_people_show.setVisibility(View.VISIBLE);
                et_sale_order_recommend_people.setVisibility(View.GONE);
                etv_sale_order_remark.setEdit(false);
                image_sale_order_image.setEdit(false);
                tv_sale_order_image_title_must.setVisibility(View.GONE);
                tv_sporadic_sale_order_other_order.setOnClickListener(this);
                // With the submit button gone, the bottom spacer shrinks to 15dp.
                view_bottom.getLayoutParams().height = SizeUtil.dp2px(15);
                btn_submit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置调价状态
     *
     * @param isShow
     */
    private void setChangePirceViewState(boolean isShow) {
        if (isShow) {
            iv_sale_order_change_price_reason.setVisibility(View.VISIBLE);
            tv_sale_order_change_price_reason.setVisibility(View.VISIBLE);
            view_sale_order_change_price_reason_line.setVisibility(View.VISIBLE);
            tv_sale_order_change_price_reason_title.setVisibility(View.VISIBLE);
            tv_sale_order_change_price_reason_must.setVisibility(View.VISIBLE);
        } else {
            iv_sale_order_change_price_reason.setVisibility(View.GONE);
            tv_sale_order_change_price_reason.setVisibility(View.GONE);
            view_sale_order_change_price_reason_line.setVisibility(View.GONE);
            tv_sale_order_change_price_reason_title.setVisibility(View.GONE);
            tv_sale_order_change_price_reason_must.setVisibility(View.GONE);
        }
    }

    /**
     * 文本状态变化
     */
    class TextChangeState implements TextWatcher {
        /**
         * The watched input, whose id is compared with the quotation field's id.
         */
        private View mView;

        public TextChangeState(View view) {
            this.mView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Compares numeric values through doubleValue, so the scale does not matter: with
         * reference price "100", typing "100.00" hides the reason row, while "90" shows it; empty
         * input counts as "0".
         */
        @Override
        public void afterTextChanged(Editable s) {

            if (mView.getId() == R.id.et_sale_order_project_quotation) {
                if ("1".equals(mHandleType)) {
                    if (new BigDecimal(mServiceItemPrice).doubleValue() == new BigDecimal(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0").doubleValue()) {
                        setChangePirceViewState(false);
                    } else {
                        setChangePirceViewState(true);
                    }
                } else if ("2".equals(mHandleType)) {
                    // In edit mode the comparison is against the saved offer money; if no order is
                    // loaded or it has no offer money, the reason row is shown.
                    if (mSaleOrderBean != null && mSaleOrderBean.getOfferMoney() != null &&
                            mSaleOrderBean.getOfferMoney().doubleValue() == new BigDecimal(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0").doubleValue()) {
                        setChangePirceViewState(false);
                    } else {
                        setChangePirceViewState(true);
                    }
                }
            }
            // Runs for every watched field, not only the quotation, so typing in any of them
            // updates the button.
            setSumtState();
        }
    }

    /**
     * Shows text cursors while the soft keyboard is up and hides them when it goes away; it is
     * called again when the reason dialog closes to re-register the listener.
     */
    private void setSoftKey() {
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this);
        SoftKeyBoardListenerUtil.newInstance().setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Heights below 1 are ignored, leaving the cursors as they were.
                if (height < 1) {
                    return;
                }
                et_sale_order_name.setCursorVisible(true);
                et_sale_order_phone.setCursorVisible(true);
                et_sale_order_product_name.setCursorVisible(true);
                et_sale_order_project_quotation.setCursorVisible(true);
                et_sale_order_recommend_people.setCursorVisible(true);
                et_sale_order_this_paidmoney.setCursorVisible(true);
                etv_sale_order_remark.setEiditCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_sale_order_name.setCursorVisible(false);
                et_sale_order_phone.setCursorVisible(false);
                et_sale_order_product_name.setCursorVisible(false);
                et_sale_order_project_quotation.setCursorVisible(false);
                et_sale_order_recommend_people.setCursorVisible(false);
                et_sale_order_this_paidmoney.setCursorVisible(false);
                etv_sale_order_remark.setEiditCursorVisible(false);
            }
        });
    }

    /**
     * 更新当前工单销售单编号及金额
     *
     * @param saleOrderNo 销售单编号
     */
    private void setOrderAndSaleOrderInfo(String saleOrderNo) {
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        // The work order id extra must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mWorkOrderId));
        svcWorkOrderPo.setSporadicBusinessSaleNo(saleOrderNo);
        svcWorkOrderPo.setSaleOrderDisplayAmount(et_sale_order_this_paidmoney.getText().toString());
        mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
    }

    /**
     * Camera helper and the path of the photo being taken; the path is stored before capture
     * because onActivityResult adds this path to the list rather than reading the returned intent.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private String mImgPath = "";

    /**
     * 跳转到相机
     */
    private void toCamer() {
        /* 跳转前，设置要请求的码	 */
        systemCameraUtil.setCAMERA_RESULT(10026);
        String sdPath = systemCameraUtil.getSDPath();
        //不同名称，不然会覆盖
        String photoFileName = systemCameraUtil.getPhotoFileName();
        // The full path is the directory plus a generated file name, and it is kept for
        // onActivityResult.
        mImgPath = sdPath + photoFileName;
        systemCameraUtil.intentSystemCamera(null, this, sdPath, photoFileName);
    }

    /**
     * Enables submit only when every required input is present: name and phone (new orders only),
     * product name, quotation, this payment, the reason text when its row is visible, and at least
     * one image; once a check fails, the later ones are skipped.
     */
    private void setSumtState() {
        boolean sumbitState = true;
        if (clayout_sale_order_proerty_info.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_sale_order_name.getText())) {
                sumbitState = false;
            }
            if (TextUtils.isEmpty(et_sale_order_phone.getText())) {
                sumbitState = false;
            }
        }
        if (sumbitState) {
            if (TextUtils.isEmpty(et_sale_order_product_name.getText())) {
                sumbitState = false;
            }
        }

        if (sumbitState) {
            if (TextUtils.isEmpty(et_sale_order_project_quotation.getText())) {
                sumbitState = false;
            }
        }

        if (sumbitState) {
            if (TextUtils.isEmpty(et_sale_order_this_paidmoney.getText())) {
                sumbitState = false;
            }
        }
        if (sumbitState) {
            // An empty reason blocks submit only while the row is shown, so a quotation equal to
            // the reference price needs no reason.
            if (tv_sale_order_change_price_reason.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_sale_order_change_price_reason.getText())) {
                sumbitState = false;
            }
        }

        if (sumbitState) {
            // With all text filled but no photo taken, the button stays disabled.
            if (image_sale_order_image.getImageData().size() == 0) {
                sumbitState = false;
            }
        }
        btn_submit.setButtonState(sumbitState);
    }


    /**
     * Submit validates and sends the data to the presenter by mode; the reason row opens a picker;
     * the link opens the order's detail screen.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit://提交
                // Empty fields count as 0; a quotation of 100 with a payment of 120 is rejected
                // with a toast, while 100 and 100 pass.
                if (new BigDecimal(TextUtils.isEmpty(et_sale_order_this_paidmoney.getText()) ? "0" : et_sale_order_this_paidmoney.getText().toString()).doubleValue() > new BigDecimal(!TextUtils.isEmpty(et_sale_order_project_quotation.getText()) ? et_sale_order_project_quotation.getText().toString() : "0").doubleValue()) {
                    showToast("本次实收必须小于等于项目报价");
                    return;
                }
                // The mobile number is checked only while the customer block is visible, which
                // means only in create mode.
                if (clayout_sale_order_proerty_info.getVisibility() == View.VISIBLE) {
                    if (!CheckUtil.isMobileNO(et_sale_order_phone.getText().toString())) {
                        showToast("请输入正确手机号码");
                        return;
                    }
                }
                if (StringUtil.containsEmoji(et_sale_order_product_name.getText().toString())) {
                    showToast("产品名称不能包含特殊符号");
                    return;
                }
                //确定
                if ("1".equals(mHandleType)) {
                    // The house is looked up again so its record can be passed to the presenter
                    // along with station and company.
                    EmpHousePropertyPo housePropertyPo = mIHousePropertyService.findByHouseId(mHouseId);
                    // Describes the single sale line: item and class ids and names, quantity fixed
                    // at "1", and the typed quotation, payment and product name, with empty
                    // strings for blank fields.
                    HashMap<String, String> packageSaleItemHashMap = new HashMap();
                    packageSaleItemHashMap.put("serviceClassId", mServiceClassId);
                    packageSaleItemHashMap.put("serviceClassName", mServiceClassName);
                    packageSaleItemHashMap.put("itemId", mServiceItemId);
                    packageSaleItemHashMap.put("itemname", mServiceItemName);
                    packageSaleItemHashMap.put("quantity", "1");
                    packageSaleItemHashMap.put("offerMoney", TextUtils.isEmpty(et_sale_order_project_quotation.getText()) ? "" : et_sale_order_project_quotation.getText().toString());
                    if (!TextUtils.isEmpty(et_sale_order_this_paidmoney.getText())) {
                        packageSaleItemHashMap.put("paidMoney", et_sale_order_this_paidmoney.getText().toString());
                    } else {
                        packageSaleItemHashMap.put("paidMoney", "");
                    }
                    packageSaleItemHashMap.put("productName", TextUtils.isEmpty(et_sale_order_product_name.getText()) ? "" : et_sale_order_product_name.getText().toString());
                    mPresenter.createSaleOrder(mWorkOrderId,
                            et_sale_order_phone.getText().toString(),//业主手机号
                            et_sale_order_name.getText().toString(),
                            housePropertyPo, mStationId, mCompanyId, mCompanyCode,
                            tv_sale_order_change_price_reason.getVisibility() == View.VISIBLE ? tv_sale_order_change_price_reason.getText().toString() : "",
                            etv_sale_order_remark.getText(), !TextUtils.isEmpty(et_sale_order_recommend_people.getText()) ? et_sale_order_recommend_people.getText().toString() : "",
                            packageSaleItemHashMap,
                            image_sale_order_image.getImageData());
                    //添加到销售单
                } else if ("2".equals(mHandleType)) {
                    // Updates the loaded order; the reason code is taken from the picked
                    // dictionary entry only when the row is visible and a reason was chosen in
                    // this session, otherwise an empty code is sent.
                    mPresenter.updateSaleOrder(mSaleOrderBean, mWorkOrderNo,
                            TextUtils.isEmpty(et_sale_order_project_quotation.getText()) ? "" : et_sale_order_project_quotation.getText().toString(),
                            TextUtils.isEmpty(et_sale_order_this_paidmoney.getText()) ? "" : et_sale_order_this_paidmoney.getText().toString(),
                            tv_sale_order_change_price_reason.getVisibility() == View.VISIBLE && mSysDictionaryPo != null ? mSysDictionaryPo.getDictCode() : "",
                            tv_sale_order_change_price_reason.getVisibility() == View.VISIBLE ? tv_sale_order_change_price_reason.getText().toString() : "",
                            etv_sale_order_remark.getText(),
                            !TextUtils.isEmpty(et_sale_order_product_name.getText()) ? et_sale_order_product_name.getText().toString() : "",
                            image_sale_order_image.getImageData()
                    );
                }
                break;
            case R.id.tv_sale_order_change_price_reason://调价原因
                // Loads the adjustment reasons from the dictionary; if there are none, nothing
                // opens, not even the free-text option.
                List<SysDictionaryPo> listSaleOrderChangePriceReason = mISysDictionaryService.findByType(DictionaryType.SPORADIC_BUSINESS_SALE_ORDER_CHANGE_PRICE_REASON);
                if (listSaleOrderChangePriceReason == null || listSaleOrderChangePriceReason.size() == 0) {
                    return;
                }
                // Appends a "其他:" entry with an empty code so free text can be entered; being
                // last, every dictionary name is tried against the current text first.
                SysDictionaryPo sysDictionaryPo = new SysDictionaryPo();
                sysDictionaryPo.setDictName("其他:");
                sysDictionaryPo.setDictCode("");
                listSaleOrderChangePriceReason.add(sysDictionaryPo);
                List<String> list = new ArrayList<>();
                int selectPosition = -1;
                // Builds labels and preselects the current reason: with entries [A, B] and current
                // text "C", the labels become [A, B, "其他:C"] and position 2 is selected; with text
                // "A", position 0 is selected and no prefix is added; with empty text nothing is
                // selected (-1).
                for (int i = 0; i < listSaleOrderChangePriceReason.size(); i++) {
                    if (!TextUtils.isEmpty(tv_sale_order_change_price_reason.getText()) && selectPosition == -1) {
                        if (tv_sale_order_change_price_reason.getText().toString().equals(listSaleOrderChangePriceReason.get(i).getDictName())) {
                            selectPosition = i;
                        } else {
                            if ("其他:".equals(listSaleOrderChangePriceReason.get(i).getDictName())) {
                                list.add(listSaleOrderChangePriceReason.get(i).getDictName() + tv_sale_order_change_price_reason.getText().toString());
                                selectPosition = i;
                                // Skips the plain add below, since the combined "其他:" label has
                                // already been added for this entry.
                                continue;
                            }
                        }
                    }
                    list.add(listSaleOrderChangePriceReason.get(i).getDictName());
                }
                DialogViewUtils.showBottomListSelect(this, "选择调价原因", selectPosition, true, "请输入原因", list, false, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int index, String text) {
                        // Free-text picks arrive prefixed with "其他:", and only the prefix is
                        // removed before display; the stored entry is the one at the same index,
                        // so "other" yields the empty code.
                        if (text.startsWith("其他:")) {
                            text = text.replace("其他:", "");
                        }
                        tv_sale_order_change_price_reason.setText(text);
                        mSysDictionaryPo = listSaleOrderChangePriceReason.get(index);
                        setSumtState();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Re-registers the keyboard listener once the dialog is dismissed.
                        setSoftKey();
                    }
                });
                break;
            case R.id.tv_sporadic_sale_order_other_order:
                // Opens the detail screen for this order number, passed as "saleNo".
                Bundle bundle = new Bundle();
                bundle.putString("saleNo", mSaleOrderNo);
                readyGo(SporadicBusinessOrderDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture with request code 10026 adds the saved photo path; a cancel
        // leaves the list unchanged.
        if (requestCode == 10026 && resultCode == Activity.RESULT_OK) {
            image_sale_order_image.addImageData(mImgPath);
            //显示图片
            setSumtState();
        }
    }

    @Override
    public void showSaleOrderDetail(SporadicBusinessSaleOrderBean bean) {
        if (bean == null) {
            scrollview_parent.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Stored before the quotation is set, because in edit mode that setText fires the watcher,
        // which compares against this bean's offer money.
        mSaleOrderBean = bean;
        //销售单
        tv_sale_order_number.setText("");
        if (!TextUtils.isEmpty(bean.getSaleOrderNo())) {
            tv_sale_order_number.setText(bean.getSaleOrderNo());
        }
        //产品名称
        et_sale_order_product_name.setText("");
        tv_sale_order_product_name_show.setText("");
        if (!TextUtils.isEmpty(bean.getProductName())) {
            et_sale_order_product_name.setText(bean.getProductName());
            tv_sale_order_product_name_show.setText(bean.getProductName());
        }
        //销售项目
        tv_sale_order_service_item.setText("");
        if (!TextUtils.isEmpty(bean.getItemname())) {
            tv_sale_order_service_item.setText(bean.getItemname());
        }
        //项目报价
        et_sale_order_project_quotation.setText("");
        tv_sale_order_project_quotation_show.setText(0 + "");
        if (bean.getSaleOrderNo() != null) {
            // stripTrailingZeros followed by toPlainString shows 100.00 as "100", since
            // stripTrailingZeros alone gives 1E+2 and toPlainString writes it without an exponent.
            et_sale_order_project_quotation.setText(bean.getOfferMoney().stripTrailingZeros().toPlainString());
            tv_sale_order_project_quotation_show.setText(bean.getOfferMoney().stripTrailingZeros().toPlainString());
        }
        //已收
        tv_sale_order_received_money.setText("");
        if (bean.getPaidMoney() != null) {
            tv_sale_order_received_money.setText(bean.getPaidMoney().stripTrailingZeros().toPlainString());
        }
        //本次实收
        et_sale_order_this_paidmoney.setText("");
        tv_sale_order_this_paidmoney_show.setText(0 + "");
        // Skipped only in edit mode with the edit flag "0", so the payment starts empty; every
        // other case pre-fills the saved display amount if there is one.
        if (!("2".equals(mHandleType) && "0".equals(mEdit))) {
            if (bean.getDisplayAmount() != null) {
                et_sale_order_this_paidmoney.setText(bean.getDisplayAmount().stripTrailingZeros().toPlainString());
                tv_sale_order_this_paidmoney_show.setText(bean.getDisplayAmount().stripTrailingZeros().toPlainString());
            }
        }
        // 当编辑状态
        if ("2".equals(mHandleType) && !TextUtils.isEmpty(et_sale_order_this_paidmoney.getText())) {
            iv_sale_order_this_paidmoney.setVisibility(View.VISIBLE);
        } else {
            iv_sale_order_this_paidmoney.setVisibility(View.GONE);
        }
        //推荐人
        tv_sale_order_recommend_people_show.setText("无");
        if (!TextUtils.isEmpty(bean.getPromotion())) {
            tv_sale_order_recommend_people_show.setText(bean.getPromotion());
        }
        //备注
        etv_sale_order_remark.setDefaultText("");
        if (!TextUtils.isEmpty(bean.getRemark())) {
            etv_sale_order_remark.setDefaultText(bean.getRemark());
        } else {
            if ("3".equals(mHandleType)) {
                etv_sale_order_remark.setDefaultText("无");
            }
        }

        // Saved images are marked as non-deletable before being loaded, so only photos taken now
        // can be removed.
        if (bean.getImageList() != null && bean.getImageList().size() > 0) {
            image_sale_order_image.setNoCanDeleteImage(bean.getImageList());
            image_sale_order_image.setImageData(bean.getImageList());
        }
        // Runs after the quotation watcher, so a saved reason overrides the hidden state the
        // watcher set in edit mode; in view mode the row keeps its layout visibility and only its
        // text is filled.
        if ("3".equals(mHandleType) || "2".equals(mHandleType)) {
            if (!TextUtils.isEmpty(bean.getAdjustPrice())) {
                tv_sale_order_change_price_reason.setText(bean.getAdjustPrice());
                if ("2".equals(mHandleType)) {
                    setChangePirceViewState(true);
                }
            } else {
                setChangePirceViewState(false);
                tv_sale_order_change_price_reason.setText("");
            }
        }
        // Recomputes submit state once the whole form is filled.
        setSumtState();
    }

    //新建
    @Override
    public void createSuccess(String saleOrderNo) { /* 创建销售单*/
        // After the order is created, it records the order number and amount on the work order
        // and, if the item is on the work order but not yet a sale item, marks it "1" and zeroes
        // paid money on it and its materials.
        setOrderAndSaleOrderInfo(saleOrderNo);
        //修改当前服务项为销售单
        SvcOrderServiceItemPo svcOrderServiceItemPo = mISvcOrderSvcItemService.findItem(mWorkOrderId, mCompanyId, mStationId, mServiceItemId);
        if (svcOrderServiceItemPo != null && !"1".equals(svcOrderServiceItemPo.getSaleItemType())) {
            SvcOrderServiceItemPo updateSvcOrderServiceItemPo = new SvcOrderServiceItemPo();
            updateSvcOrderServiceItemPo.setServiceItemId(svcOrderServiceItemPo.getServiceItemId());
            updateSvcOrderServiceItemPo.setSaleItemType("1");
            updateSvcOrderServiceItemPo.setPaidMoney(new BigDecimal(0));
            mISvcOrderSvcItemService.updateSvcOrderServiceItem(updateSvcOrderServiceItemPo);
            //更新原先加入到销售单的材料
            MaterialUsedPo materialUsedPo = new MaterialUsedPo();
            materialUsedPo.setServiceItemId(svcOrderServiceItemPo.getServiceItemId());
            // Each material recorded against this service item gets its paid money reset to zero
            // through a partial update that carries only the id and the amount.
            List<MaterialUsedPo> listMaterialUsed = mIEmpMaterialService.findList(materialUsedPo);
            if (listMaterialUsed != null && listMaterialUsed.size() > 0) {
                for (MaterialUsedPo materialUsedPostemp : listMaterialUsed) {
                    MaterialUsedPo materialUsedPo2 = new MaterialUsedPo();
                    materialUsedPo2.setMaterialUsedId(materialUsedPostemp.getMaterialUsedId());
                    materialUsedPo2.setPaidMoney(new BigDecimal(0));
                    mIEmpMaterialService.updateById(materialUsedPo2);
                }
            }
        }
        // Result code 10091 tells the caller that a sale order was saved.
        setResult(10091);
        finish();
    }

    //修改
    @Override
    public void updateSuccess() {
        //更新当前服务项,更新当前销售单的详情
        setOrderAndSaleOrderInfo(mSaleOrderBean.getSaleOrderNo());
        SvcOrderServiceItemPo svcOrderServiceItemPo = mISvcOrderSvcItemService.findItem(mWorkOrderId, mSaleOrderBean.getCompanyId(), mSaleOrderBean.getStationId(), mSaleOrderBean.getSaleItemId());
        if (svcOrderServiceItemPo == null) {
            // If the item is not on this work order, its definition is fetched and inserted as a
            // sale item with quantity 1, user role and normal order type; the item id must be a
            // numeric string.
            SvcServiceItemBean svcServiceItemBean = mISvcOrderSvcItemService.findSvcServiceItemBeanByServiceItemId(Integer.parseInt(mSaleOrderBean.getSaleItemId()), mSaleOrderBean.getCompanyId() + "");
            svcServiceItemBean.setStationId(mSaleOrderBean.getStationId() != null ? mSaleOrderBean.getStationId() : "");
            svcServiceItemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
            svcServiceItemBean.order_type = ServiceItemOrderType.NORMAL.getCode();
            svcServiceItemBean.setSaleItemType("1");
            svcServiceItemBean.setCalcAmount(1);
            mISvcOrderSvcItemService.insertSvcOrderServiceItem(svcServiceItemBean, Integer.parseInt(mWorkOrderId), false);
        } else {
            // An existing row is converted to a sale item with zero paid money only if it is not
            // one already.
            if (!"1".equals(svcOrderServiceItemPo.getSaleItemType())) {
                SvcOrderServiceItemPo updateSvcOrderServiceItemPo = new SvcOrderServiceItemPo();
                updateSvcOrderServiceItemPo.setServiceItemId(svcOrderServiceItemPo.getServiceItemId());
                updateSvcOrderServiceItemPo.setSaleItemType("1");
                updateSvcOrderServiceItemPo.setPaidMoney(new BigDecimal(0));
                mISvcOrderSvcItemService.updateSvcOrderServiceItem(updateSvcOrderServiceItemPo);
            }
        }
        setResult(10091);
        finish();
    }


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sporadic_business_sale_order;
    }
}
