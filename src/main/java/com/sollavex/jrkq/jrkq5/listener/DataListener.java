package com.sollavex.jrkq.jrkq5.listener;

/** Receives a preload's result. */
public interface DataListener<T> {
    void onResult(T result);
}
