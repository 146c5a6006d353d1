/*
 * Keeps at most one AdMob interstitial ready for an activity and starts loading one as soon as it
 * is built. The load callback sets mInterstitialAd, and a dismissal or a failed show clears it.
 * Callers poll isLoaded, which also starts a load when no ad is ready, and then call showAds.
 * After a dismissal a new ad is requested at once. A failed load is retried once only while
 * loadNext is set, that is after showAds ran and before a dismissal or that retry cleared it.
 */
package com.gk.generalknowledgegk.adContainer;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class IntestitialAdmobAd {
   String adId = "";
   Activity activity;
   InterstitialAd mInterstitialAd = null;
   /**
    * Set by showAds. It lets one failed load be retried, and it is reset by that retry or by a
    * dismissal.
    */
   boolean loadNext = false;

   public IntestitialAdmobAd(Activity activity) {
      this.activity = activity;
      this.requestNewInterstitial();
   }

   /**
    * A false answer has already started a new load, so the caller can simply ask again later.
    */
   public boolean isLoaded() {
      if (this.mInterstitialAd != null) {
         return true;
      } else {
         this.requestNewInterstitial();
         return false;
      }
   }

   public void showAds() {
      this.loadNext = true;
      // With no ad ready nothing is shown, but loadNext stays set, so the next failed load is
      // retried.
      if (this.mInterstitialAd != null) {
         this.mInterstitialAd.show(this.activity);
      }

   }

   private void requestNewInterstitial() {
      AdRequest request = new AdRequest.Builder().build();
      InterstitialAd.load(this.activity, this.adId, request, new InterstitialAdLoadCallback() {
         @Override
         public void onAdFailedToLoad(LoadAdError error) {
            IntestitialAdmobAd.this.mInterstitialAd = null;
            if (IntestitialAdmobAd.this.loadNext) {
               IntestitialAdmobAd.this.loadNext = false;
               IntestitialAdmobAd.this.requestNewInterstitial();
            }

         }

         @Override
         public void onAdLoaded(InterstitialAd interstitialAd) {
            IntestitialAdmobAd.this.mInterstitialAd = interstitialAd;
            IntestitialAdmobAd.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
               @Override
               public void onAdDismissedFullScreenContent() {
                  IntestitialAdmobAd.this.mInterstitialAd = null;
                  IntestitialAdmobAd.this.loadNext = false;
                  IntestitialAdmobAd.this.requestNewInterstitial();
                  Log.d("TAG", "The ad was dismissed.");
               }

               @Override
               public void onAdFailedToShowFullScreenContent(AdError error) {
                  // The failed ad is dropped and no load starts here; the next isLoaded call that
                  // finds none requests one.
                  IntestitialAdmobAd.this.mInterstitialAd = null;
                  Log.d("TAG", "The ad failed to show.");
               }

               @Override
               public void onAdShowedFullScreenContent() {
                  Log.d("TAG", "The ad was shown.");
               }
            });
         }
      });
   }
}
