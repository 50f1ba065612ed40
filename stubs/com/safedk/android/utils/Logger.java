// Stand-in for SafeDK's ad analytics, which no registry serves: its log goes to android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
