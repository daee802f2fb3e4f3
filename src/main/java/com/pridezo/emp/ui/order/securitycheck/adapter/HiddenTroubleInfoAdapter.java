/*
 * Shows security-check danger records as list rows in one of two modes, chosen by
 * isFromDetailsFrag. createView inflates or reuses a row and its ViewHolder, fills the fields both
 * modes share, then hands off to the rectify binder or the double-check binder. In rectify mode a
 * row's button passes its position to the owning HiddenTroubleActivity, choosing the method by
 * whether the record is in curList or lastList. In double-check mode the row edits its attachment
 * and deadline through one shared popup, or moves itself into deledList. setServiceManager
 * supplies the popup dictionaries, so it and the list setters must run before rows are clicked.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description :  安检
 * */

public class HiddenTroubleInfoAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {
    private DialogManager dialogManager;
    private ServiceManager serviceManager;
    private int workOrderId;
    /**
     * One popup instance serves every row; each click in double-check mode replaces its items,
     * anchor and pick listener, so only the most recently clicked row's listener is active.
     */
    MyPopuwindow myPopupwindow = new MyPopuwindow();
    /**
     * Position of the row whose image area or delete button was last clicked; it is public so the
     * owner can read it.
     */
    public int selectPosition;

    /**
     * Set through setLastList and setCurList. They are read only in rectify mode, to pick which
     * activity method handles a row, by equals-based membership at click time.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> lastList;
    private List<SvcHiddenDangerInfoOrderWithImages> curList;

    /**
     * Filled by setServiceManager. Popup labels are built in this list's order, so a picked index
     * maps straight back to the same dictionary entry.
     */
    private List<SysDictionaryPo> dangerAttachList;
    private List<SysDictionaryPo> limitChangeDaysList;

    //已删除的隐患
    public List<SvcHiddenDangerInfoOrderWithImages> deledList = new ArrayList<SvcHiddenDangerInfoOrderWithImages>();

    public HiddenTroubleInfoAdapter(Context mContext) {
        super(mContext);
        myPopupwindow.noSelected();
    }

