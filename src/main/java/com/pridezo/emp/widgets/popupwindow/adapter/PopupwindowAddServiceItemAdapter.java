/*
 * Lists plain strings for the company/station popup and remembers one selected row, which binding
 * draws in a highlight colour and every other row in a muted colour. Changing the selection only
 * stores the index; callers call notifyDataSetChanged afterwards so the rows recolour, as the
 * popup does.
 */
package com.pridezo.emp.widgets.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class PopupwindowAddServiceItemAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * -1 means nothing is selected; callers test for values below 0 or above -1.
     */
    private int selectPosition = -1;

    public PopupwindowAddServiceItemAdapter(Context context) {
        super(context);
    }

    public void setSelectPosition(int position){
        this.selectPosition = position;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View mView = XMLParseInstrumentation.inflate(inflater, R.layout.item_popupwindow_add_service, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int realPosition, String s) {
        ViewHolder mHolder = (ViewHolder)holder;
        mHolder.tv_title.setText(s);
        // Compares the position argument, not realPosition, with the stored selection.
        if(selectPosition==position){
            mHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }else{
            mHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_popupwindow_add_service_tv);
        }
    }
}
