/*
 * Binds NationBean items to rows showing a name, plus a check mark and colour for the selected
 * item. When isShowTitle is set, a letter header appears on the first item of each sortLetters
 * group. Headers are found by turning a position into a letter with getSectionForPosition and back
 * into the first matching index with getPositionForSection.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.NationBean;

public class NationAdapter extends BaseRecyclerViewAdapter<NationBean> {
    /**
     * When false, every header is hidden and no section lookup is made.
     */
    private boolean isShowTitle;

    public NationAdapter(Context mContext, boolean isShowTitle) {
        super(mContext);
        this.isShowTitle = isShowTitle;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_nation, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder viewHolder, int position, int type, NationBean nationBean) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        NationBean nation = getList().get(position);

        if (this.isShowTitle) {
            // A header is shown only if this row is the first with its letter; for example,
            // sortLetters A, A, B show headers at positions 0 and 2.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(nation.sortLetters);
            } else {
                holder.llTitle.setVisibility(View.GONE);
            }
        } else {
            holder.llTitle.setVisibility(View.GONE);
        }
        holder.tvName.setText(nation.name);
        if (nation.isSelect) {
            holder.imgChoice.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
        } else {
            holder.imgChoice.setVisibility(View.GONE);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }
    }

    /**
     * Returns the character code of the first letter of sortLetters, used as the section number.
     */
    public int getSectionForPosition(int position) {
        return getList().get(position).sortLetters.charAt(0);
    }

    /**
     * Scans from the start and returns the first index whose upper-cased first letter equals the
     * section, or -1 if none does, so each call is linear in the list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getList().get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llTitle;
        TextView tvTitle;
        TextView tvName;
        ImageView imgChoice;

        public ViewHolder(View itemView) {
            super(itemView);
            llTitle = itemView.findViewById(R.id.llTitle);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            imgChoice = itemView.findViewById(R.id.imgChoice);

        }
    }
}
