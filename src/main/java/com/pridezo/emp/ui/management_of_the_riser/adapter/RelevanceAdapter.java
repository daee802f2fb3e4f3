/*
 * Binds a list of QueryResultMagessBean rows into cards showing name, phone and address, with
 * either an association toggle or a move button depending on the type string given at
 * construction. setViewType picks one of two item layouts and their matching styling, so it must
 * be set before holders are created. The toggle's label starts from each bean's associated status
 * and flips locally on tap. The move button's label is read from the "move_type" SharedPreferences
 * under the bean's houseCodeId. Both taps are reported through OnClikelier with the row position.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.QueryResultMagessBean;

import java.util.List;

public class RelevanceAdapter extends RecyclerView.Adapter {


    private Context mContext;
    private List<QueryResultMagessBean> resultMagessBeans;
    private String mType;
    /**
     * Held in a one-element array; setMoveStauts overwrites slot 0 and getMoveStauts reads it
     * back, starting from "0".
     */
    private String[] move_type = {"0"};
    /**
     * 1 selects the single-row layout, a bold name and the 80f3f3f3 backgrounds; any other value,
     * including the default 0, uses the standard layout with normal text and white backgrounds.
     */
    private int mViewType = 0;//是否单选


    private String houseCodeId;
    public void setViewType(int type) {
        mViewType = type;
    }

    public List<QueryResultMagessBean> getData() {
        return resultMagessBeans;
    }

    public void setMoveStauts(String str) {
        move_type[0] = str;
    }

    public String getMoveStauts() {
        return move_type[0];
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    /**
     * Keeps the caller's list by reference, so getData returns that same list. Type "2" shows the
     * move button on every row and anything else shows the association toggle; type must not be
     * null, since binding calls mType.equals.
     */
    public RelevanceAdapter(Context mContext, List<QueryResultMagessBean> beans,String type) {
        this.mContext = mContext;
        this.resultMagessBeans = beans;
        this.mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView;
        // mViewType is read when each holder is created, so changing it later only affects holders
        // created afterwards.
        if (mViewType == 1) {
            mView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_relevance_rly_single, null);
        } else {
            mView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_relevance_rly, null);
        }
        return new RelevanceHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        RelevanceHolder mHolder = (RelevanceHolder) viewHolder;
        QueryResultMagessBean bean = resultMagessBeans.get(i);
        mHolder.tv_address.setText(bean.address);
        // A null cellphone shows the name alone; otherwise both are joined, e.g. name "A" with
        // cellphone "123" gives "A | 123".
        if (bean.cellphone == null) {
            mHolder.tv_name_phone.setText(bean.name);
        } else {
            mHolder.tv_name_phone.setText(bean.name + " | " + bean.cellphone);
        }
        if (mViewType == 1) {
            mHolder.tv_name_phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mHolder.tv_name_phone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The separator is hidden only at position 0, so no divider appears above the first row.
        if (i == 0) {
            mHolder.view_layout.setVisibility(View.GONE);
        } else {
            mHolder.view_layout.setVisibility(View.VISIBLE);
        }

        // Only one of the two buttons is visible per row, but both are still bound below.
        if (mType.equals("2")) {
            mHolder.tv_move.setVisibility(View.VISIBLE);
            mHolder.tv_whether_the_association.setVisibility(View.GONE);
        } else {
            mHolder.tv_move.setVisibility(View.GONE);
            mHolder.tv_whether_the_association.setVisibility(View.VISIBLE);
        }
        // Status "0" starts the toggle at "取消关联" in grey; any other value starts it at "关联" in
        // blue.
        if (bean.getAssociatedStatus().equals("0")) {
            mHolder.tv_whether_the_association.setText("取消关联");
            mHolder.tv_whether_the_association.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            if (mViewType == 1) {
                mHolder.tv_whether_the_association.setBackgroundResource(R.drawable.shape_color_80f3f3f3_45);
            } else {
                mHolder.tv_whether_the_association.setBackgroundResource(R.drawable.shape_white_radius45);
            }
        } else {
            mHolder.tv_whether_the_association.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            mHolder.tv_whether_the_association.setText("关联");
            mHolder.tv_whether_the_association.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);

        }

        // The listener captures i, the position at bind time, and flips the label by comparing its
        // current text with "关联" rather than the bean's status. The bean is left unchanged, so a
        // later rebind redraws from getAssociatedStatus().
        mHolder.tv_whether_the_association.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RelevanceAdapter.class);
                if (mHolder.tv_whether_the_association.getText().toString().equals("关联")) {
                    mHolder.tv_whether_the_association.setText("取消关联");
                    mHolder.tv_whether_the_association.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    if (mViewType == 1) {
                        mHolder.tv_whether_the_association.setBackgroundResource(R.drawable.shape_color_80f3f3f3_45);
                    } else {
                        mHolder.tv_whether_the_association.setBackgroundResource(R.drawable.shape_white_radius45);
                    }
                } else {
                    mHolder.tv_whether_the_association.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                    mHolder.tv_whether_the_association.setText("关联");
                    mHolder.tv_whether_the_association.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);
                }
                // The callback runs after the label has flipped.
                if (onClikelier != null)
                    onClikelier.onClike(i);
                MethodInfo.onClickEventEnd();
            }
        });

        // Move labels persist across rebinds in the "move_type" preferences file, keyed by the
        // bean's houseCodeId; a missing key yields the default "移动".
        SharedPreferences preferences = XMLParseInstrumentation.getSharedPreferences(mContext, "move_type", Context.MODE_PRIVATE);
        String result = preferences.getString(bean.houseCodeId, "移动");
        mHolder.tv_move.setText(result);
        // Only the exact default label gets the blue style; any other stored text is grey, with
        // the background chosen by mViewType.
        if ("移动".equals(result)) {
            mHolder.tv_move.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            mHolder.tv_move.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);
        } else {
            mHolder.tv_move.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            if (mViewType == 1) {
                mHolder.tv_move.setBackgroundResource(R.drawable.shape_color_80f3f3f3_45);
            } else {
                mHolder.tv_move.setBackgroundResource(R.drawable.shape_white_radius45);
            }
        }
        mHolder.tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RelevanceAdapter.class);
                // Passes the label text currently shown, which came from preferences at bind time.
                if (onClikelier != null)
                    onClikelier.onMove(i,mHolder.tv_move.getText().toString());
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public OnClikelier onClikelier;

    public void setOnClikelier(OnClikelier onClikelier) {
        this.onClikelier = onClikelier;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return resultMagessBeans.size() > 0 ? resultMagessBeans.size() : 0;
    }


    /**
     * Both item layouts need all five ids, because onBindViewHolder uses each field without a null
     * check.
     */
    public static class RelevanceHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tv_name_phone;
        public TextView tv_address;
        public TextView tv_whether_the_association;
        public TextView tv_move;
        public View view_layout;

        public RelevanceHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.tv_name_phone = (TextView) rootView.findViewById(R.id.tv_name_phone);
            this.tv_address = (TextView) rootView.findViewById(R.id.tv_address);
            this.tv_whether_the_association = (TextView) rootView.findViewById(R.id.tv_whether_the_association);
            this.tv_move = (TextView) rootView.findViewById(R.id.tv_move);
            this.view_layout = rootView.findViewById(R.id.view_layout);
        }
    }

    /**
     * onClike gets the bound position after the toggle flips; onMove gets the bound position and
     * the move label text.
     */
    public interface OnClikelier {
        void onClike(int positon);
        void onMove(int positon,String stauts);
    }
}
