/*
 * Wraps one Bellevio reward video spot behind static methods that native game code calls, keeping
 * the activity and the single ad object in shared static fields. setMainActivity must run before
 * init, because init does nothing while the activity is null and the listener callbacks use the
 * activity to reach the GL thread. init builds and loads the ad on the UI thread. showMovie and
 * checkShowMovie then test canShow, and closing an ad starts the next load. pause, resume and
 * destroy forward lifecycle calls once the ad exists.
 */
package com.bellevio.BellevioModule;

import android.util.Log;

import com.ad_stir.videoreward.BellevioVideoReward;
import com.ad_stir.videoreward.BellevioVideoRewardListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Bridges the Bellevio reward video to native game code. It reports to native code only when a video
 * finishes or is cancelled.
 */
public class BellevioVideoModule
{
    private static Cocos2dxActivity _main = null;
    /**
     * Stays null until the UI-thread task posted by init runs, so the show and lifecycle methods
     * check it before use.
     */
    private static BellevioVideoReward _bellevioVideoReward;

    public static void setMainActivity( Cocos2dxActivity mainActivity )
    {
        _main     = mainActivity;
    }

    private static BellevioVideoRewardListener AdListener = new BellevioVideoRewardListener()
    {
        public void onLoad( int spot_no )
        {
            Log.d("BellevioVideoModule","onLoad[java側]");
        }                                  //広告動画準備完了
        public void onFailed( int spot_no )
        {
            Log.d("BellevioVideoModule","onFailed[java側]");
        }                               //ロード失敗/広告の配信停止中
        public void onStart( int spot_no )
        {
            Log.d("BellevioVideoModule","onStart[java側]");
        }              //広告動画再生開始
        public void onStartFailed( int spot_no )
        {
            Log.d("BellevioVideoModule","onStartFailed[java側]");
        }            //動画再生開始失敗
        public void onFinished( int spot_no )
        {
            Log.d("BellevioVideoModule","onFinished[java側]");
            // The native callback is posted to the Cocos2d-x GL thread rather than run on the
            // thread the ad SDK calls back on.
            _main.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    onVideoCompletedSuccess();
                }
            });
        }           //広告動画再生完了
        public void onReward( int spot_no )
        {
            Log.d("BellevioVideoModule","onReward[java側]");
        }             //報酬付与呼び出し
        public void onRewardCanceled( int spot_no )
        {
            Log.d("BellevioVideoModule","onRewardCanceled[java側]");
            _main.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    onVideoCancel();
                }
            });
        }      //動画再生キャンセル
        public void onClose( int spot_no)
        {
            Log.d("BellevioVideoModule","onClose[java側]");
            // Reloading on close keeps a video ready for the next showMovie; it relies on init
            // having already built the ad.
            _bellevioVideoReward.load();
        }               //閉じたら次の広告を読み込み
    };

    public static void init(String mediaID,int spotID)
    {
        Log.d("BellevioVideoModule","media ID=["+mediaID+"] SpotID=["+spotID+"]");

        if( _main != null )
        {
            _main.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // The SDK's static init takes an array of spot IDs, so the single spot is
                    // wrapped in a one-element array.
                    int[] spotIds = { spotID };
                    BellevioVideoReward.init( _main, mediaID, spotIds );

                    _bellevioVideoReward = new BellevioVideoReward( _main, mediaID, spotID );
                    _bellevioVideoReward.setBellevioVideoRewardListener( AdListener );
                    _bellevioVideoReward.load();
                }
            });
        }
    }

    public static void showMovie()
    {
        Log.d("BellevioVideoReward","showMovie");

        // The show request is queued onto the GL thread, so the null and canShow checks happen
        // there and not on the caller's thread; if the video cannot show, only a log line results
        // and no native callback fires.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            public void run()
            {
                if ( _bellevioVideoReward != null && _bellevioVideoReward.canShow() )
                {
                    _bellevioVideoReward.showRewardVideo( );
                } else
                {
                    Log.d("BellevioVideoReward","don't canShow");
                }
            }
        });
    }

    /**
     * Answers synchronously on the calling thread, giving false both before init has built the ad
     * and while no video is loaded.
     */
    public static boolean checkShowMovie()
    {
        Log.d("BellevioVideoReward","checkShowMovie");
        boolean bCanShow = false;

        if ( _bellevioVideoReward != null && _bellevioVideoReward.canShow() )
        {
            Log.d("BellevioVideoReward","can Show！！");
            bCanShow =  true;
        } else
        {
            Log.d("BellevioVideoReward","don't canShow");
        }
        return bCanShow;
    }

    public static void pause()
    {
        if( _bellevioVideoReward != null )
            _bellevioVideoReward.pause();
    }

    public static void resume()
    {
        if( _bellevioVideoReward != null )
            _bellevioVideoReward.resume();
    }

    public static void destroy()
    {
        if( _bellevioVideoReward != null )
            _bellevioVideoReward.destroy();
    }

    /**
     * Implemented in native code and reached only through the GL-thread runnables in the listener
     * above.
     */
    public static native void onVideoCompletedSuccess();
    public static native void onVideoCancel();
}
