/*
 * Inflates a panel that shows the stored Wi-Fi name and password, and wires its copy button. Every
 * constructor runs initViews, which injects the AppPreferences field, then fills the two text
 * views, then sets the click handler. The button checks the shared auto-IP flag on each press:
 * when it is set, the button sends the broadcast, and otherwise it copies the password.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.util.ClipboardUtil;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

/**
 * Shows the home Wi-Fi name and password with a copy button. While the auto-IP setting is shared,
 * the button sends the auto-IP broadcast instead of copying.
 */
public class CopyWifiPasswordView extends LinearLayout {

    /**
     * Set by the inject call in initViews and null before it.
     */
    AppPreferences settings;

    public CopyWifiPasswordView(Context context) {
        super(context);
        initViews();
    }

    public CopyWifiPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CopyWifiPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Injection must come first, because the text views below read from settings.
        PlumeApplication.getInstance().getAppComponent().inject(this);

        LayoutInflater.from(getContext()).inflate(R.layout.view_copy_wifi_password, this, true);
        ((TextView) findViewById(R.id.TextView_networkName)).setText(settings.getWifiSsid());
        ((TextView) findViewById(R.id.TextView_wifiPassword)).setText(AppPrefs.getWifiPassword());

        // The password is read again from AppPrefs on each press rather than taken from the text
        // view, so the copy uses the value stored at that moment.
        findViewById(R.id.Button_copyPassword).setOnClickListener(v -> {
            if (settings.isAutoIpShared()) {
                settings.sendAutoIpBroadcast(getContext());
            } else {
                ClipboardUtil.copyToClipboard(AppPrefs.getWifiPassword());
            }
        });
    }
}
