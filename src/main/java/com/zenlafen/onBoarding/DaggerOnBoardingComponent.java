/*
 * Builds and holds the app's object graph: a builder gathers three modules, initialize wires them
 * into providers and per-type member injectors, and the inject overloads hand each screen, view or
 * service its dependencies. Shared objects such as preferences, the HTTP stack, the database, the
 * customer repository and the session manager are wrapped in DoubleCheck, so each is created on
 * its first get and then reused for the life of this component. Injectors capture provider
 * references when they are built, so initialize must assign every provider before anything that
 * takes it. Callers obtain an instance only through newBuilder().build(), typed as
 * ActivityInjector.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

import com.google.gson.Gson;
import com.zenlafen.onBoarding.activity.debug.DebugSettingsActivity;
import com.zenlafen.onBoarding.activity.debug.DebugSettingsMembersInjector;
import com.zenlafen.onBoarding.activity.device.DeviceDetailsActivity;
import com.zenlafen.onBoarding.activity.device.DeviceDetailsMembersInjector;
import com.zenlafen.onBoarding.activity.device.FreezeBottomSheetFragment;
import com.zenlafen.onBoarding.activity.device.FreezeBottomSheetFragmentMembersInjector;
import com.zenlafen.onBoarding.activity.device.DeviceGridFragment;
import com.zenlafen.onBoarding.activity.device.DeviceGridFragmentMembersInjector;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.DeviceSpeedTestActivity;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.DeviceSpeedTestActivityMembersInjector;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivityInjector;
import com.zenlafen.onBoarding.activity.home.InstallRemainingPodsDialog;
import com.zenlafen.onBoarding.activity.home.InstallRemainingPodsInjector;
import com.zenlafen.onBoarding.activity.home.PostBoardingFragment;
import com.zenlafen.onBoarding.activity.home.PostBoardingFragmentInjector;
import com.zenlafen.onBoarding.activity.home.TopologyActivity;
import com.zenlafen.onBoarding.activity.home.TopologyActivityInjector;
import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivity;
import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivityMembersInjector;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivity;
import com.zenlafen.onBoarding.activity.person.CreatePersonActivityMembersInjector;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivityMembersInjector;
import com.zenlafen.onBoarding.activity.pod.PodLocateActivity;
import com.zenlafen.onBoarding.activity.pod.PodLocateActivityMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivity;
import com.zenlafen.onBoarding.activity.setUp.ModemHelpActivityMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivityMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivityMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.AddingNewPodsFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToModemFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToModemFragmentMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToPowerFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.ConnectToPowerFragmentMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.CustomerApiMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.CustomerApiMembersInjector2;
import com.zenlafen.onBoarding.activity.setUp.onboarding.FirmwareUpdateAvailableFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.MembershipFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.MembershipFragmentInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemFragmentInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemSheet;
import com.zenlafen.onBoarding.activity.setUp.onboarding.RestartModemSheetInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SetUpStepFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SetUpStepMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SpreadPodStep;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SpreadPodStepMembersInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.StillLookingForPodDialog;
import com.zenlafen.onBoarding.activity.setUp.onboarding.StillLookingForPodInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SuperPodBootUpFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.SuperPodBootUpInjector;
import com.zenlafen.onBoarding.activity.setUp.onboarding.WelcomeAboardFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.WelcomeAboardFragmentMembersInjector;
import com.zenlafen.onBoarding.activity.settings.AccountActivity;
import com.zenlafen.onBoarding.activity.settings.AccountActivityInjector;
import com.zenlafen.onBoarding.activity.settings.AdvancedSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.AdvancedSettingsInjector;
import com.zenlafen.onBoarding.activity.settings.CustomerSupportActivity;
import com.zenlafen.onBoarding.activity.settings.CustomerSupportActivityInjector;
import com.zenlafen.onBoarding.activity.settings.LegacyWifiSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.LegacyWifiSettingsActivityInjector;
import com.zenlafen.onBoarding.activity.settings.LocationActivity;
import com.zenlafen.onBoarding.activity.settings.LocationActivityInjector;
import com.zenlafen.onBoarding.activity.settings.LocationMembershipSheet;
import com.zenlafen.onBoarding.activity.settings.LocationMembershipSheetInjector;
import com.zenlafen.onBoarding.activity.settings.NetworkModeActivity;
import com.zenlafen.onBoarding.activity.settings.NetworkModeActivityInjector;
import com.zenlafen.onBoarding.activity.settings.PasswordActivity;
import com.zenlafen.onBoarding.activity.settings.PasswordActivityInjector;
import com.zenlafen.onBoarding.activity.settings.PodSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.PodSettingsInjector;
import com.zenlafen.onBoarding.activity.settings.SubnetIPSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.SubnetIPSettingsInjector;
import com.zenlafen.onBoarding.activity.settings.WifiSettingsActivity;
import com.zenlafen.onBoarding.activity.settings.WifiSettingsInjector;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.fragments.AssignDeviceBottomSheet;
import com.zenlafen.onBoarding.fragments.AssignDeviceBottomSheetMembersInjector;
import com.zenlafen.onBoarding.fragments.BuyPodFragment;
import com.zenlafen.onBoarding.fragments.BuyPodFragmentMembersInjector;
import com.zenlafen.onBoarding.fragments.CustomerApiFragmentInjector;
import com.zenlafen.onBoarding.fragments.DeviceDetailsBottomSheet;
import com.zenlafen.onBoarding.fragments.HardwareDialogFragment;
import com.zenlafen.onBoarding.fragments.HardwareDialogFragmentInjector;
import com.zenlafen.onBoarding.fragments.LabelPodsDialogFragment;
import com.zenlafen.onBoarding.fragments.LabelPodsDialogFragmentInjector;
import com.zenlafen.onBoarding.fragments.NetworkErrorFragment;
import com.zenlafen.onBoarding.fragments.NetworkErrorFragmentInjector;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.services.OnBoardingService;
import com.zenlafen.onBoarding.services.OnBoardingServiceMembersInjector;
import com.zenlafen.onBoarding.services.PlumeBleService;
import com.zenlafen.onBoarding.services.PlumeBleServiceMembersInjector;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.onBoarding.view.AlertSheet;
import com.zenlafen.onBoarding.view.AlertSheetMembersInjector;
import com.zenlafen.onBoarding.view.CopyWifiPasswordView;
import com.zenlafen.onBoarding.view.CopyWifiPasswordViewMembersInjector;
import com.zenlafen.onBoarding.view.HomeNetworkView;
import com.zenlafen.onBoarding.view.HomeNetworkViewMembersInjector;
import com.zenlafen.onBoarding.view.LeafToRootView;
import com.zenlafen.onBoarding.view.LeafToRootViewMembersInjector;
import com.zenlafen.onBoarding.view.PlumeNavigationView;
import com.zenlafen.onBoarding.view.PlumeNavigationViewMembersInjector;
import com.zenlafen.onBoarding.view.PulseNodeView;
import com.zenlafen.onBoarding.view.PulseNodeViewMembersInjector;
import com.zenlafen.plume.FirebaseInstanceIDService;
import com.zenlafen.plume.FirebaseInstanceIdServiceMembersInjector;
import com.zenlafen.plume.ui.activity.AutoLoginActivity;
import com.zenlafen.plume.ui.activity.AutoLoginMembersInjector;
import com.zenlafen.plume.ui.activity.SamsungSignInActivity;
import com.zenlafen.plume.ui.activity.SamsungSignInMembersInjector;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.plume.ui.activity.SplashScreenMembersInjector;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Main dependency injection component that knows what needs to be injected or created.
 * Think of it as giant container managing all of the app's dependencies.
 */
