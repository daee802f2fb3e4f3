/*
 * Checks how InquireListAdapter handles taps on its chips, running under Robolectric. Each test
 * builds the adapter over one shared two-item list, binds a fresh holder for every tapped position
 * and clicks its chip. Each click is recorded through the adapter's callback. Multi-select mode
 * (1) flips the tapped item's flag, while single-select mode (0) only moves the adapter's selected
 * position.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.bean.SelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The riser search's community/building/unit chips: multi-select toggles a chip, single-select only moves the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InquireListAdapterTest {

    /**
     * Both beans start unselected ("0"), and the assertions read the flags straight off these same
     * objects after the adapter has run.
     */
    private final ArrayList<SelectBean> list = new ArrayList<>(Arrays.asList(
            new SelectBean("1单元", "u1", "0"), new SelectBean("2单元", "u2", "0")));
    /**
     * Each callback adds "position:isSelected ", so the whole order of taps can be checked as one
     * string.
     */
    private final StringBuilder reported = new StringBuilder();

    /**
     * A new holder is created and bound for every position, so each click acts on the row bound at
     * that position.
     */
    private InquireListAdapter tap(int stauts, int... positions) {
        InquireListAdapter adapter = new InquireListAdapter(RuntimeEnvironment.getApplication(), list, stauts);
        adapter.setOnClikeli((position, isSelected) -> reported.append(position).append(':').append(isSelected).append(' '));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int p : positions) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, p);
            ((InquireListAdapter.InquireListHolder) holder).tv_filter.performClick();
        }
        return adapter;
    }

    @Test
    public void multiSelectTogglesEachTappedChip() {
        // Tracing the taps 0, 1, 0: chip 0 turns on, then chip 1 turns on, then chip 0 turns off.
        // That leaves the flags at "0" and "1" and the reports as "0:1 1:1 0:0 ".
        InquireListAdapter adapter = tap(1, 0, 1, 0);
        assertEquals("0", list.get(0).getIsSelect());
        assertEquals("1", list.get(1).getIsSelect());
        assertEquals("0:1 1:1 0:0 ", reported.toString());
        assertEquals(0, adapter.getSelectePositon());
    }

    @Test
    public void singleSelectMovesTheChoiceAndLeavesTheFlags() {
        // One tap on position 1 moves the selected position to 1, while the bean's flag stays "0"
        // and the callback reports false.
        InquireListAdapter adapter = tap(0, 1);
        assertEquals(1, adapter.getSelectePositon());
        assertEquals("0", list.get(1).getIsSelect());
        assertEquals("1:0 ", reported.toString());
    }
}
