/*
 * Plays the native Cocos2d-x side under Robolectric: the shadows record each module callback with
 * its thread in calls, launch starts the app, and settle waits for work queued on the GL and main
 * threads. play runs one session, settling after every step that hands work on.
 */
package bramelin.kaguya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bellevio.BellevioModule.BellevioVideoModule;
import com.firebase.Analytics.AnalyticsModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/** The README's example, not a test: plays the native game's part. The tests use its parts. */
@RunWith(RobolectricTestRunner.class)
public class NativeGame {
    /**
     * Copy-on-write, because the GL thread adds while a test thread reads and clears.
     */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    static void called(String call) {
        // The thread name lets tests require that a report came on GLThread.
        call += " on " + Thread.currentThread().getName();
        calls.add(call);
        System.out.println("native " + call);
    }

    @Implements(UnityAdsModule.class)
    public static class UnityAdsNatives {
        @Implementation
        protected static void onVideoCompletedSuccess() { called("UnityAdsModule.onVideoCompletedSuccess"); }

        @Implementation
        protected static void onVideoCancel() { called("UnityAdsModule.onVideoCancel"); }
    }

    @Implements(BellevioVideoModule.class)
    public static class BellevioNatives {
        @Implementation
        protected static void onVideoCompletedSuccess() { called("BellevioVideoModule.onVideoCompletedSuccess"); }

        @Implementation
        protected static void onVideoCancel() { called("BellevioVideoModule.onVideoCancel"); }
    }

    /** Launches the app through its manifest's launcher intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws Exception {
        // getLaunchIntentForPackage gives null when the manifest names no launcher activity, and
        // the next line then throws a NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("bramelin.kaguya");
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // GL view exists when this returns.
        return Robolectric.buildActivity((Class<Activity>) activity, intent).setup();
    }

    /** Lets the GL thread and the main thread run what they were handed. */
    static void settle() throws Exception {
        // Three rounds cover hand-offs that bounce, such as a GL task that posts to the main
        // thread, which then queues on the GL thread again; deeper chains are not waited for.
        for (int round = 0; round < 3; round++) {
            // The GL executor runs one task at a time in order, so once this empty task is done,
            // everything queued before it has run.
            FutureTask<Void> drained = new FutureTask<>(() -> null);
            Cocos2dxGLSurfaceView.getInstance().queueEvent(drained);
            drained.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        UnityAdsModule.init(System.getProperty("unity.game"));
        settle();
        if (UnityAdsModule.checkShowMovie()) UnityAdsModule.showMovie();
        settle();
        // bellevio.spot falls back to 1 when it is unset or not a number.
        BellevioVideoModule.init(System.getProperty("bellevio.media"), Integer.getInteger("bellevio.spot", 1));
        settle();
        if (BellevioVideoModule.checkShowMovie()) BellevioVideoModule.showMovie();
        settle();
        AnalyticsModule.postItemEvent(System.getProperty("item.category"), System.getProperty("item.name"));
    }
}
