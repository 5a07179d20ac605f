/*
 * A home-screen header that shows which Wi-Fi network the phone is on, shows a line view when the
 * stored network matches or a connection is reported, and offers a one-time tooltip. init injects
 * the preferences and Wi-Fi helper, inflates the layout, wires two click handlers that post events
 * on EventBus, sets the first text through updateConnection(false), fades the view in and
 * schedules the tooltip. The tooltip runs only on API levels above KitKat and only until AppPrefs
 * records it as seen, which both tapping the view and finishing the tooltip animation do.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.api.NetworkHelper;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.skyfishjy.library.RippleBackground;

import javax.inject.Inject;

public class HomeNetworkView extends RelativeLayout {

    @Inject AppPreferences settings;
    @Inject PlumeFeatures wifiHelper;

    private TextView connectedTextView;
    private View lineView;
    private RippleBackground tooltipRipple;
    private ImageView tooltipBackground;
    private TextView tooltipText;
    private RelativeLayout tooltipContainer;

    public HomeNetworkView(Context context) {
        super(context);
        init();
    }

    public HomeNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ((PlumeApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        // Injection has already run, but in the layout editor nothing is inflated, so every view
        // field stays null and no listener, animation or timer is set up.
        if (isInEditMode()) {
            return;
        }

        View v = LayoutInflater.from(getContext()).inflate(R.layout.home_network_view, this, true);

        connectedTextView = (TextView) v.findViewById(R.id.connectedTo_TextView);
        // Tapping the view marks the tooltip as seen, which also stops a pending tooltip from
        // appearing when its timer fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.setSeenTooltipOrTopology();
                    EventBus.post(new HomeNetworkView.ConnectedClickEvent());
                }
            });
        }
        lineView = v.findViewById(R.id.line_View);
        tooltipRipple = (RippleBackground)v.findViewById(R.id.ripple_tooltip);
        tooltipBackground = (ImageView)v.findViewById(R.id.tooltip_back);
        tooltipText = (TextView)v.findViewById(R.id.tooltip_text);
        tooltipContainer = (RelativeLayout)v.findViewById(R.id.tooltip_container);

        ImageView thisDevice = (ImageView) v.findViewById(R.id.thisDevice_ImageView);
        if(settings.isSamsungEnabled()) {
            thisDevice.setImageResource(R.drawable.gfx_ob_setup_complete_device_this);
        }
        thisDevice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new ThisDeviceClickEvent());
            }
        });

        // Starts in the not-connected state, so the text comes from the current SSID or Wi-Fi
        // status rather than the stored SSID.
        updateConnection(false);

        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(getResources().getInteger(R.integer.anim_duration_200));
        animation.setStartOffset(getResources().getInteger(R.integer.anim_duration_100));

        startAnimation(animation);

        scheduleShowTooltip();
    }

    public void updateConnection(boolean connected) {
        // True only when a stored SSID exists and equals the SSID the helper reports now; a null
        // stored SSID gives false.
        boolean addressChanged = (AppPrefs.getWifiSsid() == null) ?
                false : AppPrefs.getWifiSsid().equals(wifiHelper.getCurrentSsid(getContext()));

        // The line hides only when the stored SSID does not match and connected is false.
        if (!addressChanged && !connected) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        setConnectedText(connected);
    }

    private void setConnectedText(boolean connectedToPlume) {
        if (connectedToPlume) {
            connectedTextView.setText(getContext().getString(R.string.connected_to_x, AppPrefs.getWifiSsid()));
        } else {
            String currentSSID = wifiHelper.getCurrentSsid(getContext());
            // An empty SSID counts as missing and falls through to the generic Wi-Fi text or, with
            // no Wi-Fi at all, the not-connected text.
            if ((currentSSID != null) && (currentSSID.length() >= 1)) {
                connectedTextView.setText(getContext().getString(R.string.connected_to_x, currentSSID));
            } else if(NetworkHelper.isWiFiConnected(getContext())) {
                connectedTextView.setText(getContext().getString(R.string.connected_to_wifi));
            } else {
                connectedTextView.setText(getContext().getString(R.string.not_connected));
            }
        }
    }

    private void scheduleShowTooltip() {
        if((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) && (!AppPrefs.hasSeenTooltipOrTopology())) {
            // The interval equals the total time, so the timer acts as a single 3-second delay and
            // onTick does nothing.
            new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Checked again because the user may have tapped the view during the delay.
                    if (!AppPrefs.hasSeenTooltipOrTopology()) {
                        showTooltip();
                    }
                }
            }.start();
        }
    }

    private void showTooltip() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fade_in);

        // Loaded as a separate instance so the start offset and end listener apply to the text
        // alone, not to the background.
        Animation textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fade_in);
        textAnimation.setAnimationListener(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                new CountDownTimer(300, 300){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The ripple starts 300 ms after the text animation ends, and only then is
                        // the tooltip recorded as seen.
                        tooltipRipple.setVisibility(View.VISIBLE);
                        tooltipRipple.startRippleAnimation();
                        AppPrefs.setSeenTooltipOrTopology();
                    }
                }.start();
            }
        });

        tooltipBackground.startAnimation(fadeAnimation);
        tooltipBackground.setVisibility(View.VISIBLE);

        textAnimation.setStartOffset(getResources().getInteger(R.integer.anim_duration_100));

        tooltipText.startAnimation(textAnimation);
        tooltipText.setVisibility(View.VISIBLE);
    }

    public void hideTooltip() {
        // The null check covers edit mode, where the container is never looked up.
        if (tooltipContainer != null && tooltipContainer.getVisibility() == View.VISIBLE) {
            tooltipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Marker events with no data: subscribers tell them apart only by type.
     */
    public class ConnectedClickEvent {
    }

    public class ThisDeviceClickEvent {}

}
