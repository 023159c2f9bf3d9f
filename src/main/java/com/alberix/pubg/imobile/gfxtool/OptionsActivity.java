/*
 * Shows the options layout and wires its sensitivity button to start HeadshotActivity. The tests
 * reach this screen with the intent GameActivity starts after a game is picked.
 */
package com.alberix.pubg.imobile.gfxtool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Options for the picked game; its one button opens the sensitivity screen. */
public class OptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        findViewById(R.id.options_sensitivityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is an anonymous class, so OptionsActivity.this is needed to pass
                // the activity, not the listener, as the intent's context.
                startActivity(new Intent(OptionsActivity.this, HeadshotActivity.class));
            }
        });
    }
}
