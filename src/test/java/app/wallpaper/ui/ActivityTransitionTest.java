/*
 * Tests the ActivityTransition singleton. StartActivityTask starts the held intent from the held
 * activity with the held animations, and starts nothing when the intent is null.
 * finishWithBackTransition finishes an activity with stay as its enter animation and an exit
 * chosen from the held enter animation, unless a map on animStack names the activity.
 */
package app.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.AlraDex.OnePlus10PunchHole.MainActivity;
import com.AlraDex.OnePlus10PunchHole.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityTransitionTest {

    /**
     * Each activity is fresh and taken through setup, so its shadow records starts and pending
     * transitions from scratch.
     */
    static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startActivityTaskStartsTheHeldIntentWithTheHeldAnimations() {
        ActivityTransition transition = ActivityTransition.getInstance();
        assertSame(transition, ActivityTransition.getInstance());
        Activity activity = newActivity();
        transition.activity = activity;
        transition.intent = new Intent(activity, MainActivity.class);
        transition.enterAnim = R.anim.push_down_in;
        transition.exitAnim = R.anim.stay;

        // StartActivityTask is an inner class, so it reads the outer instance's fields at the
        // moment it starts.
        transition.new StartActivityTask().start();
        ShadowActivity shadow = shadowOf(activity);
        assertSame(transition.intent, shadow.getNextStartedActivity());
        assertEquals(R.anim.push_down_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.stay, shadow.getPendingTransitionExitAnimationResourceId());

        transition.intent = null;
        transition.new StartActivityTask().start();
        // The earlier read consumed the first start, so null here proves that no new activity was
        // started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void finishWithBackTransitionPairsEachEnterAnimationWithItsExit() {
        ActivityTransition transition = ActivityTransition.getInstance();
        int[][] pairs = {
                {R.anim.fade_in, R.anim.fade_out},
                {R.anim.push_down_in, R.anim.push_up_out},
                {R.anim.slide_down, R.anim.slide_up},
                {R.anim.slide_in_right, R.anim.slide_out_right},
                {R.anim.slide_in_zoom, R.anim.slide_out_zoom},
                {R.anim.stay, 0},
        };
        for (int[] pair : pairs) {
            // A new activity each round, so isFinishing and the pending animations come only from
            // this call.
            Activity activity = newActivity();
            transition.enterAnim = pair[0];
            transition.finishWithBackTransition(activity);
            assertTrue(activity.isFinishing());
            assertEquals(R.anim.stay, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(pair[1], shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }

        // A map pushed for the activity decides before the held enter animation.
        Activity activity = newActivity();
        ArrayMap<Activity, Integer> opened = new ArrayMap<>();
        opened.put(activity, R.anim.slide_down);
        transition.animStack.push(opened);
        transition.enterAnim = R.anim.fade_in;
        transition.finishWithBackTransition(activity);
        assertEquals(R.anim.slide_up, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // The used map is popped, leaving the stack empty for the next back transition.
        assertTrue(transition.animStack.isEmpty());
    }
}
