package com.zenlafen.plume;

import android.content.Context;
import android.os.Looper;

import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.standin.CloudState;
import com.zenlafen.standin.StandInCloud;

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

    @Override
    protected void after() {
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
     * after thirty seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            Thread.sleep(20);
        }
    }
}
