package com.sollavex.jrkq.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread that runs its tasks one after another, in order. */
public class SingleThreadPool {
    private static final SingleThreadPool INSTANCE = new SingleThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SingleThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
