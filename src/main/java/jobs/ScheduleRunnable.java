/*
 * A unit of work for the runtime: running it appends the already encoded event to the runtime's
 * EventStore. The source event and kind travel with it but do not change what is stored.
 */
package jobs;

import model.EventInternal;
import model.TransportEvent;

import transport.runtime.TransportRuntime;

/** Stores the encoded event in the runtime's event store. */
public final class ScheduleRunnable implements Runnable {
    public final TransportRuntime runtime;
    public final TransportEvent event;
    public final EventInternal encoded;
    public final int kind;

    public ScheduleRunnable(TransportRuntime runtime, TransportEvent event, EventInternal encoded, int kind) {
        this.runtime = runtime;
        this.event = event;
        this.encoded = encoded;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this; the store's copy-on-write list accepts appends
        // from any thread.
        runtime.eventStore.persist(encoded);
    }
}
