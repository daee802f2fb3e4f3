/*
 * Shows a list of plain strings, each written into the single text view of
 * item_dialog_sporadic_business. This adapter draws no selection state of its own.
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

public class DialogSporadicBusinessAdapter extends BaseRecyclerViewAdapter<String> {

    public DialogSporadicBusinessAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflaterString) {
        // Inflates the row without attaching it, so RecyclerView can add it to the parent itself
        // while the parent still supplies its layout params.
        return new DialogSporadicBusinessViewHolde(mInflaterString.inflate(R.layout.item_dialog_sporadic_business, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String t) {
        DialogSporadicBusinessViewHolde dialogSporadicBusinessViewHolde = (DialogSporadicBusinessViewHolde) holder;
        // The item string is shown exactly as given, with no formatting or fallback text.
        dialogSporadicBusinessViewHolde.tv_dialog_sporadic_business.setText(t);
    }

    class DialogSporadicBusinessViewHolde extends RecyclerView.ViewHolder {

        TextView tv_dialog_sporadic_business;

        public DialogSporadicBusinessViewHolde(View itemView) {
            super(itemView);
            tv_dialog_sporadic_business = itemView.findViewById(R.id.tv_dialog_sporadic_business);
        }
    }
}
