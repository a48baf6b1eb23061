/*
 * Abstract base holding extra values in a map that keeps insertion order.
 */
package app.viewmodel.init;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> extras = new LinkedHashMap<>();
}
