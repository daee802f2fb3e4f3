/*
 * Lists payment methods as rows with a name, an icon and a checkbox, and checks only the row whose
 * index equals mSelectePosition. The selection starts at 0, so the first method is checked by
 * default. The setter only stores the index, so the checkboxes change on the next rebind.
 */
package com.pridezo.emp.adapter.yyt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.yyt.GasPurchasePayBean;

public class GasPurchaseSelectePayAdapter extends MyBaseAdapter<GasPurchasePayBean> {

    private int mSelectePosition = 0;

    public GasPurchaseSelectePayAdapter(Context mContext) {
        super(mContext);
    }

    public int getmSelectePosition() {
        return mSelectePosition;
    }

    public void setmSelectePosition(int mSelectePosition) {
        this.mSelectePosition = mSelectePosition;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_connection_pay_mode, null);
            hodler = new ViewHodler();
            hodler.item_gaspurchase_selecte_pay_title = convertView.findViewById(R.id.item_connection_pay_mode_title);
            hodler.item_gaspurchase_selecte_pay_cb = convertView.findViewById(R.id.item_connection_pay_mode_cb);
            hodler.item_gaspurchase_selecte_pay_img = convertView.findViewById(R.id.item_connection_pay_mode_img);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.item_gaspurchase_selecte_pay_title.setText(list.get(position).getmGasPurchasePayEnum().name);
        hodler.item_gaspurchase_selecte_pay_cb.setChecked(position == mSelectePosition);
        hodler.item_gaspurchase_selecte_pay_img.setImageResource(list.get(position).getmGasPurchasePayEnum().img);
        return convertView;
    }

    class ViewHodler {
        TextView item_gaspurchase_selecte_pay_title;

        CheckBox item_gaspurchase_selecte_pay_cb;

        ImageView item_gaspurchase_selecte_pay_img;
    }
}
