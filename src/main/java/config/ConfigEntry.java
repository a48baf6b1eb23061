/*
 * Immutable holder of a delta, a maximum allowed delay and a raw flag set; the boxed Longs may be
 * null.
 */
package config;

import java.util.Set;

public final class ConfigEntry {
    public final Long delta;
    public final Long maxAllowedDelay;
    public final Set flags;

    public ConfigEntry(Long delta, Long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
