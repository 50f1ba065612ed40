// Stand-in for the AppLovin MAX ad SDK: the view a native ad is shown in, holding its binder's
// layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        if (binder != null) {
            LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        }
    }
}
