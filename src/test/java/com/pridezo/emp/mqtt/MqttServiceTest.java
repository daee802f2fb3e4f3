/*
 * Checks the push service against a real MQTT broker process. Each test starts the broker on a
 * free local port and points MqttService at it through the emp.mqtt.host property and the static
 * HOST field. It starts the service from the start intent Robolectric records for initMqttService,
 * then publishes with a separate Paho client until the service's broadcast shows up among those
 * the application sent. The second test also kills and restarts the broker on the same port,
 * announcing the network down and up with connectivity broadcasts. When the broker binary is
 * missing, the assumption in the setup skips every test.
 */
package com.pridezo.emp.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The push service subscribes to the worker's topic on the broker that emp.mqtt.host names (a
 * mosquitto on this machine) and hands every message on as the app's msg_receiver broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttServiceTest {
    private static final String MOSQUITTO = "/usr/sbin/mosquitto";

    private Process broker;
    private String host;
    private ServiceController<MqttService> service;

    @Before
    public void startBroker() throws Exception {
        // When the fixed path is not executable, the assumption skips the test instead of failing
        // it.
        assumeTrue("mosquitto is installed", new File(MOSQUITTO).canExecute());
        int port;
        // Binding port 0 lets the system choose a free port. The socket closes before the broker
        // starts so that the broker can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        broker = new ProcessBuilder(MOSQUITTO, "-p", String.valueOf(port)).redirectErrorStream(true).start();
        host = "tcp://127.0.0.1:" + port;
        // The property covers a service class that is not yet loaded; the tests also set HOST
        // directly for a class loaded earlier.
        System.setProperty("emp.mqtt.host", host);
        // waitForPort returns once a connection succeeds, or quietly after 50 tries of 100 ms,
        // about 5 s.
        waitForPort(port);
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        if (broker != null) {
            broker.destroy();
        }
    }

    @Test
    public void aMessageOnTheWorkersTopicBecomesTheReceiverBroadcast() throws Exception {
        // an earlier test's login (Home starts the service) may have loaded the class with the argLine's broker
        MqttService.HOST = System.getProperty("emp.mqtt.host");
        Application app = RuntimeEnvironment.getApplication();
        // initMqttService's start request is recorded, not run, so the recorded intent is fetched
        // and the service is built from it. startCommand(0, 1) runs onStartCommand with no flags
        // and start id 1.
        MqttService.initMqttService(app, MqttService.HOST, new String[]{"emp-1001"});
        Intent start = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(MqttService.class, start).create().startCommand(0, 1);

        // A separate client with id backend publishes into the broker. Memory persistence keeps
        // its in-flight state off the disk.
        MqttClient publisher = new MqttClient(host, "backend", new MemoryPersistence());
        publisher.connect();
        String payload = "{\"type\":1,\"bizType\":1,\"order_id\":42}";
        Intent got = null;
        // The loop runs up to 100 rounds of 100 ms, about 10 s. Messages are QoS 1 and not
        // retained, so one published before the service subscribed is lost, which is why each
        // round publishes again.
        for (int i = 0; i < 100 && got == null; i++) {
            // the service subscribes on its own thread: publish until the broadcast shows up
            publisher.publish("emp-1001", payload.getBytes(StandardCharsets.UTF_8), 1, false);
            Thread.sleep(100);
            got = find(shadowOf(app).getBroadcastIntents());
        }
        publisher.disconnect();

        assertEquals(app.getPackageName(), got.getPackage());
        assertEquals("emp-1001", got.getStringExtra("topic"));
        assertEquals(payload, got.getStringExtra("message"));
    }

    @Test
    public void pushesArriveAgainAfterTheNetworkDropsAndComesBack() throws Exception {
        MqttService.HOST = host;
        Application app = RuntimeEnvironment.getApplication();
        MqttService.initMqttService(app, MqttService.HOST, new String[]{"emp-1002"});
        service = Robolectric.buildService(MqttService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(delivered(app, "{\"type\":12,\"order_id\":1}"));

        // the broker goes away (the service's retry fails), then the phone's network drops and both come back
        broker.destroy();
        // Waiting for the process to exit frees the port before a broker is started on it again.
        // The sleep gives the service's retry time to fail.
        broker.waitFor();
        Thread.sleep(1000);
        ConnectivityManager net = (ConnectivityManager) service.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = net.getActiveNetworkInfo();
        // A null active network is announced with the connectivity broadcast, and idling the main
        // looper runs the receivers registered for it. The network info saved before the drop is
        // restored and announced the same way below.
        shadowOf(net).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String port = host.substring(host.lastIndexOf(':') + 1);
        broker = new ProcessBuilder(MOSQUITTO, "-p", port).redirectErrorStream(true).start();
        waitForPort(Integer.parseInt(port));
        shadowOf(net).setActiveNetworkInfo(up);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(delivered(app, "{\"type\":12,\"order_id\":2}"));
    }

    /** Publishes on emp-1002 until the service hands the payload on (false after 10 s). */
    private boolean delivered(Application app, String payload) throws Exception {
        MqttClient publisher = new MqttClient(host, "backend", new MemoryPersistence());
        publisher.connect();
        try {
            // delivered matches on the message extra only, so the second payload (order_id 2)
            // cannot be satisfied by the first payload's broadcast still in the recorded list.
            for (int i = 0; i < 100; i++) {
                publisher.publish("emp-1002", payload.getBytes(StandardCharsets.UTF_8), 1, false);
                Thread.sleep(100);
                for (Intent got : shadowOf(app).getBroadcastIntents()) {
                    if (payload.equals(got.getStringExtra("message"))) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            publisher.disconnect();
        }
    }

    /**
     * find returns the first recorded broadcast with the receiver action, or null if none has been
     * sent.
     */
    private static Intent find(List<Intent> sent) {
        for (Intent intent : sent) {
            if ("com.pridezo.emp.mqtt.msg_receiver".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static void waitForPort(int port) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            try (java.net.Socket ignored = new java.net.Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
    }
}
