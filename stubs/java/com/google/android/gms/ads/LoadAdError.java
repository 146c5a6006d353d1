// Stand-in for Google Mobile Ads' LoadAdError: the error passed when an ad fails to load, written for this app (no ad service here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
