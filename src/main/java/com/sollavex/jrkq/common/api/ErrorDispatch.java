package com.sollavex.jrkq.common.api;

/**
 * Shared dispatch used by the {@link OnError} implementations.
 */
public final class ErrorDispatch {
    public static void acceptObject(OnError handler, Object obj) throws Exception {
        handler.accept((Throwable) obj);
    }

    /**
     * Wraps the throwable in an {@link ErrorInfo} and hands it to the handler.
     */
    public static void dispatchError(OnError handler, Throwable error) throws Exception {
        handler.onError(new ErrorInfo(error));
    }
}
