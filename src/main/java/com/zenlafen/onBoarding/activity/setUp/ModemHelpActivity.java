/*
 * Builds a help screen from five possible ModemHelpCardView cards. Each card gets a layout, the
 * fragment manager, an array of drawable ids and a ViewPager container id. isSkyRegion chooses
 * between the longer image arrays and the pod arrays, and outside that region three instruction
 * texts are swapped for pod wording. isPlumeBrandA decides whether the Verizon card is filled or
 * the email-us row is hidden, and whether the call-us row works or is hidden. The injected
 * onboardingConfig must be set before any of this runs.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.segment.analytics.Analytics;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.common.WebActivity;
import com.zenlafen.onBoarding.view.ModemHelpCardView;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import javax.inject.Inject;

public class ModemHelpActivity extends ToolbarActivity
{
    /**
     * Holds the four images for the wired-devices card in the Sky region. The pod variant below
     * has two.
     */
    private static final int[] wiredDeviceImages = new int[]
    {
            R.drawable.gfx_keep_existing_wired_devices_modem_superpod,
            R.drawable.gfx_keep_existing_wired_devices_modem_router_superpod,
            R.drawable.gfx_keep_existing_wired_devices_modem,
            R.drawable.gfx_keep_existing_wired_devices_modem_router
    };

    private static final int[] multipleRoomsImages = new int[]
    {
            R.drawable.gfx_switch_superpod_do,
            R.drawable.gfx_switch_superpod_dont
    };

    private static final int[] verizonImages = new int[]
    {
            R.drawable.gfx_fios_superpod,
            R.drawable.gfx_fios
    };

    private static final int[] airportImages = new int[]
    {
            R.drawable.gfx_airport_superpod,
            R.drawable.gfx_airport
    };

    private static final int[] voipImages = new int[]
    {
            R.drawable.gfx_voip_superpod,
            R.drawable.gfx_voip
    };

    private static final int[] podWiredImages = new int[]
    {
            R.drawable.gfx_keep_existing_wired_devices_modem_pod,
            R.drawable.gfx_keep_existing_wired_devices_modem_router_pod
    };

    /**
     * The pod arrays for multiple rooms, AirPort and VoIP each hold a single image, while their
     * Sky counterparts hold two.
     */
    private static final int[] podMultipleRoomsImages = new int[]
    {
            R.drawable.gfx_switch_pod
    };

    private static final int[] podAirportImages = new int[]
    {
            R.drawable.gfx_airport_pod
    };

    private static final int[] podVoipImages = new int[]
    {
            R.drawable.gfx_voip_pod
    };

    /**
     * Filled by the inject call in onCreate and null until then.
     */
    @Inject PlumeFeatures onboardingConfig;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ModemHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((PlumeApplication) getApplicationContext()).getAppComponent().inject(this);

        ModemHelpCardView wiredDevice = findViewById(R.id.View_wiredDevice);
        // Every card shares the activity's fragment manager but gets a distinct container id, from
        // ViewPager_container1 to ViewPager_container5.
        wiredDevice.inflateCard(R.layout.modem_help_wired_device, getSupportFragmentManager(),
                onboardingConfig.isSkyRegion() ? wiredDeviceImages : podWiredImages,
                R.id.ViewPager_container1);

        ModemHelpCardView multipleRooms = findViewById(R.id.View_multipleRooms);
        multipleRooms.inflateCard(R.layout.modem_help_multiple_rooms, getSupportFragmentManager(),
                onboardingConfig.isSkyRegion() ? multipleRoomsImages : podMultipleRoomsImages,
                R.id.ViewPager_container2);

        // The instruction view is looked up inside this card after inflateCard has run, and its
        // text is replaced only outside the Sky region.
        if (!onboardingConfig.isSkyRegion())
            ((TextView) multipleRooms.findViewById(R.id.instruction)).
                    setText(R.string.plume_setup_can_be_started_pod);

        // Brand A fills the Verizon card, and every other brand hides the email-us row instead.
        if (onboardingConfig.isPlumeBrandA())
        {
            ModemHelpCardView verizon = findViewById(R.id.View_verizonModem);
            verizon.inflateCard(R.layout.modem_help_verizon, getSupportFragmentManager(),
                    verizonImages, R.id.ViewPager_container3);
        }

        else
            findViewById(R.id.LinearLayout_emailUs).setVisibility(View.GONE);

        ModemHelpCardView airport = findViewById(R.id.View_airportTimeCapsule);
        airport.inflateCard(R.layout.modem_help_airport_time_capsule,
                getSupportFragmentManager(), onboardingConfig.isSkyRegion() ?
                        airportImages : podAirportImages, R.id.ViewPager_container4);

        if (!onboardingConfig.isSkyRegion())
            ((TextView) airport.findViewById(R.id.instruction)).
                    setText(R.string.connect_your_first_plume_pod);

        ModemHelpCardView voip = findViewById(R.id.View_voipPhone);
        voip.inflateCard(R.layout.modem_help_voip_phone, getSupportFragmentManager(),
                onboardingConfig.isSkyRegion() ? voipImages : podVoipImages, R.id.ViewPager_container5);

        if (!onboardingConfig.isSkyRegion())
            ((TextView) voip.findViewById(R.id.instruction)).setText(R.string.voip_phones_such_as_pod);

        setUpCallUsButton();
        setUpFaqLink();
    }

    private void setUpCallUsButton()
    {
        View callUs = findViewById(R.id.LinearLayout_callUs);

        // The call-us row is shown and clickable only for brand A, matching the branch above.
        if (!onboardingConfig.isPlumeBrandA())
            callUs.setVisibility(View.GONE);

        else
        {
            callUs.setOnClickListener(view ->
            {
                // A tap calls the inherited shouldShowDialog and then records the call-us
                // analytics event.
                shouldShowDialog();
                Analytics.with(this).track("Onboarding - Call us");
            });
        }
    }

    private void setUpFaqLink()
    {
        TextView faq = findViewById(R.id.TextView_faq);
        faq.setOnClickListener(view ->
        {
                // The FAQ address comes from the faq_link_url resource passed through
                // ServerUrl.resolve, and it opens in WebActivity titled with the faq string.
                WebActivity.start(this, getString(R.string.faq), com.zenlafen.onBoarding.network.ServerUrl.resolve(getResources().
                        getString(R.string.faq_link_url)));

            Analytics.with(this).track("Support - FAQ");
        });
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.modem_help_activity;
    }
}
