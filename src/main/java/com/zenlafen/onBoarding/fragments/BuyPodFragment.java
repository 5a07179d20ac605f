/*
 * Shows the name of a troubled pod from an alert card and offers a button that hands off to the
 * injected buy-pod feature and records an analytics event. The card travels as a Parceler-wrapped
 * argument, set in newInstance and unwrapped in onCreateView under the same key, so the fragment
 * can be rebuilt from its arguments alone.
 */
package com.zenlafen.onBoarding.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.segment.analytics.Analytics;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

import javax.inject.Inject;

public class BuyPodFragment extends Fragment {

    @Inject
    PlumeFeatures buyPodNavigator;

    public static BuyPodFragment newInstance(@NonNull NodeAlertCard nodeAlertCard) {
        BuyPodFragment buyPodFragment = new BuyPodFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGS_ALERT_CARD", Parcels.wrap(nodeAlertCard));
        buyPodFragment.setArguments(bundle);

        // The screen event is sent when the fragment is built, not when it is displayed.
        Analytics.with(PlumeApplication.getInstance().getBaseContext()).screen(
                "Troubleshooting", "Buy pod");

        return buyPodFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ((PlumeApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        View view = inflater.inflate(R.layout.buy_pod, container, false);
        // The arguments are only set by newInstance, so the fragment must be created through it
        // for this lookup to find the card.
        NodeAlertCard nodeAlertCard = Parcels.unwrap(getArguments().getParcelable("ARGS_ALERT_CARD"));

        TextView deletePodTextView = (TextView) view.findViewById(R.id.TextView_troubledPod);
        deletePodTextView.setText(nodeAlertCard.podName);

        View buyPodButton = view.findViewById(R.id.Button_buyPod);
        buyPodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buyPodNavigator is set by the injection at the start of onCreateView, which runs
                // before any click can reach this listener.
                buyPodNavigator.openBuyPod((Context)getActivity());
                Analytics.with(getContext()).track("Support - Buy a Pod");
            }
        });

        return view;
    }
}
