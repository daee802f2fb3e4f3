/*
 * Renders the loops being created for a linkage box, one row per LinkageBox.Loop with its name,
 * unit, riser description and household count. Taps on the unit, riser and count fields and on the
 * delete icon are not handled here. Each tap is forwarded to a single LoopItemClickListener as an
 * index from 0 to 3 plus the row position, and the host decides what to open or remove. With no
 * listener set, every tap is ignored.
 */
package com.pridezo.emp.ui.linkage_box.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.LinkageBox;

public class LinkageLoopCreateAdapter extends BaseRecyclerViewAdapter<LinkageBox.Loop> {
    /**
     * Optional and null until setListener is called; each click handler checks it before use.
     */
    LoopItemClickListener listener;

    public LinkageLoopCreateAdapter(Context context) {
        super(context);
    }

    public void setListener(LoopItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new ViewHolder(mInflater.inflate(R.layout.item_linkage_loop, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, LinkageBox.Loop bean) {
        ViewHolder mHolder = (ViewHolder) holder;
        // The 回路 prefix is added only when the code lacks it: code 3 shows 回路3, while 回路3 stays as
        // is. A null loop code throws here.
        mHolder.tv_loop_name.setText(bean.getLoopCode().contains("回路") ? bean.getLoopCode() : "回路" + bean.getLoopCode());
        mHolder.tv_loop_unit.setText(bean.getHouseUnit());
        mHolder.tv_loop_tuble.setText(bean.getMainRiserCodeDesc());
        // The count arrives as text: null or empty leaves the field blank, and 12 shows as 12户.
        mHolder.tv_loop_house.setText(TextUtils.isEmpty(bean.getSize()) ? "" : bean.getSize() + "户");

        // Position is captured at bind time, so each handler reports the row as it was when bound;
        // the first argument tells which field was tapped.
        mHolder.tv_loop_unit.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (listener != null) {
                                                            listener.loopItemClick(0, position);
                                                        }
                                                    }
                                                }
        );
        mHolder.tv_loop_tuble.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         if (listener != null) {
                                                             listener.loopItemClick(1, position);
                                                         }
                                                     }
                                                 }
        );
        mHolder.tv_loop_house.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         if (listener != null) {
                                                             listener.loopItemClick(2, position);
                                                         }
                                                     }
                                                 }
        );
        //删除当前回路
        mHolder.delete.setOnClickListener(new View.OnClickListener() {

            // Index 3 asks the host to delete this loop; the adapter itself does not remove the
            // item or notify any change.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.loopItemClick(3, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_must_loop;//必填
        TextView tv_must_unit;//必填
        TextView tv_loop_name;//回路名称/编号
        TextView tv_loop_unit;//所属单元
        TextView tv_loop_tuble;//所属立管
        TextView tv_loop_house;//回路下户数
        ImageView delete;//删除当前item

        public ViewHolder(View itemView) {
            super(itemView);
            tv_must_loop = itemView.findViewById(R.id.tv_must_loop);//必填
            tv_must_unit = itemView.findViewById(R.id.tv_must_unit);//必填
            tv_loop_name = itemView.findViewById(R.id.tv_loop_name);//回路名称/编号
            tv_loop_unit = itemView.findViewById(R.id.tv_loop_unit);//所属单元
            tv_loop_tuble = itemView.findViewById(R.id.tv_loop_tuble);//所属立管
            tv_loop_house = itemView.findViewById(R.id.tv_loop_house);//回路下户数
            // The delete icon is the only non-text view in the row and is wired to index 3 in
            // onBindVH.
            delete = itemView.findViewById(R.id.delete);
        }
    }


    //0:所属单元。1：所属立管。2：回路下户数。3：删除当前item
    public interface LoopItemClickListener {
        /**
         * The position is the adapter position captured when the row was bound, not one looked up
         * at click time.
         */
        void loopItemClick(int index, int position);
    }
}
