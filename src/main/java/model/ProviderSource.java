package model;

import inject.Provider;

/** Provides the value it was given. */
public class ProviderSource implements Provider {
    public final Object value;

    public ProviderSource(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