public final class DaggerOnBoardingComponent implements ActivityInjector {
  private static final boolean assertionsDisabled;
  /**
   * One MembersInjector per injectable type; each is assigned once in initialize and reused for
   * every instance passed to the matching inject overload, so all instances of a type draw on the
   * same provider objects.
   */
  private MembersInjector<LegacyWifiSettingsActivity> legacyWifiSettingsInjector;
  private MembersInjector<CopyWifiPasswordView> copyWifiPasswordInjector;
  private MembersInjector<InstallRemainingPodsDialog> installRemainingPodsDialogInjector;
  private MembersInjector<PasswordActivity> passwordInjector;
  private MembersInjector<HomeNetworkView> homeNetworkInjector;
  private MembersInjector<WelcomeAboardFragment> welcomeAboardFragmentInjector;
  private MembersInjector<AlertSheet> alertSheetInjector;
  private MembersInjector<WifiSettingsActivity> wifiSettingsInjector;
  /**
   * Typed with the OnBoardingActivity2 class from the common package; its injector comes from that
   * package's OnBoardingActivityMembersInjector, not the same-named setUp-package class imported
   * at the top.
   */
  private MembersInjector<OnBoardingActivity2> onBoardingActivity2Injector;
  private MembersInjector<PodLocateActivity> podLocateInjector;
  private MembersInjector<OnBoardingService> onBoardingServiceInjector;
  private MembersInjector<MembershipFragment> membershipFragmentInjector;
  /**
   * Built by the imported setUp-package OnBoardingActivityMembersInjector, which takes six
   * providers, unlike the two-provider injector used for OnBoardingActivity2.
   */
  private MembersInjector<OnBoardingActivity> onBoardingActivityInjector;
  private MembersInjector<PlumeBleService> plumeBleServiceInjector;
  private MembersInjector<DebugSettingsActivity> debugSettingsInjector;
  private MembersInjector<DashboardActivity> dashboardInjector;
  private MembersInjector<LeafToRootView> leafToRootInjector;
  private MembersInjector<PulseNodeView> pulseNodeInjector;
  private MembersInjector<PlumeNavigationView> plumeNavigationInjector;
  private MembersInjector<AdvancedSettingsActivity> advancedSettingsInjector;
  private MembersInjector<SubnetIPSettingsActivity> subnetIpSettingsInjector;
  private MembersInjector<FreezeBottomSheetFragment> freezeBottomSheetInjector;
  private MembersInjector<NetworkModeActivity> networkModeInjector;
  private MembersInjector<AutoLoginActivity> autoLoginInjector;
  private MembersInjector<DeviceSpeedTestActivity> deviceSpeedTestInjector;
  private MembersInjector<SpreadPodStep> spreadPodStepInjector;
  private MembersInjector<SetUpStepFragment> setUpStepInjector;
  /**
   * Despite the field name, this injects DeviceGridFragment and is built with only the customer
   * repository provider.
   */
  private MembersInjector<DeviceGridFragment> freezeStatusInjector;
  private MembersInjector<HardwareDialogFragment> hardwareDialogInjector;
  private MembersInjector<SuperPodBootUpFragment> superPodBootUpInjector;
  private MembersInjector<CreatePersonActivity> createPersonInjector;
  private MembersInjector<AssignDeviceBottomSheet> assignDeviceBottomSheetInjector;
  /**
   * Built by the fragments-package CustomerApiFragmentInjector rather than an injector named for
   * this bottom sheet; it gets the customer API and preferences providers.
   */
  private MembersInjector<DeviceDetailsBottomSheet> deviceDetailsBottomSheetInjector;
  private MembersInjector<FirebaseInstanceIDService> firebaseInstanceIdInjector;
  /**
   * Built by CustomerApiMembersInjector2 with the customer API and preferences providers.
   */
  private MembersInjector<AddingNewPodsFragment> addingNewPodsInjector;
  private MembersInjector<RestartModemFragment> restartModemFragmentInjector;
  private MembersInjector<ConnectToModemFragment> connectToModemInjector;
  private MembersInjector<ConnectToPowerFragment> connectToPowerInjector;
  private MembersInjector<LabelPodsDialogFragment> labelPodsDialogInjector;
  /**
   * Built by CustomerApiMembersInjector, which takes only the customer API provider.
   */
  private MembersInjector<FirmwareUpdateAvailableFragment> firmwareUpdateInjector;
  private MembersInjector<ModemHelpActivity> modemHelpInjector;
  private MembersInjector<StillLookingForPodDialog> stillLookingForPodInjector;
  private MembersInjector<RestartModemSheet> restartModemSheetInjector;
  private MembersInjector<NetworkErrorFragment> networkErrorInjector;
  private MembersInjector<SamsungSignInActivity> samsungSignInInjector;
  private MembersInjector<AccountActivity> accountInjector;
  private MembersInjector<LocationMembershipSheet> locationMembershipSheetInjector;
  private MembersInjector<LocationActivity> locationInjector;
  /**
   * Provider fields from here down: every one except contextProvider is wrapped in DoubleCheck
   * during initialize, so it creates its object on the first get and returns that same object on
   * each later get within this component.
   */
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<AppPreferences> preferencesProvider;
  private javax.inject.Provider<Gson> gsonProvider;
  private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Two Retrofit providers are kept: this one feeds only customerApiProvider, while
   * plumeRetrofitProvider, built by a different factory from the same Gson, OkHttp and preferences
   * providers, feeds only baseApiProvider.
   */
  private javax.inject.Provider<Retrofit> retrofitProvider;
  private javax.inject.Provider<CustomerApi> customerApiProvider;
  private javax.inject.Provider<Retrofit> plumeRetrofitProvider;
  private javax.inject.Provider<BaseApi> baseApiProvider;
  private javax.inject.Provider<AppDatabase> appDatabaseProvider;
  private javax.inject.Provider<PubNubClient> pubNubClientProvider;
  private javax.inject.Provider<CustomerRepository> customerRepositoryProvider;
  /**
   * Returned through getComponent; its factory receives the context, preferences, customer
   * repository and PubNubClient providers.
   */
  private javax.inject.Provider<SessionManager> sessionManagerProvider;
  /**
   * Built by AccountStoreProviderFactory from appModule and the preferences provider only; handed
   * to most of the injectors below.
   */
  private javax.inject.Provider<PlumeFeatures> plumeFeaturesProvider;
  private MembersInjector<HomeScreenActivity> homeScreenInjector;
  /**
   * Built by DebugPreferencesProviderFactory from the context provider; consumed only by the
   * splash-screen, BLE-service, debug-settings and navigation-view injectors.
   */
  private javax.inject.Provider<UuidPreferences> uuidPreferencesProvider;
  private MembersInjector<SplashScreenActivity> splashScreenInjector;
  private MembersInjector<DeviceDetailsActivity> deviceDetailsInjector;
  private MembersInjector<SignInActivity> signInInjector;
  /**
   * Needs only networkModule and is consumed only by the pod-details injector.
   */
  private javax.inject.Provider<WifiUtils> wifiUtilsProvider;
  private MembersInjector<PodDetailsActivity> podDetailsInjector;
  private MembersInjector<PodSettingsActivity> podSettingsInjector;
  private MembersInjector<CustomerSupportActivity> customerSupportInjector;
  private MembersInjector<TopologyActivity> topologyInjector;
  private MembersInjector<PostBoardingFragment> postBoardingInjector;
  private MembersInjector<BuyPodFragment> buyPodInjector;

