// Stand-in for Google Mobile Ads' AdListener; no network.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
