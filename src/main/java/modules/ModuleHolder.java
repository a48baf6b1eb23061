/*
 * Pairs the app registry with a session store, both final and kept exactly as passed.
 */
package modules;

import registry.AppRegistry;

import session.SessionStore;

public final class ModuleHolder {
    public final AppRegistry registry;
    public final SessionStore sessionStore;

    public ModuleHolder(AppRegistry registry, SessionStore sessionStore) {
        this.registry = registry;
        this.sessionStore = sessionStore;
    }
}
