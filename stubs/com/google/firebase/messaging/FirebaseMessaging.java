// Stand-in for Firebase Cloud Messaging, whose server can't be had here: h is a done task whose
// result is this topic subscriber (topics kept in a set), f runs work on a background thread, and
// the install's token is made once at random, then kept.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Set<String> topics = ConcurrentHashMap.newKeySet();
    public final Executor f = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging");
        thread.setDaemon(true);
        return thread;
    });
    public final Task h;
    private String token;

    private FirebaseMessaging() {
        TaskCompletionSource subscriber = new TaskCompletionSource();
        subscriber.setResult(this);
        h = subscriber.task;
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized String token() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
