package com.sollavex.jrkq.baselib.dao;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the local store's reads one at a time off the main thread and answers on the main thread. */
public class DatabaseManager {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> void query(Callable<T> query, DatabaseCallback<T> callback) {
        executor.execute(() -> {
            try {
                T result = query.call();
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    public interface DatabaseCallback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }
}
