/*
 * Handles a tap on a gallery cell by recording the position, then either showing the first
 * interstitial or opening the full-screen viewer at once. When the ad is shown,
 * InterstitialOpenListener opens the viewer after the ad closes and reads the position back from
 * MainActivity.selectedPosition. That is why the static must be written before showAd.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.AlraDex.OnePlus10PunchHole.FullScreenView;
import com.AlraDex.OnePlus10PunchHole.MainActivity;
import com.AlraDex.OnePlus10PunchHole.MainScreen;
import com.AlraDex.OnePlus10PunchHole.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public GalleryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MainActivity.selectedPosition = position;
        // This expects AdsInitListener to have created interstitialAd1 before any tap.
        if (MainScreen.interstitialAd1.isReady())
            MainScreen.interstitialAd1.showAd();
        else {
            // The same launch as InterstitialOpenListener.onAdHidden: the position goes in the
            // "Position" extra, and the shared ActivityTransition gets fade_in and stay.
            Bundle bundle = new Bundle();
            bundle.putInt("Position", MainActivity.selectedPosition);
            ActivityTransition transition = ActivityTransition.getInstance();
            transition.activity = activity;
            Intent intent = transition.intent = new Intent(transition.activity, FullScreenView.class);
            transition.enterAnim = R.anim.fade_in;
            transition.exitAnim = R.anim.stay;
            intent.putExtras(bundle);
            startActivityWithSafeDk(transition.activity, transition.intent);
            transition.activity.overridePendingTransition(transition.enterAnim, transition.exitAnim);
        }
    }

    public static void startActivityWithSafeDk(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // After the log line, a null intent returns without starting anything.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.bumptech.glide");
        activity.startActivity(intent);
    }
}
