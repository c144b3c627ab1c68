// Stand-in for the Unity Ads SDK's listener: the callbacks that the UnityAds stand-in makes.
package com.unity3d.ads;

/**
 * This has no onUnityAdsReady, unlike the Unity Ads interface.
 */
public interface IUnityAdsListener {
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
