/*
 * Fills a grid of workers, each with a head image, a name passed to ViewDataUtils with a limit of
 * 4, a selected mark and a phone button. Tapping a worker hands its bean to the MOnclickItem
 * callback and, from then on, lets rebinds skip reloading a head image the view already shows.
 * Tapping the phone icon dials that worker's mobile number. The mark comes only from each bean's
 * optionalState, which the adapter itself never changes.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.DoorMasterBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.lib.utils.PhoneUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DoorMasterAdapter extends MyBaseAdapter<DoorMasterBean.DoorMasterSubBean> {

    /**
     * May be null; then a select tap does nothing, not even set localRefresh.
     */
    private MOnclickItem mOnclickItem;
    //是否是本地自行刷新
    private boolean localRefresh = false;

    public DoorMasterAdapter(Context context,MOnclickItem mOnclickItem) {
        super(context);
        this.mOnclickItem=mOnclickItem;
    }

    public interface MOnclickItem{
        void onClick(DoorMasterBean.DoorMasterSubBean doorMasterSubBean);
    }

    @Override
	public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
			convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext) , R.layout.item_gv_door_master , null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DoorMasterBean.DoorMasterSubBean doorMasterSubBean = getList().get(position);
        // Only optionalState 2 shows the mark; every other value hides it, which also clears a
        // mark left on a recycled view.
        if (doorMasterSubBean.optionalState != 2) {
            holder.imgSelectMaster.setVisibility(View.GONE);
        } else {
            holder.imgSelectMaster.setVisibility(View.VISIBLE);
        }
        // Once a selection click has set localRefresh, a head image is reloaded on rebind only
        // when the view last showed a different item, so recycled rows never keep another image.
        if(!localRefresh || holder.shownBean != doorMasterSubBean){
            // Compared by reference, so a rebuilt list of new beans holding the same data still
            // reloads every image.
            holder.shownBean = doorMasterSubBean;
            if (!TextUtils.isEmpty(doorMasterSubBean.headImage)) {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.getHeadImageUrl(doorMasterSubBean.headImage),holder.imgMasterHead ,ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));
            } else {
                holder.imgMasterHead.setImageResource(R.mipmap.ic_head);
            }
        }
        ViewDataUtils.setTextViewMaxLength(holder.tvMaster,doorMasterSubBean.empName,4);
        // Listeners are set again on every bind so the captured bean is this position's, not the
        // one the recycled view showed before.
        holder.llSelectMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DoorMasterAdapter.class);
                if (mOnclickItem!= null){
                    // Set before the callback, so a refresh it triggers already takes the skipping
                    // path; nothing here sets it back to false.
                    localRefresh=true;
                    mOnclickItem.onClick(doorMasterSubBean);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.imgMasterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DoorMasterAdapter.class);
                PhoneUtils.call(mContext, doorMasterSubBean.mobileNo);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.llSelectMaster)
        LinearLayout llSelectMaster;
        @BindView(R.id.imgMasterHead)
        RoundImageView imgMasterHead;
        @BindView(R.id.imgSelectMaster)
        ImageView imgSelectMaster;
        @BindView(R.id.tvMaster)
        TextView tvMaster;
        @BindView(R.id.imgMasterPhone)
        ImageView imgMasterPhone;
        /**
         * The bean whose head image this view last loaded, read by the reload check in createView.
         */
        DoorMasterBean.DoorMasterSubBean shownBean;

        public ViewHolder(View view) {
            // Fills the annotated fields from the row view; a missing id throws here.
            ButterKnife.bind(this, view);
        }
    }
}
