/*
 * Shows one meter reading record in an order's details as an inflated card. initView binds the
 * layout's widgets to fields. initData needs those fields bound and mData set, then fills them:
 * first the meter description and ID, then either the reason no reading was entered or the
 * readings themselves, then a photo grid. Which layout rows stay visible depends on the record's
 * identification flag and meter type. The top padding methods let a caller show or hide a strip
 * above the card.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PicturesAdapter;
import com.pridezo.emp.ui.order.details.items.base.BaseMeterItem;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.MGridView;

import java.util.List;

public class CurMeterItem extends BaseMeterItem<EmpSvcMeterReadInfoPo> {
    //表类型
    private TextView tv_table_type;
    // 表ID
    private TextView tv_table_id;
    //本次表读数/机械表基数
    private TextView tv_this_time_degree;
    //表剩余量
    private TextView tv_table_remain_amount;
    //显示量/电表基数
    private TextView tv_show_amount;
    //透明区域
    private View vTopPadding;
    //表照片
    private MGridView gvPhotos;
    //基数备注
    private TextView tv_show_no_reason;

    public CurMeterItem(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return XMLParseInstrumentation.inflate(inflater, R.layout.item_cur_meter, null);
    }

    @Override
    public void initView() {
        tv_table_type = (TextView) findViewById(R.id.tv_table_type);
        tv_table_id = (TextView) findViewById(R.id.tv_table_id);
        tv_this_time_degree = (TextView) findViewById(R.id.tv_this_time_degree);
        tv_table_remain_amount = (TextView) findViewById(R.id.tv_table_remain_amount);
        tv_show_amount = (TextView) findViewById(R.id.tv_show_amount);
        vTopPadding = findViewById(R.id.vTopPadding);
        gvPhotos = (MGridView) findViewById(R.id.gvPhotos);
        tv_show_no_reason = (TextView) findViewById(R.id.tv_show_no_reason);

    }

    @Override
    public void initData() {
        try {
            if (mData.getMeterDescCodeNo() != null && mData.getMeterDesc() != null) {
                tv_table_type.setText(mData.getMeterDescCodeNo() + ":" + mData.getMeterDesc());
            }
            if (mData.getRealSteelGrade() != null) {
                tv_table_id.setText(mData.getRealSteelGrade() + "");
            }
            // 无基数录入原因显示 、 隐藏
            if (mData.getMeterIdentification() != null && mData.getMeterIdentification() == 0) {
                tv_show_no_reason.setText(mData.getNoReasonToCopy());
                findViewById(R.id.rl_this_time_degree).setVisibility(View.GONE);
                findViewById(R.id.rl_table_remain_amount).setVisibility(View.GONE);
                findViewById(R.id.rl_show_amount).setVisibility(View.GONE);
            } else {
                tv_this_time_degree.setText(mData.getMechanicalMeterBase() + "");
                if (mData.getElecMeterRemainVolume() != null) {
                    tv_table_remain_amount.setText(mData.getElecMeterRemainVolume() + "");
                }
                if (mData.getElecMeterBase() != null) {
                    tv_show_amount.setText(mData.getElecMeterBase() + "");
                }
                // 是否是机械表
                findViewById(R.id.rl_show_no_reason).setVisibility(View.GONE);
                // For meters whose type code equals MeterType.ORDINARY, the remaining-amount and
                // display-amount rows are hidden too, leaving only the mechanical base. equals is
                // called on getMeterType(), so a null type throws and the catch below skips the
                // photo grid.
                if (mData.getMeterType().equals(MeterType.ORDINARY.getCode())) {
                    findViewById(R.id.rl_show_amount).setVisibility(View.GONE);
                    findViewById(R.id.rl_table_remain_amount).setVisibility(View.GONE);
                }
            }

            //遍历图片集和
            List<SvcMeterReadImagePo> svcMeterReadImagesList = mData.getSvcMeterReadImages();
            // Each image adds its path to pathList and adds a viewer entry to bigPicBeanArrayList.
            // That entry holds the image's creation time to the minute, its path and its summary.
            // Both lists are appended to, so entries already in them stay.
            if (svcMeterReadImagesList != null && svcMeterReadImagesList.size() > 0) {
                for (SvcMeterReadImagePo item : svcMeterReadImagesList) {
                    pathList.add(item.getImagePath());
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.createTime = DateUtil.getFormatDate(item.getCreateTime(),"yyyy-MM-dd HH:mm");
                    bigPicBean.imgPath = item.getImagePath();
                    bigPicBean.summary = item.getImageSummary();
                    bigPicBeanArrayList.add(bigPicBean);
                }
                // The adapter receives the viewer entries and is attached to the grid before the
                // paths are added at its bottom. It is given setNotEditable(true) and a maximum of
                // 5 images. The grid is shown only when at least one image exists.
                PicturesAdapter adapter = new PicturesAdapter(mContext, null);
                adapter.setNotEditable(true);
                adapter.setMaxImgSize(5);
                adapter.setBigPicBeanArrayList(bigPicBeanArrayList);
                gvPhotos.setAdapter(adapter);
                adapter.addListBottom(pathList);
                gvPhotos.setVisibility(View.VISIBLE);
            } else {
                gvPhotos.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception stops the remaining steps and is only printed, so the card can be left
            // partly filled.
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
