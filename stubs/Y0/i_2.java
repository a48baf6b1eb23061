// Stand-in for datatransport's R8-renamed TransportContext: the request an upload is for.
package Y0;

public class i_2 {
}
