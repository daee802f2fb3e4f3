/*
 * Shows one old-meter record from a work order as a filled-in list row. initView inflates-time
 * setup: it takes the dictionary service and looks up each text field and the image strip.
 * initData then copies the record's type, number, reading, settle type, amount and reason into
 * those fields. It also turns the record's photo list into image paths for the strip and into
 * enlarged-picture entries. initData uses the service and views set in initView, so initView must
 * run first.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.details.items.base.BaseMeterItem;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row bound to an EmpMeterOperationHistoryPo held in the inherited mData, which initData reads.
 */
public class OldMeterItem extends BaseMeterItem<EmpMeterOperationHistoryPo> {


    private TextView tv__old_table_type;
    private TextView tv_old_table_id;
    private TextView tv_old_this_time_degree;
    private TextView tv_old_settle_way;
    private TextView tv_old_settle_price;
    private TextView tv_old_remove_table_reason;
    private TextView tv_old_settle;
    /**
     * Photo strip; it is hidden when the record has no photos.
     */
    private IncrementLayout il_old;

    /**
     * Dictionary lookup used to turn the stored settle-type code into its display name.
     */
    private ISysDictionaryService service;

    public OldMeterItem(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // For any non-null inflater this takes the instrumented inflate path, and both paths
        // inflate item_old_meter with no parent.
        return layoutInflater instanceof LayoutInflater ?  XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_old_meter, null)  : layoutInflater.inflate(R.layout.item_old_meter, null);
    }

    @Override
    public void initView() {
        // The service is fetched here, not in the constructor, so it exists before initData first
        // calls getDictName.
        service = ServiceFactory.getService(SysDictionaryServiceImpl.class);

        tv__old_table_type = (TextView) findViewById(R.id.tv__old_table_type);
        tv_old_table_id = (TextView) findViewById(R.id.tv_old_table_id);
        tv_old_this_time_degree = (TextView) findViewById(R.id.tv_old_this_time_degree);
        tv_old_settle_way = (TextView) findViewById(R.id.tv_old_settle_way);
        tv_old_settle_price = (TextView) findViewById(R.id.tv_old_settle_price);
        tv_old_remove_table_reason = (TextView) findViewById(R.id.tv_old_remove_table_reason);
        tv_old_settle = (TextView) findViewById(R.id.tv_old_settle);
        il_old = (IncrementLayout) findViewById(R.id.il_old);

    }

    /**
     * Each text is set only when its source value is non-null, so a null field keeps whatever the
     * view held before, such as its layout default.
     */
    @Override
    public void initData() {
        try {
            // Both parts must be present; code "A1" and description "Gas" show "A1:Gas", and if
            // either is missing the type text is left unchanged.
            if (mData.getMeterDescCodeNo() != null && mData.getMeterDesc() != null) {
                tv__old_table_type.setText(mData.getMeterDescCodeNo() + ":" + mData.getMeterDesc());
            }

            if (mData.getRealSteelGrade() != null) {
                tv_old_table_id.setText(mData.getRealSteelGrade() + "");
            }
            if (mData.getCurrentReading() != null) {
                tv_old_this_time_degree.setText(mData.getCurrentReading() + "");
            }
            // Unlike the other fields this one is set with no null check, and the dictionary call
            // gets the raw settle-type code under the settled-type dictionary.
            tv_old_settle_way.setText(service.getDictName(DictionaryType.TYPE_SETTLED_TYPE.toString(), mData.getRemoveSettleType()));
            if (mData.getRemoveSettleMoney() != null) {
                tv_old_settle_price.setText(MathUtil.formatBigDecimal(mData.getRemoveSettleMoney()) + "");
            }
            if (mData.getOperaterReason() != null) {
                tv_old_remove_table_reason.setText(mData.getOperaterReason() + "");
            }

            // Settle type "3" swaps the caption above the amount to a quantity label, and every
            // other value, null included, keeps the money caption.
            if ("3".equals(mData.getRemoveSettleType())) {
                tv_old_settle.setText("补气量");
            } else {
                tv_old_settle.setText("结算金额 (元)");
            }
            List<MeterOperationAtlasPo> meterOperationAtlasList = mData.getMeterOperationAtlasList();


            // pathList is rebuilt on each call, but bigPicBeanArrayList is only appended to, so
            // repeat calls add entries to it.
            pathList = new ArrayList<>();
            for (MeterOperationAtlasPo item : meterOperationAtlasList) {
                pathList.add(item.getImagePath());
                BigPicActivity.BigPicBean bean = new BigPicActivity.BigPicBean();
                // Each photo's creation time is formatted to minute precision for the
                // enlarged-picture view.
                bean.createTime = DateUtil.getFormatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm");
                bean.imgPath = item.getImagePath();
                bean.summary = item.getImageSummary();
                bigPicBeanArrayList.add(bean);
            }

            il_old.addImagesByPaths(pathList, false);
            // The strip stays visible only when at least one path was collected.
            il_old.setVisibility(pathList.size() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
