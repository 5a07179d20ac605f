/*
 * Shows one drawable as a pager page, with optional width and height overrides given in dp.
 * newInstance stores the drawable id in the arguments, onCreateView reads it back, sets the image
 * and applies any size overrides, and onDestroy clears the view reference.
 */
package com.zenlafen.plume.ui.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlafen.plume.kappa.R;

public class ImageFeatureFragment extends Fragment {

    private ImageView imageView;

    /**
     * Only the drawable id is stored; ARGS_WIDTH and ARGS_HEIGHT are not set here, so instances
     * from this factory keep the layout's sizes.
     */
    public static ImageFeatureFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("ARGS_DRAWABLE_ID", id);

        ImageFeatureFragment fragment = new ImageFeatureFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.imagefeature_pager_layout, container, false);
        imageView = (ImageView)v.findViewById(R.id.imageFeatureImageView);

        Bundle bundle = getArguments();
        imageView.setImageResource(bundle.getInt("ARGS_DRAWABLE_ID"));

        // sizes are given in dp; -1 keeps the size from the layout
        int width = bundle.getInt("ARGS_WIDTH", -1);
        int height = bundle.getInt("ARGS_HEIGHT", -1);

        DisplayMetrics displayMetrics = v.getResources().getDisplayMetrics();
        // applyDimension multiplies dp by display density, so at density 2.0 a width of 120 dp
        // becomes 240 px. The -1 value is converted too, but the checks below discard that result.
        int widthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, displayMetrics);
        int heightPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, displayMetrics);

        if(width != -1) {
            imageView.getLayoutParams().width = widthPx;
        }

        if(height != -1) {
            imageView.getLayoutParams().height = heightPx;
        }

        imageView.requestLayout();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageView = null;
    }
}
