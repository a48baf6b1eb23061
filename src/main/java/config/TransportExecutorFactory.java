/*
 * Bundles an executor, a clock, the EventStore that receives events and a WorkScheduler; the
 * constructor only stores them and starts no work.
 */
package config;

import java.util.concurrent.Executor;

import scheduler.WorkScheduler;

import sync.Clock;

public final class TransportExecutorFactory {
    public final Executor executor;
    public final Clock clock;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public TransportExecutorFactory(Executor executor, Clock clock, EventStore eventStore, WorkScheduler workScheduler) {
        this.executor = executor;
        this.clock = clock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
