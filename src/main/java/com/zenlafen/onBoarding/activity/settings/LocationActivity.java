/*
 * Lets the user create a new location or rename an existing one by typing its name. start opens it
 * in create mode. startForEdit also passes the current name and id, which switches the check
 * button to rename. Typed text reaches LocationPresenter through the event bus, and the check
 * button sends the name to it. The presenter is built with a reference to this activity. The
 * public methods at the end enable or grey the check button, or finish with the new name or the
 * created location.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Location;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

import javax.inject.Inject;

public class LocationActivity extends OnBoardingActivity2 {

    @Inject
    CustomerApi customerApi;

    @Inject
    AppPreferences wifiManager;

    private LocationContract.LocationView presenter;
    private ValidateEditText nameEditText;
    private String locationName;
    private String locationId;
    /**
     * True only when both the name and id extras are present; it decides whether the check button
     * renames or creates.
     */
    private boolean isEditMode;
    private ImageView checkImageView;

    public static void start(Activity activity, String title, int requestCode) {
        Intent i = new Intent(activity, LocationActivity.class);
        i.putExtra("EXTRA_TITLE", title);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startForEdit(Activity activity, String locationName, String locationId, String title, int requestCode) {
        Intent i = new Intent(activity, LocationActivity.class);
        i.putExtra("EXTRA_LOCATION_NAME", locationName);
        i.putExtra("EXTRA_LOCATION_ID", locationId);
        i.putExtra("EXTRA_TITLE", title);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PlumeApplication app = ((PlumeApplication) getApplication());
        app.getAppComponent().inject(this);

        TextView title = (TextView) findViewById(R.id.title_TextView);
        // getStringExtra returns null without a title extra; both start methods always add one.
        title.setText(getIntent().getStringExtra("EXTRA_TITLE"));

        View closeLayout = findViewById(R.id.ImageView_close);

        closeLayout.setOnClickListener(view -> {
            // Close sets an explicit cancel result before finishing.
            setResult(RESULT_CANCELED);
            finish();
        });

        nameEditText = (ValidateEditText) findViewById(R.id.EditText_locationName);
        checkImageView = (ImageView) findViewById(R.id.checkImage);

        // Both extras are required; a name without an id leaves the screen in create mode with an
        // empty field.
        if (getIntent().hasExtra("EXTRA_LOCATION_NAME") && getIntent().hasExtra("EXTRA_LOCATION_ID")) {
            locationName = getIntent().getStringExtra("EXTRA_LOCATION_NAME");
            locationId = getIntent().getStringExtra("EXTRA_LOCATION_ID");
            nameEditText.setText(locationName);
            isEditMode = true;
        }

        // Created here so it exists before onResume and the listeners below use it.
        presenter = new LocationPresenter(this, wifiManager, customerApi);

        checkImageView.setOnClickListener(view -> {
            // Disabled at once so further taps do nothing until setupToolbar enables it again.
            checkImageView.setEnabled(false);

            if (isEditMode) {
                presenter.renameLocation(locationId, nameEditText.getString());
            } else {
                presenter.createLocation(nameEditText.getString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onCancel in onPause, so the presenter is notified each time the screen
        // enters or leaves the foreground.
        presenter.onConfirm();
        showKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager imt = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so this shows it only if it is currently
        // hidden.
        imt.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onCancel();
        hideKeyboard();
    }

    @Subscribe
    public void onAfterTextChangedEvent(ValidateEditText.TextChangedEvent event) {
        // Reads the field itself rather than the event, so the presenter receives the current
        // text.
        presenter.onNameChanged(nameEditText.getString());
    }

    public void setupToolbar() {
        // Turns the check button back on with the active icon; applyHomeUpEnabled is the reverse,
        // disabling it and showing the grey icon.
        checkImageView.setEnabled(true);
        checkImageView.setImageResource(R.drawable.onboarding_check);
    }

    public void applyHomeUpEnabled() {
        checkImageView.setEnabled(false);
        checkImageView.setImageResource(R.drawable.onboarding_check_grey);
    }

    public void returnLocationName() {
        Intent returnIntent = new Intent();
        // The rename result carries only the new name, since the caller already holds the id it
        // passed in.
        returnIntent.putExtra("RESULT_LOCATION_NAME", nameEditText.getString());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void returnNewLocation(Location newLocation) {
        // Pass back new location.
        Intent returnIntent = new Intent();
        // Wrapped with Parcels so the Location can travel in the intent; the receiver unwraps it
        // the same way.
        returnIntent.putExtra("RESULT_NEW_LOCATION", Parcels.wrap(newLocation));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }
}
