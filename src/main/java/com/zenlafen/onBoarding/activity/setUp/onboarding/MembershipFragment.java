/*
 * Onboarding step shown when no active membership is found. It offers a purchase button, an
 * embedded web store and a sign-out button, and moves on once a membership appears. The fragment
 * acts as the view for MembershipPresenterImpl: it forwards button taps, page events and lifecycle
 * calls to the presenter, and exposes the show and hide methods the presenter calls back. While
 * the fragment is resumed, the presenter polls the subscription status. When that status changes,
 * the fragment shows a bottom sheet whose confirmation posts a NextStepEvent. JavaScript in the
 * loaded page drives continue, back and order-complete through the interface registered as
 * appInterface.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.ServerUrl;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class MembershipFragment extends OnboardingStep implements MembershipContract.MembershipView {

    private MembershipContract.MembershipPresenter presenter;

    /**
     * These three fields are assigned by MembershipFragmentInjector through the app component
     * before the presenter is built. They stay package-visible so the injector can set them
     * directly.
     */
    CustomerRepository customerRepository;
    AppPreferences session;
    SessionManager navigator;

    private Button buyMembershipButton;
    private Button backButton;
    private ConstraintLayout parentLayout;
    private WebView webView;

    @Override
    public StepType getStepType() {
        return StepType.MEMBERSHIP_NOT_FOUND;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication) (getActivity().getApplication())).getAppComponent().inject(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is built after injection, so customerRepository is already set when it is
        // passed in.
        presenter = new MembershipPresenterImpl(this, customerRepository);

        webView = view.findViewById(R.id.webview_purchase);
        parentLayout = view.findViewById(R.id.parentViewGroup);
        buyMembershipButton = view.findViewById(R.id.bt_buy_membership);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the page-finished event turns on the fade-in. If the user taps buy before the page
        // has loaded, the web view appears without animation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                presenter.enableShowAnimation();
            }
        });

        backButton = view.findViewById(R.id.back_Button);
        setupSignOutButton();

        // Calls that page JavaScript makes into an object added with addJavascriptInterface arrive
        // on a WebView background thread. That is why navigateNext posts to a main-looper handler
        // and tryHide schedules its work on the main thread.
        webView.addJavascriptInterface(new OnboardingWebInterface(getContext(), new OnboardingWebInterface.OnboardingNavigationListener() {
            @Override
            public void onContinue2() {
                presenter.navigateAway();
            }

            @Override
            public void onBack2() {
                // Back from the page reaches the same tryHide as the hardware back press,
                // returning the user to the membership layout.
                presenter.tryHide();
            }

            @Override
            public void onOrderComplete2() {
                // Order completion only stops polling here; moving on is left to onContinue2.
                presenter.onViewHidden();
            }
        }), "appInterface");

        // Loading starts as soon as the view is created. The page can therefore finish, and enable
        // the fade-in, before the user taps buy.
        webView.loadUrl(ServerUrl.resolve(getString(R.string.subscription_webstore_url, session.getUserId(), session.getAccessToken(), "Gamma", session.getPlumeId())));

        buyMembershipButton.setOnClickListener(v -> {
            presenter.showContent();
            com.segment.analytics.Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Buy Membership");
        });

        com.segment.analytics.Analytics.with(getActivity()).screen("OnBoarding", "Onboarding - Membership not found");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while resumed. onPause disposes it, and returning to the screen starts
        // a fresh poll.
        presenter.startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopPolling();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_membership;
    }

    @Override
    public void showWebViewAnimated() {
        webView.setVisibility(View.VISIBLE);

        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        webView.startAnimation(slideUp);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideParentLayout() {
        parentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showParentLayout() {
        parentLayout.setVisibility(View.VISIBLE);
        // Stopping a fade-in that may still be running lets the hide take effect at once.
        webView.clearAnimation();
        webView.setVisibility(View.GONE);
    }

    @Override
    public void navigateNext() {
        // The event is posted through a main-looper handler because navigateAway can be reached
        // from the JavaScript bridge off the UI thread.
        EventBus.postOnHandler(new Handler(Looper.getMainLooper()), new NextStepEvent(null, getArguments()));
    }

    @Override
    public void configureTransition(FragmentTransaction manager) {
    }

    private void setupSignOutButton() {
        backButton.setText(R.string.sign_out);
        backButton.setEnabled(true);
        backButton.setOnClickListener(view -> {
            navigator.logout();
            com.segment.analytics.Analytics.with(getContext()).track("User taps to signs out", AnalyticsUtil.screenNameEvent("Onboarding - Buy Membership"));
        });
    }

    @Override
    public void showDialog() {
        FoundMembershipBottomSheetFragment foundMembershipBottomSheetFragment = new FoundMembershipBottomSheetFragment();
        // Confirming the sheet posts the same event as navigateNext, with this fragment's
        // arguments, but posts it directly rather than through a handler.
        foundMembershipBottomSheetFragment.setListener(() -> EventBus.post(new NextStepEvent(null, getArguments())));
        foundMembershipBottomSheetFragment.show(getActivity().getSupportFragmentManager(), FoundMembershipBottomSheetFragment.TAG);

    }

    public boolean handleBackPress() {
        // Returns true when the web store was showing and is being hidden, so the caller should
        // treat back as consumed. Returns false to let normal back handling proceed.
        return presenter.tryHide();
    }
}
