/*
 * Binds VerificationHintBean items into rows of the item_dialog_verification layout, through the
 * shared base adapter, which calls onCreateViewHolder and then onBindVH with each item. Each row
 * shows a label chosen by device type, the bean's title, its date and its verification message.
 * The message text is colored according to the verification type.
 */
package com.pridezo.emp.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.VerificationHintBean;

public class DialogVerificationAdapter extends BaseRecyclerViewAdapter<VerificationHintBean> {


    public DialogVerificationAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params apply.
        return new DialogVerificationHolder(mInflater.inflate(R.layout.item_dialog_verification, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, VerificationHintBean verificationHintBean) {
        // The cast holds because onCreateViewHolder returns a DialogVerificationHolder for every
        // viewType.
        DialogVerificationHolder verificationHolder = (DialogVerificationHolder) holder;

        // Only deviceType 1 gets the meter number label; 0, 2 or any other value falls through to
        // the alarm label.
        if(verificationHintBean.getDeviceType()==1){
            verificationHolder.tv_dialog_verificaition_title.setText("表钢号：");
        }else{
            verificationHolder.tv_dialog_verificaition_title.setText("报警器：");
        }
        verificationHolder.tv_dialog_verificaition_title_value.setText(verificationHintBean.getTitleName());
        verificationHolder.tv_dialog_verificaition_date.setText(verificationHintBean.getDateStr());

        verificationHolder.tv_dialog_verificaition_state.setText(verificationHintBean.getVerificationMsg());
        // The color is set in both branches so a recycled row never keeps the previous item's
        // color; verificationType 1 takes color_ed7b42 and any other value takes color_fb634a.
        if (verificationHintBean.getVerificationType() == 1) {
            verificationHolder.tv_dialog_verificaition_state.setTextColor(mContext.getResources().getColor(R.color.color_ed7b42));
        } else {
            verificationHolder.tv_dialog_verificaition_state.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
        }
    }


    /**
     * Looks up the four TextViews once per inflated row, so binding does not repeat findViewById.
     */
    class DialogVerificationHolder extends RecyclerView.ViewHolder {


        TextView tv_dialog_verificaition_title;
        TextView tv_dialog_verificaition_title_value;
        TextView tv_dialog_verificaition_date;
        TextView tv_dialog_verificaition_state;

        public DialogVerificationHolder(View itemView) {
            super(itemView);


            tv_dialog_verificaition_title = itemView.findViewById(R.id.tv_dialog_verificaition_title);
            tv_dialog_verificaition_title_value = itemView.findViewById(R.id.tv_dialog_verificaition_title_value);
            tv_dialog_verificaition_date = itemView.findViewById(R.id.tv_dialog_verificaition_date);
            tv_dialog_verificaition_state = itemView.findViewById(R.id.tv_dialog_verificaition_state);
        }

    }
}
