/*
 * Lists payment methods for the collection screen as rows with a title, a checkbox and an optional
 * icon. A single selected index decides which checkbox is ticked, and every other row is unchecked
 * on each bind. The index starts at 0, so the first method is checked by default.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ConnectionPayBean;

/**
 * 收款界面的付款方式adapter
 */
public class ConnectionPayModeAdapter extends MyBaseAdapter<ConnectionPayBean> {
    /**
     * 选中
     */
    private int mSelectePosition = 0;

    public ConnectionPayModeAdapter(Context mContext) {
        super(mContext);
    }

    public int getmSelectePosition() {
        return mSelectePosition;
    }

    /**
     * Only stores the index. The checkboxes change after the list is redrawn, for example through
     * notifyDataSetChanged. There is no range check, so an index outside the list leaves every row
     * unchecked.
     */
    public void setmSelectePosition(int mSelectePosition) {
        this.mSelectePosition = mSelectePosition;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_connection_pay_mode, null);
            hodler = new ViewHodler();

            hodler.item_connection_pay_mode_title = (TextView) convertView.findViewById(R.id.item_connection_pay_mode_title);
            hodler.item_connection_pay_mode_cb = (CheckBox) convertView.findViewById(R.id.item_connection_pay_mode_cb);
            hodler.item_connection_pay_mode_img = (ImageView) convertView.findViewById(R.id.item_connection_pay_mode_img);
            convertView.setTag(hodler);

        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // The label uses the enum's own name field, not Enum.name(), so the text shown is whatever
        // that field holds.
        hodler.item_connection_pay_mode_title.setText(list.get(position).getConnectionPayEnum().name);
        hodler.item_connection_pay_mode_cb.setChecked(position == mSelectePosition);

        // Only WeChat scan and Alipay set an icon. Other pay types clear the icon here.
        switch (list.get(position).getConnectionPayEnum()) {
            case WECHAT_SCAVENGING:
                hodler.item_connection_pay_mode_img.setImageResource(R.mipmap.ic_wx);
                break;
            case ALI_PAY:
                hodler.item_connection_pay_mode_img.setImageResource(R.mipmap.ic_pli);
                break;
            default:
                // Clearing matters for recycled rows, which would otherwise still show a WeChat or
                // Alipay icon from an earlier item.
                hodler.item_connection_pay_mode_img.setImageDrawable(null);
                break;
        }

        return convertView;
    }

    class ViewHodler {
        TextView item_connection_pay_mode_title;
        CheckBox item_connection_pay_mode_cb;
        ImageView item_connection_pay_mode_img;

    }

}
