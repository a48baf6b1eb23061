/*
 * Runnable with two jobs picked by constructor, sharing Object fields whose meaning depends on
 * mode. Mode 0 downloads a picture on the calling thread, attaches it to a notification builder
 * and posts a NotifyRunnable to the main looper. Mode 1 passes a store task to uploader.f, then
 * checks connectivity to choose between calling uploader.a directly and passing an e_2 to
 * uploader.f; its callback runs at the end either way.
 */
package app.ui;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import checks.NullChecks;
import e1.e_2;
import e1.g;
import f1.d;
import f1.k_2;
import g1.c_2;
import Y0.i_2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public final class TaskRunnable
  implements Runnable
{
  /**
   * Mode 0 stores the URL in target, the builder in payload, the manager in callback and the
   * notification id in attempt; run casts them back by mode.
   */
  public TaskRunnable(String url, NotificationCompat.Builder builder, NotificationManager manager, int notificationId)
  {
    this.mode = 0;
    this.target = url;
    this.payload = builder;
    this.callback = manager;
    this.attempt = notificationId;
  }
  
  /**
   * Mode 1 stores the uploader, the request, the attempt value and a Runnable to call when done.
   */
  public TaskRunnable(g uploader, i_2 request, int attempt, Runnable callback)
  {
    this.mode = 1;
    this.target = uploader;
    this.payload = request;
    this.attempt = attempt;
    this.callback = callback;
  }
  
  public final void run()
  {
    Object target = this.target;
    Object callback = this.callback;
    int attempt = this.attempt;
    Object payload = this.payload;
    if (this.mode != 0)
    {
      i_2 request = (i_2)payload;
      Runnable onDone = (Runnable)callback;
      g uploader = (g)target;
      c_2 guard = uploader.f;
      try
      {
        d store = uploader.c;
        Objects.requireNonNull(store);
        // A null store throws NullPointerException from requireNonNull, which the catch of g1.a_2
        // does not take; finally still runs onDone.
        B2.a_2 storeTask = new B2.a_2(14, store);
        ((k_2)guard).n(storeTask);
        // getActiveNetworkInfo returns null when no network is active, which is treated the same
        // as not connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)uploader.a.getSystemService("connectivity"))
            .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {
          uploader.a(request, attempt);
          return;
        }
        // No network: hand the request back to the guard for a later attempt
        e_2 pendingTask = new e_2(uploader, request, attempt);
        ((k_2)guard).n(pendingTask);
      }
      catch (g1.a_2 e)
      {
        // If g1.a_2 is thrown, uploader.d.a receives the request with attempt raised by one and
        // false; attempt 2 is passed on as 3.
        uploader.d.a(request, attempt + 1, false);
      }
      finally
      {
        // finally runs onDone on every path, including the early return after uploader.a and
        // exceptions not caught above.
        onDone.run();
      }
      return;
    }
    else
    {
      String url = (String)target;
      NotificationCompat.Builder builder = (NotificationCompat.Builder)payload;
      NullChecks.checkParameterNotNull("$notificationBuilder", builder);
      NotificationManager manager = (NotificationManager)callback;
      NullChecks.checkParameterNotNull("$notificationManager", manager);
      // Downloads the picture, attaches it to the notification and posts it on the main thread
      try
      {
        // This is a blocking network call, and Android rejects network access on the main thread,
        // so mode 0 has to run on a background thread.
        URLConnection connection = (URLConnection)FirebasePerfUrlConnection.instrument(new URL(url)
            .openConnection());
        connection.setDoInput(true);
        connection.connect();
        InputStream in = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        // A null large icon hides that icon while the notification is expanded, leaving the
        // picture on its own.
        style.bigLargeIcon(null);
        builder.setStyle(style);
        new Handler(Looper.getMainLooper()).post(new NotifyRunnable(manager, attempt, builder, 0));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Failure still posts the notification, with the builder as it was when the exception hit,
        // so it normally has no picture.
        new Handler(Looper.getMainLooper()).post(new NotifyRunnable(manager, attempt, builder, 1));
      }
    }
  }
  
  public final Object callback;
  
  public final Object target;
  
  public final Object payload;
  
  public final int attempt;
  
  public final int mode;
}
