/*
 * Runs Workbench tools through the app's own screens against the backend store: the 立管阀 facility
 * editor (creating, finding, editing and removing riser valves), its address picker and building
 * search, and the 技术手段 screen. Tests open a tool, walk pickers with the helpers below, then check
 * screen text, toasts, finished screens and rows under "riserValves" or "technicalMeansRecords".
 * newValve yields a filled new-valve editor with confirm enabled; choose, popupList and listPick
 * cover the three picker kinds; tapRow spaces list taps. AppSession.end runs after each test.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.row;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.rows;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.shown;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.back;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.dialogOf;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.dialogPick;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.pick;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.rowWith;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.customer.SearchBuldingsActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageAdressActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageHouseActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityMessageEditorActivity;
import com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest;
import com.pridezo.emp.ui.workbench.riservalve.ChooseCommunityActivity;
import com.pridezo.emp.ui.workbench.riservalve.QueryRiserValveActivity;
import com.pridezo.emp.ui.workbench.riservalve.RiserValveInformationActivity;
import com.pridezo.emp.ui.workbench.riservalve.SelectionAddressForRiserValveActivity;
import com.pridezo.emp.ui.workbench.technicalMeans.MasterDataSelectActivity;
import com.pridezo.emp.ui.workbench.technicalMeans.TechnicalMeansActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** From the Workbench: riser valves in the facility editor (created, found, edited), technical means. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class FacilityEditorJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aRiserValveCreatedInTheFacilityEditorIsKeptAndFoundAgainByItsNumber() throws Exception {
        HomeActivity home = AppSession.login();
        FacilityMessageEditorActivity editor = newValve(home, "RV64009");
        // The install date as first shown, kept to compare with the reopened editor's form.
        String installed = ((TextView) editor.findViewById(R.id.tv_install_date)).getText().toString();
        tap(editor, R.id.btn_confirm);
        // The save counts as done only once the editor finishes, so the store is read after that.
        until(editor::isFinishing);
        Map<String, Object> kept = Backend.store().first("riserValves", "facilityNumber", "RV64009");
        // The main riser code is stored even though newValve types none in the editor.
        assertEquals("MR64002", kept.get("mainRiserCode"));
        assertEquals("20米", kept.get("pipeLength"));

        // the editor's 查询: found by its number
        FacilityMessageEditorActivity again = tool(home, "立管阀", FacilityMessageEditorActivity.class);
        // Here tvRight is the editor's query action; on an editor opened for an existing valve the
        // same view reads 拆除.
        tap(again, R.id.tvRight);
        QueryRiserValveActivity query = next(QueryRiserValveActivity.class);
        type(query, R.id.tv_loop_code, "RV64009");
        tap(query, R.id.btn_sure);
        RecyclerView found = next(RiserValveInformationActivity.class).findViewById(R.id.rview_information_riser);
        // Waits for the search result before its row's text is read.
        until(() -> shown(found, 1));
        String shown = text(row(found, 0));
        assertTrue(shown, shown.contains("RV64009") && shown.contains("月坛北小区2号楼3单元2号立管"));

        // opened again: the picked day kept (shown with its time), so it can be confirmed at once
        tapRow(row(found, 0));
        FacilityMessageEditorActivity reopened = next(FacilityMessageEditorActivity.class);
        // The reopened editor shows the date with its dots turned into dashes and a midnight time
        // added, and confirm then enables without choosing a date again.
        assertEquals(installed.replace('.', '-') + " 00:00:00", ((TextView) reopened.findViewById(R.id.tv_install_date)).getText().toString());
        until(() -> reopened.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void aScannedCodeIsTheNumberTheNewRiserValveIsKeptUnder() throws Exception {
        // the scanner hands back "number,IMEI": the number alone becomes the valve's
        FacilityMessageEditorActivity editor = newValve(AppSession.login(), "RV64099");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(editor, R.id.iv_bianhao_scan);
        // The scan button starts another activity rather than scanning in place; its intent is
        // taken so that a result can be sent back.
        android.content.Intent scan = AppSession.nextIntent();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result replaces the typed RV64099: the part before the comma becomes the
        // number, and no row is kept under the typed one.
        shadowOf(editor).receiveResult(scan, Activity.RESULT_OK, new android.content.Intent().putExtra("result", "RV64013,860000000064013"));
        tap(editor, R.id.btn_confirm);
        until(editor::isFinishing);
        assertEquals("MR64002", Backend.store().first("riserValves", "facilityNumber", "RV64013").get("mainRiserCode"));
        assertEquals(null, Backend.store().first("riserValves", "facilityNumber", "RV64099"));
    }

    @Test
    public void aRiserValveFoundAtItsAddressIsEditedAndShownWithItsNewLength() throws Exception {
        HomeActivity home = AppSession.login();
        FacilityMessageEditorActivity create = tool(home, "立管阀", FacilityMessageEditorActivity.class);
        tap(create, R.id.tvRight);
        QueryRiserValveActivity query = next(QueryRiserValveActivity.class);
        tap(query, R.id.btn_address);
        // Community, building and unit each open the choose list in turn; the riser comes from a
        // popup instead.
        choose(query, R.id.rly_xiaoqu, "月坛北小区");
        choose(query, R.id.relat_buld, "2");
        choose(query, R.id.rly_unit, "3");
        tap(query, R.id.rly_riser);
        pick(popupList(), "2号立管");
        tap(query, R.id.btn_sure);
        RiserValveInformationActivity info = next(RiserValveInformationActivity.class);
        RecyclerView found = info.findViewById(R.id.rview_information_riser);
        until(() -> shown(found, 1));
        // tapRow rather than performClick, so the tap soon after the search is not dropped.
        tapRow(rowWith(found, "RV64001"));

        FacilityMessageEditorActivity editor = next(FacilityMessageEditorActivity.class);
        // The existing valve opens with its stored length of 10米, which the edit changes.
        assertEquals("10米", ((TextView) editor.findViewById(R.id.tv_ai_riser_length)).getText().toString());
        listPick(editor, R.id.rly_ai_riser_length, "20米");
        until(() -> editor.findViewById(R.id.btn_confirm).isEnabled());
        tap(editor, R.id.btn_confirm);
        until(editor::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = Backend.store().first("riserValves", "facilityNumber", "RV64001");
        assertEquals("20米", kept.get("pipeLength"));
        // The length is kept twice: with its unit in pipeLength and as the bare number in
        // registeredPipeLength.
        assertEquals("20", kept.get("registeredPipeLength"));

        // opened again from the list: the new length
        tapRow(rowWith(found, "RV64001"));
        FacilityMessageEditorActivity reopened = next(FacilityMessageEditorActivity.class);
        assertEquals("20米", ((TextView) reopened.findViewById(R.id.tv_ai_riser_length)).getText().toString());
    }

    @Test
    public void aTechnicalMeansWithItsPhotoIsAppliedToTheHousesOfAPickedLabel() throws Exception {
        SafetyCheckJobTest.device();
        HomeActivity home = AppSession.login();
        TechnicalMeansActivity means = tool(home, "技术手段", TechnicalMeansActivity.class);
        ViewGroup tabs = means.findViewById(R.id.technical_means_content_xlayout);
        // The tab is found among the tab layout's direct children by its text.
        rowIn(tabs, "粘贴随黄线").performClick();
        tap(means, R.id.llayout_technical_means_lable_and_displacement_content);
        View popup = popup(R.id.popupwindow_multiple_bottom_lv);
        pick(popup.findViewById(R.id.popupwindow_multiple_bottom_lv), "安检不合格");
        // The multi-choice popup's confirm copies the picked label onto the screen.
        popup.findViewById(R.id.popupwindow_multiple_tv).performClick();
        assertEquals("安检不合格", ((TextView) means.findViewById(R.id.tv_technical_means_lable_and_displacement_content)).getText().toString());

        // the houses of 月坛北小区 2号楼 carrying that label
        tap(means, R.id.rlayout_technical_means_master_data);
        SearchCustomerMessageAdressActivity address = next(SearchCustomerMessageAdressActivity.class);
        tap(address, R.id.rly_house);
        SearchCustomerMessageHouseActivity communities = next(SearchCustomerMessageHouseActivity.class);
        pick(communities.findViewById(R.id.lv_num), "月坛北小区");
        back(communities, address);
        address.findViewById(R.id.relat_buld).performClick();
        SearchBuldingsActivity buildings = next(SearchBuldingsActivity.class);
        ListView buildingList = buildings.findViewById(R.id.lv_num);
        until(() -> buildingList.getAdapter() != null && buildingList.getAdapter().getCount() > 0);
        pick(buildingList, "2");
        back(buildings, address);
        // This button leads on to house selection for the chosen community and building.
        tap(address, R.id.btnCancleOrder);
        MasterDataSelectActivity select = next(MasterDataSelectActivity.class);
        RecyclerView houses = select.findViewById(R.id.master_data_select_rview);
        // Both houses of 2号楼 that carry the label must show before they are selected.
        until(() -> shown(houses, 2));
        tap(select, R.id.tvRight);
        tap(select, R.id.bntOk);
        back(select, address);
        back(address, means);
        // The screen shows the number of selected houses after the label text.
        assertTrue(((TextView) means.findViewById(R.id.tv_technical_means_master_data_content)).getText().toString().contains("安检不合格2户"));

        // a photo of it, then submitted
        photo(means);
        tap(means, R.id.bnt_submit);
        until(means::isFinishing);
        Map<String, Object> record = rows("technicalMeansRecords").get(0);
        assertEquals("粘贴随黄线", record.get("technicalMeansName"));
        assertTrue(String.valueOf(record.get("houseCodeIds")), record.get("houseCodeIds").toString().contains("H64001")
                && record.get("houseCodeIds").toString().contains("H64002"));
        // The photo must be stored as a non-empty value after the camera step.
        assertTrue(!String.valueOf(record.get("technicalMeansPic")).isEmpty());
    }

    @Test
    public void aRiserValveTakenDownLeavesThePlatformAndTheMasterData() throws Exception {
        FacilityMessageEditorActivity create = tool(AppSession.login(), "立管阀", FacilityMessageEditorActivity.class);
        tap(create, R.id.tvRight);
        QueryRiserValveActivity query = next(QueryRiserValveActivity.class);
        type(query, R.id.tv_loop_code, "RV64001");
        tap(query, R.id.btn_sure);
        RecyclerView found = next(RiserValveInformationActivity.class).findViewById(R.id.rview_information_riser);
        until(() -> shown(found, 1));
        tapRow(rowWith(found, "RV64001"));
        FacilityMessageEditorActivity editor = next(FacilityMessageEditorActivity.class);
        assertEquals("拆除", ((TextView) editor.findViewById(R.id.tvRight)).getText().toString());
        tap(editor, R.id.tvRight);
        // Removal is confirmed through the right button of the dialog that holds button_view2.
        dialogOf(R.id.button_view2).findViewById(R.id.tv_right).performClick();
        until(editor::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // RV64001 was the only stored valve, so removing it leaves none.
        assertEquals(0, rows("riserValves").size());
    }

    @Test
    public void aRiserValveNumberAlreadyRegisteredIsRefusedAndTheEditorStaysOpen() throws Exception {
        FacilityMessageEditorActivity editor = newValve(AppSession.login(), "RV64001");
        tap(editor, R.id.btn_confirm);
        // The refusal arrives as a toast while the editor stays open, and the store keeps just its
        // one valve.
        until(() -> "立管阀编号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!editor.isFinishing());
        assertEquals(1, rows("riserValves").size());
    }

    @Test
    public void theAddressPickerAsksForEachLevelInTurnAndAnUnknownNumberFindsNoValve() throws Exception {
        HomeActivity home = AppSession.login();
        FacilityMessageEditorActivity editor = tool(home, "立管阀", FacilityMessageEditorActivity.class);
        // Confirm starts disabled on an empty editor.
        assertTrue(!editor.findViewById(R.id.btn_confirm).isEnabled());
        tap(editor, R.id.rly_address);
        SelectionAddressForRiserValveActivity where = next(SelectionAddressForRiserValveActivity.class);
        // Levels must be chosen in order: riser before community, and unit before building, each
        // refused with a toast.
        tap(where, R.id.rly_riser);
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        tap(where, R.id.rly_unit);
        assertEquals("请先选择楼栋", ShadowToast.getTextOfLatestToast());

        // The query is reached from the editor itself, with the picker still open above it.
        tap(editor, R.id.tvRight);
        QueryRiserValveActivity query = next(QueryRiserValveActivity.class);
        type(query, R.id.tv_loop_code, "RV00000");
        tap(query, R.id.btn_sure);
        RiserValveInformationActivity info = next(RiserValveInformationActivity.class);
        // An unknown number shows the no-data layout and its message rather than an empty list.
        until(() -> info.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals("暂未查询到立管阀~", ((TextView) info.findViewById(R.id.no_data_message_info)).getText().toString());
    }

    @Test
    public void labelsConfirmedWithNonePickedAskForOne() throws Exception {
        TechnicalMeansActivity means = tool(AppSession.login(), "技术手段", TechnicalMeansActivity.class);
        tap(means, R.id.llayout_technical_means_lable_and_displacement_content);
        View popup = popup(R.id.popupwindow_multiple_tv);
        // Confirmed at once with no label checked.
        popup.findViewById(R.id.popupwindow_multiple_tv).performClick();
        assertEquals("请选择关联任务状态！", ShadowToast.getTextOfLatestToast());
        // The popup stays open and the screen's label text stays empty.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("", ((TextView) means.findViewById(R.id.tv_technical_means_lable_and_displacement_content)).getText().toString());
    }

    @Test
    public void aBuildingSearchClearedAgainShowsAllTheCommunitysBuildings() throws Exception {
        FacilityMessageEditorActivity editor = tool(AppSession.login(), "立管阀", FacilityMessageEditorActivity.class);
        tap(editor, R.id.rly_address);
        SelectionAddressForRiserValveActivity where = next(SelectionAddressForRiserValveActivity.class);
        tap(where, R.id.rly_service_station);
        pick(popupList(), "东城一站");
        choose(where, R.id.rly_house, "和平里小区");
        tap(where, R.id.rly_building);
        ChooseCommunityActivity list = next(ChooseCommunityActivity.class);
        RecyclerView buildings = list.findViewById(R.id.rview_choose_community);
        until(() -> shown(buildings, 2));
        // Filtering by "5" narrows the two buildings, 3 and 5, down to one.
        type(list, R.id.et_searchNameCode, "5");
        tap(list, R.id.tv_search);
        until(() -> buildings.getAdapter().getItemCount() == 1);
        // the keyword cleared and searched again: both buildings, 3 and 5
        type(list, R.id.et_searchNameCode, "");
        tap(list, R.id.tv_search);
        // Searching with an empty keyword shows all buildings again rather than none.
        assertEquals(2, buildings.getAdapter().getItemCount());
        rowWith(buildings, "3");
    }

    // ---- helpers ----

    /** The Workbench's 立管阀: the facility editor filled for a new riser valve at 月坛北小区 2号楼 3单元's 2号立管. */
    static FacilityMessageEditorActivity newValve(HomeActivity home, String number) throws Exception {
        FacilityMessageEditorActivity editor = tool(home, "立管阀", FacilityMessageEditorActivity.class);
        tap(editor, R.id.rly_address);
        SelectionAddressForRiserValveActivity where = next(SelectionAddressForRiserValveActivity.class);
        tap(where, R.id.rly_service_station);
        // The service station popup comes before the community, building and unit lists.
        pick(popupList(), "东城一站");
        choose(where, R.id.rly_house, "月坛北小区");
        choose(where, R.id.rly_building, "2");
        choose(where, R.id.rly_unit, "3");
        tap(where, R.id.rly_riser);
        pick(popupList(), "2号立管");
        tap(where, R.id.btnSelectionAddress);
        back(where, editor);
        // The address line joins the picked labels with no separators: 月坛北小区 + 2 + 3 + 2号立管 gives
        // 月坛北小区232号立管.
        assertEquals("月坛北小区232号立管", ((TextView) editor.findViewById(R.id.tv_address)).getText().toString());

        type(editor, R.id.et_bianhao_number, number);
        tap(editor, R.id.rly_install_date);
        // The wheel popup's OK takes the day it opens on, so no date is chosen by hand.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.okwheelbutton).performClick();
        tap(editor, R.id.tv_baoxiu_no);
        listPick(editor, R.id.rly_ai_riser_length, "20米");
        listPick(editor, R.id.rly_ai_riser_caliber, "32毫米");
        // Confirm enables only once the screen accepts all the fields set above, so the wait holds
        // until then.
        until(() -> editor.findViewById(R.id.btn_confirm).isEnabled());
        return editor;
    }

    /** The popup list on screen, once it shows. */
    static ListView popupList() throws InterruptedException {
        return popup(R.id.lv).findViewById(R.id.lv);
    }

    /** Waits for a popup on screen that holds that view; its content. */
    static View popup(int id) throws InterruptedException {
        // Polls until the newest popup is showing and holds the view, since an older popup may
        // still be the latest one at first.
        until(() -> {
            android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() && w.getContentView().findViewById(id) != null;
        });
        // The latest popup is read again after the wait rather than kept from inside it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** That row of the address screen opens the community/building/unit list; the named item picked and handed back. */
    static void choose(Activity from, int rowId, String name) throws Exception {
        tap(from, rowId);
        ChooseCommunityActivity list = next(ChooseCommunityActivity.class);
        RecyclerView items = list.findViewById(R.id.rview_choose_community);
        // Waits for the list to load before the named row is looked up and tapped.
        until(() -> shown(items, 1));
        tapRow(rowWith(items, name));
        back(list, from);
    }

    /** A list row tapped a second after the last tap (the lists drop a quick second tap). */
    static void tapRow(View row) {
        // Moving the main looper's clock on by a second is what lets this tap count; idling
        // afterwards runs the work the click posts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** That row's bottom list: the item picked and confirmed. */
    static void listPick(Activity screen, int rowId, String item) throws Exception {
        tap(screen, rowId);
        dialogPick(item);
        // The dialog holding button_view1 carries the confirm; the looper is idled so the picked
        // value reaches the screen's row.
        dialogOf(R.id.button_view1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first direct child whose text contains the string; no match fails the test.
     */
    static View rowIn(ViewGroup group, String shows) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text(group.getChildAt(i)).contains(shows)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + shows);
    }

    /** The photo grid's adder, then the system camera's picture, shown once the screen has made it ready. */
    static void photo(TechnicalMeansActivity means) throws Exception {
        com.pridezo.emp.common.layout.IncrementLayout grid = means.findViewById(R.id.technical_means_imge_layout);
        // The grid's adder is reached through reflection on its declared field, and clicking it
        // starts the photo flow.
        java.lang.reflect.Field adder = grid.getClass().getDeclaredField("mAdder");
        adder.setAccessible(true);
        ((View) adder.get(grid)).performClick();
        SafetyCheckJobTest.camera(means);
        // Waits until the grid holds exactly one picture path.
        until(() -> grid.getPathList().size() == 1);
    }
}
