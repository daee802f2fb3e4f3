/*
 * Binds a RecyclerView list of people who can be chosen as the notified custodian, one name per
 * row with a check box and a phone icon. The row at the base class's mSelectPositon is drawn
 * checked, dark and bold, and every other row unchecked, grey and normal weight. Tapping the phone
 * icon passes the row's mobile number to call() when the listener held by the base class
 * implements HiddenKeepSelectMasterAdapterListener.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.HiddenKeepSelectMasterBean;

/**
 * *****************************************************************<br>
 * <p>功能描述 : 选择通知保管人adapter<br>
 * *****************************************************************<br>
 */

public class HiddenKeepSelectMasterAdapter extends BaseRecyclerViewAdapter<HiddenKeepSelectMasterBean> {

    public HiddenKeepSelectMasterAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final HiddenKeepSelectMasterBean hiddenKeepSelectMasterBean) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(hiddenKeepSelectMasterBean.getEmpName());

        // Both branches set colour, check state and bold, so a recycled holder never keeps the
        // look of a previously selected row.
        if (mSelectPositon == position) {
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            viewHolder.cb_select_state.setChecked(true);
            viewHolder.tv_name.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            viewHolder.cb_select_state.setChecked(false);
            viewHolder.tv_name.getPaint().setFakeBoldText(false);
        }

        viewHolder.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenKeepSelectMasterAdapter.class);
                // The instanceof test guards the cast, so a listener that only implements
                // OnRecyclerViewItemClickListener gets no phone callback.
                if (mListener != null && mListener instanceof HiddenKeepSelectMasterAdapterListener)
                    ((HiddenKeepSelectMasterAdapterListener) mListener).call(hiddenKeepSelectMasterBean.getMobileNo());
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params while the RecyclerView itself adds it.
        return new ViewHolder(!(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_hidden_keep_select_master, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_hidden_keep_select_master, parent, false));
    }

    /**
     * Answers false to the base class's isDoubleClick hook.
     */
    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_phone;
        CheckBox cb_select_state;

        public ViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            iv_phone = (ImageView) v.findViewById(R.id.iv_phone);
            cb_select_state = (CheckBox) v.findViewById(R.id.cb_select_state);
        }
    }

    /**
     * Extends the base item-click listener so one object can handle both row clicks and phone
     * calls.
     */
    public interface HiddenKeepSelectMasterAdapterListener extends BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {
        void call(String mobileNo);
    }
}
