/*
 * Keeps the running Application in a static field once onCreate runs.
 */
package com.jallatro.filetransferapp;

import android.app.Application;

public class App extends Application {

    public static App instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}
