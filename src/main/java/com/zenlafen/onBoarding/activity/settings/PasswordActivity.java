/*
 * Screen for creating or editing a Wi-Fi password or access zone, built as the passive view of
 * AccessZonePresenter. onCreate unwraps the zone and password extras and picks one of two
 * presenter constructors. Lifecycle callbacks, the done and back actions, text changes and
 * device-selection changes are forwarded to the presenter, which calls back into the show* methods
 * to set the title, the visible rows, the device list and the expiration spinner. The presenter
 * reads input back through the getters, and refreshZone closes the screen with RESULT_OK. The
 * spinner listener and DismissListener share customExpiration and firstSelection, so the order of
 * their calls matters.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.ConnectionErrorActivity;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.adapter.GuestDeviceAdapter;
import com.zenlafen.onBoarding.config.ConfigStore;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.onBoarding.view.NoisySpinner;
import com.zenlafen.onBoarding.view.WifiPasswordEditText;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ValidateEditText;

import org.parceler.Parcels;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class PasswordActivity extends ToolbarActivity implements AccessZoneContract.AccessZoneView {
    public static final String TAG = PasswordActivity.class.getCanonicalName();
    @Inject
    CustomerApi customerApi;
    @Inject
    AppPreferences settings;
    /**
     * Built in showAutoDisableOptions and null until one of the show methods that calls it has
     * run, so showPasswordChange and getExpirationDate depend on that order.
     */
    private ArrayAdapter<AutoExpireOption> autoDisableAdapter;
    private NoisySpinner autoDisableSpinner;
    private Toolbar toolbar;
    private DatePickerDialog datePickerDialog;
    /**
     * Custom expiry chosen by the user or passed to showPasswordChange. Picking a fixed option
     * clears it, and DismissListener reads it to decide whether a cancelled picker resets the
     * spinner.
     */
    private Date customExpiration;
    /**
     * True until the spinner listener has handled its first callback. That callback is treated as
     * the restored selection, so it opens no pickers and sends no analytics.
     */
    private boolean firstSelection = true;
    /**
     * Null until onCreateOptionsMenu runs, so every use below checks for null first.
     */
    private MenuItem doneMenuItem;
    private WifiPasswordEditText passwordField;
    private ValidateEditText accessZoneNameField;
    private RecyclerView devicesList;
    private GuestDeviceAdapter deviceAdapter;
    private AccessZoneContract.AccessZonePresenter presenter;
    private AccessZone accessZone;

    /**
     * Every starter uses request code 1, so the caller receives the result and message extra set
     * in refreshZone under that code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    public static void startWithZone(Activity activity, AccessZone accessZone) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("EXTRA_ACCESS_ZONE", Parcels.wrap(accessZone));
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The only starter that sets EXTRA_IS_EDIT_ZONE, which makes onCreate use the presenter
     * constructor that takes an edit flag instead of a password.
     */
    public static void startEditZone(Activity activity, AccessZone accessZone, boolean isEditing) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("EXTRA_ACCESS_ZONE", Parcels.wrap(accessZone));
        intent.putExtra("EXTRA_IS_EDIT_ZONE", isEditing);
        activity.startActivityForResult(intent, 1);
    }

    public static void startWithPassword(Activity activity, Password password, AccessZone accessZone) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("EXTRA_PASSWORD", Parcels.wrap(password));
        intent.putExtra("EXTRA_ACCESS_ZONE", Parcels.wrap(accessZone));
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);

        // Which extras are present depends on the starter used: start sets neither, startWithZone
        // and startEditZone set only the zone, and startWithPassword sets both.
        accessZone = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_ACCESS_ZONE"));
        Password password = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_PASSWORD"));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.cross_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        autoDisableSpinner = (NoisySpinner) findViewById(R.id.Spinner_autoDisable);

        devicesList = (RecyclerView) findViewById(R.id.RecyclerView_devices);
        accessZoneNameField = (ValidateEditText) findViewById(R.id.EditText_accessZoneName);

        passwordField = (WifiPasswordEditText) findViewById(R.id.WifiPasswordEditText);

        accessZoneNameField.setRequired(true);
        passwordField.setRequired(true);

        // The limit counts UTF-8 bytes, not characters. 32 ASCII letters pass, but 11 three-byte
        // characters make 33 bytes and are rejected. Returning null means the input is valid, and
        // an encoding failure is reported as too long.
        accessZoneNameField.setClientSideValidator(input -> {
            try {
                if (input.getBytes("UTF-8").length > 32) {
                    return getString(R.string.name_too_long);
                } else {
                    return null;
                }
            } catch (UnsupportedEncodingException e) {
                return getString(R.string.name_too_long);
            }
        });

        ConfigStore configStore = new ConfigStore(this);
        // Whether the extra is present, not its value, selects the constructor, so a caller
        // passing false still gets the edit-zone constructor, with false.
        if (getIntent().hasExtra("EXTRA_IS_EDIT_ZONE")) {
            presenter = new AccessZonePresenter(this, customerApi, settings, configStore, accessZone, getIntent().getBooleanExtra("EXTRA_IS_EDIT_ZONE", false));
        } else {
            presenter = new AccessZonePresenter(this, customerApi, settings, configStore, password, accessZone);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenter calls follow the visible lifetime: onConfirm on every resume and onCancel on
        // every pause.
        presenter.onConfirm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onCancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.edit_password, menu);
        doneMenuItem = menu.findItem(R.id.menu_done);
        // doneMenuItem is assigned first, so navigateBack and clearInputFocus can change its icon
        // if this call reaches them.
        presenter.onDeleteZone();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On done, the password field is marked invalid when its client-side check fails, but
        // presenter.onLoad is called either way. isEditable and isAuthorized expose the same
        // checks.
        if (item.getItemId() == R.id.menu_done) {
            UiUtils2.hideKeyboard(PasswordActivity.this, passwordField);
            String errorMessage = passwordField.getClientSideError();
            if (errorMessage != null) {
                passwordField.setInvalid(errorMessage);
            }
            presenter.onLoad();
        } else if (item.getItemId() == android.R.id.home) {
            Properties analyticsEvent = new Properties();
            analyticsEvent.putValue("Access zone type", AccessZone.Type.GUEST.name());
            com.segment.analytics.Analytics.with(this).track("Onboarding - Back", analyticsEvent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Properties analyticsEvent = new Properties();
        analyticsEvent.putValue("Access zone type", AccessZone.Type.GUEST.name());
        com.segment.analytics.Analytics.with(this).track("Onboarding - Back", analyticsEvent);
    }

    /**
     * Installed only by showPasswordChange, after that method's setSelection call.
     */
    private void setupAutoDisableListener() {
        autoDisableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For CUSTOM, the first callback only redisplays the stored customExpiration.
                // Later callbacks open a date picker, then a time picker.
                if (autoDisableSpinner.getSelectedItem() == AutoExpireOption.CUSTOM) {
                    if (firstSelection) {
                        // Leave the spinner showing the date/time we set earlier.
                        ((TextView) view).setText(TimeUtils.DATE_TIME_FORMAT.format(customExpiration));
                    } else {
                        // Both calendars start at the current time in the time zone from settings.
                        // calendar only supplies the pickers' initial values, while curDate
                        // collects the chosen date and time.
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(settings.getTimeZone()));
                        calendar.setTimeZone(TimeZone.getTimeZone(settings.getTimeZone()));
                        Calendar curDate = Calendar.getInstance(TimeZone.getTimeZone(settings.getTimeZone()));
                        curDate.setTimeZone(TimeZone.getTimeZone(settings.getTimeZone()));
                        datePickerDialog = new DatePickerDialog(PasswordActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                                // monthOfYear arrives zero-based from DatePickerDialog, the same
                                // convention as Calendar.MONTH, so it is stored without
                                // adjustment.
                                curDate.set(Calendar.YEAR, year);
                                curDate.set(Calendar.MONTH, monthOfYear);
                                curDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // The final false shows the time picker in 12-hour mode. Seconds
                                // and milliseconds keep the values curDate had when it was
                                // created.
                                TimePickerDialog tpd = new TimePickerDialog(PasswordActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, final int hourOfDay, final int minute) {
                                        curDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        curDate.set(Calendar.MINUTE, minute);
                                        // Only finishing the time picker sets customExpiration, so
                                        // cancelling either dialog leaves it unchanged.
                                        customExpiration = curDate.getTime();
                                        ((TextView) view).setText(TimeUtils.DATE_TIME_FORMAT.format(customExpiration));
                                    }
                                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                                // The time dialog now decides whether the selection is reset on dismiss
                                datePickerDialog.setOnDismissListener(null);
                                // The date dialog closes after onDateSet. Its dismiss listener is
                                // removed just above so it cannot reset the spinner while the time
                                // picker is still open, and the time dialog takes over that check.
                                tpd.setOnDismissListener(new DismissListener());
                                tpd.show();
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        // If the date picker is cancelled, DismissListener finds customExpiration
                        // null and moves the spinner back to position 0.
                        datePickerDialog.setOnDismissListener(new DismissListener());
                        datePickerDialog.show();
                    }

                } else {
                    // NOTHING keeps its own label and does not clear customExpiration. Every other
                    // fixed option shows the expires_x string filled with its label and drops any
                    // custom date.
                    if (autoDisableSpinner.getSelectedItem() != AutoExpireOption.NOTHING) {
                        if (view != null) {
                            ((TextView) view).setText(getString(R.string.expires_x, autoDisableAdapter.getItem(position)));
                        }
                        customExpiration = null;
                    }
                }
                // After the menu exists, each selection re-runs presenter.onDeleteZone, the same
                // call made in onCreateOptionsMenu.
                if (doneMenuItem != null) {
                    presenter.onDeleteZone();
                }

                // Analytics skip the restored first selection and NOTHING. The zone type defaults
                // to GUEST when no zone was passed in.
                if (!firstSelection) {
                    if (autoDisableSpinner.getSelectedItem() != AutoExpireOption.NOTHING) {
                        Properties analyticsEvent = new Properties().putValue("PW Expiration Type", autoDisableSpinner.getSelectedItem())
                            .putValue("Access zone type", accessZone == null ? AccessZone.Type.GUEST : accessZone.type);
                        com.segment.analytics.Analytics.with(PasswordActivity.this).track("Homepass - PW Expiration", analyticsEvent);
                    }
                }

                // Cleared only after every check above, so all of them treat the first callback as
                // the first.
                firstSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_password;
    }

    /**
     * Shows the device list. Devices in the zone's accessibleDevicesDecorated are passed as the
     * preselection, or null when there is no zone or no such list.
     */
    private void showDevices2(List<UserDevice> devices) {
        TextView tapTextView = (TextView) findViewById(R.id.TextView_tapToSelect);
        Spannable spanText = new SpannableString(getString(R.string.tap_to_select_guest_devices));
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPurpleDark)), 0, 21, 0);
        tapTextView.setText(spanText);
        tapTextView.setVisibility(View.VISIBLE);

        List<UserDevice> selectedDevices = null;
        if (accessZone != null && accessZone.accessibleDevicesDecorated != null) {
            selectedDevices = accessZone.accessibleDevicesDecorated;
        }

        deviceAdapter = new GuestDeviceAdapter(this, devices, selectedDevices, accessZone);
        devicesList.setLayoutManager(new LinearLayoutManager(this));
        devicesList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        devicesList.setAdapter(deviceAdapter);
        devicesList.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the expiration row and fills the spinner with the AutoExpireOption values in
     * declaration order, so an option's position equals its ordinal and position 0 is NOTHING.
     */
    private void showAutoDisableOptions() {
        findViewById(R.id.View_horizontalDivider1).setVisibility(View.VISIBLE);
        findViewById(R.id.LinearLayout_autoDisable).setVisibility(View.VISIBLE);
        findViewById(R.id.View_horizontalDivider2).setVisibility(View.VISIBLE);
        autoDisableAdapter = new ArrayAdapter<>(this, R.layout.purple_spinner_textview, AutoExpireOption.values());
        autoDisableAdapter.setDropDownViewResource(R.layout.spinner_item);
        autoDisableSpinner.setAdapter(autoDisableAdapter);
    }

    @Override
    public void showNewPasswordTitle() {
        toolbar.setTitle(getString(R.string.new_x_password, AccessZone.Type.HOME.toString()));
    }

    /**
     * Sets the edit title with the HOME type and puts the given string into the password field.
     */
    @Override
    public void showError(String error) {
        toolbar.setTitle(getString(R.string.edit_x_password, AccessZone.Type.HOME.toString()));
        passwordField.setText(error);
    }

    @Override
    public void showAccessZone(AccessZone accessZone) {
        toolbar.setTitle(getString(R.string.new_x_password, accessZone.description));
        showAutoDisableOptions();
    }

    /**
     * Edit mode for an existing zone: fills the password field with the given password and shows
     * the expiration row.
     */
    @Override
    public void showZoneName(AccessZone accessZone, String password) {
        toolbar.setTitle(getString(R.string.edit_x_password, accessZone.description));
        passwordField.setText(password);
        showAutoDisableOptions();
    }

    /**
     * Guest creation layout: expiration options, the name row with focus, and the device list. Any
     * error on the password field is cleared.
     */
    @Override
    public void showDevices(List<UserDevice> allDevices) {
        toolbar.setTitle(getString(R.string.new_x_password, AccessZone.Type.GUEST.toString()));
        showAutoDisableOptions();
        findViewById(R.id.LinearLayout_accessZoneName).setVisibility(View.VISIBLE);
        accessZoneNameField.requestFocus();
        passwordField.setError(null);
        showDevices2(allDevices);
    }

    /**
     * Fills in the name, then reuses showDevices, so the title is the new-password one.
     */
    @Override
    public void showZoneDevices(AccessZone accessZone, List<UserDevice> allDevices) {
        accessZoneNameField.setText(accessZone.description);
        showDevices(allDevices);
    }

    /**
     * Layout for adding devices to an existing zone: the password row is hidden and the expiration
     * spinner adapter is not created here.
     */
    @Override
    public void showAddDevicesToZone(AccessZone accessZone, List<UserDevice> allDevices) {
        toolbar.setTitle(getString(R.string.edit_x_name, AccessZone.Type.GUEST.toString()));
        accessZoneNameField.setText(accessZone.description);
        findViewById(R.id.LinearLayout_accessZoneName).setVisibility(View.VISIBLE);
        findViewById(R.id.RelativeLayout_wifiPassword).setVisibility(View.GONE);
        showDevices2(allDevices);
    }

    /**
     * Returns the text of the password field.
     */
    @Override
    public String getZoneName() {
        return passwordField.getString();
    }

    /**
     * Returns the text of the access zone name field.
     */
    @Override
    public String getZoneId() {
        return accessZoneNameField.getString();
    }

    /**
     * Uses the adapter built in showDevices2 and returns the MACs selected in it.
     */
    @Override
    public List<String> getDeviceNames() {
        return deviceAdapter.getSelectedMacs();
    }

    /**
     * Sets the active check icon on done, while clearInputFocus sets the grey one. Both do nothing
     * before the menu is created.
     */
    @Override
    public void navigateBack() {
        if (doneMenuItem != null) {
            doneMenuItem.setIcon(R.drawable.onboarding_check);
        }
    }

    @Override
    public void clearInputFocus() {
        if (doneMenuItem != null) {
            doneMenuItem.setIcon(R.drawable.onboarding_check_grey);
        }
    }

    /**
     * True when the password passes client-side validation. isAuthorized applies the same test to
     * the name field, including the 32-byte limit.
     */
    @Override
    public boolean isEditable() {
        return passwordField.getClientSideError() == null;
    }

    @Override
    public boolean isAuthorized() {
        return accessZoneNameField.getClientSideError() == null;
    }

    /**
     * Needs autoDisableAdapter from an earlier showAutoDisableOptions, which holds every option.
     * The listener is attached after setSelection, and customExpiration is stored so a CUSTOM
     * first callback has a date to display.
     */
    @Override
    public void showPasswordChange(AutoExpireOption autoExpireOption, Date expirationDate) {
        autoDisableSpinner.setSelection(autoDisableAdapter.getPosition(autoExpireOption));
        setupAutoDisableListener();
        customExpiration = expirationDate;
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the soft keyboard is forced hidden. The input mode is not changed back
        // when loading ends.
        if (loading) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            findViewById(R.id.RelativeLayout_loadingIndicator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.RelativeLayout_loadingIndicator).setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        UiUtils2.hideKeyboard(PasswordActivity.this, passwordField);
        // The Snackbar is anchored to passwordField, from which it finds a parent layout to show
        // in.
        Snackbar snackbar = Snackbar.make(passwordField, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorCornflowerBlue));
        snackbar.show();
    }

    /**
     * Hands RESULT_OK and the saved message under SNACK_BAR_MESSAGE_EXTRA back to the caller, then
     * closes the screen.
     */
    @Override
    public void refreshZone() {
        final Intent data = new Intent();
        data.putExtra("SNACK_BAR_MESSAGE_EXTRA", getString(R.string.password_saved));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Asks for confirmation and shows the encryption key in the message. Only the positive button
     * calls presenter.onSaveZone, and cancelling does nothing.
     */
    @Override
    public void showZonePassword(AccessZone accessZone, Password password) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.edit_password_question),
            getString(R.string.editing_password_will_disconnect, password.encryptionKey), R.string.edit, R.string.cancel);
        dialog.setPositiveTextColor(R.color.colorNegativeRed);
        dialog.setListener(new ConfirmDialogFragment.NoOpButtonListener() {
            @Override
            public void onPositive() {
                presenter.onSaveZone();
            }
        });
        dialog.show(getSupportFragmentManager(), "EDIT_PASSWORD_TAG");
    }

    /**
     * Fixed options are computed when this is called, so ONE_HOUR means an hour after the
     * presenter asks, not after the user picked it. NEVER and NOTHING both reach default and
     * return null.
     */
    @Override
    public Date getExpirationDate() {
        switch ((AutoExpireOption) autoDisableSpinner.getSelectedItem()) {
            case MIDNIGHT:
                return TimeUtils.endOfDay();
            case ONE_HOUR:
                return TimeUtils.inOneHour();
            case THREE_HOUR:
                return TimeUtils.inThreeHours();
            case CUSTOM:
                return customExpiration;
            default:
                return null;
        }
    }

    @Override
    public void showEmptyState() {
        ConnectionErrorActivity.start(this);
    }

    /**
     * Otto bus handlers: text edits and device count changes both re-run presenter.onDeleteZone.
     */
    @com.squareup.otto.Subscribe
    public void onTextChangedEvent(ValidateEditText.TextChangingEvent event) {
        presenter.onDeleteZone();
    }

    @com.squareup.otto.Subscribe
    public void onDeviceSelectionChange(GuestDeviceAdapter.DeviceCountChanged event) {
        presenter.onDeleteZone();
    }

    /**
     * Shared by the date and time dialogs. A dismiss with no customExpiration moves the spinner to
     * position 0 (NOTHING), which then reaches the listener as an ordinary selection.
     */
    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (customExpiration == null) {
                autoDisableSpinner.setSelection(0);
            }
        }
    }

    /**
     * Declaration order sets the spinner positions, and position 0 is the reset value used by
     * DismissListener.
     */
    public enum AutoExpireOption {
        NOTHING(R.string.select_auto_expire), NEVER(R.string.never), ONE_HOUR(R.string.one_hour_from_now),
        THREE_HOUR(R.string.three_hours_from_now), MIDNIGHT(R.string.end_of_day), CUSTOM(R.string.custom_ellipsis);

        private int labelResId;

        AutoExpireOption(int labelResId) {
            this.labelResId = labelResId;
        }

        /**
         * The spinner adapter shows options through toString, so labels come from string resources
         * fetched from the application instance.
         */
        @Override
        public String toString() {
            return PlumeApplication.getInstance().getString(labelResId);
        }
    }
}
