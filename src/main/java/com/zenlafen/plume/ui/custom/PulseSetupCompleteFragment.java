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

public class PulseSetupCompleteFragment extends Fragment {

    private ImageView topWave;
    private ImageView bottomWave;
    private k springSystem;
    private f topSpring;
    private f bottomSpring;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_setup_complete, container, false);
        topWave = (ImageView) view.findViewById(R.id.waveTop);
        bottomWave = (ImageView) view.findViewById(R.id.waveBottom);

        // Created here but used in onResume, which depends on onCreateView having run first.
        springSystem = k.e();

        return view;
    }

    public void onResume() {
        super.onResume();

        // Every onResume assigns new objects to these fields, and onDestroy acts only on whatever
        // they hold at that point.
        topSpring = springSystem.b();
        topSpring.a(new h(5.0, 0.0));
        topSpring.a(new e_2() {
            public void a(f spring) {
                // Scale is 0.7 times spring.b(), so 1.0 gives 0.7 and 1.4 gives 0.98.
                float scale = (float) (0.7d * spring.b());
                topWave.setScaleX(scale);
                topWave.setScaleY(scale);
            }
        });

        bottomSpring = springSystem.b();
        bottomSpring.a(new h(5.0, 0.0));
        bottomSpring.a(new e_2() {
            public void a(f spring) {
                float scale = (float) (0.7d * spring.b());
                bottomWave.setScaleX(scale);
                bottomWave.setScaleY(scale);
            }
        });

        topSpring.a(1.0);
        // 1.4f widens to about 1.39999998 as a double, unlike the double literal passed for the
        // top wave.
        bottomSpring.a(1.4f);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onCreateView or onResume never ran.
        if (springSystem != null) {
            springSystem.d();
        }
        if (topSpring != null) {
            topSpring.g();
        }
        if (bottomSpring != null) {
            bottomSpring.g();
        }
    }

}
