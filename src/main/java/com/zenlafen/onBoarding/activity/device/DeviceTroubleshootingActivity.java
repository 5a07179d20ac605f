/*
 * Shows a troubleshooting screen for a device alert card passed in the launching Intent. It
 * renders the device name, icon, pod name and how long the alert has been active, then plays a
 * chained animation that ends in a poor-connection styling. createIntent packs the card and logs a
 * screen view, and onCreate unpacks the same "EXTRA_ALERT_CARD" extra, so both must use that key.
 * Two actions are offered: opening a web page to buy a pod, or returning the card with RESULT_OK
 * and finishing when the user marks performance acceptable. In the animation, the device card and
 * pod scale in together, the add-pod label scales in after the pod ends, then slideDeviceCards
 * moves the two cards in opposite directions, and applyPoorConnectionStyle recolors them when the
 * pod's slide ends.
 */
package com.zenlafen.onBoarding.activity.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.alert.DeviceAlertCard;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.prefs.DensityUtil;

import org.parceler.Parcels;

public class DeviceTroubleshootingActivity extends ToolbarActivity {

    private static final String TAG = DeviceTroubleshootingActivity.class.getCanonicalName();

    /**
     * Creates the Intent for this screen and logs the troubleshooting event. The screen returns
     * the alert card as its result when the performance is marked acceptable.
     */
    public static Intent createIntent(Context context, DeviceAlertCard deviceAlertCard) {
        Intent intent = new Intent(context, DeviceTroubleshootingActivity.class);
        // Wrapped with Parceler so the model can travel in the Intent; onCreate reads it back with
        // Parcels.unwrap under the same key.
        intent.putExtra("EXTRA_ALERT_CARD", Parcels.wrap(deviceAlertCard));
        // The screen event is sent when the Intent is built rather than when the activity opens,
        // so it is logged even if the caller never starts the Intent.
        com.segment.analytics.Analytics.with(context).screen("Troubleshooting", "Troubleshooting for Poor Device Connection");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeUpEnabled(true);

        // Get data.
        final DeviceAlertCard deviceAlertCard = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_ALERT_CARD"));

        // Render data.
        final TextView deviceNameView = (TextView) findViewById(R.id.TextView_device);
        deviceNameView.setText(deviceAlertCard.deviceName);

        // Add the relative time the alert has been active on this device card.
        TextView ongoingView = (TextView) findViewById(R.id.TextView_ongoingSince);
        // The time shown is when the alert last changed, taken as epoch milliseconds and formatted
        // relative to now by TimeUtils.
        ongoingView.setText(TimeUtils.formatRelativeTime(deviceAlertCard.alert.alertChangedAt.getTime(), false));
        final ImageView deviceIconView = (ImageView) findViewById(R.id.ImageView_device);
        UiUtils2.loadDeviceIcon(deviceIconView, deviceAlertCard.deviceIcon,
                null, true, false, UiUtils2.IconSize.DASHBOARD);

        // Buy a pod click.
        findViewById(R.id.TextView_buyPod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL comes from the buy_pod_url string resource filled with the user id, the
                // location id, the fixed value "Gamma" and the auth token, then passed through
                // ServerUrl.resolve before it opens in WebActivity.
                WebActivity.start(DeviceTroubleshootingActivity.this,
                        getString(com.zendesk.sdk.R.string.app_name),
                        com.zenlafen.onBoarding.network.ServerUrl.resolve(getResources().getString(R.string.buy_pod_url,
                                AppPrefs.getUserId(), AppPrefs.getLocationId(), "Gamma", AppPrefs.getAuthToken())));

                com.segment.analytics.Analytics.with(DeviceTroubleshootingActivity.this).track("Support - Buy a Pod");
            }
        });

        // Performance acceptable click.
        findViewById(R.id.TextView_performanceAcceptable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives the same card back under the EXTRA_ALERT_CARD key, together
                // with RESULT_OK.
                Intent i = new Intent();
                i.putExtra("EXTRA_ALERT_CARD", Parcels.wrap(deviceAlertCard));
                setResult(RESULT_OK, i);
                com.segment.analytics.Analytics.with(DeviceTroubleshootingActivity.this).track("Performance acceptable tapped");
                finish();
            }
        });

        // Add Pod animation staggered.
        final TextView addPodView = (TextView) findViewById(R.id.TextView_addPod);
        final TextView podView = (TextView) findViewById(R.id.TextView_pod);
        final View deviceLayout = findViewById(R.id.RelativeLayout_device);

        podView.setText(deviceAlertCard.podName);

        // The target scale is 1; how much the card visibly grows depends on the starting scale set
        // in the layout. OvershootInterpolator makes it briefly pass 1 before settling.
        deviceLayout.animate().scaleY(1).scaleX(1)
                .setStartDelay(getResources().getInteger(R.integer.anim_normal_duration))
                .setDuration(getResources().getInteger(R.integer.anim_twice_normal_duration))
                .setInterpolator(new OvershootInterpolator());

        // Only the pod's listener drives the chain. The device card uses the same delay and
        // duration, so both finish together.
        podView.animate().scaleY(1).scaleX(1)
                .setStartDelay(getResources().getInteger(R.integer.anim_normal_duration))
                .setDuration(getResources().getInteger(R.integer.anim_twice_normal_duration))
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Each stage waits for the previous one to end plus its own start delay,
                        // so the add-pod label begins one normal duration after the pod finishes.
                        addPodView.animate().scaleY(1).scaleX(1)
                                .setStartDelay(getResources().getInteger(R.integer.anim_normal_duration))
                                .setDuration(getResources().getInteger(R.integer.anim_twice_normal_duration))
                                .setInterpolator(new OvershootInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The slide starts only after the add-pod label's
                                        // animation has ended.
                                        slideDeviceCards(deviceLayout, podView,
                                                deviceNameView, deviceIconView);
                                    }
                                });
                    }
                });

    }

    /**
     * Moves the top card by device_ts_translateX dp converted to pixels and the bottom card by the
     * same amount negated, so they slide in opposite directions over one normal duration.
     */
    private void slideDeviceCards(final View topDevice, final TextView bottomDevice,
                                  final TextView topDeviceTitle, final ImageView topDeviceIcon) {
        topDevice.animate()
                .translationXBy(DensityUtil.dpToPx(
                        getResources().getInteger(R.integer.device_ts_translateX)))
                .setInterpolator(new LinearInterpolator())
                .setDuration(getResources().getInteger(R.integer.anim_normal_duration))
                .setListener(null);

        bottomDevice.animate()
                .translationXBy(-DensityUtil.dpToPx(
                        getResources().getInteger(R.integer.device_ts_translateX)))
                .setInterpolator(new LinearInterpolator())
                .setDuration(getResources().getInteger(R.integer.anim_normal_duration))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes this listener so later animations on the pod view do not trigger
                        // the styling again.
                        bottomDevice.animate().setListener(null);
                        applyPoorConnectionStyle(bottomDevice, topDeviceTitle, topDeviceIcon);
                    }
                });

    }

    /**
     * Here the bottom title is the pod view and the top title and icon belong to the device, as
     * passed from slideDeviceCards. Both titles and the icon tint switch to dark purple, and the
     * halo image is replaced with the device halo drawable.
     */
    private void applyPoorConnectionStyle(final TextView bottomDeviceTitle, final TextView topDeviceTitle,
                                          final ImageView topDeviceIcon) {
        // Switch to the poor connection colors.
        bottomDeviceTitle.setTextColor(
                ContextCompat.getColor(this, R.color.colorPurpleDark));
        topDeviceTitle.setTextColor(
                ContextCompat.getColor(this, R.color.colorPurpleDark));
        // Zero resource ids leave the left, top and right positions empty, so the poor-connection
        // pod drawable appears only below the text.
        bottomDeviceTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                R.drawable.poor_conx_pod);
        Drawable deviceIcon = topDeviceIcon.getDrawable();
        DrawableCompat.setTint(deviceIcon,
                ContextCompat.getColor(this, R.color.colorPurpleDark));

        ImageView halo = (ImageView) findViewById(R.id.ImageView_halo);
        halo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.device_halo));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_troubleshooting;
    }
}
