// Stand-in for the R8-renamed NotificationCompat.BigPictureStyle: k the picture, l the big large
// icon, m whether l was set; applied to the platform builder when the notification is built.
package z;

import android.app.Notification;
import android.graphics.drawable.Icon;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public class p_2 extends NotificationCompat.Style {
    public final int kind;
    public IconCompat k;
    public IconCompat l;
    public boolean m;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder.getBuilder());
        if (k != null) {
            style.bigPicture(k.toIcon(null));
        }
        if (m) {
            style.bigLargeIcon(l == null ? (Icon) null : l.toIcon(null));
        }
    }
}
