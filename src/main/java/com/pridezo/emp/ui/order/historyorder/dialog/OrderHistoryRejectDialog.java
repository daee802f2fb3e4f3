/*
 * Full-screen dialog that lists reject reasons, takes an optional remark and reports the choice
 * through a listener. The list adapter keeps the selected row, which is updated on each item tap.
 * The OK button reads that row back and will not close the dialog while nothing is selected. Both
 * cancel views simply dismiss, and setTitleStr can replace the titles after construction.
 */
package com.pridezo.emp.ui.order.historyorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.historyorder.adpter.OrderHistoryRejectDialogAdapter;
import com.pridezo.emp.ui.order.historyorder.enums.OrderHistoryRejectType;
import com.pridezo.emp.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryRejectDialog  extends Dialog implements View.OnClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind in init, so they are null until the
     * constructor has run it.
     */
    @BindView(R.id.dialog_hidden_trouble_reject_lv)
    ListView dialog_hidden_trouble_reject_lv;

    @BindView(R.id.dialog_hidden_trouble_reject_remark_et)
    EditText dialog_hidden_trouble_reject_remark_et;

    @BindView(R.id.dialog_hidden_trouble_reject_cancle_iv)
    ImageView dialog_hidden_trouble_reject_cancle_iv;

    @BindView(R.id.dialog_hidden_trouble_reject_cancle_tv)
    TextView dialog_hidden_trouble_reject_cancle_tv;

    @BindView(R.id.dialog_hidden_trouble_reject_ok)
    TextView dialog_hidden_trouble_reject_ok;

    @BindView(R.id.dialog_hidden_trouble_reject_title)
    TextView dialog_hidden_trouble_reject_title;

    @BindView(R.id.dialog_hidden_trouble_reject_reason_title)
    TextView dialog_hidden_trouble_reject_reason_title;


    /**
     * The dialog's own list of reasons. The constructor adds the caller's items to it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<OrderHistoryRejectType> mList = new ArrayList<>();

    private OrderHistoryRejectDialogAdapter mOrderHistoryRejectDialogAdapter;
    private OrderHistoryRejectDialogListner mListner;


    public OrderHistoryRejectDialog(Context context, List<OrderHistoryRejectType> list) {
        // The content view has to be set before init, because binding looks up the fields in this
        // layout.
        super(context, R.style.WindowFullDialog);
        setContentView(XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.dialog_order_history_reject, null));
        this.getWindow().setWindowAnimations(R.style.AnimDialog);
        mList.addAll(list);
        init();
    }

    private void init() {
        ButterKnife.bind(this,this);
        // The back key does not dismiss the dialog, so only the cancel views or a valid OK close
        // it.
        setCancelable(false);
        dialog_hidden_trouble_reject_ok.setOnClickListener(this);
        dialog_hidden_trouble_reject_cancle_iv.setOnClickListener(this);
        dialog_hidden_trouble_reject_cancle_tv.setOnClickListener(this);
        mOrderHistoryRejectDialogAdapter = new OrderHistoryRejectDialogAdapter(getContext());
        mOrderHistoryRejectDialogAdapter.setList(mList);
        dialog_hidden_trouble_reject_lv.setAdapter(mOrderHistoryRejectDialogAdapter);
        // Tapping a row only records it as selected and redraws the list; nothing is reported
        // until OK is pressed.
        dialog_hidden_trouble_reject_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, OrderHistoryRejectDialog.class);
                mOrderHistoryRejectDialogAdapter.setmSelectPosition(position);
                mOrderHistoryRejectDialogAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    /**
     * Each title changes only when its argument is non-empty, so null or empty keeps the text from
     * the layout.
     */
    public void setTitleStr(String dialog_title, String reason_title) {
        if(StringUtils.isNotEmpty(dialog_title)){
            dialog_hidden_trouble_reject_title.setText(dialog_title);
        }
        if(StringUtils.isNotEmpty(reason_title)){
            dialog_hidden_trouble_reject_reason_title.setText(reason_title);
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OrderHistoryRejectDialog.class);
        switch (v.getId()) {
            case R.id.dialog_hidden_trouble_reject_cancle_iv:
            case R.id.dialog_hidden_trouble_reject_cancle_tv:
                dismiss();
                break;

            case R.id.dialog_hidden_trouble_reject_ok:
                // -1 is the adapter's no-selection value. In that case a toast asks for a reason
                // and the dialog stays open.
                if(mOrderHistoryRejectDialogAdapter.getmSelectPosition() == -1){
                    ToastAlone.toast(getContext(),"请选择驳回原因");
                }else {
                    // The remark is passed as typed and may be empty. The dialog closes after a
                    // valid OK even when no listener is set.
                    if (mListner != null)
                        mListner.confirm(mOrderHistoryRejectDialogAdapter.getItem(mOrderHistoryRejectDialogAdapter.getmSelectPosition()), dialog_hidden_trouble_reject_remark_et.getText().toString());
                    dismiss();
                }

                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    public void setOrderHistoryRejectDialogListner(OrderHistoryRejectDialogListner listner) {
        this.mListner = listner;
    }

    public interface OrderHistoryRejectDialogListner {
        void confirm(OrderHistoryRejectType reason, String remark);
    }

}
