/*
 * Shows a list of BadgeOrderBean work orders in a RecyclerView, one item_badge_audio row per
 * order. The base adapter supplies the context as mContext, asks onCreateViewHolder for a row with
 * an inflater, and hands onBindVH the item for each position. Each bind fills in the order number,
 * a joined address, the formatted pay end time and the upload state. It also attaches a listener
 * that copies the order number to the clipboard.
 */
package com.pridezo.emp.ui.workbench.badge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeOrderBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ViewUtil;

public class BadgeAudioAdapter extends BaseRecyclerViewAdapter<BadgeOrderBean> {

    public BadgeAudioAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_badge_audio, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder viewHolder, int position, int viewType, final BadgeOrderBean item) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;

        //工单编号
        holder.tv_badge_audio_order_id.setText(item.getWorkOrderNo());
        //地址
        String address = "";
        // Null or empty parts become empty text so "null" never appears, and the parts are joined
        // with no separator; for example, street "A", a null community and detail "B" give "AB".
        address = address + (TextUtils.isEmpty(item.getStreet()) ? "" : item.getStreet())
                + (TextUtils.isEmpty(item.getCommunity()) ? "" : item.getCommunity())
                + (TextUtils.isEmpty(item.getDetailAddress()) ? "" : item.getDetailAddress());
        holder.tv_badge_audio_order_address.setText(address);
        //支付完成时间
        holder.tv_badge_audio_order_time.setText(DateUtil.getDateString(Long.valueOf(item.getPayEndTime()),DateUtil.ymdhm2));
        //是否已上传
        holder.tv_badge_audio_order_upload_state.setText("1".equals(item.getUploadFlag()) ? "已上传" : "未上传");
        //复制工单编号
        holder.tv_badge_audio_order_id_copy.setOnClickListener(new View.OnClickListener() {
            // The listener captures the final item, so it copies the number of the order this row
            // was last bound to; rebinding a recycled row replaces the listener.
            @Override
            public void onClick(View v) {
                ViewUtil.copyStringToClipboard(mContext,item.getWorkOrderNo() + "");
            }
        });

    }

    /**
     * Caches the five text views once per row so that binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_badge_audio_order_id ;
        TextView tv_badge_audio_order_id_copy ;
        TextView tv_badge_audio_order_address ;
        TextView tv_badge_audio_order_time ;
        TextView tv_badge_audio_order_upload_state ;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_badge_audio_order_id = (TextView) itemView.findViewById(R.id.tv_badge_audio_order_id);
            tv_badge_audio_order_id_copy = (TextView) itemView.findViewById(R.id.tv_badge_audio_order_id_copy);
            tv_badge_audio_order_address = (TextView) itemView.findViewById(R.id.tv_badge_audio_order_address);
            tv_badge_audio_order_time = (TextView) itemView.findViewById(R.id.tv_badge_audio_order_time);
            tv_badge_audio_order_upload_state = (TextView) itemView.findViewById(R.id.tv_badge_audio_order_upload_state);
        }
    }
}
