// Stand-in for Google Mobile Ads' FullScreenContentCallback: empty hooks for full-screen ad events, written for this app (no ad service here).
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
