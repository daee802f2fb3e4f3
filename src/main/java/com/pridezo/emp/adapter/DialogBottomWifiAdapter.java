/*
 * Lists Wi-Fi scan results by SSID. Only the selected row is highlighted and shows an icon and a
 * password field. Text typed in that field goes into one adapter-wide string, which getPwd()
 * returns and the listener receives through pwdChang. The selected position is mSelectPositon,
 * inherited from the base adapter. Selecting a row through setmSelectPositon clears the stored
 * password. Each bind first detaches the watcher a recycled EditText still carries, and only then
 * may attach a fresh one.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DialogBottomWifiAdapter extends BaseRecyclerViewAdapter<ScanResult> {
    /**
     * Holds the password for the selected row only, because just one row shows the field at a
     * time. It starts as "" and is reset to "" on every selection.
     */
    private String mSelectPwd = "";

    public DialogBottomWifiAdapter(Context context) {
        super(context);
    }

    public String getPwd() {
        return mSelectPwd;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_bottom_wifi, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ScanResult result) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_item_dialog_bottom_wifi.setText(result.SSID);
        // A recycled EditText keeps its watcher, which is stored in the view tag. Without this
        // removal, watchers would pile up on the field and each one would report every edit again.
        if (viewHolder.et_item_dialog_bottom_wifi.getTag() != null) {
            viewHolder.et_item_dialog_bottom_wifi.removeTextChangedListener((TextWatcher) viewHolder.et_item_dialog_bottom_wifi.getTag());
            viewHolder.et_item_dialog_bottom_wifi.setTag(null);
        }
        if (mSelectPositon == position) {
            viewHolder.tv_item_dialog_bottom_wifi.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            viewHolder.iv_item_dialog_bottom_wifi.setVisibility(View.VISIBLE);
            viewHolder.et_item_dialog_bottom_wifi.setVisibility(View.VISIBLE);
            // The saved password is restored before the watcher is attached, so this setText does
            // not call pwdChang.
            viewHolder.et_item_dialog_bottom_wifi.setText(mSelectPwd);

            DialogBottomWifiAdapter.WifiPwdTextWatcher wifiPwdTextWatcher = new DialogBottomWifiAdapter.WifiPwdTextWatcher();
            viewHolder.et_item_dialog_bottom_wifi.setTag(wifiPwdTextWatcher);
            viewHolder.et_item_dialog_bottom_wifi.addTextChangedListener(wifiPwdTextWatcher);

        } else {
            viewHolder.tv_item_dialog_bottom_wifi.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            viewHolder.iv_item_dialog_bottom_wifi.setVisibility(View.GONE);
            viewHolder.et_item_dialog_bottom_wifi.setVisibility(View.GONE);
        }
    }

    /**
     * After the base class records the new position, the password is discarded so it never carries
     * over to another network. For example, typing "abc" on row 2 and then selecting row 4 leaves
     * getPwd() returning "".
     */
    @Override
    public void setmSelectPositon(int position) {
        super.setmSelectPositon(position);
        mSelectPwd = "";
    }

    /**
     * The listener set on this adapter must implement this interface, because afterTextChanged
     * casts mListener to it. pwdChang receives the whole field text after each edit.
     */
    public interface DialogBottomWifiAdapterListener extends OnRecyclerViewItemClickListener {
        public void pwdChang(String pwd);
    }

    class WifiPwdTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text is stored, not just the change; typing "a" and then "b"
            // stores "ab".
            mSelectPwd = s.toString();
            if (mListener != null){
                ((DialogBottomWifiAdapterListener) mListener).pwdChang(mSelectPwd);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_dialog_bottom_wifi;
        ImageView iv_item_dialog_bottom_wifi;
        EditText et_item_dialog_bottom_wifi;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_dialog_bottom_wifi = itemView.findViewById(R.id.tv_item_dialog_bottom_wifi);
            iv_item_dialog_bottom_wifi = itemView.findViewById(R.id.iv_item_dialog_bottom_wifi);
            et_item_dialog_bottom_wifi = itemView.findViewById(R.id.et_item_dialog_bottom_wifi);
        }
    }


}
