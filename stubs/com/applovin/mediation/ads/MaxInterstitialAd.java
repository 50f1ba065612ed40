// Stand-in for the AppLovin MAX ad SDK, which no registry serves. With no ad network here, a load
// makes a blank ad ready at once; showing it reports it displayed and, since nothing is on it,
// hidden again straight away, and it is not ready until it is loaded again.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private MaxAdListener listener;
    private MaxAd ad;

    /**
     * Both arguments are ignored here, while the real SDK loads ads for this ad unit id.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad = new MaxAd() {
        };
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        listener.onAdHidden(shown);
    }
}
