package com.zenlafen.onBoarding.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenlafen.onBoarding.activity.ispSpeedTest.DashboardActivity;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * ISP speed test: the app starts signed in (which starts the live updates), the home drawer opens
 * the speed dashboard, "check speed" asks the cloud for a test, and the result the cloud publishes
 * on the location's dashboard channel shows as the current speed.
 */
@RunWith(RobolectricTestRunner.class)
public class IspSpeedTestJobTest {

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void dashboardShowsTheResultTheCloudPublishes() throws Exception {
        Home home = cloud.onboardedHome("GW0000000001");
        // 87.5 is reused at the expected-text step, formatted through the app's Mbps string, so
        // changing one value means changing both.
        home.lineDownload = 87.5f;

        Context app = RuntimeEnvironment.getApplication();
        // Using the package's launch intent starts splash the way the launcher would; the home
        // screen is then built from the intent splash started next.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ActivityController<HomeScreenActivity> homeController = Robolectric.buildActivity(HomeScreenActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        HomeScreenActivity homeScreen = homeController.get();
        Intent opened = Screens.follow(homeScreen, R.id.LinearLayout_nav_speedTest, DashboardActivity.class);

        ActivityController<DashboardActivity> dashboardController = Robolectric.buildActivity(DashboardActivity.class, opened).setup();
        DashboardActivity dashboard = dashboardController.get();
        // The pager is looked up only after it exists, and it is clicked only once it holds three
        // pages; clicking child 0 earlier could hit an empty pager.
        CloudRule.waitFor(() -> dashboard.findViewById(R.id.ViewPager_graph) != null);
        ViewPager pages = (ViewPager) dashboard.findViewById(R.id.ViewPager_graph);
        CloudRule.waitFor(() -> pages.getChildCount() == 3);
        pages.getChildAt(0).findViewById(R.id.View_checkSpeed).performClick();

        String speed = dashboard.getString(R.string.x_mbps, 87.5f);
        // Both conditions must hold together: one recorded test in the cloud and the formatted
        // speed in some page's most-recent-test text, since which page shows it is not fixed.
        CloudRule.waitFor(() -> home.speedTests.size() == 1 && mostRecentTest(pages).contains(speed));
        // Screens left open would answer the next test's bus events.
        homeController.pause();
        dashboardController.pause();
    }

    /**
     * Joins the most-recent-test text of every page in the pager, one per line, so a contains
     * check finds the speed on any page; each page must hold that TextView, as it is cast and read
     * without a check.
     */
    private static String mostRecentTest(ViewPager pages) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < pages.getChildCount(); i++) {
            texts.append(((TextView) pages.getChildAt(i).findViewById(R.id.TextView_mostRecentTest)).getText()).append('\n');
        }
        return texts.toString();
    }
}
