/*
 * Shows a screen for creating a person profile: a two-page pager picks a man or woman avatar, a
 * text field holds the nickname, and a list lets devices be assigned. The activity is the view for
 * CreatePersonPresenterImpl. It forwards name edits and the Done action to the presenter. The
 * presenter calls back with cached devices and persons, the name validation state, or a request to
 * close. The chosen avatar id flows through the selectedGender subject to the device adapter
 * whenever the page changes, and data loading runs from onResume until onPause.
 */
package com.zenlafen.onBoarding.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlafen.onBoarding.adapter.AssignDeviceAdapter;
import com.zenlafen.onBoarding.adapter.FragmentListAdapter;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class CreatePersonActivity extends ToolbarActivity implements CreatePersonContract.CreatePersonView {

    /**
     * Filled in by the members injector; it must be set before onCreate builds the presenter,
     * which takes it as its data source.
     */
    CustomerRepository repository;

    /**
     * Intent key under which start puts the wrapped UserDevice; onCreate reads it back only when
     * the extra is present.
     */
    private static final String EXTRA_USERDEVICE = "EXTRA_USERDEVICE";
    private CreatePersonPresenterImpl presenter;

    private AssignDeviceAdapter deviceAdapter;
    private EditText nameField;
    private TextView nameHint;
    private ViewPager slidesPager;
    private FragmentListAdapter profileSlidesAdapter;
    private Toolbar toolbar;
    private MenuItem doneItem;
    private RecyclerView deviceList;
    /**
     * Carries the current avatar id to the device adapter; a PublishSubject keeps no value, so a
     * listener sees only ids emitted after it attaches.
     */
    private io.reactivex.subjects.PublishSubject<String> selectedGender = io.reactivex.subjects.PublishSubject.create();

    /**
     * Optional device handed in through start; it stays null when the caller passed none and is
     * given to the adapter either way.
     */
    private UserDevice selectedDevice;

    /**
     * Opens this screen for a result with request code 10901; a null device just leaves the extra
     * out of the intent.
     */
    public static void start(Activity context, UserDevice device) {
        Intent starter = new Intent(context, CreatePersonActivity.class);

        if (device != null) {
            starter.putExtra(EXTRA_USERDEVICE, Parcels.wrap(device));
        }

        context.startActivityForResult(starter, 10901);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        removeToolbarElevation();
        presenter = new CreatePersonPresenterImpl(this, repository);

        if (getIntent().hasExtra(EXTRA_USERDEVICE)) {
            selectedDevice = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_USERDEVICE));
        }

        setupProfileSlides();

        deviceList = (RecyclerView) findViewById(R.id.assignDeviceList);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setNestedScrollingEnabled(false);
        deviceList.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                        .drawable(R.drawable.line_divider)
                        .colorResId(R.color.grid_divider)
                        .build()
        );

        nameHint = (TextView) findViewById(R.id.personNameHint);
        nameField = (EditText) findViewById(R.id.personName);

        // RxTextView.textChanges emits the field's current text on subscription, so an empty field
        // triggers the empty-name state at once; the showValidName call right after puts the hint
        // back to its neutral look.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(nameField).subscribe(event -> {
            presenter.validateName(event.toString());
        });
        showValidName();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.icon_close_red);
        //add back button to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        deviceAdapter = new AssignDeviceAdapter(this, selectedDevice);
        deviceAdapter.observeImageId(selectedGender.hide());
        deviceList.setAdapter(deviceAdapter);

        // Sent only after the adapter has the stream, so the default man avatar reaches it; this
        // matches the pager starting on page 0.
        selectedGender.onNext(ProfilePreviewFragment.ProfileImageId.PROFILLE_MAN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fresh load of cached devices and persons, and the matching onPause
        // disposes it.
        presenter.onConfirm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onCancel();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.create_person, menu);
        // Kept so showEmptyName and showValidName can swap the check icon; it stays null until the
        // menu exists, which is why those methods test it.
        doneItem = menu.findItem(R.id.menu_done);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveProfile();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returning true marks every item as handled, including ones that match neither branch.
        return true;
    }

    private void setupProfileSlides() {
        slidesPager = (ViewPager) findViewById(R.id.profileSlides);

        List<Fragment> fragments = createProfileFragments();

        profileSlidesAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);

        slidesPager.setClipToPadding(false);
        // Fades pages by their distance from the centre: at position 0.4 alpha is 1 - 0.4 * 1.25 =
        // 0.5, and at or beyond ±0.8 the page is hidden, the same value the formula reaches at
        // 0.8.
        slidesPager.setPageTransformer(false, (view, position) -> {
            if (position <= -0.8f || position >= 0.8f) {
                view.setAlpha(0.0f);
            } else if( position == 0f ) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(1.0f - Math.abs(position) * 1.25f);
            }
        });

        slidesPager.setAdapter(profileSlidesAdapter);
        slidesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //empty
            }

            // Page 0 maps to the man avatar and any other page to the woman avatar; notifying the
            // adapter redraws its rows with the new image.
            @Override public void onPageSelected(int position) {
                if ( position == 0 ) {
                    selectedGender.onNext(ProfilePreviewFragment.ProfileImageId.PROFILLE_MAN);
                } else {
                    selectedGender.onNext(ProfilePreviewFragment.ProfileImageId.PROFILLE_WOMAN);
                }
                deviceAdapter.notifyDataSetChanged();
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.PageIndicatorView_slides);
        pageIndicatorView.setViewPager(slidesPager);
    }

    /**
     * The order here fixes what each page index means in onPageSelected and saveProfile: index 0
     * is man, index 1 is woman.
     */
    private List<Fragment> createProfileFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(ProfilePreviewFragment.newInstance(ProfilePreviewFragment.ProfileImageId.PROFILLE_MAN));
        list.add(ProfilePreviewFragment.newInstance(ProfilePreviewFragment.ProfileImageId.PROFILLE_WOMAN));
        return list;
    }

    private void saveProfile() {
        String name = nameField.getText().toString();
        List<String> deviceList = deviceAdapter.getSelectedMacs();
        // Uses the same index-to-avatar rule as onPageSelected, but reads the pager directly so it
        // holds even if no page change was ever emitted.
        String imageId = slidesPager.getCurrentItem() == 0 ? ProfilePreviewFragment.ProfileImageId.PROFILLE_MAN : ProfilePreviewFragment.ProfileImageId.PROFILLE_WOMAN;
        presenter.createPerson(name, imageId, deviceList);
    }

    @Override
    public void showDevices(Pair<List<UserDevice>, List<Person>> devicesAndPersons) {
        // The pair's first item is the device list and its second the person list, in the order
        // the presenter zips them.
        deviceAdapter.setData(devicesAndPersons.first, devicesAndPersons.second);
    }

    @Override
    public void showEmptyName() {
        nameHint.setText(getString(R.string.person_name_cannot_be_empty));
        nameHint.setTextColor(ContextCompat.getColor(this, R.color.colorNegativeRed));
        if (doneItem != null) {
            doneItem.setIcon(R.drawable.onboarding_check_grey);
        }
    }

    @Override
    public void showValidName() {
        nameHint.setText(getString(R.string.person_name));
        nameHint.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        if (doneItem != null) {
            doneItem.setIcon(R.drawable.onboarding_check);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_person;
    }
}
