package events;

public interface TransportCallback {
    /** Null on success, else the failure. */
    void complete(Exception failure);
}
