// Stand-in for the R8-renamed ActivityResultContracts; kind 2 requests one permission.
package androidx.fragment.app;

public class z_2 {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    public final String[] permissionsFor(Object input) {
        return new String[] {(String) input};
    }

    /** Granted when the first result is 0 (PackageManager.PERMISSION_GRANTED). */
    public final Object parseResult(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == 0;
    }
}
