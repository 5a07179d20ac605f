/*
 * Shows the no-internet error screen. When the injected PlumeFeatures reports isPlumeBrandA as
 * false, it hides the call option and switches the help text to a contact-support message.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

public class NetworkErrorFragment extends Fragment {

    @Inject
    PlumeFeatures networkState;

    /**
     * The inject call has to come first, because networkState is filled by the app component and
     * is null until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PlumeApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        View view = inflater.inflate(R.layout.error_no_internet, container, false);

        if (!networkState.isPlumeBrandA()) {
            view.findViewById(R.id.call_TextView).setVisibility(View.GONE);

            TextView needHelp = (TextView) view.findViewById(R.id.needHelp_TextView);
            needHelp.setText(R.string.please_contact_support);
        }

        return view;
    }
}
