package com.zenlafen.onBoarding.activity.setUp;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep;
import com.zenlafen.onBoarding.bluetooth.PodAdvertiser;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Before
    public void phoneWithBleAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void walk() throws Exception {
        Account account = cloud.state().addAccount("ann@example.com", "Secret123!", "Ann Smith");
        account.emailVerified = true;
        cloud.state().addPod("PODAAA000001", "PP213X");

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("EXTRA_EMAIL", "ann@example.com")).setup().get();
        ((com.zenlafen.onBoarding.view.PasswordEditText) signIn.findViewById(R.id.password_PasswordEditText)).setText("Secret123!");
        CloudRule.waitFor(() -> signIn.findViewById(R.id.next_Button).isEnabled());
        signIn.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> signIn.isFinishing());
        Intent next = shadowOf(signIn).getNextStartedActivity();
        System.out.println("NEXT " + next);
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        CloudRule.waitFor(() -> step(onBoarding) != null);
        System.out.println("STEP " + step(onBoarding).getStepType());
        onBoarding.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> step(onBoarding).getStepType() == OnboardingStep.StepType.CONNECT_POD_MODEM);
        onBoarding.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> step(onBoarding).getStepType() == OnboardingStep.StepType.CONNECT_POD_POWER);
        runStartedServices();
        PodAdvertiser.advertise(onBoarding, -40, "PODAAA000001");
        CloudRule.waitFor(() -> { runStartedServices(); return step(onBoarding).getStepType() != OnboardingStep.StepType.CONNECT_POD_POWER; });
        System.out.println("STEP " + step(onBoarding).getStepType());
        Home home = account.homes.get(0);
        System.out.println("NODES " + home.nodes.size());
        account.paid = true;
        CloudRule.waitFor(() -> onBoarding.getSupportFragmentManager().findFragmentByTag("v") != null);
        Fragment sheet = onBoarding.getSupportFragmentManager().findFragmentByTag("v");
        sheet.getView().findViewById(R.id.button_continue_setup).performClick();
        CloudRule.waitFor(() -> shadowOf(onBoarding).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult wifiIntent = shadowOf(onBoarding).getNextStartedActivityForResult();
        System.out.println("WIFI " + wifiIntent.intent);
        PersonalizeWifiActivity wifi = Robolectric.buildActivity(PersonalizeWifiActivity.class, wifiIntent.intent).setup().get();
        ((com.zenlafen.plume.view.FloatingEditText) wifi.findViewById(R.id.wifiName_ValidateEditText)).setText("Ann Home");
        ((com.zenlafen.plume.view.FloatingEditText) wifi.findViewById(R.id.password_ValidateEditText)).setText("correct horse 42");
        CloudRule.waitFor(() -> wifi.findViewById(R.id.next_Button).isEnabled());
        wifi.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> wifi.isFinishing());
        System.out.println("SSID " + home.ssid + " result " + shadowOf(wifi).getResultCode());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        shadowOf(onBoarding).receiveResult(wifiIntent.intent, shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());
        CloudRule.waitFor(() -> { runStartedServices(); return step(onBoarding) != null && step(onBoarding).getStepType() == OnboardingStep.StepType.SETUP_WIFI; });
        System.out.println("STEP " + step(onBoarding).getStepType());
        System.out.println("GW " + home.gateway() + " online " + home.gateway().online + " resumed " + step(onBoarding).isResumed());
        for (int i = 0; i < 20; i++) { CloudRule.waitFor(() -> true); Thread.sleep(300);
          System.out.println("T " + ((android.widget.TextView) step(onBoarding).getView().findViewById(R.id.TextView_secondLine)).getText() + " / " + ((android.widget.TextView) step(onBoarding).getView().findViewById(R.id.TextView_firstLine)).getText());}
        CloudRule.waitFor(() -> { runStartedServices(); return step(onBoarding).getView().findViewById(R.id.next_Button).isEnabled(); });
        step(onBoarding).getView().findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> { runStartedServices(); return step(onBoarding).getStepType() != OnboardingStep.StepType.SETUP_WIFI; });
        System.out.println("STEP " + step(onBoarding).getStepType());
        CloudRule.waitFor(() -> { runStartedServices(); return step(onBoarding).getStepType() != OnboardingStep.StepType.SPREAD_PODS; });
        System.out.println("STEP " + step(onBoarding).getStepType());
    }

    /**
     * Plays Android's part for the services the app starts: creates each once, then hands it every
     * start command.
     */
    private void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    private static OnboardingStep step(OnBoardingActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return fragment instanceof OnboardingStep ? (OnboardingStep) fragment : null;
    }
}
