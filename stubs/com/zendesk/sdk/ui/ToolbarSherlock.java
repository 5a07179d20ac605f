package com.zendesk.sdk.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zendesk.sdk.R;

/**
 * Stand-in for the support-desk SDK's toolbar helper: the layout's toolbar becomes the action
 * bar, unless the theme already supplies one (then the toolbar is hidden).
 */
public class ToolbarSherlock {

    private ToolbarSherlock() {
    }

    public static void installToolBar(AppCompatActivity activity) {
        View toolbar = activity.findViewById(R.id.zendesk_toolbar);
        if (!(toolbar instanceof Toolbar)) {
            return;
        }
        if (activity.getSupportActionBar() == null) {
            activity.setSupportActionBar((Toolbar) toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }
}
