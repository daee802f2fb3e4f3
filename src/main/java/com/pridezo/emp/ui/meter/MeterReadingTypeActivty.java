/*
 * Lists reading-note entries from the local reading-meter service and returns the entry the user
 * taps. The incoming "type" extra is handed to the adapter. On a tap, the adapter's type is set to
 * that entry's description. The entry is then put in the result intent under "AmrReadMeterNotePo"
 * with result code 1, and the screen finishes. If the service returns null or no entries, no
 * adapter or click listener is attached.
 */
package com.pridezo.emp.ui.meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterNotePo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterReadingTypeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;

import java.io.Serializable;
import java.util.List;

public class MeterReadingTypeActivty extends BaseActivity {

    ReadingMeterService readingMeterService;
    List<AmrReadMeterNotePo> list;
    String type;
    MeterReadingTypeAdapter meterReadingTypeAdapter;
    @BindView(R.id.lv_num)
    ListView lv_num;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_type;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // getString returns null when the extra is absent, and that null is handed on to the
        // adapter.
        type = bundle.getString("type");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("抄表注释");
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        list = readingMeterService.getReadMeterNote();
        meterReadingTypeAdapter = new MeterReadingTypeAdapter(mContext);
        if (list != null && list.size() != 0) {
            meterReadingTypeAdapter.addListBottom(list);
            meterReadingTypeAdapter.setType(type);
            lv_num.setAdapter(meterReadingTypeAdapter);
            lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    meterReadingTypeAdapter.setType(meterReadingTypeAdapter.getList().get(position).getNoteDescribe());
                    Intent intent = new Intent();
                    // The cast throws ClassCastException at run time if the entry class is not
                    // Serializable.
                    intent.putExtra("AmrReadMeterNotePo",
                            (Serializable) meterReadingTypeAdapter.getList().get(position));
                    // The result code is 1, not RESULT_OK (-1), so the caller has to check for 1.
                    setResult(1, intent);
                    finish();
                }
            });
        }
    }
}
