/*
 * A five-star picker. Each constructor inflates a layout of five ImageViews and gives each star a
 * click listener. A click redraws every star up to and including the tapped one and stores that
 * count. getStarsSelected returns the last tapped count, or 0 before any tap.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlafen.plume.kappa.R;

public class StarRatingView extends LinearLayout {

    /**
     * Index i holds star i + 1; setupStar converts the 1-based star number to this index.
     */
    private ImageView[] starViews = new ImageView[5];
    private int starsSelected;

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because attachToRoot is true, the star views become children of this layout, so
        // findViewById can reach their ids in setupStar.
        inflater.inflate(R.layout.star_image_view, this, true);

        setupStar(1, R.id.ImageView_star1);
        setupStar(2, R.id.ImageView_star2);
        setupStar(3, R.id.ImageView_star3);
        setupStar(4, R.id.ImageView_star4);
        setupStar(5, R.id.ImageView_star5);
    }

    private void setupStar(final int star, int imageViewId) {
        starViews[star - 1] = (ImageView) findViewById(imageViewId);
        starViews[star - 1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStars(star);
            }
        });
    }

    private void setStars(int star) {
        for (int i = 0; i < 5; i++) {
            // Tapping star 3 uses the star drawable for indices 0 to 2 and icon_star for indices 3
            // and 4.
            int image = i + 1 <= star ? R.drawable.star : R.drawable.icon_star;
            starViews[i].setImageDrawable(ContextCompat.getDrawable(getContext(), image));
        }

        // Tapping the same star again redraws the same stars and keeps the same count.
        starsSelected = star;
    }

    public int getStarsSelected() {
        return starsSelected;
    }

    public StarRatingView(Context context) {
        super(context);
        initViews();
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
