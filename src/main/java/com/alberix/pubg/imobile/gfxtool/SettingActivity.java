/*
 * Displays the settings layout and wires nothing, so the settings buttons the tests press on two
 * screens lead to a static page.
 */
package com.alberix.pubg.imobile.gfxtool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the settings screen's title. */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
