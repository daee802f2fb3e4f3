/*
 * Opens each entry of the workbench's knowledge grid from a logged-in session and checks what the
 * screens show from the downloaded data and the backend store. The static helper knowledge taps
 * the Workbench tab, clicks the grid entry at a position, idles the main looper and returns the
 * opened screen laid out. Positions 0 to 4 reach the service prices, accessory prices,
 * rectification measures, video center and document center. Rows and their text are read with
 * MaterialsJobTest's row, text and laidOut helpers. The document tests also read the intent the
 * app starts and the store's counters and browse records.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.laidOut;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.row;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.workbench.document.DocumentCenterActivity;
import com.pridezo.emp.ui.workbench.document.DocumentCenterFrag;
import com.pridezo.emp.ui.workbench.video.VideoCenterActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From Workbench's knowledge grid: service and accessory prices, rectification measures, videos, documents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class KnowledgeJobTest {

    @After
    public void stop() {
        // Ends the logged-in session after each test so that the next login starts fresh.
        AppSession.end();
    }

    @Test
    public void thePriceListsAndTheRectificationMeasuresBrowseAndSearchTheDownloadedData() throws Exception {
        HomeActivity home = AppSession.login();
        // services: the first big class's items with their prices; a search by name, and an empty one refused
        ServicePriceActivity services = knowledge(home, 0, ServicePriceActivity.class);
        // The row's text joins all of its views, so the item name is looked for anywhere in the
        // row.
        assertTrue(text(row(services.findViewById(R.id.list_accessories_info), 0)).contains("入户安检"));
        // The search box is focused and the search is then tapped while the box is empty, which
        // gives the refusal toast and runs no search.
        tap(services, R.id.et_searchNameCode);
        tap(services, R.id.tv_rightSearch);
        assertEquals("请输入服务项目名称", ShadowToast.getTextOfLatestToast());
        type(services, R.id.et_searchNameCode, "打火针");
        tap(services, R.id.tv_rightSearch);
        AbsListView found = services.findViewById(R.id.list_search_item_search);
        // The typed name matches exactly one service item in the result list.
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(text(row(found, 0)).contains("打火针更换"));

        // accessories: the company's materials; a search by name or number
        AccessoriesPriceActivity parts = knowledge(home, 1, AccessoriesPriceActivity.class);
        // The text of the whole info list is searched here, not one row.
        assertTrue(text(parts.findViewById(R.id.list_accessories_info)).contains("自闭阀"));
        tap(parts, R.id.et_searchNameCode);
        // Searching by material number instead of name also gives exactly one match.
        type(parts, R.id.et_searchNameCode, "MN004");
        tap(parts, R.id.tv_rightSearch);
        AbsListView partsFound = parts.findViewById(R.id.list_accessories_search);
        assertEquals(1, partsFound.getAdapter().getCount());
        assertTrue(text(row(partsFound, 0)).contains("报警器"));

        // rectification: a hidden-danger type's contents, one opened with its measure and deadline
        RectificationeasuresActivity measures = knowledge(home, 2, RectificationeasuresActivity.class);
        AbsListView types = measures.findViewById(R.id.list_accessories_type);
        // Clicking the type at position 1 fills the contents list with that type's entries.
        types.performItemClick(row(types, 1), 1, 1);
        AbsListView contents = measures.findViewById(R.id.list_accessories_info);
        assertTrue(text(row(contents, 0)).contains("灶具无熄火保护装置"));
        contents.performItemClick(row(contents, 0), 0, 0);
        // The detail fields are read from the opened screen's decor view.
        View detail = next(RectificationMeasuresDetailActivity.class).getWindow().getDecorView();
        assertEquals("灶具无熄火保护装置", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("30天", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("更换带熄火保护的灶具", ((TextView) detail.findViewById(R.id.tv_suggest_measure)).getText().toString());
    }

    @Test
    public void theVideoAndDocumentCentersListTheStandInsAndADocumentOpensCountedAndItsReadingKept() throws Exception {
        HomeActivity home = AppSession.login();
        VideoCenterActivity videos = knowledge(home, 3, VideoCenterActivity.class);
        // The fragments are added after the screen starts, so the page is awaited before layout
        // makes the pager create its views.
        until(() -> !videos.getSupportFragmentManager().getFragments().isEmpty());
        laidOut(videos);
        View all = videos.getSupportFragmentManager().getFragments().get(0).getView();
        // the list stands in the page once the loading view has gone
        until(() -> all.findViewById(R.id.gv) != null && ((AbsListView) all.findViewById(R.id.gv)).getAdapter() != null
                && ((AbsListView) all.findViewById(R.id.gv)).getAdapter().getCount() == 2);
        AbsListView grid = all.findViewById(R.id.gv);
        assertTrue(text(row(grid, 1)).contains("燃气灶打火故障排查"));
        // the app plays no video yet: a tap says so
        row(grid, 0).findViewById(R.id.itemAll).performClick();
        assertEquals("系统升级中...", ShadowToast.getTextOfLatestToast());

        DocumentCenterActivity documents = knowledge(home, 4, DocumentCenterActivity.class);
        until(() -> !documents.getSupportFragmentManager().getFragments().isEmpty());
        laidOut(documents);
        DocumentCenterFrag first = (DocumentCenterFrag) documents.getSupportFragmentManager().getFragments().get(0);
        // Waits until the document list exists, has an adapter and holds at least two rows.
        until(() -> first.getView().findViewById(R.id.loadView) != null && ((AbsListView) first.getView().findViewById(R.id.loadView)).getAdapter() != null
                && ((AbsListView) first.getView().findViewById(R.id.loadView)).getAdapter().getCount() >= 2);
        AbsListView list = first.getView().findViewById(R.id.loadView);
        assertTrue(text(row(list, 1)).contains("2026年维修服务收费标准"));
        list.performItemClick(row(list, 0), 0, 0);
        // Opening a row starts BaseWebActivity with the document's address in the "url" extra, and
        // nextIntent returns that started intent.
        Intent web = AppSession.nextIntent();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://service.example/docs/65001.html", web.getStringExtra("url"));
        // The document's browseCount in the store is awaited until it reads 6, and row 0 then
        // shows the new count.
        until(() -> ((Number) Backend.store().first("documents", "svcDocumentManageId", 65001).get("browseCount")).intValue() == 6);
        assertTrue(text(row(list, 0)).contains("6"));
        // back from the page: the reading is kept
        first.onActivityResult(0, Activity.RESULT_OK, null);
        // Calling onActivityResult directly with RESULT_OK and no data makes the fragment write
        // exactly one browse record.
        until(() -> Backend.store().list("documentBrowses").size() == 1);
        // The browse record carries the id of the document that was opened.
        assertEquals(65001, ((Number) Backend.store().list("documentBrowses").get(0).get("documentId")).intValue());
    }

    @Test
    public void aDocumentOfTheFirstPageOpensAfterTheNextPageIsLoaded() throws Exception {
        HomeActivity home = AppSession.login();
        // ten more documents: the list comes in two pages
        for (int i = 1; i <= 10; i++) {
            java.util.Map<String, Object> doc = new java.util.HashMap<>();
            doc.put("svcDocumentManageId", 65100 + i);
            doc.put("classifyId", "65011");
            doc.put("documentName", "文档" + i);
            doc.put("documentUrl", "https://service.example/docs/" + (65100 + i) + ".html");
            doc.put("browseCount", 0);
            // Ids 65101 to 65110 go straight into the store's document list before the screen
            // opens, so the first page fills and more documents are left over.
            Backend.store().list("documents").add(doc);
        }
        DocumentCenterActivity documents = knowledge(home, 4, DocumentCenterActivity.class);
        until(() -> !documents.getSupportFragmentManager().getFragments().isEmpty());
        laidOut(documents);
        DocumentCenterFrag first = (DocumentCenterFrag) documents.getSupportFragmentManager().getFragments().get(0);
        until(() -> first.getView().findViewById(R.id.loadView) != null && ((AbsListView) first.getView().findViewById(R.id.loadView)).getAdapter() != null
                && ((AbsListView) first.getView().findViewById(R.id.loadView)).getAdapter().getCount() >= 10);
        AbsListView list = first.getView().findViewById(R.id.loadView);
        // loadMore asks for the next page; a count of at least 12 shows that the page was appended
        // to the same adapter.
        first.loadMore();
        until(() -> list.getAdapter().getCount() >= 12);
        // a row of the first page still opens its own document
        list.performItemClick(row(list, 0), 0, 0);
        Intent web = AppSession.nextIntent();
        // The address is still document 65001's, so after the append the positions map to the
        // first page's entries.
        assertEquals("https://service.example/docs/65001.html", web.getStringExtra("url"));
    }

    static <T extends Activity> T knowledge(HomeActivity home, int position, Class<T> screen) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_information);
        // getChildAt needs the grid's child views to exist; the position is passed as both
        // position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idling runs the click's start of the screen before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        T opened = next(screen);
        // The screen is laid out so that its list rows exist before the test reads them.
        laidOut(opened);
        return opened;
    }
}
