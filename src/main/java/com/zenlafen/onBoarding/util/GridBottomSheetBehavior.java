/*
 * Ties a home screen's network view, toolbar and bottom container to the drag of a device-list
 * bottom sheet. The constructor registers a callback on the supplied
 * CoordinatorLayoutBottomSheetBehavior. Its onSlide fades the toolbar, sheet and container by
 * slide offset and drags the network view up to 100 dp, while onStateChanged snaps views back as
 * the sheet settles, collapses or expands. isAnimationPending, set by expand() and the expanded
 * state, tells both paths that the network view is hidden and should replay a slide-down animation
 * on the next settle rather than be dragged.
 */
package com.zenlafen.onBoarding.util;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.view.CoordinatorLayoutBottomSheetBehavior;
import com.zenlafen.onBoarding.view.HomeNetworkView;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.DensityUtil;

public class GridBottomSheetBehavior extends BottomSheetBehavior {

    private static final String TAG = "GridBottomSheetBehavior";

    private AppCompatActivity activity;
    private CoordinatorLayoutBottomSheetBehavior sheetBehavior;
    private HomeNetworkView networkView;
    private LinearLayout bottomContainer;
    private Toolbar toolbar;

    /**
     * Shared by the callback and expand()/collapse(); true while the network view is hidden and
     * waiting to replay its slide-down animation.
     */
    private boolean isAnimationPending = false;
    /**
     * Last state reported by the sheet, read by getCurrentState; collapsed before any callback.
     */
    private int state = BottomSheetBehavior.STATE_COLLAPSED;

    public GridBottomSheetBehavior(AppCompatActivity activity,
                                   CoordinatorLayoutBottomSheetBehavior sheetBehavior,
                                   HomeNetworkView networkView,
                                   LinearLayout bottomContainer,
                                   Toolbar toolbar) {
        this.activity = activity;
        this.sheetBehavior = sheetBehavior;
        this.networkView = networkView;
        this.bottomContainer = bottomContainer;
        this.toolbar = toolbar;

        setupCallback();
    }

