/*
 * Robolectric tests that drive the on-site service step screen from an order's details screen,
 * then check what the steps leave in SQLite and in the uploaded order. The first test opens order
 * 50001's scene from its details screen and works the steps in order. It submits, hands the
 * scene's result back to the details screen, reads the saved node items, and then commits the
 * order. The second test changes the backend's flow before logging in so that one step is
 * enforced. It then commits without opening the scene and expects a refusal with no upload. Each
 * test starts its own session, which @After ends.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.ui.order.details.OrderJobTest.choose;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.recyclerRow;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.ServiceItemSeceneServiceImpl;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemBean;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.ServiceItemSceneActivity;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The standard on-site service: the order's service item's steps are worked through in order, kept in SQLite and go up with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ServiceItemSceneJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theStepsOfTheOnSiteServiceAreKeptAndGoUpWithTheOrder() throws Exception {
        // Order 50001 is the order whose saved service item is read back below.
        OrderDetailsActivity details = OrderJobTest.arrive(AppSession.login(), 50001);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.ll_before_scene_service).performClick();
        idle();
        // The intent the details screen started is used to build the scene, so the scene sees the
        // extras the details screen put in it. The same intent object is passed back with the
        // result later.
        Intent opening = OrderJobTest.started(ServiceItemSceneActivity.class);
        ServiceItemSceneActivity scene = Robolectric.buildActivity(ServiceItemSceneActivity.class, opening).setup().get();
        RecyclerView steps = scene.findViewById(R.id.rv_service_item_scene_msg);

        // the second step before the first: the code's own message
        recyclerRow(steps, "检查管道").performClick();
        // Order is enforced: tapping "检查管道" before "核对表具" is refused with a toast, and the steps
        // are then tapped in their proper order.
        assertEquals("请按顺序维护", ShadowToast.getTextOfLatestToast());
        recyclerRow(steps, "核对表具").performClick();
        recyclerRow(steps, "检查管道").performClick();
        recyclerRow(steps, "检漏").performClick();
        // Picks "无泄漏" in the choice the "检漏" row opened; the row must then show the chosen name.
        choose("无泄漏");
        assertTrue(OrderJobTest.hasText(recyclerRow(steps, "检漏"), "无泄漏"));
        ((EditText) recyclerRow(steps, "燃气浓度").findViewById(R.id.et_rv_type_scene_single_edit)).setText("0");
        // Submitting saves the steps and finishes the screen, so the test waits for isFinishing
        // rather than checking at once.
        tap(scene, R.id.btn_service_item_scene_submit);
        AppSession.until(scene::isFinishing);
        // Robolectric does not carry a result between activities built separately, so the scene's
        // result code and intent are handed to the details screen by hand, as a return would
        // deliver them.
        shadowOf(details).receiveResult(opening, shadowOf(scene).getResultCode(), shadowOf(scene).getResultIntent());
        idle();

        // kept in SQLite on the order's service item
        ServiceItemSeceneService local = ServiceFactory.getService(ServiceItemSeceneServiceImpl.class);
        // Node index 1 is the second node. Its item 0 holds the "检漏" choice, stored as value "1"
        // with the name "无泄漏", and its item 1 holds the "0" typed into "燃气浓度".
        List<EmpServiceItemSeceneInfoNodeItemBean> checked = local.findEmpServiceItemSeceneInfoBean(1011, 50001, "11").getNodeList().get(1).getItemList();
        assertEquals("1", checked.get(0).getItemValue());
        assertEquals("无泄漏", checked.get(0).getItemValueName());
        assertEquals("0", checked.get(1).getItemValue());

        // the order is done: its standard service goes up with it
        OrderJobTest.situationPhoto(details);
        // A commit needs the situation photo, the security answer ("否") and a signature, all given
        // before the commit button and its confirmation.
        tap(details, R.id.llayoutCheckSecurity);
        choose("否");
        OrderJobTest.sign(details);
        tap(details, R.id.btn_commit_order);
        OrderJobTest.confirm();
        AppSession.next(UsualSuccessActivity.class);
        // String.valueOf turns a missing field into "null" rather than throwing, and the flow text
        // is the assertion's message, so a failure shows what was sent.
        String flow = String.valueOf(OrderJobTest.rows("orderUploads").get(0).get("standardOperateFlowInfo"));
        assertTrue(flow, flow.contains("无泄漏") && flow.contains("燃气浓度"));
    }

    /** A step the company requires (检漏 to be kept on site) left undone: the order is not committed, with the code's own message. */
    @Test
    @SuppressWarnings("unchecked")
    public void anOrderWithARequiredStepUndoneIsNotCommitted() throws Exception {
        // begin instead of login leaves the backend data open to change before the phone downloads
        // it.
        AppSession.begin();
        Map<String, Object> flow = Backend.store().first("operateFlows", "flowId", 61);
        Map<String, Object> pipes = ((List<Map<String, Object>>) flow.get("nodeList")).get(1);
        ((List<Map<String, Object>>) pipes.get("itemList")).get(0).put("enforceType", "19");
        // These are the login steps done by hand: submit, the first download screen, then Home.
        AppSession.submitLogin(AppSession.USER);
        AppSession.next(FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(AppSession.next(HomeActivity.class), 50001);
        OrderJobTest.situationPhoto(details);
        OrderJobTest.pause();
        tap(details, R.id.btn_commit_order);
        // No scene was opened, so the required step is undone; the commit stops with this toast
        // and no orderUploads row exists.
        assertEquals("标准现场服务未维护完整", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderJobTest.rows("orderUploads").isEmpty());
    }
}
