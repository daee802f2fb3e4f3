/*
 * Shows one house record with its owner or contact, the owner's up to three phones, the house
 * phone, and two member lists split into lessees and family members, and lets the user edit them.
 * Data comes from the hosting CustomerMessageActivity's masterDataOnline object, or from
 * ICustomerInfoService.getHouseProperty when that is null; setData fills the views and lists, and
 * it runs again when a child editor returns and on the UPDATA_MAIN_DATA_VIEW event. The type
 * argument decides where edits go: for "2" they are written into masterDataOnline and marked with
 * the modify operation type; otherwise a partial record is sent to a service at once. For "0" with
 * masterDataOnline present, phones are shown read-only. Member edits go out to
 * FamilyMemberInfoActivity under request code 10064 and come back through onActivityResult, which
 * updates the lists, refills both adapters and rebuilds the activity's mFamilyRolesInfoPoList.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.FamilyRolesInImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.FamilyRolesInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.enums.CustomerRoleType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.FamilyRoleAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.FamilyMemberInfoActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户信息(客户信息页面)
 */
public class HousePropertyFragment extends BaseCustomerMessageFragment implements View.OnClickListener {

    /**
     * Views below are bound by ButterKnife from frag_house_property. Most phone rows have an
     * editable text, a read-only "_show" twin and an action icon, and the code switches between
     * them only by visibility, so any new row needs all three states handled in
     * initViewsAndEvents.
     */
    @BindView(R.id.rlayout_user_type)
    RelativeLayout rlayout_user_type;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.rlayout_user_name)
    RelativeLayout rlayout_user_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.rlayout_user_alias_name)
    RelativeLayout rlayout_user_alias_name;
    @BindView(R.id.tv_user_alias_name)
    TextView tv_user_alias_name;
    @BindView(R.id.tv_user_alias_name_show)
    TextView tv_user_alias_name_show;
    @BindView(R.id.iv_user_alias_name)
    ImageView iv_user_alias_name;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_customer_name_title)
    TextView tv_customer_name_title;
    @BindView(R.id.rlayout_phone_number)
    RelativeLayout rlayout_phone_number;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_phone_number_title)
    TextView tv_phone_number_title;
    @BindView(R.id.iv_phone_number)
    ImageView iv_phone_number;
    @BindView(R.id.tv_phone_number_show)
    TextView tv_phone_number_show;

    @BindView(R.id.rlayout_phone_number2)
    RelativeLayout rlayout_phone_number2;
    @BindView(R.id.tv_phone_number2)
    TextView tv_phone_number2;
    @BindView(R.id.tv_phone_number3)
    TextView tv_phone_number3;
    @BindView(R.id.tv_phone_number_show2)
    TextView tv_phone_number_show2;
    @BindView(R.id.tv_phone_number_show3)
    TextView tv_phone_number_show3;
    @BindView(R.id.iv_phone_number2)
    ImageView iv_phone_number2;
    @BindView(R.id.iv_phone_number3)
    ImageView iv_phone_number3;
    @BindView(R.id.rlayout_phone_number3)
    RelativeLayout rlayout_phone_number3;
    @BindView(R.id.tv_customer_identifying) /* 客户标识*/
    TextView tv_customer_identifying;
    /**
     * Tapping this row opens the house detail or house editor screen (request 10056), even though
     * its id reads as the customer row.
     */
    @BindView(R.id.rly_customer)
    RelativeLayout rly_customer;

    @BindView(R.id.rlayout_house_phone_number)
    RelativeLayout rlayout_house_phone_number;
    @BindView(R.id.tv_house_phone_number)
    TextView tv_house_phone_number;
    @BindView(R.id.tv_house_phone_number_show)
    TextView tv_house_phone_number_show;
    @BindView(R.id.iv_house_phone_number)
    ImageView iv_house_phone_number;
    /**
     * Tapping this row opens the customer detail or customer editor screen (request 10009), even
     * though its id reads as the house row.
     */
    @BindView(R.id.rly_hourse)
    RelativeLayout rly_hourse;
    @BindView(R.id.tv_hourse_identifying) /*房产标识*/
    TextView tv_hourse_identifying;
    @BindView(R.id.tv_hourse_changestate) /*撤并状态*/
    TextView tv_hourse_changestate;
    @BindView(R.id.tv_hourse_adress)
    TextView tv_hourse_adress;  //家庭地址

    @BindView(R.id.lv_other_role_lessee)
    ListViewForScrollView lv_other_role_lessee;  //租户
    @BindView(R.id.rl_lessee_title)
    RelativeLayout rl_lessee_title;
    /**
     * Opens FamilyMemberInfoActivity for a new member with position -1. It ends up visible only
     * when modifyCustomerInfoFlag is 1, the family type is not "2" and type is not "0".
     */
    @BindView(R.id.btn_frag_property_after_visiting)
    Button mButtonAdd;

    @BindView(R.id.lv_other_role_family)
    ListViewForScrollView lv_other_role_family; //家庭成员
    @BindView(R.id.rl_family_title)
    RelativeLayout rl_family_title;

    /**
     * Hidden for old master data or when the house has no source code number; no code here sets it
     * visible again, so once hidden it stays hidden.
     */
    @BindView(R.id.house_number_id)
    TextView house_number_id;

    String familyCodeId;
    /**
     * Key for the service lookup in setData, and passed on to every child screen this fragment
     * opens.
     */
    String housePropertyId;
    /**
     * Storage mode read from the arguments: "2" keeps edits in masterDataOnline, "0" with
     * masterDataOnline present is read-only for phones, and other values save through the services
     * at once.
     */
    String type;
    /**
     * Read with Bundle.getInt, so it is 0 when the argument is missing. The value 1 enables
     * owner-phone editing and phone deletion when the user lacks modifyCustomerInfoFlag 1. It is
     * also passed to both adapters and the child screens.
     */
    private int replaccementState; //撤并状态
    /**
     * Both counts are taken from the lists only in setData, and are sent to the member detail
     * screen as extras.
     */
    private int otherRoleLesseeInfoDataSize;//租客家庭成员的数量
    private int otherRoleFamilyInfoDataSize;//家庭成员的数量
    //Service
    IHousePropertyService mIHousePropertyService;
    ICustomerInfoService iCustomerInfoService;
    /**
     * When masterDataOnline exists, setData points this at the activity's own customer object, so
     * setters called on it also change the activity's record.
     */
    EmpCustomerPo empCustomerPo;
    /**
     * Like empCustomerPo, this is the activity's own house object when masterDataOnline exists. It
     * may be null after a failed service lookup, which is why most reads check it first.
     */
    EmpHousePropertyPo empHousePropertyPo;
    FamilyRoleAdapter otherRoleLesseeAdapter;              //租客家庭成员列表 适配器
    FamilyRoleAdapter otherRoleFamilyAdapter;              //家庭成员列表 适配器
    /**
     * In masterDataOnline mode these lists are built once and then only changed by
     * onActivityResult. In service mode every setData call replaces them with the service's lists.
     */
    List<FamilyRolesInfoPo> otherRolesLesseeInfoData;      //租客家庭成员列表
    List<FamilyRolesInfoPo> otherRolesFamilyInfoData;      //家庭成员列表
    private FamilyRolesInfoService familyRolesInfoService;
    /**
     * Members removed in this session that still need reporting. The list only grows, and
     * setFamilyRoleData appends all of it to the activity's pending list on every rebuild.
     */
    List<FamilyRolesInfoPo> deleteRolesInfoData = new ArrayList<>();        //被删除的家庭成员

    /**
     * Requests both labels again each time the page becomes visible, so they are looked up with
     * the current phone numbers after any edits.
     */
    @Override
    protected void onUserVisible() {
        setHouseLable();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_house_property;
    }

    /**
     * Returns true; onEventMainThread below depends on event delivery to react to
     * UPDATA_MAIN_DATA_VIEW.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Order matters: arguments and services come first, setData then loads empCustomerPo, the
     * house record and both member lists, and only after that are the adapters filled and the
     * click handlers and visibilities chosen, because they read those fields. The label requests
     * are issued last, once the phones are known.
     */
    @Override
    protected void initViewsAndEvents() {
        // Bundle.getString returns null for a missing key, and type is used with type.equals
        // below, so callers are expected to always pass TYPE.
        type = getArguments().getString(CustomerMessageActivity.TYPE);
        housePropertyId = getArguments().getString(IntentKey.HOUSE_PROPERTY_ID);
        replaccementState = getArguments().getInt("replaccementState");
        // Services come from ServiceFactory by implementation class. setData needs
        // iCustomerInfoService when masterDataOnline is null.
        mIHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        familyRolesInfoService = ServiceFactory.getService(FamilyRolesInImpl.class);
        // Old master data hides the house number before setData runs; setData can hide it too but
        // never shows it.
        if (BaseApplication.getInstance().isOldMasterData())
            house_number_id.setVisibility(View.GONE);

        // Must run before the adapters are built: it loads the lists passed to addListBottom and
        // the customer record read by the callbacks and listeners.
        setData();
        // Adapter callbacks for the lessee list: one opens the member detail screen, the other
        // edits that member's first cellphone in place.
        otherRoleLesseeAdapter = new FamilyRoleAdapter(mContext, new FamilyRoleAdapter.CallBack() {
            @Override
            public void FamilyRoleDetailed(int position) {
                // list_type and position travel to the detail screen so that, when it returns them
                // under request 10064, onActivityResult can find which list and row to update.
                Bundle bundle = new Bundle();
                bundle.putString("from", HousePropertyFragment.class.getSimpleName());
                bundle.putString("list_type", "otherRolesLesseeInfoData");
                bundle.putSerializable("otherInfoEntity", otherRolesLesseeInfoData.get(position));
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putString("type", type);
                bundle.putInt("position", position);
                bundle.putInt("replaccementState", replaccementState);
                bundle.putInt("otherRoleLesseeInfoDataSize", otherRoleLesseeInfoDataSize);
                bundle.putString("familyCodeId", empCustomerPo.getFamilyCodeId());
                readyGoForResult(FamilyMemberInfoActivity.class, 10064, bundle);
            }

            @Override
            public void editPhone(final int position) {
                // The phone dialog is prefilled with the member's current cellphone1; only the
                // confirm button acts.
                MyDialog.dialog2BtnEitePhone(mContext, "", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void changEdit(EditText editText) {

                    }

                    @Override
                    public void rightOnclick(EditText editText) {
                        // The new number is written into the adapter's own item, and the list view
                        // is refreshed from it.
                        otherRoleLesseeAdapter.getList().get(position).setCellphone1(editText.getText().toString());
                        // The modify code is set only when no operation type exists yet, so a
                        // member that already carries another code keeps it.
                        if (otherRoleLesseeAdapter.getList().get(position).getOperationType() == null) {
                            otherRoleLesseeAdapter.getList().get(position).setOperationType(OptType.modify.getCode());
                        }
                        otherRoleLesseeAdapter.notifyDataSetChanged();
                        // With type "2" nothing is saved yet; the pending list on the activity is
                        // rebuilt instead. Other types send a record holding only the customer id
                        // and the new cellphone1 to the member service right away.
                        if ("2".equals(type)) {
                            setFamilyRoleData();
                        } else {
                            FamilyRolesInfoPo po = new FamilyRolesInfoPo();
                            po.setCellphone1(editText.getText().toString());
                            po.setCustomerId(otherRoleLesseeAdapter.getList().get(position).getCustomerId());
                            familyRolesInfoService.updateFamilyRolesInfoData(po);
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                }, otherRoleLesseeAdapter.getList().get(position).getCellphone1());

            }
        });
        // Phone editing in the rows is allowed except when type is "0" and masterDataOnline is
        // present; the same condition guards the phone listeners below.
        otherRoleLesseeAdapter.setIsEditPhone(!(type.equals("0") && ((CustomerMessageActivity) mContext).masterDataOnline != null));
        otherRoleLesseeAdapter.setReplaccementState(replaccementState);
        // Callbacks for the family list. They mirror the lessee ones, differing only in list_type,
        // the source list and the size extra.
        otherRoleFamilyAdapter = new FamilyRoleAdapter(mContext, new FamilyRoleAdapter.CallBack() {
            @Override
            public void FamilyRoleDetailed(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("from", HousePropertyFragment.class.getSimpleName());
                bundle.putString("list_type", "otherRolesFamilyInfoData");
                bundle.putSerializable("otherInfoEntity", otherRolesFamilyInfoData.get(position));
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putString("type", type);
                bundle.putInt("position", position);
                bundle.putInt("replaccementState", replaccementState);
                bundle.putInt("otherRoleFamilyInfoDataSize", otherRoleFamilyInfoDataSize);
                bundle.putString("familyCodeId", empCustomerPo.getFamilyCodeId());
                readyGoForResult(FamilyMemberInfoActivity.class, 10064, bundle);
            }

            @Override
            public void editPhone(final int position) {
                MyDialog.dialog2BtnEitePhone(mContext, "", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void changEdit(EditText editText) {

                    }

                    @Override
                    public void rightOnclick(EditText editText) {
                        otherRoleFamilyAdapter.getList().get(position).setCellphone1(editText.getText().toString());
                        if (otherRoleFamilyAdapter.getList().get(position).getOperationType() == null) {
                            otherRoleFamilyAdapter.getList().get(position).setOperationType(OptType.modify.getCode());
                        }
                        otherRoleFamilyAdapter.notifyDataSetChanged();
                        if ("2".equals(type)) {
                            setFamilyRoleData();
                        } else {
                            FamilyRolesInfoPo po = new FamilyRolesInfoPo();
                            po.setCellphone1(editText.getText().toString());
                            po.setCustomerId(otherRoleFamilyAdapter.getList().get(position).getCustomerId());
                            familyRolesInfoService.updateFamilyRolesInfoData(po);
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                }, otherRoleFamilyAdapter.getList().get(position).getCellphone1());

            }
        });
        otherRoleFamilyAdapter.setIsEditPhone(!(type.equals("0") && ((CustomerMessageActivity) mContext).masterDataOnline != null));
        otherRoleFamilyAdapter.setReplaccementState(replaccementState);
        // Opens the customer screen. For type "0" it is a plain detail view started without a
        // result; for other types it is the editor under request 10009, whose returned customer
        // replaces masterDataOnline's customer info.
        rly_hourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                // Reports the tap as an analytics event. Every listener here brackets its work
                // with onClickEventEnter and onClickEventEnd.
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--更多",
                        "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERMORE", "否", "页面点击", "", "");
                if (type.equals("0")) {
                    Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                    intent.putExtra("empCustomerPo", empCustomerPo);
                    // A missing house record or field is sent as an empty string rather than null,
                    // so the detail screen always gets both extras.
                    intent.putExtra("sourceHouseCodeno", empHousePropertyPo != null && empHousePropertyPo.getSourceHouseCodeNo() != null ? empHousePropertyPo.getSourceHouseCodeNo() : "");
                    intent.putExtra("familyType", empHousePropertyPo != null && empHousePropertyPo.getFamilyType() != null ? empHousePropertyPo.getFamilyType() : "");
                    mContext.startActivity(intent);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("empCustomerPo", empCustomerPo);
                    bundle.putString("type", type);
                    bundle.putInt("replaccementState", replaccementState);
                    bundle.putString("sourceHouseCodeno", empHousePropertyPo != null && empHousePropertyPo.getSourceHouseCodeNo() != null ? empHousePropertyPo.getSourceHouseCodeNo() : "");
                    bundle.putString("familyType", empHousePropertyPo != null && empHousePropertyPo.getFamilyType() != null ? empHousePropertyPo.getFamilyType() : "");
                    readyGoForResult(CustomerMessageEditerActivity.class, 10009, bundle);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // Opens the house screen. Type "0" starts the house detail view with the house record, the
        // order label list and the comma-joined phones; other types start the house editor under
        // request 10056.
        rly_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "房产--更多",
                        "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOUSEMORE", "否", "页面点击", "", "");
                if (type.equals("0")) {
                    Intent intent = new Intent(mContext, HouseDetailActivity.class);
                    intent.putExtra("empHousePropertyPo", empHousePropertyPo);
                    intent.putExtra("lableStr", empCustomerPo.getOrderLabelList());
                    intent.putExtra("phone", getPhones());
                    mContext.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("empHousePropertyPo", empHousePropertyPo);
                    bundle.putString("type", type);
                    bundle.putString("lableStr", empCustomerPo.getOrderLabelList());
                    bundle.putString("phone", getPhones());
                    bundle.putString("lableStr", empCustomerPo.getOrderLabelList());
                    readyGoForResult(HouseMessageEditerActivity.class, 10056, bundle);
                }

                MethodInfo.onClickEventEnd();
            }
        });
        // Attaches the lists loaded by setData; showGroupTitle then hides the header of any list
        // that is empty or null.
        otherRoleLesseeAdapter.addListBottom(otherRolesLesseeInfoData);
        lv_other_role_lessee.setAdapter(otherRoleLesseeAdapter);
        otherRoleFamilyAdapter.addListBottom(otherRolesFamilyInfoData);
        lv_other_role_family.setAdapter(otherRoleFamilyAdapter);
        showGroupTitle();
        // modifyCustomerInfoFlag 1 enables full editing of alias, phones and members; other values
        // fall through to the limited or read-only branch further down.
        if (BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1) {
            // Family type "2" records show the alias row and get no add-member button; other
            // family types are the reverse.
            if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                mButtonAdd.setVisibility(View.GONE);
                rlayout_user_alias_name.setVisibility(View.VISIBLE);
            } else {
                mButtonAdd.setVisibility(View.VISIBLE);
                rlayout_user_alias_name.setVisibility(View.GONE);
            }
            // Type "0" shows the alias as plain text with no icon and removes the add button.
            // Other types make the alias row open a name dialog.
            if ("0".equals(type)) {
                mButtonAdd.setVisibility(View.GONE);
                tv_user_alias_name_show.setVisibility(View.VISIBLE);
                iv_user_alias_name.setVisibility(View.GONE);
                tv_user_alias_name.setVisibility(View.GONE);
            } else {
                tv_user_alias_name_show.setVisibility(View.GONE);
                iv_user_alias_name.setVisibility(View.VISIBLE);
                tv_user_alias_name.setVisibility(View.VISIBLE);
                rlayout_user_alias_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                        // The dialog is prefilled from the alias label, so an empty alias, shown
                        // as "无", is offered as the text "无".
                        MyDialog.dialog2BtnEiteName(mContext, "", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void changEdit(EditText editText) {

                            }

                            @Override
                            public void rightOnclick(EditText editText) {
                                // Only family type "2" stores the alias on the customer record;
                                // for others just the label changes.
                                if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                    empCustomerPo.setMerchantAlias(editText.getText().toString());
                                }
                                tv_user_alias_name.setText(editText.getText().toString());
                                // With type "2" the alias goes into masterDataOnline's customer
                                // info, and the modify code is set only if no operation type
                                // exists yet.
                                if ("2".equals(type)) {
                                    if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                        ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                    }
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setMerchantAlias(editText.getText().toString());
                                } else {
                                    // The partial record carries the customer id, plus the alias
                                    // only for family type "2". For other family types the service
                                    // receives the id alone.
                                    EmpCustomerPo po = new EmpCustomerPo();
                                    po.setCustomerId(empCustomerPo.getCustomerId());
                                    if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                        po.setMerchantAlias(editText.getText().toString());
                                    }
                                    iCustomerInfoService.editCustomerInfo(po);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        }, tv_user_alias_name.getText() + "");
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
            // Both edit icons are shown here; the read-only block after this branch hides them
            // again for type "0" with masterDataOnline.
            iv_house_phone_number.setVisibility(View.VISIBLE);
            iv_phone_number.setVisibility(View.VISIBLE);
            // Edits the house phone. In the read-only case it returns at once, calling
            // onClickEventEnd first so each enter call is still paired with an end.
            rlayout_house_phone_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "房产--电话",
                            "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOUSETEL", "否", "页面点击", "", "");
                    if ((type.equals("0") && ((CustomerMessageActivity) mContext).masterDataOnline != null)) {
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    MyDialog.dialog2BtnEitePhone(mContext, "", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void changEdit(EditText editText) {

                        }

                        @Override
                        public void rightOnclick(EditText editText) {
                            // The new number goes on the label and on empHousePropertyPo before
                            // saving. With type "2" it is also written into masterDataOnline's
                            // house info; otherwise only the house id and the number are sent
                            // through editHouseProperty1.
                            tv_house_phone_number.setText(editText.getText().toString());
                            empHousePropertyPo.setHouseTelephone(editText.getText().toString());
                            if ("2".equals(type)) {
                                if (((CustomerMessageActivity) mContext).masterDataOnline.getHousePropertyInfo().getOperationType() == null) {
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getHousePropertyInfo().setOperationType(OptType.modify.getCode());
                                }
                                ((CustomerMessageActivity) mContext).masterDataOnline.getHousePropertyInfo().setHouseTelephone(editText.getText().toString());
                            } else {
                                EmpHousePropertyPo po = new EmpHousePropertyPo();
                                po.setHousePropertyId(empHousePropertyPo.getHousePropertyId());
                                po.setHouseTelephone(editText.getText().toString());
                                mIHousePropertyService.editHouseProperty1(po);
                            }

                        }

                        @Override
                        public void dismiss() {

                        }
                    }, tv_house_phone_number.getText() + "");
                    MethodInfo.onClickEventEnd();
                }
            });
            // Edits the owner's main phone. Family type "2" records keep it as contactPhone and
            // others as cellphone1, both on the screen record and in the saved copy.
            rlayout_phone_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--电话",
                            "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERTEL", "否", "页面点击", "", "");
                    if ((type.equals("0") && ((CustomerMessageActivity) mContext).masterDataOnline != null)) {
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    MyDialog.dialog2BtnEitePhone(mContext, "", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void changEdit(EditText editText) {

                        }

                        @Override
                        public void rightOnclick(EditText editText) {
                            // The local record is updated first, so getPhones and the next label
                            // request see the new value even before anything is persisted.
                            if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                empCustomerPo.setContactPhone(editText.getText().toString());
                            } else {
                                empCustomerPo.setCellphone1(editText.getText().toString());
                            }
                            tv_phone_number.setText(editText.getText().toString());
                            // For type "2" the in-memory customer record receives the number in
                            // the same field as above.
                            if ("2".equals(type)) {
                                if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                }
                                if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setContactPhone(editText.getText().toString());
                                } else {
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setCellphone1(editText.getText().toString());
                                }
                            } else {
                                // The service copy carries the customer id, the changed phone
                                // field and the current label ids; other fields stay unset.
                                EmpCustomerPo po = new EmpCustomerPo();
                                po.setCustomerId(empCustomerPo.getCustomerId());
                                if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                    po.setContactPhone(editText.getText().toString());
                                } else {
                                    po.setCellphone1(editText.getText().toString());
                                }
                                po.setCustomerLabelIds(empCustomerPo.getCustomerLabelIds());
                                iCustomerInfoService.editCustomerInfo(po);
                            }

                        }

                        @Override
                        public void dismiss() {

                        }
                    }, tv_phone_number.getText() + "");
                    MethodInfo.onClickEventEnd();
                }
            });
            // The icon on the second phone row deletes that phone after a confirmation. It clears
            // cellphone2 to an empty string and hides the row; type "2" stores the change in
            // masterDataOnline, and other types send a partial record.
            iv_phone_number2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--电话",
                            "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERTEL", "否", "页面点击", "", "");
                    MyDialog.dialog2Btn(mContext, "是否删除该电话?", "取消", "删除", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        }

                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            empCustomerPo.setCellphone2("");
                            rlayout_phone_number2.setVisibility(View.GONE);
                            if ("2".equals(type)) {
                                if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                }
                                ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setCellphone2("");
                            } else {
                                EmpCustomerPo po = new EmpCustomerPo();
                                po.setCustomerId(empCustomerPo.getCustomerId());
                                po.setCellphone2("");
                                po.setCustomerLabelIds(empCustomerPo.getCustomerLabelIds());
                                iCustomerInfoService.editCustomerInfo(po);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    MethodInfo.onClickEventEnd();
                }
            });
            // Same delete flow as the second phone row, applied to cellphone3 and its row.
            iv_phone_number3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--电话",
                            "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERTEL", "否", "页面点击", "", "");
                    MyDialog.dialog2Btn(mContext, "是否删除该电话?", "取消", "删除", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        }

                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            empCustomerPo.setCellphone3("");
                            rlayout_phone_number3.setVisibility(View.GONE);
                            if ("2".equals(type)) {
                                if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                }
                                ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setCellphone3("");
                            } else {
                                EmpCustomerPo po = new EmpCustomerPo();
                                po.setCustomerId(empCustomerPo.getCustomerId());
                                po.setCellphone3("");
                                po.setCustomerLabelIds(empCustomerPo.getCustomerLabelIds());
                                iCustomerInfoService.editCustomerInfo(po);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            // Without the modify flag, replaccementState 1 still allows editing the owner's phone
            // and deleting the extra phones. The house phone becomes display-only by swapping in
            // its "_show" text and hiding its icon.
            if (replaccementState == 1) {
                tv_house_phone_number.setVisibility(View.GONE);
                iv_house_phone_number.setVisibility(View.GONE);
                tv_house_phone_number_show.setVisibility(View.VISIBLE);
                iv_phone_number.setVisibility(View.VISIBLE);
                // Same owner-phone dialog as the full-edit branch, with one difference: for type
                // "2" the in-memory customer always receives cellphone1, even when the local
                // record stored contactPhone.
                rlayout_phone_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--电话",
                                "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERTEL", "否", "页面点击", "", "");
                        if ((type.equals("0") && ((CustomerMessageActivity) mContext).masterDataOnline != null)) {
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                        MyDialog.dialog2BtnEitePhone(mContext, "", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void changEdit(EditText editText) {

                            }

                            @Override
                            public void rightOnclick(EditText editText) {
                                if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                    empCustomerPo.setContactPhone(editText.getText().toString());
                                } else {
                                    empCustomerPo.setCellphone1(editText.getText().toString());
                                }
                                tv_phone_number.setText(editText.getText().toString());
                                if ("2".equals(type)) {
                                    if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                        ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                    }
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setCellphone1(editText.getText().toString());
                                } else {
                                    EmpCustomerPo po = new EmpCustomerPo();
                                    po.setCustomerId(empCustomerPo.getCustomerId());
                                    if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                                        po.setContactPhone(editText.getText().toString());
                                    } else {
                                        po.setCellphone1(editText.getText().toString());
                                    }
                                    po.setCustomerLabelIds(empCustomerPo.getCustomerLabelIds());
                                    iCustomerInfoService.editCustomerInfo(po);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        }, tv_phone_number.getText() + "");
                        MethodInfo.onClickEventEnd();
                    }
                });
                // Deletes the second phone after confirmation, exactly as in the full-edit branch.
                iv_phone_number2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--电话",
                                "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERTEL", "否", "页面点击", "", "");
                        MyDialog.dialog2Btn(mContext, "是否删除该电话?", "取消", "删除", new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() throws IllegalAccessException, InstantiationException {

                            }

                            @Override
                            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                empCustomerPo.setCellphone2("");
                                rlayout_phone_number2.setVisibility(View.GONE);
                                if ("2".equals(type)) {
                                    if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                        ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                    }
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setCellphone2("");
                                } else {
                                    EmpCustomerPo po = new EmpCustomerPo();
                                    po.setCustomerId(empCustomerPo.getCustomerId());
                                    po.setCellphone2("");
                                    po.setCustomerLabelIds(empCustomerPo.getCustomerLabelIds());
                                    iCustomerInfoService.editCustomerInfo(po);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                        MethodInfo.onClickEventEnd();
                    }
                });
                // Deletes the third phone after confirmation, exactly as in the full-edit branch.
                iv_phone_number3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "户主--电话",
                                "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_HOLDERTEL", "否", "页面点击", "", "");
                        MyDialog.dialog2Btn(mContext, "是否删除该电话?", "取消", "删除", new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() throws IllegalAccessException, InstantiationException {

                            }

                            @Override
                            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                empCustomerPo.setCellphone3("");
                                rlayout_phone_number3.setVisibility(View.GONE);
                                if ("2".equals(type)) {
                                    if (((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().getOperationType() == null) {
                                        ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setOperationType(OptType.modify.getCode());
                                    }
                                    ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo().setCellphone3("");
                                } else {
                                    EmpCustomerPo po = new EmpCustomerPo();
                                    po.setCustomerId(empCustomerPo.getCustomerId());
                                    po.setCellphone3("");
                                    po.setCustomerLabelIds(empCustomerPo.getCustomerLabelIds());
                                    iCustomerInfoService.editCustomerInfo(po);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                // Any other replaccementState makes the page display-only: all edit icons are
                // hidden, no phone listeners are set, and the phone texts get a right padding of
                // 15dp, converted with WUtil.dp2px.
                iv_house_phone_number.setVisibility(View.GONE);
                iv_phone_number.setVisibility(View.GONE);
                iv_phone_number2.setVisibility(View.GONE);
                iv_phone_number3.setVisibility(View.GONE);
                tv_phone_number.setPadding(0, 0, WUtil.dp2px(15), 0);
                tv_phone_number2.setPadding(0, 0, WUtil.dp2px(15), 0);
                tv_phone_number3.setPadding(0, 0, WUtil.dp2px(15), 0);
                tv_house_phone_number.setPadding(0, 0, WUtil.dp2px(15), 0);
            }
            // Without the modify flag, members can never be added from this page.
            mButtonAdd.setVisibility(View.GONE);
        }
        // Runs after both branches and overrides their visibilities: for type "0" with
        // masterDataOnline present, every phone text and icon is replaced by its read-only "_show"
        // view.
        if ((type.equals("0") && ((CustomerMessageActivity) mContext).masterDataOnline != null)) {
            tv_phone_number.setVisibility(View.GONE);
            tv_phone_number2.setVisibility(View.GONE);
            tv_phone_number3.setVisibility(View.GONE);
            iv_phone_number.setVisibility(View.GONE);
            iv_phone_number2.setVisibility(View.GONE);
            iv_phone_number3.setVisibility(View.GONE);
            tv_phone_number_show.setVisibility(View.VISIBLE);
            tv_phone_number_show2.setVisibility(View.VISIBLE);
            tv_phone_number_show3.setVisibility(View.VISIBLE);

            tv_house_phone_number.setVisibility(View.GONE);
            iv_house_phone_number.setVisibility(View.GONE);
            tv_house_phone_number_show.setVisibility(View.VISIBLE);
        }
        mButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息", "按钮", "添加用户",
                        "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_ADDUSER", "否", "页面点击", "", "");
                Bundle bundle = new Bundle();
                bundle.putString("from", HousePropertyFragment.class.getSimpleName());
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putString("type", type);
                // Position -1 marks a new member; when the result comes back, onActivityResult
                // appends instead of replacing. No list_type is sent from here.
                bundle.putInt("position", -1);
                bundle.putInt("replaccementState", replaccementState);
                bundle.putString("familyCodeId", empCustomerPo.getFamilyCodeId());
                readyGoForResult(FamilyMemberInfoActivity.class, 10064, bundle);
                MethodInfo.onClickEventEnd();
            }
        });
        // Issued last because getPhones and the house code depend on the records loaded by
        // setData; it also runs on each onUserVisible.
        setHouseLable();
    }


    /**
     * Loads the customer, house and member lists from masterDataOnline, or from the service when
     * masterDataOnline is null, then fills the header views and records name, phone and address in
     * shared preferences. Callers: initViewsAndEvents, the main-data event and the two editor
     * results. It does not refill the adapters.
     */
    private void setData() {
        if (((CustomerMessageActivity) mContext).masterDataOnline != null) {
            //客户信息EmpCustomerPo，房产和家庭成员信息FamilyRolesInfoPo
            this.empCustomerPo = ((CustomerMessageActivity) mContext).masterDataOnline.getCustomerInfo();
            this.empHousePropertyPo = ((CustomerMessageActivity) mContext).masterDataOnline.getHousePropertyInfo();
            // The lists are split from the customer's members only on the first call. Later calls
            // keep them, so members added, moved or deleted in this session are not lost.
            if (otherRolesLesseeInfoData == null || otherRolesFamilyInfoData == null) {
                otherRolesLesseeInfoData = new ArrayList<>();
                otherRolesFamilyInfoData = new ArrayList<>();
                if (empCustomerPo != null && empCustomerPo.getMemberOfFamilyList() != null) {
                    for (FamilyRolesInfoPo po : empCustomerPo.getMemberOfFamilyList()) {
                        // Members are sorted by customer type: 2 goes to the family list, 3 to the
                        // lessee list, and any other type is left out of both.
                        switch (po.getCustomerType()) {
                            case 2:
                                otherRolesFamilyInfoData.add(po);
                                break;
                            case 3:
                                otherRolesLesseeInfoData.add(po);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } else {
            // A null map returns before any view is touched, so the screen keeps whatever it
            // showed before, or its layout defaults on the first call.
            iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
            Map<String, Object> returnDataMap = new HashMap<>();
            returnDataMap = iCustomerInfoService.getHouseProperty(housePropertyId);
            if (returnDataMap == null) {
                return;
            }

            // The service map is read by fixed keys and cast directly; a missing key leaves that
            // field null.
            empCustomerPo = (EmpCustomerPo) returnDataMap.get("customerInfo");
            empHousePropertyPo = (EmpHousePropertyPo) returnDataMap.get("housePropertyInfo");
            otherRolesLesseeInfoData = (List<FamilyRolesInfoPo>) returnDataMap.get("otherRolesLesseeInfoData");
            otherRolesFamilyInfoData = (List<FamilyRolesInfoPo>) returnDataMap.get("otherRolesFamilyInfoData");
        }
        // The counts are updated only for non-null lists, so a null list keeps the previous count.
        if (otherRolesLesseeInfoData != null) {
            otherRoleLesseeInfoDataSize = otherRolesLesseeInfoData.size();
        }
        if (otherRolesFamilyInfoData != null) {
            otherRoleFamilyInfoDataSize = otherRolesFamilyInfoData.size();
        }
        // Any exception while filling views is caught and printed. For example, a null house
        // record throws at the house number step, and everything after it, including the shared
        // preferences, is skipped without crashing the page.
        try {
            //客户模块
            if (empCustomerPo != null) {
                if (!TextUtils.isEmpty(empCustomerPo.getName())) {
                    tv_customer_name.setText(empCustomerPo.getName()); //客户姓名(联系人)
                }
                // An empty cellphone1 clears the editable text but leaves the "_show" text as it
                // was.
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone1())) {
                    tv_phone_number.setText(empCustomerPo.getCellphone1()); //客户电话(联系人电话)
                    tv_phone_number_show.setText(empCustomerPo.getCellphone1());
                } else {
                    tv_phone_number.setText("");
                }
                // Rows two and three are shown only when their phone is non-empty, which is also
                // what makes the delete icons reachable.
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone2())) {
                    tv_phone_number2.setText(empCustomerPo.getCellphone2()); //客户电话2
                    tv_phone_number_show2.setText(empCustomerPo.getCellphone2());
                    rlayout_phone_number2.setVisibility(View.VISIBLE);
                } else {
                    rlayout_phone_number2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(empCustomerPo.getCellphone3())) {
                    tv_phone_number3.setText(empCustomerPo.getCellphone3()); //客户电话3
                    tv_phone_number_show3.setText(empCustomerPo.getCellphone3());
                    rlayout_phone_number3.setVisibility(View.VISIBLE);
                } else {
                    rlayout_phone_number3.setVisibility(View.GONE);
                }
                //客户标识
                if (!TextUtils.isEmpty(empCustomerPo.getCustomerLabelName())) {
                    tv_customer_identifying.setText(empCustomerPo.getCustomerLabelName());
                }

                // Missing type and name become empty text, while a missing alias becomes "无" in
                // both the editable and display labels.
                tv_user_type.setText(TextUtils.isEmpty(empCustomerPo.getSecondaryClassificationStr()) ? "" : empCustomerPo.getSecondaryClassificationStr());
                tv_user_name.setText(TextUtils.isEmpty(empCustomerPo.getName()) ? "" : empCustomerPo.getName());
                tv_user_alias_name.setText(TextUtils.isEmpty(empCustomerPo.getMerchantAlias()) ? "无" : empCustomerPo.getMerchantAlias());
                tv_user_alias_name_show.setText(TextUtils.isEmpty(empCustomerPo.getMerchantAlias()) ? "无" : empCustomerPo.getMerchantAlias());
                // Family type "2" records switch the titles to the contact wording and show
                // contactName ("无" when empty) and contactPhone. This overrides the name and phone
                // set above and hides the second and third phone rows.
                if (empHousePropertyPo != null && "2".equals(empHousePropertyPo.getFamilyType())) {
                    rlayout_user_type.setVisibility(View.VISIBLE);
                    rlayout_user_name.setVisibility(View.VISIBLE);
                    rlayout_user_alias_name.setVisibility(View.VISIBLE);
                    tv_customer_name_title.setText("联系人");
                    tv_phone_number_title.setText("联系人电话");
                    if (!TextUtils.isEmpty(empCustomerPo.getContactName())) {
                        tv_customer_name.setText(empCustomerPo.getContactName());
                    } else {
                        tv_customer_name.setText("无");
                    }
                    tv_phone_number.setText(empCustomerPo.getContactPhone());
                    tv_phone_number_show.setText(empCustomerPo.getContactPhone());
                    //单位只显示一个电话，如果有其他电话则隐藏控件
                    rlayout_phone_number2.setVisibility(View.GONE);
                    rlayout_phone_number3.setVisibility(View.GONE);
                }
            }

            //房产编号
            if (!TextUtils.isEmpty(empHousePropertyPo.getSourceHouseCodeNo())) {
                house_number_id.setText("编号：" + empHousePropertyPo.getSourceHouseCodeNo());
            } else {
                house_number_id.setVisibility(View.GONE);
            }
            // Joins building, unit and room with no separator, skipping nulls. For example,
            // building "A幢", unit null and room "601" give "A幢601", and the community name is
            // prefixed to form the displayed address.
            StringBuffer stringBuffer = new StringBuffer(); //A幢单元601
            if (empHousePropertyPo.getBuilding() != null) {
                stringBuffer.append(empHousePropertyPo.getBuilding());
            }
            if (empHousePropertyPo.getHouseUnit() != null) {
                stringBuffer.append(empHousePropertyPo.getHouseUnit());
            }
            if (empHousePropertyPo.getRoomNo() != null) {
                stringBuffer.append(empHousePropertyPo.getRoomNo());
            }
            tv_hourse_adress.setText(empHousePropertyPo.getCommunityName() + stringBuffer.toString());

            // The status code is mapped through ReplacementState to its description; a null status
            // leaves the label unchanged.
            if (empHousePropertyPo.getDisplaceStatus() != null) {
                tv_hourse_changestate.setText(ReplacementState.getReplacementState(empHousePropertyPo.getDisplaceStatus()).getDescription());
            }
            //保存姓名
            if (SpUtil.getShareData("main_data_name") != null) {
                SpUtil.putShareData("main_data_name", "");
            }
            SpUtil.putShareData("main_data_name", empCustomerPo.getName());
            //保存电话
            if (SpUtil.getShareData("main_data_tell") != null) {
                SpUtil.putShareData("main_data_tell", "");
            }
            SpUtil.putShareData("main_data_tell", empCustomerPo.getCellphone1());
            //保存地址
            if (SpUtil.getShareData("main_data_address") != null) {
                SpUtil.putShareData("main_data_address", "");
            }
            SpUtil.putShareData("main_data_address", empHousePropertyPo.getCommunityName() + stringBuffer.toString());
            // The house phone is set only when non-empty; otherwise both house phone labels keep
            // their previous text.
            if (!TextUtils.isEmpty(empHousePropertyPo.getHouseTelephone())) {
                tv_house_phone_number.setText(empHousePropertyPo.getHouseTelephone());
                tv_house_phone_number_show.setText(empHousePropertyPo.getHouseTelephone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment's own click handler only brackets the analytics enter and end calls and
     * performs no action.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, HousePropertyFragment.class);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        // Only UPDATA_MAIN_DATA_VIEW is handled; it reruns setData, which refreshes the header
        // views but leaves both member adapters as they are.
        if (eventCenter.getEventCode() == EventCode.UPDATA_MAIN_DATA_VIEW) {
            setData();
        }

    }

    /**
     * 处理房产、客户和家庭成员编辑页面返回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires the result code to equal the request code; any other pairing,
        // including a cancel, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // A house returned from the house editor replaces masterDataOnline's house info, and
        // setData then points empHousePropertyPo at it.
        if (requestCode == 10056 && resultCode == 10056) {
            if (null != data) {
                EmpHousePropertyPo houseEntitiy = (EmpHousePropertyPo) data.getSerializableExtra("empHousePropertyPo");
                ((CustomerMessageActivity) mContext).masterDataOnline.setHousePropertyInfo(houseEntitiy);
                setData();
            }
        } else if (10009 == requestCode && 10009 == resultCode) {
            // A customer returned from the customer editor replaces masterDataOnline's customer
            // info before setData re-reads it. Member lists are not rebuilt because they are
            // already non-null.
            if (null != data) {
                EmpCustomerPo customerEntity = (EmpCustomerPo) data.getSerializableExtra("customerEntity");
                ((CustomerMessageActivity) mContext).masterDataOnline.setCustomerInfo(customerEntity);
                setData();
            }
        } else if (10064 == requestCode && 10064 == resultCode) {
            if (null != data) {
                // Bundle.getInt gives 0 when "position" is missing, and list_type defaults to an
                // empty string, which matches neither list.
                int position = data.getExtras().getInt("position");
                String listType = data.getExtras().getString("list_type", "");
                // A deleted member is removed from its list by position.
                if (data.getExtras().getBoolean("delete", false)) {
                    FamilyRolesInfoPo po = null;
                    if (listType.equals("otherRolesLesseeInfoData")) {
                        po = otherRolesLesseeInfoData.get(position);
                        otherRolesLesseeInfoData.remove(position);
                    } else if (listType.equals("otherRolesFamilyInfoData")) {
                        po = otherRolesFamilyInfoData.get(position);
                        otherRolesFamilyInfoData.remove(position);
                    }
                    // Only a removed member whose operation type is null or not 1 is queued. It
                    // gets the modify code and deleteFlag "1" so it can still be reported; one
                    // carrying 1 is just dropped.
                    if (null != po && (null == po.getOperationType() || po.getOperationType().intValue() != 1)) {
                        po.setOperationType(OptType.modify.getCode());
                        po.setDeleteFlag("1");
                        deleteRolesInfoData.add(po);
                    }
                } else {
                    // An edited or new member comes back as otherRoleEntity. Either list is
                    // created when it is still null, so the adds below have a target.
                    FamilyRolesInfoPo familyRolesInfoPo = (FamilyRolesInfoPo) data.getSerializableExtra("otherRoleEntity");
                    if (otherRolesLesseeInfoData == null) {
                        otherRolesLesseeInfoData = new ArrayList<>();
                    }
                    if (otherRolesFamilyInfoData == null) {
                        otherRolesFamilyInfoData = new ArrayList<>();
                    }
                    // If the returned customer type no longer matches the list it came from, the
                    // member moves lists. For example, a lessee at position 2 returned with the
                    // family member code is removed from index 2 of the lessees and appended to
                    // the end of the family list.
                    if (listType.equals("otherRolesLesseeInfoData")) {
                        if (!CustomerRoleType.lessee.getCode().equals(familyRolesInfoPo.getCustomerType())) {
                            otherRolesLesseeInfoData.remove(position);
                            otherRolesFamilyInfoData.add(familyRolesInfoPo);
                        } else {
                            // Same list: a position of 0 or more replaces that row, and -1 (from
                            // the add button) appends.
                            if (position > -1) {
                                otherRolesLesseeInfoData.set(position, familyRolesInfoPo);
                            } else {
                                otherRolesLesseeInfoData.add(familyRolesInfoPo);
                            }
                        }
                    } else if (listType.equals("otherRolesFamilyInfoData")) {
                        if (!CustomerRoleType.family_member.getCode().equals(familyRolesInfoPo.getCustomerType())) {
                            otherRolesFamilyInfoData.remove(position);
                            otherRolesLesseeInfoData.add(familyRolesInfoPo);
                        } else {
                            if (position > -1) {
                                otherRolesFamilyInfoData.set(position, familyRolesInfoPo);
                            } else {
                                otherRolesFamilyInfoData.add(familyRolesInfoPo);
                            }
                        }
                    }
                }
                // Both adapters are emptied without a redraw and refilled from the current lists,
                // so moves between lists show up in both views.
                if (otherRoleLesseeAdapter.getList() != null) {
                    otherRoleLesseeAdapter.clearListNoRefreshView();
                }
                otherRoleLesseeAdapter.addListBottom(otherRolesLesseeInfoData);
                if (otherRoleFamilyAdapter.getList() != null) {
                    otherRoleFamilyAdapter.clearListNoRefreshView();
                }
                otherRoleFamilyAdapter.addListBottom(otherRolesFamilyInfoData);
                showGroupTitle();
                // Runs for every type here, not only "2", so the activity's pending list always
                // reflects the latest member changes.
                setFamilyRoleData();
            }
        }
    }

    /**
     * Replaces the activity's mFamilyRolesInfoPoList with a new list of changed members from both
     * lists plus every queued deletion. For example, lessees [A with modify, B with no type],
     * family [C with no type] and deleted [D] give [A, D].
     */
    private void setFamilyRoleData() {

        ((CustomerMessageActivity) mContext).mFamilyRolesInfoPoList = new ArrayList<>();
        // A member counts as changed only when its operation type is non-null; untouched members
        // are left out.
        for (FamilyRolesInfoPo familyRolesInfoPo : otherRolesLesseeInfoData) {
            if (familyRolesInfoPo.getOperationType() != null) {
                ((CustomerMessageActivity) mContext).mFamilyRolesInfoPoList.add(familyRolesInfoPo);
            }
        }
        for (FamilyRolesInfoPo familyRolesInfoPo : otherRolesFamilyInfoData) {
            if (familyRolesInfoPo.getOperationType() != null) {
                ((CustomerMessageActivity) mContext).mFamilyRolesInfoPoList.add(familyRolesInfoPo);
            }
        }
        ((CustomerMessageActivity) mContext).mFamilyRolesInfoPoList.addAll(deleteRolesInfoData);
    }

    /**
     * 显示分组标题
     */
    private void showGroupTitle() {
        // A null list is treated like an empty one, and its header is hidden.
        if (otherRolesLesseeInfoData != null && otherRolesLesseeInfoData.size() > 0) {
            rl_lessee_title.setVisibility(View.VISIBLE);
        } else {
            rl_lessee_title.setVisibility(View.GONE);
        }
        if (otherRolesFamilyInfoData != null && otherRolesFamilyInfoData.size() > 0) {
            rl_family_title.setVisibility(View.VISIBLE);
        } else {
            rl_family_title.setVisibility(View.GONE);
        }
    }

    /**
     * 获取看客户拥有的标签房产类型
     */
    private void setHouseLable() {
        // Requests the house label with the comma-joined phones, the source house code (or "" when
        // unknown) and the kind "2". Either outcome, success or failure, then starts the customer
        // label request, so the two requests run one after the other, never together.
        LableControl control = new LableControl(mContext);
        control.requestData(getPhones(), (empHousePropertyPo != null && empHousePropertyPo.getSourceHouseCodeNo() != null ? empHousePropertyPo.getSourceHouseCodeNo() : ""), "2").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(String lable, String url) {
                // The callback may arrive when the bound view field is null, in which case it
                // returns without touching the view and without starting the customer label
                // request.
                if (null == tv_hourse_identifying) {
                    return;
                }
                // An empty label is shown as "无", the same text used on failure.
                if (TextUtils.isEmpty(lable)) {
                    tv_hourse_identifying.setText("无");
                } else {
                    tv_hourse_identifying.setText(lable);
                }
                setCustomerLable();
            }

            @Override
            public void fail(String msg) {
                if (null == tv_hourse_identifying) {
                    return;
                }
                tv_hourse_identifying.setText("无");
                setCustomerLable();
            }
        });
    }

    /**
     * Requests the customer label with the same phones, an empty house code and the kind "1"; an
     * empty result or a failure shows "无".
     */
    private void setCustomerLable() {
        LableControl control = new LableControl(mContext);
        control.requestData(getPhones(), "", "1").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(String lable, String url) {
                if (null == tv_customer_identifying) {
                    return;
                }
                if (TextUtils.isEmpty(lable)) {
                    tv_customer_identifying.setText("无");
                } else {
                    tv_customer_identifying.setText(lable);
                }
            }

            @Override
            public void fail(String msg) {
                if (null == tv_customer_identifying) {
                    return;
                }
                tv_customer_identifying.setText("无");
            }
        });
    }

    /**
     * Joins the customer's phones with commas: cellphone1 always comes first, and cellphone2 and
     * cellphone3 are added only when non-empty. For example, "111", "" and "333" give "111,333". A
     * null customer gives an empty string.
     */
    private String getPhones() {
        String phoneStr = "";
        if (null != empCustomerPo) {
            phoneStr = phoneStr + empCustomerPo.getCellphone1();
            if (!TextUtils.isEmpty(empCustomerPo.getCellphone2())) {
                phoneStr = phoneStr + "," + empCustomerPo.getCellphone2();
            }
            if (!TextUtils.isEmpty(empCustomerPo.getCellphone3())) {
                phoneStr = phoneStr + "," + empCustomerPo.getCellphone3();
            }
        }
        return phoneStr;
    }


}
