package sync;

import android.util.Log;

import Y0.i_2;

import scheduler.WorkScheduler;

/** Runs submitted work at once on the calling thread. */
public final class SyncExecutor implements WorkScheduler {
    public void submit(Runnable work) {
        work.run();
    }

    @Override
    public void a(i_2 request, int attempt, boolean force) {
        Log.i("SyncExecutor", "Upload of " + request + " scheduled, attempt " + attempt);
    }
}
