/*
 * Provider whose kind picks what get returns. The no-argument constructor fixes kind 0 with the
 * primaryClock source, while the other constructor wraps whatever its provider yields. Kind 0
 * builds a ConfigHolder that maps each configured Priority to a ConfigEntry. Kinds 1 to 5 wrap the
 * provided value in an ApplicationProvider, GlideHolder, package-name string, ResourceLoader or
 * MessageProvider, and any other kind gives an ApplicationScope.
 */
package transport.runtime;

import model.ProviderSource;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.g;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import providers.ContextProvider;

import inapp.ResourceLoader;
import inapp.MessageSource;
import inapp.MessageProvider;
import inapp.ApplicationScope;

import config.ConfigHolder;
import config.ConfigEntry;
import config.ConfigFlag;

import images.ApplicationProvider;
import images.GlideHolder;

import clock.ProviderModule;
import clock.ClockHolder;

import events.Priority;

import inject.Provider;

public final class SingletonProviderFactory implements Provider {
    public final int kind;
    public final Provider provider;

    public SingletonProviderFactory() {
        this.kind = 0;
        ProviderSource clockSource = ProviderModule.primaryClock;
        this.provider = clockSource;
    }

    /**
     * A kind of 0 here needs a provider that yields a ClockHolder, otherwise the cast in get
     * fails.
     */
    public SingletonProviderFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ClockHolder clockHolder = (ClockHolder) this.provider.get();
                HashMap hashMap = new HashMap();
                Priority priority = Priority.DEFAULT;
                Set emptySet = Collections.emptySet();
                if (emptySet == null) {
                    throw new NullPointerException("Null flags");
                }
                // DEFAULT gets the values 30000 and 86400000 with no flags, and HIGHEST below gets
                // 1000 and the same second value with no flags.
                Long l = (long) 30000;
                Long l2 = (long) 86400000;
                hashMap.put(priority, new ConfigEntry(l, l2, emptySet));
                Priority priority2 = Priority.HIGHEST;
                Set emptySet2 = Collections.emptySet();
                if (emptySet2 == null) {
                    throw new NullPointerException("Null flags");
                }
                hashMap.put(priority2, new ConfigEntry((long) 1000, l2, emptySet2));
                Priority priority3 = Priority.VERY_LOW;
                if (((Set) Collections.emptySet()) == null) {
                    throw new NullPointerException("Null flags");
                }
                Long l3 = (long) 86400000;
                ConfigFlag[] values = {ConfigFlag.DEVICE_IDLE};
                // VERY_LOW gets 86400000 for both values and an unmodifiable flag set that holds
                // only DEVICE_IDLE.
                Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(values)));
                if (unmodifiableSet == null) {
                    throw new NullPointerException("Null flags");
                }
                hashMap.put(priority3, new ConfigEntry(l3, l3, unmodifiableSet));
                // The clock is checked only after the map is built, so a null clock still ends
                // with NullPointerException before any holder exists.
                if (clockHolder == null) {
                    throw new NullPointerException("missing required property: clock");
                }
                Set keySet = hashMap.keySet();
                // Exactly three priorities are configured, so if the Priority enum has more than
                // three constants this throws; a new constant needs its own entry above.
                if (keySet.size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap();
                return new ConfigHolder(clockHolder, hashMap);
            case 1:
                return new ApplicationProvider((Application) this.provider.get());
            case 2:
                return new GlideHolder((g) this.provider.get());
            case 3:
                // A null package name throws rather than being returned as a provided value.
                String packageName = ((Context) this.provider.get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            case 4:
                return new ResourceLoader((ContextProvider) this.provider.get());
            case 5:
                return new MessageProvider((MessageSource) this.provider.get());
            // Covers kind 6 and any other kind not matched above.
            default:
                return new ApplicationScope((Application) this.provider.get());
        }
    }
}
