/*
 * Shared static helpers for the ad flow: app version values stored by initializeAppVersionDetails,
 * a check for whether a package is installed, and a rating dialog. appVersionCode is compared with
 * a fetched ad's version code, so it must be set before that comparison runs, or it stays 0. The
 * dialog's buttons and its cancel path do one of three things: open the rating page and finish the
 * activity, just dismiss, or finish and end the process.
 */
package com.braledor.ads.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.braledor.admob_ads.R;

public class Helper {

    //Contains App VersionName
    public static String appVersionName;

    //Contains App VersionCode
    public static int appVersionCode;

    /*Method to initialize required app version info*/
    public static void initializeAppVersionDetails(int versionCode, String versionName) {
        appVersionCode = versionCode;
        appVersionName = versionName;
    }

    /**
     * Reports whether the package manager knows the given name by asking for its info; any thrown
     * exception, including an unknown name, yields false.
     */
    public static boolean appInstalledOrNot(String packageName, Activity context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        } catch (Exception e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Builds and shows the rating dialog, titled with the app_name string; every listener captures
     * the caller's activity.
     */
    public static void rateAppDialog(final Activity context) {
        //Initialize AlertDialog
        AlertDialog.Builder builderRateApp = new AlertDialog.Builder(context);

        //Set alert message
        builderRateApp
                .setMessage("Please give your valuable feedback.").setTitle("I Love " + context.getResources().getString(R.string.app_name)).setCancelable(true)
                .setPositiveButton("Rate app", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Load app rating page
                        String url = context.getResources().getString(R.string.rate_app_url);
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        context.startActivity(i);
                        // Finishes the caller once the rating page has been launched.
                        context.finish();
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog and leaves the activity running, unlike
                        // Exit and a back-press cancel.
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Since the dialog is cancelable, a back press lands here and ends the whole
                    // process, just as Exit does.
                    public void onCancel(DialogInterface dialog) {
                        //Exit app and stop services
                        context.finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Exit app and stop services
                        context.finish();
                        System.exit(0);
                    }
                });
        //Create Alert Dialog
        AlertDialog alert = builderRateApp.create();


        //Display Alert Dialog
        alert.show();
    }

}
