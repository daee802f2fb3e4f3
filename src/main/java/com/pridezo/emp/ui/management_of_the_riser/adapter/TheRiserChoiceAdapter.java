/*
 * Lists NewTubleBean riser entries by dictName using the item_riser_search_result layout. The
 * entry whose dictCode equals the main riser code passed to setOtherData is highlighted.
 * setOtherData supplies both the list and that code, so it must be called before the adapter is
 * shown. Taps on a name are reported through OnClikelis with the row position.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.NewTubleBean;
import com.pridezo.emp.utils.FontUtil;

import java.util.ArrayList;

public class TheRiserChoiceAdapter extends BaseRecyclerViewAdapter<NewTubleBean> {

    public TheRiserChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, NewTubleBean newTubleBean) {

    }

    private String move_mainRiserCode;
    private String move;

    /**
     * Stores the caller's list by reference in mList and does not notify the adapter, so the
     * caller must refresh after calling it. A null move_mainRiserCode means no row is highlighted.
     */
    public void setOtherData(ArrayList<NewTubleBean> list, String move_mainRiserCode, String move) {
        this.mList = list;
        this.move_mainRiserCode = move_mainRiserCode;
        this.move = move;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against viewGroup without attaching, so the layout's own size parameters are
        // kept.
        View mView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_riser_search_result, viewGroup, false);
        return new TubleHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        TubleHolder mHolder = (TubleHolder) viewHolder;
        NewTubleBean bean = mList.get(i);

        //默认样式
        FontUtil.setTvBoldOrNormal(mHolder.tuble_name, false);
        mHolder.tuble_name.setEnabled(true);
        mHolder.tuble_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        mHolder.llayout_item.setBackgroundResource(R.color.transparent);
        mHolder.iv_item_right.setVisibility(View.GONE);
        //当前主立管高亮显示
        if (bean.dictCode.equals(move_mainRiserCode)) {
            FontUtil.setTvBoldOrNormal(mHolder.tuble_name, true);
            mHolder.tuble_name.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            mHolder.iv_item_right.setVisibility(View.VISIBLE);
        }
        mHolder.tuble_name.setText(bean.dictName);
        // The listener captures i, the position at bind time, and passes it to onClike only when a
        // listener is set.
        mHolder.tuble_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TheRiserChoiceAdapter.class);
                if (onClikelis != null)
                    onClikelis.onClike(i);
                MethodInfo.onClickEventEnd();
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads mList directly, so the list must be non-null before the RecyclerView lays out.
        return mList.size();
    }

    private OnClikelis onClikelis;

    public void setOnClikelis(OnClikelis onClikelis) {
        this.onClikelis = onClikelis;
    }

    /**
     * Reuses the search-result item ids, so tuble_name is the tv_item_name view.
     */
    public static class TubleHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tuble_name;
        public LinearLayout llayout_item;
        public ImageView iv_item_right;


        public TubleHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.tuble_name = (TextView) rootView.findViewById(R.id.tv_item_name);
            this.llayout_item = rootView.findViewById(R.id.llayout_item);
            this.iv_item_right = rootView.findViewById(R.id.iv_item_right);

        }
    }

    public interface OnClikelis {
        void onClike(int position);
    }
}
