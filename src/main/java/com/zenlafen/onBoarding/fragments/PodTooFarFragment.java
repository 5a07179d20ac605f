/*
 * Shows the troubleshooting screen for a pod that is too far away. It takes a NodeAlertCard
 * through its arguments, shows the card's pod name and offers a learn-more link that opens the pod
 * help page in WebActivity. Creating the fragment and tapping the link each record an analytics
 * event.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

public class PodTooFarFragment extends Fragment {

    private final static String ARGS_ALERT_CARD = "ARGS_ALERT_CARD";
    /**
     * Layout resource that onCreateView inflates.
     */
    private final int layoutId = R.layout.pod_too_far;

    public static PodTooFarFragment newInstance(NodeAlertCard card) {
        PodTooFarFragment fragment = new PodTooFarFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALERT_CARD, Parcels.wrap(card));
        fragment.setArguments(args);

        // Logged in newInstance, so the screen view counts when the fragment is created, not when
        // it is displayed.
        com.segment.analytics.Analytics.with(PlumeApplication.getInstance().getBaseContext())
            .screen("Troubleshooting", "Pod too far");

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(layoutId, container, false);

        // The card must be present in the arguments; its podName labels the pod that has the
        // problem.
        NodeAlertCard card = Parcels.unwrap(getArguments().getParcelable(ARGS_ALERT_CARD));

        TextView deviceName = (TextView) view.findViewById(R.id.TextView_troubledPod);
        deviceName.setText(card.podName);

        view.findViewById(R.id.TextView_learnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help URL after ServerUrl.resolve, using the Zendesk SDK's app_name
                // string as the page title, then records the tap.
                WebActivity.start(getContext(),
                    getString(com.zendesk.sdk.R.string.app_name),
                    com.zenlafen.onBoarding.network.ServerUrl.resolve(getString(R.string.pod_help_url)));
                com.segment.analytics.Analytics.with(getContext())
                    .track("Learn More tapped");
            }
        });

        return view;
    }
}
