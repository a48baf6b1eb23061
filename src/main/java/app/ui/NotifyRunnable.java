/*
 * Posts a prepared notification: run builds the builder's current contents and hands them to the
 * manager under the stored id. TaskRunnable queues it on the main looper with mode 0 after
 * attaching a downloaded picture and with mode 1 when the download failed; both modes take the
 * same path.
 */
package app.ui;

import android.app.NotificationManager;

import checks.NullChecks;

import androidx.core.app.NotificationCompat;

public final class NotifyRunnable
  implements Runnable
{
  public NotifyRunnable(NotificationManager manager, int notificationId, NotificationCompat.Builder builder, int mode)
  {
    this.mode = mode;
    this.manager = manager;
    this.notificationId = notificationId;
    this.builder = builder;
  }
  
  public final void run()
  {
    // Posting again with an id already in use replaces that notification instead of adding a
    // second one.
    int id = this.notificationId;
    NotificationCompat.Builder builder = this.builder;
    NotificationManager manager = this.manager;
    if (this.mode != 0)
    {
      NullChecks.checkParameterNotNull("$notificationManager", manager);
      NullChecks.checkParameterNotNull("$notificationBuilder", builder);
      manager.notify(id, builder.build());
    }
    else
    {
      NullChecks.checkParameterNotNull("$notificationManager", manager);
      NullChecks.checkParameterNotNull("$notificationBuilder", builder);
      manager.notify(id, builder.build());
    }
  }
  
  public final NotificationCompat.Builder builder;
  
  public final NotificationManager manager;
  
  public final int notificationId;
  
  public final int mode;
}
