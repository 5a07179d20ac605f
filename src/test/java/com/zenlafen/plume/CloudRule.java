package com.zenlafen.plume;

import android.content.Context;
import android.os.Looper;

import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.CloudState;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;
import com.zenlafen.standin.StandInCloud;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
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
     * Ann's account (ann@example.com) with its first home, whose pods of the given serials are
     * claimed (the first is the gateway), signed in on the app (login token "token-ann") with that
     * home selected. Gives the home; its owner is Ann.
     */
    public Home signedInHome(String... serials) {
        Account ann = state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        Home home = ann.homes.get(0);
        for (String serial : serials) {
            Pod pod = state().addPod(serial, "PP203X");
            pod.home = home;
            pod.claimedAt = new Date();
            home.nodes.add(pod);
        }
        ann.tokens.add("token-ann");
        AppPrefs.saveAuthSession("token-ann", ann.id);
        AppPrefs.setLocationId(home.id);
        return home;
    }

    /**
     * The same, the home's onboarding complete.
     */
    public Home onboardedHome(String... serials) {
        Home home = signedInHome(serials);
        home.onboardingStatus = "OnboardingComplete";
        return home;
    }

    /**
     * Runs the main looper until the condition holds (network calls run on other threads), or fails
     * after a minute.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 60 s");
            }
            Thread.sleep(20);
        }
    }
}
