/*
 * Marker interface with no methods; ClockHolder implements it.
 */
package sync;

public interface Clock {
}
