// Stand-in for the R8-renamed in-app messaging logger: q logs an info line.
package android.support.v4.media.session;

import android.util.Log;

public final class a_2 {
    public static void q(String message) {
        Log.i("InAppMessaging", message);
    }
}
