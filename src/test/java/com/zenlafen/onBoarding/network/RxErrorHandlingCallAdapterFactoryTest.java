package com.zenlafen.onBoarding.network;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;

import static com.zenlafen.plume.InstalledPlumeApplication.provided;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxErrorHandlingCallAdapterFactoryTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void cloudErrorsReachCallersAsTheAppsOwnExceptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Home home = cloud.signedInHome();
        Account account = home.owner;
        // Taken from the app's graph, so the call adapter under test wraps each call.
        CustomerApi api = provided("customerApiProvider");

        // an HTTP error carries the cloud's parsed error
        Throwable notFound = error(api.getPodDetails(account.id, home.id, "NOPE00000000"));
        // String.valueOf puts the actual throwable into the failure message.
        assertTrue(String.valueOf(notFound), notFound instanceof ApiException);
        ApiError apiError = ((ApiException) notFound).getApiError();
        // errorId carries the HTTP status, 404 here, alongside the cloud's message and code.
        assertEquals(404, apiError.getErrorId());
        assertEquals("Node NOPE00000000 not found", apiError.getMessage());
        assertEquals("MODEL_NOT_FOUND", apiError.getCode());

        // the session ended on the cloud: with auto IP forbidden, the app is told by broadcast
        account.tokens.clear();
        // commit writes synchronously, so the flag is in place before the next call reads it.
        app.getSharedPreferences("com.zenlafen.plume.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("AUTO_IP_SHARED_PREFS_KEY", true).commit();
        Throwable forbidden = error(api.getPodDetails(account.id, home.id, "NOPE00000000"));
        // Clearing the cloud's tokens makes the app's stored token stale, so the call is refused.
        assertTrue(String.valueOf(forbidden), forbidden instanceof AuthorizationException);
        assertTrue(broadcast(app, CapabilityCache.autoIpForbiddenAction));

        // otherwise a signed-in user is logged out and the app starts again
        app.getSharedPreferences("com.zenlafen.plume.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("AUTO_IP_SHARED_PREFS_KEY", false).commit();
        Throwable loggedOut = error(api.getPodDetails(account.id, home.id, "NOPE00000000"));
        // Here the 401 is not wrapped: the subscriber sees Retrofit's HttpException itself.
        assertEquals(401, ((HttpException) loggedOut).code());
        // Logout clears the stored token, and that is what makes the next step see no session.
        assertNull(AppPrefs.getAuthToken());
        // getNextStartedActivity removes the recorded start, so the check after the next call sees
        // only new starts.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());

        // with no session the 401 is an ordinary error
        Throwable noSession = error(api.getPodDetails(account.id, home.id, "NOPE00000000"));
        // With no token stored, the same 401 is wrapped as ApiException, and no second restart is
        // started.
        assertEquals(401, ((ApiException) noSession).getApiError().getErrorId());
        assertNull(shadowOf(app).getNextStartedActivity());

        // no cloud to reach
        cloud.cloud().stop();
        Throwable offline = error(api.getPodDetails(account.id, home.id, "NOPE00000000"));
        // With nothing listening, the failure is mapped to the app's connection exception.
        assertTrue(String.valueOf(offline), offline instanceof ConnectionException);
    }

    /**
     * Subscribes with test() and waits up to 20 seconds for a terminal event. Exactly one error
     * must be recorded, so a success or a timeout fails with zero errors.
     */
    private static Throwable error(Observable<Node> call) {
        TestObserver<Node> observer = call.test();
        observer.awaitTerminalEvent(20, TimeUnit.SECONDS);
        List<Throwable> errors = observer.errors();
        assertEquals(1, errors.size());
        return errors.get(0);
    }

    private static boolean broadcast(Application app, String action) {
        // Every broadcast recorded for the application counts, including ones sent earlier in the
        // method.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
