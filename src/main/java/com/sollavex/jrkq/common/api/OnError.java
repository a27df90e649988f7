package com.sollavex.jrkq.common.api;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of a request: RxJava hands it the Throwable, which becomes an {@link ErrorInfo}.
 */
public interface OnError extends Consumer<Object> {
    void onError(ErrorInfo info);

    default void accept(Throwable error) throws Exception {
        onError(new ErrorInfo(error));
    }

    @Override
    default void accept(Object error) throws Exception {
        accept((Throwable) error);
    }
}
