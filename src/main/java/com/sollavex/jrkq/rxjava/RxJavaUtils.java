package com.sollavex.jrkq.rxjava;

import android.util.Log;

import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {
    private static final String TAG = "RxJavaUtils";

    /**
     * Runs {@link RxAsyncTask#doInThread} on an io thread, then hands its result (null included)
     * to {@link RxAsyncTask#doInUIThread} on the main thread. A task that throws in the
     * background is logged and gets no UI call.
     */
    public static <T, R> void executeAsyncTask(RxAsyncTask<T, R> task) {
        Schedulers.io().scheduleDirect(() -> {
            R result;
            try {
                result = task.doInThread(task.getInData());
            } catch (Throwable e) {
                Log.e(TAG, "doInThread failed", e);
                return;
            }
            AndroidSchedulers.mainThread().scheduleDirect(() -> task.doInUIThread(result));
        });
    }

    public static <T, R> void async(RxAsyncTask<T, R> task) {
        executeAsyncTask(task);
    }
}
