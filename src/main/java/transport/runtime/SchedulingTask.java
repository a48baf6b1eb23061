/*
 * Runnable that resolves the event's backend by name, encodes the internal event with that backend
 * and submits a ScheduleRunnable with code 3 to the runtime's work scheduler. The callback then
 * gets null after a successful submission, an IllegalArgumentException for an unregistered
 * backend, or whatever exception was thrown along the way.
 */
package transport.runtime;

import events.TransportCallback;

import model.EventInternal;
import model.TransportEvent;

import sync.SyncExecutor;

import jobs.ScheduleRunnable;

import encoding.EventEncoder;

import backends.TransportBackend;

import java.util.logging.Logger;

public final class SchedulingTask implements Runnable {
    public final TransportRuntime runtime;
    public final TransportEvent event;
    public final TransportCallback callback;
    public final EventInternal eventInternal;

    public SchedulingTask(TransportRuntime transportRuntime, TransportEvent transportEvent, TransportCallback transportCallback, EventInternal eventInternal) {
        this.runtime = transportRuntime;
        this.event = transportEvent;
        this.callback = transportCallback;
        this.eventInternal = eventInternal;
    }

    @Override
    public final void run() {
        TransportEvent transportEvent = this.event;
        TransportCallback transportCallback = this.callback;
        EventInternal eventInternal = this.eventInternal;
        TransportRuntime transportRuntime = this.runtime;
        Logger logger = TransportRuntime.LOGGER;
        try {
            TransportBackend backend = transportRuntime.backendRegistry.get(transportEvent.backendName);
            // For an unknown name such as "x", it logs "Transport backend 'x' is not registered"
            // and completes with that message without scheduling anything.
            if (backend == null) {
                String str = "Transport backend '" + transportEvent.backendName + "' is not registered";
                logger.warning(str);
                transportCallback.complete(new IllegalArgumentException(str));
                return;
            }
            // A backend that is not an EventEncoder throws ClassCastException here, which the
            // catch below reports to the callback.
            EventInternal encoded = ((EventEncoder) backend).encode(eventInternal);
            SyncExecutor syncExecutor = (SyncExecutor) transportRuntime.workScheduler;
            syncExecutor.submit(new ScheduleRunnable(transportRuntime, transportEvent, encoded, 3));
            // Null here means only that the work was submitted; what ScheduleRunnable does
            // afterwards is not reported through this callback.
            transportCallback.complete(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportCallback.complete(e);
        }
    }
}
