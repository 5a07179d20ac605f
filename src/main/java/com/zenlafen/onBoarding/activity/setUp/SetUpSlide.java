/*
 * Shows one image. newInstance stores the drawable id in the fragment arguments, which the system
 * restores when it recreates the fragment, and onCreateView reads the id back into the image view.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlafen.plume.kappa.R;

/**
 * One picture slide of a modem help card.
 */
public class SetUpSlide extends Fragment {

    private static final String EXTRA_DRAWABLE_ID = "EXTRA_DRAWABLE_ID";

    public static SetUpSlide newInstance(int drawableId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_DRAWABLE_ID, drawableId);

        SetUpSlide slide = new SetUpSlide();
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_up_slide, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.ImageView_slide);
        // getArguments holds the id only when the slide was built through newInstance.
        imageView.setImageResource(getArguments().getInt(EXTRA_DRAWABLE_ID));
        return view;
    }
}
