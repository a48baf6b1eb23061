// Stand-in for Kotlin's R8-renamed null-check helper (Intrinsics); hands on to checks.NullChecks.
package R4;

import checks.NullChecks;

public final class h_2 {
    public static void e(String name, Object value) {
        NullChecks.checkParameterNotNull(name, value);
    }

    public static void d(String expression, Object value) {
        NullChecks.checkExpressionNotNull(expression, value);
    }

    public static void i(String name) {
        NullChecks.throwUninitialized(name);
    }
}
