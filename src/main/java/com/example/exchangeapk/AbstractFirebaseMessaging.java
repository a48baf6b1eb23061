/*
 * Each push follows a fixed order. The channel is made sure to exist, a tap intent carrying the
 * url is built for MainActivity and wrapped in a PendingIntent, and the builder gets an icon, the
 * title, the body and auto-cancel. Finally a new thread takes the image url, the builder, the
 * manager and the id. Building the notification is left to that thread, so this method returns
 * without waiting for the image.
 */
package com.example.exchangeapk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.ui.TaskRunnable;

/**
 * The push service: a message with data title, body, url and image becomes a notification that
 * opens MainActivity at url; TaskRunnable adds the picture off the main thread and posts it.
 */
public class AbstractFirebaseMessaging extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "push";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one with an existing id again on each message
        // does not reset the importance the channel already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        // The truncated millisecond clock serves as both the notification id and the PendingIntent
        // request code, so each push gets its own pending intent with its own url.
        int id = (int) System.currentTimeMillis();
        // CLEAR_TOP with SINGLE_TOP hands the url to a MainActivity already on top through
        // onNewIntent instead of creating a second one.
        Intent intent = new Intent(this, MainActivity.class)
                .putExtra("url", data.get("url"))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required on API 31 and up; FLAG_UPDATE_CURRENT replaces the extras of
        // a matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        new Thread(new TaskRunnable(data.get("image"), builder, manager, id)).start();
    }
}
