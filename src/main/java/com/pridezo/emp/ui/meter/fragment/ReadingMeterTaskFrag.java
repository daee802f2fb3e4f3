/*
 * Shows the meter-reading plan tasks for one date in a list and reports how many there are. The
 * fragment's arguments supply an integer code and a date string. Each query pads the date to
 * midnight, reloads the adapter from the reading-meter service, then posts the adapter's item
 * count on the event bus. The query runs when the views are set up, each time the fragment becomes
 * visible again, and when a date-change event arrives; tapping the filter view posts an event
 * carrying the code.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterTaskAdapter;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadingMeterTaskFrag extends BaseFragment implements View.OnClickListener {

    int code = 0;
    @BindView(R.id.list_readMeterTask)
    ListView listReadMeterTask;
    @BindView(R.id.tvFiflter)
    TextView tvFiflter;
    public static final String DATA = "taskDate";
    ReadingMeterService readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
    ReadingMeterTaskAdapter readingMterTaskAdapter;
    private String taskDate;

    protected void initViewsAndEvents() {
        // getInt yields 0 when the arguments hold no "code" entry.
        code = getArguments().getInt("code");
        taskDate = (String) getArguments().get(DATA);
        readingMterTaskAdapter = new ReadingMeterTaskAdapter(mContext);
        listReadMeterTask.setAdapter(readingMterTaskAdapter);
        tvFiflter.setOnClickListener(this);
        selectReadingData(getDate());
    }

    /**
     * 查询数据
     *
     * @param date 日期
     */
    public void selectReadingData(String date) {
        List<AmrReadMeterPlanPo> plans = readingMeterService.selectMeterPlanTask(date);
        // Clearing without a refresh before appending means the list redraws once, and the count
        // posted next covers only this query's plans.
        readingMterTaskAdapter.clearListNoRefreshView();
        readingMterTaskAdapter.addListBottom(plans);
        // 2000: reading count event
        EventBus.getDefault().post(new EventCenter<Integer>(2000, readingMterTaskAdapter.getCount()));
    }


    @Override
    protected void onUserVisible() {
        // Re-querying on every return to view picks up plans changed while the fragment was
        // hidden.
        selectReadingData(getDate());
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true lets the base class route bus events into hasEventComming.
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // 2: selected task date changed
        if (eventCenter.getEventCode() == EventCode.SWICH_HOME_ORDER_LIST) {
            // The new date is stored before querying so later visibility reloads keep using it.
            taskDate = (String) eventCenter.getData();
            selectReadingData(getDate());
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_reading_meter_task;
    }


    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ReadingMeterTaskFrag.class);
        if (v.getId() == R.id.tvFiflter) {
            // The posted event carries only the code, with no data.
            EventBus.getDefault().post(new EventCenter(code));
        }
        MethodInfo.onClickEventEnd();
    }

    public String getDate() {
        // The service is given the date string with a midnight time part appended.
        return taskDate + " 00:00:00";
    }
}
