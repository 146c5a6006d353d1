// Stand-in for Google Mobile Ads' InterstitialAd: load() never yields an ad and reports a failed load, written for this app (no ad service here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    /** Calls onAdFailedToLoad at once, on the calling thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL,
                "No fill: there is no ad service in this build.", "com.google.android.gms.ads"));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
