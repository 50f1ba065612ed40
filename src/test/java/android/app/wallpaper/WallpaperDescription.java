// Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the SDK 35 jar lacks,
// so WallpaperManager's shadow cannot load without it. An empty class of that name is enough.
package android.app.wallpaper;

/**
 * Lives under the test sources, so it is on the test classpath only.
 */
public class WallpaperDescription {
}
