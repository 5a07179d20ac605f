package com.zenlafen.onBoarding.activity.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.deviceSpeedTest.DeviceSpeedTestActivity;
import com.zenlafen.onBoarding.fragments.AssignDeviceBottomSheet;
import com.zenlafen.onBoarding.fragments.DeviceConsumptionFragment;
import com.zenlafen.onBoarding.fragments.DeviceDetailsBottomSheet;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.PutDeviceRequest;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.pubnub.holders.AlertIdsHolder;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.util.InputFocusController;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

/**
 * One device: its icon, nickname (editable), connection, internet freeze and bandwidth use, with a
 * speed test when the device is this phone. Reloads when the device's alerts change. The result
 * carries the device and its grid position back to the device grid.
 */
public class DeviceDetailsActivity extends ToolbarActivity {

    public static final String EXTRA_DEVICE = "EXTRA_DEVICE";
    private static final String EXTRA_MAC = "EXTRA_MAC";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    AppPreferences session;

    PlumeFeatures featureFlags;

    CustomerApi customerApi;

    CustomerRepository customerRepository;

    PubNubClient cache;

    private String mac;
    private int position;
    private UserDevice device;
    private String[] channels;
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private CompositeDisposable lifetimeSubscriptions = new CompositeDisposable();
    private InputFocusController inputFocusController;

    private ImageView iconView;
    private EditText nameText;
    private TextView editButton;
    private TextView statusText;
    private TextView connectedToText;
    private TextView ipText;
    private TextView macText;
    private TextView freezeStatusText;
    private TextView freezeButton;
    private TextView speedTestButton;
    private View consumptionLayout;
    private ViewPager consumptionPager;

