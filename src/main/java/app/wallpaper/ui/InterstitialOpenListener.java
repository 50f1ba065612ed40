/*
 * Opens the full-screen viewer once the first interstitial is gone, whether it closed or failed to
 * show. The image position comes from MainActivity.selectedPosition, which
 * GalleryItemClickListener writes just before showing the ad. The launch goes through the shared
 * ActivityTransition with a fade_in enter and a stay exit.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.AlraDex.OnePlus10PunchHole.FullScreenView;
import com.AlraDex.OnePlus10PunchHole.MainActivity;
import com.AlraDex.OnePlus10PunchHole.MainScreen;
import com.AlraDex.OnePlus10PunchHole.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class InterstitialOpenListener implements MaxAdListener {
    /**
     * This is the screen the viewer is launched from, and whose pending transition is overridden.
     */
    public final MainScreen screen;

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        Bundle bundle = new Bundle();
        // The viewer receives the index under "Position". A tap on the third cell stores 2, so the
        // viewer opens at index 2.
        bundle.putInt("Position", MainActivity.selectedPosition);
        ActivityTransition transition = ActivityTransition.getInstance();
        transition.activity = screen;
        Intent intent = transition.intent = new Intent(transition.activity, FullScreenView.class);
        transition.enterAnim = R.anim.fade_in;
        transition.exitAnim = R.anim.stay;
        intent.putExtras(bundle);
        startActivityWithSafeDk(transition.activity, transition.intent);
        // This must follow startActivity so the enter and exit animations apply to this launch.
        transition.activity.overridePendingTransition(transition.enterAnim, transition.exitAnim);
    }

    public static void startActivityWithSafeDk(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.bumptech.glide");
        // Logs the call, returns early on a null intent, passes the intent to detectAdClick, then
        // starts it.
        activity.startActivity(intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    /**
     * An ad that fails to show opens the viewer as a closed one does.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        onAdHidden(ad);
    }

    public InterstitialOpenListener(MainScreen screen) {
        this.screen = screen;
    }
}
