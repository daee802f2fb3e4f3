/*
 * Drives the workbench's material screens from a logged-in session and checks both what they show
 * and what the backend store and the device's stock database hold afterwards. The helper material
 * opens the material grid's entry at a position, the same way KnowledgeJobTest's knowledge opens
 * the knowledge grid. The helpers laidOut, shown, row and text are shared with that class for
 * waiting on list rows and reading them. rows and table read the backend store's collections and
 * base-data tables through reflection, and localStock queries material_stock_inventory for a
 * material at a location. Asynchronous answers are awaited with AppSession.until before anything
 * is checked.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.dao.MaterialStockInventoryDao;
import com.pridezo.dataaccess.sample.dao.SvcEmpSampleDao;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.AddModifySampleChapterActivity;
import com.pridezo.emp.ui.mine.QueriesSampleChapterActivity;
import com.pridezo.emp.ui.mine.SampleChapterActivity;
import com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity;
import com.pridezo.stub.backend.Backend;
import com.pridezo.stub.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/** Materials, from Workbench's material grid: stock, applications, search, samples, exceptions, reclaims. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class MaterialsJobTest {

    @After
    public void stop() {
        // Ends the session after each test so that the next login starts fresh.
        AppSession.end();
    }

    @Test
    public void myStockShowsTheStockOfTheUsersOwnLocation() throws Exception {
        HomeActivity home = AppSession.login();
        MyStockIsManyCompanyNoActivity stock = material(home, 0, MyStockIsManyCompanyNoActivity.class);
        AbsListView list = stock.findViewById(R.id.list_stock);
        // hose, lighter pin, valve, and the knobs the location holds for 东城二站
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(text(row(list, 1)).contains("打火针"));
        // the company supplies through SCMS (login saved it under the company id): no class filter
        assertEquals(View.GONE, stock.findViewById(R.id.svcBigList).getVisibility());
    }

    @Test
    public void anApplicationIsMadeListedAndOneAddressedToTheUserIsAgreed() throws Exception {
        HomeActivity home = AppSession.login();
        MaterialSearchActivity search = material(home, 2, MaterialSearchActivity.class);
        AbsListView found = search.findViewById(R.id.list_search_material);
        // The list first fills from its initial load; only then is the empty search tried, so its
        // toast, which equals the search hint string, is checked after the load.
        until(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        tap(search, R.id.tv_rightSearch);
        assertEquals(search.getString(R.string.search_material_hint), ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_searchNameCode, "报警器");
        tap(search, R.id.tv_rightSearch);
        // The typed name gives two results, and row 1 is the one applied for.
        until(() -> found.getAdapter().getCount() == 2);
        View line = row(found, 1);
        line.findViewById(R.id.imgbtn_add).performClick();
        // The row is looked up again before the second tap; the two taps bring the amount to 2, as
        // the applyCount check below expects.
        row(found, 1).findViewById(R.id.imgbtn_add).performClick();
        // relat_check opens the order screen with the chosen materials.
        tap(search, R.id.relat_check);
        ApplyForMaterialOrderActivity order = next(ApplyForMaterialOrderActivity.class);
        // the list and its confirm come with the stock answer
        until(() -> order.findViewById(R.id.tv_btnConfirm).hasOnClickListeners());
        tap(order, R.id.tv_btnConfirm);
        until(order::isFinishing);
        assertEquals("申领物料成功", ShadowToast.getTextOfLatestToast());
        // The newest application is the collection's last record: applicant 1001, supplied from
        // location 2101, with 2.0 of its first material.
        Map<String, Object> made = rows("materialApplies").get(rows("materialApplies").size() - 1);
        assertEquals(1001L, made.get("applyEmpId"));
        assertEquals(2101L, made.get("supplyLocationId"));
        assertEquals(2.0, ((Map<?, ?>) ((List<?>) made.get("materials")).get(0)).get("applyCount"));

        // the records list the new one; the application from a colleague is agreed from the user's stock
        ApplyForRecordActivity records = material(home, 1, ApplyForRecordActivity.class);
        // the user's own page: the page of applications to the user holds a list of the same id, laid out first now and then
        until(() -> !records.getSupportFragmentManager().getFragments().isEmpty() && records.getSupportFragmentManager().getFragments().get(0).getView() != null
                && shown(records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.loadmoreList_record), 3));
        // The same list is taken once it shows three rows; rows 1 and 2 are the records opened
        // below.
        AbsListView mine = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.loadmoreList_record);
        // a loaded run may show the list before its refresh with the new record (and without rows while it refreshes)
        until(() -> shown(mine, 3) && text(row(mine, 1)).contains("东城一站仓库"));
        assertTrue(text(row(mine, 1)).contains("待处理"));
        // Row 1 of the user's own records is still pending, and its details show 0 delivered.
        mine.performItemClick(row(mine, 1), 1, 1);
        ApplyForDetailsActivity pending = next(ApplyForDetailsActivity.class);
        until(() -> shown(pending.findViewById(R.id.list_apply_details), 2));
        // nothing delivered yet
        assertEquals("0", text(row(pending.findViewById(R.id.list_apply_details), 1).findViewById(R.id.tv_meterialActiveNum)).trim());

        // the station's shipment on the road is taken delivery of: it goes into the user's stock
        mine.performItemClick(row(mine, 2), 2, 2);
        ApplyForDetailsActivity shipped = next(ApplyForDetailsActivity.class);
        until(() -> shown(shipped.findViewById(R.id.list_apply_details), 2));
        // btn_sure asks for confirmation in a dialog, and dialogTap presses that dialog's
        // tvConfirm.
        tap(shipped, R.id.btn_sure);
        dialogTap(R.id.tvConfirm);
        until(shipped::isFinishing);
        // Record 1 becomes status 2, and 2.0 of material 3004 now appear in the device stock at
        // location 1001.
        assertEquals(2L, rows("materialApplies").get(1).get("status"));
        assertEquals(2.0, localStock(shipped, "3004", 1001), 0);

        // This switches to the applications addressed to the user; laying out again makes the
        // pager create that page as fragment 1.
        tap(records, R.id.tv_applicationtome);
        laidOut(records);
        View page = records.getSupportFragmentManager().getFragments().get(1).getView();
        until(() -> shown(page.findViewById(R.id.loadmoreList_record), 2));
        AbsListView toMe = page.findViewById(R.id.loadmoreList_record);
        // Row 1 on this page is the colleague's application.
        assertTrue(text(row(toMe, 1)).contains("李娜"));
        toMe.performItemClick(row(toMe, 1), 1, 1);
        ApplyForToMeDetailsActivity asked = next(ApplyForToMeDetailsActivity.class);
        until(() -> shown(asked.findViewById(R.id.list_apply_details), 2));
        tap(asked, R.id.btn_sure);
        dialogTap(R.id.tvConfirm);
        until(asked::isFinishing);
        // Agreeing sets record 0 to status 1, and the user's stock of 3002 at 1001 ends at 16.0.
        assertEquals(1L, rows("materialApplies").get(0).get("status"));
        assertEquals(16.0, localStock(asked, "3002", 1001), 0);
    }

    @Test
    public void aSampleIsAddedFromTheStockPickerAndDeleted() throws Exception {
        HomeActivity home = AppSession.login();
        SampleChapterActivity samples = material(home, 3, SampleChapterActivity.class);
        // llBottom starts the add screen, and tvAdd there opens the stock picker.
        tap(samples, R.id.llBottom);
        AddModifySampleChapterActivity add = next(AddModifySampleChapterActivity.class);
        tap(add, R.id.tvAdd);
        CustomerInformationMaterialActivity picker = next(CustomerInformationMaterialActivity.class);
        laidOut(picker);
        until(() -> shown(picker.findViewById(R.id.rvRight), 1));
        // One tap on row 0's increase picks one unit of that material.
        row(picker.findViewById(R.id.rvRight), 0).findViewById(R.id.iv_increase).performClick();
        tap(picker, R.id.btnOk);
        // Robolectric hands no result back on its own: the picker's result intent is delivered to
        // the add screen, matched to the intent it started the picker with.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        tap(add, R.id.btnConfirm);
        // Confirming with no name is refused with a toast, and nothing is saved yet.
        assertEquals("请输入样章名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ed_sampleName, "入户安检常用");
        tap(add, R.id.btnConfirm);
        until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The sample is saved under location 1001 with one detail row for the picked material.
        Map<String, Object> kept = table("svc_emp_sample").get(0);
        assertEquals("入户安检常用", kept.get("sampleName"));
        assertEquals(1001L, kept.get("storageLocationId"));
        assertEquals(1, table("svc_emp_sample_detail").size());

        // The list screen gets result code 10001 with no data for the add screen it started, after
        // which its list holds the new sample.
        shadowOf(samples).receiveResult(shadowOf(samples).getNextStartedActivityForResult().intent, 10001, null);
        AbsListView list = samples.findViewById(R.id.lv_chapter_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(row(list, 0), 0, 0);
        QueriesSampleChapterActivity one = next(QueriesSampleChapterActivity.class);
        // tvCancel on the sample's screen asks to delete, and the dialog's confirm removes the
        // sample from the store's table.
        tap(one, R.id.tvCancel);
        dialogTap(R.id.tvConfirm);
        until(one::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(table("svc_emp_sample").isEmpty());
    }

    @Test
    public void stockHeldForPreSaleOrdersIsHandedBackToTheUsersLocation() throws Exception {
        HomeActivity home = AppSession.login();
        MaterialExceptionActivity exceptions = material(home, 4, MaterialExceptionActivity.class);
        // The exception list shows the held material before the button is tapped.
        until(() -> shown(exceptions.findViewById(R.id.recyclerview_material), 1));
        assertTrue(text(row(exceptions.findViewById(R.id.recyclerview_material), 0)).contains("打火针"));
        // After the tap, tv_no_data shows in place of the list and the store's block records are
        // gone.
        tap(exceptions, R.id.btnvMaterialException);
        until(() -> exceptions.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertTrue(rows("materialBlocks").isEmpty());
        // the device takes over the stock the server now holds
        until(() -> localStockSafe(exceptions, "3002") == 22.0);
    }

    @Test
    public void aReclaimIsReturnedFromMyStock() throws Exception {
        HomeActivity home = AppSession.login();
        MyStockIsManyCompanyNoActivity stock = material(home, 0, MyStockIsManyCompanyNoActivity.class);
        // The tv_rightSearch label here reads as the reclaim entry and opens the reclaim records.
        assertEquals("我的回收", ((TextView) stock.findViewById(R.id.tv_rightSearch)).getText().toString());
        tap(stock, R.id.tv_rightSearch);
        RecyclingRecordsActivity reclaims = next(RecyclingRecordsActivity.class);
        laidOut(reclaims);
        until(() -> shown(reclaims.findViewById(R.id.list_stock_expandable_huishou), 3));
        AbsListView list = reclaims.findViewById(R.id.list_stock_expandable_huishou);
        // Row 1 of the expandable reclaim list is opened.
        list.performItemClick(row(list, 1), 1, 1);
        RecyclingDetailsActivity detail = next(RecyclingDetailsActivity.class);
        until(() -> shown(detail.findViewById(R.id.lv_recycling_details), 1));
        tap(detail, R.id.button_view1);
        // The dialog's confirm also has the id button_view1, so the same id is tapped first on the
        // screen and then in the dialog.
        dialogTap(R.id.button_view1);
        until(detail::isFinishing);
        assertEquals("回退成功", ShadowToast.getTextOfLatestToast());
        // Reclaim record 0 now has status 2, and 7.0 of material 3001 are in the device stock at
        // 1001.
        assertEquals(2L, rows("materialReclaims").get(0).get("reclaimStatus"));
        assertEquals(7.0, localStock(detail, "3001", 1001), 0);
    }

    @Test
    public void checkedMistakesShowTheAppsMessages() throws Exception {
        HomeActivity home = AppSession.login();
        MyStockIsManyCompanyNoActivity stock = material(home, 0, MyStockIsManyCompanyNoActivity.class);
        // img_check with no material chosen gives the toast and opens nothing.
        tap(stock, R.id.img_check);
        assertEquals("请选择需要申领的物料", ShadowToast.getTextOfLatestToast());

        // more shipped than the colleague asked for is refused on the device; nothing is sent
        ApplyForRecordActivity records = material(home, 1, ApplyForRecordActivity.class);
        tap(records, R.id.tv_applicationtome);
        laidOut(records);
        View page = records.getSupportFragmentManager().getFragments().get(1).getView();
        until(() -> shown(page.findViewById(R.id.loadmoreList_record), 2));
        AbsListView toMe = page.findViewById(R.id.loadmoreList_record);
        toMe.performItemClick(row(toMe, 1), 1, 1);
        ApplyForToMeDetailsActivity asked = next(ApplyForToMeDetailsActivity.class);
        until(() -> shown(asked.findViewById(R.id.list_apply_details), 2));
        // Tapping the actual-count field opens a dialog in which 5 is entered and confirmed.
        row(asked.findViewById(R.id.list_apply_details), 1).findViewById(R.id.tv_meterialActiveNum).performClick();
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_num)).setText("5");
        dialogTap(R.id.tvConfirm);
        tap(asked, R.id.btn_sure);
        dialogTap(R.id.tvConfirm);
        // The check runs on the device: the toast appears, the screen stays open and record 0
        // keeps status 0.
        assertEquals("实际数量不得大于申领数量", ShadowToast.getTextOfLatestToast());
        assertFalse(asked.isFinishing());
        assertEquals(0L, rows("materialApplies").get(0).get("status"));
    }

    @Test
    public void anApplicationForMoreThanAFractionalStockIsAgreedWithTheWholeUnitsHeld() throws Exception {
        HomeActivity home = AppSession.login();
        ApplyForRecordActivity records = material(home, 1, ApplyForRecordActivity.class);
        // the user's location holds 3.6 of the 4 lighter pins 李娜 asks for
        new MaterialStockInventoryDao(records).getWritableDatabase().execSQL(
                "update material_stock_inventory set stock_count = ? where material_id = ? and storage_location_id = ?", new Object[]{3.6, "3002", 1001});
        tap(records, R.id.tv_applicationtome);
        laidOut(records);
        View page = records.getSupportFragmentManager().getFragments().get(1).getView();
        until(() -> shown(page.findViewById(R.id.loadmoreList_record), 2));
        AbsListView toMe = page.findViewById(R.id.loadmoreList_record);
        toMe.performItemClick(row(toMe, 1), 1, 1);
        ApplyForToMeDetailsActivity asked = next(ApplyForToMeDetailsActivity.class);
        until(() -> shown(asked.findViewById(R.id.list_apply_details), 2));
        tap(asked, R.id.btn_sure);
        dialogTap(R.id.tvConfirm);
        until(asked::isFinishing);
        // Only whole units are agreed: 3.6 held gives an actual count of 3.0, below the 4 asked
        // for.
        assertEquals(3.0, ((Map<?, ?>) ((List<?>) rows("materialApplies").get(0).get("materials")).get(0)).get("actualCount"));
        // 3.6 minus 3 leaves 0.6, which is compared within 1e-9 because the subtraction is done in
        // floating point.
        assertEquals(0.6, localStock(asked, "3002", 1001), 1e-9);
    }

    @Test
    public void aBigClassesStockAndASamplesAmountKeepToTheLocationAndSampleAskedFor() throws Exception {
        HomeActivity home = AppSession.login();
        // the hose, filed under big class 2, held at the user's location 1001 and at 李娜's 1002
        android.database.sqlite.SQLiteDatabase db = new MaterialStockInventoryDao(home).getWritableDatabase();
        // Filing the hose under big class 2 and adding 5 of it at location 1002 puts class-2 stock
        // at two locations.
        db.execSQL("update material_info set big_class_id = 2 where material_id = '3001'");
        db.execSQL("insert into material_stock_inventory (storage_location_id, material_id, emp_id, stock_count) values (1002, '3001', 1002, 5)");
        OrderAccessoriesPriceService prices = ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
        // Class ids are passed as a parenthesised list; asking for location 1001 returns that one
        // row and not the row at 1002.
        List<MaterialStockInfo> stock = prices.getMyStockByBigClass("(2)", 1001);
        assertEquals(1, stock.size());
        assertEquals(1001, stock.get(0).storageLocationId);

        // two samples hold the hose; the first one's amount changes
        SvcEmpSampleDao samples = new SvcEmpSampleDao(home);
        EmpSampleDetailMaterial hose = new EmpSampleDetailMaterial();
        hose.materialId = "3001";
        hose.amount = 1;
        // The same material object goes into sample 1 and sample 2 with amount 1.
        samples.insertEmpSampleDetailData(hose, 1, 1001, 0, 11);
        samples.insertEmpSampleDetailData(hose, 2, 1001, 0, 11);
        hose.amount = 3;
        // Updating to amount 3 for sample 1 leaves sample 2's row at 1.0.
        samples.updateEmpSampleDetailCount(hose, 1, 1);
        assertEquals(3.0, samples.getEmpSampleDetailList(1).get(0).amount, 0);
        assertEquals(1.0, samples.getEmpSampleDetailList(2).get(0).amount, 0);
    }

    // ---- helpers ----

    /** Home's Workbench tab, then the material grid's item at that position; the screen it opens. */
    static <T extends Activity> T material(HomeActivity home, int position, Class<T> screen) throws Exception {
        // The Workbench tab is tapped first, so the helper works whichever home tab is showing.
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_material_manager);
        // getChildAt needs the grid's child views to exist; the position is passed as both
        // position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idling runs the click's start of the screen before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        T opened = next(screen);
        laidOut(opened);
        return opened;
    }

    /** The screen measured and laid out (pagers make their pages then). */
    static void laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // The size is a fixed 1080 by 1920, exactly; the idle afterwards runs the work posted
        // during layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the list is on screen (loading views stand in its place meanwhile) with at least that many rows. */
    static boolean shown(View list, int rows) {
        if (list instanceof RecyclerView) {
            // For a RecyclerView the count is getItemCount; a null view is not a RecyclerView, so
            // it falls through to the next line, which returns false for it.
            return ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() >= rows;
        }
        return list != null && ((AbsListView) list).getAdapter() != null && ((AbsListView) list).getAdapter().getCount() >= rows;
    }

    /** The list's row at that position, laid out as the list shows it. */
    static View row(View list, int position) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        }
        // Measuring 1080 by 4000 exactly lays out enough rows for the positions these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // For an AbsListView the child index is the adapter position minus the first visible
        // position: position 2 with position 0 first visible is child 2.
        View v = list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position)
                : ((AbsListView) list).getChildAt(position - ((AbsListView) list).getFirstVisiblePosition());
        // Fails with the position in the message when no view is laid out for that row.
        assertNotNull("no row " + position, v);
        return v;
    }

    /** All the text a view shows. */
    static String text(View v) {
        if (v instanceof TextView) {
            // A TextView, or any subclass of it, gives only its own text.
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // Each child's text is followed by a space and nested groups recurse, so
                // contains() can match text from any view in the row.
                out.append(text(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
            }
        }
        return out.toString();
    }

    /** The latest dialog's button with that id, tapped. */
    static void dialogTap(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is the one shown last; idling afterwards runs the work the click posts.
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A collection the backend stand-in holds. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(String collection) throws Exception {
        // Store.list is fetched by reflection, and setAccessible lets it be invoked whatever its
        // access.
        Method list = Store.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        return (List<Map<String, Object>>) list.invoke(Backend.store(), collection);
    }

    /** A base-data table the stand-in hands out. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> table(String name) throws Exception {
        Method map = Store.class.getDeclaredMethod("map", String.class);
        map.setAccessible(true);
        // The store's "basedata" map holds the tables by name.
        Object rows = ((Map<String, Object>) map.invoke(Backend.store(), "basedata")).get(name);
        // A missing table gives a new empty list, so adding to it changes nothing in the store.
        return rows == null ? new java.util.ArrayList<>() : (List<Map<String, Object>>) rows;
    }

    static double localStockSafe(Activity a, String materialId) {
        try {
            // Any exception becomes -1, so a poll through until keeps waiting instead of failing
            // the test.
            return localStock(a, materialId, 1001);
        } catch (Exception e) {
            return -1;
        }
    }

    static double localStock(Activity a, String materialId, int location) throws Exception {
        MaterialStockInventoryPo po = new MaterialStockInventoryPo();
        po.setMaterialId(materialId);
        po.setStorageLocationId(location);
        List<MaterialStockInventoryPo> found = new MaterialStockInventoryDao(a).findList(po);
        // -1 when no row matches; otherwise only the first matching row's count is read.
        return found.isEmpty() ? -1 : found.get(0).getStockCount().doubleValue();
    }
}
