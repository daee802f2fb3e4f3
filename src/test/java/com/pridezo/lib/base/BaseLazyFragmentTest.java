/*
 * Checks the callback order of BaseLazyFragment using a recording subclass added to a bare
 * FragmentActivity. Each callback appends a word to calls, so a test compares the whole list:
 * views when the view is built, load the first time the fragment becomes visible, then invisible
 * and visible on each change. Visibility comes either from setUserVisibleHint, as a pager sets it,
 * or from hide and show transactions. A hint given before the view exists is held until the view
 * is made.
 */
package com.pridezo.lib.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.pridezo.emp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A tab loads its data the first time the user sees it, not when the pager builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLazyFragmentTest {

    /**
     * Public and static so that the fragment manager can recreate it through its no-argument
     * constructor.
     */
    public static class TabFragment extends BaseLazyFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getContentViewLayoutID() {
            // Any existing layout works here, since it only has to inflate.
            return R.layout.loading;
        }

        @Override
        protected void initViewsAndEvents() {
            calls.add("views");
        }

        @Override
        protected void onFirstUserVisible() {
            calls.add("load");
        }

        @Override
        protected void onUserVisible() {
            calls.add("visible");
        }

        @Override
        protected void onUserInvisible() {
            calls.add("invisible");
        }
    }

    /**
     * commitNow adds the fragment synchronously, so its view and first callbacks have already run
     * when this returns.
     */
    private static TabFragment add(TabFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aPagerTabLoadsWhenFirstShownThenOnlyReportsVisibility() {
        TabFragment tab = new TabFragment();
        // the pager builds the neighbour tab before the user turns to it
        tab.setUserVisibleHint(false);
        add(tab);
        // With the hint false, adding the fragment builds the view but does not load.
        assertEquals(List.of("views"), tab.calls);

        // The first true loads and the false reports invisible. The next true reports visible, and
        // a repeated true with no change adds nothing.
        tab.setUserVisibleHint(true);
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        tab.setUserVisibleHint(true);
        assertEquals(List.of("views", "load", "invisible", "visible"), tab.calls);
    }

    @Test
    public void aShownFragmentLoadsWithItsViewAndFollowsHideAndShow() {
        TabFragment tab = add(new TabFragment());
        // With no hint set, the added fragment counts as visible, so load follows views at once.
        assertEquals(List.of("views", "load"), tab.calls);

        // Hide and show each report a change through the same invisible and visible calls that the
        // pager hint uses.
        tab.getParentFragmentManager().beginTransaction().hide(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(List.of("views", "load", "invisible", "visible"), tab.calls);
    }

    @Test
    public void aHintBeforeTheViewExistsWaitsForTheView() {
        TabFragment tab = new TabFragment();
        // Nothing is called before the fragment is added, because there is no view to build on
        // yet.
        tab.setUserVisibleHint(true);
        assertEquals(List.of(), tab.calls);
        add(tab);
        // The held hint takes effect once the view exists, giving views and then load rather than
        // visible.
        assertEquals(List.of("views", "load"), tab.calls);
    }
}
