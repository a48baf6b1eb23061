// Stand-in for datatransport's R8-renamed uploader task that puts a request back on the work
// scheduler for its next attempt.
package e1;

import Y0.i_2;

public final class e_2 implements Runnable {
    public final g uploader;
    public final i_2 request;
    public final int attempt;

    public e_2(g uploader, i_2 request, int attempt) {
        this.uploader = uploader;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        uploader.d.a(request, attempt + 1, false);
    }
}
