// Stand-in for the R8-renamed NotificationCompat.Builder: the real androidx one with its short names.
package z;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class r_2 extends NotificationCompat.Builder {
    public r_2(Context context, String channelId) {
        super(context, channelId);
    }

    public final Notification a() {
        return build();
    }

    public final r_2 e(p_2 style) {
        setStyle(style);
        return this;
    }
}
