/*
 * Pairs a target class with an initializer function; the only constructor always uses the shared
 * default instance D_2.j as that function.
 */
package app.viewmodel.init;

import functions.InitializerFunction;

import androidx.lifecycle.D_2;

public final class ViewModelInitializer {
    public final Class clazz;
    public final InitializerFunction initializer;

    public ViewModelInitializer(Class cls) {
        D_2 defaultInitializer = D_2.j;
        this.clazz = cls;
        this.initializer = defaultInitializer;
    }
}
