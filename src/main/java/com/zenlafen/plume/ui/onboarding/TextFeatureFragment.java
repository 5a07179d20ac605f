/*
 * Shows one onboarding pager page of text: a title, a description and a link line that opens a web
 * page. newInstance stores two IntPair values as parcelables, and onCreateView reads them back,
 * sets the texts from their first and second members and wires the link tap.
 */
package com.zenlafen.plume.ui.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.IntPair;

public class TextFeatureFragment extends Fragment {

    TextView titleView;
    TextView descriptionView;
    TextView linkView;

    private IntPair content;
    private IntPair link;

    /**
     * content holds the title and description string resources, and link holds the link label and
     * the string resource holding the URL. Both must be non-null because onCreateView dereferences
     * them without checks.
     */
    public static TextFeatureFragment newInstance(IntPair content, IntPair link) {
        TextFeatureFragment fragment = new TextFeatureFragment();
        Bundle b = new Bundle();
        b.putParcelable("ARGS_CONTENT", content);
        b.putParcelable("ARGS_LINK", link);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.textfeature_pager_layout, container, false);

        titleView = (TextView)v.findViewById(R.id.pagerTitleTextView);
        descriptionView = (TextView)v.findViewById(R.id.pagerDescriptionTextView);
        linkView = (TextView)v.findViewById(R.id.pagerLink);

        // Read from the arguments on every view creation, so the page rebuilds the same way after
        // recreation.
        content = getArguments().getParcelable("ARGS_CONTENT");
        link = getArguments().getParcelable("ARGS_LINK");

        titleView.setText(content.getFirst());
        descriptionView.setText(content.getSecond());
        linkView.setText(link.getFirst());

        linkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The URL is resolved from resources when the link is tapped and handed to
                // whichever app handles ACTION_VIEW for it.
                Uri webpage = Uri.parse(getString(link.getSecond()));
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });

        return v;
    }
}
