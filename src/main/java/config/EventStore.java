/*
 * Collects events in memory, appending each one that persist receives to a copy-on-write list. The
 * context, clock and config are held alongside the list.
 */
package config;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.EventInternal;

import sync.Clock;

/** Keeps the encoded events to upload, in memory. */
public final class EventStore {
    public final Context context;
    public final Clock clock;
    public final ConfigHolder config;
    /**
     * Each add copies the backing array, so a reader iterating the list sees a snapshot and never
     * gets ConcurrentModificationException while another thread appends.
     */
    public final List<EventInternal> events = new CopyOnWriteArrayList<>();

    public EventStore(Context context, Clock clock, ConfigHolder config) {
        this.context = context;
        this.clock = clock;
        this.config = config;
    }

    /**
     * Appends in call order and keeps duplicates.
     */
    public void persist(EventInternal encoded) {
        events.add(encoded);
    }
}
