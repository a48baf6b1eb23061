/*
 * Gathers the in-app messaging dependencies into final fields: a Provider, the AppRegistry, the
 * Application, a SessionStore and an ApplicationScope. The constructor stores each one exactly as
 * given, and does no work.
 */
package inapp;

import android.app.Application;

import inject.Provider;

import registry.AppRegistry;

import session.SessionStore;

public final class InAppFactory {
    public final Provider provider;
    public final AppRegistry registry;
    public final Application application;
    public final SessionStore sessionStore;
    public final ApplicationScope scope;

    public InAppFactory(Provider provider, AppRegistry registry, Application application, SessionStore sessionStore, ApplicationScope scope) {
        this.provider = provider;
        this.registry = registry;
        this.application = application;
        this.sessionStore = sessionStore;
        this.scope = scope;
    }
}
