/*
 * Marker interface with no methods, for transport factories.
 */
package transport.runtime;

public interface TransportFactory {
}
