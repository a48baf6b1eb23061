/*
 * Holds the Application it is given, for code that needs the app-wide context.
 */
package images;

import android.app.Application;

public final class ApplicationProvider {
    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }
}
