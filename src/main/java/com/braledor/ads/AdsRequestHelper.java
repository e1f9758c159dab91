package com.braledor.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

/**
 * Static entry point that keeps a single shared Advertisement. Advertisement itself reads this
 * field back, so initialize must run before any ad is shown.
 */
public class AdsRequestHelper {

    //Advertisement class instance
    public static Advertisement advertisement;

    /*Static method to be called from the main activity to initialize ads*/
    public static void initialize(Activity context, AdView mAdView, boolean enableAd) {

        //Assign global reference to Advertisement class
        advertisement = new Advertisement(context);
        // When ads are disabled, no AdMob objects are created, but the custom ad data is still
        // fetched.
        if (enableAd) {
            //Initialize Advertisement class for interstitial Ad
            advertisement.initializeAdMobInterstitialAd();

            //Initialize Advertisement class for banner Ad
            advertisement.initializeAdMobBannerAd(mAdView);
        }

        //Initialize Advertisement to load ad and populate AdData
        advertisement.loadBraledorAd();

    }

    /**
     * Static method that allows to display supported ad types.
     *
     * @param adType type of ad to show
     */
    public static void showAd(AdType adType) {
        // Calls made before initialize are silently ignored.
        if (advertisement != null) {
            advertisement.showAd(adType);
        }
    }
}
