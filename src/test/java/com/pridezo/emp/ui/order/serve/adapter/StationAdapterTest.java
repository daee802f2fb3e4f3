/*
 * Drives the station adapter inside a real RecyclerView laid out at a fixed size, taps row names,
 * and checks both the adapter's selected item and the stations handed to its listener. The
 * listener is picked::add, so picked records every notification in order, while getSelectItem
 * reports the adapter's own state; comparing the two shows which taps notify.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing the station a material is taken from: one station at a time, the first to begin with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationAdapterTest {

    /**
     * Listener log. The initial choice of the first station is not added here, since the
     * single-tap test expects exactly [south].
     */
    private final List<SvcStationStoragePo> picked = new ArrayList<>();
    private StationAdapter adapter;
    private RecyclerView list;
    private SvcStationStoragePo north;
    private SvcStationStoragePo south;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        north = station(1, "北站");
        south = station(2, "南站");
        adapter = new StationAdapter(activity, picked::add);
        adapter.setList(Arrays.asList(north, south));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measure and layout are run by hand because the test draws no frame; without them
        // findViewHolderForAdapterPosition finds no holders.
        layout();
    }

    private static SvcStationStoragePo station(int id, String name) {
        SvcStationStoragePo po = new SvcStationStoragePo();
        po.setStationId(id);
        po.stationName = name;
        return po;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName).performClick();
        // The list is laid out again so that rows rebound after the click show the new selection
        // before the next tap looks up a holder.
        layout();
    }

    @Test
    public void firstStationStartsChosen() {
        assertSame(north, adapter.getSelectItem());
    }

    @Test
    public void tappingAnotherStationChoosesItAndTellsTheScreen() {
        tap(1);

        assertEquals(Arrays.asList(south), picked);
        assertSame(south, adapter.getSelectItem());
    }

    @Test
    public void tappingTheChosenStationAgainChangesNothing() {
        tap(1);
        tap(1);
        tap(0);
        tap(0);

        // Trace: tap(1) adds south, tap(1) again adds nothing, tap(0) adds north and tap(0) again
        // adds nothing, which leaves two entries.
        assertEquals(Arrays.asList(south, north), picked);
        assertSame(north, adapter.getSelectItem());
    }
}
