/*
 * Pairs a ClockHolder with a raw map of configurations, both kept exactly as passed in.
 */
package config;

import clock.ClockHolder;

import java.util.Map;

public final class ConfigHolder {
    public final ClockHolder clock;
    public final Map configs;

    public ConfigHolder(ClockHolder clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
