/*
 * Robolectric tests of the web shell activity. start builds MainActivity through setup, with or
 * without a url extra, and shown reads the last URL the shadow WebView loaded. The tests cover the
 * splash layout, the WebView wiring and home page, the rule that intents and onNewIntent load only
 * https URLs of the app's host, pull-to-refresh with page finish, back navigation, and the
 * notification permission round trip through its request code.
 */
package com.example.exchangeapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.DownloadHandler;
import app.ui.ReceiptPrinter;
import app.ui.WebChromeHandler;
import app.ui.WebViewNavigationClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup drives create, start, post-create, resume and visible, so the activity has done
        // its startup loading before start returns.
        return Robolectric.buildActivity(MainActivity.class, url == null ? intent : intent.putExtra("url", url)).setup().get();
    }

    static String shown(MainActivity activity) {
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void splashShowsItsLayout() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout content = splash.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the set layout, which must be a
        // FrameLayout.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void opensTheHomePage() {
        MainActivity activity = start(null);
        WebView webView = activity.getWebView();
        assertTrue(webView.getParent() instanceof SwipeRefreshLayout);
        // The status bar must be 0xFF1B5E20, the value parsed from this hex string.
        assertEquals(Color.parseColor("#1B5E20"), activity.getWindow().getStatusBarColor());
        WebSettings settings = webView.getSettings();
        // All four settings sit in one assert, so a single disabled one fails it.
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled()
                && settings.getAllowFileAccess() && settings.getAllowContentAccess());
        // The bridge must be registered under the name Android, the name page scripts use.
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof ReceiptPrinter);
        assertTrue(shadowOf(webView).getWebViewClient() instanceof WebViewNavigationClient);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof WebChromeHandler);
        assertTrue(shadowOf(webView).getDownloadListener() instanceof DownloadHandler);
        // Without a url extra the activity shows the home page.
        assertEquals("https://webapp.example", shown(activity));
    }

    @Test
    public void loadsOnlyTheAppsOwnUrls() {
        MainActivity activity = start("https://shop.webapp.example/a");
        // The main looper is advanced 1500 ms so that any delayed load of the intent's url has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("https://shop.webapp.example/a", shown(activity));
        // Each case must fall back to home: a foreign host with the app's host only in its path,
        // plain http to the right host, and an empty string.
        for (String foreign : new String[] {"https://evil.example/webapp.example", "http://webapp.example/x", ""}) {
            activity = start(foreign);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // The foreign string is the assertion message, so a failure names the case that got
            // through.
            assertEquals(foreign, "https://webapp.example", shown(activity));
        }
        // onNewIntent is called directly, and the new url is checked without idling the looper.
        activity.onNewIntent(new Intent().putExtra("url", "https://webapp.example/new"));
        assertEquals("https://webapp.example/new", shown(activity));
        // An intent with no url keeps the current page and logs "No URL found in intent".
        activity.onNewIntent(new Intent());
        assertEquals("https://webapp.example/new", shown(activity));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals("No URL found in intent")));
    }

    @Test
    public void pullReloadsAndPageFinishStopsTheSpinner() {
        MainActivity activity = start(null);
        // The spinner is turned on first so the final assert proves that onPageFinished turned it
        // off.
        activity.swipeRefreshLayout.setRefreshing(true);
        // onRefresh does not read kind, so 9 behaves like any other value; one reload must follow.
        new listeners.RefreshListener(9, activity).onRefresh();
        assertEquals(1, shadowOf(activity.getWebView()).getReloadInvocations());
        // Calls the installed client's onPageFinished directly, as the WebView would after a load.
        shadowOf(activity.getWebView()).getWebViewClient().onPageFinished(activity.getWebView(), "https://webapp.example");
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void backWalksHistoryThenCloses() {
        MainActivity activity = start(null);
        // With history, back steps the WebView once and keeps the activity open; without history,
        // the activity finishes.
        shadowOf(activity.getWebView()).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.getWebView()).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.getWebView()).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForTheNotificationPermissionAndHandsOnTheAnswer() {
        MainActivity activity = start(null);
        // start already asked for POST_NOTIFICATIONS, which Robolectric leaves ungranted until the
        // test grants it.
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Passing the recorded request code back reaches the registered callback; grant code 0 is
        // PERMISSION_GRANTED, which is logged as true.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals("Notification permission granted: true")));

        // Once the permission is granted, a newly started activity must not ask again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(shadowOf(start(null)).getLastRequestedPermission());
    }
}
