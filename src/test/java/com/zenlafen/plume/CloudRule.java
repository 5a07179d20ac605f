package com.zenlafen.plume;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.standin.CloudState;
import com.zenlafen.standin.StandInCloud;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in cloud on loopback and points the app's server setting at it, for one test.
 */
public class CloudRule extends ExternalResource {

    private StandInCloud cloud;

    @Override
    protected void before() throws Throwable {
        System.setProperty("http.agent", "kappa-test");
        cloud = StandInCloud.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerUrl.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(ServerUrl.KEY_SERVER_URL, cloud.url()).commit();
    }

    /**
     * Screens a test left open are paused, so they stop listening on the app's static event bus
     * and do not answer the next test's events.
     */
    @Override
    protected void after() {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
        cloud.stop();
    }

    public StandInCloud cloud() {
        return cloud;
    }

    public CloudState state() {
        return cloud.state();
    }

    /**
     * Runs the main looper until the condition holds (network calls run on other threads), or fails
     * after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
