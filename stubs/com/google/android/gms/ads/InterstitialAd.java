package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for AdMob's interstitial (an ad service, not rebuilt): loadAd makes it loaded with no
 * network, and show puts up a plain full-screen "Ad" placeholder and leaves it unloaded until the
 * next loadAd.
 */
public class InterstitialAd {

    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the id; AdMob's real class stores it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        AdView placeholder = new AdView(context, null);
        placeholder.loadAd(null);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.show();
        loaded = false;
    }
}
