/*
 * An empty final class passed to ModuleHolder and InAppFactory.
 */
package session;

public final class SessionStore {
}
