/*
 * An activity whose helper methods launch actions: sharing the app link as plain text, opening the
 * `about` and `Preferences` activities with a push animation, and viewing the rating URL. Its
 * `onCreate` adds nothing beyond the superclass, so each helper runs only when other code calls
 * it.
 */
package com.torsalia.iloveyou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ActionBarOption extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Way to Say I Love You");
        // The text carries the store link inline, so receivers get the download address with no
        // other setup.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Are you in love? Do you love someone? With beautiful \"I love You Quotes\" app you can say the most precious words to your partner in the simplest way. Download from https://play.google.com/store/apps/details?id=com.torsalia.iloveyou");
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser shows the app picker every time, titled with the given
        // caption, rather than reusing a remembered default.
        startActivity(Intent.createChooser(sendIntent, "Sharing is caring"));
    }
    public void aboutUs(){
        Intent intent = new Intent(this, about.class);
        startActivity(intent);
        // Called right after `startActivity` so the push animations apply to this transition.
        overridePendingTransition(R.anim.push_up, R.anim.push_down);
    }
    public void rate_app() {
        // The URL comes from a string resource; if no installed app can handle `ACTION_VIEW` for
        // it, `startActivity` throws `ActivityNotFoundException`.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_app_url)));
        startActivity(intent);
    }

    public void send_feedback(){
        Intent intent = new Intent(this, Preferences.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_up, R.anim.push_down);
    }

}