    /**
     * A null view is inflated and given a new ViewHolder as its tag; a recycled view reuses its
     * tag. Any exception is printed, and whatever view exists is still returned.
     */
    @Override
    public View createView(final int position, View view, ViewGroup arg2) {

        ViewHolder viewHolder = null;

        try {

            if (view == null) {
                view = XMLParseInstrumentation.inflate(mContext, R.layout.item_hidden_trouble_info_big, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final SvcHiddenDangerInfoOrderWithImages bean = getList().get(position);
            try {
                // Shared fields are filled only when the record has danger info; otherwise the row
                // keeps the texts from its previous use.
                if (bean.getDangerInfo() != null) {
                    //隐患类型
                    viewHolder.tv_hidden_trouble_type.setText(bean.getDangerInfo().getHiddenDangerTypeString());
                    //隐患内容
                    viewHolder.tv_hidden_trouble_content.setText(bean.getDangerInfo().getHiddenDangerContentString());
                    //隐患等级
                    viewHolder.tv_hidden_trouble_level.setText(bean.getDangerInfo().getHiddenDangerLevelString());
                    //隐患归属
                    viewHolder.tv_ascription.setText(bean.getDangerInfo().getHiddenDangerAttachString());
                    //限改日期
                    viewHolder.tv_limit_change.setText(bean.getDangerInfo().getLimitChangeDays() + "天");

                    // A null image list shows the add prompt; otherwise the count is shown, e.g.
                    // three images give "3张". The colour is chosen from the text just set, one for
                    // the prompt and another for a count.
                    viewHolder.tv_img_count.setText(bean.getImageList() == null ? "添加" : bean.getImageList().size() + "张");
                    viewHolder.tv_img_count.setTextColor(Color.parseColor(viewHolder.tv_img_count.getText().toString().contains("添加") ? "#969696" : "#585858"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // isFromDetailsFrag starts false and only setIsFromDetailsFrag sets it, so rows use
            // the double-check binder unless the owner opts in.
            if (isFromDetailsFrag) {
                handleIsFromDetail(position, viewHolder, bean);
            } else {
                handleNotFromDetail(position, viewHolder, bean);
            }

            // The listener is replaced on every bind, so it always carries the position from the
            // row's latest binding.
            viewHolder.rl_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenTroubleInfoAdapter.class);
                    // Recorded before the callback, so selectPosition already matches when
                    // onImgClick runs; with no listener set, a click only updates it.
                    selectPosition = position;
                    try {
                        if (l != null) {
                            l.onImgClick(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * 只能够整改的界面使用
     */
    private void handleIsFromDetail(final int position, ViewHolder viewHolder, SvcHiddenDangerInfoOrderWithImages bean) {
        // Rectify mode hides the deadline row and its divider, shows the find and deadline dates
        // as yyyy.MM.dd, and enables the button only for a record whose improveStatus is 0. A null
        // danger info throws here, and the catch prints it, leaving the row partly set.
        try {

            viewHolder.rl_limit_change.setVisibility(View.GONE);
            viewHolder.view_divider_limit_date.setVisibility(View.GONE);
            viewHolder.tv_rectify.setText("整改");
            // Clears the arrow that the double-check binder puts on the attachment text, since
            // this mode sets no handler on the attachment row.
            viewHolder.tv_ascription.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            viewHolder.tv_rectify_date.setVisibility(View.VISIBLE);
            viewHolder.tv_rectify_date.setText("发现 " + DateUtil.getFormatDate(bean.getDangerInfo().getFindDate(), "yyyy.MM.dd")+ "     限改 : " + DateUtil.getFormatDate(bean.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
            viewHolder.rl_ify_state.setVisibility(View.VISIBLE);
            // Only status 0 gets an enabled black button with a handler. Any other value shows the
            // done label, grey and disabled, so a handler left on a recycled row cannot fire,
            // because a disabled view performs no click.
            if (getList().get(position).getDangerInfo().getImproveStatus() == 0) {
                viewHolder.tv_rectify.setText("整改");
                viewHolder.tv_rectify.setEnabled(true);
                viewHolder.tv_rectify.setTextColor(Color.BLACK);
                viewHolder.tv_rectify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HiddenTroubleInfoAdapter.class);
                        // curList is checked first, so a record in both lists goes to rectifyCur,
                        // and one in neither does nothing. The cast requires mContext to be a
                        // HiddenTroubleActivity, and the same adapter position is passed either
                        // way.
                        if (curList.contains(getList().get(position))) {
                            ((HiddenTroubleActivity) mContext).rectifyCur(position);
                        } else if (lastList.contains(getList().get(position))) {
                            ((HiddenTroubleActivity) mContext).rectifyLast(position);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });

            } else {
                viewHolder.tv_rectify.setText("已整改");
                viewHolder.tv_rectify.setEnabled(false);
                viewHolder.tv_rectify.setTextColor(Color.GRAY);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只能够double check的界面使用
     */
    private void handleNotFromDetail(final int position, final ViewHolder viewHolder, final SvcHiddenDangerInfoOrderWithImages bean) {
        // Double-check mode hides the rectify state row, adds an arrow to the attachment text and
        // makes the attachment, deadline and delete controls active. The try block only styles the
        // row; the three listeners below are set even if it fails.
        try {
            viewHolder.rl_ify_state.setVisibility(View.GONE);
            viewHolder.view_rectify_divider.setVisibility(View.GONE);
            viewHolder.tv_ascription.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_right), null);
            viewHolder.tv_ascription.setCompoundDrawablePadding(SizeUtil.dp2px(5));
            viewHolder.tv_limit_change.setText(bean.getDangerInfo().getLimitChangeDays() + "天");
            // An empty attachment name shows the "请选择" prompt, and the colour check below keys on
            // that prompt text.
            viewHolder.tv_ascription.setText(TextUtils.isEmpty(bean.getDangerInfo().getHiddenDangerAttachString()) ? "请选择" : bean.getDangerInfo().getHiddenDangerAttachString());
            // INVISIBLE, unlike GONE, keeps the date's space in the row.
            viewHolder.tv_rectify_date.setVisibility(View.INVISIBLE);
            viewHolder.tv_ascription.setTextColor(Color.parseColor(viewHolder.tv_ascription.getText().toString().contains("请选择") ? "#969696" : "#585858"));

        } catch (Exception e) {
            e.printStackTrace();
        }


        //隐患归属
        viewHolder.rl_ascription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleInfoAdapter.class);
                try {
                    // If setServiceManager was never called, dangerAttachList is null and this
                    // loop throws before the popup is configured; the catch prints the error.
                    List<String> sysDictionaryPos = new ArrayList<String>();
                    for (SysDictionaryPo po : dangerAttachList) {
                        sysDictionaryPos.add(po.getDictName());
                    }
                    myPopupwindow.setData(sysDictionaryPos);
                    myPopupwindow.setLocation(viewHolder.tv_ascription);
                    myPopupwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
                        @Override
                        public void onClick(int index) {
                            // Both the code and its display name are written into the record
                            // itself, so the choice survives recycling, and notifyDataSetChanged
                            // redraws the row from it.
                            bean.getDangerInfo().setHiddenDangerAttach(dangerAttachList.get(index).getDictCode());
                            bean.getDangerInfo().setHiddenDangerAttachString(dangerAttachList.get(index).getDictName());
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        //限改日期
        viewHolder.rl_limit_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleInfoAdapter.class);
                try {
                    List<String> limitChangeDis = new ArrayList<String>();
                    for (SysDictionaryPo po : limitChangeDaysList) {
                        // Only the labels get the day suffix. The handler parses the raw
                        // dictionary name, so that name must be a plain integer.
                        limitChangeDis.add(po.getDictName() + "天");
                    }
                    myPopupwindow.setData(limitChangeDis);
                    myPopupwindow.setLocation(viewHolder.rl_limit_change);
                    myPopupwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
                        @Override
                        public void onClick(int index) {
                            try {
                                // The deadline is now plus the picked number of days in
                                // milliseconds; 24L makes the product a long, so the
                                // multiplication cannot overflow int. For "7": 7 × 86,400,000 =
                                // 604,800,000 ms after now. A non-numeric name throws before
                                // either field changes, and the error is printed.
                                bean.getDangerInfo().setLimitChangeDate(new Date(System.currentTimeMillis() + Integer.valueOf(limitChangeDaysList.get(index).getDictName()) * 24L * 60 * 60 * 1000));
                                bean.getDangerInfo().setLimitChangeDays(Integer.valueOf(limitChangeDaysList.get(index).getDictName()));
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        //删除整行
        viewHolder.tv_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleInfoAdapter.class);
                selectPosition = position;
                // The record is removed from the adapter's list and kept in the public deledList.
                // The refresh then rebinds the remaining rows, giving their listeners the shifted
                // positions.
                deledList.add(getList().remove(position));
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching
     * view-binding class, and it throws if any id is missing from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_hidden_trouble_type)
        TextView tv_hidden_trouble_type;
        @BindView(R.id.tv_hidden_trouble_content)
        TextView tv_hidden_trouble_content;
        @BindView(R.id.tv_hidden_trouble_level)
        TextView tv_hidden_trouble_level;
        @BindView(R.id.tv_rectify_state)
        TextView tv_rectify_state;
        @BindView(R.id.tv_ascription)
        TextView tv_ascription;
        @BindView(R.id.tv_rectify_date)
        TextView tv_rectify_date;
        @BindView(R.id.tv_rectify)
        TextView tv_rectify;
        @BindView(R.id.rl_img)
        RelativeLayout rl_img;
        @BindView(R.id.tv_img_count)
        TextView tv_img_count;

        //double check
        @BindView(R.id.rl_limit_change)
        RelativeLayout rl_limit_change;
        @BindView(R.id.tv_limit_change)
        TextView tv_limit_change;
        @BindView(R.id.rl_ascription)
        RelativeLayout rl_ascription;

        //already change
        @BindView(R.id.rl_ify_state)
        RelativeLayout rl_ify_state;
        @BindView(R.id.view_rectify_divider)
        View view_rectify_divider;
        @BindView(R.id.view_divider_limit_date)
        View view_divider_limit_date;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 照片listener
     */
    public interface OnImgClickListener {
        /**
         * Receives the adapter position of the row whose image area was tapped; selectPosition
         * already holds the same value.
         */
        void onImgClick(int position);
    }

    /**
     * Null until setOnImgClickListener runs; createView checks for null before calling it.
     */
    OnImgClickListener l;

    public void setOnImgClickListener(OnImgClickListener listener) {
        this.l = listener;
    }

    boolean isFromDetailsFrag;

    /**
     * There is no call that returns the adapter to double-check mode, so this must run before rows
     * are first bound.
     */
    public void setIsFromDetailsFrag() {
        isFromDetailsFrag = true;
    }

    /**
     * Stores the caller's list reference, so membership tests see the list's contents at click
     * time.
     */
    public void setLastList(List<SvcHiddenDangerInfoOrderWithImages> lastList) {
        this.lastList = lastList;
    }

    public void setCurList(List<SvcHiddenDangerInfoOrderWithImages> curList) {
        this.curList = curList;
    }

    /**
     * Loads both dictionary lists once, when the manager is set; later dictionary changes are seen
     * only after another call. A null manager throws here.
     */
    public void setServiceManager(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;

        //获取隐患的归属
        dangerAttachList = this.serviceManager.dictionaryManager.findByType(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        //获取限改时间
        limitChangeDaysList = this.serviceManager.dictionaryManager.findByType(DictionaryType.TYPE_LIMIT_CHANGE_DAYS);


    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }
}
