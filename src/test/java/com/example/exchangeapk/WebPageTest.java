/*
 * Robolectric tests of how MainActivity's WebView treats links, downloads, JavaScript alerts, file
 * choosers and the "Android" JavaScript interface that writes and shares a receipt PDF. open
 * grants the notification permission and starts the activity through MainActivityTest.start before
 * each test, keeping the activity and its WebView in fields. Several tests then call
 * noAppTakesActivities to check the fallback when no app can handle a request.
 */
package com.example.exchangeapk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.ReceiptPrinter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    MainActivity activity;
    WebView webView;

    @Before
    public void open() {
        // Granted before the activity starts, so it already holds the notification permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = MainActivityTest.start(null);
        webView = activity.getWebView();
    }

    /**
     * From this call, starting an activity no installed app resolves fails in the shadow
     * application, which drives the fallback branches.
     */
    void noAppTakesActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void linksGoToOtherAppsOrStayInTheWebView() {
        var client = shadowOf(webView).getWebViewClient();
        String[][] links = {{"intent://send?phone=1#Intent;scheme=whatsapp;end", "https://api.whatsapp.com/send?phone=1#Intent;scheme=whatsapp;end"},
            {"whatsapp://send?phone=1", "https://api.whatsapp.com/send?phone=1"}, {"tel:123", "tel:123"},
            {"tg://resolve?domain=a", "tg://resolve?domain=a"}, {"fb://page", "fb://page"}, {"facebook://page", "facebook://page"},
            {"http://instagram.com/x", "http://instagram.com/x"},
            {"intent://instagram.com/_u/x#Intent;package=com.instagram.android;scheme=https;end",
                "https://instagram.com/_u/x#Intent;package=com.instagram.android;scheme=https;end"}};
        for (String[] link : links) {
            // True means the WebView does not load the link itself and an external activity is
            // started instead.
            assertTrue(link[0], client.shouldOverrideUrlLoading(webView, link[0]));
            assertEquals(link[0], Uri.parse(link[1]), shadowOf(activity).getNextStartedActivity().getData());
        }
        // A zxing intent link and a plain https page stay in the WebView, and neither starts an
        // activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;end"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://webapp.example/page"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        noAppTakesActivities();
        // With no app to take it, tg still returns true, while tel returns false and shows the
        // Whatsapp toast.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tg://resolve?domain=a"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "tel:123"));
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsLoadOnlyBlobs() {
        shadowOf(webView).getDownloadListener().onDownloadStart("https://webapp.example/f.zip", "", "", "", 1);
        assertEquals("https://webapp.example", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getDownloadListener().onDownloadStart("blob:https://webapp.example/1", "", "", "", 1);
        // A blob: URL is loaded as it is.
        assertEquals("blob:https://webapp.example/1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void alertConfirmsOnOk() {
        boolean[] confirmed = {false};
        // The callback records the result the dialog confirms with.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "https://webapp.example", "Bet placed", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bet placed", shadowOf(dialog).getMessage());
        // The dialog can't be cancelled, so only its button settles the page's JsResult.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so it is idled before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }

    @Test
    public void fileChooserHandsTheChosenFilesToThePageOnce() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        assertTrue(chrome.onShowFileChooser(webView, first::add, chooser()));
        assertTrue(chrome.onShowFileChooser(webView, second::add, chooser()));
        // Opening a second chooser while the first is pending gives the first callback a single
        // null.
        assertArrayEquals(new Object[] {null}, first.toArray());
        // The chooser is started for a result with request code 100.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri picked = Uri.parse("content://files/1");
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        // The result is delivered twice, but only the newest callback gets it, and only once.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, second.size());
        assertArrayEquals(new Uri[] {picked}, second.get(0));

        noAppTakesActivities();
        // When no app can open the chooser, onShowFileChooser returns false and shows a toast.
        assertFalse(chrome.onShowFileChooser(webView, second::add, chooser()));
        assertEquals("Cannot Open File Chooser", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Minimal chooser parameters; createIntent asks for content of any type.
     */
    static WebChromeClient.FileChooserParams chooser() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
    }

    @Test
    public void receiptIsWrittenAsPdfAndShared() throws Exception {
        // The interface is registered on the WebView under the name "Android".
        ReceiptPrinter printer = (ReceiptPrinter) shadowOf(webView).getJavascriptInterface("Android");
        printer.printReceipt("{\"betId\":\"42\",\"match\":\"A - B\",\"stake\":\"10\",\"odds\":\"2.5\"}");
        // Read as ISO-8859-1 so each byte maps to one char; each drawn line then shows as "(text)"
        // in a content stream.
        String pdf = new String(Files.readAllBytes(new File(activity.getCacheDir(), "receipt.pdf").toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-") && pdf.endsWith("%%EOF\n"));
        for (String line : new String[] {"SAMPLE BOOKMAKER", "Bet ID: 42", "Match: A - B", "Stake: 10", "Odds: 2.5"}) {
            assertTrue(line, pdf.contains("(" + line + ")"));
        }
        // The receipt is shared through a chooser wrapping a send intent for the cached file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share PDF", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The file is offered through the app's provider as a content URI, with read permission
        // granted to the receiver.
        assertEquals(Uri.parse("content://com.example.exchangeapk.provider/cache/receipt.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A receipt without all fields and text that is not JSON each log once under PRINT_ERROR
        // and share nothing.
        printer.printReceipt("{\"betId\":\"43\"}");
        printer.printReceipt("not json");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowLog.getLogsForTag("PRINT_ERROR").size());
    }
}
