/*
 * Holds the executor, backend registry, event store, clock and work scheduler shared by transport
 * tasks. SchedulingTask looks backends up in the registry and submits work to the scheduler. Every
 * field is final and set once in the constructor.
 */
package transport.runtime;

import model.LoggerTag;

import backends.BackendRegistry;

import config.EventStore;

import sync.Clock;

import scheduler.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportRuntime implements TransportFactory {
    /**
     * One logger for the whole runtime, named after LoggerTag's class; SchedulingTask writes its
     * warnings through it.
     */
    public static final Logger LOGGER = Logger.getLogger(LoggerTag.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final Clock clock;
    public final WorkScheduler workScheduler;


    public TransportRuntime(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, Clock clock, WorkScheduler workScheduler) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.eventStore = eventStore;
    this.clock = clock;
    this.workScheduler = workScheduler;
    }
}
