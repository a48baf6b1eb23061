/*
 * Holds a ContextProvider, its only dependency, in a final field.
 */
package inapp;

import providers.ContextProvider;

public final class ResourceLoader {
    public final ContextProvider contextProvider;

    public ResourceLoader(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
