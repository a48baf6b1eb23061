// Stand-in for Kotlin's R8-renamed platform Random base class.
package S4;

import java.util.Random;

public abstract class a_2 {
    public abstract Random b();
}
