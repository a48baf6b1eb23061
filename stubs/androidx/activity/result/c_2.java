// Stand-in for the R8-renamed ActivityResultLauncher: I(input) launches the request.
package androidx.activity.result;

public abstract class c_2 {
    public abstract void I(Object input);
}
