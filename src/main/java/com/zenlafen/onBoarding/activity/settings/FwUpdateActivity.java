/*
 * Shows the firmware-update-available screen as a standalone activity that another screen opens
 * for a result. start puts the firmware info into the launching intent. onCreate passes those same
 * extras to the fragment, adding a flag that marks the settings entry point. The activity finishes
 * when a next-step event arrives on the event bus.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.activity.setUp.onboarding.FirmwareUpdateAvailableFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.OnboardingStep;
import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.plume.kappa.R;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class FwUpdateActivity extends OnBoardingActivity2 {
    private static final String TAG = FwUpdateActivity.class.getName();

    public static void start(Activity activity, FirmwareInfo firmwareInfo, int requestCode) {
        Intent intent = new Intent(activity, FwUpdateActivity.class);
        // In onCreate these extras become the fragment's arguments, so this key is how the
        // firmware info reaches the fragment.
        intent.putExtra("EXTRA_FIRMWARE_INFO", Parcels.wrap(firmwareInfo));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirmwareUpdateAvailableFragment fragment = FirmwareUpdateAvailableFragment.newInstance();
        // getExtras returns null for an intent without extras; start always adds one, so arguments
        // is non-null when launched through it.
        Bundle arguments = getIntent().getExtras();
        arguments.putBoolean("EXTRA_FROM_SETTINGS", true);
        fragment.setArguments(arguments);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Subscribe
    public void onStepCompleted(OnboardingStep.NextStepEvent event) {
        // No result is set, so the caller receives RESULT_CANCELED; LegacyWifiSettingsActivity
        // refreshes on the request code alone.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fw_update;
    }
}
