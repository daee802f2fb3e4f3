/*
 * Renders each hidden-danger record as one list row, with its content, find date, a
 * rectification-deadline style text and a combined status line. It also shows or hides the row's
 * action views from the record's improve status, inform status, hidden type and step flags.
 * createView first resets visibilities on the possibly recycled row, then applies the rules in a
 * fixed order, because later rules override earlier ones. The caller sets two pieces of shared
 * state: the isClick flag and mListener. Every tap on an action view is forwarded to mListener
 * with the row's position.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

/**
 * 隐患
 */

public class HiddenDangerNewViewAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {
    /**
     * When false, createView hides the rectification, inform, rectification-image and
     * measures-text views after all other rules have run. The update views and the measures image
     * keep whatever the earlier rules set.
     */
    private boolean isClick = true;

    /**
     * Only stores the flag. Rows already on screen keep their views until createView binds them
     * again.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * The adapter wires seven of these methods to views, each receiving the position passed to
     * createView. Tapping rectification_tv calls rectification, and rectification_img calls
     * rectificationImage. inform_tv calls inform, measures_tv calls measures and measures_img
     * calls measuresed. update_tv calls update, and update_img calls updateImage.
     */
    public interface HiddenDangerNewViewAdapterListener {
        void rectification(int position);

        void rectificationImage(int position);

        void inform(int position);

        void informImage(int position);

        void measures(int position);

        void measuresed(int position);

        void update(int position);

        void updateImage(int position);
    }

    /**
     * Holds the row's TextViews, looked up once per inflated view and stored as its tag, so
     * recycled rows skip findViewById.
     */
    class ViewHodler {
        TextView item_view_hidden_danger_new_content, item_view_hidden_danger_new_time,
                item_view_hidden_danger_new_state, item_view_hidden_danger_new_attach,
                item_view_hidden_danger_new_rectification_tv, item_view_hidden_danger_new_inform_tv,
                item_view_hidden_danger_new_rectification_img, item_view_hidden_danger_new_inform_img,
                item_view_hidden_danger_new_label, item_view_hidden_danger_new_concentration,
                item_view_hidden_danger_new_measures_tv,
                item_view_hidden_danger_new_measures_img, item_view_hidden_danger_new_update_tv, item_view_hidden_danger_new_update_img;
    }

    /**
     * May be null; every click handler checks it at tap time, so taps before a listener is set do
     * nothing.
     */
    private HiddenDangerNewViewAdapterListener mListener;


    public void setHiddenDangerNewViewAdapterListener(HiddenDangerNewViewAdapterListener listener) {
        mListener = listener;
    }

