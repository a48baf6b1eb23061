package app.random;

import checks.NullChecks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Returns the calling thread's own ThreadLocalRandom, so no Random instance is shared across
 * threads.
 */
public final class ThreadLocalRandomProvider extends S4.a_2 {
    @Override
    public final Random b() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull("current()", current);
        return current;
    }
}
