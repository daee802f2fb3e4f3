/*
 * Binds a checklist of rectification options, each a checkbox and a title. An item flagged as
 * other shows the fixed label 其他 and, when selected, an editable field holding its title. Typing
 * in that field writes the text back into the list item's title through a TextWatcher, so the list
 * itself carries the user's entry. The checkbox is only set from isSelect here, and nothing in
 * this adapter writes its state back.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenMeasuresSelectBean;

/**
 * 隐患整改选择适配器
 */
public class HiddenMeasuresSelecteAdapter extends BaseRecyclerViewAdapter<HiddenMeasuresSelectBean> {

    public HiddenMeasuresSelecteAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_hidden_measures_selecte, parent, false);
        return new MyViewHlder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final HiddenMeasuresSelectBean hiddenMeasuresSelectBean) {
        MyViewHlder hlder = (MyViewHlder) holder;
        // The old watcher must be detached before new text is set. Otherwise setting this row's
        // text would fire the watcher left from the item the holder showed before and overwrite
        // that item's title.
        if (hlder.textWatcher != null) {
            hlder.et_item_hidden_measures_select.removeTextChangedListener(hlder.textWatcher);
            hlder.textWatcher = null;
        }
        hlder.cb_item_hidden_measures_select.setChecked(hiddenMeasuresSelectBean.isSelect());
        hlder.tv_item_hidden_measures_select.setText(hiddenMeasuresSelectBean.getTitle());
        // The edit field starts hidden on every bind and is shown only for a selected other item,
        // so recycled rows do not keep it open.
        hlder.et_item_hidden_measures_select.setVisibility(View.GONE);
        if (hiddenMeasuresSelectBean.isOther()) {
            if (hiddenMeasuresSelectBean.isSelect()) {
                hlder.et_item_hidden_measures_select.setVisibility(View.VISIBLE);
            }
            hlder.tv_item_hidden_measures_select.setText("其他");
            // Text is set before the new watcher is attached, so filling the field does not echo
            // back into the list.
            hlder.et_item_hidden_measures_select.setText(hiddenMeasuresSelectBean.getTitle());

            hlder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the position captured at bind to find the item whose title is updated.
                    getList().get(position).setTitle(s.toString());

                }
            };
            hlder.et_item_hidden_measures_select.addTextChangedListener(hlder.textWatcher);


        }

    }

    /**
     * Overrides the base adapter's isDoubleClick hook to return false for this list.
     */
    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    class MyViewHlder extends RecyclerView.ViewHolder {
        CheckBox cb_item_hidden_measures_select;
        TextView tv_item_hidden_measures_select;
        EditText et_item_hidden_measures_select;
        /**
         * The watcher currently attached to the edit field, kept so the next bind can remove it.
         * It is null when the row is not an other item.
         */
        TextWatcher textWatcher;

        public MyViewHlder(View itemView) {
            super(itemView);
            cb_item_hidden_measures_select = itemView.findViewById(R.id.cb_item_hidden_measures_select);
            tv_item_hidden_measures_select = itemView.findViewById(R.id.tv_item_hidden_measures_select);
            et_item_hidden_measures_select = itemView.findViewById(R.id.et_item_hidden_measures_select);
        }
    }
}
