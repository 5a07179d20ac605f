/*
 * Declares one inject overload for each activity, fragment, dialog, bottom sheet, service and
 * custom view type imported above, plus a single accessor that returns the SessionManager. The
 * interface holds no state and sets no order between calls: a caller passes an existing instance
 * to the overload whose parameter type matches it. The listed types come from more than one
 * package tree.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.activity.debug.DebugSettingsActivity;
import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.activity.device.DeviceGridFragment;
import com.zenlafen.onBoarding.activity.device.FreezeBottomSheetFragment;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.DeviceSpeedTestActivity;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.home.InstallRemainingPodsDialog;
import com.zenlafen.onBoarding.activity.home.PostBoardingFragment;
import com.zenlafen.onBoarding.activity.home.TopologyActivity;
import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivity;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivity;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;
import com.zenlafen.onBoarding.activity.pod.PodLocateActivity;
import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.activity.setUp.onboarding.AddingNewPodsFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToModemFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToPowerFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.FirmwareUpdateAvailableFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.MembershipFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemSheet;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SetUpStepFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SpreadPodStep;
import com.zenlafen.onBoarding.activity.setUp.onboarding.StillLookingForPodDialog;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SuperPodBootUpFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.WelcomeAboardFragment;
import com.zenlafen.onBoarding.activity.settings.AdvancedSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.CustomerSupportActivity;
import com.zenlafen.onBoarding.activity.settings.LegacyWifiSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.NetworkModeActivity;
import com.zenlafen.onBoarding.activity.settings.PasswordActivity;
import com.zenlafen.onBoarding.activity.settings.PodSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.SubnetIPSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.WifiSettingsActivity;
import com.zenlafen.onBoarding.fragments.AssignDeviceBottomSheet;
import com.zenlafen.onBoarding.fragments.BuyPodFragment;
import com.zenlafen.onBoarding.fragments.DeviceDetailsBottomSheet;
import com.zenlafen.onBoarding.fragments.HardwareDialogFragment;
import com.zenlafen.onBoarding.fragments.LabelPodsDialogFragment;
import com.zenlafen.onBoarding.fragments.NetworkErrorFragment;
import com.zenlafen.onBoarding.services.OnBoardingService;
import com.zenlafen.onBoarding.services.PlumeBleService;
import com.zenlafen.onBoarding.view.AlertSheet;
import com.zenlafen.onBoarding.view.CopyWifiPasswordView;
import com.zenlafen.onBoarding.view.HomeNetworkView;
import com.zenlafen.onBoarding.view.LeafToRootView;
import com.zenlafen.onBoarding.view.PlumeNavigationView;
import com.zenlafen.onBoarding.view.PulseNodeView;
import com.zenlafen.plume.FirebaseInstanceIDService;
import com.zenlafen.plume.ui.activity.AutoLoginActivity;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;

/**
 * Java picks the overload from the argument's compile-time type, so a class passed in must match a
 * declared parameter type exactly or through a listed supertype; a new class with no overload of
 * its own either fails to compile or binds to a supertype's overload.
 */
public interface AppInjector {

    void inject(OnBoardingActivity2 page);

    void inject(DebugSettingsActivity activity);

    void inject(DeviceDetailsActivity activity);

    void inject(FreezeBottomSheetFragment fragment);

    /**
     * Parameter names such as page, view, fragment and dialog vary across this interface and play
     * no part in which overload is called; only the declared type does.
     */
    void inject(DeviceGridFragment view);

    void inject(DeviceSpeedTestActivity activity);

    void inject(HomeScreenActivity page);

    void inject(TopologyActivity page);

    void inject(InstallRemainingPodsDialog dialog);

    void inject(PostBoardingFragment fragment);

    void inject(DashboardActivity page);

    void inject(CreatePersonActivity page);

    void inject(PodDetailsActivity page);

    void inject(PodLocateActivity page);

    void inject(ModemHelpActivity page);

    /**
     * OnBoardingActivity from the setUp package and OnBoardingActivity2 from the common package
     * are separate types with separate overloads, so neither one reaches the other's method.
     */
    void inject(OnBoardingActivity page);

    void inject(SignInActivity page);

    /**
     * Classes sharing a package, like the setUp.onboarding types from here on, are not covered by
     * each other's overloads unless one extends another, so each needs its own line.
     */
    void inject(SpreadPodStep page);

    void inject(AddingNewPodsFragment fragment);

    void inject(MembershipFragment fragment);

    void inject(RestartModemSheet fragment);

    void inject(RestartModemFragment fragment);

    void inject(SetUpStepFragment fragment);

    void inject(StillLookingForPodDialog dialog);

    void inject(SuperPodBootUpFragment fragment);

    void inject(WelcomeAboardFragment fragment);

    void inject(ConnectToModemFragment view);

    void inject(ConnectToPowerFragment view);

    void inject(FirmwareUpdateAvailableFragment view);

    void inject(AdvancedSettingsActivity activity);

    void inject(CustomerSupportActivity activity);

    void inject(LegacyWifiSettingsActivity activity);

    void inject(NetworkModeActivity activity);

    void inject(PasswordActivity activity);

    void inject(PodSettingsActivity activity);

    void inject(SubnetIPSettingsActivity activity);

    void inject(WifiSettingsActivity activity);

    void inject(NetworkErrorFragment fragment);

    void inject(AssignDeviceBottomSheet fragment);

    void inject(BuyPodFragment fragment);

    void inject(DeviceDetailsBottomSheet bottomSheet);

    void inject(HardwareDialogFragment dialogFragment);

    void inject(LabelPodsDialogFragment dialogFragment);

    /**
     * Service types sit beside the UI types with the same single-argument shape; the interface
     * draws no line between components and views.
     */
    void inject(OnBoardingService service);

    void inject(PlumeBleService page);

    void inject(AlertSheet sheet);

    void inject(CopyWifiPasswordView view);

    void inject(HomeNetworkView view);

    void inject(LeafToRootView view);

    void inject(PlumeNavigationView view);

    void inject(PulseNodeView view);

    /**
     * The last three overloads take types imported from outside com.zenlafen.onBoarding, so moving
     * or renaming those classes also means changing these lines.
     */
    void inject(FirebaseInstanceIDService view);

    void inject(AutoLoginActivity view);

    void inject(SplashScreenActivity view);


    /**
     * Returns the SessionManager rather than filling an object, unlike every other member;
     * NetworkModule's token interceptor calls logout on the result of a getComponent() call on the
     * application's app component when a token refresh fails.
     */
    SessionManager getComponent();
}
