/*
 * Carries only the name of the backend the event is meant for.
 */
package model;

public final class TransportEvent {
    public final String backendName;

    public TransportEvent(String backendName) {
        this.backendName = backendName;
    }
}
