// Stand-in for Google Mobile Ads' InterstitialAd: ads are not rebuilt here; only the type is used.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the library class, which loads and shows ads.
 */
public class InterstitialAd {
}
