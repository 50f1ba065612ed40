// Stand-in for the AppLovin MAX ad SDK, which no registry serves. With no ad network here, each
// load hands its listener a blank ad in the given view, or in a new view when none is given.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    /**
     * The ad unit id is ignored here, while the real loader requests ads for it.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    public void loadAd(MaxNativeAdView view) {
        listener.onNativeAdLoaded(view, new MaxAd() {
        });
    }

    /** A blank ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
