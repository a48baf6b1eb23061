// Stand-in for Firebase Performance's URL instrumentation: no performance service here, the
// connection is returned as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
