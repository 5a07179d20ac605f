/*
 * Plays an intro video from the app's resources and, when it ends or autoplay is off, swaps to a
 * still final frame and notifies an optional Callback. Views are bound in onCreateView, the source
 * and completion hook are set in onActivityCreated, and playback starts in onResume until
 * showFinalFrame marks the video finished. setAutoPlay takes effect only if called before
 * onActivityCreated, and setCallback only if called before showFinalFrame runs.
 */
package com.zenlafen.plume.ui.onboarding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zenlafen.plume.kappa.R;

public class VideoFeatureFragment extends Fragment {

    public interface Callback {
        void onFinished();
    }

    private VideoView videoView;
    private ImageView placeholderImage;
    private ImageView woodmarkImage;

    /**
     * Defaults to true; when false, onActivityCreated skips the video and shows the final frame at
     * once.
     */
    private boolean autoPlay = true;

    /**
     * Set by showFinalFrame; it keeps onResume from restarting playback once the final frame is
     * showing.
     */
    private boolean videoFinished;

    Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plume_video, container, false);

        videoView = (VideoView)v.findViewById(R.id.videoView);
        placeholderImage = (ImageView)v.findViewById(R.id.videoPlaceholderImageView);
        woodmarkImage = (ImageView)v.findViewById(R.id.plumeWoodmark);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(autoPlay) {
            // The video is addressed by an android.resource URI built from the package name and a
            // numeric resource id.
            videoView.setVideoPath("android.resource://" + getActivity().getPackageName() + "/2131689475");
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    showFinalFrame();
                }
            });
        } else {
            showFinalFrame();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With autoplay off, showFinalFrame has already run before the first onResume, so start is
        // skipped.
        if(!videoFinished) {
            videoView.start();
        }
    }

    private void showFinalFrame() {
        ObjectAnimator fadeInWoodmark = ObjectAnimator.ofFloat(woodmarkImage, "alpha", 1.0f);
        ObjectAnimator fadeInPlaceholder = ObjectAnimator.ofFloat(placeholderImage, "alpha", 1.0f);
        ObjectAnimator fadeOutVideo = ObjectAnimator.ofFloat(videoView, "alpha", 0.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // A 1 ms duration makes the swap effectively instant: the woodmark and placeholder appear
        // while the video view turns transparent.
        animatorSet.setDuration(1);
        animatorSet.playTogether(fadeInWoodmark, fadeInPlaceholder, fadeOutVideo);
        animatorSet.start();

        if(callback != null) {
            callback.onFinished();
        }

        // Playback stops after the callback runs, and the flag then blocks any later restart.
        videoView.stopPlayback();
        videoFinished = true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the callback and the completion listener so a late completion cannot reach a
        // destroyed fragment or its host.
        callback = null;

        if(videoView != null) {
            videoView.setOnCompletionListener(null);
        }

        videoView = null;
    }
}
