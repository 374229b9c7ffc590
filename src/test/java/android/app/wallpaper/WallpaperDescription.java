// Stand-in for a class of Android 16 that Robolectric 4.18.1's ShadowWallpaperManager names: without it, SDK 35 cannot
// load that shadow and every WallpaperManager call in the host fails. Nothing here uses it.
package android.app.wallpaper;

/**
 * It needs no members; the shadow only has to find the class.
 */
public final class WallpaperDescription {
}
