/*
 * Shows a two-page swipeable troubleshooting guide inside a toolbar activity, with a dot indicator
 * tracking the current page. start launches it with a plain intent. onCreate injects dependencies,
 * sets up the toolbar, then connects the pager to the pages from createPages and to the indicator.
 */
package com.zenlafen.onBoarding.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.setUp.onboarding.KingPodNotConnectedFragment;
import com.zenlafen.onBoarding.activity.setUp.onboarding.KingPodNotPoweredFragment;
import com.zenlafen.onBoarding.adapter.TitledFragmentAdapter;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PlumeDownTroubleshootingActivity extends ToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PlumeDownTroubleshootingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        setHomeUpEnabled(true);
        disableHomeButton();


        ViewPager viewPager = findViewById(R.id.ViewPager_troubleshooting);
        // Fragments go to the adapter under the support fragment manager, and their list order is
        // the swipe order.
        viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), createPages()));

        PageIndicatorView pageIndicatorView = findViewById(R.id.PageIndicatorView_troubleshooting);
        pageIndicatorView.setViewPager(viewPager);

    }

    private List<Fragment> createPages() {
        List<Fragment> fragments = new ArrayList<>();
        // The list holds exactly two pages, so the indicator shows two dots.
        fragments.add(new KingPodNotConnectedFragment());
        fragments.add(new KingPodNotPoweredFragment());
        return fragments;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plume_down_troubleshooting;
    }
}
