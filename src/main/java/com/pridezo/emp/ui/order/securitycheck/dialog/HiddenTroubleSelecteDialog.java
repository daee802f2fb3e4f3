/*
 * Shows a full-screen dialog that lists hazard records, lets the user tick some, and hands the
 * ticked ones to a listener. The caller calls setData first and then setHiddenTroubleData, because
 * the fetch reads the ids that setData stores. setHiddenTroubleData loads two lists from the
 * hidden-danger service, joins them, drops any record whose description key poService reports as a
 * platform record, and pre-ticks records the caller already holds. Tapping a row flips its flag in
 * the adapter's own list. Confirm gathers the ticked rows for the listener and refuses an empty
 * choice.
 */
package com.pridezo.emp.ui.order.securitycheck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.base.impl.SvcPreemptiveHiddenDangerPoServiceImpl;
import com.pridezo.bussinesslogic.base.service.SvcPreemptiveHiddenDangerPoService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleSelecteDialogAdapter;
import com.pridezo.emp.utils.ToastAlone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ButterKnife binds the views in init, and the dialog is its own click listener for the close icon
 * and the confirm text.
 */
public class HiddenTroubleSelecteDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dialog_hidden_trouble_selecte_cancle)
    ImageView dialog_hidden_trouble_selecte_cancle;
    @BindView(R.id.dialog_hidden_trouble_selecte_ok)
    TextView dialog_hidden_trouble_selecte_ok;
    @BindView(R.id.dialog_hidden_trouble_selecte_lv)
    ListView dialog_hidden_trouble_selecte_lv;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    IOrderHiddenDangerInfoRectifyService iOrderHiddenDangerInfoRectifyService;
    private HiddenTroubleSelecteDialogAdapter mHiddenTroubleSelecteDialogAdapter;
    private HiddenTroubleSelecteDialogListener mListener;
    private String mHouseId = "";
    /**
     * Only setData writes this field, and setHiddenTroubleData reads it for the fetch.
     */
    private int mWorkId;
    private int mOrderType = 0;
    private int mHandleType = 0;
    private SvcPreemptiveHiddenDangerPoService poService;

    public HiddenTroubleSelecteDialog(Context context) {
        // The content view has to be set before init, because ButterKnife.bind looks up the views
        // in the window's decor view.
        super(context, R.style.WindowFullDialog);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_hidden_trouble_selecte, null));
        getWindow().setWindowAnimations(R.style.AnimDialog);
        init();

    }

    /**
     * Must run before setHiddenTroubleData, which passes workId, houseId and orderType to the
     * service queries.
     */
    public void setData(int workId, String houseId, int orderType, int handleType) {
        this.mWorkId = workId;
        this.mHouseId = houseId;
        this.mOrderType = orderType;
        this.mHandleType = handleType;
    }

    public void setHiddenTroubleSelecteDialogListener(HiddenTroubleSelecteDialogListener l) {
        this.mListener = l;
    }

    private void init() {
        ButterKnife.bind(this, this);
        // Back and outside touches do not close the dialog, so only the close icon or a successful
        // confirm dismisses it.
        this.setCancelable(false);

        // ServiceFactory looks up each service by its implementation class, and the result is cast
        // to the interface used here.
        this.mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        this.iOrderHiddenDangerInfoRectifyService = (IOrderHiddenDangerInfoRectifyService) ServiceFactory.getService(OrderHiddenDangerInfoRectifyServiceImpl.class);
        poService =(SvcPreemptiveHiddenDangerPoService) ServiceFactory.getService(SvcPreemptiveHiddenDangerPoServiceImpl.class);
        dialog_hidden_trouble_selecte_cancle.setOnClickListener(this);
        dialog_hidden_trouble_selecte_ok.setOnClickListener(this);

        this.mHiddenTroubleSelecteDialogAdapter = new HiddenTroubleSelecteDialogAdapter(this.getContext());
        dialog_hidden_trouble_selecte_lv.setAdapter(mHiddenTroubleSelecteDialogAdapter);
        dialog_hidden_trouble_selecte_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's list directly, and the flag is changed on that
                // shared object. notifyDataSetChanged then redraws the tick.
                if (mHiddenTroubleSelecteDialogAdapter.getList().get(i).isSelecte()) {
                    mHiddenTroubleSelecteDialogAdapter.getList().get(i).setSelecte(false);
                } else {
                    mHiddenTroubleSelecteDialogAdapter.getList().get(i).setSelecte(true);
                }

                mHiddenTroubleSelecteDialogAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setHiddenTroubleData(Map<String, SvcHiddenDangerInfoOrderWithImages> selecteMap) {
        try {
            // The first list is queried by house and work id with an empty third argument, and the
            // second by work id and order type. If either call throws, the exception is only
            // printed and setDialogViewData never runs, so the adapter keeps its earlier rows.
            setDialogViewData(selecteMap, this.mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(mHouseId, mWorkId, ""), this.mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(mWorkId, mOrderType));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the adapter and puts lastList ahead of currentList. Duplicates are not removed, so a
     * record in both lists shows twice. Example: 2 last records and 3 current ones, one of them a
     * platform record, leave 4 rows.
     */
    public void setDialogViewData(Map<String, SvcHiddenDangerInfoOrderWithImages> selecteMap, List<SvcHiddenDangerInfoOrderWithImages> lastList, List<SvcHiddenDangerInfoOrderWithImages> currentList) {
        this.mHiddenTroubleSelecteDialogAdapter.clearList();
        List<SvcHiddenDangerInfoOrderWithImages> list = new ArrayList<>();
        List<SvcHiddenDangerInfoOrderWithImages> list2 = new ArrayList<>();
        list.addAll(lastList);
        list.addAll(currentList);
        for (int i = 0; i < list.size(); i++) {
            SvcHiddenDangerInfoOrderWithImages dangerInfoOrderWithImages = list.get(i);

            boolean flagIsOperate=false;
            // Records of hidden type 1 are checked by their description. Every other type is
            // checked by its description type.
            if (dangerInfoOrderWithImages.getHiddenType() == 1) {
                flagIsOperate = this.isOperatePlatformHidden(dangerInfoOrderWithImages.getDangerInfo().getHiddenDangerDesc());
            } else {
                flagIsOperate = this.isOperatePlatformHidden(dangerInfoOrderWithImages.getDangerInfo().getHiddenDangerDescType());
            }
            if (!flagIsOperate) {
                // A record is pre-ticked when the caller's map holds its hidden-danger id. The
                // flag is only ever set true here, so a record that is already flagged stays
                // ticked.
                if (selecteMap.get(dangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId()) != null) {
                    dangerInfoOrderWithImages.setSelecte(true);
                }
                list2.add(dangerInfoOrderWithImages);
            }
        }

        // The adapter was just cleared, so appending at the bottom leaves exactly the filtered
        // rows.
        this.mHiddenTroubleSelecteDialogAdapter.addListBottom(list2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_hidden_trouble_selecte_cancle:
                dismiss();
                break;
            case R.id.dialog_hidden_trouble_selecte_ok:
                // Ticked rows are collected in the order the adapter shows them.
                List<SvcHiddenDangerInfoOrderWithImages> list = new ArrayList<>();
                Map<String,String> map=new HashMap<>();
                for (SvcHiddenDangerInfoOrderWithImages dangerInfoOrderWithImages : this.mHiddenTroubleSelecteDialogAdapter.getList()) {
                    if (dangerInfoOrderWithImages.isSelecte()) {
                        list.add(dangerInfoOrderWithImages);
                        map.put(dangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString(),dangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString());
                    }
                }
                // With nothing ticked, a toast is shown and the method returns before dismiss, so
                // the dialog stays open.
                if (list.size() == 0) {
                    ToastAlone.toast(this.getContext(), "请选择隐患");
                    return;
                }
                // The listener is optional. Without one, confirm just closes the dialog.
                if (this.mListener != null) {
                    this.mListener.submit(list);
                }
                dismiss();
                break;
        }
    }

    /**
     * submit receives the ticked records, and the list is never empty.
     */
    public interface HiddenTroubleSelecteDialogListener {
        void submit(List<SvcHiddenDangerInfoOrderWithImages> list);
    }

    /**
     * An empty or null key returns false without a query, so that record stays in the list.
     * Otherwise it returns true when findByCityId gives a non-null, non-empty list, and the record
     * is left out of the dialog.
     */
    private boolean isOperatePlatformHidden(String hiddenDescId) {
        if (TextUtils.isEmpty(hiddenDescId)) {
            return false;
        }
        List<SvcPreemptiveHiddenDangerPo> list = this.poService.findByCityId(hiddenDescId);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }
}
