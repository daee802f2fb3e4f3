/*
 * Shows the new meter recorded by a meter operation in an order's details. initView binds the
 * layout's widgets. initData needs them bound and mData set, then copies the meter description,
 * the ID and the three readings into them. It then loads the operation's photos into an
 * IncrementLayout and collects viewer entries for them. The top padding methods show or hide a
 * strip above the card.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.details.items.base.BaseMeterItem;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NewMeterItem extends BaseMeterItem<EmpMeterOperationHistoryPo>{

    //新旧表类型
    private TextView tv__new_table_type;
    //新表ID
    private TextView tv_new_table_id;
    //新机械表基数
    private TextView tv_new_base_table_reading;
    //新电表剩余量
    private TextView tv_new_table_remain_amount;
    //新电表基数
    private TextView tv_new_show_amount;
    //透明区域
    private View vTopPadding;
    //表照片数据器
    private IncrementLayout il_new;

    public NewMeterItem(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return XMLParseInstrumentation.inflate(inflater, R.layout.item_new_meter, null);
    }

    @Override
    public void initView() {
        vTopPadding = findViewById(R.id.vTopPadding);
        tv__new_table_type = (TextView) findViewById(R.id.tv__new_table_type);
        tv_new_table_id = (TextView) findViewById(R.id.tv_new_table_id);
        tv_new_base_table_reading = (TextView) findViewById(R.id.tv_new_base_table_reading);
        tv_new_table_remain_amount = (TextView) findViewById(R.id.tv_new_table_remain_amount);
        tv_new_show_amount = (TextView) findViewById(R.id.tv_new_show_amount);
        il_new = (IncrementLayout) findViewById(R.id.il_new);
    }

    @Override
    public void initData() {
        try {
            // The type line needs both the code number and the description. Each other field is
            // written only when its value is not null; otherwise the layout's text stays as
            // inflated.
            if (mData.getMeterDescCodeNo() != null && mData.getMeterDesc() != null) {
                tv__new_table_type.setText(mData.getMeterDescCodeNo() + ":" + mData.getMeterDesc());
            }
            if (mData.getRealSteelGrade() != null) {
                tv_new_table_id.setText(mData.getRealSteelGrade() + "");
            }
            if (mData.getMechanicalMeterBase() != null) {
                tv_new_base_table_reading.setText(mData.getMechanicalMeterBase() + "");
            }
            if (mData.getElecMeterRemainVolume() != null) {
                tv_new_table_remain_amount.setText(mData.getElecMeterRemainVolume() + "");
            }
            if (mData.getElecMeterBase() != null) {
                tv_new_show_amount.setText(mData.getElecMeterBase() + "");
            }

            //遍历图片集和
            List<MeterOperationAtlasPo> meterOperationAtlasPoList = mData.getMeterOperationAtlasList();
            // pathList is replaced by a fresh list on each call, while bigPicBeanArrayList keeps
            // what it already holds and is appended to.
            pathList = new ArrayList<>();
            // The atlas list is iterated without a null check. A null list throws, the catch below
            // prints the exception, and the photo layout keeps its inflated visibility.
            for (MeterOperationAtlasPo item : meterOperationAtlasPoList){
                pathList.add(item.getImagePath());
                BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                bigPicBean.createTime = DateUtil.getFormatDate(item.getCreateTime(),"yyyy-MM-dd HH:mm");
                bigPicBean.imgPath = item.getImagePath();
                bigPicBean.summary = item.getImageSummary();
                bigPicBeanArrayList.add(bigPicBean);
            }
            il_new.addImagesByPaths(pathList,false);
            // The photo layout is shown only when at least one path was collected; an empty list
            // hides it.
            il_new.setVisibility(pathList.size()>0?View.VISIBLE:View.GONE);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //设置此item的顶部无露白（白色透明区域可见）
    public void setTopPaddingVisible(){
        // vTopPadding is bound in initView, so these two methods need initView to have run first.
        vTopPadding.setVisibility(View.VISIBLE);
    }

    public void setTopPaddingGone(){
        vTopPadding.setVisibility(View.GONE);
    }

}
