/*
 * get returns exactly the Context given; nothing here converts it to the application context.
 */
package setup;

import android.content.Context;

import model.ProviderSource;

/** Provides the application context. */
public final class BackendModule extends ProviderSource {
    public BackendModule(Context context) {
        super(context);
    }
}
