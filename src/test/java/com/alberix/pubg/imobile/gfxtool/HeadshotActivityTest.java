/*
 * Robolectric tests of HeadshotActivity, the sensitivity screen: six seek bars, each with a
 * percentage label and a preference key. The tests check the defaults shown when nothing is saved
 * and the values and game icon shown when some are. They also check that dragging updates a label,
 * and that the next button saves every bar and opens BoostCompletedActivity. One test starts at
 * GameActivity and follows the flow through OptionsActivity. The four arrays are parallel and must
 * stay in the same order.
 */
package com.alberix.pubg.imobile.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadshotActivityTest {
    /**
     * Index i ties together a bar, its label, its preference key and its default; for example,
     * index 1 is seek2x, text2x, "two" and 36.
     */
    private static final int[] BARS = {R.id.seekred, R.id.seek2x, R.id.seek3x, R.id.seek4x, R.id.seek6x, R.id.seek8x};
    private static final int[] LABELS = {R.id.textred, R.id.text2x, R.id.text3x, R.id.text4x, R.id.text6x, R.id.text8x};
    private static final String[] KEYS = {"red", "two", "three", "four", "six", "eight"};
    private static final int[] DEFAULTS = {60, 36, 27, 17, 14, 12};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences GameActivity writes "pkg" into, so a game picked there is
     * visible here.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    private static HeadshotActivity open() {
        // Each call builds a new activity, so anything it shows can only come from the saved
        // preferences.
        return Robolectric.buildActivity(HeadshotActivity.class).setup().get();
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(SeekBar bar, int action, float fraction) {
        // Maps a fraction onto the track between the paddings; on the 0 to 300 range, 0.75 lands
        // at 225 and 0.5 at 150.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // The event is sent at the bar's vertical middle so it falls inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void optionsButtonOpensTheSensitivityScreenAfterAGameIsPicked() {
        // Follows the real path: install the game, pick it on GameActivity, then feed the intent
        // it started into OptionsActivity.
        GameActivityTest.install(context, "com.pubg.krmobile");
        GameActivity game = GameActivityTest.launch(context);
        game.findViewById(R.id.pubg_krjp).performClick();
        Intent options = GameActivityTest.nextStarted(game);
        Activity activity = Robolectric.buildActivity(OptionsActivity.class, options).setup().get();
        activity.findViewById(R.id.options_sensitivityBtn).performClick();

        assertEquals(HeadshotActivity.class.getName(), GameActivityTest.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void withNothingSavedTheBarsShowTheDefaultsAndTheAppIcon() {
        HeadshotActivity activity = open();
        for (int i = 0; i < BARS.length; i++) {
            SeekBar bar = activity.findViewById(BARS[i]);
            assertEquals(0, bar.getMin());
            assertEquals(300, bar.getMax());
            assertEquals(DEFAULTS[i], bar.getProgress());
            assertEquals(DEFAULTS[i] + "%", label(activity, LABELS[i]));
        }
        Drawable icon = ((ImageView) activity.findViewById(R.id.headappIcon)).getDrawable();
        // With no "pkg" saved the icon falls back to the launcher icon; getCreatedFromResId tells
        // which resource produced the drawable.
        assertEquals(R.drawable.ic_launcher, shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void savedValuesAndTheSavedGamesIconAreShown() {
        GameActivityTest.install(context, "com.rekoo.pubgm");
        // A distinct drawable registered as the game's icon lets assertSame prove the activity
        // shows the package manager's icon itself.
        Drawable gameIcon = new ColorDrawable(0xFF2196F3);
        shadowOf(context.getPackageManager()).setApplicationIcon("com.rekoo.pubgm", gameIcon);
        SharedPreferences.Editor editor = preferences.edit().putString("pkg", "com.rekoo.pubgm");
        for (int i = 0; i < KEYS.length; i++) {
            // This saves 100, 140, up to 300 for index 5, which is exactly the maximum, so no
            // value is clamped.
            editor.putInt(KEYS[i], 100 + 40 * i);
        }
        // commit writes synchronously, so the values are in place before open reads them.
        editor.commit();

        HeadshotActivity activity = open();
        for (int i = 0; i < BARS.length; i++) {
            assertEquals(100 + 40 * i, ((SeekBar) activity.findViewById(BARS[i])).getProgress());
            assertEquals((100 + 40 * i) + "%", label(activity, LABELS[i]));
        }
        assertSame(gameIcon, ((ImageView) activity.findViewById(R.id.headappIcon)).getDrawable());
    }

    @Test
    public void draggingABarShowsItsValueAndReleasingItTakesIt() {
        HeadshotActivity activity = open();
        SeekBar red = activity.findViewById(R.id.seekred);
        // Down at 0.2 and a move to 0.75 show 225% during the drag; releasing at 0.5 shows 150%,
        // the value the bar keeps.
        touch(red, MotionEvent.ACTION_DOWN, 0.2f);
        touch(red, MotionEvent.ACTION_MOVE, 0.75f);
        assertEquals("225%", label(activity, R.id.textred));
        touch(red, MotionEvent.ACTION_UP, 0.5f);
        assertEquals("150%", label(activity, R.id.textred));
        activity.findViewById(R.id.haednextBtn).performClick();

        // Only the dragged bar changes; "two" still saves its default of 36.
        assertEquals(150, preferences.getInt("red", 0));
        assertEquals(36, preferences.getInt("two", 0));
        // Reopening reads the saved 150, which proves the value persisted rather than living in
        // the old activity.
        assertEquals(150, ((SeekBar) open().findViewById(R.id.seekred)).getProgress());
    }

    @Test
    public void nextSavesEveryBarAndOpensBoostCompleted() {
        HeadshotActivity activity = open();
        activity.findViewById(R.id.haednextBtn).performClick();

        for (int i = 0; i < KEYS.length; i++) {
            // -1 is not among the defaults, so a missing key fails the check instead of matching a
            // default.
            assertEquals(DEFAULTS[i], preferences.getInt(KEYS[i], -1));
        }
        assertEquals(BoostCompletedActivity.class.getName(), GameActivityTest.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theSettingsButtonOpensSettings() {
        HeadshotActivity activity = open();
        activity.findViewById(R.id.headshot_settingBtn).performClick();

        assertEquals(SettingActivity.class.getName(), GameActivityTest.nextStarted(activity).getComponent().getClassName());
    }
}
