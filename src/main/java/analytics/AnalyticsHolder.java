/*
 * Builds the analytics state from one SharedPreferences store: a suppressed flag that starts
 * false, a DataCollection wrapping that store, and an InAppHandler whose MessageSource ends in a
 * TriggerSender that records each trigger.
 */
package analytics;

import android.content.SharedPreferences;

import inapp.InAppHandler;
import inapp.MessageSource;

import triggers.TriggerSender;

public final class AnalyticsHolder {
    public boolean suppressed;
    public final DataCollection dataCollection;
    public final InAppHandler inAppHandler = new InAppHandler(new MessageSource(new TriggerSender()));

    public AnalyticsHolder(SharedPreferences preferences) {
        this.dataCollection = new DataCollection(new Preferences(preferences));
    }

    public static final class DataCollection {
        public final Preferences preferences;

        public DataCollection(Preferences preferences) {
            this.preferences = preferences;
        }
    }

    public static final class Preferences {
        public final SharedPreferences store;

        public Preferences(SharedPreferences store) {
            this.store = store;
        }

        /**
         * Uses apply, so the value is visible to readers of the same store at once but is written
         * to disk asynchronously, after this call returns.
         */
        public void putBoolean(String key, boolean value) {
            store.edit().putBoolean(key, value).apply();
        }
    }
}
