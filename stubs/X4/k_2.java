// Stand-in for Kotlin's R8-renamed String.replace(old, new) extension.
package X4;

public final class k_2 {
    public static String W(String s, String oldValue, String newValue) {
        return s.replace(oldValue, newValue);
    }
}
