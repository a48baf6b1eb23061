/*
 * WebChromeClient for MainActivity's WebView that shows page alerts as native dialogs and serves
 * file inputs through the system chooser. onShowFileChooser shares the activity's
 * fileChooserCallback field, keeping at most one pending callback there, and tags the started
 * chooser with the activity's fileChooserRequestCode.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.exchangeapk.MainActivity;

import checks.NullChecks;

public final class WebChromeHandler extends WebChromeClient {
    public final MainActivity activity;

    public WebChromeHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        NullChecks.checkParameterNotNull("view", webView);
        NullChecks.checkParameterNotNull("url", url);
        NullChecks.checkParameterNotNull("message", message);
        NullChecks.checkParameterNotNull("result", result);
        // Returning true below tells the WebView the alert is handled here; the page's alert call
        // waits until the result is confirmed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(message);
        // With outside taps and back dismissal disabled, OK is the only way out, and it is what
        // confirms the result.
        builder.setCancelable(false);
        JsConfirmListener jsConfirmListener = new JsConfirmListener(result);
        builder.setPositiveButton("OK", jsConfirmListener);
        builder.show();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        NullChecks.checkParameterNotNull("mWebView", webView);
        NullChecks.checkParameterNotNull("filePathCallback", valueCallback);
        NullChecks.checkParameterNotNull("fileChooserParams", fileChooserParams);
        // A callback left from an earlier chooser is answered with null first, closing that
        // request as cancelled before the new one takes its place.
        if (this.activity.fileChooserCallback != null) {
            ValueCallback<Uri[]> fileChooserCallback = this.activity.fileChooserCallback;
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            this.activity.fileChooserCallback = null;
        }
        this.activity.fileChooserCallback = valueCallback;
        Intent createIntent = fileChooserParams.createIntent();
        try {
            this.activity.startActivityForResult(createIntent, this.activity.fileChooserRequestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            // Clearing the field keeps a later chooser from answering this callback, and returning
            // false tells the WebView this class will not call it; 1 is Toast.LENGTH_LONG.
            this.activity.fileChooserCallback = null;
            MainActivity mainActivity = this.activity;
            Toast.makeText(mainActivity.getApplicationContext(), "Cannot Open File Chooser", 1).show();
            return false;
        }
    }
}
