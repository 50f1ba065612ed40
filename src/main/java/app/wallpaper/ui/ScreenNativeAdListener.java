/*
 * Shows each newly loaded native ad for MainScreen in the frame given at construction.
 * AdsInitListener passes the NativeAdBidding view as that frame.
 */
package app.wallpaper.ui;

import android.widget.FrameLayout;

import com.AlraDex.OnePlus10PunchHole.MainScreen;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class ScreenNativeAdListener extends MaxNativeAdListener {
    public final MainScreen screen;
    public final FrameLayout container;

    public ScreenNativeAdListener(MainScreen screen, FrameLayout container) {
        this.screen = screen;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        final MaxAd existingAd = this.screen.nativeAd;
        // The previous ad is destroyed through the loader before the field is replaced. On the
        // first load the field is null, so nothing is destroyed.
        if (existingAd != null) {
            screen.nativeAdLoader.destroy(existingAd);
        }

        this.screen.nativeAd = ad;
        // Clearing the frame first leaves exactly one ad view in it.
        container.removeAllViews();
        container.addView(nativeAdView);
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }
}
