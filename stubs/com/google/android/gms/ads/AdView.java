// Stand-in for AdMob's banner view, which the project names as a field type only.
package com.google.android.gms.ads;

/**
 * Unlike AdMob's AdView, this is not a View.
 */
public class AdView {
}
