/*
 * A plain data holder for two dialogs, an ad prompt and an app-update prompt, each with a title,
 * message, two button labels and a link, plus a show flag and a version code. The fields are
 * package-private and there are no setters or constructor, so only code in this package or a
 * reflection-based filler can set them; outside code reads them through the getters.
 */
package com.braledor.ads.models;

public class Ad {

        /**
         * Stays 0 if never set.
         */
        int newAppVersionCode;
        String adDialogTitle;
        String adDialogMessage;
        String adDialogOkLabel;
        String adDialogCancelLabel;
        String adRedirectURL;
        String appUpdateDialogTitle;
        String appUpdateDialogMessage;
        String appUpdateDialogOkLabel;
        String appUpdateDialogCancelLabel;
        String appUpdatePlayStoreURL;
        /**
         * Defaults to false when nothing sets it.
         */
        boolean showAd;


        /**
         * Widens the stored int to double, so a code of 12 comes back as 12.0; comparing it with
         * an int still works numerically.
         */
        public double getNewAppVersionCode() {
            return newAppVersionCode;
        }


        public String getAdDialogTitle() {
            return adDialogTitle;
        }


        public String getAdDialogMessage() {
            return adDialogMessage;
        }


        public String getAdDialogOkLabel() {
            return adDialogOkLabel;
        }


        public String getAdDialogCancelLabel() {
            return adDialogCancelLabel;
        }


        public String getAdRedirectURL() {
            return adRedirectURL;
        }


        public String getAppUpdateDialogTitle() {
            return appUpdateDialogTitle;
        }


        public String getAppUpdateDialogMessage() {
            return appUpdateDialogMessage;
        }


        public String getAppUpdateDialogOkLabel() {
            return appUpdateDialogOkLabel;
        }


        public String getAppUpdateDialogCancelLabel() {
            return appUpdateDialogCancelLabel;
        }


        public String getAppUpdatePlayStoreURL() {
            return appUpdatePlayStoreURL;
        }



        public boolean getShowAd() {
            return showAd;
        }

}
