/*
 * Carries a preload's outcome through the two factories: one holds the fetched data, the other
 * marks a failure with no data.
 */
package com.sollavex.jrkq.jrkq5.entity;

/** The outcome of a preload: the data it fetched, or a failure. */
public class PreloaderResult<T> {
    private final boolean succeed;
    private final T data;

    /**
     * The constructor is private, so each result comes from a factory and a failed one always
     * holds null data.
     */
    private PreloaderResult(boolean succeed, T data) {
        this.succeed = succeed;
        this.data = data;
    }

    public static <T> PreloaderResult<T> buildSucceedObj(T data) {
        return new PreloaderResult<>(true, data);
    }

    public static <T> PreloaderResult<T> buildErrorObj() {
        return new PreloaderResult<>(false, null);
    }

    public boolean isSucceed() {
        return succeed;
    }

    public T getData() {
        return data;
    }
}
