/*
 * Robolectric tests of GameActivity, the launcher screen, covering its game buttons, what picking
 * a game saves and opens, its native ad refresh cycle, and its settings button. The static helpers
 * launch, install and nextStarted are shared with HeadshotActivityTest. Packages must be
 * installed, and the network removed, before launch, because GameActivity's checks and the ad
 * loads read that state. Most outcomes run through callbacks posted to the main looper, so each
 * check idles the looper before it reads a started activity or a toast.
 */
package com.alberix.pubg.imobile.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The Robolectric application, whose package manager and default preferences are the ones
     * GameActivity reads and writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app the way the launcher does. */
    static GameActivity launch(Context context) {
        // Resolving the manifest's launcher entry makes the next line prove GameActivity is that
        // entry; with no launcher activity the intent is null and the next line fails with a
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(GameActivity.class, launch).setup().get();
    }

    /**
     * Only the package name is set, which is all the tests need for GameActivity's installed check
     * to pass.
     */
    static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private void noNetwork() {
        // A null active network makes each ad load report an error when its posted load runs, so
        // this must happen before the looper idles after launch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Intent nextStarted(Activity activity) {
        // Idling first runs the posted callbacks that start the next screen;
        // getNextStartedActivity then consumes that intent and gives null when nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheGameList() {
        GameActivity activity = launch(context);
        int[] games = {R.id.pubg_in, R.id.pubg_g, R.id.pubg_ta, R.id.pubg_krjp, R.id.pubg_vn, R.id.free_fire};
        for (int id : games) {
            Button game = activity.findViewById(id);
            assertEquals(View.VISIBLE, game.getVisibility());
            assertFalse(game.getText().toString().isEmpty());
        }
        for (int id : new int[] {R.id.game_settingBtn, R.id.admedia_game, R.id.ad_choices_container}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void pickingAnInstalledGameSavesItAndOpensOptionsAfterTheInterstitial() {
        install(context, "com.tencent.ig");
        GameActivity activity = launch(context);
        activity.findViewById(R.id.pubg_g).performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("com.tencent.ig", preferences.getString("pkg", null));
        assertEquals("@drawable/ig", preferences.getString("img", null));
        // Peeking without idling finds nothing, so the start of OptionsActivity waits for the
        // interstitial's posted callbacks; the idle inside nextStarted on the next line lets it
        // through.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(OptionsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheFailedInterstitialStillOpensOptions() {
        install(context, "com.dts.freefireth");
        // Without a network the interstitial reports an error instead of loading, and the test
        // expects the error path to open OptionsActivity as well.
        noNetwork();
        GameActivity activity = launch(context);
        activity.findViewById(R.id.free_fire).performClick();

        assertEquals(OptionsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void pickingAGameThatIsNotInstalledOnlyShowsAToast() {
        // Each test starts with a fresh application, so no package is installed here and the
        // pubg_vn check fails.
        GameActivity activity = launch(context);
        activity.findViewById(R.id.pubg_vn).performClick();

        assertEquals("Game not Installed!!", ShadowToast.getTextOfLatestToast());
        // The rejected pick must leave the preferences untouched, and no screen may start.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("pkg"));
        assertNull(nextStarted(activity));
    }

    @Test
    public void theNativeAdIsShownThenRefreshedUntilItExpires() {
        GameActivity activity = launch(context);
        // Idling runs the posted native ad load; one child in each container means the media and
        // ad options views were added exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup adMedia = activity.findViewById(R.id.admedia_game);
        ViewGroup adChoices = activity.findViewById(R.id.ad_choices_container);
        assertEquals(1, adMedia.getChildCount());
        assertEquals(1, adChoices.getChildCount());
        assertEquals("Test advertiser", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("A test ad served by the stand-in.", ((TextView) activity.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Test social context", ((TextView) activity.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) activity.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        Button callToAction = activity.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Learn more", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());

        // After 15 seconds the test expects a refresh, and the unchanged child counts show that
        // the refresh replaces the ad's views instead of adding more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adMedia.getChildCount());
        assertEquals(1, adChoices.getChildCount());

        // An hour on, the ad counts as expired and the test expects the cycle to end; the same
        // toast count after a further minute shows no refresh is still scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("already expired return", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void leavingTheScreenStopsTheRefresh() {
        // This builds without the launch intent because only the refresh timer matters here.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the activity before 15 seconds pass must cancel the pending refresh, so no
        // toast at all appears.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutNetworkTheNativeAdNeverLoads() {
        noNetwork();
        GameActivity activity = launch(context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        // With no network the refresh finds no loaded ad, and the media container stays empty.
        assertEquals("not loadedreturn", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admedia_game)).getChildCount());
    }

    @Test
    public void theSettingsButtonOpensSettings() {
        GameActivity activity = launch(context);
        activity.findViewById(R.id.game_settingBtn).performClick();

        assertEquals(SettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
