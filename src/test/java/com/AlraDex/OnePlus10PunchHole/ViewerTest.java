/*
 * Robolectric tests of how a wallpaper is opened full screen. A gallery tile click either shows a
 * ready interstitial, after which the main screen opens the viewer, or opens the viewer straight
 * from the gallery when no ad is ready. Other tests start FullScreenView directly and check its
 * ViewPager: the start page, paging, going back and how a page decodes its wallpaper.
 */
package com.AlraDex.OnePlus10PunchHole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.wallpaper.ui.WallpaperImages;
import app.wallpaper.ui.WallpaperPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * setup() takes the activity through create, start and resume, so its pager and adapter exist
     * when the test reads them.
     */
    static FullScreenView openViewer(Intent intent) {
        return Robolectric.buildActivity(FullScreenView.class, intent).setup().get();
    }

    static void assertOpensViewerAt(ShadowActivity from, int position) {
        // The -1 default means a missing "Position" extra fails against any real position.
        Intent intent = GalleryTest.assertStarted(from, FullScreenView.class, R.anim.fade_in, R.anim.stay);
        assertEquals(position, intent.getIntExtra("Position", -1));
    }

    @Test
    public void tappingATileShowsTheReadyAdThenOpensTheViewerFromMainScreen() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        // The wallpapers button starts the gallery, and MainActivity is built from that started
        // intent so it gets the extras the app passes.
        screen.findViewById(R.id.btnWallpapers).performClick();
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();

        ((GridView) gallery.findViewById(R.id.gvMain)).performItemClick(null, 2, 2);
        assertEquals(2, MainActivity.selectedPosition);
        // The stub's showAd calls onAdDisplayed and onAdHidden before it returns, so once
        // performItemClick returns the ad is used up and the viewer start is already recorded.
        assertFalse(MainScreen.interstitialAd1.isReady());
        assertOpensViewerAt(shadowOf(screen), 2);
        // The gallery starts nothing itself, so the viewer is opened once.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void withNoAdReadyTheTileOpensTheViewerAtOnceFromTheGallery() {
        MainActivity gallery = GalleryTest.openGallery().get();
        GridView tiles = gallery.findViewById(R.id.gvMain);
        tiles.performItemClick(null, 1, 1); // shows interstitial 1, which is then not ready

        // Tile 1 used up interstitial 1, so tile 4 takes the no-ad path and the gallery opens the
        // viewer itself.
        tiles.performItemClick(null, 4, 4);
        assertOpensViewerAt(shadowOf(gallery), 4);
    }

    @Test
    public void viewerPagesOverEveryWallpaperFromItsPositionAndBackReturnsToTheGallery() {
        FullScreenView viewer = openViewer(new Intent().putExtra("Position", 2));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(WallpaperImages.getImageIds().size(), pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        // viewer.position follows the pager's current page, not only the extra it was opened with.
        assertEquals(3, viewer.position);

        viewer.onBackPressed();
        // Back reopens the gallery with the same transition the viewer was opened with, and
        // finishes the viewer.
        GalleryTest.assertStarted(shadowOf(viewer), MainActivity.class, R.anim.fade_in, R.anim.stay);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutAPositionTheViewerShowsTheFirstWallpaper() {
        // The extra is under another key, so the position falls back to 0.
        FullScreenView viewer = openViewer(new Intent().putExtra("Other", 3));
        assertEquals(0, viewer.position);
        assertEquals(0, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aPageDecodesItsWallpaperAtAReducedSampleSizeAndIsRemovedAgain() {
        FullScreenView viewer = openViewer(new Intent().putExtra("Position", 0));
        WallpaperPagerAdapter adapter = (WallpaperPagerAdapter) ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter();
        // A detached FrameLayout receives the page, so its child count shows exactly what
        // instantiateItem adds and destroyItem removes.
        FrameLayout container = new FrameLayout(viewer);

        View page = (View) adapter.instantiateItem(container, 1);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ivPhotoGallery)).getDrawable()).getBitmap();
        // 1080x1920 halves to 540x960, both above 500, so sample size 2; halved again 270 is not.
        assertEquals(540, bitmap.getWidth());
        assertEquals(960, bitmap.getHeight());
        adapter.destroyItem(container, 1, page);
        assertEquals(0, container.getChildCount());
    }
}
