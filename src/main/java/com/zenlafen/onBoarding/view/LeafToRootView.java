/*
 * A vertical chain of pod rows, one per LeafToRoot entry, that can show every row or shrink to two
 * rows with the second turned into a "more" label. setRoots rebuilds the rows and podViews in
 * entry order; show, collapse and expand then animate row alpha and this view's height, and each
 * reports the resulting collapsed value through onToggled to the expansion listener. collapsed is
 * true after expand, with every row visible, and false after show or collapse, with only rows 0
 * and 1 visible. Row taps go through onItemSelected, which either expands the view or forwards the
 * tap.
 */
package com.zenlafen.onBoarding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.DensityUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class LeafToRootView extends LinearLayout implements ViewCallbacks.ItemSelectionListener, ViewCallbacks.ToggleListener {

    @Inject AppPreferences deviceInfo;

    private ArrayList<View> podViews;
    private ArrayList<LeafToRoot> roots;
    private View moreView;
    private ViewCallbacks.ItemSelectionListener childItemClickListener;
    private ViewCallbacks.ToggleListener expansionListener;
    private boolean collapsed;

    public LeafToRootView(Context context) {
        super(context);
        collapsed = true;

        initInjection();
    }

    public LeafToRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsed = true;

        initInjection();
    }

    public LeafToRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        collapsed = true;

        initInjection();
    }

    private void initInjection() {
        PlumeApplication.getInstance().getAppComponent().inject(this);
    }

    public void setRoots(ArrayList<LeafToRoot> children, String currentRoot) {
        // Set the data for later
        roots = children;
        podViews = new ArrayList<>();

        // Remove any previous views
        this.removeAllViews();

        // Each row shows the band of the entry before it: row 0 gets currentRoot, and row i gets
        // entry i-1's radio and channel. With entries A, B, C, the rows show currentRoot, A's band
        // and B's band.
        String bandStr = currentRoot;
        // create a view for each child
        for (int i = 0; i < children.size(); i++) {
            View view = createPodView(children.get(i), bandStr);
            bandStr = String.format(getContext().getString(R.string.band_label), children.get(i).radio, children.get(i).channel);
            // moreView is the second row; with fewer than two entries it is left as it was.
            if (i == 1) {
                moreView = view;
            }
        }
        // In the two-row state a rebuilt list of more than two entries is folded back to the more
        // label at once.
        if (!collapsed && children.size() > 2) {
            showMoreLabel();
        }
        invalidate();
    }

    private View createPodView(LeafToRoot pod, String band) {

        // Inflated without a parent; the row is attached below by addView, so podViews index i
        // matches entry i.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_leaf_to_root, null , false);

        TextView podName = (TextView) v.findViewById(R.id.TextView_podName);
        TextView bandLabel = (TextView) v.findViewById(R.id.TextView_band_label);


        //show the 'king pod' (root pod) icon for the root, a plain pod icon otherwise
        if(deviceInfo.isSamsungEnabled()) {
            if(pod.parentId == null) {
                podName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_path_samsung_hub_king, 0, 0, 0);
            } else {
                podName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_path_samsung_hub, 0, 0, 0);
            }
        } else {
            if(pod.parentId == null) {
                podName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.king_pod_icon, 0, 0, 0);
            } else {
                podName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pod_empty_icon, 0, 0, 0);
            }
        }

        // Names up to 11 characters show whole; longer ones keep 9 characters plus "...", so a
        // 14-character name shows as 12 characters.
        if (pod.nickname.length() <= 11) {
            podName.setText(pod.nickname);
        } else {
            podName.setText(pod.nickname.substring(0,9) + "...");
        }

        bandLabel.setText(band);

        // Every row tap, the more row included, passes through onItemSelected with this entry's
        // id.
        v.setOnClickListener(view -> onItemSelected(view, pod.id));

        // add it to the parent
        this.addView(v);
        podViews.add(v);

        return v;
    }

    private void showMoreLabel() {
        TextView podName = (TextView) moreView.findViewById(R.id.TextView_podName);
        if(!deviceInfo.isSamsungEnabled()) {
            podName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_path_pod_multi, 0, 0, 0);
        }
        // The count leaves out one entry: with 4 roots the label is given 3.
        podName.setText(String.format(getContext().getString(deviceInfo.isSamsungEnabled() ? R.string.more_hubs : R.string.more_pods), roots.size() -1));
        // The name turns blue, and the band text below is made transparent rather than hidden, so
        // the row keeps its height.
        podName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCornflowerBlue));
        ((TextView) moreView.findViewById(R.id.TextView_band_label)).setTextColor(ContextCompat.getColor(getContext(), R.color.transparent));
        podViews.get(1).setVisibility(View.VISIBLE);
        podViews.get(1).setAlpha(1);
        // Rows from index 2 on are GONE, leaving rows 0 and 1.
        for (int i = 2; i < podViews.size(); i++) {
            podViews.get(i).setVisibility(View.GONE);
        }
    }

    private void hideMoreLabel() {
        TextView podName = (TextView) moreView.findViewById(R.id.TextView_podName);
        final LeafToRoot pod = roots.get(1);
        if(!deviceInfo.isSamsungEnabled()) {
            podName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pod_empty_icon, 0, 0, 0);
        }
        podName.setText(pod.nickname);
        podName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPurpleDark));
        ((TextView) moreView.findViewById(R.id.TextView_band_label)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        // Rows 1 onward become visible at alpha 0 so the fade set in expand can bring them in.
        for (int i = 1; i < podViews.size(); i++) {
            podViews.get(i).setVisibility(View.VISIBLE);
            podViews.get(i).setAlpha(0);
        }
    }

    public void expand() {
        // Already showing every row: nothing animates, and the listener is told true again.
        if (collapsed) {
            onToggled(collapsed);
            return;
        }
        collapsed = true;
        //Create an animation for each pod to fade in and out
        //Also make the height change of the view happen in sync
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;

        // Row height is taken as 58 dp. The height animation starts one row short of the full list
        // and grows by one row: with 4 roots and 58 dp at 116 px, it runs from 348 px to 464 px.
        int maxHeight = roots.size() * DensityUtil.dpToPx(58);
        final int destinationHeight = (roots.size() -1) * maxHeight / roots.size();
        final int heightChange = maxHeight - destinationHeight;

        hideMoreLabel();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the last frame the height switches to WRAP_CONTENT, so the view then sizes to
                // its rows rather than the computed total.
                getLayoutParams().height = interpolatedTime == 1 ?
                        LayoutParams.WRAP_CONTENT :
                        (int) (heightChange * interpolatedTime) + destinationHeight;
                requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(50);

        ObjectAnimator fadeAnimation;
        for (int i = 1 ; i < podViews.size(); i++) {
            fadeAnimation = ObjectAnimator.ofFloat(podViews.get(i),"alpha",0,1f);
            fadeAnimation.setDuration(100);
            // Row i starts i × 50 ms in, so rows appear one after another from row 1 down.
            fadeAnimation.setStartDelay(i * 50);
            if (builder == null) {
                builder = set.play(fadeAnimation);
            } else {
                builder.with(fadeAnimation);
            }
        }

        startAnimation(a);
        set.start();
        // The listener is told true when the fade set ends.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onToggled(collapsed);
            }
        });
    }

    public void collapse() {
        // Already in the two-row state: only the listener is notified, with false.
        if (collapsed == false) {
            onToggled(collapsed);
            return;
        }
        collapsed = false;
        // Two roots or fewer have no "more" row, so nothing collapses.
        if (roots.size() <= 2) {
            onToggled(collapsed);
            return;
        }
        //Create an animation for each pod to fade in and out
        //Also make the height change of the view happen in sync

        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;

        ObjectAnimator fadeAnimation;
        for (int i = 1; i < podViews.size(); i++) {
            fadeAnimation = ObjectAnimator.ofFloat(podViews.get(i), "alpha", 1, 0f);
            fadeAnimation.setDuration(150);

            if (builder == null) {
                builder = set.play(fadeAnimation);
            } else {
                builder.with(fadeAnimation);
            }
        }

        // The height shrinks by (n − 2)/n of its current measured height, leaving two rows' share:
        // 5 roots at 500 px shrink by 300 px to 200 px.
        final int startHeight = getMeasuredHeight();
        final int heightChange = (roots.size() - 2) * startHeight / roots.size();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                getLayoutParams().height = startHeight - (int) (heightChange * interpolatedTime);
                requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The height change waits 150 ms, until the rows have faded out.
        a.setStartOffset(150);
        a.setDuration(50);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onToggled(collapsed);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // When the fades end, showMoreLabel turns row 1 back on at full alpha as the more label
        // and hides the rest.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showMoreLabel();
            }
        });

        set.start();
        startAnimation(a);
    }

    public void show() {
        // show expects at least two rows, since it indexes rows 0 and 1, and layout params already
        // set on this view.
        collapsed = false;
        //Create an animation for each pod to fade in
        int endHeight = 2 * DensityUtil.dpToPx(58);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;

        // Height drops to 1 px before the view is made visible, so it grows from nearly nothing to
        // two rows of 58 dp.
        this.getLayoutParams().height = 1;
        this.setVisibility(VISIBLE);

        // showMoreLabel sets row 1 to full alpha, but the loop below resets rows 0 and 1 to 0 so
        // both fade in.
        if (roots.size() > 2) {
            showMoreLabel();
        }

        for(int i = 0; i < 2; i++) {
            podViews.get(i).setVisibility(VISIBLE);
            podViews.get(i).setAlpha(0);
        }

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                getLayoutParams().height = (int) (endHeight * interpolatedTime);
                requestLayout();
            }
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(200);

        ObjectAnimator fadeAnimation;
        for (int i = 0 ; i < 2; i++) {
            fadeAnimation = ObjectAnimator.ofFloat(podViews.get(i),"alpha",0,1f);
            fadeAnimation.setDuration(200);
            // Row 1 starts 100 ms after row 0.
            fadeAnimation.setStartDelay(i * 100);
            if (builder == null) {
                builder = set.play(fadeAnimation);
            } else {
                builder.with(fadeAnimation);
            }
        }

        startAnimation(a);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onToggled(collapsed);
            }
        });
    }

    public int getSize() {
        // 0 before setRoots has run.
        if (roots != null) {
            return roots.size();
        }
        return 0;
    }

    /**
     * Compares id and nickname by position, and reports a change when the lengths differ.
     */
    public boolean hasRootsChanged(ArrayList<LeafToRoot> newRoots) {
        // First, check for null
        if (roots == null) {
            // With no earlier data, any list counts as changed.
            return true;
        }

        for (int i = 0; i < newRoots.size(); i++) {
            // A new list longer than the old one is a change as soon as it passes the old end.
            if (roots.size() <= i) {
                return true;
            }
            // Check if different id or nicknames
            if (!newRoots.get(i).id.equals(roots.get(i).id) ||
                    !newRoots.get(i).nickname.equals(roots.get(i).nickname)) {
                return true;
            }
        }

        // Everything seems to be the same
        return roots.size() != newRoots.size();
    }

    public void setOnChildItemClickListener(ViewCallbacks.ItemSelectionListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public void setonLayoutExpansionChangeListener(ViewCallbacks.ToggleListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    @Override
    public void onItemSelected(View v, String id) {
        // Tapping row 1 expands only in the two-row state with more than two roots; otherwise
        // every tap, row 1 included, goes to childItemClickListener if one is set.
        if (v == moreView && collapsed == false && roots.size() > 2) {
            expand();
        } else if (childItemClickListener != null) {
            childItemClickListener.onItemSelected(v, id);
        }
    }

    @Override
    public void onToggled(boolean enabled) {
        // Relays the collapsed value from expand, collapse or show; with no listener set the
        // notice is dropped.
        if (expansionListener != null) {
            expansionListener.onToggled(enabled);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }
}
