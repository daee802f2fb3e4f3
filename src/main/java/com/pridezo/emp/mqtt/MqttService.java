/*
 * Keeps an MQTT connection open in a background Android service and rebroadcasts each incoming
 * message inside the app. The static initMqttService calls store the host, topics, credentials and
 * client id, then start the service. onCreate builds the connect options once, and each start
 * command connects and subscribes on a dedicated HandlerThread. A repeating alarm sends
 * ACTION_KEEPALIVE back to the service every four minutes; onStartCommand calls start() for any
 * action, so each alarm reconnects when the link is down. Connectivity changes and connectionLost
 * also trigger reconnects, while losing the network closes the client and cancels the alarm.
 */
package com.pridezo.emp.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.pridezo.lib.utils.TLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttService extends Service implements MqttCallback {
    /***************************MQTT服务器配置属性******************************************/
    // emp.mqtt.host (system property) points the client at another broker, e.g. tcp://127.0.0.1:1883
    public static String HOST = System.getProperty("emp.mqtt.host", "tcp://10.4.89.199:1881");

    /**
     * Replaced whole by either initMqttService overload and read each time connectMqtt subscribes.
     */
    private static String topics[] = new String[]{"1531142300612"};

    private static String userNames = "admin";//mqtt用户名
    private static String passWords = "YOUR_MQTT_PASSWORD";//mqtt密码

    /**
     * Copied into mDeviceId in onCreate, so it must be set by initMqttService before the service
     * is first created; a later change does not reach a running instance.
     */
    private static String empid = "";//mqtt客户端id
    private static final String DEVICE_ID_FORMAT = "%s_%s";
    private static final String ACTION_START = "com.pridezo.emp.mqtt.start";
    private static final String ACTION_KEEPALIVE = "com.pridezo.emp.mqtt.keepalive";
    private static final String MQTT_THREAD_NAME = "MqttService_connect_thread";
    private Handler mConnHandler;
    /**
     * 240 000 ms, so the keepalive alarm fires every four minutes.
     */
    private static final int MQTT_KEEP_ALIVE = 240000;//心跳计时器间隔时间

    /**
     * Set only after a successful subscribe and cleared only in the disconnect task; isConnected
     * needs it as well as the client's own state.
     */
    private boolean mStarted = false;//mqtt 连接状态

    private MqttConnectOptions options;
    private AlarmManager mAlarmManager;
    private ConnectivityManager mConnectivityManager;
    private MqttClient client;
    private String mDeviceId;


    /**
     * 初始化mqtt服务
     */
    public static void initMqttService(Context context, String host, String[] topic, String userName, String passWord) {
        // This overload leaves empid untouched, so the client id stays whatever was set before.
        userNames = userName;
        passWords = passWord;
        HOST = host;
        topics = topic;
        actionStart(context);
    }

    /**
     * 初始化mqtt服务
     */
    public static void initMqttService(Context context, String host, String[] topic) {
        HOST = host;
        topics = topic;
        // The first topic doubles as the client id, e.g. topics {"123"} give client id "123"; an
        // empty array throws here before the service starts.
        empid = topic[0];
        actionStart(context);
    }


    public static void actionStart(Context ctx) {
        Intent i = new Intent(ctx, MqttService.class);
        i.setAction(ACTION_START);
        ctx.startService(i);
    }

    /**
     * The intent names the component explicitly, so its action plays no part in which service
     * stops; onDestroy then does the disconnect.
     */
    public static void stopService(Context ctx) {
        Intent i = new Intent(ctx, MqttService.class);
        i.setAction(ACTION_START);
        ctx.stopService(i);
    }

    @Override
    public void onCreate() {
        initMqtt();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start();
        return START_REDELIVER_INTENT;
    }

    @Override
    public void connectionLost(Throwable cause) {
        TLog.nativeE("推送回调函数连接丢失connectionLost方法执行 ");
        stopKeepAlives();
        // Called here only for its logging.
        isConnected();
        if (isNetworkAvailable()) {
            reconnectIfNecessary();
        }
    }

    /**
     * 停止计时器心跳
     */
    private void stopKeepAlives() {
        // Must use the same component, action and request code 0 as startKeepAlives, because the
        // alarm is cancelled by matching PendingIntent.
        Intent i = new Intent();
        i.setClass(this, MqttService.class); //跟广播的用法类似
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = PendingIntent.getService(this,
                0, i, 0);//getService & getBroadcast
        mAlarmManager.cancel(pi);
    }

    /**
     * 开启计时器心跳
     */
    private void startKeepAlives() {
        Intent i = new Intent();
        i.setClass(this, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = PendingIntent.getService(this,
                0, i, 0);
        // RTC_WAKEUP wakes the device; the first alarm fires one interval from now and then
        // repeats every MQTT_KEEP_ALIVE ms.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + MQTT_KEEP_ALIVE,
                MQTT_KEEP_ALIVE, pi);
    }


    /**
     * 重新连接MQTT服务
     */
    private synchronized void reconnectIfNecessary() {
        connectMqtt();
        TLog.nativeE(" 重新连接启动，mStarted:  " + mStarted + "  mClient: " + client);
    }

    private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                TLog.nativeE("网络连接发生了变化--网络连接 ");
                reconnectIfNecessary();
            } else {
                // Closing and nulling the client makes the next connectMqtt build a new one from
                // HOST. If there is no client or close throws, the exception is only logged and
                // the alarm is still cancelled.
                try {
                    client.close();
                    client = null;
                } catch (Exception e) {
                    TLog.nativeE("网络断开异常 " + e);
                }
                stopKeepAlives();
                TLog.nativeE("网络连接发生了变化--网络断开 " + String.valueOf(client));
            }
        }
    };

    /*
    * 是否有网络
    * */
    private boolean isNetworkAvailable() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return (info == null) ? false : (info.isConnected() && info.isAvailable());
    }


    /**
     * 开启服务
     */
    private synchronized void start() {
        // When already connected there is nothing to do. Otherwise any scheduled alarm is
        // cancelled before connecting, and connectMqtt schedules it again.
        if (isConnected()) {
            TLog.nativeE("尝试启动推送服务，但推送服务已经启动 ");
            return;
        }
        if (hasScheduledKeepAlives()) {
            stopKeepAlives();
        }
        connectMqtt();
    }

    /**
     * 判别计时器是否开启
     *
     * @return
     */
    private synchronized boolean hasScheduledKeepAlives() {
        Intent i = new Intent();
        i.setClass(this, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null result
        // means a matching one already exists.
        PendingIntent pi = PendingIntent.getService(this,
                0, i,
                PendingIntent.FLAG_NO_CREATE);
        return (pi != null);
    }

    public void initMqtt() {
        mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);//定时器服务
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);//获取系统服务
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        HandlerThread thread = new HandlerThread(MQTT_THREAD_NAME);
        thread.start();
        // All connect, subscribe and disconnect work is posted to this looper, so those steps run
        // one at a time in the order posted.
        mConnHandler = new Handler(thread.getLooper());

        mDeviceId = empid;

        options = new MqttConnectOptions();
        // Keeping the session lets the broker hold subscriptions and queued messages for this
        // client id across reconnects.
        options.setCleanSession(false);//保留会话
        options.setUserName(userNames);
        // Credentials are read only here, in onCreate, so changing them later through
        // initMqttService needs a new service instance.
        options.setPassword(passWords.toCharArray());
        options.setConnectionTimeout(30);//连接超时时间：单位秒
        options.setKeepAliveInterval(300);//向服务器请求时间 单位秒
    }

    /**
     * 连接MQTT服务器并订阅主题
     */
    public void connectMqtt() {
        try {
            if (client == null) {
                // The client is built on the calling thread. If construction throws, client stays
                // null and the posted task fails as well, landing in its catch.
                client = new MqttClient(HOST, mDeviceId, new MemoryPersistence());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //异步线程执行
        mConnHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    client.setCallback(MqttService.this);
                    if (!isConnected()) {
                        client.connect(options);//连接服务器
                        isConnected();
                    }
                    //订阅消息
                    int[] Qos = {2};
                    client.subscribe(topics, Qos);
                    mStarted = true; // Service is now connected
                    startKeepAlives();//计时器 开启
                } catch (Exception e) {
                    e.printStackTrace();
                    startKeepAlives();
                }
            }
        });
    }

    /**
     * 以client.isConnected()为准
     *
     * @return
     */
    private boolean isConnected() {
        // The first check only logs a dropped link. The result needs mStarted as well, so a client
        // that connected but never subscribed reads as disconnected.
        if (mStarted && client != null && !client.isConnected()) {
            TLog.nativeE("判断推送服务无连接 ");
        }
        if (client != null) {
            TLog.nativeE("判断推送服务是否连接 " + client.isConnected());
            return mStarted && client.isConnected();
        } else {
            return false;
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        TLog.nativeE("收到推送信息如下" + "Topic:    " + topic + "Message:" + new String(message.getPayload()) +
                " QoS:  " + message.getQos());
        Bundle bundle = new Bundle();
        // The payload is decoded with the platform default charset.
        bundle.putString("message", new String(message.getPayload()));
        bundle.putString("topic", topic);
        Intent intent = new Intent();
        // MsgReceiver reads this action and the "message" and "topic" extras; setPackage limits
        // delivery to this app.
        intent.setAction("com.pridezo.emp.mqtt.msg_receiver");
        intent.setPackage(getPackageName());
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopMtqq queues its disconnect task before the task below, so the looper quits only
        // after the disconnect has run.
        stopMtqq();
        mConnHandler.post(new Runnable() {
            @Override
            public void run() {
                // after a connect still queued, which may have set the retry alarm
                stopKeepAlives();
                mConnHandler.getLooper().quit();
            }
        });
    }

    private synchronized void stopMtqq() {
        // When not started there is nothing to disconnect, so only the alarm and the receiver are
        // released.
        if (!mStarted) {
            stopKeepAlives();
            unregisterReceiver(mConnectivityReceiver);
            return;
        }
        if (client != null) {
            //异步线程执行
            mConnHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (client != null) {
                            client.disconnect();
                        }
                        TLog.nativeE("断开MQTT服务链接");
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                    isConnected();
                    client = null;
                    mStarted = false;
                    stopKeepAlives();
                }
            });
        }
        // The receiver is unregistered at once, while the disconnect may still be waiting on the
        // connect thread.
        unregisterReceiver(mConnectivityReceiver);
    }
}
