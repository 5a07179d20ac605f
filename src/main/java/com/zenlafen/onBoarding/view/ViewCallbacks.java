/*
 * Holds two callback interfaces, one reporting a selected view with its string item and one
 * reporting an on/off state.
 */
package com.zenlafen.onBoarding.view;

import android.view.View;

public interface ViewCallbacks {

    public interface ItemSelectionListener {

        void onItemSelected(View v, String item);

    }

    public interface ToggleListener {

        void onToggled(boolean isOn);

    }

}
