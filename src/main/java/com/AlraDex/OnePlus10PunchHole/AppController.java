/*
 * Application subclass that installs MultiDex before any other setup and publishes itself through
 * a static instance in onCreate; getInstance returns null until onCreate has run.
 */
package com.AlraDex.OnePlus10PunchHole;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AppController extends Application {

	public static AppController instance;

	public static synchronized AppController getInstance() {
		return instance;
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run in attachBaseContext so classes in secondary dex files can load before
		// onCreate.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		Logger.d("SafeDK|SafeDK: App> Lcom/AlraDex/OnePlus10PunchHole/AppController;->onCreate()V");
		DexBridge.appClassOnCreateBefore(this);
		super.onCreate();
		// Assigned after super.onCreate; code that calls getInstance earlier receives null.
		instance = this;
	}
}
