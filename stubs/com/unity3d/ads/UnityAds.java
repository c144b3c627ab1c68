// Stand-in for the Unity Ads SDK; no ad service is reached. Initialized with a game ID, a placement
// is ready. The viewer's choice is the system property ad.viewer: watch (the default), skip or fail.
// Callbacks come on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static IUnityAdsListener sListener;
    private static volatile boolean sInitialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        sInitialized = !TextUtils.isEmpty(gameId);
        if (!sInitialized) {
            post(() -> listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game ID"));
        }
    }

    public static boolean isReady(String placementId) {
        // The placement is ignored: every placement counts as ready once initialized, whereas
        // Unity Ads reports readiness per placement after its ad loads.
        return sInitialized;
    }

    public static void show(Activity activity, String placementId) {
        String viewer = System.getProperty("ad.viewer", "watch");
        FinishState result = viewer.equals("skip") ? FinishState.SKIPPED
                : viewer.equals("fail") ? FinishState.ERROR : FinishState.COMPLETED;
        post(() -> sListener.onUnityAdsStart(placementId));
        post(() -> sListener.onUnityAdsFinish(placementId, result));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
