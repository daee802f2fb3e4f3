/*
 * Finds a client by address, starting from the Bluetooth card screen, under Robolectric. The test
 * picks a community by a search word and a building from the list, then types the unit and room.
 * It picks the one client in the results. Screens are started for results, so back() hands each
 * closed screen's result to the one that opened it, in reverse order, until the card screen shows
 * the client. Navigation and text helpers come from BluetoothCardJobTest.
 */
package com.pridezo.emp.ui.bluetooth;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest.bigToast;
import static com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The client found by address: community and building picked from the company's lists, unit and room typed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class AddressSearchJobTest {

    @After
    public void stop() {
        // Ends the session after the test.
        AppSession.end();
    }

    @Test
    public void aClientIsFoundByAddress() throws Exception {
        BlueToothCardActivity card = BluetoothCardJobTest.bluetoothCard(AppSession.login());
        tap(card, R.id.rlSelectUser);
        SelectUserActivity select = next(SelectUserActivity.class);
        tap(select, R.id.llSearchAdr);
        SearchAddressActivity search = next(SearchAddressActivity.class);
        tap(search, R.id.rl_loudong);
        // Tapping the building before any community is picked gives this big toast and opens no
        // list.
        assertEquals("请先选择小区", bigToast());

        // the community, narrowed by a word of its name
        tap(search, R.id.rl_house);
        SearchCommunityActivity communities = next(SearchCommunityActivity.class);
        type(communities, R.id.et_searchNameCode, "和平");
        ListView list = communities.findViewById(R.id.loadmoreList);
        // The search word narrows the list to exactly one community.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Hands the community screen's result to the search screen, which shows the picked name.
        back(search, communities);
        assertEquals("和平里小区", text(search, R.id.tv_xiaoqu));

        // its building
        tap(search, R.id.rl_loudong);
        SearchCommunityActivity buildings = next(SearchCommunityActivity.class);
        ListView rows = buildings.findViewById(R.id.loadmoreList);
        // Keeps the last row whose text contains the building number. If none does, at stays -1
        // and the click below fails.
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            at = BluetoothCardJobTest.rowText(rows, i).contains("6") ? i : at;
        }
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        back(search, buildings);
        assertEquals("6", text(search, R.id.tv_loudong));

        type(search, R.id.et_duanyuan, "1");
        type(search, R.id.et_fangjianhao, "101");
        tap(search, R.id.btnCancleOrder);
        SearchAddressResultActivity result = next(SearchAddressResultActivity.class);
        // The heading joins the picked community, the building and the typed unit and room.
        assertEquals("和平里小区61单元101", text(result, R.id.tvResult));
        ListView found = result.findViewById(R.id.loadmoreList);
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(BluetoothCardJobTest.rowText(found, 0).contains("孙蓝"));
        found.getAdapter().getView(0, null, found).findViewById(R.id.imgSelectUserRight).performClick();
        // Back from the results screen is what returns the picked client to the search screen.
        result.onBackPressed();
        back(search, result);
        // The search screen closes on its own once it has the client, then passes it on to the
        // select screen.
        until(search::isFinishing);
        back(select, search);
        until(select::isFinishing);
        back(card, select);
        assertEquals("孙蓝", text(card, R.id.tvUserName));
        assertEquals("63000001", text(card, R.id.tvUserDeviceCode));
    }

    /** The screen the caller opened for a result has closed: its result reaches the caller. */
    static void back(Activity caller, Activity closed) {
        // Takes the next intent the caller started for a result and delivers the closed screen's
        // result code and intent back to it. Each call uses up one queued intent, so calls must
        // follow the order in which that caller opened screens.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
    }
}
