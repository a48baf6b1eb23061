// Stand-in for datatransport's R8-renamed Uploader: a the context, c the event store, d the work
// scheduler, f the synchronization guard. With no backend server here, a(request, attempt) only
// logs the upload.
package e1;

import android.content.Context;
import android.util.Log;

import Y0.i_2;
import f1.d;
import g1.c_2;
import scheduler.WorkScheduler;

public class g {
    public final Context a;
    public final d c;
    public final WorkScheduler d;
    public final c_2 f;

    public g(Context a, d c, WorkScheduler d, c_2 f) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    public void a(i_2 request, int attempt) {
        Log.i("Uploader", "Uploading " + request + ", attempt " + attempt);
    }
}
