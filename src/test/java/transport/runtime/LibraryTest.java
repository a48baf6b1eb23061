package transport.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import app.random.ThreadLocalRandomProvider;
import app.ui.TaskRunnable;
import app.viewmodel.init.CreationExtras;
import app.viewmodel.init.MutableCreationExtras;
import app.viewmodel.init.ViewModelInitializer;

import backends.BackendRegistry;
import backends.TransportBackend;

import clock.ClockHolder;
import clock.ProviderModule;

import config.ConfigEntry;
import config.ConfigFlag;
import config.ConfigHolder;
import config.EventStore;
import config.TransportExecutorFactory;

import di.ModuleProvider;

import encoding.EventEncoder;

import events.Priority;

import f1.k_2;

import inapp.InAppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import model.EventInternal;
import model.TransportEvent;

import modules.ModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.AppRegistry;

import scheduler.WorkScheduler;

import session.SessionStore;

import setup.BackendModule;

import sync.SyncExecutor;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Schedules, uploads and completions in the order they happened; the upload test compares the
     * whole list.
     */
    final List<Object> calls = new ArrayList<>();
    /**
     * Records each reschedule as "scheduled attempt force".
     */
    final WorkScheduler scheduler = (request, attempt, force) -> calls.add("scheduled " + attempt + " " + force);

    /**
     * Joins both interfaces so one lambda can be registered as backend and encoder, always
     * returning the same encoded event.
     */
    interface Backend extends TransportBackend, EventEncoder {
    }

    /**
     * Registers only "cct", runs one SchedulingTask on the calling thread and returns what its
     * callback got, null on success.
     */
    Exception schedule(String backendName, WorkScheduler workScheduler, EventStore store) {
        BackendRegistry backends = new BackendRegistry();
        EventInternal encoded = new EventInternal();
        backends.backends.put("cct", (Backend) event -> encoded);
        TransportRuntime runtime = new TransportRuntime(Runnable::run, backends, store, new ClockHolder(), workScheduler);
        // Starts non-null so a callback that never runs shows as a "not completed" failure instead
        // of a success.
        Exception[] outcome = {new Exception("not completed")};
        new SchedulingTask(runtime, new TransportEvent(backendName), failure -> outcome[0] = failure, new EventInternal()).run();
        if (outcome[0] == null) {
            assertEquals(List.of(encoded), store.events);
        }
        return outcome[0];
    }

    @Test
    public void schedulingStoresTheEncodedEventOrReportsTheFailure() {
        EventStore store = new EventStore(app, new ClockHolder(), null);
        // With a SyncExecutor as work scheduler, scheduling succeeds and the store holds exactly
        // the encoded event.
        assertNull(schedule("cct", new SyncExecutor(), store));
        store.events.clear();
        // The store is cleared first so the next success check sees only that run's event.
        assertEquals("Transport backend 'gone' is not registered", schedule("gone", new SyncExecutor(), store).getMessage());
        // With the lambda scheduler, the callback gets a ClassCastException and nothing is stored.
        assertTrue(schedule("cct", scheduler, store) instanceof ClassCastException);
        assertTrue(store.events.isEmpty());
    }

    void upload(k_2 store, Y0.i_2 request) {
        // Overrides the upload to record whether the same request came through and at which
        // attempt.
        e1.g uploader = new e1.g(app, store, scheduler, store) {
            @Override
            public void a(Y0.i_2 sent, int attempt) {
                calls.add("uploaded " + (sent == request) + " " + attempt);
            }
        };
        // Runs the upload task at attempt 2; its completion callback adds "done" each time.
        new TaskRunnable(uploader, request, 2, () -> calls.add("done")).run();
    }

    @Test
    public void uploadRunnableUploadsDefersOrReschedules() throws Exception {
        // Lock timeout 50 ms, maximum age 1000 ms, so "old", stamped at time 0, is expired and
        // removed by the clean-up.
        k_2 store = new k_2(50, 1000);
        store.events.put("old", 0L);
        upload(store, new Y0.i_2());
        assertTrue(store.events.isEmpty());
        // With no active network, the task reschedules at attempt 3, not forced, instead of
        // uploading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upload(store, new Y0.i_2());
        // The thread takes the lock and ends without unlocking, so the store's lock stays held and
        // later tryLock calls time out after 50 ms.
        Thread holder = new Thread(store.lock::lock);
        holder.start();
        holder.join();
        // The timed-out lock also leads to a reschedule at attempt 3.
        upload(store, new Y0.i_2());
        assertEquals(List.of("uploaded true 2", "done", "scheduled 3 false", "done", "scheduled 3 false", "done"), calls);
    }

    @Test
    public void providersBuildWhatTheirKindNames() {
        // With no arguments the factory builds a config holder using the primary clock with an
        // entry per priority.
        ConfigHolder config = (ConfigHolder) new SingletonProviderFactory().get();
        assertSame(ProviderModule.primaryClock.get(), config.clock);
        ConfigEntry normal = (ConfigEntry) config.configs.get(Priority.DEFAULT);
        ConfigEntry highest = (ConfigEntry) config.configs.get(Priority.HIGHEST);
        ConfigEntry veryLow = (ConfigEntry) config.configs.get(Priority.VERY_LOW);
        // DEFAULT waits 30 s and at most a day, HIGHEST 1 s and a day, VERY_LOW a day for both.
        assertEquals(List.of(30000L, 86400000L, 1000L, 86400000L, 86400000L, 86400000L),
                List.of(normal.delta, normal.maxAllowedDelay, highest.delta, highest.maxAllowedDelay, veryLow.delta, veryLow.maxAllowedDelay));
        assertEquals(Set.of(ConfigFlag.DEVICE_IDLE), veryLow.flags);
        assertEquals("missing required property: clock",
                assertThrows(NullPointerException.class, () -> new SingletonProviderFactory(() -> null, 0).get()).getMessage());
        // Kind 3 yields the application's package name.
        assertEquals("com.example.exchangeapk", new SingletonProviderFactory(() -> app, 3).get());
        com.bumptech.glide.g glide = new com.bumptech.glide.g();
        // Kinds 1, 2 and 9 wrap the supplied object, which the test gets back as the same
        // instance.
        assertSame(app, ((images.ApplicationProvider) new SingletonProviderFactory(() -> app, 1).get()).application);
        assertSame(glide, ((images.GlideHolder) new SingletonProviderFactory(() -> glide, 2).get()).glide);
        assertSame(app, ((inapp.ApplicationScope) new SingletonProviderFactory(() -> app, 9).get()).application);

        // This combination builds an event store bound to the application context.
        EventStore store = (EventStore) new DependencyProviderFactory(new BackendModule(app), ProviderModule.primaryClock, new SingletonProviderFactory()).get();
        assertSame(app, store.context);
        java.util.concurrent.Executor executor = Runnable::run;
        // The four-argument factory yields an executor factory keeping the given executor and work
        // scheduler.
        TransportExecutorFactory factory = (TransportExecutorFactory) new DependencyProviderFactory(
                () -> executor, ProviderModule.primaryClock, new DependencyProviderFactory(new BackendModule(app), ProviderModule.primaryClock, new SingletonProviderFactory()), () -> scheduler).get();
        assertSame(executor, factory.executor);
        assertSame(scheduler, factory.workScheduler);
        SessionStore session = new SessionStore();
        ModuleProvider provider = new ModuleProvider("messages");
        // The application is cast to AppRegistry, so the test app must implement it; the built
        // factory keeps the provider and session passed in.
        InAppFactory inApp = (InAppFactory) new DependencyProviderFactory(new ModuleHolder((AppRegistry) app, session),
                provider, new ModuleProvider(app), new ModuleProvider(new inapp.ApplicationScope(app))).get();
        assertSame(provider, inApp.provider);
        assertSame(session, inApp.sessionStore);
    }

    @Test
    public void randomIsTheThreadsOwn() {
        // The provider gives the calling thread's own ThreadLocalRandom instance.
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomProvider().getImpl());
    }

    @Test
    public void viewModelInitCopiesExtrasAndSharesTheInitializer() {
        CreationExtras initial = new MutableCreationExtras(new CreationExtras() { });
        initial.extras.put("key", "value");
        CreationExtras copy = new MutableCreationExtras(initial);
        // Clearing the source after copying leaves the copy's entry, so the constructor copies the
        // map.
        initial.extras.clear();
        assertEquals("value", copy.extras.get("key"));
        // A null source is rejected with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new MutableCreationExtras(null));
        ViewModelInitializer initializer = new ViewModelInitializer(String.class);
        assertSame(String.class, initializer.clazz);
        // Each initializer shares the single D_2.j instance.
        assertSame(androidx.lifecycle.D_2.j, initializer.initializer);
    }
}
