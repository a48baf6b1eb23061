package triggers;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands events to in-app messaging: with no campaign server here, each is recorded and logged. */
public final class TriggerSender {
    public final List<String> events = new CopyOnWriteArrayList<>();

    public void send(String event) {
        events.add(event);
        Log.i("InAppMessaging", "Trigger sent: " + event);
    }
}
