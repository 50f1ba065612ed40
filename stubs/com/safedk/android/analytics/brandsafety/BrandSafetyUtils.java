// Stand-in for SafeDK's ad analytics, which no registry serves: there is no ad click to report.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
