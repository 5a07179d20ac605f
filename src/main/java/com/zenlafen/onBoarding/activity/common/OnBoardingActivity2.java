/*
 * Common base activity that injects its two dependencies, sets the subclass's layout and installs
 * a toolbar found by R.id.toolbar as the support action bar. It keeps lifecycle flags (resumed,
 * stopped, destroyed) that subclasses and the auto-login receiver consult. Between resume and
 * pause it is registered on the EventBus and, when the preferences report auto IP sharing, listens
 * for CapabilityCache.autoIpForbiddenAction. Such a broadcast opens a login confirmation dialog
 * whose choice is logged to Segment analytics, and confirming opens sign-in.
 */
package com.zenlafen.onBoarding.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.PhoneCallUtil;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

public abstract class OnBoardingActivity2 extends AppCompatActivity {

  /**
   * Read on every resume and pause to decide whether to listen for the auto-login broadcast.
   */
  @Inject AppPreferences sessionHelper;

  /**
   * Used only to open sign-in when the auto-login prompt is confirmed.
   */
  @Inject PlumeFeatures autoLoginHelper;

  /**
   * Set in onStop and cleared in onStart; checked together with resumed before the prompt is
   * shown.
   */
  private boolean stopped;

  private boolean finishOnStop;

  private boolean homeUpEnabled = true;

  private boolean resumed = false;

  /**
   * Set after super.onDestroy; subclasses check it to ignore results that arrive after
   * destruction.
   */
  protected boolean destroyed = false;

  /**
   * One instance for the activity's lifetime, registered on each resume and unregistered on each
   * pause.
   */
  private AutoLoginReceiver autoLoginReceiver = new AutoLoginReceiver();

  @Override protected void onCreate(Bundle savedInstanceState) {
    resumed = true;

    // Injects the fields of this activity
    ((PlumeApplication) getApplication()).getAppComponent().inject(this);

    // Injection runs before super.onCreate so the fields are already set for anything the
    // superclass triggers.
    super.onCreate(savedInstanceState);

    // The layout must be set before setupToolbar can find R.id.toolbar, and applyHomeUpEnabled
    // runs last so it acts on that toolbar once it is the action bar.
    setContentView(getLayoutId());
    disableHomeButton();
    setupToolbar();
    applyHomeUpEnabled();
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Wraps the base context with Calligraphy so its font handling applies to views this activity
    // inflates.
    super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow goes to navigateUp instead of the default handling.
    if (item.getItemId() == android.R.id.home) {
      navigateUp();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
    // Undone in onPause, so bus events and the auto-login broadcast reach the activity only while
    // it is resumed.
    EventBus.register(this);
    registerAutoLoginReceiver();
    resumed = true;
  }

  @Override protected void onPause() {
    super.onPause();
    resumed = false;
    unregisterAutoLoginReceiver();
    EventBus.unregister(this);
  }

  @Override protected void onStart() {
    super.onStart();
    this.stopped = false;
  }

  @Override protected void onStop() {
    super.onStop();
    this.stopped = true;
    // When finishOnStop is set, the activity closes as soon as it leaves the screen.
    if (this.finishOnStop) finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    destroyed = true;
  }

  @LayoutRes
  protected abstract int getLayoutId();

  protected boolean isHomeUpSuppressed() {
    return false;
  }

  /**
   * Only stores the flag; applyHomeUpEnabled reads it during onCreate, so a change made after that
   * does not reach the action bar.
   */
  protected void setHomeUpEnabled(boolean enabled) {
    homeUpEnabled = enabled;
  }

  /**
   * Hides the keyboard, relaunches the home intent on top of an existing instance when one is
   * given, and closes this activity in both cases.
   */
  protected void navigateUp() {
    hideKeyboard();

    Intent upIntent = getHomeIntent();

    if (upIntent != null) {
      startIntentClearingTop(upIntent);
    }

    supportFinishAfterTransition();
  }

  protected Intent getHomeIntent() {
    // Null by default, in which case navigateUp only finishes.
    return null;
  }

  /**
   * Called before setupToolbar, so it acts on an action bar supplied by the theme, if any.
   */
  protected void disableHomeButton() {
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  protected void setToolbarTitle(String title) {
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null && title != null) {
      actionBar.setTitle(title);
    }
  }

  protected void setToolbarTitle(@StringRes int textResource) {
    setToolbarTitle(getString(textResource));
  }

  protected void hideKeyboard() {
    View contentView = findViewById(android.R.id.content);

    if (contentView != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      // Uses the window token of the content view; passing 0 sets no extra hide flags.
      imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }
  }

  protected void hideProgress() {
    // Implement this method in your class if it has any views which require progress bars.
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  private void applyHomeUpEnabled() {
    // Subclasses returning true from isHomeUpSuppressed leave the up-button setting untouched.
    if (!isHomeUpSuppressed()) {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(this.homeUpEnabled);
      }
    }
  }

  private void startIntentClearingTop(Intent intent) {
    // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward and closes the
    // activities above it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    supportFinishAfterTransition();
  }

  protected boolean shouldShowDialog() {
    return PhoneCallUtil.dialSupportNumber(this, getSupportFragmentManager());
  }

  private void registerAutoLoginReceiver() {
    // Skipped unless the preferences report auto IP sharing; unregisterAutoLoginReceiver repeats
    // the same check.
    if (!sessionHelper.isAutoIpShared()) {
      return;
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(CapabilityCache.autoIpForbiddenAction);
    registerReceiver(autoLoginReceiver, filter);
  }

  private void unregisterAutoLoginReceiver() {
    if (!sessionHelper.isAutoIpShared()) {
      return;
    }

    unregisterReceiver(autoLoginReceiver);
  }

  /**
   * Confirm and cancel are each logged as a screen event naming the tapped action; only confirm
   * opens sign-in, and the neutral button does nothing.
   */
  private void showAutoLoginPrompt(Context activity) {
    final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
        getString(R.string.auto_ip_login_required_title),
        getString(R.string.auto_ip_login_required_content), R.string.login, R.string.cancel);
    dialog.setListener(new ConfirmDialogFragment.ButtonListener() {
      @Override public void onPositive() {
        Properties event = new Properties();
        event.putValue("Tap on Action", "Login");
        Analytics.with(OnBoardingActivity2.this)
            .screen("OnBoarding", "Onboarding - Autologin Login Prompt", event);
        autoLoginHelper.openSignIn(OnBoardingActivity2.this);
      }

      @Override public void onNegative() {
        Properties event = new Properties();
        event.putValue("Tap on Action", "Cancel");
        Analytics.with(OnBoardingActivity2.this)
            .screen("OnBoarding", "Onboarding - Autologin Login Prompt", event);
      }

      @Override public void onNeutral() {

      }
    });

    dialog.show(getSupportFragmentManager(), "bellWarningDialog");
  }

  public final class AutoLoginReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      // Ignores the broadcast unless the activity is resumed and not stopped, so no dialog appears
      // over a backgrounded screen.
      if ((resumed) && (!stopped)) {
        showAutoLoginPrompt(context);
      }
    }
  }
}
