/*
 * Signs a user in from an email and password carried by the launching intent, then chains the
 * login, location and home-summary requests before handing control to onboarding. start() packs
 * the credentials into an ACTION_VIEW intent, and loadData(), driven by the DataLoadingActivity
 * base, reads them back and chooses login, the email-only sign-in screen or the splash screen. The
 * login chain writes the session into the injected preferences and session manager, and later
 * requests read it back, so its steps must keep their order. showOfflineScreen supplies a layout
 * that copies a saved Wi-Fi password and then links to wireless settings.
 */
package com.zenlafen.plume.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.DataLoadingActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.DeviceToken;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.LoginRequest;
import com.zenlafen.onBoarding.network.response.LoginResponse;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.onBoarding.util.AnimationUtil;
import com.zenlafen.onBoarding.util.ClipboardUtil;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

public class AutoLoginActivity extends DataLoadingActivity {
    private static final String TAG = "AutoLoginActivity";

    /**
     * Extra keys written by start() and read by loadData(); both sides must use the same keys.
     */
    private static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    private static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";

    @Inject
    AppPreferences userSession;

    @Inject
    SessionManager locationStore;

    @Inject
    CustomerApi customerApi;

    @Inject
    CustomerRepository customerRepository;

    /**
     * Holds the login chain so onPause can dispose it; it stays null until login() runs, hence the
     * null check there.
     */
    private io.reactivex.disposables.Disposable subscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auto_login;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no pull-to-refresh, so the base class gets null.
        return null;
    }

    @Override
    protected void bindData(Object data) {
        // Casts whatever the base class's loading path delivers; anything other than a
        // LoginResponse throws ClassCastException.
        handleLoginResponse((LoginResponse) data);
    }

    /* ====================
    * Public Static
    * ==================== */
    public static void start(Context context, String email, String password) {
        Intent intent = new Intent(context, AutoLoginActivity.class);
        // NEW_TASK lets this be started from a non-activity context, and CLEAR_TOP drops
        // activities above an existing instance. The ACTION_VIEW action is what loadData() checks
        // before acting.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_EMAIL, email);
        extras.putString(EXTRA_PASSWORD, password);
        intent.putExtras(extras);
        context.startActivity(intent);
    }


    /* ====================
     * Protected
     * ==================== */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PlumeApplication) getApplication()).getAppComponent().inject(this);

        disableHomeButton();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setIcon(R.drawable.icon_header_plume_copy);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Disposing here abandons an in-flight login chain once the activity leaves the
        // foreground, so none of its callbacks run afterwards.
        if(subscription != null)
            subscription.dispose();
    }

    @Override
    protected void loadData() {
        String action = getIntent().getAction();

        // A launch not built by start(), with a null or different action, returns before any
        // extras are read.
        if(action == null || !action.equals(Intent.ACTION_VIEW))
            return;

        Bundle extras = getIntent().getExtras();
        String email = (extras == null) ? null : extras.getString(EXTRA_EMAIL);
        String password = (extras == null) ? null : extras.getString(EXTRA_PASSWORD);

        // Both values non-empty: log in. Only an email: open sign-in prefilled with it. Anything
        // else, including missing extras, goes to the splash screen; an email with an empty
        // password takes the second branch.
        if (email != null && !email.isEmpty() && password != null && !password.isEmpty()) {
            Log.d(TAG, "logging in with saved credentials");
            login(email, password);
        } else if(email != null && !email.isEmpty()) {
            SignInActivity.startWithEmail(this, email);
        } else {
            Log.d(TAG, "no saved credentials");
            navigateToSplash();
        }
    }

    private void login(final String email, final String password) {
        // Login, locations and the home summary run on the io scheduler, each request starting
        // only after the previous result arrives; the final result is delivered on the main
        // thread, and a failure at any step skips straight to the error handler.
        subscription = customerApi.login(new LoginRequest(email, password))
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((response) -> {
                    // The session is saved before the next request because getLocations and
                    // getHomeFacade read the user id and access token back from userSession.
                    userSession.setPlumeSerial(response.user.name);
                    userSession.setAccountEmail(email);
                    userSession.saveAuthSession(response.authToken, response.userId);
                    userSession.setAccountId(response.user.accountId);

                    AnalyticsUtil.trackOnboardingLogin(this,
                            response.userId, response.user.name,
                            response.user.email, "Plume");


                    return customerApi.getLocations(userSession.getUserId());
                })
                .flatMap((locationListResponse) -> {
                    // Chooses the starting location from the returned list and starts tracking
                    // before the home summary is fetched.
                    locationStore.selectInitialLocation(locationListResponse);
                    locationStore.startTracking();

                    return customerApi.getHomeFacade(
                            userSession.getUserId(),
                            userSession.getAccessToken(),
                            "summary")
                            .toObservable();
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(facade -> {
                    // Opens onboarding with the fetched summary, registers the current Firebase
                    // token if one exists yet, and finishes so Back does not return to this
                    // screen.
                    OnBoardingActivity.start(this, facade, false);
                    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                    if (refreshedToken != null) {
                        registerPushToken(refreshedToken);
                    }
                    finish();
                }, error -> {
                    // Only ApiException carries an ApiError code: an unverified email goes to the
                    // verify screen with the same credentials, while any other API error logs out
                    // of the session manager and goes to the splash screen.
                    if (error instanceof ApiException) {
                        hideProgress();
                        ApiException apiException = (ApiException) error;
                        ApiError apiError = apiException.getApiError();
                        Log.e(TAG, apiError.getMessage());
                        if (apiError.getCode().equals("LOGIN_FAILED_EMAIL_NOT_VERIFIED")) {
                            VerifyEmailActivity.start(this, email, password, VerifyEmailActivity.ParentType.SIGN_UP);
                            finish();
                        } else {
                            locationStore.logout();
                            navigateToSplash();
                        }
                        showErrorState();
                    } else if (error instanceof ConnectionException) {
                        // Connectivity errors go to the base class's onLoadError rather than the
                        // generic error state.
                        hideProgress();
                        onLoadError(error);
                    } else {
                        hideProgress();
                        showErrorState();
                    }
                });
    }

    private void registerPushToken(String refreshedToken) {
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.id = refreshedToken;
        // The upload runs on the io scheduler without blocking sign-in: success does nothing and
        // failure only logs. Its subscription is not stored, so onPause does not cancel it.
        customerRepository.updateFirebaseDeviceToken(deviceToken).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> {
        }, throwable -> Log.e(TAG, "unable to register for push notifications"));
    }

    private void navigateToSplash() {
        Intent intent = new Intent(AutoLoginActivity.this, SplashScreenActivity.class);
        // CLEAR_TASK together with NEW_TASK makes the splash screen the root of a fresh task,
        // removing this activity and everything below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void showOfflineScreen() {
        // Inflated against the root layout for its layout params but not attached; replaceContent
        // swaps it in. The button's first tap runs showSettingsPrompt.
        View offlineView = LayoutInflater.from(this).inflate(R.layout.device_offline_view, getRootLayout(), false);
        final View copiedToClipboard = offlineView.findViewById(R.id.TextView_copiedToClipboard);
        final TextView button = (TextView) offlineView.findViewById(R.id.TextView_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingsPrompt(button, copiedToClipboard);
            }
        });

        replaceContent(offlineView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.darkPurple2));
        removeToolbarElevation();
    }

    private void showSettingsPrompt(final TextView button, final View copiedToClipboard) {
        copiedToClipboard.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Copies the stored Wi-Fi password, fades the button text to the settings label and
        // replaces its listener, so the next tap opens wireless settings instead of copying again.
        ClipboardUtil.copyToClipboard(AppPrefs.getWifiPassword(), false);
        AnimationUtil.fadeSetTextResource(button, R.string.go_to_settings);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        // Fades the copied-to-clipboard label in, and when that ends fades it out again after a
        // start delay of anim_slow_duration.
        copiedToClipboard
                .animate()
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        copiedToClipboard
                                .animate()
                                .alpha(0.0f)
                                .setStartDelay(getResources().getInteger(
                                        R.integer.anim_slow_duration));
                    }
                });
    }

    /* ====================
     * Protected
     * ==================== */
    protected void handleLoginResponse(LoginResponse response) {

    }
}
