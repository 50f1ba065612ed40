/*
 * A single shared instance carries the activity, intent and animation pair for the next screen
 * change, and plays the mirror animation when a screen closes. Callers set these fields before a
 * launch. finishWithBackTransition later reads enterAnim, or the top of animStack, to pick the
 * exit animation.
 */
package app.wallpaper.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.AnimRes;
import androidx.collection.ArrayMap;

import com.AlraDex.OnePlus10PunchHole.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Stack;

public class ActivityTransition {

    public Activity activity;
    public Intent intent;
    @AnimRes
    public int enterAnim;
    @AnimRes
    public int exitAnim;

    // Each entry maps an activity to the enter animation it was opened with
    public final Stack<ArrayMap<Activity, Integer>> animStack = new Stack<>();

    @SuppressLint("StaticFieldLeak")
    public static ActivityTransition instance;

    public static synchronized ActivityTransition getInstance() {
        if (instance == null)
            instance = new ActivityTransition();
        return instance;
    }

    public void finishWithBackTransition(Activity currentActivity) {
        currentActivity.finish();
        if (!animStack.isEmpty()) {
            ArrayMap<Activity, Integer> animMap = animStack.pop();
            // The value of the popped map's first entry becomes enterAnim. With an empty stack,
            // enterAnim keeps the last value a caller set, such as fade_in.
            enterAnim = animMap.get(animMap.keyAt(0));
        }

        // Each known enter animation maps to its mirror exit, so fade_in gives fade_out. Any other
        // value gives 0, which plays no exit animation.
        switch (enterAnim){
            case R.anim.fade_in :
                exitAnim = R.anim.fade_out;
                break;
            case R.anim.push_down_in:
                exitAnim = R.anim.push_up_out;
                break;
            case R.anim.slide_down:
                exitAnim = R.anim.slide_up;
                break;
            case R.anim.slide_in_right:
                exitAnim = R.anim.slide_out_right;
                break;
            case R.anim.slide_in_zoom:
                exitAnim = R.anim.slide_out_zoom;
                break;
            default:
                exitAnim = 0;
                break;
        }
        // This runs right after finish so the pair applies to this close, while the screen below
        // stays still.
        currentActivity.overridePendingTransition(R.anim.stay, exitAnim);
    }

    public class StartActivityTask {
        /**
         * Reads the outer instance's fields, so they must be set first. A null intent skips the
         * launch, but the animation call still runs.
         */
        public void start() {
            startActivityWithSafeDk(activity, intent);
            activity.overridePendingTransition(enterAnim, exitAnim);
        }

        public void startActivityWithSafeDk(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            BrandSafetyUtils.detectAdClick(intent, "com.bumptech.glide");
            activity.startActivity(intent);
        }
    }
}
