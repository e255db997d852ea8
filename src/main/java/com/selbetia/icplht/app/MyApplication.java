package com.selbetia.icplht.app;

import android.app.Application;

/**
 * The manifest's Application; AppPref and the connection checks reach the app's context through
 * getInstance().
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the process starts, before any activity runs; until then getInstance() returns
        // null.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }
}
