/*
 * Shows the firmware update progress of each node and lets the user continue once the update
 * reaches a final state. While the fragment is resumed, a PollThread calls loadFirmwareInfo, which
 * fetches the location's firmware info, drops IDLE nodes and passes the rest to the list adapter
 * and the summary line. When the overall state is final, updateSummary enables the Next button,
 * stops polling and records a completion event. The Next button then posts a NextStepEvent on the
 * EventBus.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.api.NodeFwInfo;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.PollThread;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateFragment extends Fragment {


    private ProgressBar progressBar;
    private RecyclerView nodesList;

    private PodUpdateAdapter adapter;
    private TextView summaryText;
    private Button doneButton;
    private PollThread pollThread;
    /**
     * Built in onCreateView with the entry point, then given the success flag in updateSummary, so
     * the completion event also carries the category and entry point.
     */
    private Properties analyticsParams;

    public static FirmwareUpdateFragment newInstance() {

        return new FirmwareUpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.updating_plume_fragement, container, false);

        nodesList = (RecyclerView) root.findViewById(R.id.RecyclerView_nodes);
        nodesList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PodUpdateAdapter(getContext());
        nodesList.setAdapter(adapter);

        summaryText = (TextView) root.findViewById(R.id.TextView_summary);
        doneButton = (Button) root.findViewById(R.id.Button_done);
        setupDoneButton();

        setupDivider(nodesList);

        progressBar = (ProgressBar) root.findViewById(R.id.ProgressBar);
        // getArguments() must be non-null here; true from settings gives "Personalize", while a
        // missing or false flag gives "OnBoarding".
        String s = getArguments().getBoolean("EXTRA_FROM_SETTINGS") ? "Personalize" : "OnBoarding";

        analyticsParams = new Properties();
        analyticsParams.putCategory(s);
        analyticsParams.putValue("Entry point", s);
        com.segment.analytics.Analytics.with(getContext()).track("System - FW updating", analyticsParams);

        return root;
    }

    private void setupDivider(RecyclerView rv) {
        HorizontalDividerItemDecoration.Builder rvItemDivider = (HorizontalDividerItemDecoration.Builder) new HorizontalDividerItemDecoration.Builder(getActivity()).drawable(R.drawable.line_divider)
                .colorResId(R.color.grid_divider)
                .showLastDivider()
                .sizeResId(R.dimen.one_dp);
        rv.addItemDecoration(rvItemDivider.build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new PollThread is made on every resume, so polling starts again even after a final
        // state stopped the previous thread.
        pollThread = new PollThread(new PollThread.Listener() {
            @Override
            public void poll() {
                loadFirmwareInfo();
            }
        });
        pollThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops further polls while the fragment is not resumed; pollThread is set here because
        // onResume runs before onPause.
        pollThread.stop();
    }

    public void loadFirmwareInfo() {
        CustomerApiClient.getFirmwareInfo(AppPrefs.getUserId(), AppPrefs.getLocationId(), new NetworkCallback<FirmwareInfo>() {
            @Override
            public void success(FirmwareInfo firmwareInfo) {
                onFirmwareInfo(firmwareInfo);
            }

            // Responses without a node list are ignored, so the progress bar stays until the first
            // list arrives. That list swaps the bar for the node list, and the visibility check
            // keeps later polls from repeating the swap.
            public void onFirmwareInfo(FirmwareInfo firmwareInfo) {
                if (firmwareInfo.nodes == null) return;
                if (progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                    nodesList.setVisibility(View.VISIBLE);
                }
                List<NodeFwInfo> podInfos = new ArrayList<>();
                // Only nodes whose state is not IDLE are shown and counted, e.g. five nodes with
                // two IDLE leave three rows and a total of three in the summary.
                for (NodeFwInfo nodeFwInfo : firmwareInfo.nodes) {
                    if (nodeFwInfo.state != NodeFwInfo.State.IDLE)
                        podInfos.add(nodeFwInfo);
                }
                refreshList(firmwareInfo, podInfos);
            }

            @Override
            public void apiError(ApiError apiError) {
                Log.e(TAG, apiError.getMessage());
            }

            @Override
            public void failure(Throwable t) {
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        }, getContext());
    }

    private void refreshList(FirmwareInfo info, List<NodeFwInfo> podInfos) {
        adapter.setPodInfos(podInfos);
        // The adapter always gets the new list, but the summary, the button and completion
        // tracking only run while the fragment is visible.
        if (isVisible()) updateSummary(info, podInfos);
    }


    private void updateSummary(FirmwareInfo info, List<NodeFwInfo> podInfos) {
        int nbUpdated = NodeFwInfo.getUpdatedCount(podInfos);
        // UPDATED, COMPLETED, FAILED and SKIPPED all count as finished: the user may continue and
        // polling stops, but the success flag is true only for UPDATED.
        if (info.summaryState == NodeFwInfo.State.UPDATED
                || info.summaryState == NodeFwInfo.State.COMPLETED
                || info.summaryState == NodeFwInfo.State.FAILED
                || info.summaryState == NodeFwInfo.State.SKIPPED) {
            doneButton.setEnabled(true);
            pollThread.stop();
            analyticsParams.putValue("FW update success", info.summaryState == NodeFwInfo.State.UPDATED);
            com.segment.analytics.Analytics.with(getContext()).track("System - FW completed", analyticsParams);
        }
        // Unless the overall state is UPDATED, the text reports a count, e.g. one updated node out
        // of four listed gives the x_of_y string with 1 and 4.
        String summary = info.summaryState == NodeFwInfo.State.UPDATED
                ? getString(R.string.all_pods_updated)
                : getString(R.string.x_of_y_updated, nbUpdated, podInfos.size());

        summaryText.setText(summary);
    }

    private void setupDoneButton() {
        doneButton.setText(R.string.next);
        // Stays disabled until updateSummary sees a finished state.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No view is passed and the Bundle is empty, so the next step receives no
                // arguments from this screen.
                EventBus.post(new OnboardingStep.NextStepEvent(null, new Bundle()));
            }
        });
    }


}
