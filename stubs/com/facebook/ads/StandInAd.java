// Stand-in for the Audience Network ad SDK, which no registry here serves (see README.md).
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * What the stand-in's ads share. loadAd answers later on the main looper: with an active network
 * it serves a test ad, without one it reports a network error. A loaded ad is invalidated an hour
 * after it loaded.
 */
public abstract class StandInAd<L extends AdListener> implements Ad {
    private static final long LIFETIME_MILLIS = 60 * 60 * 1000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    private long loadedAt = -1;

    StandInAd(Context context) {
        this.context = context;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivity =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    // Only a network error is ever reported; the SDK can also report no fill and
                    // other errors.
                    listener.onError(StandInAd.this, new AdError("Network Error: no active network"));
                    return;
                }
                loadedAt = SystemClock.elapsedRealtime();
                onLoaded();
            }
        });
    }

    void onLoaded() {
        listener.onAdLoaded(this);
    }

    /** Drops a pending load and the loaded ad. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loadedAt = -1;
    }

    public boolean isAdLoaded() {
        return loadedAt >= 0;
    }

    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt >= LIFETIME_MILLIS;
    }

    public class LoadAdConfig {
        private L listener;

        public LoadAdConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
