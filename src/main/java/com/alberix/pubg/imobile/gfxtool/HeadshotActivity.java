/*
 * Shows six sliders from 0 to 300, for red and for 2x through 8x. They start from the values saved
 * in default shared preferences, and the icon shown is that of the app whose package name is saved
 * under "pkg". Each slider's percent label follows the thumb while it is dragged, but its count
 * field changes only when the thumb is released. The next button writes all six counts back under
 * the same keys and opens BoostCompletedActivity. Listeners are attached after loadSavedValues, so
 * its setProgress calls do not go through them, and it sets the labels itself.
 */
package com.alberix.pubg.imobile.gfxtool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class HeadshotActivity extends AppCompatActivity {
    Button mnext;
    LottieAnimationView msetting;
    ImageView micon;
    IndicatorSeekBar mred, m2x, m3x, m4x, m6x, m8x;
    TextView mtext2x, mtext3x, mtext4x, mtext6x, mtext8x;
    TextView mtextred;
    String img;
    /**
     * The six count fields hold what savedata writes; loadSavedValues sets them from storage
     * first, then each is overwritten when its bar is released.
     */
    int mredcount;
    int m2xcount;
    int m3xcount;
    int m4xcount;
    int m6xcount;
    int m8xcount;
    String pkg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headshot);
        mnext = findViewById(R.id.haednextBtn);
        micon = findViewById(R.id.headappIcon);
        msetting = findViewById(R.id.headshot_settingBtn);

        mred = findViewById(R.id.seekred);
        m2x = findViewById(R.id.seek2x);
        m3x = findViewById(R.id.seek3x);
        m4x = findViewById(R.id.seek4x);
        m6x = findViewById(R.id.seek6x);
        m8x = findViewById(R.id.seek8x);


        mtext2x = findViewById(R.id.text2x);
        mtext3x = findViewById(R.id.text3x);
        mtext4x = findViewById(R.id.text4x);
        mtext6x = findViewById(R.id.text6x);
        mtext8x = findViewById(R.id.text8x);
        mtextred = findViewById(R.id.textred);

        // All six bars share the 0 to 300 range, so saved counts fall in that range unless storage
        // already held other numbers.
        mred.setMax(300);
        mred.setMin(0);

        m2x.setMax(300);
        m2x.setMin(0);


        m3x.setMax(300);
        m3x.setMin(0);

        m4x.setMax(300);
        m4x.setMin(0);

        m6x.setMax(300);
        m6x.setMin(0);

        m8x.setMax(300);
        m8x.setMin(0);


        // loadSavedValues sets progress and text on the views, so it must run after all
        // findViewById calls above. Any NullPointerException from it is swallowed, which leaves
        // pkg null.
        try {
            pkg = loadSavedValues();
        }catch (NullPointerException e){}


        mred.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The label shows the live progress with a percent sign, so a drag to 45 shows
                // "45%" even before the count is updated.
                mtextred.setText(seekParams.progress + "%");


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Counts update only when the thumb is released; the values in onSeeking affect the
            // label only. A bar that is never touched keeps the value loaded in loadSavedValues.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                mredcount = seekBar.getProgress();

            }
        });

        m2x.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mtext2x.setText(seekParams.progress + "%");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                m2xcount = seekBar.getProgress();

            }
        });

        m3x.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mtext3x.setText(seekParams.progress + "%");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                m3xcount = seekBar.getProgress();

            }
        });
        m4x.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mtext4x.setText(seekParams.progress + "%");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                m4xcount = seekBar.getProgress();

            }
        });
        m6x.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mtext6x.setText(seekParams.progress + "%");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                m6xcount = seekBar.getProgress();

            }
        });
        m8x.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mtext8x.setText(seekParams.progress + "%");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                m8xcount = seekBar.getProgress();

            }


        });
        msetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HeadshotActivity.this,SettingActivity.class));
            }
        });

        mnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata();
            }
        });

        // Loads the icon of the stored package; if the package manager cannot find that package,
        // the bundled launcher icon is shown instead.
        try{
            Drawable drawable = getPackageManager().getApplicationIcon(pkg);
            micon.setImageDrawable(drawable);
        }catch (PackageManager.NameNotFoundException e) {
            micon.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
            e.printStackTrace();
        }
}

    /**
     * Reads the stored package name and the six integers, then uses each integer three times: as
     * bar progress, as the starting count and as label text. With nothing stored, red shows 60 and
     * "60%", and 2x, 3x, 4x, 6x and 8x show 36, 27, 17, 14 and 12. Returns the package string for
     * the icon lookup in onCreate.
     */
    public String loadSavedValues() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String pkg = sharedPreferences.getString("pkg", "");
        mred.setProgress(sharedPreferences.getInt("red", 60));
        m2x.setProgress(sharedPreferences.getInt("two", 36));
        m3x.setProgress(sharedPreferences.getInt("three", 27));
        m4x.setProgress(sharedPreferences.getInt("four", 17));
        m6x.setProgress(sharedPreferences.getInt("six", 14));
        m8x.setProgress(sharedPreferences.getInt("eight", 12));

        // Start the saved counts from the stored values so untouched bars keep them
        mredcount = sharedPreferences.getInt("red", 60);
        m2xcount = sharedPreferences.getInt("two", 36);
        m3xcount = sharedPreferences.getInt("three", 27);
        m4xcount = sharedPreferences.getInt("four", 17);
        m6xcount = sharedPreferences.getInt("six", 14);
        m8xcount = sharedPreferences.getInt("eight", 12);

        // Labels are set here directly because the onSeeking listeners are not attached yet and
        // would not update them.
        mtextred.setText(sharedPreferences.getInt("red", 60) + "%");
        mtext2x.setText(sharedPreferences.getInt("two", 36) + "%");
        mtext3x.setText(sharedPreferences.getInt("three", 27) + "%");
        mtext4x.setText(sharedPreferences.getInt("four", 17) + "%");
        mtext6x.setText(sharedPreferences.getInt("six", 14) + "%");
        mtext8x.setText(sharedPreferences.getInt("eight", 12) + "%");

        return pkg;

    }
    /**
     * Writes the count fields, not the bars' current progress. For example, dragging 2x to 150 and
     * releasing stores "two" = 150, while an untouched 3x keeps its loaded value, 27 by default.
     * The next screen starts right after apply().
     */
    private void savedata() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        editor.putInt("red", mredcount);
        editor.putInt("two", m2xcount);
        editor.putInt("three", m3xcount);
        editor.putInt("four", m4xcount);
        editor.putInt("six", m6xcount);
        editor.putInt("eight", m8xcount);
        editor.apply();

        startActivity(new Intent(HeadshotActivity.this,BoostCompletedActivity.class));

    }
}
