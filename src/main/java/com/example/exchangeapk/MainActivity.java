/*
 * Hosts a WebView that shows the home site, and loads a "url" extra from the launching intent or
 * any later intent only when isAppUrl accepts it. onCreate asks for the notification permission on
 * Android 13 and up, configures the WebView and installs its clients, and wires pull-to-refresh.
 * It also switches analytics auto-init on, fires an in-app trigger, subscribes to two messaging
 * topics and requests a messaging token. onActivityResult hands a file chooser result to
 * fileChooserCallback if one is pending and then clears it. The back button walks the WebView
 * history before it finishes the activity.
 */
package com.example.exchangeapk;

import compat.ContextColor;

import compat.PermissionChecker;

import work.TokenRunnable;

import listeners.RefreshListener;

import listeners.TaskListener;

import app.ui.ActivityRunnable;

import app.ui.DownloadHandler;

import app.ui.ReceiptPrinter;

import app.ui.WebChromeHandler;

import app.ui.WebViewNavigationClient;

import analytics.AnalyticsHolder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.c_2;
import androidx.fragment.app.z_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import base.BaseActivity;

import inapp.InAppHandler;
import inapp.TopicSubscription;

import tasks.TaskCompletionSource;

import checks.NullChecks;

import registry.AppRegistry;

import triggers.TriggerSender;

public final class MainActivity extends BaseActivity {
    public static final int defaultValue = 0;
    /**
     * Set in the constructor to the host part of homeUrl, and reused as the suffix of the in-app
     * trigger name and as a messaging topic name.
     */
    public final String fileTypes;
    public WebView mWebView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Pending callback from the web page's file chooser; onActivityResult passes it exactly one
     * parsed result and then sets it to null.
     */
    public ValueCallback fileChooserCallback;

