/*
 * Shows a bottom sheet with two topology display switches, frequency bands and channel numbers,
 * whose states are stored in CapabilityCache. Each change writes the cache, posts an event on
 * EventBus and tracks an analytics event. The channel switch depends on the band switch: turning
 * bands off greys out, unchecks and disables the channel row. A learn-more link reveals a two-page
 * explanation pager and expands the sheet fully. onStart lightly dims the window behind the sheet,
 * and dismissal posts SettingsDismissedEvent.
 */
package com.zenlafen.onBoarding.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.adapter.PodPagerAdapter;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.rd.PageIndicatorView;

public class TopologySettingsDialogFragment extends BottomSheetDialogFragment {
    private static final String TAG = "y";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment's base dialog is a BottomSheetDialog, which makes the cast
        // valid; the inflated layout then becomes its content.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final View rootView = View.inflate(getContext(), R.layout.topology_settings_bottom_sheet, null);
        setupSwitches(rootView);
        setupLearnMore(rootView, dialog);
        dialog.setContentView(rootView);
        return dialog;
    }

    private void setupSwitches(final View rootView) {
        final Switch freqBandSwitch = (Switch) rootView.findViewById(R.id.Switch_frequencyBands);
        final Switch channelSwitch = (Switch) rootView.findViewById(R.id.Switch_channelNumbers);
        View linearLayout = rootView.findViewById(R.id.LinearLayout_channelNumbers);

        freqBandSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                CapabilityCache.setTopologyFreqBandEnabled(checked);
                channelSwitch.setEnabled(checked);
                if (checked) {
                    linearLayout.setAlpha(1f);
                    channelSwitch.setEnabled(true);
                } else {
                    linearLayout.setAlpha(0.3f);
                    // Unchecking here fires the channel listener, which also stores false for
                    // channel numbers and posts ChannelToggledEvent(false).
                    channelSwitch.setChecked(false);
                    channelSwitch.setEnabled(false);
                }
                EventBus.post(new FrequencyBandToggledEvent(checked));
                Analytics.with(getContext()).track(
                        checked
                                ? "Network - Topology Band Toggle On"
                                : "Network - Topology Band Toggle Off");
            }
        });

        channelSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                CapabilityCache.setTopologyChannelNumberEnabled(checked);
                EventBus.post(new ChannelToggledEvent(checked));
                Analytics.with(getContext()).track(
                        checked
                                ? "Network - Topology Ch Toggle On"
                                : "Network - Topology Ch Toggle Off");
            }
        });

        // The listeners are already attached, so restoring a cached value that differs from the
        // switch's current state fires them: the cache is rewritten and an event and an analytics
        // track are sent. The channel switch is restored before the band switch so that a band-off
        // state below can still force it off.
        channelSwitch.setChecked(CapabilityCache.isTopologyChannelNumberEnabled());

        freqBandSwitch.setChecked(CapabilityCache.isTopologyFreqBandEnabled());
        // Repeats the listener's branch because setChecked calls the listener only when the state
        // changes; if the cached band value already matches the switch, the listener never runs.
        if (CapabilityCache.isTopologyFreqBandEnabled()) {
            linearLayout.setAlpha(1f);
            channelSwitch.setEnabled(true);
        } else {
            linearLayout.setAlpha(0.3f);
            // If the channel switch was just restored to checked while bands are off, this
            // unchecks it, and its listener stores false in the cache.
            channelSwitch.setChecked(false);
            channelSwitch.setEnabled(false);
        }
    }

    private void setupLearnMore(final View rootView, final Dialog dialog) {
        final ViewPager learnMorePager = (ViewPager) rootView.findViewById(R.id.ViewPager_learnMore);
        // The pager shows two layouts in order: frequency band help, then channel number help.
        learnMorePager.setAdapter(new PodPagerAdapter.LayoutPagerAdapter(getContext(), new int[]{
                R.layout.view_freq_band_learn_more,
                R.layout.view_channel_num_learn_more
        }));
        final PageIndicatorView learnMoreIndicator = (PageIndicatorView) rootView.findViewById(R.id.PageIndicatorView_learnMore);
        learnMoreIndicator.setViewPager(learnMorePager);
        final TextView learnMoreLink = (TextView) rootView.findViewById(R.id.TextView_learnMore);
        learnMoreLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The divider, pager and indicator are revealed here; the link itself only fades
                // to alpha 0 and its visibility is not changed.
                rootView.findViewById(R.id.View_horizontalDivider).setVisibility(View.VISIBLE);
                learnMorePager.setVisibility(View.VISIBLE);
                learnMoreIndicator.setVisibility(View.VISIBLE);
                learnMoreLink.animate()
                        .alpha(0)
                        .setDuration(getResources().getInteger(R.integer.anim_normal_duration));
                // Looks up the sheet container by the design library's design_bottom_sheet id and
                // expands it, so the newly shown pager is visible without dragging; a missing
                // container is skipped.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog)
                        .findViewById(com.zendesk.sdk.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                Analytics.with(getContext()).track("Topology learn more tap");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A 10% dim, which takes effect only because FLAG_DIM_BEHIND is set on the next line.
            params.dimAmount = 0.10f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Posted after the base class has handled the dismissal.
        EventBus.post(new SettingsDismissedEvent());
    }

    /**
     * Carries the band switch's new checked state to EventBus subscribers.
     */
    public static class FrequencyBandToggledEvent {
        public final boolean enabled;

        FrequencyBandToggledEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Carries the channel switch's new checked state, including the false sent when turning bands
     * off unchecks it.
     */
    public static class ChannelToggledEvent {
        public final boolean enabled;

        ChannelToggledEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public class SettingsDismissedEvent {
    }
}
