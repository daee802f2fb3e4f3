/*
 * Supplies the test screen's list rows: each String item gets a plain fixed-size TextView, and
 * onBindVH receives that string as bean and writes it into the view.
 */
package com.pridezo.emp.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class TestDataAdapter extends BaseRecyclerViewAdapter<String> {

    public TestDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        TextView textView = new TextView(mContext);
        // Both sizes are raw pixels rather than dp, so items appear smaller on denser screens.
        textView.setLayoutParams(new ViewGroup.LayoutParams(60, 60));
        return new ViewHolder(textView);
    }

    /**
     * The cast holds because holders made by this adapter are this ViewHolder wrapping a TextView.
     */
    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String bean) {
        ((TextView) ((ViewHolder) holder).itemView).setText(bean);
    }

    /**
     * Holds no fields; the TextView is reached through itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
