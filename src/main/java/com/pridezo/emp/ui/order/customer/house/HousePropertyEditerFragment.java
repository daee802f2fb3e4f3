/*
 * Shows the customer and house summaries kept by the hosting MasterDataActivity, together with a
 * list of other family roles, and opens an editor activity for each. Clicks launch
 * HouseMessageEditerActivity (request 10008), CustomerMessageEditerActivity (10009) or
 * FamilyMemberInfoActivity (10064) with a Bundle that carries a "from" tag and the current
 * entities. onActivityResult writes the returned entity back onto MasterDataActivity's shared
 * fields housePropertyPo, customerPo and mFamilyRolesInfoPoList, then reruns setData or refills
 * the role adapter. mContext is cast to MasterDataActivity throughout, and those casts throw
 * ClassCastException under any other host.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OtherRoleAdapter;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.FamilyMemberInfoActivity;
import com.pridezo.emp.ui.order.customer.MasterDataActivity;
import com.pridezo.emp.utils.ToastAlone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HousePropertyEditerFragment extends BaseCustomerMessageFragment {

    /**
     * Shown only while the local role list has entries, as decided in onResume.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.lv_other_role)
    ListView listView;

    @BindView(R.id.tv_customer_number)
    TextView tv_customer_number;
    @BindView(R.id.tv_customer_type)
    TextView tv_customer_type;
    @BindView(R.id.tv_customer_identifying)
    TextView tv_customer_identifying;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_hourse_adress)
    TextView tv_hourse_adress;
    @BindView(R.id.tv_hourse_identifying)
    TextView tv_hourse_identifying;
    @BindView(R.id.rly_customer)
    RelativeLayout rly_customer;
    @BindView(R.id.rly_hourse)
    RelativeLayout rly_hourse;
    @BindView(R.id.lly_customer)
    LinearLayout lly_customer;
    @BindView(R.id.lly_hourse)
    LinearLayout lly_hourse;
    /**
     * The house property object from the last 10008 result. It starts null, so the house section
     * stays hidden until an edit returns, and it is kept apart from
     * MasterDataActivity.housePropertyPo, which travels as houseEntity.
     */
    private EmpHousePropertyPo po = null;

    private OtherRoleAdapter mOtherRoleAdapter;

    /**
     * The local list behind mOtherRoleAdapter. It starts empty rather than seeded from
     * MasterDataActivity.mFamilyRolesInfoPoList and is kept in step with that list by hand in
     * onActivityResult.
     */
    List<FamilyRolesInfoPo> mFamilyRolesInfoPoList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_house_property_editer;
    }

    /**
     * Index of the role from the last 10064 result; -1 means a new role was added.
     */
    int position;

    @Override
    public void onResume() {
        super.onResume();
        // Before initViewsAndEvents creates the list it is null and the view is hidden. Results
        // are delivered before the next onResume, so after a role is added the view becomes
        // visible on return.
        if(null!=mFamilyRolesInfoPoList && mFamilyRolesInfoPoList.size()>0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // setData runs before po has ever been set, so only the customer section can show on first
        // display.
        setData();

        rly_hourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HousePropertyEditerFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", HousePropertyEditerFragment.class.getName());
                // Sends both po and the activity's housePropertyPo; for request 10008 the editor
                // returns both under the keys that onActivityResult reads.
                bundle.putSerializable("empHousePropertyPo", po);
                bundle.putSerializable("houseEntity", ((MasterDataActivity)mContext).housePropertyPo);
                readyGoForResult(HouseMessageEditerActivity.class, 10008, bundle);
                MethodInfo.onClickEventEnd();
            }
        });
        rly_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HousePropertyEditerFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", HousePropertyEditerFragment.class.getName());
                bundle.putSerializable("empCustomerPo", ((MasterDataActivity)mContext).customerPo);

                readyGoForResult(CustomerMessageEditerActivity.class, 10009, bundle);
                MethodInfo.onClickEventEnd();
            }
        });
        initOtherRole();

    }

    private void initOtherRole() {
        // The list and adapter are created fresh each time, and the adapter receives the list
        // through addListBottom before it is attached to listView.
        mFamilyRolesInfoPoList = new ArrayList<>();

        mOtherRoleAdapter = new OtherRoleAdapter(mContext);
        mOtherRoleAdapter.addListBottom(mFamilyRolesInfoPoList);
        listView.setAdapter(mOtherRoleAdapter);

        mOtherRoleAdapter.setCallBackInterface(new OtherRoleAdapter.CallBackInterface() {
            @Override
            public void callBack(int position) {
                // Opens the tapped role for editing. The position is echoed back in the result, so
                // onActivityResult replaces that index instead of appending.
                Bundle bundle = new Bundle();
                bundle.putSerializable("otherInfoEntity", (Serializable) mOtherRoleAdapter.getList().get(position));
                bundle.putString("from", HousePropertyEditerFragment.class.getSimpleName());
                bundle.putInt("position", position);
                bundle.putString("type", "1");
                readyGoForResult(FamilyMemberInfoActivity.class, 10064, bundle);
            }
        });

    }

    /**
     * 初始化 客户 和房屋数据
     */
    private void setData() {
        // Reads every value straight from MasterDataActivity.customerPo and po, so it can be rerun
        // after any edit result to refresh both sections. Empty values set "" so that text from an
        // earlier call is not left behind. Any exception is caught, and views updated before it
        // keep their new values.
        try {
            if (((MasterDataActivity) mContext).customerPo != null) {
                lly_customer.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(((MasterDataActivity) mContext).customerPo.getName())) {
                    tv_customer_name.setText(((MasterDataActivity) mContext).customerPo.getName());
                }else{
                    tv_customer_name.setText("");
                }

                if (!TextUtils.isEmpty(((MasterDataActivity) mContext).customerPo.getCredentialNo())) {
                    tv_customer_number.setText(((MasterDataActivity) mContext).customerPo.getCredentialNo());
                }else{
                    tv_customer_number.setText("");
                }
                if (!TextUtils.isEmpty(((MasterDataActivity) mContext).customerPo.getCredentialType())) {
                    // parseCertificateType can return null for a code it does not know, and the
                    // type label then shows empty.
                    if(CertificateType.parseCertificateType(((MasterDataActivity) mContext).customerPo.getCredentialType())!=null){
                        tv_customer_type.setText(CertificateType.parseCertificateType(((MasterDataActivity) mContext).customerPo.getCredentialType()).getDescription());
                    }else{
                        tv_customer_type.setText("");
                    }
                }else{
                    tv_customer_type.setText("");
                }
                if (!TextUtils.isEmpty(((MasterDataActivity) mContext).customerPo.getCustomerLabelName())) {
                    tv_customer_identifying.setText(((MasterDataActivity) mContext).customerPo.getCustomerLabelName());
                }else{
                    tv_customer_identifying.setText("");
                }


            }else{
                lly_customer.setVisibility(View.GONE);
            }

            if (po != null) {
                lly_hourse.setVisibility(View.VISIBLE);
                StringBuilder buldingNo = new StringBuilder().append(po.getBuilding()).append(po.getHouseUnit());
                // The regex keeps only the last two characters of houseUnit. For example, "3单元"
                // becomes "单元", which matches, so nothing is appended. "12" stays "12", and "3" is
                // too short to match and stays "3"; in both cases "单元" is appended.
                if (po.getHouseUnit() != null && !po.getHouseUnit().replaceAll("^.*(.{2})$", "$1").equals("单元")) {
                    buldingNo.append("单元");
                }
                // The address is the four parts concatenated without separators; Java string
                // concatenation renders any null part as the text null.
                tv_hourse_adress.setText(po.getCommunityName()+po.getBuilding()+po.getHouseUnit()+po.getRoomNo());
                if (!TextUtils.isEmpty(po.getHouseLabelName())) {
                    tv_hourse_identifying.setText(po.getHouseLabelName());
                }else{
                    tv_hourse_identifying.setText("");
                }


            }else{
                lly_hourse.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }


    }

    @OnClick({
            R.id.tv_house_adress,
            R.id.tv_customer_info,
            R.id.iv_other_info,
            R.id.tv_house_info

    })
    void onClick(View v) {
        // One bundle serves whichever case matches. The customer and other-role cases first
        // require MasterDataActivity.housePropertyPo, and they show a toast and return without
        // launching when it is null.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_customer_info:
                if(mContext instanceof MasterDataActivity){
                    if(((MasterDataActivity) mContext).housePropertyPo==null){
                        ToastAlone.showToastShort(getActivity(),"请创建房产信息");
                        return;
                    }
                    bundle.putString("from", HousePropertyEditerFragment.class.getName());
                    bundle.putSerializable("empCustomerPo", ((MasterDataActivity) mContext).customerPo);

                    readyGoForResult(CustomerMessageEditerActivity.class, 10009, bundle);
                }else{
                    bundle.putString("from", HousePropertyEditerFragment.class.getName());
                    bundle.putSerializable("empCustomerPo", ((MasterDataActivity) mContext).customerPo);

                    readyGoForResult(CustomerMessageEditerActivity.class, 10009, bundle);
                }
                break;
            case R.id.iv_other_info:
                if(mContext instanceof MasterDataActivity){
                    if(((MasterDataActivity) mContext).housePropertyPo==null){
                        ToastAlone.showToastShort(getActivity(),"请创建房产信息");
                        return;
                    }
                    bundle.putString("from", HousePropertyEditerFragment.class.getSimpleName());
                    // A position of -1 marks a new role, which onActivityResult appends to both
                    // lists instead of replacing an entry.
                    bundle.putInt("position", -1);
                    bundle.putString("type", "1");
                    readyGoForResult(FamilyMemberInfoActivity.class, 10064, bundle);
                }else{
                    bundle.putString("from", HousePropertyEditerFragment.class.getSimpleName());
                    bundle.putInt("position", -1);
                    bundle.putString("type", "1");
                    readyGoForResult(FamilyMemberInfoActivity.class, 10064, bundle);
                }


                break;
            case R.id.tv_house_info:
                bundle.putString("from", HousePropertyEditerFragment.class.getName());
                bundle.putSerializable("empHousePropertyPo", po);
                bundle.putSerializable("houseEntity", ((MasterDataActivity)mContext).housePropertyPo);
                // Only this house path sends the work order id; the rly_hourse listener opens the
                // same editor without it.
                bundle.putInt(IntentKey.WORK_ORDER_ID,((MasterDataActivity) mContext).workOrderId);
                readyGoForResult(HouseMessageEditerActivity.class, 10008, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so every field keeps its
        // previous value.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        switch (requestCode) {
            // Both house objects are replaced with whatever the extras hold, null if an extra is
            // missing, and then both sections are rebound.
            case 10008:
                ((MasterDataActivity) mContext).housePropertyPo = (EmpHousePropertyPo) data.getSerializableExtra("houseEntity");
                po=(EmpHousePropertyPo) data.getSerializableExtra("empHousePropertyPo");
                setData();
                break;
            case 10009:
                ((MasterDataActivity) mContext).customerPo = (EmpCustomerPo) data.getSerializableExtra("customerEntity");
                setData();
                break;
            case 10064:
                // For a delete, the entry at position is removed from the activity's list, and the
                // local list is then rebuilt as a full copy of it.
                position = data.getExtras().getInt("position");
                if (data.getExtras().getBoolean("delete", false)) {
                    ((MasterDataActivity) mContext).mFamilyRolesInfoPoList.remove(position);
                    mFamilyRolesInfoPoList.clear();
                    mFamilyRolesInfoPoList.addAll(((MasterDataActivity) mContext).mFamilyRolesInfoPoList);
                } else {
                    FamilyRolesInfoPo entity = (FamilyRolesInfoPo) data.getSerializableExtra("otherRoleEntity");
                    // An edit replaces the same index in both lists, so both must hold that index;
                    // for example, editing position 0 sets index 0 in each. A new role (-1) is
                    // appended to both.
                    if (position > -1) {
                        ((MasterDataActivity) mContext).mFamilyRolesInfoPoList.set(position, entity);
                        mFamilyRolesInfoPoList.set(position, entity);
                    } else {
                        ((MasterDataActivity) mContext).mFamilyRolesInfoPoList.add(entity);
                        mFamilyRolesInfoPoList.add(entity);
                    }
                }
                // The adapter is emptied without a redraw and then refilled from the local list,
                // so it shows the roles after this change.
                if (mOtherRoleAdapter.getList()!=null){
                    mOtherRoleAdapter.clearListNoRefreshView();
                }
                mOtherRoleAdapter.addListBottom(mFamilyRolesInfoPoList);
                break;
        }
    }

    /**
     * The base fragment's visibility hooks need no work here; data is refreshed in setData,
     * onResume and onActivityResult instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