    /**
     * Only activity results that carry this request code are routed to fileChooserCallback.
     */
    public final int fileChooserRequestCode = 100;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Register the launcher used to request the notification permission
        z_2 permissionContract = new z_2(2);
        TaskListener permissionCallback = new TaskListener(27);
        // The key ends in a per-activity counter so that repeated registrations never share a key;
        // the first one gets "activity_rq#0", the next "activity_rq#1".
        String requestKey = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        c_2 requestPermissionLauncher = activityResultRegistry.register(requestKey, this, permissionContract, permissionCallback);

// Check if the device is running Android 13 (API level 33) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if the app has the POST_NOTIFICATIONS permission
            if (PermissionChecker.checkPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                // Request the permission only when no rationale has to be shown
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.I(
                            Manifest.permission.POST_NOTIFICATIONS
                    );
                }
            }
        }

        // Set the status bar color
        getWindow().setStatusBarColor(ContextColor.getColor(this, R.color.status_bar));


        View webViewView = findViewById(R.id.WebView);
        // Each view is null-checked before the cast, so a missing layout id fails with the lookup
        // expression named in the message.
        NullChecks.checkExpressionNotNull("findViewById(R.id.WebView)", webViewView);
        mWebView = (WebView) webViewView;
        View refreshView = findViewById(R.id.swipeRefreshLayout);
        NullChecks.checkExpressionNotNull("findViewById(R.id.swipeRefreshLayout)", refreshView);
        swipeRefreshLayout = (SwipeRefreshLayout) refreshView;

        // History is cleared before any page loads, so the back button cannot return to pages from
        // an earlier session.
        getWebView().clearHistory();

        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().getSettings().setDomStorageEnabled(true);
        getWebView().getSettings().setSupportZoom(false);
        getWebView().getSettings().supportMultipleWindows();
        getWebView().getSettings().setAllowFileAccess(true);
        getWebView().getSettings().setLoadsImagesAutomatically(true);
        getWebView().getSettings().setLoadWithOverviewMode(true);
        getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getWebView().getSettings().getUserAgentString();
        getWebView().getSettings().setAllowContentAccess(true);
        // Page JavaScript reaches ReceiptPrinter through the global name "Android", which depends
        // on JavaScript being enabled just above.
        getWebView().addJavascriptInterface(new ReceiptPrinter(this), "Android");

        String url = getIntent().getStringExtra("url");

        // A deep-link URL loads only if it is non-null, non-empty and passes isAppUrl, so an
        // intent cannot point the WebView at another site.
        if (url != null && url.length() != 0 && isAppUrl(url)) {
            getWebView().loadUrl(url);
        }

        // ActivityRunnable with argument 0 runs on the main thread after a 1500 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this,0), 1500);
        AnalyticsHolder dAnalytics = (AnalyticsHolder) AppRegistry.getInstance().get(AnalyticsHolder.class);
        // Analytics collection is unsuppressed, and "auto_init" true is stored in its
        // data-collection preferences.
        dAnalytics.suppressed = false;
        ((AnalyticsHolder) AppRegistry.getInstance().get(AnalyticsHolder.class)).dataCollection.preferences.putBoolean("auto_init", true);

        // Trigger in-app event
        AnalyticsHolder dAnalytics2 = (AnalyticsHolder) AppRegistry.getInstance().get(AnalyticsHolder.class);
        // There is no separator between the parts, so with the constructor's values the trigger
        // name is "In-Appwebapp.example".
        String str = "In-App" + fileTypes;
        InAppHandler inAppHandler = dAnalytics2.inAppHandler;
        a_2.q("Programmatically trigger: " + str);
        ((TriggerSender) inAppHandler.source.triggerSender).send(str);


        if (swipeRefreshLayout != null) {
            // RefreshListener is built with kind 9 and this activity; the field was assigned from
            // the layout just above.
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(9, this));
        } else NullChecks.throwUninitialized("swipeRefreshLayout");
        // The client, download and chrome handlers are set before homeUrl loads, so the first
        // navigation already passes through them.
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWebView().setWebViewClient(new WebViewNavigationClient(this));
        getWebView().setDownloadListener(new DownloadHandler(this));
        getWebView().setWebChromeClient(new WebChromeHandler(this));
        getWebView().loadUrl(homeUrl);


        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Subscribes to the topic named by fileTypes; the outcome goes to TaskListener kind 24.
        TopicSubscription localTopic = new TopicSubscription(fileTypes);
        messaging.h.chain(localTopic).addListener(new TaskListener(24));


        FirebaseMessaging allAppMessaging = FirebaseMessaging.getInstance();
        // A second subscription, to the shared "allapp" topic, reports to TaskListener kind 25.
        TopicSubscription topic = new TopicSubscription("allapp");
        allAppMessaging.h.chain(topic).addListener(new TaskListener(25));


        FirebaseMessaging tokenMessaging = FirebaseMessaging.getInstance();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // TokenRunnable with kind 13 gets the messaging instance and the completion source and
        // runs on the executor f; TaskListener kind 26 is attached to that source's task.
        TokenRunnable tokenRunnable = new TokenRunnable(tokenMessaging, 13, taskCompletionSource);
        tokenMessaging.f.execute(tokenRunnable);
        TaskListener tokenListener = new TaskListener(26);
        taskCompletionSource.task.addListener(tokenListener);

    }


    /**
     * Returns the WebView field, or calls throwUninitialized if it is not set yet; the trailing
     * throw null makes the method end in a throw for the compiler.
     */
    public final WebView getWebView() {
        WebView mWebView = this.mWebView;
        if (mWebView != null) {
            return mWebView;
        }
        NullChecks.throwUninitialized("mWebView");
        throw null;
    }

    /**
     * Both final fields are set here, before onCreate runs, because onCreate and isAppUrl read
     * homeUrl.
     */
    public MainActivity() {
        homeUrl = "https://webapp.example";
        fileTypes = "webapp.example";
    }

    private boolean isAppUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(homeUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String homeHost = home.getHost();
        if (scheme == null || host == null || homeHost == null || !scheme.equalsIgnoreCase(home.getScheme())) {
            return false;
        }
        return host.equalsIgnoreCase(homeHost) || host.toLowerCase().endsWith("." + homeHost.toLowerCase());
    }

    public final void loadUrlFromIntent(Intent intent) {
        // A null intent or an intent without extras gives null, which leads to the "No URL found"
        // branch.
        String urlToOpen = (intent != null && intent.getExtras() != null) ? intent.getExtras().getString("url") : null;
        if (urlToOpen != null && urlToOpen.length() != 0 && isAppUrl(urlToOpen)) {

            Log.d("MainActivity getnotify====+", urlToOpen);
            getWebView().loadUrl(urlToOpen);
        } else {
            Log.d("MainActivity", "No URL found in intent");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser result is parsed and delivered even when the user cancels, which lets the
        // page's chooser complete. The callback is then cleared so a later result cannot reach it
        // twice.
        if (requestCode == fileChooserRequestCode) {
            if (fileChooserCallback != null) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                fileChooserCallback = null;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView's own history first and finishes the activity only when
        // there is no history left.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finish();
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so that later getIntent calls see it, and its URL
        // then goes through the same isAppUrl check.
        setIntent(intent); // Set the new intent as the current one
        Log.d("MainActivity", "onNewIntent triggered");
        loadUrlFromIntent(intent);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        NullChecks.checkParameterNotNull("permissions", permissions);
        NullChecks.checkParameterNotNull("grantResults", grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first permission is inspected, and only a grant is logged; a denial or an empty
        // result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("ContentValues", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }

    }

    /**
     * Holds the site's root address, which is loaded at startup and serves as the reference for
     * isAppUrl.
     */
    public final String homeUrl;
}
