/*
 * Robolectric tests of the example photos a section offers and of a finished check's danger
 * photos, driving the screens through helpers from SafetyCheckJobTest and OrderHistoryJobTest.
 * Whether the situation section gets its example header depends on the logged-in user's company
 * setting, so one test logs in through AppSession.begin and submitLogin as a user with it on and
 * the other through AppSession.login. The third test goes from the order history to a completed
 * order's check photos and then to the detail of its danger-finding photo. AppSession.end runs
 * after each test.
 */
package com.pridezo.emp.ui.order.securitycheck;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.find;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.later;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.open;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.openOrder;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.at;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.ids;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.openHistory;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.rows;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.enums.SecurityExampleImageType;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.workbench.AllOrderHistoryFrag;
import com.pridezo.emp.ui.order.historyorder.HistoryCheckImageActivity;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageInfoBean;
import com.pridezo.emp.ui.order.historyorder.bean.ImageHistoryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A section's example photos (a company sorting check photos by AI) and a finished check's danger photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class SafetyImagesJobTest {

    @After
    public void stop() {
        // Pairs with the AppSession.login or AppSession.begin that starts each test.
        AppSession.end();
    }

    @Test
    public void aSectionsExamplePhotosShowForAUserWhoseCompanySortsPhotosByAI() throws Exception {
        // yanghui's login carries photoClassificationAIHiddenDanger 1: the order's indoor photos come in the AI sections
        AppSession.begin();
        // This user's login screens come in order: the first download screen, then Home, and
        // next() takes each as it opens.
        AppSession.submitLogin("yanghui");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        // A one-element array, because the lambda cannot assign a local variable.
        View[] header = new View[1];
        View page = openOrder(home, "7号楼1单元601").get().getWindow().getDecorView();
        // The header is looked up in the whole window until it shows, since the order's sections
        // load after the screen opens.
        until(() -> (header[0] = find(page, View.class, v -> v.getId() == R.id.llayout_situation_photos)) != null);
        header[0].performClick();
        // The order details were kept only as a window, not as a controller, so open() has nothing
        // to pause.
        SecurityExampleImageActivity examples = open(null, SecurityExampleImageActivity.class).get();
        RecyclerView list = examples.findViewById(R.id.recyclerview);
        // the four examples of the situation section (type 6), in their order
        assertEquals(4, list.getAdapter().getItemCount());
        // The first item's title must equal the stove example's title.
        assertEquals(SecurityExampleImageType.SCENE_SITUATION_STOVE.getmTitle(), ((com.pridezo.emp.adapter.SecurityExampleImageAdapter) list.getAdapter()).getItem(0).getmTitle());
        // The adapter's items are the enum's values, so the fourth item is compared with the hose
        // joint constant itself.
        assertEquals(SecurityExampleImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT, ((com.pridezo.emp.adapter.SecurityExampleImageAdapter) list.getAdapter()).getItem(3));
    }

    @Test
    public void withoutAIPhotoSortingTheSectionsOfferNoExamples() throws Exception {
        // zhangwei's company leaves the flag off: the house's order shows the plain sections, with no example headers
        View page = openOrder(AppSession.login(), "7号楼1单元601").get().getWindow().getDecorView();
        // The plain section is waited for first, so the null below cannot come from a page that
        // has not loaded yet.
        until(() -> find(page, View.class, v -> v.getId() == R.id.llSituationPhotos) != null);
        assertNull(find(page, View.class, v -> v.getId() == R.id.llayout_situation_photos));
    }

    @Test
    public void aFinishedChecksDangerPhotoShowsEachDangerItReflects() throws Exception {
        OrderHistoryActivity history = openHistory(AppSession.login());
        ListView[] rows = new ListView[1];
        // Polls until the history's all-orders list has an adapter and holds the finished order
        // 66001.
        until(() -> (rows[0] = rows(history, AllOrderHistoryFrag.class)) != null && rows[0].getAdapter() != null && ids(rows[0]).contains(66001));
        // at() gives the order's position, passed both as position and as id, and no row view is
        // needed.
        rows[0].performItemClick(null, at(rows[0], 66001), at(rows[0], 66001));
        OrderDetailsCompleteActivity details = next(OrderDetailsCompleteActivity.class);
        // The label shows that the finished check found dangers, once the completed order has
        // loaded.
        until(() -> "已检查有隐患".equals(text(details, R.id.view_new_check_click_tv)));
        details.findViewById(R.id.view_new_check_title).performClick();
        HistoryCheckImageActivity photos = next(HistoryCheckImageActivity.class);
        // the meter photo, one photo of two dangers found, one of the measures taken
        assertEquals("3", text(photos, R.id.view_image_history_image_num));
        ListView groups = photos.findViewById(R.id.view_image_history_lv);
        int found = -1;
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            // Keeps the index of the last group titled 隐患发现, or -1 when there is none.
            found = "隐患发现".equals(((ImageHistoryBean) groups.getAdapter().getItem(i)).getTitle()) ? i : found;
        }
        groups.performItemClick(null, found, found);
        HiddenTroubleDetailImageActivity shown = next(HiddenTroubleDetailImageActivity.class);
        // Lets the screen's delayed work run before its views are read.
        later();
        // The photo reflects two dangers, and both are listed below in order.
        assertEquals("该图反应隐患数:2", text(shown, R.id.hidden_trouble_detail_image_hidden_title));
        ListView dangers = shown.findViewById(R.id.hidden_trouble_detail_image_lv);
        assertEquals("灶具无熄火保护装置(灶具老旧)", ((HistoryHiddenTroubleImageInfoBean) dangers.getAdapter().getItem(0)).getTitle());
        assertEquals("胶管超过两米(胶管长2.5米)", ((HistoryHiddenTroubleImageInfoBean) dangers.getAdapter().getItem(1)).getTitle());
        // The remark view is hidden for this photo.
        assertEquals(View.GONE, shown.findViewById(R.id.hidden_trouble_detail_image_remark).getVisibility());
    }
}
