// Stand-in for the Bellevio video reward SDK; no ad service is reached. A spot that init registered
// for a non-empty media ID loads. The viewer's choice is the system property ad.viewer: watch (the
// default), skip or fail. Callbacks come on the main thread.
package com.ad_stir.videoreward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BellevioVideoReward {
    private static final Set<String> sRegisteredSpots = ConcurrentHashMap.newKeySet();

    private final String mMediaId;
    private final int mSpotId;
    private BellevioVideoRewardListener mListener;
    private volatile boolean mLoaded;
    private volatile boolean mPaused;
    private volatile boolean mDestroyed;

    public static void init(Activity activity, String mediaId, int[] spotIds) {
        for (int spotId : spotIds) {
            sRegisteredSpots.add(mediaId + "/" + spotId);
        }
    }

    public BellevioVideoReward(Activity activity, String mediaId, int spotId) {
        mMediaId = mediaId;
        mSpotId = spotId;
    }

    public void setBellevioVideoRewardListener(BellevioVideoRewardListener listener) {
        mListener = listener;
    }

    public void load() {
        mLoaded = !TextUtils.isEmpty(mMediaId) && sRegisteredSpots.contains(mMediaId + "/" + mSpotId);
        post(mLoaded ? () -> mListener.onLoad(mSpotId) : () -> mListener.onFailed(mSpotId));
    }

    public boolean canShow() {
        return mLoaded && !mPaused && !mDestroyed;
    }

    public void showRewardVideo() {
        if (!canShow()) {
            post(() -> mListener.onStartFailed(mSpotId));
            return;
        }
        mLoaded = false;
        String viewer = System.getProperty("ad.viewer", "watch");
        post(() -> mListener.onStart(mSpotId));
        if (viewer.equals("skip")) {
            post(() -> mListener.onRewardCanceled(mSpotId));
        } else if (viewer.equals("fail")) {
            post(() -> mListener.onStartFailed(mSpotId));
        } else {
            post(() -> mListener.onFinished(mSpotId));
            post(() -> mListener.onReward(mSpotId));
        }
        post(() -> mListener.onClose(mSpotId));
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void destroy() {
        mDestroyed = true;
    }

    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                callback.run();
            }
        });
    }
}
