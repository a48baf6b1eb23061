/*
 * Download listener for the activity's WebView that reacts only to URLs starting with "blob",
 * loading them back into that WebView; other downloads are ignored, as are the user agent, content
 * disposition, MIME type and length.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.example.exchangeapk.MainActivity;

import checks.NullChecks;

public final class DownloadHandler
  implements DownloadListener
{
  public DownloadHandler(MainActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    MainActivity localMainActivity = this.activity;
    NullChecks.checkParameterNotNull("this$0", localMainActivity);
    NullChecks.checkExpressionNotNull("url", url);
    if (url.startsWith("blob"))
    {
      localMainActivity.getWebView().loadUrl(url);
    }
  }
  
  public final MainActivity activity;
}
