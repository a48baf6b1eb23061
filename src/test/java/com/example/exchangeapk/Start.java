/*
 * Runs the app once under Robolectric from a command line, printing failure traces and exiting
 * with 0 on success and 1 otherwise. main passes its arguments to the nested App test through the
 * start.args system property, joined by newlines. App.run then sends a push message when the first
 * argument is "push" and otherwise launches MainActivity, printing what the WebView or the
 * notification shows.
 */
package com.example.exchangeapk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric. No argument or a url: MainActivity launched as the launcher
 * would (the url as the intent's "url" extra), then what the WebView shows. "push title body url
 * image": that message handed to the push service, then the notification posted.
 */
public final class Start {
    public static void main(String[] args) {
        // The sandbox loads its own copy of this class, so the arguments go by a system property.
        System.setProperty("start.args", String.join("\n", args));
        // Runs App as a JUnit test so the Robolectric runner sets up the Android environment
        // before run is called.
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class App {
        /**
         * Limit -1 keeps empty fields: with no arguments the property is "" and splits to [""], so
         * args[0] exists and launch adds no url extra.
         */
        private final String[] args = System.getProperty("start.args").split("\n", -1);

        @Test
        public void run() throws Exception {
            // Sends Android log output to stdout along with the printed results.
            ShadowLog.stream = System.out;
            if (args.length > 0 && args[0].equals("push")) {
                push();
            } else {
                launch();
            }
        }

        private void launch() {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            // An empty first argument means no url, so the activity starts with a bare launcher
            // intent.
            if (!args[0].isEmpty()) {
                intent.putExtra("url", args[0]);
            }
            // setup takes the activity through its start-up lifecycle before the WebView is read.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            System.out.println("WebView shows: " + shadowOf(activity.getWebView()).getLastLoadedUrl());
            // Advances the main looper's clock by 1.5 s so work posted with a delay up to then
            // runs before the URL is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            System.out.println("WebView shows after the re-read: " + shadowOf(activity.getWebView()).getLastLoadedUrl());
        }

        private void push() throws InterruptedException {
            // push needs four more arguments after "push"; with fewer, args[1] to args[4] throw an
            // index exception.
            Map<String, String> data = Map.of("title", args[1], "body", args[2], "url", args[3], "image", args[4]);
            Robolectric.setupService(AbstractFirebaseMessaging.class).onMessageReceived(new RemoteMessage(data));
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Polls up to 200 times at 50 ms, about 10 s, idling the main looper each time, until
            // a notification is posted.
            for (int i = 0; i < 200 && shadowOf(manager).size() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // The content PendingIntent's saved intent shows which activity the notification
                // opens and with which url.
                Intent open = shadowOf(notification.contentIntent).getSavedIntent();
                System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + ", picture: " + (notification.extras.get(Notification.EXTRA_PICTURE_ICON) != null
                                || notification.extras.get(Notification.EXTRA_PICTURE) != null)
                        + ", opens " + open.getComponent().getShortClassName() + " with url " + open.getStringExtra("url"));
            }
        }
    }
}
