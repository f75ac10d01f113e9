package com.telnovan.carrier.application;

import android.app.Application;

/**
 * The application; App.app is the application context for code that has no other.
 */
public class App extends Application {
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so App.app stays null until the application's onCreate has run.
        app = this;
    }
}
