// Stand-in for SafeDK's ad analytics, which no registry serves: it has nothing to set up.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
