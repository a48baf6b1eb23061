/*
 * Marker interface with no methods to implement.
 */
package functions;

public interface InitializerFunction {
}
