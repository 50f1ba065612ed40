/*
 * Drives the gallery the way a user reaches it, through MainScreen's button, and checks its grid,
 * native banner, back transition, ad release order and menu links. openGallery and assertStarted
 * are shared with the launch and MainScreen tests. assertStarted consumes the next started intent,
 * so each call checks exactly one start. The last test turns on activity checking, so only intents
 * with a registered resolver start.
 */
package com.AlraDex.OnePlus10PunchHole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpaper.ui.WallpaperImages;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The app's web store page; the share intent carries it as both subject and text, and rate-us
     * falls back to it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.AlraDex.OnePlus10PunchHole";

    /** Opens the gallery as the app does: from MainScreen's button. */
    static ActivityController<MainActivity> openGallery() {
        // Clicking the real button runs the same ActivityTransition path the app uses; the intent
        // it starts then builds the gallery.
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        screen.findViewById(R.id.btnWallpapers).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
    }

    /** Checks that an activity of the class was started from with the two animations; gives its intent. */
    static Intent assertStarted(ShadowActivity from, Class<?> activity, int enter, int exit) {
        // Consumes the started intent, so a second call looks at the next start.
        Intent intent = from.getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(enter, from.getPendingTransitionEnterAnimationResourceId());
        assertEquals(exit, from.getPendingTransitionExitAnimationResourceId());
        return intent;
    }

    @Test
    public void galleryShowsEveryWallpaperAndTheBannerAndBackPairsTheExit() {
        MainActivity gallery = openGallery().get();
        ListAdapter tiles = ((GridView) gallery.findViewById(R.id.gvMain)).getAdapter();
        // One tile per wallpaper, and each item is the drawable id at the same index.
        assertEquals(WallpaperImages.getImageIds().size(), tiles.getCount());
        assertEquals(WallpaperImages.getImageIds().get(3), tiles.getItem(3));
        FrameLayout banner = gallery.findViewById(R.id.native_banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof MaxNativeAdView);
        assertTrue(gallery.findViewById(R.id.body).isSelected());
        assertTrue(gallery.findViewById(R.id.title).isSelected());

        // Back should finish with stay and slide_out_right, the exit paired with the
        // slide_in_right that MainScreen used to open the gallery.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertEquals(R.anim.stay, shadowOf(gallery).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(gallery).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void destroyingTheGalleryReleasesTheAdThenTheLoader() {
        ActivityController<MainActivity> controller = openGallery();
        MainActivity gallery = controller.get();
        MaxAd ad = gallery.nativeAd;
        List<Object> released = new ArrayList<>();
        // The loader is replaced after setup, so the recorded ad is the one loaded during setup;
        // both destroy overloads record in call order.
        gallery.nativeAdLoader = new MaxNativeAdLoader(gallery.getString(R.string.NativeBanner), gallery) {
            @Override
            public void destroy(MaxAd destroyed) {
                released.add(destroyed);
            }

            @Override
            public void destroy() {
                released.add("loader");
            }
        };
        controller.destroy();
        // Expects exactly one ad release followed by exactly one loader release.
        assertEquals(Arrays.asList(ad, "loader"), released);
    }

    @Test
    public void menuButtonsOpenTheStoreAndTheDeveloperLinks() {
        MainActivity gallery = openGallery().get();
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

        gallery.findViewById(R.id.fbShareApp).performClick();
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // chooser is expected to carry it.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        gallery.findViewById(R.id.fbrateus).performClick();
        // Rate-us tries the market scheme for the app's package first.
        assertEquals(Uri.parse("market://details?id=com.AlraDex.OnePlus10PunchHole"), app.getNextStartedActivity().getData());
        gallery.findViewById(R.id.fbmoreapps).performClick();
        assertEquals(Uri.parse("https://developer.example/more-apps"), app.getNextStartedActivity().getData());
        gallery.findViewById(R.id.fbNote10).performClick();
        Intent site = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://developer.example/home"), site.getData());
    }

    @Test
    public void withNoMarketAppRateUsFallsBackToTheWebAndLinksShowAToast() {
        MainActivity gallery = openGallery().get();
        Application application = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(application);
        // From here on, only intents with a resolver start; the browser entry below matches only
        // the web store link.
        app.checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);

        gallery.findViewById(R.id.fbrateus).performClick();
        // The market intent finds no resolver, so the web page is expected instead.
        assertEquals(Uri.parse(STORE), app.getNextStartedActivity().getData());

        gallery.findViewById(R.id.fbmoreapps).performClick();
        // The more-apps link has no resolver, so a toast is expected and nothing is started.
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
