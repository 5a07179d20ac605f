/*
 * Runs the partner-account sign-in and turns it into an app session. startSignIn makes a fresh
 * code verifier and state, hands them to the account SDK with the client id and redirect uri, and
 * registers signInResponse for the answer. A successful answer carries an auth code.
 * exchangeAuthCode trades it on io threads for an SA token, then a session token, the customer,
 * the locations and the home summary, storing each on the way. On success home or onboarding opens
 * and this screen finishes; on any failure the retry button reruns everything from startSignIn.
 */
package com.zenlafen.plume.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybebex.app.signin.sasdk.common.Constants;
import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.zenlafen.hallasan.AuthSession;
import com.zenlafen.hallasan.CommonUtil;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.OnBoardingActivity;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.hallasan.ExchangeTokenRequest;
import com.zenlafen.onBoarding.network.model.hallasan.SaTokenRequest;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Signs in with the partner account: the account SDK opens its sign-in page in a custom tab, the
 * redirect brings back an auth code, and the cloud trades it for an SA token and then for a session.
 * The session, locations and home summary are stored as in the e-mail sign-in, then home or
 * onboarding opens.
 */
public class SamsungSignInActivity extends AppCompatActivity {
    private static final String TAG = "SamsungSignInActivity";

    @Inject CustomerApi customerApi;
    @Inject BaseApi baseApi;
    @Inject AppPreferences credentials;
    @Inject PlumeFeatures settings;
    @Inject AppDatabase database;
    @Inject SessionManager sessionManager;
    @Inject CustomerRepository customerRepository;

