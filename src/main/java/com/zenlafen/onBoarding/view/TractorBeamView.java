/*
 * Plays a looping three-beam animation inside an inflated layout, and can fade the whole view out.
 * playIntro starts an intro on each beam. From then on only the middle beam's animation end drives
 * the cycle: it switches all three beams between an away phase and a back phase, with the left and
 * right beams always in opposite phases. No code in this class stops the loop. fadeOut animates
 * the view's alpha to zero and reports to the listener given through setOffListener.
 */
package com.zenlafen.onBoarding.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlafen.plume.kappa.R;

public class TractorBeamView extends RelativeLayout {

    private final static String TAG = TractorBeamView.class.getSimpleName();
    /**
     * Passed to the alpha animator in fadeOut. It must be set before fadeOut is called to receive
     * that fade's callbacks, and it may be null.
     */
    private Animator.AnimatorListener offListener;

    public TractorBeamView(Context context) {
        super(context);
        initViews();
    }

    public TractorBeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TractorBeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.tractor_beams_view, this, true);
    }

    public void setOffListener(Animator.AnimatorListener offListener) {
        this.offListener = offListener;
    }

    public void playIntro() {
        Context context = getContext();

        final ImageView leftBeam = (ImageView) findViewById(R.id.ImageView_leftTractorBeam);
        // Each call loads fresh Animation objects and attaches new listeners, so a second call
        // does not reuse the first call's chain.
        final Animation leftBeamIntro = AnimationUtils.loadAnimation(context, R.anim.left_beam_intro);
        final Animation leftBeamAway = AnimationUtils.loadAnimation(context, R.anim.left_beam_away);
        final Animation leftBeamBack = AnimationUtils.loadAnimation(context, R.anim.left_beam_back);

        final ImageView middleBeam = (ImageView) findViewById(R.id.ImageView_middleTractorBeam);
        final Animation middleBeamIntro = AnimationUtils.loadAnimation(context, R.anim.middle_beam_intro);
        final Animation middleBeamAway = AnimationUtils.loadAnimation(context, R.anim.middle_beam_away);
        final Animation middleBeamBack = AnimationUtils.loadAnimation(context, R.anim.middle_beam_back);

        final ImageView rightBeam = (ImageView) findViewById(R.id.ImageView_rightTractorBeam);
        final Animation rightBeamIntro = AnimationUtils.loadAnimation(context, R.anim.right_beam_intro);
        final Animation rightBeamAway = AnimationUtils.loadAnimation(context, R.anim.right_beam_away);
        final Animation rightBeamBack = AnimationUtils.loadAnimation(context, R.anim.right_beam_back);

        // Only the middle beam's animations have listeners, so every phase change waits for the
        // middle beam's animation to end, however long the side beams' animations take.
        middleBeamIntro.setAnimationListener(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rightBeam.startAnimation(rightBeamAway);
                leftBeam.startAnimation(leftBeamBack);
                middleBeam.startAnimation(middleBeamAway);
            }
        });

        // After away ends, left goes away, right comes back and middle comes back.
        middleBeamAway.setAnimationListener(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                leftBeam.startAnimation(leftBeamAway);
                rightBeam.startAnimation(rightBeamBack);
                middleBeam.startAnimation(middleBeamBack);
            }
        });

        // When back ends, the beams return to the same state as after the intro, which closes the
        // loop: middle away, then back, then away again.
        middleBeamBack.setAnimationListener(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rightBeam.startAnimation(rightBeamAway);
                leftBeam.startAnimation(leftBeamBack);
                middleBeam.startAnimation(middleBeamAway);
            }
        });

        leftBeam.startAnimation(leftBeamIntro);
        rightBeam.startAnimation(rightBeamIntro);
        middleBeam.startAnimation(middleBeamIntro);

        // Resets alpha to full, so a view faded out earlier by fadeOut becomes visible again when
        // the beams restart.
        setAlpha(1);
    }

    public void fadeOut() {
        // The ViewPropertyAnimator starts on the next frame without an explicit start(). animate()
        // returns the same animator each time, so the listener set here stays attached for later
        // animate() calls on this view.
        animate().alpha(0)
                .setDuration(getResources().getInteger(R.integer.anim_normal_duration))
                .setListener(offListener);
    }

}
