/*
 * Plays the setup-complete pulse: two wave images scaled by rebound springs. onCreateView inflates
 * the layout and creates the SpringSystem, which onResume needs. onResume builds fresh springs
 * with scale listeners and sets their end values, and onDestroy detaches listeners and destroys
 * the springs.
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

public class PulseSetupCompleteFragment extends Fragment {

    private ImageView topWave;
    private ImageView bottomWave;
    private SpringSystem springSystem;
    private Spring topSpring;
    private Spring bottomSpring;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_setup_complete, container, false);
        topWave = (ImageView) view.findViewById(R.id.waveTop);
        bottomWave = (ImageView) view.findViewById(R.id.waveBottom);

        springSystem = SpringSystem.create();

        return view;
    }

    public void onResume() {
        super.onResume();

        // Destroying springs from an earlier resume keeps repeated resumes from stacking extra
        // springs on the same images.
        if (topSpring != null) {
            topSpring.destroy();
        }
        if (bottomSpring != null) {
            bottomSpring.destroy();
        }
        topSpring = springSystem.createSpring();
        // Tension 5 with zero friction leaves the spring undamped, so it keeps oscillating around
        // its end value instead of settling, and the wave pulses continuously.
        topSpring.setSpringConfig(new SpringConfig(5.0, 0.0));
        topSpring.addListener(new SimpleSpringListener() {
            public void onSpringUpdate(Spring spring) {
                // Starting at 0 with end value 1, the undamped spring swings roughly between 0 and
                // 2, so this scale runs about 0 to 1.4.
                float scale = (float) (0.7d * spring.getCurrentValue());
                topWave.setScaleX(scale);
                topWave.setScaleY(scale);
            }
        });

        bottomSpring = springSystem.createSpring();
        bottomSpring.setSpringConfig(new SpringConfig(5.0, 0.0));
        bottomSpring.addListener(new SimpleSpringListener() {
            public void onSpringUpdate(Spring spring) {
                float scale = (float) (0.7d * spring.getCurrentValue());
                bottomWave.setScaleX(scale);
                bottomWave.setScaleY(scale);
            }
        });

        topSpring.setEndValue(1.0);
        // With end 1.4 the bottom spring swings roughly 0 to 2.8, giving a scale of about 0 to
        // 1.96, a wider pulse than the top wave.
        bottomSpring.setEndValue(1.4f);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (springSystem != null) {
            springSystem.removeAllListeners();
        }
        if (topSpring != null) {
            topSpring.destroy();
        }
        if (bottomSpring != null) {
            bottomSpring.destroy();
        }
    }

}
