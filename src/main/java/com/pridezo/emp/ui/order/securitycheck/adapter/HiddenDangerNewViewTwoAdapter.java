/*
 * Binds each hidden-danger record in the adapter's list to a recycled row view, turning the
 * record's state into text and button visibility. createView inflates a row once and caches its
 * child views in a ViewHodler stored as the view's tag. On every bind it recomputes each
 * visibility from a default, so a recycled row keeps nothing from its previous record. Several
 * rules can hide the same button and they run in sequence, so a later GONE overrides an earlier
 * VISIBLE. Taps reach the HiddenDangerNewViewAdapterListener with the row position, and only if
 * button clicks were enabled before the row was bound. The setter flags take effect only when rows
 * are bound again.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

/**
 * Rows come from the inherited list field. Each element wraps the danger info together with
 * per-order flags such as hidden type, update state and order state.
 */
public class HiddenDangerNewViewTwoAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {

    /**
     * Receives all button taps. When it is null, taps do nothing beyond the enter and end calls.
     */
    private HiddenDangerNewViewAdapterListener mListener;
    /**
     * Defaults to false, so no click listeners are attached until setBtnEnable(true) is called and
     * rows are rebound.
     */
    private boolean isBtnEnable;
    /**
     * Defaults to true. When it is false, every row hides the bottom bar, the divider and the
     * rectification, inform and measures buttons.
     */
    private boolean isClick = true;

    public HiddenDangerNewViewTwoAdapter(Context context) {
        super(context);
    }


    public void setBtnEnable(boolean btnEnable) {
        isBtnEnable = btnEnable;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setHiddenDangerNewViewAdapterListener(HiddenDangerNewViewAdapterListener hiddenDangerNewViewAdapterListener) {
        mListener = hiddenDangerNewViewAdapterListener;
    }

    /**
     * Only matters for rectified rows, where it decides whether the rectification image view is
     * shown.
     */
    public void setToBePaid(boolean toBePaid) {
        isToBePaid = toBePaid;
    }
    private boolean isToBePaid;

    @Override
    public View createView(final int position, View convertView, ViewGroup paramViewGroup) {

        ViewHodler hodler;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its children are looked up once. Otherwise the holder saved as the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_view_hidden_danger_new_two, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_view_hidden_danger_new_two, null);
            }

            hodler = new ViewHodler();

            // The tag is read back in the else branch when this row is recycled, so it must be set
            // here.
            convertView.setTag(hodler);

