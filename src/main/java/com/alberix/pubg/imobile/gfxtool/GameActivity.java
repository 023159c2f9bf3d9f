/*
 * Lets the user pick one of six games, checks that the chosen package is installed, and saves its
 * package name and an image reference in default shared preferences. It then loads a Facebook
 * Audience Network interstitial, and closing that ad or failing to load it opens OptionsActivity.
 * onCreate starts the ad SDK, builds the interstitial and its listener, and requests a native ad
 * that is drawn into admedia_game once it loads. After that, a 15-second Handler chain redraws the
 * native ad while it stays valid. onDestroy cancels pending redraws and destroys both ads.
 */
package com.alberix.pubg.imobile.gfxtool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    Button mind, mglob, mtai, mkr, mvn, mfree;
    /**
     * mfacebookads1 is created in onCreate and shared by showInterstitial, the listener's
     * onAdLoaded (which shows it) and onDestroy (which destroys it).
     */
    InterstitialAd mfacebookads1, mfacebookads2;
    /**
     * interstitialAdListener is attached again on every load in showInterstitial, so each load
     * request gets the same show-then-navigate behaviour.
     */
    InterstitialAdListener interstitialAdListener, interstitialAdListener1;
    String TAG = "ADS";
    /**
     * nativeAd is assigned only in loadNativeAd; the load listener, the refresh runnable and
     * onDestroy all read this field rather than a captured copy.
     */
    private NativeAd nativeAd, nativeAd2;
    LottieAnimationView msetting;
    private NativeAdLayout nativeAdLayout, nativeAdLayout2;
    private LinearLayout adView, adView2;
    /**
     * The Handler is built while the activity is constructed on the main thread, so refresh
     * runnables run there and may touch views; onDestroy clears it.
     */
    private final Handler refreshHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        AudienceNetworkAds.initialize(this);
        // mfacebookads1 is still null at this point, so this call returns at once and no
        // interstitial loads when the screen opens; the first real load comes from a game button
        // through storedata.
        showInterstitial();


        // Each of these six buttons is bound below to one package name and one short image name.
        mind = findViewById(R.id.pubg_in);
        mglob = findViewById(R.id.pubg_g);
        mtai = findViewById(R.id.pubg_ta);
        mkr = findViewById(R.id.pubg_krjp);
        mvn = findViewById(R.id.pubg_vn);
        mfree = findViewById(R.id.free_fire);


        msetting = findViewById(R.id.game_settingBtn);

        //        Facebook Ads
        mfacebookads1 = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        // The listener is assigned before onCreate returns, and buttons can only be tapped after
        // that, so every loadAd call from showInterstitial receives a non-null listener.
        interstitialAdListener = new InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");

            }

            // OptionsActivity is opened only after the user closes the ad, so navigation waits for
            // the interstitial to finish.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                startActivity(new Intent(GameActivity.this, OptionsActivity.class));
                Log.e(TAG, "Interstitial ad dismissed.");


            }

            // Navigating on error too means a failed load still moves the user on to
            // OptionsActivity instead of leaving them on this screen.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                startActivity(new Intent(GameActivity.this, OptionsActivity.class));
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            // show() is called straight from the load callback, so every successful load, one per
            // tap on an installed game, displays an ad at once.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");


                // Show the ad
                mfacebookads1.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");


            }

            @Override
            public void onLoggingImpression(Ad ad) {

                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");



            }
        };




        // The native ad runs on its own and does not depend on the interstitial listener set up
        // above.
        loadNativeAd();


        msetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GameActivity.this,SettingActivity.class));
            }
        });

        mind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every game button follows the same pattern: if the package is installed,
                // storedata saves it and starts the interstitial; if not, only a toast appears and
                // nothing is stored.
                if (isAppInstalled(GameActivity.this, "com.pubg.imobile")) {
                    storedata("com.pubg.imobile", "imobile");
                } else {
                    Toast.makeText(GameActivity.this, "Game not Installed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mglob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(GameActivity.this, "com.tencent.ig")) {
                    storedata("com.tencent.ig", "ig");

                } else {
                    Toast.makeText(GameActivity.this, "Game not Installed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(GameActivity.this, "com.rekoo.pubgm")) {
                    storedata("com.rekoo.pubgm", "rekoo");
                } else {
                    Toast.makeText(GameActivity.this, "Game not Installed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mkr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(GameActivity.this, "com.pubg.krmobile")) {
                    storedata("com.pubg.krmobile", "kr");
                } else {
                    Toast.makeText(GameActivity.this, "Game not Installed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAppInstalled(GameActivity.this, "com.vng.pubgmobile")) {
                    storedata("com.vng.pubgmobile", "vng");
                } else {
                    Toast.makeText(GameActivity.this, "Game not Installed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAppInstalled(GameActivity.this, "com.dts.freefireth")) {
                    storedata("com.dts.freefireth", "free");
                } else {
                    Toast.makeText(GameActivity.this, "Game not Installed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks first stops a queued refresh from calling inflateAd on a
        // destroyed screen or ad.
        refreshHandler.removeCallbacksAndMessages(null);
        nativeAd.destroy();
        mfacebookads1.destroy();
        super.onDestroy();
    }


    /**
     * Every call after onCreate requests a fresh interstitial with the shared listener; the
     * listener shows it and then navigates.
     */
    public void showInterstitial() {
        // The interstitial is created later in onCreate than the first call
        if (mfacebookads1 == null) {
            return;
        }
        mfacebookads1.loadAd(mfacebookads1.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    public void storedata(String packageName, String shortName) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("pkg", packageName);
        editor.putString("img", "@drawable/" + shortName);
        editor.apply();
        showInterstitial();

    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; the returned info, including the activity list, is thrown away.
     */
    static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Creates the native ad, attaches its listener, requests it, and starts the refresh chain
     * right away, so the first check runs 15000 ms later whether or not loading has finished.
     */
    private void loadNativeAd() {

        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");


        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Comparing by identity skips callbacks for an ad object that is no longer the one
            // held in nativeAd.
            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }



                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        // The refresh chain is started once for each loadNativeAd call.
        showNativeAdWithDelay();


    }

    /**
     * Each call inflates a new fb_nativeads view in place of the one in admedia_game. unregisterView
     * comes first so the ad can be registered again on the new views without keeping the old click
     * bindings.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.admedia_game);
        LayoutInflater inflater = LayoutInflater.from(GameActivity.this);

        // Inflating with attachToRoot false and adding the view by hand after removeAllViews
        // leaves exactly one ad view in the container after each refresh.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_nativeads, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(GameActivity.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the AdChoices icon first in its container after the old one is cleared.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's layout space when there is no call to action; its text is
        // still set in both cases.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are clickable; the media and icon views are
        // passed so the SDK fills them with the ad's images.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * This reschedules itself every 15000 ms only while the ad is loaded and not invalidated. The
     * chain stops permanently on the first expired or unloaded check, or when the screen is
     * destroyed, and nothing restarts it.
     */
    private void showNativeAdWithDelay() {
        refreshHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (nativeAd != null && nativeAd.isAdLoaded()) {

                    if (nativeAd.isAdInvalidated()) {

                        // Ad expired
                        Toast.makeText(GameActivity.this, "already expired return", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // Native ad is loaded and ready to be displayed.

                    Toast.makeText(GameActivity.this, "refreshed", Toast.LENGTH_SHORT).show();
                    inflateAd(nativeAd);
                    // Posting again from inside run keeps at most one pending runnable per chain.
                    showNativeAdWithDelay();
                } else {
                    // Native ad is not loaded.
                    Toast.makeText(GameActivity.this, "not loadedreturn", Toast.LENGTH_SHORT).show();
                }
            }
        }, 15000);
    }
}
