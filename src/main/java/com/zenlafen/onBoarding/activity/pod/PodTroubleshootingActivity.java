/*
 * Shows troubleshooting pages for one node alert card. launch wraps the card with Parceler into
 * the intent, and onCreate unwraps it and gives it to each page. The pages are shown through a
 * TitledFragmentAdapter in a ViewPager, with a page indicator bound to the same pager.
 */
package com.zenlafen.onBoarding.activity.pod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.rd.PageIndicatorView;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.adapter.TitledFragmentAdapter;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.onBoarding.fragments.BuyPodFragment;
import com.zenlafen.onBoarding.fragments.PodTooCloseFragment;
import com.zenlafen.onBoarding.fragments.PodTooFarFragment;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of troubleshooting pages for a pod with a poor connection: too close, too far, buy a pod.
 */
public class PodTroubleshootingActivity extends ToolbarActivity {

    private static final String EXTRA_ALERT_CARD = "EXTRA_ALERT_CARD";

    public static void launch(Context context, NodeAlertCard card) {
        Intent intent = new Intent(context, PodTroubleshootingActivity.class);
        intent.putExtra(EXTRA_ALERT_CARD, Parcels.wrap(card));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is present only when the activity is started through launch, which stores the
        // card under this key.
        NodeAlertCard card = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ALERT_CARD));

        ViewPager viewPager = (ViewPager) findViewById(R.id.ViewPager_troubleshooting);
        viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), createPages(card)));

        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.PageIndicatorView_troubleshooting);
        // Binding the indicator to the pager makes it follow swipes and show one dot per page.
        pageIndicatorView.setViewPager(viewPager);
    }

    /**
     * The list order is the page order: too close first, then too far, then buy a pod. Every page
     * gets the same card.
     */
    private List<Fragment> createPages(NodeAlertCard card) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PodTooCloseFragment.newInstance(card));
        fragments.add(PodTooFarFragment.newInstance(card));
        fragments.add(BuyPodFragment.newInstance(card));
        return fragments;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pod_troubleshooting;
    }
}
