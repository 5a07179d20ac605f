/*
 * Confirmation screen after a purchase, with one continue button. Tapping it notifies the
 * ContinueListener and then removes this fragment from the activity's fragment manager.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenlafen.plume.kappa.R;

public class PurchaseSucceededFragment extends Fragment implements View.OnClickListener {

    public interface ContinueListener {
        void onContinue();
    }

    public static final String TAG = "aw";

    private ContinueListener listener;

    public PurchaseSucceededFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_succeeded, container, false);
        Button continueButton = view.findViewById(R.id.button_continue_setup);
        continueButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // listener must be non-null here. It runs before this fragment's removal is committed.
        listener.onContinue();
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
}
