/*
 * Shows dictionary entries as rows with a checkbox, checks only the row at sPosition, and hides
 * the divider under the last row. When the checked row's dictionary code is "2", that row shows an
 * EditText. The field is prefilled from the value given to setEtDefaultValue when that value is
 * non-empty and not "0", and any typing is recorded for getEtValue.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class MeterNoReasonAdapter extends
        MyBaseAdapter<SysDictionaryPo> {

    /**
     * Index of the checked row. The starting value, -1, checks no row, and setting it does not
     * itself redraw any rows.
     */
    private int sPosition = -1;

    private String mEtDefaultValue;
    /**
     * Text last typed into the code-2 field. It changes only through the watcher, so a default the
     * user never edits leaves it at its previous value.
     */
    private String mEtValue = "";

    public int getsPosition() {
        return sPosition;
    }

    public void setsPosition(int sPosition) {
        this.sPosition = sPosition;
    }

    public MeterNoReasonAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
            if(layoutInflater instanceof LayoutInflater){
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_meter_no_reason, null);
            }else{
                convertView = layoutInflater.inflate(R.layout.item_meter_no_reason, null);
            }
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            holder.vLine = convertView.findViewById(R.id.vLine);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.lly);
            holder.et_baseMeterBase = (EditText) convertView.findViewById(R.id.et_baseMeterBase);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SysDictionaryPo sysDictionaryPo = getList().get(position);
        holder.textView.setText(sysDictionaryPo.getDictName());

        if(position == sPosition) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }

        // Only the last row drops its divider; with four rows, position 3 hides it.
        if(getCount() - 1 == position) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // Each bind first hides the field and detaches the earlier watcher, so a reused row
        // neither shows the field nor reports text for another entry.
        holder.et_baseMeterBase.setVisibility(View.GONE);
        if (holder.watcher != null) {
            holder.et_baseMeterBase.removeTextChangedListener(holder.watcher);
            holder.watcher = null;
        }
        // The checkbox was just set from sPosition, so this holds only for the selected row whose
        // code is "2".
        if ("2".equals(list.get(position).getDictCode()) && holder.cbSelect.isChecked()) {
            holder.et_baseMeterBase.setVisibility(View.VISIBLE);
            // An empty or "0" default is not written, and the field's text is left as it is.
            // setText runs before the watcher is attached, so it does not update mEtValue.
            if (!TextUtils.isEmpty(mEtDefaultValue) && !"0".equals(mEtDefaultValue)) {
                holder.et_baseMeterBase.setText(mEtDefaultValue);
            }
            holder.watcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mEtValue = s.toString();
                    // Once the user types non-empty text that differs from the default, the
                    // default is cleared so later rebinds stop writing it over the typed text.
                    // Typing "12" when the default is "12" keeps the default.
                    if (!TextUtils.isEmpty(mEtValue) && !mEtValue.equals(mEtDefaultValue)) {
                        mEtDefaultValue = "";
                    }

                }
            };
            holder.et_baseMeterBase.addTextChangedListener(holder.watcher);

        }

        return convertView;
    }

    public String getEtValue() {
        return mEtValue;
    }

    public void setEtDefaultValue(String defaultValue) {
        this.mEtDefaultValue = defaultValue;
    }

    public class ViewHolder {
        TextView textView;
        LinearLayout linearLayout;
        CheckBox cbSelect;
        EditText et_baseMeterBase;
        TextWatcher watcher;
        View vLine;
    }
}
