/*
 * Supplies Kotlin's platform random source with the calling thread's ThreadLocalRandom, looked up
 * on every getImpl call so each thread gets its own generator.
 */
package app.random;

import checks.NullChecks;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull("current()", current);
        return current;
    }
}