    public static void startForMac(Context context, String mac) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra(EXTRA_MAC, mac);
        context.startActivity(intent);
    }

    /**
     * The Intent for a device of the grid; the position comes back in the result.
     */
    public static Intent start(Activity activity, UserDevice device, int position) {
        Intent intent = new Intent(activity, DeviceDetailsActivity.class);
        intent.putExtra(EXTRA_DEVICE, Parcels.wrap(device));
        intent.putExtra(EXTRA_MAC, device.mac);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        removeToolbarElevation();

        mac = getIntent().getStringExtra(EXTRA_MAC);
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        channels = new String[] {session.getLocationId() + ".deviceAlerts"};

        iconView = (ImageView) findViewById(R.id.ImageView_deviceIcon);
        nameText = (EditText) findViewById(R.id.EditText_deviceName);
        editButton = (TextView) findViewById(R.id.TextView_editDeviceName);
        statusText = (TextView) findViewById(R.id.TextView_deviceStatus);
        connectedToText = (TextView) findViewById(R.id.TextView_connectedTo);
        ipText = (TextView) findViewById(R.id.TextView_deviceIp);
        macText = (TextView) findViewById(R.id.TextView_deviceMac);
        freezeStatusText = (TextView) findViewById(R.id.TextView_freezeStatus);
        freezeButton = (TextView) findViewById(R.id.TextView_freeze);
        speedTestButton = (TextView) findViewById(R.id.TextView_speedTest);
        consumptionLayout = findViewById(R.id.LinearLayout_consumption);
        consumptionPager = (ViewPager) findViewById(R.id.ViewPager_consumption);
        ((TabLayout) findViewById(R.id.TabLayout_consumption)).setupWithViewPager(consumptionPager);

        setupNameEditor();
        freezeButton.setOnClickListener(v -> openFreezeSheet());
        speedTestButton.setOnClickListener(v -> startSpeedTest());

        // A device handed over by the grid shows at once; the fresh copy follows.
        UserDevice passed = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DEVICE));
        if (passed != null) {
            showDevice(passed);
        }

        com.segment.analytics.Analytics.with(this).screen("Devices", "Device Details");
    }

    @Override
    protected void onResume() {
        super.onResume();
        cache.subscribe(channels);
        loadDevice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cache.unsubscribe(channels);
        subscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        lifetimeSubscriptions.clear();
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.device_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.device_options) {
            openOptionsSheet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadDevice() {
        subscriptions.add(customerRepository.getDevice(mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDevice, error -> {
                    if (error instanceof ConnectionException) {
                        Toast.makeText(this, R.string.step_event_no_internet_connection, Toast.LENGTH_SHORT).show();
                    } else {
                        DialogUtils.showApiErrorSnackbar(this, getRootLayout());
                    }
                }));
    }

    private void showDevice(UserDevice device) {
        this.device = device;
        updateResult();

        setToolbarTitle(device.getName());
        if (!nameText.isFocused()) {
            nameText.setText(device.getName());
        }
        boolean frozen = device.freeze != null && device.freeze.isFrozen();
        UiUtils2.loadDeviceIcon(iconView, device.icon != null ? device.icon : "unknown", device.ip,
                true, frozen, UiUtils2.IconSize.DETAILS);

        statusText.setText(device.connectionState == SummaryResponse.ConnectionState.CONNECTED
                ? R.string.online : R.string.offline);
        if (device.leafToRoot != null && !device.leafToRoot.isEmpty()) {
            connectedToText.setVisibility(View.VISIBLE);
            connectedToText.setText(getString(R.string.connected_to, device.leafToRoot.get(0).nickname));
        } else {
            connectedToText.setVisibility(View.GONE);
        }
        ipText.setText(getString(R.string.device_ip_address, device.ip != null ? device.ip : "-"));
        macText.setText(getString(R.string.device_mac_address, device.mac));

        showFreeze(device.freeze);

        // The speed test measures this phone, so it is offered on this phone's page only.
        speedTestButton.setVisibility(UserDevice.findMyDevice(Collections.singletonList(device)) != null
                ? View.VISIBLE : View.GONE);

        showConsumption(device);
    }

    private void showFreeze(Freeze freeze) {
        List<TimeTemplate> scheduled = TimeTemplate.getScheduledTemplates(freeze != null ? freeze.getTimeTemplates() : null);
        if (scheduled.isEmpty()) {
            freezeStatusText.setText(R.string.internet_not_frozen);
            freezeButton.setText(R.string.freeze_internet);
        } else if (freeze.suspended != null) {
            freezeStatusText.setText(R.string.unfrozen_until_end_of_day);
            freezeButton.setText(R.string.change_internet_freeze);
        } else {
            freezeStatusText.setText(TimeTemplate.getFrozenDisplaySchedule(freeze.getTimeTemplates(), this));
            freezeButton.setText(R.string.change_internet_freeze);
        }
    }

    private void showConsumption(UserDevice device) {
        if (device.bandwidth == null) {
            consumptionLayout.setVisibility(View.GONE);
            return;
        }
        consumptionLayout.setVisibility(View.VISIBLE);
        int page = consumptionPager.getCurrentItem();
        consumptionPager.setAdapter(new ConsumptionPagerAdapter(getSupportFragmentManager(),
                new String[] {getString(R.string.twenty_four_hrs), getString(R.string.seven_days), getString(R.string.thirty_days)},
                device.bandwidth));
        consumptionPager.setCurrentItem(page);
    }

    /**
     * With a freeze scheduled, the sheet offers to suspend or resume it and to clear it; without
     * one, the template sheet sets a new freeze.
     */
    private void openFreezeSheet() {
        if (device == null) return;

        List<TimeTemplate> scheduled = TimeTemplate.getScheduledTemplates(
                device.freeze != null ? device.freeze.getTimeTemplates() : null);
        if (!scheduled.isEmpty()) {
            SuspendFreezeBottomSheetFragment.newInstance(scheduled.get(0).getName(this), device.freeze.suspended != null)
                    .show(getSupportFragmentManager(), "SUSPEND_FREEZE_SHEET");
            return;
        }

        ArrayList<TimeTemplate> templates = device.freeze != null ? device.freeze.getTimeTemplates() : new Freeze().getTimeTemplates();
        FreezeBottomSheetFragment sheet = FreezeBottomSheetFragment.newInstance(templates, mac);
        lifetimeSubscriptions.add(sheet.freezeObservable().subscribe(freeze -> {
            device.freeze = freeze;
            showFreeze(freeze);
            updateResult();
            loadDevice();
        }, error -> Toast.makeText(this, R.string.freeze_failed, Toast.LENGTH_SHORT).show()));
        sheet.show(getSupportFragmentManager(), "FREEZE_SHEET");
    }

    /**
     * True suspends the freeze until the end of the day; false returns to the schedule.
     */
    @Subscribe
    public void onSuspendFreeze(FreezeBottomSheetFragment.FlagHolder event) {
        if (event.expanded) {
            TimeTemplate suspend = new TimeTemplate();
            suspend.id = TimeTemplate.TemplateType.SUSPEND;
            suspend.name = suspend.id.serializedName();
            suspend.enable = true;
            CustomerApiClient.freezeDevice(session.getUserId(), session.getLocationId(), mac, suspend,
                    new NetworkCallback<Freeze>() {
                        @Override
                        public void success(Freeze response) {
                            loadDevice();
                        }

                        @Override
                        public void apiError(ApiError error) {
                            showFreezeError();
                        }

                        @Override
                        public void failure(Throwable throwable) {
                            showFreezeError();
                        }
                    }, this);
        } else {
            CustomerApiClient.deleteTemplate(session.getUserId(), session.getLocationId(), mac,
                    TimeTemplate.TemplateType.SUSPEND, reloadCallback(), this);
        }
    }

    @Subscribe
    public void onClearFreeze(FreezeBottomSheetFragment.Placeholder event) {
        CustomerApiClient.deleteAllTemplate(session.getUserId(), session.getLocationId(), mac, reloadCallback(), this);
    }

    @Subscribe
    public void onDeviceAlertsUpdated(AlertIdsHolder event) {
        if (event.alertIds != null && event.alertIds.ids != null && event.alertIds.ids.contains(mac)) {
            loadDevice();
        }
    }

    private NetworkCallback<EmptyResponse> reloadCallback() {
        return new NetworkCallback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
                loadDevice();
            }

            @Override
            public void apiError(ApiError error) {
                showFreezeError();
            }

            @Override
            public void failure(Throwable throwable) {
                showFreezeError();
            }
        };
    }

    private void showFreezeError() {
        Toast.makeText(this, R.string.freeze_failed, Toast.LENGTH_SHORT).show();
    }

    private void startSpeedTest() {
        if (device == null) return;
        String podSn = device.leafToRoot != null && !device.leafToRoot.isEmpty() ? device.leafToRoot.get(0).id : null;
        DeviceSpeedTestActivity.start(this, device.getName(), device.icon, device.ip,
                featureFlags.getCurrentSsid(this), podSn, iconView);
    }

    private void openOptionsSheet() {
        if (device == null) return;

        DeviceDetailsBottomSheet sheet = DeviceDetailsBottomSheet.newInstance();
        sheet.setIds(device.personId, mac);
        subscriptions.add(sheet.observeEditName().subscribe(() -> {
            sheet.dismiss();
            inputFocusController.enableEditing(nameText, editButton);
        }));
        subscriptions.add(sheet.observeAssignDevice().subscribe(() -> {
            sheet.dismiss();
            openAssignSheet();
        }));
        subscriptions.add(sheet.observeUnassignCompleted().subscribe(() -> {
            sheet.dismiss();
            loadDevice();
        }));
        sheet.show(getSupportFragmentManager(), "DEVICE_OPTIONS_SHEET");
    }

    private void openAssignSheet() {
        AssignDeviceBottomSheet sheet = AssignDeviceBottomSheet.newInstance();
        subscriptions.add(sheet.observeSelection().subscribe(personId -> {
            sheet.dismiss();
            assignToPerson(personId);
        }));
        sheet.show(getSupportFragmentManager(), "ASSIGN_DEVICE_SHEET");
    }

    /**
     * Adds this device to the person's assigned devices, from the cached person.
     */
    private void assignToPerson(String personId) {
        lifetimeSubscriptions.add(customerRepository.getPersons(CustomerRepository.CachePolicy.CACHE_ONLY)
                .take(1)
                .flatMap(persons -> {
                    for (Person person : persons) {
                        if (person.id.equals(personId)) {
                            if (person.assignedDevices == null) {
                                person.assignedDevices = new ArrayList<>();
                            }
                            if (!person.assignedDevices.contains(mac)) {
                                person.assignedDevices.add(mac);
                            }
                            return customerRepository.editPerson(personId, person);
                        }
                    }
                    return io.reactivex.Observable.<Person>empty();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(person -> loadDevice(),
                        error -> DialogUtils.showApiErrorSnackbar(this, getRootLayout())));
    }

    private void setupNameEditor() {
        inputFocusController = new InputFocusController(this);
        inputFocusController.setRootView(findViewById(R.id.TextView_editingHint));
        inputFocusController.disableEditing(nameText, editButton);

        editButton.setOnClickListener(v -> inputFocusController.enableEditing(nameText, editButton));
        nameText.setOnEditorActionListener((v, actionId, e) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String nickname = nameText.getText().toString().trim();
                if (device != null && !nickname.isEmpty() && !nickname.equals(device.getName())) {
                    saveNickname(nickname);
                } else if (device != null) {
                    nameText.setText(device.getName());
                }
                inputFocusController.disableEditing(nameText, editButton);
                return true;
            }
            return false;
        });
    }

    private void saveNickname(String nickname) {
        lifetimeSubscriptions.add(customerApi.putDevice(session.getUserId(), mac, new PutDeviceRequest(nickname))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    device.nickname = nickname;
                    setToolbarTitle(nickname);
                    updateResult();
                    com.segment.analytics.Analytics.with(this).track("Device - Nickname Changed");
                }, error -> {
                    nameText.setText(device.getName());
                    Toast.makeText(this, error instanceof ConnectionException
                            ? R.string.step_event_no_internet_connection : R.string.device_rename_failed, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * The grid started this screen for a result: it gets the device as now shown and its
     * position.
     */
    private void updateResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_DEVICE, Parcels.wrap(device));
        data.putExtra(EXTRA_POSITION, position);
        setResult(RESULT_OK, data);
    }

    /**
     * Download and upload use over the last day, week and month.
     */
    private static class ConsumptionPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] titles;
        private final com.zenlafen.onBoarding.network.model.Bandwidth bandwidth;

        ConsumptionPagerAdapter(FragmentManager manager, String[] titles, com.zenlafen.onBoarding.network.model.Bandwidth bandwidth) {
            super(manager);
            this.titles = titles;
            this.bandwidth = bandwidth;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return DeviceConsumptionFragment.newInstance(titles[0], bandwidth.daily);
                case 1: return DeviceConsumptionFragment.newInstance(titles[1], bandwidth.weekly);
                default: return DeviceConsumptionFragment.newInstance(titles[2], bandwidth.monthly);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
