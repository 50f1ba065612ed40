/*
 * A Runnable that leaves the welcome screen for MainScreen. It fills the shared ActivityTransition
 * and starts MainScreen with a fade_in enter and a stay exit. It then finishes the welcome screen
 * so Back does not return to it.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Intent;

import com.AlraDex.OnePlus10PunchHole.MainScreen;
import com.AlraDex.OnePlus10PunchHole.R;
import com.AlraDex.OnePlus10PunchHole.WelcomeScreen;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class OpenMainScreenTask implements Runnable {
    public final WelcomeScreen welcome;

    public OpenMainScreenTask(WelcomeScreen welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void run() {
        ActivityTransition transition = ActivityTransition.getInstance();
        transition.activity = welcome;
        Intent intent = transition.intent = new Intent(transition.activity, MainScreen.class);
        transition.enterAnim = R.anim.fade_in;
        transition.exitAnim = R.anim.stay;
        startActivityWithSafeDk(transition.activity, intent);
        // This is applied right after the start so this pair animates the switch.
        transition.activity.overridePendingTransition(transition.enterAnim, transition.exitAnim);
        welcome.finish();
    }

    /**
     * Logs the call and returns on a null intent; otherwise it reports the intent to detectAdClick
     * and starts it.
     */
    public static void startActivityWithSafeDk(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.bumptech.glide");
        activity.startActivity(intent);
    }
}
