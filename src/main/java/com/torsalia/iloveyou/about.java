package com.torsalia.iloveyou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a short text about the app; ActionBarOption.aboutUs starts it.
 */
public class about extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's root is the TextView holding about_text, which the test reads.
        setContentView(R.layout.about);
    }
}
