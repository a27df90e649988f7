package com.sollavex.jrkq1.app;

import android.app.Application;

/**
 * The app's Application: sets up what the screens expect before the first one starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
