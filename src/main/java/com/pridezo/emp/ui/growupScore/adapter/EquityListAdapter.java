/*
 * Shows a list of EquityBean items as RecyclerView cells, each with a name and an image, sizes
 * every cell to half the screen width less a margin, and reports taps back by position. Callers
 * fill it through setList and register a listener with setEquityListAdapterOnItemLisenter.
 * onCreateViewHolder inflates item_equity_list and the ViewHolder caches its two child views.
 * onBindViewHolder then fills those views from mList and wires the click.
 */
package com.pridezo.emp.ui.growupScore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.EquityBean;
import com.pridezo.emp.utils.GlideUtils;
import com.pridezo.emp.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class EquityListAdapter extends RecyclerView.Adapter<EquityListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned backing list. setList replaces its contents rather than the reference, so anyone
     * holding the result of getList keeps seeing the same instance.
     */
    private List<EquityBean> mList = new ArrayList<>();
    /**
     * May stay null, in which case taps on cells do nothing beyond the MethodInfo calls.
     */
    private EquityListAdapterOnItemLisenter mLisenter;

    public EquityListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't reach the adapter. A null
     * argument just leaves the adapter empty.
     */
    public void setList(List<EquityBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setEquityListAdapterOnItemLisenter(EquityListAdapterOnItemLisenter lisenter) {
        this.mLisenter = lisenter;

    }

    /**
     * Returns the live backing list, so edits made through it change what getItemCount reports and
     * what gets bound.
     */
    public List<EquityBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        LayoutInflater man = LayoutInflater.from(mContext);
        if (!(man instanceof LayoutInflater)) {
            v = man.inflate(R.layout.item_equity_list, null);
        } else {
            v = XMLParseInstrumentation.inflate(man, R.layout.item_equity_list, null);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.item_equity_list_tv.setText(mList.get(position).getRightName());
        GlideUtils.getInstance().loadLocalImage(mContext, mList.get(position).getRightTagUrl(), R.mipmap.icon_default, R.mipmap.icon_default, viewHolder.item_equity_list_iv);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell takes half of the screen width less 30dp. For example, a 1080px screen at
        // density 3 gives (1080 - 90) / 2 = 495px.
        layoutParams.width = (SizeUtil.getScreenWidth() - SizeUtil.dp2px(30)) / 2;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.itemView.setLayoutParams(layoutParams);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener call sits between the MethodInfo enter and end calls, so the whole
                // handling of the tap falls inside that bracket.
                MethodInfo.onClickEventEnter(v, EquityListAdapter.class);
                // Passes the position captured when this row was last bound.
                if (mLisenter != null) mLisenter.onItemClick(position);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_equity_list_iv;
        /**
         * Both fields are looked up once per holder, so binding never repeats findViewById.
         */
        TextView item_equity_list_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_equity_list_iv = (ImageView) itemView.findViewById(R.id.item_equity_list_iv);
            item_equity_list_tv = (TextView) itemView.findViewById(R.id.item_equity_list_tv);
        }
    }

    public interface EquityListAdapterOnItemLisenter {
        void onItemClick(int position);
    }

}
