/*
 * Builds the house picker adapter directly with one house and an existing pick of that house under
 * another loop, binds one row into a plain FrameLayout parent, and taps the row's select button
 * twice. After each tap the test checks the selection map and, after rebinding, the button's
 * label. The keys seen here join the loop code, house code id and association status with
 * underscores, so the same house can be picked under several loops at once. Each tap also calls
 * onClickSelect, and the test counts those calls.
 */
package com.pridezo.emp.ui.linkage_box.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.LinkageBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The linkage box's house picker: a house is linked per loop and per link state, and a tap toggles it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkageHouseSelectAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapTogglesTheHouseUnderItsLoop() {
        LinkageBox.AssociationHouse house = new LinkageBox.AssociationHouse();
        house.setHouseCodeId("1001");
        house.setName("张三");
        house.setAssociationStatus("01");
        List<Integer> told = new ArrayList<>();
        LinkageHouseSelectAdapter adapter = new LinkageHouseSelectAdapter(app);
        adapter.setOnItemClickListener(new LinkageHouseSelectAdapter.LinkageHouseSelectOnClick() {
            @Override
            public void onClickSelect(int position) {
                told.add(position);
            }

            @Override
            public void onItemClick(int position) {
            }
        });
        adapter.setList(new ArrayList<>(Collections.singletonList(house)));
        // The first argument, "3", is the loop whose prefix appears in the keys asserted below.
        adapter.setLoopCode("3", "c", "b", "1", "r");
        // A pick of the same house under loop 2 must not count for loop 3: the row still shows the
        // unlinked label, and the entry survives both toggles.
        adapter.getSelecteMap().put("2_1001_01", house);   // the same house picked under loop 2

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView select = holder.itemView.findViewById(R.id.tv_select);
        assertEquals("关联", select.getText().toString());
        assertEquals("张三", ((TextView) holder.itemView.findViewById(R.id.tv_name_phone)).getText().toString());

        select.performClick();
        assertTrue(adapter.getSelecteMap().containsKey("3_1001_01"));
        // The row is bound again before its label is checked, so the label reflects the map as the
        // click changed it.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("取消关联", select.getText().toString());

        select.performClick();
        assertFalse(adapter.getSelecteMap().containsKey("3_1001_01"));
        assertTrue(adapter.getSelecteMap().containsKey("2_1001_01"));
        // One onClickSelect call for each of the two taps.
        assertEquals(2, told.size());
    }
}