    public HiddenDangerNewViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_view_hidden_danger_new, null);
            holder = new ViewHodler();
            // The holder is tagged before its fields are filled, which works because the tag holds
            // the same object reference.
            convertView.setTag(holder);

            holder.item_view_hidden_danger_new_content = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_content);
            holder.item_view_hidden_danger_new_time = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_time);
            holder.item_view_hidden_danger_new_state = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_state);
            holder.item_view_hidden_danger_new_attach = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_attach);
            holder.item_view_hidden_danger_new_rectification_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_rectification_tv);
            holder.item_view_hidden_danger_new_inform_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_inform_tv);
            holder.item_view_hidden_danger_new_rectification_img = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_rectification_img);
            holder.item_view_hidden_danger_new_inform_img = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_inform_img);
            holder.item_view_hidden_danger_new_label = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_label);
            holder.item_view_hidden_danger_new_concentration = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_concentration);
            holder.item_view_hidden_danger_new_measures_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_measures_tv);
            holder.item_view_hidden_danger_new_measures_img = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_measures_img);
            holder.item_view_hidden_danger_new_update_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_update_tv);
            holder.item_view_hidden_danger_new_update_img = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_update_img);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }

        // Every rule below calls getDangerInfo() without a null check, so each item must carry
        // non-null danger info.
        SvcHiddenDangerInfoOrderWithImages item = list.get(position);
        holder.item_view_hidden_danger_new_content.setText(item.getDangerInfo().getHiddenDangerContentString());
        //Date转换String
        holder.item_view_hidden_danger_new_time.setText(DateUtil.getFormatDate(item.getDangerInfo().getFindDate(), "yyyy.MM.dd"));
        // A null or empty attach string shows "--改"; otherwise the string gets "改" appended, so
        // "X" becomes "X改".
        if (TextUtils.isEmpty(item.getDangerInfo().getHiddenDangerAttachString())) {
            holder.item_view_hidden_danger_new_attach.setText("--改");
        } else {
            holder.item_view_hidden_danger_new_attach.setText(item.getDangerInfo().getHiddenDangerAttachString() + "改");
        }

        // Recycled rows keep the visibilities of the item they last showed, so these defaults must
        // be restored before the rules below; the other conditional views are reset further down.
        holder.item_view_hidden_danger_new_rectification_tv.setVisibility(View.VISIBLE);
        holder.item_view_hidden_danger_new_inform_tv.setVisibility(View.VISIBLE);
        holder.item_view_hidden_danger_new_rectification_img.setVisibility(View.GONE);
        holder.item_view_hidden_danger_new_update_tv.setVisibility(View.GONE);
        holder.item_view_hidden_danger_new_update_img.setVisibility(View.GONE);

        // Only hidden type 2 shows an update view, and exactly one of them: the image when
        // isHiddenUpdate is true, otherwise the text.
        if (item.getHiddenType() == 2) {
            if (item.isHiddenUpdate()) {
                holder.item_view_hidden_danger_new_update_img.setVisibility(View.VISIBLE);
            } else {
                holder.item_view_hidden_danger_new_update_tv.setVisibility(View.VISIBLE);
            }
        }

        // Builds the status line. It starts with "已整改" or "未整改", appends " | 已告知" if informed,
        // then a trailing " | " when the rectification or measures image is visible. For example,
        // not rectified, informed, with the measures image shown, gives "未整改 | 已告知 | ".
        String content = "";
        // A null improve status counts as not rectified. In the rectified case the state view is
        // hidden, so the status text is still built and set but not shown. The update image, if
        // enabled above, stays visible.
        if (item.getDangerInfo().getImproveStatus() != null && item.getDangerInfo().getImproveStatus().intValue() == HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
            holder.item_view_hidden_danger_new_state.setVisibility(View.GONE);
            holder.item_view_hidden_danger_new_rectification_tv.setVisibility(View.GONE);
            holder.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
            holder.item_view_hidden_danger_new_rectification_img.setVisibility(View.VISIBLE);
            holder.item_view_hidden_danger_new_update_tv.setVisibility(View.GONE);
            content += "已整改";
        } else {
            content += "未整改";
            holder.item_view_hidden_danger_new_state.setVisibility(View.VISIBLE);
        }
        // Reset first, then shown when take-steps state is "1", or when a type 2 item has
        // isThisDoTakeSteps. "1".equals also treats a null state as not "1".
        holder.item_view_hidden_danger_new_measures_img.setVisibility(View.GONE);
        //此次隐患消除结果
        if ("1".equals(item.getDangerInfo().getTakeStepsState()) || (item.getHiddenType() == 2 && item.isThisDoTakeSteps())) {
            holder.item_view_hidden_danger_new_measures_img.setVisibility(View.VISIBLE);
        }
        // The measures text needs improve status not equal to the literal 1, with null allowed.
        // Type 1 also needs take-steps state other than "1". Type 2 also needs isHiddenUpdate true
        // and isThisDoTakeSteps false. Other types never show it.
        holder.item_view_hidden_danger_new_measures_tv.setVisibility(View.GONE);
        if (item.getHiddenType() == 1 && !"1".equals(item.getDangerInfo().getTakeStepsState()) && (item.getDangerInfo().getImproveStatus() == null || item.getDangerInfo().getImproveStatus().intValue() != 1)) {
            holder.item_view_hidden_danger_new_measures_tv.setVisibility(View.VISIBLE);
        } else if (item.getHiddenType() == 2 && item.isHiddenUpdate() && !item.isThisDoTakeSteps() && (item.getDangerInfo().getImproveStatus() == null || item.getDangerInfo().getImproveStatus().intValue() != 1)) {
            holder.item_view_hidden_danger_new_measures_tv.setVisibility(View.VISIBLE);
        }

        // A null inform status counts as not informed and leaves the inform text as set so far.
        if (item.getDangerInfo().getInformStatus() != null && item.getDangerInfo().getInformStatus().intValue() == HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode()) {
            content += " | 已告知";
            holder.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
        }

        // This reads visibilities set by the rules above, so it must stay after them. Because it
        // runs before the isClick block, the separator remains even when isClick later hides the
        // rectification image.
        if (holder.item_view_hidden_danger_new_rectification_img.getVisibility() == View.VISIBLE || holder.item_view_hidden_danger_new_measures_img.getVisibility() == View.VISIBLE) {
            content += " | ";
        }

        holder.item_view_hidden_danger_new_state.setText(content);

        // Applied after the status text is built, so disabling clicks changes only which actions
        // appear, not the status wording.
        if (!isClick) {
            holder.item_view_hidden_danger_new_rectification_tv.setVisibility(View.GONE);
            holder.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
            holder.item_view_hidden_danger_new_rectification_img.setVisibility(View.GONE);
            holder.item_view_hidden_danger_new_measures_tv.setVisibility(View.GONE);
        }

        // Hides the rectification text regardless of isClick or improve status.
        if (item.getDangerInfo().isHidRectification()) {
            holder.item_view_hidden_danger_new_rectification_tv.setVisibility(View.GONE);
        }

        // Uses getHiddenDangerAttach(), not the attach string shown above. The inform text
        // survives only when that value equals "2"; null hides it.
        if (!"2".equals(item.getDangerInfo().getHiddenDangerAttach())) {
            holder.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
        }

        // The label is reset on every bind and shown only for items where isHiddenOrder is true.
        holder.item_view_hidden_danger_new_label.setVisibility(View.GONE);
        if (item.isHiddenOrder()) {
            holder.item_view_hidden_danger_new_label.setVisibility(View.VISIBLE);
        }

        // A null or empty value hides the view; otherwise "5" displays as "浓度：5%".
        if (TextUtils.isEmpty(item.getDangerInfo().getConcentrationValue())) {
            holder.item_view_hidden_danger_new_concentration.setVisibility(View.GONE);
        } else {
            holder.item_view_hidden_danger_new_concentration.setVisibility(View.VISIBLE);
            holder.item_view_hidden_danger_new_concentration.setText("浓度：" + item.getDangerInfo().getConcentrationValue() + "%");
        }

        // Listeners are replaced on every bind, so each captures this call's position and a
        // recycled view reports the row it currently shows. mListener is read only at tap time.
        holder.item_view_hidden_danger_new_rectification_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.rectification(position);
                }
            }
        });

        holder.item_view_hidden_danger_new_rectification_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.rectificationImage(position);
                }
            }
        });

        holder.item_view_hidden_danger_new_inform_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.inform(position);
                }
            }
        });

        holder.item_view_hidden_danger_new_measures_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.measures(position);
                }
            }
        });

        holder.item_view_hidden_danger_new_measures_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.measuresed(position);
                }
            }
        });

        holder.item_view_hidden_danger_new_update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.update(position);
                }
            }
        });

        holder.item_view_hidden_danger_new_update_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.updateImage(position);
                }
            }
        });

        // The returned view carries the holder tag, so the next bind of this view takes the reuse
        // branch.
        return convertView;
    }
}
