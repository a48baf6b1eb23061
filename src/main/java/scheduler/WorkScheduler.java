package scheduler;

import Y0.i_2;

/** Schedules an upload of the request's events at the given attempt. */
public interface WorkScheduler {
    void a(i_2 request, int attempt, boolean force);
}
