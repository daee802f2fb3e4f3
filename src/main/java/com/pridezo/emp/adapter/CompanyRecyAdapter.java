/*
 * Shows company names in a RecyclerView and highlights the one whose shortened name equals
 * companyName. A click on a name stores its position, reports it to the registered OnClickListener
 * and redraws every row. The highlight follows companyName, not the stored position, so callers
 * move it through setCompanyName.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.R;

import java.util.List;

public class CompanyRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SvcCompanyInfoPo> mList;
    private String companyName;
    /**
     * Position of the last clicked row. It starts at 0 and changes only in setGroupPositionSelect,
     * which the click handler calls.
     */
    private int gPosition = 0;

    public CompanyRecyAdapter(Context context, List<SvcCompanyInfoPo> list, String cName) {
        mContext = context;
        mList = list;
        companyName = cName;
    }

    public void setGroupPositionSelect(int position) {
        gPosition = position;
    }

    public int getgPosition() {
        return gPosition;
    }

    /**
     * Does not refresh the list. The new highlight shows after the next bind, for example the
     * notifyDataSetChanged that follows a click.
     */
    public void setCompanyName(String name) {
        this.companyName = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.item_company_recy, null);
        return new ViewHolderCompany(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolderCompany holder = (ViewHolderCompany) viewHolder;
        // Every occurrence of "有限公司" is removed before display and comparison, so "ABC有限公司" shows
        // as "ABC". companyName must be given in that shortened form to match.
        String tempName = mList.get(position).getCompanyName().replace("有限公司", "");
        holder.company_name_tv.setText(tempName);
        // Both branches set color, bold and size, so a recycled holder never keeps the previous
        // row's highlight. The matching row uses 15sp and the rest use 14sp.
        if (tempName.equals(companyName)) {
            holder.company_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            holder.company_name_tv.getPaint().setFakeBoldText(true);
            holder.company_name_tv.setTextSize(15);
        } else {
            holder.company_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.company_name_tv.getPaint().setFakeBoldText(false);
            holder.company_name_tv.setTextSize(14);
        }
        holder.company_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupPositionSelect(position);
                if (onClikeLiister != null) {
                    onClikeLiister.onClickType(position);
                }
                // All rows are rebound after the listener runs, so a companyName the listener sets
                // takes effect at once.
                CompanyRecyAdapter.this.notifyDataSetChanged();
            }
        });
    }


    public interface OnClickListener {
        void onClickType(int groupPosition);
    }
    /**
     * 监听
     */
    private OnClickListener onClikeLiister;

    /**
     * 设置监听
     *
     * @param onClikeLiister
     */
    public void setOnclickListener(OnClickListener onClikeLiister) {
        this.onClikeLiister = onClikeLiister;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolderCompany extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView company_name_tv;

        public ViewHolderCompany(View itemView) {
            super(itemView);
            rootView = itemView;
            company_name_tv = (TextView) rootView.findViewById(R.id.company_name_tv);
        }
    }

}
