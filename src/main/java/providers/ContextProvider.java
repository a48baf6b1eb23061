/*
 * An empty final class that ResourceLoader takes as its dependency.
 */
package providers;

public final class ContextProvider {
}
