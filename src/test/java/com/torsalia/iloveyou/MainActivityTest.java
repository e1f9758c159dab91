/*
 * Drives MainActivity and the screens its menu opens under Robolectric, and checks what the ad
 * library does at launch and on the back key against a local HTTP server. Each test that needs the
 * custom ad JSON calls serve before launch, and launch builds the activity and then waits for the
 * ad fetch through StartApp.finishFetch. stopServer runs after every test, which frees the port so
 * the next test can bind it again. Dialog buttons are pressed through click so that their
 * listeners have run before any assertion, while next and sent read back the intents that were
 * started.
 */
package com.torsalia.iloveyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braledor.ads.AdType;
import com.braledor.ads.AdsRequestHelper;
import com.braledor.ads.helpers.Helper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Shadow lookups such as getLatestAlertDialog and getTextOfLatestToast only see dialogs and toasts
 * shown during the current test, because Robolectric resets them between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The custom ad JSON has two format slots: %d fills newAppVersionCode and %b fills showAd. The
     * app reports version code 1, so serve(2, ...) triggers the update dialog at launch, while
     * serve(1, ...) leaves the back key to choose between the ad and the rate dialog.
     */
    private static final String AD = "{\"newAppVersionCode\":%d,\"showAd\":%b,"
            + "\"adRedirectURL\":\"market://details?id=com.example.other\",\"adDialogTitle\":\"New app\","
            + "\"adDialogMessage\":\"Try it\",\"adDialogOkLabel\":\"Get\",\"adDialogCancelLabel\":\"Close\","
            + "\"appUpdateDialogTitle\":\"Update\",\"appUpdateDialogMessage\":\"Version 2 is out\","
            + "\"appUpdateDialogOkLabel\":\"Update now\",\"appUpdateDialogCancelLabel\":\"Later\","
            + "\"appUpdatePlayStoreURL\":\"market://details?id=com.torsalia.iloveyou\"}";

    /**
     * This is non-null only between serve and stopServer, and stopServer sets it back to null so
     * that calling it twice does no harm.
     */
    private HttpServer server;

    /** Serves the custom ad JSON where custom_ad_url points. */
    private void serve(int newAppVersionCode, boolean showAd) throws Exception {
        // The port and path come from the custom_ad_url resource, so the server answers where the
        // activity's fetch will ask; it listens on loopback at that port.
        URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.custom_ad_url));
        // The body is built once per serve call; for example, serve(2, true) gives
        // newAppVersionCode 2 and showAd true.
        byte[] body = String.format(AD, newAppVersionCode, showAd).getBytes(StandardCharsets.UTF_8);
        // A backlog of 0 lets HttpServer use its default. Binding fails if an earlier server on
        // the same port was not stopped.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        // Every request under the path gets the same body, and the declared length is the UTF-8
        // byte count, not the character count.
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // With no executor set, HttpServer handles requests on its own thread, so the fetch can
        // complete while the test thread blocks in finishFetch.
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server at once instead of waiting for exchanges that are
            // still in progress.
            server.stop(0);
            server = null;
        }
    }

    private MainActivity launch() throws Exception {
        // setup runs the whole create-to-resume sequence, so onCreate has already started the ad
        // library's fetch when finishFetch waits for it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.finishFetch();
        return activity;
    }

    /** Presses a dialog button; its listener runs on the main looper. */
    private static void click(AlertDialog dialog, int which) {
        // performClick alone does not show the effects of the listener; without the idle below,
        // checks on started intents or isFinishing would see the state from before the click.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(MainActivity activity) {
        // This pops the oldest intent the activity has started, so successive calls return
        // different intents, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The ACTION_SEND intent that a chooser offers. */
    private static Intent sent(Intent chooser) {
        // It fails unless the ACTION_SEND intent was wrapped in a chooser; the inner intent is
        // carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Version 2 in the JSON is newer than the installed 1, so the update dialog with the server's
     * title and message is expected at launch together with a toast. Its positive button opens
     * appUpdatePlayStoreURL.
     */
    @Test
    public void launchShowsBannerAndUpdateDialogForNewerVersion() throws Exception {
        serve(2, true);
        MainActivity activity = launch();

        // The banner's loadAd sets its text to "Ad", so this shows that initialize loaded the
        // banner into the adView.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // MainActivity passes its own PackageInfo version code and name into Helper before it
        // initializes the ads.
        assertEquals(1, Helper.appVersionCode);
        assertEquals("1.0", Helper.appVersionName);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update", shadowOf(dialog).getTitle());
        assertEquals("Version 2 is out", shadowOf(dialog).getMessage());
        assertEquals("New Update available ! Kindly update app", ShadowToast.getTextOfLatestToast());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.torsalia.iloveyou", next(activity).getDataString());
    }

    @Test
    public void launchWithoutServerShowsNoDialog() throws Exception {
        // With no server running the fetch gets no JSON, so the test expects no dialog at all and
        // an activity that is still running.
        MainActivity activity = launch();

        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareStartsChooserOverSend() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.share);

        Intent send = sent(next(activity));
        assertEquals("Way to Say I Love You", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending of the share text is checked, namely the app's store id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.torsalia.iloveyou"));
    }

    @Test
    public void aboutOpensWithPushAnimationsAndShowsText() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.about);

        Intent intent = next(activity);
        assertEquals(about.class.getName(), intent.getComponent().getClassName());
        // aboutUs is expected to override the transition, with push_up entering and push_down
        // leaving.
        assertEquals(R.anim.push_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_down, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        about screen = Robolectric.buildActivity(about.class, intent).setup().get();
        // The about layout is expected to put its text view as the first child of the content
        // frame.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void rateViewsRateAppUrl() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.rate);

        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.rate_app_url), intent.getDataString());
    }

    @Test
    public void feedbackSendsTypedTextAndRefusesEmptyField() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.feedback);
        Intent intent = next(activity);
        assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
        Preferences screen = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        EditText field = screen.findViewById(R.id.feedback_text);

        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        // A field that is empty after trimming is refused with a toast, and no intent is started.
        assertEquals(screen.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        field.setText("Lovely quotes");
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        Intent send = sent(shadowOf(screen).getNextStartedActivity());
        assertEquals("Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Lovely quotes", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backKeyShowsCustomAdWhoseButtonsViewOrFinish() throws Exception {
        // Version 1 matches the app, so no update dialog appears at launch, and the first back
        // press shows the custom ad built from the JSON instead.
        serve(1, true);
        MainActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New app", shadowOf(dialog).getTitle());
        assertEquals("Try it", shadowOf(dialog).getMessage());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button opens adRedirectURL and keeps the activity open; the Close button,
        // pressed after a second back press, finishes it.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.other", intent.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyShowsRateDialogWhenAdPackageIsInstalled() throws Exception {
        serve(1, true);
        MainActivity activity = launch();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.other";
        // Once the package the ad points to is installed, the back key is expected to show the
        // rate dialog instead of the ad; its positive button opens rate_app_url and finishes the
        // activity.
        shadowOf(activity.getPackageManager()).installPackage(installed);

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("I Love " + activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.rate_app_url), next(activity).getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyShowsRateDialogWithoutAdAndCancelKeepsActivity() throws Exception {
        // Both a served showAd of false and no server at all must lead to the rate dialog, and its
        // neutral button must dismiss it without finishing the activity.
        for (boolean serveAd : new boolean[] {true, false}) {
            if (serveAd) {
                serve(1, false);
            }
            MainActivity activity = launch();
            activity.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please give your valuable feedback.", shadowOf(dialog).getMessage());
            click(dialog, DialogInterface.BUTTON_NEUTRAL);
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
            // Stopping the server inside the loop frees the port before the next pass. On the pass
            // without a server this call finds null, and so does the @After call.
            stopServer();
        }
    }

    @Test
    public void interstitialShowsOnlyOnceInitializedWithAds() throws Exception {
        // Clearing the static field puts the library back in its state before initialize, and
        // showAd is then expected to show nothing.
        AdsRequestHelper.advertisement = null;
        AdsRequestHelper.showAd(AdType.AD_MOB_INTERSTITIAL);
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = launch();
        AdsRequestHelper.showAd(AdType.AD_MOB_INTERSTITIAL);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The second call must also put up a fresh dialog, even though show leaves the
        // interstitial unloaded, so the library is expected to load it again between calls.
        AdsRequestHelper.showAd(AdType.AD_MOB_INTERSTITIAL);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After initializing again with a null banner and false as the third argument, one more
        // showAd must leave the count of shown dialogs at the two from before.
        AdsRequestHelper.initialize(activity, null, false);
        StartApp.finishFetch();
        AdsRequestHelper.showAd(AdType.AD_MOB_INTERSTITIAL);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
