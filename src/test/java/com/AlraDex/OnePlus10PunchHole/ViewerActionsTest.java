/*
 * Exercises the wallpaper viewer's buttons. Use-picture-as and share offer a written copy of the
 * image through FileProvider in a chooser. Set-wallpaper opens a WallpaperDialog whose rows set
 * both screens, home only or lock only. Download saves to MediaStore whether or not the storage
 * permission is granted first. Ads are interleaved: the second interstitial follows a successful
 * set and the third follows the third download. Each test opens the viewer the way the app does,
 * after MainScreen.
 */
package com.AlraDex.OnePlus10PunchHole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import app.dialog.options.view.WallpaperDialog;
import app.wallpaper.ui.WallpaperImages;

@RunWith(RobolectricTestRunner.class)
public class ViewerActionsTest {
    /**
     * The shadow of this application records the chooser starts made from the viewer.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives each
     * test a new files folder: empty the cache, as a new process would have it.
     */
    @Before
    public void emptyFileProviderCache() throws Exception {
        // Reads a private static field by name; if the library renames it, getDeclaredField throws
        // NoSuchFieldException and every test fails here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The viewer at a position, with MainScreen's ads loaded before it as the app does. */
    FullScreenView openViewer(int position) {
        // MainScreen is built first so the static interstitials the viewer uses exist; the
        // Position extra picks the wallpaper index.
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        return Robolectric.buildActivity(FullScreenView.class,
                new Intent(screen, FullScreenView.class).putExtra("Position", position)).setup().get();
    }

    /** The target of the chooser that was started last, after checking the chooser. */
    Intent chosen(String header) {
        // Consumes the next started activity, so each call checks one chooser.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(header, chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", target.getType());
        // Without the read grant, the chosen app could not open the content URI.
        assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return target;
    }

    void assertIsWrittenFile(Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.AlraDex.OnePlus10PunchHole", uri.getAuthority());
        // The URI's last segment names a non-empty file in the app's files folder, so the viewer
        // must write the image before offering it.
        assertTrue(new File(app.getFilesDir(), uri.getLastPathSegment()).length() > 0);
    }

    static String latestToastText() {
        // The viewer's toasts carry their own view, so the text is read from its R.id.text child.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    List<String> savedTitles(FullScreenView viewer) {
        List<String> titles = new ArrayList<>();
        // Display names of the MediaStore inserts, in the order the viewer made them.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(viewer.getContentResolver()).getInsertStatements()) {
            titles.add(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        }
        return titles;
    }

    @Test
    public void usePictureAsOffersTheWallpaperFileThroughTheFileProvider() {
        openViewer(1).findViewById(R.id.fbSetImaageOption).performClick();
        Intent target = chosen("Use picture as...");
        assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
        assertIsWrittenFile(target.getData());
    }

    @Test
    public void shareImageSendsTheWallpaperFileAsAStream() {
        openViewer(1).findViewById(R.id.fbShareImage).performClick();
        Intent target = chosen("Share via...");
        assertEquals(Intent.ACTION_SEND, target.getAction());
        assertIsWrittenFile(target.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setWallpaperAppliesBothScreensThenShowsTheReadyAd() {
        FullScreenView viewer = openViewer(2);
        viewer.findViewById(R.id.fbSetAsWallpaper).performClick();
        WallpaperDialog dialog = (WallpaperDialog) ShadowDialog.getLatestDialog();
        assertEquals("Set Wallpaper As", dialog.title.getText().toString());
        assertEquals("Both Home and Lock Screen", dialog.both.getText().toString());
        assertEquals("Home Screen Only", dialog.home.getText().toString());
        assertEquals("Lock Screen Only", dialog.lock.getText().toString());

        // The both row should give each screen a wallpaper id, with the drawable at position 2 as
        // the resource.
        dialog.both.performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        int lock = wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK);
        assertTrue(lock > 0);
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM) > lock);
        assertTrue(wallpapers.hasResourceWallpaper(WallpaperImages.getImageIds().get(2)));
        assertFalse(dialog.isShowing());
        // The second interstitial was shown, so it is no longer ready; the setwallpaper toast is
        // still expected after it.
        assertFalse(MainScreen.interstitialAd2.isReady());
        assertEquals(viewer.getString(R.string.setwallpaper), latestToastText());
    }

    @Test
    public void homeAndLockRowsSetOnlyTheirScreenAndWithNoAdShowTheAppliedToast() {
        FullScreenView viewer = openViewer(0);
        // Showing the ad first leaves it not ready, so the rows below take the applied-toast
        // branch.
        MainScreen.interstitialAd2.showAd();
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);

        viewer.findViewById(R.id.fbSetAsWallpaper).performClick();
        ((WallpaperDialog) ShadowDialog.getLatestDialog()).home.performClick();
        int home = wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        assertTrue(home > 0);
        // Home only leaves the lock screen with no wallpaper id.
        assertEquals(0, wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper is Applied Successfully", latestToastText());

        viewer.findViewById(R.id.fbSetAsWallpaper).performClick();
        WallpaperDialog dialog = (WallpaperDialog) ShadowDialog.getLatestDialog();
        dialog.lock.performClick();
        // Lock only gets a newer id and leaves home's id as it was.
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK) > home);
        assertEquals(home, wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadSavesCountedTitlesAndTheThirdShowsTheAd() {
        // Granted up front so that each click saves at once without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FullScreenView viewer = openViewer(0);
        String downloaded = viewer.getString(R.string.download);

        viewer.findViewById(R.id.fbdownloadwallpaper).performClick();
        assertEquals(downloaded, latestToastText());
        viewer.findViewById(R.id.fbdownloadwallpaper).performClick();
        // Cleared so the next assertion sees only the third click's toast.
        ShadowToast.reset();
        viewer.findViewById(R.id.fbdownloadwallpaper).performClick();
        // The third download showed the third interstitial.
        assertFalse(MainScreen.interstitialAd3.isReady());
        assertEquals(downloaded, latestToastText());
        assertEquals(List.of("OnePlus10PunchHole0", "OnePlus10PunchHole1", "OnePlus10PunchHole2"), savedTitles(viewer));
        // After three downloads clickCount has returned to 0 rather than reaching 3.
        assertEquals(0, viewer.clickCount);
    }

    @Test
    public void downloadWithoutPermissionAsksAndActsOnTheAnswer() {
        FullScreenView viewer = openViewer(3);
        viewer.findViewById(R.id.fbdownloadwallpaper).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        // Request code 1 is the code onRequestPermissionsResult is called with below.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Nothing is saved while the answer is pending.
        assertTrue(savedTitles(viewer).isEmpty());

        viewer.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(viewer.getString(R.string.PermissionNotGranted), latestToastText());
        // A denial shows a toast and still saves nothing.
        assertTrue(savedTitles(viewer).isEmpty());

        viewer.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(viewer.getString(R.string.PermissionGranted), latestToastText());
        // A grant shows the granted toast and saves one image, titled with the app name alone.
        assertEquals(List.of(viewer.getString(R.string.app_name)), savedTitles(viewer));
    }
}
