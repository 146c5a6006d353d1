// Stand-in for Google Mobile Ads' AdRequest: an empty request object, written for this app (no ad service here).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
