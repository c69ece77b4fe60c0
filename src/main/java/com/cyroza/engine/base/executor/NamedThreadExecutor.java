/*
 * Hands every task to one ExecutorService built in the constructor; execute only forwards, so
 * tasks beyond the thread count wait in the fixed pool's unbounded queue.
 */
package com.cyroza.engine.base.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A fixed pool of daemon threads with the given name.
 */
public final class NamedThreadExecutor implements Executor {

    private final ExecutorService service;

    public NamedThreadExecutor(int threads, final String name) {
        service = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Every thread gets the same name, so with threads = 3 all three show up under one
                // name in a thread dump.
                Thread thread = new Thread(r, name);
                // Daemon threads do not keep the JVM running, so tasks still queued when the
                // process exits may never run.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
