/*
 * Maps backend names to backends in a concurrent map; get returns null for an unknown name.
 */
package backends;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The registered backends by name. */
public final class BackendRegistry {
    public final Map<String, TransportBackend> backends = new ConcurrentHashMap<>();

    public TransportBackend get(String name) {
        return backends.get(name);
    }
}
