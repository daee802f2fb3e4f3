/*
 * Shows a plain list of strings in a RecyclerView, one TextView per item with the string as its
 * text. onCreateViewHolder inflates item_dialog_1_list for each new row. onBindVH receives the
 * string for the position and only sets the text. No click handling is attached here.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class Dialog1ListAdapter extends BaseRecyclerViewAdapter<String> {

    public Dialog1ListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // Inflated with the parent but not attached, so RecyclerView gets proper layout params and
        // adds the row itself.
        return new CustomerViewHolder(layoutInflater.inflate(R.layout.item_dialog_1_list, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final String name) {
        final CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;

        customerViewHolder.tv_name.setText(name);
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
