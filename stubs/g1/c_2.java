// Stand-in for datatransport's R8-renamed SynchronizationGuard.
package g1;

public interface c_2 {
}
