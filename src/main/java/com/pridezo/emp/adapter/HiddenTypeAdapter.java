/*
 * Fills a list row for each dictionary entry, showing its name and a check icon on the entry whose
 * code equals the stored selection. Rows are reused through a holder kept in the view's tag, so
 * every bind rewrites both the text and the icon visibility.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class HiddenTypeAdapter extends MyBaseAdapter<SysDictionaryPo> {

    /**
     * Code of the selected entry; each row's dictionary code is compared against it when the row
     * is bound.
     */
    private String hiddenType = "";

    public HiddenTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the code, so rows already on screen keep their old icon until the list is
     * rebuilt; the caller has to trigger a redraw after this.
     */
    public void setSelectHiddenType(String hiddenType) {
        this.hiddenType = hiddenType;
    }

    @Override
    public View createView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.service_big_class_item, null);
            } else {
                view = inflater.inflate(R.layout.service_big_class_item, null);
            }
            viewHolder.bigClassTv = (TextView) view.findViewById(R.id.bigClassTv);
            viewHolder.img_select = (ImageView) view.findViewById(R.id.img_select);
            viewHolder.relat_serviceBigClass = (RelativeLayout) view.findViewById(R.id.relat_serviceBigClass);
            // The holder rides on the view's tag so that a recycled view skips the findViewById
            // lookups above.
            view.setTag(viewHolder);
        } else {
            viewHolder = (HiddenTypeAdapter.ViewHolder) view.getTag();
        }
        SysDictionaryPo po = getItem(position);
        if (po != null) {
            viewHolder.bigClassTv.setText(po.getDictName());
            // This is an exact string match, so if several entries share the selected code, each
            // of them shows the icon. GONE rather than INVISIBLE means a hidden icon takes no
            // space.
            if (po.getDictCode().equals(hiddenType)) {
                viewHolder.img_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_select.setVisibility(View.GONE);
            }
        }
        return view;
    }


    class ViewHolder {
        TextView bigClassTv;
        ImageView img_select;
        RelativeLayout relat_serviceBigClass;

    }
}
