package com.torsalia.iloveyou;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.braledor.ads.AdType;
import com.braledor.ads.AdsRequestHelper;
import com.braledor.ads.helpers.Helper;

/**
 * The launcher: shows the banner, starts the ad library and offers the shared menu actions.
 */
public class MainActivity extends ActionBarOption {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Flags 0 asks for no extra package fields; only versionCode and versionName are read.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Helper.initializeAppVersionDetails(info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        // Also starts the custom ad fetch, whose result lands later on the main looper; tests wait
        // for it with StartApp.finishFetch.
        AdsRequestHelper.initialize(this, findViewById(R.id.adView), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            shareApp();
        } else if (id == R.id.about) {
            aboutUs();
        } else if (id == R.id.rate) {
            rate_app();
        } else if (id == R.id.feedback) {
            send_feedback();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // The exit flow: the custom ad or the rate dialog decides whether the app closes.
    @Override
    public void onBackPressed() {
        AdsRequestHelper.showAd(AdType.CUSTOM);
    }
}
