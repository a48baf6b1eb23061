/*
 * Static guards: two throw NullPointerException when a named parameter or expression is null, and
 * one always throws IllegalStateException.
 */
package checks;

public final class NullChecks {
    public static void checkParameterNotNull(String name, Object value) {
        if (value == null) {
            // For name "url" the message reads "Parameter specified as non-null is null: url".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Throws: the property was read before it was set. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
