// Stand-in for datatransport's R8-renamed EventStore: a() cleans up expired events.
package f1;

public interface d {
    int a();
}
