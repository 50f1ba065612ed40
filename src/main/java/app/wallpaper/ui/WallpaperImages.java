/*
 * Lists the wallpaper drawables in display order.
 */
package app.wallpaper.ui;

import com.AlraDex.OnePlus10PunchHole.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wallpapers the gallery and the viewer show, as drawable resource ids.
 */
public final class WallpaperImages {
    /**
     * Builds a new mutable list on every call; a list index is the position the gallery tile and
     * the viewer pager use.
     */
    public static ArrayList<Integer> getImageIds() {
        return new ArrayList<>(Arrays.asList(R.drawable.wallpaper1, R.drawable.wallpaper2,
                R.drawable.wallpaper3, R.drawable.wallpaper4, R.drawable.wallpaper5));
    }
}
