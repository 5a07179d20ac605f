/*
 * Shows a bottom sheet for one location with its name, its membership status loaded from the
 * cloud, and actions to rename or delete it. The location and its name arrive through fragment
 * arguments. The three dependency fields are filled by injection in onCreateView, and a
 * MembershipPresenterImpl built right after does the loading and deletion, calling back through
 * the MembershipView methods. A shimmer placeholder runs from creation until the first result or
 * API or connection error. Each onResume starts a fresh load and each onPause cancels whatever is
 * in flight.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.fragments.ConfirmDialogFragment;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.view.MembershipAnimationView;
import io.supercharge.shimmerlayout.ShimmerLayout;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Location;

public class LocationMembershipSheet extends BottomSheetDialogFragment implements MembershipContract.MembershipView {

    private AccountActivity accountActivity;
    private Location location;
    private String locationName;
    private ConfirmDialogFragment deleteDialog;
    private TextView statusText;
    private TextView effectiveDateText;
    private TextView locationNameText;
    private MembershipAnimationView animationView;
    private ShimmerLayout shimmerLayout;

    // Set by LocationMembershipSheetInjector.
    CustomerRepository customerRepository;
    CustomerApi customerApi;
    AppPreferences session;
    private MembershipPresenterImpl presenter;

    /**
     * The location travels as a Parceler-wrapped Parcelable, which onCreateView unwraps; both keys
     * must match the ones read there.
     */
    public static LocationMembershipSheet newInstance(String locationName, Location location) {
        LocationMembershipSheet locationMembershipSheet = new LocationMembershipSheet();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_LOCATION_NAME", locationName);
        bundle.putParcelable("EXTRA_LOCATION", org.parceler.Parcels.wrap(location));
        locationMembershipSheet.setArguments(bundle);
        return locationMembershipSheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rename and deletion both call back into this activity, so a sheet hosted by any other
        // activity leaves it null.
        if (context instanceof AccountActivity) {
            accountActivity = (AccountActivity) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Runs once the sheet is laid out, so getHeight is the real content height; using it as
        // the peek height and expanding opens the whole sheet at once instead of a partly
        // collapsed one.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.zendesk.sdk.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getHeight());
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final Bundle args = getArguments();
        location = (Location) org.parceler.Parcels.unwrap(args.getParcelable("EXTRA_LOCATION"));
        locationName = args.getString("EXTRA_LOCATION_NAME");

        // Injection follows inflation and must run before the presenter is built and before the
        // session check below, since both read the injected fields.
        View view = inflater.inflate(R.layout.membership_status_bottom_sheet, container, false);
        ((PlumeApplication) getActivity().getApplication()).getAppComponent().inject(this);

        locationNameText = (TextView) view.findViewById(R.id.locationName);
        locationNameText.setText(locationName);

        effectiveDateText = (TextView) view.findViewById(R.id.TextView_membership_account_effectiveData);
        statusText = (TextView) view.findViewById(R.id.TextView_membership_account_status);
        animationView = (MembershipAnimationView) view.findViewById(R.id.membership_animation);

        shimmerLayout = (ShimmerLayout) view.findViewById(R.id.shimmer_layout);
        // Stays on until hideShimmer is called by a result, by hideMembershipInfo or by an API or
        // connection error.
        shimmerLayout.startShimmerAnimation();

        presenter = new MembershipPresenterImpl(this, customerRepository, customerApi,
                getString(R.string.effective_date_format), location.getId());

        view.findViewById(R.id.renameLocation)
                .setOnClickListener(this::onRenameClick);

        // The delete action is removed when the location id equals the session's access token;
        // every other location gets the confirm-then-delete flow.
        if (location.getId().equals(session.getAccessToken())) {
            view.findViewById(R.id.deleteLocation).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.deleteLocation)
                    .setOnClickListener(this::onDeleteClick);
        }
        return view;
    }

    /**
     * Updates both the field and the label, so a later rename starts from this name; it needs
     * onCreateView to have run first, since locationNameText is set there.
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
        locationNameText.setText(locationName);
    }

    private void onRenameClick(View view) {
        // Starts the edit screen from the host activity with the current name and id, under
        // request code 12349.
        LocationActivity.startForEdit(accountActivity, locationName,
                location.getId(), getString(R.string.rename_location_title),
                12349);
    }

    private void onDeleteClick(View view) {
        deleteDialog = ConfirmDialogFragment.newInstance(getString(R.string.delete_this_location_title),
                getString(R.string.delete_this_location_msg), R.string.delete,
                R.string.cancel);
        deleteDialog.setPositiveTextColor(R.color.colorNegativeRed);
        deleteDialog.setListener(new ConfirmDialogFragment.ButtonListener() {
            @Override
            public void onPositive() {
                // The dialog is not dismissed here: it stays up until onLocationDeleted closes it,
                // and on a delete error it remains open.
                presenter.deleteLocation(session.getUserId(), location.getId());
            }

            @Override
            public void onNegative() {
                deleteDialog.dismiss();
            }

            @Override
            public void onNeutral() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show(getChildFragmentManager(), "delete location");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animationView != null) {
            animationView.pauseAnimations();
        }

        // Disposes any load or delete in flight; onResume then builds new subscriptions, since a
        // disposed set cannot be reused.
        presenter.onCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animationView != null) {
            animationView.resumeAnimations();
        }

        // Creates a new subscription set and fetches the membership again each time the sheet
        // becomes visible.
        presenter.onConfirm();
    }

    @Override
    public void hideMembershipInfo() {
        effectiveDateText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        hideShimmer();
    }

    @Override
    public void showMembership(String effectiveDate, String expireDate) {
        // A cached status may have hidden these before the cloud's answer came.
        showMembershipInfo();
        effectiveDateText.setText(String.format(getString(R.string.membership_account_effective_date), effectiveDate));
        statusText.setText(String.format(getString(R.string.membership_account_status), expireDate));
        hideShimmer();
    }

    @Override
    public void showLifetimeMembership(String effectiveDate) {
        showMembershipInfo();
        effectiveDateText.setText(String.format(getString(R.string.membership_account_effective_date), effectiveDate));
        statusText.setText(getString(R.string.membership_lifetime_account_status));
        hideShimmer();
    }

    private void showMembershipInfo() {
        effectiveDateText.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    private void hideShimmer() {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Asks the host activity to reload, then closes the confirm dialog before closing the sheet
     * itself.
     */
    @Override
    public void onLocationDeleted() {
        accountActivity.reload();
        deleteDialog.dismiss();
        this.dismiss();
    }

    /**
     * Load and delete errors stop the shimmer.
     */
    @Override
    public void onConnectionError() {
        hideShimmer();
    }

    /**
     * Handled the same way as a connection error: only the placeholder is removed, and the status
     * lines keep their last state.
     */
    @Override
    public void onApiError() {
        hideShimmer();
    }
}
