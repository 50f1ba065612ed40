/*
 * When interstitialAd2 closes, this shows a long, vertically centred custom toast with the
 * wallpaper-set text, confirming a change made before the ad. Only onAdHidden does anything, so if
 * the ad fails to display, no confirmation appears.
 */
package app.wallpaper.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.AlraDex.OnePlus10PunchHole.MainScreen;
import com.AlraDex.OnePlus10PunchHole.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class WallpaperToastAdListener implements MaxAdListener {
    public final MainScreen screen;

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        LayoutInflater inflater = screen.getLayoutInflater();
        // A new layout is inflated on each close, so toasts never share a view.
        View layout = inflater.inflate(R.layout.toast, screen.findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.setwallpaper);
        // The Toast uses the application context; only its layout comes from the screen.
        Toast toast = new Toast(screen.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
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

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    public WallpaperToastAdListener(MainScreen screen) {
        this.screen = screen;
    }
}
