/*
 * Builds a 50 dp high Audience Network banner, makes it the only child of the given container and
 * starts loading it at once. A detach listener ties the ad's lifetime to the window. Every load
 * callback is empty, so nothing reacts to a load, a click or a failure.
 */
package com.gk.generalknowledgegk.adContainer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerFacebookAd {
   AdListener adListener;
   AdView adView;

   public BannerFacebookAd(Activity activity, FrameLayout layout) {
      this.adView = new AdView(activity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
      // The container shows even before the ad arrives.
      layout.setVisibility(View.VISIBLE);
      // Clearing first means a second banner built on the same container replaces the earlier one
      // instead of stacking beside it.
      layout.removeAllViews();
      layout.addView(this.adView);
      // The banner goes with its screen: once the screen's window lets it go, the ad is destroyed.
      this.adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
         @Override
         public void onViewAttachedToWindow(View view) {
         }

         @Override
         public void onViewDetachedFromWindow(View view) {
            BannerFacebookAd.this.adView.destroy();
         }
      });
      this.adListener = new AdListener() {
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
         public void onLoggingImpression(Ad ad) {
         }
      };
      this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(this.adListener).build());
   }
}
