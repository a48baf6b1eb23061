/*
 * WebViewClient for MainActivity that stops the swipe-refresh spinner when a page finishes and
 * sends some link schemes to outside apps. shouldOverrideUrlLoading tests the URL in a fixed
 * order: WhatsApp intent links, then tel: and whatsapp:, tg:, facebook: and fb:, and Instagram
 * addresses. A match starts an Intent and mostly returns true so the WebView skips the load, while
 * anything unmatched returns false and loads in the WebView.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.exchangeapk.MainActivity;

import checks.NullChecks;

public final class WebViewNavigationClient
  extends WebViewClient
{
  
  public WebViewNavigationClient(MainActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    // The same message is logged once before and once after the superclass call.
    String message = new StringBuilder().append("Page finished loading: ").append(url).toString();
    Log.d("WebView", message);
    super.onPageFinished(view, url);
    message = new StringBuilder().append("Page finished loading: ").append(url).toString();
    Log.d("WebView", message);
    SwipeRefreshLayout swipeRefreshLayout = this.activity.swipeRefreshLayout;
    if (swipeRefreshLayout == null)
    {
      NullChecks.throwUninitialized("swipeRefreshLayout");
      throw null;
    }
    // This ends the spinner a pull-to-refresh started, so the layout must be assigned before the
    // first page finishes.
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    NullChecks.checkParameterNotNull("view", view);
    NullChecks.checkParameterNotNull("url", url);
    Log.e("==========WEBURLFIRST=======", url);
    boolean startsWith = url.startsWith("intent://");
    MainActivity localMainActivity = this.activity;
    // Only WhatsApp intent links are rewritten to its web address; other intent links go on below.
    if (startsWith && url.contains("scheme=whatsapp"))
    {
      Intent intent = new Intent("android.intent.action.VIEW");
      String url1 = "https://".concat(url);
      Log.e("==========WEBURL=======", url1.replace("intent://", "api.whatsapp.com/"));
      intent.setData(Uri.parse(url1.replace("intent://", "api.whatsapp.com/")));
      localMainActivity.startActivity(intent);
      return true;
    }
    if (url.startsWith("tel:") || url.startsWith("whatsapp:"))
    {
      try
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        String url1 = "https://".concat(url);
        Log.e("==========WEBURL=======", url1.replace("whatsapp://", "api.whatsapp.com/"));
        intent.setData(Uri.parse(url.startsWith("tel:") ? url : url1.replace("whatsapp://", "api.whatsapp.com/")));
        localMainActivity.startActivity(intent);
        return true;
      }
      catch (ActivityNotFoundException e)
      {
        // Returning false lets the WebView try to load the URL itself; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(localMainActivity.getBaseContext(), "Whatsapp app not installed in your phone", 0).show();
        return false;
      }
    }
    // The tg:, facebook:, fb: and instagram branches hand the link to its app and return true, so
    // the WebView never loads these URLs.
    if (url.startsWith("tg:"))
    {
      Log.e("==========WEBURLFIRSTTG=======", url);
      startOutside(new Intent("android.intent.action.VIEW").setData(Uri.parse(url)));
      return true;
    }
    if (url.startsWith("facebook:") || url.startsWith("fb:"))
    {
      Log.e("==========WEBURLFIRSTFBB=======", url);
      startOutside(new Intent("android.intent.action.VIEW").setData(Uri.parse(url)));
      return true;
    }
    if (url.startsWith("intent://instagram.com") || url.startsWith("http://instagram.com"))
    {
      Log.e("==========WEBURLFIRSTFBB=======", url);
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setPackage("com.instagram.android");
      intent.setData(Uri.parse(url.replace("intent://", "https://")));
      startOutside(intent);
      return true;
    }
    return false;
  }

  /** Without the app that takes the link installed, the tap is dropped. */
  private void startOutside(Intent intent)
  {
    try
    {
      this.activity.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
    }
  }

  public final MainActivity activity;
}
