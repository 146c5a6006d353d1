/*
 * Wraps one Audience Network interstitial for a context. The constructor creates it and starts a
 * load, isLoaded reports whether it is ready and starts a reload when it is not, and showAds shows
 * it only once it is loaded. The same ad object and listener are used for every load. The listener
 * only logs impressions, so a dismissal starts no reload; the next load waits for a later isLoaded
 * call.
 */
package com.gk.generalknowledgegk.adContainer;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class IntestitialFaceBookAd {
   InterstitialAdListener interstitialAdListener;
   private InterstitialAd interstitialAd;

   public IntestitialFaceBookAd(Context context) {
      this.interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
      this.interstitialAdListener = new InterstitialAdListener() {
         @Override
         public void onAdClicked(Ad ad) {
         }

         @Override
         public void onAdLoaded(Ad ad) {
         }

         @Override
         public void onError(Ad ad, AdError error) {
         }

         @Override
         public void onInterstitialDismissed(Ad ad) {
         }

         @Override
         public void onInterstitialDisplayed(Ad ad) {
         }

         @Override
         public void onLoggingImpression(Ad ad) {
            Log.d("InterstitialAD", "Interstitial ad impression logged!");
         }
      };
      if (this.interstitialAd != null) {
         this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.interstitialAdListener).build());
      }

   }

   public boolean isLoaded() {
      // No null check is needed here, because the field is set in the constructor and this class
      // never clears it.
      if (this.interstitialAd.isAdLoaded()) {
         return true;
      } else {
         this.requestNewInterstitial();
         return false;
      }
   }

   public void showAds() {
      if (this.interstitialAd != null) {
         // While a load is still pending, showAds does nothing and starts no new load.
         if (this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
         }

      }
   }

   private void requestNewInterstitial() {
      if (this.interstitialAd != null) {
         this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.interstitialAdListener).build());
      }

   }
}
