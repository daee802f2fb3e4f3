/*
 * Shows a list of strings as tappable text rows and reports the tapped index through
 * OnClikeLister. The stauts value passed to the constructor picks the highlighted row. The row
 * whose index equals stauts gets the color_00a2d02 background and color_00a2d0 text. With 101, or
 * any value that matches no index, every row keeps color_f3f3f3 with black text. No setter changes
 * stauts after construction.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

import java.util.ArrayList;

public class SelectPhoneSovleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<String> mList;
    private int stauts;
    public SelectPhoneSovleAdapter(Context mContext, ArrayList<String> mList,int stauts) {
        this.mContext = mContext;
        this.mList = mList;
        this.stauts=stauts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null root means the item root's layout params do not come from the
        // RecyclerView.
        View view = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.select_item, null)
                : XMLParseInstrumentation.inflate(inflater, R.layout.select_item, null);
        return new PhoneSovleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        PhoneSovleHolder holder= (PhoneSovleHolder) viewHolder;
        holder.phon_sovle_text.setText(mList.get(i));
        // A new listener is attached on each bind and captures i, so a tap reports the position as
        // of the last bind.
        holder.phon_sovle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and end calls bracket the click handling, and the end call runs after
                // the callback returns.
                MethodInfo.onClickEventEnter(v, SelectPhoneSovleAdapter.class);
                // The listener is optional; taps before setOnClikeLister is called, or after it is
                // set to null, do nothing.
                if (onClikeLister!=null){
                    onClikeLister.onclike(i);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // 101 is tested first, so it forces the plain style even on a list long enough to have
        // index 101. For example, stauts 2 highlights row 2 only, while 101 leaves every row
        // plain.
        if (stauts==101){
            holder.phon_sovle_text.setBackgroundResource(R.color.color_f3f3f3);
            holder.phon_sovle_text.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if (stauts==i){
            holder.phon_sovle_text.setBackgroundResource(R.color.color_00a2d02);
            holder.phon_sovle_text.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }else{
            holder.phon_sovle_text.setBackgroundResource(R.color.color_f3f3f3);
            holder.phon_sovle_text.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
    /**
     * Public as well as settable through setOnClikeLister; a null value means no tap callback.
     */
    public OnClikeLister  onClikeLister;

    public void setOnClikeLister(OnClikeLister onClikeLister) {
        this.onClikeLister = onClikeLister;
    }
    @Override
    public int getItemCount() {
        // mList must not be null, since its size is read here on every call.
        return mList.size();
    }
    public static class PhoneSovleHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView phon_sovle_text;
        public PhoneSovleHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.phon_sovle_text=rootView.findViewById(R.id.phon_sovle_text);
        }
    }
    public interface  OnClikeLister{
        public void onclike(int i);
    }
}
