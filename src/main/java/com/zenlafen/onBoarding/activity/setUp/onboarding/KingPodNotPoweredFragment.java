/*
 * Troubleshooting screen for a king pod without power: it inflates its own layout, records a
 * screen view, and makes the view-diagrams text open the offline help page in a WebActivity.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.plume.kappa.R;
import com.segment.analytics.Analytics;

public class KingPodNotPoweredFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.king_pod_not_powered_fragment, container, false);

        View contactSupport = root.findViewById(R.id.TextView_viewDiagrams);
        contactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same help address is used as on the not-connected screen, resolved through
                // ServerUrl and titled with the app name string; each tap is tracked.
                String url = com.zenlafen.onBoarding.network.ServerUrl.resolve(getResources().getString(R.string.plume_offline_url));
                WebActivity.start(getContext(), getString(com.zendesk.sdk.R.string.app_name), url);

                Analytics.with(getContext()).track("View Diagrams tapped");
            }
        });

        // Sent each time the view is created, so a rebuilt view records another screen view under
        // the not-powered name.
        Analytics.with(getContext()).screen("Troubleshooting", "King pod not powered");
        return root;
    }
}
