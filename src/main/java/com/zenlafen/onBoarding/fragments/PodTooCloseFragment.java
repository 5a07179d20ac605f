/*
 * Shows the troubleshooting screen for a pod that is too close, receives a NodeAlertCard through
 * its arguments and offers a learn-more link that opens the pod help page in WebActivity.
 * newInstance records an analytics screen view, and tapping the link records a track event.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

public class PodTooCloseFragment extends Fragment {

    private final static String ARGS_ALERT_CARD = "ARGS_ALERT_CARD";

    public static PodTooCloseFragment newInstance(NodeAlertCard card) {
        PodTooCloseFragment fragment = new PodTooCloseFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALERT_CARD, Parcels.wrap(card));
        fragment.setArguments(args);

        // Logged when the fragment is created rather than when it is displayed, so each
        // newInstance call counts as one screen view.
        com.segment.analytics.Analytics.with(PlumeApplication.getInstance().getBaseContext()).screen("Troubleshooting", "Pod too close");

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.pod_too_close, container, false);

        NodeAlertCard card = Parcels.unwrap(getArguments().getParcelable(ARGS_ALERT_CARD));

        view.findViewById(R.id.TextView_learnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help URL from resources goes through ServerUrl.resolve before it is opened,
                // and the page title reuses the app_name string of the Zendesk SDK.
                WebActivity.start(getContext(),
                        getString(com.zendesk.sdk.R.string.app_name),
                        com.zenlafen.onBoarding.network.ServerUrl.resolve(getString(R.string.pod_help_url)));
                com.segment.analytics.Analytics.with(getContext()).track("Learn More tapped");
            }
        });

        return view;
    }
}
