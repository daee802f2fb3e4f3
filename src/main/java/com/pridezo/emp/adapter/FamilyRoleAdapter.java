/*
 * Lists family role entries by name and first cellphone. Taps are reported to a CallBack by row
 * position. A tap on the detail area always calls FamilyRoleDetailed. The phone area, with its
 * icon and divider, is active only in phone-edit mode, and then it calls editPhone. That mode
 * depends on isEditPhone, on replaccementState, and on the logged-in user's modifyCustomerInfoFlag
 * read from BaseApplication at bind time.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.lib.utils.TLog;

public class FamilyRoleAdapter extends MyBaseAdapter<FamilyRolesInfoPo> {
    private CallBack onAddClickListener;
    /**
     * Turns on the phone-edit affordance. createView can reset it to false, and that change
     * persists until setIsEditPhone is called again.
     */
    private boolean isEditPhone = false;
    /**
     * Only the value 0 matters here. Together with a user modifyCustomerInfoFlag of 0, it forces
     * edit mode off.
     */
    private int replaccementState;

    public interface CallBack {

        /* 变更客户资料页面 */
        void FamilyRoleDetailed(int pos);

        /* 绑定更换人页面 */
        void editPhone(int pos);
    }

    /**
     * Clicks call this callback without a null check, so it must be non-null before any row can be
     * tapped.
     */
    public FamilyRoleAdapter(Context context, CallBack callBack) {
        super(context);
        this.onAddClickListener = callBack;
    }

    /**
     * Both setters affect only later binds. Refresh the list afterwards for visible rows to
     * change.
     */
    public void setReplaccementState(int replaccementState) {
        this.replaccementState = replaccementState;
    }

    public void setIsEditPhone(boolean isEditPhone) {
        this.isEditPhone = isEditPhone;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof android.view.LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater,R.layout.family_role_item,null);
            } else {
                convertView = inflater.inflate(R.layout.family_role_item, null);
            }

            holder.mFamilName = (TextView) convertView.findViewById(R.id.family_name_id);
            holder.mFamilTel = (TextView) convertView.findViewById(R.id.family_tel_id);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_phone_number);
            holder.mFamilyRoleDetailed = (RelativeLayout) convertView.findViewById(R.id.family_role_detailed_id);
            holder.rlayout_phone_number = (RelativeLayout) convertView.findViewById(R.id.rlayout_phone_number);
            holder.view_phone_number_line = convertView.findViewById(R.id.view_phone_number_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FamilyRolesInfoPo po = getList().get(position);
        // The detail listener is attached only for a non-null entry. It passes the position rather
        // than the entry, so the receiver looks the item up itself.
        if (null != po) {
            holder.mFamilName.setText(po.getName());
            holder.mFamilTel.setText(po.getCellphone1());
            TLog.i("CustomerType:" + po.getCredentialType());
            holder.mFamilyRoleDetailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FamilyRoleAdapter.class);
                    onAddClickListener.FamilyRoleDetailed(position);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        // This overwrites the field, not a local copy. For example, with both values at 0, a true
        // set by setIsEditPhone turns false on the first bind and stays false for every later row.
        if (BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 0 && replaccementState == 0) {
            isEditPhone = false;
        }

        if (isEditPhone) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.view_phone_number_line.setVisibility(View.VISIBLE);
            // The listener is reattached on each bind so that it captures this row's position.
            holder.rlayout_phone_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FamilyRoleAdapter.class);
                    onAddClickListener.editPhone(position);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            holder.mImageView.setVisibility(View.GONE);
            holder.view_phone_number_line.setVisibility(View.GONE);
            // The listener is cleared so that a recycled row that was editable earlier stops
            // calling editPhone.
            holder.rlayout_phone_number.setOnClickListener(null);
        }

        return convertView;
    }

    class ViewHolder {
        TextView mFamilName;
        TextView mFamilTel;
        RelativeLayout mFamilyRoleDetailed, rlayout_phone_number;
        ImageView mImageView;
        View view_phone_number_line;
    }
}
