/*
 * A bottom-anchored dialog walks the user through three picks (hidden-danger type, then content,
 * then description) and hands back one filled SvcHiddenDangerInfoOrderPo. A single ListView is
 * reused for every step: notivityAdater installs a fresh HiddenSelectAdapter whose hiddenLevel (1,
 * 2 or 3) tells its item clicks which step they belong to. Each click records the pick in
 * svcHiddenDangerInfoOrderPo, loads the next list from NewSecurityCreateHiddenService and shows
 * it. The summary rows for type and content let the user step back. The description pick finishes
 * the record, calls the listener and closes the dialog.
 */
package com.pridezo.emp.ui.order.securitycheck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.hiddendanger.impl.NewSecurityCreateHiddenServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.NewSecurityCreateHiddenService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：隐患添加
 *
 */

@Deprecated
public class HiddenTroubleAddDialog extends Dialog {
    @BindView(R.id.relat_dialog)
    RelativeLayout relatDialog;
    @BindView(R.id.dialog_hidden_trouble_selecte_cancle)
    ImageView imgeCancle;
    @BindView(R.id.relat_hidden_type)
    RelativeLayout relatHiddenType;
    @BindView(R.id.tv_hidden_type)
    TextView tvHiddenType;
    @BindView(R.id.relat_hidden_content)
    RelativeLayout relatHiddenContent;
    @BindView(R.id.tv_hidden_content)
    TextView tvHiddenContent;
    @BindView(R.id.lin_select_hidden)
    LinearLayout linSelectHidden;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_remind_select)
    TextView tvRemindSelect;
    @BindView(R.id.list_hidden_info)
    ListView listHiddenInfo;

    /**
     * The three lists below back the rows on screen: adapter positions index straight into them,
     * so each must stay in the same order as the strings built from it.
     */
    List<SysDictionaryPo> hiddenTypes = null;
    List<SvcHiddenDangerContentV2Po> svcHiddenDangerContentV2Pos = null;
    List<SvcHiddenDangerContentV2Po> svcHiddenDangerContentV2Desc = null;

    HiddenSelectAdapter hiddenSelectAdapter = null;

    /**
     * Record being filled across the steps; null until a type is picked, and reset to null when
     * the user goes back to the type list.
     */
    public SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo = null;

    private int windowHight = 0;
    SelectHiddenInfoListener selectHiddenInfoListener = null;
    private int orderType;
    private int workId;

    NewSecurityCreateHiddenService newSecurityCreateHiddenService;

    public HiddenTroubleAddDialog(Context context, int orderType, int workId, SelectHiddenInfoListener selectHiddenInfoListener) {
        super(context, R.style.MyLoadDialog);
        this.selectHiddenInfoListener = selectHiddenInfoListener;
        // Not cancelable, so the back key and outside taps don't close it; only the cancel image
        // or finishing the description step calls dismiss.
        this.setCancelable(false);
        this.getWindow().setWindowAnimations(R.style.AnimDialog);
        //让对话框的内容 显示在  底部
        this.getWindow().setGravity(Gravity.BOTTOM);
        // 窗口高度
        windowHight = (int) (DensityUtils.getDisplayHeight(context) * 0.67);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hidden_trouble_add_dialog, null);
        this.setContentView(view);
        // Fills the @BindView fields from the dialog's window, so it must run after setContentView
        // and before relatDialog's layout params are read below.
        ButterKnife.bind(this, this);
        ViewGroup.LayoutParams layoutParam = relatDialog.getLayoutParams();
        layoutParam.height = windowHight;
        layoutParam.width = DensityUtils.getDisplayWidth(context);
        relatDialog.setLayoutParams(layoutParam);

        // orderType and workId are stored before init so the final step can copy them into the
        // record.
        this.orderType = orderType;
        this.workId = workId;
        newSecurityCreateHiddenService = (NewSecurityCreateHiddenService) ServiceFactory.getService(NewSecurityCreateHiddenServiceImpl.class);
        init();
    }

    private void init() {
        tvRemindSelect.setText("请选择隐患类型");
        // Types are fetched once here and reused whenever the user returns to the type step.
        hiddenTypes = newSecurityCreateHiddenService.findHiddenTypeListByType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE, 3);
        notivityAdater(1, getListByHiddenTypes());

        imgeCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Going back to the type step discards the whole record and hides both summary rows and
        // the selection panel.
        relatHiddenType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                svcHiddenDangerInfoOrderPo = null;
                relatHiddenType.setVisibility(View.GONE);
                relatHiddenContent.setVisibility(View.GONE);
                linSelectHidden.setVisibility(View.GONE);
                setRemindDesc("请选择隐患类型");
                notivityAdater(1, getListByHiddenTypes());
            }
        });
        // Going back to the content step keeps the chosen type, clears only the content and
        // reloads the content list for that type.
        relatHiddenContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                svcHiddenDangerInfoOrderPo.setHiddenDangerContent(null);
                relatHiddenContent.setVisibility(View.GONE);
                linSelectHidden.setVisibility(View.VISIBLE);
                setRemindDesc("请选择隐患内容");
                getHiddenDangerContent();
                notivityAdater(2, getListByHiddenContents(svcHiddenDangerContentV2Pos));
            }
        });

    }

    /**
     * Reads the type from the record, so a type must be picked first.
     */
    private void getHiddenDangerContent() {
        svcHiddenDangerContentV2Pos = newSecurityCreateHiddenService.findHiddenContent(svcHiddenDangerInfoOrderPo.getHiddenDangerType(), "");
    }

    /**
     * Descriptions are looked up by the content id stored in the record at step 2.
     */
    private void getHiddenDesc() {
        svcHiddenDangerContentV2Desc = newSecurityCreateHiddenService.findHiddenDesc(svcHiddenDangerInfoOrderPo.getHiddenDangerContent());
    }

    /**
     * Builds a new adapter for each step rather than refilling the old one, so the level and the
     * click handlers always match the list shown.
     */
    private void notivityAdater(int hiddenLevel, List<String> data) {
        hiddenSelectAdapter = new HiddenSelectAdapter(getContext());
        hiddenSelectAdapter.setHiddenLevel(hiddenLevel);
        hiddenSelectAdapter.addListBottom(data);
        listHiddenInfo.setAdapter(hiddenSelectAdapter);
    }

    private List<String> getListByHiddenTypes() {
        List<String> strings = new ArrayList<>();
        for (SysDictionaryPo po : hiddenTypes) {
            strings.add(po.getDictName());
        }
        return strings;
    }

    /**
     * Used for both the content and the description lists, since both hold
     * SvcHiddenDangerContentV2Po and show its hidden content text.
     */
    private List<String> getListByHiddenContents(List<SvcHiddenDangerContentV2Po> svcHiddenDangers) {
        List<String> strings = new ArrayList<>();
        for (SvcHiddenDangerContentV2Po po : svcHiddenDangers) {
            strings.add(po.getHiddenContent());
        }
        return strings;
    }

    class HiddenSelectAdapter extends MyBaseAdapter<String> {
        private int hiddenLevel;

        public HiddenSelectAdapter(Context context) {
            super(context);
        }

        public void setHiddenLevel(int hiddenLevels) {
            this.hiddenLevel = hiddenLevels;
        }

        @Override
        public View createView(final int position, View convertView, ViewGroup parent) {
            HiddenSelectAdapter.ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hidden_select, null);
                viewHolder = new HiddenSelectAdapter.ViewHolder();
                viewHolder.hiddenItem = (TextView) convertView.findViewById(R.id.tv_hidden_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HiddenSelectAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.hiddenItem.setText(getItem(position));
            // The click listener is set again on every bind because a recycled view would
            // otherwise keep the position of the row it showed before.
            viewHolder.hiddenItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hiddenLevel == 1) {
                        // Only the first type pick creates the record; after a reset from the type
                        // summary row it is null again and a new one is made.
                        if (svcHiddenDangerInfoOrderPo == null) {
                            svcHiddenDangerInfoOrderPo = new SvcHiddenDangerInfoOrderPo();
                        }
                        svcHiddenDangerInfoOrderPo.setHiddenDangerType(hiddenTypes.get(position).getDictCode());
                        relatHiddenType.setVisibility(View.VISIBLE);
                        linSelectHidden.setVisibility(View.VISIBLE);
                        tvHiddenType.setText(getItem(position));
                        setRemindDesc("请选择隐患内容");
                        getHiddenDangerContent();
                        notivityAdater(2, getListByHiddenContents(svcHiddenDangerContentV2Pos));

                    } else if (hiddenLevel == 2) {
                        // The content is stored as the text of its city hidden danger id, which
                        // getHiddenDesc then uses for the next lookup.
                        svcHiddenDangerInfoOrderPo.setHiddenDangerContent(svcHiddenDangerContentV2Pos.get(position).getCityHiddenDangerId() + "");
                        relatHiddenContent.setVisibility(View.VISIBLE);
                        tvHiddenContent.setText(getItem(position));
                        setRemindDesc("请选择隐患描述");
                        getHiddenDesc();
                        notivityAdater(3, getListByHiddenContents(svcHiddenDangerContentV2Desc));

                    } else if (hiddenLevel == 3) {
                        // Final step: copies level, attachment, measures, remark and standard
                        // method from the chosen description into the record, along with this
                        // dialog's order type and work id.
                        SvcHiddenDangerContentV2Po svcHiddenDangerContentV2Po = svcHiddenDangerContentV2Desc.get(position);
                        svcHiddenDangerInfoOrderPo.setHiddenDangerDesc(svcHiddenDangerContentV2Po.getCityHiddenDangerId() + "");
                        svcHiddenDangerInfoOrderPo.setFindDate(new Date());
                        svcHiddenDangerInfoOrderPo.setHiddenDangerLevel(svcHiddenDangerContentV2Po.getHiddenDangerLevel() + "");
                        svcHiddenDangerInfoOrderPo.setHiddenDangerAttach(svcHiddenDangerContentV2Po.getAttach() + "");
                        svcHiddenDangerInfoOrderPo.setImproveStatus(0);
                        // The deadline counts from now; a missing limit-change day count is
                        // treated as 0 days.
                        svcHiddenDangerInfoOrderPo.setLimitChangeDate(DateUtils.getLimitChangeDate(new Date(), svcHiddenDangerContentV2Po.getLimitChangeDays() == null ? 0 : svcHiddenDangerContentV2Po.getLimitChangeDays()));
                        svcHiddenDangerInfoOrderPo.setImproveMeasures(svcHiddenDangerContentV2Po.getReformMeasures());
                        svcHiddenDangerInfoOrderPo.setRemark(svcHiddenDangerContentV2Po.getRemark());
                        svcHiddenDangerInfoOrderPo.setType(orderType);
                        svcHiddenDangerInfoOrderPo.setWorkOrderId(workId);
                        svcHiddenDangerInfoOrderPo.setReferenceStandardMethod(svcHiddenDangerContentV2Po.getReferenceStandardMethod());

                        // The listener is called without a null check, so the constructor must be
                        // given one.
                        selectHiddenInfoListener.selectHiddenInfo(svcHiddenDangerInfoOrderPo);
                        dismiss();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView hiddenItem;
        }
    }

    /**
     * Both reminder views always show the same prompt.
     */
    private void setRemindDesc(String msg) {
        tvRemind.setText(msg);
        tvRemindSelect.setText(msg);
    }

    public interface SelectHiddenInfoListener {
        void selectHiddenInfo(SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo);
    }

}