    private void setupCallback() {
        sheetBehavior.setStateChangeCallback(new CoordinatorLayoutBottomSheetBehavior.StateChangeCallback() {
            private float lastSlideOffset = 0;
            // initialY stays at -1 until the first onSlide records the network view's resting Y,
            // and thresholdY is then set 100 dp above it.
            private float initialY = -1, thresholdY = 0;
            private boolean initialized = false, movingUp = false;

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                state = newState;

                Animation animation;
                switch (newState) {
                    case BottomSheetBehavior.STATE_SETTLING:
                        // A sheet settling upward skips both the replay and the list scroll; the
                        // expanded case handles that direction.
                        if (movingUp) {
                            return;
                        }

                        animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down_fade_in);
                        animation.setStartOffset(100);
                        if (isAnimationPending) {
                            networkView.startAnimation(animation);
                            networkView.setAlpha(1);
                            isAnimationPending = false;
                        } else {
                            // Moves the network view back by the distance it was dragged, e.g. y
                            // 400 with initialY 500 gives dy 100 downward, while fading it in.
                            float dy = initialY - networkView.getY();
                            networkView.animate().translationYBy(dy).alpha(1);
                        }
                        // fall through: scroll the list to the top as when collapsed
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        scrollListToTop(bottomSheet);
                        networkView.setAlpha(1);
                        return;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        return;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Skipped until onSlide has recorded initialY; afterwards the network view
                        // is hidden and parked at its resting position so the next settle replays
                        // the slide-down.
                        if (initialY != -1) {
                            networkView.setAlpha(0);
                            bottomSheet.setAlpha(1);
                            networkView.setY(initialY);
                            isAnimationPending = true;
                        }
                        return;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                updateToolbarAlpha(slideOffset);
                // Direction is kept for onStateChanged, whose SETTLING case reads it after the
                // drag's slide events.
                movingUp = slideOffset > lastSlideOffset;

                updateSystemUiFlags(bottomSheet);
                updateViewsAlpha(bottomSheet, slideOffset, isAnimationPending);

                if (!initialized) {
                    // Captured on the first slide, before animateSlide below moves the view; e.g.
                    // with initialY 500 px and 100 dp equal to 200 px, thresholdY is 300 px.
                    initialY = networkView.getY();

                    thresholdY = initialY - DensityUtil.dpToPx(100f);
                    initialized = true;
                }

                // While the replay is pending the network view stays hidden and is not dragged.
                if (!isAnimationPending) {
                    animateSlide(networkView, slideOffset, lastSlideOffset, thresholdY, initialY);
                }
                lastSlideOffset = slideOffset;
            }
        });
    }

    private void updateToolbarAlpha(float slideOffset) {
        if (slideOffset > 0.96f) {
            toolbar.setAlpha(0);
            activity.getSupportActionBar().hide();
        } else if (slideOffset < 0.76f) {
            toolbar.setAlpha(1);
            activity.getSupportActionBar().show();
        } else {
            // Between offsets 0.76 and 0.96 the alpha comes from the remainder of offset + 0.04
            // modulo 0.2, times 10; e.g. 0.81 gives 1 - 0.05 * 10 = 0.5.
            float toolbarAlpha = (float) (1.0 - (slideOffset + 0.04f) % 0.2 * 10.0);
            toolbar.setAlpha(toolbarAlpha);
            activity.getSupportActionBar().show();
        }
    }

    private void scrollListToTop(@NonNull View bottomSheet) {
        // expand the app bar
        AppBarLayout appBarLayout = (AppBarLayout) activity.findViewById(R.id.AppBarLayout_toolbar);
        appBarLayout.setExpanded(true);
        RecyclerView devicesList = (RecyclerView) bottomSheet.findViewById(R.id.RecyclerView_devices);
        if (devicesList != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) devicesList.getLayoutManager();
            if (layoutManager != null
                    && layoutManager.getItemCount() > 0) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    private void updateViewsAlpha(@NonNull View bottomSheet, float slideOffset, boolean isAnimationPending) {
        Toolbar toolbar = (Toolbar) bottomSheet.findViewById(R.id.toolbar);
        TextView devicesTitle = (TextView) bottomSheet.findViewById(R.id.deviceStats_TextView);

        if (devicesTitle != null
                && toolbar != null
                && !isAnimationPending) {
            devicesTitle.setAlpha(slideOffset);
            // The title keeps RGB 60, 57, 111 and scales its alpha with the offset, e.g. 0.5 gives
            // 127.
            toolbar.setTitleTextColor(Color.argb((int) (255 * slideOffset), 60, 57, 111));
        }
        bottomSheet.setAlpha(slideOffset);
        // The bottom container fades eight times faster than the sheet: 0.6 at offset 0.05 and 0
        // by offset 0.125.
        bottomContainer.setAlpha(1 - slideOffset * 8);
    }

    private void updateSystemUiFlags(@NonNull View bottomSheet) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag exists from API 23, hence the version check; it is set
            // only while the sheet's top is within 16 dp of the screen top, and OR-ing or masking
            // keeps the other UI flags.
            if (bottomSheet.getY() < DensityUtil.dpToPx(16f)) {
                bottomSheet.setSystemUiVisibility(bottomSheet.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                bottomSheet.setSystemUiVisibility(bottomSheet.getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    private void animateSlide(@NonNull View bottomSheet, float slideOffset, float lastSlideOffset,
                              float thresholdY, float initialY) {
        float currentY = bottomSheet.getY();
        // Each slide event moves the view 300 px per unit of offset change, e.g. a change of 0.02
        // moves it 6 px.
        float amountChanged = (Math.abs(slideOffset - lastSlideOffset)) * 300;

        // Move the view along with the slide, between its initial and threshold positions,
        // and fade it according to its position
        if (slideOffset > lastSlideOffset) {
            // Upward drags stop once the view reaches thresholdY; downward drags stop at initialY.
            if (currentY >= thresholdY) {
                bottomSheet.setY(bottomSheet.getY() - amountChanged);
            }
        } else if (currentY < initialY) {
            bottomSheet.setY(bottomSheet.getY() + amountChanged);
        }
        // Alpha is 1 at initialY and 0 at thresholdY; e.g. initialY 500, thresholdY 300 and y 400
        // give 1 - (-100 / -200) = 0.5.
        float alpha = 1 - (bottomSheet.getY() - initialY) / (thresholdY - initialY);
        bottomSheet.setAlpha(alpha);
    }

    /**
     * Replays the slide-down immediately and clears the pending flag, so a later SETTLING takes
     * the translate-back branch instead of replaying it again.
     */
    public void collapse() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        networkView.setAlpha(1);
        networkView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down_fade_in));
        isAnimationPending = false;
    }

    public void expand() {
        // Set before the state change so slide events during the expansion already skip dragging
        // and title fading.
        isAnimationPending = true;
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        networkView.setAlpha(0);
    }

    public int getCurrentState() {
        return state;
    }
}
