/*
 * Robolectric tests that launch the app and check the modules against the ad and analytics SDKs,
 * reading native callbacks from NativeGame.calls, where each entry names its thread. Each init or
 * showMovie is followed by settle before asserting, because the SDKs answer on the main looper and
 * the reports are expected on the GL thread.
 */
package bramelin.kaguya;

import static bramelin.kaguya.NativeGame.calls;
import static bramelin.kaguya.NativeGame.launch;
import static bramelin.kaguya.NativeGame.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.bellevio.BellevioModule.BellevioVideoModule;
import com.firebase.Analytics.AnalyticsModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<Activity> app;

    @Before
    public void launchApp() throws Exception {
        // ad.viewer is a JVM-wide property, so a skip or fail set by one test would otherwise
        // carry into the next; once it is cleared, the SDKs take watch.
        System.clearProperty("ad.viewer");
        calls.clear();
        app = launch();
    }

    @Test
    public void appHooksModulesAndHandsItsLifecycleOnToBellevio() throws Exception {
        // onCreate must have handed UnityAdsModule this very activity.
        assertSame(app.get(), UnityAdsModule._main);
        BellevioVideoModule.init("MEDIA-01", 1);
        // Checked with no settle, so Bellevio must be ready as soon as init returns.
        assertTrue(BellevioVideoModule.checkShowMovie());
        // Pause and destroy must each make the video unavailable, and resume must make it
        // available again.
        app.pause();
        assertFalse(BellevioVideoModule.checkShowMovie());
        app.resume();
        assertTrue(BellevioVideoModule.checkShowMovie());
        app.destroy();
        assertFalse(BellevioVideoModule.checkShowMovie());
    }

    @Test
    public void manifestDeclaresAndUsesThePushPermission() throws Exception {
        PackageInfo info = app.get().getPackageManager()
                .getPackageInfo("bramelin.kaguya", PackageManager.GET_PERMISSIONS);
        // The first permission the manifest declares must be C2D_MESSAGE with signature
        // protection, and the app must also request it.
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.permissions[0].getProtection());
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }

    @Test
    public void unityAdsReportsEachFinishOnceOnTheGlThread() throws Exception {
        UnityAdsModule.init("1234567");
        settle();
        assertTrue(UnityAdsModule.checkShowMovie());
        for (String viewer : new String[] {"watch", "skip", "fail"}) {
            System.setProperty("ad.viewer", viewer);
            // Cleared each round, so a report made twice or left over from an earlier round fails
            // the check; watch must give onVideoCompletedSuccess, while skip and fail must each
            // give one onVideoCancel.
            calls.clear();
            UnityAdsModule.showMovie();
            settle();
            assertEquals(List.of("UnityAdsModule." + (viewer.equals("watch") ? "onVideoCompletedSuccess"
                    : "onVideoCancel") + " on GLThread"), calls);
        }
    }

    @Test
    public void bellevioReportsOnTheGlThreadAndLoadsAgainAfterEachClose() throws Exception {
        BellevioVideoModule.init("MEDIA-01", 1);
        // The first show is watched by default; checkShowMovie being true after it means a new
        // video was loaded once the first one closed.
        BellevioVideoModule.showMovie();
        settle();
        assertTrue(BellevioVideoModule.checkShowMovie());
        System.setProperty("ad.viewer", "skip");
        BellevioVideoModule.showMovie();
        settle();
        assertEquals(List.of("BellevioVideoModule.onVideoCompletedSuccess on GLThread",
                "BellevioVideoModule.onVideoCancel on GLThread"), calls);
    }

    @Test
    public void videosNotReadyPlayNothing() throws Exception {
        // Empty IDs leave both SDKs unready, so showMovie must reach no native callback.
        UnityAdsModule.init("");
        BellevioVideoModule.init("", 1);
        settle();
        assertFalse(UnityAdsModule.checkShowMovie());
        assertFalse(BellevioVideoModule.checkShowMovie());
        UnityAdsModule.showMovie();
        BellevioVideoModule.showMovie();
        settle();
        assertEquals(List.of(), calls);
    }

    @Test
    public void itemEventIsLoggedAsSpendVirtualCurrency() {
        // The first argument becomes item_category and the second item_name.
        AnalyticsModule.postItemEvent("potion", "elixir");
        assertEquals(List.of("event spend_virtual_currency Bundle[{item_name=elixir, item_category=potion}]"),
                ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).toList());
    }
}
