/*
 * One Provider class whose constructor fixes a kind, and get switches on that kind to build a new
 * object on every call. Kind 0 builds an EventStore from context, clock and config providers. Kind
 * 1 builds a TransportExecutorFactory from executor, clock, event-store and scheduler providers.
 * Kind 2 builds an InAppFactory from a ModuleHolder's registry and session store plus application
 * and scope providers. Dependencies are pulled from their providers at call time, not at
 * construction.
 */
package transport.runtime;

import model.ProviderSource;

import android.app.Application;
import android.content.Context;

import config.ConfigHolder;
import config.EventStore;
import config.TransportExecutorFactory;

import modules.ModuleHolder;

import java.util.concurrent.Executor;

import inapp.ApplicationScope;
import inapp.InAppFactory;

import setup.BackendModule;

import clock.ClockHolder;
import clock.ProviderModule;

import di.ModuleProvider;

import registry.AppRegistry;

import scheduler.WorkScheduler;

import session.SessionStore;

import sync.Clock;

import inject.Provider;

public final class DependencyProviderFactory implements Provider {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * Holds a Provider for kinds 0 and 1 but the ModuleHolder itself for kind 2, so get casts it
     * differently for each kind.
     */
    public final Object extra;

    /**
     * The arguments must come in this order, because get casts them in the same order to Executor,
     * Clock, EventStore and WorkScheduler.
     */
    public DependencyProviderFactory(Provider executor, Provider clock, DependencyProviderFactory eventStore, Provider workScheduler) {
        this.kind = 1;
        this.firstProvider = executor;
        this.secondProvider = clock;
        this.thirdProvider = eventStore;
        this.extra = workScheduler;
    }

    public DependencyProviderFactory(BackendModule backendModule, Provider provider, SingletonProviderFactory singletonProviderFactory) {
        this.kind = 0;
        // Kind 0 takes extra from ProviderModule.secondaryClock rather than from an argument.
        ProviderSource clockSource = ProviderModule.secondaryClock;
        this.firstProvider = backendModule;
        this.secondProvider = provider;
        this.thirdProvider = singletonProviderFactory;
        this.extra = clockSource;
    }

    public DependencyProviderFactory(ModuleHolder moduleHolder, Provider provider, ModuleProvider applicationProvider, ModuleProvider scopeProvider) {
        this.kind = 2;
        // Kind 2 stores the holder directly; its registry and session store are read only when get
        // runs.
        this.extra = moduleHolder;
        this.firstProvider = provider;
        this.secondProvider = applicationProvider;
        this.thirdProvider = scopeProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.firstProvider.get();
                Clock clock = (Clock) this.secondProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.thirdProvider.get();
                ClockHolder clockHolder = (ClockHolder) ((Provider) this.extra).get();
                return new EventStore(context, clock, configHolder);
            case 1:
                return new TransportExecutorFactory((Executor) this.firstProvider.get(), (Clock) this.secondProvider.get(), (EventStore) this.thirdProvider.get(), (WorkScheduler) ((Provider) this.extra).get());
            // Covers kind 2 and any other value, since only kinds 0 and 1 have their own cases.
            default:
                Application application = (Application) this.secondProvider.get();
                ApplicationScope applicationScope = (ApplicationScope) this.thirdProvider.get();
                ModuleHolder moduleHolder = (ModuleHolder) this.extra;
                AppRegistry appRegistry = (AppRegistry) moduleHolder.registry;
                SessionStore sessionStore = (SessionStore) moduleHolder.sessionStore;
                // firstProvider is passed on as a Provider rather than resolved, so InAppFactory
                // decides when to call it.
                return new InAppFactory(this.firstProvider, appRegistry, application, sessionStore, applicationScope);
        }
    }
}
