// Stand-in for the Facebook Audience Network SDK class: the ad formats.
package com.facebook.ads.internal.protocol;

public enum f { NATIVE_250, NATIVE_UNKNOWN, INTERSTITIAL }
