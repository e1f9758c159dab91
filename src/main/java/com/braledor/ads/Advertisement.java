package com.braledor.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.braledor.admob_ads.R;
import com.braledor.ads.helpers.Helper;
import com.braledor.ads.models.Ad;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Holds the AdMob banner and interstitial and the fetched custom Ad for one activity. The dialogs
 * it builds finish that activity.
 */
public class Advertisement {

    //Load context of calling activity
    Activity context;

    //Admob Ad modeling classes
    AdView mAdView;
    /**
     * Stays null until initializeAdMobInterstitialAd runs. showAd and requestAd check for this.
     */
    private InterstitialAd mInterstitialAd;

    //Braledor Ad model class
    Ad ad;


    /* Constructor keeps a reference to the calling activity. */
    public Advertisement(Activity context) {
        //Load context of calling activity
        this.context = context;
    }

    /*Method to fire asyncTask to fetch data*/
    public void loadBraledorAd() {
        // The fetch runs off the main thread. The field "ad" stays null until onPostExecute, so an
        // early CUSTOM request shows the rate dialog.
        new FetchAd().execute();
    }

    /* Method to initialize Admob Interstitial ad */
    public void initializeAdMobInterstitialAd() {
        //Initialize the interstitial ad
        mInterstitialAd = new InterstitialAd(context);

        //Get interstitial ad id set in strings.xml
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));

        //start loading ad
        requestAd(AdType.AD_MOB_INTERSTITIAL);
    }

    /*Method to initialize Admob Banner ad*/
    public void initializeAdMobBannerAd(AdView mAdView) {
        //Set reference to AdView received from main activity
        this.mAdView = mAdView;

        //Start loading ad
        requestAd(AdType.AD_MOB_BANNER);
    }

    /*Method to request Ad of the Supplied Type*/
    public void requestAd(AdType type) {
        //Initialize AdRequest
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        //Add emulator as test ad device
        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

        //Loop over all added test device ids
        for (String deviceId : TestDevices.getDevices()) {
            //Add test device id
            adRequestBuilder.addTestDevice(deviceId);
        }

        // BANNER is skipped when no AdView was supplied, INTERSTITIAL when none was initialized.
        // CUSTOM makes no request at all.
        if (type == AdType.AD_MOB_BANNER) { //Check if Ad Type is Banner
            //Check if conditions are right to load banner
            if (mAdView != null) {
                mAdView.loadAd(adRequestBuilder.build());
            }
        } else if (type == AdType.AD_MOB_INTERSTITIAL) {//Check if Ad Type is Interstitial
            //Check if conditions are right to load interstitial
            if (mInterstitialAd != null) {
                //Load add with supplied data
                mInterstitialAd.loadAd(adRequestBuilder.build());
            }
        }
    }

    /*Method to show ad of the supplied type*/
    public void showAd(AdType type) {

        // Whether or not an ad was shown, the next interstitial is requested so one can be ready
        // for the following call.
        if (type == AdType.AD_MOB_INTERSTITIAL) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                requestAd(AdType.AD_MOB_INTERSTITIAL);
            } else {
                requestAd(AdType.AD_MOB_INTERSTITIAL);
            }
        } else if (type == AdType.CUSTOM) {
            // Any exception in this branch, such as a redirect URL under 20 characters making
            // substring throw, finishes the activity and ends the process.
            try {
                // If the package named by the redirect URL is already installed, the rate dialog
                // is shown instead of the ad.
                if (ad != null && ad.getShowAd()) {
                    //Skip the 20-character URL prefix to get the package name
                    if (Helper.appInstalledOrNot(ad.getAdRedirectURL().substring(20, ad.getAdRedirectURL().length()), context)) {
                        Helper.rateAppDialog(context);
                        return;
                    }
                    //Initialize AlertDialog
                    AlertDialog.Builder builderAd = new AlertDialog.Builder(AdsRequestHelper.advertisement.context);

                    //Set alert message
                    builderAd
                            .setMessage(ad.getAdDialogMessage()).setCancelable(true).setTitle(ad.getAdDialogTitle())
                            .setPositiveButton(ad.getAdDialogOkLabel(), new DialogInterface.OnClickListener() {
                                // Opens the redirect URL with ACTION_VIEW; the activity stays
                                // open.
                                public void onClick(DialogInterface dialog, int id) {
                                    //Open ad redirect URL
                                    String url = ad.getAdRedirectURL();
                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    context.startActivity(i);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                // Cancelling with back or an outside touch exits the whole app,
                                // not just the dialog.
                                public void onCancel(DialogInterface dialog) {
                                    //Exit app and stop services
                                    context.finish();
                                    System.exit(0);
                                }
                            })
                            .setNegativeButton(ad.getAdDialogCancelLabel(), new DialogInterface.OnClickListener() {
                                // Declining closes the calling activity without calling
                                // System.exit.
                                public void onClick(DialogInterface dialog, int id) {
                                    //Close the calling activity
                                    context.finish();
                                }
                            });

                    //Create Alert Dialog
                    AlertDialog alert = builderAd.create();

                    //Display Alert Dialog
                    alert.show();
                } else {
                    // Also reached when the fetch failed or the server set showAd to false.
                    Helper.rateAppDialog(context);
                }
            } catch (Exception e) {
                context.finish();
                System.exit(0);
            }
        }
    }

    /*Method to read data at the custom ad URL and parse it into an Ad object*/
    private Ad getAdData() {
        // With no active, connected network the method returns null without trying the URL.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //Check if network is available
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            //Initialize stringbuilder to append incoming string data
            StringBuilder appDetails = new StringBuilder();

            //Try to connect to the URL & get json data
            try {
                //Initialize URL object from given string
                URL appURL = new URL(context.getString(R.string.custom_ad_url));

                //Initialize Buffered Reader to read data from connection; it is closed after
                //reading all lines, or when reading fails
                try (BufferedReader appBufferedReader = new BufferedReader(new InputStreamReader(appURL.openStream()))) {
                    // readLine drops line breaks, so the JSON is parsed as one joined line.
                    String appLine;
                    //Read line from received data
                    while ((appLine = appBufferedReader.readLine()) != null) {
                        //Read data into StringBuilder
                        appDetails.append(appLine);
                    }
                }

                //Create Gson parser
                Gson gson = new Gson();

                //Parse JSON data from StringBuilder and return the parsed ad
                return gson.fromJson(appDetails.toString(), Ad.class);
            } catch (Exception e) {
                // Network and parse failures are only logged, and callers get null.
                Log.e("Exception", e.toString());
                return null;
            }
        } else {
            // A null result leaves the ad unset and makes onPostExecute throw inside its try.
            return null;
        }
    }

    /**
     * FetchAd class loads the ad data in the background and shows an
     * app update dialog when a newer app version is available
     */
    class FetchAd extends AsyncTask<Void, Void, Ad> {

        /*Methods to execute before running AsyncTask*/
        @Override
        public void onPreExecute() {
            // Does nothing beyond the default.
            super.onPreExecute();
        }

        /*Method to run in background*/
        @Override
        public Ad doInBackground(Void... params) {
            // Runs on a background thread, so it must not touch views.
            return getAdData();
        }

        /**
         * Runs on the main thread after the fetch. It stores the result on the shared instance,
         * not on this one.
         */
        @Override
        protected void onPostExecute(final Ad ad) {
            // A null ad throws on getNewAppVersionCode, and the empty catch then skips the update
            // dialog.
            try {
                //Assign reference to newly fetched ad object
                AdsRequestHelper.advertisement.ad = ad;

                // Compares with the version code set through Helper.initializeAppVersionDetails.
                // That value is 0 if never set, so any positive server code prompts.
                if (ad.getNewAppVersionCode() > Helper.appVersionCode) {
                    //Build app update dialog from Ad instance
                    AlertDialog.Builder builderAppUpdates = new AlertDialog.Builder(Advertisement.this.context);
                    // The builder is not cancelable, but the created dialog is made cancelable
                    // again below.
                    builderAppUpdates
                            .setMessage(ad.getAppUpdateDialogMessage()).setCancelable(false).setTitle(ad.getAppUpdateDialogTitle())
                            .setPositiveButton(ad.getAppUpdateDialogOkLabel(), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //Open app update store page
                                    String url = ad.getAppUpdatePlayStoreURL();
                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    context.startActivity(i);
                                }
                            })
                            .setNegativeButton(ad.getAppUpdateDialogCancelLabel(), new DialogInterface.OnClickListener() {
                                // Dismissing here keeps the app running, unlike the custom ad
                                // dialog.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builderAppUpdates.create();
                    alert.setCancelable(true);
                    alert.show();
                    // Shown together with the dialog, whichever button is pressed later.
                    Toast.makeText(context, "New Update available ! Kindly update app", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
    }
}
