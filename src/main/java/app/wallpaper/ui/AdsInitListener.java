/*
 * Once the ad SDK reports it is ready, this builds and starts loading the ads that MainScreen
 * uses: one native ad for the NativeAdBidding frame and three interstitials. Each interstitial is
 * kept in a static field of MainScreen, where the gallery and wallpaper click handlers look it up.
 * Each one also gets a listener that acts when the ad is hidden.
 */
package app.wallpaper.ui;

import android.widget.FrameLayout;

import com.AlraDex.OnePlus10PunchHole.MainScreen;
import com.AlraDex.OnePlus10PunchHole.R;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AdsInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MainScreen screen;

    public AdsInitListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        FrameLayout adView = screen.findViewById(R.id.NativeAdBidding);
        screen.nativeAdLoader = new MaxNativeAdLoader(screen.getString(R.string.NativeAD), screen);
        screen.nativeAdLoader.setNativeAdListener(new ScreenNativeAdListener(screen, adView));
        screen.nativeAdLoader.loadAd();

        // Closing this ad opens the full-screen viewer for the tapped image.
        MainScreen.interstitialAd1 = new MaxInterstitialAd(screen.getString(R.string.InterstitialAd1), screen);
        MainScreen.interstitialAd1.setListener(new InterstitialOpenListener(screen));
        MainScreen.interstitialAd1.loadAd();

        // Closing this ad shows the wallpaper-set toast.
        MainScreen.interstitialAd2 = new MaxInterstitialAd(screen.getString(R.string.InterstitialAd2), screen);
        MainScreen.interstitialAd2.setListener(new WallpaperToastAdListener(screen));
        MainScreen.interstitialAd2.loadAd();

        // Closing this ad shows the download toast.
        MainScreen.interstitialAd3 = new MaxInterstitialAd(screen.getString(R.string.InterstitialAd3), screen);
        MainScreen.interstitialAd3.setListener(new DownloadToastAdListener(screen));
        MainScreen.interstitialAd3.loadAd();
    }
}
