/*
 * Shows the selected hidden-danger entries, each with a title built from its content and
 * description, a delete button and an optional leak-value panel. On every bind, createView
 * resolves the content and description ids to names through NewSecurityCreateHiddenService. When a
 * lookup fails it falls back to the raw values, and it writes the names back into the item. The
 * DeleteListener receives delete and leak taps and also supplies whether leak panels show and what
 * value they hold. The see flag and the last-hidden-info map decide whether delete appears, and
 * the map must be set before rows are bound.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.hiddendanger.impl.NewSecurityCreateHiddenServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.NewSecurityCreateHiddenService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;

import java.util.Map;

public class HiddenDangerSelectInfoAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderEmp> {

    /**
     * Acts as both callback and data source. It must be set before any delete tap, since the
     * delete handler calls it directly.
     */
    private DeleteListener deleteListener;
    /**
     * View-only mode: when true, every row hides both the delete button and the leak panel.
     */
    private boolean isSee = false;

    public void setSee(boolean see) {
        isSee = see;
    }



    /**
     * Keyed by hidden danger description. A row whose description has an entry here cannot be
     * deleted. createView reads the map directly, so it must be set before binding.
     */
    private Map<String, SvcHiddenDangerInfoOrderExpandBean> mLastHiddenInfo;
    public void setLastHiddenInfo(Map<String, SvcHiddenDangerInfoOrderExpandBean> lastHiddenInfo) {
        mLastHiddenInfo = lastHiddenInfo;
    }
    /**
     * Obtained from ServiceFactory once per adapter instance and used on every bind.
     */
    NewSecurityCreateHiddenService newSecurityCreateHiddenService = (NewSecurityCreateHiddenService) ServiceFactory.getService(NewSecurityCreateHiddenServiceImpl.class);
    public HiddenDangerSelectInfoAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_hidden_trouble_image_hidden, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_hidden_trouble_image_hidden, null);
            }

            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.item_hidden_trouble_image_hidden_delete = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_delete);
            holder.item_hidden_trouble_image_hidden_title = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_title);
            holder.item_hidden_trouble_image_hidden_leak_llayout = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_leak_llayout);
            holder.item_hidden_trouble_image_hidden_leak_value = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_leak_value);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both lookups run on every bind. When a lookup returns null, the raw id string is shown
        // instead, and the danger number falls back to an empty string.
        final SvcHiddenDangerInfoOrderEmp po = getItem(position);
        SvcHiddenDangerContentV2Po po1 = newSecurityCreateHiddenService.findHiddenDataById(po.getHiddenDangerContent());
        SvcHiddenDangerContentV2Po po2 = newSecurityCreateHiddenService.findHiddenDataById(po.getHiddenDangerDesc());
        String hiddenDangerContent = po1 != null ? po1.getHiddenContent() : po.getHiddenDangerContent();
        String hiddenDangerDesc = po2 != null ? po2.getHiddenContent() : po.getHiddenDangerDesc();
        // The resolved names are stored on the item itself, so anything reading the list after
        // this row is bound sees them.
        po.setHiddenDangerDescName(hiddenDangerDesc);
        po.setHiddenDangerContentName(hiddenDangerContent);
        po.setHiddenDangerNo(po2 != null ? po2.getRemark() : "");

        // A content name A and a description name B give the title "A(B)".
        holder.item_hidden_trouble_image_hidden_title.setText(hiddenDangerContent + "(" + hiddenDangerDesc + ")");

        holder.item_hidden_trouble_image_hidden_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenDangerSelectInfoAdapter.class);
                // The record is removed by identity before notifying. The listener then gets the
                // position captured at bind time, which refers to where the record sat before
                // removal.
                getList().remove(po);
                notifyDataSetChanged();
                deleteListener.delete(position);
                MethodInfo.onClickEventEnd();
            }
        });
        // The leak panel shows only when a listener exists, the listener asks for the panel, and
        // the type string is exactly "101" or "106". The value is looked up with a key made of the
        // content and description strings joined with no separator.
        if (deleteListener != null && deleteListener.isShowLeakView() && ("101".equals(po.getHiddenDangerType()) || "106".equals(po.getHiddenDangerType()))) {
            holder.item_hidden_trouble_image_hidden_leak_llayout.setVisibility(View.VISIBLE);
            holder.item_hidden_trouble_image_hidden_leak_value.setText(deleteListener.getLeakData(po.getHiddenDangerContent() + po.getHiddenDangerDesc()));
        } else {
            holder.item_hidden_trouble_image_hidden_leak_llayout.setVisibility(View.GONE);
        }
        // Reset to visible first because a recycled row may still have it hidden. The last-info
        // entry and the see flag can then hide it again.
        holder.item_hidden_trouble_image_hidden_delete.setVisibility(View.VISIBLE);
        if(mLastHiddenInfo.get(po.getHiddenDangerDesc()) != null) {
            holder.item_hidden_trouble_image_hidden_delete.setVisibility(View.GONE);
        }
        if(isSee) {
            holder.item_hidden_trouble_image_hidden_delete.setVisibility(View.GONE);
        }
        // The key passed on tap is built the same way as the key used to fetch the leak value.
        holder.item_hidden_trouble_image_hidden_leak_llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenDangerSelectInfoAdapter.class);
                if (deleteListener != null) {
                    deleteListener.clickLeakToHidden(po.getHiddenDangerContent() + po.getHiddenDangerDesc());
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // Runs after the type check, so view-only mode hides the panel even for leak types.
        if(isSee) {
            holder.item_hidden_trouble_image_hidden_leak_llayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_hidden_trouble_image_hidden_delete;
        TextView item_hidden_trouble_image_hidden_title;
        LinearLayout item_hidden_trouble_image_hidden_leak_llayout;
        TextView item_hidden_trouble_image_hidden_leak_value;
    }

    // 删除
    public interface DeleteListener {
        void delete(int position);

        void clickLeakToHidden(String hidderId);

        String getLeakData(String hiddenId);

        boolean isShowLeakView();
    }

}
