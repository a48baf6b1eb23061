/*
 * Robolectric tests of the messaging side. Starting MainActivity must subscribe two topics, log
 * each subscription and the token, and send the in-app trigger. push runs the messaging service on
 * a built message and waits for the notification. One test serves the image from a local HTTP
 * server and expects the picture, while the other points at a closed port and expects a
 * notification without it.
 */
package com.example.exchangeapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import analytics.AnalyticsHolder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import listeners.TaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import registry.AppRegistry;

import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static boolean logged(String message) {
        // Compares whole messages across all tags, so the expected text must match exactly.
        return ShadowLog.getLogs().stream().anyMatch(log -> message.equals(log.msg));
    }

    @Test
    public void subscribesTopicsAndLogsTheToken() throws InterruptedException {
        MainActivityTest.start(null);
        // Both topics must be subscribed: the app's host and "allapp".
        assertTrue(FirebaseMessaging.getInstance().topics.containsAll(java.util.List.of("webapp.example", "allapp")));
        assertTrue(logged("Subscribed to topic webapp.example") && logged("Subscribed to topic allapp"));
        // token() is called again here to build the expected line, so it must return the same
        // value the app fetched.
        String token = "FCM token: " + FirebaseMessaging.getInstance().token();
        // The token is logged from another thread, so the test polls up to 100 times at 20 ms,
        // about two seconds, before asserting.
        for (int i = 0; i < 100 && !logged(token); i++) {
            Thread.sleep(20);
        }
        assertTrue(logged(token));

        TaskCompletionSource failed = new TaskCompletionSource();
        // The listener is added before the failure, so it waits in the queue and runs inside
        // setException; kind 26 takes the token branch and logs the failure.
        failed.task.addListener(new TaskListener(26));
        failed.setException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        assertTrue(logged("Fetching FCM registration token failed"));
    }

    @Test
    public void sendsTheInAppTrigger() {
        MainActivityTest.start(null);
        // The registry instance is set in the application's onCreate, which runs before the
        // activity starts.
        AnalyticsHolder analytics = (AnalyticsHolder) AppRegistry.getInstance().get(AnalyticsHolder.class);
        assertFalse(analytics.suppressed);
        // PreferenceManager's default file is the package name plus _preferences, the same file
        // AppRegistry hands to AnalyticsHolder; the false default makes a missing key fail.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("auto_init", false));
        // Exactly one trigger, "In-App" followed by the host, must be recorded.
        assertEquals(java.util.List.of("In-Appwebapp.example"), analytics.inAppHandler.source.triggerSender.events);
        assertTrue(logged("Programmatically trigger: In-Appwebapp.example") && logged("Trigger sent: In-Appwebapp.example"));
    }

    static Notification push(String image) throws InterruptedException {
        // onMessageReceived is called directly on a service that Robolectric created, with all
        // four data keys present.
        Robolectric.setupService(AbstractFirebaseMessaging.class).onMessageReceived(new RemoteMessage(Map.of(
                "title", "Goal", "body", "2-1", "url", "https://webapp.example/bets", "image", image)));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from the background thread, so the test waits up to 250
        // rounds of 20 ms, five seconds, idling the main looper each round so work posted there
        // can run.
        for (int i = 0; i < 250 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reads the first posted notification; a test starts with none, so this is the push's.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Goal", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("2-1", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        return notification;
    }

    @Test
    public void pushPostsTheNotificationWithItsPicture() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_notification.png"));
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            // The declared length equals the PNG's size, so the client reads the full image.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        Notification notification;
        try {
            notification = push("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png");
        } finally {
            // Stopping in finally frees the port even when push fails its assertions.
            server.stop(0);
        }
        // The picture key shows the downloaded image was attached.
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE_ICON));
        // setAutoCancel sets FLAG_AUTO_CANCEL, so tapping clears the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Starting MainActivity with the intent saved in the content PendingIntent stands in for a
        // tap; after idling, the pushed url must be shown.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("https://webapp.example/bets", MainActivityTest.shown(opened));
    }

    @Test
    public void pushWithoutItsPictureWhenTheImageFails() throws Exception {
        int closedPort;
        // Binding a free port and closing it at once leaves a port that refuses connections, so
        // the image download fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The notification must still be posted, only without the picture.
        assertFalse(push("http://127.0.0.1:" + closedPort + "/p.png").extras.containsKey(Notification.EXTRA_PICTURE_ICON));
    }
}
