package com.zenlafen.plume.ui.custom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.e_2;
import com.b.a.f;
import com.b.a.h;
import com.b.a.k;
import com.zenlafen.plume.kappa.R;

public class PulseSpinnerFragment extends Fragment {

    private ImageView topWave;
    private ImageView bottomWave;
    private ImageView midWave;
    private k springSystem;
    private f bottomSpring;
    private f midSpring;
    private f topSpring;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public PulseSpinnerFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_spinner, container, false);
        topWave = (ImageView) view.findViewById(R.id.waveTop);
        bottomWave = (ImageView) view.findViewById(R.id.waveBottom);
        midWave = (ImageView) view.findViewById(R.id.waveMid);

        springSystem = k.e();

        return view;
    }

    public void onResume() {
        super.onResume();

        bottomSpring = springSystem.b();
        bottomSpring.a(new h(6.0, 0.0));
        bottomSpring.a(new e_2() {
            public void a(f spring) {
                // The bottom wave moves opposite the others: scale is 1 minus spring.b(), so 0
                // gives 1.0 and 0.6 gives 0.4.
                float scale = (float) (1.0d - spring.b());
                bottomWave.setScaleX(scale);
                bottomWave.setScaleY(scale);
            }
        });

        midSpring = springSystem.b();
        midSpring.a(new h(9.0, 0.0));
        midSpring.a(new e_2() {
            public void a(f spring) {
                float scale = (float) (spring.b());
                midWave.setScaleX(scale);
                midWave.setScaleY(scale);
            }
        });

        topSpring = springSystem.b();
        topSpring.a(new h(6.0, 0.0));
        topSpring.a(new e_2() {
            public void a(f spring) {
                float scale = (float) (spring.b());
                topWave.setScaleX(scale);
                topWave.setScaleY(scale);
            }
        });

        // These float literals widen to doubles, so .6f becomes about 0.60000002.
        bottomSpring.a(.6f);
        midSpring.a(.6f);
        topSpring.a(.7f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each field is cleared after release, so a repeated onDestroy call does nothing; the null
        // checks also cover runs where onCreateView or onResume never happened.
        if (springSystem != null) {
            springSystem.d();
            springSystem = null;
        }
        if (bottomSpring != null) {
            bottomSpring.g();
            bottomSpring = null;
        }
        if (midSpring != null) {
            midSpring.g();
            midSpring = null;
        }
        if (topSpring != null) {
            topSpring.g();
            topSpring = null;
        }
    }
}
