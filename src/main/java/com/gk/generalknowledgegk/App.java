/*
 * Initializes the Realm database library when the app process starts, before any Realm use.
 */
package com.gk.generalknowledgegk;

import android.app.Application;

import io.realm.Realm;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
