package app.wallpaper.ui;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.os.Build;
import android.view.View;

import com.AlraDex.OnePlus10PunchHole.FullScreenView;
import com.AlraDex.OnePlus10PunchHole.MainScreen;

import java.io.IOException;

/**
 * Click handler that applies the current pager position's wallpaper to both lock and home screens.
 */
public final class WallpaperBothListener implements View.OnClickListener {
    public final FullScreenView screen;
    public final Dialog dialog;
    public final String data;

    public WallpaperBothListener(FullScreenView screen, Dialog dialog, String data) {
        this.screen = screen;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(screen.getApplicationContext());
        // Below API 24 the flag overload is unavailable, so the image and data go to
        // shareImage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Lock is set first; if it throws, the home call, dismiss, ad and toast are skipped
                // and the dialog stays open.
                wallpaperManager.setResource(WallpaperImages.getImageIds().get(screen.position),
                        WallpaperManager.FLAG_LOCK);
                wallpaperManager.setResource(WallpaperImages.getImageIds().get(screen.position),
                        WallpaperManager.FLAG_SYSTEM);
                dialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Shows the second interstitial when loaded, else reports the apply directly.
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
