/*
 * Shows a rate-the-app dialog with two actions. One declines: it closes the dialog, posts a
 * NoThanksEvent and tracks the tap. The other opens the app's store listing and then closes.
 * Building the view also renders the HTML explanation, records an analytics screen and bumps the
 * stored viewed count in AppPrefs, so each creation of the view counts as one showing.
 */
package com.zenlafen.onBoarding.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.segment.analytics.Analytics;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

/*
Used to show dialog for user to rate app
 */

public class RateAppDialogFragment extends DialogFragment {

    /*
     * Event used when user denies to rate the app
     */

    public class NoThanksEvent {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.fragment_rate_app_dialog, container, false);

        // no thanks listener
        TextView txtNoThanks = (TextView) rootView.findViewById(R.id.TextView_noThanks);
        txtNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes first, but the post and tracking below still run, since the
                // handler continues after it.
                dismiss();
                // NoThanksEvent is an inner non-static class, so each instance holds a reference
                // to this fragment.
                EventBus.post(new NoThanksEvent());
                Analytics.with(getContext()).track("Tapped No Thanks");
            }
        });

        // "take me there" opens the app's Play Store listing
        TextView txtTakeMeThere = (TextView) rootView.findViewById(R.id.TextView_takeMeThere);
        txtTakeMeThere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.with(getContext()).track("Support - App Rating Playstore");
                // The package name is taken from the running context, so the link matches the id
                // of the installed app.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                startActivity(goToMarket);
                dismiss();
            }
        });

        // html formatted explanation text
        TextView txtWhenWeTakeYouThere = (TextView) rootView.findViewById(R.id.TextView_whenWeTakeYouThere);
        // The two-argument fromHtml exists only from API level N; older devices use the
        // single-argument form, which renders in the same legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            txtWhenWeTakeYouThere.setText(Html.fromHtml(getString(R.string.when_we_take_you_there), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtWhenWeTakeYouThere.setText(Html.fromHtml(getString(R.string.when_we_take_you_there)));
        }

        // analytics event when user is presented with this dialog
        Analytics.with(getContext()).screen("Home", "Home - Rate on Play Store");

        // record that the dialog was shown
        AppPrefs.incrementRateThisAppViewedCount();

        return rootView;
    }
}
