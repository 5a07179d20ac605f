/*
 * Hosts the list of the user's support requests in one fragment and passes connectivity changes on
 * to it. A static launcher puts a feedback configuration into the intent. onCreate refuses to open
 * without authentication, reads that configuration back, and then either reuses the fragment the
 * fragment manager kept under FRAGMENT_TAG or adds a new retained one. The menu's add item opens
 * the contact screen with the same configuration, and the home item acts as back.
 */
package com.zendesk.sdk.requests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.feedback.WrappedZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.NetworkAwareActionbarActivity;
import com.zendesk.sdk.ui.ToolbarSherlock;
import com.zendesk.sdk.util.UiUtils;

public class RequestActivity extends NetworkAwareActionbarActivity {
    public static final String FRAGMENT_TAG = "request_list_fragment_tag";
    private static final String LOG_TAG = "RequestActivity";
    private ZendeskFeedbackConfiguration configuration;
    private RequestListFragment mRequestListFragment;

    /**
     * When context is null, the method logs and returns. A configuration that is not already
     * wrapped is wrapped before it goes into the intent. A null configuration is stored as a null
     * extra, which the instanceof check in onCreate then ignores.
     */
    public static void startActivity(Context context, ZendeskFeedbackConfiguration zendeskFeedbackConfiguration) {
        if (context == null) {
            ZendeskLogger.e(LOG_TAG, "Context is null, cannot start the Activity.");
            return;
        }
        Intent intent = new Intent(context, RequestActivity.class);
        if (!(zendeskFeedbackConfiguration == null || (zendeskFeedbackConfiguration instanceof WrappedZendeskFeedbackConfiguration))) {
            zendeskFeedbackConfiguration = new WrappedZendeskFeedbackConfiguration(zendeskFeedbackConfiguration);
        }
        intent.putExtra("extra_contact_configuration", zendeskFeedbackConfiguration);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!ZendeskConfig.INSTANCE.isAuthenticationAvailable()) {
            ZendeskLogger.w(LOG_TAG, "Cannot show the conversations because no authentication has been set up in the SDK.");
            finish();
            return;
        }
        // This runs before setContentView, because a theme only affects views that are inflated
        // after it is applied.
        UiUtils.setThemeIfAttributesAreMissing(this, R.attr.requestListAddIcon);
        setContentView(R.layout.activity_requests);
        ToolbarSherlock.installToolBar(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The extra is kept only when it is a ZendeskFeedbackConfiguration. Otherwise
        // configuration stays null, and null is what the add menu item later passes to the contact
        // screen.
        boolean z = getIntent().hasExtra("extra_contact_configuration") && (getIntent().getSerializableExtra("extra_contact_configuration") instanceof ZendeskFeedbackConfiguration);
        if (z) {
            this.configuration = (ZendeskFeedbackConfiguration) getIntent().getSerializableExtra("extra_contact_configuration");
        }
        // After a configuration change, the retained fragment is still registered under
        // FRAGMENT_TAG. Reusing it avoids adding a second copy to the same container.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("request_list_fragment_tag");
        if (fragment != null && (fragment instanceof RequestListFragment)) {
            this.mRequestListFragment = (RequestListFragment) fragment;
        } else {
            this.mRequestListFragment = createFragment();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.activity_request_fragment, this.mRequestListFragment, FRAGMENT_TAG);
            transaction.commit();
        }
    }

    /**
     * Connectivity events reach the fragment only once onCreate has set mRequestListFragment.
     * Before that, or after the early finish when authentication is missing, they stop at the
     * superclass.
     */
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (this.mRequestListFragment != null) {
            ZendeskLogger.d(LOG_TAG, "Dispatching onNetworkAvailable() to current fragment.");
            this.mRequestListFragment.onNetworkAvailable();
        }
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        if (this.mRequestListFragment != null) {
            ZendeskLogger.d(LOG_TAG, "Dispatching onNetworkUnavailable() to current fragment.");
            this.mRequestListFragment.onNetworkUnavailable();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_request_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.activity_request_list_add_icon) {
            ContactZendeskActivity.startActivity(this, this.configuration);
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Retaining the instance keeps the fragment, and whatever it has loaded, across activity
     * recreation. This is what lets onCreate find it again by tag.
     */
    private RequestListFragment createFragment() {
        RequestListFragment requestListFragment = new RequestListFragment();
        requestListFragment.setRetainInstance(true);
        return requestListFragment;
    }
}
