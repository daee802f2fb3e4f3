/*
 * Lists the order channels returned by the channel service and passes the caller's "channelId"
 * extra to the adapter as its current type; tv_content is shown in place of the list when nothing
 * comes back. Tapping a row sends that row's SvcOrderChannelManagePo back under the
 * "SvcOrderChannelManagePo" key with RESULT_OK and closes the screen. The service has to be
 * fetched before getChannels runs, because the list is loaded during setup.
 */
package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.SvcOrderChannelManageImpl;
import com.pridezo.bussinesslogic.order.service.ISvcOrderChannelManageService;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChannelSelectAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;

import java.io.Serializable;
import java.util.List;

public class ChannelSelectActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.lv_channels)
    ListView lv_channels;

    ChannelSelectAdapter channelSelectAdapter;

    ISvcOrderChannelManageService iSvcOrderChannelManageService;

    /**
     * Overwritten by the extra in initViewsAndEvents; Bundle.getInt returns 0 when that extra is
     * missing.
     */
    int channelId = -1;

    List<SvcOrderChannelManagePo> svcOrderChannelManagePos = null;

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_channel_select;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("订单渠道");
        channelId = getIntent().getExtras().getInt("channelId");
        iSvcOrderChannelManageService = (ISvcOrderChannelManageService) ServiceFactory.getService(SvcOrderChannelManageImpl.class);
        channelSelectAdapter = new ChannelSelectAdapter(mContext);
        // The list is fetched on the calling thread during setup, and show() must run after it so
        // the empty-state text matches what was loaded.
        channelSelectAdapter.addListBottom(getChannels());
        channelSelectAdapter.setType(channelId);
        lv_channels.setAdapter(channelSelectAdapter);
        show();

        lv_channels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's channel id becomes the adapter's type before the result is
                // built.
                channelSelectAdapter.setType(channelSelectAdapter.getList().get(position).getChannelId());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is cast to Serializable so that putSerializable accepts it; a row class
                // that is not serializable would throw ClassCastException here.
                bundle.putSerializable("SvcOrderChannelManagePo", (Serializable) channelSelectAdapter.getList().get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void show() {
        // A null or empty list shows tv_content, and any rows hide it.
        if (channelSelectAdapter.getList() != null && channelSelectAdapter.getList().size() > 0) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取所有的渠道
     *
     * @return java.util.List<com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo>
     */
    private List<SvcOrderChannelManagePo> getChannels() {

        return iSvcOrderChannelManageService.findChannelList();
    }
}