  static {
    assertionsDisabled = true;
  }

  /**
   * Private so that a component is created only through ComponentBuilder.build, which has already
   * checked contextModule and filled in default modules before this runs.
   */
  private DaggerOnBoardingComponent(ComponentBuilder builder) {
    if (!assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    // All wiring happens in this single pass; no field is reassigned afterwards, so the graph is
    // fixed for the component's lifetime.
    initialize(builder);
  }

  /**
   * Entry point for callers; the returned builder must have contextModule set before build, while
   * appModule and networkModule are optional.
   */
  public static ComponentBuilder newBuilder() {
    return new ComponentBuilder();
  }

  /**
   * Assignment order follows dependencies: each create call receives the current value of the
   * provider fields it names, so a provider must be assigned above every line that passes it on,
   * or the consumer would be handed null. Wrapping with DoubleCheck defers each object's creation
   * to the first get on it, so nothing shared is constructed inside this method itself.
   */
  private void initialize(DaggerOnBoardingComponent.ComponentBuilder builder) {
    // Left unwrapped, so every get goes back to the context module's factory instead of a cached
    // result.
    contextProvider = ContextProviderFactory.create(builder.contextModule);
    // Assigned first among the memoized providers because the OkHttp, Retrofit, database-free
    // repository, session and feature providers below all take it.
    preferencesProvider =
        dagger.internal.DoubleCheck.provider(
            PreferencesProviderFactory.create(builder.appModule, contextProvider));
    // Depends only on networkModule, so it just has to precede the two Retrofit providers that
    // take it.
    gsonProvider = dagger.internal.DoubleCheck.provider(ProvideGsonFactory.create(builder.networkModule));
    // Takes preferencesProvider, which must already be assigned above.
    okHttpClientProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideOkHttpClientFactory.create(builder.networkModule, preferencesProvider));
    // Built from Gson, OkHttp and preferences; the same three feed plumeRetrofitProvider below,
    // yet the separate DoubleCheck wrappers keep the two Retrofit objects distinct.
    retrofitProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideRetrofitFactory.create(
                builder.networkModule, gsonProvider, okHttpClientProvider, preferencesProvider));
    // CustomerApi is derived from retrofitProvider, not plumeRetrofitProvider, so it is tied to
    // the first of the two Retrofit objects.
    customerApiProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideCustomerApiFactory.create(builder.networkModule, retrofitProvider));
    plumeRetrofitProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideRawRetrofitFactory.create(
                builder.networkModule, gsonProvider, okHttpClientProvider, preferencesProvider));
    // BaseApi is derived from plumeRetrofitProvider, the second Retrofit object.
    baseApiProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideBaseApiFactory.create(builder.networkModule, plumeRetrofitProvider));
    // Needs the context provider and appModule only.
    appDatabaseProvider =
        dagger.internal.DoubleCheck.provider(
            AppDatabaseProviderFactory.create(builder.appModule, contextProvider));
    // Built by ProvideUserSessionFactory from the preferences and BaseApi providers, so both must
    // be assigned above this line.
    pubNubClientProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideUserSessionFactory.create(
                builder.networkModule, preferencesProvider, baseApiProvider));
    // Has the widest fan-in of the shared providers: preferences, CustomerApi, BaseApi,
    // AppDatabase and PubNubClient. Because each of those is memoized, the repository and any
    // injector handed the same provider see one shared instance; for example the PubNubClient
    // reaching the repository is the same object the session manager and home screen receive.
    customerRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideCustomerRepositoryFactory.create(
                builder.networkModule,
                preferencesProvider,
                customerApiProvider,
                baseApiProvider,
                appDatabaseProvider,
                pubNubClientProvider));
    // Placed after customerRepositoryProvider and pubNubClientProvider because it takes both.
    sessionManagerProvider =
        dagger.internal.DoubleCheck.provider(
            SessionManagerProviderFactory.create(
                builder.appModule,
                contextProvider,
                preferencesProvider,
                customerRepositoryProvider,
                pubNubClientProvider));
    // Only preferences are needed, but it must still precede the first injector, which takes it.
    plumeFeaturesProvider =
        dagger.internal.DoubleCheck.provider(
            AccountStoreProviderFactory.create(builder.appModule, preferencesProvider));
    // First injector created; it takes sessionManagerProvider and plumeFeaturesProvider, so it
    // cannot move above those assignments.
    homeScreenInjector =
        HomeScreenActivityInjector.create(
            preferencesProvider,
            plumeFeaturesProvider,
            customerApiProvider,
            appDatabaseProvider,
            customerRepositoryProvider,
            pubNubClientProvider,
            sessionManagerProvider);
    // Assigned here because splashScreenInjector, built next, is its first consumer.
    uuidPreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            DebugPreferencesProviderFactory.create(builder.appModule, contextProvider));
    // Receives seven providers, including uuidPreferencesProvider and baseApiProvider, which few
    // other injectors take.
    splashScreenInjector =
        SplashScreenMembersInjector.create(
            uuidPreferencesProvider,
                customerApiProvider,
            customerRepositoryProvider,
            baseApiProvider,
            preferencesProvider,
            sessionManagerProvider,
            plumeFeaturesProvider);
    deviceDetailsInjector =
        DeviceDetailsMembersInjector.create(
            preferencesProvider,
            plumeFeaturesProvider,
            customerApiProvider,
            customerRepositoryProvider,
            pubNubClientProvider);
    signInInjector =
        SignInActivityMembersInjector.create(
            preferencesProvider,
            plumeFeaturesProvider,
            customerApiProvider,
            appDatabaseProvider,
            customerRepositoryProvider,
            sessionManagerProvider);
    // Assigned immediately before podDetailsInjector, its only consumer; moving it below that call
    // would hand the injector a null provider.
    wifiUtilsProvider = dagger.internal.DoubleCheck.provider(ProvideUtilsFactory.create(builder.networkModule));
    podDetailsInjector =
        PodDetailsActivityMembersInjector.create(
            preferencesProvider,
            plumeFeaturesProvider,
            customerRepositoryProvider,
            wifiUtilsProvider,
            pubNubClientProvider);
    podSettingsInjector =
        PodSettingsInjector.create(
            preferencesProvider,
            plumeFeaturesProvider,
            pubNubClientProvider,
            customerRepositoryProvider);
    // Needs only the preferences and feature providers.
    customerSupportInjector =
        CustomerSupportActivityInjector.create(preferencesProvider, plumeFeaturesProvider);
    topologyInjector =
        TopologyActivityInjector.create(
            preferencesProvider,
            plumeFeaturesProvider,
            customerRepositoryProvider,
            sessionManagerProvider);
    postBoardingInjector =
        PostBoardingFragmentInjector.create(plumeFeaturesProvider, preferencesProvider);
    // Takes only plumeFeaturesProvider.
    buyPodInjector =
        BuyPodFragmentMembersInjector.create(plumeFeaturesProvider);
    legacyWifiSettingsInjector =
            LegacyWifiSettingsActivityInjector.create(preferencesProvider, plumeFeaturesProvider);
    copyWifiPasswordInjector =
            CopyWifiPasswordViewMembersInjector.create(preferencesProvider);
    installRemainingPodsDialogInjector =
            InstallRemainingPodsInjector.create(plumeFeaturesProvider);
    passwordInjector =
            PasswordActivityInjector.create(preferencesProvider, plumeFeaturesProvider, customerApiProvider);
    homeNetworkInjector =
            HomeNetworkViewMembersInjector.create(plumeFeaturesProvider, preferencesProvider);
    welcomeAboardFragmentInjector =
            WelcomeAboardFragmentMembersInjector.create(
                    plumeFeaturesProvider,
                    customerApiProvider,
                    preferencesProvider,
                    customerRepositoryProvider);
    alertSheetInjector =
            AlertSheetMembersInjector.create(plumeFeaturesProvider);
    wifiSettingsInjector =
            WifiSettingsInjector.create(preferencesProvider, plumeFeaturesProvider, pubNubClientProvider);
    // Fully qualified because the simple name OnBoardingActivityMembersInjector is imported from
    // the setUp package and used for onBoardingActivityInjector below; dropping the package would
    // bind the other class and its six-argument create.
    onBoardingActivity2Injector =
            com.zenlafen.onBoarding.activity.common.OnBoardingActivityMembersInjector.create(preferencesProvider, plumeFeaturesProvider);
    podLocateInjector =
            PodLocateActivityMembersInjector.create(preferencesProvider, plumeFeaturesProvider, customerRepositoryProvider);
    onBoardingServiceInjector =
            OnBoardingServiceMembersInjector.create(
                    preferencesProvider,
                    plumeFeaturesProvider,
                    appDatabaseProvider,
                    customerApiProvider,
                    customerRepositoryProvider);
    membershipFragmentInjector =
            MembershipFragmentInjector.create(
                    customerRepositoryProvider,
                    preferencesProvider,
                    sessionManagerProvider);
    // Here the simple name resolves to the imported setUp-package injector, which takes six
    // providers in this order.
    onBoardingActivityInjector =
            OnBoardingActivityMembersInjector.create(
                    preferencesProvider, plumeFeaturesProvider, appDatabaseProvider, pubNubClientProvider,  customerRepositoryProvider, customerApiProvider);
    // Gets only uuidPreferencesProvider; none of the network, database or repository providers
    // reach the BLE service.
    plumeBleServiceInjector =
            PlumeBleServiceMembersInjector.create(uuidPreferencesProvider);
    debugSettingsInjector =
            DebugSettingsMembersInjector.create(preferencesProvider, plumeFeaturesProvider, uuidPreferencesProvider);
    dashboardInjector =
            DashboardActivityMembersInjector.create(
                    preferencesProvider, plumeFeaturesProvider, customerRepositoryProvider, pubNubClientProvider);
    // Both graph views below take only the preferences provider.
    leafToRootInjector =
            LeafToRootViewMembersInjector.create(preferencesProvider);
    pulseNodeInjector =
            PulseNodeViewMembersInjector.create(preferencesProvider);
    plumeNavigationInjector =
            PlumeNavigationViewMembersInjector.create(preferencesProvider, uuidPreferencesProvider);
    advancedSettingsInjector =
            AdvancedSettingsInjector.create(preferencesProvider, plumeFeaturesProvider);
    subnetIpSettingsInjector =
            SubnetIPSettingsInjector.create(
                    preferencesProvider, plumeFeaturesProvider, customerApiProvider, appDatabaseProvider);
    freezeBottomSheetInjector =
            FreezeBottomSheetFragmentMembersInjector.create(customerApiProvider, preferencesProvider);
    networkModeInjector =
            NetworkModeActivityInjector.create(preferencesProvider, plumeFeaturesProvider, customerApiProvider);
    autoLoginInjector =
            AutoLoginMembersInjector.create(
                    preferencesProvider,
                    plumeFeaturesProvider,
                    customerApiProvider,
                    customerRepositoryProvider,
                    sessionManagerProvider);
    deviceSpeedTestInjector =
            DeviceSpeedTestActivityMembersInjector.create(
                    preferencesProvider, plumeFeaturesProvider, customerRepositoryProvider);
    spreadPodStepInjector =
            SpreadPodStepMembersInjector.create(
                    preferencesProvider, customerRepositoryProvider, customerApiProvider);
    setUpStepInjector =
            SetUpStepMembersInjector.create(preferencesProvider, customerApiProvider, appDatabaseProvider, plumeFeaturesProvider);
    // Stored in freezeStatusInjector but built for DeviceGridFragment, with the customer
    // repository as its sole provider.
    freezeStatusInjector =
            DeviceGridFragmentMembersInjector.create(customerRepositoryProvider);

    hardwareDialogInjector =
            HardwareDialogFragmentInjector.create(preferencesProvider);
    superPodBootUpInjector =
            SuperPodBootUpInjector.create(customerRepositoryProvider);
    createPersonInjector =
            CreatePersonActivityMembersInjector.create(
                    preferencesProvider, plumeFeaturesProvider, customerRepositoryProvider);
    assignDeviceBottomSheetInjector =
            AssignDeviceBottomSheetMembersInjector.create(customerRepositoryProvider);
    deviceDetailsBottomSheetInjector =
            CustomerApiFragmentInjector.create(customerApiProvider, preferencesProvider);
    firebaseInstanceIdInjector =
            FirebaseInstanceIdServiceMembersInjector.create(preferencesProvider, customerRepositoryProvider);
    addingNewPodsInjector =
            CustomerApiMembersInjector2.create(customerApiProvider, preferencesProvider);
    restartModemFragmentInjector =
        RestartModemFragmentInjector.create(
            customerRepositoryProvider,
            preferencesProvider,
                sessionManagerProvider);
    connectToModemInjector =
            ConnectToModemFragmentMembersInjector.create(plumeFeaturesProvider);
    connectToPowerInjector =
            ConnectToPowerFragmentMembersInjector.create(plumeFeaturesProvider);
    labelPodsDialogInjector =
            LabelPodsDialogFragmentInjector.create(preferencesProvider);
    firmwareUpdateInjector =
            CustomerApiMembersInjector.create(customerApiProvider);
    modemHelpInjector =
            ModemHelpActivityMembersInjector.create(preferencesProvider, plumeFeaturesProvider);
    stillLookingForPodInjector =
            StillLookingForPodInjector.create(plumeFeaturesProvider);
    restartModemSheetInjector =
            RestartModemSheetInjector.create(plumeFeaturesProvider);
    networkErrorInjector =
            NetworkErrorFragmentInjector.create(plumeFeaturesProvider);
    // Seven providers; this and splashScreenInjector are the only injectors that take
    // baseApiProvider directly.
    samsungSignInInjector =
            SamsungSignInMembersInjector.create(
                    customerApiProvider,
                    baseApiProvider,
                    preferencesProvider,
                    plumeFeaturesProvider,
                    appDatabaseProvider,
                    sessionManagerProvider,
                    customerRepositoryProvider);
    accountInjector =
            AccountActivityInjector.create(
                    preferencesProvider,
                    plumeFeaturesProvider,
                    customerRepositoryProvider,
                    sessionManagerProvider);
    locationMembershipSheetInjector =
            LocationMembershipSheetInjector.create(
                    customerRepositoryProvider, customerApiProvider, preferencesProvider);
    // Last assignment; the inject methods read these fields without a null check, so any new
    // injector field must also be assigned in this method or its inject call throws
    // NullPointerException.
    locationInjector =
            LocationActivityInjector.create(preferencesProvider, plumeFeaturesProvider, customerApiProvider);
  }

  /**
   * Returns the memoized SessionManager: the first call builds it through its factory, and later
   * calls return that same object for this component.
   */
  @Override
  public SessionManager getComponent() {
    return sessionManagerProvider.get();
  }

  /**
   * Each inject overload forwards to the injector built for that exact type. Java picks the
   * overload from the argument's static type, so a subclass instance passed through a reference of
   * its declared superclass gets the superclass's injector.
   */
  @Override
  public void inject(HomeScreenActivity activity) {
    homeScreenInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashScreenActivity activity) {
    splashScreenInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeviceDetailsActivity activity) {
    deviceDetailsInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignInActivity activity) {
    signInInjector.injectMembers(activity);
  }

  @Override
  public void inject(PodDetailsActivity activity) {
    podDetailsInjector.injectMembers(activity);
  }

  @Override
  public void inject(PodSettingsActivity activity) {
    podSettingsInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomerSupportActivity activity) {
    customerSupportInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopologyActivity activity) {
    topologyInjector.injectMembers(activity);
  }

  @Override
  public void inject(PostBoardingFragment fragment) {
    postBoardingInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BuyPodFragment fragment) {
    buyPodInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LegacyWifiSettingsActivity legacyWifiSettingsActivity) {
    legacyWifiSettingsInjector.injectMembers(legacyWifiSettingsActivity);
  }

  @Override
  public void inject(CopyWifiPasswordView copyWifiPasswordView) {
    copyWifiPasswordInjector.injectMembers(copyWifiPasswordView);
  }

  @Override
  public void inject(InstallRemainingPodsDialog installRemainingPodsDialog) {
    installRemainingPodsDialogInjector.injectMembers(installRemainingPodsDialog);
  }

  @Override
  public void inject(PasswordActivity passwordActivity) {
    passwordInjector.injectMembers(passwordActivity);
  }

  @Override
  public void inject(HomeNetworkView homeNetworkView) {
    homeNetworkInjector.injectMembers(homeNetworkView);
  }

  @Override
  public void inject(WelcomeAboardFragment welcomeAboardFragment) {
    welcomeAboardFragmentInjector.injectMembers(welcomeAboardFragment);
  }

  @Override
  public void inject(AlertSheet alertSheet) {
    alertSheetInjector.injectMembers(alertSheet);
  }

  @Override
  public void inject(WifiSettingsActivity wifiSettingsActivity) {
    wifiSettingsInjector.injectMembers(wifiSettingsActivity);
  }

  @Override
  public void inject(OnBoardingActivity2 onBoardingActivity2) {
    onBoardingActivity2Injector.injectMembers(onBoardingActivity2);
  }

  @Override
  public void inject(PodLocateActivity podLocateActivity) {
    podLocateInjector.injectMembers(podLocateActivity);
  }

  @Override
  public void inject(OnBoardingService onBoardingService) {
    onBoardingServiceInjector.injectMembers(onBoardingService);
  }

  @Override
  public void inject(MembershipFragment membershipFragment) {
    membershipFragmentInjector.injectMembers(membershipFragment);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    onBoardingActivityInjector.injectMembers(onBoardingActivity);
  }

  @Override
  public void inject(PlumeBleService plumeBleService) {
    plumeBleServiceInjector.injectMembers(plumeBleService);
  }

  @Override
  public void inject(DebugSettingsActivity debugSettingsActivity) {
    debugSettingsInjector.injectMembers(debugSettingsActivity);
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {
    dashboardInjector.injectMembers(dashboardActivity);
  }

  @Override
  public void inject(LeafToRootView leafToRootView) {
    leafToRootInjector.injectMembers(leafToRootView);
  }

  @Override
  public void inject(PulseNodeView pulseNodeView) {
    pulseNodeInjector.injectMembers(pulseNodeView);
  }

  @Override
  public void inject(PlumeNavigationView plumeNavigationView) {
    plumeNavigationInjector.injectMembers(plumeNavigationView);
  }

  @Override
  public void inject(AdvancedSettingsActivity advancedSettingsActivity) {
    advancedSettingsInjector.injectMembers(advancedSettingsActivity);
  }

  @Override
  public void inject(SubnetIPSettingsActivity subnetIPSettingsActivity) {
    subnetIpSettingsInjector.injectMembers(subnetIPSettingsActivity);
  }

  @Override
  public void inject(FreezeBottomSheetFragment freezeBottomSheetFragment) {
    freezeBottomSheetInjector.injectMembers(freezeBottomSheetFragment);
  }

  @Override
  public void inject(NetworkModeActivity networkModeActivity) {
    networkModeInjector.injectMembers(networkModeActivity);
  }

  @Override
  public void inject(AutoLoginActivity autoLoginActivity) {
    autoLoginInjector.injectMembers(autoLoginActivity);
  }

  @Override
  public void inject(DeviceSpeedTestActivity deviceSpeedTestActivity) {
    deviceSpeedTestInjector.injectMembers(deviceSpeedTestActivity);
  }

  @Override
  public void inject(SpreadPodStep spreadPodStep) {
    spreadPodStepInjector.injectMembers(spreadPodStep);
  }

  @Override
  public void inject(SetUpStepFragment setUpStepFragment) {
    setUpStepInjector.injectMembers(setUpStepFragment);
  }

  /**
   * The DeviceGridFragment parameter type selects this overload; the injector it uses is the one
   * stored as freezeStatusInjector.
   */
  @Override
  public void inject(DeviceGridFragment freezeStatusFragment) {
    freezeStatusInjector.injectMembers(freezeStatusFragment);
  }

  @Override
  public void inject(HardwareDialogFragment hardwareDialogFragment) {
    hardwareDialogInjector.injectMembers(hardwareDialogFragment);
  }

  @Override
  public void inject(SuperPodBootUpFragment superPodBootUpFragment) {
    superPodBootUpInjector.injectMembers(superPodBootUpFragment);
  }

  @Override
  public void inject(CreatePersonActivity createPersonActivity) {
    createPersonInjector.injectMembers(createPersonActivity);
  }

  @Override
  public void inject(AssignDeviceBottomSheet assignDeviceBottomSheet) {
    assignDeviceBottomSheetInjector.injectMembers(assignDeviceBottomSheet);
  }

  /**
   * Uses the injector built by CustomerApiFragmentInjector.
   */
  @Override
  public void inject(DeviceDetailsBottomSheet deviceDetailsBottomSheet) {
    deviceDetailsBottomSheetInjector.injectMembers(deviceDetailsBottomSheet);
  }

  @Override
  public void inject(FirebaseInstanceIDService firebaseInstanceIdService) {
    firebaseInstanceIdInjector.injectMembers(firebaseInstanceIdService);
  }

  @Override
  public void inject(AddingNewPodsFragment addingNewPodsFragment) {
    // Uses the injector built by CustomerApiMembersInjector2.
    addingNewPodsInjector.injectMembers(addingNewPodsFragment);
  }

  @Override
  public void inject(RestartModemFragment restartModemFragment) {
    restartModemFragmentInjector.injectMembers(restartModemFragment);
  }

  @Override
  public void inject(ConnectToModemFragment connectToModemFragment) {
    connectToModemInjector.injectMembers(connectToModemFragment);
  }

  @Override
  public void inject(ConnectToPowerFragment connectToPowerFragment) {
    connectToPowerInjector.injectMembers(connectToPowerFragment);
  }

  @Override
  public void inject(LabelPodsDialogFragment labelPodsDialogFragment) {
    labelPodsDialogInjector.injectMembers(labelPodsDialogFragment);
  }

  @Override
  public void inject(FirmwareUpdateAvailableFragment firmwareUpdateAvailableFragment) {
    // Uses the injector built by CustomerApiMembersInjector.
    firmwareUpdateInjector.injectMembers(firmwareUpdateAvailableFragment);
  }

  @Override
  public void inject(ModemHelpActivity modemHelpActivity) {
    modemHelpInjector.injectMembers(modemHelpActivity);
  }

  @Override
  public void inject(StillLookingForPodDialog stillLookingForPodDialog) {
    stillLookingForPodInjector.injectMembers(stillLookingForPodDialog);
  }

  @Override
  public void inject(RestartModemSheet restartModemSheet) {
    restartModemSheetInjector.injectMembers(restartModemSheet);
  }

  @Override
  public void inject(NetworkErrorFragment networkErrorFragment) {
    networkErrorInjector.injectMembers(networkErrorFragment);
  }

  @Override
  public void inject(SamsungSignInActivity samsungSignInActivity) {
    samsungSignInInjector.injectMembers(samsungSignInActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    accountInjector.injectMembers(accountActivity);
  }

  @Override
  public void inject(LocationMembershipSheet locationMembershipSheet) {
    locationMembershipSheetInjector.injectMembers(locationMembershipSheet);
  }

  @Override
  public void inject(LocationActivity locationActivity) {
    locationInjector.injectMembers(locationActivity);
  }

  /**
   * Collects the three modules; a setter may be called more than once, and the last non-null value
   * wins.
   */
  public static final class ComponentBuilder {
    private ContextModule contextModule;
    private AppModule appModule;
    private NetworkModule networkModule;

    private ComponentBuilder() {}

    /**
     * Only contextModule is mandatory: if it is unset, build throws IllegalStateException whose
     * message is the module's canonical name followed by " must be set". The other two are filled
     * with fresh default instances and stored back on the builder, so a later build on the same
     * builder reuses those module objects.
     */
    public ActivityInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException(
            ContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Each call returns a separate component with its own DoubleCheck caches, so two builds from
      // one builder yield two SessionManagers even though they share module objects.
      return new DaggerOnBoardingComponent(this);
    }

    /**
     * Rejects null through checkNotNull instead of falling back to build's default, so passing
     * null throws NullPointerException at once.
     */
    public ComponentBuilder appModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The one module build insists on; it backs contextProvider and through it the preferences,
     * database and session providers.
     */
    public ComponentBuilder contextModule(ContextModule contextModule) {
      this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Same null rule as appModule; when never called, build supplies a new NetworkModule.
     */
    public ComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
