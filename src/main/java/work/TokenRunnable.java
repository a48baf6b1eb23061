package work;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskCompletionSource;

/** Fetches the install's token and completes the source with it, or with the failure. */
public final class TokenRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;
    public final TaskCompletionSource source;

    public TokenRunnable(FirebaseMessaging messaging, int kind, TaskCompletionSource source) {
        this.messaging = messaging;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.token());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
