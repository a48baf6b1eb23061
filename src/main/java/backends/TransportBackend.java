/*
 * Marker interface with no methods, the value type BackendRegistry stores.
 */
package backends;

public interface TransportBackend {
}
