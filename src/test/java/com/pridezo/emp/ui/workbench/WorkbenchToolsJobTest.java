/*
 * Walks the Workbench tools grid from a logged-in Home screen into each tool's screens, checking
 * both what they show and what the backend data holds after the user acts. Tests reach a tool
 * through tool(), which finds the grid item by its type name, clicks it and takes the screen that
 * opened. Child screens that return a result are bridged back with back(), which feeds the child's
 * result code and intent into the parent. Rows are found by their visible text through rowWith,
 * pick and dialogPick, and saved records are read with MaterialsJobTest.rows and house(). The
 * badge tests use the process-wide BadgeControl singleton, so stop() tears it down and clears its
 * static field before ending the session.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.laidOut;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.row;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.shown;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.OrderBadgeAudioServiceImpl;
import com.pridezo.bussinesslogic.order.service.OrderBadgeAudioService;
import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.ui.workbench.badge.BadgeDetailActivity;
import com.pridezo.emp.ui.workbench.badge.SimBadge;
import com.pridezo.emp.ui.workbench.goldCard.GoldCardDebugActivity;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.special.SelectSpecialTaskActivity;
import com.pridezo.emp.ui.workbench.outdoorsMeter.OutDMeterMasterResultActivity;
import com.pridezo.emp.ui.linkage_box.LinkageBoxCreateActivity;
import com.pridezo.emp.ui.linkage_box.LinkageBoxSearchActivity;
import com.pridezo.emp.ui.linkage_box.SelectBoxAdressActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.workbench.heatingfee.HeatingFeeSearchAddressActivity;
import com.pridezo.emp.ui.workbench.heatingfee.HeatingFeeSearchHouseActivity;
import com.pridezo.emp.ui.workbench.heatingfee.HeatingFeeSearchReasultActivity;
import com.pridezo.emp.ui.alarm.AlarmInfoActivity;
import com.pridezo.emp.ui.alarm.AlarmTestActivity;
import com.pridezo.emp.ui.management_of_the_riser.ManagementOfTheRiserActivity;
import com.pridezo.emp.ui.management_of_the_riser.NewTubeActivity;
import com.pridezo.emp.ui.management_of_the_riser.RelevanceDataActivity;
import com.pridezo.emp.ui.management_of_the_riser.TheRiserChoiceActivity;
import com.pridezo.emp.ui.management_of_the_riser.TubleActivity;
import com.pridezo.emp.ui.order.customer.SearchBuldingsActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageAdressActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageHouseActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchResultActivity;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.ui.sendCardManager.CardDeliveredFragment;
import com.pridezo.emp.ui.sendCardManager.CardUnDeliveredFragment;
import com.pridezo.emp.ui.sendCardManager.SendCardManagerActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** From the Workbench's tools: IoT meter search, risers, ... */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class WorkbenchToolsJobTest {

    @After
    public void stop() throws Exception {
        // the badge link is a process-wide singleton (with this test's scanner and handler): it goes with the test
        BadgeControl.getInstance().exitAct();
        // The link is disconnected before the static reference is dropped, so no connection is
        // left open by an instance that nothing refers to any more.
        BadgeControl.getInstance().disconnect(false);
        // Reflection reaches the private static mBadgeControl field; setting it to null means the
        // next test's getInstance() call does not get this test's instance back from that field.
        java.lang.reflect.Field single = BadgeControl.class.getDeclaredField("mBadgeControl");
        single.setAccessible(true);
        single.set(null, null);
        // The session is ended last, after the badge link is torn down.
        AppSession.end();
    }

    @Test
    public void anIotMeterIsFoundByItsSteelGradeAndAnUnknownOneShowsNoData() throws Exception {
        HomeActivity home = AppSession.login();
        IotMeterSearchActivity search = tool(home, "物联表", IotMeterSearchActivity.class);
        // GS00000 has no meter, so the search stays on this screen and shows the no-data layout
        // instead of opening a result screen.
        type(search, R.id.iot_meter_search_edt_number, "GS00000");
        tap(search, R.id.btn_search);
        // The search answer arrives asynchronously, so the layout's visibility is polled with
        // until rather than asserted at once.
        until(() -> search.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);

        type(search, R.id.iot_meter_search_edt_number, "GS64001");
        tap(search, R.id.btn_search);
        // The second search, for GS64001, opens a result screen; its first row must carry the
        // owner, the address and the searched number together.
        IotMeterSearchResultActivity result = next(IotMeterSearchResultActivity.class);
        ListView meters = result.findViewById(R.id.iot_meter_search_result_lv);
        String shown = text(row(meters, 0));
        // The row's whole text is the assertion message, so a failure shows what the row actually
        // held.
        assertTrue(shown, shown.contains("郑立新") && shown.contains("月坛北小区2号楼2单元201") && shown.contains("GS64001"));
    }

    @Test
    public void housesRelatedToANewRiserAreKeptAndShownInRiserManagement() throws Exception {
        HomeActivity home = AppSession.login();
        NewTubeActivity riser = tool(home, "立管管理", NewTubeActivity.class);
        tap(riser, R.id.tube_name_layout);
        TheRiserChoiceActivity names = next(TheRiserChoiceActivity.class);
        RecyclerView choices = names.findViewById(R.id.tuble_rly);
        // Waits until shown(choices, 2) holds, so the choice rows exist before rowWith searches
        // them.
        until(() -> shown(choices, 2));
        rowWith(choices, "1号立管").findViewById(R.id.tv_item_name).performClick();
        // Robolectric does not deliver activity results by itself, so back hands the choice
        // screen's result to the riser screen, which then shows the picked name.
        back(names, riser);
        assertEquals("1号立管", ((TextView) riser.findViewById(R.id.tv_tuble_name_select)).getText().toString());

        // the houses of 月坛北小区 2号楼 2单元
        tap(riser, R.id.layout_associating_master_data);
        SearchCustomerMessageAdressActivity address = next(SearchCustomerMessageAdressActivity.class);
        tap(address, R.id.rly_house);
        SearchCustomerMessageHouseActivity communities = next(SearchCustomerMessageHouseActivity.class);
        // The community list is picked from without waiting, unlike the building list below, which
        // is loaded only after a community is set.
        pick(communities.findViewById(R.id.lv_num), "月坛北小区");
        back(communities, address);
        address.findViewById(R.id.relat_buld).performClick();
        SearchBuldingsActivity buildings = next(SearchBuldingsActivity.class);
        ListView buildingList = buildings.findViewById(R.id.lv_num);
        // The building list fills only after its load, so the adapter is checked for null and for
        // a count above zero before pick reads it.
        until(() -> buildingList.getAdapter() != null && buildingList.getAdapter().getCount() > 0);
        // pick matches by containment, so "2" takes the first building whose trimmed text contains
        // a 2.
        pick(buildingList, "2");
        back(buildings, address);
        type(address, R.id.et_duanyuan, "2");
        tap(address, R.id.btnCancleOrder);
        RelevanceDataActivity relate = next(RelevanceDataActivity.class);
        laidOut(relate);
        RecyclerView houses = relate.findViewById(R.id.relevance_rly);
        until(() -> shown(houses, 2));
        // Both houses are marked as associated; that makes two, which the edit screen reports
        // below as 2户.
        rowWith(houses, "郑立新").findViewById(R.id.tv_whether_the_association).performClick();
        rowWith(houses, "冯晓").findViewById(R.id.tv_whether_the_association).performClick();
        tap(relate, R.id.bntOk);

        // install position and date, then saved
        TubleActivity edit = next(TubleActivity.class);
        laidOut(edit);
        assertEquals("2户", ((TextView) edit.findViewById(R.id.tv_tuble_name_select2)).getText().toString());
        tap(edit, R.id.cb_install_loaction_yes);
        tap(edit, R.id.rlayout_install_date);
        // The install date is chosen in a popup window rather than a dialog, so its OK button is
        // reached through the application's latest popup and clicked with whatever date the wheel
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.okwheelbutton).performClick();
        tap(edit, R.id.bntOk);
        // Confirms the save in the dialog that bntOk raises; only after that does the riser
        // management screen open.
        MaterialsJobTest.dialogTap(R.id.tvConfirm);
        ManagementOfTheRiserActivity risers = next(ManagementOfTheRiserActivity.class);
        laidOut(risers);
        RecyclerView list = risers.findViewById(R.id.management_of_the_tiser_rly);
        // The management list is awaited before its row for the building is looked up by text.
        until(() -> shown(list, 1));
        String shown = text(rowWith(list, "月坛北小区2号楼"));
        assertTrue(shown, shown.contains("1号立管"));
        // The stored houses are checked directly: both picked houses now carry riser code MR64001
        // and the position set by the yes option tapped above.
        assertEquals("MR64001", house("H64001").get("mainRiserCode"));
        assertEquals("MR64001", house("H64002").get("mainRiserCode"));
        assertEquals("户内", house("H64001").get("mainRiserPosition"));
        assertEquals("户内", house("H64002").get("mainRiserPosition"));
    }

    @Test
    public void anAlarmIsTestedAndItsRecordShownWhileAnOfflineOneIsNot() throws Exception {
        HomeActivity home = AppSession.login();
        AlarmTestActivity test = tool(home, "报警器测试", AlarmTestActivity.class);
        // An empty query gives only a toast asking for the product number, and nothing opens.
        tap(test, R.id.tvQuery);
        assertEquals("请输入报警器产品编号", ShadowToast.getTextOfLatestToast());
        // AL64002 is offline: the info text on this screen reports it and no details screen opens.
        type(test, R.id.etSearch, "AL64002");
        tap(test, R.id.tvQuery);
        TextView info = test.findViewById(R.id.tvInfo);
        until(() -> "当前设备为离线状态，请重试~".equals(info.getText().toString()));

        type(test, R.id.etSearch, "AL64001");
        tap(test, R.id.tvQuery);
        AlarmInfoActivity alarm = next(AlarmInfoActivity.class);
        TextView name = alarm.findViewById(R.id.tvName);
        until(() -> "郑立新".equals(name.getText().toString()));
        assertEquals("月坛北小区2号楼2单元201", ((TextView) alarm.findViewById(R.id.tvAddress)).getText().toString());
        TextView button = alarm.findViewById(R.id.tvTest);
        // The first tap starts the test; the label change to 正式启用 marks that the state has moved
        // on, and the status shows 测试中.
        tap(alarm, R.id.tvTest);
        until(() -> "正式启用".equals(button.getText().toString()));
        assertEquals("测试中", ((TextView) alarm.findViewById(R.id.tvTestStatus)).getText().toString());
        // The second tap comes only after that change; afterwards the record list fills with more
        // than one entry, and its first row shows success.
        tap(alarm, R.id.tvTest);
        ListView records = alarm.findViewById(R.id.lvAlarmStatus);
        until(() -> records.getAdapter().getCount() > 1);
        assertTrue(text(row(records, 0)).contains("成功"));
        // The stored alarm test is tied to house H64001, the house of the alarm that was found.
        assertEquals("H64001", MaterialsJobTest.rows("alarmTests").get(0).get("housePropertyId"));
    }

    @Test
    public void aPaidHeatingAccountsValveIsOpenedFromTheAddressSearch() throws Exception {
        // The heating tool is reached after logging in through switchedOn with the featingFee
        // switch set, rather than through AppSession.login.
        HomeActivity home = switchedOn("featingFee");
        HeatingFeeSearchAddressActivity search = tool(home, "供暖服务", HeatingFeeSearchAddressActivity.class);
        // Choosing a building before a community only gives a toast asking for the community
        // first.
        tap(search, R.id.rl_loudong);
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        tap(search, R.id.rl_house);
        HeatingFeeSearchHouseActivity communities = next(HeatingFeeSearchHouseActivity.class);
        ListView found = communities.findViewById(R.id.lv_num);
        until(() -> found.getAdapter().getCount() > 0);
        pick(found, "月坛北小区");
        // back returns the community pick to the search screen, which is why the building tap then
        // opens the building list instead of the toast.
        back(communities, search);
        tap(search, R.id.rl_loudong);
        SearchBuldingsActivity buildings = next(SearchBuldingsActivity.class);
        ListView buildingList = buildings.findViewById(R.id.lv_num);
        until(() -> buildingList.getAdapter() != null && buildingList.getAdapter().getCount() > 0);
        pick(buildingList, "2");
        back(buildings, search);
        type(search, R.id.et_duanyuan, "2");
        tap(search, R.id.btnCancleOrder);

        HeatingFeeSearchReasultActivity result = next(HeatingFeeSearchReasultActivity.class);
        ListView accounts = result.findViewById(R.id.lv_result);
        // The other account's valve is already open; this is checked before anything is clicked.
        assertTrue(text(rowWith(accounts, "冯晓")).contains("阀门状态：已打开"));
        View paid = rowWith(accounts, "郑立新");
        assertTrue(text(paid).contains("缴费状态：已缴暖费") && text(paid).contains("阀门状态：已关闭"));
        // Clicks the valve control on the paid account whose valve is closed.
        paid.findViewById(R.id.item_heating_fee_search_result_valve_tv).performClick();
        // While waiting, the row is looked up again by name each time instead of reusing paid, so
        // the check reads whatever row view the list shows now.
        until(() -> text(rowWith(accounts, "郑立新")).contains("阀门状态：已打开"));
        // Besides the row text, the stored account's valveStatus must have become Y.
        assertEquals("Y", MaterialsJobTest.rows("heatingAccounts").get(0).get("valveStatus"));
    }

    @Test
    public void aLinkageBoxIsCreatedForARisersHousesAndFoundAgainByItsCode() throws Exception {
        HomeActivity home = AppSession.login();
        LinkageBoxCreateActivity create = tool(home, "联动箱", LinkageBoxCreateActivity.class);
        tap(create, R.id.cl_add_loop_code);
        // Adding a loop before an address only gives a toast, so the address is chosen first.
        assertEquals("请选择联动箱地址", ShadowToast.getTextOfLatestToast());
        tap(create, R.id.cl_loop_address);
        SelectBoxAdressActivity where = next(SelectBoxAdressActivity.class);
        tap(where, R.id.rly_house);
        SearchCustomerMessageHouseActivity communities = next(SearchCustomerMessageHouseActivity.class);
        pick(communities.findViewById(R.id.lv_num), "月坛北小区");
        back(communities, where);
        where.findViewById(R.id.relat_buld).performClick();
        SearchBuldingsActivity buildings = next(SearchBuldingsActivity.class);
        ListView buildingList = buildings.findViewById(R.id.lv_num);
        until(() -> buildingList.getAdapter() != null && buildingList.getAdapter().getCount() > 0);
        pick(buildingList, "2");
        back(buildings, where);
        type(where, R.id.et_details_address, "2号楼东侧");
        tap(where, R.id.btnCancleOrder);
        // The address screen's own result goes back to the create screen, whose address text then
        // joins community and building as 月坛北小区2.
        back(where, create);
        assertEquals("月坛北小区2", ((TextView) create.findViewById(R.id.tv_loop_address)).getText().toString());
        String code = "640010000000000000000001";
        type(create, R.id.et_loop_code, code);
        // a full code is looked up at once; no box has it yet, and the failed lookup clears the loops when it comes back
        until(() -> !(ShadowDialog.getLatestDialog() instanceof CustomProgress) || !ShadowDialog.getLatestDialog().isShowing());

        // loop 1: unit 3, its riser, the riser's houses
        tap(create, R.id.cl_add_loop_code);
        // Picks 回路1 from the dialog list, then confirms it with button_view1; after idling, the
        // loop's row exists in rv_loop.
        dialogPick("回路1");
        dialogOf(R.id.button_view1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView loops = create.findViewById(R.id.rv_loop);
        row(loops, 0).findViewById(R.id.tv_loop_unit).performClick();
        // Unit 3 is picked first because the riser choice that follows is offered for the chosen
        // unit.
        dialogPick("3");
        row(loops, 0).findViewById(R.id.tv_loop_tuble).performClick();
        dialogPick("2号立管");
        // 1户 in the row shows that the riser's houses were filled in after the riser was picked.
        until(() -> text(row(loops, 0)).contains("1户"));
        tap(create, R.id.btnCancleOrder);
        // Saving finishes the create screen; the stored box is read only after that.
        until(create::isFinishing);
        Map<String, Object> box = MaterialsJobTest.rows("linkageBoxes").get(0);
        assertEquals(code, box.get("linkageBoxCode"));
        // The stored box nests its loops under empLoopReqVOs and each loop's houses under
        // empAssociationHouse; riser 2号立管 is stored as MR64002 with the single house H64003.
        Map<String, Object> loop = (Map<String, Object>) ((java.util.List<?>) box.get("empLoopReqVOs")).get(0);
        assertEquals("MR64002", loop.get("mainRiserCode"));
        assertEquals("H64003", ((Map<?, ?>) ((java.util.List<?>) loop.get("empAssociationHouse")).get(0)).get("houseCodeId"));

        // found again by its code
        LinkageBoxCreateActivity again = tool(home, "联动箱", LinkageBoxCreateActivity.class);
        // A fresh create screen from the grid; its right-hand button opens the search by code.
        tap(again, R.id.tvRight);
        LinkageBoxSearchActivity search = next(LinkageBoxSearchActivity.class);
        tap(search, R.id.btn_number);
        type(search, R.id.tv_loop_code, code);
        tap(search, R.id.btnSubmit);
        LinkageBoxCreateActivity details = next(LinkageBoxCreateActivity.class);
        RecyclerView shownLoops = details.findViewById(R.id.rv_loop);
        // The details screen loads the box asynchronously, so its loop list is awaited before the
        // address and the loop row are checked.
        until(() -> shown(shownLoops, 1));
        assertEquals("月坛北小区2", ((TextView) details.findViewById(R.id.tv_loop_address)).getText().toString());
        String shown = text(row(shownLoops, 0));
        assertTrue(shown, shown.contains("2号立管") && shown.contains("1户"));
    }

    @Test
    public void theBadgeIsFoundConnectedShownGivenWifiAndUnbound() throws Exception {
        HomeActivity home = AppSession.login();
        // a recording the badge made for order 50001 (its file kept as "<sn>_<file>" by the order screen)
        OrderBadgeAudioPo recorded = new OrderBadgeAudioPo();
        // The file name joins the badge serial and its recording file with an underscore, matching
        // the serial and file that the SimBadge below is given.
        recorded.setFileName("SN64001_rec64001.wav");
        recorded.setOrderType(1);
        recorded.setWorkerOrderId("50001");
        ((OrderBadgeAudioService) ServiceFactory.getService(OrderBadgeAudioServiceImpl.class)).addData(recorded);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is enabled here, unlike in the declined-Bluetooth test, so no enable prompt is
        // expected and the search can run.
        shadowOf(adapter).setEnabled(true);
        // The simulated badge sits on a remote device with a fixed address, a name, a serial and a
        // recording file; the test later reads its wifi and password fields.
        SimBadge badge = new SimBadge(adapter.getRemoteDevice("AA:BB:CC:64:00:01"), "智慧工牌64001", "SN64001", "rec64001.wav");

        BadgeDetailActivity screen = tool(home, "智慧工牌", BadgeDetailActivity.class);
        // five seconds of search find the badge; the user picks it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        dialogPick("智慧工牌64001");
        // connect() is called only after the badge is picked; the screen's serial text is then
        // awaited as the sign of the connection.
        badge.connect();
        until(() -> "SN64001".equals(((TextView) screen.findViewById(R.id.tv_badge_detail_id)).getText().toString()));
        assertEquals("已连接", ((LabelView1) screen.findViewById(R.id.labelview_badge_detail_connect)).getText());
        assertEquals("未录音", ((TextView) screen.findViewById(R.id.tv_badge_detail_state)).getText().toString());
        RecyclerView audio = screen.findViewById(R.id.rv_badge_detail_au);
        until(() -> shown(audio, 1));
        assertTrue(text(row(audio, 0)).contains("WO00050001"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_badge_detail_audio_no_data).getVisibility());

        // the badge's Wi-Fi: its name and password
        screen.findViewById(R.id.labelview_badge_detail_wifi).performClick();
        // The Wi-Fi form is an AlertDialog, so its fields are found by hint inside its decor view
        // rather than by id.
        android.app.AlertDialog wifi = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) withHint(wifi.getWindow().getDecorView(), "WiFi名称")).setText("badge-wifi");
        ((android.widget.EditText) withHint(wifi.getWindow().getDecorView(), "WiFi密码")).setText("wifi6400");
        // The positive button sends the values; after idling, the simulated badge must hold the
        // exact name and password typed in.
        wifi.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("badge-wifi", badge.wifi);
        assertEquals("wifi6400", badge.password);

        // unbound: disconnected, and the badge is forgotten
        tap(screen, R.id.tvRight);
        // Confirms the unbind in the dialog that the right-hand button raises.
        MaterialsJobTest.dialogTap(R.id.tvConfirm);
        assertEquals("未连接", ((LabelView1) screen.findViewById(R.id.labelview_badge_detail_connect)).getText());
        // The saved badge address is the empty string afterwards, and the audio list falls back to
        // its no-data text.
        assertEquals("", com.pridezo.lib.utils.SpUtil.getShareData("badge_address"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_badge_detail_audio_no_data).getVisibility());
    }

    @Test
    public void declinedBluetoothLeavesNoStateReceiverBehind() throws Exception {
        HomeActivity home = AppSession.login();
        // With Bluetooth off, the screen asks first; tv_right in that dialog is the choice to turn
        // it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BadgeDetailActivity screen = tool(home, "智慧工牌", BadgeDetailActivity.class);
        // Bluetooth is off: "open now", then the system prompt is declined
        MaterialsJobTest.dialogTap(R.id.tv_right);
        // The enable request goes out through startActivityForResult, so it is taken from the
        // activity's started-for-result queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.getAction());
        // Feeds RESULT_CANCELED back as the system prompt's answer, as if the user declined.
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the decline, no receiver registered with the application still matches
        // ACTION_STATE_CHANGED.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new android.content.Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).isEmpty());
    }

    @Test
    public void aGoldCardMetersRecordIsShownForItsSteelGradeAndAnUnknownOneSaysSo() throws Exception {
        HomeActivity home = AppSession.login();
        GoldCardDebugActivity debug = tool(home, "金卡表", GoldCardDebugActivity.class);
        // JK00000 shows the empty tip; JK64002 then shows the info block with the tip hidden, so a
        // found result replaces an earlier empty one.
        type(debug, R.id.edt_number, "JK00000");
        tap(debug, R.id.btn_search);
        until(() -> debug.findViewById(R.id.tv_empty_tip).getVisibility() == View.VISIBLE);
        type(debug, R.id.edt_number, "JK64002");
        tap(debug, R.id.btn_search);
        until(() -> debug.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, debug.findViewById(R.id.tv_empty_tip).getVisibility());
        assertEquals("冯晓", ((TextView) debug.findViewById(R.id.tv_user_name_value)).getText().toString());
        assertEquals("￥ 128.50", ((TextView) debug.findViewById(R.id.tv_be_left)).getText().toString());
        assertEquals("开阀", ((TextView) debug.findViewById(R.id.tv_status_value)).getText().toString());
    }

    @Test
    public void theOutdoorMetersOfAnAddressAreListedForPhotos() throws Exception {
        // Logs in with the outMeterPhoto switch set; that is how the tools grid is reached in this
        // test.
        HomeActivity home = switchedOn("outMeterPhoto");
        SelectSpecialTaskActivity filter = tool(home, "户外表拍照", SelectSpecialTaskActivity.class);
        tap(filter, R.id.tv_sure);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        // Confirming without a community gives a toast and starts no screen.
        assertEquals(null, shadowOf(filter).peekNextStartedActivity());
        GridView communities = filter.findViewById(R.id.gridview_district);
        View hepingli = rowWith(communities, "和平里小区");
        // The click passes the row's child index as position and 0 as id; the building grid is
        // filled only after the community is clicked.
        communities.performItemClick(hepingli, communities.indexOfChild(hepingli), 0);
        GridView buildings = filter.findViewById(R.id.gridview_building);
        View three = rowWith(buildings, "3");
        buildings.performItemClick(three, buildings.indexOfChild(three), 0);
        tap(filter, R.id.tv_sure);
        OutDMeterMasterResultActivity result = next(OutDMeterMasterResultActivity.class);
        ListView houses = result.findViewById(R.id.lv_data);
        String shown = text(rowWith(houses, "赵丽"));
        assertTrue(shown, shown.contains("拍照状态：未拍照"));
    }

    @Test
    public void theSendCardTabsEachShowTheirOwnList() throws Exception {
        AppSession.login();
        // Built directly with Robolectric, not reached through the tools grid.
        SendCardManagerActivity cards = org.robolectric.Robolectric.buildActivity(SendCardManagerActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pages = cards.findViewById(R.id.xvpContainer);
        tap(cards, R.id.tv_undelivered);
        assertTrue(cards.findViewById(R.id.tv_undelivered).isSelected());
        // The shown fragment is checked by asking the adapter for the item at the pager's current
        // index after each tab tap.
        assertEquals(CardUnDeliveredFragment.class, ((VPFragmentAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getClass());
        tap(cards, R.id.tv_delivered);
        assertTrue(cards.findViewById(R.id.tv_delivered).isSelected());
        assertEquals(CardDeliveredFragment.class, ((VPFragmentAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getClass());
    }

    // ---- helpers ----

    /** The company turns that switch on for the user, who then logs in and reaches Home. */
    static HomeActivity switchedOn(String flag) throws Exception {
        // begin runs before the user rows are changed, so the flag is already set on the stored
        // user when submitLogin runs.
        AppSession.begin();
        for (Map<String, Object> user : MaterialsJobTest.rows("users")) {
            // Only rows whose logonName equals AppSession.USER get the flag, set to 1L inside
            // their wholeSwitchSetting map.
            if (AppSession.USER.equals(user.get("logonName"))) {
                ((Map<String, Object>) user.get("wholeSwitchSetting")).put(flag, 1L);
            }
        }
        AppSession.submitLogin(AppSession.USER);
        // After login the FirstDownloadActivity screen comes before Home, so it is taken first.
        next(FirstDownloadActivity.class);
        return next(HomeActivity.class);
    }

    /** Home's Workbench tab, then the tools grid's item of that name; the screen it opens. */
    static <T extends Activity> T tool(HomeActivity home, String name, Class<T> screen) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_tools);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matches WorkbenchTypeBean.typeName exactly, so the names passed in are the grid's
            // display names; if no item matches, an AssertionError names the tool.
            if (name.equals(((WorkbenchTypeBean) grid.getAdapter().getItem(i)).typeName)) {
                // The clicked view is one freshly built by getView instead of a laid-out child, so
                // the item does not need to be on screen.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                T opened = next(screen);
                // laidOut is applied to the opened screen before it is handed back, so callers can
                // read its views at once.
                laidOut(opened);
                return opened;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** The list's row that shows the text. */
    static View rowWith(View list, String shows) {
        // The count comes from the RecyclerView's adapter or else the AbsListView's; any other
        // view type fails the cast.
        int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View v = row(list, i);
            // The first row whose text contains the string wins, so a short string can match an
            // earlier row; for example "2" matches any row whose text holds a 2.
            if (text(v).contains(shows)) {
                return v;
            }
        }
        // The failure message includes the whole list's text, which shows what was there instead.
        throw new AssertionError("no row shows " + shows + " in " + text(list));
    }

    /** Taps the list's item whose name is that text. */
    static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item's view is built from the adapter and its text is trimmed before matching
            // by containment, so items need not be on screen.
            if (text(list.getAdapter().getView(i, null, list)).trim().contains(name)) {
                // The click passes a null view, with i as both position and id.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Waits for a dialog on screen whose list shows the text, and taps that row. */
    static void dialogPick(String shows) throws InterruptedException {
        // A one-slot array lets the lambda keep the row it found, since a lambda cannot assign a
        // local variable.
        View[] hit = new View[1];
        // until keeps retrying while dialogRow returns null, which covers a dialog or list that
        // has not appeared yet.
        until(() -> (hit[0] = dialogRow(shows)) != null);
        hit[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id in the dialog on screen that holds one. */
    static View dialogOf(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the latest back, so the newest showing dialog that holds
        // the id wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static View dialogRow(String shows) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // A hidden dialog gives null and is skipped; a showing one uses its recyclerview list
            // when present, and otherwise rv_center_list.
            View list = !dialogs.get(i).isShowing() ? null : dialogs.get(i).findViewById(R.id.recyclerview) != null
                    ? dialogs.get(i).findViewById(R.id.recyclerview) : dialogs.get(i).findViewById(R.id.rv_center_list);
            // A list without an adapter yet is skipped, so the caller's wait simply tries again.
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                for (int r = 0; r < ((RecyclerView) list).getAdapter().getItemCount(); r++) {
                    View v = row(list, r);
                    if (text(v).contains(shows)) {
                        return v;
                    }
                }
            }
        }
        // Null here means no showing dialog lists the text yet.
        return null;
    }

    /** The text field that shows that hint. */
    static View withHint(View v, String hint) {
        // Depth-first search; String.valueOf turns a null hint into "null", so a field without a
        // hint never matches a real hint.
        if (v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint()))) {
            return v;
        }
        // The loop condition checks for a ViewGroup first, so a plain view ends the search without
        // any cast.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = withHint(((android.view.ViewGroup) v).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        // Null means that no view under v shows the hint.
        return null;
    }

    /** The child screen's result handed back to the screen that started it. */
    static void back(Activity from, Activity to) {
        // The child's own intent stands in as the request's data, together with its result code
        // and result intent; idling then runs what the parent does with that result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A house as the stand-in keeps it. */
    static Map<String, Object> house(String id) throws Exception {
        // Scans each customer's housePropertyInfoList for the house id and returns that map
        // itself, so the test reads the values exactly as stored.
        for (Map<String, Object> c : MaterialsJobTest.rows("customers")) {
            for (Object h : (java.util.List<?>) c.get("housePropertyInfoList")) {
                if (id.equals(((Map<?, ?>) h).get("housePropertyId"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> house = (Map<String, Object>) h;
                    return house;
                }
            }
        }
        // An unknown id fails with an AssertionError that names it.
        throw new AssertionError("no house " + id);
    }
}
