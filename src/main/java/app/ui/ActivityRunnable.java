/*
 * Runnable that acts on the held MainActivity in one of two ways fixed at construction: a nonzero
 * mode reloads its WebView, while zero hands the activity's current intent to loadUrlFromIntent.
 */
package app.ui;

import android.content.Intent;

import com.example.exchangeapk.MainActivity;

import checks.NullChecks;

public final class ActivityRunnable
  implements Runnable
{
  public ActivityRunnable(MainActivity activity, int mode)
  {
    this.mode = mode;
    this.activity = activity;
  }
  
  public final void run()
  {
    int i = this.mode;
    MainActivity localMainActivity;
    if (i != 0)
    {
      localMainActivity = this.activity;
      NullChecks.checkParameterNotNull("this$0", localMainActivity);
      localMainActivity.getWebView().reload();
    }
    else
    {
      localMainActivity = this.activity;
      NullChecks.checkParameterNotNull("this$0", localMainActivity);
      Intent intent = localMainActivity.getIntent();
      localMainActivity.loadUrlFromIntent(intent);
    }
  }
  
  public final MainActivity activity;
  
  /**
   * Only zero versus nonzero matters; any nonzero value, negatives included, means reload.
   */
  public final int mode;
}
