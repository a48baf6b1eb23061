/*
 * One listener type switched on kind. Kind 27 receives a raw permission answer and logs it. Every
 * other kind expects a completed Task and logs either its exception or its result under the
 * MainActivity tag.
 */
package listeners;

import android.util.Log;

import tasks.Task;

/**
 * Kinds 24 and 25 log a topic subscription's outcome, 26 the token or its failure; kind 27 gets
 * the notification permission answer.
 */
public final class TaskListener {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    public void onResult(Object result) {
        if (kind == 27) {
            Log.d("MainActivity", "Notification permission granted: " + result);
            return;
        }
        // Any kind but 27 casts the result to Task, so passing a plain value under another kind
        // throws ClassCastException.
        Task task = (Task) result;
        if (kind == 26) {
            if (task.exception != null) {
                Log.w("MainActivity", "Fetching FCM registration token failed", task.exception);
            } else {
                Log.d("MainActivity", "FCM token: " + task.result);
            }
        } else if (task.exception != null) {
            Log.w("MainActivity", "Topic subscription failed", task.exception);
        } else {
            Log.d("MainActivity", "Subscribed to topic " + task.result);
        }
    }
}
