/*
 * A ProviderSource whose final get returns the value passed in.
 */
package di;

import model.ProviderSource;

public final class ModuleProvider extends ProviderSource {
    public ModuleProvider(Object value) {
        super(value);
    }
}
