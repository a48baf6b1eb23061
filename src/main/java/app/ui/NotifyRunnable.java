package app.ui;

import android.app.NotificationManager;

import com.example.exchangeapk.AbstractFirebaseMessaging;

import checks.NullChecks;

import z.r_2;

/**
 * Posts the built notification under the given id. Both modes do the same work. Mode 0 comes after
 * the picture step succeeded, and mode 1 after it failed.
 */
public final class NotifyRunnable
  implements Runnable
{
  public NotifyRunnable(NotificationManager manager, int notificationId, r_2 builder, int mode)
  {
    this.mode = mode;
    this.manager = manager;
    this.notificationId = notificationId;
    this.builder = builder;
  }
  
  public final void run()
  {
    int id = this.notificationId;
    r_2 localr_2 = this.builder;
    NotificationManager localNotificationManager = this.manager;
    if (this.mode != 0)
    {
      int state = AbstractFirebaseMessaging.defaultValue;
      NullChecks.checkParameterNotNull("$notificationManager", localNotificationManager);
      NullChecks.checkParameterNotNull("$notificationBuilder", localr_2);
      // The notification is built here, after any picture style was attached to the builder.
      localNotificationManager.notify(id, localr_2.a());
    }
    else
    {
      int state = AbstractFirebaseMessaging.defaultValue;
      NullChecks.checkParameterNotNull("$notificationManager", localNotificationManager);
      NullChecks.checkParameterNotNull("$notificationBuilder", localr_2);
      localNotificationManager.notify(id, localr_2.a());
    }
  }
  
  public final r_2 builder;
  
  public final NotificationManager manager;
  
  public final int notificationId;
  
  public final int mode;
}
