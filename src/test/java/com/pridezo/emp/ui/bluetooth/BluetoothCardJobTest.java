/*
 * Tests the Workbench Bluetooth card tool under Robolectric. bluetoothCard opens the tool and
 * picks the company, and pickClient chooses a client and waits for the card versions that fit its
 * meter. blueCard binds the card SDK service and places a simulated card holding the given values,
 * and inRange delivers its advertisement to the app's scan callback once a scan has started. Tests
 * then read, top up or open a card and check screens and the Backend stub's store. stop clears the
 * simulated cards before ending the session, and other test classes reuse the static helpers.
 */
package com.pridezo.emp.ui.bluetooth;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.stub.backend.Backend;
import com.ralrovel.bluetoothcardsdk.BlueTools;
import com.ralrovel.bluetoothcardsdk.BluetoothSDKService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cardsim.SimBlueCard;

import java.util.Map;

/** Bluetooth card jobs, from Workbench's on-site card tool: the client found, a card read and shown, a new client's card opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class BluetoothCardJobTest {
    /**
     * The printed card code is typed into the read screen, and blueCard builds it into the card's
     * scan record and records.
     */
    static final String CARD = "63000001";
    /**
     * The device address the simulated card is placed at, which inRange looks up.
     */
    static final String ADDRESS = "AA:BB:CC:63:00:01";

    @After
    public void stop() {
        // Clears the simulated cards first, so none is left in range for the next test.
        SimBlueCard.clear();
        AppSession.end();
    }

    @Test
    public void aClientsCardIsReadAndItsDataShown() throws Exception {
        BlueToothCardActivity card = bluetoothCard(AppSession.login());
        pickClient(card);
        assertEquals("孙蓝", ((TextView) card.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("蓝牙卡用户", ((TextView) card.findViewById(R.id.tvInvalid)).getText().toString());

        // the card's purchases
        tap(card, R.id.rlBuyHistory);
        BuyGasHistoryActivity history = next(BuyGasHistoryActivity.class);
        // The adapter count includes footer views, so the wait lasts until at least one real row
        // has arrived.
        until(() -> history.loadmoreList.getAdapter().getCount() > history.loadmoreList.getFooterViewsCount());
        history.loadmoreList.getAdapter().getView(0, null, history.loadmoreList).findViewById(R.id.lly).performClick();
        BlueToothBuyGasHistoryDetailActivity bought = next(BlueToothBuyGasHistoryDetailActivity.class);
        assertEquals("20立方", text(bought, R.id.tv_liang));
        assertEquals("BG63001", text(bought, R.id.tv_num));

        // a user card holding 120 (m3), its meter 30 of them, 15 used: read through the key exchange
        SimBlueCard blue = blueCard(0x01, 1, 120, 30, 15, 3, 165);
        tap(card, R.id.llChangeCard);
        ReadCardActivity read = next(ReadCardActivity.class);
        tap(read, R.id.btnReadCard);
        // Tapping read with no card code shows this big toast and starts no scan.
        assertEquals("输入蓝牙卡卡号", bigToast());
        type(read, R.id.etBlueToothCardCode, CARD);
        tap(read, R.id.btnReadCard);
        // The scan starts on the tap, so the card is brought into range only afterwards.
        inRange(blue);
        CardInfoActivity info = next(CardInfoActivity.class);
        assertEquals("63000001", text(info, R.id.tvCardId));
        assertEquals("用户卡", text(info, R.id.tvCardStatus));
        assertEquals("120", text(info, R.id.tvCardGas));
        assertEquals("30", text(info, R.id.tvMeterGas));
        assertEquals("165", text(info, R.id.tvAllGas));
        assertEquals("3", text(info, R.id.tvGasCount));
    }

    @Test
    public void aCardLinkThatFailedToStartIsMadeAgainOnTheNextTap() throws Exception {
        BlueToothCardActivity card = bluetoothCard(AppSession.login());
        pickClient(card);
        SimBlueCard blue = blueCard(0x01, 1, 120, 30, 15, 3, 165);
        tap(card, R.id.llChangeCard);
        ReadCardActivity read = next(ReadCardActivity.class);
        type(read, R.id.etBlueToothCardCode, CARD);
        tap(read, R.id.btnReadCard);
        inRange(blue);
        // Bluetooth goes off as the card's service binds: the link can't start
        BluetoothAdapter.getDefaultAdapter().disable();
        // Idling the main looper while Bluetooth is off runs the service bind and the failed link
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothAdapter.getDefaultAdapter().enable();
        // The second tap must start a new scan and link, since the first one never started.
        tap(read, R.id.btnReadCard);
        inRange(blue);
        CardInfoActivity info = next(CardInfoActivity.class);
        assertEquals("120", text(info, R.id.tvCardGas));
    }

    @Test
    public void gasAddedByHandToTheReadCardIsAskedOfTheCompany() throws Exception {
        BlueToothCardActivity card = bluetoothCard(AppSession.login());
        pickClient(card);
        // A card holding 0, its meter 4, with 160 used, 3 purchases and 164 in all.
        SimBlueCard blue = blueCard(0x01, 1, 0, 4, 160, 3, 164);
        tap(card, R.id.llAirSupply);
        ReadCardActivity read = next(ReadCardActivity.class);
        type(read, R.id.etBlueToothCardCode, CARD);
        tap(read, R.id.btnReadCard);
        inRange(blue);
        AriSupplyCardInfoActivity info = next(AriSupplyCardInfoActivity.class);
        assertEquals("4", text(info, R.id.tvMeterGas));
        tap(info, R.id.btnNext);
        AirSupplyActivity add = next(AirSupplyActivity.class);
        // the company's reasons come up to pick from
        pickFromPopup("表具故障补气");
        type(add, R.id.etAddAirCount, "8");
        tap(add, R.id.btnAddAir);
        // The first tap, with no remark, is refused with this toast; the tap after typing one goes
        // through.
        assertEquals("请输入补气备注", bigToast());
        type(add, R.id.edRemarkContent, "表具更换后补气");
        tap(add, R.id.btnAddAir);
        // Waits until the top-up request has reached the stub's store.
        until(() -> !Backend.store().list("cardPatches").isEmpty());
        Map<String, Object> patch = Backend.store().list("cardPatches").get(0);
        // The amount is stored as the text typed, "8", not as a number.
        assertEquals("8", patch.get("patchGas"));
        assertEquals("R63001", patch.get("patchReasonCode"));
        assertEquals("63000001", patch.get("cardId"));
        // The top-up screen closes after success, and only then is the success toast checked.
        until(add::isFinishing);
        assertEquals("补气成功", bigToast());
    }

    @Test
    public void aNewClientsCardIsOpenedAndRegistered() throws Exception {
        BlueToothCardActivity card = bluetoothCard(AppSession.login());
        pickClient(card, "吴新");
        // The chosen client has no card yet, so the card screen asks for one to be opened.
        assertEquals("新用户，请开卡", text(card, R.id.tvInvalid));
        // a blank card of the new kind (99): chip 1, card version 0, as 吴新's meter (V63IC) takes
        SimBlueCard blue = blueCard(0x00, 0, 0, 0, 0, 0, 0);
        blue.setRecord(0x12, BlueTools.hexStringToByte("9900"));
        blue.setRecord(0x98, BlueTools.hexStringToByte("000001" + "00".repeat(10)));
        tap(card, R.id.llOpenCard);
        ReadCardActivity read = next(ReadCardActivity.class);
        type(read, R.id.etBlueToothCardCode, CARD);
        tap(read, R.id.btnReadCard);
        inRange(blue);
        OpenCardActivity open = next(OpenCardActivity.class);
        // the read screen, left for the opening one, is paused and lets the card go
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, read, "performPause");
        type(open, R.id.etMobilePhone, "13700063003");
        tap(open, R.id.btnOpenCard);
        // Opening the card needs its own scan, so the card is brought into range again.
        inRange(blue);
        until(() -> "开卡成功".equals(text(open, R.id.tvOpenCardStatus)));
        // the pool's next number is written to the card and registered to 吴新 under the card's code
        assertEquals("63000100", BlueTools.bytesToHexString(java.util.Arrays.copyOfRange(blue.record(0x04), 1, 5)));
        Map<String, Object> client = Backend.store().first("cardCustomers", "meterSerialNo", "63000003");
        // Joining both fields with a slash checks the card id and the printed number in one
        // assertion.
        assertEquals("63000100/" + CARD, client.get("cardId") + "/" + client.get("cardPrintNO"));
        // then the card is read back through the company, which now knows it by its serial
        until(() -> "A1B2C3630001".equals(client.get("cardUuid")));
    }

    @Test
    public void aCardSegmentTheCompanyRefusesLeavesTheOpeningScreenFree() throws Exception {
        BlueToothCardActivity card = bluetoothCard(AppSession.login());
        pickClient(card, "吴新");
        SimBlueCard blue = blueCard(0x00, 0, 0, 0, 0, 0, 0);
        blue.setRecord(0x12, BlueTools.hexStringToByte("9900"));
        blue.setRecord(0x98, BlueTools.hexStringToByte("000001" + "00".repeat(10)));
        tap(card, R.id.llOpenCard);
        ReadCardActivity read = next(ReadCardActivity.class);
        type(read, R.id.etBlueToothCardCode, CARD);
        tap(read, R.id.btnReadCard);
        inRange(blue);
        OpenCardActivity open = next(OpenCardActivity.class);
        // the company has no card numbers left to give
        Backend.store().list("cardNumberPools").clear();
        type(open, R.id.etMobilePhone, "13700063003");
        // Counting shown dialogs before the tap makes the dialog at that index the one the tap
        // shows. If the tap shows none, get throws.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(open, R.id.btnOpenCard);
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        // Waits until the newest dialog is no longer a progress dialog, then checks that the one
        // shown by the tap has closed.
        until(() -> !(ShadowDialog.getLatestDialog() instanceof CustomProgress));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aClientIsFoundByName() throws Exception {
        BlueToothCardActivity card = bluetoothCard(AppSession.login());
        tap(card, R.id.rlSelectUser);
        SelectUserActivity select = next(SelectUserActivity.class);
        tap(select, R.id.llSearchName);
        SearchClientActivity search = next(SearchClientActivity.class);
        tap(search, R.id.tvRight);
        // The empty search shows an ordinary toast, not the big one.
        assertEquals("输入查询字符", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_searchNameCode, "孙");
        tap(search, R.id.tvRight);
        ListView found = search.findViewById(R.id.loadmoreList);
        until(() -> found.getAdapter().getCount() > found.getFooterViewsCount());
        // The footer views are subtracted, so exactly one client matches.
        assertEquals(1, found.getAdapter().getCount() - found.getFooterViewsCount());
        found.getAdapter().getView(0, null, found).findViewById(R.id.imgSelectUserRight).performClick();
        search.onBackPressed();
        // The result code is given as RESULT_OK, and only the result intent is taken from the
        // search screen.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        until(select::isFinishing);
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(select).getResultIntent());
        assertEquals("孙蓝", text(card, R.id.tvUserName));
        assertEquals("63000001", text(card, R.id.tvUserDeviceCode));
    }

    // ---- the way there ----

    /** Workbench's on-site card tool, the company picked from the card service's list: the Bluetooth card screen. */
    static BlueToothCardActivity bluetoothCard(HomeActivity home) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView tools = home.findViewById(R.id.grid_tools);
        int at = -1;
        // Keeps the last tool whose type name matches, and stays -1 if none does.
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            if ("现场开卡".equals(((WorkbenchTypeBean) tools.getAdapter().getItem(i)).typeName)) {
                at = i;
            }
        }
        tools.performItemClick(tools.getAdapter().getView(at, null, tools), at, at);
        // Choosing the tool shows a popup list of companies, and the row is picked by its leading
        // code.
        pickCompany("DC01");
        return next(BlueToothCardActivity.class);
    }

    public static void pickCompany(String code) throws InterruptedException {
        pickFromPopup(code);
    }

    /** Taps the row of the popup list shown last that starts with the text. */
    public static void pickFromPopup(String code) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Waits for the newest popup window to be showing before reading its list.
        until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Compares each item's String.valueOf with the prefix and taps only the first match.
            if (String.valueOf(lv.getAdapter().getItem(i)).startsWith(code)) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                // Idling the main looper runs the work the click posted, before the caller goes
                // on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + code);
    }

    static void pickClient(BlueToothCardActivity card) throws Exception {
        pickClient(card, "孙蓝");
    }

    /** Select client: a recently served one, looked up at the card company by its meter. */
    static void pickClient(BlueToothCardActivity card, String name) throws Exception {
        tap(card, R.id.rlSelectUser);
        SelectUserActivity select = next(SelectUserActivity.class);
        ListView list = select.loadmoreList;
        // Waits for the adapter and at least one row beyond the footers.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
        int at = 0;
        // Has no bound, so a name found in no row runs past the end and fails in getView.
        while (!rowText(list, at).contains(name)) {
            at++;
        }
        View row = list.getAdapter().getView(at, null, list);
        row.findViewById(R.id.imgSelectUserRight).performClick();
        until(select::isFinishing);
        // Hands the select screen's result to the card screen, which then looks up the client's
        // card versions.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(select).getResultIntent());
        // the card versions that fit this client's meter (an earlier client's may still be held)
        until(() -> BlueUserInfoBean.getInstance().getBlueCardVersionBeanList() != null
                && !BlueUserInfoBean.getInstance().getBlueCardVersionBeanList().isEmpty()
                && BlueUserInfoBean.getInstance().getBlueCardVersionBeanList().get(0).getMeterVersion().equals(BlueUserInfoBean.getInstance().getRevno()));
    }

    /**
     * The client's card in range, as it answers: the handshake (new-card flag, state), its plain data (number,
     * remark, issue count, kind), its serial, the key challenges, and the data it seals (state, number, remark,
     * count, card gas, meter gas, used gas, version, purchases, all gas).
     */
    public static SimBlueCard blueCard(int kind, int count, int cardGas, int meterGas, int usedGas, int purchases, int allGas) {
        Application app = RuntimeEnvironment.getApplication();
        // The adapter must be on before the SDK service is bound and the card placed.
        BluetoothAdapter.getDefaultAdapter().enable();
        // Registers the binder of a service that Robolectric has set up, so the app's bindService
        // for that component connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothSDKService.class),
                Robolectric.setupService(BluetoothSDKService.class).onBind(null));
        // The card code is padded to 16 characters and encoded into the scan record the card
        // advertises.
        SimBlueCard card = SimBlueCard.place(ADDRESS, BlueTools.encode1(BlueTools.patchHexString(CARD, 16)));
        card.setRecord(0x12, BlueTools.hexStringToByte("0000"));
        // Counts and kinds are written as two hex digits each; for example, count 1 and kind 0x01
        // both give 01.
        card.setRecord(0x02, BlueTools.hexStringToByte(BlueTools.sortToString(CARD) + "01" + String.format("%02X", count) + "00" + String.format("%02X", kind)));
        card.setRecord(0x10, BlueTools.hexStringToByte("A1B2C3630001"));
        card.setRecord(0x14, BlueTools.hexStringToByte("00000001" + "11".repeat(18)));
        card.setRecord(0x16, BlueTools.hexStringToByte("00000001" + "22".repeat(18)));
        card.setRecord(0x18, BlueTools.hexStringToByte("00"));
        // Gas values take eight hex digits and purchases four. For example, count 1, card gas 120,
        // meter gas 30 and used gas 15 give 01, 00000078, 0000001E and 0000000F; purchases 3 and
        // all gas 165 give 0003 and 000000A5.
        card.setRecord(0x04, BlueTools.hexStringToByte("01" + CARD + "01" + String.format("%02X%08X%08X%08X", count, cardGas, meterGas, usedGas)
                + "05" + String.format("%04X%08X", purchases, allGas) + "0".repeat(16)));
        return card;
    }

    /** The phone's scan meets the card: its advertisement reaches the app's scan callback. */
    public static void inRange(SimBlueCard card) throws InterruptedException {
        // Waits until the app has registered a low-energy scan callback, because the advertisement
        // can only be delivered to one.
        until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback()
                .onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(card.address), -50, card.scanRecord());
    }

    /** The text of the app's big toast (ToastAlone.showBigToast) shown last. */
    public static String bigToast() {
        // Reads the text view inside the toast's custom view, so it works only on the app's big
        // toasts.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_toast)).getText().toString();
    }

    /** The texts of a list's row, as it shows it. */
    public static String rowText(ListView list, int position) {
        StringBuilder sb = new StringBuilder();
        // Builds a fresh row view and collects its texts.
        collect(list.getAdapter().getView(position, null, list), sb);
        return sb.toString();
    }

    /**
     * Walks the view tree depth first and adds each TextView's text followed by '|'; for example,
     * rows showing A then B give A|B|. Views that are neither a TextView nor a ViewGroup add
     * nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static String text(Activity a, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void dialogTap(int id) {
        // Taps the button in the newest dialog, then idles the main looper so the work the tap
        // posted runs.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
