/*
 * Drives the app's handling of dispatch messages from end to end, under Robolectric. Each test
 * logs in through AppSession and adds a work order to the Backend stub's store with dispatch. It
 * then sends either a push broadcast or an MQTT message through a broker process the test starts
 * itself, naming that order. Each step waits with until for Home's daily list, the local order
 * service, the MSG_NUM counter, dialogs, notifications or the spoken text to change. Setup clears
 * two per-process singletons and saves MqttService.HOST. Teardown stops the service and broker,
 * restores the host and ends the session, so no test's state reaches the next.
 */
package com.pridezo.emp.ui;

import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.mqtt.MqttService;
import com.pridezo.emp.ui.order.control.OrderReminDerControl;
import com.pridezo.emp.ui.order.widgets.OrderReminderDialog;
import com.pridezo.emp.viocebdapi.control.VoiceApi;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dispatch desk gives the user an order, reminds it and cancels it; the push (JPush's broadcast) or the
 * MQTT message names it, and the app downloads it into SQLite and Home's list, speaks, counts, notifies, or drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesJobTest {
    /**
     * Written into every dispatched order as its detail address; has() finds an order in Home's
     * list by this text.
     */
    private static final String ADDRESS = "和平里小区7号楼1单元202";

    /**
     * Started only by the MQTT test and null in the others, which is why end() checks it before
     * destroying it.
     */
    private Process broker;
    /**
     * Holds MqttService.HOST as it stood before the test, since the MQTT test overwrites that
     * static field.
     */
    private String host;
    /**
     * Set only by the MQTT test, which builds the service by hand from the intent the app started.
     */
    private ServiceController<MqttService> service;

    @Before
    public void noVoiceYet() throws Exception {
        // the voice and the reminder queue are made once per process, with the services of the test that made them
        for (Class<?> once : new Class<?>[]{VoiceApi.class, OrderReminDerControl.class}) {
            // getDeclaredField fails with NoSuchFieldException if either class no longer has a
            // field named instance, and that failure stops every test in this class at setup.
            Field instance = once.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the target object is null; setting the field to null makes
            // the next use build a new instance with this test's services.
            instance.set(null, null);
        }
        // Read after the singletons are cleared and before any test can change it, so end() always
        // restores the value the process started with.
        host = MqttService.HOST;
    }

    @After
    public void end() {
        // Destroyed before the broker, so the service is taken down while the broker it uses is
        // still running.
        if (service != null) {
            service.destroy();
        }
        if (broker != null) {
            broker.destroy();
        }
        // Restored before AppSession.end(), so a later test's login reads the original host.
        MqttService.HOST = host;
        AppSession.end();
    }

    @Test
    public void aPushedOrderIsDownloadedSpokenCountedAndShownAndItsCancelTakesItOut() throws Exception {
        HomeActivity home = AppSession.login();
        // The first page of Home's pager is the daily list that the has() checks below poll.
        ListView daily = ((HomeDailyFrag) HomeJobTest.pager(home).fragments.get(0)).listView;
        // The order map is kept so that later puts, such as the cancel status, change what the
        // stub serves.
        Map<String, Object> order = dispatch(65951);

        // A push of type 1 is followed here by the order's download, its voice prompt and one
        // count.
        push(1, 65951);
        until(() -> has(daily));
        assertEquals(ADDRESS, orders().getOrderDetailInfo(65951).getDetailAddress());
        // MSG_NUM is 1 after the new order. It is still 1 after the reminder, and 2 after the
        // cancel at the end, so type 4 is not counted.
        assertEquals(1, SpUtil.getIntShareData(SpConstants.MSG_NUM, 0));
        // the voice binds itself to the platform's engine at the first prompt, and speaks it once the engine is up
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never calls its own init listener, so the test calls it with SUCCESS.
        // The assertion on the next line checks what was spoken once that happens.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(home.getString(R.string.voice_order_new), shadowOf(tts).getLastSpokenText());

        // the customer reminds the order: counted in SQLite, shown over Home with its reason; the user calls
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("remindId", "R65951");
        remind.put("workOrderNo", "WO00065951");
        remind.put("remindReason", "师傅还没到");
        remind.put("time", System.currentTimeMillis());
        // The reminder record must be in the stub's store before the type 4 push, because the app
        // fetches it after the push. The map is kept so the test can later read the processType
        // that the confirm tap is expected to set on it.
        Backend.store().list("orderReminds").add(remind);
        push(4, 65951);
        // Waits for two conditions: the newest dialog must be the reminder dialog, and it must be
        // showing. Another dialog may have been shown before it.
        until(() -> ShadowDialog.getLatestDialog() instanceof OrderReminderDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog reminder = ShadowDialog.getLatestDialog();
        // Checks the reminder count in the message text against the single reminder stored above.
        assertTrue(((TextView) reminder.findViewById(R.id.tvMsg)).getText().toString().contains("1 次跟催"));
        assertEquals("催单原因 师傅还没到", ((TextView) reminder.findViewById(R.id.tvMsg_reason)).getText().toString());
        // The count is read back from the local order store, not from the dialog, so this checks
        // what the reminder push saved.
        assertEquals(Integer.valueOf(1), orders().getOrderDetailInfo(65951).getRemindCount());
        assertEquals(home.getString(R.string.voice_reminder), shadowOf(tts).getLastSpokenText());
        reminder.findViewById(R.id.tvConfirm).performClick();
        // Polls the kept map until the confirm tap's submit has written processType "2" to it.
        until(() -> "2".equals(remind.get("processType")));

        // 8L is a Long, as stored in the map; the cancel push that follows makes the app fetch
        // this changed order.
        order.put("orderStatus", 8L);
        push(5, 65951);
        until(() -> !has(daily));
        // After the cancel, the local order service returns null for the id, so the order was
        // deleted and not just hidden.
        assertNull(orders().getOrderDetailInfo(65951));
        assertEquals(2, SpUtil.getIntShareData(SpConstants.MSG_NUM, 0));
        assertEquals(home.getString(R.string.voice_order_cancel), shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void anOrderUpdatePushStoresNoSpareMobileWhenTheOrderHasNone() throws Exception {
        HomeActivity home = AppSession.login();
        ListView daily = ((HomeDailyFrag) HomeJobTest.pager(home).fragments.get(0)).listView;
        Map<String, Object> order = dispatch(69901);
        push(1, 69901);
        until(() -> has(daily));

        // the desk changes the fault; the order has no spare mobile
        order.put("faultDesc", "灶具打不着火");
        // The type 30 push follows the fault change so the app fetches the changed order.
        push(30, 69901);
        // Waiting for the new fault text makes sure the update has been stored. Otherwise the null
        // check below could pass before the update arrives.
        until(() -> "灶具打不着火".equals(orders().getOrderDetailInfo(69901).getFaultDesc()));
        assertNull(orders().getOrderDetailInfo(69901).getContactsSpareMobile());
    }

    @Test
    public void aVoiceWhoseEngineFailedToStartBindsAgainAtTheNextPrompt() throws Exception {
        HomeActivity home = AppSession.login();
        ListView daily = ((HomeDailyFrag) HomeJobTest.pager(home).fragments.get(0)).listView;
        Map<String, Object> order = dispatch(65954);
        push(1, 65954);
        until(() -> has(daily));
        TextToSpeech failed = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // An ERROR init leaves the first engine unusable; the cancel prompt that follows must make
        // a new one.
        shadowOf(failed).getOnInitListener().onInit(TextToSpeech.ERROR);

        order.put("orderStatus", 8L);
        push(5, 65954);
        until(() -> !has(daily));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // A different shadow instance proves a new engine was bound, not the failed one reused.
        assertNotSame(failed, tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(home.getString(R.string.voice_order_cancel), shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void aReminderWhoseSubmitFailsStaysOpenToBeTriedAgain() throws Exception {
        HomeActivity home = AppSession.login();
        ListView daily = ((HomeDailyFrag) HomeJobTest.pager(home).fragments.get(0)).listView;
        dispatch(65953);
        push(1, 65953);
        until(() -> has(daily));
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("remindId", "R65953");
        remind.put("workOrderNo", "WO00065953");
        remind.put("time", System.currentTimeMillis());
        // This reminder has no remindReason, unlike the one in the first test.
        Backend.store().list("orderReminds").add(remind);
        push(4, 65953);
        until(() -> ShadowDialog.getLatestDialog() instanceof OrderReminderDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog reminder = ShadowDialog.getLatestDialog();

        // the customer's reminder is gone from the server before the user answers it: the submit is refused
        Backend.store().list("orderReminds").remove(remind);
        reminder.findViewById(R.id.tvConfirm).performClick();
        // Waits for either outcome, the dialog closing or the failure toast. If the dialog closes
        // by mistake, the wait ends at once and the next assertion fails, rather than waiting for
        // a toast that never comes.
        until(() -> !reminder.isShowing() || ShadowToast.showedToast("提交失败，请重试"));
        assertTrue(reminder.isShowing());
        // The kept map has no processType, so the refused submit changed nothing in the store.
        assertNull(remind.get("processType"));
    }

    @Test
    public void anMqttOrderOnTheUsersTopicIsDownloadedAndItsReminderRaisesANotification() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed at once so the
        // broker can bind that same port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Merging stderr into stdout leaves one output stream from the broker process.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        // Set before login, so the MQTT service that login starts connects to this broker.
        MqttService.HOST = "tcp://127.0.0.1:" + port;
        HomeActivity home = AppSession.login();
        ListView daily = ((HomeDailyFrag) HomeJobTest.pager(home).fragments.get(0)).listView;
        Application app = RuntimeEnvironment.getApplication();
        Intent start;
        // Takes started-service intents one at a time, skipping those for other classes, until it
        // reaches the one for MqttService. That intent is used to build the service below.
        while (!MqttService.class.getName().equals((start = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
            // other services the app started
        }
        // Robolectric does not run started services on its own. Here create() and then
        // startCommand with flags 0 and start id 1 run the service's lifecycle with the app's own
        // intent.
        service = Robolectric.buildService(MqttService.class, start).create().startCommand(0, 1);
        dispatch(65952);

        MqttClient desk = new MqttClient(MqttService.HOST, "dispatch-desk", new MemoryPersistence());
        // Tries to connect up to 50 times and sleeps 100 ms after each failure. That gives the
        // newly started broker about five seconds to begin listening.
        for (int i = 0; i < 50 && !desk.isConnected(); i++) {
            try {
                desk.connect();
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        // retained: the broker hands it on once, whether the app has subscribed yet or not
        desk.publish("1001", "{\"type\":1,\"order_id\":65952}".getBytes(StandardCharsets.UTF_8), 2, true);
        until(() -> has(daily));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The MQTT path raises a notification for the new order, which the broadcast tests do not
        // check.
        assertEquals(1, shadowOf(notices).size());
        assertEquals(1, SpUtil.getIntShareData(SpConstants.MSG_NUM, 0));

        desk.publish("1001", "{\"type\":4,\"order_id\":65952}".getBytes(StandardCharsets.UTF_8), 2, true);
        // The reminder on the same topic raises the second notification.
        until(() -> shadowOf(notices).size() == 2);
        assertEquals(Integer.valueOf(1), orders().getOrderDetailInfo(65952).getRemindCount());
        // Under MQTT, a retained message with an empty payload clears the topic's retained
        // message, so the broker keeps nothing for the next test.
        desk.publish("1001", new byte[0], 2, true);
        desk.disconnect();
    }

    /** The dispatch desk gives zhangwei a copy of order 50001 at another door. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> dispatch(long id) {
        // Copies the stored template order into a new map, so the template in the store is left
        // unchanged.
        Map<String, Object> order = new LinkedHashMap<>(Backend.store().first("workOrders", "workOrderId", 50001));
        order.put("workOrderId", id);
        // For example, id 65951 gives "WO00065951", the workOrderNo the reminder records in these
        // tests carry.
        order.put("workOrderNo", "WO000" + id);
        order.put("detailAddress", ADDRESS);
        // The copy is added to the store's list, and the same map is returned, so later puts by
        // the caller change the order the stub serves.
        Backend.store().list("workOrders").add(order);
        return order;
    }

    /** JPush's notification broadcast, whose extras carry the message as the text of "data". */
    private static void push(int type, int orderId) throws InterruptedException {
        // The broadcast action and extras key are the ones the app's push receiver reads.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The data field holds JSON written as a string inside the outer JSON. For example,
        // push(4, 65951) gives {"data":"{\"bizType\":1,\"type\":4,\"order_id\":65951}"}.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"data\":\"{\\\"bizType\\\":1,\\\"type\\\":" + type + ",\\\"order_id\\\":" + orderId + "}\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The condition is already true, so this call only does the work until performs before its
        // first check.
        until(() -> true);
    }

    private static boolean has(ListView daily) {
        // Scans every row and returns at the first match; an empty list returns false.
        for (int i = 0; i < daily.getCount(); i++) {
            // The row shows a fixed community prefix before the detail address, so the expected
            // text is that prefix joined with ADDRESS.
            if (("和平里小区" + ADDRESS).equals(HomeJobTest.text(HomeJobTest.row(daily, i), R.id.tvDetailAddress))) {
                return true;
            }
        }
        return false;
    }

    private static IOrderDetailService orders() {
        // The service is looked up by its implementation class and used through its interface.
        return (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
    }
}
