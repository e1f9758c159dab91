/*
 * Launches MainActivity the same way the tests do, waits for the ad fetch, and prints to standard
 * output what a user would see. The output covers the title, every visible non-empty text in the
 * view tree, the option menu titles, any showing dialog with its visible buttons, and the latest
 * toast. finishFetch is shared with MainActivityTest, which calls it after each launch so that
 * dialogs and toasts from the fetch exist before anything reads them.
 */
package com.torsalia.iloveyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): runs MainActivity in Robolectric and prints what its screen shows.
 * Its name keeps it out of surefire's default test pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishFetch();
        System.out.println("Screen: " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
        // A PopupMenu is used only to get an empty Menu for onCreateOptionsMenu to inflate into,
        // so the titles can be listed without an action bar.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
            // An AlertDialog hides the buttons it has no label for instead of removing them, so
            // only the visible ones are printed.
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    System.out.println("Dialog button: " + button.getText());
                }
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for the ad library's custom ad fetch, then runs its result on the main looper. */
    static void finishFetch() throws Exception {
        // The fetch runs on AsyncTask's serial executor, so a task queued behind it ends after it.
        FutureTask<Void> behindFetch = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(behindFetch);
        // If the fetch has not finished within 20 seconds, get throws a TimeoutException and the
        // caller fails.
        behindFetch.get(20, TimeUnit.SECONDS);
        // The fetch's result is posted to the main looper, so idling the looper is what actually
        // shows any dialog or toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
