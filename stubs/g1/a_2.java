// Stand-in for datatransport's R8-renamed SynchronizationException: the guard's lock was not had
// in time.
package g1;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
