/*
 * Animates a three-wave spinner, each image scaled by its own rebound spring. The SpringSystem is
 * created in onCreateView and must exist before onResume. onResume replaces any old springs,
 * attaches one listener per wave and then sets end values to start the motion. onDestroy detaches
 * listeners, destroys the springs and nulls every reference.
 */
package com.zenlafen.plume.ui.custom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zenlafen.plume.kappa.R;

public class PulseSpinnerFragment extends Fragment {

    private ImageView topWave;
    private ImageView bottomWave;
    private ImageView midWave;
    private SpringSystem springSystem;
    private Spring bottomSpring;
    private Spring midSpring;
    private Spring topSpring;

    public PulseSpinnerFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_spinner, container, false);
        topWave = (ImageView) view.findViewById(R.id.waveTop);
        bottomWave = (ImageView) view.findViewById(R.id.waveBottom);
        midWave = (ImageView) view.findViewById(R.id.waveMid);

        springSystem = SpringSystem.create();

        return view;
    }

    public void onResume() {
        super.onResume();

        // Destroying springs left from an earlier resume keeps each wave driven by a single
        // spring.
        if (bottomSpring != null) {
            bottomSpring.destroy();
        }
        if (midSpring != null) {
            midSpring.destroy();
        }
        if (topSpring != null) {
            topSpring.destroy();
        }

        bottomSpring = springSystem.createSpring();
        // Zero friction makes every spring undamped, so the waves never settle. The mid spring's
        // tension of 9 makes it oscillate faster than the outer two at 6.
        bottomSpring.setSpringConfig(new SpringConfig(6.0, 0.0));
        bottomSpring.addListener(new SimpleSpringListener() {
            public void onSpringUpdate(Spring spring) {
                // The bottom wave shrinks as the spring grows: at value 0 the scale is 1, and at
                // the end value 0.6 it is 0.4. It therefore moves opposite to the other two waves.
                float scale = (float) (1.0d - spring.getCurrentValue());
                bottomWave.setScaleX(scale);
                bottomWave.setScaleY(scale);
            }
        });

        midSpring = springSystem.createSpring();
        midSpring.setSpringConfig(new SpringConfig(9.0, 0.0));
        midSpring.addListener(new SimpleSpringListener() {
            public void onSpringUpdate(Spring spring) {
                float scale = (float) (spring.getCurrentValue());
                midWave.setScaleX(scale);
                midWave.setScaleY(scale);
            }
        });

        topSpring = springSystem.createSpring();
        topSpring.setSpringConfig(new SpringConfig(6.0, 0.0));
        topSpring.addListener(new SimpleSpringListener() {
            public void onSpringUpdate(Spring spring) {
                float scale = (float) (spring.getCurrentValue());
                topWave.setScaleX(scale);
                topWave.setScaleY(scale);
            }
        });

        // End values are set only after all listeners are attached, so each wave receives the
        // updates from the start of the motion.
        bottomSpring.setEndValue(.6f);
        midSpring.setEndValue(.6f);
        topSpring.setEndValue(.7f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each field is cleared after release, so these null checks skip already released objects
        // if this runs again.
        if (springSystem != null) {
            springSystem.removeAllListeners();
            springSystem = null;
        }
        if (bottomSpring != null) {
            bottomSpring.destroy();
            bottomSpring = null;
        }
        if (midSpring != null) {
            midSpring.destroy();
            midSpring = null;
        }
        if (topSpring != null) {
            topSpring.destroy();
            topSpring = null;
        }
    }
}