            hodler.item_view_hidden_danger_new_content = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_content);
            hodler.item_view_hidden_danger_new_time = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_time);
            hodler.item_view_hidden_danger_new_state = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_state);
            hodler.tvYiGaoZhi = (TextView) convertView.findViewById(R.id.tvYiGaoZhi);
            hodler.item_view_hidden_danger_new_attach = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_attach);
            hodler.item_view_hidden_danger_new_rectification_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_rectification_tv);
            hodler.item_view_hidden_danger_new_inform_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_inform_tv);
            hodler.item_view_hidden_danger_new_label = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_label);
            hodler.item_view_hidden_danger_new_concentration = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_concentration);

            hodler.item_view_hidden_danger_new_measures_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_measures_tv);
            hodler.item_view_hidden_danger_new_measures_check_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_measures_check_tv);

            hodler.item_view_hidden_danger_new_update_tv = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_update_tv);
            hodler.item_view_hidden_danger_new_rectification_img = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_new_rectification_img);
            hodler.vLineCenter = convertView.findViewById(R.id.vLineCenter);
            hodler.llBottom = (LinearLayout) convertView.findViewById(R.id.llBottom);
        }else {
            hodler = (ViewHodler) convertView.getTag();
        }

        // The record is fetched fresh on each bind. The click listeners below capture this final
        // local, so each tap acts on the record bound at that time.
        final SvcHiddenDangerInfoOrderWithImages info = this.list.get(position);
        //设置隐患内容
        hodler.item_view_hidden_danger_new_content.setText(info.getDangerInfo().getHiddenDangerContentString());

        //设置时间
        hodler.item_view_hidden_danger_new_time.setText(DateUtil.getFormatDate(info.getDangerInfo().getFindDate(), "yyyy.MM.dd"));

        //设置隐患风险
        if (TextUtils.isEmpty(info.getDangerInfo().getHiddenDangerAttachString())) {
            hodler.item_view_hidden_danger_new_attach.setText("--改");

        } else {
            hodler.item_view_hidden_danger_new_attach.setText(info.getDangerInfo().getHiddenDangerAttachString() + "改");

        }
        //是否显示更新按钮
        hodler.item_view_hidden_danger_new_update_tv.setVisibility(View.GONE);
        if (info.getHiddenType() == 2) {
            //设置更新按钮的文本内容
            hodler.item_view_hidden_danger_new_update_tv.setVisibility(View.VISIBLE);
            if (info.isHiddenUpdate()) {
                hodler.item_view_hidden_danger_new_update_tv.setText("查看更新");
            } else {
                hodler.item_view_hidden_danger_new_update_tv.setText("更新");
            }

        }
        //设置整改按钮文本内容
        hodler.item_view_hidden_danger_new_rectification_tv.setVisibility(View.VISIBLE);
        hodler.item_view_hidden_danger_new_inform_tv.setVisibility(View.VISIBLE);
        // For a rectified row, the state view and the inform button disappear, and the update
        // button stays only if an update exists. For example, a rectified type 2 row with no
        // update ends with the update button hidden.
        if (isRectified(info)) {
            hodler.item_view_hidden_danger_new_state.setVisibility(View.GONE);

            hodler.item_view_hidden_danger_new_rectification_tv.setText("已整改");
            if(isToBePaid){
                hodler.item_view_hidden_danger_new_rectification_img.setVisibility(View.VISIBLE);
            }else{
                hodler.item_view_hidden_danger_new_rectification_img.setVisibility(View.GONE);
            }
            //设置已整改反而不显示告之按钮
            hodler.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
            //设置是否显示更新按钮
            if (!info.isHiddenUpdate()) {
                hodler.item_view_hidden_danger_new_update_tv.setVisibility(View.GONE);
            }
        } else {
            hodler.item_view_hidden_danger_new_state.setVisibility(View.VISIBLE);

            hodler.item_view_hidden_danger_new_rectification_tv.setText("去整改");
            hodler.item_view_hidden_danger_new_rectification_img.setVisibility(View.GONE);
        }
        //隐患措施
        //已采取隐患措施
        hodler.item_view_hidden_danger_new_measures_check_tv.setVisibility(View.GONE);

        if ("1".equals(info.getDangerInfo().getTakeStepsState()) || ((info.getHiddenType() == 2) && info.isThisDoTakeSteps())) {
            hodler.item_view_hidden_danger_new_measures_check_tv.setVisibility(View.VISIBLE);
        }
        //采取隐患措施
        hodler.item_view_hidden_danger_new_measures_tv.setVisibility(View.GONE);
        // getImproveStatus is checked for null before the != 1 test because unboxing a null
        // Integer would throw. A null status counts as not 1. Type 1 shows the button while steps
        // are not yet taken. Type 2 needs an existing update and no steps taken by this order.
        if ((info.getHiddenType() == 1) && !"1".equals(info.getDangerInfo().getTakeStepsState()) && (info.getDangerInfo().getImproveStatus() == null || info.getDangerInfo().getImproveStatus() != 1)) {
            hodler.item_view_hidden_danger_new_measures_tv.setVisibility(View.VISIBLE);
        } else if (info.getHiddenType() == 2) {
            if (info.isHiddenUpdate() && !info.isThisDoTakeSteps() && (info.getDangerInfo().getImproveStatus() == null || info.getDangerInfo().getImproveStatus() != 1)) {
                hodler.item_view_hidden_danger_new_measures_tv.setVisibility(View.VISIBLE);
            }
        }
        // Once a record is informed, the informed marker replaces the inform button. The null
        // check comes first so a missing status never reaches the comparison.
        if (info.getDangerInfo().getInformStatus() != null && info.getDangerInfo().getInformStatus() == HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode()) {
            hodler.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
            hodler.tvYiGaoZhi.setVisibility(View.VISIBLE);
        } else {
            hodler.tvYiGaoZhi.setVisibility(View.GONE);
        }
        // Runs after the state rules, so a non-clickable list hides these buttons whatever was
        // decided above. The check and update buttons are not touched here.
        if (!isClick) {
            hodler.vLineCenter.setVisibility(View.GONE);
            hodler.llBottom.setVisibility(View.GONE);
            hodler.item_view_hidden_danger_new_rectification_tv.setVisibility(View.GONE);
            hodler.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
            hodler.item_view_hidden_danger_new_measures_tv.setVisibility(View.GONE);
        }
        // Runs after the isClick rule, so a record with this flag hides the rectification button
        // even when clicks are allowed.
        if (info.getDangerInfo().isHidRectification()) {
            hodler.item_view_hidden_danger_new_rectification_tv.setVisibility(View.GONE);
        }
        // The inform button survives only when the attach code is exactly the string "2". Null or
        // any other value hides it.
        if(!"2".equals(info.getDangerInfo().getHiddenDangerAttach())){
            hodler.item_view_hidden_danger_new_inform_tv.setVisibility(View.GONE);
        }
        hodler.item_view_hidden_danger_new_label.setVisibility(View.GONE);
        if (info.isHiddenOrder()) {
            hodler.item_view_hidden_danger_new_label.setVisibility(View.VISIBLE);
        }
        // A concentration value of "5" shows a label ending in "5%". An empty or null value hides
        // the view.
        if (TextUtils.isEmpty(info.getDangerInfo().getConcentrationValue())) {
            hodler.item_view_hidden_danger_new_concentration.setVisibility(View.GONE);
        } else {
            hodler.item_view_hidden_danger_new_concentration.setVisibility(View.VISIBLE);
            hodler.item_view_hidden_danger_new_concentration.setText("浓度：" + info.getDangerInfo().getConcentrationValue() + "%");
        }

        // Each enabled bind replaces the row's listeners with new ones that hold this bind's
        // position and record.
        if (isBtnEnable) {
            //去整改&已整改
            hodler.item_view_hidden_danger_new_rectification_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The enter and end calls bracket every handler, so each tap is reported as
                    // one event. The end call runs even when no listener is set.
                    MethodInfo.onClickEventEnter(v, HiddenDangerNewViewTwoAdapter.class);
                    if (null != mListener) {

                        // 已整改查看，否则去整改
                        if (isRectified(info)) {
                            mListener.rectificationImage(position);
                        } else {
                            mListener.rectification(position);
                        }
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            //告知&已告知
            hodler.item_view_hidden_danger_new_inform_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenDangerNewViewTwoAdapter.class);
                    if (null != mListener) {
                        // 告知
                        mListener.inform(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            //隐患措施
            hodler.item_view_hidden_danger_new_measures_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenDangerNewViewTwoAdapter.class);
                    if (null != mListener) {
                        // 隐患措施 item_view_hidden_danger_new_measures_tv
                        mListener.measures(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            //查看已经采取隐患措施 item_view_hidden_danger_new_measures_check_tv
            hodler.item_view_hidden_danger_new_measures_check_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenDangerNewViewTwoAdapter.class);
                    if (null != mListener) {
                        // 查看已采取隐患措施
                        mListener.measuresed(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            //更新
            hodler.item_view_hidden_danger_new_update_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenDangerNewViewTwoAdapter.class);
                    if (null != mListener) {
                        // 更新
                        if (info.isHiddenUpdate()) {
                            mListener.updateImage(position);
                        } else {
                            mListener.update(position);
                        }
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return convertView;
    }

    /**
     * 描述：是否已采取隐患措施
     */
    private boolean isMeasuresHaveBeenTaken(SvcHiddenDangerInfoOrderWithImages info) {

        boolean result = false;
        // Only the exact string "1" counts as taken. Null or any other value returns false.
        String val = info.getDangerInfo().getTakeStepsState();
        if ("1".equals(val)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 是否整改
     * 判断依据：整改状态是否为已整改
     */
    private boolean isRectified(SvcHiddenDangerInfoOrderWithImages info) {

        boolean result = false;
        // Returns true only when the improve status is present and equals the rectification code
        // of HiddenTroubleInfoStateType. A null status gives false.
        if (info.getDangerInfo().getImproveStatus() != null
                && info.getDangerInfo().getImproveStatus() == HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Each callback receives the position captured when the tapped row was last bound.
     */
    public interface HiddenDangerNewViewAdapterListener {
        // 去整改
        void rectification(int position);

        void rectificationImage(int position);

        // 告知
        void inform(int position);

        void informImage(int position);

        // 隐患措施
        void measures(int position);

        // 查看采取的隐患措施
        void measuresed(int position);

        // 更新
        void update(int position);

        void updateImage(int position);
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHodler {
        TextView item_view_hidden_danger_new_content;
        TextView item_view_hidden_danger_new_time;
        TextView item_view_hidden_danger_new_attach;
        TextView item_view_hidden_danger_new_rectification_tv;
        TextView item_view_hidden_danger_new_rectification_img;
        TextView item_view_hidden_danger_new_label;
        TextView item_view_hidden_danger_new_state;
        TextView tvYiGaoZhi;
        TextView item_view_hidden_danger_new_concentration;
        TextView item_view_hidden_danger_new_inform_tv;
        TextView item_view_hidden_danger_new_measures_tv;
        TextView item_view_hidden_danger_new_measures_check_tv;
        TextView item_view_hidden_danger_new_update_tv;
        View vLineCenter;
        LinearLayout llBottom;
    }
}
