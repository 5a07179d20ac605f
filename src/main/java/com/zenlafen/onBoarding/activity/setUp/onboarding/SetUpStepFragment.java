/*
 * Shows the set-up step while the presenter waits for the network to come up, and serves as the
 * presenter's view. It injects its dependencies, builds the presenter, fills the headline with the
 * Wi-Fi name and sets up a pager of placement tip slides. The presenter runs only between onResume
 * and onPause. Its callbacks swap the stage text, raise a restart bottom sheet once, or switch to
 * the ready state that enables the next button. The next button hands control back to the
 * presenter, which posts the step change.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.adapter.FragmentListAdapter;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.rd.PageIndicatorView;
import com.segment.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SetUpStepFragment extends OnboardingStep implements SetUpContract.SetUpView {
	private static final String TAG = SetUpStepFragment.class.getName();
	/**
	 * Filled by the dependency injector in onCreateView; userSettings decides whether the fourth
	 * slide is built.
	 */
	@Inject
	AppPreferences setupInfo;
	@Inject
	CustomerApi customerApi;
	@Inject
	AppDatabase appDatabase;
	@Inject
	PlumeFeatures userSettings;

	private Button backButton;

	private Button nextButton;

	private SetUpContract.SetUpPresenter presenter;

	private ProgressBar globeSpinner;

	private View pulseSpinner;

	private TextView firstLineText;

	private TextView secondLineText;

	/**
	 * Created on the first restart prompt and then kept, which also stops later prompts from
	 * showing a second sheet; secondaryDialog is handed to the sheet at the same time.
	 */
	private RestartModemSheet restartModemSheet;

	private StillLookingForPodDialog secondaryDialog;

	private FragmentListAdapter slidesAdapter;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		// instantiate the dependencies
		PlumeApplication.getInstance().getAppComponent().inject(this);
		// Built after injection, because the presenter captures setupInfo, customerApi and
		// appDatabase as they stand at this point.
		presenter = new SetUpPresenterImpl(this, setupInfo, customerApi, appDatabase);
		// inflate the main fragment layout
		View view = super.onCreateView(inflater, container, savedInstanceState);
		firstLineText = (TextView) view.findViewById(R.id.TextView_firstLine);
		// The setting_up string is formatted with the stored Wi-Fi SSID as its argument.
		firstLineText.setText(String.format(getString(R.string.setting_up), setupInfo.getWifiSsid()));
		secondLineText = (TextView) view.findViewById(R.id.TextView_secondLine);
		pulseSpinner = view.findViewById(R.id.Fragment_pulseSpinner);
		globeSpinner = (ProgressBar) view.findViewById(R.id.ProgressBar_spinnerGlobe);

		Analytics.with(getContext()).screen("OnBoarding", "Onboarding - No Internet");

		setupSlides(view);

		setupBackButton(view);
		setupNextButton(view);

		return view;
	}

	@Override
	public void configureTransition(FragmentTransaction transition) {
		transition.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the node stream and home polling each time the screen becomes visible; onPause
		// stops them, so nothing polls in the background.
		presenter.onConfirm();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onCancel();
	}

	@Override
	public void showWaitStage(WaitStage waitStage) {
		// getMessageRes gives the string resource paired with the stage in WaitStage.
		secondLineText.setText(waitStage.getMessageRes());
	}

	@Override
	public void showReadyState() {
		// Swaps the pulse animation for the globe spinner, closes any restart sheet or dialog
		// still on screen, and enables the next button, which stays disabled until here.
		pulseSpinner.setVisibility(View.GONE);
		globeSpinner.setVisibility(View.VISIBLE);
		if (restartModemSheet != null && restartModemSheet.isVisible()) {
			restartModemSheet.dismiss();
		}
		if (secondaryDialog != null && secondaryDialog.isVisible()) {
			secondaryDialog.dismiss();
		}
		firstLineText.setText(getString(R.string.your_wifi_is_ready));
		secondLineText.setText(getString(R.string.time_to_spread_remaining_pods));
		nextButton.setEnabled(true);
	}

	@Override
	public long currentTime() {
		// Wall-clock milliseconds; the presenter reads the clock only through this method and
		// compares it with stored claim times.
		return System.currentTimeMillis();
	}

	@Override
	public void showRestartPrompt() {
		// Only the first call builds and shows the sheet; later calls find restartModemSheet set
		// and do nothing.
		if (restartModemSheet == null) {
			restartModemSheet = RestartModemSheet.newInstance();
			secondaryDialog = StillLookingForPodDialog.newInstance(true);
			restartModemSheet.setDependencies(getChildFragmentManager(), secondaryDialog);
			restartModemSheet.show(getChildFragmentManager(), "RestartModemBottomSheetFragment");
		}
	}

	private void setupNextButton(View view) {
		nextButton = (Button) view.findViewById(R.id.next_Button);
		nextButton.setEnabled(false);
		// globeSpinner, not the clicked button, is passed to the presenter and becomes the view
		// inside the next-step event.
		nextButton.setOnClickListener(clickedView -> presenter.proceedWithClaimedPods(globeSpinner));
	}

	private void setupBackButton(View view) {
		backButton = (Button)view.findViewById(R.id.back_Button);
		// This step offers no way back, so the back button is hidden.
		backButton.setVisibility(View.GONE);
	}

	@Override
	public StepType getStepType() {
		return StepType.SETUP_WIFI;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_setup_step;
	}

	/**
	 * Stages in the order the presenter moves through them, each tied to the string shown on the
	 * second line.
	 */
	public enum WaitStage {
		TWO_MINUTE_WAIT(R.string.two_min_remaining),
		ONE_MINUTE_WAIT(R.string.one_min_remaining),
		ALMOST_READY(R.string.finalize_setup);

		private int messageRes;

		WaitStage(int messageRes) {
			this.messageRes = messageRes;
		}

		public int getMessageRes() {
			return messageRes;
		}
	}

	private void setupSlides(View view) {
		final ViewPager slidesPager = (ViewPager) view.findViewById(R.id.ViewPager_slides);
		// Example: on a 1080 px wide screen the margin is 135 px on each side; with clipToPadding
		// off, neighbouring slides show in that padding.
		final int margin = (int) getResources().getDisplayMetrics().widthPixels / 8;
		slidesPager.setPadding(margin, 0, margin, 0);
		slidesPager.setClipToPadding(false);

		List<Fragment> fragments = buildSlideFragments();
		slidesAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
		slidesPager.setAdapter(slidesAdapter);
		final PageIndicatorView pageIndicator = (PageIndicatorView) view.findViewById(R.id.PageIndicatorView_slides);
		// The indicator follows the pager's adapter, so it shows three or four dots to match
		// buildSlideFragments.
		pageIndicator.setViewPager(slidesPager);
	}

	/**
	 * Placement tip slides; the last one, about plugging the pod in, is left out when the feature flags hide it.
	 */
	private List<Fragment> buildSlideFragments() {
		final List<Fragment> slideFragments = new ArrayList<>();

		// Positions 0 to 3 select the content in SlideFragment; position 0 is the animated pod
		// placement slide.
		slideFragments.add(SlideFragment.newInstance(0));
		slideFragments.add(SlideFragment.newInstance(1));
		slideFragments.add(SlideFragment.newInstance(2));
		if (!userSettings.isPlugSlideHidden()) {
			slideFragments.add(SlideFragment.newInstance(3));
		}

		return slideFragments;
	}
}
