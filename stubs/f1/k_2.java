// Stand-in for datatransport's R8-renamed SQLiteEventStore, the store that is also the guard: an
// in-memory store of event times, and n(task) runs the task holding the store's lock, throwing
// g1.a_2 when the lock can't be had within lockTimeoutMillis.
package f1;

import g1.a_2;
import g1.c_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class k_2 implements d, c_2 {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<Object, Long> events = new ConcurrentHashMap<>();
    public final long lockTimeoutMillis;
    public final long maxAgeMillis;

    public k_2(long lockTimeoutMillis, long maxAgeMillis) {
        this.lockTimeoutMillis = lockTimeoutMillis;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public int a() {
        long oldest = System.currentTimeMillis() - maxAgeMillis;
        int before = events.size();
        events.values().removeIf(time -> time < oldest);
        return before - events.size();
    }

    public final void n(Runnable task) {
        boolean locked;
        try {
            locked = lock.tryLock(lockTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            locked = false;
        }
        if (!locked) {
            throw new a_2("Timed out while trying to acquire the lock.");
        }
        try {
            task.run();
        } finally {
            lock.unlock();
        }
    }
}
