/*
 * A one-shot promise. TaskCompletionSource completes it, and work added through addListener or
 * chain waits in pending until then. If the task is already complete, that work runs at once on
 * the caller's thread. On completion the queue is swapped out under the lock and run outside it,
 * on the completing thread, in the order it was added.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import listeners.TaskListener;

/** Completes once, with a result or an exception; work added before that runs on completion. */
public final class Task {
    public Object result;
    public Exception exception;
    private boolean complete;
    private List<Runnable> pending = new ArrayList<>();

    public Task addListener(TaskListener listener) {
        whenComplete(() -> listener.onResult(this));
        return this;
    }

    /** A task completed with the continuation's value, or with what it threw. */
    public Task chain(Function<Task, Object> continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        whenComplete(() -> {
            try {
                // Only Exception is caught: a throwing continuation fails next instead of reaching
                // the completer, while an Error still propagates.
                next.setResult(continuation.apply(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.task;
    }

    void complete(Object result, Exception exception) {
        List<Runnable> waiting;
        synchronized (this) {
            // A second completion throws, so calling setResult after setException on the same
            // source fails.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.result = result;
            this.exception = exception;
            complete = true;
            waiting = pending;
            // Nulling pending is safe because whenComplete reads it only while complete is false,
            // under the same lock.
            pending = null;
        }
        // Listeners run after the lock is released, so one that adds more work to this task does
        // not block; that work takes the run-now path.
        waiting.forEach(Runnable::run);
    }

    private void whenComplete(Runnable work) {
        synchronized (this) {
            if (!complete) {
                pending.add(work);
                return;
            }
        }
        work.run();
    }
}
