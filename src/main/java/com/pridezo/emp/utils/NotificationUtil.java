/*
 * Posts a single notification under a fixed id. Tapping it opens the given Intent through a
 * PendingIntent. The constructor registers the channel and caches the manager, so each later
 * normalNotification call only builds and posts.
 */
package com.pridezo.emp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * 通知栏消息：点击后打开给定的 Intent
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "emp_message";
    private static final String CHANNEL_NAME = "消息";

    private final Context context;
    private final int notificationId;
    private final NotificationManager manager;

    public NotificationUtil(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every construction. Creating a channel again with the same id
        // does not make a second channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * 发一条普通通知
     *
     * @param intent   点击通知时打开的页面
     * @param smallIcon 小图标
     * @param ticker   状态栏滚动文字
     * @param title    标题
     * @param content  内容
     */
    public void normalNotification(Intent intent, int smallIcon, String ticker, String title, String content) {
        // The notification id doubles as the PendingIntent request code, so each id keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces that PendingIntent's extras with the new
        // intent's extras. FLAG_IMMUTABLE stops other apps from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Posting again with the same id replaces the earlier notification. setAutoCancel removes
        // it once tapped.
        manager.notify(notificationId, builder.build());
    }
}
