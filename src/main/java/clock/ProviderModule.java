/*
 * Two static providers, each wrapping its own ClockHolder, created when the class loads.
 */
package clock;

import model.ProviderSource;

public final class ProviderModule {
    public static final ProviderSource primaryClock = new ProviderSource(new ClockHolder());
    public static final ProviderSource secondaryClock = new ProviderSource(new ClockHolder());
}
