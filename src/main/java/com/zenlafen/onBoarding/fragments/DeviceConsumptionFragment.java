/*
 * Shows a device's download and upload byte totals for a period, each formatted by
 * DataSizeFormatter with its last two characters in a smaller font, under a heading built from the
 * given title. The period and title come in as arguments set by newInstance, and a missing period
 * falls back to a fresh ConsumptionPeriod.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.model.ConsumptionPeriod;
import com.zenlafen.onBoarding.util.DataSizeFormatter;
import com.zenlafen.plume.kappa.R;

import org.parceler.Parcels;

public class DeviceConsumptionFragment extends Fragment {
    private ConsumptionPeriod consumptionPeriod;
    private String title;

    public static DeviceConsumptionFragment newInstance(String title, ConsumptionPeriod consumptionPeriod) {
        DeviceConsumptionFragment fragment = new DeviceConsumptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("argConsumptionPeriod", Parcels.wrap(consumptionPeriod));
        args.putString("argTitle", title);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so all state has
     * to come from the arguments.
     */
    public DeviceConsumptionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_consumption, container, false);

        consumptionPeriod = Parcels.unwrap(getArguments().getParcelable("argConsumptionPeriod"));
        title = getArguments().getString("argTitle");

        // A null period is replaced by a new default ConsumptionPeriod, so download and upload can
        // be read below without a null check.
        if (consumptionPeriod == null) {
            consumptionPeriod = new ConsumptionPeriod();
        }

        setFormattedValue((TextView) view.findViewById(R.id.TextView_download), consumptionPeriod.download);
        setFormattedValue((TextView) view.findViewById(R.id.TextView_upload), consumptionPeriod.upload);
        TextView title = (TextView) view.findViewById(R.id.TextView_bandwidthConsumed);
        // The local title view shadows the field, so this.title is needed to reach the argument
        // string.
        title.setText(getString(R.string.bandwidth_consumed_in_last_x, this.title));
        return view;
    }

    private void setFormattedValue(TextView textView, float value) {
        String valueText = DataSizeFormatter.formatBytes(value);
        SpannableString string = new SpannableString(valueText);
        // The span covers only the final two characters of the formatted text, and the int cast
        // turns the dimension into whole pixels.
        string.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.font_small)), valueText.length() - 2, valueText.length(), 0);

        textView.setText(string);
    }
}
