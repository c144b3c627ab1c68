/*
 * Sends game item events to Firebase Analytics through a static instance taken once from the
 * activity. init must run before postItemEvent, because postItemEvent uses the instance that init
 * stores.
 */
package com.firebase.Analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AnalyticsModule
{
    private static Cocos2dxActivity _main = null;
    private static FirebaseAnalytics _Analytics;

    public static void init( Cocos2dxActivity mainActivity )
    {
        _main = mainActivity;

        _Analytics = FirebaseAnalytics.getInstance( _main );
    }

    public static void postItemEvent(String category,String name)
    {
        Log.d("Main","AnalyticsModule::postItemEvent Category:["+category+"] Name:["+name+"]");
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);

        // Every call is logged as a spend-virtual-currency event that carries only the item
        // category and name, with no currency value.
        _Analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
    }
}
