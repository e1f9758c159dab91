package com.torsalia.iloveyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The feedback screen that ActionBarOption.send_feedback starts: the typed text goes to whichever
 * app the user picks in the chooser.
 */
public class Preferences extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences);
    }

    // The Send button's android:onClick.
    public void send(View view) {
        // Trimmed, so text of only spaces counts as empty and is refused with a toast.
        String feedback = ((EditText) findViewById(R.id.feedback_text)).getText().toString().trim();
        if (feedback.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        sendIntent.putExtra(Intent.EXTRA_TEXT, feedback);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the app each time, titled with the feedback string.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.feedback)));
    }
}
