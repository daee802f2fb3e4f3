/*
 * Shows a vertical list of accident and event records for one house property. initViewsAndEvents
 * reads the house id from the fragment arguments, puts a linear layout, divider and adapter on the
 * bound list, then fills the adapter once through getData. getData prefers the online master data
 * held by the hosting CustomerMessageActivity and falls back to the locally stored records for the
 * house id.
 */
package com.pridezo.emp.ui.order.customer.event;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MdAccidentEventServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdAccidentEventService;
import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.event.adapter.AccidentAndEventAdapter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

/**
 * 描述：事故与事件
 */
public class AccidentAndEventFragment extends BaseCustomerMessageFragment {

    @BindView(R.id.accident_and_event_recyclerview)
    RecyclerView accident_and_event_recyclerview;

    private String type;
    private String housePropertyId;
    private AccidentAndEventAdapter mAccidentAndEventAdapter;
    private MdAccidentEventService mdAccidentEventService;

    @Override
    protected void initViewsAndEvents() {
        // The arguments must have been set when the fragment was created. If getArguments returned
        // null, this line would fail.
        type = getArguments().getString(CustomerMessageActivity.TYPE);
        housePropertyId = getArguments().getString(IntentKey.HOUSE_PROPERTY_ID);
        mdAccidentEventService = (MdAccidentEventService) ServiceFactory.getService(MdAccidentEventServiceImpl.class);

        accident_and_event_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        accident_and_event_recyclerview.addItemDecoration(new RycyclerviewDivider(mContext, 0, 10,
                mContext.getResources().getColor(R.color.color_f3f3f3)));
        mAccidentAndEventAdapter = new AccidentAndEventAdapter(mContext);
        accident_and_event_recyclerview.setAdapter(mAccidentAndEventAdapter);

        // The data is fetched synchronously in this call, so any local query runs on the thread
        // that builds the view.
        mAccidentAndEventAdapter.setList(getData());
    }

    /**
     * 描述：获取数据
     */
    private List<MdAccidentEventPo> getData() {
        // mContext is cast to CustomerMessageActivity, so this fragment may only be hosted there.
        // When masterDataOnline exists, its list is used even if empty. The local lookup by house
        // id runs only when masterDataOnline is null.
        if (((CustomerMessageActivity) mContext).masterDataOnline != null) {
            return ((CustomerMessageActivity) mContext).masterDataOnline.getMdAccidentEventInfoList();
        } else {
            return mdAccidentEventService.findByHouseId(housePropertyId);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_accident_and_event;
    }
}
