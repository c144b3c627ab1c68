/*
 * Wires the Cocos2d-x game activity to the ad and analytics modules. onCreate hands each module
 * this activity after the engine's own setup has run, and the pause, resume and destroy events are
 * passed on to the Bellevio video module.
 */
package bramelin.kaguya;

import android.os.Bundle;

import com.bellevio.BellevioModule.BellevioVideoModule;
import com.firebase.Analytics.AnalyticsModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Hooks the modules to the game's activity and hands its lifecycle on to the Bellevio video.
 */
public class AppActivity extends Cocos2dxActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        UnityAdsModule.setMainActivity( this );
        BellevioVideoModule.setMainActivity( this );
        AnalyticsModule.init( this );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        BellevioVideoModule.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        BellevioVideoModule.resume();
    }

    @Override
    protected void onDestroy()
    {
        // Bellevio is torn down first, while the activity it was handed is still alive.
        BellevioVideoModule.destroy();
        super.onDestroy();
    }
}
