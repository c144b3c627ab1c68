/*
 * Exposes Unity Ads video playback to native game code through static methods and one shared
 * listener. setMainActivity must come first, because init, showMovie and the listener's finish
 * handler all use the stored activity. init and showMovie queue their SDK calls onto the GL
 * thread, while checkShowMovie asks the SDK directly on the caller's thread. The listener turns
 * each finished video into one native call: completed views report success, and skipped or errored
 * ones report a cancel.
 */
package com.tornevel.UnityAdsModule;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class UnityAdsModule
{
    public static Cocos2dxActivity _main = null;
    /**
     * This is the one placement that showMovie and checkShowMovie use, so ads for other placements
     * cannot be shown from here.
     */
    private static String _sPlaceID = "video";

    public static void setMainActivity( Cocos2dxActivity mainActivity )
    {
        _main     = mainActivity;
    }

    private static IUnityAdsListener AdListener = new IUnityAdsListener() {

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message){
            Log.d("UnityAdsModule","onUnityAdsError[java側]="+message);
        }

        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

            Log.d("UnityAdsModule","onUnityAdsFinish[java側] PlaceID="+placementId);
            // Only COMPLETED reports success; every other finish state ends in a cancel report, so
            // native code hears about each finish.
            if (result == UnityAds.FinishState.COMPLETED) {
                Log.d("UnityAdsModule","onUnityAdsFinish[java側] COMPLETE");
                _main.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        onVideoCompletedSuccess();
                    }
                });
            } else if (result == UnityAds.FinishState.SKIPPED) {
                Log.d("UnityAdsModule","onUnityAdsFinish[java側] SKIPPED");
                // Do not reward player
                _main.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        onVideoCancel();
                    }
                });
            } else {
                Log.d("UnityAdsModule","onUnityAdsFinish[java側] ERROR");
                _main.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        onVideoCancel();
                    }
                });
            }

        }

        public void onUnityAdsReady(String placementId) {

            Log.d("UnityAdsModule","onUnityAdsReady[java側] PlaceID="+placementId);
        }

        public void onUnityAdsStart(String placementId) {

            Log.d("UnityAdsModule","onUnityAdsStart[java側] PlaceID="+placementId);
        }
    };

    public static void init(final String gameID)
    {
        Log.d("UnityAdsModule","init ID="+gameID);

        // Initialization is queued on the GL thread, so ads are not ready the moment init returns,
        // and checkShowMovie gives false until the SDK has the placement ready.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            public void run()
            {
                UnityAds.initialize(_main, gameID,AdListener);
            }
        });
    }

    public static void showMovie()
    {
        Log.d("UnityAdsModule","showMovie");

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            public void run()
            {
                // When the placement is not ready, the request is dropped with only a log line,
                // and no native callback fires.
                if ( UnityAds.isReady(_sPlaceID) )
                {
                    UnityAds.show(_main,_sPlaceID);
                } else
                {
                    Log.d("UnityAdsModule","don't canShow");
                }
            }
        });
    }

    public static boolean checkShowMovie()
    {
        Log.d("UnityAdsModule","checkShowMovie");
        boolean bCanShow = false;

        if ( UnityAds.isReady(_sPlaceID) )
        {
            Log.d("UnityAdsModule","can Show！！");
            bCanShow =  true;
        } else
        {
            Log.d("UnityAdsModule","don't canShow" );
        }
        return bCanShow;
    }

    /**
     * Implemented in native code and reached only through runOnGLThread from the listener's finish
     * handler.
     */
    public static native void onVideoCompletedSuccess();
    public static native void onVideoCancel();
}
