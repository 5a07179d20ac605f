package com.zenlafen.onBoarding.activity.setUp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.FloatingEditText;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone for the onboarding tests: Bluetooth LE on, location services on and the location
 * permission granted; it runs the services the app starts (Robolectric only records them) and the
 * screens built through it, and tears them down after the test. Frames follow the clock, so the
 * setup step's endless pulse animation does not stall the main looper.
 */
public class OnBoardingPhone extends ExternalResource {

    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Override
    protected void before() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Signs in on SignInActivity and gives the intent of the screen it opens next.
     */
    public Intent signIn(String email, String password) throws Exception {
        SignInActivity signIn = open(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SignInActivity.class).putExtra("EXTRA_EMAIL", email));
        ((FloatingEditText) signIn.findViewById(R.id.password_PasswordEditText)).setText(password);
        await(() -> signIn.findViewById(R.id.next_Button).isEnabled());
        signIn.findViewById(R.id.next_Button).performClick();
        await(signIn::isFinishing);
        return shadowOf(signIn).getNextStartedActivity();
    }

    /**
     * Leaves a screen built through open: paused, stopped and destroyed.
     */
    public void close(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity && !activity.isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Runs the phone until the condition holds, or fails after a minute.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 60 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Android's part for the services the app starts and stops: each is created once and gets
     * every start command until it is stopped.
     */
    private void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /**
     * The step OnBoardingActivity shows, or null.
     */
    public static OnboardingStep step(OnBoardingActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return fragment instanceof OnboardingStep ? (OnboardingStep) fragment : null;
    }

    public static OnboardingStep.StepType stepType(OnBoardingActivity activity) {
        OnboardingStep step = step(activity);
        return step != null ? step.getStepType() : null;
    }
}
