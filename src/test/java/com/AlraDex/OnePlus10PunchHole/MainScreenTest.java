/*
 * Checks three things: MainScreen fills its native ad frame and readies all three shared
 * interstitials on setup; it opens the gallery without finishing; and a second native ad load
 * destroys the earlier ad through the loader before taking its place in the frame.
 */
package com.AlraDex.OnePlus10PunchHole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.wallpaper.ui.ScreenNativeAdListener;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenLoadsItsAdsAndOpensTheGallery() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        FrameLayout frame = screen.findViewById(R.id.NativeAdBidding);
        assertTrue(frame.getChildAt(0) instanceof MaxNativeAdView);
        assertTrue(MainScreen.interstitialAd1.isReady());
        assertTrue(MainScreen.interstitialAd2.isReady());
        assertTrue(MainScreen.interstitialAd3.isReady());

        screen.findViewById(R.id.btnWallpapers).performClick();
        GalleryTest.assertStarted(shadowOf(screen), MainActivity.class, R.anim.slide_in_right, R.anim.stay);
        // MainScreen stays open under the gallery, which fits its stay exit animation.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSecondNativeAdDestroysTheFirstThroughTheLoader() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        FrameLayout frame = screen.findViewById(R.id.NativeAdBidding);
        MaxAd first = screen.nativeAd;
        List<MaxAd> destroyed = new ArrayList<>();
        // The replacement loader records destroy(MaxAd) calls instead of releasing the ad.
        screen.nativeAdLoader = new MaxNativeAdLoader(screen.getString(R.string.NativeAD), screen) {
            @Override
            public void destroy(MaxAd ad) {
                destroyed.add(ad);
            }
        };
        // A new loader has no listener, so the screen's listener is attached again over the same
        // frame.
        screen.nativeAdLoader.setNativeAdListener(new ScreenNativeAdListener(screen, frame));

        screen.nativeAdLoader.loadAd();
        // Exactly the earlier ad is destroyed, and only once.
        assertEquals(Collections.singletonList(first), destroyed);
        assertNotSame(first, screen.nativeAd);
        // The old ad view is replaced rather than kept beside the new one.
        assertEquals(1, frame.getChildCount());
    }
}
