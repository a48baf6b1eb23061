package registry;

import android.app.Application;

import analytics.AnalyticsHolder;

import java.util.HashMap;
import java.util.Map;

/** The app's Application: when the app starts it becomes the one registry of its components. */
public final class AppRegistry extends Application {
    private static AppRegistry instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        components.put(AnalyticsHolder.class,
                new AnalyticsHolder(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)));
        instance = this;
    }

    public static AppRegistry getInstance() {
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
