/*
 * Displays the boost-completed layout and nothing else: it wires no buttons, reads no preferences
 * and starts no other screen.
 */
package com.alberix.pubg.imobile.gfxtool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shown once the sensitivity values are saved. */
public class BoostCompletedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_completed);
    }
}
