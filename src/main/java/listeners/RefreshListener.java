/*
 * Connects the swipe gesture to the page: each onRefresh builds a new ActivityRunnable for the
 * activity and runs it on the calling thread. The reload therefore starts before onRefresh
 * returns, and stopping the spinner is left to other code.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ActivityRunnable;

import com.example.exchangeapk.MainActivity;

/** A pull reloads the page through ActivityRunnable mode 1. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final MainActivity activity;

    public RefreshListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new ActivityRunnable(activity, 1).run();
    }
}
