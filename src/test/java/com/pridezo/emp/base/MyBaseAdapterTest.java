/*
 * Tests `MyBaseAdapter`'s list handling through an anonymous subclass whose `createView` shows the
 * row's string in a `TextView`. A registered `DataSetObserver` counts `notifyDataSetChanged`
 * calls, so each test can tell which methods refresh the view and which leave it alone.
 */
package com.pridezo.emp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lists page their rows in through the adapter: replace, append, clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyBaseAdapterTest {

    private MyBaseAdapter<String> adapter;
    /**
     * JUnit makes a new instance per test, so the tally starts at 0 in each one.
     */
    private int changes;

    @Before
    public void setUp() {
        adapter = new MyBaseAdapter<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public View createView(int position, View convertView, ViewGroup parent) {
                // Uses the base class's protected `mContext` and `list`. The parent argument is
                // unused, which is why `getView` can pass null.
                TextView view = new TextView(mContext);
                view.setText(list.get(position));
                return view;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
    }

    @Test
    public void pagesAppendAfterAFirstPage() {
        // Tallying `changes`: `setList` makes 1, appending "c" 2, the non-notifying append of "d"
        // still 2, and appending null 3. Appending null therefore adds nothing but still notifies.
        adapter.setList(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.addListBottom(Arrays.asList("c"));
        adapter.addListBottomNotNotifyDataSetChanged(Arrays.asList("d"));
        adapter.addListBottom((List<String>) null);
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getList());
        assertEquals(4, adapter.getCount());
        assertEquals("c", adapter.getItem(2));
        assertEquals("b", ((TextView) adapter.getView(1, null, null)).getText().toString());
        assertEquals(3, changes);
    }

    @Test
    public void setListKeepsTheCallersListAndNullMeansEmpty() {
        List<String> rows = new ArrayList<>(Arrays.asList("x"));
        // The list is not copied: `getList` returns the caller's own instance, so later edits to
        // `rows` reach the adapter directly.
        adapter.setListNoNotify(rows);
        assertSame(rows, adapter.getList());
        assertEquals(0, changes);
        // A null list gives a count of 0 and still notifies once.
        adapter.setList(null);
        assertEquals(0, adapter.getCount());
        assertEquals(1, changes);
    }

    @Test
    public void clearingRefreshesUnlessAskedNotTo() {
        // Tallying `changes`: `clearListNoRefreshView` stays at 0, `addListBottom` makes 1,
        // `clearList` 2, the non-notifying append still 2, and `clearListNotify` 3.
        adapter.setListNoNotify(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.clearListNoRefreshView();
        assertEquals(0, adapter.getCount());
        assertEquals(0, changes);
        adapter.addListBottom(Arrays.asList("c"));
        adapter.clearList();
        adapter.addListBottomNotNotifyDataSetChanged(Arrays.asList("d"));
        adapter.clearListNotify();
        assertEquals(0, adapter.getCount());
        assertEquals(3, changes);
    }
}
