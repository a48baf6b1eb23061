/*
 * run reads one of two static int fields into a local, chosen by mode: nonzero reads the scheduler
 * broadcast receiver's field, zero reads MainActivity.defaultValue, and nothing else happens.
 */
package app.ui;

import com.example.exchangeapk.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class PlaceholderRunnable
  implements Runnable
{
  public PlaceholderRunnable(int mode)
  {
    this.mode = mode;
  }
  
  public final void run()
  {
    int i = this.mode;
    if (i != 0) {
      i = AlarmManagerSchedulerBroadcastReceiver.a;
    } else {
      i = MainActivity.defaultValue;
    }
  }
  
  public final int mode;
}
