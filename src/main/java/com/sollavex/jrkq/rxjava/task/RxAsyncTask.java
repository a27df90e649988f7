package com.sollavex.jrkq.rxjava.task;

/**
 * A job for {@link com.sollavex.jrkq.rxjava.RxJavaUtils#executeAsyncTask}: {@link #doInThread} works
 * on the input off the main thread, {@link #doInUIThread} gets its result on the main thread.
 *
 * @param <T> the input handed to the constructor
 * @param <R> the result (may be null)
 */
public abstract class RxAsyncTask<T, R> {
    private final T inData;

    public RxAsyncTask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public abstract R doInThread(T t);

    public abstract void doInUIThread(R r);
}