    /**
     * Holds the exchange chain so onDestroy can dispose it, and no result then reaches the views
     * of a destroyed activity.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private View progressBar;
    private TextView messageText;
    private Button retryButton;

    /**
     * Set by startSignIn and read by exchangeAuthCode. The cloud must receive the verifier from
     * the same attempt whose challenge the page saw, so a retry replaces it before the page opens
     * again.
     */
    private String codeVerifier;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SamsungSignInActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_samsung_sign_in);

        progressBar = findViewById(R.id.ProgressBar_samsungSignIn);
        messageText = (TextView) findViewById(R.id.TextView_samsungSignInMessage);
        retryButton = (Button) findViewById(R.id.Button_samsungSignInRetry);
        retryButton.setOnClickListener(v -> startSignIn());

        startSignIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
    }

    private void startSignIn() {
        showProgress(R.string.samsung_sign_in_progress);

        // The verifier stays here; the page gets only its challenge, and the cloud gets the
        // verifier with the auth code.
        codeVerifier = CommonUtil.generateRandomString(43);
        String state = CommonUtil.generateRandomString(20);

        // The shared session object gets this attempt's state, result code and callback, which
        // overwrite those of any earlier attempt.
        AuthSession authSession = AuthSession.getInstance();
        authSession.setState(state);
        authSession.setResultCode(Constants.ServiceType.SIGNIN);
        authSession.setResponseCallback(signInResponse);

        Bundle request = new Bundle();
        request.putString(Constants.ThirdParty.Request.CLIENT_ID, getString(R.string.sa_client_id));
        request.putString(Constants.ThirdParty.Request.REDIRECT_URI, getString(R.string.sa_redirect_uri));
        request.putString(Constants.ThirdParty.Request.STATE, state);
        request.putString(Constants.ThirdParty.Request.CODE_VERIFIER, codeVerifier);

        SaSDKManager.getInstance().signIn(this, this, signInResponse, request);
    }

    private final ISaSDKResponse signInResponse = new ISaSDKResponse() {
        @Override
        public void onResponseReceived(Bundle response) {
            // runOnUiThread runs the handler at once when already on the main thread and posts it
            // otherwise. handleSignInResponse changes views, so it has to run there.
            runOnUiThread(() -> handleSignInResponse(response));
        }
    };

    private void handleSignInResponse(Bundle response) {
        String result = response.getString(Constants.ThirdParty.Response.RESULT);
        String authCode = response.getString(Constants.ThirdParty.Response.AUTH_CODE);

        // Anything other than the TRUE result, or a TRUE result without an auth code, stops here
        // and shows the retry button.
        if (!Constants.ThirdParty.Response.Result.TRUE.equals(result) || authCode == null) {
            Log.e(TAG, "sign-in page failed, code " + response.getInt(Constants.ThirdParty.Response.CODE));
            showError(R.string.samsung_sign_in_failed);
            return;
        }

        exchangeAuthCode(authCode, response.getString(Constants.ThirdParty.Response.AUTH_SERVER_URL));
    }

    private void exchangeAuthCode(String authCode, String authServerUrl) {
        showProgress(R.string.samsung_sign_in_progress);

        SaTokenRequest tokenRequest = new SaTokenRequest();
        tokenRequest.setSaAuthCode(authCode);
        tokenRequest.setSaUrl(authServerUrl);
        tokenRequest.setCodeVerifier(codeVerifier);

        // toObservable turns each single-value call into an Observable so the five steps chain
        // with flatMap. An error at any step skips the remaining steps and goes to the error
        // handler below.
        subscriptions.add(baseApi.createSaToken(tokenRequest).toObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(saToken -> {
                    // These are stored before the exchange call, so they stay saved even if a
                    // later step fails.
                    credentials.setRefreshToken(saToken.getRefreshToken());
                    credentials.setSamsungAuthServerUrl(authServerUrl);

                    ExchangeTokenRequest exchangeRequest = new ExchangeTokenRequest();
                    exchangeRequest.setSaToken(saToken.getAccessToken());
                    exchangeRequest.setSaUrl(authServerUrl);
                    return baseApi.exchangeSamsungToken(exchangeRequest).toObservable();
                })
                .flatMap(exchangedToken -> {
                    credentials.saveAuthSession(exchangedToken.getSessionToken(), exchangedToken.getCustomerId());
                    credentials.setAccountId(exchangedToken.getAccountId());
                    // The TTL is in seconds.
                    credentials.setTokenExpiration(exchangedToken.getTtl().get(0) * 1000
                            + System.currentTimeMillis());
                    credentials.setSamsungEnabled(true);
                    return customerApi.getCustomer(exchangedToken.getCustomerId()).toObservable();
                })
                .flatMap(customer -> {
                    credentials.setHomeName(customer.getName());
                    credentials.setAccountEmail(customer.getEmail());
                    credentials.setPartnerUserId(customer.getPartnerUserId());
                    // The later calls read ids back from credentials rather than from the
                    // responses, so the saving steps above must stay ahead of them.
                    return customerApi.getLocations(credentials.getUserId());
                })
                .flatMap(locations -> {
                    // Locations are stored and the initial one is chosen before the summary
                    // request, which reads the location id from credentials.
                    database.locationDao().insert(locations);
                    sessionManager.selectInitialLocation(locations);
                    sessionManager.startTracking();
                    return customerApi.getHomeFacade(credentials.getUserId(),
                            credentials.getLocationId(), "summary").toObservable();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(facade -> {
                    // Only a completed onboarding opens home. Any other status, including a null
                    // one, goes to onboarding with the fetched facade.
                    if (facade.summary.onboardingStatus
                            == SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
                        HomeScreenActivity.start(this, false);
                    } else {
                        OnBoardingActivity.start(this, facade, false);
                    }
                    // Finished so that going back from the next screen does not return to this
                    // sign-in page.
                    finish();
                }, error -> {
                    Log.e(TAG, "token exchange failed", error);
                    // Clears the flag that was set after the session exchange. Retry starts over
                    // from startSignIn with a new verifier and state.
                    credentials.setSamsungEnabled(false);
                    showError(R.string.samsung_sign_in_failed);
                }));
    }

    /**
     * Shown while the page or the exchange runs. It hides retry, so a second attempt cannot be
     * started in the meantime.
     */
    private void showProgress(int messageRes) {
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        messageText.setText(messageRes);
    }

    private void showError(int messageRes) {
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        messageText.setText(messageRes);
    }
}
