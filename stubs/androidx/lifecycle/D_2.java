// Stand-in for the R8-renamed shared view-model initializer lambda; j is its one instance.
package androidx.lifecycle;

import functions.InitializerFunction;

public final class D_2 implements InitializerFunction {
    public static final D_2 j = new D_2();
}
