/*
 * Exercises `ClubCardAdapter`'s checking of service items against three limits: a second-level
 * right's available count, a first-level right's available count, and an item's own count. Cards
 * are built from beans: each has one first-level right holding second-level rights, which hold
 * items. The tests pass -1 at any level they do not mean to limit. `rights` pulls the nested
 * `ExpandableListView` out of the row the adapter builds for a card, `tap` clicks a row in it by
 * flat position, and a listener counts check events. Each test checks the item flags and the
 * latest toast after each tap.
 */
package com.pridezo.emp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.ClubCardBean;
import com.pridezo.emp.bean.FirstRightsListBean;
import com.pridezo.emp.bean.RightsItemsListBean;
import com.pridezo.emp.bean.SecondRightsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Club card rights: a service item is checked only while the second-level, first-level and per-item limits allow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClubCardAdapterTest {
    /**
     * These are the expected toast texts: the first for a limit at a rights level, the second for
     * an item's own limit.
     */
    private static final String CARD_LIMIT = "已超过本卡的服务次数限制";
    private static final String ITEM_LIMIT = "已超过服务次数限制";

    /**
     * Counts `OnListener` calls, which the adapter is expected to make when an item becomes
     * checked.
     */
    private int checkedEvents;

    /**
     * `count` becomes the item's own usage limit.
     */
    private static RightsItemsListBean item(int id, int count) {
        RightsItemsListBean b = new RightsItemsListBean();
        b.setItemId(id);
        b.setItemName("item" + id);
        b.setItemCount(count);
        return b;
    }

    private static SecondRightsListBean second(int available, RightsItemsListBean... items) {
        SecondRightsListBean b = new SecondRightsListBean();
        b.setRightsName("second");
        b.setAvailableCount(available);
        // Wrapping in `ArrayList` gives the adapter a resizable list rather than the fixed-size
        // view that `Arrays.asList` returns.
        b.setRightsItemsList(new ArrayList<>(Arrays.asList(items)));
        return b;
    }

    /**
     * Each card has exactly one first-level right, so child 0 of a card is always that right.
     * Every card uses the number "C1".
     */
    private static ClubCardBean card(int firstAvailable, SecondRightsListBean... seconds) {
        FirstRightsListBean first = new FirstRightsListBean();
        first.setRightsName("first");
        first.setAvailableCount(firstAvailable);
        first.setSecondRightsList(new ArrayList<>(Arrays.asList(seconds)));
        ClubCardBean card = new ClubCardBean();
        card.setServiceCardNo("C1");
        card.setFirstRightsList(new ArrayList<>(Arrays.asList(first)));
        return card;
    }

    /** The second-level list the adapter builds for a card's first right, with its groups expanded. */
    private ExpandableListView rights(ClubCardAdapter adapter, int card) {
        // Builds the child row for group `card`, child 0, with no recycled view. The second-level
        // list lives inside that row.
        View row = adapter.getChildView(card, 0, true, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        return row.findViewById(R.id.exp_first_rights);
    }

    /** Taps a child through the list's own click handling; flat positions count the expanded groups' rows. */
    private static void tap(ExpandableListView list, int flatPosition) {
        // Flat positions count a group header, then its expanded children. For `second(1, a, b)`
        // the header is at 0, a at 1 and b at 2. For two one-item groups it is header 0, a 1,
        // header 2, b 3.
        list.performItemClick(new View(list.getContext()), flatPosition, 0);
    }

    private ClubCardAdapter adapter(List<ClubCardBean> cards) {
        ClubCardAdapter adapter = new ClubCardAdapter(cards, RuntimeEnvironment.getApplication());
        adapter.setListener(new ClubCardAdapter.onListener() {
            @Override
            public void OnListener() {
                checkedEvents++;
            }

            @Override
            public void ClickListener() {
            }
        });
        return adapter;
    }

    @Test
    public void secondLevelCountLimitsItsGroupAndUncheckingIsFree() {
        // The group may be used once, but each item allows 5, so only the group limit can refuse
        // here.
        RightsItemsListBean a = item(1, 5), b = item(2, 5);
        ExpandableListView list = rights(adapter(new ArrayList<>(Arrays.asList(card(-1, second(1, a, b))))), 0);

        tap(list, 1);
        assertEquals(1, a.getItemChecked());
        assertEquals(1, checkedEvents);

        // b is refused because a has already taken the group's single use, and the card-limit
        // toast appears.
        tap(list, 2);
        assertEquals(0, b.getItemChecked());
        assertEquals(CARD_LIMIT, ShadowToast.getTextOfLatestToast());

        // Unchecking a goes through without a limit check and frees the group's use, so b can then
        // be checked.
        tap(list, 1);
        assertEquals(0, a.getItemChecked());
        tap(list, 2);
        assertEquals(1, b.getItemChecked());
    }

    @Test
    public void firstLevelCountSpansItsSecondLevelGroups() {
        RightsItemsListBean a = item(1, 5), b = item(2, 5);
        // The first level allows one use across two unlimited second-level groups.
        ExpandableListView list = rights(adapter(new ArrayList<>(Arrays.asList(card(1, second(-1, a), second(-1, b))))), 0);

        tap(list, 1);
        // Position 3 is b under the second group's header at 2. It is refused because a, in the
        // first group, already took the first level's single use.
        tap(list, 3);
        assertEquals(1, a.getItemChecked());
        assertEquals(0, b.getItemChecked());
        assertEquals(CARD_LIMIT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anItemsCountIsSharedByAllCards() {
        // Two items with the same id 7 sit on different cards, each allowing one use.
        RightsItemsListBean onFirst = item(7, 1), onSecond = item(7, 1);
        ClubCardAdapter adapter = adapter(new ArrayList<>(Arrays.asList(card(-1, second(-1, onFirst)), card(-1, second(-1, onSecond)))));

        // No toast may have appeared yet, since item 7's one use is still free.
        tap(rights(adapter, 0), 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Checking the same item id on the second card is refused with the item-limit toast, so
        // the count is expected to be shared across cards.
        tap(rights(adapter, 1), 1);
        assertEquals(1, onFirst.getItemChecked());
        assertEquals(0, onSecond.getItemChecked());
        assertEquals(ITEM_LIMIT, ShadowToast.getTextOfLatestToast());
    }
}
