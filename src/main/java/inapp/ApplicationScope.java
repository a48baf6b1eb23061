/*
 * Wraps the Application so it can be passed as a separate dependency type.
 */
package inapp;

import android.app.Application;

public final class ApplicationScope {
    public final Application application;

    public ApplicationScope(Application application) {
        this.application = application;
    }
}
