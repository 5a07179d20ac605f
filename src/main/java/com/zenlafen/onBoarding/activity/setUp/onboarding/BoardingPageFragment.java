/*
 * Shows one page of the onboarding pager: a title and body text passed in as fragment arguments,
 * with the page sliding up into view. newInstance packs title, text and position into the argument
 * bundle under fixed keys. onCreateView inflates the page, starts the slide-up animation and hands
 * the bundle to bindViews, which copies the two strings into their text views.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;

public class BoardingPageFragment extends Fragment {

    /**
     * Use this factory rather than the constructor, because onCreateView and bindViews read these
     * same keys back from getArguments().
     */
    public static BoardingPageFragment newInstance(String title, String text, int position){
        BoardingPageFragment fragment = new BoardingPageFragment();

        Bundle bundle = new Bundle();
        bundle.putString("BOARDING_TITLE",title);
        bundle.putString("BOARDING_TEXT",text);
        bundle.putInt("BOARDING_POSITION",position);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boarding_pager, container, false);
        Bundle bundle = getArguments();

        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_small);

        // Every page after the first waits 100 ms before sliding. For example, position 0 animates
        // at once while position 2 starts after the offset. A missing position counts as 0.
        if (getArguments().getInt("BOARDING_POSITION",0) !=0 )
            slideUp.setStartOffset(100);

        rootView.setAnimation(slideUp);

        bindViews(rootView, bundle);

        return rootView;

    }


    private void bindViews(View rootView,Bundle bundle) {
        TextView textView = rootView.findViewById(R.id.text_pager);
        TextView txt_title = rootView.findViewById(R.id.title_pager);

        String title = bundle.getString("BOARDING_TITLE");
        String text = bundle.getString("BOARDING_TEXT");

        txt_title.setText(title);
        textView.setText(text);
    }
}
