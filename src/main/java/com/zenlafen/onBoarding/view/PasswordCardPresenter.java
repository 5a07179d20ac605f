/*
 * Fills a card layout with one Wi-Fi password and its access zone, and turns user actions on the
 * card into EventBus events and analytics tracks. bindViews must run first to look up the child
 * views. bind then sets the text and wires share, long-press copy and tap-for-devices. It shows an
 * expiry line for guest and internet-only zones, then calls setupOverflowMenu, whose styling and
 * menu depend on whether the password is enabled. Enable and disable actions change the Password
 * object in place. The nested event classes carry the affected password, and for some events the
 * zone, to any EventBus subscriber.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.util.ClipboardUtil;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

public class PasswordCardPresenter {

    private Context context;
    private TextView passwordText;
    private TextView devicesText;
    private RelativeLayout container;
    private ImageView shareButton;
    private ImageView overflowButton;
    private TextView autoDeleteText;

    public PasswordCardPresenter(Context context) {
        this.context = context;
    }

    /**
     * bind, setContainerVisibility and setupOverflowMenu all use these fields, so this must run
     * before any of them; each cast assumes the matching view type in the layout.
     */
    public void bindViews(View view) {
        container = (RelativeLayout) view.findViewById(R.id.RelativeLayout_password);
        passwordText = (TextView) view.findViewById(R.id.TextView_password);
        devicesText = (TextView) view.findViewById(R.id.TextView_devicesOnline);
        autoDeleteText = (TextView) view.findViewById(R.id.TextView_autoDelete);
        overflowButton = (ImageView) view.findViewById(R.id.ImageView_overflow);
        shareButton = (ImageView) view.findViewById(R.id.ImageView_share);
    }

    public void bind(Password password, AccessZone zone) {

        passwordText.setText(password.encryptionKey);

        // Each bind replaces these listeners. The lambdas capture this call's password and zone,
        // so rebinding a reused card points them at the new data.
        shareButton.setOnClickListener(v -> {
            EventBus.post(new ShareEvent(password));
            com.segment.analytics.Analytics.with(context).track("Homepass - PW Share");
        });

        container.setOnLongClickListener(v -> {
            copyPassword(container, password);
            return true;
        });

        // A tap does nothing when the password has no devices. devices must be non-null here,
        // because isEmpty is called on it directly.
        container.setOnClickListener(v -> {
            if (!password.devices.isEmpty()) {
                EventBus.post(new DevicesEvent(password));
                com.segment.analytics.Analytics.with(context).track("Homepass - PW Devices");
            }
        });

        // The expiry line is shown here for guest and internet-only zones, but setupOverflowMenu
        // runs afterwards and hides it again for disabled passwords.
        if (zone.type == AccessZone.Type.GUEST || zone.type == AccessZone.Type.INTERNET_ONLY) {
            autoDeleteText.setVisibility(View.VISIBLE);
            autoDeleteText.setText(context.getString(R.string.expires_x, TimeUtils.describeDate(context, password.expiresAt)));
        } else {
            autoDeleteText.setVisibility(View.GONE);
        }

        setupOverflowMenu(password, zone);
    }

    private void copyPassword(View anchorView, Password password) {

        ClipboardUtil.copyToClipboard(password.encryptionKey, false);

        // The snackbar is anchored on the card container and finds its parent by walking up from
        // there.
        Snackbar snackbar = Snackbar.make(anchorView, R.string.password_copied, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        int color = ContextCompat.getColor(context, R.color.colorCornflowerBlue);
        sbView.setBackgroundColor(color);
        snackbar.show();
    }

    /**
     * A null key list counts as zero. A home zone with null keys or one key therefore gets the
     * last-home-password menu.
     */
    public int getKeyCount(AccessZone zone) {
        return zone.keys == null ? 0 : zone.keys.size();
    }

    /**
     * Requires bindViews to have run, since container is only assigned there.
     */
    public void setContainerVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    private void setupOverflowMenu(Password password, AccessZone zone) {
        // A new PopupMenu is built on each bind. The overflow button's listener is replaced below,
        // so only the latest menu ever opens.
        PopupMenu popupMenu = new PopupMenu(context, overflowButton, Gravity.END);
        MenuInflater inflater = popupMenu.getMenuInflater();

        if (password.enable) {
            // One home key gives last_home_password and two keys give enabled_password; other zone
            // types always get enabled_password when enabled.
            if (zone.type == AccessZone.Type.HOME && getKeyCount(zone) < 2)
                inflater.inflate(R.menu.last_home_password, popupMenu.getMenu());
            else
                inflater.inflate(R.menu.enabled_password, popupMenu.getMenu());

            passwordText.setAlpha(1);

            // Formats the device count into the string resource, for example 3 devices gives that
            // resource with 3 filled in.
            String deviceCount = context.getString(R.string.in_use_by_x_devices, password.getDeviceCount());
            devicesText.setText(deviceCount);
            devicesText.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));

            shareButton.setAlpha(1.0f);
            shareButton.setEnabled(true);
        } else {
            inflater.inflate(R.menu.disabled_password, popupMenu.getMenu());

            // Disabled passwords are dimmed to 40% opacity, and the share button is also disabled
            // so it cannot post a ShareEvent.
            passwordText.setAlpha(0.4f);

            devicesText.setText(context.getString(R.string.disabled));
            devicesText.setTextColor(ContextCompat.getColor(context, R.color.colorNegativeRed));

            shareButton.setAlpha(0.4f);
            shareButton.setEnabled(false);

            // This hides the expiry line that bind may have just shown.
            autoDeleteText.setVisibility(View.GONE);
        }

        // Respond to popup menu item clicks
        popupMenu.setOnMenuItemClickListener(item -> {
            // Every click is first tracked as a generic action with the zone type. The matched
            // case then tracks its own event with the same properties, and an unknown id still
            // records the generic event and returns false.
            Properties analyticsEvent = new Properties();
            analyticsEvent.putValue("Access zone type", zone.type.name());
            com.segment.analytics.Analytics.with(context).track("Homepass - PW Action Home", analyticsEvent);

            switch (item.getItemId()) {
                case R.id.copy:
                    copyPassword(container, password);
                    com.segment.analytics.Analytics.with(context).track("Homepass - PW Copy", analyticsEvent);
                    return true;

                case R.id.edit:
                    EventBus.post(new EditEvent(zone, password));
                    com.segment.analytics.Analytics.with(context).track("Homepass - PW Edit", analyticsEvent);
                    return true;

                case R.id.disable:
                    // Disable changes the shared Password object but does not rebind, so the card
                    // keeps its enabled look until bind runs again.
                    password.enable = false;
                    EventBus.post(new DisableEvent(password));
                    com.segment.analytics.Analytics.with(context).track("Homepass - PW Disable", analyticsEvent);
                    return true;

                case R.id.enable:
                    // Enable clears expiresAt and rebinds at once, which rebuilds the menu and
                    // restores full opacity and the device count.
                    password.enable = true;
                    password.expiresAt = null;
                    EventBus.post(new EnableEvent(password));
                    bind(password, zone);
                    com.segment.analytics.Analytics.with(context).track("Homepass - PW Enable", analyticsEvent);
                    return true;

                case R.id.delete:
                    // Guest deletions carry the zone as well; every other zone type sends only the
                    // password.
                    if (zone.type == AccessZone.Type.GUEST) {
                        EventBus.post(new GuestDeleteEvent(zone, password));
                    } else {
                        EventBus.post(new DeleteEvent(password));
                    }

                    com.segment.analytics.Analytics.with(context).track("Homepass - PW Delete", analyticsEvent);
                    return true;
            }
            return false;
        });

        overflowButton.setOnClickListener(v -> {
            popupMenu.show();
        });
    }

    /**
     * EditEvent and DeleteEvent are inner classes, so each instance holds a reference to the
     * presenter that created it; the other events are static nested classes.
     */
    public class EditEvent {
        public AccessZone zone;
        public Password password;

        EditEvent(AccessZone zone, Password password) {
            this.password = password;
            this.zone = zone;
        }
    }

    public class DeleteEvent {
        public Password password;

        DeleteEvent(Password password) {
            this.password = password;
        }
    }

    public static class DevicesEvent {
        public Password password;

        DevicesEvent(Password password) {
            this.password = password;
        }
    }

    public static class ShareEvent {
        public Password password;

        ShareEvent(Password password) {
            this.password = password;
        }
    }

    public static class EnableEvent {
        public Password password;

        EnableEvent(Password password) {
            this.password = password;
        }
    }

    public static class DisableEvent {
        public Password password;

        DisableEvent(Password password) {
            this.password = password;
        }
    }

    /**
     * This is the only event class whose constructor is public; the others can only be built from
     * this package.
     */
    public static class GuestDeleteEvent {
        public AccessZone zone;
        public Password password;

        public GuestDeleteEvent(AccessZone zone, Password password) {
            this.zone = zone;
            this.password = password;
        }
    }

}
