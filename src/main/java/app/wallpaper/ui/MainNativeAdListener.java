/*
 * Puts each newly loaded native ad into MainActivity's ad container. The ad it replaces is
 * destroyed first, so the activity keeps one loaded ad.
 */
package app.wallpaper.ui;

import com.AlraDex.OnePlus10PunchHole.MainActivity;
import com.AlraDex.OnePlus10PunchHole.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class MainNativeAdListener extends MaxNativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        final MaxAd existingAd = activity.nativeAd;

        // The old ad is destroyed before the field is overwritten, because once it is replaced
        // this class has no handle left to it.
        if (null != existingAd) activity.nativeAdLoader.destroy(existingAd);

        activity.nativeAd = ad;
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(nativeAdView);

        // Selected state is what lets marquee-ellipsized TextViews scroll, so the ad's title and
        // body can run across.
        this.activity.findViewById(R.id.body).setSelected(true);
        this.activity.findViewById(R.id.title).setSelected(true);
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }
}
