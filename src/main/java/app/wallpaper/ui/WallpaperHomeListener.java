/*
 * Sets the image on the current viewer page as the home-screen wallpaper when its button is
 * tapped. The image id is looked up by screen.position, which PageChangeListener keeps current.
 * After a successful set, the dialog closes and interstitialAd2 is shown, and
 * WallpaperToastAdListener reports success once the ad closes. If no ad is ready, the toast is
 * shown directly.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.os.Build;
import android.view.View;

import com.AlraDex.OnePlus10PunchHole.FullScreenView;
import com.AlraDex.OnePlus10PunchHole.MainScreen;

import java.io.IOException;

public final class WallpaperHomeListener implements View.OnClickListener {
    public final FullScreenView screen;
    public final Dialog dialog;
    public final String data;

    public WallpaperHomeListener(FullScreenView screen, Dialog dialog, String data) {
        this.screen = screen;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(screen.getApplicationContext());
        // setResource with a target flag needs API 24; older devices hand the image to
        // shareImage and skip the ad step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // FLAG_SYSTEM targets only the home screen. If setting throws, the dialog stays
                // open and no ad or toast follows.
                wallpaperManager.setResource(WallpaperImages.getImageIds().get(screen.position),
                        WallpaperManager.FLAG_SYSTEM);
                dialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (MainScreen.interstitialAd2 != null && MainScreen.interstitialAd2.isReady()) {
                MainScreen.interstitialAd2.showAd();
            } else {
                screen.showAppliedToast();
            }
        } else {
            FullScreenView.shareImage("ACTION_ATTACH_DATA", data,
                    WallpaperImages.getImageIds().get(screen.position));
        }
    }
}
