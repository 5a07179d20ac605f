/*
 * Launcher screen that hands the start-up decision to SplashPresenter and shows whatever the
 * presenter asks for through the SplashContract.View2 callbacks. onCreate injects the fields,
 * builds the presenter from them and calls onConfirm with the progress view up. The presenter then
 * answers with openHome, showSignIn, showSamsungSignIn, showRetry or showError. Retry shows
 * progress and calls onConfirm again, and onDestroy calls onCancel before the activity is torn
 * down.
 */
package com.zenlafen.plume.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.UuidPreferences;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.activity.setUp.SignInActivity;
import com.zenlafen.onBoarding.activity.setUp.SignUpActivity;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import io.reactivex.Completable;

/**
 * The launcher. SplashPresenter decides: with a session it opens home (renewing a partner session
 * that is about to expire first); without one this screen offers sign-in and sign-up.
 */
public class SplashScreenActivity extends AppCompatActivity implements SplashContract.View2 {

    /**
     * Filled by the application component's inject in onCreate. The presenter is built after that
     * call, since it takes several of these fields.
     */
    UuidPreferences debugFlags;
    CustomerApi customerApi;
    CustomerRepository customerRepository;
    BaseApi baseApi;
    AppPreferences sessionStore;
    SessionManager sessionManager;
    PlumeFeatures settings;

    private SplashContract.Presenter presenter;

    private View progressBar;
    private TextView messageText;
    private Button signInButton;
    private Button signUpButton;
    private Button retryButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task before the splash starts, so
        // back cannot return to a screen opened earlier.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_splash_screen);

        progressBar = findViewById(R.id.ProgressBar_splash);
        messageText = (TextView) findViewById(R.id.TextView_splashMessage);
        signInButton = (Button) findViewById(R.id.Button_splashSignIn);
        signUpButton = (Button) findViewById(R.id.Button_splashSignUp);
        retryButton = (Button) findViewById(R.id.Button_splashRetry);

        signInButton.setOnClickListener(v -> SignInActivity.start(this));
        signUpButton.setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
        retryButton.setOnClickListener(v -> {
            showProgress();
            presenter.onConfirm();
        });

        presenter = new SplashPresenter(this, customerApi, baseApi, sessionStore, settings, sessionManager);
        // Progress is shown before onConfirm, so no button is clickable while the presenter
        // decides.
        showProgress();
        presenter.onConfirm();
    }

    @Override
    protected void onDestroy() {
        presenter.onCancel();
        super.onDestroy();
    }

    /**
     * Hides every control; each presenter callback then shows only its own set.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        signInButton.setVisibility(View.GONE);
        signUpButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void showSignIn() {
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        signInButton.setVisibility(View.VISIBLE);
        signUpButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void openHome() {
        // Finished after starting home, so back from home leaves the app instead of returning
        // here.
        HomeScreenActivity.start(this, false);
        finish();
    }

    /**
     * showRetry and showError differ only in their message. Both offer the same retry button,
     * which reruns onConfirm.
     */
    @Override
    public void showRetry() {
        progressBar.setVisibility(View.GONE);
        signInButton.setVisibility(View.GONE);
        signUpButton.setVisibility(View.GONE);
        messageText.setText(R.string.splash_session_renewal_failed);
        messageText.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        progressBar.setVisibility(View.GONE);
        signInButton.setVisibility(View.GONE);
        signUpButton.setVisibility(View.GONE);
        messageText.setText(R.string.splash_error);
        messageText.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSamsungSignIn() {
        // This screen is not finished, so back from the partner sign-in page returns here.
        SamsungSignInActivity.start(this);
    }

    /**
     * This screen is where a signed-out user signs in, so sign-in is always offered; the
     * presenter's network check decides between the partner and the e-mail sign-in.
     */
    @Override
    public boolean isSamsungFlow() {
        return true;
    }

    /**
     * Nothing has to finish before the presenter decides.
     */
    @Override
    public Completable getRequest() {
        return Completable.complete();
    }
}
